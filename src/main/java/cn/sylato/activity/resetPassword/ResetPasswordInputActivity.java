/*
 * Handles the second step of a password reset: the user enters a new password twice, and it is
 * sent with the account and type passed in by the previous screen. Each of the two fields has its
 * own show-password flag, pair of eye icons and drawable listener. Tapping a field's right-hand
 * icon flips that flag and reapplies the masking and icon. The password must pass UbiaUtil's rule
 * and match the confirmation; it is then turned into a digest and sent through ServerApiClient off
 * the main thread. A reply containing "success" opens a dialog whose button closes this screen and
 * the first reset screen.
 */
package cn.sylato.activity.resetPassword;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;

import cn.sylato.UBell.R;
import cn.sylato.base.BaseActivity;
import cn.sylato.bean.User;
import cn.sylato.manager.UserManager;
import cn.sylato.util.ActivityManager;
import cn.sylato.util.UbiaUtil;
import cn.sylato.widget.EditTextDrawable;

import com.cysatec.widget.DialogUtil;
import com.blankj.utilcode.util.LogUtils;
import com.http.Base64;
import com.http.ServerApiClient;
import com.http.hmac_sha1;
import com.sylato.serverapi.type.UbiaApiType_ResetPwdRequest;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONObject;

/**
 * 重置密码第二步
 */
