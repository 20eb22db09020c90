/*
 * Stand-in for the device camera's preview (no camera exists on a build machine or under
 * Robolectric): a plain view where the live preview would show, handing preview frames to a
 * listener while it is started. Frames come in through deliverFrame, in the camera's NV21 layout
 * (the first width*height bytes are the luminance plane, which is all a barcode decoder reads), so
 * a test or a demo can feed it a picture of a QR code.
 */
package com.priralor.android.camera;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class CameraPreview extends View {
    private FrameListener listener;

    public CameraPreview(Context context) {
        super(context);
    }

    public CameraPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Frames go to the listener from now until stopCamera. */
    public void startCamera(FrameListener listener) {
        this.listener = listener;
    }

    public void stopCamera() {
        this.listener = null;
    }

    public boolean isStarted() {
        return listener != null;
    }

    /** One preview frame from the camera; dropped while the camera is stopped. */
    public void deliverFrame(byte[] nv21, int width, int height) {
        FrameListener current = listener;
        if (current != null) {
            current.onFrame(nv21, width, height);
        }
    }

    public interface FrameListener {
        void onFrame(byte[] nv21, int width, int height);
    }
}
