/*
 * Lets the user write a check-in post: a map, a full-screen place search, privacy and tag choices,
 * and a button that sends everything to the social server. onCreate shows the place search dialog
 * at once, and its adapter reports the picked row back through onPlaceClick. That fills the shared
 * fields lat, lng, gpslocation, the place name and the place photo. The privacy bottom sheet sets
 * privacy_status_value, and tagList replaces Taglist. makeJsonObjReq reads all of these fields
 * only when the post button is tapped. Results arrive asynchronously, so the fields hold whatever
 * was last chosen.
 */
package com.welnonor.grpsocial;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welnonor.R;
import com.welnonor.adapter.PlaceAutocompleteAdapterRestuarant;
import com.welnonor.grpsocial.socialpojo.Social_Post_Pojo;
import com.welnonor.interfaces.APIInterface;
import com.welnonor.util.ApiClient;
import com.welnonor.util.Constants;
import com.welnonor.util.GPSTracker;
import com.welnonor.util.PrefsHelper;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStates;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.PhotoMetadata;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.model.RectangularBounds;
import com.google.android.libraries.places.api.net.FetchPhotoRequest;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;
import com.google.android.libraries.places.api.net.FetchPlaceResponse;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One activity is registered as the click, map, location-settings and connection callback; the
 * camera, location, result and connection callbacks have empty bodies.
 */
