/*
 * Supplies one text row per country name for an AdapterView such as a spinner, inflating a fresh
 * layout on each call. getItem returns null and getItemId returns 0 for every position, so callers
 * must index countryNames by position themselves.
 */
package com.welnonor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welnonor.R;

public class CustomSpinnerAdapter extends BaseAdapter {
    Context context;
    String[] countryNames;

    LayoutInflater inflter;

    public CustomSpinnerAdapter(Context applicationContext, String[] countryNames) {
        this.context = applicationContext;
        this.countryNames = countryNames;

        inflter = (LayoutInflater.from(applicationContext));
    }

    @Override
    public int getCount() {
        return countryNames.length;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }


    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // The passed-in view is not reused: a new row is inflated with no parent on every call, so
        // no layout params come from a parent.
        view = inflter.inflate(R.layout.custom_spinner_layout, null);
        TextView textView = (TextView) view.findViewById(R.id.spinner_text);
        textView.setText(countryNames[i]);
        return view;
    }

}
