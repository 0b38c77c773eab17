/*
 * Binds the activity_add_sonic_ready layout by looking up thirteen required child views by id and
 * storing them in public final fields next to the private LinearLayout root. Two of these views
 * are GifView instances from the com.cunoraz gifview library. inflate builds the tree and hands it
 * to bind, and only bind creates instances. bind throws when any required id is absent, so a
 * returned binding never holds a null field.
 */
package cn.sylato.UBell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.sylato.UBell.R;

import com.cunoraz.gifview.library.GifView;

public final class ActivityAddSonicReadyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnChat;

  @NonNull
  public final Button btnNo;

  @NonNull
  public final Button btnYes;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final GifView device4g;

  @NonNull
  public final GifView gifView;

  @NonNull
  public final LinearLayout llCheckbox;

  @NonNull
  public final LinearLayout readyLl;

  @NonNull
  public final LinearLayout resetTipLl;

  @NonNull
  public final ImageView setupImg;

  @NonNull
  public final TextView textNo;

  @NonNull
  public final TextView tipp;

  @NonNull
  public final TextView tvCheckbox;

  /**
   * Only bind calls this constructor, after each argument has passed its null check.
   */
  private ActivityAddSonicReadyBinding(@NonNull LinearLayout rootView, @NonNull Button btnChat,
      @NonNull Button btnNo, @NonNull Button btnYes, @NonNull CheckBox checkbox,
      @NonNull GifView device4g, @NonNull GifView gifView, @NonNull LinearLayout llCheckbox,
      @NonNull LinearLayout readyLl, @NonNull LinearLayout resetTipLl, @NonNull ImageView setupImg,
      @NonNull TextView textNo, @NonNull TextView tipp, @NonNull TextView tvCheckbox) {
    this.rootView = rootView;
    this.btnChat = btnChat;
    this.btnNo = btnNo;
    this.btnYes = btnYes;
    this.checkbox = checkbox;
    this.device4g = device4g;
    this.gifView = gifView;
    this.llCheckbox = llCheckbox;
    this.readyLl = readyLl;
    this.resetTipLl = resetTipLl;
    this.setupImg = setupImg;
    this.textNo = textNo;
    this.tipp = tipp;
    this.tvCheckbox = tvCheckbox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddSonicReadyBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the root it returns does not belong to any view
    // hierarchy yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddSonicReadyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and attaching afterwards keeps the returned view the layout's own root;
    // a parent, when one is given, only supplies layout parameters at this point.
    View root = inflater.inflate(R.layout.activity_add_sonic_ready, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true; otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddSonicReadyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order from btnChat to tvCheckbox; the first null jumps past the return,
    // leaving id set to the id that failed.
    missingId: {
      id = R.id.btnChat;
      Button btnChat = ViewBindings.findChildViewById(rootView, id);
      if (btnChat == null) {
        break missingId;
      }

      id = R.id.btnNo;
      Button btnNo = ViewBindings.findChildViewById(rootView, id);
      if (btnNo == null) {
        break missingId;
      }

      id = R.id.btnYes;
      Button btnYes = ViewBindings.findChildViewById(rootView, id);
      if (btnYes == null) {
        break missingId;
      }

      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.device_4g;
      GifView device4g = ViewBindings.findChildViewById(rootView, id);
      if (device4g == null) {
        break missingId;
      }

      id = R.id.gifView;
      GifView gifView = ViewBindings.findChildViewById(rootView, id);
      if (gifView == null) {
        break missingId;
      }

      id = R.id.ll_checkbox;
      LinearLayout llCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (llCheckbox == null) {
        break missingId;
      }

      id = R.id.ready_ll;
      LinearLayout readyLl = ViewBindings.findChildViewById(rootView, id);
      if (readyLl == null) {
        break missingId;
      }

      id = R.id.reset_tip_ll;
      LinearLayout resetTipLl = ViewBindings.findChildViewById(rootView, id);
      if (resetTipLl == null) {
        break missingId;
      }

      id = R.id.setup_img;
      ImageView setupImg = ViewBindings.findChildViewById(rootView, id);
      if (setupImg == null) {
        break missingId;
      }

      id = R.id.textNo;
      TextView textNo = ViewBindings.findChildViewById(rootView, id);
      if (textNo == null) {
        break missingId;
      }

      id = R.id.tipp;
      TextView tipp = ViewBindings.findChildViewById(rootView, id);
      if (tipp == null) {
        break missingId;
      }

      id = R.id.tv_checkbox;
      TextView tvCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckbox == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException.
      return new ActivityAddSonicReadyBinding((LinearLayout) rootView, btnChat, btnNo, btnYes,
          checkbox, device4g, gifView, llCheckbox, readyLl, resetTipLl, setupImg, textNo, tipp,
          tvCheckbox);
    }
    // For example, a layout that lacks tipp but has the other twelve views ends here with id equal
    // to the tipp id, and getResourceName turns it into the readable name used in the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
