/*
 * Lists ordered food items as single text rows, built from the list of FoodDetail given to the
 * constructor. Each bind writes one row's item count and food name into menu_name.
 */
package com.welnonor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welnonor.R;
import com.welnonor.model.FoodDetail;

import java.util.List;

public class YourOrderMenuListAdapter extends RecyclerView.Adapter<YourOrderMenuListAdapter.ViewHolder> {
    List<FoodDetail> bankModelList;
    Context mContext;

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView account_type, acc_number, acc_holder_name;
        TextView menu_name;

        public ViewHolder(View view) {
            super(view);
            menu_name = (TextView) view.findViewById(R.id.menu_name);
        }

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.your_items_layout, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final FoodDetail bankmodel = bankModelList.get(position);
        // The count and name are joined as "<items>X <name>", so 2 and Pizza show as "2X Pizza".
        holder.menu_name.setText(bankmodel.getItems() + "X" + " " + bankmodel.getFoodName());

    }

    @Override
    public int getItemCount() {
        // The list must be non-null, since its size is read directly.
        return bankModelList.size();
    }

    public YourOrderMenuListAdapter(List<FoodDetail> bankModelList, Context mContext) {
        this.bankModelList = bankModelList;
        this.mContext = mContext;
    }
}
