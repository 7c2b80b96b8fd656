/*
 * Shows a list of merchants in a RecyclerView and lets the user narrow it by keyword, minimum
 * rating or distance. The full list and the two filters are fetched as JSON over a Volley queue,
 * while the keyword search and the business categories come through a Retrofit APIInterface. Each
 * merchant loader parses its response into MultiModel entries in the shared ratefilterList and
 * then attaches a new ShopAdapter built on that list. Latitude and longitude read from PrefsHelper
 * in getSession go into the filter request bodies, and one non-cancelable ProgressDialog covers
 * the Volley loaders and the keyword search.
 */
package com.welnonor.fragment.shop;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.welnonor.R;
import com.welnonor.adapter.BusinessCategoryAdapter;
import com.welnonor.adapter.shop.ShopAdapter;
import com.welnonor.interfaces.APIInterface;
import com.welnonor.model.BusinessCategoryPOJO;
import com.welnonor.model.shop.CategoryModel;
import com.welnonor.model.shop.CheckListModel;
import com.welnonor.model.shop.GetAllMerchantData;
import com.welnonor.model.shop.GetAllMerchantPojo;
import com.welnonor.model.shop.MultiModel;
import com.welnonor.model.shop.ShopAddressList;
import com.welnonor.util.ApiClient;
import com.welnonor.util.Constants;
import com.welnonor.util.PrefsHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as click listener for two adapter interfaces and for views; onClickDestinationByPlaces,
 * onClick and businessCatclick have empty bodies, so those callbacks change nothing here.
 */
public class ShopFragment extends Fragment implements View.OnClickListener,BusinessCategoryAdapter.BusinessCategoryAdapterInterface, ShopAdapter.ShopAdapterInterface {
    /**
     * Created in onCreateView; getSession reads the member code and location maps from it.
     */
    private PrefsHelper session;
    /**
     * One Volley queue per created view, built in onCreateView and stopped in onDestroyView.
     */
    private RequestQueue queue;
    /**
     * Shared by every Volley loader and by the keyword search; shown by showProgressDialog and
     * dismissed only through hideProgressDialog.
     */
    private ProgressDialog progressDialog;

    private LinearLayout  filter;
    private Spinner mySpinner, mySpinner2, mySpinner3;
    private LinearLayout see_more, spinnerrate_option;
    /**
     * Scratch holder reused by every parse loop; each merchant gets a fresh MultiModel before it
     * is added, so entries in ratefilterList are distinct objects.
     */
    private MultiModel model;
    private ImageButton back_button;
    private APIInterface apiInterface;
private EditText edtsearch;
    private ImageView cancel;
    private RecyclerView shop_recyclerView;
    /**
     * Filled by getSession; the parse loops declare a local memid that shadows this field.
     */
    private String memid;
    private String lat;
    private String longi;
    private ShopAdapter mAdapter;
    /**
     * Endpoint constants; the two filter URLs are called with POST, while Get_All_Merchant is
     * called with GET.
     */
    private String Get_All_Merchant = "https://shop-service.example/registrations-new/member/get_all_merchant";
    private String GET_Merchant_bydistance = "https://shop-service.example/registrations-new/merchant/distance-filter";
    private String GET_Merchant_byrating = "https://shop-service.example/registrations-new/merchant/rating-filter";
    /**
     * The Volley loaders clear this list when the request is sent, not when the response arrives,
     * and each response appends to whatever the list holds at that moment; the keyword search
     * clears it inside its response instead.
     */
    private List<MultiModel> ratefilterList = new ArrayList<>();
    private RecyclerView recyclerView;
    BusinessCategoryAdapter categoryAdapter;
    /**
     * get_business_category appends one entry per category on each successful response.
     */
    private List<CategoryModel> categoryList = new ArrayList<>();
    /**
     * Reset to an empty string for each parsed merchant before its address list is scanned.
     */
    String countryName = "";
    /**
     * Only rating gets the explicit 0; distance also starts at 0 as an int field. rating keeps the
     * last rating-spinner value so its listener can tell a change back to 0.
     */
    private int distance,rating = 0;
    private String GetMerchantByKeyword="https://shop-service.example/registrations-new/merchant/keyword-search";

