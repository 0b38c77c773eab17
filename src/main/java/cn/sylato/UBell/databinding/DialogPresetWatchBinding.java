/*
 * Gives typed access to the views of the dialog_preset_watch layout: a LinearLayout root with four
 * TextViews and two ImageViews. bind finds each child by id under the root and returns a binding
 * whose fields are all non-null, or throws for the first id it cannot find. Both inflate overloads
 * end in bind.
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

public final class DialogPresetWatchBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView cancelBtn;

    @NonNull
    public final TextView okBtn;

    @NonNull
    public final TextView presetWatchSetting;

    @NonNull
    public final ImageView separator;

    @NonNull
    public final TextView textTitle;

    @NonNull
    public final ImageView watchImg;

    private DialogPresetWatchBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelBtn,
            @NonNull TextView okBtn, @NonNull TextView presetWatchSetting,
            @NonNull ImageView separator, @NonNull TextView textTitle,
            @NonNull ImageView watchImg) {
        this.rootView = rootView;
        this.cancelBtn = cancelBtn;
        this.okBtn = okBtn;
        this.presetWatchSetting = presetWatchSetting;
        this.separator = separator;
        this.textTitle = textTitle;
        this.watchImg = watchImg;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPresetWatchBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent means no layout params are built for the root from its XML.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPresetWatchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Returning the layout root, not parent, depends on attachToRoot staying false, so bind
        // receives the view it searches under.
        View root = inflater.inflate(R.layout.dialog_preset_watch, parent, false);
        // Requires parent to be non-null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPresetWatchBinding bind(@NonNull View rootView) {
        // Looks up each required view; id keeps the first one that is missing.
        int id;
        // The first null result ends the search. If preset_watch_setting is missing, id holds
        // R.id.preset_watch_setting, and separator, text_title and watch_img are not looked up.
        missingId: {
            id = R.id.cancel_btn;
            TextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
            if (cancelBtn == null) {
                break missingId;
            }

            id = R.id.ok_btn;
            TextView okBtn = ViewBindings.findChildViewById(rootView, id);
            if (okBtn == null) {
                break missingId;
            }

            id = R.id.preset_watch_setting;
            TextView presetWatchSetting = ViewBindings.findChildViewById(rootView, id);
            if (presetWatchSetting == null) {
                break missingId;
            }

            id = R.id.separator;
            ImageView separator = ViewBindings.findChildViewById(rootView, id);
            if (separator == null) {
                break missingId;
            }

            // text_title and separator are ids also used by other dialogs, but the lookup only
            // searches below rootView, so it cannot pick up another layout's view.
            id = R.id.text_title;
            TextView textTitle = ViewBindings.findChildViewById(rootView, id);
            if (textTitle == null) {
                break missingId;
            }

            id = R.id.watch_img;
            ImageView watchImg = ViewBindings.findChildViewById(rootView, id);
            if (watchImg == null) {
                break missingId;
            }

            // rootView must be a LinearLayout; otherwise this cast throws ClassCastException after
            // every lookup has passed.
            return new DialogPresetWatchBinding((LinearLayout) rootView, cancelBtn, okBtn,
                    presetWatchSetting, separator, textTitle, watchImg);
        }
        // getResourceName converts the numeric id to its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
