/*
 * Wraps one android.hardware.Camera behind a process-wide instance, which init creates once with
 * the application context and get returns (null before init). Calls must go openDriver, then
 * startPreview, then any number of requestPreviewFrame calls; stopPreview and closeDriver undo
 * them. Each step silently does nothing when the step before it is missing, which is tracked by
 * camera being non-null and by the previewing flag.
 */
package com.bratenix.zxing;

import android.content.Context;
import android.content.res.Configuration;
import android.hardware.Camera;
import android.os.Handler;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.List;

/**
 * Holds the camera of the scan screen. Preview frames are handed out one at a time: each
 * requestPreviewFrame delivers the next frame (NV21) to the given handler as
 * message(what, previewWidth, previewHeight, data).
 */
public class CameraManager {

    private static CameraManager cameraManager;

    private final Context context;
    private final PreviewCallback previewCallback = new PreviewCallback();
    private Camera camera;
    private Camera.Size previewSize;
    private boolean previewing;

    private CameraManager(Context context) {
        this.context = context;
    }

    public static void init(Context context) {
        if (cameraManager == null) {
            // Later init calls keep the first instance, and using the application context means no
            // activity is held.
            cameraManager = new CameraManager(context.getApplicationContext());
        }
    }

    public static CameraManager get() {
        return cameraManager;
    }

    /**
     * Opens the back camera and shows its preview on the holder. Does nothing if it is open already.
     */
    public void openDriver(SurfaceHolder holder) throws IOException {
        if (camera == null) {
            camera = Camera.open();
            if (camera == null) {
                throw new IOException("no back-facing camera");
            }
            camera.setPreviewDisplay(holder);
            Camera.Parameters parameters = camera.getParameters();
            List<String> focusModes = parameters.getSupportedFocusModes();
            // Continuous focus is set only when the camera lists it; otherwise the camera's
            // default mode stays.
            if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                camera.setParameters(parameters);
            }
            // The back camera sensor lies landscape; a portrait screen shows it turned by 90.
            if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                camera.setDisplayOrientation(90);
            }
            // Read after the parameters are applied. Frames keep the sensor's orientation, so
            // these dimensions describe the frame bytes even when the display is turned.
            previewSize = camera.getParameters().getPreviewSize();
        }
    }

    public void closeDriver() {
        if (camera != null) {
            camera.release();
            camera = null;
            // Resetting previewing lets a later openDriver and startPreview run again.
            previewing = false;
        }
    }

    public void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public void stopPreview() {
        if (camera != null && previewing) {
            camera.stopPreview();
            // Clearing the handler keeps a frame that was already requested from being delivered
            // after the preview stops.
            previewCallback.setHandler(null, 0);
            previewing = false;
        }
    }

    public void requestPreviewFrame(Handler handler, int message) {
        if (camera != null && previewing) {
            previewCallback.setHandler(handler, message);
            // The one-shot callback fires for a single frame, so each further frame needs a new
            // request.
            camera.setOneShotPreviewCallback(previewCallback);
        }
    }

    private class PreviewCallback implements Camera.PreviewCallback {

        private Handler previewHandler;
        private int previewMessage;

        void setHandler(Handler previewHandler, int previewMessage) {
            this.previewHandler = previewHandler;
            this.previewMessage = previewMessage;
        }

        @Override
        public void onPreviewFrame(byte[] data, Camera camera) {
            // One frame per request: the handler is dropped once it has its frame.
            if (previewHandler != null) {
                // The width goes in arg1, the height in arg2, and the frame bytes as obj.
                previewHandler.obtainMessage(previewMessage, previewSize.width, previewSize.height, data).sendToTarget();
                previewHandler = null;
            }
        }
    }
}
