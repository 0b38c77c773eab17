/*
 * Turns presses on a GLView-based surface into a double-tap signal. Each ACTION_DOWN raises a
 * counter, and the counter restarts when the first press of a pair is over 250 ms old. The second
 * press inside that window calls the move-view manager's onDoubleClick, but only when the device
 * passes DeviceUtil.is2Camera. Every event returns false, so Android sends no later events of a
 * gesture to this view.
 */
package com.sylato.vr;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import com.cysatec.deviceHandle.DeviceUtil;
import com.cysatec.interfaceManager.MoveViewCallbackInterface_Manager;
import com.blankj.utilcode.util.LogUtils;

public class GLViewFloat extends GLView {
    public GLViewFloat(Context context) {
        super(context);
    }

    public GLViewFloat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    private int mParentWidth, mParentHigh;
    private int mWidth, mHigh;


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The measured size stays what GLView's onMeasure set; the mode and size values read below
        // do not change it.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
    }
    private int count = 0;
    private long firstClick = 0;
    private long lastClick = 0;
    private final int doubleHandleMsg = 0;
    private final int clickHandleMsg = 1;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float curX = event.getRawX();
        float curY = event.getRawY();

        LogUtils.dTag("guo..", "event.getAction()..." + event.getAction());
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                LogUtils.dTag("guo..", "ACTION_UP...");
                // Example: a press at 0 ms and another at 180 ms give count 2 and fire the double
                // tap. A second press at 400 ms is past 250 ms, so count resets and that press
                // becomes a new first tap.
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
                    if (device != null && device.deviceInfo != null && DeviceUtil.is2Camera(device.deviceInfo))
                        MoveViewCallbackInterface_Manager.getInstance().onDoubleClick(null);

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
