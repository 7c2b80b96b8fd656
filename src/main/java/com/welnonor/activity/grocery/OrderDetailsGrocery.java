/*
 * Shows one grocery order's details in two tabs, summary and items, swapped inside
 * R.id.fragment_container. onCreate reads the order id, delivery person id and order date from the
 * intent and requests the order's details. On an "OK" reply, the items and summary are stored in
 * fields and the summary fragment is shown. Tab clicks recolor the two labels and replace the
 * fragment, and Gson writes the stored data into its arguments as JSON. A tab clicked before the
 * reply arrives therefore sends the initial empty item list ("[]") or a null summary ("null").
 */
package com.welnonor.activity.grocery;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.welnonor.R;
import com.welnonor.fragment.groceryFragment.OrderSummaryFragment;
import com.welnonor.fragment.groceryFragment.OrderSummaryItem;
import com.welnonor.interfaces.APIInterface;
import com.welnonor.model.grocerymodel.ItemModel;
import com.welnonor.model.grocerymodel.SummaryModel;
import com.welnonor.model.grocerypojo.OrderDetailsGroceryPojo;
import com.welnonor.util.ApiClient;
import com.welnonor.util.CommonMethods;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrderDetailsGrocery extends AppCompatActivity implements View.OnClickListener {
    TextView items_txt, summary_txt;
    private ImageView btn_back, img_view_search;
    private APIInterface apiInterface;
    /**
     * Starts as an empty list so the items tab always has something to serialize, even before the
     * reply arrives.
     */
    List<ItemModel> itemModelList = new ArrayList<>();
    SummaryModel summaryModelList;
    /**
     * orderTime holds the "orderDate" extra and is forwarded as "orderTime", but only to the
     * summary fragment.
     */
    String orderProductId, delivery_person_id, orderTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_details_grocery);
        items_txt = findViewById(R.id.items_txt);
        summary_txt = findViewById(R.id.summary_txt);
        btn_back = findViewById(R.id.btn_back);
        img_view_search = findViewById(R.id.img_view_search);

        summary_txt.setOnClickListener(this);
        items_txt.setOnClickListener(this);
        btn_back.setOnClickListener(this);
        img_view_search.setOnClickListener(this);

        orderProductId = getIntent().getStringExtra("orderProductId");
        delivery_person_id = getIntent().getStringExtra("delivery_person_id");
        orderTime = getIntent().getStringExtra("orderDate");
        Log.d("orderProductId", orderProductId);
        getYourOrderDetails(orderProductId);

    }

    /**
     * Any listType other than "summaryModelList" (case ignored) gets the item payload. The summary
     * payload has four keys ("list", "orderProductId", "delivery_person_id", "orderTime"), while
     * the items payload has only "list" and "orderProductId".
     */
    private void replaceFragment(Fragment fragment, String listType) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.fragment_container, fragment);

        if (listType.equalsIgnoreCase("summaryModelList")) {
            Bundle bundle = new Bundle();
            Gson gsonObj = new Gson();
            String jsonStr = gsonObj.toJson(summaryModelList);
            bundle.putString("list", jsonStr);
            bundle.putString("orderProductId", orderProductId);
            bundle.putString("delivery_person_id", delivery_person_id);
            bundle.putString("orderTime", orderTime);
            // Arguments are set after replace() but before commit(), which is still before the
            // fragment is attached, because the transaction has not run yet.
            fragment.setArguments(bundle);
        } else {
            Bundle bundle = new Bundle();
            Gson gsonObj = new Gson();
            String jsonStr = gsonObj.toJson(itemModelList);
            bundle.putString("list", jsonStr);
            bundle.putString("orderProductId", orderProductId);
            fragment.setArguments(bundle);
        }
        // commit() schedules the transaction on the main thread rather than running it
        // immediately.
        fragmentTransaction.commit();

    }

    private void getYourOrderDetails(String orderProductId) {
        CommonMethods.GetDialog(this,"","Please wait..");
        this.apiInterface = ApiClient.getClientForGrocery().create(APIInterface.class);
        JSONObject object = new JSONObject();
        try {
            object.put("orderProductId", orderProductId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d("JSONException", "" + object.toString());
        this.apiInterface.groceryOrderDetailsPage(object.toString()).enqueue(new Callback<OrderDetailsGroceryPojo>() {
            @Override
            public void onResponse(Call<OrderDetailsGroceryPojo> call, Response<OrderDetailsGroceryPojo> response) {
                // The code is logged only when a body exists, because a failed HTTP status can
                // leave the body null.
                if (response.body() != null) {
                    Log.d("onResponse", "" + response.body().getCode());
                }
                try {
                    if (response.isSuccessful()) {
                        if (response.body() == null) {
                            Toast.makeText(OrderDetailsGrocery.this, "Member Not Found", Toast.LENGTH_SHORT).show();
                        } else if (response.body().getStatus().equalsIgnoreCase("OK")) {

                            // Both fields are overwritten with the server's data, so later tab
                            // clicks reuse this reply without a new request. A null data object
                            // throws here and ends in the "Something went wrong" toast.
                            itemModelList = response.body().getData().getItems();
                            summaryModelList = response.body().getData().getSummary();
                            // The summary tab is shown first after loading. The labels are not
                            // recolored here.
                            replaceFragment(new OrderSummaryFragment(), "summaryModelList");
                        }
                    }
                } catch (Exception e) {
                    e.toString();
                    Log.d("onResponse", "" + e.toString());
                    Toast.makeText(OrderDetailsGrocery.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                }
                // Runs after the try/catch, so the dialog closes on every response, including ones
                // that threw.
                CommonMethods.dismissDialog();
            }

            @Override
            public void onFailure(Call<OrderDetailsGroceryPojo> call, Throwable t) {
                call.cancel();
                CommonMethods.dismissDialog();
                Log.d("onResponse", "" + t.toString());
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.img_view_search:
                // Asks the main grocery screen to open its search, then closes this screen.
                MainActivityGrocery.instance().callSearchClassForAll();

                finish();
                break;
            case R.id.items_txt:
                // The selected tab label turns green and the other turns black, then the matching
                // fragment replaces the current one.
                items_txt.setTextColor(getResources().getColor(R.color.green_new));
                summary_txt.setTextColor(getResources().getColor(R.color.black));
                replaceFragment(new OrderSummaryItem(), "itemModelList");
                break;
            case R.id.summary_txt:
                items_txt.setTextColor(getResources().getColor(R.color.black));
                summary_txt.setTextColor(getResources().getColor(R.color.green_new));
                replaceFragment(new OrderSummaryFragment(), "summaryModelList");
                break;
        }
    }
}
