/*
 * Shows the user's MTool order history and lets them pay an order that is still unpaid. Each
 * resume fetches the history through PayUtil, which replies on payHandler, and message 6 loads the
 * rows into the adapter. Tapping an unpaid row opens a bottom sheet for choosing a payment method.
 * With Alipay, confirming requests a signed order (message 3) and hands it to AliPay, whose
 * outcome arrives on alipayHandler. Every completed payment path opens a success or failure screen
 * and closes this activity.
 */
package cn.sylato.activity.mtool;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.BounceInterpolator;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import cn.sylato.UBell.R;
import cn.sylato.activity.my.cloudservice.pay.PayFailedActivity;
import cn.sylato.activity.my.cloudservice.pay.PaySuccessActivity;
import cn.sylato.base.BaseActivity;
import cn.sylato.bean.json.MTool;
import cn.sylato.ubox.wxapi.WxModule;

import com.blankj.utilcode.util.LogUtils;
import com.rey.material.app.BottomSheetDialog;
import com.service.pay.PayType;
import com.service.pay.PayUtil;
import com.service.pay.alipay.AliPay;
import com.service.pay.json.PayloadResult;
import com.service.pay.json.sign.PaySign;
import com.service.pay.weixin.gsonbean.WeixinOrder;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.ArrayList;
import java.util.List;

public class MToolPayHistoryActivity extends BaseActivity {
    /**
     * Rebuilt from scratch on each history reply, and the same list is handed to the adapter, so a
     * clicked row position indexes straight into it.
     */
    private List<MTool.OrderList.Result.DataBean.OrdersBean> historyList;

    public ListView historyLv;
    private ServiceHistoryListAdapter adapter;

    private BottomSheetDialog bottomPaydDialog;
    /**
     * Kept across dialogs and defaults to Alipay, so the method chosen in one dialog is
     * preselected the next time a dialog opens.
     */
    private PayType payType = PayType.ALIPAY;

