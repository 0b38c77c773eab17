package com.cysatec.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.sylato.UBell.R;
import cn.sylato.UbiaApplication;
import cn.sylato.activity.SimCardInfoActivity;
import cn.sylato.activity.SimCardServiceActivity;
import cn.sylato.activity.my.cloudservice.pay.PayServiceActivity;
import cn.sylato.activity.my.cloudservice.pay.PayServiceMainActivity;
import cn.sylato.base.BaseFragment;
import cn.sylato.bean.DeviceInfoBean;
import cn.sylato.bean.json.DeviceListJsonBean;
import cn.sylato.bean.json.DeviceServiceJsonBean;
import cn.sylato.bean.json.DeviceServiceNewJsonBean;
import cn.sylato.bean.result.ResultBase;
import cn.sylato.util.StringUtils;
import cn.sylato.util.UbiaUtil;

import com.cysatec.Device;
import com.cysatec.database.DeviceDB;
import com.cysatec.interfaceManager.RefreshListCallBackInterface;
import com.cysatec.manager.DeviceManagerment;
import com.cysatec.widget.DialogUtil;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.http.GsonHttpResponseHandler;
import com.http.NewApiHttpClient;
import com.http.ServerApiClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.sylato.serverapi.type.UbiaApiType_CardPackageServicesReplyData;
import com.sylato.serverapi.type.UbiaApiType_CardPackageServicesRequest;
import com.sylato.serverapi.type.UbiaApiType_CardSuitItem;
import com.sylato.serverapi.type.UbiaApiType_IccidInfoItem;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONObject;

public class MainCameraFragment extends BaseFragment implements RefreshListCallBackInterface {
    private DeviceDB deviceDB;
    private Dialog showTipDialog;
    private NewApiHttpClient newHttpClient;
    private List<DeviceListJsonBean.DeviceList.Result.DData.DList> devices;
    private int page;

    /**
     * Sends one request for card packages. If a purchasable suit covers this device, it opens the
     * service screen with the suits JSON. Otherwise it opens the SIM info screen. A failed request
     * falls back to the older service-list query in getDeviceServiceEx.
     */
    private void queryPurchasable4GDevice(Device devInfo){
        showWaitDialog(getActivity());
        UbiaApiType_CardPackageServicesRequest req = new UbiaApiType_CardPackageServicesRequest();
        ServerApiClient.getApiService()
                .callCardPackageServicesV2(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> {
                    dismissWaitDialog(getActivity());
                    // A null reply, non-zero code or missing data only closes the wait dialog and
                    // opens nothing; only the error path takes the fallback.
                    if(res!=null && res.getCode() == 0 && res.getData()!=null){
                        UbiaApiType_CardPackageServicesReplyData.Data data = res.getData();

                        if (hasPurchasableSuit(data.card_subscription_suits, devInfo.getUid()) || hasPurchasableSuit(data.card_sgl_purchase_suits, devInfo.getUid())){
                            Intent intent = new Intent(getActivity(), SimCardServiceActivity.class);
                            intent.putExtra("uid", devInfo.getUid());
                            intent.putExtra("iccid", devInfo.deviceInfo.iccid);
                            intent.putExtra("suitsJson", GsonUtils.toJson(data));
                            startActivity(intent);
                        }
                        else{
                            Intent intent = new Intent(getActivity(), SimCardInfoActivity.class);
                            intent.putExtra("uid", devInfo.getUid());
                            intent.putExtra("iccid", devInfo.deviceInfo.iccid);
                            startActivity(intent);
                        }
                    }
                }, err -> {
                    dismissWaitDialog(getActivity());

                    //使用旧的方式作为兜底方案
                    getDeviceServiceEx(devInfo);
                });
    }

    /**
     * True only when some suit lists an ICCID entry whose device_id equals uuid. The check of the
     * first suit's aggregated packages returns false for every suit when that one list is empty.
     * Any exception, such as a null package list, also gives false.
     */
    private boolean hasPurchasableSuit(List<UbiaApiType_CardSuitItem> card_suits, String uuid) {
        try {
            if (card_suits == null || card_suits.isEmpty()) {
                return false;
            }
            if (card_suits.get(0).card_aggregated_packages.isEmpty()) {
                return false;
            }
            if (TextUtils.isEmpty(uuid)) {
                return false;
            }
            for (UbiaApiType_CardSuitItem suitItem : card_suits) {
                if (suitItem == null
                        || suitItem.iccid_infos ==null
                ) {
                    continue;
                }
                for (UbiaApiType_IccidInfoItem iccidInfo : suitItem.iccid_infos) {
                    if(iccidInfo == null) continue;
                    if (TextUtils.equals(uuid, iccidInfo.device_id)) {
                        return true;
                    }

                }
            }
        }catch (Exception e){}
        return false;

    }

