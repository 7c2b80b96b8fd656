/*
 * Shows delivery location names in a RecyclerView, one TextView per DeliveryLocationModel. The
 * constructor also takes and stores a listener of the nested OnDeliveryServicesReceivedListener
 * type. Binding only sets the location text.
 */
package com.welnonor.adapter.delivery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welnonor.R;
import com.welnonor.model.deliverymodel.DeliveryLocationModel;

import java.util.List;

public class DeliveryLocationAdapter extends RecyclerView.Adapter<DeliveryLocationAdapter.ViewHolder> {
    List<DeliveryLocationModel> deliveryLocationModelList;
    Context mContext;
    int position1;
    private OnDeliveryServicesReceivedListener mDeliveryServicesListener;

    /**
     * Keeps the given list by reference, so its size at each getItemCount call sets the number of
     * rows.
     */
    public DeliveryLocationAdapter(List<DeliveryLocationModel> deliveryLocationModelList, Context mContext, OnDeliveryServicesReceivedListener onDeliveryServicesReceivedListener) {

        this.deliveryLocationModelList = deliveryLocationModelList;
        this.mContext = mContext;
        mDeliveryServicesListener=onDeliveryServicesReceivedListener;
    }
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView delivery_location_text;

        public ViewHolder(View view) {
            super(view);
            delivery_location_text = view.findViewById(R.id.delivery_location_text);
        }
    }
    @Override
    public DeliveryLocationAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.delivery_location_adapter, parent, false);
        return new DeliveryLocationAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final DeliveryLocationAdapter.ViewHolder holder, final int position) {

        // The position lies between 0 and size minus one because getItemCount returns the list
        // size.
        final DeliveryLocationModel deliveryLocation = this.deliveryLocationModelList.get(position);

        holder.delivery_location_text.setText(deliveryLocation.getLocationName());

    }
    @Override
    public int getItemCount() {
        return deliveryLocationModelList.size();
    }

    /**
     * Declared separately from the interface of the same name in DeliveryServicesAdapter, so a
     * class implementing one does not implement the other.
     */
    public interface OnDeliveryServicesReceivedListener {
        void onDeliverySlotReceived(int term,int isSelected);
    }
}
