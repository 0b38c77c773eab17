/*
 * Runs a registration screen and a customer-service entry point. The user types a name that must
 * be digits or an email and accepts the protocol. Register then fetches a temporary token, which
 * leads either to an image captcha (email) or to a verification code (digits), and each opens a
 * follow-up activity with the name in a Bundle. The service button fetches guest IM data into the
 * static Constant fields and brings the OpenIM client to a logged-in state with the returned
 * instance. It opens FeedbackActivity once IMEvent reports connectState 1, or later from the
 * connection listener registered in onCreate and removed in onDestroy.
 */
package cn.sylato.mv.ui.register;

import android.app.Application;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import cn.sylato.UBell.R;
import cn.sylato.UbiaApplication;
import cn.sylato.activity.MainActivity;
import cn.sylato.activity.feedback.Constant;
import cn.sylato.activity.feedback.FeedbackActivity;
import cn.sylato.activity.feedback.IMEvent;
import cn.sylato.bean.json.RegisterJsonBean;
import cn.sylato.bean.result.ResultBase;
import cn.sylato.bean.result.ResultImGuestInfo;
import cn.sylato.mv.app.BaseAbViewModel;
import cn.sylato.mv.data.DemoRepository;
import cn.sylato.mv.data.busevent.ConstantsEvent;
import cn.sylato.mv.ui.login.LoginActivity;
import cn.sylato.mv.utils.UbiaAppUtils;
import cn.sylato.mvvm.binding.command.BindingAction;
import cn.sylato.mvvm.binding.command.BindingCommand;
import cn.sylato.mvvm.binding.command.BindingConsumer;
import cn.sylato.mvvm.bus.RxBus;
import cn.sylato.mvvm.bus.event.SingleLiveEvent;
import cn.sylato.mvvm.utils.SPUtils;
import cn.sylato.util.StringUtils;
import cn.sylato.util.UbiaUtil;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.http.GsonHttpResponseHandler;
import com.http.HttpClient;
import com.http.NewApiHttpClient;
import com.http.ServerApiClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.sylato.serverapi.type.UbiaApiType_GetTemporaryTokenRequest;

import io.openim.android.sdk.OpenIMClient;
import io.openim.android.sdk.listener.OnBase;
import io.openim.android.sdk.listener.OnConnListener;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Shared state crosses async callbacks through fields: regName feeds every registration request,
 * and mInstance, isToFeedback and emailPhone carry the IM flow from one callback to the next.
 */
public class RegisterNameViewModel extends BaseAbViewModel<DemoRepository> {
    private static final String TAG ="RegisterNameViewModel";

    public RegisterNameViewModel(Application application, DemoRepository model) {
        super(application, model);

    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Lets onConnectSuccess finish a feedback navigation that toFeedback had to postpone;
        // onDestroy removes the same listener instance from the shared IMEvent singleton.
        IMEvent.getInstance().addConnListener(myOnConnListener);
    }


    /**
     * Must be true before registerOnClickCommand sends anything; otherwise only the protocol tip
     * toast is shown.
     */
    public ObservableField<Boolean> protocol = new ObservableField<>(false);
    /**
     * Live input text, read once by readyGetValidCode and emptied by the clear command.
     */
    public ObservableField<String> userName = new ObservableField<>("");
    /**
     * Snapshot of userName taken when register is pressed; all later requests and Bundles use it,
     * so edits made while a request is running do not change the account that is sent.
     */
    public String regName;

    /**
     * This class only ever sets it to null, before the guest info request; its value is forwarded
     * to FeedbackActivity under send_email_phone.
     */
    public String emailPhone;//邮箱或手机号码
    public String tempToken;

    //UI 事件
    public UIChangeObservable uc = new UIChangeObservable();
    /**
     * Shared HTTP client; each verification request first stores the new token and secret on it.
     */
    private HttpClient client = HttpClient.getInstance();
    /**
     * Events the view observes; showWaitDialogEvent is set to true before the token request and to
     * false when a request ends.
     */
    public class UIChangeObservable {
        public SingleLiveEvent<Void> showDialogNotitleEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Boolean> showWaitDialogEvent = new SingleLiveEvent<>();
        /**
         * Posted instead of starting the IM flow when the stored send flag is false.
         */
        public SingleLiveEvent<Void> showNotVcsEvent = new SingleLiveEvent<>();
    }

