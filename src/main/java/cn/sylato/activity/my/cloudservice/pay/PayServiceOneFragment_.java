/*
 * Shows the paid add-on services for one device, lets the user pick a product and pays for it
 * through a provider chosen in a bottom sheet. initView reads the fragment arguments, registers
 * this fragment for device-state, IOCtrl and pay-result callbacks, and requests the service list
 * with payHandler as the reply target. payHandler's HANDLER_SERVICE case filters that list and
 * hands it to the adapter. Expand and child clicks track the chosen product ids in pidList and the
 * adapter's statusHashMap. Order messages open a pay sheet whose row clicks set payType, and
 * gotoPay then either asks for a signed order (Alipay, WeChat) or opens a payment web page.
 * Outcomes end in goPayResult, and Alexa purchases also refresh the device's Alexa data.
 */
package cn.sylato.activity.my.cloudservice.pay;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.BounceInterpolator;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TextView;

import cn.sylato.UBell.R;
import cn.sylato.UbiaApplication;
import cn.sylato.base.BaseFragment;
import cn.sylato.bean.json.AlexaJsonBean;
import cn.sylato.bean.json.DeviceServiceJsonBean;
import cn.sylato.ubox.wxapi.WxModule;
import cn.sylato.util.DateUtil;
import cn.sylato.util.UbiaUtil;
import cn.sylato.widget.ServiceListAdapter;

import com.cysatec.Device;
import com.cysatec.interfaceManager.DeviceStateCallbackInterfaceToUi_Manager;
import com.cysatec.interfaceManager.DeviceStateCallbackToUiInterface;
import com.cysatec.interfaceManager.IOCtrlCallBackInterface;
import com.cysatec.interfaceManager.IOCtrlCallbackInterface_Manager;
import com.cysatec.interfaceManager.PayResultCallBackInterface;
import com.cysatec.interfaceManager.PayResultCallbackInterface_Manager;
import com.cysatec.manager.DeviceManagerment;
import com.cysatec.widget.DialogUtil;
import com.google.gson.Gson;
import com.http.NewApiHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.rey.material.app.BottomSheetDialog;
import com.service.pay.PayType;
import com.service.pay.PayUtil;
import com.service.pay.alipay.AliPay;
import com.service.pay.json.order.Order;
import com.service.pay.json.order.UpgradeOrder;
import com.service.pay.json.product.Products;
import com.service.pay.json.product.ServiceList;
import com.service.pay.json.product.ServiceListResult;
import com.service.pay.json.product.Upgrade;
import com.service.pay.json.sign.PaySign;
import com.service.pay.weixin.gsonbean.WeixinOrder;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

import static com.blankj.utilcode.util.LogUtils.dTag;

/**
 * Implements three callback interfaces; initView registers the instance with each manager, so
 * device state changes, IOCtrl replies and pay results arrive in the override methods at the
 * bottom.
 */
public class PayServiceOneFragment_ extends BaseFragment implements OnClickListener, DeviceStateCallbackToUiInterface, PayResultCallBackInterface, IOCtrlCallBackInterface {
    /**
     * View references are bound once in initView and stay valid for the fragment's lifetime
     * because rootView is reused.
     */
    public ExpandableListView serviceLv;
    public TextView nameTv;
    public TextView freeTv;
    public Button openBtn;

    /**
     * Cached so that onCreateView can return the same inflated tree on later calls instead of
     * inflating and re-initialising again.
     */
    private View rootView;
    private String uid;
    /**
     * Default provider, replaced with ALIPAY in initView for a Chinese UI language and overwritten
     * again by each pay sheet and its row clicks; gotoPay and showPayAmount read whatever value is
     * current.
     */
    private PayType payType = PayType.PAYPAL_WEB;
    private BottomSheetDialog bottomPaydDialog;

    /**
     * Null until payHandler handles HANDLER_SERVICE; the group listeners, freeTrial and
     * upgradeService index into it, so they assume the list has already been loaded.
     */
    private List<ServiceList> serviceList;
    /**
     * Ids of the products the user currently has selected; when it becomes empty, onGroupCollapse
     * disables the open button, and upgradeService sends its first element.
     */
    private List<String> pidList;
    private ServiceListAdapter listAdapter;
    /**
     * The device's service record passed in as the "slist" argument; it is null when the fragment
     * was opened with plain "uid" and "name" arguments instead.
     */
    private DeviceServiceJsonBean.Data.SList sList;
    /**
     * Last order from HANDLER_ADDORDER; showStripePay prefers it over upgradeOrder when both are
     * set.
     */
    private Order order;
    /**
     * Last upgrade order from HANDLER_UPGRADEORDER, read by showPayUpgradeDialog and as the
     * fallback in showStripePay.
     */
    private UpgradeOrder.Resp upgradeOrder;
    private Device device;
    private ProgressDialog progressDialog;
    private Dialog showTipDialog;
    private Dialog showComfirmDialog;
    private Dialog showComfirmDialog2;


    /**
     * Threshold in days: when the current service still has more days left than this, onClick
     * first shows a dialog with the remaining days before going on.
     */
    private long expireDay = 180;
    /**
     * current_cloud from the service-list result; a value of 1 can set needUpgrade and a value of
     * 2 changes which items the filter removes.
     */
    private int currService;
    private boolean needUpgrade;

    /**
     * True while the expanded group's ident is "Alexa"; it chooses which end date onClick checks
     * and whether goPayResult and the pay callbacks finish the activity.
     */
    private boolean isAlexa;
    private Upgrade upgrade;
    NewApiHttpClient httpClient = NewApiHttpClient.getInstance();

    /**
     * Values of Message.what that payHandler switches on.
     */
    public static final int HANDLER_FAIL = -1;
    public static final int HANDLER_SERVICE = 1;
    public static final int HANDLER_ADDORDER = 2;
    public static final int HANDLER_ALIPAYSIGN = 3;
    public static final int HANDLER_VERIFYORDER = 4;
    public static final int HANDLER_WEIXINSIGN = 5;
    public static final int HANDLER_HISTORY = 6;
    public static final int HANDLER_CONNECT = 7;
    public static final int HANDLER_UPGRADEORDER = 8;

