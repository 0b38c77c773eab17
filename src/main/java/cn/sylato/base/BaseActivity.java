/*
 * Base activity that the app's screens extend, holding their shared setup. On creation it fixes
 * the orientation, takes the shared HTTP client and subscribes to an integer event bus that shows
 * a no-network message while the activity is started. Each setContentView call makes the window
 * edge-to-edge, and onPostCreate then adds a colored strip behind the status bar whose height
 * follows the status-bar inset. A timed wait dialog cancels this context's HTTP requests when it
 * is dismissed or times out. In AP mode, onResume sends screens outside an allowed set to
 * LiveViewTemp and switches between the two live-view screens by the AP name's suffix.
 */
package cn.sylato.base;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import cn.sylato.UBell.R;
import cn.sylato.UbiaApplication;
import cn.sylato.activity.LiveView;
import cn.sylato.activity.LiveViewNew;
import cn.sylato.activity.LiveViewTemp;
import cn.sylato.activity.SplashActivity;
import cn.sylato.mv.data.busevent.ConstantsEvent;
import cn.sylato.mvvm.bus.RxBus;
import cn.sylato.mvvm.bus.RxSubscriptions;
import cn.sylato.util.ActivityHelper;
import cn.sylato.util.ActivityManager;
import cn.sylato.util.IntentUtils;
import cn.sylato.util.UbiaUtil;

import com.cysatec.activity.ViewOfSettingSelect;
import com.cysatec.activity.settings.AdvancedSettingActivity;
import com.cysatec.activity.settings.CarrierSettingActivity;
import com.cysatec.activity.settings.DefenceSettingActivity;
import com.cysatec.activity.settings.PirSettingActivity;
import com.cysatec.activity.settings.RangeSettingActivity;
import com.cysatec.activity.settings.RectSettingActivity;
import com.cysatec.activity.settings.VolSettingActivity;
import com.cysatec.activity.settings.WifiSettingActivity;
import com.cysatec.widget.DialogUtil;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.http.NewApiHttpClient;
import com.keeplife.FrontService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Activity基类，统一管理Activity
 */
public class BaseActivity extends AppCompatActivity {
	/**
	 * Created lazily by getHelper(); go through that getter rather than this field.
	 */
	private ActivityHelper mHelper;
	public boolean isInitButterKnife;

	private Dialog permissionTipDialog;