    List<CheckListModel> list;

    // skips the distance request fired by the initial spinner selection
    boolean spinnerCall=true;

    /**
     * Stops the Volley queue built in onCreateView; the Retrofit calls in get_business_category
     * and getSearchedMerchant do not go through this queue.
     */
    @Override
    public void onDestroyView() {
        if (queue != null) queue.stop();
        super.onDestroyView();
    }

    /**
     * getSession runs first so the location is in place before any filter, and bindView runs
     * before get_all_merchant because its response writes to shop_recyclerView. Responses arrive
     * after this method returns, so the layout manager set further down is already attached by
     * then.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shop, container, false);
        session = new PrefsHelper(getActivity());
        progressDialog = new ProgressDialog(getActivity());
        queue = Volley.newRequestQueue(getActivity());
        // With false, the host does not call this fragment's onCreateOptionsMenu or
        // onOptionsItemSelected, so the search menu is not inflated.
        setHasOptionsMenu(false);
        getSession();
        bindView(view);
        // The try only covers building and enqueuing the two requests; failures in their responses
        // are handled inside each callback.
        try {
            ratefilterList.clear();
            get_all_merchant();
            get_business_category();
        }catch (Exception e){
            Log.e("Error", "" + e.toString());
        }
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        shop_recyclerView.setLayoutManager(manager);
        shop_recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Only the ACTION_DOWN of Enter starts a search; that event is consumed even when the box
        // is empty, while Enter's ACTION_UP and all other keys return false and pass on.
        edtsearch.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
                        (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    // The text is not trimmed for these checks, so a box holding only spaces
                    // passes both and is sent as an empty keyword after getSearchedMerchant trims
                    // it.
                    if(!edtsearch.getText().toString().isEmpty()) {
                        if (edtsearch.getText().length() != 0) {
                          getSearchedMerchant();
                        }
                    }
                    return true;
                }
                return false;
            }
        });
        // spinnerCall and rating are reset before setSpinner attaches the listeners, so each new
        // view skips the first distance callback and ignores the rating spinner's default value of
        // 0.
        list = new ArrayList<>();
        spinnerCall = true;
        rating = 0;
        setSpinner();
        click();


        return view;
    }

    /**
     * Maps each category to a CategoryModel, with the icon going to setCategory_id and the numeric
     * id to setImg. The loop starts at index 1, so the first entry of data is left out; for five
     * entries only indices 1 to 4 become categories.
     */
    private void get_business_category() {
        apiInterface = ApiClient.getClient().create(APIInterface.class);
        apiInterface.getAllBusinessCategoryList().enqueue(new Callback<BusinessCategoryPOJO>() {
            @Override
            public void onResponse(Call<BusinessCategoryPOJO> call, Response<BusinessCategoryPOJO> response) {
                if (response.isSuccessful()) {
                    BusinessCategoryPOJO businessCategoryPOJO = response.body();
                    String status = businessCategoryPOJO.getStatus();
                    // getStatus is compared with Constants.success without case; a body of null
                    // would throw here, inside the callback.
                    if (status.equalsIgnoreCase(Constants.success)) {
                        for (int i = 1; i < businessCategoryPOJO.getData().size(); i++) {
                            BusinessCategoryPOJO.Datum data=businessCategoryPOJO.getData().get(i);
                            int businessId=data.getBusinessId();
                            String businessCategory = data.getBusinessCategory();
                            String businessCategoryIcon = data.getBusinessCategoryIcon();
                            CategoryModel model = new CategoryModel();
                            model.setCategory_name(businessCategory);
                            model.setCategory_id(businessCategoryIcon );
                            model.setImg(businessId);
                            categoryList.add(model);

                        }
                        categoryAdapter = new BusinessCategoryAdapter(categoryList, getActivity(),ShopFragment.this);
                    } else if (status.equalsIgnoreCase(Constants.fail)) {
                    }
                }
            }

            @Override
            public void onFailure(Call<BusinessCategoryPOJO> call, Throwable t) {

            }
        });
    }

    @Override
    public void onClickDestinationByPlaces(String place) {

    }

