package com.welnonor.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.welnonor.R;
import com.welnonor.interfaces.APIInterface;
import com.welnonor.model.pojo.MagicSearch;
import com.welnonor.util.ApiClient;
import com.welnonor.util.CommonMethods;
import com.welnonor.util.Constants;
import com.welnonor.util.PrefsHelper;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * "Magic search" tile of the dashboard: the member describes what they are looking for and the
 * enquiry is sent to member/enquiry/create/. The server's message is shown; on success the field
 * is cleared.
 */
public class MagicSearchEngine extends AppCompatActivity implements View.OnClickListener {

    private EditText enquiry_text;
    private PrefsHelper prefsHelper;
    private APIInterface apiInterface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_magic_search_engine);
        prefsHelper = new PrefsHelper(this);
        enquiry_text = findViewById(R.id.enquiry_text);
        Button send_button = findViewById(R.id.send_button);
        LinearLayout linear_back = findViewById(R.id.linear_back);
        send_button.setOnClickListener(this);
        linear_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.linear_back) {
            finish();
        } else if (v.getId() == R.id.send_button) {
            String enquiry = enquiry_text.getText().toString().trim();
            if (enquiry.isEmpty()) {
                enquiry_text.setError("Please tell us what you are looking for");
            } else {
                sendEnquiry(enquiry);
            }
        }
    }

    private void sendEnquiry(String enquiry) {
        try {
            JSONObject body = new JSONObject();
            body.put("memberId", prefsHelper.getPref(Constants.MEMBERUNIQUEID));
            body.put("enquiry", enquiry);
            CommonMethods.GetDialog(this, "Please wait...", "");
            apiInterface = ApiClient.getClient().create(APIInterface.class);
            apiInterface.MAGIC_SEARCH_CALL(body.toString()).enqueue(new Callback<MagicSearch>() {
                @Override
                public void onResponse(Call<MagicSearch> call, Response<MagicSearch> response) {
                    CommonMethods.dismissDialog();
                    if (response.isSuccessful() && response.body() != null) {
                        Toast.makeText(MagicSearchEngine.this, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        if (Constants.success.equalsIgnoreCase(response.body().getStatus())) {
                            enquiry_text.setText("");
                        }
                    } else {
                        Toast.makeText(MagicSearchEngine.this, getString(R.string.please_try_after_sometime), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<MagicSearch> call, Throwable t) {
                    CommonMethods.dismissDialog();
                    Log.d("MagicSearch", "" + t);
                    Toast.makeText(MagicSearchEngine.this, getString(R.string.please_try_after_sometime), Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            Log.d("MagicSearch", "" + e);
        }
    }
}
