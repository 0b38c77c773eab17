/*
 * Drives a two-stage sign-in screen: a start view that needs a detected country, then an account
 * form whose request goes to the v3 login API. On success it stores the returned tokens, keys and
 * service URLs, then opens the main screen. At construction it restores the last account and
 * starts an IP-based region lookup, which can fall back to a third-party URL before filling the
 * country name and a hex country code. A login refused with the retry-deny code starts a
 * one-second countdown that the view observes. A separate guest support path fetches OpenIM guest
 * credentials, initializes and logs in the OpenIM client, and opens the feedback screen once the
 * connection is up.
 */
package cn.sylato.mv.ui.login;

import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import cn.sylato.UBell.R;
import cn.sylato.UbiaApplication;
import cn.sylato.activity.LiveViewTemp;
import cn.sylato.activity.MainActivity;
import cn.sylato.activity.feedback.Constant;
import cn.sylato.activity.feedback.FeedbackActivity;
import cn.sylato.activity.feedback.IMEvent;
import cn.sylato.activity.resetPassword.ResetPasswordMainActivity;
import cn.sylato.bean.User;
import cn.sylato.bean.json.LoginJsonBean;
import cn.sylato.bean.json.RegionJsonBean;
import cn.sylato.bean.result.ResultBase;
import cn.sylato.bean.result.ResultImGuestInfo;
import cn.sylato.manager.NotificationTagManager;
import cn.sylato.manager.UserManager;
import cn.sylato.mv.app.BaseAbViewModel;
import cn.sylato.mv.data.DemoRepository;
import cn.sylato.mv.data.busevent.ConstantsEvent;
import cn.sylato.mv.ui.register.RegisterNameMvActivity;
import cn.sylato.mv.utils.UbiaAppUtils;
import cn.sylato.mvvm.binding.command.BindingAction;
import cn.sylato.mvvm.binding.command.BindingCommand;
import cn.sylato.mvvm.binding.command.BindingConsumer;
import cn.sylato.mvvm.bus.RxBus;
import cn.sylato.mvvm.bus.event.SingleLiveEvent;
import cn.sylato.mvvm.utils.SPUtils;
import cn.sylato.util.ActivityHelper;
import cn.sylato.util.PreferenceUtil;
import cn.sylato.util.SharedPreferencesMaganger;
import cn.sylato.util.StringUtils;
import cn.sylato.util.UbiaUtil;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.http.Base64;
import com.http.GsonHttpResponseHandler;
import com.http.HttpClient;
import com.http.NewApiHttpClient;
import com.http.ServerApiClient;
import com.http.hmac_sha1;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.sylato.serverapi.ApiService;
import com.sylato.serverapi.type.UbiaApiType_LoginV3Request;
import com.sylato.serverapi.type.UbiaApiType_PushChannelToken;
import com.sylato.util.MobileInfoUtils;

import io.openim.android.sdk.OpenIMClient;
import io.openim.android.sdk.listener.OnBase;
import io.openim.android.sdk.listener.OnConnListener;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * Results reach the bound view through the observable fields and single-shot events below rather
 * than through return values; most of them are set later from network callbacks.
 */
public class LoginViewModel extends BaseAbViewModel<DemoRepository> {
    private static final String TAG = "LoginViewModel";
    /**
     * Account text bound to the input; login() reads it, and fillUserInfo() restores it from the
     * saved last user name.
     */
    public ObservableField<String> userName = new ObservableField<>("");
    public ObservableField<String> password = new ObservableField<>("");
    public ObservableField<String> countryName = new ObservableField<>("");

    /**
     * Copied into the User by saveUserInfo(), and set to true when fillUserInfo() finds the saved
     * IS_CHECKED flag.
     */
    public ObservableField<Boolean> save_password = new ObservableField<>(false);
    //用户名输入框后面清除按钮的显隐的控制
    public ObservableInt clearBtnVisibility = new ObservableInt(View.INVISIBLE);
    //显示启动页
    public ObservableInt loginStartViewVisibility = new ObservableInt(View.VISIBLE);
    //显示登录界面
    public ObservableInt loginViewVisibility = new ObservableInt(View.GONE);
    /**
     * Shown together with the login form and hidden again when the back command returns to the
     * start view.
     */
    public ObservableInt backBtnVisibility = new ObservableInt(View.GONE);

