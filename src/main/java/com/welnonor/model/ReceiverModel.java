/*
 * Wraps one list of ChildDetailsModel entries behind a getter and setter.
 */
package com.welnonor.model;

import java.util.ArrayList;

public class ReceiverModel {

    /**
     * The list is created at construction, so the getter returns an empty list rather than null
     * until the setter replaces it, and the setter accepts null.
     */
    private ArrayList<ChildDetailsModel> eventsDatesList = new ArrayList<>();

    public ReceiverModel() {
    }
    public ArrayList<ChildDetailsModel> getEventsDatesList() {
        return eventsDatesList;
    }

    public void setEventsDatesList(ArrayList<ChildDetailsModel> eventsDatesList) {
        this.eventsDatesList = eventsDatesList;
    }
}
