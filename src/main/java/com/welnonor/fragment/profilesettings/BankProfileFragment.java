/*
 * Shows a bank-details form inside the ProfileSettings activity and uploads it. onCreateView binds
 * the fields, reads the member id from PrefsHelper, registers the fragment as the activity's data
 * listener, wires the two click handlers, reads the first entry of the "bank" array from the
 * activity's sendList() object, and stores the text of the checked account-type radio button. The
 * submit handler checks the required fields and then calls makeJsonObjReq. That method builds a
 * JSON body, sends it through the Retrofit uploadBankDetails call and clears the form on a success
 * reply. The progress dialog is shown before the request and hidden on every reply path.
 */
package com.welnonor.fragment.profilesettings;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.welnonor.MemberCodeEncryptorDecryptor;
import com.welnonor.R;
import com.welnonor.activity.ProfileSettings;
import com.welnonor.interfaces.APIInterface;
import com.welnonor.model.BankPojo;
import com.welnonor.util.ApiClient;
import com.welnonor.util.Constants;
import com.welnonor.util.PrefsHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BankProfileFragment extends Fragment implements ProfileSettings.OnAboutDataReceivedListener
{
    private EditText bankname, accholdername, bankifsc, bankbranch, bankadd2, acc_num,postalcode,pan_num;
    private ProgressDialog progressDialog;
    private Button submit;
    private AlertDialog.Builder builder;
    private RadioGroup rg;
    private String memid;
    /**
     * Account type sent as accType; it is set once in onCreateView from the checked radio button.
     */
    private String radiovalue;
    private TextView skip;
    private View v;
    private ProfileSettings mActivity;
    @SuppressLint("SetTextI18n")
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState)
    {
        // Inflate the layout for this fragment
        v= inflater.inflate(R.layout.fragment_profile2, container, false);
        // Runs before setclick, which dereferences submit and skip, so the listeners attach to the
        // bound views.
        bindbank(v);
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        progressDialog = new ProgressDialog(getActivity());
        PrefsHelper prefsHelper = new PrefsHelper(getActivity());
        builder = new AlertDialog.Builder(getActivity());
        // String.valueOf turns a missing map entry into the text "null" instead of throwing, and
        // that text would then be sent as memberUniqueId.
        memid = String.valueOf(prefsHelper.getUserDetails().get(Constants.MEMBERUNIQUEID));
        rg = (RadioGroup) v.findViewById(R.id.radio);
       // The cast requires the host to be a ProfileSettings activity, and any other host throws
       // ClassCastException here. Registering this fragment lets the activity call onDataReceived.
       mActivity = (ProfileSettings) getActivity();
        mActivity.setAboutDataListener(this);
        setclick();

        Log.d("yyyy",""+ mActivity.sendList());
        try {
            String bname,accnum,accholdername,ifsccode,branchadd,pincode,panum,accytpe;
            // A missing "bank" key, or a missing field read with getString, throws JSONException.
            // The catch below only prints it, so creation goes on to the radio-button step.
            // ifsccode is read with optString, so its absence yields an empty string instead.
            JSONArray bankarry = mActivity.sendList().getJSONArray("bank");
            // Only the first element is read; an empty array skips the block.
            if(bankarry.length()!=0)
            {
               bname= bankarry.getJSONObject(0).getString("bankName");
               accnum= bankarry.getJSONObject(0).getString("accNumber");
               accholdername= bankarry.getJSONObject(0).getString("accHolderName");
               ifsccode= bankarry.getJSONObject(0).optString("ifsccode");
               branchadd= bankarry.getJSONObject(0).getString("branchAddress");
               pincode= bankarry.getJSONObject(0).getString("pincode");
               panum= bankarry.getJSONObject(0).getString("panNumber");
               accytpe= bankarry.getJSONObject(0).getString("type");
                if(!bname.equalsIgnoreCase("null")) {
                }
                if(!accnum.equalsIgnoreCase("null")) {

                }
                if(!accholdername.equalsIgnoreCase("null")) {
                }
                if(!ifsccode.equalsIgnoreCase("null")) {

                }
                if(!branchadd.equalsIgnoreCase("null")) {

                }
                if(!pincode.equalsIgnoreCase("null")) {

                }
                if(!panum.equalsIgnoreCase("null")) {

                }
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }




        // This is the only assignment of radiovalue, so accType carries the text of the button
        // checked when the view was built. The layout is expected to have one button checked,
        // since findViewById is given the checked id directly.
        int radioid = rg.getCheckedRadioButtonId();
        RadioButton r = (RadioButton) v.findViewById(radioid);
        radiovalue =r.getText().toString();
        return v;
    }
    private void bindbank(View v)
    {
        bankname = (EditText) v.findViewById(R.id.bankname);
        accholdername = (EditText)v.findViewById(R.id.bank_holder);
        bankifsc = (EditText)v.findViewById(R.id.ifsc);
        bankbranch = (EditText)v.findViewById(R.id.branch);
        bankadd2 = (EditText)v.findViewById(R.id.address);
        postalcode=(EditText)v.findViewById(R.id.code);
        acc_num=(EditText)v.findViewById(R.id.acc_num);
        skip=(TextView)v.findViewById(R.id.skip_toadd);
        submit=(Button) v.findViewById(R.id.save_bank_details);
        pan_num=(EditText)v.findViewById(R.id.pan_num);
    }
    private void setclick()
    {
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                try {
                    // The checks run in order and stop at the first empty field, so one click
                    // marks at most one field. For example, with a bank name but no holder name,
                    // only the holder field gets an error and nothing is sent. Branch, address,
                    // postal code and PAN are optional.
                    if (bankname.getText().toString().length() ==0)
                    {
                        bankname.setError("Enter Bank Name");
                    }
                    else if (accholdername.getText().toString().length() ==0)
                    {
                        accholdername.setError("Enter Bank Account Holder Name");
                    }
                    else if (acc_num.getText().toString().length() ==0)
                    {
                        acc_num.setError("Enter Bank Account Number");
                    }
                    else if (bankifsc.getText().toString().length() == 0)
                    {
                        bankifsc.setError("Enter Bank IFSC");
                    }
                    else
                    {
                        try
                        {
                            makeJsonObjReq();

                        }catch (Exception e){}
                    }
                }
                catch (Exception e)
                {
                    Log.e("Error", ""+e.toString());
                }
            }
        });

        skip.setOnClickListener(new View.OnClickListener()
        {
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onClick(View view)
            {
                try
                {
                    new AddressProfileFragment();
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT)
                    {
                    }

                }
                catch(Exception e)
                {
                    Log.e("error in fragmentt go",""+e.toString());
                }
            }
        });
    }
    /**
     * Reset on every makeJsonObjReq call before use, so a value from an earlier submit is never
     * reused.
     */
    String panNo="";
    private void makeJsonObjReq()
    {
        showProgressDialog();
        JSONObject jobj = new JSONObject();
        try
        {
            // PAN is trimmed and passed through encrypt only when it is non-blank; otherwise an
            // empty string is sent as panNumber. The other form fields go through encrypt
            // untrimmed, even when empty.
            if(!pan_num.getText().toString().trim().equalsIgnoreCase(""))
            {
                panNo= MemberCodeEncryptorDecryptor.encrypt(pan_num.getText().toString().trim());
            }
            else
            {
                panNo="";
            }
            // memberUniqueId and accType are sent as plain text, unlike the form fields.
            jobj.put("memberUniqueId", memid);
            jobj.put("bankName", MemberCodeEncryptorDecryptor.encrypt(bankname.getText().toString()));
            jobj.put("accHolderName", MemberCodeEncryptorDecryptor.encrypt(accholdername.getText().toString()));
            jobj.put("accNumber", MemberCodeEncryptorDecryptor.encrypt(acc_num.getText().toString()));
            jobj.put("ifscCode", MemberCodeEncryptorDecryptor.encrypt(bankifsc.getText().toString()));
            jobj.put("panNumber", panNo);
            jobj.put("branchAddress", MemberCodeEncryptorDecryptor.encrypt(bankadd2.getText().toString()));
            jobj.put("postalCode", MemberCodeEncryptorDecryptor.encrypt(postalcode.getText().toString()));
            jobj.put("accType",radiovalue);
        } catch (JSONException e) {
        }

        APIInterface apiService = ApiClient.getClient().create(APIInterface.class);
        // The whole body is passed as one JSON string, not as a typed object.
        Call<BankPojo> serverCall = apiService.uploadBankDetails(jobj.toString());

        serverCall.enqueue(new Callback<BankPojo>()
        {
            @Override
            public void onResponse(Call<BankPojo> call, Response<BankPojo> response) {
                try {
                    // The form is cleared and a toast shows the server message only when code is
                    // exactly "200" and status equals "success" ignoring case. Any other reply
                    // just closes the dialog. A null code makes equals throw, and the catch then
                    // dismisses the dialog.
                    if (response.isSuccessful() && response != null && response.body() != null) {
                        String msg = response.body().getMessage();
                        String resp = response.body().getStatus();
                        String code = response.body().getCode();
                        if (code.equals("200"))
                        {
                            if (resp.equalsIgnoreCase("success")) {
                                Toast.makeText(getActivity(), msg + " !", Toast.LENGTH_SHORT).show();
                                bankname.setText("");
                                bankadd2.setText("");
                                bankbranch.setText("");
                                bankifsc.setText("");
                                accholdername.setText("");
                                acc_num.setText("");
                                postalcode.setText("");
                                pan_num.setText("");
                            }
                            // hideProgressDialog checks isShowing, so the second call after this
                            // one does nothing.
                            hideProgressDialog();
                        }
                    }
                    hideProgressDialog();
                } catch (Exception e) {
                    e.printStackTrace();
                    hideProgressDialog();
                }
            }

            @Override
            public void onFailure(Call<BankPojo> call, Throwable t) {
                // A network failure only cancels the call and closes the dialog; no message is
                // shown.
                call.cancel();
                hideProgressDialog();
            }
        });
    }
    /**
     * The title is set after show(), and only outside touches are blocked, so the back key can
     * still cancel the dialog.
     */
    private void showProgressDialog() {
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
     * Called by ProfileSettings through the listener registered in onCreateView; the received
     * object is only logged.
     */
    @Override
    public void onDataReceived(JSONObject object) {
        Log.d("profileData1",""+object);
    }
}
