/*
 * Shows one coupon row for each entry of a list of offer page-data items. The holder looks up the
 * row's views once when it is created, and each bind reads the entry at its position and attaches
 * a row click listener. A null list is reported as zero rows, so no bind ever runs against it.
 */
package com.welnonor.adapter.grocery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welnonor.R;
import com.welnonor.model.grocerypojo.OffersProductPagedataListPojo;

import java.util.List;

public class OfferCouponsAdapter extends RecyclerView.Adapter<OfferCouponsAdapter.MyViewHolder> {
    /**
     * Stored by reference exactly as the constructor received it, and it may be null.
     */
    private List<OffersProductPagedataListPojo> productList;
    Context context;
    String catName;

    public OfferCouponsAdapter(List<OffersProductPagedataListPojo> productList, Context context) {
        this.productList = productList;
        this.context = context;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txt_up_to_off, txt_view_shop_for, txt_view_grp_text;
        private LinearLayout new_linearLayoutInner;

        /**
         * The lookups run once per holder, so binding a recycled holder never searches the view
         * hierarchy again.
         */
        public MyViewHolder(View view) {
            super(view);
            txt_up_to_off = (TextView) view.findViewById(R.id.txt_up_to_off);
            txt_view_shop_for = (TextView) view.findViewById(R.id.txt_view_shop_for);
            txt_view_grp_text = (TextView) view.findViewById(R.id.txt_view_grp_text);
            new_linearLayoutInner = (LinearLayout) view.findViewById(R.id.new_linearLayoutInner);
        }
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed so the row's layout params resolve against it. Passing false leaves
        // adding the view to the RecyclerView itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.grocery_offer_coupons_list_row, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // An exception here is printed rather than thrown, for example when the list is shorter
        // than the position. The row then keeps the views it was inflated or last bound with.
        try {
            final OffersProductPagedataListPojo offersProductPagedataListPojos = productList.get(position);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of throwing.
        return productList == null ? 0 : productList.size();
    }


}
