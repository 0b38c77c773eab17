/*
 * Lists the paid and trial services available for one camera, lets the user select a single
 * product, creates an order for it and sends that order to the chosen payment method.
 * getServiceList asks PayUtil for the catalogue, and payHandler turns the reply into serviceList,
 * which feeds the expandable list and the coupon tags. Group and child clicks fill pidList and the
 * isAlexa, isBird and isCloudBird flags that the Open button's onClick reads. An order goes from
 * onClick to addAliPayOrder, then to the HANDLER_ADDORDER reply, showPayDialog and gotoPay.
 * Results come back through alipayHandler, payHandler and the pay-result callbacks, and each ends
 * in goPayResult, a data-plan check or closing the activity.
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
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sylato.UBell.R;
import cn.sylato.activity.SimCardServiceActivity;
import cn.sylato.base.BaseFragment;
import cn.sylato.bean.json.AlexaJsonBean;
import cn.sylato.bean.json.DeviceServiceJsonBean;
import cn.sylato.bean.json.DeviceServiceNewJsonBean;
import cn.sylato.manager.UsableCouponCache;
import cn.sylato.mv.data.busevent.ConstantsEvent;
import cn.sylato.mv.ui.pay.HistorySubscriptionCloudOrderFailureEvent;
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
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.http.NewApiHttpClient;
import com.http.ServerApiClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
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
import com.service.pay.paypal.CaptruePaypalOrder;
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

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the device-state, payment-result and IO-control callback for the three managers;
 * initView registers it, so these callbacks only arrive after the view is first built.
 */
public class PayServiceOneFragment extends BaseFragment implements View.OnClickListener, DeviceStateCallbackToUiInterface, PayResultCallBackInterface, IOCtrlCallBackInterface {