	/**
	 * Timeout timer for the wait dialog; the dialog's dismiss listener cancels it and sets it to
	 * null.
	 */
	public Timer timer;
	/**
	 * Bottom navigation-bar inset in pixels, refreshed by the insets listener in
	 * injectStatusBarBg; stays 0 until insets are first applied.
	 */
	public int navigationBarHeight;
	public NewApiHttpClient httpClient;
	/**
	 * Built by showWaitDialog and set back to null by dismissWaitDialog, so the next show builds a
	 * new dialog with a new dismiss listener.
	 */
	private ProgressDialog progressDialog;
	private ProgressDialog textProgressDialog;
	/**
	 * True between onStart and onStop; the network event handler shows its message only while this
	 * is set.
	 */
	private boolean isActivityRunning = false;
	public Context context;
	/**
	 * True between onResume and onPause.
	 */
	public boolean isOnActive=false;
	private Disposable mSubscription;
	/**
	 * Created on the first addSubscribe call and cleared in onRxBusDestroy.
	 */
	private CompositeDisposable mCompositeDisposable;
	/**
	 * Strip drawn under the status bar; once it is non-null, injectStatusBarBg returns early, so
	 * the strip is never added twice.
	 */
	private View statusBarBg;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This activity is the tag used when the wait-dialog paths cancel HTTP requests.
		context = this;
		httpClient= NewApiHttpClient.getInstance();
		// These screens manage their own orientation
		if (getClass().getSimpleName().contains("RectSettingActivity")
				|| getClass().getSimpleName().contains("LandLiveViewNew")) {
		} else {
			// The pad flag selects landscape; otherwise the screen is locked to portrait.
			if (!UbiaApplication.isSupportPad){
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			}else {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			}
		}
		// A subscription is made on every create, and onDestroy disposes it through
		// onRxBusDestroy.
		registerRxBus();
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		// Runs after the layout is attached, so the insets controller acts on the decor view that
		// now holds it.
		initStatusBar();
	}

	@Override
	public void setContentView(int layoutResId) {
		super.setContentView(layoutResId);
		initStatusBar();
	}

	private void initStatusBar() {
		// Content is drawn behind the system bars; the status-bar area is covered by statusBarBg
		// instead.
		WindowCompat.setDecorFitsSystemWindows(getWindow(), false);

		WindowInsetsControllerCompat insetsController = WindowCompat.getInsetsController(
				getWindow(),
				getWindow().getDecorView()
		);
		if (insetsController != null) {
			// Passing false draws the status-bar icons light rather than dark.
			insetsController.setAppearanceLightStatusBars(false);
		}

	}

	@Override
	protected void onPostCreate(@Nullable Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);

		// onPostCreate runs after the subclass's onCreate has set the content, so
		// android.R.id.content can be found for the listener.
		injectStatusBarBg();
	}

	private void injectStatusBarBg() {

		if (statusBarBg != null) return;

		ViewGroup decor =
				(ViewGroup) getWindow().getDecorView();

		// The strip starts at height 0, and the insets listener sets it to the status-bar height.
		statusBarBg = new View(this);
		statusBarBg.setBackgroundColor(
				getColor(R.color.gray_color)
		);

		FrameLayout.LayoutParams lp =
				new FrameLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, 0);
		lp.gravity = Gravity.TOP;

		statusBarBg.setLayoutParams(lp);
		// The decor view is a FrameLayout, so gravity TOP pins the strip to the top edge above the
		// content.
		decor.addView(statusBarBg);

		View content = findViewById(android.R.id.content);
		// Without a content view no listener is set, and the strip keeps zero height.
		if (content == null) return;

		ViewCompat.setOnApplyWindowInsetsListener(
				content,
				(v, insets) -> {

					// For example, a top inset of 72 px makes the strip 72 px tall.
					int top = insets
							.getInsets(WindowInsetsCompat.Type.statusBars())
							.top;

					ViewGroup.LayoutParams params =
							statusBarBg.getLayoutParams();

					navigationBarHeight = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom;

					// A new layout is requested only when the height actually changes.
					if (params.height != top) {
						params.height = top;
						statusBarBg.setLayoutParams(params);
					}

					// The insets are returned unconsumed, so child views still receive them.
					return insets;
				}
		);

		// Asks for the insets to be applied now, which runs the listener for the first time.
		ViewCompat.requestApplyInsets(content);
	}

	@Override
	protected void attachBaseContext(Context newBase) {
		// isTypefaceScale returns true here, so the font scale is forced to 1.0 and text ignores
		// the user's system font size unless a subclass overrides it.
		if (isTypefaceScale()){
			Resources resources = newBase.getResources();
			Configuration configuration = resources.getConfiguration();
			configuration.fontScale = 1.0f;
			super.attachBaseContext(newBase.createConfigurationContext(configuration));
		}else super.attachBaseContext(newBase);

	}

	public void back(View view) {
		finish();

	}

	public void setTitle(String titleStr) {
		// The layout must contain R.id.title; if it doesn't, findViewById returns null and setText
		// throws.
		TextView title = findViewById(R.id.title);
		title.setText(titleStr);
	}

	public void setRightTitle(String titleStr) {
		// The layout must contain R.id.right_tv, which is made visible before its text is set.
		TextView title = findViewById(R.id.right_tv);
		title.setVisibility(View.VISIBLE);
		title.setText(titleStr);
	}

	public void showAgree(DialogUtil.DialogPriCallback callback) {
		// Any exception while showing the dialog is printed and swallowed.
		try {
			DialogUtil.getInstance().showPriTipDialog(this, callback);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public void showPermissionTip(String permissionTip) {
		// The dialog is kept in a field so its confirm handler can dismiss it before opening the
		// app's permission settings page through IntentUtils.
		permissionTipDialog = DialogUtil.getInstance().showComfirmDialog(this, permissionTip, getString(R.string.notify_tip_yes), null, new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				permissionTipDialog.dismiss();
				IntentUtils intentUtils = new IntentUtils(BaseActivity.this);
				intentUtils.jumpPermissionPage();
			}
		});
	}

	/**
	 * These request codes are passed to requestPermissions; any other code makes requestPermission
	 * return false without asking for anything.
	 */
	public static int CODE_FOR_RECORD_AUDIO_PERMISSION = 1;
	public static int CODE_FOR_WRITE_PERMISSION = 2;
	public static int CODE_FOR_CAMREA_PERMISSION = 3;
	public static int CODE_FOR_LOCATION_PERMISSION = 4;

	/**
	 * Returns true only if the permission is already granted. Otherwise it starts the system
	 * request and returns false, so the caller must wait for onRequestPermissionsResult and call
	 * again.
	 */
	public boolean requestPermission(int requestCode) {
		if (requestCode == CODE_FOR_RECORD_AUDIO_PERMISSION) {
			int hasRecordAudioPermission = ContextCompat.checkSelfPermission(getApplication(),
					Manifest.permission.RECORD_AUDIO);
			if (hasRecordAudioPermission == PackageManager.PERMISSION_GRANTED) {
				return true;
			} else { // 没有录制权限，申请
				ActivityCompat.requestPermissions(this, // 提示用户开启权限
						new String[]{Manifest.permission.RECORD_AUDIO},
						CODE_FOR_RECORD_AUDIO_PERMISSION);
			}
		}
		if (requestCode == CODE_FOR_WRITE_PERMISSION) {
			// Above API 29, write access is treated as granted without any check.
			if (Build.VERSION.SDK_INT > 29)
				return true;
			int hasWriteExternalPermission = ContextCompat.checkSelfPermission(getApplication(),
					Manifest.permission.WRITE_EXTERNAL_STORAGE);
			if (hasWriteExternalPermission == PackageManager.PERMISSION_GRANTED) {
				return true;
			} else { // 没有权限申请权限，申请
				ActivityCompat.requestPermissions(this, // 提示用户开启权限
						new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
						CODE_FOR_WRITE_PERMISSION);
			}
		}

		if (requestCode == CODE_FOR_CAMREA_PERMISSION) {
			int hasWriteExternalPermission = ContextCompat.checkSelfPermission(getApplication(),
					Manifest.permission.CAMERA);
			if (hasWriteExternalPermission == PackageManager.PERMISSION_GRANTED) {
				return true;
			} else { // 没有权限申请权限，申请
				ActivityCompat.requestPermissions(this, // 提示用户开启权限
						new String[]{Manifest.permission.CAMERA},
						CODE_FOR_CAMREA_PERMISSION);
			}
		}

		if (requestCode == CODE_FOR_LOCATION_PERMISSION) {
			int hasWriteExternalPermission = ContextCompat.checkSelfPermission(getApplication(),
					Manifest.permission.ACCESS_FINE_LOCATION);
			if (hasWriteExternalPermission == PackageManager.PERMISSION_GRANTED) {
				return true;
			} else { // 没有权限申请权限，申请
				ActivityCompat.requestPermissions(this, // 提示用户开启权限
						new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
						CODE_FOR_LOCATION_PERMISSION);
			}
		}
		return false;
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		LogUtils.dTag("guo..", "onRequestPermissionsResult:" + requestCode);

		// Only the first permission is examined. A denial shows the settings tip only for
		// READ_MEDIA_IMAGES on API 33 and up, or for WRITE_EXTERNAL_STORAGE below that; other
		// denials are ignored here.
		if (grantResults.length > 0) {
			if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
				if (android.os.Build.VERSION.SDK_INT >= 33){
					if (permissions[0].equals(Manifest.permission.READ_MEDIA_IMAGES)) {
						showPermissionTip(getString(R.string.permission_tip_write));
					}
				} else {
					if (permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
						showPermissionTip(getString(R.string.permission_tip_write));
					}
				}
			}

		}
	}


	public void showTextDialog(String message) {
		// The dialog is reused between calls, and its message is replaced each time.
		if (textProgressDialog == null) {
			textProgressDialog = new ProgressDialog(this);
			textProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);// 设置风格为圆形进度条
			textProgressDialog.setCanceledOnTouchOutside(false);
		}
		textProgressDialog.setMessage(message);
		textProgressDialog.show();
	}

	public void dismissTextDialog() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// The field is set to null only when the dialog was showing.
				if (textProgressDialog != null) {
					if (textProgressDialog.isShowing()) {
						textProgressDialog.dismiss();
						textProgressDialog = null;
					}
				}
			}
		});
	}

	public void showWaitDialog(int timeOut) {
		showWaitDialog(timeOut, null, true);
	}

	public void showWaitDialog(int timeOut, String msg) {
		showWaitDialog(timeOut, msg, true);
	}

	public void showWaitDialog(int timeOut, String msg, boolean isTip) {
		// When called off the main thread, the method posts itself to the main thread and returns.
		if (Looper.myLooper() != Looper.getMainLooper()) {
			runOnUiThread(() -> showWaitDialog(timeOut, msg, isTip));
			return;
		}
		// Setup happens only when no dialog exists; any timer left from before is cancelled first.
		if (progressDialog == null) {
			if (null != timer) {
				timer.cancel();
			}
			timer = new Timer();
			progressDialog = new cn.sylato.widget.DialogUtil().showProgressDialog(this,
					getString(R.string.com_wait));
			// On any dismissal, whether by timeout or dismissWaitDialog, requests tagged with this
			// context are cancelled and the timer is stopped. The null check makes a repeat run do
			// nothing.
			progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialog) {
					if (BaseActivity.this.timer != null) {
						NewApiHttpClient.getInstance().client.cancelRequests(BaseActivity.this.context, true);
						BaseActivity.this.timer.cancel();
						BaseActivity.this.timer = null;
					}
				}
			});
		}
		// If the dialog is already showing, nothing more happens, so the first call's timeout
		// stays in force.
		if (!progressDialog.isShowing()) {
			timer = new Timer();
			// The delay is in seconds. For example, showWaitDialog() passes 20, so the task fires
			// after 20000 ms. A negative timeOut makes Timer.schedule throw.
			timer.schedule(new TimerTask() {
				@Override
				public void run() {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							try {
								// With a timeOut of 0 the task does nothing, and the dialog stays
								// up until dismissWaitDialog is called.
								if (timeOut > 0) {
									NewApiHttpClient.getInstance().client
											.cancelRequests(BaseActivity.this.context, true);
									if (isTip) {
										if (msg == null) {
											// A null msg shows the generic network-error text;
											// with isTip false, no message is shown at all.
											getHelper().showMessageLong(getString(R.string.login_neterror));
										} else {
											ToastUtils.showLong(msg);
										}
									}
									dismissWaitDialog();
								}
							} catch (Exception e) {
							}
						}
					});
				}
			}, timeOut * 1000);
			// Showing the dialog is wrapped so that a failure is only printed.
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					try {
						progressDialog.show();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
		}
	}

	public void showWaitDialog() {
		showWaitDialog(20);
	}

	public void showWaitDialog(int timeout, boolean isTip) {
		showWaitDialog(timeout, null, isTip);
	}

	public void dismissWaitDialog() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (progressDialog != null) {
					try {
						if (progressDialog.isShowing()) {
							progressDialog.dismiss();
							// Set to null after dismissal so the next showWaitDialog builds a new
							// dialog and a new timer.
							progressDialog = null;
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		});
	}

	public ActivityHelper getHelper() {
		if (mHelper == null) {
			mHelper = new ActivityHelper(this);
		}
		return mHelper;
	}

	public void finishActivity() {
		// Both overloads and finishAllActivity delegate to the shared ActivityManager instance.
		ActivityManager.getAppManager().finishActivity();
	}

	public void finishActivity(Class<?> cls) {
		ActivityManager.getAppManager().finishActivity(cls);
	}

	public void finishAllActivity() {
		ActivityManager.getAppManager().finishAllActivity();
	}

	/**
	 * Empty hook for subclasses to override.
	 */
	public void onDismissDialog(){}
	@Override
	protected void onResume() {
		super.onResume();
		// The foreground service is stopped whenever any screen built on this class resumes.
		FrontService.stopFrontService(this);
		isOnActive =true;
		// In AP mode only the live view and device setting screens stay open; others redirect to LiveViewTemp
		if (UbiaUtil.isAPMode(this)) {
			if (this instanceof LiveView || this instanceof LiveViewNew
					|| this instanceof LiveViewTemp || this instanceof SplashActivity || this instanceof AdvancedSettingActivity
					|| this instanceof DefenceSettingActivity || this instanceof CarrierSettingActivity
					|| this instanceof PirSettingActivity || this instanceof RangeSettingActivity
					|| this instanceof VolSettingActivity || this instanceof RectSettingActivity
					|| this instanceof WifiSettingActivity || this instanceof ViewOfSettingSelect
			) {
				// In AP mode the live-view screen is chosen by the AP name's suffix: names ending
				// in _4, _7, _8 or _9 belong on LiveViewNew, and others on LiveView. For example,
				// an apName of "X_7" on LiveView finishes it and starts LiveViewNew with the name
				// as the ap_name extra.
				if (this instanceof LiveView && (UbiaUtil.apName.endsWith("_4") || UbiaUtil.apName.endsWith("_7") || UbiaUtil.apName.endsWith("_8") || UbiaUtil.apName.endsWith("_9"))) {
					finish();
					Intent intent = new Intent(this, LiveViewNew.class);
					intent.putExtra("ap_name", UbiaUtil.apName);
					startActivity(intent);
				}
				// This is the exact opposite of the check above, so resuming on the correct screen
				// does nothing and the two screens never bounce back and forth.
				if (this instanceof LiveViewNew && !UbiaUtil.apName.endsWith("_4") && !UbiaUtil.apName.endsWith("_7") && !UbiaUtil.apName.endsWith("_8") && !UbiaUtil.apName.endsWith("_9")) {
					finish();
					Intent intent = new Intent(this, LiveView.class);
					intent.putExtra("ap_name", UbiaUtil.apName);
					startActivity(intent);
				}
				Log.d("guo..", "MainActivity onResume!!");
			} else {
				Log.d("guo..", "MainActivity onResume!!AP");
				// Screens not in the allowed list open LiveViewTemp with the AP name and then
				// close themselves.
				Intent intent = new Intent(this, LiveViewTemp.class);
				intent.putExtra("ap_name", UbiaUtil.apName);
				startActivity(intent);
				finish();
			}
		}
	}

	@Override
	protected void onPause() {
		// The flag is cleared before the superclass pause runs.
		isOnActive =false;
		super.onPause();
	}

	public void registerRxBus() {
		// Receives every Integer posted to the shared bus; observeOn runs the handler on the main
		// thread.
		mSubscription = RxBus.getDefault().toObservable(Integer.class)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Consumer<Integer>() {
					@Override
					public void accept(@NonNull Integer event) throws Exception {
						if (ConstantsEvent.NETWORK_NOT_EVENT == event) {
							// The message appears only while the activity is started and the
							// device is actually disconnected.
							if (isActivityRunning) {
								if (!NetworkUtils.isConnected()) {
									showNotNetDialog();
								}
							}
						}

					}

					;
				});
		// The subscription is also recorded in RxSubscriptions, so onRxBusDestroy can remove it
		// again.
		RxSubscriptions.add(mSubscription);
	}

	@Override
	protected void onStop() {
		super.onStop();
		isActivityRunning = false;

	}

	@Override
	protected void onStart() {
		super.onStart();
		isActivityRunning = true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		onRxBusDestroy();
	}

	protected void onRxBusDestroy() {
		// mSubscription is set by registerRxBus in onCreate, which this relies on.
		mSubscription.dispose();
		RxSubscriptions.remove(mSubscription);
		if (mCompositeDisposable != null) {
			// Clearing disposes every disposable added through addSubscribe and leaves the
			// container usable.
			mCompositeDisposable.clear();
		}
	}

	public void showNotNetDialog() {
		LogUtils.dTag("guo..", "showNotNetDialog");
		// When Wi-Fi isn't available, the no_network text is shown; otherwise the no_wifi text.
		if (!NetworkUtils.isWifiAvailable()) {
			getHelper().showMessageLong(R.string.no_network);
		} else {
			getHelper().showMessageLong(R.string.no_wifi);
		}
	}

	public void showToastTip(String info) {
		// The tip is added straight into this window's decor view, so it lives only as long as
		// this window.
		ViewGroup decorView =
				(ViewGroup) getWindow().getDecorView();

		View toastView =
				LayoutInflater.from(this)
						.inflate(R.layout.layout_toast_point, null);

		if (toastView != null) {
			TextView tvInfo = toastView.findViewById(R.id.toast_info);
			tvInfo.setText(info);
		}

		FrameLayout.LayoutParams params =
				new FrameLayout.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT
				);

		params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
		// The margin is 200 raw pixels, not dp, so the gap varies with screen density.
		params.bottomMargin = 200;

		decorView.addView(toastView, params);

		// The tip fades in over 300 ms; translationY(0) leaves its position unchanged because it
		// is never offset.
		toastView.setAlpha(0f);
		toastView.animate()
				.translationY(0)
				.alpha(1f)
				.setDuration(300)
				.setInterpolator(new android.view.animation.DecelerateInterpolator())
				.start();

		// After 5000 ms the tip fades out over 250 ms and removes itself. Each call adds its own
		// view, so several tips can overlap.
		toastView.postDelayed(() -> {

			toastView.animate()
					.alpha(0f)
					.setDuration(250)
					.setInterpolator(new android.view.animation.AccelerateInterpolator())
					.withEndAction(() -> decorView.removeView(toastView))
					.start();

		}, 5000);
	}

	/**
	 * Ties a subscription to this activity's lifetime; all of them are cleared in onDestroy.
	 */
	protected void addSubscribe(Disposable disposable) {
		if (mCompositeDisposable == null) {
			mCompositeDisposable = new CompositeDisposable();
		}
		mCompositeDisposable.add(disposable);
	}

	/**
	 * Subclasses can override this to return false and keep the system font scale.
	 */
	public boolean isTypefaceScale(){
		return true;
	}
}
