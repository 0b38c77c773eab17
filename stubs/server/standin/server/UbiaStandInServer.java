// Stand-in for the app's HTTP servers: the API that NewApiHttpClient, ApiService, HttpClient and
// OamHttpClient call, the pay host (PayHttpClient/PayUtil), the face host (FaceHttpClient), the
// 4G/SIM hosts, the support-ticket host, the log beacons, the IP lookup and the web pages
// (privacy, terms, FAQ, pay pages). One plain server on 127.0.0.1, answering each request from the
// request and its own in-memory state. It is not the vendor's server: it knows only what it was
// told, sign-in works only for accounts that registered here, every order stays unpaid unless
// a test calls markPaid, a device's state is known only once it reported (deviceReports) and the
// only firmware or app build offered is what was published (publishFirmware, publishApp).
// Run: java standin.server.UbiaStandInServer [port] (default 8080).
package standin.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

/**
 * Requests are taken on the loopback address by a JDK HttpServer backed by a cached thread pool;
 * serve handles each one, and the constructor registers every route before start opens the port.
 * In serve, a body that declares two different content types is refused with 400, a PUT under
 * /files/ is stored as raw bytes, and a GET (or a call to /json or /ok) is offered to page first.
 * Any other request has its query, form or JSON body merged into one JsonObject. name then reduces
 * the path to a route key, and the matching Handler runs while holding the instance's lock. A
 * handler's result is wrapped as {code 0, msg, data} unless it returns its own reply under _reply;
 * a thrown Fail becomes its code and message, an unknown route gives 404, and any other runtime
 * error gives a 500 text reply. The public calls that tests use to read or change state are
 * synchronized on the same instance, so their changes and the handlers' reads of the maps do not
 * run at the same time.
 */
public class UbiaStandInServer {
    /** Error codes the app knows (NewApiHttpClient.ErrorCode_*). */
    static final int PARAM = 10001, TOKEN = 10004, FORMAT = 10005, CODE = 10008, REPEAT = 10009,
            NO_DATA = 10010, PERMISSION = 10011, SELF = 20001, NO_ACCOUNT = 20002, ACCOUNT_EXISTS = 20003,
            PWD_EMPTY = 20004, PWD = 20005, PWD_OLD = 20006, UID_EMPTY = 30001, NO_DEVICE = 30002,
            DEVICE_EXISTS = 30011, TRIAL_USED = 40001, INVALID = 40000, NO_PAYMENT = 40003, WECHAT_LINKED = 20009, ORDER_UNPAID = 50008;

    /**
     * What the server sells: cloud recording, the Alexa service (sold with cloud recording) and 4G data
     * (product id, category, months, name, price in cents, service ident, renews monthly).
     */
    static final Object[][] PRODUCTS = {
            {101, "cloud", 1, "Cloud recording, 7-day loop, 1 month", 299, "Ucloud7", false},
            {102, "cloud", 12, "Cloud recording, 7-day loop, 12 months", 2999, "Ucloud7", false},
            {103, "cloud", 1, "Cloud recording, 30-day loop, 1 month", 599, "Ucloud30", false},
            {111, "cloud", 1, "Cloud recording, 7-day loop, monthly", 249, "Ucloud7", true},
            {121, "cloud", 12, "Alexa", 1200, "Alexa", false},
            {201, "4g", 1, "4G data, 3 GB, 1 month", 500, "Card4G", false},
            {202, "4g", 12, "4G data, 36 GB, 12 months", 4800, "Card4G", false},
            {211, "4g", 1, "4G data, 3 GB, monthly", 450, "Card4G", true}};
    /** Share permissions the server knows (id, name). */
    static final String[] PERMISSIONS = {"live", "playback", "talk", "ptz", "settings", "cloud"};
    /** What a support ticket can be about (type id, text) and the indicator light states a user can pick (state id, text). */
    static final String[][] ISSUE_TYPES = {{"offline", "Device offline"}, {"no_video", "No video"}, {"wifi", "Cannot join Wi-Fi"}, {"other", "Other"}};
    static final String[][] LIGHT_STATES = {{"off", "Light off"}, {"red_on", "Red light on"}, {"red_blink", "Red light blinking"}, {"blue_on", "Blue light on"}};
    /**
     * The divisions of the countries that have them in the location list (English name, then its Chinese name where it has
     * one): China's provincial divisions, the US states and District of Columbia, Nigeria's states and Federal Capital Territory.
     */
    static final Map<String, String> DIVISIONS = Map.of(
            "CN", "Beijing=北京,Tianjin=天津,Hebei=河北,Shanxi=山西,Inner Mongolia=内蒙古,Liaoning=辽宁,Jilin=吉林,Heilongjiang=黑龙江,"
                    + "Shanghai=上海,Jiangsu=江苏,Zhejiang=浙江,Anhui=安徽,Fujian=福建,Jiangxi=江西,Shandong=山东,Henan=河南,Hubei=湖北,"
                    + "Hunan=湖南,Guangdong=广东,Guangxi=广西,Hainan=海南,Chongqing=重庆,Sichuan=四川,Guizhou=贵州,Yunnan=云南,Tibet=西藏,"
                    + "Shaanxi=陕西,Gansu=甘肃,Qinghai=青海,Ningxia=宁夏,Xinjiang=新疆,Taiwan=台湾,Hong Kong=香港,Macao=澳门",
            "US", "Alabama,Alaska,Arizona,Arkansas,California,Colorado,Connecticut,Delaware,District of Columbia,Florida,Georgia,"
                    + "Hawaii,Idaho,Illinois,Indiana,Iowa,Kansas,Kentucky,Louisiana,Maine,Maryland,Massachusetts,Michigan,Minnesota,"
                    + "Mississippi,Missouri,Montana,Nebraska,Nevada,New Hampshire,New Jersey,New Mexico,New York,North Carolina,"
                    + "North Dakota,Ohio,Oklahoma,Oregon,Pennsylvania,Rhode Island,South Carolina,South Dakota,Tennessee,Texas,Utah,"
                    + "Vermont,Virginia,Washington,West Virginia,Wisconsin,Wyoming",
            "NG", "Abia,Adamawa,Akwa Ibom,Anambra,Bauchi,Bayelsa,Benue,Borno,Cross River,Delta,Ebonyi,Edo,Ekiti,Enugu,"
                    + "Federal Capital Territory,Gombe,Imo,Jigawa,Kaduna,Kano,Katsina,Kebbi,Kogi,Kwara,Lagos,Nasarawa,Niger,Ogun,Ondo,"
                    + "Osun,Oyo,Plateau,Rivers,Sokoto,Taraba,Yobe,Zamfara");

    interface Handler { JsonElement on(Call c) throws IOException; }

    static class Fail extends RuntimeException {
        final int code;
        Fail(int code, String msg) { super(msg); this.code = code; }
    }

    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Handler> routes = new HashMap<>();

    // state: every record is a JsonObject whose keys are the JSON keys the app reads
    // accounts (mail or phone) are the same in any case: the login screen sends them lower-cased
    private final Map<String, JsonObject> accounts = new TreeMap<>(String.CASE_INSENSITIVE_ORDER); // account -> account record
    private final Map<String, String> tokens = new HashMap<>();               // login token -> account
    private final Map<String, String> tempTokens = new HashMap<>();           // temporary token -> secret
    private final Map<String, String> codes = new TreeMap<>(String.CASE_INSENSITIVE_ORDER); // account -> code sent or shown
    private final Map<String, String> captchas = new HashMap<>();             // captcha id -> code
    private final Map<String, String> alexaSignIns = new HashMap<>();         // Alexa link sign-in state -> account
    private final Set<String> validated = new TreeSet<>(String.CASE_INSENSITIVE_ORDER); // accounts whose code was checked
    private final Map<String, JsonObject> devices = new LinkedHashMap<>();    // uid -> device record
    private final Map<String, JsonObject> addRequests = new LinkedHashMap<>();// request id -> add request
    private final Map<String, JsonObject> shares = new LinkedHashMap<>();     // share id -> share
    private final Map<String, JsonObject> friends = new LinkedHashMap<>();    // friend id -> friendship
    private final Map<String, JsonObject> families = new LinkedHashMap<>();   // location id -> family place
    private final Map<String, JsonObject> notices = new LinkedHashMap<>();    // notice id -> notice
    private final Map<String, JsonObject> orders = new LinkedHashMap<>();     // order id -> order
    private final Map<String, JsonObject> coupons = new LinkedHashMap<>();    // coupon id -> coupon
    private final Map<String, JsonObject> tickets = new LinkedHashMap<>();    // ticket id -> ticket or feedback
    private final Map<String, JsonObject> imGroups = new LinkedHashMap<>();   // group id -> support chat group
    private final List<JsonObject> imMessages = new ArrayList<>();            // the support side's messages to the groups, seq = place + 1
    private final Map<String, String> imTokens = new HashMap<>();             // IM token -> IM user (user_<uuid>, guest_<id>)
    private final Map<String, JsonObject> faces = new LinkedHashMap<>();      // face token -> face
    private final Map<String, JsonObject> recordings = new LinkedHashMap<>(); // event uuid -> cloud recording
    private final Map<String, JsonObject> ptzSnaps = new LinkedHashMap<>();   // uid/preset -> snapshot
    private final Map<String, byte[]> files = new HashMap<>();                // file key -> bytes PUT to it
    private final List<JsonObject> reports = new ArrayList<>();               // logs, beacons, push acks
    private final Map<String, JsonObject> firmware = new HashMap<>();         // model -> newest firmware published
    private final Map<String, JsonObject> serials = new HashMap<>();          // serial number -> device made (madeDevice)
    private JsonObject appBuild;                                              // newest app build published
    private int nextId = 1;