public class CheckInPostFragment extends AppCompatActivity implements View.OnClickListener,OnMapReadyCallback, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, ResultCallback, LocationListener, GoogleMap.OnCameraMoveStartedListener {
    private APIInterface apiInterface;
    private Bitmap bitmap;
    private static final String TAG = "AddAddressRestuarant";
    /**
     * Set in onCreate so code outside this activity can reach the live screen through getInstance,
     * for example to call tagList.
     */
    public static CheckInPostFragment instance;
    LinearLayout tag_people,privacy_select_linear;
    private Dialog viewPhoto;
    Dialog locationSearch;
    PlaceAutocompleteAdapterRestuarant nAdapter;
    private LinearLayout anyone_linear,only_linear,only_friend_linear;
    TextView privacy_txt;
    ImageView image_privacy,place_image;
    TextView tag_people_txt,post_btn,name,location_name;
    /**
     * Starts empty in onCreate and is replaced wholesale by tagList; it is sent as the
     * tagMemberUniqueId array.
     */
    List<JSONObject> Taglist;
    LinearLayout view_holder;
    private String memberUniqueId = "", encode = "";
    private ProgressDialog progressDialog;
    /**
     * Serialized as the postImages array of the request body.
     */
    List<JSONObject> imageList = new ArrayList<>();
    LatLng current;
    private boolean currentboolean;
    EditText edt_post;
    private PrefsHelper session,prefsHelper;
    ImageView img;
    GPSTracker gpsTracker;
    private String encodedImage ;
    public static final int PICK_IMAGE = 1;
    private File destination;
    private String imgPath = "";
    public static final int CAPTUREIMAGE = 2;
    List<String> tagArray = new ArrayList<>();
    Location currentLocation;
    /**
     * Sent as privacyStatus: 0 for Anyone, 1 for Only Me, 2 for Only Friends, set by onClick from
     * the privacy sheet.
     */
    int privacy_status_value = 0;
    Dialog privacy_status;
    private LatLng camera_move_latlng;
    private GoogleMap mMap;
    private GoogleMap.OnCameraIdleListener onCameraIdleListener;
    GoogleMap.OnCameraMoveListener onCameraMoveListener;
    private PlacesClient placesClient;
    private EditText search_edit;
    private TextView search_cancel;
    private RecyclerView search_recycler;
    /**
     * Both stay 0 until onPlaceClick stores a fetched place, so a post sent before any pick
     * carries "0.0" coordinates.
     */
    double lat = 0, lng = 0;
    /**
     * Filled with the picked place's address and sent as gpsLocationName; empty until a place is
     * chosen.
     */
    String gpslocation = "" ;
    ImageView set_location_back;
    private GoogleApiClient mGoogleApiClient;
    private boolean locationflag = true;
    int PLACE_PICKER_REQUEST = 1;
    /**
     * Order matters: Places must be initialized before createClient, and currentLocation must be
     * set before searchLocationDialog, because homeAddressSearch builds its search bounds from it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_checkin_post);
        instance = this;
        // The map arrives later in onMapReady, which also creates mGoogleApiClient.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map_home_work);
        mapFragment.getMapAsync(this);
        prefsHelper = new PrefsHelper(this);
        // The Places key is read from stored preferences and cast to String.
        String googleMapKey = (String) prefsHelper.getPref(Constants.google_map_key);
        Places.initialize(this, googleMapKey);
        placesClient = Places.createClient(this);
        Taglist = new ArrayList<>();
        view_holder = (LinearLayout) findViewById(R.id.view_holder);
        edt_post = (EditText) findViewById(R.id.edt_post);
        location_name = (TextView) findViewById(R.id.location_name);
        tag_people = (LinearLayout) findViewById(R.id.tag_people);
        place_image = (ImageView) findViewById(R.id.place_image);
        tag_people_txt = (TextView) findViewById(R.id.tag_people_txt);
        post_btn = (TextView) findViewById(R.id.post_btn);
        name = (TextView) findViewById(R.id.name);
        privacy_txt = (TextView) findViewById(R.id.privacy_txt);
        image_privacy = (ImageView) findViewById(R.id.image_privacy);
        tag_people.setOnClickListener(this);
        privacy_select_linear = (LinearLayout) findViewById(R.id.privacy_select_linear);
        post_btn.setOnClickListener(this);
        privacy_select_linear.setOnClickListener(this);
        gpsTracker = new GPSTracker(this);
        // A plain Location is filled from GPSTracker's coordinates; current holds the same point
        // for the first camera move in onMapReady.
        currentLocation = new Location("location");
        currentLocation.setLatitude(gpsTracker.getLatitude());
        currentLocation.setLongitude(gpsTracker.getLongitude());
        current = new LatLng(gpsTracker.getLatitude(), gpsTracker.getLongitude());
        // The search dialog is shown as soon as the screen opens, before the user sees the post
        // form.
        searchLocationDialog();

        initview();
    }

    /**
     * User details come from a HashMap, so a missing key gives null and String.valueOf turns it
     * into the text "null"; with both names absent the header reads "null null".
     */
    private void initview() {
        session = new PrefsHelper(this);
        progressDialog = new ProgressDialog(this);
        HashMap<String, Object> details = session.getUserDetails();
        memberUniqueId = String.valueOf(details.get(Constants.MEMBERUNIQUEID));
        String first_name = String.valueOf(details.get(Constants.firstName));
        String last_name = String.valueOf(details.get(Constants.lastName));
        name.setText(first_name+" "+last_name);
    }
    /**
     * Delegates to onBackPressed, so it also dismisses the search dialog and finishes the
     * activity.
     */
    public void back(View view){
        onBackPressed();
    }

