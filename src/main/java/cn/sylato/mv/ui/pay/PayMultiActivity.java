/*
 * Runs the checkout screen for a multi-device 4G data package. It lists the devices on the chosen
 * plan, lets the user tick up to six, picks the price tier whose ICCID count matches the
 * selection, spreads cached coupons over the selected devices and launches web, Google, WeChat or
 * Alipay payment from a bottom sheet. A static start method packs the plan, the card services and
 * coupon hints into intent extras. initData unpacks them into the view model and posts
 * init4GServiceEvent, whose observer builds the rows through add4GViewItem. The view model's
 * choose4G, coupons and pay4GDetail are the shared state that every checkbox change, coupon
 * refresh and total update reads again, so they must be recomputed together. Subscription totals
 * arrive later through PaySubscribeEventBus, and webPayId keeps a web subscription order so that a
 * failed payment can be reported and cancelled, after which the screen closes.
 */
package cn.sylato.mv.ui.pay;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import cn.sylato.UBell.R;
import cn.sylato.activity.WebActivity;
import cn.sylato.activity.my.cloudservice.pay.PayHistoryActivity;
import cn.sylato.manager.UsableCouponCache;
import cn.sylato.manager.UserManager;
import cn.sylato.mv.data.busevent.ConstantsEvent;
import cn.sylato.mv.data.busevent.PaySubscribeEventBus;
import cn.sylato.mvvm.base.BaseActivity;
import cn.sylato.mvvm.bus.RxBus;
import cn.sylato.mvvm.utils.ToastUtils;
import cn.sylato.ubox.databinding.PayMultiActivityMvBinding;
import cn.sylato.ubox.wxapi.WxModule;
import cn.sylato.util.ActivityHelper;
import cn.sylato.util.ActivityManager;
import cn.sylato.util.DateUtil;
import cn.sylato.util.UbiaUtil;

import com.alipay.sdk.app.PayTask;
import com.cysatec.Device;
import com.cysatec.manager.DeviceManagerment;
import com.cysatec.widget.DialogUtil;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.http.ServerApiClient;
import com.service.pay.PayType;
import com.service.pay.PayUtil;
import com.service.pay.alipay.AliPay;
import com.service.pay.alipay.util.PayResult;
import com.sylato.serverapi.type.BaseResponse;
import com.sylato.serverapi.type.UbiaApiType_CancelOrderReplyData;
import com.sylato.serverapi.type.UbiaApiType_CancelOrderRequest;
import com.sylato.serverapi.type.UbiaApiType_CardAggregatedPackageItem;
import com.sylato.serverapi.type.UbiaApiType_CardPackageDetailItem;
import com.sylato.serverapi.type.UbiaApiType_CardService;
import com.sylato.serverapi.type.UbiaApiType_CardServicesReplyData;
import com.sylato.serverapi.type.UbiaApiType_CardSuitItem;
import com.sylato.serverapi.type.UbiaApiType_DeviceService;
import com.sylato.serverapi.type.UbiaApiType_DeviceServicesReplyData;
import com.sylato.serverapi.type.UbiaApiType_GetOrderPaymentStatusReplyData;
import com.sylato.serverapi.type.UbiaApiType_GetOrderPaymentStatusRequest;
import com.sylato.serverapi.type.UbiaApiType_IccidInfoItem;
import com.sylato.serverapi.type.UbiaApiType_OrderCouponSelection;
import com.sylato.serverapi.type.UbiaApiType_ProductV3;
import com.sylato.serverapi.type.UbiaApiType_ServiceTrialRequest;
import com.sylato.serverapi.type.UbiaApiType_UserCouponInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Most purchase state lives in the view model; this class turns that state into rows, price labels
 * and dialogs, and writes the user's choices back into the view model's lists.
 */
public class PayMultiActivity extends BaseActivity<PayMultiActivityMvBinding, PayMultiViewModel> {
    /**
     * The identity hash is in the tag so that log lines from two live instances of this screen can
     * be told apart.
     */
    private final String TAG = "PayMultiActivity@" + Integer.toHexString(hashCode());

    /**
     * Shared by the country tip and the review tip dialogs; their click lambdas read this field,
     * so it holds whichever of them was shown last.
     */
    Dialog dialog;

    /**
     * Values of the "type" extra. Only PayType4GNonSubscription and PayType4GSubscription make
     * initData parse the 4G extras and build the device list; a missing extra defaults to
     * PayTypeCloudNonSubscription.
     */
    public static final int PayTypeCloudNonSubscription = 0;
    public static final int PayTypeCloudSubscription = 1;
    public static final int PayTypeBirdNonSubscription = 2;
    public static final int PayTypeBirdSubscription = 3;
    public static final int PayType4GNonSubscription = 4;
    public static final int PayType4GSubscription = 5;
    /**
     * Created again on every showPay4GDialog call; the activate button dismisses it before any
     * payment starts.
     */
    private Dialog bottomSheetDialog;

    private double unitAmount = 0;
    private double totalAmount = 0;
    private String currency;
    private PayType payType = PayType.ALIPAY;
    /**
     * Order id of a web subscription payment that is in progress. Empty means there is none, and
     * both onActivityResult and tryToQueryTransactionPayment do nothing in that case.
     */
    private String webPayId = "";
    /**
     * Package name of the chosen devices' current cycle, as returned by addUpgradeDevice. It is
     * passed to getFirstCharge when the selection changes or after an order is cancelled from
     * history.
     */
    private String packageName;

    /**
     * Serialises the aggregated package and the services with Gson so that the intent carries only
     * strings and primitives; "days" falls back to 7 when initData reads it.
     */
    public static void start(Activity activity, int type, String name, String uid, String iccid, int days, UbiaApiType_CardAggregatedPackageItem resultNewData, UbiaApiType_DeviceServicesReplyData.Data services) {
        Intent intent = new Intent(activity, PayMultiActivity.class);
        intent.putExtra("newdata", GsonUtils.toJson(resultNewData));
        intent.putExtra("sdata", GsonUtils.toJson(services));
        intent.putExtra("type", type);
        intent.putExtra("uid", uid);
        intent.putExtra("iccid", iccid);
        intent.putExtra("name", name);
        intent.putExtra("days", days);
        activity.startActivity(intent);
    }

    /**
     * Same as the overload above, but puts a cloud product under "data" in place of an aggregated
     * package.
     */
    public static void start(Activity activity, int type, String name, String uid, String iccid, int days, UbiaApiType_ProductV3 selectedCloudPackage, UbiaApiType_DeviceServicesReplyData.Data services) {
        Intent intent = new Intent(activity, PayMultiActivity.class);
        intent.putExtra("data", GsonUtils.toJson(selectedCloudPackage));
        intent.putExtra("sdata", GsonUtils.toJson(services));
        intent.putExtra("type", type);
        intent.putExtra("uid", uid);
        intent.putExtra("iccid", iccid);
        intent.putExtra("name", name);
        intent.putExtra("days", days);
        activity.startActivity(intent);
    }

    /**
     * Supplies every extra that initData reads for the 4G list: plan, suite, card services, coupon
     * hints and the subscription-only ids.
     */
    public static void start4G(Activity activity, int type, String name, String uid, String iccid, boolean noAdd, UbiaApiType_CardAggregatedPackageItem resultNewData, UbiaApiType_DeviceServicesReplyData.Data services, UbiaApiType_CardSuitItem selectSuitItem, UbiaApiType_CardServicesReplyData.Data cardServices4G, double priceCanSave, String couponId, String couponAmount, long couponDiscountPercent, boolean disable4GCoupon, List<String> subscriptionOnlyDeviceIds) {
        Intent intent = new Intent(activity, PayMultiActivity.class);
        intent.putExtra("4gdatanew", GsonUtils.toJson(resultNewData));
        intent.putExtra("aggregated", GsonUtils.toJson(selectSuitItem));
        intent.putExtra("sdata", GsonUtils.toJson(services));
        intent.putExtra("cardServices", GsonUtils.toJson(cardServices4G));
        intent.putExtra("type", type);
        intent.putExtra("uid", uid);
        intent.putExtra("iccid", iccid);
        intent.putExtra("name", name);
        intent.putExtra("noadd", noAdd);
        intent.putExtra("priceCanSave", priceCanSave);
        intent.putExtra("couponId", couponId);
        intent.putExtra("couponAmount", couponAmount);
        intent.putExtra("couponDiscountPercent", couponDiscountPercent);
        intent.putExtra("disable4GCoupon", disable4GCoupon);
        // putStringArrayListExtra needs an ArrayList, so the list is copied; a null
        // subscriptionOnlyDeviceIds would throw here, so callers must pass at least an empty list.
        intent.putStringArrayListExtra("subscriptionOnlyDeviceIds", new ArrayList<>(subscriptionOnlyDeviceIds));
        activity.startActivity(intent);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        ActivityManager.getAppManager().addActivity(this);
        return R.layout.pay_activity_multi;
    }

    @Override
    public int initVariableId() {
        return 1;
    }

