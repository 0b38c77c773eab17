// Stand-in for PhotoView (vendored in the zftlive library, not served by any registry): an
// ImageView whose picture can be pinched to zoom (1x to 4x) and dragged while zoomed.
package com.zftlive.android.library.imageloader.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

public class PhotoView extends ImageView {
    private final ScaleGestureDetector scaleDetector;
    private final Matrix zoom = new Matrix();
    private float scale = 1f, lastX, lastY;

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                float f = Math.max(1f, Math.min(4f, scale * d.getScaleFactor())) / scale;
                scale *= f;
                zoom.postScale(f, f, d.getFocusX(), d.getFocusY());
                apply();
                return true;
            }
        });
    }

    /**
     * Only the pinch and drag paths call apply, so a new picture or a change in view size keeps
     * the old zoom and matrix, unlike PhotoView, which resets its zoom when the picture changes.
     */
    private void apply() {
        Drawable d = getDrawable();
        if (d == null || getWidth() == 0) return;
        Matrix m = new Matrix();
        RectF src = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        m.setRectToRect(src, new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        m.postConcat(zoom);
        setScaleType(ScaleType.MATRIX);
        setImageMatrix(m);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && event.getPointerCount() == 1 && scale > 1f) {
            zoom.postTranslate(event.getX() - lastX, event.getY() - lastY);
            apply();
        }
        lastX = event.getX();
        lastY = event.getY();
        super.onTouchEvent(event);
        return true;
    }
}
