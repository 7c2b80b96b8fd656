/*
 * Takes a new e-mail address, checks its form, and asks the server to send a one-time code to it.
 * onCreateView picks the member id from the arguments or the stored MEMBERUNIQUEID, then wires the
 * submit button, which validates the field and calls ChangeEmail. The callback opens OTPActivity
 * with the ids from the reply. onDestroyView clears the static instance only when it still points
 * at this fragment.
 */
package com.welnonor.fragment.profile;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.welnonor.EncryptionDecryption.MemberCodeEncryptorDecryptorLogin;
import com.welnonor.R;
import com.welnonor.activity.OTPActivity;
import com.welnonor.interfaces.APIInterface;
import com.welnonor.model.login_model.OTPStatus.OTPStatus;
import com.welnonor.util.ApiClient;
import com.welnonor.util.Constants;
import com.welnonor.util.PrefsHelper;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lets the member replace the registered e-mail address, the e-mail twin of ChangeMobileFragment.
 * The new address is sent encrypted to member/validate_email; on success OTPActivity opens to
 * verify the code sent to it ("from" = CHANGEEMAIL), and its resend calls ChangeEmail() again.
 * Arguments: "email" (current address shown), "memid", "name".
 */
public class ChangeEmailFragment extends Fragment {

    /**
     * Reassigned on every view creation, so it points at the most recently created instance
     * until that instance's view is destroyed.
     */
    public static ChangeEmailFragment instance;
    /**
     * ChangeEmail reads the address from this field at call time, so a repeat call sends whatever
     * the field then holds.
     */
    private EditText email_id;
    private TextView old_email;
    private ProgressDialog progressDialog;
    private PrefsHelper session;
    private APIInterface apiInterface;
    /**
     * Member id sent with the request and passed on to OTPActivity.
     */
    private String memid;

    @Override
    public void onDestroyView() {
        // The check keeps a newer instance's reference when an older view is destroyed later.
        if (instance == this) {
            instance = null;
        }
        super.onDestroyView();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_change_email, container, false);
        instance = this;
        progressDialog = new ProgressDialog(getActivity());
        session = new PrefsHelper(getActivity());
        email_id = view.findViewById(R.id.email_id);
        old_email = view.findViewById(R.id.old_email);
        Button submit_button = view.findViewById(R.id.submit_button);
        ImageButton back_btn = view.findViewById(R.id.back_btn);

        // The stored id is the default; a non-null "memid" argument overrides it.
        memid = (String) session.getPref(Constants.MEMBERUNIQUEID);
        Bundle args = getArguments();
        if (args != null) {
            if (args.getString("memid") != null) {
                memid = args.getString("memid");
            }
            if (args.getString("email") != null) {
                // The "email" argument only labels the screen; the request sends the typed
                // address.
                old_email.setText("Email Id : " + args.getString("email"));
            }
        }

        submit_button.setOnClickListener(v -> {
            String email = email_id.getText().toString().trim();
            if (email.isEmpty()) {
                email_id.setError("Please enter Email ID");
            } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                email_id.setError("Invalid Email ID");
            } else {
                ChangeEmail();
            }
        });
        // Going back finishes the host activity, as on the mobile screen.
        back_btn.setOnClickListener(v -> getActivity().finish());
        return view;
    }

    /**
     * Sends the address in the field, encrypted, with the stored device details. On success it
     * opens OTPActivity with the ids it needs to verify the change.
     */
    public void ChangeEmail() {
        try {
            showProgressDialog();
            // Encrypted once, and the same value is both sent and passed on as the "EMAIL" extra.
            final String encEmail = MemberCodeEncryptorDecryptorLogin.encrypt(email_id.getText().toString().trim(), getActivity());
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(Constants.memberId, memid);
            jsonObject.put(Constants.email, encEmail);
            jsonObject.put("deviceToken", session.getPref("deviceToken"));
            jsonObject.put(Constants.deviceType, session.getPref(Constants.deviceType));
            // The IP address is read from the IpAddressnew preference but sent under
            // Constants.IPAddress.
            jsonObject.put(Constants.IPAddress, session.getPref(Constants.IpAddressnew));
            jsonObject.put(Constants.deviceUID, session.getPref(Constants.deviceUID));

            apiInterface = ApiClient.getClient().create(APIInterface.class);
            apiInterface.sendOtpToEmailforUpdate(jsonObject.toString()).enqueue(new Callback<OTPStatus>() {
                @Override
                public void onResponse(Call<OTPStatus> call, Response<OTPStatus> response) {
                    // A reply arriving after the fragment has left its activity is dropped without
                    // touching the dialog.
                    if (getActivity() == null) {
                        return;
                    }
                    hideProgressDialog();
                    // A null body, as from an HTTP error, only hides the dialog, with no message.
                    if (response.body() != null) {
                        OTPStatus res = response.body();
                        // Compared with equals, so the status must match Constants.success
                        // exactly, case included.
                        if (Constants.success.equals(res.getStatus())) {
                            Toast.makeText(getActivity(), "A Message with Otp is send to your new Email Id Please check and Verify", Toast.LENGTH_SHORT).show();
                            Intent i = new Intent(getActivity(), OTPActivity.class);
                            i.putExtra(Constants.memberId, memid);
                            i.putExtra("EMAIL", encEmail);
                            i.putExtra("from", "CHANGEEMAIL");
                            // The two OTP ids are added only when the reply carries data;
                            // otherwise OTPActivity gets just the id, address and "from".
                            if (res.getData() != null) {
                                i.putExtra("memberAppOtpUniqueId", res.getData().getMemberAppOtpUniqueId());
                                i.putExtra("tableUniqueId", res.getData().getTableUniqueId());
                            }
                            startActivity(i);
                        } else {
                            Toast.makeText(getActivity(), res.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }

                @Override
                public void onFailure(Call<OTPStatus> call, Throwable t) {
                    if (getActivity() == null) {
                        return;
                    }
                    hideProgressDialog();
                    Toast.makeText(getActivity(), "" + getString(R.string.please_try_after_sometime), Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            // Catches failures while building or encrypting the request; nothing is sent, and only
            // a log line remains.
            hideProgressDialog();
            Log.e("Error", "" + e.toString());
        }
    }

    private void showProgressDialog() {
        // A tap outside does not close the dialog, so it stays until a callback or the catch hides
        // it.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setTitle("Please Wait..");
        progressDialog.show();
    }

    private void hideProgressDialog() {
        // Guarded so calling it when the dialog is not showing does nothing.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
