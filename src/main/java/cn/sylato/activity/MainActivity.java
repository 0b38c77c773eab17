/*
 * Hosts the four-tab main screen and runs the startup and resume checks that keep it in sync with
 * the backend. onCreate builds the pager and tab bar, applies stored endpoint overrides and login
 * info, checks push tokens, the app version, the remote app configuration and a cached locale
 * code, then subscribes to integer bus events that toggle the fourth tab's badge. onResume may
 * show the review prompt, flushes stored push receipts, recomputes the permission and coupon
 * badges, and dispatches any event carried by the intent. The fourth tab's badge merges three
 * flags (coupon, permission and pending share), and the coupon flag wins. Notification polling on
 * create, on return to the foreground and after share actions drives that badge, the PIR-off
 * warnings and the share-acceptance dialogs.
 */
package cn.sylato.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import cn.sylato.UBell.R;
import cn.sylato.UbiaApplication;
import cn.sylato.activity.adddevice.CaptureActivity;
import cn.sylato.activity.feedback.IMUtil;
import cn.sylato.activity.my.friend.MyFriendActivity;
import cn.sylato.base.BaseActivity;
import cn.sylato.base.Constants;
import cn.sylato.bean.User;
import cn.sylato.bean.json.AppConfigJsonBean;
import cn.sylato.bean.json.LocalCodeInfo;
import cn.sylato.bean.json.OamPushAckBean;
import cn.sylato.bean.json.PushAckBean;
import cn.sylato.bean.json.ShareJsonBean;
import cn.sylato.bean.json.VersionCheck;
import cn.sylato.bean.result.ResultBase;
import cn.sylato.bean.result.ResultImGroupsItem;
import cn.sylato.bean.result.ResultImGuestInfos;
import cn.sylato.bean.result.ResultNotificationDetail;
import cn.sylato.fragment.FeedbackListFragment;
import cn.sylato.fragment.MyFragment;
import cn.sylato.manager.NotificationTagManager;
import cn.sylato.manager.UsableCouponCache;
import cn.sylato.manager.UserManager;
import cn.sylato.mv.data.busevent.ConstantsEvent;
import cn.sylato.mv.ui.main.LiveCloudListMvFragment;
import cn.sylato.mv.ui.main.PhotoMvFragment;
import cn.sylato.mv.utils.PermissionManagement;
import cn.sylato.mv.utils.UbiaAppUtils;
import cn.sylato.mvvm.bus.RxBus;
import cn.sylato.ubox.wxapi.WxModule;
import cn.sylato.util.ActivityHelper;
import cn.sylato.util.ActivityManager;
import cn.sylato.util.DateUtil;
import cn.sylato.util.LoginAuthUtil;
import cn.sylato.util.PreferenceUtil;
import cn.sylato.util.QRcodeUtil;
import cn.sylato.util.SharedPreferencesMaganger;
import cn.sylato.util.StringUtils;
import cn.sylato.util.UbiaUtil;
import cn.sylato.widget.MainTabAdapter;
import cn.sylato.widget.MyJPTabBar;
import cn.sylato.widget.NoScrollViewPager;

import com.cysatec.Device;
import com.cysatec.database.DeviceDB;
import com.cysatec.database.LocalDB;
import com.cysatec.database.PushDB;
import com.cysatec.fragment.MainCameraFragment;
import com.cysatec.interfaceManager.DeviceShareCallBackInterface;
import com.cysatec.interfaceManager.DeviceShareCallbackInterface_Manager;
import com.cysatec.manager.DeviceManagerment;
import com.cysatec.widget.DialogUtil;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.CacheDoubleUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.http.GsonHttpResponseHandler;
import com.http.NewApiHttpClient;
import com.http.OamHttpClient;
import com.http.ServerApiClient;
import com.jpeng.jptabbar.JPTabBar;
import com.jpeng.jptabbar.OnTabSelectListener;
import com.jpeng.jptabbar.anno.NorIcons;
import com.jpeng.jptabbar.anno.SeleIcons;
import com.jpeng.jptabbar.anno.Titles;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.sylato.serverapi.ApiService;
import com.sylato.serverapi.type.BaseResponse;
import com.sylato.serverapi.type.UbiaApiType_DevicePirOffEvent;
import com.sylato.serverapi.type.UbiaApiType_GetEventNotificationRequest;
import com.sylato.serverapi.type.UbiaApiType_GetUsableCouponsReplyData;
import com.sylato.serverapi.type.UbiaApiType_GetUsableCouponsRequest;
import com.sylato.serverapi.type.UbiaApiType_UserCouponInfo;
import com.sylato.util.HandleLinkUtil;

import io.openim.android.sdk.OpenIMClient;
import io.openim.android.sdk.listener.OnBase;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Response;

import org.apache.http.Header;
import org.json.JSONObject;

