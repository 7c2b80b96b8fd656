/*
 * Runs the first login step: the user enters a member ID or a mobile number, chosen by the
 * "LoginWith" intent extra kept in Constants.StrLoginType, and the value is encrypted and posted
 * to one of two verify endpoints. On a member-found reply, the member's names, code and unique id
 * go to preferences and the Password screen opens with the device coordinates. While the screen
 * loads, it also stores a Firebase token if none is saved, along with the GPS position and the
 * first non-loopback IP address. It then starts a background reverse-geocode whose result fills
 * the static address fields and preferences. Latitude and Longitude are set in onCreate before the
 * geocode task and the Password intent read them.
 */
package com.welnonor.activity;

import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.format.Formatter;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.welnonor.EncryptionDecryption.MemberCodeEncryptorDecryptorLogin;
import com.welnonor.R;
import com.welnonor.activity.help.LoginHelpActivity;
import com.welnonor.activity.registration.RegitrationActivity;
import com.welnonor.interfaces.APIInterface;
import com.welnonor.model.login_model.Status;
import com.welnonor.util.ApiClient;
import com.welnonor.util.CommonMethods;
import com.welnonor.util.Constants;
import com.welnonor.util.GPSTracker;
import com.welnonor.util.PrefsHelper;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.iid.FirebaseInstanceId;

