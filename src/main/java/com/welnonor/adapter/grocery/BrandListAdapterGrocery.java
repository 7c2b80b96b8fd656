/*
 * Shows brands in a RecyclerView, each row with the brand name and a logo loaded by Glide from a
 * fixed brand-image base address plus the brand's image name. Tapping a brand stores its unique id
 * and name through PrefsHelper, closes the hosting activity, and asks the running
 * MainActivityGrocery instance to open its sub-home for that brand. When no MainActivityGrocery
 * instance exists, a tap does nothing.
 */
package com.welnonor.adapter.grocery;

import android.app.Activity;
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
import com.welnonor.model.grocerypojo.BrandListModel;
import com.welnonor.model.grocerypojo.CartListModel;
import com.welnonor.util.Constants;
import com.welnonor.util.PrefsHelper;

import java.util.ArrayList;
import java.util.List;

public class BrandListAdapterGrocery extends RecyclerView.Adapter<BrandListAdapterGrocery.ViewHolder> {

    List<BrandListModel> brandList;
    Context mContext;

    PrefsHelper prefsHelper;
    List<CartListModel> cartListModelList = new ArrayList<>();

    public BrandListAdapterGrocery(List<BrandListModel> brandList, Context mContext) {
        this.brandList = brandList;
        this.mContext = mContext;
        // One PrefsHelper is built per adapter and shared by every row's tap handler.
        prefsHelper = new PrefsHelper(mContext);

    }


    @NonNull
    @Override
    public BrandListAdapterGrocery.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.brand_list, parent, false);
        return new BrandListAdapterGrocery.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull BrandListAdapterGrocery.ViewHolder holder, int position) {
        BrandListModel brand = brandList.get(position);
        holder.brand_name.setText(brand.getBrandName());

        Glide.with(mContext)
                .load(Uri.parse("https://shop-assets.example/groceryservice-new/groceryfiles/files/6/") + brand.getBrandImageName()).apply(new RequestOptions()
                        .placeholder(R.drawable.image_placeholder1))
                .into(holder.imageView);


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The null check guards the saved preferences and the finish as well, so a tap
                // with no main screen leaves preferences unchanged and the current screen open.
                if (MainActivityGrocery.instance() != null) {

                    // Preferences are written before finish and before addSubHomenew, so they
                    // already hold the tapped brand when that call runs.
                    prefsHelper.savePref(Constants.brand_unique_id,brandList.get(position).getBrandUniqueId());
                    prefsHelper.savePref(Constants.brand_name,brandList.get(position).getBrandName() );

                    ((Activity) mContext).finish();
                    // brand is the same item as brandList.get(position).
                    MainActivityGrocery.instance().addSubHomenew(brand.getBrandName(),brandList.get(position).getBrandUniqueId());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return brandList.size();
    }

    /**
     * Looks up the row's name text and logo image once per inflated row, so binding needs no
     * further lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        CardView card_id;
        TextView brand_name;
        ImageView imageView;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            card_id = itemView.findViewById(R.id.card_id);
            brand_name = itemView.findViewById(R.id.brand_name);
            imageView = itemView.findViewById(R.id.brand_image);

        }

    }

}