	public TextView nameTv;
	public ExpandableListView serviceLv;
	/**
	 * The adapter's statusHashMap maps a product id to its selected flag and drives the check
	 * marks; pidList must be kept in step with it.
	 */
	private ServiceListAdapter listAdapter;
	/**
	 * These are the message codes payHandler switches on; each request passes payHandler to
	 * PayUtil, and HANDLER_CONNECT is also sent locally after an Alexa reconnect.
	 */
	public static final int HANDLER_SERVICE = 1;
	public static final int HANDLER_ADDORDER = 2;
	public static final int HANDLER_ALIPAYSIGN = 3;
	public static final int HANDLER_VERIFYORDER = 4;
	public static final int HANDLER_WEIXINSIGN = 5;
	public static final int HANDLER_HISTORY = 6;
	public static final int HANDLER_CONNECT = 7;
	public static final int HANDLER_UPGRADEORDER = 8;
	public static final int HANDLER_ACTIVITED_SERVIER = 9;
	public static final int HANDLER_CAPTUREPAYPAL = 10;
	public static final int HANDLER_FAIL = -1;
	/**
	 * month and serverIden are read only by the level-price branch of addAliPayOrder.
	 */
	public int month;
	public Button openBtn;
	public TextView freeTv;
	public ImageView scanBtn;
	private ProgressDialog progressDialog;
	private View rootView;
	Dialog orderExistDialog;
	/**
	 * The dialogs are kept in fields so that their own button listeners can dismiss them;
	 * showComfirmDialog2 is reused by several flows.
	 */
	private Dialog showTipDialog, showComfirmDialog, showComfirmDialog2;
	private Dialog bottomPaydDialog;
	private int currService;
	/**
	 * sList is the device's service record from the "slist" argument; its cloud, bird and Alexa
	 * sections supply the subscription state, the trial flag and the remaining days.
	 */
	private DeviceServiceNewJsonBean.ItemsBean sList;
	private String uid;
	public String serverIden;
	private Device device;
	private String payId;
	/**
	 * isAlexa, isBird and isCloudBird are set on group expansion and choose which remaining-days
	 * check the Open button runs.
	 */
	private boolean isAllOrder, isBird, isCloudBird, isAlexa, needUpgrade, isHasFreeService;
	private UpgradeOrder.Resp upgradeOrder;
	/**
	 * order and upgradeOrder hold the last created orders; showStripePay uses order when it exists
	 * and falls back to upgradeOrder.
	 */
	private Order order;
	/**
	 * serviceList is built in the HANDLER_SERVICE case, and its indexes are the ExpandableListView
	 * group positions.
	 */
	private List<ServiceList> serviceList;
	private String currency;
	/**
	 * payType is overwritten every time configurePayDialogOptions runs, so the initial PAYPAL
	 * value only holds until the first pay sheet opens.
	 */
	private PayType payType = PayType.PAYPAL;
	NewApiHttpClient httpClient = NewApiHttpClient.getInstance();
	/**
	 * pidList holds the ids of the selected products; the coupon sent with addOrderV2 is taken
	 * from its first entry.
	 */
	private List<String> pidList = new ArrayList<>();
	private Upgrade upgrade;
	/**
	 * This is the threshold in days above which the Open button asks for confirmation before
	 * ordering.
	 */
	private long expireDay = 180;
	/**
	 * pendingCouponId is the coupon attached to the order in flight; it is consumed by
	 * updateUsedCouponState only after a successful payment.
	 */
	private String pendingCouponId = "";
	private boolean isCouponQuerying;
	/**
	 * Set by the Open button before a reconnect, and cleared by the state callback when it
	 * schedules the order.
	 */
	private boolean alexaOrderPending;


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The view is inflated and wired only once; when the fragment's view is recreated, the
		// cached rootView is reused, so the list state and the bus subscriptions are not
		// duplicated.
		super.onCreate(savedInstanceState);
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.activity_my_cloud_pay, null);
			initView();
			registerRxBus();
			LogUtils.dTag("guo..PhotoFragment", "cloudListFragment ..onCreateView.");
		} else {
			// A cached view that is still attached to its old container must be detached first,
			// because Android refuses to add a view that already has a parent.
			ViewGroup parent = (ViewGroup)rootView.getParent();
			if (parent != null) {
				parent.removeView(rootView);
			}


		}
		return rootView;
	}

	private void initView() {
		nameTv = rootView.findViewById(R.id.device_name_tv);
		serviceLv = rootView.findViewById(R.id.service_lv);
		freeTv = rootView.findViewById(R.id.free_tv);
		openBtn = rootView.findViewById(R.id.open_btn);
		rootView.findViewById(R.id.ti).setVisibility(View.GONE);
		// Without the "slist" argument, uid and name are read from separate arguments and sList
		// stays null.
		sList = (DeviceServiceNewJsonBean.ItemsBean)getArguments().getSerializable("slist");
		if (sList != null) {
			nameTv.setText(sList.getName());
			uid = sList.getUid();

		} else {
			uid = getArguments().getString("uid");
			String DevName = getArguments().getString("name");
			nameTv.setText(DevName);
		}
		// The device found by uid is used for the Alexa status, reconnects, SIM details and the
		// product id used for coupon matching.
		device = DeviceManagerment.getDevice(uid);
		// Registers with the three callback managers before the catalogue request starts.
		DeviceStateCallbackInterfaceToUi_Manager.getInstance().setCallback(this);
		PayResultCallbackInterface_Manager.getInstance().setCallback(this);
		IOCtrlCallbackInterface_Manager.getInstance().setCallback(this);
		initEventListener();
		initListView();
		getServiceList();
	}

	private void initListView() {
		// Both row buttons carry their group position in the view tag: one starts a free trial for
		// that group, and the other starts an upgrade order for its first product.
		listAdapter = new ServiceListAdapter(getActivity(), new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int p = (int)v.getTag();
				freeTrial(p);
			}
		}, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int p = (int)v.getTag();
				upgradeService(p);
			}
		});
		serviceLv.setAdapter(listAdapter);
		serviceLv.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
			@Override
			public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
				// Returning false lets the list expand or collapse the group itself, which is what
				// runs the two listeners below.
				return false;
			}
		});
		// Collapsing a group deselects all of its products; once nothing is selected anywhere, the
		// Open button is disabled and greyed.
		serviceLv.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
			public void onGroupCollapse(int groupPosition) {
				for (Products p : serviceList.get(groupPosition).getProducts()) {
					listAdapter.statusHashMap.put(p.getId(), false);
					pidList.remove(p.getId());
				}
				listAdapter.notifyDataSetChanged();
				if (pidList.size() == 0) {
					LogUtils.dTag("guo..", "onGroupCollapse");
					openBtn.setEnabled(false);
					openBtn.setTextColor(getResources().getColor(R.color.gray_color));
				}
			}
		});
		serviceLv.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
			public void onGroupExpand(int groupPosition) {
				// A nonzero isSubscribe result leaves the group open but selects nothing, and
				// isSubscribe has already set the Open button's text and state.
				if (isSubscribe(serviceList.get(groupPosition).getIdent(), groupPosition, 0) != 0) {
					return;
				}
				// Clearing pidList and collapsing every other group keeps the selection inside one
				// group; each collapse also runs the collapse listener, which may disable the Open
				// button until it is re-enabled below.
				pidList.clear();
				for (int i = 0; i < serviceList.size(); i++) {
					if (i != groupPosition) {
						serviceLv.collapseGroup(i);
					}

				}
				// For the Alexa group, a device whose alexaStatus is 0 gets a tip about the Alexa
				// id first, but the product is still selected.
				if (serviceList.get(groupPosition).getIdent().equals("Alexa")) {
					isAlexa = true;
					if (device.deviceInfo.alexaStatus == 0) {
						DialogUtil.getInstance().showTipDialog(getActivity(), getString(R.string.pay_alexaid_first_tip), getString(R.string.ok), null);
					}
				} else {
					isAlexa = false;
				}
				if (serviceList.get(groupPosition).getIdent().equals("BirdDetection")) {
					isBird = true;
				} else {
					isBird = false;
				}
				// Both bird idents count as combined cloud-and-bird plans, so onClick checks them
				// against both the bird and the cloud end dates.
				if (serviceList.get(groupPosition).getIdent().equals("Ucloud7BirdDet") ||
						serviceList.get(groupPosition).getIdent().equals("Ucloud30BirdDet")) {
					isCloudBird = true;
				} else {
					isCloudBird = false;
				}
				// Preselects the product at productIndex, which is normally 0 but is set by the
				// order-failure events so that a retried plan is highlighted; an index past the
				// group's products throws here.
				String id = serviceList.get(groupPosition).getProducts().get(productIndex).getId();
				currency = serviceList.get(groupPosition).getProducts().get(productIndex).getCurrency();
				listAdapter.statusHashMap.put(id, true);
				pidList.add(id);

				listAdapter.notifyDataSetChanged();
				openBtn.setEnabled(true);
				openBtn.setTextColor(getResources().getColor(R.color.orange));
				// productIndex is reset to 0 in both cases, so an index chosen by an event applies
				// to one expansion only.
				productIndex = productIndex > 0 ? 0 : 0;
			}
		});
		serviceLv.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
			@Override
			public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
				String op = serviceList.get(groupPosition).getProducts().get(childPosition).getId();
				for (Products p : serviceList.get(groupPosition).getProducts()) {
					if (op.equals(p.getId())) {
						boolean status = listAdapter.statusHashMap.get(p.getId()) == null ? false : listAdapter.statusHashMap.get(p.getId());
						if (status) {
							listAdapter.statusHashMap.put(p.getId(), false);
							pidList.remove(p.getId());
							LogUtils.dTag("guo..", "onChildClick 取消选定产品 :" + p.getId());
						} else {
							listAdapter.statusHashMap.put(p.getId(), true);
							pidList.add(p.getId());
							currency = p.getCurrency();
							LogUtils.dTag("guo..", "onChildClick 已选定产品 :" + p.getId());
						}
					} else {
						listAdapter.statusHashMap.put(p.getId(), false);
						pidList.remove(p.getId());
						LogUtils.dTag("guo..", "onChildClick 取消选定产品 11:" + p.getId());
					}
				}
				listAdapter.notifyDataSetChanged();
				return true;
			}
		});
	}

	/**
	 * productIndex is the product to preselect on the next group expansion; it is written by the
	 * bus events and by onGroupExpand.
	 */
	private int productIndex = 0;

	/**
	 * Reads the last entry of the device's auto-subscribe list and returns 1 when ordering is
	 * blocked, 2 for a matching suspending or suspended subscription, and 0 otherwise, setting the
	 * Open button along the way. groupPro picks the cycle to compare: 0 is one month, 1 is six and
	 * 2 is twelve. Any exception, such as missing service data, is printed and counts as 0.
	 */
	private int isSubscribe(String ident, int groupPosition, int groupPro) {
		try {
			if (sList.getServices().getUcloud().getAuto_subscribe() != null) {
				int size = sList.getServices().getUcloud().getAuto_subscribe().size();
				if (size > 0) {
					DeviceServiceNewJsonBean.ItemsBean.ServicesBean.UcloudBean.AutoSubscribeBeanXX autoSubscribe = sList.getServices().getUcloud().getAuto_subscribe().get(size - 1);
					// A last subscription made through any channel other than "paypal" blocks
					// every group, whatever ident is passed.
					if (!autoSubscribe.getChannel().equals("paypal")) {
						openBtn.setEnabled(false);
						openBtn.setTextColor(getResources().getColor(R.color.gray_color));
						openBtn.setText(R.string.camera_subscription_in_progress);
						return 1;
					}
					LogUtils.dTag("guo..isSubscribe", sList.getServices().getUcloud().getService_ident() + "//" + ident);
					// For an activating or activated subscription, upgrade groups are blocked; for
					// the subscribed ident, the product whose cycle matches is blocked and other
					// cycles re-enable the button. Example: cycle_month 1 with groupPro 0 returns
					// 1.
					if (autoSubscribe.getState().equals("2_activating") || autoSubscribe.getState().equals("3_activated")) {
						if (serviceList.get(groupPosition).isUpgrade()) {
							openBtn.setEnabled(false);
							openBtn.setTextColor(getResources().getColor(R.color.orange));
							openBtn.setText(R.string.camera_subscription_in_progress);
							return 1;
						}
						LogUtils.dTag("guo..Cycle_month()", autoSubscribe.getCycle_month() + "//" + groupPro);
						if (ident.equals(sList.getServices().getUcloud().getService_ident())) {
							if ((autoSubscribe.getCycle_month() == 1 && groupPro == 0) || (autoSubscribe.getCycle_month() == 6 && groupPro == 1) || (autoSubscribe.getCycle_month() == 12 && groupPro == 2)) {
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
					LogUtils.dTag("guo..", "getState=" + autoSubscribe.getState() + "isSubscribe:" + ident + ".." + sList.getServices().getUcloud().getService_ident());
					// For the subscribed ident, suspended states return 2 whatever the cycle, but
					// the button stays enabled only when the cycle does not match.
					if (autoSubscribe.getState().equals("4_suspending") || autoSubscribe.getState().equals("5_suspended")) {
						if (ident.equals(sList.getServices().getUcloud().getService_ident())) {
							if ((autoSubscribe.getCycle_month() == 1 && groupPro == 0) || (autoSubscribe.getCycle_month() == 6 && groupPro == 1) || (autoSubscribe.getCycle_month() == 12 && groupPro == 2)) {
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
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	/**
	 * Activates a prepaid service from a scanned link after replacing its ${UID} placeholder with
	 * this device's uid. Reply code 0 shows success, and any other code shows the reply's msg; a
	 * body that cannot be parsed is only printed.
	 */
	private void activateService(String proUrl) {
		String replace = proUrl.replace("${UID}", uid);
		NewApiHttpClient.getInstance().activatePrepaidService(getContext(), replace, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				try {
					String s = new String(responseBody);
					Log.d("guo..", "activateService response:" + s);
					JSONObject jo = new JSONObject(s);
					if (jo.getInt("code") == 0) {
						getHelper().showMessage(R.string.success);

					} else {
						String message = jo.getString("msg");
						getHelper().showMessage(message);
					}


				} catch (JSONException e) {
					e.printStackTrace();
				}
				super.onSuccess(statusCode, headers, responseBody);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				super.onFailure(statusCode, headers, responseBody, error);
			}
		});
	}

	private void initEventListener() {
		openBtn.setOnClickListener(this);
	}

	/**
	 * Opens the web payment page for order oid: PayUtil builds the URL from the login token with
	 * type 1 for GPAY and 0 otherwise, and isOpen is true for every type except GPAY.
	 */
	private void showPalPay(String oid) {
		dismissWaitDialog(getActivity());
		String token = getHelper().getConfig("TOKEN");
		boolean isOpen = false;
		int type = payType == PayType.GPAY ? 1 : 0;
		if (payType != PayType.GPAY) {
			isOpen = true;
		}
		String url = PayUtil.getInstance(getContext()).getPaymentUrl(token, oid, 0, type);
		PayUtil.getInstance(getContext()).openUrl(getActivity(), url, isOpen);
	}

	/**
	 * Builds a checkout link from the existing order, using the first detail's USD amount with a
	 * "$" prefix (4.99 becomes "$4.99"), and opens it in a viewer. With neither order present, an
	 * empty order id and subject and "$0.0" are sent.
	 */
	private void showStripePay(int id) {
		dismissWaitDialog(getActivity());
		String token = getHelper().getConfig("TOKEN");

		String orderid = "";
		double total = 0;
		String subject = "";
		if (order != null) {
			orderid = order.getData().getOrder_id();
			total = order.getData().getDetails().get(0).getamount_usd();
			subject = order.getData().getSubject();
		} else if (upgradeOrder != null) {
			orderid = upgradeOrder.getData().getOrder_id();
			total = upgradeOrder.getData().getDetails().get(0).getAmount_usd();
			subject = upgradeOrder.getData().getSubject();
		}


		String url = PayUtil.getInstance(getActivity()).getStripeUrl(token, orderid, subject, "$" + total);
		Uri uri = Uri.parse(url);
		LogUtils.dTag("guo..Stripe", uri.toString());
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		// UbiaUtil.isDoubleClick suppresses a second launch from a quick repeat tap, as it does in
		// goPayResult and gotoHistory.
		if (!UbiaUtil.isDoubleClick()) {
			startActivity(intent);
		}


	}

	/**
	 * Requests a free trial for this device, always with the service ident "Ucloud"; the group
	 * position p is only logged. Code 0 posts the sticky LIVECLOUDLIST_REFRESH_EVENT_PAY_SUCCESS
	 * event and shows a tip whose OK button closes the activity. Other codes are shown through
	 * NewApiHttpClient.showErrMsg.
	 */
	private void freeTrial(int p) {
		DeviceServiceJsonBean.Request ru = new DeviceServiceJsonBean().new Request();
		ru.setToken(getHelper().getConfig("TOKEN"));
		ru.setDevice_uid(uid);
		ru.setService_ident("Ucloud");
		LogUtils.dTag("guo..freeTrial", "Service_ident=" + serviceList.get(p).getIdent());
		httpClient.freeTrial(getActivity(), ru, new JsonHttpResponseHandler() {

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
				if (code == 0) {
					RxBus.getDefault().postSticky(ConstantsEvent.LIVECLOUDLIST_REFRESH_EVENT_PAY_SUCCESS);
					showTipDialog = DialogUtil.getInstance().showTipDialog(getActivity(), getString(R.string.my_cloud_free_tip), getString(R.string.ok), new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							showTipDialog.dismiss();
							getActivity().finish();
						}
					});
				} else {
					NewApiHttpClient.showErrMsg(getActivity(), code);
				}

			}


			public void onFailure(Throwable error, JSONObject response) {
				LogUtils.dTag("guo..", "freeTrial onFailure:" + error.getMessage());
				getHelper().showMessage(R.string.login_neterror);
				dismissWaitDialog(getActivity());
			}

		});

	}

	@Override
	public void onPause() {
		// Closes any wait dialog when the fragment pauses, for example while a payment page or app
		// is in front.
		dismissWaitDialog(getActivity());
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	public void registerRxBus() {
		// A subscription-order failure reselects the failed plan: the group is found by ident and
		// expanded, and onGroupExpand then preselects the event's product index. The size check
		// against the event's group index runs before the search.
		this.addSubscribe(RxBus.getDefault().toObservableSticky(SubscriptionCloudOrderFailureEvent.class)
				.observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<SubscriptionCloudOrderFailureEvent>() {
					@Override
					public void accept(SubscriptionCloudOrderFailureEvent event) throws Exception {
						if (event == null) {
							return;
						}
						if (listAdapter != null && serviceList != null && serviceList.size() > 0) {
							listAdapter.statusHashMap.clear();
							listAdapter.notifyDataSetChanged();

							if (serviceList.size() > event.getGroupIndex()) {
								for (int i = 0; i < serviceList.size(); i++) {
									if (event.getIdent().equals(serviceList.get(i).ident)) {
										productIndex = event.getProductIndex();
										serviceLv.expandGroup(i, true);
										break;
									}
								}
							}

						}
					}
				}));
		this.addSubscribe(RxBus.getDefault().toObservableSticky(HistorySubscriptionCloudOrderFailureEvent.class)
				.observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<HistorySubscriptionCloudOrderFailureEvent>() {
					@Override
					public void accept(HistorySubscriptionCloudOrderFailureEvent event) throws Exception {
						if (event == null) {
							return;
						}
						// Asks the host PayServiceMainActivity to show single purchases; a null
						// activity skips this, but a host of any other type would fail the cast.
						PayServiceMainActivity payServiceMainActivity = (PayServiceMainActivity)getActivity();
						if (payServiceMainActivity != null) {
							payServiceMainActivity.showSinglePurchaseAfterSubscriptionFailure();
						}
						if (listAdapter != null && serviceList != null && serviceList.size() > 0) {
							listAdapter.statusHashMap.clear();
							listAdapter.notifyDataSetChanged();

							// Matches a product by its day count and its group's desc against the
							// event's days and subject. The break leaves only the product loop, so
							// a match in a later group is expanded too and replaces the earlier
							// selection.
							for (int i = 0; i < serviceList.size(); i++) {
								for (int j = 0; j < serviceList.get(i).getProducts().size(); j++) {
									int days = Integer.parseInt(serviceList.get(i).getProducts().get(j).getDay_num());
									String desc = serviceList.get(i).getDesc();

									if (days == event.getDays() && desc.equals(event.getSubject())) {
										productIndex = j;
										serviceLv.expandGroup(i, true);
										break;
									}
								}

							}

						}
					}
				}));
	}

	private void getServiceList() {
		// Requests the non-subscription catalogue for this uid; the reply is handled by
		// payHandler's HANDLER_SERVICE case, which closes the wait dialog shown here.
		PayUtil.getInstance(getActivity()).getServiceList("non-subscription", uid, payHandler, getActivity());
		showWaitDialog(getActivity());
	}

	/**
	 * Creates the order for the current selection, whichever pay type is used later. With the
	 * "android_level_price" config on, addOrderV3 gets the uid, currency, serverIden and month and
	 * no coupon. Otherwise addOrderV2 gets the selected ids and the coupon of the first one, which
	 * is kept in pendingCouponId. Clearing pendingCouponId first means a coupon from an earlier
	 * order cannot be consumed by this one.
	 */
	private void addAliPayOrder() {
		try {
			pendingCouponId = "";
			if (getHelper().getBooleanConfig("android_level_price", false)) {
				List<String> pid = new ArrayList<>();
				pid.add(uid);
				PayUtil.getInstance(getContext()).addOrderV3(pid, false, currency, serverIden, month, payHandler);
			} else {
				pendingCouponId = getSelectedCouponId();
				PayUtil.getInstance(getActivity()).addOrderV2(getHelper().getConfig("TOKEN"), pidList, currency, false, uid, pendingCouponId, payHandler, getActivity());
			}
			// runOnUiThread shows the dialog on the main thread, and runs it at once if the caller
			// is already on that thread.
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

	/**
	 * Orders an upgrade for group p using its first product's numeric id and currency;
	 * payHandler's HANDLER_UPGRADEORDER case then opens the upgrade pay sheet. A non-numeric
	 * product id throws NumberFormatException.
	 */
	private void upgradeService(int p) {
		int pid = Integer.parseInt(serviceList.get(p).getProducts().get(0).getId());
		String currency = serviceList.get(p).getProducts().get(0).getCurrency();
		String ident = serviceList.get(p).getIdent();
		PayUtil.getInstance(getActivity()).addUpgradeOrder(getHelper().getConfig("TOKEN"), currency, ident, pid, uid, payHandler, getActivity());
		getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				showWaitDialog(getActivity());
			}
		});
	}

	private void wxOrderInfo(int id) {
		PayUtil.getInstance(getActivity()).wxOrderInfo(getHelper().getConfig("TOKEN"), id, payHandler);
	}

	/**
	 * Asks the server to sign the WEIXIN payment; payHandler's HANDLER_WEIXINSIGN case passes the
	 * signed order to payWeixin.
	 */
	private void signWxOrder(int pid, String id) {
		PayUtil.getInstance(getActivity()).signWxOrder(getHelper().getConfig("TOKEN"), pid, id, payHandler);
	}

	/**
	 * Asks the server to sign the ALIPAY order; payHandler's HANDLER_ALIPAYSIGN case passes the
	 * signed string to payAli.
	 */
	private void signOrder(String orderId) {
		PayUtil.getInstance(getActivity()).signOrder(getHelper().getConfig("TOKEN"), orderId, payHandler);
	}


	/**
	 * Opens the success or failure page; only a success consumes pendingCouponId, so a failed
	 * payment leaves the coupon available for a retry.
	 */
	private void goPayResult(boolean isPaySuccess) {
		if (isPaySuccess) {
			updateUsedCouponState();
		}
		Intent scanIntent = new Intent();
		if (isPaySuccess) {
			scanIntent.setClass(getActivity(), PaySuccessActivity.class);
		} else {
			scanIntent.setClass(getActivity(), PayFailedActivity.class);
		}
		if (!UbiaUtil.isDoubleClick()) {
			startActivity(scanIntent);
		}


	}

	/**
	 * Checks the SIM card's data plan by ICCID and prompts the user to buy data when needed. A
	 * trial-only card gets the trial tip; an expired, used-up or never-activated plan gets the
	 * exhausted tip; a plan that is soon to expire or low gets the expiring tip; any other state
	 * shows nothing. Errors and nonzero codes only close the wait dialog.
	 */
	public void getCardServices() {
		showWaitDialog(getActivity());
		UbiaApiType_Card4gInfoReq card4gInfoReq = new UbiaApiType_Card4gInfoReq();
		card4gInfoReq.icc_id = device.deviceInfo.iccid;
		ServerApiClient.getApiService().callCard4gInfo(card4gInfoReq)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(baseResponse -> {
					dismissWaitDialog(getActivity());
					if (baseResponse.getCode() == 0) {
						UbiaApiType_Card4gInfoReplyData.Data data = baseResponse.getData();
						if (data.only_has_trial) {
							showPurchaseTipDialog(getString(R.string.pay_device_trial_data_plan_expire_tip));
						} else {
							// card_pkg_expire_status is compared with values from both the expiry
							// enum and the flow enum.
							if (data.card_pkg_expire_status.equals(UbiaApiType_CardPkgExpireStatusEnum.CardPkgExpireStatus_Expired.getValue()) || data.card_pkg_expire_status.equals(UbiaApiType_CardPkgFlowStatusEnum.CardPkgFlowStatus_RunOut.getValue()) || StringUtils.isEmpty(data.activated_at)) {
								showPurchaseTipDialog(getString(R.string.pay_device_data_plan_exhausted_tip));
							} else if (data.card_pkg_expire_status.equals(UbiaApiType_CardPkgExpireStatusEnum.CardPkgExpireStatus_SoonToExpire.getValue()) || data.card_pkg_expire_status.equals(UbiaApiType_CardPkgFlowStatusEnum.CardPkgFlowStatus_Low.getValue())) {
								showPurchaseTipDialog(getString(R.string.pay_device_data_plan_expiring_tip));
							}
						}
					}
				}, throwable -> {
					dismissWaitDialog(getActivity());
				});
	}

	/**
	 * The purchase button opens SimCardServiceActivity for this device's uid and ICCID and closes
	 * the current activity; Cancel only dismisses the dialog.
	 */
	private void showPurchaseTipDialog(String content) {
		showComfirmDialog2 = DialogUtil.getInstance().showComfirmDialog(getActivity(), null, getString(R.string.pay_purchase), getString(R.string.cancel), content, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showComfirmDialog2.dismiss();
				if (device != null) {
					try {
						Intent intent = new Intent(getActivity(), SimCardServiceActivity.class);
						intent.putExtra("uid", device.getUid());
						intent.putExtra("iccid", device.deviceInfo.iccid);
						startActivity(intent);
						getActivity().finish();
					} catch (Exception e) {
						e.printStackTrace();
					}

				}

			}
		}, null);
	}

	/**
	 * Copies every field of the server-signed order into a PayReq unchanged and hands it to
	 * WxModule to send.
	 */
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

	/**
	 * Starts the AliPay payment with the signed order string; the result comes back to
	 * alipayHandler as message 99.
	 */
	private void payAli(String info) {
		LogUtils.dTag("guo..orderInfo", "orderInfo=" + info);
		AliPay alipay = new AliPay();
		alipay.pay(getActivity(), info, alipayHandler);


	}

	/**
	 * A result string containing "Success" (case-sensitive) counts as paid, and anything else
	 * counts as failed; other message codes are ignored.
	 */
	private Handler alipayHandler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
				case 99:
					String payResult = (String)msg.obj;
					if (payResult.contains("Success")) {
						goPayResult(true);
					} else {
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
	 * Device callbacks hand work to this handler: message 0 closes the wait dialog, message 1
	 * shows the connection-failure message, and IOCtrlResultCallback posts updateAlexaStatus here.
	 */
	Handler uiHandler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
				case 0:
					dismissWaitDialog(getActivity());
					break;
				case 1:
					getHelper().showMessage(getString(R.string.connection_fail));
					break;

			}
			return false;
		}
	});


	/**
	 * Dispatches PayUtil replies and the delayed HANDLER_CONNECT. The wait dialog is closed before
	 * any case runs, so each reply ends the spinner shown for its request.
	 */
	Handler payHandler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			dismissWaitDialog(getActivity());
			switch (msg.what) {
				// Message 50008 shows the unpaid-order dialog, which can lead to the order
				// history.
				case 50008:
					showOrderExistDialog();
					break;
				case HANDLER_CONNECT:
					addAliPayOrder();
					break;
				case HANDLER_FAIL:
					String err = msg.getData().getString("msg");
					getHelper().showMessage(err);
					dismissWaitDialog(getActivity());
					break;
				case HANDLER_SERVICE:
					// Rebuilds serviceList from the catalogue reply; an exception, such as missing
					// sList data, is printed, and fillProductToUI is then not reached.
					try {
						SubscriptionServiceList.Resp subservicelist = (SubscriptionServiceList.Resp)msg.getData().getSerializable("serviceList");
						List<SubscriptionServiceList.Resp.DataBean.ServiceListBean> serviceListBeans = subservicelist.getData().getService_list();
						new Gson().toJson(serviceListBeans);

						serviceList = new ArrayList<>();
						if (subservicelist.getData().getFree_service_tip() != null) {
							freeTv.setText(subservicelist.getData().getFree_service_tip());
							freeTv.setTextColor(getResources().getColor(R.color.orange));
							freeTv.getPaint().setFakeBoldText(true);
						}

						// An upgrade is offered only when the device already has a cloud service
						// ident whose status is not 2 and the reply lists upgrade services.
						if (sList.getServices().getUcloud().getService_ident() != null && sList.getServices().getUcloud().getStatus() != 2) {
							needUpgrade = subservicelist.getData().getUpgrade_service_list().size() > 0 ? true : false;
						} else {
							needUpgrade = false;
						}
						isHasFreeService = subservicelist.getData().isHas_free_service();
						for (SubscriptionServiceList.Resp.DataBean.ServiceListBean serbean : serviceListBeans) {
							// Groups without products are left out so that every group can
							// preselect at least its first product.
							if (serbean.getProducts() == null || serbean.getProducts().size() == 0) {
								continue;
							}
							// skip bird services when the device already has lifetime free bird detection
							if (serbean.getIdent().contains("Bird") && !TextUtils.isEmpty(sList.getServices().getBirdDetection().getService_ident()) && sList.getServices().getBirdDetection().isIs_lifetime_free_bird()) {
								continue;
							}
							ServiceList service = new ServiceList();
							service.setName(serbean.getName());
							service.setDesc(serbean.getDesc());
							service.setIdent(serbean.getIdent());
							List<Products> productList = new ArrayList<>();
							for (SubscriptionServiceList.Resp.DataBean.ServiceListBean.ProductsBean pb : serbean.getProducts()) {
								Products p = new Products();
								p.setDay_num(String.valueOf(pb.getDays()));
								// When a product has several details, each one overwrites the
								// previous values, so the last entry's amount, currency and id are
								// kept. The same amount is stored as both CNY and USD. Example:
								// details [USD 4.99 id 11, EUR 4.59 id 12] give EUR 4.59 with id
								// 12.
								for (SubscriptionServiceList.Resp.DataBean.ServiceListBean.ProductsBean.ProductDetailsBean pdb : pb.getProduct_details()) {
									p.setAmount_cny(Float.parseFloat(pdb.getAmount()));
									p.setAmount_usd(Float.parseFloat(pdb.getAmount()));
									p.setCurrency(pdb.getCurrency());
									p.setId(pdb.getId());
								}
								productList.add(p);
							}
							service.setProducts(productList);
							serviceList.add(service);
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
					// The field order keeps this reply for showPayDialog and showStripePay; in the
					// HANDLER_WEIXINSIGN case below, order is a local WeixinOrder that shadows it.
					order = (Order)msg.getData().getSerializable("order");
					if (Integer.valueOf(order.getCode()) != 0) {
						getHelper().showMessage(order.getMsg());
					} else {
						showPayDialog();
					}


					break;
				case HANDLER_ALIPAYSIGN:
					PaySign sign = (PaySign)msg.getData().getSerializable("sign");
					if (sign != null) {
						payAli(sign.getOrderInfo());
					}
					break;
				case HANDLER_WEIXINSIGN:
					WeixinOrder order = (WeixinOrder)msg.getData().getSerializable("sign");
					if (order != null) {
						payWeixin(order);
					}
					break;
				case HANDLER_VERIFYORDER:
					// A verify string containing "success" counts as paid.
					if (msg.getData().getString("verify").contains("success")) {
						goPayResult(true);
					} else {

						goPayResult(false);
					}
					break;
				case HANDLER_ACTIVITED_SERVIER:
					dismissWaitDialog(getActivity());

					DialogUtil.getInstance().showTipDialog(getActivity(), getString(R.string.success), getString(R.string.ok), new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							getActivity().finish();
						}
					});
					break;
				case HANDLER_CAPTUREPAYPAL:
					CaptruePaypalOrder.Resp paypalOrder = (CaptruePaypalOrder.Resp)msg.getData().getSerializable("capture");
					LogUtils.dTag("guo..", "paypalOrder=" + paypalOrder + ",paypalOrder.getPrompt_message()=" + paypalOrder.getData().getPrompt_message());
					// The capture counts as paid when its prompt message contains "success" in any
					// letter case; an empty message counts as failed.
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
				case HANDLER_UPGRADEORDER:
					// The upgrade order is kept for showPayUpgradeDialog and for showStripePay's
					// fallback.
					upgradeOrder = (UpgradeOrder.Resp)msg.getData().getSerializable("order");
					showPayUpgradeDialog();
					break;
			}
			return false;
		}
	});


	/**
	 * Passes the groups to the adapter with one trial flag, which is true if either the cloud
	 * service or the bird service still has a trial, and then refreshes the coupon tags.
	 */
	private void fillProductToUI() {
		listAdapter.setData(serviceList, payType, sList.getServices().getUcloud().isHas_trial() || sList.getServices().getBirdDetection().isHas_trial(), false, needUpgrade, currService);
		dismissWaitDialog(getActivity());
		queryUsableCouponsForProductTags();
	}

	private void queryUsableCouponsForProductTags() {
		queryUsableCouponsForProductTags(false);
	}

	/**
	 * isCouponQuerying drops calls while a request is in flight, and without force a non-empty
	 * UsableCouponCache is reused without a request. A failed request or a nonzero code empties
	 * the cache, so products lose their tags and the next call queries again.
	 */
	private void queryUsableCouponsForProductTags(boolean force) {
		if (isCouponQuerying) {
			return;
		}
		if (!force && !UsableCouponCache.isEmpty()) {
			updateProductCouponTags();
			return;
		}
		isCouponQuerying = true;

		UbiaApiType_GetUsableCouponsRequest request = new UbiaApiType_GetUsableCouponsRequest();
		request.product_category = "cloudstorage";
		ServerApiClient.getApiService().callGetUsableCoupons(request)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(baseResponse -> {
					isCouponQuerying = false;
					if (baseResponse == null || baseResponse.getCode() != 0) {
						UsableCouponCache.setCoupons(null);
						updateProductCouponTags();
						return;
					}
					UsableCouponCache.setCoupons(baseResponse.getData() != null ? baseResponse.getData().list : null);
					updateProductCouponTags();
				}, throwable -> {
					isCouponQuerying = false;
					UsableCouponCache.setCoupons(null);
					updateProductCouponTags();
				});
	}

	/**
	 * A coupon is usable when its state is "use_ready" or "using" and its expiry, in seconds, is
	 * missing, not positive, or later than now. Example: with now at 1,000,000 and
	 * use_expire_at_utc at 999,999, the coupon is rejected.
	 */
	private boolean isUsableCoupon(UbiaApiType_UserCouponInfo coupon, long now) {
		String state = coupon.state;
		long endTime = coupon.use_expire_at_utc == null ? 0 : coupon.use_expire_at_utc;
		return ("use_ready".equals(state) || "using".equals(state))
				&& (endTime <= 0 || endTime > now);
	}

	private boolean isCouponCategoryMatched(UbiaApiType_UserCouponInfo coupon, String productCategory) {
		// The category "all" matches any product category.
		return "all".equals(coupon.product_category) || productCategory.equals(coupon.product_category);
	}

	/**
	 * Tags each product with the best coupon for its duration, or an empty id when there is none,
	 * then redraws; getSelectedCouponId later reads these ids when an order is created.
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
	 * Removes every product's coupon tag and redraws the list.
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
	 * Among cached coupons that are usable now and that match the category, the device's product
	 * id and either the product's month label or "all", picks the one with the highest
	 * discount_percent; on a tie the earlier coupon stays. Example: for 30 days (label "1"), A at
	 * 10 with ["1"] and B at 20 with ["all"] yield B. A day count with no label gives "".
	 */
	private String getMatchedCouponId(String dayNum, String productCategory) {
		String month = convertDaysToMonth(dayNum);
		if (TextUtils.isEmpty(month)) {
			return "";
		}
		long now = System.currentTimeMillis() / 1000L;
		String productId = getDeviceProductId();
		String matchedCouponId = "";
		long maxDiscountPercent = Long.MIN_VALUE;
		for (UbiaApiType_UserCouponInfo coupon : UsableCouponCache.getCoupons()) {
			if (coupon == null
					|| !isUsableCoupon(coupon, now)
					|| !isCouponCategoryMatched(coupon, productCategory)
					|| !UsableCouponCache.isCouponProductMatched(coupon, productId)
					|| coupon.months == null
					|| coupon.discount_percent == null) {
				continue;
			}
			for (String couponMonth : coupon.months) {
				if ("all".equals(couponMonth) || month.equals(couponMonth)) {
					// A matching coupon with an empty id is skipped; either way the break ends the
					// month scan for that coupon, so each coupon is weighed at most once.
					if (TextUtils.isEmpty(coupon.coupon_id)) {
						break;
					}
					long discountPercent = coupon.discount_percent;
					if (TextUtils.isEmpty(matchedCouponId) || discountPercent > maxDiscountPercent) {
						matchedCouponId = coupon.coupon_id;
						maxDiscountPercent = discountPercent;
					}
					break;
				}
			}
		}
		return matchedCouponId;
	}

	/**
	 * Returns the coupon id tagged on the first selected product, or "" when nothing is selected
	 * or no product has that id.
	 */
	private String getSelectedCouponId() {
		if (serviceList == null || pidList == null || pidList.size() == 0) {
			return "";
		}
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
		if (device == null || device.deviceInfo == null) {
			return "";
		}
		return device.deviceInfo.productId;
	}

	/**
	 * Marks the order's coupon as used in the cache and clears pendingCouponId, so goPayResult,
	 * payResultCallback and payCompleteCallback together consume it at most once.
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
	 * Maps a day count to the month label that coupons use, with ranges that allow for month
	 * lengths: 28–31 gives "1", 85–93 gives "3", 175–186 gives "6", 350–366 gives "12" and 700–732
	 * gives "24". Example: "365" gives "12", while "60" or non-numeric text gives "" and therefore
	 * no coupon.
	 */
	private String convertDaysToMonth(String daysStr) {
		try {
			int days = Integer.parseInt(daysStr);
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
		} catch (Exception e) {
			return "";
		}
	}


	private void gotoPay(int id, String orderid) {

		// SRTIPE builds a checkout link; PAYPAL_WEB and GPAY open the web payment page; WEIXIN and
		// ALIPAY ask for a signature first and continue in payHandler. Pay types without a case do
		// nothing.
		switch (payType) {
			case SRTIPE:
				showStripePay(id);
				break;
			case PAYPAL_WEB:
			case GPAY:
				showPalPay(orderid);
				break;
			case WEIXIN:
				showWaitDialog(getActivity());
				signWxOrder(id, orderid);
				break;
			case ALIPAY:
				showWaitDialog(getActivity());
				signOrder(orderid);
				break;
		}
	}


	/**
	 * Shows the bottom payment sheet for the upgrade order, without coupon rows.
	 * configurePayDialogOptions runs first because it sets the default payType that
	 * setPayOnClickListener checks.
	 */
	private void showPayUpgradeDialog() {
		View view = getLayoutInflater().inflate(R.layout.dialog_cloud_pay, null);
		configurePayDialogOptions(view);

		bottomPaydDialog = new Dialog(getActivity());
		bottomPaydDialog.setContentView(view);
		bottomPaydDialog.setCanceledOnTouchOutside(true);
		// A transparent window pinned to the bottom at full width makes the dialog sit like a
		// bottom sheet.
		Window win = bottomPaydDialog.getWindow();
		if (win != null) {
			win.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			win.getDecorView().setBackgroundColor(Color.TRANSPARENT);
			win.setGravity(Gravity.BOTTOM);
			win.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		bottomPaydDialog.show();

		final TextView payAmountTv = (TextView)view.findViewById(R.id.pay_amount_tv);
		final double amount = upgradeOrder.getData().getAmount();
		final String currency = upgradeOrder.getData().getCurrency();
		showPayAmount(payAmountTv, amount, currency);
		setPayOnClickListener(view, amount, currency, payAmountTv, upgradeOrder.getData().getId(), upgradeOrder.getData().getOrder_id());
	}

	/**
	 * The server amount is after the coupon, so the main line shows the amount plus the discount,
	 * while the coupon row shows the discount and the total row shows the server amount. Example:
	 * amount 7.99 with discount "2" shows USD 9.99, - USD 2.00 and USD 7.99.
	 */
	private void showPayDialog() {
		View view = getLayoutInflater().inflate(R.layout.dialog_cloud_pay, null);
		configurePayDialogOptions(view);

		bottomPaydDialog = new Dialog(getActivity());
		bottomPaydDialog.setContentView(view);
		bottomPaydDialog.setCanceledOnTouchOutside(true);
		Window win = bottomPaydDialog.getWindow();
		if (win != null) {
			win.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			win.getDecorView().setBackgroundColor(Color.TRANSPARENT);
			win.setGravity(Gravity.BOTTOM);
			win.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		bottomPaydDialog.show();

		final TextView payAmountTv = (TextView)view.findViewById(R.id.pay_amount_tv);
		final double amount = order.getData().getAmount();
		final String currency = order.getData().getCurrency();
		String couponDiscountAmount = order.getData().getCoupon_discount_amount();
		final double beforeDiscountAmount = calculateBeforeDiscountAmount(amount, couponDiscountAmount);
		showPayAmount(payAmountTv, beforeDiscountAmount, currency);
		showCouponAmount(view, couponDiscountAmount, String.valueOf(amount), currency);
		// The pre-discount amount is also what the pay-type rows redisplay when tapped.
		setPayOnClickListener(view, beforeDiscountAmount, currency, payAmountTv, order.getData().getId(), order.getData().getOrder_id());
	}

	/**
	 * Writes "currency amount" using the double's default text, so 10.0 appears as "USD 10.0"; a
	 * null currency leaves the text as it was.
	 */
	private void showPayAmount(TextView payPriceTv, double amount, String currency) {
		if (currency != null) {
			payPriceTv.setText(String.format("%s %s", currency, amount));
		}
	}

	/**
	 * Hides both rows when the discount is empty or parses as zero; if the layout lacks any of the
	 * four views, nothing is changed.
	 */
	private void showCouponAmount(View view, String couponDiscountAmount, String originalAmount, String currency) {
		View couponAmountLayout = view.findViewById(R.id.coupon_amount_ll);
		TextView couponAmountTv = (TextView)view.findViewById(R.id.coupon_amount_tv);
		View totalAmountLayout = view.findViewById(R.id.total_amount_ll);
		TextView totalAmountTv = (TextView)view.findViewById(R.id.total_amount_tv);
		if (couponAmountLayout == null || couponAmountTv == null || totalAmountLayout == null || totalAmountTv == null) {
			return;
		}
		if (TextUtils.isEmpty(couponDiscountAmount) || isZeroAmount(couponDiscountAmount)) {
			couponAmountLayout.setVisibility(View.GONE);
			totalAmountLayout.setVisibility(View.GONE);
			return;
		}
		couponAmountLayout.setVisibility(View.VISIBLE);
		totalAmountLayout.setVisibility(View.VISIBLE);
		couponAmountTv.setText(formatAmountText(couponDiscountAmount, currency, true));
		totalAmountTv.setText(formatAmountText(calculateTotalAmount(originalAmount, couponDiscountAmount), currency, false));
	}

	/**
	 * Returns the given amount with trailing zeros stripped, so "7.90" becomes "7.9" and "10.00"
	 * becomes "10"; the caller already passes the after-discount amount, and text that cannot be
	 * parsed is returned as is.
	 */
	private String calculateTotalAmount(String originalAmount, String couponDiscountAmount) {
		try {
			return new BigDecimal(originalAmount).stripTrailingZeros().toPlainString();
		} catch (Exception e) {
			return originalAmount;
		}
	}

	/**
	 * Adds a positive discount to the amount; BigDecimal.valueOf uses the double's shortest text,
	 * so 7.99 plus "2" gives exactly 9.99. A missing, zero, negative or unparseable discount
	 * returns the amount unchanged.
	 */
	private double calculateBeforeDiscountAmount(double amount, String couponDiscountAmount) {
		try {
			BigDecimal totalAmount = BigDecimal.valueOf(amount);
			if (!TextUtils.isEmpty(couponDiscountAmount)) {
				BigDecimal discountAmount = new BigDecimal(couponDiscountAmount);
				if (discountAmount.compareTo(BigDecimal.ZERO) > 0) {
					totalAmount = totalAmount.add(discountAmount);
				}
			}
			return totalAmount.doubleValue();
		} catch (Exception e) {
			return amount;
		}
	}

	/**
	 * Builds "- USD 2.00" for a discount, rounded to two places, or "USD 7.99" for a total, and
	 * drops the currency when it is empty.
	 */
	private String formatAmountText(String amount, String currency, boolean negative) {
		String prefix = negative ? "- " : "";
		String formattedAmount = negative ? formatCouponAmount(amount) : amount;
		if (TextUtils.isEmpty(currency)) {
			return String.format("%s%s", prefix, formattedAmount);
		}
		return String.format("%s%s %s", prefix, currency, formattedAmount);
	}

	/**
	 * Rounds half up to two decimals, so "1.005" gives "1.01" and "2" gives "2.00"; unparseable
	 * text is returned unchanged.
	 */
	private String formatCouponAmount(String amount) {
		try {
			return new BigDecimal(amount).setScale(2, RoundingMode.HALF_UP).toPlainString();
		} catch (Exception e) {
			return amount;
		}
	}

	/**
	 * Unparseable text counts as nonzero, so the coupon rows are still shown with the raw text.
	 */
	private boolean isZeroAmount(String amount) {
		try {
			return Double.parseDouble(amount) == 0;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Each payment row switches payType, moves the check mark and rewrites the amount. The pay
	 * button calls gotoPay with the current payType and the order's numeric id and order id, then
	 * closes the sheet.
	 */
	private void setPayOnClickListener(View view, final double amount, final String currency, final TextView payPriceTv, final int id, final String orderid) {
		if (payType == PayType.GPAY) {
			setPayTypeChecked(view, payType);
			showPayAmount(payPriceTv, amount, currency);
		}

		view.findViewById(R.id.cloud_pay_alipay_rl).setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				payType = PayType.ALIPAY;
				setPayTypeChecked(view, payType);
				showPayAmount(payPriceTv, amount, currency);
			}
		});
		view.findViewById(R.id.cloud_pay_weixin_rl).setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				payType = PayType.WEIXIN;
				setPayTypeChecked(view, payType);
				showPayAmount(payPriceTv, amount, currency);
			}
		});
		// The web PayPal choice is wired to cloud_pay_paypal_web_btn, while
		// configurePayDialogOptions only toggles cloud_pay_paypal_rl.
		view.findViewById(R.id.cloud_pay_paypal_web_btn).setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				payType = PayType.PAYPAL_WEB;
				setPayTypeChecked(view, payType);
				showPayAmount(payPriceTv, amount, currency);
			}
		});
		view.findViewById(R.id.cloud_pay_gpay_rl).setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				payType = PayType.GPAY;
				setPayTypeChecked(view, payType);
				showPayAmount(payPriceTv, amount, currency);
			}
		});

		view.findViewById(R.id.cloud_pay_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				gotoPay(id, orderid);
				bottomPaydDialog.dismiss();
			}
		});
	}

	/**
	 * WeChat counts as available only when it is installed and CN_PAY is absent or contains
	 * "wechat"; Alipay counts only when installed. When UbiaUtil.isLanguageCns is true, only those
	 * two rows can appear, WEIXIN is preferred, and with neither the pay button is hidden.
	 * Otherwise GPAY is preselected, the GPAY and PayPal rows always appear, and the other two
	 * appear when available.
	 */
	private void configurePayDialogOptions(View view) {
		PayDialogLabelUtil.appendColons(view);
		String cnPay = getHelper().getConfig("CN_PAY");
		boolean hasWechat = WxModule.getInstance().isInstalled() && (cnPay == null || cnPay.contains("wechat"));
		boolean hasAlipay = new AliPay().isInstalled(getContext());

		view.findViewById(R.id.cloud_pay_btn).setVisibility(View.VISIBLE);
		view.findViewById(R.id.cloud_pay_pingpong_rl).setVisibility(View.GONE);
		view.findViewById(R.id.cloud_pay_stripe_rl).setVisibility(View.GONE);

		view.findViewById(R.id.cloud_pay_weixin_rl).setVisibility(View.GONE);
		view.findViewById(R.id.cloud_pay_alipay_rl).setVisibility(View.GONE);
		if (UbiaUtil.isLanguageCns()) {
			view.findViewById(R.id.cloud_pay_gpay_rl).setVisibility(View.GONE);
			view.findViewById(R.id.cloud_pay_paypal_rl).setVisibility(View.GONE);
			if (hasWechat) {
				view.findViewById(R.id.cloud_pay_weixin_rl).setVisibility(View.VISIBLE);
			}
			if (hasAlipay) {
				view.findViewById(R.id.cloud_pay_alipay_rl).setVisibility(View.VISIBLE);
			}

			if (hasWechat) {
				payType = PayType.WEIXIN;
				setPayTypeChecked(view, PayType.WEIXIN);
			} else if (hasAlipay) {
				payType = PayType.ALIPAY;
				setPayTypeChecked(view, PayType.ALIPAY);
			} else {
				// With neither app available, payType keeps its previous value, but no payment can
				// start because the pay button is hidden.
				clearPayTypeChecked(view);
				view.findViewById(R.id.cloud_pay_btn).setVisibility(View.GONE);
			}
		} else {
			payType = PayType.GPAY;
			view.findViewById(R.id.cloud_pay_gpay_rl).setVisibility(View.VISIBLE);
			view.findViewById(R.id.cloud_pay_paypal_rl).setVisibility(View.VISIBLE);
			if (hasAlipay) {
				view.findViewById(R.id.cloud_pay_alipay_rl).setVisibility(View.VISIBLE);
			}
			if (hasWechat) {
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

	/**
	 * Shows only the chosen method's check mark; any type other than the four listed leaves every
	 * mark hidden.
	 */
	private void setPayTypeChecked(View view, PayType selectedPayType) {
		clearPayTypeChecked(view);
		if (selectedPayType == PayType.ALIPAY) {
			view.findViewById(R.id.alipay_check_img).setVisibility(View.VISIBLE);
		} else if (selectedPayType == PayType.WEIXIN) {
			view.findViewById(R.id.weixin_check_img).setVisibility(View.VISIBLE);
		} else if (selectedPayType == PayType.PAYPAL_WEB) {
			view.findViewById(R.id.paypal_check_web_img).setVisibility(View.VISIBLE);
		} else if (selectedPayType == PayType.GPAY) {
			view.findViewById(R.id.gpay_check_img).setVisibility(View.VISIBLE);
		}
	}

	private void checkCnPay(View view) {
		String cnPay = getHelper().getConfig("CN_PAY");
		if (cnPay != null && !cnPay.contains("wechat")) {
			view.findViewById(R.id.cloud_pay_weixin_rl).setVisibility(View.GONE);
		}
		if (cnPay != null && !cnPay.contains("alipay")) {
			if (view.findViewById(R.id.cloud_pay_weixin_rl).getVisibility() == View.GONE || view.findViewById(R.id.cloud_pay_weixin_rl).getVisibility() == View.GONE) {
				view.findViewById(R.id.cloud_pay_alipay_rl).setVisibility(View.VISIBLE);
			} else {
				view.findViewById(R.id.cloud_pay_alipay_rl).setVisibility(View.GONE);
			}
		}
	}

	/**
	 * The Open button creates an order for the current selection, and asks for confirmation first
	 * when the relevant service has more than expireDay (180) days left. Example: a cloud service
	 * ending in 200 days shows a dialog with 200 before addAliPayOrder runs, while one ending in
	 * 150 days orders at once.
	 */
	public void onClick(View v) {
		if (v.getId() == R.id.open_btn) {
			if (isAlexa) {
				// For the Alexa plan, the Alexa end date decides; when alexaStatus is 0, the
				// device is reconnected and the order waits for the state callback instead of
				// being placed here.
				long day = getExpireDay(sList.getServices().getAlexa().getService_end());
				if (day > expireDay) {

					String warm = String.format(getString(R.string.days_of_service_left), day);
					showComfirmDialog = DialogUtil.getInstance().showComfirmDialog(getActivity(), null, getString(R.string.ok), warm, new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							showComfirmDialog.dismiss();
							if (device.deviceInfo.alexaStatus == 0) {
								showWaitDialog(getActivity());
								alexaOrderPending = true;
								device.reConnect();
							} else {
								addAliPayOrder();
							}
						}
					});
				} else {
					if (device.deviceInfo.alexaStatus == 0) {
						showWaitDialog(getActivity());
						alexaOrderPending = true;
						device.reConnect();
					} else {
						addAliPayOrder();
					}
				}

			} else {
				if (isCloudBird) {
					try {
						long day = getExpireDay(sList.getServices().getBirdDetection().getService_end());
						long cloudDay = getExpireDay(sList.getServices().getUcloud().getService_end());
						// Combined plans ask for confirmation only when both the bird and the
						// cloud service have more than expireDay days left, and the dialog shows
						// the bird days.
						if (day > expireDay && cloudDay > expireDay) {
							String warm = String.format(getString(R.string.days_of_service_left), day);
							showComfirmDialog2 = DialogUtil.getInstance().showComfirmDialog(getActivity(), null, getString(R.string.ok), warm, new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									showComfirmDialog2.dismiss();
									addAliPayOrder();
								}
							});
						} else {
							addAliPayOrder();
						}
					} catch (Exception e) {
						// A failure here, such as a missing or unreadable end date, is logged and
						// no order is placed.
						LogUtils.eTag(getClass().getName(), "crash", e.getMessage());
					}

				} else if (isBird) {
					try {
						long day = getExpireDay(sList.getServices().getBirdDetection().getService_end());
						if (day > expireDay) {
							String warm = String.format(getString(R.string.days_of_service_left), day);
							showComfirmDialog2 = DialogUtil.getInstance().showComfirmDialog(getActivity(), null, getString(R.string.ok), warm, new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									showComfirmDialog2.dismiss();
									addAliPayOrder();
								}
							});
						} else {
							addAliPayOrder();
						}
					} catch (Exception e) {
						LogUtils.eTag(getClass().getName(), "crash", e.getMessage());
					}

				} else {

					try {
						long day = getExpireDay(sList.getServices().getUcloud().getService_end());
						if (day > expireDay) {
							String warm = String.format(getString(R.string.days_of_service_left), day);
							showComfirmDialog2 = DialogUtil.getInstance().showComfirmDialog(getActivity(), null, getString(R.string.ok), warm, new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									showComfirmDialog2.dismiss();
									addAliPayOrder();
								}
							});
						} else {
							addAliPayOrder();
						}
					} catch (Exception e) {
						LogUtils.eTag(getClass().getName(), "crash", e.getMessage());
					}

				}
			}

		}
	}

	@Override
	public void onDestroy() {
		// Stops the device client when the Alexa plan was selected, matching the reconnect that
		// the Alexa order path can start.
		if (device != null && isAlexa) {
			device.stopClient();
		}
		super.onDestroy();
	}

	/**
	 * Gives whole days to the given end date: DateUtil's value minus the current time in seconds,
	 * divided by 3600 and 24 with truncation toward zero. Example: 1.9 days left gives 1, and a
	 * past date gives zero or a negative count.
	 */
	private long getExpireDay(String day) {
		long cloudend = (DateUtil.formatToCloudSaveDateStyleMs(day) - System.currentTimeMillis() / 1000) / 3600 / 24;
		return cloudend;


	}

	/**
	 * Offers to open the full order history, with isAllOrder set to true, or to cancel.
	 */
	private void showOrderExistDialog() {
		orderExistDialog = DialogUtil.getInstance().showComfirmDialog(getActivity(), null,
				getString(R.string.go_to_operation), getString(R.string.cancel), getString(R.string.order_unpaid_tip), 0, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						orderExistDialog.dismiss();
						isAllOrder = true;
						gotoHistory();
					}
				}, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						orderExistDialog.dismiss();
					}
				});
	}

	private void gotoHistory() {
		Intent scanIntent = new Intent();
		scanIntent.putExtra("uid", uid);
		scanIntent.putExtra("isAll", isAllOrder);
		scanIntent.setClass(getActivity(), PayHistoryActivity.class);
		if (!UbiaUtil.isDoubleClick()) {
			startActivity(scanIntent);
		}

	}


	/**
	 * Appends upgrade groups to serviceList, which must already exist. For each product, only the
	 * first detail that is a subscription and has Android pay channels sets its amount and id; a
	 * product without such a detail is still added, just without them.
	 */
	private void addUpgradeServer(List<SubscriptionServiceList.Resp.DataBean.UpgradeServiceListBean> serviceListBeans) {
		for (SubscriptionServiceList.Resp.DataBean.UpgradeServiceListBean serbean : serviceListBeans) {
			ServiceList service = new ServiceList();
			service.setName(serbean.getName());
			service.setDesc(serbean.getDesc());
			service.setIdent(serbean.getIdent());
			List<Products> productList = new ArrayList<>();
			for (SubscriptionServiceList.Resp.DataBean.UpgradeServiceListBean.ProductsBeanX pb : serbean.getProducts()) {
				Products p = new Products();
				p.setDay_num(String.valueOf(pb.getDays()));
				for (SubscriptionServiceList.Resp.DataBean.UpgradeServiceListBean.ProductsBeanX.ProductDetailsBeanX pdb : pb.getProduct_details()) {
					if (!pdb.isIs_subscription() || pdb.getAndroid_subscription_pay_channels() == null) {
						continue;
					}
					p.setAmount_cny(Float.valueOf(pdb.getAmount()));
					p.setAmount_usd(Float.valueOf(pdb.getAmount()));
					p.setId(pdb.getId());
					break;
				}
				productList.add(p);
			}
			service.setProducts(productList);
			serviceList.add(service);
		}
	}

	@Override
	public void DeviceLoginCallbackToUiInterface(String devUID, byte[] mbPassword, byte[] mbRandomNum, String mbSupportFunc) {
	}

	@Override
	public void DeviceStateCallbackToUiInterface(String devUID, int nState) {
		// Message 0 closes the wait dialog on every state change, whichever device reports it.
		uiHandler.sendEmptyMessage(0);
		// States 3, 4 and 5 of this screen's device schedule one HANDLER_CONNECT a second later,
		// only while the Alexa Open tap's reconnect is pending; it is taken by the first such
		// state, so at most one reconnect-driven order is placed.
		if (alexaOrderPending && devUID != null && devUID.equals(uid) && (nState == 3 || nState == 4 || nState == 5) && !payHandler.hasMessages(HANDLER_CONNECT)) {
			alexaOrderPending = false;
			payHandler.sendEmptyMessageDelayed(HANDLER_CONNECT, 1000);
		}
		// While the Alexa plan is selected, every state change also posts message 1, the
		// connection-failure message.
		if (isAlexa) {
			uiHandler.sendEmptyMessage(1);
		}
	}

	@Override
	public void IOCtrlResultCallback(int nSessionId, int nChannelId, int nCommandID, byte[] pData, int nDataSize) {
		// Command 55 with byte 6 of the payload equal to 0 triggers the Alexa status update; pData
		// must hold at least 7 bytes or this throws. The reply comes on the camera's thread, which
		// has no Looper for the HTTP client's reply: the update is sent from the main thread.
		if (nCommandID == 55 && pData[6] == 0) {
			uiHandler.post(this::updateAlexaStatus);
		}
	}

	@Override
	public void payResultCallback(int i) {
		// Result 0 consumes the order's coupon and, for the Alexa plan, fetches the Alexa status
		// so the device settings get the new id and end time; other results do nothing here.
		if (i == 0) {
			updateUsedCouponState();
			if (isAlexa) {
				getAlexaStatus();
			}
		}

	}

	@Override
	public void payCompleteCallback() {
		// Consumes the coupon, then checks the data plan of a 4G device using its own SIM (ourSim
		// 1), or otherwise closes the activity.
		updateUsedCouponState();
		if (DeviceUtil.is4GDevice(device.deviceInfo) && device.deviceInfo.ourSim == 1) {
			getCardServices();
		} else {
			getActivity().finish();
		}

	}

	/**
	 * On code 0, parses the reply with Gson and stores its Alexa id and end timestamp in the
	 * device's advanced settings; a failure only closes the wait dialog.
	 */
	private void getAlexaStatus() {
		NewApiHttpClient httpClient = NewApiHttpClient.getInstance();
		AlexaJsonBean.Alexa aru = new AlexaJsonBean().new Alexa();
		aru.setDevice_uid(uid);
		aru.setToken(getHelper().getConfig("TOKEN"));
		httpClient.getAlexaStatus(getActivity(), aru, new JsonHttpResponseHandler() {

			@Override
			public void onStart() {
				super.onStart();
				showWaitDialog(getActivity());
			}

			@Override
			public void onSuccess(int statusCode, JSONObject response) {
				LogUtils.dTag("guo..", "getAlexaStatus response:" + response.toString());
				dismissWaitDialog(getActivity());

				if (response.optInt("code") == 0) {
					String s = response.toString();
					Gson gson = new Gson();
					AlexaJsonBean.Alexa.Resp resp = gson.fromJson(s, AlexaJsonBean.Alexa.Resp.class);
					AlexaJsonBean.Alexa.Resp.DataBean dataBean = resp.getData();
					device.advancedSettings.setAlexId(dataBean.getAlexa_id(), dataBean.getTimestamp_end());

				}

			}

			@Override
			public void onFailure(Throwable error, JSONObject response) {
				dismissWaitDialog(getActivity());
			}

		});

	}

	/**
	 * Sends the Alexa status update for this uid; success is only logged, and failure closes the
	 * wait dialog.
	 */
	private void updateAlexaStatus() {
		NewApiHttpClient httpClient = NewApiHttpClient.getInstance();
		AlexaJsonBean.AlexaUst ust = new AlexaJsonBean().new AlexaUst();
		ust.setDevice_uid(uid);
		ust.setToken(getHelper().getConfig("TOKEN"));
		httpClient.alexaUpdate(getActivity(), ust, new JsonHttpResponseHandler() {

			@Override
			public void onStart() {
				super.onStart();
			}

			@Override
			public void onSuccess(int statusCode, JSONObject response) {
				LogUtils.dTag("guo..", "getSimCardService response:" + response.toString());

			}

			@Override
			public void onFailure(Throwable error, JSONObject response) {

				dismissWaitDialog(getActivity());

			}

		});

	}

	/**
	 * A scan result starting with "http" is treated as a prepaid activation link, and any other
	 * text shows the add_qrcode_scan_alarm_photo toast; other result codes and a missing result
	 * are ignored.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK) {
			String result = data.getStringExtra("result");
			if (result != null) {
				if (result.startsWith("http")) {
					activateService(result);
				} else {
					ToastUtils.showShort(R.string.add_qrcode_scan_alarm_photo);
				}
			}
		}
	}
}
