/*
 * Shows the cloud services that can be bought for one device, lets the user pick a product,
 * creates an order on the server, and hands that order to the payment channel chosen in a bottom
 * dialog. Most steps are asynchronous. PayUtil replies arrive on payHandler, whose message code
 * decides the next step: list, order, pay dialog, sign or web page, then result screen. The
 * pay-result and device-state callbacks then close the screen or retry the order. The selection
 * lives in pidList, the adapter's statusHashMap and the currency and amount fields, which the pay
 * dialog later prints. Coupons are cached in UsableCouponCache and matched to products by length
 * in months, and the id sent with an order waits in pendingCouponId until a success marks it used.
 */
package cn.sylato.activity.my.cloudservice.pay;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnChildClickListener;
import android.widget.ExpandableListView.OnGroupClickListener;
import android.widget.ExpandableListView.OnGroupCollapseListener;
import android.widget.ExpandableListView.OnGroupExpandListener;
import android.widget.TextView;

import cn.sylato.UBell.R;
import cn.sylato.activity.SimCardServiceActivity;
import cn.sylato.activity.WebActivity;
import cn.sylato.base.BaseActivity;
import cn.sylato.bean.json.AlexaJsonBean;
import cn.sylato.bean.json.DeviceServiceJsonBean;
import cn.sylato.bean.json.DeviceServiceNewJsonBean;
import cn.sylato.manager.UsableCouponCache;
import cn.sylato.mv.data.busevent.ConstantsEvent;
import cn.sylato.mvvm.bus.RxBus;
import cn.sylato.ubox.wxapi.WxModule;
import cn.sylato.util.ActivityManager;
import cn.sylato.util.DateUtil;
import cn.sylato.util.StringUtils;
import cn.sylato.util.UbiaUtil;
import cn.sylato.widget.ServiceListAdapter;

import com.cysatec.Device;
import com.cysatec.deviceHandle.DeviceUtil;
import com.cysatec.interfaceManager.DeviceStateCallbackInterfaceToUi_Manager;
import com.cysatec.interfaceManager.DeviceStateCallbackToUiInterface;
import com.cysatec.interfaceManager.IOCtrlCallBackInterface;
import com.cysatec.interfaceManager.IOCtrlCallbackInterface_Manager;
import com.cysatec.interfaceManager.PayResultCallBackInterface;
import com.cysatec.interfaceManager.PayResultCallbackInterface_Manager;
import com.cysatec.manager.DeviceManagerment;
import com.cysatec.widget.DialogUtil;
import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.http.NewApiHttpClient;
import com.http.ServerApiClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.service.pay.PayType;
import com.service.pay.PayUtil;
import com.service.pay.alipay.AliPay;
import com.service.pay.json.PayloadResult;
import com.service.pay.json.order.Order;
import com.service.pay.json.order.UpgradeOrder;
import com.service.pay.json.product.Products;
import com.service.pay.json.product.ServiceList;
import com.service.pay.json.product.SubscriptionServiceList;
import com.service.pay.json.product.Upgrade;
import com.service.pay.json.sign.PaySign;
import com.service.pay.paypal.CaptruePaypalOrder;
import com.service.pay.paypal.PaypalOrderInfo;
import com.service.pay.weixin.gsonbean.WeixinOrder;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.sylato.serverapi.type.UbiaApiType_Card4gInfoReplyData;
import com.sylato.serverapi.type.UbiaApiType_Card4gInfoReq;
import com.sylato.serverapi.type.UbiaApiType_CardPkgExpireStatusEnum;
import com.sylato.serverapi.type.UbiaApiType_CardPkgFlowStatusEnum;
import com.sylato.serverapi.type.UbiaApiType_GetUsableCouponsRequest;
import com.sylato.serverapi.type.UbiaApiType_UserCouponInfo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 付费服务界面
 */
