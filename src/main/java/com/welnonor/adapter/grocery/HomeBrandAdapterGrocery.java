/*
 * Shows grocery brands as a list of image cards and turns a tap into navigation to that brand's
 * product page. onCreateViewHolder inflates brandadapter_layout, and the ViewHolder hides the name
 * label so only the logo shows. onBindViewHolder loads the logo and wires the card tap. A tap
 * stores the brand name in PrefsHelper, then asks the running MainActivityGrocery to open a
 * sub-home of type "Brand" for the brand's unique id.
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
import com.welnonor.util.Constants;
import com.welnonor.util.PrefsHelper;

import java.util.ArrayList;
import java.util.List;

public class HomeBrandAdapterGrocery extends RecyclerView.Adapter<HomeBrandAdapterGrocery.ViewHolder> {
    private PrefsHelper prefsHelper;
    List<MasterPagedataList> categoryList;
    List<CartListModel> cartListModelList = new ArrayList<CartListModel>();
    Context mContext;

    /**
     * Keeps the caller's list by reference, so the row count and binding follow later changes the
     * caller makes to it once the adapter is notified.
     */
    public HomeBrandAdapterGrocery(List<MasterPagedataList> categoryList, Context mContext,List<CartListModel> cartListModelList) {
        this.categoryList = categoryList;
        this.mContext = mContext;
        this.cartListModelList = cartListModelList;
        prefsHelper = new PrefsHelper(mContext);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView category_name;
        CardView card_id;
        ImageView imageView;

        public ViewHolder(View itemView) {
            super(itemView);
            category_name = itemView.findViewById(R.id.category_name);
            card_id = itemView.findViewById(R.id.card_id);
            imageView = itemView.findViewById(R.id.imageView);

            // The name is still set in onBindViewHolder but hidden once per holder here, so a card
            // shows only the brand image.
            category_name.setVisibility(View.GONE);

        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.brandadapter_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        MasterPagedataList model = categoryList.get(position);
        holder.category_name.setText(model.getBrandName());
        // Uri.parse(base) + name joins the parsed base address with the image file name as text,
        // so Glide receives a string URL (for example base + "logo.png"); the placeholder shows
        // until the image arrives.
        Glide.with(mContext)
                .load(Uri.parse("https://shop.example/groceryservice-new/groceryfiles/files/6/")
                        + model.getBrandImageName())
                .apply(new RequestOptions().placeholder(R.drawable.image_placeholder1))
                .into(holder.imageView);

        holder.card_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no live MainActivityGrocery instance the tap does nothing at all, not even
                // saving the brand name.
                if (MainActivityGrocery.instance() != null) {
                    // categoryList.get(position) is the same item as model for this bind; the name
                    // is stored under Constants.brand_name before addSubHome runs.
                    prefsHelper.savePref(Constants.brand_name, categoryList.get(position).getBrandName());

                    MainActivityGrocery.instance().addSubHome("Brand", model.getBrandUniqueId(),"Brand");
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return categoryList.size();
    }
}
