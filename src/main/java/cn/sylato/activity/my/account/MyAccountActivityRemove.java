/*
 * Deregisters the account in two removeAccount calls. The first call sends action 1 with no code.
 * A code of 0 in reply opens a verification dialog that collects a code, and action 2 then sends
 * it. A 0 on action 2 logs out through MainActivity.logoutBack and restarts at LoginActivity in a
 * fresh task. Error codes are mapped separately for each action.
 */
package cn.sylato.activity.my.account;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.sylato.UBell.R;
import cn.sylato.activity.MainActivity;
import cn.sylato.base.BaseActivity;
import cn.sylato.bean.json.DeregisterBean;
import cn.sylato.mv.ui.login.LoginActivity;
import cn.sylato.util.StringUtils;

import com.cysatec.widget.DialogUtil;
import com.blankj.utilcode.util.LogUtils;
import com.http.NewApiHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.json.JSONObject;

public class MyAccountActivityRemove extends BaseActivity {

	private NewApiHttpClient mHttpClient = NewApiHttpClient.getInstance();
	/**
	 * Verification code typed into the dialog. It is null for the first request and is filled only
	 * before action 2.
	 */
	private String valicode;
	private Dialog validataDialog;
	private TextView sendTv;
	private EditText validataEt;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_my_account_remove);
		super.onCreate(savedInstanceState);
		findById();
		setTitle(getString(R.string.my_account_cancel));
	}

	private void findById() {

		findViewById(R.id.remove_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				removeAccount();
			}
		});
	}

	public void removeAccount(){
		deregisterAccount(1);
	}
	/**
	 * action is 1 for the opening request and 2 for the confirming one. The same handler branches
	 * on it, so each value has its own success and error path.
	 */
	private void deregisterAccount(final int action) {
		String token = getHelper().getConfig("TOKEN");
		DeregisterBean bean = new DeregisterBean();
		bean.setToken(token);
		bean.setAction(action);
		bean.setCode(valicode);
		mHttpClient.removeAccount(this, bean, new JsonHttpResponseHandler(){
			@Override
			public void onStart() {
				showWaitDialog();
				super.onStart();
			}

			@Override
			public void onSuccess(int statusCode, JSONObject object) {
				dismissWaitDialog();
				LogUtils.dTag("guo..", "removeAccount response=" + object.toString());
				try {
					// Parses a copy of the response. A missing or non-numeric "code" jumps to the
					// catch, which shows the cancel-failed message.
					JSONObject jsonObject = new JSONObject(object.toString());
					int code = jsonObject.getInt("code");
					if (code == 0) {
						if (action == 2) {
							getHelper().showMessage(R.string.success);
							// validataDialog exists here because action 2 is only sent from that
							// dialog's confirm button.
							validataDialog.dismiss();
							MainActivity.logoutBack();
							Intent intent = new Intent(
									MyAccountActivityRemove.this,
									LoginActivity.class);
							// NEW_TASK together with CLEAR_TASK drops every activity in the task,
							// so the back button cannot return to the deregistered account's
							// screens.
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
							startActivity(intent);
						} else {
							validataDialog = DialogUtil.getInstance()
									.showValidataDialog(MyAccountActivityRemove.this, new View.OnClickListener() {
												@Override
												public void onClick(View v) {
													// validataEt is set by the show callback below. An
													// empty code shows a message and sends nothing.
													valicode = validataEt.getText()
															.toString();
													if (!StringUtils.isEmpty(valicode)) {
														deregisterAccount(2);
													} else {
														getHelper()
																.showMessage(
																		R.string.reset_ver_code_null);
													}
												}
											},
											new DialogUtil.SendValidateCallback() {
												@Override
												public void commit() {

												}
												@Override
												public void show(TextView sendTv, EditText contentEt) {
													// show receives the dialog's own views. The activity
													// keeps them so it can set the prompt text with
													// USER_NAME and later read the typed code.
													MyAccountActivityRemove.this.sendTv = sendTv;
													String text = String.format(
															getString(R.string.register_validate_send_tip),
															getHelper().getConfig(
																	"USER_NAME"));
													MyAccountActivityRemove.this.sendTv.setText(text);
													validataEt = contentEt;
												}
											}, new View.OnClickListener() {
												@Override
												public void onClick(View v) {
													validataDialog.dismiss();
												}
											});
						}
					} else {
						// Action 2 failures: 10008 shows reset_validate_err and 10004 opens the
						// login-timeout dialog. Any other code shows the failure text with the
						// number appended, for example ":500".
						if (action == 2) {
							if (code == 10008) {
								getHelper()
										.showMessage(
												getString(R.string.reset_validate_err));
							} else if (code == 10004) {
								DialogUtil.getInstance().showLoginTimeoutDialog(
										MyAccountActivityRemove.this);
							} else {
								getHelper().showMessage(
										getString(R.string.my_account_cancel_filed)
												+ ":" + code);
							}
						} else {
							// Action 1 failures: 20010 shows account_degister_password_tip and
							// 10004 opens the timeout dialog. Any other code shows
							// reset_validate_err.
							if (code == 20010) {
								getHelper()
										.showMessage(
												getString(R.string.account_degister_password_tip));
							} else if (code == 10004) {
								DialogUtil.getInstance().showLoginTimeoutDialog(
										MyAccountActivityRemove.this);
							} else {
								getHelper().showMessage(
										getString(R.string.reset_validate_err));
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					getHelper().showMessage(R.string.my_account_cancel_filed);
				}
				super.onSuccess(statusCode, object);
			}

			@Override
			public void onFailure(Throwable throwable, JSONObject errorResponse) {
				dismissWaitDialog();
				super.onFailure(throwable, errorResponse);
				getHelper().showMessage(R.string.my_account_cancel_filed);
			}
		});
	}
}
