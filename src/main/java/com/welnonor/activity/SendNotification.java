/*
 * Lets an admin compose a notification (title, detail, custom text, link, image, banner) and pick
 * its audience by country, state, city, user type, application and business category. Each picker
 * is a dialog built on demand. An async Retrofit call then fills it, and its callback sets an
 * adapter on that dialog's RecyclerView, so the dialog must be built before its fetch starts.
 * Adapter callbacks record chosen ids in per-level lists. Choosing a country builds and loads the
 * state dialog, and choosing a state does the same for cities. Submit posts the content first,
 * then the deduplicated targets under the returned id.
 */
package com.welnonor.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welnonor.R;
import com.welnonor.adapter.AppTypeAdapter;
import com.welnonor.adapter.BusinessCategoryNotificationAdapter;
import com.welnonor.adapter.CountryAdapter;
import com.welnonor.adapter.NotificationCityAdapter;
import com.welnonor.adapter.UserTypeAdapter;
import com.welnonor.adapter.ZoneAdapter;
import com.welnonor.interfaces.APIInterface;
import com.welnonor.model.ApplicationTypeModel;
import com.welnonor.model.BusinessCategoryPOJO;
import com.welnonor.model.CityData;
import com.welnonor.model.CityPojo;
import com.welnonor.model.CountryModel;
import com.welnonor.model.CountryModelMain;
import com.welnonor.model.ModelClass;
import com.welnonor.model.UserTypeViewModel;
import com.welnonor.model.ZoneData;
import com.welnonor.model.ZonePojo;
import com.welnonor.model.pojo.ApplicationTypePojo;
import com.welnonor.model.pojo.SendNormalNotificationPojo;
import com.welnonor.model.pojo.UserTypeViewPojo;
import com.welnonor.model.shop.CategoryModel;
import com.welnonor.util.ApiClient;
import com.welnonor.util.CommonMethods;
import com.welnonor.util.Constants;
import com.welnonor.util.PrefsHelper;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements every adapter listener so each picker adapter reports row taps straight back here.
 * Every clickable view, including the buttons inside the dialogs, routes to the single onClick
 * switch.
 */
public class SendNotification extends AppCompatActivity implements View.OnClickListener, CountryAdapter.CountryDataReceivedListener, ZoneAdapter.ListAdapterListener, NotificationCityAdapter.CityAdapterListener, UserTypeAdapter.ListAdapterListener, AppTypeAdapter.ListAdapterListener, BusinessCategoryNotificationAdapter.BusinessAdapterListener {
    /**
     * Opens the country picker; after a choice it reads "Selected Country (name)".
     */
    TextView country_text;
    private RecyclerView searchRecyclerView_country;
    Dialog countrySearchDialog;
    private CountryAdapter countryAdapter;
    /**
     * Country rows parsed from the latest country response; filter searches this list, so typing
     * finds nothing until it has been filled. It is cleared only when a success response arrives.
     */
    ArrayList<CountryModel> CountryList = new ArrayList<>();
    private EditText country_search_edit;
    private TextView state_list;
    private TextView search_cancel_country;
    private APIInterface apiInterface;
    private TextView search_cancel_zone;
    private EditText zone_search_edit;
    private RecyclerView searchRecyclerView_zone;
    /**
     * States of the chosen country. It is cleared when a state request starts and then replaced by
     * the response's own list object, so filterZone always searches the newest result.
     */
    List<ZoneData> zoneList = new ArrayList<>();
    private ZoneAdapter zoneAdapter;
    private Dialog zoneSearchDialog;
    private TextView search_cancel_city;
    private EditText city_search_edit;
    private RecyclerView searchRecyclerView_city;
    /**
     * Cities of the chosen state; getCity clears it at request start and then replaces it with the
     * response's list, which filtercity searches.
     */
    List<CityData> citylist = new ArrayList<>();
    private NotificationCityAdapter cityAdapter;
    private Dialog citySearchDialog;
    private TextView city_text;
    private TextView user_type_text;
    private TextView search_cancel_category;
    private EditText category_search_edit;
    private RecyclerView searchRecyclerView_userType;
    /**
     * User types from the latest user-type response; each response replaces it rather than
     * appending, and filterCategory searches it.
     */
    List<UserTypeViewModel> userType = new ArrayList<>();
    private UserTypeAdapter userTypeAdapter;
    private TextView search_save_category;
    Dialog categorySearchDialog;
    private Dialog viewPhoto;
    /**
     * Request code for the MediaStore camera intent started by takePicture; the next one is for
     * the ACTION_PICK gallery intent in takePictureFromGallery.
     */
    private static final int REQUEST_CODE_TAKE_PICTURE = 11;
    private static final int REQUEST_CODE_GALLERY = 12;
    private static final int REQUEST_CODE_CROP_IMAGE = 13;
    EditText title;
    EditText custom_title, message, custom_message;
    ImageView select_image;
    private String encodedImage;
    PrefsHelper prefsHelper;
    String memberId;
    /**
     * Request code for ImagePickerActivity; onActivityResult acts on this code only, and only
     * together with RESULT_OK.
     */
    public static final int REQUEST_IMAGE = 100;
    private EditText link_notification;
    private ProgressDialog progressDialog;
    /**
     * viewPhoto stores the same bitmap in both fields; AsyncCaller reads the first and
     * AsyncCallerimage the second after the preview's save tap.
     */
    private Bitmap globalBitmapImageSet,globalBitmapImageSet_normal;
    private TextView application_type;
    private TextView search_save_application;
    private EditText app_type_search_edit;
    private RecyclerView searchRecyclerView_app_type;
    Dialog applicationSearchDialog;
    List<ApplicationTypeModel> appType = new ArrayList<>();
    private AppTypeAdapter appTypeAdapter;
    private TextView search_cancel_app_type;
    /**
     * Sent as applicationId in the content request built by sendNotificationData; as an int field
     * it starts at 0.
     */
    private int applicationid;
    /**
     * Selected target ids per level. Adapter callbacks append and remove ids, so a list may hold
     * repeats; sendNotificationCustomData drops them before sending. The country and state lists
     * hold at most one id, because their handlers clear them before adding.
     */
    private List<Integer> cityIdList = new ArrayList<>();
    private List<Integer> stateIdList = new ArrayList<>();
    private List<Integer> countryIdList = new ArrayList<>();
    private List<Integer> userIdList = new ArrayList<>();
    private List<Integer> appIdList = new ArrayList<>();
    private List<Integer> businessIdList = new ArrayList<>();
    LinearLayout back_linear;
    private int imgType = 0;
    /**
     * Text after the last '/' of the picked image's Uri, sent as fileName beside the encoded data.
     */
    private String image_name_normal = "", image_name_banner = "";
    ImageView banner_image;
    CheckBox single_type, multiple_type;
    private ProgressBar image_progress, banner_progress;
    /**
     * Either "image" or "banner", set by onClick just before the picker opens. onActivityResult
     * fills imageList for "image" and bannerImageList for anything else, and the preview's save
     * picks its task by the same value.
     */
    String imageType = "";
    private Dialog businesSearchDialog;
    Button btn_submit;
    /**
     * Objects with fileData (base64 text) and fileName keys. They stay empty until a picture is
     * picked and are embedded as they stand into the content request, so an empty object is sent
     * when no picture was chosen.
     */
    JSONObject imageList = new JSONObject();
    JSONObject bannerImageList = new JSONObject();
    /**
     * Holds the single custom heading/message object; it is cleared before each submit so repeated
     * taps never pile up entries.
     */
    List<JSONObject> customNotification = new ArrayList<>();
    /**
     * Business categories shown in the business dialog. get_business_category appends to it, so
     * onClick clears it before each fetch.
     */
    private List<CategoryModel> categoryList = new ArrayList<>();
    private BusinessCategoryNotificationAdapter categoryAdapter;
    private RecyclerView business_search_recycler;
    private EditText business_search_edit;
    private TextView business_search_cancel, business_search_done, city_search_done;
    private String flag = "false";
    /**
     * Name that came with the most recent user-type or app-type toggle, kept whether that toggle
     * was a check or an uncheck.
     */
    private String userZoneName = "", appZoneName = "";
    /**
     * Stays null until a row named "Merchant" (any case) is toggled. List.contains(null) on a list
     * of ints is false, so until then saveUserTypeData keeps the business category label hidden.
     */
    private Integer merchantUserTypeId;
    /**
     * Bound only when their dialogs are built; checkAllType reads checkAppTypeAll, so that field
     * is null before the application dialog first opens.
     */
    private CheckBox checkUserTypeAll, checkAppTypeAll;
    /**
     * Content Uri of the MediaStore row that takePicture creates for the camera app to write into.
     */
    private Uri file;
    /**
     * Absolute path of the last file created by createImageFile.
     */
    String currentPhotoPath;

