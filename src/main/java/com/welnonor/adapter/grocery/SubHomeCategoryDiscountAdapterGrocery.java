/*
 * Shows discounted categories or sub-categories as tiles in the sub-category layout, each with a
 * name and an image loaded by Glide. Each row is bound from one MasterPagedataList entry. The
 * image address is the category image base path plus the entry's image name. Rows have no click
 * handling.
 */
package com.welnonor.adapter.grocery;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.welnonor.R;
import com.welnonor.model.grocerymodel.MasterPagedataList;
import com.welnonor.model.grocerypojo.CartListModel;

import java.util.ArrayList;
import java.util.List;

public class SubHomeCategoryDiscountAdapterGrocery extends RecyclerView.Adapter<SubHomeCategoryDiscountAdapterGrocery.ViewHolder> {
    /**
     * Entries shown in order; getItemCount returns this list's size.
     */
    List<MasterPagedataList> categoryList;
    Context mContext;
    /**
     * Replaced by the caller's list in the constructor.
     */
    List<CartListModel> cartListModelList = new ArrayList<>();


    public SubHomeCategoryDiscountAdapterGrocery(List<MasterPagedataList> categoryList, Context mContext, List<CartListModel> cartListModelList) {
        this.categoryList = categoryList;
        this.mContext = mContext;
        this.cartListModelList = cartListModelList;

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Uses the sub-category tile layout, unlike the brand and category adapters.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.grocery_shop_by_subcategory, parent, false);
        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MasterPagedataList model = categoryList.get(position);
        // The label comes from the combined category-or-sub-category name field, so one list can
        // hold both kinds.
        holder.category_name.setText(model.getCategoryOrSubCategoryName());

        // Uses the same base path as the category adapter, so image names must belong to that
        // folder.
        Uri uri = Uri.parse("https://grocery-media.example/groceryservice-new/groceryfiles/files/1/");
        // The placeholder shows until the concatenated address loads, and it stays if the load
        // fails.
        Glide.with(mContext)
                .load(uri + model.getImageName())
                .apply(new RequestOptions().placeholder(R.drawable.image_placeholder1))
                .into(holder.imageView);


    }

    @Override
    public int getItemCount() {
        return categoryList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;
        TextView category_name;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Unlike the category adapter, the name stays visible here.
            category_name = (TextView) itemView.findViewById(R.id.category_name);
            imageView = (ImageView) itemView.findViewById(R.id.imageView);
        }

    }
}
