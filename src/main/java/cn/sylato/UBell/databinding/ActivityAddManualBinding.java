/*
 * Binds the activity_add_manual layout and exposes six of its views, two of them EditTexts and one
 * a Button, as public final fields. inflate builds the tree, and bind checks each id in turn. bind
 * either returns a fully populated object or throws for the first missing view, so callers never
 * see a null field.
 */
package cn.sylato.UBell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.sylato.UBell.R;

public final class ActivityAddManualBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout addAreaLl;

  @NonNull
  public final TextView addAreaTip;

  @NonNull
  public final TextView addAreaTv;

  @NonNull
  public final Button addCameraBtn;

  /**
   * Found as an EditText, so the view under add_input_name_et must be an EditText or subclass, or
   * bind's assignment throws ClassCastException.
   */
  @NonNull
  public final EditText addInputNameEt;

  @NonNull
  public final EditText addInputPasswordEt;

  /**
   * Only bind calls this constructor, after every argument has been checked non-null; it does no
   * checking of its own.
   */
  private ActivityAddManualBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout addAreaLl,
      @NonNull TextView addAreaTip, @NonNull TextView addAreaTv, @NonNull Button addCameraBtn,
      @NonNull EditText addInputNameEt, @NonNull EditText addInputPasswordEt) {
    this.rootView = rootView;
    this.addAreaLl = addAreaLl;
    this.addAreaTip = addAreaTip;
    this.addAreaTv = addAreaTv;
    this.addCameraBtn = addCameraBtn;
    this.addInputNameEt = addInputNameEt;
    this.addInputPasswordEt = addInputPasswordEt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddManualBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddManualBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout's own root. Attaching, if asked, happens
    // on the next lines, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_add_manual, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddManualBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Example: if add_input_name_et is absent, the four lookups before it succeed and id becomes
    // R.id.add_input_name_et. The break leaves id there, and add_input_password_et is never
    // checked.
    missingId: {
      id = R.id.add_area_ll;
      LinearLayout addAreaLl = ViewBindings.findChildViewById(rootView, id);
      if (addAreaLl == null) {
        break missingId;
      }

      id = R.id.add_area_tip;
      TextView addAreaTip = ViewBindings.findChildViewById(rootView, id);
      if (addAreaTip == null) {
        break missingId;
      }

      id = R.id.add_area_tv;
      TextView addAreaTv = ViewBindings.findChildViewById(rootView, id);
      if (addAreaTv == null) {
        break missingId;
      }

      id = R.id.add_camera_btn;
      Button addCameraBtn = ViewBindings.findChildViewById(rootView, id);
      if (addCameraBtn == null) {
        break missingId;
      }

      id = R.id.add_input_name_et;
      EditText addInputNameEt = ViewBindings.findChildViewById(rootView, id);
      if (addInputNameEt == null) {
        break missingId;
      }

      id = R.id.add_input_password_et;
      EditText addInputPasswordEt = ViewBindings.findChildViewById(rootView, id);
      if (addInputPasswordEt == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; otherwise it throws
      // ClassCastException after all six lookups succeed.
      return new ActivityAddManualBinding((LinearLayout) rootView, addAreaLl, addAreaTip, addAreaTv,
          addCameraBtn, addInputNameEt, addInputPasswordEt);
    }
    // getResourceName turns the stored id into a name of the form package:id/entry, so the message
    // says which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