    /**
     * Countdown timer created by retryCount() and cancelled either when the count reaches zero or
     * in onDestroy().
     */
    private Timer retryTimer;
    //封装一些ViewModel中UI的改变事件
    public UIChangeObservable uc = new UIChangeObservable();
    /**
     * Passed to FeedbackActivity as send_email_phone; the guest support command sets it to null
     * before fetching guest info.
     */
    public String emailPhone;
    /**
     * Seconds left before another login is allowed, decremented once per timer tick on the timer
     * thread.
     */
    private int retryInSeconds;

    /**
     * One listener instance is kept so that the same object can be added in onCreate() and removed
     * in onDestroy().
     */
    private MyOnConnListener myOnConnListener = new MyOnConnListener();


    /**
     * Each event is a single-shot trigger the view observes, so a command fires one navigation or
     * UI action rather than holding state.
     */
    public class UIChangeObservable {
        //切换密码显示/隐藏
        public SingleLiveEvent<Boolean> pSwitchEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Void> goCountryEvent = new SingleLiveEvent<>();
        /**
         * Carries the remaining seconds of the login retry countdown, down to zero.
         */
        public SingleLiveEvent<Integer> loginRetryEvent = new SingleLiveEvent<>();
        /**
         * Fired when the guest support flag in SPUtils is not set.
         */
        public SingleLiveEvent<Void> showNotVcsEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Void> hideKeyboardEvent = new SingleLiveEvent<>();

    }

    /**
     * Both calls run during construction, so the saved account shows at once and the region lookup
     * starts before any user input.
     */
    public LoginViewModel(Application application, DemoRepository model) {
        super(application, model);
        fillUserInfo();
        // Null region and URL make this the first lookup pass, which may trigger a third-party
        // fallback.
        fillCountry(null, null);

    }

