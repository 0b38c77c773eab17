// Stand-in for the OpenIM Android SDK (io.openim:android-sdk + core-sdk, not served by any registry;
// its core is a native library) -
// making, sending, reading and deleting messages.
package io.openim.android.sdk;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import io.openim.android.sdk.listener.OnAdvanceMsgListener;
import io.openim.android.sdk.listener.OnBase;
import io.openim.android.sdk.listener.OnMsgSendCallback;
import io.openim.android.sdk.models.AdvancedMessage;
import io.openim.android.sdk.models.ConversationInfo;
import io.openim.android.sdk.models.Message;
import io.openim.android.sdk.models.OfflinePushInfo;
import io.openim.android.sdk.models.PictureElem;
import io.openim.android.sdk.models.PictureInfo;
import io.openim.android.sdk.models.TextElem;
import io.openim.android.sdk.models.VideoElem;
import io.openim.android.sdk.utils.JsonUtil;

public class MessageManager {
    private OnAdvanceMsgListener listener;
    volatile long pulled;   // the IM server's number (seq) of the last message this user got from it

    public void setAdvancedMsgListener(OnAdvanceMsgListener listener) {
        this.listener = listener;
    }

    private Message create(int contentType) {
        OpenIMClient client = OpenIMClient.getInstance();
        Message msg = new Message();
        msg.setClientMsgID(UUID.randomUUID().toString().replace("-", ""));
        msg.setContentType(contentType);
        msg.setSendID(client.getLoginUserID());
        msg.setSenderPlatformID(client.getPlatformID());
        msg.setCreateTime(System.currentTimeMillis());
        msg.setSendTime(System.currentTimeMillis());
        msg.setStatus(1);
        return msg;
    }

    public Message createTextMessage(String text) {
        Message msg = create(101);
        TextElem elem = new TextElem();
        elem.setContent(text);
        msg.setTextElem(elem);
        return msg;
    }

    public Message createImageMessageByURL(PictureInfo source, PictureInfo big, PictureInfo snapshot) {
        Message msg = create(102);
        msg.setPictureElem(new PictureElem(source, big, snapshot));
        return msg;
    }

    public Message createVideoMessageByURL(VideoElem elem) {
        Message msg = create(104);
        msg.setVideoElem(elem);
        return msg;
    }

    /** Sends to a user (recvID) or a group (groupID); the callback gets the sent message. */
    public void sendMessage(OnMsgSendCallback callback, Message msg, String recvID, String groupID, OfflinePushInfo pushInfo) {
        OpenIMClient client = OpenIMClient.getInstance();
        if (client.getLoginStatus() != 3) {
            OpenIMClient.post(() -> callback.onError(10102, "not logged in"));
            return;
        }
        boolean group = !TextUtils.isEmpty(groupID);
        msg.setSendID(client.getLoginUserID());
        msg.setRecvID(recvID);
        msg.setGroupID(groupID);
        msg.setSessionType(group ? 3 : 1);
        msg.setSendTime(System.currentTimeMillis());
        msg.setServerMsgID(UUID.randomUUID().toString().replace("-", ""));
        msg.setStatus(2);
        msg.setRead(true);
        // Unlike the SDK, nothing is sent to the IM server here: the message is only copied into
        // the sender's own conversation and reported as sent, with progress going straight to 100.
        Message sent = JsonUtil.toObj(JsonUtil.toString(msg), Message.class);
        store(sent, group ? groupID : recvID, false);
        OpenIMClient.post(() -> {
            callback.onProgress(100);
            callback.onSuccess(sent);
        });
    }

    /**
     * The connection of one login: what reached this user on the IM server (a support reply, as text)
     * arrives as a new message, looked for each second until the next login or logout.
     */
    void pull(int session) {
        OpenIMClient client = OpenIMClient.getInstance();
        while (client.current(session)) {
            // New messages are polled over HTTP once a second here, whereas the SDK has them
            // pushed to it over its WebSocket connection.
            JsonObject r = client.call("pull", "seq", pulled);
            for (JsonElement e : r == null ? new JsonArray() : r.getAsJsonArray("msgs")) {
                JsonObject m = e.getAsJsonObject();
                Message msg = new Message();
                msg.setClientMsgID(m.get("client_msg_id").getAsString());
                msg.setServerMsgID(m.get("server_msg_id").getAsString());
                msg.setSendID(m.get("send_id").getAsString());
                msg.setGroupID(m.get("recv_id").getAsString());
                msg.setSessionType(m.get("session_type").getAsInt());
                msg.setContentType(m.get("content_type").getAsInt());
                msg.setCreateTime(m.get("send_time_utc").getAsLong() * 1000);
                msg.setSendTime(m.get("send_time_utc").getAsLong() * 1000);
                msg.setStatus(2);
                msg.setTextElem(JsonUtil.toObj(m.get("content").getAsString(), TextElem.class));
                pulled = Math.max(pulled, m.get("seq").getAsLong());
                deliver(msg);
            }
            try {
                Thread.sleep(1000);
            } catch (InterruptedException stop) {
                return;
            }
        }
    }

