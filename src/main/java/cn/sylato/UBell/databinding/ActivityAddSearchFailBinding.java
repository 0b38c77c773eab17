/*
 * Wraps the activity_add_search_fail layout in a typed object. The inflate methods build the view
 * tree from that resource and pass its root to bind. bind finds twenty child views by id and hands
 * them, with the root, to the private constructor. Lookups run once, inside bind, so reading a
 * field later costs nothing. A layout that lacks any of the listed ids fails at bind time with an
 * exception naming that id, rather than leaving a field null.
 */
package cn.sylato.UBell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.sylato.UBell.R;

import com.cunoraz.gifview.library.GifView;

/**
 * Ties one inflated tree to final typed references. Instances come only from bind, so every field
 * was checked for null before the constructor ran.
 */
public final class ActivityAddSearchFailBinding implements ViewBinding {
    /**
     * Top of the tree, cast from the view passed to bind and returned by getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnChat;

    @NonNull
    public final Button btnChat2;

    @NonNull
    public final LinearLayout btnLl;

    @NonNull
    public final Button btnNo;

    @NonNull
    public final Button btnOK;

    @NonNull
    public final Button btnOK2;

    @NonNull
    public final Button btnYes;

    @NonNull
    public final Button btnapn;

    @NonNull
    public final LinearLayout chatLl;

    @NonNull
    public final LinearLayout chatLl2;

    @NonNull
    public final TextView contentText;

    @NonNull
    public final GifView imageLedStatus;

    @NonNull
    public final LinearLayout simLl;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView tvKefu;

    @NonNull
    public final ImageView wifiImg;

    @NonNull
    public final LinearLayout wifiLl;

    @NonNull
    public final TextView wifiPwdTv;

    @NonNull
    public final TextView wifiText;

    @NonNull
    public final TextView wifiTv;

    /**
     * Private so that only bind, after all its null checks, can build an instance. Arguments are
     * stored unchanged, in the same order as the fields.
     */
    private ActivityAddSearchFailBinding(@NonNull final LinearLayout rootView,
            @NonNull final Button btnChat, @NonNull final Button btnChat2,
            @NonNull final LinearLayout btnLl, @NonNull final Button btnNo,
            @NonNull final Button btnOK, @NonNull final Button btnOK2, @NonNull final Button btnYes,
            @NonNull final Button btnapn, @NonNull final LinearLayout chatLl,
            @NonNull final LinearLayout chatLl2, @NonNull final TextView contentText,
            @NonNull final GifView imageLedStatus, @NonNull final LinearLayout simLl,
            @NonNull final TextView titleText, @NonNull final TextView tvKefu,
            @NonNull final ImageView wifiImg, @NonNull final LinearLayout wifiLl,
            @NonNull final TextView wifiPwdTv, @NonNull final TextView wifiText,
            @NonNull final TextView wifiTv) {
        this.rootView = rootView;
        this.btnChat = btnChat;
        this.btnChat2 = btnChat2;
        this.btnLl = btnLl;
        this.btnNo = btnNo;
        this.btnOK = btnOK;
        this.btnOK2 = btnOK2;
        this.btnYes = btnYes;
        this.btnapn = btnapn;
        this.chatLl = chatLl;
        this.chatLl2 = chatLl2;
        this.contentText = contentText;
        this.imageLedStatus = imageLedStatus;
        this.simLl = simLl;
        this.titleText = titleText;
        this.tvKefu = tvKefu;
        this.wifiImg = wifiImg;
        this.wifiLl = wifiLl;
        this.wifiPwdTv = wifiPwdTv;
        this.wifiText = wifiText;
        this.wifiTv = wifiTv;
    }

