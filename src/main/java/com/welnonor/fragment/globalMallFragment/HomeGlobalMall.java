/*
 * Builds the global mall home screen for the signed-in member. onCreateView starts a chain of two
 * requests: getCartDetails fetches the member's cart, and only after it answers or fails does
 * getDetails fetch the home page with the member id and GPS coordinates. getDetails then builds
 * HomeMainAdapterGlobal from the page data and the cart list. The wait dialog opened before the
 * first request is closed in the second request's callbacks. Meanwhile newLocation
 * reverse-geocodes the same coordinates to show a delivery address.
 */
package com.welnonor.fragment.globalMallFragment;

import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welnonor.R;
import com.welnonor.activity.globalmall.MainActivityGlobalMall;
import com.welnonor.adapter.globalmall.HomeMainAdapterGlobal;
import com.welnonor.interfaces.APIInterface;
import com.welnonor.model.globalmallpojo.HomePageGlobalPojo;
import com.welnonor.model.grocerypojo.CartListModel;
import com.welnonor.model.grocerypojo.CartListPojo;
import com.welnonor.util.ApiClient;
import com.welnonor.util.CommonMethods;
import com.welnonor.util.Constants;
import com.welnonor.util.GPSTracker;
import com.welnonor.util.PrefsHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeGlobalMall extends Fragment implements View.OnClickListener {
    HomeMainAdapterGlobal homeMainAdapterGrocery;
    RecyclerView home_recycler;
    TextView search_txt, city_name;
    private PrefsHelper prefsHelper;
    private APIInterface apiInterface;
    /**
     * Cart items shared by the two requests; the list starts empty and is replaced only by a
     * non-empty cart, so the home adapter never receives null here.
     */
    List<CartListModel> cartListModelList = new ArrayList<>();

    /**
     * memberid is read from preferences in onCreateView before the home-page request can run;
     * member_name is filled by newLocation.
     */
    private String memberid = "", member_name = "";
    /**
     * One GPS source feeds both the home-page request and the address lookup, so both use the same
     * position reading.
     */
    GPSTracker gpsTracker;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_global, container, false);
        home_recycler = view.findViewById(R.id.home_recycler);
        search_txt = view.findViewById(R.id.search_txt);
        city_name = view.findViewById(R.id.city);
        search_txt.setOnClickListener(this);
        home_recycler.setHasFixedSize(true);
        home_recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        gpsTracker = new GPSTracker(getActivity());
        prefsHelper = new PrefsHelper(getActivity());
        memberid = (String) prefsHelper.getPref(Constants.MEMBERUNIQUEID);
        getCartDetails();
        // newLocation runs on the main thread right after the cart request is queued;
        // Geocoder.getFromLocation is a blocking call, so the view is returned only after it
        // finishes.
        newLocation();
        return view;

    }

    private void getCartDetails() {

        // This dialog spans both requests: getCartDetails never dismisses it, only the callbacks
        // in getDetails do.
        CommonMethods.GetDialog(getActivity(), "Please wait...", "");
        apiInterface = ApiClient.getClientForGlobalMall().create(APIInterface.class);
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("memberId", prefsHelper.getPref(Constants.MEMBERUNIQUEID));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d("RESs", "" + jsonObject.toString());
        Call<CartListPojo> call;
        call = apiInterface.groceryCartPage(jsonObject.toString());
        call.enqueue(new Callback<CartListPojo>() {
            @Override
            public void onResponse(Call<CartListPojo> call, Response<CartListPojo> response) {
                try {
                    if (response.isSuccessful()) {
                        // A null body, a status other than "OK" or an empty cart leaves
                        // cartListModelList as it was, which is the empty list on a first load.
                        if (response.body() != null && response.body().getStatus().equalsIgnoreCase("OK")) {
                            if (response.body().getData().size() > 0)
                                cartListModelList = response.body().getData();
                        }

                    }
                } catch (Exception e) {
                    // An exception here, for example from a null status, is only logged, and the
                    // home page is still requested below.
                    e.toString();
                    Log.d("RESs", "" + e.toString());
                }
                // the home page is loaded after the cart, whatever the cart result
                getDetails();
            }

            @Override
            public void onFailure(Call<CartListPojo> call, Throwable t) {
                call.cancel();
                Log.d("RESs", "" + t.toString());
                // A failed cart request also continues to the home page, which is then built with
                // the empty cart list and still dismisses the dialog.
                getDetails();
            }
        });
    }

    private void getDetails() {

        // A fresh APIInterface from the global mall client replaces the one made in
        // getCartDetails.
        apiInterface = ApiClient.getClientForGlobalMall().create(APIInterface.class);
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("memberUniqueId", memberid);
            // Coordinates are sent as text from String.valueOf(double); for example, 12.5 becomes
            // "12.5".
            jsonObject.put("longitude", String.valueOf(gpsTracker.getLongitude()));
            jsonObject.put("latitude", String.valueOf(gpsTracker.getLatitude()));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d("RESs", "" + jsonObject.toString());
        Call<HomePageGlobalPojo> call;
        call = apiInterface.homePage_global_mall(jsonObject.toString());
        call.enqueue(new Callback<HomePageGlobalPojo>() {
            @Override
            public void onResponse(Call<HomePageGlobalPojo> call, Response<HomePageGlobalPojo> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() == null) {

                            // A missing body is reported as a member not found, and no adapter is
                            // set.
                            Toast.makeText(getActivity(), "Member Not Found", Toast.LENGTH_SHORT).show();
                        } else if (response.body().getStatus().equalsIgnoreCase("OK")) {

                            // cartListModelList is settled by this point, because this request
                            // starts only after the cart request has ended.
                            homeMainAdapterGrocery = new HomeMainAdapterGlobal(response.body().getData(), getActivity(), cartListModelList);
                            home_recycler.setAdapter(homeMainAdapterGrocery);


                        }
                    }
                } catch (Exception e) {
                    e.toString();
                    Log.d("RESs", "" + e.toString());
                }
                // Closes the dialog opened in getCartDetails; because this follows the try block,
                // a thrown exception still closes it.
                CommonMethods.dismissDialog();
            }

            @Override
            public void onFailure(Call<HomePageGlobalPojo> call, Throwable t) {
                call.cancel();
                Log.d("RESs", "" + t.toString());
                CommonMethods.dismissDialog();
            }
        });

    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.search_txt) {

            MainActivityGlobalMall.instance();


        }
    }

    private void newLocation() {
        // The member's first name followed by a space is stored in member_name.
        member_name = prefsHelper.getUserDetails().get(Constants.firstName) + " ";
        Geocoder geocoder;
        List<Address> addresses;
        geocoder = new Geocoder(getActivity());

        try {
            // Asks for at most one address at the GPS position; an IOException from the lookup is
            // printed and leaves the city label unchanged.
            addresses = geocoder.getFromLocation(gpsTracker.getLatitude(), gpsTracker.getLongitude(), 1);

            if (addresses != null && addresses.size() > 0) {
                String address = addresses.get(0).getAddressLine(0);
                String countryName = addresses.get(0).getCountryName();
                String locality = addresses.get(0).getLocality();
                String adminArea = addresses.get(0).getAdminArea();


                if (address != null && countryName != null) {
                   // The label is set only when both the first address line and the country are
                   // present; an address line "X" gives "Deliver to :X".
                   city_name.setText("Deliver to :"+address);
                } else {
                    Log.d("camera", "null");
                }
            }


        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
