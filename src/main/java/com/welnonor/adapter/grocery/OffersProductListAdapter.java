/*
 * Shows the offers page as a vertical list of sections. Each section row holds two nested lists,
 * and the section heading decides which one is used. "Product Offer" shows the header and a
 * vertical product list whose adapter shares the cart list given to this adapter. "Coupons" hides
 * the header and shows a horizontal coupon strip. Any other heading changes no views, so a
 * recycled row keeps whatever visibility it was inflated or last bound with.
 */
package com.welnonor.adapter.grocery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welnonor.R;
import com.welnonor.model.grocerypojo.CartListModel;
import com.welnonor.model.grocerypojo.OffersProductPagedataListPojo;
import com.welnonor.model.grocerypojo.OffersProductPojo;

import java.util.ArrayList;
import java.util.List;

public class OffersProductListAdapter extends RecyclerView.Adapter<OffersProductListAdapter.MyViewHolder> {
    private List<OffersProductPojo> productList;
    Context context;
    /**
     * The initial empty list is replaced by the constructor's argument, so every nested product
     * adapter receives that same list reference.
     */
    List<CartListModel> cartListModelList = new ArrayList<>();
    int id = -1;
    /**
     * Overwritten on each bind, so it holds the page data of the most recently bound section, not
     * of any particular row.
     */
    public List<OffersProductPagedataListPojo> offersProductPagedataListPojos;
    /**
     * Like the coupon adapter field below, this holds only the adapter created by the latest bind
     * of its kind.
     */
    private OfferProductAdapter offerProductAdapter;
    private OfferCouponsAdapter couponsProductAdapter;

    public OffersProductListAdapter(List<OffersProductPojo> productList, Context context, List<CartListModel> cartListTableBeans ) {
        this.productList = productList;
        this.context = context;
        this.cartListModelList = cartListTableBeans;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private RecyclerView rcv_grocery_offer_sub_list,rcv_grocery_offer_coupon_list;
        private TextView txt_view_header;
        private RelativeLayout rlt_set_header;

        public MyViewHolder(View view) {
            super(view);
            rcv_grocery_offer_sub_list= (RecyclerView) view.findViewById(R.id.rcv_grocery_offer_sub_list);
            rcv_grocery_offer_coupon_list= (RecyclerView) view.findViewById(R.id.rcv_grocery_offer_coupon_list);
            txt_view_header = (TextView) view.findViewById(R.id.txt_view_header);
            rlt_set_header = (RelativeLayout) view.findViewById(R.id.rlt_set_header);

        }
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.grocery_offers_all_list_row, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final OffersProductListAdapter.MyViewHolder holder, final int position) {
        try {
            final OffersProductPojo offersProductPojo = productList.get(position);

            // The match ignores case, so "product offer" also selects this branch. The untrimmed
            // heading is compared, so " Coupons" with a leading space matches neither branch. A
            // null heading throws here, and the catch below absorbs it.
            if(offersProductPojo.getHeading().equalsIgnoreCase("Product Offer")){
                holder.rlt_set_header.setVisibility(View.VISIBLE);
                // Trimming affects only the displayed text, not the branch choice made above.
                holder.txt_view_header.setText(offersProductPojo.getHeading().trim());
                offersProductPagedataListPojos = offersProductPojo.getPagedataList();

                // Each bind creates a new manager, because a LayoutManager can be attached to only
                // one RecyclerView at a time.
                final LinearLayoutManager manager = new LinearLayoutManager(context);
                holder.rcv_grocery_offer_sub_list.setLayoutManager(manager);
                offerProductAdapter = new OfferProductAdapter(offersProductPagedataListPojos,context,cartListModelList);
                holder.rcv_grocery_offer_sub_list.setAdapter(offerProductAdapter);
                // Both lists live in the same row, and the holder may last have been bound as the
                // other kind. Each branch therefore sets both visibilities.
                holder.rcv_grocery_offer_sub_list.setVisibility(View.VISIBLE);
                holder.rcv_grocery_offer_coupon_list.setVisibility(View.GONE);
            }
            else if(offersProductPojo.getHeading().equalsIgnoreCase("Coupons")){
                holder.rlt_set_header.setVisibility(View.GONE);
                holder.txt_view_header.setText(offersProductPojo.getHeading().trim());
                offersProductPagedataListPojos = offersProductPojo.getPagedataList();
                // Declares that changes to the adapter's contents do not alter the RecyclerView's
                // own size, which lets it skip a relayout.
                holder.rcv_grocery_offer_coupon_list.setHasFixedSize(true);
                // Lays the coupons out left to right; false means the order is not reversed.
                holder.rcv_grocery_offer_coupon_list.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                couponsProductAdapter = new OfferCouponsAdapter(offersProductPagedataListPojos,context);
                holder.rcv_grocery_offer_coupon_list.setAdapter(couponsProductAdapter);
                holder.rcv_grocery_offer_coupon_list.setVisibility(View.VISIBLE);
                holder.rcv_grocery_offer_sub_list.setVisibility(View.GONE);
            }


            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
        } catch (Exception e) {
            // Failures from a null heading or a bad position end up here, and the row keeps its
            // previous state.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // A null section list gives zero rows.
        return productList == null ? 0 : productList.size();
    }
}
