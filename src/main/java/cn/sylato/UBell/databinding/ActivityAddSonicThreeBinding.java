/*
 * Binds the activity_add_sonic_three layout by looking up eighteen required child views by id and
 * keeping them in public final fields beside a private LinearLayout root. The views include two
 * RelativeLayout rows, an EditText, a Button, several ImageView and TextView instances, and three
 * LinearLayout step titles. The inflate overloads inflate the layout and delegate to bind. bind
 * finds each child in declaration order and either builds the binding or throws with the resource
 * name of the first missing id. As a result, every instance that bind returns has all its fields
 * filled.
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

public final class ActivityAddSonicThreeBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns this root typed as LinearLayout, not
   * as a plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout addAreaLl;

  @NonNull
  public final TextView addAreaTv;

  @NonNull
  public final Button addBtn;

  @NonNull
  public final EditText deviceNameEt;

  @NonNull
  public final RelativeLayout deviceNameLl;

  @NonNull
  public final ImageView icon1;

  @NonNull
  public final ImageView icon2;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView nameDown;

  @NonNull
  public final ImageView nameDown2;

  @NonNull
  public final LinearLayout stepOneTitle;

  @NonNull
  public final LinearLayout stepThreeTitle;

  @NonNull
  public final LinearLayout stepTwoTitle;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  /**
   * Private, so the only way to create an instance is through bind, which guarantees that none of
   * these arguments is null.
   */
  private ActivityAddSonicThreeBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout addAreaLl, @NonNull TextView addAreaTv, @NonNull Button addBtn,
      @NonNull EditText deviceNameEt, @NonNull RelativeLayout deviceNameLl, @NonNull ImageView icon1,
      @NonNull ImageView icon2, @NonNull ImageView imageView1, @NonNull ImageView imageView2,
      @NonNull ImageView imageView3, @NonNull ImageView nameDown, @NonNull ImageView nameDown2,
      @NonNull LinearLayout stepOneTitle, @NonNull LinearLayout stepThreeTitle,
      @NonNull LinearLayout stepTwoTitle, @NonNull TextView textView1, @NonNull TextView textView2,
      @NonNull TextView textView3) {
    this.rootView = rootView;
    this.addAreaLl = addAreaLl;
    this.addAreaTv = addAreaTv;
    this.addBtn = addBtn;
    this.deviceNameEt = deviceNameEt;
    this.deviceNameLl = deviceNameLl;
    this.icon1 = icon1;
    this.icon2 = icon2;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.nameDown = nameDown;
    this.nameDown2 = nameDown2;
    this.stepOneTitle = stepOneTitle;
    this.stepThreeTitle = stepThreeTitle;
    this.stepTwoTitle = stepTwoTitle;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddSonicThreeBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to calling inflate with a null parent and false, which gives a detached root with
    // no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddSonicThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater returns the layout's own root even when a parent is given;
    // the parent then only supplies layout parameters, and any attaching happens in the next step.
    View root = inflater.inflate(R.layout.activity_add_sonic_three, parent, false);
    if (attachToParent) {
      // Attaches only on request, and requires parent to be non-null in that case, since a null
      // parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddSonicThreeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null from any lookup breaks out of this block, leaving id at the failing id; the return
    // inside is reached only when all eighteen views are found.
    missingId: {
      id = R.id.add_area_ll;
      // The found view is assigned to the declared type, so a view with this id but a class other
      // than RelativeLayout throws ClassCastException instead of breaking out of the block.
      RelativeLayout addAreaLl = ViewBindings.findChildViewById(rootView, id);
      if (addAreaLl == null) {
        break missingId;
      }

      id = R.id.add_area_tv;
      TextView addAreaTv = ViewBindings.findChildViewById(rootView, id);
      if (addAreaTv == null) {
        break missingId;
      }

      id = R.id.add_btn;
      Button addBtn = ViewBindings.findChildViewById(rootView, id);
      if (addBtn == null) {
        break missingId;
      }

      id = R.id.device_name_et;
      EditText deviceNameEt = ViewBindings.findChildViewById(rootView, id);
      if (deviceNameEt == null) {
        break missingId;
      }

      id = R.id.device_name_ll;
      RelativeLayout deviceNameLl = ViewBindings.findChildViewById(rootView, id);
      if (deviceNameLl == null) {
        break missingId;
      }

      id = R.id.icon_1;
      ImageView icon1 = ViewBindings.findChildViewById(rootView, id);
      if (icon1 == null) {
        break missingId;
      }

      id = R.id.icon_2;
      ImageView icon2 = ViewBindings.findChildViewById(rootView, id);
      if (icon2 == null) {
        break missingId;
      }

      id = R.id.imageView_1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.imageView_2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imageView_3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.name_down;
      ImageView nameDown = ViewBindings.findChildViewById(rootView, id);
      if (nameDown == null) {
        break missingId;
      }

      id = R.id.name_down2;
      ImageView nameDown2 = ViewBindings.findChildViewById(rootView, id);
      if (nameDown2 == null) {
        break missingId;
      }

      id = R.id.step_one_title;
      LinearLayout stepOneTitle = ViewBindings.findChildViewById(rootView, id);
      if (stepOneTitle == null) {
        break missingId;
      }

      id = R.id.step_three_title;
      LinearLayout stepThreeTitle = ViewBindings.findChildViewById(rootView, id);
      if (stepThreeTitle == null) {
        break missingId;
      }

      id = R.id.step_two_title;
      LinearLayout stepTwoTitle = ViewBindings.findChildViewById(rootView, id);
      if (stepTwoTitle == null) {
        break missingId;
      }

      id = R.id.textView_1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textView_2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView_3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a tree whose root has another type throws
      // ClassCastException even though every child was found.
      return new ActivityAddSonicThreeBinding((LinearLayout) rootView, addAreaLl, addAreaTv, addBtn,
          deviceNameEt, deviceNameLl, icon1, icon2, imageView1, imageView2, imageView3, nameDown,
          nameDown2, stepOneTitle, stepThreeTitle, stepTwoTitle, textView1, textView2, textView3);
    }
    // Reached only through a break. For example, if the lookups up to icon_2 succeed but
    // imageView_1 is absent, id holds the imageView_1 id, and the exception message ends with that
    // resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
