/*
 * Shows one comment on a social post with its replies, and lets the signed-in member reply with
 * text, a cropped photo or a GIF, like or unlike the comment or a reply, and edit or delete a
 * reply. postDetails first fetches the comment over Retrofit and records the post id and the
 * comment's author, which later requests reuse. Text replies, likes, unlikes and deletions go out
 * over a STOMP WebSocket. Each of those sends tears down the previous client, opens a new one,
 * subscribes to a per-member topic whose messages redraw the same views, and then publishes one
 * JSON message. Photo and GIF replies go through the REST call in postImage instead, and
 * postDetails then runs again to refresh the screen. The click handlers and the senders share the
 * reply-target and image fields, and every WebSocket send clears them afterwards.
 */
package com.welnonor.grpsocial;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.welnonor.EncryptionDecryption.MemberCodeEncryptorDecryptorLogin;
import com.welnonor.R;
import com.welnonor.cropImagePackage.CropImage;
import com.welnonor.cropImagePackage.CropImageView;
import com.welnonor.grpsocial.socialadapter.CommentDetailsAdapter;
import com.welnonor.grpsocial.socialadapter.GifAdapter;
import com.welnonor.grpsocial.socialpojo.GifPojo;
import com.welnonor.interfaces.APIInterface;
import com.welnonor.model.socialmodel.CommentsDetailsModel;
import com.welnonor.model.socialmodel.CommentsReply;
import com.welnonor.model.socialpojo.CommentsDetailsPojo;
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
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ua.naiksoftware.stomp.Stomp;
import ua.naiksoftware.stomp.StompClient;

/**
 * Serves as the click listener for its own views, as the reply adapter's listener for like, reply
 * and edit/delete taps, and as the GIF adapter's listener for GIF selection.
 */
