/*
 * Binds a Pay4G view model's observable fields and click commands onto the views of the pay
 * layout. Changes arrive through setViewModel and the onChange helpers, and each one ORs a bit
 * into mDirtyFlags and asks for a rebind. executeBindings then takes and clears those bits under
 * the instance lock and refreshes only the views whose bits are set. Bits 0 to 6 stand for the
 * seven observed fields, bit 7 for the view model itself and bit 8 for a full invalidation. So a
 * mask such as 0x181 means "this field, or the model, or everything changed". The constructor
 * wires every view before invalidateAll schedules the first pass, which reads all fields.
 */
package cn.sylato.ubox.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.sylato.UBell.R;

public class FragmentPay4GMvBindingImpl extends FragmentPay4GMvBinding  {

    /**
     * Null, so mapBindings gets no include table; the packages layout in slot 11 is bound by hand
     * in the constructor instead.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots 12 to 20 of the 21-slot bindings array, so mapBindings can place
        // these views by id. Slots 0 to 11 are not listed here; they are the views the constructor
        // reads and whose tags it clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.subscription_tv, 12);
        sViewsWithIds.put(R.id.single_tv, 13);
        sViewsWithIds.put(R.id.tip_rl, 14);
        sViewsWithIds.put(R.id.shorttip_img, 15);
        sViewsWithIds.put(R.id.shorttip_tv, 16);
        sViewsWithIds.put(R.id.longtip_tv, 17);
        sViewsWithIds.put(R.id.scroll, 18);
        sViewsWithIds.put(R.id.empty_tip_tv, 19);
        sViewsWithIds.put(R.id.ll_agreement, 20);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Its visibility follows topTabVisibility in executeBindings.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    /**
     * Binding for the included packages layout; it stays null when slot 11 holds no view.
     */
    @Nullable
    private final cn.sylato.UBell.databinding.ItemSimcardPackagesBinding mboundView6;

