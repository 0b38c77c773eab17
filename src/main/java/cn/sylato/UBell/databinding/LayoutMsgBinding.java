/*
 * Binds the layout_msg layout to a holder whose root is a FrameLayout, with seven descendants as
 * public fields. Two of them, left and right, are ViewStubs. bind finds each ID in order and
 * throws for the first missing one. Both inflate overloads inflate without attaching and then call
 * bind, attaching afterwards if asked.
 */
package cn.sylato.UBell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.sylato.UBell.R;

public final class LayoutMsgBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CheckBox choose;

  /**
   * This field keeps the ViewStub itself. After ViewStub.inflate the stub leaves the hierarchy, so
   * the inflated content has to come from that call's return value, not from this field.
   */
  @NonNull
  public final ViewStub left;

  @NonNull
  public final TextView notice;

  @NonNull
  public final TextView notice2;

  /**
   * The same holds as for left: the stub reference does not point at the content it later
   * inflates.
   */
  @NonNull
  public final ViewStub right;

  /**
   * This is a LinearLayout found by ID below the FrameLayout root, so it is a different view from
   * getRoot.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView unRead;

  private LayoutMsgBinding(@NonNull FrameLayout rootView, @NonNull CheckBox choose,
      @NonNull ViewStub left, @NonNull TextView notice, @NonNull TextView notice2,
      @NonNull ViewStub right, @NonNull LinearLayout root, @NonNull TextView unRead) {
    this.rootView = rootView;
    this.choose = choose;
    this.left = left;
    this.notice = notice;
    this.notice2 = notice2;
    this.right = right;
    this.root = root;
    this.unRead = unRead;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMsgBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.choose;
      CheckBox choose = ViewBindings.findChildViewById(rootView, id);
      if (choose == null) {
        break missingId;
      }

      id = R.id.left;
      ViewStub left = ViewBindings.findChildViewById(rootView, id);
      if (left == null) {
        break missingId;
      }

      id = R.id.notice;
      TextView notice = ViewBindings.findChildViewById(rootView, id);
      if (notice == null) {
        break missingId;
      }

      id = R.id.notice2;
      TextView notice2 = ViewBindings.findChildViewById(rootView, id);
      if (notice2 == null) {
        break missingId;
      }

      id = R.id.right;
      ViewStub right = ViewBindings.findChildViewById(rootView, id);
      if (right == null) {
        break missingId;
      }

      // The lookup searches only below the root, so R.id.root must belong to a child view, never
      // to the top-level FrameLayout.
      id = R.id.root;
      LinearLayout root = ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      id = R.id.unRead;
      TextView unRead = ViewBindings.findChildViewById(rootView, id);
      if (unRead == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded. The cast throws ClassCastException if the
      // root is not a FrameLayout.
      return new LayoutMsgBinding((FrameLayout) rootView, choose, left, notice, notice2, right,
          root, unRead);
    }
    // For example, if choose and left are found but notice is not, id is R.id.notice and the
    // exception message carries that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
