/*
 * Shows the grocery brand list. onCreate sets up the recycler and back button, then getDetails
 * shows a wait dialog, requests the brands once and fills the list with BrandListAdapterGrocery
 * when the reply is usable. The back image finishes the activity.
 */
package com.welnonor.activity.grocery;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welnonor.R;
import com.welnonor.adapter.grocery.BrandListAdapterGrocery;
import com.welnonor.interfaces.APIInterface;
import com.welnonor.model.grocerypojo.BrandListPojo;
import com.welnonor.util.ApiClient;
import com.welnonor.util.CommonMethods;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShopByBrand extends AppCompatActivity implements View.OnClickListener {

    ImageView btn_back;
    BrandListAdapterGrocery brandListAdapterGrocery;
    private APIInterface apiInterface;

    RecyclerView shopbybrand_recycler;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_by_brand);

        btn_back = findViewById(R.id.btn_back);
        shopbybrand_recycler = findViewById(R.id.shopbybrand_recycler);

        shopbybrand_recycler.setHasFixedSize(true);
        shopbybrand_recycler.setLayoutManager(new LinearLayoutManager(this));

        btn_back.setOnClickListener(this);

        getDetails();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
        }
    }
    /**
     * The dialog opened here is dismissed on both the response and the failure paths.
     */
    private void getDetails() {
        CommonMethods.GetDialog(this, "Please wait...", "");
        apiInterface = ApiClient.getClientForGrocery().create(APIInterface.class);
        JSONObject jsonObject = new JSONObject();
        Call<BrandListPojo> brandListCall = this.apiInterface.brandList();
        brandListCall.enqueue(new Callback<BrandListPojo>() {
            public void onResponse(Call<BrandListPojo> call, Response<BrandListPojo> response) {
                try {
                    // A non-success HTTP status shows nothing and leaves the list empty.
                    if (response.isSuccessful()) {
                        if (response.body() == null) {
                            Toast.makeText(ShopByBrand.this, "Member Not Found", Toast.LENGTH_SHORT).show();
                        } else if (response.body().getStatus().equalsIgnoreCase("OK") && response.body().getData().size() > 0) {
                            brandListAdapterGrocery = new BrandListAdapterGrocery(response.body().getData(), ShopByBrand.this);
                            shopbybrand_recycler.setAdapter(brandListAdapterGrocery);
                        }
                    }
                } catch (Exception error) {
                    error.toString();
                    Log.d("RESs", "" + error.toString());
                }
                CommonMethods.dismissDialog();
            }

            @Override
            public void onFailure(Call<BrandListPojo> call, Throwable t) {
                // Network or conversion failures are only logged; the user just sees the dialog
                // close.
                call.cancel();
                Log.d("RESs", "" + t.toString());
                CommonMethods.dismissDialog();
            }
        });
    }
}
