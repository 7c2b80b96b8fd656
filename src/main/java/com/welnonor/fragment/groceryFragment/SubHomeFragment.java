/*
 * Shows a grocery sub-home page for a brand or another type. It first fetches the member's cart,
 * then fetches the page configuration for the current type and type id, and hands both to
 * SubHomeMainAdapterGrocery on the recycler. The two requests are chained inside their callbacks,
 * so the cart list is in place before the adapter is built. One progress dialog, opened at the
 * start of getCartDetails, is dismissed at the end of getDetails. onCreateView, refresh and
 * refreshNew start the chain, and type and type_id are shared fields read when getDetails builds
 * its request.
 */
package com.welnonor.fragment.groceryFragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welnonor.R;
import com.welnonor.adapter.grocery.SubHomeMainAdapterGrocery;
import com.welnonor.interfaces.APIInterface;
import com.welnonor.model.grocerypojo.CartListModel;
import com.welnonor.model.grocerypojo.CartListPojo;
import com.welnonor.model.grocerypojo.HomePagePojo;
import com.welnonor.util.ApiClient;
import com.welnonor.util.CommonMethods;
import com.welnonor.util.Constants;
import com.welnonor.util.PrefsHelper;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SubHomeFragment extends Fragment {

    private APIInterface apiInterface;
    RecyclerView home_recycler;
     private PrefsHelper prefsHelper;

    /**
     * Set to the fragment whose view was created most recently, so other screens can call refresh
     * on it; it stays null until onCreateView has run.
     */
    public static SubHomeFragment instance;

    SubHomeMainAdapterGrocery subHomeMainAdapterGrocery;
    /**
     * Sent as the type and typeId of the page request; they fall back to "Brand" and the stored
     * brand unique id when not supplied.
     */
    String type, type_id;

    /**
     * Starts empty and is replaced by each successful cart response, so the page can load with an
     * empty cart.
     */
    List<CartListModel> cartListModelList = new ArrayList<>();


  

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootview = inflater.inflate(R.layout.activity_sub_home, container, false);
        instance = this;
        home_recycler = rootview.findViewById(R.id.sub_home_recycler);
        home_recycler.setHasFixedSize(true);
        home_recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        Bundle mArgs = getArguments();
        Gson gSon = new Gson();
        prefsHelper = new PrefsHelper(getActivity());
        // Only the branch with arguments starts loading; without arguments the fields are set but
        // no request is made until refresh or refreshNew is called.
        if(mArgs != null){

            Log.d("SubHome","4"   +mArgs.getString("type"));
            if (mArgs.containsKey("type")) {
                type =  mArgs.getString("type");
            }else {
                type = "Brand";
            }
            if (mArgs.containsKey("typeId")) {
                type_id =  mArgs.getString("typeId");
            }else {
                // A missing typeId falls back to the stored brand id even when a type was given,
                // so type "Category" with no typeId sends the brand id.
                type_id = (String)prefsHelper.getPref(Constants.brand_unique_id);
            }


            getCartDetails();
        }else{
            Log.d("SubHome","5" );
            type = "Brand";
            type_id = (String)prefsHelper.getPref(Constants.brand_unique_id);
        }


        return rootview;
    }

    public static final SubHomeFragment instance() {
        return instance;
    }

    /**
     * Resets the page to the stored brand before reloading, whereas refreshNew reloads with the
     * current type and type id.
     */
    public void refresh(){
        type = "Brand";
        type_id = (String)prefsHelper.getPref(Constants.brand_unique_id);
        getCartDetails();
    }
    public void refreshNew(){
        getCartDetails();
    }


    /**
     * Posts the member id to the cart endpoint as a JSON string. Whatever the outcome (success, a
     * non-OK status, an exception or a network failure), it continues with getDetails. The page
     * therefore still loads when the cart cannot be fetched, using whatever cart list was held
     * before.
     */
    private void getCartDetails() {

        CommonMethods.GetDialog(getActivity(), "Please wait...", "");
        apiInterface = ApiClient.getClientForGrocery().create(APIInterface.class);
        JSONObject jsonObject1 = new JSONObject();

        try {

            jsonObject1.put("memberId", prefsHelper.getPref(Constants.MEMBERUNIQUEID));



        } catch (JSONException e) {
            e.printStackTrace();
        }

        Log.d("RESs", "" + jsonObject1.toString());

        Call<CartListPojo> call = apiInterface.groceryCartPage(jsonObject1.toString());

        call.enqueue(new Callback<CartListPojo>() {
            @Override
            public void onResponse(Call<CartListPojo> call, Response<CartListPojo> response) {
                try {


                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            // A null status throws here; the catch below logs it and the chain
                            // still moves on to getDetails.
                            if (response.body().getStatus().equalsIgnoreCase("OK")) {


                                // Any returned data list, including an empty one, replaces the
                                // previously held cart list.
                                if(response.body().getData()!=null){

                                    cartListModelList = response.body().getData();
                                }



                            }

                        }
                    }

                } catch (Exception e) {
                    e.toString();
                    Log.d("RESs", "" + e.toString());

                }
                getDetails();
            }

            @Override
            public void onFailure(Call<CartListPojo> call, Throwable t) {
                call.cancel();
                Log.d("RESs", "" + t.toString());
                getDetails();
            }
        });
    }

    /**
     * Requests the CONFIGURE_SUBMASTER page for the current type and typeId. On an OK status, it
     * replaces the recycler's adapter with a new one built from the page data and the cart list.
     * It closes the progress dialog on every path, including network failure.
     */
    private void getDetails() {

        apiInterface = ApiClient.getClientForGrocery().create(APIInterface.class);
        JSONObject jsonObject = new JSONObject();

        try {

            jsonObject.put("configuePage", "CONFIGURE_SUBMASTER");
            jsonObject.put("type", type);
            jsonObject.put("typeId", type_id);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        Log.d("RESs", "" + jsonObject.toString());

        Call<HomePagePojo> call = apiInterface.grocerySubHomePage(jsonObject.toString());

        call.enqueue(new Callback<HomePagePojo>() {
            @Override
            public void onResponse(Call<HomePagePojo> call, Response<HomePagePojo> response) {
                try {


                    if (response.isSuccessful()) {
                        if (response.body() == null) {
                            // A successful response with an empty body is reported to the user as
                            // a missing member and leaves the current adapter unchanged.
                            Toast.makeText(getActivity(), "Member Not Found", Toast.LENGTH_SHORT).show();
                        } else {
                            if (response.body().getStatus().equalsIgnoreCase("OK")) {

                                subHomeMainAdapterGrocery = new SubHomeMainAdapterGrocery(response.body().getData(),getActivity(),cartListModelList);
                                home_recycler.setAdapter(subHomeMainAdapterGrocery);

                            }
                        }
                    }

                } catch (Exception e) {
                    e.toString();
                    Log.d("RESs", "" + e.toString());

                }
                CommonMethods.dismissDialog();
            }

            @Override
            public void onFailure(Call<HomePagePojo> call, Throwable t) {
                call.cancel();
                Log.d("RESs", "" + t.toString());
                CommonMethods.dismissDialog();
            }
        });
    }


}
