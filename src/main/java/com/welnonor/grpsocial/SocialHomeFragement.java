/*
 * Shows the member's social feed and carries out post actions over STOMP websockets, plus a share
 * sheet sent over HTTP. onCreateView wires the views, and initview reads the member's details from
 * PrefsHelper. A feed connection then subscribes to the member's post-list topic and asks for the
 * full list; each OK message replaces the adapter. Like, hide, delete and report each open their
 * own client, kept in mStompClient and compositeDisposable, while the feed's client stays in
 * feedClient and feedDisposable until refresh or onDestroy. A like reply updates one row in place
 * by position, and sharing opens a bottom sheet whose privacy label, message and tagged members go
 * to the share API through Retrofit.
 */
package com.welnonor.grpsocial;

import android.app.Activity;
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
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.welnonor.EncryptionDecryption.MemberCodeEncryptorDecryptorLogin;
import com.welnonor.R;
import com.welnonor.grpsocial.socialadapter.CommentAdapter;
import com.welnonor.grpsocial.socialadapter.CommentModel;
import com.welnonor.grpsocial.socialadapter.PostListAdapter;
import com.welnonor.grpsocial.socialpojo.PostImages;
import com.welnonor.grpsocial.socialpojo.SocialPostArrayData;
import com.welnonor.interfaces.APIInterface;
import com.welnonor.model.dashboardmodel.MenuModel;
import com.welnonor.model.socialmodel.PostList;
import com.welnonor.model.socialpojo.SharePojo;
import com.welnonor.util.ApiClient;
import com.welnonor.util.CommonMethods;
import com.welnonor.util.Constants;
import com.welnonor.util.PrefsHelper;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.lang.reflect.Type;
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

public class SocialHomeFragement extends Fragment implements PostListAdapter.OnClickListner, PostListAdapter.OnClickDeleteListner, CommentAdapter.OnClickListner, View.OnClickListener {

    /**
     * Placeholder animation shown while the screen waits; it is hidden once a post list or a like
     * reply arrives.
     */
    ShimmerFrameLayout mShimmerViewContainer;
    RecyclerView social_post_recycler;
    private APIInterface apiInterface;
    LinearLayout checkin_location, text_linear, video_linear;
    /**
     * Public and static: holds the fragment whose view was created most recently, so other classes
     * can reach it through the class name.
     */
    public static SocialHomeFragement instance;
    private static final String TAG = "MainActivity";
    EditText post_edittxt;
    PostListAdapter adapter;
    private ImageView profile_image;
    View view;
    CommentModel c_model;

    ArrayList<PostImages> imageArray = new ArrayList<>();
    ArrayList<CommentModel> commentarrayList = new ArrayList<>();
    /**
     * Client of the most recent socket operation. Being static, it is shared by every instance of
     * this class. Right after connectWebSocket it equals feedClient, and each like, hide, delete
     * or report replaces it with a client of its own.
     */
    private static StompClient mStompClient;
    /**
     * Subscriptions that belong to the client in mStompClient; they follow the same pairing rule
     * as that field.
     */
    private CompositeDisposable compositeDisposable;
    /**
     * Client that carries the feed. It is kept until connectWebSocket runs again or the fragment
     * is destroyed, so list updates keep arriving while action clients come and go.
     */
    private StompClient feedClient;
    private CompositeDisposable feedDisposable;
    /**
     * Member id from the session. It is built into every topic name and payload, so initview must
     * fill it before any socket is opened.
     */
    private String memberUniqueId = "";
    List<SocialPostArrayData> postModelArrayList = new ArrayList<>();
    ArrayList<MenuModel> images = new ArrayList<>();
    /**
     * Backing list of the current adapter. connectLike writes into it by adapter position, so it
     * has to be the same list the adapter was built from.
     */
    List<PostList> posts = new ArrayList<>();
    CommentAdapter c_adapter;

