/*
 * Shows Google Places autocomplete predictions for typed text and hands a tapped one to whichever
 * listening screens are open. Typed text goes through getFilter: performFiltering runs on the
 * Filter's worker thread and calls getAutocomplete, which sends a request biased to the given
 * bounds, blocks for the reply and builds PlaceAutocomplete entries; publishResults then swaps
 * mResultList on the main thread and redraws. Rows come from the layout id given to the
 * constructor, which must contain predictedRow, address and address1 views. A tap passes the
 * current list and the row position to every screen whose static instance is set.
 */
package com.welnonor.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.style.CharacterStyle;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welnonor.R;
import com.welnonor.activity.delivery.SearchAddressDelivery;
import com.welnonor.activity.searching.SearchAddressGooglePlacesActivity;
import com.welnonor.activity.grocery.AddAddressGrocery;
import com.welnonor.activity.grocery.SearchAddress;
import com.welnonor.activity.restaurant.AddAddressRestuarant;
import com.welnonor.grpsocial.CheckInPostFragment;
import com.welnonor.grpsocial.EditPostFragment;
import com.welnonor.grpsocial.WritePostFragment;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.AutocompleteSessionToken;
import com.google.android.libraries.places.api.model.RectangularBounds;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;
import com.google.android.libraries.places.api.net.PlacesClient;

