/*
 * An empty ViewModel that holds no data for the restaurant search results.
 */
package com.welnonor.ui.search;

import androidx.lifecycle.ViewModel;

public class SearchRestaurentViewModelRestuarant extends ViewModel {

}
