/*
 * Binds the activity_device_setting_defence layout to typed fields. inflate loads the layout and
 * passes its root to bind, which finds thirty views under that root by id. The binding is built
 * only when every lookup succeeds, so nothing is ever partially bound. The root must be a
 * LinearLayout and is kept both as rootView and as deviceSetRoot. Most views come in numbered
 * sets: four each of start times, end times, delete images and time rows, and seven week
 * checkboxes. In each set a field's digit matches its id's digit. The first id that cannot be
 * found is reported in a NullPointerException.
 */
package cn.sylato.UBell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.sylato.UBell.R;

/**
 * Every public field is final and non-null once bind returns, because the private constructor is
 * reached only after all thirty lookups have succeeded.
 */
public final class ActivityDeviceSettingDefenceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button addBtn;

  @NonNull
  public final ImageView addTimeBtn;

  /**
   * Not looked up by id; bind takes it from the root view itself.
   */
  @NonNull
  public final LinearLayout deviceSetRoot;

  /**
   * endTime1 to endTime4 come from end_time_1 to end_time_4 in that order. The other numbered sets
   * below follow the same digit pairing.
   */
  @NonNull
  public final TextView endTime1;

  @NonNull
  public final TextView endTime2;

  @NonNull
  public final TextView endTime3;

  @NonNull
  public final TextView endTime4;

  /**
   * Bound from img_delete_1 to img_delete_4. Like every lookup in bind, each is searched under the
   * whole root rather than inside a particular time row.
   */
  @NonNull
  public final ImageView imgDelete1;

  @NonNull
  public final ImageView imgDelete2;

  @NonNull
  public final ImageView imgDelete3;

  @NonNull
  public final ImageView imgDelete4;

  @NonNull
  public final Button okBtn;

  @NonNull
  public final TextView startTime1;

  @NonNull
  public final TextView startTime2;

  @NonNull
  public final TextView startTime3;

  @NonNull
  public final TextView startTime4;

  @NonNull
  public final ListView taskLv;

  @NonNull
  public final RelativeLayout taskRl;

  /**
   * timeLl has its own id, time_ll, separate from timeLl1 to timeLl4. All five are looked up
   * directly under the root.
   */
  @NonNull
  public final LinearLayout timeLl;

  @NonNull
  public final LinearLayout timeLl1;

  @NonNull
  public final LinearLayout timeLl2;

  @NonNull
  public final LinearLayout timeLl3;

  @NonNull
  public final LinearLayout timeLl4;

  /**
   * weekCb1 to weekCb7 are matched to week_cb_1 to week_cb_7 by digit.
   */
  @NonNull
  public final CheckBox weekCb1;

  @NonNull
  public final CheckBox weekCb2;

  @NonNull
  public final CheckBox weekCb3;

  @NonNull
  public final CheckBox weekCb4;

  @NonNull
  public final CheckBox weekCb5;

  @NonNull
  public final CheckBox weekCb6;

  @NonNull
  public final CheckBox weekCb7;

  @NonNull
  public final LinearLayout weekLl;

  /**
   * Private, so instances come only from bind. The argument order must match the order bind passes
   * them in. Many parameters share a type, so a swapped pair would still compile and silently bind
   * the wrong views.
   */
  private ActivityDeviceSettingDefenceBinding(@NonNull LinearLayout rootView,
      @NonNull Button addBtn, @NonNull ImageView addTimeBtn, @NonNull LinearLayout deviceSetRoot,
      @NonNull TextView endTime1, @NonNull TextView endTime2, @NonNull TextView endTime3,
      @NonNull TextView endTime4, @NonNull ImageView imgDelete1, @NonNull ImageView imgDelete2,
      @NonNull ImageView imgDelete3, @NonNull ImageView imgDelete4, @NonNull Button okBtn,
      @NonNull TextView startTime1, @NonNull TextView startTime2, @NonNull TextView startTime3,
      @NonNull TextView startTime4, @NonNull ListView taskLv, @NonNull RelativeLayout taskRl,
      @NonNull LinearLayout timeLl, @NonNull LinearLayout timeLl1, @NonNull LinearLayout timeLl2,
      @NonNull LinearLayout timeLl3, @NonNull LinearLayout timeLl4, @NonNull CheckBox weekCb1,
      @NonNull CheckBox weekCb2, @NonNull CheckBox weekCb3, @NonNull CheckBox weekCb4,
      @NonNull CheckBox weekCb5, @NonNull CheckBox weekCb6, @NonNull CheckBox weekCb7,
      @NonNull LinearLayout weekLl) {
    this.rootView = rootView;
    this.addBtn = addBtn;
    this.addTimeBtn = addTimeBtn;
    this.deviceSetRoot = deviceSetRoot;
    this.endTime1 = endTime1;
    this.endTime2 = endTime2;
    this.endTime3 = endTime3;
    this.endTime4 = endTime4;
    this.imgDelete1 = imgDelete1;
    this.imgDelete2 = imgDelete2;
    this.imgDelete3 = imgDelete3;
    this.imgDelete4 = imgDelete4;
    this.okBtn = okBtn;
    this.startTime1 = startTime1;
    this.startTime2 = startTime2;
    this.startTime3 = startTime3;
    this.startTime4 = startTime4;
    this.taskLv = taskLv;
    this.taskRl = taskRl;
    this.timeLl = timeLl;
    this.timeLl1 = timeLl1;
    this.timeLl2 = timeLl2;
    this.timeLl3 = timeLl3;
    this.timeLl4 = timeLl4;
    this.weekCb1 = weekCb1;
    this.weekCb2 = weekCb2;
    this.weekCb3 = weekCb3;
    this.weekCb4 = weekCb4;
    this.weekCb5 = weekCb5;
    this.weekCb6 = weekCb6;
    this.weekCb7 = weekCb7;
    this.weekLl = weekLl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout reference bind was given.
    return rootView;
  }

  @NonNull
  public static ActivityDeviceSettingDefenceBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceSettingDefenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root for bind. When attachToParent is
    // true the root is added afterwards, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_device_setting_defence, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceSettingDefenceBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The labeled block lets any failed lookup jump past the constructor call to the error path,
    // with id still set to the id that failed.
    missingId: {
      id = R.id.add_btn;
      Button addBtn = ViewBindings.findChildViewById(rootView, id);
      if (addBtn == null) {
        break missingId;
      }

      id = R.id.add_time_btn;
      ImageView addTimeBtn = ViewBindings.findChildViewById(rootView, id);
      if (addTimeBtn == null) {
        break missingId;
      }

      // The cast comes after two lookups. A non-LinearLayout root with add_btn missing therefore
      // reports that missing id rather than a ClassCastException. With both buttons present, such
      // a root fails here.
      LinearLayout deviceSetRoot = (LinearLayout) rootView;

      id = R.id.end_time_1;
      TextView endTime1 = ViewBindings.findChildViewById(rootView, id);
      if (endTime1 == null) {
        break missingId;
      }

      id = R.id.end_time_2;
      TextView endTime2 = ViewBindings.findChildViewById(rootView, id);
      if (endTime2 == null) {
        break missingId;
      }

      id = R.id.end_time_3;
      TextView endTime3 = ViewBindings.findChildViewById(rootView, id);
      if (endTime3 == null) {
        break missingId;
      }

      id = R.id.end_time_4;
      TextView endTime4 = ViewBindings.findChildViewById(rootView, id);
      if (endTime4 == null) {
        break missingId;
      }

      id = R.id.img_delete_1;
      ImageView imgDelete1 = ViewBindings.findChildViewById(rootView, id);
      if (imgDelete1 == null) {
        break missingId;
      }

      id = R.id.img_delete_2;
      ImageView imgDelete2 = ViewBindings.findChildViewById(rootView, id);
      if (imgDelete2 == null) {
        break missingId;
      }

      id = R.id.img_delete_3;
      ImageView imgDelete3 = ViewBindings.findChildViewById(rootView, id);
      if (imgDelete3 == null) {
        break missingId;
      }

      id = R.id.img_delete_4;
      ImageView imgDelete4 = ViewBindings.findChildViewById(rootView, id);
      if (imgDelete4 == null) {
        break missingId;
      }

      id = R.id.ok_btn;
      Button okBtn = ViewBindings.findChildViewById(rootView, id);
      if (okBtn == null) {
        break missingId;
      }

      id = R.id.start_time_1;
      TextView startTime1 = ViewBindings.findChildViewById(rootView, id);
      if (startTime1 == null) {
        break missingId;
      }

      id = R.id.start_time_2;
      TextView startTime2 = ViewBindings.findChildViewById(rootView, id);
      if (startTime2 == null) {
        break missingId;
      }

      id = R.id.start_time_3;
      TextView startTime3 = ViewBindings.findChildViewById(rootView, id);
      if (startTime3 == null) {
        break missingId;
      }

      id = R.id.start_time_4;
      TextView startTime4 = ViewBindings.findChildViewById(rootView, id);
      if (startTime4 == null) {
        break missingId;
      }

      id = R.id.task_lv;
      ListView taskLv = ViewBindings.findChildViewById(rootView, id);
      if (taskLv == null) {
        break missingId;
      }

      id = R.id.task_rl;
      RelativeLayout taskRl = ViewBindings.findChildViewById(rootView, id);
      if (taskRl == null) {
        break missingId;
      }

      id = R.id.time_ll;
      LinearLayout timeLl = ViewBindings.findChildViewById(rootView, id);
      if (timeLl == null) {
        break missingId;
      }

      id = R.id.time_ll_1;
      LinearLayout timeLl1 = ViewBindings.findChildViewById(rootView, id);
      if (timeLl1 == null) {
        break missingId;
      }

      id = R.id.time_ll_2;
      LinearLayout timeLl2 = ViewBindings.findChildViewById(rootView, id);
      if (timeLl2 == null) {
        break missingId;
      }

      id = R.id.time_ll_3;
      LinearLayout timeLl3 = ViewBindings.findChildViewById(rootView, id);
      if (timeLl3 == null) {
        break missingId;
      }

      id = R.id.time_ll_4;
      LinearLayout timeLl4 = ViewBindings.findChildViewById(rootView, id);
      if (timeLl4 == null) {
        break missingId;
      }

      // Lookups run in id-name order, and the block exits at the first failure. For example, if
      // both week_cb_3 and week_ll are absent, only week_cb_3 is named.
      id = R.id.week_cb_1;
      CheckBox weekCb1 = ViewBindings.findChildViewById(rootView, id);
      if (weekCb1 == null) {
        break missingId;
      }

      id = R.id.week_cb_2;
      CheckBox weekCb2 = ViewBindings.findChildViewById(rootView, id);
      if (weekCb2 == null) {
        break missingId;
      }

      id = R.id.week_cb_3;
      CheckBox weekCb3 = ViewBindings.findChildViewById(rootView, id);
      if (weekCb3 == null) {
        break missingId;
      }

      id = R.id.week_cb_4;
      CheckBox weekCb4 = ViewBindings.findChildViewById(rootView, id);
      if (weekCb4 == null) {
        break missingId;
      }

      id = R.id.week_cb_5;
      CheckBox weekCb5 = ViewBindings.findChildViewById(rootView, id);
      if (weekCb5 == null) {
        break missingId;
      }

      id = R.id.week_cb_6;
      CheckBox weekCb6 = ViewBindings.findChildViewById(rootView, id);
      if (weekCb6 == null) {
        break missingId;
      }

      id = R.id.week_cb_7;
      CheckBox weekCb7 = ViewBindings.findChildViewById(rootView, id);
      if (weekCb7 == null) {
        break missingId;
      }

      id = R.id.week_ll;
      LinearLayout weekLl = ViewBindings.findChildViewById(rootView, id);
      if (weekLl == null) {
        break missingId;
      }

      // rootView is cast again here, but deviceSetRoot already holds the same reference, so both
      // fields point to one view.
      return new ActivityDeviceSettingDefenceBinding((LinearLayout) rootView, addBtn, addTimeBtn,
          deviceSetRoot, endTime1, endTime2, endTime3, endTime4, imgDelete1, imgDelete2, imgDelete3,
          imgDelete4, okBtn, startTime1, startTime2, startTime3, startTime4, taskLv, taskRl,
          timeLl, timeLl1, timeLl2, timeLl3, timeLl4, weekCb1, weekCb2, weekCb3, weekCb4, weekCb5,
          weekCb6, weekCb7, weekLl);
    }
    // getResourceName turns the failed integer id into its package:type/entry name, so the message
    // names the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
