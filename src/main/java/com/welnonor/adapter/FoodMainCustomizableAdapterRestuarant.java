/*
 * Shows one section per customization group of a food: the group's name as a title, and beneath it
 * the group's options in a nested FoodCustomizableAdapterRestuarant. The listener given here goes
 * to every nested adapter, so toggles from all groups reach the same receiver.
 */
package com.welnonor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welnonor.R;
import com.welnonor.model.pojo.FoodCustomizationRestuarant;

import java.util.List;

public class FoodMainCustomizableAdapterRestuarant extends RecyclerView.Adapter<FoodMainCustomizableAdapterRestuarant.ViewHolder> {
    /**
     * Held as given; each element's group name and option list are read at bind time.
     */
    List<FoodCustomizationRestuarant> customizationList;
    Context mContext;
    private FoodCustomizableAdapterRestuarant.OnFoodCustomizableReceivedListener mFoodCustomizableListener;

    public FoodMainCustomizableAdapterRestuarant(List<FoodCustomizationRestuarant> customizationList, Context applicationContext, FoodCustomizableAdapterRestuarant.OnFoodCustomizableReceivedListener mFoodCustomizableListener) {
        this.customizationList = customizationList;
        this.mContext = applicationContext;
        this.mFoodCustomizableListener = mFoodCustomizableListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int i) {

        //The layout for single component of our RecyclerView list

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recommended_menu_without_image_restuarant, parent, false);

        //return the ViewHolder
        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // This local shadows the field, so the field is reached through this.customizationList.
        FoodCustomizationRestuarant customizationList = this.customizationList.get(position);
        holder.category_name.setText(customizationList.getFoodCustomizationName());

        // A fresh nested adapter per bind starts with an empty checked set, so a group rebound
        // after scrolling away shows no options checked.
        FoodCustomizableAdapterRestuarant adapter = new FoodCustomizableAdapterRestuarant(this.customizationList.get(position).getCustomizationListRestuarant(), mContext, mFoodCustomizableListener);
        holder.food_list_recycler.setAdapter(adapter);
    }

    @Override
    public int getItemCount() {
        return customizationList.size();
    }

    //This class is to initialize the Views present
    //in the recommended_menu_without_image_restuarant.xml
    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * The category row layout is reused. Only category_name and food_list_recycler are looked
         * up, and the other fields stay null.
         */
        TextView food_name, food_price;
        ImageView food_type_image;
        TextView category_name;
        LinearLayout restuarant_linear;
        RecyclerView food_list_recycler;

        public ViewHolder(View itemView) {
            super(itemView);
            category_name = itemView.findViewById(R.id.category_name);
            food_list_recycler = itemView.findViewById(R.id.food_list_recycler);
            // Fixed size and a vertical layout manager are set once per holder, so each bind only
            // swaps the nested adapter.
            food_list_recycler.setHasFixedSize(true);
            food_list_recycler.setLayoutManager(new LinearLayoutManager(mContext));

        }
    }
}
