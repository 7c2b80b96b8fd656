package com.welnonor.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.welnonor.EncryptionDecryption.MemberCodeEncryptorDecryptorLogin;
import com.welnonor.R;
import com.welnonor.activity.ContainerActivityForFragment.ContainerFragmentActivity;
import com.welnonor.adapter.AdvertisimentBannerSlideAdapter;
import com.welnonor.adapter.dashboard.DataAdapter;
import com.welnonor.adapter.dashboard.SlidingImageAdapter;
import com.welnonor.interfaces.APIInterface;
import com.welnonor.model.AdvertisimentModel;
import com.welnonor.model.LogoutPojo;
import com.welnonor.model.dashboardmodel.NewsDataModel;
import com.welnonor.model.login_model.ReferralMember;
import com.welnonor.model.pojo.AdvertisementBannerList;
import com.welnonor.model.dashboardmodel.MenuModel;
import com.welnonor.model.pojo.NotificationCountPojo;
import com.welnonor.util.ApiClient;
import com.welnonor.util.Constants;
import com.welnonor.util.PrefsHelper;
import com.welnonor.view.model.viewmodel.ImageModel;
import com.google.gson.Gson;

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
public class MainActivity extends AppCompatActivity implements AdvertisimentBannerSlideAdapter.OnAdversitimentImpression {

    public static MainActivity instance;
    private PrefsHelper prefsHelper;
    private APIInterface apiInterface;
    private Toolbar toolbar;
    private ImageView profile_image;
    private TextView member_name, member_code, notif_count, chat_count, custom_notif_count, deals_count;
    private String memberUniqueId;
    private ViewPager ad_pager;
    private TextView news_text;
    private String newsJson;

