/*
 * Sells cloud-storage subscriptions for one camera and hands checkout off to payment pages. The
 * fragment builds a list of service groups from the server's subscription list, lets the user pick
 * one product per group, checks the device's current subscription to label the Open button, and
 * places an order through PayUtil. Most server replies come back as messages on payHandler, which
 * drives the next step: order, pay dialog, then the payment page. Coupons are read from
 * UsableCouponCache and shown as product tags, and the coupon tied to an order is marked used
 * after a successful payment. Device-state, IO-control and payment-result callbacks registered in
 * initView feed the Alexa reconnect order, Alexa status updates and the 4G data-plan check after
 * payment.
 */
package cn.sylato.activity.my.cloudservice.pay;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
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
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnChildClickListener;
import android.widget.ExpandableListView.OnGroupClickListener;
import android.widget.ExpandableListView.OnGroupCollapseListener;
import android.widget.ExpandableListView.OnGroupExpandListener;
import android.widget.TextView;

import cn.sylato.UBell.R;
import cn.sylato.activity.SimCardServiceActivity;
import cn.sylato.base.BaseFragment;
import cn.sylato.bean.json.AlexaJsonBean;
import cn.sylato.bean.json.DeviceServiceJsonBean;
import cn.sylato.bean.json.DeviceServiceNewJsonBean;
import cn.sylato.manager.UsableCouponCache;
import cn.sylato.manager.UserManager;
import cn.sylato.mv.ui.pay.SubscriptionCloudOrderFailureEvent;
import cn.sylato.mvvm.bus.RxBus;
import cn.sylato.ubox.wxapi.WxModule;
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
import com.service.pay.json.order.Order;
import com.service.pay.json.order.UpgradeOrder;
import com.service.pay.json.product.Products;
import com.service.pay.json.product.ServiceList;
import com.service.pay.json.product.SubscriptionServiceList;
import com.service.pay.json.product.Upgrade;
import com.service.pay.json.sign.PaySign;
import com.service.pay.weixin.gsonbean.WeixinOrder;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.sylato.serverapi.type.BaseResponse;
import com.sylato.serverapi.type.UbiaApiType_CancelOrderReplyData;
import com.sylato.serverapi.type.UbiaApiType_CancelOrderRequest;
import com.sylato.serverapi.type.UbiaApiType_Card4gInfoReplyData;
import com.sylato.serverapi.type.UbiaApiType_Card4gInfoReq;
import com.sylato.serverapi.type.UbiaApiType_CardPkgExpireStatusEnum;
import com.sylato.serverapi.type.UbiaApiType_CardPkgFlowStatusEnum;
import com.sylato.serverapi.type.UbiaApiType_GetOrderPaymentStatusReplyData;
import com.sylato.serverapi.type.UbiaApiType_GetOrderPaymentStatusRequest;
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
 * Registers itself as the device-state, IO-control and pay-result callback in initView. Those
 * managers hold a single callback each, so opening this screen takes them over from whatever
 * registered before.
 */
public class PayServiceSubFragment extends BaseFragment implements OnClickListener, DeviceStateCallbackToUiInterface, PayResultCallBackInterface, IOCtrlCallBackInterface {

	/**
	 * Message codes understood by payHandler. HANDLER_HISTORY is handled as a no-op, and the
	 * literal 50008 is handled there too, for an order that already exists.
	 */
	public static final int HANDLER_ACTIVITED_SERVIER = 9;
	public static final int HANDLER_ADDORDER = 2;
	public static final int HANDLER_ALIPAYSIGN = 3;
	public static final int HANDLER_CONNECT = 7;
	public static final int HANDLER_FAIL = -1;
	public static final int HANDLER_HISTORY = 6;
	public static final int HANDLER_SERVICE = 1;
	public static final int HANDLER_UPGRADEORDER = 8;
	public static final int HANDLER_VERIFYORDER = 4;
	public static final int HANDLER_WEIXINSIGN = 5;

	private Device device;
	
	/**
	 * Reset to GPAY each time a pay dialog opens, and changed only by the dialog's two payment
	 * rows. It decides which page showPalPay opens.
	 */
	private PayType payType = PayType.GPAY;

	private View				rootView;
	
	public TextView nameTv;
	public ExpandableListView serviceLv;
	public TextView freeTv;
	public Button openBtn;
	Dialog failedDialog ;

	private Dialog			bottomPaydDialog;

	private ServiceListAdapter listAdapter;
	
	/**
	 * Rebuilt on every HANDLER_SERVICE reply: the subscription groups first, then any upgrade
	 * groups. Group indexes from the list view index straight into it.
	 */
	private List<ServiceList>	serviceList;
	/**
	 * Used only on the android_level_price order path, together with month.
	 */
	public String serverIden;
	private String uid;
	private boolean isCloudBird;
	public int month;
	private boolean isBird;
	private boolean isAlexa;
	private String currency;
	/**
	 * Device service record passed in as "slist". It may be null when the caller passes "uid" and
	 * "name" instead, and then every subscription and expiry check falls back to its default.
	 */
	private DeviceServiceNewJsonBean.ItemsBean sList;
	
	private ProgressDialog	progressDialog;
	
	private Order			order;
	private UpgradeOrder.Resp upgradeOrder;
	private Upgrade upgrade;
	
	/**
	 * Index of the group expanded most recently. Orders, upgrades and the failure event all read
	 * the group at this index.
	 */
	private int				currService;
	NewApiHttpClient		httpClient	= NewApiHttpClient.getInstance();
	/**
	 * Ids of the selected products. Expanding a group adds its first product, and a child click
	 * toggles one product while clearing its siblings. Orders send the whole list, and upgrades
	 * and coupon lookup use only the first entry.
	 */
	private List<String>	pidList		= new ArrayList<String>();
	/**
	 * Remaining days above which the user must confirm before buying more time.
	 */
	private long			expireDay	= 180;

	private boolean isAllOrder;
	Dialog orderExistDialog;
	private Dialog showTipDialog;
	private Dialog showComfirmDialog2;
	private String payId;
	/**
	 * Order id sent to the payment page most recently. An empty string means no payment is
	 * awaiting a result check.
	 */
	private String webPayId = "";
	/**
	 * Coupon sent with the last order. It is cleared once marked used, so the mark happens only
	 * once per order.
	 */
	private String pendingCouponId = "";

	/**
	 * Product row tapped most recently, reported in the subscription-failure event.
	 */
	private int					productIndex;

