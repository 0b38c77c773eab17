/*
 * Binds the setup_camera_config layout under a LinearLayout root. bind looks up three TextViews
 * and three LinearLayouts by id, and the private constructor stores all six. inflate only produces
 * the root and delegates to bind. An id that is not found stops binding with an exception naming
 * it.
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

public final class SetupCameraConfigBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btn4GSearch;

  @NonNull
  public final LinearLayout btn4GSearchLl;

  @NonNull
  public final TextView btnRepeater;

  @NonNull
  public final LinearLayout btnRepeaterLl;

  @NonNull
  public final TextView btnSetup;

  @NonNull
  public final LinearLayout btnSetupLl;

  private SetupCameraConfigBinding(@NonNull LinearLayout rootView, @NonNull TextView btn4GSearch,
      @NonNull LinearLayout btn4GSearchLl, @NonNull TextView btnRepeater,
      @NonNull LinearLayout btnRepeaterLl, @NonNull TextView btnSetup,
      @NonNull LinearLayout btnSetupLl) {
    this.rootView = rootView;
    this.btn4GSearch = btn4GSearch;
    this.btn4GSearchLl = btn4GSearchLl;
    this.btnRepeater = btnRepeater;
    this.btnRepeaterLl = btnRepeaterLl;
    this.btnSetup = btnSetup;
    this.btnSetupLl = btnSetupLl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SetupCameraConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SetupCameraConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching through addView rather than through the inflater keeps root as the returned view.
    // Inflating with attachment would return parent instead.
    View root = inflater.inflate(R.layout.setup_camera_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SetupCameraConfigBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id first and then looks it up, so when a break happens, id names the view
    // being sought.
    missingId: {
      id = R.id.btn4GSearch;
      TextView btn4GSearch = ViewBindings.findChildViewById(rootView, id);
      if (btn4GSearch == null) {
        break missingId;
      }

      id = R.id.btn4GSearch_ll;
      LinearLayout btn4GSearchLl = ViewBindings.findChildViewById(rootView, id);
      if (btn4GSearchLl == null) {
        break missingId;
      }

      id = R.id.btnRepeater;
      TextView btnRepeater = ViewBindings.findChildViewById(rootView, id);
      if (btnRepeater == null) {
        break missingId;
      }

      // Unlike its siblings' ids, this one is written btn_repeater_ll, yet it maps to
      // btnRepeaterLl. The layout must use exactly this spelling.
      id = R.id.btn_repeater_ll;
      LinearLayout btnRepeaterLl = ViewBindings.findChildViewById(rootView, id);
      if (btnRepeaterLl == null) {
        break missingId;
      }

      id = R.id.btnSetup;
      TextView btnSetup = ViewBindings.findChildViewById(rootView, id);
      if (btnSetup == null) {
        break missingId;
      }

      id = R.id.btnSetup_ll;
      LinearLayout btnSetupLl = ViewBindings.findChildViewById(rootView, id);
      if (btnSetupLl == null) {
        break missingId;
      }

      // The arguments alternate TextView then LinearLayout to match the constructor parameters.
      // Swapping two views of the same type would still compile.
      return new SetupCameraConfigBinding((LinearLayout) rootView, btn4GSearch, btn4GSearchLl,
          btnRepeater, btnRepeaterLl, btnSetup, btnSetupLl);
    }
    // getResourceName returns package:type/entry. For example, an absent btnSetup yields a message
    // ending in id/btnSetup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
