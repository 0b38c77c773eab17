/*
 * Runs the login screen. The view model raises events for password visibility, a retry countdown,
 * country selection, keyboard hiding and a guest prompt, and this activity answers each one by
 * updating the bound views or opening a screen. initData sets up the screen: it may hide
 * third-party login, creates the Amazon request context and the LoginAuthUtil helper, builds the
 * register link text and asks the view model to fill in saved user details. LoginAuthUtil reports
 * progress and results back through the callback methods. Any activity result that is not a
 * successful country pick is passed on to its callback manager.
 */
package cn.sylato.mv.ui.login;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import cn.sylato.UBell.R;
import cn.sylato.UbiaApplication;
import cn.sylato.activity.CountryListActivity;
import cn.sylato.mv.app.AppViewModelFactory;
import cn.sylato.mv.utils.UbiaAppUtils;
import cn.sylato.mvvm.base.BaseActivity;
import cn.sylato.ubox.databinding.ActivityMvLoginBinding;
import cn.sylato.util.LoginAuthUtil;
import cn.sylato.util.StringUtils;
import cn.sylato.util.UbiaUtil;
import cn.sylato.widget.DialogUtil;

import com.amazon.identity.auth.device.AuthError;
import com.amazon.identity.auth.device.api.workflow.RequestContext;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.sylato.country.Country;

/**
 * @func 功能说明 登录界面
 */
