/*
 * Shows a RelativeLayout as its own overlay window through WindowManager, holding a GLViewFloat
 * and a draggable aim button with four crosshair lines. showFloat adds the window at a remembered
 * or default position, and then welt animates it to the nearest screen edge. Each animation frame
 * goes through updateWindowManager, which stores the position in static fields so later showFloat
 * calls reuse it. Dragging the aim button moves it and its lines inside this view. A tap on the
 * button, or onceClick, reports the position through GLViewFloatTouch.LinkMove, and a Handler
 * hides the aim after 6 seconds without interaction. setTouchClick must be called before either
 * report, since the listener is used without a null check.
 */
package cn.sylato.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.sylato.UBell.R;
import cn.sylato.util.ScreenUtil;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.sylato.vr.GLViewFloat;

/**
 * Root view of the overlay; it is not added to any parent layout but passed directly to
 * WindowManager.addView.
 */
public class FloatingGl2View extends RelativeLayout {

    private static final String TAG = "FloatingView";
    private View contentView;
    private WindowManager.LayoutParams mFloatBallParams;
    private ValueAnimator mValueAnimator;
    private Context mContext;
    private boolean mIsShow;
    private GLViewFloat glViewFloat;
    private int mScreenHeight;
    private int mScreenWidth;
    private int mDp167;
    private int mDp48;
    private boolean mLoading;

    /**
     * slop is a pixel margin used by welt to tell "near a side edge" apart from "along the top or
     * bottom band".
     */
    private int inputStartX=0, inputStartY=0, viewStartX=0, viewStartY=0, inMovingX=0, inMovingY=0, slop;
    private boolean isDrag;
    // true: snap horizontally to a side edge; false: snap vertically to top/bottom
    private boolean moveVertical;
    /**
     * Static, so every instance shares one last window position; updateWindowManager writes it and
     * showFloat reads it back.
     */
    private static int mFloatBallParamsX;
    private static int mFloatBallParamsY;
    private WindowManager mWindowManager;

    /**
     * Touch-down state for the aim drag: local and raw pointer coordinates plus the button's
     * translation at that moment.
     */
    private float lastX, lastY, tX, tY, lastrX, lastrY;

    private boolean mIsAttachedToWindow=false;

    private boolean aimshow=false;


    public boolean isShow() {
        return mIsShow;
    }

    public boolean isIsAttachedToWindow() {
        return mIsAttachedToWindow;
    }

    public FloatingGl2View(Context context) {
        this(context, null);
    }

