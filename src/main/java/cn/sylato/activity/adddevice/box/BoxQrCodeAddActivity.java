/*
 * Shows a QR code that carries a relay box's Wi-Fi name, key and UID, and lists the bells attached
 * to that box. On creation the activity draws a default code from the UID, registers itself for
 * box control replies, and asks the box for its bell list and Wi-Fi settings. Replies arrive in
 * IOCtrlResultCallback: a Wi-Fi reply is passed to uiHandler, which redraws the code, and a
 * bell-list reply rebuilds deviceList and then fetches the account's device list from the web
 * server. That server list is merged into the local database, and uiHandler finally pushes
 * deviceList to the adapter.
 */
package cn.sylato.activity.adddevice.box;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.sylato.UBell.R;
import cn.sylato.base.BaseActivity;
import cn.sylato.bean.BoxBell;
import cn.sylato.bean.json.DeviceListJsonBean;
import cn.sylato.util.ByteUtil;
import cn.sylato.util.StringUtils;
import cn.sylato.util.UbiaUtil;
import cn.sylato.widget.BoxDeviceListAdapter;

import com.cysatec.Device;
import com.cysatec.database.DeviceDB;
import com.cysatec.interfaceManager.IOCtrlCallBackInterface;
import com.cysatec.interfaceManager.IOCtrlCallbackInterface_Manager;
import com.cysatec.manager.DeviceManagerment;
import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.http.NewApiHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.sylato.IOTC.Packet;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

