/*
 * Keeps recent search destinations as one Gson JSON array under searchdestinationkey in the grpCab
 * preferences. The array is stored oldest first, and getFavorites returns a reversed copy, newest
 * first, so addSerch and removeFavorite reverse it back before changing and saving. Example:
 * stored [A, B] is read as [B, A] and reversed to [A, B]; C is appended and [A, B, C] is saved,
 * which the next read returns as [C, B, A].
 */
package com.welnonor.grpcab;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class SavePlaces {

    /**
     * Saves the search destinations as JSON in shared preferences.
     */
    public void saveFavorites(Context context, List<SearchDestination> favorites) {

        SharedPreferences settings = context.getSharedPreferences("grpCab", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        Gson gson = new Gson();
        String jsonFavorites = gson.toJson(favorites);
        editor.putString("searchdestinationkey", jsonFavorites);
        // commit writes to disk before returning; its success flag is not checked.
        editor.commit();
    }



    public void addSerch(Context context, SearchDestination serch) {
        List<SearchDestination> favorites = getFavorites(context);
        if (favorites == null)
            favorites = new ArrayList<SearchDestination>();
        Collections.reverse(favorites);
        favorites.add(serch);
        saveFavorites(context, favorites);
    }


    public void removeFavorite(Context context, SearchDestination product) {
        ArrayList<SearchDestination> favorites = getFavorites(context);
        if (favorites != null) {
            Collections.reverse(favorites);
            favorites.remove(product);
            saveFavorites(context, favorites);
        }
    }

    public ArrayList<SearchDestination> getFavorites(Context context) {
        SharedPreferences settings = context.getSharedPreferences("grpCab", Context.MODE_PRIVATE);
        if (settings.contains("searchdestinationkey")) {
            String jsonFavorites = settings.getString("searchdestinationkey", null);
            Gson gson = new Gson();
            SearchDestination[] serches = gson.fromJson(jsonFavorites,
                    SearchDestination[].class);
            // Arrays.asList is fixed-size, so its items are copied into an ArrayList that callers
            // can add to, remove from and reverse.
            List<SearchDestination> favorites = Arrays.asList(serches);
            ArrayList<SearchDestination> list=new ArrayList<>();
            list.addAll(favorites);
            Collections.reverse(list);
            return list;
        } else
            return new ArrayList<SearchDestination>();
    }
}
