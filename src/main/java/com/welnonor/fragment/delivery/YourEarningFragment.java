/*
 * Shows the earnings screen by only inflating its layout; this class loads no data and holds no
 * state or listeners.
 */
package com.welnonor.fragment.delivery;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.welnonor.R;

public class YourEarningFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

         View view= inflater.inflate(R.layout.fragment_your_earning, container, false);
        return view;
    }
}
