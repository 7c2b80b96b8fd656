/*
 * Renders an order summary's food lines from a list of FoodDetail, one row per item, in
 * order_menu_list_layout_new rows with name, total amount, bare quantity and a veg or non-veg
 * icon. Items are read from the constructor's list at bind time, so the list must not be null.
 */
package com.welnonor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welnonor.R;
import com.welnonor.model.FoodDetail;

import java.util.List;

public class OrderSummaryMenuListAdapter extends RecyclerView.Adapter<OrderSummaryMenuListAdapter.ViewHolder> {
    List<FoodDetail> bankModelList;
    Context mContext;

    /**
     * Caches the views of one row so binding skips repeated lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView acc_number;
        TextView food_name;
        TextView food_price;
        ImageView food_type_image;
        TextView menu_quantity;

        public ViewHolder(View view) {
            super(view);
            this.menu_quantity = (TextView) view.findViewById(R.id.menu_quantity);
            this.food_type_image = (ImageView) view.findViewById(R.id.food_type_image);
            this.food_name = (TextView) view.findViewById(R.id.food_name);
            this.food_price = (TextView) view.findViewById(R.id.food_price);
        }
    }

    public OrderSummaryMenuListAdapter(List<FoodDetail> list, Context context) {
        this.bankModelList = list;
        this.mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.order_menu_list_layout_new, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        FoodDetail foodDetail = this.bankModelList.get(i);
        viewHolder.food_name.setText(foodDetail.getFoodName());
        // Prefixing "" converts the value to text; an int passed straight to setText would be read
        // as a string resource id.
        viewHolder.food_price.setText("" + foodDetail.getTotalAmount());
        // A quantity of 2 shows as "2" with no suffix.
        viewHolder.menu_quantity.setText("" + foodDetail.getItems());
        // Matching ignores case and needs a non-null type; a value other than VEG or NON_VEG
        // leaves the image from the row's previous use.
        if (foodDetail.getFoodType().equalsIgnoreCase("VEG")) {
            viewHolder.food_type_image.setImageDrawable(this.mContext.getResources().getDrawable(R.drawable.veg_veg_restuarant));
        } else if (foodDetail.getFoodType().equalsIgnoreCase("NON_VEG")) {
            viewHolder.food_type_image.setImageDrawable(this.mContext.getResources().getDrawable(R.drawable.nonveg_restuarant));
        }
    }

    @Override
    public int getItemCount() {
        return this.bankModelList.size();
    }


}
