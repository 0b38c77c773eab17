/*
 * Drives the verification-code step of registration. The constructor starts a 60-second countdown
 * that keeps validCodeEnabled false; each validate click restarts that countdown, then fetches a
 * temporary token. The token's success callback stores it in the shared HttpClient and asks the
 * server to send a code to regName. The next click sends the typed code with client.getToken(), so
 * a code request must have succeeded first. A zero result code opens RegisterPasswordMvActivity
 * with the name and code, and onDestroy removes the pending countdown message.
 */
package cn.sylato.mv.ui.register;

import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import cn.sylato.UBell.R;
import cn.sylato.bean.json.RegisterJsonBean;
import cn.sylato.mv.app.BaseAbViewModel;
import cn.sylato.mv.data.DemoRepository;
import cn.sylato.mvvm.binding.command.BindingAction;
import cn.sylato.mvvm.binding.command.BindingCommand;
import cn.sylato.mvvm.bus.event.SingleLiveEvent;
import cn.sylato.util.StringUtils;

import com.blankj.utilcode.util.LogUtils;
import com.http.HttpClient;
import com.http.NewApiHttpClient;
import com.http.ServerApiClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.sylato.serverapi.type.UbiaApiType_GetTemporaryTokenRequest;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONObject;

public class RegisterValidateViewModel extends BaseAbViewModel<DemoRepository> {
    /**
     * Must be set before onCreate, which formats it into the tip text, and before any request is
     * made.
     */
    public String regName;

    public UIChangeObservable uc = new UIChangeObservable();

    /**
     * Text of the send-code button: a countdown while waiting, then the plain send label.
     */
    public ObservableField<String> validCodeTxt = new ObservableField("");
    public ObservableField<String> validCodeTxtTip = new ObservableField("");

    public ObservableField<String> validCode = new ObservableField("");
    /**
     * False while the countdown runs; set to true only when it reaches zero.
     */
    public ObservableBoolean validCodeEnabled = new ObservableBoolean(false);

