/*
 * Carries a zoom factor that is fixed at construction and read through getZoomFactor, plus a
 * public PointF that stays null until assigned.
 */
package cn.sylato.mv.data.busevent;

import android.graphics.PointF;

/**
 * 设置镜头变焦值事件
 *
 */
public class PlayerEventT23_3EYE_SetZoomFactor {

    /** 镜头变焦 **/
    public PointF digitalZoomPoint;
    float zoomFactor;

    public PlayerEventT23_3EYE_SetZoomFactor(float zoomFactor) {
        this.zoomFactor = zoomFactor;
    }

    public float getZoomFactor() {
        return zoomFactor;
    }

}
