package cn.sylato.util;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.util.List;

/**
 * The phone's Wi-Fi: the network it is on, and joining a given one (a repeater's).
 */
public class WifiAdmin {
    private final WifiManager wifiManager;
    private List<WifiConfiguration> configurations;

    public WifiAdmin(Context context) {
        // The application context keeps the Wi-Fi service from holding an activity.
        wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    /** WifiManager.WIFI_STATE_*: 3 is enabled. */
    public int checkState() {
        return wifiManager.getWifiState();
    }

    public WifiInfo getWifiInfo() {
        return wifiManager.getConnectionInfo();
    }

    /** The current SSID as the system gives it (may be in double quotes); "" when none. */
    public String getSSID() {
        WifiInfo info = getWifiInfo();
        return info == null || info.getSSID() == null ? "" : info.getSSID();
    }

    public int getNetworkId() {
        return getWifiInfo().getNetworkId();
    }

    public int getIPAddress() {
        return getWifiInfo().getIpAddress();
    }

    /** Loads the saved networks. */
    public void getConfiguration() {
        configurations = wifiManager.getConfiguredNetworks();
    }

    /** Security of the current network: 0 open, 1 WEP, 2 WPA/WPA2. */
    public int getSecurity() {
        // Scan results list SSIDs without quotes, while getSSID may add them.
        String ssid = getSSID().replace("\"", "");
        List<ScanResult> results = wifiManager.getScanResults();
        if (results != null) {
            for (ScanResult r : results) {
                if (ssid.equals(r.SSID)) {
                    // "WPA" also matches WPA2 capability strings. WEP is checked only after it.
                    return r.capabilities.contains("WPA") ? 2 : r.capabilities.contains("WEP") ? 1 : 0;
                }
            }
        }
        // A network missing from the scan results is taken as WPA/WPA2.
        return 2;
    }

    public boolean isWifi5G(Context context) {
        WifiInfo info = getWifiInfo();
        // Above 4900 MHz is the 5 GHz band; 2.4 GHz channels end near 2484 MHz.
        return info != null && info.getFrequency() > 4900;
    }

    public void disconnectWifi(int netId) {
        // Disabling first stops the phone from rejoining that network right after the disconnect.
        wifiManager.disableNetwork(netId);
        wifiManager.disconnect();
    }

    /** Joins ssid; authMode is the device's code, 6 meaning an open network. */
    public void addAndEnableNetwork(String ssid, String password, int authMode) {
        WifiConfiguration config = new WifiConfiguration();
        // WifiConfiguration wants SSID and passphrase in double quotes, which mark them as text
        // rather than hex.
        config.SSID = "\"" + ssid + "\"";
        if (authMode == 6) {
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        } else {
            config.preSharedKey = "\"" + password + "\"";
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
        }
        int netId = wifiManager.addNetwork(config);
        // With true, the other saved networks are disabled, so the phone joins this one.
        wifiManager.enableNetwork(netId, true);
        wifiManager.reconnect();
    }
}
