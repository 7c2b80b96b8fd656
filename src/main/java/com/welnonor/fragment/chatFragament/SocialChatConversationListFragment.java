/*
 * Shows one private chat between the logged-in member (loginID, from PrefsHelper) and the member
 * whose id arrives as an intent extra (MEMID), and sends text and media to them. makeJsonObjReq
 * opens a STOMP websocket client, subscribes to the reply topic for loginID and asks for the
 * conversation; each reply replaces the whole list and rebuilds the RecyclerView adapter. Text
 * goes out through sendinputtext on a second, short-lived STOMP client, while the list client
 * stays subscribed to the same topic. Photos, videos and audio are Base64-encoded into
 * encodedImage and posted by imageSend over Retrofit; a successful post calls makeJsonObjReq again
 * to reload. The static mStompClient and instance fields are shared across instances, and loginID
 * and MEMID must be set before any request is built.
 */
package com.welnonor.fragment.chatFragament;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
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
import android.os.StrictMode;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Base64OutputStream;
import android.util.DisplayMetrics;
import android.util.Log;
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
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.firebase.client.ValueEventListener;
import com.welnonor.EncryptionDecryption.MemberCodeEncryptorDecryptorLogin;
import com.welnonor.R;
import com.welnonor.adapter.chatAdapter.SocialChatOnetoOneMsgAdapter;
import com.welnonor.cropImagePackage.CropImage;
import com.welnonor.cropImagePackage.CropImageView;
import com.welnonor.interfaces.APIInterface;
import com.welnonor.model.ChatImageModel;
import com.welnonor.model.dashboardmodel.chatmodel.MemberChatModel;
import com.welnonor.model.socialmodel.MessangerContentList;
import com.welnonor.model.socialpojo.FriendSuggestionRemovePojo;
import com.welnonor.util.ApiClient;
import com.welnonor.util.CommonMethods;
import com.welnonor.util.Constants;
import com.welnonor.util.GPSTracker;
import com.welnonor.util.PrefsHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import id.zelory.compressor.Compressor;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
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
 * Also acts as the click listener for the attachment icon and the photo-preview dialog's buttons,
 * which onClick tells apart by view id.
 */
