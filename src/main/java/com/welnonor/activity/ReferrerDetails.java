/*
 * Shows the current member's referrer and opens a chat with them. init reads the referral details
 * map from PrefsHelper into four TextViews, wires the back button to finish and the chat icon to
 * openfragment. openfragment puts the referrer's id and name into extras, starts
 * ChatConversationListFragment as an activity and closes this screen. Both methods catch every
 * exception and only log it.
 */
package com.welnonor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.welnonor.R;
import com.welnonor.fragment.chatFragament.ChatConversationListFragment;
import com.welnonor.util.Constants;
import com.welnonor.util.PrefsHelper;

import java.util.HashMap;
import java.util.Objects;

public class ReferrerDetails extends AppCompatActivity {

    private TextView chatmembername;
    TextView memberId;
    TextView memNumber;
    TextView memEmail;
    TextView memName;
    private ImageView backButton;
    private ImageView referrerChatImg;
    private PrefsHelper session;
    private Toolbar toolbar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reffral_screen);

        init();
    }


    /**
     * Everything sits in one try, so an exception partway through skips the remaining setup and
     * leaves the screen partly wired.
     */
    private void init(){
        try {

            referrerChatImg = findViewById(R.id.referrerChatImg);
            chatmembername = findViewById(R.id.chatmembername);
            backButton = findViewById(R.id.btn_back);

            chatmembername.setText("Referrer Details");

            backButton = findViewById(R.id.btn_back);

            session = new PrefsHelper(this);
            memberId = findViewById(R.id.memberId);
            memNumber = findViewById(R.id.membernumber);
            memEmail = findViewById(R.id.memberemail);
            memName = findViewById(R.id.membername);

            backButton = findViewById(R.id.btn_back);

            // Missing entries come back as null; TextView.setText treats null as empty text.
            HashMap<String, String> refferrDetail = session.getReffralDetails();
            String rName = refferrDetail.get(Constants.RName);
            String rNumber = refferrDetail.get(Constants.RNumber);
            String rEmail = refferrDetail.get(Constants.REmail);
            String rMemberId = refferrDetail.get(Constants.RMemberId);

            memberId.setText(rMemberId);
            memName.setText(rName);
            memEmail.setText(rEmail);
            memNumber.setText(rNumber);

            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });

            referrerChatImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The referrer id and name are read once during init; later changes to the
                    // stored details do not reach this click.
                    openfragment(rMemberId , rName);
                }
            });




        }catch (Exception e){
              e.printStackTrace();
        }

    }


    /**
     * requireNonNull throws NullPointerException when the activity has no support action bar.
     */
    private void setToolbarTitle(String profileName) {
        Objects.requireNonNull(getSupportActionBar()).setTitle(profileName);
    }



    private void openfragment(String senderId , String senderName) {

        try {

            PrefsHelper session = new PrefsHelper(this);
            HashMap<String, Object> user = session.getUserDetails();
            String senderMemberId = (String) user.get(Constants.memberCode);
            Bundle bundle = new Bundle();
            bundle.putString(Constants.CHATMEMBERID, senderId);
            bundle.putString(Constants.SENDERNAME, senderName);
            // An empty profile value is sent because no referrer picture is stored here.
            bundle.putString(Constants.SENDERPROFILE,"");
            // Marks the launch as coming from the referrer screen for the receiving activity.
            bundle.putString("FROMREFERR","referrer");

            Intent intent = new Intent(this, ChatConversationListFragment.class).putExtras(bundle);
            startActivity(intent);
            // Finishing means going back from the chat skips this screen.
            finish();

        }catch (Exception e){
            Log.e("error",""+e.toString());
        }

    }
}
