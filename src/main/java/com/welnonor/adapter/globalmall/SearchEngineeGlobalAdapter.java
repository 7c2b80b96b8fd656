/*
 * Shows search results as rows of search_enginee_global, one row per SearchEngineeGlobalPojo, with
 * each row's text taken from getSreachResult(). The constructor also keeps an
 * OnSearchFoodAddListener and a checkFromWhere string supplied by the caller.
 */
package com.welnonor.adapter.globalmall;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welnonor.R;
import com.welnonor.model.globalmallpojo.SearchEngineeGlobalPojo;

import java.util.List;

public class SearchEngineeGlobalAdapter extends RecyclerView.Adapter<SearchEngineeGlobalAdapter.MyViewHolder> {
    Context context;
    /**
     * The empty default is always replaced by the constructor argument.
     */
    private String checkFromWhere = "";
    private List<SearchEngineeGlobalPojo> productList;
    private OnSearchFoodAddListener monSearchFoodAddListener;

    public SearchEngineeGlobalAdapter(List<SearchEngineeGlobalPojo> productList, Context context, OnSearchFoodAddListener monSearchFoodAddListener, String checkFromWhere) {
        this.productList = productList;
        this.context = context;
        this.monSearchFoodAddListener = monSearchFoodAddListener;
        this.checkFromWhere = checkFromWhere;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_enginee_global, parent, false);


        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        SearchEngineeGlobalPojo pojo = productList.get(position);
        final String cat_or_prod_or_subcat = productList.get(position).getSreachResult();

        // Text is set on every bind, so a recycled row never shows an earlier result.
        holder.foodcatName.setText(cat_or_prod_or_subcat);

        //attach a click listener to the row layout


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    @Override
    public int getItemCount() {
        // A null result list gives zero rows instead of throwing.
        return (productList == null) ? 0 : productList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        //declare item layout widgets here
        TextView foodcatName, foodpackageCharge;

        /**
         * Finds the result text view once per inflated row, under the id auto_food_category_name.
         */
        public MyViewHolder(View v) {
            super(v);
            //find item layout widgets here
            foodcatName = v.findViewById(R.id.auto_food_category_name);

        }
    }

    /**
     * Implemented by the caller and passed to the constructor; both methods take a result text and
     * the adapter position of its row.
     */
    public interface OnSearchFoodAddListener {
        void onSearchFoodAddData(String cat_or_prod_or_subcat, int position);
        void onEnterNameFoodAddData(String cat_or_prod_or_subcat, int position);

    }
}
