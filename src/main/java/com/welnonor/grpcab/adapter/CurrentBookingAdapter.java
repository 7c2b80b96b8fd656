/*
 * Lists cab bookings, showing the booking number as CRN, the booking time, pickup and drop
 * addresses, cab name and total fare in rupees. A booking whose status equals BOOKING_CANCELED, in
 * any letter case, shows a cancel badge and a red fare. Every other status hides the badge and
 * uses light_black. Tapping a row serialises that whole CabHistoryModel to JSON with Gson and
 * sends it to RideDetailsActivity as the extra bookingcomplete.
 */
package com.welnonor.grpcab.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welnonor.R;
import com.welnonor.grpcab.RideDetailsActivity;
import com.welnonor.grpcab.model.CabHistoryModel;
import com.google.gson.Gson;

import java.util.List;

public class CurrentBookingAdapter extends RecyclerView.Adapter<CurrentBookingAdapter.ViewHolder> {

    /**
     * The caller's list, used in place. Its order is the display order.
     */
    List<CabHistoryModel> bookingList;
    Context mContext;
    private ListAdapterListener mListener;
    private int selectedPosition = -1;

    public CurrentBookingAdapter(List<CabHistoryModel> bookingList, Context mContext) {
        this.bookingList = bookingList;
        this.mContext = mContext;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        /**
         * Passing the inflated view to the view holder.
         */
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.trip_adapter, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        final CabHistoryModel cabHistoryModel = bookingList.get(position);

        holder.booking_id.setText("CRN : " + bookingList.get(position).getCabBookingNumber());
        holder.booking_date.setText("" + bookingList.get(position).getBookingTime());
        holder.pick_location.setText("" + bookingList.get(position).getPickupAddress());
        holder.drop_location.setText("" + bookingList.get(position).getDropAddress());
        holder.car_name.setText("" + bookingList.get(position).getCabName());
        holder.booking_fare.setText("\u20B9 " + bookingList.get(position).getTotalAmount());


        // The comparison ignores case, so booking_canceled also counts as cancelled. The status
        // must not be null, because equalsIgnoreCase is called on it.
        if (bookingList.get(position).getBookingStatus().equalsIgnoreCase("BOOKING_CANCELED")) {
            holder.cancel_image.setVisibility(View.VISIBLE);
            holder.booking_fare.setTextColor(mContext.getResources().getColor(R.color.red));


        } else {
            // Both branches set the badge visibility and the fare colour because holders are
            // recycled. Otherwise a row reused after showing a cancelled booking would stay red
            // with the badge visible.
            holder.cancel_image.setVisibility(View.GONE);
            holder.booking_fare.setTextColor(mContext.getResources().getColor(R.color.light_black));

        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new Gson instance is created for each tap. It serialises the model's fields
                // into a JSON string, which the receiving activity must parse back into a matching
                // class.
                Gson gson = new Gson();
                // The extra key bookingcomplete is used for every booking, cancelled or not.
                mContext.startActivity(new Intent(mContext, RideDetailsActivity.class)
                        .putExtra("bookingcomplete", gson.toJson(bookingList.get(position)))
                        );

            }
        });

    }

    @Override
    public int getItemCount() {
        return bookingList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView booking_id, booking_date, pick_location, drop_location, booking_fare, car_name;
        ImageView cancel_image;

        public ViewHolder(View itemView) {
            super(itemView);

            this.booking_id = (TextView) itemView.findViewById(R.id.booking_id);
            this.booking_date = (TextView) itemView.findViewById(R.id.booking_date);
            this.pick_location = (TextView) itemView.findViewById(R.id.pick_location);
            this.drop_location = (TextView) itemView.findViewById(R.id.drop_location);
            this.booking_fare = (TextView) itemView.findViewById(R.id.booking_fare);
            this.car_name = (TextView) itemView.findViewById(R.id.car_name);
            this.cancel_image = (ImageView) itemView.findViewById(R.id.cancel_image);


        }
    }

    /**
     * Callback contract with two string parameters.
     */
    public interface ListAdapterListener {
        void onClickButton(String firstValue, String secondValue);
    }

}
