/*
 * Shows the 4G SIM card details for one camera: the ICCID as text and as a QR image, the operator,
 * the batch, the validity dates, the remaining data and, for owners, a subscription offer tip.
 * onCreate reads the iccid and uid extras, looks up the Device and posts QR rendering to the main
 * thread. Each onResume runs getCardServices, which may mark the device as subscribed, may start
 * getSuits to work out the offer tip, and always calls query2SimInfoV2, whose reply feeds
 * showSimInfo. Price fields and suitsData filled by those replies are passed on when the recharge
 * view opens SimCardServiceActivity, and the QR bitmap is reused by savePhoto.
 */
package cn.sylato.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.sylato.UBell.R;
import cn.sylato.activity.my.cloudservice.pay.PayHistoryActivity;
import cn.sylato.base.BaseActivity;
import cn.sylato.bean.json.Card4GInfo;
import cn.sylato.util.BitmapUtil;
import cn.sylato.util.StringUtils;
import cn.sylato.util.UbiaUtil;

import com.cysatec.Device;
import com.cysatec.activity.AddCameraSetupActivity;
import com.cysatec.fragment.MainCameraFragment;
import com.cysatec.widget.DialogUtil;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.http.NewApiHttpClient;
import com.http.ServerApiClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.service.pay.PayUtil;
import com.sylato.serverapi.type.UbiaApiType_Card4gInfoReq;
import com.sylato.serverapi.type.UbiaApiType_CardAggregatedPackageItem;
import com.sylato.serverapi.type.UbiaApiType_CardPackageServicesReplyData;
import com.sylato.serverapi.type.UbiaApiType_CardPackageServicesRequest;
import com.sylato.serverapi.type.UbiaApiType_CardServicesReplyData;
import com.sylato.serverapi.type.UbiaApiType_CardServicesRequest;
import com.sylato.serverapi.type.UbiaApiType_CardSuitItem;
import com.sylato.serverapi.type.UbiaApiType_IccidInfoItem;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

