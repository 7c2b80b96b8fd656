/*
 * Shows a list of categories, each as a name and an image loaded with Glide from a fixed base URL
 * followed by the item's image name. Rows come straight from the list given to the constructor, in
 * its order, and nothing in this adapter reacts to taps.
 */
package com.welnonor.adapter.grocery;

import android.content.Context;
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
import com.welnonor.model.grocerymodel.MasterPagedataList;
import com.welnonor.model.grocerypojo.CartListModel;

import java.util.ArrayList;
import java.util.List;

public class SubHomePopularCategoryAdapterGrocery extends RecyclerView.Adapter<SubHomePopularCategoryAdapterGrocery.ViewHolder> {

    List<MasterPagedataList> categoryList;
    Context mContext;
    /**
     * The empty list created here is replaced by the constructor argument.
     */
    List<CartListModel> cartListModelList = new ArrayList<>();

    public SubHomePopularCategoryAdapterGrocery(List<MasterPagedataList> categoryList, Context mContext, List<CartListModel> cartListModelList) {
        this.categoryList = categoryList;
        this.mContext = mContext;
        this.cartListModelList = cartListModelList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each item uses the grocery_shop_by_category layout. attachToRoot is false because
        // RecyclerView adds the view to the parent itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.grocery_shop_by_category, parent, false);
        ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        final MasterPagedataList categorydt = categoryList.get(position);

        holder.category_name.setText(categorydt.getCategoryName());

        // The parsed Uri is joined to the image name by string concatenation, so Glide receives a
        // String URL made of the base path with the image name appended. The placeholder shows
        // until that image loads.
        Glide.with(mContext)
                .load(Uri.parse("https://images.example/groceryservice-new/groceryfiles/files/1/")+categorydt.getImageName())
                .apply(new RequestOptions().placeholder(R.drawable.image_placeholder1))
                .into(holder.imageView);
    }

    @Override
    public int getItemCount() {
        // One item per category entry, so an empty list shows nothing.
        return categoryList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;
        TextView category_name;


        /**
         * Finds the name text and the image view once per holder, so each bind only sets their
         * contents.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            category_name = (TextView) itemView.findViewById(R.id.category_name);
            imageView = (ImageView) itemView.findViewById(R.id.imageView);
        }
    }
}
