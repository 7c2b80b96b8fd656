/*
 * Shows cities as single text rows using the custom_spinner_items layout. Tapping a row reports
 * that city's name and numeric id to the CityAdapterListener given at construction, and updateList
 * replaces the whole list and redraws it.
 */
package com.welnonor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welnonor.R;
import com.welnonor.model.CityData;

import java.util.List;

public class CityAdapter extends RecyclerView.Adapter<CityAdapter.ViewHolder> {
    List<CityData> cityList;
    Context mContext;
    /**
     * Receives every tap and must be non-null, since onClick calls it without a check.
     */
    private CityAdapterListener mListener;

    public CityAdapter(List<CityData> cityList, Context mContext, CityAdapterListener cityAdapterListener) {
        this.cityList = cityList;
        this.mContext = mContext;
        this.mListener = cityAdapterListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView country_name;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            country_name = (TextView) itemView.findViewById(R.id.country_name);

        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.custom_spinner_items, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final CityData cityData = cityList.get(position);
        holder.country_name.setText(cityData.getCityName());

        // Only the text view is clickable, not the whole row. The city is captured per bind, so a
        // recycled holder reports the city it was last bound to.
        holder.country_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onClickCity(cityData.getCityName(), cityData.getCityId());
            }
        });

    }

    @Override
    public int getItemCount() {
        return cityList.size();
    }

    /**
     * Receives the tapped city's display name and its integer id.
     */
    public interface CityAdapterListener {
        void onClickCity(String name, int cityid);
    }


    /**
     * Keeps the given list itself and redraws every row.
     */
    public void updateList(List<CityData> details) {
        cityList = details;
        notifyDataSetChanged();
    }

}
