/*
 * Binds the send-state layout: a RelativeLayout root holding a failedSend image and a loading
 * indicator. inflate creates the tree and passes its root to bind. bind looks up both children and
 * returns the holder, or throws naming the id it could not find.
 */
package cn.sylato.UBell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.sylato.UBell.R;

import com.wang.avi.AVLoadingIndicatorView;

public final class LayoutSendStateBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given root to RelativeLayout, so the layout root must be
   * that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView failedSend;

  @NonNull
  public final AVLoadingIndicatorView loading;

  private LayoutSendStateBinding(@NonNull RelativeLayout rootView, @NonNull ImageView failedSend,
      @NonNull AVLoadingIndicatorView loading) {
    this.rootView = rootView;
    this.failedSend = failedSend;
    this.loading = loading;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSendStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSendStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is not delegated to the inflater, so bind receives the inflated root; addView
    // below attaches it when requested.
    View root = inflater.inflate(R.layout.layout_send_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSendStateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // failedSend is looked up first. If it is missing, id stays R.id.failedSend and loading is
    // never queried.
    missingId: {
      id = R.id.failedSend;
      ImageView failedSend = ViewBindings.findChildViewById(rootView, id);
      if (failedSend == null) {
        break missingId;
      }

      // The indicator is a library view type. A view with this id of another class fails with
      // ClassCastException at this assignment, not through the missing-id path.
      id = R.id.loading;
      AVLoadingIndicatorView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      return new LayoutSendStateBinding((RelativeLayout) rootView, failedSend, loading);
    }
    // Reached only after a break; turns the recorded id into a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
