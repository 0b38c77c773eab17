/*
 * Binds the activity_my_account_safe layout, rooted at a LinearLayout, to six required views: an
 * image, three RelativeLayout rows (left_ll, modify_rl, remove_rl), a LinearLayout with id ti, and
 * a TextView. inflate builds the view tree and hands its root to bind. bind looks up each id in
 * order and returns a holder with final fields once all are found. Otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package cn.sylato.UBell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.sylato.UBell.R;

public final class ActivityMyAccountSafeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final RelativeLayout leftLl;

  @NonNull
  public final RelativeLayout modifyRl;

  @NonNull
  public final RelativeLayout removeRl;

  @NonNull
  public final LinearLayout ti;

  @NonNull
  public final TextView title;

  /**
   * Called only from bind, once all six views have been found non-null.
   */
  private ActivityMyAccountSafeBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull RelativeLayout leftLl, @NonNull RelativeLayout modifyRl,
      @NonNull RelativeLayout removeRl, @NonNull LinearLayout ti, @NonNull TextView title) {
    this.rootView = rootView;
    this.back = back;
    this.leftLl = leftLl;
    this.modifyRl = modifyRl;
    this.removeRl = removeRl;
    this.ti = ti;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyAccountSafeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the returned root is not attached to any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyAccountSafeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; if attachToParent is true, parent must be non-null because the root is
    // then passed to parent.addView.
    View root = inflater.inflate(R.layout.activity_my_account_safe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyAccountSafeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view.
    int id;
    missingId: {
      // Lookups search rootView's descendants, not rootView itself. With modify_rl and title both
      // absent, the message names modify_rl because it is checked first.
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.left_ll;
      RelativeLayout leftLl = ViewBindings.findChildViewById(rootView, id);
      if (leftLl == null) {
        break missingId;
      }

      id = R.id.modify_rl;
      RelativeLayout modifyRl = ViewBindings.findChildViewById(rootView, id);
      if (modifyRl == null) {
        break missingId;
      }

      id = R.id.remove_rl;
      RelativeLayout removeRl = ViewBindings.findChildViewById(rootView, id);
      if (removeRl == null) {
        break missingId;
      }

      id = R.id.ti;
      LinearLayout ti = ViewBindings.findChildViewById(rootView, id);
      if (ti == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; this same object is what getRoot
      // later returns.
      return new ActivityMyAccountSafeBinding((LinearLayout) rootView, back, leftLl, modifyRl,
          removeRl, ti, title);
    }
    // The message is the fixed prefix followed by a package:id/name string, e.g. ending in
    // id/remove_rl when that row is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
