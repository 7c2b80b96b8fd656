/*
 * Shows one privacy-content item, received as JSON in the "data" intent extra, and lets the member
 * choose who may see it: EVERYONE, FRIEND or SELF. onCreate parses the item, keeps its id and
 * current permission, and ticks the matching row. Tapping a row ticks it at once and calls
 * privacySetting, which posts the member id, content id and new permission. Only a response whose
 * status is "OK" advances savedPermission; any other outcome calls showSavedPermission to move the
 * tick back to the last accepted value.
 */
package com.welnonor.grpsocial;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.welnonor.R;
import com.welnonor.grpsocial.socialpojo.PhoneSyncPojo;
import com.welnonor.grpsocial.socialpojo.PrivacySettingModel;
import com.welnonor.interfaces.APIInterface;
import com.welnonor.util.ApiClient;
import com.welnonor.util.CommonMethods;
import com.welnonor.util.Constants;
import com.welnonor.util.PrefsHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PrivacySettingUpload extends AppCompatActivity implements View.OnClickListener {
    LinearLayout public_linear, friend_linear, onlyme_linear;
    TextView privacy_text, privacy_desc;
    ImageView back, right_tick_onlyme, right_tick_friend, right_tick_public;
    private PrefsHelper prefsHelper;
    private APIInterface apiInterface;
    /**
     * Id of the privacy item being edited, sent with every update; set in onCreate before any row
     * can be tapped.
     */
    String smPrivacryContentUniqueId = "";
    /**
     * Last permission the server accepted, or the one received at start; used to roll the ticks
     * back when an update does not succeed.
     */
    String savedPermission = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_setting_upload);
        prefsHelper = new PrefsHelper(PrivacySettingUpload.this);
        privacy_text = findViewById(R.id.privacy_text);
        back = findViewById(R.id.back);
        privacy_desc = findViewById(R.id.privacy_desc);

        right_tick_onlyme = findViewById(R.id.right_tick_onlyme);
        right_tick_friend = findViewById(R.id.right_tick_friend);
        right_tick_public = findViewById(R.id.right_tick_public);
        public_linear = findViewById(R.id.public_linear);
        public_linear.setOnClickListener(this);
        friend_linear = findViewById(R.id.friend_linear);
        friend_linear.setOnClickListener(this);
        onlyme_linear = findViewById(R.id.onlyme_linear);
        onlyme_linear.setOnClickListener(this);

        back.setOnClickListener(this);
        Gson gson = new Gson();
        // The "data" extra is read as a serialized PrivacySettingModel; the TypeToken gives Gson
        // the target type.
        PrivacySettingModel privacySettingModel = gson.fromJson(getIntent().getStringExtra("data"), new TypeToken<PrivacySettingModel>() {
        }.getType());

        smPrivacryContentUniqueId = privacySettingModel.getSmPrivacryContentUniqueId();
        savedPermission = privacySettingModel.getDefaultPermission();

        // Concatenating with "" turns a null value into the text "null" rather than passing null
        // to setText.
        privacy_text.setText("" + privacySettingModel.getPrivacyContent());
        privacy_desc.setText("" + privacySettingModel.getDescription());

        // Matching ignores case, so "friend" ticks the friend row; a value matching none of the
        // three leaves the ticks as the layout set them.
        if (privacySettingModel.getDefaultPermission().equalsIgnoreCase("EVERYONE")) {
            right_tick_onlyme.setVisibility(View.GONE);
            right_tick_friend.setVisibility(View.GONE);
            right_tick_public.setVisibility(View.VISIBLE);
        } else if (privacySettingModel.getDefaultPermission().equalsIgnoreCase("FRIEND")) {
            right_tick_onlyme.setVisibility(View.GONE);
            right_tick_friend.setVisibility(View.VISIBLE);
            right_tick_public.setVisibility(View.GONE);
        } else if (privacySettingModel.getDefaultPermission().equalsIgnoreCase("SELF")) {
            right_tick_onlyme.setVisibility(View.VISIBLE);
            right_tick_friend.setVisibility(View.GONE);
            right_tick_public.setVisibility(View.GONE);
        }
    }


    /**
     * The caller has already moved the tick before this runs, so on any unsuccessful path this
     * method restores it from savedPermission. The wait dialog opened here is dismissed in both
     * callbacks and in the catch block.
     */
    private void privacySetting(String defaultpermission) {
        CommonMethods.GetDialog(PrivacySettingUpload.this, "", "Please wait..");
        apiInterface = ApiClient.getClientForGRPSocial().create(APIInterface.class);
        try {
            JSONObject postObject = new JSONObject();
            postObject.put("memberUniqueId", prefsHelper.getPref(Constants.MEMBERUNIQUEID));
            postObject.put("smPrivacryContentUniqueId", smPrivacryContentUniqueId);
            postObject.put("defaultPermission", defaultpermission);
            apiInterface.privacysetting(postObject.toString()).enqueue(new Callback<PhoneSyncPojo>() {
                @Override
                public void onResponse(@NonNull Call<PhoneSyncPojo> call, @NonNull Response<PhoneSyncPojo> response) {
                    if (response.isSuccessful()) {
                        if (response.body().getStatus().equalsIgnoreCase("OK")) {
                            Toast.makeText(PrivacySettingUpload.this, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            // Recorded only after the server confirms, so a later failed change
                            // rolls back to this value rather than to the permission received at
                            // start.
                            savedPermission = defaultpermission;
                        } else {
                            Toast.makeText(PrivacySettingUpload.this, "Please Try Again..", Toast.LENGTH_SHORT).show();
                            showSavedPermission();
                        }
                    } else {
                        // Non-2xx HTTP response: no toast, only the tick is reverted.
                        showSavedPermission();
                    }
                    CommonMethods.dismissDialog();
                }

                @Override
                public void onFailure(@NonNull Call<PhoneSyncPojo> call, @NonNull Throwable t) {
                    CommonMethods.dismissDialog();
                    showSavedPermission();
                    Toast.makeText(PrivacySettingUpload.this, "Please Try Again..", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            // Reached if building the request body throws; nothing was sent, so the dialog is
            // closed and the tick reverted right away.
            e.printStackTrace();
            CommonMethods.dismissDialog();
            showSavedPermission();
        }
    }

    /**
     * Derives every tick from savedPermission alone, so exactly one is visible when it holds one
     * of the three values and none otherwise.
     */
    private void showSavedPermission() {
        right_tick_public.setVisibility(savedPermission.equalsIgnoreCase("EVERYONE") ? View.VISIBLE : View.GONE);
        right_tick_friend.setVisibility(savedPermission.equalsIgnoreCase("FRIEND") ? View.VISIBLE : View.GONE);
        right_tick_onlyme.setVisibility(savedPermission.equalsIgnoreCase("SELF") ? View.VISIBLE : View.GONE);
    }


    @Override
    public void onClick(View v) {
        // Each permission row ticks itself before the request; for example, tapping friend_linear
        // while savedPermission is "SELF" shows the friend tick, and if the call fails
        // showSavedPermission brings the only-me tick back.
        switch (v.getId()) {
            case R.id.public_linear:
                right_tick_onlyme.setVisibility(View.GONE);
                right_tick_friend.setVisibility(View.GONE);
                right_tick_public.setVisibility(View.VISIBLE);
                privacySetting("EVERYONE");
                break;
            case R.id.friend_linear:
                right_tick_onlyme.setVisibility(View.GONE);
                right_tick_friend.setVisibility(View.VISIBLE);
                right_tick_public.setVisibility(View.GONE);
                privacySetting("FRIEND");
                break;
            case R.id.onlyme_linear:
                right_tick_onlyme.setVisibility(View.VISIBLE);
                right_tick_friend.setVisibility(View.GONE);
                right_tick_public.setVisibility(View.GONE);
                privacySetting("SELF");
                break;
            // back is registered with this listener in onCreate, so its click arrives here and
            // closes the screen.
            case R.id.back:
                finish();
                break;
        }
    }
}