    /**
     * Where a message that arrived for this user is handed in: it is stored in its conversation,
     * counted unread, and given to the listeners as the SDK does.
     */
    public void deliver(Message msg) {
        String source = msg.getSessionType() == 1 ? msg.getSendID() : msg.getGroupID();
        store(msg, source, true);
        OnAdvanceMsgListener l = listener;
        if (l != null) OpenIMClient.post(() -> l.onRecvNewMessage(msg));
    }

    private void store(Message msg, String sourceID, boolean unread) {
        ConversationManager cm = OpenIMClient.getInstance().conversationManager;
        String id = ConversationManager.conversationID(msg.getSessionType(), sourceID, OpenIMClient.getInstance().getLoginUserID());
        synchronized (cm) {
            ConversationInfo info = cm.conversation(id, msg.getSessionType(), msg.getGroupID(), true);
            cm.messages.get(id).add(msg);
            info.setLatestMsgSendTime(msg.getSendTime());
            if (unread) info.setUnreadCount(info.getUnreadCount() + 1);
            cm.changed(info);
            if (unread) cm.unreadChanged();
        }
    }

    public void markMessageAsReadByConID(OnBase<String> base, String conversationID) {
        ConversationManager cm = OpenIMClient.getInstance().conversationManager;
        synchronized (cm) {
            List<Message> list = cm.messages.get(conversationID);
            if (list == null) {
                OpenIMClient.post(() -> base.onError(10004, "conversation not found"));
                return;
            }
            for (Message m : list) m.setRead(true);
            ConversationInfo info = cm.conversation(conversationID, 0, null, false);
            info.setUnreadCount(0);
            cm.changed(info);
            cm.unreadChanged();
        }
        // the IM server hears that the group was read up to what this phone got
        long seq = pulled;
        if (conversationID.startsWith("sg_")) new Thread(() -> OpenIMClient.getInstance().call("read", "group_id", conversationID.substring(3), "seq", seq)).start();
        OpenIMClient.post(() -> base.onSuccess(""));
    }

    public void deleteMessageFromLocalAndSvr(String conversationID, String clientMsgID, OnBase<String> base) {
        ConversationManager cm = OpenIMClient.getInstance().conversationManager;
        Message removed = null;
        // Only the copy kept on this phone is removed; unlike the SDK, no request is made to
        // delete the message on the IM server.
        synchronized (cm) {
            List<Message> list = cm.messages.get(conversationID);
            for (Iterator<Message> it = list == null ? null : list.iterator(); it != null && it.hasNext(); ) {
                Message m = it.next();
                if (m.getClientMsgID().equals(clientMsgID)) {
                    it.remove();
                    removed = m;
                    break;
                }
            }
        }
        Message deleted = removed;
        OnAdvanceMsgListener l = listener;
        OpenIMClient.post(() -> {
            if (deleted == null) {
                base.onError(10004, "message not found");
                return;
            }
            base.onSuccess("");
            if (l != null) l.onMsgDeleted(deleted);
        });
    }

    /** Up to count messages sent before startMsg (the newest when null), oldest first. */
    public void getAdvancedHistoryMessageList(OnBase<AdvancedMessage> base, String conversationID, Message startMsg, int count) {
        ConversationManager cm = OpenIMClient.getInstance().conversationManager;
        List<Message> page = new ArrayList<>();
        synchronized (cm) {
            List<Message> list = cm.messages.get(conversationID);
            if (list != null) {
                int end = list.size();
                for (int i = 0; startMsg != null && i < list.size(); i++) {
                    if (list.get(i).getClientMsgID().equals(startMsg.getClientMsgID())) end = i;
                }
                page.addAll(list.subList(Math.max(0, end - count), end));
            }
        }
        OpenIMClient.post(() -> base.onSuccess(new AdvancedMessage(page)));
    }
}
