/*
 * Builds and binds the RecyclerView view holders for a chat-style message list, choosing a holder
 * class from an integer view type and filling it from an OpenIM Message. Most holders extend
 * MsgViewHolder, whose bindData picks the left or right side by comparing the sender ID with
 * Constant.userID, inflates the matching ViewStub on first use, calls bindLeft or bindRight and
 * then unite for the time line and resend click. NoticeView and CustomizeView replace bindData,
 * and CustomizeView calls back into it only for some custom payloads. The static context and
 * avatarByte are refreshed on each createViewHolder call and read by the right-side avatar
 * bindings. Rating, resending, file opening and revoking all go through the adapter given to
 * setMessageAdapter, so it must be set before those taps happen.
 */
package cn.sylato.activity.feedback;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ActivityNotFoundException;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.sylato.UBell.R;
import cn.sylato.bean.result.ResultCustomize;
import cn.sylato.util.ActivityHelper;
import cn.sylato.view.AvatarImage;
import cn.sylato.view.RoundImageView;
import cn.sylato.view.SendStateView;

import com.cysatec.database.DeviceDB;
import com.blankj.utilcode.util.CacheDoubleUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.LanguageUtils;
import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sylato.util.HandleLinkUtil;

import io.openim.android.sdk.models.MergeElem;
import io.openim.android.sdk.models.Message;

import java.io.File;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

public class MessageViewHolder {
    /**
     * Shared by every holder and replaced on each createViewHolder call, so bindings and coupon
     * strings that read it use the context of the parent passed most recently.
     */
    private static Context context;
    /**
     * Avatar snapshot bytes for the current user, read from DeviceDB in createViewHolder. When no
     * USER_UUID is configured the lookup is skipped and the previous value, null at first, is
     * kept.
     */
    private static byte[] avatarByte;
    private static final String TAG = "MessageViewHolder";
    private PopupWindow popupWindow;

