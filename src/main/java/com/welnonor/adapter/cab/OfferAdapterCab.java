/*
 * Lists cab coupons, each with a name, a percentage line and an apply button, and hands the chosen
 * coupon to the OnApplyCouponleReceivedListener given to the constructor. Each bind builds the
 * row's text from a CouponListModel and wires the apply button to that coupon.
 */
package com.welnonor.adapter.cab;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welnonor.R;
import com.welnonor.grpcab.model.CouponListModel;

import java.util.List;

public class OfferAdapterCab extends RecyclerView.Adapter<OfferAdapterCab.ViewHolder> {
    List<CouponListModel> couponList;
    Context mContext;
    private OnApplyCouponleReceivedListener mApplyCouponleListener;
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.offer_adapter_cab,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final CouponListModel coupon = couponList.get(position);
        holder.coupon_text.setText(coupon.getCouponName());
        // intValue() drops the fraction of the discount, so 12.5 is shown as "12% off on your
        // order".
        holder.coupon_desc.setText(coupon.getDiscount().intValue()+"% off on your order");
        holder.apply_coupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener gets the coupon name and id together with the same truncated
                // discount widened back to double, so 12.5 arrives as 12.0.
                mApplyCouponleListener.onApplyCouponReceived(coupon.getCouponName(),coupon.getDiscount().intValue(), coupon.getCouponId());
            }
        });

    }

    /**
     * Callback for the apply button; its discount parameter is a double, but from this adapter it
     * never carries a fraction.
     */
    public interface OnApplyCouponleReceivedListener{
        void onApplyCouponReceived(String couponName, double discount, String couponId);
    }

    @Override
    public int getItemCount() {
        return couponList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView apply_coupon,coupon_text,coupon_desc;

        public ViewHolder(View view) {
            super(view);
            apply_coupon = (TextView)view.findViewById(R.id.apply_coupon);
            coupon_text = (TextView)view.findViewById(R.id.coupon_text);
            coupon_desc = (TextView)view.findViewById(R.id.coupon_desc);
        }
    }

    public OfferAdapterCab(List<CouponListModel> couponList, Context mContext,OnApplyCouponleReceivedListener applyCouponleListener) {
        this.couponList = couponList;
        this.mContext = mContext;
        this.mApplyCouponleListener = applyCouponleListener;
    }
}
