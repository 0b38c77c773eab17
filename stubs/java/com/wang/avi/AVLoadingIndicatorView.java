// Stand-in for AVLoadingIndicatorView (com.wang.avi:library, not served by any registry): a
// spinner of eight dots that turns while the view is shown.
package com.wang.avi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class AVLoadingIndicatorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int step;
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            step = (step + 1) % 8;
            invalidate();
            if (isShown()) postDelayed(this, 100);
        }
    };

    /**
     * This stub reads none of the library's own layout attributes and always paints grey turning
     * dots, so an indicatorName or indicatorColor set in the layout has no effect here, unlike the
     * library, which draws the named indicator in the given colour.
     */
    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFF999999);
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        removeCallbacks(turn);
        if (isShown()) postDelayed(turn, 100);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(turn);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = Math.min(cx, cy);
        for (int i = 0; i < 8; i++) {
            double a = Math.PI * 2 * i / 8;
            paint.setAlpha(255 * (1 + (i + 8 - step) % 8) / 8);
            canvas.drawCircle(cx + (float) Math.cos(a) * r * 0.7f, cy + (float) Math.sin(a) * r * 0.7f, r * 0.15f, paint);
        }
    }
}