public class SocialChatConversationListFragment extends AppCompatActivity implements View.OnClickListener {
    /**
     * Request code that onActivityResult treats as the crop screen's result, which is read back
     * with CropImage.getActivityResult.
     */
    public static final int REQUEST_IMAGE = 203;
    /**
     * Request code for the audio picker; onActivityResult Base64-encodes the chosen file and sends
     * it as "AUDIO".
     */
    private static final int REQUEST_TAKE_GALLERY_Audio = 105;
    RecyclerView recyclerView;
    private RecyclerView msgRecyclerView;
    private EditText chat_input_msg;
    private Button chatsend;
    Bitmap bitmap;
    private RequestQueue queue;
    private List<MemberChatModel> myChatList;
    private String msglist;
    private static final String TAG = SocialChatConversationListFragment.class.getName();
    /**
     * Static, so every instance of this activity shares it; it holds whichever client was created
     * last, either the list client or a send client, and releaseSocket tells the two apart by
     * comparing it with listClient.
     */
    private static StompClient mStompClient;
    private CompositeDisposable compositeDisposable;
    /**
     * The client that owns the conversation subscription; only releaseList disconnects it, so a
     * text send does not drop the list updates.
     */
    private StompClient listClient;
    private CompositeDisposable listDisposable;
    private Gson gson;
    List<MemberChatModel> myList;
    final List<MemberChatModel> msgDtoList = new ArrayList<>();
    String s_date;
    String sender;
    String message;
    private String s_message;
    String receiver = "";
    String receivercode;
    String senderCode;
    String MEM1;
    String MEM2;
    private String from_id;
    /**
     * Built by replacing "-" with a space first and then "/" with "-", so "a/b/c-t" becomes "a-b-c
     * t"; swapping the two replaces would turn the new dashes into spaces as well.
     */
    private String finalNewDateTime = "";
    boolean first_message = false;
    private String memid;
    private Dialog selectType;
    SocialChatOnetoOneMsgAdapter chatAppMsgAdapter;
    private TextView chatmembername;
    private int originalMode;
    GPSTracker gpsTracker;
    private String MEMID;
    private String loginCode;
    String loginID;
    private IntentFilter filter;
    private BroadcastReceiver mReceiver;
    private String status;
    private String sent_from;
    private String rcode;
    private String sent_toid;
    private String send_to;
    private Uri file;
    private String chatImageName = "";
    private String imgPath;
    private Dialog viewPhoto;
    File file1;
    /**
     * Base64 payload that imageSend reads as-is; AsyncCaller fills it for photos and
     * onActivityResult fills it for video and audio, so it must be written before imageSend runs.
     */
    private String encodedImage = "";
    private JSONObject chatDataWithImgObj = new JSONObject();
    private String senderName;
    private String senderProfileImage;
    private ImageView imgSenderProfileImage;
    /**
     * Non-null only from onCreate or onResume until the next onPause, onStop or onDestroy, so
     * instance() returns this activity only while it is in the foreground.
     */
    public static SocialChatConversationListFragment instance = null;
    private static final int REQUEST_CODE_TAKE_PICTURE = 11;
    private static final int REQUEST_CODE_GALLERY = 12;
    private static final int REQUEST_CODE_CROP_IMAGE = 13;
    /**
     * Shares the value 100 with the camera permission request, but activity results and permission
     * results arrive in separate callbacks, so the two never meet.
     */
    private static final int REQUEST_TAKE_GALLERY_VIDEO = 100;
    private IntentFilter mFilter;
    private Toolbar toolbar;
    private ImageView backButton;
    private String date;
    private APIInterface apiInterface;
    /**
     * Gets an entry only for messages that carry a document name, so its indices do not line up
     * with myList's; a reply of three messages with one attachment gives three rows in myList and
     * one here.
     */
    List<ChatImageModel> imageList = new ArrayList<>();
    private ImageView chat_img_attachment;
    private String ticket;
    private String dtlist;
    private String checkFromreferr = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_social_chat);
        instance = this;
        // Without extras MEMID stays null, and JSONObject.put with a null value removes the key,
        // so the list request then goes out without senderUniqueId.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            MEMID = bundle.getString(Constants.CHATMEMBERID);
            senderName = bundle.getString(Constants.SENDERNAME);
            senderProfileImage = bundle.getString(Constants.SENDERPROFILE);
            checkFromreferr = bundle.getString("FROMREFERR");
            System.out.println("==== checkFromreferr : " + senderProfileImage);
            Log.d("senderid", MEMID + "");
        }
        // All setup shares one try, so an exception here skips every later step, such as attaching
        // the send listener, and is only logged.
        try {
            gpsTracker = new GPSTracker(SocialChatConversationListFragment.this);
            finalNewDateTime = CommonMethods.getDateAndTime().replace("-", " ").replace("/", "-");
            myList = new ArrayList<>();
            myChatList = new ArrayList<>();
            queue = Volley.newRequestQueue(SocialChatConversationListFragment.this);
            session = new PrefsHelper(this);
            // loginID from these details is used as the sender id in every outgoing message and as
            // the last segment of the reply topic.
            HashMap<String, Object> userDetails = session.getUserDetails();
            loginCode = (String) userDetails.get(Constants.memberCode);
            loginID = (String) userDetails.get(Constants.MEMBERUNIQUEID);

            toolbar = findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            chatmembername = toolbar.findViewById(R.id.chatmembername);
            backButton = toolbar.findViewById(R.id.btn_back);
            imgSenderProfileImage = toolbar.findViewById(R.id.senderProfileImg);
            chatmembername.setText(senderName);
            setToolbarTitle("");

            // The image URL is the Constants.file base followed by the stored image name; without
            // an image name the toolbar keeps whatever the layout shows.
            if (senderProfileImage != null) {
                Glide.with(SocialChatConversationListFragment.this)
                        .asBitmap()
                        .load(Uri.parse(Constants.file) + senderProfileImage)
                        .apply(new RequestOptions().placeholder(R.drawable.user_round))
                        .into(new BitmapImageViewTarget(imgSenderProfileImage) {
                            // Replaces the default bitmap display with a circular drawable so the
                            // avatar is drawn round.
                            @Override
                            protected void setResource(Bitmap resource) {
                                RoundedBitmapDrawable circularBitmapDrawable =
                                        RoundedBitmapDrawableFactory.create(getResources(), resource);
                                circularBitmapDrawable.setCircular(true);
                                imgSenderProfileImage.setImageDrawable(circularBitmapDrawable);
                            }
                        });
            }

            recyclerView = findViewById(R.id.recycler);
            progressDialog = new ProgressDialog(SocialChatConversationListFragment.this);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // requireNonNull throws if the dialog has no window, which the outer try then
                // catches.
                Objects.requireNonNull(progressDialog.getWindow()).addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(mLayoutManager);
            recyclerView.setHasFixedSize(true);
            try {
                // Runs before the message field, send button and receiver are set up; its failures
                // are swallowed so that setup still happens.
                callListRefresh();
            } catch (Exception e) {
            }
            // Lifts every thread-policy check for the main thread from here on.
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
            System.out.println("===== MMId is in chat list fragment : " + MEMID);
            chat_input_msg = findViewById(R.id.messageArea);
            chatsend = findViewById(R.id.sendButton);
            filter = new IntentFilter();
            filter.addAction("chat_page_broadcast");
            // Reloads the conversation when a "chat_page_broadcast" intent arrives with type "4";
            // a missing type makes equals throw, which is caught and logged.
            mReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    try {
                        String type = intent.getStringExtra("type");
                        String message = intent.getStringExtra("message");
                        if (type.equals("4")) {
                            callListRefresh();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };

            chatsend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only an exactly empty field is refused; text made of spaces is sent.
                    if (chat_input_msg.getText().toString().equals("")) {
                        chat_input_msg.setError("Please Enter Message");
                    } else {
                        String text = chat_input_msg.getText().toString();
                        sendinputtext(text, "message");
                    }
                }
            });
            chat_img_attachment = findViewById(R.id.chat_img_attachment);
            chat_img_attachment.setOnClickListener(this);
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The adapter is closed before finishing so it does not outlive the screen.
                    if (chatAppMsgAdapter != null) chatAppMsgAdapter.close();
                    finish();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        instance = this;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cleared on pause so that other code that reads instance() stops reaching this activity
        // once it leaves the foreground.
        instance = null;
    }

    @Override
    protected void onStop() {
        super.onStop();
        instance = null;
    }

    @Override
    protected void onDestroy() {
        // Both STOMP clients are torn down by releaseList before the activity is destroyed, and
        // the adapter is closed afterwards.
        if (queue != null) queue.stop();
        releaseList();
        super.onDestroy();
        if (chatAppMsgAdapter != null) chatAppMsgAdapter.close();
        instance = null;
    }

    /**
     * Clears myList and asks for the full conversation again; the topic reply clears and refills
     * the list anyway.
     */
    private void callListRefresh() {
        try {
            myList.clear();
            makeJsonObjReq(MEMID);
        } catch (Exception e) {
        }
    }

    ValueEventListener eventListener;
    PrefsHelper session;
    ProgressDialog progressDialog;

    private void hideProgressDialog() {
        // Guarded by isShowing so dismissing a dialog that is not on screen is skipped.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    private void showProgressDialog() {
        // Shown first and then made non-cancelable, so back does not close it while it waits.
        progressDialog.show();
        progressDialog.setCancelable(false);
    }

    /** Releases the last send's client; the list's stays, as its topic brings the conversation after a send. */
    private void releaseSocket() {
        if (compositeDisposable != null && compositeDisposable != listDisposable) compositeDisposable.dispose();
        if (mStompClient != null && mStompClient != listClient) mStompClient.disconnect();
    }

    private void releaseList() {
        // releaseSocket runs first and touches the send client only when it is a different object,
        // so after makeJsonObjReq (when both point to the list client) nothing is disconnected
        // twice.
        releaseSocket();
        if (listDisposable != null) listDisposable.dispose();
        if (listClient != null) listClient.disconnect();
    }

    /**
     * Replaces any previous list client with a new one, subscribes to the reply topic for loginID,
     * then sends the request naming both members; all later conversation updates arrive through
     * that subscription.
     */
    private void makeJsonObjReq(final String memberId) {
        releaseList();
        // The chained assignment makes both pairs point to the same objects, which is what lets
        // releaseSocket skip the list client by identity.
        compositeDisposable = listDisposable = new CompositeDisposable();
        mStompClient = listClient = Stomp.over(Stomp.ConnectionProvider.OKHTTP, "wss://203.0.113.10:9090/websocket/grpsocialengine");
        // Lifecycle events are only logged; a CLOSED or ERROR event does not trigger a reconnect,
        // so the list stays silent until makeJsonObjReq runs again.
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
            Log.d("mStompClient", "conect");
            mStompClient.connect();
        }

        // The same topic is used by sendinputtext, so server replies to a text send also reach
        // this subscription and refresh the list.
        String topic = "/topic/chatingreply/" + loginID;
        Disposable dispTopic = mStompClient.topic(topic)
                .subscribe(topicMessage -> {
                    Log.d(TAG, topicMessage.getPayload());
                    JSONObject jsonObject = new JSONObject(topicMessage.getPayload());
                    // Replies whose status is not "OK" are ignored and leave the shown list
                    // unchanged.
                    if (jsonObject.getString("status").equalsIgnoreCase("OK")) {
                        Gson gson = new Gson();
                        // getString yields the text of "data" whether it arrives as a nested
                        // object or as a string, and the text is parsed again here; the message
                        // list is read the same way and then handed to Gson.
                        JSONObject data = new JSONObject(jsonObject.getString("data"));
                        String complete = data.getString("messangerContentList");
                        if (complete != null) {
                            List<MessangerContentList> list = gson.fromJson(complete, new TypeToken<List<MessangerContentList>>() {
                            }.getType());
                            if (!list.isEmpty()) Log.d("CompletePostListModel", list.get(0).getMesssageSenderUniqueId() + "");
                            // The subscription sets no scheduler, so the list and adapter changes
                            // are posted to the main thread, where RecyclerView must be touched.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (list != null) {
                                        // every reply carries the whole conversation
                                        myList.clear();
                                        imageList.clear();
                                        for (int i = 0; i < list.size(); i++) {
                                            MemberChatModel chatModel = new MemberChatModel();
                                            sender = list.get(i).getMemberName();
                                            message = list.get(i).getContent();
                                            s_date = list.get(i).getCreatedDate();
                                            senderCode = list.get(i).getMesssageSenderUniqueId();
                                            receiver = list.get(i).getMemberName();
                                            // Every row gets the logged-in member as its recipient
                                            // id; only send_from_id carries the id of whoever sent
                                            // the message.
                                            receivercode = loginID;
                                            chatModel.setMessage(message);
                                            chatModel.setSend_from_id(senderCode);
                                            chatModel.setDate(s_date);
                                            chatModel.setReceivername(receiver);
                                            chatModel.setSendername(sender);
                                            chatModel.setSend_to_id(receivercode);
                                            chatModel.setLogin_member_id(loginID);
                                            MemberChatModel chatModel1 = new MemberChatModel();
                                            chatModel1.setMessage(message);
                                            chatModel1.setDate(s_date);
                                            chatModel1.setReceivername(receiver);
                                            chatModel1.setSendername(sender);
                                            chatModel1.setSend_from_id(senderCode);
                                            chatModel1.setSend_to_id(receivercode);
                                            chatModel1.setThumbnail(list.get(i).getThumbnail());
                                            chatModel1.setRecieved_member_image(list.get(i).getMemberImage());
                                            // Each server row and each image entry are tagged with
                                            // the literal "server" before they reach the adapter.
                                            chatModel1.setServer("server");
                                            chatModel1.setImageURLFirebase(list.get(i).getDocumentName());
                                            chatModel1.setImageType(list.get(i).getDocumentType());
                                            myList.add(chatModel1);
                                            // Only messages with a document name add an image
                                            // entry.
                                            if (list.get(i).getDocumentName() != null) {
                                                ChatImageModel chatImageModel = new ChatImageModel();
                                                chatImageModel.setFrom("server");
                                                chatImageModel.setImageUrl(list.get(i).getDocumentName());
                                                imageList.add(chatImageModel);
                                            }
                                            Log.d("RES", "1" + list.get(i).getDocumentName());
                                        }
                                        // A new adapter is built for every reply, using both lists
                                        // and loginID, rather than the old one being updated.
                                        chatAppMsgAdapter = new SocialChatOnetoOneMsgAdapter(myList, loginID, SocialChatConversationListFragment.this, imageList);
                                        recyclerView.setAdapter(chatAppMsgAdapter);
                                        // With an empty list this passes -1, RecyclerView's
                                        // no-position value, so nothing is scrolled.
                                        recyclerView.scrollToPosition(myList.size() - 1);
                                        chatAppMsgAdapter.notifyDataSetChanged();
                                    }
                                }
                            });

                        }
                    }
                }, throwable -> {
                    Log.d(TAG, "" + throwable.getMessage());
                });

        // memberUniqueId is the logged-in member and senderUniqueId is the chat partner; a
        // JSONException here leaves the object partly filled and it is still sent.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("memberUniqueId", loginID);
            jsonObject.put("senderUniqueId", MEMID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d("memberUniqueId", "" + jsonObject.toString());
        // The request goes out after the topic subscription is registered, so the reply already
        // has a listener.
        mStompClient.send("/grp/chatingList", jsonObject.toString()).subscribe();
        // The disposables are added only after the send; releaseList disposes them together with
        // the client on the next reload or in onDestroy.
        compositeDisposable.add(dispLifecycle);
        compositeDisposable.add(dispTopic);
    }

    private void setToolbarTitle(String title) {
        // requireNonNull throws if there is no action bar; onCreate calls this only after
        // setSupportActionBar.
        Objects.requireNonNull(getSupportActionBar()).setTitle(title);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        System.out.println("=== on new intent call in chat activity: ");

    }

    /**
     * Builds a full-width, bottom-styled chooser with image, video, audio and cancel rows; each
     * row dismisses the dialog before starting its action.
     */
    private void openPhotoChooseOption() {
        selectType = new Dialog(SocialChatConversationListFragment.this);
        selectType.requestWindowFeature(Window.FEATURE_NO_TITLE);
        selectType.setContentView(R.layout.select_image);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = selectType.getWindow();
        if (window != null) {
            layoutParams.copyFrom(window.getAttributes());
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.width = width;
            layoutParams.height = height;
            window.setAttributes(layoutParams);
            // Not cancelable, so only a row tap, including the cancel row, closes it.
            selectType.setCancelable(false);
            selectType.getWindow().getAttributes().windowAnimations = R.style.DialogeAnimation;
            selectType.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        LinearLayout imageLayout = selectType.findViewById(R.id.image_linear);
        LinearLayout videoLayout = selectType.findViewById(R.id.video_linear);
        LinearLayout cancelLayout = selectType.findViewById(R.id.cancel_linaer);
        LinearLayout audio_linear = selectType.findViewById(R.id.audio_linear);
        selectType.show();

        cancelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectType.dismiss();
            }
        });

        videoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectType.dismiss();
                Intent intent = new Intent();
                intent.setType("video/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(Intent.createChooser(intent,
                        "Select Video"), REQUEST_TAKE_GALLERY_VIDEO);
            }
        });
        audio_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectType.dismiss();
                Intent intent = new Intent();
                intent.setType("audio/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(intent, REQUEST_TAKE_GALLERY_Audio);
            }
        });
        imageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectType.dismiss();
                // Storage permission is checked only on API 23 to 32; below 23 and from 33 on, the
                // crop screen opens directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {

                    int hasStoragePermission = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);

                    if (hasStoragePermission != PackageManager.PERMISSION_GRANTED) {

                        // A grant for code 102 is handled in onRequestPermissionsResult, which
                        // opens the crop library's picker via startPickImageActivity rather than
                        // onSelectImageClick.
                        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 102);
                    } else {
                        onSelectImageClick();
                    }
                } else {
                    onSelectImageClick();
                }
            }
        });
    }

    /**
     * Returns null whenever no instance is in the foreground, so callers must check before use.
     */
    public static final SocialChatConversationListFragment instance() {
        return instance;
    }

    private void takePicture() {
        // From API 23 the camera permission is checked first; when it is missing, code 100 is
        // requested, and a grant opens the crop library's picker instead of the camera.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            int hasStoragePermission = checkSelfPermission(Manifest.permission.CAMERA);

            if (hasStoragePermission != PackageManager.PERMISSION_GRANTED) {

                requestPermissions(new String[]{Manifest.permission.CAMERA}, 100);
            } else {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                ContentValues values = new ContentValues(1);
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpg");
                intent.putExtra("android.intent.extra.screenOrientation", ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                // A MediaStore row is inserted first to get a content Uri that the camera app
                // writes into; that Uri is kept in file.
                file = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, file);
                // Grants the camera app read and write access to the output Uri.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                startActivityForResult(intent, REQUEST_CODE_TAKE_PICTURE);
            }
        } else {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            ContentValues values = new ContentValues(1);
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpg");
            intent.putExtra("android.intent.extra.screenOrientation", ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            file = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            startActivityForResult(intent, REQUEST_CODE_TAKE_PICTURE);
        }
    }

    private void takePictureFromGallery() {

        // Same API 23 to 32 storage check as the image row, with request code 101; the picker
        // accepts any MIME type.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {

            int hasStoragePermission = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);

            if (hasStoragePermission != PackageManager.PERMISSION_GRANTED) {

                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 101);
            } else {
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("*/*");
                startActivityForResult(intent, REQUEST_CODE_GALLERY);
            }
        } else {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("*/*");
            startActivityForResult(intent, REQUEST_CODE_GALLERY);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 100) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                CropImage.startPickImageActivity(SocialChatConversationListFragment.this);
            } else {
                Toast.makeText(this, "Go to setting", Toast.LENGTH_SHORT).show();
            }
        }
        if (requestCode == 102) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                CropImage.startPickImageActivity(SocialChatConversationListFragment.this);
            } else {
                Toast.makeText(this, "Go to setting", Toast.LENGTH_SHORT).show();
            }
        }
        if (requestCode == 101) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                CropImage.startPickImageActivity(SocialChatConversationListFragment.this);
            } else {
                Toast.makeText(this, "Go to setting", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Shows the bitmap in a full-screen dialog with a cross and a visible save text, both routed
     * to onClick.
     */
    private void viewPhoto(Bitmap url) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Turns the activity's navigation bar white to match the dialog's white background.
            getWindow().setNavigationBarColor(getResources().getColor(R.color.white));
        }

        viewPhoto = new Dialog(SocialChatConversationListFragment.this);
        viewPhoto.setContentView(R.layout.view_profile_image);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = viewPhoto.getWindow();
        if (window != null) {
            layoutParams.copyFrom(window.getAttributes());
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.width = width;
            layoutParams.height = height;
            window.setAttributes(layoutParams);
            viewPhoto.setCancelable(true);
            viewPhoto.getWindow().getAttributes().windowAnimations = R.style.DialogeAnimation;
            viewPhoto.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            viewPhoto.show();

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                setWhiteNavigationBar(viewPhoto);
            }
        }

        ImageView imageView = viewPhoto.findViewById(R.id.profile_image);
        ImageView cancel = viewPhoto.findViewById(R.id.cross);
        TextView textViewSave = viewPhoto.findViewById(R.id.txt_view_save);
        textViewSave.setVisibility(View.VISIBLE);
        cancel.setOnClickListener(this);
        textViewSave.setOnClickListener(this);
        imageView.setImageBitmap(url);
    }


    /**
     * Gives the dialog window a two-layer background: an empty first layer and a white rectangle
     * pushed down by the full screen height, so the white begins at the bottom edge of the screen;
     * on a 2000-pixel-high display it starts at y = 2000.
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
            windowBackground.setLayerInsetTop(1, metrics.heightPixels);

            window.setBackgroundDrawable(windowBackground);
        }
    }

    /**
     * Handles three results: the cropped photo under REQUEST_IMAGE and picked video or audio under
     * their own codes; each ends in imageSend with a different document type.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_IMAGE) {
            if (resultCode == Activity.RESULT_OK) {
                Uri uri = data.getParcelableExtra("path");
                try {
                    // The crop result's Uri is turned into a file path, and the decoded bitmap is
                    // kept in the bitmap field for AsyncCaller to encode.
                    CropImage.ActivityResult result = CropImage.getActivityResult(data);
                    File file = new File(getRealPathFromURI(result.getUri()));
                    // Only the file name is kept; AsyncCaller later passes it to imageSend as the
                    // document name.
                    imgPath = file.getName();
                    bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    // Re-encodes the bitmap as JPEG at quality 60 into a byte array, which is
                    // decoded again here.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 60, byteArrayOutputStream);
                    byte[] byteArray = byteArrayOutputStream.toByteArray();
                    Bitmap compressedBitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
                    int width = bitmap.getWidth();
                    int height = bitmap.getHeight();
                    // Encoding runs off the main thread, and the upload starts when the task
                    // finishes.
                    new AsyncCaller().execute();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        if (requestCode == REQUEST_TAKE_GALLERY_VIDEO) {
            if (resultCode == Activity.RESULT_OK) {
                Uri selectedImageUri = data.getData();
                // The image list is emptied before a video is sent; the next conversation reply
                // rebuilds it.
                imageList.clear();
                // The document name comes from the last segment of the Uri's own path, not from
                // the resolved file path.
                File file = new File(selectedImageUri.getPath());
                try {
                    String path = getPath(selectedImageUri);
                    // A Uri with no DATA column yields no path, which ends the branch here without
                    // sending.
                    if (path == null) {
                        throw new IOException("No file path for the selected file");
                    }
                    InputStream inputStream = new FileInputStream(path);
                    // The whole file is read into memory in 8192-byte chunks before encoding.
                    byte[] buffer = new byte[8192];
                    int bytesRead;
                    ByteArrayOutputStream output = new ByteArrayOutputStream();
                    try {
                        while ((bytesRead = inputStream.read(buffer)) != -1) {
                            output.write(buffer, 0, bytesRead);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        return;
                    }
                    // NO_WRAP keeps the Base64 on one line with no line breaks.
                    encodedImage = Base64.encodeToString(output.toByteArray(), Base64.NO_WRAP);
                    Log.i("Strng", encodedImage);
                } catch (IOException e) {
                    e.printStackTrace();
                    return;
                }
                imageSend(file.getName(), "VIDEO");
            }
        }


        if (requestCode == REQUEST_TAKE_GALLERY_Audio) {
            if (resultCode == RESULT_OK) {
                Uri selectedImageUri = data.getData();

                imageList.clear();

                // Same flow as the video branch: resolve the path, read the whole file,
                // Base64-encode it with NO_WRAP and send it as "AUDIO".
                File file = new File(selectedImageUri.getPath());
                try {
                    String path = getPath(selectedImageUri);
                    if (path == null) {
                        throw new IOException("No file path for the selected file");
                    }
                    InputStream inputStream = new FileInputStream(path);
                    byte[] buffer = new byte[8192];
                    int bytesRead;
                    ByteArrayOutputStream output = new ByteArrayOutputStream();
                    try {
                        while ((bytesRead = inputStream.read(buffer)) != -1) {
                            output.write(buffer, 0, bytesRead);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        return;
                    }
                    encodedImage = Base64.encodeToString(output.toByteArray(), Base64.NO_WRAP);
                    Log.i("Strng", encodedImage);
                } catch (IOException e) {
                    e.printStackTrace();
                    return;
                }
                imageSend(file.getName(), "AUDIO");
            }
        }
    }

    public void onSelectImageClick() {
        // Opens the crop screen from this activity with guidelines shown.
        CropImage.activity(null)
                .setGuidelines(CropImageView.Guidelines.ON)
                .start(this);
    }


    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.chat_img_attachment) {
            openPhotoChooseOption();
        } else if (viewId == R.id.txt_view_save) {
            viewPhoto.dismiss();
            // Requires file1 and bitmap to be set; the task encodes bitmap, and the compressed
            // copy of file1 is written only after the task starts and is kept in file, so it is
            // not what gets uploaded.
            chatImageName = file1.getName();
            new AsyncCaller().execute();
            try {
                file = Uri.fromFile(new Compressor(this).compressToFile(file1));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends one text message on a new STOMP client; the server's reply on the shared topic clears
     * the input field, and the list client's subscription to the same topic shows the update.
     */
    public void sendinputtext(String string, String documentType) {
        // Drops the previous send client only; the list client stays connected.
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
        String topic = "/topic/chatingreply/" + loginID;
        Disposable dispTopic = mStompClient.topic(topic)
                .subscribe(topicMessage -> {
                    Log.d(TAG, topicMessage.getPayload());
                    // Any payload on the topic clears the field, whatever its status.
                    chat_input_msg.setText("");
                }, throwable -> {
                    Log.d(TAG, "" + throwable.getMessage());
                });
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("senderUniqueId", loginID);
            jsonObject.put("receiverUniqueId", MEMID);
            jsonObject.put("latitude", String.valueOf(gpsTracker.getLatitude()));
            jsonObject.put("longitude", String.valueOf(gpsTracker.getLongitude()));
            // The text is encrypted before it is placed in content; the document fields stay empty
            // for a text message.
            jsonObject.put("content", MemberCodeEncryptorDecryptorLogin.encrypt(string, SocialChatConversationListFragment.this));
            jsonObject.put("documentType", "");
            jsonObject.put("documentName", "");
            jsonObject.put("chatingType", "SINGLE");
            jsonObject.put("senderIPAddress", session.getPref(Constants.IpAddressnew));
            jsonObject.put("document", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The send's completion is subscribed with no handlers.
        mStompClient.send("/grp/messageSend", jsonObject.toString()).subscribe();
        compositeDisposable.add(dispLifecycle);
        compositeDisposable.add(dispTopic);
    }

    /**
     * Posts one media message over HTTP with the current encodedImage as the document; on an "OK"
     * status it reloads the conversation through makeJsonObjReq.
     */
    private void imageSend(String documentName, String imageType) {
        CommonMethods.GetDialog(SocialChatConversationListFragment.this, "Please wait", "");
        apiInterface = ApiClient.getClientForGRPSocial().create(APIInterface.class);
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("senderUniqueId", loginID);
            jsonObject.put("receiverUniqueId", MEMID);
            jsonObject.put("latitude", String.valueOf(gpsTracker.getLatitude()));
            jsonObject.put("longitude", String.valueOf(gpsTracker.getLongitude()));
            jsonObject.put("content", "");
            // For media, documentType is encrypted and content is left empty, the reverse of a
            // text message.
            jsonObject.put("documentType", MemberCodeEncryptorDecryptorLogin.encrypt(imageType, SocialChatConversationListFragment.this));
            jsonObject.put("documentName", documentName);
            jsonObject.put("chatingType", "SINGLE");
            jsonObject.put("senderIPAddress", session.getPref(Constants.IpAddressnew));
            jsonObject.put("document", encodedImage);
            Log.d("JSONObject", jsonObject.toString());
            apiInterface.banaryMessageSend(jsonObject.toString()).enqueue(new Callback<FriendSuggestionRemovePojo>() {
                @Override
                public void onResponse(Call<FriendSuggestionRemovePojo> call, Response<FriendSuggestionRemovePojo> response) {
                    CommonMethods.dismissDialog();
                    // A non-2xx response only closes the wait dialog, with no toast.
                    if (response.isSuccessful()) {
                        if (response.body().getStatus().equalsIgnoreCase("OK")) {
                            Toast.makeText(SocialChatConversationListFragment.this, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            // The reload replaces both STOMP clients with a new list client.
                            makeJsonObjReq(MEMID);
                        } else {
                            Toast.makeText(SocialChatConversationListFragment.this, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }

                @Override
                public void onFailure(Call<FriendSuggestionRemovePojo> call, Throwable t) {
                    CommonMethods.dismissDialog();
                    Toast.makeText(SocialChatConversationListFragment.this, "Please Try Again..", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception while building or enqueuing closes the wait dialog so it does not stay
            // on screen.
            CommonMethods.dismissDialog();
        }
    }

    private String messageText = "";

    /**
     * Encodes the bitmap field to Base64 on a background thread, then calls imageSend on the main
     * thread with imgPath as the name and "PHOTO" as the type.
     */
    private class AsyncCaller extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            CommonMethods.GetDialog(SocialChatConversationListFragment.this, "please wait..", "");
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Writes the shared encodedImage field; imageSend reads it only after this method
            // returns.
            encodedImage = CommonMethods.getbase64(bitmap);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            imageSend(imgPath, "PHOTO");
        }
    }

    /**
     * Streams a file through a Base64 encoder in 10240-byte chunks and returns the text, or an
     * empty string if the file cannot be opened or read.
     */
    public String getStringFile(File f) {
        InputStream inputStream = null;
        String encodedFile = "", lastVal;
        try {
            inputStream = new FileInputStream(f.getAbsolutePath());

            byte[] buffer = new byte[10240];
            int bytesRead;
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            // DEFAULT inserts line breaks into the output, unlike the NO_WRAP encoding used for
            // video and audio.
            Base64OutputStream output64 = new Base64OutputStream(output, Base64.DEFAULT);


            while ((bytesRead = inputStream.read(buffer)) != -1) {
                output64.write(buffer, 0, bytesRead);
            }
            // Closing the encoder flushes the last partial group and its padding, so the text must
            // be read after this call or its tail is lost.
            output64.close();
            encodedFile = output.toString();
        } catch (FileNotFoundException e1) {
            e1.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        lastVal = encodedFile;
        return lastVal;
    }

    /**
     * Asks the content resolver for the Uri's DATA column and returns the first row's value.
     */
    private String getRealPathFromURI(Uri contentUri) {
        Cursor cursor = getContentResolver().query(contentUri,
                null, null, null, null);

        if (cursor == null) {
            // With no cursor, the Uri's own path is used as the file path.
            return contentUri.getPath();
        } else {
            try {
                cursor.moveToFirst();
                // If the DATA column is missing, getColumnIndex gives -1 and getString throws; in
                // the crop branch that exception is caught and nothing is sent.
                int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                String path = cursor.getString(idx);
                return path;
            } finally {
                // The finally block closes the cursor on both the return and the throw path.
                cursor.close();
            }
        }
    }

    /**
     * Returns the DATA column of the first row, or null when the query gives no cursor or the
     * column is missing.
     */
    public String getPath(Uri uri) {
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(uri, projection, null, null, null);
        if (cursor != null) {
            int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return column_index < 0 ? null : cursor.getString(column_index);
        } else
            return null;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (chatAppMsgAdapter != null) chatAppMsgAdapter.close();
    }
}
