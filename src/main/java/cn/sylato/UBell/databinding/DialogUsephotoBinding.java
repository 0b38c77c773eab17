/*
 * Binds dialog_usephoto to one object holding the album, camera and cancel TextViews together with
 * the RelativeLayout around each. bind resolves all six children and throws a NullPointerException
 * naming the first one it cannot find. Otherwise it passes them to the private constructor. The
 * inflate overloads only create the tree before calling bind.
 */
package cn.sylato.UBell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.sylato.UBell.R;

public final class DialogUsephotoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView albumBtn;

  @NonNull
  public final RelativeLayout albumRl;

  @NonNull
  public final TextView cameraBtn;

  @NonNull
  public final RelativeLayout cameraRl;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final RelativeLayout cancelRl;

  private DialogUsephotoBinding(@NonNull LinearLayout rootView, @NonNull TextView albumBtn,
      @NonNull RelativeLayout albumRl, @NonNull TextView cameraBtn,
      @NonNull RelativeLayout cameraRl, @NonNull TextView cancelBtn,
      @NonNull RelativeLayout cancelRl) {
    this.rootView = rootView;
    this.albumBtn = albumBtn;
    this.albumRl = albumRl;
    this.cameraBtn = cameraBtn;
    this.cameraRl = cameraRl;
    this.cancelBtn = cancelBtn;
    this.cancelRl = cancelRl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUsephotoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated without parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUsephotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; the root is added afterwards only when
    // asked, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_usephoto, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUsephotoBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go button then its RelativeLayout for album, camera and cancel in turn; id is set
    // before each, so a break leaves id on the first missing one, e.g. camera_rl if album_btn,
    // album_rl and camera_btn were all found.
    missingId: {
      id = R.id.album_btn;
      TextView albumBtn = ViewBindings.findChildViewById(rootView, id);
      if (albumBtn == null) {
        break missingId;
      }

      id = R.id.album_rl;
      RelativeLayout albumRl = ViewBindings.findChildViewById(rootView, id);
      if (albumRl == null) {
        break missingId;
      }

      id = R.id.camera_btn;
      TextView cameraBtn = ViewBindings.findChildViewById(rootView, id);
      if (cameraBtn == null) {
        break missingId;
      }

      id = R.id.camera_rl;
      RelativeLayout cameraRl = ViewBindings.findChildViewById(rootView, id);
      if (cameraRl == null) {
        break missingId;
      }

      id = R.id.cancel_btn;
      TextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.cancel_rl;
      RelativeLayout cancelRl = ViewBindings.findChildViewById(rootView, id);
      if (cancelRl == null) {
        break missingId;
      }

      // Each lookup result was cast on assignment, so a child of the wrong widget type has already
      // failed with ClassCastException; the root must also be a LinearLayout for this cast.
      return new DialogUsephotoBinding((LinearLayout) rootView, albumBtn, albumRl, cameraBtn,
          cameraRl, cancelBtn, cancelRl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
