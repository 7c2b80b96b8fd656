/*
 * Runs checkout for a grocery cart. It reads the item total, discount and cart from the launching
 * intent, lets the user pick a saved delivery address, a time slot and instant delivery, and
 * places a cash-on-delivery order. onCreate builds four dialogs and enqueues two requests, one for
 * saved addresses and one for time slots. The address reply selects the first address and starts a
 * delivery-charge request that recomputes the payable total; picking another address from the
 * bottom sheet repeats that request. Proceeding places the order in paymentData, keeps its wallet
 * number, and a confirm dialog then opens the payment screen.
 */
package com.welnonor.activity.grocery;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welnonor.R;
import com.welnonor.activity.ContainerActivityForFragment.ContainerFragmentActivity;
import com.welnonor.adapter.grocery.DeliverySlotAdapterGrocery;
import com.welnonor.adapter.grocery.GroceryViewItemsMainAdapter;
import com.welnonor.adapter.grocery.SavedAddressAdapterGrocery;
import com.welnonor.interfaces.APIInterface;
import com.welnonor.model.grocerymodel.DeliveryTimeSlotModel;
import com.welnonor.model.grocerypojo.CartListModel;
import com.welnonor.model.grocerypojo.DeliveryChargesPojo;
import com.welnonor.model.grocerypojo.DeliveryTimeSlotPojo;
import com.welnonor.model.grocerypojo.GetAddressPojoGrocery;
import com.welnonor.model.grocerypojo.OrderCreateGroceryPojo;
import com.welnonor.util.ApiClient;
import com.welnonor.util.CommonMethods;
import com.welnonor.util.Constants;
import com.welnonor.util.GPSTracker;
import com.welnonor.util.PrefsHelper;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles clicks on its own views and serves as the listener for both the slot adapter and the
 * saved-address adapter, which report choices back through the two callback methods at the end.
 */
public class DeliveryOption extends AppCompatActivity implements View.OnClickListener, DeliverySlotAdapterGrocery.OnDeliverySlotReceivedListener, SavedAddressAdapterGrocery.OnSavedDataReceivedListener {
    ImageView btn_back, info_image;
    Button proceed_to_pay;
    TextView txt_for_header_name, delivery_slot, change_address, delivery_type, address, view_items_text, delivery_charges;
    TextView final_total_amount, tax_txt, delivery_charges_text, total_price, delivery_landmark, add_address, add_address_dialog;
    private Dialog deliveryslot_popup, viewItems_popup, deliverycharge_popup;
    RadioGroup radio_group;
    private RadioButton radioButton;
    /**
     * Replaced by the time-slot reply; it stays empty until then, so opening the slot dialog
     * earlier shows no rows.
     */
    List<DeliveryTimeSlotModel> deliveryTimeSlotModelList = new ArrayList<>();
    RecyclerView saved_recyclerview, time_slot_recycler, items_recycler;
    GroceryViewItemsMainAdapter groceryViewItemsMainAdapter;
    /**
     * Position of the last slot chosen in the slot dialog, handed to each new slot adapter; starts
     * at 0, matching the first slot that getDetails selects by default.
     */
    int position1 = 0;
    GPSTracker gpsTracker;
    private APIInterface apiInterface;
    PrefsHelper prefsHelper;
    SavedAddressAdapterGrocery getAddressAdapter;
    /**
     * True means the next opening of the address sheet fetches addresses from the server again.
     */
    boolean api_called = true;
    private BottomSheetDialog savedDialog;
    /**
     * Id of the selected delivery address; the empty string means none is chosen and
     * proceed_to_pay stops with a toast.
     */
    private String addressId = "";
    // Wallet number of the order placed from this screen, null until one is placed
    private String orderWalletNumber;
    private double deliveryCharges = 0.0;
    private int packagingCharges = 0;
    private int taxes = 0;
    private double total_payable_amount = 0.0;
    /**
     * Id of the chosen slot; 0 means none and blocks proceed_to_pay. getDetails sets it to the
     * first slot and onDeliverySlotReceived to the picked one.
     */
    private int deliveryTimeSlotId = 0;
    private double discountAmount = 0;
    /**
     * Item total taken from the intent as an int; the payable amount is this plus deliveryCharges
     * plus taxes.
     */
    int total_amout = 0;
    String discountId = "0";
    /**
     * One JSON object per cart line, sent as productDetails when the order is placed.
     */
    List<JSONObject> jsonObjectList = new ArrayList<>();
    /**
     * Inventory ids of the cart lines in cart order, sent to the charge calculator as
     * inventoryIds.
     */
    List<String> inventryId = new ArrayList<>();
    DeliverySlotAdapterGrocery deliverySlotAdapterGrocery;
    /**
     * 1 while the "Yes" radio is checked and 0 for "No"; sent as instaDelivery, and while it is 1
     * the slot dialog won't open.
     */
    int instantDelivery = 0;

