/*
 * Shows one social post with its likes, comments and replies, and lets the signed-in member like,
 * comment, reply, edit, delete, share and attach a picture or GIF to a comment. The post is first
 * loaded over REST by postDetails. After that, each like, comment and reply action opens a fresh
 * STOMP connection in the static mStompClient, sends one message and listens on a topic built from
 * the member's id. Pushes on the post topic redraw everything through setAllData, while pushes on
 * the comment topic patch or reload the comment list. CommentAdapter calls back into the click*
 * methods, which store target ids in fields that the next send reads and then clears.
 */
package com.welnonor.grpsocial;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.welnonor.EncryptionDecryption.MemberCodeEncryptorDecryptorLogin;
import com.welnonor.R;
import com.welnonor.cropImagePackage.CropImage;
import com.welnonor.cropImagePackage.CropImageView;
import com.welnonor.grpsocial.socialadapter.CommentAdapter;
import com.welnonor.grpsocial.socialadapter.CommentModel;
import com.welnonor.grpsocial.socialadapter.GifAdapter;
import com.welnonor.grpsocial.socialadapter.ImageAdapter;
import com.welnonor.grpsocial.socialadapter.LikesAdapter;
import com.welnonor.grpsocial.socialpojo.GifPojo;
import com.welnonor.interfaces.APIInterface;
import com.welnonor.model.socialmodel.CommentsVo;
import com.welnonor.model.socialmodel.LikesVo;
import com.welnonor.model.socialmodel.PostImage;
import com.welnonor.model.socialmodel.PostList;
import com.welnonor.model.socialmodel.SMCommentReplyVo;
import com.welnonor.model.socialpojo.PostDetailsPojo;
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

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ua.naiksoftware.stomp.Stomp;
import ua.naiksoftware.stomp.StompClient;

/**
 * Serves as the click listener for its own views, as CommentAdapter's callback for comment and
 * reply taps, and as GifAdapter's callback for GIF picks. All three routes feed the same id fields
 * and socket methods below.
 */
public class SocialPostOnCommentFragment extends AppCompatActivity implements CommentAdapter.OnClickListner,View.OnClickListener , GifAdapter.OnGifClickListner {

    /**
     * Static, so one STOMP client is shared by every instance of this screen. Each socket method
     * disconnects the previous client before creating a new one, so only the newest action's topic
     * handler is subscribed from here.
     */
    private static StompClient mStompClient;
    private static final String TAG = SocialPostOnCommentFragment.class.getName();
    /**
     * Holds the lifecycle and topic subscriptions of the current socket. Each socket method
     * disposes it and makes a new one, and onDestroy disposes it so no handler touches views after
     * the activity is gone.
     */
    private CompositeDisposable compositeDisposable;

    LinearLayout likeit,share_linear,checkin_linear,like_linear;
    ImageView back,thumbnail,image_privacy_shared,user_image_shared,send;
    TextView user_name_reply;
    TextView location,line1,line2,line3;
    RecyclerView likesRecycler, bottom_recycler;
    PrefsHelper prefsHelper;
    CommentModel c_model;
    ImageView like_image;
    View root_view;
    RelativeLayout video_relative,shared_relative;
    ImageView videoplay;
    ShimmerFrameLayout mShimmerViewContainer;
    private LikesAdapter adapter;
    LikesAdapter likesAdapter;
    private APIInterface apiInterface;
    CommentAdapter c_adapter;
    List<LikesVo> likeslist = new ArrayList<>();
    EditText edt_comment;
    ImageView emoji_btn;
    LinearLayout likes_linear,comment_linear;
    /**
     * Signed-in member's id, filled by getSession. It goes into every request body and every topic
     * path, so getSession must run before postDetails.
     */
    private String memberUniqueId = "";
    /**
     * Id of the post shown, taken from the launching intent's postUniId extra. The like, comment,
     * share, image and refresh calls all use it.
     */
    String memberPostUniquId="";
    boolean emoji =false;
    /**
     * Text of the comment being sent. onClick reads it from the edit box on send, and the like
     * handlers set it to empty so their payload carries an empty comments field.
     */
    String comment_str = "";
    TextView txt_like_count;
    TextView commentscount_txt;
    RecyclerView post_banner;
    TextView user_name,post_description,post_date;
    /**
     * True when the member has not liked the post (likeStatus 0 or missing), so the next tap on
     * likeit sends a like. False means the next tap sends an unlike. It is set only from post data
     * in postDetails and setAllData, never by the tap itself.
     */
    boolean like = false;

    /**
     * Comments currently shown. Each load replaces it with the post's own comment list, so
     * CommentAdapter, the delete handler and the reply handlers all work on the same list object.
     */
    List<CommentsVo> list = new ArrayList<>();
    ImageView user_image,camera_image;

    /**
     * Picture that was picked and cropped in onActivityResult. AsyncCaller encodes this field in
     * the background, so it must be set before AsyncCaller runs.
     */
    Bitmap bitmap;
    /**
     * onActivityResult handles a result only when it carries this request code together with
     * RESULT_OK.
     */
    public static final int REQUEST_IMAGE = 203;
    /**
     * Image name sent with a picture or GIF comment: the file name for a cropped picture, or the
     * value GifAdapter hands over for a GIF. Every socket method clears it after sending.
     */
    private String imgPath = "";
    /**
     * Width divided by height of the picked picture; for example, 1080 by 720 gives 1.5. It is 0
     * for a GIF.
     */
    private float imageRatio = 0;
    /**
     * Encoded picture, written by AsyncCaller.doInBackground and read by postImage. It stays empty
     * for a GIF.
     */
    private String encodedImage = "";
    RelativeLayout data_layout;
    private TextView daydate_txt;
    private TextView like_txt;
    ImageView post_banner1;
    TextView share_description,post_date_shared,user_name_shared;
    private PrefsHelper session;
    /**
     * smCommentsUniqueId is the comment loaded for editing (empty for a new comment) and is sent
     * with the next plain comment. allSMCommentReplyUniqueId names the reply targeted by a reply
     * like. smCommentsUniqueIdreply is the reply loaded for editing. connectWebSocket clears the
     * first; connectWebSocketReply clears the third.
     */
    String smCommentsUniqueId ="" ,allSMCommentReplyUniqueId = "",smCommentsUniqueIdreply ="" ;
    RecyclerView gif_recyclerview;
    MediaController mediaController;
    VideoView videoView;
    private BottomSheetDialog gifPopUp;
    private BottomSheetDialog sharePopUp;
    /**
     * Member id and name being answered. Only clickReply sets them, and they are sent as
     * replyMemberuniqueId and replyName. Both are cleared after each reply send and each reply
     * delete.
     */
    String replymemberId = "";
    String reply_name = "";
    /**
     * Parent comment and post of the reply being written or liked. The reply payloads read them,
     * and connectWebSocketReply clears both after sending.
     */
    String commentUniqueidReply = "";
    String postUniqueIdReply ="";
    boolean refrshLike = true;
    /**
     * Set when the member picks reply or edit-reply. On send it routes the text to
     * connectWebSocketReply instead of connectWebSocket, and onClick resets it after that send.
     */
    boolean commentedit = false;
    List<PostImage> images = new ArrayList<>();
    GifAdapter gifAdapter;
    /**
     * Owners of the post and, for a shared post, of the share. The avatar and name taps open
     * SocialProfileActivity with these ids, which stay null until the post loads.
     */
    String postMemberUniqueId,postSharedMemberUniqueId;
    /**
     * Latest post data, from the REST reply or from a socket push. setAllData draws from it, and
     * the video play button reads its first media item.
     */
    PostList postList;

