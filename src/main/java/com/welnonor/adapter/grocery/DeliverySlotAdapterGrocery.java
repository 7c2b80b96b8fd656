/*
 * Lists delivery time slots and marks one of them as chosen with a tick. position1 holds the
 * chosen index given to the constructor, and binding shows the tick only on the row whose position
 * equals it. Tapping a row stores that row as position1 and reports the row's label, slot id and
 * position to the OnDeliverySlotReceivedListener, which is how the caller learns of the choice.
 */
package com.welnonor.adapter.grocery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welnonor.R;
import com.welnonor.model.grocerymodel.DeliveryTimeSlotModel;

import java.util.List;

public class DeliverySlotAdapterGrocery extends RecyclerView.Adapter<DeliverySlotAdapterGrocery.ViewHolder> {

    List<DeliveryTimeSlotModel> slotList;
    Context mContext;
    /**
     * Index of the ticked row; a value outside 0 to size-1, such as -1, leaves every row unticked.
     */
    int position1;
    private OnDeliverySlotReceivedListener mDeliverySlotListener;


    public DeliverySlotAdapterGrocery(List<DeliveryTimeSlotModel> slotList, Context mContext, int position1, OnDeliverySlotReceivedListener mDeliverySlotListener) {
        this.slotList = slotList;
        this.mContext = mContext;
        this.position1 = position1;
        this.mDeliverySlotListener = mDeliverySlotListener;


    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.delivery_slot_adapter_layout, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        final DeliveryTimeSlotModel deliverySlot = slotList.get(position);
        if (position1 == position) {
            holder.right_tick_image.setVisibility(View.VISIBLE);
        } else {
            holder.right_tick_image.setVisibility(View.GONE);
        }
        // The label is date, a space, start time, " - ", then end time; the same text is handed
        // back to the listener on tap.
        holder.delivery_slot_text.setText(deliverySlot.getDeliveryDate() + " " + deliverySlot.getStartTime() + " - " + deliverySlot.getEndTime());

        holder.slot_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only the field changes here; rows already on screen keep their tick state until
                // they are bound again, for instance after notifyDataSetChanged.
                position1 = position;

                // The label is read back from the TextView, so it is exactly what the row shows; a
                // null listener makes the tap throw.
                mDeliverySlotListener.onDeliverySlotReceived(holder.delivery_slot_text.getText().toString(), deliverySlot.getDeliveryTimeSlotId(),position);

            }
        });


    }


    @Override
    public int getItemCount() {
        return slotList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView delivery_slot_text;
        LinearLayout slot_linear;
        ImageView right_tick_image;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            slot_linear = itemView.findViewById(R.id.slot_linear);
            delivery_slot_text = itemView.findViewById(R.id.delivery_slot_text);
            right_tick_image = itemView.findViewById(R.id.right_tick_image);


        }
    }

    /**
     * Callback for a slot choice: slotLabel is the displayed text, slotId is the model's time-slot
     * id, and position is the row index.
     */
    public interface OnDeliverySlotReceivedListener {
        void onDeliverySlotReceived(String slotLabel, int slotId, int position);
    }


}
