/*
 * Shows each business category as a row with its name, an optional icon and a toggle that expands
 * a nested list of its sub-categories. Binding resets the toggle and hides the nested list. When
 * the toggle turns on, its click handler builds a vertical LinearLayoutManager and a
 * ProductSubCategoryGlobalMallListAdapter over that category's getProductSubCat() list; when it
 * turns off, the handler hides the list. The icon is loaded with Glide from a fixed base path
 * joined with the icon file name.
 */
package com.welnonor.adapter.globalmall;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.welnonor.R;
import com.welnonor.model.globalmallmodel.ProductCategoryGlobalAllModel;
import com.welnonor.model.globalmallpojo.ProductCategoryGlobalAllPojo;
import com.welnonor.model.globalmallpojo.ProductCategorySubListGlobalPojo;

import java.util.ArrayList;
import java.util.List;

public class ProductCategoryAllListGlobalMallAdapter extends RecyclerView.Adapter<ProductCategoryAllListGlobalMallAdapter.MyViewHolder> {
    Context context;
    String catName;
    public ArrayList<ProductCategorySubListGlobalPojo> productCategorySubListPojoArrayList;
    /**
     * Shared by all rows: each expansion replaces it, so it holds the nested adapter of the most
     * recently expanded row.
     */
    private ProductSubCategoryGlobalMallListAdapter productSubCategoryListAdapter;
    private List<ProductCategoryGlobalAllPojo> productListt;
    private List<ProductCategoryGlobalAllModel.Datum> productList;

    public ProductCategoryAllListGlobalMallAdapter(List<ProductCategoryGlobalAllModel.Datum> productList, Context context) {
        this.productList = productList;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_category_global_row_list, parent, false);


        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        ProductCategoryGlobalAllModel.Datum pojo = productList.get(position);
        final String productCategory = productList.get(position).getGmbusinessCategory();
        final String gmbusinessCategoryIco = productList.get(position).getGmbusinessCategoryIco();
        productList.get(position).getGmusinessCategoryUniqueId();

        holder.txt_view_grocery_product_nname.setText(productCategory);
        // Recycled holders keep the toggle and nested list of the row they showed before, so every
        // bind starts collapsed; a row that was expanded before scrolling away comes back
        // collapsed.
        holder.img_view_open_sub_list.setChecked(false);
        holder.rcv_grocery_sub_list.setVisibility(View.GONE);
        System.out.println("==== image in adapter : "+gmbusinessCategoryIco);

        // The icon value must be non-null; only the literal text "null", in any case, hides the
        // image, and any other value is appended to the base path and loaded.
        if(gmbusinessCategoryIco.equalsIgnoreCase("null")){
            holder.imageView.setVisibility(View.GONE);
        }else {
            holder.imageView.setVisibility(View.VISIBLE);
            Glide.with(context)
                    .load("https://files.example/globalmallservice/groceryfiles/files/1/"+gmbusinessCategoryIco)
                    .into(holder.imageView);
        }
        holder.img_view_open_sub_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isChecked() already reflects the tap when onClick runs, so checked means the
                // user has just expanded the row.
                if (holder.img_view_open_sub_list.isChecked()) {
                   System.out.println("==== toggel button is on in adapter : ");


                    LinearLayoutManager layoutManager
                            = new LinearLayoutManager(context);


                    holder.rcv_grocery_sub_list
                            .setLayoutManager(layoutManager);

                    // A new nested adapter and layout manager are created on each expansion, so
                    // the sub-list always reflects the current getProductSubCat() of the item at
                    // the bound position.
                    productSubCategoryListAdapter
                            = new ProductSubCategoryGlobalMallListAdapter(productList.get(position).getProductSubCat(), context);

                    holder.rcv_grocery_sub_list
                            .setAdapter(productSubCategoryListAdapter);

                    holder.rcv_grocery_sub_list.setVisibility(View.VISIBLE);
                } else {
                    System.out.println("==== toggel button is off in adapter : ");

                    holder.rcv_grocery_sub_list.setVisibility(View.GONE);
                }
            }
        });


    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of throwing.
        return (productList == null) ? 0 : productList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        //declare item layout widgets here
        TextView txt_view_grocery_product_nname,txt_view_package_charge;

        private RecyclerView rcv_grocery_sub_list;
        private ToggleButton img_view_open_sub_list;
        ImageView imageView;

        public MyViewHolder(View v) {
            super(v);
            //find item layout widgets here

            txt_view_grocery_product_nname=v.findViewById(R.id.txt_view_grocery_product_nname);
            img_view_open_sub_list=v.findViewById(R.id.img_view_open_sub_list);
            imageView = v.findViewById(R.id.image);

            rcv_grocery_sub_list = v.findViewById(R.id.rcv_grocery_sub_list);

        }
    }
}
