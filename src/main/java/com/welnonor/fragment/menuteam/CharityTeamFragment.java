/*
 * Shows the signed-in member's charity team in a list, under a header with their flag and profile
 * image, a count, a search box and All/Unverified tabs. onCreateView reads the session, wires the
 * views and starts GetCharityTeam. Typing two or more characters runs searchMemberFromTeam, and
 * clearing the text reloads the full team. Both loaders post a JSON body through Retrofit, build
 * one MemberListModel per returned row into a fresh memberlist, and set a new CharityTeamAdpter on
 * the RecyclerView. They share memberlist, the adapter, the progress dialog and many scratch
 * fields, and on reply each checks that memberlist is still the list it started, so only the
 * newest request's result is shown.
 */
package com.welnonor.fragment.menuteam;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.welnonor.EncryptionDecryption.MemberCodeEncryptorDecryptorLogin;
import com.welnonor.R;
import com.welnonor.adapter.menu_team_adapter.CharityTeamAdpter;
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
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import static com.welnonor.EncryptionDecryption.MemberCodeEncryptorDecryptorLogin.decrypt;
import static com.welnonor.EncryptionDecryption.MemberCodeEncryptorDecryptorLogin.encrypt;

/**
 * Handles clicks for the back button and the cancel text; the cancel image button has its own
 * listener set in onCreateView.
 */
public class CharityTeamFragment extends Fragment implements View.OnClickListener {
    View view;
    private EditText search_member;
    private TextView count;
    TextView cancel_txt;
    private ImageButton cancel;
    private TextView text;
    private ImageView memberImage, memberFlag,btn_back;


    RecyclerView recyclerView;
    private CharityTeamAdpter adapter;

    /**
     * Each load path fills a new list here, and a response whose list has since been replaced is
     * dropped, otherwise rows would repeat.
     */
    public ArrayList<MemberListModel> memberlist = new ArrayList<MemberListModel>();

    /**
     * Scratch fields that both response loops overwrite for every row, so after a loop they hold
     * the last row's values.
     */
    private String firstName, lastName, image, mobile, organization,oragnisation;
    private String loginmemberId;
    private String memberCode;
    private RequestQueue queue;
    private MemberListModel data;
    private String memberId = "";
    private PrefsHelper session;
    private String memfname, memlname, memphone, mememail, mem_id, serched_email, countryName, country, countryFlag, s_flag, s_incount,Scountryflag;
    /**
     * Like the string fields above, these per-row values are reused across loop iterations and
     * across requests.
     */
    private int scount;
    private ImageButton search_button, back_button;
    ProgressDialog progressDialog;
    Bitmap photo;
    private APIInterface apiInterface;
    private TabLayout tab_layout;
    String SesmemberCode;
    private String SmemberImage;
    private int setupStatus;
    private int verifiedByMemberStatus;

    /**
     * Empty public constructor, which the framework needs in order to recreate the fragment.
     */
    public CharityTeamFragment() {

    }

    @Override
    public void onDestroyView() {
        // Stops the Volley queue made in onCreateView; the team and search requests in this class
        // are made through Retrofit, not this queue.
        if (queue != null) queue.stop();
        super.onDestroyView();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_charity_team, container, false);

        session = new PrefsHelper(getActivity());
        queue = Volley.newRequestQueue(getActivity());
        HashMap<String, Object> user = session.getUserDetails();
        // String.valueOf turns a missing key into the text "null", so these three fields are never
        // null.
        SesmemberCode = String.valueOf(user.get(Constants.memberCode));
        memberId = String.valueOf(user.get(Constants.MEMBERUNIQUEID));
        Scountryflag = String.valueOf(user.get(Constants.countryFlag));
        // The decrypted profile value is appended to Constants.file when Glide loads the header
        // image below.
        SmemberImage = MemberCodeEncryptorDecryptorLogin.decrypt((String) user.get(Constants.profile), getActivity());

        text = (TextView) view.findViewById(R.id.text);
        cancel_txt = (TextView) view.findViewById(R.id.cancel_txt);
        memberFlag = (ImageView)  view.findViewById(R.id.memberFlag);
        memberImage = (ImageView)  view.findViewById(R.id.memberImage);
        btn_back = view.findViewById(R.id.btn_back);
        btn_back.setOnClickListener(this);
        text.setText("Total Member Count");
        recyclerView = (RecyclerView) view.findViewById(R.id.listview);
        search_member = (EditText) view.findViewById(R.id.search);
        search_member.setHint("Search charity");

        search_member.setMaxEms(11);
        cancel_txt.setOnClickListener(this);

