/*
 * Shows the signed-in member a list of charities and their project names in a RecyclerView, and
 * lets them search charities by pressing Enter in a text field. onCreateView reads the member id
 * from PrefsHelper and builds a Volley queue, then loads the first list through Retrofit in
 * setRecycler; searches instead go through a Volley POST in searchcharity. Both paths turn each
 * charity into a ChildDetailsModel with cProjectModel children, put the rows into a fresh
 * ReceiverModel and bind a new CharityListParentAdapter. The row list, receiver model, adapter and
 * one progress dialog are shared by both paths, so a search replaces whatever the first load
 * showed.
 */
package com.welnonor.fragment.charity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.welnonor.MemberCodeEncryptorDecryptor;
import com.welnonor.R;
import com.welnonor.adapter.CharityListParentAdapter;
import com.welnonor.interfaces.APIInterface;
import com.welnonor.model.CharityModel;
import com.welnonor.model.CharityPojo;
import com.welnonor.model.ChildDetailsModel;
import com.welnonor.model.ProjectList;
import com.welnonor.model.ReceiverModel;
import com.welnonor.model.cProjectModel;
import com.welnonor.util.ApiClient;
import com.welnonor.util.Constants;
import com.welnonor.util.PrefsHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;

public class CharityFragment extends Fragment implements View.OnClickListener {
    private static final String LOG_TAG = CharityFragment.class.getName();
    private RecyclerView recyclerView;
    private CharityListParentAdapter event_list_parent_adapter;
    private ReceiverModel mReciver;
    /**
     * Holds the rows most recently built by either loader; each successful response assigns a new
     * list rather than reusing this one.
     */
    ArrayList<ChildDetailsModel> eventDatesArrayList;
    private APIInterface apiInterface;
    private ProgressDialog progressDialog;
    /**
     * Member id read from preferences by getSession; when it is null the initial list is never
     * requested.
     */
    String SmemID;
    PrefsHelper session;
    RequestQueue queue;

    String SearchCHARITY_URL = "https://api.example/registrations-new/charity/search";
    private EditText edtSearch;
    public CharityFragment() {
        // Required empty public constructor
    }

