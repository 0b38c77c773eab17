/*
 * Holds typed references to the views of the cloud_save_video_list layout that the screen code
 * uses, so callers look each one up only once. Callers either call inflate, which builds the view
 * tree from the layout and hands its root to bind, or call bind directly on a tree that already
 * exists. bind looks up each required child by id in a fixed order, and stops at the first one
 * that is absent with a NullPointerException naming that id. The top_title subtree is wrapped in
 * its own DetailTitleBinding, so its children are reached through topTitle.
 */
package cn.sylato.UBell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.sylato.UBell.R;
import cn.sylato.ubox.databinding.DetailTitleBinding;

import com.haibin.calendarview.CalendarView;
import com.ixtalin.MyHorizontalScrollView;

/**
 * Instances are made only by bind, through the private constructor, so each looked-up field has
 * already passed a null check when an instance exists.
 */
public final class CloudSaveVideoListBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and handed out through getRoot(); in this layout it is
   * the same object as deviceSetRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar MyprogressBar;

  @NonNull
  public final RelativeLayout bottomRl;

  @NonNull
  public final TextView calendarTitle;

  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final ImageView centerLine;

  @NonNull
  public final ImageView centerLine2;

  @NonNull
  public final RelativeLayout dateSelectRl;

  @NonNull
  public final TextView deleteTv;

  @NonNull
  public final RelativeLayout deviceSetRoot;

  @NonNull
  public final TextView downloadTv;

  @NonNull
  public final LinearLayout eventCalLl;

  @NonNull
  public final TextView eventDate;

  @NonNull
  public final RelativeLayout eventDateRl;

  @NonNull
  public final RelativeLayout eventListRl;

  @NonNull
  public final ImageView fileHidden;

  @NonNull
  public final ImageView lastDay;

  @NonNull
  public final ImageView lastMonth;

  @NonNull
  public final MyHorizontalScrollView myHorizontalScrollView;

  @NonNull
  public final ImageView nextDay;

  @NonNull
  public final ImageView nextMonth;

  @NonNull
  public final LinearLayout noServiceLl;

  @NonNull
  public final TextView openServiceTv;

  @NonNull
  public final TextView selectAllTv;

  @NonNull
  public final ImageView serviceImg;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final RelativeLayout timelineView;

  @NonNull
  public final RelativeLayout topRl;

  /**
   * Holds a nested binding over the top_title subtree rather than a view, so the title's own
   * children are reached as fields of topTitle.
   */
  @NonNull
  public final DetailTitleBinding topTitle;

  @NonNull
  public final LinearLayout videoEmptyLl;

  @NonNull
  public final ListView videoList;

  @NonNull
  public final TextView videoTipTxt;

  /**
   * Only stores its arguments; all lookups and checks happen in bind before this is called.
   */
  private CloudSaveVideoListBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar MyprogressBar, @NonNull RelativeLayout bottomRl,
      @NonNull TextView calendarTitle, @NonNull CalendarView calendarView,
      @NonNull ImageView centerLine, @NonNull ImageView centerLine2,
      @NonNull RelativeLayout dateSelectRl, @NonNull TextView deleteTv,
      @NonNull RelativeLayout deviceSetRoot, @NonNull TextView downloadTv,
      @NonNull LinearLayout eventCalLl, @NonNull TextView eventDate,
      @NonNull RelativeLayout eventDateRl, @NonNull RelativeLayout eventListRl,
      @NonNull ImageView fileHidden, @NonNull ImageView lastDay, @NonNull ImageView lastMonth,
      @NonNull MyHorizontalScrollView myHorizontalScrollView, @NonNull ImageView nextDay,
      @NonNull ImageView nextMonth, @NonNull LinearLayout noServiceLl,
      @NonNull TextView openServiceTv, @NonNull TextView selectAllTv, @NonNull ImageView serviceImg,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull RelativeLayout timelineView,
      @NonNull RelativeLayout topRl, @NonNull DetailTitleBinding topTitle,
      @NonNull LinearLayout videoEmptyLl, @NonNull ListView videoList,
      @NonNull TextView videoTipTxt) {
    this.rootView = rootView;
    this.MyprogressBar = MyprogressBar;
    this.bottomRl = bottomRl;
    this.calendarTitle = calendarTitle;
    this.calendarView = calendarView;
    this.centerLine = centerLine;
    this.centerLine2 = centerLine2;
    this.dateSelectRl = dateSelectRl;
    this.deleteTv = deleteTv;
    this.deviceSetRoot = deviceSetRoot;
    this.downloadTv = downloadTv;
    this.eventCalLl = eventCalLl;
    this.eventDate = eventDate;
    this.eventDateRl = eventDateRl;
    this.eventListRl = eventListRl;
    this.fileHidden = fileHidden;
    this.lastDay = lastDay;
    this.lastMonth = lastMonth;
    this.myHorizontalScrollView = myHorizontalScrollView;
    this.nextDay = nextDay;
    this.nextMonth = nextMonth;
    this.noServiceLl = noServiceLl;
    this.openServiceTv = openServiceTv;
    this.selectAllTv = selectAllTv;
    this.serviceImg = serviceImg;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.timelineView = timelineView;
    this.topRl = topRl;
    this.topTitle = topTitle;
    this.videoEmptyLl = videoEmptyLl;
    this.videoList = videoList;
    this.videoTipTxt = videoTipTxt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the tree bind was given, as a RelativeLayout; whether it has a parent depends on
    // which inflate or bind call made this binding.
    return rootView;
  }

  @NonNull
  public static CloudSaveVideoListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root's layout parameters are not taken
    // from any container; the caller must add getRoot() to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudSaveVideoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below means LayoutInflater can still use parent to
    // build the root's layout parameters but never attaches the root itself, so bind always
    // receives the layout's own root rather than parent.
    View root = inflater.inflate(R.layout.cloud_save_video_list, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true; a null parent with true reaches this
      // call and throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout whose descendants carry each id below; an element with the
   * right id but a different class fails with a ClassCastException when it is assigned to its
   * typed local.
   */
  @NonNull
  public static CloudSaveVideoListBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Each step stores id before its lookup, so id names the view that failed; if calendar_title
    // and video_list are both absent, only calendar_title is reported because it is checked first.
    missingId: {
      id = R.id.MyprogressBar;
      // findChildViewById searches only the descendants of rootView, not rootView itself, and
      // returns null when nothing matches.
      ProgressBar MyprogressBar = ViewBindings.findChildViewById(rootView, id);
      if (MyprogressBar == null) {
        break missingId;
      }

      id = R.id.bottom_rl;
      RelativeLayout bottomRl = ViewBindings.findChildViewById(rootView, id);
      if (bottomRl == null) {
        break missingId;
      }

      id = R.id.calendar_title;
      TextView calendarTitle = ViewBindings.findChildViewById(rootView, id);
      if (calendarTitle == null) {
        break missingId;
      }

      id = R.id.calendarView;
      CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.center_line;
      ImageView centerLine = ViewBindings.findChildViewById(rootView, id);
      if (centerLine == null) {
        break missingId;
      }

      id = R.id.center_line2;
      ImageView centerLine2 = ViewBindings.findChildViewById(rootView, id);
      if (centerLine2 == null) {
        break missingId;
      }

      id = R.id.date_select_rl;
      RelativeLayout dateSelectRl = ViewBindings.findChildViewById(rootView, id);
      if (dateSelectRl == null) {
        break missingId;
      }

      id = R.id.delete_tv;
      TextView deleteTv = ViewBindings.findChildViewById(rootView, id);
      if (deleteTv == null) {
        break missingId;
      }

      // The root itself fills this field instead of a lookup, so no null check is needed; the cast
      // throws a ClassCastException if rootView is not a RelativeLayout.
      RelativeLayout deviceSetRoot = (RelativeLayout) rootView;

      id = R.id.download_tv;
      TextView downloadTv = ViewBindings.findChildViewById(rootView, id);
      if (downloadTv == null) {
        break missingId;
      }

      id = R.id.event_cal_ll;
      LinearLayout eventCalLl = ViewBindings.findChildViewById(rootView, id);
      if (eventCalLl == null) {
        break missingId;
      }

      id = R.id.event_date;
      TextView eventDate = ViewBindings.findChildViewById(rootView, id);
      if (eventDate == null) {
        break missingId;
      }

      id = R.id.event_date_rl;
      RelativeLayout eventDateRl = ViewBindings.findChildViewById(rootView, id);
      if (eventDateRl == null) {
        break missingId;
      }

      id = R.id.event_list_rl;
      RelativeLayout eventListRl = ViewBindings.findChildViewById(rootView, id);
      if (eventListRl == null) {
        break missingId;
      }

      id = R.id.file_hidden;
      ImageView fileHidden = ViewBindings.findChildViewById(rootView, id);
      if (fileHidden == null) {
        break missingId;
      }

      id = R.id.last_day;
      ImageView lastDay = ViewBindings.findChildViewById(rootView, id);
      if (lastDay == null) {
        break missingId;
      }

      id = R.id.last_month;
      ImageView lastMonth = ViewBindings.findChildViewById(rootView, id);
      if (lastMonth == null) {
        break missingId;
      }

      id = R.id.myHorizontalScrollView;
      MyHorizontalScrollView myHorizontalScrollView = ViewBindings.findChildViewById(rootView, id);
      if (myHorizontalScrollView == null) {
        break missingId;
      }

      id = R.id.next_day;
      ImageView nextDay = ViewBindings.findChildViewById(rootView, id);
      if (nextDay == null) {
        break missingId;
      }

      id = R.id.next_month;
      ImageView nextMonth = ViewBindings.findChildViewById(rootView, id);
      if (nextMonth == null) {
        break missingId;
      }

      id = R.id.no_service_ll;
      LinearLayout noServiceLl = ViewBindings.findChildViewById(rootView, id);
      if (noServiceLl == null) {
        break missingId;
      }

      id = R.id.open_service_tv;
      TextView openServiceTv = ViewBindings.findChildViewById(rootView, id);
      if (openServiceTv == null) {
        break missingId;
      }

      id = R.id.select_all_tv;
      TextView selectAllTv = ViewBindings.findChildViewById(rootView, id);
      if (selectAllTv == null) {
        break missingId;
      }

      id = R.id.service_img;
      ImageView serviceImg = ViewBindings.findChildViewById(rootView, id);
      if (serviceImg == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.timelineView;
      RelativeLayout timelineView = ViewBindings.findChildViewById(rootView, id);
      if (timelineView == null) {
        break missingId;
      }

      id = R.id.top_rl;
      RelativeLayout topRl = ViewBindings.findChildViewById(rootView, id);
      if (topRl == null) {
        break missingId;
      }

      id = R.id.top_title;
      // Found as a plain View, because only DetailTitleBinding needs to know the types of its
      // children.
      View topTitle = ViewBindings.findChildViewById(rootView, id);
      if (topTitle == null) {
        break missingId;
      }
      // The nested title is bound right after its null check, before the remaining lookups; the
      // constructor stores this binding, not the View.
      DetailTitleBinding binding_topTitle = DetailTitleBinding.bind(topTitle);

      id = R.id.video_empty_ll;
      LinearLayout videoEmptyLl = ViewBindings.findChildViewById(rootView, id);
      if (videoEmptyLl == null) {
        break missingId;
      }

      id = R.id.video_list;
      ListView videoList = ViewBindings.findChildViewById(rootView, id);
      if (videoList == null) {
        break missingId;
      }

      id = R.id.video_tip_txt;
      TextView videoTipTxt = ViewBindings.findChildViewById(rootView, id);
      if (videoTipTxt == null) {
        break missingId;
      }

      // Reached only after every lookup above returned non-null. Many arguments share a type, so
      // the order must match the constructor exactly: a swap would still compile but put the wrong
      // view in a field.
      return new CloudSaveVideoListBinding((RelativeLayout) rootView, MyprogressBar, bottomRl,
          calendarTitle, calendarView, centerLine, centerLine2, dateSelectRl, deleteTv,
          deviceSetRoot, downloadTv, eventCalLl, eventDate, eventDateRl, eventListRl, fileHidden,
          lastDay, lastMonth, myHorizontalScrollView, nextDay, nextMonth, noServiceLl, openServiceTv,
          selectAllTv, serviceImg, swipeRefreshLayout, timelineView, topRl, binding_topTitle,
          videoEmptyLl, videoList, videoTipTxt);
    }
    // Reached only through a break; getResourceName turns the saved numeric id into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if video_list is absent, the message is the fixed prefix followed by the
    // resource name of R.id.video_list.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
