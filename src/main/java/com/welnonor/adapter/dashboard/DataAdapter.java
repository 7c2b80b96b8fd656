/*
 * Drives a dashboard grid of menu tiles. Each MenuModel supplies a label and a drawable resource
 * id as text, and a tap is routed by comparing the label, ignoring case, with names in Constants.
 * Most labels open an activity directly. GRPTravel, ShowMore, PlayGames, GRPMusic, AirTime and
 * Hotel are only greyed, and any unmatched label opens ContainerFragmentActivity with the label as
 * "name". The social and cab tiles first read saved preferences and, when needed, call a server
 * through Retrofit. Those callbacks save results to PrefsHelper and then choose the next screen,
 * while a shared CommonMethods progress dialog stays up until they finish.
 */
package com.welnonor.adapter.dashboard;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.welnonor.EncryptionDecryption.MemberCodeEncryptorDecryptorCab;
import com.welnonor.R;
import com.welnonor.activity.ContainerActivityForFragment.ContainerFragmentActivity;
import com.welnonor.activity.MagicSearchEngine;
import com.welnonor.activity.SendNotification;
import com.welnonor.activity.delivery.DeliveryServicesNew;
import com.welnonor.activity.globalmall.MainActivityGlobalMall;
import com.welnonor.activity.grocery.MainActivityGrocery;
import com.welnonor.activity.restaurant.MainActivityRestuarant;
import com.welnonor.grpcab.CabMainActivity;
import com.welnonor.grpcab.CabRegistration;
import com.welnonor.grpcab.pojo.TravellerPojo;
import com.welnonor.grpsocial.GrpMainSocialActivity;
import com.welnonor.grpsocial.SocialSplash;
import com.welnonor.grpsocial.socialpojo.SocialActivateDeactivateAccountPojo;
import com.welnonor.interfaces.APIInterface;
import com.welnonor.model.dashboardmodel.MenuModel;
import com.welnonor.util.ApiClient;
import com.welnonor.util.CommonMethods;
import com.welnonor.util.Constants;
import com.welnonor.util.GPSTracker;
import com.welnonor.util.PrefsHelper;
import com.google.firebase.iid.FirebaseInstanceId;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

    public class DataAdapter extends RecyclerView.Adapter<DataAdapter.ViewHolder> {


        private Context context;

        private String email, image,fname, memid,flag, country;


        private ArrayList<MenuModel> menuList;

        /**
         * Rebuilt for each request from the matching ApiClient factory, social or cab, so it
         * always points at the service used by the most recent call.
         */
        private APIInterface apiInterface;
        /**
         * Reassigned inside getTravellerDetails, once to a helper built with a second " " argument
         * and later, on success, back to a default one. Any later read through this field uses
         * whichever instance was set last.
         */
        private PrefsHelper prefsHelper;
        private GPSTracker gpsTracker;
        /**
         * Holds the current dialog so the button listeners built in deactivatePopup can dismiss
         * it. Each call to deactivatePopup replaces it with a new Dialog.
         */
        private Dialog deactivateAccountPopup;

        public DataAdapter(ArrayList<MenuModel> listdata, Context context) {
            this.context = context;
            this.menuList = listdata;
            prefsHelper = new PrefsHelper(context);
            // The tracker is created once here so deactivateAccount can read the current
            // coordinates when it builds its request.
            gpsTracker = new GPSTracker(context);

        }



        @Override
        public DataAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            View listItem = layoutInflater.inflate(R.layout.row_layout_menucircle, parent, false);
            ViewHolder viewHolder = new ViewHolder(listItem);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {

            final MenuModel menu = menuList.get(position);
            menu.getImage_url();

            holder.tv_android.setText(menu.getMenu_name());

            // getImage_url holds a drawable resource id as text. Integer.valueOf turns it into the
            // int that Glide loads as a resource, so a non-numeric value throws
            // NumberFormatException while binding.
            Glide.with(context).load(Integer.valueOf(menu.getImage_url())).into(holder.img_android);

            // The grey tint is set for these labels, and every other row is reset to the card's
            // own color captured in the ViewHolder. Without that reset, a recycled card would keep
            // the grey from an earlier item.
            if (menu.getMenu_name().equalsIgnoreCase(Constants.GRPTravel)) {
                holder.card_view_click.setCardBackgroundColor(Color.parseColor("#dddddd"));
            } else if (menu.getMenu_name().equalsIgnoreCase(Constants.ShowMore)) {
                holder.card_view_click.setCardBackgroundColor(Color.parseColor("#dddddd"));
            } else if (menu.getMenu_name().equalsIgnoreCase(Constants.PlayGames)) {
                holder.card_view_click.setCardBackgroundColor(Color.parseColor("#dddddd"));
            } else if (menu.getMenu_name().equalsIgnoreCase(Constants.GRPMusic)) {
                holder.card_view_click.setCardBackgroundColor(Color.parseColor("#dddddd"));
            } else if (menu.getMenu_name().equalsIgnoreCase(Constants.AirTime)) {
                holder.card_view_click.setCardBackgroundColor(Color.parseColor("#dddddd"));
            } else if (menu.getMenu_name().equalsIgnoreCase(Constants.Hotel)) {
                holder.card_view_click.setCardBackgroundColor(Color.parseColor("#dddddd"));
            } else {
                holder.card_view_click.setCardBackgroundColor(holder.defaultCardColor);
            }

            holder.card_view_click.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Labels are tested in this order and the first match wins. A label matching
                    // none of them falls through to the generic container screen at the end.
                    if (menu.getMenu_name().equalsIgnoreCase(Constants.Restaurant)) {
                        context.startActivity(new Intent(context, MainActivityRestuarant.class));
                    } else if (menu.getMenu_name().equalsIgnoreCase(Constants.Grocery)) {
                        context.startActivity(new Intent(context, MainActivityGrocery.class));
                    } else if (menu.getMenu_name().equalsIgnoreCase(Constants.GlobalMall)) {
                        context.startActivity(new Intent(context, MainActivityGlobalMall.class));
                    } else if (menu.getMenu_name().equalsIgnoreCase(Constants.Delivery)) {
                        context.startActivity(new Intent(context, DeliveryServicesNew.class));
                    } else if (menu.getMenu_name().equalsIgnoreCase(Constants.GRPOrganic)) {
                        // The social tile opens GrpMainSocialActivity directly only when the saved
                        // flag is "yes". A missing flag or any other value sends status 2 through
                        // deactivateAccount, and the server's answer picks the screen.
                        if (prefsHelper.getPref(Constants.SocialActivate) == null) {
                            deactivateAccount(2);
                        } else if (prefsHelper.getPref(Constants.SocialActivate).toString().equalsIgnoreCase("yes")) {
                            context.startActivity(new Intent(context, GrpMainSocialActivity.class));
                        } else {
                            deactivateAccount(2);
                        }

                    } else if (menu.getMenu_name().equalsIgnoreCase(Constants.Magic_Engine)) {
                        context.startActivity(new Intent(context, MagicSearchEngine.class));
                    } else if (menu.getMenu_name().equalsIgnoreCase(Constants.SendNotification)) {
                        context.startActivity(new Intent(context, SendNotification.class));
                    } else if (menu.getMenu_name().equalsIgnoreCase(Constants.GRPTravel)) {
                        // Tapping these labels only repeats the grey background set during binding
                        // and starts no screen.
                        holder.card_view_click.setCardBackgroundColor(Color.parseColor("#dddddd"));
                    } else if (menu.getMenu_name().equalsIgnoreCase(Constants.ShowMore)) {
                        holder.card_view_click.setCardBackgroundColor(Color.parseColor("#dddddd"));
                    } else if (menu.getMenu_name().equalsIgnoreCase(Constants.PlayGames)) {
                        holder.card_view_click.setCardBackgroundColor(Color.parseColor("#dddddd"));
                    } else if (menu.getMenu_name().equalsIgnoreCase(Constants.GRPMusic)) {
                        holder.card_view_click.setCardBackgroundColor(Color.parseColor("#dddddd"));
                    } else if (menu.getMenu_name().equalsIgnoreCase(Constants.AirTime)) {
                        holder.card_view_click.setCardBackgroundColor(Color.parseColor("#dddddd"));
                    } else if (menu.getMenu_name().equalsIgnoreCase(Constants.Hotel)) {
                        holder.card_view_click.setCardBackgroundColor(Color.parseColor("#dddddd"));
                    } else if (menu.getMenu_name().equalsIgnoreCase(Constants.BookCab)) {
                        // The cab tile goes straight to CabMainActivity only when a non-empty
                        // traveler id is saved. A missing or empty id asks the cab server through
                        // getTravellerDetails instead.
                        if (prefsHelper.getPref(Constants.travelerUniqueId) == null) {
                            getTravellerDetails();
                        } else if (!prefsHelper.getPref(Constants.travelerUniqueId).toString().equalsIgnoreCase("")) {
                            context.startActivity(new Intent(context, CabMainActivity.class));
                        }else{
                            getTravellerDetails();
                        }
                    } else {
                        // Any unmatched label reaches ContainerFragmentActivity with the label
                        // under "name", which leaves that screen to decide what to show.
                        Bundle sendBundle = new Bundle();
                        sendBundle.putString("name", menu.getMenu_name());
                        Intent intent = new Intent(context, ContainerFragmentActivity.class);
                        intent.putExtras(sendBundle);
                        context.startActivity(intent);
                    }
                }
            });

        }


        @Override
        public int getItemCount() {
            // Counts a null list as empty instead of throwing.
            return (menuList == null) ? 0 : menuList.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            private TextView tv_android;
            private ImageView img_android;
            private RelativeLayout parent;

            CardView card_view_click;
            /**
             * Read right after the view is found and before any binding, so it holds the layout's
             * own card color that onBindViewHolder restores for rows that are not greyed.
             */
            ColorStateList defaultCardColor;


            public ViewHolder(View itemView) {

                super(itemView);
                this.tv_android = (TextView) itemView.findViewById(R.id.and_txt);
                this.img_android = (ImageView) itemView.findViewById(R.id.and_img);
                this.parent = (RelativeLayout) itemView.findViewById(R.id.layout1);
                this.card_view_click = (CardView) itemView.findViewById(R.id.card_view_click);
                this.defaultCardColor = card_view_click.getCardBackgroundColor();

            }
        }


        /**
         * Builds and shows a full-width dialog from activate_social. Its OK button dismisses the
         * dialog and calls deactivateAccount(1), and cancel only dismisses it. It is opened from
         * deactivateAccount's callback when the server returns data status 0.
         */
        private void deactivatePopup() {

            deactivateAccountPopup = new Dialog(context);

            deactivateAccountPopup.setContentView(R.layout.activate_social);

            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            Window window = deactivateAccountPopup.getWindow();
            if (window != null) {
                // Copying the current attributes first keeps every other window setting, so only
                // width and height change.
                lp.copyFrom(window.getAttributes());
                //This makes the dialog take up the full width
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;

                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                window.setAttributes(lp);


                deactivateAccountPopup.setCancelable(true);
                // The animation is set on the live attributes object after setAttributes was
                // already applied.
                deactivateAccountPopup.getWindow().getAttributes().windowAnimations = R.style.DialogeAnimation;
                // A transparent window background means only what the layout itself draws is
                // visible behind its content.
                deactivateAccountPopup.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

                // setWhiteNavigationBar relies on LayerDrawable.setLayerInsetTop, which exists
                // only from API 23 (M), so older devices skip it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    setWhiteNavigationBar(deactivateAccountPopup);
                }
            }


            TextView tv_cancel = deactivateAccountPopup.findViewById(R.id.cancel_text);
            TextView tv_ok = deactivateAccountPopup.findViewById(R.id.ok_text);


            tv_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deactivateAccountPopup.dismiss();
                    deactivateAccount(1);

                }
            });

            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    deactivateAccountPopup.dismiss();
                }
            });


            deactivateAccountPopup.show();

        }

        /**
         * Replaces the window background with two layers: an empty gradient and a white rectangle
         * whose top is inset by the display height. With a display 1920 pixels high, the white
         * layer starts 1920 pixels down, so it only paints window area below the display height,
         * such as the region behind the navigation bar.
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
                windowBackground.setLayerInsetTop(1, metrics.heightPixels);

                window.setBackgroundDrawable(windowBackground);
            }
        }

        /**
         * Posts memberUniqueId, the tracker's current latitude and longitude, and the given status
         * as a JSON string to usersaccess. Status 2 comes from a tile tap and status 1 from the
         * popup's OK button.
         */
        private void deactivateAccount( int status) {
            CommonMethods.GetDialog(context, "", "Please wait..");
            apiInterface = ApiClient.getClientForGRPSocial().create(APIInterface.class);

            JSONObject object = new JSONObject();
            try {

                object.put("memberUniqueId", prefsHelper.getPref(Constants.MEMBERUNIQUEID));
                object.put("latitude", gpsTracker.getLatitude());
                object.put("longitude", gpsTracker.getLongitude());
                object.put("status", status);

            } catch (JSONException e) {
                e.printStackTrace();
            }

            Log.d("JSONException", object.toString());
            apiInterface.usersaccess(object.toString()).enqueue(new Callback<SocialActivateDeactivateAccountPojo>() {


                @Override
                public void onResponse(Call<SocialActivateDeactivateAccountPojo> call, Response<SocialActivateDeactivateAccountPojo> response) {

                    Log.d("onResponse", "" + String.valueOf(response.body()));


                    try {

                        // A null body shows "Member Not Found". Body status "OK" with data status
                        // 1 saves "yes" and opens the social screen, 0 reopens the popup, and any
                        // other value opens SocialSplash. An unsuccessful response or a non-OK
                        // body status only dismisses the dialog.
                        if (response.isSuccessful()) {
                            if (response.body() == null) {
                                Toast.makeText(context, "Member Not Found", Toast.LENGTH_SHORT).show();
                            } else if (response.body().getStatus().equalsIgnoreCase("OK")) {
                                if (response.body().getData().getStatus() == 1) {

                                    prefsHelper.savePref(Constants.SocialActivate, "yes");
                                    context.startActivity(new Intent(context, GrpMainSocialActivity.class));
                                } else if (response.body().getData().getStatus() == 0) {
                                    deactivatePopup();
                                } else {
                                    context.startActivity(new Intent(context, SocialSplash.class));
                                }
                            }
                        }

                    } catch (Exception e) {
                        e.toString();
                    }
                    CommonMethods.dismissDialog();

                }

                @Override
                public void onFailure(Call<SocialActivateDeactivateAccountPojo> call, Throwable t) {
                    // On a network or conversion failure, the progress dialog is dismissed and no
                    // screen is opened.
                    call.cancel();
                    CommonMethods.dismissDialog();
                    Log.d("onResponse", "" + t.toString());

                }
            });
        }





        //cab
    public void getTravellerDetails() {

        // Asks the cab server for the traveler record. It sends the member id as travelerUniqueId
        // along with the device's ANDROID_ID and messaging token, both encrypted. The response
        // either saves the traveler id and opens CabMainActivity or sends the user to
        // CabRegistration.
        CommonMethods.GetDialog(context,"Please wait...","");

        try {
            prefsHelper = new PrefsHelper(context);
            JSONObject js = new JSONObject();
            js.put("travelerUniqueId", prefsHelper.getPref(Constants.MEMBERUNIQUEID));


            // deviceToken is read through a helper built with a second " " argument, and the
            // shared field now refers to that helper.
            prefsHelper = new PrefsHelper(context, " ");

            String tocken = (String) prefsHelper.getPref("deviceToken");

            // When no token is stored, the Firebase instance token is used instead.
            if (prefsHelper.getPref("deviceToken") == null) {
                tocken = FirebaseInstanceId.getInstance().getToken();

            }

            // ANDROID_ID and the token are each passed through
            // MemberCodeEncryptorDecryptorCab.encrypt before being put into the request.
            js.put("deviceUID", MemberCodeEncryptorDecryptorCab.encrypt(Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID), context));
            js.put("deviceToken", MemberCodeEncryptorDecryptorCab.encrypt(tocken, context));

            Log.d("DATA", "==" + js.toString());
            apiInterface = ApiClient.getClientForGRPCab().create(APIInterface.class);
            apiInterface.travelerDeatils(js.toString()).enqueue(new Callback<TravellerPojo>() {
                @Override
                public void onResponse(Call<TravellerPojo> call, Response<TravellerPojo> response) {
                    // A null body ends the flow with only the dialog dismissed.
                    TravellerPojo travellerPojo = response.body();
                    if (travellerPojo == null) {
                        CommonMethods.dismissDialog();
                        return;
                    }
                    // With status "OK", a null or empty traveler id leads to registration, while a
                    // non-empty one is saved and opens the cab screen. A status equal to
                    // Constants.fail also leads to registration, and any other status only
                    // dismisses the dialog.
                    if (travellerPojo.getStatus().equalsIgnoreCase("OK")) {

                        if (travellerPojo.getData().getTravelerUniqueId() != null) {
                            if (travellerPojo.getData().getTravelerUniqueId().equalsIgnoreCase("")) {
                                context.startActivity(new Intent(context, CabRegistration.class));
                            } else {
                                // A default helper is rebuilt before saving, replacing the one
                                // created with " " above, so the next BookCab tap reads
                                // travelerUniqueId through it.
                                prefsHelper = new PrefsHelper(context);
                                prefsHelper.savePref(Constants.travelerUniqueId, travellerPojo.getData().getTravelerUniqueId());
                                context.startActivity(new Intent(context, CabMainActivity.class));
                            }
                        } else {
                            context.startActivity(new Intent(context, CabRegistration.class));
                        }


                    } else if (travellerPojo.getStatus().equalsIgnoreCase(Constants.fail)) {
                        context.startActivity(new Intent(context, CabRegistration.class));
                    }
                    CommonMethods.dismissDialog();
                }

                @Override
                public void onFailure(Call<TravellerPojo> call, Throwable t) {
                    CommonMethods.dismissDialog();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            CommonMethods.dismissDialog();

        }
    }


    }
