/*
 * Lets the user type an address and shows place suggestions limited to a small rectangle around
 * the device's GPS position, using a Places client built from a key stored in preferences.
 * onCreate wires the views, reads the location, initializes Places and only then calls
 * homeAddressSearch, which needs the client for the adapter. Typing drives the adapter's filter.
 * onPlaceClick fetches the chosen place's details, closes the screen and passes the address and
 * coordinates to MainActivityGrocery and HomeFragmentRestuarant when their static instances exist.
 */
package com.welnonor.activity.grocery;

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
import com.welnonor.ui.home.HomeFragmentRestuarant;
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

public class SearchAddress extends AppCompatActivity implements View.OnClickListener{
    PlaceAutocompleteAdapterRestuarant nAdapter;
    private PlacesClient placesClient;
    ImageView set_location_back;
    RecyclerView home_office_recycler;
    /**
     * Assigned in onCreate, so it refers to the most recently created instance of this activity;
     * getInstance returns it.
     */
    public static SearchAddress instance;
    GPSTracker gpsTracker;
    Location currentLocation;
    private PrefsHelper prefsHelper;
    EditText home_office_address_search_edit_text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_address);
        instance = this;
        set_location_back = (ImageView) findViewById(R.id.set_location_back);
        set_location_back.setOnClickListener(this);
        home_office_recycler = (RecyclerView) findViewById(R.id.home_office_recycler);
        home_office_address_search_edit_text = (EditText) findViewById(R.id.home_office_address_search_edit_text);
        home_office_recycler.setHasFixedSize(true);
        home_office_recycler.setLayoutManager(new LinearLayoutManager(this));
        gpsTracker = new GPSTracker(this);
        // The location is read once from GPSTracker here and is not refreshed later in this class,
        // so the search bounds stay centred on the position at creation.
        currentLocation= new Location("location");
        currentLocation.setLatitude(gpsTracker.getLatitude());
        currentLocation.setLongitude(gpsTracker.getLongitude());

        prefsHelper = new PrefsHelper(this);
        // Places.initialize must run before createClient, and both must run before
        // homeAddressSearch, which hands placesClient to the adapter.
        String apiKey = (String) prefsHelper.getPref(Constants.google_map_key);

        Places.initialize(this, apiKey);
        placesClient = Places.createClient(this);
        homeAddressSearch();

    }
    public static SearchAddress getInstance() {
        return instance;
    }
    private void homeAddressSearch() {

        if(currentLocation!=null) {
         // The longitude half-span is miness divided by 10.572833 times the cosine of the
         // latitude, so the box widens in degrees away from the equator. At latitude 0 it is about
         // 0.00473, close to the fixed latitude offset below; at latitude 60 (cosine 0.5) it
         // doubles to about 0.00946.
         double miness = 0.05;

            // search bounds around the current location
            double lonDelta = miness /(10.572833 *Math.cos(Math.toRadians(currentLocation.getLatitude())));

            // The latitude half-span is a fixed offset, so the box is the current point plus and
            // minus these deltas on each axis.
            double minLatitude = currentLocation.getLatitude() - 0.0047284744475605091;
            double minLongitude = currentLocation.getLongitude() - lonDelta;
            double maxLatitude = currentLocation.getLatitude() + 0.0047284744475605091;
            double maxLongitude = currentLocation.getLongitude() + lonDelta;

            Log.d("location1", "Min: " + minLatitude + "," + minLongitude);
            Log.d("location1", "Max: " + maxLatitude + "," + maxLongitude);


            RectangularBounds bounds = RectangularBounds.newInstance(
                    new LatLng(minLatitude, minLongitude),
                    new LatLng(maxLatitude, maxLongitude));
            // The adapter receives the bounds and placesClient; it is the adapter the list shows,
            // both here and in the watcher below.
            nAdapter = new PlaceAutocompleteAdapterRestuarant(SearchAddress.this, R.layout.viewplacesearch_restuarant,
                    bounds, placesClient);
            home_office_recycler.setAdapter(nAdapter);
        }else {
            Log.d("location1", "Min: " + currentLocation);
        }
        home_office_address_search_edit_text.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // count is the number of characters inserted by this edit. A positive count
                // re-attaches the adapter and drops recycled row views before refreshing, while a
                // pure deletion (count 0) empties the adapter's list first.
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
                // Any non-empty text is filtered in full, so deleting one character of "park"
                // clears the list and then filters "par" again.
                if (s.length() > 0) {
                    nAdapter.getFilter().filter(s.toString());

                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

        });
    }
    /**
     * Looks up the entry at position, then asks Places for its ID, address, coordinates and name.
     * A null list does nothing. An exception thrown while building or sending the request, such as
     * an index out of range, is caught and logged. The response is handled asynchronously in
     * onSuccess.
     */
    public void onPlaceClick(ArrayList<PlaceAutocompleteAdapterRestuarant.PlaceAutocomplete> mResultList, int position) {
        if (mResultList != null) {
            try {

                String placeId = String.valueOf(mResultList.get(position).placeId);
                List<Place.Field> placeFields = Arrays.asList(Place.Field.ID, Place.Field.ADDRESS, Place.Field.LAT_LNG, Place.Field.NAME);
                FetchPlaceRequest request = FetchPlaceRequest.builder(placeId, placeFields).build();
                placesClient.fetchPlace(request).addOnSuccessListener(new OnSuccessListener<FetchPlaceResponse>() {
                    @Override
                    public void onSuccess(FetchPlaceResponse response) {
                        Place place = response.getPlace();
                        Log.d("place","" + place.getLatLng());
                        Log.d("place","" + place.getAddress());
                        // The activity is finished before the keyboard is hidden; hideKeyboard
                        // returns early if no view here still has focus.
                        finish();
                        hideKeyboard(SearchAddress.this);
                        // Each receiver is told only if its static instance is non-null, so
                        // either, both or neither may get the new address.
                        if (MainActivityGrocery.instance() != null) {
                            MainActivityGrocery.instance().newAddress(place.getAddress(), place.getLatLng());
                        }
                        if (HomeFragmentRestuarant.instance != null) {
                            HomeFragmentRestuarant.instance.newAddress(place.getAddress(), place.getLatLng());
                        }
                    }

                });
            } catch (Exception e) {
                Log.d("errorr",""+e.toString());
            }
        }
    }
    /**
     * The context is cast to Activity, so it must be one. The soft keyboard is hidden for the
     * focused view's window, and nothing happens when no view has focus.
     */
    public static void hideKeyboard(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
        View view = ((Activity) context).getCurrentFocus();
        if (view == null) {
            return;
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    public void onClick(View view) {
        // Only the back image is handled; it closes the screen without passing any address on.
        switch (view.getId()) {
            case R.id.set_location_back:
                finish();
                break;
        }
    }
}
