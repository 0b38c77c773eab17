/*
 * Shows which runtime permissions the app holds and lets the user jump to system settings to
 * change them. Each time the screen resumes, PermissionManagement.checkPermission() refreshes its
 * static has* flags, and every row label is redrawn from those flags, so coming back from the
 * settings screen updates the list. Rows are wired in initViewObservable to this activity's
 * onClick, which sends the notification row to the notification settings and every other row to
 * the general settings page.
 */
package cn.sylato.mv.ui.my;

import android.os.Build;
import android.os.Bundle;
import android.view.View;

import cn.sylato.UBell.R;
import cn.sylato.mv.utils.PermissionManagement;
import cn.sylato.mvvm.base.BaseActivity;
import cn.sylato.mvvm.base.BaseViewModel;
import cn.sylato.ubox.databinding.AuthorityBinding;

public class AuthorityActivity extends BaseActivity<AuthorityBinding, BaseViewModel>
        implements View.OnClickListener {

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_authority;
    }

    @Override
    public int initVariableId() {
        // Returns 0 as the binding variable id; the layout is filled by direct view access in
        // initData and onResume instead.
        return 0;
    }

    @Override
    public void initData() {
        super.initData();
        binding.titleBar.title.setText(R.string.authority_title);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Must run before the labels below read the flags; otherwise a permission granted or
        // revoked in settings would keep showing its old state.
        PermissionManagement.checkPermission();
        // Granted rows get the black text colour and the "allow" string, denied rows the red
        // colour and the "not allow" string.
        int allow = getResources().getColor(R.color.text_black);
        int notAllow = getResources().getColor(R.color.red);
        String sallow = getResources().getString(R.string.authority_allow);
        String snotAllow = getResources().getString(R.string.authority_not_allow);
        binding.tvLoc.setText(PermissionManagement.hasLocation ? sallow : snotAllow);
        binding.tvLoc.setTextColor(PermissionManagement.hasLocation ? allow : notAllow);
        binding.tvMic.setText(PermissionManagement.hasMic ? sallow : snotAllow);
        binding.tvMic.setTextColor(PermissionManagement.hasMic ? allow : notAllow);
        binding.tvNotification.setText(PermissionManagement.hasNotification ? sallow : snotAllow);
        binding.tvNotification.setTextColor(PermissionManagement.hasNotification ? allow : notAllow);
        binding.tvShoot.setText(PermissionManagement.hasShoot ? sallow : snotAllow);
        binding.tvShoot.setTextColor(PermissionManagement.hasShoot ? allow : notAllow);
        binding.tvStorage.setText(PermissionManagement.hasStorage ? sallow : snotAllow);
        binding.tvStorage.setTextColor(PermissionManagement.hasStorage ? allow : notAllow);

        binding.tvBle.setText(PermissionManagement.hasBle ? sallow : snotAllow);
        binding.tvBle.setTextColor(PermissionManagement.hasBle ? allow : notAllow);;

        // The Bluetooth row is shown only from API 31 (Android 12) upward and hidden on earlier
        // versions.
        if(Build.VERSION.SDK_INT >= 31){
            binding.llBle.setVisibility(View.VISIBLE);
        }else {
            binding.llBle.setVisibility(View.GONE);
        }
        // The storage row is hidden from API 29 (Android 10) upward and shown only below it.
        if(Build.VERSION.SDK_INT >= 29){
            binding.llStorage.setVisibility(View.GONE);
        }else {
            binding.llStorage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        binding.titleBar.leftLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        binding.titleBar.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        binding.llLoc.setOnClickListener(this);
        binding.llMic.setOnClickListener(this);
        binding.llNotification.setOnClickListener(this);
        binding.llShoot.setOnClickListener(this);
        binding.llStorage.setOnClickListener(this);
        binding.llBle.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Compares by reference with the bound notification row; every other registered row falls
        // through to the general app settings.
        if(binding.llNotification == view){
            PermissionManagement.goToNotification(AuthorityActivity.this);
        }else {
            PermissionManagement.goToSetting(AuthorityActivity.this);
        }
    }
}
