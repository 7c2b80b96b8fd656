/*
 * Table booking screen whose only wired control is a continue button that opens
 * PersonalDetailsRestuarant, passing no extras.
 */
package com.welnonor.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.welnonor.R;
import com.welnonor.activity.restaurant.PersonalDetailsRestuarant;

public class TableBookingRestuarant extends AppCompatActivity implements View.OnClickListener {
    Button continue_btn;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_table_booking_restuarant);

        continue_btn = (Button)findViewById(R.id.continue_btn);
        // The activity is its own listener and dispatches clicks by view id in onClick.
        continue_btn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.continue_btn:
                startActivity(new Intent(TableBookingRestuarant.this, PersonalDetailsRestuarant.class));
                break;
        }
    }
}
