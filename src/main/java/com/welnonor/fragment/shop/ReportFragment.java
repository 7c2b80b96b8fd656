/*
 * Shows the report screen, whose toolbar navigation button leaves through changeActivity by
 * starting an Intent built for ShopDetailsFragment. changeFrag offers a fragment swap inside the
 * host's R.id.frame container instead.
 */
package com.welnonor.fragment.shop;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.welnonor.R;

public class ReportFragment extends Fragment {


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_report, container, false);
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ShopDetailsFragment();
                changeActivity();
            }
        });

        return view;
    }

    /**
     * Replaces whatever sits in R.id.frame and records the transaction on the back stack so Back
     * returns here; getActivity() is dereferenced directly, so the fragment must be attached.
     */
    public void changeFrag(Fragment fragment, String name) {
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.frame, fragment).addToBackStack(null).commit();
    }

    /**
     * Any exception from starting the Intent is caught and printed instead of reaching the click
     * handler.
     */
    public void changeActivity() {
        try {
            Intent in = new Intent(getActivity(), ShopDetailsFragment.class);
            startActivity(in);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
