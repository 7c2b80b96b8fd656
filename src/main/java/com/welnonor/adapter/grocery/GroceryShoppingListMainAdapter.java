/*
 * Shows a shopping list grouped by category, one row per ShoppingListModel. Each row has a
 * category heading and a nested vertical list. Binding a row gives that nested list a
 * GroceryShoppingListProductAdapter built from the category's products and the same cart list, so
 * every product row can look up what is already in the cart.
 */
package com.welnonor.adapter.grocery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welnonor.R;
import com.welnonor.model.grocerymodel.ShoppingListModel;
import com.welnonor.model.grocerypojo.CartListModel;

import java.util.List;

public class GroceryShoppingListMainAdapter extends RecyclerView.Adapter<GroceryShoppingListMainAdapter.ViewHolder> {
    Context mContext;
    List<ShoppingListModel> shoppingLists ;
    /**
     * Passed unchanged to every nested product adapter, so all categories match their products
     * against one shared cart list.
     */
    List<CartListModel> cartListModelList;



    public GroceryShoppingListMainAdapter(List<ShoppingListModel> shoppingLists,Context mContext,List<CartListModel> cartListModelList) {
        this.shoppingLists = shoppingLists;
        this.mContext = mContext;
        this.cartListModelList = cartListModelList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cart_main_adapter, parent,false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final ShoppingListModel shoppingList = shoppingLists.get(position);
        holder.category_name.setText(shoppingLists.get(position).getCategoryName());

        // A new product adapter is built on every bind, so a recycled row never keeps the previous
        // category's products.
        GroceryShoppingListProductAdapter groceryShoppingListProductAdapter = new GroceryShoppingListProductAdapter(shoppingLists.get(position).getMyShopingProducts(),mContext,cartListModelList);
        holder.food_list_recycler.setAdapter(groceryShoppingListProductAdapter);
    }

    @Override
    public int getItemCount() {
        return shoppingLists.size();
    }

/**
 * Not static, so the constructor can use the outer adapter's mContext to build the nested list's
 * layout manager.
 */
public class ViewHolder extends RecyclerView.ViewHolder {
    TextView category_name;
    RecyclerView food_list_recycler;



    public ViewHolder(View itemView) {
        super(itemView);


        category_name = itemView.findViewById(R.id.category_name);

        food_list_recycler = itemView.findViewById(R.id.food_list_recycler);
        // Each nested list gets its own LinearLayoutManager once, when the holder is created, so
        // later binds only swap the adapter.
        food_list_recycler.setHasFixedSize(true);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        food_list_recycler.setLayoutManager(mLayoutManager);



    }
}
}
