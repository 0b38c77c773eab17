/*
 * Holds the input state and server calls behind the final registration screen. Data-bound fields
 * receive the two passwords and the captcha text. Click commands toggle the visibility events the
 * activity observes, refresh the captcha, or validate the passwords and submit the registration. A
 * captcha refresh first fetches a temporary token through ServerApiClient, then requests an image
 * with that token through NewApiHttpClient, and after a failure it retries through a Handler three
 * seconds later. A successful registration saves the credentials to config, fires showDialogEvent
 * and posts sticky RxBus events.
 */
package cn.sylato.mv.ui.register;

import android.app.Application;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import cn.sylato.UBell.R;
import cn.sylato.bean.json.RegisterJsonBean;
import cn.sylato.mv.app.BaseAbViewModel;
import cn.sylato.mv.data.DemoRepository;
import cn.sylato.mv.data.busevent.ConstantsEvent;
import cn.sylato.mvvm.binding.command.BindingAction;
import cn.sylato.mvvm.binding.command.BindingCommand;
import cn.sylato.mvvm.bus.RxBus;
import cn.sylato.mvvm.bus.event.SingleLiveEvent;
import cn.sylato.util.StringUtils;
import cn.sylato.util.UbiaUtil;

import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.http.Base64;
import com.http.HttpClient;
import com.http.NewApiHttpClient;
import com.http.ServerApiClient;
import com.http.hmac_sha1;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.sylato.serverapi.type.UbiaApiType_GetTemporaryTokenRequest;
import com.sylato.serverapi.type.UbiaApiType_RegisterV3Request;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONObject;

public class RegisterEmailViewModel extends BaseAbViewModel<DemoRepository> {

    public RegisterEmailViewModel(@NonNull Application application, DemoRepository model) {
        super(application, model);
    }

    public ObservableField<String> password = new ObservableField<>("");
    public ObservableField<String> password2 = new ObservableField<>("");
    public ObservableField<String> validateCode = new ObservableField<>("");
    /**
     * Starts with the captcha URL from the activity's intent and is replaced whenever a new
     * captcha image is fetched.
     */
    public ObservableField<String>  validCodeImgUrl = new ObservableField<String> ("");
    public String regName;
    /**
     * Set from the intent, then overwritten with the session id of each newly fetched temporary
     * token.
     */
    public String tempToken;
    /**
     * Epoch milliseconds of the last accepted captcha request; its starting value of 0 lets the
     * first request through.
     */
    private long lastTime;
    /**
     * Minimum gap in milliseconds between two accepted captcha requests.
     */
    private int retryTime = 2000;

    //UI事件
    public UIChangeObservable uc = new UIChangeObservable();

    /**
     * Shared singleton; getValidCode stores each new token pair on it before building the captcha
     * request.
     */
    private HttpClient client = HttpClient.getInstance();

    /**
     * Single-fire events the activity observes to change the UI.
     */
    public class UIChangeObservable {
        //输入框密码显示和隐藏的点击事件
        public SingleLiveEvent<Boolean> pSwitchEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Boolean> p2SwitchEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Boolean> showDialogEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<String> showValidCodeEvent = new SingleLiveEvent<>();
    }

