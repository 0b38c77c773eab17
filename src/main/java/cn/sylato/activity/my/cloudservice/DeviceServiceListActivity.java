/*
 * Lists the user's devices with their cloud-service state and sends a tapped device to a plan
 * purchase screen, a tip dialog, or a data top-up prompt. Each onResume clears the rows and makes
 * sure usable coupons are cached. It then loads service entries for every device in
 * DeviceManagerment.DeviceList, in batches of 20 on an IO thread, adding each batch to
 * serviceItems, which backs the adapter. On a tap the row's device is looked up locally to pick
 * the path. Overseas devices that suggest traffic sync check their 4G card first, cloud-capable
 * devices re-check their server status, and the rest go to purchase unless cloud is barred.
 */
package cn.sylato.activity.my.cloudservice;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import cn.sylato.UBell.R;
import cn.sylato.UbiaApplication;
import cn.sylato.activity.SimCardServiceActivity;
import cn.sylato.activity.my.cloudservice.pay.PayHistoryActivity;
import cn.sylato.activity.my.cloudservice.pay.PayServiceActivity;
import cn.sylato.activity.my.cloudservice.pay.PayServiceMainActivity;
import cn.sylato.base.BaseActivity;
import cn.sylato.bean.json.Card4GInfo;
import cn.sylato.bean.json.DeviceListJsonBean;
import cn.sylato.bean.json.DeviceServiceJsonBean;
import cn.sylato.bean.json.DeviceServiceNewJsonBean;
import cn.sylato.bean.result.ResultBase;
import cn.sylato.manager.UsableCouponCache;
import cn.sylato.util.ActivityManager;
import cn.sylato.util.DateUtil;
import cn.sylato.util.UbiaUtil;
import cn.sylato.widget.ServiceDeviceListAdapter;

