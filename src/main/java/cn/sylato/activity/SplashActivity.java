/*
 * Picks one screen in a fixed order: the camera's hotspot first, then a saved login, then one of
 * two login screens chosen by app flags. It starts that screen and finishes, so back does not
 * return here.
 */
package cn.sylato.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.sylato.UBell.databinding.SplashBinding;
import cn.sylato.UbiaApplication;
import cn.sylato.base.BaseActivity;
import cn.sylato.mv.utils.UbiaAppUtils;
import cn.sylato.util.UbiaUtil;

/**
 * The launcher: the camera's hotspot opens its live view, a saved login the main screen, else
 * the login screen.
 */
public class SplashActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(SplashBinding.inflate(getLayoutInflater()).getRoot());
		Intent intent;
		// Checked before the saved login, so on the hotspot even a logged-in user goes to the live
		// view, which gets the hotspot name as "ap_name".
		if (UbiaUtil.isAPMode(this)) {
			intent = new Intent(this, LiveViewTemp.class);
			intent.putExtra("ap_name", UbiaUtil.apName);
		} else if (!TextUtils.isEmpty(getHelper().getConfig("TOKEN"))
				&& !TextUtils.isEmpty(getHelper().getConfig("USER_NAME"))) {
			intent = new Intent(this, MainActivity.class);
			intent.putExtra("isFormLogin", false);
		} else if (UbiaApplication.isMTool || UbiaAppUtils.isXega()) {
			intent = new Intent(this, LoginActivity.class);
		} else {
			intent = new Intent(this, cn.sylato.mv.ui.login.LoginActivity.class);
		}
		startActivity(intent);
		// Finished at once, so the launcher is not left on the back stack.
		finish();
	}
}
