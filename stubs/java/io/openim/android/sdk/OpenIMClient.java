// Stand-in for the OpenIM Android SDK (io.openim:android-sdk + core-sdk, not served by any registry;
// its core is a native library) -
// the client. It keeps the login, conversations and messages in memory
// on the phone (the server side of support chat is the server stand-in's, which it calls at the API
// address initSDK was given) and answers through the listeners on the main thread, as the SDK does.
// Login status: 1 logged out, 2 logging in, 3 in.
package io.openim.android.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.openim.android.sdk.listener.OnBase;
import io.openim.android.sdk.listener.OnConnListener;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class OpenIMClient {
    private static final OpenIMClient INSTANCE = new OpenIMClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public final ConversationManager conversationManager = new ConversationManager();
    public final MessageManager messageManager = new MessageManager();
    public final GroupManager groupManager = new GroupManager();
    public final FriendshipManager friendshipManager = new FriendshipManager();
    public final UserInfoManager userInfoManager = new UserInfoManager();

    private OnConnListener connListener;
    private boolean initialized;
    private int platformID;
    private int loginStatus = 1;
    private String userID;
    private String apiAddr, token;
    private int session;   // counts the logins; the pull of an earlier one stops

    public static OpenIMClient getInstance() {
        return INSTANCE;
    }

    /** Runs r on the main thread, where the SDK delivers every callback. */
    public static void post(Runnable r) {
        MAIN.post(r);
    }

    public synchronized boolean initSDK(Context context, int platformID, String apiAddr, String wsAddr, String dataDir,
                                        int logLevel, boolean isNeedEncryption, String encryptionKey, boolean isCompression,
                                        OnConnListener listener) {
        // Only platformID, apiAddr and the listener are kept. The other arguments, including
        // wsAddr, are ignored here, though the SDK's core uses them.
        this.platformID = platformID;
        this.connListener = listener;
        this.apiAddr = apiAddr;
        initialized = true;
        return true;
    }

    public synchronized void unInit() {
        initialized = false;
        loginStatus = 1;
        session++;
        connListener = null;
    }

    public synchronized void login(OnBase<String> base, String uid, String token) {
        if (!initialized) {
            post(() -> base.onError(10001, "sdk not initialized"));
            return;
        }
        // Any non-empty token is accepted at once. The SDK has the server check it.
        if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(token)) {
            post(() -> base.onError(10006, "token invalid"));
            return;
        }
        OnConnListener conn = connListener;
        loginStatus = 2;
        post(conn::onConnecting);
        if (!uid.equals(userID)) {
            conversationManager.clear();
            messageManager.pulled = 0;
        }
        userID = uid;
        this.token = token;
        loginStatus = 3;
        int s = ++session;
        Thread pull = new Thread(() -> messageManager.pull(s), "openim-pull");
        pull.setDaemon(true);
        pull.start();
        post(conn::onConnectSuccess);
        post(() -> base.onSuccess(""));
    }

    public synchronized void logout(OnBase<String> base) {
        loginStatus = 1;
        session++;
        post(() -> base.onSuccess(""));
    }

    public synchronized int getLoginStatus() {
        return loginStatus;
    }

    public synchronized String getLoginUserID() {
        return loginStatus == 3 ? userID : null;
    }

    int getPlatformID() {
        return platformID;
    }

    synchronized boolean current(int s) {
        return s == session;
    }

    /** Calls the IM server (path under the API address, body of key, value pairs and the login's token): its data, or null if not reached or refused. */
    JsonObject call(String path, Object... kv) {
        JsonObject body = new JsonObject();
        String url;
        synchronized (this) {
            url = apiAddr + "/" + path;
            body.addProperty("token", token);
        }
        for (int i = 0; i < kv.length; i += 2) body.add((String) kv[i], new Gson().toJsonTree(kv[i + 1]));
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = c.getInputStream()) {
                JsonObject r = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
                return r.get("code").getAsInt() == 0 ? r.getAsJsonObject("data") : null;
            }
        } catch (IOException e) {
            return null;
        }
    }
}
