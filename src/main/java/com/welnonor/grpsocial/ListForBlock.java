/*
 * Shows a searchable list of people from the social search endpoint and lets the user block one.
 * Each search sends the member id, the current GPS coordinates and a keyword, and lastSearchKey
 * lets only the reply to the newest request update the list. A progress bar replaces the search
 * icon while a search is in flight. The adapter calls blockPeople, which sends a block request
 * behind a modal wait dialog.
 */
package com.welnonor.grpsocial;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welnonor.R;
import com.welnonor.grpsocial.socialadapter.SocialUnblockListAdapter;
import com.welnonor.grpsocial.socialpojo.PhoneSyncPojo;
import com.welnonor.interfaces.APIInterface;
import com.welnonor.model.socialmodel.PepoleList;
import com.welnonor.model.socialpojo.SearchPojo;
import com.welnonor.util.ApiClient;
import com.welnonor.util.CommonMethods;
import com.welnonor.util.Constants;
import com.welnonor.util.GPSTracker;
import com.welnonor.util.PrefsHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ListForBlock extends AppCompatActivity implements View.OnClickListener, SocialUnblockListAdapter.OnClickListner {
    PrefsHelper prefsHelper;
    private APIInterface apiInterface;
    GPSTracker gpsTracker;
    TextView txt_cancel;
    ImageView back, cross_image, search_image;
    RecyclerView unblock_list_recyclerview;
    EditText edit_search;
    List<PepoleList> peopleListArrayList = new ArrayList<>();
    SocialUnblockListAdapter socialUnblockListAdapter;
    ProgressBar progressBar;
    /**
     * Keyword of the most recent request; replies for any other key are dropped, so a slow
     * response cannot overwrite newer results.
     */
    private String lastSearchKey = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_for_block);
        txt_cancel = findViewById(R.id.txt_cancel);
        back = findViewById(R.id.back);
        back.setOnClickListener(this);
        txt_cancel.setOnClickListener(this);
        edit_search = findViewById(R.id.edit_search);
        search_image = findViewById(R.id.search_image);
        cross_image = findViewById(R.id.cross_image);
        cross_image.setOnClickListener(this);
        progressBar = findViewById(R.id.progressBar);
        unblock_list_recyclerview = findViewById(R.id.unblock_list_recyclerview);
        unblock_list_recyclerview.setHasFixedSize(true);
        unblock_list_recyclerview.setLayoutManager(new LinearLayoutManager(ListForBlock.this));

        prefsHelper = new PrefsHelper(ListForBlock.this);
        gpsTracker = new GPSTracker(ListForBlock.this);
        edit_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                cross_image.setVisibility(View.VISIBLE);
                // Search runs from two characters up; one character sends nothing, and an empty
                // field reloads the unfiltered list. Typing "ab" and then deleting to "a" leaves
                // the "ab" results on screen, and deleting to "" reloads everything.
                if (s.length() > 1) {
                    cross_image.setVisibility(View.VISIBLE);
                    // Both branches hide the search icon; the progress bar is switched on only if
                    // it is not already showing.
                    if (progressBar.getVisibility() == View.VISIBLE) {
                        search_image.setVisibility(View.GONE);
                    } else {
                        search_image.setVisibility(View.GONE);
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    searchPeople(String.valueOf(s));

                } else {
                    cross_image.setVisibility(View.GONE);
                    if (s.length() == 0) {
                        searchPeople("");
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Initial load with an empty keyword, the same request that an emptied search box sends.
        searchPeople("");
    }
    private void searchPeople(String key) {
        // Set before the request is queued, so each reply is compared against the key of the
        // newest call.
        lastSearchKey = key;
        apiInterface = ApiClient.getClientForGRPSocial().create(APIInterface.class);
        try {
            JSONObject object = new JSONObject();
            object.put("memberUniqueId", prefsHelper.getPref(Constants.MEMBERUNIQUEID));
            // Coordinates are read from GPSTracker at the moment of each search.
            object.put("lattitude", gpsTracker.getLatitude());
            object.put("longitude", gpsTracker.getLongitude());
            object.put("searchKeyword", key);
            apiInterface.SocialfriendSearchList(object.toString()).enqueue(new Callback<SearchPojo>() {
                @Override
                public void onResponse(Call<SearchPojo> call, Response<SearchPojo> response) {
                    // A stale reply returns before touching the spinner as well; the reply to the
                    // newer request resets it.
                    if (!key.equals(lastSearchKey)) {
                        return;
                    }
                    if (response.isSuccessful()) {
                        if (response.body().getStatus().equalsIgnoreCase("OK")) {
                            if (response.body().getData() != null && response.body().getData().getPepoleList() != null) {
                                peopleListArrayList = response.body().getData().getPepoleList();
                                // A new adapter is built for each accepted reply, with this
                                // activity as its block listener.
                                socialUnblockListAdapter = new SocialUnblockListAdapter(peopleListArrayList, ListForBlock.this, ListForBlock.this);
                                unblock_list_recyclerview.setAdapter(socialUnblockListAdapter);
                            }
                        } else {
                            Toast.makeText(ListForBlock.this, "Please Try Again..", Toast.LENGTH_SHORT).show();
                        }
                    }
                    // The spinner is reset for any reply to the newest key, including non-2xx ones
                    // that leave the list unchanged.
                    search_image.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                }

                @Override
                public void onFailure(Call<SearchPojo> call, Throwable t) {
                    progressBar.setVisibility(View.GONE);
                    search_image.setVisibility(View.VISIBLE);
                    Toast.makeText(ListForBlock.this, "Please Try Again..", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            // If building the JSON or queuing the call throws, no callback will run, so the
            // spinner is reset here.
            e.printStackTrace();
            progressBar.setVisibility(View.GONE);
            search_image.setVisibility(View.VISIBLE);
        }
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.txt_cancel:
                // Clearing the text fires onTextChanged with an empty string, which reloads the
                // unfiltered list.
                edit_search.setText("");
                break;
            case R.id.cross_image:
                edit_search.setText("");
                break;
        }
    }
    @Override
    public void blockPeople(String blockMemberUniqueId) {
        peopleBlock(blockMemberUniqueId);
    }
    /**
     * Sends the target id with status 1 to userblock. The wait dialog opened first is dismissed on
     * every path: after any response, on failure, or in the catch. An OK reply toasts the server's
     * message, and the list is not refreshed here.
     */
    private void peopleBlock(String blockMemberUniqueId) {

        CommonMethods.GetDialog(ListForBlock.this, "", "Please wait..");

        apiInterface = ApiClient.getClientForGRPSocial().create(APIInterface.class);
        try {
            JSONObject object = new JSONObject();
            object.put("memberUniqueId", prefsHelper.getPref(Constants.MEMBERUNIQUEID));
            object.put("blockMemberUniqueId", blockMemberUniqueId);
            object.put("status", 1);
            apiInterface.userblock(object.toString()).enqueue(new Callback<PhoneSyncPojo>() {
                @Override
                public void onResponse(Call<PhoneSyncPojo> call, Response<PhoneSyncPojo> response) {
                    if (response.isSuccessful()) {
                        if (response.body().getStatus().equalsIgnoreCase("OK")) {
                            Toast.makeText(ListForBlock.this, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(ListForBlock.this, "Please Try Again..", Toast.LENGTH_SHORT).show();
                        }
                    }

                    CommonMethods.dismissDialog();
                }

                @Override
                public void onFailure(Call<PhoneSyncPojo> call, Throwable t) {
                    CommonMethods.dismissDialog();
                    Toast.makeText(ListForBlock.this, "Please Try Again..", Toast.LENGTH_SHORT).show();
                }
            });


        } catch (
                Exception e) {
            e.printStackTrace();
            CommonMethods.dismissDialog();
        }

    }
}
