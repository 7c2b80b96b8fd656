/*
 * Shows product categories as image-only tiles and opens the sub-category listing screen when one
 * is tapped. Binding sets the name and loads the image from a fixed base path plus the entry's
 * image name. The ViewHolder hides the name text, so only the image is seen. The tap sends the
 * entry's category id, sub-category id as text, sub-category name and a fixed "Sub_Category"
 * marker to CategorySubListingDetailsListing as Intent extras.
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

public class SubHomeCategoryAdapterGrocery extends RecyclerView.Adapter<SubHomeCategoryAdapterGrocery.ViewHolder> {

    /**
     * Category entries; row count, labels, images and the click extras all come from this list.
     */
    List<MasterPagedataList> categoryList;
    Context mContext;
    /**
     * Replaced by the caller's list in the constructor.
     */
    List<CartListModel> cartListModelList = new ArrayList<>();
    public SubHomeCategoryAdapterGrocery(List<MasterPagedataList> categoryList, Context mContext, List<CartListModel> cartListModelList) {
        this.categoryList = categoryList;
        this.mContext = mContext;
        this.cartListModelList = cartListModelList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.grocery_shop_by_category, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        MasterPagedataList model = categoryList.get(position);
        // The text is set, but it stays hidden because the ViewHolder sets it to GONE.
        holder.category_name.setText(model.getCategoryName());

        // Base path for category images, also used by the discount adapter.
        Uri uri = Uri.parse( "https://grocery-media.example/groceryservice-new/groceryfiles/files/1/");
        Glide.with(mContext)
                .load(uri + model.getImageName())
                .apply(new RequestOptions().placeholder(R.drawable.image_placeholder1))
                .into(holder.imageView);

        // The listener captures the position from this bind and looks the entry up again when
        // tapped.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent categorySubListingDetails = new Intent(mContext, CategorySubListingDetailsListing.class);
                categorySubListingDetails.putExtra("productCatId", categoryList.get(position).getProductCategoryId());
                // Appending "" sends the sub-category id as a String extra, so the receiving
                // screen must read it as a String, not as a number.
                categorySubListingDetails.putExtra("productSubCatId",categoryList.get(position).getProductSubCategoryId()+"");
                categorySubListingDetails.putExtra("productSubCatName", categoryList.get(position).getProductsubCategory());
                // Marker the receiving screen can read to tell that it was opened from a
                // sub-category tile.
                categorySubListingDetails.putExtra("Name","Sub_Category");
                // Starts the screen from the adapter's stored context, not the tapped view's
                // context.
                mContext.startActivity(categorySubListingDetails);
            }
        });

    }

    @Override
    public int getItemCount() {
        return categoryList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;

        TextView category_name;
        CardView card_id;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            card_id = (CardView)itemView.findViewById(R.id.card_id);
            category_name = (TextView)itemView.findViewById(R.id.category_name);
            imageView = (ImageView)itemView.findViewById(R.id.imageView);
            // Hides the name on every holder made here, which leaves an image-only tile.
            category_name.setVisibility(View.GONE);
        }

    }
}
