/*
 * Turns a chosen product and a set of devices into a server order, then hands it to a payment
 * channel. activateClickCommand first checks the agreement box. Types 4 and 5 send the selected 4G
 * devices through add4GOrder, and every other type goes to addCloudOrderV2. Order replies are kept
 * in resultData or result4GData and reported to the view through uc events, after which doAliPay
 * or goWeixinPay signs whichever stored order exists. The price preview, order creation and the
 * success listener all read the coupon state: either the coupons list, or a single couponId with a
 * percent.
 */
package cn.sylato.mv.ui.pay;

import android.app.Application;
import android.text.TextUtils;

import androidx.databinding.ObservableField;

import cn.sylato.UBell.R;
import cn.sylato.UbiaApplication;
import cn.sylato.manager.UsableCouponCache;
import cn.sylato.mv.app.BaseAbViewModel;
import cn.sylato.mv.data.busevent.ConstantsEvent;
import cn.sylato.mv.data.busevent.PaySubscribeEventBus;
import cn.sylato.mvvm.binding.command.BindingAction;
import cn.sylato.mvvm.binding.command.BindingCommand;
import cn.sylato.mvvm.bus.RxBus;
import cn.sylato.mvvm.bus.event.SingleLiveEvent;
import cn.sylato.ubox.wxapi.WxModule;
import cn.sylato.util.ActivityHelper;
import cn.sylato.util.UbiaUtil;

import com.cysatec.Device;
import com.blankj.utilcode.util.LanguageUtils;
import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.http.NewApiHttpClient;
import com.http.PayHttpClient;
import com.http.ServerApiClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.service.pay.json.sign.PaySign;
import com.service.pay.weixin.gsonbean.WeixinOrder;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.sylato.serverapi.type.UbiaApiType_Card4gOrderCreateDevNoaddReplyData;
import com.sylato.serverapi.type.UbiaApiType_CardAggregatedPackageItem;
import com.sylato.serverapi.type.UbiaApiType_CardPackageDetailItem;
import com.sylato.serverapi.type.UbiaApiType_CardServicesReplyData;
import com.sylato.serverapi.type.UbiaApiType_CardSuitItem;
import com.sylato.serverapi.type.UbiaApiType_CreateCardFlowOrderV2ReplyData;
import com.sylato.serverapi.type.UbiaApiType_CreateCardFlowOrderV2Request;
import com.sylato.serverapi.type.UbiaApiType_CreateOrderV2ReplyData;
import com.sylato.serverapi.type.UbiaApiType_CreateOrderV2Request;
import com.sylato.serverapi.type.UbiaApiType_DeviceService;
import com.sylato.serverapi.type.UbiaApiType_GetFirstChargeRequest;
import com.sylato.serverapi.type.UbiaApiType_OrderCouponSelection;
import com.sylato.serverapi.type.UbiaApiType_ProductDetailV3;
import com.sylato.serverapi.type.UbiaApiType_ProductV3;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONObject;

public class PayMultiViewModel extends BaseAbViewModel {
    /**
     * The identity hash in the tag lets log lines from separate instances be told apart.
     */
    private final String TAG = "PayMultiViewModel@" + Integer.toHexString(hashCode());
    /**
     * Selects the flow in activateClickCommand: 4 and 5 take the 4G path, and any other value
     * takes the cloud-order path.
     */
    public int type;
    public UbiaApiType_ProductDetailV3 payDetail;
    public UbiaApiType_ProductV3 data;
    public UbiaApiType_CardPackageDetailItem pay4GDetail;
    public UbiaApiType_CardAggregatedPackageItem data4Gnew;
    public UbiaApiType_CardSuitItem aggregated;
    /**
     * Wherever both are read, a non-empty list wins over couponId. getFirstCharge, add4GOrderAdd,
     * getCouponAmount and updateUsedCouponState each check the list first.
     */
    public List<UbiaApiType_OrderCouponSelection> coupons = new ArrayList<>();
    public String couponAmount;
    public String couponId;
    /**
     * Percent taken off locally by getCouponAmount, only when couponId is set and the list is
     * empty; a value of zero or less leaves the server amount unchanged.
     */
    public long couponDiscountPercent;

