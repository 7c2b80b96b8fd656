/*
 * Lists the member's saved delivery addresses and passes the chosen one back to the screen that
 * owns the list. Each row shows the address text, the GPS address and an icon picked from the
 * address type. Tapping a card hands the address, GPS address, type and getMemberFoodAddressId to
 * the OnSavedDataReceivedListener, which decides what to do with the selection.
 */
package com.welnonor.adapter.grocery;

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
import com.welnonor.model.grocerymodel.GetAddressModelGrocery;
import com.welnonor.util.PrefsHelper;

import java.util.List;

public class SavedAddressAdapterGrocery extends RecyclerView.Adapter<SavedAddressAdapterGrocery.ViewHolder> {
    List<GetAddressModelGrocery> getAddressModelRestuarant;

    Context mContext;
    private OnSavedDataReceivedListener mSavedDataListener;

    private APIInterface apiInterface;
    PrefsHelper prefsHelper;
    Dialog dialog_delete_home;

    /**
     * The list is kept by reference and must not be null, because getItemCount calls size on it.
     */
    public SavedAddressAdapterGrocery(List<GetAddressModelGrocery> getAddressModelRestuarant, Context mContext, OnSavedDataReceivedListener mSavedDataListener) {
        this.getAddressModelRestuarant = getAddressModelRestuarant;
        this.mContext = mContext;
        this.mSavedDataListener = mSavedDataListener;
        this.prefsHelper = new PrefsHelper(mContext);
    }

    @Override
    public SavedAddressAdapterGrocery.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.savedaddresslayout_restuarant, viewGroup, false);

        return new SavedAddressAdapterGrocery.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(SavedAddressAdapterGrocery.ViewHolder holder, int i) {
        // This local shadows the list field of the same name, so below it refers to the single
        // address of this row.
        GetAddressModelGrocery getAddressModelRestuarant = this.getAddressModelRestuarant.get(i);
        holder.address.setText(getAddressModelRestuarant.getAddress());
        holder.gpsAddress.setText(getAddressModelRestuarant.getGpsAddress());
        // The type is matched case-insensitively, so "home" or "HOME" gets the home icon and
        // "Office" the company icon. Any other value, such as "Other", falls back to the marker
        // icon. The type must not be null, since equalsIgnoreCase is called on it.
        if (getAddressModelRestuarant.getAddressType().equalsIgnoreCase("Home"))
            holder.addressType.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_home_restuarant_restuarant));
        else if (getAddressModelRestuarant.getAddressType().equalsIgnoreCase("Office"))
            holder.addressType.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_company_restuarant));
        else
            holder.addressType.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_marker_restuarant));
        // The listener captures this row's model, so a tap reports the address bound at that
        // moment; rebinding a recycled card replaces the listener.
        holder.saved_address_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The four values are sent as separate strings, so the receiver gets the address
                // id alongside the display text.
                mSavedDataListener.onSavedDataReceived(getAddressModelRestuarant.getAddress(), getAddressModelRestuarant.getGpsAddress(), getAddressModelRestuarant.getAddressType(), getAddressModelRestuarant.getMemberFoodAddressId());
            }
        });




    }

    @Override
    public int getItemCount() {
        return getAddressModelRestuarant.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView address, gpsAddress;
        CardView saved_address_card;
        ImageView addressType;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            saved_address_card = itemView.findViewById(R.id.saved_address_card);
            addressType = itemView.findViewById(R.id.addressType);
            address = itemView.findViewById(R.id.address);
            gpsAddress = itemView.findViewById(R.id.gpsAddress);

        }
    }


    /**
     * Implemented by the owning screen to receive the selected address, its GPS text, its type and
     * its id.
     */
    public interface OnSavedDataReceivedListener {
        void onSavedDataReceived(String address, String gpsAddress, String addressType, String memberFoodAddressId);
    }
}