public class SimCardInfoActivity extends BaseActivity implements View.OnClickListener {
	private String TAG = "SimCardInfoActivity";
	/**
	 * Message code for the handler, which shows a "QR already saved" toast when it receives it.
	 */
	private static final int STS_SNAPSHOT_SAVED = 198;
	private static final int SETUP_FAIL = 191;
	private TextView iccidTv,batchDateTv,batchIspTv,flowTv,expireTv, startTv,endTv,savePriceTv;
	public TextView rightTv;
	private ImageView qr_code_iv;
	/**
	 * Formatted price after the saving, set by getFirstSave; for example amount "120.00" minus a
	 * saving of "20.00" gives "100.00".
	 */
	private String savePrice;
	private double priceCanSave;
	private double oneMonthPrice ;
	/**
	 * JSON array of amount_can_save_per_dev for every aggregated package of the matching suit, in
	 * list order, built by getFirstSave.
	 */
	public  String priceCanSavesJson;
	String iccid,uid;
	/**
	 * Latest card info reply; showSimInfo does nothing while it is null.
	 */
	private Card4GInfo.Resp.DataBean dataBean;
	private Dialog showFlowRechargeDialog;
	Bitmap bitmap;
	/**
	 * Currency of the last aggregated package, appended straight after savePrice in the offer tip.
	 */
	private String currery;
	/**
	 * Null when MainCameraFragment knows no device for uid; then getCardServices and
	 * query2SimInfoV2 return at once.
	 */
	Device device;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_simcard_info);
		super.onCreate(savedInstanceState);
		iccid = getIntent().getStringExtra("iccid");
		uid  = getIntent().getStringExtra("uid");
		device = MainCameraFragment.getExistDevice(uid);
		LogUtils.dTag(TAG,"iccid="+iccid+",uid="+uid+",device="+device);
		// Without a known device the recharge view gets no listener, so tapping it does nothing.
		if(device!=null) findViewById(R.id.recharge_siminfo_tv).setOnClickListener(this);

		setTitle(getString(R.string.setting_4g_iccid));
		savePriceTv = (TextView)findViewById(R.id.tv_first_save);
		qr_code_iv = (ImageView)findViewById(R.id.fq_code_iv);
		iccidTv = (TextView)findViewById(R.id.qr_iccid_tip);
		startTv = (TextView) findViewById(R.id.start_tv);
		endTv = (TextView) findViewById(R.id.end_tv);
		flowTv = (TextView) findViewById(R.id.flow_tv);
		expireTv = (TextView) findViewById(R.id.expire_tip);
		rightTv = findViewById(R.id.right_tv);
		rightTv.setOnClickListener(this);
		setRightTitle(getString(R.string.my_cloud_pay_record));
		if(!StringUtils.isEmpty(iccid)){
			iccidTv.setText("ICCID:"+iccid);
		}
		batchIspTv = (TextView) findViewById(R.id.batch_isp_tip);
		
		batchDateTv = (TextView) findViewById(R.id.batch_date_tip);
        findViewById(R.id.camera_saveqr_rl).setOnClickListener(this);
		// The worker thread only posts back to the handler, so createQRImage runs on the main
		// thread after onCreate returns, which it needs because it touches qr_code_iv.
		new Thread(new Runnable() {

			@Override
			public void run() {
				handler.post(new Runnable() {
					@Override
					public void run() {
						createQRImage(iccid);
					}
				});
			}
		}).start();
	}

	@Override
	protected void onResume(){
		// Runs on every resume, so the card state is fetched again after returning from the
		// recharge or history screens.
		getCardServices();
		super.onResume();
	}
	/**
	 * Null until getSuits gets code 0; onClick serialises whatever it holds into the "suitsJson"
	 * extra.
	 */
	UbiaApiType_CardPackageServicesReplyData.Data suitsData;
	/**
	 * Fetches subscription suits and, when the owner's camera appears in any suit's ICCID list,
	 * shows the offer tip and restyles the query panel. The wait dialog opened by getCardServices
	 * is dismissed here on both success and error.
	 */
	private void getSuits(UbiaApiType_CardServicesReplyData.Data itemsData){
		UbiaApiType_CardPackageServicesRequest req = new UbiaApiType_CardPackageServicesRequest();
		ServerApiClient.getApiService().callCardPackageServicesV2(req)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread()).subscribe(resp -> {
					dismissWaitDialog();
					if(resp.getCode()==0){
						suitsData = resp.getData();
						// Only owners get the tip; device is non-null here because getCardServices
						// only calls this when it exists.
						if(device.deviceInfo.owner == 1&&!suitsData.card_subscription_suits.isEmpty()){
							for (UbiaApiType_CardSuitItem suitItem:suitsData.card_subscription_suits) {
								for (UbiaApiType_IccidInfoItem iccidInfoItem:suitItem.iccid_infos) {
									if(iccidInfoItem.device_id.equals(uid)){
										// With no auto-subscribe entry, the limited-offer text is
										// chosen unless getFirstSave finds a saving and the suit
										// has no special country price. getFirstSave sits first in
										// the OR, so it always runs and fills savePrice, currery
										// and the price fields before the special-price check.
										if(itemsData.items.get(0).auto_subscribe.isEmpty()){
											if(!getFirstSave(suitsData.card_subscription_suits)||hasSpecialPromotionalPrice(suitItem)){// 无首年优惠
												savePriceTv.setText(R.string.pay_limited_time_offer);
											}else{
												savePriceTv.setText(String.format(getString(R.string.pay_card_first_sub_tip),savePrice+currery));
											}
										}else{
											savePriceTv.setText(R.string.pay_limited_time_offer);
										}
										savePriceTv.setVisibility(View.VISIBLE);
										findViewById(R.id.query_siminfo_rl).setBackgroundResource(R.drawable.radius_button_save_theme_backgroud);
										// Stops at the first suit entry matching uid, so the tip
										// is set only once.
										return;
									}
								}
							}
						}
					}
				}, throwable -> {
					dismissWaitDialog();
				});
	}
	/**
	 * Looks at the first non-null package with 12 months and a non-null first detail, and returns
	 * that detail's is_product_country_price; a null flag counts as false. Later 12-month packages
	 * are never checked.
	 */
	private boolean hasSpecialPromotionalPrice(UbiaApiType_CardSuitItem suit) {
		if(suit.card_aggregated_packages==null||suit.card_aggregated_packages.isEmpty()){
			return false;
		}else{
			for (UbiaApiType_CardAggregatedPackageItem item:suit.card_aggregated_packages) {
				if(item!=null
						&&item.card_package_months==12
						&&item.card_package_details!=null&&!item.card_package_details.isEmpty()
						&&item.card_package_details.get(0)!=null){//有12个月套餐
					return Boolean.TRUE.equals(item.card_package_details.get(0).is_product_country_price);//且有特殊优惠
				}
			}
		}
		return false;
	}

	/**
	 * For a suit listing this uid, reads price, saving and currency from the first detail of the
	 * last aggregated package. It returns true only when that saving is non-empty. The break
	 * leaves only the inner loop, so later suits listing the same device are still scanned and add
	 * to features.
	 */
	private boolean  getFirstSave(List<UbiaApiType_CardSuitItem> cardSubscriptionSuits) {
		List<String> features = new ArrayList<>();
		String amountCanSave;
		for (UbiaApiType_CardSuitItem suit:cardSubscriptionSuits
			 ) {
			for (UbiaApiType_IccidInfoItem iccidInfo:suit.iccid_infos
				 ) {
				if(uid.equals(iccidInfo.device_id)){
					// The package list must be non-empty; an empty list gives index -1 and get
					// throws.
					int pkgMonthsCfg = suit.card_aggregated_packages.size()-1;
					amountCanSave = suit.card_aggregated_packages.get(pkgMonthsCfg).card_package_details.get(0).amount_can_save_per_dev;
					String amount= suit.card_aggregated_packages.get(pkgMonthsCfg).card_package_details.get(0).amount;
					currery= suit.card_aggregated_packages.get(pkgMonthsCfg).card_package_details.get(0).currency;
					Iterator<UbiaApiType_CardAggregatedPackageItem> iterator = suit.card_aggregated_packages.iterator();
					while (iterator.hasNext()) {
						UbiaApiType_CardAggregatedPackageItem item = iterator.next();
						features.add(item.card_package_details.get(0).amount_can_save_per_dev);
					}
					// Stored before the saving check, so it is updated even when false is
					// returned.
					priceCanSavesJson = new Gson().toJson(features);
					if(!TextUtils.isEmpty(amount))
							oneMonthPrice = new  BigDecimal(amount).setScale(2, RoundingMode.UNNECESSARY).doubleValue();
					if(!TextUtils.isEmpty(amountCanSave)){

						DecimalFormat df   = new DecimalFormat("0.00");
						// Example: amount "120.00" and saving "20.00" give priceCanSave 20.0 and
						// savePrice "100.00"; the local oneMonthPrice shadows the field but reads
						// the same amount.
						priceCanSave = new  BigDecimal(amountCanSave).setScale(2, RoundingMode.UNNECESSARY).doubleValue();
						BigDecimal oneMonthPrice = new BigDecimal(suit.card_aggregated_packages.get(pkgMonthsCfg).card_package_details.get(0).amount);

						savePrice  = df.format(oneMonthPrice.doubleValue()-priceCanSave);
						return true;
					}
					break;
				}
			}
		}

		return false;
	}

	/**
	 * Formats a numeric string to two decimals with DecimalFormat's default HALF_EVEN rounding, so
	 * "3.456" becomes "3.46"; a non-numeric string throws NumberFormatException.
	 */
	public String getFormat2f(String input){
		DecimalFormat df   = new DecimalFormat("0.00");
		BigDecimal amounts = new BigDecimal(input);
		String output = df.format(amounts);
		return output;
	}
	/**
	 * Requests card services for the ICCID stored on the device, which can differ from the
	 * intent's iccid used by the other queries.
	 */
	public void getCardServices(){
		if(device!=null){
			showWaitDialog();
			List<String> iccids = new ArrayList<>();
			iccids.add(device.deviceInfo.iccid);
			UbiaApiType_CardServicesRequest req = new UbiaApiType_CardServicesRequest();
			req.iccids = iccids;
			ServerApiClient.getApiService().callCardServices(req).subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread()).subscribe(resp -> {
						if(resp.getCode()==0){
							UbiaApiType_CardServicesReplyData.Data data = resp.getData();
							// The subscription flag is set only when the first item's first
							// auto_subscribe state is "3_activated"; it is never cleared here.
							if(!data.items.isEmpty()&&!data.items.get(0).auto_subscribe.isEmpty()&&data.items.get(0).auto_subscribe.get(0).state.equals("3_activated")){
								device.deviceInfo.is_subscription =  true;
							}
							// The offer lookup runs only for the own SIM, an owner and
							// UbiaUtil.isLanguageCns() false; otherwise the wait dialog is closed
							// here.
							if(device.deviceInfo.ourSim==1&&device.deviceInfo.owner==1&&!UbiaUtil.isLanguageCns())
								getSuits(data);
							else
								dismissWaitDialog();

                            // Runs alongside getSuits, since both replies arrive independently on
                            // the main thread.
                            query2SimInfoV2();

						}else if (resp.getCode() == 10004) {
							DialogUtil.getInstance().showLoginTimeoutDialog(SimCardInfoActivity.this);
						}else{
							dismissWaitDialog();
						}
					}, throwable -> {
						dismissWaitDialog();
						showToastTip(getString(R.string.login_neterror));
					});
		}

	}

