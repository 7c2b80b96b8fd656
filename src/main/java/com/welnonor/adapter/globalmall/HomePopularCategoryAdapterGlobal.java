/*
 * Fills tiles for popular categories from MasterPagedataGlobalMallList entries, one row per entry,
 * each inflated from grocery_shop_by_category. Binding puts the entry's category name in the text
 * view. Glide then loads the tile image from a fixed base path joined with the entry's image name
 * and shows a placeholder until the image arrives.
 */
package com.welnonor.adapter.globalmall;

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
import com.welnonor.model.globalmallmodel.MasterPagedataGlobalMallList;
import com.welnonor.model.grocerypojo.CartListModel;

import java.util.ArrayList;
import java.util.List;

public class HomePopularCategoryAdapterGlobal extends RecyclerView.Adapter<HomePopularCategoryAdapterGlobal.ViewHolder> {
        List<MasterPagedataGlobalMallList> categoryList;
        Context mContext;
        /**
         * The constructor replaces this empty list with the caller's cart list reference.
         */
        List<CartListModel> cartListModelList = new ArrayList<CartListModel>();

public HomePopularCategoryAdapterGlobal(List<MasterPagedataGlobalMallList> categoryList, Context mContext, List<CartListModel> cartListModelList) {
        this.categoryList = categoryList;
        this.mContext = mContext;
        this.cartListModelList = cartListModelList;

        }

@NonNull
@Override
public HomePopularCategoryAdapterGlobal.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.grocery_shop_by_category, parent, false);
        return new HomePopularCategoryAdapterGlobal.ViewHolder(view);
        }

@Override
public void onBindViewHolder(@NonNull HomePopularCategoryAdapterGlobal.ViewHolder holder, int i) {
        MasterPagedataGlobalMallList item = categoryList.get(i);

        holder.category_name.setText(item.getCategoryName());

        // Adding the parsed Uri to a String uses the Uri's string form, so the request is the base
        // path followed by the image name; for example, "a.png" is appended after the final slash.
        // Loading into holder.imageView makes Glide cancel any earlier request for that recycled
        // view, so a tile never shows another row's image.
        Glide.with(mContext)
        .load(Uri.parse("https://mall-service.example/globalmallservice/groceryfiles/files/1/") + item.getImageName())
        .apply(new RequestOptions().placeholder(R.drawable.image_placeholder))
        .into(holder.imageView);


    }

    @Override
    public int getItemCount() {
        // Row count follows the caller's list, which is held by reference.
        return categoryList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        CardView card_id;
        TextView category_name;
        ImageView imageView;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            // Each inflated row finds its views once; binding then sets only the name and the
            // image.
            card_id = (CardView) itemView.findViewById(R.id.card_id);
            category_name = (TextView) itemView.findViewById(R.id.category_name);
            imageView = (ImageView) itemView.findViewById(R.id.imageView);

        }
    }
}
