/*
 * Empty view model for the cart area; it holds no state.
 */
package com.welnonor.ui.cart;

import androidx.lifecycle.ViewModel;

public class CartViewModelRestuarant extends ViewModel {
}
