/*
 * Binds a list of MemberListModel rows into a RecyclerView with the shared
 * row_menu_team_singleview_layout row, showing each member's full name, country, member code and
 * count. The avatar and flag are loaded through Glide, using the image value as stored. The chat
 * icon starts ChatConversationListFragment with the member ID, name and an encrypted copy of the
 * image value, and the call icon opens the dialer. Tapping the avatar opens viewPhoto, a
 * full-screen dialog kept in one field. The per-row string fields are overwritten on each bind,
 * and filterList replaces the list and redraws everything.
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
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.welnonor.EncryptionDecryption.MemberCodeEncryptorDecryptorLogin;
import com.welnonor.R;
import com.welnonor.fragment.chatFragament.ChatConversationListFragment;
import com.welnonor.model.dashboardmodel.teammodel.MemberListModel;
import com.welnonor.util.Constants;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class MemberTeamAdapter extends RecyclerView.Adapter<MemberTeamAdapter.MyViewHolder> {
    private List<MemberListModel> data;
    Context context;
    private String _memid;
    private String _memfname;
    private String _memlname;
    private String _memphone;
    private String _mememail;
    private String _memplace;
    private String _memimage;

    /**
     * Both are static, so the tag is shared by every instance and readable as
     * MemberTeamAdapter.CURRENT_TAG.
     */
    private static String TAG_MEMBER = "member";
    public static String CURRENT_TAG = TAG_MEMBER;
    /**
     * Holds the constructor's count. Rows display each product's own getCount instead.
     */
    int count;
    /**
     * Caches the row's views once per inflated row, so rebinding a recycled row needs no further
     * lookups.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView name, place, personal_email;
        private TextView member_count;
        ImageView button, img, flag, tick,button_call;
        Button verify;
        ImageView verified;
        public MyViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.name_ofpersonal);
            place = view.findViewById(R.id.place_ofpersonal);
            member_count = view.findViewById(R.id.member_count);
            button = view.findViewById(R.id.button_msg);
            personal_email = view.findViewById(R.id.personal_email);
            img = (ImageView) itemView.findViewById(R.id.profile_img);
            flag = itemView.findViewById(R.id.flag);
            tick = itemView.findViewById(R.id.tick);
            verify = itemView.findViewById(R.id.verify_btn);
            verified = itemView.findViewById(R.id.verified);
            button_call = itemView.findViewById(R.id.button_call);
        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_menu_team_singleview_layout, parent, false);
        return new MyViewHolder(itemView);
    }


    private String loginmem_id;
    private String serched_email;

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final MemberListModel product = data.get(position);
        // First and last name are joined with one space, so "A" and "B" show as "A B". A null part
        // prints as "null".
        holder.name.setText(product.getMemberfname() + " " + product.getLname());
        holder.place.setText(product.getCountry());
        holder.personal_email.setText(product.getMemberCode());
        holder.member_count.setText("Member Count : " + product.getCount());
        // The chat icon is set on every bind so a recycled row always shows chat4.
        holder.button.setImageResource(R.drawable.chat4);
        // Reads the same item as product through data.get(position). Status 1 gives white and
        // anything else gives grey, and both paths set a colour so recycled rows lose the old one.
        if(this.data.get(position).getSetupStatus()==1)
        {
            holder.itemView.setBackgroundColor(Color.parseColor("#ffffff"));
        }
        else
        {
            holder.itemView.setBackgroundColor(Color.parseColor("#DCDCDC"));
        }
        // The verify badge and button are hidden for every row.
        holder.verified.setVisibility(View.GONE);
        holder.verify.setVisibility(View.GONE);


        // These fields hold only the last bound row. Here name joins the parts with no space, so
        // "A" and "B" give "AB".
        totalcount = product.getCount();
        phone = product.getMemphone();
        memid = product.getMemberid();
        image = product.getMemimg();
        name = product.getMemberfname() + product.getLname();
        place = product.getCountry();
        email = product.getMememail();

        Log.i("memid", "" + image);

        Log.d("product", "" + product.getMemimg());
        // A null image skips the request, so no path ending in "null" is built.
        if(product.getMemimg() != null)
        Glide.with(Objects.requireNonNull(context).getApplicationContext())
                .load(Uri.parse(Constants.file) + product.getMemimg())
                .apply(new RequestOptions().override(100,100).placeholder(R.drawable.user_round))
                .into(holder.img);
        // A null or empty image opens nothing, and any exception thrown inside viewPhoto is
        // printed instead of propagating out of the click handler.
        holder.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("product", "" + product.getMemimg());
                try {
                    if(product.getMemimg()!=null && !product.getMemimg().equalsIgnoreCase(""))
                    viewPhoto(product.getMemimg());
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        });
        // The flag URL is plain string concatenation, with no size override or placeholder.
        Glide.with(Objects.requireNonNull(context).getApplicationContext())
                .load(Constants.FlAG_PATH + product.getFlag())
                .into(holder.flag);
        // Sends getMemberid and the spaced full name. The image is read via data.get(position) at
        // click time and encrypted with MemberCodeEncryptorDecryptorLogin before it goes into the
        // bundle.
        holder.button.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putString(Constants.CHATMEMBERID, product.getMemberid());
            bundle.putString(Constants.SENDERNAME, product.getMemberfname() +" "+ product.getLname());
            bundle.putString(Constants.SENDERPROFILE, MemberCodeEncryptorDecryptorLogin.encrypt(data.get(position).getMemimg(),context));
            context.startActivity(new Intent(context, ChatConversationListFragment.class).putExtras(bundle));
        });
        // Opens the dialer with the trimmed number, for example " 555 " becomes tel:555. A null
        // phone does nothing.
        holder.button_call.setOnClickListener(view -> {
            if (product.getMemphone() != null) {
                Intent call = new Intent(Intent.ACTION_DIAL);
                call.setData(Uri.parse("tel:" + product.getMemphone().trim()));
                context.startActivity(call);
            }
        });

    }


    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Stores the passed list as the adapter's own, and notifyDataSetChanged rebinds every visible
     * row.
     */
    public void filterList(ArrayList<MemberListModel> filterlist) {
        data = filterlist;
        notifyDataSetChanged();
    }
    private String memid, phone, place, image, email, name;

    private int totalcount;

    /**
     * The list is kept by reference, not copied. The profile strings, count, login ID and searched
     * email are stored as given.
     */
    public MemberTeamAdapter(List<MemberListModel> data, Context context, String memid, String memfname, String memlname, String memphone, String mememail, String memplace, String memimage, int count, String loginid, String serchedemailid) {
        this.data = data;
        this.context = context;
        this._memid = memid;
        this._memfname = memfname;
        this._memlname = memlname;
        this._memphone = memphone;
        this._mememail = mememail;
        this._mememail = mememail;
        this._memplace = memplace;
        this._memimage = memimage;
        this.count = count;
        this.loginmem_id = loginid;
        this.serched_email = serchedemailid;

    }

    /**
     * Replaced on each viewPhoto call. The close listener dismisses whatever this field holds when
     * tapped.
     */
    private Dialog viewPhoto;

    /**
     * image is used as stored, without decryption, and Constants.file is prefixed to it. The
     * window is sized and shown only if getWindow is non-null.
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
            viewPhoto.getWindow().getAttributes().windowAnimations = R.style.DialogeAnimation;
            viewPhoto.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            viewPhoto.show();

            // setLayerInsetTop needs API 23 (M), so the white navigation-bar layer is applied only
            // from that level.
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
            Glide.with(context).load(Uri.parse(Constants.file)+image).into(ivAvatar);
        }
    }

    /**
     * Puts a white rectangle over a transparent layer, with its top inset by the display height.
     * The white therefore only fills the strip below the reported display area, such as the
     * navigation bar.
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