    public BindingCommand backOnClickCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            finish();
        }
    });


    public BindingCommand nextOnClickCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            validVerificationCode();
        }
    });

    public BindingCommand validateOnClickCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            readyGetValidCode();
        }
    });


    //密码开关观察者
    public class UIChangeObservable
    {
        public SingleLiveEvent<Boolean> pSwitchEvent = new SingleLiveEvent<>();
    }
    public RegisterValidateViewModel(Application application, DemoRepository model) {
        super(application, model);
        // This label is replaced at once by the countdown that updateSendButton starts, so
        // validCodeEnabled stays false until the first countdown ends.
        validCodeTxt.set( getString(R.string.register_validate_send));
        updateSendButton();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        validCodeTxtTip.set(String.format( getString(R.string.register_validate_send_tip), regName));
    }

    private HttpClient client = HttpClient.getInstance();
    /*校验验证码*/
    public void validVerificationCode(){
        /* 获取输入的验证码 */
        final String validcode = validCode.get();
        // An empty or null code only shows a hint; no request is sent.
        if( TextUtils.isEmpty( validcode ) )
            getHelper().showMessage(R.string.reset_ver_code_null);
        else
        {
            RegisterJsonBean    mJsonBean = new RegisterJsonBean();
            mJsonBean.setAccount( regName );
            // Reads the token stored by getValidCode through client.setToken.
            mJsonBean.setToken( client.getToken() );
            mJsonBean.setCode(validcode );
            // Type 1 is the same type used when the code was requested in getValidCode.
            mJsonBean.setType( 1 );
            mJsonBean.setApp("ubox");
            NewApiHttpClient.getInstance().validVerificationCode(getApplication(), mJsonBean, new
                    JsonHttpResponseHandler()
            {

                @Override
                public void onStart()
                {
                    showDialog();
                    super.onStart();
                }

                @Override
                public void onSuccess(int statusCode, JSONObject response)
                {
                    dismissDialog();
                    LogUtils.dTag("guo..", "validVerificationCode response:"+response+".statusCode="+statusCode);
                    // Only HTTP 200 is inspected, and any other status just closes the dialog.
                    // Within it, a non-zero code is shown through NewApiHttpClient.showErrMsg and
                    // 0 moves on.
                    if( statusCode == 200 )
                    {
                        int resultCode = response.optInt( "code" );
                        if( resultCode != 0)
                        {
                            NewApiHttpClient.showErrMsg( getApplication(), resultCode );
                        }
                        else
                        {
                            goNextStep();
                        }
                    }
                }

                // Transport failures close the dialog and show the generic network message.
                @Override
                public void onFailure(Throwable error,
                                      JSONObject errorResponse)
                {
                    dismissDialog();
                    error.printStackTrace();
                    getHelper().showMessageLong(R.string.login_neterror);
                }
            });
        }
    }

    /**
     * 请求token，并且开始按钮倒计时并请求验证码
     */
    private void readyGetValidCode() {
        /* 开始倒计时 */
        updateSendButton();
        // The countdown restarts before the token is requested, so the button stays disabled even
        // if the request fails.
        requestTemporaryTokenAndRegister();

    }

    /**
     * 去下一步
     */
    public void goNextStep(){
        // Passes the account under "name" and the entered code under "validate" to the password
        // screen.
        Bundle bundle = new Bundle();
        bundle.putString("name", regName);
        bundle.putString("validate", validCode.get());
        startActivity(RegisterPasswordMvActivity.class, bundle);
    }

    /**
     * Seconds left in the countdown: updateSendButton resets it to 60 and the handler decrements
     * it.
     */
    private int count = 60;
    private void updateSendButton()
    {
        count = 60;
        validCodeTxt.set( String.format( getString( R.string
                .register_validate_count ), count ) );
        validCodeEnabled.set( false );
        // Queues the first tick one second later; each tick queues the next.
        handler.sendEmptyMessageDelayed( 0, 1000 );
    }

    /**
     * Each tick shows count, queues another tick, then decrements. When count is 0 it enables the
     * button, drops the "(%d)" placeholder from the label and removes the tick it just queued,
     * which ends the loop. count then stays at -1 until the next reset. Starting from 60, the
     * chain runs 61 ticks, about 61 seconds.
     */
    private Handler handler = new Handler(new Handler.Callback() {
               @Override
            public boolean handleMessage(Message msg) {
                validCodeTxt.set( String.format( getString( R.string
                        .register_validate_count ), count ) );
                handler.sendEmptyMessageDelayed( 0, 1000 );
                if( count == 0 )
                {
                    validCodeEnabled.set(true);
                    validCodeTxt.set( getString( R.string
                            .register_validate_count ).replace("(%d)","") );
                    handler.removeMessages( 0 );
                }
                count--;
                return false;
            }
        });

    /**
     * Only a code request follows: a good token response calls getValidCode, and any other
     * response is dropped with no message.
     */
    private void requestTemporaryTokenAndRegister()
    {
        UbiaApiType_GetTemporaryTokenRequest rq = new UbiaApiType_GetTemporaryTokenRequest();
        ServerApiClient.getApiService().callGetTemporaryToken(rq)
                .subscribeOn( Schedulers.io() )
                .observeOn( AndroidSchedulers.mainThread() )
                .subscribe( ( response) -> {
                    if( response != null && response.getCode() == 0 && response.getData() != null)
                    {
                        LogUtils.dTag("guo..","requestTemporaryToken response:"+response.getText());
                        getValidCode( response.getData().token, response.getData().token_secret, client );
                    }
                }, ( throwable ) -> {
                    dismissDialog();
                    String errMsg =  throwable.getMessage();
                    if(errMsg != null && errMsg.contains("hostname"))
                    {
                        getHelper().showMessageLong(R.string.login_neterror);
                    }
                    else
                    {
                        getHelper().showMessage(getString(R.string.register_fail)+"："+ errMsg);
                    }
                } );
    }

    /**
     * 获取验证码
     */
    private void getValidCode(String token, String token_secret, HttpClient client)
    {
        // Stores the token pair in the shared client; validVerificationCode later reads the token
        // back through getToken.
        client.setToken(token, token_secret);
        RegisterJsonBean mJsonBean = new RegisterJsonBean();
        mJsonBean.setAccount( regName );
        mJsonBean.setToken( token );
        mJsonBean.setType( 1 );
        mJsonBean.setMode(0);
        mJsonBean.setApp("ubox");
        // Mode is 0 by default and 1 when StringUtils.isDigital accepts regName.
        if( StringUtils.isDigital( regName ))
        {
            mJsonBean.setMode( 1 );
        }

        NewApiHttpClient.getInstance().getVerificationCode(  getApplication(), mJsonBean, new
                JsonHttpResponseHandler()
        {
            @Override
            public void onStart()
            {
                super.onStart();
            }
            // The result of the code request is only logged; the user gets no message either way.
            @Override
            public void onSuccess(int statusCode, JSONObject response)
            {
                LogUtils.dTag("guo..", "getMobileVerificationCode response:"+response);
            }
            @Override
            public void onFailure(int statusCode, Throwable error,
                                  String content)
            {
                LogUtils.dTag("guo..", "getMobileVerificationCode onFailure:"+content);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any queued countdown tick so the handler stops updating the fields after
        // destruction.
        handler.removeMessages( 0 );
    }
}