import com.cysatec.Device;
import com.cysatec.manager.DeviceManagerment;
import com.cysatec.widget.DialogUtil;
import com.google.gson.Gson;
import com.http.GsonHttpResponseHandler;
import com.http.NewApiHttpClient;
import com.http.ServerApiClient;
import com.service.pay.PayUtil;
import com.sylato.serverapi.type.UbiaApiType_Card4gInfoReq;
import com.sylato.serverapi.type.UbiaApiType_GetUsableCouponsRequest;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class DeviceServiceListActivity extends BaseActivity {
    public ListView deviceLv;

    public TextView rightTv;

    ServiceDeviceListAdapter adapter;

    List<DeviceServiceJsonBean.Data.SList> serviceInfos = new ArrayList<>();
    /**
     * Rows shown by the adapter, in list-position order; the click handler indexes it directly by
     * position. Cleared in onResume and appended per batch.
     */
    List<DeviceServiceNewJsonBean.ItemsBean> serviceItems = new ArrayList<>();

    NewApiHttpClient httpClient;
    private Dialog showTipDialog, showComfirmDialog;
    private String uid;

    /**
     * Subscription of the batch load, kept so onDestroy can stop its callbacks.
     */
    Disposable disposable;
    /**
     * Guard so that the calls from onResume and from each batch's onNext start only one coupon
     * request at a time. It is reset on both success and error.
     */
    private boolean isQueryingCoupons;

    public DeviceServiceListActivity() {
        httpClient = NewApiHttpClient.getInstance();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_cloud);
        super.onCreate(savedInstanceState);
        findById();
        // Registers this screen with the app's activity stack helper.
        ActivityManager.getAppManager().addActivity(this);
        setTitle(getString(R.string.my_cloud));
        initView();
    }

    private void findById() {
        deviceLv = findViewById(R.id.device_lv);
        rightTv = findViewById(R.id.right_tv);
    }

    private void initView() {
        // Device uid passed in the intent, used by the single-device query getDeviceService().
        uid = getIntent().getStringExtra("uid");

        adapter = new ServiceDeviceListAdapter(this);
        deviceLv.setAdapter(adapter);
        deviceLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                try {
                    // Position maps straight into serviceItems, the same list handed to the
                    // adapter.
                    DeviceServiceNewJsonBean.ItemsBean itemsBean = serviceItems.get(position);
                    // Overwrites the server's name with the local device nickname, so the purchase
                    // screen shows what the user named the device.
                    itemsBean.setName(DeviceManagerment.getDevice(itemsBean.getUid()).deviceInfo.nickName);
                    Device device = DeviceManagerment.getDevice(itemsBean.getUid());
                    // First path: the device asks for traffic sync and the app is not in
                    // Chinese-language mode, so the 4G card's data and expiry are checked before
                    // any purchase.
                    if (device != null && device.deviceInfo.policy_suggest_sync_traffic && !UbiaUtil.isLanguageCns()) {
                        //国外并且设备支持,直接根据流量卡获取信息
                        getFlowInfo(device, itemsBean);
                        return;
                    }
                    // Second path: a cloud-capable device has its current service status
                    // re-queried, which may end in a tip instead of the purchase screen.
                    if (device != null && device.deviceInfo.cloud > 0) {
                        getDeviceService(device.getUid(), itemsBean);
                    } else {
                        if (device != null) {
                            // no_cloud == 1 only shows a legal-restriction tip; any other value
                            // goes to purchase.
                            if (device.deviceInfo.no_cloud == 1) {
                                showTipDialog = DialogUtil.getInstance().showTipDialog(DeviceServiceListActivity.this, getString(R.string.no_support_cloudvideo_by_law), getString(R.string.ok), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        showTipDialog.dismiss();
                                    }
                                });
                            } else {
                                gotoPayService(itemsBean);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        setRightTitle(getString(R.string.my_cloud_pay_record));
        rightTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(DeviceServiceListActivity.this, PayHistoryActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Passes the row as a Serializable under "slist". Chinese-language mode, or builds without
     * subscription support, use PayServiceActivity; others use PayServiceMainActivity.
     */
    private void gotoPayService(DeviceServiceNewJsonBean.ItemsBean itemsBean) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("slist", itemsBean);
        intent.putExtras(bundle);

        //选择套餐页面
        if (UbiaUtil.isLanguageCns() || !UbiaApplication.isSupportSubscription) {
            //国内版
            intent.setClass(DeviceServiceListActivity.this, PayServiceActivity.class);
        } else {
            //国外版
            intent.setClass(DeviceServiceListActivity.this, PayServiceMainActivity.class);
        }

        // The double-click check comes after the intent is built, so a rapid repeated tap builds
        // an intent but starts nothing.
        if (UbiaUtil.isDoubleClick()) return;
        startActivity(intent);
    }

    /**
     * Queries service status for one uid. If the response entry for that uid has CloudV2 with
     * status 1, it shows a tip to activate the service in another app; otherwise it opens purchase
     * for the tapped row.
     */
    public void getDeviceService(String uid, DeviceServiceNewJsonBean.ItemsBean itemsBean) {
        Map<String, Object> params = new LinkedHashMap<>();
        List<String> uids = new ArrayList<>();
        uids.add(uid);
        params.put("uids", uids);
        DeviceListJsonBean deviceListJsonBean = new DeviceListJsonBean();
        deviceListJsonBean.setToken(getHelper().getConfig("TOKEN"));

        httpClient.getDevcieServiceList(params, new GsonHttpResponseHandler<DeviceServiceNewJsonBean>() {
            @Override
            public void onStart() {
                showWaitDialog();
                super.onStart();
            }

            @Override
            public void onSuccess(int arg0, ResultBase<DeviceServiceNewJsonBean> data) {
                // A non-zero code or a null items list shows nothing; the wait dialog is still
                // closed in onFinish.
                if (data.getCode() == 0) {
                    List<DeviceServiceNewJsonBean.ItemsBean> itemsBeans = data.getData().getItems();
                    if (itemsBeans == null) return;
                    for (DeviceServiceNewJsonBean.ItemsBean bean : itemsBeans) {
                        // The response is a list, so the entry is matched by uid and the loop
                        // stops at the first match.
                        if (bean.getUid().equals(uid)) {
                            if (bean.getServices().getCloudV2() != null && bean.getServices().getCloudV2().getStatus() == 1) {
                                String tip1 = String.format(getString(R.string.activate_service_on_app), "UBoxPro");
                                DialogUtil.getInstance().showTipDialog(DeviceServiceListActivity.this, tip1, getString(R.string.ok), null);
                            } else {
                                gotoPayService(itemsBean);
                            }
                            break;
                        }
                    }
                }
            }

            @Override
            public void onFinish() {
                dismissWaitDialog();
                super.onFinish();
            }

            @Override
            public void onFailure(String arg1, Throwable e) {
            }
        });
    }

    //获取流量信息,查看是否购买套餐
    private void getFlowInfo(Device device, DeviceServiceNewJsonBean.ItemsBean services) {
        showWaitDialog();
        UbiaApiType_Card4gInfoReq req = new UbiaApiType_Card4gInfoReq();
        req.icc_id = device.deviceInfo.iccid;
        ServerApiClient.getApiService().callCard4gInfo(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseResponse -> {
                    dismissWaitDialog();
                    JSONObject response = PayUtil.buildServerApiResponseJson(baseResponse);
                    // A response that cannot be built returns silently; the wait dialog is already
                    // dismissed.
                    if (response == null) return;
                    int code = response.optInt("code");
                    if (code == 0) {//1.成功
                        Gson gson = new Gson();
                        try {
                            Card4GInfo.Resp resp = gson.fromJson(response.toString(), Card4GInfo.Resp.class);
                            //剩余流量,单位M,剩余< 200M或者剩余天数< 7则弹窗
                            Card4GInfo.Resp.DataBean data = resp.getData();
                            if (data != null) {
                                double leftFlow = data.getData_left();
                                // Takes the date part before the first space of expired_at,
                                // converts it, and subtracts the current epoch seconds. The result
                                // is treated as seconds remaining.
                                long leftDay = DateUtil.formatToCloudSaveDateStyleMs(data.getExpired_at().split(" ")[0]) - System.currentTimeMillis() / 1000;
                                // The threshold is 604800, seven days in seconds. Example: 150
                                // left prompts a top-up whatever the date; 500 left with ten days
                                // (864000) to go opens purchase.
                                if ((leftFlow < 200) || (leftDay < 7 * 24 * 60 * 60)) {
                                    // Continue opens the SIM card service screen for this device's
                                    // uid and ICCID, then closes the dialog.
                                    showComfirmDialog = DialogUtil.getInstance().showComfirmDialog(this, getString(R.string.top_up_your_traffic_first), getString(R.string._continue), getString(R.string.cancel), null, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            Intent intent = new Intent(DeviceServiceListActivity.this, SimCardServiceActivity.class);
                                            intent.putExtra("uid", device.getUid());
                                            intent.putExtra("iccid", device.deviceInfo.iccid);
                                            startActivity(intent);
                                            showComfirmDialog.dismiss();
                                        }
                                    }, null);
                                } else {
                                    //流量和剩余天数充足,可以进入套餐购买界面
                                    gotoPayService(services);
                                }
                            } else {
                                // A successful response without card data does not block purchase.
                                gotoPayService(services);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, throwable -> {
                    // On a network error the dialog is only dismissed and nothing else is shown.
                    dismissWaitDialog();
                });
    }

    /**
     * Loads service entries for all local devices in blocking calls on an IO thread, emitting one
     * result per batch to the main thread. Example: 45 devices send batches after the 20th and
     * 40th device, and the remaining 5 after the loop.
     */
    private void getDeviceService2() {
        Observable.create(new ObservableOnSubscribe<ResultBase<DeviceServiceNewJsonBean>>() {
            @Override
            public void subscribe(ObservableEmitter<ResultBase<DeviceServiceNewJsonBean>> e) throws Exception {
                List<String> uids = new ArrayList<>();
                int count = 0;
                for (Device device : DeviceManagerment.DeviceList) {
                    uids.add(device.getUid());
                    count++;
                    if (count % 20 == 0) {//每20个分批请求
                        Map<String, Object> params = new LinkedHashMap<>();
                        params.put("uids", uids);
                        // Blocking overload of the client, acceptable here only because subscribe
                        // runs on the IO scheduler.
                        ResultBase<DeviceServiceNewJsonBean> deviceServices = NewApiHttpClient.getInstance().getDevcieServiceList(params);
                        if (deviceServices != null) {
                            // Code 10004 shows the login-timeout dialog instead of emitting the
                            // batch.
                            if (deviceServices.getCode() == 10004) {
                                DialogUtil.getInstance().showLoginTimeoutDialog(DeviceServiceListActivity.this);
                            } else {
                                e.onNext(deviceServices);
                            }
                            // params holds this same list, so it is cleared only after the
                            // blocking call returns. A null result leaves it uncleared, and those
                            // uids go out again with the next batch.
                            uids.clear();
                        }
                    }
                }
                if (uids.size() > 0) {
                    Map<String, Object> params = new LinkedHashMap<>();
                    params.put("uids", uids);
                    ResultBase<DeviceServiceNewJsonBean> deviceServices = NewApiHttpClient.getInstance().getDevcieServiceList(params);
                    if (deviceServices != null) {
                        if (deviceServices.getCode() == 10004) {
                            DialogUtil.getInstance().showLoginTimeoutDialog(DeviceServiceListActivity.this);
                        } else {
                            e.onNext(deviceServices);
                        }
                    }
                }
                // Completion closes the wait dialog opened in onSubscribe.
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultBase<DeviceServiceNewJsonBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                        showWaitDialog();
                    }

                    @Override
                    public void onNext(ResultBase<DeviceServiceNewJsonBean> deviceServices) {
                        // A batch with no data or no items is skipped without touching the list.
                        if (deviceServices.getData() == null || deviceServices.getData().getItems() == null) return;
                        // The adapter receives the same growing list on every batch.
                        serviceItems.addAll(deviceServices.getData().getItems());
                        adapter.setData(serviceItems);
                        // Called after every batch; it returns early while the cache is filled or
                        // a request is in flight.
                        queryUsableCouponsForDeviceTags();
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                        dismissWaitDialog();
                    }
                });
    }

    /**
     * Loads the service entry for the uid extra and appends it to serviceItems for the adapter.
     */
    private void getDeviceService() {
        Map<String, Object> params = new LinkedHashMap<>();
        List<String> uids = new ArrayList<>();
        uids.add(uid);
        params.put("uids", uids);
        DeviceListJsonBean deviceListJsonBean = new DeviceListJsonBean();
        deviceListJsonBean.setToken(getHelper().getConfig("TOKEN"));

        httpClient.getDevcieServiceList(params, new GsonHttpResponseHandler<DeviceServiceNewJsonBean>() {
            @Override
            public void onStart() {
                super.onStart();
                showWaitDialog();
            }

            @Override
            public void onSuccess(int i, ResultBase<DeviceServiceNewJsonBean> data) {
                if (data.getCode() == 0) {

                    serviceItems.addAll(data.getData().getItems());
                    adapter.setData(serviceItems);

                    serviceItems.get(0).getServices().getUcloud().getService_start();
                    serviceInfos.get(0).getService().getUcloud().getService_start();

                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissWaitDialog();
            }

            @Override
            public void onFailure(String arg1, Throwable arg2) {
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing before the reload keeps rows from doubling when returning from the purchase or
        // top-up screens.
        serviceItems.clear();
        queryUsableCouponsForDeviceTags();
        getDeviceService2();//获取服务

    }

    /**
     * When the coupon cache already has entries it only refreshes the rows. Otherwise it requests
     * usable coupons for category "all" and caches the returned list, or null. The adapter is
     * refreshed after every outcome so rows can redraw their coupon tags.
     */
    private void queryUsableCouponsForDeviceTags() {
        if (!UsableCouponCache.isEmpty()) {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            return;
        }
        if (isQueryingCoupons) {
            return;
        }
        isQueryingCoupons = true;
        UbiaApiType_GetUsableCouponsRequest req = new UbiaApiType_GetUsableCouponsRequest();
        req.product_category = "all";
        ServerApiClient.getApiService().callGetUsableCoupons(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseResponse -> {
                    isQueryingCoupons = false;
                    // Success requires both a response and code 0; a missing data block caches
                    // null.
                    if (baseResponse != null && baseResponse.getCode() == 0) {
                        UsableCouponCache.setCoupons(
                                baseResponse.getData() != null ? baseResponse.getData().list : null
                        );
                    } else {
                        // 查询失败时按“无券”缓存
                        UsableCouponCache.setCoupons(null);
                    }
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }, throwable -> {
                    // Errors are cached the same way as a failed response, and the flag is cleared
                    // so a later call can retry.
                    isQueryingCoupons = false;
                    UsableCouponCache.setCoupons(null);
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the batch load is disposed; the coupon and card queries are not kept and are not
        // stopped here.
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