public class ResetPasswordInputActivity extends BaseActivity {
    public Button passwordConfirmBtn;
    public EditTextDrawable passwordEt;//密码
    public EditTextDrawable passwordConfirmEt; //确认密码
    private Drawable showpsdOn1;
    private Drawable showpsdOff1;
    private Drawable showpsdOn2;
    private Drawable showpsdOff2;
    private String account;
    private int type;
    /**
     * Handles taps on the first field's right-hand eye icon; its left icon has no action.
     */
    EditTextDrawable.DrawableListener drawableListener1 = new EditTextDrawable.DrawableListener() {
        @Override
        public void onRight() {
            flag_showpsd1 = !flag_showpsd1;
            toggleShowpsd1();
        }

        @Override
        public void onLeft() {

        }
    };
    EditTextDrawable.DrawableListener drawableListener2 = new EditTextDrawable.DrawableListener() {
        @Override
        public void onRight() {
            // The flag is flipped before toggleShowpsd2 runs, so each tap alternates between
            // masked and shown.
            flag_showpsd2 = !flag_showpsd2;
            toggleShowpsd2();
        }

        @Override
        public void onLeft() {

        }
    };
    /**
     * False means masked; initView applies these starting values, so both fields open masked.
     */
    private boolean flag_showpsd1 = false;
    private boolean flag_showpsd2 = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityManager.getAppManager().addActivity(this);
        setContentView(R.layout.reset_password_input);
        super.onCreate(savedInstanceState);
        findById();
        setTitle(getString(R.string.login_reset));
        initView();
    }

    private void findById() {
        passwordEt = (EditTextDrawable) findViewById(R.id.password_et);
        passwordConfirmEt = (EditTextDrawable) findViewById(R.id.password_confirm_et);
        passwordConfirmBtn = (Button) findViewById(R.id.reset_password_btn);
        passwordConfirmBtn.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                resetPassword();
            }
        });
    }

    private void initView() {
        showpsdOn1 = getResources().getDrawable(R.mipmap.com_eye);
        showpsdOff1 = getResources().getDrawable(R.mipmap.com_eye_gray);
        // setCompoundDrawables draws with each drawable's own bounds, so they are set to the
        // intrinsic size here; otherwise the icons would have empty bounds.
        showpsdOn1.setBounds(0, 0, showpsdOn1.getIntrinsicWidth(), showpsdOn1.getIntrinsicHeight());
        showpsdOff1.setBounds(0, 0, showpsdOff1.getIntrinsicWidth(), showpsdOff1.getIntrinsicHeight());
        // The second field gets its own Drawable objects instead of sharing the first field's.
        showpsdOn2 = getResources().getDrawable(R.mipmap.com_eye);
        showpsdOff2 = getResources().getDrawable(R.mipmap.com_eye_gray);
        showpsdOn2.setBounds(0, 0, showpsdOn2.getIntrinsicWidth(), showpsdOn2.getIntrinsicHeight());
        showpsdOff2.setBounds(0, 0, showpsdOff2.getIntrinsicWidth(), showpsdOff2.getIntrinsicHeight());
        passwordEt.setDrawableListener(drawableListener1);
        passwordConfirmEt.setDrawableListener(drawableListener2);
        // Applies the initial false flags: both fields are masked and show the gray eye.
        toggleShowpsd2();
        toggleShowpsd1();
    }

    /**
     * 重置密码
     */
    public void resetPassword() {
        // The checks run in order: UbiaUtil.validateLoginPassword first, then an exact match with
        // the confirmation. A request is sent only if both pass.
        if (!UbiaUtil.validateLoginPassword(passwordEt.getText().toString())) {
            getHelper().showMessage(R.string.reset_password_tip);
        }else if (!passwordEt.getText().toString().equals(passwordConfirmEt.getText().toString())) {
            getHelper().showMessage(R.string.password_confirm_password_toast);
        } else {
            // The extras are read again on each submit; "type" falls back to 0 when it is absent.
            account = getIntent().getStringExtra("account");
            type=getIntent().getIntExtra("type",0);
            UbiaApiType_ResetPwdRequest request = new UbiaApiType_ResetPwdRequest();
            request.account = account;
            request.type = type;
            // The typed text is not sent as entered: it goes through hmac_sha1.getHmacSHA1, then
            // Base64 encoding, then httpClient.get_replace_str.
            request.password = httpClient.get_replace_str(new String(Base64.encode(hmac_sha1.getHmacSHA1(passwordEt.getText().toString(), ""))));
            // Lowercasing and removing spaces leave "ubox" unchanged.
            request.app = "ubox".toLowerCase().replace(" ", "");
            showWaitDialog();
            ServerApiClient.getApiService()
                    .callResetPwd(request)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        dismissWaitDialog();
                        // A null reply, or one with no text, only closes the wait dialog.
                        if (response != null && response.getText() != null) {
                            try {
                                JSONObject resp = new JSONObject(response.getText());
                                LogUtils.dTag("guo..","resetPassword response:"+resp.toString());
                                // Success is judged by the word "success" appearing anywhere in
                                // the JSON text, not by one field; otherwise the server's "msg" is
                                // shown. Text that fails to parse as JSON is only logged.
                                if(resp.toString().contains("success"))
                                    showSuccessDialog();
                                else {
                                    String msg = resp.optString("msg");
                                    getHelper().showMessage(msg);
                                }
                            } catch (Exception e) {
                                LogUtils.dTag("guo..","resetPassword response parse error:"+e.getMessage());
                            }

                        }

                    }, e -> {
                        // A transport error only closes the wait dialog and shows no message.
                        dismissWaitDialog();
                    });
        }
    }

    /**
     * 设置密码
     */
    private void savePassword() {
        // Sets the password of UserManager's current user to the text as typed and stores that
        // user back.
        User user = UserManager.getInstance().getUser();
        user.setUserPassword(passwordEt.getText().toString());
        UserManager.getInstance().setUser(user);
    }

    private void showSuccessDialog() {
        DialogUtil.getInstance().showTipDialog(this, getString(R.string.password_reset_success), getString(R.string.ok), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishResetPasswordActivity();
            }
        });
    }

    private void finishResetPasswordActivity() {
        // Asks finishActivity to close the first reset screen and this one, so the dialog's button
        // leaves both steps of the reset.
        finishActivity(ResetPasswordMainActivity.class);
        finishActivity(ResetPasswordInputActivity.class);
    }

    //改变显示状态
    private void toggleShowpsd2() {
        if (flag_showpsd2) {//显示密码
            // Only the right-hand drawable (index 2) is swapped; left, top and bottom are read
            // back and kept. Shown mode uses HideReturnsTransformationMethod so the text is plain.
            passwordConfirmEt.setCompoundDrawables(
                    passwordConfirmEt.getCompoundDrawables()[0],
                    passwordConfirmEt.getCompoundDrawables()[1],
                    showpsdOn2,
                    passwordConfirmEt.getCompoundDrawables()[3]);
            passwordConfirmEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            passwordConfirmEt.setCompoundDrawables(
                    passwordConfirmEt.getCompoundDrawables()[0],
                    passwordConfirmEt.getCompoundDrawables()[1],
                    showpsdOff2,
                    passwordConfirmEt.getCompoundDrawables()[3]);
            passwordConfirmEt.setTransformationMethod(PasswordTransformationMethod.getInstance());

        }
        // Puts the cursor back at the end after the transformation change, so further typing
        // appends.
        passwordConfirmEt.setSelection(passwordConfirmEt.getText().length());
    }

    private void toggleShowpsd1() {
        // Mirrors toggleShowpsd2 for the first field, using that field's own flag and drawables.
        if (flag_showpsd1) {//显示密码
            passwordEt.setCompoundDrawables(
                    passwordEt.getCompoundDrawables()[0],
                    passwordEt.getCompoundDrawables()[1],
                    showpsdOn1,
                    passwordEt.getCompoundDrawables()[3]);
            passwordEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            passwordEt.setCompoundDrawables(
                    passwordEt.getCompoundDrawables()[0],
                    passwordEt.getCompoundDrawables()[1],
                    showpsdOff1,
                    passwordEt.getCompoundDrawables()[3]);
            passwordEt.setTransformationMethod(PasswordTransformationMethod.getInstance());

        }
        passwordEt.setSelection(passwordEt.getText().length());
    }
}