        cancel = (ImageButton) view.findViewById(R.id.cancel);


        count = (TextView) view.findViewById(R.id.count);
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setTitle("Please Wait...");
        progressDialog = new ProgressDialog(getActivity());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
        {
            // Keeps the screen on while the dialog is up; requireNonNull throws if the dialog has
            // no window.
            Objects.requireNonNull(progressDialog.getWindow()).addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setNestedScrollingEnabled(false);

        tab_layout = view.findViewById(R.id.tabLayout);
        tab_layout.addTab(tab_layout.newTab().setText("All"));
        tab_layout.addTab(tab_layout.newTab().setText("Unverified"));

        // Position 0 is All and 1 is Unverified, matching the order the tabs were added above.
        tab_layout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                if(tab.getPosition() == 0)
                {
                    // The adapter is rebuilt only when rows exist; with an empty list it keeps
                    // whatever it was showing.
                    if (memberlist.size() > 0) {

                        adapter = new CharityTeamAdpter(memberlist, getContext(), decrypt(mem_id,getActivity()),memfname,memlname, decrypt(memphone,getActivity()), decrypt(mememail,getActivity()),  country,image,SesmemberCode);
                        recyclerView.setAdapter(adapter);
                    }
                }
                else if(tab.getPosition() == 1)
                {
                    // memberlist gains rows only inside a success reply, which also sets adapter,
                    // so filter never meets a null adapter here.
                    if (memberlist.size() > 0) {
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
                // Searches start at two characters, and one character leaves the current list in
                // place. From then on each keystroke starts a new request: typing "abc" sends one
                // for "ab" and one for "abc", and the "ab" reply is dropped because memberlist has
                // moved on.
                if (s.length() >= 2) {
                    searchMemberFromTeam(s);

                }
                // Cleared search text reloads the full team list
                if(s.length()==0)
                {
                    try {

                        // Empties the list the adapter shows; GetCharityTeam then fills a new one.
                        memberlist.clear();
                        GetCharityTeam();

                    } catch (Exception e) {
                        Log.e("Error",""+e.toString());
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
            }


        });

        try {
            // Uri.parse(...) + String concatenates the Uri's text with the flag name. Any
            // exception is logged, and the header keeps its inflated images.
            Glide.with(getActivity())
                    .load(Uri.parse(Constants.FlAG_PATH)+ Scountryflag)
                    .into(memberFlag);
            Glide.with(getActivity())
                    .load(Uri.parse(Constants.file)+SmemberImage)
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.user_round))
                    .into(memberImage);
        } catch (Exception e) {
            Log.e("Error","");
        }
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // setText("") fires the watcher's empty-text branch, which clears and reloads.
                search_member.setText("");

            }
        });
        try {

            // Initial load of the full team when the view is first created.
            GetCharityTeam();

        } catch (Exception e) {
            Log.e("Error",""+e.toString());
        }



        return view;

    }

    /**
     * Fills a new memberlist with one row per returned member; a response is used only if no later
     * load or search has started. The member id is sent as a JSON string body.
     */
    private void GetCharityTeam() {
        // Replacing the list instead of clearing it gives this call a list of its own, which
        // onResponse compares against to detect a newer request.
        memberlist = new ArrayList<>();
        final ArrayList<MemberListModel> teamList = memberlist;
        showProgressDialog();

        apiInterface = ApiClient.getClient().create(APIInterface.class);
        JSONObject object = new JSONObject();
        try {
            object.put(Constants.memberId, memberId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Call<TeamStatus> call = apiInterface.displayCharityTeam(object.toString());
        call.enqueue(new Callback<TeamStatus>() {
            @Override
            public void onResponse(Call<TeamStatus> call, Response<TeamStatus> response) {
                // A later load or search has replaced memberlist, so this reply is stale and is
                // ignored; that newer call hides the dialog when it finishes.
                if (teamList != memberlist) {
                    return;
                }
                Log.d("RES", "" + response.body());
                if (response.body() == null) {
                    Toast.makeText(getActivity(), "Member Not Found", Toast.LENGTH_SHORT).show();
                } else {
                    TeamStatus status = response.body();
                    // A status that is neither success nor fail falls through, and the only effect
                    // is that the dialog is hidden.
                    if (status.getStatus().equalsIgnoreCase(Constants.success)) {

                        // The count shown is the server's total, not the number of rows; the
                        // search path shows the row count instead.
                        int  value =  status.getData().getCharitylistCount();
                        Log.d("VALUE", "" + value);
                        count.setText(""+value);
                        for (int i = 0; i < status.getData().getMemberList().size(); i++) {

                            memberCode = status.getData().getMemberList().get(i).getMemberCode();
                            loginmemberId = status.getData().getMemberList().get(i).getMemberId();
                            memfname = status.getData().getMemberList().get(i).getFirstName();
                            memlname = status.getData().getMemberList().get(i).getLastName();
                            mememail = status.getData().getMemberList().get(i).getEmail();
                            memphone = status.getData().getMemberList().get(i).getMobile();
                            country = status.getData().getMemberList().get(i).getCountryName();
                            image = status.getData().getMemberList().get(i).getProfileimage();
                            s_flag = status.getData().getMemberList().get(i).getCountryFlag();
                            scount = status.getData().getMemberList().get(i).getChildMemberCount();
                            organization = status.getData().getMemberList().get(i).getOrganisation();
                            setupStatus = status.getData().getMemberList().get(i).getSetupStatus();
                            verifiedByMemberStatus = status.getData().getMemberList().get(i).getVerifiedByMemberStatus();
                            Log.e("value", memberId + memphone + mememail + memfname + memlname + country + image);

                            data = new MemberListModel();
                            data.setMemberid(decrypt(mem_id,getActivity()));
                            data.setMemberfname(memfname);
                            data.setLname(memlname);
                            data.setMememail(decrypt(mememail,getActivity()));
                            data.setMemphone(decrypt(memphone,getActivity()));
                            data.setFlag(s_flag);
                            data.setCount(scount);
                            data.setBusiness(organization);
                            data.setSetupStatus(setupStatus);
                            data.setVerifyStatus(verifiedByMemberStatus);
                            data.setRmemberID(loginmemberId);
                            data.setMemberCode(decrypt(memberCode,getActivity()));
                            // A null country becomes a single space and a null image an empty
                            // string, so the row never holds null for either.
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

                            Log.e("memid", "" + mem_id);
                            memberlist.add(data);

                        }
                        // memfname, memlname, country and image passed here are the last row's
                        // values from the loop; with zero rows they keep whatever an earlier reply
                        // left.
                        adapter = new CharityTeamAdpter(memberlist, getContext(), decrypt(mem_id,getActivity()),memfname,memlname, decrypt(memphone,getActivity()), decrypt(mememail,getActivity()), country, image, SesmemberCode);
                        recyclerView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                        // Re-applies the Unverified filter if that tab is already selected, so a
                        // reload does not show every row under it.
                        if (tab_layout.getSelectedTabPosition() == 1) {
                            filter();
                        }

                    } else if (status.getStatus().equalsIgnoreCase(Constants.fail)) {
                        Toast.makeText(getActivity(), "" + status.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
                hideProgressDialog();
            }

            @Override
            public void onFailure(Call<TeamStatus> call, Throwable t) {
                // On failure the dialog is hidden with no message, and memberlist stays the empty
                // list the call started with.
                call.cancel();
                hideProgressDialog();

            }
        });


    }

    /**
     * Clears the list before the request, so the old rows are gone even if the call fails. The
     * term is read from the field at call time, not from s, so it reflects the latest text. A
     * response is used only if no later search has started.
     */
    private void searchMemberFromTeam(CharSequence s) {
        // Clearing first empties the list the current adapter still holds, and the notify removes
        // its rows from the screen at once.
        memberlist.clear();
        if (adapter != null) adapter.notifyDataSetChanged();
        memberlist = new ArrayList<>();
        final ArrayList<MemberListModel> searchList = memberlist;
        showProgressDialog();

        apiInterface = ApiClient.getClient().create(APIInterface.class);
        JSONObject object = new JSONObject();
        try {
            // The term is encrypted before it goes into the body under Constants.searchFor.
            object.put(Constants.searchFor, encrypt(search_member.getText().toString(),getActivity()));
            object.put("memberUniqueId", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Call<CharitySearchResponse> call = apiInterface.displaysearchedCharityTeam(object.toString());
        call.enqueue(new Callback<CharitySearchResponse>() {
            @Override
            public void onResponse(Call<CharitySearchResponse> call, Response<CharitySearchResponse> response) {
                if (searchList != memberlist) {
                    return;
                }
                Log.d("RES", "" + response.body());
                if (response.body() == null) {
                    Toast.makeText(getActivity(), "Member Not Found", Toast.LENGTH_SHORT).show();
                    hideProgressDialog();

                } else {
                    CharitySearchResponse status = response.body();
                    if (status.getStatus().equalsIgnoreCase(Constants.success)) {

                        // Here the count is the number of matches; for example, three returned
                        // rows show 3.
                        int  value =  status.getData().size();
                        Log.d("VALUE", "" + value);
                        count.setText(""+value);
                        for (int i = 0; i < status.getData().size(); i++) {

                            memberCode = status.getData().get(i).getMemberCode();
                            Log.d("VALUE",""+decrypt(memberCode,getActivity()));
                            organization = status.getData().get(i).getOrganisation();
                            loginmemberId = status.getData().get(i).getMemberUniqueId();
                            memfname = status.getData().get(i).getFirstName();
                            memlname = status.getData().get(i).getLastName();
                            mememail = status.getData().get(i).getEmail();
                            memphone = status.getData().get(i).getMobile();
                            country = status.getData().get(i).getCountryName();
                            image = status.getData().get(i).getProfile();
                            s_flag = status.getData().get(i).getCountryFlag();
                            scount = status.getData().get(i).getChildMemberCount();
                            setupStatus = status.getData().get(i).getSetupStatus();
                            verifiedByMemberStatus = status.getData().get(i).getVerificationStatus();
                            Log.e("value", memberId + memphone + mememail + memfname + memlname + country + image);

                            data = new MemberListModel();
                            data.setMemberCode(decrypt(memberCode,getActivity()));

                            data.setMemberfname(memfname);
                            data.setLname(memlname);
                            data.setBusiness(organization);
                            data.setMememail(decrypt(mememail,getActivity()));
                            data.setMemphone(decrypt(memphone,getActivity()));
                            data.setFlag(s_flag);
                            data.setCount(scount);
                            data.setSetupStatus(setupStatus);
                            data.setVerifyStatus(verifiedByMemberStatus);
                            data.setRmemberID(loginmemberId);
                            if (country != null) {
                                data.setCountry(country);
                            } else {
                                data.setCountry(" ");
                            }
                            if (image != null) {
                                // Unlike GetCharityTeam, the search path decrypts the profile
                                // value before storing it in the row and passing it to the
                                // adapter.
                                image=decrypt(image,getActivity());
                                data.setMemimg(image);
                            } else {
                                data.setMemimg("");
                            }

                            Log.e("memid", "" + image);
                            memberlist.add(data);
                            // hideProgressDialog runs once per row and again after the loop; the
                            // isShowing check turns the repeats into no-ops.
                            hideProgressDialog();
                        }
                        adapter = new CharityTeamAdpter(memberlist, getContext(), decrypt(mem_id,getActivity()),memfname,memlname, decrypt(memphone,getActivity()), decrypt(mememail,getActivity()), country, image, SesmemberCode);
                        recyclerView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                        if (tab_layout.getSelectedTabPosition() == 1) {
                            filter();
                        }
                        hideProgressDialog();
                        CommonMethods.hideKeyboard(getActivity());

                    } else if (status.getStatus().equalsIgnoreCase(Constants.fail)) {
                        // A fail status sets the count to zero, while the list stays the empty one
                        // created before the request.
                        count.setText("0");
                        Toast.makeText(getActivity(), "" + status.getMessage(), Toast.LENGTH_SHORT).show();
                        hideProgressDialog();
                        CommonMethods.hideKeyboard(getActivity());
                    }
                }
                hideProgressDialog();
            }

            @Override
            public void onFailure(Call<CharitySearchResponse> call, Throwable t) {
                call.cancel();
                hideProgressDialog();

            }
        });


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                // Back closes the whole host activity, not just this fragment.
                getActivity().finish();
                break;

            case R.id.cancel_txt:
                // Clearing the field runs the watcher's empty-text branch, which clears memberlist
                // and reloads the full team.
                search_member.setText("");
                break;
        }
    }

    private void showProgressDialog() {

        progressDialog.setTitle("Please Wait..");
        progressDialog.show();
        // With cancel disabled, the back key cannot dismiss the dialog; only hideProgressDialog
        // closes it.
        progressDialog.setCancelable(false);

    }

    private void hideProgressDialog() {

        // The isShowing guard lets callers hide the dialog any number of times without error.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

    }

    // Shows only members whose setup status is 0
    private void filter(){

        // Builds a separate subset and leaves memberlist untouched, so switching back to All still
        // has every row.
        ArrayList<MemberListModel> verified_list=new ArrayList<>();
        for(MemberListModel model:memberlist){
            // For example, rows with setup statuses 0, 1 and 0 leave two rows for filterList to
            // show.
            if(model.getSetupStatus() == 0){
                verified_list.add(model);
            }
        }
        // filterList hands the subset to the adapter that is currently set on the RecyclerView.
        adapter.filterList(verified_list);
    }
}
