/*
 * Binds the activity_setting_vol layout, whose LinearLayout root holds two Buttons, four
 * TextViews, two SeekBars and an included title block. The inflate overloads create the tree and
 * hand it to bind. bind fetches the views by id and, unlike a purely trailing step, wraps the
 * title view with DetailTitleBinding partway through the lookups. The binding is constructed only
 * after all nine lookups succeed; otherwise bind throws, naming the first absent id.
 */
package cn.sylato.UBell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.sylato.UBell.R;
import cn.sylato.ubox.databinding.DetailTitleBinding;

public final class ActivitySettingVolBinding implements ViewBinding {
    /**
     * Root of the inflated layout; bind casts its argument to LinearLayout, so any other root type
     * fails with a ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button defaultBtn;

    @NonNull
    public final Button okBtn;

    @NonNull
    public final TextView textView1;

    @NonNull
    public final TextView textView2;

    /**
     * Nested binding for the included title block, built inside bind from the view found under the
     * ti id.
     */
    @NonNull
    public final DetailTitleBinding ti;

    /**
     * The seek bars and text views are bound in the pairs volAoSeek/volAoTv and volIoSeek/volIoTv,
     * following the alphabetical order of their ids.
     */
    @NonNull
    public final SeekBar volAoSeek;

    @NonNull
    public final TextView volAoTv;

    @NonNull
    public final SeekBar volIoSeek;

    @NonNull
    public final TextView volIoTv;

    private ActivitySettingVolBinding(@NonNull LinearLayout rootView, @NonNull Button defaultBtn,
            @NonNull Button okBtn, @NonNull TextView textView1, @NonNull TextView textView2,
            @NonNull DetailTitleBinding ti, @NonNull SeekBar volAoSeek, @NonNull TextView volAoTv,
            @NonNull SeekBar volIoSeek, @NonNull TextView volIoTv) {
        this.rootView = rootView;
        this.defaultBtn = defaultBtn;
        this.okBtn = okBtn;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.ti = ti;
        this.volAoSeek = volAoSeek;
        this.volAoTv = volAoTv;
        this.volIoSeek = volIoSeek;
        this.volIoTv = volIoTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySettingVolBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation never attaches by itself; parent, if given, only supplies layout params. The
     * explicit addView runs only when attachToParent is true, and then parent must not be null.
     */
    @NonNull
    public static ActivitySettingVolBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_setting_vol, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySettingVolBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup first stores its id, so a break from any null check leaves id naming the
        // view that was not found.
        missingId: {
            id = R.id.default_btn;
            Button defaultBtn = ViewBindings.findChildViewById(rootView, id);
            if (defaultBtn == null) {
                break missingId;
            }

            id = R.id.ok_btn;
            Button okBtn = ViewBindings.findChildViewById(rootView, id);
            if (okBtn == null) {
                break missingId;
            }

            // The id textView_1 appears as the camel-case field textView1; the same mapping turns
            // textView_2 into textView2.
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

            id = R.id.ti;
            View ti = ViewBindings.findChildViewById(rootView, id);
            if (ti == null) {
                break missingId;
            }
            // The title binding is created before the four volume lookups that follow. If one of
            // those views is missing, this binding is built and then dropped when the exception is
            // thrown.
            DetailTitleBinding binding_ti = DetailTitleBinding.bind(ti);

            id = R.id.vol_ao_seek;
            SeekBar volAoSeek = ViewBindings.findChildViewById(rootView, id);
            if (volAoSeek == null) {
                break missingId;
            }

            id = R.id.vol_ao_tv;
            TextView volAoTv = ViewBindings.findChildViewById(rootView, id);
            if (volAoTv == null) {
                break missingId;
            }

            id = R.id.vol_io_seek;
            SeekBar volIoSeek = ViewBindings.findChildViewById(rootView, id);
            if (volIoSeek == null) {
                break missingId;
            }

            id = R.id.vol_io_tv;
            TextView volIoTv = ViewBindings.findChildViewById(rootView, id);
            if (volIoTv == null) {
                break missingId;
            }

            // The constructor's parameter order puts ti between textView2 and volAoSeek, so
            // arguments must be passed in exactly this sequence.
            return new ActivitySettingVolBinding((LinearLayout) rootView, defaultBtn, okBtn,
                    textView1, textView2, binding_ti, volAoSeek, volAoTv, volIoSeek, volIoTv);
        }
        // If vol_io_tv were missing, id would still hold that id after the eight earlier lookups,
        // and its resource name would go into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
