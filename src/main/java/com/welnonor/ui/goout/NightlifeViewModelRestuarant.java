/*
 * Empty view model for the nightlife screen; it holds no state.
 */
package com.welnonor.ui.goout;

import androidx.lifecycle.ViewModel;

public class NightlifeViewModelRestuarant extends ViewModel {
}
