/*
 * Shows support conversations in a RecyclerView, one row per MsgConversation, with name, avatar,
 * last-message preview, an unread badge and a coupon tag. The caller hands in the list with
 * setConversationInfos and can call sort to reorder that same list in place. The adapter keeps the
 * caller's list and does not copy it, so later changes to it appear when rows are bound again. The
 * static helpers getMsgParse and parseCustomizeMsg turn a last message's content type and JSON
 * body into the preview text.
 */
package cn.sylato.activity.feedback;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.sylato.UBell.R;
import cn.sylato.UbiaApplication;
import cn.sylato.bean.result.ResultImGroupsLastMsgInfo;
import cn.sylato.view.AvatarImage;

import com.blankj.utilcode.util.LanguageUtils;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.openim.android.sdk.models.ConversationInfo;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class CustomAdapter  extends RecyclerView.Adapter {
    private Context context;


    /**
     * The caller's list, stored as given; while it is null the adapter reports zero rows.
     */
    private List<MsgConversation> conversationInfos;

    public CustomAdapter(Context context) {
        this.context = context;
    }

    public void setConversationInfos(List<MsgConversation> conversationInfos) {
        this.conversationInfos = conversationInfos;
    }
    public List<MsgConversation> getConversationInfos() {
        return conversationInfos;
    }

    @Override
    public ContactItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ContactItemHolder(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MsgConversation conversationInfo = conversationInfos.get(position);

        AvatarImage avatar = holder.itemView.findViewById(R.id.avatar);
        TextView nickName = holder.itemView.findViewById(R.id.nickName);
        TextView lastMsg = holder.itemView.findViewById(R.id.lastMsg);
        TextView badge = holder.itemView.findViewById(R.id.badge);
        TextView time = holder.itemView.findViewById(R.id.time);

        LinearLayout ll_coupon = holder.itemView.findViewById(R.id.ll_coupon);
        TextView couponValue = holder.itemView.findViewById(R.id.coupon_value);
        TextView couponValueUnit = holder.itemView.findViewById(R.id.coupon_value_unit);

        nickName.setText(conversationInfo.name);

        if(conversationInfo.conversationInfo != null){
            // The second argument is true only when the conversation type is 2.
            avatar.load(conversationInfo.conversationInfo.getFaceURL(), conversationInfo.conversationInfo.getConversationType() == 2);
        }


        if(conversationInfo.myLastMsg != null) {
            // When a last message exists, the avatar is loaded a second time, from that message's
            // sender, after the conversation face above.
            avatar.load(conversationInfo.myLastMsg.getLast_msg().getSender_face_url(), false);
            lastMsg.setText(getMsgParse(conversationInfo.myLastMsg.getLast_msg()));
            badge.setText(conversationInfo.myLastMsg.getUnread_count() + "");

            // The badge shows only when the state is in progress or created, the unread count is
            // not zero and no coupon is unclaimed. For example, in progress with 3 unread and a
            // pending coupon hides it, and the coupon tag shows instead.
            if (Constant.SERVICE_IN_PROGRESS.equals(conversationInfo.state) || Constant.SERVICE_IN_CREATED.equals(conversationInfo.state)) {
                if(conversationInfo.myLastMsg.getUnread_count() != 0 && !conversationInfo.has_unclaimed_coupons){
                    badge.setVisibility(View.VISIBLE);
                } else {
                    badge.setVisibility(View.GONE);
                }
            } else {
                badge.setVisibility(View.GONE);
            }
        } else {
            // Without a last message, the preview and time are cleared so a recycled row keeps no
            // text from an earlier conversation.
            badge.setVisibility(View.GONE);
            lastMsg.setText("");
            time.setText("");
        }

        if(conversationInfo.has_unclaimed_coupons) {
            ll_coupon.setVisibility(View.VISIBLE);
            // Chinese system language shows the remaining price in tenths, followed by the unit 折.
            // For example, a rate of 15 gives (100 - 15) / 10.0 = 8.5. Other languages show the
            // rate as a percentage off, so 15 gives "15%" and "off".
            if (LanguageUtils.getSystemLanguage().getLanguage().equals("zh")) {
                double newDouble = (100 - conversationInfo.coupon_discount_rate) / 10.0;
                // Building the BigDecimal from the string keeps the short decimal form, and
                // stripTrailingZeros drops a trailing ".0" (20 gives 8.0, shown as "8").
                // toPlainString stops scientific form: a rate of 0 gives 10.0, which would strip
                // to 1E+1 and is shown as "10".
                couponValue.setText(new BigDecimal(String.valueOf(newDouble)).stripTrailingZeros().toPlainString());
                couponValueUnit.setText("折");
            } else {
                couponValue.setText(conversationInfo.coupon_discount_rate + "%");
                couponValueUnit.setText("off");
            }
        }else {
            ll_coupon.setVisibility(View.GONE);
        }


    }

    @Override
    public int getItemCount() {
        return conversationInfos == null ? 0 : conversationInfos.size();
    }

    /**
     * Picks the preview text from the message's content type. The result stays empty when any step
     * throws, such as JSON that cannot be parsed or a body with no "content" key, since toString
     * is then called on null.
     */
    public static String getMsgParse(ResultImGroupsLastMsgInfo.ResultImGroupsLastMsgItem msg) {
        String msgStr = "";
        try {
            switch (msg.getContent_type()) {
                // text messages carry their text in a JSON "content" field
                case 101:
                case 1200:
                    Gson gson = new Gson();
                    Map map = gson.fromJson(msg.getContent(), Map.class);
                    msgStr = map.get("content").toString();
                    break;
                // picture
                case 102:
                    msgStr = UbiaApplication.getInstance().getString(R.string.photo_message);
                    break;
                // video
                case 104:
                    msgStr = UbiaApplication.getInstance().getString(R.string.video_message);
                    break;
                // custom message
                case 110:
                    // A null from the custom parser means no readable text was found, so the
                    // generic "other" label is used.
                    String str = parseCustomizeMsg(msg.getContent());
                    if (str != null) {
                        msgStr = str;
                    } else {
                        msgStr = UbiaApplication.getInstance().getString(R.string.other_message);
                    }
                    break;
                default:
                    msgStr = UbiaApplication.getInstance().getString(R.string.other_message);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return msgStr;
    }


    /**
     * Reads the preview text of a custom message from its root "data" field. That field may be a
     * string that holds a second JSON document, or a plain object, and the text is read from
     * data.content.msg. For example, {"data":"{\"content\":{\"msg\":\"hi\"}}"} gives "hi". Null is
     * returned when a key is missing or null, or when parsing fails, for example when "content" is
     * not an object.
     */
    public static String parseCustomizeMsg(String jsonString) {
        try {
            Gson gson = new Gson();
            JsonObject rootJsonObject = gson.fromJson(jsonString, JsonObject.class);
            if (rootJsonObject.has("data")) {
                if (!rootJsonObject.get("data").isJsonNull()) {
                    JsonElement dataElement = rootJsonObject.get("data");
                    if (dataElement.isJsonPrimitive() && dataElement.getAsJsonPrimitive().isString()) {
                        // The string form is parsed a second time to reach the inner object.
                        JsonObject dataJsonObject = gson.fromJson(dataElement.getAsString(), JsonObject.class);
                        // A ClaimCoupon type returns the coupon claim tip before content is read,
                        // and this check is made only in the string form.
                        if (dataJsonObject.has("type") && TextUtils.equals(dataJsonObject.get("type").getAsString(), "ClaimCoupon")) {
                            return UbiaApplication.getInstance().getString(R.string.coupon_scan_or_link_free_claim_tip);
                        }

                        if (!dataJsonObject.has("content")) return null;
                        if (!dataJsonObject.get("content").isJsonNull()) {
                            JsonObject contentObject = dataJsonObject.getAsJsonObject("content");
                            if (!contentObject.has("msg")) return null;
                            if (!contentObject.get("msg").isJsonNull()) {
                                return contentObject.get("msg").getAsString();
                            }
                        }
                    } else if (dataElement.isJsonObject()) {
                        // The object form is read directly, without a second parse and without the
                        // ClaimCoupon check.
                        JsonObject dataJsonObject = dataElement.getAsJsonObject();
                        if (!dataJsonObject.has("content")) return null;
                        if (!dataJsonObject.get("content").isJsonNull()) {
                            JsonObject contentObject = dataJsonObject.getAsJsonObject("content");
                            if (!contentObject.has("msg")) return null;
                            if (!contentObject.get("msg").isJsonNull()) {
                                return contentObject.get("msg").getAsString();
                            }
                        }
                    }
                }
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Sorts the list in place, newest latest-message send time first, with entries that have no
     * conversationInfo at the end. For example, times 5, 9 and a missing one give 9, 5, then the
     * missing one. Collections.sort is stable, so equal times keep their order. The adapter is not
     * refreshed here.
     */
    public void sort() {
        if (conversationInfos != null) {
            Collections.sort(conversationInfos, new Comparator<MsgConversation>() {
                @Override
                public int compare(MsgConversation o1, MsgConversation o2) {
                    if (o1.conversationInfo == null && o2.conversationInfo == null) return 0;

                    if (o1.conversationInfo == null) return 1;

                    if (o2.conversationInfo == null) return -1;

                    if (o1.conversationInfo.getLatestMsgSendTime() < o2.conversationInfo.getLatestMsgSendTime()) {
                        return 1;
                    } else if (o1.conversationInfo.getLatestMsgSendTime() == o2.conversationInfo.getLatestMsgSendTime()) {
                        return 0;
                    } else {
                        return -1;
                    }
                }
            });
        }
    }

    public static class ContactItemHolder extends RecyclerView.ViewHolder {

        /**
         * The passed view is the list: the row is inflated with it as parent (not attached), so
         * the root layout params of the XML (the row spans the list) are applied.
         */
        public ContactItemHolder(View itemView) {
            // The passed view is the list: the row is inflated with it as parent (not attached), so
            // the root layout params of the XML (the row spans the list) are applied.
            super(LayoutInflater.from(itemView.getContext()).inflate(R.layout.layout_contact_item, (ViewGroup) itemView, false));
        }
    }
    /**
     * Data for one row. conversationInfo and myLastMsg are not set by the constructor, so they
     * start null until the caller fills them, and the bind step checks both for null.
     */
    public static class MsgConversation {
        public String name;
        public String openim_group_id;
        public String device_uid;
        public String state;
        public boolean is_submitted_issue;
        public ConversationInfo conversationInfo;
        public ResultImGroupsLastMsgInfo.ResultImGroupsLastMsgUnreadItem myLastMsg;

        public boolean has_unclaimed_coupons;
        /**
         * Read as a percentage off when bound: shown as "N%" or, in Chinese, as (100 - N) / 10
         * with the unit 折.
         */
        public int coupon_discount_rate;

        public MsgConversation(String name, String openim_group_id, String device_uid, String state, boolean is_submitted_issue, boolean has_unclaimed_coupons, int coupon_discount_rate) {
            this.name = name;
            this.openim_group_id = openim_group_id;
            this.device_uid = device_uid;
            this.state = state;
            this.is_submitted_issue = is_submitted_issue;
            this.has_unclaimed_coupons = has_unclaimed_coupons;
            this.coupon_discount_rate = coupon_discount_rate;
        }
    }
}
