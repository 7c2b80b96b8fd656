/*
 * Lists restaurant brands in a RecyclerView, one row per BrandListRestuarant, each showing its
 * name and a logo loaded by Glide.
 */
package com.welnonor.adapter;

import android.content.Context;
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
import com.welnonor.model.pojo.BrandListRestuarant;

import java.util.List;

/**
 * Reads the list by reference on every bind and count, so the owner must notify this adapter after
 * changing it.
 */
public class BrandListAdapterRestuarant extends RecyclerView.Adapter<BrandListAdapterRestuarant.ViewHolder> {
    List<BrandListRestuarant> brandListRestuarant;
    Context mContext;

    public BrandListAdapterRestuarant(List<BrandListRestuarant> brandListRestuarant, Context mContext) {
        this.brandListRestuarant = brandListRestuarant;
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public BrandListAdapterRestuarant.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.top_brands_restuarant, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BrandListAdapterRestuarant.ViewHolder holder, int position) {
        // Position indexes straight into the list, so the list must still hold at least as many
        // entries as the count this adapter last reported.
        BrandListRestuarant brandListRestuarant1 = brandListRestuarant.get(position);
        holder.brand_name.setText(brandListRestuarant1.getBrandName());
        // The logo address is the fixed brand base address followed by the brand's image name. The
        // placeholder shows until the load finishes, including on a recycled row while its new
        // logo arrives.
        Glide.with(mContext).load("https://app.example/registrations-new/utility/brand/"+brandListRestuarant1.getBrandImageName())
                .apply(new RequestOptions().placeholder(R.drawable.image_placeholder1)).into(holder.brand_logo);
    }

    @Override
    public int getItemCount() {
        return brandListRestuarant.size();
    }

    /**
     * Looks up the row's views once per inflated layout, so each bind only sets values.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView brand_logo;
        TextView brand_name,delivery_time;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            brand_logo = itemView.findViewById(R.id.brand_logo);
            brand_name = itemView.findViewById(R.id.brand_name);
            delivery_time = itemView.findViewById(R.id.delivery_time);
        }
    }
}
