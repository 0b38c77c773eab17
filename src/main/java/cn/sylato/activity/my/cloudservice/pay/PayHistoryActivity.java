/*
 * Lists the user's payment orders, lets the user pay an unpaid order through a bottom dialog of
 * payment methods, and lets the user cancel an order. Each onResume asks PayUtil for the history.
 * Results come back as messages on payHandler, which converts and filters them into historyList
 * and hands that list to the adapter. Taps, the adapter's cancel button and the pay dialog all
 * index historyList by the same list position. Fields captured when an order is tapped (payType,
 * isSubscription, webPayId, the day counts, currency and subject) are read later by gotoPay, the
 * payment URL builder and the failure handling in onActivityResult. An order whose first product
 * subject is "Alexa" can need a device reconnect before its dialog opens.
 */
package cn.sylato.activity.my.cloudservice.pay;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import cn.sylato.UBell.R;
import cn.sylato.base.BaseActivity;
import cn.sylato.bean.json.AlexaJsonBean;
import cn.sylato.interfaceManager.SelectItemClickListener;
import cn.sylato.manager.UsableCouponCache;
import cn.sylato.manager.UserManager;
import cn.sylato.mv.data.busevent.ConstantsEvent;
import cn.sylato.mv.ui.pay.HistorySubscriptionCloudOrderFailureEvent;
import cn.sylato.mv.ui.pay.Subscription4GOrderFailureEvent;
import cn.sylato.mvvm.bus.RxBus;
import cn.sylato.ubox.wxapi.WxModule;
import cn.sylato.util.StringUtils;
import cn.sylato.util.UbiaUtil;
import cn.sylato.widget.ServiceHistoryListAdapter;

import com.cysatec.Device;
import com.cysatec.interfaceManager.DeviceStateCallbackInterfaceToUi_Manager;
import com.cysatec.interfaceManager.DeviceStateCallbackToUiInterface;
import com.cysatec.interfaceManager.IOCtrlCallBackInterface;
import com.cysatec.interfaceManager.IOCtrlCallbackInterface_Manager;
import com.cysatec.interfaceManager.PayResultCallBackInterface;
import com.cysatec.interfaceManager.PayResultCallbackInterface_Manager;
import com.cysatec.manager.DeviceManagerment;
import com.cysatec.widget.DialogUtil;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.http.NewApiHttpClient;
import com.http.ServerApiClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.service.pay.PayType;
import com.service.pay.PayUtil;
import com.service.pay.alipay.AliPay;
import com.service.pay.json.PayloadResult;
import com.service.pay.json.order.OrderList;
import com.service.pay.json.sign.PaySign;
import com.service.pay.paypal.CaptruePaypalOrder;
import com.service.pay.paypal.PaypalOrderInfo;
import com.service.pay.weixin.gsonbean.WeixinOrder;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.sylato.serverapi.type.UbiaApiType_CancelOrderRequest;
import com.sylato.serverapi.type.UbiaApiType_CardServicesReplyData;
import com.sylato.serverapi.type.UbiaApiType_GetOrderPaymentStatusRequest;
import com.sylato.serverapi.type.UbiaApiType_GetUsableCouponsRequest;
import com.sylato.serverapi.type.UbiaApiType_GetUserOrdersReplyData;
import com.sylato.serverapi.type.UbiaApiType_OrderInfo;
import com.sylato.serverapi.type.UbiaApiType_OrderProductInfo;
import com.sylato.serverapi.type.UbiaApiType_OrderStateEnum;
import com.sylato.serverapi.type.UbiaApiType_OrderSubscription;
import com.sylato.serverapi.type.UbiaApiType_OrderSubscriptionStateEnum;
import com.sylato.serverapi.type.UbiaApiType_ProductPrice;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Besides being the activity, it is the device-state and IO-control callback registered in
 * onCreate. It is also the adapter's button listener, so clickButton receives the cancel taps from
 * list rows.
 */
