/*
 * Lists the available coupons with a name and a percent-off line. Tapping a coupon's apply control
 * hands that coupon back to the listener given at construction. The adapter applies nothing
 * itself; the listener receives the name, the discount and the coupon id.
 */
package com.welnonor.adapter.grocery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welnonor.R;
import com.welnonor.model.grocerymodel.OfferActivityModel;

import java.util.List;

public class OfferActivityAdapterGrocery extends RecyclerView.Adapter<OfferActivityAdapterGrocery.ViewHolder> {


    Context mContext;
    List<OfferActivityModel> offerList;
    /**
     * Called on every apply tap, so it must not be null.
     */
    private OnApplyCouponleReceivedListener mApplyCouponleListener;

    public OfferActivityAdapterGrocery(List<OfferActivityModel> offerList, Context mContext, OnApplyCouponleReceivedListener mApplyCouponleListener) {
        this.offerList = offerList;
        this.mContext = mContext;
        this.mApplyCouponleListener=mApplyCouponleListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.offer_activity_grocery_adapter, parent, false);
        return new OfferActivityAdapterGrocery.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        final OfferActivityModel item = offerList.get(position);
        holder.coupon_text.setText(item.getCouponName());
        // The discount is cast to int for display, which drops the fraction: 12.5 shows as "12%
        // off on your order".
        holder.coupon_desc.setText((int) item.getDiscount() + "% off on your order");

        holder.apply_coupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener gets the full double discount, not the shortened value on screen,
                // so 12.5 arrives as 12.5 and not 12.
                mApplyCouponleListener.onApplyCouponReceived(item.getCouponName(),item.getDiscount(),item.getCouponId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return offerList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView apply_coupon,coupon_text,coupon_desc;

        public ViewHolder(View itemView) {
            super(itemView);
            apply_coupon = itemView.findViewById(R.id.apply_coupon);
            coupon_text = itemView.findViewById(R.id.coupon_text);
            coupon_desc = itemView.findViewById(R.id.coupon_desc);
        }
    }


    // Callback interface to send the chosen coupon (name, discount, id) back to the listener
    public interface OnApplyCouponleReceivedListener {
        void onApplyCouponReceived(String couponNumber,double perOff,String couponId);
    }
}