    /**
     * The privacy row ids only reach here after saveAsPopup has inflated the sheet and registered
     * this activity as their listener.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Each privacy choice closes the sheet, updates the icon and label, and stores the
            // numeric code that makeJsonObjReq sends.
            case R.id.anyone_linear:
                privacy_status.dismiss();
                image_privacy.setImageDrawable(getResources().getDrawable(R.drawable.globe_icon));
                privacy_txt.setText("Anyone");
                privacy_status_value = 0;
                break;
            case R.id.only_friend_linear:
                privacy_status.dismiss();
                image_privacy.setImageDrawable(getResources().getDrawable(R.drawable.user_account2));
                privacy_txt.setText("Only Friends");
                privacy_status_value = 2;
                break;
            case R.id.only_linear:
                privacy_status.dismiss();
                privacy_status_value = 1;
                image_privacy.setImageDrawable(getResources().getDrawable(R.drawable.user_account2));
                privacy_txt.setText("Only Me");
                break;
            case R.id.post_btn:
                makeJsonObjReq();
                break;
            case R.id.privacy_select_linear:
                saveAsPopup();
                break;

            // Opens the friend tagging screen with startActivity, so no result code is requested
            // here.
            case R.id.tag_people:
                startActivity(new Intent(CheckInPostFragment.this, FriendsTagActivity.class));
                break;
        }
    }



    /**
     * Builds the JSON body from the shared fields and enqueues it with Retrofit. The progress
     * dialog is shown first and hidden on every callback path: success, non-success HTTP code,
     * exception and failure.
     */
    private void makeJsonObjReq() {
        Log.d("imgPath", "  "+encode+"\n"+imgPath+"  ");
        showProgressDialog();
        // A new API interface is created from the client on every post.
        apiInterface = ApiClient.getClientForGRPSocial().create(APIInterface.class);

        JSONObject postParam = new JSONObject();

        try {
            // Each list is wrapped into a JSONArray of its JSONObjects, so an empty list is sent
            // as [].
            JSONArray taglist = new JSONArray(Taglist);
            JSONArray imageArray = new JSONArray(imageList);
            postParam.put("memberUniqueId", memberUniqueId);
            postParam.put("post", edt_post.getText().toString());
            postParam.put("ip", session.getPref(Constants.IpAddressnew));
            postParam.put("privacyStatus", privacy_status_value);
            postParam.put("tagMemberUniqueId",taglist );
            // Concatenating with "" turns the double into text, e.g. 12.5 becomes "12.5" and the
            // default 0 becomes "0.0".
            postParam.put("lattitude", "" + lat);
            postParam.put("longitude", "" + lng);
            postParam.put("gpsLocationName", gpslocation);
            // The constant 1 is sent on every request from this screen.
            postParam.put("checkinStatus", 1);
            postParam.put("postImages", imageArray);
            Log.d("postParam",postParam.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The whole body goes to the API method as a single JSON string.
        Call<Social_Post_Pojo> uploadSocialPost = apiInterface.uploadSocialPost(postParam.toString());
        uploadSocialPost.enqueue(new Callback<Social_Post_Pojo>() {
            @Override
            public void onResponse(Call<Social_Post_Pojo> call, Response<Social_Post_Pojo> response) {
                try {

                    // A non-success HTTP code shows no toast and falls through to the dialog hide
                    // below.
                    if (response.isSuccessful()) {
                        if (response.body() == null) {
                            Toast.makeText(CheckInPostFragment.this, "Member not exist", Toast.LENGTH_SHORT).show();

                        } else {
                            String message = response.body().getMessage();
                            String status = response.body().getStatus();
                            response.body().getCode();
                            // The status is compared case-insensitively, and values other than OK
                            // or fail show nothing. A null status throws inside the try, so the
                            // catch shows the generic error.
                            if (status.equalsIgnoreCase("OK")) {
                                Toast.makeText(CheckInPostFragment.this, "Post Updated Successfuly.. !", Toast.LENGTH_SHORT).show();

                                hideProgressDialog();
                            } else if (status.equalsIgnoreCase("fail")) {
                                Toast.makeText(CheckInPostFragment.this, message + " !", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    // Reached on every path through the try, so the OK branch hides the dialog
                    // twice; hideProgressDialog's isShowing check makes the second call do
                    // nothing.
                    hideProgressDialog();
                } catch (Exception e) {
                    hideProgressDialog();
                    Toast.makeText(CheckInPostFragment.this, "Something Went Wrong..", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<Social_Post_Pojo> call, Throwable t) {
                // A failed call releases the dialog and shows a generic error.
                call.cancel();

                hideProgressDialog();
                Toast.makeText(CheckInPostFragment.this, "Something Went Wrong..", Toast.LENGTH_SHORT).show();
            }
        });

    }



    /**
     * Not cancelable, so the back key cannot dismiss the dialog while the request is in flight.
     */
    private void showProgressDialog() {
        progressDialog.show();
        progressDialog.setCancelable(false);
        progressDialog.setTitle("Please Wait..");
    }

    /**
     * Can be called any number of times, because dismiss only runs while the dialog is visible.
     */
    private void hideProgressDialog() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * A new BottomSheetDialog is built on every tap and stored in privacy_status, which onClick
     * dismisses after a choice. The sheet is full width, wraps its content and has a transparent
     * background.
     */
    private void saveAsPopup() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The activity's own navigation bar is made white on Lollipop and later before the
            // sheet opens.
            getWindow().setNavigationBarColor(getResources().getColor(R.color.white));
        }
        privacy_status = new BottomSheetDialog(this);
        privacy_status.setContentView(R.layout.select_privacy_status);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = privacy_status.getWindow();
        if (window != null) {
            layoutParams.copyFrom(window.getAttributes());
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
            privacy_status.setCancelable(true);
            privacy_status.getWindow().getAttributes().windowAnimations = R.style.DialogeAnimation;
            privacy_status.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            privacy_status.show();

            // Limited to Marshmallow and later because setWhiteNavigationBar uses
            // LayerDrawable.setLayerInsetTop, which needs API 23.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                setWhiteNavigationBar(privacy_status);
            }
        }
        // The rows are looked up in the sheet's own content view, and their clicks go back to this
        // activity's onClick.
        only_linear = (LinearLayout) privacy_status.findViewById(R.id.only_linear);
        only_friend_linear = (LinearLayout) privacy_status.findViewById(R.id.only_friend_linear);
        anyone_linear = (LinearLayout) privacy_status.findViewById(R.id.anyone_linear);

        only_linear.setOnClickListener(this);
        only_friend_linear.setOnClickListener(this);
        anyone_linear.setOnClickListener(this);

        privacy_status.show();
    }

    /**
     * Gives the dialog window a two-layer background: an empty GradientDrawable on top of the
     * screen, plus a white rectangle pushed down past the display height.
     */
    private void setWhiteNavigationBar(Dialog dialog) {
        Window window = dialog.getWindow();
        if (window != null) {
            DisplayMetrics metrics = new DisplayMetrics();
            // The inset is the display height in pixels, e.g. on a 1920-pixel-tall display the
            // white layer starts at 1920.
            window.getWindowManager().getDefaultDisplay().getMetrics(metrics);

            GradientDrawable dimDrawable = new GradientDrawable();

            GradientDrawable navigationBarDrawable = new GradientDrawable();
            navigationBarDrawable.setShape(GradientDrawable.RECTANGLE);
            navigationBarDrawable.setColor(Color.WHITE);

            Drawable[] layers = {dimDrawable, navigationBarDrawable};

            // White layer starts below the screen height, covering only the navigation bar area
            LayerDrawable windowBackground = new LayerDrawable(layers);
            windowBackground.setLayerInsetTop(1, metrics.heightPixels);

            window.setBackgroundDrawable(windowBackground);
        }
    }
    /**
     * Replaces the stored tag list and rewrites the label. For three entries with data "A" it
     * reads "With A and 2 Others"; with one entry, or zero, it reads "With A".
     */
    public void tagList(List<JSONObject> Taglist, String data) {
        this.Taglist = Taglist;
        if (Taglist.size() > 1) {
            tag_people_txt.setText("With " + data + " and " + (Taglist.size() - 1) + " Others");
        } else {
            tag_people_txt.setText("With " + data);
        }
    }

    /**
     * Builds a small bounding box around currentLocation and creates the autocomplete adapter with
     * it, then wires the search field to filter that adapter. search_recycler and search_edit must
     * already be assigned, which searchLocationDialog ensures.
     */
    private void homeAddressSearch() {
        if (currentLocation != null) {
            double mLatitude = currentLocation.getLatitude();
            double mLongitude = currentLocation.getLongitude();

            // Worked example: deltaLat = 0.05 / 10.574235 ≈ 0.00473. At latitude 60° the cosine is
            // 0.5, so degLongKm ≈ 5.2864 and deltaLong ≈ 0.00946. The longitude span widens as
            // latitude grows.
            double mDistance = 0.05;

            double latRadian = Math.toRadians(mLatitude);

            double degLatKm = 10.574235;
            // Near the poles the cosine approaches 0, so deltaLong grows very large and the box
            // becomes very wide in longitude.
            double degLongKm = 10.572833 * Math.cos(latRadian);
            double deltaLat = mDistance / degLatKm;
            double deltaLong = mDistance / degLongKm;

            double mMinLat = mLatitude - deltaLat;
            double mMinLong = mLongitude - deltaLong;
            double mMaxLat = mLatitude + deltaLat;
            double mMaxLong = mLongitude + deltaLong;

            Log.d("location1", "Min: " + mMinLat + "," + mMinLong);
            Log.d("location1", "Max: " + mMaxLat + "," + mMaxLong);

            // The first LatLng is the south-west corner and the second the north-east, as
            // RectangularBounds.newInstance expects.
            RectangularBounds bounds = RectangularBounds.newInstance(
                    new LatLng(mMinLat, mMinLong),
                    new LatLng(mMaxLat, mMaxLong));

            nAdapter = new PlaceAutocompleteAdapterRestuarant(CheckInPostFragment.this, R.layout.viewplacesearch_restuarant, bounds, placesClient);

            search_recycler.setAdapter(nAdapter);
        } else {

            Log.d("location1", "Min: " + currentLocation);
        }

        // The text watcher is attached only once the search field gains focus.
        search_edit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    search_edit.addTextChangedListener(new TextWatcher() {

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            // count is the number of characters inserted by this change: typing
                            // one letter gives 1 and refreshes the adapter, while a backspace
                            // gives 0 and clears its list.
                            if (count > 0) {

                                if (nAdapter != null) {
                                    search_recycler.setAdapter(nAdapter);
                                    search_recycler.getRecycledViewPool().clear();
                                    nAdapter.notifyDataSetChanged();
                                }


                            } else {
                                nAdapter.clearList();
                                search_recycler.getRecycledViewPool().clear();
                                nAdapter.notifyDataSetChanged();

                            }
                            // Filtering runs for any non-empty text, including text that remains
                            // after a deletion, so the cleared list is refilled for the shorter
                            // query.
                            if (s.length() > 0) {
                                nAdapter.getFilter().filter(s.toString());
                            }

                        }

                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        @Override
                        public void afterTextChanged(Editable s) {

                        }
                    });

                }
            }
        });

    }

