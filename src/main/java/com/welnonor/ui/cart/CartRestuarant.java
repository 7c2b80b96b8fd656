/*
 * Shows the member's restaurant cart, lets them pick a delivery address and places the food order.
 * On view creation it builds the saved-address bottom sheet, then requests the cart and the saved
 * addresses from two API clients. The cart response fills the item list, the running totals and a
 * per-line JSON list, which paymentData later sends as the order body. Choosing an address stores
 * addressId and swaps the address panel for the payment panel. A successful order response opens a
 * confirmation alert whose Yes button starts the payment screen with total_payable_amount, a value
 * the local broadcast receiver can also overwrite.
 */
package com.welnonor.ui.cart;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.welnonor.EncryptionDecryption.ResturantEncryptorDecryptor;
import com.welnonor.MemberCodeEncryptorDecryptor;
import com.welnonor.R;
import com.welnonor.activity.ContainerActivityForFragment.ContainerFragmentActivity;
import com.welnonor.activity.restaurant.AddAddressRestuarant;
import com.welnonor.activity.restaurant.ApplyCouponRestuarant;
import com.welnonor.activity.restaurant.MainActivityRestuarant;
import com.welnonor.adapter.FoodCartAdapterRestuarant;
import com.welnonor.adapter.SavedAddressAdapterRestuarant;
import com.welnonor.interfaces.APIInterface;
import com.welnonor.model.CartDetail;
import com.welnonor.model.pojo.CartListPojoRestuarant;
import com.welnonor.model.pojo.FoodOrderFinalPojo;
import com.welnonor.model.pojo.GetAddressPojoRestuarant;
import com.welnonor.util.ApiClient;
import com.welnonor.util.CommonMethods;
import com.welnonor.util.Constants;
import com.welnonor.util.GPSTracker;
import com.welnonor.util.PrefsHelper;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.razorpay.Razorpay;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CartRestuarant extends Fragment implements View.OnClickListener, SavedAddressAdapterRestuarant.OnSavedDataReceivedListener,FoodCartAdapterRestuarant.OnFoodAddToCartReceivedListener {
    /**
     * Stays true until a saved-address response with status "success" has set the sheet's adapter.
     * Until then, tapping select_address fetches the addresses again, so a failed first load is
     * retried.
     */
    boolean api_called = true;
    TextView tax_tv, payment, total_pay_tv,clear_cart, discount_tv, delivery_charge_tv,item_total,packaging_charges,restuarant_name,restaurant_address,
            address,gpsAddress;
    private TextView browse_restaurant;
    private TextView add_address, select_address, new_location, add_address_dialog;
    LinearLayout cart_list_empty, cart_list_linear, address_linear, payment_linear, bottom_view, apply_coupon, back_linear;
    RecyclerView cart_recycler, saved_recyclerview;
    SavedAddressAdapterRestuarant getAddressAdapter;
    FoodCartAdapterRestuarant foodCartAdapterRestuarant;
    private TextView cancel;
    ImageView restaurant_image,addressType;
    private CartViewModelRestuarant mViewModel;
    private PrefsHelper prefsHelper;
    private APIInterface apiInterface;
    private BottomSheetDialog savedDialog;
    /**
     * Replaced by the list from each successful cart response, and handed to the cart adapter by
     * reference.
     */
    List<CartDetail> cartDetailRestuarants = new ArrayList<>();
    /**
     * Assigned in onCreateView to the fragment whose view is being built, and read through
     * instance().
     */
    public static CartRestuarant instance = null;
    /**
     * Whole-unit int amounts. getCartDetail and getCartEmpty reset them all to 0, except
     * delivery_charge, which goes back to 10. The shown total uses price_total, packaging_total,
     * delivery_charge, taxes and discount. discountId, discountAmount and totalSavings are sent
     * unchanged in the order body.
     */
    int price_total = 0, packaging_total = 0, delivery_charge = 10,
            taxes = 0, discount = 0,itemTotal = 0,deliveryCharges = 0,packagingCharges = 0,discountId = 0,
            discountAmount = 0,totalSavings=0,paybalAmount=0,total_payable_amount=0;
    /**
     * Holds one JSON object per cart line, built in getCartDetail and wrapped into the order's
     * foodDetails array by paymentData. It is cleared at the start of each reload so lines from an
     * earlier response are not sent twice.
     */
    List<JSONObject> jsonObjectList = new ArrayList<JSONObject>();
    /**
     * Both are reset to empty by every cart reload and cart clear. businessDetailsId is refilled
     * from the cart response, and addressId from the chosen address.
     */
    String businessDetailsId = "",addressId = "";
    private Razorpay razorpay;

    public static CartRestuarant newInstance() {
        return new CartRestuarant();
    }
    /**
     * Registered in onCreateView for action "com.grp.merchant.restaurant.payment". It replaces
     * total_payable_amount with the integer in the "restaurantPayment" extra. Integer.parseInt
     * throws NumberFormatException for a missing or non-numeric extra. total_pay_tv is not updated
     * here, so the screen keeps showing the earlier sum.
     */
    public BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String data = intent.getStringExtra("restaurantPayment");
            Log.d("restaurantPayment Size", "" + data);
            total_payable_amount = Integer.parseInt(data);
        }
    };
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.cart_fragment, container, false);

        browse_restaurant = root.findViewById(R.id.browse_restaurant);
        cart_recycler = root.findViewById(R.id.cart_recycler);
        select_address = root.findViewById(R.id.select_address);
        clear_cart = root.findViewById(R.id.clear_cart);
        instance =this;
        add_address = root.findViewById(R.id.add_address);
        tax_tv = root.findViewById(R.id.tax_tv);
        payment = root.findViewById(R.id.payment);
        bottom_view = root.findViewById(R.id.bottom_view);
        total_pay_tv = root.findViewById(R.id.total_pay_tv);
        discount_tv = root.findViewById(R.id.discount_tv);
        delivery_charge_tv = root.findViewById(R.id.delivery_charge_tv);
        // Seeds the labels from the field defaults, so they read 0, 0 and 10 until a cart loads.
        tax_tv.setText("" + taxes);
        discount_tv.setText("" + discount);
        delivery_charge_tv.setText("" + delivery_charge);
        item_total = root.findViewById(R.id.item_total);
        packaging_charges = root.findViewById(R.id.packaging_charges);
        restuarant_name = root.findViewById(R.id.restuarant_name);
        restaurant_address = root.findViewById(R.id.restaurant_address);
        restaurant_image = root.findViewById(R.id.restaurant_image);
        cancel = root.findViewById(R.id.cancel);
        cart_list_linear = root.findViewById(R.id.cart_list_linear);
        cart_list_empty = root.findViewById(R.id.cart_list_empty);
        address_linear = root.findViewById(R.id.address_linear);
        payment_linear = root.findViewById(R.id.payment_linear);
        // The address panel is shown first. The payment panel appears only once an address is
        // chosen through onSavedDataReceived or address.
        payment_linear.setVisibility(View.GONE);
        address_linear.setVisibility(View.VISIBLE);

        apply_coupon = root.findViewById(R.id.apply_coupon);
        new_location = root.findViewById(R.id.new_location);

        apply_coupon.setOnClickListener(this);
        add_address.setOnClickListener(this);
        cancel.setOnClickListener(this);
        payment.setOnClickListener(this);
        select_address.setOnClickListener(this);
        clear_cart.setOnClickListener(this);
        cart_recycler.setHasFixedSize(true);
        cart_recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        addressType = root.findViewById(R.id.addressType);
        address = root.findViewById(R.id.address);
        gpsAddress = root.findViewById(R.id.gpsAddress);

        // Casts the host to MainActivityRestuarant, so hosting this fragment in any other activity
        // makes this click throw ClassCastException.
        browse_restaurant.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivityRestuarant) getActivity()).performStreamClick();
            }
        });

        // sortPopup comes first so saved_recyclerview exists before getAddress's callback uses it.
        // prefsHelper must be created before getCartDetail and getAddress read the member id.
        sortPopup();
        razorpay = new Razorpay(getActivity());
        prefsHelper = new PrefsHelper(getActivity());
        gpsTracker = new GPSTracker(getActivity());
        getCartDetail();
        getAddress();
        newLocation();
        // Registered with the fragment's view lifetime and unregistered in onDestroyView, so
        // broadcasts are not received while no view exists.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mMessageReceiver,
                new IntentFilter("com.grp.merchant.restaurant.payment"));
        return root;
    }

    @Override
    public void onDestroyView() {
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mMessageReceiver);
        super.onDestroyView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mViewModel = ViewModelProviders.of(this).get(CartViewModelRestuarant.class);
    }

    // Getting Cart Detail info

    private void getCartDetail() {

        // Every accumulator is zeroed before the request because the response loop adds onto them.
        // Without the reset, a reload after a quantity change would add the new sums onto the old
        // ones.
        jsonObjectList.clear();
        if (cartDetailRestuarants != null) {
            cartDetailRestuarants.clear();
        }
        price_total = 0;
        packaging_total = 0;
        delivery_charge = 10;
        taxes = 0;
        discount = 0;
        itemTotal = 0;
        deliveryCharges = 0;
        packagingCharges = 0;
        discountId = 0;
        discountAmount = 0;
        totalSavings = 0;
        paybalAmount = 0;
        total_payable_amount = 0;
        businessDetailsId = "";
        addressId = "";
        // This progress dialog is dismissed after the try/catch in onResponse and in onFailure, so
        // every outcome closes it.
        CommonMethods.GetDialog(getActivity(), "Please wait...", "");
        apiInterface = ApiClient.getClientForRestaurant().create(APIInterface.class);
        JSONObject jsonObject = new JSONObject();
        try {
            // The member id comes from preference key MEMBERUNIQUEID here and in getCartEmpty.
            // getAddress and paymentData read Constants.memberId instead.
            jsonObject.put("memberId", prefsHelper.getPref(Constants.MEMBERUNIQUEID));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d("JSONException", jsonObject.toString());
        Call<CartListPojoRestuarant> call = apiInterface.cartList(jsonObject.toString());
        call.enqueue(new Callback<CartListPojoRestuarant>() {
            @Override
            public void onResponse(Call<CartListPojoRestuarant> call, Response<CartListPojoRestuarant> response) {
                Log.d("onResponse", "" + response.body());
                try {
                    // An unsuccessful HTTP status leaves the views as they are. A null body shows
                    // a toast. Status "OK" fills the cart. Any other status shows the empty state
                    // and clears the saved foodCartDetailId. An exception anywhere in the block,
                    // such as a null field or a failed decrypt, also falls to the empty state.
                    if (response.isSuccessful()) {
                        if (response.body() == null) {
                            Toast.makeText(getActivity(), "Member Not Found", Toast.LENGTH_SHORT).show();
                        } else if (response.body().getStatus().equalsIgnoreCase("OK")) {
                            cartDetailRestuarants = response.body().getData().getCartDetails();
                            // The image URL is the base URL, then the decrypted merchant id, then
                            // "/", then the decrypted image name. The placeholder shows until
                            // Glide loads it.
                            Glide.with(getActivity())
                                    .load(Constants.ResturantImageUrl+
                                            MemberCodeEncryptorDecryptor.decrypt(response.body().getData().getBusinessDetailsVO().getMerchantId())+"/"+ResturantEncryptorDecryptor.decrypt(response.body().getData().getBusinessDetailsVO().getImageName(), getActivity()))
                                    .apply(new RequestOptions()
                                            .placeholder(R.drawable.image_placeholder1))
                                    .into(restaurant_image);
                            restuarant_name.setText(response.body().getData().getBusinessDetailsVO().getBusinessName());
                            // Address line one, address line two and pincode are decrypted. City
                            // and country are used as received, and all five parts are joined with
                            // commas.
                            restaurant_address.setText(ResturantEncryptorDecryptor.decrypt(response.body().getData().getBusinessDetailsVO().getAddressLineOne(), getActivity())  + "," +ResturantEncryptorDecryptor.decrypt(response.body().getData().getBusinessDetailsVO().getAddressLineTwo(), getActivity())  + ","
                                    + response.body().getData().getBusinessDetailsVO().getCityName() + "," + response.body().getData().getBusinessDetailsVO().getCountryName() + "," +
                                    ResturantEncryptorDecryptor.decrypt(response.body().getData().getBusinessDetailsVO().getPincode(), getActivity()));
                            businessDetailsId = response.body().getData().getBusinessDetailsId();
                            // A status "OK" with no lines is treated like an empty cart and also
                            // clears the saved foodCartDetailId.
                            if (cartDetailRestuarants.size() > 0) {
                                cart_list_empty.setVisibility(View.GONE);
                                cart_list_linear.setVisibility(View.VISIBLE);
                                bottom_view.setVisibility(View.VISIBLE);
                                for (int k = 0; k < cartDetailRestuarants.size(); k++) {
                                    // Each line adds price × quantity to price_total, with both
                                    // truncated to int first. For example, price 49.5 with 2 items
                                    // adds 49 × 2 = 98. The packaging charge is added once per
                                    // line, not per item, so two lines with charge 5 give 10 at
                                    // any quantity.
                                    price_total = price_total + cartDetailRestuarants.get(k).getPrice().intValue()*cartDetailRestuarants.get(k).getItems().intValue();
                                    packaging_total = packaging_total + cartDetailRestuarants.get(k).getPackageCharge().intValue();
                                    JSONObject object = new JSONObject();
                                    List<Object> list = new ArrayList<Object>();
                                    // Collects the customization ids of this line. A line with
                                    // none produces an empty JSON array rather than a missing key.
                                    if(cartDetailRestuarants.get(k).getCustomizationDetails().size()>0){
                                        for(int i=0;cartDetailRestuarants.get(k).getCustomizationDetails().size()>i;i++){
                                            list.add(cartDetailRestuarants.get(k).getCustomizationDetails().get(i).getFoodCartDetailCusomizationId());
                                        }
                                    }
                                    JSONArray jsonArray = new JSONArray(list);
                                    object.put("foodMenuId",cartDetailRestuarants.get(k).getFoodMenuId());
                                    object.put("items",cartDetailRestuarants.get(k).getItems());
                                    // itemTotal here is the unit price. totalAmount is unit price
                                    // plus package charge as doubles, so price 120 with charge 10
                                    // gives 130.0 whatever the quantity.
                                    object.put("itemTotal",cartDetailRestuarants.get(k).getPrice());
                                    object.put("discountAmount",0);
                                    object.put("totalAmount",(cartDetailRestuarants.get(k).getPrice().doubleValue()+cartDetailRestuarants.get(k).getPackageCharge().doubleValue()));
                                    object.put("foodCustomizationId",jsonArray);
                                    jsonObjectList.add(object);
                                }
                                item_total.setText(""+price_total);
                                packaging_charges.setText(""+packaging_total);
                                // Total equals items plus packaging plus delivery plus taxes minus
                                // discount. For example, 98 + 10 + 10 + 0 − 0 = 118. The same
                                // expression is written to total_pay_tv.
                                total_payable_amount =price_total+packaging_total+delivery_charge+taxes-discount;
                                total_pay_tv.setText(""+(price_total+packaging_total+delivery_charge+taxes-discount));
                                // The fragment is passed as the adapter's listener, so quantity
                                // changes call onFoodAddToCartReceived and reload the whole cart.
                                foodCartAdapterRestuarant = new FoodCartAdapterRestuarant(cartDetailRestuarants, getActivity(),businessDetailsId,CartRestuarant.this);
                                cart_recycler.setAdapter(foodCartAdapterRestuarant);

                            } else {
                                // Clears the stored cart-detail id once the server reports no
                                // lines.
                                prefsHelper.savePref(Constants.foodCartDetailId, null);
                                cart_list_empty.setVisibility(View.VISIBLE);
                                cart_list_linear.setVisibility(View.GONE);
                                bottom_view.setVisibility(View.GONE);
                            }
                        } else {
                            cart_list_empty.setVisibility(View.VISIBLE);
                            cart_list_linear.setVisibility(View.GONE);
                            bottom_view.setVisibility(View.GONE);
                            prefsHelper.savePref(Constants.foodCartDetailId, null);
                        }
                    }
                } catch (Exception e) {
                    e.toString();
                    Log.d("onResponse", "" + e.toString());
                    cart_list_empty.setVisibility(View.VISIBLE);
                    cart_list_linear.setVisibility(View.GONE);
                    bottom_view.setVisibility(View.GONE);
                }

                CommonMethods.dismissDialog();

            }

            @Override
            public void onFailure(Call<CartListPojoRestuarant> call, Throwable t) {
                // On a network failure or an unparsable response, the dialog is closed and the
                // empty-cart view is shown.
                call.cancel();
                CommonMethods.dismissDialog();
                Log.d("onResponse", "" + t.toString());
                cart_list_empty.setVisibility(View.VISIBLE);
                cart_list_linear.setVisibility(View.GONE);
                bottom_view.setVisibility(View.GONE);
            }
        });

    }

    private void getCartEmpty() {

        // Resets the same state as getCartDetail, then posts the same memberId body to the
        // empty-cart endpoint.
        jsonObjectList.clear();
        cartDetailRestuarants.clear();
        price_total = 0;
        packaging_total = 0;
        delivery_charge = 10;
        taxes = 0;
        discount = 0;
        itemTotal = 0;
        deliveryCharges = 0;
        packagingCharges = 0;
        discountId = 0;
        discountAmount = 0;
        totalSavings = 0;
        paybalAmount = 0;
        total_payable_amount = 0;
        businessDetailsId = "";
        addressId = "";
        CommonMethods.GetDialog(getActivity(), "Please wait...", "");
        apiInterface = ApiClient.getClientForRestaurant().create(APIInterface.class);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("memberId", prefsHelper.getPref(Constants.MEMBERUNIQUEID));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d("JSONException", jsonObject.toString());
        Call<CartListPojoRestuarant> call = apiInterface.emptyCart(jsonObject.toString());
        call.enqueue(new Callback<CartListPojoRestuarant>() {
            @Override
            public void onResponse(Call<CartListPojoRestuarant> call, Response<CartListPojoRestuarant> response) {
                Log.d("onResponse", "" + response.body());
                try {
                    if (response.isSuccessful()) {
                        if (response.body() == null) {
                            Toast.makeText(getActivity(), "Member Not Found", Toast.LENGTH_SHORT).show();
                        } else if (response.body().getStatus().equalsIgnoreCase("OK")) {
                            cart_list_empty.setVisibility(View.VISIBLE);
                            cart_list_linear.setVisibility(View.GONE);
                            bottom_view.setVisibility(View.GONE);
                            // Calls performCartitemNumClick on the main activity's static instance
                            // after the server has emptied the cart.
                            MainActivityRestuarant.instance().performCartitemNumClick();
                        }
                    }
                } catch (Exception e) {
                    e.toString();
                    Log.d("onResponse", "" + e.toString());
                    cart_list_empty.setVisibility(View.VISIBLE);
                    cart_list_linear.setVisibility(View.GONE);
                    bottom_view.setVisibility(View.GONE);
                }

                CommonMethods.dismissDialog();

            }

            @Override
            public void onFailure(Call<CartListPojoRestuarant> call, Throwable t) {
                call.cancel();
                CommonMethods.dismissDialog();
                Log.d("onResponse", "" + t.toString());
                cart_list_empty.setVisibility(View.VISIBLE);
                cart_list_linear.setVisibility(View.GONE);
                bottom_view.setVisibility(View.GONE);
            }
        });

    }

    @Override
    public void onClick(View v) {
        // Both the fragment's add-address button and the bottom sheet's button use id
        // R.id.add_address, so either one opens AddAddressRestuarant through this case.
        switch (v.getId()) {
            case R.id.apply_coupon:
                startActivity(new Intent(getActivity(), ApplyCouponRestuarant.class));
                break;
            case R.id.add_address:
                // Passes the current GPS coordinates and a "from" marker of "cart_restuarant" to
                // the add-address screen.
                startActivity(new Intent(getActivity(), AddAddressRestuarant.class)
                        .putExtra("lat", gpsTracker.getLatitude())
                        .putExtra("lng", gpsTracker.getLongitude())
                        .putExtra("from", "cart_restuarant"));
                break;

            case R.id.select_address:
                // The sheet is shown at once with whatever adapter it already has. Addresses are
                // refetched only while api_called is still true.
                savedDialog.show();
                if (api_called) {
                    getAddress();
                }
                break;
            case R.id.payment:
                // The order is posted to the server before any payment screen opens. Payment
                // starts later from the confirmation alert.
                paymentData();
                break;
            case R.id.cancel:
                // Returns to the address panel. addressId keeps its last value until another
                // address is chosen or the cart reloads.
                payment_linear.setVisibility(View.GONE);
                address_linear.setVisibility(View.VISIBLE);
                break;
            case R.id.clear_cart:
                getCartEmpty();
                break;
        }
    }

    // Dialog box

    private void sortPopup() {

        // Builds the saved-address bottom sheet once per view creation. On API 21 and above it
        // also sets the activity's navigation bar to white.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getActivity().getWindow().setNavigationBarColor(getResources().getColor(R.color.white));
        }
        savedDialog = new BottomSheetDialog(getActivity());
        savedDialog.setContentView(R.layout.saved_address_restuarant);
        // Copies the window's current attributes, then sets full width and content height before
        // applying them.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = savedDialog.getWindow();
        if (window != null) {
            lp.copyFrom(window.getAttributes());
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            savedDialog.setCancelable(true);
            savedDialog.getWindow().getAttributes().windowAnimations = R.style.DialogeAnimation;
            savedDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            // Guarded at API 23 because setWhiteNavigationBar relies on
            // LayerDrawable.setLayerInsetTop, which was added in that level.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                setWhiteNavigationBar(savedDialog);
            }
        }
        // These lookups need the content view set above. saved_recyclerview later receives the
        // adapter from getAddress.
        saved_recyclerview = savedDialog.findViewById(R.id.saved_recyclerview);
        add_address_dialog = savedDialog.findViewById(R.id.add_address);
        saved_recyclerview.setHasFixedSize(true);
        saved_recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The helper is created here and created again in onCreateView right after this method
        // returns.
        prefsHelper = new PrefsHelper(getActivity());
        add_address_dialog.setOnClickListener(this);

    }

    /**
     * Stacks a plain drawable under a white rectangle whose top is inset by the full display
     * height. The white layer therefore begins at the bottom edge of the screen and fills only the
     * navigation bar area; on a 2000-pixel-high display it starts at y = 2000.
     */
    private void setWhiteNavigationBar(Dialog dialog) {
        Window window = dialog.getWindow();
        if (window != null) {
            DisplayMetrics metrics = new DisplayMetrics();
            window.getWindowManager().getDefaultDisplay().getMetrics(metrics);

            GradientDrawable dimDrawable = new GradientDrawable();

            GradientDrawable navigationBarDrawable = new GradientDrawable();
            navigationBarDrawable.setShape(GradientDrawable.RECTANGLE);
            navigationBarDrawable.setColor(Color.WHITE);

            Drawable[] layers = {dimDrawable, navigationBarDrawable};

            LayerDrawable windowBackground = new LayerDrawable(layers);
            windowBackground.setLayerInsetTop(1, metrics.heightPixels);

            window.setBackgroundDrawable(windowBackground);
        }
    }

    /**
     * Created in onCreateView before newLocation reads its coordinates.
     */
    GPSTracker gpsTracker;

    /**
     * Fetches saved addresses through the grocery client, while the cart and order calls use the
     * restaurant client. The body carries memberId and usertypeId.
     */
    private void getAddress() {

        apiInterface = ApiClient.getClientForGrocery().create(APIInterface.class);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("memberId", prefsHelper.getPref(Constants.memberId));
            jsonObject.put("usertypeId", prefsHelper.getPref(Constants.usertypeId));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        Call<GetAddressPojoRestuarant> call = apiInterface.getAddress(jsonObject.toString());
        call.enqueue(new Callback<GetAddressPojoRestuarant>() {
            @Override
            public void onResponse(Call<GetAddressPojoRestuarant> call, Response<GetAddressPojoRestuarant> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() == null) {
                            Toast.makeText(getActivity(), " Not Data Found", Toast.LENGTH_SHORT).show();
                        } else if (response.body().getStatus().equalsIgnoreCase("success")) {
                            Log.d("RESs", "" + response.body().getStatus());
                            // The fragment is the adapter's listener, so tapping an address calls
                            // onSavedDataReceived.
                            getAddressAdapter = new SavedAddressAdapterRestuarant(response.body().getData(), getActivity(),CartRestuarant.this);
                            saved_recyclerview.setAdapter(getAddressAdapter);
                            api_called = false;
                        }
                    }

                } catch (Exception e) {
                    e.toString();
                    Log.d("RESs", "" + e.toString());
                }


            }

            @Override
            public void onFailure(Call<GetAddressPojoRestuarant> call, Throwable t) {
                // A failure only logs, and api_called stays true, so the next select_address tap
                // retries the fetch.
                call.cancel();
                Log.d("RESs", "" + t.toString());
            }
        });

    }

    @Override
    public void onSavedDataReceived(String addressLine, String addressLine2,String addresstype,String addressId) {
        address_linear.setVisibility(View.GONE);
        payment_linear.setVisibility(View.VISIBLE);
        address.setText(addressLine);
        gpsAddress.setText(addressLine2);
        if(addresstype.equalsIgnoreCase("Home")){
            addressType.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_home_restuarant_restuarant));
        }else if(addresstype.equalsIgnoreCase("Office")){
            addressType.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_company_restuarant));
        }else{
            addressType.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_marker_restuarant));
        }
        // this is needed because the parameter shadows the addressId field.
        this.addressId = addressId;
        savedDialog.dismiss();

    }

    /**
     * A public method that performs the same steps as onSavedDataReceived.
     */
    public void address(String addressLine, String addressLine2,String addresstype,String addressId) {
        address_linear.setVisibility(View.GONE);
        payment_linear.setVisibility(View.VISIBLE);
        address.setText(addressLine);
        gpsAddress.setText(addressLine2);
        if(addresstype.equalsIgnoreCase("Home")){
            addressType.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_home_restuarant_restuarant));
        }else if(addresstype.equalsIgnoreCase("Office")){
            addressType.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_company_restuarant));
        }else{
            addressType.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_marker_restuarant));
        }
        this.addressId = addressId;
        savedDialog.dismiss();

    }
    /**
     * Reverse-geocodes the current GPS position with at most one result. Geocoder.getFromLocation
     * blocks, and this call runs on whichever thread calls newLocation, here from onCreateView.
     */
    private void newLocation() {
        Geocoder geocoder;
        List<Address> addresses;
        geocoder = new Geocoder(getActivity());

        try {
            addresses = geocoder.getFromLocation(gpsTracker.getLatitude(), gpsTracker.getLongitude(), 1);

            if (addresses != null && addresses.size() > 0) {
                String address = addresses.get(0).getAddressLine(0);
                String country = addresses.get(0).getCountryName();
                String city = addresses.get(0).getLocality();
                String state = addresses.get(0).getAdminArea();

                // The label is updated only when both the address line and the country are
                // present. The city and state read above are not shown.
                if (address != null && country != null) {
                    new_location.setText(address);

                } else {
                    Log.d("camera", "null");

                }
            }
        } catch (IOException e) {
            // A geocoder IOException leaves new_location with its layout text.
            e.printStackTrace();
        }

    }

    /**
     * Builds the order from the current fields and jsonObjectList. discountType is fixed to
     * "PERCENTAGE", paymentMode to "card", and the notes text is fixed too. totalAmount and
     * paybalAmount both carry total_payable_amount.
     */
    private void paymentData() {
        CommonMethods.GetDialog(getActivity(), "Please wait...", "");
        apiInterface = ApiClient.getClientForRestaurant().create(APIInterface.class);
        JSONObject orderJson = new JSONObject();
        try {
            // Wraps the per-line objects built in getCartDetail. After a reload with no lines this
            // array is empty.
            JSONArray jsonArray = new JSONArray(jsonObjectList);
            orderJson.put("memberId", prefsHelper.getPref(Constants.memberId));
            orderJson.put("businessDetailsId", businessDetailsId);
            orderJson.put("addressId", addressId);
            orderJson.put("itemTotal", price_total);
            orderJson.put("deliveryCharges", delivery_charge);
            orderJson.put("packagingCharges", packaging_total);
            orderJson.put("discountId", discountId);
            orderJson.put("discountType", "PERCENTAGE");
            orderJson.put("discountAmount", discountAmount);
            orderJson.put("taxes", taxes);
            orderJson.put("totalAmount", total_payable_amount);
            orderJson.put("totalSavings", totalSavings);
            orderJson.put("paybalAmount", total_payable_amount);
            orderJson.put("paymentMode", "card");
            orderJson.put("notes", "Sucessfully completed to be delivered before 12:00 noon");
            orderJson.put("foodDetails", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Log.d("jsonObject", "" + orderJson.toString());
        Call<FoodOrderFinalPojo> call = apiInterface.FoodOrderFinal(orderJson.toString());
        call.enqueue(new Callback<FoodOrderFinalPojo>() {
            @Override
            public void onResponse(Call<FoodOrderFinalPojo> call, Response<FoodOrderFinalPojo> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            // Only status "OK" continues. Any other status, or a null body, just
                            // closes the dialog without a message.
                            if (response.body().getStatus().equalsIgnoreCase("OK")) {
                                Toast.makeText(getActivity(), "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                                // Prefixing "" turns the wallet number into a String, and a null
                                // value becomes "null".
                                String walletNumber = "" + response.body().getData().getWalletNumber();
                                String orderId = response.body().getData().getOrderId();
                                // Stores the new order id under preference key "RESTAURANTORDERID"
                                // before the confirmation appears.
                                prefsHelper.savePref("RESTAURANTORDERID",orderId);
                                System.out.println("==== total_payable_amount "+total_payable_amount);
                                showConfirmationAlert("Do you want to confirm the transaction", "Yes", "No", " ", walletNumber);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                CommonMethods.dismissDialog();
                Log.d("onResponse", "" + response);
            }

            @Override
            public void onFailure(Call<FoodOrderFinalPojo> call, Throwable t) {
                call.cancel();
                CommonMethods.dismissDialog();
            }
        });
    }

    /**
     * Returns the fragment last assigned in onCreateView, or null if no view has been created yet.
     */
    public static final CartRestuarant instance() {

        return instance;
    }

    @Override
    public void onFoodAddToCartReceived( int itemQuantity,  int position) {
        getCartDetail();
    }
    /**
     * title is the message text, and walletNumber is passed on to the payment screen. The
     * alert cannot be cancelled, so only Yes or No closes it.
     */
    public void showConfirmationAlert(final String title, final String yesBtn, final String noBtn, final String id, String walletNumber) {
        // Builds the alert from a custom layout with its own yes, no and text views. The id
        // argument is not read.
        final AlertDialog alert = new AlertDialog.Builder(getActivity()).create();
        LayoutInflater inflater = getLayoutInflater();
        View alertLayout = inflater
                .inflate(R.layout.mobile_otp_sending_alert_layout, null);
        Button positive = (Button) alertLayout
                .findViewById(R.id.yes);
        positive.setText(yesBtn);
        Button negative = (Button) alertLayout.findViewById(R.id.no);
        negative.setText(noBtn);
        TextView alert_text = (TextView) alertLayout
                .findViewById(R.id.alert_text);
        alert_text.setText(title);

        positive.setOnClickListener(v -> {

            alert.dismiss();

            try {
                // The amount is read when Yes is tapped, so a broadcast that arrived after the
                // order was posted changes the value passed to the payment screen. Exceptions from
                // startActivity are caught and dropped.
                startActivity(new Intent(getActivity(), ContainerFragmentActivity.class).putExtra
                        (Constants
                                .trevalfromname, Constants.RESTAURANT_PAYMENT)
                        .putExtra(Constants.AMOUNT, (total_payable_amount))
                        .putExtra("from", "pay").putExtra("walletNumber",walletNumber).putExtra(Constants.FROMRESTAURANT,Constants.FROMRESTAURANT));
            } catch (Exception e) {
            }

        });
        negative.setOnClickListener(v -> alert.dismiss());

        alert.setView(alertLayout);
        alert.setCancelable(false);
        alert.show();
    }

}
