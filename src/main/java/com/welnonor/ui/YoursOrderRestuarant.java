/*
 * Fetches the signed-in member's food orders from the restaurant API and lists them. onCreate sets
 * up the list and the back button, then calls getOrderList. That method shows a progress dialog
 * and sends a JSON body holding memberId through Retrofit's asynchronous enqueue. The adapter is
 * attached only when the reply has status OK and a non-empty order list; otherwise the list stays
 * blank. The dialog is dismissed on both the response path and the failure path.
 */
package com.welnonor.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welnonor.R;
import com.welnonor.adapter.FoodOrderListAdapterRestuarant;
import com.welnonor.interfaces.APIInterface;
import com.welnonor.model.FoodOrderAllVOList;
import com.welnonor.model.pojo.YourOrderListPojo;
import com.welnonor.util.ApiClient;
import com.welnonor.util.CommonMethods;
import com.welnonor.util.Constants;
import com.welnonor.util.PrefsHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class YoursOrderRestuarant extends AppCompatActivity implements View.OnClickListener{
    LinearLayout back_linear, order_detail_linear;
    RecyclerView order_list_recycler;
    FoodOrderListAdapterRestuarant foodOrderListAdapterRestuarant;
    /**
     * Starts empty and is replaced by the server's list when the response succeeds.
     */
    List<FoodOrderAllVOList> foodOrderAllVOList = new ArrayList<>();
    private APIInterface apiInterface;
    private PrefsHelper prefsHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yours_order_restuarant);

        back_linear = (LinearLayout) findViewById(R.id.back_linear);

        order_list_recycler = (RecyclerView) findViewById(R.id.order_list_recycler);
        order_list_recycler.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        order_list_recycler.setLayoutManager(layoutManager);

        back_linear.setOnClickListener(this);

        prefsHelper = new PrefsHelper(this);
        getOrderList();


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){

            case R.id.back_linear:
                finish();
                break;

                }
    }

    private void getOrderList() {
        // The dialog stays up until onResponse finishes its try/catch, or until onFailure runs.
        CommonMethods.GetDialog(this,"Please wait...","");
        apiInterface = ApiClient.getClientForRestaurant().create(APIInterface.class);
        JSONObject object = new JSONObject();
        try {
            // If put throws, the error is printed and the request still goes out with whatever the
            // object holds.
            object.put("memberId",prefsHelper.getPref(Constants.memberId));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The body is sent as the JSON object's string form.
        Call<YourOrderListPojo> call = apiInterface.orderlist(object.toString());
        call.enqueue(new Callback<YourOrderListPojo>() {
            @Override
            public void onResponse(@NonNull Call<YourOrderListPojo> call, @NonNull Response<YourOrderListPojo> response) {
                try {
                    // A non-success HTTP code leaves the list blank with no message, but the
                    // dialog is still dismissed below.
                    if (response.isSuccessful()) {
                        if (response.body()==null){
                            Toast.makeText(YoursOrderRestuarant.this, " Not Data Found", Toast.LENGTH_SHORT).show();
                        }else if (response.body().getStatus().equalsIgnoreCase("OK")) {
                            foodOrderAllVOList = response.body().getData().getFoodOrderAllVOList();
                            // An empty list attaches no adapter, so the screen stays blank with no
                            // message.
                            if (foodOrderAllVOList.size() > 0) {
                                foodOrderListAdapterRestuarant = new FoodOrderListAdapterRestuarant(foodOrderAllVOList, YoursOrderRestuarant.this);
                                order_list_recycler.setAdapter(foodOrderListAdapterRestuarant);
                            }
                        }

                    }
                } catch (Exception e) {
                    // Errors while reading the body are only logged, and dismissDialog sits after
                    // the catch, so it still runs.
                    e.toString();
                    Log.d("RESs", "" + e.toString());

                }
                CommonMethods.dismissDialog();
            }

            @Override
            public void onFailure(@NonNull Call<YourOrderListPojo> call, @NonNull Throwable t) {
                // The failed call is cancelled and logged, then the dialog is closed.
                call.cancel();
                Log.d("RESs", "" + t.toString());
                CommonMethods.dismissDialog();
            }
        });
    }
}
