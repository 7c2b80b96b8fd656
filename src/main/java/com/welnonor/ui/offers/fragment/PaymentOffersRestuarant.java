/*
 * Inflates the payment-offers layout and, once the host activity exists, gets a
 * PaymentOffersViewModelRestuarant scoped to this fragment; it keeps no other state.
 */
package com.welnonor.ui.offers.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.welnonor.R;

public class PaymentOffersRestuarant extends Fragment {

    private PaymentOffersViewModelRestuarant mViewModel;

    public static PaymentOffersRestuarant newInstance() {
        return new PaymentOffersRestuarant();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.payment_offers_fragment, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // ViewModelProviders.of(this) ties the model to this fragment, so the same instance is
        // returned for as long as the fragment lives.
        mViewModel = ViewModelProviders.of(this).get(PaymentOffersViewModelRestuarant.class);
    }

}
