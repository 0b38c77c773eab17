package cn.sylato.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * EditText that reports taps on its left and right compound drawables (for example a
 * show-password eye) to a DrawableListener.
 */
public class EditTextDrawable extends EditText {

    private DrawableListener drawableListener;

    public EditTextDrawable(Context context) {
        super(context);
    }

    public EditTextDrawable(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EditTextDrawable(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDrawableListener(DrawableListener drawableListener) {
        this.drawableListener = drawableListener;
    }

    /**
     * A tap that ends on a drawable goes to the listener and is consumed; any other touch is
     * handled as usual.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_UP is checked, so down and move events still go to the EditText as usual.
        // The listener gets only the end of a tap.
        if (drawableListener != null && event.getAction() == MotionEvent.ACTION_UP) {
            Drawable[] drawables = getCompoundDrawables();
            // getCompoundDrawables returns left, top, right, bottom. The top and bottom drawables
            // are never hit-tested.
            Drawable left = drawables[0];
            Drawable right = drawables[2];
            // The hit zone is the drawable's bounds width inside the padding. The right side is
            // tested first, so it wins where the two zones overlap on a narrow field.
            if (right != null && event.getX() >= getWidth() - getPaddingRight() - right.getBounds().width()) {
                drawableListener.onRight();
                return true;
            }
            if (left != null && event.getX() <= getPaddingLeft() + left.getBounds().width()) {
                drawableListener.onLeft();
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    public interface DrawableListener {
        void onLeft();

        void onRight();
    }
}
