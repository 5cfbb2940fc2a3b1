/*
 * Camera frames flow into onPreviewFrame, which decodes the luminance plane with one reused
 * QRCodeReader, maps the result points through QRToViewPointTransformer and posts the text and
 * points to the listener on the main thread. Callers drive the camera themselves: the setters for
 * listener, decoding, autofocus interval and facing come first, then startCamera. The surface
 * callbacks only stop the camera when the surface goes away. A single main-looper handler carries
 * both the repeating autofocus task and the posted results, so stopCamera clears both at once.
 */
package com.mobile.new_monikatai.Activity;

import android.content.Context;
import android.graphics.Point;
import android.graphics.PointF;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.mobile.new_monikatai.camera.Orientation;
import com.mobile.new_monikatai.camera.open.CameraFacing;

// The camera preview, with each frame searched for a QR code; a code found is reported with its points in view coordinates
public class QRCodeReaderView extends SurfaceView implements SurfaceHolder.Callback, Camera.PreviewCallback {
    /**
     * Called once for every frame that decodes, so a code held in front of the camera is reported
     * again and again until decoding is turned off.
     */
    public interface OnQRCodeReadListener {
        void onQRCodeRead(String text, PointF[] points);
    }

    private static final String TAG = "QRCodeReaderView";
    private OnQRCodeReadListener listener;
    private Camera camera;
    private CameraFacing facing = CameraFacing.BACK;
    /**
     * Read on every frame; turning it off skips decoding but leaves the preview running.
     */
    private boolean decoding = true;
    /**
     * Zero by default, which means no periodic autofocus; it is read only when startCamera
     * schedules the first run, so set it before starting.
     */
    private long autofocusInterval;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final QRCodeReader reader = new QRCodeReader();
    private final QRToViewPointTransformer transformer = new QRToViewPointTransformer();

    public QRCodeReaderView(Context context) {
        this(context, null);
    }

    public QRCodeReaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    public void setOnQRCodeReadListener(OnQRCodeReadListener listener) {
        this.listener = listener;
    }

    public void setQRDecodingEnabled(boolean enabled) {
        decoding = enabled;
    }

    public void setAutofocusInterval(long intervalMs) {
        autofocusInterval = intervalMs;
    }

    /**
     * facing is read only in startCamera, so a change applies on the next start.
     */
    public void setBackCamera() {
        facing = CameraFacing.BACK;
    }

    public void setTorchEnabled(boolean enabled) {
        // Without an open camera this does nothing, so the torch can be switched only after
        // startCamera has succeeded.
        if (camera == null) return;
        Camera.Parameters parameters = camera.getParameters();
        parameters.setFlashMode(enabled ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
        camera.setParameters(parameters);
    }

    public void startCamera() {
        if (camera != null) return;
        try {
            Camera.CameraInfo info = new Camera.CameraInfo();
            int id = 0;
            for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
                Camera.getCameraInfo(i, info);
                // Takes the first camera whose back-facing flag matches the wanted facing; if none
                // matches, id stays 0, so asking for FRONT on a phone with only a back camera
                // opens camera 0.
                if ((info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) == (facing == CameraFacing.BACK)) {
                    id = i;
                    break;
                }
            }
            camera = Camera.open(id);
            // The preview surface and the frame callback are set before startPreview so the first
            // frames already reach onPreviewFrame.
            camera.setPreviewDisplay(getHolder());
            camera.setPreviewCallback(this);
            camera.startPreview();
            scheduleAutofocus();
        } catch (Exception e) {
            Log.e(TAG, "startCamera: " + e.getMessage());
            // Whichever step failed, a half-opened camera is released and camera is left null, so
            // startCamera can be called again.
            if (camera != null) {
                camera.release();
                camera = null;
            }
        }
    }

    public void stopCamera() {
        if (camera == null) return;
        // Drops the pending autofocus run and any result not yet delivered; the preview callback
        // is cleared before release so no frame arrives for a released camera.
        handler.removeCallbacksAndMessages(null);
        camera.setPreviewCallback(null);
        camera.stopPreview();
        camera.release();
        camera = null;
    }

    private void scheduleAutofocus() {
        // With an interval of 2000 the camera focuses two seconds after start and every two
        // seconds after that; the task reschedules itself even when autoFocus throws, and ends
        // once camera is null.
        if (autofocusInterval <= 0) return;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (camera == null) return;
                try {
                    camera.autoFocus(null);
                } catch (RuntimeException e) {
                    Log.e(TAG, "autoFocus: " + e.getMessage());
                }
                handler.postDelayed(this, autofocusInterval);
            }
        }, autofocusInterval);
    }

    // A preview frame (NV21: its first width x height bytes are the luminance)
    @Override
    public void onPreviewFrame(byte[] data, Camera cam) {
        if (!decoding || listener == null || cam == null) return;
        Camera.Size size = cam.getParameters().getPreviewSize();
        try {
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height, 0, 0, size.width, size.height, false);
            // decode throws when the frame holds no readable code, and the catch below swallows
            // it.
            final Result result = reader.decode(new BinaryBitmap(new HybridBinarizer(source)));
            Orientation orientation = getResources().getConfiguration().orientation == android.content.res.Configuration.ORIENTATION_PORTRAIT
                    ? Orientation.PORTRAIT : Orientation.LANDSCAPE;
            // Front-camera frames are flagged as mirrored, and both the view size and the preview
            // size are passed so the points can be scaled from frame to view.
            final PointF[] points = transformer.transform(result.getResultPoints(), facing == CameraFacing.FRONT, orientation,
                    new Point(getWidth(), getHeight()), new Point(size.width, size.height));
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onQRCodeRead(result.getText(), points);
                }
            });
        } catch (Exception e) {
            // no code in this frame
        } finally {
            // Runs after every attempt, found or not, so no state carries over from one frame to
            // the next.
            reader.reset();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // surfaceCreated does not reopen the camera, so once the surface is back the caller must
        // call startCamera again.
        stopCamera();
    }
}
