// Stand-in for the cameras and base stations and for the native P2P client library (libUBICAPIs)
// and event library (libUBIENotify) that reach them. The C stand-ins in stubs/native hand every
// native method of com.sylato.p4p.UBICAPIs and com.sylato.IOTC.EventNotify on to the static
// method of the same name here. Each device id the app reaches is one device kept in memory from
// its factory state: it logs in with the password set at setup, answers IO-control requests from
// its state (a setting read back shows what was set), streams its own plain video (a picture the
// decoder stand-in draws; an id ending _N, as the hotspots are named, is a two-lens camera of kind
// N, and kinds 8 and 9 stream both lenses) and G.726-coded audio (what its speaker last played
// from talk, else silence), turns its pan/tilt motor as told, plays back what it "recorded" since
// it was first reached, takes firmware updates, restarts and resets. The LAN holds one base
// station; the Wi-Fi setup reaches one new camera.
package standin.camera;

import com.sylato.IOTC.AVIOCTRLDEFs;
import com.sylato.IOTC.EventNotify;
import com.sylato.IOTC.Packet;
import com.sylato.g726.G726Codec;
import com.sylato.p4p.UBICAPIs;
import com.sylato.p4p.stP4PAVCmd;
import com.sylato.p4p.st_P4PClient;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class P4PCamera {
    static final int FPS = 15;
    static final int FIRMWARE = 0x01020304;
    static final int MODULE_FIRMWARE = 0x01000002;
    static final int MODEL = 1000;
    static final int SD_MB = 16384;
    /** Get requests answered with what their set request stored: {get, set}. */
    private static final int[][] PAIRS = {{8474, 8472}, {8476, 8478}};
    /** Set requests copied into the state: {type, request offset, settings offset (login offset + 1000), length}. */
    private static final int[][] FIELDS = {{16, 6, 75, 1}, {18, 6, 51, 1}, {20, 6, 56, 1}, {22, 6, 52, 1},
            {26, 6, 77, 1}, {28, 6, 79, 1}, {30, 6, 80, 1}, {40, 6, 69, 1}, {66, 6, 258, 1}, {264, 6, 212, 1},
            {266, 6, 213, 1}, {270, 5, 82, 1}, {272, 6, 260, 2}, {276, 6, 262, 1}, {284, 6, 265, 1},
            {514, 6, 263, 1}, {784, 4, 54, 1}, {880, 4, 50, 1}, {944, 8, 69, 1}, {944, 4, 73, 1},
            {1030, 4, 53, 1}, {8488, 0, 271, 1}, {8502, 0, 272, 1}, {8488, 0, 1084, 1}, {4676, 5, 1082, 1},
            {74, 6, 1333, 1}, {788, 6, 1335, 1}, {46, 6, 1022, 1}, {48, 6, 1022, 1}, {8480, 0, 1338, 2}};

    private static final ScheduledExecutorService LOOP = new ScheduledThreadPoolExecutor(1, r -> {
        Thread t = new Thread(r, "p4p-camera");
        t.setDaemon(true);
        return t;
    });
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final Map<String, Cam> CAMS = new LinkedHashMap<>();
    private static final Map<Integer, Session> SESSIONS = new HashMap<>();
    private static final Set<String> SUBSCRIBED = new HashSet<>();
    private static UBICAPIs callback;
    private static EventNotify eventCallback;
    private static int nextSid = 1, netMode, nextMsgId, search;
    private static String baseStation, newCamera;

    private P4PCamera() {
    }

    /** One device and what it keeps. */
    static final class Cam {
        final String uid;
        final int type;
        final byte[] settings = new byte[276];
        final byte[] login = new byte[352];
        final byte[] rect = new byte[300];
        final byte[] area = new byte[316];
        /** 16 preset slots of 24 bytes: index, valid, name. */
        final byte[] presets = new byte[16 * 24];
        final byte[][] pirPlans = new byte[2][152];
        final Map<Integer, byte[]> stored = new HashMap<>();
        final List<String> bells = new ArrayList<>();
        final LinkedList<byte[]> heard = new LinkedList<>();
        String password, lockPassword, ssid = "", relaySsid, relayKey;
        int relayType, ptzMove, spoken;
        int signal = 4; // its radio signal, 0 to 4 bars: good until it reports another (deviceReports)
        long recordFrom;
        boolean cellular; // a 4G camera with its SIM card

        Cam(String uid, int type) {
            this.uid = uid;
            this.type = type;
            reset();
        }

        /** Back to the factory state: no password, nothing recorded, settings at their defaults. */
        void reset() {
            for (byte[] record : new byte[][]{settings, login, rect, area, presets, pirPlans[0], pirPlans[1]}) {
                Arrays.fill(record, (byte) 0);
            }
            String model = type == st_P4PClient.UT_DEV_TYPE_WBOX ? "P4P-BOX" : "P4P-CAM";
            put(settings, 0, model, 16);
            put(settings, 16, type == st_P4PClient.UT_DEV_TYPE_WBOX ? "base station" : "camera", 16);
            putInt(settings, 32, FIRMWARE);
            putInt(settings, 40, SD_MB);
            putInt(settings, 116, MODULE_FIRMWARE); // the Wi-Fi module's firmware
            settings[48] = '~';
            settings[49] = 1;
            settings[52] = 2;
            settings[56] = 1;
            settings[58] = 50;
            settings[59] = 50;
            settings[70] = 1;
            settings[79] = 1;
            settings[80] = 60;
            settings[213] = 1;
            settings[260] = 10;
            putShort(login, 4, MODEL);
            byte[] mac = new byte[6];
            RANDOM.nextBytes(mac);
            mac[0] = (byte) (mac[0] & 0xfc | 0x02);
            System.arraycopy(mac, 0, login, 10, 6);
            put(login, 50, model, 16);
            put(login, 66, "stand-in", 16);
            putInt(login, 96, 1 << 2 | 1 << 20 | 1 << 24 | 1 << 27); // pan/tilt, volume, presets and cruise
            login[328] = 2; // pan/tilt speed level
            putInt(login, 308, FIRMWARE);
            putInt(login, 324, 0x0100007f);
            login[330] = 1;
            login[335] = 10;
            login[25] = (byte) (cellular ? 1 : 0); // device type (1: a 4G camera)
            putShort(login, 338, 10); // lens zoom 1.0 (×10)
            // an id ending _N, as the camera's hotspot is named: the two-lens kind N
            int kind = uid.lastIndexOf('_') == uid.length() - 2 ? Character.digit(uid.charAt(uid.length() - 1), 10) : -1;
            login[331] = (byte) Math.max(kind, 0);
            for (int i = 0; i < 16; i++) {
                presets[i * 24] = (byte) i;
            }
            putShort(rect, 288, 22);
            putShort(rect, 290, 18);
            putInt(rect, 292, 1280);
            putInt(rect, 296, 720);
            putInt(area, 308, 1280);
            putInt(area, 312, 720);
            stored.clear();
            bells.clear();
            password = lockPassword = null;
            ssid = "";
            relaySsid = "AP-" + uid.substring(Math.max(0, uid.length() - 6));
            relayKey = String.format("%08d", RANDOM.nextInt(100000000));
            recordFrom = System.currentTimeMillis();
        }

        byte[] settingsNow() {
            byte[] r = settings.clone();
            int recordedMb = (int) ((System.currentTimeMillis() - recordFrom) / 60000);
            putInt(r, 44, Math.max(0, SD_MB - recordedMb));
            return r;
        }
    }

    /** One login of the app to a device. */
    static final class Session {
        final int sid;
        final Cam cam;
        int stream, frame;
        boolean videoOn, audioOn, speaking;
        Play play;
        ScheduledFuture<?> video, audio;

        Session(int sid, Cam cam) {
            this.sid = sid;
            this.cam = cam;
        }
    }

    /** Playback of the device's recording from ms up to endMs, tagged with request seq. */
    static final class Play {
        long ms;
        final long endMs;
        final int seq;
        boolean paused;

        Play(long ms, long endMs, int seq) {
            this.ms = ms;
            this.endMs = endMs;
            this.seq = seq;
        }
    }

    // ---- the P2P library: management ----

    public static int p4p_mgmt_init(int addr, short port, String server, int nodeId, Object object) {
        return 0;
    }

    public static synchronized int p4p_mgmt_exit() {
        for (Session s : new ArrayList<>(SESSIONS.values())) {
            close(s);
        }
        return 0;
    }

    public static synchronized int p4p_mgmt_setnetmode(int mode) {
        netMode = mode;
        return 0;
    }

    public static synchronized void p4p_client_set_callback(Object object) {
        callback = (UBICAPIs) object;
    }

    public static int p4p_client_randomID(String rip) {
        int id;
        do {
            id = RANDOM.nextInt();
        } while (id == 0);
        return id;
    }

    /** Times a round trip through the library's own thread for each check bit asked for. */
    public static int p4p_netcheck(int net, int funcs, int timeout, int[] result) {
        for (int i = 0; i < result.length; i++) {
            result[i] = 0;
            if ((funcs >> i & 1) == 1) {
                long start = System.nanoTime();
                try {
                    LOOP.submit(() -> { }).get(timeout, TimeUnit.MILLISECONDS);
                    result[i] = (int) Math.max(1, (System.nanoTime() - start) / 1000000);
                } catch (Exception e) {
                    result[i] = -1;
                }
            }
        }
        return 0;
    }

    // ---- sessions ----

    public static int p4p_client_start(st_P4PClient client, int randomId) {
        Session s;
        synchronized (P4PCamera.class) {
            s = new Session(nextSid++, cam(text(client.devUID, 0, client.devUID.length), client.devType));
            s.stream = client.streamindex;
            s.videoOn = client.videoOn != 0;
            s.audioOn = client.listenOn != 0;
            SESSIONS.put(s.sid, s);
        }
        String pwd = text(client.devLoginPwd, 0, client.devLoginPwd.length);
        post(100, () -> {
            if (!status(s, UBICAPIs.CLI_SESSION_CONNECT)) {
                return;
            }
            byte[] info;
            synchronized (P4PCamera.class) {
                if (s.cam.password != null && !s.cam.password.equals(pwd)) {
                    SESSIONS.remove(s.sid);
                    info = null;
                } else {
                    info = s.cam.login.clone();
                }
            }
            if (info == null) {
                callback.clientStatusCB(bytes(s.cam.uid), s.sid, netMode, UBICAPIs.CLI_WRONG_VIEWACCPWD);
                return;
            }
            status(s, UBICAPIs.CLI_SESSION_LAN);
            callback.clientLoginCB(bytes(s.cam.uid), s.sid, 0, 0, info, info.length);
            schedule(s);
        });
        return s.sid;
    }

    public static synchronized int p4p_client_stop(String uid, int sid) {
        Session s = SESSIONS.get(sid);
        if (s == null) {
            return UBICAPIs.CLI_WRONG_OFFLINE;
        }
        close(s);
        return 0;
    }

    public static synchronized int p4p_client_startvideo(String uid, int sid, int channel, int command, int fpsType) {
        return streams(sid, s -> {
            s.stream = command;
            s.videoOn = true;
            s.frame = 0;
        });
    }

    public static synchronized int p4p_client_stopvideo(String uid, int sid, int channel, int command, int fpsType) {
        return streams(sid, s -> s.videoOn = false);
    }

    public static synchronized int p4p_client_startaudio(String uid, int sid, int channel, int codec) {
        return streams(sid, s -> s.audioOn = true);
    }

    public static synchronized int p4p_client_stopaudio(String uid, int sid, int channel, int codec) {
        return streams(sid, s -> s.audioOn = false);
    }

    public static synchronized int p4p_client_startspeak(String uid, int sid, int channel) {
        return streams(sid, s -> s.speaking = true);
    }

    public static synchronized int p4p_client_stopspeak(String uid, int sid, int channel) {
        return streams(sid, s -> s.speaking = false);
    }

    /** Talk: the device's speaker plays the frame, and its microphone picks it up again. */
    public static synchronized int p4p_client_send_audio(int sid, int channel, byte[] buf, int len, byte[] head, int headLen) {
        Session s = SESSIONS.get(sid);
        if (s == null) {
            return UBICAPIs.CLI_WRONG_OFFLINE;
        }
        if (s.speaking) {
            byte[] pcm = new byte[len * 4];
            G726Codec.decode(buf, len, pcm, 0);
            s.cam.spoken++;
            s.cam.heard.addLast(pcm);
            if (s.cam.heard.size() > 50) {
                s.cam.heard.removeFirst();
            }
        }
        return len;
    }

    /** The devices have no screen: video sent to them is taken and dropped. */
    public static synchronized int p4p_client_send_video(int sid, int channel, byte[] buf, int len, byte[] head, int headLen) {
        return SESSIONS.containsKey(sid) ? len : UBICAPIs.CLI_WRONG_OFFLINE;
    }

    public static synchronized int p4p_client_send_avcommand(int sid, int channel, stP4PAVCmd cmd) {
        return streams(sid, s -> {
            switch (cmd.command) {
                case 9:
                case 7:
                    long from = cmd.stTimeDay * 1000L, now = System.currentTimeMillis();
                    if (from < s.cam.recordFrom || from >= now) {
                        // nothing recorded then: the camera sends nothing for that time
                        s.play = new Play(from, from, cmd.reqseq & 0xff);
                        s.play.paused = true;
                    } else {
                        s.play = new Play(from, now, cmd.reqseq & 0xff);
                        s.frame = 0;
                    }
                    break;
                case 0:
                case 1:
                    if (s.play != null) {
                        s.play.paused = cmd.command == 0;
                    }
                    break;
                case 2:
                    s.play = null;
                    break;
                default:
                    break;
            }
        });
    }

    // ---- IO control ----

    public static int p4p_client_send_ioctrl(int sid, int channel, int type, byte[] buf, int len) {
        Session s;
        synchronized (P4PCamera.class) {
            s = SESSIONS.get(sid);
        }
        if (s == null) {
            return UBICAPIs.CLI_WRONG_OFFLINE;
        }
        byte[] q = Arrays.copyOf(buf, len);
        post(20, () -> ioctrl(s, channel, type, q));
        return 0;
    }

    /** Applies a request to the device's state and answers it under type + 1. */
    private static void ioctrl(Session s, int channel, int type, byte[] q) {
        Cam c = s.cam;
        byte[] r = q;
        Runnable after = null;
        synchronized (P4PCamera.class) {
            for (int[] f : FIELDS) {
                if (f[0] == type) {
                    System.arraycopy(q, f[1], f[2] >= 1000 ? c.login : c.settings, f[2] % 1000, f[3]);
                }
            }
            for (int[] p : PAIRS) {
                if (p[1] == type) {
                    c.stored.put(type, q);
                } else if (p[0] == type) {
                    r = c.stored.containsKey(p[1]) ? c.stored.get(p[1]) : new byte[q.length];
                }
            }
            switch (type) {
                case 960:
                    r = c.settingsNow();
                    break;
                case 8494:
                    r = c.area.clone();
                    break;
                case 8498:
                    r = c.rect.clone();
                    break;
                case 8500:
                    System.arraycopy(q, 0, c.rect, 0, Math.min(q.length, c.rect.length));
                    break;
                case 280:
                    if (q[9] == 1) c.settings[59] = q[7];
                    if (q[10] == 1) c.settings[58] = q[8];
                    break;
                case 46:
                case 48:
                    r = new byte[12];
                    r[9] = q[6];
                    break;
                case 50: {
                    boolean ok = c.lockPassword == null || c.lockPassword.equals(text(q, 8, q[6]));
                    if (ok) c.lockPassword = text(q, 24, q[7]);
                    r = q.clone();
                    r[7] = (byte) (ok ? 0 : 1);
                    break;
                }
                case 24: {
                    boolean ok = c.lockPassword == null || c.lockPassword.equals(text(q, 8, q[7]));
                    if (ok) c.login[23] = q[6];
                    r = q.clone();
                    r[7] = (byte) (ok ? 0 : 1);
                    break;
                }
                case 8466:
                    r = c.presets.clone();
                    break;
                case 8468: { // slot q[0]: q[1] 0 sets it with the name from byte 2, 1 clears it
                    int at = (q[0] & 0xff) * 24;
                    if (at < c.presets.length) {
                        Arrays.fill(c.presets, at + 1, at + 24, (byte) 0);
                        if (q[1] == 0) {
                            c.presets[at + 1] = 1;
                            System.arraycopy(q, 2, c.presets, at + 2, Math.min(22, q.length - 2));
                        }
                    }
                    break;
                }
                case 8482:
                    r = new byte[20];
                    putInt(r, 0, Packet.byteArrayToShort_Little(c.login, 338) & 0xffff);
                    break;
                case 8486:
                    r = new byte[4]; // calibration done: result 0
                    break;
                case 54: // Alexa is active with the id given, off without one
                    c.login[83] = (byte) (text(q, 8, 32).isEmpty() ? 0 : 1);
                    break;
                case 4097:
                    c.ptzMove = q[5];
                    break;
                case 52:
                    Arrays.fill(c.settings, 176, 208, (byte) 0);
                    System.arraycopy(q, 40, c.settings, 176, q[7]);
                    break;
                case 62:
                    c.ssid = text(q, 8, q[5]);
                    put(c.settings, 214, c.ssid, 42);
                    break;
                case 42:
                case 32:
                    c.password = text(q, 32, 32);
                    put(c.login, 26, text(q, 144, q[67]), 24);
                    c.settings[69] = (byte) (Packet.byteArrayToInt_Little(q, 76) / 3600);
                    r = new byte[96];
                    break;
                case 34:
                    r = new byte[200];
                    r[4] = (byte) c.bells.size();
                    for (int i = 0; i < c.bells.size(); i++) {
                        put(r, 8 + i * 24, c.bells.get(i), 20);
                        r[8 + i * 24 + 20] = 1;
                        r[8 + i * 24 + 22] = 1;
                    }
                    break;
                case 36: {
                    String bell = text(q, 8, 24);
                    if (!c.bells.contains(bell) && c.bells.size() < 8) c.bells.add(bell);
                    break;
                }
                case 38:
                    c.bells.remove(text(q, 8, 20));
                    break;
                case 44:
                case 60:
                    r = new byte[8 + 7 * 68];
                    if (!c.ssid.isEmpty()) {
                        byte[] name = bytes(c.ssid);
                        if (type == 44) {
                            r[4] = 1;
                            System.arraycopy(name, 0, r, 8, name.length);
                            r[8 + 64] = (byte) (name.length + 1);
                            r[8 + 66] = -40;
                            r[8 + 67] = 1;
                        } else {
                            r[8] = (byte) name.length;
                            r[10] = -40;
                            r[11] = 2;
                            System.arraycopy(name, 0, r, 12, name.length);
                        }
                    }
                    break;
                case 128:
                    c.relaySsid = text(q, 4, q[132]);
                    c.relayKey = text(q, 68, q[133]);
                    c.relayType = q[134];
                    break;
                case 130:
                    r = new byte[136];
                    r[0] = (byte) bytes(c.relaySsid).length;
                    r[1] = (byte) (bytes(c.relayKey).length + 1);
                    r[2] = (byte) c.relayType;
                    put(r, 4, c.relaySsid, 64);
                    put(r, 68, c.relayKey, 64);
                    break;
                case 56:
                case 8506:
                case 58:
                case 8508: {
                    byte[] plan = c.pirPlans[type == 56 || type == 58 ? 0 : 1];
                    if (type == 56 || type == 8506) {
                        int at = 8 + q[5] * 36;
                        plan[at] = q[5];
                        plan[at + 1] = q[6];
                        plan[at + 2] = q[7];
                        System.arraycopy(q, 8, plan, at + 4, 32);
                    } else {
                        r = plan.clone();
                    }
                    break;
                }
                case 896:
                    c.recordFrom = System.currentTimeMillis();
                    r = new byte[16];
                    r[5] = 100;
                    putInt(r, 8, SD_MB);
                    putInt(r, 12, SD_MB);
                    break;
                case 282:
                    r = q.clone();
                    r[6] = 1;
                    break;
                case 4631: {
                    int version = Packet.byteArrayToInt_Little(q, 0);
                    after = () -> update(s, channel, version, 0);
                    break;
                }
                case 64:
                    after = () -> post(1000, () -> drop(c));
                    break;
                case 8753:
                    r = new byte[8];
                    after = () -> {
                        synchronized (P4PCamera.class) {
                            c.reset();
                        }
                        drop(c);
                    };
                    break;
                default:
                    break;
            }
        }
        deliver(s, channel, type + 1, r);
        if (after != null) {
            after.run();
        }
    }

    /** Reports the download in steps, then takes the new version and restarts. */
    private static void update(Session s, int channel, int version, int progress) {
        byte[] r = new byte[8];
        putInt(r, 4, progress);
        deliver(s, channel, 4630, r);
        if (progress < 100) {
            post(500, () -> update(s, channel, version, progress + 20));
        } else {
            synchronized (P4PCamera.class) {
                putInt(s.cam.settings, 32, version);
                putInt(s.cam.login, 308, version);
            }
            post(1000, () -> drop(s.cam));
        }
    }

    /** What can be seen of a device: where its pan/tilt motor turns (1 up, 2 down, 3 right, 6 left; 0 standing). */
    public static synchronized int ptzMotor(String uid) {
        Cam c = CAMS.get(uid);
        return c == null ? 0 : c.ptzMove;
    }

    /** What can be heard of a device: how many talk frames its speaker has played. */
    public static synchronized int spoken(String uid) {
        Cam c = CAMS.get(uid);
        return c == null ? 0 : c.spoken;
    }

    /** A 4G camera (with its SIM card) is switched on: it tells the app that logs in its 4G device type. */
    public static synchronized void cellular(String uid) {
        Cam c = cam(uid, st_P4PClient.UT_DEV_TYPE_BELL);
        c.cellular = true;
        c.login[25] = 1;
    }

    /** The device's radio signal is now bars (0 to 4), as it reports it to the server: its frames carry it. */
    public static synchronized void signal(String uid, int bars) {
        cam(uid, st_P4PClient.UT_DEV_TYPE_BELL).signal = bars;
    }

    /** A doorbell's pairing button is pressed by the base station: the base station lists it (up to 8), as on IO type 36. */
    public static synchronized void pair(String bellUid, String boxUid) {
        List<String> bells = cam(boxUid, st_P4PClient.UT_DEV_TYPE_WBOX).bells;
        if (!bells.contains(bellUid) && bells.size() < 8) bells.add(bellUid);
    }

    /** A camera set up earlier is on the Wi-Fi network ssid: the network its scans find. */
    public static synchronized void network(String uid, String ssid) {
        Cam c = cam(uid, st_P4PClient.UT_DEV_TYPE_BELL);
        c.ssid = ssid;
        put(c.settings, 214, ssid, 42);
    }

    /** The device's reset button is held: it goes back to its factory state, as one is before it is added again. */
    public static synchronized void reset(String uid) {
        cam(uid, st_P4PClient.UT_DEV_TYPE_BELL).reset();
    }

    // ---- LAN search and Wi-Fi setup ----

    /** Finds the devices on the LAN of the given type (1 camera, 2 base station; other values find all). */
    public static int p4p_client_startlansearch(int type, int arg1, int arg2) {
        List<Cam> found = new ArrayList<>();
        int at;
        synchronized (P4PCamera.class) {
            if (baseStation == null) {
                baseStation = newUid();
            }
            cam(baseStation, st_P4PClient.UT_DEV_TYPE_WBOX);
            for (Cam c : CAMS.values()) {
                if (c.type == type || type != st_P4PClient.UT_DEV_TYPE_BELL && type != st_P4PClient.UT_DEV_TYPE_WBOX) {
                    found.add(c);
                }
            }
            at = ++search;
        }
        post(300, () -> {
            for (Cam c : found) {
                synchronized (P4PCamera.class) {
                    if (at != search) {
                        return;
                    }
                }
                byte[] id = bytes(c.uid);
                callback.clientLansearchCB(id, Packet.intToByteArray_Little(FIRMWARE), id.length, new byte[4], 1);
            }
        });
        return 0;
    }

    public static synchronized int p4p_client_stoplansearch() {
        search++;
        return 0;
    }

    /**
     * The camera waiting to be set up hears the Wi-Fi details the phone sends, joins that network
     * and tells the phone's listening socket its id.
     */
    public static void hearWifiConfig(String ssid, InetSocketAddress phone) {
        Cam c;
        synchronized (P4PCamera.class) {
            if (newCamera == null) {
                newCamera = newUid();
            }
            c = cam(newCamera, st_P4PClient.UT_DEV_TYPE_BELL);
            c.reset(); // waiting to be set up: in its factory state
            c.ssid = ssid;
            put(c.settings, 214, ssid, 42);
        }
        post(1000, () -> {
            try (DatagramSocket socket = new DatagramSocket()) {
                byte[] id = bytes(c.uid);
                socket.send(new DatagramPacket(id, id.length, phone));
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    // ---- the event library ----

    public static int UBIE_GetLibVer(String version) {
        return 0x010000;
    }

    public static int UBIE_Initialize(int param1, int param2, String param3) {
        return 0;
    }

    public static synchronized int UBIE_Subscribe(String uid) {
        SUBSCRIBED.add(uid);
        return 0;
    }

    public static synchronized int UBIE_UnSubscribe(String uid) {
        SUBSCRIBED.remove(uid);
        return 0;
    }

    public static synchronized int UBIE_DeInitialize() {
        SUBSCRIBED.clear();
        return 0;
    }

    public static synchronized int UBIE_SetCallBack(Object object) {
        eventCallback = (EventNotify) object;
        return 0;
    }

    /** A device's button or sensor fires (event 1 doorbell press, 2 motion...): its subscribers hear of it. */
    public static void event(String uid, int event) {
        EventNotify target;
        int msgId;
        synchronized (P4PCamera.class) {
            if (eventCallback == null || !SUBSCRIBED.contains(uid)) {
                return;
            }
            target = eventCallback;
            msgId = ++nextMsgId;
        }
        // The devices are mains powered: battery is reported full.
        post(0, () -> target.eventNotifyCB(uid, "", "", event, msgId, (int) (System.currentTimeMillis() / 1000), 0, 100));
    }

    // ---- streams ----

    private interface Change {
        void apply(Session s);
    }

    private static int streams(int sid, Change change) {
        Session s = SESSIONS.get(sid);
        if (s == null) {
            return UBICAPIs.CLI_WRONG_OFFLINE;
        }
        change.apply(s);
        schedule(s);
        return 0;
    }

    private static synchronized void schedule(Session s) {
        boolean video = SESSIONS.containsKey(s.sid) && (s.videoOn || s.play != null);
        if (video && s.video == null) {
            s.video = LOOP.scheduleAtFixedRate(() -> videoTick(s), 0, 1000 / FPS, TimeUnit.MILLISECONDS);
        } else if (!video && s.video != null) {
            s.video.cancel(false);
            s.video = null;
        }
        boolean audio = SESSIONS.containsKey(s.sid) && s.audioOn;
        if (audio && s.audio == null) {
            s.audio = LOOP.scheduleAtFixedRate(() -> audioTick(s), 0, 30, TimeUnit.MILLISECONDS);
        } else if (!audio && s.audio != null) {
            s.audio.cancel(false);
            s.audio = null;
        }
    }

    /**
     * One video frame, delivered as (data, header) like audio: a frame of the stand-in picture
     * format that stubs/native/decoder.c draws (start code, NAL byte (0x65 key, 0x41 other, one key
     * a second), width and height (16-bit), the frame time in ms (32-bit) and the camera index),
     * then the 16-byte frame header (AVIOCTRLDEFs.SFrameInfo). Each key frame is followed by the
     * camera's signal record, a frame of its own (signalRecord).
     */
    private static void videoTick(Session s) {
        byte[][] heads = null, datas = null;
        int end;
        synchronized (P4PCamera.class) {
            Play p = s.play;
            if (!SESSIONS.containsKey(s.sid) || p == null && !s.videoOn || p != null && p.paused) {
                return;
            }
            long ms = p != null ? p.ms : System.currentTimeMillis();
            end = p != null && ms >= p.endMs ? (int) (ms / 1000) : -1;
            if (end >= 0) {
                s.play = null;
                schedule(s);
            } else {
                if (p != null) {
                    p.ms += 1000 / FPS;
                }
                boolean key = s.frame++ % FPS == 0;
                boolean main = s.stream == 1 || s.stream == 3;
                // kinds 8 and 9 have two lenses: a frame of each, camera index 0 and 1
                int lenses = s.cam.login[331] == 8 || s.cam.login[331] == 9 ? 2 : 1;
                heads = new byte[lenses + (key ? 1 : 0)][];
                datas = new byte[lenses + (key ? 1 : 0)][14];
                for (int i = 0; i < lenses; i++) {
                    heads[i] = header(78, key ? 1 : 0, i, p, ms, s.cam);
                    datas[i][3] = 1;
                    datas[i][4] = (byte) (key ? 0x65 : 0x41);
                    putShort(datas[i], 5, main ? 1280 : 640);
                    putShort(datas[i], 7, main ? 720 : 360);
                    putInt(datas[i], 9, (int) ms);
                    datas[i][13] = (byte) i;
                }
                if (key) {
                    heads[lenses] = header(78, 0, 0, p, ms, s.cam);
                    datas[lenses] = signalRecord(s.cam, ms);
                }
            }
        }
        if (end >= 0) {
            avctrl(s, 8, 0, end);
        }
        for (int i = 0; datas != null && i < datas.length; i++) {
            callback.clientVideoCB(s.sid, 0, s.stream, 0, datas[i], datas[i].length, heads[i], heads[i].length);
        }
    }

    /**
     * The signal record as the app reads it: an SEI unit (start code, 0x06, then 240), the frame
     * time in s at 8, the Wi-Fi signal in dBm at 12 (4 bars -45, each bar less 10 lower) and the
     * 4G level at 16 (1 to 5 for 0 to 4 bars).
     */
    private static byte[] signalRecord(Cam c, long ms) {
        byte[] r = new byte[20];
        r[3] = 1;
        r[4] = 6;
        r[5] = (byte) 240;
        putInt(r, 8, (int) (ms / 1000));
        putInt(r, 12, -45 - 10 * (4 - c.signal));
        r[16] = (byte) (c.signal + 1);
        return r;
    }

    /** One 30 ms audio frame of 16 kHz mono: what the microphone hears, coded with G726Codec. */
    private static void audioTick(Session s) {
        byte[] head, pcm;
        synchronized (P4PCamera.class) {
            if (!SESSIONS.containsKey(s.sid) || !s.audioOn) {
                return;
            }
            pcm = s.cam.heard.isEmpty() ? new byte[960] : s.cam.heard.removeFirst();
            head = header(143, 3 << 2 | 2, 0, s.play, s.play != null ? s.play.ms : System.currentTimeMillis(), s.cam);
        }
        byte[] data = new byte[pcm.length / 4];
        int len = G726Codec.encode(pcm, pcm.length, data, 0);
        callback.clientAudioCB(s.sid, 0, 143, data, len, head, head.length);
    }

    private static byte[] header(int codec, int flags, int camIndex, Play play, long ms, Cam cam) {
        byte[] h = AVIOCTRLDEFs.SFrameInfo.parseContent((short) codec, (byte) flags, (byte) camIndex, (byte) 1, (int) (ms / 1000));
        if (play != null) {
            h[5] = 8;
            h[6] = (byte) play.seq;
        }
        h[7] = FPS;
        putShort(h, 12, (int) (ms % 1000));
        h[14] = cam.login[331];
        return h;
    }

    // ---- helpers ----

    private static synchronized Cam cam(String uid, int type) {
        Cam c = CAMS.get(uid);
        if (c == null) {
            c = new Cam(uid, type);
            CAMS.put(uid, c);
        }
        return c;
    }

    private static String newUid() {
        String chars = "ABCDEFGHJKLMNPQRSTUVWXYZ0123456789";
        StringBuilder uid = new StringBuilder();
        for (int i = 0; i < 20; i++) {
            uid.append(chars.charAt(RANDOM.nextInt(chars.length())));
        }
        return uid.toString();
    }

    private static void close(Session s) {
        SESSIONS.remove(s.sid);
        schedule(s);
    }

    /** The device goes away (restart, update, reset): its sessions end with a timeout. */
    private static void drop(Cam c) {
        List<Session> gone = new ArrayList<>();
        synchronized (P4PCamera.class) {
            for (Session s : new ArrayList<>(SESSIONS.values())) {
                if (s.cam == c) {
                    close(s);
                    gone.add(s);
                }
            }
        }
        for (Session s : gone) {
            callback.clientStatusCB(bytes(c.uid), s.sid, netMode, UBICAPIs.CLI_SESSION_TIMEOUT);
        }
    }

    private static boolean status(Session s, int status) {
        synchronized (P4PCamera.class) {
            if (!SESSIONS.containsKey(s.sid)) {
                return false;
            }
        }
        callback.clientStatusCB(bytes(s.cam.uid), s.sid, netMode, status);
        return true;
    }

    private static void deliver(Session s, int channel, int type, byte[] data) {
        synchronized (P4PCamera.class) {
            if (!SESSIONS.containsKey(s.sid)) {
                return;
            }
        }
        callback.clientIoctrlCB(s.sid, channel, type, data, data.length);
    }

    private static void avctrl(Session s, int type, int result, int time) {
        byte[] data = new byte[12];
        putInt(data, 0, type);
        putInt(data, 4, result);
        putInt(data, 8, time);
        callback.clientAvctrlCB(s.sid, 0, data, data.length);
    }

    /** Runs a delivery on the library's thread; a listener's exception does not stop the library. */
    private static void post(long delayMs, Runnable task) {
        LOOP.schedule(() -> {
            try {
                task.run();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }, delayMs, TimeUnit.MILLISECONDS);
    }

    static byte[] bytes(String s) {
        return s.getBytes(StandardCharsets.UTF_8);
    }

    /** The zero-terminated text of b[from, from + len). */
    static String text(byte[] b, int from, int len) {
        int end = from;
        while (end < from + len && b[end] != 0) {
            end++;
        }
        return new String(b, from, end - from, StandardCharsets.UTF_8);
    }

    static void put(byte[] b, int at, String s, int max) {
        Arrays.fill(b, at, at + max, (byte) 0);
        byte[] v = bytes(s);
        System.arraycopy(v, 0, b, at, Math.min(v.length, max));
    }

    static void putInt(byte[] b, int at, int v) {
        System.arraycopy(Packet.intToByteArray_Little(v), 0, b, at, 4);
    }

    static void putShort(byte[] b, int at, int v) {
        System.arraycopy(Packet.shortToByteArray_Little((short) v), 0, b, at, 2);
    }
}
