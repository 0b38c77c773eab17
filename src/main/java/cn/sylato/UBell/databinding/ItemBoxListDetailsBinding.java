/*
 * Binds the item_box_list_details layout: a RelativeLayout root with seven required children,
 * including a RecycleImageView thumbnail, a delete ImageView and three TextViews. bind resolves
 * the children in a fixed order, add_rl through status_tv, and the first one missing ends the
 * search with a NullPointerException naming it. Both inflate overloads return through bind, so a
 * binding that exists has every field non-null.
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
import cn.sylato.widget.RecycleImageView;

/**
 * A view binding class for the layout {@code item_box_list_details.xml}.
 */
@SuppressWarnings("ALL")
public final class ItemBoxListDetailsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout addRl;

  @NonNull
  public final TextView addTv;

  @NonNull
  public final RecycleImageView cameraListItemThumbnail;

  @NonNull
  public final ImageView deleteIv;

  @NonNull
  public final RelativeLayout deviceInfoRl;

  @NonNull
  public final TextView deviceNameTv;

  @NonNull
  public final TextView statusTv;

  private ItemBoxListDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout addRl, @NonNull TextView addTv,
      @NonNull RecycleImageView cameraListItemThumbnail, @NonNull ImageView deleteIv,
      @NonNull RelativeLayout deviceInfoRl, @NonNull TextView deviceNameTv,
      @NonNull TextView statusTv) {
    this.rootView = rootView;
    this.addRl = addRl;
    this.addTv = addTv;
    this.cameraListItemThumbnail = cameraListItemThumbnail;
    this.deleteIv = deleteIv;
    this.deviceInfoRl = deviceInfoRl;
    this.deviceNameTv = deviceNameTv;
    this.statusTv = statusTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBoxListDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBoxListDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps root as the inflated layout; attachToParent true then adds
    // it to parent, which must not be null.
    View root = inflater.inflate(R.layout.item_box_list_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBoxListDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so breaking out leaves id on the view that failed.
    missingId: {
      id = R.id.add_rl;
      RelativeLayout addRl = ViewBindings.findChildViewById(rootView, id);
      if (addRl == null) {
        break missingId;
      }

      id = R.id.add_tv;
      TextView addTv = ViewBindings.findChildViewById(rootView, id);
      if (addTv == null) {
        break missingId;
      }

      // The generic lookup returns whatever type the assignment asks for; if the view with this id
      // is not a RecycleImageView, the assignment throws ClassCastException rather than breaking
      // out.
      id = R.id.cameraListItemThumbnail;
      RecycleImageView cameraListItemThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (cameraListItemThumbnail == null) {
        break missingId;
      }

      id = R.id.delete_iv;
      ImageView deleteIv = ViewBindings.findChildViewById(rootView, id);
      if (deleteIv == null) {
        break missingId;
      }

      id = R.id.device_info_rl;
      RelativeLayout deviceInfoRl = ViewBindings.findChildViewById(rootView, id);
      if (deviceInfoRl == null) {
        break missingId;
      }

      id = R.id.device_name_tv;
      TextView deviceNameTv = ViewBindings.findChildViewById(rootView, id);
      if (deviceNameTv == null) {
        break missingId;
      }

      // Checked last, so if both add_tv and status_tv are missing the error names add_tv, the
      // earlier id.
      id = R.id.status_tv;
      TextView statusTv = ViewBindings.findChildViewById(rootView, id);
      if (statusTv == null) {
        break missingId;
      }

      // Requires the root to be a RelativeLayout; any other root throws ClassCastException here,
      // after all seven children were found.
      return new ItemBoxListDetailsBinding((RelativeLayout) rootView, addRl, addTv,
          cameraListItemThumbnail, deleteIv, deviceInfoRl, deviceNameTv, statusTv);
    }
    // getResourceName converts the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
