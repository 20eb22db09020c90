/*
 * Ties the camera preview to a ZXing reader. onResume starts the preview with this activity as its
 * frame listener and onPause stops it, so frames arrive only while the screen is in front. Each
 * frame goes through decode, and the first text found is handed to deliver on the main thread.
 * deliver stops the camera, sets the result and finishes. The reader is configured once in
 * onCreate and reset after every attempt.
 */
package com.priralor.android.ui.payment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.priralor.android.R;
import com.priralor.android.camera.CameraPreview;
import com.priralor.android.ui.base.BaseActivity;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

/**
 * Scans a QR code with the camera: each preview frame is decoded with ZXing until one holds a QR
 * code, whose text goes back to the caller as the string extra "data" with RESULT_OK. Back or up
 * returns RESULT_CANCELED. The caller holds the CAMERA permission before starting it.
 */
public class QRCodeScannerActivity extends BaseActivity implements CameraPreview.FrameListener {
    public static final String EXTRA_DATA = "data";

    public CameraPreview cameraPreview;
    /**
     * One reader serves all frames. decodeWithState keeps the hints set in onCreate, and reset
     * clears per-decode state between frames.
     */
    public final MultiFormatReader reader = new MultiFormatReader();
    /**
     * Set once a code is read, so frames still in flight don't answer twice.
     */
    public boolean finished;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_code_scanner);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(getStringResource(R.string.pay_title_scan_code));
        }

        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // Only QR codes are looked for. TRY_HARDER spends more time on each frame to find a code.
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        reader.setHints(hints);

        cameraPreview = (CameraPreview) findViewById(R.id.scanner_view_zxing);
    }

    @Override
    public void onResume() {
        super.onResume();
        cameraPreview.startCamera(this);
        trackScreen("Scan QR code screen");
    }

    @Override
    public void onPause() {
        // Stopped on every pause, so the camera is released while another screen is in front and
        // restarted by onResume.
        cameraPreview.stopCamera();
        super.onPause();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            setResult(RESULT_CANCELED);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Frames may come on the camera's thread; the answer is given on the main thread.
     */
    @Override
    public void onFrame(byte[] nv21, int width, int height) {
        final String text = decode(nv21, width, height);
        if (text != null) {
            runOnUiThread(() -> deliver(text));
        }
    }

    /**
     * The QR code's text in the frame, or null when the frame holds none.
     */
    public final String decode(byte[] nv21, int width, int height) {
        // The crop spans the whole frame, from left 0 and top 0 at full width and height, and
        // false leaves it unmirrored. Only the luminance plane at the start of the NV21 buffer is
        // read.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(nv21, width, height, 0, 0, width, height, false);
        try {
            Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            return result.getText();
        } catch (NotFoundException e) {
            return null;
        } finally {
            // Reset in finally, so the reader's state is cleared whether or not a code was found.
            reader.reset();
        }
    }

    public final void deliver(String text) {
        // deliver only runs on the main thread, so this check and the assignment below can't
        // interleave between two decoded frames.
        if (finished) {
            return;
        }
        finished = true;
        // Stopped here as well as in onPause, so no more frames are decoded while the activity
        // finishes.
        cameraPreview.stopCamera();
        setResult(RESULT_OK, new Intent().putExtra(EXTRA_DATA, text));
        finish();
    }
}