    /**
     * Cloud-service selections whose uid values become req.uids in addCloudOrderV2; when this list
     * is empty the single uid field is sent instead.
     */
    public List<UbiaApiType_DeviceService> choose = new ArrayList<>();
    /**
     * Devices for the 4G order. Its size also picks the package in getFirstCharge by matching
     * number_of_iccids.
     */
    public List<Device> choose4G = new ArrayList<>();
    /**
     * Routes add4GOrder to add4GOrderNotAdd when true and to add4GOrderAdd when false.
     */
    public boolean noadd;
    /**
     * While empty, activateClickCommand checks each device in choose4G for review and subscription
     * state before ordering; once it holds anything, those checks are skipped.
     */
    public List<Device> chooseCheck4G = new ArrayList<>();
    public List<Device> chooseCheckUpgrade4G = new ArrayList<>();
    public UbiaApiType_DeviceService deviceServiceInfo;
    public String uid;
    public String name;
    public String token;
    /**
     * Starts true. Activation is blocked only on an explicit FALSE, so a null value lets the order
     * go ahead.
     */
    public ObservableField<Boolean> agreement = new ObservableField<>(true);
    public ObservableField<String> renewTip = new ObservableField<>("");
    public Map<String, Boolean> showTapsMap = new HashMap<>();

    public final static int goToPayType_WEB = 0;
    public final static int goToPayType_ALIPAY = 1;
    public final static int goToPayType_WXPAY = 2;
    public final static int goToPayType_GPAY = 3;
    public int goToPayType = goToPayType_WEB;

    public final static int PAY_SUCCESS = 99;
    public final static int PAY_FAIL = -1;

    public String iccid;
    public int days;
    /**
     * Together with the next two fields, these hold order replies. doAliPay and goWeixinPay take
     * the order id from the first non-null of resultData, result4GData and resultNoAdd4GData, in
     * that order.
     */
    public UbiaApiType_CreateOrderV2ReplyData.Data resultData;
    public UbiaApiType_CreateCardFlowOrderV2ReplyData.Data result4GData;
    public UbiaApiType_Card4gOrderCreateDevNoaddReplyData.Data resultNoAdd4GData;
    public UbiaApiType_CardServicesReplyData.Data cardServices4G;
    public double priceCanSave;

    public UIChangeObservable uc = new UIChangeObservable();

