package cn.sylato.activity.adddevice;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.sylato.UBell.R;
import cn.sylato.base.BaseActivity;
import cn.sylato.util.SoundPoolUtil;

import com.blankj.utilcode.util.LogUtils;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.sylato.util.HandleLinkUtil;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The QR scanner. The phone camera previews on capturePreview; preview frames are taken one at a
 * time and read with zxing off the main thread until one holds a QR code. Its text goes back under
 * "result" with RESULT_OK, which is how every caller reads it. Opened for a coupon ("event" =
 * "coupon") it claims the scanned coupon link itself. "isPlayQrCodeVoice" plays the scan prompt.
 */
public class CaptureActivity extends BaseActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {
    private static final String TAG = "CaptureActivity";
    /**
     * Single worker: frames are decoded one after another, and each result is posted back in the
     * order the frames were taken.
     */
    private final ExecutorService decodeExecutor = Executors.newSingleThreadExecutor();
    private Camera camera;
    private SurfaceHolder surfaceHolder;
    private boolean isCoupon;
    /**
     * Set by the first result. A later decode that also finds a code then returns at once, so the
     * screen replies and finishes only once.
     */
    private boolean done;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.add_qr_camera);
        super.onCreate(savedInstanceState);
        // Only the exact extra "coupon" turns on the coupon flow. A missing extra counts as not a
        // coupon.
        isCoupon = "coupon".equals(getIntent().getStringExtra("event"));
        TextView scanTv = findViewById(R.id.btn_scan_text);
        scanTv.setText(isCoupon ? R.string.coupon_scan_or_link_free_claim_tip : R.string.add_qrcode_scan_alarm_photo);
        findViewById(R.id.btn_cancel_scan).setOnClickListener(v -> finish());
        if (getIntent().getBooleanExtra("isPlayQrCodeVoice", false)) {
            SoundPoolUtil.getInstance().play(this, 10);
        }
        SurfaceView preview = findViewById(R.id.capturePreview);
        preview.getHolder().addCallback(this);
        // The answer comes back in onRequestPermissionsResult. openCamera checks the grant itself,
        // so a refusal just leaves the camera closed.
        requestPermission(CODE_FOR_CAMREA_PERMISSION);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == CODE_FOR_CAMREA_PERMISSION) {
            // This runs after a refusal too. openCamera rechecks the grant, and if there is no
            // surface yet it waits for surfaceCreated.
            openCamera();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceHolder = holder;
        openCamera();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Cleared first so that a permission answer arriving later cannot open the camera onto a
        // surface that is gone.
        surfaceHolder = null;
        closeCamera();
    }

    /** Needs both the surface and the camera permission; whichever comes last opens it. */
    private void openCamera() {
        // The camera != null check makes whichever of the two triggers comes second a no-op.
        if (camera != null || surfaceHolder == null
                || ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        try {
            // Camera.open() returns null on a device without a back camera. The
            // NullPointerException that follows falls into the catch like any other failure.
            camera = Camera.open();
            // This rotates only what is shown. The bytes given to onPreviewFrame keep the sensor's
            // orientation, and QR reading does not depend on orientation.
            camera.setDisplayOrientation(90);
            Camera.Parameters parameters = camera.getParameters();
            List<String> focusModes = parameters.getSupportedFocusModes();
            // The mode is set only when listed, because setParameters throws on a focus mode the
            // camera does not support.
            if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                camera.setParameters(parameters);
            }
            camera.setPreviewDisplay(surfaceHolder);
            camera.startPreview();
            // This asks for one frame only. onPreviewFrame asks again after each frame that holds
            // no code.
            camera.setOneShotPreviewCallback(this);
        } catch (Exception e) {
            LogUtils.eTag(TAG, "camera open failed " + e.getMessage());
            // Releases a half-opened camera and nulls it, so a later surface or permission event
            // can try again.
            closeCamera();
        }
    }

    private void closeCamera() {
        if (camera != null) {
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /** One frame at a time: the next one is asked for only when this one held no code. */
    @Override
    public void onPreviewFrame(byte[] data, Camera cam) {
        // The size is read here, while the camera is open; the worker thread never touches the
        // camera.
        Camera.Size size = cam.getParameters().getPreviewSize();
        final int width = size.width;
        final int height = size.height;
        decodeExecutor.execute(() -> {
            String text = decode(data, width, height);
            runOnUiThread(() -> {
                if (text != null) {
                    onResult(text);
                } else if (camera != null) {
                    camera.setOneShotPreviewCallback(this);
                }
            });
        });
    }

    /** Reads a QR code from the luminance plane of an NV21 frame; null when there is none. */
    static String decode(byte[] yuv, int width, int height) {
        try {
            // Only the first width*height bytes are read, which is the Y plane of NV21. There is
            // no crop and no mirroring.
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(yuv, width, height, 0, 0, width, height, false);
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
        } catch (ReaderException e) {
            return null;
        }
    }

    private void onResult(String text) {
        if (done) {
            return;
        }
        done = true;
        LogUtils.dTag(TAG, "result=" + text);
        // Closed before finishing so that a pending decode cannot re-arm the preview.
        closeCamera();
        if (isCoupon) {
            // Uri.parse accepts any text; text without a path gives a null last segment.
            HandleLinkUtil.performJump(getApplicationContext(), Uri.parse(text).getLastPathSegment(), text, false);
        } else {
            // RESULT_OK is set only here. The coupon path finishes with the default
            // RESULT_CANCELED.
            setResult(RESULT_OK, new Intent().putExtra("result", text));
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        closeCamera();
        // Queued decodes are dropped, but one already running may still post back to the UI
        // thread.
        decodeExecutor.shutdownNow();
        super.onDestroy();
    }
}
