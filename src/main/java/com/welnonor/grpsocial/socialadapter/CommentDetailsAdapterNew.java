/*
 * Binds a list of comment replies into rows. Each row shows the author, either a decrypted comment
 * text or an attached image or GIF, a relative timestamp, and like and reply controls. The row
 * buttons pass the reply's ids and the row position to an OnClickListner supplied by the host, and
 * the host carries out the like, reply, edit or delete. A long press on the text opens an edit and
 * delete dialog only when the stored member id matches the reply's author. Before opening it, the
 * handler saves the reply's comment and post ids into adapter fields, which the dialog's buttons
 * read later.
 */
package com.welnonor.grpsocial.socialadapter;

import android.annotation.SuppressLint;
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
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.welnonor.EncryptionDecryption.MemberCodeEncryptorDecryptorLogin;
import com.welnonor.R;
import com.welnonor.model.socialmodel.CommentsReply;
import com.welnonor.model.socialmodel.PostImage;
import com.welnonor.util.Constants;
import com.welnonor.util.PrefsHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

public class CommentDetailsAdapterNew extends RecyclerView.Adapter<CommentDetailsAdapterNew.ViewHolder>
{
    private List<CommentsReply> list;
    int Flag=0;

    private Context _context;
    OnClickListner listner;
  private PrefsHelper prefsHelper;
    private  int likeStatus;
    private  List<PostImage> likeList;
    String from;
    private  String memberImage,postdateData;
    List<PostImage> images=new ArrayList<>();
    /**
     * commentUniqueid and postUniqueId1 carry the ids of the last long-pressed reply into
     * commentEditPopup's button handlers. They start empty and are overwritten on every long press
     * that passes the author check.
     */
    String commentUniqueid="";
    String postUniqueId1="";
    /**
     * The PrefsHelper built here from the context is what the long-press handler uses to read the
     * member id stored under Constants.MEMBERUNIQUEID.
     */
    public CommentDetailsAdapterNew(List<CommentsReply> list, Context _context, String from, String postdateData, OnClickListner listner)
    {
        this.list = list;
        this._context = _context;
        this.listner = listner;
        prefsHelper =new PrefsHelper(_context);

    }

    @Override
    public CommentDetailsAdapterNew.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View mview= LayoutInflater.from(parent.getContext()).inflate(R.layout.commentreply,parent,false);
        return new CommentDetailsAdapterNew.ViewHolder(mview);

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(final CommentDetailsAdapterNew.ViewHolder holder, final int position)
    {
        CommentsReply list1=list.get(position);
        holder.name.setText(list1.getMemberName());

          if (list.get(position).getComments()!=null)
        {
             // Builds an HTML snippet with the author name in bold followed by the decrypted
             // comment. Both pieces pass through Html.escapeHtml, so angle brackets or ampersands
             // in them are shown as text rather than read as markup.
             String citation = "<a><font color='#000000' , size='14dp'> <b> "+Html.escapeHtml(String.valueOf(list.get(position).getMemberName()))+" </b> </font> " + Html.escapeHtml(String.valueOf(MemberCodeEncryptorDecryptorLogin.decrypt(list.get(position).getComments(),_context)))+ "</a>";
            // From API 24, fromHtml takes a mode flag, and FROM_HTML_MODE_LEGACY keeps the older
            // parsing behaviour. The single-argument form is used on earlier versions.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                holder.description.setText(Html.fromHtml(citation, Html.FROM_HTML_MODE_LEGACY));
            } else {
                holder.description.setText(Html.fromHtml(citation));
            }
        }

