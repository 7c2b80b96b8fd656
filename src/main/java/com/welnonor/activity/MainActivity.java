package com.welnonor.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.welnonor.EncryptionDecryption.MemberCodeEncryptorDecryptorLogin;
import com.welnonor.R;
import com.welnonor.adapter.dashboard.DataAdapter;
import com.welnonor.interfaces.APIInterface;
import com.welnonor.model.LogoutPojo;
import com.welnonor.model.dashboardmodel.MenuModel;
import com.welnonor.model.pojo.NotificationCountPojo;
import com.welnonor.util.ApiClient;
import com.welnonor.util.Constants;
import com.welnonor.util.PrefsHelper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The dashboard reached after every login: member header, the counters of
 * member/get_new_notifications and the menu. Without an MPIN it first offers MpinActivity, unless
 * the user came from skipping it ("FROMMPINSKIP").
 */
public class MainActivity extends AppCompatActivity {

    public static MainActivity instance;
    private PrefsHelper prefsHelper;
    private APIInterface apiInterface;
    private Toolbar toolbar;
    private ImageView profile_image;
    private TextView member_name, member_code, notif_count, chat_count, custom_notif_count, deals_count;
    private String memberUniqueId;

    /**
     * Dashboard tiles; DataAdapter routes each by name. Labels and icons are paired by index; a
     * name DataAdapter does not know opens ContainerFragmentActivity with that name.
     */
    private final String[] menu = {Constants.Restaurant, Constants.Grocery, Constants.GlobalMall, Constants.Delivery,
            Constants.GRPOrganic, Constants.BookCab, Constants.Magic_Engine, Constants.SendNotification,
            Constants.SpecialDeals, Constants.Notifications, Constants.GRPTravel, Constants.Hotel,
            Constants.AirTime, Constants.GRPMusic, Constants.PlayGames, Constants.ShowMore};
    private final int[] menu_image = {R.drawable.restaurant_restuarant, R.drawable.cs_my_orders, R.drawable.shop,
            R.drawable.cs_payment, R.drawable.globe_icon, R.drawable.carnew, R.drawable.dashboard_tile,
            R.drawable.notification_seting, R.drawable.discount_restuarant, R.drawable.notification_seting,
            R.drawable.dashboard_tile, R.drawable.dashboard_tile, R.drawable.dashboard_tile, R.drawable.dashboard_tile,
            R.drawable.dashboard_tile, R.drawable.dashboard_tile};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        instance = this;
        prefsHelper = new PrefsHelper(this);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.app_name);
        profile_image = findViewById(R.id.profile_image);
        member_name = findViewById(R.id.member_name);
        member_code = findViewById(R.id.member_code);
        notif_count = findViewById(R.id.notif_count);
        chat_count = findViewById(R.id.chat_count);
        custom_notif_count = findViewById(R.id.custom_notif_count);
        deals_count = findViewById(R.id.deals_count);

        HashMap<String, Object> user = prefsHelper.getUserDetails();
        memberUniqueId = (String) user.get(Constants.MEMBERUNIQUEID);
        member_name.setText(user.get(Constants.firstName) + " " + user.get(Constants.lastName));
        member_code.setText(String.valueOf(user.get(Constants.memberCode)));
        if (user.get(Constants.profile) != null)
            updateImage((String) user.get(Constants.profile));

        RecyclerView dashboard_recycler = findViewById(R.id.dashboard_recycler);
        dashboard_recycler.setLayoutManager(new GridLayoutManager(this, 4));
        dashboard_recycler.setAdapter(new DataAdapter(prepareMenu(), this));

        Intent intent = getIntent();
        if (intent.hasExtra("checkMobileOtpVerify"))
            prefsHelper.savePref(Constants.mobileVerification, intent.getIntExtra("checkMobileOtpVerify", 0));
        String mpinStatus = prefsHelper.getPref("MpinStatus");
        if (intent.getStringExtra("FROMMPINSKIP") == null && !"1".equals(mpinStatus))
            startActivity(new Intent(this, MpinActivity.class));
    }

    @Override
    protected void onResume() {
        super.onResume();
        getDashboardCount();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (instance == this)
            instance = null;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_dashboard, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.menu_security) {
            startActivity(new Intent(this, SecurityActivity.class));
            return true;
        } else if (id == R.id.menu_profile) {
            // the profile screens are named, not referenced, so the dashboard builds without their areas
            startActivity(new Intent().setClassName(this, "com.welnonor.activity.ProfileActivity"));
            return true;
        } else if (id == R.id.menu_profile_settings) {
            startActivity(new Intent().setClassName(this, "com.welnonor.activity.ProfileSettingNew"));
            return true;
        } else if (id == R.id.menu_profile_editor) {
            startActivity(new Intent().setClassName(this, "com.welnonor.activity.ProfileSettings"));
            return true;
        } else if (id == R.id.menu_login_devices) {
            startActivity(new Intent().setClassName(this, "com.welnonor.activity.LoginDevicesActivity"));
            return true;
        } else if (id == R.id.menu_logout) {
            new AlertDialog.Builder(this)
                    .setMessage(R.string.logout_prompt)
                    .setPositiveButton("Yes", (dialog, which) -> {
                        String deviceId = prefsHelper.getPref(Constants.deviceId, "");
                        setLOGOUT(deviceId, deviceId);
                    })
                    .setNegativeButton("No", (dialog, which) -> dialog.dismiss())
                    .show();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private ArrayList<MenuModel> prepareMenu() {
        ArrayList<MenuModel> list = new ArrayList<>();
        for (int i = 0; i < menu.length; i++)
            list.add(new MenuModel(menu[i], menu_image[i]));
        return list;
    }

    /** Shows the profile image; the server sends its path encrypted, a plain path is used as is. */
    public void updateImage(String profile) {
        String path = MemberCodeEncryptorDecryptorLogin.decrypt(profile, this);
        if (path == null)
            path = profile;
        Glide.with(this).load(Uri.parse(Constants.file) + path).into(profile_image);
    }

    /**
     * Ends the session of the given device (memberDeviceUniqueId). When that is this device, the
     * session here is cleared and the app starts over.
     */
    public void setLOGOUT(String deviceUID, String memberDeviceUniqueId) {
        String thisDevice = prefsHelper.getPref(Constants.deviceId, "");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("memberUniqueId", memberUniqueId);
            jsonObject.put("memberDeviceUniqueId", memberDeviceUniqueId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        apiInterface = ApiClient.getClient().create(APIInterface.class);
        apiInterface.logout(jsonObject.toString()).enqueue(new Callback<LogoutPojo>() {
            @Override
            public void onResponse(Call<LogoutPojo> call, Response<LogoutPojo> response) {
                LogoutPojo body = response.body();
                if (body != null && Constants.success.equalsIgnoreCase(body.getStatus())) {
                    Toast.makeText(getApplicationContext(), body.getMessage() + " !", Toast.LENGTH_SHORT).show();
                    if (thisDevice.equals(memberDeviceUniqueId)) {
                        finish();
                        prefsHelper.logoutUser();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "Something Went Wrong..", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<LogoutPojo> call, Throwable t) {
                Toast.makeText(MainActivity.this, getString(R.string.fail), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /** Fills the dashboard counters from member/get_new_notifications. */
    private void getDashboardCount() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("memberUniqueId", memberUniqueId);
            jsonObject.put("deviceUID", (Object) prefsHelper.getPref(Constants.deviceUID));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        apiInterface = ApiClient.getClient().create(APIInterface.class);
        apiInterface.getDashboardCount(jsonObject.toString()).enqueue(new Callback<NotificationCountPojo>() {
            @Override
            public void onResponse(Call<NotificationCountPojo> call, Response<NotificationCountPojo> response) {
                NotificationCountPojo body = response.body();
                if (body != null && Constants.success.equalsIgnoreCase(body.getStatus()) && body.getData() != null) {
                    NotificationCountPojo.Data data = body.getData();
                    notif_count.setText(String.valueOf(data.getUnreadNotifCount()));
                    chat_count.setText(String.valueOf(data.getUnreadChatCount()));
                    custom_notif_count.setText(String.valueOf(data.getUnreadCustomNotifCount()));
                    deals_count.setText(String.valueOf(data.getDealsAvailable()));
                }
            }

            @Override
            public void onFailure(Call<NotificationCountPojo> call, Throwable t) {
                call.cancel();
            }
        });
    }
}
