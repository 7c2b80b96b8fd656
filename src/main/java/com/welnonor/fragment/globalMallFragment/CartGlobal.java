/*
 * Loads the member's cart from the global mall service, shows it with its total, and passes it to
 * the grocery DeliveryOption screen at checkout. getDetails resets the category set and shows the
 * empty state. A successful, non-empty reply then fills cartListMainList, letter and total_amout.
 * The checkout click reads those three fields, so it sends what the last successful load left
 * there. The static instance lets other classes reach refresh, which repeats getDetails.
 */
package com.welnonor.fragment.globalMallFragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welnonor.R;
import com.welnonor.activity.globalmall.MainActivityGlobalMall;
import com.welnonor.activity.grocery.DeliveryOption;
import com.welnonor.adapter.globalmall.HomeCartAdapterGlobal;
import com.welnonor.interfaces.APIInterface;
import com.welnonor.model.grocerypojo.CartListModel;
import com.welnonor.model.grocerypojo.CartListPojo;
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

/**
 * Cart tab of the global mall. Loads the member's cart from the mall service, lists it with the
 * quantity stepper rows, totals it and hands it to checkout the way the grocery cart does.
 */
public class CartGlobal extends Fragment implements View.OnClickListener {

    /**
     * Set to the newest instance in onCreateView and not cleared here, so it may refer to a
     * fragment whose view is gone.
     */
    public static CartGlobal instance;
    RecyclerView cart_recycler;
    LinearLayout cart_list_empty;
    RelativeLayout cart_relative;
    TextView total_amount, browse_global;
    Button checkout;
    private APIInterface apiInterface;
    private PrefsHelper prefsHelper;
    /**
     * Replaced by the list from each non-empty reply.
     */
    List<CartListModel> cartListMainList = new ArrayList<>();
    /**
     * Distinct category names of the products in the cart, passed to checkout.
     */
    Set<String> letter = new HashSet<>();
    /**
     * Overwritten only by a non-empty reply, so other replies keep the earlier total.
     */
    double total_amout = 0.0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cart_global, container, false);
        instance = this;
        cart_recycler = view.findViewById(R.id.cart_recycler);
        cart_list_empty = view.findViewById(R.id.cart_list_empty);
        cart_relative = view.findViewById(R.id.cart_relative);
        total_amount = view.findViewById(R.id.total_amount);
        browse_global = view.findViewById(R.id.browse_global);
        checkout = view.findViewById(R.id.checkout);
        browse_global.setOnClickListener(this);
        checkout.setOnClickListener(this);
        cart_recycler.setHasFixedSize(true);
        cart_recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        prefsHelper = new PrefsHelper(getActivity());
        getDetails();
        return view;
    }

    public static final CartGlobal instance() {
        return instance;
    }

    /**
     * Reloads the cart and its total.
     */
    public void refresh() {
        getDetails();
    }

    private void getDetails() {
        // Only the set is reset before the call; the list and total keep their values until a
        // non-empty reply replaces them.
        letter.clear();
        // The empty layout is shown first and swapped for the list only when items arrive, so
        // every other outcome leaves it showing.
        cart_list_empty.setVisibility(View.VISIBLE);
        cart_relative.setVisibility(View.GONE);
        CommonMethods.GetDialog(getActivity(), "Please wait...", "");
        apiInterface = ApiClient.getClientForGlobalMall().create(APIInterface.class);
        JSONObject params = new JSONObject();
        try {
            // Keyed by the stored MEMBERUNIQUEID, sent as "memberId".
            params.put("memberId", prefsHelper.getPref(Constants.MEMBERUNIQUEID));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        apiInterface.groceryCartPage(params.toString()).enqueue(new Callback<CartListPojo>() {
            @Override
            public void onResponse(Call<CartListPojo> call, Response<CartListPojo> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() == null) {
                            Toast.makeText(getActivity(), "Member Not Found", Toast.LENGTH_SHORT).show();
                        } else if (response.body().getStatus().equalsIgnoreCase("OK") && response.body().getData().size() > 0) {
                            cartListMainList = response.body().getData();
                            double total = 0;
                            // Sum of offer price times quantity.
                            for (CartListModel item : cartListMainList) {
                                letter.add(item.getProductCategoryName());
                                // Example: offer price 120.0 for 3 items and 45.5 for 2 gives 360
                                // + 91 = 451.0.
                                total = total + item.getOfferPrice() * item.getItems();
                            }
                            total_amout = total;
                            // The double is concatenated as is, so 451.0 shows as "₹ 451.0".
                            total_amount.setText("\u20B9 " + total);
                            cart_relative.setVisibility(View.VISIBLE);
                            cart_list_empty.setVisibility(View.GONE);
                            cart_recycler.setAdapter(new HomeCartAdapterGlobal(cartListMainList, getActivity()));
                        }
                    }
                } catch (Exception e) {
                    // Any exception while reading the body, such as a null status or data list,
                    // falls back to the empty layout, and the dialog is still dismissed after.
                    Log.d("RESs", "" + e.toString());
                    cart_list_empty.setVisibility(View.VISIBLE);
                    cart_relative.setVisibility(View.GONE);
                }
                CommonMethods.dismissDialog();
            }

            @Override
            public void onFailure(Call<CartListPojo> call, Throwable t) {
                call.cancel();
                Log.d("RESs", "" + t.toString());
                CommonMethods.dismissDialog();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.browse_global:
                // Navigates only when the host activity has published its instance.
                if (MainActivityGlobalMall.instance() != null) {
                    MainActivityGlobalMall.instance().homeFragment();
                }
                break;
            case R.id.checkout:
                // The total goes to checkout cast to int, which drops the fraction: 451.9 is sent
                // as 451.
                Gson gson = new Gson();
                // Same extras as the grocery checkout; no coupon is applied here, so the discount
                // is 0 and the discount id "0".
                startActivity(new Intent(getActivity(), DeliveryOption.class)
                        .putExtra("categoryArray", gson.toJson(letter))
                        .putExtra("mainArray", gson.toJson(cartListMainList))
                        .putExtra("discount_amount", 0.0)
                        .putExtra("total_amout", (int) total_amout)
                        .putExtra("discountId", "0"));
                break;
        }
    }
}
