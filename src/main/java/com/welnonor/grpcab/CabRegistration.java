/*
 * Collects a rider's first name, last name, mobile number and optional email, and registers them
 * with the cab service. onCreate loads the stored member code. Tapping register checks the
 * required fields and then calls sendPOST. sendPOST builds the request from the form, the device's
 * Android ID and a push token, passing the mobile number, email, device ID and token through
 * MemberCodeEncryptorDecryptorCab.encrypt. The server's message is shown as a toast, and the
 * screen stays open whatever the outcome.
 */
package com.welnonor.grpcab;

import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.welnonor.EncryptionDecryption.MemberCodeEncryptorDecryptorCab;
import com.welnonor.R;
import com.welnonor.grpcab.pojo.CabRegistrationPojo;
import com.welnonor.interfaces.APIInterface;
import com.welnonor.util.ApiClient;
import com.welnonor.util.CommonMethods;
import com.welnonor.util.Constants;
import com.welnonor.util.PrefsHelper;
import com.google.firebase.iid.FirebaseInstanceId;

import org.json.JSONObject;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CabRegistration extends AppCompatActivity implements View.OnClickListener {


    EditText fname,lname,mobile,email;
    Button btn_register;
    RelativeLayout relative_back;
    private PrefsHelper session;

    /**
     * Read once in onCreate from the session's user details and sent as memberUniqueID. It is null
     * when that map has no such entry.
     */
    private String memberCode;
    private PrefsHelper  prefsHelper;
    private APIInterface apiInterface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cab_registration);

        fname = findViewById(R.id.fname);
        lname = findViewById(R.id.lname);
        mobile = findViewById(R.id.mobile);
        email = findViewById(R.id.email);

        relative_back = findViewById(R.id.relative_back);
        btn_register = findViewById(R.id.btn_register);
        btn_register.setOnClickListener(this);
        relative_back.setOnClickListener(this);

        session = new PrefsHelper(CabRegistration.this);
        HashMap<String, String> user = session.getUserDetails();
        memberCode = user.get(Constants.MEMBERUNIQUEID);



    }

    /**
     * Shows the progress dialog first. Every exit path below dismisses it, including an exception
     * while building the request.
     */
    public void sendPOST() {
        CommonMethods.GetDialog(this, "Please wait...", "");
        try {
            {

                prefsHelper = new PrefsHelper(this, " ");
                String token;
                // A token saved under deviceToken takes priority. Otherwise the current Firebase
                // instance token is read directly.
                if (prefsHelper.getPref("deviceToken") == null) {
                    token = FirebaseInstanceId.getInstance().getToken();
                } else {
                    token = (String) prefsHelper.getPref("deviceToken");
                }

                String c_num = mobile.getText().toString();
                String e_mail = email.getText().toString();
                String Email_id = "";

                // An empty email is sent as the empty string rather than encrypted, because
                // onClick does not require that field.
                if (!e_mail.equalsIgnoreCase("")){
                    Email_id = MemberCodeEncryptorDecryptorCab.encrypt(e_mail, this);
                }

                JSONObject jsonObject = new JSONObject();

                jsonObject.put("memberUniqueID",memberCode);
                jsonObject.put("firstName",fname.getText().toString());
                jsonObject.put("lastName",lname.getText().toString());
                jsonObject.put("mobile",MemberCodeEncryptorDecryptorCab.encrypt(c_num, this));
                jsonObject.put("email",Email_id);
                // The Android ID comes from the platform's secure settings and is encrypted like
                // the other device fields.
                jsonObject.put("deviceUID",MemberCodeEncryptorDecryptorCab.encrypt(Settings.Secure.getString(getContentResolver(),
                        Settings.Secure.ANDROID_ID),this));
                jsonObject.put("deviceToken",MemberCodeEncryptorDecryptorCab.encrypt(token,this));

                Log.d("DATA","=="+jsonObject.toString());

                apiInterface = ApiClient.getClientForGRPCab().create(APIInterface.class);

                Call<CabRegistrationPojo> call = apiInterface.cabSignup(jsonObject.toString());

                call.enqueue(new Callback<CabRegistrationPojo>() {
                    @Override
                    public void onResponse(Call<CabRegistrationPojo> call, Response<CabRegistrationPojo> response) {

                        // There is no isSuccessful check here. Retrofit gives a null body for
                        // non-2xx responses, so those only close the dialog.
                        CabRegistrationPojo cabRegistrationPojo = response.body();

                        if (cabRegistrationPojo != null) {
                            // OK and Constants.fail both show the server message as a toast. Any
                            // other status only closes the dialog.
                            if (cabRegistrationPojo.getStatus().equalsIgnoreCase("OK")){

                                Toast.makeText(CabRegistration.this, ""+cabRegistrationPojo.getMessage(), Toast.LENGTH_SHORT).show();

                            }else if (cabRegistrationPojo.getStatus().equalsIgnoreCase(Constants.fail)){
                                Toast.makeText(CabRegistration.this, " "+cabRegistrationPojo.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }
                        CommonMethods.dismissDialog();
                    }

                    @Override
                    public void onFailure(Call<CabRegistrationPojo> call, Throwable t) {
                        Toast.makeText(CabRegistration.this, "Please Try again", Toast.LENGTH_SHORT).show();
                        CommonMethods.dismissDialog();
                    }
                });
            }
        } catch (Exception e){
            e.printStackTrace();
            Toast.makeText(CabRegistration.this, "Please Try again", Toast.LENGTH_SHORT).show();
            CommonMethods.dismissDialog();
        }
    }



    @Override
    public void onClick(View v) {

        switch (v.getId()){
            case R.id.relative_back:
                finish();
                break;

            case R.id.btn_register:

                // Checks run in order and mark only the first empty field with an error. Email is
                // optional and is not checked.
                if (fname.getText().toString().equalsIgnoreCase("")){
                    fname.setError("Please enter first name");
                }else if (lname.getText().toString().equalsIgnoreCase("")){
                    lname.setError("Please enter last name");
                }else if (mobile.getText().toString().equalsIgnoreCase("")){
                    mobile.setError("Please enter mobile number");
                }else {
                    sendPOST();
                }
                break;
        }
    }
}
