/*
 * Shows product categories as checkbox rows and reports each tick or untick, with the category id,
 * to a listener. The selected category ids handed to the constructor are copied once into
 * brandList, and each bind ticks a row whose getCategoryId() matches one of them. brandList is
 * never changed after construction, so the starting ticks come only from the set passed in.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welnonor.R;
import com.welnonor.model.grocerypojo.GrocerySubListByIdFilterPojo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SortFilterProductCategoryAdapterGrocery extends RecyclerView.Adapter<SortFilterProductCategoryAdapterGrocery.ViewHolder> {

    List<GrocerySubListByIdFilterPojo> sortAndFilterModelList;
    Context mContext;
    private String filterDataname;
    private SortFilterProductCategoryAdapterGrocery.OnFilterClickDataReceivedListener mFilterClickDataListener;

    public interface OnFilterClickDataReceivedListener {
        /**
         * Receives the option's getName(), its category id, and 1 for ticked or 0 for unticked.
         */
        void onFilterCategoryDataReceived(String dataf, int categoryId,int isChecked);
    }

    /**
     * The constructor swaps this initial set for the caller's set. Row binding reads only
     * brandList.
     */
    Set<Integer> brand = new HashSet<Integer>();
    /**
     * A snapshot of the selected ids taken in the constructor. Later changes to the caller's set
     * are not seen.
     */
    private List<Integer> brandList = new ArrayList<Integer>();

    public SortFilterProductCategoryAdapterGrocery(List<GrocerySubListByIdFilterPojo> sortAndFilterModelList, Set<Integer> brand, Context mContext, String filterDataname, SortFilterProductCategoryAdapterGrocery.OnFilterClickDataReceivedListener mFilterClickDataReceiver) {

        this.sortAndFilterModelList = sortAndFilterModelList;
        this.mContext = mContext;
        this.filterDataname = filterDataname;
        this.mFilterClickDataListener = mFilterClickDataReceiver;
        this.brand = brand;
        // With an empty set no row starts ticked. A null set throws a NullPointerException from
        // addAll.
        brandList.addAll(brand);
    }


    @NonNull
    @Override
    public SortFilterProductCategoryAdapterGrocery.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.filter_data_layout_restuarant, parent, false);
        return new SortFilterProductCategoryAdapterGrocery.ViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return sortAndFilterModelList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull SortFilterProductCategoryAdapterGrocery.ViewHolder holder, final int position) {

        final GrocerySubListByIdFilterPojo filterOption = sortAndFilterModelList.get(position);

        // The old listener is detached and the box reset before state is restored, so a reused
        // holder neither fires a change nor keeps its old tick.
        holder.filter_checkbox.setOnCheckedChangeListener(null);
        holder.filter_checkbox.setChecked(false);
        // Pre-check the box when this category is already selected
        if(brandList.size()>0){
            // Every selected id is compared with this row's category id, and any match ticks the
            // box. For example, with brandList [2, 7], the row for category 7 binds checked and
            // the row for category 3 binds clear.
            for(int bl=0; bl<brandList.size();bl++){
                if(brandList.get(bl) == sortAndFilterModelList.get(position).getCategoryId()){
                    holder. filter_checkbox.setChecked(true);
                }
            }
        }


        // The text shown is getCategoryName(), but the listener below is given getName().
        holder.filter_name.setText(filterOption.getCategoryName());


        holder.filter_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                if (isChecked) {
                    // The category id is looked up again through the bound position when the box
                    // changes.
                    mFilterClickDataListener.onFilterCategoryDataReceived(filterOption.getName(), sortAndFilterModelList.get(position).getCategoryId(),1);
                } else {
                    mFilterClickDataListener.onFilterCategoryDataReceived(filterOption.getName(), sortAndFilterModelList.get(position).getCategoryId(),0);
                }
            }
        });

    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout filter_linear;
        TextView filter_name;
        CheckBox filter_checkbox;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            filter_linear = itemView.findViewById(R.id.filter_linear);
            filter_name = itemView.findViewById(R.id.filter_name);
            filter_checkbox = itemView.findViewById(R.id.filter_checkbox);
        }
    }
}
