/*
 * Response whose "data" object splits into two lists, pepoleList and postList, held by the nested
 * static Data class. Only status and data have getters on the outer class.
 */
package com.welnonor.model.socialpojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.welnonor.model.socialmodel.PepoleList;
import com.welnonor.model.socialmodel.PostList;

import java.util.List;

public class SearchPojo {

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
    private Data data;

    public String getStatus() {
        return status;
    }

    public Data getData() {
        return data;
    }

    /**
     * Nested static class parsed from the "data" object. Each list is null when its key is absent
     * and empty for an empty JSON array, and getters return the held lists without copying.
     */
    public static class Data {

        @SerializedName("pepoleList")
        @Expose
        private List<PepoleList> pepoleList;
        @SerializedName("postList")
        @Expose
        private List<PostList> postList;

        public List<PepoleList> getPepoleList() {
            return pepoleList;
        }

        public List<PostList> getPostList() {
            return postList;
        }
    }

}
