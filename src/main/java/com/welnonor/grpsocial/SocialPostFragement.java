/*
 * Shows a feed of social posts in a RecyclerView, built from a JSON list passed in the fragment
 * arguments, and answers adapter callbacks by opening a post's comment screen or by sending hide
 * and delete requests over a STOMP WebSocket. Each socket method creates a new StompClient in the
 * static mStompClient field, subscribes to its lifecycle and to the member's post-list topic, and
 * sends a JSON payload to a server destination. It keeps both subscriptions in compositeDisposable
 * so onDestroy can disconnect and dispose them. The member id used in topics and payloads is read
 * by initview, which runs during onCreateView before any callback can fire.
 */
package com.welnonor.grpsocial;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.welnonor.EncryptionDecryption.MemberCodeEncryptorDecryptorLogin;
import com.welnonor.R;
import com.welnonor.grpsocial.socialadapter.CommentAdapter;
import com.welnonor.grpsocial.socialadapter.CommentModel;
import com.welnonor.grpsocial.socialadapter.PostListAdapter;
import com.welnonor.grpsocial.socialpojo.PostImages;
import com.welnonor.grpsocial.socialpojo.SocialPostArrayData;
import com.welnonor.interfaces.APIInterface;
import com.welnonor.model.socialmodel.PostList;
import com.welnonor.util.Constants;
import com.welnonor.util.PrefsHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import ua.naiksoftware.stomp.Stomp;
import ua.naiksoftware.stomp.StompClient;

/**
 * Passes itself as both the click listener and the delete listener when it builds PostListAdapter,
 * and also takes CommentAdapter clicks.
 */
public class SocialPostFragement extends Fragment implements PostListAdapter.OnClickListner , PostListAdapter.OnClickDeleteListner , CommentAdapter.OnClickListner {

    RecyclerView social_post_recycler;
    PostListAdapter adapter;
    private static final String TAG = "MainActivity";
    /**
     * Static, so one client is shared by all instances of this fragment; each socket method
     * replaces it, and disconnectSocket acts only on the one created last.
     */
    private static StompClient mStompClient;
    /**
     * Null until the first socket method runs, which is why onDestroy and the hide and delete
     * paths check it before disposing.
     */
    private CompositeDisposable compositeDisposable;
    private ProgressDialog progressDialog;
    private PrefsHelper session;
    private ImageView profile_image;
    private RecyclerView bottom_recycler;
    private String member_image;
    private APIInterface apiInterface;
    CommentAdapter c_adapter;
    ShimmerFrameLayout mShimmerViewContainer;
    View view;
    ArrayList<PostImages> imageArray = new ArrayList<>();
    ArrayList<CommentModel> commentarrayList = new ArrayList<>();
    CommentModel c_model;
    /**
     * Set by initview with String.valueOf, so a missing entry becomes the text "null" rather than
     * a null reference; it is the suffix of the topic and the first field of every payload.
     */
    private String memberUniqueId = "";
    List<SocialPostArrayData> postModelArrayList = new ArrayList<>();
    List<PostList> postListArrayList = new ArrayList<>();
    EditText post_edittxt;

