/*
 * Lets a logged-in member change their password. The view reads the member id and a local IP once.
 * The update button checks the three fields, and a form that passes sends one Retrofit
 * changePassword call whose body holds the member id plus the encrypted old password, new password
 * and IP. The progress dialog is created in onCreate, shown before the call and dismissed in each
 * response, failure and exception path. A successful status closes the host activity.
 */
package com.welnonor.fragment.profile;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.format.Formatter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.android.volley.RequestQueue;
import com.welnonor.EncryptionDecryption.MemberCodeEncryptorDecryptorLogin;
import com.welnonor.R;
import com.welnonor.interfaces.APIInterface;
import com.welnonor.model.login_model.profile.ChangePasswordPOJO;
import com.welnonor.util.ApiClient;
import com.welnonor.util.Constants;
import com.welnonor.util.PrefsHelper;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.HashMap;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangePassword extends Fragment implements View.OnClickListener {
    EditText currentpass,newpass,confirmpass;
    private Button update;
    /**
     * Built in onCreate, before any view exists, so showProgressDialog and hideProgressDialog can
     * use it.
     */
    private ProgressDialog progressDialog = null;
    private ImageButton otp_back;
    private  String memCode;
    private RequestQueue queue;
    /**
     * Overwritten in onCreateView with the result of getLocalIpAddress, so it holds null when no
     * non-loopback address was found.
     */
    private String IP = "";
    private  PrefsHelper session;
    private APIInterface apiInterface;
    private String memid = "";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        progressDialog = new ProgressDialog(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Session values and the IP are read once per view creation, and the request later uses
        // whatever was stored at that moment.
        View view = inflater.inflate(R.layout.change_password, container, false);
        session = new PrefsHelper(getActivity());
        HashMap<String, Object> user = session.getUserDetails();
        // The cast assumes the stored user details map holds a String under this key.
        memid = (String) user.get(Constants.memberId);
        memCode = (String) user.get(Constants.memberCode);
        IP = getLocalIpAddress();
        Log.d("CODE", memid+IP);
        bindview(view);
        return view;
    }

    /**
     * The back button finishes the whole host activity rather than popping this fragment.
     */
    private void clickview() {
        otp_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
    }

    /**
     * Must run after inflation; clickview is called last because it needs otp_back already bound.
     */
    private void bindview( View view) {
        currentpass=(EditText)view.findViewById(R.id.current_p);
        newpass=(EditText)view.findViewById(R.id.new_p);
        confirmpass=(EditText)view.findViewById(R.id.confirm_p);
        otp_back=(ImageButton)view.findViewById(R.id.otp_back) ;
        update=(Button)view.findViewById(R.id.update);
        update.setOnClickListener(this);
        clickview();
    }
    private String getLocalIpAddress() {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface networkInterface = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = networkInterface.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                        IP = inetAddress.getHostAddress();
                        Log.i("Main", "***** IP=" + IP);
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
     * Reached only from onClick after every field check passes; the dialog is shown first, so
     * every exit below must dismiss it.
     */
    private void makeJsonObjReq() {
        try {
                showProgressDialog();
                JSONObject object = new JSONObject();
                // The member id goes in as read from the session, while the next three values each
                // pass through the encryptor with the activity as context.
                object.put(Constants.memberId, memid);
                object.put(Constants.old_password, MemberCodeEncryptorDecryptorLogin.encrypt(currentpass.getText().toString(), getActivity()));
                object.put(Constants.new_password, MemberCodeEncryptorDecryptorLogin.encrypt(newpass.getText().toString(), getActivity()));
                object.put(Constants.ipAddress, MemberCodeEncryptorDecryptorLogin.encrypt(IP, getActivity()));
                // A new service proxy is created from the shared client for each request.
                apiInterface = ApiClient.getClient().create(APIInterface.class);
                apiInterface.changePassword(object.toString()).enqueue(new Callback<ChangePasswordPOJO>() {
                    @Override
                    public void onResponse(Call<ChangePasswordPOJO> call, Response<ChangePasswordPOJO> response) {
                        if (response.body() != null) {
                            ChangePasswordPOJO changePasswordPOJO = response.body();
                            // Success is a case-insensitive match on the status, and both branches
                            // toast the server's message with " !" appended.
                            if (changePasswordPOJO.getStatus().equalsIgnoreCase(Constants.success)) {
                                Toast.makeText(getActivity(), changePasswordPOJO.getMessage() + " !", Toast.LENGTH_SHORT).show();
                                // Finishes the host activity first, then dismisses the dialog.
                                getActivity().finish();
                                hideProgressDialog();
                            } else {
                                Toast.makeText(getActivity(), changePasswordPOJO.getMessage() + " !", Toast.LENGTH_SHORT).show();
                                hideProgressDialog();
                            }
                        } else {
                            // A null body, as Retrofit gives for a non-2xx response, only hides
                            // the dialog and shows no message.
                            hideProgressDialog();
                        }
                    }
                    @Override
                    public void onFailure(Call<ChangePasswordPOJO> call, Throwable t) {
                        Toast.makeText(getActivity(), getString(R.string.please_try_after_sometime) + " !", Toast.LENGTH_SHORT).show();
                        hideProgressDialog();
                    }
                });
        } catch (Exception e) {
            // Any exception thrown while building the JSON, encrypting or queuing the call
            // dismisses the dialog here.
            hideProgressDialog();
        }
    }

    @Override
    public void onClick(View v) {
        // Checks run in order and stop at the first failure, so at most one field shows an error
        // per tap. For example, empty new and confirm fields flag only the new one.
        switch (v.getId()) {
            case R.id.update:
                String confirmPassword = confirmpass.getText().toString();
                String newPassword = newpass.getText().toString();
                if (currentpass.getText().toString().length()==0) {
                    currentpass.setError("Field Cannot Be Empty");
                }
                else if (newpass.getText().toString().length()==0) {
                    newpass.setError("Enter New Password");
                }
                else if (confirmpass.getText().toString().length()==0) {
                    confirmpass.setError("Confirm Password before Proceed");
                }
                else if (!confirmPassword.equals(newPassword)) {
                    confirmpass.setError("Password Not Same");
                }
                else{
                    try {
                        makeJsonObjReq();
                    } catch (Exception e) {
                        Log.e("Error",""+e.toString());
                    }
                }
                break;
        }
    }
    private void showProgressDialog() {
        progressDialog.setTitle("Please Wait..");
        progressDialog.show();
        // Not cancelable, so the back key can't dismiss it while the request is pending.
        progressDialog.setCancelable(false);
    }
    /**
     * The isShowing guard turns repeated or late calls into no-ops.
     */
    private void hideProgressDialog() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
