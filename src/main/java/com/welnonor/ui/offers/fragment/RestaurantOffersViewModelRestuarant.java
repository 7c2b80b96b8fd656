/*
 * An empty ViewModel obtained by the restaurant-offers fragment; it holds no data.
 */
package com.welnonor.ui.offers.fragment;

import androidx.lifecycle.ViewModel;

public class RestaurantOffersViewModelRestuarant extends ViewModel {

}
