/*
 * Shows the grocery home layout with a vertical recycler and a search field; tapping the search
 * field hands control to the running MainActivityGrocery to open its search. No adapter is
 * attached to the recycler in this class.
 */
package com.welnonor.fragment.groceryFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welnonor.R;
import com.welnonor.activity.grocery.MainActivityGrocery;
import com.welnonor.adapter.grocery.HomeMainAdapterGrocery;
import com.welnonor.interfaces.APIInterface;
import com.welnonor.model.grocerymodel.BeautyModel;
import com.welnonor.util.GPSTracker;
import com.welnonor.util.PrefsHelper;

import java.util.ArrayList;
import java.util.List;

public class beautyHomeGrocery extends Fragment implements View.OnClickListener {

    private APIInterface apiInterface;
    GPSTracker gpsTracker;
    RecyclerView home_recycler;
    private PrefsHelper prefsHelper;
    TextView search_txt;

    HomeMainAdapterGrocery homeMainAdapterGrocery;

    List<BeautyModel> beautyList = new ArrayList<>();



    /**
     * Sets up the recycler's layout and creates the GPS tracker and preferences helper from the
     * host activity, so it needs the fragment to be attached when it runs.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootview = inflater.inflate(R.layout.fragment_home_grocery, container, false);

        home_recycler = rootview.findViewById(R.id.home_recycler);
        search_txt = rootview.findViewById(R.id.search_txt);
        search_txt.setOnClickListener(this);
        home_recycler.setHasFixedSize(true);
        home_recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        gpsTracker = new GPSTracker(getActivity());
        prefsHelper = new PrefsHelper(getActivity());

        return rootview;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search_txt:
                // The activity instance is checked for null first, so a tap does nothing when no
                // MainActivityGrocery is available.
                if(MainActivityGrocery.instance() != null)
                MainActivityGrocery.instance().callSearchClassForAll();
                break;
        }
    }


}
