/*
 * Two handlers pass messages in a loop. This one, on the main looper, owns state and asks
 * CameraManager for a frame addressed to decodeHandler. decodeHandler runs on its own
 * HandlerThread, decodes the frame with the hints built in the constructor, and answers with
 * DECODE_SUCCEEDED or DECODE_FAILED. A failure requests another frame; a success hands the result
 * and a thumbnail to the activity and requests nothing more. The camera must already be opened
 * through CameraManager.openDriver before construction, since startPreview and requestPreviewFrame
 * do nothing without it.
 */
package com.bratenix.zxing;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.bratenix.activity.CaptureActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.Collection;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;
import java.util.Vector;

/**
 * Runs the scan loop of CaptureActivity on the main looper: asks the camera for a preview frame,
 * has it decoded on a background thread, and asks for the next frame until one decodes; the
 * result then goes to CaptureActivity.handleDecode.
 */
public class CaptureActivityHandler extends Handler {

    private static final int DECODE = 1;
    private static final int DECODE_SUCCEEDED = 2;
    private static final int DECODE_FAILED = 3;
    /**
     * Bundle key under which the decoded frame's thumbnail travels with the success message.
     */
    private static final String BARCODE_BITMAP = "barcode_bitmap";

    private enum State {
        PREVIEW, SUCCESS, DONE
    }

    private final CaptureActivity activity;
    private final HandlerThread decodeThread;
    private final DecodeHandler decodeHandler;
    private State state;

    /**
     * decodeFormats null or empty means QR codes only; characterSet may be null.
     */
    public CaptureActivityHandler(CaptureActivity activity, Vector<BarcodeFormat> decodeFormats,
                                  String characterSet) {
        super(Looper.getMainLooper());
        this.activity = activity;
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        Collection<BarcodeFormat> formats = decodeFormats == null || decodeFormats.isEmpty()
                ? EnumSet.of(BarcodeFormat.QR_CODE) : decodeFormats;
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        if (characterSet != null) {
            hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }
        decodeThread = new HandlerThread("decode");
        decodeThread.start();
        decodeHandler = new DecodeHandler(decodeThread.getLooper(), this, hints);
        // Starting in SUCCESS lets restartPreviewAndDecode pass its check and issue the first
        // frame request.
        state = State.SUCCESS;
        CameraManager.get().startPreview();
        restartPreviewAndDecode();
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case DECODE_SUCCEEDED:
                state = State.SUCCESS;
                Bitmap barcode = message.getData().getParcelable(BARCODE_BITMAP);
                // No frame is requested after this, so scanning stops at the first decoded code.
                activity.handleDecode((Result) message.obj, barcode);
                break;
            case DECODE_FAILED:
                // Not found in this frame: decode the next one.
                state = State.PREVIEW;
                CameraManager.get().requestPreviewFrame(decodeHandler, DECODE);
                break;
        }
    }

    /**
     * Stops the preview and the decode thread; no result is delivered after this returns.
     */
    public void quitSynchronously() {
        state = State.DONE;
        CameraManager.get().stopPreview();
        // stopPreview has already dropped any pending frame request. Quitting and joining the
        // decode thread ensures no decode is still running.
        decodeThread.quit();
        try {
            decodeThread.join();
        } catch (InterruptedException e) {
            // continue
        }
        // These messages are removed only after the join, so a result posted by the last decode is
        // already queued and gets discarded.
        removeMessages(DECODE_SUCCEEDED);
        removeMessages(DECODE_FAILED);
    }

    private void restartPreviewAndDecode() {
        // The state check means a frame is requested only from SUCCESS; in PREVIEW a request is
        // already outstanding.
        if (state == State.SUCCESS) {
            state = State.PREVIEW;
            CameraManager.get().requestPreviewFrame(decodeHandler, DECODE);
            activity.refreshViewfinder();
        }
    }

    /**
     * Decodes the frames on the decode thread and reports back to the capture handler.
     */
    private static class DecodeHandler extends Handler {

        private final Handler captureHandler;
        private final MultiFormatReader multiFormatReader = new MultiFormatReader();

        DecodeHandler(Looper looper, Handler captureHandler, Map<DecodeHintType, Object> hints) {
            super(looper);
            this.captureHandler = captureHandler;
            // The reader is created once per decode thread and used only on that thread.
            multiFormatReader.setHints(hints);
        }

        @Override
        public void handleMessage(Message message) {
            if (message.what == DECODE) {
                decode((byte[]) message.obj, message.arg1, message.arg2);
            }
        }

        /**
         * data is an NV21 frame; its first width * height bytes are the luminance plane.
         */
        private void decode(byte[] data, int width, int height) {
            // The crop is the whole frame, starting at 0, 0 with full width and height, and it is
            // not mirrored.
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0,
                    width, height, false);
            Result rawResult = null;
            try {
                rawResult = multiFormatReader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            } catch (ReaderException re) {
                // no code in this frame
            } finally {
                // The reader is reset after every attempt, so state from decodeWithState does not
                // carry into the next frame.
                multiFormatReader.reset();
            }
            if (rawResult != null) {
                Message message = Message.obtain(captureHandler, DECODE_SUCCEEDED, rawResult);
                Bundle bundle = new Bundle();
                // renderThumbnail gives one int per pixel, so the row stride equals the thumbnail
                // width.
                bundle.putParcelable(BARCODE_BITMAP, Bitmap.createBitmap(source.renderThumbnail(), 0,
                        source.getThumbnailWidth(), source.getThumbnailWidth(), source.getThumbnailHeight(),
                        Bitmap.Config.ARGB_8888));
                message.setData(bundle);
                message.sendToTarget();
            } else {
                // A frame that cannot be decoded makes the main-thread handler request the next
                // one.
                Message.obtain(captureHandler, DECODE_FAILED).sendToTarget();
            }
        }
    }
}
