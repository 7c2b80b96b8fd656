/*
 * Shows a map screen that tracks one grocery order, using the order number passed in the launching
 * intent. It asks the grocery API for the delivery person's name, photo and status history, and
 * fills the labels from that reply. It then points the camera at the coordinates of the
 * "OUT_FOR_DELIVERY" status entry. The map and the network reply arrive independently: onMapReady
 * sets up the map and a GoogleApiClient, and both it and the response handler move the camera when
 * the shared field current holds a position. A static instance field exposes the live activity
 * between onCreate and onDestroy.
 */
package com.welnonor.activity.grocery;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.welnonor.R;
import com.welnonor.adapter.PlaceAutocompleteAdapterRestuarant;
import com.welnonor.interfaces.APIInterface;
import com.welnonor.model.grocerypojo.DeliveryBoyDetailsPojo;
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
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.net.PlacesClient;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TrackingActivity extends AppCompatActivity implements View.OnClickListener, OnMapReadyCallback, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, ResultCallback, LocationListener
{

    /**
     * Used only for the "map ready" debug log in onMapReady.
     */
    private static final String TAG = "AddAddressRestuarant";

    /**
     * Set in onCreate and reset to null in onDestroy, so callers of instance() or getInstance()
     * get null whenever no tracking screen is alive.
     */
    public static TrackingActivity instance=null;

    public static final TrackingActivity instance()
    {
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tracking);

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map_home_work);
        // onMapReady runs later, after onCreate returns, so mMap stays null until then.
        mapFragment.getMapAsync(this);
        instance=this;
        image_view_delivery_boy=findViewById(R.id.image_view_delivery_boy);
        call_icon=findViewById(R.id.call_icon);
        delivery_boy_name=findViewById(R.id.delivery_boy_name);
        status_update=findViewById(R.id.status_update);
        back_linear=findViewById(R.id.back_linear);
        getPicknewLocation=findViewById(R.id.getPicknewLocation);
        delivery_status=findViewById(R.id.delivery_status);

        back_linear.setOnClickListener(this);
        gpsTracker = new GPSTracker(TrackingActivity.this);
        prefsHelper=new PrefsHelper(this);
        // Places is initialised with the key stored in preferences under Constants.google_map_key,
        // and placesClient is then created from it.
        Places.initialize(TrackingActivity.this,(String) prefsHelper.getPref(Constants.google_map_key));
        placesClient = Places.createClient(this);
        // Sent as orderProductUniqueId in deliveryBoyDetails; it is null if the launching intent
        // carried no "ordernumber" extra.
        ordernumber=getIntent().getStringExtra("ordernumber");

        // Re-centre button: hides the keyboard, then animates to the delivery position at zoom 15.
        getPicknewLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard(TrackingActivity.this);
                // No delivery location known yet
                if (current == null || mMap == null)
                {
                    return;
                }
                CameraUpdate myLocation = CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder().target(new LatLng(current.latitude, current.longitude)).zoom(15).build());
                mMap.animateCamera(myLocation);
            }
        });

        // The tracking request starts at once, in parallel with map loading, so its reply may come
        // before or after onMapReady.
        deliveryBoyDetails();

    }



    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Clearing the static reference stops a destroyed activity from being handed out through
        // instance() or getInstance().
        instance=null;
        // mGoogleApiClient exists only if onMapReady ran, so the null check covers a screen closed
        // before the map loaded.
        if (mGoogleApiClient != null)
        {
            mGoogleApiClient.disconnect();
        }
    }



    /**
     * Connection events do nothing here; the settings check in onMapReady is queued on the client
     * without waiting for onConnected.
     */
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
    public void onResult(@NonNull Result result) {

    }
    private GoogleMap mMap;
    boolean currentlocation_once=true;
    GPSTracker gpsTracker;
    private LatLng camera_move_latlng;
    ImageView call_icon,image_view_delivery_boy;
    TextView delivery_boy_name,status_update;
    private boolean currentboolean;
    LinearLayout back_linear,getPicknewLocation;
    PlacesClient placesClient;
    PlaceAutocompleteAdapterRestuarant nAdapter;
    TextView delivery_status;
    String ordernumber,type;
    String lat,lng,home_office_address;
    LatLng home_office_latlng;
    private Dialog viewItems_popup;
    private String delivery_boy_mobile;
    PrefsHelper prefsHelper;
    GoogleMap.OnCameraMoveListener onCameraMoveListener;

    /**
     * Delivery position from the last OUT_FOR_DELIVERY status entry. It is null until a reply
     * contains one, and it is read by the re-centre button, onMapReady and the response handler.
     */
    LatLng current;


    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.back_linear:
                finish();
                break;
        }
    }


    /**
     * Stores the latest fix. Only the first call animates the camera to it, because locationflag
     * is turned off at that point.
     */
    @Override
    public void onLocationChanged(Location location) {

        currentLocation = location;
        if (locationflag) {
            locationflag = false;
            CameraUpdate myLocation = CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), 15f);
            mMap.animateCamera(myLocation);
        }
    }



