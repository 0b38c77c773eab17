/*
 * Binds the activity_4g_service layout to typed fields. Both inflate overloads build the view tree
 * and pass its root to bind. bind searches beneath that root for fl_container, iccid_tv and ti,
 * and throws on the first one not found. The private constructor runs only when all three are
 * present, so a returned binding never holds a missing view.
 */
package cn.sylato.UBell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.sylato.UBell.R;
import cn.sylato.ubox.databinding.DetailTitleBinding;

public final class Activity4gServiceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final TextView iccidTv;

  /**
   * Holds the DetailTitleBinding that DetailTitleBinding.bind returns for the found View, not the
   * View itself.
   */
  @NonNull
  public final DetailTitleBinding ti;

  private Activity4gServiceBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flContainer, @NonNull TextView iccidTv, @NonNull DetailTitleBinding ti) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.iccidTv = iccidTv;
    this.ti = ti;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Activity4gServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Activity4gServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends its layout parameters to the inflated root while attaching stays false; addView
    // attaches it when asked, so attachToParent true with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_4g_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Activity4gServiceBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported.
    int id;
    missingId: {
      id = R.id.fl_container;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.iccid_tv;
      TextView iccidTv = ViewBindings.findChildViewById(rootView, id);
      if (iccidTv == null) {
        break missingId;
      }

      id = R.id.ti;
      View ti = ViewBindings.findChildViewById(rootView, id);
      if (ti == null) {
        break missingId;
      }
      DetailTitleBinding binding_ti = DetailTitleBinding.bind(ti);

      // Requires a RelativeLayout root; any other root type throws ClassCastException here.
      return new Activity4gServiceBinding((RelativeLayout) rootView, flContainer, iccidTv,
          binding_ti);
    }
    // id keeps the last ID tried, e.g. R.id.iccid_tv when that lookup fails, and getResourceName
    // turns it into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
