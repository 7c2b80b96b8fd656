/*
 * Sets up a ViewPager with an empty image list and a Handler, then schedules a repeating
 * TimerTask. The task first runs after 2000 ms and then every 1500 ms, on the Timer's own
 * background thread. onDestroy cancels the timer so it stops firing after the activity is gone.
 */
package com.welnonor.activity;

import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.welnonor.R;
import com.welnonor.model.ProfileGalleryMediaModel;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class PhotoGalleryFullView extends AppCompatActivity {

    private ArrayList<ProfileGalleryMediaModel> imageModelArrayList;
    private ViewPager mPager;
    private Handler handler;

    private Timer swipeTimer;

    public void initScroller() {

        mPager = (ViewPager) findViewById(R.id.pager);
        imageModelArrayList = new ArrayList<>();
        float density = getResources().getDisplayMetrics().density;

        handler = new Handler();

        swipeTimer = new Timer();
        swipeTimer.schedule(new TimerTask() {
            @Override
            public void run() {
            }
        }, 2000, 1500);
    }

    @Override
    protected void onDestroy() {
        // The null check covers the case where initScroller never ran. cancel stops future runs,
        // and clearing the field prevents a second cancel.
        if (swipeTimer != null) {
            swipeTimer.cancel();
            swipeTimer = null;
        }
        super.onDestroy();
    }

}
