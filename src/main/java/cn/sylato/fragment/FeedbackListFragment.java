/*
 * Lists the user's support conversations and keeps them current. onResume either loads at once
 * (login status 3) or runs loginIM. loginIM fetches the IM token, fills the Constant statics,
 * re-initialises OpenIM and logs in, then loads the groups whatever the outcome. loadGroups
 * replaces the adapter's rows with fresh MsgConversation objects. loadLastMsg and
 * loadConversations then fill those same objects from independent callbacks, and each refreshes
 * the adapter. The pull, the bus event and onAddDeviceid all reuse loadGroups.
 */
package cn.sylato.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.sylato.UBell.R;
import cn.sylato.activity.MainActivity;
import cn.sylato.activity.feedback.Constant;
import cn.sylato.activity.feedback.CustomAdapter;
import cn.sylato.activity.feedback.IMEvent;
import cn.sylato.activity.feedback.IMUtil;
import cn.sylato.base.BaseFragment;
import cn.sylato.bean.result.ResultBase;
import cn.sylato.bean.result.ResultImGroupsItem;
import cn.sylato.bean.result.ResultImGroupsLastMsgInfo;
import cn.sylato.bean.result.ResultImGuestInfos;
import cn.sylato.bean.result.ResultImToken;
import cn.sylato.bean.result.ResultImUserInfos;
import cn.sylato.mv.data.busevent.ConstantsEvent;
import cn.sylato.mvvm.bus.RxBus;

import com.blankj.utilcode.util.CacheDoubleUtils;
import com.blankj.utilcode.util.LogUtils;
import com.cysatec.Device;
import com.cysatec.manager.DeviceManagerment;
import com.http.GsonHttpResponseHandler;
import com.http.NewApiHttpClient;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import io.openim.android.sdk.OpenIMClient;
import io.openim.android.sdk.listener.OnBase;
import io.openim.android.sdk.models.ConversationInfo;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Tab 2 of the main screen: the user's support conversations. The groups come from the server,
 * each with its last message and unread count and with its OpenIM conversation, which orders the
 * rows newest first; a row opens its chat through IMUtil. The scan button reads a device label and
 * MainActivity hands the id to onAddDeviceid, which opens that device's after-sales chat. The list
 * loads when shown, on a pull, and after a device was added (FEEDBACK_REFRESH_EVENT). The user's
 * OpenIM sign-in (token from the server, cached under Constant.tokenKey) is made here when shown.
 */
