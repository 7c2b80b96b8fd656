/*
 * Runs sign-up in three stages: a form, then two OTP rounds, then a done message showing the new
 * member code. A valid form is posted as one JSON body to the merchant, charity or member sign-up
 * call, chosen by the checked radio button. On success the returned memberUniqueId and the
 * decrypted member code are kept, and the e-mail OTP is requested. sendOtp stores its channel and
 * the IDs from its reply; verifyOtp reads them back, so a correct e-mail code triggers the SMS
 * round and a correct SMS code shows the finish view. The country dialog and the referrer check
 * fill countryId, countryCode and referrerCode, which isValid and signUp then read.
 */
package com.welnonor.activity.registration;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welnonor.EncryptionDecryption.MemberCodeEncryptorDecryptorLogin;
import com.welnonor.R;
import com.welnonor.activity.Login;
import com.welnonor.adapter.CountryAdapter;
import com.welnonor.interfaces.APIInterface;
import com.welnonor.model.CountryModelMain;
import com.welnonor.model.login_model.OTPStatus.OTPStatus;
import com.welnonor.model.login_model.Status;
import com.welnonor.util.ApiClient;
import com.welnonor.util.CommonMethods;
import com.welnonor.util.Constants;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sign-up of a member, merchant or charity: details with the country picker and an optional
 * referrer (checked with member/verify), then the e-mail and the mobile number are confirmed by
 * OTP before the new member ID is shown.
 */
