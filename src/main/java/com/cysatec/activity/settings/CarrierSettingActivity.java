/*
 * Lists the device's current carrier and up to two optional carriers as rows, reusing the Wi-Fi
 * settings layout with its connect and refresh controls hidden. The device comes from the main
 * camera list, with the local database as a fallback. Its advanced settings give carrier numbers,
 * which index the carrier string array. Tapping a row maps its name back to that array's index and
 * returns it as the result.
 */
package com.cysatec.activity.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.sylato.UBell.R;
import cn.sylato.base.BaseActivity;
import cn.sylato.bean.DeviceInfo;
import cn.sylato.bean.WifiInfo;
import cn.sylato.util.ActivityManager;
import cn.sylato.widget.CarrierListAdapter;

import com.cysatec.Device;
import com.cysatec.bean.AdvancedSettings;
import com.cysatec.database.DeviceDB;
import com.cysatec.fragment.MainCameraFragment;

import java.util.ArrayList;
import java.util.List;

public class CarrierSettingActivity extends BaseActivity {

	private ListView wifiLv;
	private String TAG = "guo..WifiSettings";
	private List<WifiInfo> wifiList = new ArrayList<WifiInfo>();
	private CarrierListAdapter wifiListAdapter;

	private Device device;
	private String mDevUID;

	public LinearLayout wifiListLl;
	public EditText keyEt;
	public TextView btnOk;
	public TextView tipTv;
	public TextView refreshTv;
	private int result;
	private DeviceInfo deviceInfo;
	private AdvancedSettings advancedSettings;
	private WifiInfo wifiInfo;
	private String[] items;

	boolean stopCheck = true;

	private void initView() {
		setTitle(getString(R.string.setting_carrier));
		findViewById(R.id.connect_tv).setVisibility(View.GONE);
		findViewById(R.id.refresh_wifi_tv).setVisibility(View.GONE);
		items = getResources().getStringArray(R.array.carrier);
		// Carrier values are 1-based, so curCarrier 2 shows items[1]. A value of 0 or less adds no
		// row. Rows are appended in the order current, opt1, opt2, so a row's position depends on
		// which of these are set. Only the current row is marked valid.
		if (advancedSettings != null && advancedSettings.curCarrier > 0) {
			wifiInfo = new WifiInfo();
			wifiInfo.ssid = items[advancedSettings.curCarrier - 1];
			wifiInfo.rssi = advancedSettings.curCarrierSignal;
			wifiInfo.valid = 1;
			wifiList.add(wifiInfo);
		}
		if (advancedSettings != null && advancedSettings.optCarrier1 > 0) {
			wifiInfo = new WifiInfo();
			wifiInfo.ssid = items[advancedSettings.optCarrier1 - 1];
			wifiInfo.rssi = advancedSettings.optCarrierSignal1;
			wifiList.add(wifiInfo);
		}
		if (advancedSettings != null && advancedSettings.optCarrier2 > 0) {
			wifiInfo = new WifiInfo();
			wifiInfo.ssid = items[advancedSettings.optCarrier2 - 1];
			wifiInfo.rssi = advancedSettings.optCarrierSignal2;
			wifiList.add(wifiInfo);
		}
		wifiListAdapter = new CarrierListAdapter(this, wifiList, items);
		wifiLv.setAdapter(wifiListAdapter);
		wifiLv.setOnItemClickListener(new ListViewItemClickListener());
	}

	private void findById() {
		wifiLv = (ListView) findViewById(R.id.wifi_lv);
		wifiListLl = (LinearLayout) findViewById(R.id.wifi_list_ll);
		keyEt = (EditText) findViewById(R.id.edtKey);
		btnOk = (TextView) findViewById(R.id.btn_ok);
		tipTv = (TextView) findViewById(R.id.tip_tv);
		refreshTv = (TextView) findViewById(R.id.refresh_wifi_tv);
	}

	/**
	 * The row's ssid is matched against items to recover its array index. For example, a row
	 * showing items[2] returns 2, one less than the carrier value. If only one row exists, -1 is
	 * returned instead. If no item matches, no "result" extra is added.
	 */
	public void select(View v) {
		Intent intent = new Intent();
		if (wifiList.size() != 1) {
			for (int i = 0; i < items.length; i++) {
				if (items[i].equals(wifiList.get(result).ssid)) {
					intent.putExtra("result", i);
					break;
				}
			}
		} else {
			intent.putExtra("result", -1);
		}
		setResult(RESULT_OK, intent);
		finish();
	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	/**
	 * initData must run before initView, because initView reads advancedSettings. The Wi-Fi title
	 * set here is replaced by the carrier title in initView.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_device_setting_wifi);
		super.onCreate(savedInstanceState);
		setTitle(getString(R.string.setting_wifi));
		findById();
		ActivityManager.getAppManager().addActivity(this);
		initData();
		initView();
	}

	/**
	 * If neither lookup finds the device, advancedSettings stays null and the list shows no rows.
	 */
	private void initData() {
		mDevUID = getIntent().getStringExtra("uid");
		device = MainCameraFragment.getExistDevice(mDevUID);

		if (device == null) {
			device = new DeviceDB(this).getLocalDevice(mDevUID);
		}
		if (device != null) {
			deviceInfo = device.deviceInfo;
			advancedSettings = device.advancedSettings;
		}
	}

	class ListViewItemClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {

			// The row position is stored for select(), which indexes wifiList with it.
			result = position;
			select(null);
		}

	}

}
