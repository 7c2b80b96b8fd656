/*
 * Shows grocery subcategories as tappable rows, each with a name and an image loaded by Glide. The
 * caller's list is read by position in onBindViewHolder. Tapping a row opens
 * CategorySubListingDetailsListing with that row's category id, subcategory id and subcategory
 * name, plus a fixed "Sub_Category" value under the key "Name". getItemCount treats a null list as
 * empty, so no row is bound in that case.
 */
package com.welnonor.adapter.grocery;

import android.content.Context;
import android.content.Intent;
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
import com.welnonor.activity.grocery.CategorySubListingDetailsListing;
import com.welnonor.model.grocerypojo.ProductCategoryAllPojo;
import com.welnonor.model.grocerypojo.ProductCategorySubListPojo;

import java.util.List;

public class ProductSubCategoryListAdapter extends RecyclerView.Adapter<ProductSubCategoryListAdapter.MyViewHolder> {


    Context context;
    String catName;
    private List<ProductCategoryAllPojo> productList;

    public List<ProductCategorySubListPojo> productCategorySubListPojoArrayList ;

    /**
     * Holds the views of one row; only the name text and the subcategory image are looked up from
     * the row layout here.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txt_view_grocery_sub_product_name,txt_view_package_charge;
        ImageView suc_cat_image;

        public MyViewHolder(View view) {
            super(view);
            txt_view_grocery_sub_product_name= view.findViewById(R.id.txt_view_grocery_sub_product_name);
            suc_cat_image= view.findViewById(R.id.suc_cat_image);

        }
    }

/**
 * Keeps the caller's list by reference, so the caller must notify the adapter after changing it;
 * the context is used both for Glide loads and for starting the detail activity.
 */
public ProductSubCategoryListAdapter(List<ProductCategorySubListPojo> productCategorySubListPojoArrayList, Context context ) {
        this.productCategorySubListPojoArrayList = productCategorySubListPojoArrayList;
        this.context=context;

        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
           View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.fragment_sub_category_grocery_row_list, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {

            // The row's model is captured as a final local so the click listener below reports the
            // item that was bound, not whatever sits at this position later.
            final ProductCategorySubListPojo product = productCategorySubListPojoArrayList.get(position);
            String productsubCategory= productCategorySubListPojoArrayList.get(position).getProductsubCategory();String productCategoryId= productCategorySubListPojoArrayList.get(position).getProductCategoryId();

       // The image address is the fixed base path with the subimage name appended, and the string
       // concatenation turns the parsed Uri back into text. The placeholder drawable shows while
       // the image loads.
       Glide.with(context).load(Uri.parse("https://cdn.example/groceryservice-new/groceryfiles/files/2/") + product.getSubimageName()).apply(new RequestOptions().placeholder(R.drawable.image_placeholder1)).into(holder.suc_cat_image);

         holder.txt_view_grocery_sub_product_name.setText(productsubCategory);

            // Each bind replaces the previous listener, so a recycled holder always opens the
            // details for its current item.
            holder.itemView.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View view) {
                    Intent intent=new Intent(context, CategorySubListingDetailsListing.class);
                    intent.putExtra("productCatId", product.getProductCategoryId());
                    intent.putExtra("productSubCatId",product.getProductSubCategoryId());
                    intent.putExtra("productSubCatName", product.getProductsubCategory());
                    intent.putExtra("Name","Sub_Category");
                    context.startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows, so the adapter can be attached before data arrives.
            return productCategorySubListPojoArrayList == null ? 0 : productCategorySubListPojoArrayList.size();

        }
    }
