/*
 * Binds the activity_add_search_more layout the same way as the other bindings here. inflate
 * creates the tree, bind finds eleven child views by id in declaration order, and the private
 * constructor stores them with the LinearLayout root. Any id absent from the layout makes bind
 * throw with that id's resource name, so every public field of a returned binding refers to a real
 * view.
 */
package cn.sylato.UBell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.sylato.UBell.R;

/**
 * Its field names are a subset of those in ActivityAddSearchFailBinding. The two classes are still
 * not interchangeable, because each inflates and searches its own layout resource.
 */
public final class ActivityAddSearchMoreBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnChat;

    @NonNull
    public final Button btnChat2;

    @NonNull
    public final Button btnNo;

    @NonNull
    public final Button btnOK2;

    @NonNull
    public final Button btnapn;

    @NonNull
    public final LinearLayout chatLl;

    @NonNull
    public final LinearLayout chatLl2;

    @NonNull
    public final TextView contentText;

    @NonNull
    public final LinearLayout simLl;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final LinearLayout wifiLl;

    /**
     * Private, so instances exist only after bind has found all eleven views.
     */
    private ActivityAddSearchMoreBinding(@NonNull final LinearLayout rootView,
            @NonNull final Button btnChat, @NonNull final Button btnChat2,
            @NonNull final Button btnNo, @NonNull final Button btnOK2, @NonNull final Button btnapn,
            @NonNull final LinearLayout chatLl, @NonNull final LinearLayout chatLl2,
            @NonNull final TextView contentText, @NonNull final LinearLayout simLl,
            @NonNull final TextView titleText, @NonNull final LinearLayout wifiLl) {
        this.rootView = rootView;
        this.btnChat = btnChat;
        this.btnChat2 = btnChat2;
        this.btnNo = btnNo;
        this.btnOK2 = btnOK2;
        this.btnapn = btnapn;
        this.chatLl = chatLl;
        this.chatLl2 = chatLl2;
        this.contentText = contentText;
        this.simLl = simLl;
        this.titleText = titleText;
        this.wifiLl = wifiLl;
    }

    /**
     * Covariant override: the root is exposed as a LinearLayout rather than a plain View.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAddSearchMoreBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent supplies layout params while attachToRoot stays false, so the inflater returns this
     * layout's root; attaching is then done by hand when requested.
     */
    @NonNull
    public static ActivityAddSearchMoreBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        final View root = inflater.inflate(R.layout.activity_add_search_more, parent, false);
        // attachToParent set to true with a null parent makes addView throw NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each failed lookup breaks out of the labelled block with id still naming that view, which
     * skips the constructor and reaches the throw.
     */
    @NonNull
    public static ActivityAddSearchMoreBinding bind(@NonNull final View rootView) {
        // Each lookup records its id so the first missing view can be reported.
        int id;
        missingId: {
            // The order here decides which id is reported when several are missing. For example,
            // with both btnNo and wifi_ll absent, the error names btnNo, because wifi_ll is never
            // searched.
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

            id = R.id.btnNo;
            final Button btnNo = ViewBindings.findChildViewById(rootView, id);
            if (btnNo == null) {
                break missingId;
            }

            id = R.id.btnOK2;
            final Button btnOK2 = ViewBindings.findChildViewById(rootView, id);
            if (btnOK2 == null) {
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

            id = R.id.wifi_ll;
            final LinearLayout wifiLl = ViewBindings.findChildViewById(rootView, id);
            if (wifiLl == null) {
                break missingId;
            }

            // Runs only when all eleven lookups returned views; the cast throws ClassCastException
            // if the layout's top element is not a LinearLayout.
            return new ActivityAddSearchMoreBinding((LinearLayout) rootView, btnChat, btnChat2,
                    btnNo, btnOK2, btnapn, chatLl, chatLl2, contentText, simLl, titleText, wifiLl);
        }
        // Uses the root's resources to turn the stored id into its package:id/entry name for the
        // message.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
