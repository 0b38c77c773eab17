package com.cysatec.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.sylato.UBell.R;
import cn.sylato.UbiaApplication;
import cn.sylato.activity.LiveView;
import cn.sylato.activity.LiveViewNew;
import cn.sylato.activity.SimCardServiceActivity;
import cn.sylato.activity.adddevice.AddCameraMainActivity;
import cn.sylato.activity.local.LocalAddActivity;
import cn.sylato.base.BaseFragment;
import cn.sylato.base.Constants;
import cn.sylato.bean.DeviceInfo;
import cn.sylato.bean.LocalInfo;
import cn.sylato.bean.json.AccountLinkJsonBean;
import cn.sylato.bean.json.Card4GInfo;
import cn.sylato.bean.json.FamilyJsonBean;
import cn.sylato.bean.json.LocalCodeInfo;
import cn.sylato.bean.json.RegionJsonBean;
import cn.sylato.manager.UserManager;
import cn.sylato.util.ActivityManager;
import cn.sylato.util.StringUtils;
import cn.sylato.util.UbiaUtil;

import com.cysatec.Device;
import com.cysatec.database.DeviceDB;
import com.cysatec.database.LocalDB;
import com.cysatec.deviceHandle.DeviceUtil;
import com.cysatec.interfaceManager.RefreshListCallBackInterface;
import com.cysatec.interfaceManager.RefreshListCallbackInterface_Manager;
import com.cysatec.manager.DeviceManagerment;
import com.cysatec.widget.DialogUtil;
import com.blankj.utilcode.util.CacheDoubleUtils;
import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.http.Base64;
import com.http.HttpClient;
import com.http.NewApiHttpClient;
import com.http.ServerApiClient;
import com.http.hmac_sha1;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.service.pay.PayUtil;
import com.sylato.serverapi.type.UbiaApiType_Card4gInfoReq;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import java.util.List;
import java.util.Locale;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class MainCameraFragment extends BaseFragment implements RefreshListCallBackInterface {


    private DeviceListAdapter adapter;

    private View addDeviceFootView;

    public static MainCameraFragment mainCameraFragment;
    private Dialog showComfirmDialog;
    private Dialog showComfirmDialog2;
    private ViewGroup mRootView;
    private Device selectedDevice;
    private NewApiHttpClient newHttpClient;
    private String TAG = "MainCameraFragment ";

    private void querySim(int position, Device item) {
         showWaitDialog(getActivity());
        UbiaApiType_Card4gInfoReq request = new UbiaApiType_Card4gInfoReq();
        request.icc_id = item.deviceInfo.iccid;
        ServerApiClient.getApiService().callCard4gInfo(request)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(serverApiResponse -> {
             dismissWaitDialog(getActivity());
            JSONObject response = PayUtil.buildServerApiResponseJson(serverApiResponse);
            if (response == null) {
                return;
            }
            int code = response.optInt("code");
            if (code == 0) {
                try {
                    Card4GInfo.Resp resp = new Gson().fromJson(response.toString(), Card4GInfo.Resp.class);
                    Card4GInfo.Resp.DataBean dataBean = resp.getData();
                    if (dataBean != null) {
                        double flow = dataBean.getData_left();
                        // A package counts as expired when the expiry is 0, or is later than
                        // 160943040 yet already before the current time in seconds; a nonzero
                        // value at or below 160943040, or one still in the future, counts as
                        // valid.
                        boolean expired = (dataBean.getExpired_at_utc() != 0 && (dataBean.getExpired_at_utc() <= 160943040L || dataBean.getExpired_at_utc() >= System.currentTimeMillis() / 1000)) ? false : true;
                        item.deviceInfo.traffic_remain = String.valueOf(flow);
                        item.deviceInfo.isExpire = expired;
                        if (flow <= 0) {
                            //流量耗尽
                            showSimTip(R.string.flow_has_expired_tip);
                        } else {
                            if (expired) {
                                //套餐过期
                                showSimTip(R.string.flow_has_expired_tip);
                            } else {
                                // The remaining-traffic value is cleared before entering live view
                                // only when the package has both traffic left and time left; in
                                // either tip path it stays set along with isExpire.
                                item.deviceInfo.traffic_remain = null;
                                gotoLive(position);
                                // The adapter is re-bound from DeviceManagerment.DeviceList after
                                // gotoLive has only started its thread, so the list reflects the
                                // cleared traffic value right away.
                                adapter.setData(DeviceManagerment.DeviceList);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, throwable -> {
             dismissWaitDialog(getActivity());});
    }

    private void showDeleteDeviceTip(boolean shouldShowLinkAuthDialog) {
        if (shouldShowLinkAuthDialog) {
            String content = getString(R.string.setting_remove_success_no_rest_tip);
            showComfirmDialog = DialogUtil.getInstance().showTipDialog(getContext(), content, getString(R.string.ok), null);
        } else {
            getHelper().showMessage(getString(R.string.setting_remove_success_tip));
        }
    }

    private void showSimTip(int resId) {
        showComfirmDialog = DialogUtil.getInstance().showComfirmDialog(getActivity(), getString(resId), getString(R.string.setting_4g_recharge), getString(R.string.cancel),
                null, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), SimCardServiceActivity.class);
                        intent.putExtra("uid", selectedDevice.getUid());
                        intent.putExtra("iccid", selectedDevice.deviceInfo.iccid);
                        if (UbiaUtil.isDoubleClick()) {
                            return;
                        }
                        startActivity(intent);
                        showComfirmDialog.dismiss();
                    }
                },null);
    }

    private Handler uiHandler;

    private void saveLocal(String content, String callback) {
         showWaitDialog(getActivity());
        // Fallback timer: when no answer arrives within 15 seconds, the wait dialog closes and the
        // failure dialog shows. Every success path and showAddLocalFail remove this callback, so
        // it fires at most once per attempt.
        uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                 dismissWaitDialog(getActivity());
                showAddLocalFail();
            }
        }, 15000);
        RegionJsonBean regionJsonBean = new RegionJsonBean();
        regionJsonBean.setLang(Locale.getDefault().getLanguage());
        regionJsonBean.setUrl(callback);
        regionJsonBean.setContent(content);
        // The boolean passed in is true only when a callback URL is given, which marks this as a
        // second lookup made with content fetched through parseRegion.
        NewApiHttpClient.getInstance().ip2region(getActivity(), !(callback == null), regionJsonBean, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                // All pending timeout callbacks on this handler are removed, not only the one
                // posted above.
                uiHandler.removeCallbacksAndMessages(null);
                try {
                    LogUtils.dTag("guo..", "ip2region resp:" + response.toString());
                    RegionJsonBean.Resp resp = new Gson().fromJson(response.toString(), RegionJsonBean.Resp.class);
                    String countryCode = resp.getData().getCountry_code();
                    String url2 = resp.getData().getThird_party_url();
                    // A country code takes priority over a third-party URL. If the code matches no
                    // entry in country_code_list, nothing more happens here and no dialog is
                    // shown, because the timer has already been removed on entry.
                    if (!StringUtils.isEmpty(countryCode)) {
                        String areaStr = resp.getData().getRegion_name();
                        String[] countryCodeArr = getResources().getStringArray(R.array.country_code_list);
                        String[] countryNameArr = getResources().getStringArray(R.array.country_name_list);
                        for (int i = 0; i < countryCodeArr.length; ++i) {
                            if (countryCode.equals(countryCodeArr[i])) {
                                addLocal(countryNameArr[i], areaStr);
                                uiHandler.removeCallbacksAndMessages(null);
                                return;
                            }
                        }
                    } else if (!StringUtils.isEmpty(url2)) {
                        // A second third-party URL on a call that already followed one fails
                        // rather than recursing, so at most one parseRegion round trip occurs.
                        if (callback != null) {
                            showAddLocalFail();
                        } else {
                            parseRegion(url2);
                        }
                    } else {
                        showAddLocalFail();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void parseRegion(String url) {
        NewApiHttpClient.getInstance().getParseRegion(getActivity(), url, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // The body is decoded with the platform default charset and sent back to ip2region
                // along with the URL it came from.
                String content = new String(responseBody);
                saveLocal(content, url);
                super.onSuccess(statusCode, headers, responseBody);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                super.onFailure(statusCode, headers, responseBody, error);
            }
        });
    }

    /**
     * country_name_list and country_code_list are read as parallel arrays: the same index gives a
     * name and its code. The result is the numeric code as upper-case hex, for example 45 becomes
     * "2D". It is null when no name matches or the lookup throws.
     */
    private String getCountryCode(String countryName) {
        try {
            String[] countryNameArr = getResources().getStringArray(R.array.country_name_list);
            String[] countryCodeArr = getResources().getStringArray(R.array.country_code_list);
            for (int i = 0; i < countryNameArr.length; ++i) {
                if (countryNameArr[i].equals(countryName)) {
                    int country_code = StringUtils.getCurrentLocaltionISOCountryCodeNumber(countryCodeArr[i]);
                    return Integer.toHexString(country_code).toUpperCase();
                }
            }
        } catch (Exception e) {
            showAddLocalFail();
            e.printStackTrace();
        }
        return null;
    }

    private void addLocal(String countryName, String areaStr) {
        FamilyJsonBean.Family family = new FamilyJsonBean().new Family();
        family.setToken(getHelper().getConfig("TOKEN"));
        // A null country code stops the flow here, before any request. The wait dialog from
        // saveLocal stays open in that case, because dismissal happens only in the addLocation
        // success path.
        String countryCode = getCountryCode(countryName);
        if (countryCode == null) {
            getHelper().showMessage(R.string.fail);
            return;
        }
        family.setType(1);
        family.setName(getString(R.string.my_home));
        family.setCountry_code(countryCode);
        family.setProvince(areaStr);
        LocalCodeInfo localCodeInfo = (LocalCodeInfo) CacheDoubleUtils.getInstance().getSerializable(Constants.LOCAL_CODE, null);
        if (localCodeInfo != null) {
            // Every item is scanned without stopping early. When several items or divisions match,
            // the last match sets lbs_code, and a matching division overrides its country's code.
            for (LocalCodeInfo.ItemsBean itemsBean : localCodeInfo.getItems()) {
                if (itemsBean.getCountry_code_hex().equals(countryCode)) {
                    family.setLbs_code(itemsBean.getLbs_code());
                }
                List<LocalCodeInfo.ItemsBean.DivisionsBean> divisionsBeanList = itemsBean.getDivisions();
                if (divisionsBeanList != null) {
                    for (LocalCodeInfo.ItemsBean.DivisionsBean divisionsBean : divisionsBeanList) {
                        // Regions under "2D" are matched by their Chinese division name, and
                        // regions under "E2" by their English name. No other country gets a
                        // division-level lbs_code.
                        if (countryCode.equals("2D")) {
                            if (divisionsBean.getName_zh().equals(areaStr)) {
                                family.setLbs_code(divisionsBean.getLbs_code());
                            }
                        } else if (countryCode.equals("E2")) {
                            if (divisionsBean.getName_en().equals(areaStr)) {
                                family.setLbs_code(divisionsBean.getLbs_code());
                            }
                        }
                    }
                }
            }
        }
        NewApiHttpClient.getInstance().addLocation(getActivity(), family, new JsonHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                LogUtils.dTag(TAG,"addFamilyToServer="+response.toString());
                 dismissWaitDialog(getActivity());
                try {
                    String msg = response.optString("msg");
                    // Only msg equal to "success" counts; the numeric code is not checked. The new
                    // location is stored locally before the add-camera screen opens.
                    if (msg.equals("success")) {
                        FamilyJsonBean.Family.Result resp = new Gson().fromJson(response.toString(), FamilyJsonBean.Family.Result.class);
                        LocalInfo localInfo = new LocalInfo();
                        localInfo.setCountry_code(countryCode);
                        localInfo.setCity("");
                        localInfo.setAddr_1("");
                        localInfo.setAddr_2("");
                        localInfo.setProvince(areaStr);
                        localInfo.setCountryName(getCountryName(countryCode));
                        localInfo.setLocalName(family.getName());
                        localInfo.setId(resp.getData().getLocation_id());
                        localInfo.setZoneId(resp.getData().getZoneId());
                        LocalDB localDB = new LocalDB(getActivity());
                        localDB.addLocal(localInfo);
                        Intent intent = new Intent(getActivity(), AddCameraMainActivity.class);
                        // A double click skips only the navigation; the location has already been
                        // saved by this point.
                        if (UbiaUtil.isDoubleClick()) {
                            return;
                        }
                        startActivity(intent);
                    } else {
                        showAddLocalFail();
                    }
                } catch (Exception e) {
                    showAddLocalFail();
                }
            }

            @Override
            public void onFailure(int statusCode, Throwable error, String responseString) {
            }

        });
    }

    private void accountLink(String authPwd) {
        final AccountLinkJsonBean jsonBean = new AccountLinkJsonBean();
        jsonBean.setToken(getHelper().getConfig("TOKEN"));
        String userName = getHelper().getConfig("USER_NAME");
        jsonBean.setAccount(userName);
        HttpClient httpClient = new HttpClient();
        // The password goes out as an HMAC-SHA1 with an empty key, Base64 encoded, then passed
        // through get_replace_str; the plain text is never sent.
        String s = httpClient.get_replace_str(new String(Base64.encode(hmac_sha1.getHmacSHA1(authPwd, ""))));
        jsonBean.setPassword(s);
        jsonBean.setDo_link(true);
        NewApiHttpClient.getInstance().accountLink(getActivity(), jsonBean, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String responseStr = new String(responseBody);
                try {
                    JSONObject jsonObject = new JSONObject(responseStr);
                    int code = jsonObject.getInt("code");
                    LogUtils.dTag("guo..", "accountLink response=" + responseStr);

                    // Code 20005 means a wrong password. Any other nonzero code is shown to the
                    // user appended to the link_failed text.
                    if (code == 0) {
                        getHelper().showMessage(getString(R.string.success));
                        cn.sylato.widget.DialogUtil.getInstance().getDialog().dismiss();
                        // After a successful link, the stored password is updated before the
                        // camera list and family list are reloaded.
                        UserManager.getInstance().getUser().setUserPassword(authPwd);
                        loadMyCameraListFromWebServer();
                        getFamilyList();
                    } else if (code == 20005) {
                        getHelper().showMessage(getString(R.string.login_pwd_err));
                    } else {
                        getHelper().showMessage(getString(R.string.link_failed) + ":" + code);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                super.onSuccess(statusCode, headers, responseBody);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                super.onFailure(statusCode, headers, responseBody, error);
            }
        });
    }

    /**
     * All pending timeout callbacks are cleared first, so the failure dialog cannot appear twice
     * when the timer fires together with this call.
     */
    private void showAddLocalFail() {
        uiHandler.removeCallbacksAndMessages(null);
        try {
            showComfirmDialog2 = DialogUtil.getInstance().showComfirmDialog(getActivity(), getString(R.string.family_add_failed), getString(R.string.ok), null, new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    showComfirmDialog2.dismiss();
                    Intent intent = new Intent(getActivity(), LocalAddActivity.class);
                    if (UbiaUtil.isDoubleClick()) {
                        return;
                    }
                    startActivity(intent);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void stopRefresh() {
        isRefreshing = false;
        if (swipeRefreshLayout != null) swipeRefreshLayout.setRefreshing(false);
    }

    public static int g_isby = 0;
    public ListView listView;
    public ImageView rightIco;
    public SwipeRefreshLayout swipeRefreshLayout;
    private boolean isRefreshing;

    private void gotoLive(final int index) {
        // The index is bounds-checked against DeviceManagerment.DeviceList, but the thread reads
        // adapter.deviceList. The surrounding try catches any mismatch between the two lists.
        if (index < DeviceManagerment.DeviceList.size()) {
            new Thread(new Runnable() {

                @Override
                public void run() {
                    try {
                        DeviceInfo deviceInfo = adapter.deviceList.get(index).deviceInfo;
                        Bundle bundle = new Bundle();
                        bundle.putString("device_uid", deviceInfo.UID);
                        bundle.putBoolean("isUnlockScreen", false);
                        // A DBID of 0 means the row id is not yet known, so it is looked up by UID
                        // off the main thread before live view opens.
                        if (deviceInfo.DBID == 0) {
                            deviceInfo.setDBID(new DeviceDB(getActivity()).getDBIDbyUID(deviceInfo.UID));
                        }
                        ActivityManager.isFinishMainActivity = false;
                        Intent intent = new Intent();
                        intent.putExtras(bundle);
                        // The live screen is chosen per device: LiveViewNew for devices where
                        // is2Camera is true, otherwise LiveView. Both are started with request
                        // code 224.
                        if (DeviceUtil.is2Camera(deviceInfo)) {
                            intent.setClass(getActivity(), LiveViewNew.class);
                        } else {
                            intent.setClass(getActivity(), LiveView.class);
                        }
                        startActivityForResult(intent, 224);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }
    }

    private void showLinkAccount() {
        String account = getHelper().getConfig("USER_NAME");
        cn.sylato.widget.DialogUtil.getInstance().showLinkAuthAccount(getActivity(), account, new cn.sylato.widget.DialogUtil.DialogCallback() {
            @Override
            public void cancel() {
                getHelper().showMessage(getString(R.string.login_password));
            }

            @Override
            public void commit(String authPwd) {
                accountLink(authPwd);
            }

            @Override
            public void commit() {
                getHelper().showMessage(getString(R.string.password_confirm_password_toast));
            }
        });
    }

    /**
     * Linear search by UID over the shared device list. It returns null when nothing matches, or
     * when iterating throws, for example on a concurrent change to the list.
     */
    public static Device getExistDevice(String uid) {
        try {
            for (Device device : DeviceManagerment.DeviceList) {
                if (device.deviceInfo.UID.equals(uid)) {
                    return device;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Unlike getExistDevice, exceptions thrown during iteration reach the caller here.
     */
    public static boolean hasExistDevice(String uid) {
        boolean exist = false;
        for (Device device : DeviceManagerment.DeviceList) {
            if (device.deviceInfo.UID.equals(uid)) {
                exist = true;
                break;
            }
        }
        return exist;
    }

    /**
     * Lazily created shared instance. Every call also resets g_isby to 0, even when the instance
     * already exists.
     */
    public static MainCameraFragment getInstance() {
        if (mainCameraFragment == null) {
            LogUtils.iTag("IOTCamera", "====mainCameraFragment is null====");
            mainCameraFragment = new MainCameraFragment();
        }
        g_isby = 0;
        return mainCameraFragment;
    }

    /**
     * The refresh callback is registered before devices load, so changes reported during loading
     * still reach this fragment.
     */
    private void initCameraList() {
        RefreshListCallbackInterface_Manager.getInstance().setCallback(this);
        getDeviceFormDatabase();
        verifyCameraLimit();
    }

    /**
     * The adapter may be null before views exist; getActivity() returning null when detached is
     * absorbed by the catch.
     */
    private void refreshAdapter() {
        try {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (adapter != null) {
                        adapter.setData(DeviceManagerment.DeviceList);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void verifyCameraLimit() {
        try {
            if (DeviceManagerment.DeviceList.size() != 0) {
                listView.setVisibility(View.VISIBLE);
                mRootView.findViewById(R.id.empty_ll).setVisibility(View.GONE);
                // The add-device footer is removed once the list holds 128 or more devices, and it
                // is re-added when it is missing. The footer and rightIco stay visible together or
                // hidden together.
                if (listView.getFooterViewsCount() > 0 && DeviceManagerment.DeviceList.size() >= 128) {
                    listView.removeFooterView(addDeviceFootView);
                    rightIco.setVisibility(View.GONE);
                } else if (listView.getFooterViewsCount() == 0) {
                    listView.addFooterView(addDeviceFootView);
                    rightIco.setVisibility(View.VISIBLE);
                }
                adapter.setData(DeviceManagerment.DeviceList);
                // The isSetupDevice flag is consumed once: it scrolls to the top after a new
                // device is set up, then it is reset.
                if (UbiaApplication.isSetupDevice) {
                    UbiaApplication.isSetupDevice = false;
                    listView.setSelection(0);
                }
            } else {
                listView.setVisibility(View.GONE);
                mRootView.findViewById(R.id.empty_ll).setVisibility(View.VISIBLE);
            }
            // The countdown starts whether or not the list is empty.
            startGlobalCountdown();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getFamilyList() {
        FamilyJsonBean.FamilyList familyList = new FamilyJsonBean().new FamilyList();
        familyList.setToken(getHelper().getConfig("TOKEN"));
        newHttpClient.getFamilyList(getActivity(), familyList, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                LogUtils.dTag("guo..", "getFamilyList response:" + response.toString());
                try {
                    FamilyJsonBean.FamilyList.Result resp = new Gson().fromJson(response.toString(), FamilyJsonBean.FamilyList.Result.class);
                    if (resp != null) {
                        // Both code 0 and msg "success" are required; otherwise the local data
                        // stays untouched.
                        if (resp.getCode() == 0 && resp.getMsg().equals("success")) {
                            LocalDB localDB = new LocalDB(getActivity());
                            // Local locations are cleared only after a successful response, then
                            // rebuilt from the server list. An empty server list leaves no local
                            // locations.
                            localDB.cleanLocal();//先清空，再更新
                            List<FamilyJsonBean.FamilyList.Result.Data> dataList = resp.getData();
                            if (dataList != null && dataList.size() > 0) {
                                for (FamilyJsonBean.FamilyList.Result.Data data : dataList) {
                                    LocalInfo localInfo = new LocalInfo();
                                    localInfo.setId(data.getId());
                                    localInfo.setLocalName(data.getName());
                                    localInfo.setProvince(data.getProvince());
                                    localInfo.setCity(data.getCity());
                                    localInfo.setAddr_1(data.getAddr_1());
                                    localInfo.setAddr_2(data.getAddr_2());
                                    localInfo.setZip_code(data.getZip_code());
                                    localInfo.setCountry_code(data.getCountry_code());
                                    localInfo.setCountryName(getCountryName(data.getCountry_code()));
                                    localInfo.setZoneId(data.getZone_id());
                                    localInfo.setLbsCode(data.getLbs_code());
                                    localDB.addLocal(localInfo);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });
    }


}