    /**
     * Returns the most recently created activity, or null if onCreate has not run yet.
     */
    public static CheckInPostFragment getInstance() {
        return instance;
    }

    /**
     * The context must be an Activity because of the cast; when nothing has focus there is no
     * window token, so it returns without acting.
     */
    public static void hideKeyboard(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
        View focusedView = ((Activity) context).getCurrentFocus();
        if (focusedView == null)
            return;

        imm.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
    }

    /**
     * Creates and connects the location API client, asks for location settings, and turns off
     * compass, toolbar, buildings and rotation. Without either location permission it returns
     * before enabling the my-location layer, the camera listeners and the first camera move.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        Log.d(TAG, "map ready yes");
        this.mMap = googleMap;
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API).build();
        // connect is asynchronous, and locationChecker is called right after it with the same
        // client.
        mGoogleApiClient.connect();

        locationChecker(mGoogleApiClient, this);
        mMap.getUiSettings().setCompassEnabled(false);
        mMap.getUiSettings().setMyLocationButtonEnabled(false);
        mMap.getUiSettings().setMyLocationButtonEnabled(false);
        mMap.getUiSettings().setMapToolbarEnabled(false);
        mMap.setBuildingsEnabled(false);

        mMap.setOnCameraMoveListener(onCameraMoveListener);

        mMap.getUiSettings().setRotateGesturesEnabled(false);

        // The early return happens only when neither fine nor coarse location is granted; either
        // one is enough to continue.
        if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        mMap.setMyLocationEnabled(true);
        mMap.setOnCameraMoveStartedListener(this);
        mMap.setOnCameraIdleListener(onCameraIdleListener);

        // current is always set in onCreate from GPSTracker, so the camera animates to that point
        // at zoom 15.
        if (current != null) {
            CameraPosition position = new CameraPosition.Builder()
                    .target(new LatLng(current.latitude, current.longitude)) // setting the position
                    .zoom(15) // Sets the zoom
                    .build(); // Creates a CameraPosition from the builder
            mMap.animateCamera(CameraUpdateFactory.newCameraPosition(position));
        }

    }
    /**
     * Registered as the camera-move-started listener; the reason code is not acted on.
     */
    @Override
    public void onCameraMoveStarted(int reason) {

    }

