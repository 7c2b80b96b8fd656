/*
 * Groups a friend-suggestion response into a header value and three lists: FriendSuggest,
 * Friendrequest and FriendrequestRecieve entries. Gson reads each part under its annotated key.
 */
package com.welnonor.model.socialmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FriendSuggestionModel {

    /**
     * Declared as Object, so Gson stores whatever JSON value arrives, such as a String or a map,
     * and callers must check its type.
     */
    @SerializedName("headerName")
    @Expose
    private Object headerName;
    @SerializedName("friendSuggest")
    @Expose
    private List<FriendSuggest> friendSuggest = null;
    /**
     * Each list is null when its key is missing, and each getter returns the stored list, not a
     * copy.
     */
    @SerializedName("friendrequest")
    @Expose
    private List<Friendrequest> friendrequest = null;
    @SerializedName("friendrequestReceive")
    @Expose
    private List<FriendrequestRecieve> friendrequestReceive = null;

    public Object getHeaderName() {
        return headerName;
    }

    public void setHeaderName(Object headerName) {
        this.headerName = headerName;
    }

    public List<FriendSuggest> getFriendSuggest() {
        return friendSuggest;
    }

    public void setFriendSuggest(List<FriendSuggest> friendSuggest) {
        this.friendSuggest = friendSuggest;
    }

    public List<Friendrequest> getFriendrequest() {
        return friendrequest;
    }

    public void setFriendrequest(List<Friendrequest> friendrequest) {
        this.friendrequest = friendrequest;
    }

    public List<FriendrequestRecieve> getFriendrequestReceive() {
        return friendrequestReceive;
    }

    public void setFriendrequestReceive(List<FriendrequestRecieve> friendrequestReceive) {
        this.friendrequestReceive = friendrequestReceive;
    }
}