    /**
     * Binds every view, routes their clicks to onClick and loads the admin id. Nothing is fetched
     * here: each list loads only when its picker is opened.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_notification);
        // The window resizes when the keyboard shows instead of being covered by it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        country_text = (TextView) findViewById(R.id.country_text);
        city_text = (TextView) findViewById(R.id.city_text);
        custom_title = (EditText) findViewById(R.id.custom_title);
        title = (EditText) findViewById(R.id.title);
        message = (EditText) findViewById(R.id.message);
        custom_message = (EditText) findViewById(R.id.custom_message);
        select_image = (ImageView) findViewById(R.id.select_image);
        user_type_text = (TextView) findViewById(R.id.user_type_text);
        category_text = (TextView) findViewById(R.id.category_text);
        application_type = (TextView) findViewById(R.id.application_type);
        banner_image = (ImageView) findViewById(R.id.banner_image);
        state_list = (TextView) findViewById(R.id.state_list);
        btn_submit = (Button) findViewById(R.id.btn_submit);
        back_linear = (LinearLayout) findViewById(R.id.back_linear);
        single_type = (CheckBox) findViewById(R.id.single_type);
        multiple_type = (CheckBox) findViewById(R.id.multiple_type);
        image_progress = (ProgressBar) findViewById(R.id.image_progress);
        // Both spinners stay hidden until an encode task started from the photo preview runs.
        image_progress.setVisibility(View.GONE);
        banner_progress = (ProgressBar) findViewById(R.id.banner_progress);
        banner_progress.setVisibility(View.GONE);
        link_notification = (EditText) findViewById(R.id.link_notification);
        country_text.setOnClickListener(this);
        user_type_text.setOnClickListener(this);
        btn_submit.setOnClickListener(this);
        select_image.setOnClickListener(this);
        state_list.setOnClickListener(this);
        city_text.setOnClickListener(this);
        banner_image.setOnClickListener(this);
        application_type.setOnClickListener(this);
        back_linear.setOnClickListener(this);
        category_text.setOnClickListener(this);
        prefsHelper = new PrefsHelper(SendNotification.this);
        // Admin member id, sent as adminMemberId by loadApplicationData and loadUserVeiwData; the
        // cast expects the stored preference to be a String.
        memberId = (String) prefsHelper.getPref(Constants.memberId);
        //Progress Dialog
        progressDialog = new ProgressDialog(SendNotification.this);
        // The two boxes form a pair in which checking one unchecks the other. Unchecking does
        // nothing else, so both may end unchecked. Example: with single checked, checking multiple
        // fires single's listener with false, and that listener ignores it.
        single_type.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    multiple_type.setChecked(false);
                }
            }
        });

        multiple_type.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    single_type.setChecked(false);
                }
            }
        });
    }

    // Fetching country code
    private void loadSpinnerData() {
        // Country, state, city and business-category requests use ApiClient.getClient(); the
        // member-scoped lists and the two send requests use the notification clients.
        apiInterface = ApiClient.getClient().create(APIInterface.class);
        apiInterface.getCountryCode()
                .enqueue(new Callback<CountryModelMain>() {
                    @Override
                    public void onResponse(Call<CountryModelMain> call, Response<CountryModelMain> response) {
                        Log.d("RES", "" + String.valueOf(response.body()));
                        // A null body makes getCode throw; the catch below then skips binding the
                        // adapter.
                        CountryModelMain countryModelMain = response.body();
                        try {
                            // The code is compared as the text "200", ignoring case, and the
                            // status must read "success" before the list is rebuilt.
                            if (countryModelMain.getCode().equalsIgnoreCase("200")) {
                                if (countryModelMain.getStatus().equalsIgnoreCase("success")) {
                                    List<CountryModel> countrymodel = countryModelMain.getData();
                                    ModelClass obj = new ModelClass();
                                    // Cleared only on a success response, so after a failed
                                    // response the previous countries stay and the adapter below
                                    // is rebuilt over them.
                                    CountryList.clear();
                                    for (int i = 0; i < countrymodel.size(); i++) {
                                        String country = countrymodel.get(i).getCountry();
                                        String contact_id = String.valueOf(countrymodel.get(i).getCountryId());
                                        String contact_code = String.valueOf(countrymodel.get(i).getCode());
                                        String message = "";
                                        // Each row keeps name, id and code as strings; the message
                                        // slot is always empty here.
                                        CountryList.add(new CountryModel(country, contact_id, contact_code, message));
                                        obj.setContact_id(contact_id);
                                        obj.setContact_code(contact_code);
                                    }
                                }
                            }
                            // Runs after the success checks whatever their outcome, so the dialog
                            // gets an adapter unless an exception was thrown above.
                            countryAdapter = new CountryAdapter(CountryList, SendNotification.this);
                            searchRecyclerView_country.setAdapter(countryAdapter);
                            // Registers this activity to receive onDataReceived when a country row
                            // is chosen.
                            countryAdapter.setAboutDataListener(SendNotification.this);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<CountryModelMain> call, Throwable t) {
                        // This request shows no progress dialog, so a failure only cancels the
                        // call.
                        call.cancel();
                    }
                });
    }

    // Business category label
    private TextView category_text;

    // User type search dialog
    private void searchCategoryDialog() {
        categorySearchDialog = new Dialog(SendNotification.this);

        categorySearchDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        categorySearchDialog.setContentView(R.layout.category_dialog_layout);
        // The current window attributes are copied first, so only width and height change when the
        // dialog is widened to full screen.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = categorySearchDialog.getWindow();
        if (window != null) {
            layoutParams.copyFrom(window.getAttributes());
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(layoutParams);
            categorySearchDialog.setCancelable(true);
            categorySearchDialog.getWindow().getAttributes().windowAnimations = R.style.DialogeAnimation;
            // A transparent window background lets the layout's own background show through.
            categorySearchDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        searchRecyclerView_userType = (RecyclerView) categorySearchDialog.findViewById(R.id.country_search_recycler);
        category_search_edit = (EditText) categorySearchDialog.findViewById(R.id.country_search_edit);
        search_cancel_category = (TextView) categorySearchDialog.findViewById(R.id.search_cancel_category);
        search_save_category = (TextView) categorySearchDialog.findViewById(R.id.search_save_category);
        checkUserTypeAll = categorySearchDialog.findViewById(R.id.checkUserTypeAll);
        search_cancel_category.setOnClickListener(this);
        search_save_category.setOnClickListener(this);
        searchRecyclerView_userType.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        searchRecyclerView_userType.setLayoutManager(linearLayoutManager);
        searchRecyclerView_userType.setItemAnimator(new DefaultItemAnimator());
        // Filters after every edit. filterCategory uses userTypeAdapter, which exists only after
        // the user-type response has been bound.
        category_search_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                filterCategory(editable.toString());
            }
        });
    }

    // Application type search dialog
    private void searchApplicationDialog() {
        applicationSearchDialog = new Dialog(this);

        applicationSearchDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        applicationSearchDialog.setContentView(R.layout.application_dialog_layout);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = applicationSearchDialog.getWindow();
        if (window != null) {
            layoutParams.copyFrom(window.getAttributes());
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(layoutParams);
            applicationSearchDialog.setCancelable(true);
            applicationSearchDialog.getWindow().getAttributes().windowAnimations = R.style.DialogeAnimation;
            applicationSearchDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        searchRecyclerView_app_type = (RecyclerView) applicationSearchDialog.findViewById(R.id.app_type_search_recycler);
        app_type_search_edit = (EditText) applicationSearchDialog.findViewById(R.id.app_type_search_edit);
        search_cancel_app_type = (TextView) applicationSearchDialog.findViewById(R.id.search_cancel_application);
        search_save_application = (TextView) applicationSearchDialog.findViewById(R.id.search_save_application);
        checkAppTypeAll = applicationSearchDialog.findViewById(R.id.checkAppTypeAll);
        search_cancel_app_type.setOnClickListener(this);
        search_save_application.setOnClickListener(this);
        searchRecyclerView_app_type.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        searchRecyclerView_app_type.setLayoutManager(linearLayoutManager);
        searchRecyclerView_app_type.setItemAnimator(new DefaultItemAnimator());
        app_type_search_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                filterApp(editable.toString());
            }
        });
    }

    // Post method for normal notification
    private void sendNotificationData() {
        showProgressDialog();
        // The content and target requests use getNotificationNewClient, while the member-scoped
        // lists use getNotificationClient.
        apiInterface = ApiClient.getNotificationNewClient().create(APIInterface.class);
        JSONObject normalNotification = new JSONObject();
        JSONObject jsonObject = new JSONObject();
        // Holds the custom heading and message; it is sent as the only element of the
        // customNotificationDetailList array.
        JSONObject customNotificationObj = new JSONObject();

        try {
            customNotificationObj.put("heading", custom_title.getText().toString());
            customNotificationObj.put("message", custom_message.getText().toString());
            // Cleared so that a second tap after a failed send still sends one entry, not two.
            customNotification.clear();
            customNotification.add(customNotificationObj);
            JSONArray customNotificationArray = new JSONArray(customNotification);
            // Body shape: {"customNotification": {applicationId, title, detail, inApp, type,
            // imageList, link, bannerImageList, customNotificationDetailList}}, with inApp and
            // type fixed.
            normalNotification.put("applicationId", applicationid);
            normalNotification.put("title", title.getText().toString());
            normalNotification.put("detail", message.getText().toString());
            normalNotification.put("inApp", "0");
            normalNotification.put("type", "NOT_01");
            // The live JSON objects are embedded, so whatever the last image pick stored is sent,
            // or an empty object when nothing was picked.
            normalNotification.put("imageList", imageList);
            normalNotification.put("link", link_notification.getText().toString());
            normalNotification.put("bannerImageList", bannerImageList);
            normalNotification.put("customNotificationDetailList", customNotificationArray);
            jsonObject.put("customNotification", normalNotification);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The body goes out as the JSON text of the wrapper object.
        apiInterface.getSendNormalNotification(jsonObject.toString())
                .enqueue(new Callback<SendNormalNotificationPojo>() {
                    @Override
                    public void onResponse(Call<SendNormalNotificationPojo> call, Response<SendNormalNotificationPojo> response) {
                        try {
                            if (response.isSuccessful()) {
                                if (response.body() != null) {
                                    // Success needs an HTTP success, a body, code "200" and status
                                    // "success". Each failing branch hides the progress dialog,
                                    // while success leaves it showing for the second request.
                                    if (response.body().getCode().equalsIgnoreCase("200")) {
                                        if (response.body().getStatus().equalsIgnoreCase("success")) {
                                            Log.d("onResponse", "send successfully");
                                            String customNotificationId = response.body().getData().getCustomNotificationId();
                                            // customNotificationId ties the targets sent next to
                                            // the content just created.
                                            sendNotificationCustomData(customNotificationId);
                                        } else {
                                            hideProgressDialog();
                                        }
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
                            // An exception while reading the body, such as a null code, also ends
                            // the wait display.
                            hideProgressDialog();
                        }
                        Log.d("onResponse", "" + response);
                    }

                    @Override
                    public void onFailure(Call<SendNormalNotificationPojo> call, Throwable t) {
                        call.cancel();
                        hideProgressDialog();
                    }
                });
    }


    // Post method for custom notification
    private void sendNotificationCustomData(String customNotificationId) {
        apiInterface = ApiClient.getNotificationNewClient().create(APIInterface.class);
        JSONObject jsonObject = new JSONObject();
        JSONObject normalNotification = new JSONObject();

        // LinkedHashSet drops repeats and keeps first-seen order; for example cityIdList [7, 9, 7,
        // 4] is sent as [7, 9, 4].
        List<Integer> listWithoutDuplicates_cntryIds = new ArrayList<>(new LinkedHashSet<>(countryIdList));
        List<Integer> listWithoutDuplicates_zoneIds = new ArrayList<>(new LinkedHashSet<>(stateIdList));
        List<Integer> listWithoutDuplicates_cityIds = new ArrayList<>(new LinkedHashSet<>(cityIdList));
        List<Integer> listWithoutDuplicates_applicationIds = new ArrayList<>(new LinkedHashSet<>(appIdList));
        List<Integer> listWithoutDuplicates_userTypeIds = new ArrayList<>(new LinkedHashSet<>(userIdList));
        List<Integer> listWithoutDuplicates_businessIds = new ArrayList<>(new LinkedHashSet<>(businessIdList));

        try {
            JSONArray countryArray = new JSONArray(listWithoutDuplicates_cntryIds);
            JSONArray zoneArray = new JSONArray(listWithoutDuplicates_zoneIds);
            JSONArray cityArray = new JSONArray(listWithoutDuplicates_cityIds);
            JSONArray userTypeArray = new JSONArray(listWithoutDuplicates_userTypeIds);
            JSONArray businessArray = new JSONArray(listWithoutDuplicates_businessIds);
            JSONArray appArray = new JSONArray(listWithoutDuplicates_applicationIds);
            // Body shape: countryIdList, zoneIdList, cityIdList, userTypeIdList,
            // businessCategoryIdList and applicationIdList as arrays, the three all* flags fixed
            // at 0, the link and customNotificationId. An empty selection goes as [].
            normalNotification.put("countryIdList", countryArray);
            normalNotification.put("zoneIdList", zoneArray);
            normalNotification.put("cityIdList", cityArray);
            normalNotification.put("allMember", 0);
            normalNotification.put("allCharity", 0);
            normalNotification.put("allMerchant", 0);
            normalNotification.put("link", link_notification.getText().toString());
            normalNotification.put("userTypeIdList", userTypeArray);
            normalNotification.put("businessCategoryIdList", businessArray);
            normalNotification.put("applicationIdList", appArray);
            normalNotification.put("customNotificationId", customNotificationId);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d("jsonObject", "" + normalNotification.toString());
        // The target object itself is sent, without the outer wrapper the content request uses.
        apiInterface.getSendCustomNotification(normalNotification.toString())
                .enqueue(new Callback<SendNormalNotificationPojo>() {
                    @Override
                    public void onResponse(Call<SendNormalNotificationPojo> call, Response<SendNormalNotificationPojo> response) {
                        try {

                            // Only a full success shows the server's message, opens MainActivity
                            // and finishes this screen. Any other outcome keeps the form and its
                            // selections, and a new submit runs both steps again.
                            if (response.isSuccessful()) {
                                if (response.body() != null) {
                                    if (response.body().getCode().equalsIgnoreCase("200")) {
                                        if (response.body().getStatus().equalsIgnoreCase("success")) {
                                            Toast.makeText(SendNotification.this, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                                            Intent intent = new Intent(SendNotification.this, MainActivity.class);
                                            startActivity(intent);
                                            finish();
                                        }

                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Hides the wait display on every response path, success or not.
                        hideProgressDialog();
                        Log.d("onResponse", "" + response);
                    }

                    @Override
                    public void onFailure(Call<SendNormalNotificationPojo> call, Throwable t) {
                        call.cancel();
                        hideProgressDialog();
                    }
                });
    }


    // Business category search dialog
    private void searchBusinessCategoryDialog() {

        businesSearchDialog = new Dialog(this);

        businesSearchDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        businesSearchDialog.setContentView(R.layout.business_notification_layout_dialog);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = businesSearchDialog.getWindow();
        if (window != null) {
            layoutParams.copyFrom(window.getAttributes());
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(layoutParams);
            businesSearchDialog.setCancelable(true);
            businesSearchDialog.getWindow().getAttributes().windowAnimations = R.style.DialogeAnimation;
            businesSearchDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        business_search_recycler = (RecyclerView) businesSearchDialog.findViewById(R.id.business_search_recycler);
        business_search_edit = (EditText) businesSearchDialog.findViewById(R.id.business_search_edit);
        business_search_cancel = (TextView) businesSearchDialog.findViewById(R.id.business_search_cancel);
        business_search_done = (TextView) businesSearchDialog.findViewById(R.id.business_search_done);
        business_search_cancel.setOnClickListener(this);
        business_search_done.setOnClickListener(this);
        business_search_recycler.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        business_search_recycler.setLayoutManager(linearLayoutManager);
        business_search_recycler.setItemAnimator(new DefaultItemAnimator());
        business_search_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                filterbusiness(editable.toString());
            }
        });
    }

    // Business searching
    private void filterbusiness(String text) {
        List<CategoryModel> tempArr = new ArrayList<>();
        for (CategoryModel productlist : categoryList) {
            if (productlist.getCategory_name().toLowerCase().contains(text.toLowerCase())) {
                tempArr.add(productlist);
            }
        }
        //update recyclerview
        categoryAdapter.updateList(tempArr);
    }

    // search bar functionality for country
    private void searchCountryDialog() {
        countrySearchDialog = new Dialog(SendNotification.this);

        countrySearchDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        countrySearchDialog.setContentView(R.layout.country_dialog_layout);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = countrySearchDialog.getWindow();
        if (window != null) {
            layoutParams.copyFrom(window.getAttributes());
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(layoutParams);
            countrySearchDialog.setCancelable(true);
            countrySearchDialog.getWindow().getAttributes().windowAnimations = R.style.DialogeAnimation;
            countrySearchDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        searchRecyclerView_country = (RecyclerView) countrySearchDialog.findViewById(R.id.country_search_recycler);
        country_search_edit = (EditText) countrySearchDialog.findViewById(R.id.country_search_edit);
        // Only a cancel button is wired; a country is chosen by tapping a row, which reaches
        // onDataReceived.
        search_cancel_country = (TextView) countrySearchDialog.findViewById(R.id.search_cancel_country);
        search_cancel_country.setOnClickListener(this);
        searchRecyclerView_country.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        searchRecyclerView_country.setLayoutManager(linearLayoutManager);
        searchRecyclerView_country.setItemAnimator(new DefaultItemAnimator());
        country_search_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                filter(editable.toString());
            }
        });
    }

    // Fetching API of application based on member id.
    private void loadApplicationData(String memberId) {
        showProgressDialog();
        apiInterface = ApiClient.getNotificationClient().create(APIInterface.class);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("adminMemberId", memberId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d("jsonObject", "" + jsonObject.toString());
        apiInterface.getApplication(jsonObject.toString())
                .enqueue(new Callback<ApplicationTypePojo>() {
                    @Override
                    public void onResponse(Call<ApplicationTypePojo> call, Response<ApplicationTypePojo> response) {
                        try {

                            if (response.isSuccessful()) {
                                if (response.body() != null) {
                                    if (response.body().getCode().equalsIgnoreCase("200")) {
                                        if (response.body().getStatus().equalsIgnoreCase("success")) {
                                            // The response list replaces appType, so filterApp and
                                            // checkAllType work on the latest result.
                                            appType = response.body().getData();
                                            appTypeAdapter = new AppTypeAdapter(appType, SendNotification.this, SendNotification.this);
                                            searchRecyclerView_app_type.setAdapter(appTypeAdapter);
                                        }

                                    }
                                }
                            }
                            Log.d("jsonObject", "" + response);
                        } catch (Exception e) {
                            e.printStackTrace();

                        }
                        // Hidden after any response, successful or not.
                        hideProgressDialog();
                    }

                    @Override
                    public void onFailure(Call<ApplicationTypePojo> call, Throwable t) {
                        call.cancel();
                        hideProgressDialog();
                    }
                });
    }

    // Get method for user view type
    private void loadUserVeiwData(String memberId) {
        showProgressDialog();
        apiInterface = ApiClient.getNotificationClient().create(APIInterface.class);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("adminMemberId", memberId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d("jsonObject", "" + jsonObject.toString());
        apiInterface.getUserViewType(jsonObject.toString())
                .enqueue(new Callback<UserTypeViewPojo>() {
                    @Override
                    public void onResponse(Call<UserTypeViewPojo> call, Response<UserTypeViewPojo> response) {
                        try {

                            if (response.isSuccessful()) {
                                if (response.body() != null) {
                                    if (response.body().getCode().equalsIgnoreCase("200")) {
                                        if (response.body().getStatus().equalsIgnoreCase("success")) {
                                            userType = response.body().getData();
                                            userTypeAdapter = new UserTypeAdapter(userType, SendNotification.this, SendNotification.this);
                                            searchRecyclerView_userType.setAdapter(userTypeAdapter);
                                        }

                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();

                        }
                        hideProgressDialog();
                    }

                    @Override
                    public void onFailure(Call<UserTypeViewPojo> call, Throwable t) {
                        call.cancel();
                        hideProgressDialog();
                    }
                });
    }


    //Get method for getting state based on country id
    private void loadNotificationData(String country_id) {
        showProgressDialog();
        // Cleared first, so filterZone finds nothing from the previous country while the request
        // is pending.
        zoneList.clear();
        apiInterface = ApiClient.getClient().create(APIInterface.class);
        JSONObject jsonObject = new JSONObject();
        try {
            // The country id is sent as a string value.
            jsonObject.put("countryId", country_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d("jsonObject", "" + jsonObject.toString());
        apiInterface.getState(jsonObject.toString())
                .enqueue(new Callback<ZonePojo>() {
                    @Override
                    public void onResponse(Call<ZonePojo> call, Response<ZonePojo> response) {
                        try {
                            if (response.isSuccessful()) {
                                if (response.body() != null) {
                                    if (response.body().getCode().equalsIgnoreCase("200")) {
                                        if (response.body().getStatus().equalsIgnoreCase("success")) {
                                            zoneList = response.body().getData();
                                            zoneAdapter = new ZoneAdapter(zoneList, SendNotification.this, SendNotification.this);
                                            searchRecyclerView_zone.setAdapter(zoneAdapter);
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        hideProgressDialog();
                    }

                    @Override
                    public void onFailure(Call<ZonePojo> call, Throwable t) {
                        call.cancel();
                        hideProgressDialog();
                    }
                });
    }

    // method for searching
    void filter(String text) {
        // Matching is a substring test on the lower-cased name and the lower-cased typed text, so
        // case does not matter. Empty text matches every entry and restores the full
        // list. countryAdapter exists only after the country response has arrived.
        List<CountryModel> temp = new ArrayList();
        for (CountryModel d : CountryList) {
            if (d.getCountry().toLowerCase().contains(text.toLowerCase())) {
                temp.add(d);
            }
        }
        countryAdapter.updateList(temp);
    }

    /**
     * Same matching as filter, on the application module name; appTypeAdapter exists only after
     * loadApplicationData's response.
     */
    void filterApp(String text) {
        List<ApplicationTypeModel> temp = new ArrayList();
        for (ApplicationTypeModel d : appType) {
            if (d.getApplicationModuleName().toLowerCase().contains(text.toLowerCase())) {
                temp.add(d);
            }
        }
        appTypeAdapter.updateList(temp);
    }

