/*
 * Wraps the popo_speak_bg layout's LinearLayout root as a ViewBinding with no child fields, so
 * bind does no lookups by id. inflate creates the tree and passes its root to bind.
 */
package cn.sylato.UBell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.sylato.UBell.R;

public final class PopoSpeakBgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private PopoSpeakBgBinding (@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopoSpeakBgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopoSpeakBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popo_speak_bg, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopoSpeakBgBinding bind(@NonNull View rootView) {
    // Rejects a null root with a NullPointerException whose message is just "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than LinearLayout throws ClassCastException here.
    return new PopoSpeakBgBinding((LinearLayout) rootView);
  }
}
