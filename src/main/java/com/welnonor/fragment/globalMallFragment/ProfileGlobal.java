/*
 * Shows the stored member's name and mobile from PrefsHelper.getUserDetails, and opens
 * YourOrderGrocery when the orders row is tapped. Both are read once in onCreateView, so changes
 * to the stored details show only when the view is recreated.
 */
package com.welnonor.fragment.globalMallFragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.welnonor.R;
import com.welnonor.activity.grocery.YourOrderGrocery;
import com.welnonor.util.Constants;
import com.welnonor.util.PrefsHelper;

import java.util.Map;

/**
 * Account tab of the global mall: the stored member name and mobile, and a row opening the
 * member's orders.
 */
public class ProfileGlobal extends Fragment implements View.OnClickListener {

    private TextView user_name, user_mobile;
    private LinearLayout your_order;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile_global, container, false);
        user_name = view.findViewById(R.id.user_name);
        user_mobile = view.findViewById(R.id.user_mobile);
        your_order = view.findViewById(R.id.your_order);
        your_order.setOnClickListener(this);

        Map<String, ?> userDetails = new PrefsHelper(getActivity()).getUserDetails();
        String name = "";
        // First, middle and last name are trimmed and joined by single spaces, skipping missing or
        // blank parts. Example: "Ana", "", " Roy " gives "Ana Roy".
        for (String part : new String[]{Constants.firstName, Constants.middleName, Constants.lastName}) {
            Object value = userDetails.get(part);
            if (value != null && !String.valueOf(value).trim().isEmpty()) {
                name = name.isEmpty() ? String.valueOf(value).trim() : name + " " + String.valueOf(value).trim();
            }
        }
        user_name.setText(name);
        Object mobile = userDetails.get(Constants.mobile);
        // A missing mobile shows as an empty field, not the text "null".
        user_mobile.setText(mobile == null ? "" : String.valueOf(mobile));
        return view;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.your_order) {
            startActivity(new Intent(getActivity(), YourOrderGrocery.class));
        }
    }
}
