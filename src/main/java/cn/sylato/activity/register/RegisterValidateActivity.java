/*
 * Runs the registration code-check screen. It shows which account the code went to, counts down
 * before a code can be resent, and sends the typed code for checking. A resend first fetches a
 * temporary token through ServerApiClient and stores it on the shared HttpClient. Only then does
 * it ask NewApiHttpClient to send a code. The check reads that same token back from HttpClient, so
 * it relies on a resend having set one. A Handler drives the countdown by posting itself one
 * message per second, and an accepted code passes the account name and code on to
 * RegisterPasswordActivity.
 */
package cn.sylato.activity.register;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.sylato.UBell.R;
import cn.sylato.base.BaseActivity;
import cn.sylato.bean.json.RegisterJsonBean;
import cn.sylato.util.ActivityManager;
import cn.sylato.util.StringUtils;
import cn.sylato.util.UbiaUtil;

import com.blankj.utilcode.util.LogUtils;
import com.http.HttpClient;
import com.http.NewApiHttpClient;
import com.http.ServerApiClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.sylato.serverapi.type.UbiaApiType_GetTemporaryTokenRequest;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONObject;

/**
 * 注册验证
 */
public class RegisterValidateActivity extends BaseActivity {
    public TextView mValidCode;
    public EditText regValidateEdit;
    public Button validBtn;
    public Button sendValidBtn;
    private String regName;
    /**
     * Seconds left before a resend is allowed; updateSendButton resets it to 60 and each handler
     * tick lowers it by one.
     */
    private int count = 60;
    /**
     * Shared singleton: getValidCode writes the token into it and validVerificationCode reads it
     * back.
     */
    private HttpClient client = HttpClient.getInstance();

    /**
     * token
     */
    private String tempToken;

