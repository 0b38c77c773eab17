// Stand-in for IndicatorSeekBar (com.github.warkiz.widget:indicatorseekbar, not served by any
// registry): a horizontal seek bar over a float range from 0 to max, with tick marks, the value
// shown above the thumb (unless hidden), and an optional snap to the ticks (setJump).
package com.warkiz.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.Locale;

public class IndicatorSeekBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private float max = 100f;
    private float progress;
    private int tickCount;
    private boolean hideThumbText;
    private boolean jump;
    private OnSeekChangeListener listener;

    public IndicatorSeekBar(Context context) {
        this(context, null);
    }

    /**
     * This stub reads none of the library's own layout attributes from attrs, so max starts at
     * 100, there are no ticks and the thumb text shows until the setters are called in code,
     * whereas the library takes these from its layout attributes.
     */
    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * density);
    }

    public void setMax(float max) {
        this.max = max;
        if (progress > max) setProgress(max);
        invalidate();
    }

    public void setTickCount(int tickCount) {
        this.tickCount = tickCount;
        invalidate();
    }

    /** Progress then moves only between the tick marks. */
    public void setJump() {
        jump = true;
    }

    public void hideThumbText(boolean hide) {
        hideThumbText = hide;
        invalidate();
    }

    public void setOnSeekChangeListener(OnSeekChangeListener listener) {
        this.listener = listener;
    }

    public float getProgressFloat() {
        return progress;
    }

    public void setProgress(float progress) {
        update(progress, false);
    }

    private void update(float value, boolean fromUser) {
        value = Math.max(0, Math.min(max, value));
        if (jump && tickCount > 1) {
            float step = max / (tickCount - 1);
            value = Math.round(value / step) * step;
        }
        progress = value;
        invalidate();
        if (listener != null) listener.onSeeking(new SeekParams(this, progress, fromUser));
    }

    private float left() {
        return getPaddingLeft() + 10 * density;
    }

    private float trackWidth() {
        return getWidth() - getPaddingRight() - 10 * density - left();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (40 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() * 0.65f, x0 = left(), w = trackWidth();
        float x = max > 0 ? x0 + w * progress / max : x0;
        paint.setStrokeWidth(2 * density);
        paint.setColor(0xFFDDDDDD);
        canvas.drawLine(x, y, x0 + w, y, paint);
        paint.setColor(isEnabled() ? 0xFF1E88E5 : 0xFFAAAAAA);
        canvas.drawLine(x0, y, x, y, paint);
        for (int i = 0; tickCount > 1 && i < tickCount; i++) {
            canvas.drawCircle(x0 + w * i / (tickCount - 1), y, 2 * density, paint);
        }
        canvas.drawCircle(x, y, 8 * density, paint);
        if (!hideThumbText) {
            canvas.drawText(String.format(Locale.US, "%.1f", progress), x, y - 14 * density, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float value = max * (event.getX() - left()) / trackWidth();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) listener.onStartTrackingTouch(this);
                update(value, true);
                return true;
            case MotionEvent.ACTION_MOVE:
                update(value, true);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                update(value, true);
                if (listener != null) listener.onStopTrackingTouch(this);
                return true;
        }
        return super.onTouchEvent(event);
    }
}
