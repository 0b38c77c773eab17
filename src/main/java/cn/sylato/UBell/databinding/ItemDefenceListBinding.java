/*
 * Wraps an inflated row of a swipeable list whose root is a SwipeMenuLayout, giving typed access
 * to its checkbox, delete button, text views and inner layouts. inflate loads the layout and hands
 * the root to bind, which looks up each child id in turn and passes the results with the root to
 * the constructor. When a child is missing, bind throws a NullPointerException naming the first
 * missing id.
 */
package cn.sylato.UBell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.sylato.UBell.R;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

public final class ItemDefenceListBinding implements ViewBinding {
  @NonNull
  private final SwipeMenuLayout root;

  @NonNull
  public final CheckBox alarmCb;

  @NonNull
  public final Button btnDelete;

  @NonNull
  public final TextView dateTv;

  @NonNull
  public final RelativeLayout item;

  /**
   * Despite its name this is not the root: it is a child LinearLayout found by the id rootView,
   * distinct from root and from getRoot().
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SwipeMenuLayout swipeLayout;

  @NonNull
  public final TextView timeTitle;

  @NonNull
  public final TextView timeTv;

  private ItemDefenceListBinding(@NonNull SwipeMenuLayout root, @NonNull CheckBox alarmCb,
      @NonNull Button btnDelete, @NonNull TextView dateTv, @NonNull RelativeLayout item,
      @NonNull LinearLayout rootView, @NonNull SwipeMenuLayout swipeLayout,
      @NonNull TextView timeTitle, @NonNull TextView timeTv) {
    this.root = root;
    this.alarmCb = alarmCb;
    this.btnDelete = btnDelete;
    this.dateTv = dateTv;
    this.item = item;
    this.rootView = rootView;
    this.swipeLayout = swipeLayout;
    this.timeTitle = timeTitle;
    this.timeTv = timeTv;
  }

  @Override
  @NonNull
  public SwipeMenuLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemDefenceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDefenceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so it returns the row root; attaching to parent is done
    // by hand next and requires parent to be non-null in that case.
    View root = inflater.inflate(R.layout.item_defence_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDefenceListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.alarm_cb;
      CheckBox alarmCb = ViewBindings.findChildViewById(rootView, id);
      if (alarmCb == null) {
        break missingId;
      }

      id = R.id.btnDelete;
      Button btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.date_tv;
      TextView dateTv = ViewBindings.findChildViewById(rootView, id);
      if (dateTv == null) {
        break missingId;
      }

      id = R.id.item;
      RelativeLayout item = ViewBindings.findChildViewById(rootView, id);
      if (item == null) {
        break missingId;
      }

      id = R.id.rootView;
      // Named rootView2 because the parameter already uses rootView; this local ends up in the
      // rootView field.
      LinearLayout rootView2 = ViewBindings.findChildViewById(rootView, id);
      if (rootView2 == null) {
        break missingId;
      }

      // The cast happens after five lookups, so a wrong root type surfaces as ClassCastException
      // only once those children exist.
      SwipeMenuLayout swipeLayout = (SwipeMenuLayout) rootView;

      id = R.id.time_title;
      TextView timeTitle = ViewBindings.findChildViewById(rootView, id);
      if (timeTitle == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      return new ItemDefenceListBinding((SwipeMenuLayout) rootView, alarmCb, btnDelete, dateTv,
          item, rootView2, swipeLayout, timeTitle, timeTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
