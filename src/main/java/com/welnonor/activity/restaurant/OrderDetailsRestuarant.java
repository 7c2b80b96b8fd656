/*
 * Shows one food order and the route between its delivery address and the business. onCreate reads
 * an order id from the launching Intent and calls getOrderList, which posts that id and the stored
 * member id to the restaurant API, then fills the menu list, business details, address, contact
 * number and image from the reply. The map arrives separately through onMapReady, so the response
 * handler moves the camera only if mMap is already set. Once the reply gives both coordinates,
 * DownloadTask fetches a driving route from the Google Directions web service and passes the raw
 * JSON to ParserTask, which draws the route, frames the camera and places a marker at each end.
 * Clicks lead back, to the dialer, or to the tracking and summary screens, the last two receiving
 * the same order id.
 */
package com.welnonor.activity.restaurant;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.location.Location;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.welnonor.EncryptionDecryption.ResturantEncryptorDecryptor;
import com.welnonor.MemberCodeEncryptorDecryptor;
import com.welnonor.R;
import com.welnonor.adapter.OrderDetailsMenuListAdapter;
import com.welnonor.interfaces.APIInterface;
import com.welnonor.model.OrderDetailsModel;
import com.welnonor.model.pojo.OrderDetailsPojo;
import com.welnonor.util.ApiClient;
import com.welnonor.util.CommonMethods;
import com.welnonor.util.Constants;
import com.welnonor.grpcab.DirectionsJSONParser1;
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
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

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

import retrofit2.Callback;
import retrofit2.Response;

public class OrderDetailsRestuarant extends AppCompatActivity implements OnMapReadyCallback, View.OnClickListener {

