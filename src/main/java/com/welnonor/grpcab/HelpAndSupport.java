/*
 * Lists the rider's support tickets. On creation it sets up a vertical RecyclerView and posts the
 * traveler id to the support-tickets endpoint. On a successful, non-empty reply it attaches a
 * CabHelpSupportAdapter holding the returned data. A progress dialog from CommonMethods is shown
 * before the call and dismissed in both the response and failure callbacks. The back button
 * finishes the activity.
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
import com.welnonor.grpcab.adapter.CabHelpSupportAdapter;
import com.welnonor.grpcab.pojo.HelpAndSupportPojo;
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

public class HelpAndSupport extends AppCompatActivity implements View.OnClickListener {
    PrefsHelper prefsHelper;
    private APIInterface apiInterface;
    RecyclerView help_recyclerview;
    CabHelpSupportAdapter cabNotificationAdapter;
    ImageView btn_back;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_and_support);
        help_recyclerview =findViewById(R.id.help_recyclerview);
        btn_back =findViewById(R.id.btn_back);
        btn_back.setOnClickListener(this);
        // Fixed size tells the RecyclerView that adapter changes will not alter its own size, so
        // it can skip relayout of itself.
        help_recyclerview.setHasFixedSize(true);
        prefsHelper = new PrefsHelper(HelpAndSupport.this);
        help_recyclerview.setLayoutManager(new LinearLayoutManager(this));
        // The layout manager is set before the request goes out, so the adapter can be attached as
        // soon as the reply arrives.
        getDetails();
    }
    private void getDetails() {
        CommonMethods.GetDialog(HelpAndSupport.this, "Please wait...", "");
        apiInterface = ApiClient.getClientForGRPCab().create(APIInterface.class);
        JSONObject jsonObject = new JSONObject();
        try {
            // The request body holds only the traveler id, under the key userUniqueId.
            jsonObject.put("userUniqueId", prefsHelper.getPref(Constants.travelerUniqueId));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d("RESs", "" + jsonObject.toString());
        apiInterface.allsupporttickets(jsonObject.toString()).enqueue(new Callback<HelpAndSupportPojo>() {
            @Override
            public void onResponse(Call<HelpAndSupportPojo> call, Response<HelpAndSupportPojo> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() == null) {
                            // A successful HTTP reply with no body is reported to the user as
                            // member not found.
                            Toast.makeText(HelpAndSupport.this, "Member Not Found", Toast.LENGTH_SHORT).show();
                        } else if (response.body().getStatus().equalsIgnoreCase("success")) {
                            // An empty ticket list leaves the RecyclerView with no adapter, so the
                            // screen stays blank without a message.
                            if (response.body().getData().size() > 0) {
                                cabNotificationAdapter = new CabHelpSupportAdapter(response.body().getData(),HelpAndSupport.this);
                                help_recyclerview.setAdapter(cabNotificationAdapter);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.toString();
                    Log.d("RESs", "" + e.toString());
                }
                // Placed after the try, so the dialog closes even when reading the body throws,
                // e.g. on a null status.
                CommonMethods.dismissDialog();
            }

            @Override
            public void onFailure(Call<HelpAndSupportPojo> call, Throwable t) {
                // Failures only log and close the dialog; the list stays empty and no retry is
                // made.
                call.cancel();
                Log.d("RESs", "" + t.toString());
                CommonMethods.dismissDialog();
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
        }
    }
}
