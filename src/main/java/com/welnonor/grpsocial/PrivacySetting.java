/*
 * Loads the member's privacy settings from the server and shows them in a list, behind a modal
 * wait dialog. The load runs in onCreate and again in onRestart, so returning to this screen after
 * it was stopped refetches the settings and rebuilds the adapter. Only the back button is handled
 * here, and the adapter gets the activity as its context.
 */
package com.welnonor.grpsocial;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welnonor.R;
import com.welnonor.grpsocial.socialadapter.PrivacySettingAdapter;
import com.welnonor.grpsocial.socialpojo.PrivacySettingPojo;
import com.welnonor.interfaces.APIInterface;
import com.welnonor.util.ApiClient;
import com.welnonor.util.CommonMethods;
import com.welnonor.util.Constants;
import com.welnonor.util.PrefsHelper;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PrivacySetting extends AppCompatActivity implements View.OnClickListener {
    private APIInterface apiInterface;
    private PrefsHelper prefsHelper;
    private RecyclerView privacy_recyclerview;
    PrivacySettingAdapter privacySettingAdapter;
    ImageView back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_setting);
        prefsHelper = new PrefsHelper(PrivacySetting.this);
        privacy_recyclerview = findViewById(R.id.privacy_recyclerview);
        back = findViewById(R.id.back);
        back.setOnClickListener(this);
        privacy_recyclerview.setHasFixedSize(true);
        privacy_recyclerview.setLayoutManager(new LinearLayoutManager(PrivacySetting.this));
        privacySetting();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        privacySetting();
    }

    /**
     * The dialog opened first is dismissed on every path: after any response, on failure, or in
     * the catch. An OK reply with no data or an empty list leaves any previous adapter in place.
     */
    private void privacySetting() {
        CommonMethods.GetDialog(PrivacySetting.this, "", "Please wait..");

        apiInterface = ApiClient.getClientForGRPSocial().create(APIInterface.class);
        try {
            JSONObject object = new JSONObject();
            object.put("memberUniqueId", prefsHelper.getPref(Constants.MEMBERUNIQUEID));
            apiInterface.privacycontent(object.toString()).enqueue(new Callback<PrivacySettingPojo>() {
                @Override
                public void onResponse(Call<PrivacySettingPojo> call, Response<PrivacySettingPojo> response) {
                    if (response.isSuccessful()) {
                        if (response.body().getStatus().equalsIgnoreCase("OK")) {
                            if (response.body().getData() != null && response.body().getData().size() > 0) {
                                privacySettingAdapter = new PrivacySettingAdapter(response.body().getData(), PrivacySetting.this);
                                privacy_recyclerview.setAdapter(privacySettingAdapter);
                            }
                        } else {
                            Toast.makeText(PrivacySetting.this, "Please Try Again..", Toast.LENGTH_SHORT).show();
                        }
                    }

                    CommonMethods.dismissDialog();
                }

                @Override

                public void onFailure(Call<PrivacySettingPojo> call, Throwable t) {
                    CommonMethods.dismissDialog();
                    Toast.makeText(PrivacySetting.this, "Please Try Again..", Toast.LENGTH_SHORT).show();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            CommonMethods.dismissDialog();
        }

    }

    @Override
    public void onClick(View view) {
        // Back is the only id handled; clicks on any other view do nothing.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }

    }
}
