/*
 * Lets the member choose a destination and book a cab from their current position. onCreate fixes
 * the pickup from GPS, wires up the destination search and the vehicle rows, opens the STOMP
 * socket and asks the server whether a ride is already running. Choosing a drop in
 * serchDstinationdetailClick draws the route, asks the socket for nearby cabs and fetches fares
 * over HTTP, and confrimRide then sends the booking. The steps share pickup, drop, selectedVehicle
 * and the fares and tripMinutes maps, and drop must be set before fares, the coupon screen or a
 * booking are used.
 */
package com.welnonor.grpcab;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.model.RectangularBounds;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.welnonor.R;
import com.google.gson.Gson;
import com.welnonor.grpcab.model.CabAvailableModel;
import com.welnonor.grpcab.model.FareList;
import com.welnonor.grpcab.pojo.BookingStatusModel;
import com.welnonor.grpcab.pojo.BookingStatusPojo;
import com.welnonor.grpcab.pojo.FarePojo;
import com.welnonor.interfaces.APIInterface;
import com.welnonor.util.ApiClient;
import com.welnonor.util.CommonMethods;
import com.welnonor.util.Constants;
import com.welnonor.util.GPSTracker;
import com.welnonor.util.PrefsHelper;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.disposables.CompositeDisposable;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import ua.naiksoftware.stomp.Stomp;
import ua.naiksoftware.stomp.StompClient;

/**
 * Cab home: a map at the member's position (the pickup), a destination search (place suggestions,
 * or the recent destinations while the field is empty), the four vehicle types with the nearest
 * cab's arrival time and the fare of the trip, a coupon, and "Confirm ride". Nearby cabs arrive over
 * the cab socket and are applied by CabAvailableRunnable; a confirmed booking is sent over the
 * socket and SearchingCab waits for a driver. A ride already accepted when the screen opens
 * (booking-status) is applied by BookingStatusRunnable, which reopens SearchingCab on it. Pickup,
 * drop and the trip's minutes go to the "grpCab" preferences SearchingCab and FeedBack read.
 */
public class CabMainActivity extends AppCompatActivity implements OnMapReadyCallback, View.OnClickListener {

    private static final String TAG = "CabMainActivity";
    /**
     * Set in onCreate and cleared in onDestroy, so getInstance can return null once the screen is
     * gone.
     */
    public static CabMainActivity instance;

    public static CabMainActivity getInstance() {
        return instance;
    }

    /**
     * Null until onMapReady runs; drawing steps check it because a drop can be chosen before the
     * map is ready.
     */
    GoogleMap mMap;
    BookingStatusModel bookingStatusModel;
    /**
     * Set while the ride in progress is looked up at start; the booking-status answer clears it
     * and opens SearchingCab on that ride.
     */
    boolean rideBook;
    List<CabAvailableModel> cabAvailableModelList = new ArrayList<>();
    List<Integer> microdistance = new ArrayList<>(), minidistance = new ArrayList<>(),
            primedistance = new ArrayList<>(), sedandistance = new ArrayList<>();
    /**
     * Markers of nearby cabs, which clearAvailableCabs removes and empties before each
     * cabavailable update is applied.
     */
    List<Marker> markers = new ArrayList<>();
    /**
     * The single drop pin; showRoute removes the old one before adding a new one, so a changed
     * destination leaves one pin.
     */
    Marker dropMarker;
    View micro_gif, mini_gif, prime_gif, sedan_gif;
    TextView micro_timing, mini_timing, prime_timing, sedan_timing;
    String micro_timing_str, mini_timing_str, prime_timing_str, sedan_timing_str;

