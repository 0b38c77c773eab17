/*
 * Video surface that lays out at twice its given height and turns touch input into renderer
 * actions. onTouchEvent feeds every event to a scale detector and a gesture detector, then pans
 * the picture with one-finger moves. A single tap is held back 250 ms so that a second press can
 * cancel it and report a double tap instead. Pinch zoom runs in ScaleListener and double-tap zoom
 * in doubleClick. Both read the renderer's scale and translation, change the scale, then shift the
 * picture toward the touched point.
 */
package com.sylato.vr;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.cysatec.deviceHandle.DeviceUtil;
import com.cysatec.interfaceManager.MoveViewCallbackInterface_Manager;
import com.blankj.utilcode.util.LogUtils;

public class GLViewVertical extends GLView {
    private ScaleGestureDetector mScaleDetector;
    private GestureDetector detector;
    private int count = 0;
    private long firstClick = 0;
    private long lastClick = 0;
    private int width;
    private int height;
    private final int doubleHandleMsg = 0;
    private final int clickHandleMsg = 1;

    /**
     * Used only to post and cancel the delayed single-tap Runnable; its callback consumes no
     * message.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            int whatMsg = msg.what;
            return false;
        }
    });

    private int mTouchType;
    private Bitmap lastBitmap;
    /**
     * Position of the last press in view coordinates. Drag steps measure total travel from it, and
     * doubleClick uses it as the zoom anchor.
     */
    private float mTouchDownX;
    private float mTouchDownY;
    private int lastX;
    private int lastY;
    private final int DRAG = 1;// 拖拉照片模式
    private final int SCALE = 2;// 放大缩小照片模式
    private final int DOUBLECLICK = 3;
    /**
     * Raw screen position of the previous drag step, moved forward on every ACTION_MOVE so each
     * delta covers one step.
     */
    private float mMoveDownX = 0;
    private float mMoveDownY = 0;

    boolean touchMove = false;


