/*
 * Shows restaurant offers and payment offers as two tabs in one activity, with one FrameLayout
 * below the tabs that holds the content of the selected tab. onCreate inflates the layout, adds
 * the two tabs and attaches a selection listener, then places the restaurant-offers fragment
 * itself. Each tab selection goes through replaceFragment, which puts a new fragment instance into
 * fragment_container.
 */
package com.welnonor.ui.offers;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.welnonor.R;
import com.welnonor.ui.offers.fragment.PaymentOffersRestuarant;
import com.welnonor.ui.offers.fragment.RestaurantOffersRestuarant;
import com.google.android.material.tabs.TabLayout;

public class OffersRestuarant extends AppCompatActivity {

    private TabLayout tab_layout;
    private FrameLayout container;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offers_restuarant);

        tab_layout = (TabLayout) findViewById(R.id.tabLayout);
        container = (FrameLayout) findViewById(R.id.fragment_container);
        // Add tabs to the TabLayout
        tab_layout.addTab(tab_layout.newTab().setText("Restaurant OffersRestuarant"));
        tab_layout.addTab(tab_layout.newTab().setText("Payments OffersRestuarant/coupons"));
        // Set up a listener to handle tab selection events
        tab_layout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Positions follow the order of the addTab calls above, so 0 is the restaurant tab
                // and 1 the payments tab; any other position leaves the current fragment in place.
                if (tab.getPosition() == 0) {
                    // Show the content for Tab 1
                    replaceFragment(new RestaurantOffersRestuarant());
                } else if (tab.getPosition() == 1) {
                    // Show the content for Tab 2
                    replaceFragment(new PaymentOffersRestuarant());
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // The first tab added is already selected before the listener is attached, so no selection
        // event is delivered for it; without this call the container would start empty.
        replaceFragment(new RestaurantOffersRestuarant());
    }
    private void replaceFragment(Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // replace removes whatever fragment is in fragment_container and adds this one; the
        // transaction is not put on the back stack, so Back does not return to the previous tab's
        // content.
        fragmentTransaction.replace(R.id.fragment_container, fragment);
        fragmentTransaction.commit();
    }

}
