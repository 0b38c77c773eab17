/*
 * Holds typed references to the views of the email registration layout and to a
 * RegisterEmailViewModel. It also offers static factories that either inflate that layout or
 * attach to a view already inflated from it. Each factory without a component argument passes
 * DataBindingUtil's default component to its deprecated twin. That twin gives the layout id to
 * ViewDataBinding, which builds the concrete binding. setViewModel is abstract, so a subclass does
 * the view updates and this type only stores what it receives.
 */
package cn.sylato.ubox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.sylato.UBell.R;
import cn.sylato.mv.ui.register.RegisterEmailViewModel;

public abstract class ActivityMvRegisteEmilBinding extends ViewDataBinding {

    @NonNull
    public final ImageView backBtn;

    @NonNull
    public final ImageView codeImg;

    @NonNull
    public final ConstraintLayout constraintLayout;

    @NonNull
    public final ImageView eyeImg;

    @NonNull
    public final ImageView eyeImgConfirm;

    @NonNull
    public final ImageView gifView;

    @NonNull
    public final RelativeLayout loginPwd2Rl;

    @NonNull
    public final RelativeLayout loginPwdRl;

    @NonNull
    public final ImageView logo;

    @NonNull
    public final TextView refreshTv;

    @NonNull
    public final EditText regPasswordEdit;

    @NonNull
    public final EditText regRepeatPasswordEdit;

    @NonNull
    public final EditText regValidateEdit;

    @NonNull
    public final Button registerBtn;

    @NonNull
    public final TextView textView5;

    /**
     * Value returned by getViewModel; it stays null until setViewModel has run.
     */
    @Bindable
    protected RegisterEmailViewModel mViewModel;

    /**
     * Stores views that the subclass has already located; _localFieldCount tells ViewDataBinding
     * how many observable listener slots to reserve, one per field the subclass watches.
     */
    protected ActivityMvRegisteEmilBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView backBtn, ImageView codeImg, ConstraintLayout constraintLayout, ImageView eyeImg,
        ImageView eyeImgConfirm, ImageView gifView, RelativeLayout loginPwd2Rl,
        RelativeLayout loginPwdRl, ImageView logo, TextView refreshTv, EditText regPasswordEdit,
        EditText regRepeatPasswordEdit, EditText regValidateEdit, Button registerBtn,
        TextView textView5) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backBtn = backBtn;
        this.codeImg = codeImg;
        this.constraintLayout = constraintLayout;
        this.eyeImg = eyeImg;
        this.eyeImgConfirm = eyeImgConfirm;
        this.gifView = gifView;
        this.loginPwd2Rl = loginPwd2Rl;
        this.loginPwdRl = loginPwdRl;
        this.logo = logo;
        this.refreshTv = refreshTv;
        this.regPasswordEdit = regPasswordEdit;
        this.regRepeatPasswordEdit = regRepeatPasswordEdit;
        this.regValidateEdit = regValidateEdit;
        this.registerBtn = registerBtn;
        this.textView5 = textView5;
    }

    public abstract void setViewModel(@Nullable RegisterEmailViewModel viewModel);

    @Nullable
    public RegisterEmailViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * root may be null, and then nothing is attached whatever attachToRoot says; with a root and
     * attachToRoot true, the inflated hierarchy is added to it.
     */
    @NonNull
    public static ActivityMvRegisteEmilBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Hands the layout id and the given component to ViewDataBinding, which inflates the layout
     * and returns the matching binding; the other inflate overloads end here or in its parentless
     * twin below.
     */
    @NonNull
    @Deprecated
    public static ActivityMvRegisteEmilBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_mv_register_emil, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent ViewGroup, so the result is detached and the root element's layout
     * params are not resolved against any container.
     */
    @NonNull
    public static ActivityMvRegisteEmilBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityMvRegisteEmilBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_mv_register_emil, null, false, component);
    }

    /**
     * The view must come from the activity_mv_register_emil layout, because the two-argument form
     * looks up the binding by that layout id and casts the result to this type.
     */
    public static ActivityMvRegisteEmilBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityMvRegisteEmilBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityMvRegisteEmilBinding)bind(component, view, R.layout.activity_mv_register_emil);
    }
}
