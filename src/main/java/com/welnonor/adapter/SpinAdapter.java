package com.welnonor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.welnonor.model.DocModel1;

import java.util.ArrayList;

/**
 * Spinner of document types. The row layout is a single TextView, as for the plain string
 * spinners, and each row shows the type name; getItem gives back the DocModel1 so the caller can
 * read its docTypeId.
 */
public class SpinAdapter extends ArrayAdapter<DocModel1> {

    public SpinAdapter(Context context, int textViewResourceId, ArrayList<DocModel1> values) {
        super(context, textViewResourceId, values);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        TextView label = (TextView) super.getView(position, convertView, parent);
        label.setText(getItem(position).getTypeName());
        return label;
    }

    @Override
    public View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {
        TextView label = (TextView) super.getDropDownView(position, convertView, parent);
        label.setText(getItem(position).getTypeName());
        return label;
    }
}
