/*
 * Binds the account page of a MyAccountActivity. Three TextViews and two ImageViews are stored on
 * the activity, and four views get click listeners that forward to showFriendQrcode, upload,
 * gotoSafe and gotoEdit. The two images serve both roles: each is found once, then used both as a
 * field and as a click target. unbind nulls the five activity fields and detaches all four
 * listeners.
 */
package cn.sylato.activity.my.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.DebouncingOnClickListener;
import butterknife.a.Utils;

import cn.sylato.ubox.R;

public class MyAccountActivity_ViewBinding implements Unbinder {
  private MyAccountActivity target;

  /**
   * These views hold click listeners and are kept so unbind can detach them. qrcodeView and
   * logoView are the same objects as the qrcode_img and faceImg fields.
   */
  private View qrcodeView;
  private View logoView;
  private View safeView;
  private View editView;

  @UiThread
  public MyAccountActivity_ViewBinding(MyAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyAccountActivity_ViewBinding(final MyAccountActivity target, View source) {
    this.target = target;

    View view;
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.username_tv, "field 'userNameTv'", TextView.class);
    target.useridTv = Utils.findRequiredViewAsType(source, R.id.userid_tv, "field 'useridTv'", TextView.class);
    target.accountBindTv = Utils.findRequiredViewAsType(source, R.id.my_account_tv, "field 'accountBindTv'", TextView.class);
    // The description names both the field and the method because this one lookup serves both.
    // castView then turns the found view into the ImageView stored on the activity.
    view = Utils.findRequiredView(source, R.id.account_qrcode_img, "field 'qrcode_img' and method 'showFriendQrcode'");
    target.qrcode_img = Utils.castView(view, R.id.account_qrcode_img, "field 'qrcode_img'", ImageView.class);
    qrcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.showFriendQrcode();
      }
    });
    view = Utils.findRequiredView(source, R.id.account_logo_img, "field 'faceImg' and method 'upload'");
    target.faceImg = Utils.castView(view, R.id.account_logo_img, "field 'faceImg'", ImageView.class);
    logoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.upload();
      }
    });
    // safe_rl and edit_btn only trigger methods, so they are looked up with findRequiredView and
    // never stored on the activity.
    view = Utils.findRequiredView(source, R.id.safe_rl, "method 'gotoSafe'");
    safeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.gotoSafe();
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_btn, "method 'gotoEdit'");
    editView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.gotoEdit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAccountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userNameTv = null;
    target.useridTv = null;
    target.accountBindTv = null;
    target.qrcode_img = null;
    target.faceImg = null;

    // Each listener captured the activity, so skipping any of these removals would leave that view
    // pointing at it after the fields are nulled.
    qrcodeView.setOnClickListener(null);
    qrcodeView = null;
    logoView.setOnClickListener(null);
    logoView = null;
    safeView.setOnClickListener(null);
    safeView = null;
    editView.setOnClickListener(null);
    editView = null;
  }
}
