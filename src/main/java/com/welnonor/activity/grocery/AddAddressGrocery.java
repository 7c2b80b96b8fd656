/*
 * Lets the user choose a delivery address on a map, add a house number, landmark and label, and
 * post it to the grocery backend. onCreate wires the views and takes the starting point from
 * intent extras or from GPSTracker. onMapReady then connects a GoogleApiClient, checks location
 * settings and installs a camera-idle listener that reverse-geocodes the map centre into
 * location_address and home_office_latlng. A place picked from the bounded autocomplete list goes
 * through onPlaceClick and fills the same fields. Save checks the inputs, sends them through
 * addAddress, and on success passes the saved address to DeliveryOption.instance() and finishes;
 * the static instance field lives from onCreate to onDestroy.
 */
package com.welnonor.activity.grocery;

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

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welnonor.R;
import com.welnonor.adapter.PlaceAutocompleteAdapterRestuarant;
import com.welnonor.interfaces.APIInterface;
import com.welnonor.model.grocerypojo.AddAddressGroceryPojo;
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
 * Of the callback interfaces implemented here, only the click, map-ready, location-changed and
 * camera-idle paths do work; onResult, onConnected, onConnectionSuspended, onConnectionFailed and
 * onCameraMoveStarted have empty bodies.
 */
public class AddAddressGrocery extends AppCompatActivity implements View.OnClickListener, OnMapReadyCallback, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, ResultCallback, LocationListener, GoogleMap.OnCameraMoveStartedListener {

    /**
     * Assigned in onCreate and set back to null in onDestroy, so instance() and getInstance()
     * return null whenever this screen is not alive.
     */
    public static AddAddressGrocery instance;
    private static final String TAG = "AddAddressRestuarant";
    private GoogleApiClient mGoogleApiClient;
    /**
     * Becomes true the first time a geocoded address is accepted at zoom above 12. After that, a
     * later stop at zoom 12 or lower that still geocodes makes the camera zoom back in to 15.
     */
    private boolean currentboolean;
    private GoogleMap mMap;
    ImageView address_search;
    /**
     * Holds the last address text, taken either from the geocoder at camera idle or from a chosen
     * place.
     */
    String home_office_address;
    String lat;
    String lng;

    LinearLayout current_location_linear, search_linear, home_work_location_search, getPicknewLocation;
    TextView save_as, location_address;
    LinearLayout back_linear;
    EditText home_office_address_search_edit_text, house_no, landmark;
    PlaceAutocompleteAdapterRestuarant nAdapter;
    CoordinatorLayout search_coordinate;
    RecyclerView home_office_recycler;
    GPSTracker gpsTracker;
    /**
     * Holds the coordinates that addAddress sends. It stays null until the camera idles at zoom
     * above 12 or a place is picked; while it is null, the GPSTracker reading is sent instead.
     */
    LatLng home_office_latlng;
    Button save_address;
    String type;
    /**
     * Written by onLocationChanged and by every camera idle, where it is set to the map centre.
     * homeAddressSearch reads it to build the suggestion bounds.
     */
    Location currentLocation;
    /**
     * Starting point of the screen, taken from the "lat"/"lng" extras or from GPSTracker. Both
     * recentre buttons and the first camera move in onMapReady go back to this point, not to a
     * live fix.
     */
    LatLng current;
    PlacesClient placesClient;
    PrefsHelper prefsHelper;
    /**
     * Target of the most recent camera idle. A geocode answer posted to the UI thread is compared
     * against it, so an answer for an older stop is dropped.
     */
    private LatLng camera_move_latlng;
    GoogleMap.OnCameraMoveListener onCameraMoveListener;
    private BottomSheetDialog save_as_dialog;
    private LinearLayout home_linear, office_linear, other_linear;
    boolean currentlocation_once = true;


    private APIInterface apiInterface;
    private GoogleMap.OnCameraIdleListener onCameraIdleListener;

