/*
 * Runs the register/login entry screen: it plays an animated background, builds a
 * terms-and-privacy line whose two titles open WebActivity, and routes third-party login through
 * LoginAuthUtil. Amazon login uses a RequestContext, and Facebook login uses a callback manager.
 * Events from RegisterNameViewModel drive a wait dialog and an account-entry dialog. An account
 * that passes validation is stored on viewModel.emailPhone before getIMGuestInfo is called. The
 * loginAuthUtil and requestContext fields are set only in initAmazon (called from initData), so
 * onResume, onActivityResult and loginWithAmazon depend on that having happened first.
 */
package cn.sylato.mv.ui.register;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import cn.sylato.UBell.R;
import cn.sylato.activity.WebActivity;
import cn.sylato.mv.app.AppViewModelFactory;
import cn.sylato.mv.utils.UbiaAppUtils;
import cn.sylato.mvvm.base.BaseActivity;
import cn.sylato.ubox.databinding.ActivityMvRegisterNameBinding;
import cn.sylato.util.ActivityManager;
import cn.sylato.util.LoginAuthUtil;
import cn.sylato.util.StringUtils;
import cn.sylato.util.UbiaUtil;
import cn.sylato.widget.DialogUtil;

import com.amazon.identity.auth.device.AuthError;
import com.amazon.identity.auth.device.api.workflow.RequestContext;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.Locale;

