/*
 * Shows social notifications with a title, message, date and sender image, and shows read ones in
 * grey. Binding only reads the row's Datum. A tap calls makeCountRead, which sends the member,
 * notification and object ids through Retrofit. Only after an OK reply does it refresh the main
 * screen's notifications and open a screen chosen by the notification type. The member id is read
 * once from PrefsHelper in the constructor and reused for every request.
 */
package com.welnonor.grpsocial.socialadapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.welnonor.R;
import com.welnonor.grpsocial.FriendsActivity;
import com.welnonor.grpsocial.GrpMainSocialActivity;
import com.welnonor.grpsocial.SocialPostOnCommentFragment;
import com.welnonor.grpsocial.socialpojo.SocialNotificationListPojo;
import com.welnonor.interfaces.APIInterface;
import com.welnonor.model.login_model.OTPStatus.OTPStatus;
import com.welnonor.util.ApiClient;
import com.welnonor.util.Constants;
import com.welnonor.util.PrefsHelper;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SocialNotificationAdapter extends RecyclerView.Adapter<SocialNotificationAdapter.MyViewHolder> {

    SocialNotificationAdapterInterface notificationAdapterInterface;
    PrefsHelper prefsHelper;
    Context context;
    private RequestQueue queue;
    private final String memberUniqueId;
    private APIInterface apiInterface;
    private String userType;
    private String NotifID;

    private List<SocialNotificationListPojo.Datum> productList;

    /**
     * Looks up the title, message, date and image views once per inflated row; the click listener
     * goes on itemView rather than on any single child.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView name, date, status, till, percent;
        ImageView img;

        LinearLayout notif_card_layout;

        public MyViewHolder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.notif_name);
            percent = view.findViewById(R.id.percent);
            till = (TextView) view.findViewById(R.id.till_date);
            // Uses itemView, which super(view) has just set to this same view, so it finds the
            // same child that view.findViewById would.
            img = itemView.findViewById(R.id.noti_img);

            notif_card_layout = (LinearLayout) view.findViewById(R.id.notif_card_layout);
        }
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_layout_deals_social, parent, false);

        return new MyViewHolder(itemView);
    }

    public SocialNotificationAdapter(List<SocialNotificationListPojo.Datum> productList, Context context, SocialNotificationAdapterInterface notificationAdapterInterface) {
        this.productList = productList;
        this.context = context;
        this.notificationAdapterInterface = notificationAdapterInterface;
        // Builds the preferences helper from the given context before reading the stored user
        // details.
        prefsHelper = new PrefsHelper(context);

        HashMap<String, String> user = prefsHelper.getUserDetails();
        // String.valueOf turns a missing entry into the text "null", so memberUniqueId is never
        // null, but with no stored member the requests send "null" as the id.
        memberUniqueId = String.valueOf(user.get(Constants.MEMBERUNIQUEID));

    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final SocialNotificationListPojo.Datum pojo = productList.get(position);
        holder.name.setText(pojo.getTitle());
        // NotifID holds only the id of the row bound most recently, because every bind overwrites
        // it.
        NotifID = pojo.getNotificationUniqueId();

        // Only 1 (grey) and 0 (black) set colors. For example, a status of 2 sets nothing, and the
        // recycled holder keeps the colors from the item it showed before.
        final int status = pojo.getStatus();

        System.out.println("===  read status is in noti adapter : " + status);
        // read notifications are greyed out, unread ones shown in black
        if (status == 1) {
            holder.till.setTextColor(Color.parseColor("#A09C9C"));
            holder.name.setTextColor(Color.parseColor("#A09C9C"));
            holder.percent.setTextColor(Color.parseColor("#A09C9C"));
        } else if (status == 0) {

            holder.till.setTextColor(Color.parseColor("#000000"));
            holder.name.setTextColor(Color.parseColor("#000000"));
            holder.percent.setTextColor(Color.parseColor("#000000"));

        }

        holder.percent.setText(pojo.getMessage());

        // Shows the notification_seting placeholder while the sender image loads, then replaces
        // the square bitmap with a circular drawable.
        Glide.with(context).asBitmap()
                .load(Uri.parse(Constants.file) + productList.get(position).getUserImage())
                .apply(new RequestOptions().placeholder(R.drawable.notification_seting))
                .into(new BitmapImageViewTarget(holder.img) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                        circularBitmapDrawable.setCircular(true);
                        holder.img.setImageDrawable(circularBitmapDrawable);
                    }
                });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Reads the id, type and object id from productList at the bound position when the
                // tap happens; the type arrives in makeCountRead as usertype.
                makeCountRead(productList.get(position).getNotificationUniqueId(), productList.get(position).getType(), productList.get(position).getObjectUniqueId(), position);
            }
        });

        holder.till.setText(pojo.getCreatedDate());
    }

    // Marks the notification as read on the server, then opens the screen matching its type.
    private void makeCountRead(String notificationUniqueId, int usertype,
                               String objectUniqueId, final int position) {

        try {
            // The request body is the JSON text of three fields, for example
            // {"memberUniqueId":"…","notificationUniqueId":"…","objectUniqueId":"…"}.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("memberUniqueId", memberUniqueId);
            jsonObject.put("notificationUniqueId", notificationUniqueId);
            jsonObject.put("objectUniqueId", objectUniqueId);

            Log.d("USERTYPE", "" + String.valueOf(usertype));
            // Builds the API client on every tap, just before this single call.
            apiInterface = ApiClient.getClientForGRPSocial().create(APIInterface.class);

            Call<OTPStatus> call = apiInterface.notificationDetails(jsonObject.toString());

            // enqueue runs the call off the main thread and delivers onResponse or onFailure
            // afterwards, so navigation waits for the server's reply.
            call.enqueue(new Callback<OTPStatus>() {
                @Override
                public void onResponse(Call<OTPStatus> call, Response<OTPStatus> response) {

                    // Retrofit leaves body() null for unsuccessful HTTP replies. In that case, or
                    // when the status is anything but "OK" (case ignored), nothing is refreshed or
                    // opened.
                    if (response.body() != null) {
                        if (response.body().getStatus().equalsIgnoreCase("OK")) {
                            // The static instance may be null when that activity is not alive, so
                            // it is checked before each use.
                            if (GrpMainSocialActivity.instance != null) {
                                GrpMainSocialActivity.instance.notificationRefresh();
                            }
                            // Type 26 stays on the main social screen through notificationClick,
                            // and 27 opens FriendsActivity. Any other value, for example 5, opens
                            // SocialPostOnCommentFragment with the object id as "postUniId".
                            if (usertype == 26) {
                                if (GrpMainSocialActivity.instance != null) {
                                    GrpMainSocialActivity.instance.notificationClick();
                                }
                            } else if (usertype == 27) {
                                context.startActivity(new Intent(context, FriendsActivity.class));
                            } else {
                                // Reads the post id from productList when the reply arrives rather
                                // than from the objectUniqueId parameter, so a list changed in the
                                // meantime yields the id now at that position.
                                context.startActivity(new Intent(context, SocialPostOnCommentFragment.class)
                                        .putExtra("postUniId", productList.get(position).getObjectUniqueId()));
                            }
                        }
                    }
                }

                // On a network failure the notification stays unread locally, nothing opens and the
                // user is told the request could not be completed.
                @Override
                public void onFailure(Call<OTPStatus> call, Throwable t) {
                    Toast.makeText(context, "Could not open notification. Please try again.", Toast.LENGTH_SHORT).show();
                }
            });

        } catch (Exception e) {
            // A failure while building the JSON or the client is only printed: no request is sent
            // and the user sees no message.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // The size of the caller's list, read directly, so the caller must notify the adapter
        // after changing that list.
        return productList.size();
    }

    /**
     * Passed to the constructor and stored in notificationAdapterInterface.
     */
    public interface SocialNotificationAdapterInterface {
        void onReadNotificationClick(String notificationUniqueId);
    }
}
