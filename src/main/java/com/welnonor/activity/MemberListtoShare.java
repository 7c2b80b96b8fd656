/*
 * Shows the signed-in member's team and lets them share one merchant, with a note, to chosen
 * members. onCreate reads the member id from the session and the merchant id from the launching
 * Intent, then loads the team through Retrofit into MemberDisplayAdapterNew. A search on the text
 * field swaps the list for Volley search results shown through MemberDisplayAdapter. A local
 * broadcast receiver keeps the chosen member ids in listSharedData, and the share button posts
 * them with the note and merchant id. One ProgressDialog is shown before each load and is
 * dismissed by whichever callback finishes.
 */
package com.welnonor.activity;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.welnonor.R;
import com.welnonor.adapter.shop.MemberDisplayAdapter;
import com.welnonor.adapter.shop.MemberDisplayAdapterNew;
import com.welnonor.interfaces.APIInterface;
import com.welnonor.model.login_model.TeamStatus.TeamStatus;
import com.welnonor.model.shop.ShareMerchantModel;
import com.welnonor.model.dashboardmodel.teammodel.MemberListModel;
import com.welnonor.util.ApiClient;
import com.welnonor.util.Constants;
import com.welnonor.util.PrefsHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import static com.welnonor.EncryptionDecryption.MemberCodeEncryptorDecryptorLogin.decrypt;
import static com.welnonor.EncryptionDecryption.MemberCodeEncryptorDecryptorLogin.encrypt;

/**
 * The activity is its own click listener; onClick routes the share button and the cancel view by
 * view id.
 */
public class MemberListtoShare extends AppCompatActivity implements View.OnClickListener {

