/*
 * Shows the signed-in member's chat conversations as a list. onCreateView reads the member code
 * and unique id from PrefsHelper, sets up the toolbar and a progress dialog, then posts the unique
 * id as JSON through Retrofit. The asynchronous callback copies each returned conversation into a
 * MemberChatModel, appends it to the shared list and binds that list to a new ChatMessageAdapter.
 * The dialog is shown before the call and dismissed on every response and failure path, and the
 * toolbar back button finishes the host activity.
 */
package com.welnonor.fragment.chatFragament;

import android.app.ProgressDialog;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.welnonor.R;
import com.welnonor.adapter.chatAdapter.ChatMessageAdapter;
import com.welnonor.interfaces.APIInterface;
import com.welnonor.model.LoginModel;
import com.welnonor.model.dashboardmodel.chatmodel.AllChatResponse;
import com.welnonor.model.dashboardmodel.chatmodel.MemberChatModel;
import com.welnonor.util.ApiClient;
import com.welnonor.util.Constants;
import com.welnonor.util.PrefsHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChatFragment extends Fragment implements View.OnClickListener {
    /**
     * Gains one entry per returned conversation; makeJsonObjReq appends without clearing, so a
     * later response adds its rows after those already present.
     */
    private ArrayList<MemberChatModel> list = new ArrayList<>();
    private RequestQueue queue;
    private APIInterface apiInterface;
    private ImageView search_button, backButton;
    private TextView chatmembername;
    private MemberChatModel model;
    private Toolbar toolbar;
    private RecyclerView msgRecyclerView;
    /**
     * The loop in onResponse uses these as per-row scratch values, so after it ends they hold only
     * the last conversation's data.
     */
    private String name_ = "", receiver, f_name, total, lname, name, l_name, addition_date, profile, memId, message, from_id, receivercode, label = "", labelMemberID;
    private LoginModel loginmodel;
    private String loginId;
    private ProgressDialog progressDialog;
    PrefsHelper session;
    private int scount;
    private TextView text;

    public ChatFragment() {
        // Required empty public constructor
    }

    @Override
    public void onDestroyView() {
        // Stops the Volley queue that onCreateView started, halting its dispatcher threads along
        // with the view.
        if (queue != null) queue.stop();
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootview = inflater.inflate(R.layout.fragment_chat, container, false);

        progressDialog = new ProgressDialog(getActivity());
        queue = Volley.newRequestQueue(getActivity());
        toolbar = rootview.findViewById(R.id.toolbar_activity);
        progressDialog.setCanceledOnTouchOutside(false);
        session = new PrefsHelper(getActivity());
        HashMap<String, Object> user = session.getUserDetails();
        // memId is what makeJsonObjReq sends as memberId; loginId is only written to the log
        // below.
        loginId = (String) user.get(Constants.memberCode);
        memId = (String) user.get(Constants.MEMBERUNIQUEID);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        chatmembername = toolbar.findViewById(R.id.chatmembername);
        backButton = toolbar.findViewById(R.id.btn_back);
        backButton.setOnClickListener(this);


        // The visible heading comes from the custom TextView, and the action bar's own title is
        // blanked so it does not show beside it.
        chatmembername.setText("Messages");
        setToolbarTitle("");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Keeps the screen on while the progress dialog's window is showing; on a null window,
            // requireNonNull throws here, outside the try below.
            Objects.requireNonNull(progressDialog.getWindow()).addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        Log.d("LOGIN VALUE", loginId + memId);
        try {
            // The request goes out before msgRecyclerView is looked up below, and the callback
            // reads that field, so the lookup must finish before the response is handled.
            makeJsonObjReq();
        } catch (Exception e) {
            Log.e("error", "" + e.toString());
        }

        msgRecyclerView = rootview.findViewById(R.id.chat_recycler_view);
        text = rootview.findViewById(R.id.text);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        msgRecyclerView.setLayoutManager(layoutManager);
        return rootview;
    }

    /**
     * Shows the dialog, builds the Retrofit service, and enqueues the chat-list call; the result
     * arrives later in the callback.
     */
    private void makeJsonObjReq() {
        showProgressDialog();
        apiInterface = ApiClient.getClient().create(APIInterface.class);
        JSONObject jsonObject = new JSONObject();
        try {
            // If memId is null, Android's JSONObject.put drops the key, so the body becomes {}
            // rather than carrying a null value.
            jsonObject.put("memberId", memId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Call<AllChatResponse> call = apiInterface.getAllChatList(jsonObject.toString());
        call.enqueue(new Callback<AllChatResponse>() {
            @Override
            public void onResponse(Call<AllChatResponse> call, Response<AllChatResponse> response) {
                Log.d("RES", "" + String.valueOf(response.body()));
                // Retrofit leaves the body null for non-2xx responses or an empty body, so this
                // branch covers server errors as well.
                if (response.body() == null) {
                    Toast.makeText(getActivity(), R.string.fail, Toast.LENGTH_SHORT).show();
                    hideProgressDialog();
                } else {
                    AllChatResponse chatResponse = response.body();
                    // Any status other than "success" (case-insensitive) skips the loop but still
                    // rebinds the adapter to the existing list and hides the dialog.
                    if (chatResponse.getStatus().equalsIgnoreCase("success")) {
                        for (int i = 0; i < chatResponse.getData().size(); i++) {
                            model = new MemberChatModel();
                            label = chatResponse.getData().get(i).getLabel();
                            receiver = chatResponse.getData().get(i).getReceiver();
                            receivercode = chatResponse.getData().get(i).getMemberCode();
                            addition_date = chatResponse.getData().get(i).getMessageSentTime();
                            scount = chatResponse.getData().get(i).getUnreadMessageCount();
                            labelMemberID = chatResponse.getData().get(i).getLabelMemberId();
                            profile = chatResponse.getData().get(i).getProfile();
                            message = chatResponse.getData().get(i).getMessage();
                            // The mapping crosses names: the label member id goes into
                            // setReceiverID and the member code into setLabel_MemerID.
                            model.setReceiverID(labelMemberID);
                            model.setLabel_MemerID(receivercode);
                            model.setLabel_name(label);
                            model.setLoggelIn_name(receiver);
                            model.setImage(profile);
                            model.setDate(addition_date);
                            model.setTotal(scount);
                            model.setMessage(message);
                            list.add(model);
                        }
                    }
                    // Each response creates a new adapter over the same list instead of updating
                    // an existing one.
                    ChatMessageAdapter adapter = new ChatMessageAdapter(list, getActivity());
                    msgRecyclerView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    hideProgressDialog();
                }
            }

            @Override
            public void onFailure(Call<AllChatResponse> call, Throwable t) {
                // A failed call hides the dialog and shows the failure toast.
                call.cancel();
                hideProgressDialog();
                // getActivity() returns null once the fragment is detached, and the toast needs a
                // context.
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), R.string.fail, Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    private void hideProgressDialog() {
        // The isShowing check makes this a no-op when the dialog is already closed, so every
        // callback path can call it.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    private void showProgressDialog() {
        progressDialog.setTitle("Please wait...");
        progressDialog.show();
        // Together with setCanceledOnTouchOutside(false), this leaves hideProgressDialog as the
        // only way to close the dialog.
        progressDialog.setCancelable(false);
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_back) {
            // Ends the whole host activity, not just this fragment.
            getActivity().finish();
        }
    }

    private void setToolbarTitle(String tittle) {
        // requireNonNull throws if the fragment has no activity; a null action bar would also
        // throw on setTitle.
        Objects.requireNonNull(((AppCompatActivity) getActivity())).getSupportActionBar().setTitle(tittle);
    }
}