    /**
     * pidList is created here rather than in initView, so it exists before any view or listener is
     * set up.
     */
    public PayServiceOneFragment_() {
        pidList = new ArrayList<String>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the view already exists, it is detached from its old parent so that it can be
        // returned again; a view that still has a parent cannot be added to a new one. initView
        // runs only on the first inflation, so the callbacks are registered and the list requested
        // once per instance.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            rootView = inflater.inflate(R.layout.activity_my_cloud_pay, null);
            initView();
            dTag("guo..PhotoFragment", "cloudListFragment ..onCreateView.");
        }
        return rootView;
    }


    private void initView() {
        nameTv = (TextView) rootView.findViewById(R.id.device_name_tv);
        serviceLv = (ExpandableListView) rootView.findViewById(R.id.service_lv);
        freeTv = (TextView) rootView.findViewById(R.id.free_tv);
        openBtn = (Button) rootView.findViewById(R.id.open_btn);

        rootView.findViewById(R.id.ti).setVisibility(View.GONE);

        // getArguments() must be non-null here; a missing "slist" entry sends the code into the
        // uid/name branch.
        sList = (DeviceServiceJsonBean.Data.SList) getArguments().getSerializable("slist");

        if (sList != null) {
            nameTv.setText(sList.getName());

            uid = sList.getUid();
        } else {
            uid = getArguments().getString("uid");
            String deviceName = getArguments().getString("name");
            nameTv.setText(deviceName);
        }

        // Chinese-language users start with Alipay as the selected provider instead of PayPal web.
        if (UbiaUtil.isLanguageCns()) {
            payType = PayType.ALIPAY;
        }

        // HANDLER_SERVICE checks this for null before filtering, while the Alexa paths dereference
        // it directly.
        device = DeviceManagerment.getDevice(uid);
        // Each manager gets this fragment as its callback target, which is how the state, pay and
        // IOCtrl methods below are reached.
        DeviceStateCallbackInterfaceToUi_Manager.getInstance().setCallback(this);
        PayResultCallbackInterface_Manager.getInstance().setCallback(this);
        IOCtrlCallbackInterface_Manager.getInstance().setCallback(this);
        initEventListener();

        // initListView must run before getServiceList, because the list reply reaches listAdapter
        // through fillProductToUI.
        initListView();

        getServiceList();

    }

    private void initListView() {

        // The first listener reads the group position stored in the clicked view's tag (an Integer
        // that is unboxed) and starts a free trial; the second listener starts the upgrade flow.
        listAdapter = new ServiceListAdapter(getActivity(), new OnClickListener() {

            @Override
            public void onClick(View v) {

                int p = (int) v.getTag();
                freeTrial(p);
            }
        }, new OnClickListener() {

            @Override
            public void onClick(View v) {

                upgradeService();
            }
        });
        serviceLv.setAdapter(listAdapter);

        // Returning false leaves expand and collapse to ExpandableListView itself, which then
        // fires the expand and collapse listeners below.
        serviceLv.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return false;
            }
        });

        // Collapsing a group deselects every product in it; if no selection is left anywhere, the
        // open button is disabled and greyed out.
        serviceLv.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {

            @Override
            public void onGroupCollapse(int groupPosition) {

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
        serviceLv.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {

                // Collapsing the other groups triggers their collapse listener, which clears their
                // selections, so only products from one group are ever selected.
                for (int i = 0; i < serviceList.size(); i++) {
                    if (i != groupPosition) {
                        serviceLv.collapseGroup(i);
                    }
                }

                // Checks the group's ident for "Alexa"; when the device's alexaStatus is 0, the
                // user is told first that an Alexa account is needed, but the group still expands.
                if (serviceList.get(groupPosition).getIdent().equals("Alexa")) {
                    isAlexa = true;

                    if (device.deviceInfo.alexaStatus == 0) {
                        DialogUtil.getInstance().showTipDialog(getActivity(), getString(R.string.pay_alexaid_first_tip), getString(R.string.ok), null);
                    }
                } else {
                    isAlexa = false;
                }
                // The first product is auto-selected and the button enabled; for example,
                // expanding a group with products A and B marks A as true and appends A to
                // pidList. The group needs at least one product.
                Products p = serviceList.get(groupPosition).getProducts().get(0);
                listAdapter.statusHashMap.put(p.getId(), true);
                pidList.add(p.getId());

                listAdapter.notifyDataSetChanged();
                openBtn.setEnabled(true);
                openBtn.setTextColor(getResources().getColor(R.color.orange));
            }
        });
        // Works as single choice within a group: the clicked product toggles and all its siblings
        // are cleared. With A selected, clicking B sets A to false and removes it, and sets B to
        // true and adds it; clicking B again leaves nothing selected. statusHashMap needs an entry
        // for each product id, because get() is unboxed.
        serviceLv.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {

                Products p1 = serviceList.get(groupPosition).getProducts().get(childPosition);
                String pi = p1.getId();

                for (Products p2 : serviceList.get(groupPosition).getProducts()) {

                    if (pi.equals(p2.getId())) {

                        if (listAdapter.statusHashMap.get(p2.getId())) {
                            listAdapter.statusHashMap.put(p2.getId(), false);
                            pidList.remove(p2.getId());
                            dTag("guo..", "onChildClick 取消选定产品 :" + p2.getId());
                        } else {
                            listAdapter.statusHashMap.put(p2.getId(), true);
                            pidList.add(p2.getId());
                            dTag("guo..", "onChildClick 已选定产品 :" + p2.getId());
                        }
                    } else {
                        listAdapter.statusHashMap.put(p2.getId(), false);
                        pidList.remove(p2.getId());
                        dTag("guo..", "onChildClick 取消选定产品 11:" + p2.getId());
                    }

                }
                listAdapter.notifyDataSetChanged();
                // Returning true consumes the click, so the list does no further default handling.
                return true;
            }
        });
    }

    private void initEventListener() {
        openBtn.setOnClickListener(this);
    }


    /**
     * Builds the PingPong page URL from the login token and order id and opens it through PayUtil.
     */
    private void showPingpongPay(String oid) {
        dismissWaitDialog(getActivity());
        String token = getHelper().getConfig("TOKEN");

        PayUtil.getInstance(getActivity()).openUrl(getActivity(), PayUtil.getInstance(getActivity()).getPingpongUrl(token, oid), false);
    }

    /**
     * Same as the PingPong path, but with the PayPal URL and true as the last openUrl flag.
     */
    private void showPalPay(String oid) {
        dismissWaitDialog(getActivity());
        String token = getHelper().getConfig("TOKEN");

        PayUtil.getInstance(getActivity()).openUrl(getActivity(), PayUtil.getInstance(getActivity()).getPayPalUrl(token, oid), true);
    }

    /**
     * Takes the order id, subject and first detail's USD amount from order, or from upgradeOrder
     * when order is null. The amount is joined to "$" as a double, so 9.99 gives "$9.99" and 10
     * gives "$10.0". The page opens in whatever app handles ACTION_VIEW, and isDoubleClick
     * suppresses a second launch from rapid calls.
     */
    private void showStripePay(int productId) {
        dismissWaitDialog(getActivity());
        String token = getHelper().getConfig("TOKEN");

        String oid = "";
        double am = 0;
        String sub = "";

        if (order != null) {
            oid = order.getData().getOrder_id();
            am = order.getData().getDetails().get(0).getamount_usd();
            sub = order.getData().getSubject();

        } else if (upgradeOrder != null) {
            oid = upgradeOrder.getData().getOrder_id();
            am = upgradeOrder.getData().getDetails().get(0).getAmount_usd();
            sub = upgradeOrder.getData().getSubject();
        }
        Uri uri = Uri.parse(PayUtil.getInstance(getActivity()).getStripeUrl(token, oid, sub, "$" + am));
        dTag("guo..Stripe", uri.toString());
        Intent stripeIntent = new Intent(Intent.ACTION_VIEW, uri);
        if (!UbiaUtil.isDoubleClick()) {
            startActivity(stripeIntent);
        }
    }

    /**
     * Asks the server for a trial of the service ident fixed to "Ucloud"; p is used only in the
     * log line.
     */
    private void freeTrial(final int p) {
        DeviceServiceJsonBean.Request payRequest = new DeviceServiceJsonBean().new Request();
        payRequest.setToken(getHelper().getConfig("TOKEN"));
        payRequest.setDevice_uid(uid);
        payRequest.setService_ident("Ucloud");

        dTag("guo..freeTrial", "Service_ident=" + serviceList.get(p).getIdent());

        httpClient.freeTrial(getActivity(), payRequest, new JsonHttpResponseHandler() {

            @Override
            public void onStart() {
                super.onStart();
                showWaitDialog(getActivity());
            }

            @Override
            public void onSuccess(int code, JSONObject response) {

                dTag("guo..", "freeTrial response:" + response.toString());
                dismissWaitDialog(getActivity());

                // Code 0 shows a tip whose OK button closes the host activity, and 40001 is mapped
                // to an error text. Any other code closes the wait dialog with no further
                // feedback.
                int c = response.optInt("code");
                switch (c) {
                    case 0:
                        showTipDialog = DialogUtil.getInstance().showTipDialog(getActivity(), getString(R.string.my_cloud_free_tip), getString(R.string.ok), new OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                showTipDialog.dismiss();
                                getActivity().finish();
                            }
                        });
                        break;

                    case 40001:
                        NewApiHttpClient.showErrMsg(getActivity(), c);
                        break;

                }
            }

            @Override
            public void onFailure(Throwable throwable, JSONObject errorResponse) {
                dTag("guo..", "freeTrial onFailure:" + throwable.getMessage());
                getHelper().showMessage(R.string.my_cloud_free_success);
                dismissWaitDialog(getActivity());
            }
        });


    }

    @Override
    public void onPause() {
        // Closes the wait dialog so that it is not left on screen while the fragment is paused.
        dismissWaitDialog(getActivity());
        super.onPause();
    }

    private void getServiceList() {

        // payHandler is the reply target, so the list arrives in its HANDLER_SERVICE case; the
        // wait dialog shown next is closed at the top of handleMessage.
        PayUtil.getInstance(getActivity()).getServiceListV2(getHelper().getConfig("TOKEN"), uid, payHandler, getActivity());
        showWaitDialog(getActivity());
    }

    /**
     * Posts the wait dialog to the UI thread; any exception, such as getActivity() returning null
     * after detach, is caught and printed. Both onClick and the HANDLER_CONNECT case end here.
     */
    private void addAliPayOrder() {
        try {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showWaitDialog(getActivity());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void upgradeService() {

        // With nothing selected, the first product of the first group is used. pidList.get(0)
        // below needs at least one id, so this relies on that group having a product.
        if (pidList.size() == 0 && serviceList.size() > 0) {
            ServiceList list = serviceList.get(0);
            Products products = list.getProducts().get(0);
            pidList.add(products.getId());
        }

        // The product id string must parse as an int; the reply goes to payHandler, whose
        // HANDLER_UPGRADEORDER case opens the upgrade pay sheet.
        PayUtil.getInstance(getActivity()).addUpgradeOrder(getHelper().getConfig("TOKEN"), Integer.valueOf(pidList.get(0)), uid, payHandler);
        getActivity().runOnUiThread(new Runnable() {

            @Override
            public void run() {

                showWaitDialog(getActivity());
            }
        });
    }

    private void wxOrderInfo(int productId) {
        PayUtil.getInstance(getActivity()).wxOrderInfo(getHelper().getConfig("TOKEN"), productId, payHandler);
    }

    /**
     * Requests a signed WeChat order; the signed data comes back through payHandler as
     * HANDLER_WEIXINSIGN and is passed to payWeixin.
     */
    private void signWxOrder(int productId, String oid) {
        PayUtil.getInstance(getActivity()).signWxOrder(getHelper().getConfig("TOKEN"), productId, oid, payHandler);
    }

    /**
     * Requests an Alipay signature for the order id; the reply is handled as HANDLER_ALIPAYSIGN
     * and then passed to payAli.
     */
    private void signOrder(String oid) {
        PayUtil.getInstance(getActivity()).signOrder(getHelper().getConfig("TOKEN"), oid, payHandler);
    }

    /**
     * Opens the success or failure screen. A detected double click returns early, which also skips
     * finishing. The host activity is closed unless this is an Alexa purchase on a device whose
     * alexaStatus is still 0; in that case payCompleteCallback finishes it later.
     */
    private void goPayResult(boolean b) {
        Intent intent = new Intent();
        if (b) {
            intent.setClass(getActivity(), PaySuccessActivity.class);
        } else {
            intent.setClass(getActivity(), PayFailedActivity.class);
        }

        if (UbiaUtil.isDoubleClick()) {
            return;
        }
        startActivity(intent);

        if (!isAlexa || device.deviceInfo.alexaStatus > 0) {
            getActivity().finish();
        }
    }

    /**
     * Copies each field of the server-signed order into a WeChat PayReq unchanged and hands it to
     * WxModule; no result comes back through this method.
     */
    private void payWeixin(WeixinOrder o) {
        PayReq req = new PayReq();
        req.appId = o.getOrder_info().getAppid();
        dTag("guo..payWeixin", "appId=" + o.getOrder_info().getAppid() + " #############");
        req.partnerId = o.getOrder_info().getPartnerid();
        dTag("guo..payWeixin", "partnerId=" + o.getOrder_info().getPartnerid() + " #############");
        req.prepayId = o.getOrder_info().getPrepayid();
        dTag("guo..payWeixin", "prepayId=" + o.getOrder_info().getPrepayid() + " #############");
        req.packageValue = o.getOrder_info().getPkg();
        dTag("guo..payWeixin", "packageValue=" + o.getOrder_info().getPkg() + " #############");
        req.nonceStr = o.getOrder_info().getNoncestr();
        dTag("guo..payWeixin", "nonceStr=" + o.getOrder_info().getNoncestr() + " #############");
        req.timeStamp = o.getOrder_info().getTimestamp();
        dTag("guo..payWeixin", "timeStamp=" + o.getOrder_info().getTimestamp() + " #############");
        req.sign = o.getOrder_info().getSign();
        dTag("guo..payWeixin", "sign=" + o.getOrder_info().getSign());
        WxModule.getInstance().sendPayReq(req);
    }

    private void payAli(String orderInfo) {
        dTag("guo..orderInfo", "orderInfo=" + orderInfo);
        AliPay aliPay = new AliPay();
        // The SDK's answer is delivered to alipayHandler.
        aliPay.pay(getActivity(), orderInfo, alipayHandler);
    }

    private Handler alipayHandler = new Handler(new Handler.Callback() {
        public boolean handleMessage(Message msg) {

            switch (msg.what) {
                // Alipay SDK result message
                case 99:
                    String resultInfo = (String) msg.obj;
                    // The match is case-sensitive on "Success"; any other text, including an empty
                    // string, opens the failure screen.
                    if (resultInfo.contains("Success")) {
                        goPayResult(true);
                    } else {
                        goPayResult(false);
                    }
                    break;
            }
            return false;
        }
    });

    /**
     * Created at field initialisation, so it is bound to the Looper of the thread that builds the
     * fragment. Every message first closes the wait dialog before it is dispatched.
     */
    Handler payHandler = new Handler(new Handler.Callback() {
        public boolean handleMessage(Message msg) {

            dismissWaitDialog(getActivity());
            switch (msg.what) {
                case HANDLER_FAIL:
                    // Shows the text under the "msg" key of the message's bundle.
                    String m = msg.getData().getString("msg");
                    getHelper().showMessage(m);

                    dismissWaitDialog(getActivity());
                    break;

                case HANDLER_SERVICE:
                    try {
                        ServiceListResult serviceListResult = (ServiceListResult) msg.getData().getSerializable("serviceList");

                        // A non-null free_service text is shown highlighted in orange and bold.
                        if (serviceListResult.getFree_service() != null) {
                            freeTv.setText(serviceListResult.getFree_service());
                            freeTv.setTextColor(getResources().getColor(R.color.orange));
                            freeTv.getPaint().setFakeBoldText(true);
                        }
                        // needUpgrade is true only when the Ucloud ident is "Ucloud7" or "Ucloud",
                        // its status is not "2", and current_cloud is 1. For example, ident
                        // "Ucloud7", status "1" and current 1 give true; status "2" or a null
                        // ident gives false.
                        if (sList.getService().getUcloud().getService_ident() != null && !sList.getService().getUcloud().getStatus().equals("2")) {
                            needUpgrade = (sList.getService().getUcloud().getService_ident().equals("Ucloud7") || sList.getService().getUcloud().getService_ident().equals("Ucloud")) && serviceListResult.getCurrent_cloud() == 1;

                        } else {
                            needUpgrade = false;
                        }
                        upgrade = serviceListResult.getUpgrade();
                        currService = serviceListResult.getCurrent_cloud();
                        serviceList = serviceListResult.getService_list();

                        // Iterator.remove is used so that items can be dropped during the loop
                        // without a ConcurrentModificationException. For example, with currService
                        // 2, a non-null free_service and status "1", "Ucloud7" is removed and
                        // "Ucloud30" is kept. "FaceID" and "Alexa" are removed whenever the device
                        // lacks AI or Alexa support.
                        if (serviceList != null) {
                            if (device != null && device.deviceInfo != null) {
                                for (Iterator<ServiceList> iterator = serviceList.iterator(); iterator.hasNext(); ) {
                                    // This local variable shadows the serviceList field inside the
                                    // loop; the field still refers to the list being filtered.
                                    ServiceList serviceList = (ServiceList) iterator.next();
                                    if (needUpgrade) {
                                        if (serviceList.getIdent().equals("Ucloud30")) {
                                            iterator.remove();
                                        }
                                    } else {
                                        if (sList.getService().getUcloud().getService_ident() != null) {

                                            if (currService == 2 && !sList.getService().getUcloud().getStatus().equals("2")) {
                                                if (serviceList.getIdent().equals("Ucloud7")) {
                                                    iterator.remove();
                                                }
                                            }
                                        }
                                        if (serviceListResult.getFree_service() != null) {
                                            if (currService != 2) {
                                                if (serviceList.getIdent().equals("Ucloud30")) {
                                                    iterator.remove();
                                                }
                                            }
                                        }
                                    }
                                    if (device.deviceInfo.noAI == 1 && serviceList.getIdent().equals("FaceID")) {//no ai 不支持人脸识别
                                        iterator.remove();
                                    }
                                    //no alexa 不支持alexa
                                    if (device.deviceInfo.alexaSupport == 0 && serviceList.getIdent().equals("Alexa")) {
                                        iterator.remove();
                                    }
                                }
                            }

                            dTag("guo..alipay", "serviceList)=" + serviceList);

                            // Runs whenever the list is non-null, even when the device filter was
                            // skipped; any exception in this case is printed and the list is left
                            // unfilled.
                            fillProductToUI();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                case HANDLER_ADDORDER:

                    // The server code is parsed as an int; a non-zero code shows the server's
                    // message, and zero opens the pay sheet for this order.
                    order = (Order) msg.getData().getSerializable("order");
                    if (Integer.valueOf(order.getCode()) != 0) {
                        getHelper().showMessage(order.getMsg());
                    } else {
                        showPayDialog();
                    }
                    break;
                case HANDLER_ALIPAYSIGN:

                    // A null signature is ignored, so the user stays on the current screen.
                    PaySign paySign = (PaySign) msg.getData().getSerializable("sign");
                    if (paySign != null) {
                        payAli(paySign.getOrderInfo());
                    }
                    break;

                case HANDLER_VERIFYORDER:

                    // The match is on lowercase "success" here, unlike the "Success" check in
                    // alipayHandler.
                    String result = msg.getData().getString("verify");
                    if (result.contains("success")) {
                        goPayResult(true);
                    } else {
                        goPayResult(false);
                    }
                    break;

                case HANDLER_WEIXINSIGN:
                    WeixinOrder weixinOrder = (WeixinOrder) msg.getData().getSerializable("sign");
                    if (weixinOrder != null) {
                        payWeixin(weixinOrder);
                    }
                    break;
                case HANDLER_UPGRADEORDER:
                    // The sheet opens without any check of the response code.
                    upgradeOrder = (UpgradeOrder.Resp) msg.getData().getSerializable("order");
                    showPayUpgradeDialog();
                    break;
                // Sent with a delay by DeviceStateCallbackToUiInterface after a reconnect; it
                // continues the open-button flow that onClick started.
                case HANDLER_CONNECT:
                    addAliPayOrder();

                    break;
            }

            return false;
        }
    });


    /**
     * Passes the filtered list, the current provider and the upgrade state to the adapter; both
     * 30-day flags are always false here.
     */
    private void fillProductToUI() {

        boolean unit30 = false;
        boolean pro30 = false;

        listAdapter.setData(serviceList, payType, unit30, pro30, needUpgrade, currService);

        dismissWaitDialog(getActivity());
    }

    /**
     * Alipay and WeChat show a wait dialog and then continue in payHandler once the signature
     * arrives. The web providers open a page at once. PAYPAL does nothing here.
     */
    private void gotoPay(int productId, String oid) {

        switch (payType) {
            case ALIPAY:
                showWaitDialog(getActivity());
                signOrder(oid);
                break;

            case WEIXIN:
                showWaitDialog(getActivity());
                signWxOrder(productId, oid);
                break;

            case PAYPAL:

                break;

            case PAYPAL_WEB:
                showPalPay(oid);
                break;

            case SRTIPE:
                showStripePay(productId);
                break;

            case PINGPONG:
                showPingpongPay(oid);
                break;

        }
    }

    /**
     * The Stripe row is always hidden in the upgrade sheet. In the CN region the sheet starts on
     * Alipay, unless the language tag contains "tw", "hk" or "hant" (for example "zh-hant-tw"),
     * which switches to PayPal web and shows its row. In that non-traditional case the PayPal and
     * PingPong rows are hidden instead.
     */
    private void showPayUpgradeDialog() {

        View dialogView = getLayoutInflater().inflate(R.layout.dialog_cloud_pay, null);
        dialogView.findViewById(R.id.cloud_pay_stripe_rl).setVisibility(View.GONE);
        if (UbiaUtil.isCN(getActivity())) {
            String languageCode = Locale.getDefault().toLanguageTag().toLowerCase();
            payType = PayType.ALIPAY;
            if (languageCode.contains("tw") || languageCode.contains("hk") || languageCode.contains("hant")) {
                payType = PayType.PAYPAL_WEB;
                dialogView.findViewById(R.id.cloud_pay_paypal_rl).setVisibility(View.VISIBLE);

            } else {
                dialogView.findViewById(R.id.cloud_pay_paypal_rl).setVisibility(View.GONE);
                dialogView.findViewById(R.id.cloud_pay_pingpong_rl).setVisibility(View.GONE);

            }

        } else {
            // Outside the CN region PayPal web is the default; the Alipay row is shown only when
            // Alipay is installed, and the WeChat row only when WeChat is installed.
            payType = PayType.PAYPAL_WEB;

            dialogView.findViewById(R.id.cloud_pay_weixin_rl).setVisibility(View.GONE);
            dialogView.findViewById(R.id.cloud_pay_alipay_rl).setVisibility(View.GONE);
            dialogView.findViewById(R.id.paypal_check_img).setVisibility(View.VISIBLE);
            // payType stays PAYPAL_WEB on this branch, so setPayOnClickListener later resets the
            // check images to the PayPal web mark whatever is set here.
            if (new AliPay().isInstalled(getActivity())) {

                dialogView.findViewById(R.id.cloud_pay_alipay_rl).setVisibility(View.VISIBLE);

                dialogView.findViewById(R.id.alipay_check_img).setVisibility(View.VISIBLE);
                dialogView.findViewById(R.id.paypal_check_img).setVisibility(View.GONE);

                if (WxModule.getInstance().isInstalled()) {

                    dialogView.findViewById(R.id.cloud_pay_weixin_rl).setVisibility(View.VISIBLE);
                }
            } else if (WxModule.getInstance().isInstalled()) {
                dialogView.findViewById(R.id.cloud_pay_weixin_rl).setVisibility(View.VISIBLE);

                dialogView.findViewById(R.id.weixin_check_img).setVisibility(View.VISIBLE);
                dialogView.findViewById(R.id.paypal_check_img).setVisibility(View.GONE);
            }

        }
        // The sheet opens with zero-length animations and can be dismissed with back or an outside
        // tap.
        bottomPaydDialog = new BottomSheetDialog(getActivity());
        bottomPaydDialog.contentView(dialogView)
                .inDuration(0).outDuration(0)
                .inInterpolator(new BounceInterpolator())
                .outInterpolator(new AnticipateInterpolator())
                .cancelable(true)
                .show();

        TextView priceTv = (TextView) dialogView.findViewById(R.id.pay_amount_tv);
        // Both USD and CNY amounts are passed along, so the price text can switch currency when
        // the user picks another row.
        double pd = upgradeOrder.getData().getAmount_usd();
        double pr = upgradeOrder.getData().getAmount_cny();
        showPayAmount(priceTv, pd, pr);
        int newId = upgradeOrder.getData().getId();
        String oid = upgradeOrder.getData().getOrder_id();
        setPayOnClickListener(dialogView, pd, pr, priceTv, newId, oid);
    }

    /**
     * Same layout as the upgrade sheet, but the Stripe row depends on
     * UbiaApplication.isSupportStripe. In the CN region PayPal web is chosen when the user name
     * contains "@" and this is an Alexa purchase on an Alexa-capable device, or when the UI
     * language is not Chinese. Otherwise only Alipay and WeChat remain.
     */
    private void showPayDialog() {

        View dialogView = getLayoutInflater().inflate(R.layout.dialog_cloud_pay, null);
        if (!UbiaApplication.isSupportStripe) {
            dialogView.findViewById(R.id.cloud_pay_stripe_rl).setVisibility(View.GONE);
        }
        if (UbiaUtil.isCN(getActivity())) {
            payType = PayType.ALIPAY;
            String name = getHelper().getConfig("USER_NAME");

            if ((name.contains("@") && isAlexa && device.deviceInfo.alexaSupport == 1) || !UbiaUtil.isLanguageCns()) {
                payType = PayType.PAYPAL_WEB;
                dialogView.findViewById(R.id.cloud_pay_paypal_rl).setVisibility(View.VISIBLE);

            } else {

                dialogView.findViewById(R.id.cloud_pay_paypal_rl).setVisibility(View.GONE);
                dialogView.findViewById(R.id.cloud_pay_stripe_rl).setVisibility(View.GONE);
                dialogView.findViewById(R.id.cloud_pay_pingpong_rl).setVisibility(View.GONE);
            }

        } else {
            payType = PayType.PAYPAL_WEB;

            dialogView.findViewById(R.id.cloud_pay_weixin_rl).setVisibility(View.GONE);
            dialogView.findViewById(R.id.cloud_pay_alipay_rl).setVisibility(View.GONE);
            dialogView.findViewById(R.id.paypal_check_img).setVisibility(View.VISIBLE);
            if (new AliPay().isInstalled(getActivity())) {

                dialogView.findViewById(R.id.cloud_pay_alipay_rl).setVisibility(View.VISIBLE);

                dialogView.findViewById(R.id.alipay_check_img).setVisibility(View.VISIBLE);
                dialogView.findViewById(R.id.paypal_check_img).setVisibility(View.GONE);

                if (WxModule.getInstance().isInstalled()) {

                    dialogView.findViewById(R.id.cloud_pay_weixin_rl).setVisibility(View.VISIBLE);
                }
            } else if (WxModule.getInstance().isInstalled()) {
                dialogView.findViewById(R.id.cloud_pay_weixin_rl).setVisibility(View.VISIBLE);

                dialogView.findViewById(R.id.weixin_check_img).setVisibility(View.VISIBLE);
                dialogView.findViewById(R.id.paypal_check_img).setVisibility(View.GONE);
            }

        }
        bottomPaydDialog = new BottomSheetDialog(getActivity());
        bottomPaydDialog.contentView(dialogView)
                .inDuration(0).outDuration(0)
                .inInterpolator(new BounceInterpolator())
                .outInterpolator(new AnticipateInterpolator())
                .cancelable(true)
                .show();

        TextView priceTv = (TextView) dialogView.findViewById(R.id.pay_amount_tv);
        double pd = order.getData().getamount_usd();
        double pr = order.getData().getamount_cny();
        showPayAmount(priceTv, pd, pr);
        int newId = order.getData().getId();
        String oid = order.getData().getOrder_id();
        setPayOnClickListener(dialogView, pd, pr, priceTv, newId, oid);
    }

    /**
     * The USD-billed providers show, for example, "$4.99 USD" (or "$5.0 USD" for a whole amount),
     * while Alipay and WeChat show the CNY amount after a yuan sign.
     */
    private void showPayAmount(TextView priceTv, double pd, double pr) {
        if (payType == PayType.PAYPAL || payType == PayType.PAYPAL_WEB || payType == PayType.SRTIPE || payType == PayType.PINGPONG) {
            priceTv.setText("$" + pd + " USD");
        } else {
            priceTv.setText("￥" + pr);
        }
    }

    /**
     * Each row click shows exactly one check image, sets payType to match and redraws the price,
     * so the marked row and the provider used by gotoPay stay in step. Listeners are attached to
     * hidden rows too, but hidden rows cannot be tapped.
     */
    private void setPayOnClickListener(final View dialogView, final double pd, final double pr, final TextView priceTv, final int newId, final String oid) {


        // Sets the starting check mark for PayPal web, since the dialog builders may have left
        // another image visible.
        if (payType == PayType.PAYPAL_WEB) {

            dialogView.findViewById(R.id.alipay_check_img).setVisibility(View.GONE);
            dialogView.findViewById(R.id.weixin_check_img).setVisibility(View.GONE);
            dialogView.findViewById(R.id.paypal_check_img).setVisibility(View.GONE);

            dialogView.findViewById(R.id.stripe_check_img).setVisibility(View.GONE);
            dialogView.findViewById(R.id.pingpong_check_img).setVisibility(View.GONE);

            dialogView.findViewById(R.id.paypal_check_web_img).setVisibility(View.VISIBLE);
            showPayAmount(priceTv, pd, pr);
        }

        dialogView.findViewById(R.id.cloud_pay_alipay_rl).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dialogView.findViewById(R.id.alipay_check_img).setVisibility(View.VISIBLE);
                dialogView.findViewById(R.id.weixin_check_img).setVisibility(View.GONE);
                dialogView.findViewById(R.id.paypal_check_img).setVisibility(View.GONE);

                dialogView.findViewById(R.id.stripe_check_img).setVisibility(View.GONE);
                dialogView.findViewById(R.id.pingpong_check_img).setVisibility(View.GONE);

                dialogView.findViewById(R.id.paypal_check_web_img).setVisibility(View.GONE);
                payType = PayType.ALIPAY;
                showPayAmount(priceTv, pd, pr);
            }
        });

        dialogView.findViewById(R.id.cloud_pay_weixin_rl).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogView.findViewById(R.id.alipay_check_img).setVisibility(View.GONE);
                dialogView.findViewById(R.id.weixin_check_img).setVisibility(View.VISIBLE);

                dialogView.findViewById(R.id.paypal_check_img).setVisibility(View.GONE);

                dialogView.findViewById(R.id.stripe_check_img).setVisibility(View.GONE);
                dialogView.findViewById(R.id.pingpong_check_img).setVisibility(View.GONE);
                dialogView.findViewById(R.id.paypal_check_web_img).setVisibility(View.GONE);


                payType = PayType.WEIXIN;
                showPayAmount(priceTv, pd, pr);
            }
        });
        dialogView.findViewById(R.id.cloud_pay_paypal_web_btn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogView.findViewById(R.id.alipay_check_img).setVisibility(View.GONE);
                dialogView.findViewById(R.id.weixin_check_img).setVisibility(View.GONE);

                dialogView.findViewById(R.id.paypal_check_img).setVisibility(View.GONE);

                dialogView.findViewById(R.id.stripe_check_img).setVisibility(View.GONE);
                dialogView.findViewById(R.id.pingpong_check_img).setVisibility(View.GONE);

                dialogView.findViewById(R.id.paypal_check_web_img).setVisibility(View.VISIBLE);
                payType = PayType.PAYPAL_WEB;
                showPayAmount(priceTv, pd, pr);
            }
        });

        dialogView.findViewById(R.id.cloud_pay_paypal_btn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogView.findViewById(R.id.alipay_check_img).setVisibility(View.GONE);
                dialogView.findViewById(R.id.weixin_check_img).setVisibility(View.GONE);
                dialogView.findViewById(R.id.paypal_check_img).setVisibility(View.VISIBLE);

                dialogView.findViewById(R.id.stripe_check_img).setVisibility(View.GONE);
                dialogView.findViewById(R.id.pingpong_check_img).setVisibility(View.GONE);

                dialogView.findViewById(R.id.paypal_check_web_img).setVisibility(View.GONE);
                payType = PayType.PAYPAL;
                showPayAmount(priceTv, pd, pr);
            }
        });

        dialogView.findViewById(R.id.cloud_pay_pingpong_rl).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogView.findViewById(R.id.alipay_check_img).setVisibility(View.GONE);
                dialogView.findViewById(R.id.weixin_check_img).setVisibility(View.GONE);

                dialogView.findViewById(R.id.paypal_check_img).setVisibility(View.GONE);
                dialogView.findViewById(R.id.pingpong_check_img).setVisibility(View.VISIBLE);

                dialogView.findViewById(R.id.stripe_check_img).setVisibility(View.GONE);
                dialogView.findViewById(R.id.paypal_check_web_img).setVisibility(View.GONE);
                payType = PayType.PINGPONG;
                showPayAmount(priceTv, pd, pr);
            }
        });

        dialogView.findViewById(R.id.cloud_pay_stripe_rl).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                dialogView.findViewById(R.id.alipay_check_img).setVisibility(View.GONE);
                dialogView.findViewById(R.id.weixin_check_img).setVisibility(View.GONE);

                dialogView.findViewById(R.id.paypal_check_img).setVisibility(View.GONE);
                dialogView.findViewById(R.id.pingpong_check_img).setVisibility(View.GONE);

                dialogView.findViewById(R.id.stripe_check_img).setVisibility(View.VISIBLE);
                dialogView.findViewById(R.id.paypal_check_web_img).setVisibility(View.GONE);
                payType = PayType.SRTIPE;
                showPayAmount(priceTv, pd, pr);
            }
        });


        // Pays with the currently selected provider, passing the order data's id as productId, and
        // then closes the sheet.
        dialogView.findViewById(R.id.cloud_pay_btn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                gotoPay(newId, oid);
                bottomPaydDialog.dismiss();
            }
        });

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.open_btn:


                // For Alexa the Alexa end date is checked. On a device whose alexaStatus is 0, the
                // device is reconnected first; the state callback then posts HANDLER_CONNECT,
                // which continues the flow.
                if (isAlexa) {
                    long day = getExpireDay(sList.getService().getAlexa().getService_end());

                    // For example, an end date 200 days ahead shows the remaining-days dialog
                    // before going on, while 30 days goes on at once.
                    if (day > expireDay) {
                        String string = String.format(getString(R.string.days_of_service_left), day);

                        showComfirmDialog = DialogUtil.getInstance().showComfirmDialog(getActivity(), null, getString(R.string.ok), string, new OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                showComfirmDialog.dismiss();

                                if (device.deviceInfo.alexaStatus == 0) {
                                    showWaitDialog(getActivity());
                                    device.reConnect();
                                } else {
                                    addAliPayOrder();
                                }
                            }
                        });
                    } else {
                        if (device.deviceInfo.alexaStatus == 0) {
                            showWaitDialog(getActivity());
                            device.reConnect();
                        } else {
                            addAliPayOrder();
                        }
                    }
                } else {
                    // Non-Alexa purchases check the Ucloud end date and skip the reconnect step.
                    long day = getExpireDay(sList.getService().getUcloud().getService_end());
                    if (day > expireDay) {
                        String string = String.format(getString(R.string.days_of_service_left), day);

                        showComfirmDialog2 = DialogUtil.getInstance().showComfirmDialog(getActivity(), null, getString(R.string.ok), string, new OnClickListener() {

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
        }

    }

    @Override
    public void onDestroy() {

        // The device is looked up in initView and can be null, so the client is stopped only when
        // one was found.
        if (device != null) {
            device.stopClient();
        }
        super.onDestroy();
    }

    /**
     * Subtracts the current time in seconds from the parsed value and divides by 86,400 seconds
     * per day, truncating toward zero. A difference of 15,552,000 gives 180, which is not above
     * expireDay, and a difference of -100,000 gives -1.
     */
    private long getExpireDay(String date) {

        long time = DateUtil.formatToCloudSaveDateStyleMs(date);

        return (time - System.currentTimeMillis() / 1000) / (86400);
    }

    /**
     * States 3, 4 and 5 schedule HANDLER_CONNECT one second later; the hasMessages check keeps
     * repeated reports from queueing it more than once. The connection-failure text is shown for
     * every reported state.
     */
    @Override
    public void DeviceStateCallbackToUiInterface(String uid, int iotState) {
        dismissWaitDialog(getActivity());
        switch (iotState) {

            case 3:
            case 4:
            case 5:
                if (!payHandler.hasMessages(HANDLER_CONNECT)) {
                    payHandler.sendEmptyMessageDelayed(HANDLER_CONNECT, 1000);
                }
                break;
        }
        getHelper().showMessage(getString(R.string.connection_fail));
    }

    @Override
    public void DeviceLoginCallbackToUiInterface(String uid, byte[] data1, byte[] data2, String devieVersion) {

    }

    @Override
    public void IOCtrlResultCallback(int sessionId,
                                     int avChannel,
                                     int msgType,
                                     byte[] data,
                                     int size) {
        // data must hold at least seven bytes for the index check; only message type 55 with byte
        // 6 equal to 0 sends the Alexa update.
        if (msgType == 55 && data[6] == 0) {
            updateAlexaStatus();
        }
    }


    @Override
    public void payResultCallback(int result) {
        // Only a result of 0 during an Alexa purchase fetches the new Alexa status; other results
        // are ignored here.
        if (result == 0 && isAlexa) {
            getAlexaStatus();
        }
    }

    @Override
    public void payCompleteCallback() {
        // Closes the activity that goPayResult left open for an Alexa purchase.
        if (isAlexa) {

            getActivity().finish();
        }
    }

    /**
     * On code 0 the whole response is parsed with Gson, and the Alexa id and end timestamp are
     * stored in the device's advanced settings. A non-zero code or a failure only closes the wait
     * dialog.
     */
    private void getAlexaStatus() {
        NewApiHttpClient httpClient = NewApiHttpClient.getInstance();
        AlexaJsonBean.Alexa payRequest = new AlexaJsonBean().new Alexa();
        payRequest.setDevice_uid(uid);
        payRequest.setToken(getHelper().getConfig("TOKEN"));
        httpClient.getAlexaStatus(getActivity(), payRequest, new JsonHttpResponseHandler() {

            @Override
            public void onStart() {
                super.onStart();
                showWaitDialog(getActivity());
            }

            @Override
            public void onSuccess(int code, JSONObject response) {

                dTag("guo..", "getAlexaStatus response:" + response.toString());
                dismissWaitDialog(getActivity());
                int c = response.optInt("code");

                if (c == 0) {
                    AlexaJsonBean.Alexa.Resp payResp = new Gson().fromJson(response.toString(), AlexaJsonBean.Alexa.Resp.class);
                    AlexaJsonBean.Alexa.Resp.DataBean dataBean = payResp.getData();
                    device.advancedSettings.setAlexId(dataBean.getAlexa_id(), dataBean.getTimestamp_end());
                }
            }

            @Override
            public void onFailure(Throwable throwable, JSONObject errorResponse) {
                dismissWaitDialog(getActivity());
            }
        });

    }

    /**
     * Sends the Alexa update for this device; the reply is only logged, and a failure closes any
     * wait dialog that is showing.
     */
    private void updateAlexaStatus() {
        NewApiHttpClient httpClient = NewApiHttpClient.getInstance();
        AlexaJsonBean.AlexaUst payRequest = new AlexaJsonBean().new AlexaUst();
        payRequest.setDevice_uid(uid);
        payRequest.setToken(getHelper().getConfig("TOKEN"));
        httpClient.alexaUpdate(getActivity(), payRequest, new JsonHttpResponseHandler() {

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(int code, JSONObject response) {

                dTag("guo..", "getSimCardService response:" + response.toString());

            }

            @Override
            public void onFailure(Throwable throwable, JSONObject errorResponse) {
                dismissWaitDialog(getActivity());
            }
        });
    }

}
