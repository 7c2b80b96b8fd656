/*
 * Shows the merchants in the logged-in member's team as a list, with a total count, "All" and
 * "Unverified" tabs, and a search box. onCreateView reads the member id, country flag and profile
 * image from PrefsHelper, wires the views, then loads the full team through GetMerchantTeam.
 * Typing two or more characters calls searchMerchantFromTeam, and clearing the box reloads the
 * full team. Both network callbacks turn each server record into a MemberListModel, append it to
 * the shared memberlist, build a new adapter, and reapply the setup-status filter when the second
 * tab is selected. One ProgressDialog is shown before each request and hidden in the callbacks.
 */
package com.welnonor.fragment.menuteam;

import android.app.ProgressDialog;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.welnonor.EncryptionDecryption.MemberCodeEncryptorDecryptorLogin;
import com.welnonor.R;
import com.welnonor.adapter.menu_team_adapter.MerchantTeamAdpter;
import com.welnonor.interfaces.APIInterface;
import com.welnonor.model.dashboardmodel.teammodel.MemberListModel;
import com.welnonor.model.login_model.TeamStatus.AddressList;
import com.welnonor.model.login_model.TeamStatus.MerchantList;
import com.welnonor.model.login_model.TeamStatus.MerchantSearchResponse;
import com.welnonor.model.login_model.TeamStatus.MerchantTeamStatus;
import com.welnonor.util.ApiClient;
import com.welnonor.util.Constants;
import com.welnonor.util.PrefsHelper;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Also serves as the click listener for the back button and the cancel text. onClick tells them
 * apart by view id.
 */
public class MerchantTeamFragment extends Fragment implements View.OnClickListener{

    private TextView count, text;
    RecyclerView recyclerView;
    /**
     * A new adapter is built after every load or search. filter() calls into it, so it must
     * already be set before that runs.
     */
    private MerchantTeamAdpter adapter;
    private EditText search_member;
    private ImageView btn_back, memberFlag, memberImage;
    private ImageButton search_button, back_button, cancel;
    /**
     * Holds the record being built inside a response loop. Each record gets a new instance, so
     * models already in the list are never changed.
     */
    private MemberListModel data;
    private String merCode, merchantId;

    /**
     * Shared by both load paths, which only append to it. searchMerchantFromTeam swaps in a new
     * instance, and its callback compares identities to spot responses that have been overtaken.
     */
    public ArrayList<MemberListModel> memberlist;
    private PrefsHelper session;
    String memid;
    private String mem_id;
    private String memberId;
    private String loginmemberId;
    private String firstName, lastName, countryName, mobile;
    private RequestQueue queue;
    private int scount;
    private String s_flag;
    private String image = "";
    private String organization, oragnisation;
    private int setupStatus;
    private String merchantLat,merchantLong;
    /**
     * These act as per-record scratch values. After a response loop they hold the last record's
     * values, and those are what get passed to the adapter constructor.
     */
    private String memfname = "", memlname = "", memphone = "", mememail = "", country = "", addressline1 = "", addressline2 = "";
    private APIInterface apiInterface;
    private String countryFlag, Scountryflag;
    private String memberCode, SmemberImage;
    private String s_incount;
    private String organisation;
    private TabLayout tab_layout;
    ProgressDialog progressDialog;
    private int verifiedByMemberStatus;
    TextView cancel_txt;
    View view;

    @Override
    public void onDestroyView() {
        // The queue is created again in each onCreateView, so stopping it here pairs every
        // creation with a stop.
        if (queue != null) queue.stop();
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_charity_team, container, false);
        session = new PrefsHelper(getActivity());
        // The queue lives only as long as the view: created here, stopped in onDestroyView.
        queue = Volley.newRequestQueue(getActivity());
        HashMap<String, Object> user = session.getUserDetails();
        memberId = (String) user.get(Constants.MEMBERUNIQUEID);
        // String.valueOf turns a missing flag entry into the text "null" rather than a null
        // reference. That text is then appended to the flag path.
        Scountryflag = String.valueOf(user.get(Constants.countryFlag));

        SmemberImage = (String) user.get(Constants.profile);
        // The stored profile path is encrypted. It is decrypted here before being appended to
        // Constants.file for Glide.
        SmemberImage = MemberCodeEncryptorDecryptorLogin.decrypt(SmemberImage, getActivity());

