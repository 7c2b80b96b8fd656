/*
 * Shows search suggestions as a list of text rows and opens SearchProductList for the one tapped.
 * Each row displays the entry's getSreachResult text. A tap passes that entry's search type under
 * "NAME", its search id under "ID", its counter under "COUNTER", and a "KEYWORD" extra, so the
 * product list knows what kind of match was chosen.
 */
package com.welnonor.adapter.grocery;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welnonor.R;
import com.welnonor.activity.grocery.SearchProductList;
import com.welnonor.model.grocerypojo.SearchEngineePojo;

import java.util.List;

public class SearchEngineeAdapter extends RecyclerView.Adapter<SearchEngineeAdapter.MyViewHolder> {

    Context context;
    private List<SearchEngineePojo> productList;
    private OnSearchFoodAddListener monSearchFoodAddListener;
    private String checkFromWhere = "";

    /**
     * Holds one suggestion row; only the category-name text view is looked up from the layout.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView foodcatName, foodpackageCharge;

        public MyViewHolder(View view) {
            super(view);
            foodcatName = view.findViewById(R.id.auto_food_category_name);

        }
    }

    public SearchEngineeAdapter(List<SearchEngineePojo> productList, Context context, OnSearchFoodAddListener monSearchFoodAddListener, String checkFromWhere) {
        this.productList = productList;
        this.context = context;
        this.monSearchFoodAddListener = monSearchFoodAddListener;
        this.checkFromWhere = checkFromWhere;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.search_enginee_grocery, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final SearchEngineePojo product = productList.get(position);

        // The shown text comes from getSreachResult, while the "NAME" extra sent on tap comes from
        // getSearchType, a different field.
        String searchType = productList.get(position).getSreachResult();

        holder.foodcatName.setText(searchType);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, SearchProductList.class);
                // The three extras are read by the bound position when the row is tapped, not from
                // the product captured above.
                intent.putExtra("NAME", productList.get(position).getSearchType());
                intent.putExtra("ID", productList.get(position).getSearchId());
                intent.putExtra("COUNTER", productList.get(position).getCounter());
                intent.putExtra("KEYWORD", "");
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be attached before any results
        // arrive.
        return productList == null ? 0 : productList.size();

    }


    /**
     * Callback pair for picking a suggestion, either by id or by entered name, each with the row
     * position.
     */
    public interface OnSearchFoodAddListener {
        void onSearchFoodAddData(String id, int position);

        void onEnterNameFoodAddData(String name, int position);
    }

}
