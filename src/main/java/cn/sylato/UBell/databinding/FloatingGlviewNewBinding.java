/*
 * Binds the floating_glview_new layout: a GLViewFloatSplit surface and a time text view under a
 * RelativeLayout root. inflate always ends in bind. bind fetches both children by id and throws an
 * exception naming the first one absent, so each returned binding has both fields set.
 */
package cn.sylato.UBell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.sylato.UBell.R;

import com.sylato.vr.GLViewFloatSplit;

public final class FloatingGlviewNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This field shares the id float_monitorLayout with the other floating layouts, but here it must
   * resolve to a GLViewFloatSplit or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final GLViewFloatSplit floatMonitorLayout;

  @NonNull
  public final TextView monitorSplitTimeTv;

  private FloatingGlviewNewBinding(@NonNull RelativeLayout rootView,
      @NonNull GLViewFloatSplit floatMonitorLayout, @NonNull TextView monitorSplitTimeTv) {
    this.rootView = rootView;
    this.floatMonitorLayout = floatMonitorLayout;
    this.monitorSplitTimeTv = monitorSplitTimeTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatingGlviewNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatingGlviewNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflating. parent must be non-null when it is true.
    View root = inflater.inflate(R.layout.floating_glview_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatingGlviewNewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.float_monitorLayout;
      GLViewFloatSplit floatMonitorLayout = ViewBindings.findChildViewById(rootView, id);
      if (floatMonitorLayout == null) {
        break missingId;
      }

      // This lookup runs only after float_monitorLayout was found. If both are absent, the message
      // names float_monitorLayout, not this id.
      id = R.id.monitor_split_time_tv;
      TextView monitorSplitTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (monitorSplitTimeTv == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new FloatingGlviewNewBinding((RelativeLayout) rootView, floatMonitorLayout,
          monitorSplitTimeTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
