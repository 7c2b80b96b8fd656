/*
 * Runnable that reloads the post at most once per flag: if the fragment's refrshLike is set, it
 * clears the flag and then calls postDetailsnew with memberPostUniquId.
 */
package com.welnonor.grpsocial;

class SocialPostOnCommentFragment$10 implements Runnable {
	final SocialPostOnCommentFragment owner;

	SocialPostOnCommentFragment$10(SocialPostOnCommentFragment fragment) {
		this.owner = fragment;
	}

	public void run() {
		if (this.owner.refrshLike) {
			this.owner.refrshLike = false;
			this.owner.postDetailsnew(this.owner.memberPostUniquId);
		}

	}
}
