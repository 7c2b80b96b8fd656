/*
 * An empty ViewModel obtained by the payment-offers fragment; it holds no data.
 */
package com.welnonor.ui.offers.fragment;

import androidx.lifecycle.ViewModel;

public class PaymentOffersViewModelRestuarant extends ViewModel {

}
