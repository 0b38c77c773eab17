package com.cysatec.fragment;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import cn.sylato.activity.MainActivity;
import cn.sylato.base.BaseFragment;
import cn.sylato.base.Constants;
import cn.sylato.bean.DeviceListJsonV2Bean;
import cn.sylato.bean.json.DeviceListJsonBean;
import cn.sylato.bean.json.DeviceListJsonBean.DeviceList.Result;
import cn.sylato.bean.json.DeviceListJsonBean.DeviceList.Result.DData.DList;
import cn.sylato.bean.json.DeviceListJsonBean.DeviceList.Result.DData.FirmwareVer;
import cn.sylato.mv.data.busevent.ConstantsEvent;
import cn.sylato.mvvm.bus.RxBus;
import cn.sylato.util.PreferenceUtil;
import cn.sylato.util.SharedPreferencesMaganger;
import cn.sylato.util.StringUtils;

import com.cysatec.Device;
import com.cysatec.database.DeviceDB;
import com.cysatec.interfaceManager.RefreshListCallBackInterface;
import com.cysatec.manager.DeviceManagerment;
import com.cysatec.widget.DialogUtil;
import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.http.NewApiHttpClient;
import com.http.ServerApiClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.sylato.IOTC.Packet;
import com.sylato.serverapi.type.UbiaApiType_DeviceNoticeSettingEnum;
import com.sylato.serverapi.type.UbiaApiType_NoticeSettingV2Request;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;

public class MainCameraFragment extends BaseFragment implements RefreshListCallBackInterface {
    private DeviceDB deviceDB;
    private String TAG = "MainCameraFragment ";
    private NewApiHttpClient newHttpClient;
    private List<DList> devices;
    private int page;
    private int retryCount;
    private Handler uiHandler;
    public ProgressBar loadPb;

