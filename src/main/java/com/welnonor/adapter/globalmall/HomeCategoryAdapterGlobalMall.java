/*
 * Renders category tiles from the grocery_shop_by_category layout: each row shows a
 * MasterPagedataGlobalMallList entry's category name and loads its image from the grocery category
 * folder through Glide, with image_placeholder shown while it loads. A cart list from the
 * constructor is kept beside the categories, but the row count and every bound value come from the
 * category list alone.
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

public class HomeCategoryAdapterGlobalMall extends RecyclerView.Adapter<HomeCategoryAdapterGlobalMall.ViewHolder> {

    List<MasterPagedataGlobalMallList> categoryList;
    /**
     * The empty starting list is replaced by whatever list the constructor receives.
     */
    List<CartListModel> cartListModelList = new ArrayList<>();
    Context mContext;

    public HomeCategoryAdapterGlobalMall(List<MasterPagedataGlobalMallList> categoryList, Context mContext, List<CartListModel> cartListModelList) {
        this.categoryList = categoryList;
        this.mContext = mContext;
        this.cartListModelList = cartListModelList;
    }



    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
       // Inflated into the parent without attaching, as RecyclerView attaches rows itself.
       View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.grocery_shop_by_category, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        final MasterPagedataGlobalMallList galleryData = categoryList.get(position);
        // Category names come straight from the entry; a null name leaves the text view empty.
        holder.category_name.setText(galleryData.getCategoryName());
        // The path is the parsed Uri's text with the category image name appended, so Glide loads
        // from a String; the request is tied to mContext.
        Glide.with(mContext).load(Uri.parse("https://media-host.example/groceryservice-new/groceryfiles/files/1/") + galleryData.getImageName())
                .apply(new RequestOptions().placeholder(R.drawable.image_placeholder)).into(holder.imageView);


    }

    @Override
    public int getItemCount() {
        // Row count follows the category list, so an empty list shows no tiles.
        return categoryList.size();
    }

     /**
      * Caches the card, name and image views once per inflated row so binding does not repeat the
      * lookups.
      */
     public class ViewHolder extends RecyclerView.ViewHolder {
        TextView category_name;
        ImageView imageView;
        CardView card_id;
        public ViewHolder(View itemView) {
            super(itemView);
            card_id = (CardView) itemView.findViewById(R.id.card_id);
            category_name = (TextView) itemView.findViewById(R.id.category_name);
            imageView = (ImageView) itemView.findViewById(R.id.imageView);
        }
    }


}