    //密码开关的点击
    public BindingCommand passwordShowSwitchOnClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Null counts as hidden, so successive taps give null, true, false, true; the activity
            // reads the new value to pick plain or masked text.
            uc.pSwitchEvent.setValue(uc.pSwitchEvent.getValue() == null ||!uc.pSwitchEvent.getValue());
        }
    });

    //第二个密码开关的点击 //输入框确认密码显示
    public BindingCommand password2ShowSwitchOnClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Same toggle for the confirm-password field.
            uc.p2SwitchEvent.setValue(uc.p2SwitchEvent.getValue() == null ||!uc.p2SwitchEvent.getValue());
        }
    });

    //注册按钮的点击
    public BindingCommand registerOnClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // The checks run in order and stop at the first failure: both fields are filled, the
            // first password passes UbiaUtil.validateLoginPassword, and the two match. Only the
            // first password is checked for format; the second only has to equal it.
            if (TextUtils.isEmpty(password.get()) || TextUtils.isEmpty(password2.get())) {
                showToast(Integer.valueOf(R.string.reset_password_tip));
                return;
            }

            if ((UbiaUtil.validateLoginPassword(password.get()) == false)) {
                showToast(Integer.valueOf(R.string.reset_password_tip));
                return;
            }

            if (!password.get().equals(password2.get())) {
                showToast(getString(R.string.password_confirm_password_toast));
                return;
            }

           // The typed captcha is sent with the request without any local check.
           register();

        }
    });

    //返回按钮的点击
    public BindingCommand finishOnClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            finish();
        }

    });

    public BindingCommand validCodeOnClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            getValidCode();
        }

    });

    public void getValidCode() {
        long curTime = System.currentTimeMillis();
        // Example: a tap at 10,000 ms passes and sets lastTime, a tap at 11,500 (a gap of 1,500)
        // is dropped, and one at 12,100 (a gap of 2,100) passes. A retry fired 3,000 ms after a
        // failure always clears the 2,000 ms gap.
        if (curTime - lastTime > retryTime) {//防止间隔时间太短重复获取
            // Clears any queued retry so a manual tap and a pending retry do not both send a
            // request.
            retryHandler.removeMessages(0);
            requestTemporaryTokenAndRegister();
            lastTime=curTime;
        }
    }

    private void requestTemporaryTokenAndRegister() {
        UbiaApiType_GetTemporaryTokenRequest request = new UbiaApiType_GetTemporaryTokenRequest();
        ServerApiClient.getApiService().callGetTemporaryToken(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(r -> {
                    // Only a response with code 0 and data carries a token. Any other response is
                    // ignored with no message and no retry, while a transport error shows the
                    // network-error message.
                    if (r != null && r.getCode() == 0 && r.getData() != null) {
                        LogUtils.dTag("guo..", "requestTemporaryToken response:" + r.getText());
                        String sessionId = r.getData().token;
                        String token_secret = r.getData().token_secret;
                        getValidCode(sessionId, token_secret, client);
                        // Records the session id of the token the current captcha was requested
                        // with.
                        tempToken = sessionId;
                    }
                }, err -> {
                    getHelper().showMessageLong(R.string.login_neterror);
                });
    }

    private void getValidCode(String token, String token_key, HttpClient client) {
        // Stores the token pair on the shared HttpClient before the captcha request is built.
        client.setToken(token, token_key);
        RegisterJsonBean regbean = new RegisterJsonBean();
        regbean.setAccount(regName);
        regbean.setToken(token);
        regbean.setType(1);
        regbean.setApp("ubox");
        // The code field carries the current time in milliseconds as a decimal string, such as a
        // 13-digit number.
        regbean.setCode(System.currentTimeMillis() + "");

        // An all-digit account gets mode 1; any other account leaves mode at whatever
        // RegisterJsonBean starts with.
        if (StringUtils.isDigital(regName)) {
            regbean.setMode(1);
        }
        NewApiHttpClient.getInstance().getVerificationImage(getApplication(), regbean, new
                JsonHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                LogUtils.dTag("guo..", "getMobileVerificationCode response:" + response);
                String jsonString = response.toString();
                try {
                    JSONObject json = new JSONObject(jsonString);
                    int errorCode = json.getInt("code");
                    // A non-zero code leaves the current image in place and schedules no retry;
                    // only a parse failure here or a transport failure below retries.
                    if (errorCode == 0) {
                        Gson gson = new Gson();
                        RegisterJsonBean.Resp postBean = gson.fromJson(jsonString, RegisterJsonBean.Resp.class);
                        // Setting the observable updates the bound captcha image view.
                        validCodeImgUrl.set(postBean.getData().getImg());
                    }
                } catch (Exception e) {
                    retryGetValidCode();
                }
            }

            @Override
            public void onFailure(int statusCode, Throwable error, final String content) {
                retryGetValidCode();
                LogUtils.dTag("guo..", "getMobileVerificationCode onFailure:" + content);
            }
        });
    }

    //注册
    private void register() {
        UbiaApiType_RegisterV3Request request = new UbiaApiType_RegisterV3Request();
        request.account=regName;
        request.account_type=0;
        // The country code comes from saved config, with a fixed fallback when none is stored.
        String lbsCode=getHelper().getConfig("COUNTRYCODE");
        if(StringUtils.isEmpty(lbsCode)){
            lbsCode="E2";
        }
        request.lbs_code=lbsCode;
        request.app="ubox";
        // The password is not sent as typed: its HMAC-SHA1 digest is Base64-encoded and then
        // passed through get_replace_str.
        String psw  = HttpClient.getInstance().get_replace_str(new String( Base64.encode(hmac_sha1.getHmacSHA1(password.get()  ,""))));
        request.password=psw;
        request.captcha=validateCode.get();
        // The progress dialog is dismissed on both the response path and the error path below.
        showDialog();
        ServerApiClient.getApiService().callRegisterV3(request)
                .subscribeOn(Schedulers. io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(r -> {
                    dismissDialog();
                    if (r != null) {
                        LogUtils.dTag("guo..", "registerUser response:" + r);
                        int errCode=r.getCode();
                        try {
                            // Code 0 saves the account, the typed password and the checked flag,
                            // tells the activity to show the success dialog, and posts two sticky
                            // events. Code 10008 goes to NewApiHttpClient.showErrMsg, and 20003
                            // shows the register_exist_tip message. Any other code is appended to
                            // the failure text, so 12345 shows the register_fail text followed by
                            // "：12345".
                            if (errCode==0){
                                getHelper().saveConfig("LAST_USER_NAME",regName);
                                getHelper().saveConfig("USER_PASSWORD",password.get());
                                getHelper().saveConfig("IS_CHECKED", true);
                                uc.showDialogEvent.setValue(true);
                                RxBus.getDefault().postSticky(ConstantsEvent.LOGIN_REG_FILLUSER_EVENT);
                                RxBus.getDefault().postSticky(ConstantsEvent.LOGIN_REG_SHOWUSER_EVENT);
                            }else if (errCode==10008) {
                                NewApiHttpClient.showErrMsg(getApplication(), errCode);
                            }else if (errCode==20003){
                                getHelper().showMessage(R.string.register_exist_tip);
                            }else  {
                                showToast(getApplication().getString(R.string.register_fail)+"："+errCode);
                            }
                        } catch (Exception e) { }
                    }
                }, err -> {
                    dismissDialog();
                    getHelper().showMessageLong(R.string.login_neterror);
                });
    }

    /**
     * Bound to the looper of the thread that builds the view model. Each message runs
     * getValidCode, which passes through the same throttle as a tap.
     */
    Handler retryHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            getValidCode();
            return false;
        }
    });

    @Override
    public void onDestroy() {
        // Dropping queued retries stops a captcha request from being sent after the screen is
        // gone.
        retryHandler.removeMessages(0);
        super.onDestroy();
    }

    private void retryGetValidCode() {
        // Retries keep being scheduled for as long as failures continue. Because getValidCode
        // removes any queued message first, at most one retry waits at a time.
        retryHandler.sendEmptyMessageDelayed(0, 3000);
    }
}
