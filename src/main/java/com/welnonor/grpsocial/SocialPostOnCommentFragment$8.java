/*
 * Gson type token capturing PostList, used to deserialize a post's JSON into that generic type at
 * runtime.
 */
package com.welnonor.grpsocial;

import com.welnonor.model.socialmodel.PostList;
import com.google.gson.reflect.TypeToken;

class SocialPostOnCommentFragment$8 extends TypeToken<PostList> {
	final SocialPostOnCommentFragment owner;

	SocialPostOnCommentFragment$8(SocialPostOnCommentFragment fragment) {
		this.owner = fragment;
	}
}
