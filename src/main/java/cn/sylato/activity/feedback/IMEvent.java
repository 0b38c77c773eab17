/*
 * Relays OpenIM SDK events to listeners the app registers, through one shared instance returned by
 * getInstance. initOpenIM picks the server URLs, and initOpenIMUrl starts the SDK with
 * connListener. It then calls init, which gives each SDK manager a forwarding callback. Every
 * forwarding callback loops over its own list, such as connListeners or groupListeners, and passes
 * the same arguments on. connectState, isInit and the five listener lists live on the singleton
 * and are shared by all callers. setContext must run before initOpenIM, because SDK start-up reads
 * the stored Application.
 */
package cn.sylato.activity.feedback;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.CacheDoubleUtils;
import com.blankj.utilcode.util.LogUtils;

import io.openim.android.sdk.OpenIMClient;
import io.openim.android.sdk.listener.OnAdvanceMsgListener;
import io.openim.android.sdk.listener.OnConnListener;
import io.openim.android.sdk.listener.OnConversationListener;
import io.openim.android.sdk.listener.OnFriendshipListener;
import io.openim.android.sdk.listener.OnGroupListener;
import io.openim.android.sdk.listener.OnUserListener;
import io.openim.android.sdk.models.BlacklistInfo;
import io.openim.android.sdk.models.ConversationInfo;
import io.openim.android.sdk.models.FriendApplicationInfo;
import io.openim.android.sdk.models.FriendInfo;
import io.openim.android.sdk.models.GroupApplicationInfo;
import io.openim.android.sdk.models.GroupInfo;
import io.openim.android.sdk.models.GroupMembersInfo;
import io.openim.android.sdk.models.KeyValue;
import io.openim.android.sdk.models.Message;
import io.openim.android.sdk.models.ReadReceiptInfo;
import io.openim.android.sdk.models.RevokedInfo;
import io.openim.android.sdk.models.UserInfo;
import io.openim.android.sdk.models.UsersOnlineStatus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class IMEvent {
    /**
     * Null until setContext is called; initOpenIMUrl passes it to initSDK and uses its files
     * directory, so it must be set first.
     */
    private Application context;
    
    /**
     * Set to true by init; nothing in this class reads it.
     */
    public boolean isInit = false;

    /**
     * Called by initOpenIMUrl right after initSDK, so the managers it reaches through OpenIMClient
     * are set up. Each private helper gives one manager a callback that relays to the matching
     * list.
     */
    public void init() {
        isInit = true;
        userListener();
        advanceMsgListener();
        friendshipListener();
        conversationListener();
        groupListeners();
    }

    public void setContext(Application context) {
        this.context = context;
    }

    private static final String TAG = "IMEvent";

    /**
     * Written only by connListener: 0 while connecting (and at start), 1 after success, -1 after
     * failure, 3 after being kicked offline. Token expiry leaves it unchanged.
     */
    public int connectState = 0;
    /**
     * Handed to initSDK as the connection callback. Each method updates connectState, logs, then
     * calls every entry of connListeners in the order they were added.
     */
    public OnConnListener connListener = new OnConnListener() {
        @Override
        public void onConnectFailed(long code, String error) {
            connectState = -1;
            LogUtils.dTag(TAG, "连接服务器失败");
            for (OnConnListener listener : connListeners)
            {
                listener.onConnectFailed(code, error);
            }

        }

        @Override
        public void onConnectSuccess() {
            connectState = 1;
            LogUtils.dTag(TAG, "已经成功连接到服务器");
            for (OnConnListener listener : connListeners)
            {
                listener.onConnectSuccess();
            }
        }

        @Override
        public void onConnecting() {
            connectState = 0;
            LogUtils.dTag(TAG, "正在连接到服务器");
            for (OnConnListener listener : connListeners)
            {
                listener.onConnecting();
            }
        }

        @Override
        public void onKickedOffline() {
            connectState = 3;
            LogUtils.dTag(TAG, "当前用户被踢下线");
            // The cached token under Constant.tokenKey is overwritten with null before listeners
            // are told, so a listener that reads the cache already sees it cleared.
            CacheDoubleUtils.getInstance().put(Constant.tokenKey, (Serializable) null);
            for (OnConnListener listener : connListeners)
            {
                listener.onKickedOffline();
            }
        }

        @Override
        public void onUserTokenExpired() {
            // Unlike the kick-offline case, this neither changes connectState nor clears the
            // cached token; it only logs and forwards.
            LogUtils.dTag(TAG, "登录票据已经过期");
            for (OnConnListener listener : connListeners)
            {
                listener.onUserTokenExpired();
            }
        }
    };
    /**
     * Each list is filled only through its add method, which skips an entry already present by
     * equals. So a listener added twice is still called once per event.
     */
    private List<OnConnListener> connListeners = new ArrayList<>();
    private List<OnAdvanceMsgListener> advanceMsgListeners = new ArrayList<>();
    private List<OnConversationListener> conversationListeners = new ArrayList<>();
    private List<OnGroupListener> groupListeners = new ArrayList<>();
    private List<OnFriendshipListener> friendshipListeners = new ArrayList<>();

    /**
     * Lazily created by getInstance and kept for the life of the process.
     */
    private static IMEvent listener;

    /**
     * synchronized, so two threads making the first call at once still get the same single
     * instance.
     */
    public static synchronized IMEvent getInstance() {

        if (listener == null) {
            listener = new IMEvent();
        }

        return listener;
    }

    /**
     * A second add of the same listener is ignored, and removing one that was never added leaves
     * the list unchanged.
     */
    public void addConnListener(OnConnListener listener) {
        if (!connListeners.contains(listener)) {
            connListeners.add(listener);
        }
    }

    public void removeConnListener(OnConnListener listener) {
        connListeners.remove(listener);
    }

    public void addConversationListener(OnConversationListener listener) {
        if (!conversationListeners.contains(listener)) {
            conversationListeners.add(listener);
        }
    }

    public void removeConversationListener(OnConversationListener listener) {
        conversationListeners.remove(listener);
    }

    public void addAdvanceMsgListener(OnAdvanceMsgListener listener) {
        if (!advanceMsgListeners.contains(listener)) {
            advanceMsgListeners.add(listener);
        }
    }

    public void removeAdvanceMsgListener(OnAdvanceMsgListener listener) {
        advanceMsgListeners.remove(listener);
    }

    public void addGroupListener(OnGroupListener listener) {
        if (!groupListeners.contains(listener)) {
            groupListeners.add(listener);
        }
    }

    public void removeGroupListener(OnGroupListener listener) {
        groupListeners.remove(listener);
    }


    public void addFriendListener(OnFriendshipListener listener) {
        if (!friendshipListeners.contains(listener)) {
            friendshipListeners.add(listener);
        }
    }

    public void removeFriendListener(OnFriendshipListener listener) {
        friendshipListeners.remove(listener);
    }

    /**
     * Forwards the four application events, info changes, member additions and joined-group
     * additions and deletions to groupListeners. Dismissal, member deletion and member info
     * changes are received but not passed on.
     */
    private void groupListeners() {
        OpenIMClient.getInstance().groupManager.setOnGroupListener(new OnGroupListener() {
            @Override
            public void onGroupApplicationAccepted(GroupApplicationInfo info) {
                for (OnGroupListener listener : groupListeners)
                {
                    listener.onGroupApplicationAccepted(info);
                }
            }

            @Override
            public void onGroupApplicationAdded(GroupApplicationInfo info) {
                for (OnGroupListener listener : groupListeners)
                {
                    listener.onGroupApplicationAdded(info);
                }
            }

            @Override
            public void onGroupApplicationDeleted(GroupApplicationInfo info) {
                for (OnGroupListener listener : groupListeners)
                {
                    listener.onGroupApplicationDeleted(info);
                }
            }

            @Override
            public void onGroupApplicationRejected(GroupApplicationInfo info) {
                for (OnGroupListener listener : groupListeners)
                {
                    listener.onGroupApplicationRejected(info);
                }
            }

            @Override
            public void onGroupDismissed(GroupInfo info) {
            }

            @Override
            public void onGroupInfoChanged(GroupInfo info) {
                for (OnGroupListener listener : groupListeners)
                {
                    listener.onGroupInfoChanged(info);
                }
            }

            @Override
            public void onGroupMemberAdded(GroupMembersInfo info) {
                for (OnGroupListener listener : groupListeners)
                {
                    listener.onGroupMemberAdded(info);
                }
            }

            @Override
            public void onGroupMemberDeleted(GroupMembersInfo info) {
            }

            @Override
            public void onGroupMemberInfoChanged(GroupMembersInfo info) {
            }

            @Override
            public void onJoinedGroupAdded(GroupInfo info) {
                for (OnGroupListener listener : groupListeners)
                {
                    listener.onJoinedGroupAdded(info);
                }
            }

            @Override
            public void onJoinedGroupDeleted(GroupInfo info) {
                for (OnGroupListener listener : groupListeners)
                {
                    listener.onJoinedGroupDeleted(info);
                }
            }
        });
    }

    /**
     * Only onConversationChanged and onNewConversation reach conversationListeners; sync progress
     * and unread-count changes stop here.
     */
    private void conversationListener() {
        LogUtils.dTag(TAG, "conversationListener22222222222");
        OpenIMClient.getInstance().conversationManager.setOnConversationListener(new OnConversationListener() {


            @Override
            public void onConversationChanged(List<ConversationInfo> list) {
                LogUtils.dTag(TAG, "onConversationChanged");
                for (OnConversationListener listener : conversationListeners)
                {
                    listener.onConversationChanged(list);
                }
            }

            @Override
            public void onNewConversation(List<ConversationInfo> list) {
                for (OnConversationListener listener : conversationListeners)
                {
                    listener.onNewConversation(list);
                }
            }

            @Override
            public void onSyncServerFailed() {
            }

            @Override
            public void onSyncServerFinish() {
            }

            @Override
            public void onSyncServerStart() {
            }

            @Override
            public void onTotalUnreadMessageCountChanged(int count) {
            }
        });
    }

    /**
     * Of all friendship events, only onFriendApplicationAdded is relayed to friendshipListeners.
     */
    private void friendshipListener() {
        OpenIMClient.getInstance().friendshipManager.setOnFriendshipListener(new OnFriendshipListener() {
            @Override
            public void onBlacklistAdded(BlacklistInfo blackUserInfo) {
            }

            @Override
            public void onBlacklistDeleted(BlacklistInfo blackUserInfo) {
            }

            @Override
            public void onFriendAdded(FriendInfo friendInfo) {
            }

            @Override
            public void onFriendApplicationAccepted(FriendApplicationInfo applicationInfo) {
            }

            @Override
            public void onFriendApplicationAdded(FriendApplicationInfo applicationInfo) {
                for (OnFriendshipListener listener : friendshipListeners)
                {
                    listener.onFriendApplicationAdded(applicationInfo);
                }
            }

            @Override
            public void onFriendApplicationDeleted(FriendApplicationInfo applicationInfo) {
            }

            @Override
            public void onFriendApplicationRejected(FriendApplicationInfo applicationInfo) {
            }

            @Override
            public void onFriendDeleted(FriendInfo friendInfo) {
            }

            @Override
            public void onFriendInfoChanged(FriendInfo friendInfo) {
            }
        });
    }

    /**
     * Read receipts, extension changes, revocations and new messages are relayed to
     * advanceMsgListeners. Deletions and offline message batches are not.
     */
    private void advanceMsgListener() {
        OpenIMClient.getInstance().messageManager.setAdvancedMsgListener(new OnAdvanceMsgListener() {
            @Override
            public void onMsgDeleted(Message message) {
            }

            @Override
            public void onRecvC2CReadReceipt(List<ReadReceiptInfo> list) {
                for (OnAdvanceMsgListener listener : advanceMsgListeners)
                {
                    listener.onRecvC2CReadReceipt(list);
                }
            }

            @Override
            public void onRecvGroupMessageReadReceipt(List<ReadReceiptInfo> list) {
                for (OnAdvanceMsgListener listener : advanceMsgListeners)
                {
                    listener.onRecvGroupMessageReadReceipt(list);
                }
            }

            @Override
            public void onRecvMessageExtensionsAdded(String msgId, List<KeyValue> list) {
                for (OnAdvanceMsgListener listener : advanceMsgListeners)
                {
                    listener.onRecvMessageExtensionsAdded(msgId, list);
                }
            }

            @Override
            public void onRecvMessageExtensionsChanged(String msgId, List<KeyValue> list) {
                for (OnAdvanceMsgListener listener : advanceMsgListeners)
                {
                    listener.onRecvMessageExtensionsChanged(msgId, list);
                }
            }

            @Override
            public void onRecvMessageExtensionsDeleted(String msgId, List<String> list) {
                for (OnAdvanceMsgListener listener : advanceMsgListeners)
                {
                    listener.onRecvMessageExtensionsDeleted(msgId, list);
                }
            }

            @Override
            public void onRecvMessageRevokedV2(RevokedInfo info) {
                for (OnAdvanceMsgListener listener : advanceMsgListeners)
                {
                    listener.onRecvMessageRevokedV2(info);
                }
            }

            @Override
            public void onRecvNewMessage(Message message) {
                LogUtils.dTag(TAG, "收到新消息，界面添加新消息 ");
                for (OnAdvanceMsgListener listener : advanceMsgListeners)
                {
                    listener.onRecvNewMessage(message);
                }
            }

            @Override
            public void onRecvOfflineNewMessage(List<Message> list) {
            }
        });
    }

    /**
     * Both user callbacks have empty bodies, so self-info and online-status changes are received
     * but go no further.
     */
    private void userListener() {
        OpenIMClient.getInstance().userInfoManager.setOnUserListener(new OnUserListener() {
            @Override
            public void onSelfInfoUpdated(UserInfo userInfo) {

            }

            @Override
            public void onUserStatusChanged(UsersOnlineStatus usersOnlineStatus) {

            }
        });
    }

    /**
     * Stores instance in Constant.imInstance whatever the other arguments are. The SDK is started
     * only when proxy_id is empty.
     */
    public void initOpenIM(String proxy_id, String instance) {
        Log.d("imdbg..", "initOpenIM");
        Constant.imInstance = instance;
        // With a non-empty proxy_id the method returns without calling initSDK or init.
        if (TextUtils.isEmpty(proxy_id))
        {
            // Preset URLs are used only when both are non-empty; if either is missing, the host is
            // chosen from instance instead.
            if (!TextUtils.isEmpty(Constant.openim_api_url) && !TextUtils.isEmpty(Constant.openim_ws_url))
            {
                initOpenIMUrl(Constant.openim_api_url, Constant.openim_ws_url);
                return;
            }
            if (!TextUtils.isEmpty(instance))
            {
                // Lower-casing lets "CN" match the "cn" check below.
                instance = instance.toLowerCase();
            }
            String host;
            // Worked cases: "CN" becomes "cn" and picks the cn host; "us" picks the other host;
            // null or "" also picks the cn host.
            if (!TextUtils.isEmpty(instance) && !"cn".equals(instance))
            {
                host = "api.us.vendor.example";
            }else
            {
                host = "api.cn.vendor.example";
            }
            Log.d("imdbg..", host);
            initOpenIMUrl("https://" + host + "/openim", "wss://" + host + "/openim-ws");
        }
    }

    /**
     * unInit runs first so the SDK starts again from scratch. If proxy_id is non-empty, initOpenIM
     * then starts nothing, and the SDK stays uninitialized.
     */
    public void initAgainOpenIM(String proxy_id, String instance){
        OpenIMClient.getInstance().unInit();
        initOpenIM(proxy_id, instance);
    }

    /**
     * context must already be set, since its files directory is used as the SDK's data path.
     * connListener receives the connection callbacks.
     */
    private void initOpenIMUrl(String apiurl, String wsurl) {
        OpenIMClient.getInstance().initSDK(context,
                IMUtil.PLATFORM_ID,
                apiurl,
                wsurl,
                context.getFilesDir().getAbsolutePath(),
                1,
                false,
                null,
                false,
                connListener);
        // Calls init on the singleton rather than on this; they are the same object whenever this
        // is the shared instance.
        getInstance().init();
    }
}
