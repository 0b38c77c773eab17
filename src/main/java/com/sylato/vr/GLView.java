package com.sylato.vr;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import cn.sylato.bean.DeviceInfo;

import com.cysatec.Device;
import com.warkiz.widget.IndicatorSeekBar;

/**
 * The video view: an OpenGL surface that shows the decoded YUV frames handed to update(), through
 * a HardDecoderRenderer that also keeps the zoom and pan the subclasses drive from touch.
 */
public class GLView extends GLSurfaceView implements GestureDetector.OnGestureListener {

    /** Told when a double tap has changed the zoom. */
    public interface GLViewTouch {
        void ubiaGLViewDoubleClick();
    }

    protected Device device;
    protected HardDecoderRenderer mHardDecoderRenderer = new HardDecoderRenderer(this);
    protected GLViewTouch myGLViewTouch;
    /** Message 1010 (obj: the view) redraws the view once a gesture has ended. */
    protected Handler myhanHandler = new Handler(Looper.getMainLooper(), msg -> {
        if (msg.what == 1010) {
            ((GLView) msg.obj).requestRender();
        }
        return true;
    });

    public GLView(Context context) {
        this(context, null);
    }

    public GLView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // GLSurfaceView requires the client version to be set before setRenderer. The fragment
        // shader needs ES 2.0.
        setEGLContextClientVersion(2);
        setRenderer(mHardDecoderRenderer);
        // Must follow setRenderer. From here on a frame is drawn only on requestRender, which is
        // why every visible state change below calls it.
        setRenderMode(RENDERMODE_WHEN_DIRTY);
    }

    private Runnable zoomStep;

    /** While a zoom button is held: zooms the picture in (1) or out (0) and moves the seek bar with it. */
    public void zoom(int in, IndicatorSeekBar seekBar) {
        // Cancels any earlier repeat so only one step runnable is ever scheduled.
        stopZoom();
        zoomStep = new Runnable() {
            @Override
            public void run() {
                // Any value other than 1 zooms out. A step is 5%, clamped to 1..4 by the renderer,
                // so going from 1 to 4 takes about 29 steps, roughly 2.9 s.
                mHardDecoderRenderer.scaleByFloat(in == 1 ? 1.05f : 1 / 1.05f);
                if (seekBar != null) {
                    // The bar moves 0.1 per step whether or not the renderer's clamp has stopped
                    // the zoom.
                    seekBar.setProgress(seekBar.getProgressFloat() + (in == 1 ? 0.1f : -0.1f));
                }
                requestRender();
                // Repeats every 100 ms until stopZoom() removes it.
                myhanHandler.postDelayed(this, 100);
            }
        };
        // The first step runs at once, so a short press still zooms one step.
        zoomStep.run();
    }

    public void stopZoom() {
        if (zoomStep != null) {
            myhanHandler.removeCallbacks(zoomStep);
            zoomStep = null;
        }
    }

    /** Puts the zoomed picture back in the middle. */
    public void moveCenter() {
        HardDecoderRenderer r = mHardDecoderRenderer;
        // Moving by minus the current pan brings it to 0, which the limit always allows.
        r.moveTranslation(-r.gettranslationX(), -r.gettranslationY(), true);
        requestRender();
    }

    public HardDecoderRenderer getRenderer() {
        return mHardDecoderRenderer;
    }

    public void attachDevice(DeviceInfo deviceInfo) {
        mHardDecoderRenderer.setHardware_pkg(deviceInfo.hardware_pkg);
    }

    public void setDevice(Device device) {
        this.device = device;
    }

    public void setShowMode(int mode) {
        mHardDecoderRenderer.setShowMode(mode);
        requestRender();
    }

    public void setCameraPutModel(int putModel) {
        mHardDecoderRenderer.setPutModel(putModel);
    }

    public void setCameraHardware_pkg(int hardware_pkg) {
        mHardDecoderRenderer.setHardware_pkg(hardware_pkg);
    }

    public void setHorizontal(boolean horizontal) {
        mHardDecoderRenderer.setHorizontal(horizontal);
        requestRender();
    }

    public void setScale(boolean scale) {
        mHardDecoderRenderer.setScaleEnabled(scale);
    }

    /** Shows one decoded frame (I420, colour format 19). */
    public void update(int width, int height, byte[] yuv, int colorFormat, boolean isKeyFrame) {
        mHardDecoderRenderer.update(width, height, yuv, colorFormat);
    }

    /**
     * All of these return false: this view handles no gesture itself.
     */
    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }
}