    @Override
    public void onDestroyView() {
        // Stops the queue's dispatchers once the view is gone; onCreateView builds a new queue
        // each time the view is created.
        if (queue != null) queue.stop();
        super.onDestroyView();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_charity, container, false);
        setHasOptionsMenu(true);
        Log.d(LOG_TAG, "Donation");
        progressDialog = new ProgressDialog(getActivity());
        recyclerView = v.findViewById(R.id.donation_recycler);
        edtSearch = v.findViewById(R.id.edtSearch);
        session = new PrefsHelper(getActivity());
        // Must run before the null check below, since it is what fills SmemID.
        getSession();
        queue = Volley.newRequestQueue(getActivity());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Only the initial list depends on the member id; searching stays enabled either way and
        // sends whatever SmemID holds.
        if (SmemID !=null){
            setRecycler();
        }
        edtSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Matching only ACTION_DOWN makes one Enter press start one search instead of two
                // (down and up).
                if (event.getAction() == KeyEvent.ACTION_DOWN &&
                        (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    // An empty query does nothing, yet the Enter key is still consumed by
                    // returning true.
                    if (edtSearch.getText().toString().isEmpty()||edtSearch.getText().length() ==0) {
                    } else {
                        searchcharity();
                    }
                    return true;
                }
                return false;
            }
        });

        return v;
    }

    private void searchcharity() {
        // Empties the previous results and refreshes the current adapter so old rows are cleared
        // before the new request goes out.
        if (eventDatesArrayList != null) {
            eventDatesArrayList.clear();
            if (event_list_parent_adapter != null) {
                event_list_parent_adapter.notifyDataSetChanged();
            }
        }
        showProgressDialog();
        mReciver = new ReceiverModel();
        JSONObject jsonObject = new JSONObject();
        try {
            // The search body uses the key memberId and sends the id unchanged, while the query
            // text is trimmed and passed through MemberCodeEncryptorDecryptor.encrypt.
            jsonObject.put("memberId", SmemID);
            jsonObject.put("searchFor", MemberCodeEncryptorDecryptor.encrypt(edtSearch.getText().toString().trim()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d("search", "" + jsonObject.toString());
        JsonObjectRequest objectRequest = new JsonObjectRequest(Request.Method.POST,
                SearchCHARITY_URL, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("DONATION", "SERCH" + response.toString());
                try {

                    response.getString("message");
                    String status = response.getString("status");
                    String cod = response.getString("code");
                    // Rows are built only when code is the string "200" and status is "success" in
                    // any letter case; another code ends silently, while code 200 with another
                    // status shows a retry toast.
                    if(cod.equals("200")) {
                        if (status.equalsIgnoreCase("success")) {

                            JSONArray jsonArray = response.getJSONArray("data");

                            // An empty data array leaves this list empty and never reaches the
                            // adapter lines inside the loop, so the cleared view from before the
                            // request stays on screen.
                            eventDatesArrayList = new ArrayList<>();
                            for (int i = 0; i < jsonArray.length(); i++) {

                                ChildDetailsModel mChild = new ChildDetailsModel();
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                String charity_name = jsonObject.getString("charityName");
                                String country = jsonObject.getString("countryName");
                                String ID_TOSEND = jsonObject.getString("memberUniqueId");
                                String image = jsonObject.getString("profile");
                                Log.d("ID_TO_SEND", "" + ID_TOSEND);

                                mChild.setChildName(charity_name);
                                mChild.setChildPlace(country);
                                mChild.setChildId(ID_TOSEND);
                                mChild.setChildProfile(image);


                                // isNull is true both for a missing key and for JSON null; such a
                                // charity is still listed, just without a project list set.
                                if (!jsonObject.isNull("projectList")) {
                                    JSONArray projectjsonArray = jsonObject.getJSONArray("projectList");
                                    Log.d("charity", "" + charity_name);


                                    ArrayList<cProjectModel> mProjects = new ArrayList<>();
                                    for (int i1 = 0; i1 < projectjsonArray.length(); i1++) {
                                        cProjectModel proItem = new cProjectModel();
                                        JSONObject jsonObject1 = projectjsonArray.getJSONObject(i1);
                                        String projectName = jsonObject1.getString("projectName");
                                        proItem.setName(projectName);
                                        mProjects.add(proItem);

                                    }
                                    mChild.setProjectArrayList(mProjects);
                                }
                                eventDatesArrayList.add(mChild);
                                mReciver.setEventsDatesList(eventDatesArrayList);
                                // The adapter is rebuilt and reattached after every row, so after
                                // three charities it has been created three times, the last one
                                // holding all three rows.
                                event_list_parent_adapter = new CharityListParentAdapter(mReciver, getActivity());
                                recyclerView.setHasFixedSize(true);
                                recyclerView.setAdapter(event_list_parent_adapter);
                                // Hiding here and again after the loop is harmless because
                                // hideProgressDialog checks isShowing first.
                                hideProgressDialog();

                            }
                            Log.d("message", mReciver.toString());
                        }else {
                            Toast.makeText(getActivity(), "Please Try again", Toast.LENGTH_SHORT).show();
                        }
                    }
                    hideProgressDialog();
                } catch (Exception exception) {
                    hideProgressDialog();
                    Toast.makeText(getActivity(), "Something went Wrong", Toast.LENGTH_SHORT).show();

                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network and HTTP errors only close the dialog; no message is shown.
                hideProgressDialog();
            }
        });
        // Waits 30000 ms per attempt and uses Volley's default retry count and backoff multiplier.
        objectRequest.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        objectRequest.setTag("DONATION");
        queue.add(objectRequest);


    }

    private void getSession() {
        HashMap<String, String> userDetails = session.getUserDetails();
        // Looks the id up under Constants.memberId in the stored user details; an absent key gives
        // null.
        SmemID = userDetails.get(Constants.memberId);
        Log.d("MEMBERCODE", "" + SmemID);
    }

    private void setRecycler() {
        showProgressDialog();
        JSONObject jsonObject = new JSONObject();
        try {
            // The list request names the id memberUniqueId, unlike the search request, and the
            // JSON is sent to getCharityList as a string.
            jsonObject.put("memberUniqueId", SmemID);
        } catch (JSONException e) {
            e.fillInStackTrace();
        }

        mReciver = new ReceiverModel();
        apiInterface = ApiClient.getClient().create(APIInterface.class);
        Call<CharityPojo> call = apiInterface.
                getCharityList(jsonObject.toString());
        call.enqueue(new Callback<CharityPojo>() {
            @Override
            public void onResponse(Call<CharityPojo> call, retrofit2.Response<CharityPojo> response) {
                try {
                    // A non-2xx response or empty body skips all list work and only reaches the
                    // hideProgressDialog after this block.
                    if (response.isSuccessful() && response.body() != null) {
                        response.body().getMessage();
                        String status = response.body().getStatus();
                        String code = response.body().getCode();
                        // A null code or status throws here and is caught below, where the trace
                        // is printed and the dialog hidden.
                        if(code.equals("200")) {
                            if (status.equalsIgnoreCase("success")) {

                                List<CharityModel> charityList = response.body().getData();
                                eventDatesArrayList = new ArrayList<>();
                                for (int i = 0; i < charityList.size(); i++) {

                                    ChildDetailsModel mChild = new ChildDetailsModel();
                                    String charity_name = charityList.get(i).getCharityName();
                                    charityList.get(i).getCityName();
                                    String country = charityList.get(i).getCountryName();
                                    String ID_TOSEND = charityList.get(i).getMemberUniqueId();
                                    String image = charityList.get(i).getProfile();

                                    mChild.setChildName(charity_name);
                                    mChild.setChildPlace(country);
                                    mChild.setChildId(ID_TOSEND);
                                    mChild.setChildProfile(image);

                                    List<ProjectList> projectList = charityList.get(i).getProjectList();

                                    ArrayList<cProjectModel> mProjects = new ArrayList<>();

                                    // Unlike the search path, a charity whose project list is null
                                    // is left out of the rows entirely, so five charities with two
                                    // lacking projects give three rows.
                                    if (projectList != null) {
                                        for (int p = 0; p < projectList.size(); p++) {
                                            cProjectModel cProjectModel = new cProjectModel();
                                            String project = projectList.get(p).getProjectName();
                                            cProjectModel.setName(project);
                                            mProjects.add(cProjectModel);
                                        }
                                        mChild.setProjectArrayList(mProjects);

                                        eventDatesArrayList.add(mChild);

                                    }
                                }
                                // The receiver model gets its rows only on the success path; for
                                // other codes or statuses it stays the empty ReceiverModel created
                                // above.
                                mReciver.setEventsDatesList(eventDatesArrayList);
                                Log.d("message", mReciver.toString());
                            }else {
                                Toast.makeText(getActivity(), "Please Try again", Toast.LENGTH_SHORT).show();

                            }
                        }
                        // The adapter is bound for every successful HTTP response, even when code
                        // or status checks failed, using whatever mReciver holds at that point.
                        event_list_parent_adapter = new CharityListParentAdapter(mReciver, getActivity());
                        recyclerView.setHasFixedSize(true);
                        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity()
                              );
                        // Replaces the layout manager and animator already set in onCreateView
                        // with new instances of the same kinds.
                        recyclerView.setLayoutManager(layoutManager);
                        recyclerView.setItemAnimator(new DefaultItemAnimator());
                        recyclerView.setAdapter(event_list_parent_adapter);
                        hideProgressDialog();
                    }
                    hideProgressDialog();
                } catch (Exception exception) {
                    exception.printStackTrace();
                    hideProgressDialog();
                }
            }

            @Override
            public void onFailure(Call<CharityPojo> call, Throwable t) {
                // Cancels the call before telling the user it failed and closing the dialog.
                call.cancel();
                Toast.makeText(getActivity(), "fail", Toast.LENGTH_SHORT).show();
                hideProgressDialog();
            }
        });
    }



    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        // Adds the search menu to the host's options menu; setHasOptionsMenu in onCreateView is
        // what makes this callback run.
        inflater.inflate(R.menu.action_search, menu);
        super.onCreateOptionsMenu(menu, inflater);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();

        return super.onOptionsItemSelected(item);
    }

    private void showProgressDialog() {
        // The single dialog built in onCreateView is reused by every load; touches outside it do
        // not close it, so it stays up until a response handler hides it.
        progressDialog.show();
        progressDialog.setTitle("Please Wait..");
        progressDialog.setCanceledOnTouchOutside(false);

    }

    private void hideProgressDialog() {
        // Checking isShowing lets each handler call this more than once, as several of them do,
        // without dismissing a dialog that is already closed.
        if (progressDialog.isShowing())
            progressDialog.dismiss();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

}
