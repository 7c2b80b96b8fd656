/*
 * Shows sub-sub-categories as named image tiles. A tap on a tile's card asks the running main
 * grocery activity to open that sub-sub-category through addSubHome, and no new activity is
 * started here. Images come from a fixed base address plus the item's sub-sub image name.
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

public class HomeSubSubCategoryAdapterGrocery extends RecyclerView.Adapter<HomeSubSubCategoryAdapterGrocery.ViewHolder> {


    Context mContext;
    List<MasterPagedataList> categoryList;
    List<CartListModel> cartListModelList =new ArrayList<>();

    public HomeSubSubCategoryAdapterGrocery(List<MasterPagedataList> categoryList, Context mContext, List<CartListModel> cartListModelList) {
        this.categoryList = categoryList;
        this.mContext = mContext;
        this.cartListModelList=cartListModelList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, final int viewType) {
        // Rows use the grocery_shop_by_subcategory layout. The name view stays visible here, while
        // HomeSubCategoryAdapterGrocery hides its own.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.grocery_shop_by_subcategory, parent, false);
        return new HomeSubSubCategoryAdapterGrocery.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        final MasterPagedataList item = categoryList.get(position);
        holder.category_name.setText(item.getProductsubsubCategory());

        // Uses the same URL pattern as the sub-category adapter, with a different base folder and
        // getSubsubimageName().
        Glide.with(mContext).load(Uri.parse("https://grocery.example/groceryservice-new/groceryfiles/files/3/")+item.getSubsubimageName())
                .apply(new RequestOptions()
                        .placeholder(R.drawable.image_placeholder1))
                .into(holder.imageView);


        // Only the CardView takes taps. If MainActivityGrocery.instance() returns null the tap
        // does nothing. Otherwise it passes the name, the id turned into a String, and the tag
        // "Sub_Sub_Category".
        holder.card_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MainActivityGrocery.instance() !=null){
                    MainActivityGrocery.instance().addSubHome(item.getProductsubsubCategory(), String.valueOf(item.getProductSubSubCategoryId()), "Sub_Sub_Category");
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return categoryList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView category_name;
        ImageView imageView;
        CardView card_id;

        public ViewHolder(View itemView) {
            super(itemView);
            card_id = itemView.findViewById(R.id.card_id);
            category_name = itemView.findViewById(R.id.category_name);
            imageView = itemView.findViewById(R.id.imageView);
        }
    }


}
