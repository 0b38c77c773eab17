/*
 * Carries one device-information record as a plain mutable event object, keyed by uid and iccid.
 * Every field is public and also has a getter and setter, and toString renders all of them for
 * logging. Only the two identifiers are set at construction; the rest are filled in afterwards by
 * setters or direct field writes.
 */
package cn.sylato.mv.data.busevent;

public class BleDeviceInfoDataEvent {

    public String uid;
    public String iccid;

    /**
     * These are plain ints with no range checks. Until set they read 0, which cannot be told apart
     * from a reported 0.
     */
    public int hostFw;
    public int moduleFw;
    public int mcuFw;
    public int pkg;

    public int workStatus;
    public int errorCode;
    /**
     * toString prints this as a raw decimal int, not in dotted form.
     */
    public int ipv4;
    public int gpsStatus;
    public int sq4g;
    public int bleSq;

    /**
     * The field name is capitalized, unlike the others; getImei and setImei read and write it.
     */
    public String Imei;
    /**
     * A 64-bit value, unlike the int fields around it.
     */
    public long function;
    public String firmwareVersion;
    
    /**
     * Every other field keeps its default: 0 for the ints and the long, and null for Imei and
     * firmwareVersion.
     */
    public BleDeviceInfoDataEvent(String uid, String iccid) {
        this.uid = uid;
        this.iccid = iccid;
    }
    public String getUid() {
        return uid;
    }
    public void setUid(String uid) {
        this.uid = uid;
    }
    public String getIccid() {
        return iccid;
    }
    public void setIccid(String iccid) {
        this.iccid = iccid;
    }
    public long getFunction() {
        return function;
    }
    public void setFunction(long function) {
        this.function = function;
    }
    public int getHostFw() {
        return hostFw;
    }
    public void setHostFw(int hostFw) {
        this.hostFw = hostFw;
    }
    public int getModuleFw() {
        return moduleFw;
    }
    public void setModuleFw(int moduleFw) {
        this.moduleFw = moduleFw;
    }
    public int getMcuFw() {
        return mcuFw;
    }
    public void setMcuFw(int mcuFw) {
        this.mcuFw = mcuFw;
    }
    public int getPkg() {
        return pkg;
    }
    public void setPkg(int pkg) {
        this.pkg = pkg;
    }
    public int getWorkStatus() {
        return workStatus;
    }
    public void setWorkStatus(int workStatus) {
        this.workStatus = workStatus;
    }
    public int getErrorCode() {
        return errorCode;
    }
    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }
    public int getIpv4() {
        return ipv4;
    }
    public void setIpv4(int ipv4) {
        this.ipv4 = ipv4;
    }
    public int getGpsStatus() {
        return gpsStatus;
    }
    public void setGpsStatus(int gpsStatus) {
        this.gpsStatus = gpsStatus;
    }
    public int getSq4g() {
        return sq4g;
    }
    public void setSq4g(int sq4g) {
        this.sq4g = sq4g;
    }
    public int getBleSq() {
        return bleSq;
    }
    public void setBleSq(int bleSq) {
        this.bleSq = bleSq;
    }
    public String getImei() {
        return Imei;
    }
    public void setImei(String imei) {
        this.Imei = imei;
    }
    
    public String getFirmwareVersion() {
        return firmwareVersion;
    }
    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }
    /**
     * String fields are wrapped in single quotes and numbers are printed bare. A null string shows
     * inside the quotes, for example Imei='null'.
     */
    @Override
    public String toString() {
        return "BleDeviceInfoDataEvent{uid='" + uid + "', iccid='" + iccid + "', hostFw=" + hostFw + ", moduleFw="
                + moduleFw + ", mcuFw=" + mcuFw + ", pkg=" + pkg + ", workStatus=" + workStatus + ", errorCode="
                + errorCode + ", ipv4=" + ipv4 + ", gpsStatus=" + gpsStatus + ", sq4g=" + sq4g + ", bleSq=" + bleSq
                + ", Imei='" + Imei + "', function=" + function + ", firmwareVersion='" + firmwareVersion + "'}";
    }
}
