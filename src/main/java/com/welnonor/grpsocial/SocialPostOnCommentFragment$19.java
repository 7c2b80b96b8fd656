/*
 * Runnable that parses a STOMP payload and, only when its status is OK in any letter case, reloads
 * the post via postDetailsrefresh with memberPostUniquId; JSON errors, including a missing status,
 * are printed.
 */
package com.welnonor.grpsocial;

import org.json.JSONException;
import org.json.JSONObject;

import ua.naiksoftware.stomp.dto.StompMessage;

class SocialPostOnCommentFragment$19 implements Runnable {
	final StompMessage val$stompMessage;
	final SocialPostOnCommentFragment owner;

	SocialPostOnCommentFragment$19(SocialPostOnCommentFragment fragment, StompMessage message) {
		this.owner = fragment;
		this.val$stompMessage = message;
	}

	public void run() {
		try {
			JSONObject payload = new JSONObject(this.val$stompMessage.getPayload());
			if (payload.getString("status").equalsIgnoreCase("OK")) {
				this.owner.postDetailsrefresh(this.owner.memberPostUniquId);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}
}
