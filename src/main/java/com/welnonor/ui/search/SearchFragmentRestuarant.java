/*
 * Runs the main search screen: an edit text whose typing fetches combined restaurant-or-dish
 * suggestions into a recycler, and a two-tab area that hosts the restaurant or dish results
 * fragment in fragment_container. onCreateView reads the GPS position once, and every suggestion
 * request sends that position. When the adapter reports a chosen suggestion through
 * onDataReceived, the fragment saves the position and text to preferences, hides the suggestions,
 * shows the tab area and swaps in the matching results fragment, which reads those preferences and
 * runs its own search. Typing switches back to suggestions, so the two views take turns being
 * visible.
 */
package com.welnonor.ui.search;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welnonor.R;
import com.welnonor.activity.restaurant.MainActivityRestuarant;
import com.welnonor.adapter.SearchDataAdapterRestuarant;
import com.welnonor.interfaces.APIInterface;
import com.welnonor.model.pojo.SearchRestuarantOrDishModelRestuarant;
import com.welnonor.model.pojo.SearchRestuarantOrDishRestuarant;
import com.welnonor.util.ApiClient;
import com.welnonor.util.CommonMethods;
import com.welnonor.util.Constants;
import com.welnonor.util.GPSTracker;
import com.welnonor.util.PrefsHelper;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the adapter's callback so a tapped suggestion reaches onDataReceived, and handles
 * taps on the clear icon and the cancel text.
 */
public class SearchFragmentRestuarant extends Fragment implements SearchDataAdapterRestuarant.OnAboutDataReceivedListener, View.OnClickListener {

