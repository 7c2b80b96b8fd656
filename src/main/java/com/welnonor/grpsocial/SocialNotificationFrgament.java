/*
 * Shows the member's social notifications, which arrive over a STOMP WebSocket instead of a
 * one-off HTTP call. init creates the helpers, reads the member id and sets up the list, then
 * connects. The connection subscribes to a topic named after that id and sends a list request.
 * Each "OK" message replaces the list's adapter with the parsed entries on the UI thread.
 * onDestroyView stops the Volley queue, disposes both subscriptions and disconnects the client.
 */
package com.welnonor.grpsocial;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.welnonor.R;
import com.welnonor.grpsocial.socialadapter.SocialNotificationAdapter;
import com.welnonor.grpsocial.socialpojo.SocialNotificationListPojo;
import com.welnonor.grpsocial.socialpojo.SocialNotificationModel;
import com.welnonor.interfaces.APIInterface;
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

public class SocialNotificationFrgament extends Fragment implements View.OnClickListener, SocialNotificationAdapter.SocialNotificationAdapterInterface {

    private static final String TAG = "NotificationActivity";
    private PrefsHelper session;
    RecyclerView notification_recycler;
    private String Stype, ScreatedDate, Snotification, Sstatus, Sheading, Snotifid;
    private ProgressDialog progressDialog;
    private RequestQueue queue;
    private SocialNotificationModel model;
    SocialNotificationAdapter mAdapter;
    private ImageView img_view_back;
    private APIInterface apiInterface;
    private ShimmerFrameLayout mShimmerViewContainer;
    private List<SocialNotificationModel> socialNotificationModelList = new ArrayList<>();

    /**
     * Static, so all instances share one client; each connectWebSocket call replaces it, and
     * onDestroyView disconnects whichever client is current.
     */
    private static StompClient mStompClient;
    @SuppressLint("CheckResult")
    private CompositeDisposable compositeDisposable;
    /**
     * Filled by getSession and used in both the topic name and the request body. If the user
     * details lack the key, this becomes null and the topic ends in "null".
     */
    private String memid = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onDestroyView() {
        // Each teardown step is null-checked because these fields are only set once init has run.
        if (queue != null) queue.stop();
        if (compositeDisposable != null) compositeDisposable.dispose();
        if (mStompClient != null) mStompClient.disconnect();
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.social_notification, container, false);
        init(view);
        return view;

    }

    /**
     * getSession runs before connectWebSocket because the topic name and request need memid.
     */
    private void init(View view) {
        progressDialog = new ProgressDialog(getActivity());
        queue = Volley.newRequestQueue(getActivity());
        session = new PrefsHelper(getActivity());
        notification_recycler = view.findViewById(R.id.notifi);
        getSession();
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        notification_recycler.setLayoutManager(mLayoutManager);
        notification_recycler.setItemAnimator(new DefaultItemAnimator());
        connectWebSocket(getActivity());
    }

    /**
     * Builds a new PrefsHelper and takes the member id from the stored user details map.
     */
    private void getSession() {
        session = new PrefsHelper(getActivity());
        // get user data from session
        HashMap<String, String> user = session.getUserDetails();
        memid = user.get(Constants.MEMBERUNIQUEID);
        Log.d("CODE", "" + memid);

    }

    private void showProgressDialog() {
        progressDialog.setTitle("Please Wait..");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    private void hideProgressDialog() {
        // Dismisses only when the dialog is showing.
        if (progressDialog.isShowing()) progressDialog.dismiss();
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.img_view_back) {
            getActivity().finish();

        }
    }

    /**
     * Read-notification clicks from the adapter are ignored here.
     */
    @Override
    public void onReadNotificationClick(String quotesID) {
    }


    @SuppressLint("CheckResult")
    private void connectWebSocket(Activity activity) {
        // A new container on every connect, so earlier subscriptions are no longer tracked by this
        // field.
        compositeDisposable = new CompositeDisposable();


        mStompClient = Stomp.over(Stomp.ConnectionProvider.OKHTTP, "wss://203.0.113.10:9090/websocket/grpsocialengine");

        // Lifecycle events are only logged; no event triggers a reconnect.
        @SuppressLint({"NewApi", "LocalSuppress"}) Disposable lifecycle = mStompClient.lifecycle()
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
        // The client was just created by Stomp.over, so this connect call opens its socket.
        if (!mStompClient.isConnected()) {
            mStompClient.connect();
        }
        // For example, memid "M123" gives "/topic/notificationreceived/M123".
        String topic = "/topic/" + "notificationreceived" + "/" + memid;
        Disposable dispTopic = mStompClient.topic(topic)
                .subscribe(topicMessage -> {
                    Log.d(TAG, topicMessage.getPayload());
                    // A malformed payload or missing key throws here; RxJava then routes it to the
                    // error handler below and ends this topic subscription.
                    JSONObject jsonObject = new JSONObject(topicMessage.getPayload());
                    String status = jsonObject.getString("status");
                    if (status.equalsIgnoreCase("OK")) {
                        Gson gson = new Gson();
                        String peoplelist = jsonObject.getString("data");
                        if (peoplelist!=null){
                            Type listType = new TypeToken<List<SocialNotificationListPojo.Datum>>(){}.getType();
                            // The "data" value is JSON array text, which Gson turns into a list of
                            // Datum using the reflective list type.
                            List<SocialNotificationListPojo.Datum> people = gson.fromJson(peoplelist, listType);
                            Activity act = getActivity();
                            // View changes are posted to the UI thread and skipped when the
                            // fragment has no activity.
                            if (act != null) act.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    notification_recycler.setVisibility(View.VISIBLE);
                                    // Every message builds a new adapter, so the displayed list is
                                    // replaced, not appended to.
                                    mAdapter = new SocialNotificationAdapter(people, act,SocialNotificationFrgament.this);
                                    notification_recycler.setAdapter(mAdapter);
                                }
                            });
                        }
                    }


                }, throwable -> {
                    // Only logs; after this the topic delivers no more messages to this
                    // subscription.
                    Log.d(TAG, "" + throwable.getMessage());

                });

        // Request body is {"userId": memid}.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", memid);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d("memberUniqueId", "" + jsonObject.toString());

        // Sent after the topic subscription exists, so a reply on that topic has a listener; this
        // send's disposable is not added to the container.
        mStompClient.send("/grp/notificationList", jsonObject.toString()).subscribe();

        // Adding both lets onDestroyView dispose them with a single call.
        compositeDisposable.add(lifecycle);
        compositeDisposable.add(dispTopic);


    }


}
