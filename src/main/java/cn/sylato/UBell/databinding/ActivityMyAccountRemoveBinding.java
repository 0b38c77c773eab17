/*
 * Binds the activity_my_account_remove layout, rooted at a RelativeLayout, to five required views:
 * an image, its RelativeLayout container, a button, a LinearLayout with id ti, and a TextView.
 * Here ti is kept as a plain LinearLayout, and no nested binding is created for it. inflate builds
 * the tree and passes the root to bind. bind returns a holder with all five set, or throws a
 * NullPointerException naming the first absent id.
 */
package cn.sylato.UBell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.sylato.UBell.R;

public final class ActivityMyAccountRemoveBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final RelativeLayout leftLl;

  @NonNull
  public final Button removeBtn;

  /**
   * A raw LinearLayout found by id; no nested binding is made for it.
   */
  @NonNull
  public final LinearLayout ti;

  @NonNull
  public final TextView title;

  private ActivityMyAccountRemoveBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull RelativeLayout leftLl, @NonNull Button removeBtn, @NonNull LinearLayout ti,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.back = back;
    this.leftLl = leftLl;
    this.removeBtn = removeBtn;
    this.ti = ti;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyAccountRemoveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyAccountRemoveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; when attachToParent is true, parent must be non-null because the root is
    // then passed to its addView.
    View root = inflater.inflate(R.layout.activity_my_account_remove, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyAccountRemoveBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view.
    int id;
    // Order of checks: back, left_ll, remove_btn, ti, title. The first null ends binding, so later
    // ids are never looked up.
    missingId: {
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

      id = R.id.remove_btn;
      Button removeBtn = ViewBindings.findChildViewById(rootView, id);
      if (removeBtn == null) {
        break missingId;
      }

      id = R.id.ti;
      // The generic lookup is cast to LinearLayout at this assignment. A ti view of another class
      // throws ClassCastException instead of reaching the null check.
      LinearLayout ti = ViewBindings.findChildViewById(rootView, id);
      if (ti == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast requires the layout root to be a RelativeLayout, or ClassCastException is
      // thrown after all lookups pass.
      return new ActivityMyAccountRemoveBinding((RelativeLayout) rootView, back, leftLl, removeBtn,
          ti, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
