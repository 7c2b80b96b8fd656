/*
 * Displays the personal store layout only: it looks up no views, sets no listeners and loads no
 * data.
 */
package com.welnonor.activity.grocery;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.welnonor.R;

public class ThePersonalStoreActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_the_personal_store);
    }
}