public class LoginActivity extends BaseActivity<ActivityMvLoginBinding, LoginViewModel>
        implements LoginAuthUtil.LoginAuthResultCallBack {

    /**
     * Request code for the country list; onActivityResult matches on it to tell a country pick
     * apart from auth results.
     */
    private static final int GOTOCOUNTRY = 111;
    private LoginAuthUtil loginAuthUtil;
    /**
     * Set only in initAmazon, which initData calls; onResume uses it without a null check.
     */
    private RequestContext requestContext;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_mv_login;
    }

    @Override
    public int initVariableId() {
        return 1;
    }

    @Override
    public LoginViewModel initViewModel() {
        //使用自定义的ViewModelFactory来创建LoginViewModel
        AppViewModelFactory factory = AppViewModelFactory.getInstance(getApplication());
        return ViewModelProviders.of(this, factory).get(LoginViewModel.class);
    }

    @Override
    public void initViewObservable() {
        //监听ViewModel中密码开关状态的改变
        viewModel.uc.pSwitchEvent.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                boolean isShowPas = viewModel.uc.pSwitchEvent.getValue();
                //同步ViewModel中的boolean值到View
                if (isShowPas) {
                    //密码显示
                    binding.loginPwdEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    binding.eyeImg.setImageResource(R.mipmap.com_password_show);
                } else {
                    //密码隐藏
                    binding.loginPwdEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    binding.eyeImg.setImageResource(R.mipmap.com_password_hidden);
                }
                //切换后将EditText光标置于末尾
                binding.loginPwdEdit.setSelection(binding.loginPwdEdit.getText().length());

            }
        });

        viewModel.uc.showNotVcsEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
                showEditVcsTipDialog();
            }
        });

        // A positive value is a countdown: for 5 the button shows "5", is disabled and turns grey.
        // Zero or a negative value puts back the login label, enables the button and restores the
        // theme colour.
        viewModel.uc.loginRetryEvent.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                if (integer > 0) {
                    binding.loginBtn.setText(String.valueOf(integer));
                    binding.loginBtn.setEnabled(false);
                    binding.loginBtn.setTextColor(getResources().getColor(R.color.text_gary));
                } else {
                    binding.loginBtn.setText(R.string.login);
                    binding.loginBtn.setEnabled(true);
                    binding.loginBtn.setTextColor(getResources().getColor(R.color.theme_color));
                }
            }
        });

        viewModel.uc.goCountryEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
                startActivityForResult(new Intent(getApplicationContext(),
                        CountryListActivity.class), GOTOCOUNTRY);
            }
        });
        viewModel.uc.hideKeyboardEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
                // The focused view's window token is preferred. With no focused view, the root
                // view's token is used so the keyboard can still be closed.
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                View view = getCurrentFocus();
                if (imm != null) {
                    if (view != null) {
                        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    } else {
                        imm.hideSoftInputFromWindow(binding.getRoot().getWindowToken(), 0);
                    }
                }
                // Focus is cleared after hiding, so the field no longer holds the cursor.
                if (view != null) {
                    view.clearFocus();
                }
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        // The third-party login block is hidden when either check holds: the language check is
        // true, or the signature check fails.
        if (UbiaUtil.isLanguageCns() || !UbiaAppUtils.isSignaturesMatch()) {
            binding.authLoginRl.setVisibility(View.GONE);   //国内不展示第三方登录
        }

        initAmazon();
        initRegText();
        viewModel.fillUserInfo();
        // RESOURCE caches the decoded GIF on disk, so later loads skip decoding the raw resource.
        Glide.with(this).asGif()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .load(R.drawable.ubox_login_background)
                .into(binding.gifView);
    }

    private void initRegText() {
        SpannableString s1 = new SpannableString(getString(R.string.no_account));
        SpannableString s2 = new SpannableString(",");
        SpannableString s3 = new SpannableString(getString(R.string.register_now));
        // One ClickableSpan covers all of s3. The span is only reachable because the movement
        // method below is set. A click goes to registration only when a country name has been
        // chosen; otherwise a toast asks for one.
        s3.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (StringUtils.isEmpty(viewModel.countryName.get())) {
                    ToastUtils.showShort(R.string.family_add_country_empty);
                } else {
                    viewModel.gotoRegister();
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // Draws the link in blue with no underline instead of the default link style.
                ds.setColor(Color.BLUE);
                ds.setUnderlineText(false);
            }
        }, 0, s3.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.tvRegText.append(s1);
        binding.tvRegText.append(s2);
        binding.tvRegText.append(s3);
        binding.tvRegText.setMovementMethod(LinkMovementMethod.getInstance());

        // The same three spannables are appended to a second TextView, so both show an identical,
        // clickable register prompt.
        binding.tvRegText2.append(s1);
        binding.tvRegText2.append(s2);
        binding.tvRegText2.append(s3);
        binding.tvRegText2.setMovementMethod(LinkMovementMethod.getInstance());
    }

    Dialog editVcsTipDialog;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the country list is handled here. The chosen Country is
        // read from the "country" JSON extra, its name is passed to the view model and shown in
        // the country field.
        if (requestCode == GOTOCOUNTRY && resultCode == Activity.RESULT_OK) {
            Country ubiaCountry = Country.fromJson(data.getStringExtra("country"));
            viewModel.getCountryCode(ubiaCountry.name);
            binding.loginCountryTv.setText(ubiaCountry.name);
        } else {
            // Every other result goes to the auth helper's callback manager. This includes the
            // country request when it was cancelled.
            loginAuthUtil.getCallbackManager().onActivityResult(requestCode, resultCode, data);
        }
    }


    private void showEditVcsTipDialog() {
        editVcsTipDialog = DialogUtil.getInstance().showEditVcsTipDialog(this, getString(R.string.not_goto_vcs), null, new DialogUtil.DialogCallback() {
            @Override
            public void commit(String emailPhone) {
                String str = UbiaUtil.lowCaseAccount(emailPhone);
                // After lowercasing, input is accepted if it is either exactly 11 digits or a
                // valid email. "12345678901" passes, "12345" fails both checks, and empty input
                // fails at once.
                if (StringUtils.isEmpty(str) || (( !StringUtils.isDigital(str) || str.length()!=11) && !UbiaUtil.validateEmail(str))){
                    ToastUtils.showShort(R.string.register_password_format_err);
                    return;
                }

                // The dialog closes only after validation passes. The view model then stores the
                // raw input, not the lowercased str, before fetching guest info.
                editVcsTipDialog.dismiss();
                viewModel.emailPhone = emailPhone;
                viewModel.getIMGuestInfo();
            }

            @Override
            public void commit() {

            }

            @Override
            public void cancel() {

            }
        });
    }

    private void initAmazon() {
        requestContext = RequestContext.create(this);
        loginAuthUtil = new LoginAuthUtil();
        loginAuthUtil.setLoginAuthResultCallBack(this);
        // Amazon auth is given the application context and the request context; Facebook auth is
        // set up right after on the same helper.
        loginAuthUtil.initAmazonLoginAuth(this.getApplicationContext(), requestContext);
        loginAuthUtil.initFacebookLoginAuth(null, true);
    }

    public void loginWithAmazon(View view) {
        loginAuthUtil.loginAmazon();
    }

    @Override
    public void OnLoginAuthToken(String api, String authToken) {

    }

    @Override
    public void OnLoginLoadShow(String msg) {
        showDialog(msg);
    }

    @Override
    public void OnLoginLoadDismiss() {
        dismissDialog();
    }

    @Override
    public void onResume() {
        super.onResume();

        requestContext.onResume();
    }

    /**
     * A non-negative result is handed to gotoMain as is. Only RESULT_FAIL with a non-null error
     * shows a message.
     */
    @Override
    public void OnLoginAuthResult(final int result, final AuthError err) {
        if (result >= 0) {
            viewModel.gotoMain(result);
        }

        if (result == LoginAuthUtil.RESULT_FAIL && err != null) {//授权返回失败
            // The message is posted to the UI thread, so the toast appears there whichever thread
            // delivers the callback.
            this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LogUtils.dTag("guo..","OnLoginAuthResult:"+err.getLocalizedMessage());
                    showToast(err.getLocalizedMessage());
                }
            });
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Sets an application-wide static flag each time this screen pauses.
        UbiaApplication.isBackgroundRun = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The helper is released only if initAmazon created it.
        if (loginAuthUtil != null) {
            loginAuthUtil.onDestroy();
        }
    }

}
