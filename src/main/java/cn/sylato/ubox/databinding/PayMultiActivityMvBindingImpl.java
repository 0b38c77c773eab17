/*
 * Binds a pay screen's layout to a PayMultiViewModel: an agreement check box whose drawable
 * follows the model's agreement flag, click commands on the agreement and activate views, and a
 * two-way text field tied to renewTip. An included title binding (deTi) is rebound and invalidated
 * together with this one. Setters and observable-field callbacks only OR bits into mDirtyFlags
 * under the object lock and ask for a rebind. executeBindings then takes and clears those bits and
 * refreshes only the views whose masks match. A listener on the text view writes user edits back
 * into renewTip.
 */
package cn.sylato.ubox.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import cn.sylato.UBell.R;
import cn.sylato.UBell.databinding.PayLayoutMultiItemBinding;
import cn.sylato.mv.ui.pay.PayMultiViewModel;

public class PayMultiActivityMvBindingImpl extends PayMultiActivityMvBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Eighteen binding slots; slot 0 is the root layout, and the detail_title include placed
        // in it fills slot 7, which the constructor casts to deTi.
        sIncludes = new IncludedLayouts(18);
        sIncludes.setIncludes(0,
                new String[]{"detail_title"},
                new int[]{7},
                new int[]{R.layout.detail_title});
        // Maps plain view ids to slots 8 to 17 so mapBindings can put views that carry only an id
        // into the array; the constructor reads slots 1 to 6 by position.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 8);
        sViewsWithIds.put(R.id.tv_price, 9);
        sViewsWithIds.put(R.id.tv_brief, 10);
        sViewsWithIds.put(R.id.sl_content, 11);
        sViewsWithIds.put(R.id.tv_upgraded_tip, 12);
        sViewsWithIds.put(R.id.empty_tip_tv, 13);
        sViewsWithIds.put(R.id.tv_chosen, 14);
        sViewsWithIds.put(R.id.tv_total_title, 15);
        sViewsWithIds.put(R.id.tv_total, 16);
        sViewsWithIds.put(R.id.ll_coupon_detail, 17);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Slot 6 may be absent from the inflated tree, so this nested item binding can be null.
     */
    @Nullable
    private final PayLayoutMultiItemBinding mboundView1;
    @NonNull
    private final TextView mboundView3;
    // Inverse Binding Event Handlers
    private InverseBindingListener mboundView3androidTextAttrChanged = new InverseBindingListener() {
        // Write-back half of the renewTip two-way binding: the edited text goes into the current
        // model's renewTip, and the edit is dropped if the model or the field is null. Setting the
        // field fires onChangeViewModelRenewTip, which marks bit 0x2 and schedules a rebind.
        @Override
        public void onChange() {
            // Inverse of viewModel.renewTip.get()
            //         is viewModel.renewTip.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView3);
            // localize variables for thread safety
            // viewModel
            PayMultiViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.renewTip
            ObservableField<String> viewModelRenewTip = null;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelRenewTip = viewModel.renewTip;

                if (viewModelRenewTip != null) {
                    viewModelRenewTip.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // General
    private long mDirtyFlags = -1;
    public PayMultiActivityMvBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree and fills an 18-slot array using the include and id
        // tables built in the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private PayMultiActivityMvBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed local fields, matching the ids onFieldChange switches
        // on: agreement 0, renewTip 1, deTi 2.
        super(bindingComponent, root, 3
                , (cn.sylato.ubox.databinding.DetailTitleBinding) bindings[7]
                , (android.widget.TextView) bindings[13]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.LinearLayout) bindings[17]
                , (android.widget.ScrollView) bindings[11]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[16]
                , (android.widget.TextView) bindings[15]
                , (android.widget.TextView) bindings[12]
        );
        // Registers the included binding so its changes reach onChangeDeTi and its rebinds are
        // driven from here.
        setContainedBinding(this.deTi);
        // Clears the tags that marked these views for mapping, leaving the tags free for other
        // use.
        this.ivAgreement.setTag(null);
        this.llContent.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Wraps slot 6 in its own item binding only when that view exists.
        this.mboundView1 = (bindings[6] != null) ? PayLayoutMultiItemBinding.bind((View) bindings[6]) : null;
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.tvActivate.setTag(null);
        this.tvAgreement.setTag(null);
        setRootTag(root);
        // Runs the first full bind.
        invalidateAll();
    }

    /**
     * Dirty bits are 0x1 agreement field, 0x2 renewTip field, 0x4 deTi, 0x8 viewModel variable and
     * 0x10 full refresh. This method assigns 0x10 instead of OR-ing it, which replaces the initial
     * -1; every mask in executeBindings includes 0x10, so nothing is skipped.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x10L;
        }
        deTi.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in the included title also counts as pending here.
        if (deTi.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than 1, so a caller can tell that this layout declares no
        // such variable.
        boolean variableSet = true;
        // variable id 1 is viewModel
        if (1 == variableId) {
            setViewModel((cn.sylato.mv.ui.pay.PayMultiViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable cn.sylato.mv.ui.pay.PayMultiViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 makes executeBindings read every model member again, register listeners on
            // the current fields and rebind the click commands.
            mDirtyFlags |= 0x8L;
        }
        // Notifies observers of this binding's own @Bindable viewModel property before the rebind
        // is scheduled.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The include gets the same owner so that it observes with the same lifecycle.
        deTi.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches on the local field id given in updateRegistration or by the included binding;
        // unknown ids report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelAgreement((ObservableField<Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelRenewTip((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeDeTi((cn.sylato.ubox.databinding.DetailTitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelAgreement(ObservableField<Boolean> ViewModelAgreement, int fieldId) {
        // Only field id 0, a whole-object change notification, marks the agreement bit; any other
        // id returns false and causes no rebind.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelRenewTip(ObservableField<String> ViewModelRenewTip, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeDeTi(cn.sylato.ubox.databinding.DetailTitleBinding DeTi, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock, so changes that arrive while binding set
        // fresh bits and schedule another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean viewModelAgreementGet = null;
        boolean javaLangObjectNullIvAgreementAndroidCompatDrawableContextContextViewModelAgreementGet = false;
        android.graphics.drawable.Drawable viewModelAgreementGetJavaLangObjectNullIvAgreementAndroidCompatDrawableContextContextViewModelAgreementGetIvAgreementAndroidCompatDrawableContextContextR_drawable_comm_bg_cb_selR_drawable_comm_bg_cb = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelAgreement = null;
        cn.sylato.mvvm.binding.command.BindingCommand viewModelActivateClickCommand = null;
        cn.sylato.mvvm.binding.command.BindingCommand viewModelAgreementOnClickCommand = null;
        java.lang.String viewModelRenewTipGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelRenewTip = null;
        cn.sylato.mv.ui.pay.PayMultiViewModel viewModel = mViewModel;

        // 0x1b groups every bit that needs a model read (agreement, renewTip, viewModel, full); a
        // change that only touches deTi (0x4) skips straight to the include.
        if ((dirtyFlags & 0x1bL) != 0) {


            // Example: after setViewModel the flags are 0x8, and 0x8 & 0x19 is nonzero, so the
            // agreement field is read again along with the commands and renewTip.
            if ((dirtyFlags & 0x19L) != 0) {

                if (viewModel != null) {
                    // read viewModel.agreement
                    viewModelAgreement = viewModel.agreement;
                }
                // Points local field 0's listener at the current agreement field; when it is null,
                // any earlier field stops being observed.
                updateRegistration(0, viewModelAgreement);


                // A null model or field leaves the Boolean null, and safeUnbox turns that into
                // false, so the unchecked comm_bg_cb drawable is chosen.
                if (viewModelAgreement != null) {
                    // read viewModel.agreement.get()
                    viewModelAgreementGet = viewModelAgreement.get();
                }


                // read safeUnbox(viewModel.agreement.get())
                javaLangObjectNullIvAgreementAndroidCompatDrawableContextContextViewModelAgreementGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelAgreementGet);
                if((dirtyFlags & 0x19L) != 0) {
                    if(javaLangObjectNullIvAgreementAndroidCompatDrawableContextContextViewModelAgreementGet) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                // read safeUnbox(viewModel.agreement.get()) ? androidx.appcompat.content.res.AppCompatResources.getDrawable(ivAgreement.getContext(), R.drawable.comm_bg_cb_sel) : androidx.appcompat.content.res.AppCompatResources.getDrawable(ivAgreement.getContext(), R.drawable.comm_bg_cb)
                viewModelAgreementGetJavaLangObjectNullIvAgreementAndroidCompatDrawableContextContextViewModelAgreementGetIvAgreementAndroidCompatDrawableContextContextR_drawable_comm_bg_cb_selR_drawable_comm_bg_cb = ((javaLangObjectNullIvAgreementAndroidCompatDrawableContextContextViewModelAgreementGet) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(ivAgreement.getContext(), R.drawable.comm_bg_cb_sel)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(ivAgreement.getContext(), R.drawable.comm_bg_cb)));
            }


            // The commands are plain members, so they are read again only when the model is
            // replaced or all views are refreshed, not when an observable field fires.
            if ((dirtyFlags & 0x18L) != 0) {


                if (viewModel != null) {
                    // read viewModel.activateClickCommand
                    viewModelActivateClickCommand = viewModel.activateClickCommand;
                    // read viewModel.agreementOnClickCommand
                    viewModelAgreementOnClickCommand = viewModel.agreementOnClickCommand;
                }
            }


            // Runs for a renewTip change (0x2), a new model or a full refresh; a null model leaves
            // the text null.
            if ((dirtyFlags & 0x1aL) != 0) {

                if (viewModel != null) {
                    // read viewModel.renewTip
                    viewModelRenewTip = viewModel.renewTip;
                }
                // Moves local field 1's listener to the current renewTip field, as with the
                // agreement field above.
                updateRegistration(1, viewModelRenewTip);


                if (viewModelRenewTip != null) {
                    // read viewModel.renewTip.get()
                    viewModelRenewTipGet = viewModelRenewTip.get();
                }
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // The drawable is loaded from ivAgreement's own context, so it follows that view's
            // theme.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.ivAgreement, viewModelAgreementGetJavaLangObjectNullIvAgreementAndroidCompatDrawableContextContextViewModelAgreementGetIvAgreementAndroidCompatDrawableContextContextR_drawable_comm_bg_cb_selR_drawable_comm_bg_cb);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // ivAgreement and tvAgreement share agreementOnClickCommand, so a tap on either view
            // runs the same command; with no model all three commands are null.
            cn.sylato.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.ivAgreement, viewModelAgreementOnClickCommand, false);
            cn.sylato.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvActivate, viewModelActivateClickCommand, false);
            cn.sylato.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvAgreement, viewModelAgreementOnClickCommand, false);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // Runs after the write-back listener updates renewTip too, so text the user typed
            // flows back in through this call.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelRenewTipGet);
        }
        // The text watcher is installed only on a full refresh (0x10), not when the model is
        // swapped; the listener reads mViewModel at event time, so it follows whichever model is
        // current.
        if ((dirtyFlags & 0x10L) != 0) {

                    androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView3, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null,
                    (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null,
                    (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView3androidTextAttrChanged );
        }
        // Runs the included title's pending bindings after this layout's own.
        executeBindingsOn(deTi);
    }
}
