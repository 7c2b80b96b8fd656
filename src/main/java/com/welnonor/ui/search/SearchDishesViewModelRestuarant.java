/*
 * An empty ViewModel that holds no data for the dish search results.
 */
package com.welnonor.ui.search;

import androidx.lifecycle.ViewModel;

public class SearchDishesViewModelRestuarant extends ViewModel {

}
