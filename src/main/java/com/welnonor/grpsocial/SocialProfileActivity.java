/*
 * Shows another member's social profile and lets the signed-in member act on its posts. onCreate
 * binds the views, reads the signed-in member's id, name and image through initview, and takes the
 * viewed member's id from the launching intent. getProfile sends that id to completeProfileDetails
 * and fills the header, education, job, post list and friend strip from the reply, while a shimmer
 * placeholder covers the content. Like, hide and delete come in through the PostListAdapter
 * callbacks; each one opens a STOMP client, subscribes to a per-member topic and sends one
 * message. Hide and delete replies reload the whole profile, and a like reply replaces a single
 * post in place. Sharing opens a bottom sheet that posts to shareMyPost, and one
 * CompositeDisposable gathers every socket subscription and disconnect action so onDestroy can
 * release them together.
 */
package com.welnonor.grpsocial;

import android.app.Dialog;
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
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.welnonor.EncryptionDecryption.MemberCodeEncryptorDecryptorLogin;
import com.welnonor.R;
import com.welnonor.grpsocial.socialadapter.FriendsAdapter;
import com.welnonor.grpsocial.socialadapter.PostListAdapter;
import com.welnonor.grpsocial.socialpojo.SocialPostArrayData;
import com.welnonor.interfaces.APIInterface;
import com.welnonor.model.socialmodel.MyEducationProfileDtail;
import com.welnonor.model.socialmodel.MyJobProfileDetail;
import com.welnonor.model.socialmodel.PostList;
import com.welnonor.model.socialpojo.SharePojo;
import com.welnonor.model.socialpojo.SocialProfilePojo;
import com.welnonor.util.ApiClient;
import com.welnonor.util.CommonMethods;
import com.welnonor.util.Constants;
import com.welnonor.util.PrefsHelper;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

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
 * Implements the adapter's post and delete listeners and View.OnClickListener, so post rows and
 * the header views all call back into this activity.
 */
public class SocialProfileActivity extends AppCompatActivity implements PostListAdapter.OnClickListner, PostListAdapter.OnClickDeleteListner, View.OnClickListener {

    /**
     * Used by the STOMP lifecycle and topic logging; other log calls in this class pass their own
     * literal tags.
     */
    private static final String TAG = "MainActivity";
    RecyclerView social_post_recycler;
    PostListAdapter adapter;
    TextView user_name,job_text,education_txt,tag_people_txt,friend_count,tag_line;
    ImageView back,user_image,flag,friend1,friend2,friend3;
    private ShimmerFrameLayout mShimmerViewContainer;
    private APIInterface apiInterface;
    private List<SocialPostArrayData> arrayList = new ArrayList<>();
    /**
     * Id of the signed-in member, read from PrefsHelper; it is the sender in every socket payload
     * and the suffix of every subscribed topic.
     */
    private String memberUniqueId = "";
    /**
     * Id of the member whose profile is shown, from the "postMemberUniqueId" intent extra; it is
     * the only field sent to completeProfileDetails.
     */
    private String profileMemberUniqueId = "";
    /**
     * First set from the stored preference value in initview, then overwritten by getProfile with
     * the viewed profile's image name, so sharePopup loads whichever value was assigned last.
     */
    private String member_image = "";
    /**
     * Backing list for the post adapter; getProfile replaces the reference on each load, and
     * connectLike swaps single entries by position.
     */
    List<PostList> posts = new ArrayList<>();
    List<MyEducationProfileDtail> myEducationProfileDtailList = new ArrayList<>();
    List<MyJobProfileDetail> myJobProfileDetailList = new ArrayList<>();
    /**
     * Tag entries last handed to tagList; makeJsonObjReq serializes them as tagMemberUniqueId.
     */
    List<JSONObject>Taglist = new ArrayList<>();
    /**
     * Created lazily by the first socket action and recreated if already disposed; it holds each
     * STOMP client's disconnect action plus its lifecycle and topic subscriptions.
     */
    private CompositeDisposable compositeDisposable;
    /**
     * Static and reassigned on every like, hide or delete, so each action builds a fresh client;
     * an earlier client is still disconnected through the action registered for it.
     */
    private static StompClient mStompClient;
    /**
     * Static handle to the running activity, set in onCreate and cleared in onDestroy.
     */
    public static SocialProfileActivity instance;
    private LinearLayout data_layout;
    LinearLayout education_linear,job_linear,friend_linear;
    RecyclerView friend_recycler;
    FriendsAdapter friendsAdapter;
    private String member_name;
    private PrefsHelper session;
    /**
     * Null until the first share; tagList checks it so the tag label is written only after
     * sharePopup has bound tag_people_txt.
     */
    private BottomSheetDialog sharePopUp;


