/*
 * Runs the password step of login: it collects the password, sends it with device details to a
 * login endpoint, and routes the user on the reply. onCreate reads the device model, Android ID,
 * push token and first non-loopback IP address into fields. postLoginPassword encrypts these with
 * MemberCodeEncryptorDecryptorLogin and posts them through Retrofit. A success reply is copied
 * into fields and PrefsHelper, then leads to one of three steps: a device-change OTP with a
 * confirm-or-logout dialog, an SMS or email OTP opened in OTPActivity, or LoginSuccess into
 * MainActivity. Fields filled from that reply, such as deviceId and memberUniqueId, are read by
 * the OTP and logout requests made afterwards.
 */
package com.welnonor.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.format.Formatter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.welnonor.EncryptionDecryption.MemberCodeEncryptorDecryptorLogin;
import com.welnonor.R;
import com.welnonor.fragment.profile.ForgotPassword;
import com.welnonor.interfaces.APIInterface;
import com.welnonor.model.LogoutPojo;
import com.welnonor.model.login_model.Data;
import com.welnonor.model.login_model.OTPStatus.OTPStatus;
import com.welnonor.model.login_model.Status;
import com.welnonor.util.ApiClient;
import com.welnonor.util.CommonMethods;
import com.welnonor.util.Constants;
import com.welnonor.util.PrefsHelper;
import com.google.firebase.iid.FirebaseInstanceId;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Activity behind the password screen; instance is set to the newest Password in onCreate and is
 * not cleared anywhere in this class.
 */
