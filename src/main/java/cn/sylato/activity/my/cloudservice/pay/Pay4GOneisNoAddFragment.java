/*
 * Lets the user pick a 4G data package for a SIM card, turn it into a server order and pay for it
 * with one of several payment types. initView reads uid, iccid and isNoAdd from the fragment
 * arguments, then getService loads the package list into the list and tip views and preselects the
 * first package. The open button asks PayUtil.add4GOrder for an order, and replies come back as
 * Messages on payHandler. Its case 2 stores the order and opens the bottom payment sheet, whose
 * rows set payType. The pay button calls gotoPay, which either opens a URL or web page or sends a
 * signing request whose reply returns to payHandler, and the flow ends in goPayResult.
 */
package cn.sylato.activity.my.cloudservice.pay;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sylato.UBell.R;
import cn.sylato.UbiaApplication;
import cn.sylato.activity.SimCardServiceActivity;
import cn.sylato.activity.WebActivity;
import cn.sylato.base.BaseFragment;
import cn.sylato.bean.json.Card4GPackages;
import cn.sylato.mv.utils.UbiaAppUtils;
import cn.sylato.ubox.wxapi.WxModule;
import cn.sylato.util.StringUtils;
import cn.sylato.util.UbiaUtil;
import cn.sylato.widget.SimCardServiceListAdapter;

import com.cysatec.widget.DialogUtil;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ViewUtils;
import com.google.gson.Gson;
import com.http.ServerApiClient;
import com.service.pay.PayType;
import com.service.pay.PayUtil;
import com.service.pay.alipay.AliPay;
import com.service.pay.json.sign.PaySign;
import com.service.pay.paypal.CaptruePaypalOrder;
import com.service.pay.paypal.PaypalOrderInfo;
import com.service.pay.weixin.gsonbean.WeixinOrder;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.sylato.serverapi.type.UbiaApiType_Card4gPackagesDevNoAddRequest;
import com.sylato.serverapi.type.UbiaApiType_Card4gPackagesRequest;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.json.JSONObject;

/**
 * Fields hold the views found in initView, the selected package, the current order and the chosen
 * payType. The sheet listeners and gotoPay share that state, so an order must have arrived before
 * any payment path runs.
 */
public class Pay4GOneisNoAddFragment extends BaseFragment implements OnClickListener {
    private View rootView;
    public ListView serviceLv;
    public Button openBtn;
    public ImageView shortTipImg;
    public TextView shortTipTv;
    public TextView longTipTv;
    public RelativeLayout tipRl;
    private SimCardServiceListAdapter adapter;
    /**
     * Both come from the fragment arguments. uid goes into the package request only when isNoAdd
     * is true, but both are always passed to add4GOrder.
     */
    String uid;
    String iccid;
    /**
     * Holds whichever bottom sheet is current, either the payment-method sheet or the button
     * sheet. Each show method replaces it, and onPause dismisses it if it is showing.
     */
    private Dialog bottomPayDialog;
    /**
     * Selects between the two package requests in getService and is also forwarded to add4GOrder;
     * it is false when the argument is absent.
     */
    private boolean isNoAdd;
    Dialog orderExistDialog;
    /**
     * Set only by payHandler case 2. showPayDialog, gotoPay and showStripePay read its data, so
     * they depend on that message having arrived with code 0.
     */
    private Card4GPackages.Order.Resp order;
    /**
     * Stays null until a successful package response. The list item listener reads it, so it
     * assumes the list was filled first.
     */
    private List<Card4GPackages.Resp.DataBean.PackagesBean> packages;
    /**
     * Start from the first package, then follow list taps. showPayDialog overwrites currency with
     * the order's currency, and that is the value showPayAmount formats.
     */
    private String packagesId;
    private String currency;
    /**
     * Only a starting value; showPayDialog resets it for the region, and each row tap in the sheet
     * replaces it.
     */
    private PayType payType = PayType.ALIPAY;

