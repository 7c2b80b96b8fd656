/*
 * Lets the user pick friends to tag on a post. A STOMP socket subscription fills the full friend
 * list, typing two or more characters switches the list to server search results over Retrofit,
 * and checkbox callbacks from the adapter add or remove tag entries. The activity is its own click
 * handler and also the adapter's listener, so every adapter rebuild passes it back in. When done
 * is tapped, the collected tags and the last clicked name go to whichever post or profile screens
 * currently expose a static instance. The socket and its subscriptions live from onCreate until
 * onDestroy.
 */
package com.welnonor.grpsocial;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welnonor.R;
import com.welnonor.grpsocial.socialadapter.FriendTagListAdapter;
import com.welnonor.grpsocial.socialadapter.PostListAdapter;
import com.welnonor.interfaces.APIInterface;
import com.welnonor.model.socialmodel.FriendListModel;
import com.welnonor.model.socialpojo.FriendListPojo;
import com.welnonor.util.ApiClient;
import com.welnonor.util.Constants;
import com.welnonor.util.PrefsHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ua.naiksoftware.stomp.Stomp;
import ua.naiksoftware.stomp.StompClient;

public class FriendsTagActivity extends AppCompatActivity implements View.OnClickListener, FriendTagListAdapter.OnClickListner {

    private static final String TAG = "MainActivity";
    /**
     * Full friend list from the last socket push, kept so that clearing the search box can restore
     * it without a new request.
     */
    List<FriendListModel> list = new ArrayList<>();
    ImageView back,cross_image;
    EditText edit_search;
    RecyclerView friend_recycler;
    private PrefsHelper session;
    private String memberUniqueId = "";
    private CompositeDisposable compositeDisposable;
    /**
     * Static, so it is shared by all instances of this activity; onDestroy disconnects whichever
     * client it holds at that moment.
     */
    private static StompClient mStompClient;
    FriendTagListAdapter friendListAdapter;

