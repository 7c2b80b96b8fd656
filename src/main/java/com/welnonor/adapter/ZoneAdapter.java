/*
 * Shows zones as a list of single text rows and reports a tapped zone's name and id to the
 * ListAdapterListener supplied at construction. updateList replaces the whole list and redraws
 * every row, and each bind reads its zone from whichever list is current.
 */
package com.welnonor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welnonor.R;
import com.welnonor.model.ZoneData;

import java.util.List;

public class ZoneAdapter extends RecyclerView.Adapter<ZoneAdapter.ViewHolder> {
    List<ZoneData> zoneList;
    Context mContext;
    private ListAdapterListener mListener;
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.custom_spinner_items, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final ZoneData zone = zoneList.get(position);
        holder.country_name.setText(zone.getZoneName());
        // The listener sits on the name text, so only taps on that view select the zone. It is
        // reattached on each bind so that a recycled row reports the zone it now shows.
        holder.country_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onClickButton(zone.getZoneName(), zone.getZoneId());
            }
        });


    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView country_name;

        public ViewHolder(View view) {
            super(view);
            country_name = (TextView) view.findViewById(R.id.country_name);
        }
    }

    public interface ListAdapterListener {
        void onClickButton(String name, int id);
    }

    @Override
    public int getItemCount() {
        // The list must be non-null, since its size is read directly.
        return zoneList.size();
    }

    public void updateList(List<ZoneData> zoneList) {
        this.zoneList = zoneList;
        notifyDataSetChanged();
    }

    public ZoneAdapter(List<ZoneData> zoneList, Context mContext, ListAdapterListener listener) {
        this.zoneList = zoneList;
        this.mContext = mContext;
        this.mListener = listener;
    }

}