	/**
	 * Set while a coupon request is in flight, so overlapping refreshes are dropped.
	 */
	private boolean isCouponQuerying;
	// Set only by an Alexa Open tap that reconnects the device first; no step of this tab does.
	private boolean alexaOrderPending;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A cached root view may still be attached to the previous container. Android lets a view
		// have only one parent, so it is detached before being returned again. The views and
		// listeners are set up only once.
		if (rootView != null) {
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null) {
				parent.removeView(rootView);
			}
		} else {
			rootView = inflater.inflate(R.layout.activity_my_cloud_pay, null);
			initView();
			LogUtils.dTag("guo..PhotoFragment", "cloudListFragment ..onCreateView.");
		}
		return rootView;
	}

	private void initView() {


		nameTv = (TextView) rootView.findViewById(R.id.device_name_tv);
		serviceLv = (ExpandableListView)rootView.findViewById(R.id.service_lv);
		freeTv = (TextView)rootView.findViewById(R.id.free_tv);
		openBtn = (Button)rootView.findViewById(R.id.open_btn);
		rootView.findViewById(R.id.ti).setVisibility(View.GONE);
		
		// Either "slist" or the "uid" and "name" pair must be present in the arguments. Otherwise
		// uid is null and DeviceManagerment is asked for a null uid.
		sList = (DeviceServiceNewJsonBean.ItemsBean)getArguments().getSerializable("slist");
		if (sList!=null) {
			nameTv.setText(sList.getName());
			uid = sList.getUid();
		} else {
			uid = getArguments().getString("uid");
			String name = getArguments().getString("name");
			nameTv.setText(name);
		}
		device = DeviceManagerment.getDevice(uid);
		// The callbacks are registered before the list is built, and the list adapter exists
		// before getServiceList runs, because its reply goes straight to fillProductToUI.
		DeviceStateCallbackInterfaceToUi_Manager.getInstance().setCallback(this);
		PayResultCallbackInterface_Manager.getInstance().setCallback(this);
		IOCtrlCallbackInterface_Manager.getInstance().setCallback(this);
		initEventListener();
		initListView();
		getServiceList();
	}

	private void initListView() {
		// The first listener receives the group index from the view tag and starts a free trial.
		// The second starts an upgrade for the current group.
		listAdapter = new ServiceListAdapter(getActivity(), new OnClickListener(){

			@Override
			public void onClick(View v) {
				int index = (Integer)v.getTag();
				freeTrial(index);
			}
			
		}, new OnClickListener(){

			@Override
			public void onClick(View v) {
				upgradeService();
			}
			
		});
		serviceLv.setAdapter(listAdapter);
		serviceLv.setOnGroupClickListener(new OnGroupClickListener() {
			
			@Override
			public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
				
				// Returning false leaves expand and collapse to the list view itself, so the
				// expand and collapse listeners below still run.
				return false;
			}
		});
		serviceLv.setOnGroupCollapseListener(new OnGroupCollapseListener() {
			
			@Override
			public void onGroupCollapse(int groupPosition) {
				// Deselects every product of the closing group. The Open button is greyed only
				// when no product is left selected in any group.
				for(Products p : serviceList.get(groupPosition).getProducts()) {
					listAdapter.statusHashMap.put(p.getId(), false);
					pidList.remove(p.getId());
				}
				listAdapter.notifyDataSetChanged();
				if(pidList.size()==0) {
					LogUtils.dTag("guo..", "onGroupCollapse");
					openBtn.setEnabled(false);
					openBtn.setTextColor(getResources().getColor(R.color.gray_color));
				}
			}
		});
		serviceLv.setOnGroupExpandListener(new OnGroupExpandListener() {
			
			@Override
			public void onGroupExpand(int groupPosition) {
				// Runs the subscription check first. The label and enabled state are overwritten
				// here only when isSubscribe reports nothing ordered (0), so the labels set for 1
				// and 2 stay.
				currService = groupPosition;
				if(isSubscribe(serviceList.get(groupPosition).getIdent(),groupPosition,0)==0) {
					LogUtils.dTag("guo..", "oonGroupExpand:isSubscribe = 0");
					if(serviceList.get(groupPosition).isUpgrade()) {
						openBtn.setText(R.string.update_service);
					} else {
						openBtn.setText(R.string.my_cloud_price_open);
					}
					openBtn.setEnabled(true);
					openBtn.setTextColor(getResources().getColor(R.color.orange));
				}
				if(serviceList.size()>0) {
					try {
						// Preselects the group's first product and takes its currency for the
						// order. A group with no products throws here, and the exception is only
						// printed.
						String firstPid = serviceList.get(groupPosition).getProducts().get(0).getId();
						currency =  serviceList.get(groupPosition).getProducts().get(0).getCurrency();
						listAdapter.statusHashMap.put(firstPid, true);
						pidList.add(firstPid);
					} catch(Exception e) {
						e.printStackTrace();
					}
					// Collapsing the other groups runs the collapse listener for each one, which
					// drops their products from pidList. The selection therefore stays within this
					// group.
					for(int i=0;i<serviceList.size();i++) {
						if(i!=groupPosition) {
							serviceLv.collapseGroup(i);
						}
					}
					// The two flags choose which remaining-days check onClick makes.
					// "BirdDetection" sets isBird, and either cloud bird ident sets isCloudBird.
					if(serviceList.get(groupPosition).getIdent().equals("BirdDetection")) {
						isBird = true;
					} else {
						isBird = false;
					}

					if(serviceList.get(groupPosition).getIdent().equals("Ucloud7BirdDet") ||serviceList.get(groupPosition).getIdent().equals("Ucloud30BirdDet")) {
						isCloudBird = true;
					} else {
						isCloudBird = false;
					}
					listAdapter.notifyDataSetChanged();
				}
			}
		});
		
		serviceLv.setOnChildClickListener(new OnChildClickListener() {
			
			@Override
			public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {

				// Remembered for the subscription-failure event posted by gotoPayService.
				productIndex = childPosition;
				String pid = serviceList.get(groupPosition).getProducts().get(childPosition).getId();
				
				if(isSubscribe(serviceList.get(groupPosition).getIdent(),groupPosition, 0)==0) {
					if(serviceList.get(groupPosition).isUpgrade()) {
						openBtn.setText(R.string.update_service);
					} else {
						openBtn.setText(R.string.my_cloud_price_open);
					}
					openBtn.setEnabled(true);
					openBtn.setTextColor(getResources().getColor(R.color.orange));
				}
				
				
				// Single selection within the group. Tapping a selected product deselects it, and
				// tapping another selects it, adopts its currency and deselects all siblings.
				// Returning true marks the click as handled.
				for(Products p : serviceList.get(groupPosition).getProducts()) {
					if(pid.equals(p.getId())) {
						if(listAdapter.statusHashMap.get(p.getId())) {
							listAdapter.statusHashMap.put(p.getId(), false);
							pidList.remove(p.getId());
		
							LogUtils.dTag("guo..", "onChildClick 取消选定产品 :" + p.getId());
						} else {
							listAdapter.statusHashMap.put(p.getId(), true);
							pidList.add(p.getId());
							currency = p.getCurrency();
							LogUtils.dTag("guo..", "onChildClick 已选定产品 :"+p.getId());
						}

					} else {
						listAdapter.statusHashMap.put(p.getId(), false);
						pidList.remove(p.getId());
						LogUtils.dTag("guo..", "onChildClick 取消选定产品 11:"+p.getId());
					}
				}
				listAdapter.notifyDataSetChanged();
				
				return true;
			}
		});
	}

	/**
	 * 检查是否已经订购过这个服务及周期，并设置开通按钮状态
	 * @param ident 服务标识
	 * @param groupPosition 服务位置
	 * @param childPosition 周期位置
	 * @return 0=未订过该周期 1=已订或订阅处理中 2=已暂停
	 */
	private int isSubscribe(String ident, int groupPosition, int childPosition) {
		// Only the last auto-subscribe entry is inspected. Any exception, such as a null sList or
		// a missing field, falls through to 0.
		try {
			if(sList.getServices().getUcloud().getAuto_subscribe()!=null) {
				int size = sList.getServices().getUcloud().getAuto_subscribe().size();
				if(size > 0) {
					DeviceServiceNewJsonBean.ItemsBean.ServicesBean.UcloudBean.AutoSubscribeBeanXX asub = sList.getServices().getUcloud().getAuto_subscribe().get(size - 1);
					// An existing subscription on any channel other than "paypal" locks the button
					// for every group and returns 1.
					if(!asub.getChannel().equals("paypal")){
						openBtn.setEnabled(false);
						openBtn.setTextColor(getResources().getColor(R.color.gray_color));
						openBtn.setText(R.string.camera_subscription_in_progress);
						return 1;
					}
					LogUtils.dTag("guo..isSubscribe", sList.getServices().getUcloud().getService_ident()+"//"+ident);
					// Active or activating. For an upgrade group, payId is kept and the button
					// offers the upgrade. Otherwise the same service ident is locked only when its
					// cycle matches the row: 1 month with row 0, 6 with row 1, 12 with row 2. Both
					// callers pass row 0, so only a 1-month cycle locks here.
					if(asub.getState().equals("2_activating") || asub.getState().equals("3_activated")) {
						if(serviceList.get(groupPosition).isUpgrade()) {
							payId = asub.getPay_id();
							openBtn.setEnabled(true);
							openBtn.setTextColor(getResources().getColor(R.color.orange));
							openBtn.setText(R.string.update_service);
							return 1;
						} else {
							
							LogUtils.dTag("guo..Cycle_month()", asub.getCycle_month()+"//"+childPosition);
							if(ident.equals(sList.getServices().getUcloud().getService_ident())) {
								if((asub.getCycle_month() == 1) && (childPosition==0) ||(asub.getCycle_month()==6)&&(childPosition==1) || (asub.getCycle_month()==12) && (childPosition==2)) {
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
					}
					LogUtils.dTag("guo..", "getState="+asub.getState() + 
							  "isSubscribe:"+ident + ".." +sList.getServices().getUcloud().getService_ident());
					// Suspended or suspending on this service. The matching cycle offers resume
					// with the stored payId, and any other cycle offers a new order. Both cases
					// return 2 with the button enabled.
					if((asub.getState().equals("4_suspending") || asub.getState().equals("5_suspended")) && ident.equals(sList.getServices().getUcloud().getService_ident())) {
						if((asub.getCycle_month()==1)&&(childPosition==0) ||(asub.getCycle_month()==6)&&(childPosition==1) || (asub.getCycle_month()==12) && (childPosition==2)) {
							payId = asub.getPay_id();
							openBtn.setText(R.string.camera_subscription_in_resume);
						} else {
							openBtn.setText(R.string.my_cloud_price_open);
						}
						openBtn.setEnabled(true);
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
	
	private void activateService(String payId) {
		// Waits on payHandler. A HANDLER_ACTIVITED_SERVIER reply shows the success tip and
		// finishes the activity.
		this.showWaitDialog(getActivity());
		PayUtil.getInstance(getActivity()).activateSub(payId, payHandler);
	}

	private void initEventListener() {
		openBtn.setOnClickListener(this);
	}

	private void showPalPay(String orderId) {

		dismissWaitDialog(getActivity());
		String token = getHelper().getConfig("TOKEN");
		boolean isExternalBrowser = false;
		// GPAY opens the payment URL in-app with type 1. Every other pay type uses type 0 in an
		// external browser.
		int payType = 0 ;
		if (this.payType == PayType.GPAY) {
			payType = 1;
			isExternalBrowser =false;
		}else {
			isExternalBrowser = true;
		}
		PayUtil.getInstance(getContext()).openUrl(getActivity(), 
				PayUtil.getInstance(getActivity()).getPaymentUrl(token, orderId, 1, payType), isExternalBrowser);
	}

	private void showStripePay(int id) {
		dismissWaitDialog(getActivity());
		String token = getHelper().getConfig("TOKEN");
		String orderId = "";
		String subject = "";
		double amount = 0d;
		// Reads the normal order first and the upgrade order only when no normal order exists.
		// With neither, the URL is built from an empty id, an empty subject and "$0.0".
		if(order!=null){
			orderId =  order.getData().getOrder_id();
			amount = order.getData().getDetails().get(0).getamount_usd() ;
			subject = order.getData().getSubject();
		} else if (upgradeOrder!=null){
			orderId =  upgradeOrder.getData().getOrder_id();
			amount = upgradeOrder.getData().getDetails().get(0).getAmount_usd() ;
			subject = upgradeOrder.getData().getSubject();
		}


		Uri url = Uri.parse(PayUtil.getInstance(getActivity()).getStripeUrl(token, orderId, subject, "$" + amount));
		LogUtils.dTag("guo..Stripe", url.toString());
		Intent intent = new Intent(Intent.ACTION_VIEW, url);
		// The double-click guard runs after the URL is built, so only the activity start is
		// suppressed.
		if (UbiaUtil.isDoubleClick()){ return ; }
		startActivity(intent);
	}

	private void freeTrial(int groupPosition) {
		DeviceServiceJsonBean jsonBean = new DeviceServiceJsonBean();
		DeviceServiceJsonBean.Request req = jsonBean.new Request();
		req.setToken(getHelper().getConfig("TOKEN"));
		req.setDevice_uid(uid);
		// The request always names "Ucloud", whatever group was tapped. The group index is used
		// only for the log.
		req.setService_ident("Ucloud");
		LogUtils.dTag("guo..freeTrial", "Service_ident="+serviceList.get(groupPosition).getIdent());
		httpClient.freeTrial(getActivity(), req, new JsonHttpResponseHandler() {
			@Override
			public void onStart() {
				super.onStart();
				showWaitDialog(getActivity());
			}
			
			@Override
			public void onSuccess(int statusCode, JSONObject response) {
				LogUtils.dTag("guo..", "freeTrial response:" + response.toString());
				dismissWaitDialog(getActivity());
				int code = response.optInt("code");
				// Code 0 shows a tip whose OK finishes the activity, and 40001 shows the server
				// error text. Any other code only dismisses the wait dialog.
				switch(code) {
				case 0://成功
					showTipDialog = DialogUtil.getInstance().showTipDialog(getActivity(), getString(R.string.my_cloud_free_tip),
							getString(R.string.ok), new OnClickListener(){

								@Override
								public void onClick(View v) {
									showTipDialog.dismiss();
									getActivity().finish();
								}				
					});
					
					break;
				case 40001:
					NewApiHttpClient.showErrMsg(getActivity(), code);
					break;
				}
			}
			
			@Override
			public void onFailure(Throwable e, JSONObject errorResponse) {
				LogUtils.dTag("guo..", "freeTrial onFailure:"+e.getMessage());
				getHelper().showMessage(R.string.login_neterror);
				dismissWaitDialog(getActivity());
			}
			
		});
	}


	@Override
	public void onResume() {
		super.onResume();
		// Forces a fresh coupon request on every resume, so coupons used or granted elsewhere show
		// up on the tags.
		queryUsableCouponsForProductTags(true);
	}

	private void tryToQueryTransactionPayment() {
		// Checks the order last sent to a payment page. Nothing happens when no order is pending.
		if(webPayId == null || webPayId.isEmpty()) {

			return;
		}
		// The id is copied locally because webPayId is cleared right after the request is
		// subscribed, before any reply. The callbacks still need the id, and a second call will
		// not check again.
		String orderId = webPayId;
		UbiaApiType_GetOrderPaymentStatusRequest req = new UbiaApiType_GetOrderPaymentStatusRequest();
		req.order_id = orderId;
		showWaitDialog(getActivity());
		// One-slot array so the dialog's own listener can reach the dialog object assigned after
		// the listener is created.
		Dialog[] dialogs = new Dialog[1];
		ServerApiClient.getApiService().callGetOrderPaymentStatus(req)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Consumer<BaseResponse<UbiaApiType_GetOrderPaymentStatusReplyData.Data>>() {
					@Override
					public void accept(BaseResponse<UbiaApiType_GetOrderPaymentStatusReplyData.Data> response) throws Exception {
						dismissWaitDialog(getActivity());
						// Warns only when the server answered, the order is unpaid and a payment
						// was attempted. An order the user never tried to pay is left alone.
						if (response.getCode() == 0 && !response.getData().is_paid && response.getData().has_attempted_payment) {
							UserManager.getInstance().getUser().markSubscriptionPaymentFailed();
							dialogs[0] = DialogUtil.getInstance().showComfirmDialog(getContext(), null, getString(R.string.ok),getString(R.string.cancel), getString(R.string.cloud_subscription_payment_failed),new OnClickListener() {
								@Override
								public void onClick(View v) {
									dialogs[0].dismiss();
									UbiaApiType_CancelOrderRequest req = new UbiaApiType_CancelOrderRequest();
									req.order_id = orderId;
									// The cancel result is ignored either way. The switch to
									// single purchase happens right away rather than after the
									// cancel completes.
									ServerApiClient.getApiService().callCancelOrder(req).subscribeOn(Schedulers.io())
											.observeOn(AndroidSchedulers.mainThread())
											.subscribe(new Consumer<BaseResponse<UbiaApiType_CancelOrderReplyData.Data>>() {
												@Override
												public void accept(BaseResponse<UbiaApiType_CancelOrderReplyData.Data> response) throws Exception {}
											}, new Consumer<Throwable>() {
												@Override
												public void accept(Throwable e) throws Exception {}
											});
									gotoPayService();
								}
							},null);
						}
					}
				}, e-> LogUtils.dTag("queryTransactionPayment fail =" + e.getMessage()));
		webPayId = "";
	}

	private void gotoPayService() {
		// Does nothing unless the host activity is a PayServiceMainActivity. The cast throws for
		// any other activity type.
		PayServiceMainActivity act = (PayServiceMainActivity) getActivity();
		if(act != null) {
			act.showSinglePurchaseAfterSubscriptionFailure();
			// Posts the failure event 300 ms after switching views, with the current group,
			// product row and service ident. serviceList must still hold currService at that time.
			serviceLv.postDelayed(new Runnable() {
				@Override
				public void run() {
					RxBus.getDefault().post(new SubscriptionCloudOrderFailureEvent(currService, productIndex,serviceList.get(currService).ident));
				}
			}, 300);
		}
	}

	@Override
	public void onPause() {
		dismissWaitDialog(getActivity());
		super.onPause();
	}

	private void getServiceList() {
		// The request is delayed 2000 ms while the wait dialog shows at once. payHandler dismisses
		// the dialog on any reply.
		Handler handler = new Handler();
		Runnable runnable = new Runnable() {
			public void run() {
				PayUtil.getInstance(getActivity()).getServiceList("subscription", uid, payHandler, getActivity());
			}
		};
		handler.postDelayed(runnable, 2000);// 2000ms后执行runnable操作
		this.showWaitDialog(getActivity());
		
	}

	private void addAliPayOrder() {
		try {
			// Cleared first so a failure below cannot leave an old coupon marked for use.
			pendingCouponId = "";
			// With android_level_price, the order is built from uid, serverIden and month and
			// carries no coupon. Otherwise the selected product ids are sent, together with the
			// coupon tagged on the first one, which is kept in pendingCouponId.
			if(getHelper().getBooleanConfig("android_level_price", false)) {
				List<String> uids = new ArrayList<String>();
				uids.add(uid);
				PayUtil.getInstance(getContext()).addOrderV3(uids, true,currency, serverIden, month, payHandler);
			} else {
				boolean isBird = false;
				// Any ident containing "Bird" counts as a bird order here. This is a local flag,
				// separate from the isBird field.
				if(serviceList.get(currService).getIdent().contains("Bird")) {
					isBird = true;
				} 
				pendingCouponId = getSelectedCouponId();
				PayUtil.getInstance(getActivity()).addOrderV2(getHelper().getConfig("TOKEN"), pidList, currency,  
						isBird , uid, pendingCouponId, payHandler, getActivity());
			}
			
			getActivity().runOnUiThread(new Runnable() {

				@Override
				public void run() {
					PayServiceSubFragment.this.showWaitDialog(getActivity());
				}
			});

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void upgradeService() {
		String ident = serviceList.get(currService).getIdent();
		String currency = serviceList.get(currService).getProducts().get(0).getCurrency();
		// Needs a selected product whose id parses as an integer. An empty pidList or a
		// non-numeric id throws before any request is sent.
		PayUtil.getInstance(getActivity()).addUpgradeOrder(getHelper().getConfig("TOKEN"), currency,  
				ident , Integer.valueOf(pidList.get(0)), uid, payHandler, getActivity());

		getActivity().runOnUiThread(new Runnable() {

			@Override
			public void run() {
				PayServiceSubFragment.this.showWaitDialog(getActivity());
			}
		});
	}
	
	private void wxOrderInfo(int orderId) {
		PayUtil.getInstance(getActivity()).wxOrderInfo(getHelper().getConfig("TOKEN"), orderId, payHandler);
	}

	private void signWxOrder(int id, String orderStamp) {
		PayUtil.getInstance(getActivity()).signWxOrder(getHelper().getConfig("TOKEN"), id, orderStamp, payHandler);
	}

	private void signOrder(String orderId) {
		PayUtil.getInstance(getActivity()).signOrder(getHelper().getConfig("TOKEN"), orderId, payHandler);
	}
	
	private void goPayResult(boolean isSuccess) {
		// The coupon is marked used before the double-click guard, so a repeated success still
		// clears it exactly once.
		if (isSuccess)
			updateUsedCouponState();

		Intent intent = new Intent();
		if(isSuccess){
			intent.setClass(getActivity(), PaySuccessActivity.class);
		}else{
			intent.setClass(getActivity(), PayFailedActivity.class);
		}
		if (UbiaUtil.isDoubleClick()){
			return;
		}
		startActivity(intent);
	}

	private Handler alipayHandler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			// Only message 99 is handled. Any result text containing "Success" goes to the success
			// screen and every other text to the failure screen.
			if (msg.what == 99) {
				String alipy_result = (String) msg.obj;
				if(alipy_result.contains("Success")){
					goPayResult(true);
				}else{
					goPayResult(false);
				}
			}

			return false;
		}
	});

	Handler	payHandler	= new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			// Every reply closes the wait dialog first, whatever its code.
			dismissWaitDialog(getActivity());
			switch (msg.what) {
			case HANDLER_SERVICE:
				try {
					SubscriptionServiceList.Resp serviceListRes = (SubscriptionServiceList.Resp) msg.getData().getSerializable("serviceList");
					List<SubscriptionServiceList.Resp.DataBean.ServiceListBean> slist = serviceListRes.getData().getService_list();
					serviceList = new ArrayList<ServiceList>();
					if(serviceListRes.getData().getFree_service_tip()!=null) {
						freeTv.setText(serviceListRes.getData().getFree_service_tip());
						freeTv.setTextColor(getResources().getColor(R.color.orange));
						freeTv.getPaint().setFakeBoldText(true);
					}
					for(SubscriptionServiceList.Resp.DataBean.ServiceListBean slb:slist) {
						// A group is kept only when it has products. A group whose ident contains
						// "Bird" is also dropped when the device already has lifetime free bird
						// detection with a non-empty service ident.
						if(slb.getProducts()!=null &&slb.getProducts().size() != 0 && !(slb.getIdent().contains("Bird") && sList != null && !TextUtils.isEmpty(sList.getServices().getBirdDetection().getService_ident())&& sList.getServices().getBirdDetection().isIs_lifetime_free_bird())) {
							ServiceList sl = new ServiceList();
							sl.setName(slb.getName());
							sl.setDesc(slb.getDesc());
							sl.setIdent(slb.getIdent());
							List<Products> splist = new ArrayList<Products>();
							for(SubscriptionServiceList.Resp.DataBean.ServiceListBean.ProductsBean lb:slb.getProducts()) {
								Products spl = new Products();
								spl.setDay_num(String.valueOf(lb.getDays()));
								// Takes the first detail that is a subscription with pay channels,
								// storing its amount as both prices. A product with no such detail
								// is still added, carrying only its day count.
								for(SubscriptionServiceList.Resp.DataBean.ServiceListBean.ProductsBean.ProductDetailsBean ldb:lb.getProduct_details()) {
									if(ldb.isIs_subscription() && ldb.getAndroid_subscription_pay_channels()!=null) {
										spl.setAmount_cny(Float.parseFloat(ldb.getAmount()));
										spl.setAmount_usd(Float.parseFloat(ldb.getAmount()));
										spl.setCurrency(ldb.getCurrency());
										spl.setId(ldb.getId());
										break;
									}
								}
								splist.add(spl);
							}
							sl.setProducts(splist);
							serviceList.add(sl);
						}
					}
					//加入升级服务
					if(serviceListRes.getData().getUpgrade_service_list()!=null&& serviceListRes.getData().getUpgrade_service_list().size()>0) {
						addUpgradeServer(serviceListRes.getData().getUpgrade_service_list());
					}
					if(serviceList!=null) {
						
						LogUtils.dTag("guo..alipay", "serviceList)="+serviceList);
						fillProductToUI(); 

					}   
				} catch(Exception e){
					e.printStackTrace();
				}
				break;
			case HANDLER_FAIL:
				String msg_ = msg.getData().getString("msg");
				getHelper().showMessage(msg_);
				dismissWaitDialog(getActivity());
				break;
			case HANDLER_ADDORDER:
				order = (Order) msg.getData().getSerializable("order");
				// A non-zero code shows the server message. Code 0 opens the payment-method dialog
				// for this order.
				if (Integer.valueOf(order.getCode()) != 0) {
					getHelper().showMessage(order.getMsg());
				} else {
					// 显示支付界面
					showPayDialog();
				}
				break;
			case HANDLER_ALIPAYSIGN:
				PaySign paySign = (PaySign) msg.getData().getSerializable("sign");
				if (paySign != null) {
					payAli(paySign.getOrderInfo());
				}
				break;
			case HANDLER_WEIXINSIGN:
				WeixinOrder wxOrder = (WeixinOrder) msg.getData().getSerializable("sign");
				if (wxOrder != null) {
					payWeixin(wxOrder);
				}
				break;
			case HANDLER_VERIFYORDER:
				String verify = msg.getData().getString("verify");
				// Any text containing "success" counts as paid. A null text throws.
				if (verify.contains("success")) {
					goPayResult(true);
				} else {
					goPayResult(false);
				}
				break;
			case HANDLER_CONNECT:
				// A delayed reconnect message from DeviceStateCallbackToUiInterface places the
				// pending order.
				addAliPayOrder();
				break;
			case HANDLER_HISTORY:
				break;
			case HANDLER_UPGRADEORDER:				
				// Opens the pay dialog without a code check, so the reply must carry data.
				upgradeOrder = (com.service.pay.json.order.UpgradeOrder.Resp) msg.getData().getSerializable("order");
				showPayUpgradeDialog();
				break;
			case HANDLER_ACTIVITED_SERVIER:
				dismissWaitDialog(getActivity());
				DialogUtil.getInstance().showTipDialog(getActivity(), getString(R.string.success), getString(R.string.ok), new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						getActivity().finish();
					}
				});
				break;
			case 50008:
				//订单已存在
				showOrderExistDialog();
				break;
			default:
				break;
			}
			return false;
		}
	});

	private void payWeixin(WeixinOrder wxOrder) {
		PayReq request = new PayReq();
		request.appId = wxOrder.getOrder_info().getAppid();
		LogUtils.dTag("guo..payWeixin", "appId=" + wxOrder.getOrder_info().getAppid() + " #############");
		request.partnerId = wxOrder.getOrder_info().getPartnerid();
		LogUtils.dTag("guo..payWeixin", "partnerId=" + wxOrder.getOrder_info().getPartnerid() + " #############");
		request.prepayId = wxOrder.getOrder_info().getPrepayid();
		LogUtils.dTag("guo..payWeixin", "prepayId=" + wxOrder.getOrder_info().getPrepayid() + " #############");
		request.packageValue = wxOrder.getOrder_info().getPkg();
		LogUtils.dTag("guo..payWeixin", "packageValue=" + wxOrder.getOrder_info().getPkg() + " #############");
		request.nonceStr = wxOrder.getOrder_info().getNoncestr();
		LogUtils.dTag("guo..payWeixin", "nonceStr=" + wxOrder.getOrder_info().getNoncestr() + " #############");
		request.timeStamp = wxOrder.getOrder_info().getTimestamp();
		LogUtils.dTag("guo..payWeixin", "timeStamp=" + wxOrder.getOrder_info().getTimestamp() + " #############");
		request.sign = wxOrder.getOrder_info().getSign();
		LogUtils.dTag("guo..payWeixin", "sign=" + wxOrder.getOrder_info().getSign());

		WxModule.getInstance().sendPayReq(request);
	}

	private void payAli(String orderInfo) {
		LogUtils.dTag("guo..orderInfo", "orderInfo="+orderInfo);
		AliPay pay = new AliPay();
		pay.pay(getActivity(), orderInfo, alipayHandler);
	}
	
	private void fillProductToUI() {
		// Shows the group at currService as current, then tags products from the coupon cache. The
		// cache is fetched only when empty.
		listAdapter.setData(serviceList, payType, false, true, false, currService);

		dismissWaitDialog(getActivity());
		queryUsableCouponsForProductTags();
	}

	private void queryUsableCouponsForProductTags() {
		queryUsableCouponsForProductTags(false);
	}

	private void queryUsableCouponsForProductTags(boolean force) {
		if (isCouponQuerying) {
			return;
		}
		// A filled cache is reused unless a refresh is forced. A request already in flight causes
		// the call to be dropped, even a forced one.
		if (!force && !UsableCouponCache.isEmpty()) {
			updateProductCouponTags();
			return;
		}

		isCouponQuerying = true;
		UbiaApiType_GetUsableCouponsRequest req = new UbiaApiType_GetUsableCouponsRequest();
		req.product_category = "cloudstorage";
		ServerApiClient.getApiService().callGetUsableCoupons(req)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(response -> {
					isCouponQuerying = false;
					if (response != null && response.getCode() == 0) {
						// A failed or empty reply stores null in the cache, which clears every
						// product's coupon tag instead of leaving stale ones.
						UsableCouponCache.setCoupons(response.getData() != null ? response.getData().list : null);
					} else {
						UsableCouponCache.setCoupons(null);
					}
					updateProductCouponTags();
				}, e -> {
					isCouponQuerying = false;
					UsableCouponCache.setCoupons(null);
					updateProductCouponTags();
				});
	}

	private boolean isUsableCoupon(UbiaApiType_UserCouponInfo coupon, long nowSeconds) {
		String state = coupon.state;
		// An expiry of null or 0 or less means no end. For example, with nowSeconds 1000, an
		// expiry of 999 is unusable and 1001 is usable. Only the states "use_ready" and "using"
		// qualify.
		long endAt = coupon.use_expire_at_utc == null ? 0 : coupon.use_expire_at_utc;
		return ("use_ready".equals(state) || "using".equals(state)) && (endAt <= 0 || endAt > nowSeconds);
	}

	private boolean isCouponCategoryMatched(UbiaApiType_UserCouponInfo coupon, String productCategory) {
		// A coupon for "all" categories matches every product category.
		return "all".equals(coupon.product_category) || productCategory.equals(coupon.product_category);
	}

	private void updateProductCouponTags() {
		if (serviceList == null) {
			return;
		}
		for (ServiceList service : serviceList) {
			if (service.getProducts() == null) {
				continue;
			}
			for (Products product : service.getProducts()) {
				// Tags each product with its best coupon by day count. An empty id means no
				// coupon, and the adapter is refreshed so the tags show.
				String couponId = getMatchedCouponId(product.getDay_num(), "cloudstorage");
				product.setHasUsableCoupon(!TextUtils.isEmpty(couponId));
				product.setUsableCouponId(couponId);
			}
		}
		if (listAdapter != null) {
			listAdapter.notifyDataSetChanged();
		}
	}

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

	private String getMatchedCouponId(String dayNum, String productCategory) {
		// Products whose days fall outside the known month bands get no coupon.
		String month = convertDaysToMonth(dayNum);
		if (TextUtils.isEmpty(month)) {
			return "";
		}
		long nowSeconds = System.currentTimeMillis() / 1000;
		String productId = getDeviceProductId();
		String couponId = "";
		long maxDiscount = Long.MIN_VALUE;
		// Keeps the usable coupon with the highest discount_percent for this month or "all". For
		// month "1", coupon A at 10% for ["1"] and B at 20% for ["all"] yield B. On a tie the
		// first coupon found stays, and coupons with an empty id are skipped.
		for (UbiaApiType_UserCouponInfo coupon : UsableCouponCache.getCoupons()) {
			if (coupon != null
					&& isUsableCoupon(coupon, nowSeconds)
					&& isCouponCategoryMatched(coupon, productCategory)
					&& UsableCouponCache.isCouponProductMatched(coupon, productId)
					&& coupon.months != null
					&& coupon.discount_percent != null) {
				// Only the first month entry that matches is considered per coupon. The break
				// stops the scan whether or not that coupon wins.
				for (String couponMonth : coupon.months) {
					if ("all".equals(couponMonth) || month.equals(couponMonth)) {
						String candidateId = coupon.coupon_id;
						long discount = coupon.discount_percent;
						if (TextUtils.isEmpty(candidateId) || (!TextUtils.isEmpty(couponId) && discount <= maxDiscount)) {
							break;
						}
						couponId = candidateId;
						maxDiscount = discount;
						break;
					}
				}
			}
		}
		return couponId;
	}

	private String getSelectedCouponId() {
		if (serviceList == null || pidList == null || pidList.size() == 0) {
			return "";
		}
		// Only the first selected product is looked up, across all groups. The returned id is the
		// one set during coupon tagging.
		String selectedProductId = pidList.get(0);
		for (ServiceList service : serviceList) {
			if (service.getProducts() == null) {
				continue;
			}
			for (Products product : service.getProducts()) {
				if (selectedProductId.equals(product.getId())) {
					return product.getUsableCouponId();
				}
			}
		}
		return "";
	}

	private String getDeviceProductId() {
		return device != null && device.deviceInfo != null ? device.deviceInfo.productId : "";
	}

	private void updateUsedCouponState() {
		if (TextUtils.isEmpty(pendingCouponId)) {
			return;
		}
		// Clearing the id afterwards makes the later calls from goPayResult, payResultCallback and
		// payCompleteCallback do nothing for the same order.
		UsableCouponCache.markCouponUsed(pendingCouponId);
		pendingCouponId = "";
		updateProductCouponTags();
	}

	private String convertDaysToMonth(String dayNum) {
		try {
			// Maps day counts to coupon month keys, with bands that allow for month lengths. For
			// example 30 gives "1", 90 "3", 180 "6", 365 "12" and 730 "24", while 60 or a
			// non-numeric value gives "".
			int days = Integer.parseInt(dayNum);
			if (days >= 28 && days <= 31) return "1";
			if (days >= 85 && days <= 93) return "3";
			if (days >= 175 && days <= 186) return "6";
			if (days >= 350 && days <= 366) return "12";
			if (days >= 700 && days <= 732) return "24";
		} catch (Exception e) {
			// ignore invalid days
		}
		return "";
	}

	private void gotoPay(int id, String orderId) {
		// Only GPAY and PAYPAL_WEB open a payment page. Any other pay type does nothing.
		switch (payType) {
		case GPAY:
		case PAYPAL_WEB:
			showPalPay(orderId);
			break;
		default:
			break;
		}
	}

	/**
	 * 选择支付方式
	 */
	private void showPayUpgradeDialog() {
		View view = getLayoutInflater().inflate(R.layout.dialog_cloud_pay, null);
		configurePayDialogOptions(view);

		bottomPaydDialog = new Dialog(getActivity());
		bottomPaydDialog.setContentView(view);
		bottomPaydDialog.setCanceledOnTouchOutside(true);
		Window window = bottomPaydDialog.getWindow();
		if (window != null) {
			window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			window.getDecorView().setBackgroundColor(Color.TRANSPARENT);
			window.setGravity(Gravity.BOTTOM);
			window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		bottomPaydDialog.show();

		TextView payPriceTv = (TextView) view.findViewById(R.id.pay_amount_tv);
		// The upgrade amount is shown as returned, with no coupon added back.
		final double amount = upgradeOrder.getData().getAmount();
		final String currency = upgradeOrder.getData().getCurrency();
		showPayAmount(payPriceTv, amount, currency);
		setPayOnClickListener(view, amount, currency, payPriceTv,upgradeOrder.getData().getId(),upgradeOrder.getData().getOrder_id());

	}
	
	/**
	 * 选择支付方式
	 */
	private void showPayDialog() {
		View view = getLayoutInflater().inflate(R.layout.dialog_cloud_pay, null);
		configurePayDialogOptions(view);

		bottomPaydDialog = new Dialog(getActivity());
		bottomPaydDialog.setContentView(view);
		bottomPaydDialog.setCanceledOnTouchOutside(true);
		Window window = bottomPaydDialog.getWindow();
		if (window != null) {
			window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			window.getDecorView().setBackgroundColor(Color.TRANSPARENT);
			window.setGravity(Gravity.BOTTOM);
			window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		bottomPaydDialog.show();

		TextView payPriceTv = (TextView) view.findViewById(R.id.pay_amount_tv);
		// The order amount is treated as the charged price. The coupon discount is added back to
		// give the list price shown in the price row, while the coupon row and total show the
		// discount and the charged amount.
		final double amount = order.getData().getAmount();
		final String currency = order.getData().getCurrency();
		String couponAmount = order.getData().getCoupon_discount_amount();
		double beforeDiscountAmount = calculateBeforeDiscountAmount(amount, couponAmount);
		showPayAmount(payPriceTv, beforeDiscountAmount, currency);
		showCouponAmount(view, couponAmount, String.valueOf(amount), currency);

		setPayOnClickListener(view, beforeDiscountAmount, currency, payPriceTv, order.getData().getId(), order.getData().getOrder_id());
	}

	private void configurePayDialogOptions(View view) {
		// Shows only the GPAY and PAYPAL_WEB choices, checks GPAY and resets payType to match, so
		// each dialog starts from the same choice.
		PayDialogLabelUtil.appendColons(view);
		view.findViewById(R.id.cloud_pay_weixin_rl).setVisibility(View.GONE);
		view.findViewById(R.id.cloud_pay_alipay_rl).setVisibility(View.GONE);
		view.findViewById(R.id.cloud_pay_stripe_rl).setVisibility(View.GONE);
		view.findViewById(R.id.cloud_pay_pingpong_rl).setVisibility(View.GONE);
		view.findViewById(R.id.cloud_pay_paypal_btn).setVisibility(View.GONE);
		view.findViewById(R.id.cloud_pay_gpay_rl).setVisibility(View.VISIBLE);
		view.findViewById(R.id.cloud_pay_paypal_rl).setVisibility(View.VISIBLE);
		view.findViewById(R.id.cloud_pay_paypal_web_btn).setVisibility(View.VISIBLE);
		view.findViewById(R.id.gpay_check_img).setVisibility(View.VISIBLE);
		view.findViewById(R.id.paypal_check_web_img).setVisibility(View.GONE);
		payType = PayType.GPAY;
	}

	private void showPayAmount(TextView payPriceTv, double amount, String currency) {
		// A null currency leaves the text unchanged. For example 4.99 in "EUR" shows "€4.99", and
		// any currency not listed shows "$ 4.99 USD".
		if (currency != null) {
			if("GBP".equals(currency)) {
				payPriceTv.setText("￡" + amount);
			} else if("EUR".equals(currency)) {
				payPriceTv.setText("€" + amount);
			} else if("CNY".equals(currency)) {
				payPriceTv.setText("￥" + amount);
			} else if("JPY".equals(currency)) {
				payPriceTv.setText("￥ " + amount + " JPY");
			} else {
				payPriceTv.setText("$ " + amount + " USD");
			}
		}
	}

	private void showCouponAmount(View view, String couponAmount, String originalAmount, String currency) {
		View couponAmountLl = view.findViewById(R.id.coupon_amount_ll);
		TextView couponAmountTv = (TextView) view.findViewById(R.id.coupon_amount_tv);
		View totalAmountLl = view.findViewById(R.id.total_amount_ll);
		TextView totalAmountTv = (TextView) view.findViewById(R.id.total_amount_tv);
		// Layouts without the coupon and total rows skip this silently.
		if (couponAmountLl == null || couponAmountTv == null || totalAmountLl == null || totalAmountTv == null) {
			return;
		}
		// A missing or zero coupon hides both rows. For a coupon "1" on "8.99" USD, the rows read
		// "- USD 1.00" and "USD 8.99".
		if (TextUtils.isEmpty(couponAmount) || isZeroAmount(couponAmount)) {
			couponAmountLl.setVisibility(View.GONE);
			totalAmountLl.setVisibility(View.GONE);
			return;
		}
		couponAmountLl.setVisibility(View.VISIBLE);
		totalAmountLl.setVisibility(View.VISIBLE);
		couponAmountTv.setText(formatAmountText(couponAmount, currency, true));
		totalAmountTv.setText(formatAmountText(calculateTotalAmount(originalAmount, couponAmount), currency, false));
	}

	private String calculateTotalAmount(String originalAmount, String couponAmount) {
		try {
			// The total is the charged amount with trailing zeros removed: "8.90" becomes "8.9".
			// Text that does not parse is returned unchanged.
			return new BigDecimal(originalAmount).stripTrailingZeros().toPlainString();
		} catch (Exception e) {
			return originalAmount;
		}
	}

	private double calculateBeforeDiscountAmount(double beforeDiscountAmount, String couponAmount) {
		try {
			// BigDecimal avoids float error in the sum. For example 8.99 plus a coupon of "1.00"
			// gives 9.99, and a coupon of 0, a negative coupon or unparseable text leaves 8.99.
			BigDecimal amount = BigDecimal.valueOf(beforeDiscountAmount);
			if (!TextUtils.isEmpty(couponAmount)) {
				BigDecimal coupon = new BigDecimal(couponAmount);
				if (coupon.compareTo(BigDecimal.ZERO) > 0) {
					amount = amount.add(coupon);
				}
			}
			return amount.doubleValue();
		} catch (Exception e) {
			return beforeDiscountAmount;
		}
	}

	private String formatAmountText(String amount, String currency, boolean prefixMinus) {
		String prefix = prefixMinus ? "- " : "";
		String formattedAmount = prefixMinus ? formatCouponAmount(amount) : amount;
		if (TextUtils.isEmpty(currency)) {
			return prefix + formattedAmount;
		}
		return prefix + currency + " " + formattedAmount;
	}

	private String formatCouponAmount(String amount) {
		try {
			// Rounds half up to two places: "1.005" becomes "1.01" and "2" becomes "2.00".
			return new BigDecimal(amount).setScale(2, RoundingMode.HALF_UP).toPlainString();
		} catch (Exception e) {
			return amount;
		}
	}

	private boolean isZeroAmount(String amount) {
		try {
			// Text that does not parse counts as non-zero, so the coupon rows stay visible.
			return Double.parseDouble(amount) == 0D;
		} catch (Exception e) {
			return false;
		}
	}

	private void setPayOnClickListener(View view, final double amount, final String currency, final TextView payPriceTv, int id, String orderId) {

		// The two payment rows act as a radio pair. Each sets payType, moves the check mark and
		// redraws the same amount.
		view.findViewById(R.id.cloud_pay_paypal_web_btn).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				view.findViewById(R.id.paypal_check_web_img).setVisibility(View.VISIBLE);
				view.findViewById(R.id.gpay_check_img).setVisibility(View.GONE);
				payType = PayType.PAYPAL_WEB;
				showPayAmount(payPriceTv, amount, currency);
			}
		});
		view.findViewById(R.id.cloud_pay_gpay_rl).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				view.findViewById(R.id.paypal_check_web_img).setVisibility(View.GONE);
				view.findViewById(R.id.gpay_check_img).setVisibility(View.VISIBLE);
				payType = PayType.GPAY;
				showPayAmount(payPriceTv, amount, currency);
			}
		});
		view.findViewById(R.id.cloud_pay_btn).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				gotoPay(id,orderId);//根据支付方式支付
				// Recorded after the payment page opens so a later result check or
				// onActivityResult knows which order to test or cancel.
				webPayId = orderId;
				bottomPaydDialog.dismiss();
			}
		});
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.open_btn:
			Button openBtn  = (Button)v;
			// The action depends on the label that isSubscribe and the group listeners last set.
			// The upgrade label upgrades, the resume label reactivates payId, and any other label
			// places a new order.
			if(openBtn.getText().toString().equals(getString(R.string.update_service))) {
				upgradeService();
			} else if(openBtn.getText().toString().equals(getString(R.string.camera_subscription_in_resume))) {
				activateService(payId);
			} else {
				if(isCloudBird ) {
					try{
						// A cloud bird order asks for confirmation only when both bird and cloud
						// service have more than expireDay days left, and the tip shows the bird
						// days. Without sList both counts are 0, so the order goes ahead.
						long bday = sList != null ? getExpireDay(sList.getServices().getBirdDetection().getService_end()) : 0;
						long uday = sList != null ? getExpireDay(sList.getServices().getUcloud().getService_end()) : 0;
						if(bday > expireDay &&uday>expireDay) {
							String tip = String.format(getString(R.string.days_of_service_left), bday);

							showComfirmDialog2 = DialogUtil.getInstance().showComfirmDialog(getActivity(), null,getString(R.string.ok),tip, new OnClickListener() {

								@Override
								public void onClick(View v) {
									showComfirmDialog2.dismiss();
									addAliPayOrder();
								}
							});
						} else {
							addAliPayOrder();
						}
					} catch(Exception e) {
						// A failure while reading the end dates is logged and no order is placed.
						LogUtils.eTag(this.getClass().getName(), "crash", e.getMessage());
					}
				} else if(isBird) {
					try{
						long bday = sList != null ? getExpireDay(sList.getServices().getBirdDetection().getService_end()) : 0;
						if(bday > expireDay) {
							String tip = String.format(getString(R.string.days_of_service_left), bday);

							showComfirmDialog2 = DialogUtil.getInstance().showComfirmDialog(getActivity(), null,getString(R.string.ok),tip, new OnClickListener() {

								@Override
								public void onClick(View v) {
									showComfirmDialog2.dismiss();
									addAliPayOrder();
								}
							});
						} else {
							addAliPayOrder();
						}
					} catch(Exception e) {
						LogUtils.eTag(this.getClass().getName(), "crash", e.getMessage());
					}
					
				} else {
					try{
						long day = sList != null ? getExpireDay(sList.getServices().getUcloud().getService_end()) : 0;
						if(day >expireDay) {
							String tip = String.format(getString(R.string.days_of_service_left), day);

							showComfirmDialog2 = DialogUtil.getInstance().showComfirmDialog(getActivity(), null,getString(R.string.ok),tip, new OnClickListener() {

								@Override
								public void onClick(View v) {
									showComfirmDialog2.dismiss();
									addAliPayOrder();
								}
							});
						} else {
							addAliPayOrder();
						}
					} catch(Exception e) {
						LogUtils.eTag(this.getClass().getName(), "crash", e.getMessage());
					}
					
				}
			}
			break;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * 获取当前距离有效期结束的天数
	 */
	private long getExpireDay(String endTime) {

		// The parsed end time is compared with the current time in seconds.
		long timeStamp = DateUtil.formatToCloudSaveDateStyleMs(endTime);

		long currTimeStamp = System.currentTimeMillis()/1000;//转秒
		// Integer division truncates, so 200 days and 5 hours left gives 200 and a past end gives
		// a negative count.
		long day = (timeStamp - currTimeStamp) / (24 * 3600);
		return day;
	}

	private void showOrderExistDialog() {
		// Going on shows all orders in the history screen. Cancelling only closes the dialog.
		orderExistDialog = DialogUtil.getInstance().showComfirmDialog(getActivity(), null, getString(R.string.go_to_operation), getString(R.string.cancel), getString(R.string.order_unpaid_tip), 0,
				new OnClickListener() {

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

	private void gotoHistory() {
		Intent intent = new Intent();
		intent.putExtra("uid", uid);
		intent.putExtra("isAll",isAllOrder);
		intent.setClass(getActivity(), PayHistoryActivity.class);
		if (UbiaUtil.isDoubleClick()){
			return ;
		}
		// Skipped when the double-click guard fires, leaving isAllOrder set to true.
		startActivity(intent);
	}

	private void addUpgradeServer(List<SubscriptionServiceList.Resp.DataBean.UpgradeServiceListBean> ulist) {
		// Uses the same product mapping as subscription groups. The groups are appended to
		// serviceList, so the list must already exist.
		for(SubscriptionServiceList.Resp.DataBean.UpgradeServiceListBean usb:ulist) {
			ServiceList sl = new ServiceList();
			sl.setName(usb.getName());
			sl.setDesc(usb.getDesc());
			sl.setIdent(usb.getIdent());
			sl.setUpgrade(true);
			List<Products> splist = new ArrayList<Products>();
			for(SubscriptionServiceList.Resp.DataBean.UpgradeServiceListBean.ProductsBeanX lb:usb.getProducts()) {
				Products spl = new Products();
				spl.setDay_num(String.valueOf(lb.getDays()));
				for(SubscriptionServiceList.Resp.DataBean.UpgradeServiceListBean.ProductsBeanX.ProductDetailsBeanX ldb:lb.getProduct_details()) {
					if(ldb.isIs_subscription() && ldb.getAndroid_subscription_pay_channels()!=null) {
						spl.setAmount_cny(Float.valueOf(ldb.getAmount()));
						spl.setAmount_usd(Float.valueOf(ldb.getAmount()));
						spl.setId(ldb.getId());
						spl.setCurrency(ldb.getCurrency());
						break;
					}
				}
				splist.add(spl);
			}
			sl.setProducts(splist);
			serviceList.add(sl);
		}
		
	}

	@Override
	public void DeviceStateCallbackToUiInterface(String uid, int status) {
		// Any state change of any device closes the wait dialog, even for another uid.
		dismissWaitDialog(getActivity());
		switch (status) {
			case 3:
			case 4:
			case 5:
				// Only a reconnect this screen asked for, of its own device, creates the one
				// pending order request.
				if(alexaOrderPending && uid != null && uid.equals(this.uid) && !payHandler.hasMessages(HANDLER_CONNECT)) {
					// The flag is cleared before the one-second delay, so further state changes
					// during that delay add no second order.
					alexaOrderPending = false;
					payHandler.sendEmptyMessageDelayed(HANDLER_CONNECT, 1000L);
				}
				break;
		}

	}

	@Override
	public void DeviceLoginCallbackToUiInterface(String uid, byte[] userName, byte[] userPass, String nickname) {
		
	}

	@Override
	public void IOCtrlResultCallback(int cmd, int resultCode, int type, byte[] data, int dataLength) {
		switch(type) {
		case 55://打开 Alexa
			// Only IO-control type 55 is handled, and only when the byte at index 6 of its data is
			// 0.
			if(data[6]==0) {
				updateAlexaStatus();
				
			}
			break;
		}
	}

	@Override
	public void payResultCallback(int resultCode) {
		// Code 0 marks the order's coupon used. The Alexa status is fetched only when isAlexa is
		// set.
		if (resultCode == 0) {
			updateUsedCouponState();
			if(isAlexa)
				getAlexaStatus();
		}
	}

	@Override
	public void payCompleteCallback() {
		updateUsedCouponState();
		// A 4G device with ourSim equal to 1 checks its data plan first and stays open. Any other
		// device finishes the activity.
		if(DeviceUtil.is4GDevice(device.deviceInfo) && device.deviceInfo.ourSim == 1) {
			getCardServices();
		} else {
			getActivity().finish();
		}
		
	}

	private void getAlexaStatus() {
		NewApiHttpClient instance = NewApiHttpClient.getInstance();
		AlexaJsonBean.Alexa alexa = new AlexaJsonBean().new Alexa();
		alexa.setDevice_uid(uid);
		alexa.setToken(getHelper().getConfig("TOKEN"));
		instance.getAlexaStatus(getActivity(), alexa, new JsonHttpResponseHandler() {
			@Override
			public void onStart() {
				super.onStart();
				showWaitDialog(getActivity());
			}

			@Override
			public void onSuccess(int statusCode, JSONObject response) {
				LogUtils.dTag("guo..", "getAlexaStatus response:" + response.toString());
				dismissWaitDialog(getActivity());
				int code = response.optInt("code");
				switch (code) {
				case 0:
					Gson gson = new Gson();
					// Stores the returned Alexa id and end time on the device's advanced settings.
					// Other codes and failures only close the wait dialog.
					AlexaJsonBean.Alexa.Resp jsonBean = gson.fromJson(response.toString(), AlexaJsonBean.Alexa.Resp.class);
					AlexaJsonBean.Alexa.Resp.DataBean alexa = jsonBean.getData();
					
					String alexaId= alexa.getAlexa_id();
					int alexaTime = alexa.getTimestamp_end();
					device.advancedSettings.setAlexId(alexaId, alexaTime);
					break;
				}
			}

			@Override
			public void onFailure(Throwable e, JSONObject errorResponse) {
				dismissWaitDialog(getActivity());
			}

		});
	}
	
	private void updateAlexaStatus() {
		NewApiHttpClient instance = NewApiHttpClient.getInstance();
		AlexaJsonBean.AlexaUst alexa = new AlexaJsonBean().new AlexaUst();
		alexa.setDevice_uid(uid);
		alexa.setToken(getHelper().getConfig("TOKEN"));
		instance.alexaUpdate(getActivity(), alexa, new JsonHttpResponseHandler() {
			@Override
			public void onStart() {
				super.onStart();
			}

			@Override
			public void onSuccess(int statusCode, JSONObject response) {
				// The update's reply is logged and not otherwise used.
				LogUtils.dTag("guo..", "getSimCardService response:" + response.toString());
			}

			@Override
			public void onFailure(Throwable e, JSONObject errorResponse) {
				dismissWaitDialog(getActivity());
			}

		});
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			case 1:
				// Request code 1 with RESULT_OK and data, while an order is pending, is treated as
				// a failed subscription payment. Confirming cancels that order, clears webPayId
				// and switches to single purchase.
				if (resultCode == Activity.RESULT_OK && data != null && !TextUtils.isEmpty(webPayId)) {
					UserManager.getInstance().getUser().markSubscriptionPaymentFailed();
					failedDialog = DialogUtil.getInstance().showComfirmDialog(getContext(), null, getString(R.string.ok),getString(R.string.cancel), getString(R.string.cloud_subscription_payment_failed),new OnClickListener() {
						@Override
						public void onClick(View v) {
							failedDialog.dismiss();
							UbiaApiType_CancelOrderRequest req = new UbiaApiType_CancelOrderRequest();
							req.order_id = webPayId;
							ServerApiClient.getApiService().callCancelOrder(req).subscribeOn(Schedulers.io())
									.observeOn(AndroidSchedulers.mainThread())
									.subscribe(response -> {}, e->{});
							webPayId = "";
							gotoPayService();
						}
					},  null);
				}
				break;
		}
	}

	public void getCardServices() {
		this.showWaitDialog(getActivity());
		UbiaApiType_Card4gInfoReq req = new UbiaApiType_Card4gInfoReq();
		// Queries the SIM card by the device's ICCID.
		req.icc_id = device.deviceInfo.iccid;
		ServerApiClient.getApiService().callCard4gInfo(req)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(response -> {
					dismissWaitDialog(getActivity());
					if(response.getCode() == 0) {
						UbiaApiType_Card4gInfoReplyData.Data data = response.getData();
						// Checks in order. A trial-only plan gives the trial tip. An expired or
						// run-out plan, or one never activated, gives the exhausted tip. An
						// expiring or low plan gives the expiring tip. card_pkg_expire_status is
						// compared with values from both the expiry and flow enums, and any other
						// status shows nothing and leaves the activity open.
						if(data.only_has_trial) {
							showPurchaseTipDialog(getString(R.string.pay_device_trial_data_plan_expire_tip));

						} else if (data.card_pkg_expire_status.equals(UbiaApiType_CardPkgExpireStatusEnum.CardPkgExpireStatus_Expired.getValue()) ||
								data.card_pkg_expire_status.equals(UbiaApiType_CardPkgFlowStatusEnum.CardPkgFlowStatus_RunOut.getValue())||
								StringUtils.isEmpty(data.activated_at)) {

							showPurchaseTipDialog(getString(R.string.pay_device_data_plan_exhausted_tip));
						} else if (data.card_pkg_expire_status.equals(UbiaApiType_CardPkgExpireStatusEnum.CardPkgExpireStatus_SoonToExpire.getValue())||
								data.card_pkg_expire_status.equals(UbiaApiType_CardPkgFlowStatusEnum.CardPkgFlowStatus_Low.getValue())){
							showPurchaseTipDialog(getString(R.string.pay_device_data_plan_expiring_tip));
						}
					}
				}, e-> dismissWaitDialog(getActivity()));
	}

	private void showPurchaseTipDialog(String text) {
		// The purchase choice opens the SIM card service screen for this device and finishes the
		// current activity. Cancel only closes the dialog.
		showComfirmDialog2 = DialogUtil.getInstance().showComfirmDialog(getActivity(), null, getString(R.string.pay_purchase), getString(R.string.cancel), text, new OnClickListener() {
			@Override
			public void onClick(View v) {
				showComfirmDialog2.dismiss();
				if(device != null) {
					try {
						Intent intent = new Intent(getActivity(), SimCardServiceActivity.class);
						intent.putExtra("uid", device.getUid());
						intent.putExtra("iccid", device.deviceInfo.iccid);
						startActivity(intent);
						getActivity().finish();
					} catch(Exception e) {
						e.printStackTrace();
					}
				}
			}
		}, null);
	}
}