public class BoxQrCodeAddActivity extends BaseActivity  implements View.OnClickListener,
		IOCtrlCallBackInterface {
	public TextView finishBtn;
	public ImageView qr_code_iv;
	public ListView deviceLv;
	private BoxDeviceListAdapter adapter;
	Bitmap bitmap;

	/**
	 * UID of the box from the "uid" intent extra; it is embedded in every QR code and compared
	 * with each server device's owning box.
	 */
	String boxUid;
	private DeviceDB deviceDB;
	
	private Device boxDevice ;
	/**
	 * Bells reported by the box, rebuilt on each bell-list reply and shown by the adapter when
	 * uiHandler gets message 0.
	 */
	private List<Device> deviceList = new ArrayList<Device>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_add_box_qr);
		super.onCreate(savedInstanceState);
		setTitle(getString(R.string.add_device_2));
		// boxUid and boxDevice must be set before initView, because initView draws the default QR
		// code from boxUid.
		boxUid = getIntent().getStringExtra("uid");
		boxDevice = DeviceManagerment.getBoxDevice(boxUid);
		deviceDB = new DeviceDB(this);
		initView();
		// The callback is registered before the two requests below, so their replies reach
		// IOCtrlResultCallback.
		initCallback();

		UbiaUtil.setMaxScreenBrightness(this);

		boxDevice.advancedSettings.getDeviceList();
		boxDevice.advancedSettings.getWifiConfig();
	}

	private void initView() {
		finishBtn = findViewById(R.id.finish_btn);
		qr_code_iv = findViewById(R.id.fq_code_iv);
		deviceLv = findViewById(R.id.dev_lv);
		findViewById(R.id.camera_saveqr_rl).setOnClickListener(this);
		findViewById(R.id.back).setOnClickListener(this);
		findViewById(R.id.finish_btn).setOnClickListener(this);


		adapter = new BoxDeviceListAdapter(this);

		deviceLv.setAdapter(adapter);
		createDefaultQRImage();

	}

	private void createDefaultQRImage() {
		// boxUid needs at least 12 characters, or substring throws. For a 20-character UID the
		// SSID is "URelay-" plus its first 4 characters, and the key is the last 8 characters in
		// upper case.
		String ssid = "URelay-" + boxUid.substring(0, 4);
		int ssidLen = boxUid.length();
		String psk = boxUid.substring(12);
		psk = psk.toUpperCase();
		BoxQrCodeAddActivity.this.createQRImage(ssid, (char) ssidLen, psk,
				(char) psk.length());
	}

	private void gotoMain() {
		finish();

	}

	private void loadMyCameraListFromWebServer() {
		String token = getHelper().getConfig("TOKEN");
		DeviceListJsonBean.DeviceList mDevice = new DeviceListJsonBean().new DeviceList();
		mDevice.setPage(1);
		mDevice.setToken(token);
		NewApiHttpClient.getInstance().getMyDeviceList(this, mDevice, new AsyncHttpResponseHandler(){
			@Override
			public void onStart() {
				super.onStart();
			}
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				try {
					JSONObject json = new JSONObject(new String(responseBody));
					String strResult = json.toString();
					LogUtils.dTag("box..getMyDeviceList",strResult);
					// Only a code of 0 is treated as success; any other code ends the handler
					// without updating the list.
					if(0 == json.optInt("code")){
						Gson gson = new Gson();
						DeviceListJsonBean.DeviceList.Result myDeviceRet = gson.fromJson(strResult, DeviceListJsonBean.DeviceList.Result.class);
						if(null != myDeviceRet.getData()){
							List<DeviceListJsonBean.DeviceList.Result.DData.DList> list = myDeviceRet.getData().getList();
							if(list != null){
								for(int i=0;i<list.size();i++){
									String sUid = list.get(i).getDevice_uid();
									String sName = list.get(i).getName();
									String sViewAcc = list.get(i).getCam_user();
									String sViewPwd = list.get(i).getCam_pwd();
									String location = list.get(i).getLocation();
									int zone_id = list.get(i).getZone_id();
									int family = list.get(i).getFamily();

									Device mDevice = new Device(BoxQrCodeAddActivity.this);
									mDevice.setUid(sUid);
									mDevice.deviceInfo.nickName = sName;
									mDevice.deviceInfo.viewAccount = sViewAcc;
									mDevice.deviceInfo.viewPassword = sViewPwd;
									mDevice.deviceInfo.UID = sUid;
									mDevice.deviceInfo.location = location;
									mDevice.deviceInfo.zoneid = zone_id;
									mDevice.deviceInfo.familyId = family;
									mDevice.deviceInfo.belong = boxUid;

									// Only server devices whose UID is also in the box's reported
									// list are handled. Server devices the box did not report are
									// skipped.
									for(Device dev : deviceList){
										if(sUid.equals(dev.getUid())) {
											// The server says this bell belongs to this box, so
											// the bell is inserted locally if the database lacks
											// it, or refreshed if it is already there.
											if(boxUid.equals(list.get(i).getBelong())){
												Device Localbell = deviceDB.getLocalDevice(sUid);
												if(Localbell==null){
													String belongid = boxUid;
													String revealcode = "admin";
													String aeskey = "1";
													int channel = 1;
													String revealname = "admin";
													// Model_num must parse as an integer, or the
													// exception lands in the catch below and the wait
													// dialog is dismissed.
													int power = Integer.valueOf(list.get(i).getModel_num());
													deviceDB.addDevice(sName,sUid, belongid,revealcode,sViewPwd,2,3,19,1,aeskey,revealname,channel,zone_id,"",power,family,UbiaUtil.isDaylightTime()?1:0);
													DeviceManagerment.DeviceList.add(mDevice);
												}else{
													deviceDB.updateDeviceInfo(sUid,sName,sViewPwd,1,zone_id,"",true);
												}
											}else{
												// bell is bound elsewhere: drop it from this box and reload
												if(dev.deviceInfo.status == 1||dev.deviceInfo.status==0){
													boxDevice.advancedSettings.removeDevice(dev.getUid());
													boxDevice.advancedSettings.getDeviceList();
													// Returning here skips the adapter refresh and
													// super.onSuccess. The refreshed bell list from the
													// box restarts the whole merge.
													return;
												}
											}
											// The server name overwrites the displayed name even
											// when the bell's database entry was just updated.
											dev.deviceInfo.nickName = sName;
										}

									}
								}
							}
							// Sent once after the loop so the adapter redraws with the merged
							// names.
							uiHandler.sendEmptyMessage(0);
						}
					}
				}catch (Exception e){
					e.printStackTrace();
					dismissWaitDialog();
				}
				super.onSuccess(statusCode, headers, responseBody);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] responseBody, Throwable error) {
				super.onFailure(statusCode, headers, responseBody, error);
				LogUtils.dTag("box..getMyDeviceList", error.getMessage());
				dismissWaitDialog();
			}
		});
	}

	private static final int WIDTH = 640;
	private static final int HEIGHT = 640;

	// QR content: ";" + ssid + (psk length + '0') + psk + (uid length + '0') + uid
	public void createQRImage(String ssid, int ssidLen, String psk, int pskLen) {
		// Lengths are written as single characters offset by 48. For example, an 8-character key
		// gives '8', and a 20-character UID gives char 68, 'D'. Lengths of 10 or more therefore
		// produce letters or symbols, not digits.
		String url = ";" + ssid + (char) (pskLen + 48) + psk
				+ (char) (boxUid.length() + 48) + boxUid;
		url = StringUtils.replaceNewLine(url);
		try {
			Hashtable<EncodeHintType, String> hints = new Hashtable<EncodeHintType, String>();
			hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
			QRCodeWriter writer = new QRCodeWriter();
			
			BitMatrix martix = writer.encode(url, BarcodeFormat.QR_CODE, WIDTH,
					HEIGHT, hints);

			// Each module becomes an opaque black or white ARGB pixel, in row-major order matching
			// setPixels below.
			int[] pixels = new int[WIDTH * HEIGHT];
			for (int y = 0; y < HEIGHT; y++) {
				for (int x = 0; x < WIDTH; x++) {
					if (martix.get(x, y)) {
						pixels[y * WIDTH + x] = 0xff000000;
					} else {
						pixels[y * WIDTH + x] = 0xffffffff;
					}
				}
			}
			Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT,
					Bitmap.Config.ARGB_8888);
			bitmap.setPixels(pixels, 0, WIDTH, 0, 0, WIDTH, HEIGHT);
			qr_code_iv.setImageBitmap(bitmap);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initCallback() {
		IOCtrlCallbackInterface_Manager.getInstance().setCallback(this);
	}

	@Override
	public void onPause() {
		// The result is reset to cancelled on every pause, so the caller never receives an OK
		// result from this screen.
		setResult(RESULT_CANCELED);
		super.onPause();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.back:
			case R.id.finish_btn:
				finish();
				break;
			default:
				break;
		}

	}
	
	Handler uiHandler = new Handler(new Handler.Callback() {
		
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				adapter.setData(deviceList);
				break;
			// Builds a message from the bind result code in arg1 and the text in obj. The combined
			// text is not shown in this branch.
			case 1:

				int result = msg.arg1;
				String ret = (String) msg.obj;
				switch (result) {
					case -1:
						ret += "\n"+getString(R.string.remove_camera_failed);
						break;
					case 30011:
						ret += "\n"+getString(R.string.add_camera_other);
						break;
					case 30012:
						ret +="\n"+ getString(R.string.add_camera_setup_family_err);
						break;
					default:
						ret += "\n"+getString(R.string.add_camera_bind_fail_retry)+":"+result;
						break;
				}
				break;
			case 2:
				
				// Byte 0 is the SSID length and byte 1 is one more than the key length. The SSID
				// starts at offset 4 and the key at offset 68. For example, by[0]=6 and by[1]=9
				// read SSID bytes 4 to 9 and key bytes 68 to 75, so the array needs at least 76
				// bytes.
				byte[] by = (byte[]) msg.obj;
				if (by == null || by.length < 4) {
					break;
				}
				byte num = by[0];
				int  psklen = by[1]-1;
				// These bounds checks stop arraycopy from throwing on short or negative lengths in
				// a malformed reply.
				if (num < 0 || psklen < 0 || 4 + num > by.length
						|| 68 + psklen > by.length) {
					break;
				}
				byte[] ucFormID = new byte[1];
				System.arraycopy(by, 2, ucFormID, 0, 1);
				
				byte[] ssidbyte = new byte[num];
				System.arraycopy(by, 4, ssidbyte, 0, num);
				byte[] pskbyte = new byte[psklen];
				System.arraycopy(by, 68, pskbyte, 0, psklen);

				String ssid = ByteUtil.getString(ssidbyte);
				String psk = ByteUtil.getString(pskbyte);

				LogUtils.dTag("box..", "ssid="+ssid+",ssidLen="+num+".psk="+psk+",pskLen="+psklen);
				// Redraws the code with the box's real Wi-Fi settings in place of the UID-derived
				// default.
				createQRImage(ssid,num,psk,psklen);
				break;

			default:
				break;
			}
			return false;
		}
	});

	@Override
	public void IOCtrlResultCallback(int sessidx, int avChannel, int msgType,
			byte[] msgBuf, int userData) {
		switch (msgType) {
		case 131:
			// Handed to uiHandler so that decoding and the ImageView update happen through the
			// handler.
			Message m = new Message();
			m.obj = msgBuf;
			m.what = 2;
			uiHandler.sendMessage(m);

			break;
		
		default:
			break;
		}
		if (msgType == 0x23) {
			// bell list: count at offset 4, 24-byte entries from offset 8 (20-byte uid, state at 22)
			byte num = msgBuf[4];
			byte[] namebuf = new byte[20];
			
			// Room for 8 entries of 24 bytes. msgBuf must hold at least 200 bytes, because this
			// copy is outside the try block.
			byte[] buf = new byte[192];
			
			String uid;
			short state;
			System.arraycopy(msgBuf, 8, buf, 0, 192);

			// Both lists are cleared and refilled together, so deviceList and boxBellList stay in
			// the same order.
			deviceList.clear();
			boxDevice.boxBellList.clear();

			for (int i = 0; i < num; i++) {
				try {
					byte[] temp = new byte[24];
					// For a count above 8, this copy throws and the catch skips that entry. A
					// failed entry therefore never stops the loop.
					System.arraycopy(buf, i*24, temp, 0, 24);
					System.arraycopy(temp, 0, namebuf, 0, 20);
					// The UID is decoded from all 20 bytes, so any padding bytes stay in the
					// string used for the lookups.
					uid = new String(namebuf, "UTF-8");
					state = Packet.byteArrayToShort_Little(temp, 22);
					LogUtils.dTag("box..boxlist", "uid="+uid+",state="+state);

					Device localDev = new DeviceDB(this).getLocalDevice(uid);
					// Bells missing from the local database are shown by UID with the state
					// reported by the box. Known bells keep their stored info.
					if(localDev == null){
						localDev = new Device(this);
						localDev.deviceInfo.status = state;
						localDev.setUid(uid);
						localDev.deviceInfo.nickName =uid;
					}
					deviceList.add(localDev);
					BoxBell bell = new BoxBell(uid,localDev.deviceInfo.nickName,state,1);
					boxDevice.boxBellList.add(bell);

				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			// The server fetch runs after every bell-list reply, and it fills in names and
			// ownership for the rebuilt list.
			loadMyCameraListFromWebServer();

		}

	}

}
