/*
 * Lets a member act on another member's post: choose a report reason and report it, hide posts, or
 * block the poster. onCreate reads the poster name, post id and poster member id from the intent,
 * labels the block and hide rows with the name, and loads the list of reasons over HTTP into a
 * grid. The adapter calls contentReport to store the chosen reason id. Reporting and hiding go
 * over a STOMP websocket: each call builds a new client, subscribes to a reply topic keyed by the
 * member id, sends a JSON frame, and closes the screen when a reply arrives; blocking is a plain
 * HTTP call.
 */
package com.welnonor.grpsocial;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welnonor.R;
import com.welnonor.grpsocial.socialadapter.ReportContentAdapter;
import com.welnonor.grpsocial.socialpojo.PhoneSyncPojo;
import com.welnonor.grpsocial.socialpojo.ReportContentPojo;
import com.welnonor.interfaces.APIInterface;
import com.welnonor.util.ApiClient;
import com.welnonor.util.CommonMethods;
import com.welnonor.util.Constants;
import com.welnonor.util.PrefsHelper;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ua.naiksoftware.stomp.Stomp;
import ua.naiksoftware.stomp.StompClient;

public class ReportActivity extends AppCompatActivity implements View.OnClickListener, ReportContentAdapter.OnClickListner {
    private static final String TAG = "ReportActivity";
    private PrefsHelper prefsHelper;
    private APIInterface apiInterface;
    RecyclerView problem_recyclerview;
    ReportContentAdapter reportContentAdapter;
    TextView block_username, hide_all_post;
    ImageView back;
    LinearLayout block_linear, hide_all_post_linear;
    Button report_btn;
    /**
     * Filled from intent extras in onCreate; getStringExtra returns null for a missing key, which
     * would make the labels read "Block null".
     */
    String postUserName = "", postUniqueId = "", postmemberUniqueId = "";
    /**
     * Empty until the adapter reports a selection through contentReport; the report button tests
     * for this empty value.
     */
    String smReportContentUniqueId = "";

