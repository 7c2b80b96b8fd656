/*
 * Shows the cab coupon list and submits the coupon the user picks. onCreate reads the order total
 * from the launching intent and requests the list straight away. The adapter built from that
 * response calls back into onApplyCouponReceived, which posts the chosen coupon together with the
 * stored total. Both requests show the CommonMethods progress dialog and close it in every
 * callback path. The activity finishes itself only when applying a coupon returns status OK.
 */
package com.welnonor.grpcab;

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
import com.welnonor.adapter.cab.OfferAdapterCab;
import com.welnonor.grpcab.pojo.CouponListPojo;
import com.welnonor.interfaces.APIInterface;
import com.welnonor.model.grocerypojo.ApplyCouponPojo;
import com.welnonor.util.ApiClient;
import com.welnonor.util.CommonMethods;
import com.welnonor.util.Constants;
import com.welnonor.util.PrefsHelper;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CabOfferActivity extends AppCompatActivity implements View.OnClickListener, OfferAdapterCab.OnApplyCouponleReceivedListener{


    ImageView btn_back;
    RecyclerView offer_recycler;

    /**
     * Rebuilt on each successful list response, with this activity registered as its apply-coupon
     * listener.
     */
    OfferAdapterCab offerActivityAdapterGrocery;

    PrefsHelper prefsHelper;



    private APIInterface apiInterface;
    private TextView txt_for_header_name;
    /**
     * Order total passed by the caller under the key amount_total. It stays 0.0 when the intent
     * has no extras or lacks that key, and it is the value getApply sends as totalAmount.
     */
    double amount_total;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cab_offer);

        offer_recycler = findViewById(R.id.offer_recycler);
        offer_recycler.setHasFixedSize(true);
        offer_recycler.setLayoutManager(new LinearLayoutManager(this));

        txt_for_header_name = findViewById(R.id.txt_for_header_name);

        btn_back = findViewById(R.id.btn_back);
        btn_back.setOnClickListener(this);

        txt_for_header_name.setText("Apply Coupon");

        prefsHelper = new PrefsHelper(this);

        if (getIntent().getExtras() != null){
            amount_total = getIntent().getDoubleExtra("amount_total",0.0);
            Log.d("amount_total",""+amount_total);
        }

        getDetails();

    }

    private void getDetails() {
        CommonMethods.GetDialog(this, "Please wait...", "");
        apiInterface = ApiClient.getClientForGRPCab().create(APIInterface.class);

        // The list request takes no parameters, so the body sent is the empty object {}.
        JSONObject jsonObject = new JSONObject();

        Log.d("RESs",""+jsonObject.toString());
        Call<CouponListPojo> call = apiInterface.CabCouponPage(jsonObject.toString());

        call.enqueue(new Callback<CouponListPojo>() {
            @Override
            public void onResponse(Call<CouponListPojo> call, Response<CouponListPojo> response) {
                try {

                    // Non-2xx responses and any status other than OK leave the list empty with no
                    // message. Only a 2xx response with no body shows a toast.
                    if (response.isSuccessful()) {

                        if (response.body() == null) {

                            Toast.makeText(CabOfferActivity.this, "Member Not Found", Toast.LENGTH_SHORT).show();


                        }else

                            if (response.body().getStatus().equalsIgnoreCase("OK")) {

                                Log.d("RESs",""+response.body().getData());

                                // Passing this activity as the listener is what routes a tapped
                                // coupon back to onApplyCouponReceived.
                                offerActivityAdapterGrocery = new OfferAdapterCab(response.body().getData(), CabOfferActivity.this,CabOfferActivity.this);
                                offer_recycler.setAdapter(offerActivityAdapterGrocery);

                            }
                    }
                }catch (Exception e){
                    String es = e.toString();
                    Log.d("RESs",""+e.toString());
                }
                // Placed after the try/catch so the dialog closes even when reading the body
                // throws, for example when getStatus returns null.
                CommonMethods.dismissDialog();

            }
            @Override
            public void onFailure(Call<CouponListPojo> call, Throwable t) {
                call.cancel();
                Log.d("RESs",""+t.toString());
                CommonMethods.dismissDialog();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_back:
                finish();
                break;

        }

    }

    /**
     * Called by OfferAdapterCab when the user applies a coupon. It logs the choice and hands off
     * directly to the network request.
     */
    @Override
    public void onApplyCouponReceived(String coupon, double fair,String memberid) {

        Log.d("Coupon_name",coupon+"\n"+fair);
        getApply(coupon,fair,memberid);
    }

    private void getApply(String coupon,double fair,String memberid) {
        CommonMethods.GetDialog(this, "Please wait...", "");
        // The cab service that lists the coupons applies them (to the member's next ride).
        apiInterface = ApiClient.getClientForGRPCab().create(APIInterface.class);

        // The body holds memberId from the stored MEMBERUNIQUEID preference, the chosen coupon
        // code, and totalAmount from the intent extra read in onCreate.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("memberId", prefsHelper.getPref(Constants.MEMBERUNIQUEID));
            jsonObject.put("coupon", coupon);
            jsonObject.put("totalAmount", amount_total);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Log.d("RESs",""+jsonObject.toString());
        Call<ApplyCouponPojo> call = apiInterface.groceryApplyCouponPage(jsonObject.toString());
        call.enqueue(new Callback<ApplyCouponPojo>() {
            @Override
            public void onResponse(Call<ApplyCouponPojo> call, Response<ApplyCouponPojo> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() == null) {
                            Toast.makeText(CabOfferActivity.this, "Member Not Found", Toast.LENGTH_SHORT).show();

                        }else
                            if (response.body().getStatus().equalsIgnoreCase("OK")) {
                                Toast.makeText(CabOfferActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                                finish();
                            } else {
                                Toast.makeText(CabOfferActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            }
                    }
                }catch (Exception e){
                    String es = e.toString();
                    Log.d("RESs",""+e.toString());
                }
                // Outside the try so the dialog is dismissed even if the body has a null status or
                // message.
                CommonMethods.dismissDialog();

            }
            @Override
            public void onFailure(Call<ApplyCouponPojo> call, Throwable t) {
                call.cancel();
                Log.d("RESs",""+t.toString());
                CommonMethods.dismissDialog();
            }
        });

    }


}
