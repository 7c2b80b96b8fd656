/*
 * Gson type token capturing PostList, so the fragment can deserialize a post's JSON into that type
 * at runtime.
 */
package com.welnonor.grpsocial;

import com.welnonor.model.socialmodel.PostList;
import com.google.gson.reflect.TypeToken;

class SocialPostOnCommentFragment$3 extends TypeToken<PostList> {
	final SocialPostOnCommentFragment owner;

	SocialPostOnCommentFragment$3(SocialPostOnCommentFragment fragment) {
		this.owner = fragment;
	}
}
