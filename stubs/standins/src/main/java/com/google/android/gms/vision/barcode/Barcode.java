// Stand-in for the Play services Vision class of this name, because no camera or detector can run here: the camera
// source is inert and the detector finds nothing by itself; test code hands a code to the app's processor with
// BarcodeDetector.deliver. Written from the app's calls.
package com.google.android.gms.vision.barcode;

public class Barcode {
    public static final int ALL_FORMATS = 0;

    public String displayValue;

    public Barcode(String displayValue) {
        this.displayValue = displayValue;
    }
}
