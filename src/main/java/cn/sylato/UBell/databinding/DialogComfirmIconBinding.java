/*
 * Binds the dialog_comfirm_icon layout, holding its LinearLayout root and five child views, three
 * TextViews and two ImageViews, found by id. inflate creates the tree and hands it to bind. bind
 * resolves the ids in order and throws a NullPointerException naming the first one missing, so the
 * private constructor only ever receives non-null views.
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

public final class DialogComfirmIconBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Uses the same ids as DialogComfirmBinding, such as comfirm_del_device_cancel and separator.
   * bind here looks them up only within the tree it is given, so the two bindings never share
   * views.
   */
  @NonNull
  public final TextView comfirmDelDeviceCancel;

  @NonNull
  public final TextView comfirmDelDeviceComfirm;

  @NonNull
  public final TextView comfirmDelDeviceContent3;

  @NonNull
  public final ImageView iconImg;

  @NonNull
  public final ImageView separator;

  private DialogComfirmIconBinding(@NonNull LinearLayout rootView,
      @NonNull TextView comfirmDelDeviceCancel, @NonNull TextView comfirmDelDeviceComfirm,
      @NonNull TextView comfirmDelDeviceContent3, @NonNull ImageView iconImg,
      @NonNull ImageView separator) {
    this.rootView = rootView;
    this.comfirmDelDeviceCancel = comfirmDelDeviceCancel;
    this.comfirmDelDeviceComfirm = comfirmDelDeviceComfirm;
    this.comfirmDelDeviceContent3 = comfirmDelDeviceContent3;
    this.iconImg = iconImg;
    this.separator = separator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogComfirmIconBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with a null parent, so the layout_ attributes on the root element are
    // ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogComfirmIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false. When attachToParent is true, parent must be non-null for the
    // addView call below.
    View root = inflater.inflate(R.layout.dialog_comfirm_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogComfirmIconBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    // Each check sets id first, so breaking out leaves id holding the first missing view.
    missingId: {
      id = R.id.comfirm_del_device_cancel;
      TextView comfirmDelDeviceCancel = ViewBindings.findChildViewById(rootView, id);
      if (comfirmDelDeviceCancel == null) {
        break missingId;
      }

      id = R.id.comfirm_del_device_comfirm;
      TextView comfirmDelDeviceComfirm = ViewBindings.findChildViewById(rootView, id);
      if (comfirmDelDeviceComfirm == null) {
        break missingId;
      }

      id = R.id.comfirm_del_device_content3;
      TextView comfirmDelDeviceContent3 = ViewBindings.findChildViewById(rootView, id);
      if (comfirmDelDeviceContent3 == null) {
        break missingId;
      }

      // If a view with id icon_img is not an ImageView, a ClassCastException is thrown at this
      // assignment rather than the view being reported as missing.
      id = R.id.icon_img;
      ImageView iconImg = ViewBindings.findChildViewById(rootView, id);
      if (iconImg == null) {
        break missingId;
      }

      id = R.id.separator;
      ImageView separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      return new DialogComfirmIconBinding((LinearLayout) rootView, comfirmDelDeviceCancel,
          comfirmDelDeviceComfirm, comfirmDelDeviceContent3, iconImg, separator);
    }
    // Only reached through a break. For example, a tree without icon_img passes the three TextView
    // checks, and the message names icon_img's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
