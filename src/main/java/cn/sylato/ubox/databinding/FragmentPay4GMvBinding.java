/*
 * Abstract binding for the pay_layout_4g layout. It holds final references to the layout's views
 * and the bindable view model, and offers static factories to inflate or bind it. Overloads
 * without a component argument fetch the default component from DataBindingUtil and delegate to
 * the overload that takes one. Those overloads call the library with the fixed layout resource.
 * Because the class is abstract, the factories return an instance of a subclass that supplies
 * setViewModel.
 */
package cn.sylato.ubox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.sylato.UBell.R;
import cn.sylato.mv.ui.pay.Pay4GViewModel;

public abstract class FragmentPay4GMvBinding extends ViewDataBinding {
    @NonNull
    public final TextView emptyTipTv;
    @NonNull
    public final ImageView ivAgreement;
    @NonNull
    public final LinearLayout llAgreement;
    @NonNull
    public final LinearLayout llContent;
    @NonNull
    public final TextView longtipTv;
    @NonNull
    public final ScrollView scroll;
    @NonNull
    public final ImageView shorttipImg;
    @NonNull
    public final TextView shorttipTv;
    @NonNull
    public final LinearLayout singleForm;
    @NonNull
    public final ImageView singleLine;
    @NonNull
    public final TextView singleTv;
    @NonNull
    public final LinearLayout subscriptionForm;
    @NonNull
    public final ImageView subscriptionLine;
    @NonNull
    public final TextView subscriptionTv;
    @NonNull
    public final RelativeLayout tipRl;
    @NonNull
    public final TextView tvActivate;
    @NonNull
    public final TextView tvAgreement;
    @NonNull
    public final TextView tvFirstCharge;
    /**
     * Written by the subclass's setViewModel and returned by getViewModel; it is null until a
     * model is set.
     */
    @Bindable
    protected Pay4GViewModel mViewModel;

    protected FragmentPay4GMvBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView emptyTipTv, ImageView ivAgreement, LinearLayout llAgreement,
        LinearLayout llContent, TextView longtipTv, ScrollView scroll, ImageView shorttipImg,
        TextView shorttipTv, LinearLayout singleForm, ImageView singleLine, TextView singleTv,
        LinearLayout subscriptionForm, ImageView subscriptionLine, TextView subscriptionTv,
        RelativeLayout tipRl, TextView tvActivate, TextView tvAgreement, TextView tvFirstCharge) {
        // Tells the base class how many observed fields the subclass tracks.
        super(_bindingComponent, _root, _localFieldCount);
        // Several parameters share a type, so a subclass that passes them out of this order still
        // compiles but wires the wrong view to a field.
        this.emptyTipTv = emptyTipTv;
        this.ivAgreement = ivAgreement;
        this.llAgreement = llAgreement;
        this.llContent = llContent;
        this.longtipTv = longtipTv;
        this.scroll = scroll;
        this.shorttipImg = shorttipImg;
        this.shorttipTv = shorttipTv;
        this.singleForm = singleForm;
        this.singleLine = singleLine;
        this.singleTv = singleTv;
        this.subscriptionForm = subscriptionForm;
        this.subscriptionLine = subscriptionLine;
        this.subscriptionTv = subscriptionTv;
        this.tipRl = tipRl;
        this.tvActivate = tvActivate;
        this.tvAgreement = tvAgreement;
        this.tvFirstCharge = tvFirstCharge;
    }

    public abstract void setViewModel(@Nullable Pay4GViewModel viewModel);

    @Nullable
    public Pay4GViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentPay4GMvBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component, then takes the same path as the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentPay4GMvBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates pay_layout_4g through the library and returns its binding. root and
        // attachToRoot behave as in LayoutInflater.inflate.
        return ViewDataBinding.<FragmentPay4GMvBinding>inflateInternal(inflater, R.layout.pay_layout_4g, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentPay4GMvBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentPay4GMvBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Passes a null parent and false, so the root comes back detached, with no layout params
        // from a parent.
        return ViewDataBinding.<FragmentPay4GMvBinding>inflateInternal(inflater, R.layout.pay_layout_4g, null, false, component);
    }

    @NonNull
    public static FragmentPay4GMvBinding bind(@NonNull View view) {
        // Uses the default component and expects a view already inflated from pay_layout_4g.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentPay4GMvBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up the binding for a view inflated from pay_layout_4g. The cast assumes the
        // binding returned is of this type.
        return (FragmentPay4GMvBinding)bind(component, view, R.layout.pay_layout_4g);
    }
}