public class RegitrationActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Static handle returned by getInstance; null while no registration screen is alive.
     */
    private static RegitrationActivity instance;
    private RadioGroup reg_type;
    private EditText reg_first_name, reg_last_name, reg_organisation, reg_email, reg_mobile, reg_password,
            reg_confirm_password, reg_referrer, reg_otp;
    private TextView reg_country, reg_referrer_name, reg_otp_label, reg_done;
    private Button reg_check_referrer, reg_submit, reg_verify_otp, reg_go_login;
    private LinearLayout reg_form, reg_otp_layout;
    private Dialog countryDialog;
    private APIInterface apiInterface;
    /**
     * referrerCode starts empty and only ever holds a code the server confirmed. The other fields
     * stay null until the country pick, the sign-up reply and the OTP replies fill them.
     */
    private String countryId, countryCode, referrerCode = "", memberUniqueId, memberCode,
            memberAppOtpUniqueId, tableUniqueId, otpChannel;

    public static RegitrationActivity getInstance() {
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regitration);
        instance = this;
        reg_type = findViewById(R.id.reg_type);
        reg_first_name = findViewById(R.id.reg_first_name);
        reg_last_name = findViewById(R.id.reg_last_name);
        reg_organisation = findViewById(R.id.reg_organisation);
        reg_email = findViewById(R.id.reg_email);
        reg_mobile = findViewById(R.id.reg_mobile);
        reg_password = findViewById(R.id.reg_password);
        reg_confirm_password = findViewById(R.id.reg_confirm_password);
        reg_referrer = findViewById(R.id.reg_referrer);
        reg_otp = findViewById(R.id.reg_otp);
        reg_country = findViewById(R.id.reg_country);
        reg_referrer_name = findViewById(R.id.reg_referrer_name);
        reg_otp_label = findViewById(R.id.reg_otp_label);
        reg_done = findViewById(R.id.reg_done);
        reg_check_referrer = findViewById(R.id.reg_check_referrer);
        reg_submit = findViewById(R.id.reg_submit);
        reg_verify_otp = findViewById(R.id.reg_verify_otp);
        reg_go_login = findViewById(R.id.reg_go_login);
        reg_form = findViewById(R.id.reg_form);
        reg_otp_layout = findViewById(R.id.reg_otp_layout);
        reg_country.setOnClickListener(this);
        reg_check_referrer.setOnClickListener(this);
        reg_submit.setOnClickListener(this);
        reg_verify_otp.setOnClickListener(this);
        reg_go_login.setOnClickListener(this);
        // Merchants and charities also give the name of their business or organisation.
        reg_type.setOnCheckedChangeListener((group, checkedId) ->
                reg_organisation.setVisibility(checkedId == R.id.radio_member ? View.GONE : View.VISIBLE));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the handle only if it still points at this object, so a newer screen's reference
        // survives when an older one is destroyed.
        if (instance == this)
            instance = null;
    }

    @Override
    public void onClick(View v) {
        // Submit and verify reach the server only after their local checks pass.
        switch (v.getId()) {
            case R.id.reg_country:
                showCountries();
                break;
            case R.id.reg_check_referrer:
                checkReferrer();
                break;
            case R.id.reg_submit:
                if (isValid())
                    signUp();
                break;
            case R.id.reg_verify_otp:
                // Only emptiness is checked here; whether the code is right is decided by the
                // verify reply.
                if (reg_otp.getText().toString().trim().isEmpty())
                    reg_otp.setError("Please enter the otp");
                else
                    verifyOtp();
                break;
            case R.id.reg_go_login:
                // Login opens with LoginWith=ID. This screen finishes, so Back does not return to
                // a completed sign-up.
                startActivity(new Intent(this, Login.class).putExtra("LoginWith", "ID"));
                finish();
                break;
        }
    }

    /** Called by CountryAdapter when a country is picked. */
    public void ContrySet(String country, String code, String img, String countryId) {
        this.countryId = countryId;
        this.countryCode = code;
        reg_country.setText(country + " (" + code + ")");
        // Removes the error that isValid sets when no country was picked.
        reg_country.setError(null);
        // countryDialog is null only if ContrySet runs before any picker was opened.
        if (countryDialog != null)
            countryDialog.dismiss();
    }

    private void showCountries() {
        // Every tap builds a new dialog and list and fetches the countries again. countryDialog
        // keeps only the latest dialog, which ContrySet dismisses.
        countryDialog = new Dialog(this);
        countryDialog.setContentView(R.layout.registration_country_dialog);
        RecyclerView country_list = countryDialog.findViewById(R.id.country_list);
        country_list.setLayoutManager(new LinearLayoutManager(this));
        countryDialog.show();
        apiInterface = ApiClient.getClient().create(APIInterface.class);
        apiInterface.getCountryCode().enqueue(new Callback<CountryModelMain>() {
            @Override
            public void onResponse(Call<CountryModelMain> call, Response<CountryModelMain> response) {
                CountryModelMain body = response.body();
                // A reply that is not a success leaves the dialog open with an empty list and no
                // message.
                if (body != null && Constants.success.equalsIgnoreCase(body.getStatus()))
                    country_list.setAdapter(new CountryAdapter(body.getData(), RegitrationActivity.this));
            }

            @Override
            public void onFailure(Call<CountryModelMain> call, Throwable t) {
                call.cancel();
                Toast.makeText(RegitrationActivity.this, getString(R.string.please_try_after_sometime), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void checkReferrer() {
        String code = reg_referrer.getText().toString().trim();
        // An empty referrer field stops the check before any request is made.
        if (code.isEmpty()) {
            reg_referrer.setError("Please Enter Referrer Member ID");
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("memberCode", MemberCodeEncryptorDecryptorLogin.encrypt(code, this));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        apiInterface = ApiClient.getClient().create(APIInterface.class);
        apiInterface.memberVerification(jsonObject.toString()).enqueue(new Callback<Status>() {
            @Override
            public void onResponse(Call<Status> call, Response<Status> response) {
                Status body = response.body();
                if (body != null && Constants.success.equalsIgnoreCase(body.getStatus())) {
                    // Stores the code exactly as it was typed for this check. isValid compares the
                    // field with it, ignoring case. So checking "AB12" and then changing the field
                    // to "AB13" blocks submit until AB13 has been checked.
                    referrerCode = code;
                    reg_referrer_name.setText(body.getData().getFirstName() + " " + body.getData().getLastName());
                } else {
                    // A failed check clears any code confirmed earlier, so an older success cannot
                    // carry over.
                    referrerCode = "";
                    reg_referrer_name.setText("");
                    reg_referrer.setError("Member Not Found");
                }
            }

            @Override
            public void onFailure(Call<Status> call, Throwable t) {
                call.cancel();
                Toast.makeText(RegitrationActivity.this, getString(R.string.please_try_after_sometime), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Checks the fields in a fixed order and marks only the first one that fails. Returns true
     * only when every check passes.
     */
    private boolean isValid() {
        // Any other checked button, including none at all (-1), counts as not a member, so the
        // organisation name is then required.
        boolean member = reg_type.getCheckedRadioButtonId() == R.id.radio_member;
        String password = reg_password.getText().toString();
        if (reg_first_name.getText().toString().trim().isEmpty()) {
            reg_first_name.setError("Please Enter First Name");
        } else if (!member && reg_organisation.getText().toString().trim().isEmpty()) {
            reg_organisation.setError("Please Enter Organisation Name");
        } else if (!android.util.Patterns.EMAIL_ADDRESS.matcher(reg_email.getText().toString().trim()).matches()) {
            reg_email.setError("Please Enter Valid Email ID");
        } else if (reg_mobile.getText().toString().trim().length() < 6) {
            reg_mobile.setError("Please Enter Valid Mobile Number");
        } else if (countryId == null) {
            reg_country.setError("Please Select Country");
        } else if (password.length() < 6) {
            reg_password.setError("Password must have at least 6 characters");
        } else if (!password.equals(reg_confirm_password.getText().toString())) {
            reg_confirm_password.setError("Password Not Same");
        } else if (!reg_referrer.getText().toString().trim().isEmpty()
                && !reg_referrer.getText().toString().trim().equalsIgnoreCase(referrerCode)) {
            reg_referrer.setError("Please check the referrer first");
        } else {
            return true;
        }
        return false;
    }

    private void signUp() {
        // The dialog opens before the body is built and is closed only in the callbacks.
        CommonMethods.GetDialog(this, "Please wait...", "");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(Constants.firstName, reg_first_name.getText().toString().trim());
            jsonObject.put(Constants.lastName, reg_last_name.getText().toString().trim());
            // Sent for every type, holding whatever the field contains even when it is hidden for
            // members.
            jsonObject.put("organisation", reg_organisation.getText().toString().trim());
            // E-mail, mobile, password, device type and device ID are encrypted; names,
            // organisation, country and the referral code go as plain text.
            jsonObject.put(Constants.email, MemberCodeEncryptorDecryptorLogin.encrypt(reg_email.getText().toString().trim(), this));
            jsonObject.put(Constants.mobile, MemberCodeEncryptorDecryptorLogin.encrypt(reg_mobile.getText().toString().trim(), this));
            jsonObject.put("country", countryId);
            jsonObject.put("countryCode", countryCode);
            jsonObject.put(Constants.StrPassword, MemberCodeEncryptorDecryptorLogin.encrypt(reg_password.getText().toString(), this));
            // The key is left out completely when no referrer was confirmed.
            if (!referrerCode.isEmpty())
                jsonObject.put("referralCode", referrerCode);
            jsonObject.put(Constants.deviceType, MemberCodeEncryptorDecryptorLogin.encrypt("Android", this));
            jsonObject.put(Constants.deviceUID, MemberCodeEncryptorDecryptorLogin.encrypt(
                    Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID), this));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        apiInterface = ApiClient.getClient().create(APIInterface.class);
        // The checked button picks the endpoint: merchant, then charity, otherwise member. So an
        // unchecked group signs up a member.
        int type = reg_type.getCheckedRadioButtonId();
        Call<Status> call = type == R.id.radio_merchant ? apiInterface.merchantSignUp(jsonObject.toString())
                : type == R.id.radio_charity ? apiInterface.charitySignUp(jsonObject.toString())
                : apiInterface.memberSignUp(jsonObject.toString());
        call.enqueue(new Callback<Status>() {
            @Override
            public void onResponse(Call<Status> call, Response<Status> response) {
                CommonMethods.dismissDialog();
                Status body = response.body();
                if (body == null) {
                    Toast.makeText(RegitrationActivity.this, getString(R.string.please_try_after_sometime), Toast.LENGTH_SHORT).show();
                } else if (Constants.success.equalsIgnoreCase(body.getStatus())) {
                    // Kept in fields because sendOtp and verifyOtp need memberUniqueId, and the
                    // done message needs memberCode.
                    memberUniqueId = body.getData().getMemberUniqueId();
                    // The member code comes encrypted, as in the login replies.
                    memberCode = MemberCodeEncryptorDecryptorLogin.decrypt(body.getData().getMemberCode(), RegitrationActivity.this);
                    // The form and submit button stay hidden from here on, so the same sign-up
                    // cannot be sent again from this screen.
                    reg_form.setVisibility(View.GONE);
                    reg_submit.setVisibility(View.GONE);
                    reg_otp_layout.setVisibility(View.VISIBLE);
                    // E-mail is always confirmed first; SMS follows only after the e-mail code is
                    // verified.
                    sendOtp("EMAIL");
                } else {
                    Toast.makeText(RegitrationActivity.this, body.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<Status> call, Throwable t) {
                CommonMethods.dismissDialog();
                Toast.makeText(RegitrationActivity.this, getString(R.string.please_try_after_sometime), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /** Sends the OTP of one channel ("EMAIL" or "SMS") to the new member. */
    private void sendOtp(String channel) {
        // Set before the request, so verifyOtp uses this channel even if the send fails.
        otpChannel = channel;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("memberUniqueId", memberUniqueId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        apiInterface = ApiClient.getClient().create(APIInterface.class);
        Call<OTPStatus> call = channel.equals("EMAIL") ? apiInterface.sendOtptoEmail(jsonObject.toString())
                : apiInterface.sendOtptoMobile(jsonObject.toString());
        call.enqueue(new Callback<OTPStatus>() {
            @Override
            public void onResponse(Call<OTPStatus> call, Response<OTPStatus> response) {
                OTPStatus body = response.body();
                if (body != null && Constants.success.equalsIgnoreCase(body.getStatus())) {
                    // The IDs from the latest successful send replace older ones; verifyOtp sends
                    // them back.
                    memberAppOtpUniqueId = body.getData().getMemberAppOtpUniqueId();
                    tableUniqueId = body.getData().getTableUniqueId();
                    // Empties the box so the e-mail code is not left there when the SMS round
                    // starts.
                    reg_otp.setText("");
                    reg_otp_label.setText(channel.equals("EMAIL") ? R.string.sc_otp_sent_email : R.string.sc_otp_sent_mobile);
                } else {
                    Toast.makeText(RegitrationActivity.this, body == null ? getString(R.string.please_try_after_sometime) : body.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<OTPStatus> call, Throwable t) {
                Toast.makeText(RegitrationActivity.this, getString(R.string.please_try_after_sometime), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void verifyOtp() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("memberUniqueId", memberUniqueId);
            // The typed code is encrypted like the other credentials; the three IDs are sent as
            // they were received.
            jsonObject.put("otp", MemberCodeEncryptorDecryptorLogin.encrypt(reg_otp.getText().toString().trim(), this));
            jsonObject.put("tableUniqueId", tableUniqueId);
            jsonObject.put("memberAppOtpUniqueId", memberAppOtpUniqueId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        apiInterface = ApiClient.getClient().create(APIInterface.class);
        // otpChannel picks the verify call, so it has to match the channel of the last sendOtp.
        Call<Status> call = otpChannel.equals("EMAIL") ? apiInterface.verifyEmailOtp(jsonObject.toString())
                : apiInterface.verifyMobileOtp(jsonObject.toString());
        call.enqueue(new Callback<Status>() {
            @Override
            public void onResponse(Call<Status> call, Response<Status> response) {
                Status body = response.body();
                if (body != null && Constants.success.equalsIgnoreCase(body.getStatus())) {
                    if (otpChannel.equals("EMAIL")) {
                        // A verified e-mail code moves straight on to SMS, reusing the same OTP
                        // box.
                        sendOtp("SMS");
                    } else {
                        reg_otp_layout.setVisibility(View.GONE);
                        // memberCode is the decrypted code from the sign-up reply, placed into the
                        // done text.
                        reg_done.setText(getString(R.string.sc_registration_done, memberCode));
                        reg_done.setVisibility(View.VISIBLE);
                        reg_go_login.setVisibility(View.VISIBLE);
                    }
                } else {
                    // A rejected code puts the server's message on the field and keeps the current
                    // stage, so the user can type it again.
                    reg_otp.setError(body == null ? getString(R.string.please_try_after_sometime) : body.getMessage());
                }
            }

            @Override
            public void onFailure(Call<Status> call, Throwable t) {
                Toast.makeText(RegitrationActivity.this, getString(R.string.please_try_after_sometime), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