    public void getDeviceList(){
        newHttpClient.getMyDeviceListV2(getActivity(), new JsonHttpResponseHandler() {
            @Override
            public void onStart() {
                try {
                    showWaitDialog(getActivity(),6,false);
                    // Dynamic state is reset before the request goes out, so battery values from
                    // an earlier load are not shown while the new list arrives.
                    for(Device device:DeviceManagerment.DeviceList){
                        device.deviceInfo.needDynamicInfoStatus = 0;
                        device.deviceInfo.battery = 0;
                        device.deviceInfo.battery_flag = false;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                super.onStart();
            }

            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                LogUtils.dTag(TAG, "getMyDeviceList response:"+response.toString());
                stopRefresh();
                int code = response.optInt("code");
                // A code of 10004 is treated as a login timeout. Any other non-zero code is
                // ignored, and the wait dialog stays up.
                if(code == 0){
                    try {
                        dismissWaitDialog(getActivity());

                        // Clearing the list also resets the stored product id, the ticket flag and
                        // the group and ticket ids. parseMyUidList then rebuilds the product id
                        // and ticket flag from the new list.
                        if (devices != null) {
                            devices.clear();
                            getHelper().saveConfig("PRODUCTID", 0);
                            getHelper().saveConfig("TICKETSERVICE", 0);
                            Constants.GROUPID = null;
                            Constants.TICKETID = null;
                        }
                        DeviceListJsonV2Bean bean=new Gson().fromJson(response.toString(),DeviceListJsonV2Bean.class);
                        if(bean!=null){
                            List<DList> listCache=new ArrayList<>();
                           // Each item is converted in its own try, so one item that fails to
                           // convert is left out and the rest are kept.
                           for(DeviceListJsonV2Bean.DataBean.ItemsBean itemsBean:bean.getData().getItems()){
                               try {
                                   DList dList=new DeviceListJsonBean().new DeviceList().new Result().new DData().new DList();
                                   dList.setDevice_uid(itemsBean.getDevice_uid());
                                   dList.setAdd_time(itemsBean.getAdd_utc());
                                   dList.setAlexa_status(itemsBean.getAlexa_status());
                                   dList.setName(itemsBean.getDevice_name());
                                   dList.setZone_id(itemsBean.getZone_id());
                                   // The server sends an absolute pause end time in UTC seconds,
                                   // and this stores the seconds left from now instead. For
                                   // example, an end of 1000 with the clock at 400 stores 600. A
                                   // pause that has already ended gives a negative value.
                                   dList.setNotice_pause_until_utc(itemsBean.getNotice_pause_until_utc()-(int)(System.currentTimeMillis()/1000));
                                   listCache.add(dList);
                               }catch (Exception e){
                                   e.printStackTrace();
                               }
                           }
                            // Infos are merged into the entries built from items by uid. An info
                            // record with no matching item is dropped.
                            for(DeviceListJsonV2Bean.DataBean.InfosBean itemsBean:bean.getData().getInfos()){
                                for(DList dList:listCache){
                                    try {
                                        if(itemsBean.getDevice_uid().equals(dList.getDevice_uid())){
                                            dList.setActive_utc(itemsBean.getDynamic_info().getLatest_active_utc());
                                            dList.setBattery(itemsBean.getDynamic_info().getBattery());
                                            dList.setBelong(itemsBean.getBelong_uid());
                                            dList.setBattery_flag(itemsBean.getDynamic_info().isIs_battery_charging());
                                            dList.setCam_pwd(itemsBean.getDevice_pwd());
                                            dList.setCam_user(itemsBean.getDevice_user());
                                            dList.setCloud(itemsBean.isIs_cloud_storage_opened()?1:0);
                                            dList.setDev_func(itemsBean.getDev_func());
                                            dList.setEnable_dst(itemsBean.isIs_dst_enabled()?1:0);
                                            dList.setExpire_utc(itemsBean.getCard_info().getExpire_utc());
                                            dList.setFamily(Integer.valueOf(itemsBean.getAddress_id()));
                                            dList.setIcc_id(itemsBean.getCard_info().getIcc_id());
                                            // A device counts as imported when the card has any
                                            // disable reason, or when the card carries the import
                                            // flag.
                                            dList.setIsimport(itemsBean.getCard_info().getCard_disable_reason()!=null||itemsBean.getCard_info().isIs_flag_import());
                                            dList.setLocation(itemsBean.getLocation());
                                            dList.setModel_num(itemsBean.getModel_num());
                                            dList.setNotice(itemsBean.isIs_notice_enabled() ?1:0);
                                            dList.setOur_sim(itemsBean.getCard_info().isIs_ubia_card()?1:0);
                                            dList.setPermissions(itemsBean.getPermissions());
                                            dList.setProduct_id(itemsBean.getProduct_id());
                                            dList.setCard_pkg_expire_status(itemsBean.getCard_info().getCard_pkg_expire_status());
                                            dList.setIs_pkg_bound_on_user(itemsBean.getCard_info().isIs_pkg_bound_on_user());
                                            dList.setOwner(itemsBean.isIs_owner()?1:0);
                                            dList.setType(itemsBean.getDevice_type());
                                            dList.setSignal(itemsBean.getDynamic_info().getSignal());
                                            dList.setSim_disable_reason(itemsBean.getCard_info().getCard_disable_reason());
                                            dList.setStatus(itemsBean.getDynamic_info().getOnline_state());
                                            dList.setTicket_service(itemsBean.isHas_ticket_service()?1:0);
                                            dList.setTime_diff(itemsBean.getTime_diff());
                                            dList.setTraffic_end(itemsBean.getCard_info().getTraffic_remain_day());
                                            dList.setTraffic_remain(itemsBean.getCard_info().getTraffic_remain_mb());
                                            dList.setSim_disable_reason(itemsBean.getCard_info().getCard_disable_reason());
                                            dList.setWork_mode_cur(String.valueOf(itemsBean.getCur_work_mode()));
                                            dList.setWork_mode_new(String.valueOf(itemsBean.getWant_work_mode()));
                                            dList.setPolicy_suggest_sync_traffic(itemsBean.getCard_info().isPolicy_suggest_sync_traffic());
                                            dList.setLock(itemsBean.getCard_info().isLock());
                                            Log.d("guo..","infos.getDev_func_ex="+itemsBean.getDev_func_ex());
                                            dList.setDev_func_ex(itemsBean.getDev_func_ex());
                                            dList.setCapabilities(itemsBean.getCapabilities());
                                            dList.setModel_dev_type(itemsBean.getModel_dev_type());
                                            dList.setPolicy_hint_use_ubia(itemsBean.getCard_info().isPolicy_hint_use_ubia());
                                            // A missing cfg_app_ui block reads as false, so that
                                            // field cannot throw.
                                            dList.setIs_sdcard_video_play_first(itemsBean.getCfg_app_ui()!=null&&itemsBean.getCfg_app_ui().isIs_sdcard_video_play_first());
                                            // Only the PIR fields check dynamic_info for null. If
                                            // dynamic_info is null, the getters above it throw
                                            // first, and the catch below skips this record.
                                            if(itemsBean.getDynamic_info()!=null) {
                                                dList.setIs_freq_pir(itemsBean.getDynamic_info().getIs_freq_pir());
                                                dList.setPir_freq_types(itemsBean.getDynamic_info().getPir_freq_types());
                                                Log.d("guo..", "getDynamic_info Is_freq_pir " + dList.getDevice_uid());
                                            }

                                            // Only the first cached entry with a matching uid
                                            // takes this info record. Any later entry with the
                                            // same uid keeps its item-only fields.
                                            break;
                                        }
                                    }catch (Exception e){
                                        e.printStackTrace();
                                    }
                                }
                            }
                            // Every cached entry whose uid matches a claim plan is flagged, not
                            // just the first one.
                            for(DeviceListJsonV2Bean.DataBean.ClaimLifetimePlanItemsBean plan:bean.getData().getClaim_lifetime_plan_items()){
                                for(DList dList:listCache){
                                    if(plan.getDevice_uid().equals(dList.getDevice_uid())){
                                        dList.setLeftTimePlan(true);
                                    }
                                }
                            }
                            boolean is_ads_target=bean.getData().isIs_ads_target();
                            getHelper().saveConfig("is_ads_target",is_ads_target);
                            String ads_page_url=bean.getData().getAds_page_url();
                            getHelper().saveConfig("ads_page_url",ads_page_url);
                            // The list is filled only after every merge pass has run, so
                            // parseMyUidList sees complete entries.
                            devices.addAll(listCache);
                            List<FirmwareVer> mFirmwareVerList = new ArrayList<FirmwareVer>();
                            // A flushUid of 0 makes parseMyUidList wipe the device table before it
                            // writes the new list.
                            parseMyUidList(mFirmwareVerList, 0);
                            RxBus.getDefault().postSticky(ConstantsEvent.FEEDBACK_REFRESH_EVENT);
                            // When more than 20 devices are loaded, getDeviceInfo is posted to the
                            // UI handler instead of being called here.
                            if(DeviceManagerment.DeviceList.size()>20){
                                uiHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        getDeviceInfo();
                                    }
                                });
                            }
                        } else {
                            initCameraList();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }else if(code==10004){
                    DialogUtil.getInstance().showLoginTimeoutDialog(getActivity());
                }
            }

            @Override
            public void onFailure(Throwable error, JSONObject response) {
            }
        });
    }