    //清空按钮显示状态
    public ObservableInt clearBtnVisibility = new ObservableInt(View.INVISIBLE);
    /**
     * 登录注册
     */
    public BindingCommand loginBtnOnClickCommand = new BindingCommand<>(new BindingAction() {
        // The event is posted sticky before LoginActivity starts, so a subscriber registered after
        // the post can still receive it; this screen then finishes.
        @Override
        public void call() {
            //关闭界面
            RxBus.getDefault().postSticky(ConstantsEvent.LOGIN_REG_SHOWUSER_EVENT);
            startActivity(LoginActivity.class);
            finish();
        }
    });

    //用户名输入框焦点改变的回调事件
    public BindingCommand<Boolean> onFocusChangeCommand = new BindingCommand<>(new BindingConsumer<Boolean>() {
        @Override
        public void call(Boolean hasFocus) {
            // The clear button is visible only while the name field has focus.
            if (hasFocus) {
                clearBtnVisibility.set(View.VISIBLE);
            } else {
                clearBtnVisibility.set(View.INVISIBLE);
            }
        }
    });

    /**
     * 用户名清除按钮的点击事件
     */
    public BindingCommand clearUserNameOnClickCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            userName.set("");
        }
    });
    /**
     * vsc按钮点击事件
     */
    public BindingCommand vscOnClickCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            // The flag defaults to false when it was never stored, and then the notice dialog
            // appears instead of the IM request.
            boolean isSend = SPUtils.getInstance().getBoolean("send_email_phone",false);
            if(isSend){
                //发送邮箱或短信
                emailPhone = null;
                getIMGuestInfo();
            }else{
                uc.showNotVcsEvent.postCall();//显示提示窗
            }

        }
    });
    /**
     * 完成，返回
     */
    public BindingCommand finishOnClickCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            finish();
        }
    });

    /**
     * 注册按钮点击事件
     */
    public BindingCommand registerOnClickCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            // Without the accepted protocol no request is made and no validation runs.
            if (!protocol.get()) {
                showToast(getString(R.string.register_protocol_tip));
            } else {
                readyGetValidCode();
            }
        }
    });



