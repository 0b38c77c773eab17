/*
 * Lets the user pick a renewal package for the identifier passed in the intent, place an order and
 * pay for it. onCreate reads the uid and service extras, initView wires the list and buttons, and
 * getService loads the packages and preselects the first one into serviceName, plus Iccid for sim.
 * The open button places an order through PayUtil; when the sim supplier is 4, a start date is
 * chosen in showCel first. Each PayUtil reply arrives in payHandler, which chains order creation,
 * the payment sheet, order signing and the Alipay or WeChat call, and the result opens the success
 * or failure screen and closes this one.
 */
package cn.sylato.activity.mtool;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.BounceInterpolator;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;

import cn.sylato.UBell.R;
import cn.sylato.activity.my.cloudservice.pay.PayFailedActivity;
import cn.sylato.activity.my.cloudservice.pay.PaySuccessActivity;
import cn.sylato.base.BaseActivity;
import cn.sylato.bean.json.MTool;
import cn.sylato.ubox.wxapi.WxModule;
import cn.sylato.util.DateUtil;
import cn.sylato.util.StringUtils;
import cn.sylato.widget.MToolServiceListAdapter;

import com.cysatec.widget.DialogUtil;
import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.http.NewApiHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.rey.material.app.BottomSheetDialog;
import com.service.pay.PayType;
import com.service.pay.PayUtil;
import com.service.pay.alipay.AliPay;
import com.service.pay.json.sign.PaySign;
import com.service.pay.weixin.gsonbean.WeixinOrder;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.List;

import org.json.JSONObject;

/**
 * 类描述:移动服务  续费
 */
public class MToolServiceActivity extends BaseActivity implements View.OnClickListener{

    public ListView serviceLv;
    private MToolServiceListAdapter adapter;
    public Button openBtn;
    /**
     * Identifier from the "uid" intent extra; a value beginning with "89" is handled as an ICCID
     * by both initView and getService.
     */
    String uid;
    /**
     * Service kind from the "service" extra; "sim" switches the default package fields, the pay
     * sheet contents and the order call, and any other value takes the device branch.
     */
    String serviceType;
    public TextView uidTv;
    /**
     * Holds whichever bottom sheet was opened last, the date picker or the pay sheet, so the
     * buttons of each dismiss the one currently shown.
     */
    private BottomSheetDialog bottomPayDialog;

