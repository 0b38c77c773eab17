// Stand-in for HiSiLink's MessageSend (com.hisilicon.hisilink, a native Wi-Fi set-up library, not
// served by any registry): sends the network info set with HisiLibApi to cameras that are not yet
// on any network, which can only see the addresses of multicast packets: byte pairs of the info go
// as the last two parts of multicast group addresses (239.<index>.<byte>.<byte>), over and over
// until stopped.
package com.hisilicon.hisilink;

import android.content.Context;
import android.util.Log;

import com.hisilicon.hisilinkapi.HisiLibApi;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.MulticastSocket;

public class MessageSend {
    private volatile boolean running;

    public MessageSend(Context context) {
    }

    public void multiCastThread() {
        running = true;
        new Thread(() -> {
            byte[] info = HisiLibApi.getNetworkInfo();
            try (MulticastSocket socket = new MulticastSocket()) {
                byte[] empty = new byte[1];
                while (running) {
                    for (int i = 0; i < (info.length + 1) / 2 && running; i++) {
                        int hi = info[2 * i] & 0xff, lo = 2 * i + 1 < info.length ? info[2 * i + 1] & 0xff : 0;
                        InetAddress group = InetAddress.getByAddress(new byte[]{(byte) 239, (byte) (i & 0x7f), (byte) hi, (byte) lo});
                        socket.send(new DatagramPacket(empty, 1, group, HisiLibApi.getPort()));
                        Thread.sleep(10);
                    }
                }
            } catch (IOException | InterruptedException e) {
                Log.w("MessageSend", "multicast stopped: " + e);
            }
        }).start();
    }

    public void stopMultiCast() {
        running = false;
    }
}
