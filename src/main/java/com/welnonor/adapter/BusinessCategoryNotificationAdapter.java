/*
 * Shows business categories as a checkbox list. Checked categories are kept in checkedIds, keyed
 * by each model's Buss_Category_id rather than by row position, so the checked state survives row
 * recycling and list swaps. Each user toggle updates the set and reports the name, the id and 1 or
 * 0 to the BusinessAdapterListener.
 */
package com.welnonor.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welnonor.R;
import com.welnonor.model.shop.CategoryModel;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class BusinessCategoryNotificationAdapter extends RecyclerView.Adapter<BusinessCategoryNotificationAdapter.MyViewHolder> {
    Context context;
    private BusinessAdapterListener businessAdapterListener;
    List<CategoryModel> bankmodelList;
    /**
     * Ids of checked categories. Two models with the same id share one checked state.
     */
    private final Set<Integer> checkedIds = new HashSet<>();

    public BusinessCategoryNotificationAdapter(List<CategoryModel> bankmodelList, Context context,
                                               BusinessAdapterListener businessAdapterListener) {
        this.bankmodelList = bankmodelList;
        this.context = context;

        this.businessAdapterListener = businessAdapterListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.business_category_layout, parent, false);

        return new MyViewHolder(itemView);
    }

    /**
     * Replaces the list reference and rebinds every row. checkedIds is kept, so an id checked
     * earlier shows as checked again if it appears in the new list.
     */
    public void updateList(List<CategoryModel> newModelLists) {
        bankmodelList = newModelLists;
        this.notifyDataSetChanged();
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        CategoryModel model = bankmodelList.get(position);
        //bind the data with particular holder using model object
        String business_name = model.getCategory_name();
        holder.business_name.setText(business_name);

        // The checked state is kept per business category id in this adapter, so only changes are reported.
        // Setting the listener on each bind replaces the previous row's listener.
        holder.checkbox_business.setOnCheckedChangeListener(null);
        // No listener is attached during this programmatic setChecked, so it cannot report a
        // toggle the user never made.
        holder.checkbox_business.setChecked(checkedIds.contains(model.getBuss_Category_id()));
        holder.checkbox_business.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                Log.d("onCheckedChanged", model.getCategory_id());
                // The listener gets 1 for checked and 0 for unchecked. For example, ticking a
                // category with id 5 named "Food" calls onClickBusiness("Food", 5, 1).
                if (isChecked) {
                    checkedIds.add(model.getBuss_Category_id());
                    businessAdapterListener.onClickBusiness(business_name, model.getBuss_Category_id(), 1);
                } else {
                    checkedIds.remove(model.getBuss_Category_id());
                    businessAdapterListener.onClickBusiness(business_name, model.getBuss_Category_id(), 0);
                }

            }
        });


    }


    @Override
    public int getItemCount() {
        return bankmodelList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView business_name;
        CheckBox checkbox_business;

        public MyViewHolder(View view) {
            super(view);
            business_name = view.findViewById(R.id.business_name);
            checkbox_business = view.findViewById(R.id.checkbox_business);
        }
    }

    /**
     * Implemented by the screen collecting the selection. It is called once per user toggle, with
     * the category name, its Buss_Category_id and 1 or 0.
     */
    public interface BusinessAdapterListener {
        void onClickBusiness(String name, int id, int isChecked);
    }
}
