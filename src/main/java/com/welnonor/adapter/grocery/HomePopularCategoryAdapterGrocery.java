/*
 * Shows category tiles. Each tile's image is loaded with Glide from a fixed base address followed
 * by the item's image name. The name text is hidden for every tile, so only the image shows.
 * Tapping a tile asks the MainActivityGrocery instance to open a sub-home for that category or
 * sub-category.
 */
package com.welnonor.adapter.grocery;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.welnonor.R;
import com.welnonor.activity.grocery.MainActivityGrocery;
import com.welnonor.model.grocerymodel.MasterPagedataList;
import com.welnonor.model.grocerypojo.CartListModel;

import java.util.ArrayList;
import java.util.List;

public class HomePopularCategoryAdapterGrocery extends RecyclerView.Adapter<HomePopularCategoryAdapterGrocery.ViewHolder> {
    List<MasterPagedataList> categoryList;
    Context mContext;
    /**
     * Holds the cart list reference passed in by the parent adapter; the constructor replaces this
     * initial empty list.
     */
    List<CartListModel> cartListModelList= new ArrayList<>();

    public HomePopularCategoryAdapterGrocery(List<MasterPagedataList> categoryList, Context mContext,  List<CartListModel> cartListModelList) {
        this.categoryList = categoryList;
        this.mContext = mContext;
        this.cartListModelList=cartListModelList;
    }

    @Override
    public HomePopularCategoryAdapterGrocery.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.grocery_shop_by_category, parent, false);
        return new HomePopularCategoryAdapterGrocery.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(HomePopularCategoryAdapterGrocery.ViewHolder holder, int position) {
        final MasterPagedataList category = categoryList.get(position);
        // The text is set even though the constructor hides this view.
        holder.category_name.setText(category.getCategoryName());
        // The parsed Uri is turned back into a string by the + concatenation, so Glide loads the
        // base address followed by the image name. The placeholder shows until the load finishes.
        Glide.with(mContext)
                .load(Uri.parse("https://grocery-images.example/groceryservice-new/groceryfiles/files/1/") + category.getImageName())
                .apply(new RequestOptions().placeholder(R.drawable.image_placeholder1))
                .into(holder.imageView);
        holder.card_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If instance() returns null the tap does nothing. "Popular_Category" is always
                // passed as the source type, including when this adapter fills ShopingBasket rows.
                if (MainActivityGrocery.instance() != null)
                    MainActivityGrocery.instance().addSubHome(category.getCategoryOrSubCategoryName(), category.getCategoryOrSubCategoryId(),"Popular_Category");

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

        public ViewHolder(View view) {
            super(view);
            card_id = view.findViewById(R.id.card_id);
            category_name = view.findViewById(R.id.category_name);
            imageView = view.findViewById(R.id.imageView);
            // Hidden in every holder, so tiles show only their image.
            category_name.setVisibility(View.GONE);

        }
    }
}