    /** The messaging service's "offers_page_broadcast" (deals) and "member_page_broadcast" (team) refresh the counters. */
    private final BroadcastReceiver pushReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            getDashboardCount();
        }
    };

    /**
     * Dashboard tiles; DataAdapter routes each by name. Labels and icons are paired by index; a
     * name DataAdapter does not know opens ContainerFragmentActivity with that name.
     */
    private final String[] menu = {Constants.Restaurant, Constants.Grocery, Constants.GlobalMall, Constants.Delivery,
            Constants.GRPOrganic, Constants.BookCab, Constants.Magic_Engine, Constants.SendNotification,
            Constants.SpecialDeals, Constants.Notifications, Constants.GRPTravel, Constants.Hotel,
            Constants.AirTime, Constants.GRPMusic, Constants.PlayGames, Constants.ShowMore,
            "Wallet", "Pay", "Collect", "Rewards", Constants.Statement, "Bank Accounts",
            Constants.ShopsNearYou, "Share Merchant", Constants.Charity, Constants.MyGRPTeam, Constants.MyCharityTeam,
            Constants.MyMerchantTeam, Constants.Chat};
    private final int[] menu_image = {R.drawable.restaurant_restuarant, R.drawable.cs_my_orders, R.drawable.shop,
            R.drawable.cs_payment, R.drawable.globe_icon, R.drawable.carnew, R.drawable.dashboard_tile,
            R.drawable.notification_seting, R.drawable.discount_restuarant, R.drawable.notification_seting,
            R.drawable.dashboard_tile, R.drawable.dashboard_tile, R.drawable.dashboard_tile, R.drawable.dashboard_tile,
            R.drawable.dashboard_tile, R.drawable.dashboard_tile,
            R.drawable.cs_payment, R.drawable.cs_payment, R.drawable.cs_payment, R.drawable.cs_payment,
            R.drawable.cs_payment, R.drawable.cs_payment,
            R.drawable.shop, R.drawable.shop, R.drawable.dashboard_tile, R.drawable.dashboard_tile,
            R.drawable.dashboard_tile, R.drawable.dashboard_tile, R.drawable.dashboard_tile};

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
        ViewPager banner_pager = findViewById(R.id.banner_pager);
        banner_pager.setAdapter(new SlidingImageAdapter(this, prepareBanners()));
        ad_pager = findViewById(R.id.ad_pager);
        news_text = findViewById(R.id.news_text);
        news_text.setOnClickListener(v -> startActivity(new Intent(this, NewsDetailsActivity.class).putExtra("news", newsJson)));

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
        getNews();
        IntentFilter filter = new IntentFilter("offers_page_broadcast");
        filter.addAction("member_page_broadcast");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            registerReceiver(pushReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        else
            registerReceiver(pushReceiver, filter);
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(pushReceiver);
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
            startActivity(new Intent(this, ProfileActivity.class));
            return true;
        } else if (id == R.id.menu_profile_settings) {
            startActivity(new Intent(this, ProfileSettingNew.class));
            return true;
        } else if (id == R.id.menu_profile_editor) {
            startActivity(new Intent(this, ProfileSettings.class));
            return true;
        } else if (id == R.id.menu_login_devices) {
            startActivity(new Intent(this, LoginDevicesActivity.class));
            return true;
        } else if (id == R.id.menu_custom_notifications) {
            startActivity(new Intent(this, CustomNotification.class));
            return true;
        } else if (id == R.id.menu_support) {
            startActivity(new Intent(this, ContainerFragmentActivity.class).putExtra(Constants.trevalfromname, Constants.Support));
            return true;
        } else if (id == R.id.menu_shops_by_category) {
            startActivity(new Intent(this, SearchCategoryByAllRestaurant.class));
            return true;
        } else if (id == R.id.menu_refer_friend) {
            startActivity(new Intent(this, ReferFriend.class));
            return true;
        } else if (id == R.id.menu_referrer) {
            startActivity(new Intent(this, ReferrerDetails.class));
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

    /** The dashboard's own banners; SlidingImageAdapter names each page's landing page by position. */
    private ArrayList<ImageModel> prepareBanners() {
        ArrayList<ImageModel> list = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            ImageModel imageModel = new ImageModel();
            imageModel.setImage_drawable(R.drawable.dashboard_banner);
            list.add(imageModel);
        }
        return list;
    }

    /** Keeps the referrer for ReferrerDetails (PrefsHelper.getReffralDetails). */
    private void saveReferrer(ReferralMember referrer) {
        if (referrer == null)
            return;
        prefsHelper.savePref(Constants.RName, referrer.getFirstName() + " " + referrer.getLastName());
        prefsHelper.savePref(Constants.RNumber, referrer.getMobile());
        prefsHelper.savePref(Constants.REmail, referrer.getEmail());
        prefsHelper.savePref(Constants.RMemberId, referrer.getMemberUniqueId());
    }

    private void showAdvertisements(ArrayList<AdvertisementBannerList> banners) {
        if (banners == null || banners.isEmpty()) {
            ad_pager.setVisibility(View.GONE);
            return;
        }
        ad_pager.setAdapter(new AdvertisimentBannerSlideAdapter(this, banners, this));
        ad_pager.setVisibility(View.VISIBLE);
    }

    /** Reports that a banner was shown (advertisement/update-load-status). */
    @Override
    public void nnAdversitimentImpressionUpdate(String id) {
        advertisementStatus(id, false);
    }

    /**
     * Reports the tap, then opens the banner's web landing page (webProfile 1), the advertising
     * merchant's profile (merchantProfile 1) or the advertisement's own details.
     */
    @Override
    public void nnAdversitimentImpressionClickUpdate(String id, int profile, String lanlink, String merchantId, int merchantProfile, int customizePage, String advertisementDetailsJson) {
        advertisementStatus(id, true);
        if (profile == 1 && lanlink != null && !lanlink.isEmpty()) {
            startActivity(new Intent(this, ContainerFragmentActivity.class)
                    .putExtra(Constants.trevalfromname, Constants.Marketing).putExtra("landingUrl", lanlink));
        } else if (merchantProfile == 1 && merchantId != null) {
            startActivity(new Intent(this, All_Profile_Merchant_Display_Activity.class).putExtra("Memid", merchantId));
        } else {
            startActivity(new Intent(this, AdvertisementDetails.class).putExtra("rules", advertisementDetailsJson));
        }
    }

    private void advertisementStatus(String id, boolean click) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("advertisementSentDetailUniqueId", id);
            jsonObject.put("memberUniqueId", memberUniqueId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        APIInterface api = ApiClient.getClient().create(APIInterface.class);
        Call<AdvertisimentModel> call = click ? api.advertisimentClickStatus(jsonObject.toString())
                : api.advertisimentUploadStatus(jsonObject.toString());
        call.enqueue(new Callback<AdvertisimentModel>() {
            @Override
            public void onResponse(Call<AdvertisimentModel> call, Response<AdvertisimentModel> response) {
            }

            @Override
            public void onFailure(Call<AdvertisimentModel> call, Throwable t) {
                call.cancel();
            }
        });
    }

    /** Shows the newest news subject (news/listFor); a tap opens NewsDetailsActivity with every item. */
    private void getNews() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("memberUniqueId", memberUniqueId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        APIInterface api = ApiClient.getClient().create(APIInterface.class);
        api.updateNewsInfo(jsonObject.toString()).enqueue(new Callback<NewsDataModel>() {
            @Override
            public void onResponse(Call<NewsDataModel> call, Response<NewsDataModel> response) {
                NewsDataModel body = response.body();
                if (body != null && Constants.success.equalsIgnoreCase(body.getStatus()) && body.getData() != null
                        && !body.getData().isEmpty()) {
                    newsJson = new Gson().toJson(body.getData());
                    news_text.setText(getString(R.string.db_news, body.getData().get(0).getSubject()));
                    news_text.setVisibility(View.VISIBLE);
                } else {
                    news_text.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<NewsDataModel> call, Throwable t) {
                call.cancel();
            }
        });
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
            jsonObject.put("deviceUID", prefsHelper.getPref(Constants.deviceUID));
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
                    if (data.getGoogleMapKey() != null)
                        prefsHelper.savePref(Constants.google_map_key, MemberCodeEncryptorDecryptorLogin.decrypt(data.getGoogleMapKey(), MainActivity.this));
                    saveReferrer(data.getReferralMember());
                    showAdvertisements(data.getAdvertisementBannerList());
                    if (data.getDeliveryPersonUniqueId() != null)
                        prefsHelper.savePref(Constants.DeliveryPersonUniqueId, data.getDeliveryPersonUniqueId());
                }
            }

            @Override
            public void onFailure(Call<NotificationCountPojo> call, Throwable t) {
                call.cancel();
            }
        });
    }
}
