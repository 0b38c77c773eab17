/*
 * Shows a confirmation screen whose one button closes both this screen and
 * ResetPasswordMainActivity through finishActivity.
 */
package cn.sylato.activity.resetPassword;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import cn.sylato.UBell.R;
import cn.sylato.base.BaseActivity;
import cn.sylato.util.ActivityManager;

public class ResetPasswordSendMail extends BaseActivity {
    public Button okBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityManager.getAppManager().addActivity(this);
        setContentView(R.layout.reset_password_sendmail);
        super.onCreate(savedInstanceState);
        findById();

    }

    private void findById() {
        okBtn = (Button) findViewById(R.id.ok_btn);
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoLogin();
            }
        });
    }

    public void gotoLogin() {
        finishResetPasswordActivity();
    }
    /**
     * 关闭重置密码相关的activtiy
     */
    private void finishResetPasswordActivity() {
        // Closes the main reset screen first, then this one, each found by its class, so both
        // reset screens leave the back stack together.
        finishActivity(ResetPasswordMainActivity.class);
        finishActivity(ResetPasswordSendMail.class);
    }

}
