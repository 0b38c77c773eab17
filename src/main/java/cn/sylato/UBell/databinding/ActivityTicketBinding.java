/*
 * Wraps the views of the activity_ticket layout in one object with a typed, non-null field for
 * each view, so callers read fields instead of searching by id. Callers use inflate, which builds
 * the layout and hands the new tree to bind, or they call bind directly on a tree they already
 * hold. bind looks up each required id in a fixed order. The first id it cannot find ends the
 * attempt with a NullPointerException naming that id, so the private constructor runs only when
 * every lookup has succeeded. The fields are final, so a binding keeps the views it found when it
 * was made.
 */
package cn.sylato.UBell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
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

public final class ActivityTicketBinding implements ViewBinding {
  /**
   * The layout's top-level LinearLayout, returned by getRoot. It is the same object as
   * aboutLayout, because bind passes the root view in both positions.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not found by id: bind casts the root view itself into this field, so any change made through
   * aboutLayout is a change to the root.
   */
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
   * editContent, editTitle and editUid are typed EditText here, so each view under those ids must
   * be an EditText or a subclass. Otherwise the assignment in bind throws a ClassCastException
   * before its null check is reached.
   */
  @NonNull
  public final EditText editContent;

  @NonNull
  public final EditText editTitle;

  @NonNull
  public final EditText editUid;

  /**
   * Typed as GifView from the imported gif library, not as ImageView, so the view under
   * image_led_status must be of that class.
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
  public final ImageView imageUid;

  @NonNull
  public final LinearLayout shopLl;

  @NonNull
  public final TextView shopurlTv;

  @NonNull
  public final Button submitBtn;

  @NonNull
  public final TextView textStatus;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textUid;

  /**
   * uploadImg1 to uploadImg4 and uploadRemove1 to uploadRemove4 are eight separate required
   * fields, each with its own id, alongside the GridView uploadImgGv. A layout that lacks any one
   * of them cannot be bound.
   */
  @NonNull
  public final ImageView uploadImg1;

  @NonNull
  public final ImageView uploadImg2;

  @NonNull
  public final ImageView uploadImg3;

  @NonNull
  public final ImageView uploadImg4;

  @NonNull
  public final GridView uploadImgGv;

  @NonNull
  public final ImageView uploadRemove1;

  @NonNull
  public final ImageView uploadRemove2;

  @NonNull
  public final ImageView uploadRemove3;

