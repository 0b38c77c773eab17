/*
 * Gives typed access to the eleven views of the bottom service-rating layout: a submit button, a
 * comment field, like and dislike images, two star-rating widgets and five text labels. inflate
 * produces the tree from the layout resource and hands its root to bind. bind queries each id in
 * turn and stops at the first one missing. The constructor is reached only after all eleven have
 * resolved, so every public field is non-null from the caller's point of view.
 */
package cn.sylato.UBell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.sylato.UBell.R;
import cn.sylato.widget.RatingStarView;

public final class LayoutMsgRateBottomBinding implements ViewBinding {
  /**
   * The LinearLayout root returned by getRoot. bind casts the incoming view to this type, so a
   * different root class causes a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnServiceSubmit;

  @NonNull
  public final EditText etServiceComments;

  @NonNull
  public final ImageView ivServiceDislike;

  @NonNull
  public final ImageView ivServiceLike;

  @NonNull
  public final RatingStarView ratingStarsAttitude;

  @NonNull
  public final RatingStarView ratingStarsSatisfaction;

  @NonNull
  public final TextView tvServiceAttitude;

  @NonNull
  public final TextView tvServiceRateTitle;

  @NonNull
  public final TextView tvServiceResolvedQuestion;

  @NonNull
  public final TextView tvServiceSatisfaction;

  @NonNull
  public final TextView tvServiceStarHint;

  /**
   * The parameters follow the field names in alphabetical order, which is also the order bind
   * looks them up in. When adding a view, keep the constructor call, the parameter list and the
   * assignments aligned, or fields receive the wrong views.
   */
  private LayoutMsgRateBottomBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnServiceSubmit, @NonNull EditText etServiceComments,
      @NonNull ImageView ivServiceDislike, @NonNull ImageView ivServiceLike,
      @NonNull RatingStarView ratingStarsAttitude, @NonNull RatingStarView ratingStarsSatisfaction,
      @NonNull TextView tvServiceAttitude, @NonNull TextView tvServiceRateTitle,
      @NonNull TextView tvServiceResolvedQuestion, @NonNull TextView tvServiceSatisfaction,
      @NonNull TextView tvServiceStarHint) {
    this.rootView = rootView;
    this.btnServiceSubmit = btnServiceSubmit;
    this.etServiceComments = etServiceComments;
    this.ivServiceDislike = ivServiceDislike;
    this.ivServiceLike = ivServiceLike;
    this.ratingStarsAttitude = ratingStarsAttitude;
    this.ratingStarsSatisfaction = ratingStarsSatisfaction;
    this.tvServiceAttitude = tvServiceAttitude;
    this.tvServiceRateTitle = tvServiceRateTitle;
    this.tvServiceResolvedQuestion = tvServiceResolvedQuestion;
    this.tvServiceSatisfaction = tvServiceSatisfaction;
    this.tvServiceStarHint = tvServiceStarHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMsgRateBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching. The returned root must be added to a
    // container by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMsgRateBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching on its own, while parent still supplies layout
    // params. The explicit addView below handles attachment, so bind always gets the inflated
    // root.
    View root = inflater.inflate(R.layout.layout_msg_rate_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMsgRateBottomBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups run one after another, each first recording its id. A break at any step exits
    // the block with id still naming the view that was not found. For example, a layout lacking
    // iv_service_like breaks on the fourth lookup with id set to R.id.iv_service_like.
    missingId: {
      id = R.id.btn_service_submit;
      Button btnServiceSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnServiceSubmit == null) {
        break missingId;
      }

      id = R.id.et_service_comments;
      EditText etServiceComments = ViewBindings.findChildViewById(rootView, id);
      if (etServiceComments == null) {
        break missingId;
      }

      id = R.id.iv_service_dislike;
      ImageView ivServiceDislike = ViewBindings.findChildViewById(rootView, id);
      if (ivServiceDislike == null) {
        break missingId;
      }

      id = R.id.iv_service_like;
      ImageView ivServiceLike = ViewBindings.findChildViewById(rootView, id);
      if (ivServiceLike == null) {
        break missingId;
      }

      // findChildViewById is generic in its return type, so the cast to RatingStarView happens at
      // this assignment. A view with this id that is some other class fails here with
      // ClassCastException, not through the missing-id path.
      id = R.id.rating_stars_attitude;
      RatingStarView ratingStarsAttitude = ViewBindings.findChildViewById(rootView, id);
      if (ratingStarsAttitude == null) {
        break missingId;
      }

      id = R.id.rating_stars_satisfaction;
      RatingStarView ratingStarsSatisfaction = ViewBindings.findChildViewById(rootView, id);
      if (ratingStarsSatisfaction == null) {
        break missingId;
      }

      id = R.id.tv_service_attitude;
      TextView tvServiceAttitude = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceAttitude == null) {
        break missingId;
      }

      id = R.id.tv_service_rate_title;
      TextView tvServiceRateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceRateTitle == null) {
        break missingId;
      }

      id = R.id.tv_service_resolved_question;
      TextView tvServiceResolvedQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceResolvedQuestion == null) {
        break missingId;
      }

      id = R.id.tv_service_satisfaction;
      TextView tvServiceSatisfaction = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceSatisfaction == null) {
        break missingId;
      }

      // The last lookup: if it succeeds, control falls through to the constructor with all eleven
      // references non-null.
      id = R.id.tv_service_star_hint;
      TextView tvServiceStarHint = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceStarHint == null) {
        break missingId;
      }

      return new LayoutMsgRateBottomBinding((LinearLayout) rootView, btnServiceSubmit,
          etServiceComments, ivServiceDislike, ivServiceLike, ratingStarsAttitude,
          ratingStarsSatisfaction, tvServiceAttitude, tvServiceRateTitle, tvServiceResolvedQuestion,
          tvServiceSatisfaction, tvServiceStarHint);
    }
    // Reached only by a break. getResourceName turns the recorded id into a readable resource name
    // for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
