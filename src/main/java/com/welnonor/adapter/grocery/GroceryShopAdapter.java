/*
 * Lists nearby grocery shops, each row showing name, address, distance, star rating and image.
 * Each row takes two kinds of tap. The visit_store text opens MapActivity with the shop's latitude
 * and longitude as extras. A tap elsewhere on the row reports the merchant id, business details id
 * and name to the GroceryShopInterFace given at construction. The image path uses the merchant id
 * after MemberCodeEncryptorDecryptorLogin.decrypt, while the listener receives the id as stored in
 * the model.
 */
package com.welnonor.adapter.grocery;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.welnonor.EncryptionDecryption.MemberCodeEncryptorDecryptorLogin;
import com.welnonor.R;
import com.welnonor.activity.MapActivity;
import com.welnonor.model.grocerymodel.GroceryShopNearModel;

import java.text.DecimalFormat;
import java.util.List;

public class GroceryShopAdapter extends RecyclerView.Adapter<GroceryShopAdapter.MyViewHolder> {

    private List<GroceryShopNearModel> productList;

    public interface GroceryShopInterFace {
        void onClickShop(String merchantId,String businessDetailsId,String BusinessName);
    }

    /**
     * Receiver of row taps, set only through the constructor.
     */
    GroceryShopInterFace mlistner;
    Context context;

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView shop_name, shop_address, shop_distance;
        RatingBar shopRating;
        ImageView shop_image;

        public TextView visit_store;

        public MyViewHolder(View view) {
            super(view);
            shop_name = view.findViewById(R.id.shop_name);
            shop_address = view.findViewById(R.id.place);
            shop_distance = view.findViewById(R.id.distance_name);
            shopRating = view.findViewById(R.id.ratingBar);
            shop_image = view.findViewById(R.id.shop_img);
            visit_store = view.findViewById(R.id.visit_store);
        }

    }


    public GroceryShopAdapter(List<GroceryShopNearModel> productList, Context context, GroceryShopInterFace mlistner) {
        this.productList = productList;
        this.context = context;
        this.mlistner = mlistner;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_layout_grocery_shop, parent, false);

        return new MyViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        GroceryShopNearModel product = productList.get(position);

        holder.shop_name.setText(product.getBusinessName());
        // The address is line one, line two and pincode joined by single spaces; a null part shows
        // as the text null.
        holder.shop_address.setText(product.getAddressLineOne() + " " + product.getAddressLineTwo() + " " + product.getPincode());

        double distance = product.getDistance();

        System.out.println("==== grocery details : "+distance );


        // When the distance is zero, the distance text is cleared.
        if (distance != 0.0 || distance != 0.0) {
            // The pattern ###.# keeps at most one decimal and drops a trailing zero: 3.46 becomes
            // 3.5 and 2.0 becomes 2, giving 3.5 KM and 2 KM.
            DecimalFormat form = new DecimalFormat("###.#");
            String result = form.format(distance );

            System.out.println("==== grocery change in decima : "+result );

            holder.shop_distance.setText(result + " KM");
        } else {
            holder.shop_distance.setText("");
        }

        // The rating is shown in whole stars, so 4.7 shows 4. A null rating shows no
        // stars.
        if(product.getAverageRating()!=null) {
            holder.shopRating.setRating(product.getAverageRating().intValue());
        } else {
            holder.shopRating.setRating(0);
        }

        holder.visit_store.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, MapActivity.class);
                // The coordinates are looked up in productList at tap time, using the position
                // captured when the row was bound.
                intent.putExtra("SHOP_MERCHANT_LAT", productList.get(position).getLatitude());
                intent.putExtra("SHOP_MERCHANT_LONG", productList.get(position).getLongitude());

                context.startActivity(intent);
            }
        });

        // Loading uses the application context, and override(100, 100) has Glide decode the image
        // at 100 by 100 pixels; the shop drawable shows until the image arrives.
        Glide.with(context.getApplicationContext())
                // image path is built from the decrypted merchant id
                .load(Uri.parse("https://shop-assets.example/groceryservice-new/groceryfiles/") + MemberCodeEncryptorDecryptorLogin.decrypt(productList.get(position).getMerchantId(),context) + "/" + product.getImageName())
                .apply(new RequestOptions().override(100, 100)
                        .placeholder(R.drawable.shop))
                .into(holder.shop_image);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The model captured at bind is passed, so the reported values match the row
                // shown; a null listener makes this tap throw.
                mlistner.onClickShop(product.getMerchantId(),product.getBusinessDetailsId(),product.getBusinessName());
            }
        });

    }

    @Override
    public int getItemCount() {
        return productList.size();
    }
}