    /**
     * Views are bound before initview and getProfile run, because the network callbacks write to
     * them directly.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_social_profile);
        instance = this;
        social_post_recycler = (RecyclerView)findViewById(R.id.social_post_recycler);
        user_name = (TextView)findViewById(R.id.user_name);
        back = (ImageView)findViewById(R.id.back);
        back.setOnClickListener(this);
        user_image = (ImageView)findViewById(R.id.user_image);
        data_layout = (LinearLayout)findViewById(R.id.data_layout);
        job_text = (TextView)findViewById(R.id.job_text);
        education_txt = (TextView)findViewById(R.id.education_txt);
        flag = (ImageView)findViewById(R.id.flag);
        friend_recycler = (RecyclerView)findViewById(R.id.friend_recycler);
        friend_count = (TextView)findViewById(R.id.friend_count);
        tag_line = (TextView)findViewById(R.id.tag_line);
        education_linear = (LinearLayout)findViewById(R.id.education_linear);
        education_linear.setOnClickListener(this);
        friend_linear = (LinearLayout)findViewById(R.id.friend_linear);
        friend_linear.setOnClickListener(this);
        job_linear = (LinearLayout)findViewById(R.id.job_linear);
        job_linear.setOnClickListener(this);

        // The friend strip scrolls horizontally, while the post list uses a default vertical
        // LinearLayoutManager.
        friend_recycler.setHasFixedSize(true);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(SocialProfileActivity.this);
        LinearLayoutManager manager2=new LinearLayoutManager(SocialProfileActivity.this);
        friend_recycler.setLayoutManager(new LinearLayoutManager(SocialProfileActivity.this, LinearLayoutManager.HORIZONTAL, false));
        social_post_recycler.setLayoutManager(mLayoutManager);
        // Content stays hidden with the shimmer running until getProfile ends in any outcome.
        data_layout.setVisibility(View.GONE);
        mShimmerViewContainer = findViewById(R.id.shimmer_view_container);
        mShimmerViewContainer.startShimmerAnimation();
        mShimmerViewContainer.setVisibility(View.VISIBLE);
        job_text.setOnClickListener(this);
        initview();

        // Read after initview, so memberUniqueId, the signed-in member, and profileMemberUniqueId,
        // the viewed member, are both set before the request.
        profileMemberUniqueId = getIntent().getStringExtra("postMemberUniqueId");

        getProfile();


    }

    @Override
    protected void onDestroy() {
        // Disposing runs each registered disconnect action and cancels every topic and lifecycle
        // subscription that the socket actions added.
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
        // The identity check stops a destroyed older instance from clearing the handle when a
        // newer instance has already replaced it.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
    /**
     * Loads the signed-in member's details from PrefsHelper once; memberUniqueId and member_name
     * must be set before any post or share action uses them.
     */
    private void initview() {
        session = new PrefsHelper(this);
        HashMap<String, String> user = session.getUserDetails();
        String firstName = String.valueOf(user.get(Constants.firstName));
        String lastName = String.valueOf(user.get(Constants.lastName));
        // String.valueOf turns a missing entry into the text "null" rather than a null reference.
        memberUniqueId = String.valueOf(user.get(Constants.MEMBERUNIQUEID));
        member_image=user.get(Constants.profile);
        // The middle name and its trailing space are inserted only when present and non-empty:
        // first "F", middle "", last "L" gives "F L", while middle "M" gives "F M L".
        member_name=user.get(Constants.firstName) + " " + (user.get(Constants.middleName) == null || user.get(Constants.middleName).isEmpty() ? "" : user.get(Constants.middleName) + " ") + user.get(Constants.lastName);
        // The stored profile value is passed through MemberCodeEncryptorDecryptorLogin.decrypt
        // before it is used as an image path.
        member_image= MemberCodeEncryptorDecryptorLogin.decrypt(member_image,SocialProfileActivity.this);
    }
    /**
     * Called on create and again after every hide or delete reply, so it must be able to run
     * repeatedly over views that are already filled.
     */
    final void getProfile() {
        // Empties the current list and notifies any existing adapter before the request starts.
        posts.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        // A new Retrofit service is created for each call and stored in the shared apiInterface
        // field, which makeJsonObjReq also reassigns.
        apiInterface = ApiClient.getClientForGRPSocial().create(APIInterface.class);
        try {
            JSONObject postParam = new JSONObject();
            postParam.put("memberUniqueId", profileMemberUniqueId);
            Log.d("JSONObject", postParam.toString());
            apiInterface.completeProfileDetails(postParam.toString()).enqueue(new Callback<SocialProfilePojo>() {
                @Override
                public void onResponse(Call<SocialProfilePojo> call, Response<SocialProfilePojo> response) {
                    // The shimmer is stopped and the content shown on every path: success, non-OK
                    // status, HTTP error, onFailure and the catch block.
                    mShimmerViewContainer.stopShimmerAnimation();
                    mShimmerViewContainer.setVisibility(View.GONE);
                    data_layout.setVisibility(View.VISIBLE);

                    // A non-2xx reply only reveals the content, with no toast.
                    if (response.isSuccessful()) {

                        String code = response.body().getStatus();
                        // Any status other than "OK", compared ignoring case, shows the server's
                        // message instead.
                        if (code.equalsIgnoreCase("OK")) {
                            if (response.body().getData() != null) {
                                if(response.body().getData().getMyProfileDetails() != null) {
                                    user_name.setText(response.body().getData().getMyProfileDetails().getUserName() + "");
                                    // The bio is written only when it is non-null and non-empty;
                                    // otherwise tag_line keeps the text it already had.
                                    if(response.body().getData().getMyProfileDetails().getBio() != null && !response.body().getData().getMyProfileDetails().getBio().toString().equalsIgnoreCase("")){
                                        tag_line.setText(response.body().getData().getMyProfileDetails().getBio()+"");
                                    }
                                    String flag_imge = response.body().getData().getMyProfileDetails().getCountryFlag();
                                    // The URL is plain string concatenation: the parsed FlAG_PATH
                                    // is turned back into text and the flag name is appended to
                                    // it.
                                    Glide.with(SocialProfileActivity.this).
                                            load(Uri.parse(Constants.FlAG_PATH) +flag_imge)
                                            .into(flag);
                                    member_image=response.body().getData().getMyProfileDetails().getUserProfileImage();
                                    Log.d("member_image",""+response.body().getData().getMyProfileDetails().getUserProfileImage());
                                    // Skipped when the reply has no image; the overridden
                                    // setResource wraps the loaded bitmap in a circular
                                    // RoundedBitmapDrawable before showing it.
                                    if(member_image != null) {
                                        Glide.with(SocialProfileActivity.this).
                                                asBitmap()
                                                .load(Uri.parse(Constants.file)+member_image)
                                                .apply(new RequestOptions())
                                                .into(new BitmapImageViewTarget(user_image) {
                                                    @Override
                                                    protected void setResource(Bitmap resource) {
                                                        RoundedBitmapDrawable circularBitmapDrawable =
                                                                RoundedBitmapDrawableFactory.create(SocialProfileActivity.this.getResources(), resource);
                                                        circularBitmapDrawable.setCircular(true);
                                                        user_image.setImageDrawable(circularBitmapDrawable);
                                                    }
                                                });
                                    }
                                }
                                // The section becomes visible whenever the list is non-null, even
                                // if it is empty, but its text is replaced only from the first
                                // entry; for example, "MSc" at "X" gives "Studied MSc at X".
                                if (response.body().getData().getMyEducationProfileDtails() != null) {
                                    education_linear.setVisibility(View.VISIBLE);
                                    myEducationProfileDtailList = response.body().getData().getMyEducationProfileDtails();
                                    if(response.body().getData().getMyEducationProfileDtails().size() > 0){
                                        education_txt.setText("Studied "+response.body().getData().getMyEducationProfileDtails().get(0).getHigherEducation()+" at "+ response.body().getData().getMyEducationProfileDtails().get(0).getUniversityName());
                                    }
                                } else {
                                    education_linear.setVisibility(View.GONE);
                                }
                                // Same rule as education: the row is shown for any non-null list,
                                // and the first entry's designation and company, such as "Lead"
                                // and "Y", give "Lead at Y".
                                if (response.body().getData().getMyJobProfileDetails() != null) {
                                    job_linear.setVisibility(View.VISIBLE);
                                    myJobProfileDetailList = response.body().getData().getMyJobProfileDetails();
                                    if(response.body().getData().getMyJobProfileDetails().size() > 0){
                                        job_text.setText(response.body().getData().getMyJobProfileDetails().get(0).getDesignation()+" at "+response.body().getData().getMyJobProfileDetails().get(0).getCompanyName());
                                    }
                                } else {
                                    job_linear.setVisibility(View.GONE);
                                }

                                // A new adapter is attached only when the list has entries; an
                                // empty list leaves the recycler with whatever adapter it already
                                // held.
                                if (response.body().getData().getMyPostList() != null) {
                                    posts = response.body().getData().getMyPostList();
                                    if (response.body().getData().getMyPostList().size() > 0) {
                                        adapter = new PostListAdapter(posts, SocialProfileActivity.this, SocialProfileActivity.this, SocialProfileActivity.this);
                                        social_post_recycler.setAdapter(adapter);
                                    }
                                }

                                // The strip is filled only when the friend list has entries;
                                // getTotalFriends supplies the count used here.
                                if (response.body().getData().getMyFriendList() != null && response.body().getData().getMyFriendList().size() > 0) {

                                    // With a total of 10, the label reads "+7 Friends" and 3 is
                                    // passed to FriendsAdapter; with a total of 2, the label is
                                    // hidden and 2 is passed.
                                    if(response.body().getData().getTotalFriends().intValue() >3){
                                        friend_count.setVisibility(View.VISIBLE);
                                        friend_count.setText("+"+(response.body().getData().getTotalFriends().intValue()-3)+" Friends");
                                        friendsAdapter = new FriendsAdapter(response.body().getData().getMyFriendList(), SocialProfileActivity.this, 3);
                                        friend_recycler.setAdapter(friendsAdapter);
                                    }else{
                                        friend_count.setVisibility(View.GONE);
                                        friendsAdapter = new FriendsAdapter(response.body().getData().getMyFriendList(), SocialProfileActivity.this, response.body().getData().getTotalFriends().intValue());
                                        friend_recycler.setAdapter(friendsAdapter);
                                    }

                                }
                            }
                        } else {
                            Toast.makeText(SocialProfileActivity.this, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }

                // Covers network errors and failures to convert the reply; the content is shown
                // with a generic retry toast.
                @Override
                public void onFailure(Call<SocialProfilePojo> call, Throwable t) {
                    mShimmerViewContainer.stopShimmerAnimation();
                    mShimmerViewContainer.setVisibility(View.GONE);
                    data_layout.setVisibility(View.VISIBLE);
                    Toast.makeText(SocialProfileActivity.this, "Please Try Again..", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            mShimmerViewContainer.stopShimmerAnimation();
            mShimmerViewContainer.setVisibility(View.GONE);
            data_layout.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void click(PostList clickData) {
        // The post id travels to SocialPostOnCommentFragment, started as an activity, under the
        // "postUniId" intent extra.
        String postUniqueId = clickData.getPostUniqueId();
        Bundle bundle = new Bundle();
        bundle.putString("postUniId", postUniqueId);

        Intent intent = new Intent(this, SocialPostOnCommentFragment.class);
        intent.putExtra("postUniId", postUniqueId);
        startActivity(intent);

    }
    /**
     * The adapter position is passed through so the matching socket reply can replace exactly that
     * row.
     */
    @Override
    public void likeclick(String postUniqueId, int status, int position) {
        connectLike(postUniqueId, status,position);
    }

    @Override
    public void reportclick(String postUniqueId, int status) {

    }

    @Override
    public void delete(String postUniqueId) {
        // Deletion runs over the socket; the visible list changes only once the postList topic
        // answers and getProfile reloads.
        deletePost(postUniqueId);
    }

    @Override
    public void hidePost(String postUniqueId,int value) {
        // The value is sent unchanged as hideStatus in the socket payload.
        Log.d("postUniqueId",postUniqueId);
        hidePostnew(postUniqueId,value);
    }

    @Override
    public void onClick(View v) {
        // Back closes this screen, and the friend row opens FriendsActivity without extras.
        switch (v.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.friend_linear:
                Intent intent = new Intent(SocialProfileActivity.this,FriendsActivity.class);
                startActivity(intent);
                break;
            case R.id.education_linear:
                Gson gsonObj = new Gson();
                break;
            case R.id.job_linear:
                Gson gsonObj1 = new Gson();
                break;
        }
    }
    /**
     * Status 1 sends a like and 0 sends an unlike; any other value still builds the client and
     * subscribes but sends nothing.
     */
    private void connectLike(String postUniqueId, int i,int position) {
        if (compositeDisposable == null || compositeDisposable.isDisposed()) {
            compositeDisposable = new CompositeDisposable();
        }
        // Each call builds a new client, and its disconnect is registered at once so onDestroy
        // closes it even if the later steps fail.
        mStompClient = Stomp.over(Stomp.ConnectionProvider.OKHTTP, "wss://203.0.113.10:9090/websocket/grpsocialengine");
        compositeDisposable.add(Disposables.fromAction(mStompClient::disconnect));

        // Lifecycle events are only logged and never change the UI.
        Disposable dispLifecycle = mStompClient.lifecycle()
                .subscribe(lifecycleEvent -> {
                    switch (lifecycleEvent.getType()) {

                        case OPENED:
                            Log.i(TAG, "Stomp Connection Opened");
                            break;

                        case CLOSED:
                            Log.w(TAG, "Stomp Connection Closed");
                            break;

                        case ERROR:
                            Log.d(TAG, "Error ", lifecycleEvent.getException());
                            break;
                        case FAILED_SERVER_HEARTBEAT:
                            Log.d(TAG, "Failed Server Heartbeat ");
                            break;
                    }
                });
        // Connects only when the client reports it is not already connected, before the topic
        // subscription and the send below.
        if(!mStompClient.isConnected()){
            mStompClient.connect();
        }

        // Replies arrive on a topic keyed by the signed-in member, not by the post.
        String topic = "/topic/postDetails/"+memberUniqueId;

        Disposable disposable=mStompClient.topic(topic)
                .subscribe(topicMessage -> {
                    Log.d(TAG,topicMessage.getPayload());
                    // Expects a JSON object with a string "status" and a "data" string holding one
                    // post; a parse error thrown here ends the subscription and reaches the error
                    // consumer below.
                    JSONObject jsonObject = new JSONObject(topicMessage.getPayload());
                    String status = jsonObject.getString("status");
                    if(status.equalsIgnoreCase("OK")){
                        PostList mFeed = new Gson().fromJson(jsonObject.getString("data"), new TypeToken<PostList >(){}.getType());
                        // The recycler and adapter are touched only inside runOnUiThread so they
                        // are changed on the main thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                social_post_recycler.setVisibility(View.VISIBLE);
                                // Any other post that arrives on this topic is ignored by this
                                // subscription; only the liked post's id replaces the row at the
                                // stored position.
                                if (mFeed != null && postUniqueId.equals(mFeed.getPostUniqueId())) {
                                    posts.set(position,mFeed);
                                    adapter.notifyItemChanged(position);
                                }
                            }
                        });
                    }

                }, throwable -> {
                    Log.d(TAG,""+throwable.getMessage());
                });
        // Both memberUniqueId and friendMemberUniqueId carry the signed-in member's id.
        JSONObject postParam = new JSONObject();
        try {
            postParam.put("memberUniqueId", memberUniqueId);
            postParam.put("friendMemberUniqueId", memberUniqueId);
            postParam.put("postUniqueId", postUniqueId);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        if(i == 1){
            mStompClient.send("/grp/like",postParam.toString()).subscribe();
        }else if(i == 0){
            mStompClient.send("/grp/unlike",postParam.toString()).subscribe();
        }
        // The two subscriptions join the composite after the send, so onDestroy cancels them with
        // the rest.
        compositeDisposable.add(dispLifecycle);
        compositeDisposable.add(disposable);
    }
    /**
     * Uses the same client setup as connectLike, but listens on the postList topic and asks the
     * server to change a post's hidden state.
     */
    private void hidePostnew(String postUniqueId,int value) {
        if (compositeDisposable == null || compositeDisposable.isDisposed()) {
            compositeDisposable = new CompositeDisposable();
        }
        mStompClient = Stomp.over(Stomp.ConnectionProvider.OKHTTP, "wss://203.0.113.10:9090/websocket/grpsocialengine");
        compositeDisposable.add(Disposables.fromAction(mStompClient::disconnect));

        Disposable dispLifecycle = mStompClient.lifecycle()
                .subscribe(lifecycleEvent -> {
                    switch (lifecycleEvent.getType()) {

                        case OPENED:
                            Log.i(TAG, "Stomp Connection Opened");
                            break;

                        case CLOSED:
                            Log.w(TAG, "Stomp Connection Closed");
                            break;

                        case ERROR:
                            Log.d(TAG, "Error ", lifecycleEvent.getException());
                            break;
                        case FAILED_SERVER_HEARTBEAT:
                            Log.d(TAG, "Failed Server Heartbeat ");
                            break;
                    }
                });
        if(!mStompClient.isConnected()){
            mStompClient.connect();
        }

        // Any message on this topic, whatever its content, triggers a full getProfile reload,
        // which shows the post list as the server now returns it.
        String topic = "/topic/postList/"+memberUniqueId;

        Disposable disposable=mStompClient.topic(topic)
                .subscribe(topicMessage -> {
                    Log.d(TAG,topicMessage.getPayload());
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                getProfile();
                            }
                        });

                }, throwable -> {
                    Log.d(TAG,""+throwable.getMessage());
                });
        JSONObject postParam = new JSONObject();
        try {
            postParam.put("memberUniqueId", memberUniqueId);
            postParam.put("postUniqueId", postUniqueId);
            // Example body: memberUniqueId, postUniqueId and hideStatus set to the value the
            // adapter passed.
            postParam.put("hideStatus", value);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Send is subscribed with no handlers, so a send failure is not reported here.
        mStompClient.send("/grp/postHide",postParam.toString()).subscribe();
        compositeDisposable.add(dispLifecycle);
        compositeDisposable.add(disposable);
    }


    /**
     * Like hidePostnew, a reply on the postList topic reloads the whole profile rather than
     * removing the row locally.
     */
    private void deletePost(String postUniqueId) {
        if (compositeDisposable == null || compositeDisposable.isDisposed()) {
            compositeDisposable = new CompositeDisposable();
        }
        mStompClient = Stomp.over(Stomp.ConnectionProvider.OKHTTP, "wss://203.0.113.10:9090/websocket/grpsocialengine");
        compositeDisposable.add(Disposables.fromAction(mStompClient::disconnect));

        Disposable dispLifecycle = mStompClient.lifecycle()
                .subscribe(lifecycleEvent -> {
                    switch (lifecycleEvent.getType()) {

                        case OPENED:
                            Log.i(TAG, "Stomp Connection Opened");
                            break;

                        case CLOSED:
                            Log.w(TAG, "Stomp Connection Closed");
                            break;

                        case ERROR:
                            Log.d(TAG, "Error ", lifecycleEvent.getException());
                            break;
                        case FAILED_SERVER_HEARTBEAT:
                            Log.d(TAG, "Failed Server Heartbeat ");
                            break;
                    }
                });
        if(!mStompClient.isConnected()){
            mStompClient.connect();
        }

        String topic = "/topic/postList/"+memberUniqueId;

        Disposable disposable=mStompClient.topic(topic)
                .subscribe(topicMessage -> {
                    Log.d(TAG,topicMessage.getPayload());
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            getProfile();
                        }
                    });

                }, throwable -> {
                    Log.d(TAG,""+throwable.getMessage());
                });
        JSONObject postParam = new JSONObject();
        try {
            postParam.put("memberUniqueId", memberUniqueId);
            postParam.put("postUniqueId", postUniqueId);


        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The body carries only the signed-in member's id and the post id.
        mStompClient.send("/grp/postDelete",postParam.toString()).subscribe();
        compositeDisposable.add(dispLifecycle);
        compositeDisposable.add(disposable);
    }

    @Override
    public void shareClick(String postUniqueID) {
        sharePopup(postUniqueID);
    }
    /**
     * Stores the tags and updates the popup's label; with 3 tags and friend_msg "X" it reads "With
     * X and 2 Others", and with 0 or 1 tag it reads "With X".
     */
    public void tagList(List<JSONObject> Taglist,String friend_msg) {
        this.Taglist = Taglist;
        if(sharePopUp != null){
            if(Taglist.size()>1){
                tag_people_txt.setText("With "+friend_msg+" and "+ (Taglist.size() -1)+ " Others");
            }else{
                tag_people_txt.setText("With "+friend_msg );
            }
        }

    }
    /**
     * Builds a fresh bottom sheet on each call; the window is sized to full width and content
     * height before it is shown.
     */
    private void sharePopup(String postUniqueID) {
        sharePopUp = new BottomSheetDialog(SocialProfileActivity.this, R.style.TransparentDialog);
        sharePopUp.setContentView(R.layout.share_pop_layout);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = sharePopUp.getWindow();
        if (window != null) {
            lp.copyFrom(window.getAttributes());
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            sharePopUp.setCancelable(true);
            sharePopUp.getWindow().getAttributes().windowAnimations = R.style.DialogeAnimation;
            sharePopUp.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            sharePopUp.show();
            // The white navigation-bar background is applied only on API 23 and above.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                setWhiteNavigationBar(sharePopUp);
            }
        }
        // These views are looked up inside the dialog; the local user_name hides the activity
        // field of the same name, so the profile header is not touched.
        EditText edt_post =(EditText) sharePopUp.findViewById(R.id.edt_post);
        TextView user_name =(TextView) sharePopUp.findViewById(R.id.user_name);
        TextView cancel_txt =(TextView) sharePopUp.findViewById(R.id.cancel_txt);
        TextView share_txt =(TextView) sharePopUp.findViewById(R.id.share_now_txt);
        // Assigned to the field, not a local, so tagList can later write the tag summary into this
        // dialog.
        tag_people_txt =(TextView) sharePopUp.findViewById(R.id.tag_people_txt);
        TextView privacy_txt =(TextView) sharePopUp.findViewById(R.id.privacy_txt);
        Button share_btn =(Button) sharePopUp.findViewById(R.id.share_now_btn);

        LinearLayout tag_people =(LinearLayout) sharePopUp.findViewById(R.id.tag_people);
        ImageView image_privacy =(ImageView) sharePopUp.findViewById(R.id.image_privacy);
        ImageView user_image_dialogue =(ImageView) sharePopUp.findViewById(R.id.user_image);
        LinearLayout privacy_select_linear =(LinearLayout) sharePopUp.findViewById(R.id.privacy_select_linear);
        LinearLayout share_linear =(LinearLayout) sharePopUp.findViewById(R.id.share_linear);
        LinearLayout privacy_linear =(LinearLayout) sharePopUp.findViewById(R.id.privacy_linear);
        LinearLayout public_linear =(LinearLayout) sharePopUp.findViewById(R.id.public_linear);
        LinearLayout   friend_linear =(LinearLayout) sharePopUp.findViewById(R.id.friend_linear);
        LinearLayout   onlyme_linear =(LinearLayout) sharePopUp.findViewById(R.id.onlyme_linear);

        // The dialog header shows the signed-in member's name built in initview.
        user_name.setText(""+member_name);
        // The avatar comes from member_image, which after getProfile holds the viewed profile's
        // image name.
        Glide.with(SocialProfileActivity.this).
                asBitmap()
                .load(Uri.parse(Constants.file)+member_image)
                .apply(new RequestOptions())
                .into(new BitmapImageViewTarget(user_image_dialogue) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(SocialProfileActivity.this.getResources(), resource);
                        circularBitmapDrawable.setCircular(true);
                        user_image_dialogue.setImageDrawable(circularBitmapDrawable);
                    }
                });

        tag_people.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =new Intent(SocialProfileActivity.this,FriendsTagActivity.class);
                startActivity(intent);
            }
        });
        // Opening the privacy choices hides the share row; each of the three options below
        // restores it.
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
                // The chosen label, "Only Me", "Friends" or "Public", is later sent unchanged as
                // shareType; until a choice is made, the layout's initial text is sent.
                image_privacy.setImageDrawable(getResources().getDrawable(R.drawable.onlyme));
                privacy_txt.setText("Only Me");
            }
        });
        friend_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                privacy_linear.setVisibility(View.GONE);
                share_linear.setVisibility(View.VISIBLE);
                image_privacy.setImageDrawable(getResources().getDrawable(R.drawable.user_account2));
                privacy_txt.setText("Friends");
            }
        });
        public_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                privacy_linear.setVisibility(View.GONE);
                share_linear.setVisibility(View.VISIBLE);
                image_privacy.setImageDrawable(getResources().getDrawable(R.drawable.globe_icon));
                privacy_txt.setText("Public");
            }
        });

        cancel_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharePopUp.dismiss();
            }
        });
        // The button and the "share now" text both submit the same values.
        share_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                makeJsonObjReq(privacy_txt.getText().toString(),postUniqueID,edt_post.getText().toString());
            }
        });
        share_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                makeJsonObjReq(privacy_txt.getText().toString(),postUniqueID,edt_post.getText().toString());
            }
        });
        sharePopUp.show();
    }
    // Gives the dialog window a white layer below the screen height, behind the navigation bar
    private void setWhiteNavigationBar(Dialog dialog) {
        // Only acts when the dialog has a window.
        Window window = dialog.getWindow();
        if (window != null) {
            DisplayMetrics metrics = new DisplayMetrics();
            window.getWindowManager().getDefaultDisplay().getMetrics(metrics);

            // Layer 0 is an empty gradient covering the whole window, so the top area stays
            // see-through.
            GradientDrawable dimDrawable = new GradientDrawable();

            GradientDrawable navigationBarDrawable = new GradientDrawable();
            navigationBarDrawable.setShape(GradientDrawable.RECTANGLE);
            navigationBarDrawable.setColor(Color.WHITE);

            Drawable[] layers = {dimDrawable, navigationBarDrawable};

            LayerDrawable windowBackground = new LayerDrawable(layers);
            // Layer 1 is inset from the top by the full display height; on a 1920-pixel display,
            // white begins at y = 1920, so only the area below the display height is painted.
            windowBackground.setLayerInsetTop(1, metrics.heightPixels);

            window.setBackgroundDrawable(windowBackground);

        }
    }
    /**
     * Shows a blocking progress dialog, which is dismissed in both callbacks, including after a
     * caught exception in onResponse.
     */
    private void makeJsonObjReq(String privacy, String postUniqueId, String edt_post) {
        CommonMethods.GetDialog(this,"please wait..","");
        apiInterface = ApiClient.getClientForGRPSocial().create(APIInterface.class);
        JSONObject postParam = new JSONObject();
        try {
            JSONArray jsonArray = new JSONArray();
            postParam.put("memberUniqueId", memberUniqueId);
            postParam.put("comments", "");
            postParam.put("shareURL", "");
            // shareType is the privacy label text, for example "Public".
            postParam.put("shareType", privacy);
            postParam.put("postUniqueId", postUniqueId);
            postParam.put("uRLShortCode", "");
            postParam.put("shareMessage", edt_post);
            // No explicit recipients are sent; sharedMemberUniqueId is always an empty array,
            // while tags come from the latest tagList call.
            postParam.put("sharedMemberUniqueId", jsonArray);
            postParam.put("tagMemberUniqueId", new JSONArray(Taglist));
            Log.d("postParam", postParam.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        apiInterface.shareMyPost(postParam.toString()).enqueue(new Callback<SharePojo>() {
            @Override
            public void onResponse(Call<SharePojo> call, Response<SharePojo> response) {
                try {
                    if (response.isSuccessful()) {
                        // A successful reply with no body is reported as "Member not exist".
                        if (null == response.body()) {
                            Toast.makeText(SocialProfileActivity.this, "Member not exist", Toast.LENGTH_SHORT).show();
                        } else {
                            String msg = response.body().getMessage();
                            String status = response.body().getStatus();
                            // The code is read but its value is not used.
                            response.body().getCode();

                            // "OK" shows the message and closes the sheet; "fail" shows the
                            // message followed by " !"; any other status shows nothing.
                            if (status.equalsIgnoreCase("OK")) {
                                Toast.makeText(SocialProfileActivity.this, "" + msg, Toast.LENGTH_SHORT).show();
                                if (sharePopUp.isShowing()) {
                                    sharePopUp.dismiss();
                                }
                            } else if (status.equalsIgnoreCase("fail")) {
                                Toast.makeText(SocialProfileActivity.this, msg + " !", Toast.LENGTH_SHORT).show();

                            }

                        }
                    }
                } catch (Exception e) {
                    // Any exception while reading the reply, such as a null status, becomes a
                    // generic toast, and the progress dialog is still dismissed below.
                    Toast.makeText(SocialProfileActivity.this, "Something Went Wrong..", Toast.LENGTH_SHORT).show();
                }
                CommonMethods.dismissDialog();
            }

            @Override
            public void onFailure(Call<SharePojo> call, Throwable t) {
                // A transport failure only cancels the call and removes the progress dialog, with
                // no toast, leaving the share sheet open for another try.
                call.cancel();
                CommonMethods.dismissDialog();
            }
        });
    }

}