    public BindingCommand activateClickCommand = new BindingCommand(() -> {
        LogUtils.dTag(TAG, "activateClickCommand222");
        if (Boolean.FALSE.equals(PayMultiViewModel.this.agreement.get())) {
            getHelper().showMessage(getString(R.string.register_protocol_tip));
            return;
        }
        // An empty choose4G returns silently here, with no message.
        if (PayMultiViewModel.this.type == 4 || PayMultiViewModel.this.type == 5) {
            if (choose4G.size() == 0) {
                return;
            }
            // The loop returns at the first device that is either under review (review dialog) or
            // not skipped (country check, then order), so at most one order is made. Devices after
            // the first orderable one are not checked for review.
            if (chooseCheck4G.size() == 0 && choose4G.size() > 0) {
                for (Device device : choose4G) {
                    if (device.deviceInfo.is_review) {
                        uc.showReviewDialogEvent.postCall();
                        return;
                    }

                    // Devices subscribed with cycle_month 0 are skipped
                    if (!device.deviceInfo.is_subscription || device.deviceInfo.cycle_month != 0) {
                        if (isMIDECountryCode()) {
                            uc.showCountryTipDialogEvent.postCall();
                            return;
                        } else {
                            add4GOrder();
                        }
                        return;
                    }
                }
                // Reached only when every device in choose4G was skipped; for example, two devices
                // both subscribed with cycle_month 0 show the "all subscribed" message.
                if (choose4G.size() == 1) {
                    getHelper().showMessage(R.string.pay_device_is_subscribed);
                } else {
                    getHelper().showMessage(R.string.pay_all_device_is_subscribed);
                }
            } else if (choose4G.size() > 0) {
                if (isMIDECountryCode()) {
                    uc.showCountryTipDialogEvent.postCall();
                    return;
                } else {
                    add4GOrder();
                }
            }
        } else {
            // In the cloud path, an empty selection shows a prompt instead of creating an order.
            if (choose.size() > 0) {
                addCloudOrderV2();
            }else {
                getHelper().showMessage(getString(R.string.my_cloud_pay_type));
            }
        }
    });
    public BindingCommand agreementOnClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // A null value is not TRUE, so a click on a null state sets it to true.
            if (Boolean.TRUE.equals(PayMultiViewModel.this.agreement.get())) {
                PayMultiViewModel.this.agreement.set(false);
            } else {
                PayMultiViewModel.this.agreement.set(true);
            }
        }
    });

    public PayMultiViewModel(Application application) {
        super(application);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Cached once here and used by the signing calls in doAliPay and goWeixinPay; the
        // order-creation methods read the TOKEN config again on each call.
        token = getHelper().getConfig("TOKEN");
    }


    @Override
    public void registerRxBus() {
        // Listens for Integer events on an io thread. On PAY_4G_SUCCESS it marks the coupons used
        // before closing PayMultiActivity, so the cache is updated even though the screen goes
        // away.
        Disposable subscribe = RxBus.getDefault()
                .toObservable(Integer.class)
                .observeOn(Schedulers.io())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        if (integer == ConstantsEvent.PAY_4G_SUCCESS) {
                            PayMultiViewModel.this.updateUsedCouponState();
                            PayMultiViewModel.this.finishActivity(PayMultiActivity.class);
                        }
                    }
                });
        addSubscribe(subscribe);
    }

    /**
     * When the list is non-empty, every entry with a non-empty coupon_id is marked used, then the
     * list and couponId are cleared. In that case a separate couponId is cleared without being
     * marked. Otherwise the single couponId is marked and cleared.
     */
    private void updateUsedCouponState() {
        if (!hasUsedCoupon()) {
            return;
        }
        if (coupons != null && !coupons.isEmpty()) {
            for (UbiaApiType_OrderCouponSelection selection : coupons) {
                if (selection != null && !TextUtils.isEmpty(selection.coupon_id)) {
                    UsableCouponCache.markCouponUsed(selection.coupon_id);
                }
            }
            coupons.clear();
            couponId = "";
            return;
        }
        if (TextUtils.isEmpty(couponId)) {
            return;
        }
        UsableCouponCache.markCouponUsed(couponId);
        couponId = "";
    }

    /**
     * True if couponId is non-empty or any list entry has a non-empty coupon_id. A list holding
     * only null or empty ids gives false, so updateUsedCouponState leaves it untouched.
     */
    private boolean hasUsedCoupon() {
        if (!TextUtils.isEmpty(couponId)) {
            return true;
        }
        if (coupons == null || coupons.isEmpty()) {
            return false;
        }
        for (UbiaApiType_OrderCouponSelection selection : coupons) {
            if (selection != null && !TextUtils.isEmpty(selection.coupon_id)) {
                return true;
            }
        }
        return false;
    }

    public void add4GOrder() {
        if (noadd) {
            add4GOrderNotAdd();
        } else {
            add4GOrderAdd();
        }
    }

    private void add4GOrderNotAdd() {
    }

    /**
     * Requests a price preview and posts the result on RxBus as a PaySubscribeEventBus, with ident
     * passed back so the receiver can match it to its request. A non-zero response code is dropped
     * without a message, and errors are only logged.
     */
    public void getFirstCharge(String ident) {
        UbiaApiType_GetFirstChargeRequest req = new UbiaApiType_GetFirstChargeRequest();
        List<String> uids = new ArrayList<>();
        for (Device device : choose4G) {
            uids.add(device.deviceInfo.UID);
        }
        // Uses the first package whose number_of_iccids equals the device count. For example,
        // three devices against entries for 1, 2 and 3 ICCIDs take the third entry's
        // standard_package_id. If nothing matches, package_id keeps the request's default.
        for (UbiaApiType_CardPackageDetailItem item : data4Gnew.card_package_details) {
            if (item.number_of_iccids == choose4G.size()) {
                req.package_id = item.standard_package_id;
                break;
            }
        }
        req.store_country_region_code = UbiaUtil.getRegionCode();
        req.currency = pay4GDetail.currency;
        req.uids = uids;
        req.iap = false;
        // Without a coupon list, couponId is sent as it is, even when empty.
        if (coupons != null && !coupons.isEmpty()) {
            req.coupons = coupons;
        } else {
            req.coupon_id = couponId;
        }

        ServerApiClient.getApiService().callGetFirstCharge(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((response) -> {
                    if (response.getCode() == 0) {
                        // The amount passes through getCouponAmount, so a single-coupon percent is
                        // applied on the client, while original_amount and currency pass through
                        // unchanged.
                        RxBus.getDefault().post(new PaySubscribeEventBus(getCouponAmount(response.getData().amount), response.getData().original_amount, response.getData().currency, ident));
                    }
                }, (throwable) -> {
                    LogUtils.eTag(TAG, "callGetFirstCharge,throwable:" + throwable.getCause() + throwable.getMessage());
                });
    }

    /**
     * Returns the server amount unchanged for a coupon list, a missing couponId or a non-positive
     * percent.
     */
    private String getCouponAmount(String amount) {
        if (coupons != null && !coupons.isEmpty()) {
            return amount;
        }
        if (TextUtils.isEmpty(couponId) || couponDiscountPercent <= 0) {
            return amount;
        }
        try {
            BigDecimal originalAmount = new BigDecimal(amount);
            BigDecimal discountedAmount = originalAmount
                    .multiply(BigDecimal.valueOf(100 - couponDiscountPercent))
                    .divide(BigDecimal.valueOf(100), 2, RoundingMode.DOWN);
            return discountedAmount.toPlainString();
        } catch (Exception ignored) {
            return amount;
        }
    }

    /**
     * Shows a progress dialog and creates the 4G flow order. Code 0 stores result4GData and posts
     * gotoPay4GEvent. Code 50008 opens the order-exists dialog. Any other code shows the server
     * message as a toast. The error callback only logs.
     */
    private void add4GOrderAdd() {
        showTimeDialog();
        UbiaApiType_CreateCardFlowOrderV2Request createCardFlowOrderV2Request = new UbiaApiType_CreateCardFlowOrderV2Request();
        createCardFlowOrderV2Request.token = getHelper().getConfig("TOKEN");

        List<String> uids = new ArrayList<>();
        for (Device device : choose4G) {
            // Device ids here come from getUid, while getFirstCharge reads deviceInfo.UID.
            uids.add(device.getUid());
        }
        createCardFlowOrderV2Request.device_uids = uids;

        createCardFlowOrderV2Request.currency = pay4GDetail.currency;

        // The package comes from pay4GDetail, not from the count-based match used by
        // getFirstCharge.
        createCardFlowOrderV2Request.package_id = pay4GDetail.standard_package_id;
        if (coupons != null && !coupons.isEmpty()) {
            createCardFlowOrderV2Request.coupons = coupons;
        } else if (!TextUtils.isEmpty(couponId)) {
            createCardFlowOrderV2Request.coupon_id = couponId;
        }

        ServerApiClient.getApiService().callCreateCardflowOrderV2(createCardFlowOrderV2Request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((response) -> {
                    dismissDialog();
                    if (response.getCode() == 0) {
                        result4GData = response.getData();
                        uc.gotoPay4GEvent.postCall();
                    } else if (response.getCode() == 50008){
                        uc.showOrderExistDialogEvent.call();
                    } else {
                        showToast(response.getMsg());
                    }
                }, throwable -> {
                    LogUtils.eTag(TAG, "add4GOrderNotAdd,throwable:" + throwable.getCause() + throwable.getMessage());
                });
    }

    /**
     * Creates a cloud-service order from payDetail. On code 0 it stores resultData and posts
     * gotoPayEvent; other codes and errors end without any UI event.
     */
    public void addCloudOrderV2() {
        String currency = payDetail.currency;
        long id = payDetail.id;
        UbiaApiType_CreateOrderV2Request req = new UbiaApiType_CreateOrderV2Request();
        req.sp_id = Long.valueOf(id);
        req.currency = currency;
        req.token = getHelper().getConfig("TOKEN");
        req.iap = false;
        if (choose.size() > 0) {
            req.uids = new ArrayList<>();
            for (UbiaApiType_DeviceService deviceService : choose) {
                req.uids.add(deviceService.uid);
            }
        } else {
            req.uid = uid;
        }
        req.lang = Locale.getDefault().getLanguage();
        String country = Locale.getDefault().getCountry().toLowerCase();
        // Chinese is split by region. For example, zh with country tw, hk or hant becomes "zht",
        // zh_CN becomes "zhs", and every other language is sent as its plain code.
        if (req.lang.equals("zh")) {
            if (country.contains("tw") || country.contains("hk") || country.contains("hant")) {
                req.lang = "zht";
            }else req.lang = "zhs";
        }

        ServerApiClient.getApiService().callCreateOrderV2(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((response) -> {
                    if (response.getCode() == 0) {
                        resultData = response.getData();
                        uc.gotoPayEvent.postCall();
                    }
                }, (throwable) -> {
                });
    }

    /**
     * Builds the web payment link from the token, the order id, the app version, the USER_UUID
     * config and two 1/0 flags for isSub and useGooglePay.
     */
    public String getPaymentUrl(String token, String orderIdV2, boolean isSub, boolean useGooglePay) {
        Locale locale = LanguageUtils.getSystemLanguage();
        String language = locale.toString();

        String country = "US";
        try {
            // rg takes everything after the first underscore of the system locale string, so
            // "en_US" gives "US" and "zh_CN_#Hans" gives "CN_#Hans". A locale with no underscore
            // keeps the default "US".
            int index = language.indexOf("_");
            if (index >= 0) {
                country = language.substring(++index);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        String url = String.format("%s?token=%s&order_id_v2=%s&app=%s&system=android&pay_ver=2&rg=%s&ver=%s&uuid=%s&sub=%s&useGooglePay=%s",
                NewApiHttpClient.WP_URL,
                token,
                orderIdV2,
                "ubox",
                country,
                UbiaUtil.getLocalVersionName(UbiaApplication.context),
                new ActivityHelper(UbiaApplication.context).getConfig("USER_UUID"),
                isSub ? 1 : 0,
                useGooglePay ? 1 : 0
        );
        LogUtils.dTag("getPaymentUrl", "order_id_v2=" + orderIdV2);
        return url;
    }

    /**
     * Signs the stored order and posts the returned order info through uc.gotoAliPay for the view
     * to launch. Without any stored order it shows a failure message, and a signing failure is
     * only logged.
     */
    public void doAliPay() {
        final PaySign myPaySign = new PaySign();
        if (resultData != null) {
            myPaySign.setOrder_id_v2(resultData.order_id);
        } else if (result4GData != null) {
            myPaySign.setOrder_id_v2(result4GData.order_id);
        } else if (resultNoAdd4GData != null) {
            myPaySign.setOrder_id_v2(resultNoAdd4GData.order_id);
        } else {
            getHelper().showMessage(getString(R.string.fail));
            return;
        }
        myPaySign.setToken(token);
        PayHttpClient.getInstance().signOrder(getApplication(), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                super.onSuccess(statusCode, headers, responseBody);
                Gson gson = new Gson();
                // The whole response body is parsed as a PaySign, and its order info is the only
                // part forwarded.
                PaySign mySign = gson.fromJson(new String(responseBody), PaySign.class);
                uc.gotoAliPay.setValue(mySign.getOrderInfo());
            }

            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  byte[] responseBody, Throwable error) {
                super.onFailure(statusCode, headers, responseBody, error);
                LogUtils.eTag(TAG, "signOrder fail=" + error.getMessage());
            }
        }, myPaySign);
    }

    /**
     * Signs the stored order and, when the reply code is 0, copies the seven order_info fields
     * into a PayReq and sends it through WxModule. A non-zero code or a request failure shows a
     * toast.
     */
    public void goWeixinPay() {
        final PaySign myPaySign = new PaySign();
        if (resultData != null) {
            myPaySign.setOrder_id_v2(resultData.order_id);
        } else if (result4GData != null) {
            myPaySign.setOrder_id_v2(result4GData.order_id);
        } else if (resultNoAdd4GData != null) {
            myPaySign.setOrder_id_v2(resultNoAdd4GData.order_id);
        } else {
            showToast(getString(R.string.fail));
            return;
        }
        myPaySign.setToken(token);
        PayHttpClient.getInstance().signWxOrder(getApplication(), new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(JSONObject response) {
                LogUtils.dTag("guo..", "signWxOrder response =" + response.toString());
                int code = response.optInt("code");
                if (code != 0) {
                    showToast(response.optString("msg"));
                } else {
                    PayReq req = new PayReq();
                    Gson gson = new Gson();
                    WeixinOrder order = gson.fromJson(response.toString(), WeixinOrder.class);
                    req.appId = order.getOrder_info().getAppid();
                    LogUtils.dTag("guo..payWeixin", "appId=" + order.getOrder_info().getAppid() + " #############");
                    req.partnerId = order.getOrder_info().getPartnerid();
                    LogUtils.dTag("guo..payWeixin", "partnerId=" + order.getOrder_info().getPartnerid() + " #############");
                    req.prepayId = order.getOrder_info().getPrepayid();
                    LogUtils.dTag("guo..payWeixin", "prepayId=" + order.getOrder_info().getPrepayid() + " #############");
                    req.packageValue = order.getOrder_info().getPkg();
                    LogUtils.dTag("guo..payWeixin", "packageValue=" + order.getOrder_info().getPkg() + " #############");
                    req.nonceStr = order.getOrder_info().getNoncestr();
                    LogUtils.dTag("guo..payWeixin", "nonceStr=" + order.getOrder_info().getNoncestr() + " #############");
                    req.timeStamp = order.getOrder_info().getTimestamp();
                    LogUtils.dTag("guo..payWeixin", "timeStamp=" + order.getOrder_info().getTimestamp() + " #############");
                    req.sign = order.getOrder_info().getSign();
                    LogUtils.dTag("guo..payWeixin", "sign=" + order.getOrder_info().getSign());
                    WxModule.getInstance().sendPayReq(req);
                }
                super.onSuccess(response);
            }

            @Override
            public void onFailure(Throwable e, JSONObject errorResponse) {
                super.onFailure(e, errorResponse);
                showToast(e.getMessage());
                LogUtils.dTag("guo..signWxOrder", "fail=" + e.toString());
            }
        }, myPaySign);
    }

    /**
     * Case-insensitive match of aggregated.target_country_code against three codes; aggregated and
     * that code must be non-null whenever the 4G path reaches this check.
     */
    private boolean isMIDECountryCode() {
        return aggregated.target_country_code.equalsIgnoreCase("E0")
                || aggregated.target_country_code.equalsIgnoreCase("BB")
                || aggregated.target_country_code.equalsIgnoreCase("72");
    }

    @Override
    public void accept(Object o) throws Exception {

    }

    /**
     * One-shot events the view observes; gotoAliPay carries the signed order string, and the
     * others carry no value.
     */
    public class UIChangeObservable {
        //UI事件
        public SingleLiveEvent<Void> gotoPayEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Void> gotoPay4GEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Void> initCloudServiceEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Void> initBirdServiceEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Void> init4GServiceEvent = new SingleLiveEvent<>();

        /**
         * Dialog triggers: country tip and review come from activateClickCommand, and order-exists
         * comes from a 50008 reply in add4GOrderAdd.
         */
        public SingleLiveEvent<Void> showCountryTipDialogEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Void> showOrderExistDialogEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Void> showReviewDialogEvent = new SingleLiveEvent<>();

        public SingleLiveEvent<String> gotoAliPay = new SingleLiveEvent<>();

    }

}
