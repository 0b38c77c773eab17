/*
 * Decodes encoded video frames for two sensors through one shared singleton. Each sensor has its
 * own native UbiaDecoder, created on its first decode and torn down by destroyDecoder. A frame
 * goes from decode through a direct input buffer into the native decoder. decodeFrame then pulls
 * the YUV output, copies it into a byte array and passes it to dispose, which hands it to the
 * registered GL view callback and sleeps to pace display. Pacing uses the frame rate, the decode
 * start time, the shared currentDisplayTimeStamp and the frame queue depth.
 */
package com.sylato.vr;

import cn.sylato.base.Constants;
import cn.sylato.util.DecodeUtils;
import cn.sylato.util.LogDecoderUtils;

import com.cysatec.AVFrame;
import com.cysatec.deviceHandle.DeviceHandleManagerment;
import com.cysatec.interfaceManager.GlViewCallBackInterface;
import com.sylato.decoder.UbiaDecoder;

import java.nio.ByteBuffer;
import java.util.Arrays;

public class SurfaceDecoder3 {
    /**
     * Result codes of the public decode: SUCCESS when a frame was shown, GOON when the caller
     * should just carry on with the next frame. decode can also return -2 or -1.
     */
    public static final int GOON = 2;
    public static final int SUCCESS = 0;
    public static final int FAILED = 1;
    private  static final String TAG_STATIC = "SurfaceDecoder3";
    private final String TAG = this.getClass().getSimpleName() +  "@" + Integer.toHexString(this.hashCode());
    private static final int DEFAULT_BUFFER_SIZE = 100000;
    private static final int MAX_DECODE_COUNT = 200;
    private static final int MAX_TIME_SPEND = 10;
    private static ByteBuffer mInputDirectBuffer0;
    private static ByteBuffer mOutputDirectBuffer0;
    private volatile static SurfaceDecoder3 instance;
    /**
     * Reference display time read by the dispose sync loop for dir3Type 8 frames; it is volatile
     * because another thread may update it while this one sleeps.
     */
    public volatile long currentDisplayTimeStamp;
    private int MAX_VIDEO_BUF_SIZE = 7372800;
    /**
     * Size of the last decoded picture; both stay -1 until a frame has been pulled successfully.
     */
    public int mWidth = -1;
    public int mHeight = -1;
    private UbiaDecoder decoder0;
    private boolean decoderIsInit0 = false;

    private UbiaDecoder decoder1;
    private boolean decoderIsInit1 = false;
    private static ByteBuffer mInputDirectBuffer1;
    private static ByteBuffer mOutputDirectBuffer1;
    private GlViewCallBackInterface onGlViewCallBackInterface;

    /**
     * Double-checked locking; the volatile instance field keeps a half-built object from being
     * seen by another thread.
     */
    public static SurfaceDecoder3 getInstance() {
        if (instance == null) {
            synchronized (SurfaceDecoder3.class) {
                if (instance == null) {
                    instance = new SurfaceDecoder3();
                }
            }
        }
        return instance;
    }

    private SurfaceDecoder3() {
    }

    /**
     * Does nothing unless initDecoder0 ran; after release the flag is false, so the next decode
     * for sensor 0 builds and initialises a fresh native decoder.
     */
    private synchronized void release0() {
        LogDecoderUtils.dTag(TAG, "release");
        if (!decoderIsInit0) {
            return;
        }
        if (null != decoder0) {
            decoder0.nativeDestroy();
            decoder0 = null;
            LogDecoderUtils.dTag(TAG, "release 0 nativeDestroy");
        }
        if (mInputDirectBuffer0 != null) {
            mInputDirectBuffer0.clear();
            mInputDirectBuffer0 = null;
        }
        if (mOutputDirectBuffer0 != null) {
            mOutputDirectBuffer0.clear();
            mOutputDirectBuffer0 = null;
        }
        decoderIsInit0 = false;
    }

