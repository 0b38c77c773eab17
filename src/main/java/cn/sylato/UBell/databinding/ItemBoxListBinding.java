/*
 * Binds the item_box_list layout, a RelativeLayout root that also serves as the item field, plus
 * two TextViews and two nested RelativeLayouts. bind looks up the four child views in a fixed
 * order and stops at the first one missing; the exception then names that id, so the order decides
 * which error appears when several are absent. Inflate always goes through bind, so a returned
 * binding has every field non-null.
 */
package cn.sylato.UBell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.sylato.UBell.R;

/**
 * A view binding class for the layout {@code item_box_list.xml}.
 */
@SuppressWarnings("ALL")
public final class ItemBoxListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout item;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final RelativeLayout rightLl;

  @NonNull
  public final TextView statusTv;

  private ItemBoxListBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout item,
      @NonNull TextView nameTv, @NonNull RelativeLayout relativeLayout,
      @NonNull RelativeLayout rightLl, @NonNull TextView statusTv) {
    this.rootView = rootView;
    this.item = item;
    this.nameTv = nameTv;
    this.relativeLayout = relativeLayout;
    this.rightLl = rightLl;
    this.statusTv = statusTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBoxListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBoxListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so root is the layout itself; addView attaches it afterwards only when
    // requested and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_box_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBoxListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root layout itself is the "item" view
      RelativeLayout item = (RelativeLayout) rootView;

      // item was taken from rootView with no lookup, so item and getRoot() return the same object
      // and no id check exists for it.
      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.right_ll;
      RelativeLayout rightLl = ViewBindings.findChildViewById(rootView, id);
      if (rightLl == null) {
        break missingId;
      }

      id = R.id.status_tv;
      TextView statusTv = ViewBindings.findChildViewById(rootView, id);
      if (statusTv == null) {
        break missingId;
      }

      // rootView is cast again here, so a root that is not a RelativeLayout fails with
      // ClassCastException before any child lookup runs, at the item assignment.
      return new ItemBoxListBinding((RelativeLayout) rootView, item, nameTv, relativeLayout,
          rightLl, statusTv);
    }
    // Reached only by a break; id then holds the last id tried, for example R.id.relativeLayout
    // when name_tv was found but relativeLayout was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
