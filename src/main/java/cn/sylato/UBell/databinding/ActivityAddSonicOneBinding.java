/*
 * Holds typed references to the views of the activity_add_sonic_one layout, so callers can reach
 * them without repeated id lookups. Callers get an instance from one of the inflate overloads,
 * which inflate the layout and pass it to bind, or they call bind on a view tree that is already
 * inflated. bind finds every required child by id in a fixed order. It then either passes all of
 * them to the private constructor or throws, naming the first id it could not find. After that the
 * instance only hands out the same view objects, with getRoot returning the bound LinearLayout.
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

public final class ActivityAddSonicOneBinding implements ViewBinding {
  /**
   * The outermost view of the bound tree stays private and is reached only through getRoot, which
   * narrows the ViewBinding return type to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnQr;

  @NonNull
  public final TextView btnSonic;

  @NonNull
  public final EditText editKey;

  @NonNull
  public final EditText edtKeyConfirm;

  @NonNull
  public final EditText edtSSID;

  @NonNull
  public final ImageView eyeImg;

  @NonNull
  public final ImageView eyeImgConfirm;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView lockImg;

  @NonNull
  public final ImageView lockImg1;

  @NonNull
  public final TextView moreBtn;

  @NonNull
  public final LinearLayout stepOneTitle;

  @NonNull
  public final LinearLayout stepThreeTitle;

  @NonNull
  public final LinearLayout stepTwoTitle;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView tvTip5g;

  /**
   * This constructor is private, so instances come only from bind, which has already checked every
   * argument for null; it just stores the references.
   */
  private ActivityAddSonicOneBinding(@NonNull LinearLayout rootView, @NonNull Button btnQr,
      @NonNull TextView btnSonic, @NonNull EditText editKey, @NonNull EditText edtKeyConfirm,
      @NonNull EditText edtSSID, @NonNull ImageView eyeImg, @NonNull ImageView eyeImgConfirm,
      @NonNull ImageView imageView1, @NonNull ImageView imageView2, @NonNull ImageView imageView3,
      @NonNull ImageView lockImg, @NonNull ImageView lockImg1, @NonNull TextView moreBtn,
      @NonNull LinearLayout stepOneTitle, @NonNull LinearLayout stepThreeTitle,
      @NonNull LinearLayout stepTwoTitle, @NonNull TextView textView1, @NonNull TextView textView2,
      @NonNull TextView textView3, @NonNull TextView tvTip5g) {
    this.rootView = rootView;
    this.btnQr = btnQr;
    this.btnSonic = btnSonic;
    this.editKey = editKey;
    this.edtKeyConfirm = edtKeyConfirm;
    this.edtSSID = edtSSID;
    this.eyeImg = eyeImg;
    this.eyeImgConfirm = eyeImgConfirm;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.lockImg = lockImg;
    this.lockImg1 = lockImg1;
    this.moreBtn = moreBtn;
    this.stepOneTitle = stepOneTitle;
    this.stepThreeTitle = stepThreeTitle;
    this.stepTwoTitle = stepTwoTitle;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.tvTip5g = tvTip5g;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddSonicOneBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument inflate with no parent, so the returned root is detached and is
    // inflated without any parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddSonicOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is passed as false here even when the caller asks for it, because the explicit
    // addView below does the attaching; this keeps the returned view the layout's own root and not
    // the parent, while the parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_add_sonic_one, parent, false);
    if (attachToParent) {
      // parent is dereferenced only here, so passing attachToParent as true with a null parent
      // throws NullPointerException before any binding starts.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddSonicOneBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup leaves this labeled block at its first null, with id still holding the id that
    // failed; only a run where every view is found reaches the return inside the block. If several
    // views are missing, only the earliest one in this order is reported.
    missingId: {
      id = R.id.btnQr;
      // findChildViewById searches below rootView and skips rootView itself, so a match only at
      // the root does not count.
      Button btnQr = ViewBindings.findChildViewById(rootView, id);
      if (btnQr == null) {
        break missingId;
      }

      id = R.id.btnSonic;
      TextView btnSonic = ViewBindings.findChildViewById(rootView, id);
      if (btnSonic == null) {
        break missingId;
      }

      id = R.id.edit_key;
      EditText editKey = ViewBindings.findChildViewById(rootView, id);
      if (editKey == null) {
        break missingId;
      }

      id = R.id.edtKey_confirm;
      EditText edtKeyConfirm = ViewBindings.findChildViewById(rootView, id);
      if (edtKeyConfirm == null) {
        break missingId;
      }

      id = R.id.edtSSID;
      EditText edtSSID = ViewBindings.findChildViewById(rootView, id);
      if (edtSSID == null) {
        break missingId;
      }

      id = R.id.eye_img;
      ImageView eyeImg = ViewBindings.findChildViewById(rootView, id);
      if (eyeImg == null) {
        break missingId;
      }

      id = R.id.eye_img_confirm;
      ImageView eyeImgConfirm = ViewBindings.findChildViewById(rootView, id);
      if (eyeImgConfirm == null) {
        break missingId;
      }

      id = R.id.imageView_1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.imageView_2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imageView_3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.lock_img;
      ImageView lockImg = ViewBindings.findChildViewById(rootView, id);
      if (lockImg == null) {
        break missingId;
      }

      id = R.id.lock_img1;
      ImageView lockImg1 = ViewBindings.findChildViewById(rootView, id);
      if (lockImg1 == null) {
        break missingId;
      }

      id = R.id.more_btn;
      TextView moreBtn = ViewBindings.findChildViewById(rootView, id);
      if (moreBtn == null) {
        break missingId;
      }

      id = R.id.step_one_title;
      LinearLayout stepOneTitle = ViewBindings.findChildViewById(rootView, id);
      if (stepOneTitle == null) {
        break missingId;
      }

      id = R.id.step_three_title;
      LinearLayout stepThreeTitle = ViewBindings.findChildViewById(rootView, id);
      if (stepThreeTitle == null) {
        break missingId;
      }

      id = R.id.step_two_title;
      LinearLayout stepTwoTitle = ViewBindings.findChildViewById(rootView, id);
      if (stepTwoTitle == null) {
        break missingId;
      }

      id = R.id.textView_1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textView_2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView_3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.tv_tip_5g;
      TextView tvTip5g = ViewBindings.findChildViewById(rootView, id);
      if (tvTip5g == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a LinearLayout; a tree with any other root type
      // throws ClassCastException here, after every lookup has succeeded.
      return new ActivityAddSonicOneBinding((LinearLayout) rootView, btnQr, btnSonic, editKey,
          edtKeyConfirm, edtSSID, eyeImg, eyeImgConfirm, imageView1, imageView2, imageView3,
          lockImg, lockImg1, moreBtn, stepOneTitle, stepThreeTitle, stepTwoTitle, textView1,
          textView2, textView3, tvTip5g);
    }
    // Reached only after a break. For example, if btnQr and btnSonic exist but edit_key does not,
    // id holds the edit_key id, and getResourceName gives its full package:id/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as an exception instead of returning a partly filled binding, so
    // every public field can be relied on to be non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
