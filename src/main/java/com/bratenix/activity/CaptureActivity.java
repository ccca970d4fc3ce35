/*
 * Camera QR scanning screen built on ZXing that returns the first decoded text to its caller. The
 * camera can only start once the preview surface exists, so onResume either calls initCamera at
 * once, when hasSurface is already true, or registers for surface callbacks and lets
 * surfaceCreated call it. initCamera opens the camera through CameraManager and creates the
 * CaptureActivityHandler that drives decoding; onPause stops that handler and closes the camera,
 * so every resume starts a fresh session. handleDecode puts the text into the "SCAN_RESULT" extra
 * with RESULT_OK and finishes, which is the result BusinessLoginActivity reads.
 */
package com.bratenix.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bratenix.R;
import com.bratenix.zxing.CameraManager;
import com.bratenix.zxing.CaptureActivityHandler;
import com.bratenix.zxing.InactivityTimer;
import com.bratenix.zxing.ViewfinderView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import java.io.IOException;
import java.util.Vector;

public class CaptureActivity extends BaseActivity implements SurfaceHolder.Callback {
    @BindView(R.id.toolbar_left_icon)
    ImageView toolbarLeftIcon;

    /**
     * Created in initCamera and nulled in onPause, so null means no decoding is running.
     */
    private CaptureActivityHandler captureHandler;
    private ViewfinderView viewfinderView;
    /**
     * True between surfaceCreated and surfaceDestroyed; onResume uses it to choose between opening
     * the camera now and waiting for the callback.
     */
    private boolean hasSurface;
    /**
     * Passed to the handler when it is created; onResume sets both back to null.
     */
    private Vector<BarcodeFormat> decodeFormats;
    private String characterSet;
    private InactivityTimer inactivityTimer;
    private SurfaceView surfaceView;

    private void initCamera(SurfaceHolder surfaceHolder) {
        try {
            CameraManager.get().openDriver(surfaceHolder);
        } catch (IOException | RuntimeException ioe) {
            return;
        }
        // At most one handler per camera session; onPause nulls it so the next initCamera makes a
        // new one.
        if (captureHandler == null) {
            captureHandler = new CaptureActivityHandler(this, decodeFormats,
                    characterSet);
        }
    }

    private void initListeners() {
        toolbarLeftIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    /**
     * Only the result text is returned, and finish ends the scan after the first decode.
     */
    public void handleDecode(Result result, Bitmap barcode) {
        String resultString = result.getText();
        Intent intent=new Intent();
        intent.putExtra("SCAN_RESULT",resultString);
        setResult(RESULT_OK,intent);
        finish();
    }

    public void refreshViewfinder(){
        viewfinderView.drawViewfinder();
    }

    public CaptureActivityHandler getCaptureHandler(){
        return captureHandler;
    }

    public ViewfinderView getViewfinderView(){
        return viewfinderView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);
        surfaceView = (SurfaceView) findViewById(R.id.svCapture);
        viewfinderView = (ViewfinderView) findViewById(R.id.vvCapture);
        // Sets up the CameraManager singleton that initCamera and onPause later fetch with get.
        CameraManager.init(getApplication());
        hasSurface = false;
        inactivityTimer = new InactivityTimer(this);
        ButterKnife.bind(this);
        initListeners();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the timer created in onCreate.
        inactivityTimer.shutdown();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (captureHandler != null) {
            // The handler is stopped before closeDriver so decoding isn't left running against a
            // camera that is being released.
            captureHandler.quitSynchronously();
            captureHandler = null;
        }
        CameraManager.get().closeDriver();
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        if (hasSurface) {
            initCamera(surfaceHolder);
        } else {
            // The camera opens later from surfaceCreated, once the surface is ready.
            surfaceHolder.addCallback(this);
            // Camera preview needed this surface type on older Android versions; newer versions
            // ignore the setting.
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
        decodeFormats = null;
        characterSet = null;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
            int height) {
        
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The flag makes sure the camera opens once per surface lifetime, even if this callback
        // and onResume both see the surface.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The next onResume will wait for surfaceCreated again instead of opening the camera at
        // once.
        hasSurface = false;
    }
}
