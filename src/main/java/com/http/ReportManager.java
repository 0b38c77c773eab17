/*
 * Limits repeated status reports per camera: a report is refused when the last recorded one for
 * that camera has the same status and is no more than 300000 ms older, and every accepted report
 * replaces the record. One shared instance is reached through get(), and the map holds a single
 * record per camera id.
 */
package com.http;

import java.util.HashMap;

public class ReportManager {
    /**
     * 5 * 60 * 1000 = 300000 ms; both checks use <=, so a gap of exactly 300000 ms is still
     * refused.
     */
    private static final long THIRTY_MINUTES_IN_MILLIS = 5* 60 * 1000; // 5分钟的毫秒数

    private static ReportManager _instance;
    private HashMap<String, ReportRecord> reportMap;

    public ReportManager() {
        this.reportMap = new HashMap<>();
    }

    public static ReportManager get() {
        if (_instance == null) {
            synchronized (ReportManager.class) {
                if (_instance == null) {
                    _instance = new ReportManager();
                }
            }
        }

        return _instance;
    }

    public void clearMap() {
        if (this.reportMap != null) {
            this.reportMap.clear();
        }
    }


    // 判断是否可以上报
    public boolean isCanReport(String cameraId, int status, long currentTimestamp) {
        // Example: a record of status 2 at t=1000, then status 2 at t=301000 gives a gap of 300000
        // and returns false; at t=301001 it returns true and becomes the new record. A different
        // status is accepted at once, and a refused call leaves the stored timestamp unchanged.
        if (this.reportMap.containsKey(cameraId)) {
            ReportRecord record = this.reportMap.get(cameraId);
            // 5分钟内不能续生成相同的
            if (record.status == status && (currentTimestamp - record.timestamp) <= THIRTY_MINUTES_IN_MILLIS) {
                return false;
            }
        }
        this.reportMap.put(cameraId, new ReportRecord(currentTimestamp, status));
        return true;
    }
    public boolean isCanReport(String cameraId, String statusString, long currentTimestamp) {

        // The text is reduced to its hashCode, so two strings with equal hash codes count as the
        // same status, and a null string throws IllegalArgumentException before the map is read.
        int status = stringToIntKey(statusString);
        if (this.reportMap.containsKey(cameraId)) {
            ReportRecord record = this.reportMap.get(cameraId);
            // 5分钟内不能续生成相同的
            if (record.status == status && (currentTimestamp - record.timestamp) <= THIRTY_MINUTES_IN_MILLIS) {
                return false;
            }
        }
        this.reportMap.put(cameraId, new ReportRecord(currentTimestamp, status));
        return true;
    }

    // 添加新的上报记录
    public void updataReport(String cameraId, int status, long currentTimestamp) {
        // Records unconditionally, so the 300000 ms window for this camera restarts from
        // currentTimestamp whatever was stored before.
        if (this.reportMap != null) {
            this.reportMap.put(cameraId, new ReportRecord(currentTimestamp, status));
        }
    }


    public int stringToIntKey(String input) {
        if (input == null) {
            throw new IllegalArgumentException("输入字符串不能为 null");
        }
        return input.hashCode();
    }

    private static class ReportRecord {
        long timestamp;
        int status;

        ReportRecord(long timestamp, int status) {
            this.timestamp = timestamp;
            this.status = status;
        }
    }



}
