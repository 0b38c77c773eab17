/*
 * Shows the details of a failed camera setup and reports that failure to two remote services. A
 * serialized device record and the server and reason codes come in through the launching intent.
 * They fill the text views, and the reason code picks a hint message. bindInfo then reads several
 * of those views back into an event bean and posts it. updateLog sends a separate key/value
 * failure log. The save button grabs the visible window below the status bar and writes it as a
 * JPEG.
 */
package cn.sylato.activity.adddevice;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sylato.UBell.R;
import cn.sylato.base.BaseActivity;
import cn.sylato.bean.DeviceInfo;
import cn.sylato.bean.LogExtraInfo;
import cn.sylato.bean.json.OamBindInfoBean;
import cn.sylato.util.BitmapUtil;
import cn.sylato.util.BleUtil;
import cn.sylato.util.DateUtil;
import cn.sylato.util.UbiaUtil;

import com.blankj.utilcode.util.LogUtils;
import com.google.gson.GsonBuilder;
import com.http.NewApiHttpClient;
import com.http.OamHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.File;
import java.util.Date;
import java.util.HashMap;

import org.apache.http.Header;

public class AddCameraSearchFailInfoActivity extends BaseActivity implements View.OnClickListener{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		setContentView(R.layout.activity_add_search_fail_info);
		super.onCreate(savedInstanceState);
		// Must run before initData, which writes to these views and attaches the click listeners.
		findById();
		setTitle(getString(R.string.add_camera_setup_fail));
		initData();
	}
	
	private void findById()
	{
		uidTv = (TextView) findViewById(R.id.id_tv);
		versionTv = (TextView) findViewById(R.id.version_tv);
		wifiVersionTv = (TextView) findViewById(R.id.wifi_version_tv);
		ipTv = (TextView) findViewById(R.id.ip_tv);
		gatewayTv = (TextView) findViewById(R.id.gateway_tv);
		appVerTv = (TextView) findViewById(R.id.appver_tv);
		macTv = (TextView) findViewById(R.id.mac_tv);
		timeTv = (TextView) findViewById(R.id.time_tv);
		codeTv = (TextView) findViewById(R.id.servercode_tv);
		infoTv = (TextView) findViewById(R.id.info_tv);
		
		okBtn = (RelativeLayout) findViewById(R.id.ok_btn);
		saveBtn = (RelativeLayout) findViewById(R.id.save_btn);
	}
	
	public TextView uidTv;
	public TextView versionTv;
	public TextView wifiVersionTv;
	
	public TextView ipTv;
	public TextView gatewayTv;
	public TextView macTv;
	public TextView codeTv;
	
	public RelativeLayout okBtn;
	public RelativeLayout saveBtn;
	public TextView infoTv;
	private String tempToken;
	
	public TextView appVerTv;
	
	public TextView timeTv;
	
	private DeviceInfo deviceInfo;
	int serverrspcode;
	int reasoncode;
	
	private void initData()
	{
		okBtn.setOnClickListener(this);
		saveBtn.setOnClickListener(this);
		
		Intent it=getIntent();
		// Both codes default to 0 when the extra is absent, and a reason code of 0 falls to the
		// generic try-again hint below.
		serverrspcode=it.getIntExtra("serverrspcode", 0);
		reasoncode=it.getIntExtra("reasoncode", 0);
		tempToken = it.getStringExtra("tempToken");
		Bundle data=it.getExtras();
		if(data!=null)
		{
			deviceInfo = (DeviceInfo) data.getSerializable("info");
		}
		uidTv.setText(deviceInfo.UID);
		versionTv.setText(deviceInfo.firmwareVersion);
		wifiVersionTv.setText(deviceInfo.wifiVersion);
		
		ipTv.setText(deviceInfo.ip + "/" + deviceInfo.netmask);
		gatewayTv.setText(deviceInfo.gateway + "/" + deviceInfo.dns);
		macTv.setText(deviceInfo.mac);
		// Shown as "server/reason", e.g. 3 and 1 give "3/1".
		codeTv.setText(serverrspcode + "/" + reasoncode);
		// This text is read back by bindInfo as the reported app version, so its format reaches
		// the server.
		appVerTv.setText(getString(R.string.app_name)+UbiaUtil.getLocalVersionName(context)
				+"/Android-"+android.os.Build.VERSION.RELEASE);

		timeTv.setText(new Date() + "");
		
		// Reason 1 splits on whether the device reported an all-zero gateway address. Reason 2 has
		// its own tip, and every other value, including the default 0, shows the try-again text.
		switch(reasoncode)
		{
		case 1:
			if(deviceInfo.gateway.equals("0.0.0.0")){
				infoTv.setText(R.string.add_fail_info_tip_1_a);
			}else{
				infoTv.setText(R.string.add_fail_info_tip_1);
			}
			break;
		case 2:
			infoTv.setText(R.string.add_fail_info_tip_2);
			break;
		default:
			infoTv.setText(R.string.try_again_later);
			break;
		}
		// Runs only after the views are filled, because it takes the UID, app version and firmware
		// version from their text.
		bindInfo();
		updateLog(reasoncode, "","wifi",tempToken);
	}

	@Override
	public void onClick(View v)
	{
		if(v.getId() == R.id.ok_btn)
		{
			finish();
		}
		else if(v.getId() == R.id.save_btn)
		{
			Bitmap bmp = activityShot(AddCameraSearchFailInfoActivity.this);
			saveBitmap(bmp);
		}
	}
	
	/**
	 * Copies the decor view's drawing cache and crops off the status bar. For example, with a
	 * 1080x1920 screen and a visible frame top of 72, the result is 1080x1848 taken from y=72.
	 */
	public Bitmap activityShot(Activity activity) {
	    /* 获取windows中最顶层的view */
	    View view = activity.getWindow().getDecorView();
	    //允许当前窗口保存缓存信息
	    view.setDrawingCacheEnabled(true);
	    view.buildDrawingCache();
	    //获取状态栏高度
	    Rect rect = new Rect();
	    view.getWindowVisibleDisplayFrame(rect);

	    // The top of the visible display frame marks where the status bar ends, so it serves as
	    // the crop offset.
	    int statusBarHeight = rect.top;
	    WindowManager windowManager = activity.getWindowManager();
	    DisplayMetrics outMetrics = new DisplayMetrics();
	    /* 获取手机屏幕的宽和高 */
	    windowManager.getDefaultDisplay().getMetrics(outMetrics);
	    int widths = outMetrics.widthPixels;
	    int heights = outMetrics.heightPixels;
	    Bitmap bmp = Bitmap.createBitmap(view.getDrawingCache(), 0, statusBarHeight, widths, heights - statusBarHeight);
	    //销毁
	    view.destroyDrawingCache();
	    view.setDrawingCacheEnabled(false);
	    return bmp;
	}
	
	// 保存到sdcard
	public void saveBitmap(Bitmap b) {
		// mkdir creates only the last directory level, so this relies on the DCIM directory
		// already existing.
		File folder = new File(Environment.getExternalStorageDirectory().toString() + "/" + Environment.DIRECTORY_DCIM + "/UBox");
		if (!folder.exists()) {
			try {
				folder.mkdir();
			} catch (SecurityException e) {
				e.printStackTrace();
			}
		}
		String jpegName = "";
		// Below Android Q the helper gets an absolute file path, while from Q on it gets only the
		// file name.
		if(Build.VERSION.SDK_INT< Build.VERSION_CODES.Q){
			jpegName = folder.getAbsoluteFile() + "/UBox_shot.jpg";
		}else{
			jpegName =  "UBox_shot.jpg";
		}
		// The toast appears only when a bitmap exists and saveImage reports success; anything else
		// is just logged.
		if(b!=null && BitmapUtil.saveImage(this,jpegName, b)){
			// onClick already runs on the UI thread, so runOnUiThread executes this toast at once.
			runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					Toast.makeText(AddCameraSearchFailInfoActivity.this,getText(R.string.live_snapshot_ok), Toast.LENGTH_LONG).show();
				}
			});
			
		}else{
			LogUtils.dTag("guo..","savePhoto fail");
		}
	}
	
	private void bindInfo() {
		// Builds a "bind_err" event that mixes values read back from the views with raw fields
		// from the device record.
		OamBindInfoBean info = new OamBindInfoBean();
		info.setEvent_type("bind_err");
		info.setUid(uidTv.getText().toString());
		info.setApp_version(appVerTv.getText().toString());
		info.setAccount(getHelper().getConfig("USER_NAME"));
		info.setApp_platform("Android");
		// EventContent is an inner class, so it needs an enclosing instance; a separate throwaway
		// bean supplies it, not info.
		OamBindInfoBean.EventContent eventContent = new OamBindInfoBean().new EventContent();
		eventContent.setDNSServer(deviceInfo.dns);
		eventContent.setIPAddr(deviceInfo.ip);
		eventContent.setGateway(deviceInfo.gateway);
		eventContent.setMAC(deviceInfo.mac);
		eventContent.setNetMask(deviceInfo.netmask);
		eventContent.setPortal_default(deviceInfo.portaldefault);
		eventContent.setPortal_ipaddr(deviceInfo.portalipaddr);
		info.setFirmware_ver(versionTv.getText().toString());
		// String concatenation turns a null field into the text "null" instead of leaving it null.
		info.setModel_ver(deviceInfo.wifiVersion+"");
		info.setEvent_content(eventContent);
		info.setChannel("app");
		info.setReason_code(reasoncode);
		info.setHardware_pkg(deviceInfo.hardware_pkg+"");
		info.setService_code(serverrspcode);
			// The response body is only logged on success, and failure defers to the base handler,
			// so neither outcome changes the screen.
			OamHttpClient.getInstance().bindInfo(this,info, new AsyncHttpResponseHandler(){
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				LogUtils.dTag("guo..","bindInfo response:"+new String(responseBody));
				super.onSuccess(statusCode, headers, responseBody);
			}
			
			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				super.onFailure(statusCode, headers, responseBody, error);
			}
		});
	}

	/**
	 * Sends a flat string map. Here uid comes from BleUtil.currUidPrefix, not from the device
	 * record, and the extra info is nested as a JSON string.
	 */
	private void updateLog(int errorcode,String errMsg,String _ex,String tempToken){
		HashMap<String,String> infos = new HashMap<>();
		infos.put("uid", BleUtil.currUidPrefix);
		infos.put("err_code", String.valueOf(errorcode));
		infos.put("err_desc", "errDesc");
		infos.put("net_type_e", _ex);
		infos.put("temp_token",tempToken);
		LogExtraInfo logExtraInfo = new LogExtraInfo();
		logExtraInfo.setBindType("ble");
		logExtraInfo.setApp_version(String.format("%s%s/%s%s",getString(R.string.app_name), "1.1.372","Android",android.os.Build.VERSION.RELEASE));
		String json = new GsonBuilder().disableHtmlEscaping().create().toJson(logExtraInfo);
		infos.put("time", DateUtil.formatToNormalStyle(System.currentTimeMillis()));
		infos.put("extra_info", json);
		infos.put("_e", "add_dev_fail");
		NewApiHttpClient.getInstance().updateLog(infos);
	}
}
