package cn.sylato.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.widget.EditText;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.http.Base64;
import com.http.HttpClient;
import com.http.hmac_sha1;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import standin.server.UbiaStandInServer;

/** What a phone gives the app and Robolectric does not: an installed app is signed. */
public final class Host {
  private Host() {}

  /** Signs the app with the host's own certificate (not the maker's: the signature check fails). */
  public static void signApp() {
    newProcess();
    Application app = RuntimeEnvironment.getApplication();
    shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signingInfo =
        new SigningInfo(3, Collections.singletonList(new Signature("486f7374")), null, null);
  }

  /**
   * What a phone gives each start of the app and Robolectric does not: a new process. Robolectric
   * makes a new Application for each test in one JVM; the app's singletons that keep the first
   * Application they saw (its stores) or the last user start empty again. signApp calls it.
   */
  public static void newProcess() {
    Application app = RuntimeEnvironment.getApplication();
    cn.sylato.UbiaApplication.isMTool = Boolean.getBoolean("MTOOL"); // the build the start chose, read anew as a new process reads it
    cn.sylato.mv.app.AppViewModelFactory.destroyInstance();
    cn.sylato.manager.UserManager.getInstance().setUser(null);
    com.cysatec.manager.DeviceManagerment.DeviceList.clear();
    io.openim.android.sdk.OpenIMClient.getInstance().unInit();   // the IM of the last test's user is signed out
    cn.sylato.UbiaApplication.isGetDeviceList = true;   // a new start loads the device list from the server
    com.cysatec.deviceHandle.DeviceProtectionQuest.getInstance().setDeviceHandleInfo(null); // the playback watchdog of the last test's camera
    cn.sylato.util.BleUtil.clearBle();
    cn.sylato.util.BleUtil.isBle = false;
    cn.sylato.util.BleUtil.stopScanBle();
    try {
      for (String[] f : new String[][] {{"cn.sylato.util.PreferenceUtil", "mInstance"}, {"cn.sylato.mvvm.bus.RxBus", "mDefaultInstance"}}) {
        java.lang.reflect.Field field = Class.forName(f[0]).getDeclaredField(f[1]);
        field.setAccessible(true);
        field.set(null, null);
      }
      // blankj's guard against double taps (one for all views) starts open; a tap on a row that was
      // never drawn left it shut, as the view that re-opens it never runs its posted task
      java.lang.reflect.Field tapGuard = Class.forName("com.blankj.utilcode.util.ClickUtils$OnDebouncingClickListener").getDeclaredField("mEnabled");
      tapGuard.setAccessible(true);
      tapGuard.set(null, true);
      // the folders FileProvider serves are read anew in a new process: each test has its own storage
      java.lang.reflect.Field fileRoots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
      fileRoots.setAccessible(true);
      ((java.util.Map<?, ?>) fileRoots.get(null)).clear();
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
    cn.sylato.util.PreferenceUtil.getInstance().init(app);
    org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);   // a phone's storage is mounted
    Robolectric.setupContentProvider(PhoneMediaStore.class, android.provider.MediaStore.AUTHORITY);
  }

  /** A phone's media store: a file the app adds (relative path, display name) is written there on the storage, where the album reads it. */
  public static class PhoneMediaStore extends android.content.ContentProvider {
    @Override
    public boolean onCreate() {
      return true;
    }

    @Override
    public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
      java.io.File file = new java.io.File(android.os.Environment.getExternalStorageDirectory(),
          values.getAsString(android.provider.MediaStore.MediaColumns.RELATIVE_PATH) + "/" + values.getAsString(android.provider.MediaStore.MediaColumns.DISPLAY_NAME));
      file.getParentFile().mkdirs();
      android.net.Uri added = uri.buildUpon().appendPath(file.getName()).build();
      shadowOf(getContext().getContentResolver()).registerOutputStreamSupplier(added, () -> {
        try {
          return new java.io.FileOutputStream(file);
        } catch (java.io.FileNotFoundException e) {
          throw new IllegalStateException(e);
        }
      });
      return added;
    }

