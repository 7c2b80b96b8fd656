/*
 * Collects an OTP typed into a PinView and posts it to one of several server endpoints, chosen by
 * the "from" intent extra: login email or SMS verification, email or mobile change, forgotten
 * MPIN, device change and new password. bindView reads the mode and the request ids
 * (memberAppOtpUniqueId, tableUniqueId) from the intent, and every verify request sends those ids
 * back. Resend actions that reissue an OTP through this screen replace the ids with the ones in
 * the reply. Prefs supply the verification flags, session IP and member ids, and getDeviceModel
 * fills DeviceUID and deviceToken before any click can send a request. Most successful paths end
 * in LoginSuccess, which returns to MainActivity; the requests are JSON strings whose sensitive
 * fields pass through MemberCodeEncryptorDecryptorLogin.encrypt and go out through Retrofit behind
 * one shared progress dialog.
 */
package com.welnonor.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.format.Formatter;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.RequestQueue;
import com.chaos.view.PinView;
import com.welnonor.EncryptionDecryption.MemberCodeEncryptorDecryptorLogin;
import com.welnonor.R;
import com.welnonor.interfaces.APIInterface;
import com.welnonor.model.login_model.OTPStatus.ChangeMobileOTPStatus;
import com.welnonor.model.login_model.OTPStatus.OTPStatus;
import com.welnonor.model.login_model.Otpstatus;
import com.welnonor.model.login_model.profile.EmailChangeSuccessResponse;
import com.welnonor.model.login_model.profile.ForgotPasswordPOJO;
import com.welnonor.util.ApiClient;
import com.welnonor.util.CommonMethods;
import com.welnonor.util.Constants;
import com.welnonor.util.PrefsHelper;
import com.google.firebase.iid.FirebaseInstanceId;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OTPActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Launching intent captured in bindView; ChangeEmail starts it again after a new OTP is sent,
     * and onNewIntent does not replace it.
     */
    private Intent intent;
    /**
     * Except IP, which getLocalIpAddress fills, these come from intent extras in bindView, and a
     * missing extra leaves the field null rather than the empty default. encemail and encMobile go
     * into requests exactly as received; MemBerCode, MemberEmail and mobileNumber feed only
     * makeJsonObjReq, and newPassword feeds both password calls.
     */
    private String memberId, encemail = "", encMobile = "", newPassword = "", IP, MemBerCode = "", MemberEmail = "", mobileNumber = "";
    private TextView resend;
    private Button confirm;
    private APIInterface apiInterface;
    private ProgressDialog progressDialog;
    private String from;
    /**
     * Heading and explanation texts are set per mode in bindView; go_home_txt belongs to the
     * thank-you dialog, not this layout.
     */
    private TextView enter_email_otp, otp_info, skip_otp, go_home_txt;
    private PinView pin;
    /**
     * PIN text read on each confirm tap; every verify request encrypts this value, so onClick sets
     * it before dispatching.
     */
    private String pin_otp;
    private ImageView btn_back;
    /**
     * Flags loaded from prefs in onCreate, 0 when absent; the code treats 0 as not verified and 1
     * as verified. They are not refreshed after a server reply, so later checks in this instance
     * see the start-up values; mobilever holds the mobile flag from the last successful
     * MobileOTPCheck.
     */
    private int checkMobileverifyOrNot=0,checkEmaileverifyOrNot=0,mobilever=0;
    /**
     * First set to the shared helper in onCreate, then replaced by new instances in getDeviceModel
     * and onBackPressed; later reads and writes go through whichever was set last.
     */
    PrefsHelper prefsHelper;

    private RequestQueue queue;
    /**
     * Last answer given in showAlert: 1 after Yes, 2 after No, 0 before any answer.
     */
    int success = 0;
    /**
     * Each thankYouPopup call builds a new dialog here, and its click handler dismisses this
     * stored instance.
     */
    private Dialog thankyou_popup;

    private int deviceVerified = 0;
    /**
     * Second routing value from the intent: "IN" makes MobileOTPCheck treat the number as verified
     * first and offer email next; any other value treats email as first and offers the number.
     */
    private String type = "";

    /**
     * Sent as memberDeviceUniqueId in the device-change calls. bindView reads it from the intent,
     * but getSession runs afterwards and replaces it with the stored user-record value;
     * onNewIntent takes it from the intent again.
     */
    private String deviceId = "";
    /**
     * Push token that most requests trim and encrypt; filled by getDeviceModel.
     */
    private String deviceToken = "";
    private String deviceModel = "";

    /**
     * ANDROID_ID of the device, filled by getDeviceModel and encrypted into each request's
     * deviceUID.
     */
    private String DeviceUID = "";
    /**
     * The pref written by getLocalIpAddress already holds an encrypted address, so this value is
     * sent without another encrypt call. onCreate reads it before getLocalIpAddress runs, so it
     * holds the address saved by an earlier start.
     */
    private String ipAddressFromSession = "";
    /**
     * Request ids issued with an OTP. They arrive as extras and are replaced when
     * sendNotification(String), makeJsonObjReq or sendDeviceOTP gets a successful reply; every
     * verify call sends them back so the server can match the OTP.
     */
    private String tableUniqueId = "";
    private String memberAppOtpUniqueId = "";

    AlertDialog.Builder builder;
    /**
     * Filled by getSession. sessmemID is the member id most calls send; it becomes the text "null"
     * when the user record lacks it, because String.valueOf turns a null into that text.
     */
    String sessIP, sessmemID;

    /**
     * Stays 0 until Yes is pressed in showAlert; once it is 1, sendNotification(String, String)
     * sends nothing and goes straight to LoginSuccess.
     */
    int Flag = 0;

    /**
     * Reads the saved flags, then wires views and loads identity values. The prefs reads share one
     * try, so the first failing read ends the block and leaves the later fields at their defaults.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.otp_screen);
        progressDialog = new ProgressDialog(this);
        try {
            prefsHelper = PrefsHelper.getPrefsHelper();
            System.out.println("=== pref ip : "+prefsHelper.getPref(Constants.IpAddressnew));

            System.out.println("=== moit id  ip : "+prefsHelper.getPref("MpinId"));

            // Unlike the reads below, this one has no null check: an absent value unboxes null and
            // throws. The catch then skips the remaining reads, so both flags stay 0 and the
            // session IP stays empty.
            deviceVerified = (int) prefsHelper.getPref(Constants.deviceVerified);
            if (prefsHelper.getPref(Constants.mobileVerification)!=null)
                checkMobileverifyOrNot = (int) prefsHelper.getPref(Constants.mobileVerification);
            if (prefsHelper.getPref(Constants.emailVerification)!=null)
            checkEmaileverifyOrNot = (int) prefsHelper.getPref(Constants.emailVerification);
            if (prefsHelper.getPref(Constants.IpAddressnew)!=null)
           ipAddressFromSession =  (String) prefsHelper.getPref(Constants.IpAddressnew);
        } catch (Exception e) {
            e.printStackTrace();
        }
        System.out.println("=== pref ip 1: "+checkMobileverifyOrNot);
        System.out.println("=== pref ip 2: "+ipAddressFromSession);
        // bindView must run first because click() and the mode checks use what it sets. getSession
        // then overwrites deviceId from the user record, and getDeviceModel fills the DeviceUID
        // and deviceToken that requests encrypt.
        bindView();
        getSession();
        getDeviceModel();
        click();
        // Runs last, so the address it saves to prefs reaches ipAddressFromSession only on a later
        // start; the return value is dropped, but the IP field keeps it.
        getLocalIpAddress();
    }

    //click
    private void click() {
        // Only confirm and skip are wired here; bindView already wired back and resend, and all
        // four go to onClick.
        confirm.setOnClickListener(this);
        skip_otp.setOnClickListener(this);
    }

    /**
     * Takes the session IP and member ids from prefs. The member and device ids come from the
     * stored user map, so getUserDetails must return a map; a missing key yields the text "null".
     */
    private void getSession() {
        sessIP=(String)prefsHelper.getPref(Constants.IpAddressnew);
        HashMap<String, Object> userRecord = prefsHelper.getUserDetails();
        sessmemID = String.valueOf(userRecord.get(Constants.MEMBERUNIQUEID));
        deviceId =String.valueOf(userRecord.get(Constants.MEMBERDeviceUNIQUEID));
        Log.d("MEMBER ID", "sess" + sessmemID);
    }

    /**
     * Reads every mode extra. from must be present, since each mode check below calls a method on
     * it.
     */
    private void bindView() {
        enter_email_otp = findViewById(R.id.enter_email_otp);
        otp_info = findViewById(R.id.otp_info);
        skip_otp = findViewById(R.id.skip_otp);
        resend = findViewById(R.id.resend);
        btn_back = findViewById(R.id.btn_back);
        pin = findViewById(R.id.otp_view);
        confirm = findViewById(R.id.otp_confirm);
        btn_back.setOnClickListener(this);
        resend.setOnClickListener(this);
        intent = getIntent();
        memberId = intent.getStringExtra(Constants.memberId);
        type = intent.getStringExtra("type");
        from = intent.getStringExtra("from");
        System.out.println("===== from from whwre : " + from);
        deviceId = intent.getStringExtra("deviceId");
        encemail = intent.getStringExtra("EMAIL");
        encMobile = intent.getStringExtra("NUM");
        memberAppOtpUniqueId = intent.getStringExtra("memberAppOtpUniqueId");
        tableUniqueId = intent.getStringExtra("tableUniqueId");
        newPassword = intent.getStringExtra(Constants.password);
        MemBerCode = intent.getStringExtra("MemBerCode");
        mobileNumber = intent.getStringExtra("mobileNumber");
        MemberEmail = intent.getStringExtra("MemberEmail");

        // The chain below runs after this one and sets the heading and info again for both change
        // modes, so the final wording comes from there.
        if (from.equalsIgnoreCase("CHANGEMOBILE")) {
            enter_email_otp.setText("Enter Otp to Verify Your Mobile Number");
            otp_info.setText("An OTP is send to your Registered Mobile Number.\nPlease check and Verify!");
        }else
        if (from.equalsIgnoreCase("CHANGEEMAIL")) {
            enter_email_otp.setText("Enter Otp to Verify Your Email Id");
            otp_info.setText("An OTP is send to your Registered Email Id.\nPlease check and Verify!");
        }

        // Each listed mode hides skip, and only the two change modes and password show the back
        // button. Any other from value leaves skip visible and both texts as the layout defines
        // them.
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
        }  else if (from.equalsIgnoreCase("CHANGEEMAIL")) {
            btn_back.setVisibility(View.VISIBLE);
            enter_email_otp.setText("Enter Otp to Verify");
            otp_info.setText("An OTP is send to your Registered Email and Number\nPlease check and Verify!");
            skip_otp.setVisibility(View.GONE);
        } else if (from.equalsIgnoreCase("CHANGEMOBILE")) {
            btn_back.setVisibility(View.VISIBLE);
            enter_email_otp.setText("Enter Otp to Verify");
            otp_info.setText("An OTP is send to your Registered Number \nPlease check and Verify!");
            skip_otp.setVisibility(View.GONE);
        } else if (from.equalsIgnoreCase("password")) {
            btn_back.setVisibility(View.VISIBLE);
            enter_email_otp.setText("Enter Otp to Verify");
            otp_info.setText("An OTP is send to your Registered Email and Number\nPlease check and Verify!");
            skip_otp.setVisibility(View.GONE);
        }
    }

    /**
     * super finishes this screen first. In SMS or DEVICE mode the user is also logged out and
     * MainActivity is finished if it is alive, so leaving a required verification ends the
     * session; other non-null modes just close.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        prefsHelper=new PrefsHelper(this);
        System.out.println("==== from on bck press : "+from);
        if (from!=null){
            if (from.equalsIgnoreCase("SMS")||from.equalsIgnoreCase("DEVICE") ) {
                if (MainActivity.instance!=null)
                    MainActivity.instance.finish();
                this.finish();
                prefsHelper.logoutUser();
            }
        }else {
            System.out.println("==== from on bck press else : "+from);
            this.finish();
        }
    }

    /**
     * Verifies a login OTP in EMAIL or SMS mode for the member id passed in, which onClick gives
     * as sessmemID.
     */
    private void MobileOTPCheck(String memberId) {
        pin_otp = pin.getText().toString();
        Log.d("PIN", "" + pin_otp.length());
        try {
            apiInterface = ApiClient.getClient().create(APIInterface.class);
            showProgressDialog();
            Call<Otpstatus> call = null;
            JSONObject postparam = new JSONObject();
            postparam.put(Constants.memberId, memberId);
            postparam.put("ipAddress", ipAddressFromSession);
            postparam.put("deviceUID", MemberCodeEncryptorDecryptorLogin.encrypt(DeviceUID,this));
            postparam.put("tableUniqueId",tableUniqueId);
            postparam.put("memberAppOtpUniqueId",memberAppOtpUniqueId);
            // An endpoint is chosen only when the matching start-up flag is 0. If that flag is 1,
            // or the mode is neither EMAIL nor SMS, call stays null; the enqueue below then
            // throws, the catch hides the dialog and no request is sent.
            if (from.equalsIgnoreCase("EMAIL")) {
                postparam.put("otp", MemberCodeEncryptorDecryptorLogin.encrypt(pin_otp,this));
                if (checkEmaileverifyOrNot==0)
                call = apiInterface.verifyEmailOtpp(postparam.toString());
            } else if (from.equalsIgnoreCase("SMS")) {
                System.out.println("===== mobVerify : "+checkMobileverifyOrNot);
                    postparam.put("otp", MemberCodeEncryptorDecryptorLogin.encrypt(pin_otp,this));
                if (checkMobileverifyOrNot==0)
                    call = apiInterface.verifyMobileOtpp(postparam.toString());
            }
call.enqueue(new Callback<Otpstatus>() {
    @Override
    public void onResponse(Call<Otpstatus> call, Response<Otpstatus> response) {
        Otpstatus p = response.body();
        if (p == null) {
            Toast.makeText(OTPActivity.this, "Please try again..", Toast.LENGTH_SHORT).show();
            hideProgressDialog();
            return;
        }
        // Both flags from the reply are saved before branching, so the EMAIL branch below reads
        // the fresh mobile value from prefs, while checkEmaileverifyOrNot is still the start-up
        // value.
        if (p.getStatus().equalsIgnoreCase("success")) {
            mobilever = p.getData().getMobileVerification();
            Log.d("VEREIFICATION", "" + mobilever);
            prefsHelper.savePref(Constants.mobileVerification, mobilever);
            int emlver=p.getData().getEmailVerification();
            Log.d("VEREIFICATION", "" + emlver);
            prefsHelper.savePref(Constants.emailVerification, emlver);
            // Example: with type IN, from SMS and an email flag of 0 at start, the PIN is cleared
            // and the user is asked to verify email. Yes makes showAlert call
            // sendNotification("EMAIL"), and No logs in. With the email flag already 1, the
            // thank-you popup shows instead.
            if (type.equalsIgnoreCase("IN")) {
                if (from.equalsIgnoreCase("SMS")) {
                    if (checkEmaileverifyOrNot == 0) {
                        pin.setText("");
                        showAlert("Do You Want to verify your email now?", "Yes", "No", "EMAIL");
                    }else
                        thankYouPopup("" + getResources().getString(R.string.number_verified_successfully));
                }else
                    thankYouPopup("" + getResources().getString(R.string.email_verified_successfully));
            } else {
                if (from.equalsIgnoreCase("EMAIL")) {
                    // equals(0) boxes 0 as an Integer, so this is true only if the stored pref is
                    // an Integer equal to 0; a 0 stored as a String would not match.
                    if (prefsHelper.getPref(Constants.mobileVerification).equals(0)) {
                        pin.setText("");
                        showAlert("Do You Want to verify your number now?", "Yes", "No", "SMS");
                    }else
                        thankYouPopup("" + getResources().getString(R.string.email_verified_successfully));
                } else{
                    thankYouPopup("" + getResources().getString(R.string.number_verified_successfully));
                }
            }
        } else {
            // A non-success status only shows the server message; the PIN stays as typed, so the
            // user can edit it and confirm again.
            Toast.makeText(OTPActivity.this, p.getMessage(), Toast.LENGTH_SHORT).show();
        }
        hideProgressDialog();
    }

    @Override
    public void onFailure(Call<Otpstatus> call, Throwable t) {
        Toast.makeText(OTPActivity.this, "Please try again..", Toast.LENGTH_SHORT).show();
        hideProgressDialog();
    }
});

        } catch (Exception e) {
            e.printStackTrace();
            hideProgressDialog();
        }
    }

    /**
     * The positive button logs in. A negative button is added only when mNUll is non-empty, and it
     * just closes the dialog. setCancelable(false) on the built dialog overrides the builder's
     * flag, so only the buttons close it.
     */
    private void showSuccessAlert(String message, String yes, String mNUll, String target) {
        AlertDialog.Builder builder = new AlertDialog.Builder(OTPActivity.this, R.style.Theme_AppCompat_DayNight_Dialog_Alert);
        builder.setMessage(message);
        builder.setCancelable(true);
        builder.setPositiveButton(yes, (dialog, which) -> {
            LoginSuccess();
            dialog.cancel();
        });
        if (!mNUll.equalsIgnoreCase(""))
            builder.setNegativeButton(mNUll, (dialog, which) -> dialog.cancel());
        AlertDialog alertDialog = builder.create();
        alertDialog.setIcon(getResources().getDrawable(R.drawable.tick_double));
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    /**
     * Asks the server to send a new OTP by SMS or email, then opens another instance of this
     * screen in the matching mode, carrying the request ids from the reply. names picks the
     * channel; memberId is only forwarded to the new screen, while the payload uses sessmemID.
     */
    public void sendNotification(String names, String memberId) {
        showProgressDialog();
        JSONObject postparam = new JSONObject();
        try {
            postparam.put("memberUniqueId", sessmemID);
            postparam.put("ipAddress", ipAddressFromSession);
            postparam.put("deviceToken", MemberCodeEncryptorDecryptorLogin.encrypt(deviceToken.trim(),this));
            postparam.put("deviceType", MemberCodeEncryptorDecryptorLogin.encrypt("Android",this));
            postparam.put("deviceUID", MemberCodeEncryptorDecryptorLogin.encrypt(DeviceUID,this));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        apiInterface = ApiClient.getClient().create(APIInterface.class);
        Call<OTPStatus> call = null;
        final int flagWhenSent = Flag;
        // With Flag already 1 no request is built: LoginSuccess runs, call stays null and the
        // check below returns.
        if (Flag==0) {
            if (names.equalsIgnoreCase("SMS")) {
                call = apiInterface.sendOtptoMobile(postparam.toString());
            } else if (names.equalsIgnoreCase("EMAIL")) {
                call = apiInterface.sendOtptoEmail(postparam.toString());
            }
        }else {
            LoginSuccess();
        }
        // A names value other than SMS or EMAIL also leaves call null, so the dialog is hidden and
        // nothing is sent.
        if (call == null) {
            hideProgressDialog();
            return;
        }
        call.enqueue(new Callback<OTPStatus>() {
            @Override
            public void onResponse(Call<OTPStatus> call, Response<OTPStatus> response) {
                OTPStatus p = response.body();
                hideProgressDialog();
                // A null body or a non-success status only hides the dialog, with no message.
                if (p != null && p.getStatus().equalsIgnoreCase("success")) {
                    if (names.equalsIgnoreCase("SMS")) {
                        if (flagWhenSent==1){
                            LoginSuccess();
                        }else
                        if (prefsHelper.getPref(Constants.mobileVerification).equals(1)) {
                            LoginSuccess();
                        }else {
                            Intent intent = new Intent(OTPActivity.this, OTPActivity.class);
                            intent.putExtra(Constants.memberId, memberId);
                            intent.putExtra("type", "IN");
                            intent.putExtra("from", "SMS");
                            intent.putExtra(Constants.deviceId, deviceId);
                            intent.putExtra("memberAppOtpUniqueId", response.body().getData().getMemberAppOtpUniqueId());
                            intent.putExtra("tableUniqueId", response.body().getData().getTableUniqueId());
                            startActivity(intent);
                        }
                    } else if (names.equalsIgnoreCase("EMAIL")) {

                        // Uses the start-up email flag, not a saved one. A 0 opens an EMAIL-mode
                        // screen with an empty type, so its MobileOTPCheck takes the non-IN path
                        // and may offer the number next.
                        if (checkEmaileverifyOrNot==1) {
                            LoginSuccess();
                        }else {
                            Intent intent = new Intent(OTPActivity.this, OTPActivity.class);
                            intent.putExtra(Constants.memberId, memberId);
                            intent.putExtra("type", "");
                            intent.putExtra("from", "EMAIL");
                            intent.putExtra(Constants.deviceId, deviceId);
                            intent.putExtra("memberAppOtpUniqueId", response.body().getData().getMemberAppOtpUniqueId());
                            intent.putExtra("tableUniqueId", response.body().getData().getTableUniqueId());
                            startActivity(intent);
                        }
                    } else if (names.equalsIgnoreCase("SMSEMAIL")) {
                        Log.i("FROM", "Success" + names);
                    }
                }
            }

            @Override
            public void onFailure(Call<OTPStatus> call, Throwable t) {
                hideProgressDialog();
                Toast.makeText(OTPActivity.this, "FAIL", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Yes relabels the screen for the target channel and requests an OTP on it; No logs in. The
     * dialog does not block, so the returned success is the value from before this call (0 on
     * first use), not the answer to this dialog.
     */
    private int showAlert(String message, String yes, String no, String target) {
        AlertDialog.Builder builder = new AlertDialog.Builder(OTPActivity.this, R.style.Theme_AppCompat_DayNight_Dialog_Alert);
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.setPositiveButton(yes, (dialog, which) -> {
            success = 1;
            if (target.equals("SMS")) {
                enter_email_otp.setText("Enter Otp to Verify");
                otp_info.setText("An OTP is send to your Registered Number \nPlease check and Verify!");
                skip_otp.setVisibility(View.GONE);
                sendNotification("SMS", memberId);
            } else if (target.equals("EMAIL")) {
                enter_email_otp.setText("Enter Otp to Verify");
                otp_info.setText("An OTP is send to your Registered Email \nPlease check and Verify!");
                skip_otp.setVisibility(View.GONE);
                sendNotification("EMAIL", memberId);
            }
            // Flag is set only after sendNotification has queued its request, so that request
            // still goes out. Its response reads the flag as it stood when the request was sent,
            // so for SMS it opens the OTP screen for the number.
            Flag=1;

            dialog.cancel();
        });
        builder.setNegativeButton(no, (dialog, which) -> {
            success = 2;
            LoginSuccess();

            dialog.cancel();
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.setIcon(getResources().getDrawable(android.R.drawable.ic_dialog_alert));
        alertDialog.show();

        return success;
    }

    /**
     * Confirms an email change by posting the OTP with encemail as received and the session member
     * id. On success it sets the email flag to 1 if it was 0 at start, stores the new email from
     * the reply, opens MainActivity and finishes; a failure status only shows a toast.
     */
    private void emailCheck() {
        Log.d("MEMBER ID", "" + memberId + encemail);
        showProgressDialog();
        try {
            apiInterface = ApiClient.getClient().create(APIInterface.class);

            JSONObject postparam = new JSONObject();
            postparam.put("memberUniqueId", sessmemID);
            postparam.put("otp", MemberCodeEncryptorDecryptorLogin.encrypt(pin_otp,this));
            postparam.put("email", encemail);
            postparam.put("ipAddress", ipAddressFromSession);
            postparam.put("deviceToken", MemberCodeEncryptorDecryptorLogin.encrypt(deviceToken,this));
            postparam.put("deviceType", MemberCodeEncryptorDecryptorLogin.encrypt("Android",this));
            postparam.put("deviceUID", MemberCodeEncryptorDecryptorLogin.encrypt(DeviceUID,this));
            postparam.put("tableUniqueId", tableUniqueId);
            postparam.put("memberAppOtpUniqueId", memberAppOtpUniqueId);

            apiInterface.updateEmail(postparam.toString()).enqueue(new Callback<EmailChangeSuccessResponse>() {
                @Override
                public void onResponse(Call<EmailChangeSuccessResponse> call, Response<EmailChangeSuccessResponse> response) {

                    if (response.body() != null) {
                        EmailChangeSuccessResponse emermer = response.body();
                        if (emermer.getStatus().equals(Constants.success)) {
                            if (checkEmaileverifyOrNot==0)
                             prefsHelper.savePref(Constants.emailVerification,1);
                            Toast.makeText(OTPActivity.this, "" + emermer.getMessage(), Toast.LENGTH_SHORT).show();
                            prefsHelper.savePref(Constants.email, emermer.getData().getEmail());
                            Intent intent=new Intent(OTPActivity.this, MainActivity.class);
                            startActivity(intent);
                            finish();
                        } else {
                            Toast.makeText(OTPActivity.this, "" + emermer.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                    hideProgressDialog();
                }

                @Override
                public void onFailure(Call<EmailChangeSuccessResponse> call, Throwable t) {
                    Toast.makeText(OTPActivity.this, "" + getString(R.string.please_try_after_sometime), Toast.LENGTH_SHORT).show();
                    hideProgressDialog();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            hideProgressDialog();
        }
    }

    /**
     * Verifies the OTP for a forgotten MPIN. On success it opens MpinActivity to add a new MPIN,
     * stores MpinStatus as the text "0" and closes; any other status shows the server message.
     */
    private void forgetMPin() {
        Log.d("MEMBER ID", "" + encMobile);
        showProgressDialog();
        try {
            apiInterface = ApiClient.getClient().create(APIInterface.class);

            JSONObject postparam = new JSONObject();
            postparam.put("memberUniqueId", sessmemID);
            postparam.put("otp", MemberCodeEncryptorDecryptorLogin.encrypt(pin_otp,this));
            postparam.put("ipAddress", ipAddressFromSession);
            postparam.put("deviceToken", MemberCodeEncryptorDecryptorLogin.encrypt(deviceToken.trim(),this));
            postparam.put("deviceType", MemberCodeEncryptorDecryptorLogin.encrypt("Android",this));
            postparam.put("deviceUID",MemberCodeEncryptorDecryptorLogin.encrypt(DeviceUID,this));
            postparam.put("tableUniqueId", tableUniqueId);
            postparam.put("memberAppOtpUniqueId", memberAppOtpUniqueId);
            Log.d("JSONEx", "" + postparam.toString());
            apiInterface.mPinChange(postparam.toString()).enqueue(new Callback<EmailChangeSuccessResponse>() {
                @Override
                public void onResponse(Call<EmailChangeSuccessResponse> call, Response<EmailChangeSuccessResponse> response) {

                    try {
                        // hideProgressDialog runs on several paths here. That is harmless, because
                        // it checks isShowing first.
                        if (response.isSuccessful() && response.body() != null) {

                            String message = response.body().getMessage();

                            if (response.body().getStatus().equalsIgnoreCase("success")==true) {
                                startActivity(new Intent(OTPActivity.this, MpinActivity.class).putExtra("name", "add").putExtra("CHECKFROMWHERE","FORGETMPIN"));
                                prefsHelper.savePref("MpinStatus", "0");
                                OTPActivity.this.finish();
                                hideProgressDialog();
                            } else {
                                Toast.makeText(OTPActivity.this, "" + message, Toast.LENGTH_SHORT).show();
                                hideProgressDialog();
                            }

                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        hideProgressDialog();
                    }
                    hideProgressDialog();
                }

                @Override
                public void onFailure(Call<EmailChangeSuccessResponse> call, Throwable t) {
                    hideProgressDialog();
                    Toast.makeText(OTPActivity.this, "" + getString(R.string.please_try_after_sometime), Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Confirms a mobile change with the OTP and encMobile as received. It then stores the new
     * number and the server's mobile flag and returns to MainActivity, passing that flag as
     * checkMobileOtpVerify.
     */
    private void smsCheck() {

        Log.d("MEMBER ID", "" + encMobile);
        showProgressDialog();
        try {
            apiInterface = ApiClient.getClient().create(APIInterface.class);

            JSONObject postparam = new JSONObject();
            postparam.put("memberUniqueId", sessmemID);
            postparam.put("otp", MemberCodeEncryptorDecryptorLogin.encrypt(pin_otp,this));
            postparam.put("mobile", encMobile);
            postparam.put("ipAddress", ipAddressFromSession);
            postparam.put("deviceToken", MemberCodeEncryptorDecryptorLogin.encrypt(deviceToken.trim(),this));
            postparam.put("deviceType", MemberCodeEncryptorDecryptorLogin.encrypt("Android",this));
            postparam.put("deviceUID", MemberCodeEncryptorDecryptorLogin.encrypt(DeviceUID,this));
            postparam.put("tableUniqueId", tableUniqueId);
            postparam.put("memberAppOtpUniqueId", memberAppOtpUniqueId);
            apiInterface.updateMobile(postparam.toString()).enqueue(new Callback<EmailChangeSuccessResponse>() {
                @Override
                public void onResponse(Call<EmailChangeSuccessResponse> call, Response<EmailChangeSuccessResponse> response) {

                    if (response.body() != null) {
                        EmailChangeSuccessResponse emermer = response.body();
                        if (emermer.getStatus().equals(Constants.success)) {

                            prefsHelper.savePref(Constants.mobile, emermer.getData().getMobile());
                            System.out.println("===== mobile is verified in otp activity: "+emermer.getData().getMobileVerification());
                            // Order matters: when the start-up flag was 0, the save just below
                            // replaces the server value with 1, so a reply of 0 is still stored as
                            // 1, while the extra for MainActivity keeps the server's value.
                            prefsHelper.savePref(Constants.mobileVerification, emermer.getData().getMobileVerification());
                            if (checkMobileverifyOrNot==0)
                            prefsHelper.savePref(Constants.mobileVerification,1);
                            Toast.makeText(OTPActivity.this, "" + emermer.getMessage(), Toast.LENGTH_SHORT).show();
                            Intent intent=new Intent(OTPActivity.this, MainActivity.class);
                            intent.putExtra("checkMobileOtpVerify",emermer.getData().getMobileVerification());
                            startActivity(intent);
                            finish();
                        } else {
                            Toast.makeText(OTPActivity.this, "" + emermer.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                    hideProgressDialog();
                }

                @Override
                public void onFailure(Call<EmailChangeSuccessResponse> call, Throwable t) {
                    Toast.makeText(OTPActivity.this, "" + getString(R.string.please_try_after_sometime), Toast.LENGTH_SHORT).show();
                    hideProgressDialog();
                }
            });
        } catch (Exception e) {
            hideProgressDialog();
            Log.e("Error", "" + e.toString());
        }
    }


    /**
     * Made non-cancelable so that back cannot dismiss it while a request is running.
     */
    private void showProgressDialog() {
        progressDialog.show();
        progressDialog.setTitle("Please Wait..");
        progressDialog.setCancelable(false);
    }

    /**
     * The isShowing check lets a callback call this more than once on the same path without
     * effect.
     */
    private void hideProgressDialog() {
        if (progressDialog.isShowing())
            progressDialog.dismiss();
    }

    /**
     * Routes clicks from back, confirm, resend and skip. Confirm and resend both dispatch on from,
     * so one mode string decides both the endpoint that verifies and the one that reissues the
     * OTP.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.otp_confirm:
                System.out.println("==== sessmemID : "+sessmemID);
                        // Both branches read the PIN, stop on an empty one and dispatch the same
                        // way. A mode not listed, which includes SMS and EMAIL, goes to
                        // MobileOTPCheck with sessmemID.
                        if (memberId==null){
                            pin_otp = pin.getText().toString();
                            if (pin_otp.equalsIgnoreCase("")) {
                                Toast.makeText(OTPActivity.this, "Please enter the otp", Toast.LENGTH_SHORT).show();
                                return;
                            }

                            if (from.equalsIgnoreCase("CHANGEEMAIL")) {
                                emailCheck();
                                break;
                            } else if (from.equalsIgnoreCase("CHANGEMOBILE")) {
                                smsCheck();
                                break;
                            } else if (from.equalsIgnoreCase("FORGETMPIN")) {
                                forgetMPin();
                                break;
                            } else if (from.equalsIgnoreCase(Constants.DEVICE_key_for_otp)) {
                                CheckDeviceChange();
                                break;
                            } else if (from.equalsIgnoreCase(Constants.password)) {
                                SetNewPassword();
                                break;
                            }else {
                                MobileOTPCheck(sessmemID);
                            }
                        }else {
                            pin_otp = pin.getText().toString();
                            if (pin_otp.equalsIgnoreCase("")) {
                                Toast.makeText(OTPActivity.this, "Please enter the otp", Toast.LENGTH_SHORT).show();
                                return;
                            }

                            if (from.equalsIgnoreCase("CHANGEEMAIL")) {
                                emailCheck();
                                break;
                            } else if (from.equalsIgnoreCase("CHANGEMOBILE")) {
                                smsCheck();
                                break;
                            } else if (from.equalsIgnoreCase("FORGETMPIN")) {
                                forgetMPin();
                                break;
                            } else if (from.equalsIgnoreCase(Constants.DEVICE_key_for_otp)) {
                                CheckDeviceChange();
                                break;
                            } else if (from.equalsIgnoreCase(Constants.password)) {
                                SetNewPassword();
                                break;
                            }else {
                                MobileOTPCheck(sessmemID);
                            }
                        }
                break;
            case R.id.resend:
                if (from.equalsIgnoreCase("CHANGEEMAIL")) {
                    ChangeEmail();
                    break;
                } else if (from.equalsIgnoreCase("CHANGEMOBILE")) {
                    ChangeNumber();
                    break;
                } else if (from.equalsIgnoreCase("SMS")) {
                    if (Password.instance != null )
                    if (checkMobileverifyOrNot==0)
                        Password.instance.sendNotification("SMS",memberId);
                    break;
                } else if (from.equalsIgnoreCase("EMAIL")) {
                    if (Password.instance != null)
                        if (checkEmaileverifyOrNot==0)
                            Password.instance.sendNotification("EMAIL",memberId);
                    break;
                } else if (from.equalsIgnoreCase(Constants.DEVICE_key_for_otp)) {
                    sendDeviceOTP();
                    break;
                } else if (from.equalsIgnoreCase("password")) {
                    Log.d("password", "yes");
                    makeJsonObjReq();
                    break;
                } else if (from.equalsIgnoreCase("FORGETMPIN")) {
                    // Uses the one-argument overload, which calls the forget endpoint and replaces
                    // the request ids on success.
                    sendNotification(sessmemID);
                    break;
                }
                break;
            case R.id.skip_otp:
                // If MpinStatus holds any saved value the user logs straight in. If none is saved,
                // MpinActivity opens and this screen stays underneath.
                if (prefsHelper.getPref("MpinStatus")!=null)
                    LoginSuccess();
                else
                    startActivity(new Intent(OTPActivity.this, MpinActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * Requests a fresh OTP for an email change using the intent's member id and email. IP is
     * encrypted here, and it is null if getLocalIpAddress found no address. On success the stored
     * launching intent is started again, so a screen with the original extras, including the old
     * request ids, opens; the reply's ids are not read.
     */
    public void ChangeEmail() {
        try {
            showProgressDialog();
            JSONObject postparam = new JSONObject();
            postparam.put(Constants.memberId, memberId);
            postparam.put(Constants.email, encemail);
            postparam.put("deviceToken", MemberCodeEncryptorDecryptorLogin.encrypt(deviceToken.trim(),this));
            postparam.put(Constants.deviceType, MemberCodeEncryptorDecryptorLogin.encrypt("Android",this));
            postparam.put(Constants.IPAddress, MemberCodeEncryptorDecryptorLogin.encrypt(IP,this));
            postparam.put(Constants.deviceUID, MemberCodeEncryptorDecryptorLogin.encrypt(DeviceUID,this));

            apiInterface = ApiClient.getClient().create(APIInterface.class);
            apiInterface.sendOtpToEmailforUpdate(postparam.toString()).enqueue(new Callback<OTPStatus>() {
                @Override
                public void onResponse(Call<OTPStatus> call, Response<OTPStatus> response) {
                    if (response.body() != null) {
                        OTPStatus p = response.body();
                        if (p.getStatus().equals(Constants.success)) {
                            Toast.makeText(OTPActivity.this, p.getMessage(), Toast.LENGTH_SHORT).show();
                            startActivity(intent);
                            hideProgressDialog();
                        } else if (p.getStatus().equals(Constants.fail)) {
                            Toast.makeText(OTPActivity.this, p.getMessage(), Toast.LENGTH_SHORT).show();
                            hideProgressDialog();
                        }
                    }
                    hideProgressDialog();
                }

                @Override
                public void onFailure(Call<OTPStatus> call, Throwable t) {
                    hideProgressDialog();

                }
            });
        } catch (Exception e) {
            hideProgressDialog();
            Log.e("Error", "" + e.toString());
        }
    }

    /**
     * Requests a fresh OTP for a mobile change and only shows the server message. The request ids
     * are not taken from the reply, so confirm still sends the ones this screen already holds.
     */
    public void ChangeNumber() {
        try {
            showProgressDialog();

            JSONObject postparam = new JSONObject();

            postparam.put(Constants.memberId, memberId);
            postparam.put(Constants.mobile, encMobile);
            postparam.put("deviceToken", MemberCodeEncryptorDecryptorLogin.encrypt(deviceToken.trim(),this));
            postparam.put(Constants.deviceType, MemberCodeEncryptorDecryptorLogin.encrypt("Android",this));
            postparam.put(Constants.IPAddress, MemberCodeEncryptorDecryptorLogin.encrypt(IP,this));
            postparam.put(Constants.deviceUID, MemberCodeEncryptorDecryptorLogin.encrypt(DeviceUID,this));
            Log.d("postParam", "" + postparam.toString());
            apiInterface = ApiClient.getClient().create(APIInterface.class);
            apiInterface.sendOtpToMobileforUpdate(postparam.toString()).enqueue(new Callback<ChangeMobileOTPStatus>() {
                    @Override
                public void onResponse(Call<ChangeMobileOTPStatus> call, Response<ChangeMobileOTPStatus> response) {

                    if (response.body() != null) {
                        ChangeMobileOTPStatus p = response.body();
                        if (p.getStatus().equals(Constants.success)) {
                            Toast.makeText(OTPActivity.this, "" + p.getMessage(), Toast.LENGTH_SHORT).show();
                            hideProgressDialog();

                        } else if (p.getStatus().equals(Constants.fail)) {
                            Toast.makeText(OTPActivity.this, p.getMessage(), Toast.LENGTH_SHORT).show();
                            hideProgressDialog();

                        }
                    }
                }

                @Override
                public void onFailure(Call<ChangeMobileOTPStatus> call, Throwable t) {
                    hideProgressDialog();
                }
            });

        } catch (Exception e) {
            hideProgressDialog();
            Log.e("Error", "" + e.toString());
        }
    }

    /**
     * Resend for FORGETMPIN through the forget endpoint. The new ids are stored only when the code
     * is "200" and the status is success, so a later forgetMPin sends the ids of this latest OTP.
     */
    public void sendNotification(String memberId) {
        showProgressDialog();
        JSONObject postparam = new JSONObject();
        try {
            postparam.put("memberUniqueId", memberId);
            postparam.put("deviceToken", MemberCodeEncryptorDecryptorLogin.encrypt(deviceToken.trim(),this));
            postparam.put(Constants.deviceType, MemberCodeEncryptorDecryptorLogin.encrypt("Android",this));
            postparam.put(Constants.IPAddress, MemberCodeEncryptorDecryptorLogin.encrypt(IP,this));
            postparam.put(Constants.deviceUID, MemberCodeEncryptorDecryptorLogin.encrypt(DeviceUID,this));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d("deviceType", postparam.toString());
        apiInterface = ApiClient.getClient().create(APIInterface.class);
        apiInterface.forget(postparam.toString()).enqueue(new Callback<OTPStatus>() {

            @Override
            public void onResponse(Call<OTPStatus> call, Response<OTPStatus> response) {
                try {
                    if (response.isSuccessful() && response.body() != null) {

                            String message = response.body().getMessage();
                            String status = response.body().getStatus();
                            if (response.body().getCode().equals("200")) {
                                if (status.equalsIgnoreCase("success") == true) {
                                    memberAppOtpUniqueId = response.body().getData().getMemberAppOtpUniqueId();
                                    tableUniqueId = response.body().getData().getTableUniqueId();
                                    Toast.makeText(OTPActivity.this, "" + message, Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(OTPActivity.this, "" + message, Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(OTPActivity.this, "" + message, Toast.LENGTH_SHORT).show();
                            }

                        hideProgressDialog();

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                hideProgressDialog();
            }

            @Override
            public void onFailure(Call<OTPStatus> call, Throwable t) {
                hideProgressDialog();
                Toast.makeText(OTPActivity.this, "" + getResources().getString(R.string.fail), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Resends the OTP for the password flow by calling the forgot-password endpoint again with the
     * same member code, email, mobile and new password. Each of the first three is encrypted only
     * when non-empty, so an empty one goes out as an empty string; isEmpty needs the extra to have
     * been present.
     */
    private void makeJsonObjReq() {
        String encMemberCode = MemBerCode, encMemberEmail = MemberEmail, encMobileNumber = mobileNumber;
        if (!MemBerCode.isEmpty()) {
            encMemberCode = MemberCodeEncryptorDecryptorLogin.encrypt(MemBerCode,this);
        }
        if (!MemberEmail.isEmpty()) {
            encMemberEmail = MemberCodeEncryptorDecryptorLogin.encrypt(MemberEmail,this);
        }
        if (!mobileNumber.isEmpty()) {
            encMobileNumber = MemberCodeEncryptorDecryptorLogin.encrypt(mobileNumber,this);
        }
        showProgressDialog();
        try {
            JSONObject postparams = new JSONObject();
            postparams.put(Constants.memberCode, encMemberCode);
            postparams.put(getString(R.string.memberEmail), encMemberEmail);
            postparams.put("mobile", encMobileNumber);
            postparams.put(Constants.new_password, MemberCodeEncryptorDecryptorLogin.encrypt(newPassword,this));
            postparams.put("deviceToken", MemberCodeEncryptorDecryptorLogin.encrypt(deviceToken.trim(),this));
            postparams.put(Constants.deviceType, MemberCodeEncryptorDecryptorLogin.encrypt("Android",this));
            postparams.put(Constants.IPAddress, MemberCodeEncryptorDecryptorLogin.encrypt(IP,this));
            postparams.put(Constants.deviceUID, MemberCodeEncryptorDecryptorLogin.encrypt(DeviceUID,this));

            apiInterface = ApiClient.getClient().create(APIInterface.class);
            Call<ForgotPasswordPOJO> call = apiInterface.forgotPassword(postparams.toString());
            call.enqueue(new Callback<ForgotPasswordPOJO>() {
                @Override
                public void onResponse(Call<ForgotPasswordPOJO> call, Response<ForgotPasswordPOJO> response) {

                    if (response.body() != null) {
                        ForgotPasswordPOJO p = response.body();
                        if (p.getStatus().equalsIgnoreCase(Constants.success)) {
                            p.getData().getMemberId();
                            // The reply's ids replace the current ones, so the next SetNewPassword
                            // is matched to this new OTP.
                            memberAppOtpUniqueId = p.getData().getMemberAppOtpUniqueId();
                            tableUniqueId = p.getData().getTableUniqueId();
                            Toast.makeText(OTPActivity.this, p.getMessage() + " !", Toast.LENGTH_SHORT).show();
                            hideProgressDialog();
                        } else {
                            Toast.makeText(OTPActivity.this, p.getMessage() + " !", Toast.LENGTH_SHORT).show();
                            hideProgressDialog();
                        }
                    }
                    hideProgressDialog();
                }

                @Override
                public void onFailure(Call<ForgotPasswordPOJO> call, Throwable t) {
                    hideProgressDialog();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            hideProgressDialog();
        }
    }

    /**
     * Marks the session as logged in, then opens MainActivity with FLAG_ACTIVITY_CLEAR_TOP. If
     * MainActivity is already in the task, the screens above it, including any stacked OTP
     * screens, are closed; finish closes this one in any case.
     */
    public void LoginSuccess() {
        prefsHelper.LogintoApp();
        startActivity(new Intent(OTPActivity.this, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        OTPActivity.this.finish();
    }

    /**
     * Verifies the device-change OTP. deviceId here is the value getSession read from the user
     * record, or the intent's value if onNewIntent ran. Success stores deviceVerified as 1 and
     * logs in; a null body shows a retry message.
     */
    private void CheckDeviceChange() {
        showProgressDialog();
        try {
            apiInterface = ApiClient.getClient().create(APIInterface.class);

            JSONObject postparam = new JSONObject();
            postparam.put("memberDeviceUniqueId", deviceId);
            postparam.put(Constants.memberId, sessmemID);
            postparam.put("otp", MemberCodeEncryptorDecryptorLogin.encrypt(pin_otp,this));
            postparam.put("deviceUID", MemberCodeEncryptorDecryptorLogin.encrypt(DeviceUID,this));
            postparam.put("tableUniqueId", tableUniqueId);
            postparam.put("memberAppOtpUniqueId", memberAppOtpUniqueId);
            apiInterface = ApiClient.getClient().create(APIInterface.class);
            apiInterface.checkDeviceChangeOtp(postparam.toString()).enqueue(new Callback<OTPStatus>() {
                @Override
                public void onResponse(Call<OTPStatus> call, Response<OTPStatus> response) {
                    if (response.body() != null) {
                        OTPStatus p = response.body();
                        if (p.getStatus().equalsIgnoreCase(Constants.success)) {
                            prefsHelper.savePref(Constants.deviceVerified, 1);
                            LoginSuccess();

                        } else {
                            Toast.makeText(OTPActivity.this, p.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(OTPActivity.this, getString(R.string.please_try_after_sometime), Toast.LENGTH_SHORT).show();
                    }
                    hideProgressDialog();
                }

                @Override
                public void onFailure(Call<OTPStatus> call, Throwable t) {
                    hideProgressDialog();
                }
            });
        } catch (Exception e) {
            Log.e("Error", "" + e.toString());
        }
    }


    /**
     * Completes the password reset with the OTP and the intent's member id and new password. It
     * takes the address from CommonMethods instead of the session value and encrypts it. On
     * success Splash opens, but this screen is not finished and stays in the back stack.
     */
    private void SetNewPassword() {
        showProgressDialog();
        try {
            apiInterface = ApiClient.getClient().create(APIInterface.class);
            String ipAddress = CommonMethods.getLocalIpAddress();
            JSONObject postparam = new JSONObject();
            postparam.put(Constants.memberId, memberId);
            postparam.put("otp", MemberCodeEncryptorDecryptorLogin.encrypt(pin_otp,this));
            postparam.put(Constants.ipAddress, MemberCodeEncryptorDecryptorLogin.encrypt(ipAddress,this));
            postparam.put(Constants.new_password, MemberCodeEncryptorDecryptorLogin.encrypt(newPassword,this));
            postparam.put("tableUniqueId", tableUniqueId);
            postparam.put("memberAppOtpUniqueId", memberAppOtpUniqueId);
            postparam.put("deviceUID", MemberCodeEncryptorDecryptorLogin.encrypt(DeviceUID,this));
            apiInterface = ApiClient.getClient().create(APIInterface.class);
            apiInterface.setNewPassword(postparam.toString()).enqueue(new Callback<ForgotPasswordPOJO>() {
                @Override
                public void onResponse(Call<ForgotPasswordPOJO> call, Response<ForgotPasswordPOJO> response) {
                    if (response.body() != null) {
                        ForgotPasswordPOJO p = response.body();
                        if (p.getStatus().equalsIgnoreCase(Constants.success)) {
                            Toast.makeText(OTPActivity.this, p.getMessage(), Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(OTPActivity.this, Splash.class);
                            startActivity(intent);
                        } else {
                            Toast.makeText(OTPActivity.this, p.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(OTPActivity.this, getString(R.string.please_try_after_sometime), Toast.LENGTH_SHORT).show();
                    }
                    hideProgressDialog();
                }

                @Override
                public void onFailure(Call<ForgotPasswordPOJO> call, Throwable t) {
                    Toast.makeText(OTPActivity.this, "" + getString(R.string.please_try_after_sometime), Toast.LENGTH_SHORT).show();
                    hideProgressDialog();
                }
            });
        } catch (Exception e) {
            hideProgressDialog();
        }
    }

    /**
     * Fills identity values for requests: DeviceUID from ANDROID_ID, and deviceToken from the
     * saved pref, falling back to the Firebase token when none is saved. The prefsHelper created
     * here serves every later pref access on this screen.
     */
    private void getDeviceModel() {
        deviceModel = android.os.Build.MODEL;
        DeviceUID = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

        prefsHelper=new PrefsHelper(this ," ");
        deviceToken=(String)prefsHelper.getPref("deviceToken");
        if (prefsHelper.getPref("deviceToken")==null)
            deviceToken = FirebaseInstanceId.getInstance().getToken();

        Log.d("DEVICETOKEN", "MPIN" + deviceToken);
    }

    /**
     * Takes mode, ids and channel values from the new intent but does not redraw the texts, so the
     * labels from the first bindView remain. It leaves the password-flow values and the stored
     * intent field unchanged, and deviceId now comes from the intent instead of the user record.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        System.out.println("==== onnew intent is call in OTP classes :" );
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
     * Reissues the device-change OTP, sending the session IP as stored, already encrypted. On
     * success the reply's ids replace the current ones, so the next CheckDeviceChange matches the
     * new OTP.
     */
    public void sendDeviceOTP() {
        try {
            showProgressDialog();
            JSONObject postparam = new JSONObject();
            postparam.put("memberDeviceUniqueId", deviceId);
            postparam.put(Constants.memberId, sessmemID);
            postparam.put("deviceToken", MemberCodeEncryptorDecryptorLogin.encrypt(deviceToken.trim(),this));
            postparam.put(Constants.deviceType, MemberCodeEncryptorDecryptorLogin.encrypt("Android",this));
            postparam.put(Constants.IPAddress, ipAddressFromSession);
            postparam.put(Constants.deviceUID, MemberCodeEncryptorDecryptorLogin.encrypt(DeviceUID,this));

            apiInterface = ApiClient.getClient().create(APIInterface.class);
            apiInterface.sendDeviceChangeOtp(postparam.toString()).enqueue(new Callback<OTPStatus>() {
                @Override
                public void onResponse(Call<OTPStatus> call, Response<OTPStatus> response) {

                    if (response.body() != null) {
                        OTPStatus p = response.body();
                        try {
                            if (p.getStatus().equalsIgnoreCase(Constants.success)) {
                                memberAppOtpUniqueId = p.getData().getMemberAppOtpUniqueId();
                                tableUniqueId = p.getData().getTableUniqueId();
                                Toast.makeText(OTPActivity.this, "" + p.getMessage(), Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(OTPActivity.this, p.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        hideProgressDialog();
                    }
                    hideProgressDialog();
                }

                @Override
                public void onFailure(Call<OTPStatus> call, Throwable t) {
                    hideProgressDialog();
                }
            });
        } catch (Exception e) {
            Log.e("Error", "" + e.toString());
        }
    }

    /**
     * Walks the interfaces and their addresses in enumeration order and takes the first
     * non-loopback address, which may be IPv6 or link-local. For example, with only lo and wlan0
     * present, wlan0's first address wins. It returns null and leaves IP unchanged when no address
     * is found or a SocketException occurs.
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
                        // The pref stores the encrypted form, which is why ipAddressFromSession is
                        // sent later without being encrypted again.
                        prefsHelper.savePref(Constants.IpAddressnew, MemberCodeEncryptorDecryptorLogin.encrypt(IP,this));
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
     * Shows the success message in a full-screen dialog. Only its go-home text logs in, so
     * cancelling with back closes the dialog and leaves the user on this screen.
     */
    private void thankYouPopup(String message) {
        thankyou_popup = new Dialog(this);
        thankyou_popup.setContentView(R.layout.thankyou_layout);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = thankyou_popup.getWindow();
        if (window !=null ){
            lp.copyFrom(window.getAttributes());
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
            thankyou_popup.setCancelable(true);
            thankyou_popup.getWindow().getAttributes().windowAnimations = R.style.DialogeAnimation;
            thankyou_popup.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The white navigation-bar background is applied only on API 23 and above.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                setWhiteNavigationBar(thankyou_popup);
        }
        TextView msg=(TextView) thankyou_popup.findViewById(R.id.thanku_page_text);
        msg.setText(""+message);

        go_home_txt = thankyou_popup.findViewById(R.id.go_home_txt);
        go_home_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                thankyou_popup.dismiss();
               LoginSuccess();
            }
        });
        thankyou_popup.show();
    }

    /**
     * Replaces the dialog window's background with two layers: an empty drawable and a white
     * rectangle pushed down by the display height.
     */
    private void setWhiteNavigationBar(Dialog dialog) {
        Window window = dialog.getWindow();
        if (window != null) {
            DisplayMetrics metrics = new DisplayMetrics();
            window.getWindowManager().getDefaultDisplay().getMetrics(metrics);

            GradientDrawable dimDrawable = new GradientDrawable();

            GradientDrawable navigationBarDrawable = new GradientDrawable();
            navigationBarDrawable.setShape(GradientDrawable.RECTANGLE);
            navigationBarDrawable.setColor(Color.WHITE);

            Drawable[] layers = {dimDrawable, navigationBarDrawable};

            LayerDrawable windowBackground = new LayerDrawable(layers);
            // Layer 1 starts heightPixels below the top: on a display reporting 1920, it starts at
            // y=1920. Only window area beyond the reported display height is painted white, and
            // the empty layer 0 paints nothing.
            windowBackground.setLayerInsetTop(1, metrics.heightPixels);

            window.setBackgroundDrawable(windowBackground);
        }
    }

}