public class PayServiceActivity extends BaseActivity implements OnClickListener, DeviceStateCallbackToUiInterface, PayResultCallBackInterface, IOCtrlCallBackInterface {
    /**
     * Values of Message.what that payHandler switches on to choose the next step of the order
     * flow.
     */
    public static final int HANDLER_SERVICE = 1;
    public static final int HANDLER_ADDORDER = 2;
    public static final int HANDLER_ALIPAYSIGN = 3;
    public static final int HANDLER_VERIFYORDER = 4;
    public static final int HANDLER_WEIXINSIGN = 5;
    public static final int HANDLER_HISTORY = 6;
    public static final int HANDLER_CONNECT = 7;
    public static final int HANDLER_UPGRADEORDER = 8;
    public static final int HANDLER_PAYPALORDER = 9;
    public static final int HANDLER_CAPTUREPAYPAL = 10;
    public static final int HANDLER_ACTIVITED_SERVIER = 11;
    public static final int HANDLER_HISTORY_V2 = 12;
    public static final int HANDLER_SERVICE_V2 = 13;
    /**
     * Failure reply; its bundle carries a ready-made text under "msg" that is shown as is.
     */
    public static final int HANDLER_FAIL = -1;
    /**
     * Reply meaning the server refused a new order because one exists; it opens the unpaid-order
     * dialog instead of a pay dialog.
     */
    public static final int HANDLER_ORDER_EXIST = 50008;
    public TextView freeTv;
    public TextView nameTv;
    public Button openBtn;
    public TextView rightTv;
    public ExpandableListView serviceLv;
    private Dialog showTipDialog;
    /**
     * Starts as PAYPAL_WEB. onCreate resets it for Chinese-language settings,
     * configurePayDialogOptions resets it each time a pay dialog is built, and each channel row
     * click in that dialog changes it again.
     */
    private PayType payType = PayType.PAYPAL_WEB;
    /**
     * Service record passed in under "slist"; isSubscribe, fillProductToUI, onClick and payHandler
     * read its cloud and Alexa sub-records.
     */
    private DeviceServiceNewJsonBean.ItemsBean sList;
    /**
     * Built from the HANDLER_SERVICE reply; expandable-list group positions index straight into
     * it, so its order must match the adapter's data.
     */
    private List<ServiceList> serviceList;
    /**
     * Last upgrade order; showStripePay falls back to it only when order is null.
     */
    private UpgradeOrder.Resp upgradeOrder;
    /**
     * Last normal order; showPayDialog reads its amounts, coupon and ids.
     */
    private Order order;
    private Dialog bottomPaydDialog;
    /**
     * Ids of the selected products. addAliPayOrder sends the whole list, while getSelectedCouponId
     * and upgradeService read only its first entry.
     */
    private List<String> pidList = new ArrayList<String>();
    private ServiceListAdapter listAdapter;
    private Device device;
    private ProgressDialog progressDialog;
    private Dialog showComfirmDialog;
    private Dialog showComfirmDialog2;
    private String uid;
    /**
     * Price text printed by showPayAmount; set on product selection, then overwritten from the
     * order before each pay dialog is shown.
     */
    private String amount;
    /**
     * Currency text printed next to amount, kept in step with it.
     */
    private String currency;
    private String serverIden;
    private int month;
    private int currService;
    private Upgrade upgrade;
    private boolean isHasFreeService;
    private boolean isAlexa;
    /**
     * True only between an Alexa Open tap that started a device reconnect and the first matching
     * device state that turns it into an order attempt.
     */
    private boolean alexaOrderPending;
    private boolean needUpgrade;
    /**
     * Sent to the history screen as "isAll"; once the unpaid-order dialog's action sets it, it
     * stays true for the rest of this screen's life.
     */
    private boolean isAllOrder;
    Dialog orderExistDialog;
    NewApiHttpClient httpClient = NewApiHttpClient.getInstance();
    /**
     * Threshold in remaining service days; above it the Open button asks for confirmation before
     * ordering, so renewing early is never silent.
     */
    private long expireDay = 180;
    /**
     * Guards against overlapping coupon requests; every reply path of the request resets it.
     */
    private boolean isCouponQuerying;
    /**
     * Coupon id sent with the last order, or empty; updateUsedCouponState consumes it once.
     */
    private String pendingCouponId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_cloud_pay);
        super.onCreate(savedInstanceState);
        findById();
        ActivityManager.getAppManager().addActivity(this);
        setTitle(getString(R.string.my_cloud));

        // When "slist" is absent, uid and name come from plain extras instead and sList stays
        // null.
        sList = (DeviceServiceNewJsonBean.ItemsBean) getIntent().getExtras().getSerializable("slist");
        if (sList != null) {
            nameTv.setText(sList.getName());
            uid = sList.getUid();
        } else {
            uid = getIntent().getStringExtra("uid");
            String name = getIntent().getStringExtra("name");
            nameTv.setText(name);
        }
        // Chinese-language settings default the channel to ALIPAY; other languages keep PAYPAL_WEB
        // until a pay dialog picks its own default.
        if (UbiaUtil.isLanguageCns()) {
            payType = PayType.ALIPAY;
        }
        // The device object is looked up by uid and later used for Alexa status, reconnects,
        // product id and 4G checks.
        device = DeviceManagerment.getDevice(uid);
        setRightTitle(getString(R.string.my_cloud_pay_record));
        // Registers this screen for device state and IO-control replies; the pay-result callback
        // is set in onResume instead and cleared in onDestroy.
        DeviceStateCallbackInterfaceToUi_Manager.getInstance().setCallback(this);
        IOCtrlCallbackInterface_Manager.getInstance().setCallback(this);
        initEventListener();
        initListView();
        getServiceList();
    }

    private void findById() {
        rightTv = (TextView) findViewById(R.id.right_tv);
        serviceLv = (ExpandableListView) findViewById(R.id.service_lv);
        openBtn = (Button) findViewById(R.id.open_btn);
        nameTv = (TextView) findViewById(R.id.device_name_tv);
        freeTv = (TextView) findViewById(R.id.free_tv);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set in onResume so the pay-result callback points back here again after another screen
        // has taken it.
        PayResultCallbackInterface_Manager.getInstance().setCallback(this);
    }

    @Override
    public void registerRxBus() {
        super.registerRxBus();
        addSubscribe(
                RxBus.getDefault().toObservable(Integer.class)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Integer>() {
                            @Override
                            public void accept(Integer code) {
                                // A coupon refresh event only re-tags products from the current
                                // cache; it does not send a new coupon query.
                                if (code == ConstantsEvent.PAY_CLOUD_COUPON_REFRESH) {
                                    updateProductCouponTags();
                                }
                            }
                        }));
    }

    private void initListView() {
        // The first listener starts a free trial and the second an upgrade order; both read the
        // group position from the tapped view's tag.
        listAdapter = new ServiceListAdapter(this, new OnClickListener() {

            @Override
            public void onClick(View v) {
                int position = (Integer) v.getTag();
                freeTrial(position);
            }
        }, new OnClickListener() {

            @Override
            public void onClick(View v) {
                int position = (Integer) v.getTag();
                upgradeService(position);
            }
        });
        serviceLv.setAdapter(listAdapter);
        serviceLv.setOnGroupClickListener(new OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning false lets the list expand or collapse the group itself, which in turn
                // fires the expand and collapse listeners below.
                return false;
            }
        });
        serviceLv.setOnGroupCollapseListener(new OnGroupCollapseListener() {
            @Override
            public void onGroupCollapse(int groupPosition) {
                // Collapsing a group unselects all of its products. The button is disabled only
                // when no product of any group is still selected.
                for (Products p : serviceList.get(groupPosition).getProducts()) {
                    listAdapter.statusHashMap.put(p.getId(), false);
                    pidList.remove(p.getId());
                }
                listAdapter.notifyDataSetChanged();
                if (pidList.size() == 0) {
                    openBtn.setEnabled(false);
                    openBtn.setTextColor(getResources().getColor(R.color.gray_color));
                }
            }
        });
        serviceLv.setOnGroupExpandListener(new OnGroupExpandListener() {

            @Override
            public void onGroupExpand(int groupPosition) {
                // A non-zero result means isSubscribe has already set the button for an existing
                // subscription, so no product is preselected.
                if (isSubscribe(serviceList.get(groupPosition).getIdent(), groupPosition, 0) != 0) {
                    return;
                }
                // The list is cleared first and every other group is collapsed, so only one group
                // is open and its preselected product is the only one left in pidList.
                pidList.clear();
                try {
                    for (int i = 0; i < serviceList.size(); i++) {
                        if (i != groupPosition) {
                            serviceLv.collapseGroup(i);
                        }
                    }
                    // The "Alexa" ident switches Open to the Alexa branch; when the device reports
                    // alexaStatus 0, a tip is shown but selection still goes on.
                    if (serviceList.get(groupPosition).getIdent().equals("Alexa")) {
                        isAlexa = true;
                        if (device.deviceInfo.alexaStatus == 0) {
                            DialogUtil.getInstance().showTipDialog(PayServiceActivity.this,
                                    getString(R.string.pay_alexaid_first_tip), getString(R.string.ok), null);
                        }
                    } else {
                        isAlexa = false;
                    }
                    // Preselects the group's first product and copies its price and currency, so
                    // Open works right after expanding without a child tap.
                    String pid = serviceList.get(groupPosition).getProducts().get(0).getId();
                    currency = serviceList.get(groupPosition).getProducts().get(0).getCurrency();
                    amount = String.valueOf(serviceList.get(groupPosition).getProducts().get(0).getAmount_cny());
                    listAdapter.statusHashMap.put(pid, true);
                    pidList.add(pid);
                    listAdapter.notifyDataSetChanged();
                    openBtn.setEnabled(true);
                    openBtn.setTextColor(getResources().getColor(R.color.orange));
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        });
        serviceLv.setOnChildClickListener(new OnChildClickListener() {

            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Tapping a product toggles it and unselects its siblings, so each group has at
                // most one selected product. Price and currency change only when a product becomes
                // selected, not when it is unselected.
                String clickPid = serviceList.get(groupPosition).getProducts().get(childPosition).getId();
                for (Products p : serviceList.get(groupPosition).getProducts()) {
                    if (clickPid.equals(p.getId()) == true) {
                        if (listAdapter.statusHashMap.get(p.getId())) {
                            listAdapter.statusHashMap.put(p.getId(), false);
                            pidList.remove(p.getId());
                            LogUtils.dTag("guo..", "onChildClick 取消选定产品 :" + p.getId());
                        } else {
                            listAdapter.statusHashMap.put(p.getId(), true);
                            pidList.add(p.getId());
                            currency = p.getCurrency();
                            amount = String.valueOf(p.getAmount_cny());
                            LogUtils.dTag("guo..", "onChildClick 已选定产品 :" + p.getId());
                        }
                    } else {
                        listAdapter.statusHashMap.put(p.getId(), false);
                        pidList.remove(p.getId());
                        LogUtils.dTag("guo..", "onChildClick 取消选定产品 11:" + p.getId());
                    }
                }
                listAdapter.notifyDataSetChanged();
                // Returning true consumes the click so the list does no default child handling.
                return true;
            }
        });
    }

    /**
     * Compares the newest cloud auto-subscription with the group and child being opened and sets
     * openBtn to match. It returns 1 when buying is blocked, 2 when that subscription is
     * suspending or suspended, and 0 otherwise, including when there is no subscription or any
     * exception is thrown.
     */
    private int isSubscribe(String service_ident, int groupPosition, int childPosition) {
        try {
            if (sList.getServices().getUcloud().getAuto_subscribe() != null) {
                int size = sList.getServices().getUcloud().getAuto_subscribe().size();
                if (size > 0) {
                    // The last entry of the auto-subscribe list is taken as the current
                    // subscription.
                    DeviceServiceNewJsonBean.ItemsBean.ServicesBean.UcloudBean.AutoSubscribeBeanXX auto_subscribe = sList.getServices().getUcloud().getAuto_subscribe().get(size - 1);
                    // Any channel other than "paypal" blocks every group with the "in progress"
                    // text.
                    if (!auto_subscribe.getChannel().equals("paypal")) {
                        openBtn.setEnabled(false);
                        openBtn.setTextColor(getResources().getColor(R.color.gray_color));
                        openBtn.setText(R.string.camera_subscription_in_progress);
                        return 1;
                    }
                    LogUtils.dTag("guo..isSubscribe", (sList.getServices().getUcloud().getService_ident() + "//" + service_ident));
                    // An activating or activated subscription blocks upgrade groups outright; for
                    // the subscribed service it blocks only the product whose cycle matches.
                    if ((auto_subscribe.getState().equals("2_activating") || auto_subscribe.getState().equals("3_activated"))) {
                        if (serviceList.get(groupPosition).isUpgrade()) {
                            openBtn.setEnabled(false);
                            openBtn.setTextColor(getResources().getColor(R.color.orange));
                            openBtn.setText(R.string.camera_subscription_in_progress);
                            return 1;
                        }
                        LogUtils.dTag("guo..Cycle_month()", auto_subscribe.getCycle_month() + "//" + childPosition);
                        if (service_ident.equals(sList.getServices().getUcloud().getService_ident())) {
                            // Cycle-to-child map: 1 month is child 0, 6 months child 1 and 12
                            // months child 2. For example, an active 6-month plan blocks child 1
                            // but enables child 0. onGroupExpand always passes child 0, so there
                            // only a 1-month cycle blocks.
                            if ((auto_subscribe.getCycle_month() == 1 && childPosition == 0)
                                    || (auto_subscribe.getCycle_month() == 6 && childPosition == 1)
                                    || (auto_subscribe.getCycle_month() == 12 && childPosition == 2)) {
                                openBtn.setEnabled(false);
                                openBtn.setTextColor(getResources().getColor(R.color.gray_color));
                                openBtn.setText(R.string.camera_subscription_in_progress);
                                return 1;
                            } else {
                                openBtn.setText(R.string.my_cloud_price_open);
                                openBtn.setEnabled(true);
                                openBtn.setTextColor(getResources().getColor(R.color.orange));
                            }
                        }
                    }
                    LogUtils.dTag("guo..",
                            "getState=" + auto_subscribe.getState() + "isSubscribe:" + service_ident + ".."
                                    + sList.getServices().getUcloud().getService_ident());
                    // For a suspending or suspended subscription to the same service, the button
                    // is set by the same cycle map. The method then returns 2 in both cases, so
                    // the expand listener does not preselect.
                    if (((auto_subscribe.getState().equals("4_suspending") || auto_subscribe.getState().equals("5_suspended")) && service_ident.equals(sList.getServices().getUcloud().getService_ident()))) {
                        if ((auto_subscribe.getCycle_month() == 1 && childPosition == 0)
                                || (auto_subscribe.getCycle_month() == 6 && childPosition == 1)
                                || (auto_subscribe.getCycle_month() == 12 && childPosition == 2)) {
                            openBtn.setEnabled(false);
                            openBtn.setText(R.string.camera_subscription_in_progress);
                        } else {
                            openBtn.setEnabled(true);
                            openBtn.setText(R.string.my_cloud_price_open);
                        }
                        openBtn.setTextColor(getResources().getColor(R.color.orange));
                        return 2;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    private void initEventListener() {
        openBtn.setOnClickListener(this);
        rightTv.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                gotoHistory();
            }
        });

    }

    private void gotoHistory() {
        Intent intent = new Intent();
        intent.putExtra("uid", uid);
        intent.putExtra("isAll", isAllOrder);
        intent.setClass(this, PayHistoryActivity.class);
        // The double-tap guard sits after the intent is built, so a second quick tap builds an
        // intent and drops it without opening a second history screen.
        if (UbiaUtil.isDoubleClick()) {
            return;
        }
        startActivity(intent);
    }

    private void showOrderExistDialog() {
        // Confirm opens the history with all orders (isAllOrder stays true afterwards); cancel
        // only closes the dialog.
        orderExistDialog = DialogUtil.getInstance().showComfirmDialog(this, null,
                getString(R.string.go_to_operation), getString(R.string.cancel),
                getString(R.string.order_unpaid_tip), 0, new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        orderExistDialog.dismiss();
                        isAllOrder = true;
                        gotoHistory();
                    }
                }, new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        orderExistDialog.dismiss();
                    }
                });
    }

    /**
     * 跳转到第三方支付
     */
    private void showPingpongPay(String orderId) {
        // Opens a payment page built from the login token and order id; the wait dialog is closed
        // first because no reply comes back on payHandler for this path.
        dismissWaitDialog();
        String token = getHelper().getConfig("TOKEN");
        String url = PayUtil.getInstance(context).getPingpongUrl(token, orderId);
        PayUtil.getInstance(this).openUrl(this, url, false);
    }

    private void showPalPay(String orderId) {
        // Same as the PINGPONG path but with the PAYPAL_WEB page URL and true as the last openUrl
        // argument.
        dismissWaitDialog();
        String token = getHelper().getConfig("TOKEN");
        String url = PayUtil.getInstance(context).getPayPalUrl(token, orderId);
        PayUtil.getInstance(this).openUrl(this, url, true);
    }

    private void showStripePay(int id) {
        dismissWaitDialog();
        String token = getHelper().getConfig("TOKEN");
        String orderId = "";
        String description = "";
        double amount = 0;
        // Takes id, subject and the first detail's USD amount from order when present, else from
        // upgradeOrder. A double of 9.99 becomes "$9.99"; with neither order the URL gets empty
        // ids and "$0.0".
        if (order != null) {
            orderId = order.getData().getOrder_id();
            amount = order.getData().getDetails().get(0).getamount_usd();
            description = order.getData().getSubject();
        } else if (upgradeOrder != null) {
            orderId = upgradeOrder.getData().getOrder_id();
            amount = upgradeOrder.getData().getDetails().get(0).getAmount_usd();
            description = upgradeOrder.getData().getSubject();
        }
        String url = PayUtil.getInstance(this).getStripeUrl(token, orderId, description, "$" + amount);
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", "");
        // The double-tap guard skips opening a second web page for a repeated tap.
        if (UbiaUtil.isDoubleClick()) {
            return;
        }
        startActivity(intent);
    }

    /**
     * 免费试用
     */
    private void freeTrial(int position) {
        // Asks the server to start a free trial of the tapped group's service for this device.
        DeviceServiceJsonBean.Request request = new DeviceServiceJsonBean().new Request();
        request.setToken(getHelper().getConfig("TOKEN"));
        request.setDevice_uid(uid);
        request.setService_ident(serviceList.get(position).getIdent());
        LogUtils.dTag("guo..freeTrial", "Service_ident=" + serviceList.get(position).getIdent());
        // 调用免费使用接口
        httpClient.freeTrial(PayServiceActivity.this, request, new JsonHttpResponseHandler() {

            @Override
            public void onStart() {
                super.onStart();
                showWaitDialog();
            }

            public void onSuccess(int statusCode, JSONObject response) {
                LogUtils.dTag("guo..", "freeTrial response:" + response.toString());
                dismissWaitDialog();
                // Code 0 posts a sticky refresh so cloud lists reload, then OK on the tip closes
                // this screen; any other code shows the server's error text and leaves the screen
                // open.
                int code = response.optInt("code");
                if (code != 0) {
                    NewApiHttpClient.showErrMsg(PayServiceActivity.this, code);
                } else {
                    RxBus.getDefault().postSticky(ConstantsEvent.LIVECLOUDLIST_REFRESH_EVENT_PAY_SUCCESS);
                    showTipDialog =
                            DialogUtil.getInstance().showTipDialog(PayServiceActivity.this, getString(R.string.my_cloud_free_tip),
                                    getString(R.string.ok), new OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            showTipDialog.dismiss();
                                            finish();
                                        }
                                    });
                }
            }

            @Override
            public void onFailure(Throwable error, JSONObject resp) {
                LogUtils.dTag("guo..", "freeTrial onFailure:" + error.getMessage());
                // A network failure shows the generic network error and closes the wait dialog, so
                // the user can tap again.
                getHelper().showMessage(R.string.login_neterror);
                dismissWaitDialog();
            }
        });
    }

    /**
     * Receives the payment SDK result as what 99 with a text in obj. A sticky list refresh is
     * posted whatever the outcome, and success is decided by the case-sensitive substring
     * "Success".
     */
    private Handler alipayHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 99) {
                String resultInfo = (String) msg.obj;
                RxBus.getDefault().postSticky(ConstantsEvent.LIVECLOUDLIST_REFRESH_EVENT);
                if (resultInfo.contains("Success")) {
                    goPayResult(true);
                } else {
                    goPayResult(false);
                }
            }
            return false;
        }
    });

    @Override
    protected void onPause() {
        // Closes the wait dialog and bottom pay dialog when the screen leaves the foreground, so
        // neither stays attached to a paused activity.
        dismissWaitDialog();
        if (bottomPaydDialog != null && bottomPaydDialog.isShowing()) {
            bottomPaydDialog.dismiss();
        }
        super.onPause();
    }

    private void getServiceList() {
        // The list is requested only when the "android_level_price" flag is off. The wait dialog
        // is shown either way, and payHandler closes it on the first reply of any kind.
        if (!getHelper().getBooleanConfig("android_level_price", false)) {
            PayUtil.getInstance(this).getServiceList("non-subscription", uid, payHandler, this);
        }

        showWaitDialog();

    }

    /**
     * 创建订单
     */
    private void addAliPayOrder() {
        // Creates the purchase order for the selected products. The channel is chosen only
        // afterwards, in the pay dialog built from the reply that arrives on payHandler.
        try {
            // The coupon id is cleared first so a failed or coupon-free order never leaves an old
            // id to be marked used later.
            pendingCouponId = "";
            // With the flag on, addOrderV3 is sent for this uid with no coupon, so pendingCouponId
            // stays empty.
            if (getHelper().getBooleanConfig("android_level_price", false)) {
                List<String> loopList = new ArrayList<String>();
                loopList.add(uid);
                PayUtil.getInstance(this).addOrderV3(loopList, false, currency, serverIden, month,
                        payHandler);
            } else {
                // Otherwise the coupon tagged on the first selected product goes with the order
                // and is remembered until payment succeeds.
                pendingCouponId = getSelectedCouponId();
                PayUtil.getInstance(this).addOrderV2(getHelper().getConfig("TOKEN"), pidList,
                        currency, false, uid, pendingCouponId, payHandler, this);
            }
            // runOnUiThread makes showing the wait dialog valid whichever thread calls this
            // method.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showWaitDialog();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 创建升级订单
     */
    private void upgradeService(int position) {
        // With nothing selected, the first product of the first group stands in, so the upgrade
        // request always has a product id when the list is non-empty.
        if (pidList.size() == 0) {
            if (serviceList.size() > 0) {
                pidList.add(serviceList.get(0).getProducts().get(0).getId());
            }
        }

        String currency = serviceList.get(position).getProducts().get(0).getCurrency();
        String ident = serviceList.get(position).getIdent();
        // The first selected id must be numeric text, since Integer.parseInt throws otherwise and
        // nothing in this method catches it.
        PayUtil.getInstance(this).addUpgradeOrder(getHelper().getConfig("TOKEN"), currency,
                ident, Integer.parseInt(pidList.get(0)), uid, payHandler, this);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showWaitDialog();
            }
        });
    }

    /**
     * 创建微信订单
     */
    private void wxOrderInfo(int id) {
        // Requests order info for WEIXIN; the reply lands on payHandler.
        PayUtil.getInstance(this).wxOrderInfo(getHelper().getConfig("TOKEN"), id, payHandler);
    }

    /**
     * 创建paypal订单
     */
    private void createPaypal(String orderId) {
        showWaitDialog();
        // Creates a PAYPAL order for the server order id; the reply arrives as HANDLER_PAYPALORDER
        // and shows the PayPal button dialog.
        PayUtil.getInstance(this).createPaypalOrder(orderId, payHandler);
    }

    private void signWxOrder(int id, String orderId) {
        // Asks the server to sign a WEIXIN payment; the signed order comes back as
        // HANDLER_WEIXINSIGN.
        PayUtil.getInstance(this).signWxOrder(getHelper().getConfig("TOKEN"), id, orderId, payHandler);
    }

    private void signOrder(String orderId) {
        // Asks the server to sign an ALIPAY payment; the signed order text comes back as
        // HANDLER_ALIPAYSIGN.
        PayUtil.getInstance(this).signOrder(getHelper().getConfig("TOKEN"), orderId, payHandler);
    }

    private void verifyOrder(PayloadResult result) {
        // Sends the SDK payload to the server for checking; the verdict comes back as
        // HANDLER_VERIFYORDER.
        PayUtil.getInstance(this).verifyOrder(result, payHandler);
    }

    private void goPayResult(boolean success) {
        // A success marks the pending coupon used before the result screen opens, so the product
        // tags no longer offer it.
        if (success) {
            updateUsedCouponState();
        }
        Intent intent = new Intent();
        if (success) {
            intent.setClass(this, PaySuccessActivity.class);
        } else {
            intent.setClass(this, PayFailedActivity.class);
        }
        // The double-tap guard keeps two result screens from opening when two success paths fire
        // close together.
        if (UbiaUtil.isDoubleClick()) {
            return;
        }
        startActivity(intent);
    }

    /**
     * Checks the data plan of the device's SIM (by its ICCID) after a 4G payment and shows a
     * purchase tip when needed. A reply with no matching status, or any error, shows nothing and
     * leaves the screen open.
     */
    public void getCardServices() {
        showWaitDialog();
        UbiaApiType_Card4gInfoReq request = new UbiaApiType_Card4gInfoReq();
        request.icc_id = device.deviceInfo.iccid;
        ServerApiClient.getApiService().callCard4gInfo(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseResponse -> {
                    dismissWaitDialog();
                    if (baseResponse.getCode() == 0) {
                        UbiaApiType_Card4gInfoReplyData.Data data = baseResponse.getData();
                        // The checks run in order: trial-only first, then expired, run out or
                        // never activated, then soon-to-expire or low. The status field is
                        // compared against values from both the expire and the flow enums.
                        if (data.only_has_trial) {
                            //没有正式套餐
                            showPurchaseTipDialog(getString(R.string.pay_device_trial_data_plan_expire_tip));
                        } else if (data.card_pkg_expire_status.equals(UbiaApiType_CardPkgExpireStatusEnum.CardPkgExpireStatus_Expired.getValue()) ||
                                data.card_pkg_expire_status.equals(UbiaApiType_CardPkgFlowStatusEnum.CardPkgFlowStatus_RunOut.getValue()) ||
                                StringUtils.isEmpty(data.activated_at)) {
                            //流量用完，提示续费
                            showPurchaseTipDialog(getString(R.string.pay_device_data_plan_exhausted_tip));
                        } else if (data.card_pkg_expire_status.equals(UbiaApiType_CardPkgExpireStatusEnum.CardPkgExpireStatus_SoonToExpire.getValue()) ||
                                data.card_pkg_expire_status.equals(UbiaApiType_CardPkgFlowStatusEnum.CardPkgFlowStatus_Low.getValue())) {
                            //即将到期，提示续费
                            showPurchaseTipDialog(getString(R.string.pay_device_data_plan_expiring_tip));
                        }
                    }
                }, throwable -> {
                    dismissWaitDialog();
                });
    }

    private void showPurchaseTipDialog(String tip) {
        // The purchase action opens the SIM service screen for this device and closes this one;
        // cancel just closes the dialog.
        showComfirmDialog2 = DialogUtil.getInstance().showComfirmDialog(PayServiceActivity.this, null,
                getString(R.string.pay_purchase),
                getString(R.string.cancel), tip, new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        showComfirmDialog2.dismiss();
                        if (device != null) {
                            try {
                                Intent intent = new Intent(PayServiceActivity.this, SimCardServiceActivity.class);
                                intent.putExtra("uid", device.getUid());
                                intent.putExtra("iccid", device.deviceInfo.iccid);
                                startActivity(intent);
                                finish();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }, null);
    }

    private void payWeixin(WeixinOrder sign) {
        // Copies each field of the signed order into a WeChat SDK PayReq and sends it through
        // WxModule; the result comes back through the pay-result callback.
        PayReq req = new PayReq();
        req.appId = sign.getOrder_info().getAppid();
        LogUtils.dTag("guo..payWeixin", "appId=" + sign.getOrder_info().getAppid() + " #############");
        req.partnerId = sign.getOrder_info().getPartnerid();
        LogUtils.dTag("guo..payWeixin", "partnerId=" + sign.getOrder_info().getPartnerid() + " #############");
        req.prepayId = sign.getOrder_info().getPrepayid();
        LogUtils.dTag("guo..payWeixin", "prepayId=" + sign.getOrder_info().getPrepayid() + " #############");
        req.packageValue = sign.getOrder_info().getPkg();
        LogUtils.dTag("guo..payWeixin", "packageValue=" + sign.getOrder_info().getPkg() + " #############");
        req.nonceStr = sign.getOrder_info().getNoncestr();
        LogUtils.dTag("guo..payWeixin", "nonceStr=" + sign.getOrder_info().getNoncestr() + " #############");
        req.timeStamp = sign.getOrder_info().getTimestamp();
        LogUtils.dTag("guo..payWeixin", "timeStamp=" + sign.getOrder_info().getTimestamp() + " #############");
        req.sign = sign.getOrder_info().getSign();
        LogUtils.dTag("guo..payWeixin", "sign=" + sign.getOrder_info().getSign());
        WxModule.getInstance().sendPayReq(req);
    }

    private void payAli(String orderInfo) {
        LogUtils.dTag("guo..orderInfo", "orderInfo=" + orderInfo);
        // Starts the Alipay SDK with the signed order text; the result is posted to alipayHandler
        // as what 99.
        AliPay aliPay = new AliPay();
        aliPay.pay(this, orderInfo, alipayHandler);
    }

    private void fillProductToUI() {
        // The trial flag is true when either the cloud or the bird-detection service still has a
        // trial. Coupon tags are added once the list is shown.
        listAdapter.setData(
                serviceList,
                payType,
                sList.getServices().getUcloud().isHas_trial()
                        || sList.getServices().getBirdDetection().isHas_trial(), false, needUpgrade,
                currService);
        dismissWaitDialog();
        queryUsableCouponsForProductTags();
    }

    private void queryUsableCouponsForProductTags() {
        queryUsableCouponsForProductTags(false);
    }

    /**
     * A forced call always queries the server. Otherwise a non-empty cache is reused, so an empty
     * cache (including one emptied by a failed query) is queried again next time.
     */
    private void queryUsableCouponsForProductTags(boolean forceRefresh) {
        if (isCouponQuerying) {
            return;
        }
        if (!forceRefresh && !UsableCouponCache.isEmpty()) {
            updateProductCouponTags();
            return;
        }
        isCouponQuerying = true;
        UbiaApiType_GetUsableCouponsRequest request = new UbiaApiType_GetUsableCouponsRequest();
        request.product_category = "cloudstorage";
        ServerApiClient.getApiService().callGetUsableCoupons(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resp -> {
                    // Every reply path clears the busy flag and re-tags products; a non-zero code
                    // or an error stores null in the cache.
                    isCouponQuerying = false;
                    if (resp != null && resp.getCode() == 0) {
                        UsableCouponCache.setCoupons(resp.getData() != null ? resp.getData().list : null);
                    } else {
                        UsableCouponCache.setCoupons(null);
                    }
                    updateProductCouponTags();
                }, throwable -> {
                    isCouponQuerying = false;
                    UsableCouponCache.setCoupons(null);
                    updateProductCouponTags();
                });
    }

    /**
     * A coupon counts only in state "use_ready" or "using" and while unexpired. An expiry of null
     * or 0 means no limit, and an expiry equal to now counts as expired.
     */
    private boolean isUsableCoupon(UbiaApiType_UserCouponInfo item, long nowUtcSeconds) {
        String state = item.state;
        long expireAt = item.use_expire_at_utc == null ? 0L : item.use_expire_at_utc;
        return ("use_ready".equals(state) || "using".equals(state))
                && (expireAt <= 0L || expireAt > nowUtcSeconds);
    }

    /**
     * "all" matches any category; otherwise the text must equal the product category exactly, and
     * a null category never matches.
     */
    private boolean isCouponCategoryMatched(UbiaApiType_UserCouponInfo item, String productCategory) {
        return "all".equals(item.product_category)
                || productCategory.equals(item.product_category);
    }

    /**
     * Recomputes each product's coupon flag and id from the cache, so it must run after
     * serviceList is built; before that it does nothing.
     */
    private void updateProductCouponTags() {
        if (serviceList == null) {
            return;
        }
        for (ServiceList service : serviceList) {
            if (service.getProducts() == null) {
                continue;
            }
            for (Products product : service.getProducts()) {
                String couponId = getMatchedCouponId(product.getDay_num(), "cloudstorage");
                product.setHasUsableCoupon(!TextUtils.isEmpty(couponId));
                product.setUsableCouponId(couponId);
            }
        }
        if (listAdapter != null) {
            listAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Resets every product to no coupon and redraws the list.
     */
    private void clearProductCouponTags() {
        if (serviceList == null) {
            return;
        }
        for (ServiceList service : serviceList) {
            if (service.getProducts() == null) {
                continue;
            }
            for (Products product : service.getProducts()) {
                product.setHasUsableCoupon(false);
                product.setUsableCouponId("");
            }
        }
        if (listAdapter != null) {
            listAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Picks the coupon with the highest discount_percent for a product's length. For example,
     * "365" days becomes month "12". Coupon A with months ["all"] at 10 and coupon B with ["12"]
     * at 20 both match, and B wins. On a tie the earlier coupon stays, and a length outside the
     * known ranges gets no coupon.
     */
    private String getMatchedCouponId(String days, String productCategory) {
        String month = convertDaysToMonth(days);
        if (TextUtils.isEmpty(month)) {
            return "";
        }
        long nowUtcSeconds = System.currentTimeMillis() / 1000L;
        String deviceProductId = getDeviceProductId();
        String matchedCouponId = "";
        // Long.MIN_VALUE together with the empty-id check makes the first matching coupon always
        // taken.
        long matchedPriority = Long.MIN_VALUE;
        for (UbiaApiType_UserCouponInfo item : UsableCouponCache.getCoupons()) {
            // Null entries, unusable or expired coupons, other categories, other device products,
            // and coupons missing months or a discount are skipped.
            if (item == null
                    || !isUsableCoupon(item, nowUtcSeconds)
                    || !isCouponCategoryMatched(item, productCategory)
                    || !UsableCouponCache.isCouponProductMatched(item, deviceProductId)
                    || item.months == null
                    || item.discount_percent == null) {
                continue;
            }

            for (String rawMonth : item.months) {
                boolean monthMatched = "all".equals(rawMonth)
                        || month.equals(rawMonth);
                if (monthMatched) {
                    // A matching month on a coupon with no id ends the scan of that coupon's
                    // months without taking it.
                    if (TextUtils.isEmpty(item.coupon_id)) {
                        break;
                    }
                    long priority = item.discount_percent;
                    if (TextUtils.isEmpty(matchedCouponId) || priority > matchedPriority) {
                        matchedCouponId = item.coupon_id;
                        matchedPriority = priority;
                    }
                    // Only the first matching month of each coupon is weighed; the rest of its
                    // months are not scanned.
                    break;
                }
            }
        }
        return matchedCouponId;
    }

    /**
     * Returns the coupon id stored on the first selected product by updateProductCouponTags, or ""
     * when nothing is selected or the id is not in the list.
     */
    private String getSelectedCouponId() {
        if (serviceList == null || pidList == null || pidList.size() == 0) {
            return "";
        }
        String selectedPid = pidList.get(0);
        for (ServiceList service : serviceList) {
            if (service.getProducts() == null) {
                continue;
            }
            for (Products product : service.getProducts()) {
                if (selectedPid.equals(product.getId())) {
                    return product.getUsableCouponId();
                }
            }
        }
        return "";
    }

    private String getDeviceProductId() {
        // Empty when the device or its info is missing; the cache then matches products against
        // the empty id.
        return device != null && device.deviceInfo != null ? device.deviceInfo.productId : "";
    }

    /**
     * Runs from every success path. Clearing the id after the first run makes later calls do
     * nothing, so each order's coupon is marked used once.
     */
    private void updateUsedCouponState() {
        if (TextUtils.isEmpty(pendingCouponId)) {
            return;
        }
        UsableCouponCache.markCouponUsed(pendingCouponId);
        pendingCouponId = "";
        updateProductCouponTags();
    }

    /**
     * Maps a day count to a month label with some slack: "30" gives "1", "90" gives "3", "180"
     * gives "6", "365" gives "12" and "730" gives "24". Other counts, and text that does not
     * parse, give "".
     */
    private String convertDaysToMonth(String days) {
        try {
            int day = Integer.parseInt(days);
            if (day >= 28 && day <= 31) {
                return "1";
            }
            if (day >= 85 && day <= 93) {
                return "3";
            }
            if (day >= 175 && day <= 186) {
                return "6";
            }
            if (day >= 350 && day <= 366) {
                return "12";
            }
            if (day >= 700 && day <= 732) {
                return "24";
            }
        } catch (Exception e) {
        }
        return "";
    }

    /**
     * Opens the chosen channel. PAYPAL_WEB, PINGPONG and SRTIPE open pages at once; PAYPAL, WEIXIN
     * and ALIPAY first make one more server request and go on in payHandler.
     */
    private void gotoPay(int id, String orderId) {
        switch (payType) {
            case PAYPAL_WEB:
                showPalPay(orderId);
                break;
            case PAYPAL:
                createPaypal(orderId);
                break;
            case PINGPONG:
                showPingpongPay(orderId);
                break;
            case SRTIPE:
                showStripePay(id);
                break;
            case WEIXIN:
                showWaitDialog();
                signWxOrder(id, orderId);
                break;
            case ALIPAY:
                showWaitDialog();
                signOrder(orderId);
                break;
            default:
                break;
        }
    }

    private void showPaypalButton(String payPalOrderId) {
        // Any open bottom dialog is closed first, so only one is ever shown.
        if (bottomPaydDialog != null) {
            bottomPaydDialog.dismiss();
        }
        try {
            // Shows a bottom, full-width dialog with the layout's pay button on a transparent
            // background; failures while building it are only printed.
            View view = getLayoutInflater().inflate(R.layout.dialog_paypal_button, null);
            Button btnPayPal = (Button) view.findViewById(R.id.payPalButton);
            bottomPaydDialog = new Dialog(this);
            bottomPaydDialog.setContentView(view);
            bottomPaydDialog.setCanceledOnTouchOutside(true);
            Window dialogWindow = bottomPaydDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setBackgroundDrawable(new ColorDrawable(0));
                dialogWindow.getDecorView().setBackgroundColor(Color.TRANSPARENT);
                dialogWindow.setGravity(Gravity.BOTTOM);
                dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            bottomPaydDialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * 升级弹框;
     */
    private void showPayUpgradeDialog() {
        // configurePayDialogOptions runs before the dialog is built, so it both chooses the
        // visible rows and resets payType to that language's default.
        View view = getLayoutInflater().inflate(R.layout.dialog_cloud_pay_wx, null);
        configurePayDialogOptions(view);
        bottomPaydDialog = new Dialog(this);
        bottomPaydDialog.setContentView(view);
        bottomPaydDialog.setCanceledOnTouchOutside(true);
        Window dialogWindow = bottomPaydDialog.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setBackgroundDrawable(new ColorDrawable(0));
            dialogWindow.getDecorView().setBackgroundColor(Color.TRANSPARENT);
            dialogWindow.setGravity(Gravity.BOTTOM);
            dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        bottomPaydDialog.show();
        final TextView payPriceTv = (TextView) view.findViewById(R.id.pay_amount_tv);
        // showPayAmount prints the amount and currency fields, which HANDLER_UPGRADEORDER set from
        // this order just before calling here.
        final double amount_usd = upgradeOrder.getData().getAmount_usd();
        final double amount_cny = upgradeOrder.getData().getAmount_cny();
        showPayAmount(payPriceTv, amount_usd, amount_cny);

        setPayOnClickListener(view, amount_usd, amount_cny, payPriceTv,
                upgradeOrder.getData().getId(), upgradeOrder.getData().getOrder_id());
    }

    /**
     * 支付弹框;
     */
    private void showPayDialog() {
        // Same bottom dialog as for upgrades, but filled from the normal order with coupon rows.
        View view = getLayoutInflater().inflate(R.layout.dialog_cloud_pay_wx, null);
        configurePayDialogOptions(view);
        bottomPaydDialog = new Dialog(this);
        bottomPaydDialog.setContentView(view);
        bottomPaydDialog.setCanceledOnTouchOutside(true);
        Window dialogWindow = bottomPaydDialog.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setBackgroundDrawable(new ColorDrawable(0));
            dialogWindow.getDecorView().setBackgroundColor(Color.TRANSPARENT);
            dialogWindow.setGravity(Gravity.BOTTOM);
            dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        bottomPaydDialog.show();
        final TextView payPriceTv = (TextView) view.findViewById(R.id.pay_amount_tv);

        // The top line shows the price before discount. For example, order amount "8.0" and coupon
        // "2" set amount to "10". showCouponAmount then adds "- USD 2.00" and a total of "8".
        double amount_usd = order.getData().getamount_usd();
        double amount_cny = order.getData().getamount_cny();
        String originalAmount = String.valueOf(order.getData().getAmount());
        String couponAmount = order.getData().getCoupon_discount_amount();
        amount = calculateBeforeDiscountAmount(originalAmount, couponAmount);
        currency = order.getData().getCurrency();
        showPayAmount(payPriceTv, amount_usd, amount_cny);
        showCouponAmount(view, couponAmount, originalAmount, order.getData().getCurrency());

        setPayOnClickListener(view, amount_usd, amount_cny, payPriceTv, order.getData().getId(), order
                .getData().getOrder_id());
    }

    /**
     * Formats only the amount and currency fields, so callers must set them before calling; both
     * double arguments are ignored.
     */
    private void showPayAmount(TextView payPriceTv, double amount_usd, double amount_cny) {
        payPriceTv.setText(String.format("%s %s", currency, amount));
    }

    private void showCouponAmount(View payDialogView, String couponAmount, String originalAmount, String currency) {
        View couponAmountLayout = payDialogView.findViewById(R.id.coupon_amount_ll);
        TextView couponAmountTextView = payDialogView.findViewById(R.id.coupon_amount_tv);
        View totalAmountLayout = payDialogView.findViewById(R.id.total_amount_ll);
        TextView totalAmountTextView = payDialogView.findViewById(R.id.total_amount_tv);
        // If the layout lacks any of the four views, the rows are left as they are; an empty or
        // zero coupon hides both rows.
        if (couponAmountLayout == null || couponAmountTextView == null
                || totalAmountLayout == null || totalAmountTextView == null) {
            return;
        }
        if (TextUtils.isEmpty(couponAmount) || isZeroAmount(couponAmount)) {
            couponAmountLayout.setVisibility(View.GONE);
            totalAmountLayout.setVisibility(View.GONE);
            return;
        }
        couponAmountLayout.setVisibility(View.VISIBLE);
        totalAmountLayout.setVisibility(View.VISIBLE);
        couponAmountTextView.setText(formatAmountText(couponAmount, currency, true));
        totalAmountTextView.setText(formatAmountText(calculateTotalAmount(originalAmount, couponAmount),
                currency, false));
    }

    /**
     * Returns the order amount without trailing zeros: "8.00" becomes "8", and text that does not
     * parse comes back unchanged.
     */
    private String calculateTotalAmount(String originalAmount, String couponAmount) {
        try {
            return new BigDecimal(originalAmount).stripTrailingZeros().toPlainString();
        } catch (Exception e) {
            return originalAmount;
        }
    }

    /**
     * Adds the coupon back onto the paid amount. Only a positive coupon counts, and unparsable
     * input returns the original text. For example, "8.0" and "2" give "10", while "8.0" and "-1"
     * give "8".
     */
    private String calculateBeforeDiscountAmount(String originalAmount, String couponAmount) {
        try {
            BigDecimal beforeDiscountAmount = new BigDecimal(originalAmount);
            if (!TextUtils.isEmpty(couponAmount)) {
                BigDecimal coupon = new BigDecimal(couponAmount);
                if (coupon.compareTo(BigDecimal.ZERO) > 0) {
                    beforeDiscountAmount = beforeDiscountAmount.add(coupon);
                }
            }
            return beforeDiscountAmount.stripTrailingZeros().toPlainString();
        } catch (Exception e) {
            return originalAmount;
        }
    }

    /**
     * Coupon text gets a "- " prefix and two decimals; an empty currency leaves out the currency
     * word and its space.
     */
    private String formatAmountText(String amount, String currency, boolean isCoupon) {
        String sign = isCoupon ? "- " : "";
        String amountText = isCoupon ? formatCouponAmount(amount) : amount;
        if (TextUtils.isEmpty(currency)) {
            return String.format("%s%s", sign, amountText);
        }
        return String.format("%s%s %s", sign, currency, amountText);
    }

    /**
     * Rounds half up to two places: "1.005" becomes "1.01" and "2" becomes "2.00". Unparsable text
     * is returned as is.
     */
    private String formatCouponAmount(String amount) {
        try {
            return new BigDecimal(amount).setScale(2, RoundingMode.HALF_UP).toPlainString();
        } catch (Exception e) {
            return amount;
        }
    }

    /**
     * "0", "0.00" and "0.0" count as zero. Unparsable text counts as non-zero, so it still shows a
     * coupon row.
     */
    private boolean isZeroAmount(String amount) {
        try {
            return Double.parseDouble(amount) == 0;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Wires each channel row to set payType, move the check mark and reprint the price. The pay
     * button then dispatches with whatever payType is current at tap time, using the id and order
     * id captured here.
     */
    private void setPayOnClickListener(View view, double amount_usd, double amount_cny, TextView payPriceTv,
                                       int id, String orderId) {
        // Only PAYPAL_WEB and GPAY are re-marked here; the other defaults keep the mark set by
        // configurePayDialogOptions.
        if (payType == PayType.PAYPAL_WEB || payType == PayType.GPAY) {
            setPayTypeChecked(view, payType);
            showPayAmount(payPriceTv, amount_usd, amount_cny);
        }
        view.findViewById(R.id.cloud_pay_gpay_rl).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                payType = PayType.GPAY;
                setPayTypeChecked(view, payType);
                showPayAmount(payPriceTv, amount_usd, amount_cny);
            }
        });
        view.findViewById(R.id.cloud_pay_alipay_rl).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                payType = PayType.ALIPAY;
                setPayTypeChecked(view, payType);
                showPayAmount(payPriceTv, amount_usd, amount_cny);
            }
        });
        view.findViewById(R.id.cloud_pay_pingpong_rl).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                payType = PayType.PINGPONG;
                setPayTypeChecked(view, payType);
                showPayAmount(payPriceTv, amount_usd, amount_cny);
            }
        });
        view.findViewById(R.id.cloud_pay_weixin_rl).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                payType = PayType.WEIXIN;
                setPayTypeChecked(view, payType);
                showPayAmount(payPriceTv, amount_usd, amount_cny);
            }
        });
        view.findViewById(R.id.cloud_pay_paypal_web_btn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                payType = PayType.PAYPAL_WEB;
                setPayTypeChecked(view, payType);
                showPayAmount(payPriceTv, amount_usd, amount_cny);
            }
        });
        view.findViewById(R.id.cloud_pay_paypal_btn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                payType = PayType.PAYPAL;
                setPayTypeChecked(view, payType);
                showPayAmount(payPriceTv, amount_usd, amount_cny);
            }
        });
        view.findViewById(R.id.cloud_pay_stripe_rl).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                payType = PayType.SRTIPE;
                setPayTypeChecked(view, payType);
                showPayAmount(payPriceTv, amount_usd, amount_cny);
            }
        });

        view.findViewById(R.id.cloud_pay_btn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoPay(id, orderId);
                // The dialog is closed after gotoPay so the chosen page or SDK opens from a screen
                // with no dialog left.
                bottomPaydDialog.dismiss();
            }
        });
    }

    /**
     * Builds the channel rows. Chinese settings show ALIPAY and default to it, but WEIXIN takes
     * over when its app is installed and allowed. Other settings show GPAY and PayPal, default to
     * GPAY, and add ALIPAY or WEIXIN when their apps are installed. A null CN_PAY config puts no
     * limit on WEIXIN.
     */
    private void configurePayDialogOptions(View view) {
        PayDialogLabelUtil.appendColons(view);
        String cnPay = getHelper().getConfig("CN_PAY");
        boolean canPayWx = WxModule.getInstance().isInstalled()
                && (cnPay == null || cnPay.contains("wechat"));
        boolean canPayAlipay = new AliPay().isInstalled(this);
        view.findViewById(R.id.cloud_pay_btn).setVisibility(View.VISIBLE);
        // PINGPONG, STRIPE, WEIXIN and ALIPAY rows start hidden, and only the language branch
        // below shows some again.
        view.findViewById(R.id.cloud_pay_pingpong_rl).setVisibility(View.GONE);
        view.findViewById(R.id.cloud_pay_stripe_rl).setVisibility(View.GONE);
        view.findViewById(R.id.cloud_pay_weixin_rl).setVisibility(View.GONE);
        view.findViewById(R.id.cloud_pay_alipay_rl).setVisibility(View.GONE);
        if (UbiaUtil.isLanguageCns()) {
            view.findViewById(R.id.cloud_pay_gpay_rl).setVisibility(View.GONE);
            view.findViewById(R.id.cloud_pay_paypal_rl).setVisibility(View.GONE);
            view.findViewById(R.id.cloud_pay_stripe_rl).setVisibility(View.GONE);
            payType = PayType.ALIPAY;
            view.findViewById(R.id.cloud_pay_alipay_rl).setVisibility(View.VISIBLE);
            setPayTypeChecked(view, PayType.ALIPAY);
            if (canPayWx) {
                payType = PayType.WEIXIN;
                setPayTypeChecked(view, PayType.WEIXIN);
                view.findViewById(R.id.cloud_pay_weixin_rl).setVisibility(View.VISIBLE);
            }
        } else {
            payType = PayType.GPAY;
            view.findViewById(R.id.cloud_pay_gpay_rl).setVisibility(View.VISIBLE);
            view.findViewById(R.id.cloud_pay_paypal_rl).setVisibility(View.VISIBLE);
            if (canPayAlipay) {
                view.findViewById(R.id.cloud_pay_alipay_rl).setVisibility(View.VISIBLE);
            }
            if (canPayWx) {
                view.findViewById(R.id.cloud_pay_weixin_rl).setVisibility(View.VISIBLE);
            }
            setPayTypeChecked(view, PayType.GPAY);
        }
    }

    /**
     * Hides every channel's check image; setPayTypeChecked calls it first so at most one mark is
     * shown.
     */
    private void clearPayTypeChecked(View view) {
        view.findViewById(R.id.alipay_check_img).setVisibility(View.GONE);
        view.findViewById(R.id.weixin_check_img).setVisibility(View.GONE);
        view.findViewById(R.id.paypal_check_img).setVisibility(View.GONE);
        view.findViewById(R.id.paypal_check_web_img).setVisibility(View.GONE);
        view.findViewById(R.id.stripe_check_img).setVisibility(View.GONE);
        view.findViewById(R.id.pingpong_check_img).setVisibility(View.GONE);
        view.findViewById(R.id.gpay_check_img).setVisibility(View.GONE);
    }

    /**
     * Shows the mark for the given type only; a type with no image here leaves all marks hidden.
     */
    private void setPayTypeChecked(View view, PayType payType) {
        clearPayTypeChecked(view);
        if (payType == PayType.ALIPAY) {
            view.findViewById(R.id.alipay_check_img).setVisibility(View.VISIBLE);
        } else if (payType == PayType.WEIXIN) {
            view.findViewById(R.id.weixin_check_img).setVisibility(View.VISIBLE);
        } else if (payType == PayType.PAYPAL) {
            view.findViewById(R.id.paypal_check_img).setVisibility(View.VISIBLE);
        } else if (payType == PayType.PAYPAL_WEB) {
            view.findViewById(R.id.paypal_check_web_img).setVisibility(View.VISIBLE);
        } else if (payType == PayType.SRTIPE) {
            view.findViewById(R.id.stripe_check_img).setVisibility(View.VISIBLE);
        } else if (payType == PayType.PINGPONG) {
            view.findViewById(R.id.pingpong_check_img).setVisibility(View.VISIBLE);
        } else if (payType == PayType.GPAY) {
            view.findViewById(R.id.gpay_check_img).setVisibility(View.VISIBLE);
        }
    }

    private void checkCnPay(View view) {
        String cnPay = getHelper().getConfig("CN_PAY");
        if (cnPay != null && !cnPay.contains("wechat")) {
            view.findViewById(R.id.cloud_pay_weixin_rl).setVisibility(View.GONE);
        }
        if (cnPay != null && !cnPay.contains("alipay")) {
            if (view.findViewById(R.id.cloud_pay_weixin_rl).getVisibility() == View.GONE
                    || view.findViewById(R.id.cloud_pay_weixin_rl).getVisibility() == View.GONE) {
                view.findViewById(R.id.cloud_pay_alipay_rl).setVisibility(View.VISIBLE);
            } else {
                view.findViewById(R.id.cloud_pay_alipay_rl).setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.open_btn:
                // Both branches compare the days left on the matching service with expireDay. For
                // example, 200 days left asks for confirmation first, while 100 goes straight on.
                if (isAlexa) {
                    long residue = getExpireDay(sList.getServices().getAlexa().getService_end());
                    if (residue > expireDay) {
                        String text = String.format(getString(R.string.days_of_service_left), residue);
                        showComfirmDialog =
                                DialogUtil.getInstance().showComfirmDialog(PayServiceActivity.this, null,
                                        getString(R.string.ok), text, new OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                showComfirmDialog.dismiss();
                                                // With alexaStatus 0 the order is put off: the
                                                // device reconnects, and
                                                // DeviceStateCallbackToUiInterface sends
                                                // HANDLER_CONNECT, which then creates the order.
                                                if (device.deviceInfo.alexaStatus == 0) {
                                                    showWaitDialog();
                                                    alexaOrderPending = true;
                                                    device.reConnect();
                                                } else {
                                                    addAliPayOrder();
                                                }

                                            }
                                        });
                    } else {
                        if (device.deviceInfo.alexaStatus == 0) {
                            showWaitDialog();
                            alexaOrderPending = true;
                            device.reConnect();
                        } else {
                            addAliPayOrder();
                        }
                    }
                } else {
                    // Non-Alexa products use the cloud service end date and order at once, or
                    // after confirmation when many days remain.
                    long residue = getExpireDay(sList.getServices().getUcloud().getService_end());
                    if (residue > expireDay) {
                        String text = String.format(getString(R.string.days_of_service_left), residue);
                        showComfirmDialog2 =
                                DialogUtil.getInstance().showComfirmDialog(PayServiceActivity.this, null,
                                        getString(R.string.ok), text, new OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                showComfirmDialog2.dismiss();
                                                addAliPayOrder();
                                            }
                                        });
                    } else {
                        addAliPayOrder();
                    }
                }


                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The device client is stopped only when an Alexa product was chosen, since only that path
        // reconnects the device here.
        if (device != null && isAlexa) {
            device.stopClient();
        }
        // Clears the pay-result callback so later results do not reach this finished screen.
        PayResultCallbackInterface_Manager.getInstance().setCallback(null);
        super.onDestroy();
    }

    /**
     * Runs on the thread that built the activity: 0 closes the wait dialog, and 1 shows the
     * connection-failure message.
     */
    Handler uiHandler = new Handler(new Handler.Callback() {

        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    dismissWaitDialog();
                    break;
                case 1:
                    getHelper().showMessage(getString(R.string.connection_fail));
                    break;
            }
            return false;
        }
    });

    Handler payHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Every reply first closes the wait dialog; steps that start another request show it
            // again themselves.
            dismissWaitDialog();
            String result = null;
            switch (msg.what) {
                case HANDLER_SERVICE_V2:

                    break;
                case HANDLER_SERVICE:
                    try {
                        Bundle bs = msg.getData();
                        SubscriptionServiceList.Resp resp = (com.service.pay.json.product.SubscriptionServiceList.Resp) bs
                                .getSerializable("serviceList");
                        List<com.service.pay.json.product.SubscriptionServiceList.Resp.DataBean.ServiceListBean>
                                serviceLi = resp.getData().getService_list();
                        Gson gs = new Gson();
                        String js = gs.toJson(serviceLi);
                        serviceList = new ArrayList<ServiceList>();

                        if (resp.getData().getFree_service_tip() != null) {
                            freeTv.setText(resp.getData().getFree_service_tip());
                            freeTv.setTextColor(getResources().getColor(R.color.orange));
                            freeTv.getPaint().setFakeBoldText(true);
                        }

                        // needUpgrade stays false while the cloud service has no ident or has
                        // status 2; otherwise it follows whether the reply lists any upgrade
                        // services.
                        if (sList.getServices().getUcloud().getService_ident() == null
                                || sList.getServices().getUcloud().getStatus() == 2) {
                            needUpgrade = false;
                        } else {
                            needUpgrade = resp.getData().getUpgrade_service_list().size() > 0 ? true : false;
                        }

                        isHasFreeService = resp.getData().isHas_free_service();
                        for (com.service.pay.json.product.SubscriptionServiceList.Resp.DataBean.ServiceListBean sl : serviceLi) {
                            // Services without products are left out, so every group in
                            // serviceList has at least one product for the expand listener's
                            // get(0).
                            if (sl.getProducts() == null || sl.getProducts().size() == 0) {
                                continue;
                            }
                            ServiceList serviceListBean = new ServiceList();
                            serviceListBean.setName(sl.getName());
                            serviceListBean.setDesc(sl.getDesc());
                            serviceListBean.setIdent(sl.getIdent());
                            List<Products> productList = new ArrayList<Products>();
                            for (com.service.pay.json.product.SubscriptionServiceList.Resp.DataBean.ServiceListBean.ProductsBean pb : sl.getProducts()) {
                                Products product = new Products();
                                product.setDay_num(String.valueOf(pb.getDays()));
                                // Each detail overwrites the product's price, currency and id, so
                                // the last detail wins. The same amount fills both the CNY and USD
                                // fields.
                                for (com.service.pay.json.product.SubscriptionServiceList.Resp.DataBean.ServiceListBean.ProductsBean.ProductDetailsBean pdb : pb
                                        .getProduct_details()) {
                                    product.setAmount_cny(Float.parseFloat(pdb.getAmount()));
                                    product.setAmount_usd(Float.parseFloat(pdb.getAmount()));
                                    product.setCurrency(pdb.getCurrency());
                                    product.setId(pdb.getId());
                                }
                                productList.add(product);
                            }
                            serviceListBean.setProducts(productList);
                            serviceList.add(serviceListBean);
                        }
                        if (serviceList != null) {
                            LogUtils.dTag("guo..alipay", "serviceList)=" + serviceList);
                            fillProductToUI();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case HANDLER_ADDORDER:
                    order = (Order) msg.getData().getSerializable("order");
                    // The order code is text and is parsed as an integer; any non-zero code shows
                    // the server message and no pay dialog.
                    int code = Integer.valueOf(order.getCode());
                    if (code != 0) {
                        getHelper().showMessage(order.getMsg());
                    } else {
                        showPayDialog();

                    }
                    break;
                case HANDLER_ALIPAYSIGN:
                    PaySign mSign = (PaySign) msg.getData().getSerializable("sign");
                    if (mSign != null) {
                        // Passes the signed order text to the payment SDK; its result comes back
                        // on alipayHandler.
                        PayUtil.getInstance(context).payAli(PayServiceActivity.this, mSign.getOrderInfo(),
                                alipayHandler);
                    }
                    break;
                case HANDLER_VERIFYORDER:
                    result = msg.getData().getString("verify");
                    // Success means the verify text contains lowercase "success"; anything else
                    // opens the failure screen.
                    if (result.contains("success")) {
                        goPayResult(true);
                    } else {
                        goPayResult(false);
                    }
                    break;
                case HANDLER_WEIXINSIGN:
                    WeixinOrder mWx = (WeixinOrder) msg.getData().getSerializable("sign");
                    if (mWx != null) {
                        // Hands the signed WEIXIN order to PayUtil; the outcome comes back through
                        // the pay-result callback.
                        PayUtil.getInstance(context).payWeixin(mWx);
                    }
                    break;
                case HANDLER_CONNECT:
                    // The order put off by an Alexa reconnect is created here, one second after
                    // the device came up.
                    addAliPayOrder();
                    break;
                case HANDLER_ORDER_EXIST:
                    showOrderExistDialog();
                    break;
                case HANDLER_UPGRADEORDER:
                    upgradeOrder = (UpgradeOrder.Resp) msg.getData().getSerializable("order");
                    // amount and currency are set before the dialog because showPayAmount prints
                    // those fields.
                    amount = String.valueOf(upgradeOrder.getData().getAmount());
                    currency = upgradeOrder.getData().getCurrency();
                    showPayUpgradeDialog();
                    break;
                case HANDLER_FAIL:
                    String toastError = msg.getData().getString("msg");
                    getHelper().showMessage(toastError);
                    dismissWaitDialog();
                    break;
                case HANDLER_PAYPALORDER:
                    PaypalOrderInfo paypalOrder = (PaypalOrderInfo) msg.getData().getSerializable("paypal");
                    if (paypalOrder != null) {
                        showPaypalButton(paypalOrder.getData().getPaypal_order_id());
                    }
                    break;
                case HANDLER_CAPTUREPAYPAL:
                    CaptruePaypalOrder.Resp capture = (com.service.pay.paypal.CaptruePaypalOrder.Resp)
                            msg.getData().getSerializable("capture");

                    LogUtils.dTag("guo..", "paypalOrder=" + capture + ",paypalOrder.getPrompt_message()=" + capture.getData().getPrompt_message());
                    // The capture counts as paid only when its prompt message contains "success"
                    // in any case; an empty message opens the failure screen.
                    if (!StringUtils.isEmpty(capture.getData().getPrompt_message())) {
                        try {
                            if (capture.getData().getPrompt_message().toLowerCase().contains("success")) {
                                goPayResult(true);
                            } else {
                                goPayResult(false);

                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }


                    } else { //payfailed
                        goPayResult(false);
                    }
                    break;
                default:
                    break;
            }
            return false;
        }
    });

    /**
     * Days left until the end date: now is taken in seconds, so the parsed end is compared as
     * seconds. Integer division truncates, so 200000 seconds gives 2 days and a past end gives 0
     * or less.
     */
    private long getExpireDay(String expire_day) {
        long endTimeDate = DateUtil.formatToCloudSaveDateStyleMs(expire_day);
        long nowDate = System.currentTimeMillis() / 1000;
        long residue = (endTimeDate - nowDate) / 86400;
        return residue;
    }

    @Override
    public void DeviceLoginCallbackToUiInterface(String arg0, byte[] arg1, byte[] arg2, String arg3) {

    }

    @Override
    public void DeviceStateCallbackToUiInterface(String uid, int status) {
        // Any state change closes the wait dialog, which was shown while reconnecting.
        uiHandler.sendEmptyMessage(0);
        // States 3, 4 and 5 of this screen's device schedule one order attempt after one second,
        // only while the Alexa Open tap's reconnect is pending; the first such state takes it.
        if (alexaOrderPending && uid != null && uid.equals(this.uid) && (status == 3 || status == 4 || status == 5)) {
            alexaOrderPending = false;
            // hasMessages keeps a queued order attempt from being added twice.
            if (!payHandler.hasMessages(HANDLER_CONNECT)) {
                payHandler.sendEmptyMessageDelayed(HANDLER_CONNECT, 1 * 1000);
            }
        }
        if (isAlexa) {
            uiHandler.sendEmptyMessage(1);
        }
    }

    /***
     * 收到类型 55 的应答且第 6 字节为 0 时，更新 Alexa 状态
     */
    @Override
    public void IOCtrlResultCallback(int sessionId, int avChannel, int type, byte[] data, int resultSize) {
        switch (type) {
            case 55:
                if (data[6] == 0) {
                    updateAlexaStatus();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void payResultCallback(int result) {
        // A result of 0 marks the coupon used; for Alexa products the new Alexa id is then fetched
        // from the server.
        if (result == 0) {
            updateUsedCouponState();
            //paySuccess
            if (isAlexa) {//Alexa控制线
                getAlexaStatus();
            }
        }
    }

    @Override
    public void payCompleteCallback() {
        // The coupon is marked used here too, and the call does nothing if a success path already
        // did it.
        updateUsedCouponState();
        // A 4G device on its own SIM gets a data-plan check instead of closing; an Alexa purchase
        // keeps the screen open while alexaStatus is 0 or less.
        if (DeviceUtil.is4GDevice(device.deviceInfo) && device.deviceInfo.ourSim == 1) {
            getCardServices();
        } else {
            if (isAlexa && device.deviceInfo.alexaStatus <= 0) {
                return;
            }
            finish();
        }
    }

    /**
     * Fetches the device's Alexa id and end time; on code 0 both are stored in the device's
     * advanced settings, and failures only close the wait dialog.
     */
    private void getAlexaStatus() {
        NewApiHttpClient httpClient = NewApiHttpClient.getInstance();
        AlexaJsonBean.Alexa request = new AlexaJsonBean().new Alexa();
        request.setDevice_uid(uid);
        request.setToken(getHelper().getConfig("TOKEN"));
        httpClient.getAlexaStatus(this, request, new JsonHttpResponseHandler() {

            @Override
            public void onStart() {
                super.onStart();
                showWaitDialog();
            }

            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                LogUtils.dTag("guo..", "getAlexaStatus response:" + response.toString());
                dismissWaitDialog();
                int code = response.optInt("code");
                if (code == 0) {
                    Gson gs = new Gson();
                    AlexaJsonBean.Alexa.Resp resp = gs.fromJson(response.toString(), AlexaJsonBean.Alexa.Resp.class);
                    AlexaJsonBean.Alexa.Resp.DataBean data = resp.getData();
                    device.advancedSettings.setAlexId(data.getAlexa_id(), data.getTimestamp_end());
                }
            }

            @Override
            public void onFailure(Throwable error, JSONObject resp) {
                dismissWaitDialog();
            }
        });
    }

    /**
     * Tells the server to update the Alexa status after the device confirmed it; the reply is only
     * logged.
     */
    private void updateAlexaStatus() {
        NewApiHttpClient httpClient = NewApiHttpClient.getInstance();
        AlexaJsonBean.AlexaUst request = new AlexaJsonBean().new AlexaUst();
        request.setDevice_uid(uid);
        request.setToken(getHelper().getConfig("TOKEN"));
        httpClient.alexaUpdate(this, request, new JsonHttpResponseHandler() {

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                LogUtils.dTag("guo..", "getSimCardService response:" + response.toString());
            }

            @Override
            public void onFailure(Throwable error, JSONObject resp) {
                dismissWaitDialog();
            }
        });
    }

}
