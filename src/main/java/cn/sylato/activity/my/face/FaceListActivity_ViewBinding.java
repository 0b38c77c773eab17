/*
 * Binds FaceListActivity's addBtn Button, faceLv ListView and progressBar ProgressBar. It also
 * sets listeners on face_add_btn and face_add_btn2, and each listener's a method calls
 * gotoAddFace. Only the first view is stored in an activity field, but both are kept here so
 * unbind can remove their listeners after nulling the fields.
 */
package cn.sylato.activity.my.face;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b_2;

import cn.sylato.ubox.R;

public class FaceListActivity_ViewBinding implements Unbinder {
  private FaceListActivity target;

  private View addBtnView;
  private View addBtn2View;

  @UiThread
  public FaceListActivity_ViewBinding(FaceListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FaceListActivity_ViewBinding(final FaceListActivity target, View source) {
    this.target = target;

    View view;
    view = b_2.a(source, R.id.face_add_btn, "field 'addBtn' and method 'gotoAddFace'");
    target.addBtn = b_2.b(view, R.id.face_add_btn, "field 'addBtn'", Button.class);
    addBtnView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void a(View p0) {
        target.gotoAddFace();
      }
    });
    target.faceLv = b_2.a(source, R.id.face_lv, "field 'faceLv'", ListView.class);
    target.progressBar = b_2.a(source, R.id.MyprogressBar, "field 'progressBar'", ProgressBar.class);
    // face_add_btn2 has no field on the activity, so addBtn2View is the only reference through
    // which its listener can be removed.
    view = b_2.a(source, R.id.face_add_btn2, "method 'gotoAddFace'");
    addBtn2View = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void a(View p0) {
        target.gotoAddFace();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FaceListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addBtn = null;
    target.faceLv = null;
    target.progressBar = null;

    addBtnView.setOnClickListener(null);
    addBtnView = null;
    // Both listeners capture target, so removing them ends the views' references to the activity.
    addBtn2View.setOnClickListener(null);
    addBtn2View = null;
  }
}