/**
 * True until the first location update has moved the camera.
 */
private boolean locationflag =true;
Location currentLocation;
private GoogleApiClient mGoogleApiClient;





    @Override
    public void onMapReady(GoogleMap googleMap)
    {

        Log.d(TAG, "map ready yes");
        mMap = googleMap;
        // connect() is asynchronous, so the settings request made just after it runs against a
        // client that may not be connected yet.
        mGoogleApiClient = new GoogleApiClient.Builder(this).addConnectionCallbacks(this).addOnConnectionFailedListener(this).addApi(LocationServices.API).build();
        mGoogleApiClient.connect();
        locationChecker(mGoogleApiClient,TrackingActivity.this);
        mMap.getUiSettings().setCompassEnabled(false);
        mMap.getUiSettings().setMyLocationButtonEnabled(false);
        mMap.getUiSettings().setMyLocationButtonEnabled(false);
        mMap.getUiSettings().setMapToolbarEnabled(false);
        mMap.setBuildingsEnabled(false);
        mMap.setOnCameraMoveListener(onCameraMoveListener);
        mMap.getUiSettings().setRotateGesturesEnabled(false);
        // Covers the case where the tracking reply arrived before the map, so current is already
        // set and the camera moves now.
        if (current!=null)
        {
            CameraUpdate myLocation = CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder().target(new LatLng(current.latitude, current.longitude)).zoom(15).build());
            mMap.animateCamera(myLocation);

        }
        // Without fine or coarse location permission, the method returns here. The location dot
        // and idle listener are then skipped.
        if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)
        {
            return;
        }
        mMap.setMyLocationEnabled(true);
		        mMap.setOnCameraIdleListener(onCameraIdleListener);
    }




    /**
     * Builds a balanced-power location request with a 30000 ms interval and a 5000 ms fastest
     * interval, then asks the Settings API whether the device meets it. Only RESOLUTION_REQUIRED
     * is handled: it shows the system dialog, and the outcome comes back to the given activity's
     * onActivityResult with request code 1000. All other status codes are ignored.
     */
    public static void locationChecker(GoogleApiClient mGoogleApiClient, final Activity activity)
    {
        // Location request used to check the device's location settings

        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
        locationRequest.setInterval(30 * 1000);
        locationRequest.setFastestInterval(5 * 1000);

        // Create LocationSettingsRequest object using location request
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);
        // Asks for the settings dialog to be shown without a "never" choice.
        builder.setAlwaysShow(true);

        // Check whether location settings are satisfied
        PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(mGoogleApiClient, builder.build());
        result.setResultCallback(new ResultCallback<LocationSettingsResult>()
        {
            @Override
            public void onResult(LocationSettingsResult result)
            {
                final Status status = result.getStatus();
                switch (status.getStatusCode())
                {
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:



                        try {
                            // Show the dialog by calling startResolutionForResult()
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
     * ctx is cast to Activity, so callers must pass an Activity context or the cast throws
     * ClassCastException.
     */
    public static void hideKeyboard( Context ctx) {
        InputMethodManager inputManager = (InputMethodManager) ctx
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Check if no view has focus:
        View v = ((Activity) ctx).getCurrentFocus();
        // With no focused view there is no window token to close the keyboard against, so the
        // method returns without doing anything.
        if (v == null)
            return;

        inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }


    private GoogleMap.OnCameraIdleListener onCameraIdleListener;


    /**
     * Returns the same static reference as instance().
     */
    public static TrackingActivity getInstance()
    {
        return instance;
    }

    private APIInterface apiInterface;
    /**
     * Shows a progress dialog and posts {memberUniqueId, orderProductUniqueId} as a JSON string to
     * orderTracking. The dialog is dismissed on success, on a parse error and on a network
     * failure.
     */
    private void deliveryBoyDetails()
    {
        CommonMethods.GetDialog(TrackingActivity.this,"","Please wait...");
        apiInterface= ApiClient.getClientForGrocery().create(APIInterface.class);
        JSONObject jsonObject = new JSONObject();
        try
        {
            jsonObject.put("memberUniqueId",prefsHelper.getPref(Constants.MEMBERUNIQUEID));
            jsonObject.put("orderProductUniqueId",ordernumber);

        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        Log.d("orderAccept", "" + jsonObject.toString());
        Call<DeliveryBoyDetailsPojo> call=apiInterface.orderTracking(jsonObject.toString());
        call.enqueue(new Callback<DeliveryBoyDetailsPojo>() {
            @Override
            public void onResponse(Call<DeliveryBoyDetailsPojo> call, Response<DeliveryBoyDetailsPojo> response) {
                try
                {
                    // A null body leaves the screen unchanged and shows no message; only the
                    // dialog is dismissed.
                    if (response.body() != null)
                    {
                        // "OK" fills the views. "fail" shows the server's message. Any other
                        // status shows a generic retry toast.
                        if (response.body().getStatus().equalsIgnoreCase("OK"))
                        {

                            delivery_boy_name.setText(""+response.body().getData().getDeliveryPersonName());
                            delivery_boy_mobile=""+response.body().getData().getDeliveryPersonMobile();
                            Glide.with(TrackingActivity.this)
                                    .load("https://rewards.example/delivery/deliveryPersonFiles/files/1/"+response.body().getData().getDeliveryPersonImage())
                                    .apply(new RequestOptions().placeholder(R.drawable.image_placeholder))
                                    .into(image_view_delivery_boy);

                            LatLng  current_loa=null;
                            if (response.body().getData().getOrderProductStatus().size()>0)
                            {

                                // Every entry is scanned, so when several are OUT_FOR_DELIVERY the
                                // last one wins. For example, entries [PLACED, OUT_FOR_DELIVERY at
                                // A, OUT_FOR_DELIVERY at B] leave current at B, and the labels
                                // show B's time and status.
                                for (int j = 0; j < response.body().getData().getOrderProductStatus().size(); j++)
                                {
                                    if (response.body().getData().getOrderProductStatus().get(j).getDeliveryStatus().equalsIgnoreCase("OUT_FOR_DELIVERY"))
                                    {
                                        // Latitude and longitude arrive as strings. A non-numeric
                                        // value throws NumberFormatException, which the outer
                                        // catch absorbs, so the camera does not move.
                                        current_loa=new LatLng(Double.parseDouble(response.body().getData().getOrderProductStatus().get(j).getLatitude()),Double.parseDouble(response.body().getData().getOrderProductStatus().get(j).getLongitude()));
                                        status_update.setText("Status update: "+response.body().getData().getOrderProductStatus().get(j).getCreatedDate()+" "+response.body().getData().getOrderProductStatus().get(j).getStatusTime());
                                        delivery_status.setText("Status: "+response.body().getData().getOrderProductStatus().get(j).getDeliveryStatus());
                                    }

                                }
                                // This runs only when the status list is non-empty. A non-empty
                                // list with no OUT_FOR_DELIVERY entry resets current to null, and
                                // an empty list keeps the previous value.
                                current=current_loa;
                            }
                            // If the map is not ready yet, mMap is null and the call throws into
                            // the catch below. onMapReady later reads current and moves the camera
                            // itself.
                            if (current!=null)
                            {
                                CameraUpdate myLocation = CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder().target(new LatLng(current.latitude, current.longitude)).zoom(15).build());
                                mMap.animateCamera(myLocation);

                            }
                        }
                        else if (response.body().getStatus().equalsIgnoreCase("fail"))
                        {
                            Toast.makeText(TrackingActivity.this, ""+response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                        else {
                            Toast.makeText(TrackingActivity.this, "Please Try again..", Toast.LENGTH_SHORT).show();
                        }

                    }

                }catch (Exception e){
                    e.printStackTrace();
                }
                // This sits after the try/catch, so the dialog closes even when parsing the reply
                // fails.
                CommonMethods.dismissDialog();
            }

            @Override
            public void onFailure(Call<DeliveryBoyDetailsPojo> call, Throwable t)
            {
                // Network or conversion failure: the dialog closes and a generic retry toast is
                // shown.
                CommonMethods.dismissDialog();
                Toast.makeText(TrackingActivity.this, "Please Try again..", Toast.LENGTH_SHORT).show();
            }
        });
    }

}
