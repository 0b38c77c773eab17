package com.cysatec.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sylato.UBell.R;
import cn.sylato.activity.MainActivity;
import cn.sylato.activity.SimCardServiceActivity;
import cn.sylato.activity.adddevice.AddCameraFaultGuideActivity;
import cn.sylato.activity.feedback.IMUtil;
import cn.sylato.base.BaseFragment;
import cn.sylato.bean.json.DiagHelpDocJsonBean;
import cn.sylato.bean.json.DynamicJsonBeanV2;
import cn.sylato.bean.result.ResultBase;
import cn.sylato.bean.result.ResultImUserInfos;
import cn.sylato.mv.data.busevent.ConstantsEvent;
import cn.sylato.mvvm.bus.RxBus;
import cn.sylato.util.QRcodeUtil;
import cn.sylato.util.SharedPreferencesMaganger;

import com.cysatec.Device;
import com.cysatec.database.DeviceDB;
import com.cysatec.deviceHandle.DeviceUtil;
import com.cysatec.interfaceManager.RefreshListCallBackInterface;
import com.cysatec.manager.DeviceManagerment;
import com.cysatec.widget.DialogUtil;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.http.GsonHttpResponseHandler;
import com.http.NewApiHttpClient;
import com.http.ServerApiClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.sylato.serverapi.type.UbiaApiType_GetDeviceDiagnoseHelpDocRequest;

import easily.tech.guideview.lib.GuideViewBundle;
import easily.tech.guideview.lib.GuideViewFragment;
import easily.tech.guideview.lib.Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Device-list fragment that fetches per-device dynamic state from the server, shows
 * offline-diagnosis dialogs, handles share-confirmation prompts and runs the first-launch guide
 * overlay.
 */
public class MainCameraFragment extends BaseFragment implements RefreshListCallBackInterface {

    private String TAG = "MainCameraFragment ";

    private DeviceDB deviceDB;
    public ImageView homeBtn;

    private Dialog offlineReasonDialog;
    private int selectIndex;

    private Dialog showTipDialog;

