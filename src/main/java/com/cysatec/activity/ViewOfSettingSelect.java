/*
 * Shows a single-choice list of the strings passed in the "item" extra and hands the tapped row
 * back to the caller. The "code" extra picks an optional tip for pir or light settings, and a
 * record-duration title picks a tip from the device's type and 4G flag. A tap stores the row index
 * and label, then select() puts both in the result and closes the screen. For the record setting,
 * the fourth row also opens the defence screen in record-plan mode before this screen returns.
 */
package com.cysatec.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import cn.sylato.UBell.R;
import cn.sylato.base.BaseActivity;
import cn.sylato.widget.SelectListAdapter;

import com.cysatec.Device;
import com.cysatec.activity.settings.DefenceSettingActivity;
import com.cysatec.manager.DeviceManagerment;

public class ViewOfSettingSelect extends BaseActivity {
	public static final int ENV_CODE = 1;
	public static final int PIR_CODE = 2;
	public static final int FLIP_CODE = 3;
	public static final int DT_CODE = 4;
	public static final int LED_CODE = 5;
	public static final int MD_CODE = 6;
	public static final int ALARM_CODE = 7;
	public static final int RECORD_CODE = 8;
	public static final int POWER_CODE = 9;
	public static final int TIMEZONE_CODE = 10;
	public static final int CALL_CODE = 11;
	public static final int QUALITY_CODE = 13;
	public static final int WORKMODE_CODE = 14;
	public static final int EV_CODE = 15;
	public static final int DELAY_CODE = 16;
	public static final int PIR_ALARM_CODE = 17;
	public static final int PLUGOUT_CODE = 18;
	public static final int TIMEOUT_CODE = 19;
	public static final int RETRY_CODE = 20;
	public static final int CARRIER_CODE = 21;
	public static final int UCONMODE_CODE = 22;
	public static final int RECORD_DURATION_CODE = 23;
	public static final int SLEEP_MODE = 24;
	public static final int MUTE_CODE = 25;
	public static final int LIGHT_CODE = 26;
	public static final int UNIT_CODE = 27;
	public static final int SD_CODE = 28;

	public static final int HUMANDET_CODE = 21;
	private ListView selectList;
	private String[] itemInfo;

	private int code;
	private SelectListAdapter listAdapter;
	private String selText;
	private int result;
	private TextView backTv;
	private TextView tipTv;
	
	private Device devcie;
	private String title;
	private String mDevUID;

	/**
	 * Reads every extra before building views. The "title" extra must be present, since
	 * title.equals is called on it below. The device is looked up by "uid" and may be null, which
	 * skips the duration tip.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting_select);
		itemInfo = getIntent().getStringArrayExtra("item");
		code = getIntent().getIntExtra("code", 0);
		selText = getIntent().getStringExtra("text");
		title = getIntent().getStringExtra("title");
		mDevUID = getIntent().getStringExtra("uid");
		listAdapter = new SelectListAdapter(this, itemInfo, selText);
		selectList = (ListView) findViewById(R.id.setting_select_list);
		tipTv = (TextView) findViewById(R.id.tip_tv);
		selectList.setAdapter(listAdapter);
		devcie = DeviceManagerment.getDevice(mDevUID);
		selectList.setOnItemClickListener(new ListViewItemClickListener());
		setTitle(title);
		if (PIR_CODE == code) {
			tipTv.setText(R.string.page10_alarm_pirmode_tip);
		}
		
		if (LIGHT_CODE == code) {
			tipTv.setText(R.string.fill_light_mode_tip);
		}
		
		// Types 4, 13, 16 and 11 get only the flow tip, and only when 4G. A non-4G device of those
		// types keeps whatever tip was already set. Every other type gets a power tip, with or
		// without flow.
		if (title.equals(getString(R.string.cloud_video_record_duration)) && devcie != null) {
			tipTv.setTextColor(getResources().getColor(R.color.red));
			if(devcie.deviceInfo.deviceType != 4 
					&& devcie.deviceInfo.deviceType != 13
					&& devcie.deviceInfo.deviceType != 16
					&& devcie.deviceInfo.deviceType != 11){
				if(devcie.deviceInfo.is4GDevice){
					tipTv.setText(R.string.setting_cloud_time_power_flow_tip);
				}else{
					tipTv.setText(R.string.setting_cloud_time_power_tip);
				}
			}else{
				if (devcie.deviceInfo.is4GDevice) {
					tipTv.setText(R.string.setting_cloud_time_flow_tip);
				}
			}
		}
	}
	
	

	/**
	 * The result carries the index of the last tapped row, or 0 if none was tapped, and the
	 * adapter's current name as "selectText". The view argument is not read, so the click listener
	 * passes null.
	 */
	public void select(View v) {
		Intent intent = new Intent();
		intent.putExtra("result", result);
		intent.putExtra("selectText", listAdapter.name);
		setResult(RESULT_OK, intent);
		finish();
	}

	/**
	 * Back finishes without calling setResult, so the caller gets RESULT_CANCELED and no data.
	 * Other keys go to the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			finish();
			break;
		default:
			flag = super.onKeyDown(keyCode, event);
			break;

		}
		return flag;
	}

	class ListViewItemClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// For the record setting, row 3 also starts the record-plan screen. The code then
			// falls through, so this screen still returns position 3 and closes.
			if (RECORD_CODE == code && position == 3){
				Intent intent = new Intent(ViewOfSettingSelect.this, DefenceSettingActivity.class);
				intent.putExtra("uid", mDevUID);
				intent.putExtra("isRecordPlan", true);
				startActivity(intent);
			}
			result = position;
			// This index is valid because the adapter was built from this same itemInfo array, so
			// row positions match array indexes.
			listAdapter.name = itemInfo[position];
			listAdapter.notifyDataSetChanged();
			select(null);
		}

	}

}