    /**
     * Sticky Integer events are replayed on subscription, so an event posted before this view
     * model existed is still handled.
     */
    @Override
    public void registerRxBus() {
        addSubscribe(RxBus.getDefault().toObservableSticky(Integer.class)
                .observeOn(Schedulers.io())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer aBoolean) throws Exception {
                        // Refill request, for example after registration, reloads the saved
                        // account and password.
                        if (ConstantsEvent.LOGIN_REG_FILLUSER_EVENT == aBoolean)
                            fillUserInfo();
                        // Jumps straight to the account form without the country check made by the
                        // start button.
                        if (ConstantsEvent.LOGIN_REG_SHOWUSER_EVENT == aBoolean) {
                            loginStartViewVisibility.set(View.GONE);
                            loginViewVisibility.set(View.VISIBLE);
                        }
                    }
                }));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Paired with removeConnListener in onDestroy(); the listener is what opens the feedback
        // screen once a deferred connection succeeds.
        IMEvent.getInstance().addConnListener(myOnConnListener);
    }

    /**
     * Receives the focus state of the user name field: focused shows the clear button, otherwise
     * it is INVISIBLE so the layout keeps its space.
     */
    public BindingCommand<Boolean> onFocusChangeCommand = new BindingCommand<>(new BindingConsumer<Boolean>() {
        @Override
        public void call(Boolean aBoolean) {
            if (aBoolean) {
                clearBtnVisibility.set(View.VISIBLE);
            } else {
                clearBtnVisibility.set(View.INVISIBLE);
            }
        }
    });

    public BindingCommand countryOnClickCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            uc.goCountryEvent.call();

        }
    });
    /**
     * Back works in two steps: from the account form it returns to the start view; from the start
     * view it closes the screen.
     */
    public BindingCommand finishOnClickCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            //隐藏键盘
            uc.hideKeyboardEvent.call();
            // GONE start view means the account form is showing, so this reverts the UI instead of
            // finishing.
            if (loginStartViewVisibility.get() == View.GONE) {
                backBtnVisibility.set(View.GONE);
                loginViewVisibility.set(View.GONE);
                loginStartViewVisibility.set(View.VISIBLE);
            } else {
                backBtnVisibility.set(View.VISIBLE);
                finish();
            }

        }
    });

    /**
     * Clearing the account also clears the password so a restored password cannot be used with
     * another account.
     */
    public BindingCommand clearUserNameOnClickCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            userName.set("");
            password.set("");
        }
    });

    public BindingCommand passwordShowSwitchOnClickCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            // Toggles from the last posted value, treating null as false, so the first tap posts
            // true, the next false, and so on.
            uc.pSwitchEvent.setValue(uc.pSwitchEvent.getValue() == null || !uc.pSwitchEvent.getValue());
        }
    });

    public BindingCommand loginOnClickCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            login();
        }
    });

    /**
     * The account form opens only once fillCountry() has set a country name; an empty name shows a
     * toast and keeps the start view.
     */
    public BindingCommand loginStartOnClickCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            if (StringUtils.isEmpty(countryName.get())) {
                ToastUtils.showShort(R.string.family_add_country_empty);
            } else {
                loginStartViewVisibility.set(View.GONE);
                loginViewVisibility.set(View.VISIBLE);
                backBtnVisibility.set(View.VISIBLE);
            }


        }
    });

    public BindingCommand resetOnClickCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            goReset();
        }
    });

    public BindingCommand registerOnClickCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            gotoRegister();
        }
    });

    /**
     * Guest support opens only when the send_email_phone preference is true; otherwise the view is
     * told to show its not-available notice.
     */
    public BindingCommand vscOnClickCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            if (SPUtils.getInstance().getBoolean("send_email_phone", false)) {
                emailPhone = null;
                getIMGuestInfo();
            } else
                uc.showNotVcsEvent.postCall();
        }
    });

    /**
     * OpenIM instance name from the latest guest info response, used when re-initializing the
     * client.
     */
    private String mInstance;


    public void gotoRegister() {
        startActivity(RegisterNameMvActivity.class);
    }

    /**
     * The current account text is handed to the reset screen under the key "account" so it can be
     * prefilled.
     */
    public void goReset() {
        Bundle bundle = new Bundle();
        bundle.putString("account", userName.get());
        startActivity(ResetPasswordMainActivity.class, bundle);
    }

    private void doMtoolLogin(String account, String pwd) {
    }

    private void downloadAvatar( String img) {
    }

    /**
     * Empty account wins over empty password when choosing the toast, so with both empty only the
     * account message shows.
     */
    private void login() {
        String account = UbiaUtil.lowCaseAccount(userName.get());
        String pwd = password.get();
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(pwd)) {
            showToast(TextUtils.isEmpty(account) ? R.string.login_name_empty : R.string.login_password_empty);
        } else {
            // MTool builds take their own login path; otherwise AP mode skips the server login and
            // opens live view directly.
            if (!UbiaApplication.isMTool) {
                if (UbiaUtil.isAPMode(getApplication())) {
                    gotoLive();
                } else {
                    loginV3(account, pwd);
                }
            } else {
                doMtoolLogin(account, pwd);
            }
        }
    }


    /**
     * The AP name comes from UbiaUtil.apName, and the login screen is closed so back does not
     * return to it.
     */
    private void gotoLive() {
        Bundle bundle = new Bundle();
        bundle.putString("ap_name", UbiaUtil.apName);
        startActivity(LiveViewTemp.class, bundle);
        finish();
    }

    /**
     * Logs in through the v3 login API.
     *
     * @param account
     * @param pwd
     */
    private void loginV3(String account, String pwd) {
        // Builds the v3 request from the account, a hashed password, app identity and every push
        // token; a missing push value is sent as "fail" rather than left empty.
        UbiaApiType_LoginV3Request request = new UbiaApiType_LoginV3Request();
        request.account = account;
        // The password is hashed with HMAC-SHA1, Base64-encoded and then passed through
        // get_replace_str; saveUserInfo() later keeps the plain password.
        request.password = new HttpClient().get_replace_str(new String(Base64.encode(hmac_sha1.getHmacSHA1(pwd, ""))));
        request.app = "ubox";
        request.app_version = UbiaUtil.getLocalVersionName(getApplication());


        String regidXm = SharedPreferencesMaganger.getPushRegid(getApplication(), "PUSH_REGID_XIAOMI");
        String regidVivo = SharedPreferencesMaganger.getPushRegid(getApplication(), "PUSH_REGID_VIVO");
        // This channel's registration id is always reported as "fail".
        String regidJg = "fail";

        request.regid_jg = regidJg;
        request.regid_xm = StringUtils.isEmpty(regidXm) ? "fail" : regidXm;
        request.regid_vivo = StringUtils.isEmpty(regidVivo) ? "fail" : regidVivo;

        LogUtils.dTag("guo..","loginV3:regIdVivo="+regidVivo);
        String brand = MobileInfoUtils.getMobileType();
        // Outside a time zone whose short name contains +08:00, one brand value is sent with an
        // _ex suffix, for example a device in GMT+01:00 of that brand.
        if ((!TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT).contains("+08:00"))) {
            if (brand.toLowerCase().equals("oppo")) {
                brand = "oppo_ex";
            }
        }
        String deviceToken = SharedPreferencesMaganger.getDeviceToken(getApplication());
        // Only null is replaced here; an empty stored token is sent as it is.
        deviceToken = (null == deviceToken) ? "fail" : deviceToken;

        String hwToken = SharedPreferencesMaganger.getHwDeviceToken(getApplication());//huawei device token
        LogUtils.dTag("guo..","hwDeviceToken="+hwToken);//huawei device token
        // A stored token of 20 characters or fewer counts as absent, so a 20-character value is
        // sent as "fail".
        if(StringUtils.isEmpty(hwToken)||hwToken.length()<=20){
            hwToken="fail";
        }

        request.device_token = deviceToken;
        request.brand = brand;
        request.device_type = 1;
        request.lang = Locale.getDefault().getLanguage();
        request.hw_token = hwToken;

        String hrToken = SharedPreferencesMaganger.getHrDeviceToken(getApplication());//honor device token
        LogUtils.dTag("guo..","hrToken="+hrToken);//honor device token
        if(StringUtils.isEmpty(hrToken)){
            hrToken="fail";
        }
        // The honor token goes in the push_channel_tokens list as a single named entry rather than
        // in a dedicated field.
        UbiaApiType_PushChannelToken ubiaApiType_pushChannelToken = new UbiaApiType_PushChannelToken();
        ubiaApiType_pushChannelToken.channel_name = "honor";
        ubiaApiType_pushChannelToken.token = hrToken;
        List<UbiaApiType_PushChannelToken> listChannelTokens = new ArrayList<>();
        listChannelTokens.add(ubiaApiType_pushChannelToken);

        request.push_channel_tokens = listChannelTokens;

        // The progress dialog is dismissed in both the success and the error callbacks.
        showDialog();
        // The call runs on the io scheduler and its result is handled on the main thread, so the
        // UI updates below are on the main thread.
        ServerApiClient.getApiService().callLoginV3(request).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    dismissDialog();
                    // An empty or null body falls through silently with the dialog already
                    // dismissed.
                    if (response != null && !TextUtils.isEmpty(response.getText())) {
                        String resp = response.getText();
                        try {
                            JSONObject jsonObject = new JSONObject(resp);
                            // code 0 is success, 20012 means login is denied for a time, and any
                            // other code shows the server message.
                            int code = jsonObject.getInt("code");
                            if (code == 0) {
                                Gson gson = new Gson();
                                LoginJsonBean.Result result = gson.fromJson(resp, LoginJsonBean.Result.class);
                                LoginJsonBean.Result.Data data = result.getData();
                                LoginJsonBean.Result.Data.AppConfigBean app_config = data.getApp_config();
                                LoginJsonBean.Result.Data.AppConfigBean.AiBean ai = app_config.getAi();
                                LoginJsonBean.Result.Data.AppConfigBean.CloudBean cloud = app_config.getCloud();
                                LoginJsonBean.Result.Data.AppConfigBean.TxBean tencent_cloud = app_config.getTencent_cloud();
                                String ai_key = ai.getKey();
                                String ai_secret = ai.getSecret();

                                String cloud_key = cloud.getKey();
                                String cloud_secret = cloud.getSecret();
                                String tencent_cloud_key = tencent_cloud.getKey();
                                String tencent_cloud_secret = tencent_cloud.getSecret();
                                String token = data.getToken();
                                String kuid = data.getKuid();
                                String token_secret = data.getToken_secret();
                                String uuid = data.getUuid();
                                String nodeName = data.getLogin_node();

                                // Stays null when the extra block has no display name, and
                                // saveUserInfo() then stores a null nickname.
                                String nickName=null;
                                if (data.getExtra().getDisplay_name() != null){
                                    nickName = data.getExtra().getDisplay_name();
                                }

                                String avatar_url = data.getAvatar_url();

                                int notice_type=data.getNotice_type();
                                int email_auth=data.getEmail_auth();
                                // The HTTP client gets the token pair before any later call in
                                // this handler sends requests.
                                HttpClient.getInstance().setToken(token, token_secret);


                                PreferenceUtil.getInstance().putInt("MESSAGETYPE_CHECK", notice_type);
                                // notice_type is also saved under MESSAGETYPE_CHECK; only the
                                // value 1 turns keep-live on.
                                if (notice_type==1){
                                    SharedPreferencesMaganger.setKeepLive(getApplication(),true);
                                }else{
                                    SharedPreferencesMaganger.setKeepLive(getApplication(),false);
                                }

                                String  api_dn = data.svcloc.api_dn;
                                // apiUrl is non-null only when the pay URL is present, and is then
                                // saved as PAY_URL by saveUserInfo().
                                String apiUrl = null;
                                if (!TextUtils.isEmpty(data.svcloc.pay)) {
                                    NewApiHttpClient.WP_URL = data.svcloc.pay;
                                    apiUrl = data.svcloc.pay;
                                }
                                if (!TextUtils.isEmpty(data.svcloc.pay_sub)) {
                                    NewApiHttpClient.P_URL_SUB = data.svcloc.pay_sub;
                                }



                                // The email_auth flag is stored per account.
                                SharedPreferencesMaganger.setUserAuth(getApplication(),account,email_auth);
                                String loginNode = nodeName;

                                // Persists the session before navigation, since gotoMain()
                                // finishes this screen right after.
                                saveUserInfo(account, pwd, token, token_secret, uuid,
                                        ai_key, ai_secret, cloud_key, cloud_secret,
                                        tencent_cloud_key, tencent_cloud_secret,
                                        kuid, loginNode,nickName,
                                        api_dn,apiUrl);
                                // Registers the uuid as a push alias and clears the flag for
                                // updating the push token.
                                NotificationTagManager.getInstance().addUuidAlias(uuid);
                                SharedPreferencesMaganger.setUpdatePushToken(UbiaApplication.context,false);
                                gotoMain(0);
                                // The avatar download is started after navigation has begun and
                                // does not block it.
                                new ActivityHelper(getApplication()).initOSS("http://oss-us-west-1.aliyuncs.com",
                                        "uboxphoto-us").asyncGetIconImg(uuid, avatar_url);

                            } else if (code == 20012) {
                                // Starts the countdown from the server's deny_retry_in_seconds and
                                // shows its message.
                                retryCount(jsonObject);
                            } else {
                                showToast(jsonObject.getString("msg"));
                            }
                        } catch (Exception e) {
                            // Parsing errors such as a missing field are only printed; the dialog
                            // is already gone and no toast shows.
                            e.printStackTrace();
                        }
                        // The response body carries tokens and secrets, so only its length is logged
                        LogUtils.dTag("guo..", "loginUser response length:" + resp.length());

                    }
                }, e -> {
                    // Network or transport failures end up here, not in the code checks above.
                    LogUtils.dTag("guo..", "loginUser fail:" + e.getMessage());
                    dismissDialog();
                    getHelper().showMessageLong(R.string.login_neterror);
                });

    }


    /**
     * isMTool 1 sets isFormLogin to true in the bundle; the v3 login passes 0, so it is false
     * there.
     */
    public void gotoMain(int isMTool) {
        // When OpenIM is still logged in as the guest user from the support flow, that session and
        // the shared Constant fields are cleared before the main screen opens.
        if(!TextUtils.isEmpty(Constant.userID) && Constant.userID.equals(OpenIMClient.getInstance().getLoginUserID())) {
            logoutIM();
        }
        Bundle bundle = new Bundle();
        bundle.putBoolean("isFormLogin", isMTool == 1);

        startActivity(MainActivity.class, bundle);
        finish();
    }

    /**
     * Writes the session into the UserManager user and a set of config keys, then points
     * ApiService and ServerApiClient at the new token and API host.
     */
    private void saveUserInfo(String account,
                              String password, String token,
                              String token_secret, String uuid,
                              String ai_key, String ai_secret,
                              String cloud_key, String cloud_secret,
                              String tencent_cloud_key, String tencent_cloud_secret,
                              String kuid, String loginNode,String nickName,
                              String api_dn,String payUrl) {
        // The existing User object is modified and set back, so fields not touched here keep their
        // previous values.
        User user = UserManager.getInstance().getUser();
        user.setUserName(account);
        user.setUserPassword(password);
        user.setUserToken(token);
        user.setUserTokenSecret(token_secret);
        user.setSavepwd(save_password.get());
        user.setUserNickName(nickName);
        UserManager.getInstance().setUser(user);
        // USER_SOURCE is reset to null for each login made here.
        getHelper().saveConfig("USER_SOURCE", null);
        // TOKEN_TIME records when the token was received, in epoch milliseconds as a string.
        getHelper().saveConfig("TOKEN_TIME", "" + System.currentTimeMillis());
        getHelper().saveConfig("LAST_USER_NAME", account);
        getHelper().saveConfig("USER_UUID", uuid);

        getHelper().saveConfig("AI_KEY", ai_key);
        getHelper().saveConfig("AI_SECERET", ai_secret);
        getHelper().saveConfig("TX_CLOUD_KEY", tencent_cloud_key);
        getHelper().saveConfig("TX_CLOUD_SECERET", tencent_cloud_secret);
        getHelper().saveConfig("CLOUD_KEY", cloud_key);
        getHelper().saveConfig("CLOUD_SECERET", cloud_secret);

        getHelper().saveConfig("USER_KUID_3", kuid);

        getHelper().saveConfig("LOGIN_NODE", loginNode);


        // The saved API_URL has every "/api" removed, so "host/api" is stored as "host", while
        // setServiceApiUrl below gets api_dn unchanged.
        getHelper().saveConfig("API_URL", api_dn.replace("/api", ""));
        getHelper().saveConfig("PAY_URL", payUrl);
        ApiService apiService = ApiService.Companion.getDefaultOne();
        // The uuid is read back from the config saved above, so USER_UUID has to be written first.
        apiService.updateApiContextLoginInfo(UserManager.getInstance().getUser().getUserToken(), new ActivityHelper(getApplication()).getConfig("USER_UUID"));

        ServerApiClient.setServiceApiUrl(api_dn);
    }

    /**
     * The password is read before the AP check but only used when IS_CHECKED is true.
     */
    public void fillUserInfo() {
        String passwor = getHelper().getConfig("USER_PASSWORD");
        // In AP mode while the app runs in the background, the saved account is skipped and live
        // view opens instead.
        if (UbiaUtil.isAPMode(getApplication()) && UbiaApplication.isBackgroundRun) {
            gotoLive();
        } else {
            try {
                String lastUser = getHelper().getConfig("LAST_USER_NAME");
                boolean ischeck = getHelper().getBooleanConfig("IS_CHECKED");
                userName.set(lastUser);
                if (ischeck) {
                    password.set(passwor);
                    save_password.set(true);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * The countdown starts after one second and ticks each second; for 3 seconds it posts 2, 1, 0
     * and then 0 again as it cancels.
     */
    private void retryCount(JSONObject jsonObject) {
        try {
            JSONObject data = jsonObject.getJSONObject("data");
            // A missing data block or field throws, is printed, and no timer or toast follows.
            retryInSeconds = data.getInt("deny_retry_in_seconds");
            retryTimer = new Timer();
            retryTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    try {
                        retryInSeconds--;
                        uc.loginRetryEvent.postValue(retryInSeconds);
                        // Only the exact value zero stops the timer, so a start value of zero or
                        // less never reaches this branch.
                        if (retryInSeconds == 0) {
                            retryTimer.cancel();
                            uc.loginRetryEvent.postValue(retryInSeconds);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }, 1000, 1000);
            showToast(jsonObject.getString("msg"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only a successful connection acts: it opens the feedback screen when toFeedback() deferred
     * it while disconnected.
     */
    private class MyOnConnListener implements OnConnListener {
        @Override
        public void onConnectFailed(long l, String s) {
            LogUtils.iTag(TAG, "onConnectFailed " + OpenIMClient.getInstance().getLoginStatus());
        }

        @Override
        public void onConnectSuccess() {
            LogUtils.iTag(TAG, "onConnectSuccess " + OpenIMClient.getInstance().getLoginStatus());
            if (isToFeedback) {
                toFeedback();
                // Reset after opening so a later reconnect does not open the feedback screen
                // again.
                isToFeedback = false;
            }
        }

        @Override
        public void onConnecting() {
        }

        @Override
        public void onKickedOffline() {

        }

        @Override
        public void onUserTokenExpired() {

        }
    }


    /**
     * Logs in with the Constant user id and IM token saved by getIMGuestInfo(), so that call must
     * complete first.
     */
    private void loginIM() {
        OpenIMClient.getInstance().login(new OnBase<String>() {

            @Override
            public void onError(int code, String error) {
                Log.i("lxw", "Login code = " + code + " error " + error);
                dismissDialog();
            }

            @Override
            public void onSuccess(String data) {
                // Marks the IM session as a guest before going on.
                Constant.isUser = false;
                // A group still in state "created" must first get a guest session from the server;
                // any other state goes straight to feedback.
                if ("created".equals(Constant.Guest_Groups_State)) {
                    GuestSession();
                } else {
                    toFeedback();
                }
            }
        }, Constant.userID, Constant.tokenIM);
    }

    /**
     * Set when feedback was requested while the IM connection state was not 1, and consumed by
     * onConnectSuccess().
     */
    private boolean isToFeedback = false;

    private void toFeedback() {
        LogUtils.dTag(TAG, "toFeedback");
        // Connection state 1 opens the feedback screen now; any other state waits for the
        // listener.
        if (IMEvent.getInstance().connectState == 1) {
            dismissDialog();
            Bundle bundle = new Bundle();
            bundle.putString("group_id", Constant.groupID);
            bundle.putString("send_email_phone", emailPhone);
            bundle.putInt("kufu", 1);
            startActivity(FeedbackActivity.class, bundle);
        } else {
            isToFeedback = true;
        }
    }

    /**
     * Used when the client is logged in on a different instance: after logout it re-initializes
     * with mInstance and logs in again.
     */
    private void retryLogoutIM() {
        OpenIMClient.getInstance().logout(new OnBase<String>() {
            @Override
            public void onError(int i, String s) {
                // On logout failure only a log line is written, so the login on the new instance
                // never happens.
                Log.i("lxw", "logoutIM logout");
            }

            @Override
            public void onSuccess(String s) {
                Log.i("lxw", "logoutIM onSuccess");
                OpenIMClient.getInstance().unInit();
                IMEvent.getInstance().initOpenIM(null, mInstance);
                loginIM();
            }
        });
    }

    /**
     * The shared Constant ids are cleared before logout is requested, so they are empty whatever
     * the logout result.
     */
    private void logoutIM() {
        Constant.userID = null;
        Constant.tokenIM = null;
        Constant.groupID = null;
        OpenIMClient.getInstance().logout(new OnBase<String>() {
            @Override
            public void onError(int i, String s) {
                Log.i("lxw", "logoutIM logout");
            }

            @Override
            public void onSuccess(String s) {
                Log.i("lxw", "logoutIM onSuccess");
                OpenIMClient.getInstance().unInit();
            }
        });
    }

    /**
     * The guest is identified by the app's device id; the response fills the Constant IM fields
     * that loginIM(), GuestSession() and toFeedback() read.
     */
    public void getIMGuestInfo() {
        Map<String, String> postBodyMap = new LinkedHashMap<>();
        postBodyMap.put("guest_id", UbiaAppUtils.getDeviceIdByApp());
        Log.d("guo..", "guest_id :" + UbiaAppUtils.getDeviceIdByApp());

        NewApiHttpClient.getInstance().getIMGuestInfo(getApplication(), postBodyMap, new GsonHttpResponseHandler<ResultImGuestInfo>() {
            @Override
            public void onSuccess(int statusCode, ResultBase<ResultImGuestInfo> response) {
                Log.d("guo..", "getIMGuestInfo response:" + response);
                // A response without data does nothing further, leaving the dialog from onStart()
                // showing.
                if (response.getData() != null) {
                    Constant.tokenIM = response.getData().getToken();
                    Constant.userID = response.getData().getOpenim_user_id();
                    mInstance = response.getData().getIm_instance();
                    Constant.openim_api_url = response.getData().getOpenim_api_url();
                    Constant.openim_ws_url = response.getData().getOpenim_ws_url();
                    // Group state and id are updated only when group info is present; otherwise
                    // earlier values remain.
                    if (response.getData().getUbia_group_info() != null) {
                        Constant.Guest_Groups_State = response.getData().getUbia_group_info().getState();
                        Constant.groupID = response.getData().getUbia_group_info().getOpenim_group_id();
                    }
                    // A login status other than 3 leads to a full re-init and login; status 3
                    // either reuses the session or switches instances.
                    if (OpenIMClient.getInstance().getLoginStatus() != 3) {
                        OpenIMClient.getInstance().unInit();
                        IMEvent.getInstance().initOpenIM(null, mInstance);

                        loginIM();
                    } else {
                        // Compares the new instance with Constant.imInstance, and a mismatch
                        // triggers logout and re-login on the new instance.
                        if (!mInstance.equals(Constant.imInstance)) {
                            retryLogoutIM();
                        } else {
                            toFeedback();
                        }
                    }
                }
            }

            @Override
            public void onFailure(String content, Throwable error) {
                Log.d("guo..", "getIMGuestInfo onFailure:" + error);
                dismissDialog();
            }

            @Override
            public void onStart() {
                // The dialog starts with the request and is dismissed on failure or once the
                // feedback screen opens.
                super.onStart();
                showDialog();
            }
        });
    }

    /**
     * Asks the server for a guest session using the saved country code, group id, IM instance and
     * device model.
     */
    private void GuestSession() {
        Map<String, String> postBodyMap = new LinkedHashMap<>();
        postBodyMap.put("country_code", getHelper().getConfig("COUNTRYCODE"));
        postBodyMap.put("group_id", Constant.groupID);
        postBodyMap.put("im_instance", Constant.imInstance);
        postBodyMap.put("mobile_model", DeviceUtils.getModel());

        NewApiHttpClient.getInstance().getIMGuestSession(getApplication(), postBodyMap, new GsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, ResultBase response) {
                Log.d("guo..", "getIMGuestSession response:" + response);
                // The local group state is set to service_in_progress so later requests skip this
                // step.
                Constant.Guest_Groups_State = "service_in_progress";
                toFeedback();
            }

            @Override
            public void onFailure(String content, Throwable error) {
                Log.d("guo..", "getIMGuestSession onFailure:" + error.toString());
                dismissDialog();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Cancels any running countdown and unregisters the listener added in onCreate().
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (retryTimer != null)
            retryTimer.cancel();
        IMEvent.getInstance().removeConnListener(myOnConnListener);
    }

    /**
     * Finds the ISO code at the same index in the parallel name and code arrays, then saves its
     * number as upper-case hex under COUNTRYCODE.
     */
    public void getCountryCode(String countryName) {
        try {
            String[] countrys = getApplication().getResources().getStringArray(R.array.country_name_list);
            String[] level = getApplication().getResources().getStringArray(R.array.country_code_list);

            for (int i = 0; i < countrys.length; i++) {
                // A null or unknown name matches nothing, so nothing is saved.
                if (countrys[i].equalsIgnoreCase(countryName)) {
                    int countryCodeNumber = StringUtils.getCurrentLocaltionISOCountryCodeNumber(level[i]);
                    // RS and ME use fixed numbers instead of the lookup result.
                    if (level[i].equals("RS")) {
                        countryCodeNumber = 241;//Serbia:RS
                    }
                    if (level[i].equals("ME")) {
                        countryCodeNumber = 242;//Montenegro:ME
                    }
                    // For example 241 becomes "f1" and then "F1".
                    String countryCode = Integer.toHexString(countryCodeNumber).toUpperCase();
                    // The region code is applied before the country code is saved.
                    ServerApiClient.setServiceApiRegionCode(getHelper(), UbiaUtil.getRegionCode());
                    getHelper().saveConfig("COUNTRYCODE", countryCode);
                    LogUtils.dTag("guo..", "getCountryCode:" + countryCode);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * First pass has a null URL; a fallback pass gets the third-party response body and URL, and
     * the non-null URL is sent as the flag to ip2region.
     */
    public void fillCountry(String region, String parseUrl) {

        RegionJsonBean bean = new RegionJsonBean();
        bean.setLang(Locale.getDefault().getLanguage());
        bean.setUrl(parseUrl);
        bean.setContent(region);
        NewApiHttpClient.getInstance().ip2region(getApplication(), parseUrl != null, bean, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                try {
                    LogUtils.dTag("guo..", "ip2region resp:" + response.toString());
                    RegionJsonBean.Resp resp = new Gson().fromJson(response.toString(), RegionJsonBean.Resp.class);
                    String countryCode = resp.getData().getCountry_code();
                    String third_party_url = resp.getData().getThird_party_url();
                    // A country code maps to a display name through the parallel arrays; with no
                    // match the name is set to null and getCountryCode() saves nothing.
                    if (!StringUtils.isEmpty(countryCode)) {
                        String[] level = getApplication().getResources().getStringArray(R.array.country_code_list);
                        String[] countrys = getApplication().getResources().getStringArray(R.array.country_name_list);
                        String str_country = null;
                        for (int i = 0; i < level.length; i++) {
                            if (countryCode.equalsIgnoreCase(level[i])) {
                                str_country = countrys[i];
                                break;
                            }
                        }

                        countryName.set(str_country);
                        // The API URL resets to the base URL without its API suffix, replacing any
                        // value a previous login saved.
                        getHelper().saveConfig("API_URL", ServerApiClient.removeApiSuffix(NewApiHttpClient.BASE_URL_HTTP));

                        ServerApiClient.setServiceApiRegionCode(getHelper(), UbiaUtil.getRegionCode());
                        getCountryCode(str_country);

                    } else {
                        // The fallback runs only on the first pass, so a second empty answer
                        // cannot trigger another lookup.
                        if (!StringUtils.isEmpty(third_party_url) && parseUrl == null) {
                            parseRegion(third_party_url);
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Fetches the third-party URL and feeds its body back into fillCountry() with the URL set, so
     * this runs at most once per lookup.
     */
    private void parseRegion(String url) {
        NewApiHttpClient.getInstance().getParseRegion(getApplication(), url, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                try {

                    // The body is decoded with the platform default charset.
                    String resp = new String(bytes);
                    LogUtils.dTag("guo..", "parseRegion resp:" + resp);
                    fillCountry(resp, url);

                } catch (Exception e) {
                    e.printStackTrace();

                }

                // The superclass handler runs after fillCountry() has been called, even when that
                // step threw.
                super.onSuccess(i, headers, bytes);
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                super.onFailure(i, headers, bytes, throwable);
            }
        });
    }
}
