/*
 * Collects the views of the add_qr_box layout into one object with typed, non-null fields. The
 * root is a FrameLayout that holds a SurfaceView preview, a scan-line image, four mask images, a
 * cancel button and a text view. Callers either inflate the layout through inflate, which always
 * ends in bind, or pass an already inflated root straight to bind. bind looks up each required id
 * in a fixed order. It either builds the binding, so every field of a returned object is set, or
 * throws and names the first id it could not find.
 */
package cn.sylato.UBell.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.sylato.UBell.R;

/**
 * Instances cannot change once built: every field is final and is set once by the private
 * constructor, which only bind calls.
 */
public final class AddQrBoxBinding implements ViewBinding {
  /**
   * Typed as FrameLayout because bind casts the given root to it; a root of any other type fails
   * that cast with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView bottomMask;

  @NonNull
  public final Button btnCancelScan;

  @NonNull
  public final TextView btnScanText;

  @NonNull
  public final RelativeLayout captureContainter;

  @NonNull
  public final RelativeLayout captureCropLayout;

  @NonNull
  public final SurfaceView capturePreview;

  @NonNull
  public final ImageView captureScanLine;

  @NonNull
  public final ImageView leftMask;

  @NonNull
  public final ImageView rightMask;

  @NonNull
  public final ImageView topMask;

  /**
   * Receives views that bind has already checked for null; it makes no checks of its own.
   */
  private AddQrBoxBinding(@NonNull FrameLayout rootView, @NonNull ImageView bottomMask,
      @NonNull Button btnCancelScan, @NonNull TextView btnScanText,
      @NonNull RelativeLayout captureContainter, @NonNull RelativeLayout captureCropLayout,
      @NonNull SurfaceView capturePreview, @NonNull ImageView captureScanLine,
      @NonNull ImageView leftMask, @NonNull ImageView rightMask, @NonNull ImageView topMask) {
    this.rootView = rootView;
    this.bottomMask = bottomMask;
    this.btnCancelScan = btnCancelScan;
    this.btnScanText = btnScanText;
    this.captureContainter = captureContainter;
    this.captureCropLayout = captureCropLayout;
    this.capturePreview = capturePreview;
    this.captureScanLine = captureScanLine;
    this.leftMask = leftMask;
    this.rightMask = rightMask;
    this.topMask = topMask;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddQrBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated with the parent but without attaching, so the root takes layout params
   * from the parent and is not yet added to it. It is added by hand only when attachToParent is
   * true, and that case needs a non-null parent. The one-argument overload passes null and false,
   * so its root has no parent.
   */
  @NonNull
  public static AddQrBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.add_qr_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddQrBoxBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The lookups run in this order, so when several ids are absent only the first one is
    // reported. For example, if leftMask and topMask are both missing, the break happens at
    // leftMask and topMask is never searched.
    missingId: {
      id = R.id.bottomMask;
      ImageView bottomMask = ViewBindings.findChildViewById(rootView, id);
      if (bottomMask == null) {
        break missingId;
      }

      id = R.id.btn_cancel_scan;
      Button btnCancelScan = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelScan == null) {
        break missingId;
      }

      id = R.id.btn_scan_text;
      TextView btnScanText = ViewBindings.findChildViewById(rootView, id);
      if (btnScanText == null) {
        break missingId;
      }

      id = R.id.captureContainter;
      RelativeLayout captureContainter = ViewBindings.findChildViewById(rootView, id);
      if (captureContainter == null) {
        break missingId;
      }

      id = R.id.captureCropLayout;
      RelativeLayout captureCropLayout = ViewBindings.findChildViewById(rootView, id);
      if (captureCropLayout == null) {
        break missingId;
      }

      id = R.id.capturePreview;
      SurfaceView capturePreview = ViewBindings.findChildViewById(rootView, id);
      if (capturePreview == null) {
        break missingId;
      }

      id = R.id.captureScanLine;
      ImageView captureScanLine = ViewBindings.findChildViewById(rootView, id);
      if (captureScanLine == null) {
        break missingId;
      }

      id = R.id.leftMask;
      ImageView leftMask = ViewBindings.findChildViewById(rootView, id);
      if (leftMask == null) {
        break missingId;
      }

      id = R.id.rightMask;
      ImageView rightMask = ViewBindings.findChildViewById(rootView, id);
      if (rightMask == null) {
        break missingId;
      }

      id = R.id.topMask;
      ImageView topMask = ViewBindings.findChildViewById(rootView, id);
      if (topMask == null) {
        break missingId;
      }

      return new AddQrBoxBinding((FrameLayout) rootView, bottomMask, btnCancelScan, btnScanText,
          captureContainter, captureCropLayout, capturePreview, captureScanLine, leftMask,
          rightMask, topMask);
    }
    // Reached only through a break, so id still holds the lookup that failed. getResourceName
    // turns it into a qualified name of the form package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
