/*
 * Holds the views of the activity_ticket_new layout as typed, final, non-null fields, collected in
 * one pass over the inflated tree. inflate builds the tree from the layout resource and passes it
 * to bind, and bind can also be called on a tree made elsewhere. bind checks eighteen ids in a
 * fixed order and stops at the first absent one, throwing a NullPointerException that carries that
 * id's resource name. A binding therefore exists only when all of those views were found, with the
 * root itself filling aboutLayout.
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

import com.cunoraz.gifview.library.GifView;

public final class ActivityTicketNewBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object as aboutLayout, since bind passes the root in both
   * positions.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout aboutLayout;

  @NonNull
  public final LinearLayout contactLl;

  @NonNull
  public final TextView contactTv1;

  @NonNull
  public final TextView contactTv2;

  @NonNull
  public final TextView contactTv3;

  /**
   * edit_title and edit_uid are typed TextView here. Because EditText extends TextView, either
   * class under those ids binds, but these fields expose only TextView methods.
   */
  @NonNull
  public final TextView editTitle;

  @NonNull
  public final TextView editUid;

  /**
   * Typed as GifView from the imported gif library, so the view under image_led_status must be of
   * that class or a subclass.
   */
  @NonNull
  public final GifView imageLedStatus;

  @NonNull
  public final ImageView imageStatus;

  @NonNull
  public final RelativeLayout imageStatusRl;

  @NonNull
  public final ImageView imageTitle;

  @NonNull
  public final ImageView imageVideo;

  /**
   * The only EditText field in this binding. A view of another class under input_details throws
   * ClassCastException during bind.
   */
  @NonNull
  public final EditText inputDetails;

  @NonNull
  public final RelativeLayout inputRl;

  @NonNull
  public final TextView inputTxt;

  @NonNull
  public final Button submitBtn;

  @NonNull
  public final TextView textStatus;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textUid;

  /**
   * Private, so only bind creates instances, after checking each argument for null. Its parameter
   * order must match the call at the end of bind.
   */
  private ActivityTicketNewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout aboutLayout, @NonNull LinearLayout contactLl,
      @NonNull TextView contactTv1, @NonNull TextView contactTv2, @NonNull TextView contactTv3,
      @NonNull TextView editTitle, @NonNull TextView editUid, @NonNull GifView imageLedStatus,
      @NonNull ImageView imageStatus, @NonNull RelativeLayout imageStatusRl,
      @NonNull ImageView imageTitle, @NonNull ImageView imageVideo, @NonNull EditText inputDetails,
      @NonNull RelativeLayout inputRl, @NonNull TextView inputTxt, @NonNull Button submitBtn,
      @NonNull TextView textStatus, @NonNull TextView textTitle, @NonNull TextView textUid) {
    this.rootView = rootView;
    this.aboutLayout = aboutLayout;
    this.contactLl = contactLl;
    this.contactTv1 = contactTv1;
    this.contactTv2 = contactTv2;
    this.contactTv3 = contactTv3;
    this.editTitle = editTitle;
    this.editUid = editUid;
    this.imageLedStatus = imageLedStatus;
    this.imageStatus = imageStatus;
    this.imageStatusRl = imageStatusRl;
    this.imageTitle = imageTitle;
    this.imageVideo = imageVideo;
    this.inputDetails = inputDetails;
    this.inputRl = inputRl;
    this.inputTxt = inputTxt;
    this.submitBtn = submitBtn;
    this.textStatus = textStatus;
    this.textTitle = textTitle;
    this.textUid = textUid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTicketNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the root is inflated without layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTicketNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflated root, not the parent, is what bind receives.
    // The parent is used only for layout params.
    View root = inflater.inflate(R.layout.activity_ticket_new, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTicketNewBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id still in "id".
    int id;
    missingId: {
      // Cast before any lookup, so a root of another class fails with ClassCastException before
      // any missing id can be reported.
      LinearLayout aboutLayout = (LinearLayout) rootView;

      // Each step stores its id in id before the lookup, so a null result leaves that id in place
      // for the message. If image_video and text_uid are both absent, only image_video is named,
      // because it is checked earlier.
      id = R.id.contact_ll;
      LinearLayout contactLl = ViewBindings.findChildViewById(rootView, id);
      if (contactLl == null) {
        break missingId;
      }

      id = R.id.contact_tv_1;
      TextView contactTv1 = ViewBindings.findChildViewById(rootView, id);
      if (contactTv1 == null) {
        break missingId;
      }

      id = R.id.contact_tv_2;
      TextView contactTv2 = ViewBindings.findChildViewById(rootView, id);
      if (contactTv2 == null) {
        break missingId;
      }

      id = R.id.contact_tv_3;
      TextView contactTv3 = ViewBindings.findChildViewById(rootView, id);
      if (contactTv3 == null) {
        break missingId;
      }

      id = R.id.edit_title;
      TextView editTitle = ViewBindings.findChildViewById(rootView, id);
      if (editTitle == null) {
        break missingId;
      }

      id = R.id.edit_uid;
      TextView editUid = ViewBindings.findChildViewById(rootView, id);
      if (editUid == null) {
        break missingId;
      }

      id = R.id.image_led_status;
      GifView imageLedStatus = ViewBindings.findChildViewById(rootView, id);
      if (imageLedStatus == null) {
        break missingId;
      }

      id = R.id.image_status;
      ImageView imageStatus = ViewBindings.findChildViewById(rootView, id);
      if (imageStatus == null) {
        break missingId;
      }

      id = R.id.image_status_rl;
      RelativeLayout imageStatusRl = ViewBindings.findChildViewById(rootView, id);
      if (imageStatusRl == null) {
        break missingId;
      }

      id = R.id.image_title;
      ImageView imageTitle = ViewBindings.findChildViewById(rootView, id);
      if (imageTitle == null) {
        break missingId;
      }

      id = R.id.image_video;
      ImageView imageVideo = ViewBindings.findChildViewById(rootView, id);
      if (imageVideo == null) {
        break missingId;
      }

      id = R.id.input_details;
      EditText inputDetails = ViewBindings.findChildViewById(rootView, id);
      if (inputDetails == null) {
        break missingId;
      }

      id = R.id.input_rl;
      RelativeLayout inputRl = ViewBindings.findChildViewById(rootView, id);
      if (inputRl == null) {
        break missingId;
      }

      id = R.id.input_txt;
      TextView inputTxt = ViewBindings.findChildViewById(rootView, id);
      if (inputTxt == null) {
        break missingId;
      }

      id = R.id.submit_btn;
      Button submitBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
        break missingId;
      }

      id = R.id.text_status;
      TextView textStatus = ViewBindings.findChildViewById(rootView, id);
      if (textStatus == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.text_uid;
      TextView textUid = ViewBindings.findChildViewById(rootView, id);
      if (textUid == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups returned views. The second cast of the root feeds
      // the rootView parameter.
      return new ActivityTicketNewBinding((LinearLayout) rootView, aboutLayout, contactLl,
          contactTv1, contactTv2, contactTv3, editTitle, editUid, imageLedStatus, imageStatus,
          imageStatusRl, imageTitle, imageVideo, inputDetails, inputRl, inputTxt, submitBtn,
          textStatus, textTitle, textUid);
    }
    // Reached only through a break. getResourceName expands the int id into its full resource name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
