/*
 * Loads and shows the signed-in member's notifications in a list. The member's unique id is read
 * from preferences first, then posted as JSON to the `displayNotification` endpoint; each record
 * in a successful reply becomes a `NotificationModel` in `movieList`, which is then bound to a new
 * `NotificationAdapter`. Pull-to-refresh and the adapter's read callback both run the same reload,
 * which empties the list before refilling it. A non-cancelable progress dialog covers each request
 * and is dismissed on success, on a non-success status, on an empty body and on failure.
 */
package com.welnonor.fragment.notification;

import android.app.ProgressDialog;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.welnonor.R;
import com.welnonor.activity.MainActivity;
import com.welnonor.adapter.notification.NotificationAdapter;
import com.welnonor.interfaces.APIInterface;
import com.welnonor.model.notificationmodel.NotificationListPOJO;
import com.welnonor.model.notificationmodel.NotificationModel;
import com.welnonor.util.ApiClient;
import com.welnonor.util.Constants;
import com.welnonor.util.PrefsHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotificationFragment extends Fragment implements View.OnClickListener, NotificationAdapter.NotificationAdapterInterface{
    /**
     * Created in `getSession` and used only there to read the stored member details.
     */
    PrefsHelper session;
    ImageView pay_back;
    /**
     * Created in `onCreateView` and stopped in `onDestroyView`, so its lifetime matches the
     * fragment's view.
     */
    RequestQueue queue;
    private ProgressDialog progressDialog;
    /**
     * Member unique id sent as "memberUniqueId"; it is null when preferences hold no entry for
     * that key.
     */
    private String memid;
    private APIInterface apiInterface;
    private Toolbar toolbar;
    private ImageView backButton, search_button;
    private TextView chatmembername;

    /**
     * One list instance is shared by every adapter this fragment creates; reloads clear it and
     * refill it in place.
     */
    private List<NotificationModel> movieList = new ArrayList<>();
    private NotificationAdapter mAdapter;
    NotificationModel model;
    /**
     * Scratch fields overwritten for each record in the response loop, so afterwards they hold
     * only the last record's values.
     */
    private String Sheading, Snotification, Snotifid, ScreatedDate,Stype, Sstatus;
    private static final int VERTICAL_ITEM_SPACE = 1;

    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;

    @Override
    public void onDestroyView() {
        // The queue may be null if the view was never created, hence the guard.
        if (queue != null) queue.stop();
        super.onDestroyView();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_notification, container, false);
        progressDialog = new ProgressDialog(getActivity());
        queue = Volley.newRequestQueue(getActivity());
        toolbar = (Toolbar) view.findViewById(R.id.toolbar_activity);
        chatmembername = (TextView) toolbar.findViewById(R.id.chatmembername);
        backButton = (ImageView) toolbar.findViewById(R.id.btn_back);
        backButton.setOnClickListener(this);
        // An empty id gives the action bar an empty title; the visible heading is the
        // "Notifications" text set on `chatmembername` just above.
        String gid="";

        String name = "Notifications";
        chatmembername.setText(name);

        // Throws if the fragment is detached or the host activity has no support action bar.
        setToolbarTitle(gid);
        // Must run before `getNotificationList` so that `memid` is filled in when the request body
        // is built.
        getSession();

        swipeRefreshLayout = view.findViewById(R.id.simpleSwipeRefreshLayout);
        recyclerView = view.findViewById(R.id.notification_recycler);
        recyclerView.setNestedScrollingEnabled(false);
        try {
            getNotificationList();
        }catch (Exception e){

        }

        // This adapter is not attached here; the `RecyclerView` receives its adapter only in the
        // response callback.
        mAdapter = new NotificationAdapter(movieList, getActivity(), this);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reload the list after a short delay
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The swipe spinner is stopped before the reload because
                        // `getNotificationList` shows its own progress dialog.
                        swipeRefreshLayout.setRefreshing(false);
                        getNotificationList();
                    }
                }, 3000);
            }
        });

        return view;
    }

    private void getSession() {
        session = new PrefsHelper(getActivity());
        HashMap<String, Object> profile = session.getUserDetails();
        memid = (String) profile.get(Constants.MEMBERUNIQUEID);
        Log.d("CODE", "" + memid);

    }

    /**
     * Clears the list, shows the dialog and enqueues an asynchronous Retrofit call; Retrofit on
     * Android delivers the callback on the main thread, so views are updated there directly.
     */
    private void getNotificationList() {

        try {
            movieList.clear();
            // On the first load no adapter is attached yet, so there is nothing to notify; on
            // later loads this keeps the attached adapter in step with the emptied list.
            if (recyclerView != null && recyclerView.getAdapter() != null) {
                recyclerView.getAdapter().notifyDataSetChanged();
            }
                showProgressDialog();
                JSONObject jsonObject = new JSONObject();
                // `org.json` drops a key whose value is null, so a missing member id sends "{}".
                jsonObject.put("memberUniqueId",memid);

                apiInterface = ApiClient.getClient().create(APIInterface.class);
                apiInterface.displayNotification(jsonObject.toString()).enqueue(new Callback<NotificationListPOJO>() {
                    @Override
                    public void onResponse(@NonNull Call<NotificationListPOJO> call, @NonNull Response<NotificationListPOJO> response) {
                        // A null body covers error HTTP codes and empty replies; either way only
                        // the dialog is dismissed.
                        if (response.body() != null) {
                            NotificationListPOJO notificationListPOJO=response.body();
                            if (notificationListPOJO.getStatus().equalsIgnoreCase(Constants.success)) {
                                for (int i = 0; i < notificationListPOJO.getData().size(); i++) {

                                    NotificationListPOJO.Datum datumgn = notificationListPOJO.getData().get(i);
                                    Sheading = datumgn.getTitle();
                                    Snotification = datumgn.getMessage();
                                    Snotifid=String.valueOf(datumgn.getNotifyId());
                                    ScreatedDate=datumgn.getCreatedDate();
                                    Stype=String.valueOf(datumgn.getType());
                                    Sstatus=String.valueOf(datumgn.getStatus());

                                    model = new NotificationModel();
                                    model.setName(Sheading);
                                    model.setNotificationMessage(Snotification);
                                    model.setNotificationId(Snotifid);
                                    model.setDate(ScreatedDate);
                                    model.setUserType(Stype);
                                    model.setStatus(Sstatus);
                                    movieList.add(model);

                                }

                                // A fresh adapter is created for each successful load and replaces
                                // the earlier one, so the view binds to the refilled list.
                                mAdapter = new NotificationAdapter(movieList, getActivity(), NotificationFragment.this);
                                recyclerView.setAdapter(mAdapter);
                                mAdapter.notifyDataSetChanged();
                                hideProgressDialog();
                            } else {
                                hideProgressDialog();
                            }
                        }else {
                            hideProgressDialog();
                        }

                    }

                    @Override
                    public void onFailure(Call<NotificationListPOJO> call, Throwable t) {
                        hideProgressDialog();

                    }
                });




        }catch (Exception e){


        }

    }


    /**
     * Not cancelable, so the back key cannot dismiss the dialog while a request runs.
     */
    private void showProgressDialog() {

        progressDialog.setTitle("Please Wait..");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    private void hideProgressDialog() {

        // The `isShowing` guard makes repeated calls harmless.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }


    /**
     * Item decoration that adds a fixed gap below every row.
     */
    public class VerticalSpaceItemDecoration extends RecyclerView.ItemDecoration {

        private final int verticalSpaceHeight;

        public VerticalSpaceItemDecoration(int verticalSpaceHeight) {
            this.verticalSpaceHeight = verticalSpaceHeight;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                   RecyclerView.State state) {
            // Only the bottom offset is set; a value of 1 puts one pixel under each item.
            outRect.bottom = verticalSpaceHeight;
        }

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_back) {
            // Closes the whole host activity rather than popping this fragment.
            getActivity().finish();

        }
    }

    private void setToolbarTitle(String gid) {
        ((AppCompatActivity) Objects.requireNonNull(getActivity())).getSupportActionBar().setTitle(gid);
    }

    @Override
    public void onReadNotificationClick(String notificationID) {
        System.out.println("==== setcheckdefordlt in notification :" + notificationID);
        if (MainActivity.instance != null) {
            System.out.println("==== setcheckdefordlt in notification 1:" + notificationID);
            getNotificationList();
        }
    }
}