    public UbiaStandInServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.setExecutor(pool);
        http.createContext("/", this::serve);
        routes();
    }

    public UbiaStandInServer start() {
        http.start();
        log("listening on " + url());
        return this;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public int port() { return http.getAddress().getPort(); }

    /** The base the app is pointed at (its API_URL): scheme, host and port, without /api. */
    public String url() { return "http://127.0.0.1:" + port(); }

    /** The last code this server sent (SMS/mail) or showed (captcha) to an account; null if none. */
    public synchronized String sentCode(String account) { return codes.get(account); }

    /** The token the account's pushes on channel (google, huawei, ...) go to; "" if none. */
    public synchronized String pushToken(String account, String channel) {
        JsonObject a = accounts.get(account);
        return a == null ? "" : str(a.getAsJsonObject("push_tokens"), channel);
    }

    /**
     * What the camera does when it reaches the server with the temporary token the app gave it
     * (whole, or its first five chars, as the app gives it over Bluetooth): binds device uid to
     * the account that asked for the token. False if no such token.
     */
    public synchronized boolean cameraBinds(String tempToken, String uid) {
        for (JsonObject rq : addRequests.values()) {
            if (tempToken.length() >= 5 && str(rq, "temp_token").startsWith(tempToken)) {
                JsonObject d = newDevice(uid, str(rq, "owner"), str(rq, "name"));
                d.addProperty("address_id", str(rq, "family_id"));
                rq.addProperty("status", 1);
                rq.addProperty("device_uid", uid);
                return true;
            }
        }
        return false;
    }

    /**
     * What a camera does when it uploads an event to cloud storage: its picture and a clip of the
     * given length, recorded at utc (seconds). The event's uuid; null if no such device.
     */
    public synchronized String cameraUploads(String uid, long utc, int seconds, byte[] jpg, byte[] mp4) {
        if (!devices.containsKey(uid)) return null;
        // the app reads the start (date_time) and the length (4th field) from the file name
        String id = id(), name = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date(utc * 1000)) + "_" + id + "_" + seconds + "_1";
        String img = uid + "/jpg/" + name + ".jpg";
        files.put(img, jpg);
        files.put(uid + "/video/" + name + ".mp4", mp4);
        recordings.put("ev" + id, obj("id", Integer.parseInt(id), "uuid", "ev" + id, "device_uid", uid, "type", 1, "status", 2,
                "cp", 0, "img", img, "realname", name, "bucket_name", "cloud", "event_time", utc));
        return "ev" + id;
    }

    /**
     * The operator's call: an announcement to every user, shown as show_type says (top_hint: the
     * device list's banner; popup: a dialog). Its id.
     */
    public synchronized String postNotice(String showType, String title, String content) {
        String id = id();
        notices.put(id, obj("id", Integer.parseInt(id), "uuid", "", "type", "announcement", "show_type", showType, "title", title,
                "content", content, "detail_url", "", "create_time_utc_sec", now(), "create_utc", now(), "read", 0));
        return id;
    }

    /** The maker's call: a device left the factory with serial number sn and id uid, a 4G camera if cellular. */
    public synchronized void madeDevice(String sn, String uid, boolean cellular) {
        // its extended functions: the four bytes of the word the app reads (none of them set on these devices)
        serials.put(sn, obj("uid", uid, "net_type", cellular ? "4g" : "wifi", "dev_func_ex", gson.toJsonTree(new int[4])));
    }

    /**
     * What a device does when it reaches the server: reports itself online with its battery level
     * and signal (0 to 4 bars), the signal it has (its video carries it too).
     */
    public synchronized void deviceReports(String uid, int battery, int signal) {
        standin.camera.P4PCamera.signal(uid, signal);
        JsonObject d = devices.get(uid);
        if (d == null) return;
        d.addProperty("online_state", 1);
        d.addProperty("battery", battery);
        d.addProperty("signal", signal);
        d.addProperty("latest_active_utc", now());
    }

    /**
     * The support side's call: a text message to a support chat group, which reaches the group's
     * user through the IM (openim/pull). False if no such group.
     */
    public synchronized boolean supportReplies(String groupId, String text) {
        if (!imGroups.containsKey(groupId)) return false;
        imMessages.add(obj("seq", imMessages.size() + 1, "client_msg_id", rand(32), "server_msg_id", rand(32), "send_id", "support",
                "recv_id", groupId, "session_type", 3, "content_type", 101, "content", gson.toJson(obj("content", text)),
                "send_time_utc", now(), "sender_nick_name", "Support", "sender_face_url", "", "status", 2, "msg_from", 100));
        return true;
    }

    /** The test's own call: marks an order paid and opens what it bought. False if no such order. */
    public synchronized boolean markPaid(String orderId) {
        JsonObject o = orders.get(orderId);
        if (o == null) return false;
        o.addProperty("state", "paid");
        o.addProperty("pay_utc", now());
        for (JsonElement uid : arr(o, "device_uids")) {
            // what it bought: cloud recording (Ucloud7, Ucloud30), 4G data (Card4G) or Alexa, which gives the device its Alexa id (device_alexa)
            JsonObject d = devices.get(uid.getAsString());
            String kind = str(o, "ident").startsWith("Ucloud") ? "Ucloud" : str(o, "ident");
            if (d != null) openService(d, kind, str(o, "name"), (int) num(o, "months") * 30L * 86400);
            if (d != null && kind.equals("Alexa") && !d.has("alexa_id")) d.addProperty("alexa_id", rand(16));
        }
        JsonObject k = coupons.get(str(o, "coupon_id"));
        if (k != null) { k.addProperty("state", "end"); k.addProperty("end_reason", "used"); }
        notice(str(o, "uuid"), "order", "Order " + orderId + " paid");
        return true;
    }

    /**
     * The test's own call: the maker publishes firmware version (a.b.c.d, a the model) with its
     * notes; the server keeps the file and offers it to that model's devices on older versions.
     */
    public synchronized void publishFirmware(String version, String notes) throws Exception {
        byte[] file = ("firmware " + version).getBytes(StandardCharsets.UTF_8);
        String key = "fw/" + version + ".bin";
        files.put(key, file);
        StringBuilder md5 = new StringBuilder();
        for (byte b : java.security.MessageDigest.getInstance("MD5").digest(file)) md5.append(String.format("%02x", b));
        firmware.put(version.split("\\.")[0], obj("version", version, "dsc", notes, "file", key, "size", file.length, "md5", md5.toString()));
    }

    /** The test's own call: the maker publishes app build version (a.b.c) with its notes; older apps are offered it. */
    public synchronized void publishApp(String version, String notes) {
        appBuild = obj("version", version, "notes", notes);
    }

    /** Whether dotted version a is above b, part by part. */
    static boolean newerVersion(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i]) : 0, q = i < y.length && !y[i].isEmpty() ? Integer.parseInt(y[i]) : 0;
            if (p != q) return p > q;
        }
        return false;
    }

    /**
     * What the operator does when handing out a coupon: a claim link (the app's own link host) that
     * gives the first account claiming it a coupon of discountPercent off plans of category
     * (cloudstorage, cardflow, all), claimable and usable for validDays (0 or less: already expired).
     */
    public synchronized String couponLink(String name, long discountPercent, String category, int validDays) {
        String id = id(), code = rand(12);
        coupons.put(id, obj("coupon_id", id, "code", code, "uuid", "", "name", name, "discount_percent", discountPercent,
                "product_category", category, "months", arrOf("all"), "pids", new JsonArray(), "state", "use_ready",
                "valid_start_at_utc_sec", now(), "valid_end_at_utc_sec", now() + validDays * 86400L, "use_expire_at_utc", now() + validDays * 86400L,
                "valid_minutes", Math.max(0, validDays) * 1440, "usage_rules", discountPercent + "% off one order", "coupon_source", "link",
                "claim_channel", "link", "end_reason", ""));
        return "https://applink.ubianet.com/coupon?code=" + code;
    }

    public static void main(String[] args) throws IOException {
        new UbiaStandInServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080).start();
    }

    // ---------------------------------------------------------------- HTTP

    /** One request: its path, the route name, the JSON (or form/query) body and the caller. */
    final class Call {
        final HttpExchange ex;
        final String path, name;
        final JsonObject in;
        final String raw;

        Call(HttpExchange ex, String path, String name, JsonObject in, String raw) {
            this.ex = ex; this.path = path; this.name = name; this.in = in; this.raw = raw;
        }

        /** The first non-empty value among keys, as text; "" if none. */
        String s(String... keys) {
            for (String k : keys) {
                String v = str(in, k);
                if (!v.isEmpty()) return v;
            }
            return "";
        }

        long n(String key, long def) {
            try { return in.has(key) && !in.get(key).isJsonNull() ? in.get(key).getAsLong() : def; }
            catch (RuntimeException e) { return def; }
        }

        String need(String... keys) {
            String v = s(keys);
            if (v.isEmpty()) throw new Fail(PARAM, keys[0] + " missing");
            return v;
        }

        /** The signed-in account, from the login token header (or a token field); fails with 10004. */
        JsonObject user() {
            String t = ex.getRequestHeaders().getFirst("X-Ubia-Auth-UserToken");
            if (t == null || !tokens.containsKey(t)) t = s("token", "Token", "_value");
            String a = tokens.get(t);
            if (a == null || !accounts.containsKey(a)) throw new Fail(TOKEN, "token invalid, sign in again");
            return accounts.get(a);
        }

        String uuid() { return str(user(), "uuid"); }

        /** The phone's region from the call context the app sends (region=XX), or "". */
        String region() {
            String ctx = ex.getRequestHeaders().getFirst("X-UbiaAPI-CallContext");
            if (ctx != null) for (String kv : ctx.split("&")) if (kv.startsWith("region=")) return kv.substring(7).toUpperCase();
            return "";
        }

        String base() {
            String host = ex.getRequestHeaders().getFirst("Host");
            return host != null ? "http://" + host : url();
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getPath();
            byte[] body = ex.getRequestBody().readAllBytes();
            String ctype = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (new HashSet<>(ex.getRequestHeaders().getOrDefault("Content-Type", List.of())).size() > 1) {
                // two different body types: which one the body has cannot be told
                String why = "two content types: " + ex.getRequestHeaders().get("Content-Type");
                log("400 " + ex.getRequestMethod() + " " + path + ": " + why);
                send(ex, 400, "text/plain", why.getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (ex.getRequestMethod().equals("PUT") && path.startsWith("/files/")) {
                synchronized (this) { files.put(path.substring(7), body); }
                send(ex, 200, "text/plain", new byte[0]);
                return;
            }
            if ((ex.getRequestMethod().equals("GET") || path.startsWith("/json") || path.equals("/ok")) && page(ex, path)) return;
            String raw = new String(body, StandardCharsets.UTF_8);
            JsonObject in = form(ex.getRequestURI().getRawQuery());
            if (ctype.startsWith("multipart/")) {
                in.addProperty("_multipart", new String(body, StandardCharsets.ISO_8859_1));   // byte for byte
            } else if (ctype.startsWith("application/x-www-form-urlencoded")) {
                form(raw).entrySet().forEach(e -> in.add(e.getKey(), e.getValue()));
            } else if (!raw.isBlank()) {
                try {
                    JsonElement e = JsonParser.parseString(raw);
                    if (e.isJsonObject()) e.getAsJsonObject().entrySet().forEach(kv -> in.add(kv.getKey(), kv.getValue()));
                } catch (RuntimeException notJson) {
                    // a body that is not JSON: kept as text, with a trailing "} cut off
                    in.addProperty("_value", raw.replaceAll("\"?}\\s*$", "").replace("\"", ""));
                }
            }
            String name = name(path);
            Handler h = routes.get(name);
            JsonObject reply = new JsonObject();
            int status = 200;
            if (h == null) {
                status = 404;
                reply.addProperty("code", NO_DATA);
                reply.addProperty("msg", "no such api on this server: " + path);
                log("404 " + ex.getRequestMethod() + " " + path);
            } else {
                try {
                    JsonElement data;
                    synchronized (this) { data = h.on(new Call(ex, path, name, in, raw)); }
                    if (data instanceof JsonObject && ((JsonObject) data).has("_reply")) {
                        reply = ((JsonObject) data).getAsJsonObject("_reply");
                    } else {
                        reply.addProperty("code", 0);
                        reply.addProperty("msg", "success");
                        reply.add("data", data == null ? new JsonObject() : data);
                    }
                } catch (Fail f) {
                    reply.addProperty("code", f.code);
                    reply.addProperty("msg", f.getMessage());
                }
            }
            send(ex, status, "application/json; charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            log("error " + ex.getRequestURI() + ": " + e);
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * The route name of a path: without /api, the v2/v3 prefix or suffix, the pub/ user/ and qry/
     * parts, with '-' as '_'. So /api/user/qry/device/list/v2 is "device/list", /api/v3/login is "login".
     */
    static String name(String path) {
        String p = path.replaceAll("/+", "/").replaceFirst("^/", "").replaceFirst("/$", "");
        p = p.replaceFirst("^api(/|$)", "").replaceFirst("^apih5/", "face/").replaceFirst("^v[0-9]/", "");
        p = p.replaceFirst("^(pub|user)(/|$)", "").replace("qry/", "").replaceFirst("/v[0-9]$", "");
        return p.replace('-', '_');
    }

    private void send(HttpExchange ex, int status, String type, byte[] out) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        // each connection serves one request: a client never reuses one this server may have closed
        ex.getResponseHeaders().set("Connection", "close");
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        if (out.length > 0) ex.getResponseBody().write(out);
    }

    /** The app's own address: its manifest's link filters take cn.sylato.ubox://alexa/link, ://pay/result and ://pay/fail. */
    static final String APP_LINK = "cn.sylato.ubox://";

    /** GET pages: captcha images, stored files, the web pages and the IP lookup. */
    private boolean page(HttpExchange ex, String path) throws IOException {
        String html = null;
        if (path.startsWith("/captcha/")) {
            String code;
            synchronized (this) { code = captchas.get(path.substring(9).replace(".png", "")); }
            if (code == null) return false;
            send(ex, 200, "image/png", captchaPng(code));
            return true;
        }
        if (path.startsWith("/files/") || path.startsWith("/cloud/")) {
            // a stored file, also as the OSS client asks the cloud bucket for it (/<bucket>/<key>), with the CRC-64 it
            // checks; the client looks the header up in lower case, as OSS sends it, and putAll keeps that case
            byte[] b;
            synchronized (this) { b = files.get(path.substring(7)); }
            if (b == null) { send(ex, 404, "text/plain", new byte[0]); return true; }
            ex.getResponseHeaders().putAll(Map.of("x-oss-hash-crc64ecma", List.of(Long.toUnsignedString(crc64(b)))));
            send(ex, 200, "application/octet-stream", b);
            return true;
        }
        if (path.equals("/json") || path.startsWith("/json/")) {
            // the IP lookup: the phone's public address is in this server's country (-Dstandin.country, the US if unset)
            String cc = System.getProperty("standin.country", "US");
            JsonObject o = obj("status", "success", "countryCode", cc, "country", new java.util.Locale("", cc).getDisplayCountry(java.util.Locale.US),
                    "query", ex.getRemoteAddress().getAddress().getHostAddress());
            send(ex, 200, "application/json", gson.toJson(o).getBytes(StandardCharsets.UTF_8));
            return true;
        }
        if (path.equals("/ok")) {
            synchronized (this) { reports.add(form(ex.getRequestURI().getRawQuery())); }
            send(ex, 200, "text/plain", "ok".getBytes(StandardCharsets.UTF_8));
            return true;
        }
        // the app's pages: /<app>/terms, /help/pairing, /pages/<app>/qa-cn.html, /pages/<app>/data-policy-en.html ...
        java.util.regex.Matcher doc = java.util.regex.Pattern.compile("/(?:pages/)?[^/]+/(terms|privacy|renewal|pairing|qa|data-policy)(?:-([a-z]{2}))?(?:\\.html)?").matcher(path);
        if (doc.matches()) {
            html = "<h1>" + Map.of("privacy", "Privacy policy", "terms", "Terms of service", "renewal", "Renewal agreement", "pairing", "Pairing help",
                    "qa", "Frequently asked questions", "data-policy", "Data policy").get(doc.group(1)) + "</h1><p>" + (doc.group(2) == null ? "" : "Language: " + doc.group(2) + ". ")
                    + "Page of the local stand-in server; this text is a placeholder, not the maker's.</p>";
        } else if (path.equals("/app-feedback/index.html") || path.equals("/chat/h5/v2/index.html")) {
            // the feedback portal and the support chat's web page
            html = "<h1>" + (path.startsWith("/chat/") ? "Support chat" : "Feedback") + "</h1><p>Page of the local stand-in server.</p>";
        } else if (path.startsWith("/pay/")) {
            JsonObject q = form(ex.getRequestURI().getRawQuery());
            JsonObject o;
            synchronized (this) {
                o = orders.get(str(q, q.has("order_id_v2") ? "order_id_v2" : q.has("orderId") ? "orderId" : "order_id"));
                if (o != null) o.addProperty("has_attempted_payment", true);   // the buyer reached the pay page
            }
            boolean paid = o != null && str(o, "state").equals("paid");
            // back to the app (PayResultActivity) with the order as it stands; unpaid, also to support (PayFailJumpService)
            html = o == null ? "<h1>Payment</h1><p>No such order.</p>"
                    : "<h1>Payment</h1><p>Order " + esc(str(o, "order_id")) + ": " + esc(str(o, "name")) + ", "
                    + esc(str(o, "price")) + " " + esc(str(o, "currency")) + ".</p><p>State: " + esc(str(o, "state"))
                    + ". This server takes no payments.</p><p><a href=\"" + APP_LINK + "pay/result?pay_result=" + (paid ? "success" : esc(str(o, "state")))
                    + "&amp;order_id=" + esc(str(o, "order_id")) + "\">Back to the app</a></p>" + (paid ? "" : "<p><a href=\"" + APP_LINK
                    + "pay/fail?order_id=" + esc(str(o, "order_id")) + "&amp;device_id=" + esc(str(o, "device_uid")) + "\">Payment failed: ask support</a></p>");
        } else if (path.equals("/alexa/signin")) {
            // the Alexa link's sign-in page (alexa/login's lwa_fallback_url): the account's password signs it in, and the page
            // links back to the app (LinkActivity) with the outcome and the state it was opened with
            JsonObject q = form(ex.getRequestURI().getRawQuery());
            String state = str(q, "state"), account;
            boolean ok;
            synchronized (this) {
                account = q.has("password") ? alexaSignIns.remove(state) : alexaSignIns.get(state);
                ok = account != null && appPassword(str(q, "password")).equals(str(accounts.get(account), "password"));
            }
            html = account == null ? "<h1>Link with Alexa</h1><p>No such sign-in.</p>"
                    : !q.has("password") ? "<h1>Link with Alexa</h1><form action=\"/alexa/signin\"><input type=\"hidden\" name=\"state\" value=\""
                    + esc(state) + "\"><p>Account: " + esc(account) + "</p><p>Password <input type=\"password\" name=\"password\"></p><button>Sign in</button></form>"
                    : "<h1>Link with Alexa</h1><p>" + (ok ? "Signed in: the account is linked." : "Wrong password: the account is not linked.")
                    + "</p><p><a href=\"" + APP_LINK + "alexa/link?linkstate=" + (ok ? "sucessed" : "failed") + "&amp;state=" + esc(state) + "\">Back to the app</a></p>";
        }
        if (html == null) return false;
        send(ex, 200, "text/html; charset=utf-8", ("<!DOCTYPE html><html><body>" + html + "</body></html>").getBytes(StandardCharsets.UTF_8));
        return true;
    }

    private byte[] captchaPng(String code) throws IOException {
        BufferedImage img = new BufferedImage(120, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 120, 40);
        g.setColor(Color.DARK_GRAY);
        g.setFont(new Font(Font.MONOSPACED, Font.BOLD, 28));
        g.drawString(code, 14, 30);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    // ---------------------------------------------------------------- routes

    private void on(Handler h, String... names) {
        for (String n : names) routes.put(n, h);
    }

    private void routes() {
        // account
        on(c -> {
            String t = rand(32), s = rand(32);
            tempTokens.put(t, s);
            return obj("token", t, "token_secret", s);
        }, "account/new_temp_token", "temp_token");
        on(this::captcha, "account/captcha", "captcha");
        on(this::sendCode, "account/send_code", "send_code");
        on(c -> {
            String a = c.need("account");
            if (!c.need("code").equals(codes.get(a))) throw new Fail(CODE, "wrong code");
            validated.add(a);
            return null;
        }, "account/valid_code", "valid_code");
        on(this::register, "account/register", "register");
        on(this::login, "account/login", "login");
        on(c -> { throw new Fail(NO_ACCOUNT, "no account is linked to this sign-in"); }, "account/login_openauth", "login_openauth");
        on(c -> obj("is_registered", accounts.containsKey(c.need("account"))), "account/is_registered");
        on(c -> {
            JsonObject a = accounts.get(c.need("account"));
            if (a == null) throw new Fail(NO_ACCOUNT, "no such account");
            if (!validated.remove(str(a, "account"))) throw new Fail(CODE, "verify the code first");
            a.addProperty("password", c.need("password"));
            return null;
        }, "account/reset_pwd", "reset_pwd");
        on(c -> {
            JsonObject a = c.user();
            if (!c.s("pwd_old").equals(str(a, "password"))) throw new Fail(PWD_OLD, "old password wrong");
            a.addProperty("password", c.need("pwd_new"));
            return null;
        }, "account/modify_pwd", "modify_pwd");
        on(c -> {
            String a = str(c.user(), "account");
            tokens.values().removeIf(a::equals);
            return null;
        }, "account/logout", "logout");
        on(this::revoke, "account/revoke", "revoke");
        on(c -> me(c.user()), "account/myinfo", "account/get_current_user", "account/authinfo");
        on(c -> {
            JsonObject a = c.user();
            for (String k : new String[]{"display_name", "nick_name", "name", "avatar_url", "lang"})
                if (!c.s(k).isEmpty()) a.addProperty(k.equals("nick_name") || k.equals("name") ? "display_name" : k, c.s(k));
            return me(a);
        }, "account/update_user_info", "update_user_info");
        on(c -> obj("extra_info_json", str(c.user(), "extra_info_json")), "account/extra_info");
        on(c -> {
            c.user().addProperty("extra_info_json", c.s("extra_info_json", "extra_info"));
            return null;
        }, "account/update_extra_info");
        on(c -> obj("notice_type", c.user().get("notice_type"), "email_auth", c.user().get("email_auth")), "account/my_dyn_config");
        on(c -> {
            // the account's mail is confirmed by the code this server sent to it
            JsonObject a = c.user();
            if (!c.s("code").isEmpty() && !c.s("code").equals(codes.get(str(a, "account")))) throw new Fail(CODE, "wrong code");
            if (!c.s("code").isEmpty()) a.addProperty("email_auth", 1);
            else sendCodeTo(str(a, "account"));
            return obj("email_auth", a.get("email_auth"));
        }, "account/auth_email", "auth_email");
        on(c -> obj("email_auth", c.user().get("email_auth")), "auth");   // whether the account's mail is confirmed
        on(c -> {
            String q = c.s("email", "account").toLowerCase();
            JsonArray users = new JsonArray();
            for (JsonObject a : accounts.values())
                if (!q.isEmpty() && str(a, "account").toLowerCase().startsWith(q) && a != c.user()) users.add(obj("account", str(a, "account"), "name", str(a, "display_name")));
            return obj("users", users);
        }, "account/email_user_candidates", "email_user_candidates");
        on(c -> {
            String key = "avatar/" + c.uuid();
            c.user().addProperty("avatar_url", c.base() + "/files/" + key);
            return obj("avatar_url", c.base() + "/files/" + key);
        }, "account/put_avatar");
        on(c -> {
            // the app reports here whether the Alexa side linked the account (is_bound 1) or not
            JsonObject a = c.user();
            if (c.in.has("is_bound")) a.addProperty("alexa_bound", c.n("is_bound", 0));
            return obj("status", num(a, "alexa_bound"), "linked", num(a, "alexa_bound") == 1);
        }, "account/alexa_account_status", "alexa_account_status");
        on(c -> { throw new Fail(NO_ACCOUNT, "no account to link"); }, "account/account_link", "account_link", "account/bind_open_auth");
        on(c -> {
            // the code WeChat gave the app stands for one WeChat user, who is linked to one account only;
            // checked: the caller confirmed that the WeChat user moves here from the other account
            JsonObject a = c.user();
            String wx = c.need("code");
            for (JsonObject x : accounts.values())
                if (x != a && str(x, "wechat_user").equals(wx)) {
                    if (!c.s("checked").equals("true")) throw new Fail(WECHAT_LINKED, "this WeChat user is linked to another account");
                    x.remove("wechat_user");
                }
            a.addProperty("wechat_user", wx);
            return obj("wechat_bind", true);
        }, "bind_wechat");

        // friends and family places
        on(this::friendList, "account/friends", "friends");
        on(this::friend, "account/friend", "friend");
        on(c -> {
            String me = c.uuid(), other = c.need("friends_uuid");
            JsonObject f = friends.values().stream().filter(x -> str(x, "a").equals(me) && str(x, "b").equals(other)
                    || str(x, "b").equals(me) && str(x, "a").equals(other)).findFirst().orElse(null);
            if (f == null) throw new Fail(NO_DATA, "no such friend");
            f.addProperty("remark_" + me, c.need("friend_remark_name"));
            return null;
        }, "account/update_friend_remark", "update_friend_remark");
        on(c -> familyList(c.uuid()), "families", "account/locations", "device/family_locations", "account/families");
        on(c -> {
            JsonObject f = family(c, null);
            return obj("location_id", num(f, "id"), "zoneId", num(f, "zone_id"), "id", num(f, "id"), "zone_id", num(f, "zone_id"));
        }, "account/add_location");
        on(c -> {
            long type = c.n("type", 0);
            JsonObject f = families.get(c.s("id", "location_id"));
            if (type == 0) f = family(c, null);
            else if (f == null || !str(f, "owner").equals(c.uuid())) throw new Fail(NO_DATA, "no such place");
            else if (type == 2) families.remove(str(f, "id"));
            else family(c, f);
            return obj("location_id", num(f, "id"), "zoneId", num(f, "zone_id"));
        }, "family");
        on(c -> {
            JsonObject f = families.get(c.s("id", "location_id"));
            if (f == null || !str(f, "owner").equals(c.uuid())) throw new Fail(NO_DATA, "no such place");
            families.remove(str(f, "id"));
            return null;
        }, "account/del_location");

        // devices
        on(c -> c.name.equals("device_list") && !c.path.contains("/v2/") ? oldDeviceList(c) : deviceListV2(c), "device/list", "device_list");
        on(c -> {
            JsonArray infos = new JsonArray();
            for (JsonObject d : myDevices(c.uuid())) if (wanted(c, d)) infos.add(info(d, c.uuid()));
            return obj("infos", infos, "items", infos);
        }, "device/info", "get_devices_info");
        on(c -> {
            JsonArray items = new JsonArray();
            for (JsonObject d : myDevices(c.uuid())) if (wanted(c, d)) items.add(obj("device_uid", str(d, "device_uid"), "dynamic_info", dynamic(d)));
            return obj("items", items, "infos", items);
        }, "device/dynamic_info", "get_devices_dynamic_info");
        on(c -> {
            JsonArray states = new JsonArray(), cards = new JsonArray();
            JsonObject rq = c.in.has("req_get_dynamic_info") ? c.in.getAsJsonObject("req_get_dynamic_info") : new JsonObject();
            for (JsonObject d : myDevices(c.uuid())) {
                if (arr(rq, "uids").size() > 0 && !arr(rq, "uids").contains(new JsonPrimitive(str(d, "device_uid")))) continue;
                JsonObject dyn = dynamic(d), card = info(d, c.uuid()).getAsJsonObject("card_info");
                states.add(obj("device_uid", str(d, "device_uid"), "battery", num(dyn, "battery"), "battery_flag", false, "latest_active_utc", num(dyn, "latest_active_utc"),
                        "online_state", String.valueOf(num(dyn, "online_state")), "signal", num(dyn, "signal"), "expire_utc", num(card, "expire_utc")));
                if (!str(d, "icc_id").isEmpty()) cards.add(obj("device_uid", str(d, "device_uid"), "icc_id", str(d, "icc_id"),
                        "expire_utc", num(card, "expire_utc"), "card_pkg_expire_status", str(card, "card_pkg_expire_status")));
            }
            return obj("reply_get_dynamic_info", obj("dynamic_states", states, "card_states", cards, "app_config", "", "ticket_new_reply", false),
                    "reply_get_notification", notifications(c));
        }, "aggregate/app_on_switch_foreground");
        on(c -> {
            JsonObject made = serials.get(c.need("sn", "uid", "device_uid"));
            if (made == null) throw new Fail(NO_DEVICE, "unknown serial number");
            return obj("uid", str(made, "uid"), "net_type", str(made, "net_type"), "shape_id", 0, "dev_func_ex", made.get("dev_func_ex"), "is_capable_wifi_5g", false,
                    "fix_info", obj("apn_info", "{}"));
        }, "device/info_for_add");
        on(c -> {
            String uid = c.need("uid", "device_uid", "_value");
            JsonObject d = devices.get(uid);
            // apn_info: the APN its card needs, none known here
            return obj("uid", uid, "is_bound", d != null, "is_bound_by_me", d != null && str(d, "owner").equals(c.uuid()), "apn_info", "{}");
        }, "device/bind_issue");
        on(c -> obj("binding_type", c.s("binding_type", "_value"), "apn_info", "{}", "items", new JsonArray()),
                "device/binding_info", "device/get_binding_info", "device/get_apn_info");
        on(this::addToken, "device/device_add_token", "device_add_token");
        on(c -> {
            JsonObject rq = addRequests.get(c.need("request_id"));
            if (rq == null || !str(rq, "owner").equals(c.uuid())) throw new Fail(NO_DATA, "no such add request");
            JsonObject d = devices.get(str(rq, "device_uid"));
            JsonObject r = obj("status", num(rq, "status"), "request_id", str(rq, "request_id"), "alexa_is_bound", "0", "alexa_service", "0");
            if (d != null) {
                r.addProperty("device_uid", str(d, "device_uid"));
                r.add("dev_func", d.get("dev_func"));
                r.add("capabilities", d.get("capabilities"));
                r.addProperty("zone_id", num(d, "zone_id"));
            }
            return r;
        }, "device/query_add_result");
        on(this::deviceAdd, "device/device_add", "device_add");
        on(this::deviceEdit, "device/device_edit", "device_edit", "device/extra_update", "device_extra_update",
                "device/notice_setting", "device_notice_setting", "device/ext_notice_setting", "noti/device/info_changed");
        on(this::deviceDel, "device/del", "device_del");
        on(c -> {
            JsonObject a = c.user();
            JsonArray order = new JsonArray();   // the app sends {"group", "items": [{"uid"}, ...]}
            for (JsonElement e : arr(c.in, "items")) order.add(e.getAsJsonObject().get("uid"));
            a.add("device_order", order);
            return null;
        }, "device/list_ordering");
        on(c -> {
            JsonObject a = c.user();
            if (c.in.has("notice_type")) a.add("notice_type", c.in.get("notice_type"));
            if (c.in.has("enable") || c.in.has("is_enabled")) a.add("pushing", c.in.has("enable") ? c.in.get("enable") : c.in.get("is_enabled"));
            return obj("notice_type", a.get("notice_type"));
        }, "push/change_notice_type", "push/toggle_pushing", "notice_type_email");
        on(c -> {
            // firmware: the newest file published for the device's model (the version's first part),
            // offered when it is newer than the version the device runs
            JsonObject d = device(c, false);
            String v = c.s("host_version", "version", "ver_firmware", "fw_ver");
            if (v.isEmpty()) v = str(d, "ver_firmware");
            JsonObject fw = firmware.get(v.split("\\.")[0]);
            boolean newer = fw != null && newerVersion(str(fw, "version"), v);
            String nv = newer ? str(fw, "version") : v;
            JsonObject host = obj("version", nv, "dsc", newer ? str(fw, "dsc") : "", "md5", newer ? str(fw, "md5") : "",
                    "filename", newer ? c.base() + "/files/" + str(fw, "file") : "", "file_type", 1, "file_size", newer ? num(fw, "size") : 0,
                    "is_required", false, "is_newer_verison", newer);
            return obj("device_uid", str(d, "device_uid"), "has_new_version", newer, "new_version", nv, "version", nv, "items", new JsonArray(),
                    "result", obj("host", host));
        }, "device/check_version", "check_version");
        on(c -> {
            JsonObject d = device(c, false);
            JsonObject owner = null;
            for (JsonObject x : accounts.values()) if (str(x, "uuid").equals(str(d, "owner"))) owner = x;
            JsonObject alexa = service(d, "Alexa");   // its id and the end of its service (utc), once an Alexa order was paid
            return obj("device_uid", str(d, "device_uid"), "alexa_status", num(d, "alexa_status"), "alexa_id", str(d, "alexa_id"),
                    "timestamp_end", alexa == null ? 0 : num(alexa, "end_utc"),
                    "is_bound", owner != null && num(owner, "alexa_bound") == 1, "alexa_service", alexa == null ? 0 : 1);
        }, "device/alexa_info", "device_alexa");
        on(c -> {
            JsonObject d = device(c, true);
            // with no status in the call, the device's own state: 1 while it has a paid Alexa service
            d.addProperty("alexa_status", c.n("status", c.n("alexa_status", service(d, "Alexa") == null ? 0 : 1)));
            return null;
        }, "device/alexa_ust", "device_alexa_ust");
        on(c -> {
            // preset pictures, one per item {device_uid, ptz_index, name}, of a device of the caller (checked as the
            // request's own device_uid): a place to PUT it, then confirmed (kept) or deleted
            JsonArray snaps = new JsonArray();
            for (JsonElement e : arr(c.in, "items")) {
                c.in.add("device_uid", e.getAsJsonObject().get("device_uid"));
                String key = "ptz/" + str(device(c, false), "device_uid") + "/" + num(e.getAsJsonObject(), "ptz_index");
                JsonObject s = c.name.startsWith("put") ? obj("device_uid", c.s("device_uid"), "ptz_index", num(e.getAsJsonObject(), "ptz_index"),
                        "name", str(e.getAsJsonObject(), "name"), "obj_key", key, "snap_url", c.base() + "/files/" + key, "bucket", "ptz",
                        "cloud_provider", "0", "expired_second", 3600) : ptzSnaps.get(key);
                if (s == null) throw new Fail(NO_DATA, "no such snapshot");
                if (c.name.startsWith("put")) ptzSnaps.put(key, s);
                else if (c.name.startsWith("del")) ptzSnaps.remove(key);
                else s.addProperty("confirmed", 1);
                snaps.add(s);
            }
            return obj("ptz_snaps", snaps);
        }, "put_ptz_snap", "confirm_ptz_snap", "del_ptz_snap");
        on(c -> {
            JsonArray snaps = new JsonArray();
            String uid = str(device(c, false), "device_uid");
            for (JsonObject s : ptzSnaps.values()) if (str(s, "device_uid").equals(uid) && num(s, "confirmed") == 1) snaps.add(s);
            return obj("ptz_snaps", snaps);
        }, "get_ptz_snap", "device/ptz_snap");
        on(c -> obj("items", new JsonArray(), "url", ""), "device/add_help_doc", "add_help_doc", "device/add_usage_region_tip");
        on(c -> {
            // why a device may be offline, from what this server knows of it: its SIM's data plan, its network
            JsonObject d = device(c, false);
            JsonArray docs = new JsonArray();
            if (str(info(d, c.uuid()).getAsJsonObject("card_info"), "card_pkg_expire_status").equals("expired"))
                docs.add(obj("status", "3-cell_data_out", "tip", "The SIM card's data plan has run out."));
            docs.add(str(d, "icc_id").isEmpty() ? obj("status", "0-other_wifi", "tip", "Check the camera's power and its Wi-Fi signal.")
                    : obj("status", "0-other_4g_ubia", "tip", "Check the camera's power and its mobile signal."));
            return obj("diag_help_docs", docs);
        }, "device/diag_help_doc", "device/get_dev_diag_help_doc");
        on(c -> {
            String uid = c.need("uid", "device_uid", "_value");
            JsonObject d = devices.get(uid);
            if (d == null || !str(d, "owner").equals(c.uuid())) throw new Fail(NO_DEVICE, "no such device");
            return null;
        }, "device/try_fix_for_add_4g_device");

        // shares
        on(this::share, "device/share");
        on(c -> {
            JsonObject d = device(c, true);
            JsonArray list = new JsonArray();
            for (JsonObject s : shares.values()) if (str(s, "device_uid").equals(str(d, "device_uid"))) list.add(shareView(s));
            return c.name.equals("device/shares") ? obj("items", list) : list;
        }, "device/shares", "device_shares");
        on(c -> {
            JsonObject s = shareOf(c);
            return obj("permissions", str(s, "permissions"), "id", num(s, "id"), "device_uid", str(s, "device_uid"));
        }, "device/share_info", "device_share_info");
        on(c -> {
            JsonObject s = shareOf(c);
            if (!str(s, "from").equals(c.uuid())) throw new Fail(PERMISSION, "not the owner");
            s.addProperty("permissions", c.s("permissions"));
            return null;
        }, "device/share_update", "device_share_update");
        on(this::unshare, "device/unshare", "device_unshare");
        on(c -> {
            JsonObject s = shares.get(c.need("uuid", "share_id", "id"));
            if (s == null || !str(s, "to").equals(c.uuid())) throw new Fail(NO_DATA, "no such share");
            if (!str(s, "state").equals("pending")) throw new Fail(NO_DATA, "share already answered");
            if (c.n("type", 1) == 1) {
                s.addProperty("state", "accepted");
                notice(str(s, "from"), "share", account(str(s, "to")) + " accepted the share of " + str(devices.get(str(s, "device_uid")), "device_name"));
            } else {
                shares.remove(str(s, "id"));
            }
            return null;
        }, "device/share_do", "share_do");
        on(c -> {
            JsonArray list = new JsonArray();
            for (JsonObject s : pendingShares(c.uuid()))
                list.add(obj("from_user", account(str(s, "from")), "name", str(devices.get(str(s, "device_uid")), "device_name"), "uuid", str(s, "id")));
            return list;
        }, "device_share_tbc");
        on(c -> {
            JsonArray list = new JsonArray();
            for (int i = 0; i < PERMISSIONS.length; i++) list.add(obj("id", i + 1, "name", PERMISSIONS[i]));
            return list;
        }, "device/share_permissions", "share_permissions");
        on(c -> {
            JsonObject d = device(c, true);
            String id = id();
            shares.put("qr" + id, obj("id", "qr" + id, "device_uid", str(d, "device_uid"), "from", c.uuid(), "to", "",
                    "permissions", c.s("permissions"), "state", "barcode", "create_at", date(now())));
            return obj("barcode", "qr" + id, "share_code", "qr" + id, "expire_utc", now() + 86400);
        }, "device/new_share_2dbarcode");
        on(c -> {
            JsonObject qr = shares.get(c.need("barcode", "share_code", "code"));
            if (qr == null || !str(qr, "state").equals("barcode")) throw new Fail(NO_DATA, "share code not valid");
            if (str(qr, "from").equals(c.uuid())) throw new Fail(SELF, "own device");
            String id = id();
            shares.put(id, obj("id", id, "device_uid", str(qr, "device_uid"), "from", str(qr, "from"), "to", c.uuid(),
                    "permissions", str(qr, "permissions"), "state", "accepted", "create_at", date(now())));
            return obj("device_uid", str(qr, "device_uid"));
        }, "device/add_shared");

        // notices and events
        on(this::notifications, "notification/get");
        on(c -> {
            JsonArray items = new JsonArray();
            for (JsonElement e : arr(c.in, "event_ids")) {
                JsonObject s = shares.get(e.getAsString());
                boolean valid = s != null && str(s, "to").equals(c.uuid()) && str(s, "state").equals("pending");
                items.add(obj("event_id", e.getAsString(), "is_valid", valid, "share_detail", s == null ? null
                        : obj("share_id", str(s, "id"), "from_account", account(str(s, "from")), "device_name", str(devices.get(str(s, "device_uid")), "device_name"))));
            }
            return obj("items", items);
        }, "notification/detail");
        on(c -> obj("items", myNotices(c.uuid(), n -> true), "total", myNotices(c.uuid(), n -> true).size()),
                "message/system_notification/list", "push/get_notifications");
        on(c -> {
            int unread = myNotices(c.uuid(), n -> num(n, "read") == 0).size();
            return obj("has_unread", unread > 0, "unread_count", unread, "exists", unread > 0);
        }, "message/unread_status", "message/exists_after", "message/read_progress");
        on(c -> {
            Set<String> ids = new HashSet<>();
            for (JsonElement e : arr(c.in, "ids")) ids.add(e.getAsString());
            for (JsonElement e : arr(c.in, "message_ids")) ids.add(e.getAsString());
            for (JsonElement n : myNotices(c.uuid(), n -> true)) {
                JsonObject o = n.getAsJsonObject();
                if (c.name.endsWith("all_read") || ids.contains(str(o, "id")) || c.name.endsWith("through") && num(o, "id") <= c.n("id", c.n("message_id", 0)))
                    notices.get(str(o, "id")).addProperty("read", 1);
            }
            return null;
        }, "message/mark_read", "message/mark_all_read", "message/mark_read_through");
        on(c -> {
            JsonObject n = notices.get(c.need("id", "announcement_id"));
            if (n == null) throw new Fail(NO_DATA, "no such announcement");
            return n;
        }, "message/announcement_detail");
        // cloud recordings: what the cameras uploaded (cameraUploads), listed by day and fetched by event
        on(this::cloudList, "cloud_list");
        on(c -> {
            JsonObject r = recordings.get(c.need("guid"));
            if (r == null || !str(r, "device_uid").equals(str(device(c, false), "device_uid"))) throw new Fail(NO_DATA, "no such event");
            return obj("video_url", c.base() + "/files/" + str(r, "img").replace("/jpg", "/video").replace(".jpg", ".mp4"));
        }, "get_cloud_video_url", "cloudvideo/get_video_url");
        on(c -> {
            String me = c.uuid();
            for (JsonElement e : arr(c.in, "items")) {
                JsonObject d = devices.get(str(e.getAsJsonObject(), "device_uid"));
                if (d == null || !str(d, "owner").equals(me)) throw new Fail(NO_DEVICE, "no such device");
                for (JsonElement u : arr(e.getAsJsonObject(), "uuid")) {
                    JsonObject r = recordings.get(u.getAsString());
                    if (r != null && str(r, "device_uid").equals(str(d, "device_uid"))) recordings.remove(u.getAsString());
                }
            }
            return null;
        }, "cloudvideo/delete");
        on(c -> {
            // the days of the asked month (yyyy-MM, in the device's time: time_diff seconds off UTC) that hold its recordings
            String uid = str(device(c, false), "device_uid");
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
            f.setTimeZone(TimeZone.getTimeZone("UTC"));
            Set<String> days = new java.util.TreeSet<>();
            for (JsonObject r : recordings.values()) {
                String day = f.format(new Date((num(r, "event_time") + c.n("time_diff", 0)) * 1000));
                if (str(r, "device_uid").equals(uid) && day.startsWith(c.s("date"))) days.add(day.substring(8));
            }
            return obj("date", c.s("date"), "days", arrOf(days.toArray()));
        }, "event_calendar", "cloudvideo/event_calendar");
        // other events and tracks come from cameras uploading; none has uploaded them to this server
        on(c -> {
            if (!c.s("device_uid", "uid").isEmpty()) device(c, false);
            else c.user();
            return obj("items", new JsonArray(), "list", new JsonArray(), "days", new JsonArray(), "total", 0);
        }, "cloudvideo/list", "cloudvideo/list_refresh", "message/calendar",
                "message/device_activity/list", "cloudvideo/snapshot_images", "cloudvideo/search_by_text", "cloudvideo/filter_options",
                "cloudvideo/ai_search_suggestions", "device/track/list", "device/track_refresh", "device/map/observe", "map/marker/list",
                "device/weather/list", "device/analytics/animal_activity", "noti/device/get_esim_delete_profile_list");
        on(c -> { c.user(); throw new Fail(NO_DATA, "no such event"); }, "message/device_activity/detail", "device/track/detail", "cloudvideo/ai_detail", "device/weather/info", "weather/info",
                "device/info_for_pet", "device/get_webrtc_token");
        on(c -> { c.user(); return null; }, "event_do", "cloudvideo/event_do", "cloudvideo/put_event_tag",
                "map/marker/save", "map/marker/del", "device/put_pet_avatar", "device/confirm_pet_avatar",
                "noti/device/confirm_esim_event_notify", "device/esim/try_activate_keepalive_package");

        // services, orders, coupons, 4G
        on(this::deviceServices, "device/device_services", "device_services", "faceId");
        on(c -> {
            JsonObject d = device(c, true);
            if (d.has("trial_used")) throw new Fail(TRIAL_USED, "trial already used");
            d.addProperty("trial_used", true);
            openService(d, c.s("service", "service_type").isEmpty() ? "Ucloud" : c.s("service", "service_type"), "trial", 7 * 86400);
            return null;
        }, "service_trial");
        on(c -> products(c.name.contains("4g") || c.name.contains("card") ? "4g" : "cloud", c),
                "purchase/product_list", "service_list", "product_purchasable",
                "purchase/4g_packages", "purchase/card4g_packages", "purchase/4g_packages_dev_noadd", "card4g_packages");
        on(this::cardSuits, "purchase/card_package_services");
        on(c -> {
            // each asked card of the caller's devices, with the end of its data plan (0: none bought)
            JsonArray items = new JsonArray(), asked = arr(c.in, "iccids");
            for (JsonObject d : myDevices(c.uuid())) {
                if (str(d, "icc_id").isEmpty() || asked.size() > 0 && !asked.contains(d.get("icc_id"))) continue;
                JsonObject plan = service(d, "Card4G");
                JsonArray subs = new JsonArray();   // the card's paid monthly plans renew it
                for (JsonObject o : orders.values())
                    if (str(o, "state").equals("paid") && str(o, "category").equals("4g") && o.get("is_subscription").getAsBoolean() && arr(o, "device_uids").contains(d.get("device_uid")))
                        subs.add(obj("state", "3_activated", "cycle_month", num(o, "months"), "is_owner", str(o, "uuid").equals(c.uuid()), "order_id", str(o, "order_id")));
                items.add(obj("iccid", str(d, "icc_id"), "expired_utc", plan == null ? 0 : num(plan, "end_utc"), "auto_subscribe", subs));
            }
            return obj("items", items);
        }, "card/card_services");
        on(c -> obj("conditions", new JsonArray(), "is_first_charge", orders(c.uuid(), "paid").size() == 0), "purchase/extra_condition",
                "order/migrate/product");
        on(c -> {
            // a subscription's first charge: the plan's price for each asked camera, less the coupon an order would take off
            Object[] p = null;
            for (Object[] x : PRODUCTS) if (String.valueOf(x[0]).equals(c.s("package_id"))) p = x;
            if (p == null) throw new Fail(PARAM, "unknown product " + c.s("package_id"));
            double amount = (Integer) p[4] * Math.max(1, arr(c.in, "uids").size()) / 100.0;
            JsonObject k = coupons.get(c.s("coupon_id").isEmpty() && arr(c.in, "coupons").size() > 0 ? str(arr(c.in, "coupons").get(0).getAsJsonObject(), "coupon_id") : c.s("coupon_id"));
            double pay = k == null || !str(k, "uuid").equals(c.uuid()) || !str(k, "state").equals("use_ready") ? amount : amount - Math.round(amount * num(k, "discount_percent")) / 100.0;
            return obj("amount", String.format("%.2f", pay), "original_amount", String.format("%.2f", amount), "currency", "USD");
        }, "order/first/charge");
        on(this::orderAdd, "order/order_add", "order_add", "order/card4g_order_add", "card4g_order_add", "order/card4g_order_create_dev_noadd",
                "order/upgrade_order", "addOrder");
        on(c -> {
            JsonObject o = order(c);
            return obj("order_id", str(o, "order_id"), "state", str(o, "state"), "is_paid", str(o, "state").equals("paid"),
                    "has_attempted_payment", o.has("has_attempted_payment"));
        }, "order/payment/status", "noti/order/pay_result");
        on(c -> obj("items", orders(c.uuid(), null), "list", orders(c.uuid(), null), "infos", orderInfos(c, c.in)), "order/list");
        on(c -> obj("reply_get_user_orders", obj("infos", orderInfos(c, c.in.getAsJsonObject("req_get_user_orders"))),
                "reply_get_order_subscription", obj("list", new JsonArray())), "aggregate/orders_and_subscriptions");
        on(c -> obj("items", orders(c.uuid(), "subscription")), "order/subscription/list", "order/get_ios_subscription_info",
                "order/get_ios_subscription_device");
        on(c -> {
            JsonObject o = order(c);
            if (str(o, "state").equals("paid")) throw new Fail(REPEAT, "order already paid");
            o.addProperty("state", "cancelled");
            JsonObject k = coupons.get(str(o, "coupon_id"));
            if (k != null) k.addProperty("state", "use_ready");
            return null;
        }, "order/cancel");
        on(c -> { c.user(); throw new Fail(NO_DATA, "no subscription"); }, "order/cancel_subscription", "order/reactivate_subscription",
                "order/suspend_subscription", "order/remove_subscription_devices", "order/update_subscription_billing_payment",
                "order/change_iap_subscription_service", "order/migrate_cloud_service_product", "downgrade_ios_subscription",
                "update_subscription_ios_device", "card/claim_lifetime_plan", "order/card4g_package_sync");
        // store and pay-channel checks: no store or payment channel reaches this server, so nothing is ever paid through them
        on(c -> { throw new Fail(INVALID, "purchase not valid"); }, "pay/iap_valid", "order/google_play/purchases/verify",
                "order/save_apple_iap_receipt", "order/apple_ctc_external_purchase_tokens", "barcode/activate_prepaid_service",
                "order/create_by_iccid");
        on(c -> {
            JsonObject o = order(c);
            throw new Fail(NO_PAYMENT, "order " + str(o, "order_id") + " is " + str(o, "state") + ": no payment channel on this server");
        }, "alipaySign", "wxpay", "create_payment_paypal_app", "capture_paypal_order", "activate_subscription_paypal", "mt/biz/alipaySign");
        on(c -> {
            // the app takes a reply holding "success" as paid and shows the message of any other code
            JsonObject o = order(c);
            if (!str(o, "state").equals("paid")) throw new Fail(NO_PAYMENT, "order " + str(o, "order_id") + " is " + str(o, "state"));
            return obj("order_id", str(o, "order_id"), "state", "paid", "is_paid", true, "trade_state", "SUCCESS");
        }, "alipayVerify", "wxpay_check");
        on(c -> obj("list", myCoupons(c, false)), "order/coupons/list");
        on(c -> obj("list", myCoupons(c, true)), "order/coupons/usable");
        on(c -> {
            JsonObject k = coupons.get(c.need("coupon_id", "id"));
            if (k == null || !str(k, "uuid").equals(c.uuid())) throw new Fail(NO_DATA, "no such coupon");
            return k;
        }, "order/coupons/detail", "order/coupons/info");
        on(c -> {
            String link = c.need("claim_link"), code = link.replaceFirst("^.*[?&]code=([^&]*).*$", "$1");
            String me = c.uuid();
            for (JsonObject k : coupons.values()) {
                if (!link.contains("code=") || !str(k, "code").equals(code)) continue;
                if (!str(k, "uuid").isEmpty() || num(k, "valid_end_at_utc_sec") <= now()) break;
                k.addProperty("uuid", me);
                k.addProperty("received_at_utc", now());
                return null;
            }
            throw new Fail(NO_DATA, "coupon link not valid or expired");
        }, "order/coupons/claim");
        on(c -> {
            JsonObject d = card(c), plan = service(d, "Card4G");
            long total = plan == null ? 0 : 3072 * Math.max(1, (num(plan, "end_utc") - num(plan, "start_utc")) / (30 * 86400));
            return obj("icc_id", str(d, "icc_id"), "card_info", info(d, c.uuid()).get("card_info"), "packages", new JsonArray(),
                    "supplier", "stand-in", "operator", "stand-in", "batch", "", "package_url", "", "activated_at", plan == null ? "" : date(num(plan, "start_utc")),
                    "expired_at", plan == null ? "" : date(num(plan, "end_utc")), "expired_at_utc", plan == null ? 0 : num(plan, "end_utc"),
                    "card_pkg_expire_status", plan == null ? "expired" : "normal", "flow_unlimit", false, "is_lifetime_plan", false,
                    "only_has_trial", false, "data_left", total, "data_total", total, "data_used", 0);
        }, "card/card4g_info", "card4g_info");
        on(c -> { card(c); return null; }, "card/unlock");
        on(c -> {
            JsonObject r = new JsonObject();
            r.addProperty("code", 1);
            r.addProperty("msg", "unknown card " + c.s("number", "_value", "iccid"));
            return obj("_reply", r);
        }, "cardinfo", "CardState");

        // support: chat groups, files, tickets, feedback
        on(c -> im(c, "guest_" + c.s("guest_id")), "usersupport/get_guest_im_info");
        on(c -> im(c, "user_" + c.uuid()), "usersupport/get_app_user_im_token");
        on(c -> {
            String uid = c.s("device_uid", "device_sn");
            JsonObject g = imGroups.values().stream().filter(x -> str(x, "owner").equals(c.uuid()) && str(x, "device_uid").equals(uid)).findFirst().orElse(null);
            if (g == null) {
                String id = id();
                g = obj("openim_group_id", "group" + id, "device_uid", uid, "owner", c.uuid(), "state", "created", "is_submitted_issue", false);
                imGroups.put("group" + id, g);
            }
            return obj("ubia_group_info", g);
        }, "usersupport/get_app_user_im_group", "usersupport/my_im_group");
        on(c -> {
            String me = c.s("guest_id").isEmpty() ? c.uuid() : "guest_" + c.s("guest_id");
            JsonArray list = new JsonArray();
            for (JsonObject g : imGroups.values()) if (str(g, "owner").equals(me)) list.add(g);
            return obj("ubia_groups_info", list, "items", list);
        }, "usersupport/get_app_user_im_groups", "usersupport/my_im_groups");
        on(c -> {
            // the asked groups (group_ids), each with its state
            JsonArray list = new JsonArray();
            for (JsonElement id : arr(c.in, "group_ids")) if (imGroups.containsKey(id.getAsString())) list.add(imGroups.get(id.getAsString()));
            return obj("ubia_groups_info", list, "items", list);
        }, "usersupport/get_im_groups_info", "usersupport/im_groups_info");
        on(c -> {
            JsonObject g = imGroups.get(c.s("group_id", "openim_group_id"));
            if (g == null && c.name.contains("guest")) {
                g = obj("openim_group_id", c.s("group_id"), "owner", "guest", "state", "created");
                imGroups.put(c.s("group_id"), g);
            }
            if (g == null) throw new Fail(NO_DATA, "no such group");
            g.addProperty("state", "service_in_progress");
            if (!c.s("issue_type").isEmpty()) g.addProperty("is_submitted_issue", true); // the ticket the session opened with
            return obj("session_id", "session" + id(), "state", "service_in_progress");
        }, "usersupport/get_app_user_im_session", "usersupport/get_guest_session");
        on(c -> {
            // each asked group that holds messages: its last one and how many its user has not read (openim/read)
            JsonArray counts = new JsonArray();
            for (JsonElement id : arr(c.in, "group_ids")) {
                JsonObject last = null;
                int unread = 0;
                for (JsonObject m : imMessages) {
                    if (!str(m, "recv_id").equals(id.getAsString())) continue;
                    last = m;
                    if (num(m, "seq") > num(imGroups.get(id.getAsString()), "read_seq")) unread++;
                }
                if (last != null) counts.add(obj("group_id", id.getAsString(), "unread_count", unread, "last_msg", last));
            }
            return obj("group_unread_counts", counts);
        }, "usersupport/get_im_groups_user_unread_count");
        on(c -> {
            // the IM, at the API address it was given (/openim): the messages to its user's groups after seq (pull),
            // or that the user read a group up to seq (read)
            String user = imTokens.get(c.need("token"));
            if (user == null) throw new Fail(TOKEN, "IM token invalid");
            JsonArray news = new JsonArray();
            for (JsonObject g : imGroups.values()) {
                if (!user.equals(str(g, "owner")) && !user.equals("user_" + str(g, "owner"))) continue;
                if (c.name.endsWith("read") && str(g, "openim_group_id").equals(c.s("group_id"))) g.addProperty("read_seq", c.n("seq", 0));
                for (JsonObject m : imMessages) if (str(m, "recv_id").equals(str(g, "openim_group_id")) && num(m, "seq") > c.n("seq", 0)) news.add(m);
            }
            return obj("msgs", news);
        }, "openim/pull", "openim/read");
        on(c -> {
            String key = "im/" + id() + "/" + c.s("file_name", "name");
            return obj("put_url", c.base() + "/files/" + key, "file_key", key, "key", key);
        }, "usersupport/put_im_file", "usersupport/put_guest_im_file");
        on(c -> {
            String key = c.need("file_key", "key");
            if (!files.containsKey(key)) throw new Fail(NO_DATA, "no such file");
            return obj("url", c.base() + "/files/" + key, "file_url", c.base() + "/files/" + key);
        }, "usersupport/get_im_file_url", "usersupport/get_guest_im_file_url");
        on(c -> obj("url", "", "avatar_url", ""), "usersupport/get_staff_avatar_url");
        on(c -> ticket(c, "feedback"), "usersupport/rate_response", "usersupport/add_customer_service_feedback", "add_app_feedback", "oam/bind_info");
        // the ticket host answers in its own form: ret_code "000000" and the item
        on(c -> obj("_reply", obj("ret_code", "000000", "ret_msg", "success", "item", ticket(c, "ticket"))),
                "ws/5/ticket/save_user_ticket");
        // an uploaded file, kept at the address the item gives
        on(c -> obj("_reply", obj("ret_code", "000000", "ret_msg", "success", "item", obj("file_url", c.base() + "/files/" + keepFile(c, "tickets/")))),
                "ws/5/ticket/user_upload_file");
        on(c -> {
            JsonArray types = new JsonArray(), lights = new JsonArray();
            for (String[] t : ISSUE_TYPES) types.add(obj("type_id", t[0], "text_content", t[1], "language", "en"));
            for (String[] l : LIGHT_STATES) lights.add(obj("state_id", l[0], "text_content", l[1], "language", "en"));
            return obj("issue_types", types, "dev_light_states", lights);
        }, "usersupport/get_issue_type_and_dev_light_state");
        on(c -> {
            JsonArray list = new JsonArray();
            for (JsonObject t : tickets.values()) if (str(t, "uuid").equals(c.uuid())) list.add(t);
            return obj("items", list, "product_id", 0, "ticket_service", 0);
        }, "product_info", "online_service", "chat/5/user/get_once_data");
        on(c -> { // the titles a ticket can be filed under
            JsonArray titles = new JsonArray();
            for (String[] t : ISSUE_TYPES) titles.add(t[1]);
            return titles;
        }, "ticket_title");

        // app, regions, push and reports
        // cnpay: the pay channels offered in China (their signing fails here, see alipaySign and wxpay)
        on(c -> obj("bird_wiki_url", "", "cnpay", arrOf("wechat", "alipay"), "not_appraisal_alert", true,
                "firmware_ver_check", obj("query_period_sec", 86400, "version_range", new JsonArray())), "app/getconfig");
        on(c -> {
            // the build published (publishApp) when it is newer than the one asking, else the asker's own
            String v = c.s("app_version", "version", "ver");
            boolean newer = appBuild != null && newerVersion(str(appBuild, "version"), v);
            String nv = newer ? str(appBuild, "version") : v;
            return obj("new_version", nv, "version", nv, "release_info", newer ? str(appBuild, "notes") : "", "is_force", false, "has_new_version", newer);
        }, "app/version_check", "app/version_info", "app/version_info_adv");
        on(c -> {
            // one contact for every product: the support mailbox of this server
            JsonObject contact = obj("comment", "", "email", "support@" + c.ex.getLocalAddress().getHostString(), "mobile", "");
            return obj("email", str(contact, "email"), "phone", "", "items", new JsonArray(),
                    "default", contact, "default_support_info", contact, "device_products", new JsonArray());
        }, "app/customer_support_info", "app/getSupportInfoV2");
        on(c -> {
            JsonObject m = new JsonObject();
            for (JsonElement e : arr(c.in, "text_ids")) m.addProperty(e.getAsString(), e.getAsString());
            return obj("contents", m, "items", new JsonArray());
        }, "app/get_multi_language_contents", "resource/text");
        on(c -> {
            // the app's own country list (res/values/arrays.xml of the project folder this runs in), numbered from 1 as the app
            // numbers it; a division's lbs_code is its country's times 100 plus its place in DIVISIONS
            String xml = java.nio.file.Files.readString(java.nio.file.Path.of("src/main/res/values/arrays.xml"));
            List<String> codes = resArray(xml, "country_code_list"), names = resArray(xml, "country_name_list");
            JsonArray items = new JsonArray();
            for (int i = 1; i <= codes.size(); i++) {
                String cc = codes.get(i - 1);
                JsonObject item = obj("country_code_hex", Integer.toHexString(i).toUpperCase(), "lbs_code", i, "country_short_code", cc,
                        "country_name_en", names.get(i - 1), "country_name_zh", new java.util.Locale("", cc).getDisplayCountry(java.util.Locale.CHINESE));
                if (DIVISIONS.containsKey(cc)) {
                    JsonArray divisions = new JsonArray();
                    String[] d = DIVISIONS.get(cc).split(",");
                    for (int n = 1; n <= d.length; n++) {
                        String[] name = d[n - 1].split("=");
                        divisions.add(obj("name_en", name[0], "name_zh", name[name.length - 1], "lbs_code", i * 100 + n));
                    }
                    item.add("divisions", divisions);
                }
                items.add(item);
            }
            return obj("items", items);
        }, "location/get_location_codes");
        on(c -> {
            if (c.in.has("device_uid")) return mtool(c); // MTool's import posts to the bare /api/ too
            // no address map here: the region is the one the phone reports in its call context
            String r = c.region();
            return obj("country_code", r.length() == 2 ? r : "", "region_name", "", "third_party_url", "");
        }, "", "location/ip2region", "location/ip2region_parse", "location/rev_geocoding");
        on(this::face, "face/upload/faceimage", "face/faces/create", "face/faces/lists", "face/faces/save", "face/faces/delete");
        on(this::legacy, "old", "interface", "interface.php");
        on(this::mtool, "mt_login", "mt/logout", "mt/unbind", "mt/biz/card_service_list", "mt/biz/uid_service_list",
                "mt/biz/uid_service_add_order", "mt/biz/card_service_add_order", "mt/biz/uid_service_order_list");
        on(c -> {
            // the Alexa link signs in here (state 1) and is sent to the sign-in page (lwa_fallback_url; no Alexa app on this server)
            JsonObject a = accounts.get(c.s("account"));
            boolean ok = a != null && c.s("password").equals(str(a, "password"));
            String state = rand(16);
            if (ok) alexaSignIns.put(state, c.s("account"));
            return obj("_reply", obj("state", ok ? 1 : 0, "msg", ok ? "" : "wrong account or password",
                    "alexa_app_url", "", "lwa_fallback_url", ok ? c.base() + "/alexa/signin?state=" + state : ""));
        }, "alexa/login");
        on(c -> { reports.add(c.in); return null; }, "mobile_info", "oam/push_ack", "noti/push/channel_updated", "report");
        // the tokens (channel name -> token) the account's pushes go to, as the phone last sent them
        on(c -> {
            JsonObject kept = new JsonObject();
            for (JsonElement t : arr(c.in, "push_channel_tokens")) kept.add(str(t.getAsJsonObject(), "channel_name"), t.getAsJsonObject().get("token"));
            c.user().add("push_tokens", kept);
            return null;
        }, "push_channel_update");
    }

    // ---------------------------------------------------------------- account handlers

    private JsonElement captcha(Call c) {
        String a = c.need("account");
        if (accounts.containsKey(a)) throw new Fail(ACCOUNT_EXISTS, "account exists");
        if (!a.contains("@") && !a.matches("\\d+")) throw new Fail(FORMAT, "account format");
        String code = digits(4), id = rand(16);
        codes.put(a, code);
        captchas.put(id, code);
        return obj("img", c.base() + "/captcha/" + id + ".png");
    }

    private JsonElement sendCode(Call c) {
        String a = c.need("account");
        boolean forRegister = c.n("type", 1) == 1;
        if (forRegister && accounts.containsKey(a)) throw new Fail(ACCOUNT_EXISTS, "account exists");
        if (!forRegister && !accounts.containsKey(a)) throw new Fail(NO_ACCOUNT, "no such account");
        sendCodeTo(a);
        return null;
    }

    private void sendCodeTo(String account) {
        String code = digits(6);
        codes.put(account, code);
        log("code for " + account + ": " + code);
    }

    private JsonElement register(Call c) {
        String a = c.need("account"), pwd = c.s("password");
        if (accounts.containsKey(a)) throw new Fail(ACCOUNT_EXISTS, "account exists");
        if (pwd.isEmpty()) throw new Fail(PWD_EMPTY, "password missing");
        boolean ok = c.s("captcha").isEmpty() ? validated.contains(a) : c.s("captcha").equals(codes.get(a));
        if (!ok) throw new Fail(CODE, "wrong or missing code");
        validated.remove(a);
        codes.remove(a);
        String uuid = rand(16);
        accounts.put(a, obj("account", a, "password", pwd, "uuid", uuid, "kuid", "k" + uuid, "account_type", c.n("account_type", 0),
                "lbs_code", c.s("lbs_code"), "display_name", "", "email_auth", 0, "notice_type", 0, "avatar_url", "",
                "ai_key", rand(16), "ai_secret", rand(32), "cloud_key", rand(16), "cloud_secret", rand(32),
                "tx_key", rand(16), "tx_secret", rand(32), "create_utc", now()));
        log("registered " + a);
        return null;
    }

    private JsonElement login(Call c) {
        JsonObject a = accounts.get(c.need("account"));
        if (a == null) throw new Fail(NO_ACCOUNT, "no such account");
        if (!c.s("password").equals(str(a, "password"))) throw new Fail(PWD, "wrong password");
        String token = rand(32), secret = rand(32);
        tokens.put(token, str(a, "account"));
        for (String k : new String[]{"device_token", "hw_token", "regid_jg", "regid_xm", "regid_vivo", "lang", "brand", "app_version"})
            if (!c.s(k).isEmpty()) a.addProperty(k, c.s(k));
        String base = c.base();
        JsonObject me = me(a);
        me.addProperty("Token", token);
        me.addProperty("Token_secret", secret);
        me.addProperty("token_valid_hours", 720);
        me.addProperty("login_node", "local");
        me.add("app_config", obj("ai", obj("key", str(a, "ai_key"), "secret", str(a, "ai_secret")),
                "cloud", obj("key", str(a, "cloud_key"), "secret", str(a, "cloud_secret")),
                "tencent_cloud", obj("key", str(a, "tx_key"), "secret", str(a, "tx_secret"))));
        me.add("svcloc", obj("api_dn", base + "/api", "pay", base + "/pay/payment_type.html", "pay_sub", base + "/pay/paypal_sub.html"));
        return me;
    }

    private JsonObject me(JsonObject a) {
        return obj("account", str(a, "account"), "uuid", str(a, "uuid"), "kuid", str(a, "kuid"), "lbs_code", str(a, "lbs_code"),
                "avatar_url", str(a, "avatar_url"), "email_auth", num(a, "email_auth"), "notice_type", num(a, "notice_type"),
                "display_name", str(a, "display_name"), "extra", obj("display_name", str(a, "display_name")),
                "extra_info_json", str(a, "extra_info_json"), "wechat_bind", a.has("wechat_user"), "notices", myNotices("", n -> true));
    }

    private JsonElement revoke(Call c) {
        JsonObject a = c.user();
        if (!c.s("password").isEmpty() && !c.s("password").equals(str(a, "password"))) throw new Fail(PWD, "wrong password");
        // the account page deregisters in two steps: action 1 sends a code to the account, action 2 brings it back
        if (c.n("action", 0) == 1) {
            sendCodeTo(str(a, "account"));
            return null;
        }
        if (c.n("action", 0) == 2 && !c.s("code").equals(codes.get(str(a, "account")))) throw new Fail(CODE, "wrong code");
        String uuid = str(a, "uuid");
        devices.values().removeIf(d -> str(d, "owner").equals(uuid));
        shares.values().removeIf(s -> str(s, "from").equals(uuid) || str(s, "to").equals(uuid) || !devices.containsKey(str(s, "device_uid")));
        friends.values().removeIf(f -> str(f, "a").equals(uuid) || str(f, "b").equals(uuid));
        families.values().removeIf(f -> str(f, "owner").equals(uuid));
        tokens.values().removeIf(str(a, "account")::equals);
        accounts.remove(str(a, "account"));
        return null;
    }

    /** The caller's friends, then the other accounts with shares waiting for the caller (no friendship to confirm), with the shares between them. */
    private JsonElement friendList(Call c) {
        String me = c.uuid();
        Map<String, JsonObject> others = new LinkedHashMap<>();   // the other account -> the friendship
        for (JsonObject f : friends.values()) if (str(f, "a").equals(me) || str(f, "b").equals(me)) others.put(str(f, "a").equals(me) ? str(f, "b") : str(f, "a"), f);
        for (JsonObject s : pendingShares(me)) others.putIfAbsent(str(s, "from"), obj("status", 1));
        JsonArray list = new JsonArray();
        for (Map.Entry<String, JsonObject> e : others.entrySet()) {
            String other = e.getKey();
            JsonObject f = e.getValue();
            JsonArray devs = new JsonArray();
            for (JsonObject s : shares.values())
                if (str(s, "from").equals(me) && str(s, "to").equals(other) || str(s, "from").equals(other) && str(s, "to").equals(me))
                    devs.add(obj("id", num(s, "id"), "device_uid", str(s, "device_uid"), "uuid", str(s, "id"),
                            "name", str(devices.get(str(s, "device_uid")), "device_name"), "status", str(s, "state").equals("accepted") ? 1 : 0,
                            "is_orig", str(s, "from").equals(me) ? 1 : 0));
            String remark = str(f, "remark_" + me);
            list.add(obj("id", num(f, "id"), "uuid", other, "friend_uid", other, "friend_account", account(other),
                    "friend_user_name", remark.isEmpty() ? str(accountOf(other), "display_name") : remark,
                    "status", num(f, "status"), "is_orig", str(f, "a").equals(me) ? 1 : 0, "share_devices", devs));
        }
        return obj("list", list, "count", obj("pages", list.size() == 0 ? 0 : 1, "total", list.size()));
    }

    private JsonElement friend(Call c) {
        String me = c.uuid(), action = c.s("action");
        if (action.equals("1")) {
            JsonObject other = accounts.get(c.need("account", "email"));
            if (other == null) throw new Fail(NO_ACCOUNT, "no such account");
            if (str(other, "uuid").equals(me)) throw new Fail(SELF, "yourself");
            for (JsonObject f : friends.values())
                if (Set.of(str(f, "a"), str(f, "b")).equals(Set.of(me, str(other, "uuid")))) throw new Fail(REPEAT, "already friends or asked");
            String id = id();
            friends.put(id, obj("id", id, "a", me, "b", str(other, "uuid"), "status", 0));
            notice(str(other, "uuid"), "friend", account(me) + " asks to be your friend");
            return null;
        }
        JsonObject f = friends.get(c.need("id"));
        if (f == null || !str(f, "a").equals(me) && !str(f, "b").equals(me)) throw new Fail(NO_DATA, "no such friend");
        if (action.equals("2") && str(f, "b").equals(me)) f.addProperty("status", 1);
        else friends.remove(str(f, "id"));
        return null;
    }

    private JsonArray familyList(String uuid) {
        JsonArray list = new JsonArray();
        for (JsonObject f : families.values()) if (str(f, "owner").equals(uuid)) list.add(f);
        return list;
    }

    private JsonObject family(Call c, JsonObject f) {
        if (f == null) {
            String id = id();
            f = obj("id", Integer.parseInt(id), "owner", c.uuid());
            families.put(id, f);
        }
        for (String k : new String[]{"name", "country_code", "province", "city", "district", "address", "zip_code", "lbs_code", "geo_info", "latitude", "longitude"})
            if (c.in.has(k) && !c.in.get(k).isJsonNull()) f.add(k, c.in.get(k));
        f.addProperty("zone_id", "2D".equalsIgnoreCase(str(f, "country_code")) ? 0 : 1); // China: 45 in country_code_list
        return f;
    }

    // ---------------------------------------------------------------- device handlers

    private JsonObject newDevice(String uid, String owner, String name) {
        JsonObject d = obj("device_uid", uid, "owner", owner, "device_name", name, "device_user", "admin", "device_pwd", "",
                "model_num", "0", "dev_func", 0, "dev_func_ex", gson.toJsonTree(new int[4]), "capabilities", new JsonArray(), "device_type", 0,
                "address_id", "0", "zone_id", 1, "location", "", "time_diff", 0, "is_dst_enabled", false, "is_notice_enabled", true,
                "add_utc", now(), "notice_pause_until_utc", 0, "belong_uid", "", "alexa_status", 0, "cur_work_mode", 0, "want_work_mode", 0,
                "icc_id", "", "ver_firmware", "", "services", new JsonObject());
        devices.put(uid, d);
        return d;
    }

    private List<JsonObject> myDevices(String uuid) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject d : devices.values()) if (str(d, "owner").equals(uuid) || shareTo(d, uuid) != null) list.add(d);
        return list;
    }

    private JsonObject shareTo(JsonObject d, String uuid) {
        for (JsonObject s : shares.values())
            if (str(s, "device_uid").equals(str(d, "device_uid")) && str(s, "to").equals(uuid) && str(s, "state").equals("accepted")) return s;
        return null;
    }

    /** The device named in the request, which the caller owns (or, unless ownerOnly, was shared). */
    private JsonObject device(Call c, boolean ownerOnly) {
        String uid = c.s("device_uid", "uid", "deviceID", "_value");
        if (uid.isEmpty()) throw new Fail(UID_EMPTY, "device_uid missing");
        JsonObject d = devices.get(uid);
        String me = c.uuid();
        if (d == null || !str(d, "owner").equals(me) && (ownerOnly || shareTo(d, me) == null)) throw new Fail(NO_DEVICE, "no such device");
        return d;
    }

    private boolean wanted(Call c, JsonObject d) {
        JsonArray uids = arr(c.in, "device_uids");
        if (uids.size() == 0) uids = arr(c.in, "uids");
        return uids.size() == 0 || uids.contains(new JsonPrimitive(str(d, "device_uid")));
    }

    private JsonObject dynamic(JsonObject d) {
        // the device's state is what it last reported (deviceReports); nothing until it has
        return obj("online_state", num(d, "online_state"), "battery", num(d, "battery"), "signal", num(d, "signal"), "latest_active_utc", num(d, "latest_active_utc"), "is_battery_charging", false,
                "is_freq_pir", false, "pir_freq_types", new JsonArray());
    }

    private JsonObject info(JsonObject d, String uuid) {
        JsonObject i = d.deepCopy();
        boolean owner = str(d, "owner").equals(uuid);
        JsonObject s = owner ? null : shareTo(d, uuid);
        i.remove("owner");
        i.remove("services");
        i.addProperty("is_owner", owner);
        i.addProperty("permissions", s == null ? "" : str(s, "permissions"));
        i.addProperty("is_cloud_storage_opened", service(d, "Ucloud") != null);
        i.addProperty("has_cloud_storage", service(d, "Ucloud") != null);
        i.addProperty("has_ticket_service", false);
        i.addProperty("product_id", 0);
        i.add("dynamic_info", dynamic(d));
        JsonObject card = service(d, "Card4G");
        boolean sim = !str(d, "icc_id").isEmpty();   // a SIM this server sells data for
        i.add("card_info", obj("icc_id", str(d, "icc_id"), "expire_utc", card == null ? 0 : num(card, "end_utc"), "is_ubia_card", sim,
                "card_disable_reason", sim && card == null ? "expired" : null,
                "is_flag_import", false, "traffic_remain_day", null, "traffic_remain_mb", null,
                "card_pkg_expire_status", !sim ? "" : card == null ? "expired" : "normal",
                "is_pkg_bound_on_user", false, "policy_hint_use_ubia", false, "policy_suggest_sync_traffic", false));
        i.add("cfg_app_ui", obj("is_sdcard_video_play_first", false));
        return i;
    }

    private JsonElement deviceListV2(Call c) {
        String me = c.uuid();
        JsonArray items = new JsonArray(), infos = new JsonArray();
        List<JsonObject> mine = myDevices(me);
        JsonArray order = arr(c.user(), "device_order");
        mine.sort((x, y) -> rank(order, x) - rank(order, y));
        for (JsonObject d : mine) {
            items.add(obj("device_uid", str(d, "device_uid"), "device_name", str(d, "device_name"), "add_utc", num(d, "add_utc"),
                    "address_id", str(d, "address_id"), "alexa_status", num(d, "alexa_status"), "is_owner", str(d, "owner").equals(me),
                    "notice_on", d.get("is_notice_enabled"), "notice_pause_until_utc", num(d, "notice_pause_until_utc"), "zone_id", num(d, "zone_id")));
            infos.add(info(d, me));
        }
        return obj("items", items, "infos", infos, "claim_lifetime_plan_items", new JsonArray(), "firmware_ver", new JsonArray(),
                "is_reach_limit", false, "is_ads_target", false, "ads_page_url", "", "count", obj("pages", items.size() == 0 ? 0 : 1));
    }

    /** The older list (user/device_list): one flat entry per device, of the asked type (1: base stations) if one is asked. */
    private JsonElement oldDeviceList(Call c) {
        String me = c.uuid();
        JsonArray list = new JsonArray();
        for (JsonObject d : myDevices(me)) {
            if (c.n("type", 0) != 0 && num(d, "device_type") != c.n("type", 0)) continue;   // type 0: every device, else that type only
            JsonObject i = info(d, me);
            list.add(obj("device_uid", str(d, "device_uid"), "name", str(d, "device_name"), "location", str(d, "location"), "belong", str(d, "belong_uid"),
                    "owner", str(d, "owner").equals(me) ? 1 : 0, "permissions", str(i, "permissions"), "cam_user", str(d, "device_user"),
                    "cam_pwd", str(d, "device_pwd"), "type", num(d, "device_type"), "model_num", str(d, "model_num"), "dev_func", num(d, "dev_func"),
                    "dev_func_ex", d.get("dev_func_ex"), "capabilities", d.get("capabilities"), "zone_id", num(d, "zone_id"),
                    "family", Integer.parseInt(str(d, "address_id")), "add_time", num(d, "add_utc"), "time_diff", num(d, "time_diff"),
                    "enable_dst", d.get("is_dst_enabled").getAsBoolean() ? 1 : 0, "notice", d.get("is_notice_enabled").getAsBoolean() ? 1 : 0,
                    "notice_pause_until_utc", num(d, "notice_pause_until_utc"), "alexa_status", num(d, "alexa_status"),
                    "cloud", service(d, "Ucloud") != null ? 1 : 0, "status", "0", "icc_id", str(d, "icc_id"), "our_sim", 0));
        }
        return obj("list", list, "count", obj("total", list.size(), "page_num", 1), "firmware_ver", new JsonArray());
    }

    private int rank(JsonArray order, JsonObject d) {
        int i = order.asList().indexOf(new JsonPrimitive(str(d, "device_uid")));
        return i < 0 ? Integer.MAX_VALUE : i;
    }

    private JsonElement addToken(Call c) {
        String id = rand(16), t = rand(24);
        JsonObject f = families.get(c.s("family_id"));
        addRequests.put(id, obj("request_id", id, "temp_token", t, "owner", c.uuid(), "name", c.s("name"), "family_id", c.s("family_id"),
                "status", 0, "create_utc", now()));
        return obj("temp_token", t, "request_id", id, "zone_id", f == null ? 1 : num(f, "zone_id"), "status", 0);
    }

    private JsonElement deviceAdd(Call c) {
        String uid = c.s("device_uid", "uid");
        if (uid.isEmpty()) throw new Fail(UID_EMPTY, "device_uid missing");
        String me = c.uuid();
        if (devices.containsKey(uid)) throw new Fail(DEVICE_EXISTS, str(devices.get(uid), "owner").equals(me) ? "already yours" : "bound to another account");
        if (!c.s("family_id").isEmpty() && !c.s("family_id").equals("0") && !families.containsKey(c.s("family_id"))) throw new Fail(30012, "no such place");
        JsonObject d = newDevice(uid, me, c.s("name"));
        copy(c.in, d);
        JsonObject f = families.get(c.s("family_id"));
        d.addProperty("address_id", f == null ? "0" : c.s("family_id"));
        d.addProperty("zone_id", f == null ? 1 : num(f, "zone_id"));
        notice(me, "device", "Device " + str(d, "device_name") + " added");
        d.addProperty("device_token", rand(24)); // the device's own key to this server, which the app hands it at setup
        return obj("device_uid", uid, "kuid", str(c.user(), "kuid"), "zone_id", num(d, "zone_id"), "capabilities", d.get("capabilities"),
                "device_token", str(d, "device_token"),
                "icc_id", str(d, "icc_id"), "our_sim", 0, "import", false, "is_need_buy_4g_package", false, "buy_4g_prompt_text", "",
                "device_info", info(d, me));
    }

    /** Request fields the device record keeps, under the keys the device list sends back. */
    private void copy(JsonObject in, JsonObject d) {
        Map<String, String> keys = Map.ofEntries(Map.entry("name", "device_name"), Map.entry("device_name", "device_name"),
                Map.entry("login_pwd", "device_pwd"), Map.entry("cam_pwd", "device_pwd"), Map.entry("login_id", "device_user"),
                Map.entry("cam_user", "device_user"), Map.entry("model_num", "model_num"), Map.entry("dev_func", "dev_func"),
                Map.entry("dev_func_ex", "dev_func_ex"), Map.entry("type", "device_type"), Map.entry("dev_type", "device_type"),
                Map.entry("location", "location"), Map.entry("time_diff", "time_diff"), Map.entry("belong", "belong_uid"),
                Map.entry("icc_id", "icc_id"), Map.entry("ver_firmware", "ver_firmware"),
                Map.entry("version", "ver_firmware"), Map.entry("work_mode", "want_work_mode"), Map.entry("want_work_mode", "want_work_mode"),
                Map.entry("notice_pause_until_utc", "notice_pause_until_utc"), Map.entry("capabilities", "capabilities"),
                Map.entry("latitude", "latitude"), Map.entry("longitude", "longitude"));
        for (Map.Entry<String, String> k : keys.entrySet())
            if (in.has(k.getKey()) && !in.get(k.getKey()).isJsonNull() && !str(in, k.getKey()).isEmpty()) d.add(k.getValue(), in.get(k.getKey()));
        if (in.has("enable_dst")) d.addProperty("is_dst_enabled", num(in, "enable_dst") == 1);
        for (String k : new String[]{"notice", "notice_on"}) if (!str(in, k).isEmpty()) d.addProperty("is_notice_enabled", str(in, k).matches("1|true"));
        if (!str(in, "pause_seconds").isEmpty()) d.addProperty("notice_pause_until_utc", now() + num(in, "pause_seconds"));
        for (String k : new String[]{"family_id", "family"}) if (families.containsKey(str(in, k))) d.addProperty("address_id", str(in, k));
    }

    private JsonElement deviceEdit(Call c) {
        JsonObject d = device(c, !c.name.contains("notice"));
        copy(c.in, d);
        if (c.in.has("extra")) d.add("extra", c.in.get("extra"));
        return null;
    }

    private JsonElement deviceDel(Call c) {
        JsonObject d = device(c, false);
        String uid = str(d, "device_uid"), me = c.uuid();
        if (str(d, "owner").equals(me)) {
            devices.remove(uid);
            shares.values().removeIf(s -> str(s, "device_uid").equals(uid));
        } else {
            shares.values().removeIf(s -> str(s, "device_uid").equals(uid) && str(s, "to").equals(me));
        }
        return null;
    }

    // ---------------------------------------------------------------- shares

    private JsonElement share(Call c) {
        JsonObject d = device(c, true);
        JsonObject to = accounts.get(c.s("account"));
        if (to == null) to = accountOf(c.s("user_id"));
        if (to == null) throw new Fail(NO_ACCOUNT, "no such account");
        if (to == c.user()) throw new Fail(SELF, "own device");
        for (JsonObject s : shares.values())
            if (str(s, "device_uid").equals(str(d, "device_uid")) && str(s, "to").equals(str(to, "uuid"))) throw new Fail(REPEAT, "already shared");
        String id = id();
        shares.put(id, obj("id", id, "device_uid", str(d, "device_uid"), "from", c.uuid(), "to", str(to, "uuid"),
                "permissions", c.s("permissions"), "role_name", c.s("role_name"), "state", "pending", "create_at", date(now())));
        notice(str(to, "uuid"), "share", account(c.uuid()) + " shares " + str(d, "device_name"));
        return null;
    }

    private JsonObject shareView(JsonObject s) {
        JsonObject to = accountOf(str(s, "to"));
        return obj("id", num(s, "id"), "device_uid", str(s, "device_uid"), "to_user_account", str(to, "account"),
                "to_user_name", str(to, "display_name"), "role_name", str(s, "role_name"), "permissions", str(s, "permissions"),
                "create_at", str(s, "create_at"), "state", str(s, "state"));
    }

    private JsonObject shareOf(Call c) {
        JsonObject s = shares.get(c.s("id", "share_id"));
        String me = c.uuid();
        if (s == null) for (JsonObject x : shares.values())
            if (str(x, "device_uid").equals(c.s("device_uid")) && str(x, "to").equals(me)) s = x;
        if (s == null || !str(s, "from").equals(me) && !str(s, "to").equals(me)) throw new Fail(NO_DATA, "no such share");
        return s;
    }

    private JsonElement unshare(Call c) {
        String me = c.uuid(), uid = c.s("device_uid", "uid");
        JsonObject to = accounts.get(c.s("account"));
        boolean removed = shares.values().removeIf(s -> str(s, "device_uid").equals(uid) && (
                str(s, "from").equals(me) && (to == null ? str(s, "id").equals(c.s("id")) : str(s, "to").equals(str(to, "uuid")))
                        || str(s, "to").equals(me)));
        if (!removed) throw new Fail(NO_DATA, "no such share");
        return null;
    }

    private List<JsonObject> pendingShares(String uuid) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject s : shares.values()) if (str(s, "to").equals(uuid) && str(s, "state").equals("pending")) list.add(s);
        return list;
    }

    // ---------------------------------------------------------------- notices

    private void notice(String uuid, String type, String text) {
        String id = id();
        notices.put(id, obj("id", Integer.parseInt(id), "uuid", uuid, "type", type, "title", text, "content", text,
                "create_utc", now(), "read", 0));
    }

    /** What waits for the user: shares to accept ("pending_share") and friend requests ("pending_friend"). */
    private JsonObject notifications(Call c) {
        JsonArray items = new JsonArray(), ids = new JsonArray();
        for (JsonObject s : pendingShares(c.uuid())) ids.add(str(s, "id"));
        if (ids.size() > 0) items.add("pending_share");
        for (JsonObject f : friends.values()) if (str(f, "b").equals(c.uuid()) && num(f, "status") == 0) { items.add("pending_friend"); break; }
        return obj("items", items, "share_event_ids", ids, "device_pir_off_events", new JsonArray(), "refresh_wait_seconds", 60);
    }

    private JsonArray myNotices(String uuid, Predicate<JsonObject> p) {
        JsonArray list = new JsonArray();
        for (JsonObject n : notices.values()) if (str(n, "uuid").equals(uuid) && p.test(n)) list.add(n);
        return list;
    }

    // ---------------------------------------------------------------- services and orders

    private JsonObject service(JsonObject d, String kind) {
        JsonObject s = d.getAsJsonObject("services").getAsJsonObject(kind);
        return s != null && num(s, "end_utc") > now() ? s : null;
    }

    private void openService(JsonObject d, String kind, String pkg, long seconds) {
        JsonObject s = d.getAsJsonObject("services").getAsJsonObject(kind);
        long start = s != null && num(s, "end_utc") > now() ? num(s, "start_utc") : now();
        long end = Math.max(now(), s == null ? 0 : num(s, "end_utc")) + seconds;
        d.getAsJsonObject("services").add(kind, obj("start_utc", start, "end_utc", end, "package", pkg));
    }

    /**
     * One page (20) of the cloud recordings of the asked devices between timestamp[0] and [1].
     * cloud: 1 while the device has cloud storage, 2 once it ran out, 0 if it never had it.
     */
    private JsonElement cloudList(Call c) {
        String me = c.uuid();
        JsonArray uids = arr(c.in, "device_uid"), ts = arr(c.in, "timestamp"), list = new JsonArray();
        int cloud = 0;
        for (JsonElement u : uids) {
            JsonObject d = devices.get(u.getAsString());
            if (d == null || !str(d, "owner").equals(me) && shareTo(d, me) == null) throw new Fail(NO_DEVICE, "no such device");
            int state = service(d, "Ucloud") != null ? 1 : d.getAsJsonObject("services").has("Ucloud") ? 2 : 0;
            cloud = Math.max(cloud, state);
            for (JsonObject r : recordings.values()) {
                long t = num(r, "event_time");
                if (!str(r, "device_uid").equals(str(d, "device_uid")) || ts.size() == 2 && (t < ts.get(0).getAsLong() || t >= ts.get(1).getAsLong())) continue;
                JsonObject x = r.deepCopy();
                x.addProperty("cloud", state);
                x.addProperty("end_point", c.base());
                x.addProperty("cloud_image_url", c.base() + "/files/" + str(r, "img"));
                list.add(x);
            }
        }
        int page = (int) Math.max(1, c.n("page", 1)), total = list.size();
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * 20; i < Math.min(total, page * 20); i++) out.add(list.get(i));
        return obj("count", obj("total", total, "pages", (total + 19) / 20), "cloud", cloud == 2 ? 0 : cloud, "service", cloud == 1, "dataList", out);
    }

    private JsonElement deviceServices(Call c) {
        JsonArray items = new JsonArray();
        for (JsonObject d : myDevices(c.uuid())) {
            if (!wanted(c, d) || !c.s("device_uid").isEmpty() && !c.s("device_uid").equals(str(d, "device_uid"))) continue;
            JsonObject svc = new JsonObject();
            for (String k : new String[]{"Ucloud", "CloudV2", "Alexa", "BirdDetection", "FaceID"}) {
                JsonObject s = d.getAsJsonObject("services").getAsJsonObject(k);
                boolean on = s != null && num(s, "end_utc") > now();
                JsonArray subs = new JsonArray();   // the device's paid cloud subscriptions renew it
                for (JsonElement e : orders(str(d, "owner"), "paid")) {
                    JsonObject o = e.getAsJsonObject();
                    if (k.equals("Ucloud") && str(o, "category").equals("cloud") && o.get("is_subscription").getAsBoolean() && arr(o, "device_uids").contains(d.get("device_uid")))
                        subs.add(obj("channel", "paypal", "cycle_month", num(o, "months"), "is_owner", true, "order_id", str(o, "order_id"),
                                "pay_id", str(o, "order_id"), "product_id", str(o, "product_id"), "state", "3_activated"));
                }
                svc.add(k, obj("exist", s != null, "status", on ? 1 : 0, "has_trial", !d.has("trial_used"), "is_auto_subscribe", subs.size() > 0,
                        "is_lifetime_free_bird", false, "is_prepaid", false, "note", "", "service_ident", k,
                        // no start when never opened: the face device list tells an unopened service so
                        "service_package", s == null ? "" : str(s, "package"), "service_start", s == null ? null : date(num(s, "start_utc")),
                        "service_end", s == null ? "" : date(num(s, "end_utc")), "auto_subscribe", subs));
            }
            items.add(obj("uid", str(d, "device_uid"), "name", str(d, "device_name"), "has_trial", !d.has("trial_used"), "services", svc));
        }
        return obj("items", items, "list", items, "is_reach_limit", false);
    }

    private JsonElement products(String category, Call c) {
        JsonArray list = new JsonArray(), packages = new JsonArray();
        Map<String, JsonObject> services = new LinkedHashMap<>();
        String type = c.s("product_type");
        for (Object[] p : PRODUCTS) {
            if (!p[1].equals(category) || type.endsWith("subscription") && type.equals("subscription") != (Boolean) p[6]) continue;
            String price = String.format("%.2f", (Integer) p[4] / 100.0);
            list.add(obj("product_id", p[0], "id", p[0], "category", p[1], "months", p[2], "cycle_month", p[2],
                    "name", p[3], "price", price, "currency", "USD", "is_subscription", p[6]));
            // a SIM's one-off plans, as the plans screen of a card not yet added lists them
            if (!(Boolean) p[6]) packages.add(obj("package_id", String.valueOf(p[0]), "name", p[3], "note", p[3], "price", price, "original_price", price, "currency", "USD"));
            // the purchase screens group the products by service, then by period
            String group = ((String) p[3]).replaceFirst(", [^,]*$", "");
            JsonObject s = services.computeIfAbsent((String) p[5], k -> obj("ident", k, "name", group, "desc", group, "products", new JsonArray()));
            s.getAsJsonArray("products").add(obj("days", (Integer) p[2] * 30, "product_details", arrOf(obj("id", String.valueOf(p[0]),
                    "amount", price, "currency", "USD", "is_subscription", p[6], "android_subscription_pay_channels", arrOf()))));
        }
        return obj("items", list, "list", list, "products", list, "packages", packages, "device_uid", c.s("device_uid", "uid"),
                "service_list", arrOf(services.values().toArray()), "upgrade_service_list", arrOf(), "has_free_service", false);
    }

    /**
     * The 4G data plans the caller can buy: one suit of plans for the caller's devices with a SIM of
     * this server, priced for 1 to n cards bought together.
     */
    private JsonElement cardSuits(Call c) {
        JsonArray ids = new JsonArray(), plans = new JsonArray(), subPlans = new JsonArray();
        for (JsonObject d : myDevices(c.uuid())) if (!str(d, "icc_id").isEmpty()) ids.add(obj("device_id", str(d, "device_uid")));
        for (Object[] p : PRODUCTS) {
            if (!p[1].equals("4g")) continue;
            JsonArray details = new JsonArray();
            for (int n = 1; n <= ids.size(); n++) {
                String price = String.format("%.2f", (Integer) p[4] * n / 100.0);
                details.add(obj("standard_package_id", String.valueOf(p[0]), "amount", price, "original_amount", price, "amount_can_save_per_dev", "0",
                        "currency", "USD", "number_of_iccids", n, "is_product_country_price", false));
            }
            ((Boolean) p[6] ? subPlans : plans).add(obj("card_package_name", p[3], "card_package_desc", p[3], "card_package_months", p[2], "card_package_days", (Integer) p[2] * 30,
                    "card_package_details", details));
        }
        JsonArray suits = ids.size() == 0 ? new JsonArray() : arrOf(obj("aggregated_suit_id", "4g", "target_country_code", c.region(),
                "iccid_infos", ids, "card_aggregated_packages", plans));
        JsonArray subs = ids.size() == 0 ? new JsonArray() : arrOf(obj("aggregated_suit_id", "4g-sub", "target_country_code", c.region(),
                "iccid_infos", ids.deepCopy(), "card_aggregated_packages", subPlans));
        return obj("card_subscription_suits", subs, "card_sgl_purchase_suits", suits, "short_tip", "", "long_tip", "");
    }

    private JsonElement orderAdd(Call c) {
        JsonObject a = c.user();
        String pid = c.s("product_id", "sp_id", "package_id", "pid", "service_id");
        Object[] p = null;
        for (Object[] x : PRODUCTS) if (String.valueOf(x[0]).equals(pid)) p = x;
        if (p == null) throw new Fail(PARAM, "unknown product " + pid);
        JsonArray uids = arr(c.in, "device_uids").size() > 0 ? arr(c.in, "device_uids") : arr(c.in, "uids");
        String uid = uids.size() > 0 ? uids.get(0).getAsString() : c.s("device_uid", "uid", "iccid", "icc_id");
        if (uids.size() == 0) uids.add(uid);
        for (JsonElement u : uids) {
            JsonObject d = devices.get(u.getAsString());
            if (d != null && !str(d, "owner").equals(str(a, "uuid")) && shareTo(d, str(a, "uuid")) == null) throw new Fail(NO_DEVICE, "no such device");
        }
        for (JsonObject o : orders.values())   // one unpaid order of a plan for the same devices at a time
            if (str(o, "uuid").equals(str(a, "uuid")) && str(o, "state").equals("unpaid") && num(o, "product_id") == (Integer) p[0] && arr(o, "device_uids").equals(uids))
                throw new Fail(ORDER_UNPAID, "an unpaid order of this plan exists: " + str(o, "order_id"));
        String n = id(), id = "SO" + System.currentTimeMillis() + n;
        String base = c.base();
        double amount = (Integer) p[4] * uids.size() / 100.0, discount = 0;
        String couponId = c.s("coupon_id").isEmpty() && arr(c.in, "coupons").size() > 0 ? str(arr(c.in, "coupons").get(0).getAsJsonObject(), "coupon_id") : c.s("coupon_id");
        JsonObject k = coupons.get(couponId);
        if (!couponId.isEmpty()) {   // the coupon's discount comes off the order, and the order holds it
            String category = p[1].equals("cloud") ? "cloudstorage" : "cardflow";
            if (k == null || !str(k, "uuid").equals(str(a, "uuid")) || !str(k, "state").equals("use_ready") || num(k, "use_expire_at_utc") <= now()
                    || !str(k, "product_category").equals("all") && !str(k, "product_category").equals(category)) throw new Fail(INVALID, "coupon not usable");
            discount = Math.round(amount * num(k, "discount_percent")) / 100.0;
            amount = Math.round((amount - discount) * 100) / 100.0;
            k.addProperty("state", "using");
            k.addProperty("order_id", id);
        }
        orders.put(id, obj("order_id", id, "order_id_v2", id, "id", Integer.parseInt(n), "uuid", str(a, "uuid"), "device_uid", uid, "product_id", p[0],
                "category", p[1], "months", p[2], "name", p[3], "subject", p[3], "ident", p[5], "is_subscription", p[6], "price", String.format("%.2f", amount), "currency", "USD",
                "device_uids", uids, "amount", amount, "amount_usd", p[1].equals("cloud") ? amount : null, "coupon_id", couponId, "coupon_discount_amount", String.format("%.2f", discount), "details", arrOf(obj("amount_usd", amount, "product_id", p[0])),
                "state", "unpaid", "create_utc", now(), "create_at", date(now()), "pay_url", base + "/pay/payment_type.html?order_id=" + id));
        notice(str(a, "uuid"), "order", "Order " + id + " created, unpaid");
        return orders.get(id);
    }

    private JsonObject order(Call c) {
        JsonObject o = orders.get(c.need("order_id_v2", "order_id", "out_trade_no", "ubia_pay_id", "id"));   // v2 first: some send a numeric order_id 0 beside it
        if (o == null || !str(o, "uuid").equals(c.uuid())) throw new Fail(NO_DATA, "no such order");
        return o;
    }

    /** The caller's orders as the order lists show them, of the asked category (cloudstorage, cardflow), device or card. */
    private JsonArray orderInfos(Call c, JsonObject rq) {
        String category = str(rq, "product_category"), dev = str(rq, "device_uid"), icc = str(rq, "icc_id");
        JsonArray infos = new JsonArray();
        for (JsonElement e : orders(c.uuid(), null)) {
            JsonObject o = e.getAsJsonObject();
            boolean cloud = str(o, "category").equals("cloud"), paid = str(o, "state").equals("paid");
            JsonArray uids = arr(o, "device_uids");   // an order for several devices (4G: their cards) is each one's, with its card
            List<String> cards = new ArrayList<>();
            for (JsonElement u : uids) cards.add(str(devices.get(u.getAsString()), "icc_id"));
            if (!category.isEmpty() && !category.equals(cloud ? "cloudstorage" : "cardflow")
                    || !dev.isEmpty() && !uids.contains(new JsonPrimitive(dev)) || !icc.isEmpty() && !cards.contains(icc)) continue;
            String card = cards.get(!dev.isEmpty() ? uids.asList().indexOf(new JsonPrimitive(dev)) : icc.isEmpty() ? 0 : cards.indexOf(icc));
            infos.add(obj("order_base_info", obj("order_id", str(o, "order_id"), "user_id", str(o, "uuid"), "ubia_pay_id", str(o, "order_id"),
                    "state", str(o, "state"), "create_utc", num(o, "create_utc"), "paid_utc", num(o, "pay_utc"), "refunded_utc", 0,
                    "pay_channel", 0, "amount_usd", o.get("amount"), "amount_cny", 0, "order_amount", o.get("amount"), "order_currency", "USD",
                    "is_paid", paid, "is_refunded", false, "is_upgrade", false, "coupon_id", str(o, "coupon_id"),
                    "coupon_discount_amount", str(o, "coupon_discount_amount")),
                    "products", arrOf(obj("ubia_product_id", str(o, "product_id"), "category", cloud ? "cloudstorage" : "cardflow",
                            "subject", str(o, "name"), "is_subscription", o.get("is_subscription"), "days", num(o, "months") * 30,
                            "cloud_cycle_days", str(o, "ident").startsWith("Ucloud") ? Integer.parseInt(str(o, "ident").replaceAll("\\D", "")) : 0,
                            "device_uids", o.get("device_uids"), "icc_id", cloud ? "" : card,
                            "is_flow_limit", !cloud, "package_flow_gbytes", cloud ? 0 : 3 * num(o, "months"),
                            "product_prices", arrOf(obj("currency", "USD", "amount", o.get("amount"))))),
                    "cloud_service_products", cloud ? arrOf(obj("service_ident", str(o, "ident"))) : arrOf()));
        }
        return infos;
    }

    private JsonArray orders(String uuid, String state) {
        JsonArray list = new JsonArray();
        for (JsonObject o : orders.values()) if (str(o, "uuid").equals(uuid) && (state == null || str(o, "state").equals(state))) list.add(o);
        return list;
    }

    /** The caller's coupons (usable: those it can still use on plans of the asked category). */
    private JsonArray myCoupons(Call c, boolean usable) {
        JsonArray list = new JsonArray();
        String category = c.s("product_category");
        for (JsonObject k : coupons.values()) {
            if (!str(k, "uuid").equals(c.uuid())) continue;
            if (str(k, "state").equals("use_ready") && num(k, "use_expire_at_utc") <= now()) {
                k.addProperty("state", "end");
                k.addProperty("end_reason", "expired");
            }
            boolean fits = category.isEmpty() || category.equals("all") || str(k, "product_category").equals("all") || str(k, "product_category").equals(category);
            if (!usable || str(k, "state").equals("use_ready") && fits) list.add(k);
        }
        return list;
    }

    private JsonObject card(Call c) {
        String icc = c.s("iccid", "icc_id", "_value");
        for (JsonObject d : myDevices(c.uuid())) if (!icc.isEmpty() && icc.equals(str(d, "icc_id"))) return d;
        throw new Fail(NO_DATA, "unknown card");
    }

    // ---------------------------------------------------------------- support

    private JsonElement im(Call c, String userId) {
        String base = c.base();
        JsonObject g = null;
        for (JsonObject x : imGroups.values()) if (str(x, "owner").equals(userId)) g = x;
        if (g == null && userId.startsWith("guest_")) {   // a guest's support group, made as an account's is
            String id = id();
            g = obj("openim_group_id", "group" + id, "device_uid", "", "owner", userId, "state", "created", "is_submitted_issue", false);
            imGroups.put("group" + id, g);
        }
        String token = rand(24);
        imTokens.put(token, userId);
        return obj("im_instance", "local", "openim_user_id", userId, "token", token, "openim_api_url", base + "/openim",
                "openim_ws_url", base.replace("http", "ws") + "/openim-ws", "expire_utc_seconds", now() + 86400, "ubia_group_info", g);
    }

    private JsonElement ticket(Call c, String kind) {
        String uuid = "";
        try { uuid = c.uuid(); } catch (Fail guest) { /* guests may rate and file tickets too */ }
        String id = id();
        JsonObject t = c.in.deepCopy();
        t.addProperty("ticket_id", id);
        t.addProperty("uuid", uuid);
        t.addProperty("kind", c.name);
        t.addProperty("create_at", date(now()));
        tickets.put(id, t);
        return obj("ticket_id", id, "id", id);
    }

    // ---------------------------------------------------------------- face host and legacy calls

    /**
     * The face host: each call is signed with the account's AI key and secret (FaceHttpClient:
     * hex HMAC-SHA1 of the summary, URL-safe Base64, then the timestamp) for one of its devices.
     * Replies {flag, message, data}.
     */
    private JsonElement face(Call c) throws IOException {
        JsonObject a = null;
        for (JsonObject x : accounts.values()) if (str(x, "ai_key").equals(c.s("userKey"))) a = x;
        String summary = String.format("apiversion=%s&deviceID=%s&endUserID=%s&timeStamp=%s&userKey=%s",
                c.s("apiversion"), c.s("deviceID"), c.s("endUserID"), c.s("timeStamp"), c.s("userKey"));
        String uid = c.s("deviceID");
        JsonObject d = devices.get(uid);
        JsonObject r = obj("flag", 0, "message", "");
        if (a == null || !c.s("sign").equals(faceSign(summary, str(a, "ai_secret")) + c.s("timeStamp"))) {
            r.addProperty("message", "signature not valid");
        } else if (d == null || !str(d, "owner").equals(str(a, "uuid"))) {
            r.addProperty("message", "no such device");
        } else {
            r.addProperty("flag", 1);
            String token = c.s("facetoken", "imagename");
            JsonObject f = faces.get(token);
            if (c.name.endsWith("faceimage")) {
                String key = keepFile(c, "faces/");
                r.add("data", obj("imagename", key, "facetoken", key));
            } else if (c.name.endsWith("create")) {
                faces.put(token, obj("facetoken", token, "facename", c.s("facename"), "thumburl", "/files/" + token, "device_uid", uid));
            } else if (c.name.endsWith("lists")) {
                JsonArray list = new JsonArray();
                for (JsonObject x : faces.values()) if (str(x, "device_uid").equals(uid)) list.add(x);
                r.add("data", list);
            } else if (f == null || !str(f, "device_uid").equals(uid)) {
                r.addProperty("flag", 0);
                r.addProperty("message", "no such face");
            } else if (c.name.endsWith("save")) {
                f.addProperty("facename", c.s("facename"));
            } else {
                faces.remove(token);
            }
        }
        return obj("_reply", r);
    }

    /** Keeps a request's multipart part named "file" (between its headers and the next boundary) under folder: its key. */
    private String keepFile(Call c, String folder) {
        String key = folder + rand(16), body = c.s("_multipart");
        String part = body.substring(body.indexOf("\r\n\r\n", body.indexOf("name=\"file\"")) + 4);
        files.put(key, part.substring(0, part.indexOf("\r\n--")).getBytes(StandardCharsets.ISO_8859_1));
        return key;
    }

    /** The installer tool's own codes (MToolMainActivity): the device is not bound; already imported; no import at this level. */
    static final int NOT_BOUND = 30007, IMPORTED = 30009, NO_IMPORT = 10013;
    /** The installer tool prices in yuan: the USD price at this rate. */
    static final double YUAN_PER_USD = 7.2;

    /**
     * The operator's call: makes the registered account an installer of level (0: none; 1: sells
     * services and unbinds the devices imported; 2: also imports, and unbinds any device), whose tool
     * signs in with password (kept as the tool sends it, its MD5). False if no such account.
     */
    public synchronized boolean markInstaller(String account, String password, int level) throws Exception {
        JsonObject a = accounts.get(account);
        if (a == null) return false;
        StringBuilder md5 = new StringBuilder();
        for (byte b : java.security.MessageDigest.getInstance("MD5").digest(password.getBytes(StandardCharsets.UTF_8))) md5.append(String.format("%02x", b));
        a.addProperty("mt_password", md5.toString());
        a.addProperty("mt_level", level);
        return true;
    }

    /**
     * The installer tool (MTool): installers (markInstaller) sign in with their tool password and,
     * at their level, act on a device bound here: list and order its cloud services or its SIM's 4G
     * data (orders of the installer, unpaid until markPaid), unbind it from its owner, import it.
     */
    private JsonElement mtool(Call c) {
        if (c.name.equals("mt_login")) {
            JsonObject a = accounts.get(c.need("account"));
            if (a == null) throw new Fail(NO_ACCOUNT, "no such account");
            if (!a.has("mt_level")) throw new Fail(PERMISSION, "not an installer account");
            if (!c.s("password").equals(str(a, "mt_password"))) throw new Fail(PWD, "wrong password");
            String t = rand(32);
            tokens.put(t, str(a, "account"));
            return obj("token", t, "level", num(a, "mt_level"));
        }
        JsonObject a = c.user();
        long level = num(a, "mt_level");
        if (c.name.equals("mt/logout")) {
            tokens.values().removeIf(str(a, "account")::equals);
            return null;
        }
        if (c.name.isEmpty() && level < 2) throw new Fail(NO_IMPORT, "importing needs level 2");
        if (level < 1) throw new Fail(PERMISSION, "not an installer account");
        if (c.name.equals("mt/biz/uid_service_order_list")) {
            JsonArray list = new JsonArray();
            for (JsonElement e : orders(str(a, "uuid"), null)) {
                JsonObject o = e.getAsJsonObject();
                if (o.has("trade_no")) list.add(obj("trade_no", str(o, "trade_no"), "product_title", str(o, "name"), "price_cny", o.get("price_cny"),
                        "create_utc", date(num(o, "create_utc")), "is_paid", str(o, "state").equals("paid") ? 1 : 0));
            }
            return obj("orders", list);
        }
        // a SIM's calls name its card, or the device it is in
        boolean sim = c.name.startsWith("mt/biz/card");
        JsonObject d = null;
        for (JsonObject x : devices.values()) if (sim && !c.s("icc_id").isEmpty() && str(x, "icc_id").equals(c.s("icc_id"))) d = x;
        if (d == null && sim && !c.s("icc_id").isEmpty()) throw new Fail(NO_DATA, "unknown card");
        if (d == null) d = mtDevice(c.need("device_uid"));
        if (sim && str(d, "icc_id").isEmpty()) throw new Fail(NO_DATA, "the device has no SIM of this server");
        String uid = str(d, "device_uid");
        if (c.name.isEmpty()) {
            if (d.has("mt_import")) throw new Fail(IMPORTED, "already imported");
            d.addProperty("mt_import", str(a, "uuid"));
            return null;
        }
        if (c.name.equals("mt/unbind")) {
            if (level < 2 && !d.has("mt_import")) throw new Fail(NO_DEVICE, "the device was not imported");
            devices.remove(uid);
            shares.values().removeIf(s -> str(s, "device_uid").equals(uid));
            return null;
        }
        // the one-off plans of its kind: a device's cloud recording (ordered by name), a SIM's 4G data (by package id, for its card)
        if (c.name.endsWith("_list")) {
            JsonArray list = new JsonArray();
            for (Object[] p : PRODUCTS) {
                double usd = (Integer) p[4] / 100.0;
                if ((sim ? p[5].equals("Card4G") : ((String) p[5]).startsWith("Ucloud")) && !(Boolean) p[6]) list.add(obj("name", sim ? "" : String.valueOf(p[0]), "ubia_package_id", String.valueOf(p[0]),
                        "icc_id", str(d, "icc_id"), "title", p[3], "price_usd", usd, "price_cny", Math.round(usd * YUAN_PER_USD * 100) / 100.0));
            }
            // supplier 4's plans start on a date the installer picks; this server's start when paid
            return obj("supplier", 1, "services", list);
        }
        String pid = sim ? c.s("ubia_package_id") : c.s("service_name");
        Object[] p = null;
        for (Object[] x : PRODUCTS) if (String.valueOf(x[0]).equals(pid) && (sim ? x[5].equals("Card4G") : ((String) x[5]).startsWith("Ucloud")) && !(Boolean) x[6]) p = x;
        if (p == null) throw new Fail(PARAM, "unknown service " + pid);
        String id = "MT" + System.currentTimeMillis() + id();
        double usd = (Integer) p[4] / 100.0, cny = Math.round(usd * YUAN_PER_USD * 100) / 100.0;
        orders.put(id, obj("order_id", id, "order_id_v2", id, "trade_no", id, "uuid", str(a, "uuid"), "device_uid", uid, "device_uids", arrOf(uid),
                "product_id", p[0], "category", p[1], "months", p[2], "name", p[3], "subject", p[3], "ident", p[5], "is_subscription", false,
                "price", String.format("%.2f", usd), "currency", "USD", "amount", usd, "price_usd", usd, "price_cny", cny, "begin_date", c.s("begin_date"),
                "state", "unpaid", "create_utc", now(), "create_at", date(now())));
        return obj("trade_no", id, "price_usd", usd, "price_cny", cny);
    }

    /** The device an installer's call names: bound here; else not bound (one the factory made) or unknown. */
    private JsonObject mtDevice(String uid) {
        if (devices.containsKey(uid)) return devices.get(uid);
        for (JsonObject s : serials.values()) if (str(s, "uid").equals(uid)) throw new Fail(NOT_BOUND, "the device is not bound");
        throw new Fail(NO_DEVICE, "no such device");
    }

    /** A password as the app sends it: HMAC-SHA1 under an empty key, Base64 with + / = as - _ , (accounts keep it so). */
    static String appPassword(String plain) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(new byte[1], "HmacSHA1"));
            return Base64.getEncoder().encodeToString(mac.doFinal(plain.getBytes(StandardCharsets.UTF_8))).replace("+", "-").replace("/", "_").replace("=", ",");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String faceSign(String summary, String secret) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            byte[] k = secret.getBytes(StandardCharsets.UTF_8);
            mac.init(new SecretKeySpec(k.length == 0 ? new byte[1] : k, "HmacSHA1"));
            StringBuilder hex = new StringBuilder();
            for (byte b : mac.doFinal(summary.getBytes(StandardCharsets.UTF_8))) hex.append(String.format("%02x", b & 0xff));
            return Base64.getEncoder().encodeToString(hex.toString().getBytes(StandardCharsets.UTF_8)).replace("+", "-").replace("/", "_").replace("=", "");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * HttpClient's older signed GET calls (old?Function=49&Command=1|2: temporary token, register),
     * replying {state, reason}; values come Base64 with + / = sent as - _ ,.
     */
    private JsonElement legacy(Call c) {
        JsonObject r = obj("state", true, "reason", 0);
        try {
            if (c.s("Function").equals("49") && c.s("Command").equals("1")) {
                String t = rand(32), s = rand(32);
                tempTokens.put(t, s);
                r.addProperty("TemporaryToken", t);
                r.addProperty("TokenSecret", s);
            } else if (c.s("Function").equals("49") && c.s("Command").equals("2")) {
                String account = new String(Base64.getDecoder().decode(c.s("Webaccount").replace("-", "+").replace("_", "/").replace(",", "=")), StandardCharsets.UTF_8);
                c.in.addProperty("account", account);
                c.in.addProperty("password", c.s("Password"));
                c.in.addProperty("account_type", c.s("type"));
                register(c);
            } else {
                throw new Fail(PARAM, "function not served");
            }
        } catch (Fail f) {
            r = obj("state", false, "reason", f.code);
        }
        return obj("_reply", r);
    }

    // ---------------------------------------------------------------- helpers

    private String account(String uuid) { return str(accountOf(uuid), "account"); }

    private JsonObject accountOf(String uuid) {
        for (JsonObject a : accounts.values()) if (str(a, "uuid").equals(uuid)) return a;
        return null;
    }

    private String id() { return String.valueOf(nextId++); }

    /** n random lower-case hex digits (tokens, ids; the app packs a temporary token's first one as a hex digit). */
    private String rand(int n) {
        String abc = "0123456789abcdef";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append(abc.charAt(random.nextInt(abc.length())));
        return sb.toString();
    }

    private String digits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append(random.nextInt(10));
        return sb.toString();
    }

    static long now() { return System.currentTimeMillis() / 1000; }

    /** The CRC-64 (ECMA-182, reflected, as OSS sends it) of b. */
    static long crc64(byte[] b) {
        long crc = -1;
        for (byte x : b) {
            crc ^= x & 0xff;
            for (int i = 0; i < 8; i++) crc = crc >>> 1 ^ 0xC96C5795D7870F42L & -(crc & 1);
        }
        return ~crc;
    }

    static String date(long utc) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date(utc * 1000));
    }

    static String str(JsonObject o, String key) {
        if (o == null || !o.has(key) || o.get(key).isJsonNull()) return "";
        JsonElement e = o.get(key);
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static long num(JsonObject o, String key) {
        try { return o == null || !o.has(key) || o.get(key).isJsonNull() ? 0 : o.get(key).getAsLong(); }
        catch (RuntimeException e) { return 0; }
    }

    /** The items of a string-array of a resource file's text, as the app reads them (\' is '). */
    static List<String> resArray(String xml, String name) {
        java.util.regex.Matcher a = java.util.regex.Pattern.compile("<string-array name=\"" + name + "\">(.*?)</string-array>", java.util.regex.Pattern.DOTALL).matcher(xml);
        List<String> items = new ArrayList<>();
        if (a.find()) for (java.util.regex.Matcher i = java.util.regex.Pattern.compile("<item>(.*?)</item>").matcher(a.group(1)); i.find(); ) items.add(i.group(1).replace("\\'", "'"));
        return items;
    }

    /** A JSON array of the given elements. */
    static JsonArray arrOf(Object... items) {
        JsonArray a = new JsonArray();
        for (Object i : items) a.add(i instanceof JsonElement ? (JsonElement) i : obj("v", i).get("v"));
        return a;
    }

    static JsonArray arr(JsonObject o, String key) {
        return o != null && o.has(key) && o.get(key).isJsonArray() ? o.getAsJsonArray(key) : new JsonArray();
    }

    /** A JSON object from key, value pairs. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            JsonElement e = v == null ? JsonNull.INSTANCE : v instanceof JsonElement ? (JsonElement) v
                    : v instanceof Boolean ? new JsonPrimitive((Boolean) v) : v instanceof Number ? new JsonPrimitive((Number) v)
                    : new JsonPrimitive(String.valueOf(v));
            o.add((String) kv[i], e);
        }
        return o;
    }

    /** Query or form text as a JSON object of strings. */
    static JsonObject form(String raw) {
        JsonObject o = new JsonObject();
        if (raw == null || raw.isEmpty()) return o;
        for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) o.addProperty(URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
        return o;
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    static void log(String msg) {
        System.out.println("[stand-in server] " + msg);
    }
}
