/*
 * Binds the views of the activity_debug layout to typed fields. inflate loads the layout and hands
 * its root to bind. bind looks up four switches under that root by id and builds the binding only
 * when all four are found. The root must be a LinearLayout and is kept twice, as rootView and as
 * aboutLayout. A missing switch ends bind with a NullPointerException that names the first absent
 * id.
 */
package cn.sylato.UBell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.sylato.UBell.R;

public final class ActivityDebugBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout aboutLayout;

  @NonNull
  public final SwitchCompat swDecoder;

  @NonNull
  public final SwitchCompat swDevice;

  @NonNull
  public final SwitchCompat swHttp;

  @NonNull
  public final SwitchCompat swLog;

  private ActivityDebugBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout aboutLayout,
      @NonNull SwitchCompat swDecoder, @NonNull SwitchCompat swDevice,
      @NonNull SwitchCompat swHttp, @NonNull SwitchCompat swLog) {
    this.rootView = rootView;
    this.aboutLayout = aboutLayout;
    this.swDecoder = swDecoder;
    this.swDevice = swDevice;
    this.swHttp = swHttp;
    this.swLog = swLog;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDebugBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root takes no layout params from a parent and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout root itself for bind. Attaching
    // happens afterwards through addView, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_debug, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDebugBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The root is cast before any lookup. A root that is not a LinearLayout therefore throws
      // ClassCastException before a missing switch could be reported.
      LinearLayout aboutLayout = (LinearLayout) rootView;

      id = R.id.sw_decoder;
      SwitchCompat swDecoder = ViewBindings.findChildViewById(rootView, id);
      if (swDecoder == null) {
        break missingId;
      }

      id = R.id.sw_device;
      SwitchCompat swDevice = ViewBindings.findChildViewById(rootView, id);
      if (swDevice == null) {
        break missingId;
      }

      id = R.id.sw_http;
      SwitchCompat swHttp = ViewBindings.findChildViewById(rootView, id);
      if (swHttp == null) {
        break missingId;
      }

      id = R.id.sw_log;
      SwitchCompat swLog = ViewBindings.findChildViewById(rootView, id);
      if (swLog == null) {
        break missingId;
      }

      return new ActivityDebugBinding((LinearLayout) rootView, aboutLayout, swDecoder, swDevice,
          swHttp, swLog);
    }
    // For example, if sw_http is absent, id still holds R.id.sw_http when the block exits, sw_log
    // is never searched, and the message carries sw_http's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
