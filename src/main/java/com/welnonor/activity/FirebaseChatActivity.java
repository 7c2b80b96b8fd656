/*
 * Runs a one-to-one chat between the logged-in member and another member through the legacy
 * Firebase client. The other member's id and name come from intent extras, and the own id comes
 * from PrefsHelper user details. Together the two ids name the conversation nodes loginID_MEMID
 * and MEMID_loginID. Sending pushes a map with message, sender, receiver and time under the first
 * node, while one shared ChildEventListener watches both nodes and adds a bubble per child through
 * addMessageBox, styled by whether the sender is the logged-in member. onDestroy detaches that
 * listener. A REST path also exists: sendinputtext posts the typed text and, on success,
 * callListRefresh refetches the conversation into myList through makeJsonObjReq.
 */
package com.welnonor.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.firebase.client.ChildEventListener;
import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.welnonor.R;
import com.welnonor.adapter.chatAdapter.ChatOnetoOneMsgAdapter;
import com.welnonor.interfaces.APIInterface;
import com.welnonor.model.dashboardmodel.chatmodel.MemberChatModel;
import com.welnonor.model.dashboardmodel.chatmodel.OnetoOneChatResponse;
import com.welnonor.model.login_model.OTPStatus.OTPStatus;
import com.welnonor.util.ApiClient;
import com.welnonor.util.CommonMethods;
import com.welnonor.util.Constants;
import com.welnonor.util.PrefsHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FirebaseChatActivity extends AppCompatActivity {

    LinearLayout layout;
    RelativeLayout layout_2;
    LinearLayout layoutdateTime;
    Button sendButton;
    private ImageView backButton;
    EditText messageArea;
    /**
     * reference1 is the node this device writes to. reference2 is the node written by the other
     * member's device, which runs the same code with the two ids swapped.
     */
    Firebase reference1, reference2;
    private ChildEventListener childListener;
    ScrollView scrollView;
    private PrefsHelper session;
    private APIInterface apiInterface;
    private ChatOnetoOneMsgAdapter chatAppMsgAdapter;
    private RecyclerView recyclerView;
    /**
     * Filled only by makeJsonObjReq from the server's chat list. Firebase bubbles go straight into
     * layout and are never stored here.
     */
    private List<MemberChatModel> myList;
    private String sender;
    private String message;
    private String s_date;
    private String senderCode;
    private String receiver = "";
    private String receivercode;
    private TextView chatmembername;
    private String chatMemberName;
    private Toolbar toolbar;
    private String MEMID;

    private String loginID;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_firebase_chat);
        layout = (LinearLayout) findViewById(R.id.layout1);
        layoutdateTime = (LinearLayout) findViewById(R.id.layoutdatetime);
        layout_2 = findViewById(R.id.layout2);
        sendButton = findViewById(R.id.sendButton);
        messageArea = findViewById(R.id.messageArea);
        scrollView = findViewById(R.id.scrollView);
        // Must run before any Firebase reference is created below.
        Firebase.setAndroidContext(this);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        chatmembername = toolbar.findViewById(R.id.chatmembername);
        backButton = toolbar.findViewById(R.id.btn_back);
        // getExtras() must be non-null, so starting this screen without extras throws a
        // NullPointerException here.
        MEMID = getIntent().getExtras().getString(Constants.otherMemberId);
        chatMemberName = getIntent().getExtras().getString("username");
        session = new PrefsHelper(FirebaseChatActivity.this);
        HashMap<String, Object> user = session.getUserDetails();
        myList = new ArrayList<>();

        // The cast assumes the stored member id is a String, and any other type fails with a
        // ClassCastException.
        loginID = (String)user.get(Constants.memberId);

        chatmembername.setText(chatMemberName);
        setToolbarTitle("");
        Log.d("loginID",loginID+"\n"+MEMID);
        // Computed once at creation and only printed. Each sent message takes its own timestamp
        // when Send is pressed.
        final String dateTime = CommonMethods.getDateAndTime();
        System.out.println("==== datetime : "+dateTime);

        // one conversation node per sender/receiver pair
        reference1 = new Firebase("https://your-project-id.firebaseio.com/messages/" + loginID + "_" + MEMID);
        // Example: loginID "12" and MEMID "34" give the nodes messages/12_34 and messages/34_12.
        reference2 = new Firebase("https://your-project-id.firebaseio.com/messages/" + MEMID + "_" + loginID);

        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String messageText = messageArea.getText().toString();

                // Empty text is not sent, but text of only spaces is, because it is not trimmed
                // here.
                if(!messageText.equals("")){
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("message", messageText);
                    map.put("sender", loginID);
                    map.put("receiver",MEMID);
                    map.put("messageSentTime", CommonMethods.getDateAndTime());
                    // push() adds a child under a generated, time-ordered key, so messages keep
                    // their send order. The listener on reference1 then reports the new child,
                    // which draws the sender's own bubble.
                    reference1.push().setValue(map);
                    // The field is cleared right after the local write is queued, without waiting
                    // for the server.
                    messageArea.setText("");

                }
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FirebaseChatActivity.this.finish();
            }
        });
        childListener = new ChildEventListener() {
            // Fires once for every child already stored when the listener is attached, then once
            // for each new child, so opening the screen draws the stored history of both nodes.
            public void onChildAdded(DataSnapshot snapshot, String previousChildKey) {
                Map map = snapshot.getValue(Map.class);
                // Each child must have message and sender entries. A child missing either throws a
                // NullPointerException here.
                String message = map.get("message").toString();
                String userName = map.get("sender").toString();
                // a message written without its time shows none
                String time = map.get("messageSentTime") == null ? "" : "\n" + map.get("messageSentTime");
                Log.d("message",""+snapshot);

                // Messages whose sender is the logged-in member get type 1, and all others get
                // type 2.
                if(userName.equals(loginID)){
                    addMessageBox(message,1,time);
                }
                else{
                    addMessageBox(message,2,time);
                }
            }

            // Edits, removals, moves and cancellation are ignored, so bubbles already drawn stay
            // as first shown.
            public void onChildChanged(DataSnapshot snapshot, String s) {

            }
            public void onChildRemoved(DataSnapshot snapshot) {

            }
            public void onChildMoved(DataSnapshot snapshot, String s) {

            }
            public void onCancelled(FirebaseError firebaseError) {

            }
        };
        // One listener object serves both nodes, so onDestroy has to remove it from each
        // reference.
        reference1.addChildEventListener(childListener);
        reference2.addChildEventListener(childListener);
    }

    @Override
    protected void onDestroy() {
        // Only reference1 is checked. Both references are assigned together in onCreate, so
        // reference2 is set whenever reference1 is.
        if (reference1 != null && childListener != null) {
            reference1.removeEventListener(childListener);
            reference2.removeEventListener(childListener);
        }
        super.onDestroy();
    }
    /**
     * Type 1 gives a white bubble on the left, and any other type gives a green bubble on the
     * right with a top margin of 15 instead of 10. The time is appended to the text, so "hi" with
     * "\n10:30" shows the time on a second line.
     */
    public void addMessageBox(String message, int type, String time){

        TextView textView = new TextView(this);
        TextView textView_time =  new TextView(this);
        textView.setText(message+time);

        LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams lptime=  new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        if(type == 1) {
            lp2.gravity = Gravity.LEFT;
            lp2.topMargin=10;
            textView.setGravity(Gravity.LEFT);
            textView_time.setGravity(Gravity.RIGHT);
            textView.setBackgroundResource(R.drawable.chatwhiteback);
        }
        else{
            lp2.gravity = Gravity.RIGHT;
            lp2.topMargin=15;
            textView.setBackgroundResource(R.drawable.chatgreenback);

        }
        textView.setLayoutParams(lp2);
        layout.addView(textView);
        // Scrolls the chat to its bottom so the newest bubble is brought into view.
        scrollView.fullScroll(View.FOCUS_DOWN);

    }

    /**
     * Clearing myList first makes the refetch replace the list rather than append to it. Any
     * exception is swallowed.
     */
    private void callListRefresh() {

        try {
            myList.clear();
            makeJsonObjReq(MEMID);
        } catch (Exception e) {

        }
    }

    /**
     * The parameter has the same name as the field and hides it. callListRefresh passes the field,
     * so both hold the same id.
     */
    private void makeJsonObjReq(String MEMID) {

        Log.d("SENDING","MEM"+MEMID+"LOG"+loginID+"\n");
        apiInterface = ApiClient.getClient().create(APIInterface.class);
        JSONObject jsonObject = new JSONObject();
        try {
            // The request names the conversation by the sender and receiver ids under the keys
            // from Constants.
            jsonObject.put(Constants.senderId, loginID);
            jsonObject.put(Constants.receiverId, MEMID);
        } catch (JSONException e) {
            e.printStackTrace();
        }



        apiInterface.getOnetoOnechatList(jsonObject.toString()).enqueue(new Callback<OnetoOneChatResponse>() {
            @Override
            public void onResponse(Call<OnetoOneChatResponse> call, Response<OnetoOneChatResponse> response) {
                Log.d("RES",""+String.valueOf(response.body()));
                // An empty body is reported as a missing member, and myList stays empty.
                if (response.body() == null) {
                    Toast.makeText(FirebaseChatActivity.this, "Member Not Found", Toast.LENGTH_SHORT).show();
                } else {

                    OnetoOneChatResponse onetoOneChatResponse = response.body();

                    // On a status equal to Constants.success (ignoring case), each returned row is
                    // copied into a new MemberChatModel and appended to myList.
                    if (onetoOneChatResponse.getStatus().equalsIgnoreCase(Constants.success)) {

                        // Each pass also overwrites the sender, message, s_date, senderCode,
                        // receiver and receivercode fields, so after the loop they hold the last
                        // row's values.
                        for (int i = 0; i < onetoOneChatResponse.getData().size(); i++) {
                            MemberChatModel memberChatModel = new MemberChatModel();
                            sender = onetoOneChatResponse.getData().get(i).getLabel();
                            message = onetoOneChatResponse.getData().get(i).getMessage();
                            s_date = onetoOneChatResponse.getData().get(i).getMessageSentTime();
                            senderCode = onetoOneChatResponse.getData().get(i).getSendercode();
                            receiver = onetoOneChatResponse.getData().get(i).getReceiver();
                            receivercode = onetoOneChatResponse.getData().get(i).getReceivercode();

                            memberChatModel.setMessage(message);
                            memberChatModel.setSend_from_id(senderCode);
                            memberChatModel.setDate(s_date);
                            memberChatModel.setReceivername(receiver);
                            memberChatModel.setSendername(sender);
                            memberChatModel.setSend_to_id(receivercode);
                            memberChatModel.setLogin_member_id(loginID);


                            MemberChatModel memberChatModelobj = new MemberChatModel();
                            memberChatModelobj.setMessage(message);
                            memberChatModelobj.setDate(s_date);
                            memberChatModelobj.setReceivername(receiver);
                            memberChatModelobj.setSendername(sender);
                            memberChatModelobj.setSend_from_id(senderCode);
                            memberChatModelobj.setSend_to_id(receivercode);


                            myList.add(memberChatModelobj);

                        }

                    } else {
                        // Any other status leaves myList empty and shows a generic toast.
                        Toast.makeText(FirebaseChatActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                    }
                }


            }

            @Override
            public void onFailure(Call<OnetoOneChatResponse> call, Throwable t) {
                // A failed request only cancels the call, with no message to the user.
                call.cancel();

            }
        });

    }

    /**
     * Sends the trimmed text through the REST API instead of Firebase. The input is cleared only
     * after a reply whose status equals Constants.success, and then the conversation is refetched.
     */
    public void sendinputtext() {


        try {
            apiInterface = ApiClient.getClient().create(APIInterface.class);

            JSONObject jsonObject = new JSONObject();

            jsonObject.put(Constants.sentTo, MEMID);
            jsonObject.put(Constants.sentFrom, loginID);
            jsonObject.put("message", messageArea.getText().toString().trim());

            apiInterface.sendChatMessage(jsonObject.toString()).enqueue(new Callback<OTPStatus>() {
                @Override
                public void onResponse(Call<OTPStatus> call, Response<OTPStatus> response) {

                    if (response.body() != null) {
                        if (response.body().getStatus().equalsIgnoreCase(Constants.success)) {
                            //chat input
                            messageArea.setText("");
                            callListRefresh();

                        }
                    }


                }

                @Override
                public void onFailure(Call<OTPStatus> call, Throwable t) {
                }
            });


        } catch (Exception e) {
            // A JSONException from put, or any other setup error, lands here and is only printed,
            // so no request is sent in that case.
            e.printStackTrace();
        }
    }


    private void setToolbarTitle(String toolbarStr) {
        // requireNonNull throws if no action bar is set. onCreate calls setSupportActionBar before
        // this method, so the action bar exists.
        Objects.requireNonNull(getSupportActionBar()).setTitle(toolbarStr);
    }

}
