/*
 * Runs a one-to-one chat screen between the logged-in member (loginID) and another member (MEMID),
 * taken from the intent extras. History comes from the REST API into myList and imageList, and
 * each time those lists change a new adapter is built on them. A sent message goes two ways: it is
 * written to the realtime database node loginID_MEMID, and it is also posted to the REST API.
 * Incoming messages arrive through a listener on the node MEMID_loginID. Picked or captured photos
 * are previewed in a dialog and sent both as base64 over REST and as an uploaded file whose
 * download URL becomes a database message. A local broadcast with action "4" reloads the history,
 * and the static instance is set only while the screen is running.
 */
package com.welnonor.fragment.chatFragament;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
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
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.ValueEventListener;
import com.welnonor.EncryptionDecryption.MemberCodeEncryptorDecryptorLogin;
import com.welnonor.MemberCodeEncryptorDecryptor;
import com.welnonor.R;
import com.welnonor.activity.ContainerActivityForFragment.ContainerFragmentActivity;
import com.welnonor.adapter.chatAdapter.ChatOnetoOneMsgAdapter;
import com.welnonor.interfaces.APIInterface;
import com.welnonor.model.ChatImageModel;
import com.welnonor.model.ChatNotificationRead;
import com.welnonor.model.dashboardmodel.chatmodel.MemberChatModel;
import com.welnonor.model.dashboardmodel.chatmodel.OnetoOneChatResponse;
import com.welnonor.model.login_model.OTPStatus.OTPStatus;
import com.welnonor.util.ApiClient;
import com.welnonor.util.CommonMethods;
import com.welnonor.util.Constants;
import com.welnonor.util.PrefsHelper;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.OnProgressListener;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;
import com.google.gson.Gson;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Works as an activity despite its name. Its fields are shared across many asynchronous callbacks:
 * myList and imageList back the adapter, and file, file1 and bitmap carry the chosen photo from
 * onActivityResult to the save click.
 */
public class ChatConversationListFragment extends AppCompatActivity implements View.OnClickListener {


    private static final String TAG = ChatConversationListFragment.class.getName();

