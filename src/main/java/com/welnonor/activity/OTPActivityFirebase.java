/*
 * Verifies a one-time code that Firebase phone authentication sends by SMS, then reports the
 * verified code and device details to the app's backend for the flow named by the "from" intent
 * extra. onCreate reads the session, device data and intent extras into fields, then starts
 * Firebase verification for the country code and number it was given. onCodeSent later stores the
 * verification id that the confirm button needs. After Firebase accepts the code, onClick sends
 * the request for the flow: change mobile, set a new password, first mobile verification, or
 * device change. The last step either opens MainActivity, MpinActivity or Splash, or shows a
 * toast. Resend and skip take other paths, and some of them start a new instance of this activity
 * with fresh OTP ids.
 */
package com.welnonor.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.RequestQueue;
import com.chaos.view.PinView;
import com.welnonor.EncryptionDecryption.MemberCodeEncryptorDecryptorLogin;
import com.welnonor.R;
import com.welnonor.fragment.profile.ChangeEmailFragment;
import com.welnonor.fragment.profile.ChangeMobileFragment;
import com.welnonor.interfaces.APIInterface;
import com.welnonor.model.login_model.OTPStatus.OTPStatus;
import com.welnonor.model.login_model.Otpstatus;
import com.welnonor.model.login_model.profile.EmailChangeSuccessResponse;
import com.welnonor.model.login_model.profile.ForgotPasswordPOJO;
import com.welnonor.util.ApiClient;
import com.welnonor.util.CommonMethods;
import com.welnonor.util.Constants;
import com.welnonor.util.PrefsHelper;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseException;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;
import com.google.firebase.iid.FirebaseInstanceId;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A single onClick switches on the view id for the back, confirm, resend and skip views, so any
 * new clickable view must be registered in click or bindView and handled there.
 */
