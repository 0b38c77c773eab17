/*
 * Turns the activity_my_guide layout into a binding whose LinearLayout root must contain one
 * RelativeLayout with the id guide_more_rl. inflate creates the tree and passes it to bind, which
 * returns the binding or throws with the name of the missing id.
 */
package cn.sylato.UBell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.sylato.UBell.R;

public final class ActivityMyGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout guideMoreRl;

  private ActivityMyGuideBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout guideMoreRl) {
    this.rootView = rootView;
    this.guideMoreRl = guideMoreRl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_my_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyGuideBinding bind(@NonNull View rootView) {
    // Any missing child leaves the block with its id set for the error below.
    int id;
    missingId: {
      id = R.id.guide_more_rl;
      // The search covers views below the root, not the root itself. A view with this id but
      // another type fails with ClassCastException on this assignment rather than taking the
      // missing-id path.
      RelativeLayout guideMoreRl = ViewBindings.findChildViewById(rootView, id);
      if (guideMoreRl == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout.
      return new ActivityMyGuideBinding((LinearLayout) rootView, guideMoreRl);
    }
    // getResourceName gives the package:id/name form of the numeric id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
