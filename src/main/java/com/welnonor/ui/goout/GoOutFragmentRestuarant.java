/*
 * Builds a two-tab screen and swaps a child fragment into goout_container whenever a tab is
 * picked. The Dining fragment is placed directly on first creation, and later changes come only
 * from the tab listener. The view model is fetched after the activity exists and is scoped to this
 * fragment.
 */
package com.welnonor.ui.goout;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.welnonor.R;
import com.google.android.material.tabs.TabLayout;

/**
 * "Go out" tab of the restaurant section: two tabs, Dining and Nightlife, whose fragments replace
 * each other in goout_container.
 */
public class GoOutFragmentRestuarant extends Fragment {

    private GoOutViewModelRestuarant mViewModel;
    private TabLayout tab_layout;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.go_out_fragment_restuarant, container, false);
        tab_layout = view.findViewById(R.id.goout_tab_layout);
        // Adding order fixes the positions: Dining is 0 and Nightlife is 1, which the listener
        // below relies on.
        tab_layout.addTab(tab_layout.newTab().setText(R.string.go_out_dining));
        tab_layout.addTab(tab_layout.newTab().setText(R.string.go_out_nightlife));
        tab_layout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Any position other than 0 gives Nightlife, and each selection builds a new
                // fragment, so returning to a tab starts it fresh.
                replaceFragment(tab.getPosition() == 0 ? new DiningFragmentRestuarant() : new NightlifeFragmentRestuarant());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            // Reselecting does nothing, so the fragment already shown stays.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // The first tab is selected before the listener is attached, so its content is shown here.
        if (savedInstanceState == null) {
            // Skipped on recreation because the child fragment manager restores the fragment that
            // was shown before.
            replaceFragment(new DiningFragmentRestuarant());
        }
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Scoped to this fragment, so the same instance survives configuration changes of it.
        mViewModel = ViewModelProviders.of(this).get(GoOutViewModelRestuarant.class);
    }

    private void replaceFragment(Fragment fragment) {
        // The swap is not put on the back stack, so Back does not step through earlier tab
        // choices.
        getChildFragmentManager().beginTransaction().replace(R.id.goout_container, fragment).commit();
    }
}
