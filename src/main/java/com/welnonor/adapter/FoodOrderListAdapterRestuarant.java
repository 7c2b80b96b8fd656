/*
 * Lists a member's past food orders, one row per order. Each row shows the restaurant's image,
 * name, address, rating and distance, the order's date, status and total, and a nested list of the
 * ordered dishes. Several business fields go through the decrypt helpers before use: the merchant
 * id and image name build the image path, and the address lines and coordinates are shown or
 * parsed after decryption. The distance is the straight-line gap between the order's delivery
 * address and the restaurant. Tapping a row's detail area opens the order-details screen for that
 * order.
 */
package com.welnonor.adapter;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.welnonor.EncryptionDecryption.MemberCodeEncryptorDecryptorLogin;
import com.welnonor.EncryptionDecryption.ResturantEncryptorDecryptor;
import com.welnonor.R;
import com.welnonor.activity.restaurant.OrderDetailsRestuarant;
import com.welnonor.model.FoodOrderAllVOList;
import com.welnonor.util.Constants;

import java.util.List;

//this Adapter class for Resturant listing for your order screen

public class FoodOrderListAdapterRestuarant extends RecyclerView.Adapter<FoodOrderListAdapterRestuarant.ViewHolder> {

    Context mContext;
    List<FoodOrderAllVOList> orderList;
    private FoodListAdapterRestuarant.OnFoodAddToCartReceivedListener mFoodAddToCartListener;

    String category = "";

    public FoodOrderListAdapterRestuarant(List<FoodOrderAllVOList> orderList, Context mContext) {
        this.orderList = orderList;
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public FoodOrderListAdapterRestuarant.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.your_layout_restuarant, parent, false);

        return new FoodOrderListAdapterRestuarant.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        final FoodOrderAllVOList order = orderList.get(position);

        System.out.println("==== member in foodorderdetails id : "+ MemberCodeEncryptorDecryptorLogin.decrypt(order.getBusinessDetails().getMerchantId(), mContext));

        // The image URL is the base constant, then the decrypted merchant id, a slash, and then
        // the decrypted image name.
        Glide.with(mContext).load(Constants.ResturantImageUrl+ MemberCodeEncryptorDecryptorLogin.decrypt(order.getBusinessDetails().getMerchantId(), mContext)+"/"+ResturantEncryptorDecryptor.decrypt(order.getBusinessDetails().getImage(), mContext)).into(holder.restaurant_image);
        holder.restuarant_name.setText(order.getBusinessDetails().getBusinessName());
        // The two decrypted address lines are joined by a bare comma with no space.
        holder.restaurant_address.setText(ResturantEncryptorDecryptor.decrypt(order.getBusinessDetails().getAddressLineOne(), mContext) + "," + ResturantEncryptorDecryptor.decrypt(order.getBusinessDetails().getAddressLineTwo(), mContext));
        holder.average_rating.setText(String.valueOf(order.getBusinessDetails().getAverageRating()));


        // The delivery-address coordinates arrive as plain strings and are parsed directly, while
        // the restaurant's coordinates are decrypted first.
        Location oldLocation = new Location("crntlocation");
        oldLocation.setLatitude(Double.parseDouble(order.getMemberFioodDeliverAddress().getLatitude()));
        oldLocation.setLongitude(Double.parseDouble(order.getMemberFioodDeliverAddress().getLongitude()));

        Location newLocation = new Location("newlocation");

        Log.d("newLocation", ResturantEncryptorDecryptor.decrypt(order.getBusinessDetails().getLatitude(), mContext));

        newLocation.setLatitude(Double.parseDouble(ResturantEncryptorDecryptor.decrypt(order.getBusinessDetails().getLatitude(), mContext)));
        newLocation.setLongitude(Double.parseDouble(ResturantEncryptorDecryptor.decrypt(order.getBusinessDetails().getLongitude(), mContext)));

        // distanceTo returns metres, so dividing by 1000 gives kilometres. For example, 2460 m
        // becomes 2.46, which the one-decimal format below shows as "2.5 KM".
        float distance = oldLocation.distanceTo(newLocation) / 1000;

        float delivery = distance / 30;
        holder.delivery_time.setText(String.format("%.1f", distance) + " KM");
        holder.order_date.setText(order.getCreatedDate());
        holder.order_status.setText(order.getOrderStatus());
        holder.order_amount.setText("\u20B9 " +order.getTotalAmount());

        // A new nested adapter is built on every bind from this order's food details. The nested
        // list's layout manager was already set once in the ViewHolder.
        YourOrderMenuListAdapter yourOrderMenuListAdapter = new YourOrderMenuListAdapter(orderList.get(position).getFoodDetails(), mContext);
        holder.items_recycler.setAdapter(yourOrderMenuListAdapter);



        // Only order_detail_linear reacts to taps. The captured order supplies the id sent as the
        // "orderFoodId" extra.
        holder.order_detail_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              //  Open order Details Screen
                mContext.startActivity(new Intent(mContext, OrderDetailsRestuarant.class).putExtra("orderFoodId",order.getOrderFoodId()));
            }
        });



    }

    @Override
    public int getItemCount() {
        return orderList.size();
    }

    /**
     * This is an inner class rather than a static one, so it can reach mContext when building the
     * nested list's LinearLayoutManager.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout order_detail_linear;
        ImageView restaurant_image;
        TextView restuarant_name, restaurant_address, average_rating, delivery_time,order_date,
                order_status,order_amount;
        RecyclerView items_recycler;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            order_detail_linear=itemView.findViewById(R.id.order_detail_linear);
            order_status = itemView.findViewById(R.id.order_status);
            order_amount = itemView.findViewById(R.id.order_amount);
            order_date = itemView.findViewById(R.id.order_date);
            restaurant_image = itemView.findViewById(R.id.restaurant_image);
            restuarant_name = itemView.findViewById(R.id.restuarant_name);
            restaurant_address = itemView.findViewById(R.id.restaurant_address);
            average_rating = itemView.findViewById(R.id.average_rating);
            delivery_time = itemView.findViewById(R.id.delivery_time);
            items_recycler = itemView.findViewById(R.id.items_recycler);
            // Tells RecyclerView that changes to the nested list's items do not change the list's
            // own size.
            items_recycler.setHasFixedSize(true);
            items_recycler.setLayoutManager(new LinearLayoutManager(mContext));

        }
    }
}
