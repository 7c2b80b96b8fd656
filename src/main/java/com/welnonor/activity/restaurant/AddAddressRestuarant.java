/*
 * Lets the user pick a location on a map or through place autocomplete, add a house number,
 * landmark and a label (Home, Office or Others), and post them to a server. onCreate wires the
 * views and sets the starting point `current` from intent extras or from GPSTracker. Once the map
 * is ready, a camera-idle listener reverse-geocodes the map centre into `location_address`,
 * `home_office_address` and `home_office_latlng`. onPlaceClick fills the same fields from a Places
 * lookup. On save, the fields are checked and addAddress sends them as JSON through Retrofit; on
 * success the result goes to `CartRestuarant.instance()` and the screen closes. The static
 * `instance` exposes the live activity to other code between onCreate and onDestroy.
 */
package com.welnonor.activity.restaurant;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.location.Address;
import android.location.Geocoder;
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welnonor.R;
import com.welnonor.adapter.PlaceAutocompleteAdapterRestuarant;
import com.welnonor.interfaces.APIInterface;
import com.welnonor.model.pojo.AddAddressPojoRestuarant;
import com.welnonor.ui.cart.CartRestuarant;
import com.welnonor.util.ApiClient;
import com.welnonor.util.CommonMethods;
import com.welnonor.util.Constants;
import com.welnonor.util.GPSTracker;
import com.welnonor.util.PrefsHelper;
import com.google.android.gms.common.ConnectionResult;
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
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.model.RectangularBounds;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;
import com.google.android.libraries.places.api.net.FetchPlaceResponse;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One listener object serves every role here: the activity handles clicks, map readiness, Play
 * services connection callbacks, location updates and camera-move start. The connection, result
 * and move-start callbacks have empty bodies, so only the click, map-ready and location-changed
 * paths do work.
 */
