/*
 * Shows a menu of social settings. Four rows each start another activity, and the deactivate row
 * opens a confirmation dialog. Confirming sends a Retrofit request with the stored member id, the
 * current GPS position and status 0. onCreateView must run first, because it creates the
 * preference helper and GPS tracker that deactivateAccount reads. A shared progress dialog from
 * CommonMethods is shown before the request and dismissed in both callbacks. An OK reply stores
 * "no" under the SocialActivate preference and finishes the host activity.
 */
package com.welnonor.grpsocial;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.welnonor.R;
import com.welnonor.grpsocial.socialpojo.SocialActivateDeactivateAccountPojo;
import com.welnonor.interfaces.APIInterface;
import com.welnonor.util.ApiClient;
import com.welnonor.util.CommonMethods;
import com.welnonor.util.Constants;
import com.welnonor.util.GPSTracker;
import com.welnonor.util.PrefsHelper;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A simple {@link Fragment} subclass.
 */

public class SocialMenuFragment extends Fragment implements View.OnClickListener {

    TextView deactivate_account;
    LinearLayout phone_linear, email_linear, blocking_linear, privacy_setting_linear;
    /**
     * Rebuilt on every deactivate tap; the OK and cancel listeners dismiss whichever instance this
     * field holds when they run.
     */
    Dialog deactivateAccountPopup;
    /**
     * Created in onCreateView; deactivateAccount reads the member id from it, so it must be set
     * before the request is built.
     */
    private PrefsHelper prefsHelper;
    /**
     * Assigned inside deactivateAccount on each call, not at view creation.
     */
    private APIInterface apiInterface;
    GPSTracker gpsTracker;