    /**
     * Set to the newest activity in onCreate and never cleared here, so it keeps referring to an
     * activity after it finishes.
     */
    public static DeliveryOption instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delivery_option);
        instance = this;
        btn_back = findViewById(R.id.btn_back);
        proceed_to_pay = findViewById(R.id.proceed_to_pay);
        txt_for_header_name = findViewById(R.id.txt_for_header_name);
        delivery_slot = findViewById(R.id.delivery_slot);
        change_address = findViewById(R.id.change_address);
        delivery_type = findViewById(R.id.delivery_type);
        address = findViewById(R.id.delivery_address);
        view_items_text = findViewById(R.id.view_items_text);
        delivery_landmark = findViewById(R.id.delivery_landmark);
        delivery_charges_text = findViewById(R.id.delivery_charges_text);
        info_image = findViewById(R.id.info_image);
        radio_group = findViewById(R.id.radio_group);
        info_image.setOnClickListener(this);
        delivery_slot.setOnClickListener(this);
        change_address.setOnClickListener(this);
        view_items_text.setOnClickListener(this);
        proceed_to_pay.setOnClickListener(this);
        btn_back.setOnClickListener(this);
        txt_for_header_name.setText("Delivery Option");
        prefsHelper = new PrefsHelper(this);
        gpsTracker = new GPSTracker(this);
        // The dialog builders must run before the code further down: deliveryChargesPopup assigns
        // total_price and final_total_amount, and viewItemsPopup assigns items_recycler, which
        // onCreate then writes to. getAddress and getDetails only enqueue; Retrofit delivers their
        // callbacks on the main thread, so they run after onCreate returns and after sortPopup has
        // created saved_recyclerview.
        deliverySlotPopup();
        getAddress();
        getDetails();
        sortPopup();
        viewItemsPopup();
        deliveryChargesPopup();
        Gson gson = new Gson();
        //-------------------------------data received through the intent-----------------//
        total_amout = getIntent().getIntExtra("total_amout", 0);
        Log.d("total_amout", total_amout + "");
        // If the extra is absent, discountId becomes null; JSONObject.put with a null value
        // removes the key, so the order body then carries no discountId.
        discountId = getIntent().getStringExtra("discountId");
        discountAmount = getIntent().getDoubleExtra("discount_amount", 0);

        String categoryArray = getIntent().getStringExtra("categoryArray");
        String maimArray = getIntent().getStringExtra("mainArray");
        //------- header array-------//
        Type type = new TypeToken<Set<String>>() {
        }.getType();
        Type type1 = new TypeToken<List<CartListModel>>() {
        }.getType();
        // Both extras must be present: Gson returns null for null input, and size() on it then
        // throws. The header counts distinct categories, not lines; five products in two
        // categories read "View 2 Items".
        Set<String> uniquCategory = gson.fromJson(categoryArray, type);
        List<CartListModel> cartListModelList = gson.fromJson(maimArray, type1);
        view_items_text.setText("View " + uniquCategory.size() + " Items");


        //-------------adapter set in view items recyclerview------//
        groceryViewItemsMainAdapter = new GroceryViewItemsMainAdapter(cartListModelList, this, uniquCategory);
        items_recycler.setAdapter(groceryViewItemsMainAdapter);

        /*-----------calculating total price here-----------*/
        total_payable_amount = (total_amout + deliveryCharges + taxes);
        total_price.setText("₹ " + total_amout);
