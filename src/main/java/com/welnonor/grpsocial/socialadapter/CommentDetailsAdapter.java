/*
 * Shows a list of comment replies as RecyclerView rows and passes user actions back to a listener
 * supplied by the caller. The constructor stores the list and the listener. onBindViewHolder fills
 * each row with the name, the decrypted text, a relative date from getDisplayableTime, the round
 * avatar, an optional image or GIF and the like label, then wires up the taps. Like, reply, and
 * the edit or delete choices in the long-press popup only call the listener with the item's unique
 * id and position. The adapter never changes the list, so the caller must update the data and
 * notify the adapter before any label changes.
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
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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

public class CommentDetailsAdapter extends RecyclerView.Adapter<CommentDetailsAdapter.ViewHolder> {
    private Context _context;
    /**
     * The caller's list reference is kept as given, so changes the caller makes are seen on the
     * next bind or getItemCount.
     */
    private List<CommentsReply> list;
    private List<PostImage> likeList;
    private int likeStatus;
    private Dialog editPost;
    private String memberImage;
    private String postdateData;
    /**
     * Receives every like, reply, edit and delete action; it is called without a null check, so
     * the constructor needs a non-null listener.
     */
    CommentDetailsAdapter.OnClickListner listner;
    private PrefsHelper prefsHelper;
    String from;
    int Flag = 0;
    List<PostImage> images = new ArrayList<>();

    /**
     * Also builds a PrefsHelper from the context; the long-press check uses it to find the current
     * member's id.
     */
    public CommentDetailsAdapter(List<CommentsReply> list, Context context, CommentDetailsAdapter.OnClickListner listner) {
        this.list = list;
        this._context = context;
        this.listner = listner;
        this.prefsHelper = new PrefsHelper(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.commentreply, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        // The row's data is taken from the list at bind time; the click handlers below read the
        // list again by the captured position when they fire.
        final CommentsReply list_data = list.get(position);

        viewHolder.name.setText(list_data.getMemberName());
        // Comment text is run through decrypt with the context before it is shown.
        viewHolder.description.setText(MemberCodeEncryptorDecryptorLogin.decrypt(list_data.getComments(), _context));


        // The pattern uses the default locale, so month names must match that locale or parse
        // throws and the date label is left as it was.
        SimpleDateFormat sdf = new SimpleDateFormat("dd MMMM yyyy hh:mm a");
        Date mDate = null;
        try {
            mDate = sdf.parse(list.get(position).getCommentDate());

            long timeInMilliseconds = mDate.getTime();
            // Concatenating with "" turns the returned label into the text set on the view.
            viewHolder.daydate_txt.setText(""+getDisplayableTime(timeInMilliseconds));
            System.out.println("Date in milli :: " + timeInMilliseconds);

        } catch (ParseException e) {
            e.printStackTrace();
        }

        // The reply name is shown only when the reply member id is non-null and non-empty;
        // otherwise it is hidden.
        if (list.get(position).getReplyMemberuniqueId() != null) {
            if (!list.get(position).getReplyMemberuniqueId().equalsIgnoreCase("")) {
                viewHolder.reply_user_name.setVisibility(View.VISIBLE);
                viewHolder.reply_user_name.setText(list.get(position).getReplyName());
            } else {
                viewHolder.description.setVisibility(View.VISIBLE);
                viewHolder.reply_user_name.setVisibility(View.GONE);
            }

        } else {
            viewHolder.description.setVisibility(View.VISIBLE);
            viewHolder.reply_user_name.setVisibility(View.GONE);
        }
        // The avatar URL is Constants.file followed by the image name; with no image name the view
        // keeps whatever it already showed.
        if (list.get(position).getMemberImage() !=null){
            Glide.with(this._context)
                    .asBitmap()
                    .load(Uri.parse(Constants.file) + list.get(position).getMemberImage())
                    .apply(new RequestOptions()).into(new BitmapImageViewTarget(viewHolder.user_image) {
                @Override
                protected void setResource(Bitmap resource) {
                    RoundedBitmapDrawable circularBitmapDrawable =
                            RoundedBitmapDrawableFactory.create(_context.getResources(), resource);
                    // Wraps the loaded bitmap in a circular drawable so the avatar is drawn as a
                    // circle.
                    circularBitmapDrawable.setCircular(true);
                    viewHolder.user_image.setImageDrawable(circularBitmapDrawable);
                }
            });
        }

        // A null status counts as not liked, so the label reads "Like" just as it does for 0.
        if (list.get(position).getMyLikeStatus() !=null) {
            if (list.get(position).getMyLikeStatus() == 0) {
                viewHolder.txt_like_btn.setText("Like");
            } else {
                viewHolder.txt_like_btn.setText("Unlike");
            }
        } else {
            viewHolder.txt_like_btn.setText("Like");
        }

        viewHolder.txt_like_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Sends the wanted new state, not the current one: 1 to like when the status is
                // null or 0, 0 to unlike for any other value.
                if (list.get(position).getMyLikeStatus() !=null){
                    if (list.get(position).getMyLikeStatus() == 0) {
                        listner.clickv(list.get(position).getSmCommentReplyUniqueId(), position, 1);
                    } else {
                        listner.clickv(list.get(position).getSmCommentReplyUniqueId(), position, 0);
                    }
                } else {
                    listner.clickv(list.get(position).getSmCommentReplyUniqueId(), position, 1);
                }

                Log.d("txt_like_btn", list.get(position).getSmCommentReplyUniqueId());

            }
        });

        // Passes the reply's id, its reply-member id and reply name, which may be null or empty,
        // to the listener.
        viewHolder.txt_reply_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                listner.clickReply(list.get(position).getSmCommentReplyUniqueId(),list.get(position).getReplyMemberuniqueId(),list.get(position).getReplyName(),position);
            }
        });

        viewHolder.description.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                // Only the member whose stored id equals the comment's author id gets the
                // edit/delete popup.
                if (prefsHelper.getPref(Constants.MEMBERUNIQUEID).equals(list.get(position).getMemberUniqueId())) {
                    commentEditPopup(list.get(position).getSmCommentReplyUniqueId(), position);
                }
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });

        // An image name selects a comment image: if the ratio is empty or "0" it is loaded as a
        // GIF from the GIF path, otherwise as a still image from the image path.
        if (list.get(position).getImageName() !=null) {
            if (!list.get(position).getImageRatio().equalsIgnoreCase("")){
                if (list.get(position).getImageRatio().equalsIgnoreCase("0")){
                    Glide.with(Objects.requireNonNull(_context).getApplicationContext())
                            .asGif().load(Uri.parse(Constants.GrpsocialCommentGifPath) + list.get(position).getImageName())
                            .apply(new RequestOptions().placeholder(R.drawable.image_placeholder1))
                            .into(viewHolder.img_comment);
                }else {
                    Glide.with(Objects.requireNonNull(_context).getApplicationContext())
                            .load(Uri.parse(Constants.GrpsocialCommentImagePath) + list.get(position).getImageName())
                            .apply(new RequestOptions().placeholder(R.drawable.image_placeholder1))
                            .into(viewHolder.img_comment);
                }
            }else {
                Glide.with(Objects.requireNonNull(_context).getApplicationContext())
                        .asGif().load(Uri.parse(Constants.GrpsocialCommentGifPath) + list.get(position).getImageName())
                        .apply(new RequestOptions().placeholder(R.drawable.image_placeholder1))
                        .into(viewHolder.img_comment);
            }
        }

        // Checks the raw stored comment, not the decrypted text; an empty comment shows the image
        // card and hides the text, and this overrides the earlier description visibility.
        if (list.get(position).getComments().equalsIgnoreCase("")){
            viewHolder.card_view_comment.setVisibility(View.VISIBLE);
            viewHolder.description.setVisibility(View.GONE);
        }else {
            viewHolder.description.setVisibility(View.VISIBLE);
            viewHolder.card_view_comment.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public long getItemId(int position) {
        // The item id is the position, so ids change when items are inserted or removed.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position returns its own view type, so a holder is reused only for the same
        // position.
        return position;
    }

    /**
     * Holds the row's views, looked up once when the layout is inflated.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView name, description, daydate_txt, txt_like_btn,txt_reply_btn;
        CardView card_view_comment;
        LinearLayout reply_linear;
        TextView reply_user_name;
        TextView reply_message;
        TextView txt_comments_like_btn;

        private ImageView user_image;
        private ImageView reply_user_image;
        ImageView img_comment;
        public ViewHolder(View itemView) {
            super(itemView);

            card_view_comment = (CardView) itemView.findViewById(R.id.card_view_comment);
            img_comment = (ImageView) itemView.findViewById(R.id.img_comment);
            name = (TextView) itemView.findViewById(R.id.user_name);
            description = (TextView) itemView.findViewById(R.id.user_comment);
            daydate_txt = (TextView) itemView.findViewById(R.id.daydate_txt);
            txt_like_btn = (TextView) itemView.findViewById(R.id.txt_like_btn);
            txt_reply_btn = (TextView) itemView.findViewById(R.id.txt_reply_btn);
            user_image = itemView.findViewById(R.id.user_image);
            reply_user_name = (TextView) itemView.findViewById(R.id.reply_user_name);
            reply_message = itemView.findViewById(R.id.reply_message);
            txt_comments_like_btn = itemView.findViewById(R.id.txt_comments_like_btn);
        }
    }
    /**
     * Turns a past epoch-millisecond time into a short relative label. Returns "not yet" when the
     * time is not before now. Example: 3 hours ago is 10800 s, so "3 hr ". 40 days ago is 3456000 s;
     * months = 40 / 31 = 1, so "one month ".
     */
    public String getDisplayableTime(long time){
        // |** Time is in milliseconds
        Long now = System.currentTimeMillis();
        // |**+ Only a time before now can be shown
        if ( ( now > time ) ) {
            // |-----+ Work out the elapsed time in each unit
            long seconds = (now - time) / 1000;
            // Each unit is floored from the one before it, for example 2000 s gives 33 minutes and
            // 0 hours.
            long minutes = seconds / 60;
            long hours = minutes / 60;
            long days = hours / 24;
            // Months use 31-day blocks and years 365-day blocks, for example 100 days gives 3
            // months.
            long months = days / 31;
            long years = days / 365;

            if (seconds < 0) {
                return "not yet";
            }
            if (seconds < 60) {
                return seconds == 1 ? "one sec " : seconds + " sec ";
            }
            // From 60 to 119 seconds the label is the fixed "a m ".
            if (seconds < 120) {
                return "a m ";
            }
            // Up to 45 minutes the floored minutes are shown, for example 2000 s gives "33 m ".
            if (seconds < 2700) {
                return minutes + " m ";
            }
            // From 45 to 90 minutes the label is "an hr ", for example 3000 s.
            if (seconds < 5400) {
                return "an hr ";
            }
            if (seconds < 86400) {
                return hours + " hr ";
            }
            // From 24 to 48 hours the label is "yesterday", for example 100000 s.
            if (seconds < 172800) {
                return "yesterday";
            }
            // Up to 30 days the floored day count is shown, for example 200000 s gives "2 days ".
            if (seconds < 2592000) {
                return days + " days ";
            }
            // Below 360 days the month count is used, for example 100 days gives "3 months ago".
            if (seconds < 31104000) {
                return months <= 1 ? "one month " : months + " months ago";
            }
            // At 360 days or more, for example 400 days gives years 1 and so "one year ", while
            // 800 days gives "2 years ago".
            return years <= 1 ? "one year " : years + " years ago";
        }
        // |**+ The time is not before now
        return "not yet";
    }
    /**
     * Lets the adapter hand row actions to its host without knowing how they are carried out.
     */
    public interface OnClickListner {
        /**
         * like is the wanted new state: 1 to like, 0 to unlike.
         */
        void clickv(String uniqueId,int position,int like);
        void clickReply(String reply_comment_unique_id,String member_unique_id,String reply_member_name,int position);
        /**
         * delete is 1 when Edit was chosen and 2 when Delete was chosen.
         */
        void clickCommentDelete(String comment_unique_id,int position,int delete);
    }
    /**
     * Builds a new dialog on each long press and stores it in editPost, which the buttons below
     * dismiss.
     */
    private void commentEditPopup(final String uniqueId,final int position) {
        editPost = new Dialog(_context, R.style.TransparentDialog);
        editPost.setContentView(R.layout.edit_comment);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = editPost.getWindow();
        // Width, animation, background and the first show happen only when the dialog has a
        // window.
        if(window != null){
            layoutParams.copyFrom(window.getAttributes());
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);

            editPost.setCancelable(true);
            editPost.getWindow().getAttributes().windowAnimations = R.style.DialogeAnimation;
            editPost.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            editPost.show();

            // The white navigation bar background is set only on API 23 and higher.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                setWhiteNavigationBar(editPost);
            }
        }
        // These views come from the edit_comment layout and are used without null checks.
        LinearLayout edit_linear = editPost.findViewById(R.id.edit_linear);
        LinearLayout delete_linear = editPost.findViewById( R.id.delete_linear);
        LinearLayout cancel_linear = editPost.findViewById( R.id.cancel_linear);

        edit_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editPost.dismiss();
                // Edit is not handled here; the listener gets code 1 and the same id and position.
                listner.clickCommentDelete(uniqueId,position,1);
            }
        });


        cancel_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                editPost.dismiss();
            }
        });

        delete_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editPost.dismiss();
                // Delete is sent as code 2.
                listner.clickCommentDelete(uniqueId,position,2);
            }
        });
        // The dialog is shown again here, so it also appears when no window was found above.
        editPost.show();
    }

    /**
     * Makes the navigation bar area of the dialog window white.
     * @param editPost the dialog whose window background is changed
     */
    private void setWhiteNavigationBar(Dialog editPost) {
        Window window = editPost.getWindow();
        if (window != null) {
            DisplayMetrics metrics = new DisplayMetrics();
            // Reads the default display's size; its height places the white layer.
            window.getWindowManager().getDefaultDisplay().getMetrics(metrics);

            // Transparent layer over the screen, white layer inset below the screen height
            GradientDrawable dimDrawable = new GradientDrawable();

            // A plain white rectangle used as the bottom layer of the background.
            GradientDrawable navigationBarDrawable = new GradientDrawable();
            navigationBarDrawable.setShape(GradientDrawable.RECTANGLE);
            navigationBarDrawable.setColor(Color.WHITE);

            Drawable[] layers = new Drawable[2];
            layers[0] = dimDrawable;
            layers[1] = navigationBarDrawable;

            LayerDrawable windowBackground = new LayerDrawable(layers);
            // Moving the white layer's top down to the display height makes it draw only in window
            // area below that height; above it, the first layer, with no color set, leaves the
            // background see-through.
            windowBackground.setLayerInsetTop(1, metrics.heightPixels);

            window.setBackgroundDrawable(windowBackground);
        }
    }

}