public class FeedbackListFragment extends BaseFragment {
    /**
     * Log tag for the failure and IM-login messages written through LogUtils.
     */
    private static final String TAG = "FeedbackListFragment";
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Created in onCreateView and shared by the click handler and every network callback, which
     * read or change its list.
     */
    private CustomAdapter adapter;
    /**
     * Made in onCreateView; onDestroyView disposes it, so a destroyed view's handler stops calling
     * loadGroups.
     */
    private Disposable subscription;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_contact_list, container, false);
        setTitle(getString(R.string.kefu), rootView);
        // The left header slot is hidden; the right one becomes the scan button.
        rootView.findViewById(R.id.left_ll).setVisibility(View.GONE);
        ImageView scanIv = rootView.findViewById(R.id.right_image);
        scanIv.setVisibility(View.VISIBLE);
        scanIv.setBackgroundResource(R.mipmap.qrcode);
        // The cast requires the hosting activity to be MainActivity.
        scanIv.setOnClickListener(v -> ((MainActivity) getActivity()).goQRcode());

        adapter = new CustomAdapter(getActivity());
        SwipeRecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setOnItemClickListener((view, position) -> {
            // The position indexes the adapter's current list, which adapter.sort reorders as
            // conversation info arrives.
            CustomAdapter.MsgConversation conversation = adapter.getConversationInfos().get(position);
            // The last argument is true when the group has no issue submitted yet, the negation of
            // is_submitted_issue.
            IMUtil.goToChat(getActivity(), conversation.device_uid, conversation.openim_group_id, conversation.name,
                    !conversation.is_submitted_issue);
        });
        recyclerView.setAdapter(adapter);
        swipeRefreshLayout = rootView.findViewById(R.id.swipe_refresh_layout);
        // A pull runs the same loadGroups, whose onFinish turns the spinner off.
        swipeRefreshLayout.setOnRefreshListener(this::loadGroups);
        subscription = RxBus.getDefault().toObservableSticky(Integer.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> {
                    // Only FEEDBACK_REFRESH_EVENT reloads; any other Integer on the bus is ignored
                    // here.
                    if (event == ConstantsEvent.FEEDBACK_REFRESH_EVENT) {
                        loadGroups();
                    }
                });
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Status 3 loads the groups directly. Any other value goes through loginIM first, and
        // every path of loginIM ends in loadGroups, so the list loads either way.
        if (OpenIMClient.getInstance().getLoginStatus() == 3) {
            loadGroups();
        } else {
            loginIM();
        }
    }

    private void loginIM() {
        // The token request is sent with an empty parameter map.
        NewApiHttpClient.getInstance().getIMToken(getActivity(), new LinkedHashMap<>(), new GsonHttpResponseHandler<ResultImToken>() {
            @Override
            public void onSuccess(int statusCode, ResultBase<ResultImToken> result) {
                ResultImToken token = result.getData();
                // With no token in the reply, the IM sign-in is skipped but the server groups
                // still load.
                if (token == null) {
                    loadGroups();
                    return;
                }
                // The whole token object is cached under Constant.tokenKey. The Constant statics
                // are set before initAgainOpenIM and login, and login is passed Constant.userID
                // and Constant.tokenIM.
                CacheDoubleUtils.getInstance().put(Constant.tokenKey, token);
                Constant.isUser = true;
                Constant.userID = token.getOpenim_user_id();
                Constant.tokenIM = token.getToken();
                Constant.openim_api_url = token.getOpenim_api_url();
                Constant.openim_ws_url = token.getOpenim_ws_url();
                // OpenIM is re-initialised with the token's im_instance before the login call.
                IMEvent.getInstance().initAgainOpenIM(null, token.getIm_instance());
                OpenIMClient.getInstance().login(new OnBase<String>() {
                    @Override
                    public void onError(int code, String error) {
                        // A failed IM login is only logged; the groups still load.
                        LogUtils.eTag(TAG, "IM login " + code + " " + error);
                        loadGroups();
                    }

                    @Override
                    public void onSuccess(String data) {
                        loadGroups();
                    }
                }, Constant.userID, Constant.tokenIM);
            }

            @Override
            public void onFailure(String error_msg, Throwable e) {
                // A failed token request is logged and the groups load anyway.
                LogUtils.eTag(TAG, "getIMToken fail " + error_msg);
                loadGroups();
            }
        });
    }

    private void loadGroups() {
        NewApiHttpClient.getInstance().getIMGroups(new GsonHttpResponseHandler<ResultImGuestInfos>() {
            @Override
            public void onSuccess(int statusCode, ResultBase<ResultImGuestInfos> result) {
                // Built fresh on every load, so rows from an earlier load are dropped. A reply
                // with no data or no groups leaves the list empty.
                List<CustomAdapter.MsgConversation> list = new ArrayList<>();
                if (result.getData() != null && result.getData().getUbia_groups_info() != null) {
                    for (ResultImGroupsItem item : result.getData().getUbia_groups_info()) {
                        // Each row is titled by getName, so a group whose device is in the device
                        // list shows that device's nickname.
                        list.add(new CustomAdapter.MsgConversation(getName(item.getDevice_uid()), item.getOpenim_group_id(),
                                item.getDevice_uid(), item.getState(), item.isIs_submitted_issue(),
                                item.getHas_unclaimed_coupons(), item.getCoupon_discount_rate()));
                    }
                }
                // The adapter gets the new list before the follow-up requests, which write into
                // these same MsgConversation objects.
                adapter.setConversationInfos(list);
                adapter.notifyDataSetChanged();
                // With no rows there are no group ids to send, so both follow-up requests are
                // skipped.
                if (!list.isEmpty()) {
                    loadLastMsg(list);
                    loadConversations(list);
                }
            }

            @Override
            public void onFailure(String error_msg, Throwable e) {
                // On failure the adapter keeps the rows of the previous load.
                LogUtils.eTag(TAG, "getIMGroups fail " + error_msg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // The spinner is cleared in onFinish rather than in onSuccess or onFailure.
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    /** The device's name when it is in the list, else the plain support title. */
    private String getName(String uid) {
        Device device = TextUtils.isEmpty(uid) ? null : DeviceManagerment.getDevice(uid);
        return device != null ? device.deviceInfo.nickName : getString(R.string.dedicated_customer_service);
    }

    private void loadLastMsg(List<CustomAdapter.MsgConversation> list) {
        // Group ids are collected in row order and sent as the "group_ids" list.
        List<String> groupIds = new ArrayList<>();
        for (CustomAdapter.MsgConversation conversation : list) {
            groupIds.add(conversation.openim_group_id);
        }
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("group_ids", groupIds);
        NewApiHttpClient.getInstance().getIMGroupsLastMsg(map, new GsonHttpResponseHandler<ResultImGroupsLastMsgInfo>() {
            @Override
            public void onSuccess(int statusCode, ResultBase<ResultImGroupsLastMsgInfo> result) {
                // A reply without unread counts leaves the rows' last messages untouched.
                if (result.getData() == null || result.getData().getGroup_unread_counts() == null) {
                    return;
                }
                // Each reply item is matched to rows by group id. For example, with rows A and B
                // and an item for B only, B's myLastMsg is set and A's stays unset; two rows
                // sharing a group id both get the same item.
                for (ResultImGroupsLastMsgInfo.ResultImGroupsLastMsgUnreadItem item : result.getData().getGroup_unread_counts()) {
                    for (CustomAdapter.MsgConversation conversation : list) {
                        if (TextUtils.equals(item.getGroup_id(), conversation.openim_group_id)) {
                            conversation.myLastMsg = item;
                        }
                    }
                }
                adapter.notifyDataSetChanged();
                // The reply can arrive after the fragment has left its activity, so this is
                // checked before MainActivity is asked to update its message count.
                if (getActivity() != null) {
                    ((MainActivity) getActivity()).updateMsgCount();
                }
            }

            @Override
            public void onFailure(String error_msg, Throwable e) {
                LogUtils.eTag(TAG, "getIMGroupsLastMsg fail " + error_msg);
            }
        });
    }

    /** Group conversations are OpenIM session type 3. */
    private void loadConversations(List<CustomAdapter.MsgConversation> list) {
        // One getOneConversation request is made per row, and each reply is handled on its own.
        for (CustomAdapter.MsgConversation conversation : list) {
            OpenIMClient.getInstance().conversationManager.getOneConversation(new OnBase<ConversationInfo>() {
                @Override
                public void onError(int code, String error) {
                    LogUtils.eTag(TAG, "getOneConversation " + code + " " + error);
                }

                @Override
                public void onSuccess(ConversationInfo data) {
                    // A reply that arrives after the fragment is detached is dropped, since there
                    // is no activity to run it on.
                    if (getActivity() == null) {
                        return;
                    }
                    // The row is set, the list re-sorted and the view refreshed on the UI thread.
                    // Each reply re-sorts the whole list, so the final order holds once the last
                    // reply has arrived.
                    getActivity().runOnUiThread(() -> {
                        conversation.conversationInfo = data;
                        adapter.sort();
                        adapter.notifyDataSetChanged();
                    });
                }
            }, conversation.openim_group_id, 3);
        }
    }

    /** Opens the after-sales chat of the scanned device id or SN. */
    public void onAddDeviceid(String deviceId) {
        // The server is asked for the device's "AfterSales" group by device_uid.
        Map<String, String> map = new LinkedHashMap<>();
        map.put("device_uid", deviceId);
        map.put("group_type", "AfterSales");
        NewApiHttpClient.getInstance().getIMGroup(getActivity(), map, new GsonHttpResponseHandler<ResultImUserInfos>() {
            @Override
            public void onSuccess(int statusCode, ResultBase<ResultImUserInfos> result) {
                // Without a group in the reply nothing opens and the list is not reloaded.
                if (result.getData() != null && result.getData().getUbia_group_info() != null) {
                    ResultImGroupsItem info = result.getData().getUbia_group_info();
                    // The scanned id is passed where a row click passes the row's name, and the
                    // list reloads after the chat is opened.
                    IMUtil.goToChat(getActivity(), info.getDevice_uid(), info.getOpenim_group_id(), deviceId,
                            !info.isIs_submitted_issue());
                    loadGroups();
                }
            }

            @Override
            public void onFailure(String error_msg, Throwable e) {
                LogUtils.eTag(TAG, "getIMGroup fail " + error_msg);
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Matches the subscribe in onCreateView, so each created view ends its own subscription.
        subscription.dispose();
        super.onDestroyView();
    }
}