    /**
     * Binds the views and hides the content behind a shimmer placeholder until postDetails
     * succeeds. It then wires the listeners and loads, in this order, the session, the post, the
     * GIF sheet and the GIF list.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_social_post_on_comment);
        thumbnail = findViewById(R.id.thumbnail1);
        share_description = findViewById(R.id.share_description);
        image_privacy_shared = findViewById(R.id.image_privacy_shared);
        shared_relative = findViewById(R.id.shared_relative);
        user_image_shared = findViewById(R.id.user_image_shared);
        line1 = findViewById(R.id.line1);
        line2 = findViewById(R.id.line2);
        line3 = findViewById(R.id.line3);
        user_name_shared = findViewById(R.id.user_name_shared);
        post_date_shared = findViewById(R.id.post_date_shared);
        camera_image = findViewById(R.id.camera_image);
        user_name_reply = findViewById(R.id.user_name_reply);
        checkin_linear = findViewById(R.id.checkin_linear);
        back = findViewById(R.id.back);
        share_linear = findViewById(R.id.share_linear);
        likes_linear = findViewById(R.id.likes_linear);
        comment_linear = findViewById(R.id.comment_linear);
        // Comment and like sections start hidden; the load shows each one only when its list is
        // non-empty.
        comment_linear.setVisibility(View.GONE);
        likes_linear.setVisibility(View.GONE);
        location = findViewById(R.id.location);
        prefsHelper = new PrefsHelper(SocialPostOnCommentFragment.this);
        post_banner1 = (ImageView)findViewById(R.id.post_banner1);
        likesRecycler = findViewById(R.id.likes_recycler);
        bottom_recycler = findViewById(R.id.bottom_recycler);
        root_view = findViewById(R.id.root_view);
        videoView = findViewById(R.id.videoView);
        edt_comment = findViewById(R.id.edt_comment);
        like_linear = (LinearLayout)findViewById(R.id.like_linear);
        likeit = findViewById(R.id.likeit);
        user_name = findViewById(R.id.user_name);
        videoplay =(ImageView) findViewById(R.id.videoplay);
        video_relative = findViewById(R.id.video_relative);
        post_banner = findViewById(R.id.post_banner);
        user_image = findViewById(R.id.user_image);
        post_description = findViewById(R.id.post_description);
        commentscount_txt = findViewById(R.id.commentscount_txt);
        txt_like_count = findViewById(R.id.txt_like_count);
        daydate_txt = findViewById(R.id.daydate_txt);
        like_txt = findViewById(R.id.like_txt);
        data_layout = findViewById(R.id.data_layout);
        emoji_btn = findViewById(R.id.emoji_btn);
        post_date = findViewById(R.id.post_date);
        // The post body stays hidden and the shimmer keeps running until postDetails gets an OK
        // reply with data. A failed load leaves the shimmer running.
        data_layout.setVisibility(View.GONE);
        mShimmerViewContainer = findViewById(R.id.shimmer_view_container);
        mShimmerViewContainer.startShimmerAnimation();
        mShimmerViewContainer.setVisibility(View.VISIBLE);
        like_image = findViewById(R.id.like_image);
        like_linear.setOnClickListener(this);
        likeit.setOnClickListener(this);
        user_name.setOnClickListener(this);
        user_name_shared.setOnClickListener(this);
        camera_image.setOnClickListener(this);
        back.setOnClickListener(this);
        share_linear.setOnClickListener(this);
        // The MediaController gives the VideoView its play controls. It is anchored to the
        // VideoView so the control bar shows over the video.
        mediaController = new MediaController(SocialPostOnCommentFragment.this);
        // sets the anchor view
        // anchor view for the videoView
        mediaController.setAnchorView(videoView);
        // sets the media player to the videoView
        videoView.setMediaController(mediaController);
        send = findViewById(R.id.send);
        send.setOnClickListener(this);
        user_image_shared.setOnClickListener(this);
        user_image.setOnClickListener(this);


        // gifPopUp is built by gifPopup() later in onCreate, before any tap can reach this
        // handler.
        emoji_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifPopUp.show();
            }
        });

        // Plays the post's first media item by streaming it from a URL. This path needs postList
        // to be loaded, and the play button is only on screen when that first item is a video.
        videoplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                thumbnail.setVisibility(View.GONE);
                // The URL is the media base path followed by the item's stored file name, the same
                // base that setAllData uses for the thumbnail.
                Uri uri=Uri.parse(com.welnonor.util.Constants.GrpsocialImegePath+postList.getPostImages().get(0).getPostImageName());
                videoView.setVideoURI(uri);
                videoView.requestFocus();
                videoView.start();
                videoplay.setVisibility(View.GONE);
            }
        });

        // Likers' avatars scroll sideways, while comments form a vertical list.
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(SocialPostOnCommentFragment.this, LinearLayoutManager.HORIZONTAL, false);
        likesRecycler.setLayoutManager(mLayoutManager);

        RecyclerView.LayoutManager layoutManagerChildComments = new LinearLayoutManager(SocialPostOnCommentFragment.this);
        bottom_recycler.setLayoutManager(layoutManagerChildComments);

        // getSession fills memberUniqueId, which postDetails puts into its request, so the order
        // of these two calls matters.
        getSession();
       memberPostUniquId = getIntent().getStringExtra("postUniId");
        System.out.println("==== postUniId in comment  : "+memberPostUniquId);

           postDetails(memberPostUniquId);

           // gifPopup must run before getGif's reply arrives, because that reply sets its adapter
           // on the recycler view the sheet creates.
           gifPopup();

        getGif();


    }

    /**
     * Dispatches taps on the views wired in onCreate. Profile taps pass the post owner's or
     * sharer's id, send posts the comment box, the camera icon starts the crop flow, and share
     * opens the share sheet.
     */
    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.back :
              finish();
                break;
            case R.id.likeit :
                // The icon changes at once, before the server answers. The like flag is not
                // changed here; it only changes when the post comes back through setAllData, so
                // two quick taps send the same action twice.
                if(like){
                    like_image.setImageDrawable(getResources().getDrawable(R.drawable.liked));
                    like_image.setColorFilter(ContextCompat.getColor(SocialPostOnCommentFragment.this, R.color.blue));
                    txt_like_count.setTextColor(getResources().getColor(R.color.back_text));
                    connectLike(memberPostUniquId,1);
                }else{
                    like_image.setImageDrawable(getResources().getDrawable(R.drawable.facebook_like));
                    like_image.setColorFilter(ContextCompat.getColor(SocialPostOnCommentFragment.this, R.color.grey));
                    txt_like_count.setTextColor(getResources().getColor(R.color.grey));
                    connectLike(memberPostUniquId,0);
                }
                break;
            case R.id.send:
                comment_str = edt_comment.getText().toString();
                // An empty box only shows a toast. The text is not trimmed, so any other content
                // is sent as is.
                if(comment_str.equalsIgnoreCase("")){
                    Toast.makeText(SocialPostOnCommentFragment.this,"Please enter comment",Toast.LENGTH_SHORT).show();
                }else{
                     // commentedit means a reply (new or edited) is pending, so the text goes out
                     // as a reply to commentUniqueidReply. Otherwise it goes out as a top-level
                     // comment, carrying smCommentsUniqueId when that was set by
                     // clickCommentDelete.
                     if(commentedit){
                         // The reply label is hidden before sending and commentedit is reset
                         // afterwards, so the next send is a plain comment unless another reply is
                         // picked.
                         user_name_reply.setVisibility(View.GONE);
                         connectWebSocketReply("comment",1);
                         commentedit = false;
                     }else{
                         connectWebSocket();
                     }
                }
            break;
            case R.id.camera_image:
                onSelectImageClick();
            break;
            case R.id.user_image_shared :
                startActivity(new Intent(SocialPostOnCommentFragment.this, SocialProfileActivity.class).putExtra("postMemberUniqueId",postSharedMemberUniqueId));
                break;
            case R.id.user_image :
                startActivity(new Intent(SocialPostOnCommentFragment.this, SocialProfileActivity.class).putExtra("postMemberUniqueId",postMemberUniqueId));
                break;
            case R.id.user_name_shared :
                startActivity(new Intent(SocialPostOnCommentFragment.this, SocialProfileActivity.class).putExtra("postMemberUniqueId",postSharedMemberUniqueId));
                break;
            case R.id.user_name:
                startActivity(new Intent(SocialPostOnCommentFragment.this, SocialProfileActivity.class).putExtra("postMemberUniqueId",postMemberUniqueId));
            break;
            case R.id.share_linear:
                sharePopup(memberPostUniquId);
            break;

        }

    }
    /**
     * Disposes the socket subscriptions and disconnects the shared client, so no topic handler
     * runs against a finished activity.
     */
    @Override
    protected void onDestroy() {
        if (compositeDisposable != null) compositeDisposable.dispose();
        if (mStompClient != null) mStompClient.disconnect();
        super.onDestroy();
    }

    /**
     * Reads the signed-in member's details from PrefsHelper and keeps only the member id. If the
     * map has no such entry, memberUniqueId becomes null.
     */
    private void getSession()
    {
        session = new PrefsHelper(SocialPostOnCommentFragment.this);
        HashMap<String,String> user = session.getUserDetails();

        memberUniqueId = user.get(Constants.MEMBERUNIQUEID);
        Log.d("CODE",""+memberUniqueId);
    }





    /**
     * Sends a new or edited top-level comment over STOMP and redraws the whole post from the
     * server's answer. It tears down the previous connection, opens a new one, subscribes to the
     * member's post topic, sends to the comments destination and then clears the comment fields.
     * The topic handler parses the pushed post and calls setAllData on the UI thread.
     */
    private void connectWebSocket() {
        // Disposing first stops the old topic handlers. Disconnecting the static client before
        // replacing it leaves only one connection open from this screen.
        if (compositeDisposable != null) compositeDisposable.dispose();
        if (mStompClient != null) mStompClient.disconnect();
        compositeDisposable = new CompositeDisposable();

        // Each call builds a brand-new client over OkHttp, so no subscription from an earlier
        // action carries over.
        mStompClient = Stomp.over(Stomp.ConnectionProvider.OKHTTP, "wss://203.0.113.10:9090/websocket/grpsocialengine");
        // Lifecycle events are only logged. Nothing here retries a failed connection or tells the
        // user about it.
        Disposable dispLifecycle  = mStompClient.lifecycle()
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

        if(!mStompClient.isConnected()) {
            mStompClient.connect();
        }

        // The topic path ends in the member id. The handler treats any OK message on it as the
        // full current post.
        String _URL = "/topic/postDetails/"+memberUniqueId;
        Disposable dispTopic = mStompClient.topic(_URL)
                .subscribe(topicMessage -> {
                    Log.d(TAG, topicMessage.getPayload());

                  // A JSONException thrown here or by getString goes to the error consumer below,
                  // because RxJava routes exceptions from the onNext lambda to onError. That
                  // consumer only logs, and the subscription ends.
                  JSONObject jsonObject =new JSONObject(topicMessage.getPayload());

                    String status =  jsonObject.getString("status");
                    if(status.equalsIgnoreCase("OK")){
                        Gson gson = new Gson();
                        // The TypeToken gives Gson the PostList type, so the data field becomes
                        // the same model the REST call returns.
                        java.lang.reflect.Type type = new TypeToken<PostList>() {}.getType();
                        // The whole post is replaced, so setAllData redraws header, likes,
                        // comments and media from this one object.
                        postList = gson.fromJson(jsonObject.getString("data"), type);

                        // Views are only touched on the UI thread, so the redraw is posted there.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                            setAllData();
                            }
                        });

                    }

                }, throwable -> {
                    Log.d(TAG,""+throwable.getMessage());
                });

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("memberUniqueId", memberUniqueId);
            // The comment text passes through MemberCodeEncryptorDecryptorLogin.encrypt before
            // sending. clickCommentDelete applies decrypt when it puts a stored comment back in
            // the box.
            jsonObject.put("comments", MemberCodeEncryptorDecryptorLogin.encrypt(comment_str,SocialPostOnCommentFragment.this));
            jsonObject.put("postUniqueId", memberPostUniquId);
            // Empty for a new comment. It holds the id picked by clickCommentDelete when the text
            // was loaded from an existing comment.
            jsonObject.put("smCommentsUniqueId",smCommentsUniqueId);



        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d("memberUniqueId", ""+jsonObject.toString());
        // send() returns a Completable that does nothing until it is subscribed. subscribe() fires
        // it here with no handler for its outcome.
        mStompClient.send("/grp/comments", jsonObject.toString()).subscribe();
        // Fields are cleared right after the send is queued, not when it succeeds, so the box is
        // emptied even if the message never arrives.
        smCommentsUniqueId = "";
        edt_comment.setText("");
        imgPath ="";
        imageRatio = 0;
        encodedImage = "";

        // Both subscriptions are already live at this point. Adding them here lets the next socket
        // call or onDestroy dispose them.
        compositeDisposable.add(dispLifecycle);
        compositeDisposable.add(dispTopic);
    }

    /**
     * Post newsfeed Details
     * */

    final void postDetailsnew( String PostUniqueId) {
        apiInterface = ApiClient.getClientForGRPSocial().create(APIInterface.class);
        try {
            final JSONObject jsonObject = new JSONObject();

            jsonObject.put("memberUniqueId", memberUniqueId);
            jsonObject.put("postUniqueId", PostUniqueId);

            Log.d("postUniqueId", jsonObject.toString());

            apiInterface.postdetails(jsonObject.toString()).enqueue(new Callback<PostDetailsPojo>() {
                @Override
                public void onResponse(Call<PostDetailsPojo> call, Response<PostDetailsPojo> response) {
                    if (response.isSuccessful()) {
                        if(response.body().getStatus().equalsIgnoreCase("OK")){
                            if (response.body().getData() != null) {
                                // Clearing the old list empties what the current adapter shows. A
                                // new adapter is then built over the fetched list.
                                list.clear();
                                postList = response.body().getData();


                                if (postList.getCommentsVo() != null) {
                                    list = postList.getCommentsVo();
                                    if (list.size() > 0) {
                                        comment_linear.setVisibility(View.VISIBLE);
                                        c_adapter = new CommentAdapter(list, SocialPostOnCommentFragment.this,SocialPostOnCommentFragment.this);
                                        bottom_recycler.setAdapter(c_adapter);
                                    } else {
                                        comment_linear.setVisibility(View.GONE);
                                    }
                                    Log.d("bottom_recycler", "" + postList.getCommentsVo());
                                } else {
                                    comment_linear.setVisibility(View.GONE);
                                }



                            }
                        }else{
                            Toast.makeText(SocialPostOnCommentFragment.this, "Please Try Again..", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                @Override
                public void onFailure(Call<PostDetailsPojo> call, Throwable t) {
                    Toast.makeText(SocialPostOnCommentFragment.this, "Please Try Again..", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Post newsfeed Details
     * */

    private void postDetails( String PostUniqueId) {
        apiInterface = ApiClient.getClientForGRPSocial().create(APIInterface.class);
        try {
            final JSONObject jsonObject = new JSONObject();

            jsonObject.put("memberUniqueId", memberUniqueId);
            jsonObject.put("postUniqueId", PostUniqueId);

            Log.d("postUniqueId", jsonObject.toString());

            apiInterface.postdetails(jsonObject.toString()).enqueue(new Callback<PostDetailsPojo>() {
                @Override
                public void onResponse(Call<PostDetailsPojo> call, Response<PostDetailsPojo> response) {
                    if (response.isSuccessful()) {
                        if(response.body().getStatus().equalsIgnoreCase("OK")){
                            if (response.body().getData() != null) {
                                list.clear();
                                 postList = response.body().getData();

                                // The shimmer stops only here, on an OK reply with data.
                                // postDetailsnew and postDetailsrefresh never touch it.
                                mShimmerViewContainer.stopShimmerAnimation();
                                mShimmerViewContainer.setVisibility(View.GONE);
                                data_layout.setVisibility(View.VISIBLE);

                                // Header line: a PROFILE post type reads as a profile picture
                                // update, and any other or missing type shows just the name. The
                                // tagged-member check below can overwrite this.
                                if (response.body().getData().getMemberName() != null) {
                                    if(postList.getPostType() != null){
                                        if(postList.getPostType().equalsIgnoreCase("PROFILE")){
                                            user_name.setText(postList.getMemberName() +" Updated his profile picture.");
                                        }else{
                                            user_name.setText("" + postList.getMemberName());
                                        }
                                    }else{
                                        user_name.setText("" + postList.getMemberName());
                                    }
                                }

                                // The owner id is kept for the avatar and name taps. If the reply
                                // has no owner id, the previous value stays.
                                if (response.body().getData().getMemberUniqueId() != null) {
                                    postMemberUniqueId = response.body().getData().getMemberUniqueId();
                                }

                                if(postList.getShareMemberuniqueId() != null){
                                    postSharedMemberUniqueId = postList.getShareMemberuniqueId();
                                }

                                // Collects the names of tagged members in the order the server
                                // gives them.
                                List<String> tagnames = new ArrayList<>();
                                if(postList.getTagMemberUniqueId() != null){
                                    for(int i = 0 ; i<postList.getTagMemberUniqueId().size() ; i++){
                                        tagnames.add(postList.getTagMemberUniqueId().get(i).getMemberName());
                                    }

                                }

                                // With tags, the header becomes the name plus "with" and the tag
                                // list with its brackets stripped; for example, tags A and B give
                                // "Name with A, B". Tags take precedence over the PROFILE wording.
                                if(tagnames.size() >0){
                                    user_name.setText(postList.getMemberName() +" with "+ tagnames.toString().replace("[", "").replace("]", ""));
                                }else{
                                    if(postList.getPostType() != null){
                                        if(postList.getPostType().equalsIgnoreCase("PROFILE")){
                                            user_name.setText(postList.getMemberName() +" Updated his profile picture.");
                                        }else{
                                            user_name.setText("" + postList.getMemberName());
                                        }
                                    }else{
                                        user_name.setText("" + postList.getMemberName());
                                    }
                                }

                                // A zero or missing count leaves the label empty; a count of 5
                                // gives "5 Comments".
                                if (response.body().getData().getCommentCounts() != null) {
                                    if(response.body().getData().getCommentCounts() == 0){
                                        commentscount_txt.setText("");
                                    }else{
                                        commentscount_txt.setText("" + response.body().getData().getCommentCounts()+" Comments");
                                    }
                                }else{
                                    commentscount_txt.setText("");
                                }

                                // Parses server times as day, full month name, four-digit year and
                                // 12-hour time with an AM/PM marker, with month names matched in
                                // the device's default locale. A string in another shape raises
                                // ParseException, which is caught, and the date label keeps its
                                // old text.
                                SimpleDateFormat formatter = new SimpleDateFormat("dd MMMM yyyy hh:mm a");
                                if (response.body().getData().getPostShareStatus() != null) {
                                    // Share status 1 shows the sharer block and its divider lines;
                                    // 0, any other value or null hides them.
                                    if(response.body().getData().getPostShareStatus() == 1){
                                        shared_relative.setVisibility(View.VISIBLE);
                                        line1.setVisibility(View.VISIBLE);
                                        line2.setVisibility(View.VISIBLE);
                                        line3.setVisibility(View.VISIBLE);
                                        if (response.body().getData().getSharemessage() != null) {
                                            if (response.body().getData().getSharemessage().equalsIgnoreCase("")) {
                                                share_description.setVisibility(View.GONE);
                                            } else {
                                                share_description.setVisibility(View.VISIBLE);
                                                // The two-argument Html.fromHtml exists from API 24
                                                // (N); older devices use the one-argument form.
                                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                                    share_description.setText(Html.fromHtml(response.body().getData().getSharemessage(), Html.FROM_HTML_MODE_LEGACY));
                                                } else {
                                                    share_description.setText(Html.fromHtml(response.body().getData().getSharemessage()));
                                                }
                                            }
                                        }else{
                                            share_description.setVisibility(View.GONE);
                                        }
                                        // The label reads "<sharer> shared <owner> Post ".
                                        user_name_shared.setText(""+response.body().getData().getShareMemberName()+" shared "+response.body().getData().getMemberName()+" Post ");
                                        try {
                                            long posttime_in_mili = 0;
                                            // The share time is shown as a relative label from
                                            // getDisplayableTime.
                                            Date date = formatter.parse(response.body().getData().getPostShareTime());
                                            posttime_in_mili = date.getTime();
                                            post_date_shared.setText(""+getDisplayableTime(posttime_in_mili));
                                            System.out.println("Date in milli :: "+posttime_in_mili);
                                        } catch (ParseException e) {
                                            e.printStackTrace();
                                        }

                                        // Only "Friends" (in any case) gets the friends icon;
                                        // every other share type gets the globe icon.
                                        if(response.body().getData().getShareType().equalsIgnoreCase("Friends")){
                                            image_privacy_shared.setImageDrawable(getResources().getDrawable(R.drawable.user_account2));
                                        }else{
                                            image_privacy_shared.setImageDrawable(getResources().getDrawable(R.drawable.globe_icon));
                                        }

                                        // Loads the sharer's avatar as a bitmap and wraps it in a
                                        // circular drawable. The custom target overrides
                                        // setResource so the round shape is applied instead of the
                                        // plain bitmap.
                                        Glide.with(getApplicationContext()).asBitmap().load(Uri.parse(Constants.file) + response.body().getData().getShareMemberImage()).apply(new RequestOptions()).into(new BitmapImageViewTarget(user_image_shared) {
                                            @Override
                                            protected void setResource(Bitmap resource) {
                                                RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(SocialPostOnCommentFragment.this.getResources(), resource);
                                                circularBitmapDrawable.setCircular(true);
                                                user_image_shared.setImageDrawable(circularBitmapDrawable);
                                            }
                                        });

                                    }else{
                                        shared_relative.setVisibility(View.GONE);
                                        line1.setVisibility(View.GONE);
                                        line2.setVisibility(View.GONE);
                                        line3.setVisibility(View.GONE);
                                        share_description.setVisibility(View.GONE);
                                    }
                                }else{
                                    shared_relative.setVisibility(View.GONE);
                                    line1.setVisibility(View.GONE);
                                    line2.setVisibility(View.GONE);
                                    line3.setVisibility(View.GONE);
                                    share_description.setVisibility(View.GONE);
                                }

                                // Post text is rendered as HTML; empty or missing text hides the
                                // description.
                                if (response.body().getData().getPost() != null) {
                                    if(response.body().getData().getPost().equalsIgnoreCase("")){
                                        post_description.setVisibility(View.GONE);
                                    }else{
                                        post_description.setVisibility(View.VISIBLE);
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                            post_description.setText(Html.fromHtml(("" + response.body().getData().getPost()), Html.FROM_HTML_MODE_LEGACY));
                                        } else {
                                            post_description.setText(Html.fromHtml("" + response.body().getData().getPost()));
                                        }
                                    }
                                }else{
                                    post_description.setVisibility(View.GONE);
                                }


                                // Like summary: with no likes it is blank. Otherwise it shows the
                                // first liker's name, or "You" when the member has liked, followed
                                // by " and N other" where N is the liker count minus one; for
                                // example, three likers give "X and 2 other". When likesVo is null
                                // the label keeps its old text.
                                if (postList.getLikes() != null) {
                                    if (postList.getLikes() == 0) {
                                        txt_like_count.setText("");
                                    } else {
                                        if(postList.getLikeStatus() == null || postList.getLikeStatus() == 0){
                                            if (postList.getLikesVo() != null) {
                                                if (postList.getLikesVo().size() > 1) {
                                                    txt_like_count.setText(postList.getLikesVo().get(0).getMemberName()+" and "+
                                                            (postList.getLikesVo().size() - 1)+" other");
                                                } else {
                                                    txt_like_count.setText("" + postList.getLikesVo().get(0).getMemberName());
                                                }
                                            }
                                        }else{
                                            if (postList.getLikesVo() != null) {
                                                if (postList.getLikesVo().size() > 1) {
                                                    txt_like_count.setText("You "+" and "+
                                                            (postList.getLikesVo().size() - 1)+" other");
                                                } else {
                                                    txt_like_count.setText("You");
                                                }
                                            }
                                        }

                                    }
                                } else {
                                    txt_like_count.setText("");
                                }

                                // likeStatus 0 or null means not liked: like becomes true, so the
                                // next tap likes. Any other value marks the post liked, so the
                                // next tap unlikes.
                                if (postList.getLikeStatus() != null) {
                                    if (postList.getLikeStatus() == 0) {

                                        like = true;
                                        like_image.setImageDrawable(getResources().getDrawable(R.drawable.facebook_like));
                                        like_image.setColorFilter(ContextCompat.getColor(SocialPostOnCommentFragment.this, R.color.back_text));
                                        txt_like_count.setTextColor(getResources().getColor(R.color.back_text));
                                    } else {

                                        like = false;
                                        like_image.setImageDrawable(getResources().getDrawable(R.drawable.liked));
                                        like_image.setColorFilter(ContextCompat.getColor(SocialPostOnCommentFragment.this, R.color.blue));
                                        txt_like_count.setTextColor(getResources().getColor(R.color.back_text));
                                    }
                                } else {
                                    like = true;
                                    like_image.setImageDrawable(getResources().getDrawable(R.drawable.facebook_like));
                                    like_image.setColorFilter(ContextCompat.getColor(SocialPostOnCommentFragment.this, R.color.back_text));
                                    txt_like_count.setTextColor(getResources().getColor(R.color.back_text));
                                }


                                // A missing post date leaves the date label unchanged.
                                if (response.body().getData().getPostDate() != null) {
                                    long posttime_in_mili = 0;
                                    try {
                                        Date date = formatter.parse(response.body().getData().getPostDate());
                                        posttime_in_mili = date.getTime();
                                        post_date.setText(""+getDisplayableTime(posttime_in_mili));
                                        System.out.println("Date in milli :: "+posttime_in_mili);
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }

                                }


                                // Comment status 0 or null keeps a normal typeface; any other
                                // value only changes the count's color.
                                if (postList.getCommentStatus() != null) {
                                    if (postList.getCommentStatus() == 0) {
                                        commentscount_txt.setTypeface(null, Typeface.NORMAL);
                                    } else {
                                        commentscount_txt.setTextColor(getResources().getColor(R.color.back_text));
                                    }
                                } else {
                                    commentscount_txt.setTypeface(null, Typeface.NORMAL);
                                }




                                // The fetched list becomes the shared comment list, so later reply
                                // pushes patch the same list the adapter shows.
                                if (postList.getCommentsVo() != null) {
                                    list = postList.getCommentsVo();
                                    if (list.size() > 0) {
                                        comment_linear.setVisibility(View.VISIBLE);
                                        c_adapter = new CommentAdapter(list, SocialPostOnCommentFragment.this,SocialPostOnCommentFragment.this);
                                        bottom_recycler.setAdapter(c_adapter);
                                    } else {
                                        comment_linear.setVisibility(View.GONE);
                                    }
                                    Log.d("bottom_recycler", "" + postList.getCommentsVo());
                                } else {
                                    comment_linear.setVisibility(View.GONE);
                                }


                                // The likers list fills the horizontal avatar strip, which is
                                // hidden when there are none.
                                if (postList.getLikesVo() != null) {
                                    likeslist = postList.getLikesVo();
                                    Log.d("bottom_recycler", "" + postList.getLikesVo());
                                    if (likeslist.size() > 0) {
                                        likes_linear.setVisibility(View.VISIBLE);
                                        likesAdapter = new LikesAdapter(likeslist, SocialPostOnCommentFragment.this);
                                        likesRecycler.setAdapter(likesAdapter);
                                    } else {
                                        likes_linear.setVisibility(View.GONE);
                                    }
                                } else {
                                    likes_linear.setVisibility(View.GONE);
                                }

                                // Shows the post owner's avatar as a circle, the same way as the
                                // sharer's.
                                if(response.body().getData().getMemberImage() != null){
                                    Glide.with(SocialPostOnCommentFragment.this).asBitmap().load(Uri.parse(Constants.file) + response.body().getData().getMemberImage()).apply(new RequestOptions()).into(new BitmapImageViewTarget(user_image) {
                                        @Override
                                        protected void setResource(Bitmap resource) {
                                            RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(SocialPostOnCommentFragment.this.getResources(), resource);
                                            circularBitmapDrawable.setCircular(true);
                                            user_image.setImageDrawable(circularBitmapDrawable);
                                        }
                                    });
                                }

                                // Check-in status 1 shows a static map image centered on the
                                // post's latitude and longitude, using a map key read from
                                // preferences, with the location name below it. Status 0 hides the
                                // section; null leaves it as it was.
                                if(postList.getCheckinStatus()!=null)
                                {
                                    if(postList.getCheckinStatus()==1)
                                    {
                                        checkin_linear.setVisibility(View.VISIBLE);
                                        String mapUrl ="https://maps.google.com/maps/api/staticmap?center=" + postList.getLattitude() + "," + postList.getLongitude() + "&zoom=12&size=720x250&sensor=false&key="+prefsHelper.getPref(Constants.google_map_key);

                                        Glide.with(SocialPostOnCommentFragment.this).load(mapUrl).centerCrop().into(post_banner1);

                                        location.setText(""+postList.getGpsLocationName());
                                    }
                                    else
                                    {
                                        checkin_linear.setVisibility(View.GONE);
                                    }

                                }

                                /*
                                 * Set Media Data
                                 * */
                                try {
                                    // The media type comes from the first item only. "video" shows
                                    // the thumbnail and play button. Anything else shows every
                                    // item in a staggered grid of two columns when there are
                                    // several, or one column for a single item. A null type on the
                                    // first item leaves both sections as they were.
                                    if (postList.getPostImages()!= null) {
                                        if(postList.getPostImages().size()>0) {
                                            String TYPE ="";
                                            if(postList.getPostImages().get(0).getFileType()!=null) {
                                                 TYPE = postList.getPostImages().get(0).getFileType();
                                                if (TYPE.equalsIgnoreCase("video")) {
                                                    video_relative.setVisibility(View.VISIBLE);
                                                    post_banner.setVisibility(View.GONE);
                                                    Glide.with(Objects.requireNonNull(SocialPostOnCommentFragment.this).getApplicationContext()).load(Uri.parse(Constants.GrpsocialImegePath) + postList.getPostImages().get(0).getThumbnail()).apply(new RequestOptions().placeholder(R.drawable.image_placeholder1)).into(thumbnail);
                                                } else {
                                                    if (postList.getPostImages().size() > 1) {
                                                        StaggeredGridLayoutManager staggered_layout_manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                                                        post_banner.setLayoutManager(staggered_layout_manager);
                                                    } else {
                                                        StaggeredGridLayoutManager staggered_layout_manager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
                                                        post_banner.setLayoutManager(staggered_layout_manager);
                                                    }
                                                    post_banner.setVisibility(View.VISIBLE);
                                                    video_relative.setVisibility(View.GONE);

                                                    List<PostImage> images = postList.getPostImages();

                                                    ImageAdapter image_adapter = new ImageAdapter(images, SocialPostOnCommentFragment.this);
                                                    post_banner.setAdapter(image_adapter);
                                                    post_banner.setVisibility(View.VISIBLE);
                                                    video_relative.setVisibility(View.GONE);
                                                }
                                            }

                                        }else{

                                            video_relative.setVisibility(View.GONE);
                                            post_banner.setVisibility(View.GONE);
                                        }
                                    } else {
                                        video_relative.setVisibility(View.GONE);
                                        post_banner.setVisibility(View.GONE);
                                    }
                                }catch (Exception e){
                                    e.printStackTrace();
                                    Log.d("Exception",""+e.toString());
                                }



                            }
                        }else{
                            Toast.makeText(SocialPostOnCommentFragment.this, "Please Try Again..", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                @Override
                public void onFailure(Call<PostDetailsPojo> call, Throwable t) {
                    Toast.makeText(SocialPostOnCommentFragment.this, "Please Try Again..", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Post newsfeed Details
     * */

    final void postDetailsrefresh( String PostUniqueId) {
        apiInterface = ApiClient.getClientForGRPSocial().create(APIInterface.class);
        try {
            final JSONObject jsonObject = new JSONObject();

            jsonObject.put("memberUniqueId", memberUniqueId);
            jsonObject.put("postUniqueId", PostUniqueId);


            apiInterface.postdetails(jsonObject.toString()).enqueue(new Callback<PostDetailsPojo>() {
                @Override
                public void onResponse(Call<PostDetailsPojo> call, Response<PostDetailsPojo> response) {
                    if (response.isSuccessful()) {
                        if(response.body().getStatus().equalsIgnoreCase("OK")){
                            if (response.body().getData() != null) {
                                list.clear();
                                postList = response.body().getData();
                                if (postList.getCommentsVo() != null) {
                                    list = postList.getCommentsVo();
                                    if (list.size() > 0) {
                                        comment_linear.setVisibility(View.VISIBLE);
                                        c_adapter = new CommentAdapter(list, SocialPostOnCommentFragment.this,SocialPostOnCommentFragment.this);
                                        bottom_recycler.setAdapter(c_adapter);
                                    } else {
                                        comment_linear.setVisibility(View.GONE);
                                    }
                                    Log.d("bottom_recycler", "" + postList.getCommentsVo());
                                } else {
                                    comment_linear.setVisibility(View.GONE);
                                }

                            }
                        }else{
                            Toast.makeText(SocialPostOnCommentFragment.this, "Please Try Again..", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                @Override
                public void onFailure(Call<PostDetailsPojo> call, Throwable t) {
                    Toast.makeText(SocialPostOnCommentFragment.this, "Please Try Again..", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns a past time in epoch milliseconds into a relative label by stepping through fixed
     * thresholds in seconds, and returns null when the time is now or later. Examples: 3,000 s
     * gives "an hour ago" (at least 2,700 and under 5,400); 100,000 s gives "yesterday"; 40 days
     * gives "one month ago" because 40/31 is 1; 400 days gives "one year ago".
     */
    public String getDisplayableTime(long delta) {
        String result = null;
        Long now = System.currentTimeMillis();
        if (now > delta) {
            long duration = now - delta;

            long seconds = duration / 1000;

            long minutes = seconds / 60;

            long hours = minutes / 60;
            long days = hours / 24;
            // Months are counted in 31-day blocks and years in 365 days, both with integer
            // division. The month branch starts at 30 days, where 30/31 is 0, so the months <= 1
            // test shows "one month ago".
            long months = days / 31;
            long years = days / 365;

            if (seconds < 0) {
                result = "not yet";
            } else if (seconds < 60) {
                // Under a minute the exact seconds are shown; exactly 1 second reads "one second
                // ago".
                result = seconds == 1 ? "one second ago" : seconds + " seconds ago";
            } else if (seconds < 120) {
                result = "a minute ago";
            } else if (seconds < 2700) { // 45 * minute
                // From 2 up to 44 minutes the exact minute count is shown; for example, 600 s
                // gives "10 minutes ago".
                result = minutes + " minutes ago";
            } else if (seconds < 5400) { // 90 * minute
                result = "an hour ago";
            } else if (seconds < 86400) { // 24 * hour
                // From 90 minutes up to a day, whole hours are shown; for example, 7,200 s gives
                // "2 hours ago".
                result = hours + " hours ago";
            } else if (seconds < 172800) { // 48 * hour
                result = "yesterday";
            } else if (seconds < 2592000) { // 30 * day
                // From 2 up to 29 days, whole days are shown; for example, 200,000 s gives "2 days
                // ago".
                result = days + " days ago";
            } else if (seconds < 31104000) { // 360 * day
                result = months <= 1 ? "one month ago" : months + " months ago";
            } else {
                // From 360 days, 360/365 is 0, so the label reads "one year ago" until 730 days
                // give "2 years ago".
                result = years <= 1 ? "one year ago" : years + " years ago";
            }
        }

        return result;
    }


    /**
     * Sends a like (1) or an unlike (0) for the post over a fresh STOMP connection and redraws the
     * whole post when the server pushes it back on the member's post topic. Any other value of
     * like sends nothing, but still opens the connection and subscribes.
     */
    private void connectLike(String postUniqueId, int like) {
        if (compositeDisposable != null) compositeDisposable.dispose();
        if (mStompClient != null) mStompClient.disconnect();
        compositeDisposable = new CompositeDisposable();

        mStompClient = Stomp.over(Stomp.ConnectionProvider.OKHTTP, "wss://203.0.113.10:9090/websocket/grpsocialengine");
        Disposable dispLifecycle  = mStompClient.lifecycle()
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

        if(!mStompClient.isConnected()) {
            mStompClient.connect();
        }

        // Uses the same post topic as connectWebSocket, so the pushed post goes through setAllData
        // and resets the like flag from the server's likeStatus.
        String _URL = "/topic/postDetails/"+memberUniqueId;
        Disposable dispTopic = mStompClient.topic(_URL)
                .subscribe(topicMessage -> {
                    Log.d(TAG, topicMessage.getPayload());

                    JSONObject jsonObject =new JSONObject(topicMessage.getPayload());

                    String status =  jsonObject.getString("status");
                    if(status.equalsIgnoreCase("OK")){
                        Gson gson = new Gson();
                        java.lang.reflect.Type type = new TypeToken<PostList>() {}.getType();
                        postList = gson.fromJson(jsonObject.getString("data"), type);

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
setAllData();
                            }
                        });

                    }

                }, throwable -> {
                    Log.d(TAG,""+throwable.getMessage());
                });

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("memberUniqueId", memberUniqueId);
            // friendMemberUniqueId carries the member's own id, the same value as memberUniqueId.
            jsonObject.put("friendMemberUniqueId", memberUniqueId);
            jsonObject.put("postUniqueId", postUniqueId);


        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The destination depends on the like argument: 1 goes to like and 0 goes to unlike.
        if(like == 1){
            mStompClient.send("/grp/like", jsonObject.toString()).subscribe();

        }else if(like == 0){
            mStompClient.send("/grp/unlike", jsonObject.toString()).subscribe();
        }



        compositeDisposable.add(dispLifecycle);
        compositeDisposable.add(dispTopic);
    }








    /**
     * Likes or unlikes a top-level comment. A likecomment of 1 sends to the comment reply
     * destination with commentLike 1; any other value sends to the comment-unlike destination. On
     * any message on the member's comment topic it clears the list and re-fetches comments through
     * postDetailsrefresh, without reading the payload.
     */
    private void connectWebSocketlike(String postUniqueId , int time, int likecomment) {
        if (compositeDisposable != null) compositeDisposable.dispose();
        if (mStompClient != null) mStompClient.disconnect();
        compositeDisposable = new CompositeDisposable();

        mStompClient = Stomp.over(Stomp.ConnectionProvider.OKHTTP, "wss://203.0.113.10:9090/websocket/grpsocialengine");
        Disposable dispLifecycle  = mStompClient.lifecycle()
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

        if(!mStompClient.isConnected()) {
            mStompClient.connect();
        }

        String _URL = "/topic/commentDetails/"+memberUniqueId;
        Disposable dispTopic = mStompClient.topic(_URL)
                .subscribe(topicMessage -> {
                    Log.d(TAG, topicMessage.getPayload());
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Clearing first empties the current adapter's list until the refresh
                            // reply installs a new adapter.
                            list.clear();
                            postDetailsrefresh(memberPostUniquId);
                        }
                    });

                }, throwable -> {
                    Log.d(TAG,""+throwable.getMessage());
                });

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("memberUniqueId", memberUniqueId);
            // clickv has already set comment_str to empty, so this field goes out empty.
            jsonObject.put("comments", comment_str);
            jsonObject.put("postUniqueId", memberPostUniquId);
            // The postUniqueId parameter receives the comment id that clickv passes, and it is
            // sent as the comment id.
            jsonObject.put("smCommentsUniqueId",postUniqueId);
            // The reply id is always empty here; likes on replies go through connectWebSocketReply
            // instead.
            jsonObject.put("allSMCommentReplyUniqueId", "");
            jsonObject.put("commentLike", likecomment);
            jsonObject.put("status", 1);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d("memberUniqueId", ""+jsonObject.toString());

       // A comment like goes to the same destination that carries replies, with commentLike 1 in
       // the payload.
       if(likecomment ==1){
            mStompClient.send("/grp/commentReply", jsonObject.toString()).subscribe();
        }else{
            mStompClient.send("/grp/commentUnlike", jsonObject.toString()).subscribe();
        }

        smCommentsUniqueId = "";
        edt_comment.setText("");
        imgPath ="";
        imageRatio = 0;
        encodedImage = "";

        compositeDisposable.add(dispLifecycle);
        compositeDisposable.add(dispTopic);
    }

    /**
     * Deletes a top-level comment over a fresh STOMP connection. On each message on the member's
     * comment topic it removes the list entry at the position passed in, then rebuilds the adapter
     * or hides the section when no comments remain; the payload is not read. The position comes
     * from the adapter tap, so list must still be in the order the adapter showed.
     */
    private void commentDelete(String commentUniqueId , int postion) {
        if (compositeDisposable != null) compositeDisposable.dispose();
        if (mStompClient != null) mStompClient.disconnect();
        compositeDisposable = new CompositeDisposable();

        mStompClient = Stomp.over(Stomp.ConnectionProvider.OKHTTP, "wss://203.0.113.10:9090/websocket/grpsocialengine");
        Disposable dispLifecycle  = mStompClient.lifecycle()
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

        if(!mStompClient.isConnected()) {
            mStompClient.connect();
        }

        String _URL = "/topic/commentDetails/"+memberUniqueId;
        Disposable dispTopic = mStompClient.topic(_URL)
                .subscribe(topicMessage -> {
                    Log.d(TAG, topicMessage.getPayload());
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            list.remove(postion);
                                // Rebuilding the adapter rather than notifying it keeps positions
                                // in step with the shortened list.
                                if (list.size() > 0) {
                                    comment_linear.setVisibility(View.VISIBLE);
                                    c_adapter = new CommentAdapter(list, SocialPostOnCommentFragment.this, SocialPostOnCommentFragment.this);
                                    bottom_recycler.setAdapter(c_adapter);
                                } else {
                                    comment_linear.setVisibility(View.GONE);
                                }

                        }
                    });

                }, throwable -> {
                    Log.d(TAG,""+throwable.getMessage());
                });

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("memberUniqueId", memberUniqueId);
            // friendMemberUniqueId again carries the member's own id.
            jsonObject.put("friendMemberUniqueId", memberUniqueId);
            jsonObject.put("postUniqueId", memberPostUniquId);
            jsonObject.put("commentUniqueId",commentUniqueId);


        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d("memberUniqueId", ""+jsonObject.toString());

        // The comment id is sent as commentUniqueId alongside the post id.
        mStompClient.send("/grp/commentDelete", jsonObject.toString()).subscribe();
        smCommentsUniqueId = "";
        edt_comment.setText("");
        imgPath ="";
        imageRatio = 0;
        encodedImage = "";

        compositeDisposable.add(dispLifecycle);
        compositeDisposable.add(dispTopic);
    }

    /**
     * Adapter callback for a comment like tap. It empties comment_str so the payload carries no
     * text, then passes the comment id, type and time to connectWebSocketlike, whose likecomment
     * parameter receives time and chooses between like (1) and unlike.
     */
    @Override
    public void clickv(String commentUniqueId,int type,int time) {
        Log.d("commentUniqueId", ""+type);
        comment_str = "";
        refrshLike = true;
        connectWebSocketlike(commentUniqueId, type, time);
    }

    /**
     * Adapter callback for replying to a top-level comment. It stores the comment and post as the
     * reply target and shows whom the member is answering, so the next send takes the reply path
     * in onClick. replymemberId and reply_name are left as the last reply send cleared them.
     */
    @Override
    public void clickCommentReply(String smCommentsUniqueId, int time,String name) {
        commentedit = true;
        postUniqueIdReply = memberPostUniquId;
        commentUniqueidReply = smCommentsUniqueId;
        user_name_reply.setVisibility(View.VISIBLE);
        user_name_reply.setText(name);
    }

    /**
     * Adapter callback for the comment menu. A likecomment of 1 loads the comment at index time
     * into the edit box, passed through decrypt, and keeps its id so the next plain send carries
     * it. A value of 2 deletes that comment, and other values do nothing. time is used as an index
     * into list, so it must be the adapter position.
     */
    @Override
    public void clickCommentDelete(String commentUniqueId, int time, int likecomment) {

        if(likecomment == 1){
            smCommentsUniqueId = commentUniqueId;
            edt_comment.setText(MemberCodeEncryptorDecryptorLogin.decrypt(list.get(time).getComments(),SocialPostOnCommentFragment.this));
        }else if(likecomment == 2){
            commentDelete(commentUniqueId ,time);

        }
    }


    /**
     * Adapter callback for a like tap on a reply. It records the reply, its comment and its post,
     * empties comment_str, then calls connectWebSocketReply in like mode, where time 1 sends a
     * like and any other value sends an unlike.
     */
    @Override
    public void clickvReply(String allSMCommentReplyUniqueId, int type,int time, String smCommentUniqueId,String postUniqueId) {
        this.allSMCommentReplyUniqueId = allSMCommentReplyUniqueId;
        this.postUniqueIdReply = postUniqueId;
        this.commentUniqueidReply = smCommentUniqueId;
        comment_str = "";
        connectWebSocketReply("like",time);
    }

    /**
     * Adapter callback for replying to a reply. It stores the reply, comment and post ids plus the
     * member and name being answered, and shows the name. The next send uses comment mode in
     * connectWebSocketReply, which sends that member id and name as replyMemberuniqueId and
     * replyName.
     */
    @Override
    public void clickReply(String smCommentsUniqueIdreply, String memberId, String name, int time ,String smCommentUniqueId,String postUniqueId) {
        commentedit = true;
        this.allSMCommentReplyUniqueId = smCommentsUniqueIdreply;
        this.postUniqueIdReply = postUniqueId;
        this.commentUniqueidReply = smCommentUniqueId;
        this.replymemberId = memberId;
        this.reply_name = name;
        user_name_reply.setVisibility(View.VISIBLE);
        user_name_reply.setText(name);

    }

    /**
     * Adapter callback for the reply menu. A likecomment of 1 puts the given text back in the box
     * and marks the reply for editing, so the next send goes through connectWebSocketReply
     * carrying its id. A value of 2 deletes the reply, and other values do nothing.
     */
    @Override
    public void clickCommentDeleteReply(String smCommentsUniqueId, String comments, int likecomment, String smCommentUniqueId,String postUniqueId) {

        if(likecomment == 1){
            commentedit = true;
            smCommentsUniqueIdreply = smCommentsUniqueId;
            this.postUniqueIdReply = postUniqueId;
            this.commentUniqueidReply = smCommentUniqueId;
            edt_comment.setText(comments);
        }else if(likecomment == 2){
            commentDeleteReply(smCommentsUniqueId ,smCommentUniqueId,postUniqueId);

        }
    }

    /**
     * Deletes one reply over a fresh STOMP connection. The server's answer on the member's comment
     * topic is parsed as the updated parent comment, which replaces the matching entry in list
     * before the adapter is rebuilt. The parent id is sent both as smCommentsUniqueId and as
     * commentUniqueId.
     */
    private void commentDeleteReply(String smCommentReplyUniqueId,String smCommentsUniqueId , String postUniqueId) {
        if (compositeDisposable != null) compositeDisposable.dispose();
        if (mStompClient != null) mStompClient.disconnect();
        compositeDisposable = new CompositeDisposable();

        mStompClient = Stomp.over(Stomp.ConnectionProvider.OKHTTP, "wss://203.0.113.10:9090/websocket/grpsocialengine");
        Disposable dispLifecycle  = mStompClient.lifecycle()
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

        if(!mStompClient.isConnected()) {
            mStompClient.connect();
        }

        String _URL = "/topic/commentDetails/"+memberUniqueId;
        Disposable dispTopic = mStompClient.topic(_URL)
                .subscribe(topicMessage -> {
                    Log.d(TAG, topicMessage.getPayload());
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            JSONObject jsonObject = new JSONObject();
                            try {
                                // Parsing happens inside the Runnable, so a JSONException is
                                // caught and logged here rather than ending the subscription.
                                jsonObject = new JSONObject(topicMessage.getPayload());
                                String status = jsonObject.getString("status");
                                if(status.equalsIgnoreCase("OK")) {
                                    Gson gson = new Gson();
                                    java.lang.reflect.Type type = new TypeToken<CommentsVo>() {
                                    }.getType();
                                    CommentsVo c_model = gson.fromJson(jsonObject.getString("data"), type);
                                    // If no entry matches the pushed comment id, pos stays 0 and
                                    // the first comment is replaced.
                                    int pos = 0;
                                    for (int i = 0; i < list.size(); ++i) {
                                        if (list.get(i).getSmCommentsUniqueId().equalsIgnoreCase(c_model.getSmCommentsUniqueId())) {
                                            pos = i;
                                            break;
                                        }
                                    }

                                    list.set(pos, c_model);

                                    comment_linear.setVisibility(View.VISIBLE);

                                    c_adapter = new CommentAdapter(list, SocialPostOnCommentFragment.this, SocialPostOnCommentFragment.this);
                                    bottom_recycler.setAdapter(c_adapter);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });

                }, throwable -> {
                    Log.d(TAG,""+throwable.getMessage());
                });

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("memberUniqueId", memberUniqueId);
            jsonObject.put("postUniqueId", postUniqueId);
            jsonObject.put("smCommentReplyUniqueId", smCommentReplyUniqueId);
            jsonObject.put("smCommentsUniqueId", smCommentsUniqueId);
            jsonObject.put("commentUniqueId", smCommentsUniqueId);


        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d("memberUniqueId", ""+jsonObject.toString());

        mStompClient.send("/grp/commentReplyDelete", jsonObject.toString()).subscribe();
        // Clears the answered member and name, the box and the image fields. The reply target ids
        // and commentedit are left as they were.
        replymemberId ="";
        reply_name = "";
        edt_comment.setText("");
        imgPath ="";
        imageRatio = 0;
        encodedImage = "";

        compositeDisposable.add(dispLifecycle);
        compositeDisposable.add(dispTopic);
    }



    /**
     * Opens a bottom sheet with Public, Friends and Cancel. Public and Friends close the sheet and
     * share the post with that type through makeJsonObjReq. A new dialog is built on every tap,
     * and show() is called inside the window setup as well as after the listeners are set.
     */
    private void sharePopup(String PostUniqueId) {
        sharePopUp = new BottomSheetDialog(SocialPostOnCommentFragment.this);
        sharePopUp.setContentView(R.layout.share_pop_layout);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window bottomsheet = sharePopUp.getWindow();
        // Window settings apply only when the dialog has a window. The full-width, wrap-height
        // layout and the transparent background let the sheet layout draw its own shape.
        if (bottomsheet != null) {
            layoutParams.copyFrom(bottomsheet.getAttributes());
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            bottomsheet.setAttributes(layoutParams);
            sharePopUp.setCancelable(true);
            // The animation style is set on the window attributes before the dialog is shown.
            Objects.requireNonNull(sharePopUp.getWindow()).getAttributes().windowAnimations = R.style.DialogeAnimation;
            sharePopUp.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            sharePopUp.show();
            // The white navigation-bar background is applied only from API 23 (M).
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                setWhiteNavigationBar(sharePopUp);
            }

        }

        // These views come from share_pop_layout, so they can be looked up only after
        // setContentView.
        LinearLayout public_linear = sharePopUp.findViewById(R.id.public_linear);

        LinearLayout friend_linear = sharePopUp.findViewById(R.id.friend_linear);
        LinearLayout cancel_linear = sharePopUp.findViewById(R.id.cancel_linear);
        public_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharePopUp.dismiss();
                makeJsonObjReq("Public",PostUniqueId);
            }
        });
        cancel_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharePopUp.dismiss();
            }
        });
        friend_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharePopUp.dismiss();
                makeJsonObjReq("Friends",PostUniqueId);
            }
        });
        sharePopUp.show();

    }

    /**
     * GifAdapter callback. A GIF comment is sent by name only, with no encoded image and a ratio
     * of 0, through the same postImage call as a picture.
     */
    @Override
    public void gifSend(String img) {
        imgPath = img;
        encodedImage = "";
        imageRatio = 0;
        postImage();
    }


    /**
     * Encodes bitmap off the UI thread, then posts the comment from onPostExecute on the UI
     * thread. bitmap must be set before execute(), and encodedImage is read only after
     * doInBackground returns.
     */
    private class AsyncCaller extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            CommonMethods.GetDialog(SocialPostOnCommentFragment.this, "please wait..","");

        }


        @Override
        protected Void doInBackground(Void... strings) {

            // Writes the shared field that postImage sends as image.
            encodedImage =  CommonMethods.getbase64(bitmap);


            return null;
        }


        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            postImage();
        }


    }

    /**
     * Gives a dialog window a two-layer background: an empty, colorless layer over the whole
     * window and a white rectangle whose top is pushed down by the full display height, so white
     * shows only past that height.
     */
    private void setWhiteNavigationBar(Dialog dialog) {
        Window window = dialog.getWindow();
        if (window != null) {
            DisplayMetrics metrics = new DisplayMetrics();
            window.getWindowManager().getDefaultDisplay().getMetrics(metrics);

            GradientDrawable dim = new GradientDrawable();
            // create a Drawable and push it as the decor background to maintain the rounded corners
            GradientDrawable navigationBarDrawable = new GradientDrawable();
            navigationBarDrawable.setShape(GradientDrawable.RECTANGLE);
            navigationBarDrawable.setColor(Color.WHITE);
            Drawable[] layers = {dim, navigationBarDrawable};
            LayerDrawable windowBackground = new LayerDrawable(layers);
            // With heightPixels of 2,000, for example, the white layer starts 2,000 px down the
            // window.
            windowBackground.setLayerInsetTop(1, metrics.heightPixels);
            window.setBackgroundDrawable(windowBackground);
        }
    }


    /**
     * Posts a picture or GIF comment over REST with empty text, the image name, the encoded image
     * (empty for a GIF) and the width-to-height ratio. It closes the GIF sheet first and shows a
     * wait dialog that is dismissed after every response and on failure. An OK status toasts the
     * server message and re-fetches the comments; "fail" toasts the message; other statuses show
     * nothing.
     */
    private void postImage() {
        // The GIF sheet may not exist or may already be hidden, so it is dismissed only when
        // showing.
        if(gifPopUp != null) {
            if (gifPopUp.isShowing()) {
                gifPopUp.dismiss();
            }
        }
        CommonMethods.GetDialog(SocialPostOnCommentFragment.this, "Please wait..","");
        apiInterface = ApiClient.getClientForGRPSocial().create(APIInterface.class);
        final JSONObject jsonObject = new JSONObject();
        try {

            jsonObject.put("memberUniqueId", memberUniqueId);
            jsonObject.put("comments", "");
            jsonObject.put("postUniqueId", memberPostUniquId);
            // For a cropped picture this is the file name; for a GIF it is the value GifAdapter
            // passed in.
            jsonObject.put("imageName", imgPath);
            jsonObject.put("image", encodedImage);
            jsonObject.put("imageRatio", imageRatio);

            Log.d("postParam", jsonObject.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // This goes over REST rather than the socket, so no STOMP connection is opened or torn
        // down.
        apiInterface.commentsNormal(jsonObject.toString()).enqueue(new Callback<PostDetailsPojo>() {
            @Override
            public void onResponse(Call<PostDetailsPojo> call, Response<PostDetailsPojo> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() == null) {
                            Toast.makeText(SocialPostOnCommentFragment.this, "Internal server error", Toast.LENGTH_SHORT).show();
                        } else {
                            String message = response.body().getMessage();
                            String status = response.body().getStatus();
                            response.body().getCode();
                            if (status.equalsIgnoreCase("OK")) {
                                 Toast.makeText(SocialPostOnCommentFragment.this,""+message+" !", Toast.LENGTH_SHORT).show();
                                    postDetailsrefresh(memberPostUniquId);

                            }else if (status.equalsIgnoreCase("fail")) {
                                Toast.makeText(SocialPostOnCommentFragment.this,""+message+" !", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }catch (Exception e){
                    // Any exception while reading the reply, such as a null status, shows a
                    // generic toast; the dialog is still dismissed afterwards.
                    Toast.makeText(SocialPostOnCommentFragment.this,"Something Went Wrong..", Toast.LENGTH_SHORT).show();
                }
                CommonMethods.dismissDialog();
            }

            @Override
            public void onFailure(Call<PostDetailsPojo> call, Throwable t) {
              call.cancel();
                CommonMethods.dismissDialog();

            }
        });
    }


    /**
     * Requests the GIF list with an empty JSON body. When the reply holds at least one item, the
     * list is put into the GIF sheet's recycler view, so gifPopup must have built gif_recyclerview
     * before the reply arrives. An empty list or a failure leaves the sheet empty without notice.
     */
    private void getGif() {
        apiInterface = ApiClient.getClientForGRPSocial().create(APIInterface.class);
        JSONObject jsonObject = new JSONObject();
        apiInterface.gifImages(jsonObject.toString()).enqueue(new Callback<GifPojo>() {
            @Override
            public void onResponse(Call<GifPojo> call, Response<GifPojo> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() == null) {
                            Toast.makeText(SocialPostOnCommentFragment.this, "Internal server error", Toast.LENGTH_SHORT).show();
                        } else {
                            if(response.body().getData() != null) {
                                if(response.body().getData().size()>0) {
                                    gifAdapter = new GifAdapter(response.body().getData(), SocialPostOnCommentFragment.this,SocialPostOnCommentFragment.this);
                                    gif_recyclerview.setAdapter(gifAdapter);
                                }
                            }

                        }
                    }
                }catch (Exception e){
                    Toast.makeText(SocialPostOnCommentFragment.this,"Something Went Wrong..", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<GifPojo> call, Throwable t) {
                call.cancel();


            }
        });
    }


    /**
     * Shares the post over REST with the given type ("Public" or "Friends" from the share sheet),
     * with no message, URL or short code. The wait dialog is dismissed after every response and on
     * failure. OK toasts the server message as is, and "fail" adds " !".
     */
    private void makeJsonObjReq(String shareType,String PostUniqueId) {

        CommonMethods.GetDialog(SocialPostOnCommentFragment.this,"please wait..","");
        apiInterface = ApiClient.getClientForGRPSocial().create(APIInterface.class);
        final JSONObject jsonObject = new JSONObject();
        try {
            // The same empty JSON array is used for both the shared-member list and the
            // tagged-member list.
            final JSONArray jsonArray = new JSONArray();

            jsonObject.put("memberUniqueId", memberUniqueId);
            jsonObject.put("comments", "");
            jsonObject.put("shareURL", "");
            jsonObject.put("shareType", shareType);
            jsonObject.put("postUniqueId", PostUniqueId);
            jsonObject.put("uRLShortCode", "");
            jsonObject.put("sharedMemberUniqueId", jsonArray);
            jsonObject.put("tagMemberUniqueId", jsonArray);

            Log.d("postParam", jsonObject.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }

        apiInterface.shareMyPost(jsonObject.toString()).enqueue(new Callback<SharePojo>() {
            @Override
            public void onResponse(Call<SharePojo> call, Response<SharePojo> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() == null) {
                            Toast.makeText(SocialPostOnCommentFragment.this, "Internal server error", Toast.LENGTH_SHORT).show();
                        } else {
                            String message = response.body().getMessage();
                            String status = response.body().getStatus();
                            response.body().getCode();
                            if (status.equalsIgnoreCase("OK")) {
                                Toast.makeText(SocialPostOnCommentFragment.this,""+message, Toast.LENGTH_SHORT).show();
                            }else if (status.equalsIgnoreCase("fail")) {
                                Toast.makeText(SocialPostOnCommentFragment.this,""+message+" !", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }catch (Exception e){
                    Toast.makeText(SocialPostOnCommentFragment.this,"Something Went Wrong..", Toast.LENGTH_SHORT).show();
                }
                CommonMethods.dismissDialog();
            }

            @Override
            public void onFailure(Call<SharePojo> call, Throwable t) {
                call.cancel();
                CommonMethods.dismissDialog();

            }
        });
    }


    /**
     * Starts the crop screen with guidelines on and no source URI; its result comes back to
     * onActivityResult.
     */
    public void onSelectImageClick() {
        CropImage.activity(null)
                .setGuidelines(CropImageView.Guidelines.ON)
                .start(this);
    }

    /**
     * Handles the crop result. It resolves the cropped image to a file, keeps the file name as
     * imgPath, decodes the file into bitmap and records its width-to-height ratio, then encodes
     * and sends it through AsyncCaller. Any exception along the way is only logged, and nothing is
     * sent.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK) {
            // The path extra read first is replaced by the crop result's URI a few lines below.
            Uri uri = data.getParcelableExtra("path");
            try {
                CropImage.ActivityResult result = CropImage.getActivityResult(data);
                uri = result.getUri();
                // getRealPathFromURI turns the cropped URI into a file path for decoding.
                File file = new File(getRealPathFromURI(uri));
                imgPath = file.getName();

                bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());


                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 60, stream);
                byte[] byteArray = stream.toByteArray();
                BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);

                // The float casts keep the fraction; for example, 800 by 1200 gives about 0.67.
                imageRatio = ((float) bitmap.getWidth()) / ((float) bitmap.getHeight());


                // This must run after bitmap is set, since doInBackground encodes that field.
                new AsyncCaller().execute();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Resolves a content URI to a file path through the DATA column of the first row. When the
     * query returns no cursor, the URI's own path is returned. The cursor is closed in finally on
     * every path that opens one.
     */
    private String getRealPathFromURI(Uri contentUri)
    {
        Cursor cursor = getContentResolver().query(contentUri, null, // all columns
                null, // WHERE clause; which rows to return (all rows)
                null, // WHERE clause selection arguments (none)
                null); // Order-by clause (ascending by name)

        if(cursor == null) {
            return contentUri.getPath();
        } else {
            try {
                cursor.moveToFirst();
                // getColumnIndex gives -1 when the provider has no DATA column.
                int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);

                String path = cursor.getString(column_index);
                return path;
            } finally {
                cursor.close();
            }

        }


    }

    /**
     * Builds the GIF bottom sheet once without showing it: full width, wrap height, transparent
     * background and, from API 23, the white navigation-bar layer. The emoji button shows it, and
     * postImage dismisses it.
     */
    private void gifPopup() {
        gifPopUp = new BottomSheetDialog(SocialPostOnCommentFragment.this, R.style.TransparentDialog);
        gifPopUp.setContentView(R.layout.gif_pop_layout);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window bottomsheet = gifPopUp.getWindow();
        if (bottomsheet != null) {
            layoutParams.copyFrom(bottomsheet.getAttributes());
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            bottomsheet.setAttributes(layoutParams);
            gifPopUp.setCancelable(true);
            Objects.requireNonNull(gifPopUp.getWindow()).getAttributes().windowAnimations = R.style.DialogeAnimation;
            gifPopUp.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                setWhiteNavigationBar(gifPopUp);
            }

        }

        // gif_recyclerview comes from the sheet's layout and is filled later by getGif's reply.
        gif_recyclerview = gifPopUp.findViewById(R.id.gif_recyclerview);

        // A four-column staggered grid. Fixed size tells RecyclerView that adapter changes do not
        // resize the list view itself.
        gif_recyclerview.setHasFixedSize(true);
        RecyclerView.LayoutManager Layoutmanager1 = new StaggeredGridLayoutManager(4,
                StaggeredGridLayoutManager.VERTICAL);
        gif_recyclerview.setLayoutManager(Layoutmanager1);

    }




    /**
     * Sends a reply, or a like or unlike on a reply, over a fresh STOMP connection. When comments
     * is "comment", the box text goes out as a reply (new or edited) to commentUniqueidReply; any
     * other value means a reply like when like is 1 and an unlike otherwise. The server's answer
     * on the member's comment topic, parsed as one reply, is merged into its parent comment in
     * list, and then the comments are re-fetched. All reply target fields are cleared after the
     * send.
     */
    private void connectWebSocketReply(String comments,int like) {
        if (compositeDisposable != null) compositeDisposable.dispose();
        if (mStompClient != null) mStompClient.disconnect();
        compositeDisposable = new CompositeDisposable();

        mStompClient = Stomp.over(Stomp.ConnectionProvider.OKHTTP, "wss://203.0.113.10:9090/websocket/grpsocialengine");
        Disposable dispLifecycle  = mStompClient.lifecycle()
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

        if(!mStompClient.isConnected()) {
            mStompClient.connect();
        }

        String _URL = "/topic/commentDetails/"+memberUniqueId;
        Disposable dispTopic = mStompClient.topic(_URL)
                .subscribe(topicMessage -> {
                    Log.d(TAG, topicMessage.getPayload());
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            JSONObject jsonObject =new JSONObject();
                            try {
                                // Parsing happens inside the Runnable, so a JSONException is
                                // caught here and the subscription stays open.
                                jsonObject = new JSONObject(topicMessage.getPayload());
                                String status =  jsonObject.getString("status");
                                if(status.equalsIgnoreCase("OK")){
                                    Gson gson = new Gson();
                                    java.lang.reflect.Type type = new TypeToken<SMCommentReplyVo>() {}.getType();
                                    // The pushed data is one reply, and its smCommentsUniqueId
                                    // names the parent comment.
                                    SMCommentReplyVo smCommentReplyVo = gson.fromJson(jsonObject.getString("data"), type);

                                    // position of the parent comment of this reply
                                    int position = -1;
                                    for (int i = 0; i < list.size(); i++) {
                                        if (list.get(i).getSmCommentsUniqueId().equalsIgnoreCase(smCommentReplyVo.getSmCommentsUniqueId())) {
                                            position = i;
                                            break;
                                        }
                                    }
                                    if (position < 0) {
                                        // This return leaves only the Runnable, skipping both the
                                        // local merge and the refresh when the parent is not in
                                        // list.
                                        return;
                                    }

                                    // Comment mode appends the pushed reply to the end of its
                                    // parent's reply list and shows the section.
                                    if(comments.equalsIgnoreCase("comment")){
                                        CommentsVo commentsVo = list.get(position);
                                        List<SMCommentReplyVo> smCommentReplyVos = commentsVo.getsMCommentReplyVo();
                                        smCommentReplyVos.add(smCommentReplyVo);
                                        commentsVo.setsMCommentReplyVo(smCommentReplyVos);
                                        list.set(position,commentsVo);
                                        c_adapter.notifyDataSetChanged();
                                        comment_linear.setVisibility(View.VISIBLE);
                                    }else{
                                        // Like and unlike take the same steps: the pushed reply
                                        // replaces the one with the same reply id, or the first
                                        // reply when none matches.
                                        if(like == 1){
                                            CommentsVo commentsVo = list.get(position);
                                            List<SMCommentReplyVo> smCommentReplyVos = commentsVo.getsMCommentReplyVo();
                                            int pos = 0;
                                            for (int i = 0; i < smCommentReplyVos.size(); i++) {
                                                if (smCommentReplyVos.get(i).getAllSMCommentReplyUniqueId().equalsIgnoreCase(smCommentReplyVo.getAllSMCommentReplyUniqueId())) {
                                                    pos= i;
                                                    break;
                                                }
                                            }
                                            commentsVo.getsMCommentReplyVo().set(pos,smCommentReplyVo);
                                            list.set(position,commentsVo);
                                            c_adapter.notifyDataSetChanged();
                                        }else{
                                            CommentsVo commentsVo = list.get(position);
                                            List<SMCommentReplyVo> smCommentReplyVos = commentsVo.getsMCommentReplyVo();
                                            int pos = 0;
                                            for (int i = 0; i < smCommentReplyVos.size(); i++) {
                                                if (smCommentReplyVos.get(i).getAllSMCommentReplyUniqueId().equalsIgnoreCase(smCommentReplyVo.getAllSMCommentReplyUniqueId())) {
                                                    pos= i;
                                                    break;
                                                }
                                            }
                                            commentsVo.getsMCommentReplyVo().set(pos,smCommentReplyVo);
                                            list.set(position,commentsVo);
                                            c_adapter.notifyDataSetChanged();
                                        }

                                    }
                                    // the rows show commentsReply, which the post details carry
                                    postDetailsrefresh(memberPostUniquId);

                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    });

                }, throwable -> {
                    Log.d(TAG,""+throwable.getMessage());
                });

        JSONObject jsonObject = new JSONObject();

        // The payload shape depends on the mode: comment mode carries the reply text, the edited
        // reply id and the answered member, while like mode carries the reply id and the like
        // value.
        if(comments.equalsIgnoreCase("comment")){
            try {
                jsonObject.put("memberUniqueId", memberUniqueId);
                // Reply text passes through encrypt, as top-level comments do.
                // smCommentReplyUniqueId is empty for a new reply and holds the reply id when one
                // is being edited through clickCommentDeleteReply.
                jsonObject.put("comments", MemberCodeEncryptorDecryptorLogin.encrypt(comment_str,SocialPostOnCommentFragment.this));
                jsonObject.put("postUniqueId", postUniqueIdReply);
                jsonObject.put("smCommentsUniqueId",commentUniqueidReply);
                jsonObject.put("smCommentReplyUniqueId", smCommentsUniqueIdreply);
                jsonObject.put("replyMemberuniqueId", replymemberId);
                jsonObject.put("replyName", reply_name);
                jsonObject.put("allSMCommentReplyUniqueId", "");
                jsonObject.put("commentLike", 0);
                jsonObject.put("status", 1);


            } catch (JSONException e) {
                e.printStackTrace();
            }

        }else{
            try {
                jsonObject.put("memberUniqueId", memberUniqueId);
                // Like mode sends comment_str, which clickvReply has emptied.
                jsonObject.put("comments", comment_str);
                jsonObject.put("postUniqueId", postUniqueIdReply);
                jsonObject.put("smCommentsUniqueId", commentUniqueidReply);
                jsonObject.put("allSMCommentReplyUniqueId",allSMCommentReplyUniqueId);
                jsonObject.put("commentLike", like);
                jsonObject.put("status", 1);


            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        Log.d("memberUniqueId", ""+jsonObject.toString());
        // Replies and reply likes share the comment reply destination; only a reply unlike goes to
        // the unlike destination.
        if(comments.equalsIgnoreCase("comment")){
            mStompClient.send("/grp/commentReply", jsonObject.toString()).subscribe();
        }else{
            if(like ==1){
                mStompClient.send( "/grp/commentReply", jsonObject.toString()).subscribe();
            }else{
                mStompClient.send("/grp/commentUnlike", jsonObject.toString()).subscribe();

            }

        }

        // Clearing right after the send means the next reply needs a fresh pick from the adapter.
        // commentedit is reset by onClick, not here.
        replymemberId ="";
        reply_name = "";
        smCommentsUniqueIdreply = "";
        edt_comment.setText("");
        imgPath ="";
        imageRatio = 0;
        encodedImage = "";
        commentUniqueidReply = "";
        postUniqueIdReply = "";
        compositeDisposable.add(dispLifecycle);
        compositeDisposable.add(dispTopic);
    }
    /**
     * Redraws the whole post from postList after a socket push, following the same rules as
     * postDetails for header, share block, description, like summary and state, date, comment
     * status, lists, avatar, check-in and media. It must run on the UI thread with postList set.
     * Unlike postDetails, it leaves the shimmer and the data layout alone.
     */
    private void setAllData(){

        if(postList.getMemberName() != null){
            if(postList.getPostType() != null){
                if(postList.getPostType().equalsIgnoreCase("PROFILE")){
                    user_name.setText(""+postList.getMemberName() +" Updated his profile picture.");
                }else{
                    user_name.setText("" + postList.getMemberName());
                }
            }else{
                user_name.setText("" + postList.getMemberName());
            }
            }

        // The profile-tap ids keep their previous values when the pushed post omits them.
        if(postList.getMemberUniqueId() != null) {
            postMemberUniqueId = postList.getMemberUniqueId();
        }

        if(postList.getShareMemberuniqueId() != null){
            postSharedMemberUniqueId = postList.getShareMemberuniqueId();
        }


        // Tagged names can override the header set just above, as in postDetails.
        List<String> tagnames = new ArrayList<>();
        if(postList.getTagMemberUniqueId() != null){
            for(int i = 0 ; i<postList.getTagMemberUniqueId().size() ; i++){
                tagnames.add(postList.getTagMemberUniqueId().get(i).getMemberName());
            }

        }



        // For example, tags A and B give "Name with A, B".
        if(tagnames.size() >0){
            user_name.setText(postList.getMemberName() +" with "+ tagnames.toString().replace("[", "").replace("]", ""));
        }else{
            if(postList.getPostType() != null){
                if(postList.getPostType().equalsIgnoreCase("PROFILE")){
                    user_name.setText(postList.getMemberName() +" Updated his profile picture.");
                }else{
                    user_name.setText("" + postList.getMemberName());
                }
            }else{
                user_name.setText("" + postList.getMemberName());
            }
        }

        // A zero or missing count blanks the label; the log tag numbers 1 to 3 mark which branch
        // ran.
        if (postList.getCommentCounts() != null) {
            if(postList.getCommentCounts() == 0){
                commentscount_txt.setText("");
                Log.d("CommentCounts","1:"+postList.getCommentCounts());
            }else{
                commentscount_txt.setText("" + postList.getCommentCounts()+" Comments");
                Log.d("CommentCounts","2:"+postList.getCommentCounts());
            }
        }else{
            commentscount_txt.setText("");
            Log.d("CommentCounts","3:"+postList.getCommentCounts());
        }

        // Uses the same time pattern and locale rules as postDetails; a parse failure leaves the
        // date label unchanged.
        SimpleDateFormat formatter = new SimpleDateFormat("dd MMMM yyyy hh:mm a");
        if (postList.getPostShareStatus() != null) {
            // Only share status 1 shows the sharer block; any other value or null hides it along
            // with its divider lines.
            if(postList.getPostShareStatus() == 1){

                shared_relative.setVisibility(View.VISIBLE);
                line1.setVisibility(View.VISIBLE);
                line2.setVisibility(View.VISIBLE);
                line3.setVisibility(View.VISIBLE);
                if (postList.getSharemessage() != null) {
                    if (postList.getSharemessage().equalsIgnoreCase("")) {
                        share_description.setVisibility(View.GONE);
                    } else {
                        share_description.setVisibility(View.VISIBLE);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            share_description.setText(Html.fromHtml(postList.getSharemessage(), Html.FROM_HTML_MODE_LEGACY));
                        } else {
                            share_description.setText(Html.fromHtml(postList.getSharemessage()));
                        }
                    }
                }else{
                    share_description.setVisibility(View.GONE);
                }


                // The label reads "<sharer> shared <owner> Post ".
                user_name_shared.setText(""+postList.getShareMemberName()+" shared "+postList.getMemberName()+" Post ");

                try {

                    long posttime_in_mili = 0;
                    Date date = formatter.parse(postList.getPostShareTime());
                    posttime_in_mili = date.getTime();
                    post_date_shared.setText(""+getDisplayableTime(posttime_in_mili));
                    System.out.println("Date in milli :: "+posttime_in_mili);

                } catch (ParseException e) {
                    e.printStackTrace();
                }


                // Only "Friends" gets the friends icon; every other share type gets the globe
                // icon.
                if(postList.getShareType().equalsIgnoreCase("Friends")){
                    image_privacy_shared.setImageDrawable(getResources().getDrawable(R.drawable.user_account2));
                }else{
                    image_privacy_shared.setImageDrawable(getResources().getDrawable(R.drawable.globe_icon));
                }

                // Loads the sharer avatar as a circle, bound to the activity rather than the
                // application context used in postDetails.
                Glide.with(SocialPostOnCommentFragment.this).asBitmap().load(Uri.parse(Constants.file)+postList.getShareMemberImage()).apply(new RequestOptions()).into(new BitmapImageViewTarget(user_image_shared) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(SocialPostOnCommentFragment.this.getResources(), resource);
                        circularBitmapDrawable.setCircular(true);
                        user_image_shared.setImageDrawable(circularBitmapDrawable);
                    }
                });
            }else{
                shared_relative.setVisibility(View.GONE);
                line1.setVisibility(View.GONE);
                line2.setVisibility(View.GONE);
                line3.setVisibility(View.GONE);
                share_description.setVisibility(View.GONE);
            }
        }else{
            shared_relative.setVisibility(View.GONE);
            line1.setVisibility(View.GONE);
            line2.setVisibility(View.GONE);
            line3.setVisibility(View.GONE);
            share_description.setVisibility(View.GONE);
        }




        // Post text is rendered as HTML on every API level; the mode flag is used from API 24.
        if (postList.getPost() != null) {
            if(postList.getPost().equalsIgnoreCase("")){
                post_description.setVisibility(View.GONE);
            }else{
                post_description.setVisibility(View.VISIBLE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    post_description.setText(Html.fromHtml(("" + postList.getPost()), Html.FROM_HTML_MODE_LEGACY));
                } else {
                    post_description.setText(Html.fromHtml("" + postList.getPost()));
                }
            }
        }else{
            post_description.setVisibility(View.GONE);
        }



        // Same like summary as postDetails; for example, four likers with the member among them
        // give "You  and 3 other".
        if (postList.getLikes() != null) {
            if (postList.getLikes() == 0) {
                txt_like_count.setText("");
            } else {
                if(postList.getLikeStatus() == null || postList.getLikeStatus() == 0){
                    if (postList.getLikesVo() != null) {
                        if (postList.getLikesVo().size() > 1) {
                            txt_like_count.setText(postList.getLikesVo().get(0).getMemberName()+" and "+
                                    (postList.getLikesVo().size() - 1)+" other");
                        } else {
                            txt_like_count.setText("" + postList.getLikesVo().get(0).getMemberName());
                        }
                    }
                }else{
                    if (postList.getLikesVo() != null) {
                        if (postList.getLikesVo().size() > 1) {
                            txt_like_count.setText("You "+" and "+
                                    (postList.getLikesVo().size() - 1)+" other");
                        } else {
                            txt_like_count.setText("You");
                        }
                    }
                }

            }
        } else {
            txt_like_count.setText("");
        }

        // Resets the like flag from the server's state, which is what makes the next likeit tap
        // send the opposite action.
        if (postList.getLikeStatus() != null) {
            if (postList.getLikeStatus() == 0) {

                like = true;
                like_image.setImageDrawable(getResources().getDrawable(R.drawable.facebook_like));
                like_image.setColorFilter(ContextCompat.getColor(SocialPostOnCommentFragment.this, R.color.back_text));
                txt_like_count.setTextColor(getResources().getColor(R.color.back_text));
            } else {

                like = false;
                like_image.setImageDrawable(getResources().getDrawable(R.drawable.liked));
                like_image.setColorFilter(ContextCompat.getColor(SocialPostOnCommentFragment.this, R.color.blue));
                txt_like_count.setTextColor(getResources().getColor(R.color.back_text));
            }
        } else {
            like = true;
            like_image.setImageDrawable(getResources().getDrawable(R.drawable.facebook_like));
            like_image.setColorFilter(ContextCompat.getColor(SocialPostOnCommentFragment.this, R.color.back_text));
            txt_like_count.setTextColor(getResources().getColor(R.color.back_text));
        }

        // The post date is shown as a relative label, and a missing date leaves it as it was.
        if (postList.getPostDate() != null) {
            long posttime_in_mili = 0;
            try {
                Date date = formatter.parse(postList.getPostDate());
                posttime_in_mili = date.getTime();
                post_date.setText(""+getDisplayableTime(posttime_in_mili));
                System.out.println("Date in milli :: "+posttime_in_mili);
            } catch (ParseException e) {
                e.printStackTrace();
            }

        }


        // Comment status 0 or null keeps the typeface normal; any other value only recolors the
        // count.
        if (postList.getCommentStatus() != null) {
            if (postList.getCommentStatus() == 0) {
                commentscount_txt.setTypeface(null, Typeface.NORMAL);
            } else {
                commentscount_txt.setTextColor(getResources().getColor(R.color.back_text));
            }
        } else {
            commentscount_txt.setTypeface(null, Typeface.NORMAL);
        }




        // The pushed comment list becomes the shared list, and a new adapter is built over it.
        if (postList.getCommentsVo() != null) {
            list = postList.getCommentsVo();
            if (list.size() > 0) {
                comment_linear.setVisibility(View.VISIBLE);
                c_adapter = new CommentAdapter(list, SocialPostOnCommentFragment.this,SocialPostOnCommentFragment.this);
                bottom_recycler.setAdapter(c_adapter);
            } else {
                comment_linear.setVisibility(View.GONE);
            }
            Log.d("bottom_recycler", "" + postList.getCommentsVo());
        } else {
            comment_linear.setVisibility(View.GONE);
        }


        // A pushed likers list replaces the avatar strip, which is hidden when the list is empty
        // or missing.
        if (postList.getLikesVo() != null) {
            likeslist = postList.getLikesVo();
            Log.d("bottom_recycler", "" + postList.getLikesVo());
            if (likeslist.size() > 0) {
                likes_linear.setVisibility(View.VISIBLE);
                likesAdapter = new LikesAdapter(likeslist, SocialPostOnCommentFragment.this);
                likesRecycler.setAdapter(likesAdapter);
            } else {
                likes_linear.setVisibility(View.GONE);
            }
        } else {
            likes_linear.setVisibility(View.GONE);
        }

        // The owner avatar is reloaded as a circle only when the push carries an image name.
        if(postList.getMemberImage() != null){
            Glide.with(this).asBitmap().load(Uri.parse(Constants.file) + postList.getMemberImage()).apply(new RequestOptions()).into(new BitmapImageViewTarget(user_image) {
                @Override
                protected void setResource(Bitmap resource) {
                    RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(SocialPostOnCommentFragment.this.getResources(), resource);
                    circularBitmapDrawable.setCircular(true);
                    user_image.setImageDrawable(circularBitmapDrawable);
                }
            });
        }

        // A check-in status of 1 shows the map image and location name; 0 hides them; null leaves
        // them as they were.
        if(postList.getCheckinStatus()!=null)
        {
            if(postList.getCheckinStatus()==1)
            {
                checkin_linear.setVisibility(View.VISIBLE);

                String mapUrl ="https://maps.google.com/maps/api/staticmap?center=" + postList.getLattitude() + "," + postList.getLongitude() + "&zoom=12&size=720x250&sensor=false&key="+prefsHelper.getPref(Constants.google_map_key);

                Glide.with(SocialPostOnCommentFragment.this).load(mapUrl).centerCrop().into(post_banner1);

                location.setText(""+postList.getGpsLocationName());
            }
            else
            {
                checkin_linear.setVisibility(View.GONE);
            }

        }
        // Same media rules as postDetails, driven by the first item's type; any exception here is
        // only logged.
        try {
            if (postList.getPostImages()!= null) {
                if(postList.getPostImages().size()>0) {
                    String TYPE ="";
                    if(postList.getPostImages().get(0).getFileType()!=null) {
                        TYPE = postList.getPostImages().get(0).getFileType();
                        if (TYPE.equalsIgnoreCase("video")) {
                            video_relative.setVisibility(View.VISIBLE);
                            post_banner.setVisibility(View.GONE);
                            Glide.with(Objects.requireNonNull(SocialPostOnCommentFragment.this).getApplicationContext()).load(Uri.parse(Constants.GrpsocialImegePath) + postList.getPostImages().get(0).getThumbnail()).apply(new RequestOptions().placeholder(R.drawable.image_placeholder1)).into(thumbnail);
                        } else {
                            if (postList.getPostImages().size() > 1) {
                                StaggeredGridLayoutManager staggered_layout_manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                                post_banner.setLayoutManager(staggered_layout_manager);
                            } else {
                                StaggeredGridLayoutManager staggered_layout_manager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
                                post_banner.setLayoutManager(staggered_layout_manager);
                            }
                            post_banner.setVisibility(View.VISIBLE);
                            video_relative.setVisibility(View.GONE);

                            List<PostImage> images = postList.getPostImages();

                            ImageAdapter image_adapter = new ImageAdapter(images, SocialPostOnCommentFragment.this);
                            post_banner.setAdapter(image_adapter);
                            post_banner.setVisibility(View.VISIBLE);
                            video_relative.setVisibility(View.GONE);
                        }
                    }

                }else{

                    video_relative.setVisibility(View.GONE);
                    post_banner.setVisibility(View.GONE);
                }
            } else {
                video_relative.setVisibility(View.GONE);
                post_banner.setVisibility(View.GONE);
            }
        }catch (Exception e){
            e.printStackTrace();
            Log.d("Exception",""+e.toString());
        }
}


}
