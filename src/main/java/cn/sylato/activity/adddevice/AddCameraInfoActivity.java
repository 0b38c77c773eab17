/*
 * Collects a device name and a location ("area") before device setup continues. Saved locations
 * come from LocalDB, and the last one is preselected. Under the conditions checked in onCreate,
 * the activity asks for location permission, connects a location client and reverse-geocodes the
 * last known position. That position either matches a saved entry or becomes a new unsaved entry
 * with id 0. On add, an unsaved entry is first registered on the server, and its id and zone are
 * stored locally. Setup then continues to the Wi-Fi screen, or, for 4G devices, fetches a
 * temporary token and opens the BLE search screen. The fields localInfo, mAddress, country, region
 * and countryCode are shared state between the geocoding, country-lookup and submission steps.
 */
package cn.sylato.activity.adddevice;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import cn.sylato.UBell.R;
import cn.sylato.activity.AddMapActivity;
import cn.sylato.activity.adddevice.ble.AddCameraSearchBleActivity;
import cn.sylato.base.BaseActivity;
import cn.sylato.bean.GeoInfo;
import cn.sylato.bean.LocalInfo;
import cn.sylato.bean.json.DeviceAddBean;
import cn.sylato.bean.json.FamilyJsonBean;
import cn.sylato.bean.json.RegionJsonBean;
import cn.sylato.mv.utils.UbiaAppUtils;
import cn.sylato.util.ActivityHelper;
import cn.sylato.util.ActivityManager;
import cn.sylato.util.BleUtil;
import cn.sylato.util.PreferenceUtil;
import cn.sylato.util.SoundPoolUtil;
import cn.sylato.util.StringUtils;
import cn.sylato.util.UbiaUtil;
import cn.sylato.widget.DialogUtil;

import com.cysatec.database.LocalDB;
import com.blankj.utilcode.util.LogUtils;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.google.gson.Gson;
import com.http.NewApiHttpClient;
import com.http.ServerApiClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.service.pay.PayUtil;
import com.sylato.serverapi.type.UbiaApiType_DeviceAddTokenRequest;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity registers itself as both connection callbacks for the location client, so
 * onConnected starts the location lookup and connection failures are ignored.
 */
