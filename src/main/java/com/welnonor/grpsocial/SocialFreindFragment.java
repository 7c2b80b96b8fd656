/*
 * Runs the social friends screen. When its view is built it loads sent requests, received requests
 * and friend suggestions from one REST call, and gives each list its own RecyclerView. A search
 * box queries people and posts as the user types. The adapter callbacks implemented here turn taps
 * into REST calls such as add, remove suggestion, withdraw or reject, and accept, and most of
 * these reload the lists quietly on success. Hiding and deleting posts go over a STOMP websocket
 * held in a static client that each action replaces. A bottom sheet builds the share request.
 * Every request carries memberUniqueId, which initview reads from stored user details, so initview
 * has to run before any network call.
 */
package com.welnonor.grpsocial;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.welnonor.EncryptionDecryption.MemberCodeEncryptorDecryptorLogin;
import com.welnonor.R;
import com.welnonor.adapter.SearchDataAdapterRestuarant;
import com.welnonor.grpsocial.socialadapter.PostListAdapter;
import com.welnonor.grpsocial.socialadapter.SocialFriendListAdapter;
import com.welnonor.grpsocial.socialadapter.SocialFriendRequestListAdapter;
import com.welnonor.grpsocial.socialadapter.SocialFriendRequestSendListAdapter;
import com.welnonor.grpsocial.socialadapter.SocialPeopleListAdapter;
import com.welnonor.interfaces.APIInterface;
import com.welnonor.model.socialmodel.FriendSuggest;
import com.welnonor.model.socialmodel.Friendrequest;
import com.welnonor.model.socialmodel.FriendrequestRecieve;
import com.welnonor.model.socialmodel.PepoleList;
import com.welnonor.model.socialmodel.PostList;
import com.welnonor.model.socialpojo.FriendSuggestionPojo;
import com.welnonor.model.socialpojo.FriendSuggestionRemovePojo;
import com.welnonor.model.socialpojo.SearchPojo;
import com.welnonor.model.socialpojo.SharePojo;
import com.welnonor.util.ApiClient;
import com.welnonor.util.CommonMethods;
import com.welnonor.util.Constants;
import com.welnonor.util.GPSTracker;
import com.welnonor.util.PrefsHelper;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ua.naiksoftware.stomp.Stomp;
import ua.naiksoftware.stomp.StompClient;

/**
 * Acts as the click callback for five adapter types and for its own views. Each adapter built
 * below receives this fragment, so row taps reach the overridden methods further down, and several
 * callbacks of different names lead to the same private helper.
 */