    /**
     * Static, so it is shared across instances of this activity; PostReport and hidePostnew each
     * replace it with a new client.
     */
    private static StompClient mStompClient;
    /**
     * Holds the lifecycle and topic subscriptions of the latest websocket call and is recreated on
     * each call.
     */
    private CompositeDisposable compositeDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);
        problem_recyclerview = findViewById(R.id.problem_recyclerview);
        block_username = findViewById(R.id.block_username);
        hide_all_post = findViewById(R.id.hide_all_post);
        block_linear = findViewById(R.id.block_linear);
        hide_all_post_linear = findViewById(R.id.hide_all_post_linear);
        report_btn = findViewById(R.id.report_btn);
        back = findViewById(R.id.back);

        hide_all_post_linear.setOnClickListener(this);
        report_btn.setOnClickListener(this);
        back.setOnClickListener(this);
        block_linear.setOnClickListener(this);

        problem_recyclerview.setHasFixedSize(true);
        // Reasons are laid out three per row.
        problem_recyclerview.setLayoutManager(new GridLayoutManager(this, 3));
        prefsHelper = new PrefsHelper(ReportActivity.this);
        postUserName = getIntent().getStringExtra("name");
        postUniqueId = getIntent().getStringExtra("postUniqueId");
        postmemberUniqueId = getIntent().getStringExtra("memberUniqueId");
        block_username.setText("Block " + postUserName);
        hide_all_post.setText("Hide all from " + postUserName);

        // Despite its name, this loads the list of report reasons shown in the grid.
        privacySetting();
    }

    /**
     * Posts only the member id. On an "OK" response with a non-empty list, the grid gets an
     * adapter with this activity as its click callback; an empty list leaves the grid without an
     * adapter, and a non-2xx response shows no message.
     */
    private void privacySetting() {
        CommonMethods.GetDialog(ReportActivity.this, "", "Please wait..");
        apiInterface = ApiClient.getClientForGRPSocial().create(APIInterface.class);
        try {
            JSONObject postObject = new JSONObject();
            postObject.put("memberUniqueId", prefsHelper.getPref(Constants.MEMBERUNIQUEID));
            apiInterface.reportcontent(postObject.toString()).enqueue(new Callback<ReportContentPojo>() {
                @Override
                public void onResponse(@NonNull Call<ReportContentPojo> call, @NonNull Response<ReportContentPojo> response) {
                    if (response.isSuccessful()) {
                        if (response.body().getStatus().equalsIgnoreCase("OK")) {
                            if (response.body().getData() != null && response.body().getData().size() > 0) {
                                reportContentAdapter = new ReportContentAdapter(response.body().getData(), ReportActivity.this, ReportActivity.this);
                                problem_recyclerview.setAdapter(reportContentAdapter);
                            }
                        } else {
                            Toast.makeText(ReportActivity.this, "Please Try Again..", Toast.LENGTH_SHORT).show();
                        }
                    }
                    CommonMethods.dismissDialog();
                }

                @Override
                public void onFailure(@NonNull Call<ReportContentPojo> call, @NonNull Throwable t) {
                    CommonMethods.dismissDialog();
                    Toast.makeText(ReportActivity.this, "Please Try Again..", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            CommonMethods.dismissDialog();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.report_btn:
                // No reason chosen yet, so the member is asked to pick one instead of a report
                // being sent.
                if (smReportContentUniqueId.equalsIgnoreCase("")) {
                    Toast.makeText(ReportActivity.this, "Please select problem", Toast.LENGTH_SHORT).show();
                } else {
                    PostReport(smReportContentUniqueId);
                }
                // Runs after either branch above, so the hide request with status 2 is sent
                // whether or not a report was sent.
                hidePostnew(postUniqueId, 2);
                break;
            case R.id.back:
                finish();
                break;
            case R.id.block_linear:
                peopleBlock();
                break;
            case R.id.hide_all_post_linear:
                // Sends the same hide request, with status 2, that the report button sends.
                hidePostnew(postUniqueId, 2);
                break;
        }

    }

    @Override
    public void contentReport(String smReportContentUniqueId) {
        this.smReportContentUniqueId = smReportContentUniqueId;
    }

    /**
     * The parameter carries the reason id, not a post id; the post id comes from the postUniqueId
     * field.
     */
    private void PostReport(String postId) {
        CommonMethods.GetDialog(this, "", "Please wait..");
        compositeDisposable = new CompositeDisposable();
        mStompClient = Stomp.over(Stomp.ConnectionProvider.OKHTTP, "wss://203.0.113.10:9090/websocket/grpsocialengine");
        // This subscription only logs connection events; it does not touch the dialog or the
        // screen.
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

        // A newly built client starts unconnected, so connect() is called for it here.
        if (!mStompClient.isConnected()) {
            mStompClient.connect();
        }

        // The reply topic carries the member id, so confirmations for this member's reports arrive
        // here.
        String topicUrl = "/topic/postreport/" + prefsHelper.getPref(Constants.MEMBERUNIQUEID);
        Disposable dispTopic = mStompClient.topic(topicUrl)
                .subscribe(topicMessage -> {
                    Log.d(TAG, topicMessage.getPayload());
                    // Topic messages can arrive off the main thread; the dialog, toast and finish
                    // must run on the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            CommonMethods.dismissDialog();
                            Toast.makeText(ReportActivity.this, "Post Reported success.", Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    });
                }, throwable -> {
                    Log.d(TAG, "" + throwable.getMessage());
                });
        JSONObject postObject = new JSONObject();
        try {
            postObject.put("memberUniqueId", prefsHelper.getPref(Constants.MEMBERUNIQUEID));
            postObject.put("postUniqueId", postUniqueId);
            postObject.put("message", "");
            // The reason id chosen in the grid goes here, and the message text is sent empty.
            postObject.put("smReportContentUniqueId", postId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The send is subscribed without handlers, so success shows only through the topic reply
        // above.
        mStompClient.send("/grp/postReport", postObject.toString()).subscribe();

        // Kept so that both subscriptions of this call can be disposed together.
        compositeDisposable.add(dispLifecycle);
        compositeDisposable.add(dispTopic);
    }

    /**
     * Follows the same websocket sequence as PostReport, but sends to "/grp/postHide" with a
     * hideStatus value and waits on the "/topic/postList/" reply topic.
     */
    private void hidePostnew(String postId, int status) {
        CommonMethods.GetDialog(this, "", "Please wait..");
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

        // Reply topic keyed by the member id; its first message is taken as confirmation that the
        // hide was applied.
        String topicUrl = "/topic/postList/" + prefsHelper.getPref(Constants.MEMBERUNIQUEID);
        Disposable dispTopic = mStompClient.topic(topicUrl)
                .subscribe(topicMessage -> {
                    Log.d(TAG, topicMessage.getPayload());
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(ReportActivity.this, "Successfully hide", Toast.LENGTH_SHORT).show();
                            CommonMethods.dismissDialog();
                            finish();
                        }
                    });
                }, throwable -> {
                    Log.d(TAG, "" + throwable.getMessage());
                });
        JSONObject postObject = new JSONObject();
        try {
            postObject.put("memberUniqueId", prefsHelper.getPref(Constants.MEMBERUNIQUEID));
            postObject.put("postUniqueId", postId);
            // status is sent as a number; both callers in this class pass 2.
            postObject.put("hideStatus", status);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        mStompClient.send("/grp/postHide", postObject.toString()).subscribe();
        compositeDisposable.add(dispLifecycle);
        compositeDisposable.add(dispTopic);
    }

    /**
     * Blocks the poster over HTTP with status 1. On "OK" the server's message is shown and the
     * screen closes; otherwise the member stays on this screen.
     */
    private void peopleBlock() {
        CommonMethods.GetDialog(ReportActivity.this, "", "Please wait..");
        apiInterface = ApiClient.getClientForGRPSocial().create(APIInterface.class);
        try {
            JSONObject postObject = new JSONObject();
            postObject.put("memberUniqueId", prefsHelper.getPref(Constants.MEMBERUNIQUEID));
            postObject.put("blockMemberUniqueId", postmemberUniqueId);
            postObject.put("status", 1);
            apiInterface.userblock(postObject.toString()).enqueue(new Callback<PhoneSyncPojo>() {
                @Override
                public void onResponse(@NonNull Call<PhoneSyncPojo> call, @NonNull Response<PhoneSyncPojo> response) {
                    if (response.isSuccessful()) {
                        if (response.body().getStatus().equalsIgnoreCase("OK")) {
                            Toast.makeText(ReportActivity.this, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            // finish() does not stop this method, so dismissDialog below still
                            // runs.
                            finish();
                        } else {
                            Toast.makeText(ReportActivity.this, "Please Try Again..", Toast.LENGTH_SHORT).show();
                        }
                    }
                    CommonMethods.dismissDialog();
                }

                @Override
                public void onFailure(@NonNull Call<PhoneSyncPojo> call, @NonNull Throwable t) {
                    CommonMethods.dismissDialog();
                    Toast.makeText(ReportActivity.this, "Please Try Again..", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            CommonMethods.dismissDialog();
        }
    }


}
