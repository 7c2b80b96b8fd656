/*
 * Holds one saved search: boxed latitude and longitude plus two address lines. Gson in SavePlaces
 * writes and reads it by field name, so renaming a field stops earlier saved entries from loading
 * that value. The adapter unboxes both coordinates into a LatLng, so a null coordinate throws on
 * click.
 */
package com.welnonor.grpcab;

public class SearchDestination {
    Double latituded,longitude;
    String fisrtAdress,secondsddress;

    public SearchDestination(Double latituded, Double longitude, String fisrtAdress, String secondsddress) {
        this.latituded = latituded;
        this.longitude = longitude;
        this.fisrtAdress = fisrtAdress;
        this.secondsddress = secondsddress;
    }

    public Double getLatituded() {
        return latituded;
    }

    public void setLatituded(Double latituded) {
        this.latituded = latituded;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public String getFisrtAdress() {
        return fisrtAdress;
    }

    public void setFisrtAdress(String fisrtAdress) {
        this.fisrtAdress = fisrtAdress;
    }

    public String getSecondsddress() {
        return secondsddress;
    }

    public void setSecondsddress(String secondsddress) {
        this.secondsddress = secondsddress;
    }
}
