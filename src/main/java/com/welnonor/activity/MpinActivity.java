/*
 * Collects a four-digit PIN, encrypts it and posts it to either the update or the save endpoint,
 * then stores what the server returns. onCreate decides the mode once into changeMpin and shapes
 * the screen for it. onClick validates the fields and calls saveMpin, which builds the request
 * body for that mode and handles the reply. In create mode a success also logs the member into the
 * app and opens the main screen; in change mode it only closes.
 */
package com.welnonor.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.welnonor.EncryptionDecryption.MemberCodeEncryptorDecryptorLogin;
import com.welnonor.R;
import com.welnonor.interfaces.APIInterface;
import com.welnonor.model.MpinModel;
import com.welnonor.model.MpinPojo;
import com.welnonor.util.ApiClient;
import com.welnonor.util.Constants;
import com.welnonor.util.PrefsHelper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Creates, changes or resets the MPIN. With an MPIN already set ("MpinStatus" "1") and no
 * "name"="add" extra it changes it (old and new PIN); otherwise it creates one, which the user may
 * skip. The saved MPin, MpinStatus and MpinId are stored the way LoginMpinActivity reads them.
 */
public class MpinActivity extends AppCompatActivity implements View.OnClickListener {

    private EditText old_mpin, new_mpin, confirm_mpin;
    private TextView mpin_title, skip_mpin;
    private Button save_mpin;
    private PrefsHelper prefsHelper;
    private APIInterface apiInterface;
    private ProgressDialog progressDialog;
    private String memberUniqueId, checkFromWhere;
    /**
     * Fixed in onCreate and read by onClick, saveMpin and the callback, so the shown fields, the
     * request body, the endpoint and the post-success step all follow the same mode.
     */
    private boolean changeMpin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mpin);
        progressDialog = new ProgressDialog(this);
        prefsHelper = new PrefsHelper(this);
        HashMap<String, Object> user = prefsHelper.getUserDetails();
        // The user details map is checked first, and the single stored pref is the fallback when
        // the map holds no unique ID.
        memberUniqueId = (String) user.get(Constants.MEMBERUNIQUEID);
        if (memberUniqueId == null)
            memberUniqueId = prefsHelper.getPref(Constants.MEMBERUNIQUEID);
        checkFromWhere = getIntent().getStringExtra("CHECKFROMWHERE");
        String mpinStatus = prefsHelper.getPref("MpinStatus");
        // Examples: name "add" with MpinStatus "1" gives create; no name with "1" gives change;
        // any other status, or none stored, gives create.
        changeMpin = !"add".equalsIgnoreCase(getIntent().getStringExtra("name")) && "1".equals(mpinStatus);

        mpin_title = findViewById(R.id.mpin_title);
        old_mpin = findViewById(R.id.old_mpin);
        new_mpin = findViewById(R.id.new_mpin);
        confirm_mpin = findViewById(R.id.confirm_mpin);
        save_mpin = findViewById(R.id.save_mpin);
        skip_mpin = findViewById(R.id.skip_mpin);
        save_mpin.setOnClickListener(this);
        skip_mpin.setOnClickListener(this);

        if (changeMpin) {
            mpin_title.setText(R.string.sc_change_mpin);
            old_mpin.setVisibility(View.VISIBLE);
            skip_mpin.setVisibility(View.GONE);
        } else {
            mpin_title.setText(R.string.sc_create_mpin);
            old_mpin.setVisibility(View.GONE);
            // A reset after forgot-MPIN must end with a new MPIN.
            if ("FORGETMPIN".equalsIgnoreCase(checkFromWhere))
                skip_mpin.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.save_mpin:
                String oldPin = old_mpin.getText().toString().trim();
                String newPin = new_mpin.getText().toString().trim();
                String confirmPin = confirm_mpin.getText().toString().trim();
                // Checks run in order and stop at the first error: the old PIN (change mode only),
                // then the new PIN's length, then the match. Length must be exactly 4 after
                // trimming, so "123" and "12345" both fail; the characters themselves are not
                // checked here.
                if (changeMpin && oldPin.length() != 4) {
                    old_mpin.setError(getString(R.string.sc_mpin_four_digits));
                } else if (newPin.length() != 4) {
                    new_mpin.setError(getString(R.string.sc_mpin_four_digits));
                } else if (!newPin.equals(confirmPin)) {
                    confirm_mpin.setError(getString(R.string.sc_mpin_not_same));
                } else {
                    saveMpin(oldPin, newPin);
                }
                break;
            case R.id.skip_mpin:
                // Skipping goes to the main screen with FROMMPINSKIP set to "skip"; unlike a
                // successful create, it does not call LogintoApp.
                startActivity(new Intent(MpinActivity.this, MainActivity.class)
                        .putExtra("FROMMPINSKIP", "skip")
                        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                finish();
                break;
        }
    }

    private void saveMpin(String oldPin, String newPin) {
        progressDialog.setTitle("Please Wait..");
        // Not cancelable, so the dialog stays until a callback dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.show();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("memberUniqueId", memberUniqueId);
            jsonObject.put("deviceUID", prefsHelper.getPref(Constants.deviceUID));
            // Both PINs are sent only in encrypted form.
            jsonObject.put("mpin", MemberCodeEncryptorDecryptorLogin.encrypt(newPin, this));
            // Change mode also sends the stored MpinId and the old PIN; create mode sends just the
            // member ID, device ID and new PIN.
            if (changeMpin) {
                jsonObject.put("memberMpinUniqueId", prefsHelper.getPref("MpinId"));
                jsonObject.put("oldmpin", MemberCodeEncryptorDecryptorLogin.encrypt(oldPin, this));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        apiInterface = ApiClient.getClient().create(APIInterface.class);
        Call<MpinPojo> call = changeMpin ? apiInterface.updateMpin(jsonObject.toString())
                : apiInterface.saveMpin(jsonObject.toString());
        call.enqueue(new Callback<MpinPojo>() {
            @Override
            public void onResponse(Call<MpinPojo> call, Response<MpinPojo> response) {
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
                MpinPojo body = response.body();
                // A missing body covers non-2xx replies as well as empty ones.
                if (body == null) {
                    Toast.makeText(MpinActivity.this, getString(R.string.please_try_after_sometime), Toast.LENGTH_SHORT).show();
                } else if (Constants.success.equalsIgnoreCase(body.getStatus())) {
                    MpinModel mpinData = body.getData();
                    // The three values saved here overwrite the ones read in onCreate, so the next
                    // launch sees the MpinStatus returned by the server.
                    prefsHelper.savePref("MPin", mpinData.getMpin());
                    prefsHelper.savePref("MpinStatus", String.valueOf(mpinData.getMpinStatus()));
                    prefsHelper.savePref("MpinId", String.valueOf(mpinData.getMemberMpinUniqueId()));
                    Toast.makeText(MpinActivity.this, body.getMessage(), Toast.LENGTH_SHORT).show();
                    // Only create mode logs in and opens the main screen with CLEAR_TOP; change
                    // mode just returns to the previous screen through finish.
                    if (!changeMpin) {
                        prefsHelper.LogintoApp();
                        startActivity(new Intent(MpinActivity.this, MainActivity.class)
                                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                    }
                    finish();
                } else {
                    Toast.makeText(MpinActivity.this, body.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<MpinPojo> call, Throwable t) {
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
                Toast.makeText(MpinActivity.this, getString(R.string.fail), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
