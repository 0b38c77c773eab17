/*
 * Text view that draws a drawable on its left, taken from the leftDrawable XML attribute or set
 * later in code. The drawable's bounds are set to a 25dp square on each measure pass, and it is
 * reapplied as the left compound drawable on every draw, so the setters only need to invalidate.
 */
package cn.sylato.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import cn.sylato.UBell.R;
import cn.sylato.UbiaApplication;

public class ImageTextView extends AppCompatTextView {

    private int scaleWidth;
    private int scaleHeight;
    private Drawable drawableLeft;

    /**
     * Skips init, so no XML drawable is read. drawableLeft stays null until a setter is called.
     */
    public ImageTextView(Context context) {
        super(context);
    }

    public ImageTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ImageTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public void init(Context context, AttributeSet attrs) {
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.ImageTextView);
        drawableLeft = mTypedArray.getDrawable(R.styleable.ImageTextView_leftDrawable);
        // Width and height default to 20dp when the attributes are absent.
        scaleWidth = mTypedArray.getDimensionPixelOffset(R.styleable.ImageTextView_drawableWidth, DialogUtil.dip2px(UbiaApplication.context, 20));
        scaleHeight = mTypedArray.getDimensionPixelOffset(R.styleable.ImageTextView_drawableHeight, DialogUtil.dip2px(UbiaApplication.context, 20));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (drawableLeft != null) {
            // setCompoundDrawables needs bounds on the drawable, and they are set here before
            // onDraw applies it.
            drawableLeft.setBounds(0, 0, DialogUtil.dip2px(UbiaApplication.context, 25), DialogUtil.dip2px(UbiaApplication.context, 25));
        }

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        setCompoundDrawables(drawableLeft, null, null, null);


    }

    public void setDrawableLeft(Drawable drawableLeft) {
        this.drawableLeft = drawableLeft;
        invalidate();
    }

    /**
     * Resolves the resource id through the application-wide context rather than this view's own
     * context.
     */
    public void setDrawableLeft(int id) {
        this.drawableLeft = UbiaApplication.context.getResources().getDrawable(id);
        invalidate();
    }
}
