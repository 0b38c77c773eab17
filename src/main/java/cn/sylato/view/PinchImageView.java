package cn.sylato.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view that fits its picture into the view, centred, and lets the user zoom it with two
 * fingers (1x to 4x), drag it while zoomed and double-tap to zoom to 2x or back. A single tap is a
 * click.
 */
public class PinchImageView extends AppCompatImageView {
    /**
     * Upper limit of the user's zoom on top of the fit. The lower limit is 1, the fitted size.
     */
    private static final float MAX_SCALE = 4f;

    /** Fits the picture into the view. */
    private Matrix baseMatrix;
    /** The user's zoom and drag on top of baseMatrix. */
    private Matrix outerMatrix;
    /**
     * Reused, so a gesture step makes no new matrix.
     */
    private final Matrix drawMatrix = new Matrix();
    private final float[] values = new float[9];
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;

    public PinchImageView(Context context) {
        this(context, null);
    }

    public PinchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        baseMatrix = new Matrix();
        outerMatrix = new Matrix();
        // MATRIX makes the view draw through setImageMatrix instead of fitting by itself.
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = getScale();
                // Clamps each step so the total stays within 1 to 4: at 3x, a pinch factor of 1.5
                // becomes 4/3; at 1x, a factor of 0.8 becomes 1.
                float factor = Math.max(1f / scale, Math.min(MAX_SCALE / scale, detector.getScaleFactor()));
                outerMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // The detector sees the rest of a gesture only if the down event is claimed.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (getScale() > 1f) {
                    // distanceX is the old position minus the new one, so it is negated to move
                    // with the finger.
                    outerMatrix.postTranslate(-distanceX, -distanceY);
                    applyMatrix();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Any zoom goes back to fit; a fitted picture goes to 2x about the tapped point.
                if (getScale() > 1f) {
                    outerMatrix.reset();
                } else {
                    outerMatrix.postScale(2f, 2f, e.getX(), e.getY());
                }
                applyMatrix();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Waits until no second tap follows, so a double tap does not also click.
                return performClick();
            }
        });
        resetMatrix();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        resetMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        resetMatrix();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The scale detector sees every event. While a pinch runs, the gesture detector is kept
        // out, so two fingers do not also scroll.
        scaleDetector.onTouchEvent(event);
        if (!scaleDetector.isInProgress()) {
            gestureDetector.onTouchEvent(event);
        }
        // Always true, so the view gets the whole event stream.
        return true;
    }

    private float getScale() {
        // outerMatrix only holds uniform scale and translation, so MSCALE_X is the zoom: 1 fitted,
        // 2 after a double tap.
        outerMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /**
     * Fits a new picture or size afresh and drops the user's zoom. The super constructor may set a
     * picture before the matrices exist; the end of the constructor fits it then.
     */
    private void resetMatrix() {
        Drawable d = getDrawable();
        // Before layout the size is 0, and onSizeChanged fits the picture later. A drawable with
        // no intrinsic size (-1) is left as it is.
        if (baseMatrix == null || d == null || getWidth() == 0 || getHeight() == 0
                || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            return;
        }
        // CENTER keeps the aspect ratio: a 1920x1080 picture in a 1080x1920 view scales by 0.5625
        // to 1080x607.5 and moves down 656.25.
        baseMatrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        outerMatrix.reset();
        applyMatrix();
    }

    /**
     * Keeps the picture on screen: a side smaller than the view is centred, a larger one may not
     * leave a gap at its edges.
     */
    private void applyMatrix() {
        Drawable d = getDrawable();
        if (d == null) {
            return;
        }
        // Base first, then outer, so the user's zoom focus and drag are in view pixels.
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(outerMatrix);
        RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        drawMatrix.mapRect(rect);
        float dx = 0, dy = 0;
        if (rect.width() <= getWidth()) {
            // For example, 800 px wide at left 50 in a 1000 px view: dx = 100 - 50 = 50, which
            // centres it.
            dx = (getWidth() - rect.width()) / 2 - rect.left;
        } else if (rect.left > 0) {
            dx = -rect.left;
        } else if (rect.right < getWidth()) {
            dx = getWidth() - rect.right;
        }
        if (rect.height() <= getHeight()) {
            dy = (getHeight() - rect.height()) / 2 - rect.top;
        } else if (rect.top > 0) {
            dy = -rect.top;
        } else if (rect.bottom < getHeight()) {
            dy = getHeight() - rect.bottom;
        }
        // The correction also goes into outerMatrix, so the next gesture starts from the shown
        // position.
        outerMatrix.postTranslate(dx, dy);
        drawMatrix.postTranslate(dx, dy);
        setImageMatrix(drawMatrix);
    }
}