        // The date text must match this pattern: day, full month name, four-digit year, and
        // 12-hour time with an AM/PM marker. The formatter uses the device's default locale, so
        // month names and the marker are parsed in that language. If parsing fails, the stack
        // trace is printed and the time label is not set.
        SimpleDateFormat sdf = new SimpleDateFormat("dd MMMM yyyy hh:mm a");
        try
        {
            Date mDate = sdf.parse(list.get(position).getCommentDate());
            long timeInMilliseconds = mDate.getTime();
            String displayableTime = getDisplayableTime(timeInMilliseconds);
            // getDisplayableTime returns null for times that are not earlier than now, and the
            // label then shows an empty string.
            holder.daydate_txt.setText(displayableTime != null ? displayableTime : "");
            System.out.println("Date in milli :: " + timeInMilliseconds);

        }
        catch (ParseException e)
        {
            e.printStackTrace();
        }
        // A non-empty reply member id means the reply addresses another member, whose name is
        // shown. A null or empty id hides that name line.
        if (list.get(position).getReplyMemberuniqueId()!=null)
        {
            if (!list.get(position).getReplyMemberuniqueId().equalsIgnoreCase("")) {
                holder.reply_user_name.setText(list.get(position).getReplyName());
            }
            else{
                holder.description.setVisibility(View.VISIBLE);
                holder.reply_user_name.setVisibility(View.GONE);
            }
        }
        else{
            holder.description.setVisibility(View.VISIBLE);
            holder.reply_user_name.setVisibility(View.GONE);
        }

         if (list.get(position).getMemberImage()!=null)
        {
            // The avatar is loaded as a bitmap so it can be wrapped in a RoundedBitmapDrawable
            // with setCircular, which crops it to a circle before it is set on the ImageView. The
            // address is Constants.file followed by the image name.
            Glide.with(_context)
                    .asBitmap()
                    .load(Uri.parse(Constants.file)+list.get(position).getMemberImage())
                    .apply(new RequestOptions())
                    .into(new BitmapImageViewTarget(holder.user_image) {
                        @Override
                        protected void setResource(Bitmap resource) {
                            RoundedBitmapDrawable circularBitmapDrawable =
                                    RoundedBitmapDrawableFactory.create(CommentDetailsAdapterNew.this._context.getResources(), resource);
                            circularBitmapDrawable.setCircular(true);
                            holder.user_image.setImageDrawable(circularBitmapDrawable);
                        }
                    });
        }