    private EditText destination_edit;
    private RecyclerView search_recycler;
    private LinearLayout vehicle_layout, micro_linear, mini_linear, prime_linear, sedan_linear;
    private TextView pickup_text, drop_text, micro_fare, mini_fare, prime_fare, sedan_fare;
    /** Fare and trip minutes per vehicle type for the chosen drop (fare/vehicleTypefareList). */
    private final Map<String, Integer> fares = new HashMap<>(), tripMinutes = new HashMap<>();
    private PlaceAutocompleteAdapter placeAdapter;
    private PlacesClient placesClient;
    private SharedPreferences sharedPreferences;
    private PrefsHelper prefsHelper;
    /**
     * pickup is fixed from GPS in onCreate; drop stays null until a destination is chosen and
     * guards booking and the coupon screen.
     */
    private LatLng pickup, drop;
    private String dropAddress = "";
    /** One of the vehicle type names the cab service uses: Micro, Mini, Prime, Sadan. */
    private String selectedVehicle = "Mini";
    /**
     * The topic subscriptions in compositeDisposable belong to this client; both are created in
     * connectSocket and released in onDestroy.
     */
    private StompClient mStompClient;
    private CompositeDisposable compositeDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cab_main);
        instance = this;
        prefsHelper = new PrefsHelper(this);
        sharedPreferences = getSharedPreferences("grpCab", MODE_PRIVATE);

        destination_edit = findViewById(R.id.destination_edit);
        search_recycler = findViewById(R.id.search_recycler);
        vehicle_layout = findViewById(R.id.vehicle_layout);
        pickup_text = findViewById(R.id.pickup_text);
        drop_text = findViewById(R.id.drop_text);
        micro_linear = findViewById(R.id.micro_linear);
        mini_linear = findViewById(R.id.mini_linear);
        prime_linear = findViewById(R.id.prime_linear);
        sedan_linear = findViewById(R.id.sedan_linear);
        micro_gif = findViewById(R.id.micro_gif);
        mini_gif = findViewById(R.id.mini_gif);
        prime_gif = findViewById(R.id.prime_gif);
        sedan_gif = findViewById(R.id.sedan_gif);
        micro_timing = findViewById(R.id.micro_timing);
        mini_timing = findViewById(R.id.mini_timing);
        prime_timing = findViewById(R.id.prime_timing);
        sedan_timing = findViewById(R.id.sedan_timing);
        micro_fare = findViewById(R.id.micro_fare);
        mini_fare = findViewById(R.id.mini_fare);
        prime_fare = findViewById(R.id.prime_fare);
        sedan_fare = findViewById(R.id.sedan_fare);
        Button confirm_ride = findViewById(R.id.confirm_ride);
        // Every control in this array is routed through onClick; the confirm button is left out
        // because it has its own listener.
        for (View v : new View[]{micro_linear, mini_linear, prime_linear, sedan_linear, findViewById(R.id.back_image),
                findViewById(R.id.your_trips), findViewById(R.id.cab_notification), findViewById(R.id.cab_help), findViewById(R.id.cab_wallet), findViewById(R.id.cab_offer)}) {
            v.setOnClickListener(this);
        }
        // The Runnable form lets the booking be posted like the socket updates.
        confirm_ride.setOnClickListener(v -> runOnUiThread(new ConfirmRideRunnable(this)));
        // Vehicle rows stay hidden until serchDstinationdetailClick has a drop, and Mini starts
        // highlighted so selectedVehicle and the display agree.
        vehicle_layout.setVisibility(View.GONE);
        selectVehicle(selectedVehicle);

        GPSTracker gpsTracker = new GPSTracker(this);
        // GPSTracker is read only here, so the pickup does not follow the member while the screen
        // is open.
        pickup = new LatLng(gpsTracker.getLatitude(), gpsTracker.getLongitude());
        // The address is not geocoded: the pickup text shown and stored is the coordinate pair,
        // e.g. "12.9716, 77.5946".
        String pickupAddress = pickup.latitude + ", " + pickup.longitude;
        pickup_text.setText(pickupAddress);
        sharedPreferences.edit().putFloat("PickUpLat", (float) pickup.latitude).putFloat("PickUpLng", (float) pickup.longitude)
                .putString("PickupAddress", pickupAddress).apply();

        Places.initialize(this, prefsHelper.getPref(Constants.google_map_key));
        placesClient = Places.createClient(this);
        // The search box reaches about 0.05 degrees each way. A degree of longitude shrinks with
        // cos(latitude), so the longitude half-width is widened to match: at latitude 60, cos is
        // 0.5 and deltaLong is 0.1. The 0.01 floor keeps the division bounded near the poles.
        double deltaLat = 0.05, deltaLong = 0.05 / Math.max(0.01, Math.cos(Math.toRadians(pickup.latitude)));
        placeAdapter = new PlaceAutocompleteAdapter(this, R.layout.viewplacesearch_restuarant, RectangularBounds.newInstance(
                new LatLng(pickup.latitude - deltaLat, pickup.longitude - deltaLong),
                new LatLng(pickup.latitude + deltaLat, pickup.longitude + deltaLong)), placesClient);
        search_recycler.setLayoutManager(new LinearLayoutManager(this));
        // While the field is empty the list shows recent destinations from SavePlaces instead of
        // suggestions.
        showRecentDestinations();
        destination_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                search_recycler.setVisibility(View.VISIBLE);
                // Typed text swaps in the place adapter and filters it; clearing the field empties
                // the suggestions and returns to recent destinations.
                if (s.length() > 0) {
                    search_recycler.setAdapter(placeAdapter);
                    placeAdapter.getFilter().filter(s.toString());
                } else {
                    placeAdapter.clearList();
                    showRecentDestinations();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
        connectSocket();
        // rideBook is raised just before the request whose callback lowers it.
        rideBook = true;
        checkRideInProgress();
    }

    /** cabbooking/booking-status: a ride accepted earlier and not over reopens SearchingCab. */
    private void checkRideInProgress() {
        JSONObject request = new JSONObject();
        try {
            // If building the request fails, the error is only logged and the request goes out
            // without the traveler id.
            request.put("travelerUniqueId", prefsHelper.getPref(Constants.travelerUniqueId));
        } catch (Exception e) {
            Log.d(TAG, "" + e);
        }
        ApiClient.getClientForGRPCab().create(APIInterface.class).bookingstatus(request.toString()).enqueue(new Callback<BookingStatusPojo>() {
            @Override
            public void onResponse(Call<BookingStatusPojo> call, Response<BookingStatusPojo> response) {
                try {
                    // A null body, or any status other than "success" in any letter case, means no
                    // ride is in progress.
                    if (response.body() != null && "success".equalsIgnoreCase(response.body().getStatus())) {
                        // Gson turns the body back into a JSONObject, so BookingStatusRunnable
                        // gets the same input type as from the bookingstatus topic. It runs
                        // directly because Retrofit delivers its callbacks on the Android main
                        // thread.
                        new BookingStatusRunnable(CabMainActivity.this, new JSONObject(new Gson().toJson(response.body()))).run();
                    } else {
                        rideBook = false;
                    }
                } catch (Exception e) {
                    Log.d(TAG, "" + e);
                }
            }

            @Override
            public void onFailure(Call<BookingStatusPojo> call, Throwable t) {
                rideBook = false;
            }
        });
    }

    /** fare/vehicleTypefareList: the fare and minutes of this trip for each vehicle type. */
    private void requestFares() {
        // drop must be set before this runs; serchDstinationdetailClick calls it only after
        // assigning drop.
        JSONObject request = new JSONObject();
        try {
            request.put("travelerUniqueId", prefsHelper.getPref(Constants.travelerUniqueId));
            request.put("pickupLatitude", pickup.latitude);
            request.put("pickupLongitude", pickup.longitude);
            request.put("dropLatitude", drop.latitude);
            request.put("dropLongitude", drop.longitude);
        } catch (Exception e) {
            Log.d(TAG, "" + e);
        }
        ApiClient.getClientForGRPCab().create(APIInterface.class).vehicleTypefareList(request.toString()).enqueue(new Callback<FarePojo>() {
            @Override
            public void onResponse(Call<FarePojo> call, Response<FarePojo> response) {
                // When the body is missing, the status is not success or data is null, the
                // previous fares stay on screen.
                if (response.body() == null || !"success".equalsIgnoreCase(response.body().getStatus()) || response.body().getData() == null) {
                    return;
                }
                // Both maps are emptied first, so a type missing from this answer shows no fare
                // instead of one from an earlier drop.
                fares.clear();
                tripMinutes.clear();
                for (FareList fare : response.body().getData()) {
                    // Entries are keyed by fare type. The keys must match the names selectVehicle
                    // stores ("Micro", "Mini", "Prime", "Sadan") because selectedVehicle is looked
                    // up in these maps when booking and when opening offers.
                    fares.put(fare.getFareType(), fare.getFare());
                    // getKmMin is kept as the trip minutes that confrimRide saves as "duration1".
                    tripMinutes.put(fare.getFareType(), fare.getKmMin());
                }
                micro_fare.setText(fareText("Micro"));
                mini_fare.setText(fareText("Mini"));
                prime_fare.setText(fareText("Prime"));
                sedan_fare.setText(fareText("Sadan"));
            }

            @Override
            public void onFailure(Call<FarePojo> call, Throwable t) {
                Log.d(TAG, "" + t);
            }
        });
    }

    /**
     * With fares {Mini=120}, the Mini row gets the fixed prefix, a space and "120", and Micro gets
     * an empty string.
     */
    private String fareText(String type) {
        return fares.containsKey(type) ? "\u20B9 " + fares.get(type) : "";
    }

    private void showRecentDestinations() {
        // A new adapter is built on each call, so the list includes places that onPlaceClick has
        // just added.
        search_recycler.setAdapter(new SearchDestinationAdpter(new SavePlaces().getFavorites(this), this));
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        // The pickup marker is added here and is not kept in markers, so cab updates never remove
        // it.
        mMap.addMarker(new MarkerOptions().position(pickup).title(getString(R.string.cab_pickup)));
        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(pickup, 15f));
        // A drop chosen before the map was ready is drawn now, because serchDstinationdetailClick
        // skipped drawing while mMap was null.
        if (drop != null) {
            showRoute();
        }
    }

    /**
     * A place suggestion was tapped: fetch it, keep it among the recent destinations and use it as
     * the drop.
     */
    void onPlaceClick(ArrayList<PlaceAutocompleteAdapter.PlaceAutocomplete> list, int position) {
        if (list == null) {
            return;
        }
        String placeId = String.valueOf(list.get(position).placeId);
        List<Place.Field> fields = Arrays.asList(Place.Field.ID, Place.Field.ADDRESS, Place.Field.LAT_LNG, Place.Field.NAME);
        // The fetch runs asynchronously and only success is handled, so a failed lookup leaves the
        // screen as it was.
        placesClient.fetchPlace(FetchPlaceRequest.builder(placeId, fields).build()).addOnSuccessListener(response -> {
            Place place = response.getPlace();
            // The place is saved among the recent destinations before it becomes the drop; its
            // name and address become the two address parts.
            new SavePlaces().addSerch(this, new SearchDestination(place.getLatLng().latitude, place.getLatLng().longitude,
                    place.getName(), place.getAddress()));
            serchDstinationdetailClick(place.getLatLng(), place.getName(), place.getAddress());
        });
    }

    /**
     * Uses latLng as the drop, stores it for the ride screens and shows the vehicle choice.
     */
    void serchDstinationdetailClick(LatLng latLng, String firstAddress, String secondAddress) {
        drop = latLng;
        // Name and address are joined with a comma, e.g. "Airport" and "Terminal 2" give "Airport,
        // Terminal 2"; a null or empty address leaves the name alone.
        dropAddress = (firstAddress == null ? "" : firstAddress) + (secondAddress == null || secondAddress.isEmpty() ? "" : ", " + secondAddress);
        sharedPreferences.edit().putFloat("DropUpLat", (float) latLng.latitude).putFloat("DropUpLng", (float) latLng.longitude)
                .putString("DropAddress", dropAddress).apply();
        drop_text.setText(dropAddress);
        // Clearing the field fires the text watcher, which shows recent destinations and makes the
        // list visible, so the list has to be hidden after this line and not before.
        destination_edit.setText("");
        search_recycler.setVisibility(View.GONE);
        vehicle_layout.setVisibility(View.VISIBLE);
        CommonMethods.hideKeyboard(this);
        // With no map yet, onMapReady draws the route when it arrives.
        if (mMap != null) {
            showRoute();
        }
        // Each new drop asks for nearby cabs over the socket and for fares over HTTP, and the two
        // answers arrive independently.
        requestAvailableCabs();
        requestFares();
    }

    private void showRoute() {
        if (dropMarker != null) {
            dropMarker.remove();
        }
        dropMarker = mMap.addMarker(new MarkerOptions().position(drop).title(getString(R.string.cab_drop)));
        // Bounds around both points with 100 px of padding keep pickup and drop on screen
        // together.
        LatLngBounds bounds = new LatLngBounds.Builder().include(pickup).include(drop).build();
        mMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 100));
    }

    /**
     * Books the selected vehicle type from pickup to drop over the cab socket and opens
     * SearchingCab, which waits for a driver to accept.
     */
    void confrimRide() {
        // A booking needs a drop; without one only a toast is shown.
        if (drop == null) {
            Toast.makeText(this, getString(R.string.cab_choose_destination), Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            JSONObject booking = new JSONObject();
            booking.put("travelerUniqueId", prefsHelper.getPref(Constants.travelerUniqueId));
            booking.put("pickupLatitude", pickup.latitude);
            booking.put("pickupLongitude", pickup.longitude);
            // The pickup address is read back from the preferences written in onCreate.
            booking.put("pickupAddress", sharedPreferences.getString("PickupAddress", ""));
            booking.put("dropLatitude", drop.latitude);
            booking.put("dropLongitude", drop.longitude);
            booking.put("dropAddress", dropAddress);
            // selectedVehicle is sent as the vehicle type, so it must use the service's spelling,
            // including "Sadan".
            booking.put("vehicleType", selectedVehicle);
            // The next screen opens only after the socket send completes; a send error is logged
            // and the member stays here.
            mStompClient.send("/grpcab/cabbooking", booking.toString()).subscribe(() -> runOnUiThread(() -> {
                // duration1 is the chosen type's trip minutes from the last fare answer, or an
                // empty string when that type had no fare.
                sharedPreferences.edit().putString("duration1", tripMinutes.containsKey(selectedVehicle)
                        ? String.valueOf(tripMinutes.get(selectedVehicle)) : "").apply();
                startActivity(new Intent(this, SearchingCab.class));
            }), error -> Log.d(TAG, "" + error));
        } catch (Exception e) {
            Log.d(TAG, "" + e);
        }
    }

    private void connectSocket() {
        // A fresh container collects both topic subscriptions so onDestroy can dispose of them
        // together.
        compositeDisposable = new CompositeDisposable();
        mStompClient = Stomp.over(Stomp.ConnectionProvider.OKHTTP, "wss://203.0.113.10:9090/cabsocket/cablive");
        // Both topic paths end with the traveler id; String.valueOf on an Object turns a null id
        // into the text "null".
        String travelerUniqueId = String.valueOf((Object) prefsHelper.getPref(Constants.travelerUniqueId));
        // Subscriptions are registered before connect, and work on the map or views is moved to
        // the main thread with runOnUiThread.
        compositeDisposable.add(mStompClient.topic("/topic/cabavailable/" + travelerUniqueId).subscribe(message -> {
            JSONObject json = new JSONObject(message.getPayload());
            // Only messages whose status equals "success" in any letter case are applied; others
            // are ignored.
            if (json.optString("status").equalsIgnoreCase("success")) {
                runOnUiThread(() -> {
                    // The old cab markers and distance lists are cleared before the runnable
                    // applies the new full list.
                    clearAvailableCabs();
                    new CabAvailableRunnable(this, json).run();
                });
            }
        }, error -> Log.d(TAG, "" + error)));
        compositeDisposable.add(mStompClient.topic("/topic/bookingstatus/" + travelerUniqueId).subscribe(message -> {
            JSONObject json = new JSONObject(message.getPayload());
            if (json.optString("status").equalsIgnoreCase("success")) {
                // The same runnable handles this push and the HTTP answer in checkRideInProgress.
                runOnUiThread(new BookingStatusRunnable(this, json));
            }
        }, error -> Log.d(TAG, "" + error)));
        // Connect is requested only when the client is not already connected.
        if (!mStompClient.isConnected()) {
            mStompClient.connect();
        }
    }

    /**
     * Asks the cab socket for the cabs near the pickup; the answer arrives on the cabavailable
     * topic.
     */
    private void requestAvailableCabs() {
        try {
            JSONObject request = new JSONObject();
            request.put("travelerUniqueId", prefsHelper.getPref(Constants.travelerUniqueId));
            request.put("latitude", pickup.latitude);
            request.put("longitude", pickup.longitude);
            // Completion is ignored: the cab list comes back on the cabavailable topic subscribed
            // in connectSocket.
            mStompClient.send("/grpcab/cabavailable", request.toString()).subscribe(() -> {}, error -> Log.d(TAG, "" + error));
        } catch (Exception e) {
            Log.d(TAG, "" + e);
        }
    }

    /**
     * Each update is a full list: the previous cab markers and distances are dropped first.
     */
    private void clearAvailableCabs() {
        for (Marker marker : markers) {
            marker.remove();
        }
        markers.clear();
        microdistance.clear();
        minidistance.clear();
        primedistance.clear();
        sedandistance.clear();
    }

    private void selectVehicle(String type) {
        // selectedVehicle feeds the fare lookups and the booking's vehicleType, so the names
        // passed here are the service's type names.
        selectedVehicle = type;
        int selected = ContextCompat.getColor(this, R.color.cab_vehicle_selected);
        // For each of the four names used in this class exactly one row gets the selected colour
        // and the others get 0, a fully transparent colour; "Prime" colours only prime_linear.
        micro_linear.setBackgroundColor(type.equals("Micro") ? selected : 0);
        mini_linear.setBackgroundColor(type.equals("Mini") ? selected : 0);
        prime_linear.setBackgroundColor(type.equals("Prime") ? selected : 0);
        sedan_linear.setBackgroundColor(type.equals("Sadan") ? selected : 0);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.micro_linear) {
            selectVehicle("Micro");
        } else if (id == R.id.mini_linear) {
            selectVehicle("Mini");
        } else if (id == R.id.prime_linear) {
            selectVehicle("Prime");
        } else if (id == R.id.sedan_linear) {
            selectVehicle("Sadan");
        } else if (id == R.id.back_image) {
            finish();
        } else if (id == R.id.your_trips) {
            startActivity(new Intent(this, YourTripActivity.class));
        } else if (id == R.id.cab_notification) {
            startActivity(new Intent(this, CabNotification.class));
        } else if (id == R.id.cab_help) {
            startActivity(new Intent(this, HelpAndSupport.class));
        } else if (id == R.id.cab_wallet) {
            startActivity(new Intent(this, AddMoneyToWallet.class));
        } else if (id == R.id.cab_offer) {
            // The offer screen needs a fare, so it stays blocked until a drop is chosen.
            if (drop == null) {
                Toast.makeText(this, getString(R.string.cab_choose_destination), Toast.LENGTH_SHORT).show();
            } else {
                // amount_total is the selected type's fare as a double, or 0.0 when the fare
                // answer has not arrived or has no entry for that type.
                startActivity(new Intent(this, CabOfferActivity.class).putExtra("amount_total",
                        fares.containsKey(selectedVehicle) ? (double) fares.get(selectedVehicle) : 0.0));
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops the topic callbacks before the client is disconnected.
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
        if (mStompClient != null && mStompClient.isConnected()) {
            mStompClient.disconnect();
        }
        // instance is cleared only while it still points here, so a newer screen that set it in
        // its own onCreate keeps it.
        if (instance == this) {
            instance = null;
        }
    }
}
