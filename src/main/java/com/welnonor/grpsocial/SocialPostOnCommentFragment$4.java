/*
 * Fills the post-detail screen from the fragment's postList. It hides the shimmer placeholder and
 * shows the data layout. It then sets the header text, counts, date, comment and like lists,
 * avatar, check-in map, media, description and like state. It replaces the fragment's list,
 * c_adapter, likeslist, likesAdapter and images fields, so the comment-update runnable writes into
 * the list and adapter installed here. It touches views, so it has to run on the UI thread.
 */
package com.welnonor.grpsocial;

import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.util.Log;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.welnonor.R;
import com.welnonor.grpsocial.socialadapter.CommentAdapter;
import com.welnonor.grpsocial.socialadapter.ImageAdapter;
import com.welnonor.grpsocial.socialadapter.LikesAdapter;
import com.welnonor.model.socialmodel.LikesVo;
import com.welnonor.model.socialmodel.PostImage;
import com.welnonor.model.socialmodel.TagMemberUniqueId;
import com.welnonor.util.Constants;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

class SocialPostOnCommentFragment$4 implements Runnable {
         final SocialPostOnCommentFragment owner;

         SocialPostOnCommentFragment$4(SocialPostOnCommentFragment fragment) {
                 this.owner = fragment;
	}

