/*
 * Empty view model for the dining screen; it holds no state.
 */
package com.welnonor.ui.goout;

import androidx.lifecycle.ViewModel;

public class DiningViewModelRestuarant extends ViewModel {
}