public class OTPActivityFirebase extends AppCompatActivity implements View.OnClickListener {
    private ImageView btn_back;
    private TextView skip_otp;
    private TextView enter_email_otp, otp_info, resend;
    private PinView pin;
    private Button confirm;
    private APIInterface apiInterface;
    private ProgressDialog progressDialog;
    private RequestQueue queue;
    /**
     * from picks the flow for the texts, the dispatch after confirm, resend and back. It is read
     * from the intent and replaced in onNewIntent. Many methods call equalsIgnoreCase on it, so
     * the launching screen must always supply it.
     */
    private String from, pin_otp, type = "";
    /**
     * Read from prefs in onCreate. CheckDeviceChange writes 1 back to prefs once the backend
     * accepts a device-change OTP.
     */
    private int deviceVerified = 0;
    /**
     * In onCreate, getSession first fills deviceId from the stored user details, then the intent's
     * "deviceId" extra replaces it. That extra becomes null when absent.
     */
    private String memberId, deviceId = "", deviceToken = "",
            deviceModel = "",
            DeviceUID = "",
            tableUniqueId = "",
            memberAppOtpUniqueId = "";
    /**
     * 0 means sendNotification really calls the backend. showAlert sets it to 1 only after its own
     * sendNotification call, so the later SMS response logs straight in.
     */
    int Flag = 0;
    private String encemail = "";
    private String encMobile = "";
    /**
     * These are 1 when the channel is already verified and 0 otherwise. They stay 0 when the pref
     * is missing, and onCreate, emailCheck, smsCheck and verifyOTP branch on them.
     */
    private int checkMobileverifyOrNot;
    private int checkEmaileverifyOrNot;
    private String newPassword = "";
    private Intent i;
    AlertDialog.Builder builder;
    /**
     * Set to 1 or 2 by the two buttons of showAlert.
     */
    int success = 0;
    // ======== session//////
    String sessmemID, sessIP;
    PrefsHelper prefsHelper;
    /**
     * Sent as ipAddress in most requests. It stays an empty string when the pref is missing.
     */
    private String ipAddressFromSession = "";
    private FirebaseAuth mAuth;
    /**
     * fireBaseCodeMobile is the national number and fireBaseCodeInt is the numeric country code.
     * Both come from the "CodeMobile" and "Code" extras and are joined in sendFirebaseMobileotp.
     */
    private String fireBaseCodeMobile = "";
    private String fireBaseCode = "";
    private int fireBaseCodeInt = 0;
    /**
     * Empty until Firebase calls onCodeSent. The confirm button refuses to build a credential
     * while it is empty.
     */
    private String verificationIdForFirebase="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.otp_screen_firebase);
        progressDialog = new ProgressDialog(this);
        // ---------------------Firebase code----------------------
        mAuth = FirebaseAuth.getInstance();
        // ---------------------Firebase code----------------------
        prefsHelper = PrefsHelper.getPrefsHelper();
        System.out.println("=== pref ip : " + prefsHelper.getPref(Constants.IpAddressnew));
        System.out.println("=== moit id  ip : " + prefsHelper.getPref("MpinId"));
        // The casts unbox Integer prefs, so a missing deviceVerified entry throws at the first
        // line. The catch then skips the remaining reads, and the flags keep 0 and the IP keeps an
        // empty string.
        try {
            deviceVerified = (int) prefsHelper.getPref(Constants.deviceVerified);
            if (prefsHelper.getPref(Constants.mobileVerification) != null) {
                checkMobileverifyOrNot = (int) prefsHelper.getPref(Constants.mobileVerification);
            }
            if (prefsHelper.getPref(Constants.emailVerification) != null) {
                checkEmaileverifyOrNot = (int) prefsHelper.getPref(Constants.emailVerification);
            }
            if (prefsHelper.getPref(Constants.IpAddressnew) != null) {
                ipAddressFromSession = (String) prefsHelper.getPref(Constants.IpAddressnew);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        System.out.println("=== pref ip 1: " + checkMobileverifyOrNot);
        System.out.println("=== pref ip 2: " + ipAddressFromSession);
        // bindView must run before click and before the text changes below, because it assigns
        // every view field. getDeviceModel runs after getSession and replaces prefsHelper with a
        // new instance that all later pref access uses.
        bindView();
        getSession();
        getDeviceModel();
        click();
        i = getIntent();
        fireBaseCodeMobile=i.getStringExtra("CodeMobile");
        fireBaseCode=i.getStringExtra("Code");
        // When "Code" is absent the country code stays 0. When present it must parse as an int,
        // for example "44" becomes 44.
        if(fireBaseCode!=null){
            fireBaseCodeInt = Integer.parseInt(fireBaseCode);
        }
        memberId = i.getStringExtra(Constants.memberId);
        type = i.getStringExtra("type");
        from = i.getStringExtra("from");
        System.out.println("===== from from whwre : " + from);
        deviceId = i.getStringExtra("deviceId");
        encemail = i.getStringExtra("EMAIL");
        encMobile = i.getStringExtra("NUM");
        memberAppOtpUniqueId = i.getStringExtra("memberAppOtpUniqueId");
        tableUniqueId = i.getStringExtra("tableUniqueId");
        newPassword = i.getStringExtra(Constants.password);
        // The SMS, EMAIL, FORGETMPIN and device flows replace the default texts from bindView and
        // hide skip. The CHANGEEMAIL, CHANGEMOBILE and "password" flows keep the defaults and only
        // reveal the back arrow.
        if (from.equalsIgnoreCase("SMS")) {
            enter_email_otp.setText("Enter Otp to Verify");
            otp_info.setText("An OTP is send to your Registered Number \nPlease check and Verify!");
            skip_otp.setVisibility(View.GONE);
        } else if (from.equalsIgnoreCase("EMAIL")) {
            enter_email_otp.setText("Enter Otp to Verify");
            otp_info.setText("An OTP is send to your Registered Email \nPlease check and Verify!");
            skip_otp.setVisibility(View.GONE);
        } else if (from.equalsIgnoreCase("FORGETMPIN")) {
            enter_email_otp.setText("Enter Otp to Verify");
            otp_info.setText("An OTP is send to your Registered Email and Number\nPlease check and Verify!");
            skip_otp.setVisibility(View.GONE);
        } else if (from.equalsIgnoreCase(Constants.DEVICE_key_for_otp)) {
            enter_email_otp.setText("Enter Otp to Verify");
            otp_info.setText("An OTP is send to your Registered Email and Number\nPlease check and Verify!");
            skip_otp.setVisibility(View.GONE);
        } else if (from.equalsIgnoreCase("CHANGEEMAIL")) {
            btn_back.setVisibility(View.VISIBLE);
        } else if (from.equalsIgnoreCase("CHANGEMOBILE")) {
            btn_back.setVisibility(View.VISIBLE);
        } else if (from.equalsIgnoreCase("password")) {
            btn_back.setVisibility(View.VISIBLE);

        }
        // start Firebase phone verification for the number passed in the intent
        sendFirebaseMobileotp(fireBaseCodeInt,fireBaseCodeMobile);
    }

    /**
     * Only confirm and skip are wired here, because bindView already registers back and resend.
     */
    private void click() {
        confirm.setOnClickListener(this);
        skip_otp.setOnClickListener(this);
    }

    /**
     * Reads the stored IP and user details through the shared PrefsHelper instance, before
     * getDeviceModel swaps it for a new one.
     */
    private void getSession() {
        sessIP = (String) prefsHelper.getPref(Constants.IpAddressnew);
        HashMap<String, Object> userDetails = prefsHelper.getUserDetails();
        sessmemID = String.valueOf(userDetails.get(Constants.MEMBERUNIQUEID));
        deviceId = String.valueOf(userDetails.get(Constants.MEMBERDeviceUNIQUEID));
        Log.d("MEMBER ID", "sess" + sessmemID);
    }

    /**
     * The texts set here are the mobile-number defaults that onCreate overwrites for the SMS,
     * EMAIL, FORGETMPIN and device flows.
     */
    private void bindView() {
        enter_email_otp = (TextView) findViewById(R.id.enter_email_otp);
        otp_info = (TextView) findViewById(R.id.otp_info);
        skip_otp = (TextView) findViewById(R.id.skip_otp);
        resend = (TextView) findViewById(R.id.resend);
        btn_back = (ImageView) findViewById(R.id.btn_back);
        pin = (PinView) findViewById(R.id.otp_view);
        confirm = (Button) findViewById(R.id.otp_confirm);
        enter_email_otp.setText("Enter Otp to Verify Your Mobile Number");
        otp_info.setText("An OTP is send to your Registered Mobile Number.\nPlease check and Verify!");
        btn_back.setOnClickListener(this);
        resend.setOnClickListener(this);
    }

    /**
     * Only the CHANGEEMAIL and CHANGEMOBILE flows pass back to the superclass. Every other flow
     * ignores the system back press, while the on-screen arrow in onClick still calls finish.
     */
    @Override
    public void onBackPressed() {
        if (from.equalsIgnoreCase("CHANGEEMAIL")) {
            super.onBackPressed();
        } else if (from.equalsIgnoreCase("CHANGEMOBILE")) {
            super.onBackPressed();
        }
    }

    /**
     * The alert cannot be cancelled, so the user must press a button, and the positive button
     * always ends in LoginSuccess. The negative button is added only when cancel is non-empty, and
     * verifyOTP passes "" so that only OK appears.
     */
    private void showSuccessAlert(String message, String conButton, String cancel, final String sendVia) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Theme_AppCompat_DayNight_Dialog_Alert);
        builder.setMessage(message);
        builder.setCancelable(true);
        builder.setPositiveButton(conButton, (dialog, which) -> {
            LoginSuccess();
            dialog.cancel();
        });
        if (!cancel.equalsIgnoreCase("")) {
            builder.setNegativeButton(cancel, (dialog, which) -> dialog.cancel());
        }

