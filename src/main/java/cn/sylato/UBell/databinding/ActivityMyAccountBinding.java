/*
 * Binds the activity_my_account layout, rooted at a LinearLayout, to thirteen required children.
 * These are image views, text views, RelativeLayout rows, and the ti view, which is wrapped in a
 * DetailTitleBinding rather than kept as a raw view. inflate builds the view tree and passes its
 * root to bind. bind looks the ids up one by one in field order and stops at the first absent
 * view, throwing a NullPointerException with that view's resource name. No field is nullable, so a
 * successful bind guarantees every reference is set.
 */
package cn.sylato.UBell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.sylato.UBell.R;
import cn.sylato.ubox.databinding.DetailTitleBinding;

public final class ActivityMyAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView accountLogoImg;

  @NonNull
  public final ImageView accountQrcodeImg;

  @NonNull
  public final TextView accountTv;

  @NonNull
  public final TextView myNicknameTv;

  @NonNull
  public final RelativeLayout nicknameRl;

  @NonNull
  public final TextView nicknameTv;

  @NonNull
  public final RelativeLayout passwordBtn;

  @NonNull
  public final ImageView rightImg;

  @NonNull
  public final RelativeLayout safeRl;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView text1;

  /**
   * Holds the DetailTitleBinding built from the child with id ti, not the child view itself.
   */
  @NonNull
  public final DetailTitleBinding ti;

  @NonNull
  public final TextView useridTv;

  /**
   * bind passes the views in the same order as these parameters. Adding a view therefore means
   * updating the field, this signature and the call in bind together.
   */
  private ActivityMyAccountBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView accountLogoImg, @NonNull ImageView accountQrcodeImg,
      @NonNull TextView accountTv, @NonNull TextView myNicknameTv,
      @NonNull RelativeLayout nicknameRl, @NonNull TextView nicknameTv,
      @NonNull RelativeLayout passwordBtn, @NonNull ImageView rightImg,
      @NonNull RelativeLayout safeRl, @NonNull TextView text, @NonNull TextView text1,
      @NonNull DetailTitleBinding ti, @NonNull TextView useridTv) {
    this.rootView = rootView;
    this.accountLogoImg = accountLogoImg;
    this.accountQrcodeImg = accountQrcodeImg;
    this.accountTv = accountTv;
    this.myNicknameTv = myNicknameTv;
    this.nicknameRl = nicknameRl;
    this.nicknameTv = nicknameTv;
    this.passwordBtn = passwordBtn;
    this.rightImg = rightImg;
    this.safeRl = safeRl;
    this.text = text;
    this.text1 = text1;
    this.ti = ti;
    this.useridTv = useridTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added to parent only on request. A null parent with attachToParent
    // true fails at addView.
    View root = inflater.inflate(R.layout.activity_my_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyAccountBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view.
    int id;
    missingId: {
      // findChildViewById skips rootView itself and searches its descendants. An id placed on the
      // root element would therefore not satisfy any of these checks.
      id = R.id.account_logo_img;
      ImageView accountLogoImg = ViewBindings.findChildViewById(rootView, id);
      if (accountLogoImg == null) {
        break missingId;
      }

      id = R.id.account_qrcode_img;
      ImageView accountQrcodeImg = ViewBindings.findChildViewById(rootView, id);
      if (accountQrcodeImg == null) {
        break missingId;
      }

      id = R.id.account_tv;
      TextView accountTv = ViewBindings.findChildViewById(rootView, id);
      if (accountTv == null) {
        break missingId;
      }

      id = R.id.my_nickname_tv;
      TextView myNicknameTv = ViewBindings.findChildViewById(rootView, id);
      if (myNicknameTv == null) {
        break missingId;
      }

      id = R.id.nickname_rl;
      RelativeLayout nicknameRl = ViewBindings.findChildViewById(rootView, id);
      if (nicknameRl == null) {
        break missingId;
      }

      id = R.id.nickname_tv;
      TextView nicknameTv = ViewBindings.findChildViewById(rootView, id);
      if (nicknameTv == null) {
        break missingId;
      }

      id = R.id.password_btn;
      RelativeLayout passwordBtn = ViewBindings.findChildViewById(rootView, id);
      if (passwordBtn == null) {
        break missingId;
      }

      id = R.id.right_img;
      ImageView rightImg = ViewBindings.findChildViewById(rootView, id);
      if (rightImg == null) {
        break missingId;
      }

      id = R.id.safe_rl;
      RelativeLayout safeRl = ViewBindings.findChildViewById(rootView, id);
      if (safeRl == null) {
        break missingId;
      }

      // text and text1 are both required. A layout missing both reports text, since it is checked
      // first.
      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.ti;
      View ti = ViewBindings.findChildViewById(rootView, id);
      if (ti == null) {
        break missingId;
      }
      // ti is found as a plain View and checked for null like the rest. It is wrapped only after
      // that check passes.
      DetailTitleBinding binding_ti = DetailTitleBinding.bind(ti);

      id = R.id.userid_tv;
      TextView useridTv = ViewBindings.findChildViewById(rootView, id);
      if (useridTv == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed; the cast requires the layout root to be a
      // LinearLayout.
      return new ActivityMyAccountBinding((LinearLayout) rootView, accountLogoImg,
          accountQrcodeImg, accountTv, myNicknameTv, nicknameRl, nicknameTv, passwordBtn, rightImg,
          safeRl, text, text1, binding_ti, useridTv);
    }
    // At the break, id holds the last assigned required id, e.g. R.id.userid_tv when only
    // userid_tv is missing. getResourceName turns it into a package:id/userid_tv string for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
