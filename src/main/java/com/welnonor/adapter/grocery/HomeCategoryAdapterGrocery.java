/*
 * Shows product categories as image cards and opens a category's product page on tap. The
 * ViewHolder hides the name label, so each card shows only the category image that
 * onBindViewHolder loads from the files/1/ folder. A tap passes the category name, its product
 * category id and the type "Category" to the running MainActivityGrocery's addSubHome.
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

public class HomeCategoryAdapterGrocery extends RecyclerView.Adapter<HomeCategoryAdapterGrocery.ViewHolder> {
    List<MasterPagedataList> categoryList;
    List<CartListModel> cartListModelList = new ArrayList<CartListModel>();
    Context mContext;

    /**
     * Stores the given list by reference; its size is the row count, and each position indexes it
     * directly.
     */
    public HomeCategoryAdapterGrocery(List<MasterPagedataList> categoryList, Context mContext, List<CartListModel> cartListModelList) {
        this.categoryList = categoryList;
        this.mContext = mContext;
        this.cartListModelList = cartListModelList;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView category_name;
        CardView card_id;
        ImageView imageView;

        public ViewHolder(View itemView) {
            super(itemView);
            category_name = itemView.findViewById(R.id.category_name);
            card_id = itemView.findViewById(R.id.card_id);
            imageView = itemView.findViewById(R.id.imageView);
            // Hidden once per holder, so the name set during binding stays invisible.
            category_name.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.grocery_shop_by_category, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        MasterPagedataList model = categoryList.get(position);
        holder.category_name.setText(model.getCategoryName());
        // The parsed base address is joined as text with getImageName(), giving Glide a string
        // URL; the placeholder shows until the image arrives.
        Glide.with(mContext)
                .load(Uri.parse("https://shop.example/groceryservice-new/groceryfiles/files/1/")
                        + model.getImageName())
                .apply(new RequestOptions().placeholder(R.drawable.image_placeholder1))
                .into(holder.imageView);

        holder.card_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If no MainActivityGrocery instance exists, the tap is ignored.
                if (MainActivityGrocery.instance() != null) {
                    // model is captured at bind time and the listener is replaced on every bind,
                    // so a recycled card opens the category it currently shows.
                    MainActivityGrocery.instance().addSubHome(model.getCategoryName(), model.getProductCategoryId(),"Category");
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return categoryList.size();
    }
}
