/*
 * Binds the guideview_top_land layout, a LinearLayout root with one required TextView. Either
 * inflate overload funnels into bind, which returns a binding only after textView is found and
 * otherwise throws with the missing id's resource name.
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

/**
 * A view binding class for the layout {@code guideview_top_land.xml}.
 */
@SuppressWarnings("ALL")
public final class GuideviewTopLandBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textView;

  private GuideviewTopLandBinding(@NonNull LinearLayout rootView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideviewTopLandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideviewTopLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes root the inflated layout itself; it is then added
    // to parent only on request, and parent must be non-null in that case.
    View root = inflater.inflate(R.layout.guideview_top_land, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideviewTopLandBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Records the id first so the shared error path after the block can name it.
      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new GuideviewTopLandBinding((LinearLayout) rootView, textView);
    }
    // getResourceName turns the numeric id into a readable entry for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
