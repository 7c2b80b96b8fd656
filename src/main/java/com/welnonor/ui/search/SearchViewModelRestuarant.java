package com.welnonor.ui.search;

import androidx.lifecycle.ViewModel;

/**
 * View model of SearchFragmentRestuarant; it declares no state.
 */
public class SearchViewModelRestuarant extends ViewModel {

}
