/*
 * Builds the grocery home screen with two chained asynchronous requests. getCartDetails fetches
 * the member's cart, and its callback calls getDetails whatever the outcome, which posts the
 * device coordinates to the home page endpoint and gives the result, together with the cart list,
 * to a new adapter. Because of this order the adapter receives the freshly loaded cart, or an
 * empty list if that load failed. One progress dialog covers both calls: it is opened in
 * getCartDetails and dismissed only in the getDetails callbacks.
 */
package com.welnonor.fragment.groceryFragment;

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
import com.welnonor.activity.grocery.MainActivityGrocery;
import com.welnonor.adapter.grocery.HomeMainAdapterGrocery;
import com.welnonor.interfaces.APIInterface;
import com.welnonor.model.grocerypojo.CartListModel;
import com.welnonor.model.grocerypojo.CartListPojo;
import com.welnonor.model.grocerypojo.HomePagePojo;
import com.welnonor.util.ApiClient;
import com.welnonor.util.CommonMethods;
import com.welnonor.util.Constants;
import com.welnonor.util.GPSTracker;
import com.welnonor.util.PrefsHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeGrocery extends Fragment implements View.OnClickListener{

    /**
     * Set in onCreateView and returned by instance(); it is null until the first view is created.
     */
    public static HomeGrocery instance;
    RecyclerView home_recycler;
    private APIInterface apiInterface;
    HomeMainAdapterGrocery homeMainAdapterGrocery;
    TextView search_txt;
    /**
     * Cart items handed to the home adapter; cleared at the start of each load and replaced only
     * by a non-empty cart response.
     */
    List< CartListModel> cartListModelList = new ArrayList<>();
    private PrefsHelper prefsHelper;
    GPSTracker gpsTracker;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_home_grocery, container, false);
        home_recycler = view.findViewById(R.id.home_recycler);
        instance = HomeGrocery.this;

        search_txt = view.findViewById(R.id.search_txt);
        search_txt.setOnClickListener(this);

        home_recycler.setHasFixedSize(true);
        home_recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        gpsTracker = new GPSTracker(getActivity());
        prefsHelper = new PrefsHelper(getActivity());
        getCartDetails();

        return view;
    }

    public static final HomeGrocery instance() {
        return instance;
    }

    /**
     * Reruns the whole chain: cart first, then home page.
     */
    public void refresh(){
        getCartDetails();
    }

    private void getCartDetails() {
        // Cleared before the request so a failed, empty or malformed cart response leaves no items
        // from an earlier load.
        cartListModelList.clear();
        // Not dismissed here or in this request's callbacks; the home page callbacks close it.
        CommonMethods.GetDialog(getActivity(),"Please wait...","");
        apiInterface = ApiClient.getClientForGrocery().create(APIInterface.class);
        JSONObject params = new JSONObject();

        try {
            // A JSONException is only logged, and the request is still sent.
            params.put("memberId",prefsHelper.getPref(Constants.MEMBERUNIQUEID));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Log.d("RESs",""+params.toString());

        Call<CartListPojo> cartItemsCall = apiInterface.groceryCartPage(params.toString());
        cartItemsCall.enqueue(new Callback<CartListPojo>() {
            @Override
            public void onResponse(Call<CartListPojo> call, Response<CartListPojo> response) {
                try {
                    if (response.isSuccessful()) {
                        // Null or non-OK bodies and empty data leave the list empty, and
                        // exceptions are only logged, so the home page still loads.
                        if (response.body() != null && response.body().getStatus().equalsIgnoreCase("OK")) {

                            if (response.body().getData().size() > 0){

                                cartListModelList = response.body().getData();

                            }
                        }
                    }
                } catch (Exception e) {
                    e.toString();
                    Log.d("RESs",""+e.toString());
                }
                // Called after every path through onResponse, so the home page loads even without
                // cart data.
                getDetails();
            }


            @Override
            public void onFailure(Call<CartListPojo> call, Throwable t) {
                call.cancel();
                Log.d("RESs",""+t.toString());
                // A failed cart request still continues to the home page, with an empty cart list.
                getDetails();
            }
        });
    }



    private void getDetails() {

        apiInterface = ApiClient.getClientForGrocery().create(APIInterface.class);
        JSONObject params = new JSONObject();

        try {
            // Coordinates are sent as strings, using whatever values GPSTracker currently reports.
            params.put("longitude", String.valueOf(gpsTracker.getLongitude()));
            params.put("latitude", String.valueOf(gpsTracker.getLatitude()));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Log.d("RESs",""+params.toString());

        Call<HomePagePojo> call = apiInterface.homePage_grocery(params.toString());
        call.enqueue(new Callback<HomePagePojo>() {
            @Override
            public void onResponse(Call<HomePagePojo> call, Response<HomePagePojo> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() == null) {
                            // A null body only shows a toast, and no adapter is set.
                            Toast.makeText(getActivity(), "Member Not Found", Toast.LENGTH_SHORT).show();

                        } else if (response.body().getStatus().equalsIgnoreCase("OK")) {

                            // A new adapter replaces any earlier one on each successful load.
                            homeMainAdapterGrocery = new HomeMainAdapterGrocery(response.body().getData(), getActivity(), cartListModelList);
                            home_recycler.setAdapter(homeMainAdapterGrocery);
                        }
                    }
                } catch (Exception e) {
                    e.toString();
                    Log.d("RESs",""+e.toString());
                }
                // Closes the dialog opened in getCartDetails, after every path through onResponse.
                CommonMethods.dismissDialog();

            }


            @Override
            public void onFailure(Call<HomePagePojo> call, Throwable t) {
                call.cancel();
                Log.d("RESs",""+t.toString());

                // The failure path also closes the dialog, so it does not stay open.
                CommonMethods.dismissDialog();
            }
        });
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()){

            case R.id.search_txt:

                // Does nothing if the grocery activity has not set its static instance.
                if (MainActivityGrocery.instance() != null){

                    MainActivityGrocery.instance().callSearchClassForAll();

                }
                break;
        }

    }
}
