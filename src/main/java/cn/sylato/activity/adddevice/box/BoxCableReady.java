/*
 * Runs a step-by-step screen that finds a relay box on the local network, registers it with the
 * server, pushes its relay configuration and then shows a QR code and the bells the box reports. A
 * LAN search result fixes boxUid. The name and area steps lead to addBox, which opens a client
 * connection. A state callback of 4 or 5 leads to server registration, which returns boxToken and
 * starts setupDevice. An IO-control result of type 33 confirms the configuration and type 35
 * carries the bell list. Callbacks arrive from the device library and post numbered messages to
 * uiHandler, which performs every view change, and the steps share boxUid, boxDevice, password,
 * boxToken, localInfo, country and familyId.
 */
package cn.sylato.activity.adddevice.box;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import cn.sylato.UBell.R;
import cn.sylato.UbiaApplication;
import cn.sylato.base.BaseActivity;
import cn.sylato.bean.LocalInfo;
import cn.sylato.bean.json.DeviceAddBean;
import cn.sylato.bean.json.DeviceListJsonBean;
import cn.sylato.util.ByteUtil;
import cn.sylato.util.MD5Util;
import cn.sylato.util.UbiaUtil;
import cn.sylato.util.WifiAdmin;
import cn.sylato.widget.BoxDeviceListAdapter;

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
import com.sylato.serverapi.type.UbiaApiType_DeviceAddV2Request;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * Implements the three device-library callback interfaces so that searchRepeater can register this
 * activity as the single listener on each manager.
 */
public class BoxCableReady extends BaseActivity implements OnClickListener, DeviceListCallbackInterface, DeviceStateCallbackToUiInterface, IOCtrlCallBackInterface {

	@BindView(R.id.setting_wifi_tv)
	public TextView settingWifiTv;
	@BindView(R.id.search_top_img)
	public ImageView searchTopImg;
	@BindView(R.id.refresh_bell_tv)
	public TextView refreshBellTv;
	@BindView(R.id.bell_lv)
	public ListView bellLv;
	@BindView(R.id.wifi_tip_tv)
	public TextView wifiTipTv;
	@BindView(R.id.area_tv)
	public TextView areaTv;
	@BindView(R.id.name_et)
	public TextView nameEt;
	/**
	 * Kept in fields so that each dialog's own OK listener can dismiss it.
	 */
	private Dialog showTipDialog;
	private Dialog showTipDialog2;
	private Dialog showTipDialog3;
	private Dialog showTipDialog4;

	/**
	 * Rebuilt from each type-35 IO-control result, then renamed from server data in
	 * loadMyCameraListFromWebServer.
	 */
	private List<Device> bellDeviceList = new ArrayList<>();
	/**
	 * Filled by uiHandler message 3. showAreaDialog reads it, so the box must have been found
	 * first.
	 */
	private List<LocalInfo> localInfos;
	private PopupWindow deviceNamePopWindow;
	private int maxSetupCount = 3;
	private int setupCount = 0;

	//基站参数
	private int bellCount;
	private BoxDeviceListAdapter adapter;
	/**
	 * Assigned in addBox. The state and IO-control callbacks and the step-4 button dereference it,
	 * so they assume addBox has already run.
	 */
	private Device boxDevice;
	private String country;
	private int familyId;
	/**
	 * True when the local database already held this box, which makes setupDevice update the row
	 * instead of inserting one.
	 */
	private boolean isReplaceSetup;
	/**
	 * Taken from the first LAN search hit. Later hits for a different uid are ignored by
	 * DeviceListCallbackInterface.
	 */
	private String boxUid;
	/**
	 * Filled from the "device_token" field of the add-device response and passed to
	 * setupRelayDevice.
	 */
	private String boxToken;
	private LocalInfo localInfo;
	/**
	 * Regenerated by each addBox call. It is used as the login password sent to the server,
	 * written to the database and pushed to the box.
	 */
	private String password;
	private ProgressDialog connectProgressDialog;
	private DeviceDB deviceDB;
	private ObjectAnimator objectAnimator;
	private boolean isExistFailed;

	Handler setupHandler = new Handler(new Handler.Callback() {
		
		@Override
		public boolean handleMessage(Message msg) {
			if(setupCount >= maxSetupCount){
				setupHandler.sendEmptyMessageDelayed(0, 5*1000);
			}
			setupCount++;
			return false;
		}
	});
	