public class MainActivity extends BaseActivity implements OnTabSelectListener, DeviceShareCallBackInterface
        , Utils.OnAppStatusChangedListener {
    /**
     * Log tag used by most log calls in this class. It is static but not final.
     */
    private static String TAG = "MainActivity";
    /**
     * The tab bar reads these three annotated arrays. Entry i of the titles, selected icons and
     * normal icons describes tab i. That order must match the order in which initTabBar adds
     * fragments, because the badge code addresses tabs by index (2 and 3).
     */
    @Titles
    private static final int[] mTitles = {
            R.string.camera,
            R.string.cloud_video,
            R.string.kefu,
            R.string.tab_my_tip,
    };

    @SeleIcons
    private static final int[] mSeleIcons = {
            R.mipmap.tab1_selected,
            R.mipmap.tab2_selected,
            R.mipmap.tab_im_selected,
            R.mipmap.tab4_selected,
    };

    @NorIcons
    private static final int[] mNormalIcons = {
            R.mipmap.tab1_normal,
            R.mipmap.tab2_normal,
            R.mipmap.tab_im,
            R.mipmap.tab4_normal,
    };


    /**
     * Public so fragments can reach the tab bar. onDestroy sets it to null, and after that
     * updateMyTabBadge does nothing.
     */
    public MyJPTabBar mTabBar;
    public NoScrollViewPager mPager;
    /**
     * The fragment pages in tab order. Index 0 is the camera fragment, 1 the cloud list, 2 the
     * feedback list and 3 the my-page fragment.
     */
    private List<Fragment> list = new ArrayList<Fragment>();


    private MainCameraFragment mainCameraFragment;
    public LiveCloudListMvFragment cloudSaveVideoListFragment;
    private FeedbackListFragment feedbackListFragment;//消息页面
    private MyFragment myFragment;
    public PhotoMvFragment photoFragment;
    private ActivityHelper mHelper;
    private PushDB pushDB;
    /**
     * The permission, coupon and pending-share (isShowBadge) flags are combined only in
     * updateMyTabBadge, which picks the single badge shown on tab 3.
     */
    private boolean isAuthorityBadgeVisible;
    private boolean isCouponBadgeVisible;
    public boolean isBackgroundRunning;


    /**
     * The event value taken from the latest intent. getShareDevice sets it to an empty string when
     * the intent carries no usable event.
     */
    private String event;
    private boolean isFormNotice;

    /**
     * The review dialog is created once and kept, so later resumes show the same instance again
     * instead of building a new one.
     */
    Dialog dialog;
    /**
     * Kept as a field because the dialog's own click listeners must dismiss it after DialogUtil
     * returns it.
     */
    private Dialog showComfirmDialog;
    Dialog showConfirmDialog3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registering with the app-wide activity manager is what lets logoutBack finish this
        // activity by its class.
        ActivityManager.getAppManager().addActivity(this);
        setContentView(R.layout.content_frame);
        // The content view is set and the pager is found before super.onCreate runs, so the view
        // hierarchy already exists while the base class initializes.
        mPager = findViewById(R.id.view_pager);
        super.onCreate(savedInstanceState);
        mTabBar = findViewById(R.id.tabbar);
        // Runs before the requests below so that a stored API or pay URL override and the current
        // token and uuid apply to them.
        resetServerApiInfo();
        // Needs both mTabBar and mPager, which are found just above.
        initTabBar();
        WxModule.getInstance().initWxAPI(this);
        checkPushToken();
        checkNweVer();
        checkFwVerRange();
        getLocalCode();

        // The event is still null at this point, because getShareDevice first runs in onResume.
        LogUtils.dTag("guo..","event="+event);
        updateExitLog();

        // Paired with the unregister call in onDestroy. It makes onForeground and onBackground
        // fire for app-wide foreground changes.
        AppUtils.registerAppStatusChangedListener(this);

        // Polls notifications once at creation. onForeground polls again each time this activity
        // returns to the front.
        notificationGet();
        // Listens for Integer bus events. Only the two badge constants act here: notificationGet
        // posts them, and they set or clear the pending-share flag. Every other integer is
        // ignored.
        addSubscribe(RxBus.getDefault().toObservable(Integer.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        LogUtils.iTag(TAG, "MAIN_BADGE " + integer);
                        if (ConstantsEvent.MAIN_BADGE_HIDE_EVENT_4 == integer) {
                            setFriendBadgeVisible(false);
                        } else if (ConstantsEvent.MAIN_BADGE_SHOW_EVENT_4 == integer) {
                            setFriendBadgeVisible(true);
                        }
                    }
                }));
    }

    @Override
    public void onResume() {
        super.onResume();
        showAppraisalDialog();
        initCallback();
        pushAck();
        // This restores the stored per-user share flag without redrawing the tab. The next call,
        // through setAuthorityBadgeVisible, redraws the tab badge and so picks this value up,
        // which is why the order matters.
        isShowBadge=SharedPreferencesMaganger.getBadge(this, getHelper().getConfig("USER_NAME"));
        updateAuthorityBadgeState();
        queryAvailableCoupons();
        boolean isBGRun = UbiaApplication.isBackgroundRun;
        // Clearing the shared flag marks the app as being in the foreground again. The value read
        // just before this is not used.
        UbiaApplication.isBackgroundRun = false;
        // Uses the intent the activity holds. getShareDevice removes the event extra from that
        // intent at its end, so a later resume does not handle the same event twice.
        getShareDevice(getIntent());
        // Handles at most one sticky Integer request per resume, because checkShowDialog removes
        // the sticky event before it acts.
        checkShowDialog();
        LogUtils.iTag("IOTCamera", "MainActivity onResume   ！！！！");
    }


    /**
     * Asks the server for a newer app version at most once every 7 days (604,800 s). For example,
     * a last check at 1,000,000 s and now at 1,700,000 s differ by 700,000, which is above the
     * limit, so a request is sent.
     */
    private void checkNweVer() {
        long time = System.currentTimeMillis() / 1000 - getHelper().getIntConfig(Constants.CHECKVERTIME);
        if (time > 7 * 24 * 60 * 60) {
            VersionCheck version = new VersionCheck();
            version.setApp_version(UbiaUtil.getLocalVersionName(MainActivity.this));
            version.setOs("android");
            version.setOs_version(android.os.Build.VERSION.RELEASE);
            version.setApp_lang(Locale.getDefault().getLanguage());
            version.setApp(getString(R.string.app_name));
            NewApiHttpClient.getInstance().checkNewVersion(MainActivity.this, version, new JsonHttpResponseHandler() {


                @Override
                public void onSuccess(JSONObject response) {
                    // The check time is saved on every success callback, whatever the response
                    // code. A request that fails at the transport level saves nothing, so the next
                    // launch tries again.
                    getHelper().saveConfig(Constants.CHECKVERTIME, (int) (System.currentTimeMillis() / 1000));
                    int code = response.optInt("code");
                    LogUtils.dTag("guo..checkNweVer", "response=" + response.toString());
                    if (code == 0) {
                        String s = response.toString();
                        Gson gson = new Gson();
                        VersionCheck.Resp resp = gson.fromJson(s, VersionCheck.Resp.class);
                        final String newVer = resp.getData().getNew_version();
                        String release_info = resp.getData().getRelease_info();
                        // The prompt needs a non-empty server version that compareAppVer finds
                        // newer than the installed one.
                        if (!StringUtils.isEmpty(newVer) && compareAppVer(UbiaUtil.getLocalVersionName(MainActivity.this), newVer)) {
                            // CHECKVERNAME holds the version the user cancelled. The same version
                            // is not offered again, but a different newer version is.
                            if (getHelper().getConfig(Constants.CHECKVERNAME) == null || !getHelper().getConfig(Constants.CHECKVERNAME).equals(newVer)) {
                                showComfirmDialog = DialogUtil.getInstance().showComfirmDialog(MainActivity.this,
                                        getString(R.string.has_new_app_version),
                                        getString(R.string.update), getString(R.string.cancel),
                                        newVer + "\n" + release_info, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                showComfirmDialog.dismiss();
                                                // Update closes the dialog and opens the download
                                                // page. It does not record the version, so a user
                                                // who comes back without updating is asked again on
                                                // the next check.
                                                gotoNewVerPage();
                                            }
                                        }, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                showComfirmDialog.dismiss();
                                                // Cancel records this exact version, and that
                                                // suppresses the prompt for it until the server
                                                // reports another one.
                                                getHelper().saveConfig(Constants.CHECKVERNAME, newVer);

                                            }
                                        });
                            }


                        }
                    }
                    super.onSuccess(response);
                }



                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    super.onFailure(statusCode, headers, responseString, throwable);
                }
            });
        }
    }

    /**
     * 比较版本号的大小,后者大则返回true,否则返回false
     *
     * @param srcVer 本地版本
     * @param tagVer 目标版本
     * @return 目标版本是否更新
     */
    public boolean compareAppVer(String srcVer, String tagVer) {
        // Packs the first three dotted parts as major<<24 | minor<<16 | patch<<8 and compares the
        // two ints. For example, 1.2.3 gives 16,777,216 + 131,072 + 768 = 16,909,056 and 1.2.10
        // gives 16,910,848, so the second is newer. The comparison holds only while minor and
        // patch stay below 256. Any part after the third is ignored.
        try {
            String[] src = srcVer.split("\\.");
            String[] tag = tagVer.split("\\.");
            int src_0 = Integer.parseInt(src[0]);
            int src_1 = Integer.parseInt(src[1]);
            int src_2 = Integer.parseInt(src[2]);
            int src_ver = (src_0 << 24) | (src_1 << 16) | src_2 << 8;
            int tag_0 = Integer.parseInt(tag[0]);
            int tag_1 = Integer.parseInt(tag[1]);
            int tag_2 = Integer.parseInt(tag[2]);
            int tag_ver = (tag_0 << 24) | (tag_1 << 16) | tag_2 << 8;
            LogUtils.dTag("guo..","srcVer="+src_ver+",tagVer="+tag_ver);
            // Returns true only when the target is strictly greater. Equal versions return false.
            return src_ver < tag_ver ? true : false;
        } catch (Exception e) {
        }
        // Fewer than three parts or a non-numeric part throws inside the try, and that lands here
        // as "not newer".
        return false;
    }

    /**
     * Used by fragments to hide the bottom bar, for example while a page runs full screen.
     */
    public void showTabBar(boolean isshow) {

        if (isshow) {
            findViewById(R.id.tabbar).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.tabbar).setVisibility(View.GONE);
        }
    }


    private void gotoNewVerPage() {
        String appPkg = "https://play.google.com/store/apps/details?id=" + getPackageName();
        // The region check picks the fixed domestic download page or the store listing built from
        // this package name.
        Uri uri = Uri.parse(UbiaUtil.isCN(this) ? "http://app.vendor.example/app/download" : appPkg);
        // A rapid second tap returns before any activity starts, so a double tap opens only one
        // browser or store page.
        if (UbiaUtil.isDoubleClick()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }

    /**
     * Sends the push receipts stored locally in one batch, grouped by device. Records are deleted
     * only when the server answers with code 0, so any other outcome leaves them for the next
     * resume.
     */
    private void pushAck() {

        pushDB = new PushDB(this);
        List<OamPushAckBean.ListBean> listBeans = pushDB.getPushList();
        LogUtils.dTag("guo..","pushAct listBeans.size = :"+listBeans.size());
        //全部封装到list里
        if (listBeans.isEmpty()) {
         return ;
       }
        OamPushAckBean oamPushAckbean = new OamPushAckBean();
        oamPushAckbean.setMobile_info(android.os.Build.MANUFACTURER + " - " + android.os.Build.MODEL);
        // Channel and account come from the first record only, so all stored records are taken to
        // share them.
        oamPushAckbean.setChannel(listBeans.get(0).getChannel());
        oamPushAckbean.setUuid(new ActivityHelper(UbiaApplication.context).getConfig("USER_UUID"));
        oamPushAckbean.setAccount(listBeans.get(0).getAccount());
        List<OamPushAckBean.InfoBean> infoBeanList = new ArrayList<>();
        // Adding to a LinkedHashSet returns false for a uid already seen. This yields one InfoBean
        // per device, in the order the devices first appear.
        Set<String> uids = new LinkedHashSet<>();
        for (OamPushAckBean.ListBean list : listBeans) {
            // 每个设备一个InfoBean
            if (uids.add(list.getDevice_uid())) {
                OamPushAckBean.InfoBean infoBean = new OamPushAckBean.InfoBean();
                infoBean.setUid(list.getDevice_uid());
                infoBeanList.add(infoBean);
            }
        }
        //去重
        List<OamPushAckBean.InfoBean> newInfoList = new ArrayList<>(new LinkedHashSet<>(infoBeanList));
        LogUtils.dTag("guo..","pushAct infoList.size = :"+newInfoList.size());
        // For each device, every stored record with that uid is copied into that device's entry
        // list. For example, records for uids A, B, A give A two entries and B one.
        for (OamPushAckBean.InfoBean info : newInfoList) {
            List<PushAckBean.ListBean> array = new ArrayList<>();
            for (OamPushAckBean.ListBean list : listBeans) {
                if (list.getDevice_uid().equals(info.getUid())) {
                    //add info;
                    PushAckBean.ListBean listBean = new PushAckBean.ListBean();
                    listBean.setType(list.getType());
                    listBean.setEvent_time(list.getEvent_time());
                    listBean.setUuid(list.getUuid());
                    array.add(listBean);
                    // The same list object is attached on each match, so the entries added later
                    // also appear in the InfoBean.
                    info.setInfoList(array);
                }
            }

        }
        oamPushAckbean.setInfoList(newInfoList);
        //将listbean 都添加到 infoList中
        OamHttpClient.getInstance().pushAck(this, oamPushAckbean, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // The response bytes are decoded with the platform default charset before the JSON
                // is parsed.
                LogUtils.dTag("guo..","pushAct response:"+new String(responseBody));
                String s = new String(responseBody);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int code = jsonObject.optInt("code");
                    if (code == 0) {
                        //success
                        pushDB.cleanData();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                super.onSuccess(statusCode, headers, responseBody);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                if (error != null) {
                    // listBeans is captured from the enclosing method, so the log can report how
                    // many records are still kept after a failure.
                    LogUtils.dTag("guo..", "pushAct onFailure:" + error.getMessage() + "." + listBeans.size());
                }

                super.onFailure(statusCode, headers, responseBody, error);
            }
        });


    }

    /**
     * Fetches the remote app configuration when the stored query period has passed since the last
     * fetch, when no CN_PAY value is stored, or when the stored battery warning value is 0. For
     * example, with a period of 86,400 s, a last fetch at 1,000 and now 90,000, the gap of 89,000
     * triggers a fetch.
     */
    public void checkFwVerRange() {
        int versionPeriod = getHelper().getIntConfig("FW_VERSION_PERIOD");
        int lastTime = getHelper().getIntConfig("LAST_CHECK_FW_VERSION_TIME");
        //该电池配置默认为0，依赖于服务器返回
        int freq_pir_battery_info = getHelper().getIntConfig("freq_pir_battery_info");
        int nowTime = (int) (System.currentTimeMillis() / 1000);
        String config = getHelper().getConfig("CN_PAY");
        if (nowTime - lastTime > versionPeriod || config == null || freq_pir_battery_info == 0) {
            NewApiHttpClient.getInstance().getAppConfig(this, new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, JSONObject response) {
                    int code = response.optInt("code");
                    LogUtils.dTag("guo..", "getAppConfig response:" + response.toString());
                    if (code == 0) {
                        try {
                            Gson gson = new Gson();
                            AppConfigJsonBean.Resp resp = gson.fromJson(response.toString(), AppConfigJsonBean.Resp.class);
                            // Any missing nested object throws here, and the catch below skips
                            // every save in this block.
                            List<List<String>> version_range = resp.getData().getFirmware_ver_check().getVersion_range();
                            //保存配置
                            List<String> cnpay = resp.getData().getCnpay();
                            String cnpay_json = new Gson().toJson(cnpay);
                            String json = new Gson().toJson(version_range);
                            getHelper().saveConfig("CN_PAY", cnpay_json);

                            // The saved flag is read later by showAppraisalDialog. When true, the
                            // review prompt is never shown.
                            getHelper().saveConfig("not_appraisal_alert", resp.getData().isNot_appraisal_alert());
                            getHelper().saveConfig("FW_VERSION_RANGE", json);
                            getHelper().saveConfig("FW_VERSION_PERIOD", resp.getData().getFirmware_ver_check().getQuery_period_sec());
                            // Saving the fetch time here restarts the period that the check above
                            // compares against.
                            getHelper().saveConfig("LAST_CHECK_FW_VERSION_TIME", (int) (System.currentTimeMillis() / 1000));
                            // When the server omits this block, freq_pir_battery_info stays 0.
                            // That makes the next launch fetch the configuration again.
                            if (resp.getData().getFreq_pir_battery()!=null){
                                getHelper().saveConfig("freq_pir_battery_info",resp.getData().getFreq_pir_battery().getInfo());
                                getHelper().saveConfig("freq_pir_battery_warn",resp.getData().getFreq_pir_battery().getWarn());
                            }
                            //缓存bird_wiki_url
                            CacheDoubleUtils.getInstance().put("WIKI_URL",resp.getData().getBird_wiki_url());
                            //解析
                            Type listtype = new TypeToken<List<List<String>>>() {
                            }.getType();
                            List<List<String>> list = new Gson().fromJson(json, listtype);
                            for (int i = 0; i < list.size(); i++) {
                                LogUtils.dTag("guo..", "getVersion_range size:" + list.get(i).get(0) + "--" + list.get(i).get(1));
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    super.onSuccess(statusCode, response);
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    LogUtils.dTag("guo..", "getAppConfig onFailure:" + throwable.getMessage());
                    super.onFailure(statusCode, headers, responseString, throwable);
                }

                @Override
                public void onStart() {
                }
            });
        }
    }

    /**
     * Applies the endpoint overrides stored from earlier server configuration. The API URL is used
     * only when it is not null, and the pay URL only when it is not empty. The current token and
     * uuid are then handed to the API service.
     */
    public void resetServerApiInfo() {
        String api_url = getHelper().getConfig("API_URL");
        if (api_url != null) {
            ServerApiClient.setServiceApiUrl(api_url);
        }
        String pay_url = getHelper().getConfig("PAY_URL");
        if (!TextUtils.isEmpty(pay_url)) {
            NewApiHttpClient.WP_URL = pay_url;
        }
        // Assumes UserManager holds a user object; a missing user would throw here during
        // onCreate.
        String apitoken = UserManager.getInstance().getUser().getUserToken();
        String uuid = PreferenceUtil.getInstance().getString("USER_UUID");
        ApiService.Companion.getDefaultOne().updateApiContextLoginInfo(apitoken, uuid);


    }

    /**
     * Each device-specific push service starts only when the device matches it and no token or
     * registration id is stored for it. The service checked last runs on every device whose token
     * for it is empty.
     */
    private void checkPushToken() {
        if (UbiaApplication.isSupportVivoPushSDK(this)) {
            if (StringUtils.isEmpty(SharedPreferencesMaganger.getPushRegid(context, "PUSH_REGID_VIVO"))) {
                UbiaApplication.initVivo();
            }
        }
        if (UbiaApplication.isHuaWei()) {
            if (StringUtils.isEmpty(SharedPreferencesMaganger.getHwDeviceToken(this))) {
                UbiaApplication.initHwPush();
            }
        }
        if (UbiaApplication.isOppo()) {
            if (StringUtils.isEmpty(SharedPreferencesMaganger.getDeviceToken(this))) {
                UbiaApplication.initOppoPush();
            }
        }
        if (StringUtils.isEmpty(SharedPreferencesMaganger.getHrDeviceToken(this))) {
            UbiaApplication.initHrPush();
        }
        // The pending-update flag is cleared before updatePushToken runs, so one request to update
        // is acted on once.
        if (SharedPreferencesMaganger.isUpdatePushToken(UbiaApplication.context)) {
            SharedPreferencesMaganger.setUpdatePushToken(UbiaApplication.context, false);
            UbiaApplication.updatePushToken();
        }


    }


    /**
     * Registers this activity for share and friend callbacks on each resume. onDestroy clears it
     * again.
     */
    private void initCallback() {
        DeviceShareCallbackInterface_Manager.getInstance().setCallback(this);
    }


    /**
     * Builds the four pages and links the pager to the tab bar. The list order fixes each tab's
     * index.
     */
    private void initTabBar() {
        mainCameraFragment = new MainCameraFragment();
        cloudSaveVideoListFragment = new LiveCloudListMvFragment();
        feedbackListFragment = new FeedbackListFragment();
        myFragment = new MyFragment();

        mTabBar.setTabListener(this);
        list.add(mainCameraFragment);
        list.add(cloudSaveVideoListFragment);
        list.add(feedbackListFragment);
        list.add(myFragment);
        mPager.setAdapter(new MainTabAdapter(getSupportFragmentManager(), list));
        // A limit of 5 is above the 4 pages, so every fragment stays alive when the user switches
        // tabs.
        mPager.setOffscreenPageLimit(5);
        mTabBar.setContainer(mPager);
        // This listener is set after the activity itself was set as listener at the top of the
        // method. Its index checks follow the fragment order above.
        mTabBar.setTabListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int index) {
                if (index == 0) {
                    mainCameraFragment.showGuide();
                    // isFinishMainActivity is true only while the camera tab is selected. Every
                    // other tab sets it to false.
                    ActivityManager.isFinishMainActivity = true;
                } else if (index == 1) {
                    ActivityManager.isFinishMainActivity = false;
                    cloudSaveVideoListFragment.showGuide();
                    // Posted as sticky so the cloud list can still receive the refresh if it
                    // subscribes after this post.
                    RxBus.getDefault().postSticky(ConstantsEvent.LIVECLOUDLIST_REFRESH_EVENT);
                } else if (index==2){
                    ActivityManager.isFinishMainActivity = false;
                }
                else {
                    ActivityManager.isFinishMainActivity = false;
                    myFragment.showGuide();
                }
                // Any tab selection, including the camera tab itself, cancels a search running in
                // the camera fragment.
                if (mainCameraFragment != null) {
                    mainCameraFragment.onSearchCancel();
                }

            }

            @Override
            public boolean onInterruptSelect(int index) {
                return false;
            }
        });
    }

    public JPTabBar getTabbar() {
        return mTabBar;
    }

    /**
     * Sets the permission flag, then redraws both the tab badge and the dot inside the my-page
     * fragment.
     */
    public void setAuthorityBadgeVisible(boolean visible) {
        isAuthorityBadgeVisible = visible;
        updateMyTabBadge();
        updateMyAuthorityBadgeDot();
    }

    public boolean hasAuthorityBadgeVisible() {
        return isAuthorityBadgeVisible;
    }

    /**
     * Same pattern as the permission flag, but for coupons. The coupon flag takes priority on the
     * tab badge.
     */
    public void setCouponBadgeVisible(boolean visible) {
        isCouponBadgeVisible = visible;
        updateMyTabBadge();
        updateMyCouponBadgeDot();
    }

    public boolean hasCouponBadgeVisible() {
        return isCouponBadgeVisible;
    }

    /**
     * The pending-share or friend flag. It is loaded from preferences on resume, set by the bus
     * events from notificationGet, and set by OnDeviceFriendCallback.
     */
    public boolean isShowBadge;

    public void setFriendBadgeVisible(boolean visible) {
        isShowBadge = visible;
        updateMyTabBadge();
    }

    /**
     * Picks exactly one badge for tab 3. An available coupon shows the coupon badge. Otherwise a
     * pending share or a missing permission shows a circle. Otherwise both are hidden. For
     * example, coupon false and share true gives the circle.
     */
    public void updateMyTabBadge() {
        if (mTabBar == null) {
            return;
        }

        if (isCouponBadgeVisible) {
            // The other badge is always hidden first, so the two badge styles never show at the
            // same time.
            mTabBar.hideBadge(3);
            mTabBar.showCouponBadge(3);
        } else if (isShowBadge || isAuthorityBadgeVisible) {
            mTabBar.hideCouponBadge(3);
            mTabBar.showCircleBadge(3);
        } else {
            mTabBar.hideCouponBadge(3);
            mTabBar.hideBadge(3);
        }
    }

    private void queryAvailableCoupons() {
        // An empty product category is sent, which asks for coupons without narrowing them to one
        // category.
        UbiaApiType_GetUsableCouponsRequest request = new UbiaApiType_GetUsableCouponsRequest();
        request.product_category = "";
        ServerApiClient.getApiService().callGetUsableCoupons(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response == null) {
                        return;
                    }
                    if (response.getCode() == 0) {
                        // A reply with code 0 caches the list, or null when there is no data, and
                        // shows the badge only if hasAvailableCoupon finds a usable coupon.
                        UsableCouponCache.setCoupons(response.getData() != null ? response.getData().list : null);
                        setCouponBadgeVisible(hasAvailableCoupon(response));
                    } else {
                        UsableCouponCache.setCoupons(null);
                        setCouponBadgeVisible(false);
                    }
                }, throwable -> UsableCouponCache.setCoupons(null));
    }

    /**
     * A coupon counts when its state is use_ready or using and its expiry is missing, zero or
     * later than now, all in epoch seconds. For example, with now at 1,000, a coupon in state
     * using that expires at 900 does not count, while one that expires at 0 does.
     */
    private boolean hasAvailableCoupon(BaseResponse<UbiaApiType_GetUsableCouponsReplyData.Data> response) {
        if (response == null || response.getCode() != 0 || response.getData() == null || response.getData().list == null) {
            return false;
        }
        long now = System.currentTimeMillis() / 1000;
        try {
            for (UbiaApiType_UserCouponInfo coupon : response.getData().list) {
                if (coupon == null) {
                    continue;
                }
                String state = coupon.state;
                // A null expiry becomes 0, which the check below treats as never expiring.
                long useExpireAt = coupon.use_expire_at_utc == null ? 0L : coupon.use_expire_at_utc;
                if (("use_ready".equals(state) || "using".equals(state))
                        && (useExpireAt <= 0L || useExpireAt > now)) {
                    return true;
                }
            }
        } catch (Exception e) {
            // An exception while scanning is logged and results in false, so the coupon badge is
            // then hidden.
            LogUtils.eTag(TAG, "hasAvailableCoupon " + e.getMessage());
        }
        return false;
    }

    private void updateMyCouponBadgeDot() {
        if (myFragment != null) {
            myFragment.updateCouponBadge(isCouponBadgeVisible);
        }
    }

    private void updateAuthorityBadgeState() {
        PermissionManagement.checkPermission();
        // Calls checkPermission to refresh the permission state, then shows the badge whenever at
        // least one tracked permission is not granted.
        setAuthorityBadgeVisible(!PermissionManagement.isOpenAll());
    }

    private void updateMyAuthorityBadgeDot() {
        if (myFragment != null) {
            myFragment.updateAuthorityBadge(isAuthorityBadgeVisible);
        }
    }

    @Override
    protected void onDestroy() {
        // From here on, updateMyTabBadge returns at once. The share and status listeners
        // registered earlier are removed below.
        super.onDestroy();
        mTabBar = null;
        DeviceShareCallbackInterface_Manager.getInstance().setCallback(null);
        AppUtils.unregisterAppStatusChangedListener(this);
    }


    private void getShareDevice(Intent intent) {
        // The event is read first as a string extra. If that is absent, it is read as an int
        // extra, and only the int 201 is kept. Every other case becomes an empty string, which
        // matches no branch below.
        event = intent.getStringExtra("event");
        LogUtils.dTag(TAG, "getShareDevice event int=" + event);
        if (event == null) {
            int intExtra = intent.getIntExtra("event", 0);
            if (intExtra == 201) {
                // Turning 201 into the string "201" lets it reach the same branch as an event sent
                // as text.
                event = intExtra + "";
                LogUtils.iTag("guo..MainActivity", "onNewIntent   event int=" + event);
            } else {
                event = "";
            }
        }
        if ("6003".equals(event)) {
            String imUid = intent.getStringExtra("device_uid");
            String imGroundID = intent.getStringExtra("openim_group_id");
            LogUtils.iTag("guo..MainActivity", "onNewIntent .imUid=" + imUid + ",imGroundID=" + imGroundID);
            DeviceDB deviceDB = new DeviceDB(this);
            Device localDevice = deviceDB.getLocalDevice(imUid);

            // Falls back to the uid as the chat title when the device is not in the local database
            // or has no info.
            String devicenickname = localDevice == null || localDevice.deviceInfo == null ? imUid
                    : localDevice.deviceInfo.nickName;
            IMUtil.goToChat(this, imUid, imGroundID, devicenickname,
                    false, true);
        } else if ("6002".equals(event)) {
            // Unlike event 6003, this does not open a chat directly. getIMGroupInfo opens one only
            // if the group is in the expected state.
            getIMGroupInfo(intent.getStringExtra("device_uid"), intent.getStringExtra("openim_group_id"), getString(R.string.dedicated_customer_service));

        } else if ("201".equals(event) || "6007".equals(event)) {
            notificationGet();

        }
        // The extra is removed from the activity's current intent, not from the intent passed in.
        getIntent().removeExtra("event");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        getShareDevice(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtils.iTag("guo..Main", "onPause..isFinishMainActivity  " + ActivityManager.isFinishMainActivity);

    }

    /**
     * Time of the last back press that showed the exit toast, in milliseconds. It starts at 0, so
     * the first press always shows the toast.
     */
    private long firstTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            long secondTime = System.currentTimeMillis();
            if (secondTime - firstTime > 2000) {// 如果两次按键时间间隔大于2秒，则不退出
                Toast.makeText(this, R.string.exit_app, Toast.LENGTH_SHORT).show();
                firstTime = secondTime;// 更新firstTime
                return true;
            } else {// 如果两次按键时间间隔小于2秒，则退出
                // After finish, the event still goes on to super.onKeyDown.
                finish();
            }
        }

        return super.onKeyDown(keyCode, event);

    }

    /**
     * Static so it can be called without an instance. It clears the in-memory user, the device and
     * local databases, the cache and the group and ticket ids, then finishes this activity,
     * removes the push alias, stops all device clients and logs out.
     */
    public static void logoutBack() {
        User userInfo=UserManager.getInstance().getUser();
        userInfo.setUserName("");
        userInfo.setUserToken(null);

        DeviceDB deviceDB = new DeviceDB(UbiaApplication.context);
        deviceDB.cleanDevice();
        deviceDB.cleanBoxDevice();
        LocalDB localDB = new LocalDB(UbiaApplication.context);
        localDB.cleanLocal();

        CacheDoubleUtils.getInstance().clear();
        Constants.GROUPID = null;
        Constants.TICKETID = null;
       ActivityManager.getAppManager().finishActivity(MainActivity.class);
        // USER_UUID is read here, before logout runs, so the alias removed is the one for the user
        // who is leaving.
        NotificationTagManager.getInstance().removeAlias(new ActivityHelper(UbiaApplication.context).getConfig("USER_UUID"));

        // Every client in the shared device list is stopped before the list is cleared.
        for (Device device : DeviceManagerment.DeviceList) {
            device.stopClient();
        }
        DeviceManagerment.DeviceList.clear();

        LoginAuthUtil loginAuthUtil = new LoginAuthUtil();
       loginAuthUtil.logout(UbiaApplication.context);
    }





    /**
     * Share callbacks are only logged. Friend callbacks, below, also turn on the badge.
     */
    @Override
    public void OnDeviceShareCallback(Context context) {
        LogUtils.iTag("guo..Main", "OnDeviceShareCallback");
    }

    @Override
    public void OnDeviceFriendCallback() {
        LogUtils.iTag("guo..Main", "OnDeviceFriendCallback");
        // Raises the pending-share flag and redraws the tab badge.
        setFriendBadgeVisible(true);

    }

    /**
     * The activity's own tab listener methods. Returning false never blocks a selection, and
     * onTabSelect does nothing.
     */
    @Override
    public boolean onInterruptSelect(int i) {
        return false;
    }

    @Override
    public void onTabSelect(int i) {

    }

    public void updateMsgCount() {
        // Asks the IM SDK for the total unread count, which it returns as a string, and shows or
        // hides the circle badge on tab 2 based on that count.
        OpenIMClient.getInstance().conversationManager.getTotalUnreadMsgCount(new OnBase<String>() {
            @Override
            public void onError(int code, String error) {
                LogUtils.dTag(TAG, "code = " + code + " error = " + error);
            }

            @Override
            public void onSuccess(String data) {
                LogUtils.dTag(TAG, "updateMsgCount = " + data);
                // A non-numeric string throws here, inside the SDK callback.
                int count = Integer.valueOf(data);
                if (count > 0) {
                    mTabBar.showCircleBadge(2);
                } else {
                    mTabBar.hideBadge(2);
                }
            }
        });
    }

    /**
     * Overload used when the caller already knows the unread count. It applies the same rule on
     * tab 2: above 0 shows the badge, otherwise hides it.
     */
    public void updateMsgCount(int count) {
        if (count > 0) {
            mTabBar.showCircleBadge(2);
        } else {
            mTabBar.hideBadge(2);
        }
    }

    public void goQRcode() {
        Intent intent = new Intent();
        intent.setClass(getApplicationContext(), CaptureActivity.class);//qrcode 二维码扫描
        // Request code 200 is the value onActivityResult matches to handle the scan result.
        startActivityForResult(intent, 200);//qrcode

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 200) {
            if (data == null) {
                return;
            }
            String result = data.getStringExtra("result");
            // QRcodeUtil pulls a device id or serial number out of the raw scan text. An empty
            // result shows the invalid-scan toast instead.
            String snCode = QRcodeUtil.getResultByDeviceidOrSN(result);
            if (!TextUtils.isEmpty(snCode)) {
                feedbackListFragment.onAddDeviceid(snCode);
            } else {
                ToastUtils.showLong(R.string.add_qrcode_scan_alarm_photo);
            }
        }
    }

    private void getLocalCode() {
        // Requests the locale code list only when none is cached, so later launches read it from
        // the cache.
        LocalCodeInfo localCodeInfo = (LocalCodeInfo) CacheDoubleUtils.getInstance().getSerializable(Constants.LOCAL_CODE, null);
        if (localCodeInfo == null) {
            NewApiHttpClient.getInstance().getLocalCode(new GsonHttpResponseHandler<LocalCodeInfo>() {
                @Override
                public void onSuccess(int statusCode, ResultBase<LocalCodeInfo> baseInfo) {
                    LocalCodeInfo localCodeInfo = baseInfo.getData();
                    // The result is cached only when it has items, so a reply without items leads
                    // to another request on the next launch.
                    if (localCodeInfo != null && localCodeInfo.getItems() != null) {
                        CacheDoubleUtils.getInstance().put(Constants.LOCAL_CODE, localCodeInfo);
                    }

                }

                @Override
                public void onFailure(String error_msg, Throwable throwable) {

                }
            });
        }
    }

    private void getIMGroupInfo(String deviceid, String group_id, String titile) {
        // The request sends a single-element group_ids list.
        List<String> list = new ArrayList<>();
        list.add(group_id);
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("group_ids", list);
        NewApiHttpClient.getInstance().getIMGroupInfo(this, params, new GsonHttpResponseHandler<ResultImGuestInfos>() {
            @Override
            public void onSuccess(int statusCode, ResultBase<ResultImGuestInfos> baseInfo) {
                LogUtils.eTag(TAG, "getIMGroupInfo onSuccess");
                if (baseInfo.getData() != null) {
                    if (baseInfo.getData().getUbia_groups_info() != null && baseInfo.getData().getUbia_groups_info().size() > 0) {
                        ResultImGroupsItem item = baseInfo.getData().getUbia_groups_info().get(0);
                        // The chat opens only when the first returned group's state is
                        // InvitationComment. Any other state, an empty list or a failure does
                        // nothing.
                        if ("InvitationComment".equals(item.getState())) {
                            IMUtil.goToChat(MainActivity.this, deviceid, group_id, titile, false, true);
                        }
                    }
                }
            }

            @Override
            public void onFailure(String error_msg, Throwable throwable) {
                LogUtils.eTag(TAG, "getIMGroupInfo onFailure");
            }

            @Override
            public void onStart() {
                super.onStart();
            }
        });

    }

    private void updatePirCloseLog(String logExtra) {
        // Reports PIR-off events to the log endpoint, with the event JSON URL-encoded as UTF-8 and
        // a formatted local time. Any failure is printed and then ignored.
        try {
            HashMap<String, String> params = new HashMap<>();
            params.put("reason_type", "device_pir_off_events");
            params.put("time", DateUtil.formatToNormalStyle(System.currentTimeMillis()));
            params.put("extra_info", URLEncoder.encode(logExtra, "UTF-8"));
            params.put("_e", "popup_window");
            Log.d("guo..", "logExtra=" + logExtra);
            NewApiHttpClient.getInstance().updateLog(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateExitLog() {

        HashMap<String, String> params = new HashMap<>();
        int cnt = SPUtils.getInstance().getInt("begin_i", 0);
    int nowTime = (int) (System.currentTimeMillis() / 1000);
        // The first run only stores the window start. Nothing is reported until a later launch
        // finds the window old enough.
        if (cnt == 0) {
            SPUtils.getInstance().put("begin_i", (int) (System.currentTimeMillis() / 1000));
        }
        // For example, begin_i at 1,000,000 and now at 1,090,000 give 90,000 s, which is more than
        // a day. While cnt_i stays 0, the window is not restarted, so this check passes on every
        // later launch.
        if (cnt > 0 && nowTime - cnt > 24 * 60 * 60) {
            LogUtils.dTag("guo..", "begin_i onResponse=");
            int cnt_i = SPUtils.getInstance().getInt("cnt_i", 0);
            if (cnt_i > 0) {
                params.put("cnt_i", cnt_i + "");
                params.put("begin_i", cnt + "");
                params.put("_e", "p4p_mgmt_exit_err");
                NewApiHttpClient.getInstance().updateLog(params, new okhttp3.Callback() {

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        LogUtils.dTag("guo..", "updateExitLog onResponse=");
                        SPUtils.getInstance().put("cnt_i",0);
                        SPUtils.getInstance().put("begin_i", (int) (System.currentTimeMillis() / 1000));
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        LogUtils.dTag("guo..", "updateExitLog onFailure=");
                    }
                });
            }


        }
    }

    private void showAppraisalDialog() {
        LogUtils.dTag("lxw", "isInstalledGooglePlay 1 = " + UbiaAppUtils.isInstalledGooglePlay(this));
        // Shows the review prompt only when all of these hold: the server does not disable it, the
        // account is not an audit account, the platform and store app are supported and installed,
        // isShowVideo is set, the user has not already answered, and the session cache has not
        // deferred it.
        if (!getHelper().getBooleanConfig("not_appraisal_alert", false)
                && !UbiaAppUtils.isAuditAccount(getHelper().getConfig("USER_NAME"))
                && UbiaAppUtils.isSupportGoogle(this)
                && !getHelper().getBooleanConfig("not_appraisal_alert_ok", false)
                && !"true".equals(CacheDoubleUtils.getInstance().getString("not_appraisal_alert_next"))
                && Constants.isShowVideo
                && UbiaAppUtils.isInstalledGooglePlay(this)) {
            // Once created, the dialog is shown again on later resumes, as long as the conditions
            // above still hold.
            if (dialog != null) {
                dialog.show();
                return;
            }
            dialog = DialogUtil.getInstance().showAppraisalDialog(this, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // The token and call context are URL-encoded before they go into the
                        // feedback page query. An encoding failure is rethrown, and the finally
                        // block still dismisses the dialog.
                        String token = URLEncoder.encode(getHelper().getConfig("TOKEN"), "UTF-8");
                        String context = URLEncoder.encode(NewApiHttpClient.getInstance().getCommonHeadersCallContext(), "UTF-8");
                        // All three buttons store not_appraisal_alert_ok, so after any choice the
                        // prompt is not shown again.
                        getHelper().saveConfig("not_appraisal_alert_ok", true);
                        Intent intent = new Intent(MainActivity.this, WebActivity.class);
                        intent.putExtra("url", "https://portal.vendor.example/app-feedback/index.html?token=" + token + "&context=" + context);
                        intent.putExtra("title", getString(R.string.tip_evaluate_roasts));
                        startActivity(intent);
                    } catch (UnsupportedEncodingException e) {
                        throw new RuntimeException(e);
                    }finally {
                        dialog.dismiss();
                    }
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getHelper().saveConfig("not_appraisal_alert_ok", true);
                    // The market URI opens the store app's page for this package. The new-task
                    // flag is added before the store activity starts.
                    Uri uri = Uri.parse("market://details?id=" + getPackageName());
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(goToMarket);
                    dialog.dismiss();
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getHelper().saveConfig("not_appraisal_alert_ok", true);
                    dialog.dismiss();

                }
            });

        } else {
            LogUtils.dTag("lxw", "NOT_APPRAISAL_ALERT_NEXT = "
                    + CacheDoubleUtils.getInstance().getString("not_appraisal_alert_next"));
        }
    }

    @Override
    public void onForeground(Activity activity) {
        if (activity instanceof MainActivity) {
            //出现显示时才去请求
            notificationGet();
        }
        LogUtils.dTag(TAG, "Main onForeground " + activity.toString());
    }

    @Override
    public void onBackground(Activity activity) {
        LogUtils.dTag(TAG, "Main onBackground " + activity.toString());

    }

    //获取通知事件
    private void notificationGet() {
        // Fetches pending notification items and acts on three parts of the reply. Pending shares
        // drive the badge through the bus, PIR-off events produce warning dialogs, and share event
        // ids lead to a detail request. Errors are swallowed.
        UbiaApiType_GetEventNotificationRequest request = new UbiaApiType_GetEventNotificationRequest();
        ServerApiClient.getApiService().callGetEventNotification(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response == null) {
                        return;
                    }
                    if (response.getCode() == 0) {
                        boolean hasPendingShareNotification = false;
                        // Every "pending_share" item posts the show event, so repeated items post
                        // it more than once. The hide event is posted only when there are none.
                        for (String item : response.getData().items) {
                            if ("pending_share".equals(item)) {
                                hasPendingShareNotification = true;
                                RxBus.getDefault().post(ConstantsEvent.MAIN_BADGE_SHOW_EVENT_4);
                            }
                        }
                        if (!hasPendingShareNotification) {
                            RxBus.getDefault().post(ConstantsEvent.MAIN_BADGE_HIDE_EVENT_4);
                        }

                        // PIR-off events are first sent to the log endpoint. A single event shows
                        // the single-device tip with that device's nickname. If the device is not
                        // in the local list, nothing is shown.
                        if (response.getData().device_pir_off_events != null &&
                                response.getData().device_pir_off_events.isEmpty() == false) {

                            updatePirCloseLog(new Gson().toJson(response.getData().device_pir_off_events));
                            Device device = DeviceManagerment.getDevice(response.getData().device_pir_off_events.get(0).uid);

                            //拼接字符  一个uid 或者多个
                            if (response.getData().device_pir_off_events.size() == 1) {
                                if (device != null) {
                                    showClosePirDialog(device.deviceInfo.nickName, getString(R.string.comm_freq_pir_warn_single_tip));
                                }
                            } else {
                                //大于1个
                                List<UbiaApiType_DevicePirOffEvent> devices = response.getData().device_pir_off_events;
                                List<List<UbiaApiType_DevicePirOffEvent>> listWithMax5Elements = new ArrayList<>();
                                // Groups the events into sublists of at most 5. For example, 12
                                // events give the ranges [0,5), [5,10) and [10,12), which means
                                // three dialogs.
                                for (int i = 0; i < devices.size(); i += 5) {
                                    // subList returns views over the reply list, not copies.
                                    List<UbiaApiType_DevicePirOffEvent> subList =
                                            devices.subList(i, Math.min(i + 5, devices.size()));
                                    listWithMax5Elements.add(subList);
                                }

                                for (List<UbiaApiType_DevicePirOffEvent> eventList : listWithMax5Elements) {
                                    // Each group's message is the tip text, two HTML line breaks,
                                    // then bold device nicknames separated by breaks. Devices not
                                    // in the local list are skipped.
                                    StringBuilder uidString = new StringBuilder();
                                    uidString.append(getString(R.string.comm_freq_pir_warn_tip));
                                    uidString.append("<br><br>");
                                    for (int i = 0; i < eventList.size(); i++) {
                                        device = DeviceManagerment.getDevice(eventList.get(i).uid);
                                        if (device != null) {
                                            uidString.append("<b>" + device.deviceInfo.nickName + "</b>");
                                            if (i < eventList.size() - 1) {
                                                uidString.append("<br>");
                                            }

                                        }
                                    }
                                    // A group of exactly one, for example the sixth of 6 events,
                                    // uses the single-device tip. Here device was just set from
                                    // that group's only event by the loop above.
                                    if (eventList.size() == 1) {
                                        if (device != null) {
                                            showClosePirDialog(device.deviceInfo.nickName, getString(R.string.comm_freq_pir_warn_single_tip));
                                        }
                                        continue;
                                    }
                                    showClosePirDialog(null, uidString.toString());
                                }
                            }
                        }

                        // Detail is requested only when the reply lists at least one share event
                        // id.
                        if (response.getData().share_event_ids != null) {
                            List<String> ids = new ArrayList<>();
                            for (String uuid : response.getData().share_event_ids) {
                                LogUtils.dTag(TAG, "id = " + uuid);
                                ids.add(uuid);
                            }
                            if (ids.size() > 0) {
                                notificationDetail(ids);
                            }
                        }

                    }
                }, throwable -> {
                });
    }


    private void checkShowDialog() {
        // Removes whatever sticky Integer is stored, so each request is handled once. Only the two
        // dialog constants act on it; any other value is dropped.
        Integer sticky = RxBus.getDefault().removeStickyEvent(Integer.class);
        if (sticky == null) {
            return;
        }

        if (sticky == ConstantsEvent.SHOW_UPDATE_DIALOG_ON_MAIN) {
            HandleLinkUtil.showUpdateDialog(this);
        } else if (sticky == ConstantsEvent.SHOW_INVALID_COUPON_DIALOG_ON_MAIN) {
            DialogUtil.getInstance().showTipDialog(this, getString(R.string.coupon_link_expired),
                    getString(R.string.ok), null).show();
        }
    }

    //获取通知事件内容
    private void notificationDetail(List<String> list) {
        // The single key event_ids carries the list. Nothing is sent when the list is empty.
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("event_ids", list);
        if (list.size() == 0) {
            return;
        }
        NewApiHttpClient.getInstance().notificationDetail(params, new GsonHttpResponseHandler<ResultNotificationDetail>() {


            @Override
            public void onSuccess(int statusCode, ResultBase<ResultNotificationDetail> baseInfo) {
                if (baseInfo.getData() != null) {
                    // Counts the items that are valid and carry share details. Exactly one shows
                    // the accept dialog for it, more than one shows the summary dialog, and none
                    // shows nothing.
                    int cnt = 0;
                    for (ResultNotificationDetail.NotificationItem item : baseInfo.getData().getItems()) {
                        if (item.getIs_valid() && item.getShare_detail() != null) {
                            cnt++;
                        }
                    }
                    if (cnt == 1) {
                        for (ResultNotificationDetail.NotificationItem item : baseInfo.getData().getItems()) {
                            if (item.getIs_valid() && item.getShare_detail() != null) {
                                showVerifyShareDeviceDialog(item.getShare_detail().getFrom_account(), item.getShare_detail().getDevice_name(), item.getShare_detail().getShare_id());
                            }
                        }
                    } else if (cnt > 1) {
                        showMoreNotification();
                    }
                }

            }


            @Override
            public void onFailure(String error_msg, Throwable throwable) {

            }
        });
    }

    /**
     * Builds a confirmation dialog from the shared confirm layout, with two of its text views
     * hidden. The title is the formatted share tip. Cancel only dismisses and sends no reply.
     * Accept dismisses and sends type 1 for the share uuid.
     */
    public void showVerifyShareDeviceDialog(String accounName, String device_name, String uuid) {
        LogUtils.dTag("guo..", "getVerifyShareDevice showVerifyShareDeviceDialog");
        String tip = String.format(getString(R.string.setting_share_tip), accounName, device_name);
        final Dialog dialog = new Dialog(this, R.style.Theme_Transparent);
        LayoutInflater inflater = dialog.getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_comfirm, null);
        // Touching outside the dialog does not dismiss it, so the user must choose a button.
        dialog.setCanceledOnTouchOutside(false);
        TextView cancel = view.findViewById(R.id.comfirm_del_device_cancel);
        cancel.setText(R.string.cancel);
        TextView confirm = view.findViewById(R.id.comfirm_del_device_comfirm);
        confirm.setText(R.string.setting_share_accept);
        TextView content = view.findViewById(R.id.comfirm_del_device_content);
        content.setVisibility(View.GONE);
        TextView title = view.findViewById(R.id.text_title);
        title.setText(tip);
        view.findViewById(R.id.comfirm_del_device_content3).setVisibility(View.GONE);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                //同意接收的接口。
                verifyShareDevice(uuid, 1);

            }
        });

        dialog.setContentView(view);
        dialog.show();
    }


    private void verifyShareDevice(String uuid, int type) {
        // Clears the stored pending-share flag for this user before the request, so the badge
        // stays off on the next resume whatever the reply is.
        SharedPreferencesMaganger.setBadge(this, new ActivityHelper(this).getConfig("USER_NAME"),false);
        //发送验证
        ShareJsonBean shareJsonBean = new ShareJsonBean();
        ShareJsonBean.VerifyShare verifyShare = shareJsonBean.new VerifyShare();
        verifyShare.setToken(getHelper().getConfig("TOKEN"));
        verifyShare.setType(type);
        verifyShare.setUuid(uuid);
        NewApiHttpClient.getInstance().verifyShareDevice(this, verifyShare, new JsonHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();

            }

            @Override
            public void onSuccess(int statusCode, JSONObject response) {

                Gson gson = new Gson();
                ShareJsonBean.VerifyShare.Result result = gson.fromJson(response.toString(), ShareJsonBean.VerifyShare.Result.class);
                if (result != null) {
                    // Code 0 with msg "success" refreshes notifications and asks the live view to
                    // reload. Code 0 with any other msg shows that msg. Code 10010 shows the
                    // add_repeat_tip_29 message and refreshes notifications. Any other code is
                    // ignored.
                    if (result.getCode() == 0) {

                        if (result.getMsg().equals("success")) {
                            notificationGet();
                            RxBus.getDefault().post(ConstantsEvent.LIVEVIEW_REFRESH_EVENT);

                        } else {
                            getHelper().showMessage(result.getMsg());
                        }
                    } else if (result.getCode() == 10010) {
                        getHelper().showMessage(R.string.add_repeat_tip_29);
                        notificationGet();
                    }

                }
            }

            @Override
            public void onFailure(int statusCode, Throwable error, String content) {

            }
        });
    }


    /**
     * Callers pass a device nickname (one event) or null (a group of events) as the first text,
     * and the message as content, aligned to the start. The field always holds the most recent
     * dialog, and its OK listener dismisses that dialog.
     */
    private void showClosePirDialog(String uid, String content) {
        showConfirmDialog3 = DialogUtil.getInstance().showTipDialog(this, 0,
                uid, content,
                getString(R.string.ok), null, Gravity.START, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showConfirmDialog3.dismiss();
                    }
                }, null);
    }

    Dialog showComfirmDialog2;

    private void showMoreNotification() {
        // The first listener only dismisses. The second opens the friend list, where the several
        // pending shares can be handled, then dismisses.
        showComfirmDialog2 = DialogUtil.getInstance().showComfirmDialog(this, null, getString(R.string.ok),
                getString(R.string.multi_device_share_tip), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showComfirmDialog2.dismiss();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(MainActivity.this, MyFriendActivity.class));
                        showComfirmDialog2.dismiss();
                    }
                });

    }


}
