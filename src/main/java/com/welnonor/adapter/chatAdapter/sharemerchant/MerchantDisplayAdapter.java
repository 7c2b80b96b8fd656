/*
 * Shows a list of ShareMerchantModel entries in a RecyclerView, one row per merchant with its
 * name, country, a circular merchant image and a country flag. Tapping a row starts
 * MemberListtoShare with that merchant's id and name as extras. The stored image value is
 * decrypted and appended to Constants.merchantfile before Glide loads it. The flag value is
 * appended to Constants.FlAG_PATH as it is. The adapter keeps the caller's list reference, so the
 * list's size and order must match what the RecyclerView was last told.
 */
package com.welnonor.adapter.chatAdapter.sharemerchant;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.welnonor.EncryptionDecryption.MemberCodeEncryptorDecryptorLogin;
import com.welnonor.R;
import com.welnonor.activity.MemberListtoShare;
import com.welnonor.model.sharemerchant.ShareMerchantModel;
import com.welnonor.util.Constants;

import java.util.List;
import java.util.Objects;

public class MerchantDisplayAdapter extends RecyclerView.Adapter<MerchantDisplayAdapter.ViewHolder> {

    Context context;

    /**
     * Held by reference and read again at bind time, in getItemCount and in click handlers, so
     * changes made by the caller show up there without any copy.
     */
    List<ShareMerchantModel> aMerchantList;

    public MerchantDisplayAdapter(Context context, List<ShareMerchantModel> aMerchantList) {
        this.context = context;
        this.aMerchantList = aMerchantList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(context).inflate(R.layout.row_share_merchant_single_view_layout, parent, false);
        ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;
    }


    @Override
    public void onBindViewHolder( ViewHolder holder, final int position) {

        final ShareMerchantModel model = aMerchantList.get(position);
        holder.name.setText(aMerchantList.get(position).getmName());

        Log.d("ShareMerchantModel",aMerchantList.get(position).getmMerchantCountry());
        holder.place.setText(aMerchantList.get(position).getmMerchantCountry());
        // The listener looks the item up again by the bound position when clicked, so if the list
        // changed after binding, the extras come from whatever item now sits at that index.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(new Intent(context, MemberListtoShare.class));
                intent.putExtra("merchantId", aMerchantList.get(position).getmMerchantId());
                intent.putExtra("singeMerchantName", aMerchantList.get(position).getmName());
              // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed when context is not an Activity,
              // such as an application context.
              intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });

        // Requests are made only for non-null images. If the value is null, any earlier request is
        // cleared and the placeholder is shown.
        if (model.getmMerchantImage() != null) {

            // The decrypted image name is concatenated onto the string form of the parsed base
            // Uri. override(100, 100) asks Glide for a bitmap decoded at about 100x100 pixels. The
            // round user placeholder shows while the load runs.
            Glide.with(context).asBitmap().load(Uri.parse(Constants.merchantfile) + MemberCodeEncryptorDecryptorLogin.decrypt(model.getmMerchantImage(), context)).apply(new RequestOptions().placeholder(R.drawable.user_round)).override(100, 100)
                    .into(new BitmapImageViewTarget(holder.img) {
                        @Override
                        protected void setResource(Bitmap resource) {
                            // Overriding setResource swaps the plain bitmap for a
                            // RoundedBitmapDrawable with setCircular(true), so each loaded
                            // merchant image is drawn clipped to a circle.
                            RoundedBitmapDrawable circularBitmapDrawable =
                                    RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                            circularBitmapDrawable.setCircular(true);
                            holder.img.setImageDrawable(circularBitmapDrawable);
                        }
                    });

        } else {
            // Clearing cancels any load still pending from the row's earlier binding, so a late
            // image for another merchant cannot land in this recycled holder.
            Glide.with(context).clear(holder.img);
            holder.img.setImageResource(R.drawable.user_round);
        }
        // Follows the same null rule as the merchant image, but the flag value is used without
        // decryption and the load is tied to the application context.
        if (aMerchantList.get(position).getmMerchantCFlag() != null) {
            Glide.with(Objects.requireNonNull(context).getApplicationContext()).load(Uri.parse(Constants.FlAG_PATH) + aMerchantList.get(position).getmMerchantCFlag()).apply(new RequestOptions().override(100, 100)).into(holder.flag);
        } else {
            Glide.with(context.getApplicationContext()).clear(holder.flag);
            // A null drawable leaves the flag empty rather than showing the flag of the item this
            // holder last displayed.
            holder.flag.setImageDrawable(null);
        }


    }

    @Override
    public int getItemCount() {
        return aMerchantList.size();
    }

    /**
     * Looks up the row's views once per inflated layout, so binding does not repeat findViewById
     * calls.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView flag, button;
        public TextView name;
        TextView category, place;

        ImageView img;

        LinearLayout image_back;


        public ViewHolder(View itemView) {

            super(itemView);
            button = itemView.findViewById(R.id.status);
            category = itemView.findViewById(R.id.category);
            place = itemView.findViewById(R.id.place);
            name = itemView.findViewById(R.id.login_person_name);
            img = itemView.findViewById(R.id.img);
            flag = itemView.findViewById(R.id.flag);


        }
    }
}
