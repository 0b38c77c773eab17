/*
 * Shows an account-security screen whose two rows open the account-removal and password-change
 * screens, and closes itself with RESULT_OK when either of them reports success.
 */
package cn.sylato.activity.my.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.sylato.UBell.R;
import cn.sylato.base.BaseActivity;
import cn.sylato.util.UbiaUtil;

public class MyAccountActivitySafe extends BaseActivity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_my_account_safe);
		super.onCreate(savedInstanceState);
		// Runs after setContentView so that findViewById can find both rows.
		findById();
		setTitle(getString(R.string.account_center));
	}

	private void findById() {

		findViewById(R.id.remove_rl).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				gotoRemove();
			}
		});

		findViewById(R.id.modify_rl).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				gotoModify();
			}
		});
	}

	public void gotoRemove(){
		// A rapid repeat tap is ignored, so only one child screen is started.
		if(UbiaUtil.isDoubleClick()){
			return;
		}
		
		Intent intent = new Intent(this,MyAccountActivityRemove.class);
		// Both child screens share request code 99, so onActivityResult cannot tell them apart and
		// closes this screen on success from either.
		startActivityForResult(intent,99);
	}
	
	public void gotoModify(){
		if(UbiaUtil.isDoubleClick()){
			return;
		}
		
		Intent intent = new Intent(this,AccountPasswordActivity.class);
		startActivityForResult(intent,99);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any result other than RESULT_OK leaves this screen open.
		if (resultCode == RESULT_OK) { // 操作成功
			if(requestCode == 99)
			{
				MyAccountActivitySafe.this.setResult(RESULT_OK);
				MyAccountActivitySafe.this.finish();
			}
			
		}
	}

}
