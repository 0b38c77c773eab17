/*
 * Entry activity that receives WeChat responses through the shared API from WxModule. A successful
 * login response yields an authorization code that is handed to the WeChat account result manager,
 * after which the activity closes; failed responses and share responses just close it.
 */
package cn.sylato.ubox.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import cn.sylato.ubox.wxapi.WxModule;

import com.cysatec.interfaceManager.WxAccountResultCallbackInterface_Manager;
import com.blankj.utilcode.util.LogUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

	private static final String TAG = "guo..WXPEntryActivity";

	private IWXAPI api;

	/**
	 * Compared with resp.getType() to tell login responses from share responses.
	 */
	private static final int RETURN_MSG_TYPE_LOGIN = 1; 
	private static final int RETURN_MSG_TYPE_SHARE = 2;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WxModule.getInstance();
		api = WxModule.api;
		api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Only stores the new intent; unlike onCreate it does not call handleIntent, so a response
		// delivered to a running instance is not dispatched.
		setIntent(intent);
	}

	@Override
	public void onReq(BaseReq req) {
		Toast.makeText(WXEntryActivity.this, "openid = " + req.openId,
				Toast.LENGTH_SHORT).show();

	}

	@Override
	public void onResp(BaseResp resp) {
		LogUtils.dTag(TAG, "onResp, errCode = " + resp.errCode + ",Type=" + resp.getType());
		if (resp.errCode != BaseResp.ErrCode.ERR_OK) {
			finish();
			return;
		}
		switch (resp.getType()) {
		case RETURN_MSG_TYPE_LOGIN:
			String code = ((SendAuth.Resp) resp).code;
			LogUtils.dTag(TAG, "onResp, Code = " + code);
			bindWx(code);
			break;
		case RETURN_MSG_TYPE_SHARE:
			finish();
		// Share falls through here; any other type leaves the activity open.
		default:
			break;
		}
	}
	
	/**
	 * 微信绑定回调
	 */
	public void bindWx(String code) {
		WxAccountResultCallbackInterface_Manager.getInstance().wxBindResultCallback(code);
		finish();
	}
}