    @Override
    public void onLocationChanged(Location location) {

    }

    @Override
    public void onResult(@NonNull Result result) {

    }

    /**
     * Asks the Settings API whether balanced-power location with a 30-second interval and 5-second
     * fastest interval can be met. setAlwaysShow(true) shows the resolution dialog without a never
     * option.
     */
    public static void locationChecker(GoogleApiClient mGoogleApiClient, final Activity context) {
        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
        locationRequest.setInterval(30 * 1000);
        locationRequest.setFastestInterval(5 * 1000);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);

        builder.setAlwaysShow(true);

        // The check finishes asynchronously, and only RESOLUTION_REQUIRED leads to any action.
        PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(mGoogleApiClient, builder.build());
        result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
            @Override
            public void onResult(LocationSettingsResult result) {
                final Status status = result.getStatus();
                final LocationSettingsStates state = result.getLocationSettingsStates();
                switch (status.getStatusCode()) {
                    case LocationSettingsStatusCodes.SUCCESS:
                        // All location settings are satisfied.
                        break;
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                        try {
                            // Show the dialog by calling startResolutionForResult(), and check the result
                            // in onActivityResult().
                            status.startResolutionForResult(context, 1000);
                        } catch (IntentSender.SendIntentException e) {
                            e.printStackTrace();
                        }
                        break;
                    case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                        // Location settings are not satisfied. However, we have no way to fix the
                        // settings so we won't show the dialog.
                        break;
                }
            }
        });
    }
    @Override
    public void onConnected(@Nullable Bundle bundle) {

    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    /**
     * Called with the adapter's result list and the tapped row. It fetches the place's id,
     * address, coordinates, name and photo metadata, then stores them for the post and moves the
     * map. The try only catches errors raised before fetchPlace returns, such as an out-of-range
     * position; errors inside the success listener happen later, outside it.
     */
    public void onPlaceClick(ArrayList<PlaceAutocompleteAdapterRestuarant.PlaceAutocomplete> mResultList, int position) {
        if (mResultList != null) {
            try {
                String placeId = String.valueOf(mResultList.get(position).placeId);

                // Only the listed fields are filled in the returned Place, and PHOTO_METADATAS is
                // needed for the photo step below.
                List<Place.Field> placeFields = Arrays.asList(Place.Field.ID, Place.Field.ADDRESS, Place.Field.LAT_LNG, Place.Field.NAME, Place.Field.PHOTO_METADATAS);
                FetchPlaceRequest request = FetchPlaceRequest.builder(placeId, placeFields).build();
                placesClient.fetchPlace(request).addOnSuccessListener(new OnSuccessListener<FetchPlaceResponse>() {
                    @Override
                    public void onSuccess(FetchPlaceResponse task) {
                        Place place = task.getPlace();
                        Log.d("place", "" + place.getLatLng());
                        Log.d("place", "" + place.getAddress());
                        hideKeyboard(CheckInPostFragment.this);
                        // The search dialog closes only after a place has been fetched, so a
                        // failed fetch leaves it open.
                        locationSearch.dismiss();
                        lat = place.getLatLng().latitude;
                        lng = place.getLatLng().longitude;
                        // The address, not the name, is stored for gpsLocationName; the name is
                        // only shown on screen.
                        gpslocation = place.getAddress();
                        location_name.setText(""+place.getName());
                        CameraPosition position = new CameraPosition.Builder()
                                .target(new LatLng(lat, lng)) // setting the position
                                .zoom(12) // Sets the zoom
                                .build(); // Creates a CameraPosition from the builder
                        // Zoom 12 here is wider than the zoom 15 used for the start position.
                        mMap.animateCamera(CameraUpdateFactory.newCameraPosition(position));
                        // Get the photo metadata.
                        final List<PhotoMetadata> metadata = place.getPhotoMetadatas();
                        // A place without photos leaves place_image showing whatever it held
                        // before.
                        if (metadata == null || metadata.isEmpty()) {
                            Log.w(TAG, "No photo metadata.");
                            return;
                        }
                        // Only the first photo is fetched.
                        final PhotoMetadata photoMetadata = metadata.get(0);

                        // Get the attribution text.
                        final String attributions = photoMetadata.getAttributions();

                        // Create a FetchPhotoRequest.
                        final FetchPhotoRequest photoRequest = FetchPhotoRequest.builder(photoMetadata).build();
                        placesClient.fetchPhoto(photoRequest).addOnSuccessListener((fetchPhotoResponse) -> {
                            Bitmap bitmap = fetchPhotoResponse.getBitmap();
                            place_image.setImageBitmap(bitmap);
                        }).addOnFailureListener((exception) -> {
                            // Failures that are not ApiException are ignored without a log.
                            if (exception instanceof ApiException) {
                                final ApiException apiException = (ApiException) exception;
                                Log.e(TAG, "Place not found: " + exception.getMessage());
                                final int statusCode = apiException.getStatusCode();
                            }
                        });
                    }
                });

            } catch (Exception e) {
                Log.d("errorr", "" + e.toString());
            }
        }


    }


    /**
     * Builds the full-screen, untitled search dialog, wires its views, shows it and then calls
     * homeAddressSearch. That call must come last because it uses search_recycler and search_edit
     * assigned here.
     */
    private void searchLocationDialog() {
        locationSearch = new Dialog(this);
        locationSearch.requestWindowFeature(Window.FEATURE_NO_TITLE);
        locationSearch.setContentView(R.layout.location_search);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = locationSearch.getWindow();
        if (window != null) {
            layoutParams.copyFrom(window.getAttributes());
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(layoutParams);
            locationSearch.setCancelable(true);

            locationSearch.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        search_recycler = (RecyclerView) locationSearch.findViewById(R.id.search_recycler);
        search_edit = (EditText) locationSearch.findViewById(R.id.location_search_edit);
        search_cancel = (TextView) locationSearch.findViewById(R.id.search_cancel);
        search_cancel.setOnClickListener(this);

        // This listener replaces the one set just above, so tapping cancel only dismisses the
        // dialog and does not reach onClick.
        search_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                locationSearch.dismiss();
            }
        });
        // Fixed size lets RecyclerView skip re-measuring itself when adapter contents change.
        search_recycler.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        search_recycler.setLayoutManager(layoutManager);
        search_recycler.setItemAnimator(new DefaultItemAnimator());
        locationSearch.show();
        homeAddressSearch();
    }
    /**
     * The search dialog is dismissed if it is still visible, and the activity is then finished
     * explicitly.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (locationSearch!=null&&locationSearch.isShowing()){
            locationSearch.dismiss();
        }
        finish();
    }

    /**
     * mGoogleApiClient is created only in onMapReady, so it is still null if the map never became
     * ready.
     */
    @Override
    protected void onDestroy() {
        if (mGoogleApiClient != null) {
            mGoogleApiClient.disconnect();
        }
        super.onDestroy();
    }

}
