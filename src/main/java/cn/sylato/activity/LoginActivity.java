/*
 * Drives the sign-in screen. It restores the remembered account, checks the typed name and
 * password, and sends them through one of three routes: an offline live view in AP mode, the MTool
 * account API, or the V3 login API. After a server login it saves the returned token and keys and
 * opens the matching main screen. Third-party sign-in goes through LoginAuthUtil, whose results
 * come back through the OnLogin callbacks and whose request context must be fed onResume and
 * onActivityResult. A separate guest path chains a guest-info request, a session request and an
 * OpenIM login before opening the feedback chat, with shared fields carrying the save-password
 * choice, guest IM credentials and the lockout countdown between callbacks.
 */
package cn.sylato.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;

import cn.sylato.UBell.R;
import cn.sylato.UBell.databinding.ActivityLoginBinding;
import cn.sylato.UbiaApplication;
import cn.sylato.activity.feedback.Constant;
import cn.sylato.activity.feedback.FeedbackActivity;
import cn.sylato.activity.mtool.MToolMainActivity;
import cn.sylato.activity.register.RegisterNameActivity;
import cn.sylato.activity.resetPassword.ResetPasswordMainActivity;
import cn.sylato.base.BaseActivity;
import cn.sylato.bean.User;
import cn.sylato.bean.json.LoginJsonBean;
import cn.sylato.bean.json.MTool;
import cn.sylato.bean.result.ResultBase;
import cn.sylato.bean.result.ResultImGuestInfo;
import cn.sylato.manager.NotificationTagManager;
import cn.sylato.manager.UserManager;
import cn.sylato.mv.utils.UbiaAppUtils;
import cn.sylato.util.ActivityHelper;
import cn.sylato.util.ActivityManager;
import cn.sylato.util.LoginAuthUtil;
import cn.sylato.util.MD5Util;
import cn.sylato.util.PreferenceUtil;
import cn.sylato.util.SharedPreferencesMaganger;
import cn.sylato.util.StringUtils;
import cn.sylato.util.UbiaUtil;

import com.amazon.identity.auth.device.AuthError;
import com.amazon.identity.auth.device.api.workflow.RequestContext;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.http.Base64;
import com.http.GsonHttpResponseHandler;
import com.http.HttpClient;
import com.http.NewApiHttpClient;
import com.http.ServerApiClient;
import com.http.hmac_sha1;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.sylato.serverapi.ApiService;
import com.sylato.serverapi.type.UbiaApiType_LoginV3Request;
import com.sylato.util.MobileInfoUtils;

