/*
 * Receives WeChat SDK callbacks. onCreate hands the launching intent to the shared WxModule api,
 * which calls back onReq or onResp on this activity. A successful login response passes its
 * authorization code to the account-binding callback manager and closes the screen; failed
 * responses and successful shares just close it.
 */
package cn.welvefen.ybox.wxapi;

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
     * 微信登录
     */
    private static final int RETURN_MSG_TYPE_LOGIN = 1;
    /**
     * 微信分享
     */
    private static final int RETURN_MSG_TYPE_SHARE = 2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WxModule.getInstance().api.handleIntent(getIntent(), this);
    }
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only stores the new intent so getIntent returns it; the intent is dispatched to the SDK
        // in onCreate.
        setIntent(intent);
    }
    @Override
    public void onReq(BaseReq req) {
        Toast.makeText(this, "openid = " + req.openId, Toast.LENGTH_SHORT).show();
    }
     @Override
     public void onResp(BaseResp resp) {
         LogUtils.dTag(TAG, "onResp, errCode = " + resp.errCode+",Type="+resp.getType());
         // Any errCode other than ERR_OK, such as a cancelled or denied login, ends the activity
         // without calling the binding callback.
         if (resp.errCode != BaseResp.ErrCode.ERR_OK) {
             finish();
         } else {
             int type=resp.getType();
             switch (type) {
                 case RETURN_MSG_TYPE_LOGIN: {
                     // The cast relies on a type-1 response being a SendAuth.Resp.
                     String code = ((SendAuth.Resp) resp).code;

                     LogUtils.dTag(TAG, "onResp, Code = " + code);

                     bindWx(code);

                 }
                 break;
                 case RETURN_MSG_TYPE_SHARE: {
                     finish();
                 }
                 break;
             }
         }
     }

    /**
     * The code goes to the registered bind callback, and then the activity closes.
     */
    public void bindWx(String code) {
        //把微信返回的code交给绑定回调
        WxAccountResultCallbackInterface_Manager.getInstance().wxBindResultCallback(code);
        finish();
    }
}
