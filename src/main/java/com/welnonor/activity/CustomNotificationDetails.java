/*
 * Shows one custom notification in full, chosen by the customNotificationId extra of the launching
 * intent. onCreate binds the text views, two image views and a vertical RecyclerView, then calls
 * getDetails. getDetails shows the shared wait dialog from CommonMethods and posts the stored user
 * id, user type and notification id as a JSON string. On a "success" reply it fills the title,
 * detail and created date, and loads the icon and banner with Glide by appending each file name to
 * Constants.customNotificationUrl. It then hands the detail rows and the link to
 * CustomNotificationDetailsAdapter, and CommonMethods.dismissDialog closes the dialog on every
 * callback path.
 */
package com.welnonor.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.welnonor.R;
import com.welnonor.adapter.CustomNotificationDetailsAdapter;
import com.welnonor.interfaces.APIInterface;
import com.welnonor.model.pojo.CustomNotificationDetailsPojo;
import com.welnonor.util.ApiClient;
import com.welnonor.util.CommonMethods;
import com.welnonor.util.Constants;
import com.welnonor.util.PrefsHelper;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CustomNotificationDetails extends AppCompatActivity implements View.OnClickListener {


    RecyclerView custom_details_recycler;
    CustomNotificationDetailsAdapter customNotificationDetailsAdapter;
    private APIInterface apiInterface;
    TextView notification_title, notification_message, notification_date;
    ImageView back_image,banner_image,image_view;
    String customNotificationId;
    private PrefsHelper prefsHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_notification_details);



        prefsHelper = new PrefsHelper(this);

        Intent intent=getIntent();

        // Read once here. If the extra is absent the value is null, and org.json's put with a null
        // value leaves the customNotificationId key out of the request.
        customNotificationId=intent.getStringExtra("customNotificationId");
        notification_title = (TextView) findViewById(R.id.notification_title);
        notification_message = (TextView) findViewById(R.id.notification_message);
        notification_date = (TextView) findViewById(R.id.notification_date);

        image_view = (ImageView) findViewById(R.id.image_view);


        back_image = (ImageView) findViewById(R.id.back_image);
        back_image.setOnClickListener(this);

        banner_image = (ImageView) findViewById(R.id.banner_image);

        custom_details_recycler = (RecyclerView) findViewById(R.id.custom_details_recycler);


        // Fixed size lets the RecyclerView skip relayout of itself when the adapter's contents
        // change.
        custom_details_recycler.setHasFixedSize(true);
        custom_details_recycler.setLayoutManager(new LinearLayoutManager(this));

        getDetails();
    }


    /*

     get custom notification details
         */
    private void getDetails() {

        // The dialog lives in CommonMethods, not in this activity, so only
        // CommonMethods.dismissDialog closes it, and both callbacks call it.
        CommonMethods.GetDialog(this, "Please wait...", "");
        apiInterface = ApiClient.getNotificationNewClient().create(APIInterface.class);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", prefsHelper.getPref(Constants.MEMBERUNIQUEID));
            jsonObject.put("userTypeId", prefsHelper.getPref(Constants.usertypeId));
            // The server needs all three fields together to pick the notification for this user.
            jsonObject.put("customNotificationId", customNotificationId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d("RESs", "" + jsonObject.toString());
        // The body is the JSON text built above, and the reply is handled asynchronously in the
        // callback below.
        apiInterface.getCustomNotificationDetails(jsonObject.toString()).enqueue(new Callback<CustomNotificationDetailsPojo>() {
            @Override
            public void onResponse(Call<CustomNotificationDetailsPojo> call, Response<CustomNotificationDetailsPojo> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() == null) {
                            // A successful HTTP reply with no parsable body is reported as a
                            // missing member and leaves the screen empty.
                            Toast.makeText(CustomNotificationDetails.this, "Member Not Found", Toast.LENGTH_SHORT).show();
                        } else {

                            // Status is matched ignoring case. Any other status leaves every view
                            // and the list unfilled.
                            if (response.body().getStatus().equalsIgnoreCase("success")) {
                                // actual data

                                notification_title.setText(response.body().getData().getTitle()+"");
                                // Concatenating with an empty string turns a null title, detail or
                                // date into the text "null" rather than passing null to setText.
                                notification_message.setText(response.body().getData().getDetail()+"");
                                notification_date.setText(response.body().getData().getCreatedDate()+"");

                                // The URL is the base constant followed by the file name, so base
                                // "B/" and image "x.png" load "B/x.png". Using the application
                                // context ties the load to the application, not this activity.
                                Glide.with(getApplicationContext())
                                        .load(Uri.parse(Constants.customNotificationUrl)+response.body().getData().getImage()).apply(new RequestOptions()
                                        .placeholder(R.drawable.notification_seting))
                                        .into(image_view);

                                // The banner uses the same base-plus-file-name scheme with a
                                // different placeholder. The leading empty string does not change
                                // the result, since the right operand is already a String.
                                Glide.with(getApplicationContext())
                                        .load(""+Uri.parse(Constants.customNotificationUrl)+response.body().getData().getBannerImage()).apply(new RequestOptions()
                                        .placeholder(R.drawable.image_placeholder1))
                                        .into(banner_image);


                                // The adapter is created only on success. It receives the detail
                                // list and the notification's link, so without a success reply the
                                // RecyclerView has no adapter.
                                customNotificationDetailsAdapter = new CustomNotificationDetailsAdapter(
                                        response.body().getData().getCustomNotificationDetailList(),
                                        CustomNotificationDetails.this, response.body().getData().getLink());
                                custom_details_recycler.setAdapter(customNotificationDetailsAdapter);

                            }
                        }

                    }
                } catch (Exception ignored) {
                    ignored.toString();
                    // A null status or null data ends up here. The error is logged and a generic
                    // toast is shown, and the dialog is still closed below.
                    Log.d("RESs", "" + ignored.toString());
                    Toast.makeText(CustomNotificationDetails.this, "Something went wrong", Toast.LENGTH_SHORT).show();

                }
                // Runs after every onResponse path, including unsuccessful HTTP codes.
                CommonMethods.dismissDialog();


            }

            @Override
            public void onFailure(Call<CustomNotificationDetailsPojo> call, Throwable t) {
                // Reached on network errors or an unreadable body. Only logs and closes the
                // dialog, so the screen stays empty.
                call.cancel();
                Log.d("RESs", "" + t.toString());
                CommonMethods.dismissDialog();
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_image:

                finish();

                break;
        }
    }
}
