/*
 * Inflates or wraps the dialog_cloud_pay_wx layout and holds typed references to its LinearLayout
 * root and 34 child views found by resource id. Callers either use inflate, which builds the view
 * tree and hands it to bind, or call bind directly on a tree they already have. bind resolves
 * every id before the private constructor stores the results in final fields. A lookup that finds
 * nothing aborts the whole bind with a NullPointerException naming the missing id, so a returned
 * binding never holds a null view. The object keeps no other state and does nothing after
 * construction except return its root.
 */
package cn.sylato.UBell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.sylato.UBell.R;

public final class DialogCloudPayWxBinding implements ViewBinding {
  /**
   * Root of the layout. bind casts the view it was given to LinearLayout, so a layout whose root
   * is another type fails there with a ClassCastException rather than with a missing-view error.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView alipayCheckImg;

  @NonNull
  public final ImageView alipayImg;

  @NonNull
  public final RelativeLayout cloudPayAlipayRl;

  /**
   * This is the only Button field; the other fields named ...Btn (cloudPayPaypalBtn,
   * cloudPayPaypalWebBtn) are RelativeLayout. The declared type is what bind casts the found view
   * to, so changing the widget in the layout means changing this field type too.
   */
  @NonNull
  public final Button cloudPayBtn;

  @NonNull
  public final RelativeLayout cloudPayGpayRl;

  @NonNull
  public final RelativeLayout cloudPayPaypalBtn;

  /**
   * This is a LinearLayout, whereas the other cloudPay...Rl fields are RelativeLayout.
   */
  @NonNull
  public final LinearLayout cloudPayPaypalRl;

  @NonNull
  public final RelativeLayout cloudPayPaypalWebBtn;

  @NonNull
  public final RelativeLayout cloudPayPingpongRl;

  @NonNull
  public final RelativeLayout cloudPayStripeRl;

  @NonNull
  public final RelativeLayout cloudPayWeixinRl;

  @NonNull
  public final TextView couponAmountLabelTv;

  @NonNull
  public final RelativeLayout couponAmountLl;

  @NonNull
  public final TextView couponAmountTv;

  @NonNull
  public final ImageView gpayCheckImg;

  @NonNull
  public final ImageView gpayImg;

  @NonNull
  public final TextView iccidTv;

  @NonNull
  public final ImageView mastercardImg;

  @NonNull
  public final TextView payAmountLabelTv;

  @NonNull
  public final TextView payAmountTv;

  @NonNull
  public final TextView payDialogTitle;

  @NonNull
  public final ImageView paypalCheckImg;

  @NonNull
  public final ImageView paypalCheckWebImg;

  @NonNull
  public final ImageView paypalImg;

  @NonNull
  public final ImageView pingpongCheckImg;

  @NonNull
  public final ImageView pingpongImg;

  @NonNull
  public final ImageView stripeCheckImg;

  @NonNull
  public final ImageView stripeImg;

  @NonNull
  public final TextView totalAmountLabelTv;

  @NonNull
  public final RelativeLayout totalAmountLl;

  @NonNull
  public final TextView totalAmountTv;

  @NonNull
  public final ImageView visaImg;

  @NonNull
  public final ImageView weixinCheckImg;

  @NonNull
  public final ImageView weixinImg;

