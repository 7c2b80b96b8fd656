/*
 * Lists shop categories by name. Tapping a row opens ContainerFragmentActivity with the category's
 * value under "businessId" and Constants.ShopsNearYou under "name". updateCatList swaps in a new
 * list and rebinds every row. Each holder sets the header font from CommonMethods on its two text
 * views when it is created.
 */
package com.welnonor.adapter.shop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welnonor.R;
import com.welnonor.activity.ContainerActivityForFragment.ContainerFragmentActivity;
import com.welnonor.model.shop.CategoryModel;
import com.welnonor.util.CommonMethods;
import com.welnonor.util.Constants;

import java.util.List;

public class SearchCategoryByAllAdapter extends RecyclerView.Adapter<SearchCategoryByAllAdapter.MyViewHolder> {

    /**
     * Held by reference, so changes the caller makes to this list appear at the next bind.
     */
    List<CategoryModel> businessCatModelList;
    Context context;

    public SearchCategoryByAllAdapter(List<CategoryModel> businessCatModelList,Context context) {
        this.businessCatModelList = businessCatModelList;
        this.context=context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.shop_search_category_all, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        CategoryModel thisMessage = businessCatModelList.get(position);
        // The value sent as businessId is whatever getImg returns. It is captured here so that the
        // click uses the value of the row as it was bound.
        final int businessid=thisMessage.getImg();
        holder.shopSearchName.setText(thisMessage.getCategory_name());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                Bundle bundle=new Bundle();
                bundle.putInt("businessId",businessid);
                bundle.putString("name", Constants.ShopsNearYou);
                // The adapter's context starts the activity without FLAG_ACTIVITY_NEW_TASK, so an
                // Activity context is expected here.
                Intent nearbyplace=new Intent(context, ContainerFragmentActivity.class);
                nearbyplace.putExtras(bundle);
                context.startActivity(nearbyplace);

            }
        });

    }

    @Override
    public int getItemCount() {
        return businessCatModelList.size();
    }

    public void updateCatList(List<CategoryModel> newlist) {
        // Replaces the reference without copying the list. notifyDataSetChanged then rebinds all
        // rows against the new list.
        businessCatModelList = newlist;
        notifyDataSetChanged();
    }

    /**
     * An inner (non-static) class, so it can read the adapter's context for the font. Holders can
     * only be made through an adapter instance.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView namePlaces, placeName, places_city, places_city_zone;
        public TextView shopSearchName, shopSearchPlace;

        public MyViewHolder(View view) {
            super(view);

            shopSearchName = view.findViewById(R.id.shop_search_name);
            shopSearchPlace = view.findViewById(R.id.shop_searchplace);
            shopSearchName.setTypeface(CommonMethods.headerFont(context));
            shopSearchPlace.setTypeface(CommonMethods.headerFont(context));
            shopSearchName.setTypeface(CommonMethods.headerFont(context));
            shopSearchPlace.setTypeface(CommonMethods.headerFont(context));




        }
    }


}
