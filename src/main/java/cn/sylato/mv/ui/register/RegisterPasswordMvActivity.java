/*
 * Builds the password step of registration. The base activity takes the layout from
 * initContentView and the view model from initViewModel, and this class copies the "name" and
 * "validate" intent extras into that view model and loads an animated background into gifView. Two
 * Boolean LiveData flags in the view model's uc holder switch the password and repeat-password
 * fields between plain and masked text. On each switch the eye icon changes to match and the
 * cursor moves to the end of the text.
 */
package cn.sylato.mv.ui.register;

import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import cn.sylato.UBell.R;
import cn.sylato.mv.app.AppViewModelFactory;
import cn.sylato.mvvm.base.BaseActivity;
import cn.sylato.ubox.databinding.ActivityMvRegistePasswordBinding;
import cn.sylato.util.ActivityManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class RegisterPasswordMvActivity extends BaseActivity<ActivityMvRegistePasswordBinding, RegisterPasswordViewModel> {

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_mv_register_password;
    }

    /**
     * 初始化界面传递参数
     */
    @Override
    public void initParam() {
        super.initParam();
        //界面统一管理
        ActivityManager.getAppManager().addActivity(this);
    }

    /**
     * 初始化ViewModel
     */
    @Override
    public RegisterPasswordViewModel initViewModel() {
        AppViewModelFactory factory = AppViewModelFactory.getInstance(getApplication());
        // ViewModelProviders scopes the view model to this activity. Later calls return the same
        // instance, so state such as regName survives a configuration change.
        RegisterPasswordViewModel viewModel = ViewModelProviders.of(this, factory).get(RegisterPasswordViewModel.class);
        return viewModel;
    }


    /***
     * 初始化 viewModel 的点击事件
     */
    @Override
    public void initViewObservable() {
        //显示/隐藏密码 事件监听
        viewModel.uc.pSwitchEvent.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // This reads the flag's current value through getValue() and ignores the callback
                // argument. True shows plain text with the open-eye icon, and false masks it.
                // Changing the transformation method can move the cursor, so the caller then puts
                // the selection back at the end of the text.
                if (viewModel.uc.pSwitchEvent.getValue()) {
                    binding.regPasswordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    binding.eyeImg.setImageResource(R.mipmap.com_password_show);
                } else {
                    binding.regPasswordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    binding.eyeImg.setImageResource(R.mipmap.com_password_hidden);
                }
                //光标位置
                binding.regPasswordEdit.setSelection(binding.regPasswordEdit.getText().length());
            }
        });

        viewModel.uc.p2SwitchEvent.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // This mirrors the observer above but uses its own flag, field and icon, so each
                // field switches on its own.
                if (viewModel.uc.p2SwitchEvent.getValue()) {
                    binding.regRepeatPasswordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    binding.eyeImgConfirm.setImageResource(R.mipmap.com_password_show);
                } else {
                    binding.regRepeatPasswordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    binding.eyeImgConfirm.setImageResource(R.mipmap.com_password_hidden);
                }
                //光标位置
                binding.regRepeatPasswordEdit.setSelection(binding.regRepeatPasswordEdit.getText().length());
            }
        });
    }

    /**
     * 初始化数据
     */
    @Override
    public void initData() {
        super.initData();
        //接收传递
        viewModel.regName = getIntent().getStringExtra("name");
        // getStringExtra returns null when the launching intent leaves out an extra, so regName
        // and validate may be null.
        viewModel.validate = getIntent().getStringExtra("validate");

        /**
         * 加载背景gif
         */
        Glide.with(this)
                .asGif()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .load(R.drawable.ubox_login_background)
                .into(binding.gifView);
    }

    /**
     * 绑定变量ID
     */
    @Override
    public int initVariableId() {
        return 1;
    }
}
