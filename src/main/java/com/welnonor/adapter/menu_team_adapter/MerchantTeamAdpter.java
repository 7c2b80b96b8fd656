/*
 * Binds merchant records into RecyclerView rows that show business name, country, merchant code,
 * member count, a verification marker, a profile thumbnail and a country flag. Tapping the card,
 * the verify label or the verified icon all go through onMerchant, which opens the merchant
 * profile screen with the merchant id, phone and coordinates as extras. The stored image value is
 * decrypted before it is appended to Constants.merchantfile, both for the row thumbnail and in the
 * full-screen dialog that viewPhoto opens when the thumbnail is tapped. filterList swaps the whole
 * backing list and redraws every row.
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
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.welnonor.EncryptionDecryption.MemberCodeEncryptorDecryptorLogin;
import com.welnonor.R;
import com.welnonor.activity.All_Profile_Merchant_Display_Activity;
import com.welnonor.model.dashboardmodel.teammodel.MemberListModel;
import com.welnonor.util.Constants;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class MerchantTeamAdpter extends RecyclerView.Adapter<MerchantTeamAdpter.MyViewHolder>{

    /**
     * Backing list for the rows. The constructor and filterList assign the caller's list directly,
     * so it is the caller's object. When it is null, getItemCount reports 0 and nothing binds.
     */
    private List<MemberListModel> productList;
    /**
     * phone, memid, image, name, place and email are reassigned on every bind, so they hold the
     * values of whichever row was bound most recently, not those of any fixed position.
     */
    private String _memid, count, _memfname,_memlname,_mememail,_memplace,_memphone,_memimage,email,place,phone,name,image,memid;
    Context context;
    private ArrayList<Integer> mSectionPositions;
    /**
     * Kept in a field so the close button's listener can dismiss it. Each thumbnail tap replaces
     * it with a new Dialog.
     */
    private Dialog viewPhoto;
    private String loginID;
    String totalcount;

    public MerchantTeamAdpter(ArrayList<MemberListModel> productList, Context context, String memberid, String memfname, String memlname, String memphone, String memail,
                              String memplce, String memimage, String loginID) {

        this.productList = productList;
        this.context=context;
        this._memid = memberid;
        this._memfname = memfname;
        this._memlname = memlname;
        this._memphone = memphone;
        this._mememail = memail;
        this._memplace = memplce;
        this._memimage = memimage;
        this.loginID = loginID;

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.merchant_row_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, int position) {


        // Each bind replaces the listeners below, and they capture this row's model. A recycled
        // holder therefore always acts on the row it was last bound to.
        final MemberListModel product = productList.get(position);
        holder.name.setText(product.getBusiness());

        holder.place.setText(product.getCountry());
        holder.place.setText(product.getCountry());
        holder.personal_email.setText(product.getMerchantCode());
        Log.d("MerchantID", "" + product.getMerchantId());
        holder.member_count.setText("Member Count : "+product.getCount());
        // Setup status 1 gives a white row and any other value a light gray one. Both branches are
        // needed because holders are reused, and a recycled row would otherwise keep the previous
        // row's colour.
        if (product.getSetupStatus() == 1){
            holder.itemView.setBackgroundColor(Color.parseColor("#ffffff"));
        }else {
            holder.itemView.setBackgroundColor(Color.parseColor("#DCDCDC"));
        }

        // Verify status 1 shows the verified icon and hides the verify label; any other value does
        // the reverse. Setting both views in both branches keeps recycled rows consistent.
        if (product.getVerifyStatus() == 1){
            holder.verified_img.setVisibility(View.VISIBLE);
            holder.verify.setVisibility(View.GONE);
        }
        else {
            holder.verified_img.setVisibility(View.GONE);
            holder.verify.setVisibility(View.VISIBLE);
        }
        // The verify label, the verified icon and the card all call onMerchant with the same
        // arguments. Verified and unverified merchants therefore open the same profile screen.
        holder.verify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onMerchant(product.getMerchantId(), product.getMerchantLat(),product.getMerchantLong(), product.getMemphone());

            }
        });
        holder.verified_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onMerchant(product.getMerchantId(), product.getMerchantLat(),product.getMerchantLong(), product.getMemphone());
            }
        });

        holder.card_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onMerchant(product.getMerchantId(), product.getMerchantLat(),product.getMerchantLong(), product.getMemphone());
            }
        });

        // An exception from any of these getters is only logged. Binding continues with whatever
        // fields were assigned before it.
        try {
            phone = product.getMemphone();
            memid = product.getMemberid();
            image = product.getMemimg();
            name = product.getMemberfname();
            place = product.getCountry();
            email = product.getMememail();
        }catch (Exception e){
            Log.e("Error in", "" + e.toString());
        }

        // The message button is always hidden in this list, so the call button is the only contact
        // action.
        holder.button.setVisibility(View.GONE);
        holder.button_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null phone makes the tap do nothing. Otherwise the trimmed number goes to the
                // dialer as a tel: URI. ACTION_DIAL opens the dialer prefilled and does not place
                // the call.
                if (product.getMemphone() != null) {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + product.getMemphone().trim()));
                    context.startActivity(intent);
                }
            }
        });

        holder.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Log.d("product", ""+product.getMemimg());
                // Null or empty image values open no dialog. The still-encrypted value is passed,
                // because viewPhoto decrypts it itself.
                if (product.getMemimg() != null && !product.getMemimg().equalsIgnoreCase("")){
                    viewPhoto(product.getMemimg());
                }
            }
        });

        // The stored image value is encrypted and is decrypted before it is appended to
        // Constants.merchantfile. A null or empty value skips decryption.
        if (product.getMemimg() != null && !(product.getMemimg().equalsIgnoreCase(""))) {

            image = MemberCodeEncryptorDecryptorLogin.decrypt(product.getMemimg(), context);

        } else {
            image = "";
        }

        Log.d("product", ""+product.getMemimg());

        // The parsed base URI is turned back into a string and concatenated with image. An empty
        // image gives a request for the base path alone. The placeholder shows while loading, and
        // the result is scaled to 100x100.
        Glide.with(Objects.requireNonNull(context).getApplicationContext()).load(Uri.parse(Constants.merchantfile) + image).apply(new RequestOptions().override(100, 100).placeholder(R.drawable.user_round)).into(holder.img);
        // With no flag, the pending Glide request and the drawable are both cleared, so a recycled
        // holder does not keep the previous row's flag.
        if (product.getFlag() != null) {
            Glide.with(Objects.requireNonNull(context).getApplicationContext()).load(Uri.parse(Constants.FlAG_PATH) + product.getFlag()).apply(new RequestOptions().override(100, 100)).into(holder.flag);
        } else {
            Glide.with(Objects.requireNonNull(context).getApplicationContext()).clear(holder.flag);
            holder.flag.setImageDrawable(null);
        }
    }

    /**
     * The profile screen receives the merchant id under the literal key "Memid". The phone and
     * coordinates use the key names from Constants. Latitude and longitude are passed as the
     * model's strings, unchanged.
     */
    public void onMerchant(String merchantId, String merchantLat, String merchantLong, String memPhone) {

        Log.d("LATLNG", "ADP"+merchantLat+merchantLong);
        Intent in = new Intent(context, All_Profile_Merchant_Display_Activity.class);
        in.putExtra("Memid", merchantId);
        in.putExtra(Constants.mobile, memPhone);
        in.putExtra(Constants.latitude, merchantLat);
        in.putExtra(Constants.longitude, merchantLong);

        context.startActivity(in);
    }

    @Override
    public int getItemCount() {
        return productList == null ? 0 : productList.size();
    }

    /**
     * Takes the given list as the new backing list and calls notifyDataSetChanged, so every
     * visible row is rebound from it.
     */
    public void filterList(ArrayList<MemberListModel> filterdNames) {
        this.productList = filterdNames;
        notifyDataSetChanged();
    }

    /**
     * Looks up each view once per inflated row, so onBindViewHolder only sets values and
     * listeners.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView name, place;
        private TextView member_count;
        public TextView personal_email;
        ImageView button, button_call, tick, verified_img,flag;
        TextView verify;
        ImageView img;
        CardView card_view;

        public MyViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.name_ofpersonal);
            place = view.findViewById(R.id.place_ofpersonal);
            button = view.findViewById(R.id.button_msg);

            member_count = view.findViewById(R.id.member_count);

            personal_email = view.findViewById(R.id.personal_email);
            img = itemView.findViewById(R.id.profile_img);
            button_call = itemView.findViewById(R.id.button_call);
            flag = itemView.findViewById(R.id.flag);
            verified_img = itemView.findViewById(R.id.verified);
            verify = itemView.findViewById(R.id.verify_btn);
            tick = itemView.findViewById(R.id.tick);
            card_view = itemView.findViewById(R.id.card_view);


        }
    }  private void viewPhoto(String memImage) {
        viewPhoto= new Dialog(context);
        viewPhoto.setContentView(R.layout.view_profile_image);

        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        Window window = viewPhoto.getWindow();
        // Sizing, animation, background and show all run only when the dialog has a window.
        // Without one, the dialog is never shown, though its views are still looked up and wired
        // below.
        if (window != null){
            params.copyFrom(window.getAttributes());
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
            viewPhoto.setCancelable(true);
            viewPhoto.getWindow().getAttributes().windowAnimations = R.style.DialogeAnimation;
            viewPhoto.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            viewPhoto.show();
            // Runs after show() and replaces the plain white background set just above with the
            // layered background from setWhiteNavigationBar. This happens only on API 23 and
            // later.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                setWhiteNavigationBar(viewPhoto);
            }
        }

        ImageView imageView = viewPhoto.findViewById(R.id.profile_image);
        ImageView close = viewPhoto.findViewById(R.id.cross);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPhoto.dismiss();
            }
        });

        // The value arrives encrypted from the thumbnail's click listener and is decrypted here.
        // The full image loads with the given context and no size override, unlike the 100x100
        // thumbnail.
        if (memImage != null){

            memImage = MemberCodeEncryptorDecryptorLogin.decrypt(memImage, context);

            Glide.with(context).load(Uri.parse(Constants.merchantfile)+memImage).into(imageView);
        }
    }

    /**
     * Replaces the dialog window's background with two layers: an empty GradientDrawable covering
     * the window and a white rectangle above it. With a metrics height of 1920 px, the white
     * layer's top inset is 1920, so it starts 1920 px down and paints only the area beyond that
     * height.
     */
    private void setWhiteNavigationBar(Dialog dialog) {
        Window window = dialog.getWindow();
        if (window != null) {
            DisplayMetrics metrics = new DisplayMetrics();
            // Fills metrics from the window's default display. Its heightPixels becomes the top
            // inset of the white layer below.
            window.getWindowManager().getDefaultDisplay().getMetrics(metrics);

            GradientDrawable dim = new GradientDrawable();
            GradientDrawable navigationBarDim = new GradientDrawable();
            navigationBarDim.setShape(GradientDrawable.RECTANGLE);
            navigationBarDim.setColor(Color.WHITE);
            Drawable[] layers = {dim, navigationBarDim};

            // white layer pushed down by the screen height so it only covers the navigation bar
            LayerDrawable windowBackground = new LayerDrawable(layers);
            windowBackground.setLayerInsetTop(1, metrics.heightPixels);

            window.setBackgroundDrawable(windowBackground);
        }
    }
}
