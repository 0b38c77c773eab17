/*
 * Runs a customer-service chat screen on the OpenIM SDK: it finds the group conversation, pages
 * through its history, shows incoming messages, sends text, image and video messages, and lets the
 * user rate the service and individual AI replies. onCreate reads the intent extras and builds a
 * reversed list in which index 0 is the newest message. initData then takes the guest path or
 * fetches group info over HTTP, and both paths end in getHistoryMessageList. That method resolves
 * conversationID through getOneConversation when needed, and its first successful page registers
 * the SDK listeners and may auto-send a ticket, contact or order message. Media go through
 * updateFile, an RxJava chain that uploads the file before sendMessage runs. AI rating custom
 * messages are kept out of the list in aiRateMessages, and rebuildAiRateStates folds them into
 * aiRateStateMap, which is then attached to each shown message's MsgExpand ext.
 */
package cn.sylato.activity.feedback;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.sylato.UBell.R;
import cn.sylato.base.BaseActivity;
import cn.sylato.bean.result.ResultBase;
import cn.sylato.bean.result.ResultCustomize;
import cn.sylato.bean.result.ResultGuestImFile;
import cn.sylato.bean.result.ResultGuestImFileUrl;
import cn.sylato.bean.result.ResultImGuestInfos;
import cn.sylato.mv.data.busevent.ConstantsEvent;
import cn.sylato.mvvm.bus.RxBus;
import cn.sylato.mvvm.utils.SPUtils;
import cn.sylato.util.ScreenUtil;
import cn.sylato.widget.RatingStarView;

import com.cysatec.widget.DialogUtil;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ArrayUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.CacheDoubleUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.http.GsonHttpResponseHandler;
import com.http.NewApiHttpClient;
import com.http.ServerApiClient;
import com.sylato.serverapi.type.UbiaApiType_AddCustomerServiceFeedbackRequest;
import com.yanzhenjie.recyclerview.widget.DefaultItemDecoration;
import com.zbar.lib.decode.BitmapDecoder;

import io.openim.android.sdk.OpenIMClient;
import io.openim.android.sdk.listener.OnAdvanceMsgListener;
import io.openim.android.sdk.listener.OnBase;
import io.openim.android.sdk.listener.OnConnListener;
import io.openim.android.sdk.listener.OnMsgSendCallback;
import io.openim.android.sdk.listener._MsgSendProgressListener;
import io.openim.android.sdk.models.AdvancedMessage;
import io.openim.android.sdk.models.ConversationInfo;
import io.openim.android.sdk.models.KeyValue;
import io.openim.android.sdk.models.Message;
import io.openim.android.sdk.models.OfflinePushInfo;
import io.openim.android.sdk.models.PictureElem;
import io.openim.android.sdk.models.PictureInfo;
import io.openim.android.sdk.models.ReadReceiptInfo;
import io.openim.android.sdk.models.RevokedInfo;
import io.openim.android.sdk.models.TextElem;
import io.openim.android.sdk.models.VideoElem;
import io.openim.android.sdk.utils.JsonUtil;
import io.openim.android.sdk.utils.ParamsUtil;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import open_im_sdk.Open_im_sdk;

/**
 * 意见反馈
 */
public class FeedbackActivity extends BaseActivity {

    private static final String TAG = "FeedbackActivity";
    private TextView title;
    private Button btChat;
    private EditText editText;
    /**
     * Group id from the "group_id" extra; initParameter overwrites the empty default, possibly
     * with null. It is the receiver for every send, the key for the conversation lookup, and the
     * value sent with session requests, bus events and error logs.
     */
    String groupid = "";
    private ImageView back;
    private ImageView chatMore;
    private TextView serviceReviewBtn;
    private ImageView emoji;
    private View voice;
    /**
     * Value of the "kufu" extra, defaulting to 2. A value of 1 selects the guest path: guest
     * session, 5-second wait dialog, and repeated retries on an empty first history page. A value
     * of 3 only changes the title.
     */
    private int type;
    private String issue_type;
    private String light_state;
    private String issue_type_txt;
    private String light_state_txt;
    private FrameLayout fragmentContainer;
    private InputExpandFragment inputExpandFragment;
    private RecyclerView recyclerView;
    private boolean isPushFrom;
    private boolean isInvitation;
    private String issue_details;
    private String emailPhone;
    private String orderId;
    private String videoPath;
    private Uri videoUri;
    /**
     * Page size passed to each history request; a returned page larger than this makes the loading
     * row get appended at the oldest end of the list.
     */
    private int count = 40;
    /**
     * History paging cursor. It is null before the first page, then set to element 0 of each
     * non-empty page as returned, and passed as the start message of the next request.
     */
    private Message startMsg;
    private Message forwardMsg;
    private String DeviceId;
    /**
     * Placeholder row with content type 201. It is appended after a large page and found again by
     * object identity in removeLoading, so only this one instance is ever removed.
     */
    private Message loading;
    /**
     * Stays null until getOneConversation fills it in; getHistoryMessageList treats null as a
     * signal to resolve the conversation first.
     */
    String conversationID;
    private TextView tvVcsTips;

    private MessageAdapter messageAdapter;
    /**
     * Replaced on every sendMessage call, so it refers only to the latest send; earlier callbacks
     * stay alive through the SDK call that received them.
     */
    public MyOnMsgSendCallback myOnMsgSendCallback;

    public MyOnAdvanceMsgListener myOnAdvanceMsgListener;
    public MyOnConnListener myOnConnListener;

    /**
     * Holds only the subscription from the most recent checkMessageFile call; onDestroy disposes
     * that one.
     */
    Disposable checkMessageDisposable;

