/*
 * Walks the user through adding a relay box on a LAN. First it checks that the phone is on a
 * hotspot whose SSID contains "URelay" and runs a LAN search. It binds the first UID found,
 * connects to it over P2P and asks for the networks the box can see. Next it sends the chosen
 * network's credentials, and once the box reappears on that network it registers it with the
 * server, stores it locally and configures it. Finally it shows the bells behind it and a QR code.
 * Button clicks and P2P callbacks feed numbered messages into uiHandler and friends, sharing
 * boxUid, boxDevice, wifiInfo, password, startFlag and localInfo.
 */
package cn.sylato.activity.adddevice.box;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.sylato.UBell.R;
import cn.sylato.UbiaApplication;
import cn.sylato.base.BaseActivity;
import cn.sylato.bean.LocalInfo;
import cn.sylato.bean.WifiInfo;
import cn.sylato.bean.json.DeviceAddBean;
import cn.sylato.bean.json.DeviceListJsonBean;
import cn.sylato.util.ByteUtil;
import cn.sylato.util.MD5Util;
import cn.sylato.util.NetBroadcastReceiver;
import cn.sylato.util.StringUtils;
import cn.sylato.util.UbiaUtil;
import cn.sylato.util.WifiAdmin;
import cn.sylato.widget.BoxDeviceListAdapter;
import cn.sylato.widget.WifiListAdapter;

import com.cysatec.Device;
import com.cysatec.database.DeviceDB;
import com.cysatec.database.LocalDB;
import com.cysatec.interfaceManager.DeviceListCallbackInterface;
import com.cysatec.interfaceManager.DeviceListCallbackInterface_Manager;
import com.cysatec.interfaceManager.DeviceStateCallbackInterfaceToUi_Manager;
import com.cysatec.interfaceManager.DeviceStateCallbackToUiInterface;
import com.cysatec.interfaceManager.IOCtrlCallBackInterface;
import com.cysatec.interfaceManager.IOCtrlCallbackInterface_Manager;
import com.cysatec.manager.DeviceManagerment;
import com.cysatec.widget.DialogUtil;
import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.http.HttpClient;
import com.http.NewApiHttpClient;
import com.http.ServerApiClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.sylato.IOTC.Packet;
import com.sylato.p4p.UBICAPIs;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * Receives LAN-search hits, device state changes and IO-control replies once searchRepeater has
 * registered it with the three callback managers; each callback mostly turns its result into a
 * handler message.
 */