public class Password extends AppCompatActivity implements View.OnClickListener {
    /**
     * prefsHelper is assigned twice during onCreate: first a new PrefsHelper in getDeviceModel,
     * then the shared one from getPrefsHelper. prefsHelper_new is used only to save the local IP
     * address.
     */
    PrefsHelper prefsHelper, prefsHelper_new;
    /**
     * Most of these strings stay empty or null until a successful login reply fills them.
     * memberDob and memberGender are never reassigned, so createLoginSession always receives ""
     * for both.
     */
    private String IP = "",
            DeviceUID = "", DeviceName = "", Password_2 = "",
            deviceModel = "", memberId = "", memberUniqueId = "", memberDeviceUniqueId = "", timeid,
            memberMiddleName, memberProfileImage, userTypeId, mPin, mPinId, mPinStatus, countryCode, countryName,deviceId;
    private String googleMapkey = "",
            googleNonRestrictedMapkey = "", memberCode = "", memberFirstName = "", memberLastName = "",
            memberMobile = "", memberEmail = "", memberDob = "",
            memberGender = "", countryFlag = "";
    /**
     * Java defaults these to 0 until the login reply sets them, so the verification checks read 0
     * before any reply arrives.
     */
    private int verificationStatus, setupStatus,deviceVerified;
    private int emailVerification, mobileVerification;
    private ProgressDialog progressDialog;
    private EditText user_password;
    private Button login_button;
    private APIInterface apiInterface;
    public static Password instance;
    Status status;
    private Integer countryISD;
    private String deviceToken = "";
    private String deviceversion = "";
    private String RELEASE = "";
    private String model = "";
    Data data;
    private TextView txtForgetPassword, txt_forget_grp_pass, lbl_registeredwith;
    /**
     * Kept in a field so that onPause and onDestroy can dismiss the device-change dialog.
     */
    public AlertDialog alertDialogDevice;
    /**
     * Container that setFragment swaps fragments into.
     */
    private FrameLayout frameLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password);
        // Set before any request starts, so it is already available when callbacks and other
        // screens run.
        instance = this;
        status = new Status();
        data = new Data();
        frameLayout = findViewById(R.id.frame);
        // Time zone ID such as "Europe/London", sent unencrypted as the timezone field of the
        // login request.
        timeid = TimeZone.getDefault().getID();
        getDeviceModel();

        // Used by logout and OTP-send requests through show/hideProgressDialog; the login request
        // uses the CommonMethods dialog instead.
        progressDialog = new ProgressDialog(this);
        // Has to exist before getLocalIpAddress at the end of onCreate, because that method saves
        // the address through it.
        prefsHelper_new = new PrefsHelper(this);
        user_password = findViewById(R.id.user_password);
        txt_forget_grp_pass = findViewById(R.id.txt_forget_grp_pass);
        login_button = findViewById(R.id.login_button);
        lbl_registeredwith = findViewById(R.id.lbl_registeredwith);
        login_button.setOnClickListener(this);
        txt_forget_grp_pass.setOnClickListener(this);

        prefsHelper = PrefsHelper.getPrefsHelper();
        Log.d("DATA", "" + prefsHelper.getPref("deviceToken"));
        // Any exception while reading the stored names is swallowed, and the label keeps its
        // layout text.
        try {
            String firstandlastname = prefsHelper.getPref(Constants.first_name) + " " + prefsHelper.getPref(Constants.last_name);
            lbl_registeredwith.setText(firstandlastname);
        } catch (Exception e){

        }


        // The return value is dropped; the address is kept in IP and in the IpAddressnew pref.
        getLocalIpAddress();

    }

    private void getDeviceModel() {
        //get the name of the device model
        deviceModel = Build.MODEL;
        // ANDROID_ID is later encrypted and sent as deviceUID in the login, OTP and notification
        // requests.
        DeviceUID = Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);
        prefsHelper = new PrefsHelper(this);
        deviceToken = prefsHelper.getPref("deviceToken");
        if (prefsHelper.getPref("deviceToken") == null) {
            deviceToken = FirebaseInstanceId.getInstance().getToken();
        }
        Log.d("DEVICETOKEN", "PASSWORD" + deviceToken);
        // The constant at position SDK_INT among the public fields of Build.VERSION_CODES gives a
        // version name. deviceversion is only printed below.
        java.lang.reflect.Field[] fields = Build.VERSION_CODES.class.getFields();
        deviceversion = fields[Build.VERSION.SDK_INT].getName();

        // RELEASE is sent unencrypted as deviceOSVersion. model and deviceModel both hold
        // Build.MODEL and are sent under two keys, one trimmed and one not.
        RELEASE = Build.VERSION.RELEASE;
        model = Build.MODEL;

        System.out.println("==== device version : "+deviceversion + " Release :"+RELEASE + " Model : "+model + " deviceModel : "+ deviceModel);
    }


    @Override
    public void onClick(View v) {
        // Dispatches on view ID for the login button and the forgot-password text, the only two
        // views registered with this listener.
        switch (v.getId()) {
            case R.id.login_button:
                // Catches exceptions thrown while the request is being built, before it is
                // enqueued. It then closes the dialog opened by postLoginPassword and shows a
                // retry message.
                try {
                    postLoginPassword();

                } catch (Exception e) {
                    CommonMethods.dismissDialog();
                    Toast.makeText(Password.this, getResources().getString(R.string.please_try_after_sometime), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.txt_forget_grp_pass:
                forgetPasswordclick();
                break;
        }
    }

    private void showProgressDialog() {
        // One shared, non-cancelable dialog, so the back key cannot close it; it stays up until
        // hideProgressDialog runs in a callback.
        progressDialog.setTitle("Please Wait..");
        progressDialog.show();
        progressDialog.setCancelable(false);
    }

    private void hideProgressDialog() {
        // Guarded so a callback that arrives after the dialog was already dismissed does nothing.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void forgetPasswordclick() {
        Bundle bundle = new Bundle();
        // Passes "Password" under Constants.from to tell ForgotPassword which screen opened it.
        bundle.putString(Constants.from, "Password");
        ForgotPassword forgotPassword = new ForgotPassword();
        forgotPassword.setArguments(bundle);
        setFragment(forgotPassword);

    }

    public void setFragment(Fragment fragment){
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace removes whatever fragment is currently in the frame. addToBackStack lets the
        // back key undo the replace.
        transaction.replace(frameLayout.getId(), fragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    private String getLocalIpAddress() {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface
                    .getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf =  en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf
                        .getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress =  enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                        IP = inetAddress.getHostAddress();
                        prefsHelper_new.savePref(Constants.IpAddressnew,IP);
                        Log.i("Main", "***** IP="+ IP);
                        return IP;
                    }
                }
            }
        } catch (SocketException ex) {
            Log.e("Main", ex.toString());
        }
        return null;
    }

    private void postLoginPassword() {
        // Opens the shared CommonMethods dialog. Every later path closes it with
        // CommonMethods.dismissDialog, either in the callbacks or in the catch blocks.
        CommonMethods.GetDialog(this, "Please wait...", "");
        Log.d( "PASS", " ***********");
        // A new Retrofit service is created for each request; no client state is kept between
        // calls.
        apiInterface = ApiClient.getClient().create(APIInterface.class);
        JSONObject jsonObject = new JSONObject();
        try {
            // The member ID stored by an earlier step is sent unencrypted; every device field
            // below is encrypted.
            jsonObject.put("memberUniqueId", prefsHelper.getPref(Constants.MEMBERUNIQUEID));
            // Trimmed before encryption, so leading or trailing spaces in the typed password are
            // never sent.
            jsonObject.put(Constants.StrPassword, MemberCodeEncryptorDecryptorLogin.encrypt(user_password.getText().toString().trim(),this));
            // deviceToken must be non-null here because trim() is called on it. A thrown exception
            // other than JSONException reaches the catch in onClick, not the catch below.
            jsonObject.put("deviceToken", MemberCodeEncryptorDecryptorLogin.encrypt(deviceToken.trim(),this));
            jsonObject.put(Constants.deviceType,  MemberCodeEncryptorDecryptorLogin.encrypt("Android",this));
            jsonObject.put(Constants.DeviceModel,  MemberCodeEncryptorDecryptorLogin.encrypt(deviceModel.trim(),this));
            // Sends the encrypted form of "" when getLocalIpAddress found no address.
            jsonObject.put(Constants.IPAddress,  MemberCodeEncryptorDecryptorLogin.encrypt(IP,this));
            jsonObject.put(Constants.deviceUID,  MemberCodeEncryptorDecryptorLogin.encrypt(DeviceUID,this));
            jsonObject.put(Constants.devicemodel, MemberCodeEncryptorDecryptorLogin.encrypt(model,this));
            jsonObject.put(Constants.deviceOSVersion, RELEASE);
            jsonObject.put(Constants.timezone, timeid);
            Log.d( "PASS", "" + jsonObject.toString());
            // The body is the JSON object serialized to a string, which is how every request in
            // this class is sent.
            Call<Status> call = apiInterface.logintoMemberApp(jsonObject.toString());
            // Retrofit on Android delivers these callbacks on the main thread, so they can show
            // Toasts and start activities directly.
            call.enqueue(new Callback<Status>() {
                @Override
                public void onResponse(Call<Status> call, Response<Status> response) {
                    // A non-2xx reply leaves the body null, so the check below throws into the
                    // catch, which shows a retry message. The dialog is still dismissed after the try block.
                    Status status = response.body();
                    try {
                        if (status.getStatus() != null) {
                            if (status.getStatus().equalsIgnoreCase("success")) {
                                // The success branch reads getData() without a null check; a
                                // missing data object throws into the catch below.
                                verificationStatus = status.getData().getVerificationStatus();
                                setupStatus = status.getData().getSetupStatus();
                                emailVerification = status.getData().getEmailVerification();
                                mobileVerification = status.getData().getMobileVerification();
                                countryCode = status.getData().getCountry();
                                deviceId =  String.valueOf(status.getData().getMemberDeviceUniqueId());
                                deviceVerified =  status.getData().getDeviceVerified();
                                countryFlag = (String) status.getData().getCountryFlag();
                                countryName = String.valueOf(status.getData().getCountryName());
                                countryISD = status.getData().getCountryCode();
                                memberMobile = status.getData().getMobile();
                                memberEmail = String.valueOf(status.getData().getEmail());
                                // String.valueOf turns a null value into the text "null", so these
                                // three fields always hold a string.
                                mPin = String.valueOf(status.getData().getMpin());
                                mPinId = String.valueOf(status.getData().getMemberMpinUniqueId());
                                mPinStatus = String.valueOf(status.getData().getMpinStatus());

                                memberUniqueId = status.getData().getMemberUniqueId();
                                memberDeviceUniqueId = status.getData().getMemberDeviceUniqueId();
                                memberId = status.getData().getMemberUniqueId();
                                memberCode = status.getData().getMemberCode();
                                memberFirstName = status.getData().getFirstName();
                                memberLastName = status.getData().getLastName();
                                memberMiddleName = status.getData().getMiddleName();
                                memberProfileImage = status.getData().getProfile();
                                userTypeId = status.getData().getUsertypeId();

                                // Saved before the routing below so that OTPActivity and later
                                // screens can read them.
                                prefsHelper.savePref(Constants.verificationStatus,verificationStatus);
                                prefsHelper.savePref(Constants.setupStatus,setupStatus);
                                // The server's token replaces the stored one, and getDeviceModel
                                // reads it on the next launch.
                                prefsHelper.savePref("deviceToken", status.getData().getDeviceToken());
                                prefsHelper.savePref(Constants.deviceUID, status.getData().getDeviceUID());
                                prefsHelper.savePref(Constants.IpAddressnew, status.getData().getIpAddress());
                                prefsHelper.savePref(Constants.deviceType, status.getData().getDeviceType());
                                prefsHelper.savePref(Constants.Profile, memberProfileImage);
                                System.out.println("==== memberProfileImage key : "+ MemberCodeEncryptorDecryptorLogin.decrypt(memberProfileImage,Password.this));

                                Log.d("MPIN***********", mPinId+"\n"+mPin+"\n"+ status.getData().getMpinStatus());

                                // The encrypted MPin as returned by the server is stored only when
                                // it decrypts to non-null.
                                if (MemberCodeEncryptorDecryptorLogin.decrypt(mPin,Password.this)!= null)
                                    prefsHelper.set("MPin", mPin);
                                // MpinId is stored only when the returned value decrypts to
                                // non-null. The ".0" stripping here is keyed on mPinId itself.
                                if (MemberCodeEncryptorDecryptorLogin.decrypt(mPinId,Password.this)!= null){
                                    // Removes a decimal suffix from a number that arrived as a
                                    // double, for example "15.0" becomes "15".
                                    if (mPinId.contains(".0")){
                                        prefsHelper.savePref("MpinId", mPinId.replace(".0",""));
                                    }else {
                                        prefsHelper.savePref("MpinId", mPinId);
                                    }
                                }
                                // Same ".0" removal as for MpinId, for example "1.0" is stored as
                                // "1".
                                if (mPinStatus!= null){
                                    if (mPinStatus.contains(".0")){
                                        prefsHelper.savePref("MpinStatus", mPinStatus.replace(".0",""));
                                    }else {
                                        prefsHelper.savePref("MpinStatus", mPinStatus);
                                    }
                                }
                                // memberId and memberUniqueId both come from getMemberUniqueId, so
                                // the session receives the same value twice.
                                prefsHelper.createLoginSession(memberFirstName, memberMiddleName,
                                        memberLastName, memberCode,
                                        memberId, memberEmail, memberMobile,
                                        memberProfileImage, memberDob, memberGender,
                                        countryFlag, countryCode,
                                        userTypeId,countryISD,memberUniqueId,memberDeviceUniqueId);

                                // Any value other than 1 is stored as 0, for example 2 is saved as
                                // 0. The branches below then save the raw value again.
                                if (emailVerification == 1) {
                                    prefsHelper.savePref(Constants.emailVerification,emailVerification);
                                } else {
                                    prefsHelper.savePref(Constants.emailVerification,0);
                                }
                                if (mobileVerification == 1) {
                                    prefsHelper.savePref(Constants.mobileVerification,mobileVerification);
                                } else {
                                    prefsHelper.savePref(Constants.mobileVerification,0);
                                }

                                // When the device ID is 0, neither key is written and any earlier
                                // stored device ID stays.
                                if (memberDeviceUniqueId != null && !deviceId.equals("0")){
                                    prefsHelper.savePref(Constants.deviceId, memberDeviceUniqueId);
                                    prefsHelper.savePref(Constants.MEMBERDeviceUNIQUEID, memberDeviceUniqueId);
                                }
                                // An unverified device (deviceVerified 0) is confirmed by the
                                // device-change OTP first; on a verified one, country code 76 is
                                // verified by mobile OTP and all others by email. An unverified
                                // account is sent an OTP instead of being logged in.
                                prefsHelper.savePref(Constants.deviceVerified,deviceVerified);
                                if (deviceVerified == 0) {
                                    sendDeviceOTP();
                                } else if (countryCode.equalsIgnoreCase("76")) {
                                    prefsHelper.savePref(Constants.mobileVerification,mobileVerification);
                                    if (mobileVerification == 1){
                                        LoginSuccess();
                                    } else if (mobileVerification == 0){
                                        sendNotification("SMS",memberId);
                                    }
                                } else {
                                    prefsHelper.savePref(Constants.emailVerification,emailVerification);
                                    if (emailVerification == 1){
                                        LoginSuccess();
                                    }else {
                                        sendNotification("EMAIL",memberId);
                                    }

                                }

                            } else {
                                // For a non-success status the server's own message is shown and
                                // the user stays on this screen.
                                Toast.makeText(Password.this, status.getMessage(), Toast.LENGTH_SHORT).show();
                            }

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(Password.this, getResources().getString(R.string.please_try_after_sometime), Toast.LENGTH_SHORT).show();
                    }
                    CommonMethods.dismissDialog();
                }

                @Override
                public void onFailure(Call<Status> call, Throwable t) {
                    CommonMethods.dismissDialog();
                    Toast.makeText(Password.this, getResources().getString(R.string.please_try_after_sometime), Toast.LENGTH_SHORT).show();
                }
            });

        } catch (JSONException e1) {
            e1.printStackTrace();
            CommonMethods.dismissDialog();
        }
    }

    /*Send otp to device if user changed device*/
    public void sendDeviceOTP() {
        try {
            // Sends the deviceId and memberUniqueId fields, so it only has data after a login
            // reply has filled them.
            final JSONObject jsonObject = new JSONObject();
            jsonObject.put("memberDeviceUniqueId", deviceId);
            jsonObject.put(Constants.memberId, memberUniqueId);
            jsonObject.put("deviceToken", MemberCodeEncryptorDecryptorLogin.encrypt(deviceToken.trim(),this));
            jsonObject.put(Constants.deviceType,MemberCodeEncryptorDecryptorLogin.encrypt("Android",this));
            // The IP comes from the IpAddressnew pref, which the login reply has just set to the
            // server's value, not from the local IP field.
            jsonObject.put(Constants.IPAddress,MemberCodeEncryptorDecryptorLogin.encrypt((String)prefsHelper.getPref(Constants.IpAddressnew),this));
            jsonObject.put(Constants.deviceUID, MemberCodeEncryptorDecryptorLogin.encrypt(DeviceUID,this));
            apiInterface = ApiClient.getClient().create(APIInterface.class);
            Call<OTPStatus> call = apiInterface.sendDeviceChangeOtp(jsonObject.toString());
            call.enqueue(new Callback<OTPStatus>() {
                @Override
                public void onResponse(Call<OTPStatus> call, Response<OTPStatus> response) {
                    // A null body or a non-success status shows nothing; the user stays on the
                    // password screen.
                    if (response.body() != null) {
                        OTPStatus status = response.body();
                        String status1 = status.getStatus();
                        if (status1.equalsIgnoreCase(Constants.success)) {
                            String memberAppOtpUniqueId = status.getData().getMemberAppOtpUniqueId();
                            String tableUniqueId = status.getData().getTableUniqueId();
                            showConfirmationAlertDialog(memberAppOtpUniqueId, tableUniqueId);
                        }
                    }
                }

                @Override
                public void onFailure(Call<OTPStatus> call, Throwable t) {
                    // Network failures cancel the call silently, with no message.
                    call.cancel();
                }
            });
        } catch (Exception e) {
            Log.e("Error", "" + e.toString());
        }
    }

    private void showConfirmationAlertDialog(String memberAppOtpUniqueId,String tableUniqueId) {
        // A new dialog is built on each call and stored in alertDialogDevice, so onPause and
        // onDestroy dismiss the latest one.
        alertDialogDevice = new AlertDialog.Builder(this).create();
        LayoutInflater inflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams") View layout;
        // Inflated with a null parent because the AlertDialog supplies the container through
        // setView.
        layout = inflater.inflate(R.layout.changedeviceverificationpopup, null);
        Button dialogYes = layout.findViewById(R.id.yes);
        Button dialogNo = layout.findViewById(R.id.no);
        TextView alert_text = layout.findViewById(R.id.alert_text);
        alert_text.setText("Your Device Has been changed Please Verify Its You!");
        dialogYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialogDevice.dismiss();
                // Opens OTPActivity in device mode with the OTP identifiers from sendDeviceOTP.
                // Password is not finished, so back returns here.
                Intent i = new Intent(Password.this, OTPActivity.class);
                i.putExtra(Constants.deviceId, deviceId);
                i.putExtra(Constants.from, Constants.DEVICE_key_for_otp);
                i.putExtra("memberAppOtpUniqueId", memberAppOtpUniqueId);
                i.putExtra("tableUniqueId", tableUniqueId);
                i.putExtra(Constants.from, Constants.DEVICE_key_for_otp);
                startActivity(i);
            }
        });
        dialogNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialogDevice.dismiss();
                Log.d("dialogInterface", prefsHelper.getPref(Constants.deviceId, "") + " "+ " \n" + memberUniqueId);
                // Choosing No logs out the device using the device ID saved in prefs during the
                // login reply.
                setLOGOUT(prefsHelper.getPref(Constants.deviceId, ""));
            }
        });
        alertDialogDevice.setView(layout);
        // Not cancelable, so the user must press Yes or No to close it.
        alertDialogDevice.setCancelable(false);
        alertDialogDevice.show();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Dismissed on pause and not shown again on resume; the user has to log in again to get it
        // back.
        if (alertDialogDevice != null) {
            alertDialogDevice.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (alertDialogDevice != null) {
            alertDialogDevice.dismiss();
        }
    }

    public void LoginSuccess() {
        // Marks the session as logged in before closing Splash, if it is running, and this screen.
        prefsHelper.LogintoApp();
        if (Splash.instance != null)
            Splash.instance.finish();

        Intent myIntent = new Intent(this, MainActivity.class);
        startActivity(myIntent);
        // Finishing here keeps the back key from returning to the password screen from
        // MainActivity.
        finish();
    }

    public void setLOGOUT(String deviceID) {
        // The parameter is only logged, after removing ".0", for example "12.0" becomes "12". The
        // request always sends the deviceId pref as stored.
        String did = deviceID;
        deviceId = prefsHelper.getPref(Constants.deviceId, "");
        if (did.contains(".0")){
            did = deviceId.replace(".0","");
        }
        Log.d("DEVICEID", deviceId+"sdhfksdhj"+did);

        showProgressDialog();
        JSONObject jsonObject = new JSONObject();
        try {
            // memberUniqueId comes from the login reply, so an empty value is sent if no login
            // succeeded first.
            jsonObject.put("memberUniqueId", memberUniqueId);
            jsonObject.put("memberDeviceUniqueId", deviceId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d("JSONObject", "" + jsonObject.toString());
        apiInterface = ApiClient.getClient().create(APIInterface.class);
        Call<LogoutPojo> call = apiInterface.logout(jsonObject.toString());
        call.enqueue(new Callback<LogoutPojo>() {
            @Override
            public void onResponse(Call<LogoutPojo> call, Response<LogoutPojo> response) {
                try {
                    // A non-2xx reply or a null body only hides the dialog and leaves this screen
                    // open.
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            String message = response.body().getMessage();
                            if (response.body().getStatus().equalsIgnoreCase("success")) {
                                Toast.makeText(getApplicationContext(), message + " !", Toast.LENGTH_SHORT).show();
                                // A successful logout clears the session through PrefsHelper but
                                // leaves this activity open; a failed status finishes it instead.
                                prefsHelper.logoutUser();
                            } else {
                                Toast.makeText(getApplicationContext(), "Something Went Wrong..", Toast.LENGTH_SHORT).show();
                                finish();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                hideProgressDialog();
            }

            @Override
            public void onFailure(Call<LogoutPojo> call, Throwable t) {
                // A network failure shows a failure message and closes the screen.
                hideProgressDialog();
                Toast.makeText(Password.this, getResources().getString(R.string.fail), Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }

    //send notifications and otp via email and sms
    public void sendNotification( String from, String memberId) {

        // Uses the shared ProgressDialog, hidden first thing in either callback.
        showProgressDialog();

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("memberUniqueId", memberId);
            jsonObject.put("deviceToken", MemberCodeEncryptorDecryptorLogin.encrypt(deviceToken.trim(),this));
            jsonObject.put(Constants.deviceType,MemberCodeEncryptorDecryptorLogin.encrypt("Android",this));
            jsonObject.put(Constants.IPAddress,MemberCodeEncryptorDecryptorLogin.encrypt(IP,this));
            jsonObject.put(Constants.deviceUID,MemberCodeEncryptorDecryptorLogin.encrypt(DeviceUID,this));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        apiInterface = ApiClient.getClient().create(APIInterface.class);
        // Only "SMS" and "EMAIL" pick an endpoint; the login reply passes only those two values.
        Call<OTPStatus>call=null;
        if (from.equalsIgnoreCase("SMS"))
            call = apiInterface.sendOtptoMobile(jsonObject.toString());
        else if (from.equalsIgnoreCase("EMAIL"))
            call = apiInterface.sendOtptoEmail(jsonObject.toString());
        call.enqueue(new Callback<OTPStatus>() {
            @Override
            public void onResponse(Call<OTPStatus> call, Response<OTPStatus> response) {
                // A null body gets the retry message. The dialog is hidden before the status is read.
                OTPStatus status = response.body();
                hideProgressDialog();
                if (status != null && status.getStatus().equalsIgnoreCase("success")) {
                    // The SMS path sends type "IN" and the EMAIL path sends an empty type. Both
                    // pass the OTP identifiers from the reply data to OTPActivity.
                    if (from.equalsIgnoreCase("SMS")){
                        Toast.makeText(Password.this, status.getMessage(), Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(Password.this, OTPActivity.class);
                        intent.putExtra(Constants.memberId, memberId);
                        intent.putExtra("type", "IN");
                        intent.putExtra("from", "SMS");
                        intent.putExtra(Constants.deviceId, deviceId);
                        intent.putExtra("memberAppOtpUniqueId", response.body().getData().getMemberAppOtpUniqueId());
                        intent.putExtra("tableUniqueId", response.body().getData().getTableUniqueId());
                        startActivity(intent);
                    } else if (from.equalsIgnoreCase("EMAIL")){
                        Toast.makeText(Password.this, status.getMessage(), Toast.LENGTH_SHORT).show();
                        Intent intent1 = new Intent(Password.this, OTPActivity.class);
                        intent1.putExtra(Constants.memberId, memberId);
                        intent1.putExtra("type", "");
                        intent1.putExtra("from", "EMAIL");
                        intent1.putExtra(Constants.deviceId, deviceId);
                        intent1.putExtra("memberAppOtpUniqueId", response.body().getData().getMemberAppOtpUniqueId());
                        intent1.putExtra("tableUniqueId", response.body().getData().getTableUniqueId());
                        startActivity(intent1);
                    } else if (from.equalsIgnoreCase("SMSEMAIL")){
                    }
                } else {
                    Toast.makeText(Password.this, getResources().getString(R.string.please_try_again), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<OTPStatus> call, Throwable t) {
                hideProgressDialog();
                // A network failure shows a failure message and keeps the user on the password
                // screen.
                Toast.makeText(Password.this, getResources().getString(R.string.fail), Toast.LENGTH_SHORT).show();
            }
        });
    }

}
