package com.welnonor.adapter;

import android.content.Context;

import com.welnonor.model.DocModel1;

import java.util.ArrayList;

/**
 * Adapter of the second document spinner (address proof). Rows show the type name like
 * SpinAdapter; a separate type keeps the two spinners' adapters apart in the callers.
 */
public class SpinSecondAdapter extends SpinAdapter {

    public SpinSecondAdapter(Context context, int textViewResourceId, ArrayList<DocModel1> values) {
        super(context, textViewResourceId, values);
    }
}
