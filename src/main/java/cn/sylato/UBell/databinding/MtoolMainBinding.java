/*
 * Binds the mtool_main layout to typed fields: a RelativeLayout root holding four RelativeLayout
 * and four TextView children, a LinearLayout and an included title section. Both inflate methods
 * end in bind, which checks ten ids in field order and builds the nested DetailTitleBinding from
 * the ti view as soon as that view is found. The private constructor runs only when every lookup
 * succeeds; otherwise a NullPointerException names the first missing id.
 */
package cn.sylato.UBell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.sylato.UBell.R;
import cn.sylato.ubox.databinding.DetailTitleBinding;

public final class MtoolMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout emptyLl;

  @NonNull
  public final RelativeLayout importBtnLl;

  @NonNull
  public final TextView importTv;

  @NonNull
  public final RelativeLayout serviceBtnLl;

  @NonNull
  public final TextView serviceTv;

  @NonNull
  public final RelativeLayout simServiceBtnLl;

  @NonNull
  public final TextView simServiceTv;

  /**
   * Unlike the other fields, this holds a nested binding built from the view with id ti, not the
   * view itself.
   */
  @NonNull
  public final DetailTitleBinding ti;

  @NonNull
  public final RelativeLayout unbindBtnLl;

  @NonNull
  public final TextView unbindTv;

  private MtoolMainBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout emptyLl,
      @NonNull RelativeLayout importBtnLl, @NonNull TextView importTv,
      @NonNull RelativeLayout serviceBtnLl, @NonNull TextView serviceTv,
      @NonNull RelativeLayout simServiceBtnLl, @NonNull TextView simServiceTv,
      @NonNull DetailTitleBinding ti, @NonNull RelativeLayout unbindBtnLl,
      @NonNull TextView unbindTv) {
    this.rootView = rootView;
    this.emptyLl = emptyLl;
    this.importBtnLl = importBtnLl;
    this.importTv = importTv;
    this.serviceBtnLl = serviceBtnLl;
    this.serviceTv = serviceTv;
    this.simServiceBtnLl = simServiceBtnLl;
    this.simServiceTv = simServiceTv;
    this.ti = ti;
    this.unbindBtnLl = unbindBtnLl;
    this.unbindTv = unbindTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MtoolMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MtoolMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with false so it supplies layout params without attaching. This keeps
    // the returned view as the layout root, which bind needs for its lookups and cast.
    View root = inflater.inflate(R.layout.mtool_main, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MtoolMainBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.empty_ll;
      LinearLayout emptyLl = ViewBindings.findChildViewById(rootView, id);
      if (emptyLl == null) {
        break missingId;
      }

      id = R.id.import_btn_ll;
      RelativeLayout importBtnLl = ViewBindings.findChildViewById(rootView, id);
      if (importBtnLl == null) {
        break missingId;
      }

      id = R.id.import_tv;
      TextView importTv = ViewBindings.findChildViewById(rootView, id);
      if (importTv == null) {
        break missingId;
      }

      id = R.id.service_btn_ll;
      RelativeLayout serviceBtnLl = ViewBindings.findChildViewById(rootView, id);
      if (serviceBtnLl == null) {
        break missingId;
      }

      id = R.id.service_tv;
      TextView serviceTv = ViewBindings.findChildViewById(rootView, id);
      if (serviceTv == null) {
        break missingId;
      }

      id = R.id.sim_service_btn_ll;
      RelativeLayout simServiceBtnLl = ViewBindings.findChildViewById(rootView, id);
      if (simServiceBtnLl == null) {
        break missingId;
      }

      id = R.id.sim_service_tv;
      TextView simServiceTv = ViewBindings.findChildViewById(rootView, id);
      if (simServiceTv == null) {
        break missingId;
      }

      id = R.id.ti;
      // The included section is looked up as a plain View because only its id is checked here;
      // deciding its concrete type is left to DetailTitleBinding.bind.
      View ti = ViewBindings.findChildViewById(rootView, id);
      if (ti == null) {
        break missingId;
      }
      // Runs before unbind_btn_ll and unbind_tv are checked. Any exception thrown while binding
      // the title therefore surfaces ahead of a missing later id.
      DetailTitleBinding binding_ti = DetailTitleBinding.bind(ti);

      id = R.id.unbind_btn_ll;
      RelativeLayout unbindBtnLl = ViewBindings.findChildViewById(rootView, id);
      if (unbindBtnLl == null) {
        break missingId;
      }

      id = R.id.unbind_tv;
      TextView unbindTv = ViewBindings.findChildViewById(rootView, id);
      if (unbindTv == null) {
        break missingId;
      }

      // The nested binding_ti, not the raw ti view, goes to the constructor. The root cast
      // requires a RelativeLayout and throws ClassCastException otherwise.
      return new MtoolMainBinding((RelativeLayout) rootView, emptyLl, importBtnLl, importTv,
          serviceBtnLl, serviceTv, simServiceBtnLl, simServiceTv, binding_ti, unbindBtnLl,
          unbindTv);
    }
    // The message names the first missing id in check order; for example, a tree without
    // service_tv and unbind_tv reports service_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
