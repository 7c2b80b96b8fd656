/*
 * Lets a member replace their mobile number, with OTP verification. The current number and country
 * code are fetched with `getProfileDetails`, and the stored ISD code picks the route. For "91",
 * typed numbers must start with 6 to 9 (tracked by a text watcher), and submit calls
 * `ChangeNumber`, which posts the encrypted number with device details and opens `OTPActivity`
 * with the ids returned. Any other code sends the raw number and code to `OTPActivityFirebase`
 * instead. The static `instance` field exposes the live fragment while its view exists.
 */
package com.welnonor.fragment.profile;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.welnonor.EncryptionDecryption.MemberCodeEncryptorDecryptorLogin;
import com.welnonor.MemberCodeEncryptorDecryptor;
import com.welnonor.R;
import com.welnonor.activity.OTPActivity;
import com.welnonor.activity.OTPActivityFirebase;
import com.welnonor.fragment.wallet.CollectFragment;
import com.welnonor.interfaces.APIInterface;
import com.welnonor.model.ProfileData1;
import com.welnonor.model.ProfileSettingPojo;
import com.welnonor.model.dashboardmodel.ModelClass;
import com.welnonor.model.login_model.OTPStatus.ChangeMobileOTPStatus;
import com.welnonor.util.ApiClient;
import com.welnonor.util.Constants;
import com.welnonor.util.PrefsHelper;
import com.google.firebase.auth.PhoneAuthProvider;

