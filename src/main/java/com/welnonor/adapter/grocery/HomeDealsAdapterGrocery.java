/*
 * Shows deal banners as image-only cards with no tap action. onCreateViewHolder inflates
 * grocery_deals, the ViewHolder hides the name label, and onBindViewHolder only loads each item's
 * image from the d/images/ folder into its card.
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
import com.welnonor.model.grocerymodel.MasterPagedataList;
import com.welnonor.model.grocerypojo.CartListModel;

import java.util.ArrayList;
import java.util.List;

public class HomeDealsAdapterGrocery extends RecyclerView.Adapter<HomeDealsAdapterGrocery.ViewHolder> {
    List<MasterPagedataList> categoryList;
    List<CartListModel> cartListModelList = new ArrayList<CartListModel>();
    Context mContext;

    /**
     * Keeps the caller's list by reference, so the row count follows its size.
     */
    public HomeDealsAdapterGrocery(List<MasterPagedataList> categoryList, Context mContext, List<CartListModel> cartListModelList) {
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
            // The label is hidden and never filled, so a card shows just its image.
            category_name.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.grocery_deals, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        MasterPagedataList model = categoryList.get(position);

        // Glide gets the parsed base address joined as text with getImageName(); the placeholder
        // covers the card until the banner loads. No click listener is set, so rows are
        // display-only.
        Glide.with(mContext)
                .load(Uri.parse("https://shop.example/groceryservice-new/groceryfiles/d/images/")
                        + model.getImageName())
                .apply(new RequestOptions().placeholder(R.drawable.image_placeholder1))
                .into(holder.imageView);

    }

    @Override
    public int getItemCount() {
        // An empty list gives zero rows, so nothing is drawn.
        return categoryList.size();
    }
}
