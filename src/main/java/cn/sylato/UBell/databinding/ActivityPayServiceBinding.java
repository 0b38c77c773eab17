/*
 * Binds the activity_pay_service layout to sixteen public fields: six linear layouts, six text
 * views, three image views and a NoScrollViewPager. inflate builds the layout and hands its root
 * to bind, and bind can also be called on a root inflated elsewhere. bind looks up each required
 * view below the root in a fixed order and stops at the first one that is absent, reporting its id
 * in a NullPointerException. The root LinearLayout is kept twice: as the private rootView returned
 * by getRoot and as the public aboutLayout.
 */
package cn.sylato.UBell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.sylato.UBell.R;
import cn.sylato.widget.NoScrollViewPager;

public final class ActivityPayServiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as rootView. It is exposed as a public field, while rootView is
   * reached only through getRoot.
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

  @NonNull
  public final ImageView iconImg;

  @NonNull
  public final ImageView listLine;

  @NonNull
  public final TextView listTv;

  @NonNull
  public final LinearLayout shopLl;

  @NonNull
  public final TextView shopurlTv;

  @NonNull
  public final LinearLayout ticketForm;

  @NonNull
  public final ImageView ticketLine;

  @NonNull
  public final LinearLayout ticketList;

  @NonNull
  public final LinearLayout ticketTitle;

  @NonNull
  public final TextView ticketTv;

  /**
   * Because the field is typed as NoScrollViewPager, the view_pager view in the layout must be
   * that class or a subclass. Otherwise the assignment from findChildViewById in bind throws a
   * ClassCastException.
   */
  @NonNull
  public final NoScrollViewPager viewPager;

  /**
   * Receives only views that bind has already checked as non-null. Private access keeps other code
   * from building a binding with missing views.
   */
  private ActivityPayServiceBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout aboutLayout, @NonNull LinearLayout contactLl,
      @NonNull TextView contactTv1, @NonNull TextView contactTv2, @NonNull TextView contactTv3,
      @NonNull ImageView iconImg, @NonNull ImageView listLine, @NonNull TextView listTv,
      @NonNull LinearLayout shopLl, @NonNull TextView shopurlTv, @NonNull LinearLayout ticketForm,
      @NonNull ImageView ticketLine, @NonNull LinearLayout ticketList,
      @NonNull LinearLayout ticketTitle, @NonNull TextView ticketTv,
      @NonNull NoScrollViewPager viewPager) {
    this.rootView = rootView;
    this.aboutLayout = aboutLayout;
    this.contactLl = contactLl;
    this.contactTv1 = contactTv1;
    this.contactTv2 = contactTv2;
    this.contactTv3 = contactTv3;
    this.iconImg = iconImg;
    this.listLine = listLine;
    this.listTv = listTv;
    this.shopLl = shopLl;
    this.shopurlTv = shopurlTv;
    this.ticketForm = ticketForm;
    this.ticketLine = ticketLine;
    this.ticketList = ticketList;
    this.ticketTitle = ticketTitle;
    this.ticketTv = ticketTv;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPayServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from its layout_ attributes at inflation
    // time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root, while attaching by hand
    // keeps the returned view the layout root rather than the parent. If attachToParent is true
    // and parent is null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_pay_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPayServiceBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      // The root is bound by cast rather than by lookup, because findChildViewById searches only
      // below the root. A root that is not a LinearLayout throws a ClassCastException here, before
      // any lookup runs.
      LinearLayout aboutLayout = (LinearLayout) rootView;

      // The lookups run in a fixed order, so when several views are absent the message names the
      // first one: contact_ll before contact_tv_1, and so on down to view_pager.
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

      id = R.id.icon_img;
      ImageView iconImg = ViewBindings.findChildViewById(rootView, id);
      if (iconImg == null) {
        break missingId;
      }

      id = R.id.list_line;
      ImageView listLine = ViewBindings.findChildViewById(rootView, id);
      if (listLine == null) {
        break missingId;
      }

      id = R.id.list_tv;
      TextView listTv = ViewBindings.findChildViewById(rootView, id);
      if (listTv == null) {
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

      id = R.id.ticket_form;
      LinearLayout ticketForm = ViewBindings.findChildViewById(rootView, id);
      if (ticketForm == null) {
        break missingId;
      }

      id = R.id.ticket_line;
      ImageView ticketLine = ViewBindings.findChildViewById(rootView, id);
      if (ticketLine == null) {
        break missingId;
      }

      id = R.id.ticket_list;
      LinearLayout ticketList = ViewBindings.findChildViewById(rootView, id);
      if (ticketList == null) {
        break missingId;
      }

      id = R.id.ticket_title;
      LinearLayout ticketTitle = ViewBindings.findChildViewById(rootView, id);
      if (ticketTitle == null) {
        break missingId;
      }

      id = R.id.ticket_tv;
      TextView ticketTv = ViewBindings.findChildViewById(rootView, id);
      if (ticketTv == null) {
        break missingId;
      }

      id = R.id.view_pager;
      NoScrollViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityPayServiceBinding((LinearLayout) rootView, aboutLayout, contactLl,
          contactTv1, contactTv2, contactTv3, iconImg, listLine, listTv, shopLl, shopurlTv,
          ticketForm, ticketLine, ticketList, ticketTitle, ticketTv, viewPager);
    }
    // Reached only through a break. At that point id holds the failed lookup's resource id, which
    // getResourceName turns into a package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