    /**
     * ICCID sent with sim orders; it is set from the first package on load, and from a clicked
     * package only when that package has no name.
     */
    String Iccid ;
    public TextView rightTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_mtool_service);
        super.onCreate(savedInstanceState);
        // The layout is set before super.onCreate; the view fields are looked up here, before
        // initView uses them.
        uidTv = findViewById(R.id.uid_tv);
        serviceLv = findViewById(R.id.service_lv);
        openBtn = findViewById(R.id.open_btn);
        rightTv = findViewById(R.id.right_tv);
        uid = this.getIntent().getStringExtra("uid");
        serviceType = this.getIntent().getStringExtra("service");
        initView();
        // Runs after initView because the response callback writes into the adapter created there.
        getService();
    }

    /**
     * Chosen payment channel; showPayDialog resets it to ALIPAY, and gotoPay reads it when the pay
     * button is pressed.
     */
    private PayType payType = PayType.ALIPAY;
    /**
     * Order delivered by payHandler's case 2. Its price fields feed the pay sheet and its trade
     * number is signed in gotoPay, so both must run after that message.
     */
    private MTool.Order.Result order;

    private void initView() {
        setRightTitle(getString(R.string.my_cloud_pay_record));
        // An identifier starting with "89" is labelled as ICCID and any other as UID; getService
        // uses the same test to pick the request field.
        if (uid.startsWith("89")){
            uidTv.setText(String.format("ICCID:%s", uid));
        }else{
            uidTv.setText(String.format("UID:%s", uid));
        }

        adapter = new MToolServiceListAdapter(this);
        serviceLv.setAdapter(adapter);
        // 点击切换状态 记录服务名称和ICCID
        serviceLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 点击后把其他地方都设置为false 点击处设置为true
                for (int i =0; i < packages.size();i++) {
                    // statusHashMap holds one flag per position; clearing every flag before
                    // setting the clicked one leaves exactly one row marked selected.
                    adapter.statusHashMap.put(i,false);
                }
                //服务名称
                serviceName= packages.get(position).getName();
                // Packages without a name are identified by ubia_package_id, and only in that case
                // is Iccid replaced by the clicked package's ICCID.
                if (StringUtils.isEmpty(serviceName)){
                    //移动套餐 ubia_package_id
                    serviceName=packages.get(position).getUbia_package_id();
                     //iccID
                    Iccid=packages.get(position).getIcc_id();
                }
                 adapter.statusHashMap.put(position,true);
                //刷新
                 adapter.notifyDataSetChanged();
            }
        });
        rightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
             //跳转支付记录
                Intent intent=new Intent();
                intent.setClass(MToolServiceActivity.this,MToolPayHistoryActivity.class);
                startActivity(intent);
            }
        });

        // Sim renewals hide the pay-record link.
        if(serviceType.equals("sim")){
            rightTv.setVisibility(View.GONE);
        }

        openBtn.setText(R.string.my_cloud_price_open);
        openBtn.setOnClickListener(this);
    }

    //服务套餐列表
    private List<MTool.ServiceList.Result.DataBean.ServicesBean> packages;
    /**
     * Supplier code from the service list response; onClick shows the start-date picker before
     * ordering only when it is 4.
     */
    private int supplier ;

    /**
     * Requests the package list for uid, sending it as icc_id or device_uid together with the
     * stored token. The reply fills the list and makes the first package the default order.
     */
    private void getService() {
        NewApiHttpClient apiHttpClient = NewApiHttpClient.getInstance();
        MTool mTool=new MTool();
        MTool.ServiceList servicesList = mTool.new ServiceList();
       //根据是否是ICCID 分套餐类型
        if (uid.startsWith("89")){
            //sim卡套餐类型
            servicesList.setIcc_id(uid);
        }else{
            //设备uid
            servicesList.setDevice_uid(uid);
        }
           //usertoken
        servicesList.setToken(getHelper().getConfig("TOKEN"));
        //进行网络异步请求
        apiHttpClient.serviceListMtool(this,serviceType,servicesList, new JsonHttpResponseHandler() {


            @Override
            public void onStart() {
                super.onStart();
                // Paired with dismissWaitDialog in both onSuccess and onFailure, so the spinner
                // closes on success and on failure.
                showWaitDialog();
            }

            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                LogUtils.dTag("guo..", "getService response:" + response.toString());
                dismissWaitDialog();
                // optInt yields 0 when the code is missing, so a body without a code is parsed as
                // a success.
                int code = response.optInt("code");
                if (code == 0) {
                    String json = response.toString();
                    Gson gson = new Gson();
                    // The whole response is mapped onto the Result bean, and the services list and
                    // supplier are then read from its data.
                    MTool.ServiceList.Result result = gson.fromJson(json, MTool.ServiceList.Result.class);
                    MTool.ServiceList.Result.DataBean data = result.getData();
                    packages = data.getServices();
                    supplier = data.getSupplier();
                    // With an empty list nothing is selected, and serviceName keeps whatever value
                    // it had before.
                    if(packages.size() > 0 ){
                        adapter.setData(packages);
                        // The first package becomes the default. For sim it is identified by
                        // ubia_package_id and supplies the ICCID; otherwise it is identified by
                        // its name.
                        if(serviceType.equals("sim")){
                            serviceName = packages.get(0).getUbia_package_id();
                            // 获取ICCID
                            Iccid = packages.get(0).getIcc_id();
                        }else{
                            serviceName = packages.get(0).getName();
                        }

                    }

                } else if(code == 10004){
                    // Code 10004 opens the login-timeout dialog; any other non-zero code shows the
                    // server's msg text.
                    DialogUtil.getInstance().showLoginTimeoutDialog(MToolServiceActivity.this);
                }else {
                    String msg = response.optString("msg");
                    getHelper().showMessage(msg);
                }

            }

            //获取失败
            @Override
            public void onFailure(Throwable error, JSONObject errorResponse) {
                // Transport failures show a generic network-error toast instead of a server
                // message.
                dismissWaitDialog();
                showToastTip(getString(R.string.login_neterror));
            }
        });
    }
    // 弹框选择时间
    private  String beginDate;
    /**
     * Shows a bottom sheet with a date picker for the sim start date. OK places the sim order with
     * beginDate; cancel only closes the sheet.
     */
    private void showCel() {
        View view = View.inflate(this,R.layout.dialog_date_picker, null);
       //获取 datepicker控件
        DatePicker datePicker =view.findViewById(R.id.datepicker);
        //设置可选择的最小日期，这里是当前日期
        datePicker.setMinDate(System.currentTimeMillis());
        //ok取消按钮点击事件
       TextView okBtn= view.findViewById(R.id.ok_btn);
        TextView cancelBtn = view.findViewById(R.id.cancel_btn);
        // Today's date is the default start. It is used unchanged when the user never moves the
        // picker or when the change listener is not registered.
        beginDate=DateUtil.formatToEventDateStyle(System.currentTimeMillis());
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(bottomPayDialog!=null){
                    bottomPayDialog.dismiss();
                    // The order reply is posted to payHandler, like the other order calls.
                    PayUtil.getInstance(MToolServiceActivity.this).addMtoolSimOrder(Iccid,getHelper().getConfig("TOKEN"),beginDate,serviceName,payHandler);
                }
            }
        });
        // 取消按钮点击事件
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(bottomPayDialog!=null){
                    bottomPayDialog.dismiss();
                }
            }
        });

        // 时间监听  获取年月日 限制8.0 及以上
        if (Build.VERSION.SDK_INT>=26) {
            // setOnDateChangedListener exists only from API 26, so on older devices the order
            // always carries today's date.
            datePicker.setOnDateChangedListener(new DatePicker.OnDateChangedListener() {
                @Override
                public void onDateChanged(DatePicker datePicker, int year, int month, int day) {
                    // 月份从0开始
                     String month1 =String.valueOf(month +1);
                     String day1=String.valueOf(day);
                    // Month is zero-based and both parts are zero-padded, so month 2 and day 5
                    // give "-03-05" after the year.
                    if (month+1<10){
                        month1="0"+month1;
                    }
                    if (day <10){
                        day1="0"+day1;
                    }
                    beginDate=String.valueOf(year)+"-"+month1+"-"+day1;
                }
            });
        }

        // Assigned to bottomPayDialog so that the OK and cancel handlers above find it non-null
        // when clicked.
        bottomPayDialog = new BottomSheetDialog(this);
        bottomPayDialog.contentView(view).inDuration(0).outDuration(0).inInterpolator(new BounceInterpolator()).outInterpolator(new AnticipateInterpolator()).cancelable(true).show();

    }

    /**
     * Builds the payment sheet for the current order with the other channel rows hidden. It shows
     * the CNY price, plus the ICCID for sim, and wires the channel and pay buttons.
     */
    private void showPayDialog() {
        View view = View.inflate(this,R.layout.dialog_cloud_pay, null);
        // Resets the channel so that a choice made in an earlier sheet does not carry over.
        payType = PayType.ALIPAY;
        //隐藏掉不要支付进入口供选择
        view.findViewById(R.id.cloud_pay_paypal_rl).setVisibility(View.GONE);
        view.findViewById(R.id.cloud_pay_stripe_rl).setVisibility(View.GONE);
        view.findViewById(R.id.cloud_pay_weixin_rl).setVisibility(View.GONE);
        view.findViewById(R.id.cloud_pay_pingpong_rl).setVisibility(View.GONE);
        bottomPayDialog = new BottomSheetDialog(this);
        bottomPayDialog.contentView(view).inDuration(0).outDuration(0).inInterpolator(new BounceInterpolator()).outInterpolator(new AnticipateInterpolator()).cancelable(true).show();
        TextView payPriceTv = (TextView) view.findViewById(R.id.pay_amount_tv);
        // 服务类型为sim卡的情况下  显示ICCID
        TextView iccidTv = (TextView) view.findViewById(R.id.iccid_tv);
        //美元
        double amountUsd = order.getData().getPrice_usd();
        //人民币
        double amountCny = order.getData().getPrice_cny();
        //服务类型为sim卡的情况下  显示ICCID
        if (serviceType.equals("sim")){
            // Only sim orders reveal the ICCID line, filled with the Iccid that was sent when the
            // order was placed.
            iccidTv.setVisibility(View.VISIBLE);
            //显示支付金额和 sim卡ICCID
            showSimPayAmount(iccidTv,payPriceTv,amountCny);
        }else{
            showPayAmount(payPriceTv, amountUsd, amountCny);
        }

        setPayOnClickListener(view, amountUsd, amountCny, payPriceTv);
    }


    /**
     * Shows the CNY price with a ￥ prefix and the order's ICCID. The double is concatenated as is,
     * so a price of 30.0 reads "￥30.0".
     */
    private void showSimPayAmount(TextView iccidTv,TextView amountTv, double amountCny) {
        String price = "￥" + amountCny;
        amountTv.setText(price);
        // sim卡ICCID信息显示
            iccidTv.setText("ICCID:"+Iccid);

    }

    /**
     * Sets the label to ￥ followed by the CNY price, the same text for every channel.
     */
    private void showPayAmount(TextView payPriceTv, double amountUsd, double amountCny){
            payPriceTv.setText("￥" + amountCny);

    }

    /**
     * Wires each channel row to move the check mark and set payType. The pay button starts payment
     * for the selected channel and then closes the sheet.
     */
    private void setPayOnClickListener(View view, double amountUsd, double amountCny, TextView payPriceTv){
        if (payType == PayType.PAYPAL) {
            view.findViewById(R.id.alipay_check_img).setVisibility(View.GONE);
            view.findViewById(R.id.weixin_check_img).setVisibility(View.GONE);
            view.findViewById(R.id.paypal_check_img).setVisibility(View.VISIBLE);
            showPayAmount(payPriceTv, amountUsd, amountCny);
        }
        view.findViewById(R.id.cloud_pay_alipay_rl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.findViewById(R.id.alipay_check_img).setVisibility(View.VISIBLE);
                view.findViewById(R.id.weixin_check_img).setVisibility(View.GONE);
                view.findViewById(R.id.paypal_check_img).setVisibility(View.GONE);
                payType = PayType.ALIPAY;
                showPayAmount(payPriceTv, amountUsd, amountCny);
            }
        });
        view.findViewById(R.id.cloud_pay_weixin_rl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.findViewById(R.id.alipay_check_img).setVisibility(View.GONE);
                view.findViewById(R.id.weixin_check_img).setVisibility(View.VISIBLE);
                view.findViewById(R.id.paypal_check_img).setVisibility(View.GONE);
                payType = PayType.WEIXIN;
                showPayAmount(payPriceTv, amountUsd, amountCny);
            }
        });
        view.findViewById(R.id.cloud_pay_paypal_rl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.findViewById(R.id.alipay_check_img).setVisibility(View.GONE);
                view.findViewById(R.id.weixin_check_img).setVisibility(View.GONE);
                view.findViewById(R.id.paypal_check_img).setVisibility(View.VISIBLE);
                payType = PayType.PAYPAL;
                showPayAmount(payPriceTv, amountUsd, amountCny);
            }
        });
        view.findViewById(R.id.cloud_pay_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // gotoPay reads payType before the sheet is dismissed, so the channel chosen in
                // this sheet is the one paid with.
                gotoPay();
                bottomPayDialog.dismiss();
            }
        });
    }


    /**
     * Receives the Alipay result. A message with what 99 carries a String, and a case-sensitive
     * "Success" substring decides between the success and failure screens.
     */
    private Handler alipayHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 99) {
                String str = (String) msg.obj;
                if (str.contains("Success")) {
                    goPayResult(true);
                } else {
                    goPayResult(false);
                }
            }
            return false;
        }
    });
    /**
     * Single callback for every PayUtil reply, dispatched on what.
     */
    Handler payHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            // Closes any wait dialog first, since gotoPay opens one before signing.
            dismissWaitDialog();
            switch (msg.what) {
                // 签订订单失败返回失败信息
                case -1:
                    // Case -1 shows the msg text from the bundle.
                    String errMsg = msg.getData().getString("msg");
                    getHelper().showMessage(errMsg);
                    dismissWaitDialog();
                    break;
                //添加订单成功 弹框
                case 2:
                    // Case 2 stores the created order; a non-zero code shows the order's msg
                    // instead of opening the pay sheet.
                    order = (MTool.Order.Result) msg.getData().getSerializable("order");
                    //添加订单成功  后弹出支付弹框
                    if (order.getCode() != 0) {
                        String msgStr = order.getMsg();
                        getHelper().showMessage(msgStr);
                    } else {
                        showPayDialog();
                    }
                    break;
                // 支付宝签单完成后发起支付
                case 3:
                    // Case 3 carries the signed Alipay order info under "sign"; a null value is
                    // ignored.
                    PaySign sign = (PaySign) msg.getData().getSerializable("sign");
                    if(sign != null){
                        payAli(sign.getOrderInfo());
                    }
                    break;
                case 5:
                    // Case 5 uses the same "sign" key for a WeChat order and then launches WeChat
                    // pay.
                    WeixinOrder weixinOrder = (WeixinOrder) msg.getData().getSerializable("sign");
                    if (weixinOrder != null) {
                        payWeixin(weixinOrder);
                    }
                    break;
                case 4:
                    // Case 4 looks for a lowercase "success" in the verification string, unlike
                    // the capitalized check in alipayHandler.
                    String verifyStr = msg.getData().getString("verify");
                    //成功签定订单
                    if (verifyStr.contains("success")) {
                        goPayResult(true);
                    }else {
                        goPayResult(false);
                    }

                    break;
            }
            return false;
        }
    });


    /**
     * Hands the signed order string to the Alipay wrapper, which reports back through
     * alipayHandler.
     */
    private void payAli(String sign) {
        LogUtils.dTag("guo..orderInfo","orderInfo=" + sign);
        AliPay aliPay = new AliPay();
        aliPay.pay(this,sign, alipayHandler);
    }




    /**
     * Copies the signed fields of order_info into a WeChat PayReq, logs each one, and sends the
     * request through WxModule.
     */
    private void payWeixin(WeixinOrder weixinOrder) {
        PayReq req = new PayReq();
        req.appId = weixinOrder.getOrder_info().getAppid();
        LogUtils.dTag("guo..payWeixin", "appId="
                + weixinOrder.getOrder_info().getAppid() + " #############");
        req.partnerId = weixinOrder.getOrder_info().getPartnerid();
        LogUtils.dTag("guo..payWeixin", "partnerId="
                + weixinOrder.getOrder_info().getPartnerid() + " #############");
        req.prepayId = weixinOrder.getOrder_info().getPrepayid();
        LogUtils.dTag("guo..payWeixin", "prepayId="
                + weixinOrder.getOrder_info().getPrepayid() + " #############");
        req.packageValue = weixinOrder.getOrder_info().getPkg();
        LogUtils.dTag("guo..payWeixin", "packageValue="
                + weixinOrder.getOrder_info().getPkg() + " #############");
        req.nonceStr = weixinOrder.getOrder_info().getNoncestr();
        LogUtils.dTag("guo..payWeixin", "nonceStr="
                + weixinOrder.getOrder_info().getNoncestr() + " #############");
        req.timeStamp = weixinOrder.getOrder_info().getTimestamp();
        LogUtils.dTag("guo..payWeixin", "timeStamp="
                + weixinOrder.getOrder_info().getTimestamp() + " #############");
        req.sign = weixinOrder.getOrder_info().getSign();
        LogUtils.dTag("guo..payWeixin", "sign="
                + weixinOrder.getOrder_info().getSign());
        WxModule.getInstance().sendPayReq(req);
    }


    //点击打开支付弹框按钮后 调用相应的支付接口
    private void gotoPay() {
        // For ALIPAY, shows the wait dialog and asks the server to sign the order's trade number.
        // The reply goes to payHandler, whose case 3 starts Alipay.
        switch (payType) {
            case ALIPAY:
                //支付宝的订单
                showWaitDialog();
                String orderId = order.getData().getTrade_no();
                //签订订单
                signOrder(orderId);
                break;

        }
    }


    //成功的话分别进对应  成功和失败 页面
    private void goPayResult(boolean isSuccess) {
        // Opens the success or failure screen and finishes this activity.
        Intent intent = new Intent();
        if (isSuccess) {
            intent.setClass(this, PaySuccessActivity.class);
        } else {
            intent.setClass(this, PayFailedActivity.class);
        }
        startActivity(intent);
        finish();
    }

    /**
     * Package identifier sent with each order: a package name, or ubia_package_id for sim defaults
     * and for unnamed packages.
     */
    private  String serviceName;
    /**
     * Asks PayUtil to sign the order for WeChat with the given type; the reply goes to payHandler.
     */
    private void signWxOrder(int type, String orderId) {
        PayUtil.getInstance(this).signWxOrder(getHelper().getConfig("TOKEN"), type, orderId, payHandler);
    }

    //先签定订单    点击支付对话框中 支付按钮调用的支付宝支付相应接口
    private void signOrder(String orderId) {
        // Signs the order for Alipay with the user token; the reply goes to payHandler.
        PayUtil.getInstance(this).signOrderMtool(getHelper().getConfig("TOKEN"),orderId, payHandler);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        // The open button places an order for the selected package, and every branch replies
        // through payHandler.
        switch (v.getId()) {

            case R.id.open_btn:
                //下单

                if (serviceType.equals("sim")) {
                    // Supplier 4 needs a start date, so the date sheet places that order. Other
                    // sim suppliers order at once with a null date.
                    if(supplier == 4){
                        showCel();
                    }else{
                        PayUtil.getInstance(this).addMtoolSimOrder(Iccid,getHelper().getConfig("TOKEN"),null,serviceName,payHandler);
                    }
                } else {
                    // Device orders send the uid instead of an ICCID.
                    PayUtil.getInstance(this).addMtoolOrder(uid,getHelper().getConfig("TOKEN"),serviceName,payHandler);
                }
                break;
        }
    }


}
