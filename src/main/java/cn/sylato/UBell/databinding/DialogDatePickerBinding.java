/*
 * Binds the dialog_date_picker layout, a LinearLayout root holding two TextViews and a DatePicker.
 * inflate builds the tree and passes it to bind, which looks up the three views by id in a fixed
 * order and throws a NullPointerException naming the first one missing.
 */
package cn.sylato.UBell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.sylato.UBell.R;

public final class DialogDatePickerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView cancelBtn;

    /**
     * Typed as DatePicker, so the generic lookup in bind returns that type directly; a view with
     * this id of another type would fail with ClassCastException at that assignment in bind.
     */
    @NonNull
    public final DatePicker datepicker;

    @NonNull
    public final TextView okBtn;

    private DialogDatePickerBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelBtn,
                                    @NonNull DatePicker datepicker, @NonNull TextView okBtn) {
        this.rootView = rootView;
        this.cancelBtn = cancelBtn;
        this.datepicker = datepicker;
        this.okBtn = okBtn;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogDatePickerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogDatePickerBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // false here defers attaching to the addView call below; parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_date_picker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogDatePickerBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the id of the lookup in progress, so a break leaves it naming the
        // missing view. If cancel_btn and ok_btn were both absent, only cancel_btn would be
        // reported.
        missingId: {
            id = R.id.cancel_btn;
            TextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
            if (cancelBtn == null) {
                break missingId;
            }

            id = R.id.datepicker;
            DatePicker datepicker = ViewBindings.findChildViewById(rootView, id);
            if (datepicker == null) {
                break missingId;
            }

            id = R.id.ok_btn;
            TextView okBtn = ViewBindings.findChildViewById(rootView, id);
            if (okBtn == null) {
                break missingId;
            }

            return new DialogDatePickerBinding((LinearLayout) rootView, cancelBtn, datepicker,
                    okBtn);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
