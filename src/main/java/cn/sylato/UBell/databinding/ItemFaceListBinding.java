/*
 * Wraps an inflated face-list row whose root is a swipe-menu layout, exposing its delete button,
 * face image, two text views and three inner layouts. inflate loads the layout and passes the root
 * to bind, which looks up the seven children in order and then builds the binding. The first
 * missing child stops the search and is reported by name in a NullPointerException.
 */
package cn.sylato.UBell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.sylato.UBell.R;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

public final class ItemFaceListBinding implements ViewBinding {
  /**
   * The row's top-level SwipeMenuLayout, set from the view handed to bind and returned by getRoot.
   */
  @NonNull
  private final SwipeMenuLayout rootView;

  @NonNull
  public final Button btnDelete;

  @NonNull
  public final ImageView faceImageIv;

  @NonNull
  public final TextView faceModifyTv;

  @NonNull
  public final TextView faceNameTv;

  /**
   * Found by id among the root's children, not taken from the root itself.
   */
  @NonNull
  public final RelativeLayout item;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final RelativeLayout rightLl;

  private ItemFaceListBinding(@NonNull SwipeMenuLayout rootView, @NonNull Button btnDelete,
      @NonNull ImageView faceImageIv, @NonNull TextView faceModifyTv, @NonNull TextView faceNameTv,
      @NonNull RelativeLayout item, @NonNull RelativeLayout relativeLayout,
      @NonNull RelativeLayout rightLl) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.faceImageIv = faceImageIv;
    this.faceModifyTv = faceModifyTv;
    this.faceNameTv = faceNameTv;
    this.item = item;
    this.relativeLayout = relativeLayout;
    this.rightLl = rightLl;
  }

  @Override
  @NonNull
  public SwipeMenuLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFaceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFaceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation keeps the returned view the row root; the addView that
    // follows needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_face_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFaceListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnDelete;
      Button btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.face_image_iv;
      ImageView faceImageIv = ViewBindings.findChildViewById(rootView, id);
      if (faceImageIv == null) {
        break missingId;
      }

      id = R.id.face_modify_tv;
      TextView faceModifyTv = ViewBindings.findChildViewById(rootView, id);
      if (faceModifyTv == null) {
        break missingId;
      }

      id = R.id.face_name_tv;
      TextView faceNameTv = ViewBindings.findChildViewById(rootView, id);
      if (faceNameTv == null) {
        break missingId;
      }

      id = R.id.item;
      RelativeLayout item = ViewBindings.findChildViewById(rootView, id);
      if (item == null) {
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

      // The root is cast only here, after all seven lookups passed, so a root that is not a
      // SwipeMenuLayout throws ClassCastException rather than a missing-view error.
      return new ItemFaceListBinding((SwipeMenuLayout) rootView, btnDelete, faceImageIv,
          faceModifyTv, faceNameTv, item, relativeLayout, rightLl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
