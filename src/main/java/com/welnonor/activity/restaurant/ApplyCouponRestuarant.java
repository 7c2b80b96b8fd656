/*
 * Shows the restaurant apply-coupon screen, where tapping the back row closes the activity and
 * returns to the screen that started it.
 */
package com.welnonor.activity.restaurant;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.welnonor.R;

public class ApplyCouponRestuarant extends AppCompatActivity implements View.OnClickListener {

    LinearLayout back_linear;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_coupon_restuarant);
        back_linear = (LinearLayout)findViewById(R.id.back_linear);

        back_linear.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the back row is registered with this listener, so any other view id falls through
        // and does nothing.
        switch (v.getId()) {

            case R.id.back_linear:
                finish();
                break;

        }
    }
}
