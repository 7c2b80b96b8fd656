/*
 * Lists restaurants from a restaurant search with name, rating, distance text, estimated delivery
 * time, image and joined specialities. The estimated time comes from the leading number of the
 * distance text divided by 30, plus preparation time. Images use a URL built from a base path, a
 * decrypted merchant id and a decrypted image name. The latitude and longitude given to the
 * constructor are not displayed. A tap forwards them, with the restaurant's business details id,
 * in an Intent that opens RestaurantDetailsRestuarant.
 */
package com.welnonor.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.welnonor.model.pojo.RestuarantSearchModelRestuarant;
import com.welnonor.ui.RestaurantDetailsRestuarant;
import com.welnonor.util.Constants;

import java.util.ArrayList;
import java.util.List;

public class SearchRestuarantAdapterRestuarant extends RecyclerView.Adapter<SearchRestuarantAdapterRestuarant.ViewHolder> {

    Context mContext;
    List<RestuarantSearchModelRestuarant> searchRestuarantModelList;

    /**
     * The current location strings from the constructor; they are only forwarded unchanged as
     * Intent extras on tap.
     */
    String latitude,longitude;

    public SearchRestuarantAdapterRestuarant(List<RestuarantSearchModelRestuarant> searchRestuarantModelList, Context context, String lat, String longitude) {
        this.searchRestuarantModelList = searchRestuarantModelList;
        this.mContext = context;
        this.latitude = lat;
        this.longitude = longitude;
    }

    @NonNull
    @Override
    public SearchRestuarantAdapterRestuarant.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_restaurant_restuarant, parent, false);
        return new SearchRestuarantAdapterRestuarant.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull SearchRestuarantAdapterRestuarant.ViewHolder holder, int position) {
        RestuarantSearchModelRestuarant foodSearchModel = searchRestuarantModelList.get(position);
        holder.restaurant_name.setText(foodSearchModel.getBusinessName());
        holder.restuarant_rating.setText(String.valueOf(foodSearchModel.getAverageRating()));

        // Distance text starts with the numeric value, e.g. "3.2 km"
        String[] arrSplit = searchRestuarantModelList.get(position).getDistance().trim().split("\\s+");
        // Only the first whitespace-separated token is parsed, so "3.2 km" gives 3.2. A first
        // token that is not a number throws NumberFormatException here, outside the image try
        // block.
        double distance=Double.parseDouble(arrSplit[0]);

        // With distance 3.2 and preparation time 25, 3.2/30 + 25 = 25.107, which "%.0f" shows as
        // "25 mins". Here the preparation time is added as a number, without the String parsing
        // the dish adapter uses.
        holder.delivery_time.setText(String.format("%.0f", (distance / 30 + searchRestuarantModelList.get(position).getPreparationTime()))+" mins");


        // The distance is shown as received, unit included, not the parsed number.
        holder.distance.setText(""+searchRestuarantModelList.get(position).getDistance());

        // Failures while decrypting or building the URL are caught and printed, so the
        // specialities and click listener below are still bound.
        try{
            Glide.with(mContext)
                    .load(Constants.ResturantImageUrl+MemberCodeEncryptorDecryptor.decrypt(searchRestuarantModelList.get(position).getMerchantId())+"/"+ResturantEncryptorDecryptor.decrypt(searchRestuarantModelList.get(position).getImageName(),mContext))
                    .apply(new RequestOptions().placeholder(R.drawable.image_placeholder1)).into(holder.imageView);
        }catch (Exception e){
            e.printStackTrace();
        }
        // Specialities are joined using List.toString with the brackets stripped, so [Pizza,
        // Pasta] becomes "Pizza, Pasta". Brackets inside a name are stripped too. An empty list
        // clears the text.
        if (searchRestuarantModelList.get(position).getBusinessDetailCategoryList().size()>0){
            // Collects each category's name in list order so that toString on the next step gives
            // the comma-separated form.
            List<String> Category=new ArrayList<>();
            for (int i=0;i<searchRestuarantModelList.get(position).getBusinessDetailCategoryList().size();i++){
                Category.add(searchRestuarantModelList.get(position).getBusinessDetailCategoryList().get(i).getBusinessDetailCategory());
            }

          holder.speciality.setText(Category.toString().replace("[","").replace("]",""));
        } else {
            holder.speciality.setText("");
        }
        holder.search_restuarant_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The business details id and the constructor's latitude and longitude go under
                // Constants keys, so the receiving screen has to read those same keys.
                mContext.startActivity(new Intent(mContext, RestaurantDetailsRestuarant.class)
                        .putExtra(Constants.businessDetailsId, foodSearchModel.getBusinessDetailsId())
                        .putExtra(Constants.current_lat,latitude)
                        .putExtra(Constants.current_long,longitude));
            }
        });
    }

    @Override
    public int getItemCount() {
        // Follows the list passed to the constructor by reference.
        return searchRestuarantModelList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView food_offer;
        ImageView imageView;
        TextView restaurant_name,restuarant_rating,delivery_time,distance,speciality;
        TextView pack_estimation ;
        LinearLayout search_restuarant_linear;

        public ViewHolder(View itemView) {
            super(itemView);
            imageView =  (ImageView) itemView.findViewById(R.id.imageView);
            restaurant_name =  (TextView) itemView.findViewById(R.id.restaurant_name);
            restuarant_rating =  (TextView) itemView.findViewById(R.id.restuarant_rating);
            delivery_time =  (TextView) itemView.findViewById(R.id.delivery_time);
            distance =  (TextView) itemView.findViewById(R.id.distance);
            speciality =  (TextView) itemView.findViewById(R.id.speciality);
            search_restuarant_linear =  (LinearLayout) itemView.findViewById(R.id.search_restuarant_linear);

        }
    }

}