        AlertDialog alert = builder.create();
        alert.setIcon(getResources().getDrawable(R.drawable.tick_double));
        alert.setCancelable(false);
        alert.show();
    }

    /**
     * Builds a payload with the session member id, the IP and the encrypted device token, type and
     * UID. With Flag 0 it picks the SMS or EMAIL send endpoint. With Flag 1, or any other channel,
     * no call is created: Flag 1 goes through LoginSuccess first, and both cases hide the dialog
     * and return.
     */
    public void sendNotification(String from, String memberId) {
        showProgressDialog();
        Call<OTPStatus> call = null;
        JSONObject js = new JSONObject();
        try {
            js.put("memberUniqueId", sessmemID);
            js.put("ipAddress", ipAddressFromSession);
            js.put("deviceToken", MemberCodeEncryptorDecryptorLogin.encrypt(deviceToken.trim(), this));
            js.put("deviceType", MemberCodeEncryptorDecryptorLogin.encrypt("Android", this));
            js.put("deviceUID", MemberCodeEncryptorDecryptorLogin.encrypt(DeviceUID, this));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        apiInterface = ApiClient.getClient().create(APIInterface.class);
        if (Flag == 0) {
            if (from.equalsIgnoreCase("SMS")) {
                call = apiInterface.sendOtptoMobile(js.toString());
            } else if (from.equalsIgnoreCase("EMAIL")) {
                call = apiInterface.sendOtptoEmail(js.toString());
            }
        } else {
            LoginSuccess();
        }
        if (call == null) {
            hideProgressDialog();
            return;
        }
        call.enqueue(new Callback<OTPStatus>() {
            @Override
            public void onResponse(Call<OTPStatus> call, Response<OTPStatus> response) {
                OTPStatus otpStatus = response.body();
                hideProgressDialog();
                if (otpStatus == null) {
                    Toast.makeText(OTPActivityFirebase.this, getString(R.string.please_try_after_sometime), Toast.LENGTH_SHORT).show();
                    return;
                }
                // A non-success status does nothing besides the dialog having been hidden above.
                if (otpStatus.getStatus().equalsIgnoreCase("success")) {
                    if (from.equalsIgnoreCase("SMS")) {
                        if (Flag == 1) {
                            LoginSuccess();
                        } else {
                            // getPref returns an Object, and equals(1) compares it with a boxed
                            // Integer, so only an Integer 1 stored under mobileVerification counts
                            // as verified.
                            if (prefsHelper.getPref(Constants.mobileVerification).equals(1)) {
                                LoginSuccess();
                            } else {
                                // Opens a fresh OTP screen for the SMS flow, carrying the
                                // memberAppOtpUniqueId and tableUniqueId from this response. If
                                // the system delivers the intent to onNewIntent of an existing
                                // instance, only the extras read there are refreshed and no new
                                // Firebase request starts.
                                Intent intentOT=new Intent(OTPActivityFirebase.this, OTPActivityFirebase.class);
                                intentOT.putExtra(Constants.memberId, memberId);
                                intentOT.putExtra("type", "IN");
                                intentOT.putExtra("from", "SMS");
                                intentOT.putExtra(Constants.deviceId, deviceId);
                                intentOT.putExtra("memberAppOtpUniqueId", response.body().getData().getMemberAppOtpUniqueId());
                                intentOT.putExtra("tableUniqueId", response.body().getData().getTableUniqueId());
                                startActivity(intentOT);

                            }
                        }
                    } else if (from.equalsIgnoreCase("EMAIL")) {
                        // The EMAIL branch ignores Flag and decides from the email flag read in
                        // onCreate. A verified email logs in, and an unverified one opens the OTP
                        // screen in EMAIL mode.
                        if (checkEmaileverifyOrNot == 1) {
                            LoginSuccess();
                        } else {
                            Intent intentOT=new Intent(OTPActivityFirebase.this, OTPActivityFirebase.class);
                            intentOT.putExtra(Constants.memberId, memberId);
                            intentOT.putExtra("type", "");
                            intentOT.putExtra("from", "EMAIL");
                            intentOT.putExtra(Constants.deviceId, deviceId);
                            intentOT.putExtra("memberAppOtpUniqueId", response.body().getData().getMemberAppOtpUniqueId());
                            intentOT.putExtra("tableUniqueId", response.body().getData().getTableUniqueId());
                            startActivity(intentOT);
                        }
                    } else if (from.equalsIgnoreCase("SMSEMAIL")) {
                        Log.i("FROM", "Success" + from);
                    }
                }
            }

            @Override
            public void onFailure(Call<OTPStatus> call, Throwable t) {
                hideProgressDialog();
                Toast.makeText(OTPActivityFirebase.this, "FAIL", Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * The dialog cannot be cancelled. On Yes, sendNotification runs while Flag is still 0, so the
     * backend send call really goes out, and Flag becomes 1 afterwards. For example, after SMS
     * verification a Yes with sendVia "EMAIL" calls sendOtptoEmail. No logs in directly.
     */
    private int showAlert(String message, String conButton, String cancel, final String sendVia) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Theme_AppCompat_DayNight_Dialog_Alert);
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.setPositiveButton(conButton, (dialog, which) -> {
            success = 1;
            if (sendVia.equals("SMS")) {
                sendNotification("SMS", memberId);
            } else if (sendVia.equals("EMAIL")) {
                sendNotification("EMAIL", memberId);
            }
            Flag = 1;
            dialog.cancel();
        });
        builder.setNegativeButton(cancel, (dialog, which) -> {
            success = 2;
            LoginSuccess();
            dialog.cancel();
        });
        AlertDialog alert = builder.create();
        alert.setIcon(getResources().getDrawable(android.R.drawable.ic_dialog_alert));
        alert.show();
        return success;
    }

    /**
     * Uses the apiInterface field without creating it, so a client must already exist. verifyOTP,
     * its only caller here, creates one before calling it. The email is sent as received in the
     * "EMAIL" extra, and the OTP is encrypted.
     */
    private void emailCheck() {
        Log.d("MEMBER ID", memberId + encemail);
        showProgressDialog();
        try {
            JSONObject js = new JSONObject();
            js.put("memberUniqueId", sessmemID);
            js.put("otp", MemberCodeEncryptorDecryptorLogin.encrypt(pin_otp, this));
            js.put("email", encemail);
            js.put("ipAddress", ipAddressFromSession);
            js.put("deviceToken", MemberCodeEncryptorDecryptorLogin.encrypt(deviceToken, this));
            js.put("deviceType", MemberCodeEncryptorDecryptorLogin.encrypt("Android", this));
            js.put("deviceUID", MemberCodeEncryptorDecryptorLogin.encrypt(DeviceUID, this));
            js.put("tableUniqueId", tableUniqueId);
            js.put("memberAppOtpUniqueId", memberAppOtpUniqueId);
            apiInterface.updateEmail(js.toString()).enqueue(new Callback<EmailChangeSuccessResponse>() {
                @Override
                public void onResponse(Call<EmailChangeSuccessResponse> call, Response<EmailChangeSuccessResponse> emailChangeResponse) {
                    if (emailChangeResponse.body() != null) {
                        EmailChangeSuccessResponse emailChangeSuccessResponse = emailChangeResponse.body();
                        // On success it sets the email flag to 1 only if it was 0, stores the
                        // email echoed by the backend, and replaces this screen with MainActivity.
                        if (emailChangeSuccessResponse.getStatus().equals(Constants.success)) {
                            if (checkEmaileverifyOrNot == 0) {
                                prefsHelper.savePref(Constants.emailVerification, 1);
                            }
                            Toast.makeText(OTPActivityFirebase.this, "" + emailChangeSuccessResponse.getMessage(), Toast.LENGTH_SHORT).show();
                            prefsHelper.savePref(Constants.email, emailChangeSuccessResponse.getData().getEmail());
                            Intent i = new Intent(OTPActivityFirebase.this, MainActivity.class);
                            startActivity(i);
                            finish();
                            hideProgressDialog();
                        } else {
                            Toast.makeText(OTPActivityFirebase.this, "" + emailChangeSuccessResponse.getMessage(), Toast.LENGTH_SHORT).show();
                            hideProgressDialog();
                        }
                    }
                }

                @Override
                public void onFailure(Call<EmailChangeSuccessResponse> call, Throwable t) {
                    Toast.makeText(OTPActivityFirebase.this, "" + getString(R.string.please_try_after_sometime), Toast.LENGTH_SHORT).show();
                    hideProgressDialog();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            hideProgressDialog();
        }
    }

    /**
     * Like emailCheck, it relies on apiInterface already being created. It sends the encrypted OTP
     * with the otp and table ids from the intent so the backend can match the earlier send
     * request.
     */
    private void forgetMPin() {
        Log.d("MEMBER ID", encMobile);
        showProgressDialog();
        try {
            JSONObject js = new JSONObject();
            js.put("memberUniqueId", sessmemID);
            js.put("otp", MemberCodeEncryptorDecryptorLogin.encrypt(pin_otp, this));
            js.put("ipAddress", ipAddressFromSession);
            js.put("deviceToken", MemberCodeEncryptorDecryptorLogin.encrypt(deviceToken.trim(), this));
            js.put("deviceType", MemberCodeEncryptorDecryptorLogin.encrypt("Android", this));
            js.put("deviceUID", MemberCodeEncryptorDecryptorLogin.encrypt(DeviceUID, this));
            js.put("tableUniqueId", tableUniqueId);
            js.put("memberAppOtpUniqueId", memberAppOtpUniqueId);
            Log.d("JSONEx", "" + js.toString());
            apiInterface.mPinChange(js.toString()).enqueue(new Callback<EmailChangeSuccessResponse>() {
                @Override
                public void onResponse(Call<EmailChangeSuccessResponse> call, Response<EmailChangeSuccessResponse> emailChangeResponse) {
                    try {
                        if (emailChangeResponse.isSuccessful()) {
                            if (emailChangeResponse.body() != null) {
                                EmailChangeSuccessResponse emailChangeSuccessResponse = emailChangeResponse.body();
                                String message = emailChangeSuccessResponse.getMessage();
                                // On success the user goes to MpinActivity in "add" mode marked as
                                // coming from FORGETMPIN. MpinStatus is stored as the string "0",
                                // and this screen finishes.
                                if (emailChangeResponse.body().getStatus().equalsIgnoreCase("success")) {

                                    startActivity(new Intent(OTPActivityFirebase.this, MpinActivity.class).putExtra("name", "add").putExtra("CHECKFROMWHERE", "FORGETMPIN"));
                                    prefsHelper.savePref("MpinStatus", "0");
                                    finish();
                                    hideProgressDialog();
                                } else {
                                    Toast.makeText(OTPActivityFirebase.this, "" + message, Toast.LENGTH_SHORT).show();
                                    hideProgressDialog();
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        hideProgressDialog();
                    }
                    // Runs on every response, including after the branches above that already hid
                    // the dialog. This is harmless because hideProgressDialog checks isShowing.
                    hideProgressDialog();
                }

                @Override
                public void onFailure(Call<EmailChangeSuccessResponse> call, Throwable t) {
                    hideProgressDialog();
                    Toast.makeText(OTPActivityFirebase.this, "" + getString(R.string.please_try_after_sometime), Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called straight from the confirm handler, so it creates its own client. It sends the
     * national number from "CodeMobile" without the country code, encrypted, together with the
     * encrypted OTP the user typed.
     */
    private void smsCheck() {
        Log.d("MEMBER ID", encMobile);
        showProgressDialog();
        try {
            JSONObject js = new JSONObject();
            js.put("memberUniqueId", sessmemID);
            js.put("otp", MemberCodeEncryptorDecryptorLogin.encrypt(pin_otp, this));
            js.put("mobile", MemberCodeEncryptorDecryptorLogin.encrypt(fireBaseCodeMobile, this));
            js.put("ipAddress", ipAddressFromSession);
            js.put("deviceToken", MemberCodeEncryptorDecryptorLogin.encrypt(deviceToken.trim(), this));
            js.put("deviceType", MemberCodeEncryptorDecryptorLogin.encrypt("Android", this));
            js.put("deviceUID", MemberCodeEncryptorDecryptorLogin.encrypt(DeviceUID, this));
            apiInterface = ApiClient.getClient().create(APIInterface.class);
            apiInterface.updateMobileIntl(js.toString()).enqueue(new Callback<EmailChangeSuccessResponse>() {
                @Override
                public void onResponse(Call<EmailChangeSuccessResponse> call, Response<EmailChangeSuccessResponse> emailChangeResponse) {
                    if (emailChangeResponse.body() != null) {
                        EmailChangeSuccessResponse emailChangeSuccessResponse = emailChangeResponse.body();
                        // On success it stores the mobile echoed by the backend, sets the mobile
                        // flag to 1 only if it was 0, and replaces this screen with MainActivity.
                        if (emailChangeSuccessResponse.getStatus().equals(Constants.success)) {
                            prefsHelper.savePref(Constants.mobile, emailChangeSuccessResponse.getData().getMobile());
                            if (checkMobileverifyOrNot == 0) {
                                prefsHelper.savePref(Constants.mobileVerification, 1);
                            }
                            Toast.makeText(OTPActivityFirebase.this, "" + emailChangeSuccessResponse.getMessage(), Toast.LENGTH_SHORT).show();
                            Intent i = new Intent(OTPActivityFirebase.this, MainActivity.class);
                            startActivity(i);
                            finish();
                            hideProgressDialog();
                        } else {
                            Toast.makeText(OTPActivityFirebase.this, "" + emailChangeSuccessResponse.getMessage(), Toast.LENGTH_SHORT).show();
                            hideProgressDialog();
                        }
                    } else {
                        Toast.makeText(OTPActivityFirebase.this, "" + getString(R.string.please_try_after_sometime), Toast.LENGTH_SHORT).show();
                        hideProgressDialog();
                    }
                }

                @Override
                public void onFailure(Call<EmailChangeSuccessResponse> call, Throwable t) {
                    Toast.makeText(OTPActivityFirebase.this, "" + getString(R.string.please_try_after_sometime), Toast.LENGTH_SHORT).show();
                    hideProgressDialog();
                }
            });


        } catch (Exception e) {
            hideProgressDialog();
            Log.e("Error", "" + e.toString());
        }
    }


    /**
     * Made non-cancelable so the user cannot dismiss it while a request is running. Each response
     * path hides it again.
     */
    private void showProgressDialog() {
        progressDialog.show();
        progressDialog.setTitle("Please Wait..");
        progressDialog.setCancelable(false);
    }

    /**
     * The isShowing guard makes repeated calls harmless. verifyOTP and forgetMPin call this more
     * than once on the same path.
     */
    private void hideProgressDialog() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.otp_confirm:
                System.out.println("==== sessmemID : "+sessmemID);
                    // The PinView text is stored in pin_otp, and later request methods encrypt it
                    // into their bodies.
                    pin_otp = pin.getText().toString();
                    if (pin_otp.equalsIgnoreCase("")) {
                        Toast.makeText(this, "Please enter the otp", Toast.LENGTH_SHORT).show();
                    } else if (verificationIdForFirebase == null || verificationIdForFirebase.isEmpty()) {
                        Toast.makeText(this, "Otp not sent yet, please try again", Toast.LENGTH_SHORT).show();
                    } else {
                        // Firebase checks the typed code against the verification id. Passing this
                        // activity to addOnCompleteListener scopes the listener to the activity,
                        // so it is removed when the activity stops.
                        PhoneAuthCredential credential = PhoneAuthProvider.getCredential(verificationIdForFirebase, pin_otp);
                        mAuth.signInWithCredential(credential)
                                .addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
                                    @Override
                                    public void onComplete(Task<AuthResult> task) {
                                        if (task.isSuccessful()) {
                                            Toast.makeText(OTPActivityFirebase.this,"Verification Success",Toast.LENGTH_SHORT).show();
                                            // Only these four flows send anything after Firebase
                                            // succeeds. In the SMS flow verifyOTP runs only while
                                            // the mobile is still unverified. The EMAIL,
                                            // CHANGEEMAIL and FORGETMPIN flows only get the
                                            // success toast.
                                            if(from.equalsIgnoreCase("CHANGEMOBILE")){
                                                smsCheck();
                                            }else if(from.equalsIgnoreCase(Constants.password)){
                                                SetNewPassword();
                                            }else if(from.equalsIgnoreCase("SMS")){
                                                System.out.println("===== mobVerify : "+checkMobileverifyOrNot);
                                                if (checkMobileverifyOrNot == 0) {
                                                    verifyOTP();
                                                }
                                            }else if(from.equalsIgnoreCase(Constants.DEVICE_key_for_otp)){
                                                CheckDeviceChange();
                                            }
                                        }else {
                                            // Only a wrong or expired code shows a message. Other
                                            // Firebase failures end silently.
                                            if (task.getException() instanceof FirebaseAuthInvalidCredentialsException) {
                                                Toast.makeText(OTPActivityFirebase.this,"Verification Failed, Invalid credentials",Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    }
                                });

                    }
                break;
            case R.id.resend:
                // Resend asks the screen that started the flow to send again, through static
                // instance fields that are null when that screen no longer exists. It does not
                // call sendFirebaseMobileotp, so no new Firebase SMS is requested here.
                if (from.equalsIgnoreCase("CHANGEEMAIL")) {
                    if (ChangeEmailFragment.instance != null) {
                        ChangeEmailFragment.instance.ChangeEmail();
                    }
                } else if (from.equalsIgnoreCase("CHANGEMOBILE")) {
                    if (ChangeMobileFragment.instance != null) {
                        ChangeMobileFragment.instance.ChangeNumber();
                    }
                } else if (from.equalsIgnoreCase("SMS")) {
                    if (Password.instance != null && checkMobileverifyOrNot == 0) {
                        Password.instance.sendNotification("SMS", memberId);
                    }
                } else if (from.equalsIgnoreCase("EMAIL")) {
                    if (Password.instance != null && checkEmaileverifyOrNot == 0) {
                        Password.instance.sendNotification("EMAIL", memberId);
                    }
                } else if (from.equalsIgnoreCase(Constants.DEVICE_key_for_otp)) {
                    sendDeviceOTP();
                }
                break;
            case R.id.skip_otp:
                // Skip is visible only in the flows whose texts onCreate leaves unchanged. It logs
                // in when an MpinStatus pref exists and otherwise opens MpinActivity without
                // extras.
                if (prefsHelper.getPref("MpinStatus") != null) {
                    LoginSuccess();
                } else {
                    startActivity(new Intent(this, MpinActivity.class));
                }
                break;
        }
    }

    /**
     * Marks the session as logged in, then opens MainActivity with FLAG_ACTIVITY_CLEAR_TOP, so an
     * existing MainActivity in the task is brought forward with the activities above it finished.
     * This screen then finishes.
     */
    public void LoginSuccess() {
        prefsHelper.LogintoApp();
        Intent i = new Intent(this, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
        finish();
    }

    /*check deviceCheck response->*/
    private void CheckDeviceChange() {
        try {
            showProgressDialog();
            JSONObject js = new JSONObject();
            js.put(Constants.memberId, sessmemID);
            js.put("otp",MemberCodeEncryptorDecryptorLogin.encrypt(pin_otp, this));
            js.put("ipAddress", ipAddressFromSession);
            js.put("deviceToken", prefsHelper.getPref("deviceToken"));
            js.put("deviceType", MemberCodeEncryptorDecryptorLogin.encrypt("Android", this));
            js.put("deviceUID", MemberCodeEncryptorDecryptorLogin.encrypt(DeviceUID, this));
            apiInterface = ApiClient.getClient().create(APIInterface.class);
            apiInterface.checkDeviceChangeOtpInlt(js.toString()).enqueue(new Callback<OTPStatus>() {
                @Override
                public void onResponse(Call<OTPStatus> call, Response<OTPStatus> loginResponse) {
                    if (loginResponse.body() != null) {
                        OTPStatus otpStatus = loginResponse.body();
                        if (otpStatus.getStatus().equalsIgnoreCase(Constants.success)) {
                            prefsHelper.savePref(Constants.deviceVerified, 1);
                            LoginSuccess();
                            hideProgressDialog();
                        } else {
                            Toast.makeText(OTPActivityFirebase.this, otpStatus.getMessage(), Toast.LENGTH_SHORT).show();
                            hideProgressDialog();
                        }
                    } else {
                        Toast.makeText(OTPActivityFirebase.this, getString(R.string.please_try_after_sometime), Toast.LENGTH_SHORT).show();
                        hideProgressDialog();
                    }
                }

                // A network failure only hides the dialog and shows no message.
                @Override
                public void onFailure(Call<OTPStatus> call, Throwable t) {
                    hideProgressDialog();
                }
            });

        } catch (Exception e) {
            Log.e("Error", "" + e.toString());
        }
    }

    /*SetPassword with OTP->*/
    private void SetNewPassword() {
        try {
            String localIpAddress = CommonMethods.getLocalIpAddress();
            JSONObject js = new JSONObject();
            js.put(Constants.memberId, memberId);
            js.put("otp", MemberCodeEncryptorDecryptorLogin.encrypt(pin_otp, this));
            js.put(Constants.ipAddress, MemberCodeEncryptorDecryptorLogin.encrypt(localIpAddress, this));
            js.put(Constants.new_password, MemberCodeEncryptorDecryptorLogin.encrypt(newPassword, this));
            js.put("deviceUID", MemberCodeEncryptorDecryptorLogin.encrypt(DeviceUID, this));
            apiInterface = ApiClient.getClient().create(APIInterface.class);
            apiInterface.setNewPasswordIntl(js.toString()).enqueue(new Callback<ForgotPasswordPOJO>() {
                @Override
                public void onResponse(Call<ForgotPasswordPOJO> call, Response<ForgotPasswordPOJO> response) {
                    if (response.body() != null) {
                        ForgotPasswordPOJO responseObj = response.body();
                        if (responseObj.getStatus().equalsIgnoreCase(Constants.success)) {
                            Toast.makeText(OTPActivityFirebase.this, responseObj.getMessage(), Toast.LENGTH_SHORT).show();
                            startActivity(new Intent(OTPActivityFirebase.this, Splash.class));
                        } else {
                            Toast.makeText(OTPActivityFirebase.this, responseObj.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(OTPActivityFirebase.this, getString(R.string.please_try_after_sometime), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<ForgotPasswordPOJO> call, Throwable t) {
                    Toast.makeText(OTPActivityFirebase.this, getString(R.string.please_try_after_sometime), Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {

        }
    }


    /**
     * Collects the device model, ANDROID_ID and push token that the request methods encrypt into
     * their bodies. The stored "deviceToken" pref wins, and the instance-id token is used only
     * when no pref exists.
     */
    private void getDeviceModel() {

        deviceModel = Build.MODEL;
        DeviceUID = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        // From here on every method uses this new PrefsHelper instead of the one from
        // getPrefsHelper.
        prefsHelper = new PrefsHelper(this, " ");
        deviceToken = (String) prefsHelper.getPref("deviceToken");

        if (prefsHelper.getPref("deviceToken") == null) {
            deviceToken = FirebaseInstanceId.getInstance().getToken();
        }
        Log.d("DEVICETOKEN", "MPIN" + deviceToken);
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        System.out.println("==== onnew intent is call in OTP classes :");
        memberId = intent.getStringExtra(Constants.memberId);
        type = intent.getStringExtra("type");
        from = intent.getStringExtra("from");
        System.out.println("===== from from whwre : " + from);
        deviceId = intent.getStringExtra("deviceId");
        encemail = intent.getStringExtra("EMAIL");
        encMobile = intent.getStringExtra("NUM");
        memberAppOtpUniqueId = intent.getStringExtra("memberAppOtpUniqueId");
        tableUniqueId = intent.getStringExtra("tableUniqueId");
    }

    /**
     * Asks the backend to send a device-change OTP. On success a prompt that cannot be cancelled
     * offers to open a new OTP screen in device mode with the new ids. A non-success status only
     * hides the dialog, and a null body or failure does nothing visible.
     */
    public void sendDeviceOTP() {
        try {
            JSONObject js = new JSONObject();
            js.put("memberDeviceUniqueId", deviceId);
            js.put(Constants.memberId, sessmemID);
            js.put("deviceToken", MemberCodeEncryptorDecryptorLogin.encrypt(deviceToken.trim(), this));
            js.put(Constants.deviceType, MemberCodeEncryptorDecryptorLogin.encrypt("Android", this));
            js.put(Constants.IPAddress, ipAddressFromSession);
            js.put(Constants.deviceUID, MemberCodeEncryptorDecryptorLogin.encrypt(DeviceUID, this));
            apiInterface = ApiClient.getClient().create(APIInterface.class);
            apiInterface.sendDeviceChangeOtp(js.toString()).enqueue(new Callback<OTPStatus>() {
                @Override
                public void onResponse(Call<OTPStatus> call, Response<OTPStatus> loginResponse) {
                    if (loginResponse.body() != null) {
                        OTPStatus otpStatus = loginResponse.body();
                        if (otpStatus.getStatus().equalsIgnoreCase(Constants.success)) {
                            // These locals shadow the fields so that the click listener carries
                            // this response's ids into the new intent.
                            final String memberAppOtpUniqueId = otpStatus.getData().getMemberAppOtpUniqueId();
                            final String tableUniqueId = otpStatus.getData().getTableUniqueId();
                            final androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(OTPActivityFirebase.this, R.style.Theme_AppCompat_DayNight_Dialog_Alert);
                            builder.setMessage(getString(R.string.device_verification_promt));
                            builder.setCancelable(false);
                            builder.setPositiveButton(getString(R.string.verify_now), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent(OTPActivityFirebase.this, OTPActivityFirebase.class);
                                    intent.putExtra(Constants.deviceId, deviceId);
                                    intent.putExtra(Constants.from, Constants.DEVICE_key_for_otp);
                                    intent.putExtra("memberAppOtpUniqueId", memberAppOtpUniqueId);
                                    intent.putExtra("tableUniqueId", tableUniqueId);
                                    intent.putExtra(Constants.from, Constants.DEVICE_key_for_otp);
                                    startActivity(intent);
                                }
                            });
                            final androidx.appcompat.app.AlertDialog alert = builder.create();
                            alert.setIcon(getResources().getDrawable(android.R.drawable.ic_dialog_alert));
                            alert.setCancelable(false);
                            alert.show();
                            // No progress dialog is shown by this method, and dismiss is harmless
                            // when none is showing.
                            progressDialog.dismiss();
                        } else {
                            hideProgressDialog();
                        }
                    }
                }

                @Override
                public void onFailure(Call<OTPStatus> call, Throwable t) {

                }
            });

        } catch (Exception e) {
            Log.e("Error", "" + e.toString());
        }
    }

    // Asks Firebase to send an SMS code to "+" + country code + number; the verification id arrives in onCodeSent
    public void sendFirebaseMobileotp(int countryCode,String mobileNumber) {
        try {
            // Builds the E.164-style number from its parts, for example 44 and "7000000000" give
            // "+447000000000". A missing "Code" extra gives a "+0" prefix.
            String mobile = "+"+ countryCode + mobileNumber;
            System.out.println("===== mobile : "+mobile);
            // The code is valid for auto-retrieval for 60 seconds. The callbacks are bound to this
            // activity, and Firebase delivers the result through the anonymous callbacks below
            // rather than a return value.
            PhoneAuthProvider.getInstance().verifyPhoneNumber(
                    mobile,
                    60,
                    TimeUnit.SECONDS,
                    this,
                    new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
                        @Override
                        public void onCodeSent(String s, PhoneAuthProvider.ForceResendingToken forceResendingToken) {
                            // This id is the one piece of state confirm needs to turn the typed
                            // code into a credential.
                            verificationIdForFirebase=s;
                            System.out.println("==== onCodeSent "+verificationIdForFirebase);
                        }
                        @Override
                        public void onVerificationCompleted(PhoneAuthCredential phoneAuthCredential) {
                            System.out.println("==== onCodeSent 1"+verificationIdForFirebase);
                        }
                        @Override
                        public void onVerificationFailed(FirebaseException e) {
                            System.out.println("==== onCodeSent 2");
                            Toast.makeText(OTPActivityFirebase.this, "Verification Failed, please try again", Toast.LENGTH_SHORT).show();
                        }
                    }

            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * In this activity it is reached only from confirm in the SMS flow while the mobile is
     * unverified, and there it calls verifyMobileOtppIntl. The EMAIL branch needs the email to be
     * unverified as well. The other branches hand the work to the flow's own method.
     */
    private void verifyOTP() {
        Call<Otpstatus> call = null;
        pin_otp = pin.getText().toString();

        try {
            showProgressDialog();
            apiInterface = ApiClient.getClient().create(APIInterface.class);
            org.json.JSONObject js = new org.json.JSONObject();
            js.put(Constants.memberId, memberId);
            js.put("ipAddress", ipAddressFromSession);
            // The device token goes out exactly as stored in prefs, while type and UID are
            // encrypted as in the other requests.
            js.put("deviceToken", prefsHelper.getPref("deviceToken"));
            js.put("deviceType", MemberCodeEncryptorDecryptorLogin.encrypt("Android", this));
            js.put("deviceUID", MemberCodeEncryptorDecryptorLogin.encrypt(DeviceUID, this));
            if (from.equalsIgnoreCase("EMAIL")) {
                js.put("otp", MemberCodeEncryptorDecryptorLogin.encrypt(pin_otp, this));
                if (checkEmaileverifyOrNot == 0) {
                    call = apiInterface.verifyEmailOtpp(js.toString());
                }
            } else if (from.equalsIgnoreCase("SMS")) {
                System.out.println("===== mobVerify : "+checkMobileverifyOrNot);
                js.put("otp", MemberCodeEncryptorDecryptorLogin.encrypt(pin_otp, this));
                if (checkMobileverifyOrNot == 0) {
                    call = apiInterface.verifyMobileOtppIntl(js.toString());
                }
            } else if (from.equalsIgnoreCase("CHANGEEMAIL")) {
                emailCheck();
            } else if (from.equalsIgnoreCase("CHANGEMOBILE")) {
                smsCheck();
            } else if (from.equalsIgnoreCase("FORGETMPIN")) {
                forgetMPin();
            } else if (from.equalsIgnoreCase(Constants.DEVICE_key_for_otp)) {
                CheckDeviceChange();
            } else if (from.equalsIgnoreCase(Constants.password)) {
                SetNewPassword();

            }
            call.enqueue(new Callback<Otpstatus>() {
                @Override
                public void onResponse(Call<Otpstatus> call, Response<Otpstatus> otpResponse) {
                    Otpstatus otpstatus = otpResponse.body();
                    if (otpstatus == null) {
                        Toast.makeText(OTPActivityFirebase.this, "Please try again..", Toast.LENGTH_SHORT).show();
                        hideProgressDialog();
                        return;
                    }
                    // Both verification flags from the response overwrite the stored ones. The SMS
                    // flow then offers email verification if the email flag read in onCreate is 0,
                    // and otherwise shows the mobile success alert that logs in.
                    if (otpstatus.getStatus().equalsIgnoreCase("success")) {
                        int mobileVerification = otpstatus.getData().getMobileVerification();
                        Log.d("VEREIFICATION", "" + mobileVerification);
                        prefsHelper.savePref(Constants.mobileVerification, mobileVerification);
                        int emailVerification = otpstatus.getData().getEmailVerification();
                        Log.d("VEREIFICATION", "" + emailVerification);
                        prefsHelper.savePref(Constants.emailVerification, emailVerification);
                        if (from.equalsIgnoreCase("SMS")) {
                            if (checkEmaileverifyOrNot == 0) {
                                showAlert("Do You Want to verify your email now?", "Yes", "No","EMAIL");
                                hideProgressDialog();
                            } else {
                                showSuccessAlert(getResources().getString(R.string.number_verified_successfully), "OK", "","SMS");
                                hideProgressDialog();
                            }
                        } else {
                            showSuccessAlert(getResources().getString(R.string.email_verified_successfully), "OK", "","SMS");
                            hideProgressDialog();
                        }
                        // These extra hides are harmless, because hideProgressDialog does nothing
                        // once the dialog is gone.
                        hideProgressDialog();
                        hideProgressDialog();
                    } else {
                        Toast.makeText(OTPActivityFirebase.this, otpstatus.getMessage(), Toast.LENGTH_SHORT).show();
                        hideProgressDialog();
                    }
                }

                @Override
                public void onFailure(Call<Otpstatus> call, Throwable t) {
                    Toast.makeText(OTPActivityFirebase.this, "Please try again..", Toast.LENGTH_SHORT).show();
                    hideProgressDialog();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            hideProgressDialog();
        }
    }

}
