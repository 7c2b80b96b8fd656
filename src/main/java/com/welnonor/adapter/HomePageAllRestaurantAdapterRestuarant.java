/*
 * Binds each restaurant row with its name, rating, raw distance text, a delivery estimate derived
 * from that distance, the category names joined by commas, and an image. The image path is built
 * from two decrypted fields. Tapping a row opens the details screen with the restaurant's id and
 * the coordinates given to the constructor. Those coordinates are passed on unchanged and are used
 * for nothing else here.
 */
package com.welnonor.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.welnonor.EncryptionDecryption.ResturantEncryptorDecryptor;
import com.welnonor.MemberCodeEncryptorDecryptor;
import com.welnonor.R;
import com.welnonor.model.pojo.RestaurantListRestuarant;
import com.welnonor.ui.RestaurantDetailsRestuarant;
import com.welnonor.util.Constants;

import java.util.ArrayList;
import java.util.List;

public class HomePageAllRestaurantAdapterRestuarant extends RecyclerView.Adapter<HomePageAllRestaurantAdapterRestuarant.ViewHolder> {

    List<RestaurantListRestuarant> restaurantModel;

    Context mContext;
    String latitude, longitude;

    public HomePageAllRestaurantAdapterRestuarant(List<RestaurantListRestuarant> courierModel, Context mContext, String current_lat, String current_long) {

        this.restaurantModel = courierModel;
        this.mContext = mContext;
        this.latitude = current_lat;
        this.longitude = current_long;

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.all_restaurant_view_restuarant, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HomePageAllRestaurantAdapterRestuarant.ViewHolder holder, int position) {

        final RestaurantListRestuarant restaurantModel1 = restaurantModel.get(position);

        holder.restaurant_name.setText(restaurantModel1.getBusinessName());

        holder.restuarant_rating.setText(String.valueOf(restaurantModel1.getAverageRating()));

        String distanceText = restaurantModel.get(position).getDistance();

        // The distance text must begin with a number. Leading spaces are trimmed and the first
        // whitespace-separated token is parsed, so " 4.5 km" gives 4.5. Text whose first token is
        // not numeric makes parseDouble throw, and the bind fails.
        distanceText = distanceText.trim();
        String[] distanceParts = distanceText.split("\\s+");


        Double distance = Double.parseDouble(distanceParts[0]);
        Log.d("getDistance", "" + distance);
        // Estimated delivery time in minutes at 30 units of distance per hour
        Double deliveryMinutes = (distance * 60) / 30;

        // %.0f rounds half up. A distance of 4.5 gives 4.5*60/30 = 9.0, shown as "9 mins", and
        // 4.75 gives 9.5, shown as "10 mins".
        holder.delivery_time.setText((String.format("%.0f", deliveryMinutes) + " mins"));

        // The distance is shown exactly as received, unit included, not the parsed number.
        holder.distance.setText("" + restaurantModel1.getDistance());



        // The category list must be non-null. When it is empty, speciality is cleared during this
        // bind.
        if (restaurantModel.get(position).getBusinessDetailCategoryList().size() > 0) {
            List<String> cutlartList = new ArrayList<>();
            for (int i = 0; i < restaurantModel.get(position).getBusinessDetailCategoryList().size(); i++) {
                cutlartList.add(restaurantModel.get(position).getBusinessDetailCategoryList().get(i).getBusinessDetailCategory());
            }

            // List.toString yields "[Indian, Chinese]", and stripping the brackets leaves "Indian,
            // Chinese". A bracket inside a category name would be removed as well.
            holder.speciality.setText(cutlartList.toString().replace("[", "").replace("]", ""));

        } else {
            holder.speciality.setText("");
        }

        // Any exception from decrypting the merchant id or image name, or from starting the load,
        // is caught and printed. The rest of this bind still runs, including setting the click
        // listener below.
        try {

            Glide.with(mContext)
                    .load(Constants.ResturantImageUrl + MemberCodeEncryptorDecryptor.decrypt( restaurantModel.get(position).getMerchantId())+"/" + ResturantEncryptorDecryptor.decrypt(restaurantModel.get(position).getImageName(),mContext)).apply(new RequestOptions().placeholder(R.drawable.image_placeholder1)).into(holder.food_imageView);

        } catch (Exception e) {
            e.printStackTrace();

        }


        // The listener captures this bind's item, so a tap opens the restaurant that was bound
        // here even if the list later shifts.
        holder.restuarant_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, RestaurantDetailsRestuarant.class)
                        .putExtra(Constants.businessDetailsId, restaurantModel1.getBusinessDetailsId())
                        .putExtra(Constants.current_lat, latitude)
                        .putExtra(Constants.current_long, longitude)
                );

            }
        });
    }

    @Override
    public int getItemCount() {
        return restaurantModel.size();
    }

    /**
     * Holds the row views found once at creation. food_offer and pack_estimation are looked up
     * here but are not set by this adapter.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView food_imageView;
        TextView restaurant_name, speciality, food_offer, restuarant_rating, delivery_time, distance, pack_estimation;
        LinearLayout restuarant_linear;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            restuarant_linear = itemView.findViewById(R.id.restuarant_linear);
            food_imageView = itemView.findViewById(R.id.food_imageView);
            restaurant_name = itemView.findViewById(R.id.restaurant_name);
            speciality = itemView.findViewById(R.id.speciality);
            food_offer = itemView.findViewById(R.id.food_offer);
            restuarant_rating = itemView.findViewById(R.id.restuarant_rating);
            delivery_time = itemView.findViewById(R.id.delivery_time);
            distance = itemView.findViewById(R.id.distance);
            pack_estimation = itemView.findViewById(R.id.pack_estimation);


        }
    }
}
