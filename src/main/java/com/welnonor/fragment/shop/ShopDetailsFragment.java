/*
 * Displays one merchant's profile screen. On creation it reads the merchant id from preferences
 * and the shop's name, coordinates and distance from the launching intent. It then posts a profile
 * request through a Volley queue and fills the images, contact number, rating, availability flags,
 * specialities, categories, addresses and newest reviews from the JSON reply. Taps on the screen's
 * controls all go through one onClick switch, which opens the call, map, share, gallery, menu,
 * report and full review screens, or shows a dialog that posts the member's rating. Fields filled
 * by the profile reply, such as the mobile number, business type, image list and full review list,
 * are shared with those click handlers, so most actions only have their data once a reply has
 * arrived.
 */
package com.welnonor.fragment.shop;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.welnonor.EncryptionDecryption.MemberCodeEncryptorDecryptorLogin;
import com.welnonor.MemberCodeEncryptorDecryptor;
import com.welnonor.R;
import com.welnonor.activity.ContainerActivityForFragment.ContainerFragmentActivity;
import com.welnonor.activity.MapActivity;
import com.welnonor.activity.MemberListtoShare;
import com.welnonor.activity.ShopRatingList;
import com.welnonor.adapter.merchant.ShopAddressAdapter;
import com.welnonor.adapter.shop.ShopReviewAdapter;
import com.welnonor.model.dashboardmodel.MenuModel;
import com.welnonor.model.merchant.ShopAddressModel;
import com.welnonor.model.shop.CategoryModel;
import com.welnonor.model.shop.ReviewModel;
import com.welnonor.model.shop.SpecialityModel;
import com.welnonor.ui.RestaurantDetailsRestuarant;
import com.welnonor.util.Constants;
import com.welnonor.util.GPSTracker;
import com.welnonor.util.PrefsHelper;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs as an activity and is the single click listener for every tappable view wired in bindView;
 * the clicked view's id picks the action in onClick.
 */
public class ShopDetailsFragment extends AppCompatActivity implements View.OnClickListener
{
    private View view;
    private LinearLayout menu, llforspeciality;
    private TextView image_num, speciality, category, distance, reviewcount, social_media, merchant_place, grpPay, home_delievery, more, txt_tap_for_rate_text, txt_view_rating_text;
    TextView merchant_caption, merchant_number;
    private TextView reviewratings, report_error;
    private LinearLayout share, direction, ratingLayout;
    private ImageView backButton;
    private Button submit_rating;
    private Toolbar toolbar;
    LinearLayout agreed_percent_layout, distance_linear, lnr_category;
    private TextView agreed_percent_value, shopname_txt_view;
    ShopAddressAdapter mAddressadapter;
    private PrefsHelper session;
    /**
     * Member id read from the session in getSessionData and sent as memberUniqueId with both the
     * profile and the rating requests, so it must be set before getMerchantDetail is first called.
     */
    private String SessmemId;
    /**
     * One Volley queue for this screen; every request is tagged SHOP, and the queue is stopped in
     * onDestroy.
     */
    private RequestQueue queue;
    private GPSTracker gpsTracker;
    /**
     * Merchant id taken from preferences in onCreate; it is sent unchanged as merchantId and
     * passed on to the share and grocery product screens.
     */
    String ID;
    private JSONArray speckeywordList;
    ShopReviewAdapter adapter;
    AlertDialog alert11;
    /**
     * Stays null until a profile reply is parsed; a gallery tap before then throws inside that
     * handler's try and is only logged.
     */
    private JSONArray propertyImageList;
    /**
     * Points at the comment box of the most recently opened rating dialog; PostRating reads it, so
     * it stays null until that dialog has been shown once.
     */
    private EditText edt_comment;
    private RatingBar review;
    private ProgressBar spinner;
    /**
     * Profile endpoint; it receives memberUniqueId, merchantId, latitude and longitude in a JSON
     * body.
     */
    private String GetMerchantProfile = "https://api.example/registrations-new/merchant/get_profile";
    /**
     * Rating endpoint; it receives memberUniqueId, merchantId, rating and comment in a JSON body.
     */
    String POSTRATING = "https://api.example/registrations-new/merchant/rating";
    private RecyclerView merchant_addressList;
    ArrayList<ReviewModel> list;
    ArrayList<ShopAddressModel> addressList;
    ArrayList<MenuModel> images;
    /**
     * Image models built from propertyImageList; this list is only reassigned when that array is
     * non-empty, so a reload with no images keeps the earlier list.
     */
    List<MenuModel> imageArray;
    MenuModel imageModel;
    ImageView imaViewBanner, imaViewProfile;
    RecyclerView review_recycler;
    /**
     * Fields of the address being processed in the profile loop; after a load they hold the values
     * of the last entry in addressList.
     */
    String ResCountry = "", ResCountryflag = "", ResaddressLine1 = "", ResaddressLine2 = "", Respincode = "", Rescity = "", Reszone = "", Resmlat = "", Resmlong = "", Reslandmark = "";
    private float RATINGVAL = 0;
    private String categoryString = "", shopMerchnatName = "";
    /**
     * Three characters, a comma and two spaces; the joins below strip a trailing separator by
     * cutting exactly three characters, so this length and those cuts must change together.
     */
    final String SEPARATOR = ",  ";
    /**
     * rating holds the merchant average as text and mobileNumber holds the mobile value exactly as
     * received; businessTypeName and businessDetailId drive the menu click. All four stay empty
     * until a profile reply is parsed.
     */
    private String rating = "", mobileNumber = "", businessTypeName = "", businessDetailId = "", merchantId = "";
    /**
     * Taken from the launching intent's extras; each is null when there are no extras or the key
     * is absent.
     */
    private String shopMerchantLat, shopMerchantLong, shopMerchnatDistance;
    LinearLayout call, gallery;
    private ProgressDialog progressDialog;
    /**
     * Every review in the last reply, unlike the three or fewer shown inline; it is serialized to
     * JSON for the full review list screen and cleared before each refill so reloads do not
     * duplicate entries.
     */
    ArrayList<ReviewModel> reviewList1 = new ArrayList<>();
    /**
     * Its progress is set to the merchant's average rating truncated to a whole number.
     */
    ProgressBar circularProgressbar;
    private String specialityString;

