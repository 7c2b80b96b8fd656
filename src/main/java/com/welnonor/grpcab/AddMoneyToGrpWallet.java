/*
 * Shows the activity_add_money_to_grp_wallet layout and wires one click listener, so that tapping
 * the back image finishes the activity and returns to whichever screen opened it.
 */
package com.welnonor.grpcab;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.welnonor.R;

public class AddMoneyToGrpWallet extends AppCompatActivity implements View.OnClickListener{
  ImageView btn_back;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_money_to_grp_wallet);
        btn_back=(ImageView)findViewById(R.id.btn_back);
        btn_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the back image is registered here, so only btn_back is handled, and any other id
        // falls through and does nothing.
        switch (v.getId()){
            case R.id.btn_back:
                finish();
                break;

        }
    }
}
