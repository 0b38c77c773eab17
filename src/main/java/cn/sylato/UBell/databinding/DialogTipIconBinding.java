/*
 * Ties the dialog_tip_icon layout to an object with final references to its text, icon image and
 * ok button. bind is the only way to create one and checks the three children in order, so a
 * returned binding never holds a null view.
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

public final class DialogTipIconBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView comfirmDelDeviceContent3;

  @NonNull
  public final ImageView iconImg;

  @NonNull
  public final TextView okBtn;

  private DialogTipIconBinding(@NonNull LinearLayout rootView,
      @NonNull TextView comfirmDelDeviceContent3, @NonNull ImageView iconImg,
      @NonNull TextView okBtn) {
    this.rootView = rootView;
    this.comfirmDelDeviceContent3 = comfirmDelDeviceContent3;
    this.iconImg = iconImg;
    this.okBtn = okBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTipIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTipIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds the root to parent only on request; this keeps parent
    // layout params in both cases, but attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.dialog_tip_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTipIconBinding bind(@NonNull View rootView) {
    int id;
    // Because id is set before each search, breaking out leaves it on the child that was missing,
    // for example icon_img when the text was found but the image was not.
    missingId: {
      id = R.id.comfirm_del_device_content3;
      TextView comfirmDelDeviceContent3 = ViewBindings.findChildViewById(rootView, id);
      if (comfirmDelDeviceContent3 == null) {
        break missingId;
      }

      id = R.id.icon_img;
      ImageView iconImg = ViewBindings.findChildViewById(rootView, id);
      if (iconImg == null) {
        break missingId;
      }

      id = R.id.ok_btn;
      TextView okBtn = ViewBindings.findChildViewById(rootView, id);
      if (okBtn == null) {
        break missingId;
      }

      // The cast makes a LinearLayout root a further requirement, checked only after all three
      // children were found.
      return new DialogTipIconBinding((LinearLayout) rootView, comfirmDelDeviceContent3, iconImg,
          okBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
