/*
 * Binds the activity_add_box_main layout to typed fields. inflate builds the view tree and passes
 * its root to bind, which searches beneath that root for two LinearLayout containers and two
 * TextViews in a fixed order. bind throws with the resource name of the first absent view, and
 * constructs the binding only once all four are found.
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

public final class ActivityAddBoxMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btn4GSearchLl;

  @NonNull
  public final LinearLayout btnSetupLl;

  @NonNull
  public final TextView cableBtn;

  @NonNull
  public final TextView wifiBtn;

  private ActivityAddBoxMainBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btn4GSearchLl, @NonNull LinearLayout btnSetupLl,
      @NonNull TextView cableBtn, @NonNull TextView wifiBtn) {
    this.rootView = rootView;
    this.btn4GSearchLl = btn4GSearchLl;
    this.btnSetupLl = btnSetupLl;
    this.cableBtn = cableBtn;
    this.wifiBtn = wifiBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddBoxMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddBoxMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets it supply the root's layout parameters; the view is attached separately
    // by addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_add_box_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddBoxMainBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported.
    int id;
    missingId: {
      // btn4GSearch_ll sorts before btnSetup_ll because '4' precedes 'S', so if both are missing
      // the message names btn4GSearch_ll.
      id = R.id.btn4GSearch_ll;
      LinearLayout btn4GSearchLl = ViewBindings.findChildViewById(rootView, id);
      if (btn4GSearchLl == null) {
        break missingId;
      }

      id = R.id.btnSetup_ll;
      LinearLayout btnSetupLl = ViewBindings.findChildViewById(rootView, id);
      if (btnSetupLl == null) {
        break missingId;
      }

      id = R.id.cable_btn;
      TextView cableBtn = ViewBindings.findChildViewById(rootView, id);
      if (cableBtn == null) {
        break missingId;
      }

      id = R.id.wifi_btn;
      TextView wifiBtn = ViewBindings.findChildViewById(rootView, id);
      if (wifiBtn == null) {
        break missingId;
      }

      // Requires a LinearLayout root; another root type throws ClassCastException after all four
      // lookups have run.
      return new ActivityAddBoxMainBinding((LinearLayout) rootView, btn4GSearchLl, btnSetupLl,
          cableBtn, wifiBtn);
    }
    // id holds the ID from the failed check, turned into a package:type/entry name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
