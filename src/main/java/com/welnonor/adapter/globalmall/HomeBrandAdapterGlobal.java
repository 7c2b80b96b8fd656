/*
 * Renders brand tiles: each row shows a MasterPagedataGlobalMallList entry's brand name and loads
 * its brand image from a fixed folder path through Glide. A cart list from the constructor is
 * stored beside the brand list, but the row count and every bound value come from the brand list
 * alone.
 */
package com.welnonor.adapter.globalmall;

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
import com.welnonor.model.globalmallmodel.MasterPagedataGlobalMallList;
import com.welnonor.model.grocerypojo.CartListModel;

import java.util.ArrayList;
import java.util.List;

public class HomeBrandAdapterGlobal extends RecyclerView.Adapter<HomeBrandAdapterGlobal.ViewHolder> {
    List<MasterPagedataGlobalMallList> categoryList;
    /**
     * The empty starting list is replaced by whatever list the constructor receives.
     */
    List<CartListModel> cartListModelList = new ArrayList<>();
    Context mContext;

    public HomeBrandAdapterGlobal(List<MasterPagedataGlobalMallList> categoryList, Context mContext, List<CartListModel> cartListModelList) {
        this.categoryList = categoryList;
        this.mContext = mContext;
        this.cartListModelList = cartListModelList;
    }



    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
       // Inflated into the parent without attaching, as RecyclerView attaches rows itself.
       View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.global_brand_list_adapter, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        final MasterPagedataGlobalMallList galleryData = categoryList.get(position);
        // The brand name goes into the view with id category_name and the logo into imageView, the
        // ids the ViewHolder looks up.
        holder.brand_name.setText(galleryData.getBrandName());
        // The path is the parsed Uri's text with the brand image name appended; image_placeholder1
        // shows while the image loads, and Glide.with ties the request to mContext.
        Glide.with(mContext).load(Uri.parse("https://media-host.example/globalmallservice/gmfiles/files/6/") + galleryData.getBrandImageName())
                .apply(new RequestOptions().placeholder(R.drawable.image_placeholder1)).into(holder.brand_logo);


    }

    @Override
    public int getItemCount() {
        return categoryList.size();
    }

     /**
      * Caches the name and logo views per inflated row; card_id is declared but not looked up
      * here.
      */
     public class ViewHolder extends RecyclerView.ViewHolder {
        TextView brand_name;
        ImageView brand_logo;
        CardView card_id;
        public ViewHolder(View itemView) {
            super(itemView);
            brand_name = (TextView) itemView.findViewById(R.id.category_name);
            brand_logo = (ImageView) itemView.findViewById(R.id.imageView);
        }
    }


}
