/*
 * Declares a callback that delivers an AVFrame with its index, width and H.265 flag.
 */
package com.cysatec.interfaceManager;

import com.cysatec.AVFrame;

public interface LiveFrameCallBackInterface {
   void onFrameInfoCallback(int avIndex, AVFrame info, int width, boolean isH265);

}
