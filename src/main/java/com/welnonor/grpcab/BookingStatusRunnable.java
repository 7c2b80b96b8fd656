/*
 * Turns a booking-status JSON message into a BookingStatusModel stored on CabMainActivity. When
 * the activity's rideBook flag is set, it also opens SearchingCab, passing that model serialized
 * back to JSON as an extra.
 */
package com.welnonor.grpcab;

import android.content.Intent;

import com.welnonor.grpcab.pojo.BookingStatusModel;
import com.google.gson.Gson;

import java.lang.reflect.Type;

import org.json.JSONObject;

class BookingStatusRunnable implements Runnable {
    final CabMainActivity activity;
    final JSONObject jsonObject;

    BookingStatusRunnable(CabMainActivity activity, JSONObject jsonObject) {
        this.activity = activity;
        this.jsonObject = jsonObject;
    }

    @Override
    public void run() {
        Gson gson = new Gson();
        String output = null;
        try {
            output = jsonObject.getString("data");

            Type outputType = new BookingStatusTypeToken(this).getType();
            // If reading "data" or parsing throws, this assignment never happens and the activity
            // keeps its previous model.
            activity.bookingStatusModel = gson.fromJson(output, outputType);

            Intent intent;
            Gson gson1 = new Gson();
            if (activity.rideBook) {
                // Clearing the flag before starting the activity means only the first status after
                // a booking opens SearchingCab. Later messages just refresh the model.
                activity.rideBook = false;
                intent = new Intent(activity, SearchingCab.class);
                intent.putExtra("bookingStatusModel", gson1.toJson(activity.bookingStatusModel));
                activity.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
