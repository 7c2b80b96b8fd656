/*
 * Shows a horizontally scrolling row of dining cards filled with fixed sample entries.
 * onCreateView inflates the layout, sets up the RecyclerView with a horizontal LinearLayoutManager
 * and builds an adapter over the field list. Only then does it call list() to fill that list. The
 * view model is fetched later, in onActivityCreated, which the fragment lifecycle runs after
 * onCreateView.
 */
package com.welnonor.ui.goout;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welnonor.R;
import com.welnonor.adapter.DiningTopViewAdapterRestuarant;
import com.welnonor.model.DiningTopViewModelRestuarant;

import java.util.ArrayList;
import java.util.List;

public class DiningFragmentRestuarant extends Fragment {

    private DiningViewModelRestuarant mViewModel;
    DiningTopViewAdapterRestuarant adapter;
    RecyclerView diningTopRecyclerView;
    /**
     * This list belongs to the fragment instance, not to the view, so it persists when the view is
     * destroyed and inflated again.
     */
    List<DiningTopViewModelRestuarant> diningTopModelList =new ArrayList<>();

    public static DiningFragmentRestuarant newInstance() {
        return new DiningFragmentRestuarant();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View view = inflater.inflate(R.layout.dining_fragment_restuarant, container, false);

        diningTopRecyclerView = (RecyclerView) view.findViewById(R.id.diningTopRecyclerView);
        // Marks the RecyclerView's own size as independent of adapter content, so item changes do
        // not force the whole view to re-measure.
        diningTopRecyclerView.setHasFixedSize(true);
        // HORIZONTAL with reverseLayout false lays the items out left to right, starting from the
        // first entry.
        diningTopRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(),LinearLayoutManager.HORIZONTAL,false));
        // The adapter receives the same list object that list() fills on the next line of
        // onCreateView.
        adapter=new DiningTopViewAdapterRestuarant(diningTopModelList,getActivity());
        diningTopRecyclerView.setAdapter(adapter);
        list();
        return view;
    }
    /**
     * Replaces the field list's contents with four identical entries. It runs on every
     * onCreateView, so a view recreated on the same instance still shows four.
     */
    private void list() {
        diningTopModelList.clear();

        // Every entry uses the same values, with an empty first constructor argument, so all four
        // cards show identical text.
        DiningTopViewModelRestuarant listData=new DiningTopViewModelRestuarant("","LIVE MUSIC 365 DAYS A YEAR","Nextonic Rajouri Garden","Rs. 650");
        diningTopModelList.add(listData);

        listData=new DiningTopViewModelRestuarant("","LIVE MUSIC 365 DAYS A YEAR","Nextonic Rajouri Garden","Rs. 650");
        diningTopModelList.add(listData);

        listData=new DiningTopViewModelRestuarant("","LIVE MUSIC 365 DAYS A YEAR","Nextonic Rajouri Garden","Rs. 650");
        diningTopModelList.add(listData);

        listData=new DiningTopViewModelRestuarant("","LIVE MUSIC 365 DAYS A YEAR","Nextonic Rajouri Garden","Rs. 650");
        diningTopModelList.add(listData);


    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The view model is scoped to this fragment, so the same instance is returned when the
        // fragment is recreated for a configuration change.
        mViewModel = ViewModelProviders.of(this).get(DiningViewModelRestuarant.class);
    }

}
