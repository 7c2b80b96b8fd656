/*
 * Drives a forgot-password screen. The user gives a member ID, email or mobile number and types
 * the new password twice, and the identifiers are encrypted and posted through Retrofit's
 * forgotPassword call. When the status reports success, makeJsonObjReq opens OTPActivity with the
 * ids the server returned, the plain identifiers and the new password. ResendOtp sends the same
 * request again from the current field values without navigating, and it is public so that other
 * code can reach it through the static instance. A progress dialog is shown before each request
 * and dismissed in its callbacks.
 */
package com.welnonor.activity.registration;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.welnonor.EncryptionDecryption.MemberCodeEncryptorDecryptorLogin;
import com.welnonor.MemberCodeEncryptorDecryptor;
import com.welnonor.R;
import com.welnonor.activity.OTPActivity;
import com.welnonor.interfaces.APIInterface;
import com.welnonor.model.login_model.profile.ForgotPasswordPOJO;
import com.welnonor.util.ApiClient;
import com.welnonor.util.Constants;
import com.welnonor.util.PrefsHelper;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForgetPasswordNew extends AppCompatActivity implements View.OnClickListener {
    private EditText memid, pass, c_pass, email, forgot_mob_num;
    private Button submit;
    private View view;
    /**
     * Volley queue created in init and stopped in onDestroy before the superclass call.
     */
    private RequestQueue queue;
    ProgressDialog progressDialog;
    private ImageView pwd_back;
    /**
     * Plain-text copies taken at submit time and passed to OTPActivity, because the request itself
     * carries only the encrypted identifiers; password comes from the confirm field.
     */
    private String password, MemBerCode1, MemberEmail1, mobileNumber1;
    /**
     * Overwritten on every onCreate and cleared in that instance's onDestroy, so it refers to the
     * most recently created instance while it is alive.
     * Code outside this class can reach ResendOtp through it.
     */
    public static ForgetPasswordNew instance;
    private PrefsHelper prefsHelper;
    /**
     * Rebuilt from ApiClient before each request in makeJsonObjReq and ResendOtp.
     */
    private APIInterface apiInterface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forgot_password_new);

        // Assigned before init runs; a ResendOtp call made through this reference reads the fields
        // that init binds.
        instance = this;
        init();
    }

    private void init() {
        try {
            progressDialog = new ProgressDialog(this);
            prefsHelper = new PrefsHelper(this);
            queue = Volley.newRequestQueue(this);

            memid = findViewById(R.id.login_member_id);
            email = findViewById(R.id.email_id);
            forgot_mob_num = findViewById(R.id.forgot_mob_num);
            submit = findViewById(R.id.submit);
            pwd_back = findViewById(R.id.pwd_back);
            pass = findViewById(R.id.password);
            c_pass = findViewById(R.id.c_password);
            submit.setOnClickListener(this);
            pwd_back.setOnClickListener(this);
            // Only the member ID field gets these filters: at most 11 characters, upper-cased as
            // the user types.
            InputFilter.LengthFilter lengthFilter = new InputFilter.LengthFilter(11);
            InputFilter.AllCaps inAllCaps = new InputFilter.AllCaps();
            InputFilter[] FilterArray = new InputFilter[2];
            FilterArray[0] = lengthFilter;
            FilterArray[1] = inAllCaps;
            memid.setFilters(FilterArray);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.pwd_back) {
            finish();
        } else if (id == R.id.submit) {
            try {

                // The texts are read once here for validation; makeJsonObjReq reads the fields
                // again when it builds the request.
                String c_psd = c_pass.getText().toString();
                String n_psd = pass.getText().toString();
                String mem = memid.getText().toString();
                String email1 = email.getText().toString();
                String mobileNumber = forgot_mob_num.getText().toString();
                // At least one identifier must be non-empty, and email together with mobile is
                // rejected. A member ID may accompany either one, and all given values are then
                // sent; for example, ID plus email passes, while email plus mobile stops with a
                // toast.
                if (mem.equalsIgnoreCase("") && email1.equalsIgnoreCase("") && mobileNumber.equalsIgnoreCase("")) {
                    Toast.makeText(ForgetPasswordNew.this, "please enter the atleast one field", Toast.LENGTH_SHORT).show();
                    memid.setError("Please Enter Member ID or Email or Mobile");
                    return;
                } else if (!email1.equalsIgnoreCase("") && !mobileNumber.equalsIgnoreCase("")) {
                    Toast.makeText(ForgetPasswordNew.this, "Please put only one field either membercode or email or mobilenumber ", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Password checks run only after the identifier checks pass and stop at the first
                // failure; equals compares exactly, so "abc" and "ABC" do not match.
                if (pass.getText().toString().length() == 0) {
                    pass.setError("Enter New Password");
                } else if (c_pass.getText().toString().length() == 0) {
                    c_pass.setError("Confirm Password before Proceed");
                } else if (!c_psd.equals(n_psd)) {
                    c_pass.setError("Password Not Same");
                } else {
                    try {
                        makeJsonObjReq();
                    } catch (Exception e) {
                        Log.e("Err",""+e.toString());
                    }
                }

            } catch (Exception e) {
                Log.d("Error",""+e.toString());
            }
        }
    }

    private void makeJsonObjReq() {
        // Takes the password from the confirm field; the submit checks have already made it equal
        // to the new-password field.
        password = c_pass.getText().toString();
        MemBerCode1 = memid.getText().toString();
        MemberEmail1 = email.getText().toString();
        mobileNumber1 = forgot_mob_num.getText().toString();
        // Second copies of the same texts; only these are replaced with encrypted values, while
        // the fields ending in 1 keep the plain text for the OTP screen.
        String memberCode = memid.getText().toString();
        String memberEmail = email.getText().toString();
        String mobile = forgot_mob_num.getText().toString();

        // Empty identifiers are sent as empty strings; only non-empty ones pass through the login
        // encryptor, which also takes this Context.
        if (!memberCode.isEmpty()) {
            memberCode = MemberCodeEncryptorDecryptorLogin.encrypt(memberCode,this);
        }
        if (!memberEmail.isEmpty()) {
            memberEmail = MemberCodeEncryptorDecryptorLogin.encrypt(memberEmail,this);
        }

        if (!mobile.isEmpty()) {
            mobile = MemberCodeEncryptorDecryptorLogin.encrypt(mobile,this);
        }
        // The dialog opens only after encryption, so an exception from encrypt reaches onClick's
        // catch with no dialog to close.
        showProgressDialog();
        try {
            JSONObject postParam = new JSONObject();
            postParam.put(Constants.memberCode, memberCode);
            // The email key comes from a string resource, while the member-code key comes from
            // Constants.
            postParam.put(getString(R.string.memberEmail), memberEmail);
            postParam.put("mobile", mobile);
            Log.d("postParam", postParam.toString());
           apiInterface = ApiClient.getClient().create(APIInterface.class);
            Call<ForgotPasswordPOJO> call1 = apiInterface.forgotPassword(postParam.toString());
            call1.enqueue(new Callback<ForgotPasswordPOJO>() {
                @Override
                public void onResponse(Call<ForgotPasswordPOJO> call, Response<ForgotPasswordPOJO> response) {
                    // A null body, whatever the HTTP status, only hides the dialog and shows no
                    // message.
                    if (response.body() != null) {
                        ForgotPasswordPOJO responses = response.body();
                        // Status is compared with Constants.success regardless of letter case; any
                        // other status shows the server's message and stays on this screen.
                        if (responses.getStatus().equalsIgnoreCase(Constants.success)) {
                            String memberId = responses.getData().getMemberId();
                            Toast.makeText(ForgetPasswordNew.this, responses.getMessage() + " !", Toast.LENGTH_SHORT).show();
                            Log.d("PASS", "2");
                            // The OTP screen receives the server's memberId, the OTP ids, the plain
                            // identifiers and the new password. The password itself is not part of
                            // this request.
                            Intent intent = new Intent(ForgetPasswordNew.this, OTPActivity.class);
                            // Tags the OTP screen with the password flow under the Constants.from
                            // key, next to the ids it needs to verify the code.
                            intent.putExtra(Constants.from, Constants.password);
                            intent.putExtra(Constants.memberId, memberId);
                            intent.putExtra("tableUniqueId", responses.getData().getTableUniqueId());
                            intent.putExtra("memberAppOtpUniqueId", responses.getData().getMemberAppOtpUniqueId());
                            intent.putExtra(Constants.password, password);
                            intent.putExtra("MemBerCode", MemBerCode1);
                            intent.putExtra("mobileNumber", mobileNumber1);
                            intent.putExtra("MemberEmail", MemberEmail1);
                            startActivity(intent);
                            // This screen is not finished when OTPActivity opens, so it stays in
                            // the back stack and instance still points here for ResendOtp.
                            hideProgressDialog();
                        } else {
                            Toast.makeText(ForgetPasswordNew.this, responses.getMessage() + " !", Toast.LENGTH_SHORT).show();
                            hideProgressDialog();
                        }
                    } else {
                        hideProgressDialog();
                    }
                }

                @Override
                public void onFailure(Call<ForgotPasswordPOJO> call, Throwable t) {
                    // Network or conversion failures hide the dialog and show a generic toast.
                    hideProgressDialog();
                    Toast.makeText(ForgetPasswordNew.this, "Something went wrong, please try again", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            hideProgressDialog();
        }
    }

    /**
     * Re-sends the forgot-password request from whatever the fields hold now. It encrypts with
     * MemberCodeEncryptorDecryptor without a Context, unlike the login encryptor used in
     * makeJsonObjReq, and on success it only shows the server's message without opening another
     * screen.
     */
    public void ResendOtp() {
        // Refreshes the stored password from the confirm field, although this request does not
        // send it.
        password = c_pass.getText().toString();
        String memberCode = memid.getText().toString();
        String memberEmail = email.getText().toString();
        String mobile = forgot_mob_num.getText().toString();

        if (!memberCode.isEmpty()) {
            memberCode = MemberCodeEncryptorDecryptor.encrypt(memberCode);
        }
        if (!memberEmail.isEmpty()) {
            memberEmail = MemberCodeEncryptorDecryptor.encrypt(memberEmail);
        }

        if (!mobile.isEmpty()) {
            mobile = MemberCodeEncryptorDecryptor.encrypt(mobile);
        }
        showProgressDialog();
        try {
            JSONObject postParam = new JSONObject();
            postParam.put(Constants.memberCode, memberCode);
            postParam.put(getString(R.string.memberEmail), memberEmail);
            postParam.put("mobile", mobile);
            apiInterface = ApiClient.getClient().create(APIInterface.class);
            Call<ForgotPasswordPOJO> call = apiInterface.forgotPassword(postParam.toString());
            call.enqueue(new Callback<ForgotPasswordPOJO>() {
                @Override
                public void onResponse(Call<ForgotPasswordPOJO> call, Response<ForgotPasswordPOJO> response) {
                    if (response.body() != null) {
                        ForgotPasswordPOJO responses = response.body();
                        if (responses.getStatus().equalsIgnoreCase(Constants.success)) {
                            responses.getData().getMemberId();
                            Toast.makeText(ForgetPasswordNew.this, responses.getMessage() + " !", Toast.LENGTH_SHORT).show();
                            Log.d("PASS", "2");
                            hideProgressDialog();
                        } else {
                            Toast.makeText(ForgetPasswordNew.this, responses.getMessage() + " !", Toast.LENGTH_SHORT).show();
                            hideProgressDialog();
                        }
                    } else {
                        hideProgressDialog();
                    }
                }

                @Override
                public void onFailure(Call<ForgotPasswordPOJO> call, Throwable t) {
                    hideProgressDialog();
                    Toast.makeText(ForgetPasswordNew.this, "Something went wrong, please try again", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void showProgressDialog() {
        progressDialog.show();
        progressDialog.setTitle("Please Wait..");
        progressDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Clears the static reference only while it still points to this object, so a newer instance
     * created before this one is destroyed stays reachable.
     */
    @Override
    protected void onDestroy() {
        if (queue != null) queue.stop();
        super.onDestroy();
        if (instance == this) {
            instance = null;
        }
    }

    private void hideProgressDialog() {
        if (progressDialog.isShowing())
            progressDialog.dismiss();
    }

    /**
     * Repeats the view binding, listeners and member-ID filters from init, but does not create the
     * dialog, preferences helper or queue.
     */
    private void findchangepassword()
    {
        memid = findViewById(R.id.login_member_id);
        email = findViewById(R.id.email_id);
        forgot_mob_num = findViewById(R.id.forgot_mob_num);
        submit = findViewById(R.id.submit);
        pwd_back = findViewById(R.id.pwd_back);
        pass = findViewById(R.id.password);
        c_pass = findViewById(R.id.c_password);
        submit.setOnClickListener(this);
        pwd_back.setOnClickListener(this);
        InputFilter.LengthFilter lengthFilter = new InputFilter.LengthFilter(11);
        InputFilter.AllCaps inAllCaps = new InputFilter.AllCaps();
        InputFilter[] FilterArray = new InputFilter[2];
        FilterArray[0] = lengthFilter;
        FilterArray[1] = inAllCaps;
        memid.setFilters(FilterArray);
    }

}
