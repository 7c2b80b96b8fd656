/*
 * Binds a list of MemberListModel rows into a RecyclerView with the
 * row_menu_team_singleview_layout row, showing each entry's business name, country, member code
 * and member count, with avatar and flag images loaded through Glide. Tapping the card opens
 * CharityProfileActivity through callCharity. The message icon starts
 * ChatConversationListFragment, and the call icon opens the dialer. Tapping the avatar opens
 * viewPhoto, a full-screen dialog held in one shared field. The per-row string fields are
 * overwritten on every bind, and filterList swaps the whole backing list and redraws every row.
 */
package com.welnonor.adapter.menu_team_adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.welnonor.EncryptionDecryption.MemberCodeEncryptorDecryptorLogin;
import com.welnonor.R;
import com.welnonor.activity.CharityProfileActivity;
import com.welnonor.fragment.chatFragament.ChatConversationListFragment;
import com.welnonor.model.dashboardmodel.teammodel.MemberListModel;
import com.welnonor.util.Constants;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class CharityTeamAdpter extends RecyclerView.Adapter<CharityTeamAdpter.MyViewHolder> {
    private ArrayList<Integer> mSectionPositions;
    private String CHARITY_TAG = "charity";
    private String CURRENT_TAG = CHARITY_TAG;
    /**
     * Of these constructor values, only _memimage is read, and the chat button sends it as
     * SENDERPROFILE for every row.
     */
    private String _memid;
    private String _memfname;
    private String _memlname;
    private String _memphone;
    private String _mememail;
    private String _memplace;
    private String _memimage;
    private final String loginID;

    /**
     * Looks up the row's views once per inflated row, so onBindViewHolder can refill recycled rows
     * without calling findViewById again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView name, place, personal_email, tvcount;
        ImageView button, img, flag, button_call, tick;
        CardView card_view;
        Button verify_btn;
        ImageView verify_img;
        public MyViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.name_ofpersonal);
            place = view.findViewById(R.id.place_ofpersonal);
            button = view.findViewById(R.id.button_msg);
            personal_email = view.findViewById(R.id.personal_email);
            tvcount = view.findViewById(R.id.member_count);
            card_view = view.findViewById(R.id.card_view);
            img = view.findViewById(R.id.profile_img);
            flag = itemView.findViewById(R.id.flag);
            button_call = itemView.findViewById(R.id.button_call);
            tick = itemView.findViewById(R.id.tick);
            verify_btn = itemView.findViewById(R.id.verify_btn);
            verify_img = itemView.findViewById(R.id.verified);
        }
    }


    private List<MemberListModel> productList;
    Context context;
    /**
     * Every onBindViewHolder call reassigns these, so they hold whichever row was bound last, not
     * a tapped row.
     */
    private String memid, phone, place, image, email, name;
    /**
     * Rebuilt on each viewPhoto call. The close button's listener reads this field when it is
     * clicked.
     */
    private Dialog viewPhoto;
    private int count;

    /**
     * Keeps the caller's list by reference, not a copy, and stores the nine strings as given.
     */
    public CharityTeamAdpter(ArrayList<MemberListModel> productList, Context context, String memid, String memfname, String memlname, String memphone, String mememail, String memplace, String memimage, String loginID) {
        this.productList = productList;
        this.context = context;
        this._memid = memid;
        this._memfname = memfname;
        this._memlname = memlname;
        this._memphone = memphone;
        this._mememail = mememail;
        this._memplace = memplace;
        this._memimage = memimage;
        this.loginID=loginID;
        Log.e("memidout",""+this.memid);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_menu_team_singleview_layout, parent, false);
        return new MyViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final MemberListModel product = productList.get(position);
        holder.name.setText(product.getBusiness());
        holder.place.setText(product.getCountry());
        Log.d("MEMBERCODE","CharityADP"+product.getMemberCode());
        holder.personal_email.setText(product.getMemberCode());
        // Setup status 1 gives a white row, and any other value, including 0, gives the grey
        // #DCDCDC. Both paths set a colour so a recycled row never keeps the previous row's
        // background.
        if (product.getSetupStatus() == 1) {
            holder.itemView.setBackgroundColor(Color.parseColor("#ffffff"));
        } else {
            holder.itemView.setBackgroundColor(Color.parseColor("#DCDCDC"));
        }
        // Whatever getVerifyStatus returns, the verify button and badge stay hidden.
        if (product.getVerifyStatus() == 1) {
            holder.verify_btn.setVisibility(View.GONE);
            holder.verify_img.setVisibility(View.GONE);
        } else {
            holder.verify_btn.setVisibility(View.GONE);
            holder.verify_img.setVisibility(View.GONE);
        }


        // The card, verify button and verify badge all lead to callCharity with the row's
        // rmemberID and phone.
        holder.card_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callCharity(product.getRmemberID(), product.getMemphone());
            }
        });

        holder.verify_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callCharity(product.getRmemberID(), product.getMemphone());
            }
        });

        holder.verify_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callCharity(product.getRmemberID(), product.getMemphone());
            }
        });

        // The int is concatenated, so a count of 12 shows as "Member Count : 12".
        holder.tvcount.setText("Member Count : " + product.getCount());
        // The chat screen gets this row's rmemberID and business name, but the sender picture is
        // the constructor's _memimage, the same for every row.
        holder.button.setOnClickListener((view -> {
                    Bundle bundle = new Bundle();
                    bundle.putString(Constants.CHATMEMBERID, product.getRmemberID());
                    bundle.putString(Constants.SENDERNAME, product.getBusiness());
                    bundle.putString(Constants.SENDERPROFILE, _memimage);
                    context.startActivity(new Intent(context, ChatConversationListFragment.class).putExtras(bundle));
                }
        ));

        // If any of these getters throws, the exception is only logged and binding goes on to the
        // listeners and images.
        try {
            phone = product.getMemphone();
            memid = product.getMemberid();
            image = product.getMemimg();
            name = product.getMemberfname();
            place = product.getCountry();
            email = product.getMememail();
            count = product.getCount();
        } catch (Exception e) {
            Log.e("Error in", "" + e.toString());
        }

        holder.card_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callCharity(product.getRmemberID(), product.getMemphone());
            }
        });

        // ACTION_DIAL only fills the dialer and needs no call permission. The number is trimmed
        // first, so " 555 " becomes tel:555. A null phone makes the tap do nothing.
        holder.button_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (product.getMemphone() != null) {
                    Intent call = new Intent(Intent.ACTION_DIAL);
                    call.setData(Uri.parse("tel:" + product.getMemphone().trim()));
                    context.startActivity(call);
                }
            }
        });

        Log.d("product", "" + product.getMemimg());
        // The stored image value is decrypted with MemberCodeEncryptorDecryptorLogin and appended
        // to Constants.file. The application context ties the load to the app rather than the row,
        // and the 100x100 override keeps bitmaps small while user_round shows. A null context
        // throws here.
        Glide.with(Objects.requireNonNull(context).getApplicationContext())
                .load(Uri.parse(Constants.file)+MemberCodeEncryptorDecryptorLogin.decrypt(product.getMemimg(),context))
                .apply(new RequestOptions().override(100,100).placeholder(R.drawable.user_round))
                .into(holder.img);

        // An empty image value opens nothing. Otherwise the decrypted value goes to viewPhoto,
        // which prefixes Constants.file itself.
        holder.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("product", "" + product.getMemimg());
                if(!product.getMemimg().equalsIgnoreCase("")) {
                    viewPhoto(MemberCodeEncryptorDecryptorLogin.decrypt(product.getMemimg(),context));
                }


            }
        });
        System.out.println("==== flag image : " + product.getFlag());
        // The flag name from getFlag is appended to Constants.FlAG_PATH and decoded at 100x100,
        // with no placeholder.
        Glide.with(Objects.requireNonNull(context).getApplicationContext())
                .load(Uri.parse(Constants.FlAG_PATH)+product.getFlag())
                .apply(new RequestOptions().override(100,100))
                .into(holder.flag);

    }

    /**
     * Marks the launch with "Team" under CHECK_FROM_WHERE and passes the phone and rmemberID. No
     * FLAG_ACTIVITY_NEW_TASK is added, so context must be an Activity context.
     */
    public void callCharity(String rmemberID, String memphone) {
        Intent callIntent = new Intent(context, CharityProfileActivity.class);
        callIntent.putExtra(Constants.CHECK_FROM_WHERE, "Team");
        callIntent.putExtra(Constants.mobile, memphone);
        callIntent.putExtra(Constants.memberId, rmemberID);
        callIntent.putExtra(Constants.memberId, rmemberID);
        context.startActivity(callIntent);
    }

    @Override
    public int getItemCount() {
        return productList.size();
    }


    /**
     * Takes the passed list as the adapter's own reference, and notifyDataSetChanged rebinds every
     * visible row with no item animations.
     */
    public void filterList(ArrayList<MemberListModel> filterlist) {
        productList = filterlist;
        notifyDataSetChanged();
    }

    /**
     * Creates a new dialog on each call and stretches its window to MATCH_PARENT in both
     * directions. The dialog is styled and shown only when getWindow is non-null, but the avatar
     * is loaded into the layout either way.
     */
    private void viewPhoto(String image) {
        viewPhoto = new Dialog(context);
        viewPhoto.setContentView(R.layout.view_profile_image);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window scanWindow = viewPhoto.getWindow();
        if (scanWindow != null) {
            layoutParams.copyFrom(scanWindow.getAttributes());
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            scanWindow.setAttributes(layoutParams);
            viewPhoto.setCancelable(true);
            // The animation style is written to the live window attributes after setAttributes,
            // just before show.
            viewPhoto.getWindow().getAttributes().windowAnimations = R.style.DialogeAnimation;
            viewPhoto.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            viewPhoto.show();

            // LayerDrawable.setLayerInsetTop exists only from API 23 (M), so older devices keep
            // the plain white background.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                setWhiteNavigationBar(viewPhoto);
            }
        }
        ImageView ivAvatar = viewPhoto.findViewById(R.id.profile_image);
        ImageView cross = viewPhoto.findViewById(R.id.cross);
        cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewPhoto.dismiss();
            }
        });
        if (image != null) {
            // image arrives already decrypted. Glide.with(context) is used rather than the
            // application context, so with an Activity context the request follows that activity's
            // lifecycle.
            Glide.with(context).load(Uri.parse(Constants.file)+image).into(ivAvatar);
        }
    }

    /**
     * Stacks a transparent GradientDrawable under a white rectangle whose top is inset by the
     * display height from getMetrics. The white layer therefore only covers what lies below that
     * height, where the navigation bar sits. For example, with heightPixels 1920 the white starts
     * at y=1920.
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
}
