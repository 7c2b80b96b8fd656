/*
 * Shows one restaurant's page. It takes the user's coordinates and a business id from the
 * launching intent, then loads the restaurant's details, the member's cart and, once the cart call
 * ends either way, the food menu from the restaurant API. The menu categories feed a category
 * list, whose adapter is rebuilt when the veg and non-veg switches change, and a bottom-sheet menu
 * whose choice scrolls the page to a category. Adapters report cart changes through the listener
 * methods: add and remove update a running count and total in a cart bar, and quantity changes go
 * to a local note database on background tasks. A static instance lets other screens refresh the
 * cart badge, and bottom-bar taps close this screen and pass navigation to the main activity.
 */
package com.welnonor.ui;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welnonor.EncryptionDecryption.ResturantEncryptorDecryptor;
import com.welnonor.LinearLayoutManagerWithSmoothScroller;
import com.welnonor.R;
import com.welnonor.activity.restaurant.MainActivityRestuarant;
import com.welnonor.adapter.FoodCategoryAdapterRestuarant;
import com.welnonor.adapter.FoodListAdapterRestuarant;
import com.welnonor.adapter.FoodMenuAdapterRestuarant;
import com.welnonor.adapter.RestaurantAdapterRestuarant;
import com.welnonor.interfaces.APIInterface;
import com.welnonor.model.CartDetail;
import com.welnonor.model.RecommendedMenuModelRestuarant;
import com.welnonor.model.pojo.BusinessDetailCategoryListRestuarant;
import com.welnonor.model.pojo.CartListPojoRestuarant;
import com.welnonor.model.pojo.CategoryListRestuarant;
import com.welnonor.model.pojo.FoodMenuListRestuarant;
import com.welnonor.model.pojo.RestuarantDetailsMenuListPojoRestuarant;
import com.welnonor.model.pojo.RestuarantDetailsPojoRestuarant;
import com.welnonor.notedb.NoteDatabase;
import com.welnonor.notedb.model.Note;
import com.welnonor.util.ApiClient;
import com.welnonor.util.CommonMethods;
import com.welnonor.util.Constants;
import com.welnonor.util.GPSTracker;
import com.welnonor.util.PrefsHelper;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RestaurantDetailsRestuarant extends AppCompatActivity implements View.OnClickListener, RestaurantAdapterRestuarant.OnFoodAddToCartReceivedListener, FoodListAdapterRestuarant.OnFoodAddToCartReceivedListener, FoodMenuAdapterRestuarant.OnMenuSearchListener {

    List<RecommendedMenuModelRestuarant> recommendedMenuModelRestuarantList = new ArrayList<>();
    List<CategoryListRestuarant> categoryListRestuarant = new ArrayList<>();
    /**
     * Replaced, not filled, by the menu response. The category adapters, the bottom-sheet menu and
     * onMenuSearch all read it, so it stays empty until getFoodMenuDetail succeeds.
     */
    List<CategoryListRestuarant> categoryListRestuarantmain = new ArrayList<>();
    /**
     * Every dish from every category, flattened and appended on each menu load. The gallery screen
     * receives it as JSON.
     */
    List<FoodMenuListRestuarant> foodMenuListRestuarant = new ArrayList<>();
    RecyclerView recommendedRecyclerView, category_recycler;
    RestaurantAdapterRestuarant adapter;
    FoodCategoryAdapterRestuarant foodCategoryAdapterRestuarant;
    private APIInterface apiInterface;
    private PrefsHelper session;
    /**
     * Static, so RetrieveTask can read memberid in its background query. Each onCreate overwrites
     * both through getSession.
     */
    private static String memberCode, memberid;
    LinearLayout back_linear;
    NestedScrollView magic_nested_scroll;
    private GPSTracker gpsTracker;
    TextView restuarant_name_top, restaurant_name, delivery_time, not_of_items, total_price, average_rating, businessDetailCategoryName, license_number;
    ImageView back_image;
    LinearLayout call_linear, view_cart_linear, share_linear, add_cart_linear_layout, menu_linear, restaurant_gallery_linear, direction_linear, menu_linear_new;
    LinearLayout home_linear, search_linear, goout_linear, cart_linear, account_linear;
    ImageView search_image;
    /**
     * The contact number is decrypted from the details response and is null until then. merchantId
     * comes from the menu response and is passed to each category adapter.
     */
    String restaurant_contact_number, merchantId;
    TextView cart_badge;
    /**
     * businessDetailsId comes from the intent and keys both menu and details requests. The
     * restaurant coordinates are decrypted from the details response and used only for directions.
     */
    String businessDetailsId, restaurant_lat, restaurant_lng;
    TextView table_booking;
    /**
     * The user's position from the intent, sent with the details request.
     */
    String longitude, latitude;
    private BottomSheetDialog mMenuDialog;
    private RecyclerView menu_recycler;
    private FoodMenuAdapterRestuarant foodMenuAdapterRestuarant;
    /**
     * Running item count and total, fed by onFoodAddToCartReceived. Both start from this
     * restaurant's lines in the member's cart when it loads.
     */
    int total_item = 0, total_price_int = 0;
    /**
     * Appended on each details response and shown as one comma-separated line.
     */
    List<String> businessDetailCategoryList = new ArrayList<>();
    /**
     * Replaced by the cart response before the menu request starts, so every category adapter is
     * built with the loaded cart lines.
     */
    private List<CartDetail> cartDetailRestuarants = new ArrayList<>();
    private TextView home_text;
    private ImageView home_image;
    SwitchCompat swOnOff,switch_on_off_veg,switch_on_off_nonveg;
    private NoteDatabase noteDatabase;
    private boolean update;
    private Note note;
    private List<Note> dataList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_restaurant_details_restuarant);
        // Shared database handle used by the insert, update and retrieve paths below.
        noteDatabase = NoteDatabase.getInstance(this);
        update = false;
        // Published through instance() so other screens can call performCartitemNumClick and
        // performCartitemNumClicknew; onDestroy clears it.
        instance = this;
        recommendedRecyclerView = findViewById(R.id.recommended_recyclerview);
        category_recycler = findViewById(R.id.category_recycler);
        magic_nested_scroll = findViewById(R.id.magic_nested_scroll);
        license_number = findViewById(R.id.license_number);
        menu_linear = findViewById(R.id.menu_linear);
        switch_on_off_veg = findViewById(R.id.switch_on_off_veg);
        switch_on_off_nonveg = findViewById(R.id.switch_on_off_nonveg);
        menu_linear_new = findViewById(R.id.menu_linear_new);
        table_booking = findViewById(R.id.table_booking);
        back_image = findViewById(R.id.back_image);
        restaurant_gallery_linear = findViewById(R.id.restaurant_gallery_linear);
        restaurant_name = findViewById(R.id.restaurant_name);
        restuarant_name_top = findViewById(R.id.restuarant_name_top);
        businessDetailCategoryName = findViewById(R.id.businessDetailCategoryName);
        average_rating = findViewById(R.id.average_rating);
        delivery_time = findViewById(R.id.delivery_time);
        not_of_items = findViewById(R.id.not_of_items);
        call_linear = findViewById(R.id.call_linear);
        back_linear = findViewById(R.id.back_linear);
        total_price = findViewById(R.id.total_price);
        view_cart_linear = findViewById(R.id.view_cart_linear);
        share_linear = findViewById(R.id.share_linear);
        search_image = findViewById(R.id.search_image);
        swOnOff = findViewById(R.id.swOnOff);
        add_cart_linear_layout = findViewById(R.id.add_cart_linear_layout);
        direction_linear = findViewById(R.id.direction_linear);
        home_linear = findViewById(R.id.home_linear);
        search_linear = findViewById(R.id.search_linear);
        goout_linear = findViewById(R.id.goout_linear);
        cart_linear = findViewById(R.id.cart_linear);
        account_linear = findViewById(R.id.account_linear);
        cart_badge = findViewById(R.id.cart_badge);
        home_text = findViewById(R.id.home_text);
        home_image = findViewById(R.id.home_image);
        home_linear.setOnClickListener(this);
        search_linear.setOnClickListener(this);
        goout_linear.setOnClickListener(this);
        cart_linear.setOnClickListener(this);
        account_linear.setOnClickListener(this);

        home_text.setTextColor(getResources().getColor(R.color.restuarant_color));
        home_image.setColorFilter(ContextCompat.getColor(this, R.color.restuarant_color));
        // Hidden until onFoodAddToCartReceived reports a nonzero count.
        add_cart_linear_layout.setVisibility(View.GONE);
        table_booking.setOnClickListener(this);
        view_cart_linear.setOnClickListener(this);
        share_linear.setOnClickListener(this);
        direction_linear.setOnClickListener(this);
        search_image.setOnClickListener(this);
        restaurant_gallery_linear.setOnClickListener(this);
        menu_linear.setOnClickListener(this);
        menu_linear_new.setOnClickListener(this);
        call_linear.setOnClickListener(this);
        back_image.setOnClickListener(this);
        back_linear.setOnClickListener(this);
        recommendedRecyclerView.setHasFixedSize(true);
        swOnOff.setChecked(true);
        // Categories use the smooth-scrolling linear manager, and recommended dishes a two-column
        // grid.
        category_recycler.setLayoutManager(new LinearLayoutManagerWithSmoothScroller(this));
        recommendedRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        // Without extras these stay null, and JSONObject.put with a null value leaves the key out
        // of the request body.
        if (getIntent().getExtras() != null) {
            latitude = getIntent().getStringExtra(Constants.current_lat);
            longitude = getIntent().getStringExtra(Constants.current_long);
            businessDetailsId = getIntent().getStringExtra(Constants.businessDetailsId);
        }
        // Must run first: getCartDetail reads session, which getSession creates.
        getSession();
        // The cart call chains into the menu call. The details call runs alongside, so either
        // response may arrive first.
        getCartDetail();
        getDetails();
        // Loads the member's locally stored quantities in the background.
        new RetrieveTask(this).execute();

        // Checking non-veg clears veg and shows only NON_VEG dishes. Unchecking falls back to
        // "all" only when veg is also off. Example: with non-veg on, the user checks veg; veg's
        // listener clears non-veg, this listener sees false, finds veg already checked and builds
        // nothing, then veg's listener builds the VEG adapter.
        switch_on_off_nonveg.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    switch_on_off_veg.setChecked(false);
                    // A new adapter over the full category list, with the filter passed as the
                    // last argument. Before the menu loads, the list is empty and merchantId is
                    // null.
                    foodCategoryAdapterRestuarant = new FoodCategoryAdapterRestuarant(categoryListRestuarantmain, RestaurantDetailsRestuarant.this, RestaurantDetailsRestuarant.this, cartDetailRestuarants, merchantId, "NON_VEG");
                    category_recycler.setAdapter(foodCategoryAdapterRestuarant);
                }
                else {
                  if(!switch_on_off_veg.isChecked()){
                      foodCategoryAdapterRestuarant = new FoodCategoryAdapterRestuarant(categoryListRestuarantmain, RestaurantDetailsRestuarant.this, RestaurantDetailsRestuarant.this, cartDetailRestuarants, merchantId, "all");
                      category_recycler.setAdapter(foodCategoryAdapterRestuarant);
                  }
                }
            }
        });
        // Mirror of the non-veg listener, with VEG as the filter.
        switch_on_off_veg.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    switch_on_off_nonveg.setChecked(false);
                    foodCategoryAdapterRestuarant = new FoodCategoryAdapterRestuarant(categoryListRestuarantmain, RestaurantDetailsRestuarant.this, RestaurantDetailsRestuarant.this, cartDetailRestuarants, merchantId, "VEG");
                    category_recycler.setAdapter(foodCategoryAdapterRestuarant);
                }
                else {
                    if(!switch_on_off_nonveg.isChecked()){
                        foodCategoryAdapterRestuarant = new FoodCategoryAdapterRestuarant(categoryListRestuarantmain, RestaurantDetailsRestuarant.this, RestaurantDetailsRestuarant.this, cartDetailRestuarants, merchantId, "all");
                        category_recycler.setAdapter(foodCategoryAdapterRestuarant);
                    }
                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        // Bottom-bar cases finish this screen and ask a running main activity to switch tabs, or
        // start it with a "from" extra naming the tab. finish() only schedules teardown, so the
        // calls after it still run.
        switch (v.getId()) {
            case R.id.home_linear:
                finish();
                if (MainActivityRestuarant.instance() != null) {
                    MainActivityRestuarant.instance().performStreamClick();
                } else {
                    startActivity(new Intent(RestaurantDetailsRestuarant.this, MainActivityRestuarant.class).putExtra("from", "home"));
                }
                break;

            case R.id.account_linear:
                finish();
                if (MainActivityRestuarant.instance() != null) {
                    MainActivityRestuarant.instance().performStreamAccountClick();
                } else {
                    startActivity(new Intent(RestaurantDetailsRestuarant.this, MainActivityRestuarant.class).putExtra("from", "account"));
                }
                break;
            case R.id.table_booking:
                // Opens table booking with no extras, so that screen gets no restaurant id from
                // here.
                startActivity(new Intent(RestaurantDetailsRestuarant.this, TableBookingRestuarant.class));
                break;

            case R.id.cart_linear:
                finish();
                if (MainActivityRestuarant.instance() != null) {
                    MainActivityRestuarant.instance().performCartClick();
                } else {
                    startActivity(new Intent(RestaurantDetailsRestuarant.this, MainActivityRestuarant.class).putExtra("from", "cart"));
                }
                break;

            case R.id.goout_linear:
                // Same outcome as the other tabs, with finish() called inside each branch.
                if (MainActivityRestuarant.instance() != null) {
                    finish();
                    MainActivityRestuarant.instance().performStreamGooutClick();
                } else {
                    finish();
                    Log.d("MainActivityRestuarant", "yes");
                    startActivity(new Intent(RestaurantDetailsRestuarant.this, MainActivityRestuarant.class).putExtra("from", "goout"));
                }
                break;

            case R.id.search_linear:
                finish();
                if (MainActivityRestuarant.instance() != null) {
                    MainActivityRestuarant.instance().performSearchClick();
                } else {
                    Log.d("MainActivityRestuarant", "yes");
                    startActivity(new Intent(RestaurantDetailsRestuarant.this, MainActivityRestuarant.class).putExtra("from", "search"));
                }
                break;

            case R.id.search_image:

                // Unlike the bottom-bar cases, finish() comes after the hand-off, which gives the
                // same result.
                if (MainActivityRestuarant.instance() != null) {
                    MainActivityRestuarant.instance().performSearchClick();
                } else {
                    startActivity(new Intent(RestaurantDetailsRestuarant.this, MainActivityRestuarant.class).putExtra("from", "search"));
                }
                finish();
                break;

            case R.id.restaurant_gallery_linear:
                Gson gson = new Gson();
                // Dishes and cart lines go over as JSON strings through Gson, together with the
                // merchant id from the menu response.
                startActivity(new Intent(this, RestaurantGalleryRestuarant.class).putExtra("rules", gson.toJson(foodMenuListRestuarant)).putExtra("merchantId", merchantId)
                        .putExtra("foodcart", gson.toJson(cartDetailRestuarants)));
                break;

            case R.id.direction_linear:
                // The destination is the decrypted restaurant latitude and longitude, joined by
                // concatenation, so they appear exactly as the strings hold them.
                String uri = String.format(Locale.ENGLISH, "http://maps.google.com/maps?daddr=" + restaurant_lat + "," + restaurant_lng);
                Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
                        Uri.parse(uri));
                // Limits the view intent to the maps app package instead of letting the system
                // offer a choice.
                intent.setPackage("com.google.android.apps.maps");
                startActivity(intent);
                break;

            case R.id.share_linear:
                // Any failure while building or starting the share chooser is swallowed, and the
                // tap does nothing.
                try {
                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "GRP Restaurant");
                    String shareMessage = "\nLet me recommend you this application\n\n";
                    // The body is a recommendation line followed by a store link built from the
                    // app's package id.
                    shareMessage = shareMessage + "https://play.google.com/store/apps/details?id=" + "com.welnonor" + "\n\n";
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                    startActivity(Intent.createChooser(sharingIntent, "choose one"));
                } catch (Exception e) {
                }
                break;

            case R.id.view_cart_linear:
                if (MainActivityRestuarant.instance() != null) {
                    MainActivityRestuarant.instance().performCartClick();
                } else {
                    startActivity(new Intent(RestaurantDetailsRestuarant.this, MainActivityRestuarant.class).putExtra("from", "cart"));
                }
                finish();
                break;

            case R.id.call_linear:
                // Tapping before the details response arrives does nothing.
                if (restaurant_contact_number == null) {
                    break;
                }
                // ACTION_DIAL only fills in the dialer, so no call permission is involved; trim()
                // removes spaces around the decrypted number.
                Intent callIntent = new Intent(Intent.ACTION_DIAL);
                callIntent.setData(Uri.parse("tel:" + restaurant_contact_number.trim()));
                startActivity(callIntent);
                break;

            case R.id.menu_linear_new:
                // Both menu buttons open the same bottom sheet.
                menuPopup();
                break;

            case R.id.menu_linear:
                menuPopup();
                break;

            case R.id.back_image:
                // Both back controls simply close the screen.
                finish();
                break;

            case R.id.back_linear:
                finish();
                break;

        }
    }

    /**
     * Shows a blocking progress dialog and posts isMerchantView 0 with the business id. On an OK
     * status it replaces the category list, stores merchantId, flattens the dishes and installs an
     * unfiltered category adapter. The dialog is dismissed after a response, including one whose
     * handling threw, and after a failure.
     */
    private void getFoodMenuDetail() {
        CommonMethods.GetDialog(RestaurantDetailsRestuarant.this, "PLease wait...", "");
        // Each request method builds its own API interface and stores it in the shared field.
        apiInterface = ApiClient.getClientForRestaurant().create(APIInterface.class);
        JSONObject object = new JSONObject();
        try {
            object.put("isMerchantView", 0);
            object.put("businessDetailsId", businessDetailsId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d("JSONException", object.toString());
        apiInterface.restuarantFoodMenuDetails(object.toString()).enqueue(new Callback<RestuarantDetailsMenuListPojoRestuarant>() {
            @Override
            public void onResponse(Call<RestuarantDetailsMenuListPojoRestuarant> call, Response<RestuarantDetailsMenuListPojoRestuarant> response) {
                Log.d("onResponse", String.valueOf("" + response.body()));
                try {
                    if (response.isSuccessful()) {
                        // A successful empty body shows a toast. A non-OK status changes nothing
                        // and shows nothing.
                        if (response.body() == null) {
                            Toast.makeText(RestaurantDetailsRestuarant.this, "Member Not Found", Toast.LENGTH_SHORT).show();
                        } else {
                            if (response.body().getStatus().equalsIgnoreCase("OK")) {

                                categoryListRestuarantmain = response.body().getData().getCategoryListRestuarant();
                                merchantId = response.body().getData().getMerchantId();
                                for (int i = 0; i < response.body().getData().getCategoryListRestuarant().size(); i++) {
                                    // Appends without clearing. This method runs once per
                                    // getCartDetail callback, so one onCreate loads the list once.
                                    foodMenuListRestuarant.addAll(response.body().getData().getCategoryListRestuarant().get(i).getFoodMenuListRestuarant());
                                }
                                // The "all" filter matches both switches being off; it ignores any
                                // switch the user flipped before the response came.
                                foodCategoryAdapterRestuarant = new FoodCategoryAdapterRestuarant(categoryListRestuarantmain, RestaurantDetailsRestuarant.this, RestaurantDetailsRestuarant.this, cartDetailRestuarants, merchantId,"all");
                                category_recycler.setAdapter(foodCategoryAdapterRestuarant);
                            }
                        }
                    }
                } catch (Exception e) {
                    // Errors such as a missing data object end up here; the next line still
                    // dismisses the dialog.
                    e.toString();
                    Log.d("onResponse", "" + e.toString());
                }
                CommonMethods.dismissDialog();
            }

            @Override
            public void onFailure(Call<RestuarantDetailsMenuListPojoRestuarant> call, Throwable t) {
                // The progress dialog is closed before the call is cancelled.
                CommonMethods.dismissDialog();
                call.cancel();
                Log.d("onResponse", "" + t.toString());
            }
        });
    }


    /**
     * Posts the user's coordinates and the business id, then fills the header on an OK status:
     * name, decrypted licence, categories, rating and an estimated travel time. The contact number
     * and coordinates are decrypted into fields for the call and direction buttons. Every step
     * shares one try block, so a failure partway keeps the texts already set and skips the rest.
     */
    private void getDetails() {
        apiInterface = ApiClient.getClientForRestaurant().create(APIInterface.class);
        JSONObject object = new JSONObject();
        try {
            object.put("latitude", latitude);
            object.put("longitude", longitude);
            object.put("businessDetailsId", businessDetailsId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d("JSONException", object.toString());
        apiInterface.restuarantDetails(object.toString()).enqueue(new Callback<RestuarantDetailsPojoRestuarant>() {
            @Override
            public void onResponse(Call<RestuarantDetailsPojoRestuarant> call, Response<RestuarantDetailsPojoRestuarant> response) {
                Log.d("onResponse", String.valueOf("" + response.body()));
                try {
                    if (response.isSuccessful()) {
                        if (response.body() == null) {
                            Toast.makeText(RestaurantDetailsRestuarant.this, "Member Not Found", Toast.LENGTH_SHORT).show();
                        } else {
                            if (response.body().getStatus().equalsIgnoreCase("OK")) {
                                restaurant_name.setText(response.body().getData().getBusinessName());
                                restuarant_name_top.setText(response.body().getData().getBusinessName());
                                // Licence, phone and coordinates arrive encrypted and are
                                // decrypted with this activity as context.
                                license_number.setText("Lic No. " + ResturantEncryptorDecryptor.decrypt(response.body().getData().getFssai_licence_no(), RestaurantDetailsRestuarant.this));
                                restaurant_contact_number = ResturantEncryptorDecryptor.decrypt(response.body().getData().getContactNumber(), RestaurantDetailsRestuarant.this);
                                restaurant_lat = ResturantEncryptorDecryptor.decrypt(response.body().getData().getLatitude(), RestaurantDetailsRestuarant.this);
                                restaurant_lng = ResturantEncryptorDecryptor.decrypt(response.body().getData().getLongitude(), RestaurantDetailsRestuarant.this);
                                if (response.body().getData().getBusinessDetailCategoryList().size() > 0) {
                                    for (int i = 0; i < response.body().getData().getBusinessDetailCategoryList().size(); i++) {
                                        businessDetailCategoryList.add(response.body().getData().getBusinessDetailCategoryList().get(i).getBusinessDetailCategory());
                                    }
                                }
                                // List.toString gives "[A, B]", and removing the brackets shows
                                // "A, B". An empty list shows an empty line.
                                businessDetailCategoryName.setText((String.valueOf(businessDetailCategoryList.toString()).replace("[", "").replace("]", "")));
                                average_rating.setText("" + response.body().getData().getAverageRating());
                                // Only the first whitespace-separated token is parsed. Example:
                                // "4.6 km" gives 4.6, then 4.6 * 60 / 30 = 9.2, shown as "9 mins"
                                // because %.0f rounds to a whole number.
                                String value[] = response.body().getData().getDistance().trim().split("\\s+");
                                double distance = Double.parseDouble(value[0]);
                                // A fixed 30 km/h is assumed, so each unit of distance adds two
                                // minutes.
                                Double speed = 30.0; /* speed km/h */
                                Double travel_time = distance * 60 / speed;
                                delivery_time.setText("" + String.format("%.0f", travel_time) + " mins");
                            }
                        }
                    }
                } catch (Exception e) {
                    e.toString();
                    Log.d("onResponse", "" + e.toString());
                }
            }

            @Override
            public void onFailure(Call<RestuarantDetailsPojoRestuarant> call, Throwable t) {
                // Failures are only logged, so the header keeps its layout defaults.
                call.cancel();
                Log.d("onResponse", "" + t.toString());
            }
        });
    }


    /**
     * Builds a new bottom sheet on each call and replaces mMenuDialog, which onMenuSearch later
     * dismisses.
     */
    private void menuPopup() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            getWindow().setNavigationBarColor(getResources().getColor(R.color.white));
        // Create dialog box object
        mMenuDialog = new BottomSheetDialog(RestaurantDetailsRestuarant.this);
        mMenuDialog.setContentView(R.layout.menubottom_restuarant);
        // Copies the window's current attributes, then forces full width and content height.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = mMenuDialog.getWindow();
        if (window != null) {
            layoutParams.copyFrom(window.getAttributes());
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
            mMenuDialog.setCancelable(true);
            mMenuDialog.getWindow().getAttributes().windowAnimations = R.style.DialogeAnimation;
            mMenuDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            mMenuDialog.show();
            // On Android 6.0 and later, the dialog gets a white strip behind its navigation bar.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                setWhiteNavigationBar(mMenuDialog);
        }
        menu_recycler = mMenuDialog.findViewById(R.id.menu_recycler);
        menu_recycler.setHasFixedSize(true);
        menu_recycler.setLayoutManager(new LinearLayoutManager(RestaurantDetailsRestuarant.this));
        // Before the menu loads, the sheet opens with no adapter and an empty list.
        if (categoryListRestuarantmain.size() > 0) {
            foodMenuAdapterRestuarant = new FoodMenuAdapterRestuarant(categoryListRestuarantmain, RestaurantDetailsRestuarant.this, RestaurantDetailsRestuarant.this);
            menu_recycler.setAdapter(foodMenuAdapterRestuarant);
        }

    }

    /**
     * Reads member id and code from stored preferences into the static fields. Both values are
     * cast to String.
     */
    private void getSession() {
        session = new PrefsHelper(RestaurantDetailsRestuarant.this);
        HashMap<String, Object> user = session.getUserDetails();
        memberid = (String) user.get(Constants.memberId);
        memberCode = (String) user.get(Constants.memberCode);
    }
    /**
     * Replaces the dialog window background with two layers: an empty gradient and a white
     * rectangle inset from the top by the display height. Example: with heightPixels 1920, the
     * white layer starts 1920 px down, so it covers only the window area below the reported
     * display height.
     */
    private void setWhiteNavigationBar(Dialog dialog) {
        Window window = dialog.getWindow();
        if (window != null) {
            DisplayMetrics metrics = new DisplayMetrics();
            window.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            GradientDrawable dimDrawable = new GradientDrawable();
            GradientDrawable navigationBarDrawable = new GradientDrawable();
            navigationBarDrawable.setShape(GradientDrawable.RECTANGLE);
            navigationBarDrawable.setColor(android.graphics.Color.WHITE);
            Drawable[] layers = {dimDrawable, navigationBarDrawable};
            LayerDrawable layerDrawable = new LayerDrawable(layers);
            layerDrawable.setLayerInsetTop(1, metrics.heightPixels);
            window.setBackgroundDrawable(layerDrawable);
        }
    }

    @Override
    public void onFoodAddToCartReceived(int amount, int action) {

        // An action of 0 counts as one removal and subtracts amount from the running
        // total. Any other value counts as one addition. For example, from 2 items totalling 150,
        // a call with (50, 0) leaves 1 item and 100.
        if (action == 0) {
            total_item--;
            total_price_int = total_price_int - amount;

        } else {
            total_item++;
            total_price_int = total_price_int + amount;
        }
        // At zero the bar is hidden and its old texts stay. Otherwise both texts show the new
        // totals.
        if (total_item == 0) {
            add_cart_linear_layout.setVisibility(View.GONE);
        } else {
            not_of_items.setText("" + total_item);
            total_price.setText("" + total_price_int);
            add_cart_linear_layout.setVisibility(View.VISIBLE);
        }
        Log.d("addremove", amount+"\n"+action+"\n"+total_item);
    }

    /**
     * An empty updateCheck inserts a new Note through InsertTask. Any other value updates the
     * stored row for that business, member and dish directly on the calling thread, then sets
     * result code 2 and reloads the notes. A null updateCheck throws inside the try and is only
     * printed.
     */
    @Override
    public void onFoodToCartQuantity(int business_details_id, int foodmenu_id, String memberId, int itemQuantity,String updateCheck) {
        try {
            System.out.println("==== business id : "+business_details_id);
            System.out.println("===== foodMenuId : "+foodmenu_id);
            System.out.println("===== memberId : "+ memberId);
            System.out.println("===== foodQuantity : "+itemQuantity);
            System.out.println("===== updateCheck : "+updateCheck);
                   if (updateCheck.equalsIgnoreCase("")) {
            note = new Note(business_details_id, foodmenu_id, memberId, itemQuantity);
            new InsertTask(RestaurantDetailsRestuarant.this, note).execute();
        } else {
            boolean isUpdate = true;
            update = true;
            if (isUpdate) {
                noteDatabase.getNoteDao().updateDetails(business_details_id, memberId, itemQuantity, foodmenu_id);
                // Passes the note field, which holds whatever the last insert left there, since
                // this path never assigns it.
                setResult(note, 2);
                new RetrieveTask(this).execute();
            }
        }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Wraps the note under the "note" key and sets it as this activity's result with the given
     * code: 1 after an insert, 2 after an update.
     */
    private void setResult(Note note, int action) {
        Intent intent = new Intent().putExtra("note", note);
        setResult(action, intent);
    }


    /**
     * Picks the first category whose name matches the search, ignoring case, and scrolls to that
     * row's Y plus 700 px. Example: a match at index 2 whose view sits at y = 1200 scrolls to
     * 1900. The index is taken among the recycler's attached child views, and the bottom sheet is
     * dismissed afterwards.
     */
    @Override
    public void onMenuSearch(String search) {
        Log.d("onMenuSearch", "" + categoryListRestuarantmain.size());
        // falls back to the first category when no name matches
        int position = 0;
        for (int i = 0; i < categoryListRestuarantmain.size(); i++) {
            if (categoryListRestuarantmain.get(i).getFoodCategory().equalsIgnoreCase(search)) {
                position = i;
                break;
            }
        }
        View view = category_recycler.getChildAt(position);
        float y = view.getY() + 700;
        Log.d("onMenuSearch", y + "\n");
        magic_nested_scroll.smoothScrollTo(0, (int) y);
        mMenuDialog.dismiss();
    }

    /**
     * Only logs; no result is read.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        System.out.println("====== onactivity result ");
    }

    /**
     * Null before the first onCreate and after that instance's onDestroy.
     */
    public static final RestaurantDetailsRestuarant instance() {
        return instance;
    }

    public static RestaurantDetailsRestuarant instance;

    /**
     * Re-runs the local note query; the result lands in dataList.
     */
    public void performCartitemNumClick() {
        new RetrieveTask(this).execute();
    }
    /**
     * A count of "0" hides the badge and any other value shows it. The text is set in both cases.
     */
    public void performCartitemNumClicknew(String count) {
       Log.d("count==",""+count);
         if(count.equalsIgnoreCase("0")){
             cart_badge.setVisibility(View.GONE);
         }
        else{
             cart_badge.setVisibility(View.VISIBLE);
         }
        cart_badge.setText("" + count);
    }

    @Override
    protected void onResume() {
        super.onResume();
        System.out.println("====== onResume result ");
        // Refreshes the recommended-dish adapter only when one has been set.
        if (null != adapter) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        // Cleared only if it still points here, so a newer instance published by its own onCreate
        // is not wiped by an older one's teardown.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    /**
     * Posts the member's unique id from preferences. On an OK status it replaces the cart lines,
     * shows their count on the badge and adds this restaurant's lines to the running totals. Both
     * callbacks then call getFoodMenuDetail, so the menu always loads after the cart call ends.
     */
    private void getCartDetail() {

        apiInterface = ApiClient.getClientForRestaurant().create(APIInterface.class);
        JSONObject object = new JSONObject();
        try {
            object.put("memberId", session.getPref(Constants.MEMBERUNIQUEID));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d("JSONException", object.toString());
        apiInterface.cartList(object.toString()).enqueue(new Callback<CartListPojoRestuarant>() {
            @Override
            public void onResponse(Call<CartListPojoRestuarant> call, Response<CartListPojoRestuarant> response) {
                Log.d("onResponse", String.valueOf("" + response.body()));
                try {
                    if (response.isSuccessful()) {
                        if (response.body() == null) {
                            Toast.makeText(RestaurantDetailsRestuarant.this, "Member Not Found", Toast.LENGTH_SHORT).show();
                        } else {
                            if (response.body().getStatus().equalsIgnoreCase("OK")) {
                                cartDetailRestuarants = response.body().getData().getCartDetails();

                                if (cartDetailRestuarants.size() > 0) {
                                    cart_badge.setVisibility(View.VISIBLE);
                                    // The badge counts cart lines, not quantities.
                                    cart_badge.setText(""+cartDetailRestuarants.size());
                                    // This restaurant's lines start the running count and total, so
                                    // removing a dish the cart already held counts down from them.
                                    for (int i = 0; i < cartDetailRestuarants.size(); i++) {
                                        if (cartDetailRestuarants.get(i).getBusinessDetailsId().equals(businessDetailsId)) {
                                            total_item = total_item + cartDetailRestuarants.get(i).getItems();
                                            // The price is truncated before multiplying. Example:
                                            // 2 items at 99.5 add 2 to the count and 99 * 2 = 198
                                            // to the total.
                                            total_price_int = total_price_int + cartDetailRestuarants.get(i).getPrice().intValue() * cartDetailRestuarants.get(i).getItems();
                                        }
                                    }
                                } else {
                                    cart_badge.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.toString();
                    Log.d("onResponse", "" + e.toString());
                }
               // Placed after the try, so the menu still loads when parsing the cart threw.
               getFoodMenuDetail();
            }

            @Override
            public void onFailure(Call<CartListPojoRestuarant> call, Throwable t) {
                call.cancel();
                // A failed cart call still starts the menu load, with the cart list left empty.
                getFoodMenuDetail();
                Log.d("onResponse", "" + t.toString());
            }
        });
    }
    /**
     * Queries the notes for the static memberid on a background thread, through a weak reference
     * to the activity. It returns null once the activity is gone.
     */
    private class RetrieveTask extends AsyncTask<Void, Void, List<Note>> {

        private WeakReference<RestaurantDetailsRestuarant> activityReference;

        RetrieveTask(RestaurantDetailsRestuarant context) {
            activityReference = new WeakReference<>(context);
        }

        @Override
        protected List<Note> doInBackground(Void... voids) {
            if (activityReference.get() != null) {
               Log.e("ID ","doInBackground Database: "+activityReference.get().noteDatabase.getNoteDao().getDataByQuantity(memberid));
                // The background result is stored in dataList here, and onPostExecute assigns it
                // again on the main thread.
                dataList = activityReference.get().noteDatabase.getNoteDao().getDataByQuantity(memberid);
                System.out.println("==== dataList size : "+dataList.toString());
                return activityReference.get().noteDatabase.getNoteDao().getDataByQuantity(memberid);
            } else {
                return null;
            }
        }

        @Override
        protected void onPostExecute(List<Note> notes) {
            System.out.println("==== notes size : "+notes.toString());
            // Replaces dataList with the returned notes.
            dataList = notes;
            for (int i = 0; i < dataList.size();i++){
                int businessDetailsId1 = dataList.get(i).getBusinessDetailsId();
                int foodMenuId = dataList.get(i).getFoodmenuId();
                String memberId = dataList.get(i).getMemberId();
                int quantity = dataList.get(i).getItemQuantity();
            }



            if (notes != null) {
                System.out.println("==== notes size : "+notes.size());
            }


        }
    }


    // Insert data to Database with AsyncTask
    private class InsertTask extends AsyncTask<Void, Void, Boolean> {

        private WeakReference<RestaurantDetailsRestuarant> activityReference;
        private Note note;

        InsertTask(RestaurantDetailsRestuarant context, Note note) {
            activityReference = new WeakReference<>(context);
            this.note = note;
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            // The insert runs off the main thread; doInBackground returns true whenever the insert
            // does not throw.
            activityReference.get().noteDatabase.getNoteDao().insertNote(note);
            return true;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            if (result) {
                activityReference.get().setResult(note, 1);
                new RetrieveTask(RestaurantDetailsRestuarant.this).execute();
            }
        }
    }

}
