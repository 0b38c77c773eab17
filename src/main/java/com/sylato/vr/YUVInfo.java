/*
 * Carries one decoded frame's rendering details as a plain mutable value: target width and height,
 * a sleep value, a YUV byte buffer, a colour-format code, the AVFrame it came from, a queue count
 * and a decode start time, plus optional display and sensor timestamps with a sensor index. Two
 * constructors cover the short and the full set of values. Each field has a getter and setter that
 * store or return it as is, with no checks or copying.
 */
package com.sylato.vr;

import com.cysatec.AVFrame;

		public class YUVInfo {
			/**
			 * Width and height are taken as given; nothing here checks that they are positive or
			 * that they match the buffer size.
			 */
			private int targetWidth;
			private int targetHeight;
			private long sleep;
			/**
			 * Held by reference: the constructor, getYuvbufTemp and setYuvbufTemp all pass the
			 * same array, so a caller writing into the returned array changes what this object
			 * holds.
			 */
			private byte[] yuvbufTemp;
			private int colorFormat;
			private AVFrame avFrame;
			private int avFrameQueueCount;
			private long decodeStartTime;
			/**
			 * This and the next three fields are set only by the longer constructor or by their
			 * setters; after the shorter constructor they keep the default 0.
			 */
			private long currentDisplayTimeStamp;
			private long currentDisplaySensor0TimeStamp;
			private long currentDisplaySensor1TimeStamp;
			/**
			 * A sensorIndex of 0 cannot be told apart from one that was never set.
			 */
			private int sensorIndex;
			
			/**
			 * Leaves the display timestamps and sensorIndex at 0.
			 */
			public YUVInfo(int targetWidth, int targetHeight, long sleep,byte[] yuvbufTemp, 
					int colorFormat,AVFrame avFrame,int avFrameQueueCount,long decodeStartTime) 
			{
				this.targetWidth = targetWidth;
				this.targetHeight = targetHeight;
				this.sleep = sleep;
				this.yuvbufTemp = yuvbufTemp;
				this.colorFormat = colorFormat;
				this.avFrame=avFrame;
				this.avFrameQueueCount=avFrameQueueCount;
				this.decodeStartTime=decodeStartTime;
			}

			/**
			 * displayTimeStamp is stored in currentDisplayTimeStamp, and the two sensor stamps go
			 * to the matching currentDisplaySensor fields.
			 */
			public YUVInfo(int targetWidth, int targetHeight, long sleep,byte[] yuvbufTemp, 
					int colorFormat,AVFrame avFrame,int avFrameQueueCount,long decodeStartTime,long displayTimeStamp
					,long displaysensor0TimeStamp,long displaysensor1TimeStamp,int sensorIndex) 
			{
				this.targetWidth = targetWidth;
				this.targetHeight = targetHeight;
				this.sleep = sleep;
				this.yuvbufTemp = yuvbufTemp;
				this.colorFormat = colorFormat;
				this.avFrame=avFrame;
				this.avFrameQueueCount=avFrameQueueCount;
				this.decodeStartTime=decodeStartTime;
				this.currentDisplayTimeStamp =displayTimeStamp;
				this.currentDisplaySensor0TimeStamp=displaysensor0TimeStamp;
				this.currentDisplaySensor1TimeStamp=displaysensor1TimeStamp;
				this.sensorIndex = sensorIndex;
			}
			public int getAvFrameQueueCount() {
				return avFrameQueueCount;
			}
			public void setAvFrameQueueCount(int avFrameQueueCount) {
				this.avFrameQueueCount = avFrameQueueCount;
			}
			public AVFrame getAvFrame() {
				return avFrame;
			}
			public void setAvFrame(AVFrame avFrame) {
				this.avFrame = avFrame;
			}
			public byte[] getYuvbufTemp() {
				return yuvbufTemp;
			}
			public void setYuvbufTemp(byte[] yuvbufTemp) {
				this.yuvbufTemp = yuvbufTemp;
			}
			public int getTargetWidth() {
				return targetWidth;
			}
			public void setTargetWidth(int targetWidth) {
				this.targetWidth = targetWidth;
			}
			public int getTargetHeight() {
				return targetHeight;
			}
			public void setTargetHeight(int targetHeight) {
				this.targetHeight = targetHeight;
			}
			public long getSleep() {
				return sleep;
			}
			public void setSleep(long sleep) {
				this.sleep = sleep;
			}
			public int getColorFormat() {
				return colorFormat;
			}
			public void setColorFormat(int colorFormat) {
				this.colorFormat = colorFormat;
			}
			public long getDecodeStartTime() {
				return decodeStartTime;
			}
			public void setDecodeStartTime(long decodeStartTime) {
				this.decodeStartTime = decodeStartTime;
			}
			public long getCurrentDisplayTimeStamp() {
				return currentDisplayTimeStamp;
			}
			public void setCurrentDisplayTimeStamp(long currentDisplayTimeStamp) {
				this.currentDisplayTimeStamp = currentDisplayTimeStamp;
			}
			public long getCurrentDisplaySensor0TimeStamp() {
				return currentDisplaySensor0TimeStamp;
			}
			public void setCurrentDisplaySensor0TimeStamp(long currentDisplaySensor0TimeStamp) {
				this.currentDisplaySensor0TimeStamp = currentDisplaySensor0TimeStamp;
			}
			public long getCurrentDisplaySensor1TimeStamp() {
				return currentDisplaySensor1TimeStamp;
			}
			public void setCurrentDisplaySensor1TimeStamp(long currentDisplaySensor1TimeStamp) {
				this.currentDisplaySensor1TimeStamp = currentDisplaySensor1TimeStamp;
			}
			public int getSensorIndex() {
				return sensorIndex;
			}
			public void setSensorIndex(int sensorIndex) {
				this.sensorIndex = sensorIndex;
			} 
					
		}//End YuvInfo
