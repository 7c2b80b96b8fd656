/*
 * Shows CityData entries by name, one clickable text per row, and reports a tap to a
 * ListAdapterListener with that city's name and id. updateList swaps in a new list and redraws
 * every row.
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

public class VehicleAdapter extends RecyclerView.Adapter<VehicleAdapter.ViewHolder> {
    List<CityData> cityList;
    Context mContext;
    /**
     * Set only by the three-argument constructor; with the two-argument one it stays null, and a
     * tap on a row then throws inside onClick.
     */
    private VehicleAdapter.ListAdapterListener mListener;

    public VehicleAdapter(List<CityData> cityList, Context mContext) {
        this.cityList = cityList;
        this.mContext = mContext;
    }

    public VehicleAdapter(List<CityData> cityList, Context mContext, VehicleAdapter.ListAdapterListener Listener) {
        this.cityList = cityList;
        this.mContext = mContext;
        this.mListener = Listener;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_spinner_items, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Final so the click listener can capture it; the listener is set again on each bind, so a
        // recycled row reports the city it now shows.
        final CityData city = cityList.get(position);
        holder.country_name.setText(city.getCityName());
        holder.country_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onClickVehicle(city.getCityName(), city.getCityId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return cityList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView country_name;

        public ViewHolder(View v) {
            super(v);
            country_name = (TextView) v.findViewById(R.id.country_name);
        }
    }

    /**
     * Keeps the caller's list by reference rather than copying it; notifyDataSetChanged rebinds
     * all rows at once, with no per-item animations.
     */
    public void updateList(List<CityData> list) {
        cityList = list;
        notifyDataSetChanged();
    }

    /**
     * The hosting screen implements this to receive the tapped city's name and id.
     */
    public interface ListAdapterListener {
        public void onClickVehicle(String city, int id);
    }


}
