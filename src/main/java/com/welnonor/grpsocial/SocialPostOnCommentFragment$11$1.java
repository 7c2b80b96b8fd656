/*
 * Gson type token capturing CommentsVo, used by the $11 runnable to deserialize one updated
 * comment.
 */
package com.welnonor.grpsocial;

import com.welnonor.model.socialmodel.CommentsVo;
import com.google.gson.reflect.TypeToken;

class SocialPostOnCommentFragment$11$1 extends TypeToken<CommentsVo> {
	final SocialPostOnCommentFragment$11 owner;

	SocialPostOnCommentFragment$11$1(SocialPostOnCommentFragment$11 task) {
		this.owner = task;
	}
}
