/*
 * Resets the password of a member who isn't logged in. The member gives one identifier (member
 * code, email or mobile) and types a new password twice. onCreateView loads session values, the
 * device id and push token and the local IP, then binds views and wires the country picker, a live
 * mobile-number check and the submit handler. Submit validates the form, then either opens the
 * Firebase OTP screen or calls makeJsonObjReq. That method posts encrypted fields through Retrofit
 * and on success opens OTPActivity with the server's ids and the plain typed values.
 */
package com.welnonor.fragment.profile;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.text.format.Formatter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.welnonor.EncryptionDecryption.MemberCodeEncryptorDecryptorLogin;
import com.welnonor.R;
import com.welnonor.activity.OTPActivity;
import com.welnonor.activity.OTPActivityFirebase;
import com.welnonor.interfaces.APIInterface;
import com.welnonor.model.login_model.profile.ForgotPasswordPOJO;
import com.welnonor.util.ApiClient;
import com.welnonor.util.Constants;
import com.welnonor.util.PrefsHelper;
import com.google.firebase.iid.FirebaseInstanceId;
import com.hbb20.CountryCodePicker;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Password reset for a member who isn't logged in. The member is found by member code, email or
 * mobile number. Code "91" goes through the forgotPassword API and then OTPActivity. Any other
 * country code goes straight to OTPActivityFirebase when a mobile number is typed and the session
 * holds a member id, and through the forgotPassword API otherwise.
 */
public class ForgotPassword extends Fragment {

    private EditText email, c_pass, pass, memid;
    private Button submit;
    private TextView ccPicker;
    private View view;
    private ImageView country_flag, pwd_back;
    private CountryCodePicker ccp;
    private PrefsHelper prefsHelper;
    private String deviceModel = "";
    private RequestQueue queue;
    private String DeviceUID = "";
    /**
     * deviceToken, IP and the fields above are filled during onCreateView and read later by
     * makeJsonObjReq.
     */
    private String deviceToken = "", IP = "", password, memberId, SmemberCode;
    /**
     * Unencrypted copies of the typed identifiers, kept so OTPActivity receives them as typed.
     */
    private String  MemBerCode1, MemberEmail1, mobileNumber1;
    private EditText editTextDefaultPhoneCode;
    private String oldpassword = "";
    private String deviceId;
    ProgressDialog progressDialog;
    private APIInterface apiInterface;
    private EditText forgot_mob_num;

    /**
     * Country code last taken from the picker; the phone-number checks and the submit branch
     * compare it with "91".
     */
    private String codeAsString = "";
    private TextView isd;

    @Override
    public void onDestroyView() {
        // Stops the Volley queue created in onCreateView before the view is torn down.
        if (queue != null) queue.stop();
        super.onDestroyView();
    }

