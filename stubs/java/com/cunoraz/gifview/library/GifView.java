// Stand-in for GifView (com.cunoraz:gifview, not served by any registry): plays a GIF resource in
// a loop, scaled to fit the view. A resource that does not decode as a GIF is drawn as a still
// drawable.
package com.cunoraz.gifview.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

public class GifView extends View {
    private Movie movie;
    private Drawable still;
    private long start;

    /**
     * The library's GifView reads its GIF and paused state from the layout's gif attributes in
     * this constructor; this stub ignores attrs, so nothing plays until setGifResource is called.
     */
    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGifResource(int resId) {
        movie = Movie.decodeStream(getResources().openRawResource(resId));
        still = movie == null || movie.width() <= 0 ? getContext().getDrawable(resId) : null;
        start = SystemClock.uptimeMillis();
        requestLayout();
        invalidate();
    }

    public void setMovie(Movie movie) {
        this.movie = movie;
        still = null;
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = still != null ? still.getIntrinsicWidth() : movie != null ? movie.width() : 0;
        int h = still != null ? still.getIntrinsicHeight() : movie != null ? movie.height() : 0;
        setMeasuredDimension(resolveSize(Math.max(w, 0), widthMeasureSpec), resolveSize(Math.max(h, 0), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (still != null) {
            still.setBounds(0, 0, getWidth(), getHeight());
            still.draw(canvas);
        } else if (movie != null && movie.width() > 0 && movie.height() > 0) {
            int duration = movie.duration() > 0 ? movie.duration() : 1000;
            movie.setTime((int) ((SystemClock.uptimeMillis() - start) % duration));
            float scale = Math.min((float) getWidth() / movie.width(), (float) getHeight() / movie.height());
            canvas.save();
            canvas.scale(scale, scale);
            movie.draw(canvas, (getWidth() / scale - movie.width()) / 2, (getHeight() / scale - movie.height()) / 2);
            canvas.restore();
            if (isShown()) postInvalidateDelayed(40);
        }
    }
}
