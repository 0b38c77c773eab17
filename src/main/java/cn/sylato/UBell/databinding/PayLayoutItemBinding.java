/*
 * Binds the pay_layout_item layout, whose root is a RelativeLayout, to six typed child fields. The
 * inflate overloads create the view tree and then call bind, which resolves the six IDs one after
 * another. bind stops at the first absent one with a NullPointerException carrying that ID's
 * resource name. Since bind is the only caller of the private constructor, a returned instance
 * always has every field filled.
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

public final class PayLayoutItemBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot with its RelativeLayout type rather than plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivHot;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final TextView tvDescribe;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOriginalPrice;

  @NonNull
  public final TextView tvPrice;

  /**
   * Private, so instances can only come from bind after every lookup has succeeded.
   */
  private PayLayoutItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivHot,
      @NonNull RelativeLayout rlContent, @NonNull TextView tvDescribe, @NonNull TextView tvName,
      @NonNull TextView tvOriginalPrice, @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.ivHot = ivHot;
    this.rlContent = rlContent;
    this.tvDescribe = tvDescribe;
    this.tvName = tvName;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PayLayoutItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): a standalone view with no parent layout params
    // and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PayLayoutItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater. The root is inflated detached and then
    // added by hand, so a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.pay_layout_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PayLayoutItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path. Because id is
    // assigned before each search, it identifies the failing view; if tv_describe is missing, the
    // exception reports tv_describe even though iv_hot and rl_content were found.
    missingId: {
      id = R.id.iv_hot;
      ImageView ivHot = ViewBindings.findChildViewById(rootView, id);
      if (ivHot == null) {
        break missingId;
      }

      id = R.id.rl_content;
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.tv_describe;
      TextView tvDescribe = ViewBindings.findChildViewById(rootView, id);
      if (tvDescribe == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_original_price;
      TextView tvOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginalPrice == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      // Only reachable when none of the six lookups returned null. The root must actually be a
      // RelativeLayout for this cast to succeed.
      return new PayLayoutItemBinding((RelativeLayout) rootView, ivHot, rlContent, tvDescribe,
          tvName, tvOriginalPrice, tvPrice);
    }
    // Only reached through a break, so id is always the first ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
