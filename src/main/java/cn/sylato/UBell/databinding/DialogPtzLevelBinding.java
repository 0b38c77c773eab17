/*
 * Gathers the cancel button and the three ptz level TextViews of dialog_ptz_level into one object
 * whose fields are set once in a private constructor. Callers get an instance only through inflate
 * or bind, and inflate always ends in bind.
 */
package cn.sylato.UBell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.sylato.UBell.R;

public final class DialogPtzLevelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final TextView ptzHighTv;

  @NonNull
  public final TextView ptzLowTv;

  @NonNull
  public final TextView ptzMediumTv;

  private DialogPtzLevelBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelBtn,
      @NonNull TextView ptzHighTv, @NonNull TextView ptzLowTv, @NonNull TextView ptzMediumTv) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.ptzHighTv = ptzHighTv;
    this.ptzLowTv = ptzLowTv;
    this.ptzMediumTv = ptzMediumTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPtzLevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPtzLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView afterwards means the parent's layout params apply
    // either way, while attaching stays under this method's control; a null parent with
    // attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.dialog_ptz_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPtzLevelBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as a single failure exit: any lookup returning null breaks out, and
    // the id last assigned is resolved to its resource name for the thrown NullPointerException.
    missingId: {
      id = R.id.cancel_btn;
      TextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.ptz_high_tv;
      TextView ptzHighTv = ViewBindings.findChildViewById(rootView, id);
      if (ptzHighTv == null) {
        break missingId;
      }

      id = R.id.ptz_low_tv;
      TextView ptzLowTv = ViewBindings.findChildViewById(rootView, id);
      if (ptzLowTv == null) {
        break missingId;
      }

      id = R.id.ptz_medium_tv;
      TextView ptzMediumTv = ViewBindings.findChildViewById(rootView, id);
      if (ptzMediumTv == null) {
        break missingId;
      }

      // The root itself is not looked up but cast, so bind only accepts a view whose class is
      // LinearLayout or a subclass.
      return new DialogPtzLevelBinding((LinearLayout) rootView, cancelBtn, ptzHighTv, ptzLowTv,
          ptzMediumTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