public class AddAddressRestuarant extends AppCompatActivity implements View.OnClickListener, OnMapReadyCallback, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, com.google.android.gms.common.api.ResultCallback, LocationListener, GoogleMap.OnCameraMoveStartedListener {
    LinearLayout back_linear,getPicknewLocation;
    /**
     * Map centre captured at the last camera-idle event; it is the point that gets
     * reverse-geocoded.
     */
    private LatLng camera_move_latlng;
    Button save_address;
    TextView save_as,set_type_search, location_address;
    EditText house_no,landmark;
    private LinearLayout office_linear,home_linear,other_linear;
    /**
     * Rebuilt on each saveAsPopup call; the Home/Office/Others click cases dismiss it, and those
     * views exist only inside the dialog, so it is set whenever those cases run.
     */
    private BottomSheetDialog save_as_dialog;
    private GoogleMap mMap;
    LinearLayout current_location_linear,search_linear;
    private  GoogleApiClient mGoogleApiClient;
    /**
     * Filled by configureCameraIdle; onMapReady must call that before it installs this field on
     * the map, or a null listener would be installed.
     */
    private GoogleMap.OnCameraIdleListener onCameraIdleListener;
    GoogleMap.OnCameraMoveListener onCameraMoveListener;
    /**
     * Becomes true after the first idle at zoom above 12 that sets an address; from then on, an
     * idle at zoom 12 or below pulls the camera back to zoom 15.
     */
    private boolean currentboolean;
    private static final String TAG = "AddAddressRestuarant";
    GPSTracker gpsTracker;
    EditText home_office_address_search_edit_text;
    RecyclerView home_office_recycler;
    LinearLayout home_work_location_search;
    PlaceAutocompleteAdapterRestuarant nAdapter;
    /**
     * Address text and coordinates last picked by camera idle or place click; addAddress sends
     * `home_office_latlng`, or GPSTracker's position while it is still null.
     */
    String home_office_address;
    LatLng home_office_latlng;
    CoordinatorLayout search_coordinate;
    /**
     * Written by onLocationChanged and by every camera idle; homeAddressSearch reads it to centre
     * the autocomplete bounds.
     */
    Location currentLocation;
    String lat,lng;
    PrefsHelper prefsHelper;
    String type;
    /**
     * Starting point for the map and the target of both recentre buttons.
     */
    LatLng current;
    boolean currentlocation_once = true;
    PlacesClient placesClient;
    ImageView address_search;
    /**
     * Static handle to the running screen, assigned in onCreate and cleared in onDestroy.
     */
    public static AddAddressRestuarant instance;
    private APIInterface apiInterface;
    @Override
    public void onCameraMoveStarted(int i) {

    }
    /**
     * Returns the static handle; null before onCreate has run or after onDestroy.
     */
    public static final AddAddressRestuarant instance() {
        return instance;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_address_restuarant);
        // The map is delivered later to onMapReady, so `mMap` stays null until then and the
        // recentre click handlers depend on that callback having run.
        SupportMapFragment mapFragment =  (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map_home_work);
        mapFragment.getMapAsync(this);
        instance = this;
        location_address = findViewById(R.id.location_address);
        save_as = findViewById(R.id.save_as);
        save_as.setOnClickListener(this);
        house_no = findViewById(R.id.house_no);
        landmark = findViewById(R.id.landmark);
        search_coordinate = findViewById(R.id.search_coordinate);
        home_office_recycler = findViewById(R.id.home_office_recycler);
        current_location_linear = findViewById(R.id.current_location_linear);
        search_linear = findViewById(R.id.search_linear);
        back_linear = findViewById(R.id.back_linear);
        save_address = findViewById(R.id.save_address);
        save_address.setOnClickListener(this);
        back_linear.setOnClickListener(this);
        set_type_search = findViewById(R.id.set_type_search);
        getPicknewLocation = findViewById(R.id.getPicknewLocation);
        address_search = findViewById(R.id.address_search);
        address_search.setOnClickListener(this);
        home_office_recycler.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        home_office_recycler.setLayoutManager(mLayoutManager);
        home_office_recycler.setItemAnimator(new DefaultItemAnimator());
        home_work_location_search = findViewById(R.id.home_work_location_search);
        search_coordinate.setVisibility(View.GONE);
        gpsTracker = new GPSTracker(this);
        home_office_address_search_edit_text = findViewById(R.id.home_office_address_search_edit_text);
        prefsHelper = new PrefsHelper(this);
        // The key stored in preferences must be passed to `Places.initialize` before
        // `createClient`, because autocomplete and fetchPlace both go through `placesClient`.
        String api_key = (String) prefsHelper.getPref(Constants.google_map_key);
        Places.initialize(this,api_key);
        placesClient = Places.createClient(this);
        // With any extras present, the start point comes from "lat" and "lng", each defaulting to
        // 0; an intent lacking both starts the map at 0,0.
        if (getIntent().getExtras() != null ){
            Log.d("getIntent", ""+getIntent().getDoubleExtra("lat", 0)+getIntent().getDoubleExtra("lng", 0));
            current = new LatLng(getIntent().getDoubleExtra("lat",0), getIntent().getDoubleExtra("lng",0));
            // The form is prefilled only when "from" equals "saved", ignoring case; in that case
            // the saved address and landmark go into the two text fields.
            if (!getIntent().getStringExtra("from").equalsIgnoreCase("cart_restuarant")
                    && getIntent().getStringExtra("from").equalsIgnoreCase("saved")) {
                String address = getIntent().getStringExtra("address");
                String setTypeSearch = getIntent().getStringExtra("addressType");
                String landmark_ = getIntent().getStringExtra("landmark");
                // Empty saved values leave the field's hint in place instead of setting blank
                // text.
                if (!address.equalsIgnoreCase("")) {
                    house_no.setText(address);
                }
                if (!landmark_.equalsIgnoreCase("")) {
                    landmark.setText(landmark_);
                }
            }
        }else {
            Log.d("getIntent", "no");
            // Without extras, the starting point is GPSTracker's current reading.
            current = new LatLng(gpsTracker.getLatitude(), gpsTracker.getLongitude());
        }
        // Closes the search overlay and keyboard without changing the picked location.
        search_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard(AddAddressRestuarant.this);
                search_coordinate.setVisibility(View.GONE);
                home_work_location_search.setVisibility(View.GONE);
            }
        });
        // Tapping the address label opens the search overlay and rebuilds the autocomplete adapter
        // around the latest `currentLocation`.
        location_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                search_coordinate.setVisibility(View.VISIBLE);
                home_work_location_search.setVisibility(View.VISIBLE);
                homeAddressSearch();
            }
        });
        // Closes the overlay, then flies to `current` at zoom 15; the camera-idle listener then
        // geocodes that point into the address label.
        current_location_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard(AddAddressRestuarant.this);
                search_coordinate.setVisibility(View.GONE);
                home_work_location_search.setVisibility(View.GONE);
                CameraPosition cameraPosition = new CameraPosition.Builder().target(new LatLng(current.latitude, current.longitude)).zoom(15).build();
                //Zoom in the Google Map
                mMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
            }
        });
        // Same recentre as the current-location row, but the search overlay's visibility is left
        // as it is.
        getPicknewLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard(AddAddressRestuarant.this);
                CameraPosition cameraPosition = new CameraPosition.Builder().target(new LatLng(current.latitude, current.longitude)).zoom(15).build();
                //Zoom in the Google Map
                mMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The client is created only in onMapReady, so it can still be null if the map never
        // became ready.
        if (mGoogleApiClient != null) {
            mGoogleApiClient.disconnect();
        }
        instance = null;
    }

    @Override
    public void onClick(View view) {
        // A single listener covers the activity's own views and the rows inside the save-as
        // dialog, told apart by view id.
        switch (view.getId()) {
            // Each row writes the label text that saveAsPopup later compares, ignoring case, to
            // mark the current choice.
            case R.id.other_linear:
                save_as.setText("Others");
                save_as_dialog.dismiss();
                break;
            case R.id.home_linear:
                save_as.setText("Home");
                save_as_dialog.dismiss();
                break;
            case R.id.office_linear:
                save_as.setText("Office");
                save_as_dialog.dismiss();
                break;
            // Checks run in order: location text, house number, then label. The first empty one
            // gets an error and nothing is sent; only when all three are filled does addAddress
            // run.
            case R.id.save_address:
                String house = house_no.getText().toString();
                String location = location_address.getText().toString();
                String SaveAs = save_as.getText().toString();
                String landmarkS = landmark.getText().toString();
                // The location label stays empty until a camera idle or a place pick has filled
                // it; this error is shown on the save-as label.
                if (location.equalsIgnoreCase("")){
                    save_as.setError("Location not find");
                }else if (house.equalsIgnoreCase("")){
                    house_no.setError("Please enter HOUSE/FLAT/BLOCK NO");
                }else if(SaveAs.equalsIgnoreCase("")){
                    save_as.setError("Please select save as");
                }else {
                    addAddress(SaveAs, house, location,landmarkS);
                }
                break;
            case R.id.save_as:
                saveAsPopup();
                break;
            case R.id.back_linear:
                finish();
                break;
            case R.id.address_search:
                search_coordinate.setVisibility(View.VISIBLE);
                home_work_location_search.setVisibility(View.VISIBLE);
                homeAddressSearch();
                break;
        }
    }

    private boolean locationflag = true;

    @Override
    public void onConnected(@Nullable Bundle bundle) {

    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    @Override
    public void onLocationChanged(Location location) {
        currentLocation = location;
        // Only the first fix moves the camera; later fixes just refresh `currentLocation`.
        if (locationflag) {
            locationflag = false;
            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), 15);
            mMap.animateCamera(cameraUpdate);
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        Log.d("AddAddressRestuarant", "map ready yes");
        // Connection happens asynchronously; results come to onConnected or onConnectionFailed,
        // both of which are empty here.
        mMap = googleMap;
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();
        mGoogleApiClient.connect();
        // Starts the location-settings check, which may bring up the system dialog asking the user
        // to turn location on.
        locationChecker(mGoogleApiClient, AddAddressRestuarant.this);
        // Must run before the idle listener is installed below, since it creates that listener.
        configureCameraIdle();
        mMap.getUiSettings().setCompassEnabled(false);
        mMap.getUiSettings().setMyLocationButtonEnabled(false);
        mMap.getUiSettings().setMyLocationButtonEnabled(false);
        mMap.getUiSettings().setMapToolbarEnabled(false);
        mMap.setBuildingsEnabled(false);
        mMap.setOnCameraMoveListener(onCameraMoveListener);
        mMap.getUiSettings().setRotateGesturesEnabled(false);
        // The method returns early only when both fine and coarse location are denied. In that
        // case the my-location layer, camera listeners and first camera move are all skipped, so
        // the address label never fills from the map.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        mMap.setMyLocationEnabled(true);
        mMap.setOnCameraMoveStartedListener(this);
        mMap.setOnCameraIdleListener(onCameraIdleListener);
        // Flying to the start point ends in a camera idle, which produces the first
        // reverse-geocoded address.
        if (current != null) {
            CameraPosition cameraPosition = new CameraPosition.Builder().target(new LatLng(current.latitude, current.longitude)).zoom(15).build();
            //Zoom in the Google Map
            mMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
        }
    }

    @Override
    public void onResult(@NonNull Result result) {

    }
    /**
     * Builds a balanced-power request with a 30 s interval (30 * 1000 ms) and a 5 s fastest
     * interval, then asks the settings API whether the device meets it. `setAlwaysShow(true)` asks
     * for the resolution dialog to be shown. Only RESOLUTION_REQUIRED is handled: the system
     * dialog is started for result with request code 1000. Every other status is ignored.
     */
    public static void locationChecker(GoogleApiClient mGoogleApiClient, final Activity activity) {
        LocationRequest mLocationRequest = LocationRequest.create();
        mLocationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
        mLocationRequest.setInterval(30 * 1000);
        mLocationRequest.setFastestInterval(5 * 1000);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(mLocationRequest);
        builder.setAlwaysShow(true);
        PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(mGoogleApiClient, builder.build());
        result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
            @Override
            public void onResult(LocationSettingsResult result) {
                final Status status = result.getStatus();
                final LocationSettingsStates state = result.getLocationSettingsStates();
                switch (status.getStatusCode()) {
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                        // Location settings are not satisfied. But could be fixed by showing the user
                        // a dialog.
                        try {
                            // Show the dialog by calling startResolutionForResult().
                            status.startResolutionForResult(activity, 1000);
                        } catch (IntentSender.SendIntentException e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }
        });
    }

    private void configureCameraIdle() {
        onCameraIdleListener = new GoogleMap.OnCameraIdleListener() {
            @Override
            public void onCameraIdle() {
                // The idle centre also replaces `currentLocation`, so later searches are biased
                // around where the map points rather than where the device is.
                camera_move_latlng = mMap.getCameraPosition().target;
                Location location = new Location("location");
                location.setLatitude(camera_move_latlng.latitude);
                location.setLongitude(camera_move_latlng.longitude);
                currentLocation = location;
                Geocoder geocoder = new Geocoder(AddAddressRestuarant.this);
                try {
                    // Asks for at most one address; if none comes back, the label and the picked
                    // fields keep their earlier values.
                    List<Address> addresses = geocoder.getFromLocation(camera_move_latlng.latitude, camera_move_latlng.longitude, 1);
                    if (addresses != null && addresses.size() > 0) {
                        String area = addresses.get(0).getAddressLine(0);
                        String country = addresses.get(0).getCountryName();
                        String city = addresses.get(0).getLocality();
                        String state = addresses.get(0).getAdminArea();
                        // A missing area line or country is only logged; a null area still goes on
                        // to be written into the label below.
                        if (area == null || country == null) {
                            Log.d("camera", "null");
                        }
                        double currentZoomLevel = mMap.getCameraPosition().zoom;
                        // Worked example: an idle at zoom 15 sets the label and picked point. An
                        // idle at zoom 10, after an address has been picked, animates back to zoom
                        // 15 at the same target; that new idle at 15 sets the label from the same
                        // centre.
                        if (currentZoomLevel > 12) {
                            // zoomed in far enough: take the camera target as the picked address
                            currentboolean = true;
                            location_address.setText(area);
                            home_office_address = area;
                            home_office_latlng = camera_move_latlng;
                        } else {
                            // zoomed out: once an address was picked, snap back to street level
                            if (currentboolean) {
                                CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(camera_move_latlng, 15);
                                mMap.animateCamera(cameraUpdate);
                            }
                        }
                    }
                    // Reached after geocoding on every idle; an IOException from the geocoder
                    // skips this and is only printed.
                    if (ActivityCompat.checkSelfPermission(AddAddressRestuarant.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(AddAddressRestuarant.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                    mMap.setMyLocationEnabled(true);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        };
    }
    /**
     * The list and index are chosen by the caller. The Place is fetched by its id with only four
     * fields (ID, address, LatLng, name). On success the camera flies to it, the overlay closes,
     * and the label and picked fields are set. When that flight ends, the camera-idle listener
     * geocodes the new centre and, at zoom 15, overwrites these values with its own result.
     */
    public void onPlaceClick(ArrayList<PlaceAutocompleteAdapterRestuarant.PlaceAutocomplete> mResultList, int position)
    {
        // A null list does nothing. A bad index or other exception thrown while building the
        // request is caught and logged, and no failure listener is attached, so a failed fetch
        // leaves the screen unchanged.
        if (mResultList != null) {
            try {
                final String placeId = String.valueOf(mResultList.get(position).placeId);
                List<Place.Field> placeFields = Arrays.asList(Place.Field.ID, Place.Field.ADDRESS, Place.Field.LAT_LNG, Place.Field.NAME);
                FetchPlaceRequest request = FetchPlaceRequest.builder(placeId, placeFields).build();
                placesClient.fetchPlace(request).addOnSuccessListener(new OnSuccessListener<FetchPlaceResponse>() {
                    @Override
                    public void onSuccess(FetchPlaceResponse fetchPlaceResponse) {
                        Place mplace = fetchPlaceResponse.getPlace();
                        Log.d("place", ""+mplace.getLatLng());
                        Log.d("place", ""+mplace.getAddress());
                        hideKeyboard(AddAddressRestuarant.this);
                        CameraPosition cameraPosition = new CameraPosition.Builder().target(new LatLng(mplace.getLatLng().latitude, mplace.getLatLng().longitude)).zoom(15).build();
                        //Zoom in the Google Map
                        mMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
                        search_coordinate.setVisibility(View.GONE);
                        home_work_location_search.setVisibility(View.GONE);
                        location_address.setText(mplace.getAddress());
                        home_office_address = mplace.getAddress();
                        home_office_latlng = mplace.getLatLng();
                    }
                });
            } catch (Exception e) {
                Log.d("errorr", ""+e.toString());
            }
        }
    }
    /**
     * The context is cast to Activity to find the focused view, so callers must pass an Activity.
     */
    public static void hideKeyboard(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(INPUT_METHOD_SERVICE);
        //Find the currently focused view, so we can grab the correct window token from it.
        View view = ((Activity)context).getCurrentFocus();
        //If no view currently has focus, there is no window token to hide the keyboard from
        if (view == null) {
            return;
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
    /**
     * Builds the autocomplete bias box around `currentLocation`. The longitude step is scaled by
     * cos(latitude), so the box stays about as wide on the ground as it is tall.
     */
    private void homeAddressSearch() {
        if (currentLocation != null) {
            // bias autocomplete results to a small box around the current location
            double latRadian = Math.toRadians(currentLocation.getLatitude());
            double degLatKm = 10.574235;
            double degLongKm = 10.572833 * Math.cos(latRadian);
            // Worked numbers: deltaLat = 0.05 / 10.574235 ≈ 0.00473°. At latitude 60°, cos = 0.5,
            // so degLongKm ≈ 5.2864 and deltaLong ≈ 0.00946°, twice the latitude step; at the
            // equator both steps are about 0.00473°.
            double deltaLat = 0.05 / degLatKm;
            double deltaLong = 0.05 / degLongKm;
            double minLat = currentLocation.getLatitude() - deltaLat;
            double minLong = currentLocation.getLongitude() - deltaLong;
            double maxLat = currentLocation.getLatitude() + deltaLat;
            double maxLong = currentLocation.getLongitude() + deltaLong;
            Log.d("location1", "Min: " + Double.toString(minLat) + "," + Double.toString(minLong));
            Log.d("location1", "Max: " + Double.toString(maxLat) + "," + Double.toString(maxLong));
            RectangularBounds bounds = RectangularBounds.newInstance(new LatLng(minLat, minLong), new LatLng(maxLat, maxLong));
            nAdapter = new PlaceAutocompleteAdapterRestuarant(this, R.layout.viewplacesearch_restuarant, bounds, placesClient);
            home_office_recycler.setAdapter(nAdapter);
        } else { Log.d("location1", "Min: " + currentLocation); }
        home_office_address_search_edit_text.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View arg0, boolean hasfocus) {
                if (hasfocus) {
                    // A TextWatcher is attached whenever the field gains focus.
                    home_office_address_search_edit_text.addTextChangedListener(new TextWatcher() {
                        public void afterTextChanged(Editable editable) {
                        }
                        public void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
                        }
                        public void onTextChanged(CharSequence charsequence, int i, int j, int k) {
                            // `k` is the number of characters the edit inserted. Any insertion
                            // re-attaches and refreshes the adapter. A pure deletion (`k` = 0)
                            // clears the list first. Then any non-empty text is filtered again.
                            // Example: deleting "ab" to "a" clears the list, then filters "a".
                            if(k>0){
                                if (nAdapter!=null){
                                    home_office_recycler.setAdapter(nAdapter);
                                    home_office_recycler.getRecycledViewPool().clear();
                                    nAdapter.notifyDataSetChanged();
                                    Log.d(TAG, "adapter not null");
                                }
                            }else if (nAdapter!=null) {
                                nAdapter.clearList();
                                home_office_recycler.getRecycledViewPool().clear();
                                nAdapter.notifyDataSetChanged();
                            }
                            if (charsequence.length()>0 && nAdapter!=null) {
                                nAdapter.getFilter().filter(charsequence.toString());
                            }
                        }
                    });
                }
            }
        });
    }
    /**
     * Returns the same static handle as instance().
     */
    public static AddAddressRestuarant getInstance() {
        return instance;
    }
    /**
     * Shows a blocking wait dialog, then builds the request body. The body holds the picked
     * coordinates (or GPSTracker's while nothing has been picked), the member id and user type
     * from preferences, the label, the typed house text, the location label text and the landmark.
     */
    private void addAddress(String addressType, String Address, String gpsAddress,String landmark) {
        Log.d("usertypeId", "" + prefsHelper.getPref(Constants.usertypeId));
        CommonMethods.GetDialog(AddAddressRestuarant.this, "Please wait...", "");
        apiInterface = ApiClient.getClient().create(APIInterface.class);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("latitude", home_office_latlng != null ? home_office_latlng.latitude : gpsTracker.getLatitude());
            jsonObject.put("longitude", home_office_latlng != null ? home_office_latlng.longitude : gpsTracker.getLongitude());
            jsonObject.put("memberId", prefsHelper.getPref(Constants.MEMBERUNIQUEID));
            jsonObject.put("usertypeId", prefsHelper.getPref(Constants.usertypeId));
            jsonObject.put("addressType", addressType);
            jsonObject.put("address", Address);
            jsonObject.put("gpsAddress", gpsAddress);
            jsonObject.put("landmark", landmark);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d("RESs", ""+jsonObject.toString());
        // This second `create` replaces the first, so the request goes through the grocery client.
        apiInterface = ApiClient.getClientForGrocery().create(APIInterface.class);
        apiInterface.addAddress(jsonObject.toString()).enqueue(new Callback<AddAddressPojoRestuarant>() {
            @Override
            public void onResponse(Call<AddAddressPojoRestuarant> call, Response<AddAddressPojoRestuarant> response) {
                try {
                    // Only a 2xx reply whose status is "success", ignoring case, saves anything.
                    // It shows a toast, passes the house text, location text, label and new
                    // address id to the cart screen, then finishes. A null body shows a toast; any
                    // other status or code only dismisses the dialog.
                    if (response.isSuccessful()) {
                        if (response.body() == null) {
                            Toast.makeText(AddAddressRestuarant.this, " Not Data Found", Toast.LENGTH_SHORT).show();
                        } else if (response.body().getStatus().equalsIgnoreCase("success")) {
                            Log.d("RESs", ""+response.body().getStatus());
                            Toast.makeText(AddAddressRestuarant.this, " Save Successfully", Toast.LENGTH_SHORT).show();
                            CartRestuarant cartRestuarant = CartRestuarant.instance();
                            cartRestuarant.address(Address, gpsAddress, addressType, response.body().getData().getMemberFoodAddressId());
                            finish();
                        }
                    }
                } catch (Exception e) {
                    e.toString();
                    Log.d("RESs", ""+ e.toString());
                }

                // Runs after the try on every response, so the wait dialog is always closed once a
                // reply arrives.
                CommonMethods.dismissDialog();
            }

            @Override
            public void onFailure(Call<AddAddressPojoRestuarant> call, Throwable t) {
                // On a network failure the call is cancelled and logged, and the dialog is closed;
                // the user gets no message.
                call.cancel();
                Log.d("RESs", ""+ t.toString());
                CommonMethods.dismissDialog();
            }
        });
    }
    /**
     * Each call creates a new dialog and sets the activity's navigation bar to white on API 21+.
     * The dialog is sized full width and wrap-content height, given a transparent background and
     * shown. The row listeners are then wired, and the dot images mark the current label.
     */
    private void saveAsPopup() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { getWindow().setNavigationBarColor(getResources().getColor(R.color.white));}
        save_as_dialog = new BottomSheetDialog(this);
        save_as_dialog.setContentView(R.layout.homeofficeselect_restuarant);
        WindowManager.LayoutParams windowmanager = new WindowManager.LayoutParams();
        Window window = save_as_dialog.getWindow();
        if (window != null) {
            // Copying the current attributes first means only width and height change; the other
            // window settings are kept.
            windowmanager.copyFrom(save_as_dialog.getWindow().getAttributes());
            windowmanager.width = WindowManager.LayoutParams.MATCH_PARENT;
            windowmanager.height = WindowManager.LayoutParams.WRAP_CONTENT;
            save_as_dialog.getWindow().setAttributes(windowmanager);
            save_as_dialog.setCancelable(true);
            save_as_dialog.getWindow().getAttributes().windowAnimations = R.style.DialogeAnimation;
            save_as_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            save_as_dialog.show();
            // On API 23+ this replaces the transparent background set just above with the layered
            // one from setWhiteNavigationBar.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { setWhiteNavigationBar(save_as_dialog); }
        }
        home_linear = save_as_dialog.findViewById(R.id.home_linear);
        office_linear = save_as_dialog.findViewById(R.id.office_linear);
        other_linear = save_as_dialog.findViewById(R.id.other_linear);
        home_linear.setOnClickListener(this);
        other_linear.setOnClickListener(this);
        office_linear.setOnClickListener(this);
        ImageView home_empty_dot_image = save_as_dialog.findViewById(R.id.home_empty_dot_image);
        ImageView office_empty_dot_image = save_as_dialog.findViewById(R.id.office_empty_dot_image);
        ImageView others_empty_dot_image = save_as_dialog.findViewById(R.id.others_empty_dot_image);
        ImageView home_fill_dot_image = save_as_dialog.findViewById(R.id.home_fill_dot_image);
        ImageView office_fill_dot_image = save_as_dialog.findViewById(R.id.office_fill_dot_image);
        ImageView others_fill_dot_image = save_as_dialog.findViewById(R.id.others_fill_dot_image);
        // If the label matches none of the three choices, every dot keeps the visibility set in
        // the layout.
        if (save_as.getText().toString().equalsIgnoreCase("Home")) {
            home_empty_dot_image.setVisibility(View.GONE);
            home_fill_dot_image.setVisibility(View.VISIBLE);
            office_empty_dot_image.setVisibility(View.VISIBLE);
            others_empty_dot_image.setVisibility(View.VISIBLE);
            office_fill_dot_image.setVisibility(View.GONE);
            others_fill_dot_image.setVisibility(View.GONE);
        } else if (save_as.getText().toString().equalsIgnoreCase("Office")) {
            home_empty_dot_image.setVisibility(View.VISIBLE);
            office_fill_dot_image.setVisibility(View.VISIBLE);
            office_empty_dot_image.setVisibility(View.GONE);
            others_fill_dot_image.setVisibility(View.GONE);
            others_empty_dot_image.setVisibility(View.VISIBLE);
            home_fill_dot_image.setVisibility(View.GONE);
        } else if (save_as.getText().toString().equalsIgnoreCase("Others")) {
            home_empty_dot_image.setVisibility(View.VISIBLE);
            others_fill_dot_image.setVisibility(View.VISIBLE);
            office_empty_dot_image.setVisibility(View.VISIBLE);
            others_empty_dot_image.setVisibility(View.GONE);
            office_fill_dot_image.setVisibility(View.GONE);
            home_fill_dot_image.setVisibility(View.GONE);
        }
    }
    /**
     * Sets a two-layer window background: an empty gradient on the bottom and a white rectangle on
     * top. The white layer is inset from the top by the display height in pixels, so only the part
     * of the window below that height is painted white. `setLayerInsetTop` needs API 23, which is
     * why the caller checks for M.
     */
    private void setWhiteNavigationBar(@NonNull Dialog dialog) {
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
}