    /**
     * Fallback query of the device's services for one uid. When CloudV2 is active (status 1) it
     * shows a tip instead of the purchase screen.
     */
    public void getDeviceServiceEx(Device devInfo){
        Map<String, Object> map = new LinkedHashMap<>();

        List<String> uids = new ArrayList<>();
        uids.add(devInfo.getUid());
        // The server receives the uid string itself under "uids"; the uids list and bean built
        // here are not sent.
        map.put("uids",devInfo.getUid());
        DeviceListJsonBean bean = new DeviceListJsonBean();
        bean.setToken(getHelper().getConfig("TOKEN"));
        newHttpClient.getDevcieServiceList(map,new GsonHttpResponseHandler<DeviceServiceNewJsonBean>(){
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(int statusCode, ResultBase<DeviceServiceNewJsonBean> data) {
                int code = data.getCode();
                if(code==0){
                            List<DeviceServiceNewJsonBean.ItemsBean> list = data.getData().getItems();
                            if(list!=null){
                                for(DeviceServiceNewJsonBean.ItemsBean slist:list){
                                    if(slist.getUid().equals(devInfo.getUid())){
                                        if(slist.getServices().getCloudV2()!=null && slist.getServices().getCloudV2().getStatus()==1){

                                            String messageDisableTip = String.format(getString(R.string.activate_service_on_app),"UBoxPro");
                                            DialogUtil.getInstance().showTipDialog(getActivity(), messageDisableTip, getString(R.string.ok), null);
                                        }else{
                                            Intent intent = new Intent();
                                            Bundle bundle = new Bundle();
                                            // The local nickname replaces the server name before
                                            // slist is passed on, so the pay screen shows the name
                                            // the user sees in the list.
                                            slist.setName(devInfo.deviceInfo.nickName);
                                            bundle.putSerializable("slist", slist);
                                            bundle.putSerializable("uid",devInfo.getUid());
                                            bundle.putSerializable("name",devInfo.deviceInfo.nickName);
                                            intent.putExtras(bundle);
                                            // The subscription screen is used only outside the
                                            // Chinese locale and when subscriptions are supported;
                                            // otherwise the one-off payment screen is used.
                                            if (!UbiaUtil.isLanguageCns() && UbiaApplication.isSupportSubscription) {
                                                intent.setClass(getContext(), PayServiceMainActivity.class);
                                            } else {
                                                intent.setClass(getContext(), PayServiceActivity.class);
                                            }
                                            startActivity(intent);
                                        }
                                        break;
                                    }
                                }
                            }
                }else if(code ==10004){
                    DialogUtil.getInstance().showLoginTimeoutDialog(getActivity());

                }else{
                    ToastUtils.showLong(data.getMsg());
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onFailure(String msg, Throwable error) {
            }
        });
    }
    /**
     * 查询设备的网络服务
     */
    private void getDeviceService(final Device deviceInfo) {
        DeviceListJsonBean requestBean = new DeviceListJsonBean();
        requestBean.setToken(getHelper().getConfig("TOKEN"));
        newHttpClient.getDevcieServiceList(getContext(), requestBean, new JsonHttpResponseHandler() {
            @Override
            public void onStart() {
                showWaitDialog(getActivity());
                super.onStart();
            }

            @Override
            public void onFinish() {
                dismissWaitDialog(getActivity());
                super.onStart();
            }

            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                LogUtils.dTag("dbg..","getDeviceService response:"+response.toString());
                // Any non-zero code is treated as a login timeout here, unlike 10004-only handling
                // elsewhere.
                if(response.optInt("code")==0){
                    try {
                        DeviceServiceJsonBean object = new Gson().fromJson(response.toString(), DeviceServiceJsonBean.class);
                        String msg = object.getMsg();
                        // A zero code still needs msg "success" before any item is used; any other
                        // msg is shown to the user.
                        if(msg.equals("success")){
                            List<DeviceServiceJsonBean.Data.SList> list = object.getData().getList();
                            if(list!=null){
                                for(DeviceServiceJsonBean.Data.SList slist:list){
                                    if(slist.getUid().equals(deviceInfo.getUid())){
                                        Intent intent = new Intent();
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("slist", slist);
                                        bundle.putSerializable("uid",deviceInfo.getUid());
                                        bundle.putSerializable("name",deviceInfo.deviceInfo.nickName);
                                        intent.putExtras(bundle);
                                        if (!UbiaUtil.isLanguageCns() && UbiaApplication.isSupportSubscription) {
                                            intent.setClass(getContext(), PayServiceMainActivity.class);
                                        } else {
                                            intent.setClass(getContext(), PayServiceActivity.class);
                                        }
                                        startActivity(intent);
                                        break;
                                    }
                                }
                            }
                        }else{
                            getHelper().showMessage(msg);
                        }

                    } catch (Exception e) {
                    }
                }else {
                    DialogUtil.getInstance().showLoginTimeoutDialog(getActivity());
                }
            }

            @Override
            public void onFailure(Throwable error, JSONObject response) {
                dismissWaitDialog(getActivity());
            }

        });
    }

    /**
     * Converts a hex country id to an ISO code and looks it up in parallel resource arrays, which
     * must be the same length and order. A hex parse failure, a null code or no match returns
     * "UNKOWN".
     */
    private String getCountryName(String strId){
        String countryName = "UNKOWN";
        try {
            // strId 为十六进制字符串
            String s = StringUtils.getCurrentLocaltionISOCountryCodeString(Integer.parseInt(strId,16));
            String[] countrs = getResources().getStringArray(R.array.country_name_list);
            String[] country_code_list = getResources().getStringArray(R.array.country_code_list);
            for (int i=0;i<countrs.length;i++){
                String code = country_code_list[i];
                if(s.equals(code)){
                    countryName = countrs[i];
                    // Returns the first match; a later duplicate code in the array is never
                    // reached.
                    return countryName;
                }
            }

        }catch (Exception e){
            e.printStackTrace();
        }

        return countryName;
    }


    public void getDeviceInfo(){
        // Splits devices into 20-uid batches, one request per batch, recursing until the last
        // batch. Example: 45 devices give pageNum 2, so calls with page 0 and 1 send uids 0-19 and
        // 20-39, then page 2 sends 40-44 and resets page to 0. With exactly 40 devices the last
        // call has start 40 = size, so an empty uid list is still sent.
        int pageNum = devices.size()/20 ;
        int start = page * 20;
        int end = start + 20;
        List<String> uids = new ArrayList<>();
        LogUtils.dTag("dbg..", String.format("size=%s,page=%s,start=%s,end=%s,pageNum=%s",devices.size(),page,start,end,pageNum));
        // The last batch loops only to devices.size(), because a full 20-uid window would run past
        // the end of the list. It also resets page, so the next full refresh starts again from the
        // first batch.
        if(pageNum == page){
            int size = devices.size();
            for(int i=start;i<size;i++){
                uids.add(devices.get(i).getDevice_uid());
            }
            LogUtils.dTag("dbg..","uids:"+uids.size());
            getDeviceInfo(uids);
            page = 0;
        }else{
            page++;
            // Every batch before the last is full, so start..end stays inside the list. The page++
            // above must run before the recursive call so that call reads the next window.
            for(int i=start;i<end;i++){
                uids.add(devices.get(i).getDevice_uid());
            }
            getDeviceInfo(uids);
            LogUtils.dTag("dbg..","uids:"+uids.size());
            getDeviceInfo();
        }
    }

    public void getDeviceInfo(List<String> uids){
        DeviceInfoBean requestBean = new DeviceInfoBean();
        requestBean.setUids(uids);

        newHttpClient.getMyDeviceInfo(getActivity(), requestBean, new JsonHttpResponseHandler(){
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                // Refresh stops on any successful HTTP reply, including error codes, so the
                // pull-to-refresh indicator never stays spinning on a server error.
                stopRefresh();
                int code = response.optInt("code");
                if(code == 0){
                    try {
                        DeviceInfoBean.Resp bean = new Gson().fromJson(response.toString(), DeviceInfoBean.Resp.class);
                        List<DeviceInfoBean.Resp.DataBean.ItemsBean> itemsBeans = bean.getData().getItems();
                        for (DeviceInfoBean.Resp.DataBean.ItemsBean itemsBean:itemsBeans){
                            for (Device deviceInfo : DeviceManagerment.DeviceList) {
                                if(deviceInfo.getUid().equals(itemsBean.getDevice_uid())){
                                    try {
                                        deviceInfo.deviceInfo.addTime = itemsBean.getAdd_utc();
                                        deviceInfo.deviceInfo.battery = itemsBean.getDynamic_info().getBattery();
                                        deviceInfo.deviceInfo.belong = itemsBean.getBelong_uid();
                                        deviceInfo.deviceInfo.battery_flag = itemsBean.getDynamic_info().isIs_battery_charging();
                                        deviceInfo.deviceInfo.viewPassword = itemsBean.getDevice_pwd();
                                        deviceInfo.deviceInfo.viewAccount = itemsBean.getDevice_name();
                                        deviceInfo.deviceInfo.cloud = itemsBean.isIs_cloud_storage_opened() ? 1 : 0;
                                        deviceInfo.deviceInfo.dev_func = itemsBean.getDev_func();
                                        deviceInfo.deviceInfo.dev_func_ex = itemsBean.getDev_func_ex();
                                        deviceInfo.deviceInfo.enableDST = itemsBean.isIs_dst_enabled() ? 1 : 0;
                                        deviceInfo.deviceInfo.expire_utc = itemsBean.getCard_info().getExpire_utc();
                                        // Integer.valueOf throws on a non-numeric id. The inner
                                        // catch then skips the remaining fields for this device
                                        // and stops scanning the device list.
                                        deviceInfo.deviceInfo.familyId = Integer.valueOf(itemsBean.getAddress_id());
                                        deviceInfo.deviceInfo.iccid = itemsBean.getCard_info().getIcc_id();
                                        deviceInfo.deviceInfo.isImport = itemsBean.getCard_info().getCard_disable_reason() != null || itemsBean.getCard_info().isIs_flag_import();
                                        deviceInfo.deviceInfo.location = itemsBean.getLocation();
                                        deviceInfo.deviceInfo.vrexttype = itemsBean.getDevice_type();
                                        deviceInfo.deviceInfo.modelNum = Integer.valueOf(itemsBean.getModel_num());
                                        deviceInfo.deviceInfo.notice = itemsBean.isIs_notice_enabled() ? 1 : 0;
                                        deviceInfo.deviceInfo.ourSim = itemsBean.getCard_info().isIs_ubia_card() ? 1 : 0;
                                        deviceInfo.deviceInfo.isLock = itemsBean.getCard_info().isIs_lock();
                                        deviceInfo.deviceInfo.permissions = itemsBean.getPermissions();
                                        deviceInfo.deviceInfo.productId = "" + itemsBean.getProduct_id();
                                        deviceInfo.deviceInfo.owner = itemsBean.isIs_owner() ? 1 : 0;
                                        deviceInfo.deviceInfo.signal = itemsBean.getDynamic_info().getSignal();
                                        deviceInfo.deviceInfo.simDisableReason = itemsBean.getCard_info().getCard_disable_reason();
                                        deviceInfo.deviceInfo.status = Integer.valueOf(itemsBean.getDynamic_info().getOnline_state());
                                        deviceInfo.deviceInfo.timeDiff = itemsBean.getTime_diff();
                                        deviceInfo.deviceInfo.type = itemsBean.isIs_panoramic_device() ? 2 : 0; //is_panoramic_device
                                        deviceInfo.deviceInfo.traffic_end = itemsBean.getCard_info().getTraffic_remain_day();
                                        deviceInfo.deviceInfo.traffic_remain = itemsBean.getCard_info().getTraffic_remain_mb();
                                        deviceInfo.deviceInfo.uConWorkModeCur = itemsBean.getCur_work_mode();
                                        deviceInfo.deviceInfo.uConWorkModeNew = itemsBean.getWant_work_mode();
                                        deviceInfo.deviceInfo.hasTicketService = itemsBean.isHas_ticket_service();

                                        deviceInfo.deviceInfo.vrexttype = itemsBean.getDevice_type();
                                        deviceInfo.deviceInfo.policy_hint_use_ubia = itemsBean.getCard_info().isPolicy_hint_use_ubia();
                                        deviceInfo.deviceInfo.card_pkg_expire_status = itemsBean.getCard_info().getCard_pkg_expire_status();
                                        // A package counts as expired when the server says
                                        // "expired", or when expire_utc is past the current time
                                        // in seconds. Values at or below 160943040 are not
                                        // compared with the clock, so zero or unset times never
                                        // mark a card expired.
                                        deviceInfo.deviceInfo.isExpire = deviceInfo.deviceInfo.card_pkg_expire_status.equals("expired") ||
                                                ((itemsBean.getCard_info().getExpire_utc() > 160943040) && (itemsBean.getCard_info().getExpire_utc() < System.currentTimeMillis() / 1000));
                                        deviceInfo.deviceInfo.policy_suggest_sync_traffic = itemsBean.getCard_info().isPolicy_suggest_sync_traffic();
                                        deviceInfo.deviceInfo.needDynamicInfoStatus = 2;
                                        deviceInfo.deviceInfo.is_pkg_bound_on_user = itemsBean.getCard_info().isIs_pkg_bound_on_user();
                                        // Seconds left until notifications resume; zero or
                                        // negative once notice_pause_until_utc has passed.
                                        deviceInfo.deviceInfo.notiCountdown = itemsBean.getNotice_pause_until_utc() - (int)(System.currentTimeMillis()/1000);
                                        //cfg_app_ui.is_sdcard_video_play_first
                                        deviceInfo.deviceInfo.is_sdcard_video_play_first = itemsBean.getCfg_app_ui()!=null && itemsBean.getCfg_app_ui().isIs_sdcard_video_play_first();
                                        // The database row is written before deviceType, bird and
                                        // the PIR fields are set, so those fields live only in
                                        // memory from this response.
                                        deviceDB.updateDeviceInfo(deviceInfo.deviceInfo.nickName, deviceInfo.getUid(), deviceInfo.deviceInfo.belong,
                                                "admin", deviceInfo.deviceInfo.viewPassword, 2, 3, 19, deviceInfo.deviceInfo.owner, deviceInfo.deviceInfo.permissions, "",
                                                deviceInfo.deviceInfo.status, itemsBean.getZone_id(), deviceInfo.deviceInfo.iccid, deviceInfo.deviceInfo.modelNum, deviceInfo.deviceInfo.familyId, 1, deviceInfo.deviceInfo.dev_func,
                                                deviceInfo.deviceInfo.isImport, deviceInfo.deviceInfo.uConWorkModeCur, deviceInfo.deviceInfo.uConWorkModeNew, itemsBean.getAlexa_status(), deviceInfo.deviceInfo.ourSim,
                                                deviceInfo.deviceInfo.notice,   //notice
                                                deviceInfo.deviceInfo.timeDiff, deviceInfo.deviceInfo.enableDST, deviceInfo.deviceInfo.productId,
                                                deviceInfo.deviceInfo.vrexttype,0.0,0.0);
                                        deviceInfo.deviceInfo.deviceType = itemsBean.getModel_dev_type();
                                        for (String capability : itemsBean.getCapabilities()) {
                                            // Only raises bird from 0 to 1, so a bird value
                                            // already set is never lowered or overwritten by the
                                            // capability list.
                                            if ((capability.equals("3_bird")) && (deviceInfo.deviceInfo.bird == 0))
                                                deviceInfo.deviceInfo.bird = 1;
                                        }

                                        // The frequent-PIR fields are copied only when the server
                                        // sends at least one type, and only the first type is
                                        // kept; otherwise the earlier values stay.
                                        if (itemsBean.getDynamic_info() != null &&
                                                itemsBean.getDynamic_info().getPir_freq_types() != null &&
                                                itemsBean.getDynamic_info().getPir_freq_types().size() > 0){
                                            deviceInfo.deviceInfo.is_freq_pir = itemsBean.getDynamic_info().getIs_freq_pir();
                                            deviceInfo.deviceInfo.pir_freq_types = itemsBean.getDynamic_info().getPir_freq_types().get(0);
                                        }
                                        // Each server item matches at most one local device, so
                                        // scanning stops at the first uid match, whether or not
                                        // the update succeeded.
                                        break;
                                    }catch (Exception e){
                                        e.printStackTrace();
                                        break;
                                    }
                                }
                            }
                        }
                        // Runs once after all items are merged, and only when the whole response
                        // parsed; a parse failure leaves the list display unchanged.
                        refreshAdapter();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }else if(code == 10004){
                    // Code 10004 shows the login-timeout dialog. Other non-zero codes are ignored
                    // here.
                    DialogUtil.getInstance().showLoginTimeoutDialog(getActivity());
                }

            }

        });
    }

}