    /**
     * Builds the feed synchronously from the arguments: the shimmer placeholder is started, the
     * list is parsed, and the placeholder is hidden again, all before the view is returned.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        view= inflater.inflate(R.layout.post_layout_fragment, container, false);
        Log.d("VIEW","HOME");
        post_edittxt = view.findViewById(R.id.post_edittxt);
        post_edittxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The write-post screen is launched as an Activity through an explicit Intent, so
                // that class must be an Activity registered in the manifest.
                startActivity(new Intent(getActivity(),WritePostFragment.class));
            }
        });
        mShimmerViewContainer = view.findViewById(R.id.shimmer_view_container);
        mShimmerViewContainer.startShimmerAnimation();
        social_post_recycler=view.findViewById(R.id.social_post_recycler);
        profile_image=view.findViewById(R.id.profile_image);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        social_post_recycler.setLayoutManager(manager);
        mShimmerViewContainer.setVisibility(View.VISIBLE);
        social_post_recycler.setVisibility(View.GONE);
        // Must run after profile_image is looked up, because initview loads the member photo into
        // it.
        initview();
        // Requires arguments with a "postList" JSON array string; if the fragment has no
        // arguments, bundle is null and the next line throws.
        Bundle bundle = getArguments();
            String postList = bundle.getString("postList");
            Gson gson = new Gson();
            Type type = new TypeToken<List<PostList>>() {}.getType();
            // A missing "postList" key gives a null string, and Gson returns null for null input,
            // so the adapter would receive a null list.
            postListArrayList = gson.fromJson(postList, type);
        mShimmerViewContainer.stopShimmerAnimation();
        mShimmerViewContainer.setVisibility(View.GONE);
        social_post_recycler.setVisibility(View.VISIBLE);
        // The list object is handed to the adapter as is; later socket updates replace the whole
        // adapter instead of changing this list.
        adapter = new PostListAdapter(postListArrayList,getActivity(),this,this);
        social_post_recycler.setAdapter(adapter);
        return view;
    }

    /**
     * Reads the logged-in member's id and profile image name from PrefsHelper; the stored image
     * name is decrypted, with the activity as context, before use.
     */
    private void initview(){

        session = new PrefsHelper(getActivity());
        progressDialog = new ProgressDialog(getActivity());

        HashMap<String, Object> userDetails = session.getUserDetails();
        memberUniqueId = String.valueOf(userDetails.get(Constants.MEMBERUNIQUEID));
        member_image = (String) userDetails.get(Constants.profile);
        member_image = MemberCodeEncryptorDecryptorLogin.decrypt(member_image, getActivity());
        System.out.println("===== member_image in dashboard :" + member_image);

        if (member_image != null) {
            try {
                // The URL is the text of Constants.file followed by the decrypted image name; the
                // placeholder drawable shows while Glide loads it.
                Glide.with(this).load(Uri.parse(Constants.file) + member_image)
                        .apply(new RequestOptions().placeholder(R.drawable.user_round)).into(profile_image);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Opens a new STOMP connection, listens on the member's post-list topic, and requests the full
     * list by sending the member id to /grp/completePostList; a reply whose status is OK rebuilds
     * the adapter with the posts it carries.
     */
    private void connectWebSocket(Activity activity) {
        compositeDisposable = new CompositeDisposable();
        mStompClient = Stomp.over(Stomp.ConnectionProvider.OKHTTP, "wss://203.0.113.10:9090/websocket/grpsocialengine");

        // Lifecycle events are only logged; no event triggers a reconnect or any change to the UI.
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

        // The topic subscription and the request below are set up right after connect is called,
        // not in the OPENED case.
        if (!(mStompClient.isConnected())) {
            mStompClient.connect();
        }

        String topic = "";
        // One topic per member, e.g. id "M1" gives "/topic/postList/M1".
        topic = "/topic/postList/" + memberUniqueId;

        Disposable dispTopic = mStompClient.topic(topic)
                .subscribe(topicMessage -> {
                    Log.d(TAG, topicMessage.getPayload());
                    // Expects a payload such as {"status":"OK","data":...} whose data holds a
                    // postList field; getString turns a nested object or array into JSON text, so
                    // data and postList may be sent either as objects or as strings.
                    JSONObject jsonObject = new JSONObject(topicMessage.getPayload());
                    // A JSONException thrown inside this consumer is passed by RxJava to the
                    // throwable handler below, which ends this subscription.
                    String status = jsonObject.getString("status");

                    if (status.equalsIgnoreCase("OK")) {
                        Gson gson = new Gson();
                        JSONObject resObj = new JSONObject(jsonObject.getString("data"));
                        Type CompletePostListModel = new TypeToken<List<PostList>>() {
                        }.getType();
                        String postList = resObj.getString("postList");
                        if (postList != null) {
                            List<PostList> posts = gson.fromJson(postList, CompletePostListModel);
                            Log.d("CompletePostListModel", "" + posts.get(2).getPost());
                            // Views may only be changed on the main thread, so the adapter swap is
                            // posted there from the socket callback.
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mShimmerViewContainer.stopShimmerAnimation();
                                    mShimmerViewContainer.setVisibility(View.GONE);
                                    social_post_recycler.setVisibility(View.VISIBLE);
                                    // A new adapter replaces the old one on every OK message, so
                                    // the whole list is redrawn each time.
                                    adapter = new PostListAdapter(posts, getActivity(),SocialPostFragement.this,SocialPostFragement.this);
                                    social_post_recycler.setAdapter(adapter);
                                }
                            });
                        }
                    }

                }, throwable -> {
                    Log.d(TAG, "" + throwable.getMessage());
                });

        // The request body is just {"memberUniqueId":"<id>"}.
        JSONObject object = new JSONObject();
        try {
            object.put("memberUniqueId", memberUniqueId);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        Log.d("memberUniqueId",""+object.toString());

        mStompClient.send("/grp/completePostList", object.toString()).subscribe();
        // Only the lifecycle and topic subscriptions are tracked here; the send result is not
        // added.
        compositeDisposable.add(dispLifecycle);
        compositeDisposable.add(dispTopic);
    }

    @Override
    public void click(PostList model) {
        String postUniId = model.getPostUniqueId();
        Bundle bundle = new Bundle();
        bundle.putString("postUniId",postUniId);
        // The post id goes to the comment screen as the "postUniId" Intent extra; that screen is
        // started as an Activity.
        Intent intent = new Intent(getActivity(),SocialPostOnCommentFragment.class);
        intent.putExtra("postUniId",postUniId);
        startActivity(intent);
    }

    /**
     * Sends the delete through a new socket connection; the post stays in the list on screen.
     */
    @Override
    public void delete(String postId) {
        deletePost(postId);
    }

    /**
     * The hide status from the adapter is forwarded unchanged to the server payload.
     */
    @Override
    public void hidePost(String postid, int hidestatus) {
        hidePostnew(postid,hidestatus);
    }

    public void connectSocket(Activity activity){
        if (mStompClient != null){
            mStompClient.isConnected();
        }
    }

    /**
     * Does nothing when no client exists or it is not connected.
     */
    public void disconnectSocket(){
        if (mStompClient != null){
            if (mStompClient.isConnected()){
                mStompClient.disconnect();
            }}
    }

    /**
     * Disconnects the latest client first, then disposes its subscriptions; the null check covers
     * the case where no socket method ever ran.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        disconnectSocket();
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
    }

    @Override
    public void likeclick(String postUniqueId, final int position, final int like) {
    }

    /**
     * Tears down the current connection, opens a new one, and sends {memberUniqueId, postUniqueId,
     * hideStatus} to /grp/postHide, e.g. post "P9" with status 1 gives
     * {"memberUniqueId":"M1","postUniqueId":"P9","hideStatus":1}. Here the topic subscription only
     * logs, so the feed on screen is not refreshed by this method.
     */
    private void hidePostnew(String postid, int hidestatus) {
        // Disposing before disconnecting stops the old listeners, so events from the closing
        // client are not logged.
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
        disconnectSocket();
        // A disposed CompositeDisposable disposes anything added to it at once, so a new container
        // is needed for the new subscriptions.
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

        if (!(mStompClient.isConnected())) {
            mStompClient.connect();
        }

        String topic = "";
        topic = "/topic/postList/" + memberUniqueId;

        Disposable dispTopic = mStompClient.topic(topic)
                .subscribe(topicMessage -> {
                    Log.d(TAG, topicMessage.getPayload());

                }, throwable -> {
                    Log.d(TAG, "" + throwable.getMessage());
                });

        JSONObject object = new JSONObject();
        try {
            object.put("memberUniqueId", memberUniqueId);
            object.put("postUniqueId",postid);
            object.put("hideStatus",hidestatus );

        } catch (JSONException e) {
            e.printStackTrace();
        }

        Log.d("JSONObject",object.toString());
        // Send failures are only logged; the caller gets no result and the UI is not told.
        mStompClient.send("/grp/postHide", object.toString()).subscribe(() -> {
        }, throwable -> Log.d(TAG, "" + throwable.getMessage()));

        compositeDisposable.add(dispLifecycle);
        compositeDisposable.add(dispTopic);
    }

    /**
     * Same teardown and reconnect steps as hidePostnew, but it sends only {memberUniqueId,
     * postUniqueId} to /grp/postDelete.
     */
    private void deletePost(String postid) {
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
        disconnectSocket();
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

        if (!(mStompClient.isConnected())) {
            mStompClient.connect();
        }

        String topic = "";
        topic = "/topic/postList/" + memberUniqueId;

        Disposable dispTopic = mStompClient.topic(topic)
                .subscribe(topicMessage -> {
                    Log.d(TAG, topicMessage.getPayload());

                }, throwable -> {
                    Log.d(TAG, "" + throwable.getMessage());
                });

        JSONObject object = new JSONObject();
        try {
            object.put("memberUniqueId", memberUniqueId);
            object.put("postUniqueId",postid);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Incoming topic messages on this connection are only logged, so the deleted post stays in
        // the adapter until the list is rebuilt.
        mStompClient.send("/grp/postDelete", object.toString()).subscribe(() -> {
        }, throwable -> Log.d(TAG, "" + throwable.getMessage()));

        compositeDisposable.add(dispLifecycle);
        compositeDisposable.add(dispTopic);
    }

    /**
     * Sends a like or unlike for a post over a new client: 1 goes to /grp/like, 0 goes to
     * /grp/unlike, and any other value sends nothing while the subscriptions are still opened.
     */
    private void connectLike(String postUniqueId, int like) {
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

        if (!(mStompClient.isConnected())) {
            mStompClient.connect();
        }

        String topic = "";
        topic = "/topic/postList/" + memberUniqueId;

        Disposable dispTopic = mStompClient.topic(topic)
                .subscribe(topicMessage -> {
                    Log.d(TAG, topicMessage.getPayload());

                }, throwable -> {
                    Log.d(TAG, "" + throwable.getMessage());
                });

        JSONObject object = new JSONObject();
        try {
            object.put("memberUniqueId", memberUniqueId);
            // friendMemberUniqueId is filled with the member's own id, the same value as
            // memberUniqueId.
            object.put("friendMemberUniqueId", memberUniqueId);
            object.put("postUniqueId", postUniqueId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (like == 1) {
            mStompClient.send("/grp/like", object.toString()).subscribe();
        } else if (like == 0) {
            mStompClient.send("/grp/unlike", object.toString()).subscribe();
        }

        compositeDisposable.add(dispLifecycle);
        compositeDisposable.add(dispTopic);
    }

    /**
     * This callback and the comment-related ones below have empty bodies, so those adapter events
     * have no effect in this fragment.
     */
    @Override
    public void clickv(String postId, int viewStatus, int position) {

    }

    @Override
    public void clickCommentDelete(String commentUniId, int position, int delposid) {

    }

    @Override
    public void clickReply(String postUniId, String comntUniqueId, String replytoName, int rep_status, String memberName, String member_id) {

    }

    @Override
    public void clickCommentReply(String commentUniId, int replyPosition, String membername) {

    }

    @Override
    public void clickCommentDeleteReply(String postUniId, String replyUniId, int delpostp, String memberUniId, String postUnid) {

    }

    @Override
    public void clickvReply(String postIdr, int vstatusr, int vpositionr, String mid, String mname) {

    }

    /**
     * Report and share taps are received here, but their bodies are empty, so nothing is sent or
     * opened.
     */
    @Override
    public void reportclick(String postId, int position) {

    }

    @Override
    public void shareClick(String postId) {

    }
}