public class SocialFreindFragment extends Fragment implements SocialFriendListAdapter.OnClickListner, SocialFriendRequestSendListAdapter.OnClickListner, SocialFriendRequestListAdapter.OnClickListner, View.OnClickListener,
        SocialPeopleListAdapter.OnClickListner,PostListAdapter.OnClickListner,PostListAdapter.OnClickDeleteListner{

    /**
     * Rebuilt from ApiClient.getClientForGRPSocial() at the start of every request method, so it
     * only ever holds the service created by the most recent call.
     */
    private APIInterface apiInterface;
    private FrameLayout container;
    private TabLayout tab_layout;
    PrefsHelper prefsHelper;
    SocialFriendListAdapter adapter;
    SocialFriendRequestSendListAdapter socialFriendRequestSendListAdapter;
    SocialFriendRequestListAdapter friendRequestListAdapter;
    GPSTracker gpsTracker;
    EditText edit_search;
    Double latitude, longitude;
    TextView text_search;
    private TextView txt_cancel;
    ImageView search_image, cross_image;
    RecyclerView friends_recycler, friends_request_sent_recycler, friends_request_recycler, people_data_recycler,post_data_recycler;
    LinearLayout friend_suggestion, linear_search, frame_linear;
    /**
     * The three friend lists are replaced by whatever list the server returns on each fetch, not
     * merged, and the adapters are built around the replaced instances.
     */
    List<FriendSuggest> arrayListSuggestion = new ArrayList<>();
    List<Friendrequest> arrayListFriendRequestSend = new ArrayList<>();
    List<FriendrequestRecieve> arrayListFriendRequestRecieve = new ArrayList<>();
    ProgressBar progressBar;
    SearchDataAdapterRestuarant searchDataAdapterRestuarant;
    /**
     * Set once by initview from the stored user details and then put into the body of every REST
     * request and STOMP frame, and into the post topic path.
     */
    private String memberUniqueId = "";
    /**
     * Filled only by searchPeople. Selecting a tab builds a new adapter from these fields, so
     * switching tabs shows the latest search results without a new request.
     */
    List<PostList> postListArrayList= new ArrayList<>();
    List<PepoleList> peopleListArrayList= new ArrayList<>();

    private static final String TAG = "MainActivity";
    /**
     * Static, so one STOMP client is shared by every instance of this fragment, and releaseStomp
     * disconnects whichever client was stored last.
     */
    private static StompClient mStompClient;

    /**
     * Holds the lifecycle and topic subscriptions of the current STOMP client so that releaseStomp
     * can dispose them together.
     */
    private CompositeDisposable compositeDisposable;

        private ProgressDialog progressDialog;
    /**
     * Decrypted in initview and appended to Constants.file to load the avatar in the share sheet.
     */
    private String member_image;
    /**
     * Display name built in initview and shown as the author line of the share sheet.
     */
    private String member_name;
    private Dialog permissionPopup;
    /**
     * Second PrefsHelper, used by initview to read the logged-in member's details.
     */
    private PrefsHelper session;

    /**
     * Binds the views, attaches one layout manager per list, loads the member details and then the
     * friend data, and wires the search box and the People/Post tabs.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_social_freind, container, false);
        Log.d("VIEW", "FRIEND");
        friend_suggestion = view.findViewById(R.id.friend_suggestion);
        search_image = view.findViewById(R.id.search_image);
        friend_suggestion.setVisibility(View.VISIBLE);
        text_search = view.findViewById(R.id.text_search);
        edit_search = view.findViewById(R.id.edit_search);
        progressBar = view.findViewById(R.id.progressBar);
        progressBar.setVisibility(View.GONE);
        friends_recycler = view.findViewById(R.id.friends_recycler);
        friends_request_sent_recycler = view.findViewById(R.id.friends_request_sent_recycler);
        friends_request_recycler = view.findViewById(R.id.friends_request_recycler);
        people_data_recycler=view.findViewById(R.id.people_data_recycler);
        post_data_recycler=view.findViewById(R.id.post_data_recycler);
        linear_search = view.findViewById(R.id.linear_search);
        linear_search.setVisibility(View.GONE);
        // A RecyclerView needs a LayoutManager of its own, and attaching one instance to a second
        // RecyclerView throws, so five separate managers are made.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(getActivity());
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(getActivity());
        LinearLayoutManager linearLayoutManager3 = new LinearLayoutManager(getActivity());
        LinearLayoutManager linearLayoutManager4 = new LinearLayoutManager(getActivity());
        friends_recycler.setLayoutManager(linearLayoutManager);
        friends_request_sent_recycler.setLayoutManager(linearLayoutManager1);
        friends_request_recycler.setLayoutManager(linearLayoutManager2);
        people_data_recycler.setLayoutManager(linearLayoutManager3);
        post_data_recycler.setLayoutManager(linearLayoutManager4);
        prefsHelper = new PrefsHelper(getActivity());

        gpsTracker = new GPSTracker(getActivity());
        text_search.setOnClickListener(this);
        tab_layout = view.findViewById(R.id.tabLayout);
        cross_image = view.findViewById(R.id.cross_image);
        txt_cancel=view.findViewById(R.id.txt_cancel);
        cross_image.setOnClickListener(this);
        txt_cancel.setOnClickListener(this);
        frame_linear = view.findViewById(R.id.frame_linear);
        frame_linear.setVisibility(View.VISIBLE);
        cross_image.setVisibility(View.GONE);
        // Has to come before getFriendList because the request body reads memberUniqueId, which
        // initview sets.
        initview();
        getFriendList();

        // Starts a search on text change, not after editing ends. Each qualifying change enqueues
        // its own request, and the list shows whichever response is handled last.
        edit_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the clear button at once. The branch below hides it again when the text is
                // shorter than two characters.
                cross_image.setVisibility(View.VISIBLE);

                // Two characters is the minimum for a search. Typing "a" gives length 1, so the
                // clear button is hidden and nothing is sent. Typing "ab" gives length 2, so the
                // spinner replaces the search icon and searchPeople("ab") runs.
                if (s.length() > 1) {
                    cross_image.setVisibility(View.VISIBLE);
                    // Both branches hide the search icon, and the spinner is only switched on if
                    // it is not already showing. During fast typing the spinner stays up until a
                    // response or failure restores the icon.
                    if (progressBar.getVisibility() == View.VISIBLE) {
                        search_image.setVisibility(View.GONE);
                    } else {
                        search_image.setVisibility(View.GONE);
                        progressBar.setVisibility(View.VISIBLE);
                    }

                    searchPeople(String.valueOf(s));

                } else {
                    cross_image.setVisibility(View.GONE);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Tab position 0 is People and position 1 is Post, and the listener below matches on these
        // positions.
        tab_layout.addTab(tab_layout.newTab().setText("People"));
        tab_layout.addTab(tab_layout.newTab().setText("Post"));


        // Both tabs are added before this listener is registered, so the automatic selection of
        // the first tab is not delivered here. The people list first appears from a search
        // response. Reselecting the current tab does nothing because onTabReselected is empty.
        tab_layout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                // Position 0 builds a fresh people adapter around the current peopleListArrayList
                // and hides the post list.
                if (tab.getPosition()==0){

                    people_data_recycler.setVisibility(View.VISIBLE);
                    post_data_recycler.setVisibility(View.GONE);
                    SocialPeopleListAdapter socialPeopleListAdapter=new SocialPeopleListAdapter(peopleListArrayList,getActivity(),SocialFreindFragment.this);
                    people_data_recycler.setAdapter(socialPeopleListAdapter);

                }
                else if (tab.getPosition()==1){
                    people_data_recycler.setVisibility(View.GONE);
                    post_data_recycler.setVisibility(View.VISIBLE);
                    PostListAdapter postListAdapter=new PostListAdapter(postListArrayList,getActivity(),SocialFreindFragment.this,SocialFreindFragment.this);
                    post_data_recycler.setAdapter(postListAdapter);

                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // The popup only appears while the preference has never been written. permissionPopup
        // writes it right away, so the popup shows only the first time it is reached.
        if (prefsHelper.getPref(Constants.SocialContactSync) == null) {
            permissionPopup();
        }
        return view;
    }

    /**
     * Shows the contact-sync prompt. OK stores "true" in Constants.SocialContactSync. Cancel only
     * closes the dialog, so the value "no" written at the start stays.
     */
    private void permissionPopup() {
        // Written before the dialog is shown, so closing it in any way counts as seen, even by
        // Cancel, back, or a tap outside (the dialog is cancelable). Only OK raises the value to
        // "true".
        prefsHelper.savePref(Constants.SocialContactSync,"no");
        permissionPopup = new Dialog(getActivity());
        permissionPopup.setContentView(R.layout.permission_popup);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = permissionPopup.getWindow();
        // With no window the size and style settings are skipped, but the dialog is still wired
        // and shown below.
        if (window != null) {
            layoutParams.copyFrom(window.getAttributes());
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
            permissionPopup.setCancelable(true);
            permissionPopup.getWindow().getAttributes().windowAnimations = R.style.DialogeAnimation;
            permissionPopup.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The white navigation-bar background is only applied on API 23 (M) and later.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                setWhiteNavigationBar(permissionPopup);
            }
        }
        TextView cancel_text = permissionPopup.findViewById(R.id.cancel_text);
        TextView ok_text = permissionPopup.findViewById(R.id.ok_text);
        ok_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                permissionPopup.dismiss();
                prefsHelper.savePref(Constants.SocialContactSync,"true");
            }
        });
        cancel_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                permissionPopup.dismiss();

            }
        });
        permissionPopup.show();
    }

    /**
     * Puts one of the two search result lists into the new fragment's arguments as a Gson JSON
     * string, then replaces the fragment_container content. A str equal to "people", ignoring
     * case, sends "peopleList". Any other value sends "postList".
     */
    private void replaceFragment( Fragment fragment,String str){

        if (str.equalsIgnoreCase("people")){
            Gson gson=new Gson();
            Bundle extras = new Bundle();
            extras.putString("peopleList", gson.toJson(peopleListArrayList));
            FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
            // setArguments comes after replace but before commit. The transaction runs later, so
            // the arguments are in place when the new fragment is created.
            fragmentTransaction.replace(R.id.fragment_container, fragment);
            fragment.setArguments(extras);
            // commitAllowingStateLoss does not throw if the activity has already saved its state.
            // In that case the transaction may be lost if the activity is restored.
            fragmentTransaction.commitAllowingStateLoss();
        }else {

            Gson gson=new Gson();
            Bundle extras = new Bundle();
            extras.putString("postList", gson.toJson(postListArrayList));
            FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.fragment_container, fragment);
            fragment.setArguments(extras);
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    /**
     * Reads the logged-in member's details once. memberUniqueId, the avatar path and the display
     * name all come from the same HashMap.
     */
    private void initview() {
        session = new PrefsHelper(getActivity());
        progressDialog = new ProgressDialog(getActivity());
        HashMap<String, String> user = session.getUserDetails();
        // String.valueOf turns a missing entry into the text "null" rather than a null reference,
        // so the request bodies never hold a Java null for this field.
        memberUniqueId = String.valueOf(user.get(Constants.MEMBERUNIQUEID));
        memberUniqueId = String.valueOf(user.get(Constants.MEMBERUNIQUEID));
        member_image = user.get(Constants.profile);
        // A middle name is only included, with its trailing space, when it is present and not
        // empty. For example, first "A", middle "", last "C" gives "A C", and middle "B" gives "A
        // B C".
        member_name = user.get(Constants.firstName) + " " + (user.get(Constants.middleName) == null || user.get(Constants.middleName).isEmpty() ? "" : user.get(Constants.middleName) + " ") + user.get(Constants.lastName);
        // The stored profile value is decrypted here and later appended to Constants.file to form
        // the image URL.
        member_image = MemberCodeEncryptorDecryptorLogin.decrypt(member_image, getActivity());


    }

    /**
     * Sends the member id, the GPSTracker coordinates and the keyword. A status of OK fills the
     * people list and shows it, and also stores the post list for the Post tab. The search icon
     * and spinner are restored on every outcome.
     */
    private void searchPeople(String keyword) {
        apiInterface = ApiClient.getClientForGRPSocial().create(APIInterface.class);
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("memberUniqueId", memberUniqueId);
            jsonObject.put("lattitude", gpsTracker.getLatitude());
            jsonObject.put("longitude", gpsTracker.getLongitude());
            jsonObject.put("searchKeyword", keyword);
            // The body is sent as a JSON string made by JSONObject.toString(), the same way as in
            // every REST call in this class.
            Call<SearchPojo> call = apiInterface.SocialfriendSearchList(jsonObject.toString());
            call.enqueue(new Callback<SearchPojo>() {
                @Override
                public void onResponse(Call<SearchPojo> call, Response<SearchPojo> response) {
                    if (response.isSuccessful()) {
                        if (response.body().getStatus().equalsIgnoreCase("OK")) {

                            if (response.body().getData()!=null){
                                if (response.body().getData().getPepoleList()!=null){
                                    // Switches to the people list whichever tab is selected. The
                                    // TabLayout selection itself is left as it is.
                                    people_data_recycler.setVisibility(View.VISIBLE);
                                    post_data_recycler.setVisibility(View.GONE);

                                    // Replaces the field with the server's list, so the tab
                                    // listener rebuilds its adapter from these same results later.
                                    peopleListArrayList=response.body().getData().getPepoleList();
                                    SocialPeopleListAdapter socialPeopleListAdapter=new SocialPeopleListAdapter(peopleListArrayList,getActivity(),SocialFreindFragment.this);
                                    people_data_recycler.setAdapter(socialPeopleListAdapter);

                                }

                                if (response.body().getData().getPostList()!=null){

                                    // Only stored. It is shown when the Post tab is selected,
                                    // which builds a PostListAdapter from this field.
                                    postListArrayList=response.body().getData().getPostList();
                                }
                            }

                        } else {
                            // Shown only for a successful HTTP response whose status is not OK. A
                            // non-2xx response shows no message.
                            Toast.makeText(getActivity(), "Please Try Again..", Toast.LENGTH_SHORT).show();
                        }
                    }
                    // Runs after any HTTP response, successful or not, so the icon and spinner
                    // swap back even when no list changed.
                    search_image.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                }

                @Override
                public void onFailure(Call<SearchPojo> call, Throwable t) {
                    progressBar.setVisibility(View.GONE);
                    search_image.setVisibility(View.VISIBLE);
                    Toast.makeText(getActivity(), "Please Try Again..", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            progressBar.setVisibility(View.GONE);
            search_image.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The first load, shown behind the CommonMethods "Please wait" dialog. The dialog is dismissed
     * after a response, after a failure, and when setup throws.
     */
    private void getFriendList() {
        CommonMethods.GetDialog(getActivity(), "Please wait", "");
        apiInterface = ApiClient.getClientForGRPSocial().create(APIInterface.class);
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("memberUniqueId", memberUniqueId);
            jsonObject.put("lattitude", gpsTracker.getLatitude());
            jsonObject.put("longitude", gpsTracker.getLongitude());
            Call<FriendSuggestionPojo> call = apiInterface.SocialfriendSuggestion(jsonObject.toString());
            call.enqueue(new Callback<FriendSuggestionPojo>() {
                @Override
                public void onResponse(Call<FriendSuggestionPojo> call, Response<FriendSuggestionPojo> response) {
                    if (response.isSuccessful()) {
                        if (response.body().getStatus().equalsIgnoreCase("OK")) {
                            // Each section is handled on its own. A null list leaves that
                            // RecyclerView's earlier adapter in place.
                            if (response.body().getData().getFriendrequest() != null) {

                                arrayListFriendRequestSend = response.body().getData().getFriendrequest();
                                socialFriendRequestSendListAdapter = new SocialFriendRequestSendListAdapter(arrayListFriendRequestSend, getActivity(), SocialFreindFragment.this);
                                friends_request_sent_recycler.setAdapter(socialFriendRequestSendListAdapter);
                            }
                            if (response.body().getData().getFriendrequestReceive() != null) {
                                arrayListFriendRequestRecieve = response.body().getData().getFriendrequestReceive();
                                friendRequestListAdapter = new SocialFriendRequestListAdapter(arrayListFriendRequestRecieve, getActivity(), SocialFreindFragment.this);
                                friends_request_recycler.setAdapter(friendRequestListAdapter);
                            }
                            if (response.body().getData().getFriendSuggest() != null) {
                                arrayListSuggestion = response.body().getData().getFriendSuggest();
                                // An empty suggestion list attaches no adapter here, unlike
                                // getFriendListRefresh, which also sets an empty one.
                                if (arrayListSuggestion.size() > 0) {
                                    adapter = new SocialFriendListAdapter(arrayListSuggestion, getActivity(), SocialFreindFragment.this);
                                    friends_recycler.setAdapter(adapter);
                                }

                            }
                        } else {
                            Toast.makeText(getActivity(), "Please Try Again..", Toast.LENGTH_SHORT).show();
                        }
                    }
                    CommonMethods.dismissDialog();
                }

                @Override
                public void onFailure(Call<FriendSuggestionPojo> call, Throwable t) {
                    CommonMethods.dismissDialog();
                    Toast.makeText(getActivity(), "Please Try Again..", Toast.LENGTH_SHORT).show();

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            CommonMethods.dismissDialog();
        }
    }

    /**
     * Same request and binding as getFriendList but with no progress dialog. It runs after a
     * successful remove, withdraw or accept so the handled row drops off the lists.
     */
    private void getFriendListRefresh() {
        apiInterface = ApiClient.getClientForGRPSocial().create(APIInterface.class);
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("memberUniqueId", memberUniqueId);
            jsonObject.put("lattitude", gpsTracker.getLatitude());
            jsonObject.put("longitude", gpsTracker.getLongitude());
            Call<FriendSuggestionPojo> call = apiInterface.SocialfriendSuggestion(jsonObject.toString());
            call.enqueue(new Callback<FriendSuggestionPojo>() {
                @Override
                public void onResponse(Call<FriendSuggestionPojo> call, Response<FriendSuggestionPojo> response) {
                    if (response.isSuccessful()) {
                        if (response.body().getStatus().equalsIgnoreCase("OK")) {
                            if (response.body().getData().getFriendrequest() != null) {

                                arrayListFriendRequestSend = response.body().getData().getFriendrequest();
                                socialFriendRequestSendListAdapter = new SocialFriendRequestSendListAdapter(arrayListFriendRequestSend, getActivity(), SocialFreindFragment.this);
                                friends_request_sent_recycler.setAdapter(socialFriendRequestSendListAdapter);
                            }
                            if (response.body().getData().getFriendrequestReceive() != null) {
                                arrayListFriendRequestRecieve = response.body().getData().getFriendrequestReceive();
                                friendRequestListAdapter = new SocialFriendRequestListAdapter(arrayListFriendRequestRecieve, getActivity(), SocialFreindFragment.this);
                                friends_request_recycler.setAdapter(friendRequestListAdapter);
                            }
                            if (response.body().getData().getFriendSuggest() != null) {
                                arrayListSuggestion = response.body().getData().getFriendSuggest();
                                if (arrayListSuggestion.size() > 0) {
                                    adapter = new SocialFriendListAdapter(arrayListSuggestion, getActivity(), SocialFreindFragment.this);
                                    friends_recycler.setAdapter(adapter);
                                } else {
                                    // Clears the suggestions when the server returns an empty
                                    // list. For example, removing the last suggestion returns size
                                    // 0, and this branch attaches an empty adapter so the old row
                                    // disappears.
                                    friends_recycler.setAdapter(new SocialFriendListAdapter(arrayListSuggestion, getActivity(), SocialFreindFragment.this));
                                }

                            }
                        } else {
                            Toast.makeText(getActivity(), "Please Try Again..", Toast.LENGTH_SHORT).show();
                        }
                    }
                }

                @Override
                public void onFailure(Call<FriendSuggestionPojo> call, Throwable t) {
                    Toast.makeText(getActivity(), "Please Try Again..", Toast.LENGTH_SHORT).show();

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Suggestion removal callback. It forwards the id to the REST remove call, which reloads the
     * lists on success.
     */
    @Override
    public void removeClick(String smFriendsUniqueId) {
        Log.d("removeClick", smFriendsUniqueId);
        getFriendSuggestionRemove(smFriendsUniqueId);
    }

    /**
     * addFriendClick and addClick are callbacks from different listener interfaces and both lead
     * to getFriendAdd.
     */
    @Override
	    public void addFriendClick(String smFriendsUniqueId) {
        getFriendAdd(smFriendsUniqueId);
    }

    @Override
	    public void addClick(String smFriendsUniqueId) {
        getFriendAdd(smFriendsUniqueId);
    }

    /**
     * Sends the member id and the other member's id under the key "firendMemberUniqueId", spelled
     * as written. On OK it shows the server message and reloads the lists without a dialog.
     */
    private void getFriendSuggestionRemove(String smFriendsUniqueId) {
        CommonMethods.GetDialog(getActivity(), "Please wait", "");
        apiInterface = ApiClient.getClientForGRPSocial().create(APIInterface.class);
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("memberUniqueId", memberUniqueId);
            jsonObject.put("firendMemberUniqueId", smFriendsUniqueId);
            Log.d("JSONObject", jsonObject.toString());
            Call<FriendSuggestionRemovePojo> call = apiInterface.SocialfriendSuggestionRemove(jsonObject.toString());
            call.enqueue(new Callback<FriendSuggestionRemovePojo>() {
                @Override
                public void onResponse(Call<FriendSuggestionRemovePojo> call, Response<FriendSuggestionRemovePojo> response) {
                    // The dialog is dismissed before the status is checked, so the reload that
                    // follows runs with no dialog showing.
                    CommonMethods.dismissDialog();
                    if (response.isSuccessful()) {
                        if (response.body().getStatus().equalsIgnoreCase("OK")) {
                            // The empty-string prefix turns a null message into the text "null"
                            // instead of failing inside makeText.
                            Toast.makeText(getActivity(), "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            getFriendListRefresh();
                        } else {

                            Toast.makeText(getActivity(), "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }

                @Override
                public void onFailure(Call<FriendSuggestionRemovePojo> call, Throwable t) {
                    CommonMethods.dismissDialog();
                    Toast.makeText(getActivity(), "Please Try Again..", Toast.LENGTH_SHORT).show();

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            CommonMethods.dismissDialog();
        }
    }

    /**
     * Uses the same body keys as the suggestion removal. It only shows the server message and does
     * not reload, so the on-screen lists stay as they are until a later reload.
     */
    private void getFriendAdd(String smFriendsUniqueId) {
        CommonMethods.GetDialog(getActivity(), "Please wait", "");
        apiInterface = ApiClient.getClientForGRPSocial().create(APIInterface.class);
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("memberUniqueId", memberUniqueId);
            jsonObject.put("firendMemberUniqueId", smFriendsUniqueId);
            Log.d("JSONObject", jsonObject.toString());
            Call<FriendSuggestionRemovePojo> call = apiInterface.SocialfriendAdd(jsonObject.toString());
            call.enqueue(new Callback<FriendSuggestionRemovePojo>() {
                @Override
                public void onResponse(Call<FriendSuggestionRemovePojo> call, Response<FriendSuggestionRemovePojo> response) {
                    CommonMethods.dismissDialog();
                    if (response.isSuccessful()) {
                        if (response.body().getStatus().equalsIgnoreCase("OK")) {
                            Toast.makeText(getActivity(), "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getActivity(), "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }

                @Override
                public void onFailure(Call<FriendSuggestionRemovePojo> call, Throwable t) {
                    CommonMethods.dismissDialog();
                    Toast.makeText(getActivity(), "Please Try Again..", Toast.LENGTH_SHORT).show();

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            CommonMethods.dismissDialog();
        }
    }

    /**
     * Withdrawing a sent request and removing a received one both go to the same request-removal
     * endpoint.
     */
    @Override
    public void withdrawClick(String smFriendsUniqueId) {
        getFriendRequestRemove(smFriendsUniqueId);
    }

    @Override
	    public void removeRequestClick(String smFriendsUniqueId) {
        getFriendRequestRemove(smFriendsUniqueId);
    }

    @Override
	    public void acceptRequest(String smFriendsUniqueId) {
        getFriendRequestAccept(smFriendsUniqueId);
    }

    /**
     * Unlike add and remove-suggestion, this body names the other member's id "smFriendsUniqueId".
     * On OK it reloads the three lists.
     */
    private void getFriendRequestRemove(String smFriendsUniqueId) {
        CommonMethods.GetDialog(getActivity(), "Please wait", "");
        apiInterface = ApiClient.getClientForGRPSocial().create(APIInterface.class);
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("memberUniqueId", memberUniqueId);
            jsonObject.put("smFriendsUniqueId", smFriendsUniqueId);
            Log.d("JSONObject", jsonObject.toString());
            Call<FriendSuggestionRemovePojo> call = apiInterface.SocialfriendRemoveRequest(jsonObject.toString());
            call.enqueue(new Callback<FriendSuggestionRemovePojo>() {
                @Override
                public void onResponse(Call<FriendSuggestionRemovePojo> call, Response<FriendSuggestionRemovePojo> response) {
                    CommonMethods.dismissDialog();
                    if (response.isSuccessful()) {
                        if (response.body().getStatus().equalsIgnoreCase("OK")) {
                            Toast.makeText(getActivity(), "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            getFriendListRefresh();
                        } else {

                            Toast.makeText(getActivity(), "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }

                @Override
                public void onFailure(Call<FriendSuggestionRemovePojo> call, Throwable t) {
                    CommonMethods.dismissDialog();
                    Toast.makeText(getActivity(), "Please Try Again..", Toast.LENGTH_SHORT).show();

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            CommonMethods.dismissDialog();
        }
    }

    /**
     * Accepts a received request with the same body shape as getFriendRequestRemove, then reloads
     * so the accepted row leaves the received list.
     */
    private void getFriendRequestAccept(String smFriendsUniqueId) {
        CommonMethods.GetDialog(getActivity(), "Please wait", "");
        apiInterface = ApiClient.getClientForGRPSocial().create(APIInterface.class);
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("memberUniqueId", memberUniqueId);
            jsonObject.put("smFriendsUniqueId", smFriendsUniqueId);
            Log.d("JSONObject", jsonObject.toString());
            Call<FriendSuggestionRemovePojo> call = apiInterface.SocialfriendAcceptRequest(jsonObject.toString());
            call.enqueue(new Callback<FriendSuggestionRemovePojo>() {
                @Override
                public void onResponse(Call<FriendSuggestionRemovePojo> call, Response<FriendSuggestionRemovePojo> response) {
                    CommonMethods.dismissDialog();
                    if (response.isSuccessful()) {
                        if (response.body().getStatus().equalsIgnoreCase("OK")) {
                            Toast.makeText(getActivity(), "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            getFriendListRefresh();
                        } else {

                            Toast.makeText(getActivity(), "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }

                @Override
                public void onFailure(Call<FriendSuggestionRemovePojo> call, Throwable t) {
                    CommonMethods.dismissDialog();
                    Toast.makeText(getActivity(), "Please Try Again..", Toast.LENGTH_SHORT).show();

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            CommonMethods.dismissDialog();
        }
    }

    /**
     * text_search swaps the suggestion panel for the search panel. The clear button empties the
     * box and hides the keyboard. txt_cancel swaps the panels back but leaves the query and
     * results in place.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.text_search) {
            friend_suggestion.setVisibility(View.GONE);
            linear_search.setVisibility(View.VISIBLE);
        } else if (id == R.id.cross_image) {
            cross_image.setVisibility(View.GONE);
            // Setting empty text fires onTextChanged with length 0, which keeps the clear button
            // hidden and sends no search.
            edit_search.setText("");
            CommonMethods.hideKeyboard(getActivity());
        } else if (id == R.id.txt_cancel) {
            friend_suggestion.setVisibility(View.VISIBLE);
            linear_search.setVisibility(View.GONE);
        }
    }

    @Override
    public void chat(String smFriendsUniqueId) {

    }


    /**
     * Starts SocialPostOnCommentFragment through an Intent, passing the post's unique id as the
     * "postUniId" extra.
     */
    @Override
    public void click(PostList postList) {
        String posturniID=postList.getPostUniqueId();
        Bundle extras=new Bundle();
            extras.putString("postUniId",posturniID);
        Intent i=new Intent(getActivity() ,SocialPostOnCommentFragment.class).putExtra("postUniId",posturniID);
        startActivity(i);

    }

    @Override
    public void likeclick(String memberId, int page,int pos) {

    }

    @Override
    public void reportclick(String memberId, int commentId) {

    }

    /**
     * Post deletion goes over the STOMP websocket, not REST, so no dialog or message is shown.
     */
    @Override
    public void delete(String postuniId1) {
       deletePost(postuniId1);
    }

    /**
     * hideStatus is passed through unchanged to the STOMP hide frame.
     */
    @Override
    public void hidePost(String postuniId1, int hideStatus) {
            hidePostnew(postuniId1,hideStatus);
    }

    /**
     * Disposes the old subscriptions before disconnecting, so the old client's lifecycle and topic
     * observers stop first. The null checks cover the state before any STOMP action has run.
     */
    private void releaseStomp() {
        if (compositeDisposable != null) compositeDisposable.dispose();
        if (mStompClient != null) mStompClient.disconnect();
    }

    /**
     * Closes the shared STOMP client and its subscriptions when this fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        releaseStomp();
        super.onDestroy();
    }

    /**
     * Runs in a fixed order: release the old client, create a new client, subscribe to the
     * lifecycle, connect, subscribe to the topic, then send one frame. Each call opens its own
     * connection.
     */
    private void hidePostnew(String postuniqueId,int hideStatus) {
        releaseStomp();
        compositeDisposable = new CompositeDisposable();

        mStompClient = Stomp.over(Stomp.ConnectionProvider.OKHTTP, "wss://203.0.113.10:9090/websocket/grpsocialengine");

        // Subscribed before connect so that the OPENED event of this new client is observed.
        Disposable dispLifecycle = mStompClient.lifecycle()

                .subscribe(lifecycleEvent -> {

                    switch (lifecycleEvent.getType()) {

                        case OPENED:

                            Log.i(TAG, "Stomp Connection Opened");

                            break;

                        case ERROR:

                            Log.d(TAG, "Error " , lifecycleEvent.getException());

                            break;

                        case CLOSED:

                            Log.w(TAG, "Stomp Connection Closed");

                            break;

                        case FAILED_SERVER_HEARTBEAT:

                            Log.d(TAG, "Failed Server Heartbeat " );

                            break;

                    }

                });

        // The client was only just created above, so this is what starts its connection.
        if (!mStompClient.isConnected()) mStompClient.connect();

        // The member's own post topic. Its messages are only logged.
        String topicstr="/topic/postList/"+memberUniqueId;

        Disposable disopic = mStompClient.topic(topicstr).subscribe(topicMessage -> {

            Log.d(TAG, topicMessage.getPayload());

        }, throwable -> {

            Log.d(TAG,""+throwable.getMessage());

        });


        // A JSONException here is only logged, and the frame is still sent with whatever fields
        // were put before it.
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("memberUniqueId",memberUniqueId);
            jsonObject.put("postUniqueId", postuniqueId);
            jsonObject.put("hideStatus",hideStatus);
        } catch (JSONException e) {
            e.printStackTrace();
        }


        // The Completable returned by send is subscribed directly and not added to
        // compositeDisposable, so releaseStomp does not track it.
        mStompClient.send("/grp/postHide", jsonObject.toString()).subscribe();

        // Both disposables are added only after the frame is sent, so a later releaseStomp
        // disposes them together.
        compositeDisposable.add(dispLifecycle);

        compositeDisposable.add(disopic);

    }
    /**
     * Same connection sequence as hidePostnew, but sends member and post ids to "/grp/postDelete"
     * with no hide status.
     */
    private void deletePost(String postuniqueId) {
        releaseStomp();
        compositeDisposable = new CompositeDisposable();

         mStompClient = Stomp.over(Stomp.ConnectionProvider.OKHTTP, "wss://203.0.113.10:9090/websocket/grpsocialengine");

        Disposable dispLifecycle = mStompClient.lifecycle()

                .subscribe(lifecycleEvent -> {

                    switch (lifecycleEvent.getType()) {

                        case OPENED:

                            Log.i(TAG, "Stomp Connection Opened");

                            break;

                        case ERROR:

                            Log.d(TAG, "Error " , lifecycleEvent.getException());

                            break;

                        case CLOSED:

                            Log.w(TAG, "Stomp Connection Closed");

                            break;

                        case FAILED_SERVER_HEARTBEAT:

                            Log.d(TAG, "Failed Server Heartbeat " );

                            break;

                    }

                });

        if (!mStompClient.isConnected()) mStompClient.connect();

        String topicstr="/topic/postList/"+memberUniqueId;

        Disposable disopic = mStompClient.topic(topicstr).subscribe(topicMessage -> {

            Log.d(TAG, topicMessage.getPayload());

        }, throwable -> {

            Log.d(TAG,""+throwable.getMessage());

        });


        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("memberUniqueId",memberUniqueId);
            jsonObject.put("postUniqueId", postuniqueId);
        } catch (JSONException e) {
            e.printStackTrace();
        }


        mStompClient.send("/grp/postDelete", jsonObject.toString()).subscribe();

        compositeDisposable.add(dispLifecycle);

        compositeDisposable.add(disopic);

    }
    /**
     * Same connection sequence as hidePostnew. page 1 sends a like and page 0 sends an unlike. Any
     * other value opens the connection and subscribes but sends no frame.
     */
    private void connectLike(String postuniqueId, int page) {
        releaseStomp();
        compositeDisposable = new CompositeDisposable();

        mStompClient = Stomp.over(Stomp.ConnectionProvider.OKHTTP, "wss://203.0.113.10:9090/websocket/grpsocialengine");

        Disposable dispLifecycle = mStompClient.lifecycle()

                .subscribe(lifecycleEvent -> {

                    switch (lifecycleEvent.getType()) {

                        case OPENED:

                            Log.i(TAG, "Stomp Connection Opened");

                            break;

                        case ERROR:

                            Log.d(TAG, "Error " , lifecycleEvent.getException());

                            break;

                        case CLOSED:

                            Log.w(TAG, "Stomp Connection Closed");

                            break;

                        case FAILED_SERVER_HEARTBEAT:

                            Log.d(TAG, "Failed Server Heartbeat " );

                            break;

                    }

                });

        if (!mStompClient.isConnected()) mStompClient.connect();

        String topicstr="/topic/postList/"+memberUniqueId;
        Disposable disopic = mStompClient.topic(topicstr).subscribe(topicMessage -> {

            Log.d(TAG, topicMessage.getPayload());

        }, throwable -> {

            Log.d(TAG,""+throwable.getMessage());

        });


        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("memberUniqueId",memberUniqueId);
            // friendMemberUniqueId is filled with the member's own id.
            jsonObject.put("friendMemberUniqueId",memberUniqueId);
            jsonObject.put("postUniqueId", postuniqueId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (page==1){

            mStompClient.send("/grp/like", jsonObject.toString()).subscribe();
        }
        else if (page==0){

            mStompClient.send("/grp/unlike", jsonObject.toString()).subscribe();

        }



        compositeDisposable.add(dispLifecycle);

        compositeDisposable.add(disopic);

    }

    /**
     * The value received as memberId is passed to sharePopup as the post id of the share request.
     */
    @Override
    public void shareClick(String memberId) {
        sharePopup(memberId);

    }

    /**
     * Kept as a field so the share response handler can close the sheet after a successful share.
     */
    private BottomSheetDialog sharePopUp;
    /**
     * Replaced as a whole by tagList. makeJsonObjReq wraps it in a JSONArray as tagMemberUniqueId.
     */
    List<JSONObject> Taglist = new ArrayList<JSONObject>();
    TextView tag_people_txt;
    /**
     * Stores the tag selection and updates the sheet's tag line. It expects sharePopup to have
     * bound tag_people_txt first. For example, 3 entries with name "X" give "With X and 2 Others",
     * while 1 entry, or none, gives "With X".
     */
    public void tagList( List<JSONObject> Taglist1,String name) {
        Taglist=Taglist1;
        if (Taglist.size()>1){
            tag_people_txt.setText("With "+name+" and "+(Taglist.size()-1)+" Others");
        }else {
            tag_people_txt.setText("With "+name);
        }


    }
    /**
     * Builds the share bottom sheet. It shows the author, a privacy chooser whose label text
     * becomes shareType, a tag entry point and a message box. Both share controls send the same
     * request.
     */
    private void sharePopup( String postUniqueID) {
        sharePopUp = new BottomSheetDialog(getActivity(), R.style.TransparentDialog);

        sharePopUp.setContentView(R.layout.share_pop_layout);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = sharePopUp.getWindow();
        // Width and height are set on the window before showing. Without a window, the sheet is
        // still wired and shown by the last line of this method.
        if (window != null) {
            layoutParams.copyFrom(window.getAttributes());
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
            sharePopUp.setCancelable(true);
            sharePopUp.getWindow().getAttributes().windowAnimations = R.style.DialogeAnimation;
            sharePopUp.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            sharePopUp.show();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                setWhiteNavigationBar(sharePopUp);
            }

        }
        final EditText edt_post = sharePopUp.findViewById(R.id.edt_post);
        final TextView user_name = sharePopUp.findViewById(R.id.user_name);
        final TextView cancel_txt = sharePopUp.findViewById(R.id.cancel_txt);
        final TextView share_now_txt = sharePopUp.findViewById(R.id.share_now_txt);
         tag_people_txt = sharePopUp.findViewById(R.id.tag_people_txt);
        final TextView privacy_txt = sharePopUp.findViewById(R.id.privacy_txt);
        final Button share_now_btn = sharePopUp.findViewById(R.id.share_now_btn);
        final LinearLayout tag_people = sharePopUp.findViewById(R.id.tag_people);
        ImageView image_privacy = sharePopUp.findViewById(R.id.image_privacy);
        ImageView user_image = sharePopUp.findViewById(R.id.user_image);
        LinearLayout privacy_select_linear = sharePopUp.findViewById(R.id.privacy_select_linear);
        LinearLayout share_linear = sharePopUp.findViewById(R.id.share_linear);
        LinearLayout privacy_linear = sharePopUp.findViewById(R.id.privacy_linear);
        LinearLayout public_linear =  sharePopUp.findViewById(R.id.public_linear);
        LinearLayout friend_linear =  sharePopUp.findViewById(R.id.friend_linear);
        LinearLayout onlyme_linear =  sharePopUp.findViewById(R.id.onlyme_linear);

        user_name.setText("" + member_name);
        // Loads the avatar as a Bitmap from Constants.file plus the decrypted path and wraps it in
        // a RoundedBitmapDrawable set to circular, so the image is drawn as a circle.
        Glide.with(getActivity()).asBitmap()
                .load(Uri.parse(Constants.file) + member_image)
                .apply(new RequestOptions())
                .into(new BitmapImageViewTarget(user_image) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(getActivity().getResources(), resource);
                        circularBitmapDrawable.setCircular(true);
                        user_image.setImageDrawable(circularBitmapDrawable);
                    }
                });

        tag_people.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens FriendsTagActivity with no extras.
                getActivity().startActivity(new Intent(getActivity(), FriendsTagActivity.class));

            }
        });


        // Swaps the share panel for the privacy options panel. Each option below sets the icon and
        // label and swaps back.
        privacy_select_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                privacy_linear.setVisibility(View.VISIBLE);
                share_linear.setVisibility(View.GONE);

            }
        });
        onlyme_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                privacy_linear.setVisibility(View.GONE);
                share_linear.setVisibility(View.VISIBLE);
                image_privacy.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.onlyme));
                // This label is read later as shareType, so the label text itself is the privacy
                // value sent to the server.
                privacy_txt.setText("Only Me");


            }
        });
        friend_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                privacy_linear.setVisibility(View.GONE);
                share_linear.setVisibility(View.VISIBLE);
                image_privacy.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.user_account2));
                privacy_txt.setText("Friends");
            }
        });
        public_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                privacy_linear.setVisibility(View.GONE);
                share_linear.setVisibility(View.VISIBLE);
                image_privacy.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.globe_icon));
                privacy_txt.setText("Public");
            }
        });

        cancel_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                sharePopUp.dismiss();

            }
        });
        // The button and the text link run the same request, using the privacy label, this post id
        // and the typed message.
        share_now_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                makeJsonObjReq(privacy_txt.getText().toString(), postUniqueID, edt_post.getText().toString());
            }
        });
        share_now_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                makeJsonObjReq(privacy_txt.getText().toString(), postUniqueID, edt_post.getText().toString());

            }
        });

        sharePopUp.show();
    }

    /**
     * Stacks a transparent layer and a white rectangle as the dialog window's background, and
     * insets the white layer from the top by the display height. On a display 2000 pixels tall the
     * white starts at y = 2000.
     */
    private void setWhiteNavigationBar(@NonNull Dialog dialog) {
        Window window = dialog.getWindow();
        if (window != null) {
            DisplayMetrics metrics = new DisplayMetrics();
            window.getWindowManager().getDefaultDisplay().getMetrics(metrics);

            // A GradientDrawable with no colour set draws nothing, so this bottom layer leaves the
            // dim area clear.
            GradientDrawable dimDrawable = new GradientDrawable();

            GradientDrawable navigationBarDrawable = new GradientDrawable();
            navigationBarDrawable.setShape(GradientDrawable.RECTANGLE);
            navigationBarDrawable.setColor(Color.WHITE);

            Drawable[] layers = {dimDrawable, navigationBarDrawable};

            // The white layer starts below the screen height, so it only paints the navigation bar area
            LayerDrawable windowBackground = new LayerDrawable(layers);
            windowBackground.setLayerInsetTop(1, metrics.heightPixels);

            window.setBackgroundDrawable(windowBackground);
        }
    }


    /**
     * Shares a post under the chosen privacy label with an optional message and tags. A status of
     * OK shows the server message and closes the sheet, while "fail" shows the message followed by
     * " !". The dialog is dismissed on every response and on failure.
     */
    private void makeJsonObjReq(String privacy_txt,String posturnID,String msg) {

        CommonMethods.GetDialog(getActivity(), "please wait..", "");
        apiInterface = ApiClient.getClientForGRPSocial().create(APIInterface.class);
        JSONObject postParam = new JSONObject();
        try {
            JSONArray shareJsonArray = new JSONArray();
            JSONArray tagJsonArray = new JSONArray();

            postParam.put("memberUniqueId", memberUniqueId);
            // comments, shareURL and uRLShortCode are always sent as empty strings, and
            // sharedMemberUniqueId as an empty array.
            postParam.put("comments", "");
            postParam.put("shareURL", "");
            postParam.put("shareType", privacy_txt);
            postParam.put("postUniqueId", posturnID);
            postParam.put("uRLShortCode", "");
            postParam.put("shareMessage", msg);
            postParam.put("sharedMemberUniqueId", shareJsonArray);
            // new JSONArray(Collection) wraps each tag JSONObject as one array element.
            postParam.put("tagMemberUniqueId", new JSONArray(Taglist));


            Log.d("postParam", postParam.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }

        Call<SharePojo> call = apiInterface.shareMyPost(postParam.toString());
        call.enqueue(new Callback<SharePojo>() {
            @Override
            public void onResponse(Call<SharePojo> call, Response<SharePojo> response) {

                try {
                    if (response.isSuccessful()) {
                        // A successful HTTP response with no body is reported with the message
                        // "Member not exist".
                        if (response.body() == null) {
                            Toast.makeText(getActivity(), "Member not exist", Toast.LENGTH_SHORT).show();
                        } else {
                            String message = response.body().getMessage();
                            String status = response.body().getStatus();
                            response.body().getCode();
                            if (status.equalsIgnoreCase("OK")) {
                                Toast.makeText(getActivity(), "" + message, Toast.LENGTH_SHORT).show();
                                // The sheet is only dismissed while it is showing, so a sheet
                                // already closed by the user is left alone.
                                if (sharePopUp.isShowing()) {
                                    sharePopUp.dismiss();
                                }
                            } else if (status.equalsIgnoreCase("fail")) {

                                Toast.makeText(getActivity(), message + " !", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                } catch (Exception ex) {
                    Toast.makeText(getActivity(), "Something Went Wrong..", Toast.LENGTH_SHORT).show();
                }
                CommonMethods.dismissDialog();
            }

            @Override
            public void onFailure(Call<SharePojo> call, Throwable t) {
                // Cancels the call and dismisses the dialog without showing any message.
                call.cancel();
                CommonMethods.dismissDialog();
            }
        });

    }

}
