// Stand-in for the native Wi-Fi direct-config library: it opens the phone's UDP socket that the
// camera answers on, hands the network details to the camera waiting to be set up (the stand-in
// camera, standin.camera.P4PCamera) in place of the broadcast, and reports the id the camera sends
// back to the registered listener.
package com.sylato.IOTC;

import cn.sylato.bean.DeviceInfo;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import standin.camera.P4PCamera;

public class WiFiDirectConfig {
    private static IRegisterUBIAListener listener;
    private static DatagramSocket socket;

    public static synchronized void registerUBICListener(IRegisterUBIAListener l) {
        listener = l;
    }

    public static synchronized void unregisterUBICListener(IRegisterUBIAListener l) {
        if (listener == l) {
            listener = null;
        }
    }

    /** Sends the network details for timeoutMs; each camera that joins is reported once. */
    public static synchronized void StartnetConfig(String ip, String ssid, String key, int timeoutMs, int mode) {
        StopConfig();
        try {
            final DatagramSocket s = new DatagramSocket(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
            s.setSoTimeout(timeoutMs);
            socket = s;
            new Thread(() -> receive(s), "wifi-config").start();
            P4PCamera.hearWifiConfig(ssid, (InetSocketAddress) s.getLocalSocketAddress());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static synchronized void StopConfig() {
        if (socket != null) {
            socket.close();
            socket = null;
        }
    }

    public static synchronized short GetSocketSrcPort() {
        return socket == null ? 0 : (short) socket.getLocalPort();
    }

    /** The socket's IPv4 address as an int in host order (a.b.c.d is a << 24 | ... | d). */
    public static synchronized int GetSocketSrcIPAddr() {
        if (socket == null) {
            return 0;
        }
        byte[] a = socket.getLocalAddress().getAddress();
        return (a[0] & 0xff) << 24 | (a[1] & 0xff) << 16 | (a[2] & 0xff) << 8 | (a[3] & 0xff);
    }

    private static void receive(DatagramSocket s) {
        byte[] buf = new byte[64];
        while (!s.isClosed()) {
            try {
                DatagramPacket packet = new DatagramPacket(buf, buf.length);
                s.receive(packet);
                DeviceInfo info = new DeviceInfo();
                info.UID = new String(buf, 0, packet.getLength(), StandardCharsets.UTF_8);
                IRegisterUBIAListener l;
                synchronized (WiFiDirectConfig.class) {
                    l = listener;
                }
                if (l != null) {
                    l.CallbackNetConfigStatus(1, 0, info, 0);
                }
            } catch (Exception e) {
                s.close();
            }
        }
    }
}
