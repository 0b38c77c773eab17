/*
 * Drives the last registration screen: it toggles visibility of the two password fields, checks
 * the entered password, then chains two server calls. registerOnClickCommand validates the input
 * and hands off to requestTemporaryTokenAndRegister, whose success callback calls register. The
 * progress dialog shown before the first call stays up until the register call answers or either
 * call fails. On success it stores the credentials in config, posts two bus events, opens
 * LoginActivity and closes the three register screens. regName must be set before a register
 * click, because it becomes the account.
 */
package cn.sylato.mv.ui.register;

import android.app.Application;

import androidx.databinding.ObservableField;

import cn.sylato.UBell.R;
import cn.sylato.mv.app.BaseAbViewModel;
import cn.sylato.mv.data.DemoRepository;
import cn.sylato.mv.data.busevent.ConstantsEvent;
import cn.sylato.mv.ui.login.LoginActivity;
import cn.sylato.mvvm.binding.command.BindingAction;
import cn.sylato.mvvm.binding.command.BindingCommand;
import cn.sylato.mvvm.bus.RxBus;
import cn.sylato.mvvm.bus.event.SingleLiveEvent;
import cn.sylato.util.StringUtils;
import cn.sylato.util.UbiaUtil;

import com.blankj.utilcode.util.LogUtils;
import com.http.Base64;
import com.http.HttpClient;
import com.http.ServerApiClient;
import com.http.hmac_sha1;
import com.sylato.serverapi.type.UbiaApiType_GetTemporaryTokenRequest;
import com.sylato.serverapi.type.UbiaApiType_RegisterV2Request;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RegisterPasswordViewModel extends BaseAbViewModel<DemoRepository> {
    /**
     * Bound to the two password inputs; both start empty, and password2 must match password before
     * anything is sent.
     */
    public ObservableField<String> password = new ObservableField("");
    public ObservableField<String> password2 = new ObservableField("");

    /**
     * Holds one-shot events the view observes to show or hide each password field.
     */
    public UIChangeObservable uc = new UIChangeObservable();
    /**
     * Sent as rq.account, saved as LAST_USER_NAME after success, and also decides account_type.
     */
    public String regName;
    public String validate;
    private HttpClient mHttpClient = HttpClient.getInstance();

    public class UIChangeObservable {
        //密码开关观察者
        public SingleLiveEvent<Boolean> pSwitchEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Boolean> p2SwitchEvent = new SingleLiveEvent<>();
    }

    public BindingCommand passwordShowSwitchOnClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // A null value counts as false, so the first tap emits true and later taps alternate.
            uc.pSwitchEvent.setValue(uc.pSwitchEvent.getValue() == null || !uc.pSwitchEvent.getValue());
        }
    });

    public BindingCommand password2ShowSwitchOnClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Same toggle for the confirm field: null becomes true, then each tap flips the value.
            uc.p2SwitchEvent.setValue(uc.p2SwitchEvent.getValue() == null || !uc.p2SwitchEvent.getValue());
        }
    });

    public BindingCommand backOnClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            finish();
        }
    });

    public BindingCommand registerOnClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // The format check runs before the comparison, so an invalid entry shows the format
            // tip even when the two fields differ.
            if( !UbiaUtil.validateLoginPassword(password.get()))
            {
                getHelper().showMessage( R.string.reset_password_tip);
            }
            /* 验证重复输入密码是否正确 */
            else if( !password.get().equals(password2.get()))
            {
                getHelper().showMessage( getString( R.string.password_confirm_password_toast));
            }
            else if(!UbiaUtil.validateLoginPassword(password.get()))
            {
                getHelper().showMessage( R.string.reset_password_tip);
            }
            else
            {
                /* 请求token */
                requestTemporaryTokenAndRegister();
            }
        }
    });

    private void requestTemporaryTokenAndRegister()
    {
        UbiaApiType_GetTemporaryTokenRequest tokenReq = new UbiaApiType_GetTemporaryTokenRequest();
        showDialog();
        // The request runs on the io scheduler and both callbacks arrive on the main thread, where
        // the helper and dialog calls are made.
        ServerApiClient.getApiService().callGetTemporaryToken(tokenReq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe( (response)->{
                    // Only a non-null response with code 0 and data continues. The dialog is left
                    // open here because register shows it again and dismisses it when its own call
                    // finishes.
                    if( response != null && response.getCode() == 0 && response.getData() != null)
                    {
                        LogUtils.dTag("guo..","requestTemporaryToken response:"+response.getText());
                        register(response.getData().token);
                    }
                    else
                    {
                        dismissDialog();
                        getHelper().showMessage(getString(R.string.register_fail));
                    }
                }, (throwable) ->{
                    dismissDialog();
                    String errMsg = throwable.getMessage();
                    getHelper().showMessageLong(R.string.login_neterror);
                    LogUtils.dTag("guo..","TemporaryToken onFailure:,"+ errMsg);
                });
    }

    private void register(String token)
    {
        UbiaApiType_RegisterV2Request rq = new UbiaApiType_RegisterV2Request();
        rq.account = regName;
        rq.app = "ubox";
        // Falls back to "E2" when no COUNTRYCODE is saved or the saved value is empty.
        rq.lbs_code = StringUtils.isEmpty( getHelper().getConfig("COUNTRYCODE"))
                ?"E2":getHelper().getConfig("COUNTRYCODE");
        // The password is not sent as typed: its HMAC-SHA1 digest is Base64-encoded and passed
        // through get_replace_str, and that result is what the request carries.
        rq.password =
                mHttpClient.get_replace_str(new String(Base64.encode(hmac_sha1.getHmacSHA1(password.get(),
                        ""))));
        // account_type is 0 when regName passes validateEmail and 1 for anything else.
        if( UbiaUtil.validateEmail(regName))
        {
            rq.account_type = 0L;
        }
        else
        {
            rq.account_type = 1L;
        }
        showDialog();

        ServerApiClient.getApiService().callRegisterV2(rq)
                .subscribeOn( Schedulers.io() )
                .observeOn( AndroidSchedulers.mainThread() )
                .subscribe( ( response ) -> {
                    dismissDialog();
                    // A null response only closes the dialog and shows no message.
                    if( response != null )
                    {
                        LogUtils.dTag( "guo..", "registerUser response:" + response );
                        int status = response.getCode();
                        // Code 0 means registered and 20003 shows register_exist_tip. Any other
                        // code is appended to the failure text, e.g. code 5 shows register_fail
                        // followed by "：5".
                        if( status == 0)
                        {
                            getHelper().showMessage( R.string.register_success);
                            getHelper().saveConfig("LAST_USER_NAME", regName);
                            // The plain typed password is stored here, not the digest sent in the
                            // request.
                            getHelper().saveConfig("USER_PASSWORD", password.get());
                            getHelper().saveConfig("IS_CHECKED", true);
                            // Both events are posted sticky before LoginActivity is started, so
                            // they are already held when the login screen subscribes.
                            RxBus.getDefault().postSticky(ConstantsEvent.LOGIN_REG_FILLUSER_EVENT);
                            //发送消息，通知跳LoginMvActivity界面的时候show密码
                            RxBus.getDefault().postSticky(ConstantsEvent.LOGIN_REG_SHOWUSER_EVENT);
                            gotoLogin();
                        }
                        else if( status == 20003)
                        {
                            getHelper().showMessage( R.string.register_exist_tip);
                        }
                        else
                        {
                            getHelper().showMessage(getString(R.string.register_fail)+"：" + status);
                        }
                    }
                }, ( throwable ) -> {
                    dismissDialog();
                    // Errors whose message mentions hostname get the network message; all others
                    // show the failure text followed by the raw error message.
                    if(throwable.getMessage() != null && (throwable.getMessage()).contains("hostname"))
                    {
                        getHelper().showMessageLong(R.string.login_neterror);
                    }
                    else
                    {
                        showToast(getString(R.string.register_fail)+"："
                                +throwable.getMessage());
                    }
                } );
    }

    /**
     * 返回登陆
     */
    private void gotoLogin()
    {
        startActivity(LoginActivity.class);
        finishRegisterActivity();
    }

    /**
     * Closes every screen of the register flow, including this one, after LoginActivity has been
     * started.
     */
    private void finishRegisterActivity()
    {
        finishActivity(RegisterPasswordMvActivity.class);
        finishActivity(RegisterValidateMvActivity.class);
        finishActivity(RegisterNameMvActivity.class);
    }

    public RegisterPasswordViewModel(Application application,
                                     DemoRepository model) {
        super(application, model);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
