/*
 * Binds the views of the activity_my layout to typed fields so a caller reaches each one without
 * its own findViewById calls. inflate creates the layout, optionally adds it to a parent and hands
 * the root to bind, and bind can also be called on a root inflated elsewhere. bind looks up
 * thirty-three children in a fixed order, stops at the first that is absent and throws with its
 * resource name, so every field of a built instance is non-null. The child with id ti is not
 * stored as a plain view but passed to DetailTitleBinding.bind, and that nested binding is what
 * the instance keeps.
 */
package cn.sylato.UBell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.sylato.UBell.R;
import cn.sylato.ubox.databinding.DetailTitleBinding;
import cn.sylato.widget.ImageTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityMyBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; it is private because the interface exposes
   * it only through that method.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout aboutLl;

  @NonNull
  public final RelativeLayout accountLl;

  @NonNull
  public final TextView accountTv;

  @NonNull
  public final TextView authTv;

  @NonNull
  public final RelativeLayout authoritLl;

  @NonNull
  public final RelativeLayout checknetLl;

  @NonNull
  public final RelativeLayout cloudLl;

  @NonNull
  public final RelativeLayout couponLl;

  @NonNull
  public final RelativeLayout deviceSortingLl;

  /**
   * CircleImageView comes from the hdodenhof circleimageview library, so the view with id
   * dot_coupon_img in the layout must be of that class for bind to succeed.
   */
  @NonNull
  public final CircleImageView dotCouponImg;

  @NonNull
  public final CircleImageView dotFriendImg;

  @NonNull
  public final RelativeLayout faceLl;

  @NonNull
  public final RelativeLayout faqLl;

  @NonNull
  public final RelativeLayout friendLl;

  @NonNull
  public final RelativeLayout guideLl;

  @NonNull
  public final ImageTextView ivAuthorit;

  @NonNull
  public final ImageView ivUidCopy;

  @NonNull
  public final ImageTextView kefuIcon;

  @NonNull
  public final RelativeLayout kefuLl;

  @NonNull
  public final ImageView logoImg;

  @NonNull
  public final Button logoutBtn;

  @NonNull
  public final TextView nicknameTv;

  @NonNull
  public final RelativeLayout pushSettingLl;

  @NonNull
  public final ImageView right2Img;

  @NonNull
  public final ImageView rightCouponImg;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final RelativeLayout secureLl;

  @NonNull
  public final RelativeLayout settingLl;

  @NonNull
  public final ImageTextView textView4;

  @NonNull
  public final ImageTextView textView6;

  @NonNull
  public final ImageTextView textView66;

  /**
   * Holds a nested binding rather than a view: bind finds the child with id ti and wraps it with
   * DetailTitleBinding.bind, so views under it are reached through this object.
   */
  @NonNull
  public final DetailTitleBinding ti;

  @NonNull
  public final RelativeLayout wxLl;

  /**
   * Private so that instances come only from bind, which has already checked every argument; the
   * parameters follow the same order as the fields, and a reordering here must be matched in the
   * call inside bind.
   */
  private ActivityMyBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout aboutLl,
      @NonNull RelativeLayout accountLl, @NonNull TextView accountTv, @NonNull TextView authTv,
      @NonNull RelativeLayout authoritLl, @NonNull RelativeLayout checknetLl,
      @NonNull RelativeLayout cloudLl, @NonNull RelativeLayout couponLl,
      @NonNull RelativeLayout deviceSortingLl, @NonNull CircleImageView dotCouponImg,
      @NonNull CircleImageView dotFriendImg, @NonNull RelativeLayout faceLl,
      @NonNull RelativeLayout faqLl, @NonNull RelativeLayout friendLl,
      @NonNull RelativeLayout guideLl, @NonNull ImageTextView ivAuthorit,
      @NonNull ImageView ivUidCopy, @NonNull ImageTextView kefuIcon,
      @NonNull RelativeLayout kefuLl, @NonNull ImageView logoImg, @NonNull Button logoutBtn,
      @NonNull TextView nicknameTv, @NonNull RelativeLayout pushSettingLl,
      @NonNull ImageView right2Img, @NonNull ImageView rightCouponImg,
      @NonNull ScrollView scrollView, @NonNull RelativeLayout secureLl,
      @NonNull RelativeLayout settingLl, @NonNull ImageTextView textView4,
      @NonNull ImageTextView textView6, @NonNull ImageTextView textView66,
      @NonNull DetailTitleBinding ti, @NonNull RelativeLayout wxLl) {
    this.rootView = rootView;
    this.aboutLl = aboutLl;
    this.accountLl = accountLl;
    this.accountTv = accountTv;
    this.authTv = authTv;
    this.authoritLl = authoritLl;
    this.checknetLl = checknetLl;
    this.cloudLl = cloudLl;
    this.couponLl = couponLl;
    this.deviceSortingLl = deviceSortingLl;
    this.dotCouponImg = dotCouponImg;
    this.dotFriendImg = dotFriendImg;
    this.faceLl = faceLl;
    this.faqLl = faqLl;
    this.friendLl = friendLl;
    this.guideLl = guideLl;
    this.ivAuthorit = ivAuthorit;
    this.ivUidCopy = ivUidCopy;
    this.kefuIcon = kefuIcon;
    this.kefuLl = kefuLl;
    this.logoImg = logoImg;
    this.logoutBtn = logoutBtn;
    this.nicknameTv = nicknameTv;
    this.pushSettingLl = pushSettingLl;
    this.right2Img = right2Img;
    this.rightCouponImg = rightCouponImg;
    this.scrollView = scrollView;
    this.secureLl = secureLl;
    this.settingLl = settingLl;
    this.textView4 = textView4;
    this.textView6 = textView6;
    this.textView66 = textView66;
    this.ti = ti;
    this.wxLl = wxLl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload that inflates with no parent and leaves the root detached.
   */
  @NonNull
  public static ActivityMyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can create layout params for the root, and
    // attachment is done afterwards by addView, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_my, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out of this labeled block with id still set to the id just tried;
    // for example, if the first twelve lookups succeed and faq_ll is missing, id is R.id.faq_ll at
    // the break, the exception names that resource and no later view is examined.
    missingId: {
      id = R.id.about_ll;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself, and returns null when nothing matches; because its return type is generic, a view
      // of the wrong class fails with ClassCastException at the assignment rather than yielding
      // null.
      RelativeLayout aboutLl = ViewBindings.findChildViewById(rootView, id);
      if (aboutLl == null) {
        break missingId;
      }

      id = R.id.account_ll;
      RelativeLayout accountLl = ViewBindings.findChildViewById(rootView, id);
      if (accountLl == null) {
        break missingId;
      }

      id = R.id.account_tv;
      TextView accountTv = ViewBindings.findChildViewById(rootView, id);
      if (accountTv == null) {
        break missingId;
      }

      id = R.id.auth_tv;
      TextView authTv = ViewBindings.findChildViewById(rootView, id);
      if (authTv == null) {
        break missingId;
      }

      id = R.id.authorit_ll;
      RelativeLayout authoritLl = ViewBindings.findChildViewById(rootView, id);
      if (authoritLl == null) {
        break missingId;
      }

      id = R.id.checknet_ll;
      RelativeLayout checknetLl = ViewBindings.findChildViewById(rootView, id);
      if (checknetLl == null) {
        break missingId;
      }

      id = R.id.cloud_ll;
      RelativeLayout cloudLl = ViewBindings.findChildViewById(rootView, id);
      if (cloudLl == null) {
        break missingId;
      }

      id = R.id.coupon_ll;
      RelativeLayout couponLl = ViewBindings.findChildViewById(rootView, id);
      if (couponLl == null) {
        break missingId;
      }

      id = R.id.device_sorting_ll;
      RelativeLayout deviceSortingLl = ViewBindings.findChildViewById(rootView, id);
      if (deviceSortingLl == null) {
        break missingId;
      }

      id = R.id.dot_coupon_img;
      CircleImageView dotCouponImg = ViewBindings.findChildViewById(rootView, id);
      if (dotCouponImg == null) {
        break missingId;
      }

      id = R.id.dot_friend_img;
      CircleImageView dotFriendImg = ViewBindings.findChildViewById(rootView, id);
      if (dotFriendImg == null) {
        break missingId;
      }

      id = R.id.face_ll;
      RelativeLayout faceLl = ViewBindings.findChildViewById(rootView, id);
      if (faceLl == null) {
        break missingId;
      }

      id = R.id.faq_ll;
      RelativeLayout faqLl = ViewBindings.findChildViewById(rootView, id);
      if (faqLl == null) {
        break missingId;
      }

      id = R.id.friend_ll;
      RelativeLayout friendLl = ViewBindings.findChildViewById(rootView, id);
      if (friendLl == null) {
        break missingId;
      }

      id = R.id.guide_ll;
      RelativeLayout guideLl = ViewBindings.findChildViewById(rootView, id);
      if (guideLl == null) {
        break missingId;
      }

      id = R.id.iv_authorit;
      ImageTextView ivAuthorit = ViewBindings.findChildViewById(rootView, id);
      if (ivAuthorit == null) {
        break missingId;
      }

      id = R.id.iv_uid_copy;
      ImageView ivUidCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivUidCopy == null) {
        break missingId;
      }

      id = R.id.kefu_icon;
      ImageTextView kefuIcon = ViewBindings.findChildViewById(rootView, id);
      if (kefuIcon == null) {
        break missingId;
      }

      id = R.id.kefu_ll;
      RelativeLayout kefuLl = ViewBindings.findChildViewById(rootView, id);
      if (kefuLl == null) {
        break missingId;
      }

      id = R.id.logo_img;
      ImageView logoImg = ViewBindings.findChildViewById(rootView, id);
      if (logoImg == null) {
        break missingId;
      }

      id = R.id.logout_btn;
      Button logoutBtn = ViewBindings.findChildViewById(rootView, id);
      if (logoutBtn == null) {
        break missingId;
      }

      id = R.id.nickname_tv;
      TextView nicknameTv = ViewBindings.findChildViewById(rootView, id);
      if (nicknameTv == null) {
        break missingId;
      }

      id = R.id.push_setting_ll;
      RelativeLayout pushSettingLl = ViewBindings.findChildViewById(rootView, id);
      if (pushSettingLl == null) {
        break missingId;
      }

      id = R.id.right2_img;
      ImageView right2Img = ViewBindings.findChildViewById(rootView, id);
      if (right2Img == null) {
        break missingId;
      }

      id = R.id.right_coupon_img;
      ImageView rightCouponImg = ViewBindings.findChildViewById(rootView, id);
      if (rightCouponImg == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.secure_ll;
      RelativeLayout secureLl = ViewBindings.findChildViewById(rootView, id);
      if (secureLl == null) {
        break missingId;
      }

      id = R.id.setting_ll;
      RelativeLayout settingLl = ViewBindings.findChildViewById(rootView, id);
      if (settingLl == null) {
        break missingId;
      }

      id = R.id.textView4;
      ImageTextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView6;
      ImageTextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.textView66;
      ImageTextView textView66 = ViewBindings.findChildViewById(rootView, id);
      if (textView66 == null) {
        break missingId;
      }

      id = R.id.ti;
      // Looked up as a plain View because it is handed to DetailTitleBinding.bind next instead of
      // being stored directly.
      View ti = ViewBindings.findChildViewById(rootView, id);
      if (ti == null) {
        break missingId;
      }
      // Runs before wx_ll is looked up, so this nested bind is performed even when wx_ll later
      // turns out to be missing; its result, not the raw view, goes to the constructor.
      DetailTitleBinding binding_ti = DetailTitleBinding.bind(ti);

      // Last required lookup, so a missing wx_ll is reported only after every earlier view,
      // including the nested binding for ti, was resolved.
      id = R.id.wx_ll;
      RelativeLayout wxLl = ViewBindings.findChildViewById(rootView, id);
      if (wxLl == null) {
        break missingId;
      }

      // Reached only after all thirty-three lookups succeed; the cast requires the layout root to
      // be a LinearLayout, matching the return type of getRoot.
      return new ActivityMyBinding((LinearLayout) rootView, aboutLl, accountLl, accountTv, authTv,
          authoritLl, checknetLl, cloudLl, couponLl, deviceSortingLl, dotCouponImg, dotFriendImg,
          faceLl, faqLl, friendLl, guideLl, ivAuthorit, ivUidCopy, kefuIcon, kefuLl, logoImg,
          logoutBtn, nicknameTv, pushSettingLl, right2Img, rightCouponImg, scrollView, secureLl,
          settingLl, textView4, textView6, textView66, binding_ti, wxLl);
    }
    // Uses the id left by the failing lookup to build a readable message; since lookups stop at
    // the first miss, one call reports only one missing view even if several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
