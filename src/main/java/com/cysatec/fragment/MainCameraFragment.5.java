package com.cysatec.fragment;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.Log;

import androidx.core.app.NotificationManagerCompat;

import cn.sylato.UBell.R;
import cn.sylato.UbiaApplication;
import cn.sylato.activity.MainActivity;
import cn.sylato.base.BaseFragment;
import cn.sylato.bean.DeviceInfo;
import cn.sylato.bean.json.DeviceListJsonBean;
import cn.sylato.bean.json.ShareJsonBean;
import cn.sylato.util.ActivityHelper;
import cn.sylato.util.ActivityManager;
import cn.sylato.util.IntentUtils;
import cn.sylato.util.PreferenceUtil;
import cn.sylato.util.SharedPreferencesMaganger;
import cn.sylato.util.UbiaUtil;

import com.cysatec.Device;
import com.cysatec.database.DeviceDB;
import com.cysatec.database.LocalDB;
import com.cysatec.interfaceManager.RefreshListCallBackInterface;
import com.cysatec.manager.DeviceManagerment;
import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.http.HttpClient;
import com.http.NewApiHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.sylato.util.MobileInfoUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

public class MainCameraFragment extends BaseFragment implements RefreshListCallBackInterface
{
	private DeviceDB deviceDB;
	private List<DeviceListJsonBean.DeviceList.Result.DData.DList> devices = null;

	private NewApiHttpClient newHttpClient;
	private HttpClient mHttpClient;

