/*
 * Binds the activity_web layout to a LinearLayout root, a nested title-bar binding and a
 * ProgressWebView. inflate builds the tree and passes it to bind. bind finds the title_bar view
 * and wraps it with DetailTitleBinding.bind, then finds web_view, and throws a
 * NullPointerException naming the first id it cannot find.
 */
package cn.sylato.UBell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.sylato.UBell.R;
import cn.sylato.ubox.databinding.DetailTitleBinding;
import cn.sylato.widget.ProgressWebView;

public final class ActivityWebBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout aboutLayout;

  /**
   * Holds the binding object built over the title_bar view, not the view itself, so that part's
   * views are reached through this field's own fields.
   */
  @NonNull
  public final DetailTitleBinding titleBar;

  @NonNull
  public final ProgressWebView webView;

  private ActivityWebBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout aboutLayout,
      @NonNull DetailTitleBinding titleBar, @NonNull ProgressWebView webView) {
    this.rootView = rootView;
    this.aboutLayout = aboutLayout;
    this.titleBar = titleBar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind receives the inflated root; attaching happens below only
    // when asked for.
    View root = inflater.inflate(R.layout.activity_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id still in "id".
    int id;
    missingId: {
      // The root is cast before either lookup, and this field and rootView end up holding the same
      // object.
      LinearLayout aboutLayout = (LinearLayout) rootView;

      id = R.id.title_bar;
      // Kept as a plain View. DetailTitleBinding.bind runs on it before web_view is looked up, so
      // anything that call throws surfaces even when web_view is also absent.
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      DetailTitleBinding binding_titleBar = DetailTitleBinding.bind(titleBar);

      id = R.id.web_view;
      ProgressWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new ActivityWebBinding((LinearLayout) rootView, aboutLayout, binding_titleBar,
          webView);
    }
    // Only a break reaches this line. The int id left in id is turned into its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
