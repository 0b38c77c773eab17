/*
 * Binds the dialog_comfirm layout. inflate builds the view tree and passes it to bind, which finds
 * seven child views by id and stores them, with the LinearLayout root, in final fields. If any
 * view is missing, bind stops at the first one and throws a NullPointerException naming its
 * resource id, so a returned binding holds no nulls.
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

public final class DialogComfirmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The three comfirmDelDeviceContent fields are separate TextViews with distinct ids. bind
   * requires all three, so a layout that drops any one of them fails to bind.
   */
  @NonNull
  public final TextView comfirmDelDeviceCancel;

  @NonNull
  public final TextView comfirmDelDeviceComfirm;

  @NonNull
  public final TextView comfirmDelDeviceContent;

  @NonNull
  public final TextView comfirmDelDeviceContent2;

  @NonNull
  public final TextView comfirmDelDeviceContent3;

  @NonNull
  public final ImageView separator;

  @NonNull
  public final TextView textTitle;

  /**
   * Only bind calls this, and only after all seven lookups succeed.
   */
  private DialogComfirmBinding(@NonNull LinearLayout rootView,
      @NonNull TextView comfirmDelDeviceCancel, @NonNull TextView comfirmDelDeviceComfirm,
      @NonNull TextView comfirmDelDeviceContent, @NonNull TextView comfirmDelDeviceContent2,
      @NonNull TextView comfirmDelDeviceContent3, @NonNull ImageView separator,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.comfirmDelDeviceCancel = comfirmDelDeviceCancel;
    this.comfirmDelDeviceComfirm = comfirmDelDeviceComfirm;
    this.comfirmDelDeviceContent = comfirmDelDeviceContent;
    this.comfirmDelDeviceContent2 = comfirmDelDeviceContent2;
    this.comfirmDelDeviceContent3 = comfirmDelDeviceContent3;
    this.separator = separator;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent, so the layout_ attributes on the root element are not
   * applied.
   */
  @NonNull
  public static DialogComfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogComfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The root is added to parent below only when
    // attachToParent is true, which requires parent to be non-null in that case.
    View root = inflater.inflate(R.layout.dialog_comfirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogComfirmBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    // Any null lookup breaks out of this block with id set to that view's id, skipping the return.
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

      id = R.id.comfirm_del_device_content;
      TextView comfirmDelDeviceContent = ViewBindings.findChildViewById(rootView, id);
      if (comfirmDelDeviceContent == null) {
        break missingId;
      }

      id = R.id.comfirm_del_device_content2;
      TextView comfirmDelDeviceContent2 = ViewBindings.findChildViewById(rootView, id);
      if (comfirmDelDeviceContent2 == null) {
        break missingId;
      }

      id = R.id.comfirm_del_device_content3;
      TextView comfirmDelDeviceContent3 = ViewBindings.findChildViewById(rootView, id);
      if (comfirmDelDeviceContent3 == null) {
        break missingId;
      }

      // findChildViewById searches only below rootView, so separator, like the others, must be a
      // descendant of the root and not the root itself. A view with this id that is not an
      // ImageView throws ClassCastException at this assignment.
      id = R.id.separator;
      ImageView separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // Casting rootView to LinearLayout comes last, after every child has been found.
      return new DialogComfirmBinding((LinearLayout) rootView, comfirmDelDeviceCancel,
          comfirmDelDeviceComfirm, comfirmDelDeviceContent, comfirmDelDeviceContent2,
          comfirmDelDeviceContent3, separator, textTitle);
    }
    // For example, a tree lacking text_title passes the first six checks, and the message reports
    // the resource name of text_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
