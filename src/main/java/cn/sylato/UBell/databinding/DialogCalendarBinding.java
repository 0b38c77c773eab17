/*
 * Binds the calendar dialog layout, a LinearLayout root, to its confirm button, title,
 * month-navigation images and a CalendarView from an external calendar library. The two inflate
 * overloads and a direct call to bind all build the binding through bind. bind checks each view
 * before calling the private constructor.
 */
package cn.sylato.UBell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.sylato.UBell.R;

import com.haibin.calendarview.CalendarView;

/**
 * The fields are public and final, and each is set once from the tree under getRoot.
 */
public final class DialogCalendarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button calendarOk;

  @NonNull
  public final TextView calendarTitle;

  /**
   * This is typed as the imported library CalendarView, so the layout must declare that class
   * under calendarView for the lookup to return it.
   */
  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final ImageView lastMonth;

  @NonNull
  public final ImageView nextMonth;

  /**
   * This constructor is private, so only bind creates instances, after every view passes its null
   * check.
   */
  private DialogCalendarBinding(@NonNull LinearLayout rootView, @NonNull Button calendarOk,
      @NonNull TextView calendarTitle, @NonNull CalendarView calendarView,
      @NonNull ImageView lastMonth, @NonNull ImageView nextMonth) {
    this.rootView = rootView;
    this.calendarOk = calendarOk;
    this.calendarTitle = calendarTitle;
    this.calendarView = calendarView;
    this.lastMonth = lastMonth;
    this.nextMonth = nextMonth;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach set to false, then added manually. attachToParent as true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCalendarBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The order is calendar_ok, calendar_title, calendarView, last_month, next_month, and the
    // first absent id ends the search.
    missingId: {
      id = R.id.calendar_ok;
      Button calendarOk = ViewBindings.findChildViewById(rootView, id);
      if (calendarOk == null) {
        break missingId;
      }

      id = R.id.calendar_title;
      TextView calendarTitle = ViewBindings.findChildViewById(rootView, id);
      if (calendarTitle == null) {
        break missingId;
      }

      // This id is camel case, unlike the others, so it must match the layout's calendarView id
      // exactly.
      id = R.id.calendarView;
      CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.last_month;
      ImageView lastMonth = ViewBindings.findChildViewById(rootView, id);
      if (lastMonth == null) {
        break missingId;
      }

      id = R.id.next_month;
      ImageView nextMonth = ViewBindings.findChildViewById(rootView, id);
      if (nextMonth == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new DialogCalendarBinding((LinearLayout) rootView, calendarOk, calendarTitle,
          calendarView, lastMonth, nextMonth);
    }
    // For a missing next_month, the message names that id's resource in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: " + missingId);
  }
}