         if (list.get(position).getTotalLikes()!=null)
        {
            if (list.get(position).getTotalLikes()==0)
            {
                // The empty-string prefix turns the Integer count into a String. That selects the
                // setText(CharSequence) overload rather than the one that takes a string resource
                // id.
                holder.txt_comments_like_btn.setText(""+list.get(position).getTotalLikes());
            }else{
                holder.txt_comments_like_btn.setText(""+list.get(position).getTotalLikes());
            }
        }
          // A null like status is shown the same as 0, as "Like".
          if (list.get(position).getMyLikeStatus()!=null)
        {
            if (list.get(position).getMyLikeStatus()==0)
            {
                holder.txt_like_btn.setText("Like");

            }
            else
            {
                holder.txt_like_btn.setText("Unlike");
            }
        }
        else{
            holder.txt_like_btn.setText("Like");
        }
        holder.txt_like_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {

                // Sends the status to switch to: a stored status of 0 or null sends 1, and any
                // other value sends 0. For example, a row with status 1 shows "Unlike", and
                // tapping it calls clickv with 0. The label is not changed here; it only changes
                // when the row is bound again.
                if (list.get(position).getMyLikeStatus()!=null)
                {
                    if (list.get(position).getMyLikeStatus()==0)
                    {
                        listner.clickv(list.get(position).getSmCommentReplyUniqueId(),position,1,list.get(position).getSmCommentsUniqueId(),list.get(position).getPostUniqueId());

                    }
                    else
                    {
                        listner.clickv(list.get(position).getSmCommentReplyUniqueId(),position,0,list.get(position).getSmCommentsUniqueId(),list.get(position).getPostUniqueId());
                    }
                }
                else{
                    listner.clickv(list.get(position).getSmCommentReplyUniqueId(),position,1,list.get(position).getSmCommentsUniqueId(),list.get(position).getPostUniqueId());
                }
                Log.d("txt_like_btn", list.get(position).getSmCommentReplyUniqueId());
            }

        });
        holder.txt_reply_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // Passes this row's reply id, reply member id and reply name, plus its position
                // and the parent comment and post ids, so the host can start a reply addressed to
                // that member.
                listner.clickReply(list.get(position).getSmCommentReplyUniqueId(),list.get(position).getReplyMemberuniqueId(),list.get(position).getReplyName(),position,list.get(position).getSmCommentsUniqueId(),list.get(position).getPostUniqueId());
            }
        });
        holder.description.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                // Only the author gets the dialog, because the member id from preferences must
                // equal this reply's member id. Returning false leaves the long press unconsumed.
                if (prefsHelper.getPref(Constants.MEMBERUNIQUEID).equals(list.get(position).getMemberUniqueId())) {
                    postUniqueId1 = list.get(position).getPostUniqueId();
                    commentUniqueid = list.get(position).getSmCommentsUniqueId();
                    commentEditPopup(list.get(position).getSmCommentReplyUniqueId(), MemberCodeEncryptorDecryptorLogin.decrypt(list.get(position).getComments(), _context));
                }
                return false;
            }
        });
        if (list.get(position).getImageName()!=null)
        {
            // An empty or "0" image ratio marks the attachment as a GIF, which is loaded with
            // asGif from the GIF path. Any other ratio loads a still image from the image path.
            // Both loads show a placeholder until the image arrives and are tied to the
            // application context.
            if(list.get(position).getImageRatio().equalsIgnoreCase("") || list.get(position).getImageRatio().equalsIgnoreCase("0")) {

                Glide.with(Objects.requireNonNull(_context).getApplicationContext())
                        .asGif()
                        .load(Uri.parse(Constants.GrpsocialCommentGifPath) + list.get(position).getImageName())
                        .apply(new RequestOptions()
                                .placeholder(R.drawable.image_placeholder1))
                        .into(holder.img_comment);

            } else {

                Glide.with(Objects.requireNonNull(_context).getApplicationContext())
                        .load(Uri.parse(Constants.GrpsocialCommentImagePath) + list.get(position).getImageName())
                        .apply(new RequestOptions()
                                .placeholder(R.drawable.image_placeholder1))
                        .into(holder.img_comment);

            }
        }


        // An empty comment means an image-only reply: the image card is shown and the text is
        // hidden. A null comment is treated the same as an empty one.
        if (list.get(position).getComments() == null || list.get(position).getComments().equalsIgnoreCase("")){
            holder.card_view_comment.setVisibility(View.VISIBLE);
            holder.description.setVisibility(View.GONE);
        }
        else {
            holder.description.setVisibility(View.VISIBLE);
            holder.card_view_comment.setVisibility(View.GONE);
        }


    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    /**
     * Returning the position as the view type gives every row its own type. RecyclerView therefore
     * only hands a recycled holder back to the same position.
     */
    @Override
    public int getItemViewType(int position)
    {
        return position;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder
    {
        TextView name,description,daydate_txt,reply_user_name,txt_reply_btn,reply_message,txt_like_btn,txt_comments_like_btn;
        private ImageView user_image,reply_user_image;
        LinearLayout reply_linear;
        CardView card_view_comment;
        ImageView img_comment;

        public ViewHolder(@NonNull View itemView)
        {
            super(itemView);
            card_view_comment = itemView.findViewById(R.id.card_view_comment);
            img_comment = itemView.findViewById(R.id.img_comment);
            name = itemView.findViewById(R.id.user_name);
            description = itemView.findViewById(R.id.user_comment);
            daydate_txt=itemView.findViewById(R.id.daydate_txt);
            txt_like_btn=itemView.findViewById(R.id.txt_like_btn);
            txt_reply_btn=itemView.findViewById(R.id.txt_reply_btn);
            user_image=itemView.findViewById(R.id.user_image);
            reply_user_name=itemView.findViewById(R.id.reply_user_name);
            reply_message=itemView.findViewById(R.id.reply_message);
            txt_comments_like_btn=itemView.findViewById(R.id.txt_comments_like_btn);
        }
    }
    /**
     * The host implements these callbacks. In clickv the third argument is the like status to set.
     * In clickCommentDelete the third argument is 1 for edit and 2 for delete.
     */
    public  interface OnClickListner
    {
        void clickv(String memberpostUniqueId, int p, int i, String smCommentsUniqueId, String postUniqueId);
        void clickReply(String memberpostUniqueId, String childname, String childuniqueId, int p, String smCommentsUniqueId, String postUniqueId);
        void clickCommentDelete(String memberpostUniqueId,String childuniqueId, int i, String commentUniqueid, String postUniqueId1);

    }
    /**
     * Turns an epoch-millisecond time into a short "how long ago" label, or returns null when the
     * time is now or later. The buckets are chosen by elapsed seconds: 3000 seconds gives "an hr
     * ", and 10000 seconds gives "2 hr " because 10000/3600 rounds down to 2. Months divide days
     * by 31 and years divide days by 365. So 40 days gives "one month ", and 360 days, the
     * 31104000-second limit, gives "one year " because 360/365 is 0.
     */
    public String getDisplayableTime(long delta)
    {
        String difference = null;
        Long mDate =System.currentTimeMillis();
        if (mDate > delta)
        {
            long seconds = (mDate - delta)  / 1000;
            long minutes = seconds / 60;
            long hours = minutes / 60;
            long days = hours / 24;
            long months = days / 31;
            long years = days / 365;

            if (seconds < 0) {
                difference = "not yet";
            } else if (seconds < 60) {
                difference = seconds == 1 ? "one sec " : seconds + " sec ";
            } else if (seconds < 120) {
                difference = "a m ";
            } else if (seconds < 2700) // 45 * 60
            {
                difference = minutes + " m ";
            } else if (seconds < 5400) // 90 * 60
            {
                difference = "an hr ";
            } else if (seconds < 86400) // 24 * 60 * 60
            {
                difference = hours + " hr ";
            } else if (seconds < 172800) // 48 * 60 * 60
            {
                difference = "yesterday";
            } else if (seconds < 2592000) // 30 * 24 * 60 * 60
            {
                difference =  days + " days ";
            } else if (seconds < 31104000) // 12 * 30 * 24 * 60 * 60
            {
                difference = months <= 1 ? "one month " : months  + " months ago";
            } else {
                difference = years <= 1 ? "one year " :   years + " years ago";
            }
        }
        return difference;
    }
    /**
     * Holds the current edit dialog so that its button listeners can dismiss it.
     */
    private Dialog editPost;
    /**
     * Shows a full-width dialog with edit, delete and cancel rows. Edit and delete both dismiss
     * the dialog and call clickCommentDelete with the reply id, its decrypted text, action 1 or 2,
     * and the comment and post ids saved by the long press. Cancel only dismisses. Window size,
     * animation and background are applied only when the dialog has a window.
     */
    private void commentEditPopup(String postUniqueId,String postdata)
    {
        editPost = new Dialog(_context,R.style.TransparentDialog);
        editPost.setContentView(R.layout.edit_comment);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = editPost.getWindow();
        if (window != null) {
            lp.copyFrom(window.getAttributes());
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);

            editPost.setCancelable(true);
            editPost.getWindow().getAttributes().windowAnimations = R.style.DialogeAnimation;
            editPost.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            editPost.show();
            // setWhiteNavigationBar relies on LayerDrawable.setLayerInsetTop, which exists only
            // from API 23, hence the version check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                setWhiteNavigationBar(editPost);
            }
        }

        final LinearLayout editLayout=(LinearLayout)editPost.findViewById(R.id.edit_linear);
        final LinearLayout deleteLayout=(LinearLayout)editPost.findViewById(R.id.delete_linear);
        final LinearLayout cancelLayout=(LinearLayout)editPost.findViewById(R.id.cancel_linear);

        editLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                editPost.dismiss();
                listner.clickCommentDelete(postUniqueId,postdata,1,commentUniqueid,postUniqueId1);
            }
        });


        cancelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editPost.dismiss();
            }
        });



        deleteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                editPost.dismiss();
                listner.clickCommentDelete(postUniqueId,postdata,2,commentUniqueid,postUniqueId1);
            }
        });

        editPost.show();

    }
    /**
     * Gives the dialog window a two-layer background. The first layer is an empty GradientDrawable
     * with no colour. The second is a white rectangle inset from the top by the full display
     * height, so the white only fills the space below that height. The dialog area above stays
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