public class AddCameraInfoActivity extends BaseActivity implements GoogleApiClient.ConnectionCallbacks,
		GoogleApiClient.OnConnectionFailedListener {

	public TextView addBtn;
	public EditText nameEt;
	public TextView areaTv;
	public RelativeLayout areaLL;
	
	/**
	 * Saved entries from LocalDB, with a geocoded entry inserted at index 0. The popup builds its
	 * rows from this list in the same order, so a clicked row index is used directly as a list
	 * index.
	 */
	private List<LocalInfo> localInfos;
	private String selectUidStr = "";
	
	private PopupWindow deviceNamePopWindow;
	private int faceDirection = -1; 
	private Drawable showPsdOn, showPsdOff;
	private GoogleApiClient mGoogleApiClient;
	/**
	 * Holds the latest geocoder result or the address returned by the map screen. It feeds
	 * setLocalInfo and getCountryCode, and addFamilyToServer sends coordinates only when it is
	 * non-null.
	 */
	private Address mAddress;
	private Geocoder geocoder;
	private Handler mHandler = new Handler();  
	/**
	 * The current selection, null until setArea runs or geocoding creates an entry. An id above 0
	 * means the entry is already on the server; 0 means it still has to be registered.
	 */
	private LocalInfo localInfo;
	private String country;
	private String region;
	private int pkg;
	/**
	 * Upper-case hex string set by getCountryCode. For example, index 26 gives "1A".
	 */
	private String countryCode = "0";
	private int familyId;
	private int zoneId;
	/**
	 * Filled asynchronously by the ip2region response in fillCountry and read by setIpAddress.
	 */
	RegionJsonBean.Resp mIpAddress;

	private boolean isSupport5G = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		ActivityManager.getAppManager().addActivity(this);
		setContentView(R.layout.activity_add_sonic_three);
		super.onCreate(savedInstanceState);
		
		findById();
		setTitle(getString(R.string.add_camera_info));

		initRightDrawable();
		getCameraInfo();

		String loginNode = new ActivityHelper(context).getConfig("LOGIN_NODE");
		// Only passed on to the Wi-Fi screen in gotoAddCameraWifiActivity.
		isSupport5G = getIntent().getBooleanExtra("isSupport5G", false);

		//获取是否有谷歌定位服务
		int playServiceHasErrorCode = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this );
		// The location lookup starts only when the login node config is not "cn", the package name
		// contains the checked fragment and Play services report success. Otherwise the area comes
		// only from saved entries or from the popup.
		if(!"cn".equals(loginNode) && getPackageName().contains("ucon") && playServiceHasErrorCode == ConnectionResult.SUCCESS){
			requestPermission();
		}

		//播放提示音
		SoundPoolUtil.getInstance().play(this,4);
	}
	
	private void findById() {
		nameEt = (EditText) findViewById(R.id.device_name_et);
		areaTv = (TextView) findViewById(R.id.add_area_tv);
		addBtn = (TextView) findViewById(R.id.add_btn);
		areaLL = (RelativeLayout) findViewById(R.id.add_area_ll);
	}
	 
	/**
	 * Compares each saved entry with the given position after formatting both to two decimals, so
	 * 31.2345 and 31.2299 both become "31.23" and count as the same place. A match selects that
	 * entry and returns without geocoding. Otherwise the position is reverse-geocoded into a new
	 * entry.
	 */
	private void comparisonMyLocation(double latitude,double longitude) {
		LogUtils.dTag("guo...setup","comparisonMyLocation = ");
		if(localInfos!=null) {
			for(LocalInfo localInfo : localInfos){
				// Entries with a zero latitude or longitude are skipped, so they can never match
				// by position.
				if(localInfo.getLatitude()==0||localInfo.getLongitude() ==0) {
					continue;
				}
				DecimalFormat df = new DecimalFormat("#.00");
				if(df.format(localInfo.getLatitude()).equals(df.format(latitude)) && df.format(localInfo.getLongitude()).equals(df.format(longitude))
						){
					areaTv.setText(localInfo.getLocalName());
					setArea(localInfo);
					LogUtils.dTag("guo...setup","getLocalName = " + localInfo.getLocalName());
					return ;
				}else{
					LogUtils.dTag("guo...setup","localInfo = Latitude = " + df.format(localInfo.getLatitude()) + " longitude = " + df.format(localInfo.getLongitude()));
					LogUtils.dTag("guo...setup","localInfo = Latitude = " + df.format(latitude) + " longitude = " + df.format(longitude));
				}
			}
		}
		
		// Asks for a single result. An IOException, such as an unreachable lookup service, only
		// shows a toast and leaves the selection unchanged.
		try {
			List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);
			// A new entry is built from the current location. Its fields are filled from the
			// first geocoder result.
			if(addresses!=null && addresses.size()>0){
				mAddress =  addresses.get(0);
				localInfo = new LocalInfo();
				setLocalInfo();
				// The new entry goes to index 0 so it appears first in the popup. Disconnecting
				// ends the lookup, and because localInfo is now non-null, onStart will not
				// reconnect.
				localInfos.add(0,localInfo);
				mGoogleApiClient.disconnect();
				LogUtils.dTag("guo...setup","mAddress = " + mAddress.getAddressLine(0));
			}
		} catch (IOException e) {
			Toast.makeText(getBaseContext(), "no network ", Toast.LENGTH_SHORT).show();
		} 
	}
	/**
	 * Requires mAddress and localInfo to be non-null. The name is the sub-locality plus the
	 * thoroughfare, or plus the feature name when there is no thoroughfare and the feature name
	 * differs. For example, sub-locality "Xuhui", no thoroughfare and feature "88" give "Xuhui
	 * 88".
	 */
	private void setLocalInfo() {
		String localName = "";
		if(mAddress.getSubLocality() != null) {
			localName = mAddress.getSubLocality();
		}
		if(mAddress.getThoroughfare() != null) {
			localName = localName + " " + mAddress.getThoroughfare();
		}else if(mAddress.getFeatureName() != null && !mAddress.getFeatureName().equals(mAddress.getSubLocality())) {
			localName = localName + " " + mAddress.getFeatureName();
		}
		// Must run before country, region and countryCode are read below, because it is what fills
		// them.
		getCountryCode();
		localInfo.setLocalName(localName);
		localInfo.setCountryName(country);
		localInfo.setCity(mAddress.getLocality());
		localInfo.setProvince(region);
		// addr_1 is the first space-separated token of the first address line.
		String[] addrs = mAddress.getAddressLine(0).split(" ");
		String addr_1 = addrs[0];
		localInfo.setAddr_1(addr_1);
		localInfo.setZip_code(mAddress.getPostalCode());
		localInfo.setCountry_code(countryCode);
		localInfo.setLatitude(mAddress.getLatitude());
		localInfo.setLongitude(mAddress.getLongitude());
		areaTv.setText(localInfo.getLocalName());
		areaTv.setEnabled(true);
	}
	/**
	 * Called only after the permission result in onRequestPermissionsResult. connect() leads to
	 * onConnected, where the last known location is read.
	 */
	private void startLocation(){
		mGoogleApiClient = new GoogleApiClient.Builder(this)
				.addConnectionCallbacks(this)
				.addOnConnectionFailedListener(this)
				.addApi(LocationServices.API)
				.build();
        geocoder = new Geocoder(getApplicationContext(), Locale.getDefault());  
        mGoogleApiClient.connect();
	}

	/**
	 * Loads the saved entries and preselects the last one. For a 4G device it also swaps the step
	 * texts and icons of the progress indicator.
	 */
	private void getCameraInfo() {
		
		try {
			
			localInfos = new LocalDB(this).getLocalList();
			// With an empty list nothing is preselected, and localInfo stays null until geocoding
			// or a popup choice.
			if(localInfos.size() >=1) {
				areaTv.setText(localInfos.get(localInfos.size() -1).getLocalName());
				setArea(localInfos.get(localInfos.size() -1));
			}

			if(BleUtil.currDevice!=null&&BleUtil.currDevice.deviceInfo.is4GDevice) {
				TextView t1 = (TextView) findViewById(R.id.textView_1);
				t1.setText(R.string.add_sonic_setupwifi2);
				ImageView i2 = (ImageView) findViewById(R.id.imageView_2);
				i2.setImageResource(R.mipmap.com_connection_search);
				TextView t2 = (TextView) findViewById(R.id.textView_2);
				t2.setText(R.string.add_setup_network_4g);
				t2.setTextColor(getResources().getColor(R.color.theme_color));
				i2 = (ImageView) findViewById(R.id.imageView_2);
				i2.setImageResource(R.mipmap.com_connection_4g);
				i2 = (ImageView) findViewById(R.id.imageView_3);
				i2.setImageResource(R.mipmap.connection_information);
				TextView t3 = (TextView) findViewById(R.id.textView_3);
				t3.setText(R.string.add_device_2);
				t3.setTextColor(getResources().getColor(R.color.theme_color));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

	private void initRightDrawable() {
		
		showPsdOn = getResources().getDrawable(R.mipmap.com_eye);
		showPsdOff = getResources().getDrawable(R.mipmap.com_eye_gray);
		showPsdOn.setBounds(0, 0, showPsdOn.getIntrinsicWidth(), showPsdOn.getIntrinsicHeight());
		showPsdOff.setBounds(0, 0, showPsdOff.getIntrinsicWidth(), showPsdOff.getIntrinsicHeight());
	
	}
	
	public void showDeviceName(View v) {
		showNameDialog();
	}

	/**
	 * Checks run in this order: area selected, then name entered. A registered entry continues
	 * directly; an unsaved one needs a non-empty area name and server registration first.
	 */
	public void addCamera(View view) {
		if(UbiaUtil.isDoubleClick()) {
			return;
		}
		if(null == localInfo) {
			getHelper().showMessage(getString(R.string.add_select_area));
		}else if(nameEt.getText().toString().length() == 0) {
			getHelper().showMessage(getString(R.string.add_input_name));
		}else {
			if(localInfo.getId() > 0) {
				gotoAddCameraWifiActivity();
			}
			else if(areaTv.getText().length() == 0) {
				getHelper().showMessage(R.string.family_add_name_empty);
			} else{
				addFamilyToServer();
			}
		}
	}
	

	/**
	 * 4G devices go through the token request; all others open the Wi-Fi screen with the 5G flag,
	 * the entry and the name.
	 */
	private void gotoAddCameraWifiActivity() {
		if(BleUtil.currDevice!=null&&BleUtil.currDevice.deviceInfo.is4GDevice) {
			gotoBleSearchActivity();
		}else {
			Intent intent = new Intent(AddCameraInfoActivity.this, AddCameraWifiActivity.class);
			Bundle bundle = new Bundle();
			bundle.putBoolean("isSupport5G",isSupport5G);
			bundle.putSerializable("local", localInfo);
			intent.putExtra("devName", nameEt.getText().toString());
			intent.putExtras(bundle);
			startActivity(intent);
		}
	}

	/**
	 * Builds the token request from the selected entry. Latitude and longitude are left unset when
	 * they are 0. summer_time is sent as 1 or 0, and time_diff comes from the current time zone.
	 */
	private void gotoBleSearchActivity() {
		UbiaApiType_DeviceAddTokenRequest request = new UbiaApiType_DeviceAddTokenRequest();
		request.family_id = localInfo.getId();
		if(localInfo.getLatitude() != 0) request.latitude = String.valueOf(localInfo.getLatitude());
		if(localInfo.getLongitude() != 0) request.longitude = String.valueOf(localInfo.getLongitude());
		request.name = nameEt.getText().toString();
		request.time_diff = UbiaUtil.getTimeZoneDiffSec();
		request.summer_time = UbiaUtil.isDaylightTime() ? 1 : 0;

		try {
			showWaitDialog();
		}catch (Exception e){
			e.printStackTrace();
		}
		// The call runs on the io scheduler and the result is observed on the main thread, so the
		// dialog calls and startActivity run on the UI thread.
		ServerApiClient.getApiService().callDeviceAddToken(request)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(
						response -> {
							dismissWaitDialog();
							JSONObject resp = PayUtil.buildServerApiResponseJson(response);
							// A null parsed response only dismisses the dialog; nothing else
							// happens.
							if(resp == null)
								return ;

							try {
								String json = resp.toString();
								Log.d("guo..getTempToken", "response=" + json);
								JSONObject jsonObject = new JSONObject(json);
								// Code 0 counts as success. Any other code shows the token failure
								// message.
								if(jsonObject.optInt("code") == 0) {
									Gson gson = new Gson();
									DeviceAddBean.AddTokenRequst tokenRequst = gson.fromJson(json, DeviceAddBean.AddTokenRequst.class);
									String token = tokenRequst.getData().getTemp_token();
									String requestId = tokenRequst.getData().getRequest_id();
									Intent intent = new Intent(AddCameraInfoActivity.this, AddCameraSearchBleActivity.class);
									if (localInfo != null) {
										// The zone id from the token response is stored on the
										// entry before it is serialized into the intent.
										localInfo.setZoneId(tokenRequst.getData().getZone_id());
										Bundle bundle = new Bundle();
										bundle.putSerializable("local", localInfo);
										intent.putExtras(bundle);
									}
									intent.putExtra("devName", request.name);
									intent.putExtra("token", token);
									intent.putExtra("requestId", requestId);
									startActivity(intent);

								}else {
									getHelper().showMessage(R.string.add_camera_gettoken_fail);
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						},
						throwable -> {
							// Errors only dismiss the wait dialog, with no message shown.
							dismissWaitDialog();
						}
				);
	}
	
	/**
	 * The chosen name from the popup is written into nameEt and can still be edited there.
	 */
	private void showNameDialog() {
		deviceNamePopWindow = DialogUtil.showDeviceNamePopup(AddCameraInfoActivity.this,
				findViewById(R.id.device_name_ll), new DialogUtil.DeviceNameCallback() {
					
					@Override
					public void onNameSelected(String deviceName) {
						nameEt.setText(deviceName);
					}
				});
	}
	
	/**
	 * Shows the saved entries in a drop-down under the area row. Selecting a row calls setArea
	 * with that entry.
	 */
	public void showAreaDialog(View view) {
		View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_area, null);
		final PopupWindow mPopWindow = new PopupWindow(contentView, (int) getResources().getDimension(R.dimen.x800), ViewGroup.LayoutParams.WRAP_CONTENT, true);
		mPopWindow.setContentView(contentView);
		ListView listView = contentView.findViewById(R.id.family_lv);
		List<Map<String, Object>> groups = new ArrayList<>();
		
		for(int i = 0; i < localInfos.size(); i++){
			Map<String, Object> temp = new HashMap<>();
			temp.put("name", localInfos.get(i).getLocalName());
			temp.put("id", localInfos.get(i).getId());
			groups.add(temp);
		}
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
				areaTv.setText(localInfos.get(i).getLocalName());

				setArea(localInfos.get(i));
				LogUtils.dTag("guo...setup","localInfo = " + localInfo.getZoneId() 
				+ " " + localInfo.getCountryName() + " " + localInfo.getLocalName());
				// An unsaved geocoded entry (id 0) re-enables the area text, so its name can still
				// be edited.
				if(localInfos.get(i).getId()==0) {
					areaTv.setEnabled(true);
				}
				mPopWindow.dismiss();
			}
		});

		SimpleAdapter sia = new SimpleAdapter(this, groups, R.layout.item_list_location,
				new String[] { "name","id" }, new int[] { android.R.id.text1,android.R.id.text2 });

		// Binds only the text2 slot. For the id-0 entry in this app variant, it shows the slot and
		// makes it open the map editor. In every other row the slot is hidden. Returning false for
		// text1 leaves the normal text binding in place.
		sia.setViewBinder(new SimpleAdapter.ViewBinder() {

			@Override
			public boolean setViewValue(View view, Object data,
										String textRepresentation) {
				if(view.getId() == android.R.id.text2) {
					if(data instanceof Integer) {
						Integer id = (Integer) data;
						if (id == 0) {

							if(UbiaAppUtils.isUcon()) {
								if(id == 0) {
									view.setVisibility(View.VISIBLE);
								}

								view.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										for (LocalInfo localInfo:localInfos ) {
											if (localInfo.getId()==0) {
												setArea(localInfo);
												areaTv.setText(localInfo.getLocalName());
												break;
											}
										}
										// 隐藏弹窗
										mPopWindow.dismiss();
										// Request code 1 is handled in onActivityResult, which
										// receives the edited address back.
										startActivityForResult(new Intent(AddCameraInfoActivity.this, AddMapActivity.class).putExtra("map_edit", mAddress), 1);
									}
								});
							}
							return true;
						}
					}
					view.setVisibility(View.GONE);
					return true;
				}
				return false;
			}
		});
		listView.setAdapter(sia);
		mPopWindow.showAsDropDown(findViewById(R.id.add_area_ll));
	}
	
	@Override
	public void onPause() {
		// Stops the prompt sound started in onCreate.
		SoundPoolUtil.getInstance().stop();
		super.onPause();
	}

	/**
	 * Upper-cases the entry's country code, makes the entry the current selection, and stores the
	 * code parsed as hex in preferences. For example, "1a" becomes "1A" and is stored as 26.
	 */
	private void setArea(LocalInfo localInfo) {
		String countryId = localInfo.getCountry_code().toUpperCase();
		this.localInfo = localInfo;
		localInfo.setCountry_code(countryId);
		PreferenceUtil.getInstance().putInt("COUNTRYCODE" + selectUidStr.toUpperCase(), Integer.parseInt(countryId,16));
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onStart() {
		super.onStart();

		// Reconnects only while no area has been chosen, so returning to the screen after a
		// selection does not trigger a new lookup.
		if (mGoogleApiClient != null &&!mGoogleApiClient.isConnected()&&localInfo==null) {
			mGoogleApiClient.connect();
		}

	}

	@Override
	protected void onStop() {
		super.onStop();
		// Disconnects while the activity is stopped, and onStart reconnects if still needed.
		if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
			mGoogleApiClient.disconnect();
		}
	}
	@Override
	public void onConnected(Bundle bundle) {
		// At least one of fine or coarse location must be granted; otherwise no lookup is made.
		if (ActivityCompat.checkSelfPermission(this,
				android.Manifest.permission.ACCESS_FINE_LOCATION)
				!= PackageManager.PERMISSION_GRANTED
				&& ActivityCompat.checkSelfPermission(this,
				android.Manifest.permission.ACCESS_COARSE_LOCATION)
				!= PackageManager.PERMISSION_GRANTED) {
			return ;
		} 

		
		// The last known location can be null when no fix exists yet. In that case nothing is
		// looked up and no retry is scheduled.
		final Location mLastLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
		if (mLastLocation != null) {
			// Posted through mHandler so that the comparison and its UI updates run on the
			// handler's looper.
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					comparisonMyLocation(mLastLocation.getLatitude(),mLastLocation.getLongitude());
				}
			});
		}
	}
	@Override
	public void onConnectionSuspended(int i) {
	}


	@Override
	public void onConnectionFailed(ConnectionResult connectionResult) {
	}
	
	/**
	 * Registers the selected entry as a location on the server. The name is taken from the area
	 * text, not from the entry, and coordinates are added only when mAddress is set.
	 */
	private void addFamilyToServer() {
		
		FamilyJsonBean bean = new FamilyJsonBean();
		FamilyJsonBean.Family family = bean.new Family();
		family.setToken(getHelper().getConfig("TOKEN"));
		family.setType(1);
		family.setName(areaTv.getText().toString());
		family.setCountry_code(localInfo.getCountry_code());
		family.setProvince(localInfo.getProvince());
		family.setCity(localInfo.getCity());
		family.setAddr1(localInfo.getAddr_1());
		family.setAddr2(localInfo.getAddr_2());
		family.setZip_code(localInfo.getZip_code());
		GeoInfo latLng = new GeoInfo();
		if (mAddress != null) {
			latLng.setLatitude(localInfo.getLatitude());
			latLng.setLongitude(localInfo.getLongitude());
			family.setGeo_info(latLng);
		}

		httpClient.addLocation(this, family, new JsonHttpResponseHandler() {
			@Override
			public void onStart() {
				showWaitDialog();
		
				super.onStart();
			}

			@Override
			public void onSuccess(int statusCode, JSONObject response) {
				dismissWaitDialog();
				try {
					String msg = response.optString("msg");

					// On "success", the returned location id and zone are stored on the entry,
					// which is then saved to LocalDB before setup continues. A message containing
					// "token" shows the login timeout dialog, and any other message is displayed
					// as is.
					if(msg.equals("success")){
						Gson gson = new Gson();
						FamilyJsonBean.Family.Result familyInfo = gson.fromJson(response.toString(), FamilyJsonBean.Family.Result.class);
						localInfo.setId(familyInfo.getData().getLocation_id());
						localInfo.setZoneId(familyInfo.getData().getZoneId());
						new LocalDB(AddCameraInfoActivity.this).addLocal(localInfo);
						gotoAddCameraWifiActivity();
					}else{
						if(msg.equals("00000")){
							getHelper().showMessage(R.string.fail);
						}
						else{
							if(msg.contains("token")){
								com.cysatec.widget.DialogUtil.getInstance().showLoginTimeoutDialog(AddCameraInfoActivity.this);
							}
							else
								getHelper().showMessage(msg);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(Throwable error, JSONObject errorResponse) {
				dismissWaitDialog();
				getHelper().showMessage(R.string.fail);
			}
		});
	}

	/**
	 * setIpAddress runs first and may set country and region from the IP lookup. If the geocoder's
	 * country code is empty, "0" or all digits, the country is found by name and its list index
	 * becomes the hex code. Otherwise the ISO code is looked up, converted to a number by
	 * StringUtils, and that number becomes the code.
	 */
	private void getCountryCode() {
		final String[] country_name_list = this.getResources().getStringArray(R.array.country_name_list);
		final String[] country_code_list = this.getResources().getStringArray(R.array.country_code_list);
		Pattern pattern = Pattern.compile("[0-9]*");
		// A null country code is matched as an empty string, which the digits pattern also
		// accepts.
		Matcher isNum = pattern.matcher(mAddress.getCountryCode() != null ? mAddress.getCountryCode() : "");
		setIpAddress();
		if(this.mAddress != null && ("0".equals(this.mAddress.getCountryCode()) || TextUtils.isEmpty(this.mAddress.getCountryCode()) || isNum.matches())) {

			for(int i = 0; i< country_name_list.length; i++) {
				// Compares against the upper-cased geocoder country name. The loop has no break,
				// so the last match in the list wins.
				if(country_name_list[i].equals(mAddress.getCountryName().toUpperCase())) {
					this.country = country_name_list[i];
					countryCode = Integer.toHexString(i).toUpperCase();
					region = this.mAddress.getAdminArea();
				}
			}
			return;
		}
		
		for(int i = 0 ;i< country_code_list.length; i++) {
			if(country_code_list[i].equals(mAddress.getCountryCode())) {
				int intCountryCode = StringUtils.getCurrentLocaltionISOCountryCodeNumber(country_code_list[i]);
				countryCode = Integer.toHexString(intCountryCode).toUpperCase();
				// Numbers above 0 index the name list one lower, so a number of 5 reads name index
				// 4.
				this.country = country_name_list[(intCountryCode<=0 ? intCountryCode: (intCountryCode-1))];
				region = this.mAddress.getAdminArea();
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// -1 is RESULT_OK. The map's address replaces mAddress, and the name fields are rebuilt
		// only when the current entry is unsaved (id 0).
		if (resultCode == -1) {
			mAddress = data.getParcelableExtra("data");
			if(localInfo.getId() == 0)
			setLocalInfo();
		}
	}
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		switch (requestCode) {
			case 1:
				// Request code 1 comes from requestPermission. The first two results, fine and
				// coarse location, must both be granted, and the third is ignored.
				if (grantResults.length < 2 || grantResults[0] != PackageManager.PERMISSION_GRANTED || grantResults[1] != PackageManager.PERMISSION_GRANTED) {
					return;
				} else {
					startLocation();
				}
				break;
			default:
				break;
		}
	}

	/**
	 * Starts the IP-based region lookup alongside the permission request, so country and region
	 * can arrive before or after geocoding.
	 */
	private void requestPermission() {
		LogUtils.dTag("guo...setup","requestPermission");
		fillCountry(null,null);
		ActivityCompat.requestPermissions(this,new String[]{
				android.Manifest.permission.ACCESS_FINE_LOCATION,
				android.Manifest.permission.ACCESS_COARSE_LOCATION,
				android.Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS}, 1);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The area text stays editable whenever there is no selection or the selection is not yet
		// registered.
		if (localInfo == null || localInfo.getId() <= 0) {
			areaTv.setEnabled(true);
		}

	}

	/**
	 * When the IP response has a country code, it sets region and, if the code is in the list,
	 * country. The field countryCode is shadowed by a local variable here and is not changed.
	 */
	private void setIpAddress() {
		if (mIpAddress != null) {
			String countryCode = mIpAddress.getData().getCountry_code();
			mIpAddress.getData().getThird_party_url();
			if (!StringUtils.isEmpty(countryCode)) {
				region = mIpAddress.getData().getRegion_name();
				final String[] country_code_list = this.getResources().getStringArray(R.array.country_code_list);
				final String[] country_name_list = this.getResources().getStringArray(R.array.country_name_list);
				for(int i = 0 ;i< country_code_list.length; i++) {
					if(countryCode.equals(country_code_list[i])) {
						this.country = country_name_list[i];
						return;
					}
				}

				return;
			}
		}

	}
	/**
	 * Sends the default locale's language. The second argument is true only when a url is given.
	 * Only a successful response is handled: it is stored in mIpAddress and applied at once
	 * through setIpAddress.
	 */
	private void fillCountry(String content, String url) {

		RegionJsonBean bean = new RegionJsonBean();
		bean.setLang(Locale.getDefault().getLanguage());
		bean.setUrl(url);
		bean.setContent(content);
		NewApiHttpClient.getInstance().ip2region(this, url != null, bean, new JsonHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, JSONObject response) {
				try {
					Gson gson = new Gson();
					mIpAddress = gson.fromJson(response.toString(), RegionJsonBean.Resp.class);
					LogUtils.dTag("guo..", "ip2region resp:" + response.toString());
					setIpAddress();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		});

	}
	
}
