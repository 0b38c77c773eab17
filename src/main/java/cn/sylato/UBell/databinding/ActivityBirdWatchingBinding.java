/*
 * Binds the four views of the activity_bird_watching layout, a detail text view, an image and two
 * buttons, under a LinearLayout root. inflate loads the layout and hands its root to bind, while
 * bind alone can wrap a root inflated elsewhere. Either way, bind returns only when all four IDs
 * resolve, and otherwise throws a NullPointerException naming the first one missing.
 */
package cn.sylato.UBell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.sylato.UBell.R;

public final class ActivityBirdWatchingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView birdDetailTv;

  @NonNull
  public final ImageView birdImg;

  @NonNull
  public final Button closeBtn;

  @NonNull
  public final Button detailBtn;

  /**
   * Private; only bind calls it, after confirming each view exists.
   */
  private ActivityBirdWatchingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView birdDetailTv, @NonNull ImageView birdImg, @NonNull Button closeBtn,
      @NonNull Button detailBtn) {
    this.rootView = rootView;
    this.birdDetailTv = birdDetailTv;
    this.birdImg = birdImg;
    this.closeBtn = closeBtn;
    this.detailBtn = detailBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBirdWatchingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBirdWatchingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; the view is attached below when requested, and
    // that step needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_bird_watching, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBirdWatchingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order bird_detail_tv, bird_img, close_btn, detail_btn, and the first null
    // breaks out with id still set to that ID.
    missingId: {
      id = R.id.bird_detail_tv;
      TextView birdDetailTv = ViewBindings.findChildViewById(rootView, id);
      if (birdDetailTv == null) {
        break missingId;
      }

      id = R.id.bird_img;
      ImageView birdImg = ViewBindings.findChildViewById(rootView, id);
      if (birdImg == null) {
        break missingId;
      }

      id = R.id.close_btn;
      Button closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.detail_btn;
      Button detailBtn = ViewBindings.findChildViewById(rootView, id);
      if (detailBtn == null) {
        break missingId;
      }

      // The cast ties this binding to a layout whose top view is a LinearLayout.
      return new ActivityBirdWatchingBinding((LinearLayout) rootView, birdDetailTv, birdImg,
          closeBtn, detailBtn);
    }
    // Names the missing view by its resource name, taken from the ID left in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
