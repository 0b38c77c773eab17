/*
 * Holds typed references to the views of the activity_my_account_update layout so callers need no
 * repeated id lookups. Both inflate overloads inflate the layout and end in bind, and bind can
 * also take a root inflated elsewhere. bind resolves seven child views by id in a fixed order and
 * throws on the first one absent, so a constructed instance has every field non-null. The root
 * must be a LinearLayout, because bind casts it to one.
 */
package cn.sylato.UBell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.sylato.UBell.R;

public final class ActivityMyAccountUpdateBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed only through getRoot as the ViewBinding
   * interface expects.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView cleanImg;

  @NonNull
  public final RelativeLayout leftLl;

  @NonNull
  public final EditText nicknameEt;

  @NonNull
  public final Button saveBtn;

  @NonNull
  public final LinearLayout ti;

  @NonNull
  public final TextView title;

  private ActivityMyAccountUpdateBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull ImageView cleanImg, @NonNull RelativeLayout leftLl, @NonNull EditText nicknameEt,
      @NonNull Button saveBtn, @NonNull LinearLayout ti, @NonNull TextView title) {
    this.rootView = rootView;
    this.back = back;
    this.cleanImg = cleanImg;
    this.leftLl = leftLl;
    this.nicknameEt = nicknameEt;
    this.saveBtn = saveBtn;
    this.ti = ti;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays
   * detached.
   */
  @NonNull
  public static ActivityMyAccountUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyAccountUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, and
    // attaching happens separately below, so a caller passing attachToParent true must also pass a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_my_account_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyAccountUpdateBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id just tried;
    // for example, if back is found but clean_img is not, id equals R.id.clean_img and the message
    // below names that resource, while later views are never examined.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.clean_img;
      ImageView cleanImg = ViewBindings.findChildViewById(rootView, id);
      if (cleanImg == null) {
        break missingId;
      }

      id = R.id.left_ll;
      RelativeLayout leftLl = ViewBindings.findChildViewById(rootView, id);
      if (leftLl == null) {
        break missingId;
      }

      id = R.id.nickname_et;
      EditText nicknameEt = ViewBindings.findChildViewById(rootView, id);
      if (nicknameEt == null) {
        break missingId;
      }

      id = R.id.save_btn;
      Button saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.ti;
      LinearLayout ti = ViewBindings.findChildViewById(rootView, id);
      if (ti == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the cast throws ClassCastException if the
      // layout root is not a LinearLayout.
      return new ActivityMyAccountUpdateBinding((LinearLayout) rootView, back, cleanImg, leftLl,
          nicknameEt, saveBtn, ti, title);
    }
    // Turns the numeric id left by the failing lookup into its resource name so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