    /**
     * AI rating state keyed by the client message id of the rated reply. rebuildAiRateStates
     * replaces it wholesale, submitAiRate edits single entries before the server confirms, and
     * attachAiRateStates copies entries onto messages.
     */
    private final Map<String, AiRateState> aiRateStateMap = new LinkedHashMap<>();
    /**
     * Rating event messages that are never shown but are kept so their effects can be recomputed.
     * addAiRateMessage stores at most one per client id, and isDuplicateMessage checks them as
     * well as the visible list.
     */
    private final List<Message> aiRateMessages = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_feedback);
        super.onCreate(savedInstanceState);
        // Must run before the title is chosen below, because the title falls back on type when no
        // "kufu_title" extra is given.
        initParameter();
        String kufuTitle = getIntent().getStringExtra("kufu_title");
        btChat = (Button) findViewById(R.id.chatSend);
        editText = findViewById(R.id.chatInput);
        recyclerView = findViewById(R.id.recyclerView);
        chatMore = findViewById(R.id.chatMore);
        serviceReviewBtn = findViewById(R.id.serviceReviewBtn);
        title = (TextView) findViewById(R.id.title);
        back = findViewById(R.id.back);
        fragmentContainer = findViewById(R.id.fragment_container);
        fragmentContainer.setVisibility(View.GONE);
        emoji = findViewById(R.id.emoji);
        voice = findViewById(R.id.voice);
        tvVcsTips = findViewById(R.id.tv_vcs_tips);
        // The secure-chat tip string takes the app name as its format argument.
        tvVcsTips.setText(String.format(getString(R.string.chat_secure_tip), AppUtils.getAppName()));
        // Title precedence: an explicit "kufu_title" extra first, then the guest title for type 1,
        // the dedicated title for type 3, and the generic title otherwise.
        if (!TextUtils.isEmpty(kufuTitle)) {
            title.setText(kufuTitle);
        } else if (1 == type) {
            title.setText(R.string.tourist);
        } else if (3 == type) {
            title.setText(R.string.dedicated_customer_service);
        } else {
            title.setText(R.string.kefu);
        }
        // Reverse layout puts adapter position 0 at the bottom, so the newest message sits at
        // index 0. This is why new messages are inserted at 0, scrollToPosition(0) shows the
        // latest message, and history pages are appended at the end of the list.
        LinearLayoutMg linearLayoutManager = new LinearLayoutMg(this);
        linearLayoutManager.setStackFromEnd(true);
        linearLayoutManager.setReverseLayout(true);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new DefaultItemDecoration(getResources().getColor(android.R.color.transparent), 1, (int) ScreenUtil.dp2px(getApplicationContext(), 16)));
        //创建Adapter
        messageAdapter = new MessageAdapter(this);
        messageAdapter.bindRecyclerView(recyclerView);
        recyclerView.setAdapter(messageAdapter);
        // Any touch on the list closes the expand panel, drops input focus and hides the keyboard.
        // Returning false lets the list still scroll on the same gesture.
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                clearFocus();
                setExpandHide();
                hideKeyboard(getApplicationContext(), v);
                return false;
            }
        });
        loading = new Message();
        loading.setContentType(201);
        btChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The send button is only enabled when the text has a non-blank character, so the
                // message is built from the current text and the field is cleared right after
                // sending.
                Message msg = OpenIMClient.getInstance().messageManager.createTextMessage(editText.getText().toString());
                sendMessage(msg);
                editText.setText("");
            }
        });
        // Gaining focus hides the expand panel, so the keyboard and the panel are not shown at the
        // same time.
        editText.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                setExpandHide();
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // isTrimEmpty treats whitespace as empty. For example, "  " keeps the button
                // disabled while " hi" enables it.
                if (!StringUtils.isTrimEmpty(editText.getText().toString()) && editText.getText().length() > 0) {

                    btChat.setEnabled(true);

                } else {
                    btChat.setEnabled(false);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        chatMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view's tag works as an open flag: null means the panel is treated as closed.
                // The first tap sets the tag, hides the keyboard and shows InputExpandFragment;
                // the next tap hides the panel and clears the tag.
                if (v.getTag() != null) {
                    clearFocus();
                    setExpandHide();
                    hideKeyboard(getApplicationContext(), v);
                    v.setTag(null);
                } else {
                    v.setTag(true);
                    clearFocus();
                    hideKeyboard(getApplicationContext(), v);
                    fragmentContainer.setVisibility(View.VISIBLE);
                    switchFragment(inputExpandFragment);
                }
            }
        });
    // Opens the bottom sheet for rating the whole service session; see showServiceRateDialog.
    serviceReviewBtn.setOnClickListener(view -> showServiceRateDialog());
    back.setOnClickListener(new View.OnClickListener() {

            @Override

            public void onClick(View v) {
                finish();
            }
        });

        emoji.setVisibility(View.GONE);
        voice.setVisibility(View.GONE);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // With the reversed layout, the last adapter position is the oldest message at the
                // top of the screen. When that row becomes fully visible, the next older history
                // page is requested.
                LinearLayoutMg layoutManager = (LinearLayoutMg) recyclerView.getLayoutManager();
                //Screen highest position display item
                layoutManager.findFirstCompletelyVisibleItemPosition();

                int position = layoutManager.findLastCompletelyVisibleItemPosition();

                if (position == messageAdapter.getMessages().size() - 1) {
                    //RecyclerView drop-down bottom refresh
                    //load data
                    getHistoryMessageList();
                }
            }
        });
        // When the soft keyboard opens (height above zero), the list jumps to position 0 so the
        // newest message stays above the keyboard.
        KeyboardUtils.registerSoftInputChangedListener(this, new KeyboardUtils.OnSoftInputChangedListener() {
            @Override
            public void onSoftInputChanged(int height) {
                if (height > 0) {
                    recyclerView.scrollToPosition(0);
                }
            }
        });
        // The fragment must exist before the chatMore tap handler passes it to switchFragment.
        initFragment();
        initData();

        //判断是否是推送点击进来
        if (isPushFrom) {
            initMsgListener();
        }
        if (isInvitation) {
            findViewById(R.id.service_review_bar).setVisibility(View.GONE);
        }
    }

    /**
     * Copies every launch extra into fields; missing string extras leave the fields null, and the
     * later checks use isEmpty or null tests on them.
     */
    private void initParameter() {
        groupid = getIntent().getStringExtra("group_id");
        type = getIntent().getIntExtra("kufu", 2);
        issue_type = getIntent().getStringExtra("issue_type");
        light_state = getIntent().getStringExtra("dev_light_state");
        issue_type_txt = getIntent().getStringExtra("issue_type_txt");
        light_state_txt = getIntent().getStringExtra("dev_light_state_txt");
        isPushFrom = getIntent().getBooleanExtra("ispush", false);
        isInvitation = getIntent().getBooleanExtra("isInvitation", false);
        issue_details = getIntent().getStringExtra("issue_details");
        emailPhone = getIntent().getStringExtra("send_email_phone");
        orderId = getIntent().getStringExtra("order_id");
        videoPath = getIntent().getStringExtra("issue_video");
        videoUri = getIntent().getParcelableExtra("issue_video_uri");
    }

    private void initData() {

        // A connect state of 3 for a non-guest user shows the login-timeout dialog and loads
        // nothing. Guests skip the group-info request, show a wait dialog with a 5-second
        // argument, and load history directly. Everyone else fetches group info first.
        if (IMEvent.getInstance().connectState == 3 && 1 != type) {
            DialogUtil.getInstance().showLoginTimeoutDialog(FeedbackActivity.this);
        } else if (1 == type) {
            showWaitDialog(5 * 1000);
            groupsState = Constant.Guest_Groups_State;
            getHistoryMessageList();
        } else {

            initGroupsInfo();

        }

    }

    /**
     * Marks the whole conversationID conversation as read. It is called after each history page
     * and on every incoming message; both results are only logged.
     */
    private void MessageAsRead() {
        LogUtils.dTag(TAG, "MessageAsRead to = " + conversationID);
        OpenIMClient.getInstance().messageManager.markMessageAsReadByConID(new OnBase<String>() {
            @Override
            public void onError(int code, String error) {
                LogUtils.dTag(TAG, "markMessageAsReadByConID code = " + code + " error = " + error);
            }

            @Override
            public void onSuccess(String data) {
                LogUtils.dTag(TAG, "markMessageAsReadByConID data = " + data);
            }
        }, conversationID);
    }

    /**
     * Session state of the group. It is null until initGroupsInfo or the guest path sets it, and
     * the code compares it with "created", "closed" and "service_in_progress". After a successful
     * send, "closed" or "created" triggers a new session request; that request sets
     * "service_in_progress" on success, so later sends do not request again.
     */
    private  String groupsState = null;

    /**
     * Looks up this one group id and reads state and device uid from the first entry. DeviceId is
     * later sent with error logs. The wait dialog shown in onStart is dismissed here only for
     * state "created" or on failure; otherwise the history paths dismiss it.
     */
    private void initGroupsInfo() {
        Map<String, Object> params = new LinkedHashMap<String, Object>();
        params.put("group_ids", ArrayUtils.newArray(groupid));
        NewApiHttpClient.getInstance().getIMGroupInfo(this, params, new GsonHttpResponseHandler<ResultImGuestInfos>() {

            @Override
            public void onSuccess(int statusCode, ResultBase<ResultImGuestInfos> response) {
                if (response.getData() != null && response.getData().getUbia_groups_info() != null &&
                        response.getData().getUbia_groups_info().size() > 0) {
                    groupsState = response.getData().getUbia_groups_info().get(0).getState();
                    DeviceId = response.getData().getUbia_groups_info().get(0).getDevice_uid();
                    if ("created".equals(groupsState)) {
                        dismissWaitDialog();
                    }
                    getHistoryMessageList();
                } else {
                    // An empty result with code 10004 shows the login-timeout dialog; any other
                    // empty result leaves the screen as it is.
                    if (response.getCode() == 10004) {
                        DialogUtil.getInstance().showLoginTimeoutDialog(FeedbackActivity.this);
                    }
                }
            }

            @Override
            public void onFailure(String arg0, Throwable arg1) {
                dismissWaitDialog();
            }

            @Override
            public void onStart() {
                super.onStart();
                showWaitDialog();
            }

        });
    }

    /**
     * Builds a multi-line summary of the ticket using full-width colons. For example, with no
     * details the text is "<list label>：<issue>\n<light label>：<state>"; the details line is added
     * only when issue_details is non-empty.
     */
    private void sendTicketMessage() {
        StringBuilder sb = new StringBuilder();
        sb.append(getString(R.string.kefu_work_order_list));
        sb.append("：");
        sb.append(issue_type_txt);
        sb.append("\n");
        sb.append(getString(R.string.kefu_light_status));
        sb.append("：");
        sb.append(light_state_txt);
        if (!TextUtils.isEmpty(issue_details)) {
            sb.append("\n");
            sb.append(getString(R.string.kefu_detailed));
            sb.append("：");
            sb.append(issue_details);
        }
        Message msg = OpenIMClient.getInstance().messageManager.createTextMessage(sb.toString());
        // The text goes out after 500 ms and the video after 800 ms, so the summary comes before
        // the upload starts. The video is sent only when both path and uri are present, because
        // updateFile checks the path and reads bytes and size through the uri.
        ThreadUtils.runOnUiThreadDelayed(new Runnable() {
            @Override
            public void run() {
                sendMessage(msg);
            }
        }, 500);
        if (!TextUtils.isEmpty(videoPath) && videoUri != null) {
            ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    updateFile(videoPath, videoUri);
                }
            }, 800);
        }
    }

    /**
     * Sends the contact text given in the launch extras after 800 ms;
     * MyOnMsgSendCallback.onSuccess then sets the "send_email_phone" preference.
     */
    private void sendEmailPhone() {
        Message msg = OpenIMClient.getInstance().messageManager.createTextMessage(emailPhone);
        ThreadUtils.runOnUiThreadDelayed(new Runnable() {
            @Override
            public void run() {
                sendMessage(msg);
            }
        }, 800);
    }

    /**
     * Sends the order id from the launch extras as plain text after 800 ms.
     */
    private void sendOrderId() {
        Message msg = OpenIMClient.getInstance().messageManager.createTextMessage(orderId);
        ThreadUtils.runOnUiThreadDelayed(new Runnable() {
            @Override
            public void run() {
                sendMessage(msg);
            }
        }, 800);
    }

    /**
     * Opens a service session for a signed-in user, sending country code, phone model, issue type
     * and light state. On success it sets the state to in-progress, posts a sticky
     * FEEDBACK_CHANGE_STATE_EVENT carrying the group id, and reloads history. On failure it only
     * logs, leaving groupsState unchanged so the next successful send tries again.
     */
    private void GetIMSession() {
        Map<String, String> params = new LinkedHashMap<String, String>();
        params.put("group_id", groupid);
        params.put("country_code", getHelper().getConfig("COUNTRYCODE"));
        params.put("mobile_model", DeviceUtils.getModel());
        params.put("issue_type", issue_type);
        params.put("dev_light_state", light_state);

        NewApiHttpClient.getInstance().getIMSession(this, params, new GsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, ResultBase response) {
                groupsState = "service_in_progress";
                IMEventBus imEventBus = new IMEventBus();
                imEventBus.setEvent(ConstantsEvent.FEEDBACK_CHANGE_STATE_EVENT);
                Map<String, String> data = new HashMap<>();
                data.put("groupid", groupid);
                imEventBus.setData(data);
                RxBus.getDefault().postSticky(imEventBus);
                getHistoryMessageList();
            }

            @Override
            public void onFailure(String arg0, Throwable arg1) {
                LogUtils.eTag(TAG, "onFailure " + arg1.getMessage());
            }

            @Override
            public void onStart() {
                super.onStart();
            }
        });
    }

    /**
     * Guest version of the session request; it sends the IM instance instead of issue fields and
     * posts no bus event.
     */
    private void GuestSession() {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("country_code", getHelper().getConfig("COUNTRYCODE"));
        params.put("group_id", groupid);
        params.put("im_instance", Constant.imInstance);
        params.put("mobile_model", DeviceUtils.getModel());

        NewApiHttpClient.getInstance().getIMGuestSession(FeedbackActivity.this, params, new GsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, ResultBase response) {
                Log.d("guo..", "GuestSession response:" + response);
                groupsState = "service_in_progress";
                getHistoryMessageList();
            }

            @Override
            public void onFailure(String arg0, Throwable arg1) {
                Log.d("guo..", "getIMGuestSession onFailure:" + arg1.toString());
            }
        });
    }


    /**
     * Runs the 1-second retries of an empty guest history; onDestroy clears its queue so no retry
     * runs after the screen closes.
     */
    private Handler mHandler = new Handler();

    private void initFragment() {
        // 创建Fragment
        inputExpandFragment = new InputExpandFragment();
    }

    public void setExpandHide() {
        fragmentContainer.setVisibility(View.GONE);
    }

    /**
     * Safe to call more than once: each listener is created and registered with IMEvent only while
     * its field is null. onDestroy removes both.
     */
    private void initMsgListener() {

        if (myOnAdvanceMsgListener == null) {
            myOnAdvanceMsgListener = new MyOnAdvanceMsgListener();
            IMEvent.getInstance().addAdvanceMsgListener(myOnAdvanceMsgListener);
        }

        if (myOnConnListener == null) {
            myOnConnListener = new MyOnConnListener();
            IMEvent.getInstance().addConnListener(myOnConnListener);
        }

    }

    /**
     * Resolves a file id to a downloadable URL and hands it to any app that can view it. When no
     * URL comes back, nothing opens, but the wait dialog is still dismissed.
     */
    public void gotoFile(String fileId) {

        Map<String, String> params = new LinkedHashMap<>();
        params.put("file_id", fileId);
        params.put("im_instance", Constant.imInstance);
        NewApiHttpClient.getInstance().getAsyncFileUrl(params, new GsonHttpResponseHandler<ResultGuestImFileUrl>() {

            @Override
            public void onSuccess(int statusCode, ResultBase<ResultGuestImFileUrl> response) {
                Log.d("guo..", "gotoFile response:" + response);
                if (response.getData() != null && !TextUtils.isEmpty(response.getData().getObj_url())) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    Uri content_url = Uri.parse(response.getData().getObj_url());
                    intent.setData(content_url);
                    startActivity(intent);
                }
                dismissWaitDialog();
            }

            @Override
            public void onFailure(String arg0, Throwable arg1) {
                Log.d("guo..", "gotoFile onFailure:" + arg1.toString());
                dismissWaitDialog();
            }

            @Override
            public void onStart() {
                super.onStart();
                showWaitDialog();
            }
        });
    }

    public void deleteMessageFromLocalStorage(Message msg) {
        // Clears the attached rating state first. After the server confirms the delete, the row is
        // found by identity and removed with a targeted notify.
        msg.setExt(null);
        OpenIMClient.getInstance().messageManager.deleteMessageFromLocalAndSvr(conversationID, msg.getClientMsgID(),
                new OnBase<String>() {
                    @Override
                    public void onError(int code, String error) {
                        LogUtils.dTag(TAG, "deleteMessageFromLocalStorage code=" +code + " error=" +error);
                    }

                    @Override
                    public void onSuccess(String data) {
                        LogUtils.dTag(TAG, "deleteMessageFromLocalStorage data=" + data);
                        int index = messageAdapter.getMessages().indexOf(msg);
                        messageAdapter.getMessages().remove(index);
                        messageAdapter.notifyItemRemoved(index);
                    }
                });
    }

    /**
     * Null messages are logged locally and reported through updateLog. Type 101 messages are
     * inserted at index 0 with status 1 before sending; media rows were already inserted by
     * updateFile's addMessage, and the callback finds them by client id.
     */
    public void sendMessage(Message msg) {
        if (msg == null) {
            LogUtils.iTag(TAG, "msg is null");
            updateLog("msg is null");
            return;
        }

        if (msg.getContentType() == 101) {
            msg.setStatus(1);
            messageAdapter.getMessages().add(0, msg);
            messageAdapter.notifyItemInserted(0);
            recyclerView.scrollToPosition(0);
        }
        myOnMsgSendCallback = new MyOnMsgSendCallback(msg);
        if (msg.getContentType() == 101) {
            // Text goes through the SDK message manager with an empty receiver id and groupid as
            // the group.
            OpenIMClient.getInstance().messageManager.sendMessage(myOnMsgSendCallback, msg, "", groupid, new OfflinePushInfo());
        } else {
            // For other types, the message is serialized to JSON and mapped onto MyMessage. The
            // picture or video elem JSON is placed in content (which stays null for other types),
            // platform 2 and session type 3 are set, and the whole JSON is passed to
            // Open_im_sdk.sendMessageNotOss, because updateFile has already uploaded the files.
            String messageInfo = JsonUtil.toString(msg);
            MyMessage myInfo = new Gson().fromJson(messageInfo, MyMessage.class);
            String content = null;
            if (msg.getContentType() == 102) {
                content = JsonUtil.toString(msg.getPictureElem());
            } else if (msg.getContentType() == 104) {
                content = JsonUtil.toString(msg.getVideoElem());
            }
            myInfo.setContent(content);
            myInfo.setPlatformID(2);
            myInfo.setSessionType(3);
            Open_im_sdk.sendMessageNotOss(new _MsgSendProgressListener(myOnMsgSendCallback),
                ParamsUtil.buildOperationID(), JsonUtil.toString(myInfo), "", groupid, JsonUtil.toString(new OfflinePushInfo()));
        }


    }

    /**
     * Posting to the RecyclerView runs the insert on the UI thread. A null message, such as a file
     * that is neither image nor video, is ignored. Time separators are recomputed because the list
     * order has changed.
     */
    public void addMessage(Message msg) {
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                if (null != msg) {
                    msg.setStatus(1);
                    messageAdapter.getMessages().add(0, msg);
                    IMUtil.calChatTimeInterval(messageAdapter.getMessages());
                    messageAdapter.notifyItemInserted(0);
                    recyclerView.scrollToPosition(0);
                }
            }
        });
    }

    public void updateFile(String filePath, Uri fileUri) {
        // A missing file returns at once, with nothing shown and nothing sent.
        if (!FileUtils.isFileExists(filePath)) return;
        final File file = new File(filePath);
        // This step runs on the main thread and creates a placeholder image or video message that
        // points at the local path; addMessage shows it right away. Its client id is copied onto
        // the final message in onNext, so the send callback can find and replace this row. Any
        // other file type yields null: nothing is inserted or emitted, and the chain just
        // completes.
        Observable.create(new ObservableOnSubscribe<Message>() {
            @Override
            public void subscribe(ObservableEmitter<Message> emitter) throws Exception {
                Log.e(TAG, "subscribe " + Thread.currentThread().getName());
                Message networkMessage = null;
                if (MediaFileUtil.isImageType(file.getPath())) {
                    PictureInfo pictureInfo = new PictureInfo();
                    pictureInfo.setUrl(filePath);
                    networkMessage = OpenIMClient.getInstance().messageManager.createImageMessageByURL(pictureInfo, pictureInfo, pictureInfo);
                } else if (MediaFileUtil.isVideoType(file.getPath())) {
                    MediaFileUtil.getDuration(filePath);
                    MediaFileUtil.getFileType(filePath);
                    VideoElem videoElem = new VideoElem();
                    networkMessage = OpenIMClient.getInstance().messageManager.createVideoMessageByURL(videoElem);
                }
                addMessage(networkMessage);
                if (null != networkMessage) {
                    emitter.onNext(networkMessage);
                }
                emitter.onComplete();
            }
        }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.newThread())
                .doOnNext(new Consumer<Message>() {
                    @Override
                    public void accept(Message msg) throws Exception {
                        // Step one fills in metadata. For an image, width and height come from
                        // decoding fileUri (index 0 is width, index 1 is height). For a video, the
                        // first frame is saved under Constant.PICTURE_DIR as a snapshot, and the
                        // duration in ms becomes seconds when positive; for example 12500 becomes
                        // 12.
                        try {
                            Log.e(TAG, "accept " + Thread.currentThread().getName());
                            String contentType = MediaFileUtil.getFileType(file.getPath()).mimeType;
                            if (MediaFileUtil.isImageType(file.getPath())) {

                                PictureInfo pictureInfo = new PictureInfo();
                                pictureInfo.setSize(file.length());
                                int[] size = BitmapDecoder.getSize(fileUri, FeedbackActivity.this);
                                pictureInfo.setType(contentType);
                                pictureInfo.setWidth(size[0]);
                                pictureInfo.setHeight(size[1]);

                                Message networkMessage = OpenIMClient.getInstance().messageManager.createImageMessageByURL(pictureInfo, pictureInfo, pictureInfo);
                                networkMessage.getPictureElem().setSourcePath(file.getPath());

                                msg.setPictureElem(networkMessage.getPictureElem());
                            } else if (MediaFileUtil.isVideoType(file.getPath())) {
                                String firstFame = MediaFileUtil.saveBitmap(Glide.with(FeedbackActivity.this).asBitmap().load(file).submit().get(), Constant.PICTURE_DIR);
                                File file1 = new File(firstFame);
                                long dur = MediaFileUtil.getDuration(file.getPath()); //获取视频时长
                                VideoElem videoElem = new VideoElem();
                                if (dur > 0) {
                                    videoElem.setDuration(dur / 1000);
                                }
                                videoElem.setVideoPath(file.getPath());
                                videoElem.setVideoType(contentType);
                                videoElem.setVideoSize(file.length());

                                int[] size = BitmapDecoder.getSize(fileUri, FeedbackActivity.this);
                                videoElem.setSnapshotHeight(size[1]);
                                videoElem.setSnapshotWidth(size[0]);
                                videoElem.setSnapshotSize(file1.length());
                                videoElem.setSnapshotPath(firstFame);
                                Log.e(TAG, "firstFame " + firstFame);

                                msg.setVideoElem(videoElem);
                            }
                            Log.e(TAG, "doOnNext " + Thread.currentThread().getName());
                        } catch (Exception e) {
                            Log.e(TAG, "create file Error" + e.getMessage());
                            msg.setStatus(3);
                            throw new Exception("create file error " + e.getMessage());
                        }
                    }
                })
                .doOnNext(new Consumer<Message>() {
                    @Override
                    public void accept(Message msg) throws Exception {
                        // Step two asks the server for upload slots, using the user or guest
                        // endpoint according to Constant.isUser. Each slot returns a file_id,
                        // stored as the uuid, and a file_url, stored as the upload target. A video
                        // needs two slots: one for the video and one for its JPEG snapshot.
                        try {
                            Log.e(TAG, "accept " + Thread.currentThread().getName());
                            if (MediaFileUtil.isImageType(file.getPath())) {
                                PictureElem pictureElem = msg.getPictureElem();
                                Map<String, String> params = new LinkedHashMap<>();
                                params.put("content_type", pictureElem.getSourcePicture().getType());
                                params.put("file_ext",
                                        FileUtils.getFileExtension(filePath));
                                params.put("im_instance", Constant.imInstance);
                                ResultBase resultBase;
                                if (Constant.isUser) {
                                    resultBase = NewApiHttpClient.getInstance().putImFile(params);
                                } else {
                                    resultBase = NewApiHttpClient.getInstance().putGuestImFile(params);
                                }
                                Log.e(TAG, "resultBase " + ((ResultGuestImFile) resultBase.getData()).toString());
                                pictureElem.getSourcePicture().setUuid(((ResultGuestImFile) resultBase.getData()).getFile_id());
                                pictureElem.getSourcePicture().setUrl(((ResultGuestImFile) resultBase.getData()).getFile_url());
                            } else if (MediaFileUtil.isVideoType(file.getPath())) {
                                VideoElem videoElem = msg.getVideoElem();
                                Map<String, String> params = new LinkedHashMap<>();
                                params.put("content_type", videoElem.getVideoType());
                                params.put("file_ext",
                                        FileUtils.getFileExtension(filePath));
                                params.put("im_instance", Constant.imInstance);
                                ResultBase resultBase;
                                if (Constant.isUser) {
                                    resultBase = NewApiHttpClient.getInstance().putImFile(params);
                                } else {
                                    resultBase = NewApiHttpClient.getInstance().putGuestImFile(params);
                                }
                                Log.e(TAG, "resultBase " + ((ResultGuestImFile) resultBase.getData()).toString());
                                videoElem.setVideoUUID(((ResultGuestImFile) resultBase.getData()).getFile_id());
                                videoElem.setVideoUrl(((ResultGuestImFile) resultBase.getData()).getFile_url());


                                Map<String, String> params2 = new LinkedHashMap<>();
                                params2.put("content_type", "image/jpeg");
                                params2.put("file_ext",
                                        FileUtils.getFileExtension(videoElem.getSnapshotPath()));
                                params2.put("im_instance", Constant.imInstance);
                                ResultBase resultBase2;
                                if (Constant.isUser) {
                                    resultBase2 = NewApiHttpClient.getInstance().putImFile(params2);
                                } else {
                                    resultBase2 = NewApiHttpClient.getInstance().putGuestImFile(params2);
                                }
                                Log.e(TAG, "resultBase2 " + ((ResultGuestImFile) resultBase2.getData()).toString());
                                videoElem.setSnapshotUUID(((ResultGuestImFile) resultBase2.getData()).getFile_id());
                                videoElem.setSnapshotUrl(((ResultGuestImFile) resultBase2.getData()).getFile_url());
                            }
                        } catch (Exception e) {
                            msg.setStatus(3);
                            throw new Exception("error get file url " + e.getMessage());
                        }
                    }
                }).doOnNext(new Consumer<Message>() {
            // Step three PUTs the bytes to the slot URLs. The image or video body is read from
            // fileUri and the snapshot from the saved frame file. Only the HTTP code is logged;
            // the chain continues whatever it is.
            @Override
            public void accept(Message msg) throws Exception {
                try {
                    Log.e(TAG, "start update file");
//                 upload
                    if (MediaFileUtil.isImageType(file.getPath())) {

                        PictureElem pictureElem = msg.getPictureElem();
                        Log.e(TAG, "update img" + NewApiHttpClient.getInstance().okPutFile(
                                FeedbackActivity.this,
                                pictureElem.getSourcePicture().getUrl(),
                                pictureElem.getSourcePicture().getType(), fileUri).code());
                    } else if (MediaFileUtil.isVideoType(file.getPath())) {
                        VideoElem videoElem = msg.getVideoElem();
                        new File(videoElem.getVideoPath());
                        new File(videoElem.getSnapshotPath());
                        Log.e(TAG, "update videoFile" + NewApiHttpClient.getInstance().okPutFile(
                                FeedbackActivity.this,
                                videoElem.getVideoUrl(),
                                videoElem.getVideoType(), fileUri).code());

                        Log.e(TAG, "update videoFile" + NewApiHttpClient.getInstance().okPutFile(
                                FeedbackActivity.this,
                                videoElem.getSnapshotUrl(),
                                "image/jpeg", Uri.fromFile(new File(videoElem.getSnapshotPath()))).code());
                    }
                } catch (Exception e) {
                    Log.e(TAG, "upload url Error" + e.getMessage());
                    msg.setStatus(3);
                    throw new Exception("error upload url " + e.getMessage());
                }
            }
        }).doOnNext(new Consumer<Message>() {
            // Step four queries each file's URL (the response is only logged), then sets the url
            // fields to the file id itself, so the sent message carries ids. The local bitmap is
            // cached under that id, so getBitmapByUrl, which treats the url field as a cache key
            // and file id, finds it without downloading.
            @Override
            public void accept(Message msg) throws Exception {
                try {
                    if (MediaFileUtil.isImageType(file.getPath())) {
                        PictureElem pictureElem = msg.getPictureElem();
                        Map<String, String> params = new LinkedHashMap<>();
                        params.put("file_id", pictureElem.getSourcePicture().getUuid());
                        params.put("im_instance", Constant.imInstance);
                        ResultBase resultBase;
                        if (Constant.isUser) {
                            resultBase = NewApiHttpClient.getInstance().getImFileUrl(params);
                        } else {
                            resultBase = NewApiHttpClient.getInstance().getGuestImFileUrl(params);
                        }
                        Log.e(TAG, "response " + ((ResultGuestImFileUrl) resultBase.getData()).toString());
                        pictureElem.getSourcePicture().setUrl(pictureElem.getSourcePicture().getUuid());
                        Bitmap netBitmap = Glide.with(FeedbackActivity.this).asBitmap().load(fileUri).submit().get();
                        CacheDoubleUtils.getInstance().put(pictureElem.getSourcePicture().getUuid(), netBitmap);
                    } else if (MediaFileUtil.isVideoType(file.getPath())) {
                        VideoElem videoElem = msg.getVideoElem();
                        Map<String, String> params = new LinkedHashMap<>();
                        params.put("file_id", videoElem.getVideoUUID());
                        params.put("im_instance", Constant.imInstance);
                        ResultBase resultBase;
                        if (Constant.isUser) {
                            resultBase = NewApiHttpClient.getInstance().getImFileUrl(params);
                        } else {
                            resultBase = NewApiHttpClient.getInstance().getGuestImFileUrl(params);
                        }
                        Log.e(TAG, "response " + ((ResultGuestImFileUrl) resultBase.getData()).toString());
                        videoElem.setVideoUrl(videoElem.getVideoUUID());

                        Map<String, String> params2 = new LinkedHashMap<>();
                        params2.put("file_id", videoElem.getSnapshotUUID());
                        params2.put("im_instance", Constant.imInstance);
                        ResultBase resultBase2;
                        if (Constant.isUser) {
                            resultBase2 = NewApiHttpClient.getInstance().getImFileUrl(params2);
                        } else {
                            resultBase2 = NewApiHttpClient.getInstance().getGuestImFileUrl(params2);
                        }
                        Log.e(TAG, "response " + ((ResultGuestImFileUrl) resultBase2.getData()).toString());
                        videoElem.setSnapshotUrl(videoElem.getSnapshotUUID());
                        Bitmap netBitmap = Glide.with(FeedbackActivity.this).asBitmap().load(videoElem.getSnapshotPath()).submit().get();
                        CacheDoubleUtils.getInstance().put(videoElem.getSnapshotUUID(), netBitmap);
                    }
                } catch (Exception e) {
                    Log.e(TAG, "cache file Error " + e.getMessage());
                    msg.setStatus(3);
                    throw new Exception("error cache url file " + e.getMessage());
                }
            }
        }).observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<Message>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(Message message) {
                try {
                    Log.e(TAG, "ResultGuestImFile " + message.toString());
                    Gson gson = new Gson();
                    TextElem textElem = new TextElem();
                    Message networkMessage;
                    if (MediaFileUtil.isImageType(file.getPath())) {
                        networkMessage = OpenIMClient.getInstance().messageManager.createImageMessageByURL(message.getPictureElem().getSourcePicture(), message.getPictureElem().getSourcePicture(), message.getPictureElem().getSourcePicture());
                        textElem.setContent(gson.toJson(message.getPictureElem()));
                    } else if (MediaFileUtil.isVideoType(file.getPath())) {
                        networkMessage = OpenIMClient.getInstance().messageManager.createVideoMessageByURL(message.getVideoElem());
                        textElem.setContent(gson.toJson(message.getVideoElem()));
                    } else {
                        networkMessage = OpenIMClient.getInstance().messageManager.createTextMessage(getString(R.string.other_message));
                    }
                    networkMessage.setClientMsgID(message.getClientMsgID());
                    sendMessage(networkMessage);

                } catch (Exception e) {
                    Log.e(TAG, "onNext create file Error " + e.getMessage());
                    updateLog("error create file " + e.getMessage());
                    message.setStatus(3);
                    notifyData();
                }
            }

            @Override
            public void onError(Throwable t) {
                Log.e(TAG, "onError " + t.getMessage());
                updateLog(t.getMessage());
                notifyData();
            }

            @Override
            public void onComplete() {
                Log.e(TAG, "onComplete " + Thread.currentThread().getName());
            }
        });
    }

    /**
     * Full redraw that is skipped while the adapter is not yet created.
     */
    public void notifyData() {
        if (messageAdapter!=null){
            messageAdapter.notifyDataSetChanged();
        }
    }

    /**
     * accept message
     */
    public class MyOnAdvanceMsgListener implements OnAdvanceMsgListener {

        @Override
        public void onRecvNewMessage(Message msg) {
            // Ignores messages whose client id is already in the list or among the held rating
            // events, so redelivered messages are not inserted twice.
            if (messageAdapter != null && isDuplicateMessage(msg)) {
                LogUtils.iTag(TAG, "vcs duplicate message getClientMsgID = " + msg.getClientMsgID() + " groupid = " + groupid);
                return;
            }
            // A ClaimCoupon custom message removes every listed message from the visible list.
            // This check runs before the group filter, so it applies whatever group the message
            // belongs to.
            if (msg.getContentType() == 110) {
                String data = msg.getCustomElem().getData();
                if (!TextUtils.isEmpty(data)) {
                    try {
                        Gson gson = new Gson();
                        ResultCustomize.Type type = gson.fromJson(data, ResultCustomize.Type.class);
                        if (type != null && "ClaimCoupon".equals(type.getType())) {
                            Object revokeMsgClientIds = ((LinkedTreeMap) type.getContent()).get("revoke_msg_client_ids");
                            if (revokeMsgClientIds instanceof List) {
                                List<String> revokeIds = (List<String>) revokeMsgClientIds;
                                boolean anyRemoved = false;
                                Iterator<Message> it = messageAdapter.getMessages().iterator();
                                while (it.hasNext()) {
                                    Message m = it.next();
                                    if (m != null && revokeIds.contains(m.getClientMsgID())) {
                                        it.remove();
                                        anyRemoved = true;
                                    }
                                }
                                if (anyRemoved) {
                                    messageAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // Marks the current conversation read on every incoming message, including messages
            // from other groups.
            MessageAsRead();
            if (groupid.equals(msg.getGroupID())) {
                // Content types 1200 and above, and types 111 and 118, are dropped without being
                // shown.
                if (msg.getContentType() >= 1200
                        || 111 == msg.getContentType()
                        || 118 == msg.getContentType()) {
                    return;
                }
                try {
                    // Starts the background avatar and media prefetch for this message; the row is
                    // refreshed when it finishes.
                    checkMessageFile(ArrayUtils.asArrayList(msg));
                    // A ClearAllMessages command, read from the text elem's JSON, deletes the
                    // conversation and its messages, using the sender's id as the conversation id.
                    if (msg.getContentType() == 110) {
                        Gson gson = new Gson();
                        ResultCustomize resultCustomize = gson.fromJson(msg.getTextElem().getContent(), ResultCustomize.class);
                        if (!TextUtils.isEmpty(resultCustomize.getData())) {
                            ResultCustomize.Type type =
                                    gson.fromJson(resultCustomize.getData(), ResultCustomize.Type.class);
                            if ("ClearAllMessages".equals(type.getType())) {
                                OpenIMClient.getInstance().conversationManager.deleteConversationAndDeleteAllMsg(null, msg.getSendID());
                            }
                        }
                    }
                } catch (Exception e) {
                    LogUtils.iTag(TAG, e.toString());
                }
                // A rating event is not shown. It is stored, the states are rebuilt, and the list
                // is redrawn so the rated reply shows its new state.
                if (isAiRateMessage(msg)) {
                    addAiRateMessage(msg);
                    rebuildAiRateStates();
                    IMUtil.calChatTimeInterval(messageAdapter.getMessages());
                    messageAdapter.notifyDataSetChanged();
                    scrollChatToBottom();
                    return;
                }
                if (!shouldDisplayMessage(msg)) {
                    return;
                }
                for (Message message : messageAdapter.getMessages()) {
                    if (message.getClientMsgID().equals(msg.getClientMsgID())) {
                        return;
                    }
                }

                // The new message goes to index 0, the newest position, after the rating states
                // are rebuilt so it picks up any matching state.
                messageAdapter.getMessages().add(0, msg);
                rebuildAiRateStates();
                IMUtil.calChatTimeInterval(messageAdapter.getMessages());
                messageAdapter.notifyDataSetChanged();
                recyclerView.scrollToPosition(0);
            }
        }

        @Override
        public void onRecvC2CReadReceipt(List<ReadReceiptInfo> list) {

        }

        @Override
        public void onRecvGroupMessageReadReceipt(List<ReadReceiptInfo> list) {

        }

        @Override
        public void onRecvMessageRevokedV2(RevokedInfo info) {

        }

        @Override
        public void onRecvMessageExtensionsChanged(String msgID, List<KeyValue> reactionExtensionList) {

        }

        @Override
        public void onRecvMessageExtensionsDeleted(String msgID, List<String> reactionExtensionList) {
        }

        @Override
        public void onRecvOfflineNewMessage(List<Message> list) {

        }

        @Override
        public void onMsgDeleted(Message message) {

        }

        @Override
        public void onRecvMessageExtensionsAdded(String msgID, List<KeyValue> list) {

        }
    }

    /**
     * Message sent and ack callback
     */
    public class MyOnMsgSendCallback implements OnMsgSendCallback {

        /**
         * The message handed to sendMessage. For media it is a new message that shares a client id
         * with the placeholder row, not the row object itself.
         */
        public Message msg;

        public MyOnMsgSendCallback(Message msg) {
            this.msg = msg;
        }

        @Override
        public void onProgress(long progress) {

        }

        @Override
        public void onError(int code, String error) {
            // Each send failure is also reported through updateLog. For type 101 the message is
            // the row itself and is marked status 3 directly; other types look up the row by
            // client id.
            LogUtils.iTag(TAG, "sendMessage code = " + code + " error " + error);
            updateLog("sendMessage type " + msg.getContentType() + " code = " + code + " error " + error);
            if (msg.getContentType() != 101) {
                int index = 0;
                for (Message message : messageAdapter.getMessages()) {
                    if (message.getClientMsgID().equals(msg.getClientMsgID())) {
                        message.setStatus(3);
                        LogUtils.iTag(TAG, "sendMessage onSuccess index " + index);
                        break;
                    }
                }
                messageAdapter.notifyItemChanged(messageAdapter.getMessages().indexOf(msg));
            } else {
                msg.setStatus(3);
                messageAdapter.notifyItemChanged(messageAdapter.getMessages().indexOf(msg));
            }

        }

        @Override
        public void onSuccess(Message message) {
            LogUtils.iTag(TAG, "sendMessage onSuccess " + message.toString());
            // A successful send of any message records the "send_email_phone" preference whenever
            // the screen was opened with contact text.
            if (!TextUtils.isEmpty(emailPhone)) {
                SPUtils.getInstance().put("send_email_phone", true);
            }
            // Finds the row to replace: media by client id (the placeholder), text by object
            // identity. The server-returned message, marked status 2, then takes the row's place.
            int index = 0;
            if (msg.getContentType() != 101) {
                for (Message msg : messageAdapter.getMessages()) {
                    if (msg.getClientMsgID().equals(message.getClientMsgID())) {
                        index = messageAdapter.getMessages().indexOf(msg);
                        LogUtils.iTag(TAG, "sendMessage onSuccess index " + index);
                        break;
                    }
                }
            } else {
                index = messageAdapter.getMessages().indexOf(msg);
            }
            message.setStatus(2);
            messageAdapter.getMessages().remove(index);
            messageAdapter.getMessages().add(index, message);
            IMUtil.calChatTimeInterval(messageAdapter.getMessages());
            messageAdapter.notifyItemChanged(index);

            // After a send succeeds in a "closed" or "created" group, a session is requested: the
            // guest session for type 1, the user session otherwise.
            if ("closed".equals(groupsState)) {
                if (1 == type) {
                    GuestSession();
                } else {
                    GetIMSession();
                }

            } else if ("created".equals(groupsState)) {
                if (1 == type) {
                    GuestSession();
                } else {
                    GetIMSession();
                }
            }

        }
    }

    /**
     * Network status callback
     */
    public class MyOnConnListener implements OnConnListener {

        @Override
        public void onConnectFailed(long i, String s) {

        }

        @Override
        public void onConnectSuccess() {
            // Reloads through initData only when the list is empty, for example after a first load
            // that failed while offline; a list that already has messages is left alone.
            if (messageAdapter == null
                    || messageAdapter.getMessages() == null
                    || messageAdapter.getMessages().size() > 0) {
                return;
            }
            initData();
        }

        @Override
        public void onConnecting() {

        }

        @Override
        public void onKickedOffline() {

        }

        @Override
        public void onUserTokenExpired() {

        }

    }


    /**
     * 获取聊天记录
     */
    private void getHistoryMessageList() {
        // Without a conversation id, the id is resolved first, and getOneConversation calls back
        // into this method.
        if (conversationID != null) {
            OpenIMClient.getInstance().messageManager.getAdvancedHistoryMessageList(new OnBase<AdvancedMessage>() {
                @Override
                public void onError(int code, String error) {
                    dismissWaitDialog();
                    LogUtils.iTag(TAG, "getHistoryMessageList onError " + code + " error = " + error);
                }

                @Override
                public void onSuccess(AdvancedMessage data) {
                    LogUtils.iTag(TAG, "getHistoryMessageList");
                    if (data != null) {
                        if (data.getMessageList() != null) {
                            // An empty page for a guest before any page has loaded schedules a
                            // retry every 1000 ms. In any other case an empty page means the
                            // oldest message has been reached, so the loading row is removed.
                            if (data.getMessageList().isEmpty()) {
                                if (startMsg == null && 1 == type) {
                                    LogUtils.iTag(TAG, "getHistoryMessageList isEmpty retry");
                                    mHandler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            getHistoryMessageList();
                                        }
                                    }, 1000);
                                } else {
                                    removeLoading(messageAdapter.getMessages());
                                    dismissWaitDialog();
                                }
                                LogUtils.iTag(TAG, "getHistoryMessageList isEmpty ");
                                return;
                            }
                            startMsg = data.getMessageList().get(0);
                        }
                    }

                    // Runs only on the first successful page, while the listener field is still
                    // null. It registers the listeners and auto-sends at most one message, in
                    // priority order: ticket summary (needs both text extras), contact text, then
                    // order id.
                    if (myOnAdvanceMsgListener == null) {
                        initMsgListener();
                        if (!TextUtils.isEmpty(issue_type_txt) && !TextUtils.isEmpty(light_state_txt)) {
                            sendTicketMessage();
                        } else if (!TextUtils.isEmpty(emailPhone)) {
                            sendEmailPhone();
                        } else if (!TextUtils.isEmpty(orderId)) {
                            sendOrderId();
                        }
                    }
                    LogUtils.dTag(TAG, "getHistoryMessageList messageList=" + new Gson().toJson(data.getMessageList()));
                    // Reversing the page to newest-first matches the list order, so appending it
                    // continues at the oldest end.
                    Collections.reverse(data.getMessageList());
                    List<Message> filteredMessages = new ArrayList<>();
                    // 收到领取优惠券自定义消息后，把待撤回的消息(ClientMsgID) 移除
                    Set<String> clientMsgIds = new HashSet<>();
                    Gson gson = new Gson();
                    for (Message m : data.getMessageList()) {
                        if (m.getContentType() == 110) {
                            String customStr = m.getCustomElem().getData();
                            if (!TextUtils.isEmpty(customStr)) {
                                try {
                                    ResultCustomize.Type type = gson.fromJson(customStr, ResultCustomize.Type.class);
                                    if (type != null && "ClaimCoupon".equals(type.getType())) {
                                        LinkedTreeMap<String, List<String>> content = (LinkedTreeMap<String, List<String>>) type.getContent();
                                        Object ids = content.get("revoke_msg_client_ids");
                                        if (ids instanceof List) {
                                            clientMsgIds.addAll((List<String>) ids);
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                    for (Message m : data.getMessageList()) {
                        if (m == null || !clientMsgIds.contains(m.getClientMsgID())) {
                            if (isAiRateMessage(m)) {
                                addAiRateMessage(m);
                            } else if (shouldDisplayMessage(m)) {
                                filteredMessages.add(m);
                            }
                        }
                    }
                    messageAdapter.getMessages().addAll(filteredMessages);
                    removeLoading(messageAdapter.getMessages());

                    rebuildAiRateStates();
                    IMUtil.calChatTimeInterval(messageAdapter.getMessages());

                    // The loading row is added only when the page holds more than count messages,
                    // and it is removed again by the next page load.
                    if (data.getMessageList().size() > count) {
                        messageAdapter.getMessages().add(loading);
                    }
                    messageAdapter.notifyDataSetChanged();
                    // Only the messages that were added are sent for the avatar and media
                    // prefetch.
                    checkMessageFile(filteredMessages);
                    MessageAsRead();
                    dismissWaitDialog();
                }
            }, conversationID, startMsg, count);
        } else {
            getOneConversation();
        }
    }

    private void getOneConversation() {
        // Looks up the conversation only at login status 3, passing groupid with session type 3.
        // Null data leaves conversationID unset, so no history loads.
        if (OpenIMClient.getInstance().getLoginStatus() == 3) {
            OpenIMClient.getInstance().conversationManager.getOneConversation(new OnBase<ConversationInfo>() {
                @Override
                public void onError(int code, String error) {
                    dismissWaitDialog();
                }

                @Override
                public void onSuccess(ConversationInfo data) {
                    if (data != null) {
                        conversationID = data.getConversationID();
                        getHistoryMessageList();
                    }
                }
            }, groupid, 3);
        }
    }

    /**
     * Adds the fragment to the container the first time only, then shows it; it does nothing if
     * the fragment is already visible. Transaction exceptions are printed and swallowed.
     */
    private void switchFragment(Fragment targetFragment) {
        try {
            if (targetFragment != null && !targetFragment.isVisible()) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                if (!targetFragment.isAdded()) {
                    transaction.add(fragmentContainer.getId(), targetFragment);
                }
                transaction.show(targetFragment).commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void clearFocus() {
        editText.clearFocus();
    }

    public static void hideKeyboard(Context context, View view) {
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Finds the placeholder by identity and removes it with a targeted notify; it does nothing
     * when the placeholder is absent.
     */
    private void removeLoading(List<Message> msgList) {
        int index = msgList.indexOf(loading);
        if (index > -1) {
            msgList.remove(index);
            messageAdapter.notifyItemRemoved(index);
        }
    }

    /**
     * Runs on an io thread and emits each message whose display data has changed. For a sender
     * other than the current user whose id contains "_", the text before the first "_" is the
     * staff key; for example "abc_7" gives "abc". That key's avatar URL comes from
     * Constant.senderFaceUrl or is fetched from the server. Pictures, video snapshots and
     * GetFeedback images are pre-cached, and displayable ProxyStaff messages are turned into plain
     * text rows.
     */
    private void checkMessageFile(List<Message> data) {
        Observable.create(new ObservableOnSubscribe<Message>() {
            @Override
            public void subscribe(ObservableEmitter<Message> emitter) throws Exception {
                //加载图片
                for (Message messageEntity : data) {
                    //头像
                    if (!messageEntity.getSendID().equals(Constant.userID)) {
                        String senderFaceUrl = null;
                        if (messageEntity.getSendID().contains("_")) {
                            String facToken = messageEntity.getSendID().split("_")[0];
                            LogUtils.iTag(TAG, "facToken = " + facToken);
                            senderFaceUrl = Constant.senderFaceUrl.get(facToken);
                            if (!TextUtils.isEmpty(senderFaceUrl)) {
                                messageEntity.setSenderFaceUrl(senderFaceUrl);
                            } else {
                                Map<String, Object> params = new LinkedHashMap<>();
                                Constant.senderFaceUrl.put(facToken, senderFaceUrl);
                                params.put("staff_user_id", facToken);
                                ResultGuestImFileUrl resultGuestImFileUrl =
                                        NewApiHttpClient.getInstance().getStaffAvatarUrl(params).getData();
                                senderFaceUrl = resultGuestImFileUrl.getObj_url();
                                messageEntity.setSenderFaceUrl(senderFaceUrl);
                                emitter.onNext(messageEntity);
                            }
                            LogUtils.iTag(TAG, "senderFaceUrl = " + senderFaceUrl);
                        }
                    }
                    //图片
                    if (messageEntity.getContentType() == 102) {
                        String url = messageEntity.getPictureElem().getSourcePicture().getUrl();
                        if (!TextUtils.isEmpty(url)) {
                            Bitmap bitmap = getBitmapByUrl(url);
                            if (bitmap != null) {
                                emitter.onNext(messageEntity);
                            }
                        }
                    } else if (messageEntity.getContentType() == 104) {
                        String videoUrl = messageEntity.getVideoElem().getSnapshotUrl();
                        if (!TextUtils.isEmpty(videoUrl)) {
                            Bitmap bitmap = getBitmapByUrl(videoUrl);
                            if (bitmap != null) {
                                emitter.onNext(messageEntity);
                            }
                        }
                    } else if (messageEntity.getContentType() == 110) {
                        Gson gson = new Gson();
                        String text = messageEntity.getCustomElem().getData();
                        if (!TextUtils.isEmpty(text)) {
                            ResultCustomize.Type type = gson.fromJson(text, ResultCustomize.Type.class);
                            if ("GetFeedback".equals(type.getType())) {
                                LinkedTreeMap<String, Object> resultCustomize =
                                        ((LinkedTreeMap<String, Object>) (gson.fromJson(text, ResultCustomize.Type.class)).getContent());
                                resultCustomize.get("msg").toString();
                                if (resultCustomize.get("images") != null) {
                                    List<LinkedTreeMap<String, String>> images = (List<LinkedTreeMap<String, String>>) resultCustomize.get("images");
                                    for (LinkedTreeMap<String, String> map : images) {
                                        if (!TextUtils.isEmpty(map.get("url").toString())) {
                                            Bitmap bitmap = getBitmapByUrl(map.get("url").toString());
                                            if (bitmap != null) {
                                                emitter.onNext(messageEntity);
                                            }
                                        }
                                    }
                                }
                            } else if ("ProxyStaff".equals(type.getType())) {
                                // A displayable ProxyStaff message is rewritten in place as
                                // content type 101 with its "msg" text, so the adapter draws it as
                                // ordinary text.
                                if (type.isIs_ui_display()) {
                                    LinkedTreeMap<String, String> content = (LinkedTreeMap<String, String>) (gson.fromJson(text, ResultCustomize.Type.class)).getContent();
                                    String msg = content.get("msg").toString();
                                    TextElem textElem = new TextElem();
                                    textElem.setContent(msg);
                                    messageEntity.setContentType(101);
                                    messageEntity.setTextElem(textElem);
                                    emitter.onNext(messageEntity);
                                }

                            }

                        }
                    }
                }
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Message>() {
            // Each emitted message refreshes its own row by index. onComplete does a full redraw,
            // and any exception ends the whole pass, so later messages in the batch are not
            // checked.
            @Override
            public void onSubscribe(Disposable d) {
                checkMessageDisposable = d;
            }

            @Override
            public void onNext(Message messageEntity) {
                int index = messageAdapter.getMessages().indexOf(messageEntity);
                LogUtils.iTag(TAG, "checkMessageFile onNext " + messageEntity.toString() + " index=" + index);
                messageAdapter.notifyItemChanged(index);
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.iTag(TAG, "checkMessageFile onError " + e.toString());
            }

            @Override
            public void onComplete() {
                messageAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * The argument is a file id that is also used as the cache key. On a cache miss, the id is
     * resolved to a URL through the user or guest endpoint, and Glide loads the bitmap with a
     * blocking get, so this must run off the main thread. Any exception returns null.
     */
    private Bitmap getBitmapByUrl(String url) {
        try {
            Bitmap bitmap = CacheDoubleUtils.getInstance().getBitmap(url);
            if (bitmap == null) {
                Map<String, String> params = new LinkedHashMap<>();
                params.put("file_id", url);
                params.put("im_instance", Constant.imInstance);
                ResultBase resultBase;
                if (Constant.isUser) {
                    resultBase = NewApiHttpClient.getInstance().getImFileUrl(params);
                } else {
                    resultBase = NewApiHttpClient.getInstance().getGuestImFileUrl(params);
                }
                LogUtils.iTag(TAG, "response " + ((ResultGuestImFileUrl) resultBase.getData()).toString());
                bitmap = Glide.with(this).asBitmap().load(((ResultGuestImFileUrl) resultBase.getData()).getObj_url()).submit().get();
                CacheDoubleUtils.getInstance().put(url, bitmap);
            }
            return bitmap;
        } catch (Exception e) {
            LogUtils.eTag(TAG, "getBitmapByUrl " + e.getMessage());
            return null;
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the last prefetch, detaches both SDK listeners and drops pending history retries,
        // so no callbacks touch the destroyed views.
        super.onDestroy();
        if (checkMessageDisposable != null) {
            checkMessageDisposable.dispose();
        }
        IMEvent.getInstance().removeAdvanceMsgListener(myOnAdvanceMsgListener);
        IMEvent.getInstance().removeConnListener(myOnConnListener);
        if (mHandler!=null){
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        IMEventBus imEventBus = new IMEventBus();
        imEventBus.setEvent(ConstantsEvent.FEEDBACK_UNREAD_COUNT_EVENT);
        Map<String, String> data = new HashMap<>();
        data.put("groupid", groupid);
        imEventBus.setData(data);
        RxBus.getDefault().postSticky(imEventBus);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the expand panel is open, Back only closes it: super is not called, so the
        // activity stays open.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (fragmentContainer != null && fragmentContainer.getVisibility() == View.VISIBLE) {
                setExpandHide();
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    public static class LinearLayoutMg extends LinearLayoutManager {

        //解决 java.lang.IndexOutOfBoundsException: Inconsistency detected.
        public LinearLayoutMg(Context context) {
            super(context);
        }

        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            try {
                // The exception is printed and swallowed, so that layout pass is skipped instead
                // of crashing the app.
                super.onLayoutChildren(recycler, state);
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * 聊天区域滚动到底部
     */
    private void scrollChatToBottom() {
        // Does nothing on an empty list. The scroll is posted so it runs after the pending layout;
        // position 0 is the newest row, drawn at the bottom.
        if (recyclerView == null || messageAdapter == null || messageAdapter.getItemCount() <= 0) {
            return;
        }
        recyclerView.post(() -> recyclerView.scrollToPosition(0));
    }

    /**
     * 服务评价弹层
     */
    private void showServiceRateDialog() {
        // Dialog state lives in one-element arrays because the lambdas can only capture
        // effectively final locals. isResolved starts as null (not answered yet), and rating holds
        // [satisfaction, attitude], both starting at 0.
        clearFocus();
        setExpandHide();
        hideKeyboard(getApplicationContext(), recyclerView);
        Dialog rateDialog = new Dialog(this, R.style.Theme_Transparent);
        View rateView = getLayoutInflater().inflate(R.layout.layout_msg_rate_bottom, null);
        // Adds the navigation bar height to the bottom padding so the submit button is not covered
        // by the system navigation bar.
        int bottomPadding = rateView.getPaddingBottom() + BarUtils.getNavBarHeight();
        rateView.setPadding(rateView.getPaddingLeft(), rateView.getPaddingTop(), rateView.getPaddingRight(), bottomPadding);
        rateDialog.setContentView(rateView);
        rateDialog.setCanceledOnTouchOutside(true);
        ImageView ivLike = rateView.findViewById(R.id.iv_service_like);
        ImageView ivDislike = rateView.findViewById(R.id.iv_service_dislike);
        RatingStarView satisfactionStars = rateView.findViewById(R.id.rating_stars_satisfaction);
        RatingStarView attitudeStars = rateView.findViewById(R.id.rating_stars_attitude);
        EditText commentsEdit = rateView.findViewById(R.id.et_service_comments);
        Button submitBtn = rateView.findViewById(R.id.btn_service_submit);
        TextView tvResolvedQuestion = rateView.findViewById(R.id.tv_service_resolved_question);
        TextView tvSatisfaction = rateView.findViewById(R.id.tv_service_satisfaction);
        TextView tvAttitude = rateView.findViewById(R.id.tv_service_attitude);
        tvResolvedQuestion.setText(redStarText(getString(R.string.chat_service_issue_resolved_question)));
        tvSatisfaction.setText(redStarText(getString(R.string.chat_service_satisfaction_title)));
        tvAttitude.setText(redStarText(getString(R.string.customer_service_attitude)));
        Boolean[] isResolved = new Boolean[]{null};
        int[] rating = new int[]{0, 0};
        // Both icons share this listener; comparing the view with ivLike tells which was tapped,
        // and exactly one icon is shown as selected afterwards.
        View.OnClickListener resolvedClickListener = v -> {
            boolean isLike = v == ivLike;
            isResolved[0] = isLike;
            ivLike.setImageResource(isLike ? R.drawable.rate_like_selected : R.drawable.rate_like);
            ivDislike.setImageResource(isLike ? R.drawable.rate_dislike : R.drawable.rate_dislike_selected);
            updateServiceRateSubmitState(submitBtn, isResolved[0], rating[0], rating[1]);
        };
        ivLike.setOnClickListener(resolvedClickListener);
        ivDislike.setOnClickListener(resolvedClickListener);
        satisfactionStars.setRating(0);
        satisfactionStars.setHalfStarEnabled(false);
        satisfactionStars.setOnRatingChangeListener(selectedRating -> {
            // Half stars are disabled, so rounding turns the float rating into whole stars, for
            // example 3.0 into 3.
            rating[0] = Math.round(selectedRating);
            updateServiceRateSubmitState(submitBtn, isResolved[0], rating[0], rating[1]);
        });
        attitudeStars.setRating(0);
        attitudeStars.setHalfStarEnabled(false);
        attitudeStars.setOnRatingChangeListener(selectedRating -> {
            rating[1] = Math.round(selectedRating);
            updateServiceRateSubmitState(submitBtn, isResolved[0], rating[0], rating[1]);
        });
        commentsEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Cuts the comment to 1000 characters; pasting 1200 characters keeps the first
                // 1000.
                if (s != null && s.length() > 1000) {
                    s.delete(1000, s.length());
                }
            }
        });
        submitBtn.setOnClickListener(v -> {
            // The selected flag marks a submit in flight, so repeated taps are ignored. The
            // attitude rating is enforced through the button's enabled state from
            // updateServiceRateSubmitState.
            if (isResolved[0] == null || rating[0] <= 0 || submitBtn.isSelected()) {
                return;
            }
            submitBtn.setSelected(true);
            submitBtn.setEnabled(false);
            UbiaApiType_AddCustomerServiceFeedbackRequest request = new UbiaApiType_AddCustomerServiceFeedbackRequest();
            request.group_id = groupid;
            request.is_resolved = isResolved[0];
            request.rating = rating[0];
            request.service_attitude_rating = rating[1];
            request.reply_content = commentsEdit.getText() == null ? "" : commentsEdit.getText().toString();
            ServerApiClient.getApiService().callAddCustomerServiceFeedback(request)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        // Code 0 shows the success toast. Any response closes the dialog, while a
                        // network error keeps it open with the button usable again.
                        if (response.getCode() == 0) {
                            submitBtn.setSelected(false);
                            updateServiceRateSubmitState(submitBtn, isResolved[0], rating[0], rating[1]);
                            ToastUtils.showShort(getString(R.string.chat_service_submit_success_tip));
                        }
                        rateDialog.dismiss();
                    }, throwable -> {
                        submitBtn.setSelected(false);
                        updateServiceRateSubmitState(submitBtn, isResolved[0], rating[0], rating[1]);
                    });
        });
        updateServiceRateSubmitState(submitBtn, isResolved[0], rating[0], rating[1]);
        rateDialog.show();
        // Window attributes are set after show so the sheet is transparent, anchored at the
        // bottom, full width, and resized by the keyboard.
        Window window = rateDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            android.view.WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = android.view.WindowManager.LayoutParams.MATCH_PARENT;
            attributes.height = android.view.WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(attributes);
        }
    }

    /**
     * 更新服务评价提交按钮状态
     */
    private void updateServiceRateSubmitState(Button submitBtn, Boolean isResolved, int rating, int attitudeRating) {
        // All three answers are required. For example, resolved with 4 satisfaction stars but 0
        // attitude stars keeps the button disabled with the disabled background.
        boolean enabled = isResolved != null && rating > 0 && attitudeRating > 0;
        if (enabled) {
            submitBtn.setBackgroundResource(R.drawable.bg_chat_service_submit);
        } else {
            submitBtn.setBackgroundResource(R.drawable.bg_chat_service_submit_disabled);
        }
        submitBtn.setEnabled(enabled);
    }

    /**
     * AI 评价
     */
    public void submitAiRate(Message message, String type, String reasonId) {
        // Updates the state before the server replies. Nothing happens when there is no state for
        // this reply, when it is locked, or when a submit is already in flight. Choosing the same
        // type again without a reason is also ignored.
        if (message == null || TextUtils.isEmpty(type)) {
            return;
        }
        AiRateState currentState = aiRateStateMap.get(message.getClientMsgID());
        if (currentState == null || currentState.locked || currentState.submitting) {
            return;
        }
        if (TextUtils.isEmpty(reasonId) && type.equals(currentState.feedbackType)) {
            return;
        }
        // Two copies are taken: a snapshot for rollback, and a submitting copy that is shown at
        // once so the UI reflects the pending request.
        AiRateState rollbackState = currentState.copy();
        AiRateState submittingState = currentState.copy();
        submittingState.submitting = true;
        aiRateStateMap.put(message.getClientMsgID(), submittingState);
        attachAiRateStates();
        notifyData();

        Map<String, String> param = new LinkedHashMap<>();
        param.put("group_id", groupid);
        param.put("message_id", message.getClientMsgID());
        param.put("feedback_type", type);
        if (!TextUtils.isEmpty(reasonId)) {
            param.put("feedback_reason_id", reasonId);
        }
        NewApiHttpClient.getInstance().rateCustomerServiceResponse(param, new GsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, ResultBase response) {
                // A non-zero code rolls back; a null response or null code is treated as success.
                if (response != null && response.getCode() != null && response.getCode() != 0) {
                    rollbackAiRate(message.getClientMsgID(), rollbackState);
                    return;
                }
                // Reads the current map entry, which may be a rebuilt object if
                // rebuildAiRateStates ran during the request. A chosen reason locks the state. A
                // bare type locks it unless shouldLockAiRateType leaves it open; for example,
                // "dislike" with two dislike reasons stays open so a reason can still be picked.
                AiRateState state = aiRateStateMap.get(message.getClientMsgID());
                if (state != null) {
                    state.submitting = false;
                    state.feedbackType = type;
                    state.feedbackTypeTime = System.currentTimeMillis();
                    if (!TextUtils.isEmpty(reasonId)) {
                        AiRateState.Reason reason = findAiRateReason(state, type, reasonId);
                        state.reasonId = reasonId;
                        state.reasonText = reason == null ? null : reason.reasonText;
                        state.reasonTime = System.currentTimeMillis();
                        state.locked = true;
                    } else {
                        state.reasonId = null;
                        state.reasonText = null;
                        state.reasonTime = 0L;
                        state.locked = shouldLockAiRateType(state, type);
                    }
                    aiRateStateMap.put(message.getClientMsgID(), state);
                    attachAiRateStates();
                    notifyData();
                    if (!state.locked) {
                        getAiRateReasons(state, type).isEmpty();
                    }
                }
            }

            @Override
            public void onFailure(String content, Throwable error) {
                rollbackAiRate(message.getClientMsgID(), rollbackState);
            }
        });
    }

    /**
     * AI 评价类型不需要再选择原因时即锁定
     */
    private boolean shouldLockAiRateType(AiRateState state, String type) {
        // Any type other than "dislike" locks at once; "dislike" locks only when the state has no
        // dislike reasons to choose from.
        return !"dislike".equals(type) || getAiRateReasons(state, type).isEmpty();
    }

    /**
     * Searches the reason list for the given type by id and returns null when none matches, for
     * example for an unknown type.
     */
    private AiRateState.Reason findAiRateReason(AiRateState state, String type, String reasonId) {
        for (AiRateState.Reason reason : getAiRateReasons(state, type)) {
            if (reasonId.equals(reason.reasonId)) {
                return reason;
            }
        }
        return null;
    }

    /**
     * "like" and "dislike" return the state's own lists; any other type, or a null state, returns
     * a new empty list.
     */
    private List<AiRateState.Reason> getAiRateReasons(AiRateState state, String type) {
        if (state == null || TextUtils.isEmpty(type)) {
            return new ArrayList<>();
        }
        if ("like".equals(type)) {
            return state.likeReasons;
        }
        if ("dislike".equals(type)) {
            return state.dislikeReasons;
        }
        return new ArrayList<>();
    }

    /**
     * AI 评价接口失败时回滚状态
     */
    private void rollbackAiRate(String messageClientId, AiRateState rollbackState) {
        aiRateStateMap.put(messageClientId, rollbackState);
        attachAiRateStates();
        notifyData();
    }

    /**
     * 消息去重
     */
    private boolean isDuplicateMessage(Message message) {
        // A message without a client id is never treated as a duplicate.
        if (message == null || TextUtils.isEmpty(message.getClientMsgID())) {
            return false;
        }
        if (messageAdapter != null) {
            for (Message item : messageAdapter.getMessages()) {
                if (message.getClientMsgID().equals(item.getClientMsgID())) {
                    return true;
                }
            }
        }
        for (Message item : aiRateMessages) {
            if (message.getClientMsgID().equals(item.getClientMsgID())) {
                return true;
            }
        }
        return false;
    }

    private boolean isAiRateMessage(Message message) {
        return parseRateEvent(message) != null;
    }

    /**
     * Types above 1200 are hidden, and non-custom types are shown. For type 110 the payload comes
     * from the custom elem, or else from the ResultCustomize JSON in the text elem, and it may be
     * wrapped once more. The message is hidden only when the parsed type says is_ui_display is
     * false; missing data or parse errors show it.
     */
    private boolean shouldDisplayMessage(Message message) {
        if (message == null) {
            return false;
        }
        if (message.getContentType() > 1200) {
            return false;
        }
        if (message.getContentType() != 110) {
            return true;
        }
        try {
            String data = message.getCustomElem() == null ? null : message.getCustomElem().getData();
            if (TextUtils.isEmpty(data) && message.getTextElem() != null) {
                ResultCustomize customize = new Gson().fromJson(message.getTextElem().getContent(), ResultCustomize.class);
                data = customize == null ? null : customize.getData();
            }
            if (TextUtils.isEmpty(data)) {
                return true;
            }
            Gson gson = new Gson();
            ResultCustomize.Type type = gson.fromJson(data, ResultCustomize.Type.class);
            if (type == null || TextUtils.isEmpty(type.getType())) {
                ResultCustomize customize = gson.fromJson(data, ResultCustomize.class);
                if (customize != null && !TextUtils.isEmpty(customize.getData())) {
                    type = gson.fromJson(customize.getData(), ResultCustomize.Type.class);
                }
            }
            return type == null || type.isIs_ui_display();
        } catch (Exception e) {
            LogUtils.iTag(TAG, "shouldDisplayMessage " + e.toString());
            return true;
        }
    }

    /**
     * 缓存 AI 评价消息
     */
    private void addAiRateMessage(Message message) {
        // A message whose client id is already held replaces the old entry in the same position,
        // so at most one event is kept per id.
        if (message == null || TextUtils.isEmpty(message.getClientMsgID())) {
            return;
        }
        for (int i = 0; i < aiRateMessages.size(); i++) {
            Message item = aiRateMessages.get(i);
            if (message.getClientMsgID().equals(item.getClientMsgID())) {
                aiRateMessages.set(i, message);
                return;
            }
        }
        aiRateMessages.add(message);
    }

    /**
     * 从评价事件中还原 AI 评价状态
     */
    private void rebuildAiRateStates() {
        // Rebuilds all rating states from the held events plus the visible list. PendingRate
        // events supply the reason lists, with a later event overwriting an earlier one. For each
        // target, the RateType with the latest send time wins, and a tie goes to the one scanned
        // later. Reason events are applied only after all types are known.
        Map<String, AiRateState> states = new LinkedHashMap<>();
        Map<String, RateEvent> latestType = new LinkedHashMap<>();
        List<RateEvent> reasonEvents = new ArrayList<>();
        List<Message> allMessages = new ArrayList<>();
        allMessages.addAll(aiRateMessages);
        allMessages.addAll(messageAdapter.getMessages());
        for (Message message : allMessages) {
            RateEvent event = parseRateEvent(message);
            if (event == null || TextUtils.isEmpty(event.forMessageId)) {
                continue;
            }
            if ("PendingRate".equals(event.eventType)) {
                AiRateState state = states.get(event.forMessageId);
                if (state == null) {
                    state = new AiRateState();
                    state.forMessageId = event.forMessageId;
                    states.put(event.forMessageId, state);
                }
                state.likeReasons = event.likeReasons;
                state.dislikeReasons = event.dislikeReasons;
            } else if ("RateType".equals(event.eventType)) {
                RateEvent oldEvent = latestType.get(event.forMessageId);
                if (oldEvent == null || event.sendTime >= oldEvent.sendTime) {
                    latestType.put(event.forMessageId, event);
                }
            } else if ("RateReason".equals(event.eventType)) {
                reasonEvents.add(event);
            }
        }

        for (String messageId : latestType.keySet()) {
            AiRateState state = states.get(messageId);
            if (state == null) {
                state = new AiRateState();
                state.forMessageId = messageId;
                states.put(messageId, state);
            }
            RateEvent event = latestType.get(messageId);
            state.feedbackType = event.feedbackType;
            state.feedbackTypeTime = event.sendTime;
            state.locked = shouldLockAiRateType(state, event.feedbackType);
        }

        // A reason without a type is skipped. A reason applies only when its type matches the
        // chosen type and it is not older than that choice, for example a dislike at t=100 skips a
        // reason sent at t=90. The newest matching reason wins, locks the state, and takes its
        // text from the PendingRate list before falling back on the event's own text.
        for (RateEvent event : reasonEvents) {
            AiRateState state = states.get(event.forMessageId);
            if (TextUtils.isEmpty(event.feedbackType)) {
                continue;
            }
            if (state == null) {
                state = new AiRateState();
                state.forMessageId = event.forMessageId;
                states.put(event.forMessageId, state);
            }
            if (TextUtils.isEmpty(state.feedbackType)) {
                state.feedbackType = event.feedbackType;
                state.feedbackTypeTime = event.sendTime;
            }
            if (!state.feedbackType.equals(event.feedbackType)) {
                continue;
            }
            if (state.feedbackTypeTime > 0 && event.sendTime > 0 && event.sendTime < state.feedbackTypeTime) {
                continue;
            }
            if (event.sendTime >= state.reasonTime) {
                state.reasonId = event.reasonId;
                AiRateState.Reason reason = state.findReason(event.reasonId);
                state.reasonText = reason == null ? event.reasonText : reason.reasonText;
                state.reasonTime = event.sendTime;
                state.locked = true;
            }
        }

        // The map is replaced in one step, so states for replies that have no events any more
        // disappear.
        aiRateStateMap.clear();
        aiRateStateMap.putAll(states);
        attachAiRateStates();
    }

    /**
     * 将 AI 评价状态绑定到消息扩展字段
     */
    private void attachAiRateStates() {
        if (messageAdapter == null || messageAdapter.getMessages() == null) {
            return;
        }
        for (Message message : messageAdapter.getMessages()) {
            MsgExpand expand = (MsgExpand) message.getExt();
            if (expand == null) {
                expand = new MsgExpand();
            }
            if (message.getContentType() == 101 || message.getContentType() == 110) {
                expand.aiRateState = aiRateStateMap.get(message.getClientMsgID());
            } else {
                expand.aiRateState = null;
            }
            message.setExt(expand);
        }
    }

    /**
     * 解析 AI 评价自定义消息
     */
    private RateEvent parseRateEvent(Message message) {
        // Reads the payload from the same two places as shouldDisplayMessage and accepts only
        // PendingRate, RateType and RateReason. The content may be a map or a JSON string. The
        // event's time is the message send time, and any exception returns null, so the message is
        // handled as ordinary.
        if (message == null || message.getContentType() != 110) {
            return null;
        }
        try {
            String data = message.getCustomElem() == null ? null : message.getCustomElem().getData();
            if (TextUtils.isEmpty(data) && message.getTextElem() != null) {
                ResultCustomize customize = new Gson().fromJson(message.getTextElem().getContent(), ResultCustomize.class);
                data = customize == null ? null : customize.getData();
            }
            if (TextUtils.isEmpty(data)) {
                return null;
            }
            Gson gson = new Gson();
            ResultCustomize.Type type = parseRateCustomType(gson, data);
            if (type == null || type.getContent() == null) {
                return null;
            }
            String eventType = type.getType();
            if (!"PendingRate".equals(eventType)
                    && !"RateType".equals(eventType)
                    && !"RateReason".equals(eventType)) {
                return null;
            }
            LinkedTreeMap<String, Object> content = parseRateContent(gson, type.getContent());
            if (content == null) {
                return null;
            }
            RateEvent event = new RateEvent();
            event.eventType = eventType;
            event.sendTime = message.getSendTime();
            event.forMessageId = getMapString(content, "for_message_id");
            event.feedbackType = getMapString(content, "type");
            event.reasonId = getMapString(content, "reason_id");
            event.reasonText = getMapString(content, "reason_text");
            event.likeReasons = parseReasons(content.get("like_reasons"));
            event.dislikeReasons = parseReasons(content.get("dislike_reasons"));
            return event;
        } catch (Exception e) {
            LogUtils.iTag(TAG, "parseRateEvent " + e.toString());
            return null;
        }
    }

    /**
     * Tries the payload directly as a rating type first, then one nested level of ResultCustomize
     * data; other custom types return null.
     */
    private ResultCustomize.Type parseRateCustomType(Gson gson, String data) {
        ResultCustomize.Type type = gson.fromJson(data, ResultCustomize.Type.class);
        if (isAiRateType(type)) {
            return type;
        }
        ResultCustomize customize = gson.fromJson(data, ResultCustomize.class);
        if (customize != null && !TextUtils.isEmpty(customize.getData())) {
            type = gson.fromJson(customize.getData(), ResultCustomize.Type.class);
            if (isAiRateType(type)) {
                return type;
            }
        }
        return null;
    }

    private boolean isAiRateType(ResultCustomize.Type type) {
        if (type == null) {
            return false;
        }
        String eventType = type.getType();
        return "PendingRate".equals(eventType)
                || "RateType".equals(eventType)
                || "RateReason".equals(eventType);
    }

    /**
     * Gson turns a nested object held in an Object field into a LinkedTreeMap; content that
     * arrives as a JSON string is parsed into one here.
     */
    private LinkedTreeMap<String, Object> parseRateContent(Gson gson, Object content) {
        if (content instanceof LinkedTreeMap) {
            return (LinkedTreeMap<String, Object>) content;
        }
        if (content instanceof String && !TextUtils.isEmpty((String) content)) {
            return gson.fromJson((String) content, LinkedTreeMap.class);
        }
        return null;
    }

    /**
     * Entries that are not maps, or that lack a reason id or reason text, are dropped, so a
     * non-list value yields an empty list.
     */
    private List<AiRateState.Reason> parseReasons(Object reasonObject) {
        List<AiRateState.Reason> reasons = new ArrayList<>();
        if (!(reasonObject instanceof List)) {
            return reasons;
        }
        List<?> reasonData = (List<?>) reasonObject;
        for (Object item : reasonData) {
            if (item instanceof LinkedTreeMap) {
                LinkedTreeMap<String, Object> map = (LinkedTreeMap<String, Object>) item;
                String reasonId = getMapString(map, "reason_id");
                String reasonText = getMapString(map, "reason_text");
                if (!TextUtils.isEmpty(reasonId) && !TextUtils.isEmpty(reasonText)) {
                    reasons.add(new AiRateState.Reason(reasonId, reasonText));
                }
            }
        }
        return reasons;
    }

    /**
     * Uses toString on whatever Gson produced, so a numeric id parsed as a Double reads as "5.0",
     * not "5".
     */
    private String getMapString(LinkedTreeMap<String, Object> map, String key) {
        if (map == null || map.get(key) == null) {
            return null;
        }
        return map.get(key).toString();
    }

    /**
     * One parsed rating event. Which fields are filled depends on eventType; the reason lists
     * default to empty so PendingRate handling never sees null.
     */
    private static class RateEvent {
        String eventType;
        String forMessageId;
        String feedbackType;
        String reasonId;
        String reasonText;
        long sendTime;
        List<AiRateState.Reason> likeReasons = new ArrayList<>();
        List<AiRateState.Reason> dislikeReasons = new ArrayList<>();
    }

    /**
     * Reports a send failure under the "im_sendmsg_fail" event with the device uid from group
     * info, which is null if initGroupsInfo never succeeded, for example on the guest path. The
     * group id and the URL-encoded description are sent as well.
     */
    private void updateLog(String errMsg) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("uid", DeviceId);
        params.put("im_grp_id", groupid);
        try {
            params.put("err_desc", URLEncoder.encode(errMsg, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            LogUtils.eTag(TAG, e.getMessage());
        }
        params.put("_e", "im_sendmsg_fail");
        NewApiHttpClient.getInstance().updateLog(params);
    }

    /**
     * Prefixes the label with "*" and colors only that first character red, marking the question
     * as required.
     */
    private SpannableString redStarText(String content) {
        SpannableString text = new SpannableString("*" + content);
        text.setSpan(new ForegroundColorSpan(Color.RED), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }
}
