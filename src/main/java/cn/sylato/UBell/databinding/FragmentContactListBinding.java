/*
 * Binds the fragment_contact_list layout: a LinearLayout root with two tab-like groups of text and
 * line images, a SwipeRecyclerView inside a SwipeRefreshLayout, a bottom container and a nested
 * title section. inflate always ends in bind. bind resolves thirteen plain views by id in a fixed
 * order and then hands the view with id ti to DetailTitleBinding.bind. Any missing id throws an
 * exception naming the first one absent, so a returned binding holds all fourteen fields.
 */
package cn.sylato.UBell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.sylato.UBell.R;
import cn.sylato.ubox.databinding.DetailTitleBinding;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public final class FragmentContactListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is a FrameLayout, found by id like the other children and not created here.
   */
  @NonNull
  public final FrameLayout bottomLogoWebContainer;

  @NonNull
  public final LinearLayout contactForm;

  @NonNull
  public final ImageView contactLine;

  @NonNull
  public final LinearLayout contactTitle;

  @NonNull
  public final TextView contactTv;

  @NonNull
  public final ImageView followLine;

  @NonNull
  public final LinearLayout followList;

  @NonNull
  public final TextView followTv;

  @NonNull
  public final ImageView ivYuan;

  @NonNull
  public final ImageView ivYuan1;

  /**
   * This is a SwipeRecyclerView from a third-party library, so the view with id recyclerView must
   * be that class or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SwipeRecyclerView recyclerView;

  @NonNull
  public final LinearLayout rlBottomLogoView;

  /**
   * The refresh container is looked up separately from the list it wraps, and either one missing
   * stops the binding.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * This field holds a nested binding object rather than a view, built from the child with id ti.
   */
  @NonNull
  public final DetailTitleBinding ti;

  private FragmentContactListBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout bottomLogoWebContainer, @NonNull LinearLayout contactForm,
      @NonNull ImageView contactLine, @NonNull LinearLayout contactTitle,
      @NonNull TextView contactTv, @NonNull ImageView followLine, @NonNull LinearLayout followList,
      @NonNull TextView followTv, @NonNull ImageView ivYuan, @NonNull ImageView ivYuan1,
      @NonNull SwipeRecyclerView recyclerView, @NonNull LinearLayout rlBottomLogoView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull DetailTitleBinding ti) {
    this.rootView = rootView;
    this.bottomLogoWebContainer = bottomLogoWebContainer;
    this.contactForm = contactForm;
    this.contactLine = contactLine;
    this.contactTitle = contactTitle;
    this.contactTv = contactTv;
    this.followLine = followLine;
    this.followList = followList;
    this.followTv = followTv;
    this.ivYuan = ivYuan;
    this.ivYuan1 = ivYuan1;
    this.recyclerView = recyclerView;
    this.rlBottomLogoView = rlBottomLogoView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.ti = ti;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactListBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout params come only from the layout file itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root. The addView below does that when attachToParent is
    // true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_contact_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The ids are checked in the order of the fields, so the first absent one ends the search. For
    // example, with contact_tv and swipe_refresh_layout both missing, only contact_tv is reported
    // and nothing after it is looked up.
    missingId: {
      id = R.id.bottom_logo_web_container;
      FrameLayout bottomLogoWebContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomLogoWebContainer == null) {
        break missingId;
      }

      id = R.id.contact_form;
      LinearLayout contactForm = ViewBindings.findChildViewById(rootView, id);
      if (contactForm == null) {
        break missingId;
      }

      id = R.id.contact_line;
      ImageView contactLine = ViewBindings.findChildViewById(rootView, id);
      if (contactLine == null) {
        break missingId;
      }

      id = R.id.contact_title;
      LinearLayout contactTitle = ViewBindings.findChildViewById(rootView, id);
      if (contactTitle == null) {
        break missingId;
      }

      id = R.id.contact_tv;
      TextView contactTv = ViewBindings.findChildViewById(rootView, id);
      if (contactTv == null) {
        break missingId;
      }

      id = R.id.follow_line;
      ImageView followLine = ViewBindings.findChildViewById(rootView, id);
      if (followLine == null) {
        break missingId;
      }

      id = R.id.follow_list;
      LinearLayout followList = ViewBindings.findChildViewById(rootView, id);
      if (followList == null) {
        break missingId;
      }

      id = R.id.follow_tv;
      TextView followTv = ViewBindings.findChildViewById(rootView, id);
      if (followTv == null) {
        break missingId;
      }

      id = R.id.iv_yuan;
      ImageView ivYuan = ViewBindings.findChildViewById(rootView, id);
      if (ivYuan == null) {
        break missingId;
      }

      id = R.id.iv_yuan1;
      ImageView ivYuan1 = ViewBindings.findChildViewById(rootView, id);
      if (ivYuan1 == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      SwipeRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_bottom_logo_view;
      LinearLayout rlBottomLogoView = ViewBindings.findChildViewById(rootView, id);
      if (rlBottomLogoView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.ti;
      // This child is fetched as a plain View because it is not stored directly; its own binding
      // class wraps it in the next step.
      View ti = ViewBindings.findChildViewById(rootView, id);
      if (ti == null) {
        break missingId;
      }
      // This call runs only after all thirteen direct lookups have succeeded. The null check above
      // guarantees it receives a non-null view.
      DetailTitleBinding binding_ti = DetailTitleBinding.bind(ti);

      // The root must be a LinearLayout for this cast to succeed. Note that the nested binding,
      // not the raw view, is what gets passed on.
      return new FragmentContactListBinding((LinearLayout) rootView, bottomLogoWebContainer,
          contactForm, contactLine, contactTitle, contactTv, followLine, followList, followTv,
          ivYuan, ivYuan1, recyclerView, rlBottomLogoView, swipeRefreshLayout, binding_ti);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