import java.io.IOException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Login extends AppCompatActivity  implements View.OnClickListener  {
    Intent intent;
    private Toolbar toolbar;
    private ImageView backButton, search_button;
    private TextView chatmembername;
    private LinearLayout lnrback;
    private EditText user_phone;
    private Button register_button;
    private TextView registerr,already_account,lbl_registeredwith;
    private APIInterface apiInterface;
    /**
     * Static, so these are shared by every Login instance and visible to other classes. The
     * geocode task writes them first from its background thread and again on the UI thread.
     * StrKnownName has no initial value, so it stays null until a lookup succeeds.
     */
    public static String StrAddress = "", StrCity = "", StrState = "", StrCountry = "", StrPincode = "", StrKnownName;
    PrefsHelper prefsHelper;
    private ArrayList<Object> location;
    /**
     * Boxed coordinates from GPSTracker, read by the geocode task's background thread and passed
     * as Double extras to Password.
     */
    Double Latitude, Longitude;
    /**
     * Kept as a field, so a lookup that finds nothing returns whatever an earlier successful run
     * left here, or null if none has.
     */
    HashMap<String, String> locMap;
    private CoordinatorLayout coordinatorLayout;
    /**
     * Set before the retry task is launched, so that task cannot launch another one.
     */
    private boolean addressRetried;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);




        try {
            prefsHelper = PrefsHelper.getPrefsHelper();
            // A token is fetched only when none is stored yet. The saved value comes from the
            // third getToken call; the first result is discarded and the second is only logged.
            if (prefsHelper.getPref("deviceToken") == null) {
                FirebaseInstanceId.getInstance().getToken();
                Log.d("FirebaseInstanceId", "" + FirebaseInstanceId.getInstance().getToken());
                prefsHelper.savePref("deviceToken", FirebaseInstanceId.getInstance().getToken());
            }

            // The coordinates are read once here and stored in preferences as strings through
            // createLatLong; nothing in this screen refreshes them.
            GPSTracker gpsTracker = new GPSTracker(this);
            Latitude = gpsTracker.getLatitude();
            Longitude = gpsTracker.getLongitude();
            prefsHelper.createLatLong(String.valueOf(Latitude), String.valueOf(Longitude));


            // find views
            user_phone = findViewById(R.id.user_phone);
            register_button = findViewById(R.id.register_button);
            registerr = findViewById(R.id.registerr);
            already_account = findViewById(R.id.already_account);
            lbl_registeredwith = findViewById(R.id.lbl_registeredwith);
            coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinatorLayout);

            // toolbar and back button
            toolbar = (Toolbar) findViewById(R.id.toolbar_activity);
            // The toolbar must become the support action bar before setToolbarTitle, which
            // requires getSupportActionBar to be non-null.
            setSupportActionBar(toolbar);
            chatmembername = toolbar.findViewById(R.id.chatmembername);
            backButton = toolbar.findViewById(R.id.btn_back);
            lnrback = toolbar.findViewById(R.id.lnrback);

            // click listeners
            backButton.setOnClickListener(this);
            lnrback.setOnClickListener(this);
            register_button.setOnClickListener(this);
            setToolbarTitle("");

            // Started after Latitude and Longitude are set, because doInBackground reads those
            // fields.
            new getAddress().execute();

        } catch (Exception e) {

        }

        try {
            intent = getIntent();
            // Constants.StrLoginType is static and is later read by onClick, the text watcher and
            // PostLogin. The code below acts only on "NUMBER" or "ID", compared
            // case-insensitively.
            Constants.StrLoginType = intent.getStringExtra("LoginWith");
            Log.d("STR", "" + Constants.StrLoginType);
        }catch (Exception e){
        }

        // Needs prefsHelper from the first block. Its effect here is the copy of the address it
        // saves under Constants.IpAddressnew.
        getLocalIpAddress();
        // Must run before the ID branch below, because setFilters replaces the whole filter array.
        // For ID, the AllCaps-only array set here is swapped for a length-11 cap plus AllCaps,
        // while NUMBER keeps AllCaps alone.
        setValidation();

        if (Constants.StrLoginType.equalsIgnoreCase("NUMBER")) {
            lbl_registeredwith.setText("Enter registered mobile number");
            user_phone.setHint("Phone Number");
            user_phone.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.phone32), null);
            user_phone.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else if (Constants.StrLoginType.equalsIgnoreCase("ID")) {
            lbl_registeredwith.setText("Enter registered member id");
            user_phone.setHint("Member ID");
            user_phone.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.user_icon), null);
            user_phone.setInputType(InputType.TYPE_CLASS_TEXT);
            // The 11-character cap matches the exact-length check in onClick, so a member ID can
            // be submitted only at this maximum length.
            InputFilter.LengthFilter input = new InputFilter.LengthFilter(11);
            InputFilter.AllCaps allCapsFilter = new InputFilter.AllCaps();
            user_phone.setFilters(new InputFilter[]{input, allCapsFilter});

        }
    }

    public void OpenLoginHelp(View view) {
        startActivity(new Intent(Login.this, LoginHelpActivity.class));
    }

    /**
     * finish removes this screen, so pressing back from registration does not return here.
     */
    public void openRegistration(View view) {
        startActivity(new Intent(Login.this,RegitrationActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
            case R.id.lnrback:
                finish();
                break;

            case R.id.register_button:
                // ID input is accepted only at exactly 11 characters; for example, 10 characters
                // gives the same "Please Enter Credentials" message as an empty field. NUMBER
                // input only needs to be non-empty.
                if (Constants.StrLoginType.equalsIgnoreCase("ID")) {
                    if (user_phone.getText().length() == 0) {
                        Snackbar.make(coordinatorLayout.findViewById(R.id.coordinatorLayout), "Please Enter Credentials", Snackbar.LENGTH_LONG).show();

                    } else if (user_phone.getText().length() != 11) {
                        Snackbar.make(coordinatorLayout.findViewById(R.id.coordinatorLayout), "Please Enter Credentials", Snackbar.LENGTH_LONG).show();

                    } else {
                        PostLogin();
                    }
                } else if (Constants.StrLoginType.equalsIgnoreCase("NUMBER")) {
                    // setMaxEms limits the field's width in ems, not the number of digits typed,
                    // so the number's length is checked only for emptiness.
                    user_phone.setMaxEms(10);
                    if (user_phone.getText().length() == 0) {
                        Snackbar.make(coordinatorLayout.findViewById(R.id.coordinatorLayout), "Please Enter Credentials", Snackbar.LENGTH_LONG).show();

                    } else {
                        PostLogin();
                    }
                }

                break;
        }
    }

    private void setValidation() {
        user_phone.setFilters(new InputFilter[]{new InputFilter.AllCaps()});

        user_phone.addTextChangedListener(new TextWatcher() {
            private int edtFlag;
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Checks only non-NUMBER types, and only once the text is longer than 2
                // characters. "ABC" sets the error and "GRP1" does not; because contains is used,
                // "XGRP" passes too. "GR" is never checked, so it shows no error.
                if (!Constants.StrLoginType.equalsIgnoreCase("NUMBER")) {
                    if (user_phone.getText().length() > 2) {
                        if (!user_phone.getText().toString().contains("GRP")) {
                            edtFlag = 0;
                            user_phone.setError("Wrong Id Please Start with GRP");
                        }else {
                            edtFlag = 1;
                        }
                    }

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    /**
     * Shows a progress dialog that both callbacks dismiss. The trimmed input is encrypted with
     * MemberCodeEncryptorDecryptorLogin and sent as a JSON string. For ID it goes under
     * "memberCode" to verifyUsingMemberCode; for NUMBER it goes under "mobile" to
     * verifyUsingMemberMobile.
     */
    private void PostLogin() {
        CommonMethods.GetDialog(Login.this, "Please wait...", "");
        Call<Status> call = null;
        String StrLogin = user_phone.getText().toString().trim();
        System.out.println("=== member code : " + StrLogin);
        apiInterface = ApiClient.getClient().create(APIInterface.class);
        JSONObject jsonObject = new JSONObject();

        if (Constants.StrLoginType.equalsIgnoreCase("ID")) {
            try {
                jsonObject.put("memberCode", MemberCodeEncryptorDecryptorLogin.encrypt(StrLogin, this));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            call = apiInterface.verifyUsingMemberCode(jsonObject.toString());

        } else if (Constants.StrLoginType.equalsIgnoreCase("NUMBER")) {
            try {
                jsonObject.put("mobile", MemberCodeEncryptorDecryptorLogin.encrypt(StrLogin.trim(), this));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            call = apiInterface.verifyUsingMemberMobile(jsonObject.toString());
        }

        call.enqueue(new Callback<Status>() {
            @Override
            public void onResponse(Call<Status> call, Response<Status> response) {
                Log.d("RES", "" + response.body());

                if (response.body() != null) {
                    Status status = response.body();
                    // Proceeds only when the status equals Constants.success and the message
                    // equals the memberfound string resource, both compared case-insensitively. A
                    // success with any other message, a fail status or an empty body all show
                    // "Member Not Found"; any other status shows nothing.
                    if (status.getStatus().equalsIgnoreCase(Constants.success)) {
                        if (status.getMessage().equalsIgnoreCase(getString(R.string.memberfound))) {
                            prefsHelper.savePref(Constants.first_name, status.getData().getFirstName());
                            prefsHelper.savePref(Constants.last_name, status.getData().getLastName());
                            // The member unique id is stored under both encr_memberId and
                            // MEMBERUNIQUEID; LoginDevicesActivity reads it back through
                            // MEMBERUNIQUEID.
                            prefsHelper.savePref(Constants.encr_memberId, status.getData().getMemberUniqueId());
                            prefsHelper.savePref(Constants.memberCode, status.getData().getMemberCode());
                            prefsHelper.savePref(Constants.MEMBERUNIQUEID, status.getData().getMemberUniqueId());

                            startActivity(new Intent(Login.this, Password.class)
                                    .putExtra(Constants.latitude, Latitude)
                                    .putExtra(Constants.longitude, Longitude)

                            );
                            // finish drops this screen, so pressing back from Password does not
                            // return to the login entry.
                            finish();
                        } else {
                            Toast.makeText(Login.this, "Member Not Found", Toast.LENGTH_SHORT).show();
                        }
                    }else if(status.getStatus().equalsIgnoreCase(Constants.fail)){
                        Toast.makeText(Login.this, "Member Not Found", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(Login.this, "Member Not Found", Toast.LENGTH_SHORT).show();
                }
                // Reached on every response path, so the dialog closes whether or not the member
                // was found.
                CommonMethods.dismissDialog();
            }

            @Override
            public void onFailure(Call<Status> call, Throwable t) {
                // A transport failure is only logged and the dialog closed; no toast is shown.
                call.cancel();
                Log.d("RES", "" + t.toString());
                CommonMethods.dismissDialog();
            }
        });
    }

    /**
     * Walks every interface and its addresses in enumeration order and stops at the first
     * non-loopback one, saving it under Constants.IpAddressnew before returning it. Depending on
     * that order, the result may be an IPv4 or an IPv6 address. Returns null when no such address
     * exists or the interfaces cannot be listed.
     */
    private String getLocalIpAddress() {
        try {

            for (Enumeration en = NetworkInterface.getNetworkInterfaces(); en
                    .hasMoreElements(); ) {
                NetworkInterface intf = (NetworkInterface) en.nextElement();
                for (Enumeration enumIpAddr = intf.getInetAddresses(); enumIpAddr
                        .hasMoreElements(); ) {
                    InetAddress inetAddress = (InetAddress) enumIpAddr
                            .nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                            prefsHelper.savePref(Constants.IpAddressnew, inetAddress.getHostAddress());
                            return inetAddress.getHostAddress();
                    }
                }
            }
        } catch (SocketException ex) {
            Log.e("Main", ex.toString());

        }
        return null;
    }


    /**
     * Reverse-geocodes the stored coordinates off the UI thread and hands onPostExecute a map of
     * address parts keyed by the Constants names.
     */
    protected class getAddress extends AsyncTask<String, Void, HashMap<String, String>> {
        @Override
        protected HashMap<String, String> doInBackground(String... params) {

            Log.d("Latitude", Latitude + "\n" + Longitude);
            Geocoder gcd = new Geocoder(Login.this, Locale.getDefault());
            List<Address> addresses = null;
            try {
                // Asks for at most one result, so only addresses.get(0) is ever read.
                addresses = gcd.getFromLocation(Latitude, Longitude, 1);

                // An empty result starts one new lookup task; later empty results do not retry
                // again. An IOException does not start a retry.
                if ((addresses == null || addresses.size() == 0) && !addressRetried) {

                    try {
                        addressRetried = true;
                        // The retry is a separate task started from this background thread. This
                        // task then falls through with no address and returns the current locMap.
                        new getAddress().execute();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (IOException e1) {
                e1.printStackTrace();
            }

            // Country, state, city, pincode and address line are saved to preferences. The feature
            // name goes only into the map and the static field.
            if (addresses != null && addresses.size() > 0) {

                StrAddress = addresses.get(0).getAddressLine(0);
                StrCity = addresses.get(0).getLocality();
                StrState = addresses.get(0).getAdminArea();
                StrCountry = addresses.get(0).getCountryName();
                StrPincode = addresses.get(0).getPostalCode();
                StrKnownName = addresses.get(0).getFeatureName();

                Log.d("Location", "getAddress:  address" + StrCountry + Constants.StrAddress + Constants.StrPincode);
                locMap = new HashMap<String, String>();
                locMap.put(Constants.StrAddress,StrAddress);
                locMap.put(Constants.StrCity,StrCity);
                locMap.put(Constants.StrState, StrState);
                locMap.put(Constants.StrCountry,StrCountry);
                locMap.put(Constants.StrPincode,StrPincode);
                locMap.put(Constants.StrKnownName,StrKnownName);
                prefsHelper.savePref(Constants.StrCountry, StrCountry);
                prefsHelper.savePref(Constants.StrState, StrState);
                prefsHelper.savePref(Constants.StrCity, StrCity);
                prefsHelper.savePref(Constants.StrPincode, StrPincode);
                prefsHelper.savePref(Constants.StrAddress, StrAddress);

            }
            return locMap;
        }

        @Override
        protected void onPostExecute(HashMap<String, String> locMap) {
            super.onPostExecute(locMap);
            if (locMap != null && !locMap.isEmpty()) {
                StrAddress = locMap.get(Constants.StrAddress);
                StrCity = locMap.get(Constants.StrCity);
                StrState = locMap.get(Constants.StrState);
                StrCountry = locMap.get(Constants.StrCountry);
                StrPincode = locMap.get(Constants.StrPincode);
                Log.d("Address", Constants.StrAddress + StrCountry);
            }

        }
    }

    /**
     * Clears the action bar's own title. requireNonNull throws if setSupportActionBar has not run
     * first.
     */
    private void setToolbarTitle(String title) {
        Objects.requireNonNull(getSupportActionBar()).setTitle(title);
    }
}
