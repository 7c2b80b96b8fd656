/*
 * Shows a security settings menu in which each row opens another screen and the back button closes
 * the menu. The change-password, mobile and email rows all start ContainerFragmentActivity and
 * differ only in the value put under Constants.trevalfromname. The mPin row starts MpinActivity.
 */
package com.welnonor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.welnonor.R;
import com.welnonor.activity.ContainerActivityForFragment.ContainerFragmentActivity;
import com.welnonor.util.Constants;

public class SecurityActivity extends AppCompatActivity implements View.OnClickListener {

    ImageView back_button;
    LinearLayout change_pwd_linear;
    LinearLayout mobile_linear;
    LinearLayout email_linear;
    LinearLayout mPin_linear;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_security);

        back_button = (ImageView) this.findViewById(R.id.back_button);
        change_pwd_linear = (LinearLayout) this.findViewById(R.id.change_pwd_linear);
        mobile_linear = (LinearLayout) this.findViewById(R.id.mobile_linear);
        email_linear = (LinearLayout) this.findViewById(R.id.email_linear);
        mPin_linear = (LinearLayout) this.findViewById(R.id.mPin_linear);

        // All five views share this activity's onClick, so a new row needs both a listener here
        // and a case in the switch.
        back_button.setOnClickListener(this);
        email_linear.setOnClickListener(this);
        mobile_linear.setOnClickListener(this);
        change_pwd_linear.setOnClickListener(this);
        mPin_linear.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.back_button:
                this.finish();
                break;

            case R.id.change_pwd_linear:
                // The extra under Constants.trevalfromname is the only thing that differs between
                // this case and the two below it.
                startActivity(new Intent(SecurityActivity.this, ContainerFragmentActivity.class)
                        .putExtra(Constants.trevalfromname, Constants.ChangePassword));
                break;

            case R.id.mobile_linear:
                startActivity(new Intent(SecurityActivity.this, ContainerFragmentActivity.class)
                        .putExtra(Constants.trevalfromname, Constants.MobileSetting));
                break;
            case R.id.email_linear:
                startActivity(new Intent(SecurityActivity.this, ContainerFragmentActivity.class)
                        .putExtra(Constants.trevalfromname, Constants.EmailSetting));
                break;
            case R.id.mPin_linear:
                // This row starts MpinActivity directly and passes no extras.
                startActivity(new Intent(SecurityActivity.this, MpinActivity.class));
                break;
        }
    }
}
