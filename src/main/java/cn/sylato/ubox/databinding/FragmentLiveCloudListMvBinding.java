/*
 * Declares the binding for the cloud_save_video_mv_list layout: thirty-four typed view fields, the
 * top title bar as a nested DetailTitleBinding and a bindable view model. Callers create it
 * through the static inflate or bind methods, which look up the binding class for the layout and
 * cast it to this type; the subclass then receives the views through the constructor. The view
 * model is written only through the abstract setViewModel, which the implementing subclass
 * defines, and read back through getViewModel.
 */
package cn.sylato.ubox.databinding;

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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.sylato.UBell.R;
import cn.sylato.mv.ui.main.LiveCloudListViewModel;

import com.haibin.calendarview.CalendarView;
import com.ixtalin.MyHorizontalScrollView;

public abstract class FragmentLiveCloudListMvBinding extends ViewDataBinding {

    /**
     * Every view field is final and assigned once by the constructor, so code holding this binding
     * can keep these references for its whole life.
     */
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
    public final TextView topDeleteTv;
    @NonNull
    public final RelativeLayout topRl;
    @NonNull
    public final TextView topSelectTv;
    /**
     * Nested binding for the included title bar rather than a view; its widgets are reached as
     * topTitle.back, topTitle.title and so on.
     */
    @NonNull
    public final DetailTitleBinding topTitle;
    @NonNull
    public final LinearLayout videoEmptyLl;
    @NonNull
    public final ListView videoList;
    @NonNull
    public final TextView videoTipKefu;
    @NonNull
    public final TextView videoTipTitle;
    @NonNull
    public final TextView videoTipTxt;
    @Bindable
    protected LiveCloudListViewModel mViewModel;

    /**
     * localFieldCount comes from the subclass and sizes the observed-field table; the thirty-five
     * remaining parameters are stored unchanged, so a subclass must pass them in exactly this
     * order, and since many share a type such as TextView or ImageView, a swap would still
     * compile.
     */
    protected FragmentLiveCloudListMvBinding(Object bindingComponent, View root, int localFieldCount
        , ProgressBar MyprogressBar
        , RelativeLayout bottomRl
        , TextView calendarTitle
        , CalendarView calendarView
        , ImageView centerLine
        , ImageView centerLine2
        , RelativeLayout dateSelectRl
        , TextView deleteTv
        , RelativeLayout deviceSetRoot
        , TextView downloadTv
        , LinearLayout eventCalLl
        , TextView eventDate
        , RelativeLayout eventDateRl
        , RelativeLayout eventListRl
        , ImageView fileHidden
        , ImageView lastDay
        , ImageView lastMonth
        , MyHorizontalScrollView myHorizontalScrollView
        , ImageView nextDay
        , ImageView nextMonth
        , LinearLayout noServiceLl
        , TextView openServiceTv
        , TextView selectAllTv
        , ImageView serviceImg
        , SwipeRefreshLayout swipeRefreshLayout
        , RelativeLayout timelineView
        , TextView topDeleteTv
        , RelativeLayout topRl
        , TextView topSelectTv
        , DetailTitleBinding topTitle
        , LinearLayout videoEmptyLl
        , ListView videoList
        , TextView videoTipKefu
        , TextView videoTipTitle
        , TextView videoTipTxt
    ) {
        super(bindingComponent, root, localFieldCount);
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
        this.topDeleteTv = topDeleteTv;
        this.topRl = topRl;
        this.topSelectTv = topSelectTv;
        this.topTitle = topTitle;
        this.videoEmptyLl = videoEmptyLl;
        this.videoList = videoList;
        this.videoTipKefu = videoTipKefu;
        this.videoTipTitle = videoTipTitle;
        this.videoTipTxt = videoTipTxt;
    }
    /**
     * Only declared here; the implementing subclass decides how the model is stored and how a null
     * model is handled.
     */
    public abstract void setViewModel(@Nullable LiveCloudListViewModel viewModel);
    @Nullable
    public LiveCloudListViewModel getViewModel() {
        // Returns whatever setViewModel last stored, or null if nothing has been set yet.
        return mViewModel;
    }

    @NonNull
    public static FragmentLiveCloudListMvBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component; root supplies layout parameters, and the view is added to it
        // only when attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentLiveCloudListMvBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast assumes R.layout.cloud_save_video_mv_list maps to a subclass of this type;
        // otherwise it throws ClassCastException.
        return (FragmentLiveCloudListMvBinding)ViewDataBinding.inflateInternal(inflater, R.layout.cloud_save_video_mv_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentLiveCloudListMvBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the caller must attach the returned root itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentLiveCloudListMvBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (FragmentLiveCloudListMvBinding)ViewDataBinding.inflateInternal(inflater, R.layout.cloud_save_video_mv_list, null, false, bindingComponent);
    }
    @NonNull
    public static FragmentLiveCloudListMvBinding bind(@NonNull View view) {
        // Binds a view that is already the root of this layout instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentLiveCloudListMvBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Deprecated variant taking an explicit component; the overload above passes the default
        // one.
        return (FragmentLiveCloudListMvBinding)bind(bindingComponent, view, R.layout.cloud_save_video_mv_list);
    }
}
