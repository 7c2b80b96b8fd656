/*
 * Shows a list of merchants, or of nearby destinations, loaded from several HTTP endpoints, and
 * lets the user narrow it by keyword, rating, distance, business category or a chosen destination.
 * Each loader clears the shared ratefilterList, sends one request (a Volley JsonObjectRequest or a
 * Retrofit call), turns every returned entry into a MultiModel appended to that list, and then
 * puts a freshly built ShopAdapter on shop_recyclerView. onCreateView must run first: it creates
 * the request queue and the progress dialog, reads the member ids and GPS position, binds the
 * views and starts the first load. Popup lists under the filter fields, the Enter key in the
 * search box, the category bottom sheet, a local broadcast and adapter callbacks each start one of
 * the loaders. The fields model, cityName, countryName, merchantLat and merchantLong are scratch
 * state that every parser overwrites.
 */
package com.welnonor.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.welnonor.EncryptionDecryption.MemberCodeEncryptorDecryptorLogin;
import com.welnonor.R;
import com.welnonor.adapter.BusinessCategoryAdapter;
import com.welnonor.adapter.shop.ShopAdapter;
import com.welnonor.interfaces.APIInterface;
import com.welnonor.model.BusinessCategoryPOJO;
import com.welnonor.model.pojo.MerchantSearchByCategoryPojo;
import com.welnonor.model.shop.CategoryModel;
import com.welnonor.model.shop.CheckListModel;
import com.welnonor.model.shop.MultiModel;
import com.welnonor.util.ApiClient;
import com.welnonor.util.Constants;
import com.welnonor.util.GPSTracker;
import com.welnonor.util.PrefsHelper;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as click listener for its own toolbar and category views, and receives callbacks from two
 * adapters: businessCatclick from the category grid in the bottom sheet and
 * onClickDestinationByPlaces from the shop list, both of which start a new merchant load.
 */
public class ShopFragmentNew extends Fragment implements View.OnClickListener, BusinessCategoryAdapter.BusinessCategoryAdapterInterface,ShopAdapter.ShopAdapterInterface {

    private Toolbar toolbar;
    /**
     * edtsearch is the toolbar search box; the four mySpinner fields are EditTexts used as
     * buttons, and each one gets InputType.TYPE_NULL when its popup is built so it takes no typed
     * input.
     */
    private EditText edtsearch, mySpinnerPopular, mySpinnerRating, mySpinnerDistance, mySpinnerPlaces;
    private ImageView filter,backButton;
    /**
     * String forms of the GPSTracker coordinates, read once in onCreateView; some requests send
     * them encrypted, others (category, business search, destination filter) send them as plain
     * text.
     */
    private String currentLat, currentLong;
    /**
     * memid comes from String.valueOf on the memberCode entry, so a missing entry becomes the text
     * "null"; memberid is the MEMBERUNIQUEID entry and is sent as memberUniqueId by the places and
     * destination-filter requests.
     */
    private String memid,memberid;
    private ProgressDialog progressDialog;
    private PrefsHelper session;
    private RecyclerView shop_recyclerView, recyclerView, popularRecyclerView;
    private Dialog popularSearchDialog;
    private TextView cancel;
    private ListView listViewSort;
    private ImageButton back_button;
    /**
     * Source lists for the popups; they are rebuilt every time the view is created, so repeated
     * onCreateView calls do not add duplicate entries.
     */
    private ArrayList<String> popularData, ratingData;
    private ArrayList<String> distanceData;
    private ArrayList<String> placesData;
    /**
     * Holds the popup most recently built by popupWindowsort, so that the item listeners created
     * there can dismiss it after a selection.
     */
    private PopupWindow popupWindow;
    /**
     * Scratch values for one merchant's coordinates; each parser resets them to null before
     * reading its addressList, so an entry with no address list is stored with null coordinates.
     */
    private String merchantLat, merchantLong;
    private ShopAdapter mAdapter;
    /**
     * Endpoints for the Volley requests; each loader posts (or, for Get_All_Merchant, gets)
     * against exactly one of them and parses the same code/status/data envelope.
     */
    private String Get_All_Merchant = "https://api.example/registrations-new/member/get_all_merchant";
    private String Get_All_Searched_Merchant = "https://api.example/registrations-new/merchant/category";
    private String GET_Merchant_bydistance = "https://api.example/registrations-new/merchant/distance-filter";
    private String GET_Merchant_bysearch_merchant = "https://api.example/registrations-new/merchant/search_merchant";
    private String GET_Merchant_byrating = "https://api.example/registrations-new/merchant/rating-filter";
    private String GET_Merchant_by_Places = "https://api.example/registrations-new/member/destination/near-by";
    /**
     * Reassigned to a new MultiModel for every parsed entry before it is added to ratefilterList,
     * so after a load it refers to the last entry.
     */
    private MultiModel model;
    /**
     * Last distance and rating picked in the popups, parsed from the chosen text: "12 KM" gives
     * distance 12 and "4" gives rating 4.
     */
    private int distance;
    private int rating;
    private RequestQueue queue;
    /**
     * The one list behind every ShopAdapter built here; each loader clears it before sending its
     * request and refills it in the response, and the name filters read it to build their filtered
     * copies.
     */
    private List<MultiModel> ratefilterList = new ArrayList<>();
    private LinearLayout spinnerrate_option;
    private LinearLayout see_more;
    String countryName = "";
    String cityName = "";
    private APIInterface apiInterface;
    MerchantSearchByCategoryPojo Sresponse;
    private String contactEmail;
    private String contactNumber;
    private String contactPerson;
    /**
     * Set to "placesclick" when the Places field is tapped and to "" when any other filter popup
     * opens; the cancel button reads it to decide whether to reload places or categories.
     */
    private String getValueForPlaces = "";
    /**
     * Filled by get_business_category and shown as a three-column grid in the category bottom
     * sheet.
     */
    private List<CategoryModel> categoryList = new ArrayList<>();
    /**
     * Created once in onCreateView and reused; openBottomLayoutForCategoryShop gives it new
     * content each time, and category results dismiss it.
     */
    private BottomSheetDialog mBottomSheetselectVehicleDialog;
    List<CheckListModel> list;
    private BusinessCategoryAdapter categoryAdapter;
    private LinearLayout lnr_out_for_select_catt;
    private String GetMerchantByKeyword = "https://api.example/registrations-new/merchant/keyword-search";
    /**
     * Business id taken from the fragment arguments or from the category broadcast; 0 is treated
     * as no selection.
     */
    private int b_cast_businessId;
    private BottomSheetBehavior sheetBehavior;
    private NestedScrollView layoutBottomSheet;
    Button btnBottomSheet;
    View bottom_category;
    /**
     * checkFromWhere holds the FROMBUSINESSSEARCH argument, which decides the first load;
     * placesMerchant becomes "places" after a places load and stays so for the fragment's
     * lifetime.
     */
    boolean spinnerCall=true;
    private String checkFromWhere = "";
    private String placesMerchant = "";

    /**
     * Teardown for the view: the request queue and the broadcast registration made in onCreateView
     * are released here, before the superclass call.
     */
    @Override
    public void onDestroyView() {
        // Stops the queue's dispatchers so that requests still waiting are not run after the view
        // is gone; the null check covers a view whose setup failed before the queue was made.
        if (queue != null) queue.stop();
        // Pairs with the registration in onCreateView; each view creation registers the receiver
        // once and each view destruction removes it.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mMessageReceiver);
        super.onDestroyView();
    }

