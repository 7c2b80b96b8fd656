/*
 * Binds a list of comments to rows in a RecyclerView. Each row shows the decrypted comment text
 * rendered as HTML, a relative time, the like count, a circular avatar, an optional image or GIF,
 * and nested replies. Replies get their own CommentDetailsAdapterNew with this adapter as its
 * listener, so reply events pass through here to the outer OnClickListner. Like taps, reply taps
 * and the owner's edit or delete choices (from a long-press dialog) are reported to that same
 * listener with the comment's unique id and its position at bind time.
 */
package com.welnonor.grpsocial.socialadapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.welnonor.EncryptionDecryption.MemberCodeEncryptorDecryptorLogin;
import com.welnonor.R;
import com.welnonor.grpsocial.CommentsActivity;
import com.welnonor.model.socialmodel.CommentsVo;
import com.welnonor.model.socialmodel.PostImage;
import com.welnonor.util.Constants;
import com.welnonor.util.PrefsHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.ViewHolder> implements CommentDetailsAdapterNew.OnClickListner {
    /**
     * Stores the reference passed to the constructor; every bind and click handler reads rows from
     * it by position.
     */
    private List<CommentsVo> list;

    private Context _context;
    int Flag = 0;
    OnClickListner listner;
    private List<PostImage> likeList;

    private PrefsHelper prefsHelper;
    String from;
    /**
     * Holds the most recently opened edit/delete dialog, so the click handlers in commentEditPopup
     * can dismiss it.
     */
    private Dialog editPost;

    /**
     * Caches the row's views. The reply section starts hidden, and onBindViewHolder only shows it
     * when the comment has at least one reply.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        CardView card_view_comment;
        ImageView img_comment;
        private ImageView user_image,
                reply_user_image,
                img_like_view;
        CardView card_view_comment_reply;
        ImageView img_comment_reply;
        TextView name, description, daydate_txt, txt_like_btn, reply_user_name;
        TextView reply_message;
        LinearLayout reply_linear;
        TextView txt_comments_like_btn,
                txt_reply_btn,
                view_more_reply;
        RecyclerView reply_recyclerview;

        public ViewHolder(View view) {
            super(view);
            card_view_comment = (CardView) view.findViewById(R.id.card_view_comment);
            img_comment = (ImageView) view.findViewById(R.id.img_comment);
            card_view_comment_reply = (CardView) view.findViewById(R.id.card_view_comment_reply);
            img_comment_reply = (ImageView) view.findViewById(R.id.img_comment_reply);
            name = (TextView) view.findViewById(R.id.user_name);
            description = (TextView) view.findViewById(R.id.user_comment);
            daydate_txt = (TextView) view.findViewById(R.id.daydate_txt);
            txt_like_btn = (TextView) view.findViewById(R.id.txt_like_btn);
            user_image = (ImageView) view.findViewById(R.id.user_image);
            reply_user_image = (ImageView) view.findViewById(R.id.reply_user_image);
            reply_user_name = (TextView) view.findViewById(R.id.reply_user_name);
            reply_message = (TextView) view.findViewById(R.id.reply_message);
            reply_linear = (LinearLayout) view.findViewById(R.id.reply_linear);
            txt_comments_like_btn = (TextView) view.findViewById(R.id.txt_comments_like_btn);
            txt_reply_btn = (TextView) view.findViewById(R.id.txt_reply_btn);
            view_more_reply = (TextView) view.findViewById(R.id.view_more_reply);
            img_like_view = (ImageView) view.findViewById(R.id.img_like_view);
            reply_recyclerview = (RecyclerView) view.findViewById(R.id.reply_recyclerview);
            reply_linear.setVisibility(View.GONE);

        }

    }

    /**
     * The click listener receives every row action and every reply event forwarded from the nested
     * adapters. The prefs helper is used to check whether the current member wrote a comment.
     */
    public CommentAdapter(List<CommentsVo> list, Context context, OnClickListner clickListner) {
        this.list = list;
        this._context = context;
        listner = clickListner;
        prefsHelper = new PrefsHelper(context);
    }

    List<PostImage> images = new ArrayList<>();

    /**
     * Called by a nested reply adapter. Adds the reply's post and comment names and hands the call
     * to the outer listener's clickvReply.
     */
    @Override
    public void clickv(String postUniqueId, int position, int commentPostFlag, String postName, String commentName) {
        listner.clickvReply(postUniqueId, position, commentPostFlag, postName, commentName);

    }

    /**
     * Forwards a nested reply event to the outer listener's clickReply, passing the arguments
     * positionally in the order this method received them.
     */
    @Override
    public void clickReply(String commentUniqueId, String postUniqueId, String postName, int likeStatus, String memberUniqueId, String commentName) {
        listner.clickReply(commentUniqueId, postUniqueId, postName, likeStatus, memberUniqueId, commentName);
    }

    /**
     * Forwards a reply deletion from a nested adapter to clickCommentDeleteReply on the outer
     * listener.
     */
    @Override
    public void clickCommentDelete(String postUniqueId, String commentUniqueId, int position, String postName, String commentName) {
        listner.clickCommentDeleteReply(postUniqueId, commentUniqueId, position, postName, commentName);
    }

    /**
     * Callbacks the host implements. Ids are the comment or post unique ids taken from CommentsVo.
     * Integer flags select the action: 1 or 0 for like/unlike in clickv, and 1 (edit) or 2
     * (delete) in clickCommentDelete.
     */
    public interface OnClickListner {

        void clickv(String postUniqueId, int position, int commentPostFlag);

        void clickvReply(String postUniqueId, int position, int commentPostFlag, String postName, String commentName);

        void clickCommentReply(String commentUniqueId, int position, String memberName);

        void clickCommentDeleteReply(String postUniqueId, String commentUniqueId, int position, String postName, String commentName);

        void clickCommentDelete(String postUniqueId, int position, int commentPostFlag);

        void clickReply(String commentUniqueId, String memberUniqueId, String postUniqueId, int likeStatus, String postName, String commentName);

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_grp_social_comment_layout, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Every handler below captures this bind-time position and reads list.get(position) again
        // when it fires.
        CommentsVo curItem = list.get(position);
        holder.name.setText(curItem.getMemberName());
        Log.d("CommentsVo", "" + MemberCodeEncryptorDecryptorLogin.decrypt(list.get(position).getComments(),
                _context));
        // On API 24+ the text is rendered with FROM_HTML_MODE_LEGACY. Older platforms only have
        // the single-argument fromHtml.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            holder.description.setText(Html.fromHtml(MemberCodeEncryptorDecryptorLogin.decrypt(list.get(position).getComments(),
                    _context), Html.FROM_HTML_MODE_LEGACY)); // for 24 api and more
        } else {
            holder.description.setText(Html.fromHtml(MemberCodeEncryptorDecryptorLogin.decrypt(list.get(position).getComments(),
                    _context))); // or for older api
        }

        // Comment dates are parsed with the pattern "dd MMMM yyyy hh:mm a" in the default locale.
        // If parsing throws ParseException, the catch leaves the time label unset.
        SimpleDateFormat formatter = new SimpleDateFormat("dd MMMM yyyy hh:mm a");
        Date date = null;
        try {
            date = formatter.parse(list.get(position).getCommentDate());

        long millis = date.getTime();

            // Turns the parsed instant into a short relative label. For example, a comment parsed
            // as three minutes ago shows "3 m ".
            holder.daydate_txt.setText("" + getDisplayableTime(millis));

        System.out.println("Date in milli :: " + millis);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Log.d("txt_comments_like_btn", "" + list.get(position).getTotalLikes());
        holder.txt_comments_like_btn.setText("" + list.get(position).getTotalLikes());

        // The avatar is only requested when the comment has an image name. Its URL is the
        // Constants.file prefix joined with that name.
        if (list.get(position).getMemberImage() != null) {
            Glide.with(_context)
                    .asBitmap()
                    .load(Uri.parse(Constants.file) + list.get(position).getMemberImage())
                    .apply(new RequestOptions())
                    .into(new BitmapImageViewTarget(holder.user_image) {

                        // Overrides the default bitmap handling so the loaded avatar is wrapped in
                        // a circular RoundedBitmapDrawable instead of being shown square.
                        @Override
                        protected void setResource(Bitmap resource) {
                            RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(_context.getResources(), resource);
                            circularBitmapDrawable.setCircular(true);
                            holder.user_image.setImageDrawable(circularBitmapDrawable);
                        }
                    });
        }

        // A fresh nested adapter is built on every bind. An empty reply list hides the section. A
        // null list leaves its visibility unchanged, which is hidden from the ViewHolder
        // constructor.
        if (list.get(position).getCommentsReply() != null) {
            if (list.get(position).getCommentsReply().size() > 0) {
                CommentDetailsAdapterNew cdan = new CommentDetailsAdapterNew(list.get(position).getCommentsReply(),
                        _context, list.get(position).getCommentUniqueId(), list.get(position).getPostUniqueId(), this);
                holder.reply_recyclerview.setLayoutManager(new LinearLayoutManager(_context));
                holder.reply_recyclerview.setAdapter(cdan);
                holder.reply_linear.setVisibility(View.VISIBLE);
            } else {
                holder.reply_linear.setVisibility(View.GONE);
            }
        }

        holder.txt_reply_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listner.clickCommentReply(list.get(position).getCommentUniqueId(), position, list.get(position).getMemberName());
            }
        });

        holder.view_more_reply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens CommentsActivity for this comment, passing its unique id as the
                // "commentUniqueId" extra.
                _context.startActivity(new Intent(_context, CommentsActivity.class)
                        .putExtra("commentUniqueId", list.get(position).getCommentUniqueId()));
            }
        });

        Log.d("view_more_reply", "" + list.get(position).getMyLikeStatus());
        // A null or zero like status counts as not liked and shows "Like". Any other value shows
        // "Unlike".
        if (list.get(position).getMyLikeStatus() != null) {
            if (list.get(position).getMyLikeStatus() != 0) {
                holder.txt_like_btn.setText("Unlike");
            } else {
                holder.txt_like_btn.setText("Like");
            }
        } else {
            holder.txt_like_btn.setText("Like");
        }
        holder.txt_like_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("view_more_reply", "" + list.get(position).getMyLikeStatus());
                // The flag sent is the opposite of the current state: 1 when the status is null or
                // 0, and 0 otherwise. The list itself is not changed here, so the host is
                // responsible for updating the status.
                if (list.get(position).getMyLikeStatus() != null) {
                    if (list.get(position).getMyLikeStatus() == 0) {
                        listner.clickv(list.get(position).getCommentUniqueId(), position, 1);
                    } else {
                        listner.clickv(list.get(position).getCommentUniqueId(), position, 0);
                    }
                } else {
                    listner.clickv(list.get(position).getCommentUniqueId(), position, 1);
                }
            }
        });
        holder.description.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Only the author gets the edit/delete dialog: the stored member id must equal the
                // comment's member id. Returning false leaves the long-press unconsumed.
                if (prefsHelper.getPref(Constants.MEMBERUNIQUEID)
                        .equals(list.get(position).getMemberUniqueId())) {
                    commentEditPopup(list.get(position).getCommentUniqueId(), position);
                }
                return false;
            }


        });
        // Comment media only loads when an image name is present. A ratio that is neither empty
        // nor "0" loads a still image from the comment image path. Otherwise the name is loaded as
        // a GIF from the GIF path. Both loads use the application context and a placeholder
        // drawable.
        if (list.get(position).getImageName() != null) {
            if (!list.get(position).getImageRatio().equalsIgnoreCase("") && !list.get(position).getImageRatio().equalsIgnoreCase("0")) {
                Glide.with((Objects.requireNonNull(_context)).getApplicationContext())
                        .load(Uri.parse(Constants.GrpsocialCommentImagePath) + list.get(position).getImageName())
                        .apply(new RequestOptions().placeholder(R.drawable.image_placeholder1))

                        .into(holder.img_comment);
            } else {
                Glide.with((Objects.requireNonNull(_context)).getApplicationContext())
                        .asGif()
                        .load(Uri.parse(Constants.GrpsocialCommentGifPath) + list.get(position).getImageName())
                        .apply(new RequestOptions().placeholder(R.drawable.image_placeholder1))

                        .into(holder.img_comment);
            }
        }

        // The check is on the raw stored comment string before decryption. An empty string means
        // an image-only comment, so the image card is shown and the text view hidden. Otherwise
        // the text is shown and the card hidden.
        if (list.get(position).getComments().equalsIgnoreCase("")) {
            holder.card_view_comment.setVisibility(View.VISIBLE);
            holder.description.setVisibility(View.GONE);
        } else {
            holder.description.setVisibility(View.VISIBLE);
            holder.card_view_comment.setVisibility(View.GONE);

        }
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Uses the adapter position as the row id.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Gives every position a distinct view type, so a holder is only reused for the same position
     * and never rebound with another row's state.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    // Short relative label for a past timestamp; "not yet" when it is not in the past
    public String getDisplayableTime(long delta) {
        String displayableTime = "not yet";

        Long now = System.currentTimeMillis();

        if (now > delta) {

            long difference = now - delta;
            long second = difference / 1000;
            long minute = second / 60;
            long hour = minute / 60;
            long days = hour / 24;
            long months = days / 31;
            long years = days / 365;

            if (second < 0) {
                return "not yet";
            } else if (second < 60) {
                if (second == 1) {
                    return "one sec ";
                } else {
                    return second + " sec ";
                }
            } else if (second < 120) {
                return "a m ";
            } else if (second < 2700) {
                return minute + " m ";
            } else if (second < 5400) {
                return "an hr ";
            } else if (second < 86400) {
                return hour + " hr ";
            } else if (second < 172800) {
                return "yesterday";
            } else if (second < 2592000) {
                return days + " days ";
            } else if (second < 31104000) {
                if (months <= 1) {
                    return "one month ";
                } else {
                    return months + " months ago";
                }
            } else {
                if (years <= 1) {
                    return "one year ";
                } else {
                    return years + " years ago";
                }
            }
        }
        return displayableTime;
    }

    /**
     * The caller passes the comment's unique id in PostUniqueId. A new Dialog is created on every
     * long-press and stored in editPost, replacing any earlier reference.
     */
    private void commentEditPopup(String PostUniqueId, int position) {
        editPost = new Dialog(_context, R.style.TransparentDialog);
        editPost.setContentView(R.layout.edit_comment);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = editPost.getWindow();
        if (window != null) {
            lp.copyFrom(window.getAttributes());
            // Sizes the dialog to the full screen width and to the height of its content, and sets
            // a transparent background so the layout's own shape shows.
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);

            editPost.setCancelable(true);
            editPost.getWindow().getAttributes().windowAnimations = R.style.DialogeAnimation;
            editPost.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            editPost.show();

            // setWhiteNavigationBar calls LayerDrawable.setLayerInsetTop, which only exists from
            // API 23 (M), so it is gated here.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                setWhiteNavigationBar(editPost);
            }
        }
        LinearLayout edit_linear = editPost.findViewById(R.id.edit_linear);
        LinearLayout delete_linear = editPost.findViewById(R.id.delete_linear);
        LinearLayout cancel_linear = editPost.findViewById(R.id.cancel_linear);

        // Edit closes the dialog and reports flag 1 through clickCommentDelete, the same callback
        // that delete uses with flag 2. The host tells the two apart by that flag.
        edit_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editPost.dismiss();
                listner.clickCommentDelete(PostUniqueId, position, 1);

            }
        });
        cancel_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editPost.dismiss();
            }
        });
        delete_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editPost.dismiss();
                listner.clickCommentDelete(PostUniqueId, position, 2);
            }
        });
        editPost.show();
    }

    /**
     * Replaces the dialog window background with two layers: an empty GradientDrawable on top, and
     * a white rectangle below it. The white layer is pushed down by the display height that
     * getMetrics reports, so only the area past that height is painted white.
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
            LayerDrawable layerDrawable = new LayerDrawable(layers);

            // Insets layer 1 (the white rectangle) from the top by the full reported display
            // height in pixels.
            layerDrawable.setLayerInsetTop(1, metrics.heightPixels);

            window.setBackgroundDrawable(layerDrawable);

        }
    }
}
