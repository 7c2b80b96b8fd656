/*
 * Shows the signed-in user's custom notifications as a vertical list. onCreate wires the views and
 * calls getDetails. getDetails clears the list, shows a blocking progress dialog and posts the
 * stored user id and user type as a JSON string through the notification client. On a reply whose
 * status is "success", the returned list replaces notificationList and a new adapter is bound to
 * the RecyclerView, and every callback path ends by hiding the dialog. When the adapter reports a
 * read action, the list is fetched again, but only while MainActivity.instance is set.
 */
package com.welnonor.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welnonor.R;
import com.welnonor.adapter.CustomNotificationAdapter;
import com.welnonor.interfaces.APIInterface;
import com.welnonor.model.CustomNotificationModel;
import com.welnonor.model.pojo.CustomNotificationPojo;
import com.welnonor.util.ApiClient;
import com.welnonor.util.Constants;
import com.welnonor.util.PrefsHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CustomNotification extends AppCompatActivity implements View.OnClickListener, CustomNotificationAdapter.CustomNotificationAdapterInterface {

    RecyclerView notification_recycler;
    private APIInterface apiInterface;
    private PrefsHelper prefsHelper;

    ImageView back_image;
    private ProgressDialog progressDialog;

    /**
     * Replaced as a whole by the server's list on each successful fetch, and a new adapter is
     * built around the new list each time.
     */
    private List<CustomNotificationModel> notificationList = new ArrayList<>();

    CustomNotificationAdapter customNotificationAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_notification);

        notification_recycler = (RecyclerView) findViewById(R.id.notification_recycler);
        back_image = (ImageView) findViewById(R.id.back_image);
        back_image.setOnClickListener(this);

        notification_recycler.setHasFixedSize(true);
        notification_recycler.setLayoutManager(new LinearLayoutManager(this));

        prefsHelper = new PrefsHelper(this);

        // Must exist before getDetails runs, because showProgressDialog and hideProgressDialog use
        // it without a null check.
        progressDialog = new ProgressDialog(this);
        getDetails();
    }

    /*

     get all notification details
         */
    private void getDetails() {

        // Clearing first means a refresh never appends to the previous list.
        notificationList.clear();
        showProgressDialog();


        // The service is created from the notification client on every fetch, including each
        // refresh after a read.
        apiInterface = ApiClient.getNotificationNewClient().create(APIInterface.class);

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", prefsHelper.getPref(Constants.MEMBERUNIQUEID));
            jsonObject.put("userTypeId", prefsHelper.getPref(Constants.usertypeId));
        } catch (JSONException e) {
            e.printStackTrace();
            hideProgressDialog();
        }
        Log.d("RESs", "" + jsonObject.toString());
        // The body goes out as JSON text, for example {"userId":...,"userTypeId":...}, and the
        // reply is handled asynchronously in the callback below.
        apiInterface.getCustomNotification(jsonObject.toString()).enqueue(new Callback<CustomNotificationPojo>() {
            @Override
            public void onResponse(Call<CustomNotificationPojo> call, Response<CustomNotificationPojo> response) {


                try {
                    if (response.isSuccessful()) {
                        if (response.body() == null) {
                            // A successful HTTP reply with no parsable body is shown to the user
                            // as a missing member.
                            Toast.makeText(CustomNotification.this, "Member Not Found", Toast.LENGTH_SHORT).show();
                            hideProgressDialog();
                        } else {
                            // The status is compared ignoring case, and any other status binds no
                            // new adapter.
                            if (response.body().getStatus().equalsIgnoreCase("success")) {
                                // actual data

                                notificationList = response.body().getData();
                                customNotificationAdapter = new CustomNotificationAdapter(notificationList, CustomNotification.this, CustomNotification.this);
                                notification_recycler.setAdapter(customNotificationAdapter);
                                customNotificationAdapter.notifyDataSetChanged();

                                hideProgressDialog();

                            }
                        }

                    }
                } catch (Exception ignored) {
                    ignored.toString();
                    // Any exception, such as a null status or null data, is only logged, and the
                    // dialog is still hidden below.
                    Log.d("RESs", "" + ignored.toString());

                }
                // Runs on every onResponse path, so unsuccessful HTTP codes also close the dialog.
                // Hiding twice is harmless because hideProgressDialog checks isShowing first.
                hideProgressDialog();


            }

            @Override
            public void onFailure(Call<CustomNotificationPojo> call, Throwable t) {
                // Reached on network errors or an unreadable response, and hides the dialog so the
                // screen does not stay blocked.
                call.cancel();
                Log.d("RESs", "" + t.toString());
                hideProgressDialog();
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


    @Override
    public void onReadCustomNotificationAdapterClick(String read) {

        System.out.println("==== setcheckdefordlt in notification :" + read);

        if (MainActivity.instance != null) {

            System.out.println("==== setcheckdefordlt in notification 1:" + read);

            getDetails();

        }


    }


    /**
     * Set as not cancelable, so back cannot close it and only hideProgressDialog does.
     */
    private void showProgressDialog() {
        progressDialog.setTitle("Please Wait..");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    private void hideProgressDialog() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }


}
