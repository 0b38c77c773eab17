/*
 * Binds the special-offer dialog layout, whose root is a FrameLayout, to typed references for its
 * card and six text views. Both inflate overloads end in bind, and an already inflated root can
 * also be passed to bind directly. bind looks up every required view and is the only place that
 * calls the private constructor. Each public field is final and points into the same view tree
 * that getRoot returns.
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

public final class Dialog4gSpecialOfferBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView specialOfferActionTv;

  @NonNull
  public final LinearLayout specialOfferCard;

  @NonNull
  public final TextView specialOfferCloseTv;

  @NonNull
  public final TextView specialOfferDiscountTv;

  @NonNull
  public final TextView specialOfferOffTv;

  @NonNull
  public final TextView specialOfferPlanTv;

  @NonNull
  public final TextView specialOfferTitleTv;

  /**
   * This constructor is private, so instances come only from bind, after every view has been found
   * to be non-null.
   */
  private Dialog4gSpecialOfferBinding(@NonNull FrameLayout rootView,
      @NonNull TextView specialOfferActionTv, @NonNull LinearLayout specialOfferCard,
      @NonNull TextView specialOfferCloseTv, @NonNull TextView specialOfferDiscountTv,
      @NonNull TextView specialOfferOffTv, @NonNull TextView specialOfferPlanTv,
      @NonNull TextView specialOfferTitleTv) {
    this.rootView = rootView;
    this.specialOfferActionTv = specialOfferActionTv;
    this.specialOfferCard = specialOfferCard;
    this.specialOfferCloseTv = specialOfferCloseTv;
    this.specialOfferDiscountTv = specialOfferDiscountTv;
    this.specialOfferOffTv = specialOfferOffTv;
    this.specialOfferPlanTv = specialOfferPlanTv;
    this.specialOfferTitleTv = specialOfferTitleTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * This is shorthand for inflating with no parent, so the root gets no layout params from a
   * container and is not attached.
   */
  @NonNull
  public static Dialog4gSpecialOfferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Dialog4gSpecialOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is forced to false here, so the parent only supplies layout params and the view is
    // added by hand below. This means parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_4g_special_offer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Dialog4gSpecialOfferBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Lookups run in field-name order, so if several views are missing, only the first one in this
    // order is reported.
    missingId: {
      id = R.id.special_offer_action_tv;
      TextView specialOfferActionTv = ViewBindings.findChildViewById(rootView, id);
      if (specialOfferActionTv == null) {
        break missingId;
      }

      id = R.id.special_offer_card;
      LinearLayout specialOfferCard = ViewBindings.findChildViewById(rootView, id);
      if (specialOfferCard == null) {
        break missingId;
      }

      id = R.id.special_offer_close_tv;
      TextView specialOfferCloseTv = ViewBindings.findChildViewById(rootView, id);
      if (specialOfferCloseTv == null) {
        break missingId;
      }

      id = R.id.special_offer_discount_tv;
      TextView specialOfferDiscountTv = ViewBindings.findChildViewById(rootView, id);
      if (specialOfferDiscountTv == null) {
        break missingId;
      }

      id = R.id.special_offer_off_tv;
      TextView specialOfferOffTv = ViewBindings.findChildViewById(rootView, id);
      if (specialOfferOffTv == null) {
        break missingId;
      }

      id = R.id.special_offer_plan_tv;
      TextView specialOfferPlanTv = ViewBindings.findChildViewById(rootView, id);
      if (specialOfferPlanTv == null) {
        break missingId;
      }

      id = R.id.special_offer_title_tv;
      TextView specialOfferTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (specialOfferTitleTv == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout. Any other root type throws
      // ClassCastException here, even after every child was found.
      return new Dialog4gSpecialOfferBinding((FrameLayout) rootView, specialOfferActionTv,
          specialOfferCard, specialOfferCloseTv, specialOfferDiscountTv, specialOfferOffTv,
          specialOfferPlanTv, specialOfferTitleTv);
    }
    // This line is reached only through a break, with id still holding the failed lookup. For
    // example, a missing close view gives a message naming special_offer_close_tv in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: " + missingId);
  }
}
