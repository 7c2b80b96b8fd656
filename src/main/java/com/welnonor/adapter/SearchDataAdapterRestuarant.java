/*
 * Shows search results as rows with a name, a type label and an image loaded by Glide. Each image
 * URL joins a base path, a decrypted merchant id and a decrypted image name. onBindViewHolder
 * fills the row, and a tap sends only the row's type to the listener given to the constructor, not
 * its name or any id.
 */
package com.welnonor.adapter;

import android.content.Context;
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
import com.welnonor.model.pojo.SearchRestuarantOrDishModelRestuarant;
import com.welnonor.util.Constants;

import java.util.List;

public class SearchDataAdapterRestuarant extends RecyclerView.Adapter<SearchDataAdapterRestuarant.ViewHolder> {

    String category="";
    Context mContext;
   private OnAboutDataReceivedListener mAboutDataListener;
    List<SearchRestuarantOrDishModelRestuarant> searchRestuarantOrDishModelRestuarantList;


    public SearchDataAdapterRestuarant(List<SearchRestuarantOrDishModelRestuarant> searchRestuarantOrDishModelRestuarantList, Context context, OnAboutDataReceivedListener onAboutDataListener) {
        this.searchRestuarantOrDishModelRestuarantList = searchRestuarantOrDishModelRestuarantList;
        this.mContext = context;
        this.mAboutDataListener = onAboutDataListener;

    }

    @NonNull
    @Override
    public SearchDataAdapterRestuarant.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_adapter_layout_restuarant, parent, false);
        return new SearchDataAdapterRestuarant.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull SearchDataAdapterRestuarant.ViewHolder holder, int position) {
        // Captured once so the click listener below reports this row's type.
        SearchRestuarantOrDishModelRestuarant foodSearchModel = searchRestuarantOrDishModelRestuarantList.get(position);
        holder.food_name.setText(foodSearchModel.getName());
        holder.food_category.setText(foodSearchModel.getType());

        // Decryption or load setup failures are caught and printed, so one bad row does not stop
        // binding, and the click listener below is still set.
        try{
            // URL shape: base URL, then the decrypted merchant id, a slash, then the decrypted
            // image name; the placeholder shows until the load finishes.
            Glide.with(mContext)
                    .load(Constants.ResturantImageUrl+MemberCodeEncryptorDecryptor.decrypt(searchRestuarantOrDishModelRestuarantList.get(position).getMerchantId())+"/"+ResturantEncryptorDecryptor.decrypt(searchRestuarantOrDishModelRestuarantList.get(position).getImage(),mContext))
                    .apply(new RequestOptions().placeholder(R.drawable.image_placeholder1)).into(holder.dish_image);
        }catch (Exception e){
            e.printStackTrace();
        }

        holder.search_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the type string is passed, so the receiver learns the kind of result tapped
                // but not which item it was.
                mAboutDataListener.onDataReceived(foodSearchModel.getType());
            }
        });
    }

    @Override
    public int getItemCount() {
        return searchRestuarantOrDishModelRestuarantList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView food_name,food_category;
        ImageView dish_image;
        LinearLayout search_linear;
        public ViewHolder(View itemView) {
            super(itemView);
            search_linear = (LinearLayout) itemView.findViewById(R.id.search_linear);
            food_name =  (TextView) itemView.findViewById(R.id.food_name);
            dish_image =  (ImageView) itemView.findViewById(R.id.dish_image);
            food_category =  (TextView) itemView.findViewById(R.id.food_category);
        }
    }

    /**
     * The single parameter, named menus, carries the tapped row's type value.
     */
    public interface OnAboutDataReceivedListener {
        void onDataReceived(String menus);

    }

}
