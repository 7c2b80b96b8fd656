/*
 * Shows discount options as radio rows, with at most one chosen across the list, and reports the
 * chosen option's title and price bounds to a listener. The chosen row lives in
 * lastSelectedPosition, which the caller can seed through the constructor to show an earlier
 * choice. Each bind checks the radio only for that row. A click updates the field, rebinds every
 * row, then calls the listener.
 */
package com.welnonor.adapter.grocery;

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

public class SortFilterProductDiscountAdapterGrocery extends RecyclerView.Adapter<SortFilterProductDiscountAdapterGrocery.ViewHolder> {

    List<GrocerySubListByIdFilterPojo> sortAndFilterModelList;
    Context mContext;
    private String filterDataname;
    private SortFilterProductDiscountAdapterGrocery.OnFilterClickDataReceivedListener mFilterClickDataListener;
    private int lastSelectedPosition = -1;

    public interface OnFilterClickDataReceivedListener {
        /**
         * Receives the option's title, the clicked row's position as the second argument, and the
         * option's minimum and maximum price.
         */
        void onFilterDiscountDataReceived(String discount, int isChecked,double minPrice, double maxPrice);
    }

    /**
     * Pass -1 for no preselected row. Any value outside 0 to size-1 leaves every row unchecked.
     */
    public SortFilterProductDiscountAdapterGrocery(List<GrocerySubListByIdFilterPojo> sortAndFilterModelList, Context mContext, String filterDataname, SortFilterProductDiscountAdapterGrocery.OnFilterClickDataReceivedListener mFilterClickDataReceiver, int lastSelectedPosition) {

        this.sortAndFilterModelList = sortAndFilterModelList;
        this.mContext = mContext;
        this.filterDataname = filterDataname;
        this.mFilterClickDataListener = mFilterClickDataReceiver;
        this.lastSelectedPosition = lastSelectedPosition;
    }

    @NonNull
    @Override
    public SortFilterProductDiscountAdapterGrocery.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.filter_data_layout_radio, parent, false);
        return new SortFilterProductDiscountAdapterGrocery.ViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return sortAndFilterModelList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull SortFilterProductDiscountAdapterGrocery.ViewHolder holder, final int position) {

        final GrocerySubListByIdFilterPojo filterOption = sortAndFilterModelList.get(position);


        holder.adpter_radio.setText(filterOption.getTitle());
        // Setting the state both ways clears ticks left on reused holders. For example, seeded
        // with 2, row 2 binds checked; clicking row 0 sets the field to 0 and the rebind unchecks
        // row 2.
        holder.adpter_radio.setChecked(lastSelectedPosition == position);
        holder.adpter_radio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click only selects, so clicking the chosen row again keeps it and reports it
                // to the listener once more.
                lastSelectedPosition = position;
                notifyDataSetChanged();
                // The price bounds are read from the list by the bound position at click time.
                mFilterClickDataListener.onFilterDiscountDataReceived(filterOption.getTitle(), position,sortAndFilterModelList.get(position).getMinPrice(), sortAndFilterModelList.get(position).getMaxPrice());
                // This clear runs before the requested rebind happens. The checked state that ends
                // up drawn comes from lastSelectedPosition when the rows bind again.
                holder.radio_group.clearCheck();

            }
        });

    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        RadioButton adpter_radio;
        RadioGroup radio_group;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            adpter_radio = itemView.findViewById(R.id.adpter_radio);
            radio_group = itemView.findViewById(R.id.radio_group);
        }
    }
}
