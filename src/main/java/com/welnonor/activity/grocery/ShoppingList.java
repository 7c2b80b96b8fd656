/*
 * Shows the member's grocery shopping list together with what is already in the cart, and keeps a
 * cart total, a coupon discount and a checkout hand-off. On creation it fetches the shopping list
 * first. Only when that list is non-empty does it fetch the cart, and each cart load rebuilds the
 * adapter from both lists. ApplyCoupon and refresh are public and reachable through the static
 * instance, so other screens can change the totals or reload the cart of the live screen. The
 * checkout button passes the cart, its category names, the discount and the total to
 * DeliveryOption.
 */
package com.welnonor.activity.grocery;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welnonor.R;
import com.welnonor.adapter.grocery.GroceryShoppingListMainAdapter;
import com.welnonor.interfaces.APIInterface;
import com.welnonor.model.grocerymodel.ShoppingListModel;
import com.welnonor.model.grocerypojo.CartListModel;
import com.welnonor.model.grocerypojo.CartListPojo;
import com.welnonor.model.grocerypojo.ShoppingListPojo;
import com.welnonor.util.ApiClient;
import com.welnonor.util.CommonMethods;
import com.welnonor.util.Constants;
import com.welnonor.util.PrefsHelper;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShoppingList extends AppCompatActivity implements View.OnClickListener {
    ImageView btn_back;
    RecyclerView shopping_list_recycler;
    GroceryShoppingListMainAdapter groceryShoppingListMainAdapter;
    TextView total_amount, total_saving, coupon_txt;
    Button checkout;
    private PrefsHelper prefsHelper;
    private APIInterface apiInterface;
    /**
     * Set in onCreate and cleared in onDestroy so that instance() can return the activity that is
     * currently alive.
     */
    public static ShoppingList instance;
    RelativeLayout bottom_layout;
    TextView txt_apply_coupon;
    /**
     * discount_amount is the rupee amount taken off by a coupon, and total_amout is the payable
     * total after that discount.
     */
    double discount_amount = 0, total_amout = 0;
    /**
     * Undiscounted cart total from the last cart load; ApplyCoupon always takes its percentage
     * from this value.
     */
    double total_amount_str;
    /**
     * "0" marks that no coupon is applied; each non-empty cart load resets it to this value.
     */
    String discountId = "0";
    /**
     * Returns the most recently created ShoppingList. It is null until onCreate has run once, and
     * again after that activity is destroyed.
     */
    public static final ShoppingList instance() {
        return instance;
    }

    List<CartListModel> cartListModelList = new ArrayList<>();
    List<ShoppingListModel> shoppingListModelList = new ArrayList<>();
/**
 * Distinct product category names of the current cart items, rebuilt on each cart load; as a set
 * it collapses repeated categories.
 */
Set<String> letter = new HashSet<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping_list);
        // Registered before any request is sent, so callers of instance() can reach this screen
        // while its data is still loading.
        instance = this;
        prefsHelper = new PrefsHelper(this);
        btn_back = findViewById(R.id.btn_back);
        total_amount = findViewById(R.id.total_amount);
        total_saving = findViewById(R.id.total_saving);
        coupon_txt = findViewById(R.id.coupon_txt);
        checkout = findViewById(R.id.checkout);
        bottom_layout = findViewById(R.id.bottom_layout);
        // The coupon line stays hidden until ApplyCoupon shows it.
        coupon_txt.setVisibility(View.GONE);
        txt_apply_coupon = findViewById(R.id.txt_apply_coupon);
        txt_apply_coupon.setOnClickListener(this);
        btn_back.setOnClickListener(this);
        checkout.setOnClickListener(this);
        shopping_list_recycler = findViewById(R.id.shopping_list_recycler);
        shopping_list_recycler.setHasFixedSize(true);
        shopping_list_recycler.setLayoutManager(new LinearLayoutManager(this));
        getDetails();

    }

    /**
     * Reloads only the cart; the shopping list fetched in onCreate is kept and reused for the
     * rebuilt adapter.
     */
    public void refresh() {
        Log.d("onResponse", "hit");
        getCartDetails(1);
    }

    @Override
    protected void onDestroy() {
        // Cleared only when it still points to this activity, so a newer ShoppingList that
        // registered itself is not unset.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back to this screen fetches the cart again, which recomputes the totals from the
        // server data.
        getCartDetails(1);
    }

    private void getDetails() {

        // Emptied first so that a failed or empty response leaves no stale rows to pass to later
        // cart rebuilds.
        shoppingListModelList.clear();
        CommonMethods.GetDialog(ShoppingList.this, "Please wait...", "");

        apiInterface = ApiClient.getClientForGrocery().create(APIInterface.class);

        JSONObject jsonObject = new JSONObject();

        coupon_txt.setVisibility(View.GONE);
        // If the put fails, the exception is only printed and the request is still sent without
        // memberId.
        try {

            jsonObject.put("memberId", prefsHelper.getPref(Constants.MEMBERUNIQUEID));

        } catch (JSONException e) {
            e.printStackTrace();
        }

        Log.d("RESs", "" + jsonObject.toString());
        apiInterface.myshopingList(jsonObject.toString()).enqueue(new Callback<ShoppingListPojo>() {
            @Override
            public void onResponse(Call<ShoppingListPojo> call, Response<ShoppingListPojo> response) {

                try {
                    if (response.isSuccessful()) {
                        if (response.body() == null) {
                            Toast.makeText(ShoppingList.this, "Member Not Found", Toast.LENGTH_SHORT).show();
                        } else {
                            if (response.body().getStatus().equalsIgnoreCase("OK")) {
                                // A non-empty list is shown right away with the cart list as it
                                // stands, which is empty on first load, and then the cart is
                                // fetched to rebuild the adapter with quantities; an empty list
                                // hides the bottom bar and skips the cart request.
                                if (response.body().getData().size() > 0) {
                                    shoppingListModelList = response.body().getData();
                                    groceryShoppingListMainAdapter = new GroceryShoppingListMainAdapter(response.body().getData(), ShoppingList.this, cartListModelList);
                                    shopping_list_recycler.setAdapter(groceryShoppingListMainAdapter);
                                    getCartDetails(0);
                                } else {
                                    bottom_layout.setVisibility(View.GONE);
                                }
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
            public void onFailure(Call<ShoppingListPojo> call, Throwable t) {
                // A network failure also dismisses the dialog, so the screen is never left
                // blocked.
                call.cancel();
                Log.d("RESs", "" + t.toString());
                CommonMethods.dismissDialog();
            }
        });

    }

    /**
     * Unlike getDetails, this shows no wait dialog and so dismisses none.
     */
    private void getCartDetails(int mode) {
        {

            apiInterface = ApiClient.getClientForGrocery().create(APIInterface.class);

            JSONObject jsonObject = new JSONObject();

            try {

                jsonObject.put("memberId", prefsHelper.getPref(Constants.MEMBERUNIQUEID));

            } catch (JSONException e) {
                e.printStackTrace();
            }

            Log.d("RESs", "" + jsonObject.toString());
            apiInterface.groceryCartPage(jsonObject.toString()).enqueue(new Callback<CartListPojo>() {
                @Override
                public void onResponse(Call<CartListPojo> call, Response<CartListPojo> response) {

                    try {
                        if (response.isSuccessful()) {
                            if (response.body() == null) {
                                Toast.makeText(ShoppingList.this, "Member Not Found", Toast.LENGTH_SHORT).show();
                            } else {
                                if (response.body().getStatus().equalsIgnoreCase("OK")) {
                                    double total_amount_prize = 0;
                                    // Cleared before the size check, so an empty cart leaves no
                                    // category names for checkout.
                                    letter.clear();

                                    if (response.body().getData().size() > 0) {
                                        // A fresh non-empty cart drops any applied coupon: the
                                        // discount goes back to 0, discountId to "0", and the
                                        // coupon line is hidden.
                                        discount_amount =0;
                                        discountId ="0";

                                        coupon_txt.setVisibility(View.GONE);
                                        total_saving.setText("Total saving ₹ "+ discount_amount);
                                        // Sums offer price times item count. For example, items at
                                        // 50.0 x 2 and 30.0 x 1 give 130.0, shown as "₹ 130.0".
                                        for (int i = 0; i < response.body().getData().size(); i++) {
                                            letter.add(response.body().getData().get(i).getProductCategoryName());
                                            total_amount_prize = total_amount_prize + (response.body().getData().get(i).getOfferPrice() * ((double) response.body().getData().get(i).getItems()));

                                        }

                                        total_amount.setText("₹ " + total_amount_prize);
                                        // Both the base and the payable total start as the same
                                        // sum; because ApplyCoupon works from the base, a second
                                        // coupon replaces the first rather than adding to it.
                                        total_amount_str = total_amount_prize;
                                        total_amout = total_amount_prize;
                                        cartListModelList = response.body().getData();
                                        if (cartListModelList.size() > 0) {
                                            bottom_layout.setVisibility(View.VISIBLE);
                                        } else {
                                            bottom_layout.setVisibility(View.GONE);
                                        }
                                        // The adapter is rebuilt only once the shopping list
                                        // exists, so its rows show the new cart contents.
                                        if(shoppingListModelList.size()>0){

                                            groceryShoppingListMainAdapter = new GroceryShoppingListMainAdapter(shoppingListModelList,ShoppingList.this,cartListModelList);
                                            shopping_list_recycler.setAdapter(groceryShoppingListMainAdapter);
                                        }


                                    } else {
                                        // For an empty cart the bar is hidden and the cart becomes
                                        // a new empty list, but the total texts keep their last
                                        // values.
                                        bottom_layout.setVisibility(View.GONE);
                                        cartListModelList = new ArrayList<>();
                                        if (shoppingListModelList.size() > 0) {
                                            groceryShoppingListMainAdapter = new GroceryShoppingListMainAdapter(shoppingListModelList, ShoppingList.this, cartListModelList);
                                            shopping_list_recycler.setAdapter(groceryShoppingListMainAdapter);
                                        }
                                    }

                                }
                            }
                        }

                    } catch (Exception e) {
                        e.toString();
                        Log.d("RESs", "" + e.toString());
                    }
                }

                @Override
                public void onFailure(Call<CartListPojo> call, Throwable t) {
                    // Failure is only logged; the screen keeps its current totals and adapter.
                    call.cancel();
                    Log.d("RESs", "" + t.toString());
                }
            });

        }
    }

    /**
     * main_amount is only logged; the discount comes from total_amount_str. For example, a base of
     * 200.0 at 10 percent gives a discount of 20.0 and a total of 180.0. discount_id is stored for
     * checkout.
     */
    public void ApplyCoupon(String main_amount, double percent_amount, String discount_id) {
        Log.d("RESs", "" + main_amount);
        coupon_txt.setVisibility(View.VISIBLE);
        total_saving.setVisibility(View.VISIBLE);
        discount_amount = (total_amount_str * percent_amount) / 100;
        total_amout = total_amount_str - discount_amount;
        total_amount.setText("₹ " + total_amout);
        total_saving.setText("Total saving ₹ "+ discount_amount);
        discountId = discount_id;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.txt_apply_coupon:
                // The offer screen receives the undiscounted total as a double extra.
                Intent applyCoupon = new Intent(ShoppingList.this, OfferActivity.class).putExtra("amount_total", total_amount_str);
                startActivity(applyCoupon);
                break;
            case R.id.checkout:
                    // Gson turns the category set and the cart list into JSON strings so they fit
                    // in the intent. The total is cast to int, which drops the fraction, so 179.5
                    // is sent as 179, while the discount stays a double.
                    Gson gson = new Gson();
                    Intent intent = new Intent(this, DeliveryOption.class)
                            .putExtra("categoryArray", gson.toJson(letter))
                            .putExtra("mainArray", gson.toJson(cartListModelList))
                            .putExtra("discount_amount", discount_amount)
                            .putExtra("total_amout", (int) total_amout);
                    intent.putExtra("discountId", discountId);
                    startActivity(intent);
                break;
        }
    }

}
