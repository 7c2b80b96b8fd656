/*
 * Shows a confirmation screen whose message is chosen by the CHECKFROMWHERE extra, and returns the
 * user to MainActivity through a go-home link.
 */
package com.welnonor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.welnonor.R;

public class SuccessfullMessge extends AppCompatActivity {

    private String sendCheck="";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.successfulscreenpage);


        sendCheck=getIntent().getStringExtra("CHECKFROMWHERE");
        TextView thank_you_text=findViewById(R.id.thanku_page_text);
        TextView go_home_text=findViewById(R.id.go_home_txt);

        System.out.println("==== send text in showalert popup : "+sendCheck);
        // Each key, compared ignoring case, replaces the layout's default text. An unmatched key
        // leaves the layout text as it is.
        if (sendCheck.equalsIgnoreCase("emailChange"))
            thank_you_text.setText("Your Email is Update Successfully");
        if (sendCheck.equalsIgnoreCase("mobileChange"))
            thank_you_text.setText("Your Phone Number is Update Successfully");
        if (sendCheck.equalsIgnoreCase("device"))
            thank_you_text.setText("Your Device Verification Successfully done");
        if (sendCheck.equalsIgnoreCase("changepass"))
            thank_you_text.setText("Your Password is successfully updated");
        if (sendCheck.equalsIgnoreCase("mobileNumber"))
            thank_you_text.setText("Your Mobile Number is Verified!!");
        if (sendCheck.equalsIgnoreCase("emailVerify"))
            thank_you_text.setText("Your Email is Verified Successfully done");

        go_home_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current screen is finished so that it does not stay on the back stack under
                // MainActivity.
                Intent go_home=new Intent(SuccessfullMessge.this,MainActivity.class);
                startActivity(go_home);
                finish();
            }
        });


    }

    /**
     * Left empty so the back button does nothing, which makes the go-home link the only way out.
     */
    @Override
    public void onBackPressed() {

    }
}
