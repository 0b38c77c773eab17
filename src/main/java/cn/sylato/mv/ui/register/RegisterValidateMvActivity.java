/*
 * Screen for the registration validation step: the base activity drives the init hooks, which
 * register the screen with ActivityManager, build its view model through the app factory, pass the
 * launching intent's "name" into it, and play an animated background.
 */
package cn.sylato.mv.ui.register;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProviders;

import cn.sylato.UBell.R;
import cn.sylato.mv.app.AppViewModelFactory;
import cn.sylato.mvvm.base.BaseActivity;
import cn.sylato.ubox.databinding.ActivityMvRegisteValidateBinding;
import cn.sylato.util.ActivityManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class RegisterValidateMvActivity extends BaseActivity<ActivityMvRegisteValidateBinding,
        RegisterValidateViewModel> {
    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_mv_register_validate;
    }

    @Override
    public int initVariableId() {
        return 1;
    }

    @Override
    public void initParam() {
        super.initParam();
        ActivityManager.getAppManager().addActivity(this);
    }

    @Override
    public RegisterValidateViewModel initViewModel() {
        AppViewModelFactory factory = AppViewModelFactory.getInstance(getApplication());
        // Scoped to this activity, so ViewModelProviders hands back the same view model across
        // configuration changes.
        return ViewModelProviders.of(this, factory).get(RegisterValidateViewModel.class);
    }

    @Override
    public void initViewObservable() {
    }


    @Override
    public void initData()
    {
        super.initData();
        // getStringExtra yields null when the launching intent carries no "name" extra, leaving
        // regName null.
        viewModel.regName = getIntent().getStringExtra("name");

        // The RESOURCE disk strategy caches the decoded GIF data, so reloads skip decoding the
        // drawable again.
        Glide.with(this).asGif().diskCacheStrategy(DiskCacheStrategy.RESOURCE).load(R.drawable.ubox_login_background).into(binding.gifView);
    }
}
