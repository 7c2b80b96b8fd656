/*
 * Shows place suggestions as the user types and returns the chosen place to the caller. onCreate
 * sets up the Places client with the key stored in prefs and builds a rectangle around the GPS
 * position for the adapter. It then sends every non-empty text change to the adapter's filter. The
 * adapter calls back onPlaceClick, which fetches the place's ID, address, position and name and
 * finishes with them as the result. Backing out returns no result data.
 */
package com.welnonor.activity.searching;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.model.RectangularBounds;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.welnonor.R;
import com.welnonor.adapter.PlaceAutocompleteAdapterRestuarant;
import com.welnonor.util.Constants;
import com.welnonor.util.GPSTracker;
import com.welnonor.util.PrefsHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Address search for a caller that waits for a result: place suggestions biased to the current
 * position; a tapped place is fetched and returned with RESULT_OK as "LATITUDE_SEARCH",
 * "LONGITUDE_SEARCH" (text), "SearchAddress" (the full address) and "ADDRESS_NAME" (the place
 * name). Extra "chooser" is the screen title.
 */
public class SearchAddressGooglePlacesActivity extends AppCompatActivity {

    /**
     * Set in onCreate and cleared in onDestroy, but only by the same object.
     */
    public static SearchAddressGooglePlacesActivity instance = null;

    public static SearchAddressGooglePlacesActivity getInstance() {
        return instance;
    }

    private PlacesClient placesClient;
    private PlaceAutocompleteAdapterRestuarant nAdapter;
    private RecyclerView home_office_recycler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_address);
        instance = this;
        if (getIntent().getStringExtra("chooser") != null) {
            setTitle(getIntent().getStringExtra("chooser"));
        }
        ImageView set_location_back = findViewById(R.id.set_location_back);
        set_location_back.setOnClickListener(v -> finish());
        home_office_recycler = findViewById(R.id.home_office_recycler);
        EditText search_edit_text = findViewById(R.id.home_office_address_search_edit_text);
        home_office_recycler.setHasFixedSize(true);
        home_office_recycler.setLayoutManager(new LinearLayoutManager(this));

        PrefsHelper prefsHelper = new PrefsHelper(this);
        // Places has to be initialized before createClient is called.
        Places.initialize(this, prefsHelper.getPref(Constants.google_map_key));
        placesClient = Places.createClient(this);

        // Suggestions are biased to a small box around the current position, as on the other
        // address searches.
        GPSTracker gpsTracker = new GPSTracker(this);
        double lat = gpsTracker.getLatitude(), lng = gpsTracker.getLongitude();
        // Half-height of the box in degrees of latitude. The half-width below is divided by the
        // cosine of the latitude, so it grows in degrees away from the equator, where a degree of
        // longitude is shorter on the ground. At latitude 60 the cosine is 0.5, so the half-width
        // is twice its value at the equator.
        double deltaLat = 0.004728474447560509;
        double deltaLong = 0.05 / (Math.cos(Math.toRadians(lat)) * 10.572833);
        RectangularBounds bounds = RectangularBounds.newInstance(new LatLng(lat - deltaLat, lng - deltaLong),
                new LatLng(lat + deltaLat, lng + deltaLong));
        nAdapter = new PlaceAutocompleteAdapterRestuarant(this, R.layout.viewplacesearch_restuarant, bounds, placesClient);
        home_office_recycler.setAdapter(nAdapter);

        search_edit_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty box clears the list directly instead of filtering on an empty string.
                if (s.length() > 0) {
                    nAdapter.getFilter().filter(s.toString());
                } else {
                    nAdapter.clearList();
                    nAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Called by PlaceAutocompleteAdapterRestuarant when a suggestion is tapped.
     */
    public void onPlaceClick(ArrayList<PlaceAutocompleteAdapterRestuarant.PlaceAutocomplete> mResultList, int position) {
        // With a null list there is nothing to fetch, so the tap is ignored.
        if (mResultList == null) {
            return;
        }
        try {
            // position indexes the adapter's current list; an index out of range throws and is
            // caught below.
            String placeId = String.valueOf(mResultList.get(position).placeId);
            List<Place.Field> placeFields = Arrays.asList(Place.Field.ID, Place.Field.ADDRESS, Place.Field.LAT_LNG, Place.Field.NAME);
            // Only success is handled. If the fetch fails, the screen stays open and returns
            // nothing.
            placesClient.fetchPlace(FetchPlaceRequest.builder(placeId, placeFields).build()).addOnSuccessListener(response -> {
                Place place = response.getPlace();
                Intent result = new Intent();
                // Coordinates are returned as strings, so the caller has to parse them.
                result.putExtra("LATITUDE_SEARCH", String.valueOf(place.getLatLng().latitude));
                result.putExtra("LONGITUDE_SEARCH", String.valueOf(place.getLatLng().longitude));
                result.putExtra("SearchAddress", place.getAddress());
                result.putExtra("ADDRESS_NAME", place.getName());
                // The result must be set before finish so the caller receives these extras.
                setResult(RESULT_OK, result);
                finish();
            });
        } catch (Exception e) {
            // Only errors thrown while building or sending the request land here; a failed fetch
            // does not.
            Log.d("errorr", "" + e.toString());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (instance == this) {
            instance = null;
        }
    }
}
