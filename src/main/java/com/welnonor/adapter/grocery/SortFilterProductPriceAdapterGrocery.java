/*
 * Backs a single-choice list of price ranges, one radio button per entry, labelled with the
 * entry's title. The caller passes in the row to check at start, so an earlier choice can be shown
 * again when the list is rebuilt. Tapping a row stores its index, rebinds every row so only that
 * one is checked, and sends the listener the title, the row index and the entry's minimum and
 * maximum price.
 */
package com.welnonor.adapter.grocery;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welnonor.R;
import com.welnonor.model.grocerypojo.GrocerySubListByIdFilterPojo;

import java.util.List;

//n this adapter calss productPrice data mapping
public class SortFilterProductPriceAdapterGrocery extends RecyclerView.Adapter<SortFilterProductPriceAdapterGrocery.ViewHolder>  {

    Context mContext;
    List<GrocerySubListByIdFilterPojo> sortAndFilterModelList;
    private String filterDataname;
    private OnFilterClickDataReceivedListener mFilterClickDataListener;
    /**
     * Row index to show as checked; it comes from the constructor, and a value outside 0..size-1
     * (such as -1) leaves every row unchecked.
     */
    private int lastSelectedPosition ;

    public SortFilterProductPriceAdapterGrocery(List<GrocerySubListByIdFilterPojo> sortAndFilterModelList, Context mContext, String filterDataname,
                                                OnFilterClickDataReceivedListener onFilterClickDataListener, int lastSelectedPosition) {
        this.sortAndFilterModelList = sortAndFilterModelList;
        this.mContext = mContext;
        this.filterDataname = filterDataname;
        this.mFilterClickDataListener = onFilterClickDataListener;
        // Restores the caller's earlier choice instead of starting empty.
        this.lastSelectedPosition = lastSelectedPosition;
    }

    @NonNull
    @Override
    public SortFilterProductPriceAdapterGrocery.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.filter_data_layout_radio, parent, false);
        return new SortFilterProductPriceAdapterGrocery.ViewHolder(view);

    }
    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(@NonNull SortFilterProductPriceAdapterGrocery.ViewHolder holder, int position) {

        final GrocerySubListByIdFilterPojo model = sortAndFilterModelList.get(position);
        holder.adpter_radio.setText(model.getTitle());
        // Set on every bind so a recycled holder never keeps a check from another row.
        holder.adpter_radio.setChecked(lastSelectedPosition == position);

        holder.adpter_radio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lastSelectedPosition = position;
                // Rebinding all rows clears the old check and applies the new index to every
                // visible row.
                notifyDataSetChanged();

                // The list lookup at position returns the same entry as model, so the min and max
                // belong to the tapped row. For example, tapping row 1 sends its title, 1, and
                // that row's price bounds.
                mFilterClickDataListener.onFilterPriceDataReceived(model.getTitle(),position,sortAndFilterModelList.get(position).getMinPrice(),sortAndFilterModelList.get(position).getMaxPrice());
                // Clears the row's RadioGroup; the checked look comes back from
                // lastSelectedPosition when the requested rebind runs.
                holder.radio_group.clearCheck();

            }

        });
    }

    @Override
    public int getItemCount() {
        return sortAndFilterModelList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        RadioGroup radio_group;
        RadioButton adpter_radio;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            adpter_radio = (RadioButton) itemView.findViewById(R.id.adpter_radio);
            radio_group = (RadioGroup)itemView.findViewById(R.id.radio_group);
        }
    }

    public interface OnFilterClickDataReceivedListener {

        /**
         * The position can be kept by the caller and passed back as the constructor's starting
         * selection.
         */
        void onFilterPriceDataReceived(String pname,int adapterPosition, double min, double max);
    }
}
