/*
 * Declares the callbacks an implementer takes: decoded YUV frames, per-sensor YUV frames in VR
 * mode, error text, a decode-intercept query and its GLView.
 */
package com.cysatec.interfaceManager;

import com.sylato.vr.GLView;

public interface GlViewCallBackInterface {

    void updateYUV(int date1, int date2, byte[] date3, int isSupportCORSSensor);
    // yuv解码完成的回调

    void updateSensor0YUV(int i1, int i2, byte[] iData1, int iData2, boolean isRunning);
    // vr下,yuv解码完成的回调

    void updateSensor1YUV(int i1, int i2, byte[] iData1, int iData2, boolean isRunning);
    // vr下,yuv解码完成的回调

    void showError(String s);
    // 错误信息

    boolean interceptDecode();

    GLView getGlView();
}
