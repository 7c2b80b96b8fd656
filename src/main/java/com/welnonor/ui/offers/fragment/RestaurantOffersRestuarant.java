/*
 * Inflates the restaurant-offers layout and, once the host activity exists, gets a
 * RestaurantOffersViewModelRestuarant scoped to this fragment; it keeps no other state.
 */
package com.welnonor.ui.offers.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.welnonor.R;

public class RestaurantOffersRestuarant extends Fragment {

    private RestaurantOffersViewModelRestuarant mViewModel;

    public static RestaurantOffersRestuarant newInstance() {
        return new RestaurantOffersRestuarant();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container.
        return inflater.inflate(R.layout.restaurant_offers_fragment_restuarant, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Scoping to this fragment returns the same model instance for as long as the fragment
        // lives.
        mViewModel = ViewModelProviders.of(this).get(RestaurantOffersViewModelRestuarant.class);
    }

}
