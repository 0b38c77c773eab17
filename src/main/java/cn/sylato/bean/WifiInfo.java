package cn.sylato.bean;

/**
 * A Wi-Fi network the device found: valid 2 is the one it is connected to.
 */
public class WifiInfo {
    /**
     * Public fields with no setters or checks. ssid may be null and rssi is not range-checked.
     */
    public String ssid;
    public int rssi;
    public int authMode;
    public int valid;
}