  @NonNull
  public final ImageView uploadRemove4;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * The constructor stores the references without further checks, and its parameter order must
   * match the call at the end of bind.
   */
  private ActivityTicketBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout aboutLayout,
      @NonNull LinearLayout contactLl, @NonNull TextView contactTv1, @NonNull TextView contactTv2,
      @NonNull TextView contactTv3, @NonNull EditText editContent, @NonNull EditText editTitle,
      @NonNull EditText editUid, @NonNull GifView imageLedStatus, @NonNull ImageView imageStatus,
      @NonNull RelativeLayout imageStatusRl, @NonNull ImageView imageTitle,
      @NonNull ImageView imageUid, @NonNull LinearLayout shopLl, @NonNull TextView shopurlTv,
      @NonNull Button submitBtn, @NonNull TextView textStatus, @NonNull TextView textTitle,
      @NonNull TextView textUid, @NonNull ImageView uploadImg1, @NonNull ImageView uploadImg2,
      @NonNull ImageView uploadImg3, @NonNull ImageView uploadImg4, @NonNull GridView uploadImgGv,
      @NonNull ImageView uploadRemove1, @NonNull ImageView uploadRemove2,
      @NonNull ImageView uploadRemove3, @NonNull ImageView uploadRemove4) {
    this.rootView = rootView;
    this.aboutLayout = aboutLayout;
    this.contactLl = contactLl;
    this.contactTv1 = contactTv1;
    this.contactTv2 = contactTv2;
    this.contactTv3 = contactTv3;
    this.editContent = editContent;
    this.editTitle = editTitle;
    this.editUid = editUid;
    this.imageLedStatus = imageLedStatus;
    this.imageStatus = imageStatus;
    this.imageStatusRl = imageStatusRl;
    this.imageTitle = imageTitle;
    this.imageUid = imageUid;
    this.shopLl = shopLl;
    this.shopurlTv = shopurlTv;
    this.submitBtn = submitBtn;
    this.textStatus = textStatus;
    this.textTitle = textTitle;
    this.textUid = textUid;
    this.uploadImg1 = uploadImg1;
    this.uploadImg2 = uploadImg2;
    this.uploadImg3 = uploadImg3;
    this.uploadImg4 = uploadImg4;
    this.uploadImgGv = uploadImgGv;
    this.uploadRemove1 = uploadRemove1;
    this.uploadRemove2 = uploadRemove2;
    this.uploadRemove3 = uploadRemove3;
    this.uploadRemove4 = uploadRemove4;
  }

  /**
   * Returns the view that bind was given, typed as LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root gets no layout params from a parent and is not attached to
   * anything.
   */
  @NonNull
  public static ActivityTicketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given, so the parent only supplies
    // layout params. Attaching is done separately below so that the returned tree is the inflated
    // root; inflating with true would return the parent instead.
    View root = inflater.inflate(R.layout.activity_ticket, parent, false);
    // A true attachToParent with a null parent reaches parent.addView and throws
    // NullPointerException, so a caller that attaches must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws here, the inflated view has already been added to the parent when
    // attachToParent was true.
    return bind(root);
  }

  @NonNull
  public static ActivityTicketBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id still in "id".
    int id;
    missingId: {
      // This cast runs before any lookup. A root that is not a LinearLayout therefore fails with
      // ClassCastException rather than with the missing-id exception.
      LinearLayout aboutLayout = (LinearLayout) rootView;

      // Each step stores its id in id before the lookup, so the id still held there when a lookup
      // returns null is the one that gets reported. If both edit_title and upload_img_4 are
      // absent, only edit_title is named, because it is checked first.
      id = R.id.contact_ll;
      // findChildViewById is generic, so its result is cast to the declared type at this
      // assignment. A view of another class under contact_ll throws ClassCastException here and
      // never reaches the null check.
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

      id = R.id.edit_content;
      EditText editContent = ViewBindings.findChildViewById(rootView, id);
      if (editContent == null) {
        break missingId;
      }

      id = R.id.edit_title;
      EditText editTitle = ViewBindings.findChildViewById(rootView, id);
      if (editTitle == null) {
        break missingId;
      }

      id = R.id.edit_uid;
      EditText editUid = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.image_uid;
      ImageView imageUid = ViewBindings.findChildViewById(rootView, id);
      if (imageUid == null) {
        break missingId;
      }

      id = R.id.shop_ll;
      LinearLayout shopLl = ViewBindings.findChildViewById(rootView, id);
      if (shopLl == null) {
        break missingId;
      }

      id = R.id.shopurl_tv;
      TextView shopurlTv = ViewBindings.findChildViewById(rootView, id);
      if (shopurlTv == null) {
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

      id = R.id.upload_img_1;
      ImageView uploadImg1 = ViewBindings.findChildViewById(rootView, id);
      if (uploadImg1 == null) {
        break missingId;
      }

      id = R.id.upload_img_2;
      ImageView uploadImg2 = ViewBindings.findChildViewById(rootView, id);
      if (uploadImg2 == null) {
        break missingId;
      }

      id = R.id.upload_img_3;
      ImageView uploadImg3 = ViewBindings.findChildViewById(rootView, id);
      if (uploadImg3 == null) {
        break missingId;
      }

      id = R.id.upload_img_4;
      ImageView uploadImg4 = ViewBindings.findChildViewById(rootView, id);
      if (uploadImg4 == null) {
        break missingId;
      }

      id = R.id.upload_img_gv;
      GridView uploadImgGv = ViewBindings.findChildViewById(rootView, id);
      if (uploadImgGv == null) {
        break missingId;
      }

      id = R.id.upload_remove_1;
      ImageView uploadRemove1 = ViewBindings.findChildViewById(rootView, id);
      if (uploadRemove1 == null) {
        break missingId;
      }

      id = R.id.upload_remove_2;
      ImageView uploadRemove2 = ViewBindings.findChildViewById(rootView, id);
      if (uploadRemove2 == null) {
        break missingId;
      }

      id = R.id.upload_remove_3;
      ImageView uploadRemove3 = ViewBindings.findChildViewById(rootView, id);
      if (uploadRemove3 == null) {
        break missingId;
      }

      id = R.id.upload_remove_4;
      ImageView uploadRemove4 = ViewBindings.findChildViewById(rootView, id);
      if (uploadRemove4 == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root is cast again for the rootView
      // parameter, so rootView and aboutLayout hold the same object.
      return new ActivityTicketBinding((LinearLayout) rootView, aboutLayout, contactLl, contactTv1,
          contactTv2, contactTv3, editContent, editTitle, editUid, imageLedStatus, imageStatus,
          imageStatusRl, imageTitle, imageUid, shopLl, shopurlTv, submitBtn, textStatus, textTitle,
          textUid, uploadImg1, uploadImg2, uploadImg3, uploadImg4, uploadImgGv, uploadRemove1,
          uploadRemove2, uploadRemove3, uploadRemove4);
    }
    // Reached only through a break. getResourceName turns the int id into its full
    // package:type/entry name for the message, and it throws Resources.NotFoundException if the id
    // has no name in the resources.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is returned on this path. Views found earlier stay in the tree untouched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
