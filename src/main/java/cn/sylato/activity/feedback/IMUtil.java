/*
 * Helpers for the feedback chat: one marks which messages in a list should show a time stamp, and
 * the goToChat overloads open a chat screen. The full goToChat picks FeedbackActivity or
 * TicketActivity and fills the intent extras.
 */
package cn.sylato.activity.feedback;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import io.openim.android.sdk.models.Message;

import java.util.List;

public class IMUtil {
    public final static int PLATFORM_ID = 2;//android填2，具体查看PlatformID 文档
    private static final String TAG = "IMUtil";


    // 计算时间间隔 返回是否显示时间
    public static List<Message> calChatTimeInterval(List<Message> msgList) {
        long lastTime = 0;
        // Walks from the last element to the first. lastTime is the send time of the last message
        // marked to show its time.
        for (int i = msgList.size() - 1; i >= 0; i--) {
            Message msg = msgList.get(i);
            // getExt must hold a MsgExpand or null; any other type fails this cast.
            MsgExpand msgExpand = (MsgExpand) msg.getExt();
            if (msgExpand == null) {
                msgExpand = new MsgExpand();
            }
            msgExpand.isShowTime = false;
            // Messages of the listed content types are skipped before setExt. One that already had
            // a MsgExpand keeps it with isShowTime now false; one without gets nothing attached.
            if (msg.getContentType() >= 1200
                    || msg.getContentType() == 111 || msg.getContentType() == 110 || msg.getContentType() == 118
            ) {
                continue;
            }
            // The first counted message always shows its time. After that, e.g. lastTime 1,000,000
            // and sendTime 1,400,000 gives 400,000 > 300,000, so the time is shown and lastTime
            // moves.
            if (lastTime == 0 || msg.getSendTime() - lastTime > 5 * 60 * 1000) {
                lastTime = msg.getSendTime();
                msgExpand.isShowTime = true;
            }
            // Other messages get their MsgExpand stored back, so a new one is attached where ext
            // was null; the same list is returned with its messages changed in place.
            msg.setExt(msgExpand);
        }
        return msgList;
    }

    public static void goToChat(Context context, String device_id, String userId, String kufu, boolean isKefuGroup, boolean ispush) {
        // Passes its ispush argument into the ispush slot, and isInvitation is sent as
        // false.
        goToChat(context, device_id, userId, kufu, isKefuGroup, ispush, false);
    }

    public static void goToChat(Context context, String device_id, String groupId, String kufu, boolean isKefuGroup) {
        // Its groupId goes into the userId slot, and ispush and isInvitation are both sent as
        // false.
        goToChat(context, device_id, groupId, kufu, isKefuGroup, false, false);
    }

    public static void goToChat(Context context, String device_id, String userId, String kufu, boolean isKefuGroup, boolean ispush, boolean isInvitation) {
        Intent intent = new Intent();
        // FeedbackActivity opens only for a non-empty userId that is not a group; an empty userId
        // or isKefuGroup true goes to TicketActivity.
        if (!TextUtils.isEmpty(userId) && !isKefuGroup) {
            intent.setClass(context, FeedbackActivity.class);
        } else {
            intent.setClass(context, TicketActivity.class);
        }
        intent.putExtra("device_id", device_id);
        // userId is sent under the "group_id" key whichever activity is chosen.
        intent.putExtra("group_id", userId);
        intent.putExtra("kufu_title", kufu);
        intent.putExtra("ispush", ispush);
        intent.putExtra("isInvitation", isInvitation);
        // "kufu" is set to 3 when device_id is non-empty and to 2 otherwise.
        if (!TextUtils.isEmpty(device_id)) {
            intent.putExtra("kufu", 3);
        } else {
            intent.putExtra("kufu", 2);
        }
        context.startActivity(intent);
    }
}
