/*
 * Pairs two identifiers, smCommentsUniqueId and allSMCommentReplyUniqueId, read from matching
 * keys. Instances sit in the list CommentsVo exposes through getsMCommentReplyVo.
 */
package com.welnonor.model.socialmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SMCommentReplyVo {

    @SerializedName("smCommentsUniqueId")
    @Expose
    private String smCommentsUniqueId;
    @SerializedName("allSMCommentReplyUniqueId")
    @Expose
    private String allSMCommentReplyUniqueId;

    public String getSmCommentsUniqueId() {
        return smCommentsUniqueId;
    }

    public String getAllSMCommentReplyUniqueId() {
        return allSMCommentReplyUniqueId;
    }

}
