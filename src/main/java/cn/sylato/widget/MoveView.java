/*
 * A RelativeLayout the user drags with a finger inside its parent, keeping itself in bounds and
 * reporting down, position updates and release to the MoveViewCallbackInterface_Manager singleton.
 * Its own size and the parent's are captured after the first layout through post. coreMoveLogic
 * clamps a proposed left and top, either to the parent's box or, when targetView is set,
 * horizontally to the parent and vertically to targetView's span, and applies them as layout
 * margins. move places the view from a point given by code, and setEnabled only gates touch
 * handling.
 */
package cn.sylato.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.cysatec.Device;
import com.cysatec.interfaceManager.MoveViewCallbackInterface_Manager;
import com.blankj.utilcode.util.LogUtils;

public class MoveView extends RelativeLayout {

    private static final String TAG = "MoveView";
    private Context context;
    private View targetView;
    /**
     * Touch position at ACTION_DOWN in view-local coordinates. Because the view moves under the
     * finger, x - lastX on each move is how far the finger has drifted from the grab point.
     */
    private int lastX;
    private int lastY;
    private int mParentHigh;
    private int mParentWidth;
    private int mHigh;
    private int mWidth;
    private int[] parentPos = new int[2];
    private int[] selfPos = new int[2];
    /**
     * When false, onTouchEvent consumes every event without moving the view or notifying anyone.
     */
    public boolean isEnabled = true;
    public Device device;

    public MoveView(Context context) {
        super(context);
        init(context);
    }


    public MoveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MoveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public MoveView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    public void setTargetView(View targetView) {
        this.targetView = targetView;
    }

    /**
     * The posted runnable runs after layout, when getWidth and getHeight are non-zero; the zero
     * checks keep only the first sizes captured.
     */
    private void init(Context context) {
        this.context = context;
        post(new Runnable() {
            @Override
            public void run() {
                if (mWidth == 0) {
                    mWidth = getWidth();
                }
                if (mHigh == 0) {
                    mHigh = getHeight();
                }

                if (mParentWidth == 0) {
                    mParentWidth = ((View) MoveView.this.getParent()).getWidth();
                    mParentHigh = ((View) MoveView.this.getParent()).getHeight();
                }

                LogUtils.eTag("guo..post", mWidth + "--" + mParentWidth);
            }
        });
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Only the flag changes; touch handling checks it, and the superclass enabled state is not
        // updated.
        isEnabled = enabled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {

        // Returning true even when disabled still consumes the touch, so it does not reach views
        // behind this one.
        if (!isEnabled) return true;
        int x = (int) motionEvent.getX();
        int y = (int) motionEvent.getY();
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                LogUtils.eTag("ACTION_DOWN", x+"");
                lastX = x;
                lastY = y;
                MoveViewCallbackInterface_Manager.getInstance().onMoveDown();
                break;
            case MotionEvent.ACTION_MOVE:
                int dx = x - lastX;
                int dy = y - lastY;
                if (noReachParentBorder()) {
                    // The view's current left and top plus the finger drift give the new position,
                    // which coreMoveLogic then clamps.
                    coreMoveLogic(getLeft() + dx, getTop() + dy);
                }

                break;
            case MotionEvent.ACTION_UP:
                if (targetView != null) { //已预设目标View
                    int left = getLeft();
                    // Top is made relative to targetView. Subtracting mHigh/2 here and adding the
                    // same value in the call cancel out, so with left 100, width 40, top 250 and
                    // target top 200 the listener gets 120 (the horizontal centre) and 50.
                    int top = getTop() - targetView.getTop();
                    left += (mWidth / 2);
                    top -= (mHigh / 2);
                    MoveViewCallbackInterface_Manager.getInstance().onMoveUp(left, top + mHigh / 2, targetView.getWidth(), targetView.getHeight());

                } else {
                    // Without a target, the raw margins are reported together with the parent's
                    // size.
                    int left = getLeft();
                    int top = getTop();
                    MoveViewCallbackInterface_Manager.getInstance().onMoveUp(left, top, mParentWidth, mParentHigh);
                }

                break;

            default:
                break;
        }
        return true;
    }

    /**
     * Turns a point into a top-left corner before clamping. With a target, x=200, y=80, width 40
     * and height 20 give left 180, top 100: centred horizontally, one view height below the point.
     * Without one they give left 160, top 70, so the point becomes the middle of the right edge.
     */
    public void move(int x, int y) {
        if (noReachParentBorder()) {
            if (targetView != null) {
                x -= mWidth / 2;
                y += mHigh;
                coreMoveLogic(x, y);
            } else {
                x -= mWidth;
                y -= mHigh / 2;
                coreMoveLogic(x, y);
            }
        }
    }

    /**
     * Left is first raised to 0 and then pulled back so the right edge stays inside the parent; if
     * the view is wider than the parent, the second rule wins and left becomes negative. With
     * parent width 300, width 40 and left 280, the right edge 320 moves left to 260.
     */
    private void coreMoveLogic(int left, int top) {
        if (targetView != null) {
            left = left < 0 ? 0 : left;
            int right = left + mWidth;
            int limitTop = targetView.getTop(); //目标View的顶部位置
            // Vertically the view stays between targetView's top and its bottom; with target top
            // 200, height 100 and view height 20, a top of 290 becomes 280.
            top = top < limitTop ? limitTop : top;
            int bottom = top + mHigh;

            int limitRight = mParentWidth;//容器宽度
            left = right >= limitRight ? limitRight - mWidth : left;

            int limitBottom = limitTop + targetView.getHeight();
            top = bottom >= limitBottom ? limitBottom - mHigh : top;

        } else {
            //限制在父容器内部的逻辑
            left = left < 0 ? 0 : left;
            int right = left + mWidth;
            left = right >= mParentWidth ? mParentWidth - mWidth : left;

            top = top < 0 ? 0 : top;
            int bottom = top + mHigh;
            top = bottom >= mParentHigh ? mParentHigh - mHigh : top;
        }

        // The layout params must be RelativeLayout.LayoutParams, otherwise this cast throws.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) getLayoutParams();
        params.leftMargin = left;
        params.topMargin = top;
        setLayoutParams(params);

        // The listener receives the clamped margins actually applied, not the requested values.
        MoveViewCallbackInterface_Manager.getInstance().onUpdateAimLocation(params.leftMargin, params.topMargin);
    }

    /**
     * @return true，当前View未超出父容器右边界；false，已达到右边界
     */
    public boolean noReachParentBorder() {

        ((View) this.getParent()).getLocationOnScreen(parentPos);

        // The parent size is re-read on each call, so the clamping bounds follow later parent
        // resizes.
        mParentWidth = ((View) this.getParent()).getWidth();
        mParentHigh = ((View) this.getParent()).getHeight();

        // Only the horizontal extent is checked here; vertical limits come solely from the
        // clamping in coreMoveLogic.
        boolean outHorizontalPortide = (mParentWidth + parentPos[0] >= selfPos[0] + mWidth);//左右

        return outHorizontalPortide;
    }


}
