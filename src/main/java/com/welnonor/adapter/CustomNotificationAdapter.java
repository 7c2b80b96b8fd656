/*
 * Shows custom notifications as cards and, on tap, tells the server the notification was read
 * before opening its detail screen. Each bind reads the member id from preferences into a field,
 * and the click handler's request later sends that field, so a request carries the id fetched by
 * the latest bind. On a success response the adapter starts CustomNotificationDetails with the
 * notification id, tells its host through CustomNotificationAdapterInterface and redraws every
 * row. The list passed in is read here but never modified.
 */
package com.welnonor.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.welnonor.R;
import com.welnonor.activity.CustomNotificationDetails;
import com.welnonor.interfaces.APIInterface;
import com.welnonor.model.CustomNotificationModel;
import com.welnonor.model.login_model.OTPStatus.OTPStatus;
import com.welnonor.util.ApiClient;
import com.welnonor.util.Constants;
import com.welnonor.util.PrefsHelper;

import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CustomNotificationAdapter extends RecyclerView.Adapter<CustomNotificationAdapter.ViewHolder> {
    List<CustomNotificationModel> notificationModelList;
    Context mContext;
    private PrefsHelper prefsHelper;
    /**
     * Overwritten on every bind. It stays "" only until the first row is bound, and no click can
     * happen before that.
     */
    private String memberUniqueId = "";
    private APIInterface apiInterface;
    /**
     * Host callback, called only after the server reports success for a read request.
     */
    CustomNotificationAdapterInterface notificationAdapterInterface;

    public CustomNotificationAdapter(List<CustomNotificationModel> notificationModelList, Context mContext,CustomNotificationAdapterInterface notificationAdapterInterface) {
        this.notificationModelList = notificationModelList;
        this.mContext = mContext;
        this.prefsHelper = new PrefsHelper(mContext);
        this.notificationAdapterInterface=notificationAdapterInterface;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.custom_notification_adapter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Read on every bind, so the field is filled before any card on screen can be tapped.
        memberUniqueId = (String) prefsHelper.getPref(Constants.MEMBERUNIQUEID);

        // The listener below captures this model, so a tap acts on the notification bound to the
        // card at that moment.
        CustomNotificationModel notification = notificationModelList.get(position);
        // status 1 = read (grey card), status 0 = unread (white card)
        if (notificationModelList.get(position).getStatus() == 1) {
            holder.card_noti.setCardBackgroundColor(Color.parseColor("#D2d3d5"));
        } else if (notificationModelList.get(position).getStatus() == 0) {
            // A status other than 0 or 1 sets no colour, so a recycled card keeps the colour of
            // the row it showed before.
            holder.card_noti.setCardBackgroundColor(Color.parseColor("#ffffff"));
        }
        holder.notification_title.setText(notification.getTitle());
        holder.notification_message.setText(notification.getDetail());
        // The URL is the parsed base URL's string with the image name appended directly and no
        // separator added. The placeholder shows while the image loads.
        Glide
                .with(mContext.getApplicationContext())
                .load(Uri.parse(Constants.customNotificationUrl) + notification.getImage())
                .apply(new RequestOptions().placeholder(R.drawable.notification_seting))
                .into(holder.image_view);

        holder.card_noti.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same notification id is passed twice: once for the request body and once as
                // the id handed to the detail screen. The user type id is only logged.
                makeCountRead(notification.getCustomNotificationId(), String.valueOf(notification.getUserTypeId()), notification.getCustomNotificationId());


            }
        });


    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView notification_title, notification_message;
        ImageView image_view;
        CardView card_noti;

        public ViewHolder(View view) {
            super(view);
            notification_title = (TextView) view.findViewById(R.id.notification_title);
            notification_message = (TextView) view.findViewById(R.id.notification_message);
            image_view = (ImageView) view.findViewById(R.id.image_view);
            card_noti = (CardView) view.findViewById(R.id.card_noti);
        }
    }

    @Override
    public int getItemCount() {
        return notificationModelList.size();
    }

    /**
     * Builds a JSON body with customNotificationId and userId and sends it asynchronously.
     * Navigation happens only in the callback, so a failed or rejected request leaves the user on
     * the list.
     */
    private void makeCountRead(String notificationID, String id, String customNotificationID) {
        Log.d("USERTYPE", id);

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("customNotificationId", notificationID);
            jsonObject.put("userId", memberUniqueId);
            apiInterface = ApiClient.getClient().create(APIInterface.class);
            // Retrofit runs the call off the main thread and delivers these callbacks on the main
            // thread, so starting an activity and notifying the adapter here is allowed.
            apiInterface.readNotification(jsonObject.toString()).enqueue(new Callback<OTPStatus>() {
                @Override
                public void onResponse(Call<OTPStatus> call, Response<OTPStatus> response) {

                    // A missing body, for example from a non-2xx response, does nothing: no
                    // navigation and no host callback.
                    if (response.body() != null) {
                        if (response.body().getStatus().equalsIgnoreCase(Constants.success)) {
                            mContext.startActivity(new Intent(mContext, CustomNotificationDetails.class).putExtra("customNotificationId", customNotificationID));
                            notificationAdapterInterface.onReadCustomNotificationAdapterClick("statusone");
                            // Rebinds every row from the list. Nothing here changes a model's
                            // status, so a card turns grey only if the host updates the list.
                            notifyDataSetChanged();
                        }
                    }

                }

                // Network failures are ignored, with no feedback to the user.
                @Override
                public void onFailure(Call<OTPStatus> call, Throwable t) {
                }
            });
        } catch (Exception e) {
            // An exception while building the JSON or the request is printed and swallowed, so the
            // tap has no effect.
            e.printStackTrace();
        }
    }

    /**
     * The adapter always calls this with the string "statusone" after a confirmed read.
     */
    public interface CustomNotificationAdapterInterface{
        public void onReadCustomNotificationAdapterClick(String countryName);
    }


}