    public View onCreateView(LayoutInflater aInflater, ViewGroup aContainer, Bundle savedInstanceState) {
        view = aInflater.inflate(R.layout.forgot_password, aContainer, false);
        prefsHelper = new PrefsHelper(getActivity());
        progressDialog = new ProgressDialog(getActivity());
        queue = Volley.newRequestQueue(getActivity());

        // Order matters here. getDeviceModel replaces prefsHelper with a new instance, and
        // getLocalIpAddress then saves the encrypted IP through that instance. findchangepassword
        // must run before anything below touches ccp, forgot_mob_num, pwd_back or submit.
        getSession();
        getDeviceModel();
        getLocalIpAddress();
        findchangepassword();

        pwd_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });

        // Replaces the ISD that getSession stored in codeAsString with the picker's current
        // selection.
        codeAsString = ccp.getSelectedCountryCode();
        ccp.setOnCountryChangeListener(new CountryCodePicker.OnCountryChangeListener() {
            @Override
            public void onCountrySelected() {
                codeAsString = ccp.getSelectedCountryCode();
            }
        });

        forgot_mob_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Applies only to code 91. Each change to a non-empty field checks the first digit
                // with isValid, so typing "5" flags the field at once while "9" passes. Other
                // codes get no live check.
                if (codeAsString.equalsIgnoreCase("91")) {
                    if (s.length() > 0) {
                        if (isValid(forgot_mob_num.getText().toString().trim())) {
                            System.out.println("====== valid number");
                        } else {
                            System.out.println("====== invalid number");
                            forgot_mob_num.setError("Invalid Phone Number");
                            forgot_mob_num.requestFocus();
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Applied once at creation from the code selected then; choosing another country later
        // neither adds nor removes the 10-digit limit.
        if (codeAsString.equalsIgnoreCase("91")) {
            forgot_mob_num.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        }

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Re-read at tap time so the branch below uses the picker's current country.
                    codeAsString = ccp.getSelectedCountryCode();
                    System.out.println("===== codeAsString : " + codeAsString);
                    String confirm = c_pass.getText().toString();
                    String newPassword = pass.getText().toString();
                    // The toast appears only when all three identity fields are empty; filling any
                    // one of them moves on to the password checks.
                    if (memid.getText().toString().equalsIgnoreCase("") && email.getText().toString().equalsIgnoreCase("") && forgot_mob_num.getText().toString().equalsIgnoreCase("")) {
                        Toast.makeText(getActivity(), "Please put only one field either membercode or email or mobilenumber ", Toast.LENGTH_SHORT).show();
                    } else {
                        // The password checks stop at the first failure, and the confirm
                        // comparison is exact and case-sensitive.
                        if (pass.getText().toString().length() == 0) {
                            pass.setError("Enter New Password");
                        } else if (c_pass.getText().toString().length() == 0) {
                            c_pass.setError("Confirm Password before Proceed");
                        } else if (!confirm.equals(newPassword)) {
                            c_pass.setError("Password Not Same");
                        } else {
                            try {
                                // For codes other than "91" with a mobile number typed and a
                                // session member id no server call is made here. The mobile
                                // number, the code and the new password go to the Firebase OTP
                                // screen as extras.
                                if (!codeAsString.equalsIgnoreCase("91") && !forgot_mob_num.getText().toString().equalsIgnoreCase("") && memberId != null) {
                                    password = confirm;
                                    Intent intent = new Intent(getActivity(), OTPActivityFirebase.class);
                                    intent.putExtra("CodeMobile", forgot_mob_num.getText().toString());
                                    intent.putExtra("Code", codeAsString);
                                    intent.putExtra("memberId", memberId);
                                    intent.putExtra("from", Constants.password);
                                    intent.putExtra(Constants.password, password);
                                    startActivity(intent);
                                } else {
                                    makeJsonObjReq();
                                }
                            } catch (Exception e) {
                                Log.e("Err", "" + e.toString());
                            }
                        }
                    }
                } catch (Exception e) {
                    Log.d("Error", "" + e.toString());
                }
            }
        });
        return view;
    }


    /**
     * Reads the member unique id, member code, country ISD and device id from stored user details.
     * String.valueOf turns a missing ISD into the text "null".
     */
    private void getSession() {
        prefsHelper = new PrefsHelper(getActivity());
        prefsHelper = new PrefsHelper(getActivity());
        HashMap<String, Object> user = prefsHelper.getUserDetails();
        memberId = (String) user.get(Constants.MEMBERUNIQUEID);
        SmemberCode = (String) user.get(Constants.memberCode);
        codeAsString = String.valueOf(user.get(Constants.countryISD));
        deviceId = prefsHelper.getPref(Constants.deviceId, "");
    }


    /**
     * password takes the confirm field, which equals the new-password field once submit's checks
     * have passed. Each identifier is encrypted only when non-empty, so any the member didn't type
     * reach the server as plain empty strings.
     */
    private void makeJsonObjReq() {
        password = c_pass.getText().toString();
        oldpassword = pass.getText().toString();
        String memcodetext=memid.getText().toString();
        String emailtext=email.getText().toString();
        String mobiletext=forgot_mob_num.getText().toString();

        // Captured before the encryption below, for the OTPActivity extras.
        MemBerCode1=memid.getText().toString();
        MemberEmail1=email.getText().toString();
        mobileNumber1=forgot_mob_num.getText().toString();
        if(!memcodetext.isEmpty()) {
            memcodetext=MemberCodeEncryptorDecryptorLogin.encrypt(memcodetext,getActivity());
        }
        if(!emailtext.isEmpty()) {
            emailtext=MemberCodeEncryptorDecryptorLogin.encrypt(emailtext,getActivity());
        }
        if(!mobiletext.isEmpty()) {
            mobiletext=MemberCodeEncryptorDecryptorLogin.encrypt(mobiletext,getActivity());
        }
        showProgressDialog();
        try {
            JSONObject object = new JSONObject();
            object.put(Constants.memberCode, memcodetext);
            // This key comes from a string resource, unlike the others, which come from Constants
            // or literals.
            object.put(getString(R.string.memberEmail), emailtext);
            object.put("mobile",mobiletext );

            object.put(Constants.new_password, MemberCodeEncryptorDecryptorLogin.encrypt(password, getActivity()));
            // deviceToken is null when neither the stored pref nor Firebase gave one; it is then
            // sent as an encrypted empty string, and otherwise it is trimmed first.
            object.put("deviceToken", MemberCodeEncryptorDecryptorLogin.encrypt(deviceToken == null ? "" : deviceToken.trim(), getActivity()));
            object.put(Constants.deviceType, MemberCodeEncryptorDecryptorLogin.encrypt("Android", getActivity()));
            object.put(Constants.IPAddress, MemberCodeEncryptorDecryptorLogin.encrypt(IP, getActivity()));
            object.put(Constants.deviceUID, MemberCodeEncryptorDecryptorLogin.encrypt(DeviceUID, getActivity()));

            apiInterface = ApiClient.getClient().create(APIInterface.class);
            apiInterface.forgotPassword(object.toString()).enqueue(new Callback<ForgotPasswordPOJO>() {
                @Override
                public void onResponse(Call<ForgotPasswordPOJO> call, Response<ForgotPasswordPOJO> response) {
                    // Returns before any UI work when the fragment is no longer attached to an
                    // activity.
                    if (getActivity() == null) {
                        return;
                    }
                    if (response.body() != null) {
                        ForgotPasswordPOJO forgotPasswordPOJO = response.body();
                        // On success the OTP screen gets the server's member unique id, table id
                        // and OTP id, the new password and the plain identifiers.
                        if (forgotPasswordPOJO.getStatus().equalsIgnoreCase(Constants.success)) {
                            String id = forgotPasswordPOJO.getData().getMemberId();
                            Toast.makeText(getActivity(), forgotPasswordPOJO.getMessage() + " !", Toast.LENGTH_SHORT).show();
                            Log.d("PASS", "2");
                            Intent intent = new Intent(getActivity(), OTPActivity.class);
                            intent.putExtra(Constants.from, Constants.password);
                            intent.putExtra(Constants.memberId, forgotPasswordPOJO.getData().getMemberUniqueId());
                            intent.putExtra("tableUniqueId", forgotPasswordPOJO.getData().getTableUniqueId());
                            intent.putExtra("memberAppOtpUniqueId", forgotPasswordPOJO.getData().getMemberAppOtpUniqueId());
                            intent.putExtra(Constants.password, password);
                            intent.putExtra("MemBerCode", MemBerCode1);
                            intent.putExtra("mobileNumber", mobileNumber1);
                            intent.putExtra("MemberEmail", MemberEmail1);
                            startActivity(intent);
                            hideProgressDialog();
                        } else {
                            Toast.makeText(getActivity(), forgotPasswordPOJO.getMessage() + " !", Toast.LENGTH_SHORT).show();
                            hideProgressDialog();
                        }
                    } else {
                        // A null body, as Retrofit gives for a non-2xx response, gets a generic
                        // retry message.
                        hideProgressDialog();
                        Toast.makeText(getActivity(), "Something went wrong, please try again !", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<ForgotPasswordPOJO> call, Throwable t) {
                    // Transport failures only dismiss the dialog and show no message.
                    hideProgressDialog();
                }
            });
        } catch (Exception e) {
            // Any exception while building the JSON, encrypting or queuing the call is printed and
            // the dialog is dismissed.
            e.printStackTrace();
            hideProgressDialog();
        }
    }

    private void showProgressDialog() {
        // setCanceledOnTouchOutside blocks only taps outside the dialog, so the back key can still
        // dismiss it.
        progressDialog.show();
        progressDialog.setTitle("Please Wait..");
        progressDialog.setCanceledOnTouchOutside(false);
    }

    private void hideProgressDialog() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Binds the views by id; memid gets an AllCaps filter, so member codes are uppercased as they
     * are typed.
     */
    private void findchangepassword() {
        memid = (EditText) view.findViewById(R.id.login_member_id);
        email = (EditText) view.findViewById(R.id.email_id);
        ccp = (CountryCodePicker) view.findViewById(R.id.ccp);
        forgot_mob_num = (EditText) view.findViewById(R.id.forgot_mob_num);
        ccPicker = (TextView) view.findViewById(R.id.country_code_picker_phone);
        submit = (Button) view.findViewById(R.id.submit);
        pwd_back = (ImageView) view.findViewById(R.id.pwd_back);
        country_flag = (ImageView) view.findViewById(R.id.country_flag);
        pass = (EditText) view.findViewById(R.id.password);
        c_pass = (EditText) view.findViewById(R.id.c_password);
        memid.setFilters(new InputFilter[]{new InputFilter.AllCaps()});

    }

    /**
     * Fills deviceModel, sets DeviceUID from Settings.Secure.ANDROID_ID and loads deviceToken.
     */
    private void getDeviceModel() {
        deviceModel = Build.MODEL;
        DeviceUID = android.provider.Settings.Secure.getString(getActivity().getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
        System.out.println("=== deviceuid withput encrypted : " + DeviceUID);
        // prefsHelper now stays this instance, built with the extra argument, and the stored
        // "deviceToken" is read from it.
        prefsHelper = new PrefsHelper(getActivity(), " ");
        deviceToken = (String) prefsHelper.getPref("deviceToken");
        // Falls back to the Firebase instance token only when no token is stored; that call can
        // itself return null.
        if (prefsHelper.getPref("deviceToken") == null) {
            deviceToken = FirebaseInstanceId.getInstance().getToken();
        }
        Log.d("DEVICETOKEN", "MPIN" + deviceToken);
    }

    /**
     * Returns the first non-loopback address in enumeration order, sets IP to it and saves its
     * encrypted form under Constants.IpAddressnew. onCreateView ignores the return value and
     * relies on IP. When nothing is found or the list can't be read it returns null and leaves IP
     * as "".
     */
    private String getLocalIpAddress() {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface networkInterface = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = networkInterface.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                        IP = inetAddress.getHostAddress();
                        Log.i("Main", "***** IP=" + IP);
                        prefsHelper.savePref(Constants.IpAddressnew, MemberCodeEncryptorDecryptorLogin.encrypt(IP, getActivity()));
                        return IP;
                    }
                }
            }
        } catch (SocketException ex) {
            Log.e("Main", ex.toString());
        }
        return null;
    }

    // True when the number starts with a digit from 6 to 9
    public static boolean isValid(String mobile) {
        // Only the first character is tested, because find runs with an anchored one-character
        // class: "9876543210" and "7" pass, while "5987654321" and "" fail. Length is not checked
        // here, since the 10-digit input filter limits it.
        String regexStr = "^[6-9]";
        CharSequence inputStr = mobile;
        Pattern pattern = Pattern.compile(regexStr);
        Matcher matcher = pattern.matcher(inputStr);
        return matcher.find();
    }

}
