/*
 * Collects the views of dialog_share_permission, namely the cancel and save TextViews, the
 * permission ListView and a separator, into final fields of one object. Instances come only from
 * bind, which either finds all four children or throws, and both inflate overloads end there.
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

public final class DialogSharePermissionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView permissionCancel;

  @NonNull
  public final ListView permissionLv;

  @NonNull
  public final TextView permissionSave;

  @NonNull
  public final ImageView separator;

  private DialogSharePermissionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView permissionCancel, @NonNull ListView permissionLv,
      @NonNull TextView permissionSave, @NonNull ImageView separator) {
    this.rootView = rootView;
    this.permissionCancel = permissionCancel;
    this.permissionLv = permissionLv;
    this.permissionSave = permissionSave;
    this.separator = separator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSharePermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSharePermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes layout params during inflation; attaching is done
    // separately below and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_share_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSharePermissionBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and stop at the first miss: if permission_lv and separator are
    // both absent, id is left at permission_lv and only that name appears in the exception.
    missingId: {
      id = R.id.permission_cancel;
      TextView permissionCancel = ViewBindings.findChildViewById(rootView, id);
      if (permissionCancel == null) {
        break missingId;
      }

      id = R.id.permission_lv;
      // Assignment to ListView casts the found view, so the layout must use a ListView or a
      // subclass under this id.
      ListView permissionLv = ViewBindings.findChildViewById(rootView, id);
      if (permissionLv == null) {
        break missingId;
      }

      id = R.id.permission_save;
      TextView permissionSave = ViewBindings.findChildViewById(rootView, id);
      if (permissionSave == null) {
        break missingId;
      }

      id = R.id.separator;
      ImageView separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // The root is cast, not searched for, so a non-LinearLayout root throws ClassCastException
      // here after all children were found.
      return new DialogSharePermissionBinding((LinearLayout) rootView, permissionCancel, permissionLv,
          permissionSave, separator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
