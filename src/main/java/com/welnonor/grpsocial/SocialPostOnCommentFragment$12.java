/*
 * Runnable that reacts to a STOMP message by parsing its payload and, when status equals OK
 * ignoring case, reloading the post through postDetailsrefresh with memberPostUniquId; malformed
 * JSON or a missing status is only logged.
 */
package com.welnonor.grpsocial;

import org.json.JSONException;
import org.json.JSONObject;

import ua.naiksoftware.stomp.dto.StompMessage;

class SocialPostOnCommentFragment$12 implements Runnable {
	final StompMessage val$stompMessage;
	final SocialPostOnCommentFragment owner;

	SocialPostOnCommentFragment$12(SocialPostOnCommentFragment fragment, StompMessage message) {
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
