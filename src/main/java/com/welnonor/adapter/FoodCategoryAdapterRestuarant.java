/*
 * Binds one row per menu category: a title plus a nested vertical list of that category's foods,
 * shown by a FoodListAdapterRestuarant. With foodType "all" every food of the category is listed;
 * any other value keeps only foods whose type equals it, ignoring case. The listener, cart
 * details, merchant id and food type given to the constructor are passed unchanged into each
 * nested adapter, so all categories share one cart list and one receiver for add-to-cart events.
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
import com.welnonor.model.CartDetail;
import com.welnonor.model.pojo.CategoryListRestuarant;
import com.welnonor.model.pojo.FoodMenuListRestuarant;

import java.util.ArrayList;
import java.util.List;

public class FoodCategoryAdapterRestuarant extends RecyclerView.Adapter<FoodCategoryAdapterRestuarant.ViewHolder> {
    List<CategoryListRestuarant> categoryListRestuarant;
    Context mContext;
    private FoodListAdapterRestuarant.OnFoodAddToCartReceivedListener mFoodAddToCartListener;
    /**
     * Replaced by the constructor's list, which every nested adapter receives as the same object.
     */
    private List<CartDetail> cartDetailRestuarants = new ArrayList<>();
    String merchantId = "";
    /**
     * Both defaults are replaced in the constructor. Every bind compares foodType with
     * equalsIgnoreCase, so it must not be null.
     */
    String foodType = "all";

    public FoodCategoryAdapterRestuarant(List<CategoryListRestuarant> categoryListRestuarant, Context applicationContext, FoodListAdapterRestuarant.OnFoodAddToCartReceivedListener mFoodAddToCartListener, List<CartDetail> cartDetailRestuarants, String merchantId, String foodType) {
        this.categoryListRestuarant = categoryListRestuarant;
        this.mContext = applicationContext;
        this.mFoodAddToCartListener = mFoodAddToCartListener;
        this.cartDetailRestuarants=cartDetailRestuarants;
        this.merchantId = merchantId;
        this.foodType = foodType;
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
        CategoryListRestuarant categoryList = categoryListRestuarant.get(position);
        holder.category_name.setText(categoryList.getFoodCategory());

        if (foodType.equalsIgnoreCase("all")) {
            // A category with no items hides its title and clears its nested list.
            if (categoryListRestuarant.get(position).getFoodMenuListRestuarant().size() > 0) {
                holder.category_name.setVisibility(View.VISIBLE);
                // A new nested adapter is built on every bind, so each category's food list is
                // rebuilt whenever its row is bound again.
                FoodListAdapterRestuarant adapter = new FoodListAdapterRestuarant(categoryListRestuarant.get(position).getFoodMenuListRestuarant(), mContext, mFoodAddToCartListener, cartDetailRestuarants, merchantId, foodType);
                holder.food_list_recycler.setAdapter(adapter);
            } else {
                holder.category_name.setVisibility(View.GONE);
                holder.food_list_recycler.setAdapter(null);
            }
        } else {
            // Example: with foodType "VEG" and foods typed VEG, NON_VEG and veg, the first and
            // third are kept in their order. Each food's type must be non-null.
            List<FoodMenuListRestuarant> filteredList=new ArrayList<>();
            for (int i=0; categoryListRestuarant.get(position).getFoodMenuListRestuarant().size()>i;i++){
                if (categoryListRestuarant.get(position).getFoodMenuListRestuarant().get(i).getFoodType().equalsIgnoreCase(foodType)){
                    filteredList.add(categoryListRestuarant.get(position).getFoodMenuListRestuarant().get(i));
                }
            }
            if (filteredList.size() > 0) {
                holder.category_name.setVisibility(View.VISIBLE);
                FoodListAdapterRestuarant adapter = new FoodListAdapterRestuarant(filteredList, mContext, mFoodAddToCartListener, cartDetailRestuarants, merchantId, foodType);
                holder.food_list_recycler.setAdapter(adapter);
            } else {
                holder.category_name.setVisibility(View.GONE);
                // Detaching the adapter keeps a reused holder from still showing the foods of a
                // category bound to it earlier.
                holder.food_list_recycler.setAdapter(null);
            }
        }
    }

    @Override
    public int getItemCount() {
        return categoryListRestuarant.size();
    }

    //This class is to initialize the Views present
    //in the recommended_menu_without_image_restuarant.xml
    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Only category_name and food_list_recycler are looked up; the other view fields stay
         * null.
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
            // The nested list's fixed size and vertical layout manager are set once when the
            // holder is made, so binds only swap its adapter.
            food_list_recycler.setHasFixedSize(true);
            food_list_recycler.setLayoutManager(new LinearLayoutManager(mContext));

        }
    }
}
