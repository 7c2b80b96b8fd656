/*
 * Posts the stored member ID to the share-listing endpoint behind a wait dialog. On a success
 * status with data it builds a two-tab pager; otherwise it shows the server message or a generic
 * retry text. onCreate starts getDetails, its callback calls showTabs, and showTabs hands each
 * list to a new fragment through withList as a JSON string. showTabs uses the views found in
 * onCreate, so they must be looked up before getDetails runs.
 */
package com.welnonor.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.welnonor.R;
import com.welnonor.adapter.ProfileViewPagerAdapter;
import com.welnonor.fragment.SharedWithYou;
import com.welnonor.fragment.YouSharedFragment;
import com.welnonor.interfaces.APIInterface;
import com.welnonor.model.MerchantShareDetailsModel;
import com.welnonor.model.MerchantShareDetailsPojo;
import com.welnonor.util.ApiClient;
import com.welnonor.util.CommonMethods;
import com.welnonor.util.Constants;
import com.welnonor.util.PrefsHelper;

import org.json.JSONObject;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Merchant sharing history: loads member/share_merchant/listAll for the member and shows two tabs,
 * merchants shared with the member and merchants the member shared, each list handed to its
 * fragment as JSON under "list".
 */
public class MerchantShareDetails extends AppCompatActivity {

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private APIInterface apiInterface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merchant_share_details);
        tabLayout = findViewById(R.id.tablayout);
        viewPager = findViewById(R.id.viewpager);
        LinearLayout linear_back = findViewById(R.id.linear_back);
        linear_back.setOnClickListener(v -> finish());
        getDetails();
    }

    private void getDetails() {
        try {
            JSONObject body = new JSONObject();
            // The member ID comes from the stored user details map under Constants.memberId. Any
            // exception before enqueue ends in the catch below with only a log line.
            body.put("memberId", new PrefsHelper(this).getUserDetails().get(Constants.memberId));
            CommonMethods.GetDialog(this, "Please wait...", "");
            apiInterface = ApiClient.getClient().create(APIInterface.class);
            apiInterface.merchantDetails(body.toString()).enqueue(new Callback<MerchantShareDetailsPojo>() {
                @Override
                public void onResponse(Call<MerchantShareDetailsPojo> call, Response<MerchantShareDetailsPojo> response) {
                    // The dialog opened before enqueue is closed first in both callbacks, whatever
                    // the outcome.
                    CommonMethods.dismissDialog();
                    // Tabs are built only when the call succeeded at HTTP level, a body exists,
                    // its status matches Constants.success ignoring case, and data is present; any
                    // other case falls through to the toast.
                    if (response.isSuccessful() && response.body() != null
                            && Constants.success.equalsIgnoreCase(response.body().getStatus()) && response.body().getData() != null) {
                        showTabs(response.body().getData());
                    } else {
                        // A non-2xx response has no parsed body, so it gets the generic retry text
                        // rather than a server message.
                        Toast.makeText(MerchantShareDetails.this, response.body() == null ? getString(R.string.please_try_after_sometime)
                                : "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<MerchantShareDetailsPojo> call, Throwable t) {
                    CommonMethods.dismissDialog();
                    Toast.makeText(MerchantShareDetails.this, getString(R.string.please_try_after_sometime), Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            Log.d("MerchantShareDetails", "" + e);
        }
    }

    private void showTabs(MerchantShareDetailsModel model) {
        Gson gson = new Gson();
        ProfileViewPagerAdapter adapter = new ProfileViewPagerAdapter(getSupportFragmentManager(), this);
        // A null list is serialised as an empty array, so the fragment reads "[]" instead of
        // "null". Tabs appear in the order added: shared with the member first, then shared by the
        // member.
        adapter.AddFragment(withList(new SharedWithYou(), gson.toJson(model.getSHAREDWITHME() == null ? new ArrayList<>() : model.getSHAREDWITHME())),
                getString(R.string.share_details_with_you));
        adapter.AddFragment(withList(new YouSharedFragment(), gson.toJson(model.getSHAREDBYME() == null ? new ArrayList<>() : model.getSHAREDBYME())),
                getString(R.string.share_details_by_you));
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * Puts the JSON under the "list" key of a fresh arguments bundle and returns the same
     * fragment, so it can be passed straight to AddFragment.
     */
    private static Fragment withList(Fragment fragment, String json) {
        Bundle args = new Bundle();
        args.putString("list", json);
        fragment.setArguments(args);
        return fragment;
    }
}
