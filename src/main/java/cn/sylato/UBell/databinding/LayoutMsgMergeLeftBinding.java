/*
 * Keeps direct references to the views of the left-side merged-message layout, so callers reach
 * them without repeated lookups. The inflate methods build the view tree from the layout resource
 * and pass its root to bind. bind looks up each required child by id in a fixed order. It then
 * either builds the holder or throws, naming the first id it could not find. Every field is final
 * and is set once in the private constructor.
 */
package cn.sylato.UBell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.sylato.UBell.R;
import cn.sylato.view.AvatarImage;
import cn.sylato.view.SendStateView;

public final class LayoutMsgMergeLeftBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which narrows the return type to FrameLayout. bind
   * casts the given root to FrameLayout, so a layout whose root is another class fails there with
   * a ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AvatarImage avatar;

  @NonNull
  public final TextView content;

  @NonNull
  public final LinearLayout contentLy;

  @NonNull
  public final TextView history11;

  @NonNull
  public final TextView history12;

  @NonNull
  public final SendStateView sendState;

  private LayoutMsgMergeLeftBinding(@NonNull FrameLayout rootView, @NonNull AvatarImage avatar,
      @NonNull TextView content, @NonNull LinearLayout contentLy, @NonNull TextView history11,
      @NonNull TextView history12, @NonNull SendStateView sendState) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.content = content;
    this.contentLy = contentLy;
    this.history11 = history11;
    this.history12 = history12;
    this.sendState = sendState;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMsgMergeLeftBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree: with a null parent, no container supplies layout params and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMsgMergeLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the inflater uses parent only to create layout params and never attaches
    // the root itself. Attaching is done explicitly below, so the root that is added is the same
    // one that gets bound.
    View root = inflater.inflate(R.layout.layout_msg_merge_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMsgMergeLeftBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before the lookup, so a break leaves id at the id that failed. For
    // example, if avatar is found but content is not, id is R.id.content and the exception names
    // that resource. Reaching the return means all six views were found.
    missingId: {
      id = R.id.avatar;
      AvatarImage avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.contentLy;
      LinearLayout contentLy = ViewBindings.findChildViewById(rootView, id);
      if (contentLy == null) {
        break missingId;
      }

      id = R.id.history11;
      TextView history11 = ViewBindings.findChildViewById(rootView, id);
      if (history11 == null) {
        break missingId;
      }

      id = R.id.history12;
      TextView history12 = ViewBindings.findChildViewById(rootView, id);
      if (history12 == null) {
        break missingId;
      }

      id = R.id.sendState;
      SendStateView sendState = ViewBindings.findChildViewById(rootView, id);
      if (sendState == null) {
        break missingId;
      }

      return new LayoutMsgMergeLeftBinding((FrameLayout) rootView, avatar, content, contentLy,
          history11, history12, sendState);
    }
    // Reached only through a break. The numeric id is turned into its resource name so the
    // exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