    @Override
    public void initData() {
        super.initData();
        binding.deTi.title.setText(R.string.setting_4g_iccid);
        // Copy the scalar extras into the view model first, because the list observer and the
        // pricing code read them from there and not from the intent.
        viewModel.type = getIntent().getIntExtra("type", PayTypeCloudNonSubscription);
        viewModel.uid = getIntent().getStringExtra("uid");
        viewModel.iccid = getIntent().getStringExtra("iccid");
        viewModel.name = getIntent().getStringExtra("name");
        viewModel.days = getIntent().getIntExtra("days", 7);
        viewModel.priceCanSave = getIntent().getDoubleExtra("priceCanSave",0);
        viewModel.couponId = getIntent().getStringExtra("couponId");
        viewModel.couponAmount = getIntent().getStringExtra("couponAmount");
        viewModel.couponDiscountPercent = getIntent().getLongExtra("couponDiscountPercent", 0);
        // Must be set before the first coupon refresh; when true, refresh4GCouponSelections stops
        // before any coupon matching.
        disable4GCoupon = getIntent().getBooleanExtra("disable4GCoupon", false);
        ArrayList<String> incomingSubscriptionOnlyDeviceIds = getIntent().getStringArrayListExtra("subscriptionOnlyDeviceIds");
        // The subscription-only devices are hidden only while no subscription payment has failed;
        // once one has failed, every device may be bought singly, so the list is left empty.
        if (incomingSubscriptionOnlyDeviceIds != null
                && !UserManager.getInstance().getUser().hasSubscriptionPaymentFailed()) {
            subscriptionOnlyDeviceIds.addAll(incomingSubscriptionOnlyDeviceIds);
        }
        String cardServices4gJson = getIntent().getStringExtra("cardServices");

        // Only 4G launches parse the plan JSON; for the other types data4Gnew and aggregated stay
        // as the view model holds them.
        if(viewModel.type == PayType4GNonSubscription || viewModel.type == PayType4GSubscription){
            String resultNewDataJson = getIntent().getStringExtra("4gdatanew");
            String selectSuiteItemJson = getIntent().getStringExtra("aggregated");

            viewModel.cardServices4G = GsonUtils.fromJson(cardServices4gJson, UbiaApiType_CardServicesReplyData.Data.class);
            if(!TextUtils.isEmpty(resultNewDataJson)){
                // The list observer, the price code and the failure dialogs all read
                // data4Gnew.card_package_details and card_package_months, so a 4G launch needs a
                // non-empty "4gdatanew".
                viewModel.data4Gnew = GsonUtils.fromJson(resultNewDataJson, UbiaApiType_CardAggregatedPackageItem.class);
                binding.tvTitle.setText(viewModel.data4Gnew.card_package_name);
                binding.tvBrief.setText(viewModel.data4Gnew.card_package_desc);
                LogUtils.dTag(TAG, "data4gNewJson = " + resultNewDataJson);
            }

            if (!TextUtils.isEmpty(selectSuiteItemJson)) {
                viewModel.aggregated = GsonUtils.fromJson(selectSuiteItemJson, UbiaApiType_CardSuitItem.class);
                LogUtils.dTag(TAG, "aggregatedJson = " + selectSuiteItemJson);
            }
            viewModel.noadd = getIntent().getBooleanExtra("noadd",false);
            // Placeholder count; add4GViewItem overwrites it with choose4G's size as soon as it
            // selects a device.
            binding.tvChosen.setText("1");
            // The rows are built in the observer registered in registorUIChangeLiveDataCallBack
            // and not inline here, so onResume can trigger the same rebuild by posting the event
            // again.
            viewModel.uc.init4GServiceEvent.postCall();
        }
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Start from an empty container so that the rows counted for the empty tip and the coupon
        // tags are only the rows the observer adds.
        binding.llContent.removeAllViews();
        initCouponDetailView();
        initProtocolText();

        // Registered last, after the views that the handlers write to have been set up.
        registerRxBus();
    }

    /**
     * Runs on every resume, so a subscription payment that failed on another screen shows up here
     * when the user returns.
     */
    @Override
    public void onResume() {
        super.onResume();
        restoreSinglePurchaseDevicesAfterSubscriptionFailure();
    }

    /**
     * Rebuilds the list only for the non-subscription type, and only when devices were hidden and
     * a subscription payment has since failed. All selections and the chosen tier are cleared, the
     * count and total are blanked, and init4GServiceEvent is posted again. Because
     * subscriptionOnlyDeviceIds is emptied, shouldFilterSinglePurchaseDevice now returns false, so
     * every device comes back, and the next resume returns at once.
     */
    private void restoreSinglePurchaseDevicesAfterSubscriptionFailure() {
        if (viewModel.type != PayType4GNonSubscription
                || subscriptionOnlyDeviceIds.isEmpty()
                || !UserManager.getInstance().getUser().hasSubscriptionPaymentFailed()) {
            return;
        }

        subscriptionOnlyDeviceIds.clear();
        viewModel.choose4G.clear();
        viewModel.chooseCheck4G.clear();
        viewModel.chooseCheckUpgrade4G.clear();
        viewModel.pay4GDetail = null;
        binding.llContent.removeAllViews();
        binding.emptyTipTv.setVisibility(View.GONE);
        binding.slContent.setVisibility(View.VISIBLE);
        binding.tvChosen.setText("0");
        // With choose4G empty, the coupon refresh inside leaves no selections, so the total text
        // is blank and the coupon row is hidden.
        update4GTotalView(null);
        viewModel.uc.init4GServiceEvent.postCall();
    }

    Dialog tapsDialog;

    /**
     * Asks the server whether the web order in webPayId was paid. If it was attempted but not
     * paid, a failure dialog is shown; confirming it marks the failure for later screens, cancels
     * the order and closes this screen.
     */
    private void tryToQueryTransactionPayment() {
        if (webPayId == null || webPayId.isEmpty()) {
           return;
        }

        // Copied into a local because webPayId is cleared at the end of this method, right after
        // subscribing and before the response or the dialog click can happen.
        String orderId = webPayId;
        UbiaApiType_GetOrderPaymentStatusRequest request =  new UbiaApiType_GetOrderPaymentStatusRequest();
        request.order_id = orderId;

        showDialog(getString(R.string.com_wait));
        // A one-slot array lets the anonymous click listener reach the dialog, which only exists
        // once showComfirmDialog has returned.
        final Dialog[] dialogRef = new Dialog[1];

        ServerApiClient.getApiService()
                .callGetOrderPaymentStatus(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResponse<UbiaApiType_GetOrderPaymentStatusReplyData.Data>>() {
                    @Override
                    public void accept(BaseResponse<UbiaApiType_GetOrderPaymentStatusReplyData.Data> payStatusResponse) throws Exception {
                        dismissDialog();
                        if (payStatusResponse.getCode() ==0) {
                            // Only an order with an attempted but unpaid payment counts as a
                            // failure; a paid order, or one never attempted, closes the wait
                            // dialog and shows nothing.
                            if (!payStatusResponse.getData().is_paid && payStatusResponse.getData().has_attempted_payment) {

                                // Recording the failure here is what lets
                                // restoreSinglePurchaseDevicesAfterSubscriptionFailure and the
                                // initData filter show every device on the next visit.
                                if (viewModel.type == PayType4GSubscription) {
                                    UserManager.getInstance().getUser().markSubscriptionPaymentFailed();
                                }

                                dialogRef[0] = DialogUtil.getInstance().showComfirmDialog(PayMultiActivity.this, null, getString(R.string.ok), getString(R.string.cancel), getString(R.string.cloud_subscription_payment_failed), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialogRef[0].dismiss();

                                        //更新sticky消息给是4g sub页面接收
                                        String currency = "";
                                        if (viewModel.data4Gnew !=null && viewModel.data4Gnew.card_package_details != null) {
                                            currency = viewModel.data4Gnew.card_package_details.get(0).currency;
                                        }

                                        // Days are estimated as 30 per month, e.g. a 12-month
                                        // package gives 360. The currency comes from the first
                                        // package detail and stays empty when there are no
                                        // details.
                                        RxBus.getDefault().postSticky(new Subscription4GOrderFailureEvent(false, (int) (viewModel.data4Gnew.card_package_months * 30), currency));

                                        //取消order
                                        UbiaApiType_CancelOrderRequest request = new UbiaApiType_CancelOrderRequest();
                                        request.order_id = orderId;
                                        // The cancel result is ignored on success and on error,
                                        // and finish does not wait for it.
                                        ServerApiClient.getApiService().callCancelOrder(request)
                                                .subscribeOn(Schedulers.io())
                                                .observeOn(AndroidSchedulers.mainThread())
                                                .subscribe(new Consumer<BaseResponse<UbiaApiType_CancelOrderReplyData.Data>>() {
                                                    @Override
                                                    public void accept(BaseResponse<UbiaApiType_CancelOrderReplyData.Data> payStatusResponse) throws Exception {

                                                    }
                                                }, new Consumer<Throwable>() {
                                                    @Override
                                                    public void accept(Throwable throwable) throws Exception {

                                                    }
                                                });
                                        finish();
                                    }
                                }, null);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dismissDialog();
                        LogUtils.dTag(TAG, "queryTransactionPayment fail =" + throwable.getMessage());
                        throwable.getStackTrace();
                    }
                });
        // Cleared right after subscribing, so a second call does not query the same order again.
        webPayId = "";
    }

    /**
     * Both subscriptions go into mCompositeDisposable and are cleared in onDestroy.
     */
    public void registerRxBus() {
        addSubscribe(RxBus.getDefault().toObservable(PaySubscribeEventBus.class).observeOn(AndroidSchedulers.mainThread()).subscribe(stringStringStringStringStringPaySubscribeEventBus -> {
            // The amount is shown with two decimals and the currency is appended with no space,
            // e.g. "19.9" and "USD" give "19.90USD".
            String showAmount = getFormat2f(stringStringStringStringStringPaySubscribeEventBus.getAmount());

            String unit = stringStringStringStringStringPaySubscribeEventBus.getCurrency();
            String totalAmount = stringStringStringStringStringPaySubscribeEventBus.getOriginal_amount();
            String packageName = stringStringStringStringStringPaySubscribeEventBus.getPackageName();

            binding.tvTotal.setText(showAmount+unit);
            updateCouponDetailView();
            // The renewal tip uses original_amount, the amount before discount, together with the
            // plan's month count.
            viewModel.renewTip.set(String.format(getString(R.string.pay_renew_month_tip), getFormat2f(totalAmount)+unit, String.valueOf(viewModel.data4Gnew.card_package_months)));
            // The upgrade tip appears only when some chosen devices already run a cycle of a
            // different length that addUpgradeDevice matched; it shows how many, their current
            // package name, the total chosen and the new package.
            if(!viewModel.chooseCheckUpgrade4G.isEmpty()){
                binding.tvUpgradedTip.setVisibility(View.VISIBLE);
                binding.tvUpgradedTip.setText(String.format(getString(R.string.pay_upgrade_sub_tip),
                        String.valueOf(viewModel.chooseCheckUpgrade4G.size()),
                        packageName,
                        String.valueOf(viewModel.choose4G.size()),
                        viewModel.data4Gnew.card_package_name));
            }

        }));

        // PAY_4G_SUCCESS marks the selected coupons as used; PAY_4G_COUPON_REFRESH reprices after
        // an order was cancelled in the history screen.
        addSubscribe(RxBus.getDefault().toObservable(Integer.class).observeOn(AndroidSchedulers.mainThread()).subscribe(integer -> {
            if (integer == ConstantsEvent.PAY_4G_SUCCESS) {
                updateUsedCouponState();
            } else if (integer == ConstantsEvent.PAY_4G_COUPON_REFRESH) {
                refresh4GPriceAfterHistoryCancel();
            }
        }));
    }

