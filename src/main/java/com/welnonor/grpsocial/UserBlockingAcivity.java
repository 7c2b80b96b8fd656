/*
 * Shows the members the current user has blocked and lets the user unblock one. On creation and on
 * every restart it posts the stored member id to the block-list endpoint. On an "OK" status it
 * replaces the RecyclerView's adapter with a new BlockedListAdapter over the returned data. The
 * activity passes itself to that adapter as the callback, so an unblock tap comes back through
 * unblockPeople. That method posts both ids with status 0 and reloads the list on success. The row
 * above the list opens ListForBlock, and returning from it triggers onRestart and a fresh load.
 */
package com.welnonor.grpsocial;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welnonor.R;
import com.welnonor.grpsocial.socialadapter.BlockedListAdapter;
import com.welnonor.grpsocial.socialpojo.BlockedListPojo;
import com.welnonor.grpsocial.socialpojo.PhoneSyncPojo;
import com.welnonor.interfaces.APIInterface;
import com.welnonor.util.ApiClient;
import com.welnonor.util.CommonMethods;
import com.welnonor.util.Constants;
import com.welnonor.util.PrefsHelper;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserBlockingAcivity extends AppCompatActivity implements View.OnClickListener,BlockedListAdapter.OnClickListner{
    LinearLayout blocked_friend_linear;
    PrefsHelper prefsHelper;
    ImageView back;
    private APIInterface apiInterface;
    RecyclerView blocked_recyclerview;
    BlockedListAdapter blockedListAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_blocking_acivity);
        prefsHelper = new PrefsHelper(this);
        blocked_friend_linear=findViewById(R.id.blocked_friend_linear);
        back=findViewById(R.id.back);
        back.setOnClickListener(this);
        blocked_friend_linear.setOnClickListener(this);
        blocked_recyclerview=findViewById(R.id.blocked_recyclerview);
         blocked_recyclerview.setLayoutManager(new LinearLayoutManager(this));
        // Tells the RecyclerView that adapter changes do not alter its own size, so it can skip
        // relayout of itself.
        blocked_recyclerview.setHasFixedSize(true);
        blockedListData();
    }

    /**
     * Loads the block list without a wait dialog, so refreshes after an unblock happen silently in
     * the background.
     */
    private void blockedListData() {
        apiInterface = ApiClient.getClientForGRPSocial().create(APIInterface.class);
        JSONObject jsonObject=new JSONObject();
        try {
            // If the put fails, the request is still sent with an empty JSON object.
            jsonObject.put("memberUniqueId",prefsHelper.getPref(Constants.MEMBERUNIQUEID));
        } catch (JSONException e) {
            e.printStackTrace();
        }

         // Logs the outgoing request body under the tag "JSONException" even though no exception
         // occurred.
         Log.d("JSONException",jsonObject.toString());
        apiInterface.userblockList(jsonObject.toString()).enqueue(new Callback<BlockedListPojo>() {
            @Override
            public void onResponse(Call<BlockedListPojo> call, Response<BlockedListPojo> response) {
                Log.d("onResponse",""+response.body());
                try {
                    if (response.isSuccessful()) {
                        // A successful HTTP code with no parsed body is reported to the user as
                        // "Member Not Found".
                        if(response.body()==null){
                            Toast.makeText(UserBlockingAcivity.this,"Member Not Found",Toast.LENGTH_SHORT).show();
                        }else{

                            // Any other status leaves the previously set adapter in place, so the
                            // old list stays on screen.
                            if (response.body().getStatus().equalsIgnoreCase("OK")){
                                // A brand-new adapter is built on each load instead of updating
                                // the old one, so every row is rebound from the new data.
                                blockedListAdapter=new BlockedListAdapter(response.body().getData(),UserBlockingAcivity.this,UserBlockingAcivity.this);
                                blocked_recyclerview.setAdapter(blockedListAdapter);
                            }
                        }



                    }
                }catch(Exception e){
                    // Any exception while handling the response is swallowed, and the string from
                    // toString is discarded.
                    e.toString();
                }
            }

            @Override
            public void onFailure(Call<BlockedListPojo> call, Throwable t) {
                // Cancels the failed call and only logs the error; the user sees no message.
                call.cancel();

                Log.d("onResponse",""+t.toString());
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onRestart runs when the activity returns from the stopped state, for example after
        // ListForBlock closes, so newly blocked members show up.
        blockedListData();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.back:finish();break;
            case R.id.blocked_friend_linear:startActivity(new Intent(this,ListForBlock.class));break;
        }

    }

    @Override
    public void unblockPeople(String id) {
        // Entry point for the adapter's unblock button; id is the blocked member's unique id from
        // the tapped row.
        peopleBlock(id);
    }

    private void peopleBlock(String id) {
        // The dialog blocks further taps while the request is in flight.
        CommonMethods.GetDialog(this,"","Please wait..");
        apiInterface = ApiClient.getClientForGRPSocial().create(APIInterface.class);
        try {
            JSONObject jsonObject=new JSONObject();
            jsonObject.put("memberUniqueId",prefsHelper.getPref(Constants.MEMBERUNIQUEID));
            jsonObject.put("blockMemberUniqueId",id);
            // The userblock endpoint is called with status 0 on this path, which is reached only
            // from the adapter's unblock button.
            jsonObject.put("status",0);
            apiInterface.userblock(jsonObject.toString()).enqueue(new Callback<PhoneSyncPojo>() {
                @Override
                public void onResponse(Call<PhoneSyncPojo> call, Response<PhoneSyncPojo> response) {
                    if (response.isSuccessful()) {
                        // A null body or any status other than "OK" (ignoring case) falls through
                        // to the retry toast.
                        if (response.body() != null && "OK".equalsIgnoreCase(response.body().getStatus())) {

                          Toast.makeText(UserBlockingAcivity.this,""+response.body().getMessage(),Toast.LENGTH_SHORT).show();
                          // Reloads the list so the unblocked member disappears; the dialog is
                          // dismissed right after, while that reload runs without one.
                          blockedListData();

                        } else {

                            Toast.makeText(UserBlockingAcivity.this,"Please Try Again..",Toast.LENGTH_SHORT).show();
                        }

                    }
                    CommonMethods.dismissDialog();
                }

                @Override
                public void onFailure(Call<PhoneSyncPojo> call, Throwable t) {
                    CommonMethods.dismissDialog();
                    Toast.makeText(UserBlockingAcivity.this,"Please Try Again..",Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            // Reached when building the JSON fails; the dialog is closed because no callback will
            // arrive to do it.
            CommonMethods.dismissDialog();
            e.printStackTrace();
        }
    }
}
