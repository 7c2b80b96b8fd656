/*
 * An Activity that lists grocery shops near stored coordinates. It reads latitude and longitude
 * from preferences, sends them to the grocery shop-near endpoint and, on an OK response with data,
 * binds the shops to a GroceryShopAdapter. The adapter calls back onClickShop, which opens
 * ContainerFragmentActivity with the chosen shop's ids and name. A non-cancelable progress dialog
 * covers the request and is hidden on every outcome.
 */
package com.welnonor.fragment.groceryFragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welnonor.R;
import com.welnonor.activity.ContainerActivityForFragment.ContainerFragmentActivity;
import com.welnonor.adapter.grocery.GroceryShopAdapter;
import com.welnonor.interfaces.APIInterface;
import com.welnonor.model.grocerymodel.GroceryShopModel;
import com.welnonor.model.grocerymodel.GroceryShopNearResponse;
import com.welnonor.util.ApiClient;
import com.welnonor.util.Constants;
import com.welnonor.util.GPSTracker;
import com.welnonor.util.PrefsHelper;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShopFragmentGrocery extends Activity implements View.OnClickListener, GroceryShopAdapter.GroceryShopInterFace {

    private APIInterface apiInterface;

    private ImageView back, backButton;


    private Toolbar toolbar;
    private View view;

    private RecyclerView shop_recyclerView;
    PrefsHelper prefsHelper;

    private ArrayList<GroceryShopModel> shopArray = new ArrayList<>();
    private String lat, lon;

    private ProgressDialog progressDialog;
    private GroceryShopAdapter groceryAdapter;
    private RecyclerView recyclerView;
    private TextView cancel;
    private String businessId, merchantId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_grocery_shop_product);

        prefsHelper = new PrefsHelper(ShopFragmentGrocery.this);
        toolbar = findViewById(R.id.toolbar);
        new GPSTracker(ShopFragmentGrocery.this);
        // The keys must match how the coordinates were saved, and both values are cast to String.
        lat = (String) prefsHelper.getPref("latitude_grocery");
        lon = (String) prefsHelper.getPref("longitute_grocery");
        // init must run first because it assigns shop_recyclerView and the progress dialog used
        // below.
        init();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ShopFragmentGrocery.this);
        shop_recyclerView.setLayoutManager(linearLayoutManager);
        shop_recyclerView.setNestedScrollingEnabled(false);

        // The request starts only after the RecyclerView has its layout manager, so a returned
        // adapter can lay out at once.
        get_all_merchant();
    }

    private void init() {


        shop_recyclerView = findViewById(R.id.shop_recycler);
        back = findViewById(R.id.back);
        back.setOnClickListener(this);
        progressDialog = new ProgressDialog(ShopFragmentGrocery.this);


    }

    private void get_all_merchant() {
        showProgressDialog();
        JSONObject jsonObject = new JSONObject();
        try {
            // With org.json, putting a null value removes the key, so a missing preference leaves
            // that coordinate out of the request body.
            jsonObject.put("longitude", lon);
            jsonObject.put("latitude", lat);
            // The client is created inside the try block, but only the put calls can throw
            // JSONException.
            apiInterface = ApiClient.getClientForGrocery().create(APIInterface.class);

            apiInterface.displayShopNearGrocery(jsonObject.toString()).enqueue(new Callback<GroceryShopNearResponse>() {
                @Override
                public void onResponse(Call<GroceryShopNearResponse> call, Response<GroceryShopNearResponse> response) {

                    if (response.body() != null) {

                        // Status is compared case-insensitively; an OK response with an empty data
                        // list sets no adapter, so the list stays as it was.
                        if (response.body().getStatus().equalsIgnoreCase(Constants.OK)) {
                            if (response.body().getData().size() > 0) {
                                groceryAdapter = new GroceryShopAdapter(response.body().getData(), ShopFragmentGrocery.this, ShopFragmentGrocery.this);
                                shop_recyclerView.setAdapter(groceryAdapter);
                            }
                            hideProgressDialog();
                        } else if (response.body().getStatus().equalsIgnoreCase(Constants.fail)) {
                            hideProgressDialog();
                            Toast.makeText(ShopFragmentGrocery.this, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        } else {
                            hideProgressDialog();
                            Toast.makeText(ShopFragmentGrocery.this, "Please Try Again..", Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        hideProgressDialog();
                    }

                }

                @Override
                public void onFailure(Call<GroceryShopNearResponse> call, Throwable t) {
                    hideProgressDialog();
                    call.cancel();

                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * setCancelable(false) stops the back key from closing the dialog, so only hideProgressDialog
     * closes it.
     */
    private void showProgressDialog() {
        progressDialog.setTitle("Please Wait..");
        progressDialog.show();
        progressDialog.setCancelable(false);
    }

    /**
     * The isShowing guard lets every callback branch call this without checking first.
     */
    private void hideProgressDialog() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back) {
            finish();
        }
    }

    @Override
    public void onClickShop(String merchantId, String BusinessUniqueId, String BusinessName) {

        Bundle bundle = new Bundle();
        bundle.putString("MERID", merchantId);
        bundle.putString("BUID", BusinessUniqueId);
        bundle.putString("TNAME", BusinessName);

        // The "PRODUCTLIST" value under Constants.trevalfromname is passed to
        // ContainerFragmentActivity with the shop bundle.
        startActivity(new Intent(ShopFragmentGrocery.this, ContainerFragmentActivity.class)
                .putExtra(Constants.trevalfromname, "PRODUCTLIST").putExtra("BUNDLE", bundle));
    }



}
