/*
 * Lets the user bring the guides back. Tapping the guide row writes true for six guide keys, saves
 * SWITCHHD as true in the helper config, returns result code 100 and closes the screen.
 */
package cn.sylato.activity.my;

import android.os.Bundle;
import android.view.View;

import cn.sylato.UBell.R;
import cn.sylato.base.BaseActivity;
import cn.sylato.util.SharedPreferencesMaganger;

public class MyGuideActivity extends BaseActivity implements View.OnClickListener{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_my_guide);
		super.onCreate(savedInstanceState);
		findViewById(R.id.guide_more_rl).setOnClickListener(this);
		setTitle(getString(R.string.my_again_wizard));
	}
	@Override
	public void onClick(View v) {
		// Only one view registers this listener, so the handler does not check which view was
		// clicked.
		SharedPreferencesMaganger.setGuilded(this, "GUIDE_MAIN", true);
		SharedPreferencesMaganger.setGuilded(this, "GUIDE_CLOUD", true);
		SharedPreferencesMaganger.setGuilded(this, "GUIDE_PHOTO", true);
		SharedPreferencesMaganger.setGuilded(this, "GUIDE_MY", true);
		SharedPreferencesMaganger.setGuilded(this, "GUIDE_LIVE", true);
		SharedPreferencesMaganger.setGuilded(this, "GUIDE_LIVE_EXT", true);
		getHelper().saveConfig("SWITCHHD", true);
		// Result code 100 lets the launching screen tell that the guide flags were written.
		setResult(100);
		finish();
	}

}
