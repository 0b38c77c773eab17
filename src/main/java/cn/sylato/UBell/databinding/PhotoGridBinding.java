/*
 * Binds the photo_grid layout: a RelativeLayout root with a GridView, three Buttons, three
 * TextViews and several container views. One entry, deTi, is not a view but a DetailTitleBinding
 * built from the view found at R.id.de_ti. inflate creates the tree and delegates to bind, which
 * looks up eleven IDs in order. The nested binding is created as soon as its root is found,
 * part-way through the sequence. A missing ID stops binding with a NullPointerException naming it,
 * so an instance is returned only when every lookup succeeded.
 */
package cn.sylato.UBell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.sylato.UBell.R;
import cn.sylato.ubox.databinding.DetailTitleBinding;

public final class PhotoGridBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bottomRl;

  @NonNull
  public final ImageView centerLine;

  /**
   * Holds a binding object for the included layout at R.id.de_ti, so callers reach its children
   * through deTi's own fields.
   */
  @NonNull
  public final DetailTitleBinding deTi;

  @NonNull
  public final LinearLayout delBottomLayout;

  @NonNull
  public final Button delete;

  @NonNull
  public final TextView deleteTv;

  @NonNull
  public final TextView empty;

  @NonNull
  public final GridView grid;

  @NonNull
  public final TextView selectAllTv;

  @NonNull
  public final Button selectall;

  @NonNull
  public final Button selectreverse;

  /**
   * Private; only bind constructs instances, after every lookup and the nested bind have
   * completed.
   */
  private PhotoGridBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout bottomRl,
      @NonNull ImageView centerLine, @NonNull DetailTitleBinding deTi,
      @NonNull LinearLayout delBottomLayout, @NonNull Button delete, @NonNull TextView deleteTv,
      @NonNull TextView empty, @NonNull GridView grid, @NonNull TextView selectAllTv,
      @NonNull Button selectall, @NonNull Button selectreverse) {
    this.rootView = rootView;
    this.bottomRl = bottomRl;
    this.centerLine = centerLine;
    this.deTi = deTi;
    this.delBottomLayout = delBottomLayout;
    this.delete = delete;
    this.deleteTv = deleteTv;
    this.empty = empty;
    this.grid = grid;
    this.selectAllTv = selectAllTv;
    this.selectall = selectall;
    this.selectreverse = selectreverse;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoGridBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false: the root is neither sized for nor added to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached even when attachToParent is true; the addView below does the attaching and
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.photo_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoGridBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so leaving the block by break reports the view that was
    // missing. For example, with bottom_rl and center_line present but de_ti absent, the message
    // names de_ti and nothing after it is looked up.
    missingId: {
      id = R.id.bottom_rl;
      RelativeLayout bottomRl = ViewBindings.findChildViewById(rootView, id);
      if (bottomRl == null) {
        break missingId;
      }

      id = R.id.center_line;
      ImageView centerLine = ViewBindings.findChildViewById(rootView, id);
      if (centerLine == null) {
        break missingId;
      }

      id = R.id.de_ti;
      // Looked up as a plain View because it is used only as the root handed to
      // DetailTitleBinding.bind.
      View deTi = ViewBindings.findChildViewById(rootView, id);
      if (deTi == null) {
        break missingId;
      }
      // Created right after its root is found, so anything this call throws surfaces before the
      // remaining seven lookups run.
      DetailTitleBinding binding_deTi = DetailTitleBinding.bind(deTi);

      id = R.id.del_bottom_layout;
      LinearLayout delBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (delBottomLayout == null) {
        break missingId;
      }

      id = R.id.delete;
      Button delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.delete_tv;
      TextView deleteTv = ViewBindings.findChildViewById(rootView, id);
      if (deleteTv == null) {
        break missingId;
      }

      id = R.id.empty;
      TextView empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.grid;
      GridView grid = ViewBindings.findChildViewById(rootView, id);
      if (grid == null) {
        break missingId;
      }

      id = R.id.select_all_tv;
      TextView selectAllTv = ViewBindings.findChildViewById(rootView, id);
      if (selectAllTv == null) {
        break missingId;
      }

      id = R.id.selectall;
      Button selectall = ViewBindings.findChildViewById(rootView, id);
      if (selectall == null) {
        break missingId;
      }

      id = R.id.selectreverse;
      Button selectreverse = ViewBindings.findChildViewById(rootView, id);
      if (selectreverse == null) {
        break missingId;
      }

      // Reached only if all lookups succeeded; the root must be a RelativeLayout for the cast to
      // pass.
      return new PhotoGridBinding((RelativeLayout) rootView, bottomRl, centerLine,
          binding_deTi, delBottomLayout, delete, deleteTv, empty, grid, selectAllTv, selectall,
          selectreverse);
    }
    // Converts the failing ID into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
