/*
 * Lists brand filter choices as rows, each with a checkbox and a brand name, and pre-checks the
 * rows whose brand id is in the set passed in. Checking or unchecking a row reports the brand id
 * to OnFilterClickDataReceivedListener with 1 or 0, and the listener is left to keep the
 * selection. The set is copied to brandList once in the constructor, so later changes to it do not
 * change which boxes start checked.
 */
package com.welnonor.adapter.grocery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welnonor.R;
import com.welnonor.model.grocerypojo.GrocerySubListByIdFilterPojo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SortFilterBrandAdapterGrocery extends RecyclerView.Adapter<SortFilterBrandAdapterGrocery.ViewHolder> {

    List<GrocerySubListByIdFilterPojo> sortAndFilterModelList;
    Context mContext;
    private String  filterDataname;
    private OnFilterClickDataReceivedListener mFilterClickDataListener;
    Set<Integer> brand= new HashSet<>();
    private List<Integer> brandList = new ArrayList<>();

    public SortFilterBrandAdapterGrocery(List<GrocerySubListByIdFilterPojo> sortAndFilterModelRestuarantList, Context mContext
           , String filterDataname, OnFilterClickDataReceivedListener mFilterClickDataListener, Set<Integer> brand ) {
        this.sortAndFilterModelList = sortAndFilterModelRestuarantList;
        this.mContext = mContext;
        this.filterDataname = filterDataname;
        this.mFilterClickDataListener = mFilterClickDataListener;
        this.brand = brand;
        // ArrayList copy of the selection, read on every bind to decide which boxes start checked.
        this.brandList = new ArrayList<>(brand);

    }

    @Override
    public SortFilterBrandAdapterGrocery.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.filter_data_layout_restuarant, parent, false);
        return new SortFilterBrandAdapterGrocery.ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(SortFilterBrandAdapterGrocery.ViewHolder holder, final int position) {

        final GrocerySubListByIdFilterPojo model = sortAndFilterModelList.get(position);

        // The old listener is removed before the checked state is reset. Without this, restoring
        // the state of a recycled row would report a change for a brand the user never tapped.
        holder.filter_checkbox.setOnCheckedChangeListener(null);
        holder.filter_checkbox.setChecked(false);
        // Linear search of the selected ids. For example, with brandList [4, 9], the row whose
        // brand id is 9 is checked and every other row stays unchecked.
        if (brandList.size() > 0 ) {

            for (int i = 0; i < brandList.size(); i++) {
                if (brandList.get(i).intValue() == sortAndFilterModelList.get(position).getBrandId()) {
                    holder.filter_checkbox.setChecked(true);
                }
            }
        }
        holder.filter_name.setText(model.getBrandName());

        // The listener is attached only after the initial state is set, so it fires only on user
        // changes. It sends the item's getName() rather than the brand name shown, along with the
        // brand id and 1 for checked or 0 for unchecked.
        holder.filter_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

                if (isChecked) {

                    mFilterClickDataListener.onFilterClickBrandDataReceived(model.getName(), sortAndFilterModelList.get(position).getBrandId(), 1);
                } else {
                    mFilterClickDataListener.onFilterClickBrandDataReceived(model.getName(), sortAndFilterModelList.get(position).getBrandId(), 0);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return sortAndFilterModelList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView filter_name;
        CheckBox filter_checkbox;
        LinearLayout filter_linear;

        public ViewHolder(View itemView) {
            super(itemView);
            filter_linear = itemView.findViewById(R.id.filter_linear);
            filter_name = itemView.findViewById(R.id.filter_name);
            filter_checkbox = itemView.findViewById(R.id.filter_checkbox);

        }
    }

    /**
     * Implemented by whoever owns the brand selection. value is 1 when a brand is checked and 0
     * when it is unchecked.
     */
    public interface OnFilterClickDataReceivedListener {
        void onFilterClickBrandDataReceived(String data, int brandsId, int value);

    }

}
