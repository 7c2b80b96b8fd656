/*
 * Shows one past restaurant order and lets the member place it again. onCreate binds the views
 * and, when the launching intent carries extras, reads the order id and calls getOrderList.
 * getOrderList posts the member id and order id to the order-details endpoint and fills the menu
 * list, totals, restaurant name, decrypted address and delivery-address type from the reply. The
 * repeat button calls repeatOrder, which posts the same stored order id and closes the screen on
 * success. Both requests show a progress dialog first and dismiss it in every callback path.
 */
package com.welnonor.activity.restaurant;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welnonor.EncryptionDecryption.ResturantEncryptorDecryptor;
import com.welnonor.R;
import com.welnonor.adapter.OrderSummaryMenuListAdapter;
import com.welnonor.interfaces.APIInterface;
import com.welnonor.model.pojo.OrderDetailsPojo;
import com.welnonor.model.pojo.OrderRepeatPojo;
import com.welnonor.util.ApiClient;
import com.welnonor.util.CommonMethods;
import com.welnonor.util.Constants;
import com.welnonor.util.PrefsHelper;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrderSummaryRestuarant extends AppCompatActivity implements View.OnClickListener {
    private LinearLayout repeat_btn, linear_back;
    private TextView taxes,total_item,total_amount,restaurant_address,order_date,delivery_charge,total_discount,address_type_tv;
    RecyclerView menu_list_recycler;
    private APIInterface apiInterface;
    OrderSummaryMenuListAdapter orderSummaryMenuListAdapter;
    private TextView restuarant_name;
    ImageView address_type_image;
    /**
     * Set only from the intent extra in onCreate and read again later by repeatOrder, so it stays
     * null when the screen is opened without extras.
     */
    private String orderFoodId;
    PrefsHelper prefsHelper;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_summary_restuarant);
        repeat_btn = findViewById(R.id.repeat_btn);
        linear_back = findViewById(R.id.linear_back);
        restuarant_name = findViewById(R.id.restuarant_name);
        delivery_charge = findViewById(R.id.delivery_charge);
        taxes = findViewById(R.id.taxes);
        total_item = findViewById(R.id.total_item);
        total_amount = findViewById(R.id.total_amount);
        restaurant_address = findViewById(R.id.restaurant_address);
        address_type_tv = findViewById(R.id.address_type);
        address_type_image = findViewById(R.id.address_type_image);
        total_discount = findViewById(R.id.total_discount);
        order_date = findViewById(R.id.order_date);

        linear_back.setOnClickListener(this);
        repeat_btn.setOnClickListener(this);

        menu_list_recycler = findViewById(R.id.menu_recycler);
        // The RecyclerView's own size does not depend on the adapter's contents, so item changes
        // do not trigger a relayout of the view itself.
        menu_list_recycler.setHasFixedSize(true);
        menu_list_recycler.setLayoutManager(new LinearLayoutManager(this));

        // Created before getOrderList runs, since both requests read the member id from it.
        prefsHelper = new PrefsHelper(this);

        // Without extras no request is made and every view keeps its layout default.
        if (getIntent().getExtras() != null) {
            orderFoodId = getIntent().getStringExtra("orderFoodId");
            // Concatenating with the empty string turns a missing id into the text null, so Log.d
            // always gets a non-null message.
            Log.d("orderFoodId", orderFoodId + "");
            getOrderList(orderFoodId);

        }
    }

    @Override
    public void onClick(View v) {
        // Only the repeat and back views are registered with this listener; any other id falls
        // through the switch with no action.
        switch (v.getId()) {
            case R.id.repeat_btn:
                repeatOrder();
                break;
            case R.id.linear_back:
                finish();
                break;
        }

    }
    /**
     * Fetches the details for orderId, which is the same value held in orderFoodId, and binds them
     * into the views. Retrofit on Android delivers onResponse on the main thread, which is why the
     * views are set directly inside it.
     */
    private void getOrderList( String orderId) {
        CommonMethods.GetDialog(this, "Please wait...", "");
        // The service is created again on every call and overwrites the field.
        apiInterface = ApiClient.getClientForRestaurant().create(APIInterface.class);
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("memberId", prefsHelper.getPref(Constants.memberId));
            // The two requests send the same id under different keys: orderfoodId here and orderId
            // in repeatOrder.
            jsonObject.put("orderfoodId", orderId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        apiInterface.orderlistDetails(jsonObject.toString()).enqueue(new Callback<OrderDetailsPojo>() {
            @Override
            public void onResponse(Call<OrderDetailsPojo> call, Response<OrderDetailsPojo> response) {
                // Any exception while binding, such as a null status or a null nested object, is
                // caught and logged under RESs. Views set before it keep their new values, and the
                // rest stay unchanged.
                try {
                    // An HTTP error, or a status other than OK (compared ignoring case), leaves
                    // the screen unchanged with no message; only a null body shows a toast.
                    if (response.isSuccessful()) {
                        if (response.body() == null) {
                            Toast.makeText(OrderSummaryRestuarant.this, " Not Data Found", Toast.LENGTH_SHORT).show();
                        } else if (response.body().getStatus().equalsIgnoreCase("OK")) {
                            if (response.body().getData() != null) {

                                // Every view below reads from the same getFoodOrderAllVO() object
                                // of the reply.
                                orderSummaryMenuListAdapter = new OrderSummaryMenuListAdapter(response.body().getData().getFoodOrderAllVO().getFoodDetails(),OrderSummaryRestuarant.this);
                                menu_list_recycler.setAdapter(orderSummaryMenuListAdapter);
                                restuarant_name.setText(response.body().getData().getFoodOrderAllVO().getBusinessDetails().getBusinessName());
                                // Each address line goes through
                                // ResturantEncryptorDecryptor.decrypt separately, and the results
                                // are joined with a comma, so decrypted lines A and B display as
                                // A,B.
                                restaurant_address.setText(ResturantEncryptorDecryptor.decrypt(response.body().getData().getFoodOrderAllVO().getBusinessDetails().getAddressLineOne(),OrderSummaryRestuarant.this)+","+ResturantEncryptorDecryptor.decrypt(response.body().getData().getFoodOrderAllVO().getBusinessDetails().getAddressLineTwo(), OrderSummaryRestuarant.this));
                                order_date.setText(response.body().getData().getFoodOrderAllVO().getCreatedDate());
                                delivery_charge.setText(response.body().getData().getFoodOrderAllVO().getDeliveryCharges()+"");
                                total_discount.setText(response.body().getData().getFoodOrderAllVO().getDiscountAmount()+"");
                                // Only the item total gets the rupee prefix: an item total of 250
                                // shows as ₹ 250, while the other amounts show their plain string
                                // form.
                                total_item.setText("₹ "+response.body().getData().getFoodOrderAllVO().getItemTotal());
                                taxes.setText(response.body().getData().getFoodOrderAllVO().getTaxes()+"");
                                total_amount.setText(response.body().getData().getFoodOrderAllVO().getTotalAmount()+"");
                                // A null address type skips the block below and leaves both the
                                // label and the icon as in the layout.
                                String ad_type = response.body().getData().getFoodOrderAllVO().getMemberFioodDeliverAddress().getAddressType();
                                if (ad_type != null) {
                                    // Home and Office match ignoring case and get a fixed label
                                    // and icon. Any other type shows the full delivery address
                                    // text with a marker icon.
                                    if (ad_type.equalsIgnoreCase("Home")) {
                                        address_type_tv.setText("Home");
                                        address_type_image.setImageDrawable(getResources().getDrawable(R.drawable.ic_home_black_restuarant));
                                    }else if(ad_type.equalsIgnoreCase("Office")){
                                        address_type_tv.setText("Office");
                                        address_type_image.setImageDrawable(getResources().getDrawable(R.drawable.ic_company_restuarant));
                                    } else{
                                        address_type_tv.setText(""+response.body().getData().getFoodOrderAllVO().getMemberFioodDeliverAddress().getAddress());
                                        address_type_image.setImageDrawable(getResources().getDrawable(R.drawable.ic_marker_restuarant));
                                    }
                                }
                            }
                        }
                    }

                } catch (Exception e) {
                    e.toString();
                    Log.d("RESs", "" + e.toString());
                }
                // Placed after the try block so the dialog closes whether binding finished or
                // threw.
                CommonMethods.dismissDialog();
            }
            @Override
            public void onFailure(Call<OrderDetailsPojo> call, Throwable t) {
                // The user gets no message here; the failure is only logged and the dialog closed.
                call.cancel();
                Log.d("RESs", "" + t.toString());
                CommonMethods.dismissDialog();
            }
        });

    }
    /**
     * Asks the server to place the order held in orderFoodId again for the stored member.
     */
    private void repeatOrder() {
        CommonMethods.GetDialog(this, "Please wait...", "");
        apiInterface = ApiClient.getClientForRestaurant().create(APIInterface.class);
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("memberId", prefsHelper.getPref(Constants.memberId));
            jsonObject.put("orderId", orderFoodId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d("JSONException", jsonObject.toString());
        apiInterface.repeatOrder( jsonObject.toString()).enqueue(new Callback<OrderRepeatPojo>() {
            @Override
            public void onResponse(Call<OrderRepeatPojo> call, Response<OrderRepeatPojo> response) {
                Log.d("onResponse", ""+ response.body());
                try {
                    // A null body shows Member Not Found. An OK status (ignoring case) confirms
                    // and closes the screen. Any other status, or an HTTP error, shows Unable to
                    // repeat order.
                    if (response.isSuccessful()) {
                        if (response.body() == null) {
                            Toast.makeText(OrderSummaryRestuarant.this, "Member Not Found", Toast.LENGTH_SHORT).show();
                        } else if (response.body().getStatus().equalsIgnoreCase("OK")) {

                            Toast.makeText(OrderSummaryRestuarant.this, "Order placed successfully", Toast.LENGTH_SHORT).show();
                            // finish only schedules the activity's teardown, so the dismissDialog
                            // call after the try still runs.
                            finish();
                        } else {
                            Toast.makeText(OrderSummaryRestuarant.this, "Unable to repeat order", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(OrderSummaryRestuarant.this, "Unable to repeat order", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    // An exception here, such as a null status, is only logged, so the user sees
                    // no toast for it.
                    e.toString();
                    Log.d("onResponse", "" + e.toString());
                }
                CommonMethods.dismissDialog();
            }
            @Override
            public void onFailure(Call<OrderRepeatPojo> call, Throwable t) {
                call.cancel();
                Log.d("onResponse", "" + t.toString());
                CommonMethods.dismissDialog();
            }
        });

    }
}
