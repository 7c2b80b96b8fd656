/*
 * Intro screen with two buttons: back simply closes it, while next closes it, stores yes under
 * Constants.SocialActivate through PrefsHelper and opens GrpMainSocialActivity.
 */
package com.welnonor.grpsocial;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.welnonor.R;
import com.welnonor.util.Constants;
import com.welnonor.util.PrefsHelper;

public class SocialSplash extends AppCompatActivity implements View.OnClickListener {

    TextView next_btn,back_btn;
    PrefsHelper prefsHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_social_splash);

        next_btn=(TextView)findViewById(R.id.next_btn);
        next_btn.setOnClickListener(this);

        back_btn=(TextView)findViewById(R.id.back_btn);
        back_btn.setOnClickListener(this);

        // Clicks cannot be handled before onCreate returns, so the helper is ready by the time
        // next is pressed.
        prefsHelper=new PrefsHelper(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back_btn:
                finish();
                break;
            case R.id.next_btn:
                // finish only marks the activity to close once this handler returns, so the
                // preference write and the launch below still run.
                finish();
                prefsHelper.savePref(Constants.SocialActivate,"yes");
                startActivity(new Intent(this,GrpMainSocialActivity.class));
                break;

        }
    }
}
