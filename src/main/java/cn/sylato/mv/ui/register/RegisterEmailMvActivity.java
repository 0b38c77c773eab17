/*
 * Hosts the final step of a registration flow: it copies the account name, captcha image URL and
 * temporary token passed in by the previous screen into RegisterEmailViewModel, plays a GIF
 * background, and reacts to the view model's one-shot events. Two observers switch the password
 * and confirm-password fields between plain and masked text. A third shows a success dialog whose
 * OK button posts a sticky login event and closes the registration screens, this one included,
 * through the shared ActivityManager.
 */
package cn.sylato.mv.ui.register;

import android.app.Dialog;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import cn.sylato.UBell.R;
import cn.sylato.mv.app.AppViewModelFactory;
import cn.sylato.mv.data.busevent.ConstantsEvent;
import cn.sylato.mvvm.base.BaseActivity;
import cn.sylato.mvvm.bus.RxBus;
import cn.sylato.ubox.databinding.ActivityMvRegisteEmilBinding;
import cn.sylato.util.ActivityManager;

import com.cysatec.widget.DialogUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class RegisterEmailMvActivity extends BaseActivity<ActivityMvRegisteEmilBinding, RegisterEmailViewModel> {
    /**
     * Kept as a field so the dialog's own click listener can reach it and dismiss it before the
     * screen closes.
     */
    private Dialog showTipDialog;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_mv_register_emil;
    }

    @Override
    public void initParam() {
        super.initParam();
        // Registering with ActivityManager is what lets finishRegisterActivity later close this
        // screen by class along with the earlier steps.
        ActivityManager.getAppManager().addActivity(this);
    }

    @Override
    public int initVariableId() {
        return 1;
    }

    @Override
    public RegisterEmailViewModel initViewModel() {
        //使用自定义的ViewModelFactory来创建ViewModel
        AppViewModelFactory factory = AppViewModelFactory.getInstance(getApplication());
        // The factory supplies the DemoRepository that the view model's constructor needs.
        return ViewModelProviders.of(this, factory).get(RegisterEmailViewModel.class);
    }

    @Override
    public void initViewObservable() {
        viewModel.uc.pSwitchEvent.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // Reads the event's current value rather than the argument. The view model flips
                // it on each tap starting from null, so the first tap (null to true) reveals the
                // text and the next (true to false) masks it again.
                if (viewModel.uc.pSwitchEvent.getValue()) {
                    binding.regPasswordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    binding.eyeImg.setImageResource(R.mipmap.com_password_show);
                } else {
                    binding.regPasswordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    binding.eyeImg.setImageResource(R.mipmap.com_password_hidden);
                }
                //切换后将EditText光标置于末尾
                CharSequence charSequence = binding.regPasswordEdit.getText();
                int position = charSequence.length();
                binding.regPasswordEdit.setSelection(position);
            }
        });

        viewModel.uc.p2SwitchEvent.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // Same toggle as the first field, driven by p2SwitchEvent for the confirm-password
                // box.
                if (viewModel.uc.p2SwitchEvent.getValue()) {
                    //变为普文，显示密码
                    binding.regRepeatPasswordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    binding. eyeImgConfirm.setImageResource(R.mipmap.com_password_show);
                } else {
                    //变为暗文
                    binding.regRepeatPasswordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    binding.eyeImgConfirm.setImageResource(R.mipmap.com_password_hidden);
                }

                //切换后将EditText光标置于末尾
                CharSequence charSequence = binding.regRepeatPasswordEdit.getText();
               int position = charSequence.length();
               binding.regRepeatPasswordEdit.setSelection(position);
            }
        });

        viewModel.uc.showDialogEvent.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // The success text joins two resources: register_success followed by
                // register_success_mail with the registered account name substituted into it.
                String tip_success = getString(R.string.register_success)+
                        String.format(getString(R.string.register_success_mail),viewModel.regName);
                showTipDialog = DialogUtil.getInstance().showTipDialog(RegisterEmailMvActivity.this, tip_success,
                        getString(R.string.ok), new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                showTipDialog.dismiss();
                                // The dialog is dismissed before gotoLogin finishes the activity
                                // that owns it.
                                gotoLogin();
                            }
                        });

            }
        });
    }

    private void gotoLogin() {
        // Posted sticky so that a login screen subscribing after this one closes still receives
        // it.
        RxBus.getDefault().postSticky(ConstantsEvent.LOGIN_FILLUSER);
        finishRegisterActivity();
    }

    private void finishRegisterActivity() {
        // Closes each registration step by class through the app-wide ActivityManager, with this
        // activity last.
        finishActivity(RegisterPasswordMvActivity.class);
        finishActivity(RegisterValidateMvActivity.class);
        finishActivity(RegisterNameMvActivity.class);
        finishActivity(RegisterEmailMvActivity.class);
    }

    public void finishActivity(Class<?> cls) {
        ActivityManager.getAppManager().finishActivity(cls);
    }

    @Override
    public void initData() {
        super.initData();
        // The three extras come from the screen that started this one. The captcha URL goes into
        // an observable field so the bound image view shows it. After this, Glide loads the
        // background drawable as a GIF into gifView, caching the decoded resource on disk.
        viewModel.regName = getIntent().getStringExtra("name");
        viewModel.validCodeImgUrl.set(getIntent().getStringExtra("captcha"));
        viewModel.tempToken = getIntent().getStringExtra("tempToken");
        //设置GIF背景
        ((RequestBuilder) Glide.with(this) //请求的上下文对象
                .asGif() //请求类型为GIF
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)) //缓存处理后的图片
                .load(Integer.valueOf(R.drawable.ubox_login_background)) //gif图ID
                .into( binding.gifView); //要加载到的ImageView
    }

}
