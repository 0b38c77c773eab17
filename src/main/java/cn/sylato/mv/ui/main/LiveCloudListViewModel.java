/*
 * Backs a cloud-recording list screen for one camera. It picks the device, works out the selected
 * day's window in the device's own time zone, and pages recordings for that window from the
 * server. Each record becomes a FileInfo with paths, timing, bird-tag data and a storage client,
 * and thumbnails are then filled in on a background scheduler. Results reach the view only through
 * the SingleLiveEvent fields in uc and the shared adapter, so the view must observe uc and set
 * mCloudVideoAdapter and aliHandler before loading starts. The usual order is getTodayStartTime to
 * set currTime, then chooseDate to clear the list and call getCloudSaveList, with getStartTime
 * shifting currTime when another calendar day is picked.
 */
package cn.sylato.mv.ui.main;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import androidx.databinding.ObservableField;

import cn.sylato.UBell.R;
import cn.sylato.UbiaApplication;
import cn.sylato.activity.feedback.IMUtil;
import cn.sylato.activity.my.cloudservice.pay.PayServiceActivity;
import cn.sylato.activity.my.cloudservice.pay.PayServiceMainActivity;
import cn.sylato.bean.DeviceInfo;
import cn.sylato.bean.FileInfo;
import cn.sylato.bean.json.CalendarJsonBean;
import cn.sylato.bean.json.CloudSaveListJsonBean;
import cn.sylato.bean.json.DeviceListJsonBean;
import cn.sylato.bean.json.DeviceServiceJsonBean;
import cn.sylato.bean.json.DeviceServiceNewJsonBean;
import cn.sylato.bean.result.ResultBase;
import cn.sylato.bean.result.ResultImUserInfos;
import cn.sylato.interfaceManager.CloudLoadCallbackInterface_Manager;
import cn.sylato.mv.app.BaseAbViewModel;
import cn.sylato.mv.data.busevent.ConstantsEvent;
import cn.sylato.mv.entity.DemoEntity;
import cn.sylato.mvvm.bus.RxBus;
import cn.sylato.mvvm.bus.event.SingleLiveEvent;
import cn.sylato.oss.OssService;
import cn.sylato.util.DateUtil;
import cn.sylato.util.FileUtils;
import cn.sylato.util.PermissionUtil;
import cn.sylato.util.StringUtils;
import cn.sylato.util.UbiaUtil;
import cn.sylato.widget.CloudVideoAdapter;

import com.cysatec.Device;
import com.cysatec.database.DeviceDB;
import com.cysatec.fragment.MainCameraFragment;
import com.cysatec.interfaceManager.DownloadCallbackInterface_Manager;
import com.cysatec.manager.DeviceManagerment;
import com.blankj.utilcode.util.CacheDoubleUtils;
import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.gson.Gson;
import com.haibin.calendarview.Calendar;
import com.http.GsonHttpResponseHandler;
import com.http.NewApiHttpClient;
import com.http.ServerApiClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.sylato.serverapi.type.UbiaApiType_DeleteCloudVideoItem;
import com.sylato.serverapi.type.UbiaApiType_DeleteCloudVideoRequest;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.apache.http.Header;
import org.json.JSONObject;

public class LiveCloudListViewModel extends BaseAbViewModel {

    /**
     * Resolved by getDeviceCloud; getCloudSaveList, getTodayStartTime and getCalendarFlag read its
     * deviceInfo.timeDiff and enableDST, so it must be non-null before those run.
     */
    public Device device;
    public DeviceInfo deviceInfo = null;
    public long fileDate;
    /**
     * startTime and endTime hold the epoch-second window of the last getCloudSaveList call;
     * chooseDate builds it as a span of exactly 86400 seconds.
     */
    public int startTime;
    public int endTime;
    /**
     * Epoch second of the selected day's device-local midnight, first set by getTodayStartTime,
     * then moved by getStartTime and reused by chooseDate on refresh and after bulk delete.
     */
    public int currTime;
    /**
     * Millisecond form of the shown date, moved in step with currTime by getStartTime; CelTime
     * keeps the value computed for today.
     */
    public long currCelTime;
    public long CelTime;
    /**
     * Service entry for mDevUID found by getDeviceService and handed to the purchase page in the
     * bundle under "slist".
     */
    public DeviceServiceNewJsonBean.ItemsBean sList;
    public String[] uids;
    public boolean isFormAlumb;
    public boolean isShowDate;
    public int lastItem;
    /**
     * Today's date in the device's zone, split on '-' into year, month and day, so it must be set
     * by getTodayStartTime before getStartTime runs.
     */
    public String dateStr;
    /**
     * When null, getDeviceCloud and chooseDate both fill it from the first device in the device
     * manager.
     */
    public String mDevUID;
    public boolean isFromLiveView;
    public CloudVideoAdapter mCloudVideoAdapter;
    public long lastClickTime;
    /**
     * Page number sent with each list request; chooseDate resets it to 1, and a positive fromPage
     * overrides it after a response.
     */
    public int page = 1;
    public int allCount;
    /**
     * Size of the merged cloudFileList after the latest response.
     */
    public int listCount = 0;
    /**
     * Set when a list request starts and cleared in the failure callback.
     */
    public boolean isRefreshing = false;
    /**
     * False while getAllLocatVideos scans the cache directory and true once the scan ends.
     */
    public boolean isGetLocatViedoSuccess = false;
    //云回放数据
    public List<FileInfo> cloudFileList = new ArrayList<>();
    //本地数据
    public List<FileInfo> locatFileList = new ArrayList<>();
    public NewApiHttpClient httpClient = new NewApiHttpClient();
    /**
     * Used by bulk delete to look up each selected file's device and read its owner flag.
     */
    public DeviceDB deviceDB = new DeviceDB(getApplication());

    //列表数据
    public ObservableField<DemoEntity.ItemsEntity> entity = new ObservableField<>();
    /**
     * Single channel from this model to the view; every result, dialog and toast is sent through
     * these events.
     */
    public UIChangeObservable uc = new UIChangeObservable();
    private String TAG = "LiveCloudListViewModel";
    /**
     * Passed to every OssService created while parsing the list, so the view must set it before
     * the list is loaded.
     */
    public Handler aliHandler;
    /**
     * Holds the latest thumbnail subscription so that it can be disposed once all items have been
     * processed.
     */
    Disposable checkMessageDisposable;
    public long nowTime = 0;
    public long lastTime = 0;
    /**
     * When above zero, the next list response sets page to this value, resets it to zero and
     * appends the app-wide cached list instead of the newly parsed items.
     */
    protected int fromPage = 0;

