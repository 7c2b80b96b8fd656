/*
 * Holds one LiveData string that starts as "Select location" and is exposed read-only through
 * getText.
 */
package com.welnonor.ui.home;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class HomeViewModelRestuarant extends ViewModel {

    private MutableLiveData<String> mText;

    public HomeViewModelRestuarant() {
        mText = new MutableLiveData<>();
        mText.setValue("Select location");
    }

    public LiveData<String> getText() {
        return mText;
    }
}
