/*
 * Binds the activity_event layout to typed fields. inflate loads the layout and passes its root to
 * bind. bind looks up eleven views under that root by id, among them a SegmentedGroup and two
 * radio buttons, and builds the binding only when all are found. Only rootView refers to the root,
 * and the root is cast to LinearLayout only at the final constructor call. A missing id ends bind
 * with a NullPointerException naming the first one absent.
 */
package cn.sylato.UBell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.sylato.UBell.R;

import info.hoang8f.android.segmented.SegmentedGroup;

public final class ActivityEventBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView back2;

  @NonNull
  public final FrameLayout foundFrameLayout;

  @NonNull
  public final LinearLayout left2Ll;

  @NonNull
  public final LinearLayout leftLl;

  @NonNull
  public final SegmentedGroup mSegmentedGroup;

  /**
   * radioButtonOne and radioButtonTwo are searched under the root, not inside mSegmentedGroup, so
   * bind does not check that they belong to that group.
   */
  @NonNull
  public final RadioButton radioButtonOne;

  @NonNull
  public final RadioButton radioButtonTwo;

  @NonNull
  public final ImageView rightImage;

  @NonNull
  public final LinearLayout rightLl;

  @NonNull
  public final RelativeLayout topLy;

  private ActivityEventBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull ImageView back2, @NonNull FrameLayout foundFrameLayout,
      @NonNull LinearLayout left2Ll, @NonNull LinearLayout leftLl,
      @NonNull SegmentedGroup mSegmentedGroup, @NonNull RadioButton radioButtonOne,
      @NonNull RadioButton radioButtonTwo, @NonNull ImageView rightImage,
      @NonNull LinearLayout rightLl, @NonNull RelativeLayout topLy) {
    this.rootView = rootView;
    this.back = back;
    this.back2 = back2;
    this.foundFrameLayout = foundFrameLayout;
    this.left2Ll = left2Ll;
    this.leftLl = leftLl;
    this.mSegmentedGroup = mSegmentedGroup;
    this.radioButtonOne = radioButtonOne;
    this.radioButtonTwo = radioButtonTwo;
    this.rightImage = rightImage;
    this.rightLl = rightLl;
    this.topLy = topLy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEventBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching; the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the layout root reaches bind. Attaching is done afterwards
    // by addView, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEventBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Lookups run in id-name order by character code, which places left2_ll before left_ll. When
    // both are missing, left2_ll is the one reported.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.back2;
      ImageView back2 = ViewBindings.findChildViewById(rootView, id);
      if (back2 == null) {
        break missingId;
      }

      // Looked up after back and back2. If either of those is missing, this id is never searched.
      id = R.id.foundFrameLayout;
      FrameLayout foundFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (foundFrameLayout == null) {
        break missingId;
      }

      id = R.id.left2_ll;
      LinearLayout left2Ll = ViewBindings.findChildViewById(rootView, id);
      if (left2Ll == null) {
        break missingId;
      }

      id = R.id.left_ll;
      LinearLayout leftLl = ViewBindings.findChildViewById(rootView, id);
      if (leftLl == null) {
        break missingId;
      }

      id = R.id.mSegmentedGroup;
      SegmentedGroup mSegmentedGroup = ViewBindings.findChildViewById(rootView, id);
      if (mSegmentedGroup == null) {
        break missingId;
      }

      id = R.id.radioButtonOne;
      RadioButton radioButtonOne = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonOne == null) {
        break missingId;
      }

      id = R.id.radioButtonTwo;
      RadioButton radioButtonTwo = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonTwo == null) {
        break missingId;
      }

      id = R.id.right_image;
      ImageView rightImage = ViewBindings.findChildViewById(rootView, id);
      if (rightImage == null) {
        break missingId;
      }

      id = R.id.right_ll;
      LinearLayout rightLl = ViewBindings.findChildViewById(rootView, id);
      if (rightLl == null) {
        break missingId;
      }

      id = R.id.top_ly;
      RelativeLayout topLy = ViewBindings.findChildViewById(rootView, id);
      if (topLy == null) {
        break missingId;
      }

      // The LinearLayout cast happens only here, after all eleven lookups. A root of another type
      // throws ClassCastException only when every view was found; otherwise the missing id is
      // reported first.
      return new ActivityEventBinding((LinearLayout) rootView, back, back2, foundFrameLayout,
          left2Ll, leftLl, mSegmentedGroup, radioButtonOne, radioButtonTwo, rightImage, rightLl,
          topLy);
    }
    // getResourceName turns the failed integer id into its package:type/entry name, so the message
    // names the absent view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
