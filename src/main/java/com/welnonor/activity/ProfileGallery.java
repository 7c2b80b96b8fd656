/*
 * Shows the signed-in member's gallery images in a two-column grid and opens a full-screen pager
 * over them. onCreate reads the member id from PrefsHelper, then getProfileGalleryList posts it
 * through Retrofit as a JSON string. A success status replaces profileGalleryModelList and
 * installs a new adapter. ShowSelectPackagePopup builds its ViewPager from that same list, so the
 * popup shows whatever the last successful response held, and it moves to the page whose image
 * matches the given url. A wait dialog from CommonMethods is shown before the request and
 * dismissed in both callbacks.
 */
package com.welnonor.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.welnonor.R;
import com.welnonor.adapter.ProfileGalleryAdapter;
import com.welnonor.adapter.ProfileViewGalleryMediaAdapter;
import com.welnonor.interfaces.APIInterface;
import com.welnonor.model.ProfileGalleryModel;
import com.welnonor.model.ProfileGalleryPojo;
import com.welnonor.util.ApiClient;
import com.welnonor.util.CommonMethods;
import com.welnonor.util.Constants;
import com.welnonor.util.PrefsHelper;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfileGallery extends AppCompatActivity implements View.OnClickListener {
    ImageView back_image;
    private RecyclerView recyclerView;
    private ProfileGalleryAdapter profileGalleryAdapter;
    /**
     * Starts empty, so a popup opened before the first successful response gets a pager with no
     * pages.
     */
    private ArrayList<ProfileGalleryModel> profileGalleryModelList = new ArrayList<>();
    private APIInterface apiInterface;
    private PrefsHelper session;
    String member;
    /**
     * Created once in onCreate and reused for every popup; each ShowSelectPackagePopup call
     * replaces its content view.
     */
    private Dialog selectPackageDialog;
    private static PopupWindow mPopupWindow;
    private LinearLayout mainLinearLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_gallery);

        recyclerView = findViewById(R.id.profile_recyclerView);
        back_image = findViewById(R.id.back_image);
        mainLinearLayout = findViewById(R.id.mainlayout);

        back_image.setOnClickListener(this);
        selectPackageDialog = new Dialog(ProfileGallery.this);
        // Two columns per row.
        GridLayoutManager mLayoutManager = new GridLayoutManager(ProfileGallery.this, 2);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(true);

        // Must run before getProfileGalleryList because the request body reads member.
        // String.valueOf turns a missing preference into the text "null", which would then be sent
        // as the id.
        getSessionData();
        getProfileGalleryList();
    }

    private void getProfileGalleryList() {
        // Shown before the call starts; both onResponse and onFailure dismiss it.
        CommonMethods.GetDialog(ProfileGallery.this, "Please wait...", "");
        JSONObject send = new JSONObject();
        try {
            send.put(Constants.memberId, member);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        apiInterface = ApiClient.getClient().create(APIInterface.class);
        // The body is passed as JSON text, not as an object.
        Call<ProfileGalleryPojo> profileGallery = apiInterface.getProfileGalleryImage(send.toString());
        profileGallery.enqueue(new Callback<ProfileGalleryPojo>() {


            @Override
            public void onResponse(Call<ProfileGalleryPojo> call, Response<ProfileGalleryPojo> response) {
                try {
                    if (response.isSuccessful() && response.body() != null) {
                        // Any other status leaves the old list and adapter in place and shows
                        // nothing to the user.
                        if (response.body().getStatus().equalsIgnoreCase(Constants.success)) {
                            // Replaces the list reference; ShowSelectPackagePopup later reads this
                            // field, so it sees the new data.
                            profileGalleryModelList = response.body().getData();
                            Log.d("cardList", "" + String.valueOf(profileGalleryModelList));
                            profileGalleryAdapter = new ProfileGalleryAdapter(profileGalleryModelList, ProfileGallery.this, ProfileGallery.this);
                            recyclerView.setAdapter(profileGalleryAdapter);
                            profileGalleryAdapter.notifyDataSetChanged();
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    Log.d("cardList", "" + ex.toString());
                }

                CommonMethods.dismissDialog();
            }

            @Override
            public void onFailure(Call<ProfileGalleryPojo> call, Throwable t) {
                Log.d("cardList", "" + t.toString());
                CommonMethods.dismissDialog();
            }
        });


    }

    private void getSessionData() {
        session = new PrefsHelper(ProfileGallery.this);
        member = String.valueOf(session.getUserDetails().get(Constants.MEMBERUNIQUEID));
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.back_image:
                finish();
                break;
            default:
                break;
        }
    }

    public void ShowSelectPackagePopup(String url) {
        // Setting the layout again rebuilds the dialog views, so the pager and close button are
        // looked up and wired fresh on every call.
        selectPackageDialog.setContentView(R.layout.profilefullviewpopup);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = selectPackageDialog.getWindow();
        // Size, animation, background and display happen only when the dialog has a window.
        if (window != null) {
            lp.copyFrom(window.getAttributes());
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);

            selectPackageDialog.setCancelable(true);
            // Changes the attributes object in place after setAttributes, so the animation applies
            // to the dialog as it is shown.
            selectPackageDialog.getWindow().getAttributes().windowAnimations = R.style.DialogeAnimation;
            selectPackageDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            selectPackageDialog.show();
            // The navigation bar helper uses setLayerInsetTop, which needs API 23 (M).
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                setWhiteNavigationBar(selectPackageDialog);
            }

        }
        final ViewPager mPager = (ViewPager) selectPackageDialog.findViewById(R.id.viewpagerphoto);


        // The pager adapter gets the current list, so page indexes match the grid's list indexes.
        mPager.setAdapter(new ProfileViewGalleryMediaAdapter(this, profileGalleryModelList));
        Button crossImage = (Button) selectPackageDialog.findViewById(R.id.crossimagepopup);
        crossImage.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                selectPackageDialog.dismiss();

            }


        });

        Log.d("mPager", "" + url);

        // Jump to the tapped image once the pager has been laid out
        mPager.postDelayed(new Runnable() {
            public void run() {
                // Compares case-insensitively; for images a.jpg, b.jpg, c.jpg and url "B.JPG" the
                // loop stops at i = 1 and shows page 1. With no match the pager stays on page 0. A
                // null image compares as the text "null".
                for (int i = 0; i < profileGalleryModelList.size(); i++) {
                    if (String.valueOf(profileGalleryModelList.get(i).getImage()).equalsIgnoreCase("" + url)) {
                        mPager.setCurrentItem(i);
                        Log.d("mPager", "" + url);
                        break;
                    }
                }
            }
        }, 100);


    }


    /**
     * Replaces the white ColorDrawable set in ShowSelectPackagePopup with two layers. Layer 0 is a
     * GradientDrawable with no color, so it draws nothing. Layer 1 is a white rectangle that
     * starts at the screen height; with heightPixels 1920 it begins at y = 1920.
     */
    private void setWhiteNavigationBar(Dialog dialog) {
        Window window = dialog.getWindow();
        if (window != null) {
            DisplayMetrics metrics = new DisplayMetrics();
            window.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            GradientDrawable dimDrawable = new GradientDrawable();
            GradientDrawable navigationBarDrawable = new GradientDrawable();
            navigationBarDrawable.setShape(GradientDrawable.RECTANGLE);
            navigationBarDrawable.setColor(Color.WHITE);
            Drawable[] layers = {dimDrawable, navigationBarDrawable};
            LayerDrawable windowBackground = new LayerDrawable(layers);
            // White layer starts below the screen height, so it only covers the navigation bar
            windowBackground.setLayerInsetTop(1, metrics.heightPixels);
            window.setBackgroundDrawable(windowBackground);
        }
    }

}
