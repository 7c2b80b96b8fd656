/*
 * Lists people from a JSON string passed in the fragment arguments under "peopleList". Gson parses
 * it into PepoleList items for SocialPeopleListAdapter, with this fragment receiving the adapter's
 * click callbacks. The add-friend and chat callbacks do nothing here.
 */
package com.welnonor.grpsocial;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welnonor.R;
import com.welnonor.grpsocial.socialadapter.SocialPeopleListAdapter;
import com.welnonor.model.socialmodel.PepoleList;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 */
public class SocialPeopleFragment extends Fragment implements SocialPeopleListAdapter.OnClickListner {
    RecyclerView people_list;
    List<PepoleList> peopleListArrayList = new ArrayList<>();
    public SocialPeopleFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_social_people, container, false);
        Log.d("VIEW","PROFILE");
        people_list = v.findViewById(R.id.people_list);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        people_list.setLayoutManager(mLayoutManager);
        // Arguments must be set by whoever creates the fragment.
        Bundle args = getArguments();
        Gson gson = new Gson();
        String people = args.getString("peopleList");
        Type listType = new TypeToken<List<PepoleList>>() {}.getType();
        // If the key is absent, getString returns null, Gson returns null for it, and no adapter
        // is set.
        List<PepoleList> people1 = gson.fromJson(people, listType);
        if (people1 != null) {
            peopleListArrayList.clear();
            // The field now points at the parsed list; clear only emptied the previous list.
            peopleListArrayList = people1;
            SocialPeopleListAdapter socialPeopleListAdapter = new SocialPeopleListAdapter(peopleListArrayList, getActivity(),this);
            people_list.setAdapter(socialPeopleListAdapter);
        }


        return v;
    }

    /**
     * Add-friend taps from the adapter have no effect here.
     */
    @Override
    public void addFriendClick(String id) {

    }

    /**
     * Chat taps from the adapter have no effect here.
     */
    @Override
    public void chat(String msgByUserId) {

    }
}