    /**
     * Log tag used when the map style cannot be found or parsed.
     */
    public static final String TAG = OrderDetailsRestuarant.class.getName();
    private GoogleMap mMap;
    /**
     * Delivery address coordinates, parsed as plain numbers from the order reply.
     */
    double lat, lon;
    ArrayList markerPoints = new ArrayList();
    /**
     * pickUpLocationlatlang holds the delivery address and destLocationLatlang the business. Both
     * are set in the order response before the route download starts, so ParserTask can read them.
     */
    private LatLng pickUpLocationlatlang, destLocationLatlang;
    /**
     * Business coordinates, produced by passing the reply's latitude and longitude through
     * ResturantEncryptorDecryptor.decrypt and parsing the result.
     */
    double merchantDestiLat, merchantDestiLong;
    /**
     * Stays null until a successful reply sets it, so the call button does nothing before then.
     */
    String contact_number = null;
    /**
     * distanceKm is the route distance reduced by ParserTask to a number string in kilometres,
     * which then picks the zoom.
     */
    private String sourceLat, sourceLong, distanceKm;
    RelativeLayout  back_linear;
    TextView restuarant_name,address1, address2, restuarant_address,call_text,view_summary;
    ImageView address_image,restaurant_image;
    /**
     * duration is written by ParserTask from the second entry of each route path.
     */
    private String distance, duration;
    RecyclerView menu_list_recycler;
    OrderDetailsMenuListAdapter orderDetailsMenuListAdapter;
    private Button mapclick;
    private Marker secondMarker;
    private Button btn_tracking;
    private Marker destinationMarker;
    private static Handler handler;
    private static MoveThread moveThread;
    PrefsHelper session;
    String orderFoodId;
    /**
     * Holds the full order object from the reply once it arrives.
     */
    OrderDetailsModel orderDetailsModel = new OrderDetailsModel();
    /**
     * Supplies the member id for the order request and the map key for the route URL.
     */
    private PrefsHelper prefsHelper;
    private APIInterface apiInterface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_details_restuarant);

        // setHasFixedSize tells RecyclerView that adapter content changes do not change the list
        // view's own size.
        menu_list_recycler = (RecyclerView) findViewById(R.id.menu_list_recycler);
        menu_list_recycler.setHasFixedSize(true);
        menu_list_recycler.setLayoutManager(new LinearLayoutManager(OrderDetailsRestuarant.this));

        call_text = (TextView) findViewById(R.id.call_text);
        restuarant_name = findViewById(R.id.restuarant_name);
        address_image = findViewById(R.id.address_image);
        btn_tracking = (Button) findViewById(R.id.btn_tracking);
        address2 = findViewById(R.id.address2);
        address1 = findViewById(R.id.address1);
        restuarant_address = findViewById(R.id.restaurant_address);
        restaurant_image = findViewById(R.id.restaurant_image);
        back_linear = findViewById(R.id.back_linear);
        back_linear.setOnClickListener(this);
        view_summary = findViewById(R.id.view_summary);

        session = new PrefsHelper(OrderDetailsRestuarant.this);
        // getMapAsync calls onMapReady later, so mMap can still be null when the order reply
        // arrives.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
        call_text.setOnClickListener(this);
        btn_tracking.setOnClickListener(this);
        view_summary.setOnClickListener(this);

        prefsHelper=new PrefsHelper(OrderDetailsRestuarant.this);
        // Without extras no request is sent and the screen keeps its layout defaults.
        if (getIntent().getExtras() != null) {
            orderFoodId = getIntent().getStringExtra("orderFoodId");
            Log.d("orderFoodId",""+orderFoodId);
            getOrderList(orderFoodId);
        }

    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        // setMyLocationEnabled below needs a location permission. When neither fine nor coarse is
        // granted, the method returns here and the style and UI settings keep their defaults.
        if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            return;
        }
        try {

            // setMapStyle returns false when the style JSON cannot be parsed, and a missing raw
            // resource throws instead. Both cases only log, and the default style stays.
            boolean success = googleMap.setMapStyle(
                    MapStyleOptions.loadRawResourceStyle(
                            this, R.raw.style_json));

            if (!success) {
                Log.e(TAG, "Style parsing failed.");
            }
        } catch (Resources.NotFoundException e) {
            Log.e(TAG, "Can't find style. Error: ", e);
        }

        // Shows the device position dot while the built-in button that jumps to it stays hidden.
        mMap.setMyLocationEnabled(true);
        mMap.setTrafficEnabled(false);
        mMap.getUiSettings().setCompassEnabled(false);
        mMap.getUiSettings().setZoomControlsEnabled(false);
        mMap.getUiSettings().setMyLocationButtonEnabled(false);


    }

    /**
     * The progress dialog opened here is dismissed in both onResponse and onFailure. The request
     * body is a JSON string holding the stored memberId and the given orderfoodId.
     */
    private void getOrderList(String orderFoodId) {
        CommonMethods.GetDialog(OrderDetailsRestuarant.this, "Please wait...", "");

        apiInterface = ApiClient.getClientForRestaurant().create(APIInterface.class);
        JSONObject object = new JSONObject();
        // A JSONException here is only printed, and the request is still sent with whatever fields
        // were added.
        try {
            object.put("memberId", prefsHelper.getPref(Constants.memberId));
            object.put("orderfoodId", orderFoodId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        retrofit2.Call<OrderDetailsPojo> orderDetailsCall = apiInterface.orderlistDetails(object.toString());
        orderDetailsCall.enqueue(new Callback<OrderDetailsPojo>() {
            @Override
            public void onResponse(retrofit2.Call<OrderDetailsPojo> call, Response<OrderDetailsPojo> response) {
                // Any exception while reading the reply, such as a coordinate that fails
                // Double.parseDouble, lands in the catch below. Views set before that point keep
                // their new values, and later steps such as the route download and the image load
                // are skipped.
                try {
                    if (response.isSuccessful()) {
                        if (response.body() == null) {
                            Toast.makeText(OrderDetailsRestuarant.this, " Not Data Found", Toast.LENGTH_SHORT).show();
                        } else {
                            // The screen is filled only for a status of OK in any letter case with
                            // non-null data. Other statuses show nothing and give no message.
                            if (response.body().getStatus().equalsIgnoreCase("OK")) {
                                if (response.body().getData() != null) {
                                    orderDetailsMenuListAdapter = new OrderDetailsMenuListAdapter(response.body().getData().getFoodOrderAllVO().getFoodDetails(), OrderDetailsRestuarant.this);
                                    menu_list_recycler.setAdapter(orderDetailsMenuListAdapter);
                                    orderDetailsModel.setFoodOrderAllVO(response.body().getData().getFoodOrderAllVO());
                                    restuarant_name.setText(response.body().getData().getFoodOrderAllVO().getBusinessDetails().getBusinessName());
                                    // The business address is two decoded lines joined by a comma,
                                    // so lines "A" and "B" give "A,B".
                                    restuarant_address.setText(ResturantEncryptorDecryptor.decrypt(response.body().getData().getFoodOrderAllVO().getBusinessDetails().getAddressLineOne(), OrderDetailsRestuarant.this) + "," + ResturantEncryptorDecryptor.decrypt(response.body().getData().getFoodOrderAllVO().getBusinessDetails().getAddressLineTwo(), OrderDetailsRestuarant.this));
                                    // Concatenating with "" turns a null address into the text
                                    // "null" instead of throwing.
                                    address1.setText("" + response.body().getData().getFoodOrderAllVO().getMemberFioodDeliverAddress().getAddress());
                                    address2.setText("" + response.body().getData().getFoodOrderAllVO().getMemberFioodDeliverAddress().getGpsAddress());
                                    String address = response.body().getData().getFoodOrderAllVO().getMemberFioodDeliverAddress().getAddressType();
                                    contact_number = ResturantEncryptorDecryptor.decrypt(response.body().getData().getFoodOrderAllVO().getBusinessDetails().getContactNumber(), OrderDetailsRestuarant.this);

                                    // A non-numeric latitude or longitude throws
                                    // NumberFormatException into the catch, so no route is
                                    // requested.
                                    lat = Double.parseDouble(response.body().getData().getFoodOrderAllVO().getMemberFioodDeliverAddress().getLatitude());
                                    lon = Double.parseDouble(response.body().getData().getFoodOrderAllVO().getMemberFioodDeliverAddress().getLongitude());
                                    // Business coordinates are decoded before parsing, unlike the
                                    // delivery address coordinates above.
                                    merchantDestiLat = Double.parseDouble(ResturantEncryptorDecryptor.decrypt(response.body().getData().getFoodOrderAllVO().getBusinessDetails().getLatitude(), OrderDetailsRestuarant.this));
                                    merchantDestiLong = Double.parseDouble(ResturantEncryptorDecryptor.decrypt(response.body().getData().getFoodOrderAllVO().getBusinessDetails().getLongitude(), OrderDetailsRestuarant.this));
                                    // The icon is picked by address type, ignoring case: Home,
                                    // Office, or a generic marker for anything else. A null type
                                    // leaves the icon unchanged.
                                    if (address != null) {
                                        if (address.equalsIgnoreCase("Home")) {
                                            address_image.setImageDrawable(getResources().getDrawable(R.drawable.ic_home_black_restuarant));

                                        } else if (address.equalsIgnoreCase("Office")) {
                                            address_image.setImageDrawable(getResources().getDrawable(R.drawable.ic_company_restuarant));

                                        } else {
                                            address_image.setImageDrawable(getResources().getDrawable(R.drawable.ic_marker_restuarant));

                                        }
                                    }

                                    pickUpLocationlatlang = new LatLng(lat, lon);
                                    destLocationLatlang = new LatLng(merchantDestiLat, merchantDestiLong);
                                    // When the map is ready, the camera jumps to the delivery
                                    // address at zoom 15 until the route arrives and reframes it.
                                    if (mMap != null) {
                                        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(pickUpLocationlatlang, 15));
                                    }
                                    Log.d("destLocationLatlang", String.valueOf(destLocationLatlang) + " " + String.valueOf(pickUpLocationlatlang));
                                    // Getting URL to the Google Directions API
                                    String url = getDirectionsUrl(pickUpLocationlatlang, destLocationLatlang);
                                    // The two tasks run in order. DownloadTask fetches on a
                                    // background thread, and its onPostExecute starts ParserTask
                                    // with the raw text.
                                    DownloadTask downloadTask = new DownloadTask();
                                    // Start downloading json data from Google Directions API
                                    downloadTask.execute(url);
                                    // Logs the merchant id both as received and after
                                    // MemberCodeEncryptorDecryptor.decrypt. The decoded form is
                                    // also the folder part of the image URL below.
                                    System.out.println("==== orderdetailsMerchant Id : " + response.body().getData().getFoodOrderAllVO().getBusinessDetails().getMerchantId());
                                    System.out.println("==== orderdetailsMerchant Id 1: " + MemberCodeEncryptorDecryptor.decrypt(response.body().getData().getFoodOrderAllVO().getBusinessDetails().getMerchantId()));
                                    // The image URL joins the restaurant image base, the decoded
                                    // merchant id, a slash and the decoded image name. With no
                                    // image the view keeps its default.
                                    if(response.body().getData().getFoodOrderAllVO().getBusinessDetails().getImage()!=null){
                                        Glide.with(OrderDetailsRestuarant.this).load(Constants.ResturantImageUrl + MemberCodeEncryptorDecryptor.decrypt(response.body().getData().getFoodOrderAllVO().getBusinessDetails().getMerchantId())+"/"+ResturantEncryptorDecryptor.decrypt(response.body().getData().getFoodOrderAllVO().getBusinessDetails().getImage(),OrderDetailsRestuarant.this)).into(restaurant_image);

                                    }
                                }

                            }

                        }
                    }
                } catch (Exception e) {
                    e.toString();
                    Log.d("RESs", "" + e.toString());
                }

                // Runs after both success and caught errors, so the dialog closes even when the
                // reply had no usable data.
                CommonMethods.dismissDialog();
            }

            @Override
            public void onFailure(retrofit2.Call<OrderDetailsPojo> call, Throwable t) {
                // On a network failure nothing on screen changes apart from closing the dialog.
                call.cancel();
                Log.d("RESs", "" + t.toString());
                CommonMethods.dismissDialog();
            }
        });

    }
    /**
     * Handles the four views registered in onCreate; any other id does nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_linear:
                finish();
                break;
            // ACTION_DIAL opens the dialer with the number filled in rather than placing the call,
            // so no call permission is involved.
            case R.id.call_text:
                if(contact_number!=null){
                    Intent callIntent = new Intent(Intent.ACTION_DIAL);
                    callIntent.setData(Uri.parse("tel:"+contact_number));
                    startActivity(callIntent);
                }
                break;
            // Tracking and summary both get orderFoodId under the key "orderFoodId", the same key
            // this screen reads from its own Intent.
            case R.id.btn_tracking:
                Intent intent = new Intent(OrderDetailsRestuarant.this, TrackingRestaurantActivity.class).putExtra("orderFoodId",orderFoodId);
                startActivity(intent);

                break;
            case R.id.view_summary:
                Intent intent1 = new Intent(OrderDetailsRestuarant.this, OrderSummaryRestuarant.class).putExtra("orderFoodId",orderFoodId);
                startActivity(intent1);

                break;
        }
    }
    /**
     * Builds the Directions request from each point's coordinates in Double text form; for
     * example, an origin of (1.5, 2.25) gives "origin=1.5,2.25". The travel mode is driving.
     */
    private String getDirectionsUrl(LatLng origin, LatLng dest) {

        // Origin of route
        String str_origin = "origin=" + origin.latitude + "," + origin.longitude;

        // Destination of route
        String str_dest = "destination=" + dest.latitude + "," + dest.longitude;

        // The API key is read from preferences under Constants.google_non_restricted_map_key on
        // each call.
        String key = "key=" + prefsHelper.getPref(Constants.google_non_restricted_map_key);

        // Building the parameters to the web service
        String parameters = str_origin + "&" + str_dest + "&" + "sensor=false" + "&mode=driving&" + key;

        // Output format
        String output = "json";
        // Building the url to the web service
        String url = "https://maps.googleapis.com/maps/api/directions/" + output + "?" + parameters;
        // The result has the form
        // .../directions/json?origin=..&destination=..&sensor=false&mode=driving&key=..
        return url;
    }

    /**
     * A class to download data from Google Directions URL
     */
    private class DownloadTask extends AsyncTask<String, Void, String> {

        // Downloading data in non-ui thread
        @Override
        protected String doInBackground(String... url) {

            // For storing data from web service
            String data = "";

            // Any failure in downloadUrl leaves data empty. ParserTask then fails to parse "" as
            // JSON, so no route line is drawn, but the camera and markers are still set.
            try {
                // Fetching the data from web service
                data = downloadUrl(url[0]);
            } catch (Exception e) {
            }
            return data;
        }

        // Executes in UI thread, after the execution of
        // doInBackground()
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Started from onPostExecute on the UI thread once the download ends; the parsing
            // itself runs in ParserTask's background step.
            ParserTask parserTask = new ParserTask();

            // Invokes the thread for parsing the JSON data
            parserTask.execute(result);
        }
    }


    /**
     * Parses the Google Directions JSON and draws the route and markers on the map.
     */
    private class ParserTask extends AsyncTask<String, Integer, List<List<HashMap<String, String>>>> {

        // Parsing the data in non-ui thread
        @Override
        protected List<List<HashMap<String, String>>> doInBackground(String... jsonData) {

            JSONObject jObject;
            List<List<HashMap<String, String>>> routes = null;

            try {
                // Empty or malformed text throws a JSONException that is printed, leaving routes
                // null.
                jObject = new JSONObject(jsonData[0]);
                DirectionsJSONParser1 parser = new DirectionsJSONParser1();

                // Starts parsing data
                routes = parser.parse(jObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return routes;
        }

        // Executes in UI thread, after the parsing process
        @Override
        protected void onPostExecute(List<List<HashMap<String, String>>> result) {
            ArrayList<LatLng> points;
            // lineOptions stays null when result is null or empty, which skips the polyline.
            PolylineOptions lineOptions = null;
            MarkerOptions markerOptions = new MarkerOptions();
            String distance = "";
            if (result != null) {
                // Each route rebuilds points and lineOptions, so after the loop they and distance
                // hold the last route in result.
                for (int i = 0; i < result.size(); i++) {
                    points = new ArrayList<LatLng>();
                    lineOptions = new PolylineOptions();
                    List<HashMap<String, String>> path = result.get(i);
                    for (int j = 0; j < path.size(); j++) {
                        HashMap<String, String> point = path.get(j);
                        // Entries 0 and 1 of a path carry distance and duration, not points; a
                        // path of five maps yields three LatLng points.
                        if (j == 0) {
                            distance = point.get("distance");
                            continue;
                        } else if (j == 1) {
                            duration = point.get("duration");
                            continue;
                        }
                        double lat = Double.parseDouble(point.get("lat"));
                        double lng = Double.parseDouble(point.get("lng"));
                        LatLng position = new LatLng(lat, lng);
                        points.add(position);
                    }
                    System.out.print(points);
                    lineOptions.addAll(points);
                    lineOptions.width(8);
                    lineOptions.color(Color.BLACK);
                }
            }
            Log.d("distance", "" + distance);
            // clear removes every earlier polyline and marker, so each run shows a single route
            // and two markers.
            mMap.clear();
            if (lineOptions != null) {
                try {
                    mMap.addPolyline(lineOptions);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (OrderDetailsRestuarant.this != null) {
                // The bounds always cover both the delivery point and the business.
                LatLngBounds.Builder builder = new LatLngBounds.Builder();
                builder.include(destLocationLatlang);
                builder.include(pickUpLocationlatlang);
                LatLngBounds bounds = builder.build();


                int width = getResources().getDisplayMetrics().widthPixels;
                int height = getResources().getDisplayMetrics().heightPixels;
                // For example, a 1080 x 1920 screen gives min 1080, times 0.20, so the padding is
                // 216 pixels.
                int padding = (int) (Math.min(width, height) * 0.20); // offset from edges of the map 20% of screen


                CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds, padding);

                // animateCamera fits the bounds, and the moveCamera calls further down then set
                // the centre, zoom and bearing.
                mMap.animateCamera(cu);

                Location startPoint = new Location("startingPoint");
                startPoint.setLatitude(pickUpLocationlatlang.latitude);
                startPoint.setLongitude(pickUpLocationlatlang.longitude);

                Location endPoint = new Location("endingPoint");
                endPoint.setLatitude(destLocationLatlang.latitude);
                endPoint.setLongitude(destLocationLatlang.longitude);

                // Bearing from the delivery point to the business, in degrees east of true north,
                // used to rotate the camera along that heading.
                float bearing = startPoint.bearingTo(endPoint);

                CameraPosition position;
                // The distance text is normalised to kilometres: "1,234 km" becomes "1234" and
                // "12.5 km" becomes "12.5". A failed download leaves distance as "", so distanceKm
                // is "" and parsing it below throws.
                if (distance != null) {
                    if (distance.contains(",")) {
                        String dd = distance.replace(" km", "");
                        distanceKm = dd.replace(",", "");
                    } else {
                        distanceKm = distance.replace(" km", "");
                    }

                    // Runs after the km step. " km" never contains " m" because the k sits between
                    // the space and the m. For "850 m", 850 / 1000 is formatted with at most three
                    // decimals and parses back as 0.85 km.
                    if (distance.contains(" m")) {
                        String dd = distance.replace(" m", "");
                        DecimalFormat df = new DecimalFormat("##.###");
                        distanceKm = String.valueOf(df.format(Float.parseFloat(dd.trim()) / 1000));
                    }
                    // Zoom follows the parsed distance: below 10 km gives zoom 12, from 10 up
                    // to below 30 gives 11, and anything else gives 10. Text that still
                    // fails to parse falls to the catch and gets zoom 11.
                    try {
                        // Traced examples: "0.85" gives zoom 12, "12.5" gives zoom 11, and "1234"
                        // gives zoom 10.
                        float km = Float.valueOf(distanceKm);
                        if (km < 10) {
                            position = new CameraPosition.Builder()
                                    .target(bounds.getCenter())
                                    .zoom(12)
                                    .bearing(bearing)
                                    .build();
                            mMap.moveCamera(CameraUpdateFactory.newCameraPosition(position));
                        } else if (km >= 10 && km < 20) {
                            position = new CameraPosition.Builder()
                                    .target(bounds.getCenter())
                                    .zoom(11)
                                    .bearing(bearing)
                                    .build();

                            mMap.moveCamera(CameraUpdateFactory.newCameraPosition(position));
                        } else if (km >= 20 && km < 30) {
                            position = new CameraPosition.Builder()
                                    .target(bounds.getCenter())
                                    .zoom(11)
                                    .bearing(bearing)
                                    .build();

                            mMap.moveCamera(CameraUpdateFactory.newCameraPosition(position));
                        } else {
                            position = new CameraPosition.Builder()
                                    .target(bounds.getCenter())
                                    .zoom(10)
                                    .bearing(bearing)
                                    .build();

                            mMap.moveCamera(CameraUpdateFactory.newCameraPosition(position));
                        }
                    } catch (NumberFormatException e) {
                        position = new CameraPosition.Builder()
                                .target(bounds.getCenter())
                                .zoom(11)
                                .bearing(bearing)
                                .build();

                        mMap.moveCamera(CameraUpdateFactory.newCameraPosition(position));
                    }


                } else {
                    // A missing distance key in the path's first entry leaves distance null, which
                    // gets zoom 11 without any parsing.
                    position = new CameraPosition.Builder()
                            .target(bounds.getCenter())
                            .zoom(11)
                            .bearing(bearing)
                            .build();

                    mMap.moveCamera(CameraUpdateFactory.newCameraPosition(position));
                }

                // Hue 120 gives a green marker at the delivery address.
                MarkerOptions markerOptions1 = new MarkerOptions();

                markerOptions1.position(pickUpLocationlatlang);
                markerOptions1.icon((BitmapDescriptorFactory.defaultMarker(120F)));
                mMap.addMarker(markerOptions1);

                // Hue 0 gives a red marker at the business.
                MarkerOptions markerOptions2 = new MarkerOptions();

                markerOptions2.position(destLocationLatlang);
                markerOptions2.icon((BitmapDescriptorFactory.defaultMarker(0F)));
                mMap.addMarker(markerOptions2);


            }
        }
    }

    private class MoveThread implements Runnable {
        LatLng LatLng = null;
        float zoom = 15.5f;


        void setNewPoint(LatLng latlng) {
            this.LatLng = latlng;
            handler.post(moveThread);
        }

        @SuppressLint("NewApi")
        @Override
        public void run() {
            final CameraUpdate cu = CameraUpdateFactory.newLatLngZoom(LatLng, zoom);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mMap.animateCamera(cu);
                }
            });
        }


    }
    /**
     * Reads the whole response body into one string and returns "" when the request fails before
     * the body is read.
     */
    private String downloadUrl(String strUrl) throws IOException {
        String data = "";
        InputStream iStream = null;
        HttpURLConnection urlConnection = null;
        // Exceptions inside this try are swallowed, so the caller sees an empty string rather than
        // an error.
        try {
            URL url = new URL(strUrl);
            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.connect();
            iStream = urlConnection.getInputStream();
            BufferedReader br = new BufferedReader(new InputStreamReader(iStream));
            StringBuffer sb = new StringBuffer();
            String line = "";
            // Lines are appended without separators; JSON does not depend on line breaks, so the
            // joined text still parses.
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }

            data = sb.toString();

            br.close();

        } catch (Exception e) {
        } finally {
            // The stream is closed and the connection dropped even after an error. An IOException
            // from close propagates to DownloadTask, which catches it and returns "".
            if (iStream != null) {
                iStream.close();
            }
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        return data;
    }
}
