/*
 * Binds the phone_call layout, a RelativeLayout root with twelve typed children: TextViews,
 * ImageViews and one nested RelativeLayout. inflate creates the tree from R.layout.phone_call and
 * hands it to bind. bind performs twelve ordered ID lookups and builds the instance only if all
 * succeed. On the first missing view it throws a NullPointerException with that view's resource
 * name, so a partly bound object is never returned. Fields are final and set only in the private
 * constructor, so they cannot be reassigned after binding.
 */
package cn.sylato.UBell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.sylato.UBell.R;

public final class PhoneCallBinding implements ViewBinding {
  /**
   * Root view, returned from getRoot typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView airesultTv;

  @NonNull
  public final TextView alarmName;

  @NonNull
  public final TextView alarmType;

  /**
   * Fields follow the layout IDs exactly; alarmimage and airesultTv keep the spelling of
   * R.id.alarmimage and R.id.airesult_tv.
   */
  @NonNull
  public final ImageView alarmimage;

  @NonNull
  public final TextView cameraEventTv;

  @NonNull
  public final TextView cameraNameTv;

  @NonNull
  public final TextView cameraTimeTv;

  @NonNull
  public final ImageView caneJB;

  @NonNull
  public final ImageView seeLV;

  @NonNull
  public final ImageView thumbnailImg;

  @NonNull
  public final RelativeLayout thumbnailLl;

  @NonNull
  public final ImageView thumbnailLogoImg;

  /**
   * Private; bind is the only caller, and it calls this only after confirming that all twelve
   * views exist.
   */
  private PhoneCallBinding(@NonNull RelativeLayout rootView, @NonNull TextView airesultTv,
      @NonNull TextView alarmName, @NonNull TextView alarmType, @NonNull ImageView alarmimage,
      @NonNull TextView cameraEventTv, @NonNull TextView cameraNameTv,
      @NonNull TextView cameraTimeTv, @NonNull ImageView caneJB, @NonNull ImageView seeLV,
      @NonNull ImageView thumbnailImg, @NonNull RelativeLayout thumbnailLl,
      @NonNull ImageView thumbnailLogoImg) {
    this.rootView = rootView;
    this.airesultTv = airesultTv;
    this.alarmName = alarmName;
    this.alarmType = alarmType;
    this.alarmimage = alarmimage;
    this.cameraEventTv = cameraEventTv;
    this.cameraNameTv = cameraNameTv;
    this.cameraTimeTv = cameraTimeTv;
    this.caneJB = caneJB;
    this.seeLV = seeLV;
    this.thumbnailImg = thumbnailImg;
    this.thumbnailLl = thumbnailLl;
    this.thumbnailLogoImg = thumbnailLogoImg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhoneCallBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form passing a null parent and false, so the caller must add the returned root
    // to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhoneCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third inflater argument is always false here; attaching, when requested, is done by the
    // explicit addView. That call needs parent to be non-null.
    View root = inflater.inflate(R.layout.phone_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhoneCallBinding bind(@NonNull View rootView) {
    int id;
    // Order matters only for error reporting: lookups run top to bottom and the first null ends
    // the block with id still holding that ID. If alarmName is found but alarmType is missing, the
    // message names alarmType and the other nine IDs after it are never searched.
    missingId: {
      id = R.id.airesult_tv;
      TextView airesultTv = ViewBindings.findChildViewById(rootView, id);
      if (airesultTv == null) {
        break missingId;
      }

      id = R.id.alarmName;
      TextView alarmName = ViewBindings.findChildViewById(rootView, id);
      if (alarmName == null) {
        break missingId;
      }

      id = R.id.alarmType;
      TextView alarmType = ViewBindings.findChildViewById(rootView, id);
      if (alarmType == null) {
        break missingId;
      }

      id = R.id.alarmimage;
      ImageView alarmimage = ViewBindings.findChildViewById(rootView, id);
      if (alarmimage == null) {
        break missingId;
      }

      id = R.id.camera_event_tv;
      TextView cameraEventTv = ViewBindings.findChildViewById(rootView, id);
      if (cameraEventTv == null) {
        break missingId;
      }

      id = R.id.camera_name_tv;
      TextView cameraNameTv = ViewBindings.findChildViewById(rootView, id);
      if (cameraNameTv == null) {
        break missingId;
      }

      id = R.id.camera_time_tv;
      TextView cameraTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (cameraTimeTv == null) {
        break missingId;
      }

      // Each view's type is fixed by its declaration, so a layout view of a different class at
      // this ID causes a ClassCastException at the assignment rather than a null result.
      id = R.id.caneJB;
      ImageView caneJB = ViewBindings.findChildViewById(rootView, id);
      if (caneJB == null) {
        break missingId;
      }

      id = R.id.seeLV;
      ImageView seeLV = ViewBindings.findChildViewById(rootView, id);
      if (seeLV == null) {
        break missingId;
      }

      id = R.id.thumbnail_img;
      ImageView thumbnailImg = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailImg == null) {
        break missingId;
      }

      id = R.id.thumbnail_ll;
      RelativeLayout thumbnailLl = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailLl == null) {
        break missingId;
      }

      id = R.id.thumbnail_logo_img;
      ImageView thumbnailLogoImg = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailLogoImg == null) {
        break missingId;
      }

      // Every lookup returned non-null. The root must be a RelativeLayout for this cast to
      // succeed.
      return new PhoneCallBinding((RelativeLayout) rootView, airesultTv, alarmName, alarmType,
          alarmimage, cameraEventTv, cameraNameTv, cameraTimeTv, caneJB, seeLV, thumbnailImg,
          thumbnailLl, thumbnailLogoImg);
    }
    // id is the first ID that failed, converted to its package:type/entry name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
