/*
 * Shows one filter heading and its options as the single row of an outer list. The row binds the
 * heading at index id in the shared model list and sets its name. It fills a nested vertical
 * RecyclerView with a SortFilterDataNewAdapterRestuarant built from that heading's detail list.
 * The heading name and the caller's listener are passed through, so option ticks reach the caller
 * directly and never pass through this adapter.
 */
package com.welnonor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welnonor.R;
import com.welnonor.model.SortAndFilterModelRestuarant;

import java.util.List;

/**
 * Single-row adapter: the heading at index id with its options listed under it by
 * SortFilterDataNewAdapterRestuarant.
 */
public class SortFilterDataAdapterRestuarant extends RecyclerView.Adapter<SortFilterDataAdapterRestuarant.ViewHolder> {

    List<SortAndFilterModelRestuarant> sortAndFilterModelRestuarantList;
    Context mContext;
    /**
     * Index into sortAndFilterModelRestuarantList of the heading this row shows. It is set at
     * construction, and nothing in this class changes it later.
     */
    int id;
    private SortFilterDataNewAdapterRestuarant.OnFilterClickDataReceivedListener mFilterClickDataListener;

    public SortFilterDataAdapterRestuarant(List<SortAndFilterModelRestuarant> sortAndFilterModelRestuarantList, Context mContext, int id,
                                           SortFilterDataNewAdapterRestuarant.OnFilterClickDataReceivedListener mFilterClickDataListener) {
        this.sortAndFilterModelRestuarantList = sortAndFilterModelRestuarantList;
        this.mContext = mContext;
        this.id = id;
        this.mFilterClickDataListener = mFilterClickDataListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.filter_heading_data_restuarant, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // A null list, or an id at or past the list's end, binds nothing, so the row shows no
        // heading name from the model and no options.
        if (sortAndFilterModelRestuarantList != null && id < sortAndFilterModelRestuarantList.size()) {
            SortAndFilterModelRestuarant heading = sortAndFilterModelRestuarantList.get(id);
            holder.heading_name.setText(heading.getName());
            // A heading without a detail list gets its name but leaves the nested list without a
            // new adapter.
            if (heading.getDetailList() != null) {
                // A fresh inner adapter is built on every bind. Its lastSelectedPosition starts at
                // -1, so each rebind of this row shows no option ticked.
                holder.filter_data_recycler.setAdapter(new SortFilterDataNewAdapterRestuarant(heading.getDetailList(),
                        mContext, heading.getName(), mFilterClickDataListener));
            }
        }
    }

    @Override
    public int getItemCount() {
        // Always one row; its content comes from the heading at index id.
        return 1;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView heading_name;
        RecyclerView filter_data_recycler;

        public ViewHolder(View itemView) {
            super(itemView);
            heading_name = itemView.findViewById(R.id.sort_filter_heading);
            filter_data_recycler = itemView.findViewById(R.id.filter_data_recycler);
            filter_data_recycler.setHasFixedSize(true);
            // The options are laid out vertically inside the row, using the adapter's stored
            // context rather than the parent's.
            filter_data_recycler.setLayoutManager(new LinearLayoutManager(mContext));
        }
    }
}
