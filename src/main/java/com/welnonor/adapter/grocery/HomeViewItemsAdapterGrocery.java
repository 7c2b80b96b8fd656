/*
 * Lists cart entries for display only: each row shows the product name, size with unit, the list
 * price labelled MRP, the offer price and an image, with no click handling. The list is kept by
 * reference, so the owner must notify the adapter after changing it.
 */
package com.welnonor.adapter.grocery;

import android.content.Context;
import android.graphics.Paint;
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
import com.welnonor.model.grocerypojo.CartListModel;

import java.util.List;

public class HomeViewItemsAdapterGrocery extends RecyclerView.Adapter<HomeViewItemsAdapterGrocery.ViewHolder> {


    Context mContext;
    List<CartListModel> cartList;

    public HomeViewItemsAdapterGrocery(List<CartListModel> cartList, Context mContext) {
        this.cartList = cartList;
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public HomeViewItemsAdapterGrocery.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_items_adapter_layout, parent, false);
        return new HomeViewItemsAdapterGrocery.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        final CartListModel item = cartList.get(position);
        holder.product_name.setText(item.getProductName());


        // Both prices are written on every bind, and the visibility check below decides which ones
        // show.
        holder.actual_price.setText("MRP ₹ " + item.getPrice());
        holder.discount_price.setText("₹ " + item.getOfferPrice());
        // Size and unit are joined with a space, so 1 and kg give "1 kg".
        holder.item_kg.setText(item.getSize() + " " + item.getUnitName());

        // The image URL is the base Uri string plus getImage1Name(), using a different base folder
        // from the recommendation adapter.
        Glide.with(mContext).load(Uri.parse("https://grocery.example/groceryservice-new/groceryfiles/files/4/")+item.getImage1Name())
                .apply(new RequestOptions()
                        .placeholder(R.drawable.image_placeholder1))
                .into(holder.imageView);

        // Both branches set visibility and strike-through explicitly because holders are recycled.
        // Equal prices, such as 50 and 50, show only the plain MRP. Different prices, such as 60
        // and 50, strike through "MRP ₹ 60" and show "₹ 50".
        if (item.getPrice() == item.getOfferPrice()){
            holder.discount_price.setVisibility(View.GONE);
            holder.actual_price.setPaintFlags(holder.actual_price.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        }else {
            holder.discount_price.setVisibility(View.VISIBLE);
            holder.actual_price.setPaintFlags(holder.actual_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }

    }

    @Override
    public int getItemCount() {
        return cartList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView actual_price,discount_price,item_kg,product_name;
        ImageView imageView;

        public ViewHolder(View itemView) {
            super(itemView);
            actual_price = itemView.findViewById(R.id.actual_price);
            discount_price = itemView.findViewById(R.id.discount_price);
            item_kg = itemView.findViewById(R.id.item_kg);
            product_name = itemView.findViewById(R.id.product_name);
            imageView = itemView.findViewById(R.id.imageView);
        }
    }


}