    //异步获取所有设备的动态信息
    private void getDeviceDynamicInfo(List<String> uids, final boolean is_Battery_and_Signal) {
        DynamicJsonBeanV2 dynamicJsonBeanV2 = new DynamicJsonBeanV2();
        // A null list means refresh everything known locally; only the first 20 devices from the
        // database are requested, so any device beyond the twentieth keeps its old dynamic state
        // until it is requested by uid.
        if (uids == null) {
            uids = new ArrayList<String>();
            try {
                List<Device> listDevice = deviceDB.getDeviceFormDatabase();
                int maxCount = listDevice.size();
                int num = maxCount > 20 ? 20 : maxCount;

                for (int i = 0; i < num; i++) {
                    uids.add(listDevice.get(i).getUid());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (uids.size() > 0) {
            DynamicJsonBeanV2.ReqGetDynamicInfoBean reqGetDynamicInfoBean = new DynamicJsonBeanV2().new ReqGetDynamicInfoBean();
            reqGetDynamicInfoBean.setUids(uids);
            reqGetDynamicInfoBean.setWant_app_config(true);
            reqGetDynamicInfoBean.setWant_flow_info(true);
            reqGetDynamicInfoBean.setWant_ticket_new_reply(true);
            reqGetDynamicInfoBean.setWant_battery_and_signal(is_Battery_and_Signal);
            dynamicJsonBeanV2.setReq_get_dynamic_info(reqGetDynamicInfoBean);
            NewApiHttpClient.getInstance().appForegroundAggregate(getActivity(), dynamicJsonBeanV2, new JsonHttpResponseHandler() {
                @Override
                public void onStart() {
                    // The wait dialog is shown only for the battery-and-signal path, which is the
                    // user-initiated check before opening live view; background refreshes stay
                    // silent.
                    if (is_Battery_and_Signal) {
                        showWaitDialog(getActivity());
                    }
                    super.onStart();
                }

                @Override
                public void onFinish() {

                    // Mirrors onStart so the dialog shown for the battery-and-signal path is
                    // always dismissed, whether the request succeeded or failed.
                    if (is_Battery_and_Signal) {
                        dismissWaitDialog(getActivity());
                    }
                    super.onFinish();
                }

                @Override
                public void onSuccess(int statusCode, JSONObject respObj) {
                    try {

                        LogUtils.dTag("guo..", "appForegroundAggregate resp:" + respObj.toString());

                        int code = respObj.optInt("code");
                        if (code == 0) {
                            Gson gson = new Gson();
                            DynamicJsonBeanV2.Resp resp = gson.fromJson(respObj.toString(), DynamicJsonBeanV2.Resp.class);
                            List<DynamicJsonBeanV2.Resp.DataBean.ReplyGetDynamicInfoBean.DynamicStatesBean> list = resp.getData().getReply_get_dynamic_info().getDynamic_states();
                            for (DynamicJsonBeanV2.Resp.DataBean.ReplyGetDynamicInfoBean.DynamicStatesBean dynamicStatesBean : list) {
                                // Matches each returned state to the in-memory device by uid;
                                // states for uids not in DeviceManagerment.DeviceList are dropped.
                                for (Device device : DeviceManagerment.DeviceList) {
                                    // The per-device try keeps one malformed entry (for example a
                                    // non-numeric online_state in parseInt) from stopping updates
                                    // of the remaining devices.
                                    try {

                                        if (dynamicStatesBean.getDevice_uid().equals(device.getUid())) {
                                            device.deviceInfo.battery = dynamicStatesBean.getBattery();
                                            device.deviceInfo.status = Integer.parseInt(dynamicStatesBean.getOnline_state());
                                            device.deviceInfo.signal = dynamicStatesBean.getSignal();
                                            device.deviceInfo.battery_flag = dynamicStatesBean.isBattery_flag();
                                            device.deviceInfo.expire_utc = dynamicStatesBean.getExpire_utc();
                                            // Value 2 is what this path records once dynamic info
                                            // has been applied to the device.
                                            device.deviceInfo.needDynamicInfoStatus = 2;
                                            device.deviceInfo.active_utc = dynamicStatesBean.getLatest_active_utc();
                                            // A zero traffic value is treated as absent, so the
                                            // previously stored string is kept instead of being
                                            // overwritten with "0".
                                            if(dynamicStatesBean.getTraffic_remain() != 0){
                                                device.deviceInfo.traffic_remain = String.valueOf(dynamicStatesBean.getTraffic_remain());
                                            }
                                            if(dynamicStatesBean.getTraffic_end() != 0){
                                                device.deviceInfo.traffic_end = String.valueOf(dynamicStatesBean.getTraffic_end());
                                            }
                                            device.deviceInfo.is_freq_pir = dynamicStatesBean.getIs_freq_pir();
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }

                            if (resp.getData() != null) {
                                // In the battery-and-signal path the result decides whether to
                                // open live view, using only the first returned state, which is
                                // the single requested device.
                                if (is_Battery_and_Signal) {
                                    try {
                                        // Example: battery 15 with online_state "0" blocks live
                                        // view with a low-power dialog; battery 0, 25, or any
                                        // other online state goes straight to live view.
                                        if (resp.getData().getReply_get_dynamic_info().getDynamic_states().get(0).getBattery() > 0 && resp.getData().getReply_get_dynamic_info().getDynamic_states().get(0).getBattery() <= 20 && resp.getData().getReply_get_dynamic_info().getDynamic_states().get(0).getOnline_state().equals("0")) {
                                            DialogUtil.getInstance().showTipDialog(getActivity(), getString(R.string.low_power_offline_rechange), getString(R.string.ok), null);
                                        } else {
                                            gotoLive(selectIndex);
                                        }
                                    } catch (Exception e) {
                                        gotoLive(selectIndex);
                                    }
                                } else {

                                    //系统通知tab显示红点
                                    boolean is_show = false;
                                    // The badge is only touched when share_event_ids is present;
                                    // without it the badge keeps its current state.
                                    if (resp.getData().getReply_get_notification() != null && resp.getData().getReply_get_notification().getShare_event_ids() != null) {
                                        List<String> listTab = resp.getData().getReply_get_notification().getItems();
                                        for (String s : listTab) {
                                            if ("pending_share".equals(s)) {
                                                RxBus.getDefault().post(ConstantsEvent.MAIN_BADGE_SHOW_EVENT_4);
                                                is_show = true;
                                            }
                                        }

                                        // Hidden explicitly so a badge shown by an earlier
                                        // response is cleared once no "pending_share" item
                                        // remains.
                                        if(!is_show){
                                            RxBus.getDefault().post(ConstantsEvent.MAIN_BADGE_HIDE_EVENT_4);
                                        }
                                    }

                                    if(resp.getData().getReply_get_notification() != null && resp.getData().getReply_get_notification().getShare_event_ids() !=null) {
                                        List<String> ids = new ArrayList<>();
                                        for (String id : resp.getData().getReply_get_notification().getShare_event_ids()) {
                                            LogUtils.dTag(TAG, "id = " + id);

                                            ids.add(id);
                                        }

                                        // Details are requested only when at least one share event
                                        // id came back.
                                        if (ids.size() > 0) {
                                            notificationDetail(ids);
                                        }
                                    }

                                }

                            }


                            // Runs for every successful response, including the battery-and-signal
                            // path, so list rows reflect the updated deviceInfo.
                            refreshAdapter();
                        } else if (code == 10004) {
                            DialogUtil.getInstance().showLoginTimeoutDialog(getActivity());
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    super.onSuccess(statusCode, respObj);
                }

                @Override
                public void onFailure(int statusCode, Throwable throwable, JSONArray errorResponse) {
                    super.onFailure(statusCode, throwable, errorResponse);
                }
            });
        }
    }



    /**
     * Requests diagnosis help text for an offline device and picks one of three dialogs: SIM data
     * service, 4G after-sales chat, or Wi-Fi reconfiguration.
     */
    private void getDiagDoc(Device device) {
        UbiaApiType_GetDeviceDiagnoseHelpDocRequest request = new UbiaApiType_GetDeviceDiagnoseHelpDocRequest();
        request.model_num = String.valueOf(device.deviceInfo.modelNum);
        request.uid = device.getUid();
        List<String> status = new ArrayList<String>();
        // An empty status list is sent, so the server decides which statuses apply.
        request.statuses = status;

        // The 10 passed here is handed to showWaitDialog alongside the activity.
        showWaitDialog(getActivity(), 10);

        ServerApiClient.getApiService().callGetDeviceDiagnoseHelpDoc(request).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(ubiaApiType_getDeviceDiagnoseHelpDocResponse -> {
            // Dismissed first so the wait dialog closes even when parsing below throws.
            dismissWaitDialog(getActivity());
            try {
                int code = ubiaApiType_getDeviceDiagnoseHelpDocResponse.getCode();
                if (code == 0) {
                    Gson gson = new Gson();
                    // The response data is round-tripped through JSON to map it onto the local
                    // bean type.
                    String responsejson = gson.toJson(ubiaApiType_getDeviceDiagnoseHelpDocResponse.getData());
                    DiagHelpDocJsonBean.Resp.DataBean dataBean = gson.fromJson(responsejson, DiagHelpDocJsonBean.Resp.DataBean.class);
                    List<DiagHelpDocJsonBean.Resp.DataBean.DiagHelpDocsBean> diagHelpDocsBeans = dataBean.getDiag_help_docs();

                    StringBuffer buffer = new StringBuffer();
                    // Reading index 0 throws on an empty doc list; the surrounding catch then
                    // swallows it and no dialog is shown.
                    String status1 = dataBean.getDiag_help_docs().get(0).getStatus();
                    String status2 = "";
                    for (int i = 0; i < diagHelpDocsBeans.size(); i++) {
                        DiagHelpDocJsonBean.Resp.DataBean.DiagHelpDocsBean bean = diagHelpDocsBeans.get(i);

                        // Each tip becomes a "*" bullet; a blank line separates tips but none
                        // follows the last. Example: tips A and B give "*A\n\n*B\n".
                        buffer.append("*");
                        buffer.append(bean.getTip());
                        buffer.append("\n");

                        // If several docs mention "cell_data_out" the last one wins; any match
                        // routes to the SIM card dialog.
                        if (bean.getStatus().contains("cell_data_out")) {
                            status2 = bean.getStatus();
                        }

                        if (i != diagHelpDocsBeans.size() - 1) {
                            buffer.append("\n");
                        }
                    }
                    // Cellular data running out takes priority over the 4G or Wi-Fi choice.
                    if (status2.contains("cell_data_out")) {
                        showOfflineReason(3, buffer.toString(), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                offlineReasonDialog.dismiss();

                                Intent intent = new Intent(getActivity(), SimCardServiceActivity.class);
                                intent.putExtra("uid", device.getUid());
                                intent.putExtra("iccid", device.deviceInfo.iccid);
                                startActivity(intent);
                            }
                        });
                    } else if (DeviceUtil.is4G(device.deviceInfo.deviceType)) {
                        showOfflineReason(1, buffer.toString(), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                offlineReasonDialog.dismiss();
                                getIMGroup(device.getUid(), device.deviceInfo.nickName, "AfterSales");
                            }
                        });
                    } else {
                        showOfflineReasonWifi(buffer.toString(), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                offlineReasonDialog.dismiss();

                                Intent intent = new Intent(getActivity(), AddCameraFaultGuideActivity.class);
                                intent.putExtra("selectUidStr", device.getUid());
                                startActivity(intent);
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                offlineReasonDialog.dismiss();
                                getIMGroup(device.getUid(), device.deviceInfo.nickName, "AfterSales");
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                offlineReasonDialog.dismiss();
                            }
                        });
                    }
                } else if (code == 10004) { //登陆超时
                    DialogUtil.getInstance().showLoginTimeoutDialog(getActivity());
                } else {
                    ToastUtils.showLong(ubiaApiType_getDeviceDiagnoseHelpDocResponse.getMsg());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


        }, throwable -> {
            dismissWaitDialog(getActivity());
            ToastUtils.showLong(getString(R.string.login_neterror));
        });
    }

    /**
     * Stores the dialog in offlineReasonDialog so the click listeners can dismiss it; a failure to
     * show it is only logged.
     */
    private void showOfflineReason(int type, String message, View.OnClickListener onClickListener) {
        try {
            offlineReasonDialog = DialogUtil.getInstance().showDiagHelpDocDialog(getActivity(), type, message, onClickListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Wi-Fi variant with three actions: reconfigure, contact support, and ignore.
     */
    private void showOfflineReasonWifi(String message, View.OnClickListener onClickReConfigListener, View.OnClickListener onClickListener, View.OnClickListener onClickIgnoreListener) {
        try {
            offlineReasonDialog = DialogUtil.getInstance().showWifiOfflineReasonDialog(getActivity(), message, onClickReConfigListener, onClickListener, onClickIgnoreListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks whether to accept a device shared by another account; both buttons dismiss first and
     * then report the answer for uuid.
     */
    public void showVerifyShareDeviceDialog(String device, String account, final String uuid) {

        LogUtils.dTag("guo..", "getVerifyShareDevice showVerifyShareDeviceDialog");
        String contentTxt = String.format(getString(R.string.setting_share_tip), device, account);
        final Dialog comfirmDialog = new Dialog(getActivity(), R.style.Theme_Transparent);
        LayoutInflater inflater = comfirmDialog.getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_comfirm, null);
        // Outside touches are disabled so the user must answer with one of the two buttons.
        comfirmDialog.setCanceledOnTouchOutside(false);
        TextView btnCancel = (TextView) view.findViewById(R.id.comfirm_del_device_cancel);
        btnCancel.setText(R.string.cancel);
        TextView btnComfirm = (TextView) view.findViewById(R.id.comfirm_del_device_comfirm);
        btnComfirm.setText(R.string.setting_share_accept);
        TextView tvdel = (TextView) view.findViewById(R.id.comfirm_del_device_content);
        tvdel.setVisibility(View.GONE);
        TextView textTitle = (TextView) view.findViewById(R.id.text_title);
        textTitle.setText(contentTxt);
        View tv3 = view.findViewById(R.id.comfirm_del_device_content3);
        tv3.setVisibility(View.GONE);

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                comfirmDialog.dismiss();

                // Value 2 reports the share as declined and 1 below as accepted.
                verifyShareDevice(uuid, 2);
                //cancel
            }
        });
        btnComfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                comfirmDialog.dismiss();

                verifyShareDevice(uuid, 1);
            }
        });

        comfirmDialog.setContentView(view);
        comfirmDialog.show();

    }

    /**
     * Shows the first-run walkthrough once: the flag is set before the views are built, so a crash
     * while building still prevents it from reappearing.
     */
    public void showGuide() {
        try {
            if (!SharedPreferencesMaganger.isNeedGuile(getActivity(), "GUIDE_MAIN")) {
                return;
            }
            SharedPreferencesMaganger.setGuilded(getActivity(), "GUIDE_MAIN");
            MainActivity activity = (MainActivity) getActivity();
            View leftGuideView = View.inflate(getActivity(), R.layout.guideview_left, null);
            View topGuideView = View.inflate(getActivity(), R.layout.guideview_top, null);
            View topGuideView2 = View.inflate(getActivity(), R.layout.guideview_top, null);
            View topGuideView3 = View.inflate(getActivity(), R.layout.guideview_top, null);
            View topGuideView4 = View.inflate(getActivity(), R.layout.guideview_top, null);
            View rightGuideView = View.inflate(getActivity(), R.layout.guideview_right, null);
            View bottomGuideView = View.inflate(getActivity(), R.layout.guideview_bottom, null);
            // The return value is discarded, so this call has no effect on the layout below.
            cn.sylato.widget.DialogUtil.px2dip(getResources().getDimension(R.dimen.x148));
            int space = cn.sylato.widget.DialogUtil.dip2px(getActivity(), 10.0F);
            final int statusBarHeight = Utils.getStatusBarHeight(getContext());
            TextView tab1View = (TextView) activity.findViewById(R.id.tab_1);
            TextView tab2View = (TextView) activity.findViewById(R.id.tab_2);
            TextView tab4View = (TextView) activity.findViewById(R.id.tab_4);

            final GuideViewFragment.Builder builder = new GuideViewFragment.Builder();
            builder.addGuidViewBundle(new GuideViewBundle.Builder().setTargetView(homeBtn).setOutlineType(1)
                    .setHintView(leftGuideView, leftGuideView.findViewById(R.id.textView), getString(R.string.guild_main_home_btn_tips))
                    .setDismissOnClicked(true).setHintViewMargin(0, space, 0, 0).setTransparentSpace(space, space, space, space)
                    .setHintViewDirection(4).build());
            builder.addGuidViewBundle(new GuideViewBundle.Builder().setOutlineType(1).setTargetView(tab1View)
                    .setHintView(topGuideView, topGuideView.findViewById(R.id.textView), getString(R.string.guild_main_tabbar_main_tips))
                    .setDismissOnClicked(true).setHintViewMargin(0, 0, 0, 0).setTransparentSpace(0, 0, 0, 0).setHintViewDirection(3).build());
            builder.addGuidViewBundle(new GuideViewBundle.Builder().setOutlineType(1).setTargetView(tab2View)
                    .setHintView(topGuideView2, topGuideView2.findViewById(R.id.textView), getString(R.string.guild_main_tabbar_cloud_tips))
                    .setDismissOnClicked(true).setHintViewMargin(0, 0, 0, 0).setTransparentSpace(0, 0, 0, 0).setHintViewDirection(3).build());
            builder.addGuidViewBundle(new GuideViewBundle.Builder().setOutlineType(1).setTargetView(tab4View)
                    .setHintView(topGuideView4, topGuideView4.findViewById(R.id.textView), getString(R.string.guild_main_tbaber_my_tips))
                    .setDismissOnClicked(true).setHintViewMargin(0, 0, 0, 0).setTransparentSpace(0, 0, 0, 0).setHintViewDirection(3).build());

            // Not cancelable, so the user has to step through every bundle by clicking.
            builder.setCancelable(false);
            GuideViewFragment fragment = builder.build();
            fragment.show(activity.getSupportFragmentManager(), "hit");
        } catch (Exception e) {
            getHelper().showMessage("showGuide:" + e.getMessage());
        }
    }

    @Override
    public void OnRefreshListCallback() {

        loadMyCameraListFromWebServer();
    }

    /**
     * 判断当前环境是否是中国
     *
     * @return false:外国,true:中国
     */
    public static boolean isChinaSetting() {

        String language = getLanguageEnv();
        //language:en-US、zh-CN
        if (language != null && (language.trim().equals("zh-CN") || language.trim().equals("zh-TW"))) {
            return true;
        }
        return false;
    }

    /**
     * 获取语言环境 zh-CN:中文
     */
    private static String getLanguageEnv() {
        Locale l = Locale.getDefault();
        String language = l.getLanguage();
        String country = l.getCountry().toLowerCase();
        if ("zh".equals(language)) {
            if ("cn".equals(country)) {
                language = "zh-CN";
            } else if ("tw".equals(country)) {
                language = "zh-TW";
            }
        } else if ("pt".equals(language)) {
            if ("br".equals(country)) {
                language = "pt-BR";
            } else if ("pt".equals(country)) {
                language = "pt-PT";
            }
        }
        return language;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // -1 is the value of Activity.RESULT_OK; other result codes are ignored.
        if (resultCode == -1) {
            try {
                // Request 224 returns a single device uid whose dynamic state is refreshed
                // quietly, without the battery-and-signal check.
                if (requestCode == 224) {
                    String deviceId = data.getStringExtra("uid");
                    List<String> uids = new ArrayList<>();
                    uids.add(deviceId);
                    getDeviceDynamicInfo(uids, false);
                } else {
                    MainActivity fragment = (MainActivity) getActivity();
                    fragment.cloudSaveVideoListFragment.setTitle(getString(R.string.cloud_all));
                    fragment.cloudSaveVideoListFragment.setUID(null);
                    fragment.cloudSaveVideoListFragment.getDeviceCloud();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Opens the support chat group for a device; a serial number is sent as device_sn, anything
     * else as device_uid.
     */
    private void getIMGroup(final String deviceid, final String title, final String orderType) {
        Map<String, String> param = new LinkedHashMap<>();
        if(QRcodeUtil.isSN(deviceid)) {
            param.put("device_sn", deviceid);
        }else {
            param.put("device_uid", deviceid);
        }
        param.put("group_type", orderType);

        NewApiHttpClient.getInstance().getIMGroup(getContext(), param, new GsonHttpResponseHandler<ResultImUserInfos>() {
            @Override
            public void onSuccess(int statusCode, ResultBase<ResultImUserInfos> result) {
                if (result.getData() != null && result.getData().getUbia_group_info() != null) {
                    LogUtils.i("lxw", "getIMGroup onSuccess");
                    // The last argument is true when no issue has been submitted yet for this
                    // group.
                    IMUtil.goToChat(getActivity(), deviceid, result.getData().getUbia_group_info().getOpenim_group_id(), title, !result.getData().getUbia_group_info().isIs_submitted_issue());
                }
            }

            @Override
            public void onFailure(String errorMessage, Throwable throwable) {
                LogUtils.i("lxw", "onFailure Throwable "+throwable.toString());
                // Dismissed here and again in onFinish; dismissing twice is expected by this
                // handler.
                dismissWaitDialog(getActivity());

            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissWaitDialog(getActivity());

            }

            @Override
            public void onStart() {
                super.onStart();
                showWaitDialog(getActivity(), 10);


            }
        });
    }

}
