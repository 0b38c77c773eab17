/*
 * Talks to the app's payment servers for service lists, orders, signing, PayPal capture,
 * verification and order history, and starts in-app payments through the WeChat SDK and an AliPay
 * helper. Each request is a bean handed to PayHttpClient, NewApiHttpClient or the RxJava
 * ServerApiClient. Replies are checked on their integer "code": 0 is success, 10004 opens the
 * login-timeout dialog on the given Activity, and most other codes become a failure message. Every
 * outcome goes back to the caller as an android.os.Message on the caller's Handler, told apart by
 * its what value and a Bundle payload. The only state is the shared singleton, its Context and its
 * PayHttpClient.
 */
package com.service.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import cn.sylato.UBell.R;
import cn.sylato.activity.WebActivity;
import cn.sylato.activity.mtool.PaySign;
import cn.sylato.bean.json.Card4GPackages;
import cn.sylato.bean.json.MTool;
import cn.sylato.ubox.wxapi.WxModule;
import cn.sylato.util.UbiaUtil;

import com.cysatec.widget.DialogUtil;
import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.http.NewApiHttpClient;
import com.http.PayHttpClient;
import com.http.ServerApiClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.service.pay.alipay.AliPay;
import com.service.pay.json.PayloadResult;
import com.service.pay.json.order.Order;
import com.service.pay.json.order.OrderList;
import com.service.pay.json.order.UpgradeOrder;
import com.service.pay.json.product.ServiceList;
import com.service.pay.json.product.ServiceListResult;
import com.service.pay.json.product.SubscriptionServiceList;
import com.service.pay.paypal.CaptruePaypalOrder;
import com.service.pay.paypal.PaypalOrderInfo;
import com.service.pay.weixin.gsonbean.WeixinOrder;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.sylato.serverapi.type.BaseResponse;
import com.sylato.serverapi.type.UbiaApiType_Card4gOrderCreateDevNoaddRequest;
import com.sylato.serverapi.type.UbiaApiType_CreateCardFlowOrderV2Request;
import com.sylato.serverapi.type.UbiaApiType_CreateOrderV2Request;
import com.sylato.serverapi.type.UbiaApiType_GetOrderSubscriptionRequest;
import com.sylato.serverapi.type.UbiaApiType_GetUserOrdersReplyData;
import com.sylato.serverapi.type.UbiaApiType_GetUserOrdersRequest;
import com.sylato.serverapi.type.UbiaApiType_OrderSubscription;
import com.sylato.serverapi.type.UbiaApiType_OrdersAndSubscriptionsRequest;
import com.sylato.serverapi.type.UbiaApiType_OrdersAndSubscriptionsRequestReplyData;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * Reply handlers switch on Message.what. -1 means failure (Bundle "msg"), 1 service list, 2 order,
 * 3 and 5 sign data, 4 verify, 6 history, 8 upgrade order, 9 PayPal order, 10 capture, 11
 * activation, 12 history JSON, and 50008 an empty message.
 */
public class PayUtil {
	/**
	 * Created by the first getInstance call and reused for the life of the process.
	 */
	private static PayUtil payUtil;
	/**
	 * Used to build Intents, read string resources and pass to the HTTP clients. It is the one
	 * given when this object was built.
	 */
	private Context context;
	private PayHttpClient httpService;

	/**
	 * Lazy singleton. Only the first caller's Context is stored; any Context passed later is
	 * ignored because the cached instance is returned as is.
	 */
	public static PayUtil getInstance(Context context) {
		if (payUtil == null)
			payUtil = new PayUtil(context);
		return payUtil;
	}
	/**
	 * The constructor is public, so callers can also build a separate instance that is not the
	 * cached singleton.
	 */
	public PayUtil(Context context) {
		this.context = context;
		httpService = PayHttpClient.getInstance();
	}
	/**
	 * With inApp true the URL opens in WebActivity with an empty title and request code 1, so the
	 * result comes back to activity.onActivityResult. Otherwise an ACTION_VIEW intent lets the
	 * system choose a viewer, started from the stored Context rather than the Activity.
	 */
	public void openUrl(Activity activity, String url, boolean inApp) {
		if (inApp) {
			Intent in = new Intent(context, WebActivity.class);
			in.putExtra("url", url);
			in.putExtra("title", "");
			activity.startActivityForResult(in, 1);
		} else {
			Intent intent = new Intent();
			intent.setAction("android.intent.action.VIEW");
			Uri content_url = Uri.parse(url);
			intent.setData(content_url);
			context.startActivity(intent);
		}

	}

	/**
	 * These URL getters only forward to PayHttpClient and do no network work here.
	 */
	public String getPingpongUrl(String token, String uid) {
		return httpService.getPingpongUrl(token, uid);
	}
	public String getPaymentUrl(String token, String uid, int spId, int appId) {
		return httpService.getPaymentUrl(token, uid, spId, appId);
	}
	public String getPayPalUrl(String token, String uid) {
		return httpService.getPayPalUrl(token, uid);
	}

	public String getStripeUrl(String token, String uid, String currency,
			String uuid) {
		return httpService.getStripeUrl(token, uid, currency, uuid);
	}

	public String getPayPalSubUrl(String token, String uid) {
		return httpService.getPayPalSubUrl(token, uid);
	}

