/*
 * Static helpers for an Android app covering process checks, locale and time-zone values, screen
 * brightness, input checks, file logging, manifest meta-data and a network check. Most methods are
 * independent and read system state on each call. Two static fields hold shared state: the last
 * click time, used by the double-click check and its reset, and the detected access-point name,
 * which the AP-mode check writes. The network check runs as a chain: look up the country over
 * HTTP, map it to a 1-based index (or a locale-based fallback if the lookup fails), run the native
 * check, and post the int array to the caller's Handler.
 */
package cn.sylato.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.Process;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.WindowManager;

import cn.sylato.UBell.R;
import cn.sylato.UbiaApplication;
import cn.sylato.mvvm.utils.RegexUtils;
import cn.sylato.push.PhoneCallActivity;

import com.blankj.utilcode.util.LogUtils;
import com.http.NewApiHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.sylato.p4p.UBICAPIs;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.apache.http.Header;
import org.json.JSONObject;

public class UbiaUtil {

	/**
	 * Time of the last accepted click in epoch milliseconds; 0 means the next click always counts
	 * as a first click.
	 */
	private static long lastClickTime;
	private static final int SPACE_TIME = 500;// double click gap
	public static PhoneCallActivity phoneMessageActivity;
	/**
	 * SSID with quotes removed, stored by isAPMode when it matches the app's access-point prefix
	 * and set to null otherwise.
	 */
	public static String apName;

