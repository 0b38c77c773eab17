/*
 * Binds FaceAddActivity's views and attaches two listeners. add_phone_btn is stored as an
 * ImageView and its listener's a calls addPhone, and add_face_btn is stored as a Button and its
 * listener's a calls uploadFace. face_name_et and ring_progress_bar are plain field bindings. Both
 * listener views are also kept in this binding, so unbind can remove their listeners after
 * clearing the target's fields.
 */
package cn.sylato.activity.my.face;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b_2;

import cn.sylato.ubox.R;

import io.netopen.hotbitmapgg.library.view.RingProgressBar;

public class FaceAddActivity_ViewBinding implements Unbinder {
  private FaceAddActivity target;

  private View addPhoneBtnView;
  private View addFaceBtnView;

  @UiThread
  public FaceAddActivity_ViewBinding(FaceAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FaceAddActivity_ViewBinding(final FaceAddActivity target, View source) {
    this.target = target;

    View view;
    // The view is fetched once as a plain View so it can carry both the field and the listener.
    // The value stored in addPhoneBtn comes from this same view, with ImageView.class as the
    // expected type.
    view = b_2.a(source, R.id.add_phone_btn, "field 'addPhoneBtn' and method 'addPhone'");
    target.addPhoneBtn = b_2.b(view, R.id.add_phone_btn, "field 'addPhoneBtn'", ImageView.class);
    // Kept so unbind can still reach this view after the target's fields are nulled.
    addPhoneBtnView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void a(View p0) {
        target.addPhone();
      }
    });
    target.faceNameEt = b_2.a(source, R.id.face_name_et, "field 'faceNameEt'", EditText.class);
    view = b_2.a(source, R.id.add_face_btn, "field 'addFaceBtn' and method 'uploadFace'");
    target.addFaceBtn = b_2.b(view, R.id.add_face_btn, "field 'addFaceBtn'", Button.class);
    addFaceBtnView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void a(View p0) {
        target.uploadFace();
      }
    });
    target.mRingProgressBar = b_2.a(source, R.id.ring_progress_bar, "field 'mRingProgressBar'", RingProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FaceAddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addPhoneBtn = null;
    target.faceNameEt = null;
    target.addFaceBtn = null;
    target.mRingProgressBar = null;

    // Listeners are detached through the kept views because the target's fields are already null
    // here. Both anonymous listeners capture target, so leaving them set would keep the activity
    // referenced.
    addPhoneBtnView.setOnClickListener(null);
    addPhoneBtnView = null;
    addFaceBtnView.setOnClickListener(null);
    addFaceBtnView = null;
  }
}