import java.util.ArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class PlaceAutocompleteAdapterRestuarant extends RecyclerView.Adapter<PlaceAutocompleteAdapterRestuarant.PlaceViewHolder> implements Filterable {
    /**
     * Passed to getPrimaryText, which applies it to the parts of the primary text that match the
     * query, so matches show in bold.
     */
    private static final CharacterStyle STYLE_BOLD = new StyleSpan(Typeface.BOLD);
    private static final CharacterStyle STYLE_BOLD1 = new StyleSpan(Typeface.NORMAL);
    private static final String TAG = "PlaceAutocompleteAdapterRestuarant";
    ArrayList<PlaceAutocomplete> mResultList;
    Context mContext;
    private GoogleApiClient mGoogleApiClient;
    private RectangularBounds mBounds;
    private int layout;
    PlacesClient placesClient;


    ArrayList suggesstions;

    /**
     * One prediction: place id, styled primary text in description and plain secondary text in
     * description1; toString gives the primary text.
     */
    public class PlaceAutocomplete {
        public CharSequence description;
        public CharSequence description1;
        public CharSequence placeId;

        PlaceAutocomplete(CharSequence placeId, CharSequence description, CharSequence description1) {
            this.placeId = placeId;
            this.description = description;
            this.description1 = description1;
        }

        @Override
        public String toString() {
            return this.description.toString();
        }
    }

    /**
     * Empties the list in place but does not notify, so rows stay on screen until the caller or
     * the next publish triggers a redraw.
     */
    public void clearList() {
        if (this.mResultList != null && this.mResultList.size() > 0) {
            this.mResultList.clear();
        }
    }

    public class PlaceViewHolder extends RecyclerView.ViewHolder {
        public TextView mAddress;
        public TextView mAddress1;
        public LinearLayout mParentLayout;

        public PlaceViewHolder(View view) {
            super(view);
            this.mParentLayout = (LinearLayout) view.findViewById(R.id.predictedRow);
            this.mAddress = (TextView) view.findViewById(R.id.address);
            this.mAddress1 = (TextView) view.findViewById(R.id.address1);
        }
    }

    /**
     * mResultList starts null, so the list is empty until the first results are published.
     */
    public PlaceAutocompleteAdapterRestuarant(Context context, int layout, RectangularBounds rectangularBounds, PlacesClient placesClient) {
        this.mContext = context;
        this.layout = layout;
        this.mBounds = rectangularBounds;
        this.placesClient = placesClient;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                FilterResults filterResults = new FilterResults();
                // A null constraint leaves values null, which publishResults skips, so the
                // previous rows stay.
                if (charSequence != null) {
                    ArrayList<PlaceAutocomplete> resultList = getAutocomplete(charSequence);
                    if (resultList != null) {
                        filterResults.values = resultList;
                        filterResults.count = resultList.size();
                    }
                }
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // The list is replaced on the main thread and redrawn, even when it is empty.
                if (filterResults != null && filterResults.values != null) {
                    // Only publishResults, on the main thread, assigns mResultList; the worker
                    // builds a fresh list each time.
                    mResultList = (ArrayList<PlaceAutocomplete>) filterResults.values;
                    notifyDataSetChanged();
                }
            }
        };
    }

    // Runs on the filter's worker thread and blocks until the predictions arrive or time out
    private ArrayList<PlaceAutocomplete> getAutocomplete(CharSequence charSequence) {
        // A fresh session token per query makes each keystroke's request its own session.
        AutocompleteSessionToken newInstance = AutocompleteSessionToken.newInstance();

        // setTypeFilter(null) asks for all place types, and the location bias only favours results
        // near mBounds without excluding others.
        FindAutocompletePredictionsRequest builder = FindAutocompletePredictionsRequest.builder()
                .setLocationBias(mBounds)
                .setTypeFilter(null)
                .setQuery(charSequence.toString())
                .setSessionToken(newInstance)
                .build();

        Log.d("constraint","constraint "+charSequence.toString()+" mBounds "+mBounds+"autocompleteFilter"+builder);
        Task<FindAutocompletePredictionsResponse> predictionsResponse=placesClient.findAutocompletePredictions(builder);

        try {
            // Blocks up to 60 seconds; exceptions are only logged, and the task state checked next
            // decides the result. After a timeout the task is not yet complete, so isSuccessful is
            // false and an empty list is returned.
            Tasks.await(predictionsResponse, 60, TimeUnit.SECONDS);
        } catch (ExecutionException | InterruptedException | TimeoutException e) {
            e.printStackTrace();
        }

        if (predictionsResponse.isSuccessful()) {
            FindAutocompletePredictionsResponse findAutocompletePredictionsResponse = predictionsResponse.getResult();
            // The field is replaced on each successful call and the same object is returned, so it
            // becomes mResultList once published.
            suggesstions = new ArrayList<>();

            if (findAutocompletePredictionsResponse != null) {
                for (AutocompletePrediction prediction : findAutocompletePredictionsResponse.getAutocompletePredictions()) {
                    suggesstions.add(new PlaceAutocomplete(prediction.getPlaceId(),
                            prediction.getPrimaryText(STYLE_BOLD),
                            prediction.getSecondaryText(null)));

                    Log.d("predi", "" + prediction.getPrimaryText(STYLE_BOLD));
                }
            }

            return suggesstions;
        } else {
            // On failure this returns an empty list, so no earlier predictions are shown.
            return new ArrayList<>();
        }
    }

    @Override
    public PlaceViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE.
        View view = ((LayoutInflater) this.mContext.getSystemService("layout_inflater")).inflate(layout, viewGroup, false);
        return new PlaceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PlaceViewHolder placeViewHolder, final int i) {
        // An index past the end, possible after clearList empties the list without a notify, is
        // logged and leaves the row's old text.
        if (this.mResultList.size() > 0) {
            try {
                placeViewHolder.mAddress.setText(this.mResultList.get(i).description);
                placeViewHolder.mAddress1.setText(this.mResultList.get(i).description1);
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }
        // The click reads mResultList when tapped, not when bound, so i refers to whatever list is
        // current then. Several open screens can receive the same tap, since each non-null
        // instance is called in turn.
        placeViewHolder.mParentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mResultList != null) {
                    if (AddAddressRestuarant.instance != null) {
                        AddAddressRestuarant.getInstance().onPlaceClick(mResultList, i);
                    }
                    if (SearchAddress.instance != null) {
                        SearchAddress.getInstance().onPlaceClick(mResultList, i);
                    }
                    if (AddAddressGrocery.instance != null) {
                        AddAddressGrocery.getInstance().onPlaceClick(mResultList, i);
                    }
                    if (SearchAddressDelivery.instance != null) {
                        SearchAddressDelivery.getInstance().onPlaceClick(mResultList, i);
                    }
                    if (WritePostFragment.instance != null) {
                        WritePostFragment.getInstance().onPlaceClick(mResultList, i);
                    }
                    if (EditPostFragment.instance != null) {
                        EditPostFragment.getInstance().onPlaceClick(mResultList, i);
                    }
                    if (CheckInPostFragment.instance != null) {
                        CheckInPostFragment.getInstance().onPlaceClick(mResultList, i);
                    }
                    if (SearchAddressGooglePlacesActivity.instance != null) {
                        SearchAddressGooglePlacesActivity.getInstance().onPlaceClick(mResultList, i);
                    }
                } else {
                    Log.d("mresult", "" + mResultList);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Zero until the first results are published.
        if (this.mResultList != null) {
            return this.mResultList.size();
        }
        return 0;
    }

    /**
     * Reads the current list, so it needs results to have been published and i in range.
     */
    public PlaceAutocomplete getItem(int i) {
        return this.mResultList.get(i);
    }
}
