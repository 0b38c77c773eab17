/*
 * Exposes the views of the left-side text message layout: an avatar, a nickname and content text,
 * and a group of views under the ai_rate ids. inflate creates the tree and calls bind. bind
 * resolves nine children in a fixed order and throws with the resource name of the first one that
 * is absent. Once bind returns, callers can use every field without null checks.
 */
package cn.sylato.UBell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.sylato.UBell.R;
import cn.sylato.view.AvatarImage;

public final class LayoutMsgTxtLeftBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts its argument to FrameLayout, so the layout root has to be a
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView aiRateDislike;

  @NonNull
  public final TextView aiRateFeedback;

  @NonNull
  public final ImageView aiRateLike;

  @NonNull
  public final LinearLayout aiRateReasons;

  @NonNull
  public final LinearLayout aiRateRoot;

  @NonNull
  public final TextView aiRateTitle;

  @NonNull
  public final AvatarImage avatar;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView nickName;

  /**
   * Takes nine child views plus the root, in the same order bind finds them. The field assignments
   * are the only place the references are stored, and they are never reassigned.
   */
  private LayoutMsgTxtLeftBinding(@NonNull FrameLayout rootView, @NonNull ImageView aiRateDislike,
      @NonNull TextView aiRateFeedback, @NonNull ImageView aiRateLike,
      @NonNull LinearLayout aiRateReasons, @NonNull LinearLayout aiRateRoot,
      @NonNull TextView aiRateTitle, @NonNull AvatarImage avatar, @NonNull TextView content,
      @NonNull TextView nickName) {
    this.rootView = rootView;
    this.aiRateDislike = aiRateDislike;
    this.aiRateFeedback = aiRateFeedback;
    this.aiRateLike = aiRateLike;
    this.aiRateReasons = aiRateReasons;
    this.aiRateRoot = aiRateRoot;
    this.aiRateTitle = aiRateTitle;
    this.avatar = avatar;
    this.content = content;
    this.nickName = nickName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMsgTxtLeftBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with a null parent and no attachment. The caller decides where the root is placed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMsgTxtLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater itself; the optional addView below does it. This
    // way bind is always handed the inflated root and not the parent.
    View root = inflater.inflate(R.layout.layout_msg_txt_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMsgTxtLeftBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every id is written into id before its lookup, so whichever lookup returns null leaves id
    // naming that view when break exits the block. For example, if the six ai_rate views resolve
    // but avatar does not, id is R.id.avatar at the throw.
    missingId: {
      id = R.id.ai_rate_dislike;
      ImageView aiRateDislike = ViewBindings.findChildViewById(rootView, id);
      if (aiRateDislike == null) {
        break missingId;
      }

      id = R.id.ai_rate_feedback;
      TextView aiRateFeedback = ViewBindings.findChildViewById(rootView, id);
      if (aiRateFeedback == null) {
        break missingId;
      }

      id = R.id.ai_rate_like;
      ImageView aiRateLike = ViewBindings.findChildViewById(rootView, id);
      if (aiRateLike == null) {
        break missingId;
      }

      id = R.id.ai_rate_reasons;
      LinearLayout aiRateReasons = ViewBindings.findChildViewById(rootView, id);
      if (aiRateReasons == null) {
        break missingId;
      }

      id = R.id.ai_rate_root;
      LinearLayout aiRateRoot = ViewBindings.findChildViewById(rootView, id);
      if (aiRateRoot == null) {
        break missingId;
      }

      id = R.id.ai_rate_title;
      TextView aiRateTitle = ViewBindings.findChildViewById(rootView, id);
      if (aiRateTitle == null) {
        break missingId;
      }

      // The avatar and content ids are also used by the left merged-message layout. Lookups are
      // scoped to rootView, so the same id in another inflated layout does not interfere.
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

      // The final check: if nickName resolves, all nine views are present and the holder is built.
      id = R.id.nickName;
      TextView nickName = ViewBindings.findChildViewById(rootView, id);
      if (nickName == null) {
        break missingId;
      }

      return new LayoutMsgTxtLeftBinding((FrameLayout) rootView, aiRateDislike, aiRateFeedback,
          aiRateLike, aiRateReasons, aiRateRoot, aiRateTitle, avatar, content, nickName);
    }
    // Runs only after a break. The message carries the resource name of the id that failed, not
    // the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
