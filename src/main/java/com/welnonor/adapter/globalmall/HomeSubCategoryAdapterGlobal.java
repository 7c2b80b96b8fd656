/*
 * Shows sub-category tiles in global_shop_by_category with a name and an image, and routes a tap
 * to the grocery main screen. Each bind reads the entry at that position and loads the image from
 * a fixed sub-category base path plus its image name. It also sets a card listener that calls
 * addSubHome with the sub-category name, its id as text and the fixed type Sub_Category.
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
import com.welnonor.activity.grocery.MainActivityGrocery;
import com.welnonor.model.globalmallmodel.MasterPagedataGlobalMallList;
import com.welnonor.model.grocerypojo.CartListModel;

import java.util.ArrayList;
import java.util.List;

public class HomeSubCategoryAdapterGlobal extends RecyclerView.Adapter<HomeSubCategoryAdapterGlobal.ViewHolder> {

    Context mContext;
    List<MasterPagedataGlobalMallList> categoryList;
    List<CartListModel> cartListModelList=new ArrayList<>();

    public HomeSubCategoryAdapterGlobal(List<MasterPagedataGlobalMallList> categoryList, Context mContext, List<CartListModel> cartListModelList) {
        this.categoryList=categoryList;
        this.mContext=mContext;
        this.cartListModelList=cartListModelList;

    }

    @Override
    public HomeSubCategoryAdapterGlobal.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.global_shop_by_category, viewGroup, false);
        return new HomeSubCategoryAdapterGlobal.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(HomeSubCategoryAdapterGlobal.ViewHolder holder, int position) {
        MasterPagedataGlobalMallList subCategory = categoryList.get(position);
        holder.category_name.setText(subCategory.getProductsubCategory());
        // The base Uri becomes a string through the + concatenation, so a null image name yields a
        // path ending in the text null.
        Glide.with(mContext)
                .load(Uri.parse("https://mall.example/globalmallservice/gmfiles/files/2/")+subCategory.getSubimageName())
                .apply(new RequestOptions().placeholder(R.drawable.image_placeholder1))
                .into(holder.imageView);

        // The listener captures this subCategory directly, so a tap always uses the entry bound to
        // the row, not a fresh list lookup.
        holder.card_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // When no MainActivityGrocery instance exists, the tap does nothing.
                if(MainActivityGrocery.instance()!=null){
                    // The id is passed as text through String.valueOf.
                    MainActivityGrocery.instance().addSubHome(subCategory.getProductsubCategory(),
                            String.valueOf(subCategory.getProductSubCategoryId()),
                            "Sub_Category");

                }

            }
        });

    }

    @Override
    public int getItemCount() {
        return categoryList.size();
    }

    public  class ViewHolder extends RecyclerView.ViewHolder{

        TextView category_name;
        CardView card_id;
        ImageView imageView;



        /**
         * All three views must exist in the layout; a missing one would be null and fail on first
         * bind.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            card_id=(CardView) itemView.findViewById(R.id.card_id);
            category_name=(TextView)itemView.findViewById(R.id.category_name);
            imageView=(ImageView)itemView.findViewById(R.id.imageView);
        }


    }
}
