/*
 * Shows the business categories, one row per entry, with the category name and an icon loaded by
 * Glide. The icon's address is a fixed remote folder followed by the entry's icon file name. Rows
 * are display-only, and each bind reads the constructor's list by position.
 */
package com.welnonor.adapter;

import android.content.Context;
import android.util.Log;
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
import com.welnonor.model.pojo.BusinessDetailCategoryList_;

import java.util.List;

//Adapter class for loading all categories
public class HomeCategoryListAdapterRestuarant extends RecyclerView.Adapter<HomeCategoryListAdapterRestuarant.ViewHolder> {

    Context mContext;
    List<BusinessDetailCategoryList_> categoryList;

    String category = "";

    public HomeCategoryListAdapterRestuarant(List<BusinessDetailCategoryList_> categoryList, Context mContext) {
        this.categoryList = categoryList;
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public HomeCategoryListAdapterRestuarant.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.category_list_layout_restuarant, parent, false);

        return new HomeCategoryListAdapterRestuarant.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        final BusinessDetailCategoryList_ categoryListModel = categoryList.get(position);

        // Logs the size of the whole list rather than the bound entry, once for every bind.
        Log.d("categoryListRestuarant",""+categoryList.size());

        holder.category_name.setText(categoryListModel.getBusinessDetailCategory());

        // A placeholder drawable shows until the icon loads, and fitCenter scales the icon to fit
        // inside the view while keeping its aspect ratio.
        Glide.with(mContext).load("https://images.example/registrations-new/utility/brand/"+categoryListModel.getBusinessDetailCategoryIcon()).apply(new RequestOptions().placeholder(R.drawable.discount_restuarant).fitCenter()).into(holder.imageView);

    }

    @Override
    public int getItemCount() {
        // The row count follows the given list's current size, so the caller must notify the
        // adapter after changing that list.
        return categoryList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView category_name;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageView);
            category_name = itemView.findViewById(R.id.category_name);


        }
    }
}
