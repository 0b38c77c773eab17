/*
 * Holds typed references to the views of the password registration layout and to a
 * RegisterPasswordViewModel. It also offers static factories that inflate the
 * activity_mv_register_password layout or bind to a view already inflated from it. Each factory
 * without a component argument passes DataBindingUtil's default component to its deprecated form.
 * That form gives the layout id to ViewDataBinding, which builds the concrete binding.
 * setViewModel is abstract, so a subclass does the view updates and this type only stores what it
 * receives.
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
import cn.sylato.mv.ui.register.RegisterPasswordViewModel;

public abstract class ActivityMvRegistePasswordBinding extends ViewDataBinding {

    @NonNull
    public final ImageView backBtn;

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
    public final TextView pwdTip;

    @NonNull
    public final EditText regPasswordEdit;

    @NonNull
    public final EditText regRepeatPasswordEdit;

    @NonNull
    public final Button registerBtn;

    /**
     * Value returned by getViewModel; null until setViewModel has been called.
     */
    @Bindable
    protected RegisterPasswordViewModel mViewModel;

    /**
     * Stores the views a subclass has located; _localFieldCount reserves that many observable
     * listener slots in ViewDataBinding.
     */
    protected ActivityMvRegistePasswordBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ImageView backBtn, ConstraintLayout constraintLayout,
        ImageView eyeImg, ImageView eyeImgConfirm, ImageView gifView, RelativeLayout loginPwd2Rl,
        RelativeLayout loginPwdRl, ImageView logo, TextView pwdTip, EditText regPasswordEdit,
        EditText regRepeatPasswordEdit, Button registerBtn) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backBtn = backBtn;
        this.constraintLayout = constraintLayout;
        this.eyeImg = eyeImg;
        this.eyeImgConfirm = eyeImgConfirm;
        this.gifView = gifView;
        this.loginPwd2Rl = loginPwd2Rl;
        this.loginPwdRl = loginPwdRl;
        this.logo = logo;
        this.pwdTip = pwdTip;
        this.regPasswordEdit = regPasswordEdit;
        this.regRepeatPasswordEdit = regRepeatPasswordEdit;
        this.registerBtn = registerBtn;
    }

    public abstract void setViewModel(@Nullable RegisterPasswordViewModel viewModel);

    @Nullable
    public RegisterPasswordViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * root may be null, and then nothing is attached; attachToRoot only takes effect when a root
     * is given.
     */
    @NonNull
    public static ActivityMvRegistePasswordBinding inflate(@NonNull LayoutInflater inflater,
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
    public static ActivityMvRegistePasswordBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_mv_register_password, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent ViewGroup, so the hierarchy comes back detached and its root's
     * layout params are not resolved against any container.
     */
    @NonNull
    public static ActivityMvRegistePasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityMvRegistePasswordBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_mv_register_password, null, false, component);
    }

    /**
     * The view must come from the activity_mv_register_password layout, because the binding is
     * looked up by that layout id and then cast to this type.
     */
    public static ActivityMvRegistePasswordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityMvRegistePasswordBinding bind(@NonNull View view,
        @Nullable Object component) {
        return (ActivityMvRegistePasswordBinding)bind(component, view, R.layout.activity_mv_register_password);
    }
}