    /**
     * mapBindings walks the root view and fills an array of 21 slots (0 to 20) using the id table,
     * then hands it to the private constructor.
     */
    public FragmentPay4GMvBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    /**
     * The 7 passed up is the number of local observable slots, matching ids 0 to 6 used by
     * updateRegistration and onFieldChange. The casts must follow the parameter order of the
     * superclass constructor, so a slot moved in the layout needs the matching cast moved here.
     */
    private FragmentPay4GMvBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 7
            , (android.widget.TextView) bindings[19]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[17]
            , (android.widget.ScrollView) bindings[18]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[13]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[12]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[7]
            );
        // Views that carry binding expressions had their tags consumed while mapping, so each one
        // is reset to null here.
        this.ivAgreement.setTag(null);
        this.llContent.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // the included packages layout is bound from its root view, if present
        this.mboundView6 = (bindings[11] != null) ? cn.sylato.UBell.databinding.ItemSimcardPackagesBinding.bind((View) bindings[11]) : null;
        this.singleForm.setTag(null);
        this.singleLine.setTag(null);
        this.subscriptionForm.setTag(null);
        this.subscriptionLine.setTag(null);
        this.tvActivate.setTag(null);
        this.tvAgreement.setTag(null);
        this.tvFirstCharge.setTag(null);
        // Marks the root with this binding object so it can be found again from the root view.
        setRootTag(root);
        // Must come last: it sets bit 8 and requests the first pass only after every view field is
        // assigned.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs, because 0x100 alone is enough: every group mask in executeBindings
     * (0x181, 0x182, 0x184, 0x188, 0x180, 0x190, 0x1a0, 0x1c0) includes bit 8.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    /**
     * True while any bit is set, from a change until the next executeBindings clears the flags;
     * the included binding in mboundView6 is not consulted.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 1 (viewModel) is handled; any other id returns false and changes nothing.
     * An object of another type throws ClassCastException from the cast, while null passes through
     * to setViewModel.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setViewModel((cn.sylato.mv.ui.pay.Pay4GViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * A null model is allowed: the next pass reads every field as null, drops all seven observers
     * and unboxes each value to false or 0. Example: a null nonSubscriptionVisibility gives 0,
     * which is View.VISIBLE, so singleLine shows.
     */
    @Override
    public void setViewModel(@Nullable cn.sylato.mv.ui.pay.Pay4GViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 7 forces every group whose mask includes 0x180 to re-read its field from the new
            // model.
            mDirtyFlags |= 0x80L;
        }
        // 1 is the variable id of viewModel
        notifyPropertyChanged(1);
        // Runs after notifyPropertyChanged, so listeners on property 1 hear of the change before
        // the views are rebound.
        super.requestRebind();
    }

    /**
     * localFieldId is the slot that was given to updateRegistration, from 0 to 6. A true result
     * means the binding must be refreshed; an unknown slot returns false and leaves the flags
     * untouched.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTopTabVisibility((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelSingleTitleVisibility((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelSubscriptionTitleVisibility((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelAgreement((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelSubscriptionVisibility((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 5 :
                return onChangeViewModelFirstChargeTipVisibility((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 6 :
                return onChangeViewModelNonSubscriptionVisibility((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    // fieldId 0 means the whole observable changed
    private boolean onChangeViewModelTopTabVisibility(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelTopTabVisibility, int fieldId) {
        // Any other fieldId, meaning a single property inside the object, returns false so no
        // rebind is requested.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern for slot 1: bit 0x2 makes only the singleForm visibility group run on the next
     * pass.
     */
    private boolean onChangeViewModelSingleTitleVisibility(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelSingleTitleVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSubscriptionTitleVisibility(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelSubscriptionTitleVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAgreement(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelAgreement, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * The Integer fields follow the same rule; bits 0x10, 0x20 and 0x40 drive subscriptionLine,
     * tvFirstCharge and singleLine.
     */
    private boolean onChangeViewModelSubscriptionVisibility(androidx.databinding.ObservableField<java.lang.Integer> ViewModelSubscriptionVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFirstChargeTipVisibility(androidx.databinding.ObservableField<java.lang.Integer> ViewModelFirstChargeTipVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNonSubscriptionVisibility(androidx.databinding.ObservableField<java.lang.Integer> ViewModelNonSubscriptionVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed in one locked step. A change that lands during this pass
        // sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each local keeps its default (null or 0) unless the group whose mask matches the
        // snapshot runs below, and each one is used only under that same mask.
        java.lang.Integer viewModelNonSubscriptionVisibilityGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelSingleTitleVisibility = null;
        int viewModelTopTabVisibilityViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelSubscriptionVisibility = null;
        java.lang.Integer viewModelFirstChargeTipVisibilityGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelSubscriptionTitleVisibility = null;
        java.lang.Boolean viewModelTopTabVisibilityGet = null;
        // The model is read once into a local, so the whole pass uses one consistent model even if
        // setViewModel runs again meanwhile.
        cn.sylato.mv.ui.pay.Pay4GViewModel viewModel = mViewModel;
        java.lang.Boolean viewModelSubscriptionTitleVisibilityGet = null;
        java.lang.Boolean viewModelAgreementGet = null;
        cn.sylato.mvvm.binding.command.BindingCommand activateClickCommand = null;
        cn.sylato.mvvm.binding.command.BindingCommand agreementOnClickCommand = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelTopTabVisibility = null;
        java.lang.Boolean viewModelSingleTitleVisibilityGet = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelNonSubscriptionVisibility = null;
        cn.sylato.mvvm.binding.command.BindingCommand singleClickCommand = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelAgreement = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelFirstChargeTipVisibility = null;
        java.lang.Integer viewModelSubscriptionVisibilityGet = null;
        cn.sylato.mvvm.binding.command.BindingCommand subscriptionClickCommand = null;
        int viewModelSingleTitleVisibilityViewVISIBLEViewGONE = 0;
        int viewModelNonSubscriptionVisibilitySafeUnbox = 0;
        int viewModelSubscriptionTitleVisibilityViewVISIBLEViewGONE = 0;
        android.graphics.drawable.Drawable ivAgreementViewModelAgreementGetViewDrawableIvAgreementAndroidDrawableCommBgCbSelViewDrawableIvAgreementAndroidDrawableCommBgCb = null;
        int viewModelSubscriptionVisibilitySafeUnbox = 0;
        int viewModelFirstChargeTipVisibilitySafeUnbox = 0;

        // 0x1ff covers bits 0 to 8; if none is set, no field is read at all.
        if ((dirtyFlags & 0x1ffL) != 0) {


                // 0x181 is bit 0, bit 7 and bit 8: top tab visibility is recomputed when its field
                // changes, when the model is replaced, or on full invalidation.
                if ((dirtyFlags & 0x181L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.topTabVisibility
                            viewModelTopTabVisibility = viewModel.topTabVisibility;
                        }
                        // Moves the observer on slot 0 to the current field object, or removes it
                        // when that is null, so later set() calls on the field reach
                        // onChangeViewModelTopTabVisibility.
                        updateRegistration(0, viewModelTopTabVisibility);


                        if (viewModelTopTabVisibility != null) {
                            // read viewModel.topTabVisibility.get()
                            viewModelTopTabVisibilityGet = viewModelTopTabVisibility.get();
                        }
                        // The branch bits (0x4000 when true, 0x2000 when false) go only into the
                        // local snapshot and never into mDirtyFlags.
                        if((dirtyFlags & 0x181L) != 0) {
                            if(androidx.databinding.ViewDataBinding.safeUnbox(viewModelTopTabVisibilityGet)) {
                                    dirtyFlags |= 0x4000L;
                            }
                            else {
                                    dirtyFlags |= 0x2000L;
                            }
                        }


                            // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.topTabVisibility.get()) ? View.VISIBLE : View.GONE
                            viewModelTopTabVisibilityViewVISIBLEViewGONE = ((androidx.databinding.ViewDataBinding.safeUnbox(viewModelTopTabVisibilityGet))?(android.view.View.VISIBLE):(android.view.View.GONE));
                }
                if ((dirtyFlags & 0x182L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.singleTitleVisibility
                            viewModelSingleTitleVisibility = viewModel.singleTitleVisibility;
                        }
                        updateRegistration(1, viewModelSingleTitleVisibility);


                        if (viewModelSingleTitleVisibility != null) {
                            // read viewModel.singleTitleVisibility.get()
                            viewModelSingleTitleVisibilityGet = viewModelSingleTitleVisibility.get();
                        }
                        if((dirtyFlags & 0x182L) != 0) {
                            if(androidx.databinding.ViewDataBinding.safeUnbox(viewModelSingleTitleVisibilityGet)) {
                                    dirtyFlags |= 0x400L;
                            }
                            else {
                                    dirtyFlags |= 0x200L;
                            }
                        }


                            // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.singleTitleVisibility.get()) ? View.VISIBLE : View.GONE
                            viewModelSingleTitleVisibilityViewVISIBLEViewGONE = ((androidx.databinding.ViewDataBinding.safeUnbox(viewModelSingleTitleVisibilityGet))?(android.view.View.VISIBLE):(android.view.View.GONE));
                }
                if ((dirtyFlags & 0x184L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.subscriptionTitleVisibility
                            viewModelSubscriptionTitleVisibility = viewModel.subscriptionTitleVisibility;
                        }
                        updateRegistration(2, viewModelSubscriptionTitleVisibility);


                        if (viewModelSubscriptionTitleVisibility != null) {
                            // read viewModel.subscriptionTitleVisibility.get()
                            viewModelSubscriptionTitleVisibilityGet = viewModelSubscriptionTitleVisibility.get();
                        }
                        if((dirtyFlags & 0x184L) != 0) {
                            if(androidx.databinding.ViewDataBinding.safeUnbox(viewModelSubscriptionTitleVisibilityGet)) {
                                    dirtyFlags |= 0x1000L;
                            }
                            else {
                                    dirtyFlags |= 0x800L;
                            }
                        }


                            // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.subscriptionTitleVisibility.get()) ? View.VISIBLE : View.GONE
                            viewModelSubscriptionTitleVisibilityViewVISIBLEViewGONE = ((androidx.databinding.ViewDataBinding.safeUnbox(viewModelSubscriptionTitleVisibilityGet)) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                // The agreement value picks one of two checkbox backgrounds, loaded through
                // AppCompatResources from ivAgreement's own context.
                if ((dirtyFlags & 0x188L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.agreement
                            viewModelAgreement = viewModel.agreement;
                        }
                        updateRegistration(3, viewModelAgreement);


                        if (viewModelAgreement != null) {
                            // read viewModel.agreement.get()
                            viewModelAgreementGet = viewModelAgreement.get();
                        }
                        if((dirtyFlags & 0x188L) != 0) {
                            if(androidx.databinding.ViewDataBinding.safeUnbox(viewModelAgreementGet)) {
                                    dirtyFlags |= 0x10000L;
                            }
                            else {
                                    dirtyFlags |= 0x8000L;
                            }
                        }



                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.agreement.get()) ? R.drawable.comm_bg_cb_sel : R.drawable.comm_bg_cb
                        ivAgreementViewModelAgreementGetViewDrawableIvAgreementAndroidDrawableCommBgCbSelViewDrawableIvAgreementAndroidDrawableCommBgCb = ((androidx.databinding.ViewDataBinding.safeUnbox(viewModelAgreementGet)) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(ivAgreement.getContext(), R.drawable.comm_bg_cb_sel)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(ivAgreement.getContext(), R.drawable.comm_bg_cb)));
                }
            // The four commands are plain fields and are not observed, so they are re-read only
            // when the model is replaced or everything is invalidated. Assigning a new command on
            // the same model has no effect until one of those happens.
            if ((dirtyFlags & 0x180L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.activateClickCommand
                        activateClickCommand = viewModel.activateClickCommand;
                        // read viewModel.agreementOnClickCommand
                        agreementOnClickCommand = viewModel.agreementOnClickCommand;
                        // read viewModel.subscriptionClickCommand
                        subscriptionClickCommand = viewModel.subscriptionClickCommand;
                        // read viewModel.singleClickCommand
                        singleClickCommand = viewModel.singleClickCommand;
                    }
            }
            // The Integer visibility fields go straight to setVisibility, so they must hold View
            // constants. Example: a null value unboxes to 0, which is View.VISIBLE.
            if ((dirtyFlags & 0x190L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.subscriptionVisibility
                        viewModelSubscriptionVisibility = viewModel.subscriptionVisibility;
                    }
                    updateRegistration(4, viewModelSubscriptionVisibility);


                    if (viewModelSubscriptionVisibility != null) {
                        // read viewModel.subscriptionVisibility.get()
                        viewModelSubscriptionVisibilityGet = viewModelSubscriptionVisibility.get();
                    }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.subscriptionVisibility.get())
                        viewModelSubscriptionVisibilitySafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSubscriptionVisibilityGet);
            }
            if ((dirtyFlags & 0x1a0L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.firstChargeTipVisibility
                        viewModelFirstChargeTipVisibility = viewModel.firstChargeTipVisibility;
                    }
                    updateRegistration(5, viewModelFirstChargeTipVisibility);


                    if (viewModelFirstChargeTipVisibility != null) {
                        // read viewModel.firstChargeTipVisibility.get()
                        viewModelFirstChargeTipVisibilityGet = viewModelFirstChargeTipVisibility.get();
                    }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.firstChargeTipVisibility.get())
                        viewModelFirstChargeTipVisibilitySafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelFirstChargeTipVisibilityGet);
            }
            if ((dirtyFlags & 0x1c0L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.nonSubscriptionVisibility
                        viewModelNonSubscriptionVisibility = viewModel.nonSubscriptionVisibility;
                    }
                    updateRegistration(6, viewModelNonSubscriptionVisibility);


                    if (viewModelNonSubscriptionVisibility != null) {
                        // read viewModel.nonSubscriptionVisibility.get()
                        viewModelNonSubscriptionVisibilityGet = viewModelNonSubscriptionVisibility.get();
                    }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.nonSubscriptionVisibility.get())
                        viewModelNonSubscriptionVisibilitySafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelNonSubscriptionVisibilityGet);
            }
        }
            // View updates run after all reads and outside the 0x1ff guard. Each uses the same
            // mask as its read block, so a view changes only when its value was recomputed in this
            // pass.
            if ((dirtyFlags & 0x188L) != 0) {

                    androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.ivAgreement, ivAgreementViewModelAgreementGetViewDrawableIvAgreementAndroidDrawableCommBgCbSelViewDrawableIvAgreementAndroidDrawableCommBgCb);
            }
            if ((dirtyFlags & 0x180L) != 0) {

                    // ivAgreement and tvAgreement get the same agreementOnClickCommand, so tapping
                    // the checkbox or its text runs one command.
                    cn.sylato.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.ivAgreement, agreementOnClickCommand, false);
                    cn.sylato.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.singleForm, singleClickCommand, false);
                    cn.sylato.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.subscriptionForm, subscriptionClickCommand, false);
                    cn.sylato.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvActivate, activateClickCommand, false);
                    cn.sylato.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvAgreement, agreementOnClickCommand, false);
            }
            if ((dirtyFlags & 0x181L) != 0) {

                this.mboundView1.setVisibility(viewModelTopTabVisibilityViewVISIBLEViewGONE);
            }
            if ((dirtyFlags & 0x182L) != 0) {

                this.singleForm.setVisibility(viewModelSingleTitleVisibilityViewVISIBLEViewGONE);
            }
            // singleLine follows nonSubscriptionVisibility, not singleTitleVisibility; it takes
            // the raw int, while singleForm takes the Boolean mapped to VISIBLE or GONE.
            if ((dirtyFlags & 0x1c0L) != 0) {

                this.singleLine.setVisibility(viewModelNonSubscriptionVisibilitySafeUnbox);
            }
            if ((dirtyFlags & 0x184L) != 0) {

                this.subscriptionForm.setVisibility(viewModelSubscriptionTitleVisibilityViewVISIBLEViewGONE);
            }
            // subscriptionLine takes the raw int of subscriptionVisibility, while subscriptionForm
            // above follows subscriptionTitleVisibility.
            if ((dirtyFlags & 0x190L) != 0) {

                this.subscriptionLine.setVisibility(viewModelSubscriptionVisibilitySafeUnbox);
            }
            if ((dirtyFlags & 0x1a0L) != 0) {

                this.tvFirstCharge.setVisibility(viewModelFirstChargeTipVisibilitySafeUnbox);
            }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.topTabVisibility
        flag 1 (0x2L): viewModel.singleTitleVisibility
        flag 2 (0x4L): viewModel.subscriptionTitleVisibility
        flag 3 (0x8L): viewModel.agreement
        flag 4 (0x10L): viewModel.subscriptionVisibility
        flag 5 (0x20L): viewModel.firstChargeTipVisibility
        flag 6 (0x40L): viewModel.nonSubscriptionVisibility
        flag 7 (0x80L): viewModel
        flag 8 (0x100L): invalidate all
        flag 9 (0x200L): viewModel.singleTitleVisibility.get() is false
        flag 10 (0x400L): viewModel.singleTitleVisibility.get() is true
        flag 11 (0x800L): viewModel.subscriptionTitleVisibility.get() is false
        flag 12 (0x1000L): viewModel.subscriptionTitleVisibility.get() is true
        flag 13 (0x2000L): viewModel.topTabVisibility.get() is false
        flag 14 (0x4000L): viewModel.topTabVisibility.get() is true
        flag 15 (0x8000L): viewModel.agreement.get() is false
        flag 16 (0x10000L): viewModel.agreement.get() is true
    flag mapping end*/
}
