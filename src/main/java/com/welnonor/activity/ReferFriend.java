/*
 * Lets a member share a referral invite as plain text. onCreate reads the member code and the
 * stored member unique id from PrefsHelper, decrypts the code (keeping the raw value when
 * decryption gives null), and then createReferlink asks Firebase Dynamic Links for a short link
 * whose callback stores it in shortLinkBody. Tapping invite builds an ACTION_SEND chooser from the
 * referrer code and the short link, or the store link if no short link has arrived yet; tapping
 * back finishes the activity.
 */
package com.welnonor.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.welnonor.EncryptionDecryption.MemberCodeEncryptorDecryptorLogin;
import com.welnonor.R;
import com.welnonor.util.Constants;
import com.welnonor.util.PrefsHelper;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.ShortDynamicLink;

import java.util.HashMap;

public class ReferFriend extends AppCompatActivity implements View.OnClickListener {


    private String shortLinkBody ;
    TextView invite_now ;
    private PrefsHelper prefHelper ;
    private ImageView back_image;
    private String member_code , memberCodeshare,first_name="" , last_name = "",fullName ="";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refer_friend);


        invite_now = findViewById(R.id.invite_now);
        back_image = findViewById(R.id.back_image);

        invite_now.setOnClickListener(this);
        back_image.setOnClickListener(this);

        prefHelper = new PrefsHelper(this);
        HashMap<String, Object> user = prefHelper.getUserDetails();
        member_code = (String) user.get(Constants.memberCode);
        last_name = (String) user.get(Constants.last_name);
        fullName = first_name+last_name;
        // first_name ends up holding the MEMBERUNIQUEID preference, which becomes the suffix of
        // the custid parameter in the referral link.
        first_name = (String) prefHelper.getPref(Constants.MEMBERUNIQUEID);


        if (member_code != null ) {
            memberCodeshare = MemberCodeEncryptorDecryptorLogin.decrypt( member_code ,  ReferFriend.this);
            // the login screens store the code as the server sends it; a plain code is used as is
            if (memberCodeshare == null)
                memberCodeshare = member_code;
            System.out.println("==== member_code in referr memberCodeshare :"+memberCodeshare);
        }

        // Runs after decryption because the long link embeds memberCodeshare.
        createReferlink();

    }

    @Override
    public void onClick(View v) {
        // One listener serves both views, dispatching on the clicked view's id.
        int id = v.getId();
        if (id == R.id.back_image) {
            finish();
        } else if (id == R.id.invite_now) {
            inviteFriend();
        }
    }


    private void inviteFriend() {

        Uri uri = getIntent().getData();
        System.out.println("==== uri in refera frnd  : "+uri);
        System.out.println("==== member_code in referr :"+member_code);
        // Store listing built from this package name, shared while shortLinkBody is still null.
        String applink = "https://play.google.com/store/apps/details?id="+getPackageName();
        System.out.println("==== member_code in referr 1:"+applink);

        String referlink = memberCodeshare;

        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        // The share text combines the decrypted member code with the short link that
        // createReferlink's callback stored in shortLinkBody, or the store link while none is stored.
        sendIntent.putExtra(Intent.EXTRA_TEXT, "Invite for Loyalty App" + "\n" + "Referrer Code : " + referlink + "\n" + "App Url Link : " + (shortLinkBody != null ? shortLinkBody : applink) );
        sendIntent.setType("text/plain");
        // Wrapping in a chooser makes the user pick the sharing app each time.
        startActivity(Intent.createChooser(sendIntent, "Title"));

    }




    /**
     * Returns shortLinkBody right away, before the asynchronous Firebase task finishes, so the
     * returned value is whatever the field held before (null on the first call); the new link
     * reaches inviteFriend only through the field.
     */
    private String createReferlink() {

        // custid joins memberCodeshare and first_name with a hyphen, so code AB12 and id 77 give
        // AB12-77; apn carries this package name.
        String referral = "https://members.example/?link=https://rewards.example/myrefer.php?custid="+memberCodeshare+"-"+first_name+"&apn="+getPackageName()+"&st=";
        Log.e("mainactivity", "sharelink - " + referral);

        FirebaseDynamicLinks.getInstance().createDynamicLink()
                .setLongLink(Uri.parse(referral))
                .buildShortDynamicLink()
                .addOnCompleteListener(this, new OnCompleteListener<ShortDynamicLink>() {
                    @Override
                    public void onComplete(@NonNull Task<ShortDynamicLink> task) {
                        // On failure shortLinkBody is left as it was, so a first attempt that
                        // fails makes invites use the store link.
                        if (task.isSuccessful()) {
                            // Short link created
                            Uri shortLink = task.getResult().getShortLink();

                            shortLinkBody = shortLink.toString();
                            Uri flowchartLink = task.getResult().getPreviewLink();
                            Log.e("main ", "short link " + shortLink.toString());
                        } else {
                            // Error
                            Log.e("main", " error " + task.getException());
                        }
                    }
                });
        return shortLinkBody;
    }
}
