/*
 * Shows the receipt of one finished cab ride. onCreate binds the views and decodes the
 * CabHistoryModel passed as JSON in the bookingcomplete extra to get the booking's unique id and
 * number. getDetail then posts the traveler id and booking id to the history-details endpoint and
 * fills every field from the reply. The support button saves the booking number in PrefsHelper
 * under booking_number before opening ChooseIssue. YourIssueActivity later reads that preference
 * as the ticket's otherObjectUniqueId, so the save must come before the start. A ProgressDialog
 * covers the request and is dismissed in both callbacks.
 */
package com.welnonor.grpcab;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.welnonor.R;
import com.welnonor.grpcab.model.CabHistoryModel;
import com.welnonor.grpcab.pojo.TripDetailsPojo;
import com.welnonor.interfaces.APIInterface;
import com.welnonor.util.ApiClient;
import com.welnonor.util.Constants;
import com.welnonor.util.PrefsHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RideDetailsActivity extends AppCompatActivity implements View.OnClickListener {
    TextView booking_car;
    TextView driver_name;
    RatingBar ratingBar;
    TextView trip_fare_bottom;
    /**
     * Human-readable booking number, kept only to hand to the support flow; null if the extra
     * could not be decoded.
     */
    String cabBookingNumber;
    TextView total_fare_top;
    TextView total_fare;
    TextView trip_date;
    ImageView btn_back;
    TextView pick_location;
    TextView drop_location;
    TextView ride_fare;
    TextView taxes, mcd_charge;
    TextView support;
    TextView trip_ride_time;
    TextView payment_time;
    private APIInterface apiInterface;
    private Dialog progressDialog;
    private PrefsHelper prefsHelper;
    /**
     * Server id of the booking, sent as cabBookingUniqueId in the details request.
     */
    String booking_id;
    TextView booking_id_txt;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ride_details);

        booking_car = findViewById(R.id.booking_car);
        driver_name = findViewById(R.id.driver_name);
        ratingBar = findViewById(R.id.ratingBar);
        trip_fare_bottom = findViewById(R.id.trip_fare_bottom);
        total_fare_top = findViewById(R.id.total_fare_top);
        trip_date = findViewById(R.id.trip_date);
        btn_back = findViewById(R.id.btn_back);
        btn_back.setOnClickListener(this);
        pick_location = findViewById(R.id.pick_location);
        booking_id_txt = findViewById(R.id.booking_id);
        drop_location = findViewById(R.id.drop_location);
        total_fare = findViewById(R.id.total_fare);
        ride_fare = findViewById(R.id.ride_fare);
        taxes = findViewById(R.id.taxes);
        support = findViewById(R.id.support);
        support.setOnClickListener(this);
        trip_ride_time = findViewById(R.id.trip_ride_time);
        payment_time = findViewById(R.id.payment_time);
        mcd_charge = findViewById(R.id.mcd_charge);

        prefsHelper = new PrefsHelper(this);
        progressDialog = new ProgressDialog(this);
        Gson gson = new Gson();
        try {
            // Gson returns null for a missing extra, so the next line throws. The catch leaves
            // both ids null and getDetail still runs, sending a body with only travelerUniqueId
            // because JSONObject.put drops null values.
            CabHistoryModel cabHistoryModel = gson.fromJson(getIntent().getStringExtra("bookingcomplete"), new TypeToken<CabHistoryModel>() {
            }.getType());
            booking_id = cabHistoryModel.getCabBookingUniqueId();
             cabBookingNumber = cabHistoryModel.getCabBookingNumber();

        } catch (Exception e) {
            e.printStackTrace();
        }
        getDetail();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.btn_back:{
                finish();
                break;
            }
            case R.id.support:{
                // Saved before the activity starts so the issue screens can attach the ticket to
                // this booking.
                prefsHelper.savePref("booking_number",cabBookingNumber);
                startActivity(new Intent(RideDetailsActivity.this,ChooseIssue.class));
                break;
            }
        }
    }
    private void getDetail() {
        // Shown before the request; each callback dismisses it only if it is still showing.
        progressDialog.show();
        apiInterface = ApiClient.getClientForGRPCab().create(APIInterface.class);
        JSONObject mainObject = new JSONObject();
        try {
            mainObject.put("travelerUniqueId",prefsHelper.getPref(Constants.travelerUniqueId));
            mainObject.put("cabBookingUniqueId",booking_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Call<TripDetailsPojo> call = apiInterface.historydetails(mainObject.toString());
        call.enqueue(new Callback<TripDetailsPojo>() {
            @Override
            public void onResponse(Call<TripDetailsPojo> call, Response<TripDetailsPojo> response) {
                try {
                    if (response.isSuccessful()) {
                        // A null body, or any status other than success (compared without case),
                        // leaves the views with their layout text.
                        if (response.body() != null && response.body().getStatus().equalsIgnoreCase("success")) {


                                // For a total travel time of 25 this reads 25 mins of trip.
                                trip_ride_time.setText(response.body().getData().getBookingFare().getTotalTravelTime()+" mins of trip");
                                // The empty-string prefix turns any value into text; a null field
                                // shows as the word null.
                                trip_date.setText(""+response.body().getData().getBookingTime());
                            booking_id_txt.setText("CRN : "+response.body().getData().getCabBookingNumber());
                                // Amounts get a rupee prefix, so 250 becomes ₹ 250; the same total
                                // fills the top, middle and bottom fare views.
                                total_fare_top.setText("₹ "+response.body().getData().getTotalAmount());
                                total_fare.setText("₹ "+response.body().getData().getTotalAmount());
                                taxes.setText("₹ "+response.body().getData().getTaxes());
                                mcd_charge.setText("₹ "+response.body().getData().getMcdCharge());
                                ride_fare.setText("₹ "+response.body().getData().getRideFare());
                                trip_fare_bottom.setText("₹ "+response.body().getData().getTotalAmount());
                                pick_location.setText(""+response.body().getData().getPickupAddress());
                                drop_location.setText(""+response.body().getData().getDropAddress());
                                // First and last name are joined by one space.
                                driver_name.setText(response.body().getData().getDriverFirstName()+" "+response.body().getData().getDriverLastName());
                                booking_car.setText("Cab : "+response.body().getData().getCabName()+" "+response.body().getData().getCabNumber());
                                ratingBar.setRating(response.body().getData().getRating());
                                payment_time.setText(""+response.body().getData().getPaymentTime());

                        }
                    }
                } catch (Exception e) {
                    // A throw here, for example from a null data object, stops filling at that
                    // point; views already set keep their new text.
                    e.printStackTrace();
                }
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<TripDetailsPojo> call, Throwable t) {
                // Cancelling marks the call done; the failure is only logged and the views keep
                // their layout text.
                call.cancel();
                Log.d("response",""+t.toString());
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }
}
