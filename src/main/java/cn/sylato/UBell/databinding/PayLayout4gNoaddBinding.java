/*
 * Binds the pay_layout_4g_noadd layout, whose root is a LinearLayout holding a ListView, a Button
 * inside a RelativeLayout, and image, text and layout views, to typed fields. Inflation ends in
 * bind, which checks seven ids in field order and only then constructs the binding, so no field is
 * ever null. The first missing id ends the call with a NullPointerException that names it.
 */
package cn.sylato.UBell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.sylato.UBell.R;

public final class PayLayout4gNoaddBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the root to that class, so getRoot gives callers
   * LinearLayout methods without a cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView longtipTv;

  @NonNull
  public final Button openBtn;

  @NonNull
  public final RelativeLayout openBtnLl;

  @NonNull
  public final ListView serviceLv;

  @NonNull
  public final ImageView shorttipImg;

  @NonNull
  public final TextView shorttipTv;

  @NonNull
  public final RelativeLayout tipRl;

  private PayLayout4gNoaddBinding(@NonNull LinearLayout rootView, @NonNull TextView longtipTv,
      @NonNull Button openBtn, @NonNull RelativeLayout openBtnLl, @NonNull ListView serviceLv,
      @NonNull ImageView shorttipImg, @NonNull TextView shorttipTv, @NonNull RelativeLayout tipRl) {
    this.rootView = rootView;
    this.longtipTv = longtipTv;
    this.openBtn = openBtn;
    this.openBtnLl = openBtnLl;
    this.serviceLv = serviceLv;
    this.shorttipImg = shorttipImg;
    this.shorttipTv = shorttipTv;
    this.tipRl = tipRl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The returned root is detached, and its own layout attributes get no parent params; the caller
   * adds getRoot() to a container.
   */
  @NonNull
  public static PayLayout4gNoaddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PayLayout4gNoaddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with false builds layout params without attaching. The inflater
    // then returns the layout root rather than the parent, which is the view bind must search.
    View root = inflater.inflate(R.layout.pay_layout_4g_noadd, parent, false);
    // A true attachToParent needs a non-null parent, as addView is called on it unguarded.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PayLayout4gNoaddBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The check order matters only for reporting; with both open_btn and tip_rl absent, the
      // error names open_btn.
      id = R.id.longtip_tv;
      TextView longtipTv = ViewBindings.findChildViewById(rootView, id);
      if (longtipTv == null) {
        break missingId;
      }

      id = R.id.open_btn;
      Button openBtn = ViewBindings.findChildViewById(rootView, id);
      if (openBtn == null) {
        break missingId;
      }

      id = R.id.open_btn_ll;
      RelativeLayout openBtnLl = ViewBindings.findChildViewById(rootView, id);
      if (openBtnLl == null) {
        break missingId;
      }

      id = R.id.service_lv;
      ListView serviceLv = ViewBindings.findChildViewById(rootView, id);
      if (serviceLv == null) {
        break missingId;
      }

      id = R.id.shorttip_img;
      ImageView shorttipImg = ViewBindings.findChildViewById(rootView, id);
      if (shorttipImg == null) {
        break missingId;
      }

      id = R.id.shorttip_tv;
      TextView shorttipTv = ViewBindings.findChildViewById(rootView, id);
      if (shorttipTv == null) {
        break missingId;
      }

      id = R.id.tip_rl;
      RelativeLayout tipRl = ViewBindings.findChildViewById(rootView, id);
      if (tipRl == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root. Binding a tree with any other root type throws
      // ClassCastException even when all seven ids are present.
      return new PayLayout4gNoaddBinding((LinearLayout) rootView, longtipTv, openBtn, openBtnLl,
          serviceLv, shorttipImg, shorttipTv, tipRl);
    }
    // Converts the failing numeric id into its package:type/entry resource name so the message
    // shows a readable id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
