/*
 * Lets the user type or scan an account name and sends a friend request for it. The next button
 * checks that the field is not empty and calls addFriend, which builds a request from the stored
 * token, the action "1" and the lowercased account, then posts it through NewApiHttpClient. The
 * response handler shows and hides the wait dialog and closes the screen when the server reports
 * success. The scan entry opens CaptureActivity for a result, and onActivityResult copies the
 * returned "result" extra into the field.
 */
package cn.sylato.activity.my.friend;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import cn.sylato.UBell.R;
import cn.sylato.activity.adddevice.CaptureActivity;
import cn.sylato.base.BaseActivity;
import cn.sylato.bean.json.FriendJsonBean;
import cn.sylato.util.StringUtils;
import cn.sylato.util.UbiaUtil;

import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.http.NewApiHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * Add a friend by account name or scanned code
 */
public class AddFriendActivity extends BaseActivity {
	public LinearLayout scanBtn;

	public EditText friendNameTv;

	public Button nextBtn;

	private View addDeviceView;
	/**
	 * Network request object
	 */
	private NewApiHttpClient httpClient = NewApiHttpClient.getInstance();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate, so the base activity's setup already sees the
		// inflated views.
		setContentView(R.layout.activity_my_friend_add);
		super.onCreate(savedInstanceState);
		setTitle(getString(R.string.my_friend_add));

		initView();
	}

	private void initView() {
		friendNameTv = (EditText) findViewById(R.id.friend_name_et);
		nextBtn = (Button) findViewById(R.id.add_next_btn);
		scanBtn = (LinearLayout) findViewById(R.id.scan_ll);
		nextBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With empty text only the hint message is shown and no request is sent.
				if (StringUtils.isEmpty(friendNameTv.getText().toString())) {
					getHelper().showMessage(R.string.my_friend_add_hint);
				} else {
					addFriend();
				}

			}
		});
		friendNameTv.clearFocus();
	}

	/**
	 * Takes a View so it can act as a click handler. The intent is built first, but
	 * CaptureActivity only starts when isDoubleClick reports no rapid repeat. Request code 0 is
	 * not checked when the result comes back.
	 */
	public void gotoScan(View v) {
		Intent intent = new Intent(AddFriendActivity.this,
				CaptureActivity.class);
		if (UbiaUtil.isDoubleClick()) {
			return;
		}
		startActivityForResult(intent, 0);

	}

	/**
	 * Send the add-friend request for the entered account
	 */
	private void addFriend() {
		FriendJsonBean addFriendJsonBean = new FriendJsonBean();
		addFriendJsonBean.setToken(getHelper().getConfig("TOKEN"));
		addFriendJsonBean.setAction("1");
		// The typed account is passed through UbiaUtil.lowCaseAccount before it goes into the
		// request.
		addFriendJsonBean.setAccount(UbiaUtil.lowCaseAccount(friendNameTv.getText().toString()));
		httpClient.addFriend(AddFriendActivity.this, addFriendJsonBean, new JsonHttpResponseHandler() {
			@Override
			public void onStart() {
				super.onStart();
				AddFriendActivity.this.showWaitDialog();
			}

			// The raw-bytes overload logs the body and hides the wait dialog. Calling super lets
			// the handler turn the body into the JSON callbacks below.
			@Override
			public void onSuccess(int statusCode, Header[] headers,
								  byte[] responseBytes) {
				LogUtils.dTag("guo..", "addFriend response:" + new String(responseBytes));
				AddFriendActivity.this.dismissWaitDialog();
				super.onSuccess(statusCode, headers, responseBytes);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
								  byte[] responseBody, Throwable error) {
				LogUtils.dTag("guo..", "addFriend onFailure:" + error.getMessage() + ".." + statusCode);
				AddFriendActivity.this.dismissWaitDialog();
				super.onFailure(statusCode, headers, responseBody, error);
			}

			@Override
			public void onSuccess(int statusCode, JSONObject response) {
				LogUtils.dTag("guo..", "addFriend response:" + response.toString());
				AddFriendActivity.this.dismissWaitDialog();
				// optInt returns 0 when "code" is absent, so a response without a code takes the
				// success branch.
				int code = response.optInt("code");
				if (code == 0) {
					Gson gson = new Gson();
					FriendJsonBean.Result result = gson.fromJson(
							response.toString(), FriendJsonBean.Result.class);
					String msg = result.getMsg();
					// Only the exact message "success" closes the screen. Any other text is shown
					// to the user, and the field keeps its value.
					if (msg.equals("success")) {
						// 添加成功后关闭页面
						AddFriendActivity.this.finish();
					} else {
						getHelper().showMessage(msg);
					}
				} else {
					// Only codes 20001, 20002 and 10009 produce feedback; any other non-zero code
					// just leaves the dialog dismissed.
					if (code == 20002 || code == 20001) {
						NewApiHttpClient.showErrMsg(AddFriendActivity.this, code);
					}
					if (code == 10009) {
						getHelper().showMessage(getString(R.string.add_repeat));
					}
				}
			}

			@Override
			public void onFailure(Throwable error, JSONObject errorResponse) {
				// The JSON failure overload only hides the wait dialog and shows nothing to the
				// user.
				AddFriendActivity.this.dismissWaitDialog();
			}
		});
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The field changes only for RESULT_OK with non-null data that carries a "result" extra.
		// The cursor is placed after the text, so a six-character result puts it at index 6.
		if (resultCode == RESULT_OK) {
			if (data == null) {
				return;
			}
			String result = data.getStringExtra("result");
			if (result != null) {
				friendNameTv.setText(result);
				friendNameTv.setSelection(result.length());
			}
		}
	}

}
