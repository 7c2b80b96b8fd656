/*
 * Runs the traveller's side of a cab booking, from searching for a driver to paying after the
 * ride. Pickup, drop and address text come from the "grpCab" shared preferences; a 50-second timer
 * cancels the search if no driver accepts. Each connect method opens its own STOMP websocket
 * client and follows one topic keyed by the traveller id, or by the driver id for payment;
 * handlers post UI changes with runOnUiThread. An accept message, or a "bookingStatusModel" extra
 * for a booking already accepted, fills the driver panel and starts DownloadTask, which hands the
 * Directions JSON to ParserTask to draw the route and frame the map. Each connect method adds its
 * client's disconnect action and its subscriptions to one CompositeDisposable, which onDestroy
 * disposes.
 */
package com.welnonor.grpcab;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welnonor.EncryptionDecryption.MemberCodeEncryptorDecryptorCab;
import com.welnonor.R;
import com.welnonor.activity.ContainerActivityForFragment.ContainerFragmentActivity;
import com.welnonor.grpcab.adapter.CancelReasonAdapter;
import com.welnonor.grpcab.model.CancelReasonModel;
import com.welnonor.grpcab.model.RideFinishModel;
import com.welnonor.grpcab.pojo.BookingStatusModel;
import com.welnonor.grpcab.pojo.CancelResonPojo;
import com.welnonor.grpcab.pojo.RideAcceptResponse;
import com.welnonor.interfaces.APIInterface;
import com.welnonor.util.ApiClient;
import com.welnonor.util.Constants;
import com.welnonor.util.PrefsHelper;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.skyfishjy.library.RippleBackground;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ua.naiksoftware.stomp.Stomp;
import ua.naiksoftware.stomp.StompClient;

public class SearchingCab extends AppCompatActivity implements OnMapReadyCallback, View.OnClickListener, CancelReasonAdapter.ReasonListAdapterListener {
    /**
     * Log tag used by the STOMP lifecycle, payload and error logging in every connect method.
     */
    private static final String TAG = "MainActivity";

    /**
     * The "grpCab" preferences file, read for the pickup and drop coordinates, both addresses and
     * the "duration1" text shown as the trip time.
     */
    SharedPreferences sharedPreferences;
    private GoogleMap mMap;
    /**
     * ParserTask fills both: duration from the second entry of the last parsed route, distanceKm
     * from the distance text normalised to kilometres to choose the camera zoom.
     */
    private String duration, distanceKm;
    /**
     * Built in onCreate from floats stored in preferences; a missing key reads as 0, so an absent
     * pickup or drop becomes latitude 0, longitude 0.
     */
    LatLng userLatlng, destLocationLatlang, pickUpLocationlatlang;
    /**
     * Created in getCancelReason each time the reason list is requested.
     */
    private APIInterface apiInterface;

    /**
     * Animates while the screen waits for a driver; both the accept handler and the
     * restored-status path stop it.
     */
    RippleBackground rippleBackground;
    TextView ride_cancel, cancel_trip, cab_number, cab_name_type, driver_rating, trip_fare, driver_total_trip, driver_name, payment_mode, approx_duration;
    TextView destination_text, pickup_address_text, otp_number, ride_status, call_driver;
    TextView drop_address_text;

    PrefsHelper prefsHelper;

    private String memberCode;
    /**
     * cabBookingUniqueId and driverUniqueId come from the restored status or the accept message
     * and go into the cancel-after-accept payload; driverUniqueId also forms the payment topic.
     * driver_mobile holds the decrypted number the call button dials.
     */
    String cabBookingUniqueId, driver_mobile, driverUniqueId;

    /**
     * Shown while searching; hidden once a booking is accepted or restored, when the two linear
     * layouts below are made visible instead.
     */
    CardView card_view_booking;
    LinearLayout ride_details_bottom, bottom_call_cancel_linear, booking_details_top_linear;

    /**
     * 50-second one-shot timer started only for a fresh search; accept, arrival and resume events
     * cancel it before it can send a cancel.
     */
    CountDownTimer countDownTimer;

    /**
     * Built once by cancelbookingRequest in onCreate and reused; the cancel_trip button shows it.
     */
    private Dialog booking_cancel_reason_popup;
    /**
     * Replaced wholesale by the server list in getCancelReason; the adapter is created only when
     * that list has at least one entry.
     */
    List<CancelReasonModel> cancelReasonModelList = new ArrayList<>();
    private RecyclerView cancel_recycler;
    private CancelReasonAdapter cancelReasonAdapter;

    /**
     * Set by onClickButtonReason from the reason the traveller taps, then read straight away into
     * the cancel-after-accept payload.
     */
    private String resonCategoryUniqueId;
    /**
     * Created lazily by whichever connect method runs first; holds every client's disconnect
     * action plus the lifecycle and topic subscriptions, so one dispose in onDestroy tears them
     * all down.
     */
    private CompositeDisposable compositeDisposable;

    /**
     * Each connect method overwrites this with a new client, so it refers to the one created most
     * recently; earlier clients stay reachable only through the disconnect actions stored in
     * compositeDisposable.
     */
    private static StompClient mStompClient;

    /**
     * True once the trip is running (START or WAITING restored, or a start or resume event); while
     * true the cancel_trip button only shows a toast.
     */
    boolean ride_start = false;

    /**
     * Fare from the restored status, the accept message or the finish message, whichever came
     * last; the payment-complete handler passes it to FeedBack.
     */
    double total_fare_price = 0;

    /**
     * Up to three decimals with no forced digits, used for the payment dialog amount: 250.5 prints
     * as "250.5", 99.0 as "99" and 12.3456 as "12.346".
     */
    DecimalFormat nf = new DecimalFormat("##.###");


