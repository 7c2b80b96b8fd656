// Stand-in for the Play services Vision class of this name, because no camera or detector can run here: the camera
// source is inert and the detector finds nothing by itself; test code hands a code to the app's processor with
// BarcodeDetector.deliver. Written from the app's calls.
package com.google.android.gms.vision.barcode;

public class Barcode {
    public static final int ALL_FORMATS = 0;
    public static final int QR_CODE = 256;

    public int format;
    public String rawValue;
    public String displayValue;

    public Barcode() {}

    public Barcode(int format, String rawValue, String displayValue) {
        this.format = format;
        this.rawValue = rawValue;
        this.displayValue = displayValue;
    }
}