/**
 * Renders the string as a 640×640 black-on-white QR bitmap, stores it in bitmap for savePhoto and
 * shows it. A null or empty string returns early, leaving the image hidden and bitmap null.
 */
public void createQRImage(String url)
{
    try
    {
        //判断URL合法性
        if (url == null || "".equals(url) || url.length() < 1)
        {
            return;
        }
        Hashtable<EncodeHintType, String> hints = new Hashtable<EncodeHintType, String>();
        // Encodes the content as UTF-8 so non-ASCII characters survive in the code.
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        //图像数据转换，使用了矩阵转换
        BitMatrix bitMatrix = new QRCodeWriter().encode(url, BarcodeFormat.QR_CODE,QR_WIDTH, QR_HEIGHT, hints);
        int[] pixels = new int[QR_WIDTH * QR_HEIGHT];
        //下面这里按照二维码的算法，逐个生成二维码的图片，
        //两个for循环是图片横列扫描的结果
        for (int y = 0; y < QR_WIDTH; y++)
        {
            for (int x = 0; x < QR_HEIGHT; x++)
            {
                if (bitMatrix.get(x, y))
                {
                    // Pixels are row-major: the module at x=3, y=2 goes to index 2*640+3 = 1283.
                    pixels[y * QR_WIDTH + x] = 0xff000000;
                }
                else
                {
					pixels[y * QR_WIDTH + x] = 0xFFFFFFFF;
                }
            }
        }
        //生成二维码图片的格式
		bitmap = Bitmap.createBitmap(QR_WIDTH, QR_HEIGHT, Bitmap.Config.ARGB_8888);
		bitmap.setPixels(pixels, 0, QR_WIDTH, 0, 0, QR_WIDTH, QR_HEIGHT);
		qr_code_iv.setImageBitmap(bitmap);
		qr_code_iv.setVisibility(View.VISIBLE);
    }
    catch (WriterException e)
    {
        e.printStackTrace();
    }

}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {

			case R.id.camera_saveqr_rl:
				savePhoto();
				break;
            case R.id.recharge_siminfo_tv:
                // If getFirstSave never ran, the price extras keep their default 0.0, and
                // suitsJson reflects a null suitsData until getSuits succeeds.
                Intent intent =  new Intent(this,SimCardServiceActivity.class);
                intent.putExtra("uid",uid);
                intent.putExtra("iccid",iccid);
                intent.putExtra("oneMonthPrice",oneMonthPrice);
                intent.putExtra("priceCanSave",priceCanSave);
                intent.putExtra("priceCanSavesJson",priceCanSavesJson);
                intent.putExtra("suitsJson", GsonUtils.toJson(suitsData));
                startActivity(intent);

                break;
			case R.id.right_tv:
				// Opens the payment history for this uid, limited to the "cardflow" product
				// category.
				Intent  historyIntent  = new Intent();
				historyIntent.putExtra("uid",uid);
				historyIntent.putExtra("isAll",true);
				historyIntent.putExtra("product_category","cardflow");
				historyIntent.setClass(this, PayHistoryActivity.class);
				startActivity(historyIntent);
				break;
		}
	}

	/**
	 * Sends an unlock request for the iccid; the wait dialog spans onStart to onFinish. Code 0
	 * toasts success, any other code toasts the server's msg, and a body that is not JSON is only
	 * logged.
	 */
	private void unlockSim(){
		NewApiHttpClient.getInstance().cardUnlock(this, iccid, new AsyncHttpResponseHandler() {

			@Override
			public void onStart() {
				showWaitDialog();
				super.onStart();
			}

			@Override
			public void onFinish() {
				dismissWaitDialog();
				super.onFinish();
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				String http_return = new String(responseBody);
				LogUtils.dTag("guo..",  "confirmPresetSnap response:"+http_return);
				try {
					JSONObject obj = new JSONObject(http_return);
					int msgId = obj.getInt("code");
					if(msgId == 0 )
					{
						ToastUtils.showShort(R.string.success);
					}
					else
					{
						ToastUtils.showLong(obj.getString("msg"));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				super.onSuccess(statusCode, headers, responseBody);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
								  Throwable error) {
				super.onFailure(statusCode, headers, responseBody, error);
			}

		});
	}
	
	/**
	 * Fills the SIM panel from dataBean: lifetime plans and cards that are not ourSim hide the
	 * query panel. Otherwise it shows operator, batch, dates and remaining data, using
	 * device.deviceInfo.isExpire, which query2SimInfoV2 sets just before calling this.
	 */
	private void showSimInfo(String batch,String supplier,boolean isLifeTime){
		if(dataBean!=null){

			if(isLifeTime){
				batchIspTv.setText(R.string.iot_card);
				findViewById(R.id.query_siminfo_rl).setVisibility(View.GONE);
			}else{
				if(device.deviceInfo.ourSim==0){
					batchIspTv.setText(R.string.sim_type_unknown);
					findViewById(R.id.query_siminfo_rl).setVisibility(View.GONE);
				}else{
					// Any operator string other than these three leaves the ISP label unchanged.
					if(supplier.equals("cmcc")){
						batchIspTv.setText(R.string.sim_type_1);
					}else if(supplier.equals("ctcc")){
						batchIspTv.setText(R.string.sim_type_2);
					}else if(supplier.equals("cucc")){
						batchIspTv.setText(R.string.sim_type_3);
					}
					batchDateTv.setText(batch);
					findViewById(R.id.sim_flow_info_rl).setVisibility(View.VISIBLE);
					// Keeps only the part before the first space, so "YYYY-MM-DD hh:mm:ss" shows
					// as "YYYY-MM-DD".
					String startTime = dataBean.getActivated_at().split(" ")[0];
					String endTime = dataBean.getExpired_at().split(" ")[0];
					startTv.setText(startTime);
					String cardNoP = dataBean.getSupplier();
					String urlP = dataBean.getPackage_url();
					if(dataBean.isFlow_unlimit()){
						findViewById(R.id.flow_tv).setVisibility(View.GONE);
						findViewById(R.id.flow_note).setVisibility(View.GONE);
					}
					// A data_left of -1 means remaining is total minus used; for example a total
					// of 1024 and 300.5 used give 723.5, rounded half-up to two places.
					double totalFlow = new BigDecimal(dataBean.getData_left()).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
					if(totalFlow==-1) {
						float t_flow_f =dataBean.getData_total();
						float u_flow_f = dataBean.getData_used();
						totalFlow = new BigDecimal(t_flow_f-u_flow_f).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
					}
					// The card counts as active only when not expired and remaining data is above
					// zero; otherwise the expiry tip shows and the data line is hidden.
					if (!device.deviceInfo.isExpire && !(totalFlow<= 0)) {
						iccidTv.setTextColor(getResources().getColor(R.color.text_black));
						batchDateTv.setTextColor(getResources().getColor(R.color.text_black));
						batchIspTv.setTextColor(getResources().getColor(R.color.text_black));
						expireTv.setVisibility(View.GONE);
						if(device.deviceInfo.is_subscription)
						endTv.setText(getString(R.string.camera_subscription_in_progress));
						else
						endTv.setText(endTime);
						flowTv.setText(totalFlow +"M");
					}else{
						expireTv.setVisibility(View.VISIBLE);
						if(!StringUtils.isEmpty(endTime))
							endTv.setText(endTime);
						else
							findViewById(R.id.end_note).setVisibility(View.GONE);
						findViewById(R.id.flow_note).setVisibility(View.GONE);
					}
				}
			}
		}
	}
	/**
	 * 查询4g卡
	 */

	private void query2SimInfoV2(){
		// Nothing happens for an ourSim value other than 0 or 1. The reply is turned into JSON by
		// PayUtil and parsed again by Gson into Card4GInfo.Resp; any exception in parsing or
		// display is caught and only logged.
		if(device!=null){
			if(device.deviceInfo.ourSim==0){
					batchIspTv.setText(R.string.sim_type_unknown);
					findViewById(R.id.sim_flow_info_rl).setVisibility(View.GONE);
					findViewById(R.id.query_siminfo_rl).setVisibility(View.GONE);
			}else if(device.deviceInfo.ourSim==1){
				UbiaApiType_Card4gInfoReq card4gInfoReq = new UbiaApiType_Card4gInfoReq();
				card4gInfoReq.icc_id = iccid;
				ServerApiClient.getApiService().callCard4gInfo(card4gInfoReq).subscribeOn(Schedulers.io())
						.observeOn(AndroidSchedulers.mainThread()).subscribe(resp -> {
							JSONObject jsonObject = PayUtil.buildServerApiResponseJson(resp);
							if(jsonObject==null) return;
							LogUtils.dTag("guo..", "getDeviceService response:"+jsonObject.toString());
							int errCode = jsonObject.optInt("code");
							if(errCode==0){
								try {
								Card4GInfo.Resp respObj = new Gson().fromJson(jsonObject.toString(), Card4GInfo.Resp.class);

									dataBean = respObj.getData();
									if(dataBean==null) showQueryFiled();
									else{
										String batch  = respObj.getData().getBatch();
										String supplier = respObj.getData().getOperator();
										boolean isLifeTime = respObj.getData().isIs_lifetime_plan();
										// Marks the device expired before showSimInfo reads the
										// flag; the flag is only ever set to true here, never
										// reset.
										if(dataBean.getCard_pkg_expire_status().equals("expired")||dataBean.getData_left()<=0)
											device.deviceInfo.isExpire = true;
										showSimInfo(batch,supplier,isLifeTime);

									}
								} catch (Exception e) {
									e.printStackTrace();
								}

							}else if (errCode == 10004) {
								DialogUtil.getInstance().showLoginTimeoutDialog(SimCardInfoActivity.this);
							}else{
								// Any code other than 0 or 10004 is shown with the code appended
								// after a colon.
								getHelper().showMessage(getString(R.string.setting_4g_search_failed)+":"+errCode);
							}

						}, throwable -> {
							LogUtils.dTag("guo..", "query2SimInfoV2 fail:" + throwable.getMessage());
							showToastTip(getString(R.string.login_neterror));

							// On a network error the query panel is hidden, so stale controls are
							// not shown.
							findViewById(R.id.query_siminfo_rl).setVisibility(View.GONE);
						});
			}
		}

	}

	@Override
	public void onPause() {
		super.onPause();
	}

	/**
	 * 查询服务剩余流量
	 */
	private void query2SimInfo() {
		showWaitDialog();
		NewApiHttpClient.getInstance().querySim2Info(iccid, new JsonHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, JSONObject response) {
				LogUtils.dTag("guo..sim,","query2SimInfo="+response.toString());

				int msgId = response.optInt("code");
				if(msgId==10000)
				{
					JSONObject jsonObject = response.optJSONObject("data");
					double t_flow_f = new BigDecimal(jsonObject.optString("tFlow")).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
					double u_flow_f = new BigDecimal(jsonObject.optString("uFlow")).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
					double totalFlow = new BigDecimal(t_flow_f-u_flow_f).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
					String s_time = jsonObject.optString("sPeriod");
					String e_time = jsonObject.optString("ePeriod");
					totalFlow = totalFlow<0?0:totalFlow;
	                // Kept in a field so the commit callback can dismiss this dialog.
	                showFlowRechargeDialog = DialogUtil.getInstance().showFlowRechargeDialog(SimCardInfoActivity.this, 
	                		getString(R.string.setting_4g_flow_left)+totalFlow +"M", 
	                		getString(R.string.setting_4g_flow_start)+s_time, 
	                		getString(R.string.setting_4g_flow_end)+e_time,true,
	                		new DialogUtil.DialogCallback() {
								
								@Override
								public void commit() {
									showFlowRechargeDialog.dismiss();
									Uri uri = Uri.parse("http://iot.example/webpay?card_no="+iccid);
									Intent intent = new  Intent("android.intent.action.VIEW",uri);
									startActivity(intent);
								}
							});
	                dismissWaitDialog();
				}
				else 
				{
					querySimInfo();
				}
				
				super.onSuccess(statusCode, response);
			}

			@Override
			public void onFailure(Throwable error, JSONArray errorResponse) {
				querySimInfo();
				super.onFailure(error, errorResponse);
			}	
		});
	}
	
	/**
	 * Reads the "Result" object and shows remaining data and dates without a recharge action.
	 * Unlike query2SimInfo, the difference is not rounded again. A missing Result or an empty flow
	 * string throws inside the try and ends in showQueryFiled.
	 */
	private void querySimInfo() {
		NewApiHttpClient.getInstance().querySimInfo(iccid, new JsonHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, JSONObject response) {
				super.onSuccess(statusCode, response);
				JSONObject jsonObject = response.optJSONObject("Result");
				LogUtils.dTag("guo..sim,","querySimInfo="+response.toString());
				try {
					double t_flow_f = new BigDecimal(jsonObject.optString("Flow")).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
					double u_flow_f = new BigDecimal(jsonObject.optString("UseFlow")).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
					double totalFlow = t_flow_f-u_flow_f;
					// Keeps the part before 'T', turning an ISO date-time into just its date.
					String s_time = jsonObject.optString("ServiceStartDate").split("T")[0];
					String e_time = jsonObject.optString("ServiceEndDate").split("T")[0];
					totalFlow = totalFlow<0?0:totalFlow;
					DialogUtil.getInstance().showFlowDialog(SimCardInfoActivity.this, 
							getString(R.string.setting_4g_flow_left)+totalFlow +"M", 
							getString(R.string.setting_4g_flow_start)+s_time, 
							getString(R.string.setting_4g_flow_end)+e_time);
					dismissWaitDialog();
				} catch (Exception e) {
					showQueryFiled();
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(Throwable error, JSONArray errorResponse) {
				showQueryFiled();
				super.onFailure(error, errorResponse);
			}
		});
	}
	
	/**
	 * Closes the wait dialog, then shows the generic "query failed" tip with a single OK button.
	 */
	private void showQueryFiled(){
		dismissWaitDialog();
		DialogUtil.getInstance().showTipDialog(this, 
				getString(R.string.setting_4g_search_failed), getString(R.string.ok), null);
	}

	/**
	 * Saves the current QR bitmap only when requestPermission returns true and external storage is
	 * mounted. Below Android Q the file name carries a full path under DCIM/UBox; from Q on only
	 * the bare name is passed to BitmapUtil.saveImage.
	 */
	private void savePhoto(){
		if(requestPermission(CODE_FOR_WRITE_PERMISSION)){
			if(isSDCardValid()){
				final File dir = new File(Environment.getExternalStorageDirectory()+"/"+Environment.DIRECTORY_DCIM+"/UBox");
				if(!dir.exists())
				{
					try{
						dir.mkdir();
					} catch(SecurityException se){
						se.printStackTrace();
					}
				}

				String nowFileStr = "UBox_"+getFileNameWithTime();
				String saveFileName;
				if(Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.Q){
					saveFileName = dir.getAbsoluteFile()+"/"+nowFileStr;
				}else{
					saveFileName = nowFileStr;
				}

				// A null bitmap, from an empty iccid, skips the save and only logs.
				Bitmap bitmapToSave = bitmap;
				if(bitmapToSave!=null
						&& BitmapUtil.saveImage(this, saveFileName, bitmapToSave)) {
					this.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Toast.makeText(SimCardInfoActivity.this, getText(R.string.page30_share_device_qr_save), Toast.LENGTH_LONG).show();
						}
					});
				} else {
					LogUtils.dTag("guo..", "savePhoto fail");
				}
			}else{
				getHelper().showMessage(R.string.page8_page30_tips_no_sdcard);
			}
		}
	}
	
	private static boolean isSDCardValid() 
	{
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED); 
	} 
	
	/**
	 * Builds "IMG_" + yyyyMMdd_HHmmss + ".jpg" with two-digit padding; for example month 3, day 7
	 * gives "0307" and 9:05:02 gives "090502". savePhoto prefixes "UBox_".
	 */
	private static String getFileNameWithTime()
    {
    	Calendar c = Calendar.getInstance(); 
		int year=c.get(Calendar.YEAR);
		int month=c.get(Calendar.MONTH)+1;
		int date=c.get(Calendar.DATE);
		int hour=c.get(Calendar.HOUR_OF_DAY);
		int minute=c.get(Calendar.MINUTE);
		int second=c.get(Calendar.SECOND);
		int millisecond=c.get(Calendar.MILLISECOND);
		StringBuffer sb= new StringBuffer();		
		sb.append("IMG_");
		sb.append(year);
		if(month<10)
			sb.append('0');
		sb.append(month);
		if(date<10)
			sb.append('0');
		sb.append(date);		
		sb.append('_');
		if (hour < 10)
			sb.append('0');
		sb.append(hour);
		if (minute < 10)
			sb.append('0');
		sb.append( minute);
		if (second < 10)
			sb.append('0');
		sb.append(second);
		sb.append(".jpg");
		return sb.toString();
     }
	
	/**
	 * Closes this screen and opens the add-camera setup with the given uid and package id as
	 * extras.
	 */
	private void gotoAddDevice(String uid,int packageId){
		this.finish();
		Intent intent = new Intent();
		intent.setClass(this, AddCameraSetupActivity.class);
		intent.putExtra("selectUID",uid);
		intent.putExtra("pkg",packageId);
		startActivity(intent);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions,int[] grantResults) {
		if (grantResults.length > 0
				&& grantResults[0] != PackageManager.PERMISSION_GRANTED) {
			if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU){
				if(permissions[0].equals("android.permission.READ_MEDIA_VIDEO"))
					this.showPermissionTip(getString(R.string.permission_tip_write));
			}else{
				if(permissions[0].equals("android.permission.WRITE_EXTERNAL_STORAGE"))
				this.showPermissionTip(getString(R.string.permission_tip_write));
			}
		}
	}
	/**
	 * Built during field initialisation on the main thread, so it uses the main looper;
	 * createQRImage is posted through it, and exceptions in handling are caught and logged.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			try {
				if (msg.what == STS_SNAPSHOT_SAVED){
					Toast.makeText(SimCardInfoActivity.this, getText(R.string.page30_share_device_qr_hadsaved), Toast.LENGTH_SHORT).show();
				}
				super.handleMessage(msg);
			}catch(Exception e) {
				e.printStackTrace();
			}
		}
		
	};
	
	/**
	 * Size of the QR matrix and bitmap in pixels; these initialisers run before onCreate, so they
	 * are set before createQRImage runs.
	 */
	private int QR_WIDTH = 640;
	private int QR_HEIGHT = 640;
}
