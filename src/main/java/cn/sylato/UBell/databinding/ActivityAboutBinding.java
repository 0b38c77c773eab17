/*
 * Binds the activity_about layout to typed fields. inflate builds the view tree and passes its
 * root to bind. bind casts that root to LinearLayout, then searches beneath it for txtLogo and
 * txtVersion and throws with the resource name of the first absent one.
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

public final class ActivityAboutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView: bind casts the root instead of looking up a child, so this view can
   * never be the one reported missing.
   */
  @NonNull
  public final LinearLayout aboutLayout;

  @NonNull
  public final TextView txtLogo;

  @NonNull
  public final TextView txtVersion;

  private ActivityAboutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout aboutLayout,
      @NonNull TextView txtLogo, @NonNull TextView txtVersion) {
    this.rootView = rootView;
    this.aboutLayout = aboutLayout;
    this.txtLogo = txtLogo;
    this.txtVersion = txtVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported.
    int id;
    missingId: {
      LinearLayout aboutLayout = (LinearLayout) rootView;

      // Lookups start here; with both text views absent only txtLogo is named, because its check
      // runs first.
      id = R.id.txtLogo;
      TextView txtLogo = ViewBindings.findChildViewById(rootView, id);
      if (txtLogo == null) {
        break missingId;
      }

      id = R.id.txtVersion;
      TextView txtVersion = ViewBindings.findChildViewById(rootView, id);
      if (txtVersion == null) {
        break missingId;
      }

      return new ActivityAboutBinding((LinearLayout) rootView, aboutLayout, txtLogo, txtVersion);
    }
    // id still holds the ID of the failed lookup, so the message names that view by its
    // package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