    public GLViewVertical(Context context) {
        super(context);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleListener());
        detector = new GestureDetector(context, this);

    }

    public GLViewVertical(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleListener());
        detector = new GestureDetector(context, this);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // 高度取给定高度的两倍
        setMeasuredDimension(widthSize, heightSize * 2);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Both detectors see every event before the switch, so pinch and gesture callbacks run
        // even when a case returns early.
        mScaleDetector.onTouchEvent(event);
        detector.onTouchEvent(event);
        float curX = event.getRawX();
        float curY = event.getRawY();

        float moveX, moveY;
        LogUtils.dTag("guo..", "event.getAction()..." + event.getAction());
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                LogUtils.dTag("guo..", "ACTION_UP...");
                mTouchType = DRAG;
                mMoveDownX = curX;
                mMoveDownY = curY;
                mTouchDownX = event.getX();
                mTouchDownY = event.getY();
                if ((firstClick != 0) && (System.currentTimeMillis() - firstClick > 250)) {
                    count = 0;
                }
                count++;
                if (count == 1) {
                    firstClick = System.currentTimeMillis();
                    // Only devices with vrexttype 4 or passing is2CameraSendSor get the delayed
                    // tap. Others fall through to break, and the press is still consumed.
                    if (device.deviceInfo.vrexttype == 4 || DeviceUtil.is2CameraSendSor(device.deviceInfo)) {
                        int viewHeight = getHeight();
                        int viewWidth = getWidth();

                        // 延迟发送单击，双击时会被取消
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                MoveViewCallbackInterface_Manager.getInstance().onClick((int) curX, (int) curY, viewWidth, viewHeight / 2, (int) curX, (int) curY);
                                LogUtils.dTag("guo..", String.format("x=%s,y=%s", (int) curX, (int) curY));
                            }
                        }, 250);

                        return true;
                    }

                } else if (count == 2) {
                    //双击事件
                    lastClick = System.currentTimeMillis();
                    if (device.deviceInfo.vrexttype == 4 || DeviceUtil.is2CameraSendSor(device.deviceInfo)) {
                        // Clears every pending Runnable on this handler, which drops the single
                        // tap posted on the first press so only the double tap is reported.
                        handler.removeCallbacksAndMessages(null);
                        MoveViewCallbackInterface_Manager.getInstance().onDoubleClick(this);
                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                touchMove = true;
                // With a second finger down the type leaves DRAG, so later moves stop panning
                // while the scale detector handles the pinch.
                mTouchType = SCALE;
                break;
            case MotionEvent.ACTION_MOVE:
                touchMove = true;
                if (mTouchType == DRAG) {
                    moveX = curX - mMoveDownX;
                    moveY = curY - mMoveDownY;

                    mMoveDownX = curX;
                    mMoveDownY = curY;
                    width = getWidth();
                    height = getHeight();
                    if (mHardDecoderRenderer != null)
                        mHardDecoderRenderer.transByPointF(new PointF(moveX / width * 4, moveY / height * 4));
                    float xValue = (float) ((event.getX() - mTouchDownX) * 0.005);
                    float yValue = (float) ((event.getY() - mTouchDownY) * 0.005);
                    // Only the dominant axis of the total travel is kept. Example: 100 px right
                    // and 40 px up give xValue 0.5 and yValue 0.
                    if (Math.abs(xValue) > Math.abs(yValue)) {
                        yValue = 0f;
                    } else {
                        xValue = 0f;
                    }
                    if (mHardDecoderRenderer != null)
                        mHardDecoderRenderer.touchesMoved(mMoveDownX, mMoveDownY, moveX, moveY, xValue, yValue, false);

                    requestRender();
                }
                break;
            case MotionEvent.ACTION_UP:
                break;
            case MotionEvent.ACTION_POINTER_UP:
            default:
                // Pointer-up and any other action, such as cancel, post message 1010 with this
                // view to the GLView handler after 50 ms and leave the event unconsumed.
                myhanHandler.sendMessageDelayed(myhanHandler.obtainMessage(1010, this), 50);
                return false;
        }
        return true;
    }


    public void doubleClick() {

        if (mHardDecoderRenderer == null) return;
        int imageWidth = getWidth(); //View的宽高得到的是当前图片的宽高
        float startMoveScale_X = mHardDecoderRenderer.getScaleDefalut();
        float scale = mHardDecoderRenderer.getScale();
        float translationX = mHardDecoderRenderer.gettranslationX();
        float translationY = mHardDecoderRenderer.gettranslationY();
        float startMoveScale_Y = mHardDecoderRenderer.getstartMoveScale_Y();
        // Half the view width in pixels at the scale before the mode change; distances below are
        // divided by it.
        float real_width = scale * (imageWidth / 2);

        // Pixels per unit of renderer translation, used to turn the translation into a pixel
        // center.
        float imageScale = (imageWidth / 2f / startMoveScale_X);

        // changeSurfaceMode sets a new scale, and scale2 is how far that scale now exceeds 1.
        mHardDecoderRenderer.changeSurfaceMode();
        float newScale = mHardDecoderRenderer.getScale();
        float scale2 = newScale - 1.0f;

        PointF center = new PointF();
        center.x = imageWidth / 2 + (translationX) * imageScale;
        center.y = imageWidth / 2 + (translationY) * imageScale;  //图片中心坐标信息(像素)

        PointF distance = new PointF();//两点间距离
        distance.x = (center.x - mTouchDownX) / real_width;
        // Example: a width of 1000, default scale 1, translation 0 and scale 1 put the center at
        // (500,500) with real_width 500. A tap at (300,500) gives distance (0.4,0), and a new
        // scale of 2 moves the translation by (0.4,0).
        distance.y = (center.y - mTouchDownY) / real_width;

        if (!VRConfig.isVRdevice(mHardDecoderRenderer.getHardware_pkg()))
            mHardDecoderRenderer.moveTranslation(distance.x * scale2, (0 - distance.y) * scale2 / startMoveScale_Y, true);

        requestRender();
        if (myGLViewTouch != null) {
            myGLViewTouch.ubiaGLViewDoubleClick();
        }
        LogUtils.vTag("IOTCameraptz", "实现双机事件" + "  mTouchDownX：" + mTouchDownX + "  mTouchDownY: " + mTouchDownY + "  center.x: " + center.x + "  center.y: " + center.y + "   scale:" + newScale + "  width:" + imageWidth + "    newCenter.x:" + distance.x + "   newCenter.y:" + distance.y + "    distX:" + distance.x * scale2 + "   distY:" + distance.y * scale2);
    }

    private class ScaleListener extends
            ScaleGestureDetector.SimpleOnScaleGestureListener {

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            if (mHardDecoderRenderer == null) return true;

            float curx = detector.getFocusX();
            float curY = detector.getFocusY();

            int imageWidth = getWidth(); //View的宽高得到的是当前图片的宽高
            float startMoveScale_X = mHardDecoderRenderer.getScaleDefalut();
            float scale = mHardDecoderRenderer.getScale();
            float translationX = mHardDecoderRenderer.gettranslationX();
            float translationY = mHardDecoderRenderer.gettranslationY();


            float real_width = scale * (imageWidth / 2);
            float imageScale = (imageWidth / 2f / startMoveScale_X);

            // scaleByFloat gets the detector's per-event factor. Returning true tells the detector
            // the factor was used, so the next factor is relative to this event.
            mHardDecoderRenderer.scaleByFloat(detector.getScaleFactor());
            float newScale = mHardDecoderRenderer.getScale();

            float tmpScale = newScale - 1.0f;
            PointF center = new PointF();
            center.x = imageWidth / 2 + (translationX) * imageScale;
            center.y = imageWidth / 2 + (translationY) * imageScale;  //图片中心坐标信息(像素)
            PointF distance = new PointF();//两点间距离
            // Same anchoring as doubleClick, but around the pinch focus point and without dividing
            // by the vertical start scale.
            distance.x = (center.x - curx) / real_width;
            distance.y = (center.y - curY) / real_width;

            if (!VRConfig.isVRdevice(mHardDecoderRenderer.getHardware_pkg()))
                mHardDecoderRenderer.moveTranslation(distance.x * tmpScale, (0 - distance.y) * tmpScale, true);

            requestRender();
            LogUtils.vTag("IOTCameraptz", "实现双机事件" + "  mTouchDownX：" + curx + "  mTouchDownY: " + curY + "  center.x: " + center.x + "  center.y: " + center.y + "   scale:" + newScale + "   hasChange):" + real_width + "    newCenter.x:" + distance.x + "   newCenter.y:" + distance.y + "    distX:" + distance.x * tmpScale + "   distY:" + distance.y * tmpScale * (1f - mHardDecoderRenderer.getstartMoveScale_Y()));

            return true;
        }
    }
}
