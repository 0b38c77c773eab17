/*
 * Binds the activity_mtool_service layout, rooted at a RelativeLayout, to five required children:
 * a button, its RelativeLayout container, a ListView, a TextView, and the ti view wrapped as a
 * DetailTitleBinding. inflate builds the tree and hands the root to bind. bind checks each id in
 * turn and throws a NullPointerException naming the first absent one. All fields are final and set
 * only through bind.
 */
package cn.sylato.UBell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.sylato.UBell.R;
import cn.sylato.ubox.databinding.DetailTitleBinding;

public final class ActivityMtoolServiceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button openBtn;

  @NonNull
  public final RelativeLayout openBtnLl;

  @NonNull
  public final ListView serviceLv;

  @NonNull
  public final DetailTitleBinding ti;

  @NonNull
  public final TextView uidTv;

  private ActivityMtoolServiceBinding(@NonNull RelativeLayout rootView, @NonNull Button openBtn,
      @NonNull RelativeLayout openBtnLl, @NonNull ListView serviceLv,
      @NonNull DetailTitleBinding ti, @NonNull TextView uidTv) {
    this.rootView = rootView;
    this.openBtn = openBtn;
    this.openBtnLl = openBtnLl;
    this.serviceLv = serviceLv;
    this.ti = ti;
    this.uidTv = uidTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMtoolServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMtoolServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching. When attachToParent is true, parent must be non-null, since
    // addView is called on it.
    View root = inflater.inflate(R.layout.activity_mtool_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMtoolServiceBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view.
    int id;
    // Checks run open_btn, open_btn_ll, service_lv, ti, uid_tv. If open_btn and uid_tv were both
    // missing, the message would name open_btn.
    missingId: {
      id = R.id.open_btn;
      Button openBtn = ViewBindings.findChildViewById(rootView, id);
      if (openBtn == null) {
        break missingId;
      }

      id = R.id.open_btn_ll;
      RelativeLayout openBtnLl = ViewBindings.findChildViewById(rootView, id);
      if (openBtnLl == null) {
        break missingId;
      }

      id = R.id.service_lv;
      ListView serviceLv = ViewBindings.findChildViewById(rootView, id);
      if (serviceLv == null) {
        break missingId;
      }

      id = R.id.ti;
      View ti = ViewBindings.findChildViewById(rootView, id);
      if (ti == null) {
        break missingId;
      }
      // The nested binding is built before uid_tv is checked, so a missing uid_tv discards it and
      // still throws.
      DetailTitleBinding binding_ti = DetailTitleBinding.bind(ti);

      id = R.id.uid_tv;
      TextView uidTv = ViewBindings.findChildViewById(rootView, id);
      if (uidTv == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the layout root is not a RelativeLayout.
      return new ActivityMtoolServiceBinding((RelativeLayout) rootView, openBtn, openBtnLl,
          serviceLv, binding_ti, uidTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
