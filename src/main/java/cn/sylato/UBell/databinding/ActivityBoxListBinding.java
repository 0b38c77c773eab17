/*
 * Binds the activity_box_list layout, whose root is a RelativeLayout, to typed fields: an
 * expandable list, an empty-state text view and a nested DetailTitleBinding for the view under
 * R.id.ti. inflate leads to bind, which finds each child by ID and throws a NullPointerException
 * naming the first one missing. The root doubles as aboutLayout, so only three IDs are looked up.
 */
package cn.sylato.UBell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.sylato.UBell.R;
import cn.sylato.ubox.databinding.DetailTitleBinding;

public final class ActivityBoxListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Refers to the same object as rootView; bind fills both from the view it receives.
   */
  @NonNull
  public final RelativeLayout aboutLayout;

  @NonNull
  public final ExpandableListView boxLv;

  @NonNull
  public final TextView emptyTipTv;

  /**
   * Holds a binding, not a view; its root is the view found under R.id.ti.
   */
  @NonNull
  public final DetailTitleBinding ti;

  private ActivityBoxListBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout aboutLayout, @NonNull ExpandableListView boxLv,
      @NonNull TextView emptyTipTv, @NonNull DetailTitleBinding ti) {
    this.rootView = rootView;
    this.aboutLayout = aboutLayout;
    this.boxLv = boxLv;
    this.emptyTipTv = emptyTipTv;
    this.ti = ti;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBoxListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBoxListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_box_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBoxListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // No lookup here: the root itself is this view, so it cannot be missing and needs no break,
      // but a root of another class fails this cast before any ID is checked.
      RelativeLayout aboutLayout = (RelativeLayout) rootView;

      id = R.id.box_lv;
      ExpandableListView boxLv = ViewBindings.findChildViewById(rootView, id);
      if (boxLv == null) {
        break missingId;
      }

      id = R.id.empty_tip_tv;
      TextView emptyTipTv = ViewBindings.findChildViewById(rootView, id);
      if (emptyTipTv == null) {
        break missingId;
      }

      // Found as a plain View so that it can be wrapped in its own binding.
      id = R.id.ti;
      View ti = ViewBindings.findChildViewById(rootView, id);
      if (ti == null) {
        break missingId;
      }
      // The view is handed to DetailTitleBinding.bind, and the field keeps that binding instead of
      // the raw view.
      DetailTitleBinding binding_ti = DetailTitleBinding.bind(ti);

      return new ActivityBoxListBinding((RelativeLayout) rootView, aboutLayout, boxLv, emptyTipTv,
          binding_ti);
    }
    // id holds whichever of box_lv, empty_tip_tv or ti failed first, converted to its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