	/**
	 * Returns true only when this process's pid belongs to the process whose name equals the
	 * package name, so helper processes named like "package:push" get false.
	 */
	public static boolean shouldInitPush(Context context) {
		ActivityManager am = (ActivityManager) context.getSystemService(context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> processInfoList = am.getRunningAppProcesses();
		String mainProcessName = context.getPackageName();
		int myPid = Process.myPid();
		for (ActivityManager.RunningAppProcessInfo info : processInfoList) {
			if (info.pid == myPid && mainProcessName.equals(info.processName)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Clears the stored click time so the next isDoubleClick call reports a single click.
	 */
	public static void initLastClickTime() {
		lastClickTime = 0;
	}

	/**
	 * @return false(not frequent) true(frequent/double clicks)
	 */
	public static synchronized boolean isDoubleClick() {
		// Example: with lastClickTime 0, a click at t=1000 returns false and stores 1000. A click
		// at t=1300 (gap 300, not over 500) returns true and resets to 0, so a third click at
		// t=1400 again counts as a first click.
		long currentTime = System.currentTimeMillis();
		boolean isClick2;
		if (currentTime - lastClickTime > SPACE_TIME) {
			lastClickTime = currentTime;
			isClick2 = false;
		} else {
			lastClickTime = 0;
			isClick2 = true;
		}
		return isClick2;
	}

	public static String getCurrentTimeZone() {
		TimeZone tm = TimeZone.getDefault();
		return tm.getDisplayName(false, TimeZone.SHORT);
	}

	public static float getScreenBrightness(Activity activity) {
		int nowBrightnessValue = 0;
		ContentResolver resolver = activity.getContentResolver();
		try {
			// The system setting ranges 0 to 255. If it is missing, the exception is swallowed and
			// 0 is kept, giving a result of 0.
			nowBrightnessValue = android.provider.Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS);

			LogUtils.dTag("getScreenBrightness", "" + nowBrightnessValue);
		} catch (Settings.SettingNotFoundException e) {

		}
		// Scales to 0..1 for comparison with window brightness; for example, 128 gives about
		// 0.502.
		return nowBrightnessValue / 255.0f;
	}

	public static void setMaxScreenBrightness(Activity activity) {
		WindowManager.LayoutParams params = activity.getWindow().getAttributes();
		// Overrides brightness for this window only; 1f is the top of the LayoutParams range, and
		// the system setting is left as it was.
		params.screenBrightness = 1f;
		activity.getWindow().setAttributes(params);
	}

	/**
	 * Check the regional time (is daylight saving time)
	 *
	 * @return true - daylight saving time active
	 */
	public static boolean isDaylightTime() {
		TimeZone tz = TimeZone.getDefault();
		return tz.inDaylightTime(new Date());
	}

	public static String getAppName(int pID, Context context) {
		String processName = null;
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		// Returns the name of the running process with the given pid, or null if no running
		// process has that pid.
		List l = am.getRunningAppProcesses();
		Iterator i = l.iterator();
		PackageManager pm = context.getPackageManager();
		while (i.hasNext()) {
			ActivityManager.RunningAppProcessInfo info = (ActivityManager.RunningAppProcessInfo) (i.next());
			try {
				if (info.pid == pID) {
					processName = info.processName;
					return processName;
				}
			} catch (Exception e) {
			}
		}
		return processName;
	}

	public static String getRegionCode() {
		// getCountry normally returns a bare code such as "US". The split only changes the value
		// if it holds a hyphen, and then the part after the first hyphen is used.
		String region = Locale.getDefault().getCountry().toUpperCase();
		try {
			if (region.split("-").length > 1) {
				String tempRegion = region.split("-")[1].toUpperCase();
				region = tempRegion;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return region;
	}

	public static String getLanguage() {
		String language;
		// Non-Chinese locales return the full lowercased tag, for example "en-us". Chinese locales
		// become "zht" if the tag mentions tw, hk or hant, and "zhs" otherwise. For example,
		// "zh-hant-tw" gives "zht" and "zh-cn" gives "zhs".
		language = Locale.getDefault().toLanguageTag().toLowerCase();
		if (Locale.getDefault().getLanguage().equals("zh")) {
			if (language.contains("tw") || language.contains("hk") || language.contains("hant")) {
				language = "zht";
			} else {
				language = "zhs";
			}
		}
		return language;
	}

	public static boolean isLanguageCns() {
		// Uses the same rule as getLanguage: true only for a Chinese locale whose tag holds none
		// of tw, hk or hant.
		if (Locale.getDefault().getLanguage().equals("zh")) {
			String language = Locale.getDefault().toLanguageTag().toLowerCase();
			if (language.contains("tw") || language.contains("hk") || language.contains("hant")) {
				return false;
			} else {
				return true;
			}
		} else {
			return false;
		}
	}

	public static boolean isCN() {
		return isCN(null);
	}

	/**
	 * The context is not read; the result depends only on whether the default locale language is
	 * "zh".
	 */
	public static boolean isCN(Context context) {
		if (Locale.getDefault().getLanguage().equals("zh")) {
			return true;
		}
		return false;
	}

	public static String decimalToArabic(String str) {
		// Maps each digit 0-9 to the Arabic-Indic digit at the same index by subtracting '0' (48).
		// Other characters are copied unchanged.
		char[] ch = {'٠', '١', '٢', '٣', '٤', '٥', '٦', '٧', '٨', '٩'};
		StringBuilder stringBuilder = new StringBuilder();
		try {
			for (int i = 0; i < str.length(); i++) {
				if (Character.isDigit(str.charAt(i))) {
					// Character.isDigit also accepts non-ASCII digits. Such a character gives an
					// index outside the table, and the catch then returns the input unchanged.
					stringBuilder.append(ch[str.charAt(i) - 48]);
				} else {
					stringBuilder.append(str.charAt(i));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			return str;
		}

		// The built string is reversed before it is returned. For example, "12:05" becomes "١٢:٠٥"
		// and is returned as "٥٠:٢١".
		return stringBuilder.reverse().toString();
	}

	/**
	 * Get the country code and run the network check with it
	 */
	public static void checkNet(final Context context, final int funcs, final int timeout, final Handler handler) {
		NewApiHttpClient newApiHttpClient = new NewApiHttpClient();
		newApiHttpClient.getCountry(context, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, JSONObject response) {
				new Thread() {
					@Override
					public void run() {
						try {
							// The country code from the HTTP reply is compared, ignoring case,
							// with the resource list. The matching position plus one is the index
							// passed on. If no entry matches, no message reaches the handler.
							String responseStr = new JSONObject(response.toString()).optString("countryCode");
							if (responseStr != null) {
								final String[] country_code_list = context.getResources().getStringArray(R.array.country_code_list);
								for (int i = 0; i < country_code_list.length; i++) {
									if (responseStr.equalsIgnoreCase(country_code_list[i])) {
										int code = i + 1;
										sendCheckNetResult(code, funcs, timeout, handler);
										break;
									}
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						// This runs on a new Thread rather than the HTTP callback thread, so the
						// native check in sendCheckNetResult does not run on the callback thread.
						super.run();
					}
				}.start();
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				LogUtils.dTag("guo,,", "checkNet onFailure:" + error.getMessage());
				// If the lookup fails, the locale-based fallback index is used. It runs on an io
				// scheduler, so the native check again happens off the main thread.
				Observable.create(new ObservableOnSubscribe<Void>() {
					@Override
					public void subscribe(ObservableEmitter<Void> emitter) throws Exception {
						getDefaultCountry(funcs, timeout, handler);
						emitter.onComplete();
					}
				}).subscribeOn(Schedulers.io())
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe(new Observer<Void>() {
							@Override
							public void onSubscribe(Disposable d) {

							}

							@Override
							public void onNext(Void value) {

							}

							@Override
							public void onError(Throwable e) {
								LogUtils.e(e.getMessage());
							}

							@Override
							public void onComplete() {

							}
						});
				super.onFailure(statusCode, headers, responseBody, error);
			}
		});
	}

	/**
	 * Get the default area Chinese/English
	 */
	private static void getDefaultCountry(int funcs, int timeout, Handler handler) {
		int code;
		// Fixed 1-based positions in the same country list used by checkNet: one for
		// simplified-Chinese locales and one for all other locales.
		if (UbiaUtil.isLanguageCns()) {
			code = 45;
			sendCheckNetResult(code, funcs, timeout, handler);
		} else {
			code = 226;
			sendCheckNetResult(code, funcs, timeout, handler);
		}
	}

	/**
	 * Check the network and send the results, and results handler processing
	 */
	private static void sendCheckNetResult(int countryCodeIndex, int funcs, int timeout, Handler handler) {
		// The native call fills this 11-slot array. The array itself becomes message.obj, so the
		// handler must cast obj back to int[].
		int[] ai = new int[11];
		UBICAPIs.p4p_netcheck(countryCodeIndex, funcs, timeout, ai);
		Message message = new Message();
		message.obj = ai;
		handler.sendMessage(message);
	}

	public static long getUtcTimeMs() {
		Calendar calendar = Calendar.getInstance();
		// Subtracts the zone and DST offsets from the current epoch time. For example, at UTC+8
		// with no DST, the result is now minus 28,800,000 ms.
		calendar.add(Calendar.MILLISECOND, -(calendar.get(Calendar.ZONE_OFFSET)
				+ calendar.get(Calendar.DST_OFFSET)));
		return calendar.getTimeInMillis();
	}

	public static int getTimeZoneDiffHor() {
		long currentTime = System.currentTimeMillis();
		TimeZone mTimeZone = TimeZone.getDefault();
		int mGMTOffset = 0;
		// getOffset includes DST. Integer division truncates toward zero, so +5:30 gives 5 and
		// -3:30 gives -3.
		mGMTOffset = mTimeZone.getOffset(currentTime) / (1000 * 60 * 60);
		// Regional time (is daylight saving time) so you can add a correction time
		if (isDaylightTime()) {
			// Removing the DST hour leaves the standard-time offset. For example, UTC+1 during
			// summer time reads 2 and returns 1.
			mGMTOffset -= 1;
		}
		return mGMTOffset;
	}

	public static int getTimeZoneDiffSec() {
		long currentTime = System.currentTimeMillis();
		TimeZone mTimeZone = TimeZone.getDefault();
		int mGMTOffset = 0;
		// Same as getTimeZoneDiffHor but in seconds, so half-hour zones keep their fraction; for
		// example, +5:30 gives 19800.
		mGMTOffset = mTimeZone.getOffset(currentTime) / (1000);
		// Regional time (is daylight saving time) so you can add a correction time
		if (isDaylightTime()) {
			mGMTOffset -= 3600;
		}
		return mGMTOffset;
	}

	/**
	 * Get the current version name
	 */
	public static String getLocalVersionName(Context context) {
		String localVersion = "";
		try {
			PackageInfo packageInfo = context.getApplicationContext()
					.getPackageManager()
					.getPackageInfo(context.getPackageName(), 0);
			// Stays "" if the package lookup throws.
			localVersion = packageInfo.versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return localVersion;
	}

	public static boolean isAPMode(Context context) {
		String apName = new WifiAdmin(context).getSSID();
		// Android can report the SSID wrapped in double quotes. Only such a value longer than two
		// characters is unwrapped, so "\"Cam_01\"" becomes "Cam_01".
		if (apName.startsWith("\"") && apName.length() > 2) {
			apName = apName.substring(1, apName.length() - 1);
		}
		LogUtils.dTag("guo..ApName", apName);
		// A network counts as the device's access point when its name starts with the app name
		// followed by an underscore.
		if (apName.startsWith(context.getString(R.string.app_name) + "_")) {
			UbiaUtil.apName = apName;
			return true;
		}
		UbiaUtil.apName = null;
		return false;
	}

	public static boolean validateLoginPassword(String password) {
		// Only the length is checked: 8 or more characters passes, and there is no upper bound.
		int pwdLength = password.length();
		if (pwdLength < 8) {
			return false;
		}
		return true;
	}

	public static String lowCaseAccount(String account) {
		if (account != null) {
			// Lowercases the text and removes every space, not only the outer ones. Null gives "".
			return account.toLowerCase().trim().replace(" ", "");
		}
		return "";
	}

	public static boolean validateEmail(String email) {
		return RegexUtils.isEmail(email);
	}

	public static int getKeyTime(String str, String key) {
		int count = 0;
		int index = 0;
		// Counts occurrences that do not overlap, because each search restarts after the last
		// match. For example, "aaaa" with key "aa" gives 2.
		while ((index = str.indexOf(key, index)) != -1) {
			index = index + key.length();
			count++;
		}
		return count;
	}

	/**
	 * check password
	 *
	 * @param password
	 * @return [0]Number(true)or not(false)
	 * [1]Length>=8 (true)or not(false)
	 * [2]Capital letter: true/false
	 * [3]:Lower-case letters (true)or not(false)
	 */
	public static boolean[] validatePassword(String password) {
		// Start values: flag 1 (length) is true and the other flags are false until the scan sets
		// them.
		boolean[] ilegelChar = new boolean[]{false, true, false, false};
		if (password == null || password.length() < 8) {
			ilegelChar[1] = false;
		}
		if (password.length() > 64) {
			ilegelChar[1] = false;
		}
		byte[] pwd = password.getBytes();
		int i = 0;
		// The scan stops at the first space, so characters after a space are not checked.
		while (i < password.length()) {
			if (pwd[i] >= '0' && pwd[i] <= '9') {
				ilegelChar[0] = true;
			}
			if (pwd[i] >= 'a' && pwd[i] <= 'z') {
				ilegelChar[3] = true;
			}
			if (pwd[i] >= 'A' && pwd[i] <= 'Z') {
				ilegelChar[2] = true;
			}
			if (pwd[i] == ' ') {
				break;
			}
			i++;
		}
		// Whatever the scan found, flags 0, 2 and 3 end up true here, so with BUILD_CHECK_PWD set
		// only the length flag (8 to 64 characters) can be false.
		ilegelChar[0] = true;
		ilegelChar[2] = true;
		ilegelChar[3] = true;
		// With the build flag off, every flag is true, so any non-null password is accepted.
		if (!UbiaApplication.BUILD_CHECK_PWD) {
			ilegelChar[0] = true;
			ilegelChar[1] = true;
			ilegelChar[2] = true;
			ilegelChar[3] = true;
		}
		return ilegelChar;
	}

	public synchronized static void writeFileToSDCard(final byte[] message, final String filePath, final String fileName, final boolean isContinue, final boolean isWrap) {

		// The write runs on a new thread each call, so the method returns before the data is
		// written. If external storage is not mounted, nothing is written.
		new Thread(new Runnable() {
			@Override
			public void run() {
				if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {//If the SD card exists
					String path = "";
					if (TextUtils.isEmpty(filePath)) {
						path = Environment.getExternalStorageDirectory() + File.separator;
					} else {
						path = Environment.getExternalStorageDirectory() + File.separator + filePath + File.separator;
					}
					File destDir = new File(path);
					if (!destDir.exists()) {
						// If the directory cannot be created, the write is dropped without notice.
						if (!destDir.mkdirs()) {
							return;
						}
					}
					File file = null;
					if (TextUtils.isEmpty(fileName)) {
						// An empty file name falls back to app_push_log.txt in the chosen
						// directory.
						file = new File(path + "app_push_log.txt");
					} else {
						file = new File(path + fileName);
					}
					RandomAccessFile randomFile = null;
					FileOutputStream fout = null;
					try {
						if (isContinue) {
							// Append mode: seeks to the current end so earlier content is kept,
							// and adds "\n" after the message when isWrap is set. Otherwise
							// FileOutputStream replaces the file.
							randomFile = new RandomAccessFile(file, "rw");
							long fileLen = file.length();
							randomFile.seek(fileLen);
							randomFile.write(message);
							if (isWrap) {
								randomFile.write("\n".getBytes());
							}
						} else {
							fout = new FileOutputStream(file);
							fout.write(message);
							fout.flush();
						}
					} catch (IOException e) {
						e.printStackTrace();
					} finally {
						try {
							if (randomFile != null) {
								randomFile.close();
							}
							if (fout != null) {
								fout.close();
							}
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
			}
		}).start();
	}

	/**
	 * Get the meta-data value configured in the application for the given name
	 */
	public static String getApplicationPlaceholders(Context context, String name) {
		String placeholders = "";
		try {
			// Reads a meta-data string from the application manifest. It gives "" if the package
			// or its meta-data bundle is missing, and the Bundle result (null for an absent key)
			// otherwise.
			ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			if (appInfo == null) {
				return "";
			}
			Bundle bundle = appInfo.metaData;
			if (bundle == null) {
				return "";
			}
			placeholders = bundle.getString(name);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return placeholders;
	}
}
