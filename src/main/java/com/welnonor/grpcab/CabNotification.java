/*
 * Fetches the traveler's cab notifications and shows them in a list. onCreate sets up the recycler
 * and the back button, then getDetails posts the travelerUniqueId from preferences to the
 * cabNotification endpoint while CommonMethods shows a please-wait dialog. The list is filled only
 * for a success status with at least one entry. The dialog is dismissed after every response and
 * every failure.
 */
package com.welnonor.grpcab;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welnonor.R;
import com.welnonor.grpcab.adapter.CabNotificationAdapter;
import com.welnonor.grpcab.pojo.CabNotificationPojo;
import com.welnonor.interfaces.APIInterface;
import com.welnonor.util.ApiClient;
import com.welnonor.util.CommonMethods;
import com.welnonor.util.Constants;
import com.welnonor.util.PrefsHelper;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CabNotification extends AppCompatActivity implements View.OnClickListener, CabNotificationAdapter.AdapterListener {
    ImageView btn_back;
    RecyclerView noti_recyclerview;
    private APIInterface apiInterface;
    CabNotificationAdapter cabNotificationAdapter;
    PrefsHelper prefsHelper;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cab_notification);
        noti_recyclerview=(RecyclerView)findViewById(R.id.noti_recyclerview);
        btn_back=(ImageView)findViewById(R.id.btn_back);
        btn_back.setOnClickListener(this);
        noti_recyclerview.setHasFixedSize(true);
        prefsHelper = new PrefsHelper(this);
        noti_recyclerview.setLayoutManager(new LinearLayoutManager(this));
        getDetails();
    }
    private void getDetails() {
        // Shown before the request, and each Retrofit callback dismisses it.
        CommonMethods.GetDialog(this, "Please wait...","");
        apiInterface = ApiClient.getClientForGRPCab().create(APIInterface.class);

        JSONObject jsonObject = new JSONObject();

        try {
            // If putting the id fails, the request still goes out with an empty JSON object.
            jsonObject.put("userUniqueId", prefsHelper.getPref(Constants.travelerUniqueId));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d("RESs", "" + jsonObject.toString());
        apiInterface.cabNotification(jsonObject.toString()).enqueue(new Callback<CabNotificationPojo>() {
            @Override
            public void onResponse(Call<CabNotificationPojo> call, Response<CabNotificationPojo> response) {
                try {
                    // A non-2xx response shows nothing and leaves the list empty.
                    if (response.isSuccessful()) {

                        if(response.body()==null){
                            Toast.makeText(CabNotification.this, "Member Not Found", Toast.LENGTH_SHORT).show();
                        }
                        else if (response.body().getStatus().equalsIgnoreCase("success") && response.body().getData().size() > 0){
                            // The activity is passed twice: once as the context and once as the
                            // AdapterListener that receives onClickButtonReason.
                            cabNotificationAdapter = new CabNotificationAdapter(response.body().getData(), CabNotification.this,CabNotification.this);
                            noti_recyclerview.setAdapter(cabNotificationAdapter);
                        }

                    }
                } catch (Exception e) {
                    e.toString();
                    Log.d("RESs", "" + e.toString());
                }
                // Placed outside the try, so the dialog closes even if reading the body throws.
                CommonMethods.dismissDialog();
            }

            @Override
            public void onFailure(Call<CabNotificationPojo> call, Throwable t) {
                call.cancel();
                Log.d("RESs", "" + t.toString());
                CommonMethods.dismissDialog();
            }
        });

    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_back:
                finish();
                break;
        }
    }

    @Override
    public void onClickButtonReason(String msg) {

    }
}