         public void run() {
                 // Empties the current comment list first; if the post carries no comments, list
                 // stays empty and the earlier adapter is left in place while its section is
                 // hidden.
                 this.owner.list.clear();
                 this.owner.mShimmerViewContainer.stopShimmerAnimation();
                 // 8 is View.GONE and 0 is View.VISIBLE: the shimmer placeholder is stopped and
                 // removed, and the real content is shown.
                 this.owner.mShimmerViewContainer.setVisibility(8);
                 this.owner.data_layout.setVisibility(0);
                 // Sets a first header from the member name and post type; the tag block below
                 // writes user_name again in every branch, so the final text is decided there.
                 if(this.owner.postList.getMemberName() != null) {
                         if(this.owner.postList.getPostType() != null) {
                                 if(this.owner.postList.getPostType().equalsIgnoreCase("PROFILE")) {
                                         this.owner.user_name.setText(this.owner.postList.getMemberName() + " updated his profile picture.");
                                 } else {
                                         this.owner.user_name.setText("" + this.owner.postList.getMemberName());
                                 }
                         } else {
                                 this.owner.user_name.setText("" + this.owner.postList.getMemberName());
                         }
                 }

                 // Each id is copied to the fragment only when present, so a null keeps whatever
                 // value the field already had.
                 if(this.owner.postList.getMemberUniqueId() != null) {
                         this.owner.postMemberUniqueId = this.owner.postList.getMemberUniqueId();
                 }

                 if(this.owner.postList.getShareMemberuniqueId() != null) {
                         this.owner.postSharedMemberUniqueId = this.owner.postList.getShareMemberuniqueId();
                 }

                 // Collects the display names of tagged members in their list order; a null tag
                 // list leaves it empty.
                 ArrayList tagNames = new ArrayList();
                 if(this.owner.postList.getTagMemberUniqueId() != null) {
                         for(int i = 0; i < this.owner.postList.getTagMemberUniqueId().size(); ++i) {
                                 TagMemberUniqueId tag = (TagMemberUniqueId)this.owner.postList.getTagMemberUniqueId().get(i);
                                 tagNames.add(tag.getMemberName());
                         }
                 }

                 // Header rules: with tags, the list text [T1, T2] has its brackets stripped,
                 // giving M with T1, T2; a PROFILE post type adds the profile-picture phrase;
                 // otherwise the bare member name is shown.
                 if(tagNames.size() > 0) {
                         this.owner.user_name.setText(this.owner.postList.getMemberName() + " with " + tagNames.toString().replace("[", "").replace("]", ""));
                 } else if(this.owner.postList.getPostType() != null) {
                         if(this.owner.postList.getPostType().equalsIgnoreCase("PROFILE")) {
                                 this.owner.user_name.setText(this.owner.postList.getMemberName() + " updated his profile picture.");
                         } else {
                                 this.owner.user_name.setText("" + this.owner.postList.getMemberName());
                         }
                 } else {
                         this.owner.user_name.setText("" + this.owner.postList.getMemberName());
                 }

                 // A zero count shows nothing instead of 0 Comments; a count of 3 shows 3
                 // Comments.
                 if(this.owner.postList.getCommentCounts().intValue() == 0) {
                         this.owner.commentscount_txt.setText("");
                 } else {
                         this.owner.commentscount_txt.setText(this.owner.postList.getCommentCounts() + " Comments");
                 }

                 if(this.owner.postList.getPostDate() != null) {
                         // The pattern is day, full month name, year, then 12-hour time with an
                         // AM/PM marker in the default locale; the parsed milliseconds go through
                         // getDisplayableTime, and an unparseable date is only logged, leaving
                         // post_date unchanged.
                         SimpleDateFormat format = new SimpleDateFormat("dd MMMM yyyy hh:mm a");

                         try {
		 long time = format.parse(this.owner.postList.getPostDate()).getTime();
		 this.owner.post_date.setText("" + this.owner.getDisplayableTime(time));
		 System.out.println("Date in milli :: " + time);
	 } catch (ParseException e) {
		 e.printStackTrace();
	 }
                 }

                 // A commentStatus of 0 resets the count text to the normal typeface (style 0);
                 // any other value colours it back_text instead.
                 if(this.owner.postList.getCommentStatus().intValue() == 0) {
                         this.owner.commentscount_txt.setTypeface(null, 0);
                 } else {
                         this.owner.commentscount_txt.setTextColor(this.owner.getResources().getColor(R.color.back_text));
                 }

                 // The post's comment list replaces the fragment's list field, and a fresh
                 // CommentAdapter is bound to it, so later position-based updates of list reach
                 // the visible adapter; with no comments the section is hidden.
                 if(this.owner.postList.getCommentsVo() != null) {
                         this.owner.list = this.owner.postList.getCommentsVo();
                         Log.d("bottom_recycler", "" + this.owner.postList.getCommentsVo());
                         this.owner.comment_linear.setVisibility(0);
                         this.owner.c_adapter = new CommentAdapter(this.owner.list, this.owner, this.owner);
                         this.owner.bottom_recycler.setAdapter(this.owner.c_adapter);
                 } else {
                         this.owner.comment_linear.setVisibility(8);
                 }

                 // Likes work the same way: likeslist and a new LikesAdapter are swapped in, or
                 // the likes section is hidden when the post has none.
                 if(this.owner.postList.getLikesVo() != null) {
                         this.owner.likeslist = this.owner.postList.getLikesVo();
                         Log.d("bottom_recycler", "" + this.owner.postList.getLikesVo());
                         this.owner.likes_linear.setVisibility(0);
                         this.owner.likesAdapter = new LikesAdapter(this.owner.likeslist, this.owner);
                         this.owner.likesRecycler.setAdapter(this.owner.likesAdapter);
                 } else {
                         this.owner.likes_linear.setVisibility(8);
                 }

                 // The avatar URL is the Constants.file base, parsed and turned back into text,
                 // followed by the image name; the bitmap goes to the $4$1 target, which makes it
                 // circular.
                 if(this.owner.postList.getMemberImage() != null) {
                         Glide.with(this.owner.getApplicationContext()).asBitmap().load(Uri.parse(Constants.file) + this.owner.postList.getMemberImage()).apply(new RequestOptions()).into(new SocialPostOnCommentFragment$4$1(this, this.owner.user_image));
                 }

                 // A check-in status of 1 shows the check-in block with a static map image and the
                 // location name; any other value hides it, and a null status leaves its
                 // visibility as it was.
                 if(this.owner.postList.getCheckinStatus() != null) {
                         if(this.owner.postList.getCheckinStatus().intValue() == 1) {
                                 this.owner.checkin_linear.setVisibility(0);
                                 // The map is centred on latitude,longitude at zoom 12 and 720x250
                                 // pixels, with the API key read from preferences under
                                 // Constants.google_map_key.
                                 String mapUrl = "https://maps.google.com/maps/api/staticmap?center=" + this.owner.postList.getLattitude() + "," + this.owner.postList.getLongitude() + "&zoom=12&size=720x250&sensor=false&key=" + this.owner.prefsHelper.getPref(Constants.google_map_key);
                                 ((RequestBuilder)Glide.with(this.owner).load(mapUrl).centerCrop()).into(this.owner.post_banner1);
                                 this.owner.location.setText("" + this.owner.postList.getGpsLocationName());
                         } else {
                                 this.owner.checkin_linear.setVisibility(8);
                         }
                 }

                 // Everything from here to the end shares one try, so an exception in the media,
                 // text or like rendering skips the remaining steps and is only logged.
                 try {
                         if(this.owner.postList.getPostImages() != null) {
                                 this.owner.images = this.owner.postList.getPostImages();
                                 if(this.owner.postList.getPostImages().size() > 0) {
                                         // Only the first item's file type chooses the layout:
                                         // video shows that item alone, and anything else shows
                                         // all items as images; a null file type changes neither
                                         // view.
                                         if(((PostImage)this.owner.postList.getPostImages().get(0)).getFileType() != null) {
                                                 if(((PostImage)this.owner.postList.getPostImages().get(0)).getFileType().equalsIgnoreCase("video")) {
                                                         this.owner.video_relative.setVisibility(0);
                                                         this.owner.post_banner.setVisibility(8);
                                                         // The thumbnail loads with a placeholder, and the
                                                         // video URI is set and focused but not started here.
                                                         Glide.with(((SocialPostOnCommentFragment) Objects.requireNonNull(this.owner)).getApplicationContext()).load(Uri.parse(Constants.GrpsocialImegePath) + ((PostImage)this.owner.postList.getPostImages().get(0)).getThumbnail()).apply((new RequestOptions()).placeholder(R.drawable.image_placeholder1)).into(this.owner.thumbnail);
                                                         Uri videoUri = Uri.parse(Constants.GrpsocialImegePath + ((PostImage)this.owner.postList.getPostImages().get(0)).getPostImageName());
                                                         this.owner.videoView.setVideoURI(videoUri);
                                                         this.owner.videoView.requestFocus();
                                                 } else {
                                                         StaggeredGridLayoutManager manager;
                                                         // Two columns when there is more than one image, one
                                                         // column otherwise; orientation 1 is vertical.
                                                         if(this.owner.postList.getPostImages().size() > 1) {
                                                                 manager = new StaggeredGridLayoutManager(2, 1);
                                                                 this.owner.post_banner.setLayoutManager(manager);
                                                         } else {
                                                                 manager = new StaggeredGridLayoutManager(1, 1);
                                                                 this.owner.post_banner.setLayoutManager(manager);
                                                         }

                                                         this.owner.post_banner.setVisibility(0);
                                                         this.owner.video_relative.setVisibility(8);
                                                         List postImages = this.owner.postList.getPostImages();
                                                         ImageAdapter adapter = new ImageAdapter(postImages, this.owner);
                                                         this.owner.post_banner.setAdapter(adapter);
                                                         this.owner.post_banner.setVisibility(0);
                                                         this.owner.video_relative.setVisibility(8);
                                                 }
                                         }
                                 } else {
                                         // An empty or null image list hides both the video and
                                         // the image grid.
                                         this.owner.video_relative.setVisibility(8);
                                         this.owner.post_banner.setVisibility(8);
                                 }
                         } else {
                                 this.owner.video_relative.setVisibility(8);
                                 this.owner.post_banner.setVisibility(8);
                         }

                         if(this.owner.postList.getPost() != null) {
                                 // An empty post text hides the description; otherwise it is
                                 // rendered as HTML, so markup in the post becomes formatting
                                 // rather than literal text.
                                 if(this.owner.postList.getPost().equalsIgnoreCase("")) {
                                         this.owner.post_description.setVisibility(8);
                                 } else {
                                         this.owner.post_description.setVisibility(0);
                                         this.owner.post_description.setText("" + this.owner.postList.getPost());
                                         // API 24 and later use the flags overload, where 0 is
                                         // legacy mode, and older versions use the single-argument
                                         // form; either call replaces the plain text set just
                                         // above.
                                         if(Build.VERSION.SDK_INT >= 24) {
                                                 this.owner.post_description.setText(Html.fromHtml(this.owner.postList.getPost(), 0));
                                         } else {
                                                 this.owner.post_description.setText(Html.fromHtml(this.owner.postList.getPost()));
                                         }
                                 }
                         } else {
                                 this.owner.post_description.setVisibility(8);
                         }

                         // Like text rules: zero likes show nothing. With likeStatus 0 the first
                         // liker is named, so three LikesVo entries give that name and 2 other.
                         // With any other likeStatus it reads You, or You and 2 other. A null
                         // LikesVo leaves the text unchanged.
                         if(this.owner.postList.getLikes() != null) {
                                 if(this.owner.postList.getLikes().intValue() == 0) {
                                         this.owner.txt_like_count.setText("");
                                 } else if(this.owner.postList.getLikeStatus().intValue() == 0) {
                                         if(this.owner.postList.getLikesVo() != null) {
                                                 if(this.owner.postList.getLikesVo().size() > 1) {
                                                         this.owner.txt_like_count.setText(((LikesVo)this.owner.postList.getLikesVo().get(0)).getMemberName() + " and " + (this.owner.postList.getLikesVo().size() - 1) + " other");
                                                 } else {
                                                         this.owner.txt_like_count.setText("" + ((LikesVo)this.owner.postList.getLikesVo().get(0)).getMemberName());
                                                 }
                                         }
                                 } else if(this.owner.postList.getLikesVo() != null) {
                                         if(this.owner.postList.getLikesVo().size() > 1) {
                                                 this.owner.txt_like_count.setText("You  and " + (this.owner.postList.getLikesVo().size() - 1) + " other");
                                         } else {
                                                 this.owner.txt_like_count.setText("You");
                                         }
                                 }
                         } else {
                                 this.owner.txt_like_count.setText("");
                         }

                         // like becomes true for likeStatus 0 or null, with the outline icon
                         // tinted back_text, and false for any other value, with the liked icon
                         // tinted blue; the count text is back_text either way.
                         if(this.owner.postList.getLikeStatus() != null) {
                                 if(this.owner.postList.getLikeStatus().intValue() == 0) {
                                         this.owner.like = true;
                                         this.owner.like_image.setImageDrawable(this.owner.getResources().getDrawable(R.drawable.facebook_like));
                                         this.owner.like_image.setColorFilter(ContextCompat.getColor(this.owner, R.color.back_text));
                                         this.owner.txt_like_count.setTextColor(this.owner.getResources().getColor(R.color.back_text));
                                 } else {
                                         this.owner.like = false;
                                         this.owner.like_image.setImageDrawable(this.owner.getResources().getDrawable(R.drawable.liked));
                                         this.owner.like_image.setColorFilter(ContextCompat.getColor(this.owner, R.color.blue));
                                         this.owner.txt_like_count.setTextColor(this.owner.getResources().getColor(R.color.back_text));
                                 }
                         } else {
                                 this.owner.like = true;
                                 this.owner.like_image.setImageDrawable(this.owner.getResources().getDrawable(R.drawable.facebook_like));
                                 this.owner.like_image.setColorFilter(ContextCompat.getColor(this.owner, R.color.back_text));
                                 this.owner.txt_like_count.setTextColor(this.owner.getResources().getColor(R.color.back_text));
                         }

                 } catch (Exception e) {
                         e.printStackTrace();
                         Log.d("Exception", "" + e.toString());
                 }
         }
}