public class CommentsActivity extends AppCompatActivity implements View.OnClickListener, CommentDetailsAdapter.OnClickListner, GifAdapter.OnGifClickListner{
    private APIInterface apiInterface;
    private PrefsHelper session;
    ImageView user_image,back,camera_image,emoji_btn;
    String commentUniqueId;
    TextView user_name,daydate_txt,txt_reply_btn,user_comment,txt_comments_like_btn,txt_like_btn;
    CardView card_view_comment;
    ImageView img_comment,send;
    EditText edt_comment;
    /**
     * memberUniqueId is the signed-in member read from preferences. replymemberId1 and reply_name1
     * hold the author of the main comment as reported by postDetails, and are copied into the
     * active reply target only when the reply button is tapped.
     */
    private String memberUniqueId,replymemberId1,reply_name1;
    RecyclerView comment_recyclerview;
    private RecyclerView gif_recyclerview;
    CommentDetailsAdapter commentDetailsAdapter;
    GifAdapter gifAdapter;
    View root_view;
    private static final String TAG = CommentsActivity.class.getName();
    /**
     * The field is static, so every instance of this activity shares one client. Each send
     * replaces it, which disconnects whatever connection any instance had open.
     */
    private static StompClient mStompClient;
    /**
     * Holds the lifecycle and topic subscriptions of the current client only. It is disposed and
     * recreated before every new connection and disposed again in onDestroy.
     */
    private CompositeDisposable compositeDisposable;
    boolean emoji=false;
    String comment_str="";
    String post_uniqueId;
    /**
     * This is the reply id sent with a like. clickv sets it to the tapped reply's id, and the main
     * like button resets it to empty so the like applies to the comment itself.
     */
    String allSMCommentReplyUniqueId="";
    TextView user_name_reply;
    /**
     * This pair is the active reply target put into comment and image payloads. It is empty for a
     * plain reply to the comment and is reset to empty after each send.
     */
    String replymemberId="";
    String reply_name="";
    /**
     * onActivityResult only handles results whose request code equals this value.
     */
    public static final int REQUEST_IMAGE = 203;
    /**
     * These fields describe the pending image reply. imgPath is the file or GIF name, imageRatio
     * is width divided by height (0 for GIFs), and encodedImage is the base64 photo data, left
     * empty for GIFs.
     */
    private String imgPath = "";
    private float imageRatio = 0.0F;
    private String encodedImage = "";
    Bitmap bitmap;
    private BottomSheetDialog gifPopUp;
    /**
     * Holds the id of the reply loaded for editing, or an empty string when a new reply is being
     * written. connectWebSocket sends it as smCommentReplyUniqueId and clears it after sending.
     */
    private String smCommentsUniqueId ="";
    /**
     * Holds the last non-empty reply list received. clickCommentDelete indexes it by adapter
     * position, which lines up because the adapter is always built from this same list.
     */
    List<CommentsReply> list=new ArrayList<>();
    /**
     * 0 means the member has not liked the main comment and 1 means they have. Only server
     * responses set it, and the like button reads it to choose between sending a like and an
     * unlike.
     */
    int likeStatus=0;
    /**
     * Order matters here: getSession must run before postDetails, because the request body uses
     * memberUniqueId. gifPopup must run before getGif, because the GIF callback assigns its
     * adapter to the recycler that gifPopup creates.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comments);
        user_image=findViewById(R.id.user_image);
        user_name=findViewById(R.id.user_name);
        card_view_comment = findViewById(R.id.card_view_comment);
        img_comment=findViewById(R.id.img_comment);
        edt_comment = findViewById(R.id.edt_comment);
        txt_reply_btn = findViewById(R.id.txt_reply_btn);
        user_comment=findViewById(R.id.user_comment);
        emoji_btn =  findViewById(R.id.emoji_btn);
        comment_recyclerview=findViewById(R.id.comment_recyclerview);
        root_view =  findViewById(R.id.root_view);
        camera_image=findViewById(R.id.camera_image);
        back=findViewById(R.id.back);
        comment_recyclerview.setHasFixedSize(true);
        comment_recyclerview.setLayoutManager(new LinearLayoutManager(this));
        daydate_txt=findViewById(R.id.daydate_txt);
        txt_comments_like_btn=findViewById(R.id.txt_comments_like_btn);
        txt_like_btn=findViewById(R.id.txt_like_btn);
        user_name_reply=findViewById(R.id.user_name_reply);
        send=findViewById(R.id.send);
        txt_reply_btn.setOnClickListener(this);
        send.setOnClickListener(this);
        back.setOnClickListener(this);
        user_name_reply.setOnClickListener(this);
        txt_like_btn.setOnClickListener(this);
        camera_image.setOnClickListener(this);
        // The id of the comment to show comes from the launching intent, and every request and
        // socket message on this screen is keyed by it.
        commentUniqueId=getIntent().getStringExtra("commentUniqueId");
        getSession();
        // This builds the GIF bottom sheet once so that the emoji button only needs to show it.
        gifPopup();
        getGif();
        emoji_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifPopUp.show();
            }
        });
       // The first load goes over REST. Later refreshes arrive either through the socket topic or
       // through another postDetails call after an image reply.
       postDetails(commentUniqueId);
    }
    /**
     * Posts the comment id and member id as a JSON string and fills the header, like state,
     * avatar, attached image and reply list from the response. It also stores post_uniqueId, which
     * the socket and image payloads need, so a send before this returns carries whatever post id
     * was last stored.
     */
    private void postDetails(final String commentUniqueId) {
        // Every request method builds a fresh service from the shared client rather than keeping
        // one from onCreate.
        apiInterface = ApiClient.getClientForGRPSocial().create(APIInterface.class);
            try {
                JSONObject jsonCode = new JSONObject();
                jsonCode.put("commentUniqueId", commentUniqueId);
                jsonCode.put("memberUniqueId", memberUniqueId);
                Log.d("commentUniqueId", jsonCode.toString());
                apiInterface.commentDetails(jsonCode.toString()).enqueue(new Callback<CommentsDetailsPojo>() {
                    @Override
                    public void onResponse(Call<CommentsDetailsPojo> call, Response<CommentsDetailsPojo> response) {
                            // A successful HTTP response whose status is not OK shows the retry
                            // toast. An unsuccessful HTTP response is silently ignored.
                            if (response.isSuccessful()) {
                                if (response.body().getStatus().equalsIgnoreCase("OK")) {
                                    if (response.body().getData() != null) {
                                        // This post id is sent with every later reply, like and
                                        // delete.
                                        post_uniqueId =response.body().getData().getPostUniqueId();
                                        if (response.body().getData().getCommentDate() !=null) {
                                            // The pattern expects a two-digit day, the full month
                                            // name, the year and a 12-hour time with an AM/PM
                                            // marker, parsed in the device's default locale. A
                                            // string that does not match is logged and leaves the
                                            // date text unchanged.
                                            SimpleDateFormat sdf = new SimpleDateFormat("dd MMMM yyyy hh:mm a");
                                            try {
                                                Date date = sdf.parse(response.body().getData().getCommentDate());
                                                long millis = date.getTime();
                                                daydate_txt.setText(getDisplayableTime(millis) + "");
                                                System.out.println("Date in milli :: " + millis);
                                            } catch (ParseException e2) {
                                                e2.printStackTrace();
                                            }
                                        }
                                        // These two values are remembered as the main comment's
                                        // author so that the reply button can address a reply to
                                        // them without another request.
                                        if (response.body().getData().getMemberName() !=null) {
                                             reply_name1 = response.body().getData().getMemberName();
                                        }
                                        if (response.body().getData().getFriendMemberUniqueId() !=null) {
                                            replymemberId1 = response.body().getData().getFriendMemberUniqueId();
                                        }

                                        if (response.body().getData().getImageName() !=null) {
                                            // An empty or "0" ratio marks the attachment as a GIF,
                                            // which is loaded animated from the GIF path. Any
                                            // other ratio loads a still image from the comment
                                            // image path. gifSend sends a ratio of 0, so GIF
                                            // replies follow the first branch.
                                            if (response.body().getData().getImageRatio().equalsIgnoreCase("") || response.body().getData().getImageRatio().equalsIgnoreCase("0")) {
                                                Glide.with(Objects.requireNonNull(CommentsActivity.this).getApplicationContext())
                                                        .asGif()
                                                        .load(Uri.parse(Constants.GrpsocialCommentGifPath) + response.body().getData().getImageName()) // image url
                                                        .apply(new RequestOptions().placeholder(R.drawable.image_placeholder1)) // any placeholder to load at start
                                                        .into(img_comment);
                                            } else {
                                                Glide.with(Objects.requireNonNull(CommentsActivity.this).getApplicationContext())
                                                        .load(Uri.parse(Constants.GrpsocialCommentImagePath) + response.body().getData().getImageName()) // image url
                                                        .apply(new RequestOptions().placeholder(R.drawable.image_placeholder1)) // any placeholder to load at start
                                                        .into(img_comment);
                                            }
                                        }

                                        // A comment with no text is an image comment, so the image
                                        // card is shown and the text view hidden. Otherwise only
                                        // the text is shown.
                                        if (response.body().getData().getComments().equalsIgnoreCase("")) {
                                            card_view_comment.setVisibility(View.VISIBLE);
                                            user_comment.setVisibility(View.GONE);
                                        } else {
                                            user_comment.setVisibility(View.VISIBLE);
                                            card_view_comment.setVisibility(View.GONE);
                                        }
                                        if (response.body().getData().getMemberName() !=null) {
                                            user_name.setText( response.body().getData().getMemberName()+"");
                                        }
                                        // A count of zero leaves the like-count text as it was
                                        // instead of writing "0".
                                        if (response.body().getData().getTotalLikes() !=0) {
                                            txt_comments_like_btn.setText( response.body().getData().getTotalLikes()+"");
                                        }
                                        if (response.body().getData().getComments() !=null) {
                                            // Comment text is stored encrypted, so it is decrypted
                                            // here with the same helper that connectWebSocket uses
                                            // to encrypt outgoing text.
                                            user_comment.setText( MemberCodeEncryptorDecryptorLogin.decrypt(response.body().getData().getComments(),CommentsActivity.this)+"");
                                        }
                                        // A missing status is treated as not liked. The button
                                        // label then offers the action that the next tap will
                                        // send.
                                        if (response.body().getData().getMyLikeStatus() !=null) {
                                            if (response.body().getData().getMyLikeStatus() == 0) {
                                                likeStatus=0;
                                                txt_like_btn.setText("Like");
                                            } else {
                                                likeStatus=1;
                                                txt_like_btn.setText("Unlike");
                                            }
                                        }else {
                                            likeStatus=0;
                                            txt_like_btn.setText("Like");
                                        }
                                        if (response.body().getData().getMemberImage() !=null) {

                                            // The avatar is fetched as a bitmap rather than a
                                            // drawable so that setResource can wrap it in a
                                            // circular drawable before display.
                                            RequestBuilder<Bitmap> requestBuilder = Glide.with(CommentsActivity.this.getApplicationContext())
                                                    .asBitmap()
                                                    .load(Uri.parse(Constants.file) + response.body().getData().getMemberImage()) // image url
                                                    .apply(new RequestOptions());

                                            requestBuilder.into(new BitmapImageViewTarget(user_image) {
                                                @Override
                                                protected void setResource(Bitmap resource) {
                                                    // Here we are using roundedBitmapDrawable because we want rounded corner of the image that
                                                    // will be downloaded from the internet.
                                                    RoundedBitmapDrawable roundedBitmapDrawable =
                                                            RoundedBitmapDrawableFactory.create(getResources(), resource);

                                                    // below line is use to set circular.
                                                    roundedBitmapDrawable.setCircular(true);

                                                    // below line is use to set our
                                                    // drawable to our image view.
                                                    user_image.setImageDrawable(roundedBitmapDrawable);
                                                }
                                            });

                                        }
                                        // The adapter is rebuilt only when replies exist. An empty
                                        // list leaves any previously shown replies and the saved
                                        // list in place.
                                        if (response.body().getData().getCommentsReply() !=null && response.body().getData().getCommentsReply().size() > 0) {
                                            list=response.body().getData().getCommentsReply();
                                            commentDetailsAdapter = new CommentDetailsAdapter(response.body().getData().getCommentsReply(), CommentsActivity.this,CommentsActivity.this);
                                            comment_recyclerview.setAdapter(commentDetailsAdapter);

                                        }
                                    }
                                } else {
                                    Toast.makeText(CommentsActivity.this, "Please Try Again..", Toast.LENGTH_SHORT).show();
                                }
                            }
                    }

                    @Override
                    public void onFailure(Call<CommentsDetailsPojo> call, Throwable t) {
                        // Network failures only show a toast, and no retry is scheduled.
                        Toast.makeText(CommentsActivity.this, "Please Try Again..", Toast.LENGTH_SHORT).show();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }


    }
    /**
     * Turns an epoch-millisecond time into a short relative label by bucketing the elapsed
     * seconds. For example, 3,000,000 ms ago is 3000 seconds, which falls in the 2700 to 5400 band
     * and gives "an hr ". 200,000 ms ago is 200 seconds, giving "3 m ".
     */
    public String getDisplayableTime(long delta) {
        Long difference = 0L;
        Long mDate = System.currentTimeMillis();
        // The method returns null when the time is not in the past, because only this branch
        // returns a label.
        if (mDate > delta) {
            difference = mDate - delta;
            final long seconds = difference / 1000;
            final long minutes = seconds / 60;
            final long hours = minutes / 60;
            final long days = hours / 24;
            // Months divide days by 31, while the month band starts at 30 days. So 40 days ago
            // (3,456,000 seconds) passes the 30-day threshold, gets month = 1 and shows "one month
            // ". Years likewise use 365-day years against a 360-day threshold.
            final long month = days / 31;
            final long years = days / 365;

            if (seconds < 0) {
                return "not yet";
            } else if (seconds < 60) {
                return seconds == 1 ? "one second " : seconds + " seconds ";
            } else if (seconds < 120) {
                return "a m ";
            } else if (seconds < 2700) // 45 * 60
            {
                return minutes + " m ";
            } else if (seconds < 5400) // 90 * 60
            {
                return "an hr ";
            } else if (seconds < 86400) // 24 * 60 * 60
            {
                return hours + " hr ";
            } else if (seconds < 172800) // 48 * 60 * 60
            {
                return "yesterday";
            } else if (seconds < 2592000) // 30 * 24 * 60 * 60
            {
                return days + " days ";
            } else if (seconds < 31104000) // 12 * 30 * 24 * 60 * 60
            {
                return month <= 1 ? "one month " : month + " months ago";
            } else {
                return years <= 1 ? "one year " : years + " years ago";
            }
        }
        return null;
    }

    @Override
    public void onClick(View view) {
        // Dispatches on view id. Only send, like and delete go to the socket, and the camera goes
        // through the crop activity and then the REST upload.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.send:
                 // The text is stored in comment_str because connectWebSocket reads it from that
                 // field. The empty check is exact, so input made only of spaces is still sent.
                 comment_str = edt_comment.getText().toString();
                if (comment_str.equalsIgnoreCase("")) {
                    Toast.makeText(CommentsActivity.this, "Please enter comment", Toast.LENGTH_SHORT).show();
                } else {
                    connectWebSocket("comment",1);
                }

                break;
            case R.id.camera_image:
                onSelectImageClick();
                break;
            case R.id.txt_like_btn:
                // comment_str and the reply id are cleared so that the like payload carries no
                // leftover text and targets the main comment rather than a reply tapped earlier.
                comment_str="";
                allSMCommentReplyUniqueId="";
                // The current state chooses the control value. 0 (not liked) sends control 1,
                // which connectWebSocket routes to the reply destination, and 1 sends control 0,
                // which goes to the unlike destination.
                if (likeStatus == 0) {
                    connectWebSocket("like",1);
                }else {
                    connectWebSocket("like",0);
                }
                break;
            case R.id.txt_reply_btn:
                    // Tapping reply on the main comment addresses the next text or image reply to
                    // its author, and the name label shows who is being answered.
                    replymemberId = replymemberId1;
                    reply_name = reply_name1;
                user_name_reply.setVisibility(View.VISIBLE);
                user_name_reply.setText(reply_name);

                break;

        }
    }
    /**
     * Opens a new STOMP connection with the same topic handling as connectWebSocket, then
     * publishes one delete for the given reply id. The position argument is accepted to match the
     * adapter callback.
     */
    private void commentDelete(String smCommentReplyUniqueId,int i) {
        // Disposing the old subscriptions before disconnecting stops the previous topic handler
        // from redrawing views while the new client takes over.
        if (compositeDisposable != null) compositeDisposable.dispose();
        if (mStompClient != null) mStompClient.disconnect();
        compositeDisposable = new CompositeDisposable();
        mStompClient = Stomp.over(Stomp.ConnectionProvider.OKHTTP, "wss://203.0.113.10:9090/websocket/grpsocialengine");
        Disposable dispLifecycle = mStompClient.lifecycle().subscribe(lifecycleEvent -> {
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
        // The connection is started before subscribing and sending. The send relies on the library
        // to deliver once connected, so the order of these calls should be kept.
        if (!mStompClient.isConnected())
            mStompClient.connect();
        // Updates are addressed per member, so this screen applies whatever detail payload arrives
        // on this member's topic.
        String topic = "/topic/commentDetails/" + memberUniqueId;
        Disposable disposable = mStompClient.topic(topic).subscribe(topicMessage -> {
            Log.d(TAG, topicMessage.getPayload());
            // Topic messages arrive off the main thread, so all view updates are posted to the UI
            // thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        JSONObject jsonObject = new JSONObject(topicMessage.getPayload());
                        // Only payloads with status OK are applied. A missing "status" or "data"
                        // key throws JSONException, which is logged, and the screen stays
                        // unchanged.
                        if (jsonObject.getString("status").equalsIgnoreCase("OK")) {
                            Gson gson1 = new Gson();
                            CommentsDetailsModel details = gson1.fromJson(jsonObject.getString("data"), new TypeToken<CommentsDetailsModel>() {
                            }.getType());
                            if (details !=null) {
                                // Each pushed update also replaces the stored post id used by
                                // later sends.
                                post_uniqueId=details.getPostUniqueId();
                                if (details.getCommentDate() !=null) {
                                    SimpleDateFormat sdf = new SimpleDateFormat("dd MMMM yyyy hh:mm a");
                                    try {
                                        Date date = sdf.parse(details.getCommentDate());
                                        long millis = date.getTime();
                                        daydate_txt.setText(getDisplayableTime(millis) + "");
                                        System.out.println("Date in milli :: " + millis);
                                    } catch (ParseException e2) {
                                        e2.printStackTrace();
                                    }
                                }

                                if (details.getMemberName() !=null) {
                                    user_name.setText(details.getMemberName() + "");
                                }
                                // Unlike the REST path, this path checks the boxed like count for
                                // null before comparing it to zero.
                                if (details.getTotalLikes() !=null) {
                                    if (details.getTotalLikes() !=0) {
                                        txt_comments_like_btn.setText( details.getTotalLikes()+"");
                                    }
                                }
                                if (details.getMyLikeStatus() !=null) {
                                    if (details.getMyLikeStatus() == 0) {
                                        likeStatus=0;
                                        txt_like_btn.setText("Like");
                                    } else {
                                        likeStatus=1;
                                        txt_like_btn.setText("Unlike");
                                    }
                                }else {
                                    likeStatus=0;
                                    txt_like_btn.setText("Like");
                                }

                                if (details.getComments()!=null) {
                                    user_comment.setText(  MemberCodeEncryptorDecryptorLogin.decrypt(details.getComments(),CommentsActivity.this)+"");
                                }
                              if (details.getMemberImage() !=null) {
                                            Glide.with(getApplicationContext())
                                                    .asBitmap()
                                                    .load(Uri.parse(Constants.file) + details.getMemberImage()) // image url
                                                    .apply(new RequestOptions())
                                                    .into(new BitmapImageViewTarget(user_image) {
                                                        @Override
                                                        protected void setResource(Bitmap resource) {
                                                            // Here we are using roundedBitmapDrawable because we want rounded corner of the image that
                                                            // will be downloaded from the internet.
                                                            RoundedBitmapDrawable roundedBitmapDrawable =
                                                                    RoundedBitmapDrawableFactory.create(getResources(), resource);

                                                            // below line is use to set circular.
                                                            roundedBitmapDrawable.setCircular(true);

                                                            // below line is use to set our
                                                            // drawable to our image view.
                                                            user_image.setImageDrawable(roundedBitmapDrawable);
                                                        }
                                                    });


                            }
                                if (details.getCommentsReply() !=null && details.getCommentsReply().size() > 0) {
                                    list=details.getCommentsReply();
                                    commentDetailsAdapter = new CommentDetailsAdapter(details.getCommentsReply(), CommentsActivity.this,CommentsActivity.this);
                                    comment_recyclerview.setAdapter(commentDetailsAdapter);

                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }, throwable -> {
            Log.d(TAG, "" + throwable.getMessage());
        });
            // The comment id is sent under both "smCommentsUniqueId" and "commentUniqueId". A JSON
            // error is logged and the payload is still sent with whatever keys were added.
            JSONObject value1 = new JSONObject();
            try {
                value1.put("memberUniqueId",memberUniqueId);
                value1.put("postUniqueId",post_uniqueId);
                value1.put("smCommentReplyUniqueId",smCommentReplyUniqueId);
                value1.put("smCommentsUniqueId", commentUniqueId);
                value1.put("commentUniqueId", commentUniqueId);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        Log.d("memberUniqueId", "" + value1.toString());
        // subscribe() with no handlers fires the send and ignores its completion or error.
        mStompClient.send("/grp/commentReplyDelete", value1.toString()).subscribe();
        // The reply target, input box and pending image are cleared after a delete so that the
        // next send starts fresh.
        replymemberId = "";
                reply_name = "";
                edt_comment.setText("");
                imgPath = "";
                imageRatio = 0.0F;
                encodedImage = "";

                    // The subscriptions are registered only after the send, so that onDestroy or
                    // the next connection disposes them.
                    compositeDisposable.add(dispLifecycle);
                compositeDisposable.add(disposable);


    }

    /**
     * type "comment" publishes the encrypted text of comment_str as a reply. Any other type is a
     * like, where control 1 goes to the reply destination with commentLike 1 and control 0 goes to
     * the unlike destination. The topic subscription set up first redraws the screen from the
     * pushed details, and the shared reply and edit fields are reset afterwards.
     */
    private void connectWebSocket(String type,int control) {
        // Every send rebuilds the client, so only one connection and one topic handler are live at
        // a time across all instances.
        if (compositeDisposable != null) compositeDisposable.dispose();
        if (mStompClient != null) mStompClient.disconnect();
        compositeDisposable = new CompositeDisposable();
        mStompClient = Stomp.over(Stomp.ConnectionProvider.OKHTTP, "wss://203.0.113.10:9090/websocket/grpsocialengine");
        Disposable dispLifecycle = mStompClient.lifecycle().subscribe(lifecycleEvent -> {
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
        if (!mStompClient.isConnected())
            mStompClient.connect();
        // The per-member topic carries the refreshed comment details that redraw the header, like
        // state and replies.
        String topic = "/topic/commentDetails/" + memberUniqueId;
        Disposable disposable = mStompClient.topic(topic).subscribe(topicMessage -> {
            Log.d(TAG, topicMessage.getPayload());
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        JSONObject jsonObject = new JSONObject(topicMessage.getPayload());
                        if (jsonObject.getString("status").equalsIgnoreCase("OK")) {
                            Gson gson1 = new Gson();
                            CommentsDetailsModel details = gson1.fromJson(jsonObject.getString("data"), new TypeToken<CommentsDetailsModel>() {
                            }.getType());
                            if (details !=null) {
                                post_uniqueId=details.getPostUniqueId();
                                if (details.getCommentDate() !=null) {
                                    SimpleDateFormat sdf = new SimpleDateFormat("dd MMMM yyyy hh:mm a");
                                    try {
                                        Date date = sdf.parse(details.getCommentDate());
                                        long millis = date.getTime();
                                        daydate_txt.setText(getDisplayableTime(millis) + "");
                                        System.out.println("Date in milli :: " + millis);
                                    } catch (ParseException e2) {
                                        e2.printStackTrace();
                                    }
                                }

                                if (details.getMemberName() !=null) {
                                    user_name.setText(details.getMemberName() + "");
                                }
                                if (details.getTotalLikes() !=null) {
                                    if (details.getTotalLikes() !=0) {
                                        txt_comments_like_btn.setText( details.getTotalLikes()+"");
                                    }
                                }
                               if (details.getMyLikeStatus() !=null) {
                                    if (details.getMyLikeStatus() == 0) {
                                        likeStatus=0;
                                        txt_like_btn.setText("Like");
                                    } else {
                                        likeStatus=1;
                                        txt_like_btn.setText("Unlike");
                                    }
                                }else {
                                    likeStatus=0;
                                    txt_like_btn.setText("Like");
                                }

                                if (details.getComments()!=null) {
                                    user_comment.setText(  MemberCodeEncryptorDecryptorLogin.decrypt(details.getComments(),CommentsActivity.this)+"");
                                }
                                if (details.getMemberImage() !=null) {
                                    Glide.with(getApplicationContext())
                                            .asBitmap()
                                            .load(Uri.parse(Constants.file) + details.getMemberImage()) // image url
                                            .apply(new RequestOptions())
                                            .into(new BitmapImageViewTarget(user_image) {
                                                @Override
                                                protected void setResource(Bitmap resource) {
                                                    // Here we are using roundedBitmapDrawable because we want rounded corner of the image that
                                                    // will be downloaded from the internet.
                                                    RoundedBitmapDrawable roundedBitmapDrawable =
                                                            RoundedBitmapDrawableFactory.create(getResources(), resource);

                                                    // below line is use to set circular.
                                                    roundedBitmapDrawable.setCircular(true);

                                                    // below line is use to set our
                                                    // drawable to our image view.
                                                    user_image.setImageDrawable(roundedBitmapDrawable);
                                                }
                                            });


                                }
                                if (details.getCommentsReply() !=null && details.getCommentsReply().size() > 0) {
                                    list=details.getCommentsReply();
                                    commentDetailsAdapter = new CommentDetailsAdapter(details.getCommentsReply(), CommentsActivity.this,CommentsActivity.this);
                                    comment_recyclerview.setAdapter(commentDetailsAdapter);
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }, throwable -> {
            Log.d(TAG, "" + throwable.getMessage());
        });

        // Comment payloads carry the reply target and the edit id. Like payloads carry the reply
        // id being liked, or empty for the main comment, with commentLike set to control.
        JSONObject value = new JSONObject();
        try {
            if (type.equalsIgnoreCase("comment")) {

                value.put("memberUniqueId", memberUniqueId);
                // The text is encrypted before sending. The other methods decrypt stored comments
                // with the matching helper when displaying them.
                value.put("comments", MemberCodeEncryptorDecryptorLogin.encrypt(comment_str,CommentsActivity.this));
                value.put("postUniqueId", post_uniqueId);
                value.put("smCommentsUniqueId", commentUniqueId);
                // smCommentsUniqueId is empty for a new reply, or the id of the reply loaded for
                // editing by clickCommentDelete.
                value.put("smCommentReplyUniqueId", smCommentsUniqueId);
                value.put("replyMemberuniqueId", replymemberId);
                value.put("replyName", reply_name);
                value.put("allSMCommentReplyUniqueId", "");
                value.put("commentLike", 0);
                value.put("status",1);

            } else {
                value.put("memberUniqueId", memberUniqueId);
                // Both like callers clear comment_str before calling, so this field is normally
                // empty for likes.
                value.put("comments", comment_str);
                value.put("postUniqueId", post_uniqueId);
                value.put("smCommentsUniqueId", commentUniqueId);
                value.put("allSMCommentReplyUniqueId", allSMCommentReplyUniqueId);
                value.put("commentLike", control);
                value.put("status",1);

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d("memberUniqueId", "" + value.toString());
        // The comment type always goes to the reply destination. For likes, control 1 shares that
        // destination with comments, and only control 0 uses the unlike destination.
        if (type.equalsIgnoreCase("comment")) {
            mStompClient.send("/grp/commentReply", value.toString()).subscribe();
        } else {
            if (control == 1) {
                mStompClient.send("/grp/commentReply", value.toString()).subscribe();
            } else {
                mStompClient.send("/grp/commentUnlike", value.toString()).subscribe();
            }
        }
                // The reply target, edit id, input text and pending image are reset so that the
                // next send is a fresh reply to the comment.
                replymemberId = "";
                reply_name = "";
                smCommentsUniqueId = "";
                edt_comment.setText("");
                imgPath = "";
                imageRatio = 0.0F;
                encodedImage = "";
                    compositeDisposable.add(dispLifecycle);
        compositeDisposable.add(disposable);

    }

    /**
     * Drops the topic handler and closes the shared client before the views go away, so late
     * messages do not update a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        if (compositeDisposable != null) compositeDisposable.dispose();
        if (mStompClient != null) mStompClient.disconnect();
        super.onDestroy();
    }

    private void getSession() {
        session = new PrefsHelper(this);

        // The stored value is cast to String. If the session holds no member id, requests and the
        // topic name use null.
        memberUniqueId = (String) session.getUserDetails().get(Constants.MEMBERUNIQUEID);

        Log.d("CODE",""+memberUniqueId);
    }

    /**
     * Called by the reply adapter when a reply's like control is tapped. It stores that reply's id
     * and sends a like with the adapter's control value, which connectWebSocket routes as
     * described there.
     */
    @Override
    public void clickv(String allSMCommentReplyUniqueId, int position, int control) {
        this.allSMCommentReplyUniqueId=allSMCommentReplyUniqueId;
        comment_str="";
        connectWebSocket("like",control);
    }

    /**
     * Targets the next reply at a specific reply's author and shows their name above the input. It
     * also stores the reply id in allSMCommentReplyUniqueId, which only like payloads read.
     */
    @Override
    public void clickReply(String smCommentUniqueId, String replymemberId, String reply_name, int position) {
        allSMCommentReplyUniqueId=smCommentUniqueId;
        this.replymemberId = replymemberId;
        this.reply_name = reply_name;
        user_name_reply.setVisibility(View.VISIBLE);
        user_name_reply.setText(reply_name);
    }

    /**
     * Receives the reply adapter's edit or delete action for the reply at the given position.
     */
    @Override
    public void clickCommentDelete(String smCommentsUniqueId, int position, int control) {
        Log.d("commentUniqueId", smCommentsUniqueId);
        // 1 loads the reply into the input for editing, 2 deletes it
        if (control == 1) {
            this.smCommentsUniqueId = smCommentsUniqueId;
            // The reply text is decrypted from the saved list at the adapter position and put back
            // into the input. The next send then goes out with this reply's id as the edit target.
            edt_comment.setText(MemberCodeEncryptorDecryptorLogin.decrypt(list.get(position).getComments(), CommentsActivity.this));
        } else if (control == 2) {
            commentDelete(smCommentsUniqueId, position);
        }
    }

    /**
     * Opens the crop screen with guidelines shown. Its result returns through onActivityResult.
     */
    public void onSelectImageClick() {
        CropImage.activity(null)
                .setGuidelines(CropImageView.Guidelines.ON)
                .start(CommentsActivity.this);
    }

    /**
     * Reads the cropped file, records its aspect ratio and file name, and starts the background
     * base64 encoding that ends in postImage. Any exception along the way is only logged, and no
     * upload happens.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Uri resultUri = null;
        if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK) {

            Uri filePath = (Uri) data.getParcelableExtra("path");
            try {
                CropImage.ActivityResult result = CropImage.getActivityResult(data);
                resultUri = result.getUri();
                // The cropped content URI is turned into a file path so the bitmap can be decoded
                // straight from disk.
                File f = new File(getRealPathFromURI(resultUri));
                bitmap = BitmapFactory.decodeFile(f.getAbsolutePath());

                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                // The JPEG bytes produced here are not used afterwards. The upload encodes the
                // decoded bitmap itself through getbase64.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 60, bytes);
                bytes.toByteArray();
                // The ratio is width over height, so a 1080 by 720 crop gives 1.5. A non-zero
                // ratio is what makes postDetails load the attachment as a still image rather than
                // a GIF.
                imageRatio = (float) bitmap.getWidth() / bitmap.getHeight();
                imgPath = f.getName();
                // The base64 encoding runs off the main thread, and postImage is called from
                // onPostExecute once the encoding is done.
                new AsyncCaller().execute();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Called when a GIF is picked. Only the GIF name is sent, with no image data and a ratio of 0,
     * which marks it as a GIF when the details are loaded back.
     */
    @Override
    public void gifSend(String gifImage) {
        imgPath=gifImage;
        encodedImage="";
        imageRatio=0;
        postImage();
    }

    /**
     * Resolves a content URI to a file path through the media DATA column. When the resolver
     * returns no cursor, the URI's own path is used, which covers plain file URIs.
     */
    private String getRealPathFromURI(Uri contentURI) {
        Cursor cursor = getContentResolver().query(contentURI, null, null, null, null);
        String imageFilePath;
        if (cursor == null) {
            imageFilePath = contentURI.getPath();
        } else {
            try {
                // Only the first row is read. If the DATA column is absent, the index is -1,
                // getString throws, and onActivityResult catches and logs it.
                cursor.moveToFirst();
                int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                imageFilePath = cursor.getString(idx);
            } finally {
                cursor.close();
            }
        }
        return imageFilePath;
    }
    /**
     * Wraps the slow bitmap encoding in a task: show a progress dialog, encode in the background,
     * then post on the main thread.
     */
    private class AsyncCaller extends AsyncTask<Void, Void, Void> {
        protected void onPreExecute() {
            super.onPreExecute();
            CommonMethods.GetDialog(CommentsActivity.this, "please wait..", "");
        }

        protected Void doInBackground(Void... params) {

            // AsyncTask makes this field write visible to onPostExecute, which runs after it on
            // the main thread.
            encodedImage = CommonMethods.getbase64(bitmap);
            return null;
        }


        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            postImage();
        }

    }

    /**
     * Uploads an image or GIF reply over REST, using the shared reply target and the pending image
     * fields. It closes the GIF sheet first and shows a progress dialog that is dismissed on every
     * response or failure.
     */
    private void postImage() {
        if(gifPopUp != null && gifPopUp.isShowing()){
            gifPopUp.dismiss();
        }
        CommonMethods.GetDialog(CommentsActivity.this, "Please wait..", "");
        apiInterface = ApiClient.getClientForGRPSocial().create(APIInterface.class);
        JSONObject value = new JSONObject();
        try {
                value.put("memberUniqueId", memberUniqueId);
                // Image replies carry no text. The picture is identified by imageName and, for
                // photos, by the base64 data in "image".
                value.put("comments", "");
                value.put("postUniqueId", post_uniqueId);
                value.put("smCommentsUniqueId", commentUniqueId);
                value.put("replyMemberuniqueId", replymemberId);
                value.put("replyName", reply_name);
                value.put("imageName", imgPath);
                // Non-zero for photos and 0 for GIFs, and postDetails uses it to choose GIF or
                // still-image loading.
                value.put("imageRatio", imageRatio);
                value.put("allSMCommentReplyUniqueId", "");
                value.put("commentLike", 0);
                value.put("status", 1);
                value.put("image", encodedImage);
            Log.d("postParam", String.valueOf(value));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        apiInterface.commentReplyNormal(value.toString()).enqueue(new Callback<CommentsDetailsPojo>() {
            @Override
            public void onResponse(Call<CommentsDetailsPojo> call, Response<CommentsDetailsPojo> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() == null) {
                            Toast.makeText(CommentsActivity.this, "Internal server error", Toast.LENGTH_SHORT).show();
                        } else {
                            String message = response.body().getMessage();
                            String status = response.body().getStatus();
                            response.body().getCode();
                            // A status of OK refreshes the details so that the new reply shows up.
                            // A "fail" status only reports the server message, and any other
                            // status shows nothing.
                            if (status.equalsIgnoreCase("OK")) {
                                Toast.makeText(CommentsActivity.this, ""+message+" !", Toast.LENGTH_SHORT).show();
                                postDetails(commentUniqueId);
                            } else if (status.equalsIgnoreCase("fail")) {
                                Toast.makeText(CommentsActivity.this, "" + message + " !", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                } catch (Exception e) {
                    Toast.makeText(CommentsActivity.this, "Something Went Wrong..", Toast.LENGTH_SHORT).show();
                }
                // The dialog is dismissed after every handled response, including the error paths
                // caught above.
                CommonMethods.dismissDialog();
            }

            @Override
            public void onFailure(Call<CommentsDetailsPojo> call, Throwable t) {
                // Failures only close the dialog, and no message is shown to the user.
                call.cancel();
                CommonMethods.dismissDialog();
            }

        });

    }

    /**
     * Fetches the GIF catalogue with an empty JSON body and fills the bottom-sheet grid. This
     * activity is passed as the listener, so a tap on a GIF calls gifSend.
     */
    private void getGif() {
        apiInterface = ApiClient.getClientForGRPSocial().create(APIInterface.class);

        JSONObject value = new JSONObject();

        apiInterface.gifImages(value.toString()).enqueue(new Callback<GifPojo>() {
            @Override
            public void onResponse(Call<GifPojo> call, Response<GifPojo> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() == null) {
                            Toast.makeText(CommentsActivity.this, "Internal server error", Toast.LENGTH_SHORT).show();
                        } else {
                            // An empty or missing list leaves the grid without an adapter, so the
                            // sheet opens blank.
                            if (response.body().getData() !=null && response.body().getData().size() > 0) {
                                gifAdapter = new GifAdapter(response.body().getData(), CommentsActivity.this,CommentsActivity.this);
                                gif_recyclerview.setAdapter(gifAdapter);
                            }
                        }
                    }
                } catch (Exception e) {
                    Toast.makeText(CommentsActivity.this, "Something Went Wrong..", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<GifPojo> call, Throwable t) {
                call.cancel();
            }

        });

    }
    /**
     * Builds the GIF picker once as a full-width bottom sheet with a transparent background and a
     * slide animation. It sets up a 4-column vertical staggered grid that getGif later fills.
     */
    private void gifPopup() {
        gifPopUp = new BottomSheetDialog(CommentsActivity.this, R.style.TransparentDialog);

        gifPopUp.setContentView(R.layout.gif_pop_layout);
        WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
        Window window = gifPopUp.getWindow();
        if (window != null) {
            wmlp.copyFrom(window.getAttributes());
            wmlp.width = WindowManager.LayoutParams.MATCH_PARENT;
            wmlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(wmlp);
            gifPopUp.setCancelable(true);
            gifPopUp.getWindow().getAttributes().windowAnimations = R.style.DialogeAnimation;
            gifPopUp.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The white navigation-bar background relies on LayerDrawable layer insets, which need
            // API 23, so older devices keep the plain transparent background.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                setWhiteNavigationBar(gifPopUp);
            }
        }
        gif_recyclerview = gifPopUp.findViewById(R.id.gif_recyclerview);
        gif_recyclerview.setHasFixedSize(true);
        StaggeredGridLayoutManager mLayoutManager3 = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
        gif_recyclerview.setLayoutManager(mLayoutManager3);

    }
    /**
     * Replaces the dialog window background with two layers: an empty drawable that leaves the top
     * transparent, and a white rectangle below it.
     */
    private void setWhiteNavigationBar(Dialog dialog) {
        Window window = dialog.getWindow();
        if (window != null) {
            DisplayMetrics metrics = new DisplayMetrics();
            window.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            GradientDrawable dimDrawable = new GradientDrawable();
            GradientDrawable navigationBarDrawable = new GradientDrawable();
            navigationBarDrawable.setShape(GradientDrawable.RECTANGLE);
            navigationBarDrawable.setColor(Color.WHITE);
            Drawable[] layers = {dimDrawable, navigationBarDrawable};
            LayerDrawable windowBackground = new LayerDrawable(layers);

            // The white layer is inset from the top by the display's reported height in pixels.
            // Only window area below that height is painted white, and the area above it stays
            // transparent.
            windowBackground.setLayerInsetTop(1, metrics.heightPixels);
            window.setBackgroundDrawable(windowBackground);
        }
    }
}
