/*
 * Glide bitmap target that turns the downloaded avatar into a circular RoundedBitmapDrawable,
 * using the fragment's resources reached through the outer runnable's owner.
 */
package com.welnonor.grpsocial;

import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.request.target.BitmapImageViewTarget;

class SocialPostOnCommentFragment$4$1 extends BitmapImageViewTarget {
	 final SocialPostOnCommentFragment$4 owner;

	 SocialPostOnCommentFragment$4$1(SocialPostOnCommentFragment$4 task, ImageView view) {
		 super(view);
		 this.owner = task;
	 }

	 /**
	  * Replaces the default behaviour of showing the square bitmap; the drawable is made circular
	  * and set on user_image, the same view the target was built on.
	  */
	 protected void setResource(Bitmap bitmap) {
		 RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(this.owner.owner.getResources(), bitmap);
		 drawable.setCircular(true);
		 this.owner.owner.user_image.setImageDrawable(drawable);
	 }
}
