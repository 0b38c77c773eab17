/*
 * Collects the views of the camera_list layout into typed, non-null fields. The LinearLayout root
 * holds a list view, a swipe refresh layout, a search field with cancel controls, notice texts, a
 * progress bar and an empty-state layout. bind looks up fifteen ids in a fixed order. One of them,
 * ti, is not kept as a plain view: the view found under it is passed to DetailTitleBinding.bind,
 * and the nested binding that comes back is stored. inflate always ends in bind. A binding is
 * returned only when all fifteen ids are found; otherwise bind throws and names the first id that
 * is missing.
 */
package cn.sylato.UBell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.sylato.UBell.R;
import cn.sylato.ubox.databinding.DetailTitleBinding;

/**
 * Cannot change once built: each field is final and is set once by the private constructor that
 * bind calls.
 */
public final class CameraListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addNote;

  @NonNull
  public final LinearLayout emptyLl;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView icTxtCancel;

  @NonNull
  public final ListView list;

  @NonNull
  public final LinearLayout llNotice;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final ProgressBar loadPb;

  @NonNull
  public final ImageView noticeCancel;

  @NonNull
  public final TextView noticeContext;

  @NonNull
  public final TextView noticeContextMax;

  @NonNull
  public final TextView noticeExpand;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Holds the binding returned by DetailTitleBinding.bind for the view with id ti, not that view
   * itself.
   */
  @NonNull
  public final DetailTitleBinding ti;

  @NonNull
  public final TextView tvSearchCancel;

  /**
   * Takes views and the nested binding that bind has already obtained; it makes no checks of its
   * own.
   */
  private CameraListBinding(@NonNull LinearLayout rootView, @NonNull TextView addNote,
      @NonNull LinearLayout emptyLl, @NonNull EditText etSearch, @NonNull ImageView icTxtCancel,
      @NonNull ListView list, @NonNull LinearLayout llNotice, @NonNull LinearLayout llSearch,
      @NonNull ProgressBar loadPb, @NonNull ImageView noticeCancel,
      @NonNull TextView noticeContext, @NonNull TextView noticeContextMax,
      @NonNull TextView noticeExpand, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull DetailTitleBinding ti, @NonNull TextView tvSearchCancel) {
    this.rootView = rootView;
    this.addNote = addNote;
    this.emptyLl = emptyLl;
    this.etSearch = etSearch;
    this.icTxtCancel = icTxtCancel;
    this.list = list;
    this.llNotice = llNotice;
    this.llSearch = llSearch;
    this.loadPb = loadPb;
    this.noticeCancel = noticeCancel;
    this.noticeContext = noticeContext;
    this.noticeContextMax = noticeContextMax;
    this.noticeExpand = noticeExpand;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.ti = ti;
    this.tvSearchCancel = tvSearchCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated with the parent but not attached, so it takes the parent's layout params.
   * It is added by hand only when attachToParent is true, which needs a non-null parent.
   */
  @NonNull
  public static CameraListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.camera_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups follow this order, so the first absent id wins the message. For example, if both
    // list and ti are missing, the break happens at list and ti is never searched.
    missingId: {
      id = R.id.add_note;
      TextView addNote = ViewBindings.findChildViewById(rootView, id);
      if (addNote == null) {
        break missingId;
      }

      id = R.id.empty_ll;
      LinearLayout emptyLl = ViewBindings.findChildViewById(rootView, id);
      if (emptyLl == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.ic_txt_cancel;
      ImageView icTxtCancel = ViewBindings.findChildViewById(rootView, id);
      if (icTxtCancel == null) {
        break missingId;
      }

      id = R.id.list;
      ListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.ll_notice;
      LinearLayout llNotice = ViewBindings.findChildViewById(rootView, id);
      if (llNotice == null) {
        break missingId;
      }

      id = R.id.ll_search;
      LinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.load_pb;
      ProgressBar loadPb = ViewBindings.findChildViewById(rootView, id);
      if (loadPb == null) {
        break missingId;
      }

      id = R.id.notice_cancel;
      ImageView noticeCancel = ViewBindings.findChildViewById(rootView, id);
      if (noticeCancel == null) {
        break missingId;
      }

      id = R.id.notice_context;
      TextView noticeContext = ViewBindings.findChildViewById(rootView, id);
      if (noticeContext == null) {
        break missingId;
      }

      id = R.id.notice_context_max;
      TextView noticeContextMax = ViewBindings.findChildViewById(rootView, id);
      if (noticeContextMax == null) {
        break missingId;
      }

      id = R.id.notice_expand;
      TextView noticeExpand = ViewBindings.findChildViewById(rootView, id);
      if (noticeExpand == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.ti;
      // Looked up as a plain View and then handed to DetailTitleBinding.bind. The null check here
      // runs first, so that call never receives null from this path.
      View ti = ViewBindings.findChildViewById(rootView, id);
      if (ti == null) {
        break missingId;
      }
      DetailTitleBinding binding_ti = DetailTitleBinding.bind(ti);

      // The nested binding already exists when this lookup runs. If tv_search_cancel is missing,
      // that binding is dropped and the exception names tv_search_cancel.
      id = R.id.tv_search_cancel;
      TextView tvSearchCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchCancel == null) {
        break missingId;
      }

      return new CameraListBinding((LinearLayout) rootView, addNote, emptyLl, etSearch, icTxtCancel,
          list, llNotice, llSearch, loadPb, noticeCancel, noticeContext, noticeContextMax,
          noticeExpand, swipeRefreshLayout, binding_ti, tvSearchCancel);
    }
    // Only a break reaches this point, so id is the failed lookup; its qualified name, of the form
    // package:id/entry, goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
