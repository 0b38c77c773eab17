/*
 * Binds the pop_country_list layout, a RelativeLayout root holding one ListView. inflate builds
 * the tree and passes it to bind. bind either returns an instance with countryLv set or throws a
 * NullPointerException naming country_lv.
 */
package cn.sylato.UBell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.sylato.UBell.R;

public final class PopCountryListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView countryLv;

  private PopCountryListBinding(@NonNull RelativeLayout rootView, @NonNull ListView countryLv) {
    this.rootView = rootView;
    this.countryLv = countryLv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopCountryListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated detached and added afterwards only when attachToParent is true, which
   * then requires a non-null parent.
   */
  @NonNull
  public static PopCountryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pop_country_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopCountryListBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the error path always reports country_lv.
    missingId: {
      id = R.id.country_lv;
      ListView countryLv = ViewBindings.findChildViewById(rootView, id);
      if (countryLv == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; otherwise it throws a
      // ClassCastException.
      return new PopCountryListBinding((RelativeLayout) rootView, countryLv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
