/*
 * Collects bank account details from a form, checks that four fields are filled, encrypts most
 * values and posts them as one JSON string through Retrofit's uploadBankDetails call. init binds
 * the views and reads the member's unique id from PrefsHelper once. onClick validates the form and
 * calls makeJsonObjReq, which shows the progress dialog before enqueuing and leaves the
 * asynchronous callback to hide it. On a response whose code is "200" and whose status is
 * "success", the form is cleared and the activity closes; every other outcome only dismisses the
 * dialog and keeps the entered values.
 */
package com.welnonor.activity.profilesettigs;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.welnonor.MemberCodeEncryptorDecryptor;
import com.welnonor.R;
import com.welnonor.interfaces.APIInterface;
import com.welnonor.model.BankPojo;
import com.welnonor.util.ApiClient;
import com.welnonor.util.Constants;
import com.welnonor.util.PrefsHelper;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One onClick handles both the back icon and the save button; init registers this activity as the
 * listener on each.
 */
public class BankProfileActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Form inputs bound in init; bank name, holder name, account number and IFSC are mandatory,
     * and the rest may be left empty.
     */
    private EditText bankname, accholdername, bankifsc, bankbranch, acc_num, bankadd2, postalcode, pan_num;
    private Button submit;
    private ImageView back;
    private View view;
    private RadioGroup radioGroup;
    private RadioButton radioGroupButton;
    private PrefsHelper session;
    /**
     * Member unique id read from the session in init and sent unencrypted as memberUniqueId;
     * String.valueOf turns a missing entry into the text "null" instead of a null reference.
     */
    private String memid;
    private ProgressDialog progressDialog;
    private TextView skip;
    /**
     * Holds the encrypted PAN, or an empty string when the field is blank; both branches in
     * makeJsonObjReq assign it on every submit, so a value from an earlier tap is not resent.
     */
    String panNo = "";
    private AlertDialog.Builder builder;
    /**
     * Label text of the checked account-type radio button, sent as accType without encryption.
     */
    private String radiovalue;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_profile2);

        // Resizing the window for the soft keyboard keeps the lower fields and the save button
        // reachable while typing.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        init();
    }

    /**
     * Binds the views, listeners and helpers that onClick and makeJsonObjReq later read, so it
     * must run before any click.
     */
    private void init() {
        try {
            progressDialog = new ProgressDialog(this);
            session = new PrefsHelper(this);
            builder = new AlertDialog.Builder(this);
            back = findViewById(R.id.profile_back);
            back.setOnClickListener(this);
            submit = findViewById(R.id.save_bank_details);
            submit.setOnClickListener(this);
            radioGroup = findViewById(R.id.radio);
            bankname = findViewById(R.id.bankname);
            accholdername = findViewById(R.id.bank_holder);
            bankifsc = findViewById(R.id.ifsc);
            bankbranch = findViewById(R.id.branch);
            bankadd2 = findViewById(R.id.address);
            postalcode = findViewById(R.id.code);
            acc_num = findViewById(R.id.acc_num);
            skip = findViewById(R.id.skip_toadd);
            pan_num = findViewById(R.id.pan_num);
            memid = String.valueOf(session.getUserDetails().get(Constants.MEMBERUNIQUEID));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the clicked view's id; any id other than the two registered ones does
        // nothing.
        int id = view.getId();
        if (id == R.id.profile_back) {
            finish();

        } else if (id == R.id.save_bank_details) {
            try {
                // The checks run in order and stop at the first empty mandatory field, so only one
                // error shows per tap; for example, an empty account number with a filled IFSC
                // marks only acc_num. Text made only of spaces counts as filled, because the
                // length is not trimmed.
                if (bankname.getText().toString().length() == 0) {
                    bankname.setError("Enter Bank Name");
                } else if (accholdername.getText().toString().length() == 0) {
                    accholdername.setError("Enter Bank Account Holder Name");
                } else if (acc_num.getText().toString().length() == 0) {
                    acc_num.setError("Enter Bank Account Number");
                } else if (bankifsc.getText().toString().length() == 0) {
                    bankifsc.setError("Enter Bank IFSC");
                } else {
                    try {
                        makeJsonObjReq();
                    }catch(Exception e){

                    }
                }
            } catch (Exception e) {
                Log.e("Error",""+e.toString());
            }
        }



    }

    /**
     * Builds the body field by field, enqueues the call and returns at once; the dialog opened
     * here stays up until onResponse or onFailure dismisses it.
     */
    private void makeJsonObjReq() {
        showProgressDialog();
        JSONObject postParam = new JSONObject();
        try {
            // A blank or whitespace-only PAN is sent as an empty string without encryption;
            // otherwise the trimmed text is encrypted.
            if(!pan_num.getText().toString().trim().equalsIgnoreCase("")){
                panNo = MemberCodeEncryptorDecryptor.encrypt(pan_num.getText().toString().trim());
            }
            else{
                panNo = "";
            }
            // Finds the checked radio button by its id so that its visible label can be used as
            // the account type.
            radioGroupButton = findViewById(radioGroup.getCheckedRadioButtonId());
            radiovalue = radioGroupButton.getText().toString();
            Toast.makeText(this, radiovalue, Toast.LENGTH_SHORT).show();
            // memberUniqueId, panNumber and accType go in as they are; every other value is passed
            // untrimmed through encrypt.
            postParam.put("memberUniqueId", memid);
            postParam.put("bankName", MemberCodeEncryptorDecryptor.encrypt(bankname.getText().toString()));
            postParam.put("accHolderName", MemberCodeEncryptorDecryptor.encrypt(accholdername.getText().toString()));
            postParam.put("accNumber", MemberCodeEncryptorDecryptor.encrypt(acc_num.getText().toString()));
            postParam.put("ifscCode", MemberCodeEncryptorDecryptor.encrypt(bankifsc.getText().toString()));
            postParam.put("panNumber",panNo);
            postParam.put("branchAddress", MemberCodeEncryptorDecryptor.encrypt(bankadd2.getText().toString()));
            postParam.put("pincode", MemberCodeEncryptorDecryptor.encrypt(postalcode.getText().toString()));
            postParam.put("accType", radiovalue);
        } catch (JSONException e) {
        }

        // Creates retrofit object
        APIInterface apiInterface = ApiClient.getClient().create(APIInterface.class);
        // The JSON object is passed as its string form, not as a typed body.
        Call<BankPojo> call = apiInterface.uploadBankDetails(postParam.toString());
        call.enqueue(new Callback<BankPojo>() {
            @Override
            public void onResponse(Call<BankPojo> call, Response<BankPojo> response) {
                try {
                    // Success needs all of the following: a successful HTTP status, a non-null
                    // body, a code equal to the exact string "200" and a status of "success" in
                    // any letter case. A null code or status throws into the catch below, which
                    // also hides the dialog.
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            String message = response.body().getMessage();
                            String status = response.body().getStatus();
                            String code = response.body().getCode();
                            if (code.equals("200")) {
                                if (status.equalsIgnoreCase("success")) {
                                    Toast.makeText(BankProfileActivity.this, message + " !", Toast.LENGTH_SHORT).show();
                                    bankname.setText("");
                                    bankadd2.setText("");
                                    bankbranch.setText("");
                                    bankifsc.setText("");
                                    accholdername.setText("");
                                    acc_num.setText("");
                                    postalcode.setText("");
                                    pan_num.setText("");
                                    // finish is called before hideProgressDialog below, so the
                                    // dialog is dismissed while the activity is already finishing.
                                    finish();
                                }
                                hideProgressDialog();
                            } else {
                                hideProgressDialog();
                            }
                        } else {
                            hideProgressDialog();
                        }
                    } else {
                        hideProgressDialog();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    hideProgressDialog();
                }
            }

            @Override
            public void onFailure(Call<BankPojo> call, Throwable t) {
                // Cancels the failed call and hides the dialog; no message is shown, and the form
                // keeps its values for another try.
                call.cancel();
                hideProgressDialog();
            }
        });
    }

    /**
     * Taps outside the dialog cannot dismiss it, so the form stays covered until a callback hides
     * it; the back key is not blocked here.
     */
    private void showProgressDialog() {
        progressDialog.show();
        progressDialog.setTitle("Please Wait..");
        progressDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Does nothing when the dialog is not showing, so every callback branch can call it without
     * tracking state.
     */
    private void hideProgressDialog() {
        if (progressDialog.isShowing())
            progressDialog.dismiss();
    }


}
