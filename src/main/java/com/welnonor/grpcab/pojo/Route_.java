/*
 * Models one route entry parsed by Gson, where only tolls has a concrete element type and every
 * other field keeps the untyped JSON value it receives. Getters and setters simply read and write
 * the fields.
 */
package com.welnonor.grpcab.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Route_ {
    /**
     * These fields are public, so code can bypass the setters; Gson fills each one as a map, list,
     * String or Double depending on the JSON.
     */
    @SerializedName("summary")
    @Expose
    public Object summary;
    @SerializedName("driver")
    @Expose
    public Object driver;
    @SerializedName("costs")
    @Expose
    public Object costs;
    /**
     * Gson reads the List<Toll> generic type to build a list of Toll objects; an absent key leaves
     * it null, not empty, so check for null before iterating.
     */
    @SerializedName("tolls")
    @Expose
    private List<Toll> tolls = null;
    @SerializedName("directions")
    @Expose
    public Object directions;
    @SerializedName("polyline")
    @Expose
    public Object polyline;

    public Object getSummary() {
        return summary;
    }

    public void setSummary(Object summary) {
        this.summary = summary;
    }

    public Object getDriver() {
        return driver;
    }

    public void setDriver(Object driver) {
        this.driver = driver;
    }

    public Object getCosts() {
        return costs;
    }

    public void setCosts(Object costs) {
        this.costs = costs;
    }

    public List<Toll> getTolls() {
        return tolls;
    }

    public void setTolls(List<Toll> tolls) {
        this.tolls = tolls;
    }

    public Object getDirections() {
        return directions;
    }

    public void setDirections(Object directions) {
        this.directions = directions;
    }

    public Object getPolyline() {
        return polyline;
    }

    public void setPolyline(Object polyline) {
        this.polyline = polyline;
    }

}
