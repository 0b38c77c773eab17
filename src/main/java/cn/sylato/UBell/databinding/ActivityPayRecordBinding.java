/*
 * Connects the activity_pay_record layout to a RelativeLayout root holding a text view, a list
 * view and a title view that gets its own nested binding. inflate builds the tree, and bind
 * resolves the three children by id in that order. It then returns the binding, or throws naming
 * the first missing id.
 */
package cn.sylato.UBell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.sylato.UBell.R;
import cn.sylato.ubox.databinding.DetailTitleBinding;

public final class ActivityPayRecordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView historyEmpty;

  @NonNull
  public final ListView historyLv;

  @NonNull
  public final DetailTitleBinding ti;

  private ActivityPayRecordBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView historyEmpty, @NonNull ListView historyLv, @NonNull DetailTitleBinding ti) {
    this.rootView = rootView;
    this.historyEmpty = historyEmpty;
    this.historyLv = historyLv;
    this.ti = ti;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPayRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root params from that parent. addView
    // then attaches it only on request, and a null parent with attachToParent true throws.
    View root = inflater.inflate(R.layout.activity_pay_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPayRecordBinding bind(@NonNull View rootView) {
    // Any missing child leaves the block with its id set for the error below.
    int id;
    missingId: {
      id = R.id.history_empty;
      TextView historyEmpty = ViewBindings.findChildViewById(rootView, id);
      if (historyEmpty == null) {
        break missingId;
      }

      id = R.id.history_lv;
      ListView historyLv = ViewBindings.findChildViewById(rootView, id);
      if (historyLv == null) {
        break missingId;
      }

      id = R.id.ti;
      // Looked up as a plain View because only its nested binding is kept. DetailTitleBinding.bind
      // then checks that view's own children and may throw for them.
      View ti = ViewBindings.findChildViewById(rootView, id);
      if (ti == null) {
        break missingId;
      }
      DetailTitleBinding binding_ti = DetailTitleBinding.bind(ti);

      // The cast requires a RelativeLayout root. The list and text view are stored as found, with
      // no further setup.
      return new ActivityPayRecordBinding((RelativeLayout) rootView, historyEmpty, historyLv,
          binding_ti);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
