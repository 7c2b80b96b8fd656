/*
 * Shows another member's details (name, member code, phone, place and photo) taken from the
 * fragment arguments, and lets the user move on to a chat screen. The signed-in member's own code
 * and id are read from saved preferences in getSession. onCreateView binds the views, reads the
 * arguments, wires the back and send buttons and then fills the views, showing a progress dialog
 * only for that setup. The Volley queue it creates is stopped in onDestroyView.
 */
package com.welnonor.fragment.menuteam.menusub;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.welnonor.R;
import com.welnonor.fragment.chatFragament.ChatFragment;
import com.welnonor.interfaces.APIInterface;
import com.welnonor.model.LoginModel;
import com.welnonor.util.CommonMethods;
import com.welnonor.util.Constants;
import com.welnonor.util.PrefsHelper;

import java.util.HashMap;
import java.util.Objects;

public class MemberDetailFragment extends Fragment {
    View v;
    private PrefsHelper session;
    private APIInterface apiInterface;
    TextView membername, memberid, membernumber, membercountry, membercount;
    private String RmemberId, loginmem_id, memcode, name, phone, place;
    ImageButton back_button;
    private static final String TAG_MEMBER = "home";
    /**
     * Tag under which the chat fragment is placed in the activity's frame; being static, it is
     * shared by every instance.
     */
    public static  String CURRENT_TAG = TAG_MEMBER;
    private LoginModel loginmodel;
    EditText message;
    private String From = "";
    private ImageView memberimage;
    private RequestQueue queue;
    Button submit_message;
    ProgressDialog progressDialog;
    String memberID, memberCode, count, image;

    @Override
    public void onDestroyView() {
        // Stops the request queue made in onCreateView; the null check covers a view torn down
        // before the queue was created.
        if (queue != null) queue.stop();
        super.onDestroyView();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.grp_member_details, container, false);
        // Must run before the listeners below, because submit_message and message are bound here.
        findview();

        Bundle mArgs = getArguments();
        queue = Volley.newRequestQueue(getActivity());
        progressDialog = new ProgressDialog(getActivity());
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.
                SOFT_INPUT_ADJUST_PAN);
        getSession();
        progressDialog.show();
        // The keys From, name, login_memid, memphone, image, memberCode and place must be set by
        // whoever opens this fragment; a missing key leaves the matching field null.
        From = mArgs.getString("From");
        name = mArgs.getString("name");
        loginmem_id = mArgs.getString("login_memid");
        phone = getArguments().getString("memphone");
        image = getArguments().getString("image");
        memcode = getArguments().getString("memberCode");
        place = getArguments().getString("place");

        back_button = v.findViewById(R.id.back_button);

        try {
            back_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Back closes the whole host activity, not just this fragment.
                    getActivity().finish();
                }
            });

            submit_message.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // An empty message is blocked with an inline error on the field; any text at
                    // all opens the chat screen.
                    if (message.getText().toString().length() == 0) {
                        message.setError("Enter Message to Send");
                    } else {
                        try {
                            Send_Message();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });



        }catch(Exception e){
            Log.e("Error",""+e.toString());
        }

        // The dialog shown earlier is dismissed once the views are filled.
        if (getArguments() != null) {
            assigntext(From);
            if (progressDialog.isShowing())
                progressDialog.dismiss();
        }

        return v;
    }

    /**
     * Pulls the logged-in member's code and id from the stored user details map; the casts require
     * both values to be stored as strings.
     */
    private void getSession() {
        session = new PrefsHelper(getActivity());
        HashMap<String, Object> userDetails = session.getUserDetails();
        memberCode = (String) userDetails.get(Constants.memberCode);
        memberID = (String) userDetails.get(Constants.memberId);
    }



    private void findview() {
        message = v.findViewById(R.id.message);
        memberimage = v.findViewById(R.id.memberimage);
        membername = v.findViewById(R.id.membername);
        memberid = v.findViewById(R.id.memberid);
        membernumber = v.findViewById(R.id.membernumber);
        membercountry = v.findViewById(R.id.membercountry);
        membercount = v.findViewById(R.id.membercount);
        submit_message = v.findViewById(R.id.submit_message);
    }

    @SuppressLint("SetTextI18n")
    private void assigntext(String str) {
        membername.setText(name);
        memberid.setText(memcode);
        membernumber.setText(phone);
        membercountry.setText(place);

            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    // Loads the photo at 100 by 100 pixels with the round user icon as
                    // placeholder, using the application context so the load is not tied to this
                    // fragment. Any error, including a null context from requireNonNull, is logged
                    // and the photo is left unset.
                    Glide.with(Objects.requireNonNull(getContext()).getApplicationContext()).load(image).apply(new RequestOptions().override(100, 100).placeholder(R.drawable.user_round)).into(memberimage);
                }
            } catch (Exception e) {
                Log.e("error", "" + e.toString());
        }
    }

    /**
     * Replaces the content of R.id.frame in the host activity with a new ChatFragment, tagged with
     * CURRENT_TAG.
     */
    public void Send_Message() {
        Fragment homeFragment = new ChatFragment();
        CommonMethods.setFragment(homeFragment, CURRENT_TAG, getActivity(), R.id.frame);
    }

    private void showProgressDialog() {
        progressDialog.show();
        progressDialog.setTitle("Please Wait..");
    }

    /**
     * Dismisses only when the dialog is actually showing, so calling it twice is harmless.
     */
    private void hideProgressDialog() {
        if (progressDialog.isShowing())
            progressDialog.dismiss();
    }

}
