/*
 * Shows product sub-categories as image tiles and, on a tap, opens
 * CategorySubListingDetailsListing for that sub-category. Each bind loads the tile image from a
 * fixed base address plus the item's sub-image name. The click handler copies the category id,
 * sub-category id and name into the launch intent. The cart list passed in is stored next to the
 * category list.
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

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.welnonor.R;
import com.welnonor.activity.grocery.CategorySubListingDetailsListing;
import com.welnonor.model.grocerymodel.MasterPagedataList;
import com.welnonor.model.grocerypojo.CartListModel;

import java.util.ArrayList;
import java.util.List;

public class HomeSubCategoryAdapterGrocery extends RecyclerView.Adapter<HomeSubCategoryAdapterGrocery.ViewHolder> {


    Context mContext;
    List<MasterPagedataList> categoryList;
    List<CartListModel> cartListModelList =new ArrayList<>();

    public HomeSubCategoryAdapterGrocery(List<MasterPagedataList> categoryList, Context mContext, List<CartListModel> cartListModelList) {
        this.categoryList = categoryList;
        this.mContext = mContext;
        this.cartListModelList=cartListModelList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, final int viewType) {
        // Rows use the grocery_shop_by_category layout.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.grocery_shop_by_category, parent, false);
        return new HomeSubCategoryAdapterGrocery.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        final MasterPagedataList item = categoryList.get(position);
        // The name is set on every bind, but the constructor hides this view, so the text is held
        // and not shown.
        holder.category_name.setText(item.getProductsubCategory());

        // The image URL is the base Uri's string form with getSubimageName() appended, and the
        // placeholder covers the load.
        Glide.with(mContext).load(Uri.parse("https://grocery.example/groceryservice-new/groceryfiles/files/2/")+item.getSubimageName())
                .apply(new RequestOptions()
                        .placeholder(R.drawable.image_placeholder1))
                .into(holder.imageView);


        // The listener is on the whole row view. The sub-category id is sent as a String through
        // String.valueOf, so the receiving activity must read it as a String extra. The category
        // id goes in with whatever type getProductCategoryId() returns, and "Name" marks the
        // launch as Sub_Category.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    Intent intent = new Intent(mContext, CategorySubListingDetailsListing.class);
                    intent.putExtra("productCatId", item.getProductCategoryId());
                    intent.putExtra("productSubCatId", String.valueOf(item.getProductSubCategoryId()));
                    intent.putExtra("productSubCatName", item.getProductsubCategory());
                    intent.putExtra("Name", "Sub_Category");
                    mContext.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return categoryList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView category_name;
        ImageView imageView;
        CardView card_id;

        public ViewHolder(View itemView) {
            super(itemView);
            card_id = itemView.findViewById(R.id.card_id);
            category_name = itemView.findViewById(R.id.category_name);
            imageView = itemView.findViewById(R.id.imageView);
            // Hidden once when the holder is created. No bind sets it visible again, so every row
            // keeps the label hidden.
            category_name.setVisibility(View.GONE);
        }
    }

}
