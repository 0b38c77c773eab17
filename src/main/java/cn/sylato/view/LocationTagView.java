/*
 * Draws a map location pin: a filled circle with a white dot, on a vertical stem whose foot is at
 * the view's centre. A ValueAnimator bounces the pin by changing the stem length. Callers register
 * an AnimatorUpdateListener, start the bounce, then supply an address through setText and switch
 * setLoading. The listener gets the current address when the bounce ends, and also from setText
 * while not loading and from setLoading(false). The listener must be set before any of these,
 * since each path calls it directly.
 */
package cn.sylato.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import cn.sylato.UBell.R;
import cn.sylato.util.ScreenUtil;

import com.blankj.utilcode.util.LogUtils;

public class LocationTagView extends View {
    private static final String TAG = "LocationTagView";
    private Paint mPaintMaxCircle;
    private Paint mPaintMixCircle;
    private Paint mPaintRectangle;
    private Paint mPaintMaxRectangle;
    private TextPaint mPaintText;

    private float mRectangHeight;
    private float mRectangWidth;
    private float mMaxRadius;
    private float mMixRadius;

    private String mAddress;
    private int centralX;
    private int centralY;
    private ValueAnimator animator;

    /**
     * While true, setText only stores the address; it is reported later, by setLoading(false) or
     * the end of the bounce.
     */
    private boolean loading = false;

    public LocationTagView(Context context) {
        super(context);
        initPaint();
        initAnimation();
    }

    public LocationTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
        initAnimation();
    }

    public LocationTagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
        initAnimation();
    }

    public LocationTagView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initPaint();
        initAnimation();
    }

    AnimatorUpdateListener mCallback;


    public interface AnimatorUpdateListener {
        void onAnimationEnd(String value);
    }

    public void initAnimation(){
        // Pin bounce: stretch up, squash down, then settle at the normal height
        animator=ValueAnimator.ofFloat(ScreenUtil.dp2px(getContext(),20),ScreenUtil.dp2px(getContext(),30),ScreenUtil.dp2px(getContext(),8),ScreenUtil.dp2px(getContext(),20));
        animator.setDuration(500);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame stores the stem length that onDraw reads, and invalidate schedules
                // the redraw. With values 20, 30, 8 and 20 dp, the circle rises 10 dp, drops below
                // its rest height, then returns.
                mRectangHeight= (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                LogUtils.iTag(TAG,"onAnimationEnd");
                // Reports the address held when the bounce ends. startAnimation cleared it, so it
                // is empty unless setText ran during the 500 ms.
                mCallback.onAnimationEnd(mAddress);
            }
        });
    }

    public void startAnimation(){
        // A call made while a bounce is running is only logged, so the running animation is not
        // restarted.
        if(!animator.isStarted()){
            animator.start();
            mAddress="";
        }else{
            LogUtils.iTag(TAG,"Animation is start");
        }


    }

    private void initPaint() {

        // Resting stem length; it matches the animator's first and last values, so the pin looks
        // the same before and after a bounce.
        mRectangHeight = ScreenUtil.dp2px(getContext(),20);

        mRectangWidth = ScreenUtil.dp2px(getContext(),2);

        mMaxRadius = ScreenUtil.dp2px(getContext(),12);

        mMixRadius = ScreenUtil.dp2px(getContext(),3);


        mPaintMaxCircle = new Paint();
        mPaintMaxCircle.setColor(getResources().getColor(R.color.color_map_tag));
        mPaintMaxCircle.setStyle(Paint.Style.FILL);
        mPaintMaxCircle.setAntiAlias(true);

        mPaintMixCircle = new Paint();
        mPaintMixCircle.setColor(Color.WHITE);
        mPaintMixCircle.setStyle(Paint.Style.FILL);
        mPaintMixCircle.setAntiAlias(true);

        mPaintRectangle = new Paint();
        mPaintRectangle.setColor(getResources().getColor(R.color.color_map_tag));
        mPaintRectangle.setStyle(Paint.Style.FILL);
        mPaintRectangle.setStrokeWidth(mRectangWidth);

        mPaintMaxRectangle = new Paint();
        mPaintMaxRectangle.setColor(Color.RED);
        mPaintMaxRectangle.setStyle(Paint.Style.FILL);
        mPaintMaxRectangle.setStrokeCap(Paint.Cap.ROUND);

        mPaintText = new TextPaint();
        mPaintText.setColor(Color.WHITE);
        mPaintText.setStyle(Paint. Style.FILL);


    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        centralX = getWidth() / 2;
        centralY = getHeight() / 2;

        // The circle's centre sits one radius above the stem top, so its bottom edge meets the
        // stem. With a 20 dp stem and a 12 dp radius, the centre is 32 dp above the view centre;
        // the white dot below shares that centre.
        canvas.drawCircle(centralX, centralY - mRectangHeight - mMaxRadius, mMaxRadius, mPaintMaxCircle);

        canvas.drawCircle(centralX, centralY - mRectangHeight - mMaxRadius, mMixRadius, mPaintMixCircle);

        canvas.drawLine(centralX, centralY - mRectangHeight, centralX, centralY, mPaintRectangle);
    }

    /**
     * When not loading, the address is posted to the view's message queue, so the listener runs
     * after this call returns rather than inside it.
     */
    public void setText(String address) {
        mAddress=address;
        if(!loading)
            post(new Runnable() {
                @Override
                public void run() {
                    mCallback.onAnimationEnd(mAddress);
                }
            });
    }

    public void setAnimationListener(AnimatorUpdateListener callback){
        mCallback=callback;
    }

    public boolean isLoading() {
        return loading;
    }

    /**
     * Turning loading off posts the stored address, which is empty if setText has not run since
     * the last startAnimation.
     */
    public void setLoading(boolean loading) {
        this.loading = loading;
        if(!this.loading)
            post(new Runnable() {
                @Override
                public void run() {
                    mCallback.onAnimationEnd(mAddress);
                }
            });
    }
}
