/*
 * Shows a list of deals in a RecyclerView, with one row per DealsModel holding the caption, end
 * date, percent, summary and a round merchant image. onCreateViewHolder inflates a row, and its
 * holder looks up the views once. onBindViewHolder fills those views from the list entry at that
 * position and attaches a click that opens the deal details screen. The list and the Context given
 * to the constructor are shared by all rows. The Context is used both to load images and to start
 * the activity.
 */
package com.welnonor.adapter.deals;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.welnonor.R;
import com.welnonor.activity.SpcialDealDetails;
import com.welnonor.model.dealsmodel.DealsModel;
import com.welnonor.util.Constants;
import com.welnonor.util.PrefsHelper;

import java.util.List;

public class DealsAdapter extends RecyclerView.Adapter<DealsAdapter.MyViewHolder> {

    private List<DealsModel> productList;
    Context context;

    /**
     * Holds the views of one row, found once when the row is inflated so that binding does not
     * search the layout again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView name, date, txt_date_view, percent, till;
        ImageView img;

        public MyViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.notif_name);
            date = view.findViewById(R.id.date);
            txt_date_view = view.findViewById(R.id.txt_date_view);
            percent = view.findViewById(R.id.percent);
            till = view.findViewById(R.id.till_date);
            img = itemView.findViewById(R.id.noti_img);


        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_layout_for_deals, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull DealsAdapter.MyViewHolder holder, final int position) {

        // The position lies between 0 and size minus one because getItemCount returns the list
        // size.
        final DealsModel product = productList.get(position);

        holder.name.setText(product.getCaption());
        // The end date appears twice: here after the label, and bare in txt_date_view on the next
        // line.
        holder.till.setText("Valid till :  " + product.getEndDate());
        holder.txt_date_view.setText(product.getEndDate());
        // Percent and summary are joined by a comma, so 20 and "Flat offer" show as "20,Flat
        // offer".
        holder.percent.setText(product.getDealPercent() + "," + product.getSummary());

        // Load the merchant image as a circular bitmap
        Glide.with(context).asBitmap().load(Uri.parse(Constants.merchantfile) + product.getProfileImage()).apply(new RequestOptions().placeholder(R.drawable.user_round)).into(new BitmapImageViewTarget(holder.img) {
            @Override
            protected void setResource(Bitmap resource) {
                // The bitmap Glide delivers is wrapped in a circular drawable before it is set, so
                // the placeholder shows until loading ends and is then replaced by the round
                // image.
                RoundedBitmapDrawable circularBitmapDrawable =
                        RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                circularBitmapDrawable.setCircular(true);
                holder.img.setImageDrawable(circularBitmapDrawable);
            }
        });


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Bundle args = new Bundle();
                // The merchant id goes into preferences under Constants.Product_ID, not into the
                // intent; the other fields travel as extras below.
                PrefsHelper.getPrefsHelper().savePref(Constants.Product_ID, product.getMerchantId());
                Intent iv = new Intent(context, SpcialDealDetails.class);
                iv.putExtra("Summary", product.getSummary());
                iv.putExtra("Caption", product.getCaption());
                iv.putExtra("StartDate", product.getStartDate());
                iv.putExtra("EndDate", product.getEndDate());
                iv.putExtra("Image", product.getProfileImage());
                iv.putExtra("DealPercent", product.getDealPercent());
                // The extra keys, including "Organisaction", are plain strings, so the receiving
                // activity must read them with exactly this spelling.
                iv.putExtra("Organisaction", product.getOrganisation());
                context.startActivity(iv);


            }
        });

    }

    @Override
    public int getItemCount() {
        return productList.size();
    }

    /**
     * Keeps references to the given list and context, not copies, so later changes to the list
     * show only after a notify call.
     */
    public DealsAdapter(List<DealsModel> productList, Context context) {
        this.productList = productList;
        this.context = context;
    }
}
