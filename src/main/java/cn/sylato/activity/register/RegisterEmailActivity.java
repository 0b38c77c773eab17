/*
 * Runs the final step of email registration: it takes the account name, a captcha image URL and a
 * temporary token from the launching intent, shows the captcha, and collects a password (entered
 * twice) and the captcha answer. When the register button is tapped, the two passwords are checked
 * and a register request is sent through the Rx-based server API. Success shows a dialog that
 * saves the login details, opens a login screen and closes the registration activities. Tapping
 * the captcha image fetches a fresh temporary token and then a new captcha image, at most once
 * every two seconds. A single lazily created progress dialog is shared by these requests.
 */
package cn.sylato.activity.register;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sylato.UBell.R;
import cn.sylato.activity.LoginActivity;
import cn.sylato.base.BaseActivity;
import cn.sylato.bean.json.RegisterJsonBean;
import cn.sylato.mv.utils.UbiaAppUtils;
import cn.sylato.util.ActivityManager;
import cn.sylato.util.StringUtils;
import cn.sylato.util.UbiaUtil;

import com.cysatec.widget.DialogUtil;
import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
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

public class RegisterEmailActivity extends BaseActivity
{
    public ImageView codeImg;
    public TextView refreshBtn;
    public EditText regPasswordEdit;
    public EditText regRepeatPasswordEdit;
    public EditText regValidateEdit;

    public ImageView eyeImg;

    public ImageView eyeImgConfirm;


    private ProgressDialog waitProgressDialog;
    private String regName;
    private String url;
    private String tempToken;

    /**
     * Minimum gap in milliseconds between two captcha refreshes accepted by getValidCode().
     */
    private int retryTime = 2000;
    /**
     * Time of the last accepted captcha refresh. It starts at 0, so the first tap is always
     * accepted.
     */
    private long lastTime;
    /**
     * Shared HTTP client; the captcha request stores the new temporary token and secret on it
     * before the image is fetched.
     */
    private HttpClient client = HttpClient.getInstance();

