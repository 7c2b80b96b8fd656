// Stand-in for the Play services Vision class of this name, because no camera or detector can run here: the camera
// source is inert and the detector finds nothing by itself; test code hands a code to the app's processor with
// BarcodeDetector.deliver. Written from the app's calls.
package com.google.android.gms.vision;

import android.util.SparseArray;

public abstract class Detector<T> {
    public interface Processor<T> {
        void release();

        void receiveDetections(Detections<T> detections);
    }

    public static class Detections<T> {
        private final SparseArray<T> items;

        public Detections(SparseArray<T> items) { this.items = items; }

        public SparseArray<T> getDetectedItems() { return items; }
    }

    private Processor<T> processor;

    public void setProcessor(Processor<T> processor) {
        if (this.processor != null) this.processor.release();
        this.processor = processor;
    }

    protected Processor<T> getProcessor() { return processor; }
}
