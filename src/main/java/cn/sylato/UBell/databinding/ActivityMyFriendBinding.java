/*
 * Binds the activity_my_friend layout to typed fields. inflate builds the view tree and hands its
 * root to bind, which finds three required children by id. The foot view and the title are wrapped
 * in their own nested bindings, while the expandable list is kept as a plain view. If any child is
 * absent, bind throws instead of returning a binding with a null field, so removing or renaming
 * one of these ids in the layout breaks every caller at bind time.
 */
package cn.sylato.UBell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.sylato.UBell.R;
import cn.sylato.ubox.databinding.DetailTitleBinding;

public final class ActivityMyFriendBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CameraListFootBinding footView;

  @NonNull
  public final ExpandableListView friendLv;

  @NonNull
  public final DetailTitleBinding ti;

  private ActivityMyFriendBinding(@NonNull RelativeLayout rootView,
      @NonNull CameraListFootBinding footView, @NonNull ExpandableListView friendLv,
      @NonNull DetailTitleBinding ti) {
    this.rootView = rootView;
    this.footView = footView;
    this.friendLv = friendLv;
    this.ti = ti;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the root take layout params from the parent without being
    // added yet. Attaching is then done by addView, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_my_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyFriendBinding bind(@NonNull View rootView) {
    // Any missing child leaves the block with its id set for the error below.
    int id;
    missingId: {
      id = R.id.foot_view;
      View footView = ViewBindings.findChildViewById(rootView, id);
      if (footView == null) {
        break missingId;
      }
      // The nested bind checks the footer's own children and can throw on its own if they are
      // missing.
      CameraListFootBinding binding_footView = CameraListFootBinding.bind(footView);

      id = R.id.friend_lv;
      ExpandableListView friendLv = ViewBindings.findChildViewById(rootView, id);
      if (friendLv == null) {
        break missingId;
      }

      id = R.id.ti;
      View ti = ViewBindings.findChildViewById(rootView, id);
      if (ti == null) {
        break missingId;
      }
      DetailTitleBinding binding_ti = DetailTitleBinding.bind(ti);

      return new ActivityMyFriendBinding((RelativeLayout) rootView, binding_footView, friendLv,
          binding_ti);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
