/*
 * Binds the views of the activity_contact layout to typed final fields. inflate inflates the
 * layout and passes its root to bind, and bind checks each required id in order. bind builds the
 * binding only when every id is found; otherwise it throws a NullPointerException that names the
 * first missing id. The root itself must be a LinearLayout and is stored both as the private root
 * and as aboutLayout.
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

/**
 * Instances exist only through bind, so each public field refers to a view that was present in the
 * tree when bind ran.
 */
public final class ActivityContactBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Same object as the root: bind casts rootView instead of looking up an id for it.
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
     * Typed as NoScrollViewPager, so the view with id view_pager must be that class or a subclass,
     * or the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final NoScrollViewPager viewPager;

    private ActivityContactBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout aboutLayout,
            @NonNull LinearLayout contactLl,
            @NonNull TextView contactTv1, @NonNull TextView contactTv2, @NonNull TextView contactTv3,
            @NonNull ImageView iconImg,
            @NonNull ImageView listLine, @NonNull TextView listTv, @NonNull LinearLayout shopLl,
            @NonNull TextView shopurlTv,
            @NonNull LinearLayout ticketForm, @NonNull ImageView ticketLine, @NonNull LinearLayout ticketList,
            @NonNull LinearLayout ticketTitle, @NonNull TextView ticketTv, @NonNull NoScrollViewPager viewPager) {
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
    public static ActivityContactBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityContactBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Returns the layout's own root; parent, when given, only supplies LayoutParams until the
        // manual addView below.
        View root = inflater.inflate(R.layout.activity_contact, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityContactBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress so the error path can name it after a break.
        int id;
        missingId: {
            // The root cast comes before any lookup, so a root that is not a LinearLayout throws
            // ClassCastException before any missing id is reported.
            LinearLayout aboutLayout = (LinearLayout) rootView;

            // Lookups run in this order, and only the first failure is reported: if both
            // contact_ll and ticket_tv are absent, the message names contact_ll.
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

            // Reached only when all fifteen lookups have succeeded; rootView is passed as the
            // root, and aboutLayout is the same object.
            return new ActivityContactBinding((LinearLayout) rootView, aboutLayout, contactLl, contactTv1, contactTv2,
                    contactTv3, iconImg, listLine, listTv, shopLl, shopurlTv, ticketForm, ticketLine, ticketList,
                    ticketTitle, ticketTv, viewPager);
        }
        // Reached only through a break; getResourceName gives package:id/entry form, for example
        // "<package>:id/view_pager" when the pager is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