    private ProgressDialog progressDialog;
    private Drawable showpsdOn1, showpsdOn2, showpsdOff1, showpsdOff2;
    /**
     * Visibility states for the password and confirm fields; false means masked. They are toggled
     * by the two eye listeners.
     */
    private boolean flag_showpsd1 = false;
    private boolean flag_showpsd2 = false;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // The layout is set before findById() so that the view lookups find their widgets.
        // initView() must come after findById() because it uses the eye images and codeImg.
        ActivityManager.getAppManager().addActivity(this);
        setContentView(R.layout.activity_register_emil);
        super.onCreate(savedInstanceState);
        findById();
        Intent intent = getIntent();
        regName = intent.getStringExtra("name");
        // The captcha extra holds the URL of the first captcha image, which initView() loads into
        // codeImg.
        url = intent.getStringExtra("captcha");
        tempToken = intent.getStringExtra("tempToken");
        initView();
    }

    private void findById()
    {
        regPasswordEdit = (EditText) findViewById(R.id.reg_password_edit);
        regRepeatPasswordEdit = (EditText) findViewById(R.id.reg_repeat_password_edit);
        regValidateEdit = (EditText) findViewById(R.id.reg_validate_edit);
        refreshBtn = (TextView) findViewById(R.id.refresh_tv);
        codeImg = (ImageView) findViewById(R.id.code_img);
        eyeImg = (ImageView) findViewById(R.id.eye_img);
        eyeImgConfirm = (ImageView) findViewById(R.id.eye_img_confirm);

        findViewById(R.id.register_btn).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                goNextStep();
            }
        });
        findViewById(R.id.code_img).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                getValidCode();
            }
        });
    }


    /**
     * Checks the password rule first, then that both fields match. Only when both pass is
     * register() called, so each tap shows at most one message.
     */
    public void goNextStep()
    {
        if (!UbiaUtil.validateLoginPassword(regPasswordEdit.getText().toString()))
        {
            getHelper().showMessage(R.string.reset_password_tip);
        } else if (!regPasswordEdit.getText().toString().equals(regRepeatPasswordEdit.getText().toString()))
        {
            getHelper().showMessage(getString(R.string.password_confirm_password_toast));
        } else
        {
            register();
        }
    }

    /**
     * Throttles captcha refreshes. For example, a tap at 10000 ms is accepted and lastTime becomes
     * 10000; a tap at 11500 gives 1500, which is not over 2000, so it is ignored; a tap at 12001
     * gives 2001 and is accepted. lastTime is updated as soon as the request starts, whatever its
     * outcome.
     */
    public void getValidCode()
    {
        long time = System.currentTimeMillis();
        if (time - lastTime > retryTime)
        {
            requestTemporaryTokenAndRegister();
            lastTime = time;
        }
    }

    /**
     * Kept as a field so the dialog's own button listener can dismiss it.
     */
    private Dialog showTipDialog;

    /**
     * Builds the register request from the name passed in, the country code and the typed captcha.
     * The password is never sent as typed: it is HMAC-SHA1 hashed, Base64 encoded and then passed
     * through get_replace_str().
     */
    private void register()
    {
        String password;
        UbiaApiType_RegisterV3Request requestBody = new UbiaApiType_RegisterV3Request();
        requestBody.account = regName;
        requestBody.account_type = 0;
        // Falls back to "E2" when no COUNTRYCODE config value is saved or it is empty.
        requestBody.lbs_code = StringUtils.isEmpty(getHelper().getConfig("COUNTRYCODE")) ? "E2" : getHelper().getConfig("COUNTRYCODE");
        requestBody.app = "ubox";
        password = new String(Base64.encode(hmac_sha1.getHmacSHA1(regPasswordEdit.getText().toString(), "")));
        requestBody.password = HttpClient.getInstance().get_replace_str(password);
        requestBody.captcha = regValidateEdit.getText().toString();

        showWaitDialog();
        ServerApiClient.getApiService()
                .callRegisterV3(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response ->
                {
                    dismissWaitDialog();
                    // If the response is null, the wait dialog closes and nothing else is shown.
                    if (response != null)
                    {
                        LogUtils.dTag("guo..", "registerUser response:" + response);
                        int result = response.getCode();
                        try
                        {
                            // A code of 0 is success; 10008 is passed to
                            // NewApiHttpClient.showErrMsg(); any other code is shown after the
                            // register-fail text.
                            if (result == 0)
                            {
                                String success = getString(R.string.register_success) + String.format(getString(R.string.register_success_mail), regName);

                                showTipDialog = DialogUtil.getInstance().showTipDialog(this, success, getString(R.string.ok), new View.OnClickListener()
                                {

                                    @Override
                                    public void onClick(View arg0)
                                    {
                                        showTipDialog.dismiss();
                                        // Saves the name, the typed password and a checked flag
                                        // before leaving, so the login screen can read them from
                                        // config.
                                        getHelper().saveConfig("LAST_USER_NAME", regName);
                                        getHelper().saveConfig("USER_PASSWORD", regPasswordEdit.getText().toString());
                                        getHelper().saveConfig("IS_CHECKED", true);
                                        gotoLogin();
                                    }
                                });
                            } else if (result == 10008)
                            {
                                NewApiHttpClient.showErrMsg(this, result);
                            } else
                            {
                                getHelper().showMessage(getString(R.string.register_fail) + "：" + result);
                            }
                        } catch (Exception e)
                        {

                        }
                    }
                }, throwable ->
                {
                    // Network or parsing errors end here and show the throwable's message after
                    // the register-fail text.
                    dismissWaitDialog();
                    getHelper().showMessage(getString(R.string.register_fail) + "：" + throwable.getMessage());
                });


    }

    /**
     * Despite its name, this only requests a temporary token and then a new captcha image;
     * registration happens separately in register(). The new token is also stored in tempToken.
     */
    private void requestTemporaryTokenAndRegister()
    {
        UbiaApiType_GetTemporaryTokenRequest requestBody = new UbiaApiType_GetTemporaryTokenRequest();
        ServerApiClient.getApiService()
                .callGetTemporaryToken(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response ->
                {
                    if (response != null && response.getCode() == 0)
                    {
                        if (response.getData() != null)
                        {
                            LogUtils.dTag("guo..", "requestTemporaryToken response:" + response.getText());
                            String token = response.getData().token;
                            String tokenSecret = response.getData().token_secret;
                            getValidCode(token, tokenSecret, client);
                            this.tempToken = token;

                        }
                    }
                }, throwable ->
                {
                    dismissWaitDialog();
                    String errorText = throwable.getMessage();
                    // The message text is inspected: a message containing "hostname" shows the
                    // network-error toast, while any other message, or none, shows the
                    // register-fail message.
                    if (errorText != null && errorText.contains("hostname"))
                    {
                        showToastTip(getString(R.string.login_neterror));
                    } else
                    {
                        getHelper().showMessage(getString(R.string.register_fail) + "：" + errorText);
                    }
                });
    }

    /**
     * UbiaAppUtils.isXega() decides which of the two login activities is opened.
     */
    private void gotoLogin()
    {
        Intent intent = new Intent();
        if (UbiaAppUtils.isXega())
        {
            intent.setClass(this, LoginActivity.class);
        } else
        {
            intent.setClass(this, cn.sylato.mv.ui.login.LoginActivity.class);
        }
        startActivity(intent);
        finishRegisterActivity();
    }

    /**
     * Asks to finish each of the four registration-step activities, including this one, so Back
     * from the login screen does not return into the flow.
     */
    private void finishRegisterActivity()
    {
        finishActivity(RegisterPasswordActivity.class);
        finishActivity(RegisterValidateActivity.class);
        finishActivity(RegisterNameActivity.class);
        finishActivity(RegisterEmailActivity.class);
    }


    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }


    /**
     * Stores the token pair on the shared client, then asks for a captcha image for regName. Mode
     * 1 is set only when the name is all digits. The code field carries the current time in
     * milliseconds.
     */
    private void getValidCode(String token, String secretString, HttpClient client)
    {
        client.setToken(token, secretString);
        RegisterJsonBean bean = new RegisterJsonBean();
        bean.setAccount(regName);
        bean.setToken(token);
        bean.setType(1);
        bean.setApp("ubox");
        bean.setCode("" + System.currentTimeMillis());
        if (StringUtils.isDigital(regName))
        {
            bean.setMode(1);
        }
        NewApiHttpClient.getInstance().getVerificationImage(this, bean, new JsonHttpResponseHandler()
        {
            @Override
            public void onStart()
            {
                super.onStart();
            }

            @Override
            public void onSuccess(int statusCode, JSONObject response)
            {
                LogUtils.dTag("guo..", "getMobileVerificationCode response:" + response);
                String content = response.toString();
                try
                {
                    // The body is parsed twice: first to read the code, then with Gson into
                    // RegisterJsonBean.Resp to get the image URL. This happens only when the code
                    // is 0; any other code leaves the old image in place.
                    JSONObject dataRsp = new JSONObject(content);
                    int result = dataRsp.getInt("code");
                    if (result == 0)
                    {
                        RegisterJsonBean.Resp resp = new Gson().fromJson(content, RegisterJsonBean.Resp.class);
                        String url = resp.getData().getImg();
                        Glide.with(RegisterEmailActivity.this).load(url).into(codeImg);
                    }
                } catch (Exception e)
                {
                }
            }

            @Override
            public void onFailure(int statusCode, Throwable error, String content)
            {
                // A failed request is only logged, so the current captcha image stays on screen.
                LogUtils.dTag("guo..", "getMobileVerificationCode onFailure:" + content);
            }
        });
    }

    @Override
    public void showWaitDialog()
    {
        // The dialog is created on first use and reused on later calls.
        if (progressDialog == null)
        {
            progressDialog = new cn.sylato.widget.DialogUtil().showProgressDialog(this, getString(R.string.com_wait));
        }
        progressDialog.show();
    }

    @Override
    public void dismissWaitDialog()
    {
        try
        {
            {
                // Dismisses only a dialog that exists and is showing, so it can be called even
                // when showWaitDialog() was never called.
                if (progressDialog != null && progressDialog.isShowing())
                {
                    progressDialog.dismiss();
                }
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private void initView()
    {

        eyeImg.setOnClickListener(eyeOnClickListener);
        eyeImgConfirm.setOnClickListener(eyeConfirmOnClickListener);
        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                finish();
            }
        });
        Glide.with(this).load(url).into(codeImg);
    }


    View.OnClickListener eyeOnClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            flag_showpsd1 = !flag_showpsd1;
            toggleShowpsd(flag_showpsd1, regPasswordEdit, eyeImg);
        }
    };

    View.OnClickListener eyeConfirmOnClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            flag_showpsd2 = !flag_showpsd2;
            toggleShowpsd(flag_showpsd2, regRepeatPasswordEdit, eyeImgConfirm);
        }
    };


    /**
     * Switches the field between plain and masked text and swaps the eye icon to match. showPsd is
     * the newly toggled flag.
     */
    private void toggleShowpsd(boolean showPsd, EditText password, ImageView view)
    {
        if (showPsd)
        {
            // 显示密码
            password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            view.setBackgroundResource(R.mipmap.com_password_show);
        } else
        {
            // 隐藏密码
            password.setTransformationMethod(PasswordTransformationMethod.getInstance());
            view.setBackgroundResource(R.mipmap.com_password_hidden);
        }
        // 切换后，光标仍然在编辑区最后
        password.setSelection(password.getText().length());
    }

}