    private RecyclerView recyclerView;
    private RequestQueue queue;
    private APIInterface apiInterface;
    private String s_message,s_date, status;
    private List<MemberChatModel> myList;
    private ChatOnetoOneMsgAdapter chatAppMsgAdapter;
    private List<MemberChatModel> myChatList;
    private String senderCode, rcode;
    private TextView chatmembername;
    private EditText chat_input_msg;
    private Button chatsend;
    private String message;
    private String from_id;
    private String MEMID, sender, send_to, sent_from, sent_toid;
    String MEM1, MEM2;
    private String date, dtlist, msglist;
    private String receivercode;
    ProgressDialog progressDialog;
    public Firebase referenceDataStorage;
    ValueEventListener eventListener;
    private String loginID;
    private String memid;
    private IntentFilter mFilter;
    private String ticket;
    private String loginCode;
    private Toolbar toolbar;
    private ImageView backButton;
    /**
     * These request codes go to startActivityForResult and are matched in onActivityResult.
     * Permission requests use the separate codes 100 to 102.
     */
    private static final int REQUEST_CODE_TAKE_PICTURE = 11;
    private static final int REQUEST_CODE_GALLERY = 12;
    private static final int REQUEST_CODE_CROP_IMAGE = 13;
    public FirebaseStorage storage;
    public StorageReference storageReference;
    public  Firebase reference1, reference2;
    private Uri file;
    Bitmap bitmap;
    File file1;
    private Dialog viewPhoto;
    PrefsHelper session;
    /**
     * Other code reaches the running screen through instance(). It is assigned in onCreate and
     * onResume and set back to null in onPause, onStop and onDestroy.
     */
    public static ChatConversationListFragment instance;
    private ImageView chat_img_attachment, imgSenderProfileImage;
    private IntentFilter filter;
    private BroadcastReceiver mReceiver;
    private String senderName,senderProfileImage;
    private int originalMode;
    final List<MemberChatModel>msgDtoList=new ArrayList<>();
    private String receiver="";
    /**
     * Holds the timestamp of the latest database send or receive. readMessages reads the value
     * that sendMessage set just before it, so a sent row shows the time of sending.
     */
    private String finalNewDateTime = "";
    private RecyclerView msgRecyclerView;
    private Gson gson;
    /**
     * Stays false until the listener in getMessage has fired once. Only callbacks after that add
     * rows.
     */
    boolean first_message = false;
    private String chatImageName="";
    /**
     * Filled by AsyncCaller in the background and read in its onPostExecute.
     */
    private String encodedImage="";
    /**
     * Holds the image payload for the next REST send. sendinputtext consumes it and resets it to
     * an empty object, so later text messages carry an empty attachment.
     */
    private JSONObject chatDataWithImgObj=new JSONObject();
    /**
     * Lists the attachments passed to the adapter alongside myList. It is cleared with myList on
     * every reload.
     */
    List<ChatImageModel> imageList=new ArrayList<>();
    /**
     * When this holds "referrer", the back button only closes the screen.
     */
    private String checkFromreferr="";
    private String messageText="";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_tickets_list);
        instance=this;
        // The extras name the other member. MEMID is used in every node key and request below.
        Bundle bundle=getIntent().getExtras();
        if (bundle!=null)
        {
            MEMID =bundle.getString(Constants.CHATMEMBERID);
            senderName =bundle.getString(Constants.SENDERNAME);
            senderProfileImage =bundle.getString(Constants.SENDERPROFILE);
            checkFromreferr = bundle.getString("FROMREFERR");
            System.out.println("==== checkFromreferr : "+senderProfileImage);
            Log.d("senderid",""+ MEMID);
        }
        try{
            // This is computed again whenever a Firebase message is sent or received, so each
            // message carries its own time. The replaces run in this order so the dashes made from
            // slashes are not turned into spaces.
            finalNewDateTime = CommonMethods.getDateAndTime().replace("-", " ").replace("/","-");
            myList = new ArrayList<MemberChatModel>();
            myChatList = new ArrayList<MemberChatModel>();
            queue = Volley.newRequestQueue(this);
            session = new PrefsHelper(this);
            // The member code and unique id come from stored preferences. loginID is the sender in
            // every database write and REST request.
            HashMap<String, Object> memberdetails = session.getUserDetails();
            loginCode = (String) memberdetails.get(Constants.memberCode);
            loginID = (String) memberdetails.get(Constants.MEMBERUNIQUEID);
            toolbar = findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            chatmembername = (TextView)toolbar.findViewById(R.id.chatmembername);
            backButton = (ImageView)toolbar.findViewById(R.id.btn_back);
            imgSenderProfileImage = (ImageView)toolbar.findViewById(R.id.senderProfileImg);
            chatmembername.setText(senderName);
            setToolbarTitle("");
            // The profile value is decrypted before use, then appended to Constants.file to form
            // the image address.
            if(senderProfileImage !=null){
                senderProfileImage = MemberCodeEncryptorDecryptor.decrypt(senderProfileImage);
                Glide.with(this).asBitmap()
                        .load(Uri.parse(Constants.file) + senderProfileImage)
                        .apply(new RequestOptions().placeholder(R.drawable.user_round))
                        .into(new BitmapImageViewTarget(imgSenderProfileImage) {
                            @Override
                            protected void setResource(Bitmap resource) {
                                // Turns the loaded bitmap into a circular drawable, which replaces
                                // the round placeholder once loading ends.
                                RoundedBitmapDrawable circularBitmapDrawable =
                                        RoundedBitmapDrawableFactory.create(getResources(), resource);
                                circularBitmapDrawable.setCircular(true);
                                imgSenderProfileImage.setImageDrawable(circularBitmapDrawable);
                            }
                        });
            }
            // The legacy Firebase client needs its Android context set before any Firebase
            // reference is built, as happens further down.
            Firebase.setAndroidContext(this);
            recyclerView = (RecyclerView)findViewById(R.id.recycler);
            progressDialog = new ProgressDialog(this);
            // Keeps the screen awake while the progress dialog is showing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                Objects.requireNonNull(progressDialog.getWindow()).addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
            LinearLayoutManager manager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(manager);
            recyclerView.setHasFixedSize(true);
            // Loads the history and marks the chat as read. Both requests assign apiInterface,
            // which sendinputtext needs later. Any exception is swallowed so setup continues.
            try{
                callListRefresh();
            }catch (Exception ec){

            }

            // Replaces the thread policy with one that permits everything, so disk or network work
            // on the main thread is not flagged.
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
            System.out.println("===== MMId is in chat list fragment : "+ MEMID);

            storage = FirebaseStorage.getInstance();
            storageReference = storage.getReference();

            // Both references point to the same root. reference1 is used for this member's own
            // node (writes and the read-back), and reference2 for listening to the other member's
            // node.
            reference1 = new Firebase("https://chat-store.example/messages/");
            reference2 = new Firebase("https://chat-store.example/messages/");

            chat_input_msg = (EditText)findViewById(R.id.messageArea);
            chatsend = (Button)findViewById(R.id.sendButton);

            // Only the "chat_page_broadcast" action is accepted. The receiver is registered in
            // onResume and unregistered in onPause, so broadcasts are seen only while the screen
            // is in front.
            filter = new IntentFilter();
            filter.addAction("chat_page_broadcast");
            mReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    try{
                        String type = intent.getStringExtra("action");
                        intent.getStringExtra("message");
                        // Only action "4" reloads the list, and other values are ignored. A
                        // missing action makes equals throw, and the catch below logs it.
                        if(type.equals("4")){
                            callListRefresh();
                        }
                    }
                    catch (Exception e){
                        e.printStackTrace();
                    }
                }
            };

            chatsend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only an exactly empty field is rejected, so text made only of spaces is
                    // still sent.
                    if (chat_input_msg.getText().toString().equals("")) {
                        chat_input_msg.setError("Please Enter Message");
                    } else {
                        String messageText = chat_input_msg.getText().toString();
                        // Each message is sent twice: first to the database node with status 0,
                        // then to the REST API. Both calls use the untrimmed text, and
                        // sendinputtext trims it before encrypting.
                        sendMessage(messageText, 0);
                        sendinputtext(messageText, "message");
                    }
                }
            });

            //chat_img_attachment
            chat_img_attachment = (ImageView) findViewById(R.id.chat_img_attachment);
            chat_img_attachment.setOnClickListener(this);

            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try{
                        // A null value closes the screen and opens the container on the chat
                        // section. "referrer" only closes it. Any other value does nothing.
                        if (checkFromreferr!=null){
                            if (checkFromreferr.equalsIgnoreCase("referrer")){
                                finish();
                            }
                        }else {
                            finish();
                            startActivity(new Intent(ChatConversationListFragment.this, ContainerFragmentActivity.class).putExtra(Constants.trevalfromname, Constants.Chat));
                        }
                    }catch (Exception ec){
                        ec.printStackTrace();
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
        // Runs outside the try, so the incoming listener is attached even if setup above threw
        // part way.
        getMessage();

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Set again here because onPause cleared it, and onCreate does not run when the screen
        // comes back.
        ChatConversationListFragment.instance = this;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) registerReceiver(mReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        else registerReceiver(mReceiver, filter);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the registration in onResume. Pausing without that registration would make
        // this call throw.
        unregisterReceiver(mReceiver);
        instance=null;
    }

    @Override
    protected void onStop() {
        super.onStop();
        instance=null;
    }

    @Override
    protected void onDestroy() {
        // Stops the request queue before the activity is torn down.
        if (queue != null) queue.stop();
        super.onDestroy();
        // Detaches the listener that getMessage stored in eventListener, from the same key, so no
        // rows are added after destruction.
        if (eventListener != null) reference2.child(MEMID + "_" + loginID).removeEventListener(eventListener);
        instance=null;
    }

    /**
     * Writes one message to this member's node and then shows it by reading it back. Status 0 puts
     * the encrypted text in "message". Any other status treats the text as an attachment address,
     * puts it in "attachmentName" and leaves "message" empty.
     */
    private void sendMessage(String messageText, int attatchement_status) {

        try{
            Log.d("messageText",messageText);
            // Empty text is dropped, so neither a write nor a read-back happens.
            if (!messageText.equals("") ) {
                finalNewDateTime = CommonMethods.getDateAndTime().replace("-", " ").replace("/","-");
                if (attatchement_status ==0){
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("message", MemberCodeEncryptorDecryptorLogin.encrypt(messageText,this));
                    map.put("sender", loginID);
                    map.put("receiver", MEMID);
                    map.put("messageSentTime",finalNewDateTime);
                    map.put("attachmentName","");
                    map.put("server","firebase");
                    map.put("memberCode",loginCode);
                    // setValue replaces the whole node, so the node always holds only the latest
                    // message. The other member's listener sees each replacement as one change.
                    reference1.child(loginID + "_" + MEMID).setValue(map);
                    chat_input_msg.setText("");
                }else {
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("message", "");
                    map.put("sender", loginID);
                    map.put("receiver", MEMID);
                    map.put("messageSentTime",finalNewDateTime);
                    map.put("attachmentName",messageText);
                    map.put("server","firebase");
                    map.put("memberCode",loginCode);
                    reference1.child(loginID + "_" + MEMID).setValue(map);
                    chat_input_msg.setText("");
                }
                // Reads the node just written so the sender's own message is added to the list.
                readMessages(attatchement_status);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Reads this member's node once and appends it as a row. The row shows the message field as
     * stored, which for text is its encrypted form. The attatchement_status argument does not
     * affect the row.
     */
    private void readMessages(int attatchement_status){
        try{
            reference1.child(loginID + "_" + MEMID).addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot){
                    Log.d("dataSnapshot",""+dataSnapshot.getValue());
                    Map<String, String> map = dataSnapshot.getValue(Map.class);
                    String messageText = map.get("message").toString();
                    String user = map.get("sender").toString();
                    String MEMID = map.get("receiver").toString();
                    String attachmentName = map.get("attachmentName").toString();
                    MemberChatModel dto=new MemberChatModel();
                    dto.setMessage(messageText);

                    // Uses the time set in sendMessage rather than the messageSentTime stored in
                    // the node.
                    dto.setDate(finalNewDateTime);
                    dto.setSend_from_id(user);
                    dto.setSend_to_id(MEMID);
                    dto.setImageURLFirebase(attachmentName);
                    dto.setServer("firebase");
                    // Only a non-empty attachment name adds an imageList entry, so text messages
                    // add none.
                    if (!attachmentName.equalsIgnoreCase("")){
                        ChatImageModel chatImageModel = new ChatImageModel();
                        chatImageModel.setFrom("firebase");
                        chatImageModel.setImageUrl(attachmentName);
                        imageList.add(chatImageModel);
                    }


                    myList.add(dto);

                    // A new adapter is built over the same lists every time. The view then scrolls
                    // to the last row, so the new message is visible.
                    chatAppMsgAdapter= new ChatOnetoOneMsgAdapter(myList, loginID,ChatConversationListFragment.this,imageList);
                    recyclerView.setAdapter(chatAppMsgAdapter);
                    chatAppMsgAdapter.notifyDataSetChanged();
                    recyclerView.scrollToPosition(myList.size() - 1);
                }
                @Override
                public void onCancelled(FirebaseError firebaseError){

                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * The listener is also stored in eventListener so that onDestroy can remove it.
     */
    private void getMessage(){
        // Incoming messages arrive on the mirrored key MEMID_loginID, the node the other member
        // writes to. The listener stays attached until the screen is destroyed and appends one new
        // row per later change of that node.
        reference2.child(MEMID + "_" + loginID).addValueEventListener(eventListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                Log.d("dataSnapshot",""+dataSnapshot.getValue());
                if(first_message) {
                    if (dataSnapshot.exists()) {
                        // The row is stamped with the time it was received here, not with the
                        // sender's messageSentTime.
                        finalNewDateTime = CommonMethods.getDateAndTime().replace("-", " ").replace("/","-");
                        Map<String, String> map = dataSnapshot.getValue(Map.class);
                        String messageText = map.get("message").toString();
                        String user = map.get("sender").toString();
                        // This local MEMID hides the field and holds the receiver named in the
                        // node, which is normally loginID on this side.
                        String MEMID = map.get("receiver").toString();
                        String attachmentName = map.get("attachmentName").toString();
                        MemberChatModel dto=new MemberChatModel();
                        dto.setMessage(messageText);
                        dto.setDate(finalNewDateTime);
                        dto.setSend_from_id(user);
                        dto.setSend_to_id(MEMID);
                        dto.setImageURLFirebase(attachmentName);
                        dto.setServer("firebase");
                        if (!attachmentName.equalsIgnoreCase("")){
                            ChatImageModel chatImageModel = new ChatImageModel();
                            chatImageModel.setFrom("firebase");
                            chatImageModel.setImageUrl(attachmentName);
                            imageList.add(chatImageModel);
                        }
                        myList.add(dto);
                        chatAppMsgAdapter= new ChatOnetoOneMsgAdapter(myList, loginID,ChatConversationListFragment.this,imageList);
                        recyclerView.setAdapter(chatAppMsgAdapter);
                        chatAppMsgAdapter.notifyDataSetChanged();
                        recyclerView.scrollToPosition(myList.size() - 1);
                    }
                }else{
                    // the first callback delivers the already stored value, so it is skipped
                    first_message = true;
                }
            }
            @Override
            public void onCancelled(FirebaseError firebaseError){

            }
        });
    }

    /**
     * Both lists are cleared first, so a reload replaces the rows instead of duplicating them. The
     * read-status call runs before the history call, and each one shows the progress dialog.
     */
    private void callListRefresh(){
        try{
            myList.clear();
            imageList.clear();
            readMessageStatus();
            makeJsonObjReq(MEMID);
        }catch (Exception ec){

        }
    }

    /**
     * apiInterface is assigned only in makeJsonObjReq and readMessageStatus. If neither has run,
     * this call throws and the empty catch drops it. The attachment field carries whatever
     * chatDataWithImgObj last held, which is then reset to an empty object.
     */
    public void sendinputtext(String messageText, String messageType) {
        // from_id is never assigned here, so it logs as null.
        Log.d("MESSAGE", "FROM"+ loginID+"TO "+MEMID+"FROM ID "+from_id+" MEMID LOGIN");
        System.out.println("====== messageText : "+messageText);
        try {

            if (messageText.trim() != null){
                // this.messageText keeps the last encrypted text. An image send passes "" and so
                // posts the encrypted form of an empty string.
                this.messageText = MemberCodeEncryptorDecryptorLogin.encrypt(messageText.trim(),this);
            }

            JSONObject postParam = new JSONObject();
            // The request names the receiver, the sender, the encrypted text and the attachment
            // object. For text messages the attachment is an empty object.
            postParam.put(Constants.sentTo, MEMID);
            postParam.put(Constants.sentFrom, loginID);
            postParam.put("message",this.messageText);
            postParam.put("attachment", chatDataWithImgObj);
            System.out.println("==== postParam.toString()"+chatDataWithImgObj);
            System.out.println("==== postParam.toString()"+ postParam.toString());
            // Reset straight after building the request, so a failed send does not carry the image
            // into the next message.
            chatDataWithImgObj = new JSONObject();

            apiInterface.sendChatMessage(postParam.toString()).enqueue(new Callback<OTPStatus>() {
                @Override
                public void onResponse(Call<OTPStatus> call, Response<OTPStatus> response) {
                    if (response.body() != null) {
                        OTPStatus otpStatus = response.body();
                        System.out.println("==== response in chat for image : "+otpStatus);
                        // Only a success status clears the input box. sendMessage has normally
                        // cleared it already for text messages.
                        if (otpStatus.getStatus().equalsIgnoreCase(Constants.success)) {
                            //success
                            chat_input_msg.setText("");
                        }
                    }
                }
                @Override
                public void onFailure(Call<OTPStatus> call, Throwable t) {
                    Log.d("====", t.toString());
                }
            });
        }catch (Exception e){
        }
    }

    /**
     * Dismisses only when showing, so the loaders can each call it without harm.
     */
    private void hideProgressDialog() {
        if (progressDialog.isShowing()) progressDialog.dismiss();
    }

    /**
     * The dialog cannot be cancelled, so it stays until a loader hides it.
     */
    private void showProgressDialog(){
        progressDialog.show();
        progressDialog.setCancelable(false);
    }
    /**
     * Needs an adapter already set by one of the loaders, or it throws.
     */
    private void refreshAdapter(){
        chatAppMsgAdapter.notifyDataSetChanged();
    }

    /**
     * Fetches the stored history between loginID and the given member and appends one row per item
     * to myList. It then builds one adapter for all the rows and hides the progress dialog.
     */
    private void makeJsonObjReq(final String MEMID) {
        Log.d("SENDING", "MEM" + MEMID + "LOG" + loginID + "\n");
        showProgressDialog();
        apiInterface = ApiClient.getClient().create(APIInterface.class);
        JSONObject postParam = new JSONObject();
        try {
            postParam.put(Constants.senderId, loginID);
            postParam.put(Constants.receiverId, MEMID);
        } catch (JSONException e1) { e1.printStackTrace(); }
        apiInterface.getOnetoOnechatList(postParam.toString()).enqueue(new Callback<OnetoOneChatResponse>() {
            @Override
            public void onResponse(Call<OnetoOneChatResponse> call, Response<OnetoOneChatResponse> response) {
                if(response.body() == null) {
                    // POJO is null.
                    Toast.makeText(ChatConversationListFragment.this,"Member Not Found",Toast.LENGTH_SHORT).show();

                }else {

                    OnetoOneChatResponse ooResponse = response.body();
                    if (ooResponse.getStatus().equalsIgnoreCase(Constants.success)) {
                        // Each item's fields are also copied into instance fields, so after the
                        // loop those fields hold the last item's values.
                        for (int i = 0; i < ooResponse.getData().size(); i++) {
                            MemberChatModel chatliistData= new MemberChatModel();
                            sender = ooResponse.getData().get(i).getLabel();
                            message = ooResponse.getData().get(i).getMessage();
                            s_date = ooResponse.getData().get(i).getMessageSentTime();
                            senderCode= ooResponse.getData().get(i).getSendercode();
                            receiver = ooResponse.getData().get(i).getReceiver();
                            receivercode = ooResponse.getData().get(i).getReceivercode();
                            chatliistData.setMessage(message);
                            chatliistData.setSend_from_id(senderCode);
                            chatliistData.setDate(s_date);
                            chatliistData.setReceivername(receiver);
                            chatliistData.setSendername(sender);
                            chatliistData.setSend_to_id(receivercode);
                            chatliistData.setLogin_member_id(loginID);
                            // This second model also carries the server tag and attachment name,
                            // so the adapter can tell where an image is stored. It is the one
                            // added to myList.
                            MemberChatModel chatliistData1= new MemberChatModel();
                            chatliistData1.setMessage(message);
                            chatliistData1.setDate(s_date);
                            chatliistData1.setReceivername(receiver);
                            chatliistData1.setSendername(sender);
                            chatliistData1.setSend_from_id(senderCode);
                            chatliistData1.setSend_to_id(receivercode);
                            chatliistData1.setServer(ooResponse.getData().get(i).getServer());
                            chatliistData1.setImageURLFirebase(ooResponse.getData().get(i).getAttachmentName());
                            myList.add(chatliistData1);
                            // Any non-null attachment name adds an imageList entry, even an empty
                            // one. This differs from the database path, which needs a non-empty
                            // name.
                            if (ooResponse.getData().get(i).getAttachmentName()!=null){
                                ChatImageModel chatImageModel = new ChatImageModel();
                                chatImageModel.setFrom(ooResponse.getData().get(i).getServer());
                                chatImageModel.setImageUrl(ooResponse.getData().get(i).getAttachmentName());
                                imageList.add(chatImageModel);
                            }
                            Log.d("RES",""+ooResponse.getData().get(i).getAttachmentName());

                        }
                        // The adapter is built once after the loop, so its rows keep the server's
                        // order, oldest to newest if the server sends them that way.
                        chatAppMsgAdapter= new ChatOnetoOneMsgAdapter(myList, loginID,ChatConversationListFragment.this,imageList);
                        recyclerView.setAdapter(chatAppMsgAdapter);
                        recyclerView.scrollToPosition(myList.size() - 1);
                        hideProgressDialog();
                    } else {
                        hideProgressDialog();
                    }
                }
            }

            @Override
            public void onFailure(Call<OnetoOneChatResponse> call, Throwable t) {
                // On a network failure the dialog is hidden and nothing is shown to the member.
                hideProgressDialog();
                call.cancel();
            }
        });

    }

    private void setToolbarTitle(String title) {
        // Relies on setSupportActionBar having run in onCreate. Otherwise requireNonNull throws.
        Objects.requireNonNull(getSupportActionBar()).setTitle(title);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent's extras are not read, so a reused screen stays on its current member.
        System.out.println("=== on new intent call in chat activity: ");

    }

    /**
     * Below Android 13 gallery needs storage permission (request 101) and camera first needs
     * storage (102) and then camera (100), so granting 102 leads into takePicture, which may then
     * ask for 100.
     */
    private void openPhotoChooseOption(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.select_photo_from);
        builder.setPositiveButton(R.string.gallery, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                takePictureFromGallery();
            }
        });
        builder.setNegativeButton(R.string.camera, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Storage permission is checked only on Android 6 to 12. Below 6 and from 13 on,
                // the check is skipped and takePicture runs straight away.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 102);
                }else {
                    takePicture();
                }
            }
        });
        builder.show();
    }

    private void takePicture() {
        // The camera permission is checked separately. When granted through request 100,
        // onRequestPermissionsResult calls this method again.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) { //Condition to check camera permission first
            requestPermissions(new String[]{Manifest.permission.CAMERA}, 100); //if not permission then ask for permission
        }
        else {
            Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            ContentValues values1 = new ContentValues(1);
            values1.put(MediaStore.Images.Media.MIME_TYPE, "image/jpg");
            i.putExtra(MediaStore.EXTRA_SCREEN_ORIENTATION, 0);
            // Creates an empty MediaStore row for the photo and passes its URI as EXTRA_OUTPUT, so
            // the camera writes the full-size image there. The file field keeps that URI for
            // onActivityResult.
            file = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values1);
            i.putExtra(MediaStore.EXTRA_OUTPUT, file);
            i.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivityForResult(i, REQUEST_CODE_TAKE_PICTURE);
        }
    }
    private void takePictureFromGallery() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 101);
        }
        else{
            // ACTION_PICK with an image type lets the member choose one image. Its content URI
            // returns in onActivityResult.
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/*");
            startActivityForResult(intent, REQUEST_CODE_GALLERY);
        }

    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is read, since each request asks for a single permission.
        if (requestCode == 100){
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                takePicture();
            }else {
                Toast.makeText(this,"Go to setting",Toast.LENGTH_SHORT).show();
            }
        }

        // A granted storage request leads into takePicture, which may then ask for the camera
        // permission as request 100.
        if (requestCode == 102){
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                takePicture();
            }else {
                Toast.makeText(this,"Go to setting",Toast.LENGTH_SHORT).show();
            }
        }

        if (requestCode == 101){
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                takePictureFromGallery();
            }else {
                Toast.makeText(this,"Go to setting",Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Shows the chosen bitmap in a full-screen dialog with a cross and a save button. Both buttons
     * are routed to this activity's onClick, so viewPhoto must still hold this dialog when they
     * are clicked.
     */
    private void viewPhoto(Bitmap bitmap) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Changes the activity's own navigation bar to white, and this stays after the dialog
            // closes.
            getWindow().setNavigationBarColor(getResources().getColor(R.color.white));
        }
        viewPhoto = new Dialog(this);
        viewPhoto.setContentView(R.layout.view_profile_image);
        final WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        final Window window = viewPhoto.getWindow();
        if (window != null) {
            layoutParams.copyFrom(window.getAttributes());
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(layoutParams);
            viewPhoto.setCancelable(true);
            viewPhoto.getWindow().getAttributes().windowAnimations = R.style.DialogeAnimation;
            viewPhoto.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            viewPhoto.show();
            // From Android 6, the dialog's window background is replaced with a layered one that
            // paints only the navigation bar area white.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                setWhiteNavigationBar(viewPhoto);
            }
        }
        ImageView imageView = (ImageView) viewPhoto.findViewById(R.id.profile_image);
        ImageView cross = (ImageView) viewPhoto.findViewById(R.id.cross);
        TextView save = (TextView) viewPhoto.findViewById(R.id.txt_view_save);
        save.setVisibility(View.VISIBLE);
        cross.setOnClickListener(this);
        save.setOnClickListener(this);
        imageView.setImageBitmap(bitmap);
    }
    /**
     * Builds a two-layer background: an empty gradient on top of the whole window, and a white
     * rectangle inset from the top by the display height. On a display 1920 pixels high, the white
     * layer starts at y 1920, so only the area below the display's height, where the navigation
     * bar sits, is painted.
     */
    private void setWhiteNavigationBar(@NonNull Dialog dialog) {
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_GALLERY) {
                if (data != null) {
                    try {
                        // The content URI is turned into a file path. file1 keeps that path for
                        // the name and the compression on save.
                        file1 = new File(CommonMethods.getRealPathFromURI(this, data.getData()));
                        bitmap = BitmapFactory.decodeFile(file1.getAbsolutePath());
                        viewPhoto(bitmap);
                    }catch (Exception ec){
                        ec.printStackTrace();
                    }
                }
            } else if (requestCode == REQUEST_CODE_TAKE_PICTURE) {
                // The camera returns no data, so the URI from takePicture is used. If it is null,
                // only the extras are logged and no preview opens.
                if (file != null) {
                    try {
                        file1 = new File(CommonMethods.getRealPathFromURI(this, file));

                        bitmap = BitmapFactory.decodeFile(file1.getAbsolutePath());
                        viewPhoto(bitmap);
                    }catch (Exception ec){
                        ec.printStackTrace();
                    }

                } else {
                    Log.d("image_name",""+(data != null ? data.getExtras() : null));
                }
            }
        }
    }

    /**
     * Uploads the file under a random UUID name at the storage root. Once upload succeeds, it asks
     * for the download URL and passes it to sendMessage with status 1, so the other member gets an
     * attachment message.
     */
    private void uploadImage(Uri file) {
        if (file != null) {
            final ProgressDialog progressDialog = new ProgressDialog(this);
            progressDialog.setTitle("Uploading...");
            progressDialog.show();
            final StorageReference ref = storageReference.child(UUID.randomUUID().toString());
            ref.putFile(file)
                    .addOnSuccessListener(new OnSuccessListener<UploadTask.TaskSnapshot>() {
                        @Override
                        public void onSuccess(UploadTask.TaskSnapshot taskSnapshot) {
                            ref.getDownloadUrl().addOnSuccessListener(new OnSuccessListener<Uri>() {
                                @Override
                                public void onSuccess(Uri downloadUrl) {
                                    sendMessage(String.valueOf(downloadUrl), 1);
                                }
                            });
                            // The dialog is dismissed as soon as the upload ends, before the
                            // download URL arrives.
                            progressDialog.dismiss();
                        }
                    })
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(@NonNull Exception e) {
                            progressDialog.dismiss();
                            Toast.makeText(ChatConversationListFragment.this, "Failed " + e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    })
                    .addOnProgressListener(new OnProgressListener<UploadTask.TaskSnapshot>() {
                        @Override
                        public void onProgress(UploadTask.TaskSnapshot taskSnapshot) {
                            // Percent of bytes sent. For example, 512000 of 2048000 bytes gives
                            // 25.0, shown as "Uploaded 25%".
                            double progress = (100.0 * taskSnapshot.getBytesTransferred()) / taskSnapshot
                                    .getTotalByteCount();
                            progressDialog.setMessage("Uploaded " + (int) progress + "%");
                        }
                    });
        }
    }

    @Override
    public void onClick(View v) {
        // Handles the attachment icon, plus the save and cross buttons of the preview dialog.
        switch (v.getId()){
            case R.id.chat_img_attachment:
                openPhotoChooseOption();
                break;
            case R.id.txt_view_save:
                viewPhoto.dismiss();
                // Takes the name of the original file before compression, so the REST copy keeps
                // that name.
                chatImageName = file1.getName();
                // Saving sends the photo twice: AsyncCaller posts the original bitmap as base64
                // over REST, and the compressed copy below is uploaded to storage and sent as a
                // database message.
                new AsyncCaller().execute();
                try {
                    Compressor compressor = new Compressor(this);
                    // Compressor writes a smaller copy of file1. Its URI replaces the camera URI
                    // in file before the upload.
                    file = Uri.fromFile(compressor.compressToFile(file1));
                    uploadImage(file);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.cross:
                viewPhoto.dismiss();
                break;
        }
    }

    /**
     * Returns the running screen, or null once it has been paused, stopped or destroyed.
     */
    public static final ChatConversationListFragment instance() {
        return instance;
    }

    /**
     * Encodes the chosen bitmap off the main thread. It then builds {fileName, fileData} on the
     * main thread and sends it through sendinputtext with empty text.
     */
    private class AsyncCaller extends AsyncTask<Void, Void, Void>
    {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected Void doInBackground(Void... params) {
            // Reads the bitmap field set in onActivityResult, so it encodes the uncompressed
            // image.
            encodedImage = CommonMethods.getbase64(bitmap);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            JSONObject imageObj = new JSONObject();
            try {
                imageObj.put("fileName",chatImageName.trim());
                imageObj.put("fileData",encodedImage);
                // sendinputtext reads this field, so it must be set before the call below.
                chatDataWithImgObj=imageObj;
                System.out.println("chatDataWithImage : "+chatDataWithImgObj);
                sendinputtext("","image");

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Posts the member pair to mark this chat's notifications as read. The progress dialog is
     * hidden when the status equals success or fail.
     */
    private void readMessageStatus() {
        try {
            showProgressDialog();
            // Assigning apiInterface here also makes it ready for sendinputtext.
            apiInterface = ApiClient.getClient().create(APIInterface.class);
            JSONObject postParam = new JSONObject();
            // memberId is the other member and sentFrom is the logged-in member, the reverse of
            // the naming used in makeJsonObjReq.
            postParam.put("memberId", MEMID);
            postParam.put("sentFrom", loginID);
            System.out.println("==== param : "+postParam.toString());
            apiInterface.readChatNotification(postParam.toString()).enqueue(new Callback<ChatNotificationRead>() {
                @Override
                public void onResponse(Call<ChatNotificationRead> call, Response<ChatNotificationRead> response) {
                    if(response.body() != null) {
                        ChatNotificationRead chatNotificationRead = response.body();
                        if (chatNotificationRead.getStatus().equals(Constants.success)) {
                            hideProgressDialog();

                        }else if (chatNotificationRead.getStatus().equals(Constants.fail)){
                            hideProgressDialog();
                        }

                    }
                }

                @Override
                public void onFailure(Call<ChatNotificationRead> call, Throwable t) {
                }
            });

        }catch (Exception e){
            Log.e("Error", ""+e.toString() );
        }
    }

}