        Log.d("CODE",""+memberId);
        // Created before any listener or request is set up, so the callbacks and the tab handler
        // never see a null list.
        memberlist = new ArrayList<>();
        recyclerView = (RecyclerView) view.findViewById(R.id.listview);
        cancel_txt=view.findViewById(R.id.cancel_txt);
        cancel_txt.setOnClickListener(this);
        text = (TextView) view.findViewById(R.id.text);
        text.setText("Total Merchant Count");
        count = (TextView) view.findViewById(R.id.count);
        search_member = (EditText) view.findViewById(R.id.search);
        memberFlag = (ImageView) view.findViewById(R.id.memberFlag);
        memberImage = (ImageView) view.findViewById(R.id.memberImage);

        search_member.setMaxEms(12);
        search_member.setHint("Search merchant");
        cancel = (ImageButton) view.findViewById(R.id.cancel);
        tab_layout = (TabLayout) view.findViewById(R.id.tabLayout);
        btn_back = view.findViewById(R.id.btn_back);
        btn_back.setOnClickListener(this);
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setTitle("Please Wait...");
        progressDialog = new ProgressDialog(getActivity());
        // The onTabSelected handler and both response callbacks rely on these positions: 0 for All
        // and 1 for Unverified.
        tab_layout.addTab(tab_layout.newTab().setText("All"));
        tab_layout.addTab(tab_layout.newTab().setText("Unverified"));

        tab_layout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                // Tab 0 builds a new adapter over the whole memberlist, and tab 1 narrows the
                // current adapter through filter(). Both do nothing while the list is empty, so
                // switching tabs with no data keeps the current adapter.
                if (tab.getPosition() == 0) {
                    if (memberlist.size() > 0) {
                        adapter = new MerchantTeamAdpter(memberlist, getActivity()
                                , MemberCodeEncryptorDecryptorLogin.decrypt(mem_id, getActivity()), memfname, memlname, MemberCodeEncryptorDecryptorLogin.decrypt(memphone, getActivity()), MemberCodeEncryptorDecryptorLogin.decrypt(mememail, getActivity()), country, image, memid);
                        recyclerView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    }
                } else if (tab.getPosition() == 1) {
                    if (memberlist.size() > 0) {
                        // memberlist only gains items inside a response callback, which sets the
                        // adapter in the same pass. That means adapter is non-null whenever this
                        // line runs.
                        filter();
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

        });

        search_member.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                System.out.println("==== s length : "+s.length());
                // Every change at two or more characters sends a request. Typing "abc" sends one
                // for "ab" and then one for "abc", and only the last one's response is shown. A
                // length of 1 leaves the list as it is.
                if (s.length() >= 2) {
                    searchMerchantFromTeam(s);
                }

