/*
 * Collects and confirms a new account's password as the last step of registration; the account
 * name and a validation code arrive as intent extras from the earlier screens. Submitting
 * validates both fields, asks the server for a temporary token, then sends a RegisterV2 request
 * with a hashed password. A single wait dialog, shown before the token call, stays up across both
 * requests and is dismissed in whichever callback ends the chain. On success the credentials are
 * saved to config, the login screen opens and the registration screens are closed; registerUser is
 * a separate callback-based path through HttpClient.
 */
package cn.sylato.activity.register;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import cn.sylato.UBell.R;
import cn.sylato.UbiaApplication;
import cn.sylato.activity.LoginActivity;
import cn.sylato.base.BaseActivity;
import cn.sylato.mv.utils.UbiaAppUtils;
import cn.sylato.util.ActivityManager;
import cn.sylato.util.StringUtils;
import cn.sylato.util.UbiaUtil;
import cn.sylato.widget.DialogUtil;

import com.blankj.utilcode.util.LogUtils;
import com.http.Base64;
import com.http.HttpClient;
import com.http.ServerApiClient;
import com.http.hmac_sha1;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.sylato.serverapi.type.UbiaApiType_GetTemporaryTokenRequest;
import com.sylato.serverapi.type.UbiaApiType_RegisterV2Request;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONObject;

public class RegisterPasswordActivity extends BaseActivity
{
    public EditText regPasswordEdit;
    public EditText regRepeatPasswordEdit;
    public Button registerBtn;
    public ImageView eyeImg;
    public ImageView eyeImgConfirm;

    private ProgressDialog waitProgressDialog;
    /**
     * Filled from the "name" and "validate" intent extras in onCreate; each is null if the extra
     * is absent.
     */
    private String regName;
    private String validate;
    /**
     * Created lazily by showWaitDialog and reused, so repeated show calls never stack several
     * dialogs.
     */
    private ProgressDialog progressDialog;
    /**
     * Visibility state per field; false means the next eye tap reveals that field's text.
     */
    private boolean flag_showpsd1 = false;
    private boolean flag_showpsd2 = false;

    /**
     * Shared HttpClient instance, used both to post-process the hashed password and for the
     * registerUser request.
     */
    private HttpClient mHttpClient = HttpClient.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // The activity is added to the app manager before its layout is set.
        ActivityManager.getAppManager().addActivity(this);
        setContentView(R.layout.activity_register_password);
        super.onCreate(savedInstanceState);
        // Must run after setContentView, because it looks views up in this layout and also wires
        // the register button.
        findById();

