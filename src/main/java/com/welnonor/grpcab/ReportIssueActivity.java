/*
 * Lists the support issues for one category. onCreate takes the category id from the launching
 * Intent, and getDetails posts it as a JSON string through the GRPCab API client. When the reply's
 * status is success and its data list is non-empty, that list becomes a ReportIssueAdapter on the
 * vertical RecyclerView. A wait dialog from CommonMethods is shown before the request and
 * dismissed in both callbacks, and the back button only finishes the screen.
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
import com.welnonor.grpcab.adapter.ReportIssueAdapter;
import com.welnonor.grpcab.pojo.ReportIssuePojo;
import com.welnonor.interfaces.APIInterface;
import com.welnonor.util.ApiClient;
import com.welnonor.util.CommonMethods;
import com.welnonor.util.PrefsHelper;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReportIssueActivity extends AppCompatActivity implements View.OnClickListener {
    RecyclerView issue_recycler;
    ImageView btn_back;
    ReportIssueAdapter chooseIssueAdapter;
    private PrefsHelper prefsHelper;
    private APIInterface apiInterface;
    String reportIssue;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_issue);
        issue_recycler = findViewById(R.id.issue_recycler);
        btn_back = findViewById(R.id.btn_back);
        btn_back.setOnClickListener(this);
        issue_recycler.setHasFixedSize(true);
        prefsHelper = new PrefsHelper(this);
        issue_recycler.setLayoutManager(new LinearLayoutManager(this));

         // When the extra is absent this stays null, and JSONObject.put with a null value drops
         // the key, so the request body is then an empty object.
         reportIssue =  getIntent().getStringExtra("supoortCategoryUniqueId");
        // Runs after reportIssue is set, since the request body reads that field.
        getDetails();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.btn_back:
                finish();
                break;
        }
    }
    private void getDetails() {
        CommonMethods.GetDialog(this, "Please wait...", "");
        apiInterface = ApiClient.getClientForGRPCab().create(APIInterface.class);
        JSONObject json = new JSONObject();

        try {
            json.put("supoortCategoryUniqueId",reportIssue );

        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d("RESs","" + json.toString());
        Call<ReportIssuePojo> call = apiInterface.ReportIssue(json.toString());
        call.enqueue(new Callback<ReportIssuePojo>() {
            @Override
            public void onResponse(Call<ReportIssuePojo> call, Response<ReportIssuePojo> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() == null) {
                            Toast.makeText(ReportIssueActivity.this, "Member Not Found", Toast.LENGTH_SHORT).show();
                        }else if (response.body().getStatus().equalsIgnoreCase("success") && response.body().getData().size()>0) {

                             // Any other reply, such as a non-success status or an empty list,
                             // leaves the list without an adapter and shows nothing; a null status
                             // throws and is only logged below.
                             chooseIssueAdapter = new ReportIssueAdapter(response.body().getData(),ReportIssueActivity.this);

                            issue_recycler.setAdapter(chooseIssueAdapter);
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
            }
        });
    }
}
