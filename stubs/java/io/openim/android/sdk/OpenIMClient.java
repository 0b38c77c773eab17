// Stand-in for the OpenIM Android SDK (io.openim:android-sdk + core-sdk, not served by any registry;
// its core is a native library) -
// the client. It keeps the login, conversations and messages in memory
// on the phone (the server side of support chat is the server stand-in's) and answers through the
// listeners on the main thread, as the SDK does. Login status: 1 logged out, 2 logging in, 3 in.
package io.openim.android.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import io.openim.android.sdk.listener.OnBase;
import io.openim.android.sdk.listener.OnConnListener;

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
        this.platformID = platformID;
        this.connListener = listener;
        initialized = true;
        return true;
    }

    public synchronized void unInit() {
        initialized = false;
        loginStatus = 1;
        connListener = null;
    }

    public synchronized void login(OnBase<String> base, String uid, String token) {
        if (!initialized) {
            post(() -> base.onError(10001, "sdk not initialized"));
            return;
        }
        if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(token)) {
            post(() -> base.onError(10006, "token invalid"));
            return;
        }
        OnConnListener conn = connListener;
        loginStatus = 2;
        post(conn::onConnecting);
        if (!uid.equals(userID)) {
            conversationManager.clear();
        }
        userID = uid;
        loginStatus = 3;
        post(conn::onConnectSuccess);
        post(() -> base.onSuccess(""));
    }

    public synchronized void logout(OnBase<String> base) {
        loginStatus = 1;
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
}
