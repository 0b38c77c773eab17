/*
 * Binds the reset_password_sendmail layout. inflate parses it and calls bind, which resolves three
 * required children under a LinearLayout root and builds the binding through the private
 * constructor. bind throws on the first id whose lookup returns null.
 */
package cn.sylato.UBell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.sylato.UBell.R;

public final class ResetPasswordSendmailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout j;

  @NonNull
  public final Button okBtn;

  @NonNull
  public final TextView textView;

  private ResetPasswordSendmailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout j, @NonNull Button okBtn, @NonNull TextView textView) {
    this.rootView = rootView;
    this.j = j;
    this.okBtn = okBtn;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResetPasswordSendmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResetPasswordSendmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to parent with addView only after inflation succeeds, and bind runs on it
    // whether or not it was attached.
    View root = inflater.inflate(R.layout.reset_password_sendmail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResetPasswordSendmailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.j;
      // The local name differs from the field name; this value is passed as the constructor's
      // second argument and is stored in j.
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.ok_btn;
      Button okBtn = ViewBindings.findChildViewById(rootView, id);
      if (okBtn == null) {
        break missingId;
      }

      // textView is checked last, so its id appears in the message only when j and ok_btn were
      // both found.
      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new ResetPasswordSendmailBinding((LinearLayout) rootView, contentLayout, okBtn,
          textView);
    }
    // Reached only through a break, with id still set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
