/*
 * Hosts a two-tab trips screen, Current and Schedule, that swaps CurrentTrip or ScheduleTrip into
 * fragment_container whenever a tab is selected. Every selection builds a new fragment instance
 * through replaceFragment.
 */
package com.welnonor.grpcab;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.welnonor.R;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

public class YourTripActivity extends AppCompatActivity {
    private TabLayout tab_layout;
    ImageView btn_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_your_trip);
        tab_layout = findViewById(R.id.tabLayout);
        btn_back = findViewById(R.id.btn_back);
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Adding the first tab selects it before the listener exists, so no selection callback
        // fires for Current; the direct replace at the end of onCreate fills the container
        // instead.
        tab_layout.addTab(tab_layout.newTab().setText("Current"));
        tab_layout.addTab(tab_layout.newTab().setText("Schedule"));
        tab_layout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getPosition() == 0){
                    replaceFragment(new CurrentTrip(),"current");
                }else if (tab.getPosition() == 1){
                    replaceFragment(new ScheduleTrip(),"schedule");
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            // Tapping the open tab again does nothing, so its fragment is not rebuilt.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        replaceFragment(new CurrentTrip(),"current");
    }
    private void replaceFragment(Fragment fragment, String tag)
    {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // The transaction is not added to the back stack, so Back finishes the activity instead of
        // returning to the earlier tab.
        fragmentTransaction.replace(R.id.fragment_container, fragment);
        // The tag only chooses between these branches and is not registered with the fragment
        // manager.
        if (tag.equalsIgnoreCase("earning"))
        {
            Bundle bundle = new Bundle();
            final Gson gson = new Gson();
            // Arguments can still be set here because the fragment is not attached until the
            // transaction runs.
            fragment.setArguments(bundle);
        }
        else
        {
            Bundle bundle=new Bundle();
            final Gson gson=new Gson();
            fragment.setArguments(bundle);
        }
        fragmentTransaction.commit();
    }
}
