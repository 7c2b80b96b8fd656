/*
 * Shows one grocery order's summary from a SummaryModel that arrives as JSON in the fragment
 * arguments. It fills the delivery slot, status, payment totals and address, and takes the
 * member's name and mobile from stored preferences. The tracking button appears only for
 * OUT_FOR_DELIVERY orders and opens TrackingActivity. When getOrderRation() holds entries, a
 * rating dialog opens and shares this fragment's onClick. Each rating change is kept in
 * ratingBar_float, which submit checks before it posts the rating to the delivery API.
 */
package com.welnonor.fragment.groceryFragment;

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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.welnonor.MemberCodeEncryptorDecryptor;
import com.welnonor.R;
import com.welnonor.activity.grocery.TrackingActivity;
import com.welnonor.interfaces.APIInterface;
import com.welnonor.model.deliverypojo.RatingPojo;
import com.welnonor.model.grocerymodel.SummaryModel;
import com.welnonor.util.ApiClient;
import com.welnonor.util.CommonMethods;
import com.welnonor.util.Constants;
import com.welnonor.util.PrefsHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrderSummaryFragment extends Fragment implements View.OnClickListener {
    private TextView not_now;
    //popup
    private Dialog viewItems_popup;
    /**
     * Dialog widgets, assigned only inside viewItemsPopup, so they stay null when the order has no
     * ration entries and the popup never opens.
     */
    TextView close_text, submit_rating;
    RatingBar ratingBar;
    EditText review_text;
    /**
     * Starts at 0, which submit treats as "not rated yet"; the rating bar listener overwrites it
     * on every change.
     */
    float ratingBar_float = 0.0f;

    Button btn_tracking;
    TextView sub_total, delivery_charge, total_amount, total_item, order_number, payment_mode;
    TextView delivery_slot_date, delivery_slot_time, delivery_slot_status,
            customer_name, customer_address,
            customer_mobile;
    /**
     * delivery_person_id is sent as ratingTOUniqueId; ordernumber comes from the "orderProductId"
     * argument and is used both as the tracking extra and as orderProductUniqueId in the rating
     * payload.
     */
    String delivery_person_id, ordernumber;
    private String member_name, member_mobile;
    PrefsHelper prefsHelper;
    private String orderTime;
    private String orderDate;
    private APIInterface apiInterface;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_order_summary, container, false);
        delivery_slot_date = root.findViewById(R.id.delivery_slot_date);
        delivery_slot_time = root.findViewById(R.id.delivery_slot_time);
        delivery_slot_status = root.findViewById(R.id.delivery_slot_status);

        customer_name = root.findViewById(R.id.customer_name);
        customer_address = root.findViewById(R.id.customer_address);
        customer_mobile = root.findViewById(R.id.customer_mobile);
        order_number = root.findViewById(R.id.order_number);
        payment_mode = root.findViewById(R.id.payment_mode);

        total_item = root.findViewById(R.id.total_item);
        sub_total = root.findViewById(R.id.sub_total);
        delivery_charge = root.findViewById(R.id.delivery_charge);
        btn_tracking = root.findViewById(R.id.btn_tracking);
        btn_tracking.setOnClickListener(this);

        total_amount = root.findViewById(R.id.total_amount);

        prefsHelper = new PrefsHelper(getActivity());

        // Reads the arguments keys "list" (the JSON summary), "orderTime" and
        // "delivery_person_id"; the assert only takes effect when assertions are enabled, so a
        // missing bundle otherwise fails at the first getString.
        Bundle bundle = getArguments();
        // An anonymous TypeToken subclass captures the SummaryModel type for Gson to deserialize
        // into.
        Type type = new TypeToken<SummaryModel>() {
        }.getType();
        Gson gson = new Gson();

        assert bundle != null;
        String json = bundle.getString("list");
        orderTime = bundle.getString("orderTime");
        delivery_person_id = bundle.getString("delivery_person_id");
        Log.d("delivery_person_id", delivery_person_id);
        SummaryModel list_d = gson.fromJson(json, type);

        HashMap<String, String> user_data = prefsHelper.getUserDetails();
        // The parts are joined by single spaces; a missing or empty middle name is left out.
        member_name = user_data.get(Constants.firstName) + " " + (user_data.get(Constants.middleName) == null || user_data.get(Constants.middleName).isEmpty() ? "" : user_data.get(Constants.middleName) + " ") + user_data.get(Constants.lastName);
        // The stored mobile value goes through MemberCodeEncryptorDecryptor.decrypt before
        // display.
        member_mobile = user_data.get(Constants.mobile);

        // When the delivery date is null the label keeps whatever text the layout gives it.
        if (list_d.getDeliveryTime().getDeliveryDate() != null) {
            delivery_slot_date.setText("Date: " + list_d.getDeliveryTime().getDeliveryDate());
        }

        delivery_slot_time.setText("Time: Between " + list_d.getDeliveryTime().getStartTime() + " To " + list_d.getDeliveryTime().getEndTime());

        // Concatenating with "" turns a null value into the text "null" instead of throwing.
        customer_name.setText("" + member_name);

        customer_mobile.setText("" + MemberCodeEncryptorDecryptor.decrypt(member_mobile));

        delivery_slot_status.setText("" + list_d.getOrderStatus().getOrderStatus());

        order_number.setText("" + list_d.getPaymentDetails().getOrderNumber());
        payment_mode.setText("" + list_d.getPaymentDetails().getPaymentMode());
        total_item.setText(list_d.getPaymentDetails().getOrderItems() + " " + "Items");
        sub_total.setText("\u20B9 " + list_d.getPaymentDetails().getItemAmount());
        delivery_charge.setText("\u20B9 " + list_d.getPaymentDetails().getDeliveryCharges());
        total_amount.setText("\u20B9 " + list_d.getPaymentDetails().getTotalAmount());


        // The two address parts are joined with no separator between them.
        customer_address.setText(list_d.getUserDeliveryAddress().getAddress() + list_d.getUserDeliveryAddress().getGpsAddress());
        // The id used for tracking and rating comes from the arguments, not from the payment
        // details' order number shown above.
        ordernumber = bundle.getString("orderProductId");


        // Case-insensitive, so "out_for_delivery" also shows the button; every other status hides
        // it with GONE, which frees its layout space.
        if (list_d.getOrderStatus().getOrderStatus().equalsIgnoreCase("OUT_FOR_DELIVERY")) {
            btn_tracking.setVisibility(View.VISIBLE);
        } else {
            btn_tracking.setVisibility(View.GONE);
        }

        // The rating popup opens every time this view is created while the order has ration
        // entries.
        if (list_d.getOrderRation().size() > 0) {
            viewItemsPopup();
        }

        return root;
    }

    @Override
    public void onClick(View v) {
        // One listener serves the fragment's tracking button and the dialog's three controls, told
        // apart by view id.
        switch (v.getId()) {
            case R.id.not_now:
                viewItems_popup.dismiss();
                break;
            case R.id.close_text:
                viewItems_popup.dismiss();
                break;

            case R.id.btn_tracking:
                getActivity().startActivity(new Intent(getActivity(), TrackingActivity.class).putExtra("ordernumber", ordernumber));
                break;
            case R.id.submit_rating:
                String review = review_text.getText().toString();
                // A review made only of spaces passes the empty check, because only the exact
                // empty string is rejected.
                if (ratingBar_float == 0) {
                    Toast.makeText(getActivity(), "Please rate first", Toast.LENGTH_SHORT).show();
                } else if (review.equalsIgnoreCase("")) {
                    Toast.makeText(getActivity(), "Please write review of delivery person", Toast.LENGTH_SHORT).show();
                } else {
                    ratingSubmit(review);
                }
                break;
        }
    }


    private void viewItemsPopup() {
        // A new dialog is built on each call and the widget fields are reassigned to its views.
        viewItems_popup = new Dialog(getActivity());
        viewItems_popup.setContentView(R.layout.delivery_rating);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        Window window = viewItems_popup.getWindow();
        // Window styling runs only when the dialog has a window; the views are looked up and shown
        // either way.
        if (window != null) {
            params.copyFrom(window.getAttributes());
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);

            viewItems_popup.setCancelable(true);
            // The animation style is written straight into the window's live attribute object
            // after setAttributes.
            viewItems_popup.getWindow().getAttributes().windowAnimations = R.style.DialogeAnimation;
            // The transparent background lets the layout draw its own shape; on API 23 and up it
            // is replaced by the layered background from setWhiteNavigationBar.
            viewItems_popup.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                setWhiteNavigationBar(viewItems_popup);
            }
        }

        // These lookups must follow setContentView, otherwise the dialog has no views to find.
        close_text = viewItems_popup.findViewById(R.id.close_text);
        ratingBar = viewItems_popup.findViewById(R.id.ratingBar);
        review_text = viewItems_popup.findViewById(R.id.review_text);
        submit_rating = viewItems_popup.findViewById(R.id.submit_rating);
        not_now = viewItems_popup.findViewById(R.id.not_now);

        close_text.setOnClickListener(this);
        submit_rating.setOnClickListener(this);
        not_now.setOnClickListener(this);

        // Records every rating change, including ones not made by the user, so submit sees the
        // latest value.
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
                ratingBar_float = v;
                Log.d("ratingBar_float", "" + ratingBar_float);
            }
        });

        viewItems_popup.show();
    }

    /**
     * Builds a two-layer window background: an uncoloured GradientDrawable on the bottom and a
     * white rectangle whose top is pushed down by the full display height, so white only covers
     * what lies below the display area. With a height of 1920 px, for example, the white layer
     * starts at y = 1920.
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
            // setLayerInsetTop exists only from API 23, which is why the caller checks for
            // Build.VERSION_CODES.M.
            windowBackground.setLayerInsetTop(1, metrics.heightPixels);
            window.setBackgroundDrawable(windowBackground);
        }
    }

    private void ratingSubmit(String review) {
        // The progress dialog shown here is dismissed in both the response and failure callbacks.
        CommonMethods.GetDialog(getActivity(), "", "Please wait..");
        apiInterface = ApiClient.getClientForDelivery().create(APIInterface.class);

        // The payload holds the rating as a float, for example 4.0, plus the review text, the
        // member id from preferences and the ids taken from the arguments.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ratingTO", "DELIVERY");
            jsonObject.put("ratingTOUniqueId", delivery_person_id);
            jsonObject.put("memberUniqueId", prefsHelper.getPref(Constants.MEMBERUNIQUEID));
            jsonObject.put("rating", ratingBar_float);
            jsonObject.put("comments", review);
            jsonObject.put("orderProductUniqueId", ordernumber);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Log.d("JSONException", jsonObject.toString());

        // The call is asynchronous; Retrofit on Android runs these callbacks on the main thread,
        // so they can touch views and show toasts.
        apiInterface.GroceryRating(jsonObject.toString()).enqueue(new Callback<RatingPojo>() {
            @Override
            public void onResponse(Call<RatingPojo> call, Response<RatingPojo> response) {
                if (response.body() != null) {
                    Log.d("onResponse", "" + response.body().getCode());
                }
                // Any exception while reading the body is only logged, so dismissDialog below
                // still runs.
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            if (response.body().getStatus().equalsIgnoreCase("OK")) {

                            }

                        } else {
                            // This toast appears only for a successful HTTP status with no body;
                            // non-success statuses show nothing.
                            Toast.makeText(getActivity(), "Internal Server error", Toast.LENGTH_SHORT).show();
                        }
                    }

                } catch (Exception e) {
                    e.toString();
                    Log.d("onResponse", "" + e.toString());
                }

                CommonMethods.dismissDialog();
            }

            @Override
            public void onFailure(Call<RatingPojo> call, Throwable t) {
                // On failure the progress dialog is dismissed and the error is only logged.
                call.cancel();
                CommonMethods.dismissDialog();
                Log.d("onResponse", "" + t.toString());
            }
        });

    }
}