public class PayHistoryActivity extends BaseActivity implements DeviceStateCallbackToUiInterface,
        PayResultCallBackInterface, IOCtrlCallBackInterface, SelectItemClickListener {
    /**
     * Filled from cardServicesJson only inside getIsSubscriptionStatus, each time a version-2
     * history is shown for the "cardflow" category.
     */
    public UbiaApiType_CardServicesReplyData.Data cardServices4G;
    /**
     * Raw JSON passed in through the intent. When it is non-null and the category is "cardflow",
     * message 12 runs getIsSubscriptionStatus to flag orders before the adapter gets the list.
     */
    public String cardServicesJson;
    /**
     * Rebuilt from scratch on every history message (6 or 12) and given to the adapter, so list
     * positions and adapter positions match. It stays null until the first history message
     * arrives.
     */
    private List<OrderList.DataBean.InfosBean> historyList;
    private List<UbiaApiType_OrderInfo> historyListV2;
    public TextView emptyTv;
    private ProgressDialog progressDialog;
    /**
     * Starts as the intent extra but is overwritten whenever an order is tapped. From then on, the
     * tapped order's value drives the dialog options, the payment URL, the failure dialog in
     * onActivityResult and the filtering of the next reload.
     */
    private boolean isSubscription;
    /**
     * Always equal to isAllUid, because both come from the same extra. isAllUid widens the query
     * and the filtering, while isFlow chooses the 4G or the cloud failure path in
     * onActivityResult.
     */
    private boolean isFlow;
    private boolean isAllUid;
    private boolean isAllOrder;
    /**
     * Kept in a field so the dialog's own click listeners can dismiss it.
     */
    Dialog orderExistDialog;
    public ListView historyLv;
    private ServiceHistoryListAdapter adapter;
    private String uid;
    private String productCategory;
    private String iccid;
    private String orderUidsJson;
    /**
     * Looked up once from uid. The Alexa tap path does nothing when this is null, and
     * getAlexaStatus writes into it on success.
     */
    private Device device;
    /**
     * List position remembered while the device reconnects. Message 7 later reopens the pay dialog
     * for this position.
     */
    private int index;
    /**
     * Set when an Alexa order is tapped on a device whose alexaSupport is 0. The device-state
     * callback clears it and schedules message 7.
     */
    private boolean alexaPayPending;
    /**
     * The bottom dialog currently shown, either the payment-method dialog or the button dialog.
     * onPause dismisses it.
     */
    private Dialog bottomPaydDialog;
    /**
     * Taken from the first product subject of the last tapped order that had a product list.
     * payResultCallback also reads it to decide whether to refresh the Alexa status.
     */
    private boolean isAlexa;
    /**
     * Defaults to GPAY and becomes ALIPAY in initView when UbiaUtil.isCN is true.
     * configurePayDialogOptions then sets it again every time a dialog opens, and the option rows
     * change it on click. gotoPay switches on the final value.
     */
    private PayType payType = PayType.GPAY;
    /**
     * card_package_days, currency, days, cloud_cycle_days and subject are captured only on taps of
     * non-Alexa orders. They feed the failure events posted from onActivityResult and
     * gotoPayService.
     */
    private int card_package_days;
    private String currency;
    private int days;
    private int cloud_cycle_days;
    private String subject;
    /**
     * Order id of the last tapped non-Alexa order. onActivityResult acts only while this is
     * non-empty.
     */
    private String webPayId;
    Dialog failedDialog;
    private final String TAG = getClass().getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_pay_record);
        super.onCreate(savedInstanceState);
        // Must run before initView, which attaches the adapter and the click listener to
        // historyLv.
        findById();
        setTitle(getString(R.string.my_cloud_pay_record_1));
        uid = getIntent().getStringExtra("uid");
        iccid = getIntent().getStringExtra("iccid");
        productCategory = getIntent().getStringExtra("product_category");
        isSubscription = getIntent().getBooleanExtra("isSubscription", false);
        cardServicesJson = getIntent().getStringExtra("cardServicesJson");
        isAllOrder = getIntent().getBooleanExtra("isAll", false);
        // One extra sets both flags. isAllUid makes getPayHistory pass null for uid and iccid, so
        // the query is not narrowed to one device.
        isAllUid = isFlow = getIntent().getBooleanExtra("isAllUid", false);
        orderUidsJson = getIntent().getStringExtra("orderUids");
        Log.d("guo..", "uid=" + uid);
        device = DeviceManagerment.getDevice(uid);
        initView();
        // The IO-control registration is what routes channel 55 results to IOCtrlResultCallback.
        // The device-state registration feeds the Alexa reconnect retry.
        DeviceStateCallbackInterfaceToUi_Manager.getInstance().setCallback(this);
        PayResultCallbackInterface_Manager.getInstance().setCallback(null);
        IOCtrlCallbackInterface_Manager.getInstance().setCallback(this);
    }

    private void findById() {
        historyLv = (ListView) findViewById(R.id.history_lv);
        emptyTv = (TextView) findViewById(R.id.history_empty);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only the first. Returning from a payment page or another
        // screen therefore reloads and re-filters the list.
        initData(uid);
    }

    private void tryToQueryTransactionPayment() {
        if (webPayId == null || webPayId.isEmpty()) {
            return;
        }

        final String orderId = webPayId;
        UbiaApiType_GetOrderPaymentStatusRequest request = new UbiaApiType_GetOrderPaymentStatusRequest();
        request.order_id = orderId;

        showWaitDialog();

        final Dialog[] dialogRef = {null};

        ServerApiClient.getApiService().callGetOrderPaymentStatus(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        response -> {
                            dismissWaitDialog();

                            if (response.getCode() == 0 && !response.getData().is_paid && response.getData().has_attempted_payment) {

                                if (isSubscription) {
                                    UserManager.getInstance().getUser().markSubscriptionPaymentFailed();

                                }
                                dialogRef[0] = DialogUtil.getInstance().showComfirmDialog(this, null, getString(R.string.ok), getString(R.string.cancel), getString(R.string.cloud_subscription_payment_failed), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialogRef[0].dismiss();
                                        UbiaApiType_CancelOrderRequest request = new UbiaApiType_CancelOrderRequest();
                                        request.order_id = orderId;

                                        ServerApiClient.getApiService().callCancelOrder(request)
                                                .subscribeOn(Schedulers.io())
                                                .observeOn(AndroidSchedulers.mainThread())
                                                .subscribe(
                                                        response -> {
                                                            if (response != null && response.getCode() == 0) {
                                                                refreshUsableCouponCache();
                                                            }
                                                        },
                                                        e -> {
                                                        }
                                                );
                                        gotoPayService();
                                        finish();

                                    }
                                }, null);


                            }
                        },
                        e -> {
                            LogUtils.dTag("queryTransactionPayment fail =" + e.getMessage());
                        }
                );

        webPayId = "";
    }

    private void initData(String uid) {
        getPayHistory(uid);
    }

    private void initView() {
        // configurePayDialogOptions assigns payType in each of its branches, so this default
        // applies only until the first pay dialog opens.
        if (UbiaUtil.isCN(this)){
            payType = PayType.ALIPAY;
        }
        adapter = new ServiceHistoryListAdapter(this);
        historyLv.setAdapter(adapter);
        // Row buttons call back into clickButton with the row position.
        adapter.setSelectItemListener(this);
        historyLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Any exception while reading the tapped order is caught and printed, and the tap
                // then does nothing. Examples are a null historyList or an order whose product
                // list is empty.
                try {
                    // Orders that are paid, under review, or flagged as subscription cannot be
                    // paid again, so taps on them do nothing. The review and subscription flags on
                    // cardflow lists are set by getIsSubscriptionStatus.
                    boolean isPay = historyList.get(position).getOrder_base_info().isIs_paid() || historyList.get(position).getOrder_base_info().isIs_review() || historyList.get(position).getOrder_base_info().isIs_subscription();
                    List<OrderList.DataBean.InfosBean.ProductsBean> productList = historyList.get(position).getProducts();
                    // When the order has no product list, isAlexa keeps the value from the
                    // previous tap.
                    if (productList != null) {
                        isAlexa = productList.get(0).getSubject().equals("Alexa");
                    }
                    if (!isPay) {
                        if (isAlexa) {
                            if (device != null) {
                                // A device that reports Alexa support gets the dialog at once.
                                // Otherwise the position is stored, the pending flag is set and
                                // the device reconnects. DeviceStateCallbackToUiInterface then
                                // posts message 7, which opens the dialog for the stored index.
                                if (device.deviceInfo.alexaSupport != 0) {
                                    // The Alexa path reads the subscription flag from the order
                                    // base info, whereas the other path reads it from the first
                                    // product.
                                    isSubscription = historyList.get(position).getOrder_base_info().isIs_subscription();
                                    showPayDialog(position);
                                } else {
                                    index = position;
                                    alexaPayPending = true;
                                    device.reConnect();
                                }
                            }

                        }else{
                            // Captures the tapped order's values before the dialog opens, because
                            // the payment and failure flows read these fields later.
                            // card_package_days and days both come from the first product's
                            // getDays().
                            isSubscription = historyList.get(position).getProducts().get(0).isIs_subscription();
                            webPayId = historyList.get(position).getOrder_base_info().getOrder_id();
                            card_package_days = historyList.get(position).getProducts().get(0).getDays();
                            currency = historyList.get(position).getOrder_base_info().getOrder_currency();
                            days = historyList.get(position).getProducts().get(0).getDays();
                            cloud_cycle_days = historyList.get(position).getProducts().get(0).getCloud_cycle_days();
                            subject = historyList.get(position).getProducts().get(0).getSubject();
                            showPayDialog(position);
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    @Override
    protected void onPause() {
        // Closes the wait dialog and the bottom dialog so neither stays up while the activity is
        // paused. The list reloads in onResume anyway.
        dismissWaitDialog();
        if (bottomPaydDialog != null && bottomPaydDialog.isShowing()) {
            bottomPaydDialog.dismiss();
        }
        super.onPause();
    }

    private void getPayHistory(String uid) {
        // For "cardflow" when all orders or subscriptions are wanted, it fetches orders together
        // with subscription data and shows no wait dialog. Every other case fetches the version-2
        // history behind a wait dialog. Both calls answer through payHandler, which dismisses the
        // wait dialog first.
        if ((isAllOrder || isSubscription) && "cardflow".equals(productCategory)) {
            PayUtil.getInstance(this).getOrderListAndSubscription(isAllUid ? null : uid, isAllUid ? null : iccid, payHandler, productCategory);
        } else {
            showWaitDialog();
            PayUtil.getInstance(this).getPayHistoryV2(isAllUid ? null : uid, isAllUid ? null : iccid, payHandler, productCategory, this);
        }
    }



    private void showPaypalButton(String orderId) {
        // Replaces any open bottom dialog with the button layout. It is shown after message 9
        // delivers a created order.
        if (bottomPaydDialog != null) {
            bottomPaydDialog.dismiss();
        }
        try {
            View view = getLayoutInflater().inflate(R.layout.dialog_paypal_button, null);
            bottomPaydDialog = new Dialog(this);
            bottomPaydDialog.setContentView(view);
            bottomPaydDialog.setCanceledOnTouchOutside(true);
            Window window = bottomPaydDialog.getWindow();
            if (window != null) {
                // The window has a transparent background, sits at the bottom of the screen, spans
                // the full width and wraps its content height. This is the same setup that
                // showPayDialog uses.
                window.setBackgroundDrawable(new ColorDrawable(0));
                window.getDecorView().setBackgroundColor(0);
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            bottomPaydDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showPayDialog(final int position) {
        View view = getLayoutInflater().inflate(R.layout.dialog_cloud_pay_wx, null);
        // Visibility and the default payType are decided before the dialog is shown, so the
        // checked mark and payType agree when the user first sees it.
        configurePayDialogOptions(view);
        try {
            bottomPaydDialog = new Dialog(this);
            bottomPaydDialog.setContentView(view);
            bottomPaydDialog.setCanceledOnTouchOutside(true);
            Window window = bottomPaydDialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(0));
                window.getDecorView().setBackgroundColor(0);
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            bottomPaydDialog.show();

            TextView payPriceTv = (TextView) view.findViewById(R.id.pay_amount_tv);
            // Amounts are filled in and listeners attached after show(), all on the same inflated
            // view. The position is captured here and reused when the pay button is pressed.
            showPayAmount(payPriceTv, position);
            showCouponAmount(view, position);

            setPayOnClickListener(view, position, payPriceTv);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showPayAmount(TextView payPriceTv, int position) {
        OrderList.DataBean.InfosBean.OrderBaseInfoBean orderBaseInfo = historyList.get(position).getOrder_base_info();
        // Shows the price before the coupon, which is order_amount plus the coupon discount.
        // Example: amount 9.9 and discount "2" give "11.9", so with currency "USD" the text is
        // "USD 11.9".
        String price = calculateBeforeDiscountAmount(String.valueOf(orderBaseInfo.getOrder_amount()), orderBaseInfo.getCoupon_discount_amount());
        String order_currency = historyList.get(position).getOrder_base_info().getOrder_currency();
        // With a null currency the text view keeps whatever the layout set.
        if (order_currency != null) {
            payPriceTv.setText(String.format("%s %s", order_currency, price));
        }
    }

    private void showCouponAmount(View view, int position) {
        View couponAmountLl = view.findViewById(R.id.coupon_amount_ll);
        TextView couponAmountTv = (TextView) view.findViewById(R.id.coupon_amount_tv);
        View totalAmountLl = view.findViewById(R.id.total_amount_ll);
        TextView totalAmountTv = (TextView) view.findViewById(R.id.total_amount_tv);

        // Layouts without the coupon and total rows are left alone.
        if (couponAmountLl == null || couponAmountTv == null || totalAmountLl == null || totalAmountTv == null) {
            return;
        }

        OrderList.DataBean.InfosBean.OrderBaseInfoBean orderBaseInfo = historyList.get(position).getOrder_base_info();
        String discountAmount = orderBaseInfo.getCoupon_discount_amount();
        // Rows are hidden for an empty discount or one that parses to zero, such as "0" or "0.00".
        // A discount that cannot be parsed counts as non-zero, so the rows are shown with the raw
        // text.
        if (TextUtils.isEmpty(discountAmount) || isZeroAmount(discountAmount)) {
            couponAmountLl.setVisibility(View.GONE);
            totalAmountLl.setVisibility(View.GONE);
            return;
        }

        String currency = orderBaseInfo.getOrder_currency();
        String totalAmount = String.valueOf(orderBaseInfo.getOrder_amount());
        couponAmountLl.setVisibility(View.VISIBLE);
        totalAmountLl.setVisibility(View.VISIBLE);
        // Continuing the 9.9 and "2" example with currency "USD", the coupon row reads "- USD
        // 2.00" and the total row reads "USD 9.9". The pay row above shows "USD 11.9".
        couponAmountTv.setText(formatAmountText(discountAmount, currency, true));
        totalAmountTv.setText(formatAmountText(calculateTotalAmount(totalAmount, discountAmount), currency, false));
    }

    private String calculateTotalAmount(String totalAmount, String discountAmount) {
        try {
            // Returns the amount in plain form with trailing zeros removed, for example "10.50"
            // becomes "10.5". A string that cannot be parsed comes back unchanged.
            BigDecimal total = new BigDecimal(totalAmount)
                    .stripTrailingZeros();
            return total.toPlainString();
        } catch (Exception e) {
            return totalAmount;
        }
    }

    private String calculateBeforeDiscountAmount(String totalAmount, String discountAmount) {
        try {
            BigDecimal total = new BigDecimal(totalAmount);
            // Only a positive discount is added. An empty, zero or negative discount leaves the
            // total as it is, and a failure to parse either string returns totalAmount unchanged.
            if (!TextUtils.isEmpty(discountAmount)) {
                BigDecimal discount = new BigDecimal(discountAmount);
                if (discount.compareTo(BigDecimal.ZERO) > 0) {
                    total = total.add(discount);
                }
            }
            // toPlainString is needed after stripTrailingZeros because "10" would otherwise print
            // in exponent form as "1E+1". "12.00" becomes "12".
            return total.stripTrailingZeros().toPlainString();
        } catch (Exception e) {
            return totalAmount;
        }
    }

    private String formatAmountText(String amount, String currency, boolean negative) {
        // Only the coupon row is negative. It gets the "- " prefix and is rounded to two decimals.
        // Without a currency, neither the currency nor the separating space is added.
        String displayAmount = negative ? "- " : "";
        String amountValue = negative ? formatCouponAmount(amount) : amount;
        if (TextUtils.isEmpty(currency)) {
            return displayAmount + amountValue;
        }
        return displayAmount + currency + " " + amountValue;
    }

    private String formatCouponAmount(String discountAmount) {
        try {
            // Rounds half up to two places, so "2" becomes "2.00" and "1.005" becomes "1.01". Text
            // that cannot be parsed is returned as is.
            return new BigDecimal(discountAmount).setScale(2, RoundingMode.HALF_UP).toPlainString();
        } catch (Exception e) {
            return discountAmount;
        }
    }

    private boolean isZeroAmount(String amount) {
        try {
            // Parse failures count as non-zero, so callers show the coupon rows instead of hiding
            // them.
            return Double.parseDouble(amount) == 0d;
        } catch (Exception e) {
            return false;
        }
    }

    private void setPayOnClickListener(View view, int position, TextView payPriceTv) {
        // When GPAY is the active type at this point, it re-marks only the GPAY row and refreshes
        // the price.
        if (payType == PayType.GPAY) {
            view.findViewById(R.id.alipay_check_img).setVisibility(View.GONE);
            view.findViewById(R.id.weixin_check_img).setVisibility(View.GONE);
            view.findViewById(R.id.paypal_check_img).setVisibility(View.GONE);
            view.findViewById(R.id.stripe_check_img).setVisibility(View.GONE);
            view.findViewById(R.id.pingpong_check_img).setVisibility(View.GONE);
            view.findViewById(R.id.paypal_check_web_img).setVisibility(View.GONE);
            view.findViewById(R.id.gpay_check_img).setVisibility(View.VISIBLE);
            showPayAmount(payPriceTv, position);
        }


        // Each option row marks its own check image, hides the others, sets payType and redraws
        // the price. The displayed price does not depend on payType, so the redraw shows the same
        // amount.
        view.findViewById(R.id.cloud_pay_alipay_rl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.findViewById(R.id.alipay_check_img).setVisibility(View.VISIBLE);
                view.findViewById(R.id.weixin_check_img).setVisibility(View.GONE);
                view.findViewById(R.id.paypal_check_img).setVisibility(View.GONE);
                view.findViewById(R.id.stripe_check_img).setVisibility(View.GONE);
                view.findViewById(R.id.pingpong_check_img).setVisibility(View.GONE);
                view.findViewById(R.id.paypal_check_web_img).setVisibility(View.GONE);
                view.findViewById(R.id.gpay_check_img).setVisibility(View.GONE);
                payType = PayType.ALIPAY;
                showPayAmount(payPriceTv, position);
            }
        });

        view.findViewById(R.id.cloud_pay_pingpong_rl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.findViewById(R.id.alipay_check_img).setVisibility(View.GONE);
                view.findViewById(R.id.weixin_check_img).setVisibility(View.GONE);
                view.findViewById(R.id.paypal_check_img).setVisibility(View.GONE);
                view.findViewById(R.id.pingpong_check_img).setVisibility(View.VISIBLE);
                view.findViewById(R.id.stripe_check_img).setVisibility(View.GONE);
                view.findViewById(R.id.paypal_check_web_img).setVisibility(View.GONE);
                view.findViewById(R.id.gpay_check_img).setVisibility(View.GONE);
                payType = PayType.PINGPONG;
                showPayAmount(payPriceTv, position);
            }
        });

        view.findViewById(R.id.cloud_pay_weixin_rl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.findViewById(R.id.alipay_check_img).setVisibility(View.GONE);
                view.findViewById(R.id.weixin_check_img).setVisibility(View.VISIBLE);
                view.findViewById(R.id.paypal_check_img).setVisibility(View.GONE);
                view.findViewById(R.id.stripe_check_img).setVisibility(View.GONE);
                view.findViewById(R.id.pingpong_check_img).setVisibility(View.GONE);
                view.findViewById(R.id.paypal_check_web_img).setVisibility(View.GONE);
                view.findViewById(R.id.gpay_check_img).setVisibility(View.GONE);
                payType = PayType.WEIXIN;
                showPayAmount(payPriceTv, position);
            }
        });

        view.findViewById(R.id.cloud_pay_paypal_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.findViewById(R.id.alipay_check_img).setVisibility(View.GONE);
                view.findViewById(R.id.weixin_check_img).setVisibility(View.GONE);
                view.findViewById(R.id.paypal_check_img).setVisibility(View.VISIBLE);
                view.findViewById(R.id.paypal_check_web_img).setVisibility(View.GONE);
                view.findViewById(R.id.pingpong_check_img).setVisibility(View.GONE);
                view.findViewById(R.id.stripe_check_img).setVisibility(View.GONE);
                view.findViewById(R.id.gpay_check_img).setVisibility(View.GONE);
                payType = PayType.PAYPAL;
                showPayAmount(payPriceTv, position);
            }
        });

        view.findViewById(R.id.cloud_pay_paypal_web_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.findViewById(R.id.alipay_check_img).setVisibility(View.GONE);
                view.findViewById(R.id.weixin_check_img).setVisibility(View.GONE);
                view.findViewById(R.id.paypal_check_img).setVisibility(View.GONE);
                view.findViewById(R.id.stripe_check_img).setVisibility(View.GONE);
                view.findViewById(R.id.pingpong_check_img).setVisibility(View.GONE);
                view.findViewById(R.id.paypal_check_web_img).setVisibility(View.VISIBLE);
                view.findViewById(R.id.gpay_check_img).setVisibility(View.GONE);
                payType = PayType.PAYPAL_WEB;
                showPayAmount(payPriceTv, position);
            }
        });

        view.findViewById(R.id.cloud_pay_stripe_rl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.findViewById(R.id.alipay_check_img).setVisibility(View.GONE);
                view.findViewById(R.id.weixin_check_img).setVisibility(View.GONE);
                view.findViewById(R.id.paypal_check_img).setVisibility(View.GONE);
                view.findViewById(R.id.paypal_check_web_img).setVisibility(View.GONE);
                view.findViewById(R.id.pingpong_check_img).setVisibility(View.GONE);
                view.findViewById(R.id.stripe_check_img).setVisibility(View.VISIBLE);
                view.findViewById(R.id.gpay_check_img).setVisibility(View.GONE);
                payType = PayType.SRTIPE;
                showPayAmount(payPriceTv, position);
            }
        });

        view.findViewById(R.id.cloud_pay_gpay_rl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.findViewById(R.id.alipay_check_img).setVisibility(View.GONE);
                view.findViewById(R.id.weixin_check_img).setVisibility(View.GONE);
                view.findViewById(R.id.paypal_check_img).setVisibility(View.GONE);
                view.findViewById(R.id.pingpong_check_img).setVisibility(View.GONE);
                view.findViewById(R.id.paypal_check_web_img).setVisibility(View.GONE);
                view.findViewById(R.id.gpay_check_img).setVisibility(View.VISIBLE);
                payType = PayType.GPAY;
                showPayAmount(payPriceTv, position);
            }
        });

        // The dialog is dismissed first, and then gotoPay handles the order at the position
        // captured when the dialog opened.
        view.findViewById(R.id.cloud_pay_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomPaydDialog.dismiss();
                gotoPay(position);
            }
        });
    }

    private void checkCnPay(View view) {
        String cnPay = getHelper().getConfig("CN_PAY");
        if (cnPay != null) {
            if (!cnPay.contains("wechat")) {
                view.findViewById(R.id.cloud_pay_weixin_rl).setVisibility(View.GONE);
            }
        }

        if (cnPay != null) {
            if (!cnPay.contains("alipay")) {
                if ((view.findViewById(R.id.cloud_pay_weixin_rl).getVisibility() == View.GONE) || (view.findViewById(R.id.cloud_pay_weixin_rl).getVisibility() == View.GONE)) {
                    view.findViewById(R.id.cloud_pay_alipay_rl).setVisibility(View.VISIBLE);
                } else {
                    view.findViewById(R.id.cloud_pay_alipay_rl).setVisibility(View.GONE);
                }
            }
        }
    }

    private void configurePayDialogOptions(View view) {
        String cnPay = getHelper().getConfig("CN_PAY");
        // The WeChat row needs the app installed and a CN_PAY config that is either missing or
        // contains "wechat". For example, "alipay" alone hides it even when the app is installed.
        boolean showWeixin = WxModule.getInstance().isInstalled() && (cnPay == null || cnPay.contains("wechat"));
        boolean showAlipay = new AliPay().isInstalled(this);

        // Resets the rows before the branches below. Pingpong and Stripe stay hidden through this
        // whole method, so the rows it can show are GPAY, the PayPal row, Alipay and WeChat.
        view.findViewById(R.id.cloud_pay_btn).setVisibility(View.VISIBLE);
        view.findViewById(R.id.cloud_pay_pingpong_rl).setVisibility(View.GONE);
        view.findViewById(R.id.cloud_pay_stripe_rl).setVisibility(View.GONE);
        view.findViewById(R.id.cloud_pay_weixin_rl).setVisibility(View.GONE);
        view.findViewById(R.id.cloud_pay_alipay_rl).setVisibility(View.GONE);

        // Subscription orders get only GPAY and the web PayPal button, with GPAY checked. The
        // early return keeps Alipay and WeChat hidden whether or not those apps are installed.
        if (isSubscription) {
            payType = PayType.GPAY;
            view.findViewById(R.id.cloud_pay_gpay_rl).setVisibility(View.VISIBLE);
            view.findViewById(R.id.cloud_pay_paypal_rl).setVisibility(View.VISIBLE);
            view.findViewById(R.id.cloud_pay_paypal_btn).setVisibility(View.GONE);
            view.findViewById(R.id.cloud_pay_paypal_web_btn).setVisibility(View.VISIBLE);
            setPayTypeChecked(view, PayType.GPAY);
            return;
        }

        // For Chinese-language users, the Alipay row is shown without an install check and starts
        // checked. WeChat takes over as the checked default when it is available. Example: WeChat
        // installed and CN_PAY "alipay,wechat" show both rows with WEIXIN selected.
        if (UbiaUtil.isLanguageCns()) {
            view.findViewById(R.id.cloud_pay_gpay_rl).setVisibility(View.GONE);
            view.findViewById(R.id.cloud_pay_paypal_rl).setVisibility(View.GONE);
            payType = PayType.ALIPAY;
            view.findViewById(R.id.cloud_pay_alipay_rl).setVisibility(View.VISIBLE);
            setPayTypeChecked(view, PayType.ALIPAY);

            if (showWeixin) {
                payType = PayType.WEIXIN;
                setPayTypeChecked(view, PayType.WEIXIN);
                view.findViewById(R.id.cloud_pay_weixin_rl).setVisibility(View.VISIBLE);
            }
        } else {
            // Other languages default to GPAY. Alipay and WeChat are added only when their apps
            // are installed, and WeChat also needs the config check above.
            payType = PayType.GPAY;
            view.findViewById(R.id.cloud_pay_gpay_rl).setVisibility(View.VISIBLE);
            view.findViewById(R.id.cloud_pay_paypal_rl).setVisibility(View.VISIBLE);
            if (showAlipay) {
                view.findViewById(R.id.cloud_pay_alipay_rl).setVisibility(View.VISIBLE);
            }
            if (showWeixin) {
                view.findViewById(R.id.cloud_pay_weixin_rl).setVisibility(View.VISIBLE);
            }
            setPayTypeChecked(view, PayType.GPAY);
        }
    }

    private void clearPayTypeChecked(View view) {
        view.findViewById(R.id.alipay_check_img).setVisibility(View.GONE);
        view.findViewById(R.id.weixin_check_img).setVisibility(View.GONE);
        view.findViewById(R.id.paypal_check_img).setVisibility(View.GONE);
        view.findViewById(R.id.paypal_check_web_img).setVisibility(View.GONE);
        view.findViewById(R.id.stripe_check_img).setVisibility(View.GONE);
        view.findViewById(R.id.pingpong_check_img).setVisibility(View.GONE);
        view.findViewById(R.id.gpay_check_img).setVisibility(View.GONE);
    }

    private void setPayTypeChecked(View view, PayType type) {
        // Clears every mark and then shows the one matching the type. A type not listed here
        // leaves all marks hidden.
        clearPayTypeChecked(view);
        if (type == PayType.ALIPAY) {
            view.findViewById(R.id.alipay_check_img).setVisibility(View.VISIBLE);
        } else if (type == PayType.WEIXIN) {
            view.findViewById(R.id.weixin_check_img).setVisibility(View.VISIBLE);
        } else if (type == PayType.PAYPAL) {
            view.findViewById(R.id.paypal_check_img).setVisibility(View.VISIBLE);
        } else if (type == PayType.PAYPAL_WEB) {
            view.findViewById(R.id.paypal_check_web_img).setVisibility(View.VISIBLE);
        } else if (type == PayType.SRTIPE) {
            view.findViewById(R.id.stripe_check_img).setVisibility(View.VISIBLE);
        } else if (type == PayType.PINGPONG) {
            view.findViewById(R.id.pingpong_check_img).setVisibility(View.VISIBLE);
        } else if (type == PayType.GPAY) {
            view.findViewById(R.id.gpay_check_img).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Built with the thread that creates the activity, which is the main thread, so every branch
     * may touch views. Message codes are matched by number only.
     */
    Handler payHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Every message closes the wait dialog before it is handled, including message 7,
            // which only reopens the pay dialog.
            dismissWaitDialog();
            switch (msg.what) {
                case -1:
                    // Shows the server or request message carried under "msg".
                    String msgs = msg.getData().getString("msg");
                    getHelper().showMessage(msgs);
                    break;
                case 6:
                    // Legacy order format. A null OrderList leaves the list and the empty text as
                    // they were.
                    OrderList orderList = (OrderList) msg.getData().getSerializable("history");
                    if (orderList != null) {
                        List<OrderList.DataBean.InfosBean> orderInfoList = orderList.getData().getInfos();
                        historyList = new ArrayList<>();
                        for (OrderList.DataBean.InfosBean info : orderInfoList) {
                            // Upgrade orders without products are always kept.
                            if (info.getProducts() == null && info.getOrder_base_info().isIs_upgrade()) {
                                historyList.add(info);
                            } else {
                                for (OrderList.DataBean.InfosBean.ProductsBean product : info.getProducts()) {
                                    // An order is added once for each product that matches. A null
                                    // uid keeps non-subscription products. With a uid,
                                    // isSubscription keeps subscription products and otherwise
                                    // keeps non-subscription ones.
                                    if (uid == null) {
                                        if (!product.isIs_subscription()) {
                                            historyList.add(info);
                                        }
                                    } else if (isSubscription) {
                                        if (product.isIs_subscription()) {
                                            historyList.add(info);
                                        }
                                    } else if (!product.isIs_subscription()) {
                                        historyList.add(info);
                                    }
                                }
                            }
                        }
                        // An empty result shows the empty text and clears the adapter.
                        if (historyList.size() > 0) {
                            emptyTv.setVisibility(View.GONE);
                            adapter.setData(historyList);
                        } else {
                            emptyTv.setVisibility(View.VISIBLE);
                            adapter.setData(historyList);
                        }
                    }
                    break;
                case 12:
                    LogUtils.dTag("guo..", "historyJson=" + msg.getData().getString("historyJson"));
                    LogUtils.dTag("guo..", "subscriptionJson=" + msg.getData().getString("subscriptionJson"));

                    // Version-2 format: orders and their subscriptions arrive as two JSON strings.
                    // They are converted into the legacy OrderList beans so that the adapter, the
                    // taps and the amount display work on one model.
                    UbiaApiType_GetUserOrdersReplyData.Data history = (new Gson()).fromJson(msg.getData().getString("historyJson"), UbiaApiType_GetUserOrdersReplyData.Data.class);
                    Type type = new TypeToken<List<UbiaApiType_OrderSubscription>>() {}.getType();
                    List<UbiaApiType_OrderSubscription> subscription = new Gson().fromJson(msg.getData().getString("subscriptionJson"), type);
                    if (history != null) {

                        List<UbiaApiType_OrderInfo> orderInfos = history.infos;
                        historyList = new ArrayList<>();
                        List<OrderList.DataBean.InfosBean> infosBeans = new ArrayList<>();
                        UbiaApiType_OrderInfo mUbiaApiType_OrderInfo;
                        for (int i = 0; i < orderInfos.size(); i++) {
                            mUbiaApiType_OrderInfo = orderInfos.get(i);
                            OrderList.DataBean.InfosBean infosBean =new OrderList.DataBean.InfosBean();
                            OrderList.DataBean.InfosBean.OrderBaseInfoBean orderBaseInfoBean = new OrderList.DataBean.InfosBean.OrderBaseInfoBean();
                            // Finds the subscription with the same order id. An expired
                            // subscription marks the order canceled, and any other state copies
                            // the next pay time. When the subscription list is null or empty,
                            // every order is marked canceled. An order with no matching id gets
                            // neither field.
                            if (subscription != null && !subscription.isEmpty()){
                                for (UbiaApiType_OrderSubscription mUbiaApiType_OrderSubscription : subscription) {
                                    if (mUbiaApiType_OrderSubscription.order_id.equals(mUbiaApiType_OrderInfo.order_base_info.order_id)){
                                        if (UbiaApiType_OrderSubscriptionStateEnum.OrderSubscriptionState_Expired.getValue().equals(mUbiaApiType_OrderSubscription.state)){
                                            orderBaseInfoBean.setIs_canceled(true);
                                        }else {
                                            orderBaseInfoBean.setNextPayTimeMs(mUbiaApiType_OrderSubscription.next_pay_time_utc_ms);

                                        }
                                        break;
                                    }
                                }
                            }else {
                                orderBaseInfoBean.setIs_canceled(true);
                            }
                            orderBaseInfoBean.setOrder_id(mUbiaApiType_OrderInfo.order_base_info.order_id);
                            orderBaseInfoBean.setOrder_amount(mUbiaApiType_OrderInfo.order_base_info.order_amount);
                            orderBaseInfoBean.setOrder_currency(mUbiaApiType_OrderInfo.order_base_info.order_currency);
                            orderBaseInfoBean.setCoupon_discount_amount(mUbiaApiType_OrderInfo.order_base_info.coupon_discount_amount);
                            orderBaseInfoBean.setAmount_cny(mUbiaApiType_OrderInfo.order_base_info.amount_cny);
                            orderBaseInfoBean.setAmount_usd(mUbiaApiType_OrderInfo.order_base_info.amount_usd);
                            orderBaseInfoBean.setPay_channel(mUbiaApiType_OrderInfo.order_base_info.pay_channel);
                            // Math.toIntExact throws ArithmeticException for times outside the int
                            // range. That applies to create_utc here and to paid_utc and
                            // refunded_utc below.
                            orderBaseInfoBean.setCreate_utc(Math.toIntExact(mUbiaApiType_OrderInfo.order_base_info.create_utc));
                            orderBaseInfoBean.setIs_paid(mUbiaApiType_OrderInfo.order_base_info.is_paid);
                            orderBaseInfoBean.setIs_refunded(mUbiaApiType_OrderInfo.order_base_info.is_refunded);
                            orderBaseInfoBean.setIs_upgrade(mUbiaApiType_OrderInfo.order_base_info.is_upgrade);
                            orderBaseInfoBean.setPaid_utc(Math.toIntExact(mUbiaApiType_OrderInfo.order_base_info.paid_utc));
                            orderBaseInfoBean.setRefunded_utc(Math.toIntExact(mUbiaApiType_OrderInfo.order_base_info.refunded_utc));
                            orderBaseInfoBean.setUbia_pay_id(mUbiaApiType_OrderInfo.order_base_info.ubia_pay_id);
                            orderBaseInfoBean.setState(mUbiaApiType_OrderInfo.order_base_info.state);
                            // Each order needs at least one product. Days and cycle days come from
                            // the first product and are copied into the base info as well as the
                            // product bean.
                            orderBaseInfoBean.setDays(mUbiaApiType_OrderInfo.products.get(0).days);
                            orderBaseInfoBean.setCloud_cycle_days(mUbiaApiType_OrderInfo.products.get(0).cloud_cycle_days);

                            // cloud_service_products must be non-null. Only the first entry's
                            // service_ident is kept.
                            if (!mUbiaApiType_OrderInfo.cloud_service_products.isEmpty()) {

                                orderBaseInfoBean.setService_ident(mUbiaApiType_OrderInfo.cloud_service_products.get(0).service_ident);
                            }

                            infosBean.setOrder_base_info(orderBaseInfoBean);
                            List<OrderList.DataBean.InfosBean.ProductsBean.ProductPricesBean> productPricesBeans = new ArrayList<>();

                            OrderList.DataBean.InfosBean.ProductsBean productsBean = new OrderList.DataBean.InfosBean.ProductsBean();
                            List<OrderList.DataBean.InfosBean.ProductsBean> productsBeans = new ArrayList<>();

                            // Only the first product is converted, so each converted order carries
                            // exactly one product and is added to historyList at most once below.
                            UbiaApiType_OrderProductInfo products = mUbiaApiType_OrderInfo.products.get(0);

                            productsBean.setIs_subscription(products.is_subscription);
                            productsBean.setCategory(products.category);
                            productsBean.setUbia_product_id(products.ubia_product_id);
                            productsBean.setDays(products.days);
                            productsBean.setCloud_cycle_days(products.cloud_cycle_days);
                            productsBean.setDevice_uids(products.device_uids);
                            productsBean.setIcc_id(products.icc_id);
                            productsBean.setIs_flow_limit(products.is_flow_limit);
                            productsBean.setPackage_flow_gbytes(products.package_flow_gbytes);
                            productsBean.setSubject(products.subject);
                            // A null price list becomes an empty list instead of null.
                            if (products.product_prices != null) {
                                for (UbiaApiType_ProductPrice price : products.product_prices) {
                                    OrderList.DataBean.InfosBean.ProductsBean.ProductPricesBean productPricesBean = new OrderList.DataBean.InfosBean.ProductsBean.ProductPricesBean();
                                    productPricesBean.setCurrency(price.currency);
                                    productPricesBean.setAmount(price.amount);
                                    productPricesBeans.add(productPricesBean);
                                }
                            }
                            productsBean.setProduct_prices(productPricesBeans);
                            productsBeans.add(productsBean);
                            infosBean.setProducts(productsBeans);

                            infosBeans.add(infosBean);

                        }

                        for (OrderList.DataBean.InfosBean info : infosBeans) {
                            if (info.getProducts() == null && info.getOrder_base_info().isIs_upgrade()) {
                                historyList.add(info);
                            } else {
                                List<OrderList.DataBean.InfosBean.ProductsBean> productList = info.getProducts();
                                for (OrderList.DataBean.InfosBean.ProductsBean product : productList) {
                                    // A null uid keeps every order. With isAllOrder, the orders
                                    // are either narrowed to the uids in orderUidsJson or all
                                    // kept. Otherwise the same subscription filter as in the
                                    // legacy branch applies.
                                    if (uid == null) {
                                        historyList.add(info);
                                    } else if (isAllOrder) {
                                        if (isAllUid && orderUidsJson != null) {
                                            List<String> orderUidsList = (List<String>) GsonUtils.
                                                    fromJson(orderUidsJson, new TypeToken<List<String>>() {}.getType());

                                            // Matches by searching for each listed uid inside the
                                            // JSON text of the first product's device_uids.
                                            // Example: device_uids ["UID1","UID2"] serialize to
                                            // text that contains "UID2", so a list holding "UID2"
                                            // keeps the order.
                                            Gson gson = new Gson();
                                            for (String orderUid : orderUidsList) {
                                                String products = gson.toJson(info.getProducts().get(0).getDevice_uids());
                                                if (products.contains(orderUid)) {
                                                    historyList.add(info);
                                                    break;
                                                }
                                            }
                                        } else {
                                            historyList.add(info);
                                        }

                                    } else {
                                        if (isSubscription) {
                                            if (product.isIs_subscription()) {
                                                historyList.add(info);
                                            }
                                        } else if (!product.isIs_subscription()) {
                                            historyList.add(info);
                                        }
                                    }

                                }
                            }
                        }
                        if (historyList.size() > 0) {
                            emptyTv.setVisibility(View.GONE);
                            // Review and subscription flags are set before the adapter gets the
                            // list. Those rows then count as paid and ignore taps.
                            if ("cardflow".equals(productCategory) && cardServicesJson != null) {
                                getIsSubscriptionStatus();
                            }
                            adapter.setData(historyList);
                        } else {
                            emptyTv.setVisibility(View.VISIBLE);
                            adapter.setData(historyList);
                        }
                    }
                    break;

                case 7:
                    // Sent after the Alexa device reconnects, and reopens the dialog for the
                    // stored position.
                    showPayDialog(index);
                    break;
                case 3:
                    // A signed order starts the app payment. Its result arrives on alipayHandler
                    // as message 99.
                    PaySign order = (PaySign) msg.getData().getSerializable("sign");
                    if (order != null) {
                        PayUtil.getInstance(context).payAli(PayHistoryActivity.this, order.getOrderInfo(), alipayHandler);
                    }
                    break;

                case 5:
                    // Passes the signed order to PayUtil, which starts the WeChat payment.
                    WeixinOrder order2 = (WeixinOrder) msg.getData().getSerializable("sign");
                    if (order2 != null) {
                        PayUtil.getInstance(context).payWeixin(order2);
                    }
                    break;

                case 4:
                    // Success is decided by "success" appearing in the verify text, with case
                    // kept. Either result opens the matching result page.
                    if (msg.getData().getString("verify").contains("success")) {
                        goPayResult(true);
                    } else {
                        goPayResult(false);
                    }

                    break;
                case 9:
                    // A created order swaps the method dialog for the button dialog.
                    PaypalOrderInfo paypalOrderInfo = (PaypalOrderInfo) msg.getData().getSerializable("paypal");
                    if (paypalOrderInfo != null) {
                        showPaypalButton(paypalOrderInfo.getData().getPaypal_order_id());
                    }
                    break;
                case 10:
                    CaptruePaypalOrder.Resp paypalOrder = (CaptruePaypalOrder.Resp) msg.getData().getSerializable("capture");
                    LogUtils.dTag("guo..", "paypalOrder=" + paypalOrder + ",paypalOrder.getPrompt_message()=" + paypalOrder.getData().getPrompt_message());
                    // An empty prompt message counts as failure. Otherwise "success" anywhere in
                    // the message, with case ignored, counts as success.
                    if (!StringUtils.isEmpty(paypalOrder.getData().getPrompt_message())) {
                        try {
                            if (paypalOrder.getData().getPrompt_message().toLowerCase().contains("success")) {
                                goPayResult(true);
                            } else {
                                goPayResult(false);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        goPayResult(false);
                    }
                    break;

            }
            // Returning false lets the Handler's own handleMessage also run after this callback.
            return false;
        }
    });

    private Handler alipayHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Only message 99 is handled. Its obj must be a String, and "Success" is matched with
            // case kept.
            if (msg.what == 99) {
                String code = (String) msg.obj;
                if (code.contains("Success")) {

                    goPayResult(true);
                } else {
                    // 请重新支付
                    goPayResult(false);
                }
            }
            return false;
        }
    });

    private void gotoPay(final int position) {
        // The order id comes from historyList at the position captured when the dialog opened.
        final String orderId = historyList.get(position).getOrder_base_info().getOrder_id();
        switch (payType) {
            // Alipay and WeChat first sign the order on the server behind a wait dialog.
            // payHandler messages 3 and 5 then start the app payment.
            case ALIPAY:
                showWaitDialog();
                signOrder(orderId);
                break;
            case WEIXIN:
                showWaitDialog();
                signWxOrder(0, orderId);
                break;
            // GPAY and the PayPal web button share one web payment page. showPalPay picks the URL
            // arguments from payType and isSubscription.
            case PAYPAL_WEB:
            case GPAY:
                showPalPay(orderId);
                break;
            // The PayPal button path first creates a PayPal order. Message 9 then shows the button
            // dialog.
            case PAYPAL:
                createPaypal(orderId);
                break;
            case SRTIPE:
                showStripePay(position);
                break;
            case PINGPONG:
                showPingpongPay(orderId);
                break;
        }
    }

    private void showPingpongPay(String orderId) {
        dismissWaitDialog();
        String tokenString = getHelper().getConfig("TOKEN");
        // Builds the Pingpong page URL from the stored TOKEN and the order id, and opens it with
        // the clear flag false.
        PayUtil.getInstance(this).openUrl(this, PayUtil.getInstance(context).getPingpongUrl(tokenString, orderId), false);
    }

    private void showPalPay(String orderId) {
        dismissWaitDialog();
        String tokenString = getHelper().getConfig("TOKEN");
        // The local payType shadows the field. GPAY passes 1 with clear false, and every other
        // type passes 0 with clear true.
        int payType = 0;
        boolean clear = false;
        if (this.payType == PayType.GPAY) {
            payType = 1;
        } else {
            clear = true;
        }
        String url = PayUtil.getInstance(this).getPaymentUrl(tokenString, orderId, 0, payType);
        // Subscriptions replace the URL with arguments 1 and 0 whatever the type, but clear keeps
        // the value chosen above. Example: GPAY calls (token, id, 0, 1) for a one-time order and
        // (token, id, 1, 0) for a subscription.
        if (isSubscription) {
            url = PayUtil.getInstance(this).getPaymentUrl(tokenString, orderId, 1, 0);
        }
        PayUtil.getInstance(this).openUrl(this, url, clear);
    }

    private void showStripePay(int position) {
        dismissWaitDialog();

        try {
            String tokenString = getHelper().getConfig("TOKEN");

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void createPaypal(String orderId) {
        // The wait dialog stays up until payHandler receives the reply, because every message
        // dismisses it.
        showWaitDialog();
        PayUtil.getInstance(this).createPaypalOrder(orderId, payHandler);
    }

    private void signWxOrder(int channel, String orderId) {
        // Channel is 0 when called from gotoPay. The signed order comes back through payHandler.
        String tokenString = getHelper().getConfig("TOKEN");
        PayUtil.getInstance(this).signWxOrder(tokenString, channel, orderId, payHandler);
    }

    private void signOrder(String orderId) {
        // Signs with the stored TOKEN. The result comes back through payHandler, whose message 3
        // starts the app payment.
        String tokenString = getHelper().getConfig("TOKEN");
        PayUtil.getInstance(this).signOrder(tokenString, orderId, payHandler);
    }

    private void verifyOrder(PayloadResult result) {
        PayUtil.getInstance(this).verifyOrder(result, payHandler);
    }

    private void goPayResult(boolean isSuccess) {
        // The intent is built before the double-click check. When that check reports a repeat, no
        // screen starts and this activity stays open.
        Intent intent = new Intent();
        if (isSuccess) {
            intent.setClass(this, PaySuccessActivity.class);
        } else {
            intent.setClass(this, PayFailedActivity.class);
        }
        if (UbiaUtil.isDoubleClick()) {
            return;
        }
        startActivity(intent);
        // finish removes the history screen, so Back from the result page does not return here.
        finish();
    }

    private void payWeixin(WeixinOrder order) {
        PayReq req = new PayReq();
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

    private void payAli(String orderInfo) {
        LogUtils.dTag("guo..orderInfo", "orderInfo=" + orderInfo);
        new AliPay().pay(this, orderInfo, alipayHandler);
    }

    @Override
    public void DeviceStateCallbackToUiInterface(String devicesUid, int statu) {
        // Any device-state change closes the wait dialog left by earlier work.
        dismissWaitDialog();
        // The toast is shown for every state; 3, 4 and 5 of this device also schedule the retry
        // while an Alexa order tap is pending.
        if (alexaPayPending && uid != null && uid.equals(devicesUid) && (statu == 3 || statu == 4 || statu == 5)) {
            // retry showing the pay dialog for the pending item once the device reconnects
            alexaPayPending = false;
            // Skips queuing when a message 7 is already waiting, so repeated state callbacks
            // within the one-second delay reopen the dialog only once.
            if (!payHandler.hasMessages(7)) {
                payHandler.sendEmptyMessageDelayed(7, 1000);
            }
        }
        getHelper().showMessage(getString(R.string.connection_fail));
    }

    @Override
    public void DeviceLoginCallbackToUiInterface(String devicesUid, byte[] data, byte[] data2, String info) {

    }

    @Override
    public void IOCtrlResultCallback(int id, int result, int channel, byte[] data, int len) {
        // Only channel 55 is handled. A zero byte at index 6 triggers the Alexa update request,
        // and data must hold at least 7 bytes.
        switch (channel) {
            case 55:
                if (data[6] == 0) {
                    updateAlexaStatus();
                }
                break;
        }
    }

    @Override
    public void payResultCallback(int result) {
        // Result 0 fetches the Alexa status only when the last tapped order was an Alexa order.
        if (result == 0 && isAlexa) {
            getAlexaStatus();
        }
    }

    @Override
    public void payCompleteCallback() {

    }

    private void getAlexaStatus() {
        NewApiHttpClient instance = NewApiHttpClient.getInstance();
        AlexaJsonBean alexaJsonBean = new AlexaJsonBean();
        AlexaJsonBean.Alexa alexa = alexaJsonBean.new Alexa();
        // The request carries the activity's uid and the stored TOKEN. The wait dialog opens when
        // the request starts and closes on either outcome.
        alexa.setDevice_uid(uid);
        alexa.setToken(getHelper().getConfig("TOKEN"));
        instance.getAlexaStatus(this, alexa, new JsonHttpResponseHandler() {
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
                // On code 0 it stores the Alexa id and end timestamp on the device's advanced
                // settings. That assumes device is non-null, and other codes change nothing.
                if (code == 0) {
                    Gson gson = new Gson();
                    AlexaJsonBean.Alexa.Resp resp = gson.fromJson(response.toString(), AlexaJsonBean.Alexa.Resp.class);
                    AlexaJsonBean.Alexa.Resp.DataBean data = resp.getData();
                    device.advancedSettings.setAlexId(data.getAlexa_id(), data.getTimestamp_end());
                }
            }

            @Override
            public void onFailure(Throwable e, JSONObject errorResponse) {
                dismissWaitDialog();
            }
        });
    }

    private void updateAlexaStatus() {
        NewApiHttpClient instance = NewApiHttpClient.getInstance();
        AlexaJsonBean alexaJsonBean = new AlexaJsonBean();
        AlexaJsonBean.AlexaUst ust = alexaJsonBean.new AlexaUst();
        ust.setDevice_uid(uid);
        ust.setToken(getHelper().getConfig("TOKEN"));
        // Sends the update without waiting for it. Success only logs, and failure only closes any
        // wait dialog.
        instance.alexaUpdate(this, ust, new JsonHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                LogUtils.dTag("guo..", "getSimCardService response:" + response.toString());
            }

            @Override
            public void onFailure(Throwable e, JSONObject errorResponse) {
                dismissWaitDialog();
            }
        });
    }

    private void getIsSubscriptionStatus() {
        cardServices4G = GsonUtils.fromJson(cardServicesJson, UbiaApiType_CardServicesReplyData.Data.class);
        for (OrderList.DataBean.InfosBean infosBean : historyList) {
            // Orders in review state are flagged is_review and skip the device check.
            if (UbiaApiType_OrderStateEnum.OrderState_Review.getValue().equals(infosBean.getOrder_base_info().getState())) {
                infosBean.getOrder_base_info().setIs_review(true);
                continue;
            }
            // Each order needs a first product with non-null device_uids. An order is flagged as
            // subscription when any of its uids belongs to a known device marked subscription or
            // review. The break leaves only the device loop, so later uids may set the same flag
            // again.
            List<String> uids = infosBean.getProducts().get(0).getDevice_uids();
            for (String s : uids) {
                for (Device device : DeviceManagerment.DeviceList) {
                    if (s.equals(device.getUid()) && (device.deviceInfo.is_subscription || device.deviceInfo.is_review)) {
                        infosBean.getOrder_base_info().setIs_subscription(true);
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void clickButton(View view, int position) {
        // The row position indexes historyList directly. A confirm dialog opens before anything is
        // sent.
        LogUtils.dTag(TAG, "cancelOrder historyList.size=" + historyList.size() + ",position=" + position);
        String orderId = historyList.get(position).getOrder_base_info().getOrder_id();
        showCancelDialog(orderId);
    }

    private void cancelOrder(String orderId) {
        showWaitDialog();
        UbiaApiType_CancelOrderRequest request = new UbiaApiType_CancelOrderRequest();
        request.order_id = orderId;
        ServerApiClient.getApiService().callCancelOrder(request).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response != null) {
                        LogUtils.dTag(TAG, "cancelOrder getCode:" + response.getCode());
                        // On success the coupon refresh gets flags computed now from the category.
                        // The history then reloads, and payHandler closes the wait dialog that is
                        // still showing.
                        if (response.getCode() == 0) {
                            refreshUsableCouponCache(shouldNotify4GOrderCanceled(), shouldNotifyCloudOrderCanceled());
                            getPayHistory(uid);
                        } else {
                            // A non-zero code shows the server's message and keeps the list as it
                            // is.
                            dismissWaitDialog();
                            getHelper().showMessage(response.getMsg());
                        }
                    }
                }, throwable -> {
                    LogUtils.dTag(TAG, "cancelOrder throwable:" + throwable.getMessage());
                    dismissWaitDialog();
                });
    }

    private void refreshUsableCouponCache() {
        // Never sends the 4G event. The cloud event depends on the category only.
        refreshUsableCouponCache(false, shouldNotifyCloudOrderCanceled());
    }

    private void refreshUsableCouponCache(boolean notify4GOrderCanceled) {
        // Sends at most one event. Example: true gives (true, false), while false with category
        // "cloudstorage" gives (false, true).
        refreshUsableCouponCache(notify4GOrderCanceled, !notify4GOrderCanceled && shouldNotifyCloudOrderCanceled());
    }

    private void refreshUsableCouponCache(boolean notify4GOrderCanceled, boolean notifyCloudOrderCanceled) {
        UbiaApiType_GetUsableCouponsRequest request = new UbiaApiType_GetUsableCouponsRequest();
        // An empty category asks for coupons of "all" categories.
        request.product_category = TextUtils.isEmpty(productCategory) ? "all" : productCategory;
        ServerApiClient.getApiService().callGetUsableCoupons(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // Only a code-0 reply replaces the cache, with null when the reply has no
                    // data. The events are posted after both success and error, so listeners still
                    // refresh when the coupon request fails.
                    if (response != null && response.getCode() == 0) {
                        UsableCouponCache.setCoupons(response.getData() == null ? null : response.getData().list);
                    }
                    notifyOrderCanceled(notify4GOrderCanceled, notifyCloudOrderCanceled);
                }, throwable -> {
                    LogUtils.dTag(TAG, "refreshUsableCouponCache throwable:" + throwable.getMessage());
                    notifyOrderCanceled(notify4GOrderCanceled, notifyCloudOrderCanceled);
                });
    }

    private boolean shouldNotify4GOrderCanceled() {
        // True only for the "cardflow" screen opened with the all-uid extra.
        return "cardflow".equals(productCategory) && isAllUid;
    }

    private boolean shouldNotifyCloudOrderCanceled() {
        // Empty, "all" and "cloudstorage" count as cloud categories. For example, "cardflow"
        // returns false.
        return TextUtils.isEmpty(productCategory) || "all".equals(productCategory) || "cloudstorage".equals(productCategory);
    }

    private void notifyOrderCanceled(boolean notify4GOrderCanceled, boolean notifyCloudOrderCanceled) {
        if (notify4GOrderCanceled) {
            // Only the 4G path closes the wait dialog here.
            dismissWaitDialog();
            RxBus.getDefault().post(ConstantsEvent.PAY_4G_COUPON_REFRESH);
        }
        if (notifyCloudOrderCanceled) {
            RxBus.getDefault().post(ConstantsEvent.PAY_CLOUD_COUPON_REFRESH);
        }
    }

    private void showCancelDialog(String orderId) {
        orderExistDialog = DialogUtil.getInstance().showComfirmDialog(this,
                null, getString(R.string.ok), getString(R.string.cancel), getString(R.string.order_cancel_tip),
                0, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Both buttons dismiss through the stored dialog reference. Only confirm
                        // sends the cancel request.
                        orderExistDialog.dismiss();
                        cancelOrder(orderId);
                    }
                }, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        orderExistDialog.dismiss();
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only for subscription orders, request code 1, RESULT_OK (-1) with data, and a
        // non-empty webPayId from an earlier tap on a non-Alexa order.
        if (isSubscription && requestCode == 1 && resultCode == -1 && data != null) {
            if (!TextUtils.isEmpty(webPayId)) {
                UserManager.getInstance().getUser().markSubscriptionPaymentFailed();
                failedDialog = DialogUtil.getInstance().showComfirmDialog(this, null, getString(R.string.ok), getString(R.string.cancel), getString(R.string.cloud_subscription_payment_failed), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        failedDialog.dismiss();
                        UbiaApiType_CancelOrderRequest request = new UbiaApiType_CancelOrderRequest();
                        // Reads webPayId when OK is clicked, not when the dialog was created.
                        request.order_id = webPayId;

                        ServerApiClient.getApiService().callCancelOrder(request)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(
                                        response -> {
                                            if (response != null && response.getCode() == 0) {
                                                // A successful cancel refreshes coupons. The 4G
                                                // event is requested only on the cardflow all-uid
                                                // screen, and otherwise the cloud event follows the
                                                // category.
                                                refreshUsableCouponCache(isFlow && shouldNotify4GOrderCanceled());
                                            }
                                        },
                                        e -> {

                                        }
                                );

                        // The failure event is posted right away, without waiting for the cancel
                        // reply. A 4G flow posts a sticky event with the package days and
                        // currency, and any other flow posts the cloud failure event.
                        if (isFlow) {
                            RxBus.getDefault().postSticky(new Subscription4GOrderFailureEvent(false, card_package_days, currency));
                        } else {
                            gotoPayService();
                        }
                        // Stays open only when isFlow is set and the category is "cardflow".
                        // Example: isFlow true with category "cardflow" keeps the screen, while
                        // isFlow false always finishes it.
                        if (!isFlow || !shouldNotify4GOrderCanceled()) {
                            finish();
                        }
                    }
                }, null);
            }
        }
    }

    private void gotoPayService() {
        // Posts the days, cycle days and subject captured from the last tapped non-Alexa order.
        // Defaults apply when no such order was tapped.
        RxBus.getDefault().post(new HistorySubscriptionCloudOrderFailureEvent(days, cloud_cycle_days, subject));
    }

}