	 /**
     * 从数据库读取设备列表, 并合并到DeviceManagerment.DeviceList
     */
    public void getDeviceFormDatabase() {
    	// Drop any in-memory device whose UID is no longer in the local database. Removing through
    	// the iterator avoids a ConcurrentModificationException on DeviceManagerment.DeviceList.
    	Iterator<Device> iterator = DeviceManagerment.DeviceList.iterator();
		if(deviceDB == null) {
			deviceDB = new DeviceDB(getActivity());
		}
		if(iterator != null) {
			while (iterator.hasNext()) {
				if(iterator == null)
					return;
				Device obj = iterator.next();
				if(deviceDB.getLocalDevice(obj.getUid()) == null)
					iterator.remove();
			}
		}

		// Any exception ends the merge for every remaining device. Devices handled before the
		// failure stay merged.
		try {
			List<Device> deviceList =  deviceDB.getDeviceFormDatabase();
			LogUtils.dTag("trace..","deviceList size="+ deviceList.size());
			for ( Device device : deviceList) {
				device.deviceInfo.snapshot = getLastSnap(device.deviceInfo);
				device.getFunction(device.deviceInfo.dev_func);
				device.getExFunction1(device.deviceInfo.dev_ex_func_1);
				if("YVS4434QOL46IVDWXM6Q".equals(device.getUid())){
					LogUtils.dTag("trace..","YVS4434QOL46IVDWXM6Q hasExistDevice="+ hasExistDevice(device.getUid()));
				}
				LogUtils.dTag("trace..","hasExistDevice(device.getUid())="+ hasExistDevice(device.getUid()));

				//没有在DeviceManagerment中, 加到DeviceManagerment.DeviceList
				if (!hasExistDevice(device.getUid())) {
					LogUtils.dTag("trace..","hasExistDevice devices="+ devices);
					if (devices != null) {
						for (DeviceListJsonBean.DeviceList.Result.DData.DList dl : devices) {
							if (dl.getDevice_uid().equals(device.getUid())) {
								device.deviceInfo.signal = (dl.getSignal());
								device.deviceInfo.battery = (dl.getBattery());
								device.deviceInfo.battery_flag= (dl.getBattery_flag());
								device.deviceInfo.traffic_remain = (dl.getTraffic_remain());
								device.deviceInfo.traffic_end = (dl.getTraffic_end());
								device.deviceInfo.addTime = (dl.getAdd_time());
								device.deviceInfo.isVRDevice = dl.getType() == 2;
								device.deviceInfo.productId = String.valueOf(dl.getProduct_id());
								device.deviceInfo.simDisableReason = dl.getSim_disable_reason();
								device.deviceInfo.expire_utc = (dl.getExpire_utc());
								device.deviceInfo.card_pkg_expire_status = dl.getCard_pkg_expire_status();
								//状态为expired, 或expire_utc在下限和当前时间之间, 都算作过期
								boolean isExpireIn202211 = dl.getCard_pkg_expire_status() != null && dl.getCard_pkg_expire_status().equals("expired");
								// expire_utc is in seconds, so it is compared with
								// currentTimeMillis / 1000. Values at or below the lower bound,
								// including zero, never count as expired. For example, expire_utc
								// 1700000000 with now at 1800000000 counts as expired.
								boolean isExpireInAndroid = dl.getExpire_utc() > 160943040L && dl.getExpire_utc() < System.currentTimeMillis() / 1000;
                                device.deviceInfo.isExpire = isExpireIn202211 || isExpireInAndroid;
								device.deviceInfo.familyId = dl.getFamily();
								// Integer.valueOf throws NumberFormatException if model_num is not
								// numeric. The outer catch then ends the whole merge.
								device.deviceInfo.modelNum = Integer.valueOf(dl.getModel_num());
								device.deviceInfo.hasTicketService = (dl.getTicket_service() == 1);
								device.deviceInfo.vrexttype = dl.getType();
								device.deviceInfo.deviceType = dl.getModel_dev_type();
								device.deviceInfo.isLock = dl.isLock();
								device.deviceInfo.cloud = dl.getCloud();
								device.deviceInfo.is_freq_pir = dl.getIs_freq_pir();
								device.deviceInfo.isLeftTimePlan = dl.isLeftTimePlan();
								Log.d("trace..", "is_freq_pir 11111 =" + dl.getIs_freq_pir() + " " + dl.getDevice_uid());
								device.deviceInfo.policy_hint_use_ubia = dl.isPolicy_hint_use_ubia();
								device.deviceInfo.is_pkg_bound_on_user = dl.isIs_pkg_bound_on_user();
								device.deviceInfo.notiCountdown = dl.getNotice_pause_until_utc();
								device.deviceInfo.notice = dl.getNotice();
								device.deviceInfo.is_sdcard_video_play_first = dl.isIs_sdcard_video_play_first();
								if (dl.getDev_func_ex() != null) {
									device.deviceInfo.dev_func_ex = dl.getDev_func_ex();
									device.getExFunction1(device.deviceInfo.dev_func_ex);
									Log.d("trace..", "getExFunction1=" + device.deviceInfo.dev_func_ex.get(0));

								}
								if(dl.getCapabilities() != null) {
									for (String capabilitie : dl.getCapabilities()) {
										// bird is raised to 1 only while it is still 0, so any
										// other nonzero value already set is kept.
										if(capabilitie.equals("3_bird") && device.deviceInfo.bird == 0){
											device.deviceInfo.bird = 1;
										}
									}
								}
								if(dl.getPir_freq_types() != null && dl.getPir_freq_types().size() > 0) {
									// Only the first entry of pir_freq_types is stored, and only
									// when the list has at least one entry.
									device.deviceInfo.pir_freq_types = (String) dl.getPir_freq_types().get(0);
								}
							}
						}
					}
					// A device newly found in the database goes to the head of the shared list
					// rather than the tail.
					DeviceManagerment.DeviceList.add(0, device);
				} else {
					// The device is already known, so update the existing object in place.
					// Anything holding a reference to it sees the new values without the list
					// changing.
					Device device2 = DeviceManagerment.getDevice(device.getUid());
					//设备没有流量预警
					device2.deviceInfo.flowAlart = 0;
					device2.deviceInfo.status = (device.deviceInfo.status);
					device2.deviceInfo.nickName = (device.deviceInfo.nickName);
					device2.deviceInfo.permissions = (device.deviceInfo.permissions);
					device2.deviceInfo.viewPassword = (device.deviceInfo.viewPassword);
					device2.deviceInfo.isImport = (device.deviceInfo.isImport);
					device2.deviceInfo.iccid = (device.deviceInfo.iccid);
					device2.deviceInfo.zoneid = (device.deviceInfo.zoneid);
					device2.deviceInfo.owner = (device.deviceInfo.owner);
					device2.deviceInfo.belong = (device.deviceInfo.belong);
					device2.deviceInfo.noAI = device.deviceInfo.noAI;
					device2.deviceInfo.viewPassword = device.deviceInfo.viewPassword;
					device2.deviceInfo.ourSim = (device.deviceInfo.ourSim);
					device2.deviceInfo.timeDiff = device.deviceInfo.timeDiff;
					device2.deviceInfo.enableDST = (device.deviceInfo.enableDST);
					device2.deviceInfo.isLock = (device.deviceInfo.isLock);
					device2.deviceInfo.policy_suggest_sync_traffic = (device.deviceInfo.policy_suggest_sync_traffic);
					device2.deviceInfo.vrexttype = (device.deviceInfo.vrexttype);
					LogUtils.dTag("trace..","hasExistDevice devices 2="+ devices);
					if (devices != null) {
						for (DeviceListJsonBean.DeviceList.Result.DData.DList dl : devices) {
							if (dl.getDevice_uid().equals(device.getUid())) {
								device2.deviceInfo.signal = (dl.getSignal());
								// Battery is taken from the server only while the local value is
								// still 0. A reading already held is not overwritten.
								if (device2.deviceInfo.battery == 0) {
									device2.deviceInfo.battery = (dl.getBattery());
								}
								// Likewise, battery_flag is only filled in while it is still
								// false, so a true value is never cleared here.
								if(!device2.deviceInfo.battery_flag) {
									device2.deviceInfo.battery_flag= dl.getBattery_flag();
								}
								device2.deviceInfo.policy_hint_use_ubia= dl.isPolicy_hint_use_ubia();
								device2.deviceInfo.traffic_remain = (dl.getTraffic_remain());
								device2.deviceInfo.traffic_end = (dl.getTraffic_end());
								device2.deviceInfo.isVRDevice = dl.getType() == 2;
								device2.deviceInfo.addTime = (dl.getAdd_time());
								device2.deviceInfo.productId = String.valueOf(dl.getProduct_id());
								device2.deviceInfo.simDisableReason = dl.getSim_disable_reason();
								device2.deviceInfo.expire_utc = (dl.getExpire_utc());
								//状态为expired, 或expire_utc在下限和当前时间之间, 都算作过期
								boolean isExpireIn202211 = dl.getCard_pkg_expire_status() != null && dl.getCard_pkg_expire_status().equals("expired");
								boolean isExpireInAndroid = (dl.getExpire_utc() > 160943040L && dl.getExpire_utc() < System.currentTimeMillis() / 1000);
								device2.deviceInfo.isExpire = isExpireIn202211 || isExpireInAndroid;
								device2.deviceInfo.familyId = dl.getFamily();
								device2.deviceInfo.modelNum = Integer.valueOf(dl.getModel_num());
								device2.deviceInfo.hasTicketService = (dl.getTicket_service() == 1);
								device2.deviceInfo.cloud = dl.getCloud();
								device2.deviceInfo.deviceType = dl.getModel_dev_type();
								device2.deviceInfo.notice = dl.getNotice();
								device2.deviceInfo.card_pkg_expire_status = (dl.getCard_pkg_expire_status());
								if (dl.getDev_func_ex() != null) {
									device2.deviceInfo.dev_func_ex = dl.getDev_func_ex();
									device.getExFunction1(device2.deviceInfo.dev_func_ex);
									Log.d("trace..", "getExFunction1=" + device2.deviceInfo.dev_func_ex.get(0));
								}
								if(dl.getCapabilities() != null) {
									for (String capabilitie : dl.getCapabilities()) {
										if(capabilitie.equals("3_bird") && device2.deviceInfo.bird == 0){
											device2.deviceInfo.bird = 1;
										}
									}
								}
								device2.deviceInfo.is_freq_pir = (dl.getIs_freq_pir());
								device2.deviceInfo.is_pkg_bound_on_user = (dl.isIs_pkg_bound_on_user());
								device2.deviceInfo.notiCountdown = (dl.getNotice_pause_until_utc());
								device2.deviceInfo.is_sdcard_video_play_first = dl.isIs_sdcard_video_play_first();
								if(dl.getPir_freq_types() != null && dl.getPir_freq_types().size() > 0) {
									device2.deviceInfo.pir_freq_types = (String) dl.getPir_freq_types().get(0);
								}
								Log.d("trace..", "is_freq_pir 222222 =" + dl.getIs_freq_pir() + " " + dl.getDevice_uid() + " " + device2);
							}
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
    }

	private void sortAddTime() {
		// Sorts devices in place, newest add_time first, so devices must already be set. For
		// example, o1 at 100 and o2 at 200 gives 100, which places o2 first.
		Collections.sort(devices, new Comparator<DeviceListJsonBean.DeviceList.Result.DData.DList>() {
			@Override
			public int compare(DeviceListJsonBean.DeviceList.Result.DData.DList o1, DeviceListJsonBean.DeviceList.Result.DData.DList o2) {
				// 使用比较结果的负数，实现降序排序
				return (int)(o2.getAdd_time() - o1.getAdd_time());
			}
		});
	}

	private void setPermission() {
		// The notification prompt appears only until NOTIFYMANAGER has been stored as true.
		Boolean isNotifyManager = Boolean.valueOf(PreferenceUtil.getInstance().getBoolean("NOTIFYMANAGER", false));
		if (!isNotifyManager) {
			UbiaApplication.ISCLIENTB = true;
			gotoAppSetting();
		}
	}

	private void gotoAutoManager() {
		Boolean isAutoManagerShow = Boolean.valueOf(PreferenceUtil.getInstance().getBoolean("AUTOMANAGER", false));
		if (!isAutoManagerShow) {
			UbiaApplication.ISCLIENTB = true;
			cn.sylato.widget.DialogUtil.getInstance().showYesOrNoDialog(getActivity(), getString(R.string.automanager_tip_title), getString(R.string.automanager_tip), new cn.sylato.widget.DialogUtil.DialogCallback() {

				@Override
				public void commit() {
					// The flag is cleared before leaving for an external settings page. Every
					// button stores both preferences, so this dialog is shown at most once.
					ActivityManager.isFinishMainActivity = false;
					PreferenceUtil.getInstance().putBoolean("NOTIFYMANAGER", true);
					PreferenceUtil.getInstance().putBoolean("AUTOMANAGER", true);

					IntentUtils helper = new IntentUtils(getActivity());
					helper.jumpAutoRunPage();

					showGuide();
				}

				@Override
				public void commit(String password) {
					// Declining still marks both prompts as handled, so the user is not asked
					// again.
					PreferenceUtil.getInstance().putBoolean("NOTIFYMANAGER", true);
					PreferenceUtil.getInstance().putBoolean("AUTOMANAGER", true);
					showGuide();
				}

				@Override
				public void cancel() {
					PreferenceUtil.getInstance().putBoolean("NOTIFYMANAGER", true);
					PreferenceUtil.getInstance().putBoolean("AUTOMANAGER", true);
					showGuide();
				}
			});
		}
	}

	private void gotoAppSetting() {
		cn.sylato.widget.DialogUtil.getInstance().showNotificationDialog(getActivity(), getString(R.string.notify_tip_push), getNotifyManagerText(), getString(R.string.cancel), new cn.sylato.widget.DialogUtil.DialogCallback() {

			@Override
			public void commit() {
				// Only the confirm path opens the permission page. Every path records
				// NOTIFYMANAGER, so the prompt does not repeat.
				ActivityManager.isFinishMainActivity = false;
				PreferenceUtil.getInstance().putBoolean("NOTIFYMANAGER", true);

				IntentUtils helper = new IntentUtils(getActivity());
				helper.jumpPermissionPage();
			}

			@Override
			public void commit(String password) {
				showGuide();
				PreferenceUtil.getInstance().putBoolean("NOTIFYMANAGER", true);
			}

			@Override
			public void cancel() {
				showGuide();
				PreferenceUtil.getInstance().putBoolean("NOTIFYMANAGER", true);
			}
		});
	}

	private String getNotifyManagerText() {
		// The match is exact and case-sensitive, and any other manufacturer string gets the
		// default text.
		if (MobileInfoUtils.getMobileType().equals("samsung")) {
			return getString(R.string.notify_tip_push_samsung);
		}else if(MobileInfoUtils.getMobileType().equals("Xiaomi")) {
			return getString(R.string.notify_tip_push_xiaomi);
		}else if(MobileInfoUtils.getMobileType().equals("huawei")) {
			return getString(R.string.notify_tip_push_huawei);
		}else if(MobileInfoUtils.getMobileType().equals("vivo")) {
			return getString(R.string.notify_tip_push_vivo);
		}else if(MobileInfoUtils.getMobileType().equals("oppo")) {
			return getString(R.string.notify_tip_push_oppo);
		}else {
			return getString(R.string.notify_tip_push_default);
		}
	}

	private void gotoNotifyManager() {
		Boolean isNotifyManager = Boolean.valueOf(PreferenceUtil.getInstance().getBoolean("NOTIFYMANAGER", false));
		// The system notification check runs only after the user has been through the first
		// notification prompt.
		if (isNotifyManager) {
			boolean isOpened = NotificationManagerCompat.from(getActivity()).areNotificationsEnabled();
			if (!isOpened) {
				cn.sylato.widget.DialogUtil.getInstance().showNotificationDialog(getActivity(), "", getString(R.string.notify_tip), getString(R.string.notify_tip_no), new cn.sylato.widget.DialogUtil.DialogCallback() {

					@Override
					public void commit() {
						ActivityManager.isFinishMainActivity = false;
						MobileInfoUtils.jumpNotifications(getActivity());
					}

					@Override
					public void commit(String password) {
						showGuide();
					}

					@Override
					public void cancel() {
						showGuide();
					}
				});
			}
		}
	}
    
    public Bitmap getLastSnap(DeviceInfo device){
		Bitmap lastbitmap = null;
		if (isSDCardValid()) {
			// The path is <external storage>/LastSnapshot/<UID>/<UID>.jpg; a UID of ABC gives
			// LastSnapshot/ABC/ABC.jpg. Null is returned when storage is not mounted or the file
			// is absent.
			File lastsnapfile= new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/LastSnapshot/" + device.UID+"/"+device.UID+".jpg");
			if (lastsnapfile.exists()) {
				LogUtils.iTag("images","snapshot is not null");
				LogUtils.iTag("images","snapshot:"+lastsnapfile.getAbsoluteFile());
				String url = ""+lastsnapfile.getAbsoluteFile();
				LogUtils.iTag("images","snapshot url:"+url);
				lastbitmap = getLocalBitmap(url);
				LogUtils.iTag("images","lastbitmap===="+lastbitmap);
			}
		}
		
		return lastbitmap;
	}
	
	public Bitmap getLocalBitmap(String url) {
         try {
              FileInputStream fis = new FileInputStream(url);
              // decodeStream returns null when the file cannot be decoded as an image. A missing
              // file also yields null.
              return BitmapFactory.decodeStream(fis);
         } catch (FileNotFoundException e) {
        	 e.printStackTrace();
              return null;
         } 
    }
	//是否存在SD卡
	private static boolean isSDCardValid()
	{
		// External storage counts only when fully mounted, not when it is mounted read-only.
		return Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
	}

    /**
	 * 本地列表中是否有数据
	 */
    private boolean isExistLocal(){
		LocalDB db = new LocalDB(getActivity());
		// True only when the local list holds at least one entry.
		return db.getLocalList().size() > 0;
	}

	private void addDeviceToServer(DeviceInfo deviceInfo){
		mHttpClient.addDeviceNew(getHelper().getConfig("USER_NAME"),
				deviceInfo.UID, deviceInfo.nickName, deviceInfo.location,
				deviceInfo.viewPassword, UbiaUtil.getTimeZoneDiffSec()+"",
				deviceInfo.familyId+"","0","",
				deviceInfo.iccid, new AsyncHttpResponseHandler() {
					@Override
					public void onStart() {
						super.onStart();
					}

					@Override
					public void onSuccess(int i, Header[] headers, byte[] bytes) {
						// After a successful add, the camera list is reloaded from the server so
						// the new device appears.
						loadMyCameraListFromWebServer();
						LogUtils.dTag("trace..","addDeviceToServer response:"+new String(bytes));
						super.onSuccess(i, headers, bytes);
					}

					@Override
					public void onFailure(int i, Throwable throwable, String s) {
					}

				});
	}


	public void getVerifyShareDevice(final Context context) {
		ShareJsonBean jsonBean = new ShareJsonBean();
		ShareJsonBean.VerifyShareDeviceList data = jsonBean.new VerifyShareDeviceList();
		data.setToken(new ActivityHelper(context).getConfig("TOKEN"));
		newHttpClient.getVerifyShareDeviceList(getActivity(),data, new AsyncHttpResponseHandler() {

			@Override
			public void onStart() {
				super.onStart();
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				try {
					String response = new String(responseBody);
					LogUtils.dTag("trace..", "getVerifyShareDevice onSuccess:" + response);
					JSONObject jsonObject = new JSONObject(response);
					int code = jsonObject.optInt("code");
					if (code == 0) {
						Gson gson = new Gson();
						ShareJsonBean.VerifyShareDeviceList.Result result = gson.fromJson(response, ShareJsonBean.VerifyShareDeviceList.Result.class);
						// Only the first pending share request is shown because of the break. An
						// empty data list shows nothing.
						Iterator<ShareJsonBean.VerifyShareDeviceList.Result.Data> iDate = result.getData().iterator();
						while (iDate.hasNext()) {
							ShareJsonBean.VerifyShareDeviceList.Result.Data verifyData = iDate.next();
							// The badge and dialog are view work, so they are posted to the UI
							// thread.
							getActivity().runOnUiThread(new Runnable() {
								@Override
								public void run() {
									((MainActivity)getActivity()).setFriendBadgeVisible(false);
									showVerifyShareDeviceDialog(verifyData.getFrom_user(), verifyData.getName(), verifyData.getUuid());
								}
							});
							break;
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				super.onSuccess(statusCode, headers, responseBody);
			}

			@Override
			public void onFailure(int statusCode, Throwable error, String content) {
				LogUtils.dTag("trace..", "getVerifyShareDevice onFailure:"+statusCode);
			}
		});
	}

	private void verifyShareDevice(String uuid, int remove) {
		// The share badge is cleared before the request is sent, whatever the server answers.
		SharedPreferencesMaganger.setBadge(getActivity(), new ActivityHelper(getActivity()).getConfig("USER_NAME"), false);
		ShareJsonBean jsonBean = new ShareJsonBean();
		ShareJsonBean.VerifyShare data = jsonBean.new VerifyShare();
		data.setToken(getHelper().getConfig("TOKEN"));
		data.setType(remove);
		data.setUuid(uuid);
		newHttpClient.verifyShareDevice(getActivity(),data, new JsonHttpResponseHandler() {

			@Override
			public void onStart() {
				super.onStart();
			}

			@Override
			public void onSuccess(int statusCode, JSONObject response) {
				Gson gson = new Gson();
				ShareJsonBean.VerifyShare.Result result = gson.fromJson(response.toString(), ShareJsonBean.VerifyShare.Result.class);
				// The list is reloaded only for code 0 with message "success". Any other message
				// under code 0 is shown to the user, and a nonzero code is ignored.
				if(result != null && result.getCode() == 0){
					if(result.getMsg().equals("success")){
						loadMyCameraListFromWebServer();
					}else {
						getHelper().showMessage(result.getMsg());
					}
				}
			}

			@Override
			public void onFailure(int statusCode, Throwable error, String content) {
			}
		});
	}

}
