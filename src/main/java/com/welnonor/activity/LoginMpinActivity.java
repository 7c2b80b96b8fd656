/*
 * Lets a member whose details are already stored on the device sign in again with either a
 * password or an MPIN, and also offers logout and forgotten-MPIN requests. onCreate reads shared
 * preferences first, then binds views, checks location settings, and captures the local IP, the
 * name label and device details into fields that the request builders read later. The login button
 * uses flagLogin to pick one of two Retrofit calls. The password reply is copied into fields and
 * preferences and then, depending on verification flags, opens MainActivity or requests an OTP,
 * whose success opens OTPActivity. Every network call shows the one shared ProgressDialog, and its
 * callbacks dismiss it.
 */
package com.welnonor.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.format.Formatter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.welnonor.R;
import com.welnonor.EncryptionDecryption.MemberCodeEncryptorDecryptorLogin;
import com.welnonor.interfaces.APIInterface;
import com.welnonor.model.LogoutPojo;
import com.welnonor.model.MpinModel;
import com.welnonor.model.MpinPojo;
import com.welnonor.model.login_model.OTPStatus.OTPStatus;
import com.welnonor.util.ApiClient;
import com.welnonor.util.CommonMethods;
import com.welnonor.util.Constants;
import com.welnonor.util.GPSTracker;
import com.welnonor.util.PrefsHelper;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.iid.FirebaseInstanceId;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginMpinActivity extends AppCompatActivity{
    /**
     * memberId starts as the stored member unique id from getSession and is overwritten after a
     * successful password login, so later OTP, logout and MPIN requests send whichever value is
     * current.
     */
    String memberId,deviceId;
    private String memberProfileImage;
    Double latitude, longitude;
    private APIInterface apiInterface;
    /**
     * Filled by getLocalIpAddress during onCreate and sent encrypted in the password login body;
     * it stays empty if no non-loopback address is found.
     */
    private String IP = "";
    private String memberCode = "";
    private String memberUniqueId = "";
    private String memberDeviceUniqueId = "";
    private int deviceVerified;
    private String memberFirstName = "";
    private String memberLastName = "";
    private String memberMiddleName;
    private String memberMobile = "";
    private String memberEmail = "";
    private String memberDob = "";
    private String memberGender = "";
    private String countryFlag = "";
    private String countryName;
    ImageView drawable_img;
    private String deviceToken = "";
    private String userTypeId;
    private String countryCode;
    private ProgressDialog progressDialog;
    private Integer countryISD;
    /**
     * Reassigned more than once during onCreate (getSession, getDeviceModel, then onCreate
     * itself), so code that runs after onCreate uses the last instance, the one built with a
     * single argument.
     */
    private PrefsHelper prefsHelper;
    private EditText password;
    TextInputEditText labelpin;
    RadioGroup pinOrpwdRg;
    TextView membername;
    // flagLogin: 1 = login with MPIN, 2 = login with password
    private int mobileVerification, emailVerification, verificationStatus, setupStatus, flagLogin = 2;
    private TabLayout tab_layout;
    RadioButton radio_pass, radio_mpin;
    Button login_btn;
    /**
     * Kept separate from prefsHelper; the logout, OTP-success and device-token checks read or
     * write through this instance instead.
     */
    private PrefsHelper session;
    private String mPin;
    private String mPinId;
    private String mPinStatus;
    private static final String TAG = LoginMpinActivity.class.getName();
    /**
     * Request code passed with the location-settings resolution dialog, so its result comes back
     * tagged with 1.
     */
    private int PLAY_SERVICES_RESOLUTION_REQUEST = 1;
    /**
     * SmemberCode is loaded from the stored user details; deviceModel is filled from Build.MODEL
     * in getDeviceModel and sent encrypted at login.
     */
    private String SmemberCode, deviceModel = "";
    private String SmpinId = "";
    private String deviceversion = "", RELEASE = "", model = "";
    private String googleMapkey = "", googleNonRestrictedMapkey = "";
    /**
     * Read once from GPSTracker at the end of onCreate and turned into strings, e.g. 12.5 becomes
     * "12.5", before encryption in the password login body.
     */
    private double Latitude, Longitude;
    private String DeviceUID;
    /**
     * Default time-zone ID such as "Europe/Paris", sent unencrypted with the password login.
     */
    private String timeid;

    /**
     * Order matters here: getSession must run before init because init reads prefsHelper, and init
     * must run before setValuestoVariable because that method uses the views bound in init.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_mpin);
        CommonMethods.hideKeyboard(this);
        getSession();
        init();
        displayLocationSettingsRequest(this);
        getLocalIpAddress();
        setValuestoVariable();
        getDeviceModel();
        prefsHelper = new PrefsHelper(this);
        // Captured after the other setup calls, but only read when the login button is pressed, so
        // any position in onCreate works.
        timeid = TimeZone.getDefault().getID();
        String pin = prefsHelper.getPref("MPin", "");
        Log.d("TEST", "print 1");
        // The coordinates are sampled once here; a later password login sends these values even if
        // the device has moved since.
        GPSTracker gpsTracker = new GPSTracker(this);
        Latitude = gpsTracker.getLatitude();
        Longitude = gpsTracker.getLongitude();
    }

    /**
     * Binds the views, builds a two-tab switcher (position 0 password, position 1 Mpin) and
     * attaches the login button handler that dispatches on flagLogin.
     */
    private void init() {
        progressDialog = new ProgressDialog(this);
        password = (EditText) findViewById(R.id.password);
        labelpin = (TextInputEditText) findViewById(R.id.credential_pin);
        pinOrpwdRg = (RadioGroup) findViewById(R.id.pinOrpwdRg);
        membername = (TextView) findViewById(R.id.membername);
        radio_pass = (RadioButton) findViewById(R.id.radio_pass);
        radio_mpin = (RadioButton) findViewById(R.id.radio_mpin);
        tab_layout = (TabLayout) findViewById(R.id.tabLayout);
        login_btn = (Button) findViewById(R.id.login_btn);
        drawable_img = (ImageView)findViewById(R.id.drawable_img);
        tab_layout.addTab(tab_layout.newTab().setText(R.string.password));
        // prefsHelper was created in getSession; calling init before getSession would leave it
        // null here.
        String pin = (String) prefsHelper.getPref("MPin");
        String decryptpin = "";
        decryptpin = MemberCodeEncryptorDecryptorLogin.decrypt(pin, this);

        try {
            // A stored MPin that decrypts to a non-empty string means an MPIN already exists, so
            // that tab opens preselected.
            if (decryptpin != null && !decryptpin.isEmpty()) {
                // Passing true selects this tab at once. The selection listener is attached only
                // further down, so it does not fire for this, which is why the icon, field
                // visibility and flagLogin are set by hand just below.
                tab_layout.addTab(tab_layout.newTab().setText("Mpin"), true);
                Drawable img = getResources().getDrawable(R.drawable.passcode);
                img.setBounds( 0, 0, 60, 60);
                drawable_img.setImageDrawable(img);
                password.setVisibility(View.GONE);
                labelpin.setVisibility(View.VISIBLE);
                flagLogin = 1;

            } else {
                // Without a stored MPin the first tab added (password) stays selected and
                // flagLogin keeps its initial value of 2.
                tab_layout.addTab(tab_layout.newTab().setText("Mpin"));
            }
            tab_layout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // Tab positions follow the order of addTab above: 0 is the password tab and 1
                    // is the Mpin tab. Reordering the addTab calls would swap what each branch
                    // means.
                    if (tab.getPosition() == 0) {
                        Drawable img = getResources().getDrawable(R.drawable.passwordone);
                        // The drawable is bounded to 60 by 60 pixels before it is shown; the same
                        // bounds are used in every place that swaps this icon.
                        img.setBounds( 0, 0, 60, 60);
                        drawable_img.setImageDrawable(img
                        );
                        password.setVisibility(View.VISIBLE);
                        labelpin.setVisibility(View.GONE);
                        // From this point the login button validates and sends the password field.
                        flagLogin = 2;
                    } else if (tab.getPosition() == 1) {
                        Drawable img = getResources().getDrawable(R.drawable.passcode);
                        img.setBounds( 0, 0, 60, 60);
                        drawable_img.setImageDrawable(img);
                        password.setVisibility(View.GONE);
                        labelpin.setVisibility(View.VISIBLE);
                        // From this point the login button validates and sends the MPIN field.
                        flagLogin = 1;
                        Log.d("TEST", "print 2");
                    }

                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Only an empty field is rejected here. A value made only of spaces passes this check and
        // is trimmed to an empty string when the request body is built.
        login_btn.setOnClickListener(v -> {
            if (flagLogin == 1) {
                Log.d("TEST", "print 2");
                if (labelpin.getText().toString().isEmpty()) {
                    labelpin.setError("Please Enter Pin");
                } else {
                    verifyMpinForLogin();
                }

            } else if (flagLogin == 2) {
                if (password.getText().toString().isEmpty()) {
                    password.setError("Please Enter Password");
                } else {
                    postLoginPassword();
                }
            }


        });
    }


    /**
     * Asks Play Services whether the device location settings meet a high-accuracy request (10 s
     * interval, 5 s fastest) and, where the user can resolve it, shows the system dialog to change
     * them.
     */
    private void displayLocationSettingsRequest(Context context) {
        GoogleApiClient googleApiClient = new GoogleApiClient.Builder(context)
                .addApi(LocationServices.API).build();
        // The client connects without waiting. The pending settings result is delivered through
        // the callback below, which then disconnects the client, so the client serves only this
        // one check.
        googleApiClient.connect();

        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(10000);
        locationRequest.setFastestInterval(5000);

        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest);
        // Asks for the settings dialog to be shown whenever a resolution is possible.
        builder.setAlwaysShow(true);

        PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build());

        result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
            @Override
            public void onResult(LocationSettingsResult result) {

                final Status status = result.getStatus();
                googleApiClient.disconnect();
                switch (status.getStatusCode()) {
                    // Only this status can be fixed from the app. Its dialog is started against
                    // this activity and returns with PLAY_SERVICES_RESOLUTION_REQUEST.
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                        Log.i(TAG, "Location settings are not satisfied. Show the user a dialog to upgrade location settings ");
                        try {
                            status.startResolutionForResult(LoginMpinActivity.this, PLAY_SERVICES_RESOLUTION_REQUEST);

                        } catch (IntentSender.SendIntentException e) {
                            Log.i(TAG, "PendingIntent unable to execute request.");
                        }
                        break;
                    case LocationSettingsStatusCodes.SUCCESS:
                        Log.i(TAG, "All location settings are satisfied.");
                        break;
                    // Settings cannot be changed from here, so only a log line is written and
                    // login continues with whatever location GPSTracker supplies.
                    case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                        Log.i(TAG, "Location settings are inadequate, and cannot be fixed here. Dialog not created.");
                        break;
                }
            }
        });
    }


    /**
     * Click handler for the forgotten-MPIN action. The "SMSEMAIL" route calls the forget endpoint,
     * and on success opens OTPActivity marked as FORGETMPIN.
     */
    public void forgetMpin(View view) {

        sendNotification("SMSEMAIL", memberId);
    }

    /**
     * Click handler that confirms before logging out; nothing is sent until the user taps the yes
     * button.
     */
    public void sessionLogout(View view) {
        showEmailAlert(getString(R.string.logout_prompt), "logout", "Yes", "No");
    }

    /**
     * Shows a non-cancelable confirmation dialog built from the OTP alert layout. The yes button
     * acts only when from equals "logout", compared without regard to case; any other value just
     * closes the dialog.
     */
    public void showEmailAlert(String Message, String from, String yes, String no) {
        final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        LayoutInflater inflater = getLayoutInflater();
        View dialogLayout = inflater.inflate(R.layout.login_mobile_otp_sending_alert_layout, null);
        Button btn_yes = dialogLayout.findViewById(R.id.yes);
        btn_yes.setText(yes);
        Button btn_CANCEL = (Button) dialogLayout.findViewById(R.id.no);
        btn_CANCEL.setText(no);
        TextView alert_text = (TextView) dialogLayout.findViewById(R.id.alert_text);
        alert_text.setText(Message);
        btn_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                if (from.equalsIgnoreCase("logout")) {
                    setLOGOUT(deviceId);
                }
            }
        });
        btn_CANCEL.setOnClickListener((v) -> {
            alertDialog.dismiss();
        });
        alertDialog.setView(dialogLayout);
        // Back press and outside taps do not close it, so the user must choose one of the two
        // buttons.
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    /**
     * Sends a logout request for the current member and device. On a "success" status it clears
     * the session through session.logoutUser() and closes this activity.
     */
    public void setLOGOUT(String deviceIdNew) {

        // The device id is read again from preferences and stored in the deviceId field, and that
        // stored value is what goes into the request body below.
        deviceId = session.getPref(Constants.deviceId, "");
        if (deviceIdNew.contains(".0")) {
            deviceIdNew = deviceId.replace(".0", "");
        }
        Log.d("DEVICEID", deviceId + deviceIdNew);
        showProgressDialog();
        JSONObject jsonParam = new JSONObject();
        try {
            jsonParam.put("memberUniqueId", memberId);
            jsonParam.put("memberDeviceUniqueId", deviceId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A fresh APIInterface is created for each request, as every network method in this class
        // does.
        apiInterface = ApiClient.getClient().create(APIInterface.class);
        Call<LogoutPojo> call2 = apiInterface.logout(jsonParam.toString());
        call2.enqueue(new Callback<LogoutPojo>() {
            @Override
            public void onResponse(Call<LogoutPojo> call, Response<LogoutPojo> response) {
                try {

                    if (response.isSuccessful()) {


                        if (response.body() != null) {

                            String message = response.body().getMessage();
                            String status = response.body().getStatus();
                            // The status is compared without regard to case. Any other status
                            // shows a generic toast and keeps the user here.
                            if (status.equalsIgnoreCase("success")) {

                                Toast.makeText(getApplicationContext(), message + " !", Toast.LENGTH_SHORT).show();

                                session.logoutUser();
                                // Finishing only after logoutUser keeps the activity from closing
                                // while the session still exists.
                                finish();
                            } else {

                                Toast.makeText(getApplicationContext(), "Something Went Wrong..", Toast.LENGTH_SHORT).show();
                            }


                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs for every response path, including a non-2xx code or a null body, which
                // show no toast at all.
                hideProgressDialog();
            }

            @Override
            public void onFailure(Call<LogoutPojo> call, Throwable t) {
                hideProgressDialog();
                Toast.makeText(LoginMpinActivity.this, getResources().getString(R.string.fail), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Loads the stored session: member unique id, member code, MPIN id and device id. It also
     * creates both preference helpers that the rest of onCreate depends on.
     */
    private void getSession() {
        session = new PrefsHelper(LoginMpinActivity.this);
        prefsHelper = new PrefsHelper(LoginMpinActivity.this);
        HashMap<String, Object> user = session.getUserDetails();
        memberId = (String) user.get(Constants.MEMBERUNIQUEID);
        SmemberCode = (String) user.get(Constants.memberCode);
        SmpinId = (String) session.getPref("MpinId");
        deviceId = session.getPref(Constants.deviceId,"");
    }

    /**
     * The dialog is shown before its title and cancelable flag are set, and it is made
     * non-cancelable so the user cannot dismiss it while a request is in flight.
     */
    private void showProgressDialog() {
        progressDialog.show();
        progressDialog.setTitle("Please Wait..");
        progressDialog.setCancelable(false);
    }

    /**
     * The isShowing guard makes repeated calls harmless; several callbacks call this twice on the
     * same path.
     */
    private void hideProgressDialog() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Requests an OTP or a forgotten-MPIN message for the given member and, when the server
     * answers with code "200" and status "success", opens OTPActivity with the ids it returned.
     * Inside this method memberId means the parameter, not the field.
     */
    public void sendNotification(String from, String memberId) {
        showProgressDialog();
        JSONObject jsonParam = new JSONObject();
        try {
            jsonParam.put("memberUniqueId", memberId);
            // Device details are sent as stored in preferences; the IP, token, UID and type are
            // written there by getLocalIpAddress and by a successful password login.
            jsonParam.put("ipAddress", prefsHelper.getPref(Constants.IpAddressnew));
            jsonParam.put("deviceToken", prefsHelper.getPref("deviceToken"));
            jsonParam.put("deviceUID", prefsHelper.getPref(Constants.deviceUID));
            jsonParam.put("deviceType", prefsHelper.getPref(Constants.deviceType));

        } catch (JSONException e) {
            e.printStackTrace();
        }

        apiInterface = ApiClient.getClient().create(APIInterface.class);

        // from picks the endpoint without regard to case: "SMSEMAIL" goes to forget, "SMS" to
        // sendOtptoMobile and "EMAIL" to sendOtptoEmail.
        Call<OTPStatus> call2 = null;
        if (from.equalsIgnoreCase("SMSEMAIL")) {
            call2 = apiInterface.forget(jsonParam.toString());
        } else if (from.equalsIgnoreCase("SMS")) {
            call2 = apiInterface.sendOtptoMobile(jsonParam.toString());
        } else if (from.equalsIgnoreCase("EMAIL")) {
            call2 = apiInterface.sendOtptoEmail(jsonParam.toString());
        }
        call2.enqueue(new Callback<OTPStatus>() {
            @Override
            public void onResponse(Call<OTPStatus> call, Response<OTPStatus> response) {
                try {

                    if (response.isSuccessful()) {


                        if (response.body() != null) {

                            String message = response.body().getMessage();
                            String status = response.body().getStatus();
                            // Both the body code (as the string "200") and the status must match;
                            // either mismatch only shows the server message as a toast.
                            if (response.body().getCode().equals("200")) {
                                if (status.equalsIgnoreCase("success")) {
                                    Toast.makeText(LoginMpinActivity.this, "" + message, Toast.LENGTH_SHORT).show();
                                    // The member id used for this request is saved so later
                                    // screens can read it under Constants.memberId.
                                    session.savePref(Constants.memberId, memberId);

                                    if (from.equalsIgnoreCase("SMS")) {
                                        // The SMS route marks the OTP screen with type "IN" and
                                        // from "SMS".
                                        startActivity(new Intent(LoginMpinActivity.this, OTPActivity.class)
                                                .putExtra("memberId", memberId)
                                                .putExtra("type", "IN")
                                                .putExtra(Constants.from, "SMS")
                                                .putExtra("deviceId", deviceId)
                                                .putExtra("memberAppOtpUniqueId", response.body().getData().getMemberAppOtpUniqueId())
                                                .putExtra("tableUniqueId", response.body().getData().getTableUniqueId())
                                        );

                                    } else if (from.equalsIgnoreCase("EMAIL")) {
                                        // The EMAIL route passes an empty type and from "EMAIL".
                                        startActivity(new Intent(LoginMpinActivity.this, OTPActivity.class)
                                                .putExtra("memberId", memberId)
                                                .putExtra("type", "")
                                                .putExtra(Constants.from, "EMAIL")
                                                .putExtra("deviceId", deviceId)
                                                .putExtra("memberAppOtpUniqueId", response.body().getData().getMemberAppOtpUniqueId())
                                                .putExtra("tableUniqueId", response.body().getData().getTableUniqueId())
                                        );

                                    } else if (from.equalsIgnoreCase("SMSEMAIL")) {
                                        // Constants.from is put twice on this Intent. Each
                                        // putExtra replaces the earlier value for the same key, so
                                        // OTPActivity receives "FORGETMPIN".
                                        startActivity(new Intent(LoginMpinActivity.this, OTPActivity.class)
                                                .putExtra("memberId", memberId)
                                                .putExtra(Constants.from, "EMAIL")
                                                .putExtra("deviceId", deviceId)
                                                .putExtra("memberAppOtpUniqueId", response.body().getData().getMemberAppOtpUniqueId())
                                                .putExtra("tableUniqueId", response.body().getData().getTableUniqueId())
                                                .putExtra(Constants.from, "FORGETMPIN")
                                                .putExtra(Constants.memberId, memberId)
                                        );

                                    }

                                } else {

                                    Toast.makeText(LoginMpinActivity.this, "" + message, Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(LoginMpinActivity.this, "" + message, Toast.LENGTH_SHORT).show();


                            }

                            // Hides the dialog as soon as a non-null body has been handled; the
                            // call after the try block covers the remaining paths.
                            hideProgressDialog();

                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                hideProgressDialog();

            }

            @Override
            public void onFailure(Call<OTPStatus> call, Throwable t) {
                hideProgressDialog();
                Toast.makeText(LoginMpinActivity.this, getResources().getString(R.string.fail), Toast.LENGTH_SHORT).show();

            }
        });
    }

    /**
     * Logs in with the typed password plus location, address, device and network details, most of
     * them encrypted. On success it stores the returned profile and flags, then either finishes
     * login or requests an OTP to verify the contact channel.
     */
    private void postLoginPassword() {
        showProgressDialog();

        apiInterface = ApiClient.getClient().create(APIInterface.class);

        JSONObject jsontParam;

        jsontParam = new JSONObject();
        try {
            // The member id comes from preferences here, while the MPIN request sends the memberId
            // field instead.
            jsontParam.put("memberUniqueId", prefsHelper.getPref(Constants.MEMBERUNIQUEID));
            jsontParam.put(Constants.StrPassword, MemberCodeEncryptorDecryptorLogin.encrypt(password.getText().toString().trim(), this));
            // Coordinates are concatenated into strings before encryption, e.g. 0.0 becomes "0.0"
            // when GPSTracker had no fix.
            jsontParam.put(Constants.latitude, MemberCodeEncryptorDecryptorLogin.encrypt(Latitude + "", this));
            jsontParam.put(Constants.longitude, MemberCodeEncryptorDecryptorLogin.encrypt(Longitude + "", this));
            jsontParam.put("deviceCountry", prefsHelper.getPref(Constants.StrCountry));
            jsontParam.put(Constants.StrState, MemberCodeEncryptorDecryptorLogin.encrypt(prefsHelper.getPref(Constants.StrState, ""), this));
            jsontParam.put(Constants.StrCity, MemberCodeEncryptorDecryptorLogin.encrypt(prefsHelper.getPref(Constants.StrCity, ""), this));
            jsontParam.put(Constants.StrAddress, MemberCodeEncryptorDecryptorLogin.encrypt(prefsHelper.getPref(Constants.StrAddress, "").toString().trim(), this));
            jsontParam.put(Constants.StrPincode, MemberCodeEncryptorDecryptorLogin.encrypt(prefsHelper.getPref(Constants.StrPincode, "").toString().trim(), this));
            // A null token is sent as an encrypted empty string rather than failing on trim.
            jsontParam.put("deviceToken", MemberCodeEncryptorDecryptorLogin.encrypt(deviceToken == null ? "" : deviceToken.trim(), this));
            jsontParam.put(Constants.deviceType,  MemberCodeEncryptorDecryptorLogin.encrypt("Android", this));
            jsontParam.put(Constants.DeviceModel,  MemberCodeEncryptorDecryptorLogin.encrypt(deviceModel.trim(), this));
            jsontParam.put(Constants.IPAddress,  MemberCodeEncryptorDecryptorLogin.encrypt(IP, this));
            jsontParam.put(Constants.deviceUID,  MemberCodeEncryptorDecryptorLogin.encrypt(DeviceUID, this));
            jsontParam.put(Constants.devicemodel,  MemberCodeEncryptorDecryptorLogin.encrypt(model, this));
            // The OS release, time zone, country and member id go out as plain values; the other
            // fields are encrypted.
            jsontParam.put(Constants.deviceOSVersion, RELEASE);
            jsontParam.put(Constants.timezone,timeid);

            Call<com.welnonor.model.login_model.Status> call2 = apiInterface.logintoMemberApp(jsontParam.toString());
            call2.enqueue(new Callback<com.welnonor.model.login_model.Status>() {
                @Override
                public void onResponse(Call<com.welnonor.model.login_model.Status> call, Response<com.welnonor.model.login_model.Status> response) {
                    try {
                        com.welnonor.model.login_model.Status jsonData = response.body();
                        if (jsonData != null) {
                            if (jsonData.getStatus() != null) {
                                if (jsonData.getStatus().equalsIgnoreCase("success")) {
                                    // Every value is copied from getData() without a null check on
                                    // the data object; a null data object throws, and the catch
                                    // below prints it and hides the dialog.
                                    verificationStatus = jsonData.getData().getVerificationStatus();
                                    setupStatus = jsonData.getData().getSetupStatus();
                                    emailVerification = jsonData.getData().getEmailVerification();
                                    mobileVerification = jsonData.getData().getMobileVerification();
                                    // The country id is turned into a string so it can be compared
                                    // with "76" further down; a null value becomes the text
                                    // "null".
                                    countryCode = String.valueOf(jsonData.getData().getCountry());
                                    deviceId = String.valueOf(jsonData.getData().getMemberDeviceUniqueId());
                                    deviceVerified = jsonData.getData().getDeviceVerified();
                                    countryFlag = (String) jsonData.getData().getCountryFlag();
                                    countryName = String.valueOf(jsonData.getData().getCountryName());
                                    countryISD = jsonData.getData().getCountryCode();
                                    memberMobile = jsonData.getData().getMobile();
                                    memberEmail = String.valueOf(jsonData.getData().getEmail());
                                    // String.valueOf turns null into the text "null", so mPin,
                                    // mPinId and mPinStatus are never null after these lines.
                                    mPin = String.valueOf(jsonData.getData().getMpin());
                                    mPinId = String.valueOf(jsonData.getData().getMemberMpinUniqueId());
                                    mPinStatus = String.valueOf(jsonData.getData().getMpinStatus());
                                    memberDob = String.valueOf(jsonData.getData().getDob());
                                    memberUniqueId = jsonData.getData().getMemberUniqueId();
                                    memberDeviceUniqueId = jsonData.getData().getMemberDeviceUniqueId();
                                    memberId = jsonData.getData().getMemberId();
                                    memberCode = jsonData.getData().getMemberCode();
                                    memberFirstName = jsonData.getData().getFirstName();
                                    memberLastName = jsonData.getData().getLastName();
                                    memberMiddleName = jsonData.getData().getMiddleName();
                                    memberProfileImage = jsonData.getData().getProfile();
                                    userTypeId = jsonData.getData().getUsertypeId();
                                    googleMapkey = jsonData.getData().getGoogle_map_key();
                                    googleNonRestrictedMapkey = jsonData.getData().getNon_restricted_google_maps_key();
                                    prefsHelper.savePref(Constants.verificationStatus, verificationStatus);
                                    prefsHelper.savePref(Constants.setupStatus, setupStatus);
                                    prefsHelper.savePref("deviceToken", jsonData.getData().getDeviceToken());
                                    prefsHelper.savePref(Constants.deviceUID, jsonData.getData().getDeviceUID());
                                    prefsHelper.savePref(Constants.IpAddressnew, jsonData.getData().getIpAddress());
                                    prefsHelper.savePref(Constants.deviceType, jsonData.getData().getDeviceType());
                                    prefsHelper.savePref(Constants.Profile, memberProfileImage);

                                    // The map keys arrive encrypted and are stored decrypted for
                                    // the map screens to use.
                                    prefsHelper.savePref(Constants.google_map_key, MemberCodeEncryptorDecryptorLogin.decrypt(googleMapkey, LoginMpinActivity.this));
                                    prefsHelper.savePref(Constants.google_non_restricted_map_key, MemberCodeEncryptorDecryptorLogin.decrypt(googleNonRestrictedMapkey, LoginMpinActivity.this));
                                    Log.d("KeyMPin", mPinId + "\n" + deviceId);

                                    // The MPin is stored still encrypted, and only when it
                                    // decrypts to a non-null value; init later decrypts it to
                                    // decide which tab to preselect.
                                    if (MemberCodeEncryptorDecryptorLogin.decrypt(mPin, LoginMpinActivity.this) != null) {
                                        prefsHelper.set("MPin", mPin);
                                    }

                                    // ids and statuses may arrive as doubles, e.g. "1.0"
                                    if (mPinId != null) {
                                        // Strips the decimal suffix before saving, e.g. "12.0"
                                        // becomes "12".
                                        if (mPinId.contains(".0")) {
                                            prefsHelper.savePref("MpinId", mPinId.replace(".0", ""));
                                        } else {
                                            prefsHelper.savePref("MpinId", mPinId);
                                        }
                                    }
                                    if (mPinStatus != null) {
                                        if (mPinStatus.contains(".0")) {
                                            prefsHelper.savePref("MpinStatus", mPinStatus.replace(".0", ""));
                                        } else {
                                            prefsHelper.savePref("MpinStatus", mPinStatus);
                                        }
                                    }
                                    prefsHelper.savePref(Constants.email, memberEmail);
                                    // Opens the login session with the profile just received. The
                                    // member id is then switched to the unique id, so later OTP
                                    // and MPIN calls send that value.
                                    prefsHelper.createLoginSession(memberFirstName, memberMiddleName, memberLastName, memberCode, memberId, memberEmail, memberMobile, memberProfileImage, memberDob, memberGender, countryFlag, countryCode, userTypeId, countryISD, memberUniqueId, memberDeviceUniqueId);
                                    memberId = memberUniqueId;

                                    // Any email flag other than 1 is stored as 0, so the saved
                                    // value is always 0 or 1.
                                    if (emailVerification == 1) {
                                        prefsHelper.savePref(Constants.emailVerification, emailVerification);
                                    } else {
                                        prefsHelper.savePref(Constants.emailVerification, 0);
                                    }

                                    // Same rule for the mobile flag: only 1 is kept, and any other
                                    // value is saved as 0.
                                    if (mobileVerification == 1) {
                                        prefsHelper.savePref(Constants.mobileVerification, mobileVerification);
                                    } else {
                                        prefsHelper.savePref(Constants.mobileVerification, 0);
                                    }

                                    // The device id is saved only when the returned id is non-null
                                    // and its string form is not "0"; otherwise the previously
                                    // stored device id stays.
                                    if (memberDeviceUniqueId != null && !deviceId.equals("0")) {
                                        prefsHelper.savePref(Constants.deviceId, memberDeviceUniqueId);
                                        prefsHelper.savePref(Constants.MEMBERDeviceUNIQUEID, memberDeviceUniqueId);

                                    }
                                    // Both branches store the value received, so this saves
                                    // deviceVerified as it came from the server.
                                    if (deviceVerified == 0) {

                                        prefsHelper.savePref(Constants.deviceVerified, 0);
                                    } else {
                                        prefsHelper.savePref(Constants.deviceVerified, deviceVerified);
                                    }

                                    // For country id "76" login depends on mobile verification,
                                    // and for every other country on email verification. A
                                    // verified channel completes login; an unverified one requests
                                    // an OTP on that channel.
                                    if (countryCode.equalsIgnoreCase("76")) {
                                        prefsHelper.savePref(Constants.mobileVerification, mobileVerification);
                                        if (mobileVerification == 1) {
                                            LoginSuccess();
                                        } else if (mobileVerification == 0) {
                                            sendNotification("SMS", memberUniqueId);
                                        }

                                    } else {
                                        prefsHelper.savePref(Constants.emailVerification, emailVerification);

                                        if (emailVerification == 1) {
                                            LoginSuccess();
                                        } else {
                                            sendNotification("EMAIL", memberUniqueId);

                                        }
                                    }

                                } else {
                                    // A non-success status shows the server message and leaves the
                                    // user on this screen to try again.
                                    Toast.makeText(LoginMpinActivity.this, jsonData.getMessage(), Toast.LENGTH_SHORT).show();
                                    hideProgressDialog();
                                }

                            } else {
                                Toast.makeText(LoginMpinActivity.this, getResources().getString(R.string.please_try_after_sometime), Toast.LENGTH_SHORT).show();
                                hideProgressDialog();
                            }

                        } else {
                            Toast.makeText(LoginMpinActivity.this, getResources().getString(R.string.please_try_after_sometime), Toast.LENGTH_SHORT).show();
                            hideProgressDialog();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        hideProgressDialog();
                    }
                    // Runs on every response path, success included.
                    hideProgressDialog();
                }


                @Override
                public void onFailure(Call<com.welnonor.model.login_model.Status> call, Throwable t) {
                    hideProgressDialog();
                    Toast.makeText(LoginMpinActivity.this, getResources().getString(R.string.please_try_after_sometime), Toast.LENGTH_SHORT).show();

                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
            Log.d("JSONException", "" + e.toString());
            hideProgressDialog();
        }

    }


    /**
     * Returns the first non-loopback address on any network interface, which may be IPv4 or IPv6.
     * It stores that address in IP and saves it encrypted under IpAddressnew; it returns null if
     * none is found or the interfaces cannot be listed.
     */
    private String getLocalIpAddress() {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                        IP = inetAddress.getHostAddress();
                        Log.i("Main", "***** IP=" + IP);
                        // prefsHelper must already exist here, which getSession guarantees by
                        // running earlier in onCreate.
                        prefsHelper.savePref(Constants.IpAddressnew, MemberCodeEncryptorDecryptorLogin.encrypt(IP, this));
                        return IP;
                    }
                }
            }
        } catch (SocketException ex) {
            Log.e("Main", ex.toString());
        }
        return null;
    }

    /**
     * Marks the app as logged in and opens MainActivity, clearing activities above it; both
     * branches do the same, whatever isLoggedIn returns.
     */
    public void LoginSuccess() {
        if (!prefsHelper.isLoggedIn()) {
            prefsHelper.LogintoApp();
            startActivity(
                    new Intent(this, MainActivity.class)
                            .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            finish();
        } else {
            prefsHelper.LogintoApp();
            startActivity(new Intent(this, MainActivity.class)
                    .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            finish();
        }
    }

    /**
     * Shows the stored first and last name and, if the layout has the radio group, mirrors the tab
     * switching with radio buttons that set the same icon, field visibility and flagLogin.
     */
    private void setValuestoVariable() {

        // Missing names are concatenated as given, so the label shows whatever getPref returns for
        // each part, joined by a space.
        membername.setText(prefsHelper.getPref(Constants.firstName) + " " + prefsHelper.getPref(Constants.lastName));


        // The radio group may be absent from the layout, in which case the tabs are the only
        // switch.
        if (pinOrpwdRg != null) {
            pinOrpwdRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    if (radio_mpin.isChecked()) {
                        Drawable img = getResources().getDrawable(R.drawable.passcode);
                        img.setBounds(0, 0, 60, 60);
                        drawable_img.setImageDrawable(img);
                        password.setVisibility(View.GONE);
                        labelpin.setVisibility(View.VISIBLE);
                        flagLogin = 1;

                    } else if (radio_pass.isChecked()) {
                        Drawable img = getResources().getDrawable(R.drawable.passwordone);
                        img.setBounds( 0, 0, 60, 60);
                        drawable_img.setImageDrawable(img);
                        password.setVisibility(View.VISIBLE);
                        labelpin.setVisibility(View.GONE);
                        flagLogin = 2;
                    } else {
                        radio_mpin.setChecked(true);
                        password.setVisibility(View.GONE);
                        labelpin.setVisibility(View.VISIBLE);
                        flagLogin = 2;
                    }
                }
            });

        }


    }

    /**
     * Collects device details for the password login: the model, the Android ID and a push token.
     * The token comes from stored preferences, or from Firebase when the session has none.
     */
    private void getDeviceModel() {
        deviceModel = android.os.Build.MODEL;
        DeviceUID = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        // Replaces prefsHelper with a two-argument instance; onCreate assigns a new
        // single-argument instance right after this method returns.
        prefsHelper = new PrefsHelper(this, " ");
        deviceToken = (String) prefsHelper.getPref("deviceToken");
        // The fallback depends on the session helper, not on the value just read, and in that case
        // the Firebase token overwrites it.
        if (session.getPref("deviceToken") == null)
            deviceToken = FirebaseInstanceId.getInstance().getToken();
        Log.d("DEVICETOKEN", "MPIN" + deviceToken);

        // Takes the field at index SDK_INT among VERSION_CODES' public fields and uses its name,
        // e.g. SDK_INT 30 picks the 31st field; it is only printed.
        deviceversion = Build.VERSION_CODES.class.getFields()[android.os.Build.VERSION.SDK_INT].getName();
        RELEASE = Build.VERSION.RELEASE;
        model = Build.MODEL;
        System.out.println("==== device version : " + deviceversion + " Release :" + RELEASE + " Model : " + model);



    }


    /**
     * Throws a RuntimeException on every call and never returns normally.
     */
    public void forceCrash() {
        throw new RuntimeException("This is a a crash");
    }

    /**
     * Sends the typed MPIN, encrypted, with the member id and stored device UID. On success it
     * saves the returned MPIN details and opens MainActivity.
     */
    private void verifyMpinForLogin() {
        showProgressDialog();

        JSONObject jsontParam;
        jsontParam = new JSONObject();
        try {

            jsontParam.put("memberUniqueId", memberId);
            // The MPIN id is sent empty; the server reply supplies the id that is stored below.
            jsontParam.put("memberMpinUniqueId", "");
            jsontParam.put("deviceUID", prefsHelper.getPref(Constants.deviceUID));

            jsontParam.put("mpin" , MemberCodeEncryptorDecryptorLogin.encrypt(labelpin.getText().toString().trim(),this));

        } catch (JSONException e) {
            // A JSON failure hides the dialog, but the request is still sent with whatever fields
            // were added.
            e.printStackTrace();
            hideProgressDialog();
        }

        apiInterface = ApiClient.getClient().create(APIInterface.class);
        Call<MpinPojo> call2 = apiInterface.verifyMpinForLogin(jsontParam.toString());
        call2.enqueue(new Callback<MpinPojo>() {
            @Override
            public void onResponse(Call<MpinPojo> call, Response<MpinPojo> response) {
                try {

                    if (response.isSuccessful()) {

                        if (response.body() != null) {

                            String message = response.body().getMessage();
                            String status = response.body().getStatus();
                            if (status.equalsIgnoreCase("success")) {

                                MpinModel mpinData = response.body().getData();
                                String mpinKey = mpinData.getMpin();
                                String mpinStatus = String.valueOf(mpinData.getMpinStatus());
                                String mpinId = String.valueOf(mpinData.getMemberMpinUniqueId());
                                // Saves the MPin from the reply together with its status and id,
                                // overwriting the values stored at password login; the status and
                                // id pass through String.valueOf first.
                                prefsHelper.savePref("MPin", mpinKey);
                                prefsHelper.savePref("MpinStatus", mpinStatus);
                                prefsHelper.savePref("MpinId", mpinId);

                                // Unlike LoginSuccess, this Intent sets no CLEAR_TOP flag; instead
                                // it passes FROMMPINSKIP as "mpinlogin" for MainActivity to read.
                                startActivity(new Intent(LoginMpinActivity.this, MainActivity.class).putExtra("FROMMPINSKIP", "mpinlogin"));
                                finish();

                            } else {
                                Toast.makeText(LoginMpinActivity.this, message, Toast.LENGTH_SHORT).show();
                                hideProgressDialog();
                            }
                        } else {
                            Toast.makeText(LoginMpinActivity.this, "" + response.message(), Toast.LENGTH_SHORT).show();
                            hideProgressDialog();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs after every response path, including a non-2xx code, which shows no message
                // here.
                hideProgressDialog();

            }

            @Override
            public void onFailure(Call<MpinPojo> call, Throwable t) {
                hideProgressDialog();
                Toast.makeText(LoginMpinActivity.this, getResources().getString(R.string.fail), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
