/*
 * Empty view model for the account screen; it holds no state.
 */
package com.welnonor.ui.account;

import androidx.lifecycle.ViewModel;

public class AccountViewModelRestuarant extends ViewModel {
}
