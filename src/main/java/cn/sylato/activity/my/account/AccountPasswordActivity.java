/*
 * Lets the user change the account password. findById wires the three fields, their optional
 * show/hide eye icons and the modify button. modifyPassword runs validDate and, only if every
 * check passes, posts the old and new passwords with the stored token. A server code of 0 sets
 * RESULT_OK and finishes; the account screen opens this one with request code 99 and treats that
 * result as a signal to finish too. Any other outcome leaves the screen open with a message.
 */
package cn.sylato.activity.my.account;

import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import cn.sylato.UBell.R;
import cn.sylato.base.BaseActivity;
import cn.sylato.bean.json.AccountPwdJsonBean;
import cn.sylato.util.UbiaUtil;

import com.blankj.utilcode.util.LogUtils;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.json.JSONObject;

public class AccountPasswordActivity extends BaseActivity {

	public EditText oldPwdEt;
	public EditText newPwdEt;
	public EditText confirmEt;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_account_password);
		super.onCreate(savedInstanceState);
		findById();
		setTitle(getString(R.string.my_account_password));
		initCleanInput();
	}

	private void initCleanInput() {
	}

	private void findById() {
		oldPwdEt = (EditText) findViewById(R.id.old_pwd_et);
		newPwdEt = (EditText) findViewById(R.id.new_pwd_et);
		confirmEt = (EditText) findViewById(R.id.confirm_pwd_et);

		setupPasswordToggle(oldPwdEt, findPasswordEye("old_pwd_eye"));
		setupPasswordToggle(newPwdEt, findPasswordEye("new_pwd_eye"));
		setupPasswordToggle(confirmEt, findPasswordEye("confirm_pwd_eye"));

		findViewById(R.id.modify_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				modifyPassword();
			}
		});
	}

	/**
	 * Eyes are found by view tag anywhere under the decor view, not by id. A tag that is absent
	 * from the layout gives null, which setupPasswordToggle takes to mean no toggle for that
	 * field.
	 */
	private ImageView findPasswordEye(String tag) {
		return getWindow().getDecorView().findViewWithTag(tag);
	}

	private void setupPasswordToggle(final EditText editText, final ImageView eyeImage) {
		if (eyeImage == null) {
			return;
		}
		eyeImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The eye's selected state is the only record of visibility. Each tap flips it, so
				// unselected means masked and the first tap reveals the text.
				boolean showPassword = !view.isSelected();
				view.setSelected(showPassword);
				editText.setTransformationMethod(showPassword
						? HideReturnsTransformationMethod.getInstance()
						: PasswordTransformationMethod.getInstance());
				eyeImage.setImageResource(showPassword ? R.mipmap.com_eye : R.mipmap.com_eye_gray);
				// Puts the cursor back at the end of the text after the transformation method is
				// swapped.
				editText.setSelection(editText.getText().length());
			}
		});
	}


	/**
	 * Checks run in a fixed order and stop at the first failure, each with its own message. For
	 * example, a blank old field reports password_now_hint even if the new fields also differ. The
	 * old password is compared locally with the stored USER_PASSWORD config before any request is
	 * sent.
	 */
	private boolean validDate() {
		if(oldPwdEt.getText().toString().length() == 0 ){
			getHelper().showMessage(R.string.password_now_hint);
			return false;
		}else if(newPwdEt.getText().toString().length() == 0) {
			getHelper().showMessage(R.string.password_new_hint);
			return false;
		}else if(!newPwdEt.getText().toString().equals(confirmEt.getText().toString())){
			getHelper().showMessage(R.string.password_confirm_password_toast);
			return false;
		}else if(!oldPwdEt.getText().toString().equals(getHelper().getConfig("USER_PASSWORD"))){
			getHelper().showMessage(R.string.password_now_error);
			return false;
		}else if(!UbiaUtil.validateLoginPassword(newPwdEt.getText().toString()))
		{
			getHelper().showMessage(R.string.reset_password_tip);
			return false;
		}else{
			return true;
		}
	}
	
	public void modifyPassword(){		

		if(!validDate()){
            return;
		}

		AccountPwdJsonBean item = new AccountPwdJsonBean();
		item.setToken(getHelper().getConfig("TOKEN"));
		item.setPwd_new(newPwdEt.getText().toString());
		item.setPwd_old(oldPwdEt.getText().toString());
		
		// onStart shows the wait dialog, and every callback path below dismisses it first.
		httpClient.modifyPassword(this,item, new JsonHttpResponseHandler() {
			@Override
			 public void onStart() {
				showWaitDialog();
				super.onStart();
			}

			@Override
			public void onSuccess(int statusCode, JSONObject response) {
				LogUtils.dTag("guo..", "modifyPwd response:" + response.toString());
				dismissWaitDialog();
				try {
					// getInt throws if "code" is missing or not numeric. The catch then only logs,
					// so the dialog is already gone but no message is shown.
					int code = response.getInt("code");
					if(code == 0)
					{
						getHelper().showMessage(R.string.password_modify_success);
						AccountPasswordActivity.this.setResult(RESULT_OK);						
						AccountPasswordActivity.this.finish();
					}
					else if (code == 20007)
					{
						// Code 20007 gets its own localized message. Every other non-zero code
						// shows the server's "msg" text as given, which may be empty.
						getHelper().showMessage(R.string.password_diff);
					}
					else
					{
						String msg = response.optString("msg");
						getHelper().showMessage(msg);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				
			}

			@Override
			public void onFailure(Throwable e, JSONObject errorResponse) {
				dismissWaitDialog();
				// Prefers the server's "msg" from an error body. With no body or an empty msg,
				// such as a network timeout, the throwable's string is shown instead.
				String msg = errorResponse != null ? errorResponse.optString("msg") : "";
				getHelper().showMessage(msg.length() > 0 ? msg : String.valueOf(e));
			}

			@Override
			public void onFailure(Throwable e, String content) {
				dismissWaitDialog();
				getHelper().showMessage(content != null && content.length() > 0 ? content : String.valueOf(e));
			}
		});
			
 
	}
}
