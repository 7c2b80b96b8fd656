/*
 * Shows the coupons returned by the grocery server and, when the user picks one, asks the server
 * to apply it to the cart total handed in by the launching screen. onCreate reads that total from
 * the intent and calls getDetails, whose callback builds the adapter with this activity as its
 * coupon listener. A chosen coupon arrives in onApplyCouponReceived, which calls getApply. On an
 * "OK" reply, getApply closes the screen and passes the coupon's name, discount and id to the cart
 * fragment through its static instance.
 */
package com.welnonor.activity.grocery;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welnonor.R;
import com.welnonor.adapter.grocery.OfferActivityAdapterGrocery;
import com.welnonor.fragment.groceryFragment.CartGrocery;
import com.welnonor.interfaces.APIInterface;
import com.welnonor.model.grocerypojo.ApplyCouponPojo;
import com.welnonor.model.grocerypojo.OfferActivityPojo;
import com.welnonor.util.ApiClient;
import com.welnonor.util.CommonMethods;
import com.welnonor.util.Constants;
import com.welnonor.util.PrefsHelper;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OfferActivity extends AppCompatActivity implements View.OnClickListener, OfferActivityAdapterGrocery.OnApplyCouponleReceivedListener {


    RecyclerView offer_recycler;
    ImageView btn_back;
    OfferActivityAdapterGrocery offerActivityAdapterGrocery;
    /**
     * Cart total sent as totalAmount when a coupon is applied. It stays 0 when the intent has no
     * extras or no "amount_total" double.
     */
    double amount_total;
    private TextView txt_for_header_name;
    private APIInterface apiInterface;
    PrefsHelper prefsHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offer);
        offer_recycler = (RecyclerView) findViewById(R.id.offer_recycler);
        offer_recycler.setHasFixedSize(true);
        offer_recycler.setLayoutManager(new LinearLayoutManager(this));
        txt_for_header_name = (TextView) findViewById(R.id.txt_for_header_name);
        btn_back = (ImageView) findViewById(R.id.btn_back);
        btn_back.setOnClickListener(this);
        txt_for_header_name.setText("Apply Coupon");
        prefsHelper = new PrefsHelper(this);
        if (getIntent().getExtras() != null) {
            // getDoubleExtra returns the default 0 when the key is absent, so a missing total is
            // sent as 0 rather than failing.
            amount_total = getIntent().getDoubleExtra("amount_total", 0);

            Log.d("amount_total", "" + amount_total);
        }

        getDetails();
    }

    private void getDetails() {
        // Both onResponse and onFailure dismiss this dialog, so it closes whether the request
        // succeeds or fails.
        CommonMethods.GetDialog(this,"Please wait...", "");
        apiInterface = ApiClient.getClientForGrocery().create(APIInterface.class);
        // Nothing is put into this object, so the coupon list request body is just "{}".
        JSONObject stringObjectHashMap = new JSONObject();
        Log.d("RESs", "" + stringObjectHashMap.toString());
        apiInterface.groceryCouponPage(stringObjectHashMap.toString()).enqueue(new Callback<OfferActivityPojo>() {
            @Override
            public void onResponse(Call<OfferActivityPojo> call, Response<OfferActivityPojo> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() == null) {
                            Toast.makeText(OfferActivity.this, "Member Not Found", Toast.LENGTH_SHORT).show();
                        } else if (response.body().getStatus().equalsIgnoreCase("OK")) {
                            Log.d("RESs", "" + response.body().getData());
                            // The activity is passed twice. It implements the adapter's coupon
                            // listener interface, which is how a tapped coupon reaches
                            // onApplyCouponReceived.
                            offerActivityAdapterGrocery = new OfferActivityAdapterGrocery(response.body().getData(), OfferActivity.this, OfferActivity.this);
                            offer_recycler.setAdapter(offerActivityAdapterGrocery);
                        }
                    }
                } catch (Exception e) {
                    e.toString();
                    Log.d("RESs", "" + e.toString());
                }
                // Placed after the try/catch so the dialog still closes when reading the body
                // throws.
                CommonMethods.dismissDialog();
            }

            @Override
            public void onFailure(Call<OfferActivityPojo> call, Throwable t) {
                call.cancel();
                Log.d("RESs", "" + t.toString());
                CommonMethods.dismissDialog();
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_back) {
            // finish() does not return from this method, so the cart refresh below still runs. It
            // is skipped when the main grocery screen has no live instance.
            finish();
            if (MainActivityGrocery.instance() != null) {
                MainActivityGrocery.instance().CartMethod();
            }
        }
    }

    @Override
    public void onApplyCouponReceived(String Coupon_name, double discount, String Coupon_id) {
        Log.d("Coupon_name", Coupon_name + "\n" + discount);
        // The discount is not sent to the server. It is only carried through so it can be handed
        // to the cart after the server accepts the coupon.
        getApply(Coupon_name, discount, Coupon_id);
    }

    private void getApply(String Coupon_name, double discount, String Coupon_id) {
        CommonMethods.GetDialog(this,"Please wait...", "");
        apiInterface = ApiClient.getClientForGrocery().create(APIInterface.class);
        JSONObject stringObjectHashMap = new JSONObject();
        try {
            // Body carries the member id from prefs, the coupon name and the cart total, e.g. a
            // total of 450.0 goes out as "totalAmount":450.0. A JSONException is only logged, and
            // the request is still sent with whatever fields were added.
            stringObjectHashMap.put("memberId", prefsHelper.getPref(Constants.MEMBERUNIQUEID));
            stringObjectHashMap.put("coupon", Coupon_name);
            stringObjectHashMap.put("totalAmount", amount_total);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d("RESs", "" + stringObjectHashMap.toString());
        apiInterface.groceryApplyCouponPage(stringObjectHashMap.toString()).enqueue(new Callback<ApplyCouponPojo>() {
            @Override
            public void onResponse(Call<ApplyCouponPojo> call, Response<ApplyCouponPojo> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() == null) {
                            Toast.makeText(OfferActivity.this, "Member Not Found", Toast.LENGTH_SHORT).show();
                        } else if (response.body().getStatus().equalsIgnoreCase("OK")) {
                            // On OK the screen closes and the cart gets the discount known
                            // locally, not a value from the reply. If the cart fragment has no
                            // instance, nothing is applied. A non-OK status keeps this screen open
                            // with no message.
                            finish();
                            if (CartGrocery.instance() != null) {
                                CartGrocery.instance().ApplyCoupon(Coupon_name, discount, Coupon_id);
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
            public void onFailure(Call<ApplyCouponPojo> call, Throwable t) {
                call.cancel();
                Log.d("RESs", "" + t.toString());
                CommonMethods.dismissDialog();
            }
        });
    }
}
