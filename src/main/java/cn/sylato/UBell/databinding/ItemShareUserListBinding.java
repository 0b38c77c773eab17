/*
 * Binds the seven required children of the item_share_user_list layout, whose root is a
 * RelativeLayout, to typed fields: two RelativeLayouts, an ImageView and four TextViews. The
 * inflate overloads inflate the layout and pass the root to bind. bind looks up the IDs in order
 * and returns a binding only when every one is found. Otherwise it throws a NullPointerException
 * naming the first missing ID.
 */
package cn.sylato.UBell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.sylato.UBell.R;

public final class ItemShareUserListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A child RelativeLayout with ID relativeLayout, separate from the private root even though both
   * have the same type. getRoot returns the root, not this field.
   */
  @NonNull
  public final RelativeLayout relativeLayout;

  /**
   * Typed RelativeLayout even though the name ends in Ll. The view with ID right_ll must be a
   * RelativeLayout.
   */
  @NonNull
  public final RelativeLayout rightLl;

  @NonNull
  public final ImageView roleFlagIv;

  @NonNull
  public final TextView shareAliasTv;

  @NonNull
  public final TextView sharePauseTv;

  @NonNull
  public final TextView shareRoleTv;

  @NonNull
  public final TextView shareTimeTv;

  /**
   * Private, so every instance comes from bind with all seven children already found.
   */
  private ItemShareUserListBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout relativeLayout, @NonNull RelativeLayout rightLl,
      @NonNull ImageView roleFlagIv, @NonNull TextView shareAliasTv,
      @NonNull TextView sharePauseTv, @NonNull TextView shareRoleTv, @NonNull TextView shareTimeTv) {
    this.rootView = rootView;
    this.relativeLayout = relativeLayout;
    this.rightLl = rightLl;
    this.roleFlagIv = roleFlagIv;
    this.shareAliasTv = shareAliasTv;
    this.sharePauseTv = sharePauseTv;
    this.shareRoleTv = shareRoleTv;
    this.shareTimeTv = shareTimeTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShareUserListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false and attaches with addView when asked. parent must be
   * non-null in that case.
   */
  @NonNull
  public static ItemShareUserListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_share_user_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each id is set before its search, so the error path can name the exact view that was not
   * found.
   */
  @NonNull
  public static ItemShareUserListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup searches views below rootView, so the root's own ID never matches here. The
      // relativeLayout view has to be a descendant.
      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.right_ll;
      RelativeLayout rightLl = ViewBindings.findChildViewById(rootView, id);
      if (rightLl == null) {
        break missingId;
      }

      id = R.id.role_flag_iv;
      ImageView roleFlagIv = ViewBindings.findChildViewById(rootView, id);
      if (roleFlagIv == null) {
        break missingId;
      }

      id = R.id.share_alias_tv;
      TextView shareAliasTv = ViewBindings.findChildViewById(rootView, id);
      if (shareAliasTv == null) {
        break missingId;
      }

      id = R.id.share_pause_tv;
      TextView sharePauseTv = ViewBindings.findChildViewById(rootView, id);
      if (sharePauseTv == null) {
        break missingId;
      }

      id = R.id.share_role_tv;
      TextView shareRoleTv = ViewBindings.findChildViewById(rootView, id);
      if (shareRoleTv == null) {
        break missingId;
      }

      id = R.id.share_time_tv;
      TextView shareTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (shareTimeTv == null) {
        break missingId;
      }

      // Requires the root itself to be a RelativeLayout. Any other root type throws
      // ClassCastException at this cast.
      return new ItemShareUserListBinding((RelativeLayout) rootView, relativeLayout, rightLl,
          roleFlagIv, shareAliasTv, sharePauseTv, shareRoleTv, shareTimeTv);
    }
    // Turns the last assigned ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