    /**
     * One handler for every clickable view. The dialogs register this activity as their buttons'
     * listener when they are built, so their ids arrive here too.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_linear:
                finish();
                break;
            // cross and txt_view_save belong to the photo preview dialog built by viewPhoto.
            case R.id.cross:
                viewPhoto.dismiss();
                break;
            // imageType must be set before the picker opens, because onActivityResult reads it to
            // decide where the picture goes.
            case R.id.select_image:
                imageType = "image";
                onProfileImageClick();
                break;
            case R.id.banner_image:
                imageType = "banner";
                onProfileImageClick();
                break;
            // Starts the two-step send; no field or selection is checked first.
            case R.id.btn_submit:
                sendNotificationData();
                break;
            // Build, show, then fetch: the fetch callback binds its adapter to the recycler that
            // building the dialog just looked up.
            case R.id.country_text:
                searchCountryDialog();
                countrySearchDialog.show();
                loadSpinnerData();
                break;
            case R.id.user_type_text:
                searchCategoryDialog();
                categorySearchDialog.show();
                loadUserVeiwData(memberId);
                break;
            case R.id.category_text:
                // Cleared before the fetch because get_business_category appends; without this
                // each open would list every category again.
                categoryList.clear();
                searchBusinessCategoryDialog();
                get_business_category();
                if (businesSearchDialog != null) {
                    businesSearchDialog.show();
                }
                break;
            case R.id.application_type:
                searchApplicationDialog();
                applicationSearchDialog.show();
                loadApplicationData(memberId);
                break;
            // The state dialog exists only after a country is chosen, so this tap does nothing
            // before then; the city dialog likewise needs a chosen state.
            case R.id.state_list:
                if (zoneSearchDialog != null) {
                    zoneSearchDialog.show();
                }
                break;
            case R.id.zone_search_cancel:
                zoneSearchDialog.dismiss();
                break;
            case R.id.search_cancel_country:
                countrySearchDialog.dismiss();
                break;
            case R.id.search_cancel_category:
                categorySearchDialog.dismiss();
                break;
            case R.id.business_search_done:
                businesSearchDialog.dismiss();
                break;
            case R.id.search_save_application:
                saveAppTypeData();
                break;
            case R.id.search_cancel_application:
                applicationSearchDialog.dismiss();
                break;
            case R.id.search_save_category:
                saveUserTypeData();
                break;
            case R.id.city_text:
                if (citySearchDialog != null) {
                    citySearchDialog.show();
                }
                break;
            // Cancel on the city dialog drops every selected city and resets the label, while done
            // keeps them.
            case R.id.city_search_cancel:
                cityIdList.clear();
                city_text.setText("Select City");
                citySearchDialog.dismiss();
                break;
            // Cancel drops every selected business category and resets its label.
            case R.id.business_search_cancel:
                businessIdList.clear();
                category_text.setText("Select Category");
                businesSearchDialog.dismiss();
                break;
            case R.id.city_search_done:
                citySearchDialog.dismiss();
                break;
            // Save in the preview closes it and encodes the previewed bitmap on a background task
            // chosen by imageType.
            case R.id.txt_view_save:
                viewPhoto.dismiss();
                if (imageType.equalsIgnoreCase("banner")) {
                    new AsyncCaller().execute();
                } else {
                    new AsyncCallerimage().execute();
                }
                break;
        }
    }

    /**
     * Called by CountryAdapter when a country row is tapped. A new country makes earlier states
     * and cities meaningless, so all three lists are reset before the new id is stored.
     * Integer.parseInt throws NumberFormatException if countryId is not a plain integer.
     */
    @Override
    public void onDataReceived(String countryName, String iso_code, String callingCode, String countryId) {
        countrySearchDialog.dismiss();
        // The state dialog is built before loadNotificationData so that its recycler exists when
        // the response arrives.
        searchZoneDialog();
        countryIdList.clear();
        stateIdList.clear();
        cityIdList.clear();
        countryIdList.add(Integer.parseInt(countryId));
        country_text.setText("Selected Country" + " (" + countryName + ")");
        loadNotificationData(countryId);
    }

