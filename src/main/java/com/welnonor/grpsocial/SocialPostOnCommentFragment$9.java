/*
 * Runnable that redraws only the like summary and like icon from the PostList it was given, with
 * the same text and icon rules as the full post render in $4. Unlike $4, it treats a null
 * likeStatus as 0 when choosing between a named liker and You. It sets the fragment's like flag
 * the same way $4 does, and it leaves comments, media and header untouched.
 */
package com.welnonor.grpsocial;

import androidx.core.content.ContextCompat;

import com.welnonor.R;
import com.welnonor.model.socialmodel.LikesVo;
import com.welnonor.model.socialmodel.PostList;

class SocialPostOnCommentFragment$9 implements Runnable {
	final PostList val$postList;
	final SocialPostOnCommentFragment owner;

	SocialPostOnCommentFragment$9(SocialPostOnCommentFragment fragment, PostList postList) {
		this.owner = fragment;
		this.val$postList = postList;
	}

	public void run() {
		// Zero likes give empty text. With likeStatus null or 0, the first LikesVo entry is named,
		// so four entries give that name and 3 other. Otherwise the text is You, or You and N
		// other. A null LikesVo leaves the text as it was.
		if (this.val$postList.getLikes() != null) {
			if (this.val$postList.getLikes() == 0) {
				this.owner.txt_like_count.setText("");
			} else if (this.val$postList.getLikeStatus() == null || this.val$postList.getLikeStatus() == 0) {
				if (this.val$postList.getLikesVo() != null) {
					if (this.val$postList.getLikesVo().size() > 1) {
						this.owner.txt_like_count.setText(((LikesVo) this.val$postList.getLikesVo().get(0)).getMemberName() + " and " + (this.val$postList.getLikesVo().size() - 1) + " other");
					} else {
						this.owner.txt_like_count.setText("" + ((LikesVo) this.val$postList.getLikesVo().get(0)).getMemberName());
					}
				}
			} else if (this.val$postList.getLikesVo() != null) {
				if (this.val$postList.getLikesVo().size() > 1) {
					this.owner.txt_like_count.setText("You  and " + (this.val$postList.getLikesVo().size() - 1) + " other");
				} else {
					this.owner.txt_like_count.setText("You");
				}
			}
		} else {
			this.owner.txt_like_count.setText("");
		}

		// like becomes false only for a non-null, nonzero likeStatus, which also switches to the
		// blue liked icon.
		if (this.val$postList.getLikeStatus() != null) {
			if (this.val$postList.getLikeStatus() == 0) {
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

	}
}
