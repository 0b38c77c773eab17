/*
 * Gives typed access to the seven views of the activity_bird_remark layout, three buttons, an
 * image, an editable name field and two text views, under a LinearLayout root. Instances come only
 * from bind, reached either directly with an inflated root or through inflate. bind checks the IDs
 * one by one and throws a NullPointerException naming the first absent ID, so no field of a built
 * instance is null.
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

public final class ActivityBirdRemarkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button baikeBtn;

  @NonNull
  public final TextView birdConfidenceTv;

  @NonNull
  public final ImageView birdImg;

  /**
   * An EditText under R.id.bird_name_et, a separate view from birdNameTv, which is bound from
   * R.id.bird_name_tv.
   */
  @NonNull
  public final EditText birdNameEt;

  @NonNull
  public final TextView birdNameTv;

  @NonNull
  public final Button remarkBtn;

  @NonNull
  public final Button saveBtn;

  private ActivityBirdRemarkBinding(@NonNull LinearLayout rootView, @NonNull Button baikeBtn,
      @NonNull TextView birdConfidenceTv, @NonNull ImageView birdImg, @NonNull EditText birdNameEt,
      @NonNull TextView birdNameTv, @NonNull Button remarkBtn, @NonNull Button saveBtn) {
    this.rootView = rootView;
    this.baikeBtn = baikeBtn;
    this.birdConfidenceTv = birdConfidenceTv;
    this.birdImg = birdImg;
    this.birdNameEt = birdNameEt;
    this.birdNameTv = birdNameTv;
    this.remarkBtn = remarkBtn;
    this.saveBtn = saveBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflate with a null parent and attachToParent false; the root then carries no
   * parent layout params until the caller adds it somewhere.
   */
  @NonNull
  public static ActivityBirdRemarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBirdRemarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the layout root itself; attaching
    // is done by hand just below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_bird_remark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBirdRemarkBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any of the seven null checks jump straight to the error path with id
    // still holding the failing ID; for example, a missing bird_img leaves id as R.id.bird_img.
    missingId: {
      id = R.id.baike_btn;
      Button baikeBtn = ViewBindings.findChildViewById(rootView, id);
      if (baikeBtn == null) {
        break missingId;
      }

      id = R.id.bird_confidence_tv;
      TextView birdConfidenceTv = ViewBindings.findChildViewById(rootView, id);
      if (birdConfidenceTv == null) {
        break missingId;
      }

      id = R.id.bird_img;
      ImageView birdImg = ViewBindings.findChildViewById(rootView, id);
      if (birdImg == null) {
        break missingId;
      }

      id = R.id.bird_name_et;
      EditText birdNameEt = ViewBindings.findChildViewById(rootView, id);
      if (birdNameEt == null) {
        break missingId;
      }

      id = R.id.bird_name_tv;
      TextView birdNameTv = ViewBindings.findChildViewById(rootView, id);
      if (birdNameTv == null) {
        break missingId;
      }

      id = R.id.remark_btn;
      Button remarkBtn = ViewBindings.findChildViewById(rootView, id);
      if (remarkBtn == null) {
        break missingId;
      }

      id = R.id.save_btn;
      Button saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      // All seven views were found; the root must be a LinearLayout, or this cast throws
      // ClassCastException.
      return new ActivityBirdRemarkBinding((LinearLayout) rootView, baikeBtn, birdConfidenceTv,
          birdImg, birdNameEt, birdNameTv, remarkBtn, saveBtn);
    }
    // Builds the message from the resource name of the missing ID rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
