/*
 * Binds dialog_uids_sel into one object with final references to its cancel and confirm buttons,
 * the ListView, separator, title and deviceSetRoot. bind looks up five children by id and stops
 * with a NullPointerException on the first absent one. The private constructor is reached only
 * after all five succeed. The inflate overloads build the tree and delegate to bind.
 */
package cn.sylato.UBell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.sylato.UBell.R;

public final class DialogUidsSelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final TextView comfirmBtn;

  @NonNull
  public final LinearLayout deviceSetRoot;

  @NonNull
  public final ListView list;

  @NonNull
  public final ImageView separator;

  @NonNull
  public final TextView title;

  private DialogUidsSelBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelBtn,
      @NonNull TextView comfirmBtn, @NonNull LinearLayout deviceSetRoot, @NonNull ListView list,
      @NonNull ImageView separator, @NonNull TextView title) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.comfirmBtn = comfirmBtn;
    this.deviceSetRoot = deviceSetRoot;
    this.list = list;
    this.separator = separator;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUidsSelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUidsSelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout params to the inflater; attaching happens through addView below,
    // which needs parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_uids_sel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUidsSelBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first records its id, so a break leaves id on the missing child and the message
    // names it; with the fixed order, cancel_btn is reported before any later missing id.
    missingId: {
      id = R.id.cancel_btn;
      TextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.comfirm_btn;
      TextView comfirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (comfirmBtn == null) {
        break missingId;
      }

      // deviceSetRoot is not searched for: it is the root itself, cast to LinearLayout, so it can
      // never be missing and is the same object getRoot returns.
      LinearLayout deviceSetRoot = (LinearLayout) rootView;

      id = R.id.list;
      ListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.separator;
      ImageView separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView is cast again here, so the rootView field and deviceSetRoot hold the same
      // reference.
      return new DialogUidsSelBinding((LinearLayout) rootView, cancelBtn, comfirmBtn,
          deviceSetRoot, list, separator, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