  /**
   * Private, so instances come only from bind, after every view has been found and no field can be
   * null. The arguments are stored in the same order as the fields are declared.
   */
  private DialogCloudPayWxBinding(@NonNull LinearLayout rootView, @NonNull ImageView alipayCheckImg,
      @NonNull ImageView alipayImg, @NonNull RelativeLayout cloudPayAlipayRl,
      @NonNull Button cloudPayBtn, @NonNull RelativeLayout cloudPayGpayRl,
      @NonNull RelativeLayout cloudPayPaypalBtn, @NonNull LinearLayout cloudPayPaypalRl,
      @NonNull RelativeLayout cloudPayPaypalWebBtn, @NonNull RelativeLayout cloudPayPingpongRl,
      @NonNull RelativeLayout cloudPayStripeRl, @NonNull RelativeLayout cloudPayWeixinRl,
      @NonNull TextView couponAmountLabelTv, @NonNull RelativeLayout couponAmountLl,
      @NonNull TextView couponAmountTv, @NonNull ImageView gpayCheckImg, @NonNull ImageView gpayImg,
      @NonNull TextView iccidTv, @NonNull ImageView mastercardImg,
      @NonNull TextView payAmountLabelTv, @NonNull TextView payAmountTv,
      @NonNull TextView payDialogTitle, @NonNull ImageView paypalCheckImg,
      @NonNull ImageView paypalCheckWebImg, @NonNull ImageView paypalImg,
      @NonNull ImageView pingpongCheckImg, @NonNull ImageView pingpongImg,
      @NonNull ImageView stripeCheckImg, @NonNull ImageView stripeImg,
      @NonNull TextView totalAmountLabelTv, @NonNull RelativeLayout totalAmountLl,
      @NonNull TextView totalAmountTv, @NonNull ImageView visaImg,
      @NonNull ImageView weixinCheckImg, @NonNull ImageView weixinImg) {
    this.rootView = rootView;
    this.alipayCheckImg = alipayCheckImg;
    this.alipayImg = alipayImg;
    this.cloudPayAlipayRl = cloudPayAlipayRl;
    this.cloudPayBtn = cloudPayBtn;
    this.cloudPayGpayRl = cloudPayGpayRl;
    this.cloudPayPaypalBtn = cloudPayPaypalBtn;
    this.cloudPayPaypalRl = cloudPayPaypalRl;
    this.cloudPayPaypalWebBtn = cloudPayPaypalWebBtn;
    this.cloudPayPingpongRl = cloudPayPingpongRl;
    this.cloudPayStripeRl = cloudPayStripeRl;
    this.cloudPayWeixinRl = cloudPayWeixinRl;
    this.couponAmountLabelTv = couponAmountLabelTv;
    this.couponAmountLl = couponAmountLl;
    this.couponAmountTv = couponAmountTv;
    this.gpayCheckImg = gpayCheckImg;
    this.gpayImg = gpayImg;
    this.iccidTv = iccidTv;
    this.mastercardImg = mastercardImg;
    this.payAmountLabelTv = payAmountLabelTv;
    this.payAmountTv = payAmountTv;
    this.payDialogTitle = payDialogTitle;
    this.paypalCheckImg = paypalCheckImg;
    this.paypalCheckWebImg = paypalCheckWebImg;
    this.paypalImg = paypalImg;
    this.pingpongCheckImg = pingpongCheckImg;
    this.pingpongImg = pingpongImg;
    this.stripeCheckImg = stripeCheckImg;
    this.stripeImg = stripeImg;
    this.totalAmountLabelTv = totalAmountLabelTv;
    this.totalAmountLl = totalAmountLl;
    this.totalAmountTv = totalAmountTv;
    this.visaImg = visaImg;
    this.weixinCheckImg = weixinCheckImg;
    this.weixinImg = weixinImg;
  }

