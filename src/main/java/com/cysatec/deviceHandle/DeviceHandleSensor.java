/*
 * Wraps a bounded queue of up to 300 AVFrame objects for one sensor. Producers call
 * addAvFrameSensor, consumers call takeAvFrameSensor, and the clear and count methods can be
 * called from any thread.
 */
package com.cysatec.deviceHandle;

import com.cysatec.AVFrame;
import com.blankj.utilcode.util.LogUtils;

import java.util.concurrent.LinkedBlockingQueue;

public class DeviceHandleSensor {

    private static final String TAG = "DeviceHandleSensor";
    private volatile LinkedBlockingQueue<AVFrame> avFrameQueueSensor = new LinkedBlockingQueue<>(300);

    public DeviceHandleSensor() {
    }


    /**
     * Blocks while 300 frames are queued, until a consumer takes one. Throws InterruptedException
     * if interrupted while waiting.
     */
    public void addAvFrameSensor(AVFrame avFrame) throws InterruptedException{
        avFrameQueueSensor.put(avFrame);
    }

    /**
     * Blocks until a frame is available.
     */
    public AVFrame takeAvFrameSensor() throws InterruptedException {
        return avFrameQueueSensor.take();
    }

    /**
     * Discards all queued frames, which lets producers blocked in put continue.
     */
    public void clearAvFrameQueueSensor(){
        if (avFrameQueueSensor != null){
            avFrameQueueSensor.clear();
        }
        LogUtils.dTag(TAG, "clearAvFrameQueueSensor");
    }

    public int countAvFrameQueueSensor(){
        if (avFrameQueueSensor != null){
            return avFrameQueueSensor.size();
        }
        return 0;
    }

}