    /**
     * RxJava2 CompositeDisposable
     */
    private CompositeDisposable mCompositeDisposable;

    /**
     * The container is created lazily on the first subscription and reused for every later one.
     */
    protected void addSubscribe(Disposable disposable) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    /**
     * Connects the view model's events to this screen: dialogs, the device list build, the payment
     * sheet and the Alipay call.
     */
    @Override
    protected void registorUIChangeLiveDataCallBack() {
        super.registorUIChangeLiveDataCallBack();

        viewModel.uc.showOrderExistDialogEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void unused) {
                showOrderExistDialog();
            }
        });
        viewModel.uc.showCountryTipDialogEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void unused) {
                showCountryTipDialog();
            }
        });

        viewModel.uc.showReviewDialogEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void unused) {
                showReviewTipDialog();
            }
        });

        // The sheet opens only after one of the order results exists; either result leads to the
        // same dialog.
        viewModel.uc.gotoPay4GEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void unused) {
                if (viewModel.result4GData != null) {
                    showPay4GDialog();
                } else if (viewModel.resultNoAdd4GData != null) {
                    showPay4GDialog();
                }
            }
        });

        // Builds the device rows and then sets the first price. The subscription branch checks
        // ownership and the current auto-subscribe state of each device; the non-subscription
        // branch lists only devices not already subscribed or in review.
        viewModel.uc.init4GServiceEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void unused) {
                // Holds the state of the device being handled in this pass; it is reset for each
                // device.
                boolean bSubscription = false;
                if (viewModel.type == PayType4GSubscription) {
                    // First pass: every device on the suite other than the launching one
                    // (viewModel.uid), which the second pass adds selected.
                    if (viewModel.aggregated.iccid_infos != null) {
                        for (UbiaApiType_IccidInfoItem selectSuiteItem : viewModel.aggregated.iccid_infos) {
                            Device device = DeviceManagerment.getDevice(selectSuiteItem.device_id);
                            if (device == null) {
                                continue;
                            }
                            bSubscription = false;
                            if (selectSuiteItem.device_id.equals(device.getUid()) && !selectSuiteItem.device_id.equals(viewModel.uid)) {
                                if (viewModel.cardServices4G != null) {
                                    for (UbiaApiType_CardService item : viewModel.cardServices4G.items) {
                                        // Card services are matched when the device ICCID contains
                                        // the service ICCID; the non-subscription branch below
                                        // needs an exact match.
                                        if (device.deviceInfo != null && !TextUtils.isEmpty(device.deviceInfo.iccid) && device.deviceInfo.iccid.contains(item.iccid)) {
                                            if (item.auto_subscribe != null && item.auto_subscribe.size() > 0) {
                                                // Only the first auto_subscribe entry counts. A
                                                // state other than "3_activated" or "9_review" means
                                                // the device can join a new subscription and keeps a
                                                // non-zero cycle_month, so addUpgradeDevice can find
                                                // it.
                                                if (!item.auto_subscribe.get(0).state.equals("3_activated") && !item.auto_subscribe.get(0).state.equals("9_review")) {
                                                    if(item.auto_subscribe.get(0).cycle_month !=0)
                                                        device.deviceInfo.cycle_month = item.auto_subscribe.get(0).cycle_month;
                                                    device.deviceInfo.is_subscription_owner = true;
                                                } else {
                                                    device.deviceInfo.is_review = item.auto_subscribe.get(0).state.equals("9_review");
                                                    device.deviceInfo.is_subscription_owner = item.auto_subscribe.get(0).is_owner;
                                                    device.deviceInfo.is_subscription = true;
                                                    device.deviceInfo.cycle_month = 0;
                                                    if(item.auto_subscribe.get(0).cycle_month != viewModel.data4Gnew.card_package_months)
                                                        device.deviceInfo.cycle_month = item.auto_subscribe.get(0).cycle_month;
                                                    bSubscription = true;
                                                }
                                            } else {
                                                device.deviceInfo.is_subscription_owner = true;
                                            }
                                        }
                                    }
                                } else {
                                    bSubscription = false;
                                }
                                // Only devices with owner 1, where the user is also the
                                // subscription owner, get a row; add4GViewItem itself selects and
                                // locks subscribed or reviewed devices.
                                if (device.deviceInfo.owner == 1 && device.deviceInfo.is_subscription_owner)
                                    add4GViewItem(device, bSubscription, false);
                            }
                        }
                        // Second pass for the launching device. The price tier, the coupons and
                        // the first-charge request for subscriptions run only inside this block,
                        // so an empty uid leaves the total unset.
                        if(!TextUtils.isEmpty(viewModel.uid)){
                            Device device = null;
                            for (UbiaApiType_IccidInfoItem selectSuiteItem : viewModel.aggregated.iccid_infos) {
                                device = DeviceManagerment.getDevice(selectSuiteItem.device_id);
                                if (device == null) {
                                    continue;
                                }
                                if (selectSuiteItem.device_id.equals(device.getUid()) && selectSuiteItem.device_id.equals(viewModel.uid)) {
                                    if (viewModel.cardServices4G != null) {
                                        for (UbiaApiType_CardService item : viewModel.cardServices4G.items) {
                                            if (device.deviceInfo != null && !TextUtils.isEmpty(device.deviceInfo.iccid) && device.deviceInfo.iccid.contains(item.iccid)) {
                                                if (item.auto_subscribe != null && item.auto_subscribe.size() > 0) {
                                                    if (!item.auto_subscribe.get(0).state.equals("3_activated") && !item.auto_subscribe.get(0).state.equals("9_review")) {
                                                        if(item.auto_subscribe.get(0).cycle_month !=0)
                                                            device.deviceInfo.cycle_month = item.auto_subscribe.get(0).cycle_month;
                                                        device.deviceInfo.is_subscription_owner = true;
                                                        // Stop at the first matching card service, so later
                                                        // services with a contained ICCID cannot overwrite
                                                        // the flags.
                                                        break;
                                                    } else {
                                                        device.deviceInfo.is_subscription_owner = item.auto_subscribe.get(0).is_owner;
                                                        device.deviceInfo.is_review = item.auto_subscribe.get(0).state.equals("9_review");
                                                        device.deviceInfo.is_subscription = true;
                                                        device.deviceInfo.cycle_month = 0 ;
                                                        if(item.auto_subscribe.get(0).cycle_month != viewModel.data4Gnew.card_package_months)
                                                            device.deviceInfo.cycle_month = item.auto_subscribe.get(0).cycle_month;
                                                        break;
                                                    }

                                                } else {
                                                    device.deviceInfo.is_subscription_owner = true;
                                                }
                                            }
                                        }
                                    }
                                    // The launching device is added selected and appended after
                                    // the other rows.
                                    if (device.deviceInfo.owner == 1 && device.deviceInfo.is_subscription_owner)
                                        add4GViewItem(device, true, true);
                                    // After the loop, device refers to the launching device when
                                    // it was found, otherwise to the last device that was looked
                                    // up.
                                    break;
                                }
                            }
                            // If the launching device is already subscribed and no row was added,
                            // only the empty tip is shown and pricing is skipped.
                            if (device != null && device.deviceInfo.is_subscription) {
                                if(binding.llContent.getChildCount() == 0){
                                    binding.emptyTipTv.setVisibility(View.VISIBLE);
                                    binding.slContent.setVisibility(View.GONE);
                                    return;
                                }
                            }
                            // tvPrice shows the one-ICCID price; the tier whose number_of_iccids
                            // equals the selected count becomes pay4GDetail, e.g. three ticked
                            // devices pick the three-ICCID entry. If no tier matches, pay4GDetail
                            // keeps its previous value.
                            for (UbiaApiType_CardPackageDetailItem item : viewModel.data4Gnew.card_package_details) {
                                if (item.number_of_iccids == 1) {
                                    binding.tvPrice.setText(getFormat2f(item.amount) + item.currency);
                                }
                                if (item.number_of_iccids == viewModel.choose4G.size()) {
                                    viewModel.pay4GDetail = item;
                                    update4GTotalView(item);
                                }
                            }
                            // Run before the coupon refresh and the first-charge request, so
                            // chooseCheckUpgrade4G is current when the PaySubscribeEventBus
                            // handler builds the upgrade tip.
                            String packageName = addUpgradeDevice();
                            if (viewModel.pay4GDetail != null) {
                                refresh4GCouponSelections();
                                viewModel.getFirstCharge(packageName);
                            }
                            return;
                        }
                    }
                } else {
                    // Non-subscription branch: a device gets a row when its ICCID exactly equals a
                    // card service ICCID and that service has no auto-subscribe or one that is not
                    // active or in review; the launching device is preselected.
                    if (viewModel.aggregated.iccid_infos != null) {
                        for (UbiaApiType_IccidInfoItem selectSuiteItem : viewModel.aggregated.iccid_infos) {
                            Device device = DeviceManagerment.getDevice(selectSuiteItem.device_id);
                            if (device == null) {
                                continue;
                            }
                            if (selectSuiteItem.device_id.equals(device.getUid()) && viewModel.cardServices4G != null) {
                                for (UbiaApiType_CardService item : viewModel.cardServices4G.items) {
                                    if (device.deviceInfo != null && !TextUtils.isEmpty(device.deviceInfo.iccid) && device.deviceInfo.iccid.equals(item.iccid)) {
                                        if (item.auto_subscribe != null && item.auto_subscribe.size() > 0) {
                                            if (!item.auto_subscribe.get(0).state.equals("3_activated") && !item.auto_subscribe.get(0).state.equals("9_review")) {
                                                if (viewModel.uid.equals(selectSuiteItem.device_id)) {
                                                    add4GViewItem(device, true, true);
                                                } else {
                                                    add4GViewItem(device);
                                                }
                                            }
                                            // Whatever state it has, the first service with an
                                            // auto-subscribe list ends the search for this device.
                                            break;
                                        } else {
                                            if (viewModel.uid.equals(selectSuiteItem.device_id)) {
                                                add4GViewItem(device, true, true);
                                            } else {
                                                add4GViewItem(device);
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        // Same tier choice as the subscription path, but the total is set at once
                        // through update4GTotalView because no first-charge request is needed.
                        for (UbiaApiType_CardPackageDetailItem item : viewModel.data4Gnew.card_package_details) {
                            if (item.number_of_iccids == 1) {
                                binding.tvPrice.setText(getFormat2f(item.amount) + item.currency);
                            }
                            if (item.number_of_iccids == viewModel.choose4G.size()) {
                                viewModel.pay4GDetail = item;
                                update4GTotalView(item);
                            }
                        }
                        // With no eligible device the list is swapped for the empty tip.
                        if(binding.llContent.getChildCount() == 0){
                            binding.emptyTipTv.setVisibility(View.VISIBLE);
                            binding.slContent.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });

        // Runs the Alipay call on the io scheduler so it does not block the main thread, then
        // handles the result status on the main thread. "9000" is the only status treated as
        // success; it marks coupons used and closes the screen. Any other status only shows the
        // failure toast.
        viewModel.uc.gotoAliPay.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String result) {
                Observable.create(new ObservableOnSubscribe<String>() {
                            @Override
                            public void subscribe(@NonNull ObservableEmitter<String> emitter) throws Exception {
                                //支付宝支付
                                PayTask alipay = new PayTask(PayMultiActivity.this);
                                LogUtils.dTag(TAG, "result.toString()=" + result);
                                Map<String, String> map = alipay.payV2(result, true);
                                PayResult payResult = new PayResult(map);
                                LogUtils.dTag(TAG, "signOrder response:" + payResult.getResult());
                                emitter.onNext(payResult.getResultStatus());
                                emitter.onComplete();
                            }
                        }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new io.reactivex.Observer<String>() {
                            @Override
                            public void onSubscribe(@NonNull Disposable d) {

                            }

                            @Override
                            public void onNext(@NonNull String resultStatus) {
                                LogUtils.iTag(TAG, "gotoAliPay onNext " + resultStatus);
                                if (TextUtils.equals(resultStatus, "9000")) {
                                    ToastUtils.showShort(R.string.my_cloud_pay_success);
                                    updateUsedCouponState();
                                    finish();
                                } else {
                                    ToastUtils.showShort(R.string.my_cloud_pay_fail);
                                }
                            }

                            @Override
                            public void onError(@NonNull Throwable e) {
                                LogUtils.iTag(TAG, "gotoAliPay onError " + e.toString());
                            }

                            @Override
                            public void onComplete() {
                                LogUtils.iTag(TAG, "gotoAliPay onError ");
                            }
                        });
            }
        });
    }

    /**
     * Rebuilds chooseCheckUpgrade4G from choose4G: a device joins when its non-zero cycle_month
     * equals some aggregated package's months. It returns the name of the last package matched, or
     * "" when there is none. Example: A has cycle 3, B has 0, and a 3-month package "X" exists;
     * the result is [A] and "X".
     */
    private String addUpgradeDevice(){
        viewModel.chooseCheckUpgrade4G.clear();
        String packageName ="";
        for(Device device : viewModel.choose4G){
            if(device.deviceInfo.cycle_month!=0){
                for (UbiaApiType_CardAggregatedPackageItem item : viewModel.aggregated.card_aggregated_packages){
                    if(item.card_package_months == device.deviceInfo.cycle_month){
                        viewModel.chooseCheckUpgrade4G.add(device);
                        packageName = item.card_package_name;
                        LogUtils.d("guo..", "isUpgrade:设备套餐名称="+item.card_package_name);
                        break;
                    }
                }
            }
        }
        return packageName;
    }

    Dialog orderExistDialog;
    /**
     * Set to true when the user leaves the unpaid-order dialog for the history screen, and passed
     * there as "isAll".
     */
    private boolean isAllOrder;

    /**
     * Builds the payment bottom sheet. Row codes are 0 web, 3 Google, 1 Alipay and 2 WeChat, and
     * goToPayType holds the preselected code. Non-subscription purchases offer wallet apps
     * depending on region and config; subscriptions only offer codes 3 and 0.
     */
    private void showPay4GDialog() {
        View payLayout = LayoutInflater.from(this).inflate(R.layout.pay_layout_goto, null);
        LinearLayout llPayContent = payLayout.findViewById(R.id.ll_pay_content);
        llPayContent.removeAllViews();
        TextView tvActivate = payLayout.findViewById(R.id.tv_activate);

        if (viewModel.type == PayType4GNonSubscription){
            ActivityHelper helper = new ActivityHelper(this);
            // The config string "CN_PAY" is checked with contains for "wechat" and "alipay"; when
            // it is empty, the defaults below apply.
            String payTypeCode = helper.getConfig("CN_PAY");
            // In the China region the apps are not checked for installation here; WeChat is
            // checked when activate is pressed. A config with "wechat" selects WeChat and adds
            // Alipay only if also listed; any other config, or none, offers Alipay alone.
            if(UbiaUtil.isCN(this)){
                if(!TextUtils.isEmpty(payTypeCode)){
                    if(payTypeCode.contains("wechat")){
                        viewModel.goToPayType = 2;
                        llPayContent.addView(addItemViewByPay(llPayContent,2));
                        if(payTypeCode.contains("alipay"))
                            llPayContent.addView(addItemViewByPay(llPayContent,1));
                    }else{
                        viewModel.goToPayType = 1;
                        llPayContent.addView(addItemViewByPay(llPayContent,1));
                    }
                }else{
                    viewModel.goToPayType = 1;
                    llPayContent.addView(addItemViewByPay(llPayContent,1));
                }
            }else{
                // Outside China, Google and web rows always come first with Google selected.
                // WeChat and Alipay are added only when installed, and Alipay is filtered by
                // config only when the config also contains "wechat".
                llPayContent.addView(addItemViewByPay(llPayContent,3));
                llPayContent.addView(addItemViewByPay(llPayContent,0));
                viewModel.goToPayType = 3;
                if(!TextUtils.isEmpty(payTypeCode)){
                    if(payTypeCode.contains("wechat")){
                        if(WxModule.getInstance().isInstalled())
                            llPayContent.addView(addItemViewByPay(llPayContent,2));
                        if(payTypeCode.contains("alipay")){
                            if(new AliPay().isInstalled(this))
                                llPayContent.addView(addItemViewByPay(llPayContent,1));
                        }
                    }else{
                        if(new AliPay().isInstalled(this))
                            llPayContent.addView(addItemViewByPay(llPayContent,1));
                    }
                }else{
                    if(WxModule.getInstance().isInstalled())
                        llPayContent.addView(addItemViewByPay(llPayContent,2));
                    if(new AliPay().isInstalled(this))
                        llPayContent.addView(addItemViewByPay(llPayContent,1));
                }
            }
        }else{
            llPayContent.addView(addItemViewByPay(llPayContent,3));
            llPayContent.addView(addItemViewByPay(llPayContent,0));
            viewModel.goToPayType = 3;
        }

        // resultNoAdd4GData takes precedence over result4GData for the amount and currency shown.
        TextView tvTotal = payLayout.findViewById(R.id.tv_total);
        String originalAmount = "";
        String payCurrency = "";
        if (viewModel.resultNoAdd4GData != null) {
            originalAmount = String.valueOf(viewModel.resultNoAdd4GData.amount);
            payCurrency = viewModel.resultNoAdd4GData.currency;
        } else if (viewModel.result4GData != null) {
            originalAmount = String.valueOf(viewModel.result4GData.amount);
            payCurrency = viewModel.result4GData.currency;
        }
        // The order matters: the coupon rows are filled first and the discount they return feeds
        // the total.
        String couponDiscountAmount = updatePayDialogCouponAmount(payLayout, originalAmount, payCurrency);
        String paymentAmount = getPayDialogTotalAmount(originalAmount, couponDiscountAmount);
        tvTotal.setText(formatPayDialogAmount(paymentAmount, payCurrency));

        // Row tags are Integer codes set in addItemViewByPay; the row whose code equals
        // goToPayType is ticked and all others are unticked.
        for(int i = 0; i<llPayContent.getChildCount();i++){
            if((int)llPayContent.getChildAt(i).getTag() == viewModel.goToPayType)
                ((ImageView)llPayContent.getChildAt(i).findViewById(R.id.iv_cb)).setImageResource(R.mipmap.checked);
            else
                ((ImageView)llPayContent.getChildAt(i).findViewById(R.id.iv_cb)).setImageResource(R.mipmap.new_ui_uncheck);
        }

        //激活
        tvActivate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();

                // Codes 0 and 3 both open a payment URL; isPaymentWeb is true for 3, and openUrl
                // receives the inverse.
                if(viewModel.goToPayType == 0 || viewModel.goToPayType == 3){
                    boolean isPaymentWeb = (viewModel.goToPayType == 3) ? true : false;
                    String payUrl = "";
                    if (viewModel.resultNoAdd4GData != null) {
                        payUrl = viewModel.getPaymentUrl(viewModel.token, viewModel.resultNoAdd4GData.order_id, viewModel.type == PayType4GSubscription?true:false, isPaymentWeb);
                    } else if (viewModel.result4GData != null) {
                        payUrl = viewModel.getPaymentUrl(viewModel.token, viewModel.result4GData.order_id, viewModel.type == PayType4GSubscription?true:false, isPaymentWeb);
                    }

                    // Only a subscription order from result4GData is remembered, and that enables
                    // the failure handling in onActivityResult.
                    if (viewModel.result4GData != null && viewModel.type == PayType4GSubscription) webPayId = viewModel.result4GData.order_id;

                    PayUtil.getInstance(PayMultiActivity.this).openUrl(PayMultiActivity.this, payUrl, !isPaymentWeb);
                    LogUtils.dTag(TAG, "payurl = " + payUrl);
                }else if(viewModel.goToPayType == 2){
                    // WeChat availability is checked at this point because the China branch can
                    // list WeChat without checking.
                    if(!WxModule.getInstance().isInstalled()){
                        ToastUtils.showLong(R.string.install_wexin);
                    }else{
                        viewModel.goWeixinPay();
                    }
                }else if(viewModel.goToPayType == 1){
                    viewModel.doAliPay();
                }
            }
        });

        // The window background is made transparent and the window is pinned to the bottom at full
        // width, so the dialog looks like a bottom sheet.
        bottomSheetDialog = new Dialog(this);
        bottomSheetDialog.setContentView(payLayout);
        bottomSheetDialog.setCanceledOnTouchOutside(true);

        Window window = bottomSheetDialog.getWindow();
        if(window !=null){
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            View decorView = window.getDecorView();
            decorView.setBackgroundColor(Color.TRANSPARENT);
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        bottomSheetDialog.show();
    }

    /**
     * Fills the original-price and coupon rows of the sheet and returns the discount. Both rows
     * are hidden, and "0.00" is returned, when there is no coupon, the discount is zero, or the
     * layout lacks the rows.
     */
    private String updatePayDialogCouponAmount(View payLayout, String originalAmount, String payCurrency) {
        View originalAmountLayout = payLayout.findViewById(R.id.original_amount_ll);
        TextView tvOriginalAmount = payLayout.findViewById(R.id.original_amount_tv);
        View couponAmountLayout = payLayout.findViewById(R.id.coupon_amount_ll);
        TextView tvCouponAmount = payLayout.findViewById(R.id.coupon_amount_tv);
        if (originalAmountLayout != null && tvOriginalAmount != null && couponAmountLayout != null && tvCouponAmount != null) {
            if (!hasCoupon()) {
                originalAmountLayout.setVisibility(View.GONE);
                couponAmountLayout.setVisibility(View.GONE);
                return "0.00";
            }

            String couponDiscountAmount = getPayDialogCouponDiscountAmount(originalAmount);
            if (isZeroAmount(couponDiscountAmount)) {
                originalAmountLayout.setVisibility(View.GONE);
                couponAmountLayout.setVisibility(View.GONE);
                return "0.00";
            }

            originalAmountLayout.setVisibility(View.VISIBLE);
            couponAmountLayout.setVisibility(View.VISIBLE);
            // The row shows the price before discount, not the amount to be paid.
            String paymentAmount = getPayDialogOriginalAmount(originalAmount, couponDiscountAmount);
            tvOriginalAmount.setText(formatPayDialogAmount(paymentAmount, payCurrency));
            tvCouponAmount.setText(formatPayDialogCouponAmount(couponDiscountAmount, payCurrency));
            return couponDiscountAmount;
        }
        return "0.00";
    }

    /**
     * Example without a tier: server amount "80" plus discount "20" gives "100.00"; with a tier,
     * its list price is used as it is.
     */
    private String getPayDialogOriginalAmount(String originalAmount, String couponDiscountAmount) {
        //有套餐明细时用套餐原价，否则用服务器返回金额加优惠额推算
        if (viewModel.pay4GDetail != null) {
            return getFormat2f(viewModel.pay4GDetail.amount);
        }
        return formatAmount(parseAmount(originalAmount).add(parseAmount(couponDiscountAmount)));
    }

    /**
     * Without a coupon, the server amount is shown as is. Otherwise the original price minus the
     * discount is shown, floored at zero, e.g. tier "100" minus discount "20.00" gives "80.00".
     */
    private String getPayDialogTotalAmount(String originalAmount, String couponDiscountAmount) {
        if (!hasCoupon() || isZeroAmount(couponDiscountAmount)) {
            return getFormat2f(originalAmount);
        }

        BigDecimal paymentAmount = parseAmount(getPayDialogOriginalAmount(originalAmount, couponDiscountAmount))
                .subtract(parseAmount(couponDiscountAmount));
        if (paymentAmount.compareTo(BigDecimal.ZERO) < 0) {
            paymentAmount = BigDecimal.ZERO;
        }
        return formatAmount(paymentAmount);
    }

    /**
     * The server amount is trusted first: tier "100" and server "85" give "15.00". When the
     * difference is not positive, the discount is computed locally from the selected coupons.
     */
    private String getPayDialogCouponDiscountAmount(String originalAmount) {
        if (viewModel.pay4GDetail != null && !TextUtils.isEmpty(originalAmount)) {
            BigDecimal couponDiscountAmount = parseAmount(viewModel.pay4GDetail.amount)
                    .subtract(parseAmount(originalAmount));
            if (couponDiscountAmount.compareTo(BigDecimal.ZERO) > 0) {
                return formatAmount(couponDiscountAmount);
            }
        }
        return getCouponDiscountAmount(viewModel.pay4GDetail, getCouponAmount(viewModel.pay4GDetail, viewModel.couponAmount));
    }

    /**
     * Unlike the main total label, the sheet puts a space between the amount and the currency.
     */
    private String formatPayDialogAmount(String amount, String currency) {
        if (TextUtils.isEmpty(currency)) {
            return amount;
        }
        return amount + " " + currency;
    }

    private String formatPayDialogCouponAmount(String couponAmount, String currency) {
        if (TextUtils.isEmpty(currency)) {
            return "- " + couponAmount;
        }
        return "- " + couponAmount + " " + currency;
    }

    /**
     * parseAmount turns empty or malformed input into zero, so such strings count as zero here;
     * the catch branch is not reached through it.
     */
    private boolean isZeroAmount(String amount) {
        try {
            return parseAmount(amount).compareTo(BigDecimal.ZERO) == 0;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Requests a trial with a fixed service ident for the device uid and hides the given view when
     * the server code is 0. On error, only the wait dialog is closed.
     */
    private void freeTrial(UbiaApiType_DeviceService ubiaApiType_deviceService, View viewRy) {
        showDialog(getString(R.string.com_wait));
        UbiaApiType_ServiceTrialRequest request = new UbiaApiType_ServiceTrialRequest();
        request.device_uid = ubiaApiType_deviceService.uid;
        request.service_ident = "Ucloud30";
        ServerApiClient.getApiService().callServiceTrial(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    dismissDialog();
                    if (response.getCode() == 0) {
                        ToastUtils.showShort(R.string.my_cloud_free_tip);
                        viewRy.setVisibility(View.GONE);
                    }
                }, throwable -> {
                    dismissDialog();
                });
    }

    private SpannableString spanStringHead;
    private SpannableString spanStringProtocol;
    private SpannableString spanStringSplite;
    private SpannableString spanStringPrivacy;
    private SpannableString spanStringRenewal;

    /**
     * Builds the agreement line: a header, the terms link, a comma, the privacy link, the plain
     * text of comm_protocol_and, and the renewal link. By content, spanStringSplite is the privacy
     * link and spanStringPrivacy is plain text.
     */
    private void initProtocolText() {
        spanStringHead = new SpannableString(getString(R.string.register_protocol_title));
        spanStringProtocol = new SpannableString(getString(R.string.pay_agree_protocol));
        spanStringSplite = new SpannableString(getString(R.string.pay_agree_privacy));
        spanStringPrivacy = new SpannableString(getString(R.string.comm_protocol_and));
        spanStringRenewal = new SpannableString(getString(R.string.pay_agree_renewal));

        spanStringProtocol.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                showTermService();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.theme_color));
                ds.setUnderlineText(true);
            }
        }, 0, spanStringProtocol.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        spanStringSplite.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                showPrivacy();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.theme_color));
                ds.setUnderlineText(true);
            }
        }, 0, spanStringSplite.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        spanStringRenewal.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                showRenewalAgreement();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.theme_color));
                ds.setUnderlineText(true);
            }
        }, 0, spanStringRenewal.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        binding.tvAgreement.append(spanStringHead);
        binding.tvAgreement.append(spanStringProtocol);
        binding.tvAgreement.append(" , ");
        binding.tvAgreement.append(spanStringSplite);
        binding.tvAgreement.append(spanStringPrivacy);
        binding.tvAgreement.append(spanStringRenewal);

        // Without LinkMovementMethod, the ClickableSpans would draw but ignore taps.
        binding.tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());

        binding.ivAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Boolean.TRUE.equals(viewModel.agreement.get())) {
                    viewModel.agreement.set(true);
                } else {
                    viewModel.agreement.set(false);
                }
            }
        });
        // The agreement always starts unaccepted when the screen is set up.
        viewModel.agreement.set(false);
    }

    /**
     * Adds a row that is neither preselected nor placed at the top.
     */
    private void add4GViewItem(Device device) {
        add4GViewItem(device, false, false);
    }

    /**
     * Read from the launcher extra; when true, no coupon is ever assigned, so the coupon row and
     * the device tags stay hidden.
     */
    private boolean disable4GCoupon;

    /**
     * The coupon row opens the detail dialog, and its first visibility follows whatever coupons
     * the view model holds before the list is built.
     */
    private void initCouponDetailView() {
        binding.llCouponDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCouponDetailDialog();
            }
        });
        updateCouponDetailView();
    }

    /**
     * Assigns coupons again from nothing, so old selections never survive a change of selection.
     * Devices are handled in choose4G order, and each takes the unused matching coupon with the
     * highest discount. The first coupon assigned fills couponId and couponDiscountPercent. Device
     * tags are refreshed on every exit path.
     */
    private void refresh4GCouponSelections() {
        viewModel.coupons.clear();
        viewModel.couponId = "";
        viewModel.couponAmount = "";
        viewModel.couponDiscountPercent = 0;

        if (disable4GCoupon || viewModel.data4Gnew == null || viewModel.choose4G == null || viewModel.choose4G.isEmpty()) {
            update4GCouponDeviceTags();
            return;
        }

        // A card_package_days of -1 means the month count is used directly; otherwise the days are
        // mapped, e.g. 90 days gives "3", while 200 days gives "" and so no coupons.
        String month = viewModel.data4Gnew.card_package_days == -1
                ? String.valueOf(viewModel.data4Gnew.card_package_months)
                : convertDaysToMonth(viewModel.data4Gnew.card_package_days);
        if (TextUtils.isEmpty(month)) {
            update4GCouponDeviceTags();
            return;
        }

        // Matched once for the whole plan, then drawn from per device, so one coupon can never
        // serve two devices.
        List<UbiaApiType_UserCouponInfo> coupons = getMatched4GCoupons(month);
        List<String> usedCouponIds = new ArrayList<>();
        for (Device device : viewModel.choose4G) {
            if (device == null || device.deviceInfo == null) {
                continue;
            }

            UbiaApiType_UserCouponInfo coupon = takeBestCouponForDevice(coupons, usedCouponIds, device.deviceInfo.productId);
            if (coupon == null) {
                continue;
            }

            UbiaApiType_OrderCouponSelection selection = new UbiaApiType_OrderCouponSelection();
            selection.coupon_id = coupon.coupon_id;
            selection.device_id = device.getUid();
            viewModel.coupons.add(selection);
            usedCouponIds.add(coupon.coupon_id);

            if (TextUtils.isEmpty(viewModel.couponId)) {
                viewModel.couponId = coupon.coupon_id;
                viewModel.couponDiscountPercent = coupon.discount_percent == null ? 0 : coupon.discount_percent;
            }
        }
        update4GCouponDeviceTags();
    }

    private List<UbiaApiType_UserCouponInfo> getMatched4GCoupons(String month) {
        // Coupon checks use seconds since the epoch.
        long now = System.currentTimeMillis() / 1000L;
        List<UbiaApiType_UserCouponInfo> coupons = new ArrayList<>();
        for (UbiaApiType_UserCouponInfo coupon : UsableCouponCache.getCoupons()) {
            if (coupon == null
                    || !UsableCouponCache.isUsableCoupon(coupon, now)
                    || !UsableCouponCache.isCouponCategoryMatched(coupon, "cardflow")
                    || TextUtils.isEmpty(coupon.coupon_id)
                    || coupon.discount_percent == null
                    || !isCouponMonthMatched(coupon, month)) {
                continue;
            }
            coupons.add(coupon);
        }
        // Sorted from the highest discount down, e.g. 10, 30, 20 becomes 30, 20, 10;
        // Collections.sort is stable, so equal discounts keep their order in the cache.
        Collections.sort(coupons, new Comparator<UbiaApiType_UserCouponInfo>() {
            @Override
            public int compare(UbiaApiType_UserCouponInfo coupon1, UbiaApiType_UserCouponInfo coupon2) {
                long discount1 = coupon1.discount_percent == null ? Long.MIN_VALUE : coupon1.discount_percent;
                long discount2 = coupon2.discount_percent == null ? Long.MIN_VALUE : coupon2.discount_percent;
                if (discount1 == discount2) {
                    return 0;
                }
                return discount1 > discount2 ? -1 : 1;
            }
        });
        return coupons;
    }

    /**
     * Returns the first unused coupon, in sorted order, whose product matches the device, or null.
     * It does not change either list; the caller records each coupon it takes.
     */
    private UbiaApiType_UserCouponInfo takeBestCouponForDevice(List<UbiaApiType_UserCouponInfo> coupons, List<String> usedCouponIds, String productId) {
        for (UbiaApiType_UserCouponInfo coupon : coupons) {
            if (usedCouponIds.contains(coupon.coupon_id)) {
                continue;
            }
            if (UsableCouponCache.isCouponProductMatched(coupon, productId)) {
                return coupon;
            }
        }
        return null;
    }

    /**
     * "all" in the coupon's months matches any package length; a coupon without months never
     * matches.
     */
    private boolean isCouponMonthMatched(UbiaApiType_UserCouponInfo coupon, String month) {
        if (coupon.months == null) {
            return false;
        }
        for (String couponMonth : coupon.months) {
            if ("all".equals(couponMonth) || month.equals(couponMonth)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Maps a day count to a month key with ranges wide enough for months of different lengths,
     * e.g. 365 gives "12" and 60 gives "", which means no coupon applies.
     */
    private String convertDaysToMonth(long days) {
        if (days >= 28 && days <= 31) {
            return "1";
        }
        if (days >= 85 && days <= 93) {
            return "3";
        }
        if (days >= 175 && days <= 186) {
            return "6";
        }
        if (days >= 350 && days <= 366) {
            return "12";
        }
        if (days >= 700 && days <= 732) {
            return "24";
        }
        return "";
    }

    /**
     * Shows the coupon icon on each row whose tag device has a selection in viewModel.coupons; the
     * rows and their Device tags come from add4GViewItem.
     */
    private void update4GCouponDeviceTags() {
        if (binding == null || binding.llContent == null) {
            return;
        }
        for (int i = 0; i < binding.llContent.getChildCount(); i++) {
            View item = binding.llContent.getChildAt(i);
            ImageView tagView = item.findViewById(R.id.device_coupon_img);
            if (tagView == null) {
                continue;
            }
            Object tag = item.getTag();
            if (tag instanceof Device && hasCouponForDevice(((Device) tag).getUid())) {
                tagView.setVisibility(View.VISIBLE);
            } else {
                tagView.setVisibility(View.GONE);
            }
        }
    }

    private boolean hasCouponForDevice(String deviceId) {
        if (TextUtils.isEmpty(deviceId) || viewModel.coupons == null) {
            return false;
        }
        for (UbiaApiType_OrderCouponSelection selection : viewModel.coupons) {
            if (selection != null && deviceId.equals(selection.device_id)) {
                return true;
            }
        }
        return false;
    }

    //注意 先刷新coupon再设置总价
    private void update4GTotalView(UbiaApiType_CardPackageDetailItem item) {
        // Coupons are refreshed before pricing because hasCoupon and getCouponAmount read the new
        // selections; pricing first would show the total of the previous selection.
        refresh4GCouponSelections();
        if (item == null) {
            binding.tvTotal.setText("");
            updateCouponDetailView();
            return;
        }
        // Example: tier amount "100" for 2 ICCIDs with a 20% coupon on one device gives "90.00" +
        // currency; without coupons it would show "100.00".
        String amount = hasCoupon() ? getCouponAmount(item, viewModel.couponAmount) : getFormat2f(item.amount);
        binding.tvTotal.setText(amount + item.currency);
        updateCouponDetailView();
    }

    /**
     * The coupon row is visible exactly when at least one coupon is assigned.
     */
    private void updateCouponDetailView() {
        if (!hasCoupon()) {
            binding.llCouponDetail.setVisibility(View.GONE);
            return;
        }
        binding.llCouponDetail.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the list price, the type, the device count, the coupon devices, the discount and the
     * payable amount. The confirm button acts like pressing the main activate button.
     */
    private void showCouponDetailDialog() {
        if (!hasCoupon()) {
            return;
        }
        String currency = viewModel.pay4GDetail == null ? "" : viewModel.pay4GDetail.currency;
        String originalAmount = viewModel.pay4GDetail == null ? "0.00" : getFormat2f(viewModel.pay4GDetail.amount);
        String couponAmount = getCouponAmount(viewModel.pay4GDetail, viewModel.couponAmount);
        String couponDiscountAmount = getCouponDiscountAmount(viewModel.pay4GDetail, couponAmount);
        DialogUtil.getInstance().showCouponDetailDialog(this,
                getCouponPackageName(),
                originalAmount + currency,
                getString(viewModel.type == PayType4GSubscription ? R.string.subscription : R.string.non_subscription),
                "x" + viewModel.choose4G.size(),
                getCouponDeviceNames(),
                "-" + couponDiscountAmount + " " + currency,
                couponAmount + " " + currency, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        binding.tvActivate.performClick();
                    }
                });
    }

    private boolean hasCoupon() {
        return viewModel.coupons != null && !viewModel.coupons.isEmpty();
    }

    /**
     * Called after Alipay succeeds or on PAY_4G_SUCCESS. It marks each selected coupon as used in
     * UsableCouponCache and then clears the selection, so a second call does nothing.
     */
    private void updateUsedCouponState() {
        if (!hasUsedCouponSelection()) {
            return;
        }
        for (UbiaApiType_OrderCouponSelection selection : viewModel.coupons) {
            if (selection != null && !TextUtils.isEmpty(selection.coupon_id)) {
                UsableCouponCache.markCouponUsed(selection.coupon_id);
            }
        }
        viewModel.coupons.clear();
        viewModel.couponId = "";
    }

    private boolean hasUsedCouponSelection() {
        if (viewModel.coupons == null || viewModel.coupons.isEmpty()) {
            return false;
        }
        for (UbiaApiType_OrderCouponSelection selection : viewModel.coupons) {
            if (selection != null && !TextUtils.isEmpty(selection.coupon_id)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Payable amount after coupons. A known tier with assigned coupons is priced per device;
     * otherwise the couponAmount string is formatted, and "0.00" is returned when both are
     * missing.
     */
    private String getCouponAmount(UbiaApiType_CardPackageDetailItem item, String couponAmount) {
        if (item != null && hasCoupon()) {
            return getMultiCouponAmount(item);
        }

        if (!TextUtils.isEmpty(couponAmount)) {
            return getFormat2f(couponAmount);
        }

        return "0.00";
    }

    /**
     * Splits the tier price evenly over its ICCIDs and subtracts each coupon's share. Example:
     * "100" for 2 ICCIDs is 50 each; a 20% coupon removes 10, so "90.00" is returned. The result
     * is rounded up to cents, so 89.991 becomes 90.00, and it is floored at zero.
     */
    private String getMultiCouponAmount(UbiaApiType_CardPackageDetailItem item) {
        BigDecimal originalAmount = parseAmount(item.amount);
        // A missing or non-positive ICCID count falls back to the number of selected devices; when
        // that is zero too, the full price is returned.
        long iccidCount = item.number_of_iccids == null || item.number_of_iccids <= 0
                ? viewModel.choose4G.size() : item.number_of_iccids;
        if (iccidCount <= 0) {
            return formatPaidAmount(originalAmount);
        }

        BigDecimal singleDeviceAmount = originalAmount.divide(BigDecimal.valueOf(iccidCount),
                6, BigDecimal.ROUND_HALF_UP);
        BigDecimal totalDiscountAmount = BigDecimal.ZERO;
        for (UbiaApiType_OrderCouponSelection selection : viewModel.coupons) {
            UbiaApiType_UserCouponInfo coupon = getCouponInfo(selection == null ? null : selection.coupon_id);
            if (coupon == null || coupon.discount_percent == null) {
                continue;
            }

            // A coupon id no longer in the cache, or one without a discount percent, adds no
            // discount.
            BigDecimal discountRate = BigDecimal.valueOf(coupon.discount_percent)
                    .divide(BigDecimal.valueOf(100), 6, BigDecimal.ROUND_HALF_UP);
            totalDiscountAmount = totalDiscountAmount.add(singleDeviceAmount.multiply(discountRate));
        }

        BigDecimal paymentAmount = originalAmount.subtract(totalDiscountAmount).setScale(2, RoundingMode.UP);
        if (paymentAmount.compareTo(BigDecimal.ZERO) < 0) {
            paymentAmount = BigDecimal.ZERO;
        }
        return formatPaidAmount(paymentAmount);
    }

    /**
     * Truncates to cents, e.g. "19.999" gives "19.99"; values already scaled to two decimals pass
     * unchanged.
     */
    private String formatPaidAmount(BigDecimal amount) {
        return amount.setScale(2, RoundingMode.DOWN).toPlainString();
    }

    private UbiaApiType_UserCouponInfo getCouponInfo(String couponId) {
        if (TextUtils.isEmpty(couponId)) {
            return null;
        }
        for (UbiaApiType_UserCouponInfo coupon : UsableCouponCache.getCoupons()) {
            if (coupon != null && couponId.equals(coupon.coupon_id)) {
                return coupon;
            }
        }
        return null;
    }

    /**
     * List price minus payable amount, floored at zero, e.g. "100" and "90.00" give "10.00";
     * "0.00" without a tier.
     */
    private String getCouponDiscountAmount(UbiaApiType_CardPackageDetailItem item, String couponAmount) {
        if (item == null) {
            return "0.00";
        }
        BigDecimal discountAmount = parseAmount(item.amount).subtract(parseAmount(couponAmount));
        if (discountAmount.compareTo(BigDecimal.ZERO) < 0) {
            discountAmount = BigDecimal.ZERO;
        }
        return formatAmount(discountAmount);
    }

    private String getCouponPackageName() {
        if (viewModel.data4Gnew != null && !TextUtils.isEmpty(viewModel.data4Gnew.card_package_name)) {
            return viewModel.data4Gnew.card_package_name;
        }
        return "";
    }

    /**
     * Names of the devices that hold a coupon, one per line, with the uid used when a device has
     * no nickname.
     */
    private String getCouponDeviceNames() {
        StringBuilder deviceNames = new StringBuilder();
        for (Device device : viewModel.choose4G) {
            if (device == null || device.deviceInfo == null || !hasCouponForDevice(device.getUid())) {
                continue;
            }
            if (deviceNames.length() > 0) {
                deviceNames.append("\n");
            }
            if (!TextUtils.isEmpty(device.deviceInfo.nickName)) {
                deviceNames.append(device.deviceInfo.nickName);
            } else {
                deviceNames.append(device.getUid());
            }
        }
        return deviceNames.toString();
    }

    /**
     * Never throws: empty or malformed input becomes zero, so callers price it as nothing instead
     * of failing.
     */
    private BigDecimal parseAmount(String value) {
        try {
            if (TextUtils.isEmpty(value)) {
                return BigDecimal.ZERO;
            }
            return new BigDecimal(value);
        } catch (Exception e) {
            return BigDecimal.ZERO;
        }
    }

    /**
     * Always two decimals; DecimalFormat rounds half-even by default.
     */
    private String formatAmount(BigDecimal amount) {
        return new DecimalFormat("0.00").format(amount);
    }

    /**
     * Hides devices that can only be bought by subscription, and only on the single-purchase
     * screen before any subscription payment has failed.
     */
    private boolean shouldFilterSinglePurchaseDevice(String uid) {
        return viewModel.type == PayType4GNonSubscription
                && !UserManager.getInstance().getUser().hasSubscriptionPaymentFailed()
                && subscriptionOnlyDeviceIds.contains(uid);
    }

    /**
     * Filled only by initData, and only while no subscription payment has failed;
     * restoreSinglePurchaseDevicesAfterSubscriptionFailure empties it.
     */
    private final List<String> subscriptionOnlyDeviceIds = new ArrayList<>();
    /**
     * Inflates one device row and decides whether the device starts selected, locked or
     * toggleable. The row and its checkbox are both tagged with the Device, which the coupon tags
     * and the checkbox listener read back.
     */
    private void add4GViewItem(Device device, boolean bChecked, boolean bAdd) {
        if (shouldFilterSinglePurchaseDevice(device.getUid())) {
            return;
        }
        View view = LayoutInflater.from(this).inflate(R.layout.pay_layout_multi_item, null);
        view.setTag(device);

        TextView tvName = view.findViewById(R.id.tv_name);
        TextView tvUid = view.findViewById(R.id.tv_uid);
        TextView tvTrial = view.findViewById(R.id.tv_trial);
        CheckBox cbay = view.findViewById(R.id.cb);
        cbay.setTag(device);

        // Devices in review are always selected and locked; subscribed devices are too, but only
        // while fewer than six are chosen, six being the selection cap used throughout.
        if (device.deviceInfo.is_review || (device.deviceInfo.is_subscription && viewModel.choose4G.size() < 6)) {
            viewModel.choose4G.add(device);
            binding.tvChosen.setText("" + viewModel.choose4G.size());
            cbay.setChecked(true);
            cbay.setClickable(false);
            cbay.setBackgroundResource(R.drawable.comm_bg_cb_e);
        } else {
            if (bAdd) {//是否添加到list中
                viewModel.choose4G.add(device);  //添加即是默认选中
                binding.tvChosen.setText("" + viewModel.choose4G.size());
                cbay.setChecked(true);
                cbay.setBackgroundResource(R.drawable.checkbox_selector);
            } else {
                cbay.setChecked(false);
            }
        }
        // A listener is attached for bAdd rows, and for rows neither subscribed nor in review
        // while viewModel.choose has fewer than six entries; other rows never change the
        // selection.
        if (bAdd
                || (!device.deviceInfo.is_subscription && !device.deviceInfo.is_review && viewModel.choose.size() < 6)) {
            cbay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (viewModel.choose4G != null) {
                        totalAmount = 0;
                        if (isChecked) {
                            // Over the cap, the box is unchecked again. That call enters this
                            // listener once more with false, and the removals find nothing to
                            // remove.
                            if (viewModel.choose4G.size() < 6) {
                                Device device1 = (Device) buttonView.getTag();
                                viewModel.choose4G.add(device1);
                                viewModel.chooseCheck4G.add(device1);
                                binding.tvChosen.setText("" + viewModel.choose4G.size());
                            } else {
                                cbay.setChecked(false);
                            }
                        } else {
                            viewModel.choose4G.remove(buttonView.getTag());
                            viewModel.chooseCheck4G.remove(buttonView.getTag());
                            binding.tvChosen.setText("" + viewModel.choose4G.size());
                            viewModel.chooseCheckUpgrade4G.remove(buttonView.getTag());
                        }

                        // For subscriptions, the upgrades and coupons are recomputed and a first
                        // charge is requested for the tier matching the count; the total then
                        // arrives through PaySubscribeEventBus. If no tier matches, nothing is
                        // requested.
                        if (viewModel.type == PayType4GSubscription) {
                            binding.tvTotalTitle.setText(R.string.pay_first_charge);
                            packageName = addUpgradeDevice();
                            refresh4GCouponSelections();
                            for (UbiaApiType_CardPackageDetailItem item : viewModel.data4Gnew.card_package_details) {
                                if (item.number_of_iccids == viewModel.choose4G.size()) {
                                    viewModel.pay4GDetail = item;
                                    viewModel.getFirstCharge(packageName);
                                }
                            }
                        } else {
                            // For single purchases, the matching tier is priced at once; with no
                            // matching tier, for example zero devices, the old total stays.
                            for (UbiaApiType_CardPackageDetailItem item : viewModel.data4Gnew.card_package_details) {
                                if (item.number_of_iccids == viewModel.choose4G.size()) {
                                    binding.tvTotalTitle.setText(R.string.pay_total);
                                    viewModel.pay4GDetail = item;
                                    update4GTotalView(item);
                                }
                            }
                        }
                    }
                }
            });
        }

        tvName.setText(device.deviceInfo.nickName);
        tvUid.setText("ICCID:" + device.deviceInfo.iccid);

        TextView textView = view.findViewById(R.id.tv_expiration_time);
        // Review takes precedence over a running subscription, which takes precedence over an
        // expiry time; with expire_utc 0 the layout's default text stays.
        if (device.deviceInfo.is_review) {
            textView.setText(R.string.pay_sub_in_review);
        } else if (device.deviceInfo.is_subscription) {
            textView.setText(R.string.camera_subscription_in_progress);
        } else if (device.deviceInfo.expire_utc != 0) {
            // Expiry times are epoch seconds and are converted to milliseconds only for
            // formatting.
            int now = (int) (System.currentTimeMillis() / 1000);
            if (now > device.deviceInfo.expire_utc) {
                textView.setText(R.string.pay_service_expire_time);
            } else {
                String expire_time = DateUtil.formatToEventDateStyle(device.deviceInfo.expire_utc * 1000L);
                textView.setText(getString(R.string.pay_service_expire_time) + ":" + expire_time);
            }
        }

        tvTrial.setVisibility(View.GONE);
        tvTrial.setTag(device);
        tvTrial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });


        // Newly added toggleable rows are put at the top; preselected, locked and ordinary rows
        // are appended.
        if(bAdd && !bChecked && !device.deviceInfo.is_review) {
            cbay.setClickable(true);
            cbay.setBackgroundResource(R.drawable.checkbox_selector);
            binding.llContent.addView(view,0);
        }else{
            binding.llContent.addView(view);
        }
    }

    /**
     * Confirming the country tip continues to order creation through add4GOrder.
     */
    private void showCountryTipDialog() {
        dialog = DialogUtil.getInstance().showTipDialog(this, getString(R.string.device_network_country_check), getString(R.string.ok), v -> {
            dialog.dismiss();
            viewModel.add4GOrder();
        });
    }

    private void showReviewTipDialog() {
        dialog = DialogUtil.getInstance().showTipDialog(this, getString(R.string.pay_payment_in_review_tip), getString(R.string.ok), v -> dialog.dismiss());
    }

    /**
     * The double-click guard stops two web pages from opening on a quick double tap; the URL
     * resource is formatted with "ubox".
     */
    public void showTermService() {               //展示Terms of Service页面
        if (UbiaUtil.isDoubleClick()) return;

        String url = String.format(getString(R.string.term_service_url), "ubox");
        Intent intent = new Intent(PayMultiActivity.this, WebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", getString(R.string.register_protocol_title_1));
        startActivity(intent);
    }

    public void showPrivacy() {      //展示Privacy Policy页面
        String url = String.format(getString(R.string.privacy_url), "ubox");
        Intent intent = new Intent(PayMultiActivity.this, WebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", getString(R.string.register_protocol_title_2));
        startActivity(intent);
    }
    public void showRenewalAgreement() {               //展示续费协议页面
        String url = String.format(getString(R.string.renewal_agreement_url), "ubox");
        Intent intent = new Intent(PayMultiActivity.this, WebActivity.class);
        intent.putExtra("url", url);
        // The page title is the link text without its 《》 brackets.
        intent.putExtra("title", getString(R.string.pay_agree_renewal).replace("《","").replace("》",""));
        startActivity(intent);
    }

    /**
     * Inflates one payment option row labelled by its code. The code is stored as the row's
     * Integer tag, which showPay4GDialog and the click handler read back.
     */
    private View addItemViewByPay(@NonNull LinearLayout llPayContent, int payType) {
        View payLayout = LayoutInflater.from(this).inflate(R.layout.pay_layout_goto_item, null);
        ImageView ivIcon = payLayout.findViewById(R.id.iv_icon);
        LinearLayout llWeb = payLayout.findViewById(R.id.ll_web);
        LinearLayout llGoogle = payLayout.findViewById(R.id.ll_google);
        TextView tvPayName = payLayout.findViewById(R.id.tv_pay_name);
        ImageView ivCb = payLayout.findViewById(R.id.iv_cb);
        ivCb.setImageResource(R.mipmap.new_ui_uncheck);

        if(payType == 0){
            tvPayName.setText("Web pay online");
            llWeb.setVisibility(View.VISIBLE);
            ivIcon.setVisibility(View.GONE);
        }else if(payType == 3){
            tvPayName.setText("Google Pay");
            llGoogle.setVisibility(View.VISIBLE);
            ivIcon.setVisibility(View.GONE);
        }else if(payType == 1){
            ivIcon.setImageResource(R.mipmap.alipay);
            tvPayName.setText(R.string.my_cloud_pay_alipay);
        }else if(payType == 2){
            ivIcon.setImageResource(R.mipmap.weixin);
            tvPayName.setText(R.string.my_cloud_pay_weixin);
        }

        payLayout.setTag(payType);
        payLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking a row unticks every sibling, ticks this one and stores its code as the
                // chosen payment type.
                for(int i=0;i<llPayContent.getChildCount();i++)
                    ((ImageView)llPayContent.getChildAt(i).findViewById(R.id.iv_cb)).setImageResource(R.mipmap.new_ui_uncheck);
                ((ImageView)payLayout.findViewById(R.id.iv_cb)).setImageResource(R.mipmap.checked);

                viewModel.goToPayType = (int)payLayout.getTag();

            }
        });
        return payLayout;
    }

    Dialog failedDialog;

    /**
     * Confirming opens the history screen for all orders so the user can deal with the unpaid one;
     * cancel only closes the dialog.
     */
    private void showOrderExistDialog() {
        orderExistDialog = DialogUtil.getInstance().showComfirmDialog(this, null, getString(R.string.go_to_operation), getString(R.string.cancel), getString(R.string.order_unpaid_tip), 0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orderExistDialog.dismiss();
                PayMultiActivity.this.isAllOrder =true;
                gotoHistory();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orderExistDialog.dismiss();
            }
        });
    }

    /**
     * Opens the payment history for "cardflow" orders of the selected devices, passing their uids
     * as a JSON array; isSubscription is added only for the subscription type.
     */
    private void gotoHistory() {
        Intent itHistory = new Intent();
        itHistory.putExtra("iccid", viewModel.iccid);
        itHistory.putExtra("uid", viewModel.uid);
        List<String> orderUids = new ArrayList<>();
        for(Device device:viewModel.choose4G){
            orderUids.add(device.getUid());
        }
        String orderUidstring = new Gson().toJson(orderUids);
        String product_category = "cardflow";
        itHistory.putExtra("product_category", product_category);
        itHistory.putExtra("orderUids", orderUidstring);
        if (viewModel.type == PayType4GSubscription)
            itHistory.putExtra("isSubscription", true);
        itHistory.putExtra("isAll", isAllOrder);
        itHistory.putExtra("isAllUid", true);
        itHistory.putExtra("cardServicesJson", GsonUtils.toJson(viewModel.cardServices4G));
        itHistory.setClass(this, PayHistoryActivity.class);
        startActivity(itHistory);
    }

    /**
     * Called after an order is cancelled in the history screen. Subscriptions recompute upgrades,
     * coupons and the tier, then request the first charge again; single purchases recompute the
     * total directly.
     */
    private void refresh4GPriceAfterHistoryCancel() {
        if (viewModel.type == PayType4GSubscription) {
            packageName = addUpgradeDevice();
            refresh4GCouponSelections();
            ensureCurrent4GPayDetail();
            if (viewModel.pay4GDetail != null) {
                viewModel.getFirstCharge(packageName);
            }
        } else if (viewModel.type == PayType4GNonSubscription) {
            ensureCurrent4GPayDetail();
            update4GTotalView(viewModel.pay4GDetail);
        }
    }

    /**
     * Sets pay4GDetail to the first tier whose number_of_iccids equals the selected count and
     * leaves it unchanged when none matches.
     */
    private void ensureCurrent4GPayDetail() {
        if (viewModel.data4Gnew == null
                || viewModel.data4Gnew.card_package_details == null
                || viewModel.choose4G == null) {
            return;
        }
        for (UbiaApiType_CardPackageDetailItem item : viewModel.data4Gnew.card_package_details) {
            if (item == null) {
                continue;
            }
            if (item.number_of_iccids == viewModel.choose4G.size()) {
                viewModel.pay4GDetail = item;
                return;
            }
        }
    }

    /**
     * Formats to two decimals, e.g. "12.5" gives "12.50" and empty gives "0.00"; unparsable input
     * is returned unchanged, unlike parseAmount, which turns it into zero.
     */
    public String getFormat2f(String str) {
        try {
            if (TextUtils.isEmpty(str)) return "0.00";
            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            return decimalFormat.format(new BigDecimal(str));
        } catch (Exception e) {
            e.printStackTrace();
            return str;
        }
    }

    /**
     * 解除订阅,RxJava取消回调，以避免内存泄露
     */
    public void unregisterRxBus() {
        // clear disposes every subscription but keeps the container usable for later adds.
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterRxBus();
    }

    /**
     * A result for request code 1 that is OK, carries data and arrives while a web order is
     * pending is treated as a failed web subscription payment. It is then handled like the failure
     * path of tryToQueryTransactionPayment.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1
                && resultCode == Activity.RESULT_OK
                && data != null
                && !TextUtils.isEmpty(webPayId)) {
            if (viewModel.type == PayType4GSubscription) {
                UserManager.getInstance().getUser().markSubscriptionPaymentFailed();
            }

            failedDialog = DialogUtil.getInstance().showComfirmDialog(PayMultiActivity.this, null, getString(R.string.ok), getString(R.string.cancel), getString(R.string.cloud_subscription_payment_failed), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    failedDialog.dismiss();

                    String currency = "";
                    if (viewModel.data4Gnew != null && viewModel.data4Gnew.card_package_details != null) {
                        currency = viewModel.data4Gnew.card_package_details.get(0).currency;
                    }
                    // Days are again estimated as months × 30, and the currency comes from the
                    // first package detail.
                    RxBus.getDefault().postSticky(new Subscription4GOrderFailureEvent(false, (int) (viewModel.data4Gnew.card_package_months * 30), currency));

                    UbiaApiType_CancelOrderRequest request = new UbiaApiType_CancelOrderRequest();
                    // webPayId is read when the dialog is clicked; it is not cleared here because
                    // the screen finishes right after.
                    request.order_id = webPayId;
                    ServerApiClient.getApiService().callCancelOrder(request)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<BaseResponse<UbiaApiType_CancelOrderReplyData.Data>>() {
                                @Override
                                public void accept(BaseResponse<UbiaApiType_CancelOrderReplyData.Data> payStatusResponse) throws Exception {

                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {

                                }
                            });
                    finish();

                }
            }, null);
        }
    }
}
