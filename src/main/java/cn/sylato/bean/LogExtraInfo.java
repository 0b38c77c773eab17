/*
 * A flat holder for context values: app version, time, device type and model number, a 4G flag,
 * bind type, SIM status, firmware and module versions, BLE fields, ICCID, UID prefix and a login
 * ID. Values are set one by one and read back unchanged, and nothing validates or derives any of
 * them.
 */
package cn.sylato.bean;

public class LogExtraInfo {

    private String app_version;

    /**
     * Kept as a String with no format enforced here; the value is whatever the caller supplied.
     */
    private String time;

    private int deviceType;
    /**
     * Accessors are isIs4GDevice()/setIs4GDevice(), following the is-plus-field-name pattern.
     */
    private boolean is4GDevice;

    private String bindType;


    /**
     * An int here, while the device beans in DeviceListJsonV2Bean keep model_num as a String.
     */
    private int modelnum;

    private int simStatus;

    private String firmwareVersion;

    private String bleProt;
    /**
     * The accessors are getBleData/setBleData, so the bean property name (bleData) differs from
     * this field name.
     */
    private String ble_Data;
    private String uidPrefix;

    public String getBleProt() {
        return bleProt;
    }

    public void setBleProt(String bleProt) {
        this.bleProt = bleProt;
    }

    public String getModuleFw() {
        return moduleFw;
    }

    public void setModuleFw(String moduleFw) {
        this.moduleFw = moduleFw;
    }

    /**
     * Declared below its accessors, as iccid and user_loginID are; the order has no effect.
     */
    private String moduleFw;

    public String getIccid() {
        return iccid;
    }

    public void setIccid(String iccid) {
        this.iccid = iccid;
    }

    private String iccid;

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public String getBleData() {
        return ble_Data;
    }

    public void setBleData(String ble_Data) {
        this.ble_Data = ble_Data;
    }
    public String getUidPrefix() {
        return uidPrefix;
    }

    public void setUidPrefix(String uidPrefix) {
        this.uidPrefix = uidPrefix;
    }

    public String getApp_version() {
        return app_version;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    public int getModelnum() {
        return modelnum;
    }

    public void setModelnum(int modelnum) {
        this.modelnum = modelnum;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }


    private String user_loginID;

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public boolean isIs4GDevice() {
        return is4GDevice;
    }

    public void setIs4GDevice(boolean is4GDevice) {
        this.is4GDevice = is4GDevice;
    }

    public String getBindType() {
        return bindType;
    }

    public void setBindType(String bindType) {
        this.bindType = bindType;
    }

    public int getSimStatus() {
        return simStatus;
    }

    public void setSimStatus(int simStatus) {
        this.simStatus = simStatus;
    }

    public String getUser_loginID() {
        return user_loginID;
    }

    public void setUser_loginID(String user_loginID) {
        this.user_loginID = user_loginID;
    }
}
