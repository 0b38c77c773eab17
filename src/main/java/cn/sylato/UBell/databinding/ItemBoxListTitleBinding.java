/*
 * Binds the item_box_list_title layout, a RelativeLayout root holding a SwipeMenuLayout, three
 * ImageViews (arrow, delete, setting), a name TextView and an inner RelativeLayout. bind searches
 * for the six children in the order they are declared and throws on the first one missing, naming
 * its resource id. Inflate always returns through bind, so every field of a returned binding is
 * non-null.
 */
package cn.sylato.UBell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.sylato.UBell.R;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

/**
 * A view binding class for the layout {@code item_box_list_title.xml}.
 */
@SuppressWarnings("ALL")
public final class ItemBoxListTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView arrowImg;

  @NonNull
  public final ImageView deleteBtn;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final ImageView settingBtn;

  @NonNull
  public final SwipeMenuLayout smLayout;

  private ItemBoxListTitleBinding(@NonNull RelativeLayout rootView, @NonNull ImageView arrowImg,
      @NonNull ImageView deleteBtn, @NonNull TextView nameTv, @NonNull RelativeLayout rootLayout,
      @NonNull ImageView settingBtn, @NonNull SwipeMenuLayout smLayout) {
    this.rootView = rootView;
    this.arrowImg = arrowImg;
    this.deleteBtn = deleteBtn;
    this.nameTv = nameTv;
    this.rootLayout = rootLayout;
    this.settingBtn = settingBtn;
    this.smLayout = smLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBoxListTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBoxListTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so root stays the inflated view; it is then added to
    // parent only on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_box_list_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBoxListTitleBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id holding the missing resource, reaching the
    // throw below.
    missingId: {
      id = R.id.arrow_img;
      ImageView arrowImg = ViewBindings.findChildViewById(rootView, id);
      if (arrowImg == null) {
        break missingId;
      }

      id = R.id.delete_btn;
      ImageView deleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtn == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      // root_layout is found as a descendant, so rootLayout is a different view from the outer
      // rootView that getRoot returns.
      id = R.id.root_layout;
      RelativeLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.setting_btn;
      ImageView settingBtn = ViewBindings.findChildViewById(rootView, id);
      if (settingBtn == null) {
        break missingId;
      }

      id = R.id.sm_layout;
      // Assigning to SwipeMenuLayout throws ClassCastException if sm_layout names a view of
      // another type.
      SwipeMenuLayout smLayout = ViewBindings.findChildViewById(rootView, id);
      if (smLayout == null) {
        break missingId;
      }

      // The final cast requires the inflated root to be a RelativeLayout.
      return new ItemBoxListTitleBinding((RelativeLayout) rootView, arrowImg, deleteBtn, nameTv,
          rootLayout, settingBtn, smLayout);
    }
    // Gives the failing id as a resource name so the message names the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
