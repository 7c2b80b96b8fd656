/*
 * Shows business categories fetched from the server in a list that narrows as the user types, with
 * the user's address shown in the toolbar. On create, init wires the views, reads GPS coordinates
 * into currentLat and currentLong, starts the category request, and starts a background
 * reverse-geocoding task that fills the address view from those coordinates. Each fetched category
 * is appended to categoryList, which the text filter reads from, so the cancel button clears it
 * before fetching again. Tapping the address opens a place picker under request code 18, and its
 * result replaces the address text.
 */
package com.welnonor.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welnonor.R;
import com.welnonor.activity.searching.SearchAddressGooglePlacesActivity;
import com.welnonor.adapter.shop.SearchCategoryByAllAdapter;
import com.welnonor.interfaces.APIInterface;
import com.welnonor.model.BusinessCategoryPOJO;
import com.welnonor.model.GeocodingResponse;
import com.welnonor.model.shop.CategoryModel;
import com.welnonor.model.shop.MultiModel;
import com.welnonor.util.ApiClient;
import com.welnonor.util.CommonMethods;
import com.welnonor.util.Constants;
import com.welnonor.util.GPSTracker;
import com.welnonor.util.PrefsHelper;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import retrofit2.Callback;
import retrofit2.Response;

public class SearchCategoryByAllRestaurant extends AppCompatActivity implements View.OnClickListener {
    private TextView chatmembername;
    private Toolbar toolbar;
    private ImageView backButton,search_button;
    private RecyclerView categoryRecyclerView;
    private EditText searchEdCategoryText;
    private TextView searchTextCancelBtn;
    private SearchCategoryByAllAdapter categoryAdapter;
    private APIInterface apiInterface;
    ProgressDialog progressDialog;
    private String getValueForPlaces="";
    /**
     * Full, unfiltered category list. get_business_category appends to it and filterCategoryList
     * only reads it, so it has to be cleared before any refetch or entries would appear twice.
     */
    private List<CategoryModel> categoryList = new ArrayList<>();
    private TextView show_current_address;
    private List<MultiModel> ratefilterList = new ArrayList<>();
    private PrefsHelper prefsHelper;
    /**
     * formattedAddress and mPICKUP_ADDRESS both receive the same "SearchAddress" extra in
     * onActivityResult.
     */
    private String formattedAddress="";
    private String locationName="";
    private String mPICKUP_ADDRESS = "";
    /**
     * currentLat and currentLong hold the GPS reading taken once in init as strings, for example
     * "12.97", and feed the reverse-geocoding URL.
     */
    private String merchantLat,merchantLong,currentLat,currentLong;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_all_cat_bycategory);
        init();
    }

    private void init(){
        // Everything in setup shares one try block, so an exception part way through skips the
        // remaining steps and is only printed.
        try {
            prefsHelper = new PrefsHelper(SearchCategoryByAllRestaurant.this);

            progressDialog=new ProgressDialog(SearchCategoryByAllRestaurant.this);
            GPSTracker gpsTracker=new GPSTracker(SearchCategoryByAllRestaurant.this);
            currentLat=String.valueOf(gpsTracker.getLatitude());
            currentLong=String.valueOf(gpsTracker.getLongitude());
            categoryRecyclerView=findViewById(R.id.search_category_rec);
            searchEdCategoryText=findViewById(R.id.search_category_ed);
            searchTextCancelBtn=findViewById(R.id.cancel_shop_search);
            RecyclerView.LayoutManager layoutmanger = new LinearLayoutManager(SearchCategoryByAllRestaurant.this);
            categoryRecyclerView.setLayoutManager(layoutmanger);
            categoryRecyclerView.setItemAnimator(new DefaultItemAnimator());
            categoryRecyclerView.setHasFixedSize(true);
            toolbar = findViewById(R.id.toolbar_activity);
            // The toolbar must be set as the action bar before setToolbarTitle runs, because that
            // method requires getSupportActionBar to be non-null.
            setSupportActionBar(toolbar);

            show_current_address = (TextView)toolbar.findViewById(R.id.show_current_address);
            backButton = toolbar.findViewById(R.id.btn_back);
            backButton.setOnClickListener(this);
            show_current_address.setOnClickListener(this);
            searchTextCancelBtn.setOnClickListener(this);
            setToolbarTitle("");

            // Both calls are asynchronous and independent, so the category list and the address
            // text can arrive in either order.
            get_business_category();
            new BackgroundGeocodingTaskNew().execute();
            searchEdCategoryText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Filtering runs after every edit, including the programmatic setText("") made
                    // by the cancel button.
                    filterCategoryList(editable.toString());

                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Requests all business categories and turns each returned entry into a CategoryModel in
     * categoryList, then binds a new adapter over that list. The progress dialog is shown first
     * and hidden on every exit path except a status that is neither success nor fail.
     */
    private void get_business_category(){
        showProgressDialog();
        apiInterface = ApiClient.getClient().create(APIInterface.class);
        retrofit2.Call<BusinessCategoryPOJO> call = apiInterface.getAllBusinessCategoryList();
        call.enqueue(new Callback<BusinessCategoryPOJO>() {
            @Override
            public void onResponse(retrofit2.Call<BusinessCategoryPOJO> call, Response<BusinessCategoryPOJO> response) {
                // A non-successful HTTP response only hides the dialog and shows no message.
                if (response.isSuccessful()) {
                    BusinessCategoryPOJO jBusinessCategoryPOJO = response.body();
                    if (jBusinessCategoryPOJO.getStatus().equalsIgnoreCase(Constants.success)) {
                        // The loop starts at index 1, so the entry at index 0 of the returned data
                        // is never added; five entries give four rows.
                        for (int i = 1; i < jBusinessCategoryPOJO.getData().size(); i++) {

                            BusinessCategoryPOJO.Datum dataMyRequstModel = jBusinessCategoryPOJO.getData().get(i);
                            int businessId  =   dataMyRequstModel.getBusinessId();
                            String businessCategory = dataMyRequstModel.getBusinessCategory();
                            String businessCategoryIcon = dataMyRequstModel.getBusinessCategoryIcon();

                            CategoryModel categoryModel = new CategoryModel();
                            categoryModel.setCategory_name(businessCategory);
                            // As stored, the icon string goes into category_id and the numeric
                            // business id goes into img.
                            categoryModel.setCategory_id(businessCategoryIcon);
                            categoryModel.setImg(businessId);
                            categoryList.add(categoryModel);
                        }
                        hideProgressDialog();
                        // A new adapter is created on each successful fetch, wrapping the same
                        // categoryList object that the filter reads.
                        categoryAdapter = new SearchCategoryByAllAdapter(categoryList, SearchCategoryByAllRestaurant.this);
                        categoryRecyclerView.setAdapter(categoryAdapter);
                        categoryAdapter.notifyDataSetChanged();
                    } else if (jBusinessCategoryPOJO.getStatus().equalsIgnoreCase(Constants.fail)) {
                        Toast.makeText(SearchCategoryByAllRestaurant.this, jBusinessCategoryPOJO.getMessage(), Toast.LENGTH_SHORT).show();
                        hideProgressDialog();
                    }
                }else {
                    hideProgressDialog();
                }
            }

            @Override

            public void onFailure(retrofit2.Call<BusinessCategoryPOJO> call, Throwable t) {


                // On network failure the dialog is hidden and categoryList is left as it was.
                hideProgressDialog();
            }
        });
    }
    /**
     * The dialog is not cancelable, so the back key cannot dismiss it and only hideProgressDialog
     * closes it.
     */
    private void showProgressDialog(){
    progressDialog.setTitle("Please Wait..");
    progressDialog.show();
    progressDialog.setCancelable(false);
  }
    /**
     * The isShowing check makes repeated calls harmless, since several callback paths call this
     * method.
     */
    private void hideProgressDialog(){
    if(progressDialog.isShowing()){
        progressDialog.dismiss();
    }
  }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.cancel_shop_search:
                // Acts only when there is text. The list is cleared before refetching because
                // onResponse appends to categoryList rather than replacing it.
                if(!searchEdCategoryText.getText().toString().isEmpty()){
                    searchEdCategoryText.setText("");
                    categoryList.clear();
                    get_business_category();
                }
                break;
            case R.id.show_current_address:
                Intent search_address_Intent = new Intent(SearchCategoryByAllRestaurant.this, SearchAddressGooglePlacesActivity.class);
                search_address_Intent.putExtra("chooser", getResources().getString(R.string.pickup_location));
                // Request code 18 must match the check in onActivityResult for the picked address
                // to be applied.
                startActivityForResult(search_address_Intent, 18);
                overridePendingTransition(R.anim.mainfadein, R.anim.splashfadeout);
                break;
        }

    }
    private void setToolbarTitle(String searchQuery) {
        Objects.requireNonNull(getSupportActionBar()).setTitle(searchQuery);
    }

    /**
     * Keeps the categories whose name contains the query, ignoring case; "piz" matches "Pizza",
     * and an empty query matches every entry. The filtered list is new and categoryList stays
     * intact, so deleting characters widens the results again. If text changes before the first
     * fetch completes, categoryAdapter is still null and the exception is caught and printed.
     */
    void filterCategoryList(String str) {
        try {
            //new list where the query matches
            List<CategoryModel> catFilterList = new ArrayList<>();
            for (CategoryModel rd : categoryList) {
                //if the query matches with what we gave
                if (rd.getCategory_name().toLowerCase().contains(str.toLowerCase())) {
                    catFilterList.add(rd);
                }
            }
            //passing the new list to populate only which we wanted as per the query
            categoryAdapter.updateCatList(catFilterList);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled picker returns a result code other than RESULT_OK and leaves the address
        // unchanged.
        if ((requestCode == 18) && (resultCode == RESULT_OK)) {
            String latitudeString = data.getStringExtra("LATITUDE_SEARCH");
            String logitudeString = data.getStringExtra("LONGITUDE_SEARCH");
            mPICKUP_ADDRESS = data.getStringExtra("SearchAddress");
            formattedAddress = data.getStringExtra("SearchAddress");
            locationName = data.getStringExtra("ADDRESS_NAME");
            if (mPICKUP_ADDRESS != null) {
                // When a place name is present it is prefixed with a space, so "Home" and "12 Main
                // St" show as "Home 12 Main St".
                if (locationName != null && !locationName.isEmpty()) {
                    show_current_address.setText(locationName + " " + mPICKUP_ADDRESS);
                } else {
                    show_current_address.setText(mPICKUP_ADDRESS);
                }
            }
            // The picked coordinates are only logged here, not stored.
            System.out.println("onActivityResult latitudeString...." + latitudeString + "...logitudeString..." + logitudeString);
        }
    }
    /**
     * Reverse-geocodes the current GPS position through the Google Geocoding web service.
     * doInBackground stores the parsed result in a field and returns null, and onPostExecute reads
     * that field on the UI thread to set the address text.
     */
    private class BackgroundGeocodingTaskNew extends AsyncTask<String, Void, String>
    {

        GeocodingResponse geocodingResponse;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... strings) {
            // The lookup uses currentLat and currentLong from init and the map key stored in
            // preferences under Constants.google_map_key.
            String strwebservicename = "https://maps.google.com/maps/api/geocode/json?latlng=" + currentLat + "," + currentLong + "&key=" + prefsHelper.getPref(Constants.google_map_key);
            String strresponse =  CommonMethods.callhttpRequest(strwebservicename);
            // A null HTTP response leaves geocodingResponse null, and onPostExecute then changes
            // nothing.
            if(strresponse!=null){
                Gson parsing=new Gson();
                geocodingResponse=parsing.fromJson(strresponse,GeocodingResponse.class);

            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            if (geocodingResponse != null){
                // Only an "OK" status updates the view, and only the first result's formatted
                // address is shown.
                if (geocodingResponse.getStatus().equals("OK")){
                    if (geocodingResponse.getResults() != null){
                        System.out.println("==== formated address : " + geocodingResponse.getResults().get(0).getFormatted_address());
                        show_current_address.setText(geocodingResponse.getResults().get(0).getFormatted_address());
                    }
                }
            }
        }
    }
}