    /**
     * Receives the outcome from the Alipay SDK. Only what == 99 is handled, and success is a
     * case-sensitive substring match on "Success" in the result string.
     */
    private Handler alipayHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // 99: result reported by the Alipay SDK
            if (msg.what == 99) {
                if (((String) msg.obj).contains("Success")) {
                    goPayResult(true);
                } else {
                    goPayResult(false);
                }
            }
            return false;
        }
    });

    /**
     * Shared callback for every PayUtil request made here. The wait dialog is dismissed first for
     * any message, then the reply is dispatched by its what code.
     */
    Handler payHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            dismissWaitDialog();
            switch (msg.what) {
                // signed Alipay order
                case 3: {
                    PaySign sign = (PaySign) msg.getData().getSerializable("sign");
                    if (sign != null) {
                        payAli(sign.getOrderInfo());
                    }
                    break;
                }
                // order verification result
                case 4: {
                    String data = msg.getData().getString("verify");
                    // This substring check is case-sensitive and uses lowercase "success", unlike
                    // the capitalised check in alipayHandler.
                    if (data.contains("success")) {
                        goPayResult(true);
                    } else {
                        goPayResult(false);
                    }
                    break;
                }

                // signed WeChat order
                case 5: {
                    WeixinOrder sign = (WeixinOrder) msg.getData().getSerializable("sign");
                    if (sign != null) {
                        payWeixin(sign);
                    }
                    break;
                }


                // order history
                case 6: {
                    MTool.OrderList.Result result = (MTool.OrderList.Result) msg.getData().getSerializable("history");
                    if (result != null) {
                        List<MTool.OrderList.Result.DataBean.OrdersBean> data = result.getData().getOrders();
                        // A fresh list is built from each reply, so orders from an earlier load
                        // never pile up.
                        historyList = new ArrayList<>();
                        historyList.addAll(data);
                        // The adapter is only given the list when at least one order came back.
                        if (historyList.size() > 0) {
                            adapter.setData(historyList);
                        }
                    }
                    break;
                }

                default:
                    break;
            }
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_pay_record);
        super.onCreate(savedInstanceState);

        setTitle(getString(R.string.my_cloud_pay_record_1));

        initView();
    }


    @Override
    protected void onResume() {
        // History is re-fetched on every resume, so paid states are refreshed when the user comes
        // back to this screen.
        super.onResume();
        initData();
    }

    private void initData() {
        getPayHistory();
    }

    private void initView() {
        historyLv = findViewById(R.id.history_lv);
        adapter = new ServiceHistoryListAdapter(this);
        historyLv.setAdapter(adapter);
        historyLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only rows whose is_paid value is not 1 open the pay dialog; for example, 0 opens
                // it and 1 does nothing.
                if (historyList.get(position).isIs_paid() != 1) {
                    showPayDialog(position);
                }
            }
        });
    }

    private void getPayHistory() {
        showWaitDialog();
        // The reply arrives on payHandler as message 6, with the result under the "history" key.
        PayUtil.getInstance(this).getMtoolPayHistory(getHelper().getConfig("TOKEN"), payHandler);
    }

    private void showPayDialog(final int position) {
        View view = getLayoutInflater().inflate(R.layout.dialog_cloud_pay, null);
        // With the PayPal and WeChat rows hidden, Alipay is the only method the user can pick in
        // this dialog.
        view.findViewById(R.id.cloud_pay_paypal_rl).setVisibility(View.GONE);
        view.findViewById(R.id.cloud_pay_weixin_rl).setVisibility(View.GONE);


        bottomPaydDialog = new BottomSheetDialog(this);
        // Both durations are zero, so the sheet appears and disappears at once and the
        // interpolators have no visible effect.
        bottomPaydDialog.contentView(view).inDuration(0).outDuration(0).inInterpolator(new BounceInterpolator())
                .outInterpolator(new AnticipateInterpolator()).cancelable(true).show();

        TextView payAmountTv = (TextView) view.findViewById(R.id.pay_amount_tv);
        showPayAmount(payAmountTv, position);
        // Listeners are bound to the inflated view after the sheet is shown; each one captures the
        // clicked position.
        setPayOnClickListener(view, position, payAmountTv);
    }

    private void showPayAmount(final TextView payPriceTv, final int position) {
        // The CNY price is shown after a yuan sign; for example, price_cny 12.5 is shown as
        // "￥12.5".
        payPriceTv.setText("￥" + historyList.get(position).getPrice_cny());
    }

    private void setPayOnClickListener(final View view, final int position, final TextView payPriceTv) {
        // Restores the PayPal check mark when PayPal was the method carried over from an earlier
        // dialog.
        if (payType == PayType.PAYPAL) {
            view.findViewById(R.id.alipay_check_img).setVisibility(View.GONE);
            view.findViewById(R.id.weixin_check_img).setVisibility(View.GONE);
            view.findViewById(R.id.paypal_check_img).setVisibility(View.VISIBLE);
            showPayAmount(payPriceTv, position);
        }

        view.findViewById(R.id.cloud_pay_alipay_rl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.findViewById(R.id.alipay_check_img).setVisibility(View.VISIBLE);
                view.findViewById(R.id.weixin_check_img).setVisibility(View.GONE);
                view.findViewById(R.id.paypal_check_img).setVisibility(View.GONE);
                // Each method row updates the shared payType that gotoPay reads when the pay
                // button is pressed.
                payType = PayType.ALIPAY;
                showPayAmount(payPriceTv, position);
            }
        });

        view.findViewById(R.id.cloud_pay_weixin_rl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.findViewById(R.id.alipay_check_img).setVisibility(View.GONE);
                view.findViewById(R.id.weixin_check_img).setVisibility(View.VISIBLE);
                view.findViewById(R.id.paypal_check_img).setVisibility(View.GONE);
                payType = PayType.WEIXIN;
                showPayAmount(payPriceTv, position);
            }
        });

        view.findViewById(R.id.cloud_pay_paypal_rl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.findViewById(R.id.alipay_check_img).setVisibility(View.GONE);
                view.findViewById(R.id.weixin_check_img).setVisibility(View.GONE);
                view.findViewById(R.id.paypal_check_img).setVisibility(View.VISIBLE);
                payType = PayType.PAYPAL;
                showPayAmount(payPriceTv, position);
            }
        });

        view.findViewById(R.id.cloud_pay_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet is closed before payment starts, so only the wait dialog stays on
                // screen.
                bottomPaydDialog.dismiss();
                gotoPay(position);
            }
        });
    }

    private void gotoPay(final int position) {
        // The order's trade_no is the key sent to the server to sign this order.
        String orderNo = historyList.get(position).getTrade_no();
        switch (payType) {
            case ALIPAY:
                // This wait dialog stays up until payHandler receives the signed order and
                // dismisses it.
                showWaitDialog();
                signOrder(orderNo);
                break;

            case WEIXIN:
                showWaitDialog();
                break;

            default:
                break;
        }
    }

    private void signOrder(String orderNo) {
        // The signed order comes back on payHandler as message 3, as a PaySign under the "sign"
        // key.
        PayUtil.getInstance(this).signOrderMtool(getHelper().getConfig("TOKEN"), orderNo, payHandler);
    }

    private void verifyOrder(PayloadResult result) {
        // The verification reply arrives on payHandler as message 4, under the "verify" key.
        PayUtil.getInstance(this).verifyOrder(result, payHandler);
    }


    private void goPayResult(boolean isPaySuccess) {
        Intent intent = new Intent();
        if (isPaySuccess) {
            intent.setClass(this, PaySuccessActivity.class);
        } else {
            intent.setClass(this, PayFailedActivity.class);
        }
        startActivity(intent);
        // Finishing here means the back button on the result screen does not return to this
        // history.
        finish();
    }

    /**
     * Copies each field of the signed WeChat order into a PayReq, then hands the request to
     * WxModule to start the WeChat payment.
     */
    private void payWeixin(WeixinOrder sign) {
        PayReq request = new PayReq();
        request.appId = sign.getOrder_info().getAppid();
        LogUtils.dTag("tom..payWeixin", "appId=" + sign.getOrder_info().getAppid() + " #############");
        request.partnerId = sign.getOrder_info().getPartnerid();
        LogUtils.dTag("tom..payWeixin", "partnerId=" + sign.getOrder_info().getPartnerid() + " #############");
        request.prepayId = sign.getOrder_info().getPrepayid();
        LogUtils.dTag("tom..payWeixin", "prepayId=" + sign.getOrder_info().getPrepayid() + " #############");
        request.packageValue = sign.getOrder_info().getPkg();
        LogUtils.dTag("tom..payWeixin", "packageValue=" + sign.getOrder_info().getPkg() + " #############");
        request.nonceStr = sign.getOrder_info().getNoncestr();
        LogUtils.dTag("tom..payWeixin", "nonceStr=" + sign.getOrder_info().getNoncestr() + " #############");
        request.timeStamp = sign.getOrder_info().getTimestamp();
        LogUtils.dTag("tom..payWeixin", "timeStamp=" + sign.getOrder_info().getTimestamp() + " #############");
        request.sign = sign.getOrder_info().getSign();
        LogUtils.dTag("tom..payWeixin", "sign=" + sign.getOrder_info().getSign());


        WxModule.getInstance().sendPayReq(request);
    }

    private void payAli(String orderInfo) {
        LogUtils.dTag("tom..orderInfo", "orderInfo=" + orderInfo);
        AliPay aliPay = new AliPay();
        // The SDK result is posted to alipayHandler as message 99, which then opens the success or
        // failure screen.
        aliPay.pay(this, orderInfo, alipayHandler);
    }
}
