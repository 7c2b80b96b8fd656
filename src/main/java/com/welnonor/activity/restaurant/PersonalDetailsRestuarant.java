/*
 * Shows the personal-details layout and nothing more; it registers no listeners and loads no data.
 */
package com.welnonor.activity.restaurant;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.welnonor.R;

public class PersonalDetailsRestuarant extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_details_restuarant);
    }
}
