/*
 * Lists special deals for the signed-in member at the device's position. onCreateView reads the
 * member id from PrefsHelper and latitude and longitude from GPSTracker, then posts all three as a
 * JSON string through Retrofit before it finishes the RecyclerView and toolbar setup. On a success
 * status the callback clears the shared list, rebuilds it with one DealsModel per returned deal
 * and binds a new DealsAdapter. The toolbar back button finishes the host activity.
 */
package com.welnonor.fragment.dealsFragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welnonor.R;
import com.welnonor.adapter.deals.DealsAdapter;
import com.welnonor.interfaces.APIInterface;
import com.welnonor.model.dealsmodel.DealsModel;
import com.welnonor.model.dealsmodel.DealsPOJO;
import com.welnonor.util.ApiClient;
import com.welnonor.util.Constants;
import com.welnonor.util.GPSTracker;
import com.welnonor.util.PrefsHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SpecialDealsFragment extends Fragment implements View.OnClickListener {
    private RecyclerView recyclerView;
    private DealsAdapter mAdapter;
    /**
     * Cleared on each successful response, so a new result replaces the old rows instead of adding
     * to them.
     */
    private List<DealsModel> movieList = new ArrayList<>();
    private Toolbar toolbar;
    private TextView chatmembername;
    private ImageView search_button, backButton;
    ProgressDialog progressDialog;
    ImageButton back_button;
    private PrefsHelper session;
    private String memberID;
    private String longi;
    private String lat;
    private APIInterface apiInterface;

    public SpecialDealsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootview = inflater.inflate(R.layout.fragment_deals, container, false);
        progressDialog = new ProgressDialog(getActivity());
        recyclerView = rootview.findViewById(R.id.deals_recycler);
        // getSessionData must run first because makeJsonObjReq reads memberID, lat and longi; an
        // exception from either is printed and the view is still returned.
        try {
            getSessionData();
            makeJsonObjReq();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // recyclerView was assigned before the request was enqueued, so the callback can set its
        // adapter even though layout setup continues after the call.
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        toolbar = rootview.findViewById(R.id.toolbar_activity);
        chatmembername = toolbar.findViewById(R.id.chatmembername);
        backButton = toolbar.findViewById(R.id.btn_back);
        backButton.setOnClickListener(this);
        chatmembername.setText("Special Deals");
        setToolbarTitle("");
        return rootview;
    }

    private void getSessionData() {
        session = new PrefsHelper(getActivity());
        HashMap<String, Object> user = session.getUserDetails();
        GPSTracker gpsTracker = new GPSTracker(getActivity());
        // String.valueOf turns the double into decimal text, so 12.5 is sent as "12.5".
        lat = String.valueOf(gpsTracker.getLatitude());
        longi = String.valueOf(gpsTracker.getLongitude());
        // The cast throws ClassCastException if the stored value is not a String; the try in
        // onCreateView catches it, and then no request is sent.
        memberID = (String) user.get(Constants.memberId);
    }

    private void makeJsonObjReq() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(Constants.idkeySpecialDeals, memberID);
            jsonObject.put(Constants.longitude, longi);
            jsonObject.put(Constants.latitude, lat);
            apiInterface = ApiClient.getClient().create(APIInterface.class);
            Call<DealsPOJO> postCall = apiInterface.displaySpecialDeals(jsonObject.toString());
            postCall.enqueue(new Callback<DealsPOJO>() {
                @Override
                public void onResponse(Call<DealsPOJO> call, Response<DealsPOJO> response) {
                    // A null body or a non-success status leaves the list and adapter untouched,
                    // and nothing is shown to the user.
                    if (response.body() != null) {
                        DealsPOJO dealsPOJO = response.body();
                        if (dealsPOJO.getStatus().equalsIgnoreCase(Constants.success)) {
                            movieList.clear();
                            for (int i = 0; i < dealsPOJO.getData().size(); i++) {
                                String caption = dealsPOJO.getData().get(i).getCaption();
                                String summary = dealsPOJO.getData().get(i).getSummary();
                                String organisation = dealsPOJO.getData().get(i).getOrganisation();
                                String deals = dealsPOJO.getData().get(i).getDeal();
                                String startDate = dealsPOJO.getData().get(i).getStartDate();
                                String endDate = dealsPOJO.getData().get(i).getEndDate();
                                String profileImage = dealsPOJO.getData().get(i).getProfileImage();
                                String merchantID = dealsPOJO.getData().get(i).getMerchantId();
                                DealsModel model = new DealsModel();
                                model.setSummary(summary);
                                // The value from getDeal is stored as the deal percent.
                                model.setDealPercent(deals);
                                model.setStartDate(startDate);
                                model.setEndDate(endDate);
                                model.setCaption(caption);
                                model.setProfileImage(profileImage);
                                model.setMerchantId(merchantID);
                                model.setOrganisation(organisation);
                                movieList.add(model);
                            }
                            // A fresh adapter is built over the same list on each successful
                            // response.
                            mAdapter = new DealsAdapter(movieList, getActivity());
                            recyclerView.setAdapter(mAdapter);
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                }

                @Override
                public void onFailure(Call<DealsPOJO> call, Throwable t) {
                }
            });
        } catch (Exception ex) {
            // Covers JSONException from put and any error raised while building the client or
            // call.
            ex.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_back) {
            getActivity().finish();
        }
    }

    private void showProgressDialog() {
        progressDialog.show();
        progressDialog.setTitle("Please Wait..");
        progressDialog.setCancelable(false);
    }

    private void hideProgressDialog() {
        // The isShowing guard makes repeated dismissal harmless.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    private void setToolbarTitle(String tittle) {
        // This class never installs its toolbar as the action bar, so the title goes to whichever
        // bar the host activity set; a null bar would throw here.
        Objects.requireNonNull(((AppCompatActivity) getActivity())).getSupportActionBar().setTitle(tittle);
    }
}
