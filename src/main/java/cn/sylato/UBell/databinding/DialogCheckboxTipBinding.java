/*
 * Binds the checkbox tip dialog layout, a LinearLayout root, to its message text, checkbox,
 * separator image and two text-view buttons. Every path to an instance ends in bind, which looks
 * up all five views in order and calls the private constructor only when each is present.
 */
package cn.sylato.UBell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.sylato.UBell.R;

public final class DialogCheckboxTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final TextView okBtn;

  @NonNull
  public final ImageView separator;

  @NonNull
  public final TextView tvText;

  /**
   * This constructor is private, so a binding with a null field cannot be built from outside.
   */
  private DialogCheckboxTipBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelBtn,
      @NonNull CheckBox checkbox, @NonNull TextView okBtn, @NonNull ImageView separator,
      @NonNull TextView tvText) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.checkbox = checkbox;
    this.okBtn = okBtn;
    this.separator = separator;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCheckboxTipBinding inflate(@NonNull LayoutInflater inflater) {
    // This inflates without a parent, so the root is neither attached nor given container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCheckboxTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is fixed at false, so the parent serves only for layout params and addView attaches
    // the view afterwards. This needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_checkbox_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCheckboxTipBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Checks run as cancel_btn, checkbox, ok_btn, separator, then tv_text. If separator and
    // tv_text are both missing, only separator is reported.
    missingId: {
      id = R.id.cancel_btn;
      TextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.ok_btn;
      TextView okBtn = ViewBindings.findChildViewById(rootView, id);
      if (okBtn == null) {
        break missingId;
      }

      // The separator is bound as an ImageView, so the layout must use that view type for this id.
      id = R.id.separator;
      ImageView separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root. Another root type throws ClassCastException here.
      return new DialogCheckboxTipBinding((LinearLayout) rootView, cancelBtn, checkbox, okBtn,
          separator, tvText);
    }
    // This converts the failed id into its resource name, so the NullPointerException message
    // names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: " + missingId);
  }
}
