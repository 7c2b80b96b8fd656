/*
 * Top-level container that Gson fills from a profile response. It holds one MyProfileDetails
 * object, lists of job and education entries, friends as MyFriendList items and posts as PostList
 * items, along with a friend total and an untyped photo gallery value. Each nested JSON object or
 * array is decoded into these types through their own key mappings.
 */
package com.welnonor.model.socialmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SocialProfileModel {

    @SerializedName("myProfileDetails")
    @Expose
    private MyProfileDetails myProfileDetails;

    @SerializedName("myJobProfileDetails")
    @Expose
    private List<MyJobProfileDetail> myJobProfileDetails = null;

    /**
     * The key myEducationProfileDtails is matched letter for letter, so the annotation must keep
     * that spelling for the payload to be read.
     */
    @SerializedName("myEducationProfileDtails")
    @Expose
    private List<MyEducationProfileDtail> myEducationProfileDtails = null;

    /**
     * Because the type is Object, Gson produces a list for a JSON array, a map for an object, or
     * null, depending on what the payload holds.
     */
    @SerializedName("photoGallery")
    @Expose
    private Object photoGallery;
    /**
     * This total comes from the payload separately from myFriendList, so it can differ from that
     * list's size, and nothing here recomputes it.
     */
    @SerializedName("totalFriends")
    @Expose
    private Integer totalFriends;
    @SerializedName("myFriendList")
    @Expose
    private List<MyFriendList> myFriendList = null;
    @SerializedName("myPostList")
    @Expose
    private List<PostList> myPostList = null;

    public MyProfileDetails getMyProfileDetails() {
        return myProfileDetails;
    }

    public void setMyProfileDetails(MyProfileDetails myProfileDetails) {
        this.myProfileDetails = myProfileDetails;
    }

    public List<MyJobProfileDetail> getMyJobProfileDetails() {
        return myJobProfileDetails;
    }

    public void setMyJobProfileDetails(List<MyJobProfileDetail> myJobProfileDetails) {
        this.myJobProfileDetails = myJobProfileDetails;
    }

    public List<MyEducationProfileDtail> getMyEducationProfileDtails() {
        return myEducationProfileDtails;
    }

    public void setMyEducationProfileDtails(List<MyEducationProfileDtail> myEducationProfileDtails) {
        this.myEducationProfileDtails = myEducationProfileDtails;
    }

    public Object getPhotoGallery() {
        return photoGallery;
    }

    public void setPhotoGallery(Object photoGallery) {
        this.photoGallery = photoGallery;
    }

    public Integer getTotalFriends() {
        return totalFriends;
    }

    public void setTotalFriends(Integer totalFriends) {
        this.totalFriends = totalFriends;
    }

    public List<MyFriendList> getMyFriendList() {
        return myFriendList;
    }

    public void setMyFriendList(List<MyFriendList> myFriendList) {
        this.myFriendList = myFriendList;
    }

    public List<PostList> getMyPostList() {
        return myPostList;
    }

    public void setMyPostList(List<PostList> myPostList) {
        this.myPostList = myPostList;
    }

}