    /**
     * State dialog rebuilt for each chosen country, reusing the country layout's ids. A state is
     * chosen by tapping a row, which reaches onClickButton.
     */
    private void searchZoneDialog() {
        zoneSearchDialog = new Dialog(SendNotification.this);

        zoneSearchDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        zoneSearchDialog.setContentView(R.layout.zone_dialog_layout);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = zoneSearchDialog.getWindow();
        if (window != null) {
            layoutParams.copyFrom(window.getAttributes());
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(layoutParams);
            zoneSearchDialog.setCancelable(true);
            zoneSearchDialog.getWindow().getAttributes().windowAnimations = R.style.DialogeAnimation;
            zoneSearchDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        searchRecyclerView_zone = (RecyclerView) zoneSearchDialog.findViewById(R.id.country_search_recycler);
        zone_search_edit = (EditText) zoneSearchDialog.findViewById(R.id.country_search_edit);
        search_cancel_zone = (TextView) zoneSearchDialog.findViewById(R.id.zone_search_cancel);
        search_cancel_zone.setOnClickListener(this);
        searchRecyclerView_zone.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        searchRecyclerView_zone.setLayoutManager(linearLayoutManager);
        searchRecyclerView_zone.setItemAnimator(new DefaultItemAnimator());
        zone_search_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                filterZone(editable.toString());
            }
        });
    }

    // method for saving user types. 
    private void saveUserTypeData() {
        try {
            if (userIdList.size() > 0) {
                categorySearchDialog.dismiss();
                // The label prints the list itself; for example ids 2 and 5 give "Selected User
                // Type ([2, 5])".
                user_type_text.setText("Selected User Type" + " (" + userIdList + ")");
                // category_text is shown while the Merchant type is among the selected ids.
                if (userIdList.contains(merchantUserTypeId)) {
                    category_text.setVisibility(View.VISIBLE);
                } else {
                    category_text.setVisibility(View.GONE);
                }
            } else {
                Toast.makeText(this, "Please select services first", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // method to save app types data.
    private void saveAppTypeData() {
        try {
            if (appIdList.size() > 0) {
                applicationSearchDialog.dismiss();
                application_type.setText("Selected App Type" + " (" + appIdList + ")");
            } else {
                Toast.makeText(this, "Please select services first", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // searching items
    void filterZone(String text) {
        List<ZoneData> temp = new ArrayList();
        for (ZoneData d : zoneList) {
            if (d.getZoneName().toLowerCase().contains(text.toLowerCase())) {
                temp.add(d);
            }
        }
        zoneAdapter.updateList(temp);
    }

    /**
     * Same matching on user type names.
     */
    void filterCategory(String text) {
        List<UserTypeViewModel> temp = new ArrayList();
        for (UserTypeViewModel d : userType) {
            if (d.getUserTypeName().toLowerCase().contains(text.toLowerCase())) {
                temp.add(d);
            }
        }
        userTypeAdapter.updateList(temp);
    }

    /**
     * Called by ZoneAdapter when a state is tapped. Only one state is kept, so cities of the
     * previous state are dropped and the city label reset. Then the city dialog is rebuilt and
     * getCity fetches the new cities.
     */
    @Override
    public void onClickButton(String zoneName, int id) {
        zoneSearchDialog.dismiss();
        stateIdList.clear();
        stateIdList.add(id);
        cityIdList.clear();
        city_text.setText("Select City");
        state_list.setText("Selected State" + " (" + zoneName + ")");
        searchCityDialog();
        getCity(id);
    }

    // search city functionality
    private void searchCityDialog() {
        citySearchDialog = new Dialog(SendNotification.this);

        citySearchDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        citySearchDialog.setContentView(R.layout.city_notification_layout_dialog);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = citySearchDialog.getWindow();
        if (window != null) {
            layoutParams.copyFrom(window.getAttributes());
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(layoutParams);
            citySearchDialog.setCancelable(true);
            citySearchDialog.getWindow().getAttributes().windowAnimations = R.style.DialogeAnimation;
            citySearchDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        searchRecyclerView_city = (RecyclerView) citySearchDialog.findViewById(R.id.country_search_recycler);
        city_search_edit = (EditText) citySearchDialog.findViewById(R.id.country_search_edit);
        city_search_done = (TextView) citySearchDialog.findViewById(R.id.city_search_done);
        search_cancel_city = (TextView) citySearchDialog.findViewById(R.id.city_search_cancel);
        search_cancel_city.setOnClickListener(this);
        city_search_done.setOnClickListener(this);
        searchRecyclerView_city.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        searchRecyclerView_city.setLayoutManager(linearLayoutManager);
        searchRecyclerView_city.setItemAnimator(new DefaultItemAnimator());
        city_search_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                filtercity(editable.toString());
            }
        });
    }

    /**
     * Case-insensitive substring match on city names; cityAdapter is set only when the city
     * response arrives.
     */
    private void filtercity(String text) {
        List<CityData> temp = new ArrayList();
        for (CityData d : citylist) {
            if (d.getCityName().toLowerCase().contains(text.toLowerCase())) {
                temp.add(d);
            }
        }
        cityAdapter.updateList(temp);
    }

    // Fetching city api based on  zone id.
    private void getCity(int id) {
        citylist.clear();
        apiInterface = ApiClient.getClient().create(APIInterface.class);
        JSONObject jsonObject = new JSONObject();
        try {
            // The state id is sent as a string.
            jsonObject.put("zoneId", String.valueOf(id));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d("zoneId", "" + jsonObject.toString());
        apiInterface.getAllCity(jsonObject.toString())
                .enqueue(new Callback<CityPojo>() {
                    @Override
                    public void onResponse(Call<CityPojo> call, Response<CityPojo> response) {
                        try {
                            if (response.isSuccessful()) {
                                if (response.body() != null) {
                                    if (response.body().getCode().equalsIgnoreCase("200")) {
                                        if (response.body().getStatus().equalsIgnoreCase("success")) {
                                            citylist = response.body().getData();
                                            cityAdapter = new NotificationCityAdapter(citylist, SendNotification.this, SendNotification.this);
                                            searchRecyclerView_city.setAdapter(cityAdapter);
                                        }
                                    }
                                    // Logged whenever a body arrives; after a non-success reply
                                    // this prints the size of the list cleared above, 0.
                                    Log.d("citylist", "" + citylist.size());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();

                        }
                    }

                    @Override
                    public void onFailure(Call<CityPojo> call, Throwable t) {
                        call.cancel();
                    }
                });
    }


    /**
     * Called by NotificationCityAdapter on each city toggle; status 1 means checked, any other
     * value means unchecked.
     */
    @Override
    public void onClickCity(String cityName, int id, int status) {
        if (status == 1) {
            cityIdList.add(id);
        } else if (cityIdList.indexOf(id) != -1) {
            // A missing id, as after Cancel cleared the list, is skipped. Because indexOf gives
            // an int, this calls remove(int) and removes by position, not by Integer value.
            cityIdList.remove(cityIdList.indexOf(id));
        }
        // The label names the city just toggled, even on an uncheck. Example: with A, B and C
        // checked, unchecking B leaves two ids and shows "Selected City (B+1)". With one id left
        // the label shows that toggled name, and with none it shows "Select City".
        if (cityIdList.size() > 1) {
            city_text.setText("Selected City (" + cityName + "+" + (cityIdList.size() - 1) + ")");
        } else if (cityIdList.size() == 0) {
            city_text.setText("Select City");
        } else {
            city_text.setText("Selected City" + " (" + cityName + ")");
        }
    }

    /**
     * Shows a full-screen preview of a bitmap with close and save buttons, and stores the bitmap
     * for the encode task that save starts.
     */
    private void viewPhoto(Bitmap capture) {
        int currentapiVersion = Build.VERSION.SDK_INT;
        // On Lollipop and later the activity's navigation bar is set white while the preview is
        // up.
        if (currentapiVersion >= Build.VERSION_CODES.LOLLIPOP) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setNavigationBarColor(getResources().getColor(R.color.white));
            }

        }
        globalBitmapImageSet = capture;
        globalBitmapImageSet_normal = capture;
        viewPhoto = new Dialog(this);
        viewPhoto.setContentView(R.layout.view_profile_image);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = viewPhoto.getWindow();
        if (window != null) {
            layoutParams.copyFrom(window.getAttributes());
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(layoutParams);
            viewPhoto.setCancelable(true);
            viewPhoto.getWindow().getAttributes().windowAnimations = R.style.DialogeAnimation;
            viewPhoto.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            viewPhoto.show();
            // setWhiteNavigationBar uses setLayerInsetTop, which needs API 23, hence the M check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                setWhiteNavigationBar(viewPhoto);
            }

        }
        ImageView profile_image = (ImageView) viewPhoto.findViewById(R.id.profile_image);
        ImageView cross = (ImageView) viewPhoto.findViewById(R.id.cross);
        // Save is made visible here, and its tap reaches onClick as txt_view_save.
        TextView save = (TextView) viewPhoto.findViewById(R.id.txt_view_save);
        save.setVisibility(View.VISIBLE);
        cross.setOnClickListener(this);
        save.setOnClickListener(this);
        profile_image.setImageBitmap(capture);
    }

    /**
     * Gives the dialog window a two-layer background. The bottom layer is an empty
     * GradientDrawable. The white top layer is inset from the top by the display height, so it
     * paints only from that point down.
     */
    private void setWhiteNavigationBar(Dialog dialog) {
        Window window = dialog.getWindow();
        if (window != null) {
            DisplayMetrics metrics = new DisplayMetrics();
            window.getWindowManager().getDefaultDisplay().getMetrics(metrics);


            GradientDrawable dimDrawable = new GradientDrawable();

            GradientDrawable navigationBarDrawable = new GradientDrawable();
            navigationBarDrawable.setShape(GradientDrawable.RECTANGLE);
            navigationBarDrawable.setColor(Color.WHITE);

            Drawable[] layers = {dimDrawable, navigationBarDrawable};

            LayerDrawable windowBackground = new LayerDrawable(layers);
            windowBackground.setLayerInsetTop(1, metrics.heightPixels);

            window.setBackgroundDrawable(windowBackground);
        }
    }

    /**
     * Handles only ImagePickerActivity results, REQUEST_IMAGE with RESULT_OK; any other result
     * only reaches the superclass.
     */
    @Override
    public void onActivityResult(int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_IMAGE && resultCode == Activity.RESULT_OK) {
            // The picker returns the image Uri under the extra "path".
            Uri uri = data.getParcelableExtra("path");
            try {
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                ByteArrayOutputStream byteArrayOutputStream0 = new ByteArrayOutputStream();
                // Compressed to JPEG at quality 60 and decoded back; that smaller copy is only the
                // on-screen preview, while the base64 below is made from the full bitmap.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 60, byteArrayOutputStream0);
                byte[] dataa = byteArrayOutputStream0.toByteArray();
                Bitmap bitmap2 = BitmapFactory.decodeByteArray(dataa, 0,dataa.length);

                String base64 = CommonMethods.getbase64(bitmap);
                // "image" fills imageList and the small image view; any other value fills
                // bannerImageList and the banner view.
                if (imageType.equalsIgnoreCase("image")) {
                    image_name_normal = uri.toString();
                    // Keeps the text after the last '/', so ".../images/photo.jpg" gives
                    // "photo.jpg". With no '/', lastIndexOf gives -1 and substring(0) keeps the
                    // whole text.
                    image_name_normal = image_name_normal.substring(image_name_normal.lastIndexOf("/") + 1);
                    System.out.println("==== image path name : " + image_name_normal);
                    imageList.put("fileData", base64);
                    imageList.put("fileName", image_name_normal);
                    select_image.setImageBitmap(bitmap2);
                } else {
                    image_name_banner = uri.toString();
                    image_name_banner = image_name_banner.substring(image_name_banner.lastIndexOf("/") + 1);
                    System.out.println("==== image banner path name : " + image_name_banner);
                    bannerImageList.put("fileData", base64);
                    bannerImageList.put("fileName", image_name_banner);
                    banner_image.setImageBitmap(bitmap2);
                }

            } catch (Exception e) {
                // A null or unreadable Uri fails in getBitmap, before anything is stored, and is
                // only logged.
                e.printStackTrace();
            }

        }
    }


    /**
     * Encodes the previewed bitmap off the main thread for a banner save. onPreExecute and
     * onPostExecute run on the main thread: they show banner_progress before the work, then put
     * the bitmap in banner_image and hide the spinner.
     */
    private class AsyncCaller extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            //this method will be running on UI thread
            banner_progress.setVisibility(View.VISIBLE);
        }

        /**
         * Silences lint's thread check for the body below, which runs on the AsyncTask worker
         * thread.
         */
        @SuppressLint("WrongThread")
        @Override
        protected Void doInBackground(Void... params) {
            String base64 = CommonMethods.getbase64(globalBitmapImageSet);

            try {
                imageList.put("fileData", base64);
                imageList.put("fileName", image_name_normal);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            banner_image.setImageBitmap(globalBitmapImageSet);
            banner_progress.setVisibility(View.GONE);
        }
    }

    /**
     * Same pattern for an image save: image_progress shows during the encode, and the bitmap ends
     * up in select_image.
     */
    private class AsyncCallerimage extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            //this method will be running on UI thread
            image_progress.setVisibility(View.VISIBLE);
        }

        @SuppressLint("WrongThread")
        @Override
        protected Void doInBackground(Void... params) {
            String base64 = CommonMethods.getbase64(globalBitmapImageSet_normal);

            try {
                bannerImageList.put("fileData", base64);
                bannerImageList.put("fileName", image_name_normal);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            select_image.setImageBitmap(globalBitmapImageSet_normal);
            image_progress.setVisibility(View.GONE);
        }
    }

    /**
     * Starts the camera, writing into a new MediaStore image row. On M and later without the
     * camera permission it only requests it (code 100) and starts nothing, so the user has to tap
     * again after granting.
     */
    private void takePicture() {
        // Check for the camera permission
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.CAMERA}, 100);
            } else {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                ContentValues values = new ContentValues(1);
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpg");
                intent.putExtra("android.intent.extra.screenOrientation", 0);
                // Inserting an empty row yields a content Uri that the camera app fills through
                // EXTRA_OUTPUT; the grant flags let that app read and write it.
                file = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                Log.d("SendNotification", "" + file);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, file);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                startActivityForResult(intent, REQUEST_CODE_TAKE_PICTURE);
            }
        } else {
            // Below M, permissions are granted from the manifest at install, so the intent starts
            // directly.
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            ContentValues values = new ContentValues(1);
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpg");
            intent.putExtra("android.intent.extra.screenOrientation", 0);
            file = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            Log.d("SendNotification", "" + file);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            startActivityForResult(intent, REQUEST_CODE_TAKE_PICTURE);
        }
    }

    /**
     * Opens a gallery picker for images. On M and later without the storage permission it only
     * requests it (code 101) and starts nothing this time.
     */
    private void takePictureFromGallery() {
        // Check for the external storage permission
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                    PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        101);
            } else {
                // Let the user choose a gallery app to pick the photo from.
                Intent pickIntent = new Intent(Intent.ACTION_PICK);
                pickIntent.setType("image/*");
                startActivityForResult(pickIntent, REQUEST_CODE_GALLERY);

            }
        } else {
            // Let the user choose a gallery app to pick the photo from.
            Intent pickIntent = new Intent(Intent.ACTION_PICK);
            pickIntent.setType("image/*");
            startActivityForResult(pickIntent, REQUEST_CODE_GALLERY);
        }
    }

    /**
     * Two-choice dialog: the positive button opens the gallery and the negative one the camera.
     * The camera path first needs the storage permission (code 102), and takePicture then checks
     * the camera permission, so a first use may take several taps.
     */
    private void openPhotoChooseOption() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.select_photo_from);
        builder.setPositiveButton(R.string.gallery, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                takePictureFromGallery();
            }
        });
        builder.setNegativeButton(R.string.camera, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                            PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 102);
                    } else
                        takePicture();
                } else {
                    takePicture();
                }
            }
        });
        builder.show();
    }

    // Fetching and parsing the business category data
    private void get_business_category() {
        showProgressDialog();
        apiInterface = ApiClient.getClient().create(APIInterface.class);
        apiInterface.getAllBusinessCategoryList()
                .enqueue(new Callback<BusinessCategoryPOJO>() {
                    @Override
                    public void onResponse(Call<BusinessCategoryPOJO> call, Response<BusinessCategoryPOJO> response) {
                        try {
                            if (response.isSuccessful()) {
                                BusinessCategoryPOJO businessCategoryPOJO = response.body();
                                // A null body makes getStatus throw, and the catch then skips
                                // binding.
                                if (businessCategoryPOJO.getStatus().equalsIgnoreCase(Constants.success)) {
                                    // Starts at index 1, so the response's first entry is not
                                    // listed; for example 5 entries give 4 rows.
                                    for (int i = 1; i < businessCategoryPOJO.getData().size(); i++) {
                                        BusinessCategoryPOJO.Datum businessList = businessCategoryPOJO.getData().get(i);
                                        int businessId = businessList.getBusinessId();
                                        String businessName = businessList.getBusinessCategory();
                                        String businessIcon = businessList.getBusinessCategoryIcon();

                                        CategoryModel categoryModel = new CategoryModel();
                                        categoryModel.setCategory_name(businessName);
                                        // The icon string is stored in category_id and the numeric
                                        // business id in Buss_Category_id.
                                        categoryModel.setCategory_id(businessIcon);
                                        categoryModel.setBuss_Category_id(businessId);

                                        categoryList.add(categoryModel);

                                    }
                                    categoryAdapter = new BusinessCategoryNotificationAdapter(categoryList, SendNotification.this, SendNotification.this);
                                    business_search_recycler.setAdapter(categoryAdapter);
                                    categoryAdapter.notifyDataSetChanged();

                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        hideProgressDialog();
                    }

                    // A failure only ends the wait display.
                    @Override
                    public void onFailure(Call<BusinessCategoryPOJO> call, Throwable t) {

                        hideProgressDialog();
                    }
                });
    }

    /**
     * Creates an empty .jpg in the app's external pictures directory and records its path.
     * File.createTempFile inserts a generated number between the "JPEG_<yyyyMMdd_HHmmss>_" prefix
     * and the suffix, so two calls in the same second still get distinct files. If the directory
     * is null, createTempFile uses the system temp directory.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        currentPhotoPath = image.getAbsolutePath();
        return image;
    }

    /**
     * Called by BusinessCategoryNotificationAdapter on each toggle; status 1 adds the id, any
     * other value removes it at the position indexOf finds.
     */
    @Override
    public void onClickBusiness(String categoryName, int id, int status) {
        if (status == 1) {
            businessIdList.add(id);
        } else {
            businessIdList.remove(businessIdList.indexOf(id));
        }
        // Same label rule as the city label, naming the category just toggled: "Selected Category
        // (name+n)" for several, the name alone for one, "Select Category" for none.
        if (businessIdList.size() > 1) {
            category_text.setText("Selected Category (" + categoryName + "+" + (businessIdList.size() - 1) + ")");
        } else if (businessIdList.size() == 0) {
            category_text.setText("Select Category");
        } else {
            category_text.setText("Selected Category" + " (" + categoryName + ")");
        }
    }

    /**
     * A single dialog serves every request. It is not cancelable, so only hideProgressDialog
     * closes it.
     */
    private void showProgressDialog() {
        progressDialog.setTitle("Please Wait..");
        progressDialog.show();
        progressDialog.setCancelable(false);
    }

    /**
     * The isShowing check makes extra calls harmless when several paths may try to hide it.
     */
    private void hideProgressDialog() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Requests the camera and storage permissions through Dexter. The picker opens only when both
     * are granted, and a permanent denial of either leads to the settings dialog. A plain denial
     * does nothing, and the next tap asks again.
     */
    void onProfileImageClick() {
        Dexter.withActivity(this)
                .withPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        // check if all permissions are granted
                        if (report.areAllPermissionsGranted()) {
                            showImagePickerOptions();
                        }

                        // check for permanent denial of any permission
                        if (report.isAnyPermissionPermanentlyDenied()) {
                            // show alert dialog navigating to Settings
                            showSettingsDialog();
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        // Continues the system request without showing an explanation first.
                        token.continuePermissionRequest();
                    }
                }).check();
    }

    /**
     * ImagePickerActivity's static helper shows the choice, and each option starts the picker with
     * its own extras.
     */
    private void showImagePickerOptions() {
        ImagePickerActivity.showImagePickerOptions(this, "", new ImagePickerActivity.PickerOptionListener() {
            @Override
            public void onTakeCameraSelected() {
                launchCameraIntent();
            }

            @Override
            public void onChooseGallerySelected() {
                launchGalleryIntent();
            }
        });
    }

    /**
     * Starts ImagePickerActivity with option 0, a locked 1:1 aspect ratio and a 1000x1000 bitmap
     * cap. The result comes back to onActivityResult as REQUEST_IMAGE, with the Uri under "path".
     */
    private void launchCameraIntent() {
        Intent intent = new Intent(this, ImagePickerActivity.class);
        intent.putExtra("image_picker_option", 0);

        // setting aspect ratio
        intent.putExtra("lock_aspect_ratio", true);
        intent.putExtra("aspect_ratio_x", 1);
        intent.putExtra("aspect_ratio_Y", 1);

        // setting maximum bitmap width and height
        intent.putExtra("set_bitmap_max_width_height", true);
        intent.putExtra("max_width", 1000);
        intent.putExtra("max_height", 1000);

        startActivityForResult(intent, REQUEST_IMAGE);
    }

    /**
     * Same as the camera launch with option 1 and the 1:1 lock, but without the size cap.
     */
    private void launchGalleryIntent() {
        Intent intent = new Intent(this, ImagePickerActivity.class);
        intent.putExtra("image_picker_option", 1);

        // setting aspect ratio
        intent.putExtra("lock_aspect_ratio", true);
        intent.putExtra("aspect_ratio_x", 1);
        intent.putExtra("aspect_ratio_Y", 1);
        startActivityForResult(intent, REQUEST_IMAGE);
    }

    /**
     * Showing Alert Dialog with Settings option
     * Navigates user to app settings
     */
    private void showSettingsDialog() {
        // The positive button closes this dialog and opens the app's system settings page; the
        // negative one only closes it.
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.dialog_permission_title));
        builder.setMessage(getString(R.string.dialog_permission_message));
        builder.setPositiveButton(getString(R.string.go_to_settings), (dialog, which) -> {
            dialog.cancel();
            openSettings();
        });
        builder.setNegativeButton(getString(android.R.string.cancel), (dialog, which) -> dialog.cancel());
        builder.show();
    }

    // navigating user to app settings
    private void openSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // A package: Uri naming this app makes the settings screen open on its details page.
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, 101);
    }

    @Override
    public void onClickUserButton(String businessName, int id, int status) {
        // userZoneName keeps the name from the latest toggle, whether it was a check or an
        // uncheck. The Merchant id is kept so saveUserTypeData can tell whether the business
        // category picker is shown.
        userZoneName = businessName;
        if ("Merchant".equalsIgnoreCase(businessName)) {
            merchantUserTypeId = id;
        }
        // Status 1 adds without checking for a repeat. Other values remove the first match by
        // position, and an id not in the list is skipped.
        if (status == 1) {
            userIdList.add(id);

        } else if (userIdList.indexOf(id) != -1) {
            userIdList.remove(userIdList.indexOf(id));
        }
    }

    /**
     * Called by AppTypeAdapter on each toggle; status 1 adds the id, any other value removes the
     * first match at the position indexOf gives.
     */
    @Override
    public void onClickAppButton(String businessName, int id, int status) {
        appZoneName = businessName;
        if (status == 1) {
            appIdList.add(id);
        } else {
            appIdList.remove(appIdList.indexOf(id));
        }
    }

    public void checkUserType() {

    }

    /**
     * Rebuilds the application adapter over the full appType list whatever checkAppTypeAll shows,
     * which also clears any search filter. An exception, such as checkAppTypeAll not yet bound, is
     * only logged.
     */
    public void checkAllType() {
        try {
            if (checkAppTypeAll.isChecked()) {
                appTypeAdapter = new AppTypeAdapter(appType, SendNotification.this, SendNotification.this);
                searchRecyclerView_app_type.setAdapter(appTypeAdapter);
            } else {
                appTypeAdapter = new AppTypeAdapter(appType, SendNotification.this, SendNotification.this);
                searchRecyclerView_app_type.setAdapter(appTypeAdapter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
