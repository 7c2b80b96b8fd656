/*
 * Lists the member's friends and lets the member search them, open a chat, unfriend or block. The
 * full list arrives over a STOMP websocket: connectWebSocket subscribes to the member's friendList
 * topic, then sends a request, and each OK reply is stored in the list field and shown. Typing two
 * or more characters replaces the shown list with results from a REST search, and going back to
 * one or zero characters restores the stored list. Row actions from FriendListAdapter arrive
 * through clickMessage; a successful unfriend rebuilds the socket connection to fetch a fresh
 * list, while a block only shows the server's message.
 */
package com.welnonor.grpsocial;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welnonor.R;
import com.welnonor.fragment.chatFragament.SocialChatConversationListFragment;
import com.welnonor.grpsocial.socialadapter.FriendListAdapter;
import com.welnonor.grpsocial.socialpojo.PhoneSyncPojo;
import com.welnonor.interfaces.APIInterface;
import com.welnonor.model.socialmodel.FriendListModel;
import com.welnonor.model.socialpojo.FriendListPojo;
import com.welnonor.model.socialpojo.FriendSuggestionRemovePojo;
import com.welnonor.util.ApiClient;
import com.welnonor.util.CommonMethods;
import com.welnonor.util.Constants;
import com.welnonor.util.PrefsHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ua.naiksoftware.stomp.Stomp;
import ua.naiksoftware.stomp.StompClient;