public class BoxWireReady extends BaseActivity implements AdapterView.OnItemClickListener,
		View.OnClickListener, DeviceListCallbackInterface,
		DeviceStateCallbackToUiInterface, IOCtrlCallBackInterface {

	public TextView areaTv;
	private List<LocalInfo> localInfos;
	private int bellCount;
	public ListView bellLv;
	private List<Device> bellDeviceList = new ArrayList<>();
	private Device boxDevice;
	private String password;
	private BoxDeviceListAdapter adapter;
	public EditText edtKEY;
	public TextView nameEt;
	public ImageView qrImg;
	public TextView wifiNameTipTv;
	public TextView refreshBellTv;
	/**
	 * Read and incremented only by setupHandler.
	 */
	private int maxSetupCount = 3;
	private int setupCount = 0;

	private PopupWindow deviceNamePopWindow;
	private DeviceDB deviceDB;
	private ProgressDialog connectProgressDialog;
	/**
	 * True when the box or device already exists in the local DeviceDB; setupDevice then calls
	 * updateBoxDevice instead of addBoxDevice.
	 */
	private boolean isReplaceSetup;
	/**
	 * Null until the first LAN-search hit; after that DeviceListCallbackInterface accepts only
	 * this same UID.
	 */
	private String boxUid;
	/**
	 * Filled from the "device_token" field of a successful server add and passed on to
	 * setupRelayDevice.
	 */
	private String boxToken;
	private List<WifiInfo> wifiList = new ArrayList<>();
	private WifiInfo wifiInfo;
	public TextView settingWifiTv;
	public ImageView searchTopImg;

	public TextView refreshWifiTv;
	public ListView wifiLv;
	private WifiListAdapter wifiListAdapter;
	public TextView wifiTipTv;
	public TextView connectWifiTipTv;
	public ImageView searchTopImg1;
	/**
	 * Value 1 means the box's first online event should fetch its SSID list; value 2 means the box
	 * is expected back on the new network, so coming online opens the info page and losing the
	 * connection ends the flow.
	 */
	private int startFlag = 1;//流程开始标记
	public TextView deviceInfoTipTv;
	private ObjectAnimator objectAnimator;
	private Dialog advancedTextTipDialog;
	private LocalInfo localInfo;
	private String country;
	private int familyId;
	private boolean isExistFailed;
	/**
	 * Holds the connectivity receiver currently registered, so it can be unregistered before a new
	 * one replaces it or in onDestroy.
	 */
	private NetBroadcastReceiver netReceiver;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_add_box_wire);
		super.onCreate(savedInstanceState);
		areaTv = findViewById(R.id.area_tv);
		bellLv = findViewById(R.id.bell_lv);
		edtKEY = findViewById(R.id.edtKey);
		nameEt = findViewById(R.id.device_name_et);
		qrImg = findViewById(R.id.qr_iv);
		wifiNameTipTv = findViewById(R.id.wifi_name_tip_tv);
		refreshBellTv = findViewById(R.id.refresh_tv);
		settingWifiTv = findViewById(R.id.setting_wifi_tv);
		searchTopImg = findViewById(R.id.search_top_img);
		refreshWifiTv = findViewById(R.id.refresh_wifi_tv);
		wifiLv = findViewById(R.id.wifi_lv);
		wifiTipTv = findViewById(R.id.step_2a_tip_tv);
		connectWifiTipTv = findViewById(R.id.step_3b_tip_tv);
		searchTopImg1 = findViewById(R.id.search_top_img1);
		deviceInfoTipTv = findViewById(R.id.step_3_tip_tv);
		findViewById(R.id.next_btn_1).setOnClickListener(this);
		findViewById(R.id.next_btn_2a).setOnClickListener(this);
		findViewById(R.id.next_btn_3).setOnClickListener(this);
		findViewById(R.id.next_btn_3b).setOnClickListener(this);
		findViewById(R.id.next_btn_3c).setOnClickListener(this);
		findViewById(R.id.no_btn_3c).setOnClickListener(this);
		findViewById(R.id.next_btn_4).setOnClickListener(this);
		findViewById(R.id.finish_btn).setOnClickListener(this);
		findViewById(R.id.add_area_ll).setOnClickListener(this);
		findViewById(R.id.add_area_tv).setOnClickListener(this);
		findViewById(R.id.refresh_tv).setOnClickListener(this);
		findViewById(R.id.setting_wifi_tv).setOnClickListener(this);
		findViewById(R.id.refresh_wifi_tv).setOnClickListener(this);

		deviceDB = new DeviceDB(this);
		// The search icon starts spinning as soon as the page is created.
		rotation();
		initView();
	}

	/**
	 * Rotates searchTopImg1 to 359 degrees every 2000 ms, and a repeat count of -1 repeats it
	 * forever; the linear interpolator keeps the spin at a steady speed.
	 */
	private void rotation() {
		float old=359f;
		objectAnimator = ObjectAnimator.ofFloat(searchTopImg1, "rotation",old);
		objectAnimator.setDuration(2000);
		objectAnimator.setRepeatCount(-1);
		LinearInterpolator interpolator=new LinearInterpolator();
		objectAnimator.setInterpolator(interpolator);//匀速旋转
		objectAnimator.start();
	}

	private void initView() {
		setTitle(getString(R.string.add_repeater));
		adapter = new BoxDeviceListAdapter(BoxWireReady.this);
		bellLv.setAdapter(adapter);
		wifiListAdapter = new WifiListAdapter(BoxWireReady.this);
		wifiLv.setAdapter(wifiListAdapter);
		wifiListAdapter.setData(wifiList);
		wifiLv.setOnItemClickListener(this);
	}

	/**
	 * Registers the callbacks before the search starts so no early hit is lost. Message 10, posted
	 * 60 s later, shows a tip dialog whose OK leaves the flow, unless stopSearchRepeater removes
	 * it first.
	 */
	private void searchRepeater() {
		LogUtils.dTag("guo..", "搜索中继....");
		DeviceStateCallbackInterfaceToUi_Manager.getInstance().setCallback(this);
		DeviceListCallbackInterface_Manager.getInstance().setCallback(this);
		IOCtrlCallbackInterface_Manager.getInstance().setCallback(this);
		UBICAPIs.p4p_client_startlansearch(2,60,1000);
		uiHandler.sendEmptyMessageDelayed(10, 60 * 1000);
	}

	/**
	 * Also cancels the pending 60 s timeout message 10, so a found box doesn't trigger the tip
	 * dialog.
	 */
	private void stopSearchRepeater() {
		UBICAPIs.p4p_client_stoplansearch();
		uiHandler.removeMessages(10);
	}

	/**
	 * From the password page (3b) back goes to the network list (3a); from anywhere else it closes
	 * the activity.
	 */
	private void goBack() {
		if (findViewById(R.id.step_3b_ll).getVisibility() == View.VISIBLE) {
			findViewById(R.id.step_3a_ll).setVisibility(View.VISIBLE);
			findViewById(R.id.step_3b_ll).setVisibility(View.GONE);
		} else {
			finish();
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.back) {
			if (findViewById(R.id.step_3b_ll).getVisibility() == View.VISIBLE) {
				findViewById(R.id.step_3a_ll).setVisibility(View.VISIBLE);
				findViewById(R.id.step_3b_ll).setVisibility(View.GONE);
			} else {
				finish();
			}
		} else if (v.getId() == R.id.next_btn_1) {
			wifiTipTv.setText(String.format(getString(R.string.add_repeat_tip_17),"URelay"));
			findViewById(R.id.step_2a_ll).setVisibility(View.VISIBLE);
			findViewById(R.id.step_1_ll).setVisibility(View.GONE);
			setTitle(getString(R.string.add_repeater_title_1));
			WifiAdmin wifiAdmin = new WifiAdmin(this);
			if (wifiAdmin.getSSID().contains("URelay") && wifiAdmin.checkState() == 3) {
				showWaitDialog();
				uiHandler.sendEmptyMessage(2);
				uiHandler.sendEmptyMessageDelayed(16, 30 * 1000);
				searchRepeater();
			} else {
				findViewById(R.id.step_2a_ll).setVisibility(View.VISIBLE);
			}
		} else if (v.getId() == R.id.next_btn_2a) {
			WifiAdmin wifiAdmin = new WifiAdmin(this);
			setTitle(getString(R.string.add_repeater_title_1));
			if (wifiAdmin.getSSID().contains("URelay") && wifiAdmin.checkState() == 3) {

				findViewById(R.id.step_1_ll).setVisibility(View.GONE);
				findViewById(R.id.step_2a_ll).setVisibility(View.GONE);
				showWaitDialog();
				uiHandler.sendEmptyMessage(2);
				searchRepeater();
				uiHandler.sendEmptyMessageDelayed(16, 30 * 1000);
			} else {
				DialogUtil.getInstance().showTipDialog(this, String.format(getString(R.string.add_repeat_tip_17),"URelay"), getString(R.string.ok), null);
			}
		} else if (v.getId() == R.id.next_btn_3b) {
			if (wifiInfo.authMode != 6) {
				if (StringUtils.isEmpty(edtKEY.getText().toString())) {
					getHelper().showMessage(R.string.add_repeat_tip_22);
					return;
				}
				if (edtKEY.getText().toString().length() < 8) {
					getHelper().showMessage(R.string.password_tooshort_8);
					return;
				}
			}
			uiHandler.sendEmptyMessageDelayed(11, 1000 * 180L);
			uiHandler.sendEmptyMessage(14);
			boxDevice.advancedSettings.addAp(wifiInfo.ssid, edtKEY.getText().toString(), wifiInfo.authMode);
		} else if (v.getId() == R.id.next_btn_3c) {
			startFlag = 2;
			uiHandler.sendEmptyMessageDelayed(11, 1000 * 180L);
			uiHandler.sendEmptyMessage(14);
			findViewById(R.id.step_3d_ll).setVisibility(View.GONE);
			settingWifiTv.setClickable(false);
			searchRepeater();

		} else if (v.getId() == R.id.setting_wifi_tv || v.getId() == R.id.no_btn_3c) {
			//跳转系统wifi设置界面
			if(UbiaUtil.isDoubleClick()){
				return;
			}
			Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
			startActivity(intent);
		} else if (v.getId() == R.id.next_btn_3) {
			// Builds the device password from the middle 16 of the 32 MD5 hex characters of the
			// user name plus a random 0–9999. It is regenerated on every tap, even when validation
			// below fails.
			password = MD5Util.string2MD5(getHelper().getConfig("USER_NAME") + new SecureRandom().nextInt(10000)).substring(8, 24);
			if (nameEt.getText().toString().length() == 0) {
				getHelper().showMessage(this.getString(R.string.add_input_name));
				return;
			}
			if (country == null) {
				getHelper().showMessage(this.getString(R.string.add_select_area));
				return;
			}
			showConnectDialog(getString(R.string.add_repeat_tip_20));
			// Message 1 closes the connect dialog after 5 s whatever the server answers; on
			// success the dialog is also closed by reply 33.
			uiHandler.sendEmptyMessageDelayed(1, 1000 * 5L);
			addDeviceToServer();
		} else if (v.getId() == R.id.next_btn_4) {
			createDefaultQRImage();
			boxDevice.advancedSettings.getDeviceList();
			boxDevice.advancedSettings.getWifiConfig();
			findViewById(R.id.step_4_ll).setVisibility(View.GONE);
			findViewById(R.id.step_4a_ll).setVisibility(View.VISIBLE);
			findViewById(R.id.foot).setVisibility(View.GONE);
			setTitle(getResources().getString(R.string.add_device_2));

		} else if (v.getId() == R.id.finish_btn) {
			gotoMain(0);
		} else if (v.getId() == R.id.add_area_ll || v.getId() == R.id.add_area_tv) {
			showAreaDialog();
		} else if (v.getId() == R.id.refresh_tv) {
			showWaitDialog();
			getDeviceList();
		} else if (v.getId() == R.id.refresh_wifi_tv) {
			// Message 15 after 15 s closes the wait dialog if reply 45 never comes.
			uiHandler.sendEmptyMessageDelayed(15, 1000L * 15);
			showWaitDialog();
			getSsidList();
		}
	}

	/**
	 * The choices come from localInfos, which only message 12 fills, so this popup depends on the
	 * info page having been shown. Picking a row sets country, familyId and localInfo, which
	 * next_btn_3 and setupDevice need.
	 */
	private void showAreaDialog() {
		View popView = LayoutInflater.from(this).inflate(R.layout.dialog_area, null);
		PopupWindow mPopWindow = new PopupWindow(popView, cn.sylato.widget.DialogUtil.dip2px(UbiaApplication.context, 300), WindowManager.LayoutParams.WRAP_CONTENT, true);

		mPopWindow.setContentView(popView);
		ListView familyLv = (ListView) popView.findViewById(R.id.family_lv);
		String[] stringArray = new String[localInfos.size()];
		for (int i = 0; i < localInfos.size(); i++) {
			String localName = localInfos.get(i).getLocalName();
			stringArray[i] = localName;
		}
		familyLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				areaTv.setText(localInfos.get(position).getLocalName());
				setArea(localInfos.get(position));
				localInfo = localInfos.get(position);
				mPopWindow.dismiss();
			}
		});
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, stringArray);
		familyLv.setAdapter(adapter);
		mPopWindow.showAsDropDown(findViewById(R.id.add_area_ll));
	}

	private void setArea(LocalInfo localInfo) {
		// The country code is upper-cased, for example "us" becomes "US", and country must be
		// non-null before next_btn_3 goes ahead.
		this.country = localInfo.getCountry_code().toUpperCase();
		this.familyId = localInfo.getId();
		LogUtils.dTag("guo..Country_code:",country);
	}

	public void showDeviceName(View v){
		showNameDialog();
	}

	private void showNameDialog() {
		View popView = LayoutInflater.from(this).inflate(R.layout.dialog_device_name, null);
		deviceNamePopWindow = new PopupWindow(popView, cn.sylato.widget.DialogUtil.dip2px(UbiaApplication.context, 350), WindowManager.LayoutParams.WRAP_CONTENT, true);
		deviceNamePopWindow.setContentView(popView);
		deviceNamePopWindow.showAsDropDown(findViewById(R.id.device_name_ll));
	}

	/**
	 * Each name option matches either its row or its text id; the popup opened by showNameDialog
	 * is always dismissed afterwards.
	 */
	public void selectName(View v) {
		if (v.getId() == R.id.name_1_ll || v.getId() == R.id.name_1_tv) {
			nameEt.setText(R.string.frontdoor);
		}
		if (v.getId() == R.id.name_2_ll || v.getId() == R.id.name_2_tv) {
			nameEt.setText(R.string.livingroom);
		}
		if (v.getId() == R.id.name_3_ll || v.getId() == R.id.name_3_tv) {
			nameEt.setText(R.string.backdoor);
		}
		deviceNamePopWindow.dismiss();
	}

	/**
	 * A box already in the local DB is a replacement and uses view password "admin"; otherwise a
	 * new Device gets the typed nickname. Either way the password becomes the UID from index 12
	 * onward, so a 20-character UID gives its last 8 characters. The state callback takes over
	 * once startClient connects.
	 */
	private void connecctBox() {
		DeviceDB deviceDB = new DeviceDB(this);
		boxDevice = deviceDB.getLocalBoxDevice(boxUid);
		if (boxDevice != null) {
			isReplaceSetup = true;
			boxDevice.deviceInfo.viewPassword = "admin";
		} else {
			boxDevice = new Device(this, boxUid, "admin", true);
			password = boxDevice.getUid().substring(12);
			boxDevice.deviceInfo.nickName = nameEt.getText().toString();
		}
		password = boxDevice.getUid().substring(12);
		boxDevice.startClient(false, false);
	}

	/**
	 * Decides between replacing and adding by looking the UID up in the local DB, then starts the
	 * P2P client for that device.
	 */
	private void connectAndAddBox(Device device1) {
		if (hasExist(device1.getUid())) {
			isReplaceSetup = true;
		} else {
			isReplaceSetup = false;
		}
		LogUtils.dTag("guo..", "connectAndAddBox:" + device1.getUid() +" "+ device1.deviceInfo.viewPassword + "." + device1.isConnected());
		device1.startClient(false, false);
	}

	/**
	 * Runs on a background thread. The area's country code is parsed as hexadecimal, so "1A"
	 * becomes 26 and "0A" becomes 10; a non-hex code throws NumberFormatException there and ends
	 * the thread before anything is stored. The box record is written locally before
	 * setupRelayDevice sends name, password, codes, zone, server token and stored KUID; its reply
	 * arrives as msgType 33.
	 */
	private void setupDevice(final Device device) {
		new Thread() {
			@Override
			public void run() {
				int country_code = Integer.valueOf(BoxWireReady.this.localInfo.getCountry_code(), 16);
				device.deviceInfo.Status = getString(R.string.status_online);
				device.deviceInfo.online = true;
				device.deviceInfo.offline = false;
				device.deviceInfo.lineing = false;
				device.deviceInfo.connect_count = 3;
				device.deviceInfo.isPublic = false;
				device.deviceInfo.type = 2;
				device.deviceInfo.viewPassword = password;
				device.deviceInfo.owner = 1;

				device.deviceInfo.hardware_pkg = 19;
				if (isReplaceSetup) {
					new DeviceDB(BoxWireReady.this).updateBoxDevice(nameEt.getText().toString(), boxUid, password, country, (short) localInfo.getZoneId(), familyId);
				} else {
					new DeviceDB(BoxWireReady.this).addBoxDevice(nameEt.getText().toString(), boxUid, password, country, (short) localInfo.getZoneId(), familyId);
				}
				String kuid = getHelper().getConfig("USER_KUID_3");
				device.advancedSettings.setupRelayDevice(nameEt.getText().toString(), password, 2, (short) country_code, (short) localInfo.getZoneId(), "", "", boxToken, kuid);
				LogUtils.dTag("guo..", "配置中继:" +device.getUid() +" "+ password);
			}
		}.start();
	}

	/**
	 * Fetches only page 1 of the user's device list. For each entry whose belong field equals
	 * boxUid, it adds or updates the local record and copies the server name onto the matching
	 * searched bell, then refreshes the bell adapter.
	 */
	private void loadMyCameraListFromWebServer() {
		String token = getHelper().getConfig("TOKEN");
		DeviceListJsonBean.DeviceList devicelistGet = new DeviceListJsonBean().new DeviceList();
		devicelistGet.setPage(1);
		devicelistGet.setToken(token);
		NewApiHttpClient.getInstance().getMyDeviceList(BoxWireReady.this, devicelistGet, new AsyncHttpResponseHandler() {

			@Override
			public void onStart() {
				super.onStart();
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				String result = new String(responseBody);
				JSONObject json;
				try {
					json = new JSONObject(result);
					String s = json.toString();
					LogUtils.dTag("guo..getMyDeviceList", s);
					int code = json.optInt("code");
					if (code == 0) {
						Gson gson = new Gson();
						DeviceListJsonBean.DeviceList.Result request = gson.fromJson(s, DeviceListJsonBean.DeviceList.Result.class);
						if (request.getData() != null) {
							List<DeviceListJsonBean.DeviceList.Result.DData.DList> d_list = request.getData().getList();
							if (d_list != null) {
								for (int i = 0; i < d_list.size(); i++) {
									String DeviceId = d_list.get(i).getDevice_uid();
									String name = d_list.get(i).getName();
									String pwd = d_list.get(i).getCam_pwd();
									String account = d_list.get(i).getCam_user();
									String location = d_list.get(i).getLocation();
									int zoneId = d_list.get(i).getZone_id();
									int family = d_list.get(i).getFamily();

									Device device = new Device(BoxWireReady.this);
									device.setUid(DeviceId);
									device.deviceInfo.nickName = name;
									device.deviceInfo.viewAccount = account;
									device.deviceInfo.viewPassword = pwd;
									device.deviceInfo.UID = DeviceId;
									device.deviceInfo.location = location;
									device.deviceInfo.zoneid = zoneId;
									device.deviceInfo.familyId = family;
									if (boxUid.equals(d_list.get(i).getBelong())) {

										if (deviceDB.getLocalDevice(DeviceId) == null) {
											String model = d_list.get(i).getModel_num();
											// A non-numeric model number throws here; the catch
											// below logs it and skips the remaining entries and
											// the adapter refresh.
											int mode = Integer.valueOf(model);
											deviceDB.addDevice(name, DeviceId, boxUid, "admin", pwd, 2, 3, 19, 1, "1", "admin", 1, zoneId, "", mode, family, UbiaUtil.isDaylightTime() ? 1 : 0);
										} else {
											deviceDB.updateDeviceInfo(DeviceId, name, pwd, 1, zoneId, "", true);
										}
										for (Device device1 : bellDeviceList) {
											if (DeviceId.equals(device1.getUid())) {
												LogUtils.dTag("guo..", "添加设备:" + name);
												device1.deviceInfo.nickName = name;
											}
										}
									}
								}
							}
							adapter.setData(bellDeviceList);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					dismissWaitDialog();
				}
				super.onSuccess(statusCode, headers, responseBody);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
								  byte[] responseBody, Throwable error) {
				super.onFailure(statusCode, headers, responseBody, error);
				LogUtils.dTag("guo..getMyDeviceList", error.getMessage());
				dismissWaitDialog();
			}
		});
	}

	/**
	 * Uses the current field values, so boxDevice, country, password and localInfo must all be
	 * set; the model number is sent as a decimal string.
	 */
	private void addDeviceToServer() {
		addDeviceToServer(boxUid, nameEt.getText().toString(), country, password, 1, String.valueOf(boxDevice.deviceInfo.modelNum));
	}

	/**
	 * Builds the add request with login id "admin" and an empty belong, runs it on the RxJava io
	 * scheduler and handles the reply on the main thread. Code 0 stores the device token and
	 * starts setupDevice; any other code closes the dialog and shows the code, and a network error
	 * closes it with a generic message.
	 */
	private void addDeviceToServer(final String uid, String deviceName, String area, String loginPwd, int type, String mode) {
		LogUtils.dTag("guo..", "addDeviceToServer...");
		DeviceAddBean deviceaddGet = new DeviceAddBean();
		deviceaddGet.setToken(getHelper().getConfig("TOKEN"));
		deviceaddGet.setDevice_uid(uid);
		deviceaddGet.setType(type);
		deviceaddGet.setName(deviceName);
		deviceaddGet.setBelong("");
		deviceaddGet.setLocation(area);
		deviceaddGet.setModel_num(mode);
		deviceaddGet.setLogin_id("admin");
		deviceaddGet.setLogin_pwd(loginPwd);
		deviceaddGet.setTime_diff(UbiaUtil.getTimeZoneDiffSec());
		deviceaddGet.setFamily_id(localInfo.getId());
		deviceaddGet.setVersion(boxDevice.deviceInfo.firmwareVersion);
		deviceaddGet.setDev_func(boxDevice.deviceInfo.dev_func);
		deviceaddGet.setLatitude(localInfo.getLatitude());
		deviceaddGet.setLongitude(localInfo.getLongitude());
		ServerApiClient.getApiService().callDeviceAddV2(deviceaddGet.toServerApiRequest())
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe((response) -> {
					// A null response ends the handling without closing the dialog, which then
					// relies on the 5 s message 1.
					if (response == null) {
						return;
					}
					String responseStr = response.getText();
					LogUtils.dTag("guo..", uid + " addDeviceToServer response:" + responseStr);
					addHandler.removeMessages(2);
					try {
						JSONObject json;
						json = new JSONObject(responseStr);
						int errCode = json.optInt("code");
						if (errCode == 0) {
							// getJSONObject throws when "data" is missing; the catch below only
							// logs it, so setupDevice is not reached.
							JSONObject dataInfo = json.getJSONObject("data");
							if (dataInfo != null) {
								boxToken = dataInfo.getString("device_token");
								LogUtils.dTag("guo..", "添加设备完成，boxToken=" + boxToken);
							}
							LogUtils.dTag("guo..", "添加设备完成，开始配置中继");
							setupDevice(boxDevice);
						} else {
							uiHandler.sendEmptyMessage(1);
							getHelper().showMessage(getString(R.string.add_camera_bind_fail_retry) + ":" + errCode);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}, (error) -> {
					uiHandler.sendEmptyMessage(1);
					getHelper().showMessage(getString(R.string.login_neterror));
				});

	}

	private boolean hasExist(String UID) {
		Device device = new DeviceDB(this).getLocalDevice(UID);
		if (device != null) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Message 0 repeats the server add, and message 1 restarts the LAN search; message 1 is posted
	 * 15 s after the phone reaches the target network, to find the box there.
	 */
	Handler addHandler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
				case 0://添加设备
					addDeviceToServer();
					break;
				case 1:
					searchRepeater();//Timer搜索继续
					break;
			}
			return false;
		}
	});
	Handler setupHandler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			if (setupCount >= maxSetupCount) {
				setupHandler.sendEmptyMessageDelayed(0, 1000 * 5L);
			}
			setupCount++;
			return false;
		}
	});

	/**
	 * Any message connects to the box; DeviceListCallbackInterface posts it 1 s late and only if
	 * none is pending, so repeated search hits lead to a single connect.
	 */
	Handler connectHandler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			connecctBox();
			return false;
		}
	});
	Handler uiHandler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
				// The dialog is created lazily by showConnectDialog, so showing and hiding both
				// check for null.
				case 0:
					if (connectProgressDialog != null && !connectProgressDialog.isShowing()) {
						connectProgressDialog.show();
					}
					break;
				case 1:
					if (connectProgressDialog != null && connectProgressDialog.isShowing()) {
						connectProgressDialog.dismiss();
					}
					break;
				case 2:
					findViewById(R.id.step_3a_ll).setVisibility(View.VISIBLE);
					break;
				// Relies on wifiInfo having been set by onItemClick just before.
				case 3:
					findViewById(R.id.step_3a_ll).setVisibility(View.GONE);
					findViewById(R.id.step_3b_ll).setVisibility(View.VISIBLE);
					connectWifiTipTv.setText(String.format(getString(R.string.add_repeat_tip_14), wifiInfo.ssid));
					break;
				// Shows the searched bells at once, then lets the server list replace their names.
				case 4:
					adapter.setData(bellDeviceList);
					loadMyCameraListFromWebServer();
					break;
				case 5:
					getHelper().showMessage(R.string.add_camera_other);
					break;
				case 6:
					getHelper().showMessage(R.string.connection_fail);
					break;
				case 7:
					getHelper().showMessage(R.string.add_repeat_tip_13);
					break;
				case 9:
					wifiListAdapter.setData(wifiList);
					break;
				case 10:
					DialogUtil.getInstance().showTipDialog(BoxWireReady.this, getString(R.string.add_repeat_tip_19), getString(R.string.ok), new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							gotoMain(0);
						}
					});
					break;
				// Posted 180 s after the credentials are sent, this shows page 3d asking the user
				// to join the target network by hand. It is removed when the box comes back online
				// or the phone reaches that network.
				case 11:
					if (connectProgressDialog != null && connectProgressDialog.isShowing()) {
						connectProgressDialog.dismiss();
					}
					wifiNameTipTv.setText(String.format(getString(R.string.add_repeat_tip_21), wifiInfo.ssid));
					findViewById(R.id.step_3d_ll).setVisibility(View.VISIBLE);
					break;
				// The box is back after the network switch. This opens the info page and loads the
				// areas, selecting the area automatically only when exactly one exists.
				case 12:
					if (connectProgressDialog != null && connectProgressDialog.isShowing()) {
						connectProgressDialog.dismiss();
					}
					findViewById(R.id.step_3a_ll).setVisibility(View.GONE);
					findViewById(R.id.step_3b_ll).setVisibility(View.GONE);
					findViewById(R.id.step_3c_ll).setVisibility(View.GONE);
					findViewById(R.id.step_3_ll).setVisibility(View.VISIBLE);
					deviceInfoTipTv.setText(String.format(getString(R.string.add_repeat_tip_15), wifiInfo.ssid));
					LocalDB localDB = new LocalDB(BoxWireReady.this);
					localInfos = localDB.getLocalList();
					if (localInfos.size() == 1) {
						areaTv.setText(localInfos.get(0).getLocalName());
						setArea(localInfos.get(0));
						localInfo = localInfos.get(0);
					}
					connectWifiTipTv.setText(String.format(getString(R.string.add_repeat_tip_15), wifiInfo.ssid));
					break;
				// Posted after reply 33, once the relay is configured.
				case 13:
					findViewById(R.id.step_2_ll).setVisibility(View.GONE);
					findViewById(R.id.step_3_ll).setVisibility(View.GONE);
					findViewById(R.id.step_4_ll).setVisibility(View.VISIBLE);
					break;
				case 14:
					findViewById(R.id.step_3c_ll).setVisibility(View.VISIBLE);
					break;
				// Has no break, so it also runs the steps of 16: pending 16 messages are removed
				// and the wait dialog is dismissed.
				case 15:
					dismissWaitDialog();
				case 16:
					uiHandler.removeMessages(16);
					dismissWaitDialog();
					break;
				case 18:
					int setupRet = msg.arg1;
					String setupKey = (String) msg.obj;
					if (setupRet != -1) {
						if (setupRet == 30011) {
							String des = getString(R.string.add_camera_other);

						} else if (setupRet == 30012) {
							String des = setupKey + "\n" + getString(R.string.add_camera_setup_family_err);
						} else {
							String des = setupKey + "\n" + getString(R.string.add_camera_bind_fail_retry) + ":" + setupRet;
						}
					} else {
						String des = setupKey + "\n" + getString(R.string.remove_camera_failed);
					}
					break;
				// Byte 0 is the SSID length and byte 1 is the PSK length plus one. The SSID starts
				// at offset 4 and the PSK at offset 68. For example r0=6 and r1=9 copy 6 bytes
				// from 4 and 8 bytes from 68, which needs at least 76 bytes; shorter or negative
				// values skip the message.
				case 19:
					byte[] result = (byte[]) msg.obj;
					int r0 = result[0];
					int r1 = result[1];
					int r2 = result[2];
					if (r0 < 0 || r1 < 1 || 4 + r0 > result.length || 68 + (r1 - 1) > result.length) {
						break;
					}
					byte[] ssidByte = new byte[r0];
					System.arraycopy(result, 4, ssidByte, 0, r0);
					byte[] pskByte = new byte[r1 - 1];
					System.arraycopy(result, 68, pskByte, 0, r1 - 1);
					String ssid = ByteUtil.getString(ssidByte);
					String psk = ByteUtil.getString(pskByte);
					String s1 = "ssid=" + ssid + ","
							+ "ssidLen=" + r0
							+ "."
							+ "psk=" + psk + ","
							+ "pskLen=" + (r1 - 1);
					LogUtils.dTag("guo..", s1);
					createRelayQrCode(ssid, r0, psk, r1 - 1);
					break;
			}
			return false;
		}
	});

	/**
	 * Builds an HttpClient from the stored TOKEN and TOKEN_SECRET settings.
	 */
	private HttpClient getHttpToken() {
		String TOKEN = getHelper().getConfig("TOKEN");
		String TOKEN_SECRET = getHelper().getConfig("TOKEN_SECRET");
		return new HttpClient(TOKEN, TOKEN_SECRET);
	}

	/**
	 * Builds the default QR values from boxUid: the SSID is "URelay-" followed by the first 4 UID
	 * characters, and the PSK is the upper-cased UID from index 12 onward, 8 characters for a
	 * 20-character UID.
	 */
	private void createDefaultQRImage() {
		String ssid = "URelay-" + boxUid.substring(0, 4);
		char ssidLen = (char) boxUid.length();
		String psk = boxUid.substring(12);
		psk = psk.toUpperCase();
		char pskLen = (char) psk.length();
		createRelayQrCode(ssid, ssidLen, psk, pskLen);
	}

	/**
	 * Builds the payload as ";" + ssid + a length character + psk + a length character + uid,
	 * where each length character is '0' plus the length. A PSK of length 8 gives '8', but a
	 * 20-character UID gives (char)68, which is 'D'. The ssidLen argument does not reach the
	 * payload. The 640×640 ZXing matrix is drawn as black and white ARGB pixels, and an encode
	 * failure is only logged, so the previous image stays.
	 */
	private void createRelayQrCode(String ssid, int ssidLen, String psk, int pskLen) {
		int wh = 640;
		String barCode = ";";
		barCode += ssid;
		barCode += (char) ('0' + pskLen);
		barCode += psk;
		barCode += (char) ('0' + boxUid.length());
		barCode += boxUid;
		try {
			Hashtable<EncodeHintType, String> hints = new Hashtable<EncodeHintType, String>();
			hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
			QRCodeWriter writer = new QRCodeWriter();
			BitMatrix matirx = writer.encode(barCode, BarcodeFormat.QR_CODE, wh, wh, hints);
			int[] pixels = new int[wh * wh];
			for (int y = 0; y < wh; y++) {
				for (int x = 0; x < wh; x++) {
					if (matirx.get(x, y)) {
						pixels[y * wh + x] = 0xff000000;
					} else {
						pixels[y * wh + x] = 0xffffffff;
					}
				}
			}
			Bitmap bitmap = Bitmap.createBitmap(wh, wh, Bitmap.Config.ARGB_8888);
			bitmap.setPixels(pixels, 0, wh, 0, 0, wh, wh);
			qrImg.setImageBitmap(bitmap);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Message 15 closes the wait dialog after 10 s if reply 35 never arrives.
	 */
	private void getDeviceList() {
		LogUtils.dTag("guo..", "搜索设备列表");
		uiHandler.sendEmptyMessageDelayed(15, 1000L * 10);
		boxDevice.advancedSettings.getDeviceList();
	}

	/**
	 * The list is cleared first so reply 45 builds a fresh one; with no box connected, no request
	 * is sent.
	 */
	private void getSsidList() {
		LogUtils.dTag("guo..", "搜索Wifi列表");
		wifiList.clear();
		if (boxDevice != null) {
			boxDevice.advancedSettings.getSsidList();
		}
	}

	/**
	 * Only from == 1 with isExistFailed shows message 7. The result -1 equals Activity.RESULT_OK.
	 * If a box was used, the client is stopped, the device DB is cleaned and the shared
	 * DeviceManagerment list is emptied before the activity finishes.
	 */
	private void gotoMain(int from) {
		if (from == 1 && isExistFailed) {
			uiHandler.sendEmptyMessage(7);
		}
		setResult(-1);
		if (boxDevice != null) {
			boxDevice.stopClient();
			DeviceDB deviceDB = new DeviceDB(this);
			deviceDB.cleanDevice();
			DeviceManagerment.DeviceList.clear();

		}
		uiHandler.sendEmptyMessage(1);
		this.finish();
	}

	/**
	 * Keeps the chosen network for addAp, connectWifi and the tip texts, then message 3 shows its
	 * password page.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
							long id) {
		wifiInfo = wifiList.get(position);
		uiHandler.sendEmptyMessage(3);
		LogUtils.dTag("guo..", "选择WiFi=" + wifiInfo.ssid);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The hardware back key follows the same page logic as goBack instead of always closing.
		if(keyCode == KeyEvent.KEYCODE_BACK) {
			goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Orders networks from strongest to weakest rssi; any exception from the sort is only logged.
	 */
	private void sortWifiList() {
		try {
			Collections.sort(wifiList, new Comparator<WifiInfo>() {
				@Override
				public int compare(WifiInfo o1, WifiInfo o2) {
					if (o1.rssi > o2.rssi) {
						return -1;
					} else {
						return 1;
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Request code 100 comes from the Android 10+ branch of connectWifi. Whatever the result code,
	 * the user is taken to have joined the network: the 180 s timeout is cancelled and a single
	 * LAN search is scheduled 15 s later.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (startFlag == 2 && requestCode == 100){
			uiHandler.removeMessages(11);
			deviceInfoTipTv.setText(String.format(getString(R.string.add_repeat_tip_15), wifiInfo.ssid));
			if (!addHandler.hasMessages(1)){
				addHandler.sendEmptyMessageDelayed(1,15*1000);
			}
		}
	}

	@Override
	public void onDestroy() {
		// The client is stopped and pending UI and add messages are dropped before the search
		// stops and the receiver is released.
		if (boxDevice != null) {
			boxDevice.stopClient();
		}
		uiHandler.removeCallbacksAndMessages(null);
		addHandler.removeCallbacksAndMessages(null);
		stopSearchRepeater();
		if (netReceiver != null) {
			unregisterReceiver(netReceiver);
			netReceiver = null;
		}
		super.onDestroy();
	}




	@Override
	public void DeviceLoginCallbackToUiInterface(String UID, byte[] loginresult,
												 byte[] serdata, String rev) {

	}

	/**
	 * The dialog is created once and reused; only its message changes, and it is shown through
	 * message 0.
	 */
	public void showConnectDialog(String msg) {
		if (connectProgressDialog == null) {
			connectProgressDialog = new ProgressDialog(this);
			connectProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			connectProgressDialog.setCanceledOnTouchOutside(false);
		}
		connectProgressDialog.setMessage(msg);
		uiHandler.sendEmptyMessage(0);
	}

	private void connectWifi(){
		// On Android 10 (Q) and later this path does not join the network itself; a dialog sends
		// the user to the system Wi-Fi settings with request code 100, and onActivityResult
		// continues from there.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					advancedTextTipDialog = cn.sylato.widget.DialogUtil.getInstance().showAdvancedTextTipDialog(BoxWireReady.this
							,getString(R.string.relay_connect_wifi_tip)+wifiInfo.ssid,getString(R.string.notify_tip_yes), new cn.sylato.widget.DialogUtil.DialogCallback() {
								@Override
								public void cancel() {
									advancedTextTipDialog.dismiss();
									if(UbiaUtil.isDoubleClick()){
										return;
									}
									Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
									BoxWireReady.this.startActivityForResult(intent, 100);
									startFlag = 2;
								}

								@Override
								public void commit() {

								}

								@Override
								public void commit(String text) {

								}

							}, getResources().getColor(R.color.text_color_light), Gravity.CENTER);
				}
			});
			return;
		}
		String netContent = wifiInfo.ssid;
		LogUtils.dTag("guo..","netContent："+netContent);
		// On older versions a connectivity receiver watches each change until the phone is on the
		// target SSID.
		final NetBroadcastReceiver connectSuccessBroadcast = new NetBroadcastReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		LogUtils.vTag("guo.","connectWifi = " + netContent);
		connectSuccessBroadcast.setNetConnectedListener(new NetBroadcastReceiver.NetConnectedListener() {

			public void netContent(boolean state) {
				WifiAdmin wifiAdmin = new WifiAdmin(BoxWireReady.this);
				LogUtils.dTag("guo..","netContent："+state+".SSID="+wifiAdmin.getSSID());
				startFlag = 2;
				if (state){
					// The reported SSID is wrapped in quotes, so they are stripped before
					// comparing. On a match, the timeout is cancelled, the search is scheduled and
					// the receiver removes itself; on any other network or no connection, it tries
					// to join again.
					if (wifiAdmin.getSSID().replace("\"","").equals(wifiInfo.ssid)) {
						uiHandler.removeMessages(11);
						deviceInfoTipTv.setText(String.format(getString(R.string.add_repeat_tip_15), wifiInfo.ssid));
						if (!addHandler.hasMessages(1)){
							addHandler.sendEmptyMessageDelayed(1,15*1000);
						}
						unregisterReceiver(connectSuccessBroadcast);
						netReceiver = null;
					}else {
						LogUtils.dTag("guo..","netContent："+wifiInfo.ssid);
						wifiAdmin.disconnectWifi(wifiAdmin.getNetworkId());
						wifiAdmin.addAndEnableNetwork(wifiInfo.ssid, edtKEY.getText().toString(), wifiInfo.authMode);
					}

				}else {
					wifiAdmin.addAndEnableNetwork(wifiInfo.ssid, edtKEY.getText().toString(), wifiInfo.authMode);
				}

			}

		});
		// Any earlier receiver is released first, so only one stays registered.
		if (netReceiver != null) {
			unregisterReceiver(netReceiver);
		}
		netReceiver = connectSuccessBroadcast;
		this.registerReceiver(connectSuccessBroadcast, filter);

		WifiAdmin wifiAdmin = new WifiAdmin(BoxWireReady.this);
		// The first join attempt; later retries come from the receiver.
		wifiAdmin.addAndEnableNetwork(wifiInfo.ssid, edtKEY.getText().toString(), wifiInfo.authMode);
	}

	// ================================p2p回调函数===================================================
	@Override
	public void IOCtrlResultCallback(int lsession, int keepCount, int msgType, byte[] msgData, int datalen) {
		// The Wi-Fi config reply is passed to message 19 to be parsed into the relay QR code.
		if (msgType == 131) {//中继Wi-Fi配置，生成二维码
			Message message = new Message();
			message.obj = msgData;
			message.what = 19;
			uiHandler.sendMessage(message);
		}
		// The box has accepted the new AP, so its client is stopped and the phone is moved to the
		// same network.
		if (msgType == 129) { //设置路由热点信息回复
			LogUtils.dTag("guo..", "中继切网完成");
			boxDevice.stopClient();
			connectWifi();
		}
		// A configure-done reply cancels any pending re-add and registers the device with the
		// server again.
		if (msgType == 43) {
			LogUtils.dTag("guo..", "配置设备完成");
			addHandler.removeMessages(0);
			addDeviceToServer();
		}
		if (msgType == 37) {
			LogUtils.dTag("guo..", "添加设备完成");
		}

		// The relay is configured. The new password is stored on the box object, the 5 s dialog
		// timeout is replaced by an immediate dismiss, and step 4 opens.
		if (msgType == 33) {
			addHandler.removeMessages(0);
			LogUtils.dTag("guo..", "配置中继完成");
			boxDevice.deviceInfo.viewPassword = password;
			uiHandler.removeMessages(1);
			uiHandler.sendEmptyMessage(1);
			uiHandler.sendEmptyMessage(13);

		}
		// All pending UI messages, including the 10, 11 and 16 timeouts, are dropped first. Byte 4
		// set to 0 closes the wait dialog. The 476 bytes from offset 8 hold seven 68-byte records:
		// SSID bytes, then length plus one at 64, authMode at 65, signed rssi at 66 and a valid
		// flag at 67. For example raw[64]=5 gives a 4-byte SSID.
		if(msgType==45){
			dismissWaitDialog();
			uiHandler.removeCallbacksAndMessages(null);
			LogUtils.dTag("guo..","搜索到Wifi列表");
			byte[] dataRev = new byte[476];
			if(msgData[4]==0) {
				uiHandler.sendEmptyMessage(16);
			}
			System.arraycopy(msgData, 8, dataRev, 0, 476);
			try {
				for (int i=0;i<7;i++){
					byte[] raw = new byte[68];
					System.arraycopy(dataRev, i*68, raw, 0, 68);
					byte[] arySsid;
					int ssidLen = raw[64];
					if (ssidLen>0){
						ssidLen -= 1;
					}
					arySsid = new byte[ssidLen];
					System.arraycopy(raw, 0, arySsid, 0, ssidLen);
					String strSsid = new String(arySsid, "UTF-8");

					byte authMode = raw[65];
					byte rssi = raw[66];
					byte valid = raw[67];
					if (ssidLen>0&&valid==1 && strSsid.length()>0){
						WifiInfo wifiInfo = new WifiInfo();
						wifiInfo.ssid = strSsid;
						wifiInfo.rssi = rssi;
						wifiInfo.authMode = authMode;
						wifiList.add(wifiInfo);
					}
					LogUtils.dTag("guo..","搜索到Wifi列表,"+"ssidLen="+ssidLen+",ssid="+strSsid+",authMode="+authMode+"."+"rssi="+rssi+",valid="+valid);
				}
				sortWifiList();
				uiHandler.sendEmptyMessage(9);
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		// Byte 4 is the bell count and entries start at offset 8. The count is clamped to the
		// bytes present: a 56-byte message leaves 48 bytes, so at most 2 entries. Each entry has
		// the UID in bytes 0–19, the type at 20 and a little-endian status short at 22.
		if (msgType == 35) { //中继设备搜索
			uiHandler.removeMessages(1);
			uiHandler.sendEmptyMessage(1);
			// 每24字节一个设备，前20字节为UID
			bellCount = msgData[4];
			String uid = null;
			int type = 0;
			short status = 0;
			LogUtils.dTag("guo..", "中继搜索到设备列表,count=" + bellCount);
			byte[] data = new byte[192];
			byte[] raw = new byte[24];
			byte[] araw = new byte[20];
			dismissWaitDialog();
			int available = Math.max(0, Math.min(data.length, msgData.length - 8));
			System.arraycopy(msgData, 8, data, 0, available);
			bellCount = Math.max(0, Math.min(bellCount, available / 24));
			bellDeviceList.clear();
			for (int i = 0; i < bellCount; i++) {
				try {
					System.arraycopy(data, i * 24, raw, 0, 24);
					System.arraycopy(raw, 0, araw, 0, 20);
					uid = new String(araw, "UTF-8");
					type = raw[20];
					status = Packet.byteArrayToShort_Little(raw, 22);
					LogUtils.dTag("guo..","中继搜索到设备列表:uid=" + uid
							+ ",type=" + type + ",state=" + status);

					Device device = new Device(this, uid, "admin");
					device.setUid(uid);
					device.deviceInfo.UUID = uid;
					device.deviceInfo.UID = uid;
					device.deviceInfo.viewPassword = "admin";
					device.deviceInfo.status = status;
					bellDeviceList.add(device);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
			uiHandler.sendEmptyMessage(4);
		}
	}

	@Override
	public void DeviceListCallbackInterface(String UID, int callbackTime) {
		// The first hit sets boxUid and later hits for other UIDs are ignored. The search stops
		// and a single connect is posted after 1 s.
		LogUtils.dTag("guo..", "搜索到中继...." + UID + ".." + boxUid);
		if (boxUid == null || boxUid.equals(UID)) {
			boxUid = UID;
			stopSearchRepeater();
			if (!connectHandler.hasMessages(0)) {
				connectHandler.sendEmptyMessageDelayed(0, 1000);
			}
		}
	}

	@Override
	public void DeviceStateCallbackToUiInterface(String UID, int state) {
		// States 3, 4 and 5 for the box continue the flow: startFlag 1 fetches the SSID list, and
		// startFlag 2 cancels the 180 s timeout and opens the info page.
		switch (state) {
			case 3:
			case 4:
			case 5:
				LogUtils.dTag("guo..", "局域网上线:" + UID);
				if (UID.equals(boxUid)) {
					if (startFlag == 1) {
						LogUtils.dTag("guo..", "局域网上线，开始搜索wifi");
						getSsidList();
					} else {
						uiHandler.removeMessages(11);
						LogUtils.dTag("guo..", "局域网上线，配置中继页面");
						uiHandler.sendEmptyMessage(12);
					}
				}
				break;
			case -2003:
			case -2004:
			case -2013:
			// A failure state for the box ends the flow once it has been sent to the new network
			// (startFlag 2); before that the client simply reconnects.
			case 6:
				if (boxDevice != null && UID.equals(boxDevice.getUid())) {
					if (startFlag == 2) {
						LogUtils.dTag("guo..", "连接中继超时");
						uiHandler.sendEmptyMessage(6);
						gotoMain(0);
					}else {
						boxDevice.reConnect();
					}
				}
				break;
			case -2005:
				uiHandler.sendEmptyMessage(8);
				break;
			default:
				break;
		}
	}
}
