/*
 * Shows the signed-in member's friends, each with their last chat message, delivered over a STOMP
 * websocket rather than a REST call. onCreate wires the views, initview reads the member id from
 * stored preferences, and connectWebSocket then opens the socket. The topic subscription is made
 * before the request is sent, so the server's reply published to that topic can be received. Each
 * reply whose status is OK replaces the recycler's adapter with a new one built from the parsed
 * list. Both subscriptions are collected in one CompositeDisposable, which onDestroy disposes
 * before it disconnects.
 */
package com.welnonor.grpsocial;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welnonor.R;
import com.welnonor.grpsocial.socialadapter.ChatListAdapter;
import com.welnonor.model.socialmodel.ChatListModel;
import com.welnonor.util.Constants;
import com.welnonor.util.PrefsHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import ua.naiksoftware.stomp.Stomp;
import ua.naiksoftware.stomp.StompClient;

public class ChatFriendList extends AppCompatActivity implements View.OnClickListener {

    RecyclerView chat_friend_recycler;
    ChatListAdapter chatListAdapter;
    ImageView back;

    private PrefsHelper session;
    private static final String TAG = "MainActivity";
    /**
     * Static, so every instance of this activity shares it; each connectWebSocket call overwrites
     * it with a new client.
     */
    private static StompClient mStompClient;
    private CompositeDisposable compositeDisposable;
    /**
     * Stays empty until initview fills it, so initview must run before connectWebSocket builds the
     * topic path and the request body.
     */
    private String memberUniqueId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_friend_list);
        chat_friend_recycler = findViewById(R.id.chat_friend_recycler);
        back = findViewById(R.id.back);
        back.setOnClickListener(this);
        chat_friend_recycler.setHasFixedSize(true);
        chat_friend_recycler.setLayoutManager(new LinearLayoutManager(this));
        // Order matters: connectWebSocket reads memberUniqueId, which initview has just set.
        initview();
        connectWebSocket(this);
    }

    private void initview() {
        session = new PrefsHelper(this);
        // String.valueOf turns a missing preference entry into the text "null" instead of
        // throwing, so the topic path would end in "null".
        memberUniqueId = String.valueOf(session.getUserDetails().get(Constants.MEMBERUNIQUEID));
    }

    @SuppressLint("CheckResult")
    private void connectWebSocket(Activity activity) {

        compositeDisposable = new CompositeDisposable();
        mStompClient = Stomp.over(Stomp.ConnectionProvider.OKHTTP, "wss://203.0.113.10:9090/websocket/grpsocialengine");
        // The lifecycle stream only logs; no event reconnects or changes the UI.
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

        // Per-member topic: the member id "M42" gives "/topic/lastMessagefriendList/M42".
        String path = "/topic/lastMessagefriendList/" + memberUniqueId;


        // A payload that is not JSON, or that lacks "status" or "data", makes the JSON calls throw
        // inside this lambda; RxJava passes that to the error consumer below and ends the
        // subscription.
        Disposable dispTopic = mStompClient.topic(path).subscribe(topicMessage -> {

            Log.d(TAG, topicMessage.getPayload());

            JSONObject jsonobject = new JSONObject(topicMessage.getPayload());

            String status = jsonobject.getString("status");
            if (status.equalsIgnoreCase("OK")) {
                Gson gson = new Gson();

                String dataObj = jsonobject.getString("data");

                if (dataObj != null) {
                    Type listType = new TypeToken<List<ChatListModel>>() {
                    }.getType();
                    // getString returns the "data" value as text, which Gson then parses as a JSON
                    // array of ChatListModel objects.
                    List<ChatListModel> list = gson.fromJson(dataObj, listType);
                    if (!list.isEmpty()) {
                        Log.d("CompletePostListModel", "" + list.get(0).getFriendName());
                    }
                    // The callback runs on the socket's thread, so the adapter is swapped on the
                    // UI thread.
                    this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            chatListAdapter = new ChatListAdapter(list, ChatFriendList.this);
                            chat_friend_recycler.setAdapter(chatListAdapter);
                        }
                    });
                }
            }
        }, throwable -> {
            Log.d(TAG, "" + throwable.getMessage());
        });

        JSONObject postJsonObjectPublic = new JSONObject();
        try {
            postJsonObjectPublic.put("memberUniqueId", memberUniqueId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Log.d("memberUniqueId", "" + postJsonObjectPublic.toString());

        // Sent only after the topic subscription exists, so the reply is not missed; a send error
        // is only logged.
        mStompClient.send("/grp/myfriendListWithLastMessage", postJsonObjectPublic.toString()).subscribe(() -> {
        }, throwable -> Log.d(TAG, "" + throwable.getMessage()));

        compositeDisposable.add(dispLifecycle);
        compositeDisposable.add(dispTopic);
    }


    /**
     * Does nothing if no client has been created.
     */
    public void disconnectSocket() {
        if (mStompClient != null) {
            mStompClient.disconnect();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
        // The disposables are cleared first, so no topic message reaches the activity while the
        // socket closes.
        disconnectSocket();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.back) {
            finish();
        }
    }
}
