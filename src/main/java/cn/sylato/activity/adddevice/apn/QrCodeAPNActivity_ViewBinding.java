/*
 * Sets and clears three QrCodeAPNActivity view fields. It follows the same pattern: the root is
 * either the decor view or a given view, and each field comes from c_2.a with an id and a class.
 */
package cn.sylato.activity.adddevice.apn;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.c_2;

import cn.sylato.ubox.R;

public class QrCodeAPNActivity_ViewBinding implements Unbinder {
  private QrCodeAPNActivity target;

  @UiThread
  public QrCodeAPNActivity_ViewBinding(QrCodeAPNActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QrCodeAPNActivity_ViewBinding(QrCodeAPNActivity target, View source) {
    this.target = target;

    // The field name and the resource id differ here, so go by the id when editing the layout.
    target.qr_code_iv = c_2.a(source, R.id.fq_code_iv, "field 'qr_code_iv'", ImageView.class);
    target.qr_tip = c_2.a(source, R.id.qr_tip, "field 'qr_tip'", TextView.class);
    target.btnNext = c_2.a(source, R.id.btnNext, "field 'btnNext'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QrCodeAPNActivity target = this.target;
    // A second unbind throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.qr_code_iv = null;
    target.qr_tip = null;
    target.btnNext = null;
  }
}