    private synchronized void release1() {
        if (!decoderIsInit1) {
            return;
        }
        if (null != decoder1) {
            decoder1.nativeDestroy();
            decoder1 = null;
            LogDecoderUtils.dTag(TAG, "release 1 nativeDestroy");
        }
        if (mInputDirectBuffer1 != null) {
            mInputDirectBuffer1.clear();
            mInputDirectBuffer1 = null;
        }
        if (mOutputDirectBuffer1 != null) {
            mOutputDirectBuffer1.clear();
            mOutputDirectBuffer1 = null;
        }
        decoderIsInit1 = false;
    }

    public void setGlViewCallback(GlViewCallBackInterface onGlViewCallBackInterface) {
        this.onGlViewCallBackInterface = onGlViewCallBackInterface;
    }

    public GlViewCallBackInterface getGlViewCallback() {
        return onGlViewCallBackInterface;
    }


    /**
     * Shows one decoded frame, then blocks the decoding thread to pace output, so the caller's
     * loop runs at about the frame rate. The frame rate must be non-zero, or the division below
     * throws ArithmeticException. A frame whose sensor index is neither 0 nor 1 is not shown but
     * is still paced. All paths shown return true.
     */
    public boolean dispose(boolean isPlayback, YUVInfo yuvInfo) throws InterruptedException {
        int sleep = 0;
        long disposeSleepStartTime = System.currentTimeMillis();
        // Pacing is measured from the decode start when the YUVInfo carries one, so decode time
        // counts against the frame interval.
        if (yuvInfo.getDecodeStartTime() > 0) {
            disposeSleepStartTime = yuvInfo.getDecodeStartTime();
        }
        int frameInterval = 1000 / yuvInfo.getAvFrame().getFramerate();
        if (getGlViewCallback() != null) {
            LogDecoderUtils.dTag(TAG, "dispose() 解码后处理  解码成功 开始渲染UI onGlViewCallBackInterface updateYUV = " + yuvInfo.getYuvbufTemp().length);
            if (yuvInfo.getSensorIndex() == DeviceHandleManagerment.SENSOR_INDEX_0) {
                getGlViewCallback().updateSensor0YUV(yuvInfo.getTargetWidth(), yuvInfo.getTargetHeight(), yuvInfo.getYuvbufTemp(), yuvInfo.getColorFormat(),yuvInfo.getAvFrame().isIFrame());
            } else if (yuvInfo.getSensorIndex() == DeviceHandleManagerment.SENSOR_INDEX_1) {
                getGlViewCallback().updateSensor1YUV(yuvInfo.getTargetWidth(), yuvInfo.getTargetHeight(), yuvInfo.getYuvbufTemp(), yuvInfo.getColorFormat(),yuvInfo.getAvFrame().isIFrame());
            }
            Constants.isShowVideo = true;

        } else {
            LogDecoderUtils.dTag(TAG, "dispose() 解码后处理  解码成功 getGlViewCallback 被回收了 ");
        }

        // The high nibble is taken after OR-ing varbit shifted left by 4 with onlineNum, so bits 4
        // to 7 of onlineNum also count. For example, varbit 8 and onlineNum 3 give (3 | 128) &
        // 0xf0 = 128, and 128 >> 4 = 8.
        int dir3Type = (yuvInfo.getAvFrame().getOnlineNum() | yuvInfo.getAvFrame().getVarbit() << 4) & 0xf0;
        dir3Type = dir3Type >> 4;

        // 帧间隔减去已耗费的时间，已超时则按整个帧间隔休眠
        sleep = (int) (frameInterval - (System.currentTimeMillis() - disposeSleepStartTime));
        if (sleep < 0) {
            sleep = frameInterval;
        }

        // Type 8 frames are held against currentDisplayTimeStamp. The frame time is timeStamp *
        // 1000 + getTempture. The loop waits only while the frame is 4 to 10 units ahead. Each 10
        // ms sleep adds one to sleep. The loop stops once the frame is no longer ahead or sleep
        // passes 20, and the leftover sleep value is then also slept.
        if (dir3Type == 8) {
            //视频时间戳大于音频3秒以上 ，视频要一直睡，睡到音频过来为止
            LogDecoderUtils.dTag(TAG, "视频时间戳大于音频3秒以上 ，视频要一直睡，睡到音频过来为止   AAC continue;mAVChannel.AudioFrameQueue.getCount:   currentDisplayTimeStamp:" + currentDisplayTimeStamp + "   frame.getTimeStamp():" + (yuvInfo.getAvFrame().getTimeStamp() * 1000L + yuvInfo.getAvFrame().getTempture()));
            while ((yuvInfo.getAvFrame().getTimeStamp() * 1000L + yuvInfo.getAvFrame().getTempture()) > (currentDisplayTimeStamp + 3)) {
                try {
                    if (((yuvInfo.getAvFrame().getTimeStamp() * 1000L + yuvInfo.getAvFrame().getTempture()) - currentDisplayTimeStamp) > (10)) {
                        break;
                    }
                    LogDecoderUtils.dTag(TAG, "视频时间戳大于音频3秒以上 ，视频要一直睡，睡到音频过来为止   AAC continue;mAVChannel.AudioFrameQueue.getCount:   currentDisplayTimeStamp:" + currentDisplayTimeStamp + "   frame.getTimeStamp():" + (yuvInfo.getAvFrame().getTimeStamp() * 1000L + yuvInfo.getAvFrame().getTempture()));
                    Thread.sleep(10);
                    sleep += 1;
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                if ((yuvInfo.getAvFrame().getTimeStamp() * 1000L + yuvInfo.getAvFrame().getTempture()) < (currentDisplayTimeStamp + 1) || sleep > 20) {
                    break;
                }
            }
            if (sleep>0) {
                Thread.sleep(sleep);
            }
            LogDecoderUtils.dTag(TAG, "dispose() isPlayback 解码后处理  localityLinkedBlockingQueue sleep = " + sleep + " isPlaybackMp4 =" + yuvInfo.getAvFrame().isPlaybackMp4());
        } else {
            // MP4 playback keeps the plain interval sleep. When the frame is a sensor frame and
            // the other sensor's display time is ahead of this one's, it waits 5 ms longer.
            if (yuvInfo.getAvFrame().isPlaybackMp4()) {
                if (sleep > 0) {
                    LogDecoderUtils.dTag(TAG, "dispose() isPlaybackMp4 解码后处理  localityLinkedBlockingQueue sleep = " + sleep + " isPlaybackMp4 =" + yuvInfo.getAvFrame().isPlaybackMp4());
                    LogDecoderUtils.dTag(TAG, "dispose() isPlaybackMp4 解码后处理  localityLinkedBlockingQueue sleep = " + sleep + " time0 =" + yuvInfo.getCurrentDisplaySensor0TimeStamp() + " time1 =" + yuvInfo.getCurrentDisplaySensor1TimeStamp() + " getSensorIndex = " + yuvInfo.getSensorIndex());
                    // 当前sensor走得比另一路慢时多等待5毫秒
                    Thread.sleep(yuvInfo.getAvFrame().isSensor() && ((yuvInfo.getSensorIndex() == DeviceHandleManagerment.SENSOR_INDEX_0 ? yuvInfo.getCurrentDisplaySensor1TimeStamp() > yuvInfo.getCurrentDisplaySensor0TimeStamp() :
                            (yuvInfo.getSensorIndex() == DeviceHandleManagerment.SENSOR_INDEX_1 ? yuvInfo.getCurrentDisplaySensor0TimeStamp() > yuvInfo.getCurrentDisplaySensor1TimeStamp() : false))) ? sleep + 5 : sleep);
                }
            } else {

                // Live path: the deeper the queue, the shorter the sleep, so a backlog drains. At
                // 25 fps the thresholds are: over 150 frames sleep 5 ms, 101 to 150 sleep 10 ms,
                // 26 to 100 sleep 25 ms less, and 6 to 25 sleep 15 ms less. With 5 or fewer
                // queued, the computed sleep is kept.
                int fps = 1000 / frameInterval;
                if (yuvInfo.getAvFrameQueueCount() > (fps * 6)) {
                    sleep = 5;
                    LogDecoderUtils.dTag(TAG, "dispose() 解码后处理  localityLinkedBlockingQueue 90 sleep = " + sleep);
                } else if (yuvInfo.getAvFrameQueueCount() > (fps * 4) && yuvInfo.getAvFrameQueueCount() <= (fps * 6)) {
                    sleep = 10;
                    LogDecoderUtils.dTag(TAG, "dispose() 解码后处理  localityLinkedBlockingQueue 60-90 sleep = " + sleep);
                } else if (yuvInfo.getAvFrameQueueCount() > (fps * 2) && yuvInfo.getAvFrameQueueCount() <= (fps * 4)) {
                    sleep -= 25;
                    LogDecoderUtils.dTag(TAG, "dispose() 解码后处理  localityLinkedBlockingQueue 30 -60 sleep = " + sleep);
                } else if (yuvInfo.getAvFrameQueueCount() > fps && yuvInfo.getAvFrameQueueCount() <= (fps * 2)) {
                    sleep -= 25;
                    LogDecoderUtils.dTag(TAG, "dispose() 解码后处理  localityLinkedBlockingQueue 15-30 sleep = " + sleep);
                } else if (yuvInfo.getAvFrameQueueCount() > 5 && yuvInfo.getAvFrameQueueCount() <= fps) {
                    if (yuvInfo.getAvFrame().getChannelIndex() == 1) {
                        if (yuvInfo.getAvFrame().getVrexttype() == 4) {
                            int b = yuvInfo.getAvFrameQueueCount();
                        }
                    }
                    sleep -= 15;
                    LogDecoderUtils.dTag(TAG, "dispose() 解码后处理  localityLinkedBlockingQueue 5-15 sleep = " + sleep);
                }
                // Subtracting 25 or 15 can make sleep zero or negative, and then no sleep happens.
                if (sleep> 0) {
                    Thread.sleep(sleep);
                }
            }
        }

        return true;

    }

    /**
     * 判断是否绿屏或者灰屏
     */
    private static boolean yuvGreenOrGray(YUVInfo yuvInfo) {
        if (yuvInfo.getAvFrame().isPlaybackMp4()) {
            return false;
        }
        int b = (yuvInfo.getTargetWidth() * 8) / 3;
        int numbergray = 0;
        int numbergreen = 0;
        // The index uses only x, so each of the 8 passes reads the same bytes at 0, 24, 48 and so
        // on. At width 1920 that is 80 samples per pass, or 640 counts, checked against a limit of
        // 400.
        for (int y = 0; y < 8; y++) {
            for (int x = 0; x < yuvInfo.getTargetWidth(); x += 24) {
                int a = Integer.parseInt(String.format("%02x", yuvInfo.getYuvbufTemp()[x]), 16);
                if (a > 122 && a <= 128) {
                    numbergray++;
                } else if (a == 0) {
                    numbergreen++;
                }
            }
        }
        LogDecoderUtils.dTag(TAG_STATIC, "dispose() 解码后处理  视频二进制 基本信息 sensor" + yuvInfo.getSensorIndex() + " numbergray = " + numbergray + " numbergreen = " + numbergreen + " b=" + b + " w = " + yuvInfo.getTargetWidth() + " h = " + yuvInfo.getTargetHeight());

        // The count needed to flag a frame grows with width. It is checked for green before gray,
        // and either one reaching the limit returns true.
        int apple = 0;
        if (yuvInfo.getTargetWidth() >= 2304) {
            apple = 500;
        } else if (yuvInfo.getTargetWidth() >= 1920) {
            apple = 400;
        } else if (yuvInfo.getTargetWidth() >= 640) {
            apple = 150;
        } else if (yuvInfo.getTargetWidth() >= 480) {
            apple = 100;
        } else {
            apple = 50;
        }
        if (numbergreen >= apple) {
            LogDecoderUtils.dTag(TAG_STATIC, "dispose() 解码后处理  视频二进制 有绿屏情况 isIFrame=" + yuvInfo.getAvFrame().isIFrame());
            return true;
        } else if (numbergray >= apple) {
            LogDecoderUtils.dTag(TAG_STATIC, "dispose() 解码后处理  视频二进制 有灰屏情况 isIFrame=" + yuvInfo.getAvFrame().isIFrame());
            return true;
        }

        return false;
    }

    /**
     * The decoder object is created once and reused. nativeInit runs only while the init flag is
     * false, so repeated decodes do not re-initialise it until release0 clears the flag.
     */
    private synchronized void initDecoder0(int videoEncoderType) {
        if (decoder0 == null) {
            decoder0 = new UbiaDecoder(0, videoEncoderType);
        }
        if (!decoderIsInit0) {
            decoder0.setSensorIndex(0);
            decoder0.nativeInit(0, videoEncoderType);
            decoderIsInit0 = true;
            LogDecoderUtils.dTag(TAG, "initDecoder0");
        }
    }

    /**
     * Same as initDecoder0 but bound to sensor index 1, with its own object and flag.
     */
    private synchronized void initDecoder1(int videoEncoderType) {
        if (decoder1 == null) {
            decoder1 = new UbiaDecoder(0, videoEncoderType);
        }
        if (!decoderIsInit1) {
            decoder1.setSensorIndex(1);
            decoder1.nativeInit(0, videoEncoderType);
            decoderIsInit1 = true;
            LogDecoderUtils.dTag(TAG, "initDecoder1");
        }
    }

    /**
     * Any index other than sensor 0 or 1 is ignored.
     */
    public void destroyDecoder(int _sensorIndex) {
        if (_sensorIndex == DeviceHandleManagerment.SENSOR_INDEX_0) {
            release0();
        } else if (_sensorIndex == DeviceHandleManagerment.SENSOR_INDEX_1) {
            release1();
        }
    }

    /**
     * Routes the frame to the decoder and buffers of its sensor, initialising that decoder first
     * if needed. An unknown sensor index returns GOON without decoding.
     */
    public int decode(boolean isPlayback, int videoEncoderType, AVFrame avFrame, int frameType, boolean isSei, long seiDecodeTime, int _sensorIndex, long _displayTimer, long _playbackEndTime) {
        if (_sensorIndex == DeviceHandleManagerment.SENSOR_INDEX_0) {
            initDecoder0(videoEncoderType);
            return decode(isPlayback, avFrame, frameType, isSei, seiDecodeTime, _displayTimer, _playbackEndTime, mInputDirectBuffer0, mOutputDirectBuffer0, decoder0, _sensorIndex);
        } else if (_sensorIndex == DeviceHandleManagerment.SENSOR_INDEX_1) {
            initDecoder1(videoEncoderType);
            return decode(isPlayback, avFrame, frameType, isSei, seiDecodeTime, _displayTimer, _playbackEndTime, mInputDirectBuffer1, mOutputDirectBuffer1, decoder1, _sensorIndex);
        }
        return GOON;
    }

    /**
     * EAGAIN retry counter for decodeFrame, shared by both sensors and reset at the start of each
     * decodeFrame call.
     */
    int decodeIndex = 0;

    /**
     * Feeds one frame to the native decoder and maps the decodeFrame result: above 0 gives
     * SUCCESS, -2 is passed through, and anything else gives GOON. An interrupted sleep inside
     * dispose also ends as GOON.
     */
    private int decode(boolean isPlayback, AVFrame avFrame, int frameType, boolean isSei, long seiDecodeTime, long _displayTimer, long _playbackEndTime, ByteBuffer mInputDirectBuffer, ByteBuffer mOutputDirectBuffer, UbiaDecoder decoder, int _sensorIndex) {
        int ret;
        try {
            // Returns a buffer that can hold the whole frame. When the given buffer is null or too
            // small, it is a newly allocated direct buffer.
            ByteBuffer inputBuffer = checkAndAdjustBufferSize(mInputDirectBuffer, avFrame.frmData.length);
            ret = -1;
            if (null == inputBuffer) {
                LogDecoderUtils.dTag(TAG, "decode() 异常情况\t\tmInputDirectBuffer = null");
                return -1;
            }
            inputBuffer.rewind();
            inputBuffer.put(avFrame.frmData);

            long dc0 = System.currentTimeMillis();
            LogDecoderUtils.dTag(TAG, "decode() inputBuffer2Frame 送入   _sensorIndex="+_sensorIndex + " isIFrame=" + avFrame.isIFrame() + " isSei=" + DecodeUtils.isSEI(isPlayback, avFrame) + " RecTime=" + avFrame.getRecTime() + " index=" + avFrame.getIndex()+ " avFrame.frmData=" + Arrays.toString(Arrays.copyOf(avFrame.frmData, Math.min(10, avFrame.frmData.length))));
            // The buffer's capacity is passed, not the frame length, so a reused larger buffer
            // reports more bytes than this frame holds.
            int size = decoder.inputBuffer2Frame(inputBuffer, inputBuffer.capacity());
            LogDecoderUtils.dTag(TAG, "decode() inputBuffer2Frame end " + " avFrame.frmData.length=" + avFrame.frmData.length + " inputBuffer2Frame.size=" + size + " costTime=" + (System.currentTimeMillis() - dc0));
            ByteBuffer outputBuffer;
            // Sizes -1 and -11 from inputBuffer2Frame get a full MAX_VIDEO_BUF_SIZE output buffer;
            // the -11 case is logged as a full buffer waiting to be consumed. A positive size only
            // needs a buffer that large. A size of 0 or any other negative value skips decoding,
            // so ret stays -1 and GOON is returned.
            if (size == -1) {
                if (null != mOutputDirectBuffer) {
                    mOutputDirectBuffer.clear();
                }
                outputBuffer = ByteBuffer.allocateDirect(MAX_VIDEO_BUF_SIZE);
                if (null == outputBuffer) {
                    LogDecoderUtils.dTag(TAG, "decode() 异常情况\t\tmOutputDirectBuffer = null");
                    return GOON;
                }
                ret = decodeFrame(isPlayback, avFrame, frameType, seiDecodeTime, _displayTimer, _playbackEndTime, _displayTimer, inputBuffer, outputBuffer, decoder, _sensorIndex);
            } else if (size > 0) {
                outputBuffer = checkAndAdjustBufferSize(mOutputDirectBuffer, size);
                if (null == outputBuffer) {
                    LogDecoderUtils.dTag(TAG, "decode() 异常情况\t\tmOutputDirectBuffer 222 = null");
                    return GOON;
                }
                ret = decodeFrame(isPlayback, avFrame, frameType, seiDecodeTime, _displayTimer, _playbackEndTime, _displayTimer, inputBuffer, outputBuffer, decoder, _sensorIndex);
            }
            else if (size == -11) {
                if (null != mOutputDirectBuffer) {
                    mOutputDirectBuffer.clear();
                }
                outputBuffer = ByteBuffer.allocateDirect(MAX_VIDEO_BUF_SIZE);
                if (null == outputBuffer) {
                    LogDecoderUtils.dTag(TAG, "decode() 异常情况\t\tmOutputDirectBuffer 333 = null");
                    return GOON;
                }
                LogDecoderUtils.dTag(TAG, "decode()   缓冲区已满了，等待消费");
                ret = decodeFrame(isPlayback, avFrame, frameType, seiDecodeTime, _displayTimer, _playbackEndTime, _displayTimer, inputBuffer, outputBuffer, decoder, _sensorIndex);
            }
            LogDecoderUtils.dTag(TAG, "decode() decodeFrame end retdecode = " + ret + " isIFrame = " + avFrame.isIFrame() + " size = " + size);
        } catch (InterruptedException e) {

            LogDecoderUtils.dTag(TAG, "decode catch Exception " + e.getMessage());
            return GOON;
        }
        if (ret > 0) {
            return SUCCESS;
        } else if (ret == -2) {
            return -2;
        } else {
            return GOON;
        }
    }

    /**
     * Pulls one decoded picture from the native decoder. It retries up to 10 times on -11. After
     * that it gives up with -2 for an I-frame and -1 otherwise. Any other negative result returns
     * -1 at once, as does a result of 0. On success it records the picture size and calls dispose.
     */
    private int decodeFrame(boolean isPlayback, AVFrame avFrame, int frameType, long seiDecodeTime, long displayTimer, long playbackEndTime, long dcs, ByteBuffer inputBuffer, ByteBuffer outputBuffer, UbiaDecoder decoder, int _sensorIndex) throws InterruptedException {
        long dc = System.currentTimeMillis();

        int ret;
        outputBuffer.rewind();
        decodeIndex = 0;
        while(true){

            // 第1个参数 如果是IFRAME写 1 ，反之 0
            // 有一帧数据也不做处理的 例如 10帧 gop  IPPPPPPPPP
            // P帧是不能独立显示的 需要等待 IFRAME数据来
            ret = decoder.decodeFrame2DirectBuffer(avFrame.isIFrame() ? 1 : 0, outputBuffer, outputBuffer.capacity());
            if (ret < 0) {
                LogDecoderUtils.dTag(TAG,"decodeFrame2DirectBuffer 取出  ret2 = " + ret + " isIFrame = " + avFrame.isIFrame() );
                if (ret == -11) {
                    LogDecoderUtils.dTag(TAG, "decodeFrame2DirectBuffer no next EAGAIN");
                    decodeIndex++;
                    if (decodeIndex < 10) {
                        continue;
                    }
                    LogDecoderUtils.dTag(TAG, "decodeFrame2DirectBuffer 取出   接收失败 次数超过10次 isIFrame = " + avFrame.isIFrame() );
                }
                else
                {
                    LogDecoderUtils.dTag(TAG, "decodeFrame2DirectBuffer 取出   接收失败 return -1     time " + (System.currentTimeMillis()-dc));
                    return -1;
                }
                if (avFrame.isIFrame()) {
                    return -2;
                }
                return -1;
            }
            break;
        }

        LogDecoderUtils.dTag(TAG, "decodeFrame2DirectBuffer 取出   接收成功 ret2 = " + ret);
        if (ret > 0) {
            // Copying starts at position 0 and runs to the buffer's current limit, so the array
            // length follows the limit rather than the decoded size.
            outputBuffer.position(0);
            byte[] yuvbuf = decodeValue(outputBuffer);
            if (yuvbuf != null) {
                int targetHeight = decoder.getHeight();
                int targetWidth = decoder.getWidth();
                mHeight=targetHeight;
                mWidth=targetWidth;
                LogDecoderUtils.dTag(TAG, "decodeFrame2DirectBuffer 接收成功 targetHeight = " + targetHeight+" targetWidth = "+targetWidth);
                // Color format 19 and the decoder's own width and height travel with the frame to
                // the GL callback.
                if (!dispose(isPlayback, new YUVInfo(targetWidth, targetHeight, 0, yuvbuf, 19, avFrame, frameType, seiDecodeTime, displayTimer, playbackEndTime, dcs, _sensorIndex)))
                {
                    return -2;
                }
                return 1;
            }
        }
        return -1;
    }

    /**
     * Copies the remaining bytes, position to limit, into a new array and advances the position.
     * It returns null when that allocation runs out of memory.
     */
    public byte[] decodeValue(ByteBuffer frmData) {
        try {
            byte[] yuvbuf = new byte[frmData.limit() - frmData.position()];
            frmData.get(yuvbuf);

            return yuvbuf;

        } catch (OutOfMemoryError e) {
            return null;
        }
    }

    /**
     * A null buffer is replaced by a new direct buffer of the given size. A buffer too small is
     * cleared, which only resets position and limit, and a new one is allocated. Otherwise the
     * same buffer is rewound to position 0 and reused.
     */
    private ByteBuffer checkAndAdjustBufferSize(ByteBuffer director,
                                                int size) {
        if (null == director) {
            return ByteBuffer.allocateDirect(size);
        }
        if (director.capacity() < size) {
            director.clear();
            return ByteBuffer.allocateDirect(size);
        }
        director.rewind();
        return director;
    }

}
