/*
 * Shows shared entries, each with organisation, member name, created date, note, a merchant image
 * and a member image. The merchant image is loaded as a bitmap and drawn as a circle. When there
 * is no merchant profile it is reset to a default icon, while the member image is loaded in every
 * case. Tapping a row saves the merchant id through PrefsHelper and starts ShopDetailsFragment
 * with the organisation name and empty location and distance values in the extras.
 */
package com.welnonor.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.welnonor.R;
import com.welnonor.fragment.shop.ShopDetailsFragment;
import com.welnonor.model.SHAREDBYME;
import com.welnonor.util.Constants;
import com.welnonor.util.PrefsHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class SharedYouAdapter extends RecyclerView.Adapter<SharedYouAdapter.ViewHolder> {

    Context mContext;
    List<SHAREDBYME> sharedList;
    List<SHAREDBYME> cartListModelList = new ArrayList<>();

    public SharedYouAdapter(List<SHAREDBYME> sharedList, Context context) {
        this.sharedList = sharedList;
        this.mContext = context;
    }

    @NonNull
    @Override
    public SharedYouAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.sharedyouadapterlayout, parent, false);
        return new SharedYouAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(SharedYouAdapter.ViewHolder vh, int position) {

        // Each value below is read again from the list at this position rather than from this
        // local.
        SHAREDBYME model = sharedList.get(position);

        // Prefixing "" turns each value into a string, so a null field is shown as the text "null"
        // rather than failing.
        vh.organisation_name.setText("" + sharedList.get(position).getOrganisation());
        vh.shared_merchant_name.setText("" + sharedList.get(position).getMemberName());
        vh.shared_date.setText("" + sharedList.get(position).getCreatedDate());
        vh.description.setText("" + sharedList.get(position).getNote());

        // A present merchant profile gets a rounded remote image; a null one gets the default icon
        // with any earlier load cleared.
        if (sharedList.get(position).getMerchantProfile() != null) {
            // Uri.parse followed by + turns the Uri back into its string and appends the profile
            // name. The bitmap is requested at 100 by 100 pixels, and setResource is overridden so
            // it is drawn as a circular RoundedBitmapDrawable instead of a plain bitmap.
            Glide.with(mContext).asBitmap().load(Uri.parse(Constants.merchantfile) + sharedList.get(position).getMerchantProfile()).apply(new RequestOptions().placeholder(R.drawable.user_round)).override(100, 100).into(new BitmapImageViewTarget(vh.merchant_image) {
                @Override
                protected void setResource(Bitmap resource) {
                    RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(mContext.getResources(), resource);
                    circularBitmapDrawable.setCircular(true);
                    vh.merchant_image.setImageDrawable(circularBitmapDrawable);
                }
            });

        } else {
            // Clearing first cancels any load still pending on a recycled holder, so its bitmap
            // cannot arrive later and replace the default icon set on the next line.
            Glide.with(mContext).clear(vh.merchant_image);
            vh.merchant_image.setImageResource(R.drawable.user_round);
        }
        // Loaded through the application context, so the request follows the application's
        // lifecycle rather than a screen's. The profile name is appended with no null check,
        // giving a path ending in "null" when it is absent.
        Glide.with(Objects.requireNonNull(mContext).getApplicationContext()).load(Uri.parse(Constants.file) + sharedList.get(position).getMemberProfile()).apply(new RequestOptions().override(100, 100).placeholder(R.drawable.user_round)).into(vh.shared_with_merchant_image);

        vh.merchant_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Bundle bundle = new Bundle();
                // The merchant id goes through PrefsHelper under Constants.Product_ID, not into
                // the bundle with the other values.
                PrefsHelper.getPrefsHelper().savePref(Constants.Product_ID, sharedList.get(position).getMerchantId());
                // Latitude, longitude and distance are sent as empty strings because this row has
                // no location data to pass.
                bundle.putString(Constants.SHOP_MERCHENT_LAT, "");
                bundle.putString(Constants.SHOP_MERCHENT_LONG, "");
                bundle.putString(Constants.SHOP_MERCHENT_DISTANCE, "");
                bundle.putString(Constants.SHOP_MERCHENT_NAME, sharedList.get(position).getOrganisation());
                Intent i = new Intent(mContext,ShopDetailsFragment.class);
                i.putExtras(bundle);
                mContext.startActivity(i);
            }
        });
    }



    @Override
    public int getItemCount() {
        // Follows the shared list passed to the constructor by reference.
        return sharedList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout merchant_linear;
        TextView description,shared_date,shared_merchant_name,organisation_name;
        ImageView merchant_image,shared_with_merchant_image;

        public ViewHolder(View itemView) {
            super(itemView);
            merchant_linear = itemView.findViewById(R.id.merchant_linear);
            description = itemView.findViewById(R.id.description);
            shared_date = itemView.findViewById(R.id.shared_date);
            shared_merchant_name = itemView.findViewById(R.id.shared_merchant_name);
            organisation_name = itemView.findViewById(R.id.organisation_name);
            merchant_image = itemView.findViewById(R.id.merchant_image);
            shared_with_merchant_image = itemView.findViewById(R.id.shared_with_merchant_image);
        }
    }

}