    /**
     * 创建ViewHolder(绑定View)
     *
     * @param parent   父布局
     * @param viewType 消息类型
     * @return ViewHolder
     */
    public static RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType) {
        // The context and avatar are read again on every holder creation, so the database lookup
        // runs whenever RecyclerView needs a new holder, not on each bind.
        context = parent.getContext();
        String userId = new ActivityHelper(context).getConfig("USER_UUID");
        if (userId != null) {
            DeviceDB deviceDB = new DeviceDB(parent.getContext());
            avatarByte = deviceDB.getSnapShot(userId);
        }
        // Exact codes are tested before the range check, and any code not listed falls through to
        // TXTView. Examples: 201 gives LoadingView, 118 gives NoticeView, 1500 gives
        // PlaceholderView, and 106 gives TXTView.
        if (viewType == 201) {
            return new LoadingView(parent);
        } else if (viewType == 101) {
            return new TXTView(parent);
        } else if (viewType == 102) {
            return new IMGView(parent);
        } else if (viewType == 104) {
            return new VideoView(parent);
        } else if (viewType == 111 || viewType == 118) {
            return new NoticeView(parent);
        } else if (viewType == 107) {
            return new MergeView(parent);
        } else if (viewType == 110) {
            return new CustomizeView(parent);
        } else if (viewType == 105) {
            return new FileView(parent);
        } else if (viewType >= 1200) {
            return new PlaceholderView(parent);
        } else {
            return new TXTView(parent);
        }
    }

    /**
     * 用浏览器打开链接
     *
     * @param view 点击事件发生的View
     */
    static void toWebView(View view, String text) {
        //超链接调用浏览器 打开链接
        if (!TextUtils.isEmpty(text) && (text.contains("http") || text.contains("https"))) {
            // Any text containing "http" anywhere passes, which already covers "https". The whole
            // text is parsed as the Uri, including words around a link. When no app can handle the
            // intent, ActivityNotFoundException is logged as a warning and not rethrown.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(text));
            try {
                view.getContext().startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Log.w(TAG, e.toString());
            }
        }
    }

    /**
     * 占位View
     */
    public static class PlaceholderView extends RecyclerView.ViewHolder {

        /**
         * Inflates a fixed layout and binds nothing; it is not a MsgViewHolder, so it has no
         * bindData.
         */
        public PlaceholderView(@NonNull ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_msg_placeholder, parent, false));
        }
    }

    /**
     * 提醒消息
     */
    public static class NoticeView extends MsgViewHolder {

        public NoticeView(@NonNull ViewGroup parent) {
            super(parent);
        }

        /**
         * Both layout IDs are 0 because the bindData below replaces the base one completely and
         * never inflates either stub.
         */
        @Override
        int getLeftInflatedId() {
            return 0;
        }

        @Override
        int getRightInflatedId() {
            return 0;
        }

        @Override
        void bindLeft(View itemView, Message message) {

        }

        @Override
        void bindRight(View itemView, Message message) {

        }

        /**
         * Only the notice view in the root layout is shown; no side stub, avatar, time line or
         * resend click is set up. A content type of 1200 or higher shows the notification's
         * default tips, and any lower type fills the revoker_info format with the sender's
         * nickname.
         */
        @Override
        public void bindData(Message message, int index) {
            TextView notice = itemView.findViewById(R.id.notice);
            notice.setVisibility(View.VISIBLE);
            if (message.getContentType() >= 1200) {
                notice.setText(message.getNotificationElem().getDefaultTips());
            } else {
                notice.setText(String.format(itemView.getContext().getString(R.string.revoker_info), message.getSenderNickname()));
            }
        }

    }

    /**
     * 加载中的View
     */
    public static class LoadingView extends RecyclerView.ViewHolder {

        /**
         * Extends RecyclerView.ViewHolder directly and only shows the small loading layout.
         */
        public LoadingView(@NonNull ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_loading_small, parent, false));
        }
    }

    /**
     * 文本消息类型
     */
    public static class TXTView extends MsgViewHolder {

        public TXTView(@NonNull ViewGroup parent) {
            super(parent);
        }

        @Override
        int getLeftInflatedId() {
            return R.layout.layout_msg_txt_left;
        }

        @Override
        int getRightInflatedId() {
            return R.layout.layout_msg_txt_right;
        }

        /**
         * Incoming text: the avatar loads from the sender's face URL, the nickname shows only when
         * the session type is 2 and is GONE otherwise, a tap on the text tries to open it as a
         * link, and the AI rating row is bound last.
         */
        @Override
        void bindLeft(View itemView, Message msg) {
            AvatarImage avatarView = itemView.findViewById(R.id.avatar);
            TextView contentView = itemView.findViewById(R.id.content);
            TextView nickNameView = itemView.findViewById(R.id.nickName);
            avatarView.load(msg.getSenderFaceUrl());
            contentView.setText(msg.getTextElem().getContent());
            if (msg.getSessionType() == 2) {
                nickNameView.setVisibility(View.VISIBLE);
                nickNameView.setText(msg.getSenderNickname());
            } else {
                nickNameView.setVisibility(View.GONE);
            }
            // The handler reads the text shown in the view at tap time, not the message captured
            // when binding.
            contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toWebView(v, ((TextView) v).getText().toString());
                }
            });
            bindAiRateView(itemView, msg);
        }

        @Override
        void bindRight(View itemView, Message msg) {
            // Outgoing text takes its avatar from the shared avatarByte through Glide with disk
            // caching off, adds the send state and the long-press menu, and has no rating row.
            AvatarImage avatarView2 = itemView.findViewById(R.id.avatar2);
            TextView contentView = itemView.findViewById(R.id.content2);
            SendStateView sendStateView = itemView.findViewById(R.id.sendState2);
            Glide.with(context).load(avatarByte).error(R.mipmap.user_default).placeholder(R.mipmap.user_default).diskCacheStrategy(DiskCacheStrategy.NONE).into(avatarView2);
            sendStateView.setSendState(msg.getStatus());
            showMsgExMenu(contentView);
            contentView.setText(msg.getTextElem().getContent());
            contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toWebView(v, ((TextView) v).getText().toString());
                }
            });
        }



        /**
         * Returns early when the inflated layout lacks any of the five rating views, so layouts
         * without a rating block are left untouched. With no ext or no aiRateState, the row and
         * tip are hidden and reason views left from a recycled holder are removed. Otherwise the
         * like and dislike icons switch to their selected drawables according to feedbackType.
         */
        private void bindAiRateView(View itemView, Message msg) {
            LinearLayout containerView = itemView.findViewById(R.id.ai_rate_root);
            ImageView likeView = itemView.findViewById(R.id.ai_rate_like);
            ImageView dislikeView = itemView.findViewById(R.id.ai_rate_dislike);
            TextView tipView = itemView.findViewById(R.id.ai_rate_feedback);
            LinearLayout reasonsView = itemView.findViewById(R.id.ai_rate_reasons);
            if (containerView == null || likeView == null || dislikeView == null || tipView == null || reasonsView == null) {
                return;
            }
            MsgExpand msgExpand = msg.getExt() == null ? null : (MsgExpand) msg.getExt();
            AiRateState aiRateState = msgExpand == null ? null : msgExpand.aiRateState;
            if (aiRateState == null) {
                containerView.setVisibility(View.GONE);
                tipView.setVisibility(View.GONE);
                reasonsView.removeAllViews();
                return;
            }
            containerView.setVisibility(View.VISIBLE);
            boolean likeSelected = "like".equals(aiRateState.feedbackType);
            boolean dislikeSelected = "dislike".equals(aiRateState.feedbackType);
            likeView.setImageResource(likeSelected ? R.drawable.chat_like_selected : R.drawable.chat_like);
            dislikeView.setImageResource(dislikeSelected ? R.drawable.chat_dislike_selected : R.drawable.chat_dislike);
            // Both buttons are disabled while a submission runs or once the rating is locked, so a
            // finished rating cannot be changed from here.
            likeView.setEnabled(!aiRateState.submitting && !aiRateState.locked);
            dislikeView.setEnabled(!aiRateState.submitting && !aiRateState.locked);
            // A tap only forwards the choice with a null reason; it does nothing when no adapter
            // or feedbackActivity is attached. Changes to aiRateState and any redraw happen
            // outside this holder.
            likeView.setOnClickListener(v -> {
                if (messageAdapter != null && messageAdapter.feedbackActivity != null) {
                    messageAdapter.feedbackActivity.submitAiRate(msg, "like", null);
                }
            });
            dislikeView.setOnClickListener(v -> {
                if (messageAdapter != null && messageAdapter.feedbackActivity != null) {
                    messageAdapter.feedbackActivity.submitAiRate(msg, "dislike", null);
                }
            });
            bindAiRateReasons(itemView, msg, tipView, reasonsView, aiRateState);
        }

        /**
         * Clears old reason views and hides the tip first, so rebinding a recycled holder never
         * stacks views. With no feedbackType chosen, the reason area stays hidden.
         */
        private void bindAiRateReasons(View itemView, Message msg, TextView tipView, LinearLayout reasonsView, AiRateState aiRateState) {
            reasonsView.removeAllViews();
            tipView.setVisibility(View.GONE);
            if (TextUtils.isEmpty(aiRateState.feedbackType)) {
                reasonsView.setVisibility(View.GONE);
                return;
            }
            List<AiRateState.Reason> reasons = aiRateState.getCurrentReasons();
            // Locked state: a "like" shows no tip, and any other type shows the thanks tip. Only
            // the chosen reason is shown, found by reasonId or rebuilt from the stored reasonId
            // and reasonText when findReason misses. With neither, the reason area is hidden. That
            // single view is drawn as selected.
            if (aiRateState.locked) {
                if ("like".equals(aiRateState.feedbackType)) {
                    tipView.setVisibility(View.GONE);
                } else {
                    tipView.setVisibility(View.VISIBLE);
                    tipView.setText(R.string.ai_feedback_thanks_tip);
                }
                AiRateState.Reason selected = aiRateState.findReason(aiRateState.reasonId);
                if (selected == null && !TextUtils.isEmpty(aiRateState.reasonText)) {
                    selected = new AiRateState.Reason(aiRateState.reasonId, aiRateState.reasonText);
                }
                if (selected == null) {
                    reasonsView.setVisibility(View.GONE);
                    return;
                }
                reasonsView.setVisibility(View.VISIBLE);
                reasonsView.addView(createReasonView(itemView, msg, aiRateState, selected, true));
                return;
            }
            // Unlocked with a type chosen: shows the unsatisfied tip and one view per current
            // reason, marking the one whose ID equals aiRateState.reasonId. A reason with a null
            // ID is never marked; for example, reasons r1 and r2 with reasonId r2 draw only r2 as
            // selected.
            if (reasons == null || reasons.isEmpty()) {
                reasonsView.setVisibility(View.GONE);
                return;
            }
            tipView.setVisibility(View.VISIBLE);
            tipView.setText(R.string.ai_feedback_unsatisfied_tip);
            reasonsView.setVisibility(View.VISIBLE);
            for (AiRateState.Reason reason : reasons) {
                boolean selected = reason.reasonId != null && reason.reasonId.equals(aiRateState.reasonId);
                reasonsView.addView(createReasonView(itemView, msg, aiRateState, reason, selected));
            }
        }

        /**
         * Builds each reason entry in code: 28 dp minimum height, text size 14 in the default sp
         * unit, full width with 10 dp side margins and 8 dp below. Selected entries use white text
         * and the selected background.
         */
        private TextView createReasonView(View itemView, Message msg, AiRateState aiRateState, AiRateState.Reason reason, boolean selected) {
            TextView textView = new TextView(itemView.getContext());
            textView.setText(reason.reasonText);
            textView.setGravity(Gravity.CENTER);
            textView.setMinHeight(ConvertUtils.dp2px(28));
            textView.setTextSize(14);
            textView.setTextColor(selected ? 0xffffffff : 0xff3f5268);
            textView.setBackgroundResource(selected ? R.drawable.bg_ai_rate_reason_selected : R.drawable.bg_ai_rate_reason);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.leftMargin = ConvertUtils.dp2px(10);
            params.rightMargin = ConvertUtils.dp2px(10);
            params.bottomMargin = ConvertUtils.dp2px(8);
            textView.setLayoutParams(params);
            // The entry is disabled only while submitting; when locked it stays enabled, but its
            // click handler returns at once.
            textView.setEnabled(!aiRateState.submitting);
            textView.setOnClickListener(v -> {
                // The guard reads aiRateState at tap time, so the state object's current values
                // apply even after binding. A tap on the selected reason or one with a null ID
                // does nothing. Otherwise the reason is sent with the current feedbackType.
                if (aiRateState.locked || aiRateState.submitting || reason.reasonId == null || reason.reasonId.equals(aiRateState.reasonId)) {
                    return;
                }
                if (messageAdapter != null && messageAdapter.feedbackActivity != null) {
                    messageAdapter.feedbackActivity.submitAiRate(msg, aiRateState.feedbackType, reason.reasonId);
                }
            });
            return textView;
        }
    }

    /**
     * 文件消息类型
     */
    public static class FileView extends MsgViewHolder {
        /**
         * Reads the source URL that bindLeft stored as the view tag and passes it to gotoFile. It
         * reads messageAdapter and feedbackActivity directly, so both must be set before a tap.
         */
        private View.OnClickListener clickJumpFile = v -> {
            String file = (String) v.getTag();
            messageAdapter.feedbackActivity.gotoFile(file);
        };

        /**
         * Keys are lowercase extensions because getIcFile lowercases the file name before the
         * lookup. The double-brace form creates an anonymous HashMap subclass, and each FileView
         * builds its own copy.
         */
        Map<String, Integer> fileiConMap = new HashMap<String, Integer>() {{
            put("ai", R.mipmap.ic_file_ai);
            put("avi", R.mipmap.ic_file_avi);
            put("bmp", R.mipmap.ic_file_bmp);
            put("crd", R.mipmap.ic_file_crd);
            put("csv", R.mipmap.ic_file_csv);
            put("dll", R.mipmap.ic_file_dll);
            put("doc", R.mipmap.ic_file_doc);
            put("docx", R.mipmap.ic_file_docx);
            put("dwg", R.mipmap.ic_file_dwg);
            put("exe", R.mipmap.ic_file_exe);
            put("fiv", R.mipmap.ic_file_flv);
            put("gif", R.mipmap.ic_file_gif);
            put("html", R.mipmap.ic_file_html);
            put("iso", R.mipmap.ic_file_iso);
            put("java", R.mipmap.ic_file_java);
            put("jpg", R.mipmap.ic_file_jpg);
            put("mdb", R.mipmap.ic_file_mdb);
            put("mid", R.mipmap.ic_file_mid);
            put("mov", R.mipmap.ic_file_mov);
            put("mp3", R.mipmap.ic_file_mp3);
            put("mp4", R.mipmap.ic_file_mp4);
            put("mpeg", R.mipmap.ic_file_mpeg);
            put("pdf", R.mipmap.ic_file_pdf);
            put("ppt", R.mipmap.ic_file_ppt);
            put("ps", R.mipmap.ic_file_ps);
            put("pub", R.mipmap.ic_file_pub);
            put("rar", R.mipmap.ic_file_rar);
            put("raw", R.mipmap.ic_file_raw);
            put("rss", R.mipmap.ic_file_rss);
            put("svg", R.mipmap.ic_file_svg);
            put("tiff", R.mipmap.ic_file_tiff);
            put("txt", R.mipmap.ic_file_txt);
            put("wav", R.mipmap.ic_file_wav);
            put("wma", R.mipmap.ic_file_wma);
            put("xls", R.mipmap.ic_file_xls);
            put("xlsx", R.mipmap.ic_file_xlsx);
            put("xml", R.mipmap.ic_file_xml);
            put("zip", R.mipmap.ic_file_zip);

        }};

        public FileView(@NonNull ViewGroup parent) {
            super(parent);
        }

        @Override
        int getLeftInflatedId() {
            return R.layout.layout_msg_file_left;
        }

        @Override
        int getRightInflatedId() {
            return R.layout.layout_msg_file_right;
        }

        /**
         * Only incoming files are bound; bindRight is empty, so the right layout is shown without
         * data. With a null file element, the title, tag and icon keep whatever an earlier bind
         * left, but the click listener is still attached.
         */
        @Override
        void bindLeft(View itemView, Message msg) {
            TextView contentTitle = itemView.findViewById(R.id.title);
            AvatarImage avatarView2 = itemView.findViewById(R.id.avatar);
            ImageView ivIcon = itemView.findViewById(R.id.iv_file);
            LinearLayout contentView = itemView.findViewById(R.id.content);
            SendStateView sendStateView = itemView.findViewById(R.id.sendState);
            if (msg.getFileElem() != null) {
                contentTitle.setText(msg.getFileElem().getFileName());
                contentView.setTag(msg.getFileElem().getSourceUrl());
                ivIcon.setImageResource(getIcFile(msg.getFileElem().getFileName()));
            }
            avatarView2.load(msg.getSenderFaceUrl());
            contentView.setOnClickListener(clickJumpFile);
        }

        /**
         * Example: "Report.PDF" is lowercased to "report.pdf", its extension "pdf" maps to
         * ic_file_pdf, and an empty name or an extension missing from the map gets
         * ic_file_default.
         */
        private int getIcFile(String fileName) {
            if (TextUtils.isEmpty(fileName)) {
                return R.mipmap.ic_file_default;
            }
            fileName = fileName.toLowerCase();
            String suffix = FileUtils.getFileExtension(fileName);

            Integer icon = fileiConMap.get(suffix);
            return icon != null ? icon : R.mipmap.ic_file_default;
        }

        @Override
        void bindRight(View itemView, Message subject) {

        }
    }

    /**
     * 自定义消息类型
     */
    public static class CustomizeView extends MsgViewHolder {

        public CustomizeView(@NonNull ViewGroup parent) {
            super(parent);
        }

        @Override
        int getLeftInflatedId() {
            return R.layout.layout_msg_img_customze_left;
        }

        /**
         * Returns 0, so this holder provides no right-side layout to inflate.
         */
        @Override
        int getRightInflatedId() {
            return 0;
        }

        /**
         * Shows system-style notices built from a JSON custom payload and, for some payload types,
         * the full left bubble through super.bindData. Every step runs inside one try, so a
         * missing key, a wrong cast or bad JSON stops binding at that point, logs the exception,
         * and leaves the views partly updated.
         */
        @SuppressLint("WrongConstant")
        @Override
        public void bindData(Message message, int position) {
            try {
                TextView noticeView = itemView.findViewById(R.id.notice);
                TextView contentView2 = itemView.findViewById(R.id.notice2);
                LinearLayout rl = itemView.findViewById(R.id.root);
                // Resets leftovers from a recycled holder before any payload is applied.
                clearCustomView(itemView);
                // The notification tip for content types of 1200 and higher is written first, but
                // the display block further down can replace it or hide it again.
                if (message.getContentType() >= 1200) {
                    String info = message.getNotificationElem().getDefaultTips();
                    noticeView.setVisibility(View.VISIBLE);
                    noticeView.setText(info);
                }
                Gson gson = new Gson();
                String data = message.getCustomElem().getData();
                if (!TextUtils.isEmpty(data)) {
                    String info = null;
                    String info2 = null;
                    // Gson fills content as a LinkedTreeMap because the field is untyped, which is
                    // why each branch below casts it and reads keys by name.
                    ResultCustomize.Type result_Type = gson.fromJson(data, ResultCustomize.Type.class);
                    if ("AssignAgentV2".equals(result_Type.getType())) {
                        ResultCustomize.Type resultCustomize = gson.fromJson(data, ResultCustomize.Type.class);
                        // AssignAgentV2 puts content.nickname into the joined string; a missing
                        // nickname throws on toString and is caught below.
                        LinkedTreeMap map = (LinkedTreeMap) resultCustomize.getContent();
                        Object nickname = map.get("nickname");
                        info = String.format(itemView.getContext().getString(R.string.customer_service_has_joined), nickname.toString());

                    } else if ("ChangeGroupAgentV2".equals(result_Type.getType())) {
                        // ChangeGroupAgentV2 reads the nickname one level deeper, from content.to.
                        ResultCustomize.Type resultCustomize = gson.fromJson(data, ResultCustomize.Type.class);
                        LinkedTreeMap map = (LinkedTreeMap) resultCustomize.getContent();
                        Object to = map.get("to");
                        LinkedTreeMap map1 = (LinkedTreeMap) to;
                        Object nickname = map1.get("nickname");
                        info = String.format(itemView.getContext().getString(R.string.customer_service_has_joined), nickname.toString());
                    } else if ("GetFeedback".equals(result_Type.getType())) {
                        // GetFeedback shows content.msg as the second notice unless images or a
                        // layout are present. In that case the full bubble is bound and the second
                        // notice is cleared.
                        ResultCustomize.Type resultCustomize = gson.fromJson(data, ResultCustomize.Type.class);
                        LinkedTreeMap map = (LinkedTreeMap) resultCustomize.getContent();
                        info2 = map.get("msg").toString();
                        resultCustomize = gson.fromJson(data, ResultCustomize.Type.class);
                        LinkedTreeMap map3 = (LinkedTreeMap) resultCustomize.getContent();
                        if (map3.get("images") != null || map3.get("layout") != null) {
                            // The base bindData runs bindLeft and then unite, and unite writes the
                            // send time into the notice view. With info still null, the display
                            // block below hides that view again when is_ui_display is true.
                            super.bindData(message, position);
                            info2 = null;
                        }
                        LogUtils.dTag(TAG, "result_Type.isIs_ui_display() " + result_Type.isIs_ui_display() + "    " + info2);
                    } else if ("CloseSessionV2".equals(result_Type.getType())) {
                        // CloseSessionV2 reads the nickname from content.op_user and fills the
                        // closed-session string.
                        ResultCustomize.Type resultCustomize = gson.fromJson(data, ResultCustomize.Type.class);
                        LinkedTreeMap map = (LinkedTreeMap) resultCustomize.getContent();
                        Object to = map.get("op_user");
                        LinkedTreeMap map1 = (LinkedTreeMap) to;
                        Object nickname = map1.get("nickname");
                        info = String.format(itemView.getContext().getString(R.string.customer_service_has_closed), nickname.toString());
                    } else if ("Greet".equals(result_Type.getType())) {
                        // Greet shows content.msg directly as the notice text.
                        ResultCustomize.Type resultCustomize = gson.fromJson(data, ResultCustomize.Type.class);
                        LinkedTreeMap map = (LinkedTreeMap) resultCustomize.getContent();
                        Object msg = map.get("msg");
                        info = msg.toString();
                    } else if ("ClaimCoupon".equals(result_Type.getType())) {
                        // ClaimCoupon is drawn entirely by bindLeft through the base bindData.
                        super.bindData(message, position);
                    }
                    // is_ui_display controls the whole root layout. When it is true, each notice
                    // line shows only if its text is non-empty. When the data string is empty,
                    // this block is skipped and visibility stays as the previous bind left it.
                    if (result_Type.isIs_ui_display()) {
                        rl.setVisibility(View.VISIBLE);
                        if (!TextUtils.isEmpty(info)) {
                            noticeView.setVisibility(View.VISIBLE);
                            noticeView.setText(info);
                        } else {
                            noticeView.setVisibility(View.GONE);
                        }
                        if (!TextUtils.isEmpty(info2)) {
                            contentView2.setVisibility(View.VISIBLE);
                            contentView2.setText(info2);
                        } else {
                            contentView2.setVisibility(View.GONE);
                        }
                    } else {
                        rl.setVisibility(View.GONE);
                    }
                }
                // 超链接调用浏览器 打开链接
                noticeView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toWebView(v, ((TextView) v).getText().toString());
                    }
                });
            } catch (Exception e) {
                // Exceptions from any step above are logged at info level only, under the lxw tag.
                Log.i("lxw", e.toString());
            }
        }

        /**
         * Each view is reset only if the layout contains it, so a holder that showed images or a
         * coupon before starts blank. bindLeft turns the left container back on.
         */
        void clearCustomView(View itemView) {
            LinearLayout ll_iv = itemView.findViewById(R.id.ll_iv);
            if (ll_iv != null) {
                ll_iv.removeAllViews();
            }
            if (itemView.findViewById(R.id.ll_coupon) != null) {
                itemView.findViewById(R.id.ll_coupon).setVisibility(View.GONE);
            }
            TextView content_txt_top = itemView.findViewById(R.id.content_txt_top);
            if (content_txt_top != null) {
                content_txt_top.setText("");
            }

            TextView content_txt_bottom = itemView.findViewById(R.id.content_txt_bottom);
            if (content_txt_bottom != null) {
                content_txt_bottom.setText("");
            }
            if (itemView.findViewById(R.id.customze_left_container) != null) {
                itemView.findViewById(R.id.customze_left_container).setVisibility(View.GONE);
            }
        }

        /**
         * Reached only through super.bindData from CustomizeView.bindData, because the override
         * replaces the base method. It renders the feedback bubble with images or the coupon card.
         * The nickname is set but INVISIBLE, so it keeps its space without showing.
         */
        @Override
        void bindLeft(View itemView, Message msg) {
            Gson gson = new Gson();
            if (itemView.findViewById(R.id.customze_left_container) != null) {
                itemView.findViewById(R.id.customze_left_container).setVisibility(View.VISIBLE);
            }
            TextView nickNameView = itemView.findViewById(R.id.nickName);
            TextView contentTxtTop = itemView.findViewById(R.id.content_txt_top);
            TextView contentTxtBottom = itemView.findViewById(R.id.content_txt_bottom);
            AvatarImage avatarView2 = itemView.findViewById(R.id.avatar);
            SendStateView sendStateView = itemView.findViewById(R.id.sendState);
            LinearLayout llIv = itemView.findViewById(R.id.ll_iv);
            TextView noticeView = itemView.findViewById(R.id.notice);
            TextView contentView2 = itemView.findViewById(R.id.notice2);
            LinearLayout llCoupon = itemView.findViewById(R.id.ll_coupon);
            // The coupon card is hidden up front and shown again only in the ClaimCoupon branch.
            llCoupon.setVisibility(View.GONE);
            nickNameView.setVisibility(View.INVISIBLE);
            nickNameView.setText(msg.getSenderNickname());
            avatarView2.load(msg.getSenderFaceUrl());
            sendStateView.setSendState(msg.getStatus());
            String data = msg.getCustomElem().getData();
            if (!TextUtils.isEmpty(data)) {
                // The JSON is parsed again here, independently of the parse in bindData.
                ResultCustomize.Type result_Type = gson.fromJson(data, ResultCustomize.Type.class);
                if ("GetFeedback".equals(result_Type.getType())) {
                    ResultCustomize.Type resultCustomize = gson.fromJson(data, ResultCustomize.Type.class);
                    LinkedTreeMap map = (LinkedTreeMap) resultCustomize.getContent();
                    Object msg2 = map.get("msg");
                    // The same text goes into both the top and bottom views; only their
                    // visibility, set from layout.text_position below, decides which one the user
                    // sees.
                    contentTxtTop.setText(msg2.toString());
                    contentTxtBottom.setText(msg2.toString());
                    resultCustomize = gson.fromJson(data, ResultCustomize.Type.class);
                    LinkedTreeMap map1 = (LinkedTreeMap) resultCustomize.getContent();
                    if (map1.get("images") != null) {
                        List<LinkedTreeMap> images = (List<LinkedTreeMap>) map1.get("images");
                        // Old image views are removed before the list is rebuilt, so rebinding
                        // does not duplicate images.
                        llIv.removeAllViews();
                        for (LinkedTreeMap image : images) {
                            Object url = image.get("url");
                            String imgUrl = url.toString();
                            if (!TextUtils.isEmpty(imgUrl)) {
                                // The view is inflated with no parent, so it gets layout params
                                // only when addView gives it LinearLayout defaults. The size and
                                // margin code below depends on that order.
                                RoundImageView imageView = (RoundImageView) LayoutInflater.from(itemView.getContext())
                                        .inflate(R.layout.layout_msg_img_customze_left_img, null);
                                llIv.addView(imageView);
                                // Only bitmaps already in CacheDoubleUtils are sized and shown. On
                                // a cache miss the view keeps its default size and no image, but
                                // it still gets the margin and the preview click.
                                Bitmap bitmap = CacheDoubleUtils.getInstance().getBitmap(imgUrl);
                                if (bitmap != null) {
                                    // Portrait images fit a box 260 dp high and at least 86 dp
                                    // wide; the width is scaled by the same factor as the height
                                    // and widened past 86 dp when larger. At density 3 the box is
                                    // 258×780 px, and a 600×1560 bitmap gives factor 2.0, width
                                    // 300, so the view becomes 300×780. Bitmaps shorter than the
                                    // box keep their own pixel size.
                                    if (bitmap.getHeight() > bitmap.getWidth()) {
                                        int defWidth = ConvertUtils.dp2px(86);
                                        int defHeight = ConvertUtils.dp2px(260);
                                        // This ratio comes from floating-point division. For
                                        // example, a height of 1000 px against 780 px gives
                                        // about 1.28.
                                        double beishu = (double) bitmap.getHeight() / defHeight;
                                        int width = bitmap.getWidth();
                                        double newWidth = width / beishu;
                                        if (newWidth > defWidth) {
                                            defWidth = (int) newWidth;
                                        }

                                        if (defHeight > bitmap.getHeight()) {
                                            defWidth = bitmap.getWidth();
                                            defHeight = bitmap.getHeight();
                                        }
                                        imageView.getLayoutParams().height = defHeight;
                                        imageView.getLayoutParams().width = defWidth;
                                    } else if (bitmap.getHeight() < bitmap.getWidth()) {
                                        int defWidth = ConvertUtils.dp2px(260);
                                        int defHeight = ConvertUtils.dp2px(86);
                                        double beishu = (double) bitmap.getWidth() / defWidth;
                                        int width = bitmap.getHeight();
                                        double newWidth = width / beishu;
                                        if (newWidth > defHeight) {
                                            defHeight = (int) newWidth;
                                        }
                                        if (defWidth > bitmap.getWidth()) {
                                            defWidth = bitmap.getWidth();
                                            defHeight = bitmap.getHeight();
                                        }
                                        imageView.getLayoutParams().height = defHeight;
                                        imageView.getLayoutParams().width = defWidth;
                                    } else {
                                        int defWidth = ConvertUtils.dp2px(260);
                                        int defHeight = ConvertUtils.dp2px(260);
                                        if (defHeight > bitmap.getHeight()) {
                                            defWidth = bitmap.getWidth();
                                            defHeight = bitmap.getHeight();
                                        }
                                        imageView.getLayoutParams().height = defHeight;
                                        imageView.getLayoutParams().width = defWidth;
                                    }
                                    Glide.with(itemView.getContext()).load(bitmap)
                                            .error(R.mipmap.ic_chat_photo)
                                            .into(imageView);
                                }
                                // llIv is a LinearLayout, so addView left
                                // LinearLayout.LayoutParams on the image view, and this cast
                                // depends on that.
                                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) imageView.getLayoutParams();
                                lp.bottomMargin = ConvertUtils.dp2px(8);
                                toPreview(imageView, imgUrl);
                            }
                        }
                    }
                    // Only the value "bottom" selects the bottom text. Any other value, or a
                    // missing layout or text_position key, shows the top one.
                    if (map1.get("layout") != null && ((LinkedTreeMap) map1.get("layout")).get("text_position") != null) {
                        if ("bottom".equals(((LinkedTreeMap) map1.get("layout")).get("text_position").toString())) {
                            contentTxtBottom.setVisibility(View.VISIBLE);
                            contentTxtTop.setVisibility(View.GONE);
                        } else {
                            contentTxtTop.setVisibility(View.VISIBLE);
                            contentTxtBottom.setVisibility(View.GONE);
                        }
                    } else {
                        contentTxtTop.setVisibility(View.VISIBLE);
                        contentTxtBottom.setVisibility(View.GONE);
                    }
                    // Both notice lines are hidden because this payload is drawn as a bubble
                    // instead.
                    noticeView.setVisibility(View.GONE);
                    contentView2.setVisibility(View.GONE);
                } else if ("ClaimCoupon".equals(result_Type.getType())) {
                    // Clears images a recycled holder may still show from a feedback payload
                    // before the coupon card replaces the bubble content.
                    llIv.removeAllViews();
                    noticeView.setVisibility(View.GONE);
                    contentView2.setVisibility(View.GONE);
                    contentTxtTop.setVisibility(View.GONE);
                    ResultCustomize.Type resultCustomize = gson.fromJson(data, ResultCustomize.Type.class);
                    LinkedTreeMap map = (LinkedTreeMap) resultCustomize.getContent();
                    itemView.findViewById(R.id.ll_coupon).setVisibility(View.VISIBLE);
                    TextView couponTitle = itemView.findViewById(R.id.coupon_title);
                    TextView couponSubTitle = itemView.findViewById(R.id.coupon_sub_title);
                    ImageView couponQrCoode = itemView.findViewById(R.id.coupon_qrcode);
                    TextView couponQrCoodeText = itemView.findViewById(R.id.coupon_qrcode_tip_text);
                    // The discount and service come from query parameters of claim_link, not from
                    // separate JSON keys. Without claim_link, the title and subtitle are left as
                    // they were.
                    if (map.get("claim_link") != null) {
                        Uri uri = Uri.parse(map.get("claim_link").toString());
                        String discount_percent = uri.getQueryParameter("discount_percent");
                        String service = uri.getQueryParameter("service");

                        String overDis = null;
                        // For a zh system language the percentage off is turned into a tenths
                        // figure: 20 gives 100-20=80, then 8.0, printed as "8"; 15 gives 8.5. A
                        // missing parameter counts as 0 and prints "10". Other languages print the
                        // raw value with "%", such as "20%".
                        if (LanguageUtils.getSystemLanguage().getLanguage().equals("zh")) {
                            int intDis = 100 - Integer.parseInt(discount_percent != null ? discount_percent : "0");
                            double doubleDis =  (double) intDis / 10;
                            overDis = new BigDecimal(String.valueOf(doubleDis)).stripTrailingZeros().toPlainString() ;
                        } else {
                            overDis = discount_percent + "%";
                        }
                        String mDiscount = overDis;
                        // Only the exact service value "cloudstorage" picks the cloud format; any
                        // other or missing service uses the flow format.
                        if (TextUtils.equals(service, "cloudstorage")) {
                            String cloudDiscount = context.getString(R.string.coupon_exclusive_cloud_service_discount_format, mDiscount);
                            couponTitle.setText(cloudDiscount);
                        } else {
                            String floatDiscount = context.getString(R.string.coupon_exclusive_flow_service_discount_format, mDiscount);
                            couponTitle.setText(floatDiscount);
                        }
                        couponTitle.setVisibility(View.VISIBLE);
                        couponSubTitle.setText(R.string.coupon_free_claim_tip);
                        couponSubTitle.setVisibility(View.VISIBLE);
                    }
                    // The claim guide text is shown for every coupon, whether or not a QR link
                    // exists.
                    couponQrCoodeText.setText(R.string.coupon_claim_guide);
                    couponQrCoodeText.setVisibility(View.VISIBLE);
                    if (map.get("claim_qr_code_link") != null) {
                        String claimLink = map.get("claim_qr_code_link").toString();
                        if (!TextUtils.isEmpty(claimLink)) {
                            Bitmap qrCodeBitmap;
                            try {
                                // Encodes the link as a square QR code, sized from the dp_300
                                // dimension in pixels, with UTF-8 text and no quiet-zone margin. A
                                // WriterException is printed and leaves the QR view as it was.
                                int size = context.getResources().getDimensionPixelSize(R.dimen.dp_300);
                                int QR_WIDTH = size, QR_HEIGHT = size;
                                Hashtable hints = new Hashtable();
                                hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
                                hints.put(EncodeHintType.MARGIN, 0);
                                QRCodeWriter qrCodeWriter = new QRCodeWriter();
                                BitMatrix encode = qrCodeWriter.encode(claimLink, BarcodeFormat.QR_CODE, QR_WIDTH, QR_HEIGHT, hints);

                                // Pixels are stored row by row at index y*width+x, dark modules
                                // black and the rest white. A 600 px size needs 360000 ints; width
                                // and height are equal, so using the width for both loops covers
                                // the whole matrix.
                                int[] pixels = new int[QR_WIDTH * QR_WIDTH];
                                for (int y = 0; y < QR_WIDTH; y++) {
                                    for (int x = 0; x < QR_WIDTH; x++) {
                                        if (encode.get(x, y)) {
                                            pixels[y * QR_WIDTH + x] = Color.BLACK;
                                        } else {
                                            pixels[y * QR_WIDTH + x] = Color.WHITE;
                                        }
                                    }
                                }
                                qrCodeBitmap = Bitmap.createBitmap(QR_WIDTH, QR_HEIGHT, Bitmap.Config.ARGB_8888);
                                qrCodeBitmap.setPixels(pixels, 0, QR_WIDTH, 0, 0, QR_WIDTH, QR_HEIGHT);
                                couponQrCoode.setVisibility(View.VISIBLE);
                                couponQrCoode.setImageBitmap(qrCodeBitmap);
                            } catch (WriterException e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        couponQrCoode.setVisibility(View.GONE);
                    }
                    // Only the presence of claim_text matters; the shown text comes from string
                    // resources, with the action string on a second line.
                    if (map.get("claim_text") != null) {
                        String text = context.getString(R.string.coupon_scan_or_link_free_claim_tip);
                        String link = map.get("claim_link") != null ? map.get("claim_link").toString() : "";

                        String joined = context.getString(R.string.coupon_claim_action);
                        String finalTxt = text + "\n" + joined;
                        SpannableString spannableString = new SpannableString(finalTxt);

                        // Example: text "ABC" and action "XY" give "ABC\nXY", start 4 and end 6.
                        // indexOf returns the first match, so an action string that also appears
                        // in the first line would put the link there. No span is added when the
                        // link is empty.
                        int start = finalTxt.indexOf(joined);
                        int end = start + joined.length();
                        if (start >= 0 && !TextUtils.isEmpty(link)) {
                            spannableString.setSpan(new ClickableSpan() {
                                @Override
                                public void onClick(@NonNull View widget) {
                                    // lastClickTime is static, so taps on any coupon link in the
                                    // list within 1000 ms of the last accepted tap are ignored.
                                    long now = SystemClock.elapsedRealtime();
                                    if (now - lastClickTime < CLICK_DELAY) {
                                        return;
                                    }
                                    lastClickTime = now;
                                    HandleLinkUtil.performJump(context, "coupon", link, false);
                                }

                                @Override
                                public void updateDrawState(TextPaint ds) {
                                    super.updateDrawState(ds);
                                    // The link span is drawn in blue_0191ff without an underline.
                                    ds.setColor(context.getColor(R.color.blue_0191ff));
                                    ds.setUnderlineText(false);
                                }
                            }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            contentTxtBottom.setText(spannableString);
                            // Without LinkMovementMethod the TextView would not pass taps to the
                            // ClickableSpan.
                            contentTxtBottom.setMovementMethod(LinkMovementMethod.getInstance());
                        }
                        contentTxtBottom.setVisibility(View.VISIBLE);
                    } else {
                        contentTxtBottom.setVisibility(View.GONE);
                    }
                }
            }

        }

        /**
         * Shared by all CustomizeView instances; used only to debounce the coupon link.
         */
        private static long lastClickTime = 0L;
        private static final long CLICK_DELAY = 1_000L;

        /**
         * Opens PreviewActivity for an image URL with file_type 0.
         */
        void toPreview(View content, String path) {
            content.setOnClickListener(v -> v.getContext().startActivity(new Intent(v.getContext(), PreviewActivity.class)
                    .putExtra("media_url", path)
                    .putExtra("file_type", 0)));
        }

        /**
         * Left empty; this holder provides no right layout, so nothing is bound for the user's own
         * messages.
         */
        @Override
        void bindRight(View itemView, Message msg) {
        }
    }

    /**
     * 视频消息类型
     */
    public static class VideoView extends IMGView {

        /**
         * Reuses IMGView's layouts and its IDs, but replaces both binds to show the play icon and
         * a snapshot. Only the play icon opens the preview, with file_type 1 and the snapshot URL
         * as first_frame.
         */
        public VideoView(@NonNull ViewGroup parent) {
            super(parent);
        }

        @Override
        void bindRight(View itemView, Message msg) {
            AvatarImage avatarView2 = itemView.findViewById(R.id.avatar2);
            SendStateView sendStateView = itemView.findViewById(R.id.sendState2);
            ImageView vp = itemView.findViewById(R.id.videoPlay2);
            RoundImageView contentView2 = itemView.findViewById(R.id.content2);
            Glide.with(context).load(avatarByte).error(R.mipmap.user_default).placeholder(R.mipmap.user_default).diskCacheStrategy(DiskCacheStrategy.NONE).into(avatarView2);
            sendStateView.setSendState(msg.getStatus());
            vp.setVisibility(View.VISIBLE);
            String firstFrame = msg.getVideoElem().getSnapshotUrl();
            // The placeholder photo is set before the snapshot load, and set again when there is
            // no snapshot URL.
            contentView2.setImageBitmap(ImageUtils.getBitmap(R.mipmap.ic_chat_photo));
            if (!TextUtils.isEmpty(firstFrame)) {
                // The snapshot is taken only from CacheDoubleUtils by URL, and Glide receives that
                // bitmap, not the URL, so nothing is downloaded here.
                Bitmap bitmap = CacheDoubleUtils.getInstance().getBitmap(firstFrame);
                Glide.with(itemView.getContext()).load(bitmap)
                        .error(R.mipmap.ic_chat_photo)
                        .into(contentView2);
            } else {
                contentView2.setImageBitmap(ImageUtils.getBitmap(R.mipmap.ic_chat_photo));
            }
            toPreview(vp, msg.getVideoElem().getVideoUrl(), firstFrame);
        }

        @Override
        void bindLeft(View itemView, Message msg) {
            AvatarImage avatarView2 = itemView.findViewById(R.id.avatar);
            SendStateView sendStateView = itemView.findViewById(R.id.sendState);
            ImageView vp = itemView.findViewById(R.id.videoPlay);
            RoundImageView contentView = itemView.findViewById(R.id.content);
            avatarView2.load(msg.getSenderFaceUrl());
            sendStateView.setSendState(msg.getStatus());
            vp.setVisibility(View.VISIBLE);
            String firstFrame = msg.getVideoElem().getSnapshotUrl();
            contentView.setImageBitmap(ImageUtils.getBitmap(R.mipmap.ic_chat_photo));
            if (!TextUtils.isEmpty(firstFrame)) {
                Bitmap bitmap = CacheDoubleUtils.getInstance().getBitmap(firstFrame);
                Glide.with(itemView.getContext()).load(bitmap)
                        .error(R.mipmap.ic_chat_photo)
                        .into(contentView);
            } else {
                contentView.setImageBitmap(ImageUtils.getBitmap(R.mipmap.ic_chat_photo));
            }
            toPreview(vp, msg.getVideoElem().getVideoUrl(), msg.getVideoElem().getSnapshotUrl());

        }

        /**
         * Overloads the inherited two-argument toPreview to also pass the first frame and mark the
         * media as a video.
         */
        void toPreview(View content, String path, String first) {
            content.setOnClickListener(v -> v.getContext().startActivity(new Intent(v.getContext(), PreviewActivity.class)
                    .putExtra("media_url", path)
                    .putExtra("first_frame", first)
                    .putExtra("file_type", 1)));
        }
    }

    /**
     * 图片消息类型
     */
    public static class IMGView extends MsgViewHolder {

        public IMGView(@NonNull ViewGroup parent) {
            super(parent);
        }

        @Override
        int getLeftInflatedId() {
            return R.layout.layout_msg_img_left;
        }

        @Override
        int getRightInflatedId() {
            return R.layout.layout_msg_img_right;
        }

        @Override
        void bindLeft(View itemView, Message msg) {
            // Incoming image: the nickname is set but INVISIBLE, so it keeps its space.
            TextView nickNameView = itemView.findViewById(R.id.nickName);
            AvatarImage avatarView2 = itemView.findViewById(R.id.avatar);
            RoundImageView contentView = itemView.findViewById(R.id.content);
            SendStateView sendStateView = itemView.findViewById(R.id.sendState);
            String url = msg.getPictureElem().getSourcePicture().getUrl();
            nickNameView.setVisibility(View.INVISIBLE);
            nickNameView.setText(msg.getSenderNickname());
            avatarView2.load(msg.getSenderFaceUrl());
            // The placeholder photo stays when the URL is empty or when Glide fails with the
            // cached bitmap.
            contentView.setImageBitmap(ImageUtils.getBitmap(R.mipmap.ic_chat_photo));
            if (!TextUtils.isEmpty(url)) {
                Bitmap bitmap = CacheDoubleUtils.getInstance().getBitmap(url);
                // thumbnail(0.1f) first shows a tenth-size version while the full-size image loads
                // into the view.
                Glide.with(itemView.getContext()).load(bitmap)
                        .thumbnail(0.1f)
                        .error(R.mipmap.ic_chat_photo)
                        .into(contentView);
            }

            sendStateView.setSendState(msg.getStatus());
            toPreview(contentView, url);
        }

        @Override
        void bindRight(View itemView, Message msg) {
            AvatarImage avatarView2 = itemView.findViewById(R.id.avatar2);
            RoundImageView contentView = itemView.findViewById(R.id.content2);
            Glide.with(context).load(avatarByte).error(R.mipmap.user_default).placeholder(R.mipmap.user_default).diskCacheStrategy(DiskCacheStrategy.NONE).into(avatarView2);
            SendStateView sendStateView = itemView.findViewById(R.id.sendState2);
            String url = msg.getPictureElem().getSourcePicture().getUrl();
            String sourcePath = msg.getPictureElem().getSourcePath();
            contentView.setImageBitmap(ImageUtils.getBitmap(R.mipmap.ic_chat_photo));
            // A local copy is preferred when the adapter reports storage access and the source
            // path still exists on disk. Otherwise the cached bitmap for the remote URL is used.
            if (messageAdapter.hasStorage && sourcePath != null && new File(sourcePath).exists()) {
                Glide.with(itemView.getContext()).load(sourcePath)
                        .error(R.mipmap.ic_chat_photo)
                        .into(contentView);
            } else if (!TextUtils.isEmpty(url)) {
                Bitmap bitmap = CacheDoubleUtils.getInstance().getBitmap(url);
                Glide.with(itemView.getContext()).load(bitmap)
                        .error(R.mipmap.ic_chat_photo)
                        .into(contentView);
            }
            sendStateView.setSendState(msg.getStatus());
            // The preview always opens the remote URL, even when the local file is shown.
            toPreview(contentView, url);
        }

        void toPreview(View content, String path) {
            content.setOnClickListener(v -> v.getContext().startActivity(new Intent(v.getContext(), PreviewActivity.class)
                    .putExtra("media_url", path)
                    .putExtra("file_type", 0)));
        }
    }

    /**
     * 合并消息类型
     */
    public static class MergeView extends MsgViewHolder {

        public MergeView(@NonNull ViewGroup parent) {
            super(parent);
        }

        @Override
        int getLeftInflatedId() {
            return R.layout.layout_msg_merge_left;
        }

        @Override
        int getRightInflatedId() {
            return R.layout.layout_msg_merge_right;
        }

        private View.OnClickListener clickJumpDetail = v -> {

        };

        /**
         * Shows the merged title and the first two abstract lines. With only one abstract, the
         * first line is set and the exception from get(1) is printed, leaving the second line as
         * it was.
         */
        @Override
        void bindLeft(View itemView, Message msg) {
            SendStateView sendStateView = itemView.findViewById(R.id.sendState);
            sendStateView.setSendState(msg.getStatus());
            MergeElem mergeElem = msg.getMergeElem();
            TextView mergerTitle = itemView.findViewById(R.id.content);
            mergerTitle.setText(mergeElem.getTitle());

            TextView history1 = itemView.findViewById(R.id.history11);
            TextView history2 = itemView.findViewById(R.id.history12);
            LinearLayout mergerContent = itemView.findViewById(R.id.contentLy);
            try {
                history1.setText(mergeElem.getAbstractList().get(0));
                history2.setText(mergeElem.getAbstractList().get(1));
            } catch (Exception e) {
                e.printStackTrace();
            }

            mergerContent.setOnClickListener(clickJumpDetail);
        }

        @Override
        void bindRight(View itemView, Message msg) {
            SendStateView sendStateView = itemView.findViewById(R.id.sendState2);
            sendStateView.setSendState(msg.getStatus());
            MergeElem mergeElem = msg.getMergeElem();
            TextView mergerTitle = itemView.findViewById(R.id.content2);
            mergerTitle.setText(mergeElem.getTitle());

            TextView history1 = itemView.findViewById(R.id.history21);
            TextView history2 = itemView.findViewById(R.id.history22);
            LinearLayout mergerContent = itemView.findViewById(R.id.contentLy2);
            try {
                history1.setText(mergeElem.getAbstractList().get(0));
                history2.setText(mergeElem.getAbstractList().get(1));
            } catch (Exception e) {
                e.printStackTrace();
            }

            mergerContent.setOnClickListener(clickJumpDetail);
        }
    }

    /**
     * 公共抽象ViewHolder
     */
    public abstract static class MsgViewHolder extends RecyclerView.ViewHolder {
        /**
         * Set by the stub inflate listeners, so each side is inflated at most once per holder;
         * afterwards only its visibility is toggled.
         */
        private boolean leftIsInflated = false;
        private boolean rightIsInflated = false;
        /**
         * The last bound message; unite's resend click and the long-press menu read it at tap
         * time.
         */
        private Message msg;
        protected MessageAdapter messageAdapter;
        protected RecyclerView recyclerView;
        /**
         * Set in bindData by comparing the sender ID with Constant.userID, then read by unite.
         */
        protected boolean isOwn = false;
        private final ViewStub stubLeft;
        private final ViewStub stubRight;

        /**
         * The root layout holds both side stubs and a shared notice view, which subclasses fill
         * in.
         */
        public static View buildRoot(ViewGroup parent) {
            return LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_msg, parent, false);
        }

        /**
         * A ViewStub can be inflated only once, so the listeners record each inflation and later
         * binds switch visibility instead of inflating again.
         */
        public MsgViewHolder(@NonNull ViewGroup parent) {
            super(buildRoot(parent));
            stubLeft = itemView.findViewById(R.id.left);
            stubRight = itemView.findViewById(R.id.right);
            stubLeft.setOnInflateListener((inflatedStub, inflated) -> leftIsInflated = true);
            stubRight.setOnInflateListener((inflatedStub, inflated) -> rightIsInflated = true);
        }

        public void bindData(Message msg, int position) {
            this.msg = msg;
            try {
                // The comparison is assigned to isOwn inside the condition. A null sender ID
                // throws here and is caught below before either side is bound.
                if (isOwn = msg.getSendID().equals(Constant.userID)) {
                    // 切换和复用View状态
                    if (leftIsInflated) {
                        stubLeft.setVisibility(View.GONE);
                    }
                    if (rightIsInflated) {
                        stubRight.setVisibility(View.VISIBLE);
                    }

                    // The first bind on a side inflates that stub with the subclass's layout.
                    // Afterwards setVisibility on the stub is forwarded to the inflated view,
                    // which is how the lines above switch sides when a holder is reused.
                    if (!rightIsInflated) {
                        stubRight.setLayoutResource(getRightInflatedId());
                        stubRight.inflate();
                    }
                    bindRight(itemView, msg);
                } else {
                    if (leftIsInflated) {
                        stubLeft.setVisibility(View.VISIBLE);
                    }
                    if (rightIsInflated) {
                        stubRight.setVisibility(View.GONE);
                    }
                    if (!leftIsInflated) {
                        stubLeft.setLayoutResource(getLeftInflatedId());
                        stubLeft.inflate();
                    }
                    bindLeft(itemView, msg);
                }

                // unite shares the try with the binds, so if a bind throws, the time line and
                // resend click are not set for that message.
                unite();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        public void bindRecyclerView(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
        }

        public void setMessageAdapter(MessageAdapter messageAdapter) {
            this.messageAdapter = messageAdapter;
        }

        /**
         * The notice view shows the formatted send time only when the ext is a MsgExpand with
         * isShowTime set; otherwise it is hidden.
         */
        public void unite() {
            TextView notice = itemView.findViewById(R.id.notice);
            String date = TimeUtil.getTimeString(msg.getSendTime());
            notice.setVisibility(View.VISIBLE);
            notice.setText(date);
            MsgExpand msgExpand = (MsgExpand) msg.getExt();
            if (msgExpand != null && msgExpand.isShowTime) {
                notice.setVisibility(View.VISIBLE);
            } else {
                notice.setVisibility(View.GONE);
            }
            // For the user's own messages, tapping the send state removes the message from the
            // adapter list and sends it again only when its content type is 101. Other content
            // types are removed without resending, and the whole list is redrawn.
            if (isOwn) {
                //发送失败点击重发
                SendStateView sendStateView = itemView.findViewById(R.id.sendState2);
                sendStateView.setOnClickListener(v -> {
                    messageAdapter.getMessages().remove(msg);
                    if (msg.getContentType() == 101)
                        messageAdapter.feedbackActivity.sendMessage(msg);
                    messageAdapter.notifyDataSetChanged();
                });
            }
        }

        private PopupWindow popupWindow;

        /**
         * Attaches a long-press popup with copy and revoke to the given view; the handlers read
         * the holder's current msg at press time.
         */
        protected void showMsgExMenu(View contentView) {

            contentView.setOnLongClickListener(v -> {
                // The popup is created on the first long press and then reused by this holder.
                if (popupWindow == null) {
                    popupWindow = new PopupWindow(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    LayoutInflater from = LayoutInflater.from(v.getContext());
                    View pView = from.inflate(R.layout.layout_msg_ex_menu, null);
                    //设置自定义的布局为弹框的contentView
                    popupWindow.setContentView(pView);
                    popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    popupWindow.setOutsideTouchable(true);
                }
                TextView viewCopy = popupWindow.getContentView().findViewById(R.id.tv_copy);
                TextView viewRevoke = popupWindow.getContentView().findViewById(R.id.tv_revoke);

                // Revoke is offered for the user's own messages only within 300000 ms of the send
                // time; for other senders its visibility is left as the layout or an earlier press
                // set it.
                if (msg.getSendID().equals(Constant.userID)) {
                    if (System.currentTimeMillis() - msg.getSendTime() < 300000) {
                        if (viewRevoke != null)
                            viewRevoke.setVisibility(View.VISIBLE);
                    } else {
                        if (viewRevoke != null)
                            viewRevoke.setVisibility(View.GONE);
                    }
                }

                // Revoke only calls deleteMessageFromLocalStorage on the activity and then closes
                // the popup.
                viewRevoke.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        messageAdapter.feedbackActivity.deleteMessageFromLocalStorage(msg);
                        popupWindow.dismiss();
                    }
                });

                // Copy puts the text content on the clipboard only when the message has a text
                // element; the popup closes either way.
                viewCopy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (msg.getTextElem() != null) {
                            ClipboardManager cm = (ClipboardManager) view.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                            // 创建普通字符型ClipData
                            ClipData mClipData = ClipData.newPlainText("label", msg.getTextElem().getContent());
                            // 将ClipData内容放到系统剪贴板里。
                            cm.setPrimaryClip(mClipData);
                        }
                        popupWindow.dismiss();
                    }
                });

                int xOff = ConvertUtils.dp2px(5);
                // measure(0, 0) passes UNSPECIFIED specs, so the content reports its natural size
                // before it is first shown.
                popupWindow.getContentView().measure(0, 0);
                int widthPx = popupWindow.getContentView().getMeasuredWidth();
                int heightPx = popupWindow.getContentView().getMeasuredHeight();
                // The x offset centers the popup over the view: a 200 px popup over a 120 px view
                // gives -40. The y offset lifts it above the view: with a 100 px view, an 80 px
                // popup and a 10 px gap, it moves up 190 px from the view's bottom.
                popupWindow.showAsDropDown(v, -(widthPx - v.getMeasuredWidth()) / 2, -(v.getMeasuredHeight() + heightPx + xOff));

                return true;
            });
        }

        /**
         * These four hooks give MsgViewHolder.bindData the layout for each side and fill it after
         * inflation.
         */
        abstract int getLeftInflatedId();

        abstract int getRightInflatedId();

        abstract void bindLeft(View itemView, Message msg);

        abstract void bindRight(View itemView, Message msg);
    }
}