    public void loadMyCameraListFromWebServer(final int type){
        // The stored token goes into the request body, together with the current page and type.
        final String token = getHelper().getConfig("TOKEN");
        final DeviceListJsonBean.DeviceList dlistRequest = new DeviceListJsonBean().new DeviceList();
        dlistRequest.setPage(page);
        dlistRequest.setType(type);
        dlistRequest.setToken(token);
        newHttpClient.getMyDeviceList(getActivity(), dlistRequest, new JsonHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                super.onSuccess(statusCode, response);
                dismissWaitDialog(getActivity());

                LogUtils.dTag(TAG, "getMyDeviceList response:"+response.toString());
                stopRefresh();
                int code = response.optInt("code");
                if(code == 0){
                    Gson gson = new Gson();
                    Result result = gson.fromJson(response.toString(), Result.class);
                    if(result.getData() != null){
                        try {
                            List<DList> device = result.getData().getList();
                            List<FirmwareVer> mFirmwareVerList = result.getData().getﬁrmware_ver();
                            if (loadPb != null && loadPb.getVisibility() == View.VISIBLE) {
                                loadPb.setVisibility(View.GONE);
                            }
                            // The list and the product and ticket settings are cleared only when
                            // page 1 arrives, so later pages add to what earlier pages loaded.
                            if (devices != null && page == 1) {
                                devices.clear();
                                getHelper().saveConfig("PRODUCTID", 0);
                                getHelper().saveConfig("TICKETSERVICE", 0);
                                Constants.GROUPID = null;
                                Constants.TICKETID = null;
                            }
                            if(device != null){
                                // An empty page still runs parseMyUidList, so local state is
                                // rebuilt from whatever was kept.
                                if(device.size() == 0){
                                    parseMyUidList(mFirmwareVerList, type);
                                }else{
                                    devices.addAll(device);
                                    int num = result.getData().getList().size();
                                    int total = result.getData().getCount().getTotal();
                                    // A full page that has not yet reached the total means more pages follow
                                    if(num == result.getData().getCount().getPage_num() && devices.size() != total) {
                                        page += 1;
                                        loadMyCameraListFromWebServer(type);
                                    }else{
                                        // The page counter goes back to 1 once the last page has
                                        // arrived, so the next load starts from the beginning.
                                        page = 1;
                                        parseMyUidList(mFirmwareVerList, type);
                                        MainActivity activity=((MainActivity)getActivity());
                                    }
                                }
                            } else {
                               initCameraList();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }else if(code==10004){
                    DialogUtil.getInstance().showLoginTimeoutDialog(getActivity());
                }
            }

            @Override
            public void onFailure(Throwable error, JSONObject response) {
                super.onFailure(error, response);
                try {
                    dismissWaitDialog(getActivity());

                    loadPb.setVisibility(View.GONE);

                    // Errors mentioning "timed out" or "hostname" are retried up to 3 times with a
                    // 5000 ms timeout. On the fourth such failure the counter resets, and the
                    // cached list is shown only if the database holds at least one device.
                    if(error.getMessage().contains("timed out") || error.getMessage().contains("hostname")){
                        if(retryCount == 3){
                            retryCount = 0;
                            if(deviceDB == null){
                                deviceDB = new DeviceDB(getActivity());
                            }
                            List<Device> cachedevices = deviceDB.getDeviceFormDatabase();
                            if(cachedevices.size() > 0){
                                initCameraList();
                            }
                        }else{
                            retryCount ++;
                            newHttpClient.setTimeout(5000);
                            // The no-argument overload retries through getDeviceList, not through
                            // this paged request.
                            loadMyCameraListFromWebServer();
                        }
                    }else{
                        // Any other failure blocks the callback thread for one second and then
                        // retries, with no limit on attempts.
                        SystemClock.sleep(1000);
                        loadMyCameraListFromWebServer();
                    }
                    LogUtils.dTag(TAG, "getMyDeviceList onFailure:"+error.getMessage());
                } catch (Exception e) {
                    // If handling the failure throws, for example because the error has no
                    // message, it falls back to the same one-second wait and retry.
                    SystemClock.sleep(1000);
                    loadMyCameraListFromWebServer();
                }
            }
        });
    }

    private void noticeSetting(int act,long notifyUtil,String device_uid) {
        UbiaApiType_NoticeSettingV2Request pushAlertRequest = new UbiaApiType_NoticeSettingV2Request();
        pushAlertRequest.device_uid = device_uid;
        // Notices are switched on only when act is 1. Every other value switches them off.
        if (act == 1) {
            pushAlertRequest.notice = UbiaApiType_DeviceNoticeSettingEnum.DeviceNoticeSettingOn.getValue();
        } else {
            pushAlertRequest.notice = UbiaApiType_DeviceNoticeSettingEnum.DeviceNoticeSettingOff.getValue();
        }
        // pause_seconds is sent as given, in the same units the caller passes.
        pushAlertRequest.pause_seconds =notifyUtil;

        ServerApiClient.getApiService()
                .callNoticeSettingV2(pushAlertRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                        // Only a response with a non-zero code shows its message. A null response
                        // and any error thrown are both ignored.
                        if(response != null && response.getCode() != 0){
                            getHelper().showMessage(response.getMsg());
                        }
                }, throwable -> {
                });
    }

