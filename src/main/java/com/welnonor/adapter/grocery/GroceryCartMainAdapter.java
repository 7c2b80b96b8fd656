/*
 * Groups cart items into one row per category, and each row holds a nested list of that category's
 * items. The category names come from the Set given at construction and are copied once into
 * categoryNames in the set's iteration order, which fixes both row order and row count. Each bind
 * filters the whole current cartList down to the items whose category name matches the row title,
 * ignoring case, and hands them to a new HomeCartAdapterGrocery. filterList swaps cartList, so
 * later binds filter the new items.
 */
package com.welnonor.adapter.grocery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welnonor.R;
import com.welnonor.model.grocerypojo.CartListModel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class GroceryCartMainAdapter extends RecyclerView.Adapter<GroceryCartMainAdapter.ViewHolder> {
    List<CartListModel> cartList;
    Context mContext;
    Set<String> letter = new HashSet<>();
    String category = "";

    private List<String> categoryNames = new ArrayList<>();


    public GroceryCartMainAdapter(List<CartListModel> cartList, Context mContext, Set<String> letter) {
        this.cartList = cartList;
        this.mContext = mContext;
        this.letter = letter;

        // The list copy lets rows index categories by position, which a Set cannot do.
        categoryNames = new ArrayList<>(letter);

    }


    @NonNull
    @Override
    public GroceryCartMainAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cart_main_adapter, parent, false);
        return new GroceryCartMainAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull GroceryCartMainAdapter.ViewHolder holder, int position) {

        holder.category_name.setText(categoryNames.get(position));

        // A fresh list on each bind keeps a recycled row from carrying items of its previous
        // category.
        List<CartListModel> cartListdata = new ArrayList<>();

        for (int i = 0; i < cartList.size(); i++) {
            // The title is read back from the TextView, so it is the category name just set. For
            // example, the title Fruits takes items whose category is fruits or FRUITS, and a
            // category with no matching items gets an empty nested list.
            if (holder.category_name.getText().toString().equalsIgnoreCase(cartList.get(i).getProductCategoryName())) {
                cartListdata.add(cartList.get(i));
            }
        }

        // A new nested adapter is made on every bind, so each row reflects the latest cartList.
        HomeCartAdapterGrocery cartAdapter = new HomeCartAdapterGrocery(cartListdata,mContext);
        holder.food_list_recycler.setAdapter(cartAdapter);
    }


    @Override
    public int getItemCount() {
        // The row count comes from the set, which must match categoryNames. Both are fixed
        // at construction.
        return letter.size();
    }

    /**
     * Replaces the items but not the categories, and redraws the rows, also for an empty list.
     */
    public void filterList(ArrayList<CartListModel> filterllist) {
        cartList = filterllist;
        notifyDataSetChanged();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView food_type_image;
        TextView category_name,food_name,food_price;
        RecyclerView food_list_recycler;
        LinearLayout restuarant_linear;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            category_name = itemView.findViewById(R.id.category_name);

            food_list_recycler   = itemView.findViewById(R.id.food_list_recycler);
            // The nested recycler gets its layout manager once, when the holder is made; only its
            // adapter is replaced on each bind.
            food_list_recycler.setHasFixedSize(true);
            food_list_recycler.setLayoutManager(new LinearLayoutManager(mContext));

        }
    }
}
