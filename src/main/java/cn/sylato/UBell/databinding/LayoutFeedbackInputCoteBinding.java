/*
 * Binds the layout_feedback_input_cote layout, a LinearLayout root with input, send, emoji, voice
 * and review controls plus a FrameLayout container, to a holder of nine public views. Both inflate
 * overloads inflate without attaching and then call bind. bind finds each required ID in turn and
 * throws as soon as one is absent. The holder only stores references, so listeners and text are
 * set on its fields by the caller.
 */
package cn.sylato.UBell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.sylato.UBell.R;

public final class LayoutFeedbackInputCoteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText chatInput;

  @NonNull
  public final ImageView chatMore;

  @NonNull
  public final Button chatSend;

  @NonNull
  public final ImageView emoji;

  /**
   * This is a plain FrameLayout found by ID. Anything placed in it is added by code outside this
   * holder.
   */
  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final LinearLayout serviceReviewBar;

  @NonNull
  public final TextView serviceReviewBtn;

  @NonNull
  public final Button touchSay;

  /**
   * The field is a CheckBox, so it carries checked state along with its view.
   */
  @NonNull
  public final CheckBox voice;

  private LayoutFeedbackInputCoteBinding(@NonNull LinearLayout rootView,
      @NonNull EditText chatInput, @NonNull ImageView chatMore, @NonNull Button chatSend,
      @NonNull ImageView emoji, @NonNull FrameLayout fragmentContainer,
      @NonNull LinearLayout serviceReviewBar, @NonNull TextView serviceReviewBtn,
      @NonNull Button touchSay, @NonNull CheckBox voice) {
    this.rootView = rootView;
    this.chatInput = chatInput;
    this.chatMore = chatMore;
    this.chatSend = chatSend;
    this.emoji = emoji;
    this.fragmentContainer = fragmentContainer;
    this.serviceReviewBar = serviceReviewBar;
    this.serviceReviewBtn = serviceReviewBtn;
    this.touchSay = touchSay;
    this.voice = voice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFeedbackInputCoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, if given, only shapes the root's layout params during inflation. Attaching happens
   * below and requires a non-null parent.
   */
  @NonNull
  public static LayoutFeedbackInputCoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_feedback_input_cote, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFeedbackInputCoteBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so the error path after the block reports the exact ID
    // that failed.
    missingId: {
      id = R.id.chatInput;
      EditText chatInput = ViewBindings.findChildViewById(rootView, id);
      if (chatInput == null) {
        break missingId;
      }

      id = R.id.chatMore;
      ImageView chatMore = ViewBindings.findChildViewById(rootView, id);
      if (chatMore == null) {
        break missingId;
      }

      id = R.id.chatSend;
      Button chatSend = ViewBindings.findChildViewById(rootView, id);
      if (chatSend == null) {
        break missingId;
      }

      id = R.id.emoji;
      ImageView emoji = ViewBindings.findChildViewById(rootView, id);
      if (emoji == null) {
        break missingId;
      }

      // The ID naming style differs here from neighbours such as chatInput. Each lookup uses the
      // exact resource name, so renaming an ID in the layout means renaming it here too.
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.service_review_bar;
      LinearLayout serviceReviewBar = ViewBindings.findChildViewById(rootView, id);
      if (serviceReviewBar == null) {
        break missingId;
      }

      id = R.id.serviceReviewBtn;
      TextView serviceReviewBtn = ViewBindings.findChildViewById(rootView, id);
      if (serviceReviewBtn == null) {
        break missingId;
      }

      id = R.id.touchSay;
      Button touchSay = ViewBindings.findChildViewById(rootView, id);
      if (touchSay == null) {
        break missingId;
      }

      id = R.id.voice;
      CheckBox voice = ViewBindings.findChildViewById(rootView, id);
      if (voice == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned views. The root must be a LinearLayout for the
      // cast to succeed.
      return new LayoutFeedbackInputCoteBinding((LinearLayout) rootView, chatInput, chatMore,
          chatSend, emoji, fragmentContainer, serviceReviewBar, serviceReviewBtn, touchSay, voice);
    }
    // For example, if everything up to serviceReviewBtn is found but touchSay is not, id is
    // R.id.touchSay and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