    public SocialMenuFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_social_menu, container, false);
        deactivate_account = view.findViewById(R.id.deactivate_account);
        phone_linear = view.findViewById(R.id.phone_linear);
        email_linear = view.findViewById(R.id.email_linear);
        blocking_linear = view.findViewById(R.id.blocking_linear);
        privacy_setting_linear = view.findViewById(R.id.privacy_setting_linear);

        blocking_linear.setOnClickListener(this);
        deactivate_account.setOnClickListener(this);
        phone_linear.setOnClickListener(this);
        privacy_setting_linear.setOnClickListener(this);
        email_linear.setOnClickListener(this);
        // Both helpers created here are read later by deactivateAccount for the member id and
        // coordinates.
        prefsHelper = new PrefsHelper(getActivity());
        gpsTracker = new GPSTracker(getActivity());
        return view;
    }

    /**
     * Builds a fresh confirmation dialog that spans the screen width and wraps its height. OK
     * closes it and starts deactivateAccount; cancel only closes it.
     */
    private void deactivatePopup() {
        deactivateAccountPopup = new Dialog(getActivity());
        deactivateAccountPopup.setContentView(R.layout.deactivate_social);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = deactivateAccountPopup.getWindow();
        if (window != null) {
            // copyFrom keeps the window's current attributes, so only width and height change
            // here.
            layoutParams.copyFrom(window.getAttributes());
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
            deactivateAccountPopup.setCancelable(true);
            deactivateAccountPopup.getWindow().getAttributes().windowAnimations = R.style.DialogeAnimation;
            deactivateAccountPopup.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // LayerDrawable.setLayerInsetTop, used in setWhiteNavigationBar, exists only from API
            // 23. Older versions keep the transparent ColorDrawable; newer ones have it replaced
            // by the layered background.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                setWhiteNavigationBar(deactivateAccountPopup);
            }
        }
        final TextView cancelTextView = deactivateAccountPopup.findViewById(R.id.cancel_text);
        TextView okText = deactivateAccountPopup.findViewById(R.id.ok_text);

        okText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissed before the request so the confirmation is gone when the progress
                // dialog appears.
                deactivateAccountPopup.dismiss();
                deactivateAccount();
            }
        });

        cancelTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deactivateAccountPopup.dismiss();
            }
        });
        deactivateAccountPopup.show();
    }
    /**
     * Makes the dialog window's background a two-layer drawable, with the white layer moved down
     * by the display height.
     */
    private void setWhiteNavigationBar(Dialog dialog) {
        Window window = dialog.getWindow();
        if (window != null) {
            DisplayMetrics metrics = new DisplayMetrics();
            window.getWindowManager().getDefaultDisplay().getMetrics(metrics);

            // No color is set, so this layer draws nothing; it keeps the white rectangle at index
            // 1, which the inset call targets.
            GradientDrawable dimDrawable = new GradientDrawable();

            GradientDrawable navigationBarDrawable = new GradientDrawable();
            navigationBarDrawable.setShape(GradientDrawable.RECTANGLE);
            navigationBarDrawable.setColor(Color.WHITE);

            Drawable[] layers = {dimDrawable, navigationBarDrawable};

            // white layer pushed below the screen height so it only covers the navigation bar
            LayerDrawable windowBackground = new LayerDrawable(layers);
            // For example, with heightPixels 1920 the white layer's top edge sits 1920 px below
            // the window's top bound.
            windowBackground.setLayerInsetTop(1, metrics.heightPixels);

            window.setBackgroundDrawable(windowBackground);
        }
    }


    @Override
    public void onClick(View view) {
        // Dispatches on the clicked view's id; an id not listed here does nothing.
        switch (view.getId()) {

            case R.id.blocking_linear:
                startActivity(new Intent(getActivity(), UserBlockingAcivity.class));
                break;
            case R.id.deactivate_account:
                deactivatePopup();
                break;
            case R.id.phone_linear:
                startActivity(new Intent(getActivity(), UploadPhoneContact.class));
                break;

            case R.id.privacy_setting_linear:
                startActivity(new Intent(getActivity(), PrivacySetting.class));
                break;
            case R.id.email_linear:
                startActivity(new Intent(getActivity(), EmailContact.class));
                break;

        }

    }

    /**
     * Shows a progress dialog, posts the deactivation JSON to the GRP social client, and handles
     * the reply asynchronously.
     */
    private void deactivateAccount() {
        CommonMethods.GetDialog(getActivity(), "", "Please wait..");

        apiInterface = ApiClient.getClientForGRPSocial().create(APIInterface.class);
        JSONObject jsonObject = new JSONObject();

        // A JSONException is only printed, so the request still goes out with whichever keys were
        // put before it.
        try {
            jsonObject.put("memberUniqueId", prefsHelper.getPref(Constants.MEMBERUNIQUEID));
            // Latitude and longitude are read from the tracker at the moment of the call.
            jsonObject.put("latitude", gpsTracker.getLatitude());
            jsonObject.put("longitude", gpsTracker.getLongitude());
            jsonObject.put("status", 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d("JSONException", jsonObject.toString());
        Call<SocialActivateDeactivateAccountPojo> call = apiInterface.usersaccess(jsonObject.toString());
        call.enqueue(new Callback<SocialActivateDeactivateAccountPojo>() {
            @Override
            public void onResponse(Call<SocialActivateDeactivateAccountPojo> call, Response<SocialActivateDeactivateAccountPojo> response) {
                Log.d("onResponse", "" + response.body());
                try {
                    // Outcomes: an unsuccessful HTTP response shows nothing; a null body toasts
                    // "Member Not Found"; status "OK" (any case) saves the flag, toasts the server
                    // message and finishes the activity; any other status shows nothing.
                    if (response.isSuccessful()) {
                        if (response.body() == null) {
                            Toast.makeText(getActivity(), "Member Not Found", Toast.LENGTH_SHORT).show();
                        } else {

                            if (response.body().getStatus().equalsIgnoreCase("OK")) {
                                // Records locally that the social account is no longer active.
                                prefsHelper.savePref(Constants.SocialActivate, "no");
                                Toast.makeText(getActivity(), "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                                getActivity().finish();


                            }
                        }
                    }
                } catch (Exception e) {
                    // Any exception thrown while handling the body is logged, and a toast is shown
                    // only if the fragment is still attached.
                    Log.e("onResponse", "Deactivate account response could not be handled", e);
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), "Something went wrong, please try again", Toast.LENGTH_SHORT).show();
                    }
                }
                // Runs after the try/catch, so the progress dialog closes whatever the outcome.
                CommonMethods.dismissDialog();
            }

            @Override
            public void onFailure(Call<SocialActivateDeactivateAccountPojo> call, Throwable t) {
                // On network failure the dialog closes and the error is only logged; the user sees
                // no message.
                call.cancel();
                CommonMethods.dismissDialog();
                Log.d("onResponse", "" + t.toString());

            }
        });
    }

}