    /**
     * Returns the same static field as getInstance().
     */
    public static final AddAddressGrocery instance() {
        return instance;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_address_grocery);

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map_home_work);
        // The map arrives later through onMapReady, so mMap stays null until then; the recentre
        // listeners below use it directly.
        mapFragment.getMapAsync(this);
        instance = this;

        location_address = (TextView) findViewById(R.id.location_address);
        save_as = (TextView) findViewById(R.id.save_as);
        save_as.setOnClickListener(this);
        house_no = (EditText) findViewById(R.id.house_no);
        landmark = (EditText) findViewById(R.id.landmark);

        search_coordinate = findViewById(R.id.search_coordinate);

        home_office_recycler = (RecyclerView) findViewById(R.id.home_office_recycler);

        current_location_linear = (LinearLayout) findViewById(R.id.current_location_linear);
        search_linear = (LinearLayout) findViewById(R.id.search_linear);
        back_linear = (LinearLayout) findViewById(R.id.back_linear);

        save_address = (Button) findViewById(R.id.save_address);
        save_address.setOnClickListener(this);

        back_linear.setOnClickListener(this);

        set_type_search = (TextView) findViewById(R.id.set_type_search);
        getPicknewLocation = findViewById(R.id.getPicknewLocation);

        address_search = (ImageView) findViewById(R.id.address_search);

        address_search.setOnClickListener(this);

        home_office_recycler.setHasFixedSize(true);
        LinearLayoutManager _manager = new LinearLayoutManager(this);
        home_office_recycler.setLayoutManager(_manager);
        home_office_recycler.setItemAnimator(new DefaultItemAnimator());

        home_work_location_search = (LinearLayout) findViewById(R.id.home_work_location_search);

        home_office_address_search_edit_text = (EditText) findViewById(R.id.home_office_address_search_edit_text);
        search_coordinate.setVisibility(View.GONE);

        gpsTracker = new GPSTracker(this);

        prefsHelper = new PrefsHelper(this);

        // Places must be initialized with the key stored in preferences before createClient can
        // return a working client.
        Places.initialize(this, (String) prefsHelper.getPref(Constants.google_map_key));
        placesClient = Places.createClient(this);

        if (getIntent().getExtras() != null) {
            Log.d("getIntent", "" + getIntent().getDoubleExtra("lat", 0.0) + getIntent().getDoubleExtra("lng", 0.0));
            // Any extras at all select this branch. A missing "lat" or "lng" falls back to 0.0, so
            // an intent without them starts the map at (0, 0).
            current = new LatLng(getIntent().getDoubleExtra("lat", 0.0), getIntent().getDoubleExtra("lng", 0.0));

            // Fields are prefilled only when "from" is "saved"; that test on its own already
            // excludes "cart_restuarant".
            if (!getIntent().getStringExtra("from").equalsIgnoreCase("cart_restuarant")
                    && getIntent().getStringExtra("from").equalsIgnoreCase("saved")) {
                String address = getIntent().getStringExtra("address");
                String addressType = getIntent().getStringExtra("addressType");
                String landmarkText = getIntent().getStringExtra("landmark");

                // An empty saved address or landmark leaves the matching field blank, so the hint
                // stays visible.
                if (!address.equalsIgnoreCase("")) {
                    house_no.setText(address);
                }
                if (!landmarkText.equalsIgnoreCase("")) {
                    landmark.setText(landmarkText);
                }
            }
        } else {
            Log.d("getIntent", "no");
            current = new LatLng(gpsTracker.getLatitude(), gpsTracker.getLongitude());
        }

        // Closes the search panel without changing the chosen location.
        search_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard(AddAddressGrocery.this);
                search_coordinate.setVisibility(View.GONE);
                home_work_location_search.setVisibility(View.GONE);
            }
        });

        // Tapping the address text opens the search panel and rebuilds the suggestion adapter
        // around the current map centre.
        location_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                search_coordinate.setVisibility(View.VISIBLE);
                home_work_location_search.setVisibility(View.VISIBLE);
                homeAddressSearch();
            }
        });

        current_location_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard(AddAddressGrocery.this);
                search_coordinate.setVisibility(View.GONE);
                home_work_location_search.setVisibility(View.GONE);

                // Animates to the starting point at zoom 15. Once the animation stops, the idle
                // listener geocodes this point and replaces the shown address.
                CameraUpdate center_x = CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder().target(new LatLng(current.latitude, current.longitude)).zoom(15f).build());
                mMap.animateCamera(center_x);

            }
        });

        getPicknewLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard(AddAddressGrocery.this);
                // Same recentre as above, but the search panel keeps whatever visibility it had.
                CameraUpdate center_x = CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder().target(new LatLng(current.latitude, current.longitude)).zoom(15f).build());
                mMap.animateCamera(center_x);

            }
        });


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The client exists only after onMapReady has run, hence the null check.
        if (mGoogleApiClient != null) {
            mGoogleApiClient.disconnect();
        }
        instance = null;
    }

    @Override
    public void onClick(View v) {
        // The three dialog rows write the literal labels Home, Office and Others into save_as.
        // saveAsPopup reads that text back to mark the chosen row, and addAddress sends it as
        // addressType.
        switch (v.getId()) {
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
            case R.id.home_linear:
                save_as.setText("Home");

                save_as_dialog.dismiss();
                break;
            case R.id.office_linear:
                save_as.setText("Office");
                save_as_dialog.dismiss();
                break;
            case R.id.other_linear:
                save_as.setText("Others");
                save_as_dialog.dismiss();
                break;
            // Checks run in order: address, then house number, then label. The first empty one
            // shows its error and stops the save. The missing-address error is set on the save_as
            // view.
            case R.id.save_address:
                String house = house_no.getText().toString();
                String address = location_address.getText().toString();
                String save_as_type = save_as.getText().toString();
                String landmarkString = landmark.getText().toString();

                if (address.equalsIgnoreCase("")) {
                    save_as.setError("Location not find");
                    return;
                }
                if (house.equalsIgnoreCase("")) {
                    house_no.setError("Please enter HOUSE/FLAT/BLOCK NO");
                    return;
                }
                if (save_as_type.equalsIgnoreCase("")) {
                    save_as.setError("Please select save as");
                    return;
                }
                addAddress(save_as_type, house, address, landmarkString);
                break;
        }
    }

    @Override
    public void onResult(Result result) {

    }

    @Override
    public void onConnected(Bundle bundle) {

    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    @Override
    public void onLocationChanged(Location location) {
        currentLocation = location;
        // Only the first fix moves the camera, through locationflag. Later fixes just update
        // currentLocation, so the user's panning is not pulled back.
        if (locationflag) {
            locationflag = false;
            CameraUpdate center_x = CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), 15);
            mMap.animateCamera(center_x);
        }
    }

    private boolean locationflag = true;

    @Override
    public void onMapReady(GoogleMap googleMap) {

        Log.d("AddAddressRestuarant", "map ready yes");

        // mMap has to be assigned before configureCameraIdle, because the listener it builds reads
        // mMap on every idle.
        mMap = googleMap;

        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();
        mGoogleApiClient.connect();

        // Asks the settings API whether location can be used. If the user must change a setting, a
        // system dialog opens over this activity.
        locationChecker(mGoogleApiClient, AddAddressGrocery.this);
        // Creates onCameraIdleListener. This call has to come before setOnCameraIdleListener
        // below, or a null listener would be installed.
        configureCameraIdle();


        mMap.getUiSettings().setCompassEnabled(false);
        mMap.getUiSettings().setMyLocationButtonEnabled(false);
        mMap.getUiSettings().setMyLocationButtonEnabled(false);
        mMap.getUiSettings().setMapToolbarEnabled(false);
        mMap.setBuildingsEnabled(false);
        mMap.setOnCameraMoveListener(onCameraMoveListener);
        mMap.getUiSettings().setRotateGesturesEnabled(false);

        // With neither location permission granted, the method ends here. The idle listener, and
        // with it address geocoding, is then never installed, and the camera does not move to the
        // starting point.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }


        mMap.setMyLocationEnabled(true);
        mMap.setOnCameraMoveStartedListener(this);
        mMap.setOnCameraIdleListener(onCameraIdleListener);

        // current is set on both paths of onCreate, so this check only guards against a null
        // assignment.
        if (current != null) {
            CameraUpdate center_x = CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder().target(new LatLng(current.latitude, current.longitude)).zoom(15f).build());
            mMap.animateCamera(center_x);
        }


    }

    @Override
    public void onCameraMoveStarted(int reason) {

    }

    /**
     * Builds a balanced-power request: a 30-second interval, no faster than every 5 seconds. Only
     * RESOLUTION_REQUIRED is acted on, by showing the system dialog with request code 1000; every
     * other status code is ignored.
     */
    public static void locationChecker(GoogleApiClient mGoogleApiClient, final Activity activity) {

        LocationRequest mLocationRequest = LocationRequest.create();
        mLocationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
        mLocationRequest.setInterval(30000);
        mLocationRequest.setFastestInterval(5 * 1000);

        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(mLocationRequest);

        // setAlwaysShow makes the settings dialog appear even if the user declined it before.
        builder.setAlwaysShow(true);
        PendingResult<LocationSettingsResult> result =
                LocationServices.SettingsApi.checkLocationSettings(mGoogleApiClient, builder.build());
        result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
            @Override
            public void onResult(LocationSettingsResult result) {
                final Status status = result.getStatus();
                LocationSettingsStates states = result.getLocationSettingsStates();
                switch (status.getStatusCode()) {
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                        try {
                            // Show the location settings dialog
                            status.startResolutionForResult(activity, 1000);
                        } catch (IntentSender.SendIntentException e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }
        });
    }

    /**
     * On each camera stop, the listener records the centre and makes it the new currentLocation,
     * so later suggestion bounds follow the map. It then reverse-geocodes the centre on a worker
     * thread.
     */
    private void configureCameraIdle() {
        onCameraIdleListener = new GoogleMap.OnCameraIdleListener() {
            @Override
            public void onCameraIdle() {
                camera_move_latlng = mMap.getCameraPosition().target;

                Location location = new Location("location");
                location.setLatitude(camera_move_latlng.latitude);
                location.setLongitude(camera_move_latlng.longitude);
                currentLocation = location;
                // Geocoder is created on the UI thread; only the getFromLocation call runs on the
                // worker.
                Geocoder geocoder = new Geocoder(AddAddressGrocery.this);
                // The lookup can wait on the network, so it runs off the UI thread; its answer is
                // used on the UI thread, and dropped if the camera has since stopped elsewhere.
                final LatLng stopped = camera_move_latlng;
                new Thread(() -> {
                try {
                    // Asks for at most one result. A null or empty list leaves the shown address
                    // as it was.
                    List<Address> addressList = geocoder.getFromLocation(stopped.latitude, stopped.longitude, 1);
                    runOnUiThread(() -> {
                    // Stale answers are dropped, so only the most recent stop can change the
                    // address.
                    if (!stopped.equals(camera_move_latlng)) return;
                    if (addressList != null && addressList.size() > 0) {

                        // Only the first address line is stored. The country, locality and admin
                        // area are read but used only in the null check below.
                        String _locationAddress = addressList.get(0).getAddressLine(0);
                        String countryName = addressList.get(0).getCountryName();
                        String locality = addressList.get(0).getLocality();
                        String admin = addressList.get(0).getAdminArea();


                        // Example: a stop at zoom 15 shows the address and records the point. If
                        // an address was already accepted and the user stops at zoom 10, the
                        // camera animates back to 15. That triggers another idle, which geocodes
                        // the same point and accepts it.
                        if (mMap.getCameraPosition().zoom > 12) {
                            currentboolean = true;
                            location_address.setText(_locationAddress);
                            home_office_address = _locationAddress;
                            home_office_latlng = camera_move_latlng;
                        } else if (currentboolean) {
                            CameraUpdate center_x = CameraUpdateFactory.newLatLngZoom(camera_move_latlng, 15);
                            mMap.animateCamera(center_x);
                        }

                        // Only logs; the missing address line was already set above.
                        if (_locationAddress == null || countryName == null) {
                            Log.d("camera", "null");
                        }


                    }
                    // This return exits the posted task only. With permission granted, the
                    // my-location layer is turned on again after every geocode.
                    if (ActivityCompat.checkSelfPermission(AddAddressGrocery.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(AddAddressGrocery.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                    mMap.setMyLocationEnabled(true);
                    });
                } catch (IOException e) {
                    e.printStackTrace();
                }
                }).start();
            }
        };
    }

    /**
     * Looks up the place ID of the tapped suggestion and fetches its id, address, coordinates and
     * name. Success moves the map and sets the address fields. A fetch failure has no listener, so
     * it changes nothing.
     */
    public void onPlaceClick(ArrayList<PlaceAutocompleteAdapterRestuarant.PlaceAutocomplete> mapTassa, int pos) {
        if (mapTassa != null) {
            try {
                // A bad pos throws here; the exception is caught and logged below.
                final String data = String.valueOf(mapTassa.get(pos).placeId);
                List<Place.Field> placeFields = Arrays.asList(Place.Field.ID, Place.Field.ADDRESS, Place.Field.LAT_LNG, Place.Field.NAME);
                FetchPlaceRequest request = FetchPlaceRequest.builder(data, placeFields).build();

                placesClient.fetchPlace(request).addOnSuccessListener(new OnSuccessListener<FetchPlaceResponse>() {
                    @Override
                    public void onSuccess(FetchPlaceResponse response) {
                        Place place = response.getPlace();

                        Log.d("place", place.getLatLng() + "");
                        Log.d("place", place.getAddress() + "");

                        hideKeyboard(AddAddressGrocery.this);

                        CameraUpdate center_x = CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder().target(new LatLng(place.getLatLng().latitude, place.getLatLng().longitude)).zoom(15f).build());
                        // Once this animation stops, the idle listener geocodes the same point. At
                        // zoom 15 it can replace the place's address text with the geocoder's
                        // first line.
                        mMap.animateCamera(center_x);

                        search_coordinate.setVisibility(View.GONE);
                        home_work_location_search.setVisibility(View.GONE);
                        location_address.setText(place.getAddress());
                        home_office_address = place.getAddress();
                        // Coordinates are stored directly, so the point is saved even before the
                        // camera idle runs.
                        home_office_latlng = place.getLatLng();


                    }
                });
            } catch (Exception e) {
                Log.d("errorr", "" + e.toString());
            }
        }
    }

    /**
     * ctx must be an Activity, because it is cast to one to find the focused view.
     */
    public static void hideKeyboard(Context ctx) {

        InputMethodManager imm = (InputMethodManager) ctx
                .getSystemService(Activity.INPUT_METHOD_SERVICE);

        //Find the currently focused view, so we can grab the correct window token from it.
        View view = ((Activity) ctx).getCurrentFocus();

        //If no view currently has focus, there is nothing to hide
        if (view == null) {
            return;
        }

        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    TextView set_type_search;

    private void homeAddressSearch() {


        // Builds a box around currentLocation: mi/10.572833 degrees of latitude each way. The
        // longitude offset is divided by cos(latitude), so the box keeps the same ground width
        // away from the equator. Example: 0.05/10.572833 ≈ 0.00473°; at latitude 60°, cos is 0.5,
        // so the longitude offset is ≈ 0.00946°.
        if (currentLocation != null) {
            double mi = .05;
            double lngOffset = mi / (Math.cos(Math.toRadians(currentLocation.getLatitude())) * 10.572833);
            double southBound = currentLocation.getLatitude() - (mi / 10.572833);
            double westBound = currentLocation.getLongitude() - lngOffset;
            double northBound = currentLocation.getLatitude() + (mi / 10.572833);
            double eastBound = currentLocation.getLongitude() + lngOffset;
            Log.d("location1", "Min: " + Double.toString(southBound) + "," + Double.toString(westBound));
            Log.d("location1", "Max: " + Double.toString(northBound) + "," + Double.toString(eastBound));

            RectangularBounds bounds = RectangularBounds.newInstance(new LatLng(southBound, westBound), new LatLng(northBound, eastBound));
            nAdapter = new PlaceAutocompleteAdapterRestuarant(this,
                    R.layout.viewplacesearch_restuarant, bounds, placesClient);
            home_office_recycler.setAdapter(nAdapter);
        } else {
            Log.d("location1", "Min: " + currentLocation);
        }

        home_office_address_search_edit_text.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                // The text watcher is attached only when the field gains focus.
                if (hasFocus) {

                    home_office_address_search_edit_text.addTextChangedListener(new TextWatcher() {

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before,
                                                  int count) {

                            // A count above 0 means characters were inserted: the adapter is
                            // reattached and refreshed. A pure deletion clears the list. Example:
                            // with "ab" typed, deleting "b" clears the list, then the filter below
                            // reruns for "a".
                            if (count > 0) {
                                if (nAdapter != null) {

                                    home_office_recycler
                                            .setAdapter(nAdapter);
                                    home_office_recycler.getRecycledViewPool().clear();
                                    nAdapter.notifyDataSetChanged();
                                    Log.d("AddAddressRestuarant", "adapter not null");
                                }
                            } else if (nAdapter != null) {
                                nAdapter.clearList();
                                home_office_recycler.getRecycledViewPool().clear();
                                nAdapter.notifyDataSetChanged();
                            }

                            // Any non-empty text is sent to the adapter's filter, which fills the
                            // suggestion list.
                            if (s.length() > 0 && nAdapter != null)
                                nAdapter.getFilter().filter(s.toString());

                        }

                        @Override
                        public void beforeTextChanged(CharSequence s, int start,
                                                      int count, int after) {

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
     * Returns the same static field as instance().
     */
    public static AddAddressGrocery getInstance() {
        return instance;
    }

    private void addAddress(String save_as_type, String house, String address, String landmarkString) {
        Log.d("usertypeId", "" + prefsHelper.getPref(Constants.usertypeId));
        // Shows a blocking progress dialog. The response and failure callbacks both dismiss it.
        CommonMethods.GetDialog(this, "Please wait...", "");
        // A new Retrofit service is created for each save, from the grocery client.
        apiInterface = ApiClient.getClientForGrocery().create(APIInterface.class);
        JSONObject jsonObject = new JSONObject();
        try {
            // These coordinates are the point chosen on the map, or the device's GPS reading from
            // gpsTracker when none was chosen.
            jsonObject.put("latitude", home_office_latlng != null ? home_office_latlng.latitude : gpsTracker.getLatitude());
            jsonObject.put("longitude", home_office_latlng != null ? home_office_latlng.longitude : gpsTracker.getLongitude());
            // Member id and user type come from preferences, as stored elsewhere in the app.
            jsonObject.put("memberId", prefsHelper.getPref(Constants.MEMBERUNIQUEID));
            jsonObject.put("usertypeId", prefsHelper.getPref(Constants.usertypeId));
            jsonObject.put("addressType", save_as_type);
            // The typed house/flat text goes under "address", and the map or geocoded text under
            // "gpsAddress".
            jsonObject.put("address", house);
            jsonObject.put("gpsAddress", address);
            jsonObject.put("landmark", landmarkString);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Log.d("RESs", "" + jsonObject.toString());
        // The JSON is sent as a single string argument, not as separate fields.
        Call<AddAddressGroceryPojo> call = apiInterface.addAddressGrocery(jsonObject.toString());

        call.enqueue(new Callback<AddAddressGroceryPojo>() {
            @Override
            public void onResponse(Call<AddAddressGroceryPojo> call, Response<AddAddressGroceryPojo> response) {
                try {
                    // Only a 2xx reply with status "success" shows a toast, passes the address on
                    // and closes the screen. Any other status, or a non-2xx reply, just dismisses
                    // the dialog and leaves the screen open.
                    if (response.isSuccessful()) {
                        if (response.body() == null) {
                            Toast.makeText(AddAddressGrocery.this, " Not Data Found", Toast.LENGTH_SHORT).show();

                        } else if (response.body().getStatus().equalsIgnoreCase("success")) {
                            Log.d("RESs", "" + response.body().getStatus());

                            Toast.makeText(AddAddressGrocery.this, " Save Successfully", Toast.LENGTH_SHORT).show();

                            // Hands house, map address, label and the new server id to the
                            // DeliveryOption screen before this one finishes.
                            DeliveryOption.instance().address(house, address, save_as_type, response.body().getData().getMemberFoodAddressId());
                            finish();
                        }
                    }
                } catch (Exception e) {
                    e.toString();
                    Log.d("RESs", "" + e.toString());
                }
                CommonMethods.dismissDialog();
            }

            @Override
            public void onFailure(Call<AddAddressGroceryPojo> call, Throwable t) {
                call.cancel();
                Log.d("RESs", "" + t.toString());
                CommonMethods.dismissDialog();
            }
        });
    }

    /**
     * Opens a full-width bottom sheet with the three label rows. Their clicks go to onClick, which
     * closes the sheet. The dots are set to match the label currently in save_as.
     */
    private void saveAsPopup() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            getWindow().setNavigationBarColor(getResources().getColor(R.color.white));
        }

        // A new dialog is created on every open, and save_as_dialog always points to the latest
        // one for onClick to dismiss.
        save_as_dialog = new BottomSheetDialog(AddAddressGrocery.this);
        save_as_dialog.setContentView(R.layout.homeofficeselect_restuarant);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = save_as_dialog.getWindow();

        if (window != null) {
            lp.copyFrom(window.getAttributes());
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);

            save_as_dialog.setCancelable(true);
            save_as_dialog.getWindow().getAttributes().windowAnimations = R.style.DialogeAnimation;
            save_as_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            save_as_dialog.show();

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                setWhiteNavigationBar(save_as_dialog);
            }
        }

        // The rows are looked up after show, once the dialog's content view exists.
        home_linear = (LinearLayout) save_as_dialog.findViewById(R.id.home_linear);
        office_linear = (LinearLayout) save_as_dialog.findViewById(R.id.office_linear);
        other_linear = (LinearLayout) save_as_dialog.findViewById(R.id.other_linear);
        home_linear.setOnClickListener(AddAddressGrocery.this);
        other_linear.setOnClickListener(AddAddressGrocery.this);
        office_linear.setOnClickListener(AddAddressGrocery.this);

        ImageView home_empty_dot_image = (ImageView) save_as_dialog.findViewById(R.id.home_empty_dot_image);
        ImageView office_empty_dot_image = (ImageView) save_as_dialog.findViewById(R.id.office_empty_dot_image);
        ImageView other_empty_dot_image = (ImageView) save_as_dialog.findViewById(R.id.others_empty_dot_image);
        ImageView home_fill_dot_image = (ImageView) save_as_dialog.findViewById(R.id.home_fill_dot_image);
        ImageView office_fill_dot_image = (ImageView) save_as_dialog.findViewById(R.id.office_fill_dot_image);
        ImageView others_fill_dot_image = (ImageView) save_as_dialog.findViewById(R.id.others_fill_dot_image);

        // Each branch shows the filled dot for the chosen row and the empty dots for the other
        // two. When no label is set yet, none of the branches run and the layout's default dots
        // stay.
        if (save_as.getText().toString().equalsIgnoreCase("Home")) {
            home_empty_dot_image.setVisibility(View.GONE);
            office_fill_dot_image.setVisibility(View.GONE);
            others_fill_dot_image.setVisibility(View.GONE);

            home_fill_dot_image.setVisibility(View.VISIBLE);
            office_empty_dot_image.setVisibility(View.VISIBLE);
            other_empty_dot_image.setVisibility(View.VISIBLE);

        } else if (save_as.getText().toString().equalsIgnoreCase("Office")) {
            home_empty_dot_image.setVisibility(View.VISIBLE);
            office_fill_dot_image.setVisibility(View.VISIBLE);
            others_fill_dot_image.setVisibility(View.GONE);

            home_fill_dot_image.setVisibility(View.GONE);
            office_empty_dot_image.setVisibility(View.GONE);
            other_empty_dot_image.setVisibility(View.VISIBLE);

        } else if (save_as.getText().toString().equalsIgnoreCase("Others")) {
            home_empty_dot_image.setVisibility(View.VISIBLE);
            office_fill_dot_image.setVisibility(View.GONE);
            others_fill_dot_image.setVisibility(View.VISIBLE);

            home_fill_dot_image.setVisibility(View.GONE);
            office_empty_dot_image.setVisibility(View.VISIBLE);
            other_empty_dot_image.setVisibility(View.GONE);

        }

    }

    /**
     * Sets a two-layer background: an empty bottom layer and a white rectangle. The white layer is
     * inset from the top by the full display height, so white shows only below the display area,
     * where the navigation bar sits.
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
            // setLayerInsetTop requires API 23, which is why saveAsPopup calls this only on M and
            // above.
            windowBackground.setLayerInsetTop(1, metrics.heightPixels);

            window.setBackgroundDrawable(windowBackground);
        }
    }

}