    /**
     * Builds the view, prepares shared objects and starts the first load; the order matters
     * because loaders use the queue, the progress dialog, the coordinates and the bound views.
     */
    @SuppressLint("WrongConstant")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shop_new, container, false);
        // Session helper used by getSession to read the stored member details.
        session = new PrefsHelper(getActivity());

        // Category selections sent through the local broadcast manager under this action reach
        // mMessageReceiver while the view exists.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mMessageReceiver,
                new IntentFilter("com.grp.category.data"));

        {
            popularData = new ArrayList<>();
            popularData.add("Popular in city");
            popularData.add("Noida");
            popularData.add("Delhi");

            // Ratings must stay plain numbers, because the rating popup passes the chosen text
            // straight to Integer.parseInt.
            ratingData = new ArrayList<>();
            ratingData.add("1");
            ratingData.add("2");
            ratingData.add("3");
            ratingData.add("4");
            ratingData.add("5");

            // Each entry has the form "N KM"; the distance popup splits on the space and parses
            // the first part, so "25 KM" gives 25.
            distanceData = new ArrayList<>();
            distanceData.add("1 KM");
            distanceData.add("2 KM");
            distanceData.add("3 KM");
            distanceData.add("4 KM");
            distanceData.add("5 KM");
            distanceData.add("6 KM");
            distanceData.add("7 KM");
            distanceData.add("8 KM");
            distanceData.add("9 KM");
            distanceData.add("10 KM");
            distanceData.add("11 KM");
            distanceData.add("12 KM");
            distanceData.add("13 KM");
            distanceData.add("14 KM");
            distanceData.add("15 KM");
            distanceData.add("16 KM");
            distanceData.add("17 KM");
            distanceData.add("18 KM");
            distanceData.add("19 KM");
            distanceData.add("20 KM");
            distanceData.add("21 KM");
            distanceData.add("22 KM");
            distanceData.add("23 KM");
            distanceData.add("24 KM");
            distanceData.add("25 KM");
            distanceData.add("26 KM");
            distanceData.add("27 KM");
            distanceData.add("28 KM");
            distanceData.add("29 KM");
            distanceData.add("30 KM");
            distanceData.add("31 KM");
            distanceData.add("32 KM");
            distanceData.add("33 KM");
            distanceData.add("34 KM");
            distanceData.add("35 KM");
            distanceData.add("36 KM");
            distanceData.add("37 KM");
            distanceData.add("38 KM");
            distanceData.add("39 KM");
            distanceData.add("40 KM");
            distanceData.add("41 KM");
            distanceData.add("42 KM");
            distanceData.add("43 KM");
            distanceData.add("44 KM");
            distanceData.add("45 KM");
            distanceData.add("46 KM");
            distanceData.add("47 KM");
            distanceData.add("48 KM");
            distanceData.add("49 KM");
            distanceData.add("50 KM");

            placesData = new ArrayList<>();
            placesData.add("Noida");
            placesData.add("Delhi");
            placesData.add("Faridabad");

        }

        // The outer catch keeps a failure anywhere in setup from escaping onCreateView; the
        // inflated view is still returned.
        try {

            session = new PrefsHelper(getActivity());
            // The progress dialog, bottom sheet and request queue have to exist before any loader
            // is called, since every loader shows the dialog and the Volley ones add to this
            // queue.
            progressDialog = new ProgressDialog(getActivity());
            mBottomSheetselectVehicleDialog=new BottomSheetDialog(getActivity());
            queue = Volley.newRequestQueue(getActivity());
            // With no options menu requested, the framework does not call onCreateOptionsMenu or
            // onOptionsItemSelected for this fragment.
            setHasOptionsMenu(false);
            // Reads memid and memberid before any request, since the places and destination
            // loaders send memberid.
            getSession();

            // Views must be bound before the loaders start, because their responses set adapters
            // on shop_recyclerView and setSpinner attaches listeners to the filter fields.
            bindView(view);
            // The position is read only here; later requests reuse these strings, e.g. a latitude
            // of 28.5 is sent as "28.5".
            GPSTracker gpsTracker = new GPSTracker(getActivity());
            currentLat = String.valueOf(gpsTracker.getLatitude());
            currentLong = String.valueOf(gpsTracker.getLongitude());

            // Arguments are optional; without them b_cast_businessId stays 0 and checkFromWhere
            // keeps its initial empty string, which selects the category path below.
            Bundle bundle=getArguments();
            if (bundle != null) {
                b_cast_businessId=bundle.getInt("businessId");
                checkFromWhere=bundle.getString("FROMBUSINESSSEARCH");
                System.out.println("==== business id is in shopFragment : "+b_cast_businessId);
            }
            System.out.println("==== checkFromWhere id is in shopFragment : "+checkFromWhere);

            // Stores the coordinates in preferences under the shop keys so other screens can read
            // them.
            session.savePref(Constants.SHOP_MERCHENT_CURRENT_LAT, currentLat);
            session.savePref(Constants.SHOP_MERCHENT_CURRENT_LONG, currentLong);

            // The inner catch logs a failure in starting the first load and lets setup continue
            // with the layout manager and the spinners.
            try {
                ratefilterList.clear();

                // A match starts a search by the business id from the arguments; otherwise
                // categories are loaded, and their success then loads merchants by distance.
                if(checkFromWhere.equalsIgnoreCase("FROMBUSINESSSEARCH")){
                    get_searched_all_merchant(b_cast_businessId);    // for businessSearch
                }else{
                    get_business_category();
                }

            } catch (Exception e) {
                Log.e("Error", "" + e.toString());
            }

            // Set after the loader is started but still in time, because Volley and Retrofit
            // deliver their responses later on the main thread, after onCreateView has returned.
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            shop_recyclerView.setLayoutManager(layoutManager);
            RecyclerView.ItemAnimator itemAnimator = new DefaultItemAnimator();
            shop_recyclerView.setItemAnimator(itemAnimator);

            list = new ArrayList<>();

            // Attaches the click listeners for the four filter fields; done last so all views and
            // lists are in place.
            setSpinner();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;
    }

    /**
     * Switches between expanded and collapsed and relabels the button to match the new state.
     */
    public void toggleBottomSheet() {
        if (sheetBehavior.getState() != BottomSheetBehavior.STATE_EXPANDED) {
            sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            btnBottomSheet.setText("Close sheet");
        } else {
            sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            btnBottomSheet.setText("Expand sheet");
        }
    }

    /**
     * This fetches the categories for the bottom sheet through Retrofit. categoryList is cleared
     * before new entries are added.
     */
    private void get_business_category() {
        // A new service instance is created from ApiClient on each call; the callback runs on the
        // main thread and touches categoryList and the views.
        apiInterface = ApiClient.getClient().create(APIInterface.class);
        Call<BusinessCategoryPOJO> call = apiInterface.getAllBusinessCategoryList();
        call.enqueue(new Callback<BusinessCategoryPOJO>() {
            @Override
            public void onResponse(Call<BusinessCategoryPOJO> call, Response<BusinessCategoryPOJO> response) {
                if (response.isSuccessful()) {
                    BusinessCategoryPOJO pojo = response.body();
                    // Only the success status fills the list; a fail status shows the server
                    // message, and any other status or an unsuccessful HTTP response does nothing.
                    if (pojo.getStatus().equalsIgnoreCase(Constants.success)) {

                        categoryList.clear();
                        // Starts at index 1, so the first returned category is never added: with
                        // five categories in data, categoryList gets entries 1 to 4.
                        for (int i = 1; i < pojo.getData().size(); i++) {
                            BusinessCategoryPOJO.Datum mModel = pojo.getData().get(i);
                            int businessId = mModel.getBusinessId();
                            String businessCategory = mModel.getBusinessCategory();
                            String businessCategoryIcon = mModel.getBusinessCategoryIcon();

                            // The icon string is stored through setCategory_id and the numeric id
                            // through setImg, so code reading CategoryModel must take them from
                            // those slots.
                            CategoryModel model2 = new CategoryModel();
                            model2.setCategory_name(businessCategory);
                            model2.setCategory_id(businessCategoryIcon);
                            model2.setImg(businessId);

                            categoryList.add(model2);

                        }

                        // Once categories are in place, merchants are requested with range 1000 so
                        // the list is not empty on first display.
                        GetMerchantByDistance(1000);

                    } else if (pojo.getStatus().equalsIgnoreCase(Constants.fail)) {
                        Toast.makeText(getActivity(), pojo.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<BusinessCategoryPOJO> call, Throwable t) {
                // On failure the call is cancelled and nothing is shown; categoryList keeps
                // whatever it held before.
                call.cancel();
            }
        });
    }

    /**
     * Finds the toolbar views inside the toolbar and the filter views inside the fragment layout,
     * then wires clicks and the Enter key.
     */
    private void bindView(View view) {
        toolbar = view.findViewById(R.id.toolbar_activity);
        edtsearch = toolbar.findViewById(R.id.search);
        edtsearch.setHint("Search shops");
        cancel = toolbar.findViewById(R.id.cancel_shop_search);
        backButton = toolbar.findViewById(R.id.btn_back);
        filter = (ImageView) view.findViewById(R.id.filter_icon);

        mySpinnerPopular = (EditText) view.findViewById(R.id.spinner_popular);
        mySpinnerRating = (EditText) view.findViewById(R.id.spinner_rating);
        spinnerrate_option = (LinearLayout) view.findViewById(R.id.spinnerrate_option);
        mySpinnerDistance = (EditText) view.findViewById(R.id.spinner_distance);
        mySpinnerPlaces = (EditText) view.findViewById(R.id.spinner_places);
        lnr_out_for_select_catt=(LinearLayout) view.findViewById(R.id.lnr_out_for_select_catt);


        // Clicks on the category row, the cancel button and the back button all go to onClick
        // below.
        lnr_out_for_select_catt.setOnClickListener(this);
        cancel.setOnClickListener(this);
        backButton.setOnClickListener(this);
        shop_recyclerView = view.findViewById(R.id.shop_recycler);

        // Starts a keyword search when Enter is pressed; typing alone triggers nothing here.
        edtsearch.setOnKeyListener(new View.OnKeyListener() {

            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down event counts, so one Enter press starts one search rather than
                // two.
                if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    // Empty text is ignored, so pressing Enter in an empty box sends no request.
                    if (!edtsearch.getText().toString().isEmpty() && edtsearch.getText().length() != 0) {

                        String key = edtsearch.getText().toString();
                        GetMerchantBysearch(key);
                    }

                    // Returning true consumes Enter even when the box is empty; every other key
                    // returns false and is handled normally.
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Inflates the search action menu; it only runs if options menus are enabled for this
     * fragment.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Inflate the menu; this adds items to the action bar if it is present.
        inflater.inflate(R.menu.action_search, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_s) {
            // The search action is consumed here without doing anything else.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Fills memid and memberid from the stored user details; a failure is logged and leaves them
     * unset.
     */
    private void getSession() {

        HashMap<String, Object> userData = session.getUserDetails();
        session.getLatLong();
        try{
            // String.valueOf turns any stored value into text, and a missing one into "null", so
            // this line does not throw on absence.
            memid = String.valueOf(userData.get(Constants.memberCode));
            // A cast rather than a conversion: a stored value that is not a String throws
            // ClassCastException, which the catch logs, leaving memberid null.
            memberid = (String) userData.get(Constants.MEMBERUNIQUEID);

        }catch (Exception e){
            Log.e("Error",""+e.toString());
        }

    }


    /**
     * The Places field loads destinations directly, while the other three open a popup anchored
     * under the tapped field; each resets getValueForPlaces so the cancel button knows which list
     * is current.
     */
    private void setSpinner() {

        // Sets getValueForPlaces to "placesclick" before loading, which makes a later cancel
        // reload places instead of categories.
        mySpinnerPlaces.setOnClickListener(view -> {
            mySpinnerPlaces.requestFocus();
            System.out.println("==== places is click ");
            getValueForPlaces="placesclick";
            ratefilterList.clear();
            getPlacesByMerchant();
        });

        // The popular popup only reads the tapped item; it starts no request.
        mySpinnerPopular.setOnClickListener(view -> {
            mySpinnerPopular.requestFocus();
            getValueForPlaces="";
            popupWindowsort(popularData, "popular").showAsDropDown(view, 0, 0);
        });

        // Choosing a rating in this popup triggers GetRatingFilteredMerchant with the parsed
        // number.
        mySpinnerRating.setOnClickListener(view -> {
            mySpinnerRating.requestFocus();
            getValueForPlaces="";
            popupWindowsort(ratingData, "rating").showAsDropDown(view, 0, 0);
        });

        mySpinnerDistance.setOnClickListener(view -> {
            mySpinnerDistance.requestFocus();
            getValueForPlaces="";
            popupWindowsort(distanceData, "distance").showAsDropDown(view, 0, 0);
        });

    }

    /**
     * Sends the typed keyword with the current position and shows the merchants returned; keyword
     * and coordinates are encrypted with MemberCodeEncryptorDecryptorLogin before being put in the
     * body.
     */
    private void GetMerchantBysearch(String filterWord) {

        ratefilterList.clear();

        Log.d("DISTANCE", "" + distance);
        showProgressDialog();

        // The map becomes the JSON request body, so its keys are the field names the search
        // endpoint receives.
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("searchFor", MemberCodeEncryptorDecryptorLogin.encrypt(filterWord, getActivity()));
        hashMap.put("latitude", MemberCodeEncryptorDecryptorLogin.encrypt(currentLat, getActivity()));
        hashMap.put("longitude",MemberCodeEncryptorDecryptorLogin.encrypt(currentLong, getActivity()));

        System.out.println("=== params shop near  : "+hashMap.toString());

        // Volley calls the listener or the error listener on the main thread, so the view and list
        // updates inside need no thread switch.
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, GET_Merchant_bysearch_merchant, new JSONObject(hashMap), new com.android.volley.Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("MERCHANT", "FILTERDISTANCE" + response.toString());

                try {
                    String msg = response.getString("message");
                    String statusS = response.getString("status");
                    String code = response.getString("code");

                    // The list is filled only when code is "200" and status is "success";
                    // otherwise it stays cleared, and the new adapter below shows an empty list.
                    if (response.getString("code").equals("200")) {
                        if (statusS.equalsIgnoreCase("success")) {
                            JSONArray data = response.getJSONArray("data");
                            Log.d("ARRAY", "" + data.toString());

                            for (int i = 0; i < data.length(); i++) {
                                JSONObject jsonObject = data.getJSONObject(i);

                                // getString throws JSONException for a missing key, which skips
                                // the rest of the loop and the adapter update; a JSON null is
                                // returned as the text "null".
                                String fName = jsonObject.getString("firstName");
                                String rating = jsonObject.getString("firstName");
                                String profileImage = jsonObject.getString("profileImage");
                                String memberId = jsonObject.getString("merchantId");
                                String bussCategory = jsonObject.getString("bussinessCategory");
                                String businessName = jsonObject.getString("organisation");
                                String businessRating = jsonObject.getString("rating");
                                String bussOpening = jsonObject.getString("openingTime");
                                String bussClosing = jsonObject.getString("closingTime");
                                String distance = jsonObject.getString("distance");

                                // Reset before the address loop so a merchant whose addressList is
                                // null is stored with an empty place and null coordinates.
                                countryName = "";
                                cityName = "";
                                merchantLat = null;
                                merchantLong = null;
                                // isNull is true both for a missing key and for a JSON null, so
                                // either case skips the address loop.
                                if (!jsonObject.isNull("addressList")) {
                                    JSONArray addressList = jsonObject.getJSONArray("addressList");

                                    for (int k = 0; k < addressList.length();k++) {
                                        JSONObject object = addressList.getJSONObject(k);

                                         // countryName, cityName, merchantLat and merchantLong are
                                         // fields, not locals. With several addresses the last one
                                         // wins. A merchant whose addressList is null gets empty
                                         // values.
                                         countryName = object.getString("countryName");
                                         cityName = object.getString("city");

                                        merchantLat = object.getString("latitude");
                                        merchantLong = object.getString("longitude");
                                    }
                                }
                                model = new MultiModel();
                                model.setProfileImage(profileImage);
                                model.setName(businessName);
                                model.setPlace(cityName);
                                // Because a JSON null reads back as "null", this check turns a
                                // null category into an empty string; a real category such as
                                // "Bakery" is kept.
                                if (!bussCategory.equalsIgnoreCase("null")) {
                                    model.setCategory(bussCategory);
                                } else {
                                    model.setCategory("");
                                }
                                model.setId(memberId);
                                model.setClosingTime(bussClosing);
                                model.setOpeningtime(bussOpening);
                                model.setRating(businessRating); // businessRating
                                model.setDistance(distance);
                                model.setMerchanrLat(merchantLat);
                                model.setMerchantlong(merchantLong);
                                ratefilterList.add(model);

                            }

                        }
                    }

                    // Hidden before the adapter is built; the catch and error paths hide it too,
                    // so every outcome clears the dialog.
                    hideProgressDialog();
                    System.out.println("==== selected data placesMerchant GetRatingFilteredMerchant: "+placesMerchant);

                    // A new adapter replaces the old one on each load; the empty third argument
                    // marks ordinary merchant rows, unlike the "places" value passed by
                    // getPlacesByMerchant.
                    mAdapter = new ShopAdapter(ratefilterList, getActivity(),"",ShopFragmentNew.this);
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

        // Waits up to 30000 ms for the response, with Volley's default retry count and backoff
        // multiplier.
        request.setRetryPolicy(new DefaultRetryPolicy(
                30000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // Adding to the queue sends the request asynchronously; this method returns before any
        // result arrives.
        queue.add(request);
    }

    /**
     * Loads merchants within the given range around the current position; called with 1000 after
     * categories load and with the popup choice, such as 7 for "7 KM".
     */
    private void GetMerchantByDistance(Integer distance) {

        ratefilterList.clear();

        // Boxed so that 0 can be replaced by null; a caller passing 0 sends no numeric range.
        Integer dist = distance;
        Log.d("DISTANCE", "" + dist);
        if (dist == 0) {
            dist = null;
            Log.d("DISTANCE", "" + dist);
        }
        showProgressDialog();

        HashMap<String, Object> hashMap = new HashMap<>();
        // The range goes in unencrypted, while the coordinates below are encrypted.
        hashMap.put("range", dist);
        hashMap.put("latitude", MemberCodeEncryptorDecryptorLogin.encrypt(currentLat, getActivity()));
        hashMap.put("longitude",MemberCodeEncryptorDecryptorLogin.encrypt(currentLong, getActivity()));

        System.out.println("=== params shop near  : "+hashMap.toString());
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, GET_Merchant_bydistance, new JSONObject(hashMap), new com.android.volley.Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("MERCHANT", "FILTERDISTANCE" + response.toString());

                try {
                    String msg = response.getString("message");
                    String statusS = response.getString("status");
                    String code = response.getString("code");

                    // Same envelope rule as the other loaders: without code "200" and status
                    // "success" the list stays empty.
                    if (response.getString("code").equals("200")) {
                        if (statusS.equalsIgnoreCase("success")) {
                            JSONArray data = response.getJSONArray("data");
                            Log.d("ARRAY", "" + data.toString());

                            for (int i = 0; i < data.length(); i++) {
                                JSONObject jsonObject = data.getJSONObject(i);

                                String fName = jsonObject.getString("firstName");
                                String rating = jsonObject.getString("firstName");
                                String profileImage = jsonObject.getString("profileImage");
                                String memberId = jsonObject.getString("merchantId");
                                String bussCategory = jsonObject.getString("bussinessCategory");
                                String businessName = jsonObject.getString("organisation");
                                String businessRating = jsonObject.getString("rating");
                                String bussOpening = jsonObject.getString("openingTime");
                                String bussClosing = jsonObject.getString("closingTime");
                                String distance = jsonObject.getString("distance");

                                // cityName and the coordinates are reset for each merchant;
                                // countryName is not used by this parser's model.
                                cityName = "";
                                merchantLat = null;
                                merchantLong = null;
                                // A null or missing addressList leaves the place empty and the
                                // coordinates null; with several addresses the last one supplies
                                // them.
                                if (!jsonObject.isNull("addressList")) {
                                    JSONArray addressList = jsonObject.getJSONArray("addressList");

                                    for (int k = 0; k < addressList.length();k++) {
                                        JSONObject object2 = addressList.getJSONObject(k);

                                        countryName = object2.getString("countryName");
                                        cityName = object2.getString("city");

                                        merchantLat = object2.getString("latitude");
                                        merchantLong = object2.getString("longitude");
                                    }
                                }
                                model = new MultiModel();
                                model.setProfileImage(profileImage);
                                model.setName(businessName);
                                // The place shown for each merchant is the city from its last
                                // address.
                                model.setPlace(cityName);
                                if (!bussCategory.equalsIgnoreCase("null")) {
                                    model.setCategory(bussCategory);
                                } else {
                                    model.setCategory("");
                                }
                                model.setId(memberId);
                                model.setClosingTime(bussClosing);
                                model.setOpeningtime(bussOpening);
                                model.setRating(businessRating); // businessRating
                                model.setDistance(distance);
                                model.setMerchanrLat(merchantLat);
                                model.setMerchantlong(merchantLong);
                                ratefilterList.add(model);

                            }

                        }
                    }

                    hideProgressDialog();
                    System.out.println("==== selected data placesMerchant GetRatingFilteredMerchant: "+placesMerchant);

                    // Rebuilds the adapter on the refilled list, replacing whatever list was shown
                    // before.
                    mAdapter = new ShopAdapter(ratefilterList, getActivity(),"",ShopFragmentNew.this);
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

        request.setRetryPolicy(new DefaultRetryPolicy(
                30000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        queue.add(request);
    }

    /**
     * Filters the loaded merchants by name while the user types; ratefilterList itself is left
     * intact, so clearing the text shows every entry again.
     */
    void filterByDistance(String text) {
        try {
            // Builds a new list for each call and passes it to the adapter, leaving ratefilterList
            // untouched.
            List<MultiModel> temp = new ArrayList();
            for (MultiModel d : ratefilterList) {
                // Case-insensitive substring match: "caf" matches "Blue Cafe", and an empty text
                // matches every entry.
                if (d.getName().toLowerCase().contains(text.toLowerCase())) {
                    temp.add(d);
                }
            }
            //update recyclerview
            mAdapter.updateList(temp,"");
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Loads the destinations near the member rather than merchants; the rows are MultiModels
     * filled through the place setters and shown in the adapter's "places" mode.
     */
    private void getPlacesByMerchant() {

        ratefilterList.clear();

        showProgressDialog();
        // The body holds only memberUniqueId; no coordinates are sent for this request.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("memberUniqueId",memberid);
        System.out.println("=== params shop near  : "+hashMap.toString());
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, GET_Merchant_by_Places, new JSONObject(hashMap), new com.android.volley.Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("MERCHANT places", "FILTERDISTANCE" + response.toString());

                try {
                    String msg = response.getString("message");
                    String statusS = response.getString("status");
                    String code = response.getString("code");

                    // Same code "200" and status "success" check as the merchant loaders; any
                    // other answer leaves the list empty.
                    if (response.getString("code").equals("200")) {
                        if (statusS.equalsIgnoreCase("success")) {
                            JSONArray data = response.getJSONArray("data");
                            Log.d("ARRAY", "" + data.toString());

                            for (int i = 0; i < data.length(); i++) {
                                JSONObject jsonObject = data.getJSONObject(i);

                                // Each of these keys must be present, or getString throws and the
                                // catch below hides the dialog without building a new adapter.
                                String addressLine1 = jsonObject.getString("addressLine1");
                                String landmark = jsonObject.getString("landmark");
                                String destinationName = jsonObject.getString("destinationName");
                                String destinationDistance = jsonObject.getString("destinationDistance");

                                String merchantDestinationName = jsonObject.getString("merchantDestinationName");
                                String merchantDestinationId = jsonObject.getString("merchantDestinationId");
                                String description = jsonObject.getString("description");

                                // Destination coordinates come from the entry itself, not from an
                                // address list.
                                merchantLat = jsonObject.getString("latitude");
                                merchantLong = jsonObject.getString("longitude");

                                countryName = jsonObject.getString("countryName");
                                String city = jsonObject.getString("city");

                                String dZone = jsonObject.getString("zone");
                                String closedOn = jsonObject.getString("closedOn");
                                String pincode = jsonObject.getString("pincode");

                                // getJSONArray throws if images is missing or null; each image
                                // element is stored as its string form.
                                JSONArray img = jsonObject.getJSONArray("images");
                                ArrayList<String> placeImages = new ArrayList<>();
                                for (int j = 0; j < img.length(); j++) {
                                    placeImages.add(img.get(j).toString());
                                }
                                Log.d("images", "" + img);
                                Log.d("placeImagesNerByShop", "" + placeImages);

                                // Contact values come from the destinationContact array; with
                                // several contacts the last one is stored.
                                if (!jsonObject.isNull("destinationContact")) {
                                    JSONArray addressList = jsonObject.getJSONArray("destinationContact");

                                    for (int k = 0; k < addressList.length(); k++) {
                                        JSONObject jsonObject1 = addressList.getJSONObject(k);

                                        contactPerson = jsonObject1.getString("contactPerson");
                                        contactNumber = jsonObject1.getString("contactNumber");
                                        contactEmail = jsonObject1.getString("contactEmail");
                                        Log.d("images", "" + contactEmail);
                                    }
                                }

                                // Only the place-specific setters are used here, so merchant
                                // fields such as name and rating are left unset on these rows.
                                model = new MultiModel();

                                model.setMerchantDestinationId(merchantDestinationId);
                                model.setCountryNamePlaces(countryName);
                                model.setCityPlaces(city);
                                model.setMerchantDestinationName(merchantDestinationName);

                                model.setAddressLine1Places(addressLine1);
                                model.setPlacesWithZone(dZone);
                                model.setDestinationDistancePlaces(destinationDistance);
                                model.setLatitudePlaces(merchantLat);
                                model.setLongitudePlaces(merchantLong);
                                model.setPlaceImages(placeImages);
                                model.setContactPersonPlaces(contactPerson);
                                model.setContactNumberPlaces(contactNumber);
                                model.setContactEmailPlaces(contactEmail);
                                model.setDestinationName(destinationName);
                                model.setNearLandmark(landmark);
                                model.setClosedOn(closedOn);
                                model.setPincode(pincode);
                                model.setDescriptionPlaces(description);

                                ratefilterList.add(model);
                            }

                        }
                    }

                    hideProgressDialog();


                    // Marks the adapter's mode; this field keeps the value "places" after the
                    // first places load.
                    placesMerchant = "places";

                    // The "places" mode string lets the adapter render destination rows and call
                    // onClickDestinationByPlaces when one is chosen.
                    mAdapter = new ShopAdapter(ratefilterList, getActivity(), placesMerchant,ShopFragmentNew.this);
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

        request.setRetryPolicy(new DefaultRetryPolicy(
                30000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        queue.add(request);
    }

    /**
     * Keeps destinations whose decrypted name contains the text and passes them to the adapter
     * with the given mode; entries with an empty name are skipped.
     */
    void filterByPlaces(String text, String getValueForPlaces) {
        try {
            List<MultiModel> temp = new ArrayList();
            for (MultiModel d : ratefilterList) {
                // Empty names are skipped before decryption, so only non-empty values reach
                // MemberCodeEncryptorDecryptorLogin.decrypt.
                if (d.getMerchantDestinationName().equalsIgnoreCase("")){
                }else{
                    // Only the decrypted name is lowercased, so the text must already be
                    // lowercase: "park" matches "City Park" but "Park" does not.
                    if (MemberCodeEncryptorDecryptorLogin.decrypt(d.getMerchantDestinationName(),getActivity()).toLowerCase().contains(text)) {
                        temp.add(d);
                    }
                }

            }
            //update recyclerview
            mAdapter.updateList(temp,getValueForPlaces);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Loads merchants filtered by the given rating around the current position; the popup passes
     * values from 1 to 5.
     */
    private void GetRatingFilteredMerchant(Integer ratingI) {

        ratefilterList.clear();

        Integer ratingValue = ratingI;
        Log.d("RATING", "" + ratingValue);
        // A rating of 0 becomes null, so the body carries no numeric rating.
        if (ratingValue == 0) {
            ratingValue = null;
            Log.d("RATING", "" + ratingValue);
        }
        showProgressDialog();
        HashMap<String, Object> hashMap = new HashMap<>();
        // The rating goes in unencrypted, while the coordinates below are encrypted.
        hashMap.put("rating", ratingValue);
        hashMap.put("latitude", MemberCodeEncryptorDecryptorLogin.encrypt(currentLat, getActivity()));
        hashMap.put("longitude",MemberCodeEncryptorDecryptorLogin.encrypt(currentLong, getActivity()));
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, GET_Merchant_byrating, new JSONObject(hashMap), new com.android.volley.Response.Listener<JSONObject>() {
            @Override

            public void onResponse(JSONObject response) {
                Log.d("MERCHANT", "FILTERRATE" + response.toString());

                try {
                    String msg = response.getString("message");
                    String statusS = response.getString("status");
                    String code = response.getString("code");

                    if (response.getString("code").equals("200")) {
                        if (statusS.equalsIgnoreCase("success")) {
                            JSONArray data = response.getJSONArray("data");
                            Log.d("ARRAY", "" + data.toString());

                            for (int i = 0; i < data.length(); i++) {
                                JSONObject jsonObject = data.getJSONObject(i);

                                String fName = jsonObject.getString("firstName");
                                String rating = jsonObject.getString("firstName");
                                String profileImage = jsonObject.getString("profileImage");
                                String memberId = jsonObject.getString("merchantId");
                                String bussCategory = jsonObject.getString("bussinessCategory");
                                String businessName = jsonObject.getString("organisation");
                                String businessRating = jsonObject.getString("rating");
                                String bussOpening = jsonObject.getString("openingTime");
                                String bussClosing = jsonObject.getString("closingTime");
                                String distance = jsonObject.getString("distance");

                                // Reset per merchant, so an entry without addresses shows an empty
                                // place and null coordinates.
                                countryName = "";
                                merchantLat = null;
                                merchantLong = null;
                                if (!jsonObject.isNull("addressList")) {
                                    JSONArray addressList = jsonObject.getJSONArray("addressList");

                                    for (int k = 0; k < addressList.length();k++) {
                                        JSONObject object = addressList.getJSONObject(k);

                                         countryName = object.getString("countryName");

                                        merchantLat = object.getString("latitude");
                                        merchantLong = object.getString("longitude");
                                    }
                                }
                                model = new MultiModel();
                                model.setProfileImage(profileImage);
                                model.setName(businessName);
                                // This parser shows the country of the last address as the place,
                                // where the distance and category loaders show the city.
                                model.setPlace(countryName);
                                if (!bussCategory.equalsIgnoreCase("null")) {
                                    model.setCategory(bussCategory);
                                } else {
                                    model.setCategory("");
                                }
                                model.setId(memberId);
                                model.setClosingTime(bussClosing);
                                model.setOpeningtime(bussOpening);
                                model.setRating(businessRating);
                                model.setDistance(distance);
                                model.setMerchanrLat(merchantLat);
                                model.setMerchantlong(merchantLong);
                                ratefilterList.add(model);

                            }

                        }
                    }

                    hideProgressDialog();

                    // Replaces the adapter with one over the rating results.
                    mAdapter = new ShopAdapter(ratefilterList, getActivity(),"",ShopFragmentNew.this);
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

        request.setRetryPolicy(new DefaultRetryPolicy(
                30000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        queue.add(request);
    }

    /**
     * Loads all merchants and sorts them by name; it reads different key names ("profile",
     * "bussCategory") from the other merchant endpoints.
     */
    private void get_all_merchant() {

        showProgressDialog();
        // The empty map gives an empty JSON object as the request body.
        HashMap<String, Object> hashMap = new HashMap<>();

        ratefilterList.clear();

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, Get_All_Merchant, new JSONObject(hashMap), new com.android.volley.Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("MERCHANT", "Response" + response.toString());

                try {
                    String msg = response.getString("message");
                    String statusS = response.getString("status");
                    String code = response.getString("code");

                    if (response.getString("code").equals("200")) {
                        if (statusS.equalsIgnoreCase("success")) {
                            JSONArray data = response.getJSONArray("data");
                            Log.d("ARRAY", "" + data.toString());

                            for (int i = 0; i < data.length(); i++) {
                                JSONObject jsonObject = data.getJSONObject(i);

                                String fName = jsonObject.getString("firstName");
                                String rating = jsonObject.getString("firstName");
                                String profileImage = jsonObject.getString("profile");
                                String memberId = jsonObject.getString("merchantId");
                                String bussCategory = jsonObject.getString("bussCategory");
                                String businessName = jsonObject.getString("organisation");
                                String businessRating = jsonObject.getString("rating");
                                String bussOpening = jsonObject.getString("openingTime");
                                String bussClosing = jsonObject.getString("closingTime");

                                // getJSONArray throws when addressList is missing or null, which
                                // stops parsing and skips the adapter update.
                                JSONArray addressList = jsonObject.getJSONArray("addressList");

                                for (int k = 0; k < addressList.length();k++) {
                                    JSONObject object = addressList.getJSONObject(k);

                                    // Only the country is read; with several addresses the last
                                    // one's country is stored.
                                    countryName = object.getString("countryName");
                                }

                                model = new MultiModel();
                                model.setProfileImage(profileImage);
                                model.setName(businessName);
                                model.setPlace(countryName);
                                if (!bussCategory.equalsIgnoreCase("null")) {
                                    model.setCategory(bussCategory);
                                } else {
                                    model.setCategory("");
                                }
                                model.setId(memberId);
                                model.setClosingTime(bussClosing);
                                model.setOpeningtime(bussOpening);
                                model.setRating(businessRating);
                                ratefilterList.add(model);
                            }

                        }
                    }

                    hideProgressDialog();
                    // Sorted case-insensitively in ascending order: "apple" comes before "Banana".
                    // The sort runs before the adapter is built, so rows appear in this order.
                    Collections.sort(ratefilterList, new Comparator<MultiModel>() {
                        @Override
                        public int compare(MultiModel obj1, MultiModel obj2) {
                            // ## Ascending order
                            return obj1.getName().compareToIgnoreCase(obj2.getName()); // To compare string values
                        }
                    });
                    mAdapter = new ShopAdapter(ratefilterList, getActivity(), "",ShopFragmentNew.this);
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

        request.setRetryPolicy(new DefaultRetryPolicy(
                30000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        queue.add(request);

    }

    /**
     * Searches merchants by the trimmed text of the search box, sent unencrypted under "keyword".
     */
    private void getSearchedMerchant() {

        showProgressDialog();
        HashMap<String, Object> hashMap = new HashMap<>();
        // Trimmed before sending, so "  tea " is sent as "tea".
        hashMap.put("keyword", edtsearch.getText().toString().trim());

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, GetMerchantByKeyword, new JSONObject(hashMap), new com.android.volley.Response.Listener<JSONObject>() {
            @Override

            public void onResponse(JSONObject response) {
                Log.d("MERCHANT", "SEARCH" + response.toString());

                try {
                    String msg = response.getString("message");
                    String statusS = response.getString("status");
                    String code = response.getString("code");

                    if (response.getString("code").equals("200")) {
                        if (statusS.equalsIgnoreCase("success")) {
                            JSONArray data = response.getJSONArray("data");
                            Log.d("ARRAY", "" + data.toString());

                            for (int i = 0; i < data.length(); i++) {
                                JSONObject jsonObject = data.getJSONObject(i);

                                String fName = jsonObject.getString("firstName");
                                String rating = jsonObject.getString("firstName");
                                // Like get_all_merchant, this endpoint's entries use the keys
                                // "profile" and "bussCategory".
                                String profileImage = jsonObject.getString("profile");
                                String memberId = jsonObject.getString("merchantId");
                                String bussCategory = jsonObject.getString("bussCategory");
                                String businessName = jsonObject.getString("organisation");
                                String businessRating = jsonObject.getString("rating");
                                String bussOpening = jsonObject.getString("openingTime");
                                String bussClosing = jsonObject.getString("closingTime");

                                JSONArray addressList = jsonObject.getJSONArray("addressList");

                                for (int k = 0; k < addressList.length();k++) {
                                    JSONObject object = addressList.getJSONObject(k);

                                    countryName = object.getString("countryName");
                                }

                                model = new MultiModel();
                                model.setProfileImage(profileImage);
                                model.setName(businessName);
                                model.setPlace(countryName);
                                if (!bussCategory.equalsIgnoreCase("null")) {
                                    model.setCategory(bussCategory);
                                } else {
                                    model.setCategory("");
                                }
                                model.setId(memberId);
                                model.setClosingTime(bussClosing);
                                model.setOpeningtime(bussOpening);
                                model.setRating(businessRating);
                                ratefilterList.add(model);
                                // Calling hide for every entry is harmless because
                                // hideProgressDialog checks isShowing first.
                                hideProgressDialog();
                            }

                        } else {
                            // A code 200 with a non-success status shows a toast and leaves the
                            // list empty.
                            hideProgressDialog();
                            Toast.makeText(getActivity(), "No Charity Available", Toast.LENGTH_SHORT).show();
                        }
                    }

                    hideProgressDialog();

                    // The adapter is rebuilt even when the list is empty, so an unsuccessful
                    // search clears the display.
                    mAdapter = new ShopAdapter(ratefilterList, getActivity(),"",ShopFragmentNew.this);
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

        request.setRetryPolicy(new DefaultRetryPolicy(
                30000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(request);

    }

    /**
     * All loaders share this one dialog, so whichever response arrives first hides it even when
     * another request is still pending.
     */
    private void showProgressDialog() {

        // Set Title
        progressDialog.setTitle("Please Wait..");
        // Show Progress Dialog
        progressDialog.show();
        // Made non-cancelable after showing; the back key cannot dismiss it, so only
        // hideProgressDialog or the delayed hide after the category sheet closes it.
        progressDialog.setCancelable(false);
    }

    /**
     * The isShowing guard lets every response path call this, repeatedly if needed, without a
     * check of its own.
     */
    private void hideProgressDialog() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Builds a new popup listing the given strings; the jobType decides which field is locked
     * against typing and what a tap on an item does.
     */
    private PopupWindow popupWindowsort(ArrayList<String> strings, String jobType) {

        // A new popup is made on every call and kept in the field so that the item listeners can
        // dismiss it.
        popupWindow = new PopupWindow(getActivity());

        // The list rows use shop_spinner_text; the drop-down resource set below is not used by a
        // ListView.
        ArrayAdapter arrayAdapter = new ArrayAdapter(getActivity(), R.layout.shop_spinner_text, strings);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // Only the rating and distance branches start a request when an item is tapped; the
        // popular and places branches just read the item.
        if (jobType.equalsIgnoreCase("popular")) {
            listViewSort = new ListView(getActivity());
            listViewSort.setAdapter(arrayAdapter);
            mySpinnerPopular.setInputType(InputType.TYPE_NULL);

            listViewSort.setOnItemClickListener((parent, view, position, id) -> {
                String sortBy = (String) parent.getItemAtPosition(position);
            });

        }

        else if (jobType.equalsIgnoreCase("rating")) {
            // Choosing a rating parses the text, clears the list, loads rated merchants and closes
            // the popup.
            listViewSort = new ListView(getActivity());
            listViewSort.setAdapter(arrayAdapter);
            mySpinnerRating.setInputType(InputType.TYPE_NULL);

            listViewSort.setOnItemClickListener((parent, view, position, id) -> {
                String ratingS = (String) parent.getItemAtPosition(position);
                System.out.println("==== selected data : "+ratingS);
                System.out.println("==== selected data ratingS: "+ratingS);
                System.out.println("==== selected data placesMerchant: "+placesMerchant);
                // parseInt works because ratingData holds only digits: "3" gives 3.
                rating = Integer.parseInt(ratingS);
                ratefilterList.clear();
                GetRatingFilteredMerchant(rating);
                popupWindow.dismiss();

            });
        } else if (jobType.equalsIgnoreCase("distance")) {
            // Choosing a distance parses the kilometre count from the text, loads merchants in
            // that range and closes the popup.
            listViewSort = new ListView(getActivity());
            listViewSort.setAdapter(arrayAdapter);
            mySpinnerDistance.setInputType(InputType.TYPE_NULL);

            listViewSort.setOnItemClickListener((parent, view, position, id) -> {
                String distanceS = (String) parent.getItemAtPosition(position);
                System.out.println("==== selected data : "+distanceS);
                System.out.println("==== selected data distance: "+distanceS);
                // "12 KM".split(" ") gives ["12", "KM"], so separated[0] is "12" and distance
                // becomes 12.
                String[] separated = distanceS.split(" ");
                System.out.println("==== selected spilt data : "+separated[0]);
                String distance2 = separated[0];
                distance = Integer.parseInt(distance2);

                ratefilterList.clear();
                GetMerchantByDistance(distance);

                popupWindow.dismiss();

            });

        }

        // Checked with a separate if, so it is tested even after one of the branches above has
        // run.
        if (jobType.equalsIgnoreCase("places")) {
            listViewSort = new ListView(getActivity());
            listViewSort.setAdapter(arrayAdapter);
            mySpinnerPlaces.setInputType(InputType.TYPE_NULL);

            listViewSort.setOnItemClickListener((parent, view, position, id) -> {
                String sortBy = (String) parent.getItemAtPosition(position);

            });

        }

        // Focusable so the popup receives touch and key focus while it is shown.
        popupWindow.setFocusable(true);
        // The width is a fixed 200 pixels; the height grows to fit the list.
        popupWindow.setWidth(200);
        popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(listViewSort);
        // The caller shows the returned popup with showAsDropDown under the tapped field.
        return popupWindow;
    }

    /**
     * Loads merchants of one business category through Retrofit and closes the category sheet once
     * results are in; called from the category grid callback and from the broadcast receiver.
     */
    private void getMerchantByCategory(int business_id) {

        showProgressDialog();
        ratefilterList.clear();

        try {
            // The body is built as a JSON string with plain coordinates; JSONObject.put can throw
            // JSONException, which the outer catch handles.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("businessId", business_id);
            jsonObject.put("latitude", currentLat);
            jsonObject.put("longitude",currentLong);
            apiInterface = ApiClient.getClient().create(APIInterface.class);
            Call<MerchantSearchByCategoryPojo> call = apiInterface.getMerchantByCategory(jsonObject.toString());
            call.enqueue(new Callback<MerchantSearchByCategoryPojo>() {
                @SuppressLint("LongLogTag")
                @Override
                public void onResponse(Call<MerchantSearchByCategoryPojo> call, Response<MerchantSearchByCategoryPojo> response) {
                    // When the HTTP call is not successful the list stays cleared, and the empty
                    // adapter and sheet dismissal below still run.
                    if (response.isSuccessful()) {

                        Sresponse = response.body();

                        // Only the success status adds merchants; any other status falls through
                        // to an empty list.
                        if (Sresponse.getStatus().equalsIgnoreCase(Constants.success)) {

                            for (int i = 0; i < Sresponse.getData().getMerchantList().size(); i++) {

                                MerchantSearchByCategoryPojo.Data.MerchantList mList = Sresponse.getData().getMerchantList().get(i);

                                String fName = mList.getFirstName();
                                String p_code = mList.getMerchantCode();
                                String profileImage = mList.getProfileImage();
                                String memberId = mList.getMerchantId();
                                String businessName = mList.getOrganisation();
                                String businessRating = mList.getRating();
                                String bussOpening = mList.getOpeningTime();
                                String bussClosing = mList.getClosingTime();
                                String distance = mList.getDistance();

                                // Reset per merchant so one without addresses gets an empty place
                                // and null coordinates.
                                cityName = "";
                                merchantLat = null;
                                merchantLong = null;
                                if (mList.getAddressList() != null){
                                    for (int k=0;k<mList.getAddressList().size();k++){

                                        // Reaches the same address as
                                        // mList.getAddressList().get(k), going through the stored
                                        // response.
                                        MerchantSearchByCategoryPojo.Data.MerchantList.AddressList addressList = Sresponse.getData().getMerchantList().get(i).getAddressList().get(k);

                                        countryName = addressList.getCountryName();
                                        cityName = addressList.getCity();
                                        merchantLat = addressList.getLatitude();
                                        merchantLong = addressList.getLongitude();

                                    }
                                }

                                // The category slot here is filled from the organisation name,
                                // unlike the JSON loaders, which use the category key.
                                model = new MultiModel();
                                model.setProfileImage(profileImage);
                                model.setName(businessName);
                                model.setPlace(cityName);
                                if (!businessName.equalsIgnoreCase("null")) {
                                    model.setCategory(businessName);
                                } else {
                                    model.setCategory("");
                                }
                                model.setId(memberId);
                                model.setClosingTime(bussClosing);
                                model.setOpeningtime(bussOpening);
                                model.setRating(businessRating); // businessRating
                                model.setDistance(distance);
                                model.setMerchanrLat(merchantLat);
                                model.setMerchantlong(merchantLong);
                                ratefilterList.add(model);

                            }

                        }
                    }
                    // The sheet is dismissed only after the new adapter is set, so results replace
                    // the sheet on screen.
                    hideProgressDialog();
                    mAdapter = new ShopAdapter(ratefilterList, getActivity(),"",ShopFragmentNew.this);
                    shop_recyclerView.setAdapter(mAdapter);
                    mAdapter.notifyDataSetChanged();

                    mBottomSheetselectVehicleDialog.dismiss();
                    hideProgressDialog();
                }

                // On failure the dialog and the sheet are closed, and the previously set adapter
                // stays in place.
                @Override
                public void onFailure(Call<MerchantSearchByCategoryPojo> call, Throwable t) {
                    hideProgressDialog();
                    mBottomSheetselectVehicleDialog.dismiss();
                }
            });
        } catch (Exception e) {
            // The isShowing check here keeps the catch from hiding a dialog that was never shown.
            e.printStackTrace();
            if (progressDialog.isShowing()) {
                hideProgressDialog();
            }
        }
    }

    /**
     * Loads merchants for the business id passed in the fragment arguments; called from
     * onCreateView when the fragment is opened from a business search.
     */
    private void get_searched_all_merchant(int business_id) {

        showProgressDialog();
        HashMap<String, Object> hashMap = new HashMap<>();
        // The business id goes in as a number and the coordinates as plain text, not encrypted.
        hashMap.put("businessId", business_id);
        hashMap.put("latitude", currentLat);
        hashMap.put("longitude", currentLong);
        ratefilterList.clear();
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, Get_All_Searched_Merchant, new JSONObject(hashMap), new com.android.volley.Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("MERCHANT", "FILTERDISTANCE" + response.toString());

                try {
                    String msg = response.getString("message");
                    String statusS = response.getString("status");
                    String code = response.getString("code");

                    // As in the other loaders, the list is filled only for code "200" with status
                    // "success".
                    if (response.getString("code").equals("200")) {
                        if (statusS.equalsIgnoreCase("success")) {
                            JSONArray data = response.getJSONArray("data");
                            Log.d("ARRAY", "" + data.toString());

                            for (int i = 0; i < data.length(); i++) {
                                JSONObject jsonObject = data.getJSONObject(i);

                                String fName = jsonObject.getString("firstName");
                                String rating = jsonObject.getString("firstName");
                                String profileImage = jsonObject.getString("profileImage");
                                String memberId = jsonObject.getString("merchantId");
                                String bussCategory = jsonObject.getString("bussinessCategory");
                                String businessName = jsonObject.getString("organisation");
                                String businessRating = jsonObject.getString("rating");
                                String bussOpening = jsonObject.getString("openingTime");
                                String bussClosing = jsonObject.getString("closingTime");
                                String distance = jsonObject.getString("distance");

                                // Per-merchant reset so that an entry without addresses gets an
                                // empty city and null coordinates.
                                cityName = "";
                                merchantLat = null;
                                merchantLong = null;
                                if (!jsonObject.isNull("addressList")) {
                                    JSONArray addressList = jsonObject.getJSONArray("addressList");

                                    for (int k = 0; k < addressList.length();k++) {
                                        JSONObject object2 = addressList.getJSONObject(k);

                                         countryName = object2.getString("countryName");
                                        cityName = object2.getString("city");

                                        merchantLat = object2.getString("latitude");
                                        merchantLong = object2.getString("longitude");
                                    }
                                }
                                model = new MultiModel();
                                model.setProfileImage(profileImage);
                                model.setName(businessName);
                                // The city of the last address becomes the shown place.
                                model.setPlace(cityName);
                                if (!bussCategory.equalsIgnoreCase("null")) {
                                    model.setCategory(bussCategory);
                                } else {
                                    model.setCategory("");
                                }
                                model.setId(memberId);
                                model.setClosingTime(bussClosing);
                                model.setOpeningtime(bussOpening);
                                model.setRating(businessRating);
                                model.setDistance(distance);
                                model.setMerchanrLat(merchantLat);
                                model.setMerchantlong(merchantLong);
                                ratefilterList.add(model);

                            }

                        }
                    }

                    hideProgressDialog();

                    // Replaces the adapter with one over the business-search results.
                    mAdapter = new ShopAdapter(ratefilterList, getActivity(),"",ShopFragmentNew.this);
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

        request.setRetryPolicy(new DefaultRetryPolicy(
                30000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        queue.add(request);

    }


    /**
     * Dispatches clicks from the back button, the search cancel button and the category row by
     * view id.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                // Closes the whole host activity, not just this fragment.
                getActivity().finish();

                break;
            // Acts only when the search box has text: it clears the text and reloads the list that
            // was last chosen, places or categories.
            case R.id.cancel_shop_search:
                if (getValueForPlaces.equalsIgnoreCase("placesclick")){
                    if (!edtsearch.getText().toString().isEmpty()) {
                        // setText runs before the list is cleared, so any text watcher added by
                        // GetMerchantByDistanceByID filters the full list with an empty string
                        // first.
                        edtsearch.setText("");
                        ratefilterList.clear();
                        getPlacesByMerchant();
                    }
                }else{
                    if (!edtsearch.getText().toString().isEmpty()) {
                        edtsearch.setText("");
                        ratefilterList.clear();
                        // Reloading categories also reloads merchants with range 1000 once the
                        // categories succeed.
                        get_business_category();
                    }
                }

                break;
            // Shows the progress dialog at once and opens the category sheet 5000 ms later.
            case R.id.lnr_out_for_select_catt:
                showProgressDialog();
                // The Handler is created on the main thread in this click handler, so the delayed
                // runnable also runs there and can touch the views.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        openBottomLayoutForCategoryShop();
                    }
                }, 5000); // 5000ms delay

                break;
        }
    }

    /**
     * Builds a new category adapter over categoryList, shows it as a three-column grid in the
     * bottom sheet, and hides the progress dialog 5000 ms after the sheet is shown.
     */
    private void openBottomLayoutForCategoryShop() {

        try {
            // The adapter gets this fragment as its callback, so a tap in the grid reaches
            // businessCatclick.
            categoryAdapter = new BusinessCategoryAdapter(categoryList, getActivity(),ShopFragmentNew.this);
            // The sheet layout is inflated fresh on each opening and replaces the dialog's
            // previous content.
            View sheetView = getActivity().getLayoutInflater().inflate(R.layout.bottom_sheet, null);
            mBottomSheetselectVehicleDialog.setContentView(sheetView);
            mBottomSheetselectVehicleDialog.setCancelable(true);
            // findViewById on the dialog only works after setContentView above, which is why the
            // order matters.
            RecyclerView categoryRecyclerView = (RecyclerView) mBottomSheetselectVehicleDialog.findViewById(R.id.categoryList);

            // Three columns: seven categories fill two full rows and one row with a single item.
            RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 3);
            categoryRecyclerView.setLayoutManager(mLayoutManager);
            RecyclerView.ItemAnimator itemAnimator = new DefaultItemAnimator();
            categoryRecyclerView.setItemAnimator(itemAnimator);
            categoryRecyclerView.setAdapter(categoryAdapter);
            categoryAdapter.notifyDataSetChanged();

            mBottomSheetselectVehicleDialog.show();

            // The dialog stays up for another 5000 ms after the sheet appears, so it is visible
            // about ten seconds in total after the category row is tapped.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    hideProgressDialog();
                }
            }, 5000); // 5000ms delay
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called by the category grid; an id of 0 means nothing was chosen and only shows a toast.
     */
    @Override
    public void businessCatclick(int businessId) {
        System.out.println("===== businessId : "+businessId);
        if (businessId==0){
            Toast.makeText(getActivity(), "NOT SELECTED", Toast.LENGTH_SHORT).show();
        }else {
            getMerchantByCategory(businessId);
        }
    }

    /**
     * Called by the shop list when a destination row is chosen; it loads merchants near that
     * destination.
     */
    @Override public void onClickDestinationByPlaces(String merchnatDestinationById) {
        System.out.println("====== merchnatDestinationById : "+merchnatDestinationById);
        GetMerchantByDistanceByID(merchnatDestinationById);
    }

    /**
     * Loads merchants near one destination, and after a successful response adds a text watcher
     * that filters them by name as the user types.
     */
    private void GetMerchantByDistanceByID(String merchnatDestinationById) {

        ratefilterList.clear();

        showProgressDialog();

        // Every value, including the coordinates, is sent as plain text; the key is spelled
        // merchnatDestinationById as the endpoint receives it.
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("merchnatDestinationById", merchnatDestinationById);
        hashMap.put("memberUniqueId", memberid);
        hashMap.put("latitude", currentLat);
        hashMap.put("longitude", currentLong);

        System.out.println("=== params shop near destination by id : "+hashMap.toString());

        // The endpoint is written inline rather than kept in a field like the others.
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, "https://api.example/registrations-new/merchant/destination-filter", new JSONObject(hashMap), new com.android.volley.Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("MERCHANT", "FILTERDISTANCEBYFilter" + response.toString());

                try {
                    String msg = response.getString("message");
                    String statusS = response.getString("status");
                    String code = response.getString("code");

                    if (response.getString("code").equals("200")) {
                        if (statusS.equalsIgnoreCase("success")) {
                            JSONArray data = response.getJSONArray("data");
                            Log.d("ARRAY", "" + data.toString());

                            for (int i = 0; i < data.length(); i++) {
                                JSONObject jsonObject = data.getJSONObject(i);

                                String fName = jsonObject.getString("firstName");
                                String rating = jsonObject.getString("firstName");
                                String profileImage = jsonObject.getString("profileImage");
                                String memberId = jsonObject.getString("merchantId");
                                String bussCategory = jsonObject.getString("bussinessCategory");
                                String businessName = jsonObject.getString("organisation");
                                String businessRating = jsonObject.getString("rating");
                                String bussOpening = jsonObject.getString("openingTime");
                                String bussClosing = jsonObject.getString("closingTime");
                                String distance = jsonObject.getString("distance");

                                cityName = "";
                                merchantLat = null;
                                merchantLong = null;
                                if (!jsonObject.isNull("addressList")) {
                                    JSONArray addressList = jsonObject.getJSONArray("addressList");

                                    for (int k = 0; k < addressList.length();k++) {
                                        JSONObject object2 = addressList.getJSONObject(k);

                                         countryName = object2.getString("countryName");
                                        cityName = object2.getString("city");

                                        merchantLat = object2.getString("latitude");
                                        merchantLong = object2.getString("longitude");
                                    }
                                }
                                model = new MultiModel();
                                model.setProfileImage(profileImage);
                                model.setName(businessName);
                                model.setPlace(cityName);
                                if (!bussCategory.equalsIgnoreCase("null")) {
                                    model.setCategory(bussCategory);
                                } else {
                                    model.setCategory("");
                                }
                                model.setId(memberId);
                                model.setClosingTime(bussClosing);
                                model.setOpeningtime(bussOpening);
                                model.setRating(businessRating); // businessRating
                                model.setDistance(distance);
                                model.setMerchanrLat(merchantLat);
                                model.setMerchantlong(merchantLong);
                                ratefilterList.add(model);

                            }

                        }
                    }

                    hideProgressDialog();
                    System.out.println("==== selected data placesMerchant GetRatingFilteredMerchant: "+placesMerchant);

                    mAdapter = new ShopAdapter(ratefilterList, getActivity(),"",ShopFragmentNew.this);
                    shop_recyclerView.setAdapter(mAdapter);
                    mAdapter.notifyDataSetChanged();

                    // A watcher is added on every successful response and none is removed, so
                    // after several loads each edit runs filterByDistance once per added watcher.
                    edtsearch.addTextChangedListener(new TextWatcher() {

                        @Override
                        public void onTextChanged(CharSequence s, int start,
                                                  int before, int count) {

                        }

                        @Override
                        public void beforeTextChanged(CharSequence s, int start,
                                                      int count, int after) {

                        }

                        // Filters after every edit using the full text, so deleting characters
                        // widens the result again.
                        @Override
                        public void afterTextChanged(Editable s) {

                            // filter your list from your input
                            filterByDistance(s.toString());

                        }
                    });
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

        request.setRetryPolicy(new DefaultRetryPolicy(
                30000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        queue.add(request);
    }


    /**
     * Registered in onCreateView for the "com.grp.category.data" action; it receives a business id
     * chosen elsewhere and loads that category's merchants.
     */
    public BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // The id is stored in the shared field; a missing extra defaults to 0.
            b_cast_businessId = intent.getIntExtra("businessId",0);
            // 0 means no category was chosen, so only a toast is shown and no request is made.
            if (b_cast_businessId==0){
                Toast.makeText(context, "NOT SELECTED", Toast.LENGTH_SHORT).show();
            }else {
                // Any non-zero id starts the category request, which also dismisses the bottom
                // sheet when it finishes.
                getMerchantByCategory(b_cast_businessId);
            }


        }
    };

}