import java.util.HashMap;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangeMobileFragment extends Fragment{
    /**
     * Integer form of the stored ISD code, read in `onCreateView`.
     */
    int Code=0;
    /**
     * Set to "yes" or "no" by the text watcher; submit consults it only when the ISD code is "91",
     * and it starts as "no".
     */
    String valid="no";
    private TextView  country_code_picker_phone;
    private ImageView country_flag;
    EditText mobile_number;
    private Button submit_button;
    private TextView old_number;
    private ImageButton imageButton;
    private String num,f_image,memCode,name;
    private ProgressDialog progressDialog;
    private RequestQueue queue;
    private APIInterface apiInterface;
    PrefsHelper session;
    private String memid;
    /**
     * String form of the stored ISD code, compared with "91" to choose both the validation and the
     * OTP route. It starts empty, so no check applies until `onCreateView` assigns it.
     */
    private  String codeAsString= "";

    private String phone;
    private PhoneAuthProvider mCallbacks;
    private ArrayAdapter<ModelClass> adapter;
    private String isd, flag;

    /**
     * Reassigned on every view creation, so it points at the most recently created instance
     * until that instance's view is destroyed.
     */
    public static ChangeMobileFragment instance;

    @Override
    public void onDestroyView() {
        if (queue != null) queue.stop();
        // Cleared only if it still points here, so a newer instance's registration is not wiped
        // when an older view is destroyed.
        if (instance == this) {
            instance = null;
        }
        super.onDestroyView();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_change_mobile, container, false);
        instance = this;
        progressDialog = new ProgressDialog(getActivity());
        queue = Volley.newRequestQueue(getActivity());
        country_flag = view.findViewById(R.id.country_flag);
        country_code_picker_phone = view.findViewById(R.id.country_code_picker_phone);
        mobile_number = view.findViewById(R.id.phone_num);
        submit_button = view.findViewById(R.id.submit_button);
        old_number = view.findViewById(R.id.old_number);
        session = new PrefsHelper(getActivity());
        HashMap<String, Object> user = session.getUserDetails();
        // This stored number is only printed; the number shown on screen comes from the server in
        // `getProfileDetails`.
        String mobile = (String) user.get(Constants.mobile);
        System.out.println("==== mobile number : " + mobile);
        System.out.println("==== mobile number 1: " + session.getPref(Constants.mobile));




        // Depends on `session` being created above, because the member id is read from preferences
        // inside the method.
        getProfileDetails();


        memid = (String) user.get(Constants.MEMBERUNIQUEID);

        mobile_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Validation while typing only applies to Indian numbers
                if (codeAsString.equalsIgnoreCase("91")) {
                    // Emptying the field leaves `valid` unchanged; the submit handler's
                    // empty-field check covers that case.
                    if (s.length() > 0) {
                        // Only the first digit is tested: "98…" sets "yes", while "58…" sets "no"
                        // and shows an error.
                        if (isValid(mobile_number.getText().toString().trim())) {
                            valid = "yes";
                            System.out.println("====== valid number");
                        } else {
                            System.out.println("====== invalid number");
                            mobile_number.setError("Invalid Phone Number");
                            mobile_number.requestFocus();
                            valid = "no";
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });








        // `String.valueOf` turns a missing entry into the text "null", which never equals "91".
        codeAsString =String.valueOf(user.get(Constants.countryISD));
        // The stored value must be an `Integer`; a missing entry throws on unboxing.
        Code = (int) user.get(Constants.countryISD);
        // The flag image URL is `FlAG_PATH` plus the decrypted stored flag value; `requireNonNull`
        // throws if the fragment is detached.
        Glide.with(Objects.requireNonNull(getActivity())).load(Constants.FlAG_PATH+MemberCodeEncryptorDecryptor.decrypt(user.get(Constants.countryFlag).toString())).into(country_flag);
        submit_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Example: with ISD "91" and "9876543210", the watcher sets "yes", the length is
                // 10 and the format passes, so `ChangeNumber` runs. With ISD "1" and "2025550123",
                // the flag is skipped and Firebase handles verification.
                try{
                    // Checks run in this order: the text-watcher flag (Indian numbers only), then emptiness, then
                    // format, then the country code decides which OTP route to take.
                    if (valid.trim().equalsIgnoreCase("yes") || !codeAsString.equalsIgnoreCase("91")) {

                        if (mobile_number.getText().toString().length() == 0) {
                            mobile_number.setError("Please enter Mobile Number");
                        } else if (!isValidMobile(mobile_number.getText().toString().trim())) {
                            mobile_number.setError("Invalid Phone Number");

                        } else if (!codeAsString.equalsIgnoreCase("91")) {

                            // Non-Indian numbers are verified through Firebase
                            Intent i=new Intent(getActivity(), OTPActivityFirebase.class);
                            // Passes the typed number and ISD code as entered; the encryption used
                            // on the "91" route is not applied here.
                            i.putExtra("CodeMobile",mobile_number.getText().toString());
                            i.putExtra("Code",codeAsString);
                            i.putExtra("memberId",memid);
                            i.putExtra("from","CHANGEMOBILE");
                            startActivity(i);

                        }else {

                            ChangeNumber();
                        }

                    }else {

                        // Reached only for ISD "91" when the last watcher check did not set "yes".
                        mobile_number.setError("Invalid Phone Number");

                    }
                }catch (Exception e){
                    // Any exception from the checks or from starting the activity is only logged;
                    // the screen stays as it is.
                    Log.e("Error",""+e.toString());

                }

            }

        });
        imageButton = view.findViewById(R.id.back_btn);
        imageButton.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onClick(View v) {
                Fragment fragment = new CollectFragment();
                // Back closes the host activity; this check limits that to KitKat and above.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    getActivity().finish();
                }

            }
        });

        return view;

    }

    // Checks that the number starts with a digit from 6 to 9
    public static boolean isValid(String mobile) {
        // Because `find` is used with a `^` anchor, only the first character is tested: "6"
        // followed by anything matches, and an empty string does not.
        String regex = "^[6-9]";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(mobile);
        return m.find();
    }

    public static boolean isValidMobile(String phone) {
        boolean check=false;
        // Rejects strings made entirely of letters and lengths outside 9 to 13; for example
        // "98765" (5 characters) fails here, and "9876543210" goes on to the `Patterns.PHONE`
        // check.
        if(Pattern.matches("[a-zA-Z]+", phone) || phone.length() < 9 || phone.length() > 13) {
            check = false;
        } else {
            check = Patterns.PHONE.matcher(phone).matches();
        }
        return check;
    }

    /**
     * Sends the OTP request for the "91" route. The body holds the member id, the encrypted new
     * number and device details from preferences, and success opens `OTPActivity` with the ids
     * needed to finish verification.
     */
    public void ChangeNumber() {
        try{
            showProgressDialog();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(Constants.memberId,memid);
            // The number is encrypted with the activity context before sending; a detached
            // fragment passes null here.
            jsonObject.put(Constants.mobile,                  MemberCodeEncryptorDecryptorLogin.encrypt( mobile_number.getText().toString(),getActivity()));
            // Each of these preference values is dropped from the JSON when it is null.
            jsonObject.put("ipAddress",session.getPref(Constants.IpAddressnew));
            jsonObject.put("deviceToken",session.getPref("deviceToken"));
            jsonObject.put("deviceType",session.getPref(Constants.deviceType));
            jsonObject.put("deviceUID",session.getPref(Constants.deviceUID));

            apiInterface = ApiClient.getClient().create(APIInterface.class);
            apiInterface.sendOtpToMobileforUpdate(jsonObject.toString()).enqueue(new Callback<ChangeMobileOTPStatus>() {
                @Override
                public void onResponse(Call<ChangeMobileOTPStatus> call, Response<ChangeMobileOTPStatus> response) {
                    // A detached fragment has no context for toasts or intents, so the reply is
                    // ignored.
                    if (getActivity() == null) {
                        return;
                    }
                    // Dismissed before any checks so every handled reply clears the dialog; the
                    // later calls are no-ops through `isShowing`.
                    hideProgressDialog();

                    if (response.body() != null) {
                        ChangeMobileOTPStatus res=response.body();
                        // Case-sensitive match, and any status other than success or fail produces
                        // no message.
                        if (res.getStatus().equals(Constants.success)) {
                            Toast.makeText(getActivity(), "A Message with Otp is send to your registered number Please check and Verify", Toast.LENGTH_SHORT).show();
                            Intent i = new Intent(getActivity(), OTPActivity.class);
                            i.putExtra(Constants.memberId, memid);
                            // "NUM" carries the number returned by the server, not the typed text.
                            i.putExtra("NUM", res.getData().getMobile());
                            i.putExtra("from", "CHANGEMOBILE");
                            i.putExtra("memberAppOtpUniqueId",res.getData().getMemberAppOtpUniqueId());
                            i.putExtra("tableUniqueId",res.getData().getTableUniqueId());
                            startActivity(i);
                            hideProgressDialog();

                        } else if (res.getStatus().equals(Constants.fail)) {
                            Toast.makeText(getActivity(), res.getMessage(), Toast.LENGTH_SHORT).show();
                            hideProgressDialog();

                        }
                    }
                }

                @Override
                public void onFailure(Call<ChangeMobileOTPStatus> call, Throwable t) {
                    hideProgressDialog();

                }
            });
        }catch (Exception e){
            hideProgressDialog();
            Log.e("Error",""+e.toString());

        }

    }

    private void showProgressDialog() {

        // Only outside touches are blocked; the back key can still cancel this dialog.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setTitle("Please Wait..");
        progressDialog.show();

    }

    private void hideProgressDialog() {

        if (progressDialog.isShowing()) {

            progressDialog.dismiss();

        }
    }




    /**
     * Reads the member id straight from preferences, because `memid` is only assigned after this
     * call in `onCreateView`.
     */
    private void getProfileDetails() {
        String memberId = (String) session.getPref(Constants.MEMBERUNIQUEID);
        apiInterface = ApiClient.getClient().create(APIInterface.class);
        JSONObject jsonObject = new JSONObject();
        try {

            jsonObject.put("memberUniqueId", memberId);
        } catch (JSONException e) {
            // The request is still sent, with whatever the JSON holds.
            e.printStackTrace();
        }


        apiInterface.getAllProfileList(jsonObject.toString()).enqueue(new Callback<ProfileSettingPojo>() {
            @Override
            public void onResponse(Call<ProfileSettingPojo> call, Response<ProfileSettingPojo> response) {

                try {
                    // Views are updated only for a 2xx reply with a body whose code is "200" and
                    // whose status is "success"; a null body shows a toast instead.
                    if (response.isSuccessful()) {
                        if (response.body() == null) {
                            Toast.makeText(getActivity(), "Member not exist", Toast.LENGTH_SHORT).show();
                        } else {
                            String message = response.body().getMessage();
                            String status = response.body().getStatus();
                            String code = response.body().getCode();

                            Log.d("Member12", "" + code);
                            // A null code throws here and lands in the catch below, which only
                            // logs it.
                            if (code.equals("200")) {
                                if (status.equalsIgnoreCase("success")) {
                                    ProfileData1 models = response.body().getData();
                                    Log.d("Member12", "" + models);


                                    // Numbers with a "+91" prefix are stored in plain text, others encrypted
                                    if (models.getProfileData().getMobile() != null) {
                                       if (models.getProfileData().getMobile().contains("+91")){
                                            System.out.println("==== mobile number : " + models.getProfileData().getMobile());
                                            old_number.setText("Mobile Number : " + models.getProfileData().getMobile());
                                        } else {
                                           System.out.println("==== mobile number 1: " + MemberCodeEncryptorDecryptorLogin.decrypt(models.getProfileData().getMobile(),getActivity()));
                                            old_number.setText("Mobile Number : " + MemberCodeEncryptorDecryptorLogin.decrypt(models.getProfileData().getMobile(),getActivity()));
                                       }
                                    }

                                    // A country code of 0 leaves the picker text as the layout set
                                    // it.
                                    if (models.getProfileData().getCountryCode() != 0){
                                        country_code_picker_phone.setText("+" + models.getProfileData().getCountryCode());
                                    }


                                } else if (status.equalsIgnoreCase("fail")) {
                                    Toast.makeText(getActivity(), message + " !", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }

                    }

                } catch (Exception e) {
                    Log.d("Member12", "" + e.toString());
                }

            }

            @Override
            public void onFailure(Call<ProfileSettingPojo> call, Throwable t) {
                // The failed call is cancelled and the error logged; no message is shown.
                call.cancel();
                Log.d("Member12",""+t.toString());
            }
        });


    }


}
