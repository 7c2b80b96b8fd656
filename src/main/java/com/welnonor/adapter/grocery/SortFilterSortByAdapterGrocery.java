/*
 * Backs a single-choice list of sort options, one radio button per entry, labelled with the
 * entry's name. The starting checked row comes from the caller, so a sort chosen earlier can be
 * shown again. Tapping a row stores its index and rebinds every row so only that one is checked.
 * It then gives the listener the option's name, its sort-and-filter detail id and the row index.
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

//n this adapter calss sortBy data mapping

public class SortFilterSortByAdapterGrocery extends RecyclerView.Adapter<SortFilterSortByAdapterGrocery.ViewHolder> {

    Context mContext;
    List<GrocerySubListByIdFilterPojo> sortAndFilterModelList;
    private String filterDataname;
    private OnFilterClickDataReceivedListener mFilterClickDataListener;
    /**
     * Row to show as checked; if the value is outside 0..size-1, for example -1, no row is
     * checked.
     */
    private int lastSelectedPosition ;

    public SortFilterSortByAdapterGrocery(List<GrocerySubListByIdFilterPojo> sortAndFilterModelList, Context mContext, String filterDataname,
                                          OnFilterClickDataReceivedListener onFilterClickDataListener, int lastSelectedPosition) {
        this.sortAndFilterModelList = sortAndFilterModelList;
        this.mContext = mContext;
        this.filterDataname = filterDataname;
        this.mFilterClickDataListener = onFilterClickDataListener;
        // Lets the screen reopen with the earlier sort option already checked.
        this.lastSelectedPosition = lastSelectedPosition;
    }

    @NonNull
    @Override
    public SortFilterSortByAdapterGrocery.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.filter_data_layout_radio, parent, false);
        return new SortFilterSortByAdapterGrocery.ViewHolder(view);
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(@NonNull SortFilterSortByAdapterGrocery.ViewHolder holder, int position) {
        final GrocerySubListByIdFilterPojo model = sortAndFilterModelList.get(position);
        holder.adpter_radio.setText(model.getName());
        // Set on every bind so a recycled holder does not keep another row's check.
        holder.adpter_radio.setChecked(lastSelectedPosition == position);
        holder.adpter_radio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lastSelectedPosition = position;
                // Rebinding all rows moves the check from the old row to the tapped one.
                notifyDataSetChanged();

                // The id, not the label, identifies the chosen sort. The position is sent as well
                // so the caller can pass it back as the starting selection.
                mFilterClickDataListener.onFilterSortByDataReceived(model.getName(), sortAndFilterModelList.get(position).getGrocerySortAndFilterDetailId(),position);
                // Clears this row's RadioGroup; the rebind then sets the button's state from
                // lastSelectedPosition.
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
         * Carries the label, the detail id and the row index of the tapped option.
         */
        void onFilterSortByDataReceived(String name, int id,int adapterPos);
    }
}
