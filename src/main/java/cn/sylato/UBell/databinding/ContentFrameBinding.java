/*
 * Binds the content_frame layout: four tab text views, a MyJPTabBar, the LinearLayout
 * tabbarTabView and a NoScrollViewPager under a RelativeLayout root. inflate creates the tree and
 * passes its root to bind, and bind can also take a tree built elsewhere. bind checks the seven
 * views in a fixed order and throws on the first one that is absent, naming its id.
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
import cn.sylato.widget.MyJPTabBar;
import cn.sylato.widget.NoScrollViewPager;

/**
 * Fields are final and set only by the private constructor, which bind calls after each lookup has
 * passed its null check.
 */
public final class ContentFrameBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tab1;

  @NonNull
  public final TextView tab2;

  @NonNull
  public final TextView tab3;

  @NonNull
  public final TextView tab4;

  @NonNull
  public final MyJPTabBar tabbar;

  @NonNull
  public final LinearLayout tabbarTabView;

  @NonNull
  public final NoScrollViewPager viewPager;

  private ContentFrameBinding(@NonNull RelativeLayout rootView, @NonNull TextView tab1,
      @NonNull TextView tab2, @NonNull TextView tab3, @NonNull TextView tab4,
      @NonNull MyJPTabBar tabbar, @NonNull LinearLayout tabbarTabView,
      @NonNull NoScrollViewPager viewPager) {
    this.rootView = rootView;
    this.tab1 = tab1;
    this.tab2 = tab2;
    this.tab3 = tab3;
    this.tab4 = tab4;
    this.tabbar = tabbar;
    this.tabbarTabView = tabbarTabView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentFrameBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout parameters from the layout file are not applied;
    // add getRoot() to a container afterwards.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_frame, parent, false);
    if (attachToParent) {
      // The view is attached here rather than by the inflater, so bind gets the layout root and
      // not parent; parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentFrameBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // id is written before each lookup so it names the failed view after a break; if tab_3 and
    // view_pager are both absent, tab_3 is reported.
    missingId: {
      id = R.id.tab_1;
      TextView tab1 = ViewBindings.findChildViewById(rootView, id);
      if (tab1 == null) {
        break missingId;
      }

      id = R.id.tab_2;
      TextView tab2 = ViewBindings.findChildViewById(rootView, id);
      if (tab2 == null) {
        break missingId;
      }

      id = R.id.tab_3;
      TextView tab3 = ViewBindings.findChildViewById(rootView, id);
      if (tab3 == null) {
        break missingId;
      }

      id = R.id.tab_4;
      TextView tab4 = ViewBindings.findChildViewById(rootView, id);
      if (tab4 == null) {
        break missingId;
      }

      id = R.id.tabbar;
      // findChildViewById searches the children of rootView, not rootView itself; the view it
      // finds must be a MyJPTabBar, or the assignment throws a ClassCastException.
      MyJPTabBar tabbar = ViewBindings.findChildViewById(rootView, id);
      if (tabbar == null) {
        break missingId;
      }

      id = R.id.tabbar_tab_view;
      LinearLayout tabbarTabView = ViewBindings.findChildViewById(rootView, id);
      if (tabbarTabView == null) {
        break missingId;
      }

      id = R.id.view_pager;
      NoScrollViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ContentFrameBinding((RelativeLayout) rootView, tab1, tab2, tab3, tab4, tabbar,
          tabbarTabView, viewPager);
    }
    // Reached only through a break, with id naming the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
