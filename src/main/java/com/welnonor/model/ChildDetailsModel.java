/*
 * Plain holder for a child's id, name, profile and place plus a list of cProjectModel entries, all
 * set and read through its accessors.
 */
package com.welnonor.model;

import java.util.ArrayList;

public class ChildDetailsModel {

    private String ChildId;
    private String ChildName;
    private ArrayList<cProjectModel> eventsArrayList;

    private String ChildProfile;
    private String ChildPlace;

    public String getChildProfile() {
        return ChildProfile;
    }

    public void setChildProfile(String childProfile) {
        ChildProfile = childProfile;
    }

    public String getChildName() {
        return ChildName;
    }

    public void setChildName(String childName) {
        ChildName = childName;
    }


    public String getChildId() {
        return ChildId;
    }

    public void setChildId(String childId) {
        ChildId = childId;
    }

    /**
     * The getter and setProjectArrayList have different names but both work on eventsArrayList.
     * The list is stored and returned as the same reference, so changes a caller makes to it show
     * through this object.
     */
    public ArrayList<cProjectModel> getEventsArrayList() {
        return eventsArrayList;
    }

    public void setProjectArrayList(ArrayList<cProjectModel> eventsArrayList) {
        this.eventsArrayList = eventsArrayList;
    }

    public String getChildPlace() {
        return ChildPlace;
    }

    public void setChildPlace(String childPlace) {
        ChildPlace = childPlace;
    }
}
