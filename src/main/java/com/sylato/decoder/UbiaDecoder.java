/*
 * Java side of a native H.264/H.265 video decoder. The library is loaded when the class is first
 * used, and the native methods do the decoding and frame output, with the decoder type and color
 * format picked from the constants below.
 */
package com.sylato.decoder;

import cn.sylato.util.LogDecoderUtils;

import java.nio.ByteBuffer;

public class UbiaDecoder {
	public static final int DecoderType_H264 = 0;
	public static final int DecoderType_H265 = 1;
	
	public static final int COLOR_FORMAT_YUV420 = 0;
	public static final int COLOR_FORMAT_RGB565LE = 1;
	public static final int COLOR_FORMAT_BGR32 = 2;
	public static final int MAX_VIDEO_BUF_SIZE = 512 * 1024;
	
	private int cdata;
	private int sensorIndex = 0;
	/**
	 * Direct, so native code can reach its memory without a copy; 512 * 1024 gives 524288 bytes.
	 */
	private ByteBuffer mDirectVideoBuffer = ByteBuffer.allocateDirect(MAX_VIDEO_BUF_SIZE);
	static {
		System.loadLibrary("UbiaDecoder31");
	}
	/**
	 * Stores neither argument; nativeInit takes the same two values.
	 */
	public UbiaDecoder(int decoderType, int format){
		
	}
	public void log(String msg){
		LogDecoderUtils.dTag("UbiaDecoder", msg);
	}
	public int getSensorIndex() {
		return sensorIndex;
	}
	public void setSensorIndex(int sensorIndex) {
		this.sensorIndex = sensorIndex;
	}
	public native void nativeDestroy();

	public native void nativeInit(int decoderType, int format);

	public native void clearDecoderCache();

	public native int getWidth();

	public native int getHeight();

	public native int decodeAndShow(ByteBuffer videodata, int offset, ByteBuffer bitmap, int callbackId);
	
	public native int inputBuffer2Frame(ByteBuffer videodata, int length);
	public native boolean isFrameReady();
	public native int decodeFrame2DirectBuffer(int node, ByteBuffer buffer, int colorFormat);
	public native void avcodecinfo();
}
