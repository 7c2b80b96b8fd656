/*
 * Lets the user type a new profile bio and send it to the social backend. Tapping the update
 * button with non-empty text shows a wait dialog. It then builds a JSON body from the stored
 * member id and the typed bio and posts it asynchronously through Retrofit. On an "OK" status the
 * server's message is shown, the screen closes and any live SocialProfileFragment is told to
 * refresh; other statuses show a retry toast. The dialog is dismissed at the end of the response
 * callback, in the failure callback, and when building the request throws.
 */
package com.welnonor.grpsocial;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.welnonor.R;
import com.welnonor.grpsocial.socialpojo.UpdateProfilePojo;
import com.welnonor.interfaces.APIInterface;
import com.welnonor.util.ApiClient;
import com.welnonor.util.CommonMethods;
import com.welnonor.util.Constants;
import com.welnonor.util.PrefsHelper;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UpdateBio extends AppCompatActivity implements View.OnClickListener {
    ImageView back;
    Button update_btn;
    EditText edt_bio;
    private APIInterface apiInterface;
    private PrefsHelper prefsHelper;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_bio);
        back=findViewById(R.id.back);
        update_btn=findViewById(R.id.update_btn);
        edt_bio=findViewById(R.id.edt_bio);
        back.setOnClickListener(this);
        update_btn.setOnClickListener(this);
        prefsHelper = new PrefsHelper(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.back:finish();break;
            // Only an exactly empty field is ignored, so whitespace-only text such as "  " still
            // passes and is sent as the bio.
            case R.id.update_btn:if(!edt_bio.getText().toString().equalsIgnoreCase(""))updateBio();break;
        }
    }

    private void updateBio() {
        CommonMethods.GetDialog(this,"","Please wait..");
        // A fresh API proxy is created on every tap and stored in the field.
        apiInterface = ApiClient.getClientForGRPSocial().create(APIInterface.class);
        try {
          JSONObject jsonObject = new JSONObject();
          // The member id comes from stored preferences and tells the server whose bio to change.
          jsonObject.put("memberUniqueId",prefsHelper.getPref(Constants.MEMBERUNIQUEID));
          jsonObject.put("bio",edt_bio.getText().toString());
            apiInterface.saveProfileData(jsonObject.toString()).enqueue(new Callback<UpdateProfilePojo>() {
                @Override
                public void onResponse(Call<UpdateProfilePojo> call, Response<UpdateProfilePojo> response) {
                    if (response.isSuccessful()) {
                        // The comparison ignores case, so a status of "ok" also counts as success.
                        if (response.body().getStatus().equalsIgnoreCase("OK")) {
                           Toast.makeText(UpdateBio.this,""+response.body().getMessage(),Toast.LENGTH_SHORT).show();
                            finish();
                           // The profile screen is reached through a static instance field; when
                           // it is null no profile screen is alive and nothing is refreshed.
                           if(SocialProfileFragment.instance!=null)SocialProfileFragment.instance.refresh();

                        } else {

                            Toast.makeText(UpdateBio.this,"Please Try Again..",Toast.LENGTH_SHORT).show();
                        }

                    }
                    // A non-2xx HTTP response shows no toast and only dismisses the dialog here.
                    CommonMethods.dismissDialog();
                }

                @Override
                public void onFailure(Call<UpdateProfilePojo> call, Throwable t) {
                    CommonMethods.dismissDialog();
                    Toast.makeText(UpdateBio.this,"Please Try Again..",Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            // Reached when putting a value into the JSON fails, before any request is sent.
            e.printStackTrace();
            CommonMethods.dismissDialog();
        }
    }
}
