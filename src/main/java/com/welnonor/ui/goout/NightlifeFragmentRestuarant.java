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

/**
 * Shows a horizontally scrolling row of nightlife cards, using the same adapter and item type as
 * the dining screen, with the same fixed sample data. onCreateView inflates its own layout and
 * finds the RecyclerView by the nightLifeTopRecyclerView id. It then attaches a horizontal layout
 * manager and an adapter over the field list, and fills the list last. The view model is obtained
 * in onActivityCreated, after the view exists.
 */
public class NightlifeFragmentRestuarant extends Fragment {

    private NightlifeViewModelRestuarant mViewModel;
    DiningTopViewAdapterRestuarant adapter;
    RecyclerView diningTopRecyclerView;
    /**
     * This list lives as long as the fragment instance and is shared with the adapter each time
     * the view is rebuilt.
     */
    List<DiningTopViewModelRestuarant> diningTopModelList =new ArrayList<>();

    public static NightlifeFragmentRestuarant newInstance() {
        return new NightlifeFragmentRestuarant();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
       View view = inflater.inflate(R.layout.nightlife_fragment_restuarant, container, false);
        diningTopRecyclerView = (RecyclerView) view.findViewById(R.id.nightLifeTopRecyclerView);
        // Declares that adapter changes never resize the RecyclerView itself, which lets it skip
        // re-measuring on item updates.
        diningTopRecyclerView.setHasFixedSize(true);
        // The false argument keeps the order from reversing, so the first entry sits at the left
        // edge.
        diningTopRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL,false));
        adapter=new DiningTopViewAdapterRestuarant(diningTopModelList,getActivity());
        diningTopRecyclerView.setAdapter(adapter);
        // This runs after setAdapter, so the adapter already holds this list before any entries
        // are added.
        list();
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // ViewModelProviders returns a view model tied to this fragment's scope, so it survives
        // configuration changes.
        mViewModel = ViewModelProviders.of(this).get(NightlifeViewModelRestuarant.class);
    }
    /**
     * Fills the list with four identical entries on each onCreateView. The list is a field, so it is
     * cleared first for views recreated on the same instance.
     */
    private void list() {
        diningTopModelList.clear();

        // The four entries are equal in every field, so the row repeats one card four times.
        DiningTopViewModelRestuarant listData=new DiningTopViewModelRestuarant("","LIVE MUSIC 365 DAYS A YEAR","Nextonic Rajouri Garden","Rs. 650");
        diningTopModelList.add(listData);

        listData=new DiningTopViewModelRestuarant("","LIVE MUSIC 365 DAYS A YEAR","Nextonic Rajouri Garden","Rs. 650");
        diningTopModelList.add(listData);

        listData=new DiningTopViewModelRestuarant("","LIVE MUSIC 365 DAYS A YEAR","Nextonic Rajouri Garden","Rs. 650");
        diningTopModelList.add(listData);

        listData=new DiningTopViewModelRestuarant("","LIVE MUSIC 365 DAYS A YEAR","Nextonic Rajouri Garden","Rs. 650");
        diningTopModelList.add(listData);


    }
}
