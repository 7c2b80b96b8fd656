/*
 * Displays the menu item layout and nothing more; it has no listeners, no data loading and no
 * state.
 */
package com.welnonor.activity.delivery;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.welnonor.R;

public class MenuItemActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu_item);
    }
}
