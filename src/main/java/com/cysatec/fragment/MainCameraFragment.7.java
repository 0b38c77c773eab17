package com.cysatec.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.core.content.ContextCompat;

import cn.sylato.UBell.R;
import cn.sylato.UbiaApplication;
import cn.sylato.activity.MainActivity;
import cn.sylato.activity.WebActivity;
import cn.sylato.activity.my.friend.MyFriendActivity;
import cn.sylato.base.BaseFragment;
import cn.sylato.bean.result.ResultAccount;
import cn.sylato.bean.result.ResultBase;
import cn.sylato.bean.result.ResultNotificationDetail;
import cn.sylato.widget.RecycleImageView;

import com.cysatec.Device;
import com.cysatec.interfaceManager.RefreshListCallBackInterface;
import com.cysatec.manager.DeviceManagerment;
import com.cysatec.widget.DialogUtil;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LanguageUtils;
import com.http.GsonHttpResponseHandler;
import com.http.NewApiHttpClient;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class MainCameraFragment extends BaseFragment implements RefreshListCallBackInterface {

    public View ti;
    public LinearLayout llSearch;
    public EditText etSearch;


    /**
     * Assumes the host activity is MainActivity.
     */
    public void resetDeviceListAndTabBar() {
        if (null != this.getActivity()) {
            if (null != adapter) {
                adapter.setData(DeviceManagerment.DeviceList);
            }
            ((MainActivity) MainCameraFragment.this.getActivity()).showTabBar(true);
        }
    }

    // 按设备昵称搜索（不区分大小写）
    public List<Device> getDevicesByKey(String key) {
        List<Device> result = new ArrayList<>();
        try {
            for (Device device : DeviceManagerment.DeviceList) {
                if (device.deviceInfo != null && device.deviceInfo.nickName.toLowerCase().contains(key.toLowerCase())) {
                    result.add(device);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Does nothing when not searching, so it is safe to call from every path that ends a
     * selection.
     */
    public void onSearchCancel() {
        if (isSearch) {
            llSearch.setVisibility(View.GONE);
            if (listView.getFooterViewsCount() == 0) {
                listView.addFooterView(addDeviceFootView);
            }
            ti.setVisibility(View.VISIBLE);
            KeyboardUtils.hideSoftInput(etSearch);
            etSearch.setText("");
            isSearch = false;
            resetDeviceListAndTabBar();
        }
    }

    /**
     * Entering search hides the title, the footer and the tab bar. The list starts empty until
     * results are set.
     */
    private void onSearchShow() {
        llSearch.setVisibility(View.VISIBLE);
        ti.setVisibility(View.GONE);
        KeyboardUtils.showSoftInput(etSearch);
        // The footer is removed only if present. onSearchCancel adds it back only when none is
        // attached, so it is never doubled.
        if (listView.getFooterViewsCount() >= 1) {
            listView.removeFooterView(addDeviceFootView);
        }
        if (null != getActivity()) {
            ((MainActivity) getActivity()).showTabBar(false);
        }
        if (null != adapter) {
            adapter.setData(new ArrayList<>());
        }
        isSearch = true;
    }

    private boolean isSearch;

    public ListView listView;
    private Dialog showComfirmDialog;
    Dialog showComfirmDialog4;
    Dialog showComfirmDialog5;
    private Device selectedDevice;
    private DeviceListAdapter adapter;
    private View addDeviceFootView;


    public LinearLayout ll_notice;
    public TextView notice_context;
    public TextView notice_context_max;

    public TextView notice_expand;
    ResultAccount.NoticesDTO noticesData;
    ResultAccount resultAccount;
    Dialog dialog;
    private Dialog bottomTimeSelectDialog;
    private Handler countdownHandler;
    private Runnable countdownRunnable;



    /**
     * Attaches the click handler to one option row of the time dialog. The row's id picks the
     * pause length in minutes: 30, 120, 240 or 720. The close row picks 0, which switches
     * notifications off.
     */
    public void selectNoticeTimeOnClick(View v) {
        v.setOnClickListener(v1 -> {
            long min = 0;
            if (v.getId() == R.id.time_rl_30) {
                min = 30;
            }
            if (v.getId() ==  R.id.time_rl_120) {
                min = 120;
            }

            if (v.getId() ==  R.id.time_rl_240) {
                min = 240;
            }

            if (v.getId() ==  R.id.time_rl_720) {
                min = 720;
            }

            if (v.getId() ==  R.id.time_rl_close) {
                min = 0;
            }

            // The cancel row only closes the dialog and never changes the setting.
            if (v.getId() ==  R.id.time_rl_cancel) {
                bottomTimeSelectDialog.dismiss();
                return;
            }

            // Converts minutes to seconds for the request and the countdown, for example 30 gives
            // 1800 and 720 gives 43200.
            long seconds = min * 60;
            // 0 means switching off with no timer, so the user must confirm first. Other values
            // apply at once.
            if (min == 0) {
                bottomTimeSelectDialog.dismiss();
                cn.sylato.widget.DialogUtil.getInstance().showYesOrNoDialog(getActivity( 
                ),getString(R.string.push_off_tip), null,new cn.sylato.widget.DialogUtil.DialogCallback() {
                    @Override
                    public void commit() {
                        setNoticeTime(seconds);
                    }
                    @Override
                    public void cancel() {

                    }


                    @Override
                    public void commit(String password) {

                    }
                });
            } else {
                setNoticeTime(seconds);
            }
        });
    }

    // 设置定时推送时间
    private void setNoticeTime(long delayTime) {
        noticeSetting(0, delayTime,selectedDevice.getUid());
        bottomTimeSelectDialog.dismiss();

        selectedDevice.deviceInfo.notice = 0;
        selectedDevice.deviceInfo.notiCountdown = delayTime;
        adapter.setData(DeviceManagerment.DeviceList);
        // Leaving search mode also restores the full list and the tab bar.
        onSearchCancel();
    }

    /**
     * Asks for confirmation before switching notifications back on. If no device is selected, the
     * device is looked up by uid instead. The dialog stays open when the uid matches no device.
     */
    private void showOpenNotification( String device_uid){
         showComfirmDialog5 = DialogUtil.getInstance().showComfirmDialog(getActivity(), null, getString(R.string.ok), getString(R.string.reopen_event_notification_confirm),new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //点击取消按钮
                    showComfirmDialog5.dismiss();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //点击确定按钮
                        if (selectedDevice == null) {
                            selectedDevice = DeviceManagerment.getDevice(device_uid);
                        }

                        if (null != selectedDevice) {
                            onSearchCancel();
                            noticeSetting(1, 0,device_uid);
                            // Notice 1 with a countdown of 0 hides the countdown row on the next
                            // tick or redraw.
                            selectedDevice.deviceInfo.notice = 1;
                            selectedDevice.deviceInfo.notiCountdown = 0;
                            adapter.setData(DeviceManagerment.DeviceList);
                            showComfirmDialog5.dismiss();
                        }
                    }
                });
    }
    public void showNoticeTimeSelectDialog() {
        // 获取 dialog 的视图并设置 dialog 的内容
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_noti_time, null);
        selectNoticeTimeOnClick(dialogView.findViewById(R.id.time_rl_30));
        selectNoticeTimeOnClick(dialogView.findViewById(R.id.time_rl_120));
        selectNoticeTimeOnClick(dialogView.findViewById(R.id.time_rl_240));
        selectNoticeTimeOnClick(dialogView.findViewById(R.id.time_rl_720));
        selectNoticeTimeOnClick(dialogView.findViewById(R.id.time_rl_close));
        selectNoticeTimeOnClick(dialogView.findViewById(R.id.time_rl_cancel));

        bottomTimeSelectDialog = new Dialog(getContext());
        bottomTimeSelectDialog.setContentView(dialogView);
        bottomTimeSelectDialog.setCanceledOnTouchOutside(true);

        Window window = bottomTimeSelectDialog.getWindow();
        if (null != window) {
            window.setBackgroundDrawable(new ColorDrawable(0));
            View decorView = window.getDecorView();
            decorView.setBackgroundColor(Color.TRANSPARENT);
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        bottomTimeSelectDialog.show();
    }

    /**
     * Backs the device list, with each row's countdown refreshed in place by the global countdown.
     */
    private class DeviceListAdapter extends BaseAdapter {
        private LayoutInflater mInflater;
        private List<Device> deviceList;
        private String language;
        private WindowManager manager;
        private DisplayMetrics outMetrics;

        // 未登陆时显示WiFi信号强度基础图
        private int[] singleWifi = {
                R.mipmap.full_transparent,
                R.mipmap.wifi_white1,
                R.mipmap.wifi_white2,
                R.mipmap.wifi_white3,
                R.mipmap.wifi_white4
        };

        // 设备版本低无信号基础图
        private int[] single4G = {
                R.mipmap.full_transparent,//0格
                R.mipmap.signal_00_white,//0格
                R.mipmap.signal_01_white,//1格
                R.mipmap.signal_02_white,//2格
                R.mipmap.signal_03_white,//3格
                R.mipmap.signal_04_white//4格
        };


        /**
         * Reads the activity's window manager, so it must be built while the fragment is attached
         * to an activity.
         */
        public DeviceListAdapter(Context context, List<Device> data) {
            this.mInflater = LayoutInflater.from(context);
            deviceList = data;
            language = LanguageUtils.getSystemLanguage().getLanguage();
            manager = getActivity().getWindowManager();
            DisplayMetrics displayMetrics = new DisplayMetrics();
            outMetrics = displayMetrics;
            manager.getDefaultDisplay().getMetrics(outMetrics);
        }


        /**
         * Replaces the shown list when a non-null one is given and refreshes the views.
         */
        public void setData(List<Device> deviceList) {
            if (null != deviceList) {
                this.deviceList = deviceList;
            }
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return deviceList.size();
        }

        @Override
        public Object getItem(int position) {
            return DeviceManagerment.DeviceList.get(position);
        }

        /**
         * Use the array index as a unique id.
         *
         * @see android.widget.ListAdapter#getItemId(int)
         */
        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return convertView;
        }

        /**
         * Shows the "notifications paused" countdown only while notice is 0 and seconds remain;
         * every other state hides the row. Formatting examples: 45 gives "45s", 125 gives "2m5s",
         * 3725 gives "1h2m" (seconds are dropped once an hour is reached).
         */
        public void updateCountdownView(LinearLayout countdownLl, TextView countdownTv, ImageView alarm, Device device) {
            if (device == null || device.deviceInfo == null) {
                countdownLl.setVisibility(View.GONE);
                return;
            }
            int noti = device.deviceInfo.notice;
            long notiCountdown = device.deviceInfo.notiCountdown;
            if (noti == 0 && notiCountdown > 0) {
                countdownLl.setVisibility(View.VISIBLE);
                String countdownText;
                if (notiCountdown < 60) {
                    countdownText = notiCountdown + "s";
                } else if (notiCountdown < 3600) {
                    long minutes = notiCountdown / 60;
                    long seconds = notiCountdown % 60;
                    countdownText = minutes + "m" + seconds + "s";
                } else {
                    long hours = notiCountdown / 3600;
                    long minutes = (notiCountdown % 3600) / 60;
                    countdownText = hours + "h" + minutes + "m";
                }
                countdownTv.setText(countdownText);
            } else {
                countdownLl.setVisibility(View.GONE);
            }
        }



    }

    /**
     * Fetches the account and shows only the first unread notice, then stops at the break. A
     * notice counts as read under the config key "notice_by_user_<account>_<noticeId>".
     */
    private void getNotice() {

       NewApiHttpClient.getInstance().getCurrentUser(new GsonHttpResponseHandler<ResultAccount>() {

            @Override
            public void onSuccess(int statusCode, ResultBase<ResultAccount> response) {
                resultAccount = response.getData();
                for (ResultAccount.NoticesDTO notice : resultAccount.getNotices()) {

                    boolean isNoticeRead = getHelper().getBooleanConfig("notice_by_user_" + resultAccount.getAccount()+ "_"+ notice.getId(), false);
                    if (!isNoticeRead ) {
                        noticesData = notice;
                        //如果是顶部公告栏类型，将第一条未读公告显示在顶部
                        if ("top_hint".equals(notice.getShow_type())) {
                            ll_notice.setVisibility(View.VISIBLE);
                            initTopHint();
                            // 60秒后隐藏该公告（不记录为已读，用户可以再次看到）
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    ll_notice.setVisibility(View.GONE);
                                }
                            }, 60000);
                        }
                        // 需要弹出
                        else if ("popup".equals(notice.getShow_type())) {
                            showNoticeTipDialog();
                        }
                        // The break also applies to unread notices of any other show type, so
                        // nothing later in the list is shown.
                        break;
                    }

                }
            }

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onFailure(String error, Throwable e) {
            }


        });
    }
    //顶部公告栏
    private void initTopHint() {
        notice_context.setMovementMethod(null);
        notice_context.setEllipsize(TextUtils.TruncateAt.END);
        notice_context.setMaxLines(2);
        String str = noticesData.getContent();
        if (!TextUtils.isEmpty(noticesData.getDetail_url())) {
            notice_context.setText(str + getString(R.string.see_more));
        } else {
            notice_context.setText(str);
        }
        notice_context.setVisibility(View.VISIBLE);
        notice_context.setMaxLines(2);
        notice_expand.setVisibility(View.VISIBLE);

        String expandStr = getString(R.string.putaway);
        //带超链接，显示 查看详情 和 展开按钮
        if (!TextUtils.isEmpty(noticesData.getDetail_url())) {
            String seeMore = getString(R.string.see_more);
            SpannableStringBuilder style = new SpannableStringBuilder(str + seeMore + " " + expandStr);
            // Span ranges follow the built text. Example: content length 10 and see-more length 4
            // give a link over 10..14, then the collapse span from 15 to the end, skipping the
            // single space.
            style.setSpan(new TextLinkClick(), str.length(), str.length() + seeMore.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            style.setSpan(new TextExpandClick(), str.length() + seeMore.length() + 1, style.length(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            notice_context_max.setText(style);
        }
        //不带超链接，仅显示 展开按钮
        else {
            SpannableStringBuilder style = new SpannableStringBuilder(str + " " + expandStr);
            style.setSpan(new TextLinkClick(), str.length(), str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Without a URL the collapse span begins at the end of the content, so it also covers
            // the separating space.
            style.setSpan(new TextExpandClick(), str.length(), style.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            notice_context_max.setText(style);
        }
        notice_context_max.setMaxLines(Integer.MAX_VALUE);
        notice_context_max.setEllipsize(TextUtils.TruncateAt.END);
        notice_context_max.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight stops the span from flashing a colour when pressed.
        notice_context_max.setHighlightColor(UbiaApplication.getInstance().getResources().getColor(R.color.transparent));
    }

    private void showNoticeTipDialog() {
        dialog = DialogUtil.getInstance().showNoticeTipDialog(getActivity(), noticesData, new TextLinkClick(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                closeNotice();
            }
        });
    }
    //关闭公告
    private void closeNotice() {
        ll_notice.setVisibility(View.GONE);
        getHelper().saveConfig("notice_by_user_" + resultAccount.getAccount()+ "_"+ noticesData.getId(), true);
    }

    /**
     * 点击查看详情
     */
    private class TextLinkClick extends ClickableSpan {

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(Color.BLUE);
            ds.setUnderlineText(true);
        }

        /**
         * Opens the notice's detail URL. Used both from the banner text and from the popup dialog.
         */
        @Override
        public void onClick(View widget) {
            Intent intent = new Intent(getActivity(), WebActivity.class);
            intent.putExtra("url", noticesData.getDetail_url());
            intent.putExtra("title", noticesData.getTitle());
            startActivity(intent);
        }
    }


    //分享中查询提示
    private void notificationDetail(List<String> ids) {
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        map.put("event_ids", ids);
        if (ids.size() == 0) {
            return;
        }
       NewApiHttpClient.getInstance().notificationDetail(map, new GsonHttpResponseHandler<ResultNotificationDetail>() {
            @Override
            public void onSuccess(int statusCode, ResultBase<ResultNotificationDetail> response) {
                if (response.getData() == null) {
                    return;
                }
                //如果是一条提示，显示完整的提示，弹窗提示  如果是多条，弹窗提示
                int total = 0;
                for (ResultNotificationDetail.NotificationItem item : response.getData().getItems()) {
                    if(item.getIs_valid() && item.getShare_detail() !=null) {
                        total++;
                    }
                }

                if (total == 1 ) {
                    for (ResultNotificationDetail.NotificationItem item : response.getData().getItems()) {
                        if(item.getIs_valid() && item.getShare_detail() !=null) {
                            showVerifyShareDeviceDialog(item.getShare_detail().getFrom_account(), item.getShare_detail().getDevice_name(), item.getShare_detail().getShare_id());
                        }
                    }
                }
                else if (total > 1) {
                    showMoreNotification();
                }
            }

            @Override
            public void onFailure(String error, Throwable e) {
            }

        });
    }


    private void showMoreNotification() {
        showComfirmDialog4 = DialogUtil.getInstance().showComfirmDialog(getActivity(), null, getString(R.string.ok), getString(R.string.multi_device_share_tip), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击取消按钮
                showComfirmDialog4.dismiss();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击确定按钮
                startActivity(new Intent(getActivity(), MyFriendActivity.class));
                showComfirmDialog4.dismiss();
            }
        });
    }

        /**
         * Runs one repeating one-second tick for all devices. A non-null runnable means the tick
         * is already running, so a second call does nothing. stopGlobalCountdown clears it, which
         * allows a later restart.
         */
        private void startGlobalCountdown() {
            if (countdownRunnable != null) {
                return;
            }
            countdownRunnable = new Runnable() {
                @Override
                public void run() {
                    // 检查设备列表是否为空
                    if (DeviceManagerment.DeviceList.isEmpty()) {
                        countdownHandler.postDelayed(this, 1000);
                        return;
                    }

                    // 批量更新所有设备的倒计时
                    for (Device device : DeviceManagerment.DeviceList) {
                        if (device != null && device.deviceInfo != null) {
                            if (device.deviceInfo.notiCountdown > 0) {
                                device.deviceInfo.notiCountdown = device.deviceInfo.notiCountdown - 1;
                            }
                        }
                    }

                    // 只更新可见的 item，避免全量刷新
                    if (listView != null && adapter != null) {
                        int firstVisible = listView.getFirstVisiblePosition();
                        int lastVisible = listView.getLastVisiblePosition();
                        // The ListView child index is relative to the first visible position. The
                        // bounds check skips positions beyond the adapter's list, such as the
                        // add-device footer row.
                        for (int i = firstVisible; i <= lastVisible; i++) {
                            View childView = listView.getChildAt(i - firstVisible);
                            if (childView != null && adapter.deviceList != null && i >= 0 && i < adapter.deviceList.size()) {
                                Device device = adapter.deviceList.get(i);
                                TextView countdownTv = childView.findViewById(R.id.countdown_tv);
                                LinearLayout countdownLl = childView.findViewById(R.id.countdown_ll);
                                ImageView alarmButton = childView.findViewById(R.id.list_alarm_btn);
                                adapter.updateCountdownView(countdownLl, countdownTv, alarmButton, device);
                            }
                        }
                    }
                    countdownHandler.postDelayed(this, 1000);
                }
            };
            // Removing any queued copy before posting keeps at most one pending tick for this
            // runnable.
            countdownHandler.removeCallbacks(countdownRunnable); // 防止重复任务
            countdownHandler.post(countdownRunnable);
        }

        /**
         * Nulling the runnable is what lets startGlobalCountdown create a new tick later.
         */
        private void stopGlobalCountdown() {
            if (countdownHandler != null && countdownRunnable != null) {
                countdownHandler.removeCallbacks(countdownRunnable);
                countdownRunnable = null;
            }
        }

    /**
     * Holds the views of one device row; the countdown row views are also looked up by id during
     * each tick.
     */
    public final class ViewHolder {
        public ImageView singleImg;
        public RecycleImageView cameraListItemThumbnail;
        public TextView cameraListItemPrimary;
        public TextView status;
        public TextView info;
        public TextView flowTv;
        public TextView rechangeTv;
        public ImageView playButton;
        public ImageView kefuBtn;
        public ImageView serviceButton;
        public ImageView shareButton;
        public ImageButton mSettingBt; // 设备设置
        public RelativeLayout playRl;
        public RelativeLayout kefuRl;
        public RelativeLayout serviceRl;
        public RelativeLayout shareRl;
        public RelativeLayout alarmRl;
        public LinearLayout infoLl;
        public LinearLayout onlineStateLl;
        public LinearLayout countdownLl;
        public TextView kefuTv;
        public TextView serviceTv;
        public TextView shareTv;
        public TextView playTv;
        public TextView alarmTv;
        public TextView countdownTv;

        // 在线状态
        public ImageView onlineStateTip;
        public TextView onlineState;
        public TextView DevUID;
        public TextView reasonTv;
        public ImageView batteryFlag;
        public TextView batteryTv;
        public RelativeLayout batteryRl;
        public ProgressBar batteryPb;
        public ImageView alarmButton;


        public TextView title;

    }

    /**
     * Toggles between the collapsed and expanded notice views; the expand button is shown only in
     * the collapsed state.
     */
    private class TextExpandClick extends ClickableSpan {

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(ContextCompat.getColor(getActivity(), R.color.theme_color));
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View widget) {
            if (notice_context.getVisibility() == View.VISIBLE) {
                notice_context.setVisibility(View.GONE);
                notice_context_max.setVisibility(View.VISIBLE);
                notice_expand.setVisibility(View.GONE);
            } else {
                notice_context.setVisibility(View.VISIBLE);
                notice_context_max.setVisibility(View.GONE);
                notice_expand.setVisibility(View.VISIBLE);
            }
        }
    }

}
