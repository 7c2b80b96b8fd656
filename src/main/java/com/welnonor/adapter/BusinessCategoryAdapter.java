/*
 * Shows business categories as tappable tiles. Each row shows the category name and loads an icon
 * when the category has a non-empty id. A tap reports the model's getImg() value to the
 * BusinessCategoryAdapterInterface.
 */
package com.welnonor.adapter;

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
import com.welnonor.R;
import com.welnonor.model.shop.CategoryModel;
import com.welnonor.util.Constants;

import java.util.List;

public class BusinessCategoryAdapter extends RecyclerView.Adapter<BusinessCategoryAdapter.MyViewHolder> {
    Context context;

    List<CategoryModel> bankmodelList;

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView businessname;
        ImageView businessIcon;

        CardView card_view_click;

        public MyViewHolder(View view) {
            super(view);
            businessname = view.findViewById(R.id.and_txt);
            businessIcon = view.findViewById(R.id.and_img);
            card_view_click = view.findViewById(R.id.card_view_click);
        }
    }

    BusinessCategoryAdapterInterface businessCategoryAdapterInterface;

    public BusinessCategoryAdapter(List<CategoryModel> bankmodelList, Context context,
                                   BusinessCategoryAdapterInterface businessCategoryAdapterInterface) {
        this.bankmodelList = bankmodelList;
        this.context = context;
        this.businessCategoryAdapterInterface = businessCategoryAdapterInterface;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_layout_menucircle, parent, false);

        return new MyViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        CategoryModel categoryModel = bankmodelList.get(position);
        //bind the data with particular holder using model object
        String finalmenuname = categoryModel.getCategory_name();
        // The category id doubles as the icon file name. For example, id "12" loads
        // Constants.categoryfile followed by "12.png".
        String menuUrl = categoryModel.getCategory_id();
        // This int, not the category id, is what businessCatclick receives. It is read at bind
        // time and captured by the click listener.
        int businessid = categoryModel.getImg();
        holder.businessname.setText(finalmenuname);
        // An empty id skips the Glide request for this row. A null id would throw here, so every
        // model needs an id string.
        if (!menuUrl.equalsIgnoreCase("")) {
            Glide.with(context).load(Uri.parse(Constants.categoryfile) + menuUrl + ".png").into(holder.businessIcon);
        }
        holder.card_view_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println("===== onclick called");
                businessCategoryAdapterInterface.businessCatclick(businessid);
            }
        });


    }


    @Override
    public int getItemCount() {
        return bankmodelList.size();
    }


    /**
     * Implemented by the screen that handles a category tap; it receives only the int from
     * getImg().
     */
    public interface BusinessCategoryAdapterInterface {

        public void businessCatclick(int businessid);

    }
}