    @Override
    public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection, String[] args, String order) {
      return null;
    }

    @Override
    public String getType(android.net.Uri uri) {
      return null;
    }

    @Override
    public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] args) {
      return 0;
    }

    @Override
    public int delete(android.net.Uri uri, String selection, String[] args) {
      return 0;
    }
  }

  /** Runs the main looper until cond holds or timeoutMs of real time pass; returns cond. */
  public static boolean waitFor(BooleanSupplier cond, long timeoutMs) {
    long end = System.currentTimeMillis() + timeoutMs;
    while (!cond.getAsBoolean() && System.currentTimeMillis() < end) {
      ShadowLooper.shadowMainLooper().idle();
      try {
        Thread.sleep(20);
      } catch (InterruptedException e) {
        throw new IllegalStateException(e);
      }
      ShadowLooper.shadowMainLooper().idle();
    }
    return cond.getAsBoolean();
  }

  /**
   * The phone joins the Wi-Fi network ssid (with an address on it) and lets the app read its name
   * (location permission), as a phone at home or on a camera's hotspot does.
   */
  public static void joinWifi(String ssid) throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
    android.net.wifi.WifiManager wifi = (android.net.wifi.WifiManager) app.getSystemService(Application.WIFI_SERVICE);
    wifi.setWifiEnabled(true);
    android.net.wifi.WifiInfo info = org.robolectric.shadows.ShadowWifiInfo.newInstance();
    shadowOf(info).setSSID(ssid);
    shadowOf(info).setInetAddress(java.net.InetAddress.getByName("192.168.1.20"));
    shadowOf(wifi).setConnectionInfo(info);
  }

  /** Taps a view as a user does: not within the app's double-tap guard (500 ms) of the last tap. */
  public static void tap(android.view.View view) {
    waitFor(() -> false, 600);
    view.performClick();
  }

  /** Signs in on the login screen and opens the main screen it starts (created and resumed). */
  public static Activity openMain(String account, String password) {
    signIn(account, password);
    Intent main = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    return Robolectric.buildActivity(cn.sylato.activity.MainActivity.class, main).setup().get();
  }

  /**
   * Runs the phone until cond holds or timeoutMs pass: the main looper's clock follows real time,
   * so the app's delayed messages come due as on a phone while the stand-ins answer.
   */
  public static boolean runUntil(BooleanSupplier cond, long timeoutMs) {
    long end = System.currentTimeMillis() + timeoutMs;
    long last = System.currentTimeMillis();
    while (!cond.getAsBoolean() && System.currentTimeMillis() < end) {
      try {
        Thread.sleep(20);
      } catch (InterruptedException e) {
        throw new IllegalStateException(e);
      }
      long now = System.currentTimeMillis();
      ShadowLooper.shadowMainLooper().idleFor(java.time.Duration.ofMillis(now - last));
      last = now;
    }
    return cond.getAsBoolean();
  }

  /**
   * Taps the first device row of the main screen once its list has loaded and returns the live
   * view it opens (LiveView, or LiveViewNew for a two-lens camera), once the camera's video shows
   * in it.
   */
  @SuppressWarnings("unchecked")
  public static <T extends cn.sylato.activity.BaseLiveViewActivity> T openLiveView(Activity main) {
    android.widget.ListView list = main.findViewById(cn.sylato.UBell.R.id.list);
    if (!runUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1, 5000)) {
      throw new AssertionError("no device in the list");
    }
    list.performItemClick(null, 0, 0);
    T live = (T) follow(main, 5000);
    if (live == null || !runUntil(() -> live.getSnapshot() != null, 10000)) {
      throw new AssertionError("no live video");
    }
    return live;
  }

  /** Waits for from to start a screen, then creates and resumes it; null if none came. */
  public static Activity follow(Activity from, long timeoutMs) {
    Intent[] next = new Intent[1];
    // intents without a component (system screens: permissions, Bluetooth, settings) are passed by
    waitFor(() -> {
      while (shadowOf(from).peekNextStartedActivity() != null && shadowOf(from).peekNextStartedActivity().getComponent() == null) {
        shadowOf(from).getNextStartedActivity();
      }
      return shadowOf(from).peekNextStartedActivity() != null;
    }, timeoutMs);
    next[0] = shadowOf(from).getNextStartedActivity();
    if (next[0] == null) {
      return null;
    }
    try {
      Class<? extends Activity> cls = Class.forName(next[0].getComponent().getClassName()).asSubclass(Activity.class);
      return Robolectric.buildActivity(cls, next[0]).setup().get();
    } catch (ClassNotFoundException e) {
      throw new IllegalStateException(e);
    }
  }

  /** The phone's browser (or a web view): the page at url as its server serves it. */
  public static String page(String url) throws Exception {
    try (InputStream in = new URL(url).openStream()) {
      return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }
  }

  /** The address of the link with the given text in a page (html), as a user taps it; null if none. */
  public static String link(String html, String text) {
    java.util.regex.Matcher m = java.util.regex.Pattern.compile("<a href=\"([^\"]*)\">" + java.util.regex.Pattern.quote(text) + "</a>").matcher(html);
    return m.find() ? m.group(1).replace("&amp;", "&") : null;
  }

  /**
   * A link from outside the app (a browser's, a web page's) as the phone opens it: the screen whose
   * manifest filter takes the VIEW intent, created and resumed; null if no screen takes it.
   */
  public static Activity openLink(Intent view) throws ClassNotFoundException {
    java.util.List<android.content.pm.ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
        .queryIntentActivities(view, android.content.pm.PackageManager.MATCH_DEFAULT_ONLY);
    if (found.isEmpty()) {
      return null;
    }
    Intent open = new Intent(view).setClassName(found.get(0).activityInfo.packageName, found.get(0).activityInfo.name);
    return Robolectric.buildActivity(Class.forName(found.get(0).activityInfo.name).asSubclass(Activity.class), open).setup().get();
  }

  /** Calls the server stand-in with a JSON body (key, value, ...) and the login token; its reply. */
  public static JsonObject call(UbiaStandInServer server, String path, String token, Object... kv) throws Exception {
    JsonObject body = new JsonObject();
    for (int i = 0; i < kv.length; i += 2) {
      body.add((String) kv[i], new com.google.gson.Gson().toJsonTree(kv[i + 1]));
    }
    HttpURLConnection c = (HttpURLConnection) new URL(server.url() + path).openConnection();
    c.setDoOutput(true);
    c.setRequestProperty("Content-Type", "application/json");
    if (token != null) {
      c.setRequestProperty("X-Ubia-Auth-UserToken", token);
    }
    try (OutputStream out = c.getOutputStream()) {
      out.write(body.toString().getBytes(StandardCharsets.UTF_8));
    }
    try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
      return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
    }
  }

  /** Registers an account as the register screens do: the code the server sends is given back. */
  public static void register(UbiaStandInServer server, String account, String password) throws Exception {
    call(server, "/api/pub/account/send_code", null, "account", account, "type", 1);
    String hashed = new HttpClient().get_replace_str(new String(Base64.encode(hmac_sha1.getHmacSHA1(password, ""))));
    call(server, "/api/pub/account/register", null, "account", account, "password", hashed,
        "captcha", server.sentCode(account));
  }

  /**
   * A camera the account added earlier: bound on the server stand-in to the registered account
   * under name, with the device fields kv (key, value, ...) (the camera stand-in takes any id and
   * has no password until it is set up).
   */
  public static void ownCamera(UbiaStandInServer server, String account, String password, String uid, String name, Object... kv) throws Exception {
    String hashed = new HttpClient().get_replace_str(new String(Base64.encode(hmac_sha1.getHmacSHA1(password, ""))));
    String token = call(server, "/api/pub/account/login", null, "account", account, "password", hashed)
        .getAsJsonObject("data").get("Token").getAsString();
    Object[] all = java.util.Arrays.copyOf(new Object[] {"device_uid", uid, "name", name, "login_id", "admin", "login_pwd", "admin"}, 8 + kv.length);
    System.arraycopy(kv, 0, all, 8, kv.length);
    call(server, "/api/user/device/device_add", token, all);
  }

  /** Signs in on the login screen (name, password, login button); the login screen, which has started the main screen. */
  public static Activity signIn(String account, String password) {
    Activity login = Robolectric.buildActivity(cn.sylato.mv.ui.login.LoginActivity.class).setup().get();
    ((EditText) login.findViewById(cn.sylato.UBell.R.id.login_name_edit)).setText(account);
    ((EditText) login.findViewById(cn.sylato.UBell.R.id.login_pwd_edit)).setText(password);
    login.findViewById(cn.sylato.UBell.R.id.login_btn).performClick();
    waitFor(() -> shadowOf(login).peekNextStartedActivity() != null, 5000);
    return login;
  }

  /** Signs in on the login screen as signIn does, where the server refuses: the toast it shows (null if it signed in). */
  public static String refusedSignIn(String account, String password) {
    org.robolectric.shadows.ShadowToast.reset();
    Activity login = Robolectric.buildActivity(cn.sylato.mv.ui.login.LoginActivity.class).setup().get();
    ((EditText) login.findViewById(cn.sylato.UBell.R.id.login_name_edit)).setText(account);
    ((EditText) login.findViewById(cn.sylato.UBell.R.id.login_pwd_edit)).setText(password);
    login.findViewById(cn.sylato.UBell.R.id.login_btn).performClick();
    waitFor(() -> lastToast() != null || shadowOf(login).peekNextStartedActivity() != null, 5000);
    return shadowOf(login).peekNextStartedActivity() != null ? null : lastToast();
  }

  /** Binds a device to the signed-in account on the server, as the add-device screens end (key, value, ... added). */
  public static JsonObject addDevice(UbiaStandInServer server, String uid, String name, Object... kv) throws Exception {
    Object[] all = new Object[kv.length + 4];
    all[0] = "device_uid";
    all[1] = uid;
    all[2] = "name";
    all[3] = name;
    System.arraycopy(kv, 0, all, 4, kv.length);
    String token = new cn.sylato.util.ActivityHelper(RuntimeEnvironment.getApplication()).getConfig("TOKEN");
    return call(server, "/api/user/device/device_add", token, all);
  }
  /** The text of the latest toast, also of the app's toasts that carry their own view (blankj ToastUtils); null if none. */
  public static String lastToast() {
    android.widget.Toast t = org.robolectric.shadows.ShadowToast.getLatestToast();
    if (t == null || t.getView() == null) {
      return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }
    java.util.ArrayDeque<android.view.View> views = new java.util.ArrayDeque<>(Collections.singleton(t.getView()));
    while (!views.isEmpty()) {
      android.view.View v = views.poll();
      if (v instanceof android.widget.TextView && ((android.widget.TextView) v).getText().length() > 0) {
        return ((android.widget.TextView) v).getText().toString();
      }
      for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
        views.add(((android.view.ViewGroup) v).getChildAt(i));
      }
    }
    return null;
  }

  /** The state shown for the only order on the order history screen, once it has loaded. */
  public static String orderState(Activity history) {
    android.widget.ListView orders = history.findViewById(cn.sylato.UBell.R.id.history_lv);
    waitFor(() -> orders.getAdapter().getCount() == 1, 10000);
    return ((android.widget.TextView) orders.getAdapter().getView(0, null, orders)
        .findViewById(cn.sylato.UBell.R.id.service_state_tv)).getText().toString();
  }
}
