/*
 * Draws the image as a rounded rectangle, scaled to fit inside the view and centred. Each image
 * setter converts the current drawable to a bitmap and sets mNeedUpdate. onMeasure sizes the view
 * so the image's longer side reaches mMaxSize. onDraw rebuilds the BitmapShader when mNeedUpdate
 * is set, scales it through mMatrix, shifts the canvas to centre the result and fills a round rect
 * of radius mBorderRadius with it. When no bitmap is available, drawing falls back to the plain
 * ImageView path.
 */
package cn.sylato.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import cn.sylato.UBell.R;

public class RoundImageView extends AppCompatImageView {
    /**
     * The bitmap the shader samples; null when there is no drawable, or when the drawable has no
     * intrinsic size and the view has not been sized yet.
     */
    private Bitmap mBitmap;
    /**
     * Rebuilt in onDraw only while mNeedUpdate is set, so it always wraps the current mBitmap.
     */
    private BitmapShader mBitmapShader;

    /**
     * Reused by every draw; setScale overwrites it each time, so no earlier scale carries over.
     */
    private Matrix mMatrix = new Matrix();
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Corner radius in pixels, used for both x and y radii.
     */
    private float mBorderRadius;
    private boolean mNeedUpdate;
    /**
     * Target length in pixels for the image's longer side during measuring.
     */
    private int mMaxSize;

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView);
        // Reads android:radius and falls back to the dp_6 dimension resource.
        mBorderRadius = a.getDimension(R.styleable.RoundImageView_android_radius, context.getResources().getDimensionPixelSize(R.dimen.dp_6));
        // getDimension yields a float, so a fractional maxViewSize is truncated here.
        mMaxSize = (int) a.getDimension(R.styleable.RoundImageView_maxViewSize, context.getResources().getDimensionPixelSize(R.dimen.dp_300));
        a.recycle();

        // Guarantees the first draw with a bitmap builds the shader.
        mNeedUpdate = true;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // Runs after super so getDrawable already returns the new drawable; requestLayout follows
        // because the measured size depends on the image's proportions.
        updateBitmapFromDrawable();
        requestLayout();
        invalidate();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        updateBitmapFromDrawable();
        requestLayout();
        invalidate();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        updateBitmapFromDrawable();
        requestLayout();
        invalidate();
    }

    private void updateBitmapFromDrawable() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            mBitmap = null;
        } else {
            mBitmap = drawableToBitmap(drawable);
        }
        mNeedUpdate = true;
    }

    private Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            // The drawable's own bitmap is returned, so no new bitmap is drawn.
            return ((BitmapDrawable) drawable).getBitmap();
        }
        
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        
        // Drawables reporting no intrinsic size (for example -1) fall back to the view size, which
        // is 0 before layout; the null result is retried in onSizeChanged.
        if (width <= 0) width = getWidth();
        if (height <= 0) height = getHeight();
        
        if (width <= 0 || height <= 0) {
            return null;
        }
        
        // ARGB_8888 keeps an alpha channel, so transparent parts of the drawable stay transparent.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int w, h;

        Bitmap bitmap = mBitmap;
        // With no usable bitmap, the drawable's intrinsic size is used instead, and 0x0 when there
        // is no drawable.
        if (bitmap == null || bitmap.isRecycled()) {
            Drawable drawable = getDrawable();
            if (drawable != null) {
                w = drawable.getIntrinsicWidth();
                h = drawable.getIntrinsicHeight();
            } else {
                w = h = 0;
            }
        } else {
            w = bitmap.getWidth();
            h = bitmap.getHeight();
        }

        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);

        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);

        if (w > 0 && h > 0) {

            // Scales both sides so the longer one equals mMaxSize, which can mean enlarging. With
            // 600x400 and mMaxSize 300 the scale is 0.5, giving 300x200 before padding; with
            // 100x50 the scale is 3, giving 300x150.
            float scale = 1.0f * mMaxSize / Math.max(w, h);

            w = (int) (w * scale) + getPaddingLeft() + getPaddingRight();
            h = (int) (h * scale) + getPaddingTop() + getPaddingBottom();

            // AT_MOST clamps only when the computed size is larger, EXACTLY always takes the spec
            // size, and UNSPECIFIED keeps the computed size; width and height are clamped
            // independently.
            if (widthSpecMode == MeasureSpec.AT_MOST && w > widthSpecSize)
                w = widthSpecSize;
            else if (widthSpecMode == MeasureSpec.EXACTLY)
                w = widthSpecSize;
            if (heightSpecMode == MeasureSpec.AT_MOST && h > heightSpecSize)
                h = heightSpecSize;
            else if (heightSpecMode == MeasureSpec.EXACTLY)
                h = heightSpecSize;

        } else {
            // With no known image size, a square of mMaxSize plus padding is requested under the
            // same spec rules.
            w = mMaxSize + getPaddingLeft() + getPaddingRight();
            h = mMaxSize + getPaddingTop() + getPaddingBottom();

            if (widthSpecMode == MeasureSpec.EXACTLY)
                w = widthSpecSize;
            else if (widthSpecMode == MeasureSpec.AT_MOST)
                w = w <= widthSpecSize ? w : widthSpecSize;
            if (heightSpecMode == MeasureSpec.EXACTLY)
                h = heightSpecSize;
            else if (heightSpecMode == MeasureSpec.AT_MOST)
                h = h <= heightSpecSize ? h : heightSpecSize;
        }
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Retries the conversion that may have returned null before the view had a size.
        if (mBitmap == null && getDrawable() != null) {
            updateBitmapFromDrawable();
        }
        mNeedUpdate = true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Without a bitmap, the regular ImageView drawing handles the drawable, if any.
        if (mBitmap == null || mBitmap.isRecycled()) {
            super.onDraw(canvas);
            return;
        }

        int viewWidth = getWidth();
        int viewHeight = getHeight();

        if (viewWidth == 0 || viewHeight == 0) {
            return;
        }

        if (mNeedUpdate) {
            // CLAMP would repeat edge pixels, but the rect drawn below matches the scaled bitmap
            // bounds exactly, so no repeated edge shows.
            mBitmapShader = new BitmapShader(mBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            mNeedUpdate = false;
        }

        int bw = mBitmap.getWidth();
        int bh = mBitmap.getHeight();

        float scale; // scale is center inside
        // Example: a 300x300 view and a 600x400 bitmap give min(0.5, 0.75) = 0.5, so 300x200 is
        // drawn with left 0 and top 50.
        scale = Math.min(viewWidth / (float) bw, viewHeight / (float) bh);

        float actualWidth = bw * scale;
        float actualHeight = bh * scale;

        float left = (viewWidth - actualWidth) / 2.0f;
        float top = (viewHeight - actualHeight) / 2.0f;

        mMatrix.setScale(scale, scale);

        // The local matrix only scales; the centring offset comes from the canvas translate, which
        // moves both the shader and the rect.
        mBitmapShader.setLocalMatrix(mMatrix);
        mPaint.setShader(mBitmapShader);

        // save and restore keep the translate from affecting anything drawn after this view's
        // content.
        canvas.save();
        canvas.translate(left, top);
        canvas.drawRoundRect(0, 0, actualWidth, actualHeight, mBorderRadius, mBorderRadius, mPaint);
        canvas.restore();
    }

}
