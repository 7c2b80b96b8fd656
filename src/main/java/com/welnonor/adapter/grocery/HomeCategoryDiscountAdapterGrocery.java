/*
 * Shows categories or subcategories as named image cards, and a tap opens a product page of type
 * "Category_Discount". Unlike the plain category adapter, the label stays visible and is filled
 * from getCategoryOrSubCategoryName(). Rows are inflated from grocery_shop_by_subcategory. A tap
 * hands that name and getCategoryOrSubCategoryId() to MainActivityGrocery's addSubHome.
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

public class HomeCategoryDiscountAdapterGrocery extends RecyclerView.Adapter<HomeCategoryDiscountAdapterGrocery.ViewHolder> {
    List<MasterPagedataList> categoryList;
    List<CartListModel> cartListModelList = new ArrayList<CartListModel>();
    Context mContext;

    /**
     * Stores the caller's list by reference; the row count follows its size.
     */
    public HomeCategoryDiscountAdapterGrocery(List<MasterPagedataList> categoryList, Context mContext, List<CartListModel> cartListModelList) {
        this.categoryList = categoryList;
        this.mContext = mContext;
        this.cartListModelList = cartListModelList;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView category_name;
        CardView card_id;
        ImageView imageView;

        public ViewHolder(View itemView) {
            super(itemView);
            category_name = itemView.findViewById(R.id.category_name);
            card_id = itemView.findViewById(R.id.card_id);
            // The label is left visible here, so the name set in onBindViewHolder is shown with
            // the image.
            imageView = itemView.findViewById(R.id.imageView);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.grocery_shop_by_subcategory, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        MasterPagedataList model = categoryList.get(position);
        holder.category_name.setText(model.getCategoryOrSubCategoryName());
        // Images come from the same files/1/ folder as the plain category cards, keyed by
        // getImageName() rather than the entry's id; the placeholder shows until loading finishes.
        Glide.with(mContext)
                .load(Uri.parse("https://shop.example/groceryservice-new/groceryfiles/files/1/")
                        + model.getImageName())
                .apply(new RequestOptions().placeholder(R.drawable.image_placeholder1))
                .into(holder.imageView);

        // A new listener replaces the old one on every bind, so a recycled card opens the entry it
        // currently shows; with no MainActivityGrocery instance the tap does nothing.
        holder.card_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (MainActivityGrocery.instance() != null) {
                    MainActivityGrocery.instance().addSubHome(model.getCategoryOrSubCategoryName(), model.getCategoryOrSubCategoryId(),"Category_Discount");
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return categoryList.size();
    }
}
