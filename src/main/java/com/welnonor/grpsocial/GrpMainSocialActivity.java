package com.welnonor.grpsocial;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.welnonor.R;

/**
 * Home of the social network: five tabs (home feed, friends, notifications, profile, menu) shown
 * one at a time in social_container, and a messenger button opening the chat list. Each tab keeps
 * one fragment, detached while another tab shows, as in the other section homes.
 */
public class GrpMainSocialActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Set in onCreate and cleared in onDestroy, so adapters can reach the live screen.
     */
    public static GrpMainSocialActivity instance;
    final FragmentManager fm = getSupportFragmentManager();
    private TextView[] tabs;
    private static final String[] TAGS = {"home", "friends", "notification", "profile", "menu"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grp_main_social);
        instance = this;
        tabs = new TextView[]{findViewById(R.id.tab_home), findViewById(R.id.tab_friends), findViewById(R.id.tab_notification),
                findViewById(R.id.tab_profile), findViewById(R.id.tab_menu)};
        for (TextView tab : tabs) {
            tab.setOnClickListener(this);
        }
        ImageView back_image = findViewById(R.id.back_image);
        ImageView messenger_image = findViewById(R.id.messenger_image);
        back_image.setOnClickListener(this);
        messenger_image.setOnClickListener(this);
        showTab(0);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back_image) {
            finish();
        } else if (id == R.id.messenger_image) {
            startActivity(new Intent(this, ChatFriendList.class));
        } else {
            for (int i = 0; i < tabs.length; i++) {
                if (tabs[i].getId() == id) {
                    showTab(i);
                }
            }
        }
    }

    private Fragment newTab(int index) {
        switch (index) {
            case 1:
                return new SocialFreindFragment();
            case 2:
                return new SocialNotificationFrgament();
            case 3:
                return new SocialProfileFragment();
            case 4:
                return new SocialMenuFragment();
            default:
                return new SocialHomeFragement();
        }
    }

    /**
     * Shows tab index, highlighting its label, and reuses the tab's fragment when it exists.
     */
    private void showTab(int index) {
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setTextColor(ContextCompat.getColor(this, i == index ? R.color.social_tab_selected : R.color.social_tab_normal));
        }
        FragmentTransaction transaction = fm.beginTransaction();
        Fragment current = fm.getPrimaryNavigationFragment();
        if (current != null) {
            transaction.detach(current);
        }
        Fragment fragment = fm.findFragmentByTag(TAGS[index]);
        if (fragment == null) {
            fragment = newTab(index);
            transaction.add(R.id.social_container, fragment, TAGS[index]);
        } else {
            transaction.attach(fragment);
        }
        transaction.setPrimaryNavigationFragment(fragment);
        transaction.setReorderingAllowed(true);
        transaction.commitNowAllowingStateLoss();
    }

    /**
     * A notification was read: the notification tab rebuilds its view, which reloads its list.
     */
    public void notificationRefresh() {
        Fragment fragment = fm.findFragmentByTag(TAGS[2]);
        if (fragment != null && fragment == fm.getPrimaryNavigationFragment()) {
            fm.beginTransaction().detach(fragment).commitNowAllowingStateLoss();
            fm.beginTransaction().attach(fragment).commitNowAllowingStateLoss();
        }
    }

    /**
     * A friend-request notification was tapped: switch to the friends tab.
     */
    public void notificationClick() {
        showTab(1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (instance == this) {
            instance = null;
        }
    }
}
