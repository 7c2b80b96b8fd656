/*
 * Shows a list of brands in the shared category tile layout, each tile giving the brand name and a
 * brand image loaded with Glide. Binding reads one MasterPagedataList entry per row, and the image
 * address is a fixed base path plus the entry's brand image name. Rows have no click handling.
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
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.welnonor.R;
import com.welnonor.model.grocerymodel.MasterPagedataList;
import com.welnonor.model.grocerypojo.CartListModel;

import java.util.ArrayList;
import java.util.List;

public class SubHomeBrandAdapterGrocery extends RecyclerView.Adapter<SubHomeBrandAdapterGrocery.ViewHolder> {
    /**
     * Brand entries, one per row; getItemCount returns its size.
     */
    List<MasterPagedataList> categoryList;
    Context mContext;
    /**
     * This empty list is replaced in the constructor by the caller's list.
     */
    List<CartListModel> cartListModelList = new ArrayList<>();
    public SubHomeBrandAdapterGrocery(List<MasterPagedataList> categoryList, Context mContext, List<CartListModel> cartListModelList) {
        this.categoryList = categoryList;
        this.mContext = mContext;
        this.cartListModelList = cartListModelList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Uses the same tile layout as the category adapter, which hides the name text; this
        // adapter leaves the name visible.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.grocery_shop_by_category, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        MasterPagedataList model = categoryList.get(position);
        // Reads the brand fields of the entry, not its category fields.
        holder.category_name.setText(model.getBrandName());

        // Base path for brand images; it differs from the category image path.
        Uri uri = Uri.parse( "https://grocery-media.example/groceryservice-new/groceryfiles/files/6/");
        // The Uri text is concatenated with the brand image name. The placeholder shows while
        // loading and when the load fails.
        Glide.with(mContext)
                .load(uri + model.getBrandImageName())
                .apply(new RequestOptions().placeholder(R.drawable.image_placeholder1))
                .into(holder.imageView);

    }

    @Override
    public int getItemCount() {
        return categoryList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;

        TextView category_name;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            category_name = (TextView)itemView.findViewById(R.id.category_name);
            imageView = (ImageView)itemView.findViewById(R.id.imageView);
        }

    }
}
