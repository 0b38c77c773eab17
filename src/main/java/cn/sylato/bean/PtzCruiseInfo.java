/*
 * Holds a cruise setup: a result code, an enable value and a type at the top level, plus a list of
 * preset entries, each with its own preset number, delay and enable value. The list keeps the
 * order in which entries were added.
 */
package cn.sylato.bean;

import java.util.List;

public class PtzCruiseInfo {

    /**
     * Package-private, so classes in cn.sylato.bean can read or write these fields without the
     * accessors.
     */
    int iResult;
    int ucEnable;
    int ucType;

    /**
     * The lowercase i after get mirrors the field name iResult, so bean introspection yields the
     * property iResult.
     */
    public int getiResult() {
        return iResult;
    }

    public void setiResult(int iResult) {
        this.iResult = iResult;
    }

    public int getUcEnable() {
        return ucEnable;
    }

    public void setUcEnable(int ucEnable) {
        this.ucEnable = ucEnable;
    }

    public int getUcType() {
        return ucType;
    }

    public void setUcType(int uType) {
        this.ucType = uType;
    }

    /**
     * Starts null; callers must null-check before iterating.
     */
    List<PtzCruisePresetInfo> ptzCruisePresetInfo;

    public List<PtzCruisePresetInfo> getPtzCruisePresetInfo() {
        return ptzCruisePresetInfo;
    }

    public void setPtzCruisePresetInfo(List<PtzCruisePresetInfo> ptzCruisePresetInfo) {
        this.ptzCruisePresetInfo = ptzCruisePresetInfo;
    }

    /**
     * Inner class, so each entry is bound to a PtzCruiseInfo instance. Its ucEnable is separate
     * from the outer ucEnable, and nothing here combines the two.
     */
    public class PtzCruisePresetInfo{

        int ucPreset;
        int ucDelaySec;
        int ucEnable;

        public int getUcPreset() {
            return ucPreset;
        }

        public void setUcPreset(int ucPreset) {
            this.ucPreset = ucPreset;
        }

        public int getUcDelaySec() {
            return ucDelaySec;
        }

        public void setUcDelaySec(int ucDelaySec) {
            this.ucDelaySec = ucDelaySec;
        }

        public int getUcEnable() {
            return ucEnable;
        }

        public void setUcEnable(int ucEnable) {
            this.ucEnable = ucEnable;
        }
    }

}