public class RegisterNameMvActivity extends BaseActivity<ActivityMvRegisterNameBinding,RegisterNameViewModel> implements LoginAuthUtil.LoginAuthResultCallBack{
    /**
     * Kept as a field so the dialog's commit callback can dismiss it, but only after the input
     * passes validation.
     */
    Dialog editVcsTipDialog;
    private LoginAuthUtil loginAuthUtil;
    private RequestContext requestContext;
    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_mv_register_name;
    }

    @Override
    public void initParam() {
        super.initParam();
        // Registering with ActivityManager lets finishActivity(cls) close this or other registered
        // screens by class.
        ActivityManager.getAppManager().addActivity(this);
    }

    @Override
    public int initVariableId() {
        return 1;
    }

    @Override
    public RegisterNameViewModel initViewModel() {
        //使用自定义的ViewModelFactory来创建ViewModel
        AppViewModelFactory factory = AppViewModelFactory.getInstance(getApplication());
        return ViewModelProviders.of(this, factory).get(RegisterNameViewModel.class);
    }

    @Override
    public void initViewObservable() {
        //loading框
        viewModel.uc.showWaitDialogEvent.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean show) {
                if (show) {
                    showDialog(getString(R.string.com_wait));
                } else {
                    dismissDialog();
                }
            }
        });

        // Any emission opens the account-entry dialog, because the Void payload carries no data.
        viewModel.uc.showNotVcsEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
                showEditVcsTipDialog();
            }
        });

    }

    public void loginWithAmazon(View v){
        // Relies on loginAuthUtil, which exists only once initData has run initAmazon.
        loginAuthUtil.loginAmazon();
    }

    public void finishActivity(Class<?> cls){
        ActivityManager.getAppManager().finishActivity(cls);
    }

    @Override
    public void initData() {
        super.initData();
        initProtocolText();
        initAmazon();

        RequestBuilder builder = Glide.with(this)
                .asGif()//强制Glide返回一个GifDrawable对象
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);//仅缓存解码后的资源

        // The GIF drawable plays in gifView, with its decoded frames cached on disk by the
        // strategy set above.
        builder.load(R.drawable.ubox_login_background).into(binding.gifView);


        //语言判断或签名校验无法通过的，不显示第三方登录～
        if (UbiaUtil.isLanguageCns()||!UbiaAppUtils.isSignaturesMatch()) {
            // Hiding the whole row removes every third-party login entry at once.
            binding.authLoginRl.setVisibility(View.GONE);
        }

    }



    private void initProtocolText() {
        try {
            SpannableString s1 = new SpannableString(getString(R.string.register_protocol_title));
            SpannableString t1 = new SpannableString(getString(R.string.register_protocol_title_1));
            SpannableString and = new SpannableString(getString(R.string.register_protocol_title_and));
            SpannableString t2 = new SpannableString(getString(R.string.register_protocol_title_2));
            // The span runs from 0 to the full length, so the entire title is tappable.
            // EXCLUSIVE_EXCLUSIVE keeps the neighbouring appended text outside the link.
            t1.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    showTermService();
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(Color.BLUE);    //设置文字颜色
                    ds.setUnderlineText(false);      //不显示下划线
                }
            }, 0, t1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            t2.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    showPrivacy();
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(Color.BLUE);    //设置文字颜色
                    ds.setUnderlineText(false);      //不显示下划线
                }
            }, 0, t2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Japanese places the linked titles before the phrase: t1 + and + t2 + s1. Every other
            // language gives s1 + t1 + and + t2.
            if (Locale.getDefault().getLanguage().equals("ja")) {
                binding.protocolTv.append(t1);
                binding.protocolTv.append(and);
                binding.protocolTv.append(t2);
                binding.protocolTv.append(s1);
            } else {
                binding.protocolTv.append(s1);
                binding.protocolTv.append(t1);
                binding.protocolTv.append(and);
                binding.protocolTv.append(t2);
            }
            // Without LinkMovementMethod the ClickableSpans would draw but never receive taps.
            binding.protocolTv.setMovementMethod(LinkMovementMethod.getInstance());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showTermService() {
        // The "ubox" argument fills the placeholder in the URL resource. WebActivity reads the url
        // and title extras.
        String url = String.format(getString(R.string.term_service_url), "ubox");
        Intent i = new Intent(RegisterNameMvActivity.this, WebActivity.class);
        i.putExtra("url", url);
        i.putExtra("title", getString(R.string.register_protocol_title_1));
        startActivity(i);
    }

    public void showPrivacy() {
        String url = String.format(getString(R.string.privacy_url), "ubox");
        Intent i = new Intent(RegisterNameMvActivity.this, WebActivity.class);
        i.putExtra("url", url);
        i.putExtra("title", getString(R.string.register_protocol_title_2));
        startActivity(i);
    }

    private void initAmazon() {

        // Created once per activity and resumed in onResume so the Amazon SDK can deliver the
        // result when the user returns from authorisation.
        requestContext = RequestContext.create(this);

        loginAuthUtil = new LoginAuthUtil();
        loginAuthUtil.setLoginAuthResultCallBack(this);
        loginAuthUtil.initAmazonLoginAuth(getApplicationContext(), requestContext);
        // Facebook results reach its callback manager through onActivityResult below.
        loginAuthUtil.initFacebookLoginAuth(null, true);

    }


    @Override
    public void onResume() {
        super.onResume();
        // Needs initAmazon to have created requestContext.
        requestContext.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is forwarded regardless of requestCode, and the callback manager
        // decides what it handles.
        loginAuthUtil.getCallbackManager().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void OnLoginAuthToken(String token, String email) {

    }

    @Override
    public void OnLoginAuthResult(int isSuccess, AuthError ae) {

        // Any non-negative value counts as success and is passed unchanged to gotoMain. The error
        // toast below appears only for RESULT_FAIL with a non-null AuthError.
        if (isSuccess>=0){
            viewModel.gotoMain(isSuccess);
        }
        if (isSuccess==LoginAuthUtil.RESULT_FAIL){
            if (ae!=null){
                // Posted to the UI thread so the toast shows no matter which thread reports the
                // result.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LogUtils.dTag("guo..", "OnLoginAuthResult:" + ae.getLocalizedMessage());
                        showToast(ae.getLocalizedMessage());
                    }
                });
            }
        }


    }

    @Override
    public void OnLoginLoadShow(String msg) {
        // The login flow reuses the same loading dialog that showWaitDialogEvent controls.
        showDialog(msg);
    }

    @Override
    public void OnLoginLoadDismiss() {
        dismissDialog();
    }

    /**
     * 显示输入邮箱或手机号的提示对话框
     */
    private void showEditVcsTipDialog(){
        editVcsTipDialog = DialogUtil.getInstance().showEditVcsTipDialog(this, getString(R.string.not_goto_vcs), null, new DialogUtil.DialogCallback() {
            @Override
            public void commit(String emailPhone) {
               // The lowercased text is only validated; viewModel later receives the original
               // emailPhone.
               String account= UbiaUtil.lowCaseAccount(emailPhone);
                // && binds tighter than ||, so input is accepted when it is either exactly 11
                // digits or a valid email. For example, "13800138000" passes, while a 10-digit
                // number fails unless it is also a valid email.
                if (StringUtils.isEmpty(account)||!(StringUtils.isDigital(account)&&account.length()==11||UbiaUtil.validateEmail(account))){
                    ToastUtils.showShort(R.string.register_password_format_err);
                    return;
                }
                // On invalid input the method returns before this line, leaving the dialog open
                // with the format toast.
                editVcsTipDialog.dismiss();
                viewModel.emailPhone = emailPhone;
                // emailPhone must be set before getIMGuestInfo, which is called right after.
                viewModel.getIMGuestInfo();
            }

            @Override
            public void cancel() {

            }

            @Override
            public void commit() {

            }
        });
    }
}