/*--------showing the final total amount------------*/
        final_total_amount.setText("₹ " + total_payable_amount);


        // Each line sends its price as both itemTotal and totalAmount with a per-line discount of
        // 0; the order-level discount goes into paymentData's body instead. inventryId is filled
        // in the same pass, so both lists keep cart order.
        if (cartListModelList.size() > 0) {
            try {
                for (int i = 0; i < cartListModelList.size(); i++) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("productInventoryId", cartListModelList.get(i).getProductInventoryId());
                    jsonObject.put("items", cartListModelList.get(i).getItems());
                    jsonObject.put("itemTotal", cartListModelList.get(i).getPrice());
                    jsonObject.put("discountAmount", 0);
                    jsonObject.put("totalAmount", cartListModelList.get(i).getPrice());
                    inventryId.add(cartListModelList.get(i).getProductInventoryId());
                    jsonObjectList.add(jsonObject);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Sets instantDelivery from the checked button's label; a label other than "Yes" or "No"
        // leaves the previous value in place.
        radio_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                int index = group.getCheckedRadioButtonId();
                radioButton = (RadioButton) findViewById(index);
                radioButton.setHighlightColor(Color.parseColor("#ff0000"));
                if (radioButton.getText().equals("Yes")) {
                    instantDelivery = 1;
                } else if (radioButton.getText().equals("No")) {
                    instantDelivery = 0;
                }

            }
        });
    }

    /**
     * Returns what the latest onCreate stored, or null if no instance has been created yet.
     */
    public static final DeliveryOption instance() {
        return instance;
    }

    /**
     * Call this only after addressId is set, because it is sent as deliveryAddressUniqueId. Each
     * address change sends a new request. Only a response for the address still selected sets the
     * charge and the total.
     */
    private void getDeliveryCharge() {
        apiInterface = ApiClient.getClientForGrocery().create(APIInterface.class);
        // inventryId is filled once in onCreate, so every charge request sends the same cart.
        JSONArray jsonArray = new JSONArray(inventryId);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("memberUniqueId", prefsHelper.getPref(Constants.MEMBERUNIQUEID));
            jsonObject.put("deliveryAddressUniqueId", addressId);
            jsonObject.put("inventoryIds", jsonArray);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d("RESs", "" + jsonObject.toString());
        // Captured for the callback because addressId is reassigned on each selection. Choosing A
        // and then B before A's reply arrives makes A's reply compare "A" with "B" and return
        // without touching the totals.
        final String requestedAddressId = addressId;
        apiInterface.deliveryChargeCalculator(jsonObject.toString()).enqueue(new Callback<DeliveryChargesPojo>() {
            @Override
            public void onResponse(Call<DeliveryChargesPojo> call, Response<DeliveryChargesPojo> response) {
                if (!requestedAddressId.equals(addressId)) {
                    return;
                }
                try {
                    if (response.isSuccessful()) {
                        if (response.body() == null) {
                            Toast.makeText(DeliveryOption.this, "Member Not Found", Toast.LENGTH_SHORT).show();
                        } else if (response.body().getStatus().equalsIgnoreCase("OK")) {
                            deliveryCharges = response.body().getData().getDeliveryCharge();
                            delivery_charges_text.setText("Delivery charge ₹" + response.body().getData().getDeliveryCharge());
                            delivery_charges.setText("₹" + response.body().getData().getDeliveryCharge());
                            // Recomputed from the item total rather than added to the previous
                            // sum, so repeated replies don't stack charges; 250 + 30.0 + 0 gives
                            // 280.0. taxes is only set at its declaration, so it stays 0.
                            total_payable_amount = (double) total_amout + deliveryCharges + taxes;
                            final_total_amount.setText("₹" + total_payable_amount);

                        }
                    }
                } catch (Exception e) {
                    e.toString();
                    Log.d("RESs", "" + e.toString());
                }

            }

            @Override
            public void onFailure(Call<DeliveryChargesPojo> call, Throwable t) {
                // A failed call changes nothing, so the previous charge and total stay on screen.
                call.cancel();
                Log.d("RESs", "" + t.toString());
            }
        });
    }

    private void getDetails() {
        // Shows a wait dialog that onResponse and onFailure both dismiss.
        CommonMethods.GetDialog(DeliveryOption.this, "Please wait...", "");
        apiInterface = ApiClient.getClientForGrocery().create(APIInterface.class);
        JSONObject jsonObject = new JSONObject();
        try {

            // The time window is a fixed pair of strings; the slot list is used exactly as the
            // server returns it.
            jsonObject.put("startTime", "9:00:00 AM");
            jsonObject.put("endTime", "12:00:00 AM");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d("RESs", "" + jsonObject.toString());
        apiInterface.groceryDeliverTimeSlotListPage(jsonObject.toString()).enqueue(new Callback<DeliveryTimeSlotPojo>() {
            @Override
            public void onResponse(Call<DeliveryTimeSlotPojo> call, Response<DeliveryTimeSlotPojo> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() == null) {
                            Toast.makeText(DeliveryOption.this, "Member Not Found", Toast.LENGTH_SHORT).show();
                        } else if (response.body().getStatus().equalsIgnoreCase("OK")) {
                            // The first slot becomes the default. With an empty list, get(0)
                            // throws, the catch logs it, and deliveryTimeSlotId stays 0, so
                            // proceed_to_pay asks for a slot.
                            deliveryTimeSlotModelList = response.body().getData();
                            delivery_slot.setText(deliveryTimeSlotModelList.get(0).getDeliveryDate() + " " + deliveryTimeSlotModelList.get(0).getStartTime() + " - " + deliveryTimeSlotModelList.get(0).getEndTime());
                            deliveryTimeSlotId = deliveryTimeSlotModelList.get(0).getDeliveryTimeSlotId();

                        }
                    }
                } catch (Exception e) {
                    e.toString();
                    Log.d("RESs", "" + e.toString());
                }
                // Placed after the try so the wait dialog closes even when handling the reply
                // throws.
                CommonMethods.dismissDialog();

            }

            @Override
            public void onFailure(Call<DeliveryTimeSlotPojo> call, Throwable t) {
                call.cancel();
                Log.d("RESs", "" + t.toString());
                CommonMethods.dismissDialog();
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.delivery_slot:
                // While instant delivery is on, tapping the slot label does nothing; otherwise a
                // fresh adapter is built on each opening from the latest list and the saved
                // position1.
                if (instantDelivery == 0) {
                    deliverySlotAdapterGrocery = new DeliverySlotAdapterGrocery(deliveryTimeSlotModelList, this, position1, this);
                    time_slot_recycler.setAdapter(deliverySlotAdapterGrocery);
                    deliveryslot_popup.show();
                }

                break;
            case R.id.change_address:
                savedDialog.show();
                // api_called goes false after any "success" response, even one with no addresses.
                // After that, until the add-address screen is opened, opening the sheet only shows
                // the list already loaded.
                if (api_called) {
                    getAddress();
                }
                break;
            case R.id.view_items_text:
                viewItems_popup.show();
                break;
            case R.id.add_address:
                // Marks the address list stale so that, after the add-address screen, the next
                // opening of the sheet fetches the list again; current GPS coordinates go along as
                // extras.
                api_called = true;
                startActivity(new Intent(DeliveryOption.this, AddAddressGrocery.class).putExtra("lat", gpsTracker.getLatitude())
                        .putExtra("lng", gpsTracker.getLongitude()).putExtra("from", "grocery"));
                break;
            case R.id.proceed_to_pay:
                // Checks run in this order, so a missing address is reported before a missing
                // slot, and both come before any order is placed.
                if (addressId.equalsIgnoreCase("")) {
                    Toast.makeText(this, "Please Select delivery address", Toast.LENGTH_SHORT).show();
                } else if (deliveryTimeSlotId == 0) {
                    Toast.makeText(this, "Please Select time slot", Toast.LENGTH_SHORT).show();
                } else if (orderWalletNumber != null) {
                    showConfirmationAlert("Do you want to confirm the transaction", "Yes", "No", " ", orderWalletNumber);
                } else {
                    paymentData();
                }


                break;
            case R.id.info_image:
                deliverycharge_popup.show();
                break;
        }
    }

    private void viewItemsPopup() {
        // Built once; onCreate relies on it to assign items_recycler before attaching the item
        // adapter. The window spans the full width, wraps its content and gets a transparent
        // background.
        viewItems_popup = new Dialog(DeliveryOption.this);
        viewItems_popup.setContentView(R.layout.view_items_layout_grocery);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = viewItems_popup.getWindow();
        if (window != null) {
            layoutParams.copyFrom(window.getAttributes());
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
            viewItems_popup.setCancelable(true);
            // getAttributes returns the window's own params object, so setting windowAnimations on
            // it is read when the dialog is first shown.
            viewItems_popup.getWindow().getAttributes().windowAnimations = R.style.DialogeAnimation;
            viewItems_popup.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // setWhiteNavigationBar replaces the transparent background set just above; the
            // version check is needed because LayerDrawable.setLayerInsetTop exists only from API
            // 23.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                setWhiteNavigationBar(viewItems_popup);
            }
        }
        TextView ok_text = viewItems_popup.findViewById(R.id.close_text);
        items_recycler = viewItems_popup.findViewById(R.id.items_recycler);
        items_recycler.setHasFixedSize(true);
        items_recycler.setLayoutManager(new LinearLayoutManager(this));
        ok_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewItems_popup.dismiss();
            }
        });
    }

    public void address(String address1, String address2, String addressType, String savedAddressId) {
        // Public counterpart of onSavedDataReceived with the same effect; the landmark is cleared
        // because the chosen entry supplies none, and a new charge request starts for the new id.
        address.setText(address1 + " " + address2);
        delivery_type.setText(addressType);
        addressId = savedAddressId;
        change_address.setText("CHANGE ADDRESS");
        delivery_landmark.setText("");
        savedDialog.dismiss();
        getDeliveryCharge();
    }


    //----------------setup of delivery fees dialog here-----------------------//


    private void deliveryChargesPopup() {
        // Builds the charge breakdown dialog; its total_price, delivery_charges and
        // final_total_amount views are the ones onCreate and the charge reply write to. tax_txt is
        // looked up but not written to in this class.
        deliverycharge_popup = new Dialog(DeliveryOption.this);
        deliverycharge_popup.setContentView(R.layout.delivery_charge_layout);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = deliverycharge_popup.getWindow();
        if (window != null) {
            layoutParams.copyFrom(window.getAttributes());
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
            deliverycharge_popup.setCancelable(true);
            deliverycharge_popup.getWindow().getAttributes().windowAnimations = R.style.DialogeAnimation;
            deliverycharge_popup.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                setWhiteNavigationBar(deliverycharge_popup);
            }
        }
        TextView ok_text = deliverycharge_popup.findViewById(R.id.close_text);
        total_price = deliverycharge_popup.findViewById(R.id.total_price);
        delivery_charges = deliverycharge_popup.findViewById(R.id.delivery_charges);
        final_total_amount = deliverycharge_popup.findViewById(R.id.final_total_amount);
        tax_txt = deliverycharge_popup.findViewById(R.id.tax_txt);
        ok_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deliverycharge_popup.dismiss();
            }
        });

    }

    //----------------setup of delivery slot dialog here-----------------------//


    private void deliverySlotPopup() {
        // Built once; onClick attaches a new adapter to time_slot_recycler before each show.
        deliveryslot_popup = new Dialog(DeliveryOption.this);
        deliveryslot_popup.setContentView(R.layout.delivery_slot);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = deliveryslot_popup.getWindow();
        if (window != null) {
            layoutParams.copyFrom(window.getAttributes());
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
            deliveryslot_popup.setCancelable(true);
            deliveryslot_popup.getWindow().getAttributes().windowAnimations = R.style.DialogeAnimation;
            deliveryslot_popup.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                setWhiteNavigationBar(deliveryslot_popup);
            }
        }
        TextView ok_text = deliveryslot_popup.findViewById(R.id.close_text);
        time_slot_recycler = deliveryslot_popup.findViewById(R.id.time_slot_recycler);
        time_slot_recycler.setHasFixedSize(true);
        time_slot_recycler.setLayoutManager(new LinearLayoutManager(this));
        ok_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deliveryslot_popup.dismiss();
            }
        });

    }

    private void setWhiteNavigationBar(Dialog dialog) {
        Window window = dialog.getWindow();
        if (window != null) {
            DisplayMetrics metrics = new DisplayMetrics();
            // The display height in pixels becomes the top inset of the white layer, so that layer
            // covers only the part of the window below that height, where the navigation bar sits.
            window.getWindowManager().getDefaultDisplay().getMetrics(metrics);

            GradientDrawable dim = new GradientDrawable();
            // White layer drawn behind the navigation bar
            GradientDrawable navigationBarDrawable = new GradientDrawable();
            navigationBarDrawable.setShape(GradientDrawable.RECTANGLE);
            navigationBarDrawable.setColor(Color.WHITE);

            Drawable[] layers = {dim, navigationBarDrawable};

            LayerDrawable windowBackground = new LayerDrawable(layers);
            windowBackground.setLayerInsetTop(1, metrics.heightPixels);

            window.setBackgroundDrawable(windowBackground);
        }
    }

    @Override
    public void onDeliverySlotReceived(String slotName, int id, int position) {
        deliveryslot_popup.dismiss();
        delivery_slot.setText(slotName);
        // The position is kept for the next slot adapter and the id for the order body; the label
        // shows the slot name exactly as the adapter passes it.
        position1 = position;
        deliveryTimeSlotId = id;
    }


    private void sortPopup() {
        // setNavigationBarColor exists from API 21, hence the check; this colours the activity's
        // own bar, while setWhiteNavigationBar handles each dialog's window.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(getResources().getColor(R.color.white));
        }

        savedDialog = new BottomSheetDialog(this);
        savedDialog.setContentView(R.layout.saved_address_restuarant);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = savedDialog.getWindow();
        if (window != null) {
            layoutParams.copyFrom(window.getAttributes());
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
            savedDialog.setCancelable(true);
            savedDialog.getWindow().getAttributes().windowAnimations = R.style.DialogeAnimation;
            savedDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                setWhiteNavigationBar(savedDialog);
            }
        }

        saved_recyclerview = savedDialog.findViewById(R.id.saved_recyclerview);
        // add_address and add_address_dialog refer to the same view, so both registrations install
        // the same listener and a tap reaches onClick's add_address case.
        add_address_dialog = savedDialog.findViewById(R.id.add_address);
        add_address = savedDialog.findViewById(R.id.add_address);
        add_address.setOnClickListener(this);
        saved_recyclerview.setHasFixedSize(true);
        saved_recyclerview.setLayoutManager(new LinearLayoutManager(this));

        prefsHelper = new PrefsHelper(DeliveryOption.this);
        add_address_dialog.setOnClickListener(this);
    }


    /**
     * This places the order before any confirmation. On "OK" the order id is saved under
     * "GROCERYORDERID" and the cart badge is refreshed, and only then does the confirm dialog
     * appear. Choosing "No" in that dialog only closes it; proceeding again asks again about the
     * same order instead of placing another.
     */
    private void paymentData() {
        CommonMethods.GetDialog(DeliveryOption.this, "Please wait...", "");
        apiInterface = ApiClient.getClientForGrocery().create(APIInterface.class);
        JSONObject jsonObject = new JSONObject();
        try {
            // Built from the per-line objects prepared in onCreate.
            JSONArray jsonArray = new JSONArray(jsonObjectList);
            jsonObject.put("memberId", prefsHelper.getPref(Constants.memberId));
            jsonObject.put("addressId", addressId);
            jsonObject.put("itemTotal", total_amout);
            jsonObject.put("deliveryCharges", deliveryCharges);
            jsonObject.put("packagingCharges", packagingCharges);
            jsonObject.put("discountId", discountId);
            // Discount type and payment mode are fixed strings; totalAmount and paybalAmount both
            // carry total_payable_amount, and totalSavings repeats discountAmount. Items of 250
            // with a 30.0 charge send 280.0 in both total fields.
            jsonObject.put("discountType", "PERCENTAGE");
            jsonObject.put("discountAmount", discountAmount);
            jsonObject.put("taxes", taxes);
            jsonObject.put("totalAmount", total_payable_amount);
            jsonObject.put("totalSavings", discountAmount);
            jsonObject.put("paybalAmount", total_payable_amount);
            jsonObject.put("paymentMode", "cashOnDelivery");
            jsonObject.put("deliveryTimeSlotId", deliveryTimeSlotId);
            jsonObject.put("notes", "");
            jsonObject.put("instaDelivery", instantDelivery);
            jsonObject.put("productDetails", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d("jsonObject", "" + jsonObject.toString());
        apiInterface.groceryorderproductPage(jsonObject.toString()).enqueue(new Callback<OrderCreateGroceryPojo>() {
            @Override
            public void onResponse(Call<OrderCreateGroceryPojo> call, Response<OrderCreateGroceryPojo> response) {
                try {
                    if (response.isSuccessful()) {
                        // A null body or a non-OK status leaves orderWalletNumber null, so the
                        // next proceed calls paymentData again.
                        if (response.body() != null && response.body().getStatus().equalsIgnoreCase("OK")) {
                            // Concatenating with "" turns the wallet number into a string whatever
                            // its declared type.
                            String number = response.body().getData().getWalletNumber() + "";
                            orderWalletNumber = number;
                            String order_id = response.body().getData().getOrderId();
                            prefsHelper.savePref("GROCERYORDERID", order_id);
                            System.out.println("==== total_payable_amount " + total_payable_amount);

                            // The cart badge on the grocery home screen is refreshed only when
                            // that activity has stored an instance.
                            if (MainActivityGrocery.instance() != null) {
                                MainActivityGrocery.instance().cartText();
                            }
                            showConfirmationAlert("Do you want to confirm the transaction", "Yes", "No", " ", number);

                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // After the try so the wait dialog closes even if handling the reply throws;
                // onFailure closes it too and leaves no order recorded.
                CommonMethods.dismissDialog();
                Log.d("onResponse", "" + response);
            }

            @Override
            public void onFailure(Call<OrderCreateGroceryPojo> call, Throwable t) {
                call.cancel();
                CommonMethods.dismissDialog();
            }
        });

    }

    public void showConfirmationAlert(String msz, String yesText, String noText, String sharingText, String number) {

        // Uses a custom layout and is not cancelable, so back or an outside tap won't close it;
        // the user must press one of the two buttons.
        final AlertDialog alertDialog = new AlertDialog.Builder(DeliveryOption.this).create();
        View alertLayout = getLayoutInflater().inflate(R.layout.mobile_otp_sending_alert_layout, null);
        Button yes = alertLayout.findViewById(R.id.yes);
        yes.setText(yesText);
        Button no = alertLayout.findViewById(R.id.no);
        no.setText(noText);
        final TextView alert_text = alertLayout.findViewById(R.id.alert_text);
        alert_text.setText(msz);


        yes.setOnClickListener(v -> {
            alertDialog.dismiss();
            try {
                Bundle bundle = new Bundle();
                // Passes the payable amount as it stands when Yes is tapped, the wallet number of
                // the placed order, and marker strings naming grocery payment as the source.
                bundle.putString(Constants.trevalfromname, Constants.GROCERY_PAYMENT);
                bundle.putDouble(Constants.AMOUNT, total_payable_amount);
                bundle.putString("from", "pay");
                bundle.putString("walletNumber", number);
                bundle.putString(Constants.FROMGROCERY,Constants.FROMGROCERY);

                startActivity(new Intent(this, ContainerFragmentActivity.class).putExtras(bundle));
            } catch (Exception e) {
            }
        });
        no.setOnClickListener(v -> alertDialog.dismiss());
        alertDialog.setView(alertLayout);
        alertDialog.setCancelable(false);
        alertDialog.show();

    }

//----------------------get address api here-----------------//

    private void getAddress() {
        apiInterface = ApiClient.getClientForGrocery().create(APIInterface.class);
        JSONObject jsonObject = new JSONObject();
        try {
            // The MEMBERUNIQUEID preference goes under the memberId key here, while
            // getDeliveryCharge sends the same preference as memberUniqueId.
            jsonObject.put("memberId", prefsHelper.getPref(Constants.MEMBERUNIQUEID));
            jsonObject.put("usertypeId", prefsHelper.getPref(Constants.usertypeId));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d("RESs", "" + jsonObject.toString());
        apiInterface.getAddressGrocery(jsonObject.toString()).enqueue(new Callback<GetAddressPojoGrocery>() {
            @Override
            public void onResponse(Call<GetAddressPojoGrocery> call, Response<GetAddressPojoGrocery> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() == null) {
                            Toast.makeText(DeliveryOption.this, " Not Data Found", Toast.LENGTH_SHORT).show();
                        } else if (response.body().getStatus().equalsIgnoreCase("success")) {
                            Log.d("RESs", "" + response.body().getStatus());
                            // A non-empty list selects its first entry, overwriting any address
                            // picked earlier from the sheet, and then requests that address's
                            // charge.
                            if (response.body().getData().size() > 0) {

                                getAddressAdapter = new SavedAddressAdapterGrocery(response.body().getData(), DeliveryOption.this, DeliveryOption.this);
                                saved_recyclerview.setAdapter(getAddressAdapter);
                                address.setText(response.body().getData().get(0).getAddress() + " " + response.body().getData().get(0).getGpsAddress());
                                delivery_type.setText(response.body().getData().get(0).getAddressType());
                                // This id is what getDeliveryCharge sends as
                                // deliveryAddressUniqueId and paymentData as addressId.
                                addressId = response.body().getData().get(0).getMemberFoodAddressId();
                                // A null landmark leaves the label's previous text unchanged.
                                if (response.body().getData().get(0).getLandmark() != null) {
                                    delivery_landmark.setText("Landmark: " + response.body().getData().get(0).getLandmark());
                                }
                                change_address.setText("CHANGE ADDRESS");
                                getDeliveryCharge();
                            }

                            // Only a "success" status reaches this; a null body, another status or
                            // a failed call leaves it true, so the next opening of the sheet tries
                            // again.
                            api_called = false;

                        }
                    }
                } catch (Exception e) {
                    e.toString();
                    Log.d("RESs", "" + e.toString());
                }

            }

            @Override
            public void onFailure(Call<GetAddressPojoGrocery> call, Throwable t) {
                call.cancel();
                Log.d("RESs", "" + t.toString());
            }
        });
    }

    @Override
    public void onSavedDataReceived(String address1, String address2, String addressType, String savedAddressId) {
        // Listener hook of the saved-address adapter for a tapped row; the landmark is cleared
        // because the row passes none.
        address.setText(address1 + " " + address2);
        delivery_type.setText(addressType);
        change_address.setText("CHANGE ADDRESS");
        delivery_landmark.setText("");
        addressId = savedAddressId;
        // The sheet closes before the request; the charge reply updates the totals later, if this
        // address is still selected then.
        savedDialog.dismiss();
        getDeliveryCharge();
    }
}
