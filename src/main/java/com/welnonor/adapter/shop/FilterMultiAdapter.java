/*
 * Feeds a RecyclerView of filter sections. Each FilterModel of type 3 becomes a titled GridView of
 * CheckListModel options backed by ShopFilterAdapter. The type is checked in turn by
 * getItemViewType, onCreateViewHolder and onBindViewHolder, and only type 3 has a layout and a
 * binding. Tapping a grid cell passes its position to that grid's ShopFilterAdapter through
 * setSelectedIndex.
 */
package com.welnonor.adapter.shop;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welnonor.R;
import com.welnonor.model.shop.CheckListModel;
import com.welnonor.model.shop.FilterModel;

import java.util.List;

public class FilterMultiAdapter extends RecyclerView.Adapter {
    private List<FilterModel> homePagerModelList;

    public FilterMultiAdapter(List<FilterModel> homePagerModelList) {
        this.homePagerModelList = homePagerModelList;
    }

    @Override
    public int getItemViewType(int position) {
        // Maps the model's type to a view type: 3 stays 3, and every other value becomes -1.
        switch (homePagerModelList.get(position).getType()) {
            case 3:
                return 3;
            default:
                return -1;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case 3:
                View filterGrid = LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_layout_view, parent, false);
                return new GridViewHolder(filterGrid);
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Switches on the model type again rather than on the holder class. A type-3 model is
        // bound through the GridViewHolder that view type 3 created.
        switch (homePagerModelList.get(position).getType()) {

            case 3:
                String title = homePagerModelList.get(position).getTitle();
                List<CheckListModel> horizontalProductModelList = homePagerModelList.get(position).getHorizontalProductModelList();

                ((GridViewHolder) holder).setGridViewHolder(horizontalProductModelList, title);
                break;
            default:
                return;

        }

    }

    @Override
    public int getItemCount() {
        return homePagerModelList.size();
    }

    private class GridViewHolder extends RecyclerView.ViewHolder {
        GridView gridView;
        TextView texttitle;

        public GridViewHolder(@NonNull View itemView) {
            super(itemView);
            gridView = itemView.findViewById(R.id.list);
            texttitle = itemView.findViewById(R.id.title);

        }

        /**
         * Each bind builds a new ShopFilterAdapter for the section's options and replaces the
         * grid's adapter and click listener. Selection held by an earlier adapter is therefore not
         * reused on a recycled row.
         */
        public void setGridViewHolder(List<CheckListModel> horizontalProductModelList, String title) {
            final ShopFilterAdapter mAdapter;
            mAdapter = new ShopFilterAdapter(horizontalProductModelList);
            texttitle.setText(title);
            gridView.setAdapter(mAdapter);
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    mAdapter.setSelectedIndex(position);
                }
            });
        }

    }

}