    public FloatingGl2View(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Message 0 is the delayed "hide aim" request; senders always remove pending 0 messages first,
     * so each touch restarts the 6-second countdown instead of stacking hides.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what==0){
                hideAimBtn();
            }
            return false;
        }
    });

    /**
     * Both the whole view and the GL view start GONE; the window parameters are built here but the
     * window is only added by showFloat.
     */
    public FloatingGl2View(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        inflate(context, R.layout.floating_glview2, this);
        glViewFloat = (GLViewFloat) findViewById(R.id.float_monitorLayout);
        initAimImg();
        mScreenWidth = ScreenUtil.getScreenWidth(getContext());
        mScreenHeight = ScreenUtil.getScreenHeight(getContext());
        mDp167 = (int) ScreenUtil.dp2px(mContext, 167);
        mDp48 = (int) ScreenUtil.dp2px(mContext, 48);
        slop = 3;
        initFloatBallParams(context);

        if (glViewFloat != null) {
            glViewFloat.setVisibility(View.GONE);
        }
        this.setVisibility(View.GONE);
    }

    private void initAimImg() {
        aimBtn=(ImageView)findViewById(R.id.coord_btn);
        aimLineUp=(ImageView)findViewById(R.id.aim_line_up);
        aimLineDown=(ImageView)findViewById(R.id.aim_line_down);
        aimLineLeft=(ImageView)findViewById(R.id.aim_line_left);
        aimLineRight=(ImageView)findViewById(R.id.aim_line_right);
        aimLineRl=(RelativeLayout)findViewById(R.id.aim_line_rl);


        aimBtn.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                 // Cancels any pending auto-hide so the aim stays visible while the finger is
                 // down.
                 if (event.getAction()== MotionEvent.ACTION_DOWN){
                    lastY=event.getY();
                    lastX=event.getX();
                    lastrY = event.getRawY();
                    lastrX = event.getRawX();
                    tX = v.getTranslationX();
                    tY = v.getTranslationY();
                    handler.removeMessages(0);
                    return true;
                }else if (event.getAction() == MotionEvent.ACTION_MOVE){
                     // ignore tiny jitter
                     if (Math.abs(lastY-event.getY())<ConvertUtils.dp2px(2)&&Math.abs(lastX-event.getX())<ConvertUtils.dp2px(2)){
                         return true;
                     }
                     if (true){
                         int width = v.getWidth();
                         int height = v.getHeight();
                         int barheight=BarUtils.getStatusBarHeight();
                         int navBarheight=BarUtils.getNavBarHeight();
                         int ActionBarheight=BarUtils.getActionBarHeight();
                         int screenheight = ScreenUtils.getScreenHeight();
                         int screenwidth = ScreenUtils.getScreenWidth();

                        // New translation is the start translation plus the finger's raw screen
                        // displacement, e.g. tX 50, down at rawX 200, now rawX 260 gives x1 = 110.
                        float x1 = event.getRawX() - lastrX + tX;
                        float y1 = event.getRawY() - lastrY + tY;
                        // keep the aim button inside this view's bounds
                         if (v.getTranslationX()>=0&&x1>=0){
                             if (x1 <= getWidth() - width) {
                                 v.setTranslationX(x1);
                                 moveAimLine((int)x1,(int)v.getTranslationY());
                             }
                         }

                         if (v.getTranslationY()>=0&&y1>=0){
                             if (y1 <= getHeight() - height) {
                                 v.setTranslationY(y1);
                                 moveAimLine((int)v.getTranslationX(),(int)y1);
                             }
                         }
                         LogUtils.dTag(TAG,"getX=%s getRawX=%s getLeft=%s width=%s barheight=%s navBarheight=%s ActionBarheight=%s",
                                 event.getX(),event.getRawX(),v.getLeft(),getWidth(),barheight,navBarheight,ActionBarheight,screenheight,screenwidth,v.getTranslationX(),tX,x1,ScreenUtil.dp2px(getContext(), (float) 284));

                         LogUtils.dTag(TAG,"getY=%s getRawY=%s getTop=%s height=%s barheight=%s navBarheight=%s ActionBarheight=%s",
                                 event.getY(),event.getRawY(),v.getTop(),height,barheight,navBarheight,ActionBarheight,screenheight,screenwidth,v.getTranslationY(),tY,y1);
                     }
                     return true;
                }else if (event.getAction()==MotionEvent.ACTION_UP){
                    // Under 5 pixels of movement between down and up counts as a tap, which
                    // reports the button's current translation and this view's size to the
                    // listener.
                    if (Math.abs(lastY-event.getY())<5&&Math.abs(lastX-event.getX())<5){
                        int width = v.getWidth();
                        int height = v.getHeight();
                        gLViewFloatTouch.LinkMove((int)aimBtn.getTranslationX(),(int)aimBtn.getTranslationY(),getWidth(),getHeight());
                    }
                    // Every release, tap or drag, schedules the aim to hide after 6000 ms.
                    handler.removeMessages(0);
                    handler.sendEmptyMessageDelayed(0,6000);
                    return true;
                }
                return false;
            }


        });
    }

    private void initFloatBallParams(Context context) {
        mFloatBallParams = new WindowManager.LayoutParams();
        // Not touch-modal so touches outside pass to windows behind, not focusable so it takes no
        // key input, and WATCH_OUTSIDE_TOUCH delivers ACTION_OUTSIDE for those outside touches.
        mFloatBallParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        mFloatBallParams.flags |= WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;
        mFloatBallParams.dimAmount = 0.2f;
        mFloatBallParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        mFloatBallParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        // LEFT|TOP gravity makes x and y plain pixel offsets from the screen's top-left corner,
        // which welt and showFloat rely on.
        mFloatBallParams.gravity = Gravity.LEFT | Gravity.TOP;
        mFloatBallParams.format = PixelFormat.RGBA_8888;
        mFloatBallParams.alpha=1f;
        mFloatBallParams.x = 0;
        mFloatBallParams.y = 0;
        mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    private boolean isLeftSide() {
        // Exact comparison, so a position even one pixel off the edge counts as not on that side.
        return getX() == 0;
    }

    private boolean isRightSide() {
        return getX() == mScreenWidth - getWidth();
    }

    // Animates the floating window so it snaps to the nearest screen edge
    private void welt() {
        // With a 1080x1920 screen and a 300x200 view: y = 100 and x = 400 snap to the top (y → 0);
        // y above 1920 − 400 = 1520 snaps to the bottom (y → 1720); otherwise x below 540 − 150 =
        // 390 goes to 0, else to 780.
        final int x, y;
        if (mFloatBallParams.y < getHeight() && mFloatBallParams.x >= slop && mFloatBallParams.x <= mScreenWidth - getWidth() - slop) {
            x = mFloatBallParams.x;
            y = 0;
            moveVertical = false;
        } else if (mFloatBallParams.y > mScreenHeight - getHeight() * 2 && mFloatBallParams.x >= slop && mFloatBallParams.x <= mScreenWidth - getWidth() - slop) {
            x = mFloatBallParams.x;
            y = mScreenHeight - getHeight();
            moveVertical = false;
        } else {
            y = mFloatBallParams.y;

            moveVertical = true;
            if (mFloatBallParams.x < (mScreenWidth / 2) - (getWidth() / 2)) {
                x = 0;
            } else {
                x = mScreenWidth - getWidth();
            }
        }
        int speed;
        if (moveVertical) {
            mValueAnimator = ValueAnimator.ofInt(mFloatBallParams.x, x);
            speed = x - mFloatBallParams.x;
        } else {
            mValueAnimator = ValueAnimator.ofInt(mFloatBallParams.y, y);
            speed = y - mFloatBallParams.y;
        }
        // Duration equals the pixel distance in milliseconds, so a 100-pixel snap takes 100 ms and
        // a zero-distance snap finishes at once.
        mValueAnimator.setDuration(Math.abs(speed));
        mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // updateViewLayout fails if the view is no longer in the window manager; the catch
                // keeps a late frame from crashing.
                try {
                    int lastValue = (int) animation.getAnimatedValue();
                    if (moveVertical) {
                        mFloatBallParams.x = lastValue;
                    } else {
                        mFloatBallParams.y = lastValue;
                    }
                    updateWindowManager();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        mValueAnimator.setInterpolator(new AccelerateInterpolator());
        mValueAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the snap animation so no further frames try to lay out a window that is being
        // removed.
        if (mValueAnimator != null && mValueAnimator.isRunning()) {
            mValueAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    public int getStatusBarHeight() {
        int statusBarHeight = 0;
        // Reads the platform's status_bar_height dimension; returns 0 when the resource id is not
        // found.
        int resourceId = mContext.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = mContext.getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }

    public GLViewFloat getGLViewFloat() {
        return glViewFloat;
    }

    public void showFloat() {
        mIsShow = true;
        // If either stored coordinate is -1, the default position is the right edge minus 48dp,
        // and the screen height minus 167dp minus 48dp, and it is stored as the shared position.
        if (mFloatBallParamsX == -1 || mFloatBallParamsY == -1) {
            mFloatBallParams.x = mScreenWidth - mDp48;
            mFloatBallParams.y = mScreenHeight - mDp167 - mDp48;
            mFloatBallParamsX = mFloatBallParams.x;
            mFloatBallParamsY = mFloatBallParams.y;
        } else {
            mFloatBallParams.x = mFloatBallParamsX;
            mFloatBallParams.y = mFloatBallParamsY;
        }
        setVisibility(View.VISIBLE);
        /**
         * not attached to window manager
         */
        if(getWindowToken() == null ){
            if(getParent() == null){
                Log.i("fgv", "showFloat getParent = null");

            }else  Log.i("fgv", "showFloat " + getParent().toString());
            mWindowManager.addView(this, mFloatBallParams);
        }

        // Runs on every show, so a stored position that is not on an edge is snapped to one.
        welt();
    }

    /**
     * Only hides the content; the window stays added, so showFloatView or showFloat can reveal it
     * again without re-adding.
     */
    public void dismissFloatView() {
        this.setVisibility(View.GONE);
        if (glViewFloat != null) {
            glViewFloat.setVisibility(View.GONE);
        }
    }

    public void showFloatView() {
        this.setVisibility(View.VISIBLE);
        if (glViewFloat != null) {
            glViewFloat.setVisibility(View.VISIBLE);
        }
    }

    public void removeWindow() {
        // removeViewImmediate detaches synchronously, which also runs onDetachedFromWindow and
        // cancels any snap animation.
        if(getWindowToken() != null ){
            mWindowManager.removeViewImmediate(this);
        }
    }

    // Applies the current params and remembers the position
    public void updateWindowManager() {
        LogUtils.dTag("wm..", "updateWindowManager");
        // Needs the view to already be added via showFloat, otherwise WindowManager rejects the
        // update.
        mWindowManager.updateViewLayout(this, mFloatBallParams);
        mFloatBallParamsX = mFloatBallParams.x;
        mFloatBallParamsY = mFloatBallParams.y;
    }
    private void loadData() {
        if (mLoading) {
            return;
        }
        mLoading = true;
    }
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        Log.i("fgv", "onFinishInflate");
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mIsAttachedToWindow= true;
        Log.i("fgv", "onAttachedToWindow");
    }

    public void moveAimLine(int xpose,int ypose){
        // Draws the crosshair from the button's top-left (xpose, ypose): vertical lines at the
        // button's centre x, horizontal lines at its centre y, each running to the view edge. E.g.
        // view 600x400, button 40x40 at (100,50): up/down leftMargin 120, down height 310, left
        // width 100 at topMargin 70, right width 460.
        RelativeLayout.LayoutParams layoutParams=(RelativeLayout.LayoutParams) aimBtn.getLayoutParams();

        RelativeLayout.LayoutParams layoutParamsUp=(RelativeLayout.LayoutParams)aimLineUp.getLayoutParams();
        layoutParamsUp.leftMargin=xpose+aimBtn.getWidth()/2;
        // The up line spans from its own top margin down to the button's top edge.
        layoutParamsUp.height=ypose-layoutParamsUp.topMargin;
        aimLineUp.setLayoutParams(layoutParamsUp);

        RelativeLayout.LayoutParams layoutParamsDown=(RelativeLayout.LayoutParams)aimLineDown.getLayoutParams();
        layoutParamsDown.leftMargin=xpose+aimBtn.getWidth()/2;
        layoutParamsDown.height=getHeight()-ypose-aimBtn.getHeight();
        layoutParamsDown.width=0;
        aimLineDown.setLayoutParams(layoutParamsDown);

        RelativeLayout.LayoutParams layoutParamsLeft=(RelativeLayout.LayoutParams)aimLineLeft.getLayoutParams();
        layoutParamsLeft.topMargin=ypose+aimBtn.getHeight()/2;
        layoutParamsLeft.width=xpose;
        aimLineLeft.setLayoutParams(layoutParamsLeft);

        RelativeLayout.LayoutParams layoutParamsRight=(RelativeLayout.LayoutParams)aimLineRight.getLayoutParams();
        layoutParamsRight.topMargin=ypose+aimBtn.getHeight()/2;
        // Right line starts after the button, using the width set in the button's layout params
        // and not its measured width.
        layoutParamsRight.leftMargin=layoutParams.width+xpose;
        layoutParamsRight.width=getWidth()-xpose-aimBtn.getWidth();
        aimLineRight.setLayoutParams(layoutParamsRight);


    }

    /**
     * Receives the aim button's top-left translation plus this view's width and height, so the
     * receiver can map it to a relative position.
     */
    public interface GLViewFloatTouch{
        void LinkMove(int xpose,int ypose,int width,int height);
    }
    private GLViewFloatTouch gLViewFloatTouch;
    public ImageView aimBtn;
    public ImageView aimLineUp;
    public ImageView aimLineDown;
    public ImageView aimLineLeft;
    public ImageView aimLineRight;
    public RelativeLayout aimLineRl;

    public void hideAimBtn(){
        aimBtn.setVisibility(View.GONE);
        aimLineRl.setVisibility(View.GONE);
    }

    public void showAimBtn(){
        aimBtn.setVisibility(View.VISIBLE);
        aimLineRl.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the aim and restarts the 6-second auto-hide countdown.
     */
    public void showHandAimBtn(){
        showAimBtn();
        handler.removeMessages(0);
        handler.sendEmptyMessageDelayed(0,6000);
    }
    /**
     * Ignored unless aim mode is on; the point is clamped so the whole button stays inside the
     * view, e.g. x = −10 becomes 0 and x = 590 in a 600-wide view with a 40-wide button becomes
     * 560.
     */
    public void onceClick(float x, float y) {
        if (aimshow){
            showHandAimBtn();
            if (x<0)
                x=0;
            if (y<0)
                y=0;
            if (x>getWidth()-aimBtn.getWidth())
                x=getWidth()-aimBtn.getWidth();
            if (y>getHeight()-aimBtn.getHeight())
                y=getHeight()-aimBtn.getHeight();
            aimBtn.setTranslationX(x);
            aimBtn.setTranslationY(y);
            moveAimLine((int)x,(int)y);
            // Reports the clamped position immediately, as a tap on the button does.
            gLViewFloatTouch.LinkMove((int)aimBtn.getTranslationX(),(int)aimBtn.getTranslationY(),getWidth(),getHeight());
        }
    }

    public void setTouchClick(GLViewFloatTouch gLViewFloatTouch){
        this.gLViewFloatTouch=gLViewFloatTouch;
    }


    public boolean isAimshow() {
        return aimshow;
    }

    public void setAimshow(boolean aimshow) {
        this.aimshow = aimshow;
        // Turning aim mode off hides the aim at once; turning it on shows nothing until onceClick
        // or showAimBtn.
        if (!aimshow){
            hideAimBtn();
        }
    }

}
