// Stand-in for the OpenIM Android SDK (io.openim:android-sdk + core-sdk, not served by any registry;
// its core is a native library) -
// the conversations, each with its messages, oldest first (a group's begins with its creation notice).
package io.openim.android.sdk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import io.openim.android.sdk.listener.OnBase;
import io.openim.android.sdk.listener.OnConversationListener;
import io.openim.android.sdk.models.ConversationInfo;
import io.openim.android.sdk.models.Message;
import io.openim.android.sdk.models.NotificationElem;

public class ConversationManager {
    /**
     * Conversations and their messages live only in these two maps and are lost when the process
     * ends, whereas the SDK keeps them in its local database under the data directory given at
     * initialisation.
     */
    private final Map<String, ConversationInfo> conversations = new LinkedHashMap<>();
    final Map<String, List<Message>> messages = new LinkedHashMap<>();
    private OnConversationListener listener;

    public void setOnConversationListener(OnConversationListener listener) {
        this.listener = listener;
    }

    public synchronized void getTotalUnreadMsgCount(OnBase<String> base) {
        String total = String.valueOf(totalUnread());
        OpenIMClient.post(() -> base.onSuccess(total));
    }

    /** Finds the conversation with this user (session type 1) or group (2, 3), making it if new. */
    public void getOneConversation(OnBase<ConversationInfo> base, String sourceID, int sessionType) {
        String id = conversationID(sessionType, sourceID, OpenIMClient.getInstance().getLoginUserID());
        ConversationInfo info = conversation(id, sessionType, sessionType == 1 ? null : sourceID, false);
        OpenIMClient.post(() -> base.onSuccess(info));
    }

    public synchronized void deleteConversationAndDeleteAllMsg(OnBase<String> base, String conversationID) {
        boolean found = conversations.remove(conversationID) != null;
        messages.remove(conversationID);
        if (base != null) {
            OpenIMClient.post(() -> {
                if (found) base.onSuccess("");
                else base.onError(10004, "conversation not found");
            });
        }
        if (found) unreadChanged();
    }

    static String conversationID(int sessionType, String sourceID, String selfID) {
        if (sessionType != 1) return "sg_" + sourceID;
        return selfID == null || selfID.compareTo(sourceID) < 0 ? "si_" + selfID + "_" + sourceID : "si_" + sourceID + "_" + selfID;
    }

    synchronized void clear() {
        conversations.clear();
        messages.clear();
    }

    synchronized ConversationInfo conversation(String id, int sessionType, String groupID, boolean announce) {
        ConversationInfo info = conversations.get(id);
        if (info == null) {
            info = new ConversationInfo(id, sessionType, groupID);
            conversations.put(id, info);
            messages.put(id, new ArrayList<>());
            if (sessionType != 1) {
                // a group's history begins with the notification that it was created (type 1501)
                Message created = new Message();
                created.setClientMsgID(UUID.randomUUID().toString().replace("-", ""));
                created.setContentType(1501);
                created.setSessionType(sessionType);
                created.setGroupID(groupID);
                created.setCreateTime(System.currentTimeMillis());
                created.setSendTime(System.currentTimeMillis());
                created.setStatus(2);
                created.setNotificationElem(new NotificationElem("Group created"));
                messages.get(id).add(created);
            }
            if (announce && listener != null) {
                List<ConversationInfo> list = Collections.singletonList(info);
                OnConversationListener l = listener;
                OpenIMClient.post(() -> l.onNewConversation(list));
            }
        }
        return info;
    }

    synchronized void changed(ConversationInfo info) {
        if (listener != null) {
            List<ConversationInfo> list = Collections.singletonList(info);
            OnConversationListener l = listener;
            OpenIMClient.post(() -> l.onConversationChanged(list));
        }
    }

    synchronized void unreadChanged() {
        if (listener != null) {
            int total = totalUnread();
            OnConversationListener l = listener;
            OpenIMClient.post(() -> l.onTotalUnreadMessageCountChanged(total));
        }
    }

    private int totalUnread() {
        int total = 0;
        for (ConversationInfo info : conversations.values()) total += info.getUnreadCount();
        return total;
    }
}