//账户合成加密token,并获得mobile code
    private void readyGetValidCode() {
        // An empty name shows reset_account_null. A name passing neither isDigital nor
        // validateEmail shows the format error. Only names passing one of these checks reach the
        // token request.
        regName = userName.get();
        if (StringUtils.isEmpty(regName)) {
            getHelper().showMessage(R.string.reset_account_null);
            return;
        }
        if (!(StringUtils.isDigital(regName) || UbiaUtil.validateEmail(regName))) {//数字或邮箱格式
            getHelper().showMessage(R.string.register_password_format_err);//账号输入格式错误
            return;
        }
        requestTemporaryTokenAndRegister();
    }

    /**
     * The token call runs on an io thread and its result is observed on the main thread, so the
     * setValue calls on the LiveData events below happen on the main thread.
     */
    private void requestTemporaryTokenAndRegister() {
        //账户合成加密token,并获得mobile code
        UbiaApiType_GetTemporaryTokenRequest request = new UbiaApiType_GetTemporaryTokenRequest();
        uc.showWaitDialogEvent.setValue(true);
        ServerApiClient.getApiService().callGetTemporaryToken(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    uc.showWaitDialogEvent.setValue(false);
                    // Only code 0 with data continues; any other result just hides the wait dialog
                    // with no message.
                    if(result != null && result.getCode() == 0 && result.getData() != null) {
                        LogUtils.dTag("guo..", "requestTemporaryToken response:" + result.getText());
                        String token = result.getData().token;
                        String tokenSecret = result.getData().token_secret;
                        // Email names go to the image captcha request; all other accepted names,
                        // the digit ones, go to the code request.
                        if(UbiaUtil.validateEmail(regName)) {//如果是邮箱
                            getCaptchaCode(token, tokenSecret, client);
                        } else {
                            getValidCode(token, tokenSecret, client);
                        }
                    }
                }, throwable -> {
                    uc.showWaitDialogEvent.setValue(false);
                    String errorMessage = throwable.getMessage();
                    // A message containing "certificate" first reports device info tagged
                    // requestTempToken with the name. An exception from that report is caught, so
                    // the same network error toast still appears as for every other failure.
                    if (errorMessage != null && errorMessage.contains("certificate")) {
                        //证书错误，保持HTTPS，上报信息并提示
                        try {
                            NewApiHttpClient.getInstance().sendMobileInfo(getApplication(), "requestTempToken", regName);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        showToast(getString(R.string.login_neterror));
                    } else {
                        showToast(getString(R.string.login_neterror));
                    }
                    LogUtils.dTag("guo..", "TemporaryToken onFailure:" +","+errorMessage);
                });
    }


    //注册时获取图形码
    private void getCaptchaCode(String token, String secret, HttpClient client) {
        // Bean sent for the captcha: type 1, app "ubox", the current time in milliseconds as text
        // in the code field, and mode 1 only when the name is all digits.
        client.setToken(token, secret);
        RegisterJsonBean bean = new RegisterJsonBean();
        bean.setAccount(regName);
        bean.setToken(token);
        bean.setType(1);
        bean.setApp("ubox");
        bean.setCode(System.currentTimeMillis() + "");
        if (StringUtils.isDigital(regName)) {
            bean.setMode(1);
        }
        NewApiHttpClient.getInstance().getVerificationImage(getApplication(), bean, new JsonHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onFinish() {
                // Runs after success and after failure, so the wait dialog is always hidden when
                // this request ends.
                uc.showWaitDialogEvent.setValue(false);
                super.onFinish();
            }

            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                LogUtils.dTag("guo..", "getMobileVerificationCode response:" + response);
                String result = response.toString();
                try {
                    // The response is reparsed from its string form. A missing or non-integer code
                    // throws into the catch below, and the screen stays as it is.
                    final int resultInt = new JSONObject(result).getInt("code");
                    if (resultInt == 0) {
                        // On code 0 the whole response is mapped to RegisterJsonBean.Resp, and its
                        // image string goes to RegisterEmailMvActivity together with the name and
                        // the temporary token.
                        String dataJson = new Gson().fromJson(result, RegisterJsonBean.Resp.class).getData().getImg();
                        Bundle bundle = new Bundle();
                        bundle.putString("name", regName);
                        bundle.putString("tempToken", token);
                        bundle.putString("captcha", dataJson);
                        startActivity(RegisterEmailMvActivity.class, bundle);

                    }
                    // Each listed code maps to one toast; a code not listed here shows nothing.
                    if (resultInt == 20003) {
                        showToast(getString(R.string.register_exist_tip));
                    }
                    if (resultInt == 10005) {//你输入的账号格式不对
                        showToast(getString(R.string.register_password_format_err));
                    }
                    if (resultInt == 10004) {
                        showToast(getString(R.string.chekcode_send_failure));
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(int statusCode, Throwable throwable, String errorResponse) {
                // Failure only logs; the dialog is still hidden by onFinish.
                LogUtils.dTag("guo..", "getMobileVerificationCode onFailure:" + errorResponse);
            }
        });
    }

    //获取手机短信码或邮箱验证码
    private void getValidCode(String token, String secret, HttpClient client) {
        // The mode is set to 0, then raised to 1 for all-digit names. Unlike the captcha bean, no
        // timestamp code is sent.
        client.setToken(token, secret);
        RegisterJsonBean bean = new RegisterJsonBean();
        bean.setAccount(regName);
        bean.setToken(token);
        bean.setType(1);
        bean.setMode(0);
        bean.setApp("ubox");
        if (StringUtils.isDigital(regName)) {
            bean.setMode(1);
        }
        NewApiHttpClient.getInstance().getVerificationCode(getApplication(), bean, new JsonHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onFinish() {
                uc.showWaitDialogEvent.setValue(false);
                super.onFinish();
            }

            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                LogUtils.dTag("guo..", "getMobileVerificationCode response:" + response);
                // Only status 200 is handled. Code 0 opens RegisterValidateMvActivity with just
                // the name, 20003 shows register_exist_tip, and any other code shows the server's
                // msg text.
                if (statusCode == 200) {
                    int code = response.optInt("code");
                    String msg = response.optString("msg");
                    if (code == 0) {
                        Bundle bundle = new Bundle();
                        bundle.putString("name", regName);
                        startActivity(RegisterValidateMvActivity.class, bundle);
                    } else if (code == 20003) {
                        getHelper().showMessage(R.string.register_exist_tip);
                    } else {
                        showToast(msg);
                    }
                }
            }


            @Override
            public void onFailure(int statusCode, Throwable throwable, String errorResponse) {
                // The raw error body is shown first, then the long network error message;
                // throwable may be null, so its message is read only when present.
                getHelper().showMessage(getString(R.string.register_fail) + "：" + errorResponse);
                String errorMessage = throwable != null ? throwable.getMessage() : null;
                if (errorMessage != null && errorMessage.contains("certificate")) {
                    //证书错误，保持HTTPS，上报信息并提示
                    new NewApiHttpClient();
                    // Device info is reported tagged getValidCode along with the name, as in the
                    // token failure path.
                    NewApiHttpClient.getInstance().sendMobileInfo(getApplication(), "getValidCode", regName);
                    getHelper().showMessageLong(R.string.login_neterror);
                } else {
                    getHelper().showMessageLong(R.string.login_neterror);
                }
                LogUtils.dTag("guo..", "getValidCode onFailure:" + errorResponse + "," + errorMessage+",statusCode="+statusCode);
            }
        });
    }

    /***************************************IM错误界面**********************************************/
    private String mInstance;
    /**
     * Set when toFeedback runs before the IM connection is up; onConnectSuccess reads it and
     * clears it.
     */
    private boolean isToFeedback=false;
    /**
     * The guest_id is the app's device id. onStart shows the loading dialog, and failure dismisses
     * it.
     */
    public void getIMGuestInfo() {
        Map<String, String> responseMap = new LinkedHashMap<String, String>();
        responseMap.put("guest_id", UbiaAppUtils.getDeviceIdByApp());
        Log.d("guo..", "guest_id :" + UbiaAppUtils.getDeviceIdByApp());
        NewApiHttpClient.getInstance().getIMGuestInfo(getApplication(), responseMap, new GsonHttpResponseHandler<ResultImGuestInfo>() {
            @Override
            public void onStart() {
                super.onStart();
                showDialog();
            }

            @Override
            public void onFailure(String error, Throwable throwable) {
                Log.d("guo..", "getIMGuestInfo onFailure:" + throwable);
                dismissDialog();
            }

            @Override
            public void onSuccess(int statusCode, ResultBase<ResultImGuestInfo> response) {
                Log.d("guo..", "getIMGuestInfo response:" + response);
                    // Token, user id and the api and ws URLs go into static Constant fields; group
                    // state and id change only when group info is present, so without it the older
                    // values stay.
                    if(response.getData()!=null){
                        Constant.tokenIM= response.getData().getToken();

                    Constant.userID = response.getData().getOpenim_user_id();
                    mInstance = response.getData().getIm_instance();
                    Constant.openim_api_url  =response.getData().getOpenim_api_url();
                    Constant.openim_ws_url  =response.getData().getOpenim_ws_url();
                    if(response.getData().getUbia_group_info()!=null){
                        Constant.Guest_Groups_State= response.getData().getUbia_group_info().getState();
                        Constant.groupID= response.getData().getUbia_group_info().getOpenim_group_id();
                    }

                    // 3 表示已登录
                    if (OpenIMClient.getInstance().getLoginStatus() != 3){
                        // When the client is not logged in, it is uninitialised and then
                        // reinitialised with the returned instance before login, so login uses the
                        // new instance.
                        OpenIMClient.getInstance().unInit();
                        IMEvent.getInstance().initOpenIM(null, mInstance);
                        loginIM();
                    } else {
                        // When already logged in under a different instance, it logs out and logs
                        // in again; under the same instance it goes straight to feedback.
                        if (!mInstance.equals(Constant.imInstance)){
                            retryLogoutIM();
                        } else {
                            toFeedback();
                        }
                    }
                }


            }
        });
    }
    /**
     * Sends country code, group id, IM instance and device model. Any success response sets the
     * group state to service_in_progress before opening feedback, whatever the response holds.
     */
    private void GuestSession() {
        Map<String, String> responseMap = new LinkedHashMap<>();
        responseMap.put("country_code", getHelper().getConfig("COUNTRYCODE"));
        responseMap.put("group_id", Constant.groupID);
        responseMap.put("im_instance", Constant.imInstance);
        responseMap.put("mobile_model", DeviceUtils.getModel());
        NewApiHttpClient.getInstance().getIMGuestSession(getApplication(), responseMap, new GsonHttpResponseHandler() {
            @Override
            public void onFailure(String error, Throwable throwable) {
                Log.d("guo..", "getIMGuestSession onFailure:" + throwable.toString());
                dismissDialog();
            }

            @Override
            public void onSuccess(int statusCode, ResultBase response) {
                Log.d("guo..", "getIMGuestSession response:" + response);
                    Constant.Guest_Groups_State = "service_in_progress";
                    toFeedback();


            }
        });
    }
    /**
     * Uses the user id and token stored by getIMGuestInfo, so it must run after those are set. A
     * group in the created state needs a guest session first; any other state goes directly to
     * feedback.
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
                Constant.isUser = false;
                if ("created".equals(Constant.Guest_Groups_State)){
                    GuestSession();
                } else {
                    toFeedback();
                }
            }
        }, Constant.userID,Constant.tokenIM);
    }
    /**
     * With connectState 1 it dismisses the dialog and opens FeedbackActivity with the group id,
     * emailPhone and kufu 1. Otherwise the dialog stays and the flag defers the navigation to
     * onConnectSuccess.
     */
    private void toFeedback() {
        if (IMEvent.getInstance().connectState == 1){
            dismissDialog();
            Bundle bundle = new Bundle();
            bundle.putString("group_id", Constant.groupID);
            bundle.putString("send_email_phone",emailPhone);
            bundle.putInt("kufu",1);
            startActivity(FeedbackActivity.class,bundle);
        } else {
            isToFeedback = true;
        }
    }
    /**
     * 跳转首页
     */
    public void gotoMain(int form) {
        Bundle bundle = new Bundle();
        // isFormLogin is true only for form 1; for example, gotoMain(0) passes false.
        bundle.putBoolean("isFormLogin", form == 1);
        startActivity(MainActivity.class, bundle);
        finish();
    }

    /**
     * Kept in a field so onDestroy can remove the exact object that onCreate added.
     */
    private MyOnConnListener myOnConnListener = new MyOnConnListener();
    private class MyOnConnListener implements OnConnListener {

        @Override
        public void onConnecting() {
        }

        @Override
        public void onConnectSuccess() {
            LogUtils.iTag(TAG, "onConnectSuccess " + OpenIMClient.getInstance().getLoginStatus());
            // Completes the navigation that toFeedback postponed, then clears the flag so a later
            // reconnection does not open feedback again.
            if (isToFeedback){
                toFeedback();
                isToFeedback = false;
            }

        }

        @Override
        public void onConnectFailed(long errCode, String errMsg) {
            // Only logs; a pending feedback flag stays set.
            LogUtils.iTag(TAG, "onConnectFailed " + OpenIMClient.getInstance().getLoginStatus());

        }

        @Override
        public void onKickedOffline() {

        }

        @Override
        public void onUserTokenExpired() {
        }
    }
    /**
     * After logout the client is uninitialised, reinitialised with mInstance and logged in again;
     * on logout error it only logs and no login is attempted.
     */
    private void retryLogoutIM() {
        OpenIMClient.getInstance().logout(new OnBase<String>() {
            @Override
            public void onError(int code, String error) {
                Log.i("lxw", "logoutIM logout");
            }

            @Override
            public void onSuccess(String data) {
                Log.i("lxw", "logoutIM onSuccess");
                OpenIMClient.getInstance().unInit();
                IMEvent.getInstance().initOpenIM(null, mInstance);
                loginIM();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the listener added in onCreate.
        IMEvent.getInstance().removeConnListener(myOnConnListener);
    }
}