    private SearchViewModelRestuarant searchViewModel;
    private TabLayout tab_layout;
    private FrameLayout container;
    private EditText search_edittxt;
    ImageView cross_image;
    private TextView txt_cancel;
    RecyclerView search_data_recycler;
    private APIInterface apiInterface;
    List<SearchRestuarantOrDishModelRestuarant> searchRestuarantOrDishModelRestuarantList = new ArrayList<>();
    SearchDataAdapterRestuarant searchDataAdapterRestuarant;
    /**
     * Set once from GPSTracker when the view is created and not updated afterwards, so every
     * request and every saved preference from this view uses that position.
     */
    Double latitude, longitude;
    private GPSTracker gpsTracker;
    PrefsHelper prefsHelper;
    LinearLayout frame_linear;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        searchViewModel = ViewModelProviders.of(this).get(SearchViewModelRestuarant.class);
        View root = inflater.inflate(R.layout.fragment_search_restuarant, container, false);
        gpsTracker = new GPSTracker(getActivity());
        prefsHelper = new PrefsHelper(getActivity());
        Log.d("GPSTracker", gpsTracker.getLatitude() + "\n" + gpsTracker.getLongitude());
        latitude = gpsTracker.getLatitude();
        longitude = gpsTracker.getLongitude();
        tab_layout = (TabLayout) root.findViewById(R.id.tabLayout);
        cross_image = (ImageView) root.findViewById(R.id.cross_image);
        txt_cancel = (TextView) root.findViewById(R.id.txt_cancel);
        cross_image.setOnClickListener(this);
        txt_cancel.setOnClickListener(this);
        frame_linear = (LinearLayout) root.findViewById(R.id.frame_linear);
        search_data_recycler = (RecyclerView) root.findViewById(R.id.search_data_recycler);
        search_data_recycler.setHasFixedSize(true);
        search_data_recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        search_edittxt = (EditText) root.findViewById(R.id.search_edittxt);
        // Starts in typing mode: the results area and the clear icon stay hidden until there is
        // text or a chosen suggestion.
        frame_linear.setVisibility(View.GONE);
        cross_image.setVisibility(View.GONE);
        // The adapter starts on the empty shared list so the recycler has an adapter before the
        // first response arrives; later responses replace both the list and the adapter.
        searchDataAdapterRestuarant = new SearchDataAdapterRestuarant(searchRestuarantOrDishModelRestuarantList, getActivity(), this);
        search_data_recycler.setAdapter(searchDataAdapterRestuarant);
        search_edittxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.d("CharSequence", "" + count);
                // Any edit returns from results mode to suggestions mode by hiding the tab area
                // and showing the suggestion recycler.
                if (frame_linear.getVisibility() == View.VISIBLE) {
                    frame_linear.setVisibility(View.GONE);
                }
                if (search_data_recycler.getVisibility() == View.GONE) {
                    search_data_recycler.setVisibility(View.VISIBLE);
                }
                // The clear icon is shown whenever there is at least one character.
                if (s.length() > 0) {
                    cross_image.setVisibility(View.VISIBLE);
                } else {
                    cross_image.setVisibility(View.GONE);
                }
                // search only once at least three characters are entered
                if (s.length() > 2) {
                    // Each keystroke from the third character on sends its own request; for
                    // example, typing "pizza" sends three requests, for "piz", "pizz" and "pizza",
                    // and each response replaces the list.
                    getFoodMenuDetail(s);
                } else {
                    // With fewer than three characters, including after the text is cleared, the
                    // suggestions are emptied in place so old suggestions are not left on screen.
                    searchRestuarantOrDishModelRestuarantList.clear();
                    searchDataAdapterRestuarant.notifyDataSetChanged();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        ViewGroup fragmentContainer = (ViewGroup) root.findViewById(R.id.fragment_container);
        // Add tabs to the TabLayout
        tab_layout.addTab(tab_layout.newTab().setText("Restaurants"));
        tab_layout.addTab(tab_layout.newTab().setText("Dishes"));
        // Set up a listener to handle tab selection events
        tab_layout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Position 0 is the "Restaurants" tab and 1 the "Dishes" tab, in the order they
                // were added.
                if (tab.getPosition() == 0) {
                    // Show the content for Tab 1
                    replaceFragment(new SearchRestaurentRestuarant());
                } else if (tab.getPosition() == 1) {
                    // Show the content for Tab 2
                    replaceFragment(new SearchDishesRestuarant());
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // The first tab is already selected when the listener is attached, so its content is
        // placed here. That fragment searches only if search text is already in preferences, so
        // results from an earlier choice can appear again.
        replaceFragment(new SearchRestaurentRestuarant());
        return root;
    }
    private void getFoodMenuDetail(CharSequence s) {
        // The current suggestions are emptied before each request, so the list is blank while the
        // request is in flight.
        searchRestuarantOrDishModelRestuarantList.clear();
        searchDataAdapterRestuarant.notifyDataSetChanged();
        apiInterface = ApiClient.getClientForRestaurant().create(APIInterface.class);

        JSONObject jsonObject = new JSONObject();
        try {
            // The coordinates are written as JSON numbers and the typed text as a JSON string,
            // whereas the results fragments send the coordinates as strings read back from
            // preferences.
            jsonObject.put("latitude", latitude);
            jsonObject.put("longitude", longitude);
            jsonObject.put("searchFor", s);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d("JSONException", jsonObject.toString());

        Call<SearchRestuarantOrDishRestuarant> call = apiInterface.searchRestuarantorDish(jsonObject.toString());
        call.enqueue(new Callback<SearchRestuarantOrDishRestuarant>() {
            @Override
            public void onResponse(Call<SearchRestuarantOrDishRestuarant> call, Response<SearchRestuarantOrDishRestuarant> response) {
                Log.d("onResponse", "" + String.valueOf(response.body()));
                try {
                    if (response.isSuccessful()) {
                        if (response.body() == null) {
                            Toast.makeText(getActivity(), "Member Not Found", Toast.LENGTH_SHORT).show();
                        } else {
                            if (response.body().getStatus().equalsIgnoreCase("OK")) {
                                // Replacing the field and building the adapter on that same list
                                // keeps them as one object, so the in-place clear calls elsewhere
                                // in this class update what the adapter shows.
                                searchRestuarantOrDishModelRestuarantList = response.body().getData();
                                // Both branches build the same adapter, so an empty result also
                                // replaces the adapter and the recycler shows no suggestions.
                                if (searchRestuarantOrDishModelRestuarantList.size() > 0) {
                                    searchDataAdapterRestuarant = new SearchDataAdapterRestuarant(searchRestuarantOrDishModelRestuarantList, getActivity(), SearchFragmentRestuarant.this);
                                    search_data_recycler.setAdapter(searchDataAdapterRestuarant);
                                } else {
                                    searchDataAdapterRestuarant = new SearchDataAdapterRestuarant(searchRestuarantOrDishModelRestuarantList, getActivity(), SearchFragmentRestuarant.this);
                                    search_data_recycler.setAdapter(searchDataAdapterRestuarant);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.toString();
                    Log.d("onResponse", "" + e.toString());
                }
            }

            @Override
            public void onFailure(Call<SearchRestuarantOrDishRestuarant> call, Throwable t) {
                // On a network error or a body that cannot be parsed, the error is only logged and
                // the current suggestions remain.
                call.cancel();
                Log.d("onResponse", "" + t.toString());
            }
        });

    }

    private void replaceFragment(Fragment fragment) {
        // Uses the activity's fragment manager, so the results fragments belong to the activity
        // rather than to this fragment.
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.fragment_container, fragment);
        // commitAllowingStateLoss lets the swap go ahead even after the activity has saved its
        // state; in that case the change may be lost if the activity is recreated.
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public void onDataReceived(String food_category) {
        frame_linear.setVisibility(View.VISIBLE);
        search_data_recycler.setVisibility(View.GONE);

        // The position and the current text are written before the results fragment is swapped in,
        // so that fragment's onCreateView finds them in preferences.
        prefsHelper.savePref(Constants.current_lat,String.valueOf(latitude));
        prefsHelper.savePref(Constants.current_long,String.valueOf(longitude));
        prefsHelper.savePref(Constants.searchText,search_edittxt.getText().toString());

        Log.d("food_category",""+latitude);
        // The reported category picks the tab, ignoring letter case: "Restaurant" picks tab 0 and
        // "Dish" picks tab 1. Any other value switches to the results area without changing the
        // fragment.
        if (food_category.equalsIgnoreCase("Restaurant")) {
            TabLayout.Tab tab = tab_layout.getTabAt(0);
            tab.select();
            // If the tab was already selected, select() fires no onTabSelected, and this replace
            // is what reloads the results with the new text. Otherwise the listener has already
            // replaced the fragment, and this call replaces it again with another new instance.
            if (tab.isSelected()) {
                replaceFragment(new SearchRestaurentRestuarant());
            }
        } else if (food_category.equalsIgnoreCase("Dish")) {
            TabLayout.Tab tab = tab_layout.getTabAt(1);
            tab.select();
            if (tab.isSelected()) {
                replaceFragment(new SearchDishesRestuarant());
            }
        }
    }


    @Override
    public void onClick(View v) {
        // One listener serves both views, so the tap is dispatched by view id. The cancel branch
        // casts the host to MainActivityRestuarant, so it throws if the fragment is hosted by any
        // other activity.
        int id = v.getId();
        if (id == R.id.cross_image) {
            cross_image.setVisibility(View.GONE);
            // Setting empty text also fires onTextChanged with length 0, which empties the
            // suggestions and keeps the clear icon hidden.
            search_edittxt.setText("");
            CommonMethods.hideKeyboard(getActivity());
        } else if (id == R.id.txt_cancel) {
            ((MainActivityRestuarant) getActivity()).performStreamClick();
        }
    }
}