        Intent intent = getIntent();
        regName = intent.getStringExtra("name");
        validate = intent.getStringExtra("validate");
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
    }

    /**
     * showPsd true switches to HideReturnsTransformationMethod so the text is readable, false
     * masks it again; the icon is swapped to match.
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

    View.OnClickListener eyeOnClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            // The flag is flipped before use, so the first tap shows the password and the second
            // hides it.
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


    private void findById()
    {
        regPasswordEdit = (EditText) findViewById(R.id.reg_password_edit);
        regRepeatPasswordEdit = (EditText) findViewById(R.id.reg_repeat_password_edit);
        registerBtn = (Button) findViewById(R.id.register_btn);
        eyeImg = (ImageView)findViewById(R.id.eye_img);
        eyeImgConfirm = (ImageView)findViewById(R.id.eye_img_confirm);
        registerBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                startDoRegister();
            }
        });
    }



    /**
     * The rule check runs before the match check, so a password that fails the rule gets the rule
     * tip even when the two fields also differ; only when both checks pass does any network call
     * start.
     */
    public void startDoRegister()
    {
        if (!UbiaUtil.validateLoginPassword(regPasswordEdit.getText().toString()))
        {
            getHelper().showMessage(R.string.reset_password_tip);
        } else if (!regPasswordEdit.getText().toString().equals(regRepeatPasswordEdit.getText().toString()))
        {
            // For example "abc12345" against "abc1234" passes the rule check but fails here and
            // shows the confirm-mismatch toast.
            getHelper().showMessage(getString(R.string.password_confirm_password_toast));
        } else if (!UbiaUtil.validateLoginPassword(regPasswordEdit.getText().toString()))
        {
            getHelper().showMessage(R.string.reset_password_tip);
        } else
        {
            requestTemporaryTokenAndRegister();
        }
    }


    private void register(String token)
    {
        String password;
        UbiaApiType_RegisterV2Request requestBody = new UbiaApiType_RegisterV2Request();
        requestBody.account = regName;
        requestBody.app = "ubox";
        // Falls back to "E2" when no COUNTRYCODE has been saved in config.
        requestBody.lbs_code = StringUtils.isEmpty(getHelper().getConfig("COUNTRYCODE")) ? "E2" : getHelper().getConfig("COUNTRYCODE");
        // The typed password is never sent as is: its HMAC-SHA1 digest is Base64-encoded and then
        // passed through get_replace_str before going into the request.
        password = new String(Base64.encode(hmac_sha1.getHmacSHA1(regPasswordEdit.getText().toString(), "")));
        requestBody.password = mHttpClient.get_replace_str(password);

        // Accounts that pass the email check are sent as type 0, any other account as type 1.
        if (UbiaUtil.validateEmail(regName))
        {
            requestBody.account_type = 0L;
        } else
        {
            requestBody.account_type = 1L;
        }
        // Reuses the dialog already shown by requestTemporaryTokenAndRegister, so no second dialog
        // appears.
        showWaitDialog();
        // The request runs on the io scheduler, and results come back on the main thread because
        // the callbacks touch dialogs and views.
        ServerApiClient.getApiService()
                .callRegisterV2(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response ->
                {
                    dismissWaitDialog();
                    // A null response only closes the dialog, with no message shown.
                    if (response != null)
                    {
                        LogUtils.dTag("guo..", "registerUser response:" + response);
                        int result = response.getCode();
                        // Code 0 means success; any other code is appended to the failure text,
                        // e.g. code 5 shows the register_fail string followed by "：5".
                        if (result == 0)
                        {
                            getHelper().showMessage(R.string.register_success);
                            getHelper().saveConfig("LAST_USER_NAME", regName);
                            // Stores the password exactly as typed, not the hashed form sent to
                            // the server, together with the account name and IS_CHECKED set to
                            // true.
                            getHelper().saveConfig("USER_PASSWORD", regPasswordEdit.getText().toString());
                            getHelper().saveConfig("IS_CHECKED", true);
                            gotoLogin();
                        } else
                        {
                            getHelper().showMessage(getString(R.string.register_fail) + "：" + result);
                        }
                    }
                }, throwable ->
                {
                    dismissWaitDialog();
                    // Transport or parsing errors show the throwable's message after the failure
                    // text.
                    getHelper().showMessage(getString(R.string.register_fail) + "：" + throwable.getMessage());
                });


    }

    /**
     * First step of the submit chain; on success the wait dialog is left showing and register
     * takes over dismissing it.
     */
    private void requestTemporaryTokenAndRegister()
    {
        UbiaApiType_GetTemporaryTokenRequest requestBody = new UbiaApiType_GetTemporaryTokenRequest();
        showWaitDialog();
        ServerApiClient.getApiService()
                .callGetTemporaryToken(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response ->
                {
                    // Proceeds only when the response exists, reports code 0 and carries data;
                    // every other case falls to the else branch.
                    if (response != null && response.getCode() == 0 && response.getData() != null)
                    {
                        if (response.getData() != null)
                        {
                            LogUtils.dTag("guo..", "requestTemporaryToken response:" + response.getText());
                            String token = response.getData().token;

                            register(token);

                        }
                    } else
                    {
                        dismissWaitDialog();
                        // Unlike the error branch, this failure message carries no code or reason.
                        getHelper().showMessage(R.string.register_fail);
                    }
                }, throwable ->
                {
                    dismissWaitDialog();
                    String errorText = throwable.getMessage();
                    getHelper().showMessage(getString(R.string.register_fail) + "：" + errorText);
                    LogUtils.dTag("guo..", "TemporaryToken onFailure:,"  + errorText);
                });
    }

    /**
     * Alternative registration over HttpClient that sends the password in plain form together with
     * the validate code and a string account type, "0" or "1".
     */
    protected void registerUser()
    {
        String account;
        String password;
        String appCode;
        String accountType;
        account = regName;
        // Trimmed here, so the password saved on success can differ from the one stored by
        // register when the input has surrounding spaces.
        password = regPasswordEdit.getText().toString().trim();
        appCode = validate;
        accountType = UbiaUtil.validateEmail(account) ? "0" : "1";
        mHttpClient.regsirterUser(account, password, appCode, accountType, new JsonHttpResponseHandler()
        {
            @Override
            public void onStart()
            {
                // The dialog appears when the request starts rather than before the call.
                showWaitDialog();
                super.onStart();
            }

            @Override
            public void onSuccess(int statusCode, JSONObject response)
            {
                super.onSuccess(statusCode, response);
                dismissWaitDialog();
                LogUtils.dTag("guo..", "registerUser response:" + response.toString());
                if (response.toString() != null)
                {
                    // Success needs both state true and reason 0; otherwise the reason number is
                    // shown, 0 when the key is missing.
                    if (response.optBoolean("state") && response.optInt("reason") == 0)
                    {
                        getHelper().showMessage(R.string.register_success);
                        getHelper().saveConfig("LAST_USER_NAME", account);
                        getHelper().saveConfig("USER_PASSWORD", password);
                        getHelper().saveConfig("IS_CHECKED", true);
                        gotoLogin();
                    } else
                    {
                        getHelper().showMessage(getString(R.string.register_fail) + "：" + response.optInt("reason"));
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Throwable error, JSONObject response)
            {
                super.onFailure(statusCode, error, response);
                dismissWaitDialog();
                // a failed request may carry no JSON body
                getHelper().showMessage(getString(R.string.register_fail) + "：" + (response != null ? response.optInt("reason") : statusCode));
            }
        });
    }

    private void gotoLogin()
    {
        Intent intent = new Intent();
        // The login screen is chosen by isXega, between two LoginActivity classes in different
        // packages.
        if (UbiaAppUtils.isXega())
        {
            intent.setClass(this, LoginActivity.class);
        } else
        {
            intent.setClass(this, cn.sylato.mv.ui.login.LoginActivity.class);
        }
        startActivity(intent);
        // Closes the password, validate and name screens so that Back from the login screen cannot
        // return into the finished registration flow.
        finishRegisterActivity();
    }

    private void finishRegisterActivity()
    {
        finishActivity(RegisterPasswordActivity.class);
        finishActivity(RegisterValidateActivity.class);
        finishActivity(RegisterNameActivity.class);
    }

    @Override
    public void showWaitDialog()
    {
        // The dialog is built once on first use and shown again on later calls.
        if (progressDialog == null)
        {
            progressDialog = new DialogUtil().showProgressDialog(this, getString(R.string.com_wait));
        }
        progressDialog.show();
    }

    @Override
    public void dismissWaitDialog()
    {
        // Checking isShowing makes repeated dismiss calls from several callbacks harmless no-ops.
        if (progressDialog != null && progressDialog.isShowing())
        {
            progressDialog.dismiss();
        }
    }
}
