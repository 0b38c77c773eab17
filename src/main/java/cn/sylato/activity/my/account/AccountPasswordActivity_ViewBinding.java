/*
 * Connects the password-change form to an AccountPasswordActivity. Three EditText fields are
 * looked up and stored on the activity, and the modify button gets a click listener that calls
 * modifyPassword on it. unbind reverses both steps, nulling the text fields and detaching the
 * listener so the button stops reaching the activity.
 */
package cn.sylato.activity.my.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.a.DebouncingOnClickListener;
import butterknife.a.Utils;

import cn.sylato.ubox.R;

public class AccountPasswordActivity_ViewBinding implements Unbinder {
  private AccountPasswordActivity target;

  /**
   * Kept only so unbind can remove the listener installed on this button.
   */
  private View modifyBtn;

  @UiThread
  public AccountPasswordActivity_ViewBinding(AccountPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountPasswordActivity_ViewBinding(final AccountPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.oldPwdEt = Utils.findRequiredViewAsType(source, R.id.old_pwd_et, "field 'oldPwdEt'", EditText.class);
    target.newPwdEt = Utils.findRequiredViewAsType(source, R.id.new_pwd_et, "field 'newPwdEt'", EditText.class);
    target.confirmEt = Utils.findRequiredViewAsType(source, R.id.confirm_pwd_et, "field 'confirmEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.modify_btn, "method 'modifyPassword'");
    modifyBtn = view;
    // The anonymous listener captures the constructor's final target, not this.target, so it keeps
    // calling the activity until unbind detaches it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.modifyPassword();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.oldPwdEt = null;
    target.newPwdEt = null;
    target.confirmEt = null;

    modifyBtn.setOnClickListener(null);
    modifyBtn = null;
  }
}