import io.openim.android.sdk.OpenIMClient;
import io.openim.android.sdk.listener.OnBase;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class LoginActivity extends BaseActivity implements LoginAuthUtil.LoginAuthResultCallBack {
    /**
     * Created in initAmazonLoginAuth and resumed in onResume so that pending Amazon authorization
     * results get delivered to this activity.
     */
    private RequestContext requestContext;
    private Drawable showpsdOn;
    private Drawable showpsdOff;
    /**
     * Seconds left of a server-imposed login lockout; retryTimer lowers it once per second, and
     * the login button is re-enabled only when it reaches exactly zero.
     */
    private int retryInSeconds;
    /**
     * Drives the lockout countdown and cancels itself on the tick that brings retryInSeconds to
     * zero.
     */
    private Timer retryTimer;
    /**
     * Mirrors the save-password checkbox and starts as true; both saveUserInfo overloads copy it
     * into the shared User as its save-password setting.
     */
    boolean isChecked = true;
    /**
     * tokenIM, userID and group_id are filled by getIMGuestInfo and read by login() for OpenIM;
     * login_node is loaded from config in onCreate and sent as the guest session's country code.
     */
    String tokenIM, userID, login_node, group_id;
    /**
     * Shared client; a successful V3 login installs the new token and token secret on it.
     */
    HttpClient httpClient = HttpClient.getInstance();
    private ActivityLoginBinding binding;
    /**
     * Runs Amazon and Facebook sign-in and reports back through the LoginAuthResultCallBack
     * methods at the end of this class.
     */
    private LoginAuthUtil loginAuthUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registers with the app's activity stack before the base class sets up, binds the layout,
        // and then wires the view listeners.
        ActivityManager.getAppManager().addActivity(this);
        super.onCreate(savedInstanceState);
        binding = ActivityLoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Read once here; a V3 login later stores a new LOGIN_NODE but does not refresh this
        // field.
        login_node = new ActivityHelper(context).getConfig("LOGIN_NODE");
        if (binding.eyeImg != null) {
            binding.eyeImg.setOnClickListener(eyeOnClickListener);
        }

        if (binding.cleanImg != null) {
            binding.cleanImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    binding.loginNameEdit.setText("");
                    binding.loginPwdEdit.setText("");
                }
            });
        }
        if (binding.loginNameEdit != null) {
            // The clear button is visible only while the account field has focus.
            binding.loginNameEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {

                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        binding.cleanImg.setVisibility(View.VISIBLE);
                    } else {
                        binding.cleanImg.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }

        // Attached before fillUserInfo runs, so when the stored choice changes the box, isChecked
        // follows it.
        if (binding.savePasswordCb != null) {
            binding.savePasswordCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        LoginActivity.this.isChecked = true;
                    } else {
                        LoginActivity.this.isChecked = false;
                    }
                }
            });
        }

        //中文竖屏时不显示第三方登录
        if (UbiaUtil.isLanguageCns()
                && getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            findViewById(R.id.login_with_amazon).setVisibility(View.GONE);
            findViewById(R.id.f_login_button).setVisibility(View.GONE);
        }

        // MTool builds offer no self-service password recovery or registration, so both entries
        // are hidden.
        if (UbiaApplication.isMTool) {
            binding.findPasswordTv.setVisibility(View.GONE);
            findViewById(R.id.login_register_btn).setVisibility(View.GONE);
        }
        // Must run before onResume, which calls requestContext.onResume on the context created
        // here.
        initAmazonLoginAuth();
        fillUserInfo();

        // Starts the guest chat chain: getIMGuestInfo, then GuestSession, then login().
        binding.tvVcs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getIMGuestInfo();
            }
        });
    }

    /**
     * Final step of the guest chain: logs into OpenIM with the userID and tokenIM captured by
     * getIMGuestInfo. On success it opens FeedbackActivity for group_id with the kufu extra set to
     * 1. Both outcomes close the wait dialog opened at the start of the chain; an error only
     * writes a log line.
     */
    private void login() {
        OpenIMClient.getInstance().login(new OnBase<String>() {
            @Override
            public void onError(int code, String error) {
                Log.i("lxw", "Login code = " + code + " error " + error);
                dismissWaitDialog();
            }

            @Override
            public void onSuccess(String data) {
                dismissWaitDialog();
                // Clears the shared Constant.isUser flag before FeedbackActivity starts.
                Constant.isUser = false;
                Intent intent = new Intent(LoginActivity.this, FeedbackActivity.class);
                intent.putExtra("group_id", group_id);
                intent.putExtra("kufu", 1);
                startActivity(intent);
            }
        }, userID, tokenIM);
    }

    /**
     * Asks the server for guest IM credentials keyed by the app's device id. The wait dialog opens
     * when the request starts and stays up through GuestSession and login() on success; an empty
     * reply or a failure dismisses it. With data, it stores the token and user id (the id also in
     * Constant.userID) and takes the group id when group info is present. It then forwards country
     * code, group, IM instance and device model to GuestSession.
     */
    private void getIMGuestInfo() {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("guest_id", UbiaAppUtils.getDeviceIdByApp());
        Log.d("guo..", "guest_id :" + UbiaAppUtils.getDeviceIdByApp());
        NewApiHttpClient.getInstance().getIMGuestInfo(this, params, new GsonHttpResponseHandler<ResultImGuestInfo>() {
            @Override
            public void onStart() {
                super.onStart();
                showWaitDialog();
            }

            @Override
            public void onSuccess(int statusCode, ResultBase<ResultImGuestInfo> response) {
                Log.d("guo..", "getIMGuestInfo response:" + response);
                // A reply without data ends the chain here.
                if (response.getData() == null) {
                    dismissWaitDialog();
                    return;
                }
                if (response.getData() != null) {
                    tokenIM = response.getData().getToken();
                    userID = response.getData().getOpenim_user_id();
                    Constant.userID = response.getData().getOpenim_user_id();
                }
                // Without group info, group_id keeps its previous value, null on first use, and is
                // sent as it is.
                if (response.getData().getUbia_group_info() != null) {
                    group_id = response.getData().getUbia_group_info().getOpenim_group_id();
                }
                Map<String, String> params = new LinkedHashMap<>();
                params.put("country_code", login_node);
                params.put("group_id", group_id);
                params.put("im_instance", response.getData().getIm_instance());
                params.put("mobile_model", DeviceUtils.getModel());
                GuestSession(params);
            }

            @Override
            public void onFailure(String throwable, Throwable e) {
                Log.d("guo..", "getIMGuestInfo onFailure:" + e);
                dismissWaitDialog();

            }
        });
    }

    /**
     * Opens the guest IM session with the parameters built in getIMGuestInfo. Any successful HTTP
     * reply goes on to the OpenIM login whatever its body says; a failure only logs and closes the
     * dialog.
     */
    private void GuestSession(Map<String, String> params) {

        NewApiHttpClient.getInstance().getIMGuestSession(this, params, new GsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, ResultBase response) {
                Log.d("guo..", "getIMGuestSession response:" + response);
                login();
            }

            @Override
            public void onFailure(String message, Throwable throwable) {
                Log.d("guo..", "getIMGuestSession onFailure:" + throwable.toString());
                dismissWaitDialog();

            }
        });
    }

    /**
     * Creates the Amazon request context and passes it to LoginAuthUtil, with this activity as the
     * result callback, then also prepares Facebook sign-in.
     */
    private void initAmazonLoginAuth() {

        requestContext = RequestContext.create(this);
        loginAuthUtil = new LoginAuthUtil();
        loginAuthUtil.setLoginAuthResultCallBack(this);
        loginAuthUtil.initAmazonLoginAuth(getApplication(), requestContext);
        loginAuthUtil.initFacebookLoginAuth(null, true);
    }

    @Override
    public void onResume() {
        super.onResume();
        requestContext.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // fillUserInfo reads this flag: once the app has been backgrounded, AP mode skips the form
        // and opens the live view.
        UbiaApplication.isBackgroundRun = true;
        if (timer != null) {
            timer.cancel();
        }
    }

    public void loginWithAmazon(View view) {
        loginAuthUtil.loginAmazon();
    }

    /**
     * Password visibility state, where false means masked; each tap of the eye icon flips it, so
     * the first tap shows plain text.
     */
    private boolean flag_showpsd = false;

    View.OnClickListener eyeOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            flag_showpsd = !flag_showpsd;
            toggleShowpsd(flag_showpsd);
        }
    };

    public void loginFacebook(View view) {
        loginAuthUtil.loginFacebook(this);
    }

    /**
     * Opens LiveViewTemp with the current AP name and finishes the login screen, with no server
     * login.
     */
    private void gotoLive() {
        Intent intent = new Intent();
        intent.setClass(this, LiveViewTemp.class);
        intent.putExtra("ap_name", UbiaUtil.apName);
        startActivity(intent);
        finish();
    }

    /**
     * In AP mode after the app has been backgrounded, jumps straight to the live view. Otherwise,
     * if the stored IS_CHECKED flag is set, it fills the account from LAST_USER_NAME and the
     * password from USER_PASSWORD and ticks the box. If the flag is not set, it clears both fields
     * and unticks the box. Any exception while reading is only printed, leaving the form as laid
     * out.
     */
    private void fillUserInfo() {
        String pwd = getHelper().getConfig("USER_PASSWORD");
        if (UbiaUtil.isAPMode(LoginActivity.this) && UbiaApplication.isBackgroundRun) {
            gotoLive();
        } else {
            try {
                UserManager userManager = UserManager.getInstance();
                String lastLoginName = userManager.getUser().getUserName();
                lastLoginName = getHelper().getConfig("LAST_USER_NAME");
                boolean isChecked = getHelper().getBooleanConfig("IS_CHECKED");
                if (isChecked) {
                    binding.loginNameEdit.setText(lastLoginName);
                    binding.loginPwdEdit.setText(pwd);
                    binding.savePasswordCb.setChecked(true);
                } else {
                    binding.loginNameEdit.setText(null);
                    binding.loginPwdEdit.setText(null);
                    binding.savePasswordCb.setChecked(false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Login button handler. The account is passed through UbiaUtil.lowCaseAccount before the
     * checks. Either empty field stops here with a message, and the empty-name message wins when
     * both are empty.
     */
    public void login(View view) {

        String username = UbiaUtil.lowCaseAccount(binding.loginNameEdit.getText().toString());
        String pwd = binding.loginPwdEdit.getText().toString();
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(pwd)) {
            getHelper().showMessage(TextUtils.isEmpty(username) ? R.string.login_name_empty : R.string.login_password_empty);
            return;
        }
        // Non-MTool builds open the live view directly in AP mode and call loginV3 otherwise;
        // MTool builds use doMtoolLogin.
        if (!UbiaApplication.isMTool) {
            if (UbiaUtil.isAPMode(LoginActivity.this)) {
                gotoLive();
            } else {
                loginV3(username, pwd);
            }
        } else {
            doMtoolLogin(username, pwd);
        }

    }

    public void gotoRegister(View view) {
        // The double-click guard drops rapid repeats. Registration then replaces this screen,
        // which is closed.
        if (UbiaUtil.isDoubleClick())
            return;
        Intent intent = new Intent(this, RegisterNameActivity.class);
        startActivity(intent);
        finishActivity();
    }

    public void goReset(View view) {
        if (UbiaUtil.isDoubleClick())
            return;

        // Opens password reset with the typed account prefilled; this screen stays on the stack.
        Intent intent = new Intent();
        intent.putExtra("account", binding.loginNameEdit.getText().toString());
        intent.setClass(this, ResetPasswordMainActivity.class);
        startActivity(intent);
    }

    /**
     * Logs in to the MTool service with the account and the MD5 of the password. On code 0 it
     * saves the token and passes the returned level to gotoMain. Code 20002 goes to the shared
     * error display, 20005 shows the wrong-password message, and any other code shows a generic
     * failure. A transport failure shows a separate message.
     */
    private void doMtoolLogin(final String username, final String pwd) {
        showWaitDialog();

        MTool.User user = new MTool().new User();
        user.setAccount(username);
        user.setPassword(MD5Util.string2MD5(pwd));
        NewApiHttpClient api = NewApiHttpClient.getInstance();
        // Saved before the request, so the remembered account changes even when the login fails.
        getHelper().saveConfig("LAST_USER_NAME", username);
        api.loginMtool(this, user, new JsonHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                super.onSuccess(statusCode, response);
                // Closed before parsing, so a malformed body, which is only printed below, does
                // not leave the dialog open.
                dismissWaitDialog();
                LogUtils.dTag("guo..", "loginMtool response received");
                String jsonString = response.toString();
                try {
                    JSONObject jsObject = new JSONObject(jsonString);
                    int errorCode = jsObject.getInt("code");
                    if (errorCode == 0) {
                        //登陆成功
                        MTool.User.Result result = new Gson().fromJson(jsonString, MTool.User.Result.class);
                        String token = result.getData().getToken();
                        // saveUserInfo receives the typed password, not the MD5 value sent to the
                        // server.
                        saveUserInfo(username, pwd, token);
                        int level = result.getData().getLevel();
                        gotoMain(level);

                    } else {
                        //这个errorcode是接口返回过来的登陆错误代码
                        if (errorCode == 20002) {
                            NewApiHttpClient.showErrMsg(LoginActivity.this, errorCode);
                            return;
                        } else if (errorCode == 20005) {
                            getHelper().showMessage(getString(R.string.login_pwd_err));
                        } else {
                            getHelper().showMessage(R.string.login_fail);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable e, JSONObject errorResponse) {
                super.onFailure(e, errorResponse);
                LogUtils.dTag("guo..", "loginUser response:" + errorResponse + ".." + e.getMessage());
                dismissWaitDialog();
                getHelper().showMessage(R.string.login_fail_2);
                e.printStackTrace();
            }
        });
    }

    /**
     * Builds the V3 login request: account, the password run through HMAC-SHA1, Base64 and
     * get_replace_str, app name and version, push registration ids, device tokens, brand, device
     * type 1 and the current language. Every push id or token that is missing becomes the literal
     * "fail". The call runs on the IO scheduler and its result is observed on the main thread, so
     * both handlers update views directly.
     */
    private void loginV3(String username, String pwd) {
        UbiaApiType_LoginV3Request userInfo = new UbiaApiType_LoginV3Request();
        userInfo.account = username;
        userInfo.password = new HttpClient().get_replace_str(new String(Base64.encode(hmac_sha1.getHmacSHA1(pwd, ""))));
        userInfo.app = "ubox";
        userInfo.app_version = UbiaUtil.getLocalVersionName(this);
        String regid_xm = SharedPreferencesMaganger.getPushRegid(LoginActivity.this, "PUSH_REGID_XIAOMI");
        String regidVivo = SharedPreferencesMaganger.getPushRegid(LoginActivity.this, "PUSH_REGID_VIVO");
        userInfo.regid_jg = "fail";
        userInfo.regid_xm = StringUtils.isEmpty(regid_xm) ? "fail" : regid_xm;
        userInfo.regid_vivo = StringUtils.isEmpty(regidVivo) ? "fail" : regidVivo;
        LogUtils.dTag("guo..", "loginV3:regIdVivo=" + regidVivo);

        String brand = MobileInfoUtils.getMobileType();
        // Outside a zone whose short name contains "+08:00" (for example "GMT-05:00"), a brand
        // equal to the compared lowercase literal is sent as its "_ex" variant. Inside that zone
        // the brand goes out as returned.
        if (!TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT).contains("+08:00")
                && brand.toLowerCase().equals("oppo")) {
            brand = "oppo_ex";
        }
        String deviceToken = SharedPreferencesMaganger.getDeviceToken(this);
        String device_token = deviceToken == null ? "fail" : deviceToken;
        String hwDeviceToken = SharedPreferencesMaganger.getHwDeviceToken(this);
        LogUtils.dTag("guo..", "hwDeviceToken=" + hwDeviceToken);
        String hw_token = StringUtils.isEmpty(hwDeviceToken) ? "fail" : hwDeviceToken;
        // Tokens of 20 characters or fewer count as absent: a 15-character token is sent as
        // "fail", while a 32-character one is sent unchanged.
        if (hw_token != null && hw_token.length() <= 20) {
            hw_token = "fail";
        }


        userInfo.device_token = device_token;
        userInfo.brand = brand;
        userInfo.device_type = 1;
        userInfo.lang = Locale.getDefault().getLanguage();
        userInfo.hw_token = hw_token;
        // saveUserInfo builds an ActivityHelper from context, so context is set to this activity
        // before the reply arrives.
        context = this;
        showWaitDialog();
        ServerApiClient.getApiService()
                .callLoginV3(userInfo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                            dismissWaitDialog();
                            // A null or empty body only closes the dialog and shows no message.
                            if (result != null && !TextUtils.isEmpty(result.getText())) {
                                String response = result.getText();
                                try {
                                    JSONObject jsObject = new JSONObject(response);
                                    int errorCode = jsObject.getInt("code");
                                    // Code 0: parse the whole result and take the three key/secret
                                    // pairs plus token, secret, kuid, uuid and login node. The
                                    // token is installed on httpClient, the notice type is stored,
                                    // and keep-alive is enabled only for notice type 1. Everything
                                    // is saved before the main screen opens with level 0.
                                    if (errorCode == 0) {
                                        LoginJsonBean.Result loginResult = new Gson().fromJson(response, LoginJsonBean.Result.class);
                                        LoginJsonBean.Result.Data resultData = loginResult.getData();
                                        LoginJsonBean.Result.Data.AppConfigBean app_config = resultData.getApp_config();
                                        LoginJsonBean.Result.Data.AppConfigBean.AiBean ai = app_config.getAi();
                                        LoginJsonBean.Result.Data.AppConfigBean.CloudBean cloud = app_config.getCloud();
                                        LoginJsonBean.Result.Data.AppConfigBean.TxBean tx = app_config.getTencent_cloud();
                                        String aiKey = ai.getKey();
                                        String aiSecret = ai.getSecret();
                                        String cloudKey = cloud.getKey();
                                        String cloudSecret = cloud.getSecret();
                                        String txKey = tx.getKey();
                                        String txSecret = tx.getSecret();
                                        String userToken = resultData.getToken();
                                        String kuid = resultData.getKuid();
                                        String token_secret = resultData.getToken_secret();
                                        String uuid = resultData.getUuid();
                                        String login_node = resultData.getLogin_node();
                                        // A null anywhere along these getter chains throws; the
                                        // catch below only prints it, and the dialog is already
                                        // closed.
                                        String nickname = resultData.getExtra().getDisplay_name() != null ? resultData.getExtra().getDisplay_name() : null;
                                        String config_url_aws = resultData.getAvatar_url();
                                        int notice_type = resultData.getNotice_type();
                                        int email_auth = resultData.getEmail_auth();
                                        httpClient.setToken(userToken, token_secret);
                                        PreferenceUtil.getInstance().putInt("MESSAGETYPE_CHECK", notice_type);
                                        if (notice_type == 1) {
                                            SharedPreferencesMaganger.setKeepLive(LoginActivity.this, true);
                                        } else {
                                            SharedPreferencesMaganger.setKeepLive(LoginActivity.this, false);
                                        }

                                        SharedPreferencesMaganger.setUserAuth(LoginActivity.this, username, email_auth);
                                        // The account name goes into the first parameter and the
                                        // display name into the last.
                                        saveUserInfo(username, pwd, userToken, token_secret, uuid, aiKey, aiSecret, cloudKey, cloudSecret, txKey, txSecret, kuid, login_node, nickname);
                                        NotificationTagManager.getInstance().addUuidAlias(uuid);
                                        SharedPreferencesMaganger.setUpdatePushToken(UbiaApplication.context, false);
                                        // gotoMain finishes this activity, but the icon fetch
                                        // below still runs in this same callback.
                                        gotoMain(0);
                                        ActivityHelper helper = new ActivityHelper(LoginActivity.this);
                                        String endPoint = "http://oss-us-west-1.aliyuncs.com";
                                        String bucketName = "uboxphoto-us";
                                        helper.initOSS(endPoint, bucketName).asyncGetIconImg(uuid, config_url_aws);
                                    } else if (errorCode == 20012) {
                                        JSONObject jsonObject = jsObject.getJSONObject("data");
                                        retryInSeconds = jsonObject.getInt("deny_retry_in_seconds");
                                        retryTimer = new Timer();
                                        retryTimer.schedule(new TimerTask() {
                                            @Override
                                            public void run() {
                                                try {
                                                    // The decrement runs on the timer thread, and the
                                                    // value is copied into a final local so the posted
                                                    // UI update shows this tick's number.
                                                    retryInSeconds--;
                                                    final int secondsLeft = retryInSeconds;
                                                    runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            binding.loginBtn.setText(String.valueOf(secondsLeft));
                                                        }
                                                    });
                                                    // Only an exact zero ends the countdown.
                                                    if (retryInSeconds == 0) {
                                                        retryTimer.cancel();
                                                        runOnUiThread(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                binding.loginBtn.setText(R.string.login);
                                                                binding.loginBtn.setEnabled(true);
                                                                binding.loginBtn.setTextColor(getResources().getColor(R.color.theme_color));
                                                            }
                                                        });
                                                        return;
                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }, 1000, 1000);

                                        binding.loginBtn.setText(String.valueOf(retryInSeconds));
                                        binding.loginBtn.setEnabled(false);
                                        binding.loginBtn.setTextColor(getResources().getColor(R.color.text_gary));
                                        getHelper().showMessage(jsObject.getString("msg"));
                                    } else {
                                        // Any other non-zero code shows the server's msg text.
                                        getHelper().showMessage(jsObject.getString("msg"));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                LogUtils.dTag("guo..", "loginUser response received");

                            }
                        }
                        , fail -> {
                            LogUtils.dTag("guo..", "loginUser fail:" + fail.getMessage());
                            dismissWaitDialog();
                            // Transport failure: both branches show the same network error toast.
                            if (fail.getMessage() != null && fail.getMessage().contains("hostname")) {
                                showToastTip(getString(R.string.login_neterror));
                            } else {
                                showToastTip(getString(R.string.login_neterror));
                            }
                        });
    }


    /**
     * Used by the MTool path. It stores name, password, token and the save-password choice in the
     * shared User, stamps TOKEN_TIME with the current milliseconds and remembers the account. The
     * API context then gets the new token together with whatever USER_UUID is already stored.
     */
    private void saveUserInfo(String username, String pwd, String token) {
        UserManager userManager = UserManager.getInstance();
        User user = userManager.getUser();
        user.setUserName(username);
        user.setUserPassword(pwd);
        user.setUserToken(token);
        user.setSavepwd(isChecked);
        userManager.setUser(user);
        getHelper().saveConfig("TOKEN_TIME", "" + System.currentTimeMillis());
        getHelper().saveConfig("LAST_USER_NAME", username);
        ApiService.Companion.getDefaultOne().updateApiContextLoginInfo(UserManager.getInstance().getUser().getUserToken(),
                new ActivityHelper(context).getConfig("USER_UUID"));
    }

    /**
     * Used by the V3 path. It updates the shared User, clears USER_SOURCE, then writes the token
     * time, account, uuid, service keys, kuid and login node to config. USER_UUID must be saved
     * before the final call, which reads it back to give the API context the new token and uuid.
     */
    private void saveUserInfo(String nickname, String pwd, String token, String token_secret, String uuid,
                              String aiKey, String aiSecret, String cloudKey, String cloudSecret, String txKey, String txSecret, String kuid, String loginNode, String config_display_name) {
        UserManager userManager = UserManager.getInstance();
        User user = userManager.getUser();
        user.setUserName(nickname);
        user.setUserPassword(pwd);
        user.setUserToken(token);
        user.setUserTokenSecret(token_secret);
        user.setSavepwd(isChecked);
        user.setUserNickName(config_display_name);
        getHelper().saveConfig("USER_SOURCE", null);
        userManager.setUser(user);
        getHelper().saveConfig("TOKEN_TIME", "" + System.currentTimeMillis());
        getHelper().saveConfig("LAST_USER_NAME", nickname);
        getHelper().saveConfig("USER_UUID", uuid);
        getHelper().saveConfig("AI_KEY", aiKey);
        getHelper().saveConfig("AI_SECERET", aiSecret);
        getHelper().saveConfig("TX_CLOUD_KEY", txKey);
        getHelper().saveConfig("TX_CLOUD_SECERET", txSecret);
        getHelper().saveConfig("CLOUD_KEY", cloudKey);
        getHelper().saveConfig("CLOUD_SECERET", cloudSecret);
        getHelper().saveConfig("USER_KUID_3", kuid);
        getHelper().saveConfig("LOGIN_NODE", loginNode);
        ApiService.Companion.getDefaultOne().updateApiContextLoginInfo(UserManager.getInstance().getUser().getUserToken(),
                new ActivityHelper(context).getConfig("USER_UUID"));
    }

    /**
     * Closes the dialog and maps 107 to the no-such-account message and 302 to the wrong-password
     * message; any other code shows nothing.
     */
    private void doLoginFail(int errorCode) {
        dismissWaitDialog();
        LogUtils.dTag("guo..", "doLoginFail:" + errorCode);
        if (errorCode == 107) {
            getHelper().showMessage(getString(R.string.login_fail_noexist));
        }
        if (errorCode == 302) {
            getHelper().showMessage(getString(R.string.login_pwd_err));
        }
    }


    /**
     * Opens MainActivity, with isFormLogin true only for level 1; MTool builds open
     * MToolMainActivity with the level as an extra. It then finishes this screen. A call inside
     * the double-click window returns before starting anything and leaves this screen open.
     */
    private void gotoMain(int level) {
        if (!UbiaApplication.isMTool) {
            Intent intent = new Intent(LoginActivity.this, MainActivity.class);
            if (level == 1) {
                intent.putExtra("isFormLogin", true);
            } else {
                intent.putExtra("isFormLogin", false);
            }
            if (UbiaUtil.isDoubleClick())
                return;
            startActivity(intent);
        } else {
            Intent intent = new Intent(LoginActivity.this, MToolMainActivity.class);
            intent.putExtra("level", level);
            if (UbiaUtil.isDoubleClick())
                return;
            startActivity(intent);
        }
        finish();
    }

    /**
     * true switches the field to plain text with the open-eye icon, and false masks it with the
     * hidden icon.
     */
    private void toggleShowpsd(boolean flag) {
        if (flag) {
            binding.loginPwdEdit.setTransformationMethod(HideReturnsTransformationMethod
                    .getInstance());
            binding.eyeImg.setImageResource(R.mipmap.com_password_show);
        } else {
            binding.loginPwdEdit.setTransformationMethod(PasswordTransformationMethod
                    .getInstance());
            binding.eyeImg.setImageResource(R.mipmap.com_password_hidden);
        }
        // 光标默认置后
        binding.loginPwdEdit.setSelection(binding.loginPwdEdit.getText().length());

    }

    /**
     * The load and token callbacks from LoginAuthUtil are left empty; only OnLoginAuthResult
     * drives navigation.
     */
    @Override
    public void OnLoginLoadShow(String info) {

    }

    @Override
    public void OnLoginLoadDismiss() {

    }

    @Override
    public void OnLoginAuthToken(String account, String token) {

    }

    /**
     * Any non-negative result code is passed to gotoMain as a level, so 1 opens MainActivity with
     * isFormLogin true. RESULT_FAIL with an error shows a long failure message, posted to the UI
     * thread.
     */
    @Override
    public void OnLoginAuthResult(int resultCode, AuthError e) {
        if (resultCode >= 0) {
            gotoMain(resultCode);
        }
        if (resultCode == LoginAuthUtil.RESULT_FAIL) {
            if (e != null) {
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        LogUtils.dTag("guo..", "OnLoginAuthResult:" + e.getLocalizedMessage());
                        getHelper().showMessageLong(getString(R.string.login_fail_2));
                    }
                });
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the helper's callback manager so that a sign-in started by
        // loginFacebook can complete.
        loginAuthUtil.getCallbackManager().onActivityResult(requestCode, resultCode, data);
    }


}
