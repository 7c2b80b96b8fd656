/*
 * Shows the member's grocery cart from the grocery API, totals it, filters it by product name,
 * applies a percentage coupon and starts checkout. onCreateView wires the views and listeners and
 * then calls getDetails, whose asynchronous callback replaces cartListMainList, rebuilds the
 * category set and the totals, and installs a new adapter. ApplyCoupon always works from
 * total_amount_str, so it only gives a meaningful result after a non-empty load has set that base.
 * The checkout click turns the category set and the full cart list into JSON with Gson and passes
 * them, with the discount, payable total and coupon id, to DeliveryOption.
 */
package com.welnonor.fragment.groceryFragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welnonor.R;
import com.welnonor.activity.grocery.DeliveryOption;
import com.welnonor.activity.grocery.MainActivityGrocery;
import com.welnonor.activity.grocery.OfferActivity;
import com.welnonor.adapter.grocery.GroceryCartMainAdapter;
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

public class CartGrocery extends Fragment implements View.OnClickListener{

    /**
     * Set in onCreateView and returned by instance(); it is null until the first view is created
     * and afterwards points at the most recently created fragment.
     */
    public static CartGrocery instance;
    RecyclerView order_recycler;
    private APIInterface apiInterface;
    List<CartListModel> cartListMainList = new ArrayList<>();
    LinearLayout cart_list_empty;
    RelativeLayout cart_relative;
    private TextView coupon_txt;
    TextView close_text;
    private TextView browse_grocery;
    EditText search_edittxt;
    Button checkout;
    ImageView cross_image;
    /**
     * Undiscounted cart total from the last non-empty load; it is the base for every coupon
     * calculation and the amount sent to OfferActivity.
     */
    double total_amount_str;
    GroceryCartMainAdapter cartAdapterGrocery;
    CardView apply_coupon_card;
    /**
     * Distinct category names of the cart items; as a HashSet, repeated categories collapse to one
     * entry and iteration order is not defined.
     */
    Set<String> letter = new HashSet<>();
    PrefsHelper prefsHelper;
    LinearLayout search_linear;
    /**
     * Coupon state: discount_amount and discountId "0" mean no coupon, and total_amout is the
     * payable total sent at checkout; getDetails resets them on each non-empty load.
     */
    double discount_amount = 0.0;
    double total_amout = 0.0;
    String discountId = "0";
    private TextView total_amount;
    private TextView total_saving;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_cart_grocery, container, false);
        instance = this;
        order_recycler = view.findViewById(R.id.cart_recycler);
        coupon_txt = (TextView) view.findViewById(R.id.coupon_txt);
        browse_grocery = view.findViewById(R.id.browse_grocery);
        close_text = view.findViewById(R.id.close_text);
        search_linear = view.findViewById(R.id.search_linear);
        cross_image =  view.findViewById(R.id.cross_image);
        search_edittxt = view.findViewById(R.id.search_edittxt);
        browse_grocery.setOnClickListener(this);
        cart_relative = view.findViewById(R.id.cart_relative);
        cart_list_empty = view.findViewById(R.id.cart_list_empty);
        coupon_txt.setVisibility(View.GONE);
        total_amount =  view.findViewById(R.id.total_amount);
        total_saving = view.findViewById(R.id.total_saving);
        apply_coupon_card = view.findViewById(R.id.apply_coupon_card);
        apply_coupon_card.setOnClickListener(this);
        checkout = (Button) view.findViewById(R.id.checkout);
        checkout.setOnClickListener(this);
        cross_image.setOnClickListener(this);
        close_text.setOnClickListener(this);
        search_linear.setVisibility(View.GONE);
        order_recycler.setHasFixedSize(true);
        order_recycler.setLayoutManager(new LinearLayoutManager(getActivity()));

        prefsHelper = new PrefsHelper(getActivity());
        // The first load starts before the text watcher is attached, and its result arrives later
        // on the callback.
        getDetails();

        search_edittxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // cartListMainList only becomes non-empty in getDetails just before
                // cartAdapterGrocery is created, so this check keeps filter from being called
                // before an adapter exists.
                if (cartListMainList.size() > 0)
                    filter(s.toString());

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        return view;
    }

    /**
     * Case-insensitive substring match on product name, keeping cart order; for example "app"
     * matches "Green Apple", and empty text matches every item, which restores the full list.
     */
    private void filter(String text) {
        ArrayList<CartListModel> filteredlist = new ArrayList<>();

        // running a for loop to compare elements.
        for (CartListModel item : cartListMainList) {
            // checking if the entered string matched with any item of our recycler view.
            if (item.getProductName().toLowerCase().contains(text.toLowerCase())) {
                // if the item is matched we are
                // adding it to our filtered list.
                filteredlist.add(item);
            }
        }

        // calling a method of the adapter
        // class and passing the filtered
        // list
        cartAdapterGrocery.filterList(filteredlist);
    }

    public static final CartGrocery instance() {
        return instance;
    }

    private void getDetails() {

        // Cleared before the request so categories from an earlier load do not carry over; if the
        // new cart is empty the set stays empty.
        letter.clear();
        // The empty-cart view is shown until a non-empty response switches to the cart layout.
        cart_list_empty.setVisibility(View.VISIBLE);
        cart_relative.setVisibility(View.GONE);
        // This dialog is dismissed in both onResponse and onFailure.
        CommonMethods.GetDialog(getActivity(),"Please wait...","");
        apiInterface = ApiClient.getClientForGrocery().create(APIInterface.class);
        JSONObject params = new JSONObject();

        try {
            // A JSONException is only logged, and the request is still sent.
            params.put("memberId",prefsHelper.getPref(Constants.MEMBERUNIQUEID));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Log.d("RESs",""+params.toString());

        Call<CartListPojo> cartItemsCall = apiInterface.groceryCartPage(params.toString());
        cartItemsCall.enqueue(new Callback<CartListPojo>() {
            @Override
            public void onResponse(Call<CartListPojo> call, Response<CartListPojo> response) {
                try {
                    if (response.isSuccessful()) {
                        // A null body only shows a toast; the empty view set before the request
                        // stays visible.
                        if (response.body() == null) {
                            Toast.makeText(getActivity(), "Member Not Found", Toast.LENGTH_SHORT).show();

                        } else if (response.body().getStatus().equalsIgnoreCase("OK")) {

                            if (response.body().getData().size() > 0){
                                double total = 0, itempri;
                                int itemq;


                                // Any coupon applied earlier is discarded on reload, so the shown
                                // total is the undiscounted one until ApplyCoupon runs again.
                                discount_amount = 0.0;
                                discountId = "0";
                                coupon_txt.setVisibility(View.GONE);
                                total_saving.setText("Total saving ₹ "+discount_amount);

                                cart_relative.setVisibility(View.VISIBLE);
                                cart_list_empty.setVisibility(View.GONE);



                                cartListMainList = response.body().getData();
                                for (int i = 0; i < response.body().getData().size(); i++) {

                                    letter.add(response.body().getData().get(i).getProductCategoryName());
                                    itempri = response.body().getData().get(i).getOfferPrice();
                                    itemq = response.body().getData().get(i).getItems();
                                    // Total is the sum of offer price times quantity; for example
                                    // two items at 40.0 and one at 25.5 give 2*40.0 + 1*25.5 =
                                    // 105.5.
                                    total = total + (itempri * itemq);

                                }
                                // The double is shown as Java prints it, with no rounding or fixed
                                // decimals.
                                total_amount.setText("₹ " + total);
                                total_amount_str = total;
                                total_amout  = total;
                                Log.d("RESs",""+letter.size());

                                cartAdapterGrocery = new GroceryCartMainAdapter(response.body().getData(), getActivity(),letter);
                                order_recycler.setAdapter(cartAdapterGrocery);
                            }
                            else {
                                // Coupon fields and totals are not reset in this branch, so they
                                // keep the values from the previous load.
                                cart_list_empty.setVisibility(View.VISIBLE);
                                cart_relative.setVisibility(View.GONE);
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any exception while reading the response falls back to the empty-cart view.
                    e.toString();
                    Log.d("RESs",""+e.toString());
                    cart_list_empty.setVisibility(View.VISIBLE);
                    cart_relative.setVisibility(View.GONE);
                }
                // Runs after every path through onResponse, including a caught exception.
                CommonMethods.dismissDialog();

            }


            @Override
            public void onFailure(Call<CartListPojo> call, Throwable t) {
                cart_list_empty.setVisibility(View.VISIBLE);
                cart_relative.setVisibility(View.GONE);
                call.cancel();
                Log.d("RESs",""+t.toString());
                CommonMethods.dismissDialog();
            }
        });
    }



    /**
     * Discount is a percentage of the undiscounted total; for 105.5 at 10 it is 105.5*10/100 =
     * 10.55 and the payable total is 94.95. Repeated calls do not stack, because each starts again
     * from total_amount_str.
     */
    public void ApplyCoupon(String couponCode, double disPercentage,String id){

        Log.d("RESs",""+couponCode);
        coupon_txt.setVisibility(View.VISIBLE);
        total_saving.setVisibility(View.VISIBLE);
        discount_amount = total_amount_str * disPercentage / 100;
        total_amout = total_amount_str-discount_amount;
        total_amount.setText("₹ "+(total_amount_str-discount_amount)+"");
        total_saving.setText("Total saving ₹ "+discount_amount);

        discountId = id;


    }

    /**
     * Reloads the cart, which also clears any applied coupon.
     */
    public void refresh(){

        Log.d("onResponse","hit");
        getDetails();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()){

            case R.id.browse_grocery:

                if (MainActivityGrocery.instance() != null) {
                    MainActivityGrocery.instance().homeFragment();
                }
                break;

            case R.id.checkout:

                // Checkout sends the full cart list, not the filtered view.
                Log.d("total_amout",""+total_amout);
                Gson gson = new Gson();
                String json = gson.toJson(letter);
                String mainArr = gson.toJson(cartListMainList);
                // total_amout is cast to int, which truncates, so 94.95 is sent as 94, while
                // discount_amount is sent as a double.
                startActivity(new Intent(getActivity(), DeliveryOption.class)
                        .putExtra("categoryArray",json)
                        .putExtra("mainArray",mainArr)
                        .putExtra("discount_amount",discount_amount)
                        .putExtra("total_amout",(int)total_amout)
                        .putExtra("discountId",discountId));

                break;

            case R.id.close_text:

                // Hiding the bar does not clear the text, so an active filter stays applied to the
                // list.
                search_linear.setVisibility(View.GONE);
                break;

            case R.id.cross_image:

                // Clearing the text fires the watcher, and filter("") restores every item when the
                // cart is non-empty.
                search_edittxt.setText("");
                break;

            case R.id.apply_coupon_card:

                // OfferActivity receives the undiscounted total, not the discounted one.
                startActivity(new Intent(getActivity(), OfferActivity.class)
                        .putExtra("amount_total",total_amount_str));
                break;
        }
    }


    public void search(){

        search_linear.setVisibility(View.VISIBLE);

    }
    /**
     * Same as refresh: reloads the cart and resets the coupon state.
     */
    public void empty(){
        getDetails();
    }
}