    @SuppressLint({"MissingPermission", "CutPasteId"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before any findViewById below; getMapAsync only schedules
        // onMapReady, so mMap stays null until the map is ready.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_searching_cab);
        sharedPreferences = getSharedPreferences("grpCab", MODE_PRIVATE);
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
        // PrefsHelper is the second store used here, holding the traveller id that keys each topic
        // and the driver and payment values saved later.
        prefsHelper = new PrefsHelper(SearchingCab.this);


        //id cast

        ride_cancel = findViewById(R.id.ride_cancel);
        ride_status = findViewById(R.id.ride_status);
        cancel_trip = findViewById(R.id.cancel_trip);
        otp_number = findViewById(R.id.otp_number);
        bottom_call_cancel_linear = findViewById(R.id.bottom_call_cancel_linear);
        // Both cancel buttons and the call button share onClick, which switches on the view id.
        cancel_trip.setOnClickListener(this);

        ride_cancel.setOnClickListener(this);

        // getFloat values are widened to double for LatLng, so the coordinates carry float
        // precision only.
        userLatlng = new LatLng(sharedPreferences.getFloat("PickUpLat", 0), sharedPreferences.getFloat("PickUpLng", 0));
        destLocationLatlang = new LatLng(sharedPreferences.getFloat("DropUpLat", 0), sharedPreferences.getFloat("DropUpLng", 0));
        // Same LatLng instance as userLatlng; the map starts on it and routes begin from it.
        pickUpLocationlatlang = userLatlng;

        rippleBackground = findViewById(R.id.ripple);
        // The ripple starts before knowing whether a booking is being restored; the restore branch
        // below stops it again.
        rippleBackground.startRippleAnimation();

        drop_address_text = findViewById(R.id.drop_address_text);
        cab_name_type = findViewById(R.id.cab_name_type);
        cab_number = findViewById(R.id.cab_number);
        driver_name = findViewById(R.id.driver_name);
        driver_total_trip = findViewById(R.id.driver_total_trip);
        trip_fare = findViewById(R.id.trip_fare);
        payment_mode = findViewById(R.id.payment_mode);
        approx_duration = findViewById(R.id.approx_duration);
        driver_rating = findViewById(R.id.driver_rating);
        destination_text = findViewById(R.id.destination_text);
        pickup_address_text = findViewById(R.id.pickup_address_text);
        card_view_booking = findViewById(R.id.card_view_booking);
        ride_details_bottom = findViewById(R.id.ride_details_bottom);
        call_driver = findViewById(R.id.call_driver);
        booking_details_top_linear = findViewById(R.id.booking_details_top_linear);

        // Missing address keys show as empty text rather than failing.
        pickup_address_text.setText(sharedPreferences.getString("PickupAddress", ""));
        drop_address_text.setText(sharedPreferences.getString("DropAddress", ""));
        // The drop address appears in two views, one on the searching card and one in the driver
        // panel.
        destination_text.setText(sharedPreferences.getString("DropAddress", ""));


        call_driver.setOnClickListener(this);

        // cancel order if driver not accept ride
        countDownTimer = new CountDownTimer(50000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // When 50 seconds pass with no accept, connectCancelByUser publishes a cancel on
                // its own client and the activity finishes once the bookingcanceled topic answers
                // with success.
                countDownTimer.cancel();
                connectCancelByUser();
            }

        };


        // booking already accepted: restore its details from the passed status
        if (getIntent().getStringExtra("bookingStatusModel") != null) {
            // The extra is a JSON string; Gson maps it onto BookingStatusModel, and any parse
            // failure or null field access jumps to the catch, leaving the searching layout up
            // without starting the timer.
            Gson gson = new Gson();
            try {

                BookingStatusModel bookingStatusModel = gson.fromJson(getIntent().getStringExtra("bookingStatusModel"), new TypeToken<BookingStatusModel>() {

                }.getType());

                Log.d("bookingStatusModel", "yes");


                // Trip time comes from the "duration1" preference, not from the route ParserTask
                // downloads, e.g. "18" shows as "18 Mins".
                approx_duration.setText("" + sharedPreferences.getString("duration1", "") + " Mins");
                payment_mode.setText("" + bookingStatusModel.getPaymentMode());
                cab_number.setText("" + bookingStatusModel.getCabNumber());
                cab_name_type.setText(bookingStatusModel.getCabName() + " " + bookingStatusModel.getCabModal() + "( " + bookingStatusModel.getCabColor() + " )");
                driver_rating.setText("" + bookingStatusModel.getDriverRating());
                trip_fare.setText("\u20B9 " + bookingStatusModel.getTotalAmount());
                otp_number.setText("OTP: " + bookingStatusModel.getOtp());


                total_fare_price = bookingStatusModel.getTotalAmount();

                driver_total_trip.setText(bookingStatusModel.getTotalRide() + " trips");
                driver_name.setText(bookingStatusModel.getDriverFirstName() + " " + bookingStatusModel.getDriverLastName());
                // Saved under "driver_name" as "First Last" so the name survives beyond this
                // screen's views.
                prefsHelper.savePref("driver_name", "" + bookingStatusModel.getDriverFirstName() + " " + bookingStatusModel.getDriverLastName());


                cabBookingUniqueId = bookingStatusModel.getCabBookingUniqueId();
                driverUniqueId = bookingStatusModel.getDriverUniqueId();


                // Swaps the searching card for the driver panel; ride_cancel hides because only
                // cancel_trip, with a reason, applies after acceptance.
                card_view_booking.setVisibility(View.GONE);
                booking_details_top_linear.setVisibility(View.VISIBLE);
                ride_details_bottom.setVisibility(View.VISIBLE);
                ride_cancel.setVisibility(View.GONE);

                prefsHelper.savePref("driverUniqueId", bookingStatusModel.getDriverUniqueId());
                rippleBackground.stopRippleAnimation();

                // The server sends the mobile number encrypted;
                // MemberCodeEncryptorDecryptorCab.decrypt turns it into the number callonNumber
                // dials.
                driver_mobile = MemberCodeEncryptorDecryptorCab.decrypt(bookingStatusModel.getDriverMobile(), this);

                Log.d("driver_mobile", "" + driver_mobile);

                // Matched case-insensitively; ARRIVED only changes the text, START and WAITING
                // also lock cancelling and hide the call/cancel row and OTP, and any other value
                // keeps the default text and controls.
                if (bookingStatusModel.getRunningStatus().equalsIgnoreCase("ARRIVED")) {
                    ride_status.setText("your driver has arrived");

                } else if (bookingStatusModel.getRunningStatus().equalsIgnoreCase("START")) {
                    ride_status.setText("Your trip is going on..");
                    ride_start = true;
                    bottom_call_cancel_linear.setVisibility(View.GONE);
                    otp_number.setVisibility(View.GONE);

                } else if (bookingStatusModel.getRunningStatus().equalsIgnoreCase("WAITING")) {
                    ride_status.setText("Your trip is on waiting");
                    ride_start = true;
                    bottom_call_cancel_linear.setVisibility(View.GONE);
                    otp_number.setVisibility(View.GONE);
                }

                // Route from pickup to drop, fetched the same way the accept handler does it:
                // DownloadTask downloads, then ParserTask draws.
                String urlTracks = getDirectionsUrl(pickUpLocationlatlang, destLocationLatlang);

                DownloadTask steetLocation = new DownloadTask();

                // Start downloading json data from Google Directions API
                steetLocation.execute(urlTracks);


            } catch (Exception e) {
                // Any failure while restoring is only printed; the screen keeps whatever had been
                // set before the exception.
                e.printStackTrace();
            }

        } else {
            // No extra means a fresh search, so the auto-cancel countdown begins; the accept
            // handler cancels it.
            countDownTimer.start();
            Log.d("bookingStatusModel", "no");

        }


        //ride accepted by driver

        connectRideAcceptResponse();


        // Builds the dialog and assigns cancel_recycler before the reason request is queued, so
        // the response handler always finds the RecyclerView it sets the adapter on.
        cancelbookingRequest();
        getCancelReason();


        // driver has arrived

        connectRideArrived();

        //ride start by driver

        connectRideStart();


        //ride stop by driver

        connectRideStop();

        //ride cancel by driver

        connectRideCancel();

        //ride waiting by driver

        connectRideWaitng();

        //ride resume by driver

        connectRideResume();

        //ride complete by driver

        connectRideComplete();

    }


    @Override
    public void onClick(View v) {
        // One listener serves the call button and both cancel buttons, told apart by view id.
        switch (v.getId()) {
            case R.id.call_driver:
                // driver_mobile is set only by the accept handler or the restored status, so
                // before then it holds null.
                callonNumber(driver_mobile);
                break;
            case R.id.ride_cancel:
                countDownTimer.cancel(); // else it cancels the traveller's next request 50 s after this one began
                connectCancelByUser();
                break;
            case R.id.cancel_trip:
                // After the trip starts, cancelling is refused with a toast and the reason dialog
                // does not open.
                if(ride_start){
                    Toast.makeText(this, "not allowed", Toast.LENGTH_SHORT).show();
                }else{
                    // A null adapter means the reason list never arrived, failed or came back
                    // empty, so it is requested again; the dialog opens at once and fills in when
                    // that response lands.
                    if (cancelReasonAdapter == null) {
                        getCancelReason();
                    }
                    booking_cancel_reason_popup.show();
                }
                break;

        }
    }

