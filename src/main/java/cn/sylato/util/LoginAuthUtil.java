package cn.sylato.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.amazon.identity.auth.device.AuthError;
import com.amazon.identity.auth.device.api.workflow.RequestContext;

/**
 * Third-party sign-in on the login and register screens (Login with Amazon, Facebook). Neither
 * service can be had in this build: every sign-in ends in OnLoginAuthResult(RESULT_FAIL, error).
 */
public class LoginAuthUtil {
    public static final int RESULT_FAIL = -1;

    public interface LoginAuthResultCallBack {
        void OnLoginAuthToken(String account, String token);

        /** result >= 0: signed in (the screen opens the main page); RESULT_FAIL: refused. */
        void OnLoginAuthResult(int result, AuthError error);

        void OnLoginLoadShow(String msg);

        void OnLoginLoadDismiss();
    }

    /** Hands a sign-in screen's result back to the provider that started it. */
    public interface CallbackManager {
        boolean onActivityResult(int requestCode, int resultCode, Intent data);
    }

    private LoginAuthResultCallBack callBack;
    /**
     * Returning false tells the caller the result was not handled here.
     */
    private final CallbackManager callbackManager = new CallbackManager() {
        @Override
        public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
            // no provider screen is ever started, so no result is ours
            return false;
        }
    };

    public void setLoginAuthResultCallBack(LoginAuthResultCallBack callBack) {
        this.callBack = callBack;
    }

    /** Nothing to set up: no Amazon sign-in can start. */
    public void initAmazonLoginAuth(Context context, RequestContext requestContext) {
    }

    /**
     * Does nothing, whatever logoutFirst is; loginFacebook still refuses.
     */
    public void initFacebookLoginAuth(Activity activity, boolean logoutFirst) {
    }

    public CallbackManager getCallbackManager() {
        return callbackManager;
    }

    public void loginAmazon() {
        refuse("Login with Amazon is not available");
    }

    public void loginFacebook(Activity activity) {
        refuse("Facebook sign-in is not available");
    }

    /**
     * The callback is called at once on the caller's thread. With no callback set, the refusal is
     * lost.
     */
    private void refuse(String message) {
        if (callBack != null) {
            callBack.OnLoginAuthResult(RESULT_FAIL, new AuthError(message));
        }
    }

    /** Forgets the third-party source of the signed-out account. */
    public void logout(Context context) {
        // Only USER_SOURCE is dropped; the token and other saved keys stay.
        new ActivityHelper(context).removeConfig("USER_SOURCE");
    }

    public void onDestroy() {
        // After this, a destroyed screen is neither held nor called.
        callBack = null;
    }
}
