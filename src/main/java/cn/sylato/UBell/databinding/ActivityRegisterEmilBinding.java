/*
 * Binds the activity_register_emil layout, whose root is a ConstraintLayout, to fourteen typed
 * child fields. inflate creates the view tree without attaching it during inflation, optionally
 * adds it to the parent afterwards, and passes it to bind. bind looks up each child in the fixed
 * order written there and returns a binding only when all of them are found. Otherwise it throws a
 * NullPointerException naming the first ID that is absent. The constructor is private, so every
 * instance comes through bind with non-null fields.
 */
package cn.sylato.UBell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.sylato.UBell.R;

public final class ActivityRegisterEmilBinding implements ViewBinding {
  /**
   * The root ConstraintLayout. It is distinct from constraintLayout below, which is a child found
   * under the root by its own ID.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final ImageView codeImg;

  /**
   * A nested ConstraintLayout looked up by R.id.constraintLayout, not the root.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageView eyeImg;

  @NonNull
  public final ImageView eyeImgConfirm;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView refreshTv;

  @NonNull
  public final EditText regPasswordEdit;

  @NonNull
  public final EditText regRepeatPasswordEdit;

  @NonNull
  public final EditText regValidateEdit;

  @NonNull
  public final Button registerBtn;

  @NonNull
  public final TextView textView5;

  /**
   * Called only from bind once every lookup has succeeded. Each argument is stored unchanged.
   */
  private ActivityRegisterEmilBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backBtn, @NonNull ImageView codeImg,
      @NonNull ConstraintLayout constraintLayout, @NonNull ImageView eyeImg,
      @NonNull ImageView eyeImgConfirm, @NonNull ImageView imageView2, @NonNull ImageView imageView5,
      @NonNull ImageView logo, @NonNull TextView refreshTv, @NonNull EditText regPasswordEdit,
      @NonNull EditText regRepeatPasswordEdit, @NonNull EditText regValidateEdit,
      @NonNull Button registerBtn, @NonNull TextView textView5) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.codeImg = codeImg;
    this.constraintLayout = constraintLayout;
    this.eyeImg = eyeImg;
    this.eyeImgConfirm = eyeImgConfirm;
    this.imageView2 = imageView2;
    this.imageView5 = imageView5;
    this.logo = logo;
    this.refreshTv = refreshTv;
    this.regPasswordEdit = regPasswordEdit;
    this.regRepeatPasswordEdit = regRepeatPasswordEdit;
    this.regValidateEdit = regValidateEdit;
    this.registerBtn = registerBtn;
    this.textView5 = textView5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterEmilBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false mean no parent's layout params apply and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterEmilBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned View is the layout root; parent only supplies
    // layout attributes here.
    View root = inflater.inflate(R.layout.activity_register_emil, parent, false);
    // With this flag true, parent must not be null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws, a root already added to parent stays there.
    return bind(root);
  }

  /**
   * Each id assignment happens before its lookup, so when the block is left early, id holds the
   * missing ID. For example, with eye_img absent, backBtn, codeImg and constraintLayout are found,
   * then eye_img's check breaks out with id equal to R.id.eye_img, and the thrown message names
   * that ID.
   */
  @NonNull
  public static ActivityRegisterEmilBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one jumps to the error below.
    int id;
    missingId: {
      id = R.id.back_btn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.code_img;
      ImageView codeImg = ViewBindings.findChildViewById(rootView, id);
      if (codeImg == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, so this finds the nested view with this ID
      // and never the root itself.
      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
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

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.refresh_tv;
      TextView refreshTv = ViewBindings.findChildViewById(rootView, id);
      if (refreshTv == null) {
        break missingId;
      }

      id = R.id.reg_password_edit;
      EditText regPasswordEdit = ViewBindings.findChildViewById(rootView, id);
      if (regPasswordEdit == null) {
        break missingId;
      }

      id = R.id.reg_repeat_password_edit;
      EditText regRepeatPasswordEdit = ViewBindings.findChildViewById(rootView, id);
      if (regRepeatPasswordEdit == null) {
        break missingId;
      }

      id = R.id.reg_validate_edit;
      EditText regValidateEdit = ViewBindings.findChildViewById(rootView, id);
      if (regValidateEdit == null) {
        break missingId;
      }

      id = R.id.register_btn;
      // A view with this ID that is not a Button throws ClassCastException at this assignment
      // instead of taking the missing-view path.
      Button registerBtn = ViewBindings.findChildViewById(rootView, id);
      if (registerBtn == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      // Reached only after all fourteen checks pass. The unchecked cast of the root throws
      // ClassCastException if the layout root is not a ConstraintLayout.
      return new ActivityRegisterEmilBinding((ConstraintLayout) rootView, backBtn, codeImg,
          constraintLayout, eyeImg, eyeImgConfirm, imageView2, imageView5, logo, refreshTv,
          regPasswordEdit, regRepeatPasswordEdit, regValidateEdit, registerBtn, textView5);
    }
    // Runs only after a break. id still holds the failed lookup's ID, resolved here to its full
    // package:id/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing layout view surfaces as a NullPointerException carrying that name, not as a null
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
