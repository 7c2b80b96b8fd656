/*
 * Shows offer banners, one image per string in the list. Each string is appended to a fixed base
 * address, and Glide loads the result into the row's image view, with a restaurant placeholder
 * drawable shown until the load finishes or if it fails.
 */
package com.welnonor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.welnonor.R;

import java.util.List;

public class HomeOfferListAdapterRestuarant extends RecyclerView.Adapter<HomeOfferListAdapterRestuarant.ViewHolder> {

    List<String> offlerList;

    Context mContext;


    public HomeOfferListAdapterRestuarant(List<String> offlerList, Context mContext) {

        this.offlerList=offlerList;
        this.mContext=mContext;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_offer_layout_restuarant, parent, false);
        return new HomeOfferListAdapterRestuarant.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HomeOfferListAdapterRestuarant.ViewHolder holder, int position) {

        String offlerListName = offlerList.get(position);


        // into() on a recycled ImageView replaces any earlier request still pending on it, so a
        // banner from an old position does not land in this row.
        Glide.with(mContext)
                .load("https://rewards.example/registrations-new/utility/banner/"+offlerListName)
                .apply(new RequestOptions().placeholder(R.drawable.restaurant_restuarant)).into(holder.imageView);


    }

    @Override
    public int getItemCount() {
        return offlerList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            imageView=itemView.findViewById(R.id.imageView);
        }
    }
}
