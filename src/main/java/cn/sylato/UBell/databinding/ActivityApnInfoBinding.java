/*
 * Holds typed references to the views of the activity_apn_info layout: a button, a RelativeLayout,
 * a text view and three input fields, one of them an AutoCompleteTextView. The inflate methods
 * load the layout and pass the root to bind, which finds all six views or throws, so a constructed
 * instance never has a null field. getRoot returns the LinearLayout at the top of the layout.
 */
package cn.sylato.UBell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.sylato.UBell.R;

public final class ActivityApnInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button addBtn;

  @NonNull
  public final RelativeLayout authLl;

  /**
   * A plain TextView, not an EditText; bind assigns whatever sits under R.id.set_apn_auth_et to
   * this type.
   */
  @NonNull
  public final TextView setApnAuthEt;

  @NonNull
  public final EditText setApnNameEt;

  @NonNull
  public final EditText setApnPasswordEt;

  /**
   * Held as AutoCompleteTextView, so the layout must use that widget or a subclass under
   * R.id.set_apn_username_et.
   */
  @NonNull
  public final AutoCompleteTextView setApnUsernameEt;

  private ActivityApnInfoBinding(@NonNull LinearLayout rootView, @NonNull Button addBtn,
      @NonNull RelativeLayout authLl, @NonNull TextView setApnAuthEt,
      @NonNull EditText setApnNameEt, @NonNull EditText setApnPasswordEt,
      @NonNull AutoCompleteTextView setApnUsernameEt) {
    this.rootView = rootView;
    this.addBtn = addBtn;
    this.authLl = authLl;
    this.setApnAuthEt = setApnAuthEt;
    this.setApnNameEt = setApnNameEt;
    this.setApnPasswordEt = setApnPasswordEt;
    this.setApnUsernameEt = setApnUsernameEt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityApnInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument inflate with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityApnInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only sets layout params here; attaching happens on the next lines,
    // and a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_apn_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityApnInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks here with id set to the ID just tried, so the message names the
    // first missing view in the order add_btn, auth_ll, set_apn_auth_et, set_apn_name_et,
    // set_apn_password_et, set_apn_username_et.
    missingId: {
      id = R.id.add_btn;
      Button addBtn = ViewBindings.findChildViewById(rootView, id);
      if (addBtn == null) {
        break missingId;
      }

      id = R.id.auth_ll;
      RelativeLayout authLl = ViewBindings.findChildViewById(rootView, id);
      if (authLl == null) {
        break missingId;
      }

      id = R.id.set_apn_auth_et;
      TextView setApnAuthEt = ViewBindings.findChildViewById(rootView, id);
      if (setApnAuthEt == null) {
        break missingId;
      }

      id = R.id.set_apn_name_et;
      EditText setApnNameEt = ViewBindings.findChildViewById(rootView, id);
      if (setApnNameEt == null) {
        break missingId;
      }

      id = R.id.set_apn_password_et;
      EditText setApnPasswordEt = ViewBindings.findChildViewById(rootView, id);
      if (setApnPasswordEt == null) {
        break missingId;
      }

      id = R.id.set_apn_username_et;
      AutoCompleteTextView setApnUsernameEt = ViewBindings.findChildViewById(rootView, id);
      if (setApnUsernameEt == null) {
        break missingId;
      }

      // Reached only when all six lookups returned views; the cast requires the layout's top view
      // to be a LinearLayout.
      return new ActivityApnInfoBinding((LinearLayout) rootView, addBtn, authLl, setApnAuthEt,
          setApnNameEt, setApnPasswordEt, setApnUsernameEt);
    }
    // Converts the ID left in id into its resource name so the exception says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
