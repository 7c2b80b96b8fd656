/*
 * Shows who is delivering a food order and its latest status, and points the map at the
 * out-for-delivery position. onCreate starts loading the map and, at the same time, posts the
 * stored member unique ID and the orderFoodId extra to orderTrackingForRestaurant. The map and the
 * reply can arrive in either order. So the position is kept in current, and both onMapReady and
 * the reply move the camera once the other one is already there.
 */
package com.welnonor.activity.restaurant;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.welnonor.R;
import com.welnonor.interfaces.APIInterface;
import com.welnonor.model.grocerymodel.OrderFoodstatus;
import com.welnonor.model.grocerypojo.DeliveryBoyDetailsPojo;
import com.welnonor.util.ApiClient;
import com.welnonor.util.CommonMethods;
import com.welnonor.util.Constants;
import com.welnonor.util.PrefsHelper;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Tracks one food order (extra "orderFoodId", sent by OrderDetailsRestuarant): shows the delivery person and the
 * last OUT_FOR_DELIVERY status of the order and centres the map on it. The food twin of grocery TrackingActivity.
 */
public class TrackingRestaurantActivity extends AppCompatActivity implements View.OnClickListener, OnMapReadyCallback {

    private GoogleMap mMap;
    /**
     * Read by both callbacks; null until a reply contains an OUT_FOR_DELIVERY entry.
     */
    private LatLng current;
    ImageView image_view_delivery_boy;
    TextView delivery_boy_name, status_update, delivery_status;
    LinearLayout back_linear;
    String orderFoodId;
    PrefsHelper prefsHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tracking_restaurant);
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map_home_work);
        // The map becomes ready later, possibly after the tracking reply has arrived.
        mapFragment.getMapAsync(this);
        image_view_delivery_boy = findViewById(R.id.image_view_delivery_boy);
        delivery_boy_name = findViewById(R.id.delivery_boy_name);
        status_update = findViewById(R.id.status_update);
        delivery_status = findViewById(R.id.delivery_status);
        back_linear = findViewById(R.id.back_linear);
        back_linear.setOnClickListener(this);
        prefsHelper = new PrefsHelper(this);
        orderFoodId = getIntent().getStringExtra("orderFoodId");
        deliveryBoyDetails();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back_linear) {
            finish();
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        // Handles the case where the reply came first.
        if (current != null) {
            mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(current, 15f));
        }
    }

    /** Asks for the delivery person and the status history of orderFoodId. */
    private void deliveryBoyDetails() {
        CommonMethods.GetDialog(TrackingRestaurantActivity.this, "", "Please wait...");
        APIInterface apiInterface = ApiClient.getClientForRestaurant().create(APIInterface.class);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("memberUniqueId", prefsHelper.getPref(Constants.MEMBERUNIQUEID));
            jsonObject.put("orderFoodId", orderFoodId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Call<DeliveryBoyDetailsPojo> call = apiInterface.orderTrackingForRestaurant(jsonObject.toString());
        call.enqueue(new Callback<DeliveryBoyDetailsPojo>() {
            @Override
            public void onResponse(Call<DeliveryBoyDetailsPojo> call, Response<DeliveryBoyDetailsPojo> response) {
                try {
                    if (response.body() != null) {
                        // Success here is the literal "OK" in any case, not Constants.success.
                        if (response.body().getStatus().equalsIgnoreCase("OK")) {
                            delivery_boy_name.setText("" + response.body().getData().getDeliveryPersonName());
                            // The photo file name is appended to a fixed file path; the
                            // placeholder shows until the image loads.
                            Glide.with(TrackingRestaurantActivity.this)
                                    .load("https://rewards.example/delivery/deliveryPersonFiles/files/1/" + response.body().getData().getDeliveryPersonImage())
                                    .apply(new RequestOptions().placeholder(R.drawable.image_placeholder))
                                    .into(image_view_delivery_boy);
                            // Each entry overwrites both text views, so the last entry in the list
                            // stays on screen. For entries A, OUT_FOR_DELIVERY, B, the text shows
                            // B while current keeps the OUT_FOR_DELIVERY position.
                            for (OrderFoodstatus status : response.body().getData().getOrderFoodStatus()) {
                                delivery_status.setText("Status: " + status.getDeliveryStatus());
                                status_update.setText("Status update: " + status.getCreatedDate() + " " + status.getStatusTime());
                                if (status.getDeliveryStatus().equalsIgnoreCase("OUT_FOR_DELIVERY")) {
                                    // Coordinates arrive as text. A later OUT_FOR_DELIVERY entry
                                    // replaces an earlier one. A value that fails to parse throws,
                                    // ending the loop in the catch below.
                                    current = new LatLng(Double.parseDouble(status.getLatitude()), Double.parseDouble(status.getLongitude()));
                                }
                            }
                            // Handles the case where the map was ready first.
                            if (current != null && mMap != null) {
                                mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(current, 15f));
                            }
                        } else {
                            Toast.makeText(TrackingRestaurantActivity.this, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Outside the try, so the dialog closes after every reply, including one with a
                // null body or one that threw.
                CommonMethods.dismissDialog();
            }

            @Override
            public void onFailure(Call<DeliveryBoyDetailsPojo> call, Throwable t) {
                CommonMethods.dismissDialog();
                Toast.makeText(TrackingRestaurantActivity.this, "Please Try again..", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
