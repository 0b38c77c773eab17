package cn.sylato.ubox.wxapi;

import android.content.Context;

import cn.sylato.UbiaApplication;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * The app's link to WeChat: sign-in (for binding the account) and payment. MainActivity
 * registers the app once; the entry activities hand WeChat's answers to api.handleIntent.
 */
public class WxModule {
    /** The app's WeChat id is not in the sources; registering with it empty leaves WeChat unusable. */
    public static final String APP_ID = "";
    public static IWXAPI api;
    private static WxModule instance;

    /**
     * Besides making the one instance, this registers with WeChat once the application context
     * exists, so later callers find api set.
     */
    public static synchronized WxModule getInstance() {
        if (instance == null) {
            instance = new WxModule();
        }
        // WeChat may start an entry activity in a fresh process, before the main screen registered
        if (api == null && UbiaApplication.context != null) {
            instance.initWxAPI(UbiaApplication.context);
        }
        return instance;
    }

    public void initWxAPI(Context context) {
        // The application context keeps api from holding an activity; true asks the SDK to check
        // the app's signature.
        api = WXAPIFactory.createWXAPI(context.getApplicationContext(), APP_ID, true);
        api.registerApp(APP_ID);
    }

    public boolean isInstalled() {
        return api != null && api.isWXAppInstalled();
    }

    public void wxLogin() {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "ubox_wx_login";
        // WeChat's answer arrives through an entry activity and handleIntent, not from this call;
        // state comes back with it.
        api.sendReq(req);
    }

    public void sendPayReq(PayReq req) {
        api.sendReq(req);
    }
}
