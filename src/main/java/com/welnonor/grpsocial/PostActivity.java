/*
 * Shows the post layout and offers backpost, a view click handler that behaves like pressing back.
 */
package com.welnonor.grpsocial;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.welnonor.R;

public class PostActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post);
    }

    public void backpost(View view) {
        onBackPressed();
    }
}