    /**
     * Each tick shows the count, schedules the next tick one second later and then decrements. On
     * the tick that shows 0, the tick just scheduled is removed, so the chain stops and the button
     * is re-enabled with its send label. The count is left at -1 until the next reset.
     */
    private Handler handler = new Handler(new Handler.Callback() {

        public boolean handleMessage(Message msg) {
            sendValidBtn.setText(String.format(getString(R.string.register_validate_count), count));
            handler.sendEmptyMessageDelayed(0, 1000);
            if (count == 0) {
                sendValidBtn.setEnabled(true);
                sendValidBtn.setText(R.string.register_validate_send);
                handler.removeMessages(0);
            }
            count--;
            return false;
        }
    });

    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityManager.getAppManager().addActivity(this);
        setContentView(R.layout.activity_register_validate);
        super.onCreate(savedInstanceState);
        findById();
        // Account name from the previous screen; it appears in the tip, is sent with both requests
        // and is passed on to the next step.
        regName = getIntent().getStringExtra("name");
        mValidCode.setText(String.format(getString(R.string.register_validate_send_tip), regName));
        // Starts the 60-second lockout on entry; no code request is sent from here.
        updateSendButton();
        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 初始化UI
     */
    private void findById() {
        mValidCode = findViewById(R.id.reg_validate_tip_tv);
        regValidateEdit = findViewById(R.id.reg_validate_edit);
        validBtn = findViewById(R.id.reg_validate_btn);
        sendValidBtn = findViewById(R.id.reg_validate_count_btn);
        sendValidBtn.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                getVerificationCode();
            }
        });
        validBtn.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                validVerificationCode();
            }
        });
    }

    /**
     * 获取验证码方法
     */
    public void getVerificationCode() {
        readyGetValidCode();
    }

    /**
     * 验证码 方法
     */
    public void validVerificationCode() {
        // An empty code is rejected locally and no request is sent.
        if (TextUtils.isEmpty(regValidateEdit.getText().toString())) {
            getHelper().showMessage(R.string.reset_ver_code_null);
        } else {
            RegisterJsonBean requestBean = new RegisterJsonBean();
            requestBean.setAccount(regName);
            // The token comes from the shared client, as set by getValidCode during a resend.
            requestBean.setToken(client.getToken());
            requestBean.setCode(regValidateEdit.getText().toString());
            requestBean.setType(1); // 注册校验 1
            requestBean.setApp("ubox");

            NewApiHttpClient.getInstance().validVerificationCode(this, requestBean, new JsonHttpResponseHandler() {

                @Override
                public void onStart() {
                    showWaitDialog();
                    super.onStart();
                }

                public void onSuccess(int statusCode, org.json.JSONObject response) {
                    dismissWaitDialog();
                    LogUtils.dTag("guo..","validVerificationCode response:"+response+".statusCode="+statusCode);
                    // Only HTTP 200 is acted on: a body "code" of 0 means accepted, and any other
                    // value goes to showErrMsg. Any other status only closes the dialog.
                    if(statusCode==200) {
                        int code = response.optInt("code");
                        if (code != 0) {
                            NewApiHttpClient.showErrMsg(RegisterValidateActivity.this, code);
                        } else {
                            goNextStep();
                        }
                    }
                }
                @Override
                public void onFailure(Throwable e, JSONObject errorResponse) {
                    e.printStackTrace();
                    dismissWaitDialog();
                    getHelper().showMessage(getString(R.string.register_fail)+"："+e.getMessage());
                }
            });
        }
    }

    public void goNextStep(){
        Intent intent = new Intent();
        intent.putExtra("name", regName);
        intent.putExtra("validate", regValidateEdit.getText().toString());
        intent.setClass(this, RegisterPasswordActivity.class);
        // The intent is built first, but when UbiaUtil.isDoubleClick reports a repeat tap the
        // method returns without starting the password screen.
        if (UbiaUtil.isDoubleClick()) {
            return;
        }
        startActivity(intent);
    }

    /**
     * 重新获取数字按钮
     */
    private void updateSendButton() {
        count = 60;
        sendValidBtn.setText(String.format(getString(R.string.register_validate_count), count));
        // Keeping the button disabled blocks another resend, and with it a second tick chain,
        // until the countdown finishes.
        sendValidBtn.setEnabled(false);
        handler.sendEmptyMessageDelayed(0, 1000);
    }

    /*
     * 1 获取token
     */
    private void requestTemporaryTokenAndRegister() {

        UbiaApiType_GetTemporaryTokenRequest request = new UbiaApiType_GetTemporaryTokenRequest();
        ServerApiClient.getApiService()
                .callGetTemporaryToken(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // A non-zero code or missing data ends here with nothing shown to the user.
                    if (response != null && response.getCode() == 0) {
                        if (response.getData() != null) {
                            LogUtils.dTag("guo..","requestTemporaryToken response code:"+response.getCode());
                            String token = response.getData().token;
                            String tokenSecret = response.getData().token_secret;

                            // The token reaches getValidCode as a parameter; tempToken is assigned
                            // only after that call returns.
                            getValidCode(token,tokenSecret,client);
                            tempToken = token;
                        }
                    }

                }, e -> {
                    dismissWaitDialog();
                    String msg = e.getMessage();
                    // Errors whose message mentions "hostname" show the network-error toast; all
                    // others show the registration failure text with the message.
                    if(msg!=null&&msg.contains("hostname")) {
                        showToastTip(getString(R.string.login_neterror));
                    }
                    else {
                        getHelper().showMessage(getString(R.string.register_fail)+"："+msg);
                    }

                });
    }


    @Override
    protected void onDestroy() {
        // Drops the pending tick so the countdown stops touching the button once the screen is
        // destroyed.
        handler.removeMessages(0);
        super.onDestroy();
    }

    private void getValidCode(String token,String tokenSecret,HttpClient client){

        // Must run before the request, because validVerificationCode later reads this token
        // through client.getToken().
        client.setToken(token,tokenSecret);

        RegisterJsonBean requestBean = new RegisterJsonBean();
        requestBean.setAccount(regName);
        requestBean.setToken(token);
        requestBean.setType(1); // 注册校验 1
        requestBean.setMode(0); // 0表示邮箱验证
        requestBean.setApp("ubox");
        // Mode stays 0 unless StringUtils.isDigital returns true for the name, which switches it
        // to 1.
        if (StringUtils.isDigital(regName)) {
            requestBean.setMode(1); // 手机号
        }
        NewApiHttpClient.getInstance().getVerificationCode(this, requestBean, new JsonHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
            }

            public void onSuccess(int statusCode, org.json.JSONObject response) {
                LogUtils.dTag("guo..","getMobileVerificationCode response:"+response);
                // The server's "msg" is shown on every successful HTTP reply, whatever its code;
                // failures are only logged.
                getHelper().showMessage(response.optString("msg"));
            }

            public void onFailure(int statusCode, Throwable error, String content) {
                LogUtils.dTag("guo..","getMobileVerificationCode onFailure:"+content);
            }
        });
    }
    /*
     * 2 获取数据（邮箱验证码）
     */
    private void readyGetValidCode() {
        // The countdown starts before the token request, so the button stays locked even if the
        // token or code request later fails.
        updateSendButton();
        requestTemporaryTokenAndRegister();
    }
}
