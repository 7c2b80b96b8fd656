/*
 * Shows the logged-in member's team in a RecyclerView, read from the server and narrowed by search
 * text and an All/Unverified tab. User details from PrefsHelper fill the toolbar, and the stored
 * member id is the key for both the team request and the search request. GetMemberTeam and
 * searchMemberFromTeam each turn response rows into MemberListModel entries in the shared
 * memberlist, build a new MemberTeamAdapter over it and bind it to the list. The tab listener and
 * filter() read that same list, and the adapter's filterList shows the unverified subset without
 * changing memberlist.
 */
package com.welnonor.fragment.menuteam;

import android.app.ProgressDialog;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.welnonor.adapter.menu_team_adapter.MemberTeamAdapter;
import com.welnonor.interfaces.APIInterface;
import com.welnonor.model.login_model.TeamStatus.CharitySearchResponse;
import com.welnonor.model.login_model.TeamStatus.TeamStatus;
import com.welnonor.model.dashboardmodel.teammodel.MemberListModel;
import com.welnonor.util.ApiClient;
import com.welnonor.util.CommonMethods;
import com.welnonor.util.Constants;
import com.welnonor.util.PrefsHelper;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MemberTeamFragment extends Fragment implements View.OnClickListener {
    ProgressDialog progressDialog;
    private ImageView btn_back, memberFlag;
    private TextView name, count1;
    private ImageView memberImage;
    RecyclerView recyclerView;
    private MemberTeamAdapter adapter;
    TextView name_of_person, member_count;
    String memid;
    private int scount;
    private MemberListModel data;
    /**
     * Besides the " " defaults, these hold the fields of the last row read by either loader. The
     * adapter constructor receives whatever they hold when the loop ends.
     */
    private String memfname = " ", memlname = " ", memphone = " ", mememail = " ", image = " ", countryFlag, s_flag,fname,lname;
    private int flag = 0;
    private String country, SLastName, SfirstName, SmemberID, SmemberImage, SmemberCode, Scountryflag, Rmemberid, email,mobile, countryName, mem_id,memberId="",memberCode,mem_flag,serched_email;
    private String firstName,loginmemberId,lastName ;
    private PrefsHelper session;
    private TabLayout tab_layout;
    private EditText search, search_member;
    private int setupStatus;
    private TextView caption;
    /**
     * Stays "" when there are no arguments. If arguments exist but lack the key, Bundle.getString
     * returns null.
     */
    private String CheckFromWhereMemberTeam="";
    private ImageButton cancel,search_button;
    private ImageView flag_iv, imgflag;
    private TextView cancel_txt;
    /**
     * A Volley queue created in onCreateView and stopped in onDestroyView. The Retrofit calls in
     * this class do not use it.
     */
    private RequestQueue queue;


    /**
     * Shared by both loaders, the tab listener and filter(). searchMemberFromTeam swaps in a new
     * list for each search, so the list's identity also marks which search is current.
     */
    public ArrayList<MemberListModel> memberlist;
    private APIInterface apiInterface;

    /**
     * Android recreates fragments through a public no-argument constructor, so this one must stay.
     */
    public MemberTeamFragment() {

    }

    @Override
    public void onDestroyView() {
        // Null check covers a view destroyed before onCreateView assigned the queue.
        if (queue != null) queue.stop();
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_charity_team, container, false);
        session = new PrefsHelper(getActivity());
        progressDialog = new ProgressDialog(getActivity());
        queue = Volley.newRequestQueue(getActivity());
        // Arguments are optional; the fragment works the same without them apart from this field.
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            CheckFromWhereMemberTeam = bundle.getString("fromNormalNotification");
        }
        // bindview must run first: click() and the try block below use views it finds, and
        // memberlist must exist before any watcher or tab callback can touch it.
        bindview(v);
        click();
        memberlist = new ArrayList();
        HashMap<String, Object> User = session.getUserDetails();
        // String.valueOf turns a missing map entry into the text "null" rather than null, and
        // SmemberID, sent with both requests, comes from here. Any exception, such as a failing
        // decrypt, is swallowed, so fields set before it keep their values and the toolbar name is
        // left unset.
        try {
            //Memeber Code
            SmemberCode = String.valueOf(User.get(Constants.memberCode));

            //Member Id
            SmemberID = String.valueOf(User.get(Constants.MEMBERUNIQUEID));

            //first name
            SfirstName = String.valueOf(User.get(Constants.firstName));

            //last name
            SLastName = String.valueOf(User.get(Constants.lastName));

            //Member countryFlag
            Scountryflag = String.valueOf(User.get(Constants.countryFlag));

            //Member Image
            SmemberImage = MemberCodeEncryptorDecryptorLogin.decrypt(SmemberImage = (String) User.get(Constants.profile), getActivity());

            Log.d("CODE", SmemberCode + SmemberID + Scountryflag);

            //for setting mwmber name in toolbar
            name.setText("Welcome : " + SfirstName +" "+ SLastName);



        } catch (Exception e) {

        }

        // Fires on every edit, including setText("") from the cancel controls.
        search_member.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                System.out.println("==== s length : " + s.length());

                // A one-character query sends nothing. Typing "abc" sends two searches, "ab" then
                // "abc", and only the newer one's response is used.
                if(s.length()>=2){
                    searchMemberFromTeam(s);
                }


                // Clearing the box reloads the full team, and clearing the list first keeps the
                // reload from appending onto old rows.
                if (s.length() == 0) {
                    try {
                        memberlist.clear();
                        GetMemberTeam();

                    } catch (Exception e) {
                        Log.e("Error", "" + e.toString());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        //For setting flag and profile image in toolbar
        try {
            // The base path from Constants becomes a string and is concatenated with the stored
            // file name, and Glide loads that string. The profile image shows user_round until
            // loading finishes and is resized to 100x100.
            Glide.with(getActivity()).load(Uri.parse(Constants.FlAG_PATH) + Scountryflag).into(memberFlag);
            Glide.with(getActivity())
                    .load(Uri.parse(Constants.file) + SmemberImage)
                    .apply(new RequestOptions().placeholder(R.drawable.user_round))
                    .override(100, 100)
                    .into(memberImage);
        } catch (Exception e) {
            Log.e("Error", "");
        }


        // First load. GetMemberTeam only appends, so every caller clears memberlist before calling
        // it.
        try {
            memberlist.clear();
            GetMemberTeam();
        } catch (Exception e) {
            Log.e("Error", "" + e.toString());
        }

        return v;
    }

    /**
     * The cancel image button and the cancel_txt text do the same thing, each through a different
     * listener.
     */
    private void click() {
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The watcher's empty-text branch clears and reloads the list.
                search_member.setText("");
            }


        });
    }

    //Binding View
    private void bindview(View v) {
        // Finds every view the fragment uses and wires the back button, cancel text and tab
        // listener. The list gets a vertical LinearLayoutManager.
        btn_back = (ImageView) v.findViewById(R.id.btn_back);
        btn_back.setOnClickListener(this);
        memberFlag = (ImageView) v.findViewById(R.id.memberFlag);
        name = (TextView) v.findViewById(R.id.name);
        memberImage = (ImageView) v.findViewById(R.id.memberImage);
        recyclerView = (RecyclerView) v.findViewById(R.id.listview);
        name_of_person = (TextView) v.findViewById(R.id.name_of_person);
        member_count = (TextView) v.findViewById(R.id.count);
        search_member = (EditText) v.findViewById(R.id.search);
        search_button=(ImageButton) v.findViewById(R.id.search_button);

        cancel_txt=(TextView)v.findViewById(R.id.cancel_txt);
        cancel_txt.setOnClickListener(this);
        cancel = (ImageButton) v.findViewById(R.id.cancel);
        imgflag = (ImageView)v.findViewById(R.id.flag);
        caption =(TextView)v.findViewById(R.id.text);
        caption.setText("My GRP team");
        tab_layout=(TabLayout) v.findViewById(R.id.tabLayout);

        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(llm);
        recyclerView.setNestedScrollingEnabled(false);

        // Tabs are added in this order, so "All" is position 0 and "Unverified" position 1,
        // matching the checks in the listener and in both loaders.
        tab_layout.addTab(tab_layout.newTab().setText("All"));
        tab_layout.addTab(tab_layout.newTab().setText("Unverified"));

        tab_layout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                int posotion = tab.getPosition();

                // An empty list leaves both tabs doing nothing. Nothing is shown and no request is
                // sent.
                if (posotion == 0) {
                    //All members
                    if (memberlist.size() > 0) {
                        // adapter belongs to this fragment instance.
                        // Choosing the "All" tab rebuilds it from the full current list.
                        adapter = new MemberTeamAdapter(memberlist, getContext(), MemberCodeEncryptorDecryptorLogin.decrypt(SmemberID, getActivity()), memfname, memlname, MemberCodeEncryptorDecryptorLogin.decrypt(memphone, getActivity()), MemberCodeEncryptorDecryptorLogin.decrypt(mememail, getActivity()), country, image, scount, MemberCodeEncryptorDecryptorLogin.decrypt(memid, getActivity()),serched_email);

                        recyclerView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    }
                } else if (posotion == 1) {
                    // Only reached with a non-empty list, which means a loader has already built
                    // the adapter that filter() needs.
                    if (memberlist.size() > 0) {
                        //Unverified members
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




    }

    //Fetch the member team list
    private void GetMemberTeam() {

        // The dialog is made non-cancelable in showProgressDialog, so every response path below
        // ends by hiding it.
        showProgressDialog();

        apiInterface = ApiClient.getClient().create(APIInterface.class);

        JSONObject jsonObject = new JSONObject();
        try {
            // The id is sent as read from preferences. It is decrypted only when passed to the
            // adapter.
            jsonObject.put(Constants.memberId, SmemberID);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // enqueue runs the request off the main thread, and Retrofit calls back on it, so the
        // callbacks may touch views directly.
        Call<TeamStatus> call = apiInterface.displayMemberTeam(jsonObject.toString());
        call.enqueue(new Callback<TeamStatus>() {
            @Override
            public void onResponse(Call<TeamStatus> call, Response<TeamStatus> response) {
                Log.d("RES", "" + String.valueOf(response.body()));
                // A null body, for example from an error HTTP status, gives a toast and leaves the
                // list as it was.
                if (null == response.body()) {
                    Toast.makeText(getActivity(), "Member Not Found", Toast.LENGTH_SHORT).show();
                } else {

                    TeamStatus response1 = response.body();
                    String status = response1.getStatus();
                    // A status matching neither success nor fail shows nothing and only hides the
                    // dialog.
                    if (status.equalsIgnoreCase(Constants.success)) {
                        TeamStatus merchantCount = response.body();

                        // The shown count is the server's member list count, not the number of
                        // rows in this response.
                        int j = merchantCount.getData().getMemberListCount();

                        Log.d("MEMCOUNT", "" + j);
                        member_count.setText("" + j);
                        // Member code, email, phone and image arrive encrypted and are stored
                        // decrypted. First and last names are stored as received.
                        for (int i = 0; i < merchantCount.getData().getMemberList().size(); i++) {
                            memberCode = merchantCount.getData().getMemberList().get(i).getMemberCode();
                            memid = merchantCount.getData().getMemberList().get(i).getMemberId();
                            memfname = merchantCount.getData().getMemberList().get(i).getFirstName();
                            memlname = merchantCount.getData().getMemberList().get(i).getLastName();
                            mememail =merchantCount.getData().getMemberList().get(i).getEmail();
                            memphone = merchantCount.getData().getMemberList().get(i).getMobile();
                            country = merchantCount.getData().getMemberList().get(i).getCountryName();
                            image = merchantCount.getData().getMemberList().get(i).getProfileimage();
                            s_flag = merchantCount.getData().getMemberList().get(i).getCountryFlag();
                            scount = merchantCount.getData().getMemberList().get(i).getChildMemberCount();
                            setupStatus = merchantCount.getData().getMemberList().get(i).getSetupStatus();
                            Log.e("value", memid+memberId+memphone+mememail+memfname+memlname+country+image);


                            data = new MemberListModel();

                            data.setMemberCode(MemberCodeEncryptorDecryptorLogin.decrypt(memberCode, getActivity()));
                            data.setMemberfname(memfname);
                            data.setLname(memlname);
                            data.setMememail(MemberCodeEncryptorDecryptorLogin.decrypt(mememail, getActivity()));
                            data.setMemphone(MemberCodeEncryptorDecryptorLogin.decrypt(memphone, getActivity()));
                            data.setFlag(s_flag);
                            data.setCount(scount);
                            data.setSetupStatus(setupStatus);
                            // Team rows fill memberid, as search rows do too, so the adapter reads
                            // the same id field whichever call built the list.
                            data.setMemberid(memid);


                            // Missing country becomes a single space and missing image becomes an
                            // empty string, so the adapter never gets null for these two fields.
                            if (country != null) {
                                data.setCountry(country);
                            } else {
                                data.setCountry(" ");
                            }
                            if (image != null) {
                                image = MemberCodeEncryptorDecryptorLogin.decrypt(image, getActivity());
                                data.setMemimg(image);
                            } else {
                                data.setMemimg("");
                            }

                            Log.e("memid",""+mem_id);

                            // Appends to the shared list, which is why callers clear it before
                            // each call.
                            memberlist.add(data);


                        }


                        // Apart from the list and the viewer's own id, the arguments come from the
                        // last row of the loop. With rows A then B, B's name, phone and email are
                        // passed.
                        adapter = new MemberTeamAdapter(memberlist, getContext(), MemberCodeEncryptorDecryptorLogin.decrypt(SmemberID, getActivity()), memfname, memlname, MemberCodeEncryptorDecryptorLogin.decrypt(memphone, getActivity()), MemberCodeEncryptorDecryptorLogin.decrypt(mememail, getActivity()), country, image, scount, MemberCodeEncryptorDecryptorLogin.decrypt(memid, getActivity()),serched_email);

                        recyclerView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                        // Keeps the Unverified view in place when the list is reloaded while that
                        // tab is selected.
                        if (tab_layout.getSelectedTabPosition() == 1) {
                            filter();
                        }
                        hideProgressDialog();

                    } else if (status.equalsIgnoreCase(Constants.fail)) {
                        Toast.makeText(getActivity(), "" + response1.getMessage(), Toast.LENGTH_SHORT).show();

                    }
                }
                hideProgressDialog();
            }

            @Override
            public void onFailure(Call<TeamStatus> call, Throwable t) {
                // Cancelling a call that has already failed changes nothing. The dialog is hidden,
                // and the list stays as it was.
                call.cancel();
                hideProgressDialog();

            }
        });


    }

    private void showProgressDialog() {

        // The title and cancelable flag are set after show(), so they update a dialog that is
        // already visible.
        progressDialog.show();
        progressDialog.setTitle("Please Wait..");
        progressDialog.setCancelable(false);

    }

    /**
     * Repeated calls after the first do nothing, which the loaders depend on because they call
     * this several times per response.
     */
    private void hideProgressDialog() {
        if (progressDialog.isShowing())
            progressDialog.dismiss();
    }




    /**
     * Every change of two or more characters starts its own request. A response is used only if no
     * later search has started; it appends to memberlist and replaces the adapter.
     */
    private void searchMemberFromTeam(CharSequence s){
        // The old rows are cleared and the adapter notified before the swap, so the screen empties
        // while the search runs.
        memberlist.clear();
        if (adapter != null) adapter.notifyDataSetChanged();
        showProgressDialog();
        memberlist = new ArrayList();
        // Each search captures its own new list, and the identity check in onResponse compares
        // against it.
        final ArrayList<MemberListModel> searchList = memberlist;
        apiInterface = ApiClient.getClient().create(APIInterface.class);
        JSONObject jsonObject = new JSONObject();
        try  {
            // The query is trimmed and then encrypted. "  ab " is sent as the encrypted form of
            // "ab".
            jsonObject.put(Constants.searchFor, MemberCodeEncryptorDecryptorLogin.encrypt(s.toString().trim(), getActivity()));
            // Unlike the team request, the member id key here is the literal "memberUniqueId"
            // rather than a Constants name.
            jsonObject.put("memberUniqueId", SmemberID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Call<CharitySearchResponse> call = apiInterface.displaysearchedMemberTeam(jsonObject.toString());
        call.enqueue(new Callback<CharitySearchResponse>() {
            @Override
            public void onResponse(Call<CharitySearchResponse>call, Response<CharitySearchResponse> response) {
                // Reference comparison: when "ab" and then "abc" are typed, the "ab" response
                // finds memberlist replaced by the "abc" list and returns with no changes.
                if (searchList != memberlist) {
                    return;
                }
                Log.d("RES", "" + String.valueOf(response.body()));
                if (response.body() == null) {
                    Toast.makeText(getActivity(), "Member Not Found", Toast.LENGTH_SHORT).show();
                } else {
                    CharitySearchResponse charitySearchResponse = response.body();
                    String status = charitySearchResponse.getStatus();
                    if (status.equalsIgnoreCase(Constants.success)) {
                        Log.d("VALUE", "" + charitySearchResponse.getData().size());
                        // The count shown is the number of rows this search returned.
                        int count = charitySearchResponse.getData().size();

                        member_count.setText("" + count);

                        for (int i = 0; i < charitySearchResponse.getData().size(); i++) {
                            memberCode=charitySearchResponse.getData().get(i).getMemberCode();

                            Log.d("VALUE 1", "" +MemberCodeEncryptorDecryptorLogin.decrypt(memberCode, getActivity()));
                            loginmemberId = charitySearchResponse.getData().get(i).getMemberUniqueId();
                            memfname=charitySearchResponse.getData().get(i).getFirstName();
                           memlname=charitySearchResponse.getData().get(i).getLastName();
                           mememail=charitySearchResponse.getData().get(i).getEmail();
                           memphone= charitySearchResponse.getData().get(i).getMobile();
                           country=charitySearchResponse.getData().get(i).getCountryName();
                            image=charitySearchResponse.getData().get(i).getProfile();
                           s_flag = charitySearchResponse.getData().get(i).getCountryFlag();
                            scount =charitySearchResponse.getData().get(i).getChildMemberCount();
                          setupStatus = charitySearchResponse.getData().get(i).getSetupStatus();
                            Log.d("setupStatus", ""+setupStatus);

                            data = new MemberListModel();

                            data.setMemberCode(MemberCodeEncryptorDecryptorLogin.decrypt(memberCode, getActivity()));
                            data.setMemberfname(memfname);
                            data.setLname(memlname);
                            data.setMememail(MemberCodeEncryptorDecryptorLogin.decrypt(mememail, getActivity()));
                            data.setMemphone(MemberCodeEncryptorDecryptorLogin.decrypt(memphone, getActivity()));
                            data.setFlag(s_flag);
                            data.setCount(scount);
                            data.setSetupStatus(setupStatus);
                            // Search rows carry the unique id in both id fields, unlike team rows,
                            // which set only memberid.
                            data.setRmemberID(loginmemberId);
                            data.setMemberid(loginmemberId);

                            if (country != null) {
                                data.setCountry(country);
                            } else {
                                data.setCountry(" ");
                            }
                            if (image != null) {
                                image = MemberCodeEncryptorDecryptorLogin.decrypt(image, getActivity());
                                data.setMemimg(image);
                            } else {
                                data.setMemimg("");
                            }

                            Log.e("memid",""+mem_id);

                            memberlist.add(data);
                            // Inside the loop this hides the dialog after the first row, so an
                            // empty result reaches the later call instead.
                            hideProgressDialog();
                        }
                        // The last argument is memid, which only GetMemberTeam sets, so after a
                        // search it still holds the last team row's id.
                        adapter = new MemberTeamAdapter(memberlist, getContext(), MemberCodeEncryptorDecryptorLogin.decrypt(SmemberID, getActivity()), memfname, memlname, MemberCodeEncryptorDecryptorLogin.decrypt(memphone, getActivity()), MemberCodeEncryptorDecryptorLogin.decrypt(mememail, getActivity()), country, image, scount, MemberCodeEncryptorDecryptorLogin.decrypt(memid, getActivity()),serched_email);

                        recyclerView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                        // A search made while Unverified is selected shows only the unverified
                        // matches.
                        if (tab_layout.getSelectedTabPosition() == 1) {
                            filter();
                        }
                        hideProgressDialog();
                        // On success the keyboard closes so the results are not covered. The fail
                        // and null-body paths leave it open.
                        CommonMethods.hideKeyboard(getActivity());


                    } else if (status.equalsIgnoreCase(Constants.fail)) {
                        Toast.makeText(getActivity(), "" + charitySearchResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
                hideProgressDialog();

            }

            @Override
            public void onFailure(Call<CharitySearchResponse>call, Throwable t) {
                hideProgressDialog();

                call.cancel();
            }
        });
        
        
    }

    //Show only members whose setup is not completed
    private void filter() {
        // Works on memberlist as it is now, which after a search holds only the search results.
        ArrayList<MemberListModel> filterdNames = new ArrayList<>();
        for (MemberListModel s : memberlist) {
            // Setup status 0 is what the Unverified tab counts as unverified. Any other value is
            // left out.
            if (s.getSetupStatus()==0) {
                filterdNames.add(s);
            }

        }
        // Needs a non-null adapter. The list is only filtered inside the adapter, so a later All
        // tab shows every row again.
        adapter.filterList(filterdNames);

    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.btn_back:
                // Closes the hosting activity, not just this fragment.
                getActivity().finish();
                break;

            case R.id.cancel_txt:

                // Empty text makes the watcher clear memberlist and reload the full team.
                search_member.setText("");
                break;

        }
    }


    
}
