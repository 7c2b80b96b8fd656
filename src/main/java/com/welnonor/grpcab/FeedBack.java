/*
 * Runs the end-of-trip feedback screen. It fills the pickup, drop, driver and fare views from the
 * "grpCab" preferences, PrefsHelper and the launching intent. It then lets the rider pick a star
 * rating and post it to the rating endpoint. On creation it also shows a payment-status popup and
 * opens a STOMP websocket session. That session subscribes to the rider's pending-payments topic
 * and sends one wallet payment-status message built from stored ids. The rating listener keeps the
 * latest value in a field that the submit call reads. All socket subscriptions and a disconnect
 * action share one composite, which onDestroy disposes.
 */
package com.welnonor.grpcab;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.welnonor.R;
import com.welnonor.grpcab.pojo.TripHistory;
import com.welnonor.interfaces.APIInterface;
import com.welnonor.util.ApiClient;
import com.welnonor.util.Constants;
import com.welnonor.util.PrefsHelper;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ua.naiksoftware.stomp.Stomp;
import ua.naiksoftware.stomp.StompClient;

public class FeedBack extends AppCompatActivity implements View.OnClickListener {
    Button btn_submit;
    private RatingBar ratingBar;
    /**
     * Latest star value from the rating bar; it stays 0 if the user never touches the bar, and
     * that 0 is what ratingSubmit posts.
     */
    private float ratingBar_float = 0;
    private ProgressDialog progressDialog;
    private APIInterface apiInterface;
    SharedPreferences sharedPreferences;
    PrefsHelper prefsHelper;
    EditText message;
    TextView driver_name, ride_fare, drop_location, pick_location;
    BottomSheetDialog bottomSheetDialog;
    /**
     * Fare from the launching intent's "amount" extra; it falls back to 0 when the extra is
     * absent.
     */
    double amount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);
        sharedPreferences = this.getSharedPreferences("grpCab", Context.MODE_PRIVATE);
        prefsHelper = new PrefsHelper(FeedBack.this);
        amount = getIntent().getDoubleExtra("amount", 0);

        progressDialog = new ProgressDialog(FeedBack.this);
        btn_submit = findViewById(R.id.btn_submit);
        driver_name = findViewById(R.id.driver_name);
        ride_fare = findViewById(R.id.ride_fare);
        ratingBar = findViewById(R.id.ratingBar);
        message = findViewById(R.id.message);
        drop_location = findViewById(R.id.drop_location);
        pick_location = findViewById(R.id.pick_location);
        pick_location.setText(sharedPreferences.getString("PickupAddress", ""));
        drop_location.setText(sharedPreferences.getString("DropAddress", ""));
        driver_name.setText("" + prefsHelper.getPref("driver_name"));
        // The double is printed as-is after the currency sign, so 150 shows as "150.0" with no
        // rounding or grouping.
        ride_fare.setText("" + "\u20B9 " + amount);

        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
                // Only the value is kept; the fromUser flag is ignored, so programmatic changes
                // also overwrite the stored rating.
                ratingBar_float = v;
                Log.d("ratingBar_float", "" + ratingBar_float);
            }
        });
        btn_submit.setOnClickListener(this);
        // The popup is shown before the socket opens, and both run on every onCreate, including
        // recreation after a configuration change.
        bookingStop();
        connectRideStart();
    }

    @Override
    public void onClick(View view) {
        // Only the submit button is registered with this listener, so any other id falls through
        // and does nothing.
        switch (view.getId()) {
            case R.id.btn_submit:
                ratingSubmit();
                break;
        }
    }

    private void ratingSubmit() {
        progressDialog.show();
        // A fresh Retrofit service is created on each submit rather than kept from onCreate.
        apiInterface = ApiClient.getClientForGRPCab().create(APIInterface.class);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("cabBookingUniqueId", prefsHelper.getPref("cabBookingUniqueId"));
            jsonObject.put("ratingTOUniqueId", prefsHelper.getPref("driverUniqueId"));
            // Booking, driver and traveler ids are whatever PrefsHelper holds at submit time; the
            // screen does not check them.
            jsonObject.put("ratingByUniqueId", prefsHelper.getPref(Constants.travelerUniqueId));
            jsonObject.put("ratingTO", "DRIVER");
            // The rating is sent as a JSON number, e.g. 4.0 for four stars, or 0 when the bar was
            // never moved.
            jsonObject.put("rating", ratingBar_float);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d("JSONException", jsonObject.toString());
        // The body is the JSON text, and Retrofit delivers this callback on the main thread, so
        // views and activities can be touched directly.
        apiInterface.rating(jsonObject.toString()).enqueue(new Callback<TripHistory>() {
            @Override
            public void onResponse(Call<TripHistory> call, Response<TripHistory> response) {
                Log.d("onResponse", "" + (response.body() != null ? response.body().getCode() : null));
                try {
                    // Only a successful HTTP reply whose status equals "success"
                    // (case-insensitive) leaves for CabMainActivity. Any other status or HTTP
                    // error just closes the dialog and keeps the user on this screen.
                    if (response.isSuccessful()) {
                        if (response.body() == null) {
                            Toast.makeText(FeedBack.this, "Internal Server error", Toast.LENGTH_SHORT).show();
                        } else if (response.body().getStatus().equalsIgnoreCase("success")) {
                            startActivity(new Intent(FeedBack.this, CabMainActivity.class));
                            finish();
                            Toast.makeText(FeedBack.this, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }

                    }
                } catch (Exception e) {
                    e.toString();
                    Log.d("onResponse", "" + e.toString());
                }
                // Dismissal sits after the try, so the progress dialog closes whether the body was
                // handled, ignored or threw.
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<TripHistory> call, Throwable t) {
                // Network or conversion failures only log and close the dialog; no message reaches
                // the user and the rating can be submitted again.
                call.cancel();
                progressDialog.dismiss();
                Log.d("onResponse", "" + t.toString());
            }
        });
    }

    private static final String TAG = "MainActivity";

    /**
     * Static, so one client is shared by every FeedBack instance, and each connectRideStart call
     * replaces the previous reference.
     */
    private static StompClient mStompClient;
    /**
     * Collects the disconnect action, the send and both subscriptions, so onDestroy can release
     * them in one call.
     */
    private CompositeDisposable compositeDisposable;

    private void connectRideStart() {
        compositeDisposable = new CompositeDisposable();
        mStompClient = Stomp.over(Stomp.ConnectionProvider.OKHTTP, "wss://203.0.113.10:9090/cabsocket/cablive");
        // Registered first, so disposing the composite also disconnects the socket, not just the
        // subscriptions.
        compositeDisposable.add(Disposables.fromAction(mStompClient::disconnect));
        // Lifecycle events are only logged; nothing reconnects on CLOSED, ERROR or a missed
        // heartbeat.
        Disposable dispLifecycle = mStompClient.lifecycle()
                .subscribe(lifecycleEvent -> {
                    switch (lifecycleEvent.getType()) {
                        case OPENED:
                            Log.i(TAG, "Stomp Connection Opened");
                            break;

                        case ERROR:
                            Log.d(TAG, "Error ", lifecycleEvent.getException());
                            break;

                        case CLOSED:
                            Log.w(TAG, "Stomp Connection Closed");
                            break;

                        case FAILED_SERVER_HEARTBEAT:
                            Log.d(TAG, "Failed Server Heartbeat ");
                            break;
                    }
                });

        // The lifecycle stream is subscribed above before connecting, so events from this
        // connection reach the logger.
        if (!mStompClient.isConnected()) mStompClient.connect();
        // The topic is per traveler, e.g. traveler id T1 gives /topic/pendingpayments/T1.
        String topic = "/topic/pendingpayments/" + prefsHelper.getPref(Constants.travelerUniqueId);
        Disposable dispTopic = mStompClient.topic(topic).subscribe(topicMessage -> {
            Log.d(TAG, topicMessage.getPayload());
            // The payload must be JSON with a "status" field. A parse error or missing field
            // thrown here ends this subscription and goes to the error handler below.
            JSONObject jsonObject = new JSONObject(topicMessage.getPayload());
            if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                    }
                });
            }
        }, throwable -> {
            Log.d(TAG, "" + throwable.getMessage());
        });
        // This message always carries status SUCCESS and mode Wallet, with payment and transaction
        // ids taken from PrefsHelper.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("travelerUniqueId", prefsHelper.getPref(Constants.travelerUniqueId));
            jsonObject.put("paymentUniqueId", prefsHelper.getPref("paymentUniqueId"));
            jsonObject.put("transactionUniqueId", prefsHelper.getPref("transactionUniqueId"));
            jsonObject.put("paymentStatus", "SUCCESS");
            jsonObject.put("paymentMode", "Wallet");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d("memberUniqueId", "" + jsonObject.toString());
        // send completes without a value, so only its failures are logged.
        compositeDisposable.add(mStompClient.send("/grpcab/paymentStatus", jsonObject.toString()).subscribe(() -> {}, throwable -> Log.d(TAG, "" + throwable)));

        compositeDisposable.add(dispLifecycle);
        compositeDisposable.add(dispTopic);
    }

    @Override
    protected void onDestroy() {
        // compositeDisposable is set only in connectRideStart, hence the null check before
        // disposing.
        if (compositeDisposable != null) compositeDisposable.dispose();
        super.onDestroy();
    }

    private Dialog booking_finish_popup;

    /**
     * Builds a title-less, full-width popup from the payment status layout. It is styled and shown
     * only when the dialog has a window, and tapping ok_text dismisses it.
     */
    private void bookingStop() {
        booking_finish_popup = new Dialog(this);
        booking_finish_popup.requestWindowFeature(Window.FEATURE_NO_TITLE);
        booking_finish_popup.setContentView(R.layout.payment_status_popup);
        // The window's current attributes are copied first, so only width and height change and
        // the other settings stay.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = booking_finish_popup.getWindow();
        if (window != null) {
            layoutParams.copyFrom(window.getAttributes());
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
            booking_finish_popup.setCancelable(true);
            booking_finish_popup.getWindow().getAttributes().windowAnimations = R.style.DialogeAnimation;
            booking_finish_popup.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            if (!booking_finish_popup.isShowing()) {
                booking_finish_popup.show();
            }

        }
        // The lookup works once setContentView has run, even when the window branch above was
        // skipped.
        TextView text_title = booking_finish_popup.findViewById(R.id.ok_text);
        text_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                booking_finish_popup.dismiss();
            }
        });
    }
}