	/**
	 * Fetches the subscription product list for one device. product_type takes monthsCount, and
	 * is_ios is always false.
	 */
	public void getServiceList(final String monthsCount, final String uid,
			final Handler handler, final Activity at) {
		SubscriptionServiceList list = new SubscriptionServiceList();
		list.setProduct_type(monthsCount);
		list.setUid(uid);
		list.setIs_ios(false);
		// Chinese locales are narrowed by country. zh_TW gives country "tw" and so "zht", zh_CN
		// gives "zhs", and a non-Chinese language such as en_US stays "en".
		String lang = Locale.getDefault().getLanguage();
		String country = Locale.getDefault().getCountry();
		country = country.toLowerCase();
		if (lang.equals("zh")) {
			if (country.contains("tw") || country.contains("hk")
					|| country.contains("hant")) {
				lang = "zht";
			} else {
				lang = "zhs";
			}
		}
		Log.d("guo..getServiceList", "country:" + country);
		list.setLang(lang);
		// UbiaUtil supplies the region code so the server can pick products for the user's region.
		String region_code = UbiaUtil.getRegionCode();

		list.setCountry_region_code(region_code);
		httpService.getServiceListSub(context, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int status,
					org.apache.http.Header[] arg1, byte[] body) {
				// The body is decoded with the platform default charset before being parsed as
				// JSON.
				String strResult = new String(body);
				try {
					JSONObject result = new JSONObject(strResult);
					int code = result.optInt("code");
					// Code 0 sends what 1 holding a SubscriptionServiceList.Resp. Code 10004 shows
					// the login-timeout dialog on at. Any other code sends what -1 with the
					// server's msg.
					if (code == 0) {
						parseServiceListSubJson(strResult, handler);
					}else if(code == 10004){
						DialogUtil.getInstance().showLoginTimeoutDialog(at);
					} else {
						showFailMsg(result.optString("msg"), handler);
					}
				} catch (Exception e) {

				}
				super.onSuccess(status, arg1, body);
			}

			@Override
			public void onFailure(int status, org.apache.http.Header[] arg1,
					byte[] arg2, Throwable e) {
				// Transport failures reach the handler as what -1 carrying the exception message,
				// which may be null.
				showFailMsg(e.getMessage(), handler);
				LogUtils.dTag("guo..", "fail=" + e.getMessage());
				super.onFailure(status, arg1, arg2, e);
			}
		}, list);
	}
	
	/**
	 * Same flow as the subscription list, but it sends a token instead of region data and parses
	 * into ServiceListResult.
	 */
	public void getServiceListV2(final String token, final String uid,
			final Handler handler, final Activity at) {
		ServiceList list = new ServiceList();
		list.setToken(token);
		list.setUid(uid);
		String lang = Locale.getDefault().getLanguage();
		// This version decides by country code rather than substring. Any zh locale whose country
		// is not exactly "CN" gets "zht", so zh_SG also gives "zht", and so does a bare "zh" with
		// an empty country.
		if (lang.equals("zh")) {
			if (!Locale.getDefault().getCountry().equals("CN"))
				lang = "zht";
			else
				lang = "zhs";
		}
		list.setLang(lang);
		LogUtils.dTag("guo..", Locale.getDefault().getCountry());
		httpService.getServiceListV2(context, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int status,
					org.apache.http.Header[] arg1, byte[] body) {
				String strResult = new String(body);
				try {
					JSONObject result = new JSONObject(strResult);
					LogUtils.dTag("guo..", "getServiceList response:"
							+ strResult);
					int code = result.optInt("code");
					if (code == 0) {
						parseServiceListJson(strResult, handler);
					}else if(code == 10004){
						DialogUtil.getInstance().showLoginTimeoutDialog(at);
					} else {
						showFailMsg(result.optString("msg"), handler);
					}
				} catch (Exception e) {

				}
				super.onSuccess(status, arg1, body);
			}

			@Override
			public void onFailure(int status, org.apache.http.Header[] arg1,
					byte[] arg2, Throwable e) {
				showFailMsg(e.getMessage(), handler);
				LogUtils.dTag("guo..", "fail=" + e.getMessage());
				super.onFailure(status, arg1, arg2, e);
			}
		}, list);
	}
	/**
	 * Older list call. It has no 10004 branch, so a login timeout arrives as an ordinary what -1
	 * failure message.
	 */
	public void getServiceList(String token, final Handler handler) {
		ServiceList list = new ServiceList();
		list.setToken(token);
		httpService.getServiceList(context, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(JSONObject result) {
				String strResult = result.toString();
				int code = result.optInt("code");
				LogUtils.dTag("guo..", "getServiceList response:" + strResult
						+ "..code=" + code);
				if (code != 0) {
					showFailMsg(result.optString("msg"), handler);
				} else {
					parseServiceListJson(strResult, handler);
				}
				super.onSuccess(result);
			}

			@Override
			public void onFailure(Throwable e, JSONObject errorResponse) {
				super.onFailure(e, errorResponse);
				showFailMsg(e.getMessage(), handler);
				LogUtils.dTag("guo..", "fail=" + e.getMessage());
			}
		}, list);
	}

	/**
	 * Places a SIM package order through NewApiHttpClient using the Order inner class of MTool.
	 * Success sends what 2 with an MTool.Order.Result under "order".
	 */
	public void addMtoolSimOrder(String icc_id, String token, String begin,
			String ubia_package_id, final Handler handler) {
		NewApiHttpClient service = NewApiHttpClient.getInstance();
		MTool tool = new MTool();
		MTool.Order sim = tool.new Order();
		sim.setIcc_id(icc_id);
		sim.setUbia_package_id(ubia_package_id);
		sim.setToken(token);
		sim.setBegin_date(begin);
		service.orderSimMtool(context, sim, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int status, JSONObject result) {
				LogUtils.dTag("guo..", "addMtoolSimOrder response:"
						+ result.toString());
				String strResult = result.toString();
				int code = result.optInt("code");
				if (code != 0) {
					showFailMsg(result.optString("msg"), handler);
				} else {
					parseMToolOrderJson(strResult, handler);
				}
			}

			// The failure callback is empty, so a network error sends nothing to the handler.
			@Override
			public void onFailure(Throwable e, JSONObject errorResponse) {
			}
		});
	}

	/**
	 * Same as the SIM order, but keyed by device uid and service name instead of ICC id, package
	 * and start date.
	 */
	public void addMtoolOrder(String device_uid, String token,
			String service_name, final Handler handler) {
		NewApiHttpClient service = NewApiHttpClient.getInstance();
		MTool tool = new MTool();
		MTool.Order sim = tool.new Order();
		sim.setDevice_uid(device_uid);
		sim.setService_name(service_name);
		sim.setToken(token);
		service.orderMtool(context, sim, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int status, JSONObject result) {
				LogUtils.dTag("guo..",
						"addMtoolOrder response:" + result.toString());
				String strResult = result.toString();
				int code = result.optInt("code");
				if (code != 0) {
					showFailMsg(result.optString("msg"), handler);
				} else {
					parseMToolOrderJson(strResult, handler);
				}
			}

			@Override
			public void onFailure(Throwable e, JSONObject errorResponse) {
			}
		});
	}
	/**
	 * Chooses one of two server APIs. The flag true path sends uid and iccid but no token. The
	 * false path sends token and device uid and does not use iccId. Both reply on the main thread
	 * to handleAdd4GOrderResponse. The Rx error consumers are empty, so transport errors send
	 * nothing.
	 */
	public void add4GOrder(final String uid, final String iccId,boolean isUseNewServerApj, final String token,
			 String packageId, final String currency, final Handler handler,final Activity at){

		if (isUseNewServerApj){
			UbiaApiType_Card4gOrderCreateDevNoaddRequest request = new UbiaApiType_Card4gOrderCreateDevNoaddRequest();
			request.uid = uid;
			request.iccid = iccId;
			request.package_id = packageId;
			request.currency = currency;

			ServerApiClient.getApiService().callCard4gOrderCreateDevNoadd(request).subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread()).subscribe(
					response -> handleAdd4GOrderResponse(response, handler, at), error -> {
					});
		} else {
			UbiaApiType_CreateCardFlowOrderV2Request request = new UbiaApiType_CreateCardFlowOrderV2Request();
			request.token = token;
			request.device_uid = uid;
			request.package_id = packageId;
			request.currency = currency;

			ServerApiClient.getApiService().callCreateCardflowOrderV2(request).subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread()).subscribe(
					response -> handleAdd4GOrderResponse(response, handler, at), error -> {
					});
		}
	}

	/**
	 * A null response or a success with null data sends nothing. Code 50008 is passed through as
	 * an empty message whose what is 50008, leaving the reaction to the caller.
	 */
	private void handleAdd4GOrderResponse(BaseResponse<?> response, final Handler handler, final Activity at) {
		if (response == null) return;

		int code = response.getCode();
		if (code != 0) {
			if (code == 10004) {
				DialogUtil.getInstance().showLoginTimeoutDialog(at);
			} else if (code == 50008) {
				handler.sendEmptyMessage(50008);
			} else {
				showFailMsg(response.getMsg(), handler);
			}
			return;
		}

		if (response.getData() == null) return;
		try {
			// Rebuilds the {code, msg, data} envelope the older HTTP API returned, so that
			// parse4GOrderDetailsJson can read it into Card4GPackages.Order.Resp with Gson like a
			// raw reply. The data object is round-tripped through Gson JSON.
			JSONObject result = new JSONObject();
			result.put("code", response.getCode());
			result.put("msg", response.getMsg());
			result.put("data", new JSONObject(new Gson().toJson(response.getData())));
			LogUtils.dTag("guo..", "getSimCardService response:" + result);
			parse4GOrderDetailsJson(result.toString(), handler);
		} catch (Exception e) {
			showFailMsg(e.getMessage(), handler);
			LogUtils.dTag("guo..", "add4GOrder parse fail=" + e.getMessage());
		}
	}

	// Prefers the raw response text; a successful reply without data yields null.
	public static JSONObject buildServerApiResponseJson(BaseResponse<?> response) {
		if (response == null) return null;
		try {
			// Raw text wins when present. {"code":0,"data":null} or {"code":0} returns null, while
			// {"code":5,"msg":"x"} is returned unchanged so the caller sees the error.
			String rawText = response.getText();
			if (!TextUtils.isEmpty(rawText)) {
				JSONObject apiResult = new JSONObject(rawText);
				if (apiResult.optInt("code") == 0 && (!apiResult.has("data") || apiResult.isNull("data"))) {
					return null;
				}
				return apiResult;
			}
			// Without raw text the envelope is rebuilt from the typed fields. The data key is left
			// out when data is null, as in a failure reply.
			if (response.getCode() == 0 && response.getData() == null) {
				return null;
			}
			JSONObject apiResult = new JSONObject();
			apiResult.put("code", response.getCode());
			apiResult.put("msg", response.getMsg());
			if (response.getData() != null) {
				apiResult.put("data", new JSONObject(new Gson().toJson(response.getData())));
			}
			return apiResult;
		} catch (Exception e) {
			LogUtils.dTag("guo..", "buildServerApiResponseJson fail=" + e.getMessage());
		}
		return null;
	}

	/**
	 * Convenience form that passes a null currency, a null blade account and a null Activity to
	 * the full overload.
	 */
	public void addUpgradeOrder(String token, int spId, final String uid,
			final Handler handler) {
		addUpgradeOrder(token, null, null, spId, uid, handler, null);
	}

	public void addUpgradeOrder(String token, String currency,
			String bladeAccount, int spId, final String uid, final Handler handler,final Activity at) {
		UpgradeOrder order = new UpgradeOrder();
		order.setToken(token);
		order.setUid(uid);
		// The service identifier is fixed to "Ucloud30" for every upgrade order.
		order.setService_ident("Ucloud30");

		order.setSp_id(spId);
		order.setCurrency(currency);
		// Only the language tag is checked. "zh-hant-tw" or "zh-hk" gives "zht", and every other
		// tag, including "en-us", gives "zhs".
		String lang = Locale.getDefault().toLanguageTag().toLowerCase();
		if (lang.contains("tw") || lang.contains("hk")
				|| lang.contains("hant")) {
			lang = "zht";
		} else {
			lang = "zhs";
		}
		order.setLang(lang);
		httpService.upgradeOrder(context, order,
				new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(int status, Header[] headers,
							byte[] bodys) {
						String strResult = new String(bodys);
						try {
							JSONObject result = new JSONObject(strResult);
							int code = result.optInt("code");
							LogUtils.dTag("guo..", "addOrder response:" + strResult
									+ "..code=" + code);
							// A non-zero code shows the login dialog on 10004 and sends what -1
							// otherwise. Code 0 parses into UpgradeOrder.Resp and sends it as what
							// 8.
							if (code != 0) {
								if(code == 10004){
									DialogUtil.getInstance().showLoginTimeoutDialog(at);
								}else{
									showFailMsg(result.optString("msg"), handler);
								}
								
							} else {
								parseUpgradeOrderJson(strResult, handler);
							}
						} catch (Exception e) {

						}
						super.onSuccess(status, headers, bodys);
					}

					// Transport failures only call super, so the handler is not told.
					@Override
					public void onFailure(int status, Header[] headers,
							byte[] strResult, Throwable e) {

						super.onFailure(status, headers, strResult, e);
					}
				});

	}

	/**
	 * Activates a subscription for the token. Only code 0 produces a message, an empty what 11.
	 * Other codes, parse errors and network failures send nothing.
	 */
	public void activateSub(String token, final Handler handler) {
		httpService.activateSub(context, new AsyncHttpResponseHandler() {

					@Override
					public void onSuccess(int status, Header[] headers,
							byte[] strResult) {
						super.onSuccess(status, headers, strResult);
						String strJsonResult = new String(strResult);
						try {
							JSONObject result = new JSONObject(strJsonResult);
							LogUtils.dTag("guo..activateService", result.toString());
							int code = result.optInt("code");

							if (code == 0) {
								parseActivateJson("", handler);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onFailure(int status, Header[] headers,
							byte[] strResult, Throwable e) {

						super.onFailure(status, headers, strResult, e);
					}
				}, token);
	}

	/**
	 * Chain of overloads that fill in defaults: null currency, null Activity, not a cloud-card
	 * order, no coupon. All of them end in the Rx version below.
	 */
	public void addOrderV2(String token, List<String> sp_ids, String uid,
			final Handler handler) throws Exception {
		addOrderV2(token, sp_ids, null, uid, handler, null);
	}

	public void addOrderV2(String token, List<String> sp_ids, String currency,
			String uid, final Handler handler,final Activity at) throws Exception {
		addOrderV2(token, sp_ids, currency, false, uid, handler, at);
	}

	public void addOrderV2(String token, List<String> sp_ids, String currency,
			boolean iscloudcardOrder, String uid, final Handler handler,final Activity at)
			throws Exception {
		addOrderV2(token, sp_ids, currency, iscloudcardOrder, uid, null,
				handler, at);
	}

	/**
	 * Only the first element of sp_ids is ordered. An empty list throws IndexOutOfBoundsException
	 * and a non-numeric id throws NumberFormatException, both before any request is sent.
	 */
	public void addOrderV2(String token, List<String> sp_ids, String currency,
			boolean iscloudcardOrder, final String uid, String coupon_id,
			final Handler handler,final Activity at) throws Exception {
    	UbiaApiType_CreateOrderV2Request request = new UbiaApiType_CreateOrderV2Request();
    	request.sp_id = Long.valueOf(sp_ids.get(0));
    	request.uid = uid;
    	request.token = token;
    	request.iap = false;
    	request.currency = currency;
    	// coupon_id is set only when it is non-empty, so an empty string is treated like no
    	// coupon.
    	if (coupon_id != null && !coupon_id.isEmpty()) {
			request.coupon_id = coupon_id;
		}
    	String region_code = UbiaUtil.getRegionCode();
		request.country_region_code = region_code;

		// The single-element uid list is the uids field and, for cloud-card orders, also
		// bird_device_ids.
		List<String> uids = new ArrayList<>();
    	uids.add(uid);
    	request.uids = uids;
    	if (iscloudcardOrder) {
			request.bird_device_ids = uids;
		}

		// Uses the same tag test as addUpgradeOrder, so non-Chinese tags also send "zhs".
		String lang = Locale.getDefault().toLanguageTag().toLowerCase();
		if (lang.contains("tw") || lang.contains("hk")
				|| lang.contains("hant")) {
			lang = "zht";
		} else {
			lang = "zhs";
		}
		request.lang = lang;

    	ServerApiClient.getApiService().callCreateOrderV2(request).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread()).subscribe(response -> {
			if (response == null)return;
			int code = response.getCode();
			// Errors are handled the same way as in handleAdd4GOrderResponse: 10004 shows the
			// dialog, 50008 is passed through as an empty message, and everything else becomes
			// what -1.
			if(code != 0){
				if(code == 10004){
					DialogUtil.getInstance().showLoginTimeoutDialog(at);
				} else if (code == 50008) {
					handler.sendEmptyMessage(50008);
				} else{
					showFailMsg(response.getMsg(), handler);
				}
				return;
			}
			try {
				// The envelope is rebuilt so Gson can read it into Order. A success whose data is
				// null makes Gson emit "null", which the JSONObject constructor rejects, so that
				// case ends in the catch as what -1.
				JSONObject result = new JSONObject();
				result.put("code", response.getCode());
				result.put("msg", response.getMsg());
				result.put("data", new JSONObject(new Gson().toJson(response.getData())));
				LogUtils.dTag("guo..", "addOrder response:" + result + "..code=" + code);
				parseOrderDetailsJson(result.toString(), handler);
			} catch (Exception e) {
				showFailMsg(e.getMessage(), handler);
				LogUtils.dTag("guo..", "addOrder parse fail=" + e.getMessage());
			}
		}, error -> {
		});
	}
	
	/**
	 * Older order call that sends the whole sp_ids list. Success sends what 2 with an Order under
	 * "order", and network failure sends nothing.
	 */
	public void addOrder(String token, List<String> sp_ids, String uid,
			final Handler handler) {
		Order order = new Order();
		order.setSpIds(sp_ids);
		order.setUid(uid);
		order.setToken(token);
		httpService.addOrder(context, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(JSONObject result) {
				String strResult = result.toString();
				int code = result.optInt("code");
				LogUtils.dTag("guo..", "addOrder response:" + strResult
						+ "..code=" + code);
				if (code != 0) {
					showFailMsg(result.optString("msg"), handler);
				} else {
					parseOrderDetailsJson(strResult, handler);
				}
				super.onSuccess(result);
			}

			@Override
			public void onFailure(Throwable e, JSONObject errorResponse) {
				super.onFailure(e, errorResponse);
			}
		}, order);
	}

	/**
	 * Asks the server to sign an M-tool order. The request uses the mtool PaySign bean, but the
	 * reply is parsed into the json.sign PaySign and sent as what 3 under "sign".
	 */
	public void signOrderMtool(String token, String order_id,
			final Handler handler) {
		PaySign sign = new PaySign();
		sign.setOrder_id(order_id);
		sign.setToken(token);
		httpService.signOrderMtool(context, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int status, Header[] headers, byte[] body) {
				String strBody = new String(body);
				LogUtils.dTag("guo..", "signOrder response:" + strBody);
				try {
					JSONObject result = new JSONObject(strBody);
					int code = result.optInt("code");
					if (code != 0) {
						showFailMsg(result.optString("msg"), handler);
					} else {
						parseSignJsonGetOrderInfo(strBody, handler);
					}
				} catch (Exception e) {

				}
				super.onSuccess(status, headers, body);
			}

			@Override
			public void onFailure(int status, Header[] headers, byte[] body,
					Throwable e) {
				super.onFailure(status, headers, body, e);
				showFailMsg(e.getMessage(), handler);
				LogUtils.dTag("guo..", "signOrder fail=" + e.getMessage());
			}
		}, sign);
	}

	/**
	 * Same signing flow for regular orders. The id is placed in order_id_v2 and the result is
	 * again what 3.
	 */
	public void signOrder(String token, String order_id, final Handler handler) {
		com.service.pay.json.sign.PaySign sign = new com.service.pay.json.sign.PaySign();
		sign.setOrder_id_v2(order_id);
		sign.setToken(token);
		httpService.signOrder(context, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int status, Header[] headers, byte[] body) {
				String strBody = new String(body);
				LogUtils.dTag("guo..", "signOrder response:" + strBody);
				try {
					JSONObject result = new JSONObject(strBody);
					int code = result.optInt("code");
					if (code != 0) {
						showFailMsg(result.optString("msg"), handler);
					} else {
						parseSignJsonGetOrderInfo(strBody, handler);
					}
				} catch (Exception e) {

				}
				super.onSuccess(status, headers, body);
			}

			@Override
			public void onFailure(int status, Header[] headers, byte[] body,
					Throwable e) {
				super.onFailure(status, headers, body, e);
				showFailMsg(e.getMessage(), handler);
				LogUtils.dTag("guo..", "signOrder fail=" + e.getMessage());
			}
		}, sign);

	}

	/**
	 * Both outcomes use what 4 with the string key "verify": the full reply JSON on success and
	 * the literal "fail" on transport failure. A non-zero server code instead sends what -1.
	 */
	public void verifyOrder(PayloadResult payload, final Handler handler) {

		httpService.verifyOrder(context, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(JSONObject result) {
				String strResult = result.toString();
				int code = result.optInt("code");
				if (code != 0) {
					showFailMsg(result.optString("msg"), handler);
				} else {
					LogUtils.dTag("guo..verifyOrder", "result=" + strResult);
					parseVerifyOrder(strResult, handler);
				}
				super.onSuccess(result);
			}

			@Override
			public void onFailure(Throwable e, JSONObject errorResponse) {
				super.onFailure(e, errorResponse);
				parseVerifyOrder("fail", handler);
				LogUtils.dTag("guo.. verifyOrder", "fail="
						+ errorResponse);
			}
		}, payload);
	}

	/**
	 * Creates the PayPal order from the v2 order id alone, without a token. Success sends
	 * PaypalOrderInfo under "paypal" as what 9.
	 */
	public void createPaypalOrder(String order_id, final Handler handler) {
		com.service.pay.json.sign.PaySign sign = new com.service.pay.json.sign.PaySign();
		sign.setOrder_id_v2(order_id);
		httpService.createPaypalOrder(context, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(JSONObject result) {
				String strResult = result.toString();
				int code = result.optInt("code");
				LogUtils.dTag("guo..", "createPaypalOrder response =" + strResult);
				if (code != 0) {
					showFailMsg(result.optString("msg"), handler);
				} else {
					parsePayPalOrderInfo(strResult, handler);
				}
				super.onSuccess(result);
			}

			@Override
			public void onFailure(Throwable e, JSONObject errorResponse) {
				super.onFailure(e, errorResponse);
				showFailMsg(e.getMessage(), handler);
				LogUtils.dTag("guo..createPaypalOrder", "fail=" + e.toString());
			}
		}, sign);
	}
	public void capturePaypal(CaptruePaypalOrder order) {

	}
	/**
	 * Captures an approved PayPal order by its PayPal order id. Success sends
	 * CaptruePaypalOrder.Resp under "capture" as what 10.
	 */
	public void capturePaypalOrder(String token, String order_id,
			final Handler handler) {
		CaptruePaypalOrder order = new CaptruePaypalOrder();
		order.setPaypal_order_id(order_id);
		order.setToken(token);
		httpService.capturePaypalOrder(context, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(JSONObject result) {
				String strResult = result.toString();
				int code = result.optInt("code");
				LogUtils.dTag("guo..", "createPaypalOrder response =" + strResult);
				if (code != 0) {
					showFailMsg(result.optString("msg"), handler);
				} else {
					parseCapturePayPalOrder(strResult, handler);
				}
				super.onSuccess(result);
			}

			@Override
			public void onFailure(Throwable e, JSONObject errorResponse) {
				super.onFailure(e, errorResponse);
				showFailMsg(e.getMessage(), handler);
				LogUtils.dTag("guo..createPaypalOrder", "fail=" + e.toString());
			}
		}, order);
	}
	public void signWxOrder(String token, int order_id, String order_id_v2,
			final Handler handler) {
		// Without the WeChat app the request is never sent, and the handler gets what -1 with the
		// localized install prompt.
		if (!WxModule.getInstance().isInstalled()) {
			showFailMsg(context.getString(R.string.install_wexin), handler);
			return;
		}
		// Both the numeric order id and the v2 string id are sent. Success sends a WeixinOrder
		// under "sign" as what 5, which payWeixin consumes.
		com.service.pay.json.sign.PaySign sign = new com.service.pay.json.sign.PaySign();
		sign.setOrder_id(order_id);
		sign.setToken(token);
		sign.setOrder_id_v2(order_id_v2);
		httpService.signWxOrder(context, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(JSONObject result) {
				String strResult = result.toString();
				int code = result.optInt("code");
				LogUtils.dTag("guo..", "signWxOrder response =" + strResult);
				if (code != 0) {
					showFailMsg(result.optString("msg"), handler);
				} else {
					parseWXSignJsonGetOrderInfo(strResult, handler);
				}
				super.onSuccess(result);
			}

			@Override
			public void onFailure(Throwable e, JSONObject errorResponse) {
				super.onFailure(e, errorResponse);
				showFailMsg(e.getMessage(), handler);
				LogUtils.dTag("guo..signWxOrder", "fail=" + e.toString());
			}
		}, sign);
	}

	public void wxOrderInfo(String token, int order_id, final Handler handler) {
		WeixinOrder wx = new WeixinOrder();
		wx.setToken(token);
		wx.setOrder_id(order_id);
		// A successful check is only logged and nothing reaches the handler. Only failures produce
		// what -1.
		httpService.wxpayOrderCheck(context, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(JSONObject result) {
				String strResult = result.toString();
				LogUtils.dTag("guo..", "wxOrderInfo response =" + strResult);
				super.onSuccess(result);
			}

			@Override
			public void onFailure(Throwable e, JSONObject errorResponse) {
				super.onFailure(e, errorResponse);
				showFailMsg(e.getMessage(), handler);
				LogUtils.dTag("guo..signWxOrder", "fail=" + e.getMessage());
			}
		}, wx);
	}

	/**
	 * Lists M-tool orders for the token. Success sends MTool.OrderList.Result under "history" as
	 * what 6, and failure is only logged.
	 */
	public void getMtoolPayHistory(String token, final Handler handler) {
		MTool tool = new MTool();
		MTool.OrderList ol = tool.new OrderList();
		ol.setToken(token);
		NewApiHttpClient service = NewApiHttpClient.getInstance();
		service.orderListMtool(context, ol, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(JSONObject result) {
				String strResult = result.toString();
				int code = result.optInt("code");
				LogUtils.dTag("guo..", "getMtoolPayHistory response =" + strResult);
				if (code != 0) {
					showFailMsg(result.optString("msg"), handler);
				} else {
					parseMtoolOrderHistoryJson(strResult, handler);
				}
				super.onSuccess(result);
			}

			@Override
			public void onFailure(Throwable e, JSONObject errorResponse) {
				super.onFailure(e, errorResponse);
				LogUtils.dTag("guo..signWxOrder", "fail=" + e.toString());
			}
		});
	}

	/**
	 * Sends two queries in one request. The subscription query keeps only the state "3_activated",
	 * and the order query uses the same uid as device_uid.
	 */
	public void getOrderListAndSubscription(String uid, String icc_id, final Handler handler, String product_category) {
		UbiaApiType_OrdersAndSubscriptionsRequest request = new UbiaApiType_OrdersAndSubscriptionsRequest();
		UbiaApiType_GetOrderSubscriptionRequest requestA = new UbiaApiType_GetOrderSubscriptionRequest();
		requestA.uid = uid;
		requestA.state = "3_activated";
		request.req_get_order_subscription = requestA;

		UbiaApiType_GetUserOrdersRequest requestB = new UbiaApiType_GetUserOrdersRequest();
		requestB.device_uid = uid;
		requestB.product_category = product_category;
		requestB.icc_id = icc_id;
		request.req_get_user_orders = requestB;

		ServerApiClient.getApiService().callOrdersAndSubscriptions(request).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread()).subscribe(response -> {
			if (response == null)return;
			int code = response.getCode();
			if(code == 0){
				UbiaApiType_OrdersAndSubscriptionsRequestReplyData.Data list = response.getData();

				// Only the order infos are copied into a fresh Data, so other reply fields of the
				// order part are not passed on. The subscription list goes alongside into
				// parseOrderHistoryJsonV2.
				UbiaApiType_GetUserOrdersReplyData.Data data = new UbiaApiType_GetUserOrdersReplyData.Data();
				data.infos = list.reply_get_user_orders.infos;

				parseOrderHistoryJsonV2(data, list.reply_get_order_subscription.list, handler);
			} else if(code == 10004){
				// login timeout is not reported here
			}else{
				showFailMsg(response.getMsg(), handler);
			}
		}, error -> {
		});
	}

	/**
	 * A null category defaults to "cloudstorage". With no subscription list, the what 12 message
	 * carries the string "null" under "subscriptionJson".
	 */
	public void getPayHistoryV2(String device_uid, String icc_id, final Handler handler, String product_category, final Activity at) {
		UbiaApiType_GetUserOrdersRequest request = new UbiaApiType_GetUserOrdersRequest();
		request.device_uid = device_uid;
		request.icc_id = icc_id;
		if(product_category == null){
			request.product_category = "cloudstorage";
		}else{
			request.product_category = product_category;
		}

		ServerApiClient.getApiService().callGetUserOrders(request).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread()).subscribe(response -> {
			if(response.getCode() == 0){
				parseOrderHistoryJsonV2(response.getData(), null, handler);
			}else if (response.getCode() == 10004) {
				DialogUtil.getInstance().showLoginTimeoutDialog(at);
			} else{
				showFailMsg(response.getMsg(), handler);
			}
		}, error -> {
		});
	}
	/**
	 * The token parameter is not placed on the Order. The request goes through a freshly built
	 * PayHttpClient rather than the shared httpService. Success sends OrderList under "history" as
	 * what 6.
	 */
	public void getPayHistory(String token, String device_uid, String icc_id,
			final Handler handler, String product_category, final Activity at) {
		Order order = new Order();
		if(product_category == null){
			order.setProduct_category("cloudstorage");
		}else{
			order.setProduct_category(product_category);
		}
		order.setIcc_id(icc_id);
		order.setDevice_uid(device_uid);
		PayHttpClient service = new PayHttpClient();
		service.getOrderHistory(context, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(JSONObject result) {
				String strResult = result.toString();
				int code = result.optInt("code");
				LogUtils.dTag("guo..", "getPayHistory response =" + strResult);
				if (code != 0) {
					if(code == 10004){
						DialogUtil.getInstance().showLoginTimeoutDialog(at);
					}else{
						showFailMsg(result.optString("msg"), handler);
					}
					
				} else {
					parseOrderHistoryJson(strResult, handler);
				}
				super.onSuccess(result);
			}

			@Override
			public void onFailure(Throwable e, JSONObject errorResponse) {
				super.onFailure(e, errorResponse);
				LogUtils.dTag("guo..signWxOrder", "fail=" + e.toString());
			}
		}, order);
	}

	/**
	 * Each parse helper turns a successful reply into one typed object and posts it. Several share
	 * a what value with different payload types: 2 with "order", 6 with "history", and 3 and 5
	 * with "sign". A receiver must know which call it made before casting.
	 */
	private void parseServiceListSubJson(String db, Handler handler) {
		Gson gson = new Gson();
		SubscriptionServiceList.Resp result = gson.fromJson(db,
				SubscriptionServiceList.Resp.class);
		LogUtils.dTag("guo..", "parseServiceListSubJson result =" + db);
		Message msg = new Message();
		Bundle b = new Bundle();
		b.putSerializable("serviceList", result);
		msg.setData(b);
		msg.what = 1;
		handler.sendMessage(msg);
	}
	/**
	 * ServiceListResult also arrives as what 1 under "serviceList", the same slot as the
	 * subscription list type above.
	 */
	private void parseServiceListJson(String db, Handler handler) {
		Gson gson = new Gson();
		ServiceListResult result = gson.fromJson(db,
				ServiceListResult.class);
		LogUtils.dTag("guo..", "parseServiceListJson result =" + db);
		Message msg = new Message();
		Bundle b = new Bundle();
		b.putSerializable("serviceList", result);
		msg.setData(b);
		msg.what = 1;
		handler.sendMessage(msg);
	}

	private void parseMToolOrderJson(String db, Handler handler) {
		Gson gson = new Gson();
		MTool.Order.Result result = gson.fromJson(db,
				MTool.Order.Result.class);
		LogUtils.dTag("guo..", "parseMToolOrderJson result =" + db);
		Message msg = new Message();
		Bundle b = new Bundle();
		b.putSerializable("order", result);
		msg.setData(b);
		msg.what = 2;
		handler.sendMessage(msg);
	}

	private void parse4GOrderDetailsJson(String db, Handler handler) {
		Gson gson = new Gson();
		Card4GPackages.Order.Resp order = gson.fromJson(db,
				Card4GPackages.Order.Resp.class);
		Message msg = new Message();
		Bundle b = new Bundle();
		b.putSerializable("order", order);
		msg.setData(b);
		msg.what = 2;
		handler.sendMessage(msg);
	}

	private void parseUpgradeOrderJson(String db, Handler handler) {
		Gson gson = new Gson();
		UpgradeOrder.Resp order = gson.fromJson(db,
				UpgradeOrder.Resp.class);
		Message msg = new Message();
		Bundle b = new Bundle();
		b.putSerializable("order", order);
		msg.setData(b);
		msg.what = 8;
		handler.sendMessage(msg);
	}

	/**
	 * The db argument is ignored; what 11 carries no data.
	 */
	private void parseActivateJson(String db, Handler handler) {

		Message msg = new Message();
		msg.what = 11;
		handler.sendMessage(msg);
	}

	private void parseOrderDetailsJson(String db, Handler handler) {
		Gson gson = new Gson();
		Order order = gson.fromJson(db, Order.class);
		Message msg = new Message();
		Bundle b = new Bundle();
		b.putSerializable("order", order);
		msg.setData(b);
		msg.what = 2;
		handler.sendMessage(msg);
	}

	private void parseSignJsonGetOrderInfo(String db, Handler handler) {
		Gson gson = new Gson();
		com.service.pay.json.sign.PaySign paySign = gson.fromJson(db, com.service.pay.json.sign.PaySign.class);
		Message msg = new Message();
		Bundle b = new Bundle();
		b.putSerializable("sign", paySign);
		msg.setData(b);
		msg.what = 3;
		handler.sendMessage(msg);
	}

	private void parseVerifyOrder(String result, Handler handler) {
		Message msg = new Message();
		Bundle b = new Bundle();
		b.putString("verify", result);
		msg.setData(b);
		msg.what = 4;
		handler.sendMessage(msg);
	}

	private void parseCapturePayPalOrder(String db, Handler handler) {
		Gson gson = new Gson();
		CaptruePaypalOrder.Resp order = gson.fromJson(db,
				CaptruePaypalOrder.Resp.class);
		Message msg = new Message();
		Bundle b = new Bundle();
		b.putSerializable("capture", order);
		msg.setData(b);
		msg.what = 10;
		handler.sendMessage(msg);
	}

	private void parsePayPalOrderInfo(String db, Handler handler) {
		Gson gson = new Gson();
		PaypalOrderInfo orderInfo = gson.fromJson(db,
				PaypalOrderInfo.class);
		Message msg = new Message();
		Bundle b = new Bundle();
		b.putSerializable("paypal", orderInfo);
		msg.setData(b);
		msg.what = 9;
		handler.sendMessage(msg);
	}

	private void parseWXSignJsonGetOrderInfo(String db, Handler handler) {
		Gson gson = new Gson();
		WeixinOrder wxorder = gson.fromJson(db, WeixinOrder.class);
		Message msg = new Message();
		Bundle b = new Bundle();
		b.putSerializable("sign", wxorder);
		msg.setData(b);
		msg.what = 5;
		handler.sendMessage(msg);
	}

	private void parseMtoolOrderHistoryJson(String result, Handler handler) {
		Gson json = new Gson();
		MTool.OrderList.Result orderList = json.fromJson(result,
				MTool.OrderList.Result.class);
		Message msg = new Message();
		Bundle b = new Bundle();
		b.putSerializable("history", orderList);
		msg.setData(b);
		msg.what = 6;
		handler.sendMessage(msg);
	}

	/**
	 * Both parts are posted as JSON strings instead of Serializable objects. A null
	 * subscriptionList is serialized by Gson as the text "null".
	 */
	private void parseOrderHistoryJsonV2(UbiaApiType_GetUserOrdersReplyData.Data orderListInfo,
										 List<UbiaApiType_OrderSubscription> subscriptionList,
										 Handler handler) {
		Gson json = new Gson();
		String historyJson = json.toJson(orderListInfo, UbiaApiType_GetUserOrdersReplyData.Data.class);
		Type typeTokens = new TypeToken<List<UbiaApiType_OrderSubscription>>() {}.getType();
		String s = json.toJson(subscriptionList, typeTokens);
		Message msg = new Message();
		Bundle b = new Bundle();
		b.putString("historyJson", historyJson);
		b.putString("subscriptionJson", s);
		msg.setData(b);
		msg.what = 12;
		handler.sendMessage(msg);
	}

	private void parseOrderHistoryJson(String result, Handler handler) {
		Gson json = new Gson();
		OrderList orderList = json.fromJson(result, OrderList.class);
		Message msg = new Message();
		Bundle b = new Bundle();
		b.putSerializable("history", orderList);
		msg.setData(b);
		msg.what = 6;
		handler.sendMessage(msg);
	}

	/**
	 * Common failure channel. The message may be null when it comes from an exception without one.
	 */
	private void showFailMsg(String fail, Handler handler) {
		Message msg = new Message();
		Bundle b = new Bundle();
		b.putString("msg", fail);
		msg.setData(b);
		msg.what = -1;
		handler.sendMessage(msg);
	}

	/**
	 * Copies the signed fields from the server's order_info into the SDK's PayReq and hands it to
	 * WxModule. getOrder_info() must not be null, and the payment result is reported by the SDK,
	 * not through a Handler here.
	 */
	public void payWeixin(WeixinOrder order) {
		PayReq req = new PayReq();
		req.appId = order.getOrder_info().getAppid();
		LogUtils.dTag("guo..payWeixin", "appId="+order.getOrder_info().getAppid()+" #############");
		req.partnerId = order.getOrder_info().getPartnerid();
		LogUtils.dTag("guo..payWeixin", "partnerId="+order.getOrder_info().getPartnerid()+" #############");
		req.prepayId = order.getOrder_info().getPrepayid();
		LogUtils.dTag("guo..payWeixin", "prepayId="+order.getOrder_info().getPrepayid()+" #############");
		req.packageValue = order.getOrder_info().getPkg();
		LogUtils.dTag("guo..payWeixin", "packageValue="+order.getOrder_info().getPkg()+" #############");
		req.nonceStr = order.getOrder_info().getNoncestr();
		LogUtils.dTag("guo..payWeixin", "nonceStr="+order.getOrder_info().getNoncestr()+" #############");
		req.timeStamp = order.getOrder_info().getTimestamp();
		LogUtils.dTag("guo..payWeixin", "timeStamp="+order.getOrder_info().getTimestamp()+" #############");
		req.sign = order.getOrder_info().getSign();
		LogUtils.dTag("guo..payWeixin", "sign="+order.getOrder_info().getSign());
		WxModule.getInstance().sendPayReq(req);
	}

	/**
	 * Forwards the server-built order string to AliPay along with the caller's Activity and
	 * Handler.
	 */
	public void payAli(Activity activity, String order, Handler handler) {
		LogUtils.dTag("guo..orderInfo", "orderInfo="+order);
		AliPay aliPay = new AliPay();
		aliPay.pay(activity, order, handler);
	}

	public void add4GOrder(String uid, String iccId, String token, String packageId, Handler handler) {
	}

	public void addOrderV3(List<String> spIds, boolean iscloudcardOrder, String token, String uid,
						   int tryPlay, Handler handler) {
	}

}
