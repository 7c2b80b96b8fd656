/*
 * Binds a list of saved restaurant delivery addresses into cards, each showing the address text,
 * the GPS address and an icon picked from the address type. The constructor takes the list and a
 * click listener. onCreateViewHolder inflates each card, ViewHolder caches its child views, and
 * onBindViewHolder fills them for one position. Tapping a card hands that row's address, GPS
 * address, type and member food address id to the listener, so the caller decides what choosing an
 * address does.
 */
package com.welnonor.adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.welnonor.R;
import com.welnonor.interfaces.APIInterface;
import com.welnonor.model.GetAddressModelRestuarant;
import com.welnonor.util.PrefsHelper;

import java.util.List;

public class SavedAddressAdapterRestuarant extends RecyclerView.Adapter<SavedAddressAdapterRestuarant.ViewHolder> {
  
    Context mContext;
   /**
    * Called on every card tap; onClick calls it directly, so a listener must be passed to the
    * constructor.
    */
   private OnSavedDataReceivedListener mSavedDataListener;
    List<GetAddressModelRestuarant> getAddressModelRestuarant;
    private APIInterface apiInterface;
    PrefsHelper prefsHelper;
    Dialog dialog_delete_home;


    public SavedAddressAdapterRestuarant(List<GetAddressModelRestuarant> getAddressModelRestuarant, Context context,OnSavedDataReceivedListener onSavedDataListener) {
        this.getAddressModelRestuarant = getAddressModelRestuarant;
        this.mContext = context;
        this.mSavedDataListener = onSavedDataListener;
        // Built once per adapter from the context passed in, not per row.
        this.prefsHelper = new PrefsHelper(mContext);

    }

    @NonNull
    @Override
    public SavedAddressAdapterRestuarant.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.savedaddresslayout_restuarant, parent, false);
        return new SavedAddressAdapterRestuarant.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull SavedAddressAdapterRestuarant.ViewHolder holder, int position) {
        // The row's model is captured here so the click listener set below reports the values
        // bound at this position; a rebind replaces the listener with one for the new row.
        GetAddressModelRestuarant foodAddressModel = getAddressModelRestuarant.get(position);
        holder.address.setText(getAddressModelRestuarant.get(position).getAddress());
        holder.gpsAddress.setText(getAddressModelRestuarant.get(position).getGpsAddress());

        // Matching ignores case, so "home" and "HOME" both get the home icon, and any other value
        // falls back to the marker icon. The type is called on directly, so it must not be null.
        if(getAddressModelRestuarant.get(position).getAddressType().equalsIgnoreCase("Home")){
            holder.addressType.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_home_restuarant_restuarant));
        }else if(getAddressModelRestuarant.get(position).getAddressType().equalsIgnoreCase("Office")){
            holder.addressType.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_company_restuarant));
        }else{
            holder.addressType.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_marker_restuarant));
        }

        holder.saved_address_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSavedDataListener.onSavedDataReceived(foodAddressModel.getAddress(), foodAddressModel.getGpsAddress(),foodAddressModel.getAddressType(),foodAddressModel.getMemberFoodAddressId());
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list is held by reference, so a caller that changes it must notify the adapter for
        // the count and rows to follow.
        return getAddressModelRestuarant.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView addressType;
        TextView address,gpsAddress;
        CardView saved_address_card;
        public ViewHolder(View itemView) {
            super(itemView);
            saved_address_card =  (CardView) itemView.findViewById(R.id.saved_address_card);
            addressType =  (ImageView) itemView.findViewById(R.id.addressType);
            address =  (TextView) itemView.findViewById(R.id.address);
            gpsAddress =  (TextView) itemView.findViewById(R.id.gpsAddress);
        }
    }

    /**
     * Arguments arrive in the order address, GPS address, type, member food address id, matching
     * the model getters used in onClick.
     */
    public interface OnSavedDataReceivedListener {
        void onSavedDataReceived(String address, String gpsAddresses, String type, String memberFoodAddressId);

    }
}
