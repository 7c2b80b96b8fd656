/*
 * Lists restaurants that match a search, using latitude, longitude and search text that the search
 * screen saves in preferences. onCreateView reads them and, if search text is stored, posts a JSON
 * body with all three to the restaurant search endpoint. The asynchronous callback sets a new
 * adapter, which also receives the coordinates, only when the server answers with status OK and a
 * non-empty list. With no saved search text, nothing is requested and the list stays empty.
 */
package com.welnonor.ui.search;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welnonor.R;
import com.welnonor.adapter.SearchRestuarantAdapterRestuarant;
import com.welnonor.interfaces.APIInterface;
import com.welnonor.model.pojo.RestuarantSearchModelRestuarant;
import com.welnonor.model.pojo.RestuarantSearchPojoRestuarant;
import com.welnonor.util.ApiClient;
import com.welnonor.util.Constants;
import com.welnonor.util.PrefsHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchRestaurentRestuarant extends Fragment {

    private SearchRestaurentViewModelRestuarant mViewModel;
    private RecyclerView search_restaurant_recycler;
    private SearchRestuarantAdapterRestuarant searchDataAdapter;
    private APIInterface apiInterface;
    /**
     * Replaced outright by the server's list on each OK response; the adapter holds whichever list
     * the last accepted response returned.
     */
    List<RestuarantSearchModelRestuarant> searchRestuarantModelList = new ArrayList<>();
    /**
     * Strings read back from preferences, where the search screen stores them with String.valueOf;
     * they go both into the request and to the adapter.
     */
    String latitude, longitude;
    PrefsHelper prefsHelper;

    public static SearchRestaurentRestuarant newInstance() {
        return new SearchRestaurentRestuarant();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.search_restaurent_fragment_restuarant, container, false);
        prefsHelper = new PrefsHelper(getActivity());
        search_restaurant_recycler = (RecyclerView) view.findViewById(R.id.search_restaurant_recycler);
        search_restaurant_recycler.setHasFixedSize(true);
        search_restaurant_recycler.setLayoutManager(new LinearLayoutManager(getActivity()));

        // If getPref returns null for a key, JSONObject.put with a null value removes that key, so
        // the request goes out without that field.
        latitude = (String) prefsHelper.getPref(Constants.current_lat);
        longitude = (String) prefsHelper.getPref(Constants.current_long);
        // Preferences may still hold text from an earlier search, so this fragment can load
        // results as soon as it is shown, even before anything is typed.
        if (prefsHelper.getPref(Constants.searchText) != null) {
            String searchText = (String) prefsHelper.getPref(Constants.searchText);
            getRestaurantList(searchText);
        }
        return view;
    }

    private void getRestaurantList(String searchText) {
        // The list is cleared before the request, but the recycler keeps its current adapter until
        // a response with data arrives.
        searchRestuarantModelList.clear();
        apiInterface = ApiClient.getClientForRestaurant().create(APIInterface.class);

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("latitude", latitude);
            jsonObject.put("longitude", longitude);
            jsonObject.put("searchFor", searchText);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d("JSONException", jsonObject.toString());

        Call<RestuarantSearchPojoRestuarant> call = apiInterface.searchRestuarant(jsonObject.toString());
        // Retrofit runs the call in the background and delivers the callbacks on the main thread,
        // so the recycler is updated directly inside them.
        call.enqueue(new Callback<RestuarantSearchPojoRestuarant>() {
            @Override
            public void onResponse(Call<RestuarantSearchPojoRestuarant> call, Response<RestuarantSearchPojoRestuarant> response) {
                Log.d("onResponse", "" + String.valueOf(response.body()));
                try {
                    if (response.isSuccessful()) {
                        if (response.body() == null) {
                            Toast.makeText(getActivity(), "Member Not Found", Toast.LENGTH_SHORT).show();
                        } else {
                            // Only a status of "OK", in any letter case, loads data; a null status
                            // throws and is caught below.
                            if (response.body().getStatus().equalsIgnoreCase("OK")) {
                                searchRestuarantModelList = response.body().getData();
                                // An empty result keeps the previous adapter, so results that are
                                // already shown stay on screen.
                                if (searchRestuarantModelList.size() > 0) {
                                    // The adapter receives the same coordinate strings that were
                                    // sent with the request.
                                    searchDataAdapter = new SearchRestuarantAdapterRestuarant(searchRestuarantModelList, getActivity(), latitude, longitude);
                                    search_restaurant_recycler.setAdapter(searchDataAdapter);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.toString();
                    // Any exception while reading the body is only logged, so a malformed response
                    // leaves the screen as it was.
                    Log.d("onResponse", "" + e.toString());
                }
            }

            @Override
            public void onFailure(Call<RestuarantSearchPojoRestuarant> call, Throwable t) {
                // On a network error or a body that cannot be parsed, the call is cancelled and
                // the error is only logged, without telling the user.
                call.cancel();
                Log.d("onResponse", "" + t.toString());
            }
        });

    }

}
