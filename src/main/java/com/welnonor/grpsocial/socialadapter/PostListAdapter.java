/*
 * Binds a list of social feed posts into RecyclerView rows, each showing author, relative time,
 * privacy, text, tagged members, like and comment summaries, a preview of the first comment and
 * its first reply, media (an image grid or a video thumbnail) and, for shared posts, a sharer
 * header. onBindViewHolder reads one PostList by position and sets the row's views from it. Taps
 * go to the caller through the OnClickListner and OnClickDeleteListner callbacks, or open dialogs
 * and activities built in this class. One MediaController is shared by all rows: it is reattached
 * to whichever row's video is played, and onViewRecycled stops playback and hides it when a row
 * leaves. Relative times come from getDisplayableTime, and the dialogs call setWhiteNavigationBar
 * to paint the area below the display white.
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
import android.os.Handler;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.welnonor.R;
import com.welnonor.EncryptionDecryption.MemberCodeEncryptorDecryptorLogin;
import com.welnonor.MemberCodeEncryptorDecryptor;
import com.welnonor.grpsocial.EditPostFragment;
import com.welnonor.grpsocial.ImageGallerySocialAdapter;
import com.welnonor.grpsocial.ReportActivity;
import com.welnonor.grpsocial.SocialProfileActivity;
import com.welnonor.grpsocial.socialpojo.PostImages;
import com.welnonor.interfaces.APIInterface;
import com.welnonor.model.socialmodel.PostImage;
import com.welnonor.model.socialmodel.PostList;
import com.welnonor.util.Constants;
import com.welnonor.util.PrefsHelper;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import io.reactivex.disposables.CompositeDisposable;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONObject;

import ua.naiksoftware.stomp.StompClient;

import static com.welnonor.util.Constants.GrpsocialCommentGifPath;
import static com.welnonor.util.Constants.GrpsocialCommentImagePath;
import static com.welnonor.util.Constants.GrpsocialImegePath;
import static com.welnonor.util.Constants.MEMBERUNIQUEID;
import static com.welnonor.util.Constants.file;
import static com.welnonor.util.Constants.profile;

public class PostListAdapter extends RecyclerView.Adapter<PostListAdapter.ViewHolder> {
    List<PostImage> images = new ArrayList<>();
    /**
     * The caller's list is held by reference, not copied, so the caller's changes reach the screen
     * only after it notifies the adapter. Every click handler reads this list at the position
     * captured when the row was bound.
     */
    private List<PostList> list;
    Context _context;
    /**
     * Receives comment, like and share taps. The handlers call it without a null check, so it must
     * be non-null.
     */
    OnClickListner listner;
    /**
     * Receives the hide and delete choices from both post menus. Like listner, it is called
     * without a null check.
     */
    OnClickDeleteListner deleteListner;
    int Flag = 0;

    List<JSONObject> Taglist = new ArrayList<>();
    String tag_people_stg;
    String from, postUniqueID;
    private APIInterface apiInterface;
    private CompositeDisposable compositeDisposable;
    private Dialog selectPackageDialog;
    private BottomSheetDialog sharePopUp;
    Dialog hidePostSelf;
    /**
     * Used for the map key in the check-in image URL and for the owner check that decides which
     * post menu opens.
     */
    PrefsHelper prefsHelper;
    /**
     * A single instance for the whole adapter. The video play handler anchors it to one row's
     * VideoView at a time, and onViewRecycled hides it.
     */
    MediaController mediaController;
    private PostImages model2;
    private String memberUniqueId;
    private String member_name;
    /**
     * Decrypted profile image name of the logged-in user. It is shown as the small avatar beside
     * every row's comment entry, so it is the same in each row.
     */
    private String member_image;
    private static StompClient mStompClient;

    /**
     * Reads the logged-in user's details once, so a profile image changed after construction
     * appears only in a new adapter. String.valueOf turns a missing MEMBERUNIQUEID entry into the
     * text "null" rather than null.
     */
    public PostListAdapter(List<PostList> list, Context context, OnClickListner listner, OnClickDeleteListner deleteListner) {
        this.list = list;
        _context = context;
        this.listner = listner;
        this.deleteListner = deleteListner;
        this.Flag = 0;
        prefsHelper = new PrefsHelper(context);
        mediaController = new MediaController(context);
        HashMap<String, Object> user = prefsHelper.getUserDetails();
        memberUniqueId = String.valueOf(user.get(MEMBERUNIQUEID));
        // The cast expects the stored profile value to be a String. It is decrypted with the login
        // variant of the decryptor and this context.
        member_image = MemberCodeEncryptorDecryptorLogin.decrypt((String) user.get(profile), context);

    }

    /**
     * Inflates the same row layout whatever viewType is passed, with attachToRoot false because
     * RecyclerView attaches the view itself. getItemViewType returns the position, and holders are
     * pooled by view type, so a holder made for one position is only reused for that same
     * position.
     */
    @Override
    public PostListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_grp_social_item_layout, parent, false);
        PostListAdapter.ViewHolder viewHolder = new PostListAdapter.ViewHolder(view);
        return viewHolder;
    }

    /**
     * Binds row i section by section: dates, check-in, privacy, text, title, counts, like state,
     * avatars, comment preview, media, click handlers, shared header and comment card. A view that
     * a branch leaves untouched keeps what an earlier bind of this holder set on it. The handlers
     * capture i rather than asking the holder for its current position, so a tap acts on whatever
     * item sits at i in list at that moment.
     */
    @Override
    public void onBindViewHolder(final PostListAdapter.ViewHolder viewHolder, final int i) {
        // Post and share times must match this pattern exactly: two-digit day, full month name,
        // four-digit year and 12-hour time with an AM/PM marker. No Locale is passed, so month
        // names and the marker are parsed in the device's default locale.
        DateFormat formatter = new SimpleDateFormat("dd MMMM yyyy hh:mm a");

        try {
            // The parsed value is an absolute epoch time in milliseconds, which getDisplayableTime
            // compares with the current clock.
            Date date = formatter.parse(list.get(i).getPostDate());
            long timeInMilliseconds = date.getTime();
            viewHolder.post_date.setText("" + getDisplayableTime(timeInMilliseconds));
            System.out.println("Date in milli :: " + timeInMilliseconds);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // A null check-in status leaves checkin_linear as the holder last had it. A status of 1
        // shows a static map image of the post's coordinates and the place name. Any other value
        // hides the block.
        if (list.get(i).getCheckinStatus() != null) {
            if (list.get(i).getCheckinStatus() == 1) {
                viewHolder.checkin_linear.setVisibility(View.VISIBLE);
                // The URL centers on and marks the same latitude,longitude pair at zoom 12 and
                // 720x250 pixels, and appends an API key read from preferences.
                String url = "https://maps.google.com/maps/api/staticmap?center=" + list.get(i).getLattitude() + "," + list.get(i).getLongitude() +
                        "&markers=color:red|label:S|" + list.get(i).getLattitude() + "," + list.get(i).getLongitude() +
                        "&zoom=12&size=720x250&sensor=false&key=" + prefsHelper.getPref(Constants.google_map_key);

                Glide.with(_context)
                        .load(url)
                        .centerCrop()
                        .into(viewHolder.post_banner1);
                viewHolder.location.setText("" + list.get(i).getGpsLocationName());
            } else {
                viewHolder.checkin_linear.setVisibility(View.GONE);
            }
        }

        // Status 2 and status 1 both show the people icon. Any other value, including 0, shows the
        // globe.
        if (list.get(i).getPrivacyStatus() == 2) {
            viewHolder.image_privacy.setImageDrawable(_context.getResources().getDrawable(R.drawable.user_account2));
        } else if (list.get(i).getPrivacyStatus() == 1) {
            viewHolder.image_privacy.setImageDrawable(_context.getResources().getDrawable(R.drawable.user_account2));
        } else {
            viewHolder.image_privacy.setImageDrawable(_context.getResources().getDrawable(R.drawable.globe_icon));
        }
        // Null or empty post text hides the description. Otherwise it is rendered as HTML, passing
        // the legacy mode flag on API 24 and later, where the one-argument fromHtml is deprecated.
        if (list.get(i).getPost() != null) {
            if (list.get(i).getPost().equalsIgnoreCase("")) {
                viewHolder.description.setVisibility(View.GONE);
            } else {
                viewHolder.description.setVisibility(View.VISIBLE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    viewHolder.description.setText(Html.fromHtml(list.get(i).getPost(), Html.FROM_HTML_MODE_LEGACY));
                } else {
                    viewHolder.description.setText(Html.fromHtml(list.get(i).getPost()));
                }
            }
        } else {
            viewHolder.description.setVisibility(View.GONE);
        }
        // Collects tagged member names in list order. When any are present they take precedence
        // over the profile-picture wording.
        List<String> tagmane = new ArrayList<>();
        if (list.get(i).getTagMemberUniqueId() != null) {
            for (int k = 0; k < list.get(i).getTagMemberUniqueId().size(); k++) {
                tagmane.add(list.get(i).getTagMemberUniqueId().get(k).getMemberName());
            }

        }
        if (tagmane.size() > 0) {
            // With tags A and B, toString gives "[A, B]", and stripping the brackets yields
            // "Author with A, B". Any bracket inside a member name is removed as well.
            viewHolder.name.setText(list.get(i).getMemberName() + " with " + tagmane.toString().replace("[", "").replace("]", ""));

        } else if (list.get(i).getPostType() != null) {
            // PRODUCT of the match is case-insensitive: "PROFILE" in any case gives the
            // profile-picture wording. Any other post type, or a null one, shows the author's name
            // alone.
            if (list.get(i).getPostType().equalsIgnoreCase("PROFILE")) {
                viewHolder.name.setText(list.get(i).getMemberName() + " updated his profile picture.");
            } else {
                viewHolder.name.setText("" + list.get(i).getMemberName());
            }
        } else {
            viewHolder.name.setText("" + list.get(i).getMemberName());
        }

        // A zero count clears the label so a recycled row shows nothing. Otherwise the number is
        // used as is: 3 gives "3 Comments", and 1 also gives "1 Comments".
        if (list.get(i).getCommentCounts() == 0) {
            viewHolder.comment_count.setText("");
        } else {
            viewHolder.comment_count.setText(list.get(i).getCommentCounts() + " Comments");
        }
        // Zero likes clears the label. Otherwise the wording depends on whether the viewer liked
        // the post. A null likesVo leaves the label as it was.
        if (list.get(i).getLikes() == 0) {
            viewHolder.like_count.setText("");
        } else if (list.get(i).getLikeStatus() == 0) {
            if (list.get(i).getLikesVo() != null) {
                if (list.get(i).getLikesVo().size() > 1) {
                    // With four likers and the viewer not among them, this shows the first liker's
                    // name followed by " and 3 other".
                    viewHolder.like_count.setText(list.get(i).getLikesVo().get(0).getMemberName() + " and " + (list.get(i).getLikesVo().size() - 1) + " other");
                } else {
                    viewHolder.like_count.setText(""+list.get(i).getLikesVo().get(0).getMemberName());
                }
            }
        } else {
            if (list.get(i).getLikesVo() != null) {
                if (list.get(i).getLikesVo().size() > 1) {
                    // With three likers including the viewer, this gives "You  and 2 other", with
                    // the double space taken from the literal.
                    viewHolder.like_count.setText("You  and " + (list.get(i).getLikesVo().size() - 1) + " other");
                } else {
                    viewHolder.like_count.setText("You");
                }
            }

        }

        // Unliked shows the outline icon. Liked swaps to the filled icon tinted blue and darkens
        // the like count text. The unliked branch sets no tint or text color, so those come from
        // the layout or from an earlier bind of this holder.
        if (list.get(i).getLikeStatus() == 0) {
            viewHolder.like_image.setImageDrawable(_context.getResources().getDrawable(R.drawable.facebook_like));
        } else {
            viewHolder.like_image.setImageDrawable(_context.getResources().getDrawable(R.drawable.liked));
            viewHolder.like_image.setColorFilter(ContextCompat.getColor(_context, R.color.blue));
            viewHolder.like_count.setTextColor(_context.getResources().getColor(R.color.back_text));

        }

        // Both branches use the same icon. A non-zero comment status only tints the icon and
        // darkens the comment label.
        if (list.get(i).getCommentStatus() == 0) {
            viewHolder.comment_image.setImageDrawable(_context.getResources().getDrawable(R.drawable.comment_icon));
        } else {
            viewHolder.comment_image.setImageDrawable(_context.getResources().getDrawable(R.drawable.comment_icon));
            viewHolder.comment_image.setColorFilter(ContextCompat.getColor(_context, R.color.back_text));
            viewHolder.comment_text.setTextColor(_context.getResources().getColor(R.color.back_text));

        }
        viewHolder.like_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The direction is chosen from the model at tap time: status 0 sends liked=1, and
                // any other status sends liked=0, each with the post id and position i.
                if (list.get(i).getLikeStatus() == 0) {
                    listner.likeclick(list.get(i).getPostUniqueId(), 1, i);
                    // The views change right away, without waiting for the listener. This handler
                    // does not change the PostList, so the next tap's direction depends on what
                    // the listener or a later data refresh writes back into list.
                    viewHolder.like_image.setImageDrawable(_context.getResources().getDrawable(R.drawable.liked));
                    viewHolder.like_image.setColorFilter(ContextCompat.getColor(_context, R.color.back_text));
                    viewHolder.like_txt.setTextColor(_context.getResources().getColor(R.color.back_text));
                    // Shows the bounce overlay, which is hidden again once the animation has
                    // finished.
                    viewHolder.like_image_bounce.setVisibility(View.VISIBLE);
                   Animation blinkAnimation = AnimationUtils.loadAnimation(_context, R.anim.bounce_image);
                    // Resetting the animation and clearing the old one lets a quick second tap
                    // restart the bounce from its first frame.
                    blinkAnimation.reset();
                    viewHolder.like_image_bounce.clearAnimation();
                    viewHolder.like_image_bounce.startAnimation(blinkAnimation);
                    blinkAnimation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation arg0) {
                            Log.d("ANIM 1", "Start");
                        }
                        @Override
                        public void onAnimationRepeat(Animation arg0) {

                        }

                        @Override
                        public void onAnimationEnd(Animation arg0) {
                            Log.d("ANIM 1", "END");

                            // After the bounce ends, the overlay stays up for another 1000 ms and
                            // is then hidden. The no-argument Handler binds to the thread running
                            // the animation callback, which is the main thread.
                            new Handler().postDelayed(new Runnable() {

                                @Override
                                public void run() {
                                    viewHolder.like_image_bounce.setVisibility(View.GONE);

                                }
                            }, 1000);
                        }
                    });


                } else {
                    // The unlike path sends liked=0, restores the outline icon and greys the icon
                    // and label. No bounce runs on unlike.
                    listner.likeclick(list.get(i).getPostUniqueId(), 0, i);
                    viewHolder.like_image.setImageDrawable(_context.getResources().getDrawable(R.drawable.facebook_like));
                    viewHolder.like_image.setColorFilter(ContextCompat.getColor(_context, R.color.grey));
                    viewHolder.like_txt.setTextColor(_context.getResources().getColor(R.color.grey));


                }
            }
        });
        try {
            // The author avatar address is the file prefix constant plus the stored image name,
            // joined back into a String. The custom target wraps the decoded bitmap in a circular
            // RoundedBitmapDrawable instead of setting it directly. The other avatar loads in this
            // class reuse the same pattern.
            Glide.with(_context).asBitmap().load(Uri.parse(file)+list.get(i).getMemberImage()).apply(new RequestOptions()).into(new BitmapImageViewTarget(viewHolder.user_image){
                @Override
                protected void setResource(Bitmap resource) {
                    RoundedBitmapDrawable circularBitmapDrawable =
                            RoundedBitmapDrawableFactory.create(_context.getResources(), resource);
                    circularBitmapDrawable.setCircular(true);
                    viewHolder.user_image.setImageDrawable(circularBitmapDrawable);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        Log.d("user_image_c","" + member_image);
        try {
            // Loads the logged-in user's avatar, read in the constructor, into the comment
            // composer. It is the same image in every row.
            Glide.with(_context).asBitmap().load(Uri.parse(file)+ member_image).apply(new RequestOptions()).into(new BitmapImageViewTarget(viewHolder.user_image_comment_layout){
                @Override
                protected void setResource(Bitmap resource) {
                    RoundedBitmapDrawable circularBitmapDrawable =
                            RoundedBitmapDrawableFactory.create(_context.getResources(), resource);
                    circularBitmapDrawable.setCircular(true);
                    viewHolder.user_image_comment_layout.setImageDrawable(circularBitmapDrawable);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Only the first entry of getCommentsVo is previewed. The whole block sits in one try,
            // so an exception at any step, such as a null image ratio, skips the rest of the
            // comment and reply binding for this row. Views already set in this block keep their
            // new values.
            if (list.get(i).getCommentsVo() != null) {
                if (list.get(i).getCommentsVo().size() > 0) {

                    viewHolder.comment_relative.setVisibility(View.VISIBLE);
                    if (list.get(i).getCommentsVo().get(0).getMemberImage() != null) {
                        // The commenter avatar is loaded only when its image name is non-null.
                        // Otherwise the view keeps whatever the holder showed before.
                        Glide.with(_context).asBitmap().load(Uri.parse(file)+list.get(i).getCommentsVo().get(0).getMemberImage()).apply(new RequestOptions()).into(new BitmapImageViewTarget(viewHolder.comment_user_image){
                            @Override
                            protected void setResource(Bitmap resource) {
                                RoundedBitmapDrawable circularBitmapDrawable =
                                        RoundedBitmapDrawableFactory.create(_context.getResources(), resource);
                                circularBitmapDrawable.setCircular(true);
                                viewHolder.comment_user_image.setImageDrawable(circularBitmapDrawable);
                            }
                        });

                    }

                    if (list.get(i).getCommentsVo().get(0).getMemberName() != null) {
                        viewHolder.comment_user_name.setText("" + list.get(i).getCommentsVo().get(0).getMemberName());

                    }
                    if (list.get(i).getCommentsVo()!= null) {
                        if (list.get(i).getCommentsVo().size() > 0) {
                            // A comment with no image name leaves img_comment unchanged. Whether
                            // it is shown at all is decided later by the text check near the end
                            // of this method.
                            if (list.get(i).getCommentsVo().get(0).getImageName() != null) {
                                // a ratio of "" or "0" marks a GIF comment, anything else a still image
                                if (!list.get(i).getCommentsVo().get(0).getImageRatio().equalsIgnoreCase("") && !list.get(i).getCommentsVo().get(0).getImageRatio().equalsIgnoreCase("0")) {

                                    // Still images are loaded from the comment image path, with a
                                    // placeholder while loading. The application context ties the
                                    // request to the app's lifetime rather than to an activity.
                                    Glide.with(Objects.requireNonNull(_context).getApplicationContext())
                                            .load(Uri.parse(GrpsocialCommentImagePath)+list.get(i).getCommentsVo().get(0).getImageName())
                                            .apply(new RequestOptions().placeholder(R.drawable.image_placeholder1))
                                            .into(viewHolder.img_comment);
                                } else {
                                    // GIF comments use asGif so the animated frames play, and they
                                    // are loaded from the separate GIF path.
                                    Glide.with(Objects.requireNonNull(_context).getApplicationContext())
                                            .asGif()
                                            .load(Uri.parse(GrpsocialCommentGifPath)+list.get(i).getCommentsVo().get(0).getImageName())
                                            .apply(new RequestOptions().placeholder(R.drawable.image_placeholder1))
                                            .into(viewHolder.img_comment);

                                }
                            }
                        }
                    }



                    // Comment text is stored encrypted. It is decrypted with this context before
                    // being rendered as HTML.
                    if (list.get(i).getCommentsVo().get(0).getComments() != null) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            viewHolder.user_comment.setText(Html.fromHtml(MemberCodeEncryptorDecryptorLogin.decrypt(list.get(i).getCommentsVo().get(0).getComments(),_context), Html.FROM_HTML_MODE_LEGACY));
                        } else {
                            viewHolder.user_comment.setText(Html.fromHtml(MemberCodeEncryptorDecryptorLogin.decrypt(list.get(i).getCommentsVo().get(0).getComments(),_context)));
                        }

                    }

                    // Only the first reply of the first comment is previewed. A null or empty
                    // reply list hides the reply row.
                    if (list.get(i).getCommentsVo().get(0).getCommentsReply() != null) {
                        if (list.get(i).getCommentsVo().get(0).getCommentsReply().size() > 0) {
                            viewHolder.reply_linear.setVisibility(View.VISIBLE);
                            if (list.get(i).getCommentsVo().get(0).getCommentsReply().get(0).getMemberImage() != null) {
                                Glide.with(_context).asBitmap().load(Uri.parse(file)+list.get(i).getCommentsVo().get(0).getCommentsReply().get(0).getMemberImage()).apply(new RequestOptions()).into(new BitmapImageViewTarget(viewHolder.reply_user_image){
                                    @Override
                                    protected void setResource(Bitmap resource) {
                                        RoundedBitmapDrawable circularBitmapDrawable =
                                                RoundedBitmapDrawableFactory.create(_context.getResources(), resource);
                                        circularBitmapDrawable.setCircular(true);
                                        viewHolder.reply_user_image.setImageDrawable(circularBitmapDrawable);
                                    }
                                });


                            }
                            // A reply that carries an image name hides the whole reply row, even
                            // though its avatar was just requested. Only text replies stay
                            // visible.
                            if (list.get(i).getCommentsVo().get(0).getCommentsReply().get(0).getImageName() != null) {

                                viewHolder.reply_linear.setVisibility(View.GONE);

                            } else {

                                viewHolder.reply_linear.setVisibility(View.VISIBLE);

                            }
                            if (list.get(i).getCommentsVo().get(0).getCommentsReply().get(0).getMemberName() != null) {
                                viewHolder.reply_user_name.setText(""+list.get(i).getCommentsVo().get(0).getCommentsReply().get(0).getMemberName());

                            }
                            // Only logs the reply, decrypted through the other decryptor class.
                            // The displayed text below uses the login variant.
                            Log.d("reply_user_name",""+MemberCodeEncryptorDecryptor.decrypt(list.get(i).getCommentsVo().get(0).getCommentsReply().get(0).getComments()));
                            if (list.get(i).getCommentsVo().get(0).getCommentsReply().get(0).getComments() != null) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    // The leading "" turns a null decrypt result into the text
                                    // "null" before it reaches fromHtml.
                                    viewHolder.reply_message.setText(Html.fromHtml(""+MemberCodeEncryptorDecryptorLogin.decrypt(list.get(i).getCommentsVo().get(0).getCommentsReply().get(0).getComments(),_context), Html.FROM_HTML_MODE_LEGACY));
                                } else {
                                    viewHolder.reply_message.setText(Html.fromHtml(""+MemberCodeEncryptorDecryptorLogin.decrypt(list.get(i).getCommentsVo().get(0).getCommentsReply().get(0).getComments(),_context)));
                                }

                            }
                        }else{
                            viewHolder.reply_linear.setVisibility(View.GONE);
                        }
                    } else {
                        viewHolder.reply_linear.setVisibility(View.GONE);

                    }
                } else {
                    viewHolder.comment_relative.setVisibility(View.GONE);

                }
            }else{
                viewHolder.comment_relative.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // A null or empty image list hides both media containers. Otherwise the file type of
            // the first entry decides between the video block and the image grid for the whole
            // post.
            if (list.get(i).getPostImages() != null) {

                images = list.get(i).getPostImages();
                if (list.get(i).getPostImages().size() > 0) {


                    // A null file type on the first entry leaves both containers as the holder
                    // last had them.
                    if (list.get(i).getPostImages().get(0).getFileType() != null) {
                        if (list.get(i).getPostImages().get(0).getFileType().equalsIgnoreCase("video")) {
                            viewHolder.video_relative.setVisibility(View.VISIBLE);
                            viewHolder.post_banner.setVisibility(View.GONE);
                            viewHolder.thumbnail.setVisibility(View.VISIBLE);
                            // Only the thumbnail is loaded during binding. The video itself is
                            // fetched when the play button is tapped.
                            Glide.with(Objects.requireNonNull(_context).getApplicationContext())
                                    .load(Uri.parse(GrpsocialImegePath)+ list.get(i).getPostImages().get(0).getThumbnail())
                                    .apply(new RequestOptions().placeholder(R.drawable.image_placeholder1))
                                    .into(viewHolder.thumbnail);
                        } else {
                            // Two or more images use a two-column staggered grid, and a single
                            // image uses one column. For example, three images fill two columns. A
                            // new layout manager and a new ImageAdapter are set on every bind.
                            if (list.get(i).getPostImages().size() > 1) {
                                StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                                viewHolder.post_banner.setLayoutManager(gridLayoutManager);
                            } else {
                                StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
                                viewHolder.post_banner.setLayoutManager(gridLayoutManager);
                            }
                            viewHolder.post_banner.setVisibility(View.VISIBLE);
                            viewHolder.video_relative.setVisibility(View.GONE);
                            ImageAdapter imageAdapter = new ImageAdapter(list.get(i).getPostImages(), _context);
                            viewHolder.post_banner.setAdapter(imageAdapter);
                        }
                    }
                } else {
                    viewHolder.video_relative.setVisibility(View.GONE);
                    viewHolder.post_banner.setVisibility(View.GONE);

                }
            } else {
                viewHolder.video_relative.setVisibility(View.GONE);
                viewHolder.post_banner.setVisibility(View.GONE);

            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("Exception", "" + e.toString());

        }
        // The comment area, comment button and view-more link all hand the whole PostList to
        // listner.click.
        viewHolder.comment_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listner.click(list.get(i));
            }
        });

        // Opens the full-screen gallery over this post's images.
        viewHolder.post_banner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("post_banner","yes");
                ShowSelectPackagePopupForShp(list.get(i).getPostImages());
            }
        });
        viewHolder.post_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Compares the stored member id with the post author's id. A match opens the owner
                // menu (hide, edit, delete). Otherwise it opens the menu for other people's posts
                // (hide, report, hide all from the author).
                if (prefsHelper.getPref(MEMBERUNIQUEID).equals(list.get(i).getMemberUniqueId())) {
                    hideSelfPopup(list.get(i).getPostUniqueId());
                } else {
                    hidePopup(list.get(i).getPostUniqueId(), list.get(i).getMemberName(), list.get(i).getMemberUniqueId());
                }
            }
        });

        // The shared-header menu applies the same check against getMemberUniqueId and opens the
        // same two dialogs.
        viewHolder.post_menu_shared.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (prefsHelper.getPref(MEMBERUNIQUEID).equals(list.get(i).getMemberUniqueId())) {
                    hideSelfPopup(list.get(i).getPostUniqueId());
                } else {
                    hidePopup(list.get(i).getPostUniqueId(), list.get(i).getMemberName(), list.get(i).getMemberUniqueId());
                }
            }
        });
        // Playback starts only on tap. The thumbnail and play button are hidden, the single shared
        // MediaController is anchored to this row's VideoView, and the first entry's file under
        // the image path is streamed. Tapping play in another row moves the controller's anchor
        // there.
        viewHolder.videoplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                viewHolder.thumbnail.setVisibility(View.GONE);
                mediaController.setAnchorView(viewHolder.videoView);
                viewHolder.videoView.setMediaController(mediaController);
                Uri uri = Uri.parse(GrpsocialImegePath+ list.get(i).getPostImages().get(0).getPostImageName());
                viewHolder.videoView.setVideoURI(uri);
                viewHolder.videoView.requestFocus();
                viewHolder.videoView.start();
                viewHolder.videoplay.setVisibility(View.GONE);
            }
        });
        viewHolder.comment_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listner.click(list.get(i));
            }
        });
        viewHolder.view_more_reply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listner.click(list.get(i));
            }
        });
        // Sharing passes only the post id, not the model.
        viewHolder.share_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listner.shareClick(list.get(i).getPostUniqueId());
            }
        });
        // Share status 1 shows the sharer header and the separator lines, and hides post_menu. A
        // null status or any other value hides the header and shows post_menu_shared.
        if (list.get(i).getPostShareStatus() != null) {
            if (list.get(i).getPostShareStatus() == 1) {
                viewHolder.shared_relative.setVisibility(View.VISIBLE);
                viewHolder.line1.setVisibility(View.VISIBLE);
                viewHolder.line2.setVisibility(View.VISIBLE);
                viewHolder.line3.setVisibility(View.VISIBLE);
                viewHolder.post_menu.setVisibility(View.GONE);
                // With sharer S and author O this reads "S shared O Post ", with the trailing
                // space taken from the literal.
                viewHolder.user_name_shared.setText("" + list.get(i).getShareMemberName() + " shared " + list.get(i).getMemberName() + " Post ");
                if (list.get(i).getSharemessage() != null) {
                    if (list.get(i).getSharemessage().equalsIgnoreCase("")) {
                        viewHolder.share_description.setVisibility(View.GONE);
                    } else {
                        viewHolder.share_description.setVisibility(View.VISIBLE);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            viewHolder.share_description.setText(Html.fromHtml("" + list.get(i).getSharemessage(), Html.FROM_HTML_MODE_LEGACY));
                        } else {
                            viewHolder.share_description.setText(Html.fromHtml("" + list.get(i).getSharemessage()));
                        }
                    }
                } else {
                    viewHolder.share_description.setVisibility(View.GONE);
                }
                try {
                    // The share time uses the same pattern as the post date. On a parse failure
                    // the previous text stays.
                    Date date = formatter.parse(list.get(i).getPostShareTime());
                    long timeInMilliseconds = date.getTime();
                    viewHolder.post_date_shared.setText("" + getDisplayableTime(timeInMilliseconds));
                    System.out.println("Date in milli :: " + timeInMilliseconds);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // A share type of "Friends" in any case shows the people icon. Any other value
                // shows the globe.
                if (list.get(i).getShareType().equalsIgnoreCase("Friends")) {
                    viewHolder.image_privacy_shared.setImageDrawable(_context.getResources().getDrawable(R.drawable.user_account2));
                } else {
                    viewHolder.image_privacy_shared.setImageDrawable(_context.getResources().getDrawable(R.drawable.globe_icon));
                }
                Glide.with(_context).asBitmap().load(Uri.parse(file)+list.get(i).getShareMemberImage()).apply(new RequestOptions()).into(new BitmapImageViewTarget(viewHolder.user_image_shared){
                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(_context.getResources(), resource);
                        circularBitmapDrawable.setCircular(true);
                        viewHolder.user_image_shared.setImageDrawable(circularBitmapDrawable);
                    }
                });


            } else {
                viewHolder.shared_relative.setVisibility(View.GONE);
                viewHolder.line1.setVisibility(View.GONE);
                viewHolder.line2.setVisibility(View.GONE);
                viewHolder.line3.setVisibility(View.GONE);
                viewHolder.share_description.setVisibility(View.GONE);
                viewHolder.post_menu_shared.setVisibility(View.VISIBLE);
            }
        } else {
            viewHolder.shared_relative.setVisibility(View.GONE);
            viewHolder.line1.setVisibility(View.GONE);
            viewHolder.line2.setVisibility(View.GONE);
            viewHolder.line3.setVisibility(View.GONE);
            viewHolder.share_description.setVisibility(View.GONE);
            viewHolder.post_menu_shared.setVisibility(View.VISIBLE);
        }
        // Tapping an avatar opens viewPhoto with that image name. Tapping a name opens
        // SocialProfileActivity with the extra "postMemberUniqueId": the sharer's id from the
        // shared header and the author's id from the main title.
        viewHolder.user_image_shared.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewPhoto(list.get(i).getShareMemberImage());
            }
        });
        viewHolder.user_name_shared.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                _context.startActivity(new Intent(_context, SocialProfileActivity.class).putExtra("postMemberUniqueId", list.get(i).getShareMemberuniqueId()));
            }
        });
        viewHolder.user_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewPhoto(list.get(i).getMemberImage());
            }
        });
        viewHolder.name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                _context.startActivity(new Intent(_context, SocialProfileActivity.class).putExtra("postMemberUniqueId", list.get(i).getMemberUniqueId()));
            }
        });
        // A first comment with null or empty text is treated as image-only: the card holding
        // img_comment is shown and the text view hidden. Text comments get the reverse. With no
        // comments these views keep their previous state.
        if (list.get(i).getCommentsVo() != null) {

            if (list.get(i).getCommentsVo().size() > 0) {
                if (list.get(i).getCommentsVo().get(0).getComments() == null || list.get(i).getCommentsVo().get(0).getComments().equalsIgnoreCase("")) {
                    viewHolder.card_view_comment.setVisibility(View.VISIBLE);
                    viewHolder.user_comment.setVisibility(View.GONE);
                } else {
                    viewHolder.user_comment.setVisibility(View.VISIBLE);
                    viewHolder.card_view_comment.setVisibility(View.GONE);

                }
            }

        }
        viewHolder.move_to_navigate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Coordinates are stored as strings. Double.parseDouble throws for null or
                // non-numeric text, and nothing in this handler catches it.
                openMap(Double.parseDouble(list.get(i).getLattitude()),Double.parseDouble(list.get(i).getLongitude()));

            }
        });

    }

    /**
     * The id equals the position, so an item's id changes whenever items before it are inserted or
     * removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Each position is its own view type, so the pool never hands a holder bound at one position
     * to a different position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Reads the size of the caller's list directly, so list must not be null.
     */
    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Opens a map viewer at the given point through an ACTION_VIEW intent. If no installed app
     * handles the URI, startActivity throws ActivityNotFoundException.
     */
    public void openMap(double lat,double lng){
        Log.d("SEND",""+lat+lng);
        // Locale.US keeps '.' as the decimal separator, so 12.5 and 77.25 become
        // "12.500000,77.250000" whatever the device locale. A comma-decimal locale would otherwise
        // add extra commas to the pair.
        String strUri = "http://maps.google.com/maps?q=loc:" + String.format(Locale.US, "%f,%f", lat, lng);
        Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(strUri));
        _context.startActivity(intent);
    }
    public interface OnShareClickListner {
        public void shareClick( String PostUniqueId);
    }

    /**
     * click receives the full PostList for the comment and detail taps. likeclick receives the
     * post id, 1 to like or 0 to unlike, and the row position. shareClick receives only the post
     * id.
     */
    public interface OnClickListner {
        public void click(PostList model);

        public void likeclick(String post_uniquid, int liked ,int pos);
        public void shareClick(String PostUniqueId);
        public void reportclick(String uniqueId, int from);

    }

    /**
     * delete receives the post id from the owner's menu. hidePost receives the post id with from=1
     * to hide that one post (in either menu) or from=2 to hide all posts from its author (in the
     * menu for others' posts).
     */
    public interface OnClickDeleteListner {
        public void delete(String post_uniquid);

        public void hidePost(String uniqueId, int from);
    }

    /**
     * Stores the tag list and builds a summary naming only the given person. With three tags and
     * name A it gives "With A and 2 Others". With one tag, or an empty list, it gives "With A".
     */
    public void tagList(List<JSONObject> taglist, String name) {
        Taglist = taglist;
        if (taglist.size() > 1) {
            tag_people_stg = "With " + name + " and " + (taglist.size() - 1) + " Others";
        } else {
            tag_people_stg = "With " + name;
        }
    }

    /**
     * Builds a new dialog on each call and stores it in hidePostSelf, which hidePopup also uses.
     * Every button dismisses the dialog before acting, so the dialog is closed by the time the
     * listener or the new activity takes over.
     */
    private void hideSelfPopup(final String post_uniquid) {
        hidePostSelf = new Dialog(_context);
        hidePostSelf.setContentView(R.layout.hide_post_self);
        // Starts from the window's current attributes, then sets full width and a height that
        // wraps the content.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = hidePostSelf.getWindow();
        if (window != null) {
            lp.copyFrom(window.getAttributes());
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            hidePostSelf.setCancelable(true);
            hidePostSelf.getWindow().getAttributes().windowAnimations = R.style.DialogeAnimation;
            // The transparent background is set first. On API 23 and later, setWhiteNavigationBar
            // then replaces it with its layered background.
            hidePostSelf.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                setWhiteNavigationBar(hidePostSelf);
            }

        }

        TextView close_text = hidePostSelf.findViewById(R.id.close_text);
        TextView hide_post = hidePostSelf.findViewById(R.id.hide_post);
        TextView delete_post = hidePostSelf.findViewById(R.id.delete_post);
        TextView edit_post = (TextView) hidePostSelf.findViewById(R.id.edit_post);
        hide_post.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hidePostSelf.dismiss();
                deleteListner.hidePost(post_uniquid, 1);
            }
        });
        edit_post.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hidePostSelf.dismiss();
                // Starts EditPostFragment through an Intent carrying the post id under
                // "postUniId".
                _context.startActivity(new Intent(_context, EditPostFragment.class).putExtra("postUniId", post_uniquid));



            }
        });


        delete_post.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hidePostSelf.dismiss();
                deleteListner.delete(post_uniquid);
            }
        });
        close_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hidePostSelf.dismiss();
            }
        });
        hidePostSelf.show();

    }


    /**
     * Same dialog setup as hideSelfPopup, but with the layout for other members' posts. Its
     * options are hide this post, hide all from the author, report and close.
     */
    private void hidePopup(final String post_uniquid, final String name, final String memberUniqueId) {
        hidePostSelf = new Dialog(_context);
        hidePostSelf.setContentView(R.layout.hide_post);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = hidePostSelf.getWindow();
        if (window != null) {
            lp.copyFrom(window.getAttributes());
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            hidePostSelf.setCancelable(true);
            hidePostSelf.getWindow().getAttributes().windowAnimations = R.style.DialogeAnimation;
            hidePostSelf.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                setWhiteNavigationBar(hidePostSelf);
            }

        }
        TextView close_text = hidePostSelf.findViewById(R.id.close_text);
        TextView hide_post = hidePostSelf.findViewById(R.id.hide_post);
        TextView delete_post = hidePostSelf.findViewById(R.id.delete_post);
        TextView report_post = hidePostSelf.findViewById(R.id.report_post);
        // The delete_post view is relabeled to name the author, and it hides all of that author's
        // posts instead of deleting.
        delete_post.setText("Hide all post from " + name);
        hide_post.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hidePostSelf.dismiss();
                deleteListner.hidePost(post_uniquid, 1);
            }
        });
        report_post.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hidePostSelf.dismiss();
                // The report screen receives the author's name, the post id and the author's
                // member id as extras.
                _context.startActivity(new Intent(_context, ReportActivity.class).putExtra("name", name).putExtra("postUniqueId", post_uniquid).putExtra("memberUniqueId", memberUniqueId));
            }
        });


        delete_post.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hidePostSelf.dismiss();
                deleteListner.hidePost(post_uniquid, 2);
            }
        });


        close_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hidePostSelf.dismiss();
            }
        });
        hidePostSelf.show();
    }

    /**
     * Looks up each view once per inflated row, so binds reuse the references instead of searching
     * the layout again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView description, like_txt, name, comment_count, like_count, post_date, share_description;
        ImageView post_banner1,thumbnail;
        LinearLayout like_btn, comment_layout, checkin_linear;
        RecyclerView post_banner;

        ImageView user_image, post_menu, like_image,comment_image, move_to_navigate;
        RelativeLayout video_relative,comment_relative;
        VideoView videoView;
        ImageView videoplay;

        LinearLayout comment_linear;
        ImageView comment_user_image, reply_user_image;
        TextView comment_user_name, user_comment, reply_user_name, reply_message, view_more_reply;
        ImageView like_image_bounce;
        CardView card_view_comment;
        ImageView img_comment, user_image_comment_layout;
        LinearLayout reply_linear;
        LinearLayout share_linear;
        TextView location,comment_text;

        ImageView like_image_count, user_image_shared, image_privacy, image_privacy_shared, post_menu_shared;
        TextView user_name_shared, post_date_shared, line1, line2, line3;
        RelativeLayout non_shared_relative, shared_relative;



        public ViewHolder(final View view) {
            super(view);
            thumbnail = view.findViewById(R.id.thumbnail);
            comment_linear = view.findViewById(R.id.comment_linear);
            comment_image = view.findViewById(R.id.comment_image);
            comment_text = view.findViewById(R.id.comment_text);
            share_description = view.findViewById(R.id.share_description);
            name = view.findViewById(R.id.user_name);
            move_to_navigate =view.findViewById(R.id.move_to_navigate);
            card_view_comment = view.findViewById(R.id.card_view_comment);
            img_comment = view.findViewById(R.id.img_comment);
            video_relative = view.findViewById(R.id.video_relative);
            comment_relative = view.findViewById(R.id.comment_relative);
            description = view.findViewById(R.id.post_description);
            comment_layout = view.findViewById(R.id.comment_layout);
            videoView = view.findViewById(R.id.videoView);
            videoplay = view.findViewById(R.id.videoplay);
            comment_user_image = view.findViewById(R.id.comment_user_image);
            comment_user_name = view.findViewById(R.id.comment_user_name);
            user_comment = view.findViewById(R.id.user_comment);
            reply_user_image = view.findViewById(R.id.reply_user_image);
            reply_user_name = view.findViewById(R.id.reply_user_name);
            reply_message = view.findViewById(R.id.reply_message);
            user_image_comment_layout = view.findViewById(R.id.user_image_comment_layout);

            post_banner = view.findViewById(R.id.post_banner);
            like_btn = view.findViewById(R.id.like_btn);
            like_image = view.findViewById(R.id.like_image);
            like_txt = view.findViewById(R.id.like_txt);
            user_image = view.findViewById(R.id.user_image);
            post_banner1 = view.findViewById(R.id.post_banner1);

            comment_count = view.findViewById(R.id.comment_count);
            like_count = view.findViewById(R.id.like_count);
            post_date = view.findViewById(R.id.post_date);
            image_privacy = view.findViewById(R.id.image_privacy);
            post_menu = view.findViewById(R.id.post_menu);
            checkin_linear = view.findViewById(R.id.checkin_linear);
            location = view.findViewById(R.id.location);


            reply_linear = view.findViewById(R.id.reply_linear);
            view_more_reply = view.findViewById(R.id.view_more_reply);
            share_linear = view.findViewById(R.id.share_linear);
            like_image_count = view.findViewById(R.id.like_image_count);
            user_name_shared = view.findViewById(R.id.user_name_shared);
            post_date_shared = view.findViewById(R.id.post_date_shared);
            image_privacy_shared = view.findViewById(R.id.image_privacy_shared);
            user_image_shared = view.findViewById(R.id.user_image_shared);
            post_menu_shared = view.findViewById(R.id.post_menu_shared);
            line1 = view.findViewById(R.id.line1);
            line2 = view.findViewById(R.id.line2);
            line3 = view.findViewById(R.id.line3);
            non_shared_relative = view.findViewById(R.id.non_shared_relative);
            shared_relative = view.findViewById(R.id.shared_relative);
            like_image_bounce=view.findViewById(R.id.like_image_bounce);

            // Tells RecyclerView that changes in the nested image adapter do not change the grid's
            // own size, so it can skip re-measuring itself for them.
            post_banner.setHasFixedSize(true);


        }
    }

    /**
     * The argument is an absolute epoch time in milliseconds, not a difference. Returns "not yet"
     * when that time is now or later. Elapsed seconds pick the bucket: 3,000 s (50 min) gives "an hour
     * ago", 10,800 s gives "3 hours ago", 100,000 s gives "yesterday".
     */
    public String getDisplayableTime(long delta) {
        String result = null;
        Long difference, now, date;
        now = System.currentTimeMillis();
        date = delta;
        if (now > date) {
            // Integer division truncates to whole seconds. Minutes, hours and days below are
            // truncated the same way: 119 s is 1 minute and 5,399 s is 1 hour.
            difference = (now - date) / 1000;
            long minute = difference / 60;
            long hour = minute / 60;
            long day = hour / 24;
            // Month divides days by 31 and year divides by 365, while the thresholds below use
            // 30-day months. So 30 days falls into the month branch with month 0, giving "one
            // month ago". 70 days gives "2 months ago", and 362 days crosses 31,104,000 s with
            // year 0, giving "one year ago".
            long month = day / 31;
            long year = day / 365;

            if (difference < 0) {
                result = "not yet";
            } else if (difference < 60) {
                result = difference == 1 ? "one second ago" : difference + " seconds ago";
            } else if (difference < 120) {
                result = "a minute ago";
            } else if (difference < 45 * 60) {
                // From 2 to 44 whole minutes the count is printed: 120 s gives "2 minutes ago" and
                // 2,640 s gives "44 minutes ago".
                result = minute + " minutes ago";
            } else if (difference < 90 * 60) {
                result = "an hour ago";
            } else if (difference < 24 * 60 * 60) {
                // From 90 minutes to just under a day, hours are printed as a number, so 5,400 s
                // gives "1 hours ago".
                result = hour + " hours ago";
            } else if (difference < 48 * 60 * 60) {
                result = "yesterday";
            } else if (difference < 30 * 24 * 60 * 60) {
                // From 2 to 29 days the day count is printed, so 172,800 s gives "2 days ago".
                result = day + " days ago";
            } else if (difference < 12 * 30 * 24 * 60 * 60) {
                if (month <= 1) {
                    result = "one month ago";
                } else {
                    result = month + " months ago";
                }
            } else {
                if (year <= 1) {
                    result = "one year ago";
                } else {
                    result = year + " years ago";
                }
            }
            return result;
        } else {
            // A time equal to the current millisecond also lands here, as does any future time.
            return "not yet";
        }
    }

    /**
     * Layers an uncolored drawable over a white rectangle, with the white layer's top pushed down
     * by the full display height. The window area within the display is covered by the uncolored
     * layer, and only the part extending below it, where the navigation bar sits, is painted
     * white.
     */
    private void setWhiteNavigationBar(Dialog dialog) {
        Window window = dialog.getWindow();
        if (window != null) {
            DisplayMetrics metrics = new DisplayMetrics();
            // Reads the display's height in pixels, which is used as the inset for the white
            // layer.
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
     * Opens a full-screen, white, cancelable dialog with a ViewPager that pages through the given
     * images. The dialog is shown inside the window null check, before the navigation bar
     * background is applied. The close button only dismisses it.
     */
    public void ShowSelectPackagePopupForShp(final List<PostImage> imageslist) {
        selectPackageDialog = new Dialog(_context);
        selectPackageDialog.setContentView(R.layout.shopimageviewgallery);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = selectPackageDialog.getWindow();
        if (window != null) {
            lp.copyFrom(window.getAttributes());
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
            selectPackageDialog.setCancelable(true);
            selectPackageDialog.getWindow().getAttributes().windowAnimations = R.style.DialogeAnimation;
            selectPackageDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            selectPackageDialog.show();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                setWhiteNavigationBar(selectPackageDialog);
            }
        }
        ViewPager mViewPagerphoto = selectPackageDialog.findViewById(R.id.viewpagerphoto);
        // The pager adapter receives the post's full image list, so the gallery has as many pages
        // as that list.
        ImageGallerySocialAdapter adaterphoto = new ImageGallerySocialAdapter(_context, imageslist);
        mViewPagerphoto.setAdapter(adaterphoto);
        Button cross = selectPackageDialog.findViewById(R.id.crossimagepopup);
        cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPackageDialog.dismiss();
            }
        });
    }
    /**
     * When a row leaves the screen, any video playing in it is stopped. The shared controller is
     * hidden if it is showing, whichever row it is anchored to.
     */
    @Override
    public void onViewRecycled(ViewHolder holder) {
        int position = holder.getAdapterPosition();

        holder.videoView.stopPlayback();
        if(mediaController.isShowing())
        {
            mediaController.hide();

        }
        super.onViewRecycled(holder);
    }

    /**
     * Opens a full-screen, white, cancelable dialog showing one image loaded from the file prefix
     * plus the given name. A null name shows the dialog without loading any image.
     */
    private void viewPhoto(String profile_image) {
        Dialog profileImage = new Dialog(_context);
        profileImage.setContentView(R.layout.view_profile_image);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = profileImage.getWindow();
        if (window != null) {
            lp.copyFrom(window.getAttributes());
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
            profileImage.setCancelable(true);
            profileImage.getWindow().getAttributes().windowAnimations = R.style.DialogeAnimation;
            profileImage.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            profileImage.show();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                setWhiteNavigationBar(profileImage);
            }
        }
        ImageView backarrow = (ImageView) profileImage.findViewById(R.id.profile_image);
        ImageView cross = (ImageView) profileImage.findViewById(R.id.cross);
        cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                profileImage.dismiss();
            }
        });
        if (profile_image != null) {
            Glide.with(_context)
                    .load(Uri.parse(file) + profile_image)
                    .into(backarrow);
        }


    }

}
