/*
 * Lists the issue categories the cab service returns so the user can pick one. onCreate sets up
 * the list and fetches it immediately with an empty request body. A successful response with
 * status success and at least one item becomes a ChooseIssueAdapter. The CommonMethods progress
 * dialog stays up for the call and is closed in both callbacks.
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
import com.welnonor.grpcab.adapter.ChooseIssueAdapter;
import com.welnonor.grpcab.pojo.ChooseIssuePojo;
import com.welnonor.interfaces.APIInterface;
import com.welnonor.util.ApiClient;
import com.welnonor.util.CommonMethods;
import com.welnonor.util.PrefsHelper;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChooseIssue extends AppCompatActivity implements View.OnClickListener {

    ImageView btn_back;
    RecyclerView issue_recycler;

    private PrefsHelper prefsHelper;
    private APIInterface apiInterface;

    ChooseIssueAdapter chooseIssueAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_issue);

        issue_recycler = findViewById(R.id.issue_recycler);
        btn_back = findViewById(R.id.btn_back);
        btn_back.setOnClickListener(this);

        issue_recycler.setHasFixedSize(true);
        prefsHelper = new PrefsHelper(this);
        issue_recycler.setLayoutManager(new LinearLayoutManager(this));

        getDetails();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){

            case R.id.btn_back:
                finish();
                break;
        }
    }

    private void getDetails() {
        CommonMethods.GetDialog(this, "Please wait...", "");
        apiInterface = ApiClient.getClientForGRPCab().create(APIInterface.class);

        // The endpoint takes no parameters, so the body sent is {}.
        JSONObject jsonObject = new JSONObject();

        Log.d("RESs",""+jsonObject.toString());
        Call<ChooseIssuePojo> call = apiInterface.chooseIssue(jsonObject.toString());

        call.enqueue(new Callback<ChooseIssuePojo>() {
            @Override
            public void onResponse(Call<ChooseIssuePojo> call, Response<ChooseIssuePojo> response) {
                try {

                    if (response.isSuccessful()) {

                        if (response.body() == null) {

                            Toast.makeText(ChooseIssue.this, "Member Not Found", Toast.LENGTH_SHORT).show();


                        }else

                            if (response.body().getStatus().equalsIgnoreCase("success")) {

                                // With no items, no adapter is attached and the RecyclerView stays
                                // empty.
                                if (response.body().getData().size() > 0) {

                                    chooseIssueAdapter = new ChooseIssueAdapter(response.body().getData(), ChooseIssue.this);
                                    issue_recycler.setAdapter(chooseIssueAdapter);
                                }
                            }
                    }
                }catch (Exception e){
                    String es = e.toString();
                    Log.d("RESs",""+e.toString());
                }
                // Outside the try so the dialog closes even when a null status or data list
                // throws.
                CommonMethods.dismissDialog();

            }
            @Override
            public void onFailure(Call<ChooseIssuePojo> call, Throwable t) {
                call.cancel();
                Log.d("RESs",""+t.toString());
                CommonMethods.dismissDialog();
            }
        });
    }
}
