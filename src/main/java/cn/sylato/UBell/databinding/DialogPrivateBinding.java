/*
 * Holds typed references to the child views of the dialog_private layout, so dialog code can reach
 * its two buttons, texts, title and separator without repeated lookups. Each inflate overload
 * builds the tree and passes it to bind. bind is the single place instances are made, since the
 * constructor is private. All fields are final and set once, so a binding always matches the tree
 * it was built from.
 */
package cn.sylato.UBell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.sylato.UBell.R;

public final class DialogPrivateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final TextView comfirmDelDeviceContent;

  @NonNull
  public final TextView okBtn;

  @NonNull
  public final ImageView separator;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView textTitle;

  private DialogPrivateBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelBtn,
      @NonNull TextView comfirmDelDeviceContent, @NonNull TextView okBtn,
      @NonNull ImageView separator, @NonNull TextView text, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.comfirmDelDeviceContent = comfirmDelDeviceContent;
    this.okBtn = okBtn;
    this.separator = separator;
    this.text = text;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrivateBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without parent layout params and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrivateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed to the inflater even when attaching, so parent only lends layout params and
    // the root is then added by hand; attachToParent true therefore needs a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.dialog_private, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrivateBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so a null result breaks out with id still naming the
    // missing view; lookups run in field order, so if both cancel_btn and text are absent only
    // cancel_btn is reported.
    missingId: {
      id = R.id.cancel_btn;
      TextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.comfirm_del_device_content;
      TextView comfirmDelDeviceContent = ViewBindings.findChildViewById(rootView, id);
      if (comfirmDelDeviceContent == null) {
        break missingId;
      }

      id = R.id.ok_btn;
      TextView okBtn = ViewBindings.findChildViewById(rootView, id);
      if (okBtn == null) {
        break missingId;
      }

      id = R.id.separator;
      ImageView separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      return new DialogPrivateBinding((LinearLayout) rootView, cancelBtn, comfirmDelDeviceContent,
          okBtn, separator, text, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
