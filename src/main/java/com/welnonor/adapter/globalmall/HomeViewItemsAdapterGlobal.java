/*
 * Binds CartListModel entries to rows of view_items_adapter_layout, one row per cart entry,
 * showing name, original and offer price, size with unit, and a product image. The ViewHolder
 * finds the views once and strikes through the original price, and onBindViewHolder fills the text
 * and starts a Glide image load for each row.
 */
package com.welnonor.adapter.globalmall;

import android.content.Context;
import android.graphics.Paint;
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
import com.welnonor.model.grocerypojo.CartListModel;

import java.util.List;

public class HomeViewItemsAdapterGlobal extends RecyclerView.Adapter<HomeViewItemsAdapterGlobal.ViewHolder> {

    Context mContext;
    List<CartListModel> cartList;

    public HomeViewItemsAdapterGlobal(List<CartListModel> cartList, Context context) {
        this.cartList=cartList;
        this.mContext=context;
    }
    @Override
    public HomeViewItemsAdapterGlobal.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view= LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_items_adapter_layout, viewGroup, false);
        return new HomeViewItemsAdapterGlobal.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(HomeViewItemsAdapterGlobal.ViewHolder holder, final int position) {
        CartListModel category=cartList.get(position);
        holder.product_name.setText(category.getProductName());
        // Both prices get a rupee sign and a space in front, so a price of 120 shows as "₹ 120".
        holder.actual_price.setText("₹ "+category.getPrice());
        holder.discount_price.setText("₹ "+category.getOfferPrice());
        // Size and unit are joined by one space, so size 500 with unit "g" shows as "500 g".
        holder.item_kg.setText(category.getSize()+" "+category.getUnitName());

        // Concatenating the parsed Uri with the name uses its string form, so the load target is
        // the fixed base path followed by image1Name; the placeholder drawable shows until the
        // image arrives.
        Glide.with(mContext)
                .load(Uri.parse("https://files.example/groceryservice-new/groceryfiles/files/4/")+category.getImage1Name())
                .apply(new RequestOptions().placeholder(R.drawable.image_placeholder))
                .into(holder.imageView);
    }

    @Override
    public int getItemCount() {
        // cartList must be non-null; the row count is its size.
        return cartList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView actual_price,discount_price,item_kg,product_name;
        ImageView imageView;

        public ViewHolder(View view) {
            super(view);
            actual_price = view.findViewById(R.id.actual_price);
            discount_price=(TextView)view.findViewById(R.id.discount_price);
            item_kg=(TextView)view.findViewById(R.id.item_kg);
            product_name=(TextView)view.findViewById(R.id.product_name);
            imageView = view.findViewById(R.id.imageView);
            // The strike-through flag is set once here, when the holder is created, and is kept
            // through recycling because binding never clears it.
            actual_price.setPaintFlags(actual_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }
}
