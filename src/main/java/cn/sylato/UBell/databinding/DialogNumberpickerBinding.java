/*
 * Gives typed access to the views of the dialog_numberpicker layout: a LinearLayout root, one
 * Button and four NumberPicker widgets from the com.shawnlin.numberpicker library, named for start
 * and end hour and minute. inflate creates the view tree and passes its root to bind. bind finds
 * all five children by id and only then builds the binding, so every public field is non-null once
 * an instance exists.
 */
package cn.sylato.UBell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.sylato.UBell.R;

import com.shawnlin.numberpicker.NumberPicker;

public final class DialogNumberpickerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnOk;

    @NonNull
    public final NumberPicker numberPickerEndHour;

    @NonNull
    public final NumberPicker numberPickerEndMin;

    @NonNull
    public final NumberPicker numberPickerStartHour;

    @NonNull
    public final NumberPicker numberPickerStartMin;

    private DialogNumberpickerBinding(@NonNull LinearLayout rootView, @NonNull Button btnOk,
            @NonNull NumberPicker numberPickerEndHour,
            @NonNull NumberPicker numberPickerEndMin,
            @NonNull NumberPicker numberPickerStartHour,
            @NonNull NumberPicker numberPickerStartMin) {
        this.rootView = rootView;
        this.btnOk = btnOk;
        this.numberPickerEndHour = numberPickerEndHour;
        this.numberPickerEndMin = numberPickerEndMin;
        this.numberPickerStartHour = numberPickerStartHour;
        this.numberPickerStartMin = numberPickerStartMin;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogNumberpickerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogNumberpickerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is handed to the inflater only for layout params. With attachToRoot false the
        // returned view is this layout's root, which bind requires, and adding to parent is left
        // to the next step.
        View root = inflater.inflate(R.layout.dialog_numberpicker, parent, false);
        // A true attachToParent with a null parent throws at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogNumberpickerBinding bind(@NonNull View rootView) {
        // Looks up each required view; id keeps the first one that is missing.
        int id;
        // Lookups go in the order of the constructor's parameters, and when several views are
        // absent only the first is reported. For example, a missing btn_ok hides a missing
        // number_picker_end_hour, because the break comes before the second lookup.
        missingId: {
            id = R.id.btn_ok;
            Button btnOk = ViewBindings.findChildViewById(rootView, id);
            if (btnOk == null) {
                break missingId;
            }

            id = R.id.number_picker_end_hour;
            // findChildViewById is generic, so the NumberPicker type is inferred from the
            // variable. A view with this id of another type fails with ClassCastException here
            // rather than at the null check.
            NumberPicker numberPickerEndHour = ViewBindings.findChildViewById(rootView, id);
            if (numberPickerEndHour == null) {
                break missingId;
            }

            id = R.id.number_picker_end_min;
            NumberPicker numberPickerEndMin = ViewBindings.findChildViewById(rootView, id);
            if (numberPickerEndMin == null) {
                break missingId;
            }

            id = R.id.number_picker_start_hour;
            NumberPicker numberPickerStartHour = ViewBindings.findChildViewById(rootView, id);
            if (numberPickerStartHour == null) {
                break missingId;
            }

            id = R.id.number_picker_start_min;
            NumberPicker numberPickerStartMin = ViewBindings.findChildViewById(rootView, id);
            if (numberPickerStartMin == null) {
                break missingId;
            }

            // rootView must be a LinearLayout, or this cast throws.
            return new DialogNumberpickerBinding((LinearLayout) rootView, btnOk,
                    numberPickerEndHour, numberPickerEndMin, numberPickerStartHour,
                    numberPickerStartMin);
        }
        // Reached only via a break, with id still holding the view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
