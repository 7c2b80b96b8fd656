/*
 * Runnable that applies a comment update received as a STOMP message. It parses the payload as
 * JSON. When status is OK, it turns the data string into a CommentsVo through the $11$1 type
 * token, puts it at the captured position in the fragment's list and tells c_adapter that row
 * changed.
 */
package com.welnonor.grpsocial;

import com.welnonor.model.socialmodel.CommentsVo;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import ua.naiksoftware.stomp.dto.StompMessage;

class SocialPostOnCommentFragment$11 implements Runnable {
        final StompMessage val$stompMessage;
        final int val$position;
        final SocialPostOnCommentFragment owner;

        SocialPostOnCommentFragment$11(SocialPostOnCommentFragment fragment, StompMessage message, int position) {
                this.owner = fragment;
                this.val$stompMessage = message;
                this.val$position = position;
        }

        public void run() {
                try {
                        JSONObject payload = new JSONObject(this.val$stompMessage.getPayload());
                        // The comparison ignores case; getString throws JSONException when status
                        // or data is absent, so such a message ends in the catch with nothing
                        // changed.
                        if (payload.getString("status").equalsIgnoreCase("OK")) {
                                CommentsVo comment = (CommentsVo)(new Gson()).fromJson(payload.getString("data"), (new SocialPostOnCommentFragment$11$1(this)).getType());
                                if (comment != null) {
                                        // set replaces rather than inserts, so the list keeps its
                                        // size, and the position captured at construction must
                                        // still be in range.
                                        this.owner.list.set(this.val$position, comment);
                                        this.owner.c_adapter.notifyItemChanged(this.val$position);
                                }
                        }
                } catch (JSONException e) {
                        e.printStackTrace();
                }

        }
}
