package com.welnonor.activity.ContainerActivityForFragment;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.welnonor.R;
import com.welnonor.fragment.profile.ChangeEmailFragment;
import com.welnonor.fragment.profile.ChangeMobileFragment;
import com.welnonor.fragment.profile.ChangePassword;
import com.welnonor.util.Constants;

/**
 * Hosts one fragment in R.id.frame under a support action bar. The fragment is chosen by the
 * "name" extra (Constants.trevalfromname) and gets the intent extras as its arguments, or the
 * "BUNDLE" extra when one is sent.
 */
public class ContainerFragmentActivity extends AppCompatActivity {

    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_container_fragment);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (savedInstanceState == null)
            showFragment(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        showFragment(intent);
    }

    private void showFragment(Intent intent) {
        String name = intent.getStringExtra(Constants.trevalfromname);
        Fragment fragment = getFragment(name);
        if (fragment == null) {
            finish();
            return;
        }
        Bundle arguments = intent.getBundleExtra("BUNDLE");
        if (arguments == null)
            arguments = intent.getExtras() != null ? new Bundle(intent.getExtras()) : new Bundle();
        fragment.setArguments(arguments);
        getSupportActionBar().setTitle(name);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.frame, fragment, name)
                .commit();
    }

    private Fragment getFragment(String name) {
        if (name == null)
            return null;
        switch (name) {
            case Constants.ChangePassword:
                return new ChangePassword();
            case Constants.MobileSetting:
                return new ChangeMobileFragment();
            case Constants.EmailSetting:
                return new ChangeEmailFragment();
            default:
                return null;
        }
    }
}
