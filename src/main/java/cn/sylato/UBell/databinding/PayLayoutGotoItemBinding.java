/*
 * Holds direct references to the views of the pay_layout_goto_item layout, whose root is a
 * LinearLayout, so callers read fields instead of repeating ID lookups. Both inflate overloads end
 * in bind. bind looks up five child IDs in a fixed order and either returns a fully populated
 * instance or throws, naming the first ID it could not find. The constructor is private, so
 * instances come only from bind and every public field is set once and is non-null.
 */
package cn.sylato.UBell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.sylato.UBell.R;

public final class PayLayoutGotoItemBinding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot, which returns it with its concrete LinearLayout
   * type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCb;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout llGoogle;

  @NonNull
  public final LinearLayout llWeb;

  @NonNull
  public final TextView tvPayName;

  private PayLayoutGotoItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCb,
      @NonNull ImageView ivIcon, @NonNull LinearLayout llGoogle, @NonNull LinearLayout llWeb,
      @NonNull TextView tvPayName) {
    this.rootView = rootView;
    this.ivCb = ivCb;
    this.ivIcon = ivIcon;
    this.llGoogle = llGoogle;
    this.llWeb = llWeb;
    this.tvPayName = tvPayName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PayLayoutGotoItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater builds no layout params for the root and nothing is attached,
    // so placing the view is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PayLayoutGotoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater size the root for that container, while false keeps it
    // detached until the explicit addView below. With attachToParent true, parent must not be
    // null.
    View root = inflater.inflate(R.layout.pay_layout_goto_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PayLayoutGotoItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching, so a break leaves id holding the ID that failed. For
    // example, if iv_cb is found but iv_icon is not, the exception names iv_icon and ll_google,
    // ll_web and tv_pay_name are never tried.
    missingId: {
      id = R.id.iv_cb;
      ImageView ivCb = ViewBindings.findChildViewById(rootView, id);
      if (ivCb == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ll_google;
      LinearLayout llGoogle = ViewBindings.findChildViewById(rootView, id);
      if (llGoogle == null) {
        break missingId;
      }

      id = R.id.ll_web;
      LinearLayout llWeb = ViewBindings.findChildViewById(rootView, id);
      if (llWeb == null) {
        break missingId;
      }

      id = R.id.tv_pay_name;
      TextView tvPayName = ViewBindings.findChildViewById(rootView, id);
      if (tvPayName == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed. The cast requires the layout root to be a
      // LinearLayout, or a ClassCastException is thrown here.
      return new PayLayoutGotoItemBinding((LinearLayout) rootView, ivCb, ivIcon, llGoogle, llWeb,
          tvPayName);
    }
    // getResourceName turns the integer ID into its package:type/entry form, so the message shows
    // a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
