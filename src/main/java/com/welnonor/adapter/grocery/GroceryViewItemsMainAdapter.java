/*
 * Shows the cart grouped by category: one row per distinct category name, each with a heading and
 * a nested vertical list of that category's cart items. The rows are indexed through a list copied
 * from the name set. Binding filters the full cart list by the heading text and gives a new
 * HomeViewItemsAdapterGrocery the matching items.
 */
package com.welnonor.adapter.grocery;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welnonor.R;
import com.welnonor.model.grocerypojo.CartListModel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class GroceryViewItemsMainAdapter extends RecyclerView.Adapter<GroceryViewItemsMainAdapter.ViewHolder> {
    Context mContext;
    List<CartListModel> cartList ;
    private List<String> categoryNames = new ArrayList<>();
    /**
     * Distinct category names from the caller; its size is the row count.
     */
    Set<String> letter = new HashSet<>();
    String category = "";


    public GroceryViewItemsMainAdapter(List<CartListModel> cartList, Context mContext,Set<String> letter) {
        this.cartList = cartList;
        this.mContext = mContext;
        this.letter = letter;
        // Copying the set into a list gives it indexes. Row order follows the iteration order of
        // the set passed in, not the cart order.
        categoryNames = new ArrayList<String>(letter);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cart_main_adapter, parent,false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
         Log.d("categoryListRestuarant","" + cartList.get(position).getProductCategoryName());
        holder.category_name.setText(categoryNames.get(position));

        // Collect the cart items belonging to this category
        List<CartListModel> cartListModel1 = new ArrayList<>();
        for (int i = 0; i < cartList.size(); i++) {
            // The match uses the heading text just set, ignoring case, so the heading "Fruits"
            // collects items whose category is "fruits".
            if (holder.category_name.getText().toString().equalsIgnoreCase(cartList.get(i).getProductCategoryName())){
                cartListModel1.add(cartList.get(i));
            }

        }


        // A fresh child adapter on each bind keeps a recycled row from showing another category's
        // items.
        HomeViewItemsAdapterGrocery homeViewItemsAdapterGrocery = new HomeViewItemsAdapterGrocery(cartListModel1,mContext);
        holder.food_list_recycler.setAdapter(homeViewItemsAdapterGrocery);
    }

    @Override
    public int getItemCount() {
        // Counts categories, not items. For example, five cart items in two categories give two
        // rows.
        return letter.size();
    }

/**
 * Not static, so it can reach mContext to give each nested list its own LinearLayoutManager.
 */
public class ViewHolder extends RecyclerView.ViewHolder {
    TextView food_name, food_price;
    ImageView food_type_image;
    TextView category_name;
    RecyclerView food_list_recycler;
    LinearLayout restuarant_linear;



    public ViewHolder(View itemView) {
        super(itemView);


        category_name = itemView.findViewById(R.id.category_name);

        food_list_recycler = itemView.findViewById(R.id.food_list_recycler);
        food_list_recycler.setHasFixedSize(true);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        food_list_recycler.setLayoutManager(mLayoutManager);



    }
}
}
