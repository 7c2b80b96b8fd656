/*
 * Lists notifications in a RecyclerView and shows each one's name, message and date, colouring the
 * text by read status and showing a circular icon. Tapping a row sends the notification id to the
 * server through Retrofit's readNotification call. When the reply reports success, the adapter
 * opens a screen chosen by the notification's user type, tells the host through
 * NotificationAdapterInterface for most types, and rebinds every row. A failed or unsuccessful
 * reply leaves the screen as it is.
 */
package com.welnonor.adapter.notification;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Log;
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

import com.android.volley.RequestQueue;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.welnonor.R;
import com.welnonor.activity.ContainerActivityForFragment.ContainerFragmentActivity;
import com.welnonor.activity.MainActivity;
import com.welnonor.interfaces.APIInterface;
import com.welnonor.model.login_model.OTPStatus.OTPStatus;
import com.welnonor.model.notificationmodel.NotificationModel;
import com.welnonor.util.ApiClient;
import com.welnonor.util.Constants;

import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.MyViewHolder> {

    /**
     * The caller's list is stored as given. Rows reflect changes to it only after a notify call.
     */
    private List<NotificationModel> productList;
    /**
     * NotifID is overwritten on every bind, so it holds the id of the last row bound, not of the
     * row tapped.
     */
    private String NotifID,userType;
    private RequestQueue queue;
    /**
     * The host callback is run after a successful read for user types 1, 2, 3, 4, 6 and 8.
     */
    NotificationAdapterInterface notificationAdapterInterface;
    private APIInterface apiInterface;
    Context context;
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView name, date,till,status,percent;
        LinearLayout notif_card_layout;
        ImageView img;

        public MyViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.notif_name);
            percent = view.findViewById(R.id.percent);
            till = view.findViewById(R.id.till_date);
            // itemView is the same view passed to super, so this finds the icon in this row.
            img = itemView.findViewById(R.id.noti_img);
            notif_card_layout = view.findViewById(R.id.notif_card_layout);
        }
    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout_deals, parent, false);

        return new MyViewHolder(view);
    }
    public NotificationAdapter(List<NotificationModel> productList, Context context, NotificationAdapterInterface notificationAdapterInterface) {
        this.productList = productList;
        this.context = context;
        this.notificationAdapterInterface = notificationAdapterInterface;
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        NotificationModel product = productList.get(position);
        holder.name.setText(product.getName());
        NotifID = product.getNotificationId();
        // Status must be non-null. A value other than "1" or "0" sets no colour, so a recycled
        // holder keeps the colours of the row it showed before.
        String status = product.getStatus();
        System.out.println("===  read status is in noti adapter : "+status);
        // read notifications are greyed out, unread ones are black
        if (status.equalsIgnoreCase("1")){
            holder.till.setTextColor(Color.parseColor("#A09C9C"));
            holder.name.setTextColor(Color.parseColor("#A09C9C"));
            holder.percent.setTextColor(Color.parseColor("#A09C9C"));
        }else if (status.equalsIgnoreCase("0")){
            holder.till.setTextColor(Color.parseColor("#000000"));
            holder.name.setTextColor(Color.parseColor("#000000"));
            holder.percent.setTextColor(Color.parseColor("#000000"));

        }
        holder.percent.setText(product.getNotificationMessage());
        // Glide decodes the local drawable as a bitmap. The overridden setResource wraps it in a
        // circular RoundedBitmapDrawable, so the icon is drawn cropped to a circle instead of
        // square.
        Glide.with(context).asBitmap().load(R.drawable.notification_seting)
                .apply(new RequestOptions().placeholder(R.drawable.notification_seting)).into(new BitmapImageViewTarget(holder.img) {
            @Override
            protected void setResource(Bitmap resource) {
                RoundedBitmapDrawable circularBitmapDrawable =
                        RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                circularBitmapDrawable.setCircular(true);
                holder.img.setImageDrawable(circularBitmapDrawable);
            }
        });

        // A tap reads the id and user type from productList at the position captured when this row
        // was bound, so the list must still hold this item at that index when tapped.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            makeCountRead(productList.get(position).getNotificationId(),productList.get(position).getUserType());



            }
        });


        // The date is shown in the view named till.
        holder.till.setText(product.getDate());



    }


    // marks the notification as read, then opens the screen matching its user type
    private void makeCountRead(String notificationId,String usertype) {
        Log.d("USERTYPE",usertype);
        try {
            // The request body is a JSON object with a single id key. JSONObject.put declares
            // JSONException, which is one reason for the surrounding try.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(Constants.keyread_notificationId,notificationId);

            // A Retrofit service is created again on every tap, and the field keeps only the
            // latest one.
            apiInterface = ApiClient.getClient().create(APIInterface.class);
            // enqueue runs the call in the background, and Retrofit on Android delivers the
            // callback on the main thread, where starting activities and notifying the adapter is
            // allowed.
            apiInterface.readNotification(jsonObject.toString())
                    .enqueue(new Callback<OTPStatus>() {
                        @Override
                        public void onResponse(Call<OTPStatus> call, Response<OTPStatus> response) {
                            // Only a non-null body whose status equals Constants.success, ignoring
                            // case, counts as success. The status must be non-null, and any other
                            // reply opens nothing.
                            if (response.body() != null &&
                                    response.body().getStatus().equalsIgnoreCase(Constants.success)) {
                                // User types map to screens: 1 is the member team with the
                                // fromNormalNotification extra, 2 the charity team, 3 the merchant
                                // team, 4 chat, 6 shops near you and 8 special deals. Types 5, 7
                                // and any other value open MainActivity without telling the host.
                                // For example, "4" starts ContainerFragmentActivity with
                                // trevalfromname set to Constants.Chat, then calls
                                // onReadNotificationClick("statusone").
                                if (usertype.equalsIgnoreCase("1")){
                                    context.startActivity(new Intent(context, ContainerFragmentActivity.class).putExtra(Constants.trevalfromname, Constants.MemberTeam).putExtra("fromNormalNotification","true"));
                                    notificationAdapterInterface.onReadNotificationClick("statusone");

                                }else if(usertype.equalsIgnoreCase("2")){
                                    context.startActivity(new Intent(context, ContainerFragmentActivity.class).putExtra(Constants.trevalfromname, Constants.MyCharityTeam));
                                    notificationAdapterInterface.onReadNotificationClick("statusone");
                                }else if (usertype.equalsIgnoreCase("3")){
                                    context.startActivity(new Intent(context, ContainerFragmentActivity.class).putExtra(Constants.trevalfromname,Constants.MyMerchantTeam));
                                    notificationAdapterInterface.onReadNotificationClick("statusone");
                                }else if (usertype.equalsIgnoreCase("4")){
                                    context.startActivity(new Intent(context, ContainerFragmentActivity.class).putExtra(Constants.trevalfromname, Constants.Chat));
                                    notificationAdapterInterface.onReadNotificationClick("statusone");
                                }else if (usertype.equalsIgnoreCase("5")){
                                    context.startActivity(new Intent(context, MainActivity.class));
                                }
                                else if (usertype.equalsIgnoreCase("6")){
                                    context.startActivity(new Intent(context, ContainerFragmentActivity.class).putExtra(Constants.trevalfromname,Constants.ShopsNearYou));
                                    notificationAdapterInterface.onReadNotificationClick("statusone");
                                }else if (usertype.equalsIgnoreCase("7")){
                                    context.startActivity(new Intent(context, MainActivity.class));
                                }else if (usertype.equalsIgnoreCase("8")){
                                    context.startActivity(new Intent(context, ContainerFragmentActivity.class).putExtra(Constants.trevalfromname,Constants.SpecialDeals));
                                    notificationAdapterInterface.onReadNotificationClick("statusone");
                                }
                                else {
                                    context.startActivity(new Intent(context, MainActivity.class));
                                }

                                // All rows are rebound, but this adapter changes no item's status,
                                // so a row turns grey only if the model in the list is updated
                                // elsewhere.
                                notifyDataSetChanged();
                            }
                        }
                        @Override
                        public void onFailure(Call<OTPStatus> call, Throwable t) {

                        }
                    });
        }catch (Exception e){
            // This catch covers only building and sending the request. The callbacks run later,
            // outside this try.
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        // The row count always follows the current size of the shared list.
        return productList.size();
    }

    /**
     * The host implements this interface. This adapter only ever passes "statusone", after a
     * successful read that opens a container screen.
     */
    public interface NotificationAdapterInterface {
        void onReadNotificationClick(String status);

    }

}
