/*
 * Stands a stock SeekBar upright by swapping width and height in measuring and sizing, turning the
 * canvas before the base draws, and handling touches itself with a vertical mapping. The base
 * touch code is never run, so the listener is also kept here to report start and stop of tracking,
 * while progress changes still go through the base setProgress.
 */
package cn.sylato.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

/**
 * SeekBar standing upright: the bottom is 0 and the top is max. It is a normal SeekBar turned by
 * 90 degrees, so width and height swap when measured and drawn, and a touch sets the progress
 * from its height.
 */
public class VerticalSeekBar extends SeekBar {

    /**
     * Kept here because onTouchEvent below does not call the base code that would report
     * onStartTrackingTouch and onStopTrackingTouch.
     */
    private OnSeekBarChangeListener listener;

    public VerticalSeekBar(Context context) {
        super(context);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setOnSeekBarChangeListener(OnSeekBarChangeListener l) {
        listener = l;
        super.setOnSeekBarChangeListener(l);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Passes the sizes swapped so the base lays out its track and thumb along the height.
        super.onSizeChanged(h, w, oldh, oldw);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measures with the specs swapped, then swaps the result back: a parent giving 40 wide by
        // 300 tall gets a bar measured as 300 by 40 and reported as 40 by 300.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    protected synchronized void onDraw(Canvas c) {
        // Turning by -90 degrees sends the track upward out of view; the translate by -height
        // brings it back, so progress 0 draws at the bottom.
        c.rotate(-90);
        c.translate(-getHeight(), 0);
        super.onDraw(c);
    }

    @Override
    public synchronized void setProgress(int progress) {
        super.setProgress(progress);
        // The thumb is placed for the turned size, so it is laid out again on every change.
        onSizeChanged(getWidth(), getHeight(), 0, 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (listener != null) {
                    listener.onStartTrackingTouch(this);
                }
                setPressed(true);
                trackTouch(event);
                break;
            case MotionEvent.ACTION_MOVE:
                trackTouch(event);
                break;
            case MotionEvent.ACTION_UP:
                trackTouch(event);
                setPressed(false);
                if (listener != null) {
                    listener.onStopTrackingTouch(this);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                setPressed(false);
                if (listener != null) {
                    listener.onStopTrackingTouch(this);
                }
                break;
        }
        // True for every action, even ones not listed, so the whole gesture stays with this view.
        return true;
    }

    private void trackTouch(MotionEvent event) {
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Skips touches until layout gives the track a height, which also keeps the division below
        // off zero.
        if (height <= 0) {
            return;
        }
        // Clamps the touch to the padded track, then inverts it since y grows downward: with max
        // 100, track height 200 and a touch 50 pixels below the top padding, progress is 100 - 25
        // = 75.
        float y = Math.max(0, Math.min(height, event.getY() - getPaddingTop()));
        setProgress(getMax() - (int) (getMax() * y / height));
    }
}
