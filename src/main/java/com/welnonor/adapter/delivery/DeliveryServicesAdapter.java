/*
 * Lists delivery service modules, each with a checkbox, and tracks the checked application ids in
 * a set held by the adapter. Each check or uncheck updates that set and reports the id, with 1 or
 * 0, to the listener passed to the constructor. Rows are recycled, so binding restores each
 * checkbox from the set instead of from the view. The checked state therefore follows the item,
 * not the row view.
 */
package com.welnonor.adapter.delivery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welnonor.R;
import com.welnonor.model.deliverymodel.DeliveryServicesModel;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DeliveryServicesAdapter extends RecyclerView.Adapter<DeliveryServicesAdapter.ViewHolder> {
    List<DeliveryServicesModel> deliveryServiceList;
    Context mContext;
    int position1;
    private OnDeliveryServicesReceivedListener mDeliveryServicesListener;
    /**
     * Ids of the checked services. As a HashSet, checking the same id twice keeps one entry. It
     * lives as long as the adapter, so selections survive scrolling.
     */
    private final Set<Integer> selectedIds = new HashSet<>();

    public DeliveryServicesAdapter(List<DeliveryServicesModel> deliveryServiceList, Context mContext, OnDeliveryServicesReceivedListener onDeliveryServicesReceivedListener) {

        this.deliveryServiceList = deliveryServiceList;
        this.mContext = mContext;
        mDeliveryServicesListener=onDeliveryServicesReceivedListener;
    }
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView delivery_services_text;
        CheckBox filter_checkbox;
        LinearLayout slot_linear;

        public ViewHolder(View view) {
            super(view);
            slot_linear = view.findViewById(R.id.slot_linear);
            delivery_services_text = view.findViewById(R.id.delivery_services_text);
            filter_checkbox = view.findViewById(R.id.filter_checkbox);

        }
    }
    @Override
    public DeliveryServicesAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.delivery_services_adapter_layout, parent, false);
        return new DeliveryServicesAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final DeliveryServicesAdapter.ViewHolder holder, final int position) {

        final DeliveryServicesModel deliveryService = this.deliveryServiceList.get(position);

        holder.delivery_services_text.setText(deliveryService.getApplicationModuleName());
        // The listener is replaced on each bind, and the checked state is restored from the
        // selected ids. It fires on every change, including ones made through setChecked.
        holder.filter_checkbox.setOnCheckedChangeListener(null);
        // With the listener cleared on the line above, this setChecked only restores the view.
        // Otherwise the old listener of a recycled row would add or remove the previous item's id
        // and call back with it.
        holder.filter_checkbox.setChecked(selectedIds.contains(deliveryService.getApplicationId()));
        holder.filter_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {


                // Example: checking the row whose id is 7 adds 7 to the set and calls
                // onDeliverySlotReceived(7, 1).
                if (isChecked) {
                    selectedIds.add(deliveryService.getApplicationId());
                    mDeliveryServicesListener.onDeliverySlotReceived(deliveryService.getApplicationId(),1);

                }
                else
                {
                    // Removing an id that is not in the set does nothing; the listener still
                    // receives (id, 0).
                    selectedIds.remove(deliveryService.getApplicationId());
                    mDeliveryServicesListener.onDeliverySlotReceived(deliveryService.getApplicationId(),0);
                }

            }
        });

    }
    @Override
    public int getItemCount() {
        return deliveryServiceList.size();
    }

    /**
     * Separate from the interface of the same name in DeliveryLocationAdapter.
     */
    public interface OnDeliveryServicesReceivedListener {
        void onDeliverySlotReceived(int term,int isSelected);
    }

}
