// Stand-in for the Play services Vision class of this name, because no camera or detector can run here: the camera
// source is inert and the detector finds nothing by itself; test code hands a code to the app's processor with
// BarcodeDetector.deliver. Written from the app's calls.
package com.google.android.gms.vision.barcode;

import android.content.Context;
import android.util.SparseArray;

import com.google.android.gms.vision.Detector;

public final class BarcodeDetector extends Detector<Barcode> {
    private static volatile BarcodeDetector lastBuilt;

    private BarcodeDetector() {}

    /** For tests: the detector the app built last. */
    public static BarcodeDetector lastBuilt() { return lastBuilt; }

    /** For tests: hands one detected QR code (raw and display value = value) to the app's processor. */
    public void deliver(String value) {
        SparseArray<Barcode> items = new SparseArray<>();
        items.put(0, new Barcode(value));
        Processor<Barcode> p = getProcessor();
        if (p == null) throw new IllegalStateException("the app set no processor");
        p.receiveDetections(new Detections<>(items));
    }

    public static class Builder {
        public Builder(Context context) {}

        public Builder setBarcodeFormats(int formats) { return this; }

        public BarcodeDetector build() {
            BarcodeDetector d = new BarcodeDetector();
            lastBuilt = d;
            return d;
        }
    }
}