    public void loadMyCameraListFromWebServer(){
        getDeviceList();
    }

    public void parseMyUidList(List<FirmwareVer> firmwareVer, int flushUid){
        if(deviceDB != null){
            // The table is wiped only for flushUid 0. A newly created DeviceDB is not wiped, and
            // box loads (1) add to the existing rows.
            if(flushUid == 0){
                deviceDB.cleanDevice();
            }
        }else{
            deviceDB = new DeviceDB(getActivity());
        }

        try {
            for (int i = 0; i < devices.size(); i++) {
                String devID = devices.get(i).getDevice_uid();
                String deviceName = devices.get(i).getName();
                String camPwd = devices.get(i).getCam_pwd();
                String countryCode = devices.get(i).getLocation();
                String belong = devices.get(i).getBelong();
                int owner = devices.get(i).getOwner();
                String permissions = devices.get(i).getPermissions();
                String role_name= devices.get(i).getRole_name();
                // Integer.valueOf throws on a status or model number that is not numeric. The
                // outer catch then stops the loop, so later devices are not stored, but
                // initCameraList still runs.
                int status = Integer.valueOf(devices.get(i).getStatus());
                int countryNum = StringUtils.getCurrentLocaltionISOCountryCodeNumber(countryCode);
                int devType = devices.get(i).getZone_id();
                int familyGroup = devices.get(i).getFamily();
                int isbind = devices.get(i).getAlexa_status();
                String sim = devices.get(i).getIcc_id();
                long sort = devices.get(i).getDev_func();
                int isbysysimDevice = devices.get(i).getOur_sim();
                int pushsetting = devices.get(i).getNotice();
                int timediff = devices.get(i).getTime_diff();
                int dst = devices.get(i).getEnable_dst();
                boolean isexpire = devices.get(i).isIsimport();
                String productid = String.valueOf(devices.get(i).getProduct_id());
                int ticketservice = devices.get(i).getTicket_service();
                int devicetype = devices.get(i).getType();
                int cap;
                try{
                    // The first four extended function bytes form a little-endian capability value
                    byte[] func_ex=new byte[4];
                    for (int j = 0; j < 4; j++) {
                        func_ex[j]= (byte) (devices.get(i).getDev_func_ex().get(j)&0xff);
                    }
                    cap=Packet.byteArrayToInt_Little(func_ex);
                }catch (Exception e){
                    e.printStackTrace();
                    cap=0;
                }
                // The product id and ticket flag are saved from the first device with a positive
                // product id when none is stored yet. A later device replaces them when it has a
                // ticket service and no ticket flag is stored yet.
                if((getHelper().getIntConfig("PRODUCTID")==0&&Integer.valueOf(productid)>0)||(Integer.valueOf(productid)>0&&ticketservice>0&&getHelper().getIntConfig("TICKETSERVICE")==0)){
                    getHelper().saveConfig("TICKETSERVICE",ticketservice);
                    getHelper().saveConfig("PRODUCTID",Integer.valueOf(productid));
                }
                // The country key uses the upper-case uid, so lookups stay the same whatever case
                // the server sends.
                PreferenceUtil.getInstance().putInt("COUNTRYCODE"+devID.toUpperCase(), countryNum);
                SharedPreferencesMaganger.setPushState(getActivity(), devID, pushsetting);
                // Box devices keep only name, uid, password, location, zone and family. Other
                // loads store the full record, with fixed user "admin" and fixed values 2, 3 and
                // 19.
                if(flushUid == 1) {
                    deviceDB.addBoxDevice(deviceName, devID, camPwd,
                            countryCode, devType, familyGroup);
                }else{
                    int model_num = Integer.valueOf(devices.get(i).getModel_num());
                    deviceDB.addDeviceFormService(deviceName, devID, belong, "admin", camPwd, 2, 3, 19, owner, permissions,role_name, status, devType, sim, model_num, familyGroup, sort, isexpire, 0, 0, isbind, isbysysimDevice, pushsetting, timediff, dst, productid,devicetype,0.0,0.0,cap);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        initCameraList();
    }

    /**
     * Uploads at most one unbound device per call and returns true once one is found. It returns
     * false when none is found or the database read throws.
     */
    private boolean getUnboundDevice() {
        try {
            List<Device> cachedevices = deviceDB.getDeviceFormDatabase();
            // Upload the first locally stored device that is not yet bound on the server
            for (Device device : cachedevices) {
                if (device.deviceInfo.bind == 0) {
                    LogUtils.dTag("guo..", "UnboundDevice:" + device.getUid());
                    getFamilyList();
                    addDeviceToServer(device.deviceInfo);
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


}
