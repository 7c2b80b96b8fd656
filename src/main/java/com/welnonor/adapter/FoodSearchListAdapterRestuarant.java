/*
 * Shows dish search results, one row per food item, with its name, its price prefixed by "Rs " and
 * a veg or non-veg marker. Rows are display-only, with no click handler, and each bind reads the
 * constructor's list by position.
 */
package com.welnonor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welnonor.R;
import com.welnonor.model.pojo.FoodListRestuarant;

import java.util.List;

//Adapter class for searching List
public class FoodSearchListAdapterRestuarant extends RecyclerView.Adapter<FoodSearchListAdapterRestuarant.ViewHolder> {

    Context mContext;
    List<FoodListRestuarant> foodListListRestuarant;

    String category = "";

    public FoodSearchListAdapterRestuarant(List<FoodListRestuarant> foodListListRestuarant, Context mContext) {
        this.foodListListRestuarant = foodListListRestuarant;
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public FoodSearchListAdapterRestuarant.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.search_dishes_menu_restuarant, parent, false);

        return new FoodSearchListAdapterRestuarant.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        final FoodListRestuarant restuarant = foodListListRestuarant.get(position);

        holder.food_name.setText(restuarant.getFoodName());
        // The price is joined as-is after the "Rs " prefix; no formatting or rounding is applied
        // here.
        holder.food_price.setText("Rs " + restuarant.getPrice());

        // The food type is matched ignoring case. Any value other than VEG or NON_VEG leaves the
        // image view unchanged, so a recycled row keeps the marker from the item it showed
        // earlier.
        if (restuarant.getFoodtype().equalsIgnoreCase("VEG")) {
            holder.food_type_image.setImageDrawable(mContext.getResources().getDrawable(R.drawable.veg_veg_restuarant));
        } else if (restuarant.getFoodtype().equalsIgnoreCase("NON_VEG")) {
            holder.food_type_image.setImageDrawable(mContext.getResources().getDrawable(R.drawable.nonveg_restuarant));
        }



    }

    @Override
    public int getItemCount() {
        return foodListListRestuarant.size();
    }

    /**
     * Only the name, marker and price views are looked up, because those are the three the bind
     * step fills.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout restuarant_linear;
        TextView food_name, food_price, category_name;
        ImageView food_type_image;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);


            food_name = itemView.findViewById(R.id.food_name);
            food_type_image = itemView.findViewById(R.id.food_type_image);
            food_price = itemView.findViewById(R.id.food_price);
        }
    }
}