    /**
     * Narrows the ViewBinding return type from View to LinearLayout, so callers can use layout
     * methods on the root without casting.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Uses no parent and no attaching. With a null parent, the layout_ attributes on the layout's
     * top element have nothing to be resolved against, so prefer the three-argument form when the
     * result goes into a known container.
     */
    @NonNull
    public static ActivityAddSearchFailBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAddSearchFailBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // Passing parent with attachToRoot false still lets the inflater build layout params that
        // suit parent. It also keeps the returned view as this layout's root, because with true
        // the inflater would return parent instead.
        final View root = inflater.inflate(R.layout.activity_add_search_fail, parent, false);
        // A true attachToParent requires a non-null parent; with parent null, addView throws
        // NullPointerException here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Searches for each child in a fixed order and returns a binding only if all are found. The
     * labelled block lets any failed lookup jump straight past the constructor call to the error
     * path.
     */
    @NonNull
    public static ActivityAddSearchFailBinding bind(@NonNull final View rootView) {
        // Each lookup records its id so the first missing view can be reported.
        int id;
        missingId: {
            // id is set before each lookup, so after a break it names the view that was missing.
            // For example, if btnChat is found but btnChat2 is not, the block exits with id equal
            // to R.id.btnChat2, and the remaining eighteen lookups never run.
            id = R.id.btnChat;
            final Button btnChat = ViewBindings.findChildViewById(rootView, id);
            if (btnChat == null) {
                break missingId;
            }

            id = R.id.btnChat2;
            final Button btnChat2 = ViewBindings.findChildViewById(rootView, id);
            if (btnChat2 == null) {
                break missingId;
            }

            id = R.id.btnLl;
            final LinearLayout btnLl = ViewBindings.findChildViewById(rootView, id);
            if (btnLl == null) {
                break missingId;
            }

            id = R.id.btnNo;
            final Button btnNo = ViewBindings.findChildViewById(rootView, id);
            if (btnNo == null) {
                break missingId;
            }

            id = R.id.btnOK;
            final Button btnOK = ViewBindings.findChildViewById(rootView, id);
            if (btnOK == null) {
                break missingId;
            }

            id = R.id.btnOK2;
            final Button btnOK2 = ViewBindings.findChildViewById(rootView, id);
            if (btnOK2 == null) {
                break missingId;
            }

            id = R.id.btnYes;
            final Button btnYes = ViewBindings.findChildViewById(rootView, id);
            if (btnYes == null) {
                break missingId;
            }

            id = R.id.btnapn;
            final Button btnapn = ViewBindings.findChildViewById(rootView, id);
            if (btnapn == null) {
                break missingId;
            }

            id = R.id.chatLl;
            final LinearLayout chatLl = ViewBindings.findChildViewById(rootView, id);
            if (chatLl == null) {
                break missingId;
            }

            id = R.id.chatLl2;
            final LinearLayout chatLl2 = ViewBindings.findChildViewById(rootView, id);
            if (chatLl2 == null) {
                break missingId;
            }

            id = R.id.content_text;
            final TextView contentText = ViewBindings.findChildViewById(rootView, id);
            if (contentText == null) {
                break missingId;
            }

            id = R.id.image_led_status;
            // The lookup's generic result takes the variable's type. A view of another class at
            // this id throws ClassCastException at this assignment instead of reaching the
            // missing-view path.
            final GifView imageLedStatus = ViewBindings.findChildViewById(rootView, id);
            if (imageLedStatus == null) {
                break missingId;
            }

            id = R.id.sim_ll;
            final LinearLayout simLl = ViewBindings.findChildViewById(rootView, id);
            if (simLl == null) {
                break missingId;
            }

            id = R.id.title_text;
            final TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.tv_kefu;
            final TextView tvKefu = ViewBindings.findChildViewById(rootView, id);
            if (tvKefu == null) {
                break missingId;
            }

            id = R.id.wifi_img;
            final ImageView wifiImg = ViewBindings.findChildViewById(rootView, id);
            if (wifiImg == null) {
                break missingId;
            }

            id = R.id.wifi_ll;
            final LinearLayout wifiLl = ViewBindings.findChildViewById(rootView, id);
            if (wifiLl == null) {
                break missingId;
            }

            id = R.id.wifi_pwd_tv;
            final TextView wifiPwdTv = ViewBindings.findChildViewById(rootView, id);
            if (wifiPwdTv == null) {
                break missingId;
            }

            id = R.id.wifi_text;
            final TextView wifiText = ViewBindings.findChildViewById(rootView, id);
            if (wifiText == null) {
                break missingId;
            }

            id = R.id.wifi_tv;
            final TextView wifiTv = ViewBindings.findChildViewById(rootView, id);
            if (wifiTv == null) {
                break missingId;
            }

            // Reached only when all twenty lookups succeeded. The cast requires the layout's top
            // element to be a LinearLayout and throws ClassCastException otherwise.
            return new ActivityAddSearchFailBinding((LinearLayout) rootView, btnChat, btnChat2,
                    btnLl, btnNo, btnOK, btnOK2, btnYes, btnapn, chatLl, chatLl2, contentText,
                    imageLedStatus, simLl, titleText, tvKefu, wifiImg, wifiLl, wifiPwdTv, wifiText,
                    wifiTv);
        }
        // getResourceName turns the numeric id into its full resource name of the form
        // package:id/entry. In the example above, it ends in id/btnChat2, so the message points at
        // the layout entry rather than a bare integer.
        final String missingId = rootView.getResources().getResourceName(id);
        // Thrown instead of returning null, so callers of bind and inflate never receive a binding
        // with an absent view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
