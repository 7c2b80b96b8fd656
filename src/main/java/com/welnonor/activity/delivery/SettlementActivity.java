/*
 * Hosts the settlement screen with two tabs, earnings and cash deposit, which swap a fragment into
 * a single container. onCreate adds both tabs and registers a selection listener that creates a
 * fresh fragment for the chosen tab. It then shows the earnings fragment directly, and the back
 * control closes the screen.
 */
package com.welnonor.activity.delivery;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.welnonor.R;
import com.welnonor.fragment.delivery.DepositCashFragment;
import com.welnonor.fragment.delivery.YourEarningFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

public class SettlementActivity extends AppCompatActivity implements View.OnClickListener {
    RelativeLayout relative_back;
    private TabLayout tab_layout;
    private FrameLayout container;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settlement);
        tab_layout = (TabLayout) findViewById(R.id.tabLayout);
        relative_back = (RelativeLayout) findViewById(R.id.relative_back);
        relative_back.setOnClickListener(this);
        container = (FrameLayout) findViewById(R.id.fragment_container);

        tab_layout.addTab(tab_layout.newTab().setText("Your Earnings"));
        tab_layout.addTab(tab_layout.newTab().setText("Deposit Cash"));

        // Registered after the tabs are added, so the automatic selection of the first tab fires
        // no callback; the explicit replaceFragment call below fills the container instead.
        tab_layout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                if (tab.getPosition() == 0) {
                    replaceFragment(new YourEarningFragment(), "earning");
                } else if (tab.getPosition() == 1) {
                    replaceFragment(new DepositCashFragment(), "deposit");
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            // Reselecting the current tab leaves the shown fragment as it is.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        replaceFragment(new YourEarningFragment(), "earning");

    }

    @Override
    public void onClick(View v) {
        switch(v.getId())
        {
            case R.id.relative_back:
                finish();
        }
    }

    /**
     * Both branches attach an empty Bundle, and the arguments are set before commit while the
     * fragment is still new and not added. The transaction is not added to the back stack, so Back
     * leaves the activity instead of restoring the previous tab.
     */
    private void replaceFragment(Fragment fragment, String status) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_container, fragment);
        if (status.equalsIgnoreCase("earning")) {

            Bundle bundle = new Bundle();
            Gson gson = new Gson();

            fragment.setArguments(bundle);
        } else {
            Bundle bundle = new Bundle();
            Gson gson = new Gson();

            fragment.setArguments(bundle);
        }

        transaction.commit();
    }
}
