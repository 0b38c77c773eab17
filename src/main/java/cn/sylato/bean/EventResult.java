/*
 * Value holder for one event listed by the playback screens; it exposes getters only.
 */
package cn.sylato.bean;

import android.graphics.Bitmap;

/**
 * An event recorded on the device (SD card) as listed by the playback screens.
 */
public class EventResult {
    /**
     * No constructor or setter here assigns these fields, so on a fresh instance they read as
     * null, 0 and false.
     */
    private String devName;
    private String displayTime;
    private String event;
    private int fileType;
    private int length;
    private Bitmap thumbnail;
    private boolean exist;

    public String getDevName() {
        return devName;
    }

    public String getDisplayTime() {
        return displayTime;
    }

    public String getEvent() {
        return event;
    }

    public int getFileType() {
        return fileType;
    }

    public int getLength() {
        return length;
    }

    public Bitmap getThumbnail() {
        return thumbnail;
    }

    public boolean isExist() {
        return exist;
    }
}
