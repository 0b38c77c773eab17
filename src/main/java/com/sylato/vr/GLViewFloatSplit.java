/*
 * Detects a double tap by counting presses, restarting the count when the first press of a pair is
 * over 250 ms old. The second press inside that window passes this view to the split-view
 * manager's SplitFloatOnDoubleClick, but only when the device's vrexttype is 4. Every event
 * returns false, so the view never takes hold of a gesture.
 */
package com.sylato.vr;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import com.cysatec.interfaceManager.SplitViewCallbackInterface_Manager;
import com.blankj.utilcode.util.LogUtils;

public class GLViewFloatSplit extends GLView {
    public GLViewFloatSplit(Context context) {
        super(context);
    }

    public GLViewFloatSplit(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private int mParentWidth, mParentHigh;
    private int mWidth, mHigh;

    private int count = 0;
    private long firstClick = 0;
    private long lastClick = 0;
    private final int doubleHandleMsg = 0;
    private final int clickHandleMsg = 1;
    private float downX, downY;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float curX = event.getRawX();
        float curY = event.getRawY();

        LogUtils.dTag("guo..", "event.getAction()..." + event.getAction());
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                LogUtils.dTag("guo..", "ACTION_UP...");
                // firstClick is set only on the first press of a pair. A third press within 250 ms
                // of it leaves count at 3 and triggers nothing until a later press resets the
                // counter.
                if ((firstClick != 0) && (System.currentTimeMillis() - firstClick > 250)) {
                    count = 0;
                }
                count++;
                if (count == 1) {
                    firstClick = System.currentTimeMillis();
                    return false;
                } else if (count == 2) {
                    //双击事件
                    lastClick = System.currentTimeMillis();
                    if (device != null && device.deviceInfo != null && (device.deviceInfo.vrexttype == 4))
                        SplitViewCallbackInterface_Manager.getInstance().SplitFloatOnDoubleClick(this);

                }
                break;
            case MotionEvent.ACTION_UP:

                break;

        }
        return false;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        Log.i("lxw", "onAttachedToWindow 2");
    }
}
