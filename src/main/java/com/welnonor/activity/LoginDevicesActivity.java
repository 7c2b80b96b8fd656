/*
 * Lists the devices logged into the member's account and reacts when one is removed from the list.
 * init reads member details from preferences and takes this device's ANDROID_ID as DeviceUID. It
 * then posts memberUniqueId with the encrypted DeviceUID to loginDevicesList and binds the
 * returned devices to a LoginDevicesAdapter. The adapter calls back through onSetDefaultClick with
 * an encrypted device UID: another device reloads the list, while this device hands logout to the
 * running MainActivity and closes the screen. getSession has to run before getDeviceModel, which
 * reads session.
 */
package com.welnonor.activity;

import android.app.ProgressDialog;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welnonor.EncryptionDecryption.MemberCodeEncryptorDecryptorLogin;
import com.welnonor.R;
import com.welnonor.adapter.LoginDevicesAdapter;
import com.welnonor.interfaces.APIInterface;
import com.welnonor.model.LoginDeviceModel;
import com.welnonor.model.pojo.LogindevicesPojo;
import com.welnonor.util.ApiClient;
import com.welnonor.util.CommonMethods;
import com.welnonor.util.Constants;
import com.welnonor.util.PrefsHelper;
import com.google.firebase.iid.FirebaseInstanceId;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginDevicesActivity extends AppCompatActivity implements View.OnClickListener, LoginDevicesAdapter.LoginDeviceListInterface {

    private Toolbar toolbar;
    private PrefsHelper session;
    private String memberid;
    private String memberCode;
    /**
     * DeviceUID stays empty until getDeviceModel replaces it with the ANDROID_ID, so the list
     * request must come after that call.
     */
    private String deviceId="", deviceToken="", deviceModel="", DeviceUID ="";
    private APIInterface apiInterface;
    private String memberUniqueid;
    private TextView chatmembername;
    private ImageView backButton;
    private ImageView search_button;
    private ProgressDialog progressDialog;
    private RecyclerView logindevices_recycler;
    private LoginDevicesAdapter loginDevicesAdapter;
    /**
     * Each successful load replaces this with the response's list, so the adapter holds the list
     * from the latest reply.
     */
    private List<LogindevicesPojo> loginDeviceList = new ArrayList<>();
    private PrefsHelper prefsHelper;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.logindevicesactivity);
        
        init();
    }

    private void init() {
        try {
            progressDialog = new ProgressDialog(this);
            prefsHelper = new PrefsHelper(this);
            toolbar = (Toolbar) findViewById(R.id.toolbar_activity);
            logindevices_recycler = findViewById(R.id.recycle_login_view);
            setSupportActionBar(toolbar);
            chatmembername = toolbar.findViewById(R.id.chatmembername);
            backButton = toolbar.findViewById(R.id.btn_back);
            backButton.setOnClickListener(this);
            chatmembername.setText("Login Devices");

            setToolbarTitle("");

            // Sets session and reads memberId and memberCode from the user details map;
            // getDeviceModel below depends on session being set.
            getSession();

            // Read from the first PrefsHelper, before getDeviceModel replaces prefsHelper with one
            // built by the two-argument constructor.
            memberUniqueid = (String) prefsHelper.getPref(Constants.MEMBERUNIQUEID);

            logindevices_recycler.setHasFixedSize(true);
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(LoginDevicesActivity.this);
            logindevices_recycler.setLayoutManager(layoutManager);
            getDeviceModel();
            getLoginDevicesList();

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            default:
                break;
        }
    }

    private void setToolbarTitle(String title) {
        Objects.requireNonNull(getSupportActionBar()).setTitle(title);
    }

    private void getSession() {
        session = new PrefsHelper(this);
        HashMap<String, Object> user = session.getUserDetails();

        memberid = (String) user.get(Constants.memberId);
        memberCode = (String) user.get(Constants.memberCode);
    }

    /**
     * The dialog is dismissed after every onResponse path, including when the handler throws, and
     * in onFailure. A non-success status shows the server's message, and an HTTP error shows the
     * response message.
     */
    private void getLoginDevicesList() {
        loginDeviceList.clear();

        CommonMethods.GetDialog(LoginDevicesActivity.this, "Please wait...","");

        apiInterface = ApiClient.getClient().create(APIInterface.class);

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("memberUniqueId", memberUniqueid);
            jsonObject.put("deviceUID", MemberCodeEncryptorDecryptorLogin.encrypt(DeviceUID, this));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d("RESs", "" + jsonObject.toString());

        Call<LoginDeviceModel> call = apiInterface.loginDevicesList(jsonObject.toString());
        call.enqueue(new Callback<LoginDeviceModel>() {
            @Override
            public void onResponse(Call<LoginDeviceModel> call, Response<LoginDeviceModel> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() == null) {
                            Toast.makeText(LoginDevicesActivity.this, "Member Not Found", Toast.LENGTH_SHORT).show();
                        } else if (response.body().getStatus().equalsIgnoreCase("success")) {
                            // Each load builds a new adapter that receives the plain DeviceUID,
                            // the member unique id and this activity as its callback.
                            loginDeviceList = response.body().getData();
                            loginDevicesAdapter = new LoginDevicesAdapter(loginDeviceList, LoginDevicesActivity.this, memberUniqueid, DeviceUID,LoginDevicesActivity.this);
                            logindevices_recycler.setAdapter(loginDevicesAdapter);
                            CommonMethods.dismissDialog();
                        } else {
                            Toast.makeText(LoginDevicesActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            CommonMethods.dismissDialog();
                        }
                    } else {
                        Toast.makeText(LoginDevicesActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                        CommonMethods.dismissDialog();
                    }
                } catch (Exception e) {
                    e.toString();
                    Log.d("RESs", "" + e.toString());
                }
                CommonMethods.dismissDialog();
            }

            @Override
            public void onFailure(Call<LoginDeviceModel> call, Throwable t) {
                call.cancel();
                Log.d("RESs", "" + t.toString());
                CommonMethods.dismissDialog();
            }
        });
    }

    /**
     * The stored deviceToken comes from the replaced prefsHelper. Whether to fall back to a fresh
     * Firebase token is decided by the value stored in session.
     */
    private void getDeviceModel() {
        deviceModel = android.os.Build.MODEL;
        DeviceUID = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        prefsHelper = new PrefsHelper(this, " ");
        deviceToken = (String) prefsHelper.getPref("deviceToken");
        if (session.getPref("deviceToken") == null) {
            deviceToken = FirebaseInstanceId.getInstance().getToken();
        }
        Log.d("DEVICETOKEN", "MPIN" + deviceToken);
    }

    /**
     * deviceUIDforApiCall arrives encrypted and is decrypted only for the comparison with the raw
     * ANDROID_ID; setLOGOUT receives the encrypted form. If it names this device and no
     * MainActivity instance exists, nothing happens.
     */
    @Override
    public void onSetDefaultClick(String memberUniqueId, String deviceUIDforApiCall) {
        // Removing this device logs it out through the running MainActivity; removing another
        // one reloads the list.
        if (!DeviceUID.equals(MemberCodeEncryptorDecryptorLogin.decrypt(deviceUIDforApiCall, this))) {
            getLoginDevicesList();
        } else if (MainActivity.instance != null) {
            // Passes the device id saved under Constants.deviceId, or an empty string if none is
            // saved, alongside the encrypted UID.
            String deviceUidForLogout = session.getPref(Constants.deviceId,"");
            System.out.println("==== deviceid : "+deviceUidForLogout+"deviceUidForLogout : "+deviceUIDforApiCall);
            MainActivity.instance.setLOGOUT(deviceUIDforApiCall,deviceUidForLogout);
            finish();
        }
    }
}
