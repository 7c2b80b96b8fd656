/*
 * Runs a live keyword search against the grocery API. Every text change sends the typed keywords
 * as a JSON string, together with the device coordinates read once in onCreate. Only the response
 * to the most recent request is used; it rebuilds keywordlist and attaches a new KeywordAdapter
 * over it. Choosing a keyword clears the search and opens ContainerFragmentActivity with the
 * keyword's details in a bundle, while cancelsearch clears the search and goes back.
 */
package com.welnonor.activity.grocery;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welnonor.R;
import com.welnonor.activity.ContainerActivityForFragment.ContainerFragmentActivity;
import com.welnonor.adapter.grocery.KeywordAdapter;
import com.welnonor.interfaces.APIInterface;
import com.welnonor.model.grocerymodel.ShopProductData;
import com.welnonor.model.grocerymodel.ShopSearchResponsePojo;
import com.welnonor.util.ApiClient;
import com.welnonor.util.Constants;
import com.welnonor.util.GPSTracker;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchShopProductActivity extends AppCompatActivity implements KeywordAdapter.CityAdapterListener {

    RecyclerView search_recycler;
    KeywordAdapter keywordAdapter;
    public static String ShopsNearYou = "Shops Near You";
    /**
     * Scratch fields overwritten for each result item, so after a response they hold the last
     * item's values.
     */
    String searchResult, searchId, searchType, lat, lon;
    int counter;
    EditText search_edt;
    private APIInterface apiInterface;
    ArrayList<ShopProductData> keywordlist = new ArrayList<>();
    /**
     * The request currently in flight; onResponse compares against it to tell a stale reply from
     * the latest one.
     */
    private Call<ShopSearchResponsePojo> searchCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_shop_product);


        GPSTracker gpsTracker = new GPSTracker(this);
        // Coordinates are captured once as strings and sent unchanged with every search request.
        lat = String.valueOf(gpsTracker.getLatitude());
        lon = String.valueOf(gpsTracker.getLongitude());

        search_recycler = findViewById(R.id.search_recycler);
        search_edt = findViewById(R.id.search_edt);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        search_recycler.setLayoutManager(layoutManager);
        search_recycler.setNestedScrollingEnabled(false);
        search_recycler.setHasFixedSize(true);
        search_recycler.setItemAnimator(new DefaultItemAnimator());


        search_edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every edit starts a request, including one that empties the field, which sends
                // empty keywords.
                getProductList(s.toString());

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clears the backing list and notifies the adapter.
                if (s.length() == 0) {
                    keywordlist.clear();
                    if (keywordAdapter != null) {
                        keywordAdapter.notifyDataSetChanged();
                    }
                }
            }
        });


    }


    private void getProductList(String keywords) {
        // The list is cleared when the response of the latest request arrives. Responses of earlier
        // requests are ignored; each accepted response builds a new adapter over this same list.
        JSONObject object = new JSONObject();
        try {
            object.put("keywords", keywords);
            object.put("userLongitude", lon);
            object.put("userLatitude", lat);
            apiInterface = ApiClient.getClientForGrocery().create(APIInterface.class);
            Call<ShopSearchResponsePojo> call = apiInterface.displayshopSearchResult(object.toString());
            // The previous call is cancelled before the new one is recorded. Typing "a" then "ab"
            // quickly cancels the "a" request, and if its reply still arrives, the identity check
            // in onResponse drops it.
            if (searchCall != null) {
                searchCall.cancel();
            }
            searchCall = call;
            call.enqueue(new Callback<ShopSearchResponsePojo>() {
                @Override
                public void onResponse(Call<ShopSearchResponsePojo> call, Response<ShopSearchResponsePojo> response) {
                    if (call != searchCall) {
                        return;
                    }
                    // A null body, which Retrofit gives for a non-success HTTP status, shows a
                    // retry toast and leaves the list unchanged.
                    ShopSearchResponsePojo productResponsePojo = response.body();
                    if (productResponsePojo == null) {
                        Toast.makeText(SearchShopProductActivity.this, "Please Try Again..", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Status is compared ignoring case. On success each returned item is copied
                    // field by field into a new ShopProductData, with searchType converted to a
                    // string via String.valueOf.
                    if (productResponsePojo.getStatus().equalsIgnoreCase(Constants.OK)) {
                        keywordlist.clear();
                        for (int i = 0; i < productResponsePojo.getData().size(); i++) {
                            searchResult = productResponsePojo.getData().get(i).getSreachResult();
                            searchId = productResponsePojo.getData().get(i).getSearchId();
                            counter = productResponsePojo.getData().get(i).getCounter();
                            searchType = String.valueOf(productResponsePojo.getData().get(i).getSearchType());

                            ShopProductData shopProductData = new ShopProductData();
                            shopProductData.setSreachResult(searchResult);
                            shopProductData.setSearchId(searchId);
                            shopProductData.setCounter(counter);
                            shopProductData.setSearchType(searchType);

                            keywordlist.add(shopProductData);

                        }

                        // A new adapter is built for every accepted response, wrapping the same
                        // keywordlist instance that afterTextChanged and onClickKeyword clear.
                        keywordAdapter = new KeywordAdapter(keywordlist, SearchShopProductActivity.this, SearchShopProductActivity.this);
                        search_recycler.setAdapter(keywordAdapter);
                        keywordAdapter.notifyDataSetChanged();
                    } else if (productResponsePojo.getStatus().equalsIgnoreCase(Constants.fail)) {
                        Toast.makeText(SearchShopProductActivity.this, "" + productResponsePojo.getMessage(), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(SearchShopProductActivity.this, "Please Try Again..", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<ShopSearchResponsePojo> call, Throwable t) {
                    // In Retrofit, cancelled superseded calls also arrive here; no message is
                    // shown for any failure.
                    call.cancel();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClickKeyword(String id, String name, int counter) {
        // Clearing the field fires the text watcher, so an empty-keyword request is sent as this
        // screen is left.
        search_edt.setText("");
        keywordlist.clear();
        Bundle bundle = new Bundle();
        // The bundle carries the id argument under "NAME", the name argument under "ID", the
        // counter, and "PRODUCTS" under "TNAME". The intent marks the origin as "PRODUCT" and
        // carries the bundle under "BUNDLE".
        bundle.putString("TNAME", "PRODUCTS");
        bundle.putString("NAME", id);
        bundle.putString("ID", name);
        bundle.putInt("COUNTER", counter);

        startActivity(new Intent(this, ContainerFragmentActivity.class).putExtra(Constants.trevalfromname, "PRODUCT").putExtra("BUNDLE", bundle));

    }

    /**
     * Takes a View so it can act as a click handler. It empties the field and the list, which also
     * triggers the text watcher, then goes back.
     */
    public void cancelsearch(View v) {
        search_edt.setText("");
        keywordlist.clear();
        onBackPressed();
    }
}