	/**
	 * Created as a field of the activity, so it uses the main looper and every case below runs on
	 * the UI thread. Codes 0/1 show and hide the connect spinner, 3 and 9 switch steps, 6 is the
	 * connection-failure exit, and 13 rebuilds the QR code.
	 */
	Handler uiHandler = new Handler(new Handler.Callback() {
		
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				if(connectProgressDialog != null && !connectProgressDialog.isShowing()){
					connectProgressDialog.show();
				}
				break;
			case 1:
				if(connectProgressDialog != null && connectProgressDialog.isShowing()){
					connectProgressDialog.dismiss();
				}
				break;
			// The box was found. When exactly one area exists it is preselected; otherwise country
			// stays null until the user picks one, and next_btn_3 refuses to continue.
			case 3:
				findViewById(R.id.step_3_ll).setVisibility(View.VISIBLE);
				LocalDB localDB = new LocalDB(BoxCableReady.this);
				localInfos = localDB.getLocalList();
				if(localInfos.size() == 1){
					areaTv.setText(localInfos.get(0).getLocalName());
					setArea(localInfos.get(0));
					localInfo = localInfos.get(0);
				}
				break;
			// Shows the freshly parsed bell list at once, then asks the server for the names it
			// knows.
			case 4:
				adapter.setData(bellDeviceList);
				loadMyCameraListFromWebServer();
				break;
			case 5:
				getHelper().showMessage(R.string.add_camera_other);
				break;
			// Also posted with a 30 s delay by addBox as a timeout. The type-33 result removes it,
			// so it fires only when configuration never completes.
			case 6:
				getHelper().showMessage(R.string.connection_fail);
				finish();
				break;
			case 7:
				getHelper().showMessage(R.string.add_repeat_tip_13);
				break;
			case 8:
				showTipDialog = DialogUtil.getInstance().showTipDialog(BoxCableReady.this, getString(R.string.add_4g_noreset),
						getString(R.string.ok), new OnClickListener() {
							@Override
							public void onClick(View v) {
								showTipDialog.dismiss();
								gotoMain(0);
							}
						});
				break;
			case 9:
				findViewById(R.id.step_3_ll).setVisibility(View.GONE);
				findViewById(R.id.step_4_ll).setVisibility(View.VISIBLE);
				break;
			// Success dialog shown after the box confirms its relay setup. OK posts message 9,
			// which replaces step 3 with step 4.
			case 10:
				showTipDialog2 = DialogUtil.getInstance().showTipDialog(BoxCableReady.this, getString(R.string.add_repeat_tip_27),
						getString(R.string.ok), new OnClickListener() {
							@Override
							public void onClick(View v) {
								uiHandler.sendEmptyMessage(9);
								showTipDialog2.dismiss();
							}
						});
				break;
			// arg1 carries the server code and obj the server text. Code 30011 replaces the text;
			// the others append a hint. For example, code 500 with text "busy" gives "busy", a
			// newline, the retry text, ":500".
			case 11:
				int errorCode = msg.arg1;
				String error = (String) msg.obj;
				switch (errorCode) {
					case -1:
						error = error + "\n" + getString(R.string.remove_camera_failed);
						break;
					case 30011:
						error = getString(R.string.add_camera_other);
						break;
					case 30012:
						error = error + "\n" + getString(R.string.add_camera_setup_family_err);
						break;
					default:
						error = error + "\n" + getString(R.string.add_camera_bind_fail_retry) + ":" + errorCode;
						break;
				}
				showTipDialog3 = DialogUtil.getInstance().showTipDialog(BoxCableReady.this, error, getString(R.string.ok), null);
				break;
			// Posted 60 s after the LAN search starts. stopSearchRepeater removes it, so it
			// appears only if no box answered in time.
			case 12:
				showTipDialog4 = DialogUtil.getInstance().showTipDialog(BoxCableReady.this, getString(R.string.add_repeat_tip_19),
						getString(R.string.ok), new OnClickListener() {
							@Override
							public void onClick(View v) {
								gotoMain(0);
							}
						});
				break;
			// Payload layout used here: byte 0 is the SSID length, byte 1 is the PSK length plus
			// one, the SSID starts at offset 4 and the PSK at offset 68.
			case 13:
				byte[] data = (byte[]) msg.obj;
				if (data == null || data.length < 4) {
					break;
				}
				int ssidLen = data[0];
				int pskLen = data[1] - 1;
				int res = data[2];
				// Keeps both copies inside the array. With 100 bytes, byte 0 = 8 and byte 1 = 9,
				// pskLen is 8, and 8 ≤ 96 and 8 ≤ 32 both pass. Any payload shorter than 68 bytes
				// fails, because pskLen would have to be negative.
				if (ssidLen < 0 || ssidLen > data.length - 4 || pskLen < 0 || pskLen > data.length - 68) {
					break;
				}
				byte[] ssidBytes = new byte[ssidLen];
				System.arraycopy(data, 4, ssidBytes, 0, ssidLen);
				byte[] pskBytes = new byte[pskLen];
				System.arraycopy(data, 68, pskBytes, 0, pskLen);
				String ssid = ByteUtil.getString(ssidBytes);
				String psk = ByteUtil.getString(pskBytes);
				LogUtils.dTag("relay..", "ssid=" + ssid + "," + "ssidLen=" + ssidLen + "," + "pskLen=" + pskLen);
				createRelayQrCode(ssid, ssidLen, psk, pskLen);
				break;
			default:
				break;
			}
			return false;
		}
	});

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_add_box);
		super.onCreate(savedInstanceState);
		// Views are looked up by hand here in addition to the binding annotations, so the fields
		// are set by the time the listeners and initView use them.
		settingWifiTv = findViewById(R.id.setting_wifi_tv);
		searchTopImg = findViewById(R.id.search_top_img);
		refreshBellTv = findViewById(R.id.refresh_bell_tv);
		bellLv = findViewById(R.id.bell_lv);
		wifiTipTv = findViewById(R.id.wifi_tip_tv);
		areaTv = findViewById(R.id.area_tv);
		nameEt = findViewById(R.id.name_et);
		qrImg = findViewById(R.id.qr_img);
		findViewById(R.id.next_btn_1).setOnClickListener(this);
		findViewById(R.id.next_btn_2a).setOnClickListener(this);
		findViewById(R.id.next_btn_3).setOnClickListener(this);
		findViewById(R.id.next_btn_4).setOnClickListener(this);
		findViewById(R.id.finish_btn).setOnClickListener(this);
		findViewById(R.id.add_area_ll).setOnClickListener(this);
		findViewById(R.id.add_area_tv).setOnClickListener(this);
		findViewById(R.id.setting_wifi_tv).setOnClickListener(this);
		findViewById(R.id.refresh_tv).setOnClickListener(this);
		rotation();
		initView();
		deviceDB = new DeviceDB(this);
	}
	private void rotation() {
		// A single target value animates from the current angle to 359°. At 2000 ms per turn,
		// repeating forever with a linear interpolator, the search icon spins at a constant speed.
		objectAnimator = ObjectAnimator.ofFloat(searchTopImg, "rotation", 359f);
		objectAnimator.setDuration(2000);
		objectAnimator.setRepeatCount(ValueAnimator.INFINITE);
		LinearInterpolator lir = new LinearInterpolator();
		objectAnimator.setInterpolator(lir);
		objectAnimator.start();
	}
	private void initView(){
		setTitle(getString(R.string.add_repeater));
		adapter = new BoxDeviceListAdapter(this);
		bellLv.setAdapter(adapter);
	}

	/**
	 * Registers this activity with all three callback managers before starting the LAN search, so
	 * that results reaching DeviceListCallbackInterface can be handled. It also arms the 60 s
	 * no-result dialog.
	 */
	private void searchRepeater() {
		DeviceStateCallbackInterfaceToUi_Manager.getInstance().setCallback(this);
		DeviceListCallbackInterface_Manager.getInstance().setCallback(this);
		IOCtrlCallbackInterface_Manager.getInstance().setCallback(this);
		UBICAPIs.p4p_client_startlansearch(1 + 1, 60, 1000);
		uiHandler.sendEmptyMessageDelayed(12, 1000 * 60);
	}

	/**
	 * Cancels the pending 60 s dialog along with the search, so a found box never triggers it.
	 */
	private void stopSearchRepeater() {
		uiHandler.removeMessages(12);
		UBICAPIs.p4p_client_stoplansearch();
	}
	
	@Override
	public void onClick(View v) {
		int id = v.getId();
		// Leaves step 1. Searching starts at once only if Wi-Fi is already enabled; otherwise the
		// user must press next_btn_2a after enabling it.
		if (id == R.id.next_btn_1) {
			wifiTipTv.setText(R.string.add_repeat_tip_32);
			findViewById(R.id.step_1_ll).setVisibility(View.GONE);
			setTitle(getString(R.string.add_repeater_title_1));
			findViewById(R.id.step_2a_ll).setVisibility(View.VISIBLE);
			WifiAdmin admin = new WifiAdmin(this);
			if (admin.checkState() == WifiManager.WIFI_STATE_ENABLED){
				findViewById(R.id.step_2_ll).setVisibility(View.VISIBLE);
				searchRepeater();
			} else {
				findViewById(R.id.step_2a_ll).setVisibility(View.VISIBLE);
			}

		}else if(id == R.id.next_btn_2a){
			WifiAdmin admin = new WifiAdmin(this);
			if (admin.checkState() == WifiManager.WIFI_STATE_ENABLED){
				findViewById(R.id.step_2a_ll).setVisibility(View.GONE);
				findViewById(R.id.step_2_ll).setVisibility(View.VISIBLE);
				searchRepeater();
			} else {
				DialogUtil.getInstance().showTipDialog(BoxCableReady.this,getString(R.string.add_repeat_tip_32),getString(R.string.ok),null);
			}
		}else if(id == R.id.setting_wifi_tv){
			if (UbiaUtil.isDoubleClick()){
				return;
			}
			Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
			startActivity(intent);
		}else if(id == R.id.next_btn_3){
			if (nameEt.getText().toString().length() == 0){
				getHelper().showMessage(getString(R.string.add_input_name));
				return;
			}
			if (country== null) {
				getHelper().showMessage(getString(R.string.add_select_area));
				return;
			}
			findViewById(R.id.step_2_ll).setVisibility(View.GONE);
			addBox();
		}else if(id == R.id.next_btn_4){
			setTitle(getResources().getString(R.string.add_device_2));
			createDefaultQRImage();
			boxDevice.advancedSettings.getWifiConfig();
			findViewById(R.id.step_4_ll).setVisibility(View.GONE);
			findViewById(R.id.step_4a_ll).setVisibility(View.VISIBLE);
			findViewById(R.id.foot).setVisibility(View.GONE);
		}else if(id == R.id.finish_btn){
			gotoMain(0);
		}else if(id == R.id.add_area_ll || id == R.id.add_area_tv){
			showAreaDialog();
		}else if(id == R.id.refresh_tv){
			showWaitDialog();
			getDeviceList();
		}
	}

	private void showAreaDialog() {
		View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_area, null);
		// 300 dp wide and focusable, so it takes touches until an item is chosen or it is
		// dismissed.
		final PopupWindow mPopWindow = new PopupWindow(dialogView, cn.sylato.widget.DialogUtil.dip2px(UbiaApplication.context,300), ViewGroup.LayoutParams.WRAP_CONTENT, true);
		mPopWindow.setContentView(dialogView);
		ListView familyLV = (ListView) dialogView.findViewById(R.id.family_lv);
		String[] names = new String[localInfos.size()];
		for (int i = 0; i < localInfos.size(); i++) {
			names[i] = localInfos.get(i).getLocalName();

		}
		// A choice sets country and familyId through setArea and keeps the LocalInfo for
		// setupDevice and the server request.
		familyLV.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
				areaTv.setText(localInfos.get(position).getLocalName());
				setArea(localInfos.get(position));
				localInfo = localInfos.get(position);
				mPopWindow.dismiss();
			}
		});
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names);
		familyLV.setAdapter(adapter);
		mPopWindow.showAsDropDown(findViewById(R.id.add_area_ll));

	}

	private void setArea(LocalInfo localInfo) {
		// Uppercased for the database and server, e.g. "us" becomes "US". setupDevice reparses the
		// raw code as hexadecimal.
		country = localInfo.getCountry_code().toUpperCase();
		familyId = localInfo.getId();
		LogUtils.dTag("relay..Country_code:" , country);
	}

	/**
	 * Takes a View so it has the shape of a click handler; it only opens the name popup.
	 */
	public void showDeviceName(View v) {
		showNameDialog();
	}

	private void showNameDialog() {
		View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_device_name, null);
		deviceNamePopWindow = new PopupWindow(dialogView, cn.sylato.widget.DialogUtil.dip2px(UbiaApplication.context,350), ViewGroup.LayoutParams.WRAP_CONTENT, true);
		deviceNamePopWindow.setContentView(dialogView);
		deviceNamePopWindow.showAsDropDown(findViewById(R.id.device_name_ll));
	}

	/**
	 * Fills the name from one of three presets. It dismisses deviceNamePopWindow, so
	 * showNameDialog must have run first.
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



	private void addBox(){
		if (country == null) {
			getHelper().showMessage(getString(R.string.add_select_area));
			return;
		}
		// Measures bytes, not characters: with a UTF-8 default charset, eleven 3-byte characters
		// give 33 bytes and the call returns silently.
		if (nameEt.getText().toString().getBytes().length > 32){
			return;
		}
        // Timeout: unless the type-33 result removes it, message 6 reports failure and closes the
        // screen after 30 s.
        uiHandler.sendEmptyMessageDelayed(6,30 * 1000);
        LogUtils.dTag("relay...box", "country="+country);
		DeviceDB deviceDB = new DeviceDB(this);
		boxDevice = deviceDB.getLocalBoxDevice(boxUid);
		// A box already stored locally is reconnected with the "admin" view password. A new box
		// gets the entered nickname.
		if (boxDevice != null){
			isReplaceSetup = true;
			boxDevice.deviceInfo.viewPassword = "admin";
		} else {
			boxDevice = new Device(this, boxUid, "admin", true);
			boxDevice.deviceInfo.nickName = nameEt.getText().toString();
		}
		// Hashes the user name joined with a random long and keeps characters 8 through 23 of the
		// result, giving 16 characters per attempt.
		password = MD5Util.string2MD5(getHelper().getConfig("USER_NAME") + new SecureRandom().nextLong()).substring(8, 24);
        connectAndAddBox(boxDevice);
	}

	/**
	 * Only starts the connection. Its outcome arrives in DeviceStateCallbackToUiInterface, where
	 * states 4 and 5 continue with server registration.
	 */
	private void connectAndAddBox(Device device) {
		LogUtils.dTag("relay..", "connectAndAddBox:"+device.getUid()+" "+device.deviceInfo.viewPassword);
        showConnectDialog();
        device.startClient(false , false);
    }
	
	/**
	 * Runs the database write and the relay setup call on a new thread. Completion is reported
	 * later as IO-control type 33.
	 */
	private void setupDevice(final Device device) {
		new Thread(){
			@Override
			public void run() {
				// Parses the country code as hexadecimal, e.g. "1a" gives 26. A non-hex code
				// throws NumberFormatException on this thread before any field is set.
				int lbsCode = Integer.valueOf(localInfo.getCountry_code(), 16);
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
				if (isReplaceSetup){
					new DeviceDB(BoxCableReady.this).updateBoxDevice(nameEt.getText().toString(), boxUid, password, country, (short) localInfo.getZoneId(), familyId);
				} else {
					new DeviceDB(BoxCableReady.this).addBoxDevice(nameEt.getText().toString(), boxUid, password, country, (short) localInfo.getZoneId(), familyId);
				}
				String external_api_key = getHelper().getConfig("USER_KUID_3");
				// Sends the name, the new password, the area codes and the server-issued boxToken
				// to the box, so addDeviceToServer must have stored boxToken first.
				device.advancedSettings.setupRelayDevice(nameEt.getText().toString(), password, 2, (short) lbsCode, (short) localInfo.getZoneId(), "", "", boxToken, external_api_key);
				LogUtils.dTag("relay..", "配置中继:"+device.getUid()+" localInfo.getCountry_code()："+" lbsCode:"+lbsCode);
			}
		}.start();
	}
	
	private void addDeviceToServer(){
		addDeviceToServer(boxUid, nameEt.getText().toString(), country, password, String.valueOf(boxDevice.deviceInfo.modelNum));
	}
	
	/**
	 * 从服务器获取所有设备
	 */
	private void loadMyCameraListFromWebServer() {
		// Requests only page 1. For each returned device whose belong field equals boxUid, it
		// inserts or updates the local row and copies the server name onto the matching bell in
		// bellDeviceList.
		String user_token = getHelper().getConfig("TOKEN");
		DeviceListJsonBean jsonBean = new DeviceListJsonBean();
		DeviceListJsonBean.DeviceList mDeviceList = jsonBean.new DeviceList();
		mDeviceList.setPage(1);
		mDeviceList.setToken(user_token);
		NewApiHttpClient.getInstance().getMyDeviceList(BoxCableReady.this ,mDeviceList, new AsyncHttpResponseHandler() {
			@SuppressWarnings("unused")
			@Override
			public void onStart() {
				super.onStart();
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    String res =  new String(responseBody);
					try {
                        JSONObject response = new JSONObject(res);
                        LogUtils.dTag("relay..getMyDeviceList",response.toString());
						int code = response.optInt("code");
						if (code == 0){
							Gson gson = new Gson();
							DeviceListJsonBean.DeviceList.Result result = gson.fromJson(response.toString(), DeviceListJsonBean.DeviceList.Result.class);
							if (result.getData() != null) {
								List<DeviceListJsonBean.DeviceList.Result.DData.DList> lists = result.getData().getList();
								if (lists != null) {
									for (int i = 0; i < lists.size(); i++) {
										String device_uid = lists.get(i).getDevice_uid();
										String device_name = lists.get(i).getName();
										String cam_pwd = lists.get(i).getCam_pwd();
										String cam_user = lists.get(i).getCam_user();
										String location = lists.get(i).getLocation();
										int zone_id = lists.get(i).getZone_id();
										int family = lists.get(i).getFamily();
										Device device = new Device(BoxCableReady.this);
										device.setUid(device_uid);

										device.deviceInfo.nickName = device_name;
										device.deviceInfo.viewAccount = cam_user;
										device.deviceInfo.viewPassword = cam_pwd;
										device.deviceInfo.UID = device_uid;
										device.deviceInfo.location = location;
										device.deviceInfo.zoneid = zone_id;
										device.deviceInfo.familyId = family;
										String belong = lists.get(i).getBelong();
										if(boxUid .equals(belong)){
											Device local = deviceDB.getLocalDevice(device_uid);
											if (local == null) {
												// A non-numeric model number throws here. The catch
												// below then skips the remaining entries and the
												// adapter refresh.
												int model_num  = Integer.valueOf(lists.get(i).getModel_num());
												deviceDB.addDevice(device_name, device_uid, boxUid, "admin", cam_pwd, 2,3,19,1,"1","admin",1,zone_id,"",model_num,family,UbiaUtil.isDaylightTime() ? 1 : 0);
											} else {
												deviceDB.updateDeviceInfo(device_uid, device_name, cam_pwd,1, zone_id, "",true);	
											}
											for(Device d:bellDeviceList){
												if(device_uid.equals(d.getUid())){
													LogUtils.dTag("relay..", "添加设备:" + device_name);
													d.deviceInfo.nickName = device_name;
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
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				super.onFailure(statusCode, headers, responseBody, error);
				LogUtils.dTag("relay..getMyDeviceList",error.getMessage());
				dismissWaitDialog();
			}

		});
	}
	
	/**
	 * Sends the registration on the io scheduler and handles the reply on the main thread. Code 0
	 * stores device_token and starts setupDevice; any other code hides the spinner and shows the
	 * code.
	 */
	private void addDeviceToServer(String device_uid,String name,String location,String login_pwd,String model_num){
		DeviceAddBean bean = new DeviceAddBean();
		String token = getHelper().getConfig("TOKEN");
		bean.setToken(token);
		bean.setDevice_uid(device_uid);
		bean.setType(1);
		bean.setName(name);
		bean.setLocation(location);
		bean.setModel_num(model_num);
		bean.setBelong("");
		bean.setLogin_id("admin");
		bean.setLogin_pwd(login_pwd);
		bean.setTime_diff(UbiaUtil.getTimeZoneDiffSec());
		bean.setFamily_id(this.localInfo.getId());
		bean.setVersion(boxDevice.deviceInfo.firmwareVersion);
		bean.setDev_func(boxDevice.deviceInfo.dev_func);
		bean.setLatitude(localInfo.getLatitude());
		bean.setLongitude(localInfo.getLongitude());

		UbiaApiType_DeviceAddV2Request request = bean.toServerApiRequest();
		ServerApiClient.getApiService().callDeviceAddV2(request)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(response -> {
					if (response == null) return;
					LogUtils.dTag("relay..", device_uid+" addDeviceToServer response:"+response.getText());
					try {
						JSONObject json = new JSONObject(response.getText());
						int code = json.optInt("code");
						if (code == 0){
							// A missing "data" or "device_token" throws JSONException, which is
							// only printed. setupDevice then does not run and the 30 s timeout
							// message 6 ends the screen.
							JSONObject data = json.getJSONObject("data");
							if (data != null){
								boxToken = data.getString("device_token");
								LogUtils.dTag("relay..", "添加设备完成，boxToken received");
							}
							LogUtils.dTag("relay..", "添加设备完成，开始配置中继");
							setupDevice(boxDevice);
						} else {
							uiHandler.sendEmptyMessage(1);
							getHelper().showMessage(getString(R.string.add_camera_bind_fail_retry) + ":" + code);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}, throwable -> {
					uiHandler.sendEmptyMessage(1);
					getHelper().showMessage(getString(R.string.login_neterror));
				});
	}
	
	private boolean hasExist(String uid) {
		return new DeviceDB(this).getLocalDevice(uid) == null ? false : true;
	}

	private void getDeviceList() {
		LogUtils.dTag("relay..", "搜索设备列表");
		boxDevice.advancedSettings.getDeviceList();
	}

	private HttpClient getHttpToken() {
		String token = getHelper().getConfig("TOKEN");
		String tokenSecret = getHelper().getConfig("TOKEN_SECRET");
		return new HttpClient(token, tokenSecret);
	}

	@BindView(R.id.qr_img)
	public ImageView qrImg;
	/**
	 * Builds the SSID from the first 4 uid characters and the password from the uid suffix
	 * starting at index 12, uppercased. A 20-character uid gives an 8-character password, and a
	 * uid shorter than 12 characters throws.
	 */
	private void createDefaultQRImage() {
		String ssid = "URelay-" + boxUid.substring(0,4);
		int ssidLen = (char) boxUid.length();
		String password = boxUid.substring(12).toUpperCase();
		int pskLen = (char) (password.length());
		createRelayQrCode(ssid, ssidLen, password, pskLen);
	}

	private void createRelayQrCode(String ssid, int ssidLen, String password, int pskLen) {
		// Content is ";", the SSID, the PSK length as '0' plus the count, the password, the uid
		// length encoded the same way, then the uid. For example, length 8 gives '8', and length
		// 20 gives '0'+20 = 'D'.
		String obf = ";" + ssid + (char) (pskLen+'0') +password + (char) (boxUid.length() +'0') + boxUid;
		String content = obf;
		int width = 640;
		int height = 640;
		try {
			Hashtable<EncodeHintType, String> hints = new Hashtable<EncodeHintType, String>();
			hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
			// Encodes as UTF-8 into a 640×640 module matrix. Each set cell becomes opaque black
			// and each clear cell opaque white.
			BitMatrix bitMatrix = new QRCodeWriter().encode(content,
					BarcodeFormat.QR_CODE, width, width, hints);
			int[] pixels = new int[width * height];
			for (int y = 0; y < height; y++) {
				for (int x = 0; x < width; x++) {
					if (bitMatrix.get(x, y))
						pixels[y * width + x] = 0xff000000;
					else
						pixels[y * width + x] = 0xffffffff;
				}
			}
			Bitmap bitmap = Bitmap.createBitmap(width, height,
					Bitmap.Config.ARGB_8888);
			bitmap.setPixels(pixels, 0, width, 0, 0, width, width);
			qrImg.setImageBitmap(bitmap);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * which == 1 adds the repeat-add message only when isExistFailed is set. Every call stops the
	 * box client, reports RESULT_OK, hides the spinner and closes the screen.
	 */
	private void gotoMain(int which){
		if (which == 1 && isExistFailed){
			uiHandler.sendEmptyMessage(7);
		}
		if (boxDevice != null){
			boxDevice.stopClient();
		}
		setResult(RESULT_OK);
		uiHandler.sendEmptyMessage(1);
		finish();
	}
	
	/**
	 * Leaving the screen, including opening Wi-Fi settings, stops the client and the LAN search
	 * and drops every queued uiHandler message, including both timeouts. It also clears the device
	 * database and the shared device list. Returning does not restart the search until next_btn_2a
	 * is pressed.
	 */
	@Override
	public void onPause() {
		if (boxDevice != null){
			boxDevice.stopClient();
		}
		uiHandler.removeCallbacksAndMessages(null);
		stopSearchRepeater();
		new DeviceDB(this).cleanDevice();
		DeviceManagerment.DeviceList.clear();
		super.onPause();
	}

	@Override
	public void DeviceLoginCallbackToUiInterface(String arg0, byte[] arg1, byte[] arg2, String arg3) {
		
	}

	/**
	 * Builds the spinner once and shows it through message 0, so the view change runs on the
	 * handler's thread.
	 */
	public void showConnectDialog(){
		if(connectProgressDialog == null){
			connectProgressDialog = new ProgressDialog(BoxCableReady.this);
			connectProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			connectProgressDialog.setMessage(getText(R.string.add_connect).toString());
			connectProgressDialog.setCanceledOnTouchOutside(false);
		}
		uiHandler.sendEmptyMessage(0);
	}


	/**
	 * Takes the first uid reported; repeated reports for the same uid post message 3 again. count
	 * is not used.
	 */
	@Override
	public void DeviceListCallbackInterface(String uid, int count) {
		if (boxUid == null || boxUid.equals(uid)){
			boxUid = uid;
			stopSearchRepeater();
			uiHandler.sendEmptyMessage(3);
		}
	}

	/**
	 * Codes -2013, -2004 and 6 for the box uid report failure and close the screen, and -2005
	 * shows the no-reset dialog. Codes 4 and 5 for boxUid start server registration, which in turn
	 * leads to setupDevice.
	 */
	@Override
	public void DeviceStateCallbackToUiInterface(String reqUid, int resultCode) {
		switch (resultCode) {
		case -2013: {
			if (reqUid.equals(boxDevice.getUid())) {
				LogUtils.dTag("relay..", "连接中继超时");
				uiHandler.sendEmptyMessage(6);
				gotoMain(0);
			}
		}
			break;
		case -2004: {
			if (reqUid.equals(boxDevice.getUid())) {
				LogUtils.dTag("relay..", "连接中继超时");
				uiHandler.sendEmptyMessage(6);
				gotoMain(0);
			}
		}
		break;
		case -2005:
			uiHandler.sendEmptyMessage(8);
			break;
			case 4:
			case 5:
				if (reqUid.equals(boxUid)){
					LogUtils.dTag("relay..", "局域网上线，开始添加中继");
					addDeviceToServer();
				}
				break;
				case 6:
				if (reqUid.equals(boxDevice.getUid())){
					LogUtils.dTag("relay..", "连接中继超时");
					uiHandler.sendEmptyMessage(6);
					gotoMain(0);
				}
					break;
		default:
			break;
		}

	}

	/**
	 * Results are posted to uiHandler wherever views change. Type 131 carries Wi-Fi credentials
	 * for the QR code, 33 confirms the relay setup and 35 carries the bell list.
	 */
	@Override
	public void IOCtrlResultCallback(int sessionid, int arg1, int type, byte[] arg2, int arg3) {
		if (type == 131){
			Message msg = new Message();
			msg.obj = arg2;
			msg.what = 13;
			uiHandler.sendMessage(msg);
		}

		if (type == 37) {
			LogUtils.dTag("relay..", "添加设备完成");
		}
		if (type == 33){//配置中继成功
			// Cancels the 30 s failure timeout set in addBox before announcing success.
			uiHandler.removeMessages(6);
			uiHandler.sendEmptyMessage(10);
			LogUtils.dTag("relay..", "配置中继完成");
			boxDevice.deviceInfo.viewPassword = password;
			uiHandler.sendEmptyMessage(1);
		}
		if(type == 35){
			uiHandler.removeMessages(1);
			uiHandler.sendEmptyMessage(1);
			// Byte 4 holds the reported bell count. Entries of 24 bytes start at offset 8: a
			// 20-byte uid, a type byte at 20, and a little-endian state at 22.
			bellCount = arg2.length > 4 ? arg2[4] : 0;
			LogUtils.dTag("relay..", "中继搜索到设备列表,count="+bellCount);
			// 192 bytes, which holds at most 8 entries of 24 bytes.
			byte[] bellListByte = new byte[12 * 16];
			byte[] bellUid = new byte[20];
			int listLen = Math.max(0, Math.min(bellListByte.length, arg2.length - 8));
			System.arraycopy(arg2, 8, bellListByte, 0, listLen);
			// Clamps the count to the entries actually present. An 80-byte payload gives listLen
			// 72, so a reported count of 5 becomes 3.
			bellCount = Math.max(0, Math.min(bellCount, listLen / 24));
			bellDeviceList.clear();
			dismissWaitDialog();
			for (int i = 0;i<bellCount;i++){
					try {
					byte[] bellInfo = new byte[20 + 1 + 2 + 1];
					System.arraycopy(bellListByte, i * 24, bellInfo, 0, bellInfo.length);
					System.arraycopy(bellInfo, 0, bellUid, 0, bellUid.length);
					String uid = new String(bellUid, "UTF-8");
					int type1 = bellInfo[20];
					short state = Packet.byteArrayToShort_Little(bellInfo, 22);
					LogUtils.dTag("relay..", "中继搜索到设备列表:uid="+uid+",type="+type1+",state="+state);
					Device device = new Device(this, uid, "admin");
					device.setUid(uid);
					device.deviceInfo.UUID = uid;
					device.deviceInfo.UID = uid;
					device.deviceInfo.status = state;
					device.deviceInfo.viewPassword = "admin";
					bellDeviceList.add(device);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Shows the new list and then fetches server names for these bells.
			uiHandler.sendEmptyMessage(4);
		}
	}
}