    @Override
    protected void onDestroy() {
        // Disposing runs each stored disconnect action and ends every lifecycle and topic
        // subscription; it is null only if no connect method ran.
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        // Starts on the pickup at zoom 15; when the route arrives ParserTask clears the map and
        // reframes both ends.
        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(userLatlng, 15));

    }

    /**
     * Turns the Directions JSON into a route on a background thread, then draws it on the UI
     * thread; DownloadTask is its only starter in this activity.
     */
    private class ParserTask extends AsyncTask<String, Integer, List<List<HashMap<String, String>>>> {

        // Parsing the data in non-ui thread
        @Override
        protected List<List<HashMap<String, String>>> doInBackground(String... jsonData) {

            JSONObject jObject;
            // Stays null when the JSON cannot be parsed, which includes the empty string
            // DownloadTask returns after a failed download.
            List<List<HashMap<String, String>>> routes = null;

            try {
                jObject = new JSONObject(jsonData[0]);
                // DirectionsJSONParser1 returns one list per route; judging by onPostExecute,
                // entry 0 carries "distance", entry 1 "duration" and the rest "lat"/"lng" pairs.
                DirectionsJSONParser1 parser = new DirectionsJSONParser1();

                // Starts parsing data
                routes = parser.parse(jObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // null here still reaches onPostExecute, which then skips the polyline but clears the
            // map and frames the two markers.
            return routes;
        }

        // Executes in UI thread, after the parsing process
        @Override
        protected void onPostExecute(List<List<HashMap<String, String>>> result) {
            ArrayList<LatLng> points;
            PolylineOptions lineOptions = null;
            MarkerOptions markerOptions = new MarkerOptions();
            // Starts empty rather than null, so with no routes the distance check below passes and
            // the unparseable empty text falls into the NumberFormatException branch at zoom 12.
            String distance = "";


            if (result != null) {

                // Traversing through all the routes
                for (int i = 0; i < result.size(); i++) {
                    points = new ArrayList<LatLng>();
                    lineOptions = new PolylineOptions();

                    // Fetching i-th route
                    List<HashMap<String, String>> path = result.get(i);

                    // Fetching all the points in i-th route
                    for (int j = 0; j < path.size(); j++) {
                        HashMap<String, String> point = path.get(j);

                        // The first two entries hold summary values, not coordinates, so they are
                        // read as text and kept out of the point list.
                        if (j == 0) {    // Get distance from the list
                            distance = point.get("distance");

                        } else if (j == 1) { // Get duration from the list
                            // Stored in the field, not a local, so the value outlives this task.
                            duration = point.get("duration");

                        } else {

                            double lat = Double.parseDouble(point.get("lat"));
                            double lng = Double.parseDouble(point.get("lng"));
                            LatLng position = new LatLng(lat, lng);

                            points.add(position);
                        }
                    }

                    System.out.print(points);

                    // Adding all the points in the route to LineOptions
                    lineOptions.addAll(points);
                    // Width 8 in black; the style is set after the points are added, which
                    // PolylineOptions allows in any order.
                    lineOptions.width(8);
                    lineOptions.color(Color.BLACK);

                }
            }

            Log.d("distance", "" + distance);
            // removing previous marker, circle


            if (mMap == null) {
                // If the map is not ready yet nothing is drawn; the route is only fetched again on
                // the next accept or restore.
                return;
            }
            // Clearing first removes any earlier polyline and markers, so a second route download
            // does not stack lines or pins.
            mMap.clear();


            // Drawing polyline in the Google Map for the i-th route
            if (lineOptions != null) {
                try {
                    // A failure while adding the polyline is printed and the markers and camera
                    // are still set below.
                    mMap.addPolyline(lineOptions);
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }

            if (SearchingCab.this != null) {

                //Display both Markers in Map

                //Bounds of map of both markers
                LatLngBounds.Builder builder = new LatLngBounds.Builder();
                // The bounds hold only the two endpoints; route points are not added to them.
                builder.include(destLocationLatlang); // Destination Marker
                builder.include(pickUpLocationlatlang); // Source Marker
                // The padding on the next line is 20% of the shorter screen side, e.g. a 1080 x
                // 2340 pixel screen gives 216 pixels on every edge.
                LatLngBounds bounds = builder.build();

                //Fixed padding to bound markers in screen
                int padding = (int) (Math.min(getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels) * 0.2); // offset from edges of the map 20% of screen

                //update camera
                CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds, padding);
                // moveCamera below sets the position the camera ends at, centred on these bounds
                // with a zoom picked from the distance and the bearing below.
                mMap.animateCamera(cu);

                Location loc1 = new Location("startingPoint");
                loc1.setLatitude(pickUpLocationlatlang.latitude);
                loc1.setLongitude(pickUpLocationlatlang.longitude);

                Location loc2 = new Location("endingPoint");
                loc2.setLatitude(destLocationLatlang.latitude);
                loc2.setLongitude(destLocationLatlang.longitude);
                // Initial bearing in degrees east of true north from pickup to drop; used to
                // rotate the camera so the trip direction points up the screen.
                float bearing = loc1.bearingTo(loc2);

                // Google returns distance as text such as "1,234 km", "12.4 km" or "850 m"; the
                // steps below reduce it to plain kilometres.
                if (distance != null) {

                    if (distance.contains(",")) {

                        // Thousands separators go, so "1,234 km" becomes "1234".
                        String distancr = distance.replace(" km", "");

                        distanceKm = distancr.replace(",", "");

                    } else {
                        // "12.4 km" becomes "12.4"; metre text like "850 m" passes through
                        // unchanged and is handled next.
                        distanceKm = distance.replace(" km", "");

                    }

                    // Matches a space followed by m, which "km" never contains since k sits
                    // between them, so only metre values enter.
                    if (distance.contains(" m")) {
                        String distanceInMetres = distance.replace(" m", "");
                        DecimalFormat df = new DecimalFormat("##.###");

                        // Metres divided by 1000 and formatted with "##.###": "850 m" gives 0.85,
                        // printed without a leading zero as ".85", which Float.valueOf still
                        // reads.
                        distanceKm = String.valueOf(df.format(Float.parseFloat(distanceInMetres.trim()) / 1000));


                    }


                    try {

                        // Text that is still not a number, such as the empty string when no route
                        // came back, throws and lands in the zoom-12 fallback.
                        float dis = Float.valueOf(distanceKm);

                        // Zoom by distance: under 10 km uses 13, 10 to under 20 uses 12, 20 to
                        // under 30 uses 11, and 30 or more uses 10, e.g. 15.2 km gives zoom 12.
                        if (dis < 10) {
                            CameraPosition cameraPosition = new CameraPosition.Builder()

                                    .target(bounds.getCenter())
                                    .zoom((float) 13)
                                    .bearing(bearing).build();   // DIRECTION OF THE CAMERA

                            mMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));

                        } else if (dis >= 10 && dis < 20) {

                            CameraPosition cameraPosition = new CameraPosition.Builder()
                                    .target(bounds.getCenter())
                                    .zoom((float) 12)
                                    .bearing(bearing).build();   // DIRECTION OF THE CAMERA

                            mMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));

                        } else if (dis >= 20 && dis < 30) {

                            CameraPosition cameraPosition = new CameraPosition.Builder()
                                    .target(bounds.getCenter())
                                    .zoom((float) 11)
                                    .bearing(bearing).build();   // DIRECTION OF THE CAMERA

                            mMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));

                        } else {
                            CameraPosition cameraPosition = new CameraPosition.Builder()
                                    .target(bounds.getCenter())
                                    .zoom((float) 10)
                                    .bearing(bearing).build();   // DIRECTION OF THE CAMERA

                            mMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));

                        }


                    } catch (NumberFormatException nfe) {
                        // Unparseable distance text, including the empty string, falls back to
                        // zoom 12 centred on the bounds.
                        CameraPosition cameraPosition = new CameraPosition.Builder()
                                .target(bounds.getCenter())
                                .zoom((float) 12)
                                .bearing(bearing).build();   // DIRECTION OF THE CAMERA

                        mMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));


                    }
                } else {
                    // Reached when the first route entry had no "distance" key, so the map also
                    // uses zoom 12.
                    CameraPosition cameraPosition = new CameraPosition.Builder()
                            .target(bounds.getCenter())
                            .zoom((float) 12)
                            .bearing(bearing).build();   // DIRECTION OF THE CAMERA

                    mMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));

                }

                // Green pin for the pickup, red for the drop; both go on after the clear above, so
                // each run leaves exactly these two.
                MarkerOptions options = new MarkerOptions();
                options.position(pickUpLocationlatlang);
                options.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN));
                mMap.addMarker(options);


                MarkerOptions options1 = new MarkerOptions();
                options1.position(destLocationLatlang);
                options1.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED));
                mMap.addMarker(options1);

            }

        }

    }

    /**
     * Fetches the Directions response on a background thread and hands the text to ParserTask on
     * the UI thread.
     */
    class DownloadTask extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... url) {

            // Returned unchanged when downloadUrl throws, so ParserTask then receives the empty
            // string.
            String data = "";

            try {
                data = downloadUrl(url[0]);
            } catch (Exception e) {

            }
            return data;
        }


        /**
         * Reads the whole response into one string; errors in the request or reading are swallowed
         * and give the empty string, and the finally block closes the stream and drops the
         * connection either way.
         */
        private String downloadUrl(String strUrl) throws IOException {
            String data = "";
            InputStream iStream = null;
            HttpURLConnection urlConnection = null;
            try {
                URL url = new URL(strUrl);
                // Creating an http connection to communication with url
                urlConnection = (HttpURLConnection) url.openConnection();

                // Connecting to url
                urlConnection.connect();
                // Reading data from url
                iStream = urlConnection.getInputStream();
                BufferedReader br = new BufferedReader(new InputStreamReader(iStream));
                StringBuffer sb = new StringBuffer();
                String line = "";
                while ((line = br.readLine()) != null) {
                    // Lines are joined without separators, which keeps the JSON valid since
                    // newlines in it are only whitespace.
                    sb.append(line);
                }
                data = sb.toString();
                br.close();
            } catch (Exception e) {

            } finally {
                // Runs even after a swallowed error; a close failure here is the one IOException
                // that leaves downloadUrl.
                if (iStream != null) {
                    iStream.close();
                }
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
            }
            return data;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Started even for an empty result, in which case parsing fails and only the markers
            // and camera are set.
            ParserTask parserTask = new ParserTask();

            // Invokes the thread for parsing the JSON data
            parserTask.execute(result);
        }
    }

    /**
     * Builds a Directions web service request for driving, e.g. origin 1.5,2.25 and destination
     * 1.75,2.5 give
     * "...directions/json?origin=1.5,2.25&destination=1.75,2.5&sensor=false&mode=driving&key=...".
     */
    final String getDirectionsUrl(LatLng origin, LatLng dest) {

        // Origin of route
        String str_origin = "origin=" + origin.latitude + "," + origin.longitude;

        // Destination of route
        String str_dest = "destination=" + dest.latitude + "," + dest.longitude;

        // Key
        String key = "key=" + getResources().getString(R.string.non_restricted_google_maps_key);


        // Building the parameters to the web service
        String parameters = str_origin + "&" + str_dest + "&" + "sensor=false" + "&" + "mode=" + "driving" + "&" + key;

        // "json" is the output path segment that selects a JSON response, which ParserTask
        // expects.
        String output = "json";

        // Building the url to the web service
        String url = "https://maps.googleapis.com/maps/api/directions/" + output + "?" + parameters;

        return url;
    }

    @Override
    public void onClickButtonReason(String resonCategoryUniqueId) {
        // Called by CancelReasonAdapter when a reason is tapped; the id is stored before sending
        // because connectCancelByUserAfterRideAccept reads it from this field.
        this.resonCategoryUniqueId = resonCategoryUniqueId;
        // Sends the cancellation at once; the dialog is not dismissed here, and the activity
        // finishes when the matching topic reports success.
        connectCancelByUserAfterRideAccept();
    }


    // Cancel reason api
    private void getCancelReason() {


        // Retrofit client from ApiClient.getClientForGRPCab; the request body below is an empty
        // JSON object, "{}".
        apiInterface = ApiClient.getClientForGRPCab().create(APIInterface.class);

        JSONObject jsonObject = new JSONObject();


        Call<CancelResonPojo> call = apiInterface.resonList(jsonObject.toString());
        // enqueue runs the call off the main thread and Retrofit delivers the callback on the
        // Android main thread, so the adapter can be set directly.
        call.enqueue(new Callback<CancelResonPojo>() {
            @Override
            public void onResponse(Call<CancelResonPojo> call, Response<CancelResonPojo> response) {
                try {
                    if (response.isSuccessful() && response.body() != null) {
                        // Status compared case-insensitively; any status other than "OK" leaves
                        // the old list and adapter in place.
                        if (response.body().getStatus().equalsIgnoreCase("OK")) {
                            try {

                                CancelResonPojo cancelResonPojo = response.body();

                                cancelReasonModelList = cancelResonPojo.getData();

                                // An empty list leaves cancelReasonAdapter null, which makes the
                                // next cancel_trip tap request the list again.
                                if (cancelReasonModelList.size() > 0) {
                                    cancelReasonAdapter = new CancelReasonAdapter(cancelReasonModelList, SearchingCab.this, SearchingCab.this);
                                    cancel_recycler.setAdapter(cancelReasonAdapter);
                                }


                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<CancelResonPojo> call, Throwable t) {
                // A failed request is only cancelled, with no retry here; the null-adapter check
                // in onClick covers the retry.
                call.cancel();


            }
        });
    }

    /**
     * Builds the reason dialog and its RecyclerView once; getCancelReason later fills the adapter
     * and onClick shows it.
     */
    private void cancelbookingRequest() {
        booking_cancel_reason_popup = new Dialog(SearchingCab.this);
        booking_cancel_reason_popup.requestWindowFeature(Window.FEATURE_NO_TITLE);
        booking_cancel_reason_popup.setContentView(R.layout.cancel_reason_layout);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = booking_cancel_reason_popup.getWindow();
        // All window tweaks depend on the dialog having a window; without one the dialog keeps its
        // default size.
        if (window != null) {
            lp.copyFrom(window.getAttributes());
            // Full width and content height, so the list sizes to its rows.
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            // Back press and outside taps dismiss it, which simply keeps the booking.
            booking_cancel_reason_popup.setCancelable(true);

            booking_cancel_reason_popup.getWindow().getAttributes().windowAnimations = R.style.DialogeAnimation;

            // Transparent window background lets the layout's own shape show instead of the
            // default dialog frame.
            booking_cancel_reason_popup.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        }

        cancel_recycler = booking_cancel_reason_popup.findViewById(R.id.reason_recycler);
        // Fixed size lets the RecyclerView skip relayout when the adapter content changes, since
        // rows never change the list's own bounds here.
        cancel_recycler.setHasFixedSize(true);
        cancel_recycler.setLayoutManager(new LinearLayoutManager(SearchingCab.this));

        TextView cancel_text = booking_cancel_reason_popup.findViewById(R.id.cancel_text);


        cancel_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This button only closes the dialog; no cancel is sent.
                booking_cancel_reason_popup.dismiss();
            }
        });


    }


    // stomp client connect for accept ride response from cab

    private void connectRideAcceptResponse() {

        // compositeDisposable is created by whichever connect method runs first; the others reuse
        // it.
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
        // Each call creates a separate STOMP client over OkHttp and stores it in the static field,
        // replacing the previous one.
        mStompClient = Stomp.over(Stomp.ConnectionProvider.OKHTTP, "wss://203.0.113.10:9090/cabsocket/cablive");
        // The disconnect action is registered before connecting, so onDestroy closes this client
        // even if nothing is ever received.
        compositeDisposable.add(Disposables.fromAction(mStompClient::disconnect));
        // Lifecycle events are only logged; no state changes or reconnects happen on ERROR, CLOSED
        // or a missed heartbeat.
        Disposable dispLifecycle = mStompClient.lifecycle()
                .subscribe(lifecycleEvent -> {
                    switch (lifecycleEvent.getType()) {
                        case OPENED:
                            Log.i(TAG, "Stomp Connection Opened");
                            break;

                        case ERROR:
                            Log.d(TAG, "Error ", lifecycleEvent.getException());
                            break;

                        case CLOSED:
                            Log.w(TAG, "Stomp Connection Closed");
                            break;

                        case FAILED_SERVER_HEARTBEAT:
                            Log.d(TAG, "Failed Server Heartbeat ");
                            break;
                    }
                });

        // Opens the socket unless this client already reports a connection.
        if (!mStompClient.isConnected()) {
            mStompClient.connect();
        }
        // Topic suffix is the traveller id from PrefsHelper, so only this traveller's accept
        // messages arrive.
        String stompTopic = "/topic/travlerebookingaccept/" + prefsHelper.getPref(Constants.travelerUniqueId);

        // No scheduler is set, so the handler runs on the thread the client emits on; all view
        // changes are posted through runOnUiThread.
        Disposable dispTopic = mStompClient.topic(stompTopic)
                .subscribe(topicMessage -> {
                    Log.d(TAG, topicMessage.getPayload());
                    // A payload that is not JSON or lacks "status" throws inside this lambda;
                    // RxJava routes it to the error lambda and this topic subscription ends.
                    JSONObject jsonObject = new JSONObject(topicMessage.getPayload());
                    if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Gson gson = new Gson();
                                try {

                                    // "data" holds the booking as a nested JSON value, read as a
                                    // string and mapped by Gson onto RideAcceptResponse.
                                    RideAcceptResponse rideAcceptResponse = gson.fromJson(jsonObject.getString("data"), new TypeToken<RideAcceptResponse>() {

                                    }.getType());


                                    // Only BOOKING_ACCEPTED updates the screen; any other booking
                                    // status on this topic is ignored.
                                    if (rideAcceptResponse.getBookingStatus().equalsIgnoreCase("BOOKING_ACCEPTED")) {

                                        approx_duration.setText("" + sharedPreferences.getString("duration1", "") + " Mins");
                                        payment_mode.setText("" + rideAcceptResponse.getPaymentMode());
                                        cab_number.setText("" + rideAcceptResponse.getCabNumber());
                                        cab_name_type.setText(rideAcceptResponse.getCabName() + " " + rideAcceptResponse.getCabModal() + "( " + rideAcceptResponse.getCabColor() + " )");
                                        driver_rating.setText("" + rideAcceptResponse.getDriverRating());
                                        trip_fare.setText("\u20B9 " + rideAcceptResponse.getTotalAmount());


                                        // Kept as a number so the payment-complete handler can
                                        // pass it to FeedBack.
                                        total_fare_price = rideAcceptResponse.getTotalAmount();

                                        driver_total_trip.setText(rideAcceptResponse.getTotalRide() + " trips");
                                        driver_name.setText(rideAcceptResponse.getDriverFirstName() + " " + rideAcceptResponse.getDriverLastName());
                                        otp_number.setText("OTP: " + rideAcceptResponse.getOtp());
                                        prefsHelper.savePref("driver_name", "" + rideAcceptResponse.getDriverFirstName() + " " + rideAcceptResponse.getDriverLastName());


                                        cabBookingUniqueId = rideAcceptResponse.getCabBookingUniqueId();
                                        driverUniqueId = rideAcceptResponse.getDriverUniqueId();
                                        // Stops the auto-cancel countdown so an accepted booking
                                        // is not cancelled 50 seconds after the search began.
                                        countDownTimer.cancel();
                                        prefsHelper.savePref("driverUniqueId", driverUniqueId);
                                        // Subscribes to the payment topic again now that
                                        // driverUniqueId is known; the copy made in onCreate used
                                        // the value held at that time.
                                        connectRideComplete();


                                        card_view_booking.setVisibility(View.GONE);
                                        booking_details_top_linear.setVisibility(View.VISIBLE);
                                        ride_details_bottom.setVisibility(View.VISIBLE);
                                        // Same panel swap as the restore path in onCreate.
                                        ride_cancel.setVisibility(View.GONE);

                                        rippleBackground.stopRippleAnimation();

                                        // Decrypted on the UI thread with the activity as context,
                                        // as in the restore path.
                                        driver_mobile = MemberCodeEncryptorDecryptorCab.decrypt(rideAcceptResponse.getDriverMobile(), SearchingCab.this);


                                        Log.d("driver_mobile", "" + driver_mobile);


                                        // Route is fetched only after acceptance, so a fresh
                                        // search shows just the pickup at zoom 15.
                                        String urlTracks = getDirectionsUrl(pickUpLocationlatlang, destLocationLatlang);

                                        DownloadTask steetLocation = new DownloadTask();

                                        // Start downloading json data from Google Directions API
                                        steetLocation.execute(urlTracks);


                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();


                                }

                            }
                        });


                    }

                }, throwable -> {
                    // Errors are only logged; the topic is not resubscribed.
                    Log.d(TAG, "" + throwable.getMessage());
                });

        // Both subscriptions are added last, so disposing compositeDisposable ends them with the
        // client.
        compositeDisposable.add(dispLifecycle);
        compositeDisposable.add(dispTopic);

    }


    // stomp client connect for cancel ride by user

    final void connectCancelByUser() {
        try {
            if (compositeDisposable == null) {
                compositeDisposable = new CompositeDisposable();
            }
            mStompClient = Stomp.over(Stomp.ConnectionProvider.OKHTTP, "wss://203.0.113.10:9090/cabsocket/cablive");
            compositeDisposable.add(Disposables.fromAction(mStompClient::disconnect));
            Disposable dispLifecycle = mStompClient.lifecycle()
                    .subscribe(lifecycleEvent -> {
                        switch (lifecycleEvent.getType()) {
                            case OPENED:
                                Log.i(TAG, "Stomp Connection Opened");
                                break;

                            case ERROR:
                                Log.d(TAG, "Error ", lifecycleEvent.getException());
                                break;

                            case CLOSED:
                                Log.w(TAG, "Stomp Connection Closed");
                                break;

                            case FAILED_SERVER_HEARTBEAT:
                                Log.d(TAG, "Failed Server Heartbeat ");
                                break;
                        }
                    });

            if (!mStompClient.isConnected()) {
                mStompClient.connect();
            }

            // The server confirms on the bookingcanceled topic for this traveller; success is the
            // only reply that closes the screen.
            String stompTopic = "/topic/bookingcanceled/" + prefsHelper.getPref(Constants.travelerUniqueId);

            Disposable dispTopic = mStompClient.topic(stompTopic)
                    .subscribe(topicMessage -> {
                        Log.d(TAG, topicMessage.getPayload());
                        JSONObject jsonObject = new JSONObject(topicMessage.getPayload());
                        if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    try {


                                        // Finishing triggers onDestroy, which disposes every
                                        // client and subscription.
                                        SearchingCab.this.finish();

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });


                        }

                    }, throwable -> {
                        Log.d(TAG, "" + throwable.getMessage());
                    });

            JSONObject jsonObject = new JSONObject();
            try {
                // The payload carries only the traveller id, e.g. {"travelerUniqueId":"..."},
                // because no driver or booking exists yet.
                jsonObject.put("travelerUniqueId", prefsHelper.getPref(Constants.travelerUniqueId));

            } catch (JSONException e) {
                e.printStackTrace();
            }

            Log.d("memberUniqueId", "" + jsonObject.toString());
            // send returns a Completable that does nothing until subscribed; this subscription is
            // not stored in compositeDisposable and only logs errors.
            mStompClient.send("/grpcab/bookingcancel", jsonObject.toString()).subscribe(() -> {}, error -> Log.d(TAG, "" + error));
            compositeDisposable.add(dispLifecycle);
            compositeDisposable.add(dispTopic);
        } catch (IllegalStateException e) {
            // Any failure while building or sending is printed, and the screen stays open with the
            // timer already cancelled.
            e.printStackTrace();

        } catch (Exception e) {

            e.printStackTrace();
        }


    }

    // stomp client connect for cancel ride by user after ride accept


    private void connectCancelByUserAfterRideAccept() {
        // Cancels an accepted booking with a reason; only onClickButtonReason calls it.
        try {
            if (compositeDisposable == null) {
                compositeDisposable = new CompositeDisposable();
            }
            mStompClient = Stomp.over(Stomp.ConnectionProvider.OKHTTP, "wss://203.0.113.10:9090/cabsocket/cablive");
            compositeDisposable.add(Disposables.fromAction(mStompClient::disconnect));
            Disposable dispLifecycle = mStompClient.lifecycle()
                    .subscribe(lifecycleEvent -> {
                        switch (lifecycleEvent.getType()) {
                            case OPENED:
                                Log.i(TAG, "Stomp Connection Opened");
                                break;

                            case ERROR:
                                Log.d(TAG, "Error ", lifecycleEvent.getException());
                                break;

                            case CLOSED:
                                Log.w(TAG, "Stomp Connection Closed");
                                break;

                            case FAILED_SERVER_HEARTBEAT:
                                Log.d(TAG, "Failed Server Heartbeat ");
                                break;
                        }
                    });

            if (!mStompClient.isConnected()) {
                mStompClient.connect();
            }

            // The confirmation comes on a separate traveller-keyed topic from the pre-acceptance
            // cancel.
            String stompTopic = "/topic/bookingcancelbyuser-responsetravlere/" + prefsHelper.getPref(Constants.travelerUniqueId);

            Disposable dispTopic = mStompClient.topic(stompTopic)
                    .subscribe(topicMessage -> {
                        Log.d(TAG, topicMessage.getPayload());
                        JSONObject jsonObject = new JSONObject(topicMessage.getPayload());
                        if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    try {


                                        SearchingCab.this.finish();

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });


                        }

                    }, throwable -> {
                        Log.d(TAG, "" + throwable.getMessage());
                    });

            JSONObject jsonObject = new JSONObject();
            try {
                // org.json drops a key whose value is null, so an unset booking, driver or reason
                // id is left out of the payload rather than sent as null.
                jsonObject.put("travelerUniqueId", prefsHelper.getPref(Constants.travelerUniqueId));
                jsonObject.put("cabBookingUniqueId", cabBookingUniqueId);
                jsonObject.put("driverUniqueId", driverUniqueId);
                jsonObject.put("resonCategoryUniqueId", resonCategoryUniqueId);


            } catch (JSONException e) {
                e.printStackTrace();
            }

            Log.d("memberUniqueId", "" + jsonObject.toString());
            // Published to a different destination from the pre-acceptance cancel, carrying all
            // four ids.
            mStompClient.send("/grpcab/booking-cancelby-user", jsonObject.toString()).subscribe(() -> {}, error -> Log.d(TAG, "" + error));
            compositeDisposable.add(dispLifecycle);
            compositeDisposable.add(dispTopic);

        } catch (IllegalStateException e) {
            e.printStackTrace();

        } catch (Exception e) {

            e.printStackTrace();
        }


    }

    //driver has arrived


    private void connectRideArrived() {

        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
        mStompClient = Stomp.over(Stomp.ConnectionProvider.OKHTTP, "wss://203.0.113.10:9090/cabsocket/cablive");
        compositeDisposable.add(Disposables.fromAction(mStompClient::disconnect));
        Disposable dispLifecycle = mStompClient.lifecycle()
                .subscribe(lifecycleEvent -> {
                    switch (lifecycleEvent.getType()) {
                        case OPENED:
                            Log.i(TAG, "Stomp Connection Opened");
                            break;

                        case ERROR:
                            Log.d(TAG, "Error ", lifecycleEvent.getException());
                            break;

                        case CLOSED:
                            Log.w(TAG, "Stomp Connection Closed");
                            break;

                        case FAILED_SERVER_HEARTBEAT:
                            Log.d(TAG, "Failed Server Heartbeat ");
                            break;
                    }
                });

        if (!mStompClient.isConnected()) {
            mStompClient.connect();
        }
        // Arrival notices for this traveller; success only changes the status text.
        String stompTopic = "/topic/driverarrivedresponse/" + prefsHelper.getPref(Constants.travelerUniqueId);

        Disposable dispTopic = mStompClient.topic(stompTopic)
                .subscribe(topicMessage -> {
                    Log.d(TAG, topicMessage.getPayload());
                    JSONObject jsonObject = new JSONObject(topicMessage.getPayload());
                    if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Gson gson = new Gson();
                                try {


                                    ride_status.setText("your driver has arrived");

                                    // Also cancels the auto-cancel timer, so an arrival event
                                    // alone is enough to keep the booking alive.
                                    countDownTimer.cancel();


                                } catch (Exception e) {
                                    e.printStackTrace();


                                }

                            }
                        });


                    }

                }, throwable -> {
                    Log.d(TAG, "" + throwable.getMessage());
                });

        compositeDisposable.add(dispLifecycle);
        compositeDisposable.add(dispTopic);


    }

    //    ride start by driver
    private void connectRideStart() {

        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
        mStompClient = Stomp.over(Stomp.ConnectionProvider.OKHTTP, "wss://203.0.113.10:9090/cabsocket/cablive");
        compositeDisposable.add(Disposables.fromAction(mStompClient::disconnect));
        Disposable dispLifecycle = mStompClient.lifecycle()
                .subscribe(lifecycleEvent -> {
                    switch (lifecycleEvent.getType()) {
                        case OPENED:
                            Log.i(TAG, "Stomp Connection Opened");
                            break;

                        case ERROR:
                            Log.d(TAG, "Error ", lifecycleEvent.getException());
                            break;

                        case CLOSED:
                            Log.w(TAG, "Stomp Connection Closed");
                            break;

                        case FAILED_SERVER_HEARTBEAT:
                            Log.d(TAG, "Failed Server Heartbeat ");
                            break;
                    }
                });

        if (!mStompClient.isConnected()) {
            mStompClient.connect();
        }
        // Trip-start notices for this traveller.
        String stompTopic = "/topic/userstartride/" + prefsHelper.getPref(Constants.travelerUniqueId);

        Disposable dispTopic = mStompClient.topic(stompTopic)
                .subscribe(topicMessage -> {
                    Log.d(TAG, topicMessage.getPayload());
                    JSONObject jsonObject = new JSONObject(topicMessage.getPayload());
                    if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                try {


                                    ride_status.setText("Your trip is going on..");
                                    // From here on cancel_trip only shows a toast, and the
                                    // call/cancel row and OTP are hidden because the trip is under
                                    // way.
                                    ride_start = true;
                                    bottom_call_cancel_linear.setVisibility(View.GONE);
                                    otp_number.setVisibility(View.GONE);





                                } catch (Exception e) {
                                    e.printStackTrace();


                                }

                            }
                        });


                    }

                }, throwable -> {
                    Log.d(TAG, "" + throwable.getMessage());
                });

        compositeDisposable.add(dispLifecycle);
        compositeDisposable.add(dispTopic);


    }


    //    ride stop by driver
    private void connectRideStop() {

        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
        mStompClient = Stomp.over(Stomp.ConnectionProvider.OKHTTP, "wss://203.0.113.10:9090/cabsocket/cablive");
        compositeDisposable.add(Disposables.fromAction(mStompClient::disconnect));
        Disposable dispLifecycle = mStompClient.lifecycle()
                .subscribe(lifecycleEvent -> {
                    switch (lifecycleEvent.getType()) {
                        case OPENED:
                            Log.i(TAG, "Stomp Connection Opened");
                            break;

                        case ERROR:
                            Log.d(TAG, "Error ", lifecycleEvent.getException());
                            break;

                        case CLOSED:
                            Log.w(TAG, "Stomp Connection Closed");
                            break;

                        case FAILED_SERVER_HEARTBEAT:
                            Log.d(TAG, "Failed Server Heartbeat ");
                            break;
                    }
                });

        if (!mStompClient.isConnected()) {
            mStompClient.connect();
        }

        // Ride-finished notices for this traveller; the payload's "data" holds the fare and
        // payment state.
        String stompTopic = "/topic/travelerridefinished/" + prefsHelper.getPref(Constants.travelerUniqueId);

        Disposable dispTopic = mStompClient.topic(stompTopic)
                .subscribe(topicMessage -> {
                    Log.d(TAG, topicMessage.getPayload());
                    JSONObject jsonObject = new JSONObject(topicMessage.getPayload());
                    if (jsonObject.getString("status").equalsIgnoreCase("success")) {


                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Gson gson = new Gson();
                                try {


                                    // Parsed with Gson as in the accept handler; a missing "data"
                                    // key raises the JSONException caught below.
                                    RideFinishModel rideFinishModel = gson.fromJson(jsonObject.getString("data"), new TypeToken<RideFinishModel>() {

                                    }.getType());


                                    // Only a COMPLETED booking proceeds; other statuses on this
                                    // topic are ignored.
                                    if (rideFinishModel.getBookingStatus().equalsIgnoreCase("COMPLETED")) {


                                        // Booking, driver and payment ids are stored in
                                        // PrefsHelper before any navigation so the payment or
                                        // feedback screen opened next runs with them already
                                        // saved.
                                        prefsHelper.savePref("cabBookingUniqueId", rideFinishModel.getCabBookingUniqueId());
                                        prefsHelper.savePref("driverUniqueId", rideFinishModel.getDriverUniqueId());
                                        prefsHelper.savePref("paymentUniqueId", rideFinishModel.getPaymentUniqueId());

                                        total_fare_price = rideFinishModel.getTotalAmount();

                                        // PENDING payment shows the non-cancelable pay dialog; any
                                        // other status opens FeedBack with the fare, and this
                                        // activity is not finished in that branch.
                                        if (rideFinishModel.getPaymentStatus().equalsIgnoreCase("PENDING")) {

                                            // The fare goes as text built from the double, e.g.
                                            // 250.5 becomes "250.5", which bookingStop parses
                                            // back.
                                            bookingStop("" + rideFinishModel.getTotalAmount());

                                        } else {

                                            Log.d("prefsHelper", "yes");
                                            startActivity(new Intent(SearchingCab.this, FeedBack.class).putExtra("amount", rideFinishModel.getTotalAmount()));

                                        }


                                    }


                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }


                            }

                        });


                    }

                }, throwable -> {
                    Log.d(TAG, "" + throwable.getMessage());
                });

        compositeDisposable.add(dispLifecycle);
        compositeDisposable.add(dispTopic);

    }

    //    ride cancel by driver
    private void connectRideCancel() {

        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
        mStompClient = Stomp.over(Stomp.ConnectionProvider.OKHTTP, "wss://203.0.113.10:9090/cabsocket/cablive");
        compositeDisposable.add(Disposables.fromAction(mStompClient::disconnect));
        Disposable dispLifecycle = mStompClient.lifecycle()
                .subscribe(lifecycleEvent -> {
                    switch (lifecycleEvent.getType()) {
                        case OPENED:
                            Log.i(TAG, "Stomp Connection Opened");
                            break;

                        case ERROR:
                            Log.d(TAG, "Error ", lifecycleEvent.getException());
                            break;

                        case CLOSED:
                            Log.w(TAG, "Stomp Connection Closed");
                            break;

                        case FAILED_SERVER_HEARTBEAT:
                            Log.d(TAG, "Failed Server Heartbeat ");
                            break;
                    }
                });

        if (!mStompClient.isConnected()) {
            mStompClient.connect();
        }

        // Driver-side cancellation notices for this traveller; success closes the screen with no
        // message.
        String stompTopic = "/topic/bookingcancelbydriver-responsetravlere/" + prefsHelper.getPref(Constants.travelerUniqueId);

        Disposable dispTopic = mStompClient.topic(stompTopic)
                .subscribe(topicMessage -> {
                    Log.d(TAG, topicMessage.getPayload());
                    JSONObject jsonObject = new JSONObject(topicMessage.getPayload());
                    if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                try {


                                    // Finishing disposes all clients through onDestroy.
                                    SearchingCab.this.finish();

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });


                    }

                }, throwable -> {
                    Log.d(TAG, "" + throwable.getMessage());
                });

        compositeDisposable.add(dispLifecycle);
        compositeDisposable.add(dispTopic);

    }


    //ride waiting by driver
    private void connectRideWaitng() {

        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
        mStompClient = Stomp.over(Stomp.ConnectionProvider.OKHTTP, "wss://203.0.113.10:9090/cabsocket/cablive");
        compositeDisposable.add(Disposables.fromAction(mStompClient::disconnect));
        Disposable dispLifecycle = mStompClient.lifecycle()
                .subscribe(lifecycleEvent -> {
                    switch (lifecycleEvent.getType()) {
                        case OPENED:
                            Log.i(TAG, "Stomp Connection Opened");
                            break;

                        case ERROR:
                            Log.d(TAG, "Error ", lifecycleEvent.getException());
                            break;

                        case CLOSED:
                            Log.w(TAG, "Stomp Connection Closed");
                            break;

                        case FAILED_SERVER_HEARTBEAT:
                            Log.d(TAG, "Failed Server Heartbeat ");
                            break;
                    }
                });

        if (!mStompClient.isConnected()) {
            mStompClient.connect();
        }
        // Waiting notices for this traveller.
        String stompTopic = "/topic/travelerwaitingresponse/" + prefsHelper.getPref(Constants.travelerUniqueId);

        Disposable dispTopic = mStompClient.topic(stompTopic)
                .subscribe(topicMessage -> {
                    Log.d(TAG, topicMessage.getPayload());
                    JSONObject jsonObject = new JSONObject(topicMessage.getPayload());
                    if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Gson gson = new Gson();
                                try {


                                    // Only the status text changes; ride_start and the hidden rows
                                    // keep whatever the start event set.
                                    ride_status.setText("Your trip is on waiting");


                                } catch (Exception e) {
                                    e.printStackTrace();


                                }

                            }
                        });


                    }

                }, throwable -> {
                    Log.d(TAG, "" + throwable.getMessage());
                });

        compositeDisposable.add(dispLifecycle);
        compositeDisposable.add(dispTopic);


    }

    //ride resume by driver
    private void connectRideResume() {

        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
        mStompClient = Stomp.over(Stomp.ConnectionProvider.OKHTTP, "wss://203.0.113.10:9090/cabsocket/cablive");
        compositeDisposable.add(Disposables.fromAction(mStompClient::disconnect));
        Disposable dispLifecycle = mStompClient.lifecycle()
                .subscribe(lifecycleEvent -> {
                    switch (lifecycleEvent.getType()) {
                        case OPENED:
                            Log.i(TAG, "Stomp Connection Opened");
                            break;

                        case ERROR:
                            Log.d(TAG, "Error ", lifecycleEvent.getException());
                            break;

                        case CLOSED:
                            Log.w(TAG, "Stomp Connection Closed");
                            break;

                        case FAILED_SERVER_HEARTBEAT:
                            Log.d(TAG, "Failed Server Heartbeat ");
                            break;
                    }
                });

        if (!mStompClient.isConnected()) {
            mStompClient.connect();
        }
        // Resume notices for this traveller; success restores the running-trip state.
        String stompTopic = "/topic/travelerresumeresponse/" + prefsHelper.getPref(Constants.travelerUniqueId);

        Disposable dispTopic = mStompClient.topic(stompTopic)
                .subscribe(topicMessage -> {
                    Log.d(TAG, topicMessage.getPayload());
                    JSONObject jsonObject = new JSONObject(topicMessage.getPayload());
                    if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                try {


                                    // Stops the auto-cancel countdown as well, guarded for null.
                                    if (countDownTimer != null) {

                                        countDownTimer.cancel();
                                    }


                                    // Same running-trip state as the start handler: text, cancel
                                    // lock, and hidden call/cancel row and OTP.
                                    ride_status.setText("Your trip is going on..");
                                    ride_start = true;
                                    bottom_call_cancel_linear.setVisibility(View.GONE);
                                    otp_number.setVisibility(View.GONE);


                                } catch (Exception e) {
                                    e.printStackTrace();


                                }

                            }
                        });


                    }

                }, throwable -> {
                    Log.d(TAG, "" + throwable.getMessage());
                });

        compositeDisposable.add(dispLifecycle);
        compositeDisposable.add(dispTopic);


    }


    //    ride complete by driver
    private void connectRideComplete() {

        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
        mStompClient = Stomp.over(Stomp.ConnectionProvider.OKHTTP, "wss://203.0.113.10:9090/cabsocket/cablive");
        compositeDisposable.add(Disposables.fromAction(mStompClient::disconnect));
        Disposable dispLifecycle = mStompClient.lifecycle()
                .subscribe(lifecycleEvent -> {
                    switch (lifecycleEvent.getType()) {
                        case OPENED:
                            Log.i(TAG, "Stomp Connection Opened");
                            break;

                        case ERROR:
                            Log.d(TAG, "Error ", lifecycleEvent.getException());
                            break;

                        case CLOSED:
                            Log.w(TAG, "Stomp Connection Closed");
                            break;

                        case FAILED_SERVER_HEARTBEAT:
                            Log.d(TAG, "Failed Server Heartbeat ");
                            break;
                    }
                });

        if (!mStompClient.isConnected()) {
            mStompClient.connect();
        }

        // Keyed by the driver id, not the traveller id; onCreate calls this before the id is
        // known, and the accept handler calls it again after setting it, adding another client and
        // subscription.
        String stompTopic = "/topic/pendingpaymentsdriver/" + driverUniqueId;

        Disposable dispTopic = mStompClient.topic(stompTopic)
                .subscribe(topicMessage -> {
                    Log.d(TAG, topicMessage.getPayload());
                    JSONObject jsonObject = new JSONObject(topicMessage.getPayload());
                    if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                Log.d("booking_finish_popup", "yes");

                                // The payment dialog is dismissed first because finishing an
                                // activity with a dialog still showing leaks its window.
                                if (booking_finish_popup != null && booking_finish_popup.isShowing()) {

                                    booking_finish_popup.dismiss();

                                }

                                // FeedBack receives total_fare_price as a double extra under
                                // "amount".
                                startActivity(new Intent(SearchingCab.this, FeedBack.class).putExtra("amount", total_fare_price));

                                SearchingCab.this.finish();

                            }
                        });


                    }

                }, throwable -> {
                    Log.d(TAG, "" + throwable.getMessage());
                });

        compositeDisposable.add(dispLifecycle);
        compositeDisposable.add(dispTopic);

    }


    /**
     * ACTION_CALL dials directly and needs the CALL_PHONE permission, unlike a dialer intent.
     */
    private void callonNumber(String phoneNumber) {
        Intent callIntent = new Intent(Intent.ACTION_CALL);
        final String beforeTrim = "tel:";

        // The number is trimmed before forming the tel: URI; a null number throws here.
        callIntent.setData(Uri.parse(beforeTrim + phoneNumber.trim()));

        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            // Without permission, the system prompt is shown with request code 10 and the method
            // returns without placing the call.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 10);

            return;
        }

        try {
            startActivity(callIntent);
        } catch (android.content.ActivityNotFoundException ex) {
            // ActivityNotFoundException means no app can handle the call intent; the user only
            // sees a toast.
            Toast.makeText(SearchingCab.this, "Network Problem", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Set by bookingStop and dismissed by the payment-complete handler before the activity
     * finishes.
     */
    Dialog booking_finish_popup;


    /**
     * Shows the fare due and a pay button; a new dialog replaces the field each time, and amount
     * must be text Double.parseDouble accepts.
     */
    final void bookingStop(String amount) {
        booking_finish_popup = new Dialog(SearchingCab.this);
        booking_finish_popup.requestWindowFeature(Window.FEATURE_NO_TITLE);
        booking_finish_popup.setContentView(R.layout.booking_payment_layout);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = booking_finish_popup.getWindow();
        if (window != null) {
            lp.copyFrom(window.getAttributes());
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            // Not cancelable, so back press cannot close it; only the payment-complete event
            // dismisses it.
            booking_finish_popup.setCancelable(false);
            booking_finish_popup.getWindow().getAttributes().windowAnimations = R.style.DialogeAnimation;
            booking_finish_popup.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // A freshly built dialog is never showing, so this check always lets show run.
            if (!booking_finish_popup.isShowing()) {
                booking_finish_popup.show();
            }
        }

        TextView payment_text = booking_finish_popup.findViewById(R.id.payment_text);
        TextView payment_amount = booking_finish_popup.findViewById(R.id.payment_amount);

        // Parsed then formatted with nf and prefixed by the rupee sign, e.g. "250.50" shows as
        // "₹250.5".
        payment_amount.setText("\u20B9" + nf.format(Double.parseDouble(amount)));

        payment_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Log.d("amountnew", ""+Double.parseDouble(amount));

                // The bundle marks the caller as the cab flow, passes the amount as a double and
                // sends an empty wallet number with "from" set to "pay".
                Bundle bundle = new Bundle();
                bundle.putString(Constants.trevalfromname,Constants.FROMCAB);
                bundle.putDouble(Constants.AMOUNT,Double.parseDouble(amount));
                bundle.putString("from","pay");
                bundle.putString("walletNumber","");
                bundle.putString(Constants.FROMCAB,Constants.FROMCAB);

                // Opens the container activity with the bundle; the dialog stays open behind it
                // until the payment-complete topic fires.
                startActivity(new Intent(SearchingCab.this,  ContainerFragmentActivity.class).putExtras(bundle));
            }
        });

    }


}
