/*
 * Binds the floating_glview layout, whose RelativeLayout root holds a single GLViewFloat child.
 * inflate always ends in bind, and bind throws instead of returning if that child is absent.
 */
package cn.sylato.UBell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.sylato.UBell.R;

import com.sylato.vr.GLViewFloat;

public final class FloatingGlviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final GLViewFloat floatMonitorLayout;

  private FloatingGlviewBinding(@NonNull RelativeLayout rootView,
      @NonNull GLViewFloat floatMonitorLayout) {
    this.rootView = rootView;
    this.floatMonitorLayout = floatMonitorLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatingGlviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatingGlviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater size the root for that parent
    // without adding it. When attaching is requested, it happens in the next step.
    View root = inflater.inflate(R.layout.floating_glview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatingGlviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // There is only one lookup here, so on failure id always holds float_monitorLayout and the
      // exception names that resource.
      id = R.id.float_monitorLayout;
      GLViewFloat floatMonitorLayout = ViewBindings.findChildViewById(rootView, id);
      if (floatMonitorLayout == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout.
      return new FloatingGlviewBinding((RelativeLayout) rootView, floatMonitorLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