public class FriendsActivity extends AppCompatActivity implements View.OnClickListener, FriendListAdapter.OnClickListner {
    EditText edit_search;
    RecyclerView friend_recycler;
    FriendListAdapter friendListAdapter;
    private APIInterface apiInterface;
    ImageView back, cross_image;
    private PrefsHelper session;
    private static final String TAG = "MainActivity";
    /**
     * Static, so every instance of this class shares it; connectWebSocket disconnects any earlier
     * client before replacing it.
     */
    private static StompClient mStompClient;
    private CompositeDisposable compositeDisposable;
    private String memberUniqueId = "";
    /**
     * The last full friend list from the socket, used to restore the view when the search is
     * cleared; it starts empty.
     */
    List<FriendListModel> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friends);
        back = findViewById(R.id.back);
        cross_image = findViewById(R.id.cross_image);
        edit_search = findViewById(R.id.edit_search);
        friend_recycler = findViewById(R.id.friend_recycler);
        friend_recycler.setHasFixedSize(true);
        friend_recycler.setLayoutManager(new LinearLayoutManager(this));
        back.setOnClickListener(this);
        cross_image.setOnClickListener(this);

        edit_search.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                // Shown on every change; the else branch hides it again when one or zero
                // characters remain.
                cross_image.setVisibility(View.VISIBLE);
                // Threshold: "ab" (length 2) starts a search, "a" or "" falls to the else branch.
                // Each keystroke past the first character sends its own request.
                if (s.length() > 1) {
                    cross_image.setVisibility(View.VISIBLE);
                    searchPeople(String.valueOf(s));
                } else {
                    // With an empty stored list the adapter is left as it is, so earlier search
                    // results stay on screen.
                    if (list.size() > 0) {
                        friendListAdapter = new FriendListAdapter(list, FriendsActivity.this, FriendsActivity.this);
                        friend_recycler.setAdapter(friendListAdapter);
                    }
                    cross_image.setVisibility(View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // initview must come first, because connectWebSocket reads memberUniqueId for the topic
        // path and the request body.
        initview();
        connectWebSocket();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.back) {
            finish();
        } else if (id == R.id.cross_image) {
            // Clearing the text fires onTextChanged with length 0, which restores the stored list
            // and hides the cross.
            edit_search.setText("");
        }
    }

    private void initview() {
        session = new PrefsHelper(this);
        memberUniqueId = String.valueOf(session.getUserDetails().get(Constants.MEMBERUNIQUEID));
    }

    @SuppressLint("CheckResult")
    private void connectWebSocket() {
        // This method runs again after an unfriend, so the old subscriptions and the old client
        // are closed first; otherwise the old topic subscription would keep running alongside the
        // new one.
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
        if (mStompClient != null) {
            mStompClient.disconnect();
        }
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

        // Per-member topic: the member id "M42" gives "/topic/friendList/M42".
        String path = "/topic/friendList/" + memberUniqueId;


        // Runs on the socket's thread. A payload that is not JSON, or that lacks "status" or
        // "data", throws inside this lambda; the error goes to the consumer below and ends the
        // subscription.
        Disposable dispTopic = mStompClient.topic(path).subscribe(topicMessage -> {

            Log.d(TAG, topicMessage.getPayload());

            JSONObject jsonobject = new JSONObject(topicMessage.getPayload());

            String status = jsonobject.getString("status");
            if (status.equalsIgnoreCase("OK")) {
                Gson gson = new Gson();

                String dataObj = jsonobject.getString("data");
                Log.d("CompletePostListModel", "" + dataObj);
                if (dataObj != null) {
                    Type listType = new TypeToken<List<FriendListModel>>() {
                    }.getType();
                    // This local list shadows the field of the same name, so the Runnable below
                    // copies it into the field explicitly.
                    List<FriendListModel> list = gson.fromJson(dataObj, listType);
                    if (!list.isEmpty()) {
                        Log.d("CompletePostListModel", "" + list.get(0).getFriendName());
                    }


                    // The field is written here on the UI thread, the same thread where the
                    // TextWatcher reads it.
                    this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // keep the full list so clearing the search can restore it
                            FriendsActivity.this.list = list;
                            friendListAdapter = new FriendListAdapter(list, FriendsActivity.this, FriendsActivity.this);
                            friend_recycler.setAdapter(friendListAdapter);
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

        // Sent after the topic subscription, so the reply published to the member's topic is
        // received.
        mStompClient.send("/grp/myfriendList", postJsonObjectPublic.toString()).subscribe();

        compositeDisposable.add(dispLifecycle);
        compositeDisposable.add(dispTopic);
    }

    @Override
    protected void onDestroy() {
        // Disposed before disconnecting, so no topic message is handled during teardown.
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
        if (mStompClient != null) {
            mStompClient.disconnect();
        }
        super.onDestroy();
    }

    private void searchPeople(String friendName) {
        // A new API interface is built on every search; the request body is a JSON string holding
        // the member id and the search text.
        apiInterface = ApiClient.getClientForGRPSocial().create(APIInterface.class);
        try {
            //Passing parameters in jsonObject and converting it in string
            JSONObject json = new JSONObject();
            json.put("memberUniqueId", memberUniqueId);
            json.put("friendName", friendName);
            Call<FriendListPojo> myCall = apiInterface.findFriend(json.toString());
            myCall.enqueue(new Callback<FriendListPojo>() {
                @Override
                public void onResponse(Call<FriendListPojo> call, Response<FriendListPojo> response) {
                    if (response.isSuccessful()) {
                        if (response.body().getStatus().equalsIgnoreCase("OK")) {
                            // Guards against stale replies: results are shown only if the box
                            // still holds exactly the searched text. Results for "ab" that arrive
                            // after the user has typed "abc" are dropped. A non-OK status shows a
                            // toast, and an unsuccessful HTTP response shows nothing.
                            if (response.body().getData() != null && edit_search.getText().toString().equals(friendName)) {
                                friendListAdapter = new FriendListAdapter(response.body().getData(), FriendsActivity.this, FriendsActivity.this);
                                friend_recycler.setAdapter(friendListAdapter);
                            }
                        } else {
                            Toast.makeText(FriendsActivity.this, "Please Try Again..", Toast.LENGTH_SHORT).show();
                        }
                    }
                }

                @Override
                public void onFailure(Call<FriendListPojo> call, Throwable t) {
                    Toast.makeText(FriendsActivity.this, "Please Try Again..", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void clickMessage(FriendListModel model, int type) {
        if (type == 1) {
            Bundle bundle = new Bundle();
            bundle.putString(Constants.CHATMEMBERID, model.getFirendMemberUniqueId());
            bundle.putString(Constants.SENDERNAME, model.getFriendName());
            bundle.putString(Constants.SENDERPROFILE, model.getFriendProfileImage());
            startActivity(new Intent(this, SocialChatConversationListFragment.class)
                    .putExtras(bundle));
        } else if (type == 2) {
            getFriendRequestRemove(model.getSmFriendsUniqueId());
        } else if (type == 3) {
            peopleBlock(model.getFirendMemberUniqueId());
        }
    }

    private void getFriendRequestRemove(String friendId) {
        // The progress dialog stays up until a response, a failure or a thrown exception dismisses
        // it.
        CommonMethods.GetDialog(this, "Please wait", "");
        apiInterface = ApiClient.getClientForGRPSocial().create(APIInterface.class);
        try {
            //Passing parameters in jsonObject and converting it in string
            JSONObject json = new JSONObject();
            json.put("memberUniqueId", memberUniqueId);
            json.put("smFriendsUniqueId", friendId);
            Log.d("JSONObject", json.toString());
            Call<FriendSuggestionRemovePojo> myCall = apiInterface.SocialfriendRemoveRequest(json.toString());
            myCall.enqueue(new Callback<FriendSuggestionRemovePojo>() {
                @Override
                public void onResponse(Call<FriendSuggestionRemovePojo> call, Response<FriendSuggestionRemovePojo> response) {
                    CommonMethods.dismissDialog();
                    if (response.isSuccessful()) {
                        if (response.body().getStatus().equalsIgnoreCase("OK")) {
                            Toast.makeText(FriendsActivity.this, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            // The row is not removed locally. The socket is torn down and rebuilt
                            // instead, which sends the list request again and redraws the list
                            // from the server's reply.
                            connectWebSocket();
                        } else {
                            Toast.makeText(FriendsActivity.this, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }

                @Override
                public void onFailure(Call<FriendSuggestionRemovePojo> call, Throwable t) {
                    CommonMethods.dismissDialog();
                    Toast.makeText(FriendsActivity.this, "Please Try Again..", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            CommonMethods.dismissDialog();
        }
    }

    private void peopleBlock(String memberId) {
        CommonMethods.GetDialog(this, "", "Please wait..");
        apiInterface = ApiClient.getClientForGRPSocial().create(APIInterface.class);
        //Passing parameters in jsonObject and converting it in string
        JSONObject json = new JSONObject();
        try {
            json.put("memberUniqueId", memberUniqueId);
            json.put("blockMemberUniqueId", memberId);
            json.put("status", 1);
            // A successful block does not refresh the list, so the blocked friend stays on screen
            // until the next socket reply.
            Call<PhoneSyncPojo> myCall = apiInterface.userblock(json.toString());
            myCall.enqueue(new Callback<PhoneSyncPojo>() {
                @Override
                public void onResponse(Call<PhoneSyncPojo> call, Response<PhoneSyncPojo> response) {
                    if (response.isSuccessful()) {
                        if (response.body().getStatus().equalsIgnoreCase("OK")) {
                            Toast.makeText(FriendsActivity.this, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(FriendsActivity.this, "Please Try Again..", Toast.LENGTH_SHORT).show();
                        }
                    }
                    // Dismissed after any response, including unsuccessful HTTP ones, which show
                    // no toast.
                    CommonMethods.dismissDialog();
                }

                @Override
                public void onFailure(Call<PhoneSyncPojo> call, Throwable t) {
                    CommonMethods.dismissDialog();
                    Toast.makeText(FriendsActivity.this, "Please Try Again..", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            CommonMethods.dismissDialog();
        }
    }
}
