/*
 * Shows product categories as expandable rows, each with a name and an optional image. Tapping
 * either the row or its toggle expands the row into a nested vertical list of the category's
 * subcategories, built by a new ProductSubCategoryListAdapter on each expansion. Collapsing only
 * hides that nested list. Each row's expanded state lives in its holder's toggle button.
 */
package com.welnonor.adapter.grocery;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.welnonor.R;
import com.welnonor.model.grocerypojo.ProductCategoryAllPojo;
import com.welnonor.model.grocerypojo.ProductCategorySubListPojo;

import java.util.ArrayList;
import java.util.List;

public class ProductCategoryAllListAdapter extends RecyclerView.Adapter<ProductCategoryAllListAdapter.MyViewHolder> {
    private List<ProductCategoryAllPojo> productList;
    Context context;
    String catName;
    public ArrayList<ProductCategorySubListPojo> productCategorySubListPojoArrayList;
    /**
     * Holds only the sub-adapter created by the latest expansion in any row.
     */
    private ProductSubCategoryListAdapter productSubCategoryListAdapter;

    public ProductCategoryAllListAdapter(List<ProductCategoryAllPojo> productList, Context context) {
        this.productList = productList;
        this.context = context;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txt_view_grocery_product_nname,txt_view_package_charge;
        private ToggleButton img_view_open_sub_list;
        ImageView imageView;
        private RelativeLayout rlt_main;
        private RecyclerView rcv_grocery_sub_list;

        public MyViewHolder(View view) {
            super(view);
            txt_view_grocery_product_nname = (TextView) view.findViewById(R.id.txt_view_grocery_product_nname);
            img_view_open_sub_list = (ToggleButton) view.findViewById(R.id.img_view_open_sub_list);
            imageView = (ImageView) view.findViewById(R.id.image);
            rlt_main = (RelativeLayout) view.findViewById(R.id.rlt_main);
            rcv_grocery_sub_list= (RecyclerView) view.findViewById(R.id.rcv_grocery_sub_list);

        }
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_category_grocery_row_list, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        // Binding has no try block, so a null category, image name or subcategory list here throws
        // out of onBindViewHolder.
        final ProductCategoryAllPojo productListPojo = productList.get(position);
        final String productCategory = productList.get(position).getProductCategory();
        final String imageName = productList.get(position).getImageName();
        productList.get(position).getProductCategoryId();
        productList.get(position).getPackagingCharge();


        holder.txt_view_grocery_product_nname.setText(productCategory);
        int i;

        // After the loop, catName holds the last subcategory name of this row. For example,
        // subcategories A, B and C leave "C". An empty list leaves the value from an earlier bind.
        for (i = 0; i < productListPojo.getProductSubCat().size(); i++) {

            catName = productListPojo.getProductSubCat().get(i).getProductsubCategory();
        }

        System.out.println("==== image in adapter : "+imageName);
        // A literal text "null", in any case, hides the image. An actual null reference would
        // throw here instead.
        if(imageName.equalsIgnoreCase("null")){
            holder.imageView.setVisibility(View.GONE);
        }else {
            // Set to visible explicitly because this holder may earlier have been bound with a
            // hidden image.
            holder.imageView.setVisibility(View.VISIBLE);
            // The image URL is the base path followed by the image name. The placeholder is shown
            // while the image loads.
            Glide.with(context)
                    .load(Uri.parse("https://media.example/groceryservice-new/groceryfiles/files/1/") + imageName)
                    .apply(new RequestOptions().placeholder(R.drawable.image_placeholder1)).into(holder.imageView);
        }

        // Calling setChecked does not fire the toggle's click listener. The row tap therefore
        // flips the toggle itself and then repeats the same expand or collapse logic.
        holder.rlt_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (holder.img_view_open_sub_list.isChecked()) {
                    holder.img_view_open_sub_list.setChecked(false);
                } else {
                    holder.img_view_open_sub_list.setChecked(true);
                }
                // Reads the state just set above. For example, an unchecked toggle becomes
                // checked, and the list is then built and shown.
                if (holder.img_view_open_sub_list.isChecked()) {
                    System.out.println("==== toggel button is on in adapter : ");

                    // Each expansion attaches a new manager and a new sub-adapter built from the
                    // current subcategory list.
                    final LinearLayoutManager manager = new LinearLayoutManager(context);
                    holder.rcv_grocery_sub_list.setLayoutManager(manager);
                    productSubCategoryListAdapter = new ProductSubCategoryListAdapter(productListPojo.getProductSubCat(), context);
                    holder.rcv_grocery_sub_list.setAdapter(productSubCategoryListAdapter);
                    holder.rcv_grocery_sub_list.setVisibility(View.VISIBLE);

                } else {
                    System.out.println("==== toggel button is off in adapter : ");
                    // Collapsing hides the list but leaves its adapter attached until the next
                    // expansion replaces it.
                    holder.rcv_grocery_sub_list.setVisibility(View.GONE);
                }
            }
        });



        // A ToggleButton flips its checked state before onClick is delivered, so isChecked already
        // reflects the state after the tap.
        holder.img_view_open_sub_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (holder.img_view_open_sub_list.isChecked()) {
                    System.out.println("==== toggel button is on in adapter : ");

                    final LinearLayoutManager manager = new LinearLayoutManager(context);
                    holder.rcv_grocery_sub_list.setLayoutManager(manager);
                    productSubCategoryListAdapter = new ProductSubCategoryListAdapter(productListPojo.getProductSubCat(), context);
                    holder.rcv_grocery_sub_list.setAdapter(productSubCategoryListAdapter);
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
        // A null category list gives zero rows.
        return productList == null ? 0 : productList.size();
    }


    @Override
    public long getItemId(int position) {
        // The id is simply the position, for example row 3 has id 3, so ids follow positions
        // rather than category data.
        return position;
    }

    // Every row gets its own view type, so holders are never shared between rows
    @Override
    public int getItemViewType(int position) {
        // Row 0 gets type 0 and row 7 gets type 7. onCreateViewHolder ignores the type, so every
        // type inflates the same layout.
        return position;
    }


}
