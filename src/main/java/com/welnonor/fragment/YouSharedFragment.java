/*
 * Displays SHAREDBYME entries passed in as a JSON string through the fragment's arguments.
 * onCreateView builds a vertical RecyclerView, reads the string stored under "list", deserializes
 * it with Gson into a list of SHAREDBYME and gives it to SharedYouAdapter for display. The caller
 * must supply that argument when creating the fragment.
 */
package com.welnonor.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welnonor.R;
import com.welnonor.adapter.SharedYouAdapter;
import com.welnonor.model.SHAREDBYME;
import com.welnonor.util.PrefsHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class YouSharedFragment extends Fragment {
    RecyclerView current_recycler;
    PrefsHelper prefsHelper;
    SharedYouAdapter sharedYouAdapter;
    List<SHAREDBYME> sharedbyMeList=new ArrayList<>();
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        // Inflate the layout for this fragment
        View view=inflater.inflate(R.layout.fragment_you_shared,container,false);
        current_recycler = (RecyclerView) view.findViewById(R.id.shared_recycler);
        // Declares that item changes won't resize the RecyclerView itself, so it can skip
        // measuring again.
        current_recycler.setHasFixedSize(true);
        RecyclerView.LayoutManager manager = new LinearLayoutManager(getActivity());
        current_recycler.setLayoutManager(manager);
        prefsHelper=new PrefsHelper(getActivity());
        // Expects a JSON array of SHAREDBYME stored under "list" in the arguments bundle.
        String myString = getArguments().getString("list");
        // TypeToken captures List<SHAREDBYME> at runtime so Gson creates typed elements.
        Type listType = new TypeToken<List<SHAREDBYME>>(){}.getType();
        List<SHAREDBYME> shareWithMeList =  (List<SHAREDBYME>) new Gson().fromJson(myString, listType);
        Log.d("gson1", "" + shareWithMeList.size());
        // The adapter is given the list parsed here.
        sharedYouAdapter=new SharedYouAdapter(shareWithMeList,getActivity());
        current_recycler.setAdapter(sharedYouAdapter);

        return view;
    }
}
