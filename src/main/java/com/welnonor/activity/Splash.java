/*
 * Entry screen for logged-out members: it stores a position passed in the intent, makes sure the
 * encryption key request has started, and routes each button to its screen. Both login buttons
 * open the same Login screen and differ only in the LoginWith extra, "ID" or "NUMBER". The running
 * instance is published through a static field from onCreate until it is destroyed.
 */
package com.welnonor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.welnonor.EncryptionDecryption.MemberCodeEncryptorDecryptorLogin;
import com.welnonor.R;
import com.welnonor.activity.help.LoginHelpActivity;
import com.welnonor.activity.registration.ForgetPasswordNew;
import com.welnonor.activity.registration.RegitrationActivity;
import com.welnonor.util.Constants;
import com.welnonor.util.PrefsHelper;

/**
 * Logged-out start screen: login with member ID or with mobile number, registration, login help
 * and forgot password. It fetches the field-encryption keys on start, since the first encrypt
 * needs them stored.
 */
public class Splash extends AppCompatActivity implements View.OnClickListener {

    /**
     * Static handle to the current screen, set in onCreate and cleared in onDestroy.
     */
    public static Splash instance;
    private Button login_with_id, login_with_number;
    private TextView register_now, login_help, forgot_password;
    private PrefsHelper prefsHelper;
    /**
     * Both default to 0.0 when the intent carries no LAT or LONG extra.
     */
    private double latitude, longitude;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_login);
        instance = this;
        prefsHelper = new PrefsHelper(this);
        latitude = getIntent().getDoubleExtra("LAT", 0.0);
        longitude = getIntent().getDoubleExtra("LONG", 0.0);
        // The pair is stored only when LAT was passed, so the 0.0 defaults never overwrite a
        // stored position. LONG alone is not checked and is stored as 0.0 if it is missing.
        if (getIntent().hasExtra("LAT"))
            prefsHelper.createLatLong(String.valueOf(latitude), String.valueOf(longitude));

        // With no stored key, decrypt starts the key request (REGT) and returns null.
        if (prefsHelper.getPref(Constants.dynamicKey) == null)
            MemberCodeEncryptorDecryptorLogin.decrypt("", this);

        login_with_id = findViewById(R.id.login_with_id);
        login_with_number = findViewById(R.id.login_with_number);
        register_now = findViewById(R.id.register_now);
        login_help = findViewById(R.id.login_help);
        forgot_password = findViewById(R.id.forgot_password);
        login_with_id.setOnClickListener(this);
        login_with_number.setOnClickListener(this);
        register_now.setOnClickListener(this);
        login_help.setOnClickListener(this);
        forgot_password.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_with_id:
                startActivity(new Intent(Splash.this, Login.class).putExtra("LoginWith", "ID"));
                break;
            case R.id.login_with_number:
                startActivity(new Intent(Splash.this, Login.class).putExtra("LoginWith", "NUMBER"));
                break;
            case R.id.register_now:
                startActivity(new Intent(Splash.this, RegitrationActivity.class));
                break;
            case R.id.login_help:
                startActivity(new Intent(Splash.this, LoginHelpActivity.class));
                break;
            case R.id.forgot_password:
                startActivity(new Intent(Splash.this, ForgetPasswordNew.class));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The check keeps a newer Splash, already set in its own onCreate, from being cleared when
        // an older one is destroyed after it.
        if (instance == this)
            instance = null;
    }
}