    private ProgressDialog progressDialog;
    private PrefsHelper session;
    /**
     * Tagged members chosen for a share, sent as tagMemberUniqueId; tagList replaces the whole
     * list.
     */
    List<JSONObject> Taglist = new ArrayList<>();
    private String member_image, member_name;
    /**
     * Latest share sheet. It stays null until sharePopup first runs, and tagList uses that to tell
     * whether a label exists to update.
     */
    private BottomSheetDialog sharePopUp;
    private Dialog selectPackageDialog;
    private RecyclerView bottom_recycler;
    /**
     * Label inside the share sheet; sharePopup assigns it and tagList writes its text.
     */
    TextView tag_people_txt;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passing false for attachToRoot leaves attaching to the fragment system, which adds the
        // returned view itself.
        view = inflater.inflate(R.layout.fragment_social_home_fragement, container, false);
        instance = this;
        Log.d("VIEW", "HOME");
        post_edittxt = view.findViewById(R.id.post_edittxt);
        checkin_location = view.findViewById(R.id.checkin_location);
        // Tapping the text box starts the writing screen as an Activity instead of letting the
        // member type here.
        post_edittxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), WritePostFragment.class));
            }
        });

        mShimmerViewContainer = view.findViewById(R.id.shimmer_view_container);
        mShimmerViewContainer.startShimmerAnimation();
        social_post_recycler = view.findViewById(R.id.social_post_recycler);
        profile_image = view.findViewById(R.id.profile_image);
        text_linear = view.findViewById(R.id.text_linear);
        video_linear = view.findViewById(R.id.video_linear);
        LinearLayoutManager layoutManager
                = new LinearLayoutManager(getActivity());
        social_post_recycler.setLayoutManager(layoutManager);
        // The shimmer stays visible and the list stays hidden until the feed's first OK message
        // swaps them.
        mShimmerViewContainer.setVisibility(View.VISIBLE);
        social_post_recycler.setVisibility(View.GONE);
        checkin_location.setOnClickListener(this);
        text_linear.setOnClickListener(this);
        video_linear.setOnClickListener(this);
        // initview must run before connectWebSocket, because the topic name and the request
        // payload both use memberUniqueId.
        initview();
        connectWebSocket(getActivity());
        return view;
    }

    private void initview() {
        session = new PrefsHelper(getActivity());
        progressDialog = new ProgressDialog(getActivity());
        HashMap<String, String> user = session.getUserDetails();
        // String.valueOf turns a missing id into the text "null", which would then go into topic
        // names and payloads.
        memberUniqueId = String.valueOf(user.get(Constants.MEMBERUNIQUEID));

        member_image = user.get(Constants.profile);
        // The middle name and its trailing space are added only when present. First A, middle null
        // and last C give "A C"; with middle B the result is "A B C".
        member_name = user.get(Constants.firstName) + " " + (user.get(Constants.middleName) == null || user.get(Constants.middleName).isEmpty() ? "" : user.get(Constants.middleName) + " ") + user.get(Constants.lastName);
        // The stored profile value is decrypted before use, and the share sheet's avatar later
        // reuses this decrypted path.
        member_image = MemberCodeEncryptorDecryptorLogin.decrypt(member_image,getActivity());
        System.out.println("===== member_image in dashboard :" + member_image);
        if (member_image != null) {
            try {
                // The URL is the text of the base file URI followed by the decrypted path. The
                // placeholder shows until the load finishes, and any exception is only printed.
                Glide.with(this).load(Uri.parse(Constants.file) + member_image).apply(new RequestOptions().placeholder(R.drawable.user_round))
                        .into(profile_image);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void refresh() {

        // Rebuilds the feed from scratch: connectWebSocket first releases the old feed and any
        // action client, then asks for a fresh full list.
        connectWebSocket(getActivity());
    }

    private void connectWebSocket(Activity mainActivity) {

        // Releasing first means repeated calls, such as from refresh, never leave an earlier feed
        // client connected or its subscriptions alive.
        releaseFeed();
        // The new client and its subscriptions are stored as both the current pair and the feed
        // pair. releaseSocket therefore sees them as the feed's and leaves them running when an
        // action opens its own client.
        compositeDisposable = feedDisposable = new CompositeDisposable();
        mStompClient = feedClient = Stomp.over(Stomp.ConnectionProvider.OKHTTP, "wss://203.0.113.10:9090/websocket/grpsocialengine");
        // The lifecycle stream is subscribed before connect so that the OPENED event, or an ERROR,
        // gets logged. It only logs and never reconnects.
        Disposable dispLifecycle = mStompClient.lifecycle()
                .subscribe(lifecycleEvent -> {


                    switch (lifecycleEvent.getType()) {

                        case OPENED:

                            Log.i(TAG, "Stomp Connection Opened");
                            break;

                        case ERROR:
                            Log.d(TAG, "Error ", lifecycleEvent.getException());
                            break;

                        case CLOSED:

                            Log.w(TAG, "Stomp Connection Closed");
                            break;

                        case FAILED_SERVER_HEARTBEAT:

                            Log.d(TAG, "Failed Server Heartbeat ");
                            break;
                    }
                });
        // For a client just built by Stomp.over, this starts the connection.
        if (!mStompClient.isConnected()) {

            mStompClient.connect();
        }
        // The topic is subscribed before the request below is sent, so the reply cannot arrive
        // before anyone is listening.
        String Topic = "/topic/postList/" + memberUniqueId;
        Disposable dispTopic = mStompClient.topic(Topic).subscribe(topicMessage -> {
                    Log.d(TAG, topicMessage.getPayload());
                    // The payload is a JSON object with a status field, and messages whose status
                    // is not OK are ignored. A payload that fails to parse throws inside this
                    // consumer; RxJava routes that to the error handler below, which ends this
                    // subscription.
                    JSONObject objresponse = new JSONObject(topicMessage.getPayload());
                    String status = objresponse.getString("status");
                    if (status.equalsIgnoreCase("OK")) {
                        // Views must be changed on the main thread, so the swap and the adapter
                        // change are posted there. getActivity must be non-null at this point.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mShimmerViewContainer.stopShimmerAnimation();
                                mShimmerViewContainer.setVisibility(View.GONE);
                                social_post_recycler.setVisibility(View.VISIBLE);
                                Gson gson = new Gson();
                                try {
                                    // The data value is read as text and parsed again. postList is
                                    // then read as text and given to Gson with a TypeToken, so the
                                    // generic element type PostList survives erasure.
                                    JSONObject postListRes = new JSONObject(objresponse.getString("data"));
                                    String postList1 = postListRes.getString("postList");
                                    if (postList1 != null) {
                                        Type userType = new TypeToken<List<PostList>>() {
                                        }.getType();
                                        posts = gson.fromJson(postList1, userType);

                                        if (posts != null) {
                                            // Each feed message builds a new adapter instead of
                                            // updating rows. posts stays the adapter's own list,
                                            // which connectLike relies on when it replaces a row.
                                            adapter = new PostListAdapter(posts, getActivity(), SocialHomeFragement.this, SocialHomeFragement.this);
                                            social_post_recycler.setAdapter(adapter);
                                        }
                                    }


                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        if (posts != null && posts.size() > 2) {
                            Log.d("CompletePostListModel", "" + posts.get(2).getPost());
                        }
                    }
                }, throwable -> {
                    Log.d(TAG, "" + throwable.getMessage());
                }
        );

        // The request carries only the member id; the reply is read from the topic subscribed
        // above.
        JSONObject jsonObjectForSend = new JSONObject();
        try {
            jsonObjectForSend.put("memberUniqueId", memberUniqueId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d("memberUniqueId", "" + jsonObjectForSend.toString());

        // send returns a lazy Completable, so the subscribe call is what actually transmits the
        // frame.
        mStompClient.send("/grp/completePostList", jsonObjectForSend.toString()).subscribe();
        // Both subscriptions join the feed's CompositeDisposable, so releaseFeed ends them
        // together.
        compositeDisposable.add(dispLifecycle);
        compositeDisposable.add(dispTopic);


    }


    @Override
    public void click(PostList model) {
        String postUniId = model.getPostUniqueId();
        Bundle bundle = new Bundle();
        bundle.putString("postUniId", postUniId);
        // Opens the comments screen as an Activity, which receives the id through the postUniId
        // extra on the intent.
        startActivity(new Intent(getActivity(), SocialPostOnCommentFragment.class)
                .putExtra("postUniId", postUniId));
    }

    @Override
    public void likeclick(String postUniqueId, int like, int position) {
        Log.d("postuniqueid", postUniqueId);
        // like is 1 to like and 0 to unlike. position is the row index that is later overwritten
        // with the server's updated post.
        connectLike(postUniqueId, like, position);
    }

    @Override
    public void reportclick(String postUniqueId, int position) {
        reportPost(postUniqueId);
    }

    @Override
    public void delete(String postUniqueId) {
        deletePost(postUniqueId);
    }

    @Override
    public void hidePost(String postUniqueId, int hideStatus) {
        Log.d("postUniqueId", postUniqueId);
        // hideStatus is passed through to the server unchanged.
        hidePostnew(postUniqueId, hideStatus);
    }

    public void connectSocket(Activity activity) {
        if (mStompClient != null) {
            mStompClient.isConnected();
        }
    }

    public void disconnectSocket() {
        // Acts on whichever client is current. Right after connectWebSocket that is the feed, but
        // after any post action it is that action's client, and the feed stays connected. No
        // subscriptions are disposed here.
        if (mStompClient != null) {
            if (mStompClient.isConnected()) {
                mStompClient.disconnect();
            }
        }
    }

    @Override
    public void onDestroy() {
        // releaseFeed ends both the action client and the feed, so no socket or subscription
        // outlives the fragment.
        super.onDestroy();
        releaseFeed();
    }

    /** Releases the last action's client; the feed's stays, as its topic brings the list after a hide or delete. */
    private void releaseSocket() {
        // The identity check keeps the feed's objects alive. Right after connectWebSocket both
        // pairs point at the same objects, so nothing is released here.
        if (compositeDisposable != null && compositeDisposable != feedDisposable) {
            compositeDisposable.dispose();
        }
        // The same check applies to the client: only an action's own client is disconnected.
        if (mStompClient != null && mStompClient != feedClient) {
            mStompClient.disconnect();
        }
    }

    private void releaseFeed() {
        // Action objects are released first, while they can still be told apart from the feed's.
        // Then the feed's pair is disposed and disconnected, even when it is also the current
        // pair.
        releaseSocket();
        if (feedDisposable != null) {
            feedDisposable.dispose();
        }
        if (feedClient != null) {
            feedClient.disconnect();
        }
    }


    private void hidePostnew(String postUniqueId, int hideStatus) {
        // Ends the previous action client, never the feed. It then builds a fresh client for this
        // one request, which stays open until the next action or until releaseFeed.
        releaseSocket();
        compositeDisposable = new CompositeDisposable();
        mStompClient = Stomp.over(Stomp.ConnectionProvider.OKHTTP, "wss://203.0.113.10:9090/websocket/grpsocialengine");
        Disposable dispLifecycle = mStompClient.lifecycle()
                .subscribe(lifecycleEvent -> {


                    switch (lifecycleEvent.getType()) {

                        case OPENED:

                            Log.i(TAG, "Stomp Connection Opened");
                            break;

                        case ERROR:
                            Log.d(TAG, "Error ", lifecycleEvent.getException());
                            break;

                        case CLOSED:

                            Log.w(TAG, "Stomp Connection Closed");
                            break;

                        case FAILED_SERVER_HEARTBEAT:

                            Log.d(TAG, "Failed Server Heartbeat ");
                            break;
                    }
                });
        if (!mStompClient.isConnected()) {

            mStompClient.connect();
        }
        String Topic = "/topic/postList/" + memberUniqueId;
        // This client's own subscription to the member's post-list topic only logs messages.
        Disposable dispTopic = mStompClient.topic(Topic).subscribe(topicMessage -> {
                    Log.d(TAG, topicMessage.getPayload());

                }, throwable -> {
                    Log.d(TAG, "" + throwable.getMessage());
                }
        );

        // The payload holds the member id, the post id and the hide status exactly as the adapter
        // supplied it.
        JSONObject jsonObjectForSend = new JSONObject();
        try {
            jsonObjectForSend.put("memberUniqueId", memberUniqueId);
            jsonObjectForSend.put("postUniqueId", postUniqueId);
            jsonObjectForSend.put("hideStatus", hideStatus);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        mStompClient.send("/grp/postHide", jsonObjectForSend.toString()).subscribe();
        compositeDisposable.add(dispLifecycle);
        compositeDisposable.add(dispTopic);

    }


    private void deletePost(String postuniqueid) {
        // Follows the same pattern as hiding: release the last action client, open a new one,
        // subscribe, then send.
        releaseSocket();
        compositeDisposable = new CompositeDisposable();
        mStompClient = Stomp.over(Stomp.ConnectionProvider.OKHTTP, "wss://203.0.113.10:9090/websocket/grpsocialengine");
        Disposable dispLifecycle = mStompClient.lifecycle()
                .subscribe(lifecycleEvent -> {


                    switch (lifecycleEvent.getType()) {

                        case OPENED:

                            Log.i(TAG, "Stomp Connection Opened");
                            break;

                        case ERROR:
                            Log.d(TAG, "Error ", lifecycleEvent.getException());
                            break;

                        case CLOSED:

                            Log.w(TAG, "Stomp Connection Closed");
                            break;

                        case FAILED_SERVER_HEARTBEAT:

                            Log.d(TAG, "Failed Server Heartbeat ");
                            break;
                    }
                });
        if (!mStompClient.isConnected()) {

            mStompClient.connect();
        }
        String Topic = "/topic/postList/" + memberUniqueId;
        Disposable dispTopic = mStompClient.topic(Topic).subscribe(topicMessage -> {
                    Log.d(TAG, topicMessage.getPayload());

                }, throwable -> {
                    Log.d(TAG, "" + throwable.getMessage());
                }
        );

        JSONObject jsonObjectForSend = new JSONObject();
        try {
            jsonObjectForSend.put("memberUniqueId", memberUniqueId);
            jsonObjectForSend.put("postUniqueId", postuniqueid);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Unlike hidePostnew, no status is sent here; the payload holds just the two ids.
        mStompClient.send("/grp/postDelete", jsonObjectForSend.toString()).subscribe();
        compositeDisposable.add(dispLifecycle);
        compositeDisposable.add(dispTopic);

    }


    private void reportPost(String postuniqueid) {
        releaseSocket();
        compositeDisposable = new CompositeDisposable();
        mStompClient = Stomp.over(Stomp.ConnectionProvider.OKHTTP, "wss://203.0.113.10:9090/websocket/grpsocialengine");
        Disposable dispLifecycle = mStompClient.lifecycle()
                .subscribe(lifecycleEvent -> {
                    switch (lifecycleEvent.getType()) {
                        case OPENED:
                            Log.i(TAG, "Stomp Connection Opened");
                            break;
                        case ERROR:
                            Log.d(TAG, "Error ", lifecycleEvent.getException());
                            break;
                        case CLOSED:
                            Log.w(TAG, "Stomp Connection Closed");
                            break;
                        case FAILED_SERVER_HEARTBEAT:
                            Log.d(TAG, "Failed Server Heartbeat ");
                            break;
                    }
                });
        if (!mStompClient.isConnected()) {

            mStompClient.connect();
        }
        String Topic = "/topic/postList/" + memberUniqueId;
        // Messages on this client are only logged; nothing on screen changes in response to a
        // report.
        Disposable dispTopic = mStompClient.topic(Topic).subscribe(topicMessage -> {
                    Log.d(TAG, topicMessage.getPayload());

                }, throwable -> {
                    Log.d(TAG, "" + throwable.getMessage());
                }
        );

        JSONObject jsonObjectForSend = new JSONObject();
        try {
            jsonObjectForSend.put("memberUniqueId", memberUniqueId);
            jsonObjectForSend.put("postUniqueId", postuniqueid);
            // reportPost receives only the post id, so the reason id and the message go out as
            // empty strings.
            jsonObjectForSend.put("smReportContentUniqueId", "");
            jsonObjectForSend.put("message", "");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        mStompClient.send("/grp/postReport", jsonObjectForSend.toString()).subscribe();
        compositeDisposable.add(dispLifecycle);
        compositeDisposable.add(dispTopic);

    }


    private void connectLike(String postUniqueId, int like, int position) {
        releaseSocket();
        compositeDisposable = new CompositeDisposable();
        mStompClient = Stomp.over(Stomp.ConnectionProvider.OKHTTP, "wss://203.0.113.10:9090/websocket/grpsocialengine");
        Disposable dispLifecycle = mStompClient.lifecycle()
                .subscribe(lifecycleEvent -> {


                    switch (lifecycleEvent.getType()) {

                        case OPENED:

                            Log.i(TAG, "Stomp Connection Opened");
                            break;

                        case ERROR:
                            Log.d(TAG, "Error ", lifecycleEvent.getException());
                            break;

                        case CLOSED:

                            Log.w(TAG, "Stomp Connection Closed");
                            break;

                        case FAILED_SERVER_HEARTBEAT:

                            Log.d(TAG, "Failed Server Heartbeat ");
                            break;
                    }
                });
        if (!mStompClient.isConnected()) {

            mStompClient.connect();
        }




        // Like replies come on the post-details topic rather than the post-list topic, and each
        // one carries a single post.
        String Topic = "/topic/postDetails/" + memberUniqueId;

        Disposable dispTopic = mStompClient.topic(Topic).subscribe(topicMessage -> {
                    Log.d(TAG, topicMessage.getPayload());
                    JSONObject objresponse = new JSONObject(topicMessage.getPayload());
                    // Only OK replies change the screen. The data value is decoded into one
                    // PostList off the main thread, before the update is posted.
                    String status = objresponse.getString("status");
                    if (status.equalsIgnoreCase("OK")) {
                        Gson gson = new Gson();

                        Type type = new TypeToken<PostList>() {
                        }.getType();
                        PostList postList = gson.fromJson(objresponse.getString("data"), type);
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mShimmerViewContainer.stopShimmerAnimation();
                                mShimmerViewContainer.setVisibility(View.GONE);
                                social_post_recycler.setVisibility(View.VISIBLE);
                                // Replaces the row in place, using the position captured at tap
                                // time. For example, liking the third row gives position 2, so
                                // posts.set(2, updated) and then notifyItemChanged(2) redraw just
                                // that row.
                                posts.set(position, postList);
                                adapter.notifyItemChanged(position);
                            }
                        });

                    }
                }, throwable -> {
                    Log.d(TAG, "" + throwable.getMessage());
                }
        );

        JSONObject jsonObjectForSend = new JSONObject();
        try {
            jsonObjectForSend.put("memberUniqueId", memberUniqueId);
            // friendMemberUniqueId is filled with the member's own id.
            jsonObjectForSend.put("friendMemberUniqueId", memberUniqueId);
            jsonObjectForSend.put("postUniqueId", postUniqueId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A like value other than 1 or 0 sends nothing, although the client and subscriptions
        // above are still set up.
        if (like == 1) {
            mStompClient.send("/grp/like", jsonObjectForSend.toString()).subscribe();
        } else if (like == 0) {
            mStompClient.send("/grp/unlike", jsonObjectForSend.toString()).subscribe();
        }


        compositeDisposable.add(dispLifecycle);
        compositeDisposable.add(dispTopic);
    }


    @Override
    public void clickCommentDelete(String commentUniqueId, int position, int replyPosition) {

    }

    @Override
    public void clickCommentDeleteReply(String commentUniqueId, String replyUniqueId, int position, final String postOwnerMemberUniqueId, String commentorMemberUniqueId) {

    }

    @Override
    public void clickCommentReply(String commentUniqueId, final int position, String memberUniqueId) {

    }

    @Override
    public void clickReply(final String replyUniqueId, final String commentUniqueId,
                           final String postUniqueId, final int position, final String memberImage, final String commnetstring) {

    }

    @Override
    public void clickv(String videoUrl, int position, final int videoPosition) {

    }

    @Override
    public void clickvReply(String videoUrl, int position, final int videoPosition, final String commnetstring, final String pId) {


    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Check-in opens its own screen, while the text and video rows both open the same writing
        // screen.
        if (id == R.id.checkin_location) {
            startActivity(new Intent(getActivity(), CheckInPostFragment.class));
        } else if (id == R.id.text_linear) {
            startActivity(new Intent(getActivity(), WritePostFragment.class));
        } else if (id == R.id.video_linear) {
            startActivity(new Intent(getActivity(), WritePostFragment.class));
        }
    }

    @Override
    public void shareClick(String postUniqueId) {
        sharePopup(postUniqueId);

    }

    public void tagList(List<JSONObject> list, String method) {
        Taglist = list;

        // Taglist is always replaced, but the label changes only once a share sheet exists. Three
        // tagged members with method "A" give "With A and 2 Others"; one member, or an empty list,
        // gives "With A".
        if (sharePopUp != null) {
            if (list.size() > 1) {
                tag_people_txt.setText("With " + method + " and " + (list.size() - 1) + " Others");
            } else {
                tag_people_txt.setText("With " + method);
            }
        }
    }

    private void sharePopup(String postuniquId) {
        // Each call builds a new sheet and replaces the field, so tagList and makeJsonObjReq act
        // on the latest one.
        sharePopUp = new BottomSheetDialog(getActivity(), R.style.TransparentDialog);
        sharePopUp.setContentView(R.layout.share_pop_layout);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = sharePopUp.getWindow();
        // Size and style are set only when the dialog has a window: full width, height sized to
        // content, and a transparent background so the layout's own shape shows.
        if (window != null) {
            lp.copyFrom(window.getAttributes());
            //This makes the dialog take up the full width
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            sharePopUp.setCancelable(true);
            sharePopUp.getWindow().getAttributes().windowAnimations = R.style.DialogeAnimation;
            sharePopUp.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            sharePopUp.show();
            // setWhiteNavigationBar uses LayerDrawable.setLayerInsetTop, which exists only from
            // API 23 (M) on.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                setWhiteNavigationBar(sharePopUp);
            }
        }

        // Views are looked up in the sheet after setContentView. The click listeners below read
        // several of them, so they are final or effectively final.
        final EditText edt_post = sharePopUp.findViewById(R.id.edt_post);
        final TextView user_name = sharePopUp.findViewById(R.id.user_name);
        TextView cancel_txt = sharePopUp.findViewById(R.id.cancel_txt);
        TextView share_now_txt = sharePopUp.findViewById(R.id.share_now_txt);
        tag_people_txt = sharePopUp.findViewById(R.id.tag_people_txt);
        final TextView privacy_txt = sharePopUp.findViewById(R.id.privacy_txt);
        Button share_now_btn = sharePopUp.findViewById(R.id.share_now_btn);
        LinearLayout tag_people = sharePopUp.findViewById(R.id.tag_people);
        ImageView image_privacy = sharePopUp.findViewById(R.id.image_privacy);
        ImageView user_image = sharePopUp.findViewById(R.id.user_image);
        LinearLayout select_privacy_linear = sharePopUp.findViewById(R.id.privacy_select_linear);
        final LinearLayout share_linear =sharePopUp.findViewById(R.id.share_linear);
        final LinearLayout privacy_linear = sharePopUp.findViewById(R.id.privacy_linear);
        LinearLayout public_linear = sharePopUp.findViewById(R.id.public_linear);
        LinearLayout friend_linear = sharePopUp.findViewById(R.id.friend_linear);
        LinearLayout onlyme_linear = sharePopUp.findViewById(R.id.onlyme_linear);

        user_name.setText(""+member_name);

        // Loads the same decrypted avatar path as the header, but as a Bitmap, so it can be
        // wrapped in a circular RoundedBitmapDrawable before display.
        Glide.with(getActivity()).asBitmap().load(Uri.parse(Constants.file) + member_image)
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
        // Opens the friend-tagging Activity without asking for a result, so Taglist changes only
        // when tagList is called.
        tag_people.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getActivity(), FriendsTagActivity.class);
                getActivity().startActivity(intent);
            }
        });

        // The sheet has two panels. Choosing privacy hides the share panel and shows the choices,
        // and each choice below swaps back.
        select_privacy_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                privacy_linear.setVisibility(View.VISIBLE);
                share_linear.setVisibility(View.GONE);
            }
        });

        // Each choice sets an icon and a label. The label's text is later sent as shareType, so
        // changing these strings changes what the server receives.
        onlyme_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                privacy_linear.setVisibility(View.GONE);
                share_linear.setVisibility(View.VISIBLE);
                image_privacy.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.onlyme));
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
        // The button and the text link send the same request, using the current privacy label, the
        // post id and the typed message. The sheet stays open until an OK reply closes it.
        share_now_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                makeJsonObjReq(privacy_txt.getText().toString(), postuniquId, edt_post.getText().toString());
            }
        });
        share_now_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                makeJsonObjReq(privacy_txt.getText().toString(), postuniquId, edt_post.getText().toString());
            }
        });
        sharePopUp.show();

    }


    private void setWhiteNavigationBar(@NonNull Dialog dialog) {
        Window window = dialog.getWindow();
        if (window != null) {
            // The screen height in pixels becomes the top inset of the white layer. With a height
            // of 2000 the white rectangle starts at y 2000, so only the strip below the app area
            // is white. The first layer is an empty GradientDrawable that draws nothing.
            DisplayMetrics metrics = new DisplayMetrics();
            window.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            GradientDrawable dimDrawable = new GradientDrawable();
            GradientDrawable navigationBarDrawable = new GradientDrawable();
            navigationBarDrawable.setShape(GradientDrawable.RECTANGLE);
            navigationBarDrawable.setColor(Color.WHITE);
            Drawable[] layers = {dimDrawable, navigationBarDrawable};
            LayerDrawable windowBackground = new LayerDrawable(layers);
            windowBackground.setLayerInsetTop(1, metrics.heightPixels);
            window.setBackgroundDrawable(windowBackground);
        }
    }

    private void makeJsonObjReq(String sharing_status, String selectedid, String message) {
        // Shows the shared wait dialog, which every path of the callback below dismisses.
        CommonMethods.GetDialog(getActivity(), "please wait..", "");
        // The API client and its interface are built again for each request.
        apiInterface = ApiClient.getClientForGRPSocial().create(APIInterface.class);
        JSONObject jsonObject = new JSONObject();
        try {
            JSONArray jsonArray = new JSONArray();
            jsonObject.put("memberUniqueId", memberUniqueId);
            jsonObject.put("comments", "");
            jsonObject.put("shareURL", "");
            // shareType is the privacy label's text, such as Public, Friends or Only Me. Tagged
            // members are wrapped as a JSON array, and sharedMemberUniqueId is always an empty
            // array.
            jsonObject.put("shareType", sharing_status);
            jsonObject.put("postUniqueId", selectedid);
            jsonObject.put("uRLShortCode", "");
            jsonObject.put("shareMessage", message);
            jsonObject.put("sharedMemberUniqueId", jsonArray);
            jsonObject.put("tagMemberUniqueId", new JSONArray(Taglist));
            Log.d("postParam", jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // enqueue runs the call in the background, and Retrofit on Android delivers onResponse or
        // onFailure on the main thread. That is why Toasts and the dialog are handled directly in
        // those callbacks.
        Call<SharePojo> accessToken = apiInterface.shareMyPost(jsonObject.toString());
        accessToken.enqueue(new Callback<SharePojo>() {
            @Override
            public void onResponse(Call<SharePojo> call, Response<SharePojo> response) {
                try {
                    // A non-2xx response shows nothing, and a 2xx with no body reports the member
                    // as missing. An OK status shows the server message and closes the sheet,
                    // "fail" shows the message followed by " !", and any other status shows
                    // nothing.
                    if (response.isSuccessful()) {
                        if (response.body() == null) {
                            Toast.makeText(getActivity(), "Member not exist", Toast.LENGTH_SHORT).show();
                        } else {
                            String message = response.body().getMessage();
                            String status = response.body().getStatus();
                            response.body().getCode();
                            if (status.equalsIgnoreCase("OK")) {
                                Toast.makeText(getActivity(), "" + message, Toast.LENGTH_SHORT).show();
                                if (sharePopUp.isShowing()) {
                                    sharePopUp.dismiss();
                                }
                            } else if (status.equalsIgnoreCase("fail")) {
                                Toast.makeText(getActivity(), message + " !", Toast.LENGTH_SHORT).show();
                            }

                        }
                    }
                } catch (Exception e) {
                    // Any exception while reading the body, such as a null status, ends in a
                    // generic Toast.
                    Toast.makeText(getActivity(), "Something Went Wrong..", Toast.LENGTH_SHORT).show();
                }
                // Runs on every onResponse path, after the try and catch, so the wait dialog never
                // stays up.
                CommonMethods.dismissDialog();
            }

            @Override
            public void onFailure(Call<SharePojo> call, Throwable t) {
                call.cancel();
                Toast.makeText(getActivity(), "Something Went Wrong..", Toast.LENGTH_SHORT).show();
                CommonMethods.dismissDialog();
            }
        });

    }
}
