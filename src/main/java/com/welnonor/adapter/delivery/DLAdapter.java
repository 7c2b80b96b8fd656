/*
 * Lists cities by name in a RecyclerView and reports the name and id of a tapped city to a
 * ListAdapterListener. The list can be swapped through updateList, which redraws every row.
 */
package com.welnonor.adapter.delivery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welnonor.R;
import com.welnonor.model.CityData;

import java.util.List;

public class DLAdapter extends RecyclerView.Adapter<DLAdapter.ViewHolder> {

    List<CityData> cityList;
    Context mContext;
    private ListAdapterListener mListener;


    public DLAdapter(List<CityData> cityList, Context mContext) {

        this.cityList = cityList;
        this.mContext = mContext;
    }

    /**
     * The listener given here receives every tap on a row's name.
     */
    public DLAdapter(List<CityData> cityList, Context mContext, ListAdapterListener mListener) {

        this.cityList = cityList;
        this.mContext = mContext;
        this.mListener = mListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView country_name;

        public ViewHolder(View view) {
            super(view);
            country_name = view.findViewById(R.id.country_name);
        }
    }

    @Override
    public DLAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.custom_spinner_items, parent, false);
        return new DLAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final DLAdapter.ViewHolder holder, final int position) {

        final CityData city = this.cityList.get(position);
        holder.country_name.setText(city.getCityName());

        // The listener sits on the name TextView rather than the whole row, and each bind replaces
        // it, so a recycled row reports its current city.
        holder.country_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Sends the city name in the parameter named coupon_code, together with the city
                // id.
                mListener.onClickDL(city.getCityName(),city.getCityId());
            }
        });


    }

    @Override
    public int getItemCount() {
        return cityList.size();
    }

    /**
     * Stores the new list reference in place of the old one, without copying it, and calls
     * notifyDataSetChanged, so every visible row is bound again.
     */
    public void updateList(List<CityData> commentModels) {
        cityList = commentModels;
        notifyDataSetChanged();
    }

    public interface ListAdapterListener {
        void onClickDL(String coupon_code,int id);
    }
}
