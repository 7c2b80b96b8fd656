/*
 * Response carrying one PostList object under "data", together with string code, status and
 * message. Gson leaves data null when the key is missing or null.
 */
package com.welnonor.model.socialpojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.welnonor.model.socialmodel.PostList;

public class PostDetailsPojo {

    @SerializedName("code")
    @Expose
    private String code;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private PostList data;

    public String getCode() {
        return code;
    }

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public PostList getData() {
        return data;
    }

}
