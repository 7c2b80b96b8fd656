/*
 * Lets a traveler describe and submit one support issue. onCreate decodes the chosen
 * ReportIssueModel from the Intent's JSON extra to show its title and message and keep its
 * predefined-key id. Tapping submit posts a support ticket. It combines that id, the booking
 * number RideDetailsActivity saved under booking_number, the traveler id from preferences, the
 * fixed TRAVELER and BOOKING types and the typed remarks. CommonMethods' wait dialog covers the
 * request, and the outcome is reported with a toast.
 */
package com.welnonor.grpcab;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.welnonor.R;
import com.welnonor.grpcab.model.ReportIssueModel;
import com.welnonor.grpcab.pojo.ReportIssuePojo;
import com.welnonor.interfaces.APIInterface;
import com.welnonor.util.ApiClient;
import com.welnonor.util.CommonMethods;
import com.welnonor.util.Constants;
import com.welnonor.util.PrefsHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class YourIssueActivity extends AppCompatActivity  implements View.OnClickListener {
    TextView report_title;
    TextView report_message;
    ImageView btn_back;
    Button submit;
    /**
     * Set only from the decoded model; stays null if the extra is missing or fails to parse.
     */
    String supportPreDefineKeysUniqueId;
    String otherObjectUniqueId;
    EditText edit_txt;
    PrefsHelper prefsHelper;
    private APIInterface apiInterface;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_your_issue);
        report_title = findViewById(R.id.report_title);
        report_message = findViewById(R.id.report_message);
        submit = findViewById(R.id.submit);
        btn_back = findViewById(R.id.btn_back);
        edit_txt  = findViewById(R.id.edit_txt);
        btn_back.setOnClickListener(this);
        submit.setOnClickListener(this);
        prefsHelper = new PrefsHelper(this);
        // Without this extra, the title and message keep their layout text and the ticket is sent
        // without supportPreDefineKeysUniqueId, since JSONObject.put drops null values.
        if (getIntent().getStringExtra("ReportIssueModel")!=null) {
            Gson gson = new Gson();
            try {
                ReportIssueModel reportIssueModel = gson.fromJson(getIntent().getStringExtra("ReportIssueModel"), new TypeToken<ReportIssueModel>() {
                }.getType());
               report_title.setText(""+reportIssueModel.getSupportTitle());
               report_message.setText(""+reportIssueModel.getSupportMessage());
               supportPreDefineKeysUniqueId = reportIssueModel.getSupportPreDefineKeysUniqueId();
               otherObjectUniqueId = reportIssueModel.getSupoortCategoryUniqueId();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.submit:
                // Each tap on submit sends a new request.
                getDetails();
                break;
        }
    }
    private void getDetails() {
        CommonMethods.GetDialog(this, "Please wait...", "");
        apiInterface = ApiClient.getClientForGRPCab().create(APIInterface.class);
        JSONObject json = new JSONObject();

        try {
            json.put("supportPreDefineKeysUniqueId",supportPreDefineKeysUniqueId );
            // Read from preferences rather than the intent, so it is the booking last opened for
            // support on the ride details screen.
            json.put("otherObjectUniqueId",prefsHelper.getPref("booking_number" ));
            json.put("userType","TRAVELER" );
            json.put("userUniqueId",prefsHelper.getPref(Constants.travelerUniqueId));
            json.put("otherObjectType","BOOKING" );
            // Sent as typed, including an empty string when nothing was entered.
            json.put("remarks", edit_txt.getText().toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d("RESs","" + json.toString());
        Call<ReportIssuePojo> call = apiInterface.createSupportTicket(json.toString());
        call.enqueue(new Callback<ReportIssuePojo>() {
            @Override
            public void onResponse(Call<ReportIssuePojo> call, Response<ReportIssuePojo> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() == null) {
                            // A successful reply with no body gets this toast.
                            Toast.makeText(YourIssueActivity.this, "Member Not Found", Toast.LENGTH_SHORT).show();
                        }else if (response.body().getStatus().equalsIgnoreCase("success")) {

                            // Shows the server's message; any status other than success gives no
                            // toast.
                            Toast.makeText(YourIssueActivity.this, ""+response.body().getMessage(), Toast.LENGTH_SHORT).show();

                        }
                    }
                }  catch (Exception e) {
                    String errorMsg = e.toString();
                    Log.d("RESs","" + errorMsg);
                }
                // Placed after the try so the dialog closes even when reading the body throws.
                CommonMethods.dismissDialog();
            }

            @Override
            public void onFailure(Call<ReportIssuePojo> call, Throwable t) {
                call.cancel();
                Log.d("RESs","" + t.toString());
                CommonMethods.dismissDialog();
                // The dialog is dismissed before this toast, and the typed remarks stay in the
                // field for another submit.
                Toast.makeText(YourIssueActivity.this, "Could not submit the issue. Please try again.", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
