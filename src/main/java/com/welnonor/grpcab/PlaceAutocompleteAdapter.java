/*
 * Backs a place-search list with Google Places autocomplete predictions. The Filter runs each
 * query on its worker thread and blocks for up to 60 seconds on a Places request biased toward the
 * given bounds. Each prediction becomes a PlaceAutocomplete holding its place id, its bold primary
 * text and its secondary text. publishResults swaps the new list into mResultList and redraws, and
 * each row shows the two texts. Tapping a row passes the whole current list and that row's
 * position to CabMainActivity.onPlaceClick.
 */
package com.welnonor.grpcab;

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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welnonor.R;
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

// Here is my custom Adapter class
public class PlaceAutocompleteAdapter extends RecyclerView.Adapter<PlaceAutocompleteAdapter.PlaceViewHolder> implements Filterable {

	private static final String TAG = "PlaceAutocompleteAdapter";
	Context mContext;
	private GoogleApiClient mGoogleApiClient;
	private RectangularBounds mBounds;
	private int layout;
	/**
	 * Current rows; null until the first result is published, which getItemCount reports as zero
	 * rows.
	 */
	ArrayList<PlaceAutocomplete> mResultList;


	/**
	 * Constructor
	 *
	 * @param context      Context
	 * @param resource     Layout resource
	 * @param bounds       RectangularBounds
	 * @param placesClient PlacesClient
	 */
	public PlaceAutocompleteAdapter(Context context, int resource,  RectangularBounds bounds,
							 PlacesClient placesClient) {
		mContext = context;
		layout = resource;
		mBounds = bounds;
		this.placesClient = placesClient;
	}
	/**
	 * Empties the list in place without notifyDataSetChanged, so this call alone does not redraw
	 * the rows.
	 */
	public void clearList(){
		if (mResultList != null && mResultList.size()>0){
			mResultList.clear();
		}
	}

	@Override
	public Filter getFilter() {
		Filter filter = new Filter() {
			@Override
			protected FilterResults performFiltering(CharSequence constraint) {
				// This runs on the filter's worker thread, so the blocking wait inside
				// getAutocomplete does not stall the UI.
				FilterResults results = new FilterResults();

				// Skip the autocomplete query if no constraints are given.
				if (constraint != null) {
					// Query the autocomplete API for the (constraint) search string.
					ArrayList<PlaceAutocomplete> resultList = getAutocomplete(constraint);
					if (resultList != null) {
						// The API successfully returned results.
						results.values = resultList;
						results.count = resultList.size();
					}
				}
				// For a null constraint, values stay null, so publishResults below skips the
				// update and the old rows remain.
				return results;
			}

			@Override
			protected void publishResults(CharSequence constraint, FilterResults results) {
				if (results != null && results.values != null) {
					// Replace the data on the main thread and redraw, even when it is empty.
					mResultList = (ArrayList<PlaceAutocomplete>) results.values;
					notifyDataSetChanged();
				}
			}
		};
		return filter;
	}

	PlacesClient placesClient;
	/**
	 * Raw list reassigned on each successful query; it is the same object handed back to the
	 * filter.
	 */
	ArrayList suggesstions;
	private static final CharacterStyle STYLE_BOLD = new StyleSpan(Typeface.BOLD);
	private static final CharacterStyle STYLE_BOLD1 = new StyleSpan(Typeface.NORMAL);

