/*
 * Lists the size and price options of one product and lets the user pick one, highlighting the
 * chosen row. lastCheckedPosition, seeded by the constructor, decides which row onBindViewHolder
 * paints white-on-light_black; all other rows get black-on-white. A tap stores the new position,
 * reports the variety and its index to the ProductVarietyReceivedListener, recolours the tapped
 * row at once and then calls notifyDataSetChanged. That rebinds every row so the previously
 * selected one returns to plain colours.
 */
package com.welnonor.adapter.grocery;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.welnonor.R;
import com.welnonor.model.grocerymodel.ProductVariety;
import com.welnonor.util.PrefsHelper;

import java.util.List;

public class ProductVarietyAdapterGrocery extends RecyclerView.Adapter<ProductVarietyAdapterGrocery.ViewHolder> {

    List<ProductVariety> varietyList;
    Context mContext;
    PrefsHelper prefsHelper;
    /**
     * Index of the highlighted variety. It is replaced by the constructor argument, and a value
     * outside 0..size-1 leaves every row unhighlighted.
     */
    private int lastCheckedPosition = 0;
    private ProductVarietyReceivedListener productVarietyReceivedListener;

    public ProductVarietyAdapterGrocery(List<ProductVariety> varietyList, Context mContext, ProductVarietyReceivedListener productVarietyReceivedListener, int lastCheckedPosition) {
        this.varietyList = varietyList;
        this.mContext = mContext;
        this.lastCheckedPosition = lastCheckedPosition;
        this.productVarietyReceivedListener = productVarietyReceivedListener;
        this.prefsHelper = new PrefsHelper(mContext);
    }

    @Override
    public ProductVarietyAdapterGrocery.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.product_variety_adapter, viewGroup, false);

        return new ProductVarietyAdapterGrocery.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int i) {
        final ProductVariety item = varietyList.get(i);

        // Size and unit are joined without a space, so a size of 500 with unit "g" shows "500g".
        viewHolder.product_weight.setText(varietyList.get(i).getSize() + varietyList.get(i).getUnitName());
        // The MRP line is struck through by the ViewHolder, while the offer price below stays
        // plain.
        viewHolder.product_price.setText("MRP ₹" + varietyList.get(i).getPrice());
        viewHolder.product_offer_price.setText("₹" + varietyList.get(i).getOfferPrice());

        // Both branches set every colour because holders are reused, and a stale highlight would
        // otherwise stay on a row that is no longer selected.
        if (i == lastCheckedPosition) {
            viewHolder.product_weight.setTextColor(mContext.getResources().getColor(R.color.white));
            viewHolder.product_price.setTextColor(mContext.getResources().getColor(R.color.white));
            viewHolder.product_offer_price.setTextColor(mContext.getResources().getColor(R.color.white));
            viewHolder.product_linear.setBackgroundColor(mContext.getResources().getColor(R.color.light_black));

        } else {
            viewHolder.product_weight.setTextColor(mContext.getResources().getColor(R.color.black));
            viewHolder.product_price.setTextColor(mContext.getResources().getColor(R.color.black));
            viewHolder.product_offer_price.setTextColor(mContext.getResources().getColor(R.color.black));
            viewHolder.product_linear.setBackgroundColor(mContext.getResources().getColor(R.color.white));

        }

        viewHolder.product_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position must be stored before notifyDataSetChanged, so the rebind paints
                // only this row as selected.
                lastCheckedPosition = i;
                productVarietyReceivedListener.onProductReceived(varietyList.get(i), i);
                // Recolouring the tapped row directly gives instant feedback, and the full rebind
                // below confirms the same colours.
                viewHolder.product_weight.setTextColor(mContext.getResources().getColor(R.color.white));
                viewHolder.product_price.setTextColor(mContext.getResources().getColor(R.color.white));
                viewHolder.product_offer_price.setTextColor(mContext.getResources().getColor(R.color.white));
                viewHolder.product_linear.setBackgroundColor(mContext.getResources().getColor(R.color.light_black));

                // A full refresh clears the highlight on the previously selected row, whose
                // position is no longer known after being overwritten.
                notifyDataSetChanged();

            }
        });

    }


    @Override
    public int getItemCount() {
        return varietyList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position as the view type gives every row its own type, so RecyclerView
        // only hands a recycled holder back to the same position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        // Item ids are simply the positions, so an id changes whenever the list order changes.
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView product_weight, product_price, product_offer_price;
        LinearLayout product_linear;
        CardView card_id;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);


            product_offer_price = itemView.findViewById(R.id.product_offer_price);
            product_weight = itemView.findViewById(R.id.product_weight);
            product_price = itemView.findViewById(R.id.product_price);
            product_linear = itemView.findViewById(R.id.product_linear);

            // The strike-through flag is added once per holder, since this view always shows the
            // MRP.
            product_price.setPaintFlags(product_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        }
    }

    /**
     * Implemented by the owner to receive the chosen variety and its adapter position.
     */
    public interface ProductVarietyReceivedListener {
        void onProductReceived(ProductVariety item, int i);
    }

}
