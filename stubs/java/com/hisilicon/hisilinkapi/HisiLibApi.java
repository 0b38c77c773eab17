// Stand-in for HiSiLink's HisiLibApi (com.hisilicon.hisilinkapi, a native Wi-Fi set-up library,
// not served by any registry): keeps the network a camera is to join, which MessageSend sends.
package com.hisilicon.hisilinkapi;

import java.nio.charset.StandardCharsets;

public class HisiLibApi {
    private static byte[] info = new byte[0];
    private static int port;

    /**
     * security, the phone's UDP port for the camera's answer, a mode, the phone's IP (as Android's
     * WifiInfo gives it, lowest byte first), SSID, password, device name.
     */
    public static void setNetworkInfo(int security, int port, int mode, int ip, String ssid, String password, String deviceName) {
        HisiLibApi.port = port;
        String address = (ip & 0xff) + "." + ((ip >> 8) & 0xff) + "." + ((ip >> 16) & 0xff) + "." + ((ip >> 24) & 0xff);
        info = (security + "\n" + port + "\n" + mode + "\n" + address + "\n" + ssid + "\n" + password + "\n" + deviceName)
                .getBytes(StandardCharsets.UTF_8);
    }

    public static byte[] getNetworkInfo() {
        return info;
    }

    public static int getPort() {
        return port;
    }
}
