/*
 * Shows a list of friends, each with a name, a circular avatar and an online-status dot tinted
 * from a numeric status. The options icon on a row opens a dialog offering message, unfriend and
 * block actions for that friend. Each choice dismisses the dialog and passes the friend's model
 * and an action code to the host's OnClickListner, which does the actual work. The dialog
 * reference is kept in a field so its button handlers can dismiss it.
 */
package com.welnonor.grpsocial.socialadapter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.welnonor.R;
import com.welnonor.model.socialmodel.FriendListModel;
import com.welnonor.util.Constants;

import java.util.List;

public class FriendListAdapter extends RecyclerView.Adapter<FriendListAdapter.ViewHolder> {


    Context context;
    OnClickListner listner;
   List<FriendListModel> list;

    public FriendListAdapter(List<FriendListModel> list, Context context, OnClickListner listner) {
        this.list = list;
        this.context = context;
        this.listner = listner;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View mview = LayoutInflater.from(parent.getContext()).inflate(R.layout.friendlist_adapter, parent, false);
        return new ViewHolder(mview);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {


        FriendListModel model=list.get(position);
        // Concatenating with "" converts the name to text, so a null name is shown as the word
        // "null".
        holder.friend_name.setText(""+list.get(position).getFriendName());


        // The avatar is loaded as a bitmap and wrapped in a circular RoundedBitmapDrawable before
        // it is set. The address is Constants.file followed by the profile image name.
        Glide.with(context)
                .asBitmap()
                .load(Uri.parse(Constants.file)+model.getFriendProfileImage())
                .apply(new RequestOptions())
                .into(new BitmapImageViewTarget(holder.user_image) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                        circularBitmapDrawable.setCircular(true);
                        holder.user_image.setImageDrawable(circularBitmapDrawable);
                    }
                });


        // Status 1 tints the dot with the online colour and any other number uses the offline
        // colour. A null status clears the tint.
        if (list.get(position).getOnlineStatus() != null) {

            if (list.get(position).getOnlineStatus() == 1){
                holder.online_status.setColorFilter(ContextCompat.getColor(context, R.color.online));
            }
            else {
                holder.online_status.setColorFilter(ContextCompat.getColor(context, R.color.offline));
            }
        }
        else {
            holder.online_status.clearColorFilter();
        }



        // The lambda looks up list.get(position) when tapped, so it uses whichever model is at
        // that index at tap time, not the one captured at bind time.
        holder.friend_list_option.setOnClickListener(
                v ->
                        friendPopup(list.get(position).getFriendName(),list.get(position)));



    }



    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * The holder only caches the four views that onBindViewHolder fills, found by id in the
     * friendlist_adapter layout.
     */
    public class ViewHolder extends RecyclerView.ViewHolder
    {
        ImageView user_image,online_status;
        TextView friend_name;
        ImageView friend_list_option;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);

             user_image = itemView.findViewById(R.id.user_image);
             friend_name = itemView.findViewById(R.id.friend_name);
             online_status = itemView.findViewById(R.id.online_status);
             friend_list_option = itemView.findViewById(R.id.friend_list_option);
        }

    }


    /**
     * clickMessage receives the friend's model and an action code: 1 message, 2 unfriend, 3 block.
     */
    public interface OnClickListner {

        void clickMessage(FriendListModel position , int check);
    }


    private Dialog friendOptions;
    /**
     * Builds a full-width dialog whose three action labels include the friend's name; for example,
     * the block row reads "Block " followed by the name. The cancelable flag, animation and
     * transparent background are set only when the dialog has a window. The close row only
     * dismisses.
     */
    private void friendPopup(String friendName , final FriendListModel friendListModel)
    {
        friendOptions = new Dialog(context);
        friendOptions.setContentView(R.layout.friend_option);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = friendOptions.getWindow();
        if (window != null) {
            lp.copyFrom(window.getAttributes());
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);

        friendOptions.setCancelable(true);
        friendOptions.getWindow().getAttributes().windowAnimations = R.style.DialogeAnimation;
        friendOptions.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // setWhiteNavigationBar uses setLayerInsetTop, which exists only from API 23.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            setWhiteNavigationBar(friendOptions);
        }
        }

        final TextView txt_message=(TextView)friendOptions.findViewById(R.id.message_friend);
        final TextView txt_unfriend=(TextView)friendOptions.findViewById(R.id.unfriend_friend);
        final TextView txt_block=(TextView)friendOptions.findViewById(R.id.block_friend);
        final TextView txt_close=(TextView)friendOptions.findViewById(R.id.close_text);

        txt_message.setText("Message "+friendName);
        txt_unfriend.setText("Unfriend "+friendName);
        txt_block.setText("Block "+friendName);

        txt_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                friendOptions.dismiss();
            }
        });
        // Each action dismisses the dialog first, so it is already closing when the host reacts to
        // the callback.
        txt_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                friendOptions.dismiss();
                listner.clickMessage(friendListModel,1);
            }
        });
        txt_unfriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                friendOptions.dismiss();
                listner.clickMessage(friendListModel,2);
            }
        });
        txt_block.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                friendOptions.dismiss();
                listner.clickMessage(friendListModel,3);
            }
        });


        friendOptions.show();
    }
    /**
     * Sets a background of an empty layer over a white rectangle inset from the top by the display
     * height, so white appears only below that height and the dialog area itself stays
     * transparent.
     */
    private void setWhiteNavigationBar(Dialog dialog) {
        Window window = dialog.getWindow();
        if (window != null) {
            DisplayMetrics metrics = new DisplayMetrics();
            window.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            GradientDrawable dw = new GradientDrawable();

            GradientDrawable dw2 = new GradientDrawable();
            dw2.setShape(GradientDrawable.RECTANGLE);
            dw2.setColor(Color.WHITE);

            Drawable[] drawables = {dw, dw2};

            LayerDrawable layerDrawable = new LayerDrawable(drawables);
            layerDrawable.setLayerInsetTop(1, metrics.heightPixels);

            window.setBackgroundDrawable(layerDrawable);
        }
    }
}
