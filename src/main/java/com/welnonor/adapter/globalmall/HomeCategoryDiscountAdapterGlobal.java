/*
 * Supplies RecyclerView rows for a list of MasterPagedataGlobalMallList entries, one row per
 * entry, each inflated from the grocery_shop_by_category layout. HomeMainAdapterGlobal creates it
 * for sections whose type is Category_Discount, passing that section's entries and the shared cart
 * list. The ViewHolder finds the card, name and image views once per inflated row.
 */
package com.welnonor.adapter.globalmall;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.welnonor.R;
import com.welnonor.model.globalmallmodel.MasterPagedataGlobalMallList;
import com.welnonor.model.grocerypojo.CartListModel;

import java.util.ArrayList;
import java.util.List;

public class HomeCategoryDiscountAdapterGlobal extends RecyclerView.Adapter<HomeCategoryDiscountAdapterGlobal.ViewHolder> {
    List<MasterPagedataGlobalMallList> categoryList;
    Context mContext;
    /**
     * The empty list here is overwritten by the constructor, so the adapter ends up holding the
     * caller's list reference, not this one.
     */
    List<CartListModel> cartListModelList = new ArrayList<CartListModel>();

    public HomeCategoryDiscountAdapterGlobal(List<MasterPagedataGlobalMallList> categoryList, Context mContext, List<CartListModel> cartListModelList) {
        this.categoryList = categoryList;
        this.mContext = mContext;
        this.cartListModelList = cartListModelList;

    }

    @NonNull
    @Override
    public HomeCategoryDiscountAdapterGlobal.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.grocery_shop_by_category, parent, false);
        return new HomeCategoryDiscountAdapterGlobal.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HomeCategoryDiscountAdapterGlobal.ViewHolder holder, int i) {

        MasterPagedataGlobalMallList item = categoryList.get(i);
    }

    @Override
    public int getItemCount() {
        // The list is held by reference, not copied, so the count follows any later changes the
        // caller makes to that same list.
        return categoryList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        CardView card_id;
        TextView category_name;
        ImageView imageView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            // The lookups run once when the row is inflated, and the holder then keeps these views
            // for every rebind.
            card_id = (CardView) itemView.findViewById(R.id.card_id);
            category_name = (TextView) itemView.findViewById(R.id.category_name);
            imageView = (ImageView) itemView.findViewById(R.id.imageView);

        }
    }

}
