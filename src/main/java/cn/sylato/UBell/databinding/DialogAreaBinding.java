/*
 * Binds the area dialog layout, a LinearLayout root holding a single ListView, so callers get a
 * typed reference to that list. Both inflate overloads end in bind, which builds the instance.
 */
package cn.sylato.UBell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.sylato.UBell.R;

public final class DialogAreaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView familyLv;

  /**
   * This constructor is private and called only from bind, once the list view has been found.
   */
  private DialogAreaBinding(@NonNull LinearLayout rootView, @NonNull ListView familyLv) {
    this.rootView = rootView;
    this.familyLv = familyLv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so a non-null parent only provides layout params.
    // It is added afterwards only if attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAreaBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.family_lv;
      // family_lv is the only required view, so a layout without it always fails here with that id
      // named in the exception.
      ListView familyLv = ViewBindings.findChildViewById(rootView, id);
      if (familyLv == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws.
      return new DialogAreaBinding((LinearLayout) rootView, familyLv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: " + missingId);
  }
}
