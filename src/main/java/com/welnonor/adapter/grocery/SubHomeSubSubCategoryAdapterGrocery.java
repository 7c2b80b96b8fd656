/*
 * Shows sub-subcategories as tiles, each with a name and an image, and opens the shared listing
 * screen when one is tapped. RecyclerView creates holders from the subcategory row layout, and
 * binding fills each one from the list entry at its position. The label and image come from the
 * sub-subcategory fields, but the extras sent on a click use the category and subcategory ids and
 * the subcategory name, tagged with "Sub_Sub_Category". The caller's list is held directly, so
 * later changes to it show only after the adapter is notified.
 */
package com.welnonor.adapter.grocery;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.welnonor.R;
import com.welnonor.activity.grocery.CategorySubListingDetailsListing;
import com.welnonor.model.grocerymodel.MasterPagedataList;
import com.welnonor.model.grocerypojo.CartListModel;

import java.util.ArrayList;
import java.util.List;

public class SubHomeSubSubCategoryAdapterGrocery extends RecyclerView.Adapter<SubHomeSubSubCategoryAdapterGrocery.ViewHolder>  {
    List<MasterPagedataList> categoryList;
    Context mContext;
    /**
     * Overwritten by the constructor with the list the caller passes in.
     */
    List<CartListModel> cartListModelList=new ArrayList<>();

    public SubHomeSubSubCategoryAdapterGrocery(List<MasterPagedataList> categoryList, Context mContext, List<CartListModel> cartListModelList) {
        this.categoryList = categoryList;
        this.mContext = mContext;
        this.cartListModelList=cartListModelList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Reuses the same row layout as the subcategory tiles, with the same category_name and
        // imageView ids.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.grocery_shop_by_subcategory, parent, false);

        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position){
        MasterPagedataList  items = categoryList.get(position);
        holder.category_name.setText(items.getProductsubsubCategory());

        // Unlike the subcategory adapter, this uses a different image folder and the
        // sub-subcategory image name. Concatenation makes the full address a plain string.
        Glide.with(mContext)
                .load(Uri.parse("https://shop.example/groceryservice-new/groceryfiles/files/3/") + items.getSubsubimageName())
                .apply(new RequestOptions().placeholder(R.drawable.image_placeholder1))
                .into(holder.imageView);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(mContext, CategorySubListingDetailsListing.class);
                // Every extra here is read from the list at the position bound to this row.
                intent.putExtra("productCatId",categoryList.get(position).getProductCategoryId());
                // The subcategory id, turned into a String by appending "", is what the next
                // screen receives, not a sub-subcategory id.
                intent.putExtra("productSubCatId",categoryList.get(position).getProductSubCategoryId()+"");
                intent.putExtra("productSubCatName",categoryList.get(position).getProductsubCategory());
                // This tag sets this level apart from "Sub_Category" when the same listing screen
                // is opened.
                intent.putExtra("Name","Sub_Sub_Category");
                mContext.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        // An empty list gives zero rows.
        return categoryList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView category_name;
        ImageView imageView;


        public ViewHolder(View itemView) {
            super(itemView);
            category_name =  itemView.findViewById(R.id.category_name);
            imageView = itemView.findViewById(R.id.imageView);

        }
    }
}
