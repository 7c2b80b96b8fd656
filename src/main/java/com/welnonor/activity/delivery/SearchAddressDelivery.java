/*
 * Lets the user search for an address with Places autocomplete, biased toward their current
 * position, and passes the chosen place to the delivery location screen. onCreate reads the GPS
 * position, initializes Places with the map key from preferences, and builds the adapter with a
 * small rectangle around that position. Typing in the search field drives the adapter's filter.
 * onPlaceClick, given a result list and a position, fetches that place's details, closes this
 * screen and hands the description, id and coordinates to DeliveryLocation's live instance.
 */
package com.welnonor.activity.delivery;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welnonor.R;
import com.welnonor.adapter.PlaceAutocompleteAdapterRestuarant;
import com.welnonor.util.Constants;
import com.welnonor.util.GPSTracker;
import com.welnonor.util.PrefsHelper;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.model.RectangularBounds;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;
import com.google.android.libraries.places.api.net.FetchPlaceResponse;
import com.google.android.libraries.places.api.net.PlacesClient;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SearchAddressDelivery extends AppCompatActivity implements View.OnClickListener {
    /**
     * Set in onCreate and cleared in onDestroy only if it still points to the same activity, so an
     * older screen's teardown cannot wipe a newer one; it is null when no screen is alive.
     */
    public static SearchAddressDelivery instance = null;
    public static SearchAddressDelivery getInstance() {
        return instance;
    }
    Location currentLocation;
    GPSTracker gpsTracker;
    RecyclerView home_office_recycler;
    EditText home_office_address_search_edit_text;
    ImageView set_location_back;
    private PrefsHelper prefsHelper;
    private PlacesClient placesClient;
    PlaceAutocompleteAdapterRestuarant nAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_address);

        instance = SearchAddressDelivery.this;

        set_location_back=findViewById(R.id.set_location_back);
        set_location_back.setOnClickListener(this);
        home_office_recycler = findViewById(R.id.home_office_recycler);
        home_office_address_search_edit_text = findViewById(R.id.home_office_address_search_edit_text);

        home_office_recycler.setHasFixedSize(true);
        home_office_recycler.setLayoutManager(new LinearLayoutManager(this));
        gpsTracker = new GPSTracker(this);

        // Built from the tracker's coordinates, so currentLocation is already set when
        // homeAddressSearch runs.
        Location location = new Location("location");
        location.setLatitude(gpsTracker.getLatitude());
        location.setLongitude(gpsTracker.getLongitude());
        currentLocation = location;

        prefsHelper = new PrefsHelper(SearchAddressDelivery.this);
        // Places must be initialized before createClient; the API key is read from preferences.
        Places.initialize(this, prefsHelper.getPref(Constants.google_map_key));
        placesClient = Places.createClient(this);

        homeAddressSearch();
    }

    private void homeAddressSearch() {

        if (currentLocation != null) {
            // Small bounding box around the current location to bias autocomplete results
            double radiusInMeters = 0.05;
            double latRadian = Math.toRadians(currentLocation.getLatitude());

            double deltaLat = 0.004728474447560509;
            // The longitude half-width is divided by cos(latitude), so the box gets wider in
            // degrees toward the poles. At latitude 0 it is 0.05 / 10.572833 ≈ 0.00473, close to
            // deltaLat. At 60°, cos is 0.5 and the width doubles to ≈ 0.00946.
            double deltaLong = radiusInMeters / (Math.cos(latRadian) * 10.572833);

            // The southwest and northeast corners are the centre minus and plus the deltas, which
            // is the order RectangularBounds.newInstance takes.
            double swLat = currentLocation.getLatitude() - deltaLat;
            double swLong = currentLocation.getLongitude() - deltaLong;
            double neLat = currentLocation.getLatitude() + deltaLat;
            double neLong = currentLocation.getLongitude() + deltaLong;


            Log.d("location1", "Min: " + Double.toString(swLat) + "," + Double.toString(swLong));
            Log.d("location1", "Max: " + Double.toString(neLat) + "," + Double.toString(neLong));

            RectangularBounds rectangularBounds = RectangularBounds.newInstance(
                    new LatLng(swLat, swLong),
                    new LatLng(neLat, neLong));
            nAdapter = new PlaceAutocompleteAdapterRestuarant(this, R.layout.viewplacesearch_restuarant, rectangularBounds, placesClient);
            home_office_recycler.setAdapter(nAdapter);

        } else {
            Log.d("location1", "Min: " + currentLocation);
        }

        home_office_address_search_edit_text.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    home_office_address_search_edit_text.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence mCharSequence, int start, int before, int count) {
                            // count > 0 means characters were inserted. In that case the adapter
                            // is reattached and the recycled view pool is cleared so stale rows
                            // are not reused. A pure deletion (count 0) empties the adapter's list
                            // instead.
                            if (count > 0) {
                                if (nAdapter != null) {
                                    home_office_recycler.setAdapter(nAdapter);
                                    home_office_recycler.getRecycledViewPool().clear();
                                    nAdapter.notifyDataSetChanged();
                                }
                            } else {
                                nAdapter.clearList();
                                home_office_recycler.getRecycledViewPool().clear();
                                nAdapter.notifyDataSetChanged();
                            }
                            // Any non-empty text, including what is left after a deletion, is
                            // passed to the adapter's filter, which produces the new results.
                            if (mCharSequence.length() > 0) {
                                nAdapter.getFilter().filter(mCharSequence.toString());
                            }

                        }

                        @Override
                        public void afterTextChanged(Editable editable) {

                        }
                    });
                }

            }
        });

    }

    /**
     * Resolves the entry at Position in mResultList, asking for its id, address, coordinates and
     * name. Only a success listener is attached, so a failed fetch leaves the screen open with no
     * message. An out-of-range position throws inside the try and is only logged.
     */
    public void onPlaceClick(ArrayList<PlaceAutocompleteAdapterRestuarant.PlaceAutocomplete> mResultList, int Position) {

        if (mResultList != null) {
            try {
                final String placeId = String.valueOf(mResultList.get(Position).placeId);
                List<Place.Field> placeFields = Arrays.asList(Place.Field.ID, Place.Field.ADDRESS, Place.Field.LAT_LNG, Place.Field.NAME);

                // Construct a request object, passing the place ID and fields array.
                FetchPlaceRequest request = FetchPlaceRequest.builder(placeId, placeFields).build();

                placesClient.fetchPlace(request).addOnSuccessListener(new OnSuccessListener<FetchPlaceResponse>() {
                    @Override
                    public void onSuccess(FetchPlaceResponse task) {
                        Place place = task.getPlace();
                        Log.d("place", "" + place.getLatLng());
                        Log.d("place", "" + place.getName());
                        // finish only schedules teardown, so the focused view is still there for
                        // hideKeyboard right after it.
                        finish();
                        hideKeyboard(SearchAddressDelivery.this);
                        // If DeliveryLocation has no live instance, the picked place is simply
                        // dropped.
                        if (DeliveryLocation.getInstance() != null) {
                            DeliveryLocation.getInstance().setLocation(String.valueOf(mResultList.get(Position).description), placeId, place.getLatLng());
                        }

                    }
                });
            } catch (Exception e) {
                Log.d("errorr", "" + e.toString());
            }
        }
    }

    /**
     * The context must be an Activity because it is cast to read the focused view; when nothing
     * has focus there is no window token, so it returns without hiding.
     */
    public static void hideKeyboard(Context context) {
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
        View view = ((Activity) context).getCurrentFocus();
        if (view == null) {
            return;
        }
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    protected void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Only the back arrow is handled.
        switch(v.getId())
        {
            case R.id.set_location_back:
                finish();
        }
    }
}
