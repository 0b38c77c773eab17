/*
 * Holds the three child views of the right-side text message layout: avatar2, content2 and
 * sendState2, plus the FrameLayout root. inflate builds the tree and optionally adds it to a
 * parent before binding. bind resolves the children in order and either returns the holder or
 * throws naming the first missing id.
 */
package cn.sylato.UBell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.sylato.UBell.R;
import cn.sylato.view.AvatarImage;
import cn.sylato.view.SendStateView;

public final class LayoutMsgTxtRightBinding implements ViewBinding {
  /**
   * Returned by getRoot. The cast in bind makes a non-FrameLayout root fail with
   * ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AvatarImage avatar2;

  @NonNull
  public final TextView content2;

  @NonNull
  public final SendStateView sendState2;

  private LayoutMsgTxtRightBinding(@NonNull FrameLayout rootView, @NonNull AvatarImage avatar2,
      @NonNull TextView content2, @NonNull SendStateView sendState2) {
    this.rootView = rootView;
    this.avatar2 = avatar2;
    this.content2 = content2;
    this.sendState2 = sendState2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMsgTxtRightBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree, leaving attachment to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMsgTxtRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here, because attachment is done explicitly below.
    View root = inflater.inflate(R.layout.layout_msg_txt_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMsgTxtRightBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the current lookup, so on a break it names the missing view. If only sendState2 is
    // absent, id is R.id.sendState2.
    missingId: {
      id = R.id.avatar2;
      AvatarImage avatar2 = ViewBindings.findChildViewById(rootView, id);
      if (avatar2 == null) {
        break missingId;
      }

      id = R.id.content2;
      TextView content2 = ViewBindings.findChildViewById(rootView, id);
      if (content2 == null) {
        break missingId;
      }

      id = R.id.sendState2;
      SendStateView sendState2 = ViewBindings.findChildViewById(rootView, id);
      if (sendState2 == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null views.
      return new LayoutMsgTxtRightBinding((FrameLayout) rootView, avatar2, content2, sendState2);
    }
    // Translates the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