    /**
     * Must run before setSpinner and click, which attach adapters and listeners to these views.
     */
    private void bindView(View view) {
        edtsearch = (EditText) view.findViewById(R.id.search);
        cancel=(ImageView)view.findViewById(R.id.cancel);
        filter = (LinearLayout) view.findViewById(R.id.filter_icon);
        mySpinner = (Spinner) view.findViewById(R.id.spinner1);
        mySpinner2 = (Spinner) view.findViewById(R.id.spinner2);
        spinnerrate_option = (LinearLayout) view.findViewById(R.id.spinnerrate_option);
        mySpinner3 = (Spinner) view.findViewById(R.id.spinner3);
        shop_recyclerView = (RecyclerView) view.findViewById(R.id.shop_recycler);
    }



    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.action_search, menu);
        super.onCreateOptionsMenu(menu,inflater);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // action_s is consumed without any action; other items fall through to the base class.
        if (id == R.id.action_s) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
    /**
     * getUserDetails and getLatLong run outside the try; inside it, an exception from a null map
     * skips the remaining assignments, so memid, lat or longi may stay null, and null lat or longi
     * then go into the filter bodies.
     */
    private void getSession() {
        HashMap<String, Object> details = session.getUserDetails();
        HashMap<String, String> latlong = session.getLatLong();
        try {
            // String.valueOf turns a missing member code into the text "null" rather than a null
            // reference.
            memid = String.valueOf(details.get(Constants.memberCode));
            lat = latlong.get(Constants.latitude);
            longi = latlong.get(Constants.longitude);
        } catch (Exception e) {
            Log.e("Error", "" + e.toString());
        }
    }

    /**
     * The filter icon's click listener has an empty body. Cancel clears the search box and reloads
     * the full list only when the box has text; tapping it on an empty box sends no request.
     */
    private void click() {
        filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!edtsearch.getText().toString().isEmpty()) {
                    edtsearch.setText("");
                    ratefilterList.clear();
                    get_all_merchant();
                }
            }
        });
    }


    /**
     * Builds the three spinners. The first sends no requests, the rating spinner loads
     * rating-filtered or full lists, and the distance spinner loads distance-filtered lists after
     * skipping its first callback.
     */
    private void setSpinner() {
        final List<String> plantsList = new ArrayList<>();
        plantsList.add("Popular Near Me");
        plantsList.add("Popular in City");
        plantsList.add("Popular");
        // getCount is one less than the list size, so the dropdown lists only the first two
        // entries while the selection below is set to position 2, leaving "Popular" on show as the
        // hint.
        final ArrayAdapter<String> plantsAdapter = new ArrayAdapter<String>(getActivity(), R.layout.shop_spinner_text, plantsList) {
            @Override
            public int getCount() {
                return plantsList.size() - 1; // you dont display last item. It is used as hint.
            }

        };
        plantsAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mySpinner.setAdapter(plantsAdapter);

        // selection of the spinner
        int spinnerPosition = plantsAdapter.getCount();
//set the default according to value
        mySpinner.setSelection(spinnerPosition);

        // Reads the selected position and sends no request; choosing an entry in this spinner does
        // not change the list.
        mySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                int selectedItemPosition = mySpinner.getSelectedItemPosition();

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        //rating Spinner
        final List<Integer> rateList = new ArrayList<>();
        // Positions map to values in reverse: position 0 is 5 and position 5 is 0.
        rateList.add(5);
        rateList.add(4);
        rateList.add(3);
        rateList.add(2);
        rateList.add(1);
        rateList.add(0);

        // Unlike the other two adapters, getCount returns the full size, so 0 stays a selectable
        // entry in the dropdown.
        final ArrayAdapter<Integer> rateAdapter = new ArrayAdapter<Integer>(getActivity(), R.layout.shop_spinner_text, rateList) {
            @Override
            public int getCount() {
                return rateList.size();
            }

        };
        rateAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mySpinner2.setAdapter(rateAdapter);

        // spiner selected position
        int rateselectedList = rateAdapter.getCount() - 1; // this will popup lastitem i.e is hint when not selected
        // Position 5 holds the value 0, so the callback raised for this default reaches the
        // listener with rating 0.
        mySpinner2.setSelection(rateselectedList);
        mySpinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                Object selectedItem = parent.getItemAtPosition(position);
                int previousRating = rating;
                // The cast is valid because every item of rateAdapter is an Integer;
                // previousRating is read before the overwrite so the reload rule below can compare
                // the two.
                rating = (Integer) selectedItem;
                // A rating of 0 sends no filter request. Because of this, the callback from the
                // default selection does not reload the list, and picking 0 after another rating
                // reloads the full list.
                if(rating!=0) {
                    ratefilterList.clear();
                    GetRatingFilteredMerchant(rating);
                } else if (previousRating != 0) {
                    get_all_merchant();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        //Distance Spinner
        final List<Integer> duration = new ArrayList<>();
        // Positions map to values in reverse: position 0 is 10 and position 10 is 0.
        duration.add(10);
        duration.add(9);
        duration.add(8);
        duration.add(7);
        duration.add(6);
        duration.add(5);
        duration.add(4);
        duration.add(3);
        duration.add(2);
        duration.add(1);
        duration.add(0);
        // getCount is 10, so position 10, the value 0, never appears in the dropdown. The default
        // index below is getCount() - 1 = 9, the value 1, so 1 is shown first and a distance of 0
        // cannot be chosen.
        final ArrayAdapter<Integer> distAdapter = new ArrayAdapter<Integer>(getActivity(), R.layout.shop_spinner_text, duration) {
            @Override
            public int getCount() {
                return duration.size() - 1; // you dont display last item. It is used as hint.
            }

        };
        distAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mySpinner3.setAdapter(distAdapter);

        // spiner selected position
        int distspinselectedList = distAdapter.getCount() - 1;
//set the default according to value
        mySpinner3.setSelection(distspinselectedList);
        mySpinner3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                Object selectedItem = parent.getItemAtPosition(position);
                distance = (Integer) selectedItem;
                     // The first callback after setSelection only lowers the flag; every later
                     // selection clears the list and requests merchants within the chosen
                     // distance.
                     if(spinnerCall) {
                         Log.d("spinnerCall",""+spinnerCall);
                         spinnerCall=false;
                     }
                     else {
                         Log.d("spinnerCall",""+spinnerCall);
                         ratefilterList.clear();
                         GetMerchantByDistance(distance);
                     }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    /**
     * Posts range, latitude and longitude to the distance endpoint and replaces the list with the
     * merchants it returns, in server order.
     */
    private void GetMerchantByDistance(Integer distance) {
        ratefilterList.clear();
        Log.d("DISTANCE", ""+distance);
        // A range of 0 is swapped for null before it goes into the body; the spinner above never
        // passes 0.
        if(distance==0){
            distance=null;
            Log.d("DISTANCE", ""+distance);
        }

        showProgressDialog();
        Map<String, Object> jsonParams = new HashMap();

        jsonParams.put("range", distance);
        jsonParams.put("latitude", lat);
        jsonParams.put("longitude", longi);

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, GET_Merchant_bydistance, new JSONObject(jsonParams), new com.android.volley.Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("MERCHANT", "FILTERDISTANCE"+response.toString());
                try {

                    // message, firstName and the other unused reads still go through getString,
                    // which throws JSONException when a key is missing, so each of these keys must
                    // be present or the whole response is dropped.
                    String message = response.getString("message");
                    String success = response.getString("status");
                    // getString coerces a numeric code, so both 200 and "200" match. Any other
                    // code or status leaves the list empty, and an adapter over that empty list is
                    // still attached below.
                    if (response.getString("code").equals("200")) {
                        if (success.equalsIgnoreCase("success")) {
                            JSONArray ja_data = response.getJSONArray("data");
                            Log.d("ARRAY", "" + ja_data.toString());

                            for (int i = 0; i < ja_data.length(); i++) {
                                JSONObject ob = ja_data.getJSONObject(i);
                                // This endpoint names the image profileImage and the category
                                // bussinessCategory, unlike the all-merchant endpoint.
                                String first_name = ob.getString("firstName");
                                String last_name = ob.getString("firstName");
                                String gender_datata = ob.getString("profileImage");
                                String memid = ob.getString("merchantId");
                                String category = ob.getString("bussinessCategory");

                                String organization = ob.getString("organisation");
                                String rate = ob.getString("rating");
                                String facebook_data = ob.getString("openingTime");
                                String twitter_data = ob.getString("closingTime");
                                countryName = "";
                                if (!ob.isNull("addressList")) {
                                    JSONArray addlist = ob.getJSONArray("addressList");
                                    for (int v = 0; v < addlist.length(); v++) {
                                        JSONObject obj = addlist.getJSONObject(v);
                                        // countryName is a field, not a local. The last address in
                                        // a merchant's list wins, and a merchant whose addressList
                                        // is null or empty gets an empty country.
                                        countryName = obj.getString("countryName");
                                    }
                                }
                                model = new MultiModel();
                                model.setProfileImage(gender_datata);
                                model.setName(organization);
                                model.setPlace(countryName);
                                // getString returns the text "null" for a JSON null, so a null
                                // category is shown as an empty string.
                                if (!category.equalsIgnoreCase("null")) {
                                    model.setCategory(category);
                                } else {
                                    model.setCategory("");
                                }
                                model.setId(memid);
                                model.setClosingTime(twitter_data);
                                model.setOpeningtime(facebook_data);
                                model.setRating(rate);
                                ratefilterList.add(model);
                            }
                        }
                    }
                    // Reached for any code or status; only a JSONException skips the new adapter,
                    // leaving the previous adapter in the RecyclerView.
                    hideProgressDialog();
                    mAdapter = new ShopAdapter(ratefilterList, getActivity(), "",ShopFragment.this);
                    shop_recyclerView.setAdapter(mAdapter);
                    mAdapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                    hideProgressDialog();
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                hideProgressDialog();
            }
        });
        // Each attempt waits up to 30000 ms, and on timeout the request is sent again, up to
        // DEFAULT_MAX_RETRIES times.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(30000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(jsonObjectRequest);
    }


    /**
     * Posts rating, latitude and longitude to the rating endpoint, parsing the same fields as the
     * distance filter. The rating spinner only calls this with a nonzero rating, which it sends as
     * is.
     */
    private void GetRatingFilteredMerchant(Integer rating) {
        ratefilterList.clear();
        Log.d("RATING", ""+rating);
        if(rating==0){
            rating=null;
            Log.d("RATING", ""+rating);
        }
        showProgressDialog();
        Map<String, Object> jsonParams = new HashMap();

        jsonParams.put("rating", rating);
        jsonParams.put("latitude", lat);
        jsonParams.put("longitude", longi);

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, GET_Merchant_byrating, new JSONObject(jsonParams), new com.android.volley.Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("MERCHANT", "FILTERRATE"+response.toString());
                try {

                    String message = response.getString("message");
                    String success = response.getString("status");
                    if (response.getString("code").equals("200")) {
                        if (success.equalsIgnoreCase("success")) {
                            JSONArray ja_data = response.getJSONArray("data");
                            Log.d("ARRAY", "" + ja_data.toString());

                            for (int i = 0; i < ja_data.length(); i++) {
                                JSONObject ob = ja_data.getJSONObject(i);
                                String first_name = ob.getString("firstName");
                                String last_name = ob.getString("firstName");
                                String gender_datata = ob.getString("profileImage");
                                String memid = ob.getString("merchantId");
                                String category = ob.getString("bussinessCategory");
                                String organization = ob.getString("organisation");
                                String rate = ob.getString("rating");
                                String facebook_data = ob.getString("openingTime");
                                String twitter_data = ob.getString("closingTime");
                                countryName = "";
                                if (!ob.isNull("addressList")) {
                                    JSONArray addlist = ob.getJSONArray("addressList");
                                    for (int v = 0; v < addlist.length(); v++) {
                                        JSONObject obj = addlist.getJSONObject(v);
                                        countryName = obj.getString("countryName");
                                    }
                                }
                                model = new MultiModel();
                                model.setProfileImage(gender_datata);
                                model.setName(organization);
                                model.setPlace(countryName);
                                if (!category.equalsIgnoreCase("null")) {
                                    model.setCategory(category);
                                } else {
                                    model.setCategory("");
                                }
                                model.setId(memid);
                                model.setClosingTime(twitter_data);
                                model.setOpeningtime(facebook_data);
                                model.setRating(rate);
                                ratefilterList.add(model);
                            }
                        }
                    }
                    hideProgressDialog();
                    mAdapter = new ShopAdapter(ratefilterList, getActivity(), "",ShopFragment.this);
                    shop_recyclerView.setAdapter(mAdapter);
                    mAdapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                    hideProgressDialog();
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                hideProgressDialog();
            }
        });
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(30000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(jsonObjectRequest);
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
    }

    /**
     * Fetches every merchant, then sorts by name, meaning the organisation, case-insensitively
     * before display; for names "beta" and "Alpha" the order becomes "Alpha", "beta". Filter and
     * search results are not sorted.
     */
    private void get_all_merchant() {
        showProgressDialog();
        Map<String, Object> jsonParams = new HashMap();
        ratefilterList.clear();
        // The body is built from an empty map; the request uses GET, unlike the two filter
        // requests.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, Get_All_Merchant, new JSONObject(jsonParams), new com.android.volley.Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("MERCHANT", "Response"+response.toString());
                try {

                    String message = response.getString("message");
                    String success = response.getString("status");
                    if (response.getString("code").equals("200")) {
                        if (success.equalsIgnoreCase("success")) {
                            JSONArray ja_data = response.getJSONArray("data");
                            Log.d("ARRAY", "" + ja_data.toString());

                            for (int i = 0; i < ja_data.length(); i++) {
                                JSONObject ob = ja_data.getJSONObject(i);
                                String first_name = ob.getString("firstName");
                                String last_name = ob.getString("firstName");
                                // This endpoint names the image profile and the category
                                // bussCategory.
                                String gender_datata = ob.getString("profile");
                                String memid = ob.getString("merchantId");
                                String category = ob.getString("bussCategory");
                                String organization = ob.getString("organisation");
                                String rate = ob.getString("rating");
                                String facebook_data = ob.getString("openingTime");
                                String twitter_data = ob.getString("closingTime");
                                // As in the filter responses, addressList is read only when it
                                // is not null.
                                countryName = "";
                                if (!ob.isNull("addressList")) {
                                    JSONArray addlist = ob.getJSONArray("addressList");
                                    for (int v = 0; v < addlist.length(); v++) {
                                        JSONObject obj = addlist.getJSONObject(v);
                                        countryName = obj.getString("countryName");
                                    }
                                }
                                model = new MultiModel();
                                model.setProfileImage(gender_datata);
                                model.setName(organization);
                                model.setPlace(countryName);
                                if (!category.equalsIgnoreCase("null")) {
                                    model.setCategory(category);
                                } else {
                                    model.setCategory("");
                                }
                                model.setId(memid);
                                model.setClosingTime(twitter_data);
                                model.setOpeningtime(facebook_data);
                                model.setRating(rate);
                                ratefilterList.add(model);
                            }
                        }
                    }
                    hideProgressDialog();
                    // Sorting runs even when nothing was parsed; an empty list gives an empty
                    // adapter.
                    Collections.sort(ratefilterList, new Comparator<MultiModel>() {
                        @Override
                        public int compare(MultiModel lhs, MultiModel rhs) {
                            return lhs.getName().compareToIgnoreCase(rhs.getName());
                        }
                    });
                    mAdapter = new ShopAdapter(ratefilterList, getActivity(), "",ShopFragment.this);
                    shop_recyclerView.setAdapter(mAdapter);
                    mAdapter.notifyDataSetChanged();

                } catch (JSONException e) {
                    e.printStackTrace();
                    hideProgressDialog();
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                hideProgressDialog();
            }
        });
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(30000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(jsonObjectRequest);

    }

    /**
     * Sends the trimmed search text as a one-key JSON string and, on a success status, replaces
     * the list with the matches in server order.
     */
    private void getSearchedMerchant() {
        showProgressDialog();
        apiInterface = ApiClient.getClient().create(APIInterface.class);
        apiInterface.getMerchantByKeyword(new JSONObject(Collections.singletonMap("keyword", edtsearch.getText().toString().trim())).toString()).enqueue(new Callback<GetAllMerchantPojo>() {
            @Override
            public void onResponse(Call<GetAllMerchantPojo> call, Response<GetAllMerchantPojo> response) {
                Log.d("RES", "" + response.body());
                // This block catches Exception rather than JSONException. A null data list from
                // the converter therefore also ends here and only hides the dialog.
                try {
                    // Nothing in this method runs when the response is not successful or has no
                    // body.
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            String message = response.body().getMessage();
                            String success = response.body().getStatus();
                            // A code other than "200" goes straight to the adapter rebuild with
                            // the list untouched, so the previous results stay on screen.
                            if (response.body().getCode().equals("200")) {
                                if (success.equalsIgnoreCase("success")) {
                                    List<GetAllMerchantData> ja_data = response.body().getData();
                                    ratefilterList.clear();
                                    Log.d("ARRAY", "" + ja_data.toString());

                                    for (int i = 0; i < ja_data.size(); i++) {
                                        String first_name = ja_data.get(i).getFirstName();
                                        String last_name = ja_data.get(i).getMerchantCode();
                                        // String.valueOf turns null getter values into the text
                                        // "null"; the category check below maps that to an empty
                                        // string, but the image, rating, and opening and closing
                                        // times keep "null".
                                        String gender_datata = String.valueOf(ja_data.get(i).getProfile());
                                        String memid = ja_data.get(i).getMerchantId();
                                        String category = String.valueOf(ja_data.get(i).getBussCategory());
                                        String organization = ja_data.get(i).getOrganisation();
                                        String rate = String.valueOf(ja_data.get(i).getRating());

                                        String facebook_data = String.valueOf(ja_data.get(i).getOpeningTime());
                                        String twitter_data = String.valueOf(ja_data.get(i).getClosingTime());
                                        List<ShopAddressList> addlist = ja_data.get(i).getAddressList();
                                        countryName = "";
                                        for (int v = 0; addlist != null && v < addlist.size(); v++) {
                                            countryName = addlist.get(v).getCountryName();
                                        }
                                        model = new MultiModel();
                                        model.setProfileImage(gender_datata);
                                        model.setName(organization);
                                        model.setPlace(countryName);
                                        if (!category.equalsIgnoreCase("null")) {
                                            model.setCategory(category);
                                        } else {
                                            model.setCategory("");
                                        }
                                        model.setId(memid);
                                        model.setClosingTime(twitter_data);
                                        model.setOpeningtime(facebook_data);
                                        model.setRating(rate);
                                        // ratefilterList is cleared before this loop, so the list
                                        // holds only these entries.
                                        ratefilterList.add(model);

                                        hideProgressDialog();
                                    }
                                } else {
                                    // A status other than success shows a toast and does not clear
                                    // the list, so the rebuild below shows the previous results
                                    // again.
                                    hideProgressDialog();
                                    Toast.makeText(getActivity(), "No Charity Available", Toast.LENGTH_SHORT).show();
                                }
                            }
                            hideProgressDialog();
                            mAdapter = new ShopAdapter(ratefilterList, getActivity(), "",ShopFragment.this);
                            shop_recyclerView.setAdapter(mAdapter);
                            mAdapter.notifyDataSetChanged();
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    hideProgressDialog();
                }
            }

            @Override
            public void onFailure(Call<GetAllMerchantPojo> call, Throwable t) {
                // Retrofit failures only close the dialog; the list and adapter keep their current
                // contents.
                call.cancel();
                hideProgressDialog();
            }
        });
    }


    /**
     * setCancelable(false) means the back key cannot dismiss the dialog, so it stays up until some
     * path calls hideProgressDialog. The one dialog is shared, so the first request to finish
     * hides it even while another is still running.
     */
    private void showProgressDialog() {
        progressDialog.setTitle("Please Wait..");
        progressDialog.show();
        progressDialog.setCancelable(false);
    }

    /**
     * The isShowing check makes repeated calls do nothing, which matters because several response
     * paths call this more than once, including once per item in the search loop.
     */
    private void hideProgressDialog() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void businessCatclick(int position) {

    }
}