	private ArrayList<PlaceAutocomplete> getAutocomplete(CharSequence constraint) {
		// A new session token is made for every query, so each keystroke's request stands as its
		// own session.
		AutocompleteSessionToken token = AutocompleteSessionToken.newInstance();
		// The bounds only bias results toward the area, and with no type filter every prediction
		// type can come back.
		FindAutocompletePredictionsRequest autocompleteFilter = FindAutocompletePredictionsRequest
				.builder()
				.setLocationBias(mBounds)
				.setTypeFilter(null)
				.setQuery(constraint.toString())
				.setSessionToken(token)
				.build();
		Log.d("constraint", "constraint " + constraint.toString() + " mBounds " +
				mBounds + "autocompleteFilter" + autocompleteFilter);
		Task<FindAutocompletePredictionsResponse> results = placesClient.findAutocompletePredictions(autocompleteFilter);
		try {
			// Blocks the worker thread for up to 60 seconds. On timeout, interruption or failure
			// the exception is only logged, and the task's state then decides the return value.
			Tasks.await(results, 60, TimeUnit.SECONDS);
		} catch (ExecutionException | InterruptedException | TimeoutException e) {
			e.printStackTrace();
		}

		// A failed or unfinished task yields an empty list, never null, so publishing it clears
		// the visible rows.
		if (results.isSuccessful()) {
			FindAutocompletePredictionsResponse predictionsResponse = results.getResult();
			suggesstions = new ArrayList<>();
			if (predictionsResponse != null) {
				for (AutocompletePrediction prediction : predictionsResponse.getAutocompletePredictions()) {
					// The primary text, with the bold span, becomes description, and the plain
					// secondary text becomes description1.
					suggesstions.add(new PlaceAutocomplete(prediction.getPlaceId(), prediction.getPrimaryText(STYLE_BOLD), prediction.getSecondaryText(null)));
					Log.d("predi", "" + prediction.getPrimaryText(STYLE_BOLD));
				}
			}

			return suggesstions;
		}
		return new ArrayList<>();
	}


	@NonNull
	@Override
	public PlaceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View convertView = layoutInflater.inflate(layout, parent, false);
		return new PlaceViewHolder(convertView);
	}

	@Override
	public void onBindViewHolder(@NonNull PlaceViewHolder holder, final int position) {
		// mResultList is non-null here, because getItemCount returns 0 while it is null and no row
		// gets bound. The catch covers a list that shrank between counting and binding.
		if (mResultList.size() > 0) {
			try {
				holder.mAddress.setText(mResultList.get(position).description);
				holder.mAddress1.setText(mResultList.get(position).description1);
			} catch (IndexOutOfBoundsException e) {
				e.printStackTrace();
			}
		}
		// The listener keeps the bind-time position and passes the whole list, so the receiver
		// picks out the tapped row itself.
		holder.mParentLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mResultList != null) {
					if (CabMainActivity.instance != null) {
						CabMainActivity.getInstance().onPlaceClick(mResultList, position);
					} else {
						CabMainActivity.getInstance().onPlaceClick(mResultList, position);
					}

				} else {
					Log.d("mresult", "" + mResultList);
				}
			}
		});
	}


	@Override
	public int getItemCount() {
		if (mResultList != null) {
			return mResultList.size();
		} else {
			return 0;
		}
	}

	/**
	 * Returns an item at the given position
	 *
	 * @param position Item position
	 * @return Result at position
	 */
	public PlaceAutocomplete getItem(int position) {
		// The position must lie within getItemCount(), and the list must already have been
		// published.
		return mResultList.get(position);
	}

	public class PlaceViewHolder extends RecyclerView.ViewHolder {
		public LinearLayout mParentLayout;
		public TextView mAddress, mAddress1;

		public PlaceViewHolder(View itemView) {
			super(itemView);

			// Each of these views is used without a null check when binding, so the row layout
			// must define all three ids.
			mParentLayout = itemView.findViewById(R.id.predictedRow);
			mAddress = itemView.findViewById(R.id.address);
			mAddress1 = itemView.findViewById(R.id.address1);
		}
	}

	/**
	 * Holder for a place prediction matching a specific query.
	 */
	public class PlaceAutocomplete {

		public CharSequence placeId;
		public CharSequence description;
		public CharSequence description1;

		PlaceAutocomplete(CharSequence placeId, CharSequence description, CharSequence description1) {
			this.placeId = placeId;
			this.description = description;
			this.description1 = description1;
		}

		@Override
		public String toString() {
			// Converting to a string gives only the primary line; the secondary line and place id
			// are left out.
			return description.toString();
		}
	}
}