    /**
     * Volley posts the search request body to this endpoint.
     */
    private String SearchURL = "https://rewards.example/registrations-new/member/search_member";
    private Toolbar toolbar;
    /**
     * mechantId comes from the launching Intent and is sent unchanged as merchantId when sharing.
     */
    private String memberId,mechantId,serched_email,ShareMerchantUrl = "https://rewards.example/registrations-new/member/share_merchant";
    /**
     * Holds the team list built from the Retrofit response. It is separate from memberList, which
     * holds search results, and onClick checks both to decide whether anything is on screen.
     */
    public ArrayList<MemberListModel> memberlist;
    private MemberDisplayAdapterNew mAdapterNew;
    private MemberDisplayAdapter mAdapter;
    private EditText search_member,note_for_merchant;
    private MemberListModel data;
    private ShareMerchantModel model;
    /**
     * Not read by any method here; the team is loaded through APIInterface.displayMemberTeam
     * instead.
     */
    private String Get_All_Member = "https://rewards.example/registrations-new/member/my_team_member";
    private TextView chatmembername,cancel;
    private String memberCode = "";
    private String memCode;
    /**
     * Search results only. search clears it before refilling, so repeated searches do not pile up.
     */
    private ArrayList<ShareMerchantModel> memberList = new ArrayList<>();
    /**
     * Scratch fields overwritten for every member in the team loop. After the loop they hold the
     * last member's values, which are then passed to the adapter constructor.
     */
    private String memfname =" ",memlname = " ",memphone = " ",mememail = " ",image = " ",memid = "",s_flag = "",country = "";
    /**
     * Scratch fields written once per search result row before being copied into a
     * ShareMerchantModel.
     */
    String SmemFname,SmemberId,Scountry,Simage,Sflag,singeMerchantName;
    private String SmemberCode;
    private int scount,setupStatus;
    ProgressDialog progressDialog;
    RequestQueue queue;
    PrefsHelper session;
    private ImageView search_button,backButton;
    /**
     * Ids of the members chosen for sharing. It starts empty and is replaced wholesale by each
     * broadcast that mMessageReceiver receives.
     */
    List<String> listSharedData;
    private APIInterface apiInterface;
    private RecyclerView member_recycler;
    private Button share_with_member;
    private String msglist;
    private CheckBox checkAll;
    private MemberListModel modell;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_listto_share);
        // Keeps the keyboard closed on entry even though the layout has two text fields.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        progressDialog = new ProgressDialog(this);
        queue = Volley.newRequestQueue(this);
        session = new PrefsHelper(this);
        listSharedData = new ArrayList<>();

        checkAll = findViewById(R.id.checkAll);
        share_with_member = findViewById(R.id.share_with_member);
        note_for_merchant = findViewById(R.id.note_for_merchant);
        member_recycler = findViewById(R.id.member_recycler);
        cancel = findViewById(R.id.cancel);
        search_member = findViewById(R.id.search_member);

        // Must run before getMemberListtoShare, because the team request body is built from the
        // memberId that this call sets.
        getSessionData();
        memberlist = new ArrayList<>();

        // get add merchant data
        Intent intent = getIntent();
        // Both extras are null if the caller did not supply them. The merchant id is then sent as
        // null in the share request.
        mechantId = intent.getStringExtra("merchantId");
        singeMerchantName = intent.getStringExtra("singeMerchantName");
        Log.d("MERCHANT ID","" + mechantId);

        toolbar = findViewById(R.id.toolbar_activity);
        // setSupportActionBar must come first, otherwise getSupportActionBar returns null and
        // requireNonNull in setToolbarTitle throws.
        setSupportActionBar(toolbar);
        backButton = toolbar.findViewById(R.id.btn_back);
        setToolbarTitle("");

        // Registered here and unregistered in onDestroy, so selections are received only while the
        // activity exists.
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver,
                new IntentFilter("com.grp.merchant.data"));

        LinearLayoutManager gridLayoutManager = new LinearLayoutManager(this);
        member_recycler.setLayoutManager(gridLayoutManager);
        // Only exceptions thrown while building and enqueuing the call are caught here; response
        // errors are handled inside the callbacks.
        try {
            getMemberListtoShare();
        }catch (Exception e){
            Log.e("Error",""+e.toString());
        }


        search_member.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only ACTION_DOWN is matched, so one press of Enter runs one search rather than
                // two (down and up). Returning true consumes the key so the field does not take
                // the Enter.
                if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
                        ((keyCode == KeyEvent.KEYCODE_DPAD_CENTER) || (keyCode == KeyEvent.KEYCODE_ENTER))) {
                    search();
                    return true;
                }
                return false;
            }
        });

        // Register UI events
        share_with_member.setOnClickListener(this);
        // The back button only closes the screen; nothing typed or selected is kept.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    @Override
    protected void onDestroy() {
        // Unregisters the receiver and stops the Volley queue so that callbacks for pending
        // requests are not delivered after destroy.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        if (queue != null) queue.stop();
        super.onDestroy();
    }

    // get value from the session
    private void getSessionData() {
        // Values come from PrefsHelper as Objects, and String.valueOf turns a missing entry into
        // the text "null" rather than null.
        HashMap<String, Object> userdetails = session.getUserDetails();
        memberId = String.valueOf(userdetails.get(Constants.memberId));
        memCode = String.valueOf(userdetails.get(Constants.memberCode));
        // This replaces the value read two lines above, so memberId ends up holding the
        // MEMBERUNIQUEID entry. That is the id sent in every request.
        memberId = String.valueOf(userdetails.get(Constants.MEMBERUNIQUEID));

        Log.d("MEMBER ID","" + memberId);
    }

    // get all the members corresponding to the logged in id
    private void getMemberListtoShare() {
        // The dialog is shown before the async call and hidden in every callback path below.
        showProgressDialog();
        apiInterface = ApiClient.getClient().create(APIInterface.class);
        JSONObject js = new JSONObject();

        try {
            // The body is a JSON object with one key, serialised to a string for the Retrofit
            // call.
            js.put(Constants.memberId, memberId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Call<TeamStatus> call = apiInterface.displayMemberTeam(js.toString());
        call.enqueue(new Callback<TeamStatus>() {
            @Override
            public void onResponse(Call<TeamStatus> call, Response<TeamStatus> response) {
                Log.d("RES",""+String.valueOf(response.body()));

                // A null body also covers non-2xx responses, since Retrofit then puts the payload
                // in errorBody. The user sees "Member Not Found".
                if (response.body() == null) {
                    Toast.makeText(MemberListtoShare.this, "Member Not Found", Toast.LENGTH_SHORT).show();
                }
                else {
                    TeamStatus teamStatus = response.body();
                    // Only "success" builds the list and "fail" shows the server message. Any
                    // other status only hides the dialog.
                    if (teamStatus.getStatus().equalsIgnoreCase(Constants.success)) {
                        int MEMLIST = teamStatus.getData().getMemberListCount();
                        Log.d("MEMCOUNT","" + MEMLIST);
                        // Each server entry is read into the shared scratch fields and then copied
                        // into a new MemberListModel. Member code, email, phone and image are
                        // decrypted, while names, flag, counts and the id are stored as received.
                        for (int i = 0; i < teamStatus.getData().getMemberList().size(); i++) {

                            memberCode = teamStatus.getData().getMemberList().get(i).getMemberCode();
                            memid = teamStatus.getData().getMemberList().get(i).getMemberId();
                            memfname = teamStatus.getData().getMemberList().get(i).getFirstName();
                            memlname = teamStatus.getData().getMemberList().get(i).getLastName();
                            mememail = teamStatus.getData().getMemberList().get(i).getEmail();
                            memphone = teamStatus.getData().getMemberList().get(i).getMobile();
                            country = teamStatus.getData().getMemberList().get(i).getCountryName();
                            image = teamStatus.getData().getMemberList().get(i).getProfileimage();
                            s_flag = teamStatus.getData().getMemberList().get(i).getCountryFlag();
                            scount = teamStatus.getData().getMemberList().get(i).getChildMemberCount();
                            setupStatus = teamStatus.getData().getMemberList().get(i).getSetupStatus();

                            Log.e("value",memid+memberId+memphone+mememail+memfname+memlname+country+image);
                            data = new MemberListModel();
                            // decrypt takes the activity as its Context argument for every value.
                            data.setMemberCode(decrypt(memberCode, MemberListtoShare.this));
                            data.setMemberfname(memfname);
                            data.setLname(memlname);
                            data.setMememail(decrypt(mememail,MemberListtoShare.this));
                            data.setMemphone(decrypt(memphone,MemberListtoShare.this));
                            data.setFlag(s_flag);
                            data.setCount(scount);
                            data.setSetupStatus(setupStatus);
                            data.setMemberid(memid);

                            // A null country becomes a single space, so later display code always
                            // receives a non-null string.
                            if (country != null) {
                                data.setCountry(country);
                            } else {
                                data.setCountry(" ");
                            }

                            // The image field itself is replaced by its decrypted form. A null
                            // image is stored as an empty string.
                            if (image != null){
                                image = decrypt(image,MemberListtoShare.this);
                                data.setMemimg(image);
                            }else {
                                data.setMemimg("");
                            }

                            Log.e("memid", "" + memid);
                            memberlist.add(data);
                        }
                        // Sorted by first name with String.compareTo, which is case-sensitive:
                        // "Bob", "alice", "Carl" sort to "Bob", "Carl", "alice" because uppercase
                        // letters come first.
                        Collections.sort(memberlist, new Comparator<MemberListModel>() {
                            @Override
                            public int compare(MemberListModel o1, MemberListModel o2) {
                                return o1.getMemberfname().compareTo(o2.getMemberfname());
                            }
                        });

                        // A new adapter is set on each load. The single-member arguments are the
                        // last loop entry's values: memphone, mememail and memid still hold raw
                        // response values, so they go through decrypt here, while image is already
                        // decrypted.
                        mAdapterNew = new MemberDisplayAdapterNew(memberlist, MemberListtoShare.this,decrypt(memberId, MemberListtoShare.this),memfname, memlname, decrypt(memphone,MemberListtoShare.this), decrypt(mememail,MemberListtoShare.this), country, image, scount, decrypt(memid, MemberListtoShare.this), serched_email);
                        member_recycler.setAdapter(mAdapterNew);
                        mAdapterNew.notifyDataSetChanged();
                        hideProgressDialog();

                    } else if (teamStatus.getStatus().equalsIgnoreCase(Constants.fail)) {
                        Toast.makeText(MemberListtoShare.this,""+teamStatus.getMessage(),Toast.LENGTH_SHORT).show();
                    }
                }
                // Reached on every response path; hideProgressDialog checks isShowing, so the
                // second call after a successful load does nothing.
                hideProgressDialog();
            }

            @Override
            public void onFailure(Call<TeamStatus> call, Throwable t) {
                // On network or parse failure the dialog is hidden with no message, and the list
                // stays as it was.
                call.cancel();
                hideProgressDialog();
            }
        });
    }

    // search from the list of member id
    public void search(){
        showProgressDialog();
        Log.d("DATA","BEFORE LOGIN"+memberId);

        Map<String, Object> user = new HashMap<>();
        // The typed text is trimmed and encrypted before sending. memberUniqueId is sent empty, so
        // the request does not carry the logged-in member's id.
        user.put("searchFor",encrypt(search_member.getText().toString().trim(), MemberListtoShare.this));
        user.put("memberUniqueId","");

        // The text is encrypted again and round-tripped through decrypt only to print both forms
        // to standard output.
        String encryptSearch = encrypt(search_member.getText().toString().trim(), MemberListtoShare.this);
        System.out.println("==== member list search : " + encryptSearch);
        String decryptSearch = decrypt(encryptSearch, MemberListtoShare.this);
        System.out.println("==== member list search 1: " + decryptSearch);
        System.out.println("==== member list search 2: " + user.toString());

        // Request a JSON response from the provided URL.
        JsonObjectRequest jsObjRequest = new JsonObjectRequest
                (Request.Method.POST, SearchURL, new JSONObject(user), new com.android.volley.Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d("TEAM", "Response" + response.toString());
                        try {

                            String msgtxt = response.getString("message");
                            String Status = response.getString("status");
                            String Code = response.getString("code");

                            // Results are built only when code is "200" and status is "success".
                            // For any other code the block is skipped and only the dialog hide and
                            // message toast at the end run.
                            if (Code.equals("200")) {
                                if (Status.equalsIgnoreCase("success")) {

                                    // getJSONArray throws JSONException when "data" is missing or
                                    // is not an array. That case lands in the catch, which hides
                                    // the dialog without a toast.
                                    JSONArray data = response.getJSONArray("data");
                                    Log.d("ARRAY","" +data.toString());

                                    if (data != null){

                                        // Each result row gives id, code, first name, country,
                                        // profile and flag, all stored as received with no
                                        // decryption, unlike the team list.
                                        memberList.clear();
                                        for (int i = 0; i < data.length(); i++) {
                                            JSONObject jsonObject = data.getJSONObject(i);
                                            SmemberId = jsonObject.getString("memberUniqueId");
                                            SmemberCode = jsonObject.getString("memberCode");
                                            SmemFname = jsonObject.getString("firstName");
                                            Scountry = jsonObject.getString("countryName");
                                            Simage = jsonObject.getString("profile");
                                            Sflag = jsonObject.getString("countryFlag");

                                            model = new ShareMerchantModel();
                                            model.setaMemberId(SmemberId);
                                            model.setaMemName(SmemFname);
                                            model.setaMemCountry(Scountry);
                                            model.setaMemFlag(Sflag);
                                            model.setProfileImage(Simage);
                                            model.setaMemCode(SmemberCode);

                                            memberList.add(model);

                                        }

                                        // Replaces the team adapter with the search adapter. The
                                        // team data stays in memberlist, so onClick still treats
                                        // the team as present after a search.
                                        mAdapter = new MemberDisplayAdapter(getApplicationContext(), memberList);
                                        member_recycler.setAdapter(mAdapter);
                                        mAdapter.notifyDataSetChanged();
                                        hideProgressDialog();
                                    }else{
                                        Toast.makeText(MemberListtoShare.this,"Member ListData is Empty..",Toast.LENGTH_SHORT).show();
                                        hideProgressDialog();
                                    }
                                }else {
                                    hideProgressDialog();
                                    Toast.makeText(MemberListtoShare.this,"Something went wrong..",Toast.LENGTH_SHORT).show();
                                }
                            }
                            // Runs after every parsed response, including success. The server
                            // message is therefore shown after the results appear, and also after
                            // the "Something went wrong" toast.
                            hideProgressDialog();
                            Toast.makeText(MemberListtoShare.this,msgtxt,Toast.LENGTH_SHORT).show();

                        } catch (Exception e) {
                            Log.e("Error",""+e.toString());
                            hideProgressDialog();
                        }

                    }
                }, new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        VolleyLog.d("Password", "Error: " + error.toString());
                        Toast.makeText(MemberListtoShare.this, "Error is" + error.getMessage(), Toast.LENGTH_SHORT).show();
                        hideProgressDialog();
                    }
                });

        // A 30 second timeout per attempt, with Volley's default retry count and backoff
        // multiplier.
        jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        jsObjRequest.setTag("TEAM");
        // Add the request to the RequestQueue.
        queue.add(jsObjRequest);
    }

    /**
     * Builds fresh copies of the team entries with isSelected set to the given value, for
     * checkAll. The loop count comes from the adapter's static aMemberList, while the values are
     * read from this activity's memberlist at the same index.
     */
    private ArrayList<MemberListModel> getModel(boolean isSelect) {
        ArrayList<MemberListModel> memberlist_name = new ArrayList<>();

        for (int i = 0; i < MemberDisplayAdapterNew.aMemberList.size(); i++) {
            modell = new MemberListModel();
            String mmemberId = memberlist.get(i).getMemberid();
            String mfname = memberlist.get(i).getMembername();
            String mcountry = memberlist.get(i).getCountry();
            String mCode = memberlist.get(i).getMemberCode();
            String mflag = memberlist.get(i).getFlag();
            String memimg = memberlist.get(i).getMemimg();
            // Only id, first name, country, code, flag and image are copied onto the new model,
            // together with the selection flag.
            modell.setSelected(isSelect);
            modell.setMemberid(mmemberId);
            modell.setMemberfname(mfname);
            modell.setCountry(mcountry);
            modell.setFlag(mflag);
            modell.setMemberCode(mCode);
            modell.setMemimg(memimg);
            memberlist_name.add(modell);
        }
        return memberlist_name;
    }

    // share  merchant to the selected list
    public void shareMerchanttoList(){
        String notes = note_for_merchant.getText().toString();
        // Only an exactly empty note is refused. Spaces alone pass because the text is not
        // trimmed.
        if (notes.equalsIgnoreCase("")){
            Toast.makeText(MemberListtoShare.this,"Please Enter Note",Toast.LENGTH_SHORT).show();
        }else {
            Log.d("Note",notes + mechantId + " " + memberId + " " + listSharedData.size());

            // new JSONObject(map) wraps the listSharedData List as a JSON array, so memberId goes
            // out as an array of ids. loggedInMemberId is the session's unique id.
            Map<String, Object> user = new HashMap<>();
            user.put("merchantId",mechantId );
            user.put("loggedInMemberId", memberId );
            user.put("memberId", listSharedData );
            user.put("note",notes);

            // Request a JSON response from the provided URL.
            JsonObjectRequest jsObjRequest = new JsonObjectRequest
                    (Request.Method.POST, ShareMerchantUrl, new JSONObject(user), new com.android.volley.Response.Listener<JSONObject>() {

                        @Override
                        public void onResponse(JSONObject response) {
                            Log.d("SHARE", "Response" + response.toString());
                            try {

                                String msgtxt = response.getString("message");
                                String Status = response.getString("status");
                                String Code = response.getString("code");

                                // On success the activity finishes after a long toast. On "fail"
                                // the server message is shown and the screen stays open so the
                                // user can retry.
                                if (Status.equalsIgnoreCase("success")) {
                                    Toast.makeText(MemberListtoShare.this,"Shared successfully",Toast.LENGTH_LONG).show();
                                    finish();
                                }else if (Status.equalsIgnoreCase("fail")){
                                    Toast.makeText(MemberListtoShare.this,msgtxt + " !",Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception e) {
                            }
                            // Reached after either status branch and after the empty catch, so a
                            // reply missing message, status or code still hides the dialog, with
                            // no toast.
                            hideProgressDialog();
                        }
                    }, new com.android.volley.Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            VolleyLog.d("Password", "Error: " + error.toString());
                            Toast.makeText(MemberListtoShare.this, "Error is" + error.getMessage(), Toast.LENGTH_SHORT).show();
                            hideProgressDialog();
                        }
                    });

            jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            queue.add(jsObjRequest);
        }
    }

    // broadcast receiver that receives the list of selected member ids
    public BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        // Any local broadcast with action "com.grp.merchant.data" replaces the whole selection
        // with its "list" string-array extra. It does not merge with earlier selections.
        @Override
        public void onReceive(Context context, Intent intent) {
            // Extract data included in the Intent
            listSharedData = intent.getStringArrayListExtra("list");
            Log.d("ListData Size",""+listSharedData.size());

        }

    };

    // show progress dialog
    private void showProgressDialog(){
        // setCancelable(false) makes the dialog ignore back presses and outside taps, so only
        // hideProgressDialog dismisses it.
        progressDialog.setTitle("Please Wait..");
        progressDialog.show();
        progressDialog.setCancelable(false);
    }

    // hide a progress dialog
    private void hideProgressDialog(){
        // The isShowing check lets several callbacks call this in a row without error.
        if (progressDialog.isShowing()){
            progressDialog.dismiss();
        }
    }

    // set  the title of the toolbar
    private void setToolbarTitle(String title) {
        // Throws NullPointerException if no support action bar has been set, so it relies on the
        // setSupportActionBar call in onCreate.
        Objects.requireNonNull(getSupportActionBar()).setTitle(title);
    }

    // checkbox select all
    public void checkAll(View view){
        // The View argument is not used; the checkbox state is read from the checkAll field
        // instead.
        if (checkAll.isChecked()) {

            // memberlist is replaced by the rebuilt copies and a new adapter is set, so every row
            // is redrawn with the same selection state.
            memberlist = getModel(true);
            mAdapterNew = new MemberDisplayAdapterNew(memberlist,MemberListtoShare.this,decrypt(memberId, MemberListtoShare.this),memfname,memlname,decrypt(memphone,MemberListtoShare.this),decrypt(mememail,MemberListtoShare.this),country,image,scount,decrypt(memid, MemberListtoShare.this),serched_email);
            member_recycler.setAdapter(mAdapterNew);

        } else {

            memberlist = getModel(false);
            mAdapterNew = new MemberDisplayAdapterNew(memberlist,MemberListtoShare.this,decrypt(memberId, MemberListtoShare.this),memfname,memlname,decrypt(memphone,MemberListtoShare.this),decrypt(mememail,MemberListtoShare.this),country,image,scount,decrypt(memid, MemberListtoShare.this),serched_email);
            member_recycler.setAdapter(mAdapterNew);
        }
    }

    // onclick event
    @Override
    public void onClick(View view) {
        // cancel clears the search text and results and reloads the team. share_with_member runs
        // the selection checks below.
        switch (view.getId()) {
            case R.id.cancel:
                search_member.setText("");
                memberList.clear();
                getMemberListtoShare();
                break;
            case R.id.share_with_member:
                // With team members loaded, at least one selected id is required before posting.
                // Example: 5 team members and an empty listSharedData shows the "select at least
                // one" toast.
                if (memberlist.size() > 0){
                    if (listSharedData.size() > 0){
                        shareMerchanttoList();
                    }else {
                        Toast.makeText(MemberListtoShare.this,"Please Select at-least one member to Share",Toast.LENGTH_LONG).show();
                    }
                }else {
                    // With no team members, search results decide instead. Example: 3 results with
                    // no selection shows the same toast, and no results at all shows "Select a
                    // member to Share".
                    if (memberList.size() > 0){
                        if (listSharedData.size() > 0){
                            shareMerchanttoList();
                        }else {
                            Toast.makeText(MemberListtoShare.this,"Please Select at-least one member to Share",Toast.LENGTH_LONG).show();
                        }
                    }else {
                        Toast.makeText(MemberListtoShare.this,"Select a member to Share",Toast.LENGTH_LONG).show();
                    }
                }
                break;
        }
    }
}
