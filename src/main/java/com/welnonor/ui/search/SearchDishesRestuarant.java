/*
 * Lists dishes that match a search, using three values that the search screen saves in
 * preferences: latitude, longitude and search text. onCreateView reads them and, if search text is
 * stored, posts a JSON body with all three to the dish search endpoint. The asynchronous callback
 * puts a new adapter on the recycler only when the server answers with status OK and a non-empty
 * list. With no saved search text, nothing is requested and the list stays empty.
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
import com.welnonor.adapter.SearchDishAdapterRestuarant;
import com.welnonor.interfaces.APIInterface;
import com.welnonor.model.pojo.FoodSearchModelRestuarant;
import com.welnonor.model.pojo.FoodSearchPojoRestuarant;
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

public class SearchDishesRestuarant extends Fragment {

    private SearchDishesViewModelRestuarant mViewModel;
    private RecyclerView search_dish_recycler;
    private APIInterface apiInterface;
    /**
     * Replaced outright by the server's list on each OK response, so the adapter holds whichever
     * list the last accepted response returned.
     */
    List<FoodSearchModelRestuarant> foodSearchModelList = new ArrayList<>();
    private SearchDishAdapterRestuarant searchDishAdapterRestuarant;
    PrefsHelper prefsHelper;
    /**
     * Kept as strings because they are read from preferences, where the search screen saves them
     * with String.valueOf; they are sent to the server in that string form.
     */
    String latitude,longitude;

    public static SearchDishesRestuarant newInstance() {
        return new SearchDishesRestuarant();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.search_dishes_fragment_restuarant, container, false);
        search_dish_recycler = (RecyclerView) view.findViewById(R.id.search_dish_recycler);
        prefsHelper = new PrefsHelper(getActivity());
        search_dish_recycler.setHasFixedSize(true);
        search_dish_recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
         // If getPref returns null for a key, JSONObject.put with a null value removes that key,
         // so the request goes out without that field.
         latitude = (String) prefsHelper.getPref(Constants.current_lat);
         longitude = (String) prefsHelper.getPref(Constants.current_long);

        // The search fragment saves this text when a suggestion is chosen; until then this
        // fragment makes no request.
        if(prefsHelper.getPref(Constants.searchText)!=null ){
            String searchText=(String) prefsHelper.getPref(Constants.searchText);
            getRestaurantList(searchText);
        }
        return view;
    }
    private void getRestaurantList(String searchText) {
        // The list is cleared before the request, but the recycler keeps its current adapter until
        // a response with data arrives.
        foodSearchModelList.clear();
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

        Call<FoodSearchPojoRestuarant> call = apiInterface.searchDishes(jsonObject.toString());
        // enqueue runs the request off the main thread and Retrofit delivers the callbacks on the
        // Android main thread, so the views can be changed directly inside them.
        call.enqueue(new Callback<FoodSearchPojoRestuarant>() {
            @Override
            public void onResponse(Call<FoodSearchPojoRestuarant> call, Response<FoodSearchPojoRestuarant> response) {
                Log.d("onResponse","" + String.valueOf(response.body()));
                try {
                    if (response.isSuccessful()) {
                        if (response.body() == null) {
                            Toast.makeText(getActivity(), "Member Not Found", Toast.LENGTH_SHORT).show();
                        } else {
                            // Only a status of "OK", in any letter case, loads data; any other
                            // status leaves the screen unchanged. A null status throws here and is
                            // caught below.
                            if (response.body().getStatus().equalsIgnoreCase("OK")) {
                                foodSearchModelList = response.body().getData();
                                   // An empty result keeps the previous adapter, so results that
                                   // are already shown stay on screen.
                                   if (foodSearchModelList.size()>0){
                                       searchDishAdapterRestuarant = new SearchDishAdapterRestuarant(foodSearchModelList, getActivity());
                                       search_dish_recycler.setAdapter(searchDishAdapterRestuarant);
                                   }
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any exception thrown while reading the body, such as a null status or data
                    // list, is only logged, so it does not reach the main thread.
                    e.toString();
                    Log.d("onResponse","" + e.toString());
                }
            }

            @Override
            public void onFailure(Call<FoodSearchPojoRestuarant> call, Throwable t) {
                // On a network error or a body that cannot be parsed, the call is cancelled and
                // the error is only logged; the user sees no message.
                call.cancel();
                Log.d("onResponse","" + t.toString());
            }
        });

    }

}