    @Override
    protected void onDestroy() {
        // Stopping the queue halts its dispatchers, so pending requests are not processed after
        // the screen is gone; the null check covers a queue that was never created.
        if (queue != null) queue.stop();
        super.onDestroy();
    }

    /**
     * Order matters here. The extras are read before bindView because bindView puts the shop name
     * into the toolbar, and the session, queue, tracker and dialog must exist before
     * getMerchantDetail uses them. bindView must also run before bindaddressRecylcer and the
     * review list setup, because both use views it looks up. Attaching the review layout manager
     * after the request is queued still works, because Volley delivers the reply on the main
     * thread only after onCreate returns.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_shop_details);
        Bundle bundle1 = getIntent().getExtras();
        // Without extras the shop name, coordinates and distance all stay null; bindView then
        // falls back to setToolbarTitle.
        if (bundle1  	!= null)
        {
            shopMerchantLat = bundle1.getString(Constants.SHOP_MERCHENT_LAT);
            shopMerchantLong = bundle1.getString(Constants.SHOP_MERCHENT_LONG);
            shopMerchnatDistance = bundle1.getString(Constants.SHOP_MERCHENT_DISTANCE);
            shopMerchnatName = bundle1.getString(Constants.SHOP_MERCHENT_NAME);
            System.out.println("===== merchant name : "+shopMerchnatName+shopMerchantLat+shopMerchantLong);

        }


        list = new ArrayList<>();
        // The merchant id comes from a stored preference, not from the intent; the cast expects
        // getPref to hold a String under this key.
        ID = (String) PrefsHelper.getPrefsHelper().getPref(Constants.Product_ID);

        // Only logs the id after passing it through decrypt; the value kept in ID is left as read.
        Log.d("IDIS",""+ MemberCodeEncryptorDecryptor.decrypt(ID));
        session = new PrefsHelper(ShopDetailsFragment.this);

        queue = Volley.newRequestQueue(ShopDetailsFragment.this);
        gpsTracker = new GPSTracker(ShopDetailsFragment.this);
        progressDialog = new ProgressDialog(ShopDetailsFragment.this);
        bindView();
        getSessionData();
        // Fires the profile request; its reply fills every data view and the shared fields that
        // the click handlers read.
        getMerchantDetail(ID);
        bindaddressRecylcer();

        // The reviews sit inside a scrolling page, so nested scrolling is turned off and the list
        // scrolls together with the page.
        LinearLayoutManager notifylayoutManager = new LinearLayoutManager(ShopDetailsFragment.this);
        review_recycler.setLayoutManager(notifylayoutManager);
        review_recycler.setItemAnimator(new DefaultItemAnimator());
        review_recycler.setNestedScrollingEnabled(false);
    }
    private void bindaddressRecylcer()
    {
        // Gives the address list a vertical layout manager; the adapter itself is only set once a
        // profile reply supplies the addresses.
        LinearLayoutManager RecylcerView = new LinearLayoutManager(ShopDetailsFragment.this);
        merchant_addressList.setLayoutManager(RecylcerView);
    }

    //Makes the given view blink endlessly
    public void blinkAnimation(TextView view) {
        // Alpha fades from opaque to transparent over 1000 ms. With REVERSE mode the next pass
        // fades back in, so one full blink takes 2000 ms, and INFINITE keeps it running until the
        // view's animation is cleared.
        Animation anim = new AlphaAnimation(1.0f, 0.0f);
        anim.setDuration(1000); //You can manage the blinking time with this parameter
        anim.setInterpolator(new LinearInterpolator());
        anim.setRepeatCount(Animation.INFINITE);
        anim.setRepeatMode(Animation.REVERSE);
        view.startAnimation(anim);
    }

    private void getSessionData() {
        // String.valueOf turns a missing entry into the text "null" rather than a null reference,
        // and that text is what then goes to the server as memberUniqueId.
        HashMap<String, String> user = session.getUserDetails();
        SessmemId = String.valueOf(user.get(Constants.MEMBERUNIQUEID));
    }

    private void bindView()
    {
        // Looks up every view in the activity layout. The back button and shop name view are then
        // searched inside the toolbar rather than in the whole layout.
        circularProgressbar = (ProgressBar) findViewById(R.id.circularProgressbar);
        merchant_place = (TextView) findViewById(R.id.merchant_place);
        review_recycler = (RecyclerView) findViewById(R.id.review_recycler);
        speciality = findViewById(R.id.speciality);
        llforspeciality = findViewById(R.id.llforspeciality);
        category = findViewById(R.id.category);
        lnr_category = (LinearLayout) findViewById(R.id.lnr_category);
        distance = findViewById(R.id.distance_name);
        reviewcount = findViewById(R.id.reviewcount);
        txt_view_rating_text = findViewById(R.id.txt_view_rating_text);
        social_media = findViewById(R.id.social_media);
        agreed_percent_value = findViewById(R.id.agreed_percent_value);
        agreed_percent_layout = findViewById(R.id.agreed_percent_layout);
        merchant_addressList = findViewById(R.id.merchant_address);
        gallery = findViewById(R.id.gallery);
        imaViewBanner = findViewById(R.id.img_merchant);
        reviewratings = findViewById(R.id.reviewratings);
        imaViewProfile = findViewById(R.id.img_merchant_user);
        review = findViewById(R.id.rate_merchant);
        ratingLayout = findViewById(R.id.ratingLayout);
        txt_tap_for_rate_text = findViewById(R.id.txt_tap_for_rate_text);
        menu = findViewById(R.id.menu);
        distance_linear = findViewById(R.id.distance_linear);
        image_num = findViewById(R.id.image_num);
        merchant_number = findViewById(R.id.merchant_number);
        report_error = findViewById(R.id.report_error);
        direction = findViewById(R.id.direction);
        call = findViewById(R.id.call);
        share = findViewById(R.id.share);
        merchant_caption = findViewById(R.id.merchant_caption);
        grpPay = findViewById(R.id.grpPayCash);
        home_delievery = findViewById(R.id.home_delievery);
        // The blink starts at once, before any profile data has arrived.
        blinkAnimation(agreed_percent_value);

        toolbar = findViewById(R.id.toolbar_activity);
        more = findViewById(R.id.more);
        backButton = toolbar.findViewById(R.id.btn_back);
        shopname_txt_view = toolbar.findViewById(R.id.shopname_txt_view);
        more.setOnClickListener(this);
        backButton.setOnClickListener(this);
        call.setOnClickListener(this);
        share.setOnClickListener(this);
        report_error.setOnClickListener(this);
        direction.setOnClickListener(this);
        gallery.setOnClickListener(this);
        ratingLayout.setOnClickListener(this);
        menu.setOnClickListener(this);
        // A null name means the extras lacked it; in that case the action bar title is cleared
        // instead of filling the toolbar's name view.
        if (shopMerchnatName != null)
        {
            shopname_txt_view.setText(shopMerchnatName);
        }
        else
        {
            setToolbarTitle("");
        }
    }


    private void setToolbarTitle(String Title)
    {
        // When getSupportActionBar returns null, requireNonNull throws, the trace is printed and
        // the title is simply not set.
        try {
            Objects.requireNonNull(getSupportActionBar()).setTitle(Title);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //rating and review given by user
    private void PostRating(float rate, String review) {
        Log.d("VALS", rate + " " + ID + " " + RATINGVAL + " " + edt_comment.getText().toString());
        // The rate goes into the body as a JSON number, while the comment is read straight from
        // edt_comment rather than from the review argument, so the rating dialog must have been
        // opened first. Example: 4.5 stars and "Good" post rating 4.5 and comment "Good" with the
        // member and merchant ids.
        Map<String, Object> params = new HashMap();
        params.put("memberUniqueId", SessmemId);
        params.put("merchantId", ID);
        params.put("rating", rate);
        params.put("comment", edt_comment.getText().toString());
        JSONObject object1 = new JSONObject(params);

        // On success the comment box is cleared, the profile is requested again so the averages
        // and reviews refresh, and the tap prompt changes to You Rated; any other status only
        // shows FAIL.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, POSTRATING, object1,
                new com.android.volley.Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d("MERCHANT", "RATING" + response.toString());
                        try {
                            String message = response.getString("message");
                            String status = response.getString("status");
                            String code = response.getString("code");
                            // message and code are read but not used in the decision, which rests
                            // on status alone; a missing key still throws JSONException, which
                            // only prints the trace. The success path reopens a progress dialog
                            // through getMerchantDetail.
                            hideProgressDialog();
                            if (status.equalsIgnoreCase("success")) {
                                Toast.makeText(ShopDetailsFragment.this, "Success", Toast.LENGTH_SHORT).show();
                                edt_comment.setText("");
                                getMerchantDetail(ID);
                                txt_tap_for_rate_text.setText("You Rated");
                            } else {
                                Toast.makeText(ShopDetailsFragment.this, "FAIL", Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network or server error shows the Volley message in a toast and leaves the
                // screen unchanged.
                VolleyLog.d("SHOPRATING", "Error: " + error.toString());
                Toast.makeText(ShopDetailsFragment.this, "Error is" + error.getMessage(), Toast.LENGTH_SHORT).show();

            }
        });

        // Allows 30 seconds per attempt with Volley's default retry count and backoff multiplier;
        // the profile request uses the same policy.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
                30000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        jsonObjectRequest.setTag("SHOP");
        // Volley runs the request off the main thread and calls the listeners on it, so the
        // listeners can update views directly.
        queue.add(jsonObjectRequest);

    }

    public void changeFrag(Fragment fragment, String name) {
        // Replaces whatever sits in this activity's R.id.frame container and pushes the
        // transaction onto the back stack, so the back key returns to the profile content.
        getSupportFragmentManager().beginTransaction().replace(R.id.frame,
                fragment).addToBackStack(null).commit();
    }


    //getting merchant details
    private void getMerchantDetail(String merID) {

        Log.d("POST VAL", SessmemId + " ID" + merID);
        // The dialog cannot be cancelled, so it covers the screen until one of the exits below
        // dismisses it: the end of a handled reply, a JSONException, or a Volley error.
        showProgressDialog();

        Map<String, Object> params = new HashMap();
        params.put("memberUniqueId", SessmemId);
        params.put("merchantId", merID);
        // The coordinates are sent as strings built from the tracker's double values.
        params.put("latitude", "" + gpsTracker.getLatitude());
        params.put("longitude", "" + gpsTracker.getLongitude());

        JSONObject object1 = new JSONObject(params);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, GetMerchantProfile, object1,
                new com.android.volley.Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d("MERCHANT", "Response" + response.toString());
                        try {
                            String message = response.getString("message");
                            String status = response.getString("status");
                            String code = response.getString("code");
                            // Only a reply with code "200" is parsed. Any other code closes the
                            // dialog without a message, while code 200 with a non-success status
                            // shows Please Try again.
                            if (code.equals("200")) {
                                if (status.equalsIgnoreCase("success")) {

                                    // Each getString, getJSONObject or getJSONArray below throws
                                    // JSONException when its key is missing, which abandons the
                                    // rest of the update; views already set before that point keep
                                    // their new values.
                                    JSONObject dataArray = response.getJSONObject("data");

                                    String merchantfirstname = dataArray.getString("firstName");
                                    String merchantuniqueid = dataArray.getString("merchantId");
                                    String email = dataArray.getString("email");
                                    String mobile = dataArray.getString("mobile");
                                    mobileNumber = mobile;
                                    String bannerImage = dataArray.getString("bannerImage");
                                    String profileImage = dataArray.getString("profileImage");
                                    businessTypeName = dataArray.getString("businessTypeName");
                                     businessDetailId = dataArray.getString("businessDetailId");
                                    merchantId = dataArray.getString("merchantId");
                                    Log.d("businessDetailId",businessDetailId+businessTypeName+merchantId);
                                    // ratingByMember holds this member's own rating. It is an
                                    // empty string or "0" when the member has not rated.
                                    JSONObject ratingByMember = dataArray.getJSONObject("ratingByMember");
                                    String memberRating =  ratingByMember.getString("rating");
                                    System.out.println("====== ratebyMember : "+memberRating);
                                    String agreedpercent = dataArray.getString("agreedPercentage");
                                    // org.json's getString returns the text "null" for a JSON
                                    // null, which is why the checks in this method compare against
                                    // that word rather than against a null reference.
                                    rating = dataArray.getString("rating");
                                   //  checking if rating value is null then simple default layout to set
                                    if(!rating.equalsIgnoreCase("null")){
                                        reviewratings.setText(" "+rating);

                                        // A member rating that is neither empty nor "0" fills the
                                        // small rating bar and hides the view rating prompt;
                                        // otherwise the prompt is shown. Example: "3.5" sets the
                                        // bar to three and a half stars and the text to You Rated.
                                        if (!memberRating.equalsIgnoreCase("") && !memberRating.equals("0")) {
                                            txt_tap_for_rate_text.setText("You Rated");
                                            // convert the string into a float variable
                                            float rating_float = Float.parseFloat(memberRating);
                                            System.out.println("==== set review rating :  jhf : "+memberRating+"float rating"+ rating_float);
                                            review.setRating(rating_float);
                                            txt_view_rating_text.setVisibility(View.GONE);
                                        }else {
                                            txt_view_rating_text.setVisibility(View.VISIBLE);
                                        }

                                        // The circular bar takes an int, so the average is
                                        // truncated, not rounded: "4.8" gives progress 4. The
                                        // whole block is skipped when rating is "null", leaving
                                        // the rating text and both bars as they were.
                                        double rating_double = Double.parseDouble(rating);
                                        int rate = (int) rating_double;
                                        System.out.println("==== set review rating :  jhf : "+rating+"double rating"+ rate);
                                        circularProgressbar.setProgress((int) rating_double);
                                    }
                                    String grpPayCash = dataArray.getString("grpCash");
                                    // Only the exact text "0" counts as not available; any other
                                    // value, including "null", shows Available. Home delivery
                                    // below follows the same rule.
                                    if (grpPayCash.equalsIgnoreCase("0")) {
                                        grpPay.setText("Not Available");
                                    } else {
                                        grpPay.setText("Available");
                                    }
                                    String homedelievery = dataArray.getString("homeDelivery");
                                    if (homedelievery.equalsIgnoreCase("0")) {
                                        home_delievery.setText("Not Available");
                                    } else {
                                        home_delievery.setText("Available");
                                    }
                                    Log.d("BANNER", bannerImage+speciality);
                                    if (bannerImage != null) {
                                        // Each image path is run through
                                        // MemberCodeEncryptorDecryptorLogin.decrypt and appended
                                        // to Constants.merchantfile before loading; the banner is
                                        // requested at 500 by 500 pixels and the profile picture
                                        // at 100 by 100.
                                        Glide.with(ShopDetailsFragment.this).load(Uri.parse(Constants.merchantfile) + MemberCodeEncryptorDecryptorLogin.decrypt(bannerImage, ShopDetailsFragment.this)).override(500, 500).into(imaViewBanner);

                                    }
                                    if (profileImage != null) {

                                        Glide.with(ShopDetailsFragment.this).load(Uri.parse(Constants.merchantfile) + MemberCodeEncryptorDecryptorLogin.decrypt(profileImage, ShopDetailsFragment.this)).override(100, 100).into(imaViewProfile);
                                    }
                                    String merchantcaption = dataArray.getString("organisation");
                                    merchant_caption.setText(merchantcaption);
                                    // The distance row is hidden when the intent's distance is
                                    // empty; otherwise it shows that value as given.
                                    if(shopMerchnatDistance.equalsIgnoreCase("")){
                                        distance_linear.setVisibility(View.GONE);
                                    }else {
                                        distance_linear.setVisibility(View.VISIBLE);
                                    }
                                    distance.setText(shopMerchnatDistance);
                                    // The number shown here goes through
                                    // MemberCodeEncryptorDecryptorLogin.decrypt, while
                                    // mobileNumber keeps the value as received for the call
                                    // button, which uses MemberCodeEncryptorDecryptor.decrypt
                                    // instead.
                                    merchant_number.setText(MemberCodeEncryptorDecryptorLogin.decrypt(mobile, ShopDetailsFragment.this));
                                    speckeywordList = dataArray.getJSONArray("keyword");
                                    List<SpecialityModel> specialityList = new ArrayList<>();
                                    // Each pass adds one keyword and rebuilds the whole joined
                                    // text, so the value after the last pass holds the full list,
                                    // and the label is made visible only when at least one keyword
                                    // exists.
                                    for (int s = 0; s < speckeywordList.length(); s++) {
                                        JSONObject sckeyword = speckeywordList.getJSONObject(s);
                                        String speName = sckeyword.getString("specialityName");
                                        SpecialityModel specialityModel = new SpecialityModel();
                                        specialityModel.setSpeciality_name(speName);

                                        specialityList.add(specialityModel);
                                        StringBuilder builder = new StringBuilder();

                                        // Worked example: the names Pizza and Pasta give "Pizza,
                                        // Pasta,  " on the second pass, and cutting three
                                        // characters yields "Pizza,  Pasta". A single name is
                                        // appended without a separator, so nothing is cut.
                                        if(specialityList.size() <= 1) {
                                            for (SpecialityModel r : specialityList) {
                                                builder.append(r.getSpeciality_name());
                                            }
                                        }
                                        else {
                                            for (SpecialityModel r : specialityList) {
                                                builder.append(r.getSpeciality_name()).append(SEPARATOR);
                                            }
                                        }
                                        specialityString = builder.toString();
                                        // Remove the trailing separator ",  "
                                        if (specialityList.size() > 1) {
                                            specialityString = specialityString.substring(0, specialityString.length() - 3);
                                        }
                                        Log.d("specialityString", specialityString);
                                        System.out.println("==== specility name : "+specialityString);
                                        speciality.setVisibility(View.VISIBLE);

                                        // A lone keyword whose name is JSON null joins to "null"
                                        // and is not shown; otherwise the bold Speciality label is
                                        // put in front of the text through Html.fromHtml.
                                        if(!specialityString.equalsIgnoreCase("null")) {
                                            String formattedspeciality = "<a><font color='#000000' , size='14dp'> <b> Speciality : </b> </font> " + specialityString + "</a>";
                                            speciality.setText(Html.fromHtml(formattedspeciality, Html.FROM_HTML_MODE_COMPACT));

                                        }
                                    }

                                    propertyImageList = dataArray.getJSONArray("propertyImageList");
                                    System.out.println("=== propertyImageList length : "+ propertyImageList.length());

                                    // imageArray is rebuilt only for a non-empty array; the
                                    // gallery click checks the length of propertyImageList before
                                    // it reads imageArray.
                                    if (propertyImageList.length() > 0) {
                                        imageArray = new ArrayList<>();
                                        for (int j = 0; j < propertyImageList.length(); j++) {
                                            String Image_name = propertyImageList.getString(j);
                                            imageModel = new MenuModel();

                                            imageModel.setMenu_name(Image_name);
                                            imageArray.add(imageModel);
                                        }
                                    }
                                    Log.d("SPECSIZE", propertyImageList + "");


                                    JSONArray addressArray = dataArray.getJSONArray("addressList");
                                    addressList = new ArrayList<>();
                                    // Each address becomes one model. For the text fields the JSON
                                    // text "null" becomes an empty string, while pincode is
                                    // blanked only when it is "0", and latitude and longitude are
                                    // copied unchanged.
                                    for (int k = 0; k < addressArray.length(); k++) {
                                        JSONObject address_data = addressArray.getJSONObject(k);
                                        ResCountry = address_data.getString("countryName");
                                        ResCountryflag = address_data.getString("countryFlag");
                                        ResaddressLine1 = address_data.getString("addressLine1");
                                        ResaddressLine2 = address_data.getString("addressLine2");
                                        Respincode = address_data.getString("pincode");
                                        Rescity = address_data.getString("city");
                                        Reszone = address_data.getString("zone");
                                        Reslandmark = address_data.getString("landmark");
                                        Resmlat = address_data.getString("latitude");
                                        Resmlong = address_data.getString("longitude");
                                        Log.d("RESULT", ResaddressLine1+Rescity);
                                        // The place label is rewritten for every address with a
                                        // real city, so with addresses in city A and then city B
                                        // it ends on B.
                                        if (!Rescity.equalsIgnoreCase("null"))
{
                                        merchant_place.setText(Rescity);}
                                        ShopAddressModel shopAddressModel = new ShopAddressModel();
                                        if (!ResaddressLine1.equalsIgnoreCase("null")) {
                                            shopAddressModel.setAddressLine1(ResaddressLine1);
                                        } else {
                                            shopAddressModel.setAddressLine1("");
                                        }
                                        if (!ResaddressLine2.equalsIgnoreCase("null")) {
                                            shopAddressModel.setAddressLine2(ResaddressLine2);
                                        } else {
                                            shopAddressModel.setAddressLine2("");
                                        }
                                        if (!ResCountry.equalsIgnoreCase("null")) {
                                            shopAddressModel.setCountry(ResCountry);
                                        } else {
                                            shopAddressModel.setCountry("");
                                        }
                                        if (!Rescity.equalsIgnoreCase("null")) {
                                            shopAddressModel.setCity(Rescity);
                                        } else {
                                            shopAddressModel.setCity("");
                                        }
                                        if (!Reszone.equalsIgnoreCase("null")) {
                                            shopAddressModel.setZone(Reszone);
                                        } else {
                                            shopAddressModel.setZone("");
                                        }
                                        if (!Respincode.equalsIgnoreCase("0")) {
                                            shopAddressModel.setPincode(Respincode);
                                        } else {
                                            shopAddressModel.setPincode("");
                                        }
                                        if (!Reslandmark.equalsIgnoreCase("null")) {
                                            shopAddressModel.setLandmark(Reslandmark);
                                        } else {
                                            shopAddressModel.setLandmark("");
                                        }

                                        shopAddressModel.setLat(Resmlat);
                                        shopAddressModel.setLon(Resmlong);

                                        addressList.add(shopAddressModel);
                                        Log.d("ADDRESSLIST", addressList.size() + Resmlat);

                                    }
                                    // A new adapter is built on each load, so a reload after
                                    // rating replaces the whole address list instead of adding to
                                    // it.
                                    mAddressadapter = new ShopAddressAdapter(addressList,ShopDetailsFragment.this);
                                    merchant_addressList.setAdapter(mAddressadapter);
                                    mAddressadapter.notifyDataSetChanged();

                                    ArrayList<ReviewModel> reviewList = new ArrayList<>();
                                    JSONArray ratingList = dataArray.getJSONArray("ratingList");
                                    Log.d("RATING", "LIST" + ratingList.length());
                                    // This first visibility choice is overridden by the size check
                                    // below. With 2 reviews, more is first shown and then hidden,
                                    // so the net rule is that more appears only when there are
                                    // over three reviews.
                                    if (ratingList.length() > 0)
                                    {
                                        more.setVisibility(View.VISIBLE);
                                    } else
                                    {
                                        more.setVisibility(View.GONE);
                                    }
                                    // The count covers every review in the reply, not only the
                                    // ones listed inline.
                                    reviewcount.setText(""+ratingList.length());
                                    // At most the first three reviews are listed inline, in the
                                    // order the server sent them; each rating is expected to parse
                                    // as a float.
                                    if (ratingList.length() > 3)
                                    {
                                        more.setVisibility(View.VISIBLE);
                                        for (int l = 0 ; l < 3 ; l++)
                                        {
                                            JSONObject rating_data = ratingList.getJSONObject(l);
                                            String ratingprofile = rating_data.getString("rating");
                                            String reviewtext = rating_data.getString("comment");
                                            String membername = rating_data.getString("memberFirstName");
                                            String reviewtime = rating_data.getString("updatedDate");
                                            String memprofileimg = rating_data.getString("profile");

                                            ReviewModel Reviewmodel = new ReviewModel();
                                            Reviewmodel.setName(membername);
                                            Reviewmodel.setRating(Float.parseFloat(ratingprofile));
                                            Reviewmodel.setTime(reviewtime);
                                            Reviewmodel.setComment(reviewtext);
                                            Reviewmodel.setRatingProfileImage(MemberCodeEncryptorDecryptorLogin.decrypt(memprofileimg, ShopDetailsFragment.this));
                                            reviewList.add(Reviewmodel);
                                        }

                                    } else
                                    {
                                        more.setVisibility(View.GONE);
                                        for (int l = 0 ; l < ratingList.length() ; l++)
                                        {
                                            JSONObject rating_data = ratingList.getJSONObject(l);
                                            String ratingprofile = rating_data.getString("rating");
                                            String reviewtext = rating_data.getString("comment");
                                            String membername = rating_data.getString("memberFirstName");
                                            String reviewtime = rating_data.getString("updatedDate");
                                            String memprofileimg = rating_data.getString("profile");

                                            ReviewModel Reviewmodel = new ReviewModel();
                                            Reviewmodel.setName(membername);
                                            Reviewmodel.setRating(Float.parseFloat(ratingprofile));
                                            Reviewmodel.setTime(reviewtime);
                                            Reviewmodel.setComment(reviewtext);
                                            Reviewmodel.setRatingProfileImage(MemberCodeEncryptorDecryptorLogin.decrypt(memprofileimg, ShopDetailsFragment.this));
                                            reviewList.add(Reviewmodel);
                                        }

                                    }
                                    // A fresh adapter replaces the previous one on each load; the
                                    // empty string and "shop" are passed to it as they stand.
                                    adapter = new ShopReviewAdapter(reviewList, "", ShopDetailsFragment.this, "shop");
                                    review_recycler.setAdapter(adapter);
                                    adapter.notifyDataSetChanged();

                                    // reviewList1 collects every review, with the same fields as
                                    // above, for the more button; clearing it first keeps a reload
                                    // from doubling its entries.
                                    reviewList1.clear();
                                    for (int l = 0 ; l < ratingList.length() ; l++)
                                    {
                                        JSONObject rating_data = ratingList.getJSONObject(l);
                                        String ratingprofile = rating_data.getString("rating");
                                        String reviewtext = rating_data.getString("comment");
                                        String membername = rating_data.getString("memberFirstName");
                                        String reviewtime = rating_data.getString("updatedDate");
                                        String memprofileimg = rating_data.getString("profile");

                                        ReviewModel Reviewmodel = new ReviewModel();
                                        Reviewmodel.setName(membername);
                                        Reviewmodel.setRating(Float.parseFloat(ratingprofile));
                                        Reviewmodel.setTime(reviewtime);
                                        Reviewmodel.setComment(reviewtext);
                                        Reviewmodel.setRatingProfileImage(MemberCodeEncryptorDecryptorLogin.decrypt(memprofileimg, ShopDetailsFragment.this));
                                        reviewList1.add(Reviewmodel);

                                    }


                                    // The category key is first read as text, so a JSON null, seen
                                    // as "null", skips the block; an array reads as its JSON text
                                    // and passes the check.
                                    if(!dataArray.getString("bussinessCategory").equalsIgnoreCase("null")) {

                                        ArrayList<CategoryModel> catList = new ArrayList<>();
                                        JSONArray businessCategory = dataArray.getJSONArray("bussinessCategory");
                                        Log.d("Cat", "LIST" + businessCategory.length());
                                        // Joined the same way as the specialities: each pass
                                        // rebuilds the text from catList and cuts the three
                                        // separator characters once there are two or more entries,
                                        // so Food and Retail end as "Food,  Retail". The category
                                        // row becomes visible with the first entry.
                                        for (int c = 0; c < businessCategory.length(); c++) {
                                            JSONObject cat_data = businessCategory.getJSONObject(c);
                                            String catString = cat_data.getString("businessCategory");
                                            CategoryModel m = new CategoryModel();
                                            m.setCategory_name(catString);
                                            catList.add(m);
                                            StringBuilder builder = new StringBuilder();
                                            // Append strings from the ArrayList along with separator

                                            if (catList.size() <= 1) {
                                                for (CategoryModel r : catList) {
                                                    builder.append(r.getCategory_name());
                                                }
                                            } else {
                                                for (CategoryModel r : catList) {
                                                    builder.append(r.getCategory_name()).append(SEPARATOR);
                                                }
                                            }

                                            categoryString = builder.toString();
                                            // Remove the trailing separator ",  "
                                            if (catList.size() > 1) {
                                                categoryString = categoryString.substring(0, categoryString.length() - 3);
                                            }
                                            Log.d("CategoryString", categoryString);
                                            lnr_category.setVisibility(View.VISIBLE);
                                            if (!categoryString.equalsIgnoreCase("null")) {
                                                String formattedcategory = "<a><font color='#000000' , size='14dp'> <b> Business Category : </b> </font> " + categoryString + "</a>";
                                                category.setText(Html.fromHtml(formattedcategory, Html.FROM_HTML_MODE_COMPACT));
                                            }
                                        }
                                    }
                                } else {
                                    Toast.makeText(ShopDetailsFragment.this, "Please Try again", Toast.LENGTH_SHORT).show();
                                }
                            }
                            // Reached for both the success path and for non-200 codes, so the
                            // dialog closes once the reply has been handled.
                            hideProgressDialog();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            hideProgressDialog();
                        }
                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Any Volley error, including a timeout after the retries, shows the error message
                // and closes the dialog; the screen keeps whatever the last successful load set.
                VolleyLog.d("Password", "Error: " + error.toString());
                Toast.makeText(ShopDetailsFragment.this, "Error is" + error.getMessage(), Toast.LENGTH_SHORT).show();
                hideProgressDialog();

            }
        });

        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
                30000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        jsonObjectRequest.setTag("SHOP");
        queue.add(jsonObjectRequest);
    }

    private void showProgressDialog() {
        // The shared dialog is made non-cancelable, so only hideProgressDialog closes it.
        progressDialog.setTitle("Please Wait..");
        progressDialog.show();
        progressDialog.setCancelable(false);
    }

    private void hideProgressDialog() {
        // The isShowing check makes a call harmless when no dialog is open, so both request paths
        // can call it freely.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {

        // Most cases act on state filled by the profile reply; before that reply businessTypeName
        // is empty, so the menu case opens nothing.
        switch (v.getId()) {
            case R.id.more:
                Gson gson1 = new Gson();
                Intent ratingIntent = new Intent(ShopDetailsFragment.this, ShopRatingList.class);
                // Passes all reviews, not only the inline ones, as one JSON string under the key
                // rules.
                String ruleStr = gson1.toJson(reviewList1);
                ratingIntent.putExtra("rules", ruleStr);
                startActivity(ratingIntent);
                break;

            case R.id.btn_back:
                finish();
                break;

            case R.id.call:
                try {
                    // ACTION_CALL dials directly, which is why CALL_PHONE is checked before
                    // starting it; the number is mobileNumber, trimmed and run through
                    // MemberCodeEncryptorDecryptor.decrypt.
                    Intent callIntent = new Intent(Intent.ACTION_CALL);

                    String num = MemberCodeEncryptorDecryptor.decrypt(mobileNumber.trim());
                    System.out.println("=== mobile number : "+num);

                    callIntent.setData(Uri.parse("tel:" + num));
                    if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        // Without the call permission nothing happens
                        return;
                    }
                    startActivity(callIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.ratingLayout:
                try {

                    // A new dialog and layout are built on every tap, and edt_comment is repointed
                    // to this dialog's comment box, which PostRating later reads.
                    final AlertDialog alertDialog = new AlertDialog.Builder(ShopDetailsFragment.this).create();
                    View views = getLayoutInflater().inflate(R.layout.give_ratealert_ayout, null);
                    final Button btProduct = views.findViewById(R.id.submit_rating);
                    btProduct.setText("Submit Rating");
                    final ImageView btn_cancel = views.findViewById(R.id.cancel_rate);
                    final RatingBar ratemerchant = views.findViewById(R.id.rate_merchant);
                    edt_comment = views.findViewById(R.id.edt_comment);
                    btProduct.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // The dialog is dismissed before its views are read; they keep their
                            // values, so the rating and comment are still available. A zero rating
                            // only shows a prompt and sends nothing: 0.0 stars with a typed
                            // comment posts nothing.
                            alertDialog.dismiss();
                            float rate_get = ratemerchant.getRating();
                            Log.d("RATE", "" + rate_get);
                            if (rate_get == 0.0) {
                                Toast.makeText(ShopDetailsFragment.this, "Please Rate First..", Toast.LENGTH_SHORT).show();
                            } else {
                                PostRating(rate_get, edt_comment.getText().toString());
                            }


                        }
                    });
                    btn_cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertDialog.dismiss();
                        }
                    });

                    alertDialog.setView(views);
                    // Not cancelable, so the dialog closes only through the submit button or the
                    // cancel icon.
                    alertDialog.setCancelable(false);
                    alertDialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case R.id.report_error:
                try {
                    // Shows the report screen inside this activity's frame container rather than
                    // as a separate activity.
                    changeFrag(new ReportFragment(), "Report");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.direction:
                try {
                    // Compares the extra with the text "null". A missing extra leaves the field
                    // null, the call throws, and the catch below only logs it, so no map opens.
                    // Both coordinates pass through MemberCodeEncryptorDecryptor.decrypt before
                    // the map screen receives them.
                    if (!(shopMerchantLat.equalsIgnoreCase("null"))) {
                        Intent navigate = new Intent(ShopDetailsFragment.this, MapActivity.class);
                        navigate.putExtra("SHOP_MERCHANT_LAT", MemberCodeEncryptorDecryptor.decrypt(shopMerchantLat));
                        navigate.putExtra("SHOP_MERCHANT_LONG", MemberCodeEncryptorDecryptor.decrypt(shopMerchantLong));
                        startActivity(navigate);

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.share:
                try {
                    // The outer Intent copies the one built inside it; NEW_TASK starts the share
                    // list in a new task, and only the merchant id is passed along.
                    Intent intent = new Intent(new Intent(ShopDetailsFragment.this, MemberListtoShare.class));
                    intent.putExtra("merchantId", ID);

                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.gallery:
                try {
                    System.out.println("==== propertyImageList length in gallery : "+ propertyImageList.length());
                    // Before a profile reply, propertyImageList is null, so this length call
                    // throws and the catch only logs it. The ARRAY extra is added only when
                    // imageArray has entries.
                    if (propertyImageList.length() > 0) {
                        Bundle bundle = new Bundle();
                        if (!imageArray.isEmpty()) {
                            bundle.putSerializable("ARRAY", (Serializable) imageArray);
                        }
                        bundle.putString(Constants.CHECK_FROM_WHERE, Constants.shopList);
                        startActivity(new Intent(this, ContainerFragmentActivity.class)
                                .putExtras(bundle)
                                .putExtra(Constants.trevalfromname, "fromShopDetails"));
                    } else {
                        Toast.makeText(this, "There is no Image in Gallery", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.menu:
                // The business type picks the target. GROCERY opens the product list with the
                // merchant id, business id and shown name in a bundle under BUNDLE. RESTAURANT
                // opens the restaurant screen with the business id and the current GPS position as
                // strings. Any other value, including the empty text before the profile loads,
                // opens nothing.
                if(businessTypeName.equalsIgnoreCase("GROCERY")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("MERID", ID);
                    bundle.putString("BUID", businessDetailId);
                    bundle.putString("TNAME", merchant_caption.getText().toString());

                    startActivity(new Intent(ShopDetailsFragment.this, ContainerFragmentActivity.class).putExtra(Constants.trevalfromname, "PRODUCTLIST").putExtra("BUNDLE",bundle));

                }
                else if(businessTypeName.equalsIgnoreCase("RESTAURANT")) {
                    startActivity(new Intent(ShopDetailsFragment.this,RestaurantDetailsRestuarant.class).putExtra(Constants.businessDetailsId,businessDetailId).putExtra(Constants.current_lat, String.valueOf(gpsTracker.getLatitude())).putExtra(Constants.current_long, String.valueOf(gpsTracker.getLongitude())));
                }
                else if(businessTypeName.equalsIgnoreCase("GLOBALMALL")){
                    // nothing is opened for global mall merchants
                }
                break;
        }
    }
}