    public LiveCloudListViewModel(Application application) {
        super(application);
    }

    @Override
    public void accept(Object o) throws Exception {

    }

    @Override
    public void registerRxBus() {
        // Integer events from the bus are handled on an io thread; each ConstantsEvent value is
        // checked on its own, so one event can match several branches.
        addSubscribe(RxBus.getDefault().toObservable(Integer.class).
                observeOn(Schedulers.io()).
                subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        LogUtils.iTag(TAG, "LIVECLOUDLIST_REFRESH_EVENT " + integer);
                        // Reloads only when nothing is loaded yet, so a repeated refresh event
                        // does not stack another load onto the current list.
                        if (ConstantsEvent.LIVECLOUDLIST_REFRESH_EVENT == integer && cloudFileList.size() == 0) {
                            getDeviceCloud();
                        }
                        if (ConstantsEvent.LIVECLOUDLIST_REFRESH_EVENT_PAY_SUCCESS == integer) {
                            LogUtils.iTag(TAG, "LIVECLOUDLIST_REFRESH_EVENT_PAY_SUCCESS " + integer);
                            uc.refreshCloudListEvent.postCall();
                        }
                        // On focus the current day is fetched again from page 1 through
                        // chooseDate, using the stored currTime.
                        if(ConstantsEvent.LIVECLOUDLIST_REFRESH_EVENT_FCOUS == integer){
                            chooseDate(currTime);
                        }
                        // chooseDate above fills mDevUID whenever the device list is not empty, so
                        // this branch runs only when it is still null afterwards; it re-marks
                        // downloaded files in the adapter's data and redraws.
                        if (mDevUID == null && ConstantsEvent.LIVECLOUDLIST_REFRESH_EVENT_FCOUS == integer) {
                            mCloudVideoAdapter.getData();
                            checkExistFile(mCloudVideoAdapter.getData());
                            mCloudVideoAdapter.notifyDataSetChanged();
                        }
                    }
                }
                ));
    }

    /**
     * 请求是否能够免费试用
     */
    public void freeTrial() {
        // Does nothing without an application context; otherwise it asks the server for a free
        // trial of a fixed service ident for mDevUID.
        if (UbiaApplication.context != null) {
            DeviceServiceJsonBean.Request request = new DeviceServiceJsonBean().new Request();
            request.setToken(getHelper().getConfig("TOKEN"));
            request.setDevice_uid(mDevUID);
            request.setService_ident("Ucloud30");
            httpClient.freeTrial(UbiaApplication.context, request, new JsonHttpResponseHandler() {
                @Override
                public void onStart() {
                    super.onStart();
                }

                @Override
                public void onSuccess(int statusCode, JSONObject response) {
                    LogUtils.dTag("guo..", "freeTrial response:" + response.toString());
                    int code = response.optInt("code");
                    String jsonMsg = response.optString("msg");
                    // Both outcomes refresh the cloud list; only the toast differs, with the
                    // server message on a non-zero code and a fixed success tip on zero.
                    if (code != 0) {
                        uc.refreshCloudListEvent.postCall();
                        uc.toastEvent.postValue(jsonMsg);
                    } else {
                        uc.refreshCloudListEvent.postCall();
                        uc.toastEvent.postValue(getString(R.string.my_cloud_free_tip));
                    }
                }

                @Override
                public void onFailure(Throwable e, JSONObject result) {
                    LogUtils.dTag("guo..", "freeTrial onFailure:" + e.getMessage());
                    // A network failure only shows an error toast and leaves the list untouched.
                    uc.toastEvent.postValue(getString(R.string.login_neterror));
                }
            });
        }
    }

    /**
     * 获取设备本设别支持服务
     *
     * @param uid
     */
    public void getDeviceService(String uid) {
        // The server takes the device ids as a "uids" list inside an ordered map body, here
        // holding the single uid argument.
        Map<String, Object> treeMap = new LinkedHashMap<>();
        List<String> uids = new ArrayList<>();
        uids.add(uid);
        treeMap.put("uids", uids);
        DeviceListJsonBean request = new DeviceListJsonBean();
        request.setToken(getHelper().getConfig("TOKEN"));
        httpClient.getDevcieServiceList(treeMap, new GsonHttpResponseHandler<DeviceServiceNewJsonBean>() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(int statusCode, ResultBase<DeviceServiceNewJsonBean> result) {
                if (result.getCode() == 0) {
                    List<DeviceServiceNewJsonBean.ItemsBean> deviceService = result.getData().getItems();
                    if (deviceService != null) {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        // Scans the returned items for the requested uid; the break after the
                        // first match means only that entry is used.
                        for (DeviceServiceNewJsonBean.ItemsBean item : deviceService) {
                            if (item.getUid().equals(uid)) {
                                // A CloudV2 service with status 1 shows a tip dialog naming the
                                // app to use instead of opening a purchase page.
                                if(item.getServices().getCloudV2() != null && item.getServices().getCloudV2().getStatus() == 1){
                                    String msg = String.format(getString(R.string.activate_service_on_app), "UBoxPro");
                                    uc.showTipDialogEvent.postValue(msg);
                                }else {
                                    if(isFromLiveView){
                                        // Tells a live view listener over the bus that the service
                                        // lookup finished, before the purchase page opens.
                                        RxBus.getDefault().post(ConstantsEvent.LIVEVIEW_DEVICESERVICE_EVENT);
                                    }
                                    sList = item;
                                    LogUtils.dTag("guo..getDeviceService", "deviceService=" + sList);
                                    if (sList != null) {
                                        //bird
                                        if (!StringUtils.isEmpty(sList.getServices().getBirdDetection().getService_start())) {
                                            if (device != null) {
                                                device.deviceInfo.bird = 2;
                                            }
                                        }
                                        // Reads device.deviceInfo without a null check, so device
                                        // must already be set when this callback runs.
                                        sList.setName(device.deviceInfo.nickName);
                                        bundle.putSerializable("slist", sList);
                                    } else {
                                        if (device != null) {
                                            bundle.putSerializable("name", device.deviceInfo.nickName);
                                            bundle.putSerializable("uid", device.deviceInfo.UID);
                                        }
                                    }
                                    // Flags the app-wide state so the cloud list is fetched again
                                    // after the purchase page.
                                    UbiaApplication.isGetCloudList = true;
                                    intent.putExtras(bundle);
                                    // Chinese-language setups, or builds where subscriptions are
                                    // off, open PayServiceActivity; all others open
                                    // PayServiceMainActivity, both with the same bundle.
                                    if(UbiaUtil.isLanguageCns() || !UbiaApplication.isSupportSubscription){
                                        startActivity(PayServiceActivity.class,bundle);
                                    }else {
                                        startActivity(PayServiceMainActivity.class,bundle);
                                    }
                                }
                                break;
                            }
                        }
                    }
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onFailure(String error, Throwable e) {
            }
        });
    }

    /**
     * 获取云列表
     */
    public void getDeviceCloud() {
        try {
            LogUtils.dTag("guo..oss", "cloudListFragment ..mDevUID." + mDevUID);

            // With a known uid the device comes from the camera fragment's list; without one, the
            // first managed device is taken.
            if (mDevUID != null) {
                this.device = MainCameraFragment.getExistDevice(mDevUID);
                if (this.device != null) {//判断是否有视频回放权限
                    // Without playback permission the view receives handler code 4 and
                    // initFileListEvent is not posted, so no list is set up.
                    if(!PermissionUtil.isPermission(this.device.deviceInfo,PermissionUtil.permission_playback)){
                        uc.setHandlerEvent.postValue(4);
                    }else {
                        deviceInfo = device.deviceInfo;
                        uc.initFileListEvent.postCall();
                    }
                }
            } else {
                // When no uid is set, the first managed device is adopted and mDevUID and
                // deviceInfo are copied from it before handler code 7 is posted.
                List<Device> list = DeviceManagerment.getDeviceList();
                if (list.size() > 0) {
                    device = list.get(0);
                    if (device != null) {
                        mDevUID = device.getUid();
                        deviceInfo = device.deviceInfo;
                    }
                    uc.setHandlerEvent.postValue(7);
                } else {
                    // With no devices at all only the generic title is set, and initFileListEvent
                    // still fires just below.
                    uc.setTitleEvent.postValue(getString(R.string.cloud));
                }
                uc.initFileListEvent.postCall();
            }

        } catch (Exception e) {
            e.printStackTrace();
            // Any exception on either path still posts initFileListEvent, with a null value, so
            // the view is told to set up its list.
            uc.initFileListEvent.postValue(null);
        }
    }

    /**
     * 获取云保存列表
     *
     * @param uids
     * @param startTime
     * @param endTime
     */
    public void getCloudSaveList(final String[] uids, int startTime, int endTime) {
        // Keeps the arguments so that later reloads and other methods can read the last requested
        // window and ids.
        this.uids = uids;
        this.startTime = startTime;
        this.endTime = endTime;
        final CloudSaveListJsonBean.CloudList request = new CloudSaveListJsonBean().new CloudList();
        request.setToken(getHelper().getConfig("TOKEN"));
        request.setDevice_uid(uids);
        uc.setHandlerEvent.postValue(1);
        // Needs device to be non-null; timeDiff is the device's offset from UTC in seconds and is
        // sent so the server can revise timestamps.
        int offset = device.deviceInfo.timeDiff;
        LogUtils.dTag(TAG, "getCloudSaveList offset:." + offset);
        request.setTimestamp(new int[]{startTime, endTime});
        request.setPage(page);
        request.setTime_revised(true);
        // DST is sent as a boolean, true only when enableDST equals 1.
        request.setSummer_time((device.deviceInfo.enableDST == 1) ? true : false);
        request.setTime_diff(offset);
        // Local list that shadows the field: parsed items gather here first and are merged into
        // the field at the end of the worker thread.
        List<FileInfo> cloudFileList = new ArrayList<>();
        httpClient.getCloudSaveList(getApplication(), request, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                isRefreshing = true;
                super.onStart();
            }

            @Override
            public void onSuccess(int statusCode, String response) {
                // Both events are posted before the response is parsed, so the view's loading
                // state ends even when parsing fails.
                uc.aliHandlerEvent.postValue(1000);
                uc.setHandlerEvent.setValue(0);
                try {
                    JSONObject json = new JSONObject(response);
                    int resultCodeInt = json.getInt("code");
                    // Code 10004 shows the login-timeout dialog and skips parsing; every other
                    // code is parsed on a new thread.
                    if (resultCodeInt == 10004) {
                        uc.showLoginTimeoutDialogEvent.call();
                    } else {
                        // Gson mapping, path building and storage-client setup run on this plain
                        // thread, and results go back through posted events.
                        new Thread() {
                            @Override
                            public void run() {
                                try {
                                    Gson gson = new Gson();
                                    CloudSaveListJsonBean.CloudList.Result result = gson.fromJson(response, CloudSaveListJsonBean.CloudList.Result.class);
                                    // Total record count reported by the server, kept in allCount
                                    // for paging.
                                    allCount = result.getData().getCount().getTotal();
                                    int cloud = result.getData().getCloud();
                                    // With SD-card-first playback on the device, a cloud value of
                                    // 2 is treated as 0 for the service check below.
                                    if (device != null && device.deviceInfo.is_sdcard_video_play_first) {
                                        if (cloud == 2) { //sdcard类型优先播放
                                            cloud = 0;
                                        }
                                    }
                                    boolean isService = result.getData().isService();
                                    // Cloud 0 without an active service posts handler code 2 and
                                    // returns, so nothing is merged, no adapter message is sent
                                    // and the load callback is not called.
                                    if (cloud == 0) {
                                        if (!isService) {
                                            uc.setHandlerEvent.postValue(2);
                                            return;
                                        }
                                    }
                                    List<CloudSaveListJsonBean.CloudList.Result.Data.DataList> list = result.getData().getDataList();
                                    // Each record has its own try, so a record that throws while
                                    // being built is dropped and the rest of the page still loads.
                                    for (int i = 0; i < list.size(); i++) {
                                        try {
                                            CloudSaveListJsonBean.CloudList.Result.Data.DataList info = list.get(i);
                                            int status = info.getStatus();
                                            // Only records with status 1, 2, 3, 4 or 6 are turned
                                            // into FileInfo; all other statuses are skipped.
                                            if (status == 1 || status == 2 || status == 3|| status == 4 || status == 6) {
                                                FileInfo fileInfo = new FileInfo();
                                                fileInfo.setUid(info.getDevice_uid());
                                                fileInfo.setFileType(info.getType());
                                                fileInfo.setImg(info.getImg());
                                                fileInfo.setFileImgCloudPath(info.getImg());
                                                // Media path comes from the image path: for example
                                                // ".../jpg/x.jpg" becomes ".../video/x.mp4" for any
                                                // status but 1, and status 1 keeps the image path.
                                                if (status != 1) {
                                                    String fileCloudPath = info.getImg();
                                                    fileCloudPath = fileCloudPath.replace("/jpg", "/video");
                                                    fileCloudPath = fileCloudPath.replace(".jpg", ".mp4");
                                                    fileInfo.setFileCloudPath(fileCloudPath);
                                                } else {
                                                    fileInfo.setFileCloudPath(info.getImg());
                                                }
                                                // Status 4 then replaces that with the image path's
                                                // "/jpg" turned into "/hdp", keeping the ".jpg"
                                                // extension, for example ".../hdp/x.jpg".
                                                if (status == 4) {
                                                    String fileCloudPath = info.getImg();
                                                    fileCloudPath = fileCloudPath.replace("/jpg", "/hdp");
                                                    fileInfo.setFileCloudPath(fileCloudPath);
                                                }
                                                // Display name is the last segment of the media path
                                                // and is split on '_' below for the date, time and
                                                // duration.
                                                String[] displayNameStrs = fileInfo.getFileCloudPath().split("/");
                                                String displayName = "";
                                                if (displayNameStrs.length > 0) {
                                                    displayName = displayNameStrs[displayNameStrs.length - 1];
                                                }

                                                // AI fields are copied only when the result, its
                                                // bird type and the flag string are all present.
                                                if (info.getAi_result() != null && info.getAi_result().getBird_type() != null && info.getAi_flag_string() != null) {
                                                    fileInfo.setAiFlagString(info.getAi_flag_string());
                                                    fileInfo.setBirdName(info.getAi_result().getBird_type().getName());
                                                    fileInfo.setBirdWikiUrl(info.getAi_result().getBird_type().getWiki_url());
                                                    fileInfo.setConfidence_level(info.getAi_result().getBird_type().getConfidence_level());
                                                    fileInfo.setConfidence(info.getAi_result().getBird_type().getConfidence());
                                                    // A user tag overrides the wiki link: "{{lang}}"
                                                    // becomes the language code plus a dot, for example
                                                    // "en.", and "{{bird_name}}" becomes the first tag's
                                                    // text; a null user tag throws here and drops the
                                                    // record.
                                                    if(info.getUser_tag().getBird_tags() != null && info.getUser_tag().getBird_tags().size() > 0){
                                                        String wiki_url_common = CacheDoubleUtils.getInstance().getString("WIKI_URL", NewApiHttpClient.BIRD_WIKI_URL);
                                                        if(wiki_url_common.contains("{{lang}}")){
                                                            wiki_url_common = wiki_url_common.replace("{{lang}}", Locale.getDefault().getLanguage()+".");
                                                        }
                                                        String wiki_url = wiki_url_common.replace("{{bird_name}}", info.getUser_tag().getBird_tags().get(0).getContent());
                                                        fileInfo.setBirdWikiUrl(wiki_url);
                                                        fileInfo.setBirdTag(info.getUser_tag().getBird_tags().get(0).getContent());
                                                        Log.d("guo..", "wikiUrl=" + wiki_url+",setBirdName="+fileInfo.getBirdName());
                                                    }
                                                }
                                                // Provider label follows cp: 1 and 2 select the
                                                // other two labels, and any other value keeps the
                                                // default.
                                                String providerName = "0_aliyun";
                                                if (info.getCp() == 1) {
                                                    providerName = "1_amazon";//0:alyun 1:aws
                                                } else if (info.getCp() == 2) {
                                                    providerName = "2_tencent";//0:alyun 1:aws
                                                }
                                                fileInfo.setProvider(providerName);
                                                // Underscore segment 3 of the display name is stored
                                                // as the duration; with fewer than four segments
                                                // this throws and the record is dropped.
                                                fileInfo.setDuration(displayName.split("_")[3]);
                                                fileInfo.setCp(info.getCp());
                                                fileInfo.setCloud_image_url(info.getCloud_image_url());
                                                fileInfo.setFileName(displayName);
                                                fileInfo.setId(info.getId());
                                                fileInfo.setUuid(info.getUuid());
                                                fileInfo.setBucket_name(info.getBucket_name());
                                                fileInfo.setCloud(info.getCloud());
                                                fileInfo.setRealName(info.getRealname());
                                                fileInfo.setStatus(status);
                                                fileInfo.setEnd_point(info.getEnd_point());
                                                fileInfo.setTimestamp(info.getEvent_time());
                                                // Each record gets its own storage client built from
                                                // its endpoint, bucket and cp, wired to aliHandler
                                                // for callbacks.
                                                OssService oss = getHelper().initOSS(info.getEnd_point(), info.getBucket_name(), info.getCp());
                                                oss.setHandler(aliHandler);
                                                fileInfo.setOss(oss);
                                                // Segment 0 in YYYYMMDD form gets slashes at 4 and 7
                                                // to become YYYY/MM/DD, and segment 1 in HHMMSS form
                                                // becomes HH:MM:SS, joined with one space.
                                                String time = displayName.split("_")[0];
                                                time = new StringBuilder(time).insert(4, "/").insert(7, "/").toString();
                                                time = time + " ";
                                                String timeStrTemp = displayName.split("_")[1];
                                                timeStrTemp = new StringBuilder(timeStrTemp).insert(2, ":").insert(5, ":").toString();
                                                time = time + timeStrTemp;
                                                String[] timeStrs = displayName.split("_");
                                                if(timeStrs.length > 3){
                                                    // Segment 3 parsed as an int gives the length; a
                                                    // non-numeric value throws and the per-record catch
                                                    // drops that record.
                                                    fileInfo.setFileTimeLength(Integer.parseInt(timeStrs[3]));
                                                }
                                                // The deprecated Date(String) constructor parses
                                                // "YYYY/MM/DD HH:MM:SS" in the phone's default time
                                                // zone.
                                                Date startDate = new Date(time);
                                                fileInfo.setRecordTime(startDate);
                                                cloudFileList.add(fileInfo);
                                            } else {
                                                continue;
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    // A positive fromPage restores that page number and clears it,
                                    // then appends the app-wide cached list to the field instead
                                    // of the new items.
                                    if(fromPage > 0){
                                        page = fromPage;
                                        fromPage = 0;
                                        checkExistFile(cloudFileList);
                                        LiveCloudListViewModel.this.cloudFileList.addAll(UbiaApplication.CloudFileList);
                                    }else {
                                        // Normal path: sort, mark already-downloaded files, append
                                        // the new page to the field, then copy the whole field
                                        // into the app-wide cache.
                                        sortList();
                                        checkExistFile(cloudFileList);
                                        LiveCloudListViewModel.this.cloudFileList.addAll(cloudFileList);
                                        UbiaApplication.CloudFileList.clear();
                                        UbiaApplication.CloudFileList.addAll(LiveCloudListViewModel.this.cloudFileList);
                                    }
                                    listCount = LiveCloudListViewModel.this.cloudFileList.size();
                                    // Thumbnails are fetched only with playback permission; device
                                    // must be non-null here.
                                    if(PermissionUtil.isPermission(device.deviceInfo,PermissionUtil.permission_playback)){
                                        asyncGetImgUrl();
                                    }
                                    // Message code 1 tells the view to redraw; the page number is
                                    // then reported to the load-callback manager.
                                    Message message = new Message();
                                    message.what = 1;
                                    uc.setAliHandlerEvent.postValue(message);
                                    CloudLoadCallbackInterface_Manager.getInstance().OnResult(page);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }.start();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // A failed request ends the loading state the same way a success does, and clears
                // isRefreshing.
                LogUtils.dTag("guo..", "getCloudSaveList fail: statusCode=" + statusCode + "  error=" + error.getMessage());
                uc.aliHandlerEvent.postValue(1000);
                uc.setHandlerEvent.postValue(0);
                isRefreshing = false;
                super.onFailure(statusCode, headers, responseBody, error);
            }
        });
    }

    /**
     * 获取成功后再去异步获取缩略图
     */
    public void asyncGetImgUrl() {
        // Walks the whole field list on an io thread, loads each thumbnail through getBitmapByUrl
        // and attaches it to the FileInfo.
        Observable observable = Observable.create(new ObservableOnSubscribe<FileInfo>() {
            @Override
            public void subscribe(ObservableEmitter<FileInfo> emitter) throws Exception {
                Log.d("guo..", "asyncGetImgUrl cloudFileList:" + cloudFileList.size());
                for (FileInfo info : cloudFileList) {
                    String fileImgCloudPath = info.getCloud_image_url();
                    String localName = info.getFileCloudPath();
                    Bitmap bitmap = getBitmapByUrl(UbiaApplication.context, fileImgCloudPath, localName);
                    if (bitmap != null) {
                        info.setThumbnailImg(bitmap);
                    }
                    // An item is emitted only when its image URL is non-empty and a bitmap was
                    // obtained, so failed items cause no redraw.
                    if (!TextUtils.isEmpty(fileImgCloudPath) && bitmap != null) {
                        emitter.onNext(info);
                    }
                }
                emitter.onComplete();
            }
        });
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<FileInfo>() {
                    @Override
                    public void onNext(FileInfo fileInfo) {
                        // Each emitted item redraws the whole adapter on the main thread, since
                        // the bitmap is already set on the shared FileInfo.
                        mCloudVideoAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        checkMessageDisposable = d;
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.iTag("lxw", "checkMessageFile onError " + e.toString());
                    }

                    @Override
                    public void onComplete() {
                        // Disposes the subscription held from onSubscribe once every item has been
                        // processed.
                        if (checkMessageDisposable != null) {
                            checkMessageDisposable.dispose();
                        }
                    }
                });
    }

    /**
     * 利用缓存库去取缩略图，没有缓存时再下载
     *
     * @param fileCloudPath
     * @param localName
     * @return
     */
    private Bitmap getBitmapByUrl(Context context, String fileCloudPath, String localName) {
        // The cache key is the media path, not the image URL, so each recording has exactly one
        // cached thumbnail.
        Bitmap bitmap = null;
        try {
            bitmap = CacheDoubleUtils.getInstance().getBitmap(localName);
            if (bitmap == null) {
                Log.d("guo..", "asyncGetImgUrl=" + fileCloudPath);
                // submit().get() blocks until Glide loads the image or the 10 second timeout hits,
                // so this must run off the main thread, as it does from the io scheduler.
                RequestBuilder<Bitmap> builder = Glide.with(context).asBitmap().load(fileCloudPath).timeout(10 * 1000);
                bitmap = builder.submit().get();
                // A bitmap is cached only after a successful download; any exception returns null
                // and caches nothing.
                CacheDoubleUtils.getInstance().put(localName, bitmap);
            }
        } catch (Exception e) {
            LogUtils.eTag("lxw", "getBitmapByUrl " + e.getMessage());
            return null;
        }
        return bitmap;
    }

    /**
     * 获取当天结束时间  获取第二天凌晨的时间
     *
     * @return
     */
    public long getTomorrowMidnight() {
        // Uses the phone's default zone; for example at 15:30 local time it moves one day on, sets
        // 00:00:00.000, and returns that instant in epoch seconds.
        java.util.Calendar calendar = java.util.Calendar.getInstance();

        calendar.add(java.util.Calendar.DAY_OF_MONTH, 1); // 将日期增加一天

        calendar.set(java.util.Calendar.HOUR_OF_DAY, 0); // 设置为该日的 00:00:00
        calendar.set(java.util.Calendar.MINUTE, 0);
        calendar.set(java.util.Calendar.SECOND, 0);
        calendar.set(java.util.Calendar.MILLISECOND, 0);

        long millis = calendar.getTimeInMillis();
        return millis / 1000;
    }

    /**
     * 获取当天开始时间
     *
     * @return
     */
    public int getTodayStartTime() {
        try {
            // Without a device nothing is computed and the existing currTime is returned
            // unchanged.
            if (device != null) {
                //UTC时间
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                TimeZone timeZone = TimeZone.getTimeZone("UTC");
                format.setTimeZone(timeZone);
                String timeStampStr = format.format(new Date());
                long endTimeTemp = format.parse(timeStampStr).getTime();
                //当前时间
                String timeStr = timeStampStr.split(" ")[1];
                //当前日期
                String todayStr = timeStampStr.split(" ")[0];
                int hour = Integer.valueOf(timeStr.split(":")[0]);
                int minute = Integer.valueOf(timeStr.split(":")[1]);
                int second = Integer.valueOf(timeStr.split(":")[2]);

                int nowT = (int) (endTimeTemp / 1000);
                // Subtracting the seconds elapsed since UTC midnight gives today's UTC midnight,
                // and adding 86400 gives the next one.
                int todayStartT = nowT - (hour * 3600 + minute * 60 + second);//UTC今日零点
                int tomorrowStartT = todayStartT + (24 * 3600);//UTC明日零点
                // Device-local time as an epoch value: UTC now plus the zone offset plus one hour
                // when DST is on.
                long deviceTime = nowT + device.deviceInfo.timeDiff + device.deviceInfo.enableDST * 3600;
                // Example at 22:00 UTC with an offset of 28800 and no DST: deviceTime is
                // nowT+28800, past tomorrowStartT at nowT+7200, so tomorrow's UTC midnight is
                // taken; an offset that puts device time before today's UTC midnight takes
                // yesterday's.
                if (deviceTime >= todayStartT) {
                    if (deviceTime > tomorrowStartT) {
                        currTime = tomorrowStartT;
                    } else {
                        currTime = todayStartT;
                    }
                } else {
                    currTime = todayStartT - (24 * 3600);
                }
                // Subtracting the offset again turns that midnight into the UTC instant of
                // device-local midnight; in the example above, tomorrowStartT minus 28800.
                currTime = currTime - device.deviceInfo.timeDiff - device.deviceInfo.enableDST * 3600;

                // Offset label including DST: an offset above zero gives "GMT+" with the offset,
                // anything else gives "GMT-" with it negated, for example -18000 with DST on gives
                // "GMT-" with 14400 seconds.
                String timeInfo = device.deviceInfo.timeDiff > 0 ? "GMT+" + DateUtil.secondToTime((device.deviceInfo.timeDiff + device.deviceInfo.enableDST * 3600)) : "GMT-" + DateUtil.secondToTime(-(device.deviceInfo.timeDiff + device.deviceInfo.enableDST * 3600));
                dateStr = DateUtil.formatToEventDateStyleGMT(timeInfo);
                // Both fields get today's date in milliseconds, so CelTime keeps today while
                // currCelTime moves with later day picks.
                CelTime = currCelTime = DateUtil.formatToCloudSaveDateStyleMs(dateStr) * 1000;
                // Year, month and day come from dateStr split on '-', and getCalendarFlag reads
                // them when it builds its request.
                mMonth = Integer.valueOf(dateStr.split("-")[1]);
                mYear = Integer.valueOf(dateStr.split("-")[0]);
                mDay = Integer.valueOf(dateStr.split("-")[2]);
                uc.calendarTitleEvent.postValue(dateStr);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return currTime;
    }

    /**
     * 获取当前月份是否含有云记录
     */
    public void getCalendarFlag() {
        try {
            CalendarJsonBean request = new CalendarJsonBean();
            request.setToken(getHelper().getConfig("TOKEN"));
            // Month is padded to two digits, so 7 is sent as "07" in the "year-month" date.
            String month = mMonth < 10 ? "0" + mMonth : "" + mMonth;
            request.setDate(mYear + "-" + month);
            request.setDevice_uid(mDevUID);
            // Needs device to be non-null; any exception while building the request is swallowed
            // by the outer catch and no request is sent.
            request.setTime_diff(device.deviceInfo.timeDiff);
            httpClient.getCalendarEvent(getApplication(), request, new AsyncHttpResponseHandler() {
                @Override
                public void onStart() {
                    super.onStart();
                }

                @Override
                public void onSuccess(int statusCode, String response) {
                    LogUtils.dTag(TAG, "getCalendarFlag:response=" + response);
                    try {
                        JSONObject json = new JSONObject(response);
                        int resultCodeInt = json.optInt("code");
                        if (resultCodeInt == 0) {
                            Gson gson = new Gson();
                            CalendarJsonBean.Result result = gson.fromJson(response, CalendarJsonBean.Result.class);
                            CalendarJsonBean.Result.Data data = result.getData();
                            // Day markers are rebuilt on every successful response and replace the
                            // previous month's list.
                            schemes = new ArrayList<>();
                            if (data != null) {
                                String date = data.getDate();
                                String year = date.split("-")[0];
                                String month = date.split("-")[1];
                                String[] shemmesArray = data.getDays();
                                java.util.Calendar calendar = java.util.Calendar.getInstance();
                                long deviceTime = calendar.getTimeInMillis() / 1000;
                                LogUtils.dTag("guo..", "deviceTime=" + deviceTime + ".cal=" + calendar.getTimeInMillis() / 1000);
                                // Days after the current moment are dropped, given that DateUtil's
                                // result is compared here with phone time in epoch seconds.
                                for (String days : shemmesArray) {
                                    long schemeTime = DateUtil.formatToCloudSaveDateStyleMs(year + "-" + month + "-" + days);
                                    if (schemeTime <= deviceTime) {
                                        Calendar calen = new Calendar();
                                        // Markers use mYear and mMonth from the request, not the
                                        // year and month in the response, which are used only for
                                        // the time filter.
                                        calen.setYear(mYear);
                                        calen.setMonth(mMonth);
                                        calen.setDay(Integer.valueOf(days));
                                        schemes.add(calen);
                                    }
                                }
                            }
                            // The calendar dialog opens on code 0 even when data is null, and then
                            // shows no markers.
                            uc.dialogCalendarEvent.postCall();
                        } else if (resultCodeInt == 10004) {
                            uc.showLoginTimeoutDialogEvent.call();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable error) {
                    LogUtils.dTag(TAG, "getCalendarFlag:onFailure=" + error.getMessage());
                    super.onFailure(statusCode, headers, bytes, error);
                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * 获取当前日历开始时间
     *
     * @param year
     * @param month
     * @param day
     * @return
     */
    public int getStartTime(String year, String month, String day) {
        try {
            // Both dates go through the same DateUtil conversion, and the difference is added to
            // currTime as seconds; picking the day before today gives -86400.
            long todayCelTime = DateUtil.formatToCloudSaveDateStyleMs(dateStr.split("-")[0] + "-" + dateStr.split("-")[1] + "-" + dateStr.split("-")[2]);
            long selectCelTime = DateUtil.formatToCloudSaveDateStyleMs(year + "-" + month + "-" + day);
            long diffTime = selectCelTime - todayCelTime;
            // For Arabic locales only the posted title uses Arabic digits; the time difference has
            // already been worked out from the original strings.
            if (Locale.getDefault().getLanguage().equals("ar")) { // 阿拉伯语日期切换转换
                year = UbiaUtil.decimalToArabic(year);
                month = UbiaUtil.decimalToArabic(month);
                day = UbiaUtil.decimalToArabic(day);
            }
            uc.calendarTitleEvent.postValue(year + "-" + month + "-" + day);
            // Moves currTime and currCelTime together, adding the difference as seconds to one and
            // as milliseconds to the other.
            currTime = currTime + (int) diffTime;
            currCelTime = currCelTime + diffTime * 1000;
            LogUtils.dTag("guo..", "diffTime=" + diffTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return currTime;
    }

    /**
     * 获取到全部本地视频列表
     */
    public void getAllLocatVideos(boolean isChangeAdapter, FileInfo dlFile) {
        // The flag is cleared before the thread starts and set once the scan ends, including when
        // the directory is empty.
        isGetLocatViedoSuccess = false;
        Thread thread = new Thread() {
            @Override
            public void run() {
                //第一步获取全目录下的urls

                File ubiaFiles = new File(FileUtils.getCacheDir(UbiaApplication.context));
                if (!ubiaFiles.exists()) {
                    ubiaFiles.mkdirs();
                }
                File[] files = ubiaFiles.listFiles();

                if (files != null) {
                    for (File file : files) {
                        // Only plain files directly in the cache directory are listed;
                        // subdirectories are skipped without being entered.
                        if (file.isDirectory()) {
                            continue;
                        } else {
                            if (file.isFile()) {
                                try {
                                    FileInfo fileInfo = new FileInfo();
                                    fileInfo.setFileName(file.getName());
                                    fileInfo.setFileLocatPath(file.getAbsolutePath());
                                    fileInfo.setFileLocatUri("file://" + file.getAbsolutePath());
                                    locatFileList.add(fileInfo);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
                isGetLocatViedoSuccess = true;
                // When asked, message code 1001 carries dlFile to the view once the scan is done.
                if (isChangeAdapter) {
                    Message message = new Message();
                    message.what = 1001;
                    message.obj = dlFile;
                    uc.setAliHandlerEvent.postValue(message);
                }
            }
        };
        thread.start();
    }

    /**
     * 删除云的一个对象
     *
     * @param i
     */
    public void deleteFile(int i) {
        // The index refers to the field list and must be in range, since the list is read without
        // checking i.
        if (cloudFileList != null && cloudFileList.size() > 0) {
            UbiaApiType_DeleteCloudVideoItem items = new UbiaApiType_DeleteCloudVideoItem();
            items.device_uid = mDevUID;
            items.uuid = Arrays.asList(new String[]{cloudFileList.get(i).getUuid()});
            UbiaApiType_DeleteCloudVideoRequest request = new UbiaApiType_DeleteCloudVideoRequest();
            request.items = Arrays.asList(new UbiaApiType_DeleteCloudVideoItem[]{items});
            showDialog();
            ServerApiClient.getApiService()
                    .callDeleteCloudVideo(request)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        dismissDialog();
                        if (response != null) {
                            LogUtils.dTag("guo..", "deleteCloud response:" + response);
                            if (response.getCode() != 0) {
                                getHelper().showMessage(response.getMsg());
                            } else {
                                // The item is removed by index only after the server returns code
                                // 0, and the adapter gets the shortened list.
                                cloudFileList.remove(i);
                                mCloudVideoAdapter.setData(cloudFileList);
                                UbiaApplication.isGetCloudList = true;
                                // Reports fixed values 8 and 100 to cloud download listeners after
                                // a successful delete.
                                DownloadCallbackInterface_Manager.getInstance().OnCloudVideoDownloadState(8, 100);
                            }
                        }
                    }, error -> {
                        dismissDialog();
                    });
        }
    }

    /**
     * 删除云的多个对象
     */
    public void deleteFile() {
        try {
            // Selected items are indices into cloudFileList kept by the adapter, and an empty
            // selection returns at once.
            int countSize = mCloudVideoAdapter.deletemImageInfos.size();
            if (countSize == 0) return;
            String[] uuids = new String[countSize];
            int isShare = -1; //-1 初始值 0；不是分享设备可以删除 1；分享设置不可以删除
            for (int i = 0;i < countSize;i++){
                FileInfo info = cloudFileList.get(mCloudVideoAdapter.deletemImageInfos.get(i));
                String uid =  info.getUid(); //when share cloud, can not delete,ux has no adjust
                Device curDevice = deviceDB.getLocalDevice(uid);
                // Only files whose device is owned by the user put their uuid into the request;
                // other slots stay null.
                if(curDevice.deviceInfo.owner == 1){
                    if (isShare == 1) {
                        isShare = 0;
                    }
                    uuids[i] = cloudFileList.get(mCloudVideoAdapter.deletemImageInfos.get(i)).getUuid();
                }else { // not owner
                    isShare = uuids[0] == null ? 1 : 0;
                }
            }
            // When isShare ends at 1 the share tip is shown and no request is sent; when it ends
            // at 0 the same tip is shown and deletion goes on.
            if(isShare == 1){
                dismissDialog();
                getHelper().showMessage(R.string.delete_file_share_tip);
                return;
            }else if(isShare == 0){
                getHelper().showMessage(R.string.delete_file_share_tip);
            }
            UbiaApiType_DeleteCloudVideoItem items = new UbiaApiType_DeleteCloudVideoItem();
            items.device_uid = mDevUID;
            items.uuid = Arrays.asList(uuids);
            UbiaApiType_DeleteCloudVideoRequest request = new UbiaApiType_DeleteCloudVideoRequest();
            request.items = Arrays.asList(new UbiaApiType_DeleteCloudVideoItem[]{items});
            showDialog();
            // Leaves edit mode as soon as the request is sent, before the server replies.
            uc.setEditModeEvent.call();
            ServerApiClient.getApiService()
                    .callDeleteCloudVideo(request)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        dismissDialog();
                        if (response != null) {
                            LogUtils.dTag("guo..", "deleteCloud response:" + response);
                            if (response.getCode() != 0) {
                                getHelper().showMessage(response.getMsg());
                            } else {
                                // After a successful delete the current day is fetched again from
                                // page 1 instead of removing items locally.
                                chooseDate(currTime);
                                mCloudVideoAdapter.setData(cloudFileList);
                            }
                        }
                    }, error -> {
                        dismissDialog();
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * 对集合按照日期时间进行排序
     */
    private void sortList() {
        try {
            // Sorts the field list in descending order of display name, ignoring case.
            Collections.sort(cloudFileList, new Comparator<FileInfo>() {
                public int compare(FileInfo arg0, FileInfo arg1) {
                    if (arg0.getDisplayName().compareToIgnoreCase(arg1.getDisplayName()) > 0)
                        return -1;
                    else
                        return 1;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches one day's list: for example a startTime of S requests the window S to S+86400.
     */
    public void chooseDate(int startTime) {
        int endTime = 24 * 3600 + startTime;
        // Reads the manager's static list, so with no devices nothing happens, not even a title
        // update.
        List<Device> list = DeviceManagerment.DeviceList;
        if (list.size() > 0) {
            if (mDevUID == null) {
                mDevUID = list.get(0).getUid();
            }
            Device device = DeviceManagerment.getDevice(mDevUID);
            if (device != null) {
                if(PermissionUtil.isPermission(device.deviceInfo,PermissionUtil.permission_playback)){
                    final String[] vuid25 = new String[]{mDevUID};
                    // Page and list are reset before the request because getCloudSaveList appends
                    // each response to the field.
                    page = 1;
                    cloudFileList.clear();
                    uc.setTitleEvent.postValue(device.deviceInfo.nickName);
                    getCloudSaveList(vuid25, startTime, endTime);
                }else {
                    // Without playback permission handler code 4 is posted and no request is made.
                    uc.setHandlerEvent.postValue(4);
                }

            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the bound entity when the model is destroyed.
        entity = null;
    }

    /**
     * mYear, mDay and mMonth are set from dateStr by getTodayStartTime and read by
     * getCalendarFlag.
     */
    public int mYear;
    public int mDay;
    public int mMonth;
    /**
     * Calendar days that have recordings, rebuilt by getCalendarFlag for the calendar dialog.
     */
    List<Calendar> schemes;

    /**
     * Looks for a downloaded copy in a fixed folder under the public DCIM directory.
     */
    public boolean isExist(String uuid) {
        try {
            String dir = Environment.getExternalStorageDirectory() + "/" + Environment.DIRECTORY_DCIM + "/UBox";
            File file = new File(dir);
            File[] files = file.listFiles();
            // When the folder is missing listFiles returns null, the loop throws
            // NullPointerException, and the catch makes the result false.
            for (int i = 0; i < files.length; i++) {
                // A file matches when its name contains "Cloud_" and the uuid, and not "trashed".
                if (files[i].getName().indexOf("Cloud_") != -1 && files[i].getName().contains(uuid) && !files[i].getName().contains("trashed")) {
                    return true;
                }
            }
            return false;
        } catch (NullPointerException e) {
        }
        return false;
    }

    /**
     * Marks each file whose name, with ".txt" removed, matches a file in that folder as downloaded
     * (state 2); other files keep their state.
     */
    public void checkExistFile(List<FileInfo> cloudFileList) {
        if (cloudFileList != null) {
            for (FileInfo fileInfo : cloudFileList) {
                String uuId = fileInfo.getFileName().replace(".txt", "");
                if (isExist(uuId)) {
                    fileInfo.setDownloadStates(2);//下载完成
                }
            }
        }
    }

    public class UIChangeObservable {
        public SingleLiveEvent<Void> showLoginTimeoutDialogEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Void> initFileListEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<String> calendarTitleEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<String> setTitleEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Void> setEditModeEvent = new SingleLiveEvent<>();
        /**
         * Integer codes such as 0, 1, 2, 4 and 7 are posted here, and the view decides what each
         * one does.
         */
        public SingleLiveEvent<Integer> setHandlerEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Void> dialogCalendarEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Integer> aliHandlerEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Message> setAliHandlerEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Void> refreshCloudListEvent = new SingleLiveEvent<>();
        /**
         * Posted 1 when the group request starts and 0 when it finishes, so the view can show and
         * hide a wait dialog.
         */
        public SingleLiveEvent<Integer> dialogWaitEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<String> showTipDialogEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<String> toastEvent = new SingleLiveEvent<>();
    }

    /**
     * 跳转到im 群组页面
     *
     * @param context
     */

    public void getIMGroup(Context context, String deviceUid, String title,String groupType) {
        // The request body carries the device uid and the group type, in that order.
        Map<String, String> params = new LinkedHashMap<>();
        params.put("device_uid", deviceUid);
        params.put("group_type", groupType);
        NewApiHttpClient.getInstance().getIMGroup(context, params, new GsonHttpResponseHandler<ResultImUserInfos>() {
            @Override
            public void onSuccess(int statusCode, ResultBase<ResultImUserInfos> result) {
                if (result.getData() != null && result.getData().getUbia_group_info() != null) {
                    LogUtils.i("lxw", "getIMGroup onSuccess");
                    // Opens chat only when group info came back; the last argument is the inverse
                    // of the group's submitted-issue flag.
                    IMUtil.goToChat(context, result.getData().getUbia_group_info().getDevice_uid(), result.getData().getUbia_group_info().getOpenim_group_id(), title, !result.getData().getUbia_group_info().isIs_submitted_issue());
                }
            }

            @Override
            public void onFailure(String error, Throwable e) {
                // Failures are only logged; the wait dialog is still closed by onFinish.
                LogUtils.i("lxw", "onFailure Throwable " + e.toString());
            }

            @Override
            public void onFinish() {
                super.onFinish();
                uc.dialogWaitEvent.postValue(0);
            }

            @Override
            public void onStart() {
                super.onStart();
                uc.dialogWaitEvent.postValue(1);
            }
        });
    }
}
