/*
 * Adapts a list of MasterPagedataGlobalMallList items into RecyclerView rows inflated from the
 * grocery_shop_by_category layout, one row per list element, with a ViewHolder that caches the
 * card, name text and image views of each row.
 */
package com.welnonor.adapter.globalmall;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.welnonor.R;
import com.welnonor.model.globalmallmodel.MasterPagedataGlobalMallList;
import com.welnonor.model.grocerypojo.CartListModel;

import java.util.ArrayList;
import java.util.List;

public class HomeSubSubCategoryAdapterGlobal extends RecyclerView.Adapter<HomeSubSubCategoryAdapterGlobal.ViewHolder> {

    Context mContext;
    List<MasterPagedataGlobalMallList> categoryList;
    /**
     * The empty-list initializer is always replaced by the constructor argument, so this field
     * holds whatever list the caller passes, null included.
     */
    List<CartListModel> cartListModelList=new ArrayList<>();

    public HomeSubSubCategoryAdapterGlobal(List<MasterPagedataGlobalMallList> categoryList,Context context,List<CartListModel> cartListModelList) {
        this.categoryList=categoryList;
        this.mContext=context;
        this.cartListModelList=cartListModelList;
    }
    @Override
    public HomeSubSubCategoryAdapterGlobal.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view= LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.grocery_shop_by_category, viewGroup, false);
        return new HomeSubSubCategoryAdapterGlobal.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(HomeSubSubCategoryAdapterGlobal.ViewHolder holder, final int position) {
        MasterPagedataGlobalMallList category=categoryList.get(position);
    }

    @Override
    public int getItemCount() {
        // categoryList must be non-null here, since size() is called on it directly; an empty list
        // gives zero rows.
        return categoryList.size();
    }

    /**
     * Looks up the three widgets once per inflated row so binding does not repeat findViewById;
     * each is null if the layout lacks that id.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView category_name;
        CardView card_id;
        ImageView imageView;

        public ViewHolder(View view) {
            super(view);
            card_id=(CardView)view.findViewById(R.id.card_id);
            category_name = view.findViewById(R.id.category_name);
            imageView = view.findViewById(R.id.imageView);
        }
    }
}
