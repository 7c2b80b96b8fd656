/*
 * Lists the sub-categories of one category, one row per ProductCategorySubListGlobalPojo, with
 * each row showing only its getProductsubCategory() text in fragment_sub_category_global_row_list.
 * ProductCategoryAllListGlobalMallAdapter builds it as the nested adapter of an expanded category
 * row and hands it that category's sub-category list.
 */
package com.welnonor.adapter.globalmall;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welnonor.R;
import com.welnonor.model.globalmallpojo.ProductCategoryGlobalAllPojo;
import com.welnonor.model.globalmallpojo.ProductCategorySubListGlobalPojo;

import java.util.List;

public class ProductSubCategoryGlobalMallListAdapter extends RecyclerView.Adapter<ProductSubCategoryGlobalMallListAdapter.MyViewHolder> {
    Context context;
    String catName;
    /**
     * Public, so other code can reach the list the rows are drawn from; it may be null, which
     * getItemCount treats as empty.
     */
    public List<ProductCategorySubListGlobalPojo> productCategorySubListPojoArrayList;

    private List<ProductCategoryGlobalAllPojo> productList;

    public ProductSubCategoryGlobalMallListAdapter(List<ProductCategorySubListGlobalPojo> productCategorySubListPojoArrayList, Context context) {
        this.productCategorySubListPojoArrayList = productCategorySubListPojoArrayList;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_sub_category_global_row_list, parent, false);


        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        ProductCategorySubListGlobalPojo pojo = productCategorySubListPojoArrayList.get(position);
        final String productsubCategory = productCategorySubListPojoArrayList.get(position).getProductsubCategory();
        productCategorySubListPojoArrayList.get(position).getProductCategoryId();



        // The text is set on every bind, so a recycled row never keeps the previous sub-category
        // name.
        holder.txt_view_grocery_sub_product_name.setText(productsubCategory);

        //attach a click listener to the row layout


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so the adapter can be created before the sub-categories are
        // known.
        return (productCategorySubListPojoArrayList == null) ? 0 : productCategorySubListPojoArrayList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        //declare item layout widgets here
        TextView txt_view_grocery_sub_product_name, txt_view_package_charge;


        /**
         * Finds the name view once per inflated row so each bind only sets its text.
         */
        public MyViewHolder(View v) {
            super(v);
            //find item layout widgets here
            txt_view_grocery_sub_product_name = v.findViewById(R.id.txt_view_grocery_sub_product_name);

        }
    }
}
