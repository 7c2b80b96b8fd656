/*
 * Fragment that loads the traveler's cab bookings and shows them in a list. onCreateView builds
 * the views and the fragment's own ProgressDialog, then requests history for the travelerUniqueId
 * stored in preferences. A response with status success and data is handed to
 * CurrentBookingAdapter. The dialog is dismissed in both callbacks, guarded by isShowing.
 */
package com.welnonor.grpcab;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welnonor.R;
import com.welnonor.grpcab.adapter.CurrentBookingAdapter;
import com.welnonor.grpcab.pojo.CabHistoryPojo;
import com.welnonor.interfaces.APIInterface;
import com.welnonor.util.ApiClient;
import com.welnonor.util.Constants;
import com.welnonor.util.PrefsHelper;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CurrentTrip extends Fragment  {

    RecyclerView current_booking_recycler;

    CurrentBookingAdapter currentBookingAdapter;
    private ProgressDialog progressDialog;
    private APIInterface apiInterface;
    private PrefsHelper prefsHelper;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_current_trip, container, false);

        current_booking_recycler = view.findViewById(R.id.current_booking_recycler);
        current_booking_recycler.setHasFixedSize(true);
        // Owned by this fragment instead of the CommonMethods dialog, so it is shown and dismissed
        // only through this field.
        progressDialog = new ProgressDialog(getActivity());
        prefsHelper = new PrefsHelper(getActivity());
        current_booking_recycler.setLayoutManager(new LinearLayoutManager(getActivity()));

        getDetail();

        return view;
    }


    private void getDetail() {
        progressDialog.show();
        apiInterface = ApiClient.getClientForGRPCab().create(APIInterface.class);

        JSONObject jsonObject = new JSONObject();
        try {
            // If the preference is null, JSONObject.put removes the key, so the body becomes {}.
            jsonObject.put("travelerUniqueId", prefsHelper.getPref(Constants.travelerUniqueId));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Call<CabHistoryPojo> call = apiInterface.historyforuser(jsonObject.toString());
        call.enqueue(new Callback<CabHistoryPojo>() {
            @Override
            public void onResponse(Call<CabHistoryPojo> call, Response<CabHistoryPojo> response) {
                try {
                    if (response.isSuccessful()){
                        // The null check comes first so an empty body does not throw. The status
                        // is then compared case-insensitively with success.
                        if (response.body()!=null && response.body().getStatus().equalsIgnoreCase("success")){

                            // For an empty list no adapter is set, so the list stays blank.
                            if (response.body().getData().size() > 0) {
                                Log.d("response",""+response.body().getData().size());
                                currentBookingAdapter = new CurrentBookingAdapter(response.body().getData(),getActivity());
                                current_booking_recycler.setAdapter(currentBookingAdapter);
                            }

                        }

                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

                // Runs after the try/catch so the dialog closes even if reading the body throws.
                // isShowing skips the dismiss when the dialog is already gone.
                if (progressDialog.isShowing()){
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<CabHistoryPojo> call, Throwable t) {
                call.cancel();
                Log.d("response",""+t.toString());
                if (progressDialog.isShowing()){
                    progressDialog.dismiss();
                }
            }
        });
    }

}