  /**
   * Returns the same view that was passed to bind. The cast there is why this method can declare
   * LinearLayout instead of View.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. With no parent to build layout params from, the
   * layout_ attributes on the layout's root element are not applied to the returned root.
   */
  @NonNull
  public static DialogCloudPayWxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, because parent.addView is
   * called on it directly.
   */
  @NonNull
  public static DialogCloudPayWxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToRoot false lets the inflater build layout params from
    // parent without adding the view. As a result, the layout root, not parent, is returned and
    // can be handed to bind.
    View root = inflater.inflate(R.layout.dialog_cloud_pay_wx, parent, false);
    // Attaching is done by hand after inflation. Either way, bind receives the layout root, never
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree already inflated from this layout. Lookups run in alphabetical order of
   * id, so when several views are missing the error names the first in this order, not the first
   * in the layout.
   */
  @NonNull
  public static DialogCloudPayWxBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    // Labeled block: every null check breaks out of it and skips the return. Control then falls
    // through to the error at the end, with id still holding the lookup that failed.
    missingId: {
      // id is assigned before each lookup so that a break leaves it naming exactly the view that
      // was not found.
      id = R.id.alipay_check_img;
      // findChildViewById searches the children of rootView, not rootView itself, so an id placed
      // on the root element would not be found here. The result is cast to the declared type: if a
      // view of another class has this id, a ClassCastException is thrown at this assignment
      // instead of taking the missing-view path.
      ImageView alipayCheckImg = ViewBindings.findChildViewById(rootView, id);
      if (alipayCheckImg == null) {
        break missingId;
      }

      id = R.id.alipay_img;
      ImageView alipayImg = ViewBindings.findChildViewById(rootView, id);
      if (alipayImg == null) {
        break missingId;
      }

      id = R.id.cloud_pay_alipay_rl;
      RelativeLayout cloudPayAlipayRl = ViewBindings.findChildViewById(rootView, id);
      if (cloudPayAlipayRl == null) {
        break missingId;
      }

      id = R.id.cloud_pay_btn;
      Button cloudPayBtn = ViewBindings.findChildViewById(rootView, id);
      if (cloudPayBtn == null) {
        break missingId;
      }

      id = R.id.cloud_pay_gpay_rl;
      RelativeLayout cloudPayGpayRl = ViewBindings.findChildViewById(rootView, id);
      if (cloudPayGpayRl == null) {
        break missingId;
      }

      id = R.id.cloud_pay_paypal_btn;
      RelativeLayout cloudPayPaypalBtn = ViewBindings.findChildViewById(rootView, id);
      if (cloudPayPaypalBtn == null) {
        break missingId;
      }

      id = R.id.cloud_pay_paypal_rl;
      // Looked up as LinearLayout to match the field type, so a RelativeLayout with this id would
      // fail the cast.
      LinearLayout cloudPayPaypalRl = ViewBindings.findChildViewById(rootView, id);
      if (cloudPayPaypalRl == null) {
        break missingId;
      }

      id = R.id.cloud_pay_paypal_web_btn;
      RelativeLayout cloudPayPaypalWebBtn = ViewBindings.findChildViewById(rootView, id);
      if (cloudPayPaypalWebBtn == null) {
        break missingId;
      }

      id = R.id.cloud_pay_pingpong_rl;
      RelativeLayout cloudPayPingpongRl = ViewBindings.findChildViewById(rootView, id);
      if (cloudPayPingpongRl == null) {
        break missingId;
      }

      id = R.id.cloud_pay_stripe_rl;
      RelativeLayout cloudPayStripeRl = ViewBindings.findChildViewById(rootView, id);
      if (cloudPayStripeRl == null) {
        break missingId;
      }

      id = R.id.cloud_pay_weixin_rl;
      RelativeLayout cloudPayWeixinRl = ViewBindings.findChildViewById(rootView, id);
      if (cloudPayWeixinRl == null) {
        break missingId;
      }

      id = R.id.coupon_amount_label_tv;
      TextView couponAmountLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (couponAmountLabelTv == null) {
        break missingId;
      }

      id = R.id.coupon_amount_ll;
      RelativeLayout couponAmountLl = ViewBindings.findChildViewById(rootView, id);
      if (couponAmountLl == null) {
        break missingId;
      }

      id = R.id.coupon_amount_tv;
      TextView couponAmountTv = ViewBindings.findChildViewById(rootView, id);
      if (couponAmountTv == null) {
        break missingId;
      }

      id = R.id.gpay_check_img;
      ImageView gpayCheckImg = ViewBindings.findChildViewById(rootView, id);
      if (gpayCheckImg == null) {
        break missingId;
      }

      id = R.id.gpay_img;
      ImageView gpayImg = ViewBindings.findChildViewById(rootView, id);
      if (gpayImg == null) {
        break missingId;
      }

      id = R.id.iccid_tv;
      TextView iccidTv = ViewBindings.findChildViewById(rootView, id);
      if (iccidTv == null) {
        break missingId;
      }

      id = R.id.mastercard_img;
      ImageView mastercardImg = ViewBindings.findChildViewById(rootView, id);
      if (mastercardImg == null) {
        break missingId;
      }

      id = R.id.pay_amount_label_tv;
      TextView payAmountLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (payAmountLabelTv == null) {
        break missingId;
      }

      id = R.id.pay_amount_tv;
      TextView payAmountTv = ViewBindings.findChildViewById(rootView, id);
      if (payAmountTv == null) {
        break missingId;
      }

      id = R.id.pay_dialog_title;
      TextView payDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (payDialogTitle == null) {
        break missingId;
      }

      id = R.id.paypal_check_img;
      ImageView paypalCheckImg = ViewBindings.findChildViewById(rootView, id);
      if (paypalCheckImg == null) {
        break missingId;
      }

      id = R.id.paypal_check_web_img;
      ImageView paypalCheckWebImg = ViewBindings.findChildViewById(rootView, id);
      if (paypalCheckWebImg == null) {
        break missingId;
      }

      id = R.id.paypal_img;
      ImageView paypalImg = ViewBindings.findChildViewById(rootView, id);
      if (paypalImg == null) {
        break missingId;
      }

      id = R.id.pingpong_check_img;
      ImageView pingpongCheckImg = ViewBindings.findChildViewById(rootView, id);
      if (pingpongCheckImg == null) {
        break missingId;
      }

      id = R.id.pingpong_img;
      ImageView pingpongImg = ViewBindings.findChildViewById(rootView, id);
      if (pingpongImg == null) {
        break missingId;
      }

      id = R.id.stripe_check_img;
      ImageView stripeCheckImg = ViewBindings.findChildViewById(rootView, id);
      if (stripeCheckImg == null) {
        break missingId;
      }

      id = R.id.stripe_img;
      ImageView stripeImg = ViewBindings.findChildViewById(rootView, id);
      if (stripeImg == null) {
        break missingId;
      }

      id = R.id.total_amount_label_tv;
      TextView totalAmountLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (totalAmountLabelTv == null) {
        break missingId;
      }

      id = R.id.total_amount_ll;
      RelativeLayout totalAmountLl = ViewBindings.findChildViewById(rootView, id);
      if (totalAmountLl == null) {
        break missingId;
      }

      id = R.id.total_amount_tv;
      TextView totalAmountTv = ViewBindings.findChildViewById(rootView, id);
      if (totalAmountTv == null) {
        break missingId;
      }

      id = R.id.visa_img;
      ImageView visaImg = ViewBindings.findChildViewById(rootView, id);
      if (visaImg == null) {
        break missingId;
      }

      id = R.id.weixin_check_img;
      ImageView weixinCheckImg = ViewBindings.findChildViewById(rootView, id);
      if (weixinCheckImg == null) {
        break missingId;
      }

      // This is the last of the 34 checks; reaching the return below means every lookup succeeded.
      id = R.id.weixin_img;
      ImageView weixinImg = ViewBindings.findChildViewById(rootView, id);
      if (weixinImg == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after all children are found. A wrong root type is
      // therefore reported only for a tree in which every child id resolves.
      return new DialogCloudPayWxBinding((LinearLayout) rootView, alipayCheckImg, alipayImg,
          cloudPayAlipayRl, cloudPayBtn, cloudPayGpayRl, cloudPayPaypalBtn, cloudPayPaypalRl,
          cloudPayPaypalWebBtn, cloudPayPingpongRl, cloudPayStripeRl, cloudPayWeixinRl,
          couponAmountLabelTv, couponAmountLl, couponAmountTv, gpayCheckImg, gpayImg, iccidTv,
          mastercardImg, payAmountLabelTv, payAmountTv, payDialogTitle, paypalCheckImg,
          paypalCheckWebImg, paypalImg, pingpongCheckImg, pingpongImg, stripeCheckImg, stripeImg,
          totalAmountLabelTv, totalAmountLl, totalAmountTv, visaImg, weixinCheckImg, weixinImg);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry form. For example, if alipay_check_img and alipay_img resolve but
    // cloud_pay_alipay_rl does not, id is R.id.cloud_pay_alipay_rl and the message ends with that
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view always surfaces as a NullPointerException with the resource name appended.
    // The views found so far are discarded and no binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