    PostListAdapter adapter;
    TextView done_text;
    /**
     * Tag entries collected from adapter clicks, each a JSON object holding one
     * postTagMemberUniqueId; done_text hands this list to the receiving screens.
     */
    List<JSONObject> Taglist = new ArrayList<>();
    List<String> Taglistshare = new ArrayList<>();
    /**
     * Name from the most recent click, whether that click checked or unchecked a friend; removing
     * a tag does not clear it.
     */
    String name;
    private APIInterface apiInterface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friends_tag);
        back = findViewById(R.id.back);
        cross_image = findViewById(R.id.cross_image);
        done_text = findViewById(R.id.done_text);
        edit_search = findViewById(R.id.edit_search);
        friend_recycler = findViewById(R.id.friend_recycler);
        friend_recycler.setHasFixedSize(true);
        friend_recycler.setLayoutManager(new LinearLayoutManager(FriendsTagActivity.this));
        done_text.setOnClickListener(this);
        back.setOnClickListener(this);
        cross_image.setOnClickListener(this);
        edit_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                cross_image.setVisibility(View.VISIBLE);
                // Search starts at two characters; at zero or one character the list falls back to
                // the socket-pushed friends, so deleting down to "a" restores the full list.
                if (s.length() > 1) {
                    cross_image.setVisibility(View.VISIBLE);
                    searchPeople(String.valueOf(s));
                } else {
                    // If no socket push has arrived yet, the current adapter, possibly showing
                    // search results, is left in place.
                    if (list.size() > 0){
                        friendListAdapter = new FriendTagListAdapter(list,FriendsTagActivity.this,FriendsTagActivity.this);
                        friend_recycler.setAdapter(friendListAdapter);
                    }
                    cross_image.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // initview must run before connectWebSocket, because both the topic path and the request
        // payload use memberUniqueId.
        initview();
        connectWebSocket(FriendsTagActivity.this);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.back:
                finish();

                break;
            case R.id.done_text:
                // finish only schedules teardown, so the dispatch below still runs, and each
                // non-null target receives the same Taglist and name.
                finish();
                if (WritePostFragment.getInstance() != null) {
                    WritePostFragment.getInstance().tagList(Taglist,name);
                }
                if (CheckInPostFragment.getInstance() != null) {
                    CheckInPostFragment.getInstance().tagList(Taglist,name);
                }
                if (EditPostFragment.getInstance() != null) {
                    EditPostFragment.getInstance().tagList(Taglist,name);
                }
                if (SocialHomeFragement.instance != null) {
                    SocialHomeFragement.instance.tagList(Taglist,name);
                }
                if (SocialProfileFragment.instance != null) {
                    SocialProfileFragment.instance.tagList(Taglist,name);
                }

                if (SocialProfileActivity.instance != null) {
                    SocialProfileActivity.instance.tagList(Taglist,name);
                }
                break;
            case R.id.cross_image:
                // Clearing the text fires onTextChanged with an empty string, which restores the
                // pushed list and hides this icon.
                edit_search.setText("");

                break;
        }
    }

    private void initview() {

        session = new PrefsHelper(this);
        Map<String, String> memtdet = session.getUserDetails();
        // String.valueOf turns a missing map entry into the text "null" rather than a null
        // reference.
        memberUniqueId = String.valueOf(memtdet.get(Constants.MEMBERUNIQUEID));

    }

    /**
     * Creates the STOMP client, logs its lifecycle events, subscribes to this member's friend-list
     * topic and then requests the list, registering both subscriptions for disposal in onDestroy.
     */
    private void connectWebSocket(Activity ctx) {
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

        if (!mStompClient.isConnected())
            mStompClient.connect();

        // Listen for the friend list pushed for this member
        String topic = "/topic/friendList/" + memberUniqueId;
        Disposable PlaceTopic = mStompClient.topic(topic)
                .subscribe(topicMessage -> {

                    Log.d(TAG, topicMessage.getPayload());
                    // The payload must be a JSON object with a status field, and only a
                    // case-insensitive OK proceeds; its data field is a JSON array string that
                    // Gson parses into FriendListModel items.
                    JSONObject msgdata = new JSONObject(topicMessage.getPayload());
                    if (msgdata.getString("status").equalsIgnoreCase("OK")) {
                        Gson gson = new Gson();
                        String data = msgdata.getString("data");
                        Log.d("CompletePostListModel", "" + data);
                        if (data != null) {
                            List<FriendListModel> list = gson.fromJson(data, new TypeToken<List<FriendListModel>>() {
                            }.getType());
                            if (!list.isEmpty())
                                Log.d("CompletePostListModel", "" + list.get(0).getFriendName());
                            // Topic messages can arrive off the main thread, so the list swap and
                            // the adapter rebuild are posted to the UI thread.
                            runOnUiThread(new Runnable() {
                                public void run() {
                               // Stores the pushed list in the field so the search box can restore
                               // it later; the local variable shadows the field, hence the
                               // qualified name.
                               FriendsTagActivity.this.list = list;
                                    friendListAdapter = new FriendTagListAdapter(list, FriendsTagActivity.this,FriendsTagActivity.this);
                                    friend_recycler.setAdapter(friendListAdapter);
                                }
                            });
                        }


                    }


                }, throwable -> {
                    Log.d(TAG, throwable.getMessage() + "");

                });

        // The request is sent only after the topic subscription exists, so the server's push to
        // this member's topic has a subscriber.
        JSONObject obj = new JSONObject();
        try {
            obj.put("memberUniqueId", memberUniqueId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d("memberUniqueId", "" + obj.toString());
        mStompClient.send("/grp/myfriendList", obj.toString()).subscribe();

        // Both disposables are disposed together in onDestroy.
        compositeDisposable.add(dispLifecycle);
        compositeDisposable.add(PlaceTopic);
    }


    /**
     * Posts the member id and keyword to findFriend. An OK status with data replaces the adapter
     * with the results, a non-OK status or a network failure shows a retry toast, and a non-2xx
     * response changes nothing.
     */
    private void searchPeople(String keyword) {
        apiInterface = ApiClient.getClientForGRPSocial().create(APIInterface.class);
        try {
            JSONObject object = new JSONObject();
            object.put("memberUniqueId", memberUniqueId);
            object.put("friendName",keyword);
            apiInterface.findFriend(object.toString()).enqueue(new Callback<FriendListPojo>() {
                @Override
                public void onResponse(Call<FriendListPojo> call, Response<FriendListPojo> response) {
                    if (response.isSuccessful()) {

                        if (response.body().getStatus().equalsIgnoreCase("OK")) {

                            if (response.body().getData() != null ) {

                                friendListAdapter = new FriendTagListAdapter(response.body().getData(),FriendsTagActivity.this,FriendsTagActivity.this);
                                friend_recycler.setAdapter(friendListAdapter);
                            }
                        } else {
                            Toast.makeText(FriendsTagActivity.this, "Please Try Again..", Toast.LENGTH_SHORT).show();
                        }
                    }

                }

                @Override
                public void onFailure(Call<FriendListPojo> call, Throwable t) {
                    Toast.makeText(FriendsTagActivity.this, "Please Try Again..", Toast.LENGTH_SHORT).show();

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adapter callback. A check value of 1 adds a tag for memberId, and any other value removes
     * the first tag with that id. Adding does not look for an existing entry, so checking the same
     * member twice adds two entries.
     */
    @Override
    public void click(String memberId, String memname, int check) {
        name = memname;
        // The object is built before the branch but is only kept when adding.
        JSONObject object = new JSONObject();
        try {
            object.put("postTagMemberUniqueId", memberId);
            if (check == 1) {
                Taglist.add(object);

            } else {
                // JSONObject has no equals(), so match the tag by its member id
                for (int j = 0; j < Taglist.size(); j++) {
                    // Removing by index and then breaking drops a single match; for tags [A, B,
                    // A], unchecking A leaves [B, A].
                    if (Taglist.get(j).optString("postTagMemberUniqueId").equals(memberId)) {
                        Taglist.remove(j);
                        break;
                    }
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // Disposing first stops the lifecycle and topic callbacks before the client disconnects.
        if (compositeDisposable != null)
            compositeDisposable.dispose();
        if (mStompClient != null)
            mStompClient.disconnect();
        super.onDestroy();
    }
}
