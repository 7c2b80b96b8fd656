// Stand-in for the Play services Vision class of this name, because no camera or detector can run here: the camera
// source is inert and the detector finds nothing by itself; test code hands a code to the app's processor with
// BarcodeDetector.deliver. Written from the app's calls.
package com.google.android.gms.vision;

import android.content.Context;
import android.view.SurfaceHolder;

import java.io.IOException;

public class CameraSource {
    CameraSource() {}

    /** Opens no camera. */
    public CameraSource start(SurfaceHolder holder) throws IOException {
        return this;
    }

    public void stop() {}

    public void release() {}

    public static class Builder {
        public Builder(Context context, Detector<?> detector) {
            if (context == null) throw new IllegalArgumentException("No context supplied.");
            if (detector == null) throw new IllegalArgumentException("No detector supplied.");
        }

        public Builder setRequestedPreviewSize(int width, int height) { return this; }

        public Builder setAutoFocusEnabled(boolean enabled) { return this; }

        public CameraSource build() { return new CameraSource(); }
    }
}