    /**
     * Built without an explicit Looper, so it binds to the Looper of the thread that constructs
     * the fragment, and the callback runs there. Every message type is dispatched on msg.what.
     */
    Handler payHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            // Runs for every message, so any wait dialog shown before a request closes as soon as
            // a reply of any kind arrives.
            dismissWaitDialog(getActivity());
            switch (msg.what) {
                case -1:
                    // Error replies carry their text under the "msg" key and only show that text.
                    String message = msg.getData().getString("msg");
                    getHelper().showMessage(message);
                    dismissWaitDialog(getActivity());
                    break;
                case 2: // order created
                    // The order arrives serialized under "order". A non-zero code shows the
                    // server's message and leaves order set without opening the sheet.
                    order = (Card4GPackages.Order.Resp) msg.getData().getSerializable("order");
                    if (order.getCode() != 0) {
                        getHelper().showMessage(order.getMsg());
                    } else {
                        showPayDialog();
                    }
                    break;
                case 5: // weixin sign
                    WeixinOrder weixinOrder = (WeixinOrder) msg.getData().getSerializable("sign");
                    if (weixinOrder != null) {
                        // A signed order under "sign" goes straight to PayUtil.payWeixin; a null
                        // sign ends silently.
                        PayUtil.getInstance(getActivity()).payWeixin(weixinOrder);
                    }
                    break;
                case 3: // alipay sign
                    PaySign alipayOrder = (PaySign) msg.getData().getSerializable("sign");
                    if (alipayOrder != null) {
                        // The pay call takes alipayHandler, not this handler, so its outcome is
                        // handled by the alipayHandler callback.
                        PayUtil.getInstance(getActivity()).payAli(getActivity(), alipayOrder.getOrderInfo(), alipayHandler);
                    }
                    break;
                case 9: // paypal order
                    PaypalOrderInfo paypalOrder = (PaypalOrderInfo) msg.getData().getSerializable("paypal");
                    if (paypalOrder != null) {
                        // Replaces the current sheet with the separate button sheet built from the
                        // paypal order id.
                        showPaypalButton(paypalOrder.getData().getPaypal_order_id());
                    }
                    break;
                case 4: // payment verify
                    String verify = msg.getData().getString("verify");
                    // The match is case-sensitive on the lowercase word, so "Success" would lead
                    // to the failure path.
                    if (verify.contains("success")) {
                        goPayResult(true);
                    } else {
                        goPayResult(false);
                    }
                    break;

                case 10: // paypal capture
                    CaptruePaypalOrder.Resp paypalOrderResponse = (CaptruePaypalOrder.Resp) msg.getData().getSerializable("capture");
                    LogUtils.dTag("guo..", "paypalOrder=" + paypalOrderResponse + ",paypalOrder.getPrompt_message()=" + paypalOrderResponse.getData().getPrompt_message());
                    // A null or empty prompt message counts as failure. Otherwise the text is
                    // lower-cased, so "Payment Success" and "success" both count as success.
                    if (StringUtils.isEmpty(paypalOrderResponse.getData().getPrompt_message())) {
                        goPayResult(false);
                    } else {
                        try {
                            if (paypalOrderResponse.getData().getPrompt_message().toLowerCase().contains("success")) {
                                goPayResult(true);
                            } else {
                                goPayResult(false);
                            }
                        } catch (Exception e) {
                            // An exception here is only printed, so neither result screen appears.
                            e.printStackTrace();
                        }
                    }
                    break;
                case 50008: // unpaid order already exists
                    // The server reports that an unpaid order already exists; the user can jump to
                    // the order history from the dialog.
                    showOrderExistDialog();
                    break;
                default:
            }
            // Returning false lets Handler.handleMessage run after the callback.
            return false;
        }
    });

    private Dialog showTipDialog;

    /**
     * The success path builds its dialog through ViewUtils.runOnUiThread, so it is created on the
     * main thread whatever thread calls in. Its OK button closes the host activity. The failure
     * path opens PayFailedActivity and finishes the host right away.
     */
    private void goPayResult(boolean isSuccess) {
        if (isSuccess) {
            ViewUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showTipDialog = DialogUtil.getInstance().showTipDialog(getActivity(), getString(R.string.traffic_rechange_success), getString(R.string.ok), new OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            showTipDialog.dismiss();
                            getActivity().finish();
                        }
                    });
                }
            });
        } else {
            // Runs on the calling thread; no tip dialog is shown before leaving.
            Intent intent = new Intent();
            intent.setClass(getActivity(), PayFailedActivity.class);
            startActivity(intent);
            getActivity().finish();
        }
    }

    /**
     * Cancel only closes the dialog. The confirm button casts the host to SimCardServiceActivity
     * and calls gotoHistory when getActivity is non-null.
     */
    private void showOrderExistDialog() {
        orderExistDialog = DialogUtil.getInstance().showComfirmDialog(getActivity(), null, getString(R.string.go_to_operation), getString(R.string.cancel), getString(R.string.order_unpaid_tip), 0, new OnClickListener() {
            @Override
            public void onClick(View view) {
                orderExistDialog.dismiss();
                SimCardServiceActivity activity = (SimCardServiceActivity) getActivity();
                if (activity != null) {
                    activity.gotoHistory();
                }
            }
        }, new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                orderExistDialog.dismiss();
            }
        });

    }

    /**
     * Any open sheet is dismissed first so only one bottom sheet is up at a time. The new dialog
     * gets a transparent background, bottom gravity and full width. Any exception while inflating
     * or showing it is printed and no sheet appears.
     */
    private void showPaypalButton(String id) {
        if (bottomPayDialog != null) {
            bottomPayDialog.dismiss();
        }
        try {
            View view = getLayoutInflater().inflate(R.layout.dialog_paypal_button, null);
            final Button payPalButton = view.findViewById(R.id.payPalButton);

            bottomPayDialog = new Dialog(getActivity());
            bottomPayDialog.setContentView(view);
            bottomPayDialog.setCanceledOnTouchOutside(true);
            Window window = bottomPayDialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.getDecorView().setBackgroundColor(Color.TRANSPARENT);
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            bottomPayDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Picks the layout, the visible rows and the preselected payType by region. In the CN region
     * with a Chinese language, ALIPAY is preselected, or WEIXIN on the wx layout when CN_PAY
     * allows it, and only those rows remain. In the CN region with another language, PAYPAL_WEB is
     * preselected on the default layout. Outside the CN region, GPAY is preselected, the ALIPAY
     * row is shown only if the app is installed, and the WEIXIN row only if WxModule reports it
     * installed and isXega is false.
     */
    private void showPayDialog() {
        View view = getLayoutInflater().inflate(R.layout.dialog_cloud_pay, null);
        if (!UbiaApplication.isSupportStripe) {
            // Hides the row only on the first inflated view. A later inflate in the wx branch has
            // to hide it again.
            view.findViewById(R.id.cloud_pay_stripe_rl).setVisibility(View.GONE);
        }
        if (UbiaUtil.isCN(getActivity())) {
            payType = PayType.PAYPAL_WEB;
            if (UbiaUtil.isLanguageCns()) {
                payType = PayType.ALIPAY;
                String cnPay = getHelper().getConfig("CN_PAY");
                // The test includes the quotes and trailing comma. A config text
                // ["wechat","alipay"] matches, but ["alipay","wechat"] does not, because "wechat"
                // is not followed by a comma there.
                if (cnPay != null && cnPay.contains("\"wechat\",")) {
                    // Replacing view drops every visibility change made so far, so the rows are
                    // hidden again on the new layout below.
                    view = getLayoutInflater().inflate(R.layout.dialog_cloud_pay_wx, null);
                    view.findViewById(R.id.cloud_pay_stripe_rl).setVisibility(View.GONE);
                    payType = PayType.WEIXIN;
                    view.findViewById(R.id.weixin_check_img).setVisibility(View.VISIBLE);
                }
                view.findViewById(R.id.cloud_pay_stripe_rl).setVisibility(View.GONE);
                view.findViewById(R.id.cloud_pay_paypal_rl).setVisibility(View.GONE);
                view.findViewById(R.id.cloud_pay_gpay_rl).setVisibility(View.GONE);
                view.findViewById(R.id.cloud_pay_pingpong_rl).setVisibility(View.GONE);
            }
        } else {
            payType = PayType.GPAY;
            view.findViewById(R.id.cloud_pay_weixin_rl).setVisibility(View.GONE);
            view.findViewById(R.id.cloud_pay_alipay_rl).setVisibility(View.GONE);
            view.findViewById(R.id.paypal_check_img).setVisibility(View.GONE);
            view.findViewById(R.id.gpay_check_img).setVisibility(View.VISIBLE);
            // The ALIPAY row comes back, with its check mark hidden, only when AliPay.isInstalled
            // is true. The WEIXIN check is the same in both branches.
            AliPay aliPay = new AliPay();
            boolean isInstalled = aliPay.isInstalled(getActivity());
            if (isInstalled) {
                view.findViewById(R.id.cloud_pay_alipay_rl).setVisibility(View.VISIBLE);
                view.findViewById(R.id.alipay_check_img).setVisibility(View.GONE);
                view.findViewById(R.id.paypal_check_img).setVisibility(View.GONE);
                if (WxModule.getInstance().isInstalled() && !UbiaAppUtils.isXega())
                    view.findViewById(R.id.cloud_pay_weixin_rl).setVisibility(View.VISIBLE);
            } else {
                if (WxModule.getInstance().isInstalled() && !UbiaAppUtils.isXega())
                    view.findViewById(R.id.cloud_pay_weixin_rl).setVisibility(View.VISIBLE);
            }
        }

        // Same window setup as showPaypalButton: transparent, anchored to the bottom, full width
        // and wrapping its content in height.
        bottomPayDialog = new Dialog(getActivity());
        bottomPayDialog.setContentView(view);
        bottomPayDialog.setCanceledOnTouchOutside(true);
        Window window = bottomPayDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.getDecorView().setBackgroundColor(Color.TRANSPARENT);
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        bottomPayDialog.show();

        TextView payPriceTv = view.findViewById(R.id.pay_amount_tv);
        double amountUsd = order.getData().getAmount_usd();
        double amountCny = order.getData().getAmount_cny();
        double amount = order.getData().getAmount();
        String curr = order.getData().getCurrency();
        // Replaces the package currency with the order's currency, so the amount text and later
        // steps follow the server order.
        currency = curr;
        // Passes the order's amount field, not the CNY amount, as the value that gets displayed.
        showPayAmount(payPriceTv, amountUsd, amount);
        setPayOnClickListener(view, amountUsd, amount, payPriceTv);
    }

    /**
     * When isNoAdd is true it sends uid and iccid in the DevNoAdd request; otherwise it sends
     * iccid only. Both calls run on the io scheduler and observe on the main thread, so
     * handleGetServiceResponse can touch views. A null JSON from buildServerApiResponseJson only
     * closes the wait dialog. A transport error closes it and shows the network error tip.
     */
    private void getService() {
        showWaitDialog(getActivity());
        if (isNoAdd) {
            UbiaApiType_Card4gPackagesDevNoAddRequest parm = new UbiaApiType_Card4gPackagesDevNoAddRequest();
            parm.uid = uid;
            parm.iccid = iccid;
            ServerApiClient.getApiService().callCard4gPackagesDevNoAdd(parm)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(resq -> {
                        JSONObject resp = PayUtil.buildServerApiResponseJson(resq);
                        if (resp != null) {
                            handleGetServiceResponse(resp);
                        } else {
                            dismissWaitDialog(getActivity());
                        }
                    }, throwable -> {
                        dismissWaitDialog(getActivity());
                        showNetErrTip(getString(R.string.login_neterror));
                    });
        } else {
            // The plain package request carries no uid.
            UbiaApiType_Card4gPackagesRequest parm = new UbiaApiType_Card4gPackagesRequest();
            parm.iccid = iccid;
            ServerApiClient.getApiService().callCard4gPackages(parm)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(resq -> {
                        JSONObject resp = PayUtil.buildServerApiResponseJson(resq);
                        if (resp != null) {
                            handleGetServiceResponse(resp);
                        } else {
                            dismissWaitDialog(getActivity());
                        }
                    }, throwable -> {
                        dismissWaitDialog(getActivity());
                        showNetErrTip(getString(R.string.login_neterror));
                    });
        }
    }

    /**
     * Code 0 re-parses the same JSON text with Gson into Card4GPackages.Resp and fills the tip row
     * and list. Code 10004 shows the login-timeout dialog. Any other code shows the response's
     * "msg".
     */
    private void handleGetServiceResponse(JSONObject resp) {
        LogUtils.dTag("guo..", "getSimCardService response:" + resp.toString());
        dismissWaitDialog(getActivity());
        int code = resp.optInt("code");
        if (code == 0) {

            Card4GPackages.Resp res = new Gson().fromJson(resp.toString(), Card4GPackages.Resp.class);
            Card4GPackages.Resp.DataBean data = res.getData();

            packages = data.getPackages();

            String longTip = data.getLong_tip();
            String shortTip = data.getShort_tip();

            // The tip row appears only when a short tip exists. A long tip is wired up only inside
            // this branch, so a long tip without a short tip is never shown.
            if (!TextUtils.isEmpty(shortTip)) {
                tipRl.setVisibility(View.VISIBLE);
                shortTipTv.setText(shortTip);

                if (!TextUtils.isEmpty(longTip)) {
                    shortTipImg.setVisibility(View.VISIBLE);
                    longTipTv.setText(longTip);
                    // Tapping the short tip toggles the expanded state, keyed on the long tip's
                    // visibility. Expanding puts the long text in both views; collapsing restores
                    // the short text and hides the long view.
                    shortTipTv.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (longTipTv.getVisibility() == View.VISIBLE) {
                                shortTipTv.setText(shortTip);
                                longTipTv.setVisibility(View.GONE);
                            } else {
                                shortTipTv.setText(longTip);
                                longTipTv.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                }
            }

            // With at least one package, the open button is enabled and package 0 is preselected,
            // so an order can be placed without a tap. With zero packages the button keeps its
            // layout state and packagesId stays null.
            if (packages.size() > 0) {
                try {
                    openBtn.setEnabled(true);
                    adapter.setData(packages);
                    packagesId = packages.get(0).getPackage_id();
                    currency = packages.get(0).getCurrency();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } else if (code == 10004) {
            DialogUtil.getInstance().showLoginTimeoutDialog(getActivity());
        } else {
            String message = resp.optString("msg");
            getHelper().showMessage(message);
        }
    }

    /**
     * Does nothing until an order exists. Every branch, including default, produces "<amount>
     * <currency>" from the double's string form. For example, amount 9.9 in EUR gives "9.9 EUR",
     * and 10 in USD gives "10.0 USD".
     */
    private void showPayAmount(TextView view, double amountUsd, double amount) {
        if (order != null) {
            String price = "";
            String curr = "USD";
            switch (currency) {
                case "USD":
                    curr = "USD";
                    price = String.format("%s %s", amount, curr);
                    break;
                case "EUR":
                    curr = "EUR";
                    price = String.format("%s %s", amount, curr);
                    break;
                case "CNY":
                    curr = "CNY";
                    price = String.format("%s %s", amount, curr);
                    break;
                case "AUD":
                    curr = "AUD";
                    price = String.format("%s %s", amount, curr);
                    break;
                case "CAD":
                    curr = "CAD";
                    price = String.format("%s %s", amount, curr);
                    break;
                case "TRY":
                    curr = "TRY";
                    price = String.format("%s %s", amount, curr);
                    break;
                default:
                    curr = currency;
                    price = String.format("%s %s", amount, curr);
                    break;
            }
            view.setText(price);
        }
    }

    /**
     * Wires each row of the sheet so a tap shows only that row's check mark, sets the matching
     * payType and redraws the amount. checkCnPay runs first, so config-based row visibility is
     * settled before the listeners are attached.
     */
    private void setPayOnClickListener(View view, final double amountUsd, final double amountCny, final TextView payPriceTv) {

        // With PAYPAL_WEB preselected, the check marks listed here start hidden until a row is
        // tapped.
        if (payType == PayType.PAYPAL_WEB) {
            view.findViewById(R.id.alipay_check_img).setVisibility(View.GONE);
            view.findViewById(R.id.weixin_check_img).setVisibility(View.GONE);
            view.findViewById(R.id.paypal_check_img).setVisibility(View.GONE);
            view.findViewById(R.id.pingpong_check_img).setVisibility(View.GONE);
            showPayAmount(payPriceTv, amountUsd, amountCny);
        }

        checkCnPay(view);

        view.findViewById(R.id.cloud_pay_pingpong_rl).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                view.findViewById(R.id.gpay_check_img).setVisibility(View.GONE);
                view.findViewById(R.id.weixin_check_img).setVisibility(View.GONE);
                view.findViewById(R.id.alipay_check_img).setVisibility(View.GONE);
                view.findViewById(R.id.weixin_check_img).setVisibility(View.GONE);
                view.findViewById(R.id.paypal_check_img).setVisibility(View.GONE);
                view.findViewById(R.id.pingpong_check_img).setVisibility(View.VISIBLE);
                payType = PayType.PINGPONG;
                showPayAmount(payPriceTv, amountUsd, amountCny);
            }
        });

        view.findViewById(R.id.cloud_pay_gpay_rl).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                view.findViewById(R.id.gpay_check_img).setVisibility(View.VISIBLE);
                view.findViewById(R.id.alipay_check_img).setVisibility(View.GONE);
                view.findViewById(R.id.weixin_check_img).setVisibility(View.GONE);
                view.findViewById(R.id.paypal_check_img).setVisibility(View.GONE);
                view.findViewById(R.id.pingpong_check_img).setVisibility(View.GONE);
                payType = PayType.GPAY;
                showPayAmount(payPriceTv, amountUsd, amountCny);
            }
        });

        view.findViewById(R.id.cloud_pay_alipay_rl).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                view.findViewById(R.id.gpay_check_img).setVisibility(View.GONE);
                view.findViewById(R.id.alipay_check_img).setVisibility(View.VISIBLE);
                view.findViewById(R.id.weixin_check_img).setVisibility(View.GONE);
                view.findViewById(R.id.paypal_check_img).setVisibility(View.GONE);
                view.findViewById(R.id.pingpong_check_img).setVisibility(View.GONE);
                view.findViewById(R.id.stripe_check_img).setVisibility(View.GONE);
                payType = PayType.ALIPAY;
                showPayAmount(payPriceTv, amountUsd, amountCny);
            }
        });

        view.findViewById(R.id.cloud_pay_weixin_rl).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                view.findViewById(R.id.gpay_check_img).setVisibility(View.GONE);
                view.findViewById(R.id.paypal_check_img).setVisibility(View.GONE);
                view.findViewById(R.id.alipay_check_img).setVisibility(View.GONE);
                view.findViewById(R.id.weixin_check_img).setVisibility(View.VISIBLE);
                view.findViewById(R.id.pingpong_check_img).setVisibility(View.GONE);
                view.findViewById(R.id.stripe_check_img).setVisibility(View.GONE);
                payType = PayType.WEIXIN;
                showPayAmount(payPriceTv, amountUsd, amountCny);
            }
        });

        // The PAYPAL_WEB button and the PAYPAL_WEB row below have the same effect.
        view.findViewById(R.id.cloud_pay_paypal_btn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                view.findViewById(R.id.gpay_check_img).setVisibility(View.GONE);
                view.findViewById(R.id.paypal_check_img).setVisibility(View.VISIBLE);
                view.findViewById(R.id.stripe_check_img).setVisibility(View.GONE);
                view.findViewById(R.id.alipay_check_img).setVisibility(View.GONE);
                view.findViewById(R.id.pingpong_check_img).setVisibility(View.GONE);
                view.findViewById(R.id.weixin_check_img).setVisibility(View.GONE);
                payType = PayType.PAYPAL_WEB;
                showPayAmount(payPriceTv, amountUsd, amountCny);
            }
        });

        view.findViewById(R.id.cloud_pay_paypal_rl).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                view.findViewById(R.id.gpay_check_img).setVisibility(View.GONE);
                view.findViewById(R.id.paypal_check_img).setVisibility(View.VISIBLE);
                view.findViewById(R.id.stripe_check_img).setVisibility(View.GONE);
                view.findViewById(R.id.alipay_check_img).setVisibility(View.GONE);
                view.findViewById(R.id.pingpong_check_img).setVisibility(View.GONE);
                view.findViewById(R.id.weixin_check_img).setVisibility(View.GONE);
                payType = PayType.PAYPAL_WEB;
                showPayAmount(payPriceTv, amountUsd, amountCny);
            }
        });

        view.findViewById(R.id.cloud_pay_stripe_rl).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                view.findViewById(R.id.gpay_check_img).setVisibility(View.GONE);
                view.findViewById(R.id.paypal_check_img).setVisibility(View.GONE);
                view.findViewById(R.id.stripe_check_img).setVisibility(View.VISIBLE);
                view.findViewById(R.id.alipay_check_img).setVisibility(View.GONE);
                view.findViewById(R.id.pingpong_check_img).setVisibility(View.GONE);
                view.findViewById(R.id.weixin_check_img).setVisibility(View.GONE);
                // The enum constant is spelled SRTIPE, and gotoPay maps it to showStripePay.
                payType = PayType.SRTIPE;
                showPayAmount(payPriceTv, amountUsd, amountCny);
            }
        });

        // gotoPay reads payType before the sheet closes. That value is the last tapped row or the
        // preset from showPayDialog.
        view.findViewById(R.id.cloud_pay_btn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoPay();
                bottomPayDialog.dismiss();
            }
        });

    }

    /**
     * Uses the current order's ids. GPAY and PAYPAL_WEB share showPalPay, which tells them apart
     * by payType. WEIXIN and ALIPAY show a wait dialog because their signed reply arrives later on
     * payHandler, which dismisses it.
     */
    private void gotoPay() {
        switch (payType) {
            case GPAY:
                showPalPay(order.getData().getOrder_id());
                break;
            case PINGPONG:
                showPingpongPay(order.getData().getOrder_id());
                break;
            case SRTIPE:
                showStripePay();
                break;
            case PAYPAL_WEB:
                showPalPay(order.getData().getOrder_id());
                break;
            case WEIXIN:
                showWaitDialog(getActivity());
                // Only the WEIXIN signing request needs the numeric id as well as the order_id
                // string.
                signWxOrder(order.getData().getId(), order.getData().getOrder_id());
                break;
            case ALIPAY:
                showWaitDialog(getActivity());
                signOrder(order.getData().getOrder_id());
                break;
        }
    }

    /**
     * Builds a price label with "￥" for CNY and "$" for any other currency. For example, amount
     * 12.5 in CNY gives "￥12.5", and 12.5 in USD gives "$12.5". It then opens the URL from
     * getStripeUrl in WebActivity with an empty title. Without an order it does nothing.
     */
    private void showStripePay() {
        if (order != null) {
            String orderNo = order.getData().getOrder_id();
            String price;
            if (order.getData().getCurrency().equals("CNY")) {
                price = "￥";
            } else {
                price = "$";
            }
            String subject = order.getData().getSubject();
            String url = PayUtil.getInstance(getActivity()).getStripeUrl(getHelper().getConfig("TOKEN"), orderNo, subject,
                    price + order.getData().getAmount());
            Intent i = new Intent(getActivity(), WebActivity.class);
            i.putExtra("url", url);
            i.putExtra("title", "");
            startActivity(i);
        }
    }

    /**
     * Adjusts rows only when CN_PAY is set. A config without "wechat" hides the WEIXIN row. A
     * config without "alipay" shows the ALIPAY row when the WEIXIN row is gone, and hides it
     * otherwise. For example, a config naming neither leaves only ALIPAY visible of the two.
     */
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

    /**
     * Starts the AliPay SDK directly with a ready order string, reporting to alipayHandler.
     */
    private void payAli(String orderInfo) {
        LogUtils.dTag("guo..orderInfo", "orderInfo=" + orderInfo);
        new AliPay().pay(getActivity(), orderInfo, alipayHandler);
    }

    /**
     * Only message code 99 is handled. Its obj must be a String, and success requires the
     * capitalised substring "Success".
     */
    private Handler alipayHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 99) {
                String result = (String) msg.obj;
                if (result.contains("Success")) {
                    goPayResult(true);
                } else {
                    goPayResult(false);
                }
            }
            return false;
        }
    });

    /**
     * Copies each field of the signed order into a PayReq and sends it through WxModule, logging
     * each value as it goes.
     */
    private void payWeixin(WeixinOrder weixinOrder) {
        PayReq request = new PayReq();
        request.appId = weixinOrder.getOrder_info().getAppid();
        LogUtils.dTag("guo..payWeixin", "appId=" + weixinOrder.getOrder_info().getAppid() + " #############");
        request.partnerId = weixinOrder.getOrder_info().getPartnerid();
        LogUtils.dTag("guo..payWeixin", "partnerId=" + weixinOrder.getOrder_info().getPartnerid() + " #############");
        request.prepayId = weixinOrder.getOrder_info().getPrepayid();
        LogUtils.dTag("guo..payWeixin", "prepayId=" + weixinOrder.getOrder_info().getPrepayid() + " #############");
        request.packageValue = weixinOrder.getOrder_info().getPkg();
        LogUtils.dTag("guo..payWeixin", "packageValue=" + weixinOrder.getOrder_info().getPkg() + " #############");
        request.nonceStr = weixinOrder.getOrder_info().getNoncestr();
        LogUtils.dTag("guo..payWeixin", "nonceStr=" + weixinOrder.getOrder_info().getNoncestr() + " #############");
        request.timeStamp = weixinOrder.getOrder_info().getTimestamp();
        LogUtils.dTag("guo..payWeixin", "timeStamp=" + weixinOrder.getOrder_info().getTimestamp() + " #############");
        request.sign = weixinOrder.getOrder_info().getSign();
        LogUtils.dTag("guo..payWeixin", "sign=" + weixinOrder.getOrder_info().getSign());
        WxModule.getInstance().sendPayReq(request);
    }

    /**
     * Shows a wait dialog and asks PayUtil to create an order for orderNo, with payHandler as the
     * reply target.
     */
    private void createPaypal(final String orderNo) {
        showWaitDialog(getActivity());
        PayUtil.getInstance(getActivity()).createPaypalOrder(orderNo, payHandler);
    }

    /**
     * Signing uses the stored TOKEN config value and replies to payHandler.
     */
    private void signWxOrder(int id, String orderNo) {
        PayUtil.getInstance(getActivity()).signWxOrder(getHelper().getConfig("TOKEN"), id, orderNo, payHandler);

    }

    /**
     * Same as signWxOrder but for ALIPAY, keyed by order_id only.
     */
    private void signOrder(final String orderNo) {
        PayUtil.getInstance(getActivity()).signOrder(getHelper().getConfig("TOKEN"), orderNo, payHandler);
    }

    /**
     * Opens the URL from getPingpongUrl through PayUtil.openUrl with its last flag false.
     */
    private void showPingpongPay(String orderNo) {
        dismissWaitDialog(getActivity());
        String token = getHelper().getConfig("TOKEN");
        String url = PayUtil.getInstance(getActivity()).getPingpongUrl(token, orderNo);
        PayUtil.getInstance(getActivity()).openUrl(getActivity(), url, false);
    }

    /**
     * GPAY requests URL type 1 and opens it with the externalBrowser flag false. Any other
     * payType, PAYPAL_WEB in practice, uses type 0 with the flag true. The third getPaymentUrl
     * argument is always 0.
     */
    private void showPalPay(String orderNo) {
        dismissWaitDialog(getActivity());
        String token = getHelper().getConfig("TOKEN");
        boolean externalBrowser;
        int type;
        if (payType == PayType.GPAY) {
            externalBrowser = false;
            type = 1;
        } else {
            externalBrowser = true;
            type = 0;
        }

        String url = PayUtil.getInstance(getContext()).getPaymentUrl(token, orderNo, 0, type);
        PayUtil.getInstance(getContext()).openUrl(getActivity(), url, externalBrowser);
    }


    /**
     * rootView is built and initialised only once per fragment instance, so getService runs once.
     * On later calls the cached view is detached from its old parent first, because Android
     * refuses to attach a view that already has a parent.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null)
                parent.removeView(rootView);
        } else {
            rootView = inflater.inflate(R.layout.pay_layout_4g_noadd, null);
            initView();
        }
        return rootView;
    }

    /**
     * Requires arguments carrying "uid" and "iccid"; isNoAdd defaults to false. It binds the
     * views, attaches the adapter and list listener, and then starts the package request.
     */
    private void initView() {
        uid = getArguments().getString("uid");
        iccid = getArguments().getString("iccid");
        isNoAdd = getArguments().getBoolean("isNoAdd", false);
        serviceLv = rootView.findViewById(R.id.service_lv);
        openBtn = rootView.findViewById(R.id.open_btn);
        shortTipImg = rootView.findViewById(R.id.shorttip_img);
        shortTipTv = rootView.findViewById(R.id.shorttip_tv);
        longTipTv = rootView.findViewById(R.id.longtip_tv);
        tipRl = rootView.findViewById(R.id.tip_rl);

        openBtn.setOnClickListener(this);
        adapter = new SimCardServiceListAdapter(getActivity());
        serviceLv.setAdapter(adapter);
        serviceLv.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View view, int position, long arg3) {

                // Clears every position's flag so that at most one row is marked after the tap.
                // This relies on packages having been loaded.
                for (int i = 0; i < packages.size(); i++) {
                    adapter.statusHashMap.put(i, false);
                }
                try {
                    // The tapped package becomes the one add4GOrder will use, along with its
                    // currency.
                    packagesId = packages.get(position).getPackage_id();
                    currency = packages.get(position).getCurrency();
                    adapter.statusHashMap.put(position, true);
                    adapter.notifyDataSetChanged();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        getService();
    }

    /**
     * Closes the wait dialog and any showing sheet so neither stays open after the fragment
     * pauses.
     */
    @Override
    public void onPause() {
        dismissWaitDialog(getActivity());
        if (bottomPayDialog != null && bottomPayDialog.isShowing())
            bottomPayDialog.dismiss();
        super.onPause();
    }

    /**
     * Only open_btn is handled. isDoubleClick makes a rapid second tap return without sending a
     * second add4GOrder.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.open_btn:
                if (UbiaUtil.isDoubleClick()) {
                    return;
                }
                // Sends the selected packagesId and currency with the TOKEN config value.
                // packagesId is null when no package was loaded.
                PayUtil.getInstance(getActivity()).add4GOrder(uid, iccid, isNoAdd, getHelper().getConfig("TOKEN"), packagesId, currency, payHandler, getActivity());
                break;
        }
    }
}
