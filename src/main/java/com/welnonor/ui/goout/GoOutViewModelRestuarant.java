/*
 * Holds one observable text value, set to a fixed message at construction. getText exposes it as
 * read-only LiveData, so observers cannot change it.
 */
package com.welnonor.ui.goout;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class GoOutViewModelRestuarant extends ViewModel {

    private MutableLiveData<String> mText;

    public GoOutViewModelRestuarant() {
        mText = new MutableLiveData<>();
        mText.setValue("This is notifications fragment");
    }

    public LiveData<String> getText() {
        return mText;
    }
}