                // Length 0 is reached when the user deletes the text, or when cancel or cancel_txt
                // clear it. The list is cleared first because GetMerchantTeam only appends.
                if (s.length() == 0) {
                    try {
                        memberlist.clear();
                        GetMerchantTeam();
                    } catch (Exception e) {
                        Log.e("Error", "" + e.toString());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        try {
            // Adding a String to the parsed Uri concatenates it with the Uri's text. The result is
            // a URL string that Glide loads. Load errors are only logged, and the screen stays
            // usable.
            Glide.with(getActivity()).load(Uri.parse(Constants.FlAG_PATH)+Scountryflag).into(memberFlag);
            // Shows the user_round placeholder until the image loads and resizes the result to 100
            // by 100.
            Glide.with(getActivity()).load(Uri.parse(Constants.file)+SmemberImage).apply(new RequestOptions().placeholder(R.drawable.user_round)).override(100,100).into(memberImage);

        } catch (Exception e) {
            Log.e("Error", "");
        }


        // Setting the text to "" fires onTextChanged with length 0, which reloads the full team.
        cancel.setOnClickListener(view1 -> {
            search_member.setText("");
        });
        // Adds the keep-screen-on flag to the dialog window, so the screen stays on while it
        // shows. The version check limits this to KitKat and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Objects.requireNonNull(progressDialog.getWindow()).addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        // The layout manager is set before the first request. The callback only has to attach an
        // adapter.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);

        try {
            // Network errors do not reach this catch. They arrive later in the callback's
            // onFailure.
            GetMerchantTeam();
        } catch (Exception e) {

        }

        return view;
    }

    /**
     * Searches the team on the server. The term is trimmed and encrypted before sending, and the
     * list is cleared before the request goes out. A response is used only if no later search has
     * started.
     */
    private void searchMerchantFromTeam(CharSequence s) {
        // Clearing the old list and notifying lets the current rows disappear before the new list
        // exists. The new instance then replaces memberlist.
        memberlist.clear();
        if (adapter != null) adapter.notifyDataSetChanged();
        memberlist = new ArrayList<>();
        // searchList captures this search's list. Typing "ab" then "abc" makes the "ab" response
        // find a different memberlist and return early. The dialog is then left for the newer
        // request's callback to hide.
        final ArrayList<MemberListModel> searchList = memberlist;
        showProgressDialog();
        // A service proxy is created from ApiClient for every request.
        apiInterface = ApiClient.getClient().create(APIInterface.class);
        JSONObject jsonObject = new JSONObject();
        Log.d("VIEWDATA", search_member.getText().toString() + memberId);
        try {
            // Only the trimmed search term is encrypted. The logged-in member id goes in as it is
            // stored in the session.
            jsonObject.put(Constants.searchFor, MemberCodeEncryptorDecryptorLogin.encrypt(s.toString().trim(), getActivity()));
            jsonObject.put(Constants.loggedInId, memberId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        apiInterface.displaysearchedMerchantTeam(jsonObject.toString()).enqueue(new Callback<MerchantSearchResponse>() {
            @Override
            public void onResponse(Call<MerchantSearchResponse> call, Response<MerchantSearchResponse> response) {
                if (searchList != memberlist) {
                    return;
                }
                Log.d("RES", "" + String.valueOf(response.body()));
                // A null body, such as from an unsuccessful response, only shows a toast. The list
                // stays empty because it was cleared before the request.
                if (response.body() == null) {
                    Toast.makeText(getActivity(), "Member Not Found", Toast.LENGTH_SHORT).show();
                } else if (response.body().getStatus().equalsIgnoreCase("fail")) {
                    count.setText("0");
                } else if (response.body().getStatus().equalsIgnoreCase("success")) {
                    MerchantSearchResponse res = response.body();
                    // In this path the count is the number of records returned, not a
                    // server-reported total.
                    int total = res.getData().size();
                    Log.d("VALUE", "" + total);
                    count.setText("" + total);
                    for (int i = 0; i < res.getData().size(); ++i) {
                        memberCode = res.getData().get(i).getMerchantCode();
                        // Here the row id is the member unique id, while GetMerchantTeam uses the
                        // merchant id for the same field.
                        loginmemberId = res.getData().get(i).getMemberUniqueId();
                        // merchantId changes only when the record has one. A record with a null id
                        // keeps the id left by the previous record or the previous load.
                        if (res.getData().get(i).getMerchantId() != null) {
                            merchantId = res.getData().get(i).getMerchantId();
                        }

                        memfname = res.getData().get(i).getFirstName();
                        memlname = res.getData().get(i).getLastName();
                        mememail = res.getData().get(i).getEmail();
                        memphone = res.getData().get(i).getMobile();
                        image = res.getData().get(i).getProfileImage();

                        try {
                            // Only the last address survives. With two addresses, the second one's
                            // lines, country, flag and coordinates are stored. An exception here
                            // is swallowed and keeps whatever address fields were set before it.
                            addressline1 = "";
                            // The reset runs before the loop. A record with an empty address list
                            // gets blank lines and a blank country, a null flag and null
                            // coordinates, not the previous record's address.
                            addressline2 = "";
                            country = "";
                            s_flag = null;
                            merchantLat = null;
                            merchantLong = null;
                            for (int j = 0; j < res.getData().get(i).getAddressList().size(); ++j) {

                                addressline1 = res.getData().get(i).getAddressList().get(j).getAddressLine1();
                                addressline2 = res.getData().get(i).getAddressList().get(j).getAddressLine2();
                                country = res.getData().get(i).getAddressList().get(j).getCountryName();
                                s_flag = res.getData().get(i).getAddressList().get(j).getCountryFlag();
                                merchantLat = res.getData().get(i).getAddressList().get(j).getLatitude();
                                merchantLong = res.getData().get(i).getAddressList().get(j).getLongitude();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        organization = res.getData().get(i).getOrganisation();
                        setupStatus = res.getData().get(i).getSetupStatus();
                        verifiedByMemberStatus=res.getData().get(i).getVerifiedByMemberStatus();
                        Log.i("MER==========CODE",""+ MemberCodeEncryptorDecryptorLogin.decrypt(memberCode,getActivity()));

                        // The merchant code, email and phone are decrypted before storing. Names,
                        // organisation and coordinates are stored as received.
                        data = new MemberListModel();
                        data.setMerchantCode(MemberCodeEncryptorDecryptorLogin.decrypt(memberCode,getActivity()));
                        data.setMemberfname(memfname);
                        data.setMerchantId(merchantId);
                        data.setLname(memlname);
                        data.setMememail(MemberCodeEncryptorDecryptorLogin.decrypt(mememail, getActivity()));
                        data.setMemphone(MemberCodeEncryptorDecryptorLogin.decrypt(memphone, getActivity()));
                        data.setFlag(s_flag);
                        data.setCount(scount);
                        data.setBusiness(organization);
                        data.setSetupStatus(setupStatus);
                        data.setMerchantLat(merchantLat);
                        data.setMerchantLong(merchantLong);
                        data.setVerifyStatus(verifiedByMemberStatus);
                        data.setRmemberID(loginmemberId);
                        data.setAddressline1(addressline1);
                        data.setAddressline2(addressline2);
                        // A null country becomes a single space and a null image becomes an empty
                        // string. The model never receives null for either.
                        if (country != null) {
                            data.setCountry(country);
                        } else {
                            data.setCountry(" ");
                        }
                        if (image != null) {
                            data.setMemimg(image);
                        } else {
                            data.setMemimg("");
                        }
                        Log.e("memid", "" + image);
                        memberlist.add(data);
                    }
                    // Unlike GetMerchantTeam, this passes the last record's merchant code and its
                    // phone and email as received, not decrypted.
                    adapter = new MerchantTeamAdpter(memberlist, getContext(),memberCode , memfname, memlname, memphone, mememail, country, image, memid);
                    recyclerView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    // Reapplies the filter so that results arriving while Unverified is selected
                    // match that tab.
                    if (tab_layout.getSelectedTabPosition() == 1) {
                        filter();
                    }
                    hideProgressDialog();
                } else {
                    Toast.makeText(getActivity(), "Please Try again Later..", Toast.LENGTH_SHORT).show();
                }
                // hideProgressDialog checks isShowing, so the second call after the success branch
                // does nothing.
                hideProgressDialog();
            }

            @Override
            public void onFailure(Call<MerchantSearchResponse> call, Throwable t) {
                // The list keeps the empty state set before the request, and the adapter is not
                // rebuilt.
                hideProgressDialog();
                call.cancel();
            }
        });
    }

    /**
     * Fetches every merchant in the team of the logged-in member. Records are appended to
     * memberlist without clearing it, so callers clear it first. onCreateView starts with a new
     * list, and the text watcher clears it before calling.
     */
    private void GetMerchantTeam() {
        showProgressDialog();

        apiInterface = ApiClient.getClient().create(APIInterface.class);
        JSONObject jsonObject = new JSONObject();

         try {
            // The request body holds only the session's member unique id, under the
            // Constants.memberId key.
            jsonObject.put(Constants.memberId,memberId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        apiInterface.displayMerchantTeam(jsonObject.toString()).enqueue(new Callback<MerchantTeamStatus>() {
            @Override
            public void onResponse(Call<MerchantTeamStatus> call, Response<MerchantTeamStatus> response) {
                Log.d("RES", "" + String.valueOf(response.body()));
                if (response.body() == null) {
                    Toast.makeText(getActivity(), "Member Not Found", Toast.LENGTH_SHORT).show();
                } else {
                    MerchantTeamStatus res = response.body();
                    // The count comes from the server's reported total, not from the size of the
                    // returned list.
                    int total = res.getData().getMerchantListCount();
                    count.setText("" + total);
                    for (int i = 0; i < res.getData().getMerchantList().size(); ++i) {
                        String merchantCode = res.getData().getMerchantList().get(i).getMerchantCode();
                        // In this path the row id is the merchant id itself.
                        loginmemberId = res.getData().getMerchantList().get(i).getMerchantId();
                        if (res.getData().getMerchantList().get(i).getMerchantId() != null) {
                            merchantId = res.getData().getMerchantList().get(i).getMerchantId();
                        }

                        memfname = res.getData().getMerchantList().get(i).getFirstName();
                        memlname = res.getData().getMerchantList().get(i).getLastName();
                        mememail = res.getData().getMerchantList().get(i).getEmail();
                        memphone = res.getData().getMerchantList().get(i).getMobile();

                        try {
                            // The fields are reset before the loop as in the search path. A
                            // merchant without addresses therefore gets empty address fields, not
                            // the previous merchant's.
                            addressline1 = "";
                            addressline2 = "";
                            country = "";
                            s_flag = null;
                            merchantLat = null;
                            merchantLong = null;
                            for (int j = 0; j < res.getData().getMerchantList().get(i).getAddressList().size(); ++j) {

                                addressline1 = res.getData().getMerchantList().get(i).getAddressList().get(j).getAddressLine1();
                                addressline2 = res.getData().getMerchantList().get(i).getAddressList().get(j).getAddressLine2();
                                country = res.getData().getMerchantList().get(i).getAddressList().get(j).getCountryName();
                                s_flag = res.getData().getMerchantList().get(i).getAddressList().get(j).getCountryFlag();
                                merchantLat = res.getData().getMerchantList().get(i).getAddressList().get(j).getLatitude();
                                merchantLong = res.getData().getMerchantList().get(i).getAddressList().get(j).getLongitude();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Child member counts are read only in this path and stored through
                        // setCount.
                        scount = res.getData().getMerchantList().get(i).getChildMemberCount();
                        image = res.getData().getMerchantList().get(i).getProfileImage();

                        organization = res.getData().getMerchantList().get(i).getOrganisation();
                        setupStatus = res.getData().getMerchantList().get(i).getSetupStatus();
                        verifiedByMemberStatus=res.getData().getMerchantList().get(i).getVerifiedByMemberStatus();
                        Log.d("LATLNG","ADP"+merchantLat+merchantLong+s_flag);
                        data = new MemberListModel();
                        // The merchant code, email and phone arrive encrypted and are decrypted
                        // before being put in the model.
                        data.setMerchantCode(MemberCodeEncryptorDecryptorLogin.decrypt(merchantCode,getActivity()));
                        data.setMerchantId(merchantId);
                        data.setMemberfname(memfname);
                        data.setLname(memlname);
                        data.setMememail(MemberCodeEncryptorDecryptorLogin.decrypt(mememail, getActivity()));
                        data.setMemphone(MemberCodeEncryptorDecryptorLogin.decrypt(memphone, getActivity()));
                        data.setFlag(s_flag);
                        data.setCount(scount);
                        data.setBusiness(organization);
                        data.setSetupStatus(setupStatus);
                        data.setVerifyStatus(verifiedByMemberStatus);
                        data.setRmemberID(loginmemberId);
                        data.setMerchantLat(merchantLat);
                        data.setMerchantLong(merchantLong);
                        data.setAddressline1(addressline1);
                        data.setAddressline2(addressline2);
                        // A null country becomes a single space and a null image an empty string,
                        // the same as in the search path.
                        if (country != null) {
                            data.setCountry(country);
                        } else {
                            data.setCountry(" ");
                        }
                        if (image != null) {
                            data.setMemimg(image);
                        } else {
                            data.setMemimg("");
                        }
                        memberlist.add(data);
                    }

                }
                // This sits outside the null-body check, so even a null response rebuilds the
                // adapter over whatever memberlist already holds.
                adapter = new MerchantTeamAdpter(memberlist, getActivity(), MemberCodeEncryptorDecryptorLogin.decrypt(mem_id, getActivity()), memfname, memlname, MemberCodeEncryptorDecryptorLogin.decrypt(memphone, getActivity()), MemberCodeEncryptorDecryptorLogin.decrypt(mememail, getActivity()), country, image, memid);
                recyclerView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                // Keeps the Unverified tab filtered when a full reload finishes while it is
                // selected.
                if (tab_layout.getSelectedTabPosition() == 1) {
                    filter();
                }
                hideProgressDialog();
            }

            @Override
            public void onFailure(Call<MerchantTeamStatus> call, Throwable t) {
                // On failure memberlist is left unchanged and no adapter is built. Only the dialog
                // is dismissed.
                call.cancel();
                hideProgressDialog();
            }

        });
    }

    /**
     * Non-cancelable, so the user cannot dismiss the dialog while a request is pending. The same
     * dialog object is reused for every request.
     */
    private void showProgressDialog() {
        progressDialog.setTitle("Please Wait..");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    /**
     * The isShowing check lets the callbacks call this more than once without error.
     */
    private void hideProgressDialog() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    // Shows only merchants whose setup is not yet complete
    private void filter(){

        // Builds a separate list and leaves memberlist untouched, so selecting All again shows
        // every row. With setup statuses 1, 0 and 0, two rows are passed to filterList.
        ArrayList<MemberListModel> searchArrayList = new ArrayList<>();
        for(MemberListModel itemsModel : memberlist){

            if (itemsModel.getSetupStatus()==0){
                searchArrayList.add(itemsModel);
            }
        }
        adapter.filterList(searchArrayList);
    }

    /**
     * The back button finishes the host activity. Clearing the search text through cancel_txt sets
     * off a full reload through the text watcher.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.btn_back:
            getActivity().finish();
            break;

            case R.id.cancel_txt:
                search_member.setText("");
                break;

        }
    }
}
