/*
 * Keeps the register-validate views in step with a RegisterValidateViewModel. It watches four
 * observables (validCode, validCodeTxtTip, validCodeTxt and the validCodeEnabled boolean) and
 * writes them into regValidateEdit, regValidateTipTv and regValidateCountBtn. Text changes on
 * those three views are sent back into the same fields. Setters and change callbacks only set bits
 * in mDirtyFlags and request a rebind. executeBindings takes and clears the bits under the lock
 * and updates just the views tied to them; the back, next and validate commands are rebound only
 * when the view model is replaced or all bindings are invalidated.
 */
package cn.sylato.ubox.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.sylato.UBell.R;
import cn.sylato.mv.ui.register.RegisterValidateViewModel;

public class ActivityMvRegisteValidateBindingImpl extends ActivityMvRegisteValidateBinding  {

    /**
     * Null because this layout has no included layouts to bind.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 6 to 10 hold views that only need a field reference; the five tagged bound views
        // take slots 1 to 5 and the root takes slot 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.gifView, 6);
        sViewsWithIds.put(R.id.logo, 7);
        sViewsWithIds.put(R.id.constraintLayout3, 8);
        sViewsWithIds.put(R.id.input_constraintLayout, 9);
        sViewsWithIds.put(R.id.imageView, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityMvRegisteValidateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an 11-slot array in one walk of the tree; the private constructor's
        // casts must agree with these slot numbers.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityMvRegisteValidateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is how many observables can be watched at once: slot 0 validCode, 1
        // validCodeTxtTip, 2 validCodeTxt, 3 validCodeEnabled, the same indices used by
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 4
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        // The bound views were located by their layout tags; the tags are cleared once each view
        // is held in a field.
        this.backBtn.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.regValidateBtn.setTag(null);
        this.regValidateCountBtn.setTag(null);
        this.regValidateEdit.setTag(null);
        this.regValidateTipTv.setTag(null);
        // Links this binding to the root view so a later lookup on that view finds it.
        setRootTag(root);
        // Schedules the first bind; invalidateAll replaces the all-ones starting value with only
        // the setup bit.
        invalidateAll();
    }

    /**
     * Bit 5 (0x20) alone redoes every view, because each mask in executeBindings (0x3f, 0x31,
     * 0x34, 0x38, 0x32, 0x30, 0x20) includes it; it is the only bit that attaches the three text
     * watchers.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit means a pass is still owed; the check holds the same lock the writers use.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 1 is accepted; any other id returns false and changes nothing. A non-null
     * value of another type fails the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the id of the viewModel variable
        if (1 == variableId) {
            setViewModel((RegisterValidateViewModel) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    /**
     * Stores the model before setting bit 4 (0x10), so the next pass rereads every observable and
     * command from it. A null model leaves the texts null and the enabled flag false on that pass.
     */
    @Override
    public void setViewModel(@Nullable RegisterValidateViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelValidCode((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelValidCodeTxtTip((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelValidCodeTxt((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelValidCodeEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Marks bit 0 (0x1) for validCode; a nonzero fieldId is ignored and reports no change.
     */
    private boolean onChangeViewModelValidCode(androidx.databinding.ObservableField<java.lang.String> ViewModelValidCode, int fieldId) {
        // 0 means the whole object changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks bit 1 (0x2) for validCodeTxtTip.
     */
    private boolean onChangeViewModelValidCodeTxtTip(androidx.databinding.ObservableField<java.lang.String> ViewModelValidCodeTxtTip, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks bit 2 (0x4) for validCodeTxt.
     */
    private boolean onChangeViewModelValidCodeTxt(androidx.databinding.ObservableField<java.lang.String> ViewModelValidCodeTxt, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks bit 3 (0x8) for the validCodeEnabled ObservableBoolean.
     */
    private boolean onChangeViewModelValidCodeEnabled(androidx.databinding.ObservableBoolean ViewModelValidCodeEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags together means a change during this pass sets a new bit and
        // schedules another pass instead of being dropped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelValidCodeTxtGetValue = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelValidCodeTxt = null;
        cn.sylato.mvvm.binding.command.BindingCommand viewModelBackOnClickCommand = null;
        boolean viewModelValidCodeEnabledGet = false;
        cn.sylato.mvvm.binding.command.BindingCommand viewModelValidateOnClickCommand = null;
        java.lang.String viewModelValidCodeGetValue = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelValidCodeTxtTip = null;
        androidx.databinding.ObservableBoolean viewModelValidCodeEnabled = null;
        java.lang.String viewModelValidCodeTxtTipGetValue = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelValidCode = null;
        RegisterValidateViewModel viewModel = mViewModel;
        cn.sylato.mvvm.binding.command.BindingCommand viewModelNextOnClickCommand = null;

        // 0x3f is every bit, so the view model's fields and commands are read on any pass; with a
        // null model they all stay null.
        if ((dirtyFlags & 0x3fL) != 0) {



                if (viewModel != null) {
                    // read viewModel.validCode
                    viewModelValidCode = viewModel.validCode;
                    // read viewModel.validCodeTxt
                    viewModelValidCodeTxt = viewModel.validCodeTxt;
                    // read viewModel.backOnClickCommand
                    viewModelBackOnClickCommand = viewModel.backOnClickCommand;
                    // read viewModel.validateOnClickCommand
                    viewModelValidateOnClickCommand = viewModel.validateOnClickCommand;
                    // read viewModel.validCodeTxtTip
                    viewModelValidCodeTxtTip = viewModel.validCodeTxtTip;
                    // read viewModel.validCodeEnabled
                    viewModelValidCodeEnabled = viewModel.validCodeEnabled;
                    // read viewModel.nextOnClickCommand
                    viewModelNextOnClickCommand = viewModel.nextOnClickCommand;
                }


                // 0x31 is validCode (0x1), viewModel (0x10) or setup (0x20). updateRegistration
                // moves slot 0 onto the current validCode field and drops the old one.
                if ((dirtyFlags & 0x31L) != 0) {

                        // observe viewModel.validCode
                        updateRegistration(0, viewModelValidCode);

                        viewModelValidCodeGetValue = null;
                        if (viewModelValidCode != null) {
                            // read viewModel.validCode.get()
                            viewModelValidCodeGetValue = viewModelValidCode.get();
                        }
                }
                // 0x34 is validCodeTxt (0x4), viewModel or setup; slot 2 follows the current
                // field.
                if ((dirtyFlags & 0x34L) != 0) {

                        // observe viewModel.validCodeTxt
                        updateRegistration(2, viewModelValidCodeTxt);

                        viewModelValidCodeTxtGetValue = null;
                        if (viewModelValidCodeTxt != null) {
                            // read viewModel.validCodeTxt.get()
                            viewModelValidCodeTxtGetValue = viewModelValidCodeTxt.get();
                        }
                }
                // 0x38 is validCodeEnabled (0x8), viewModel or setup. The value starts as false,
                // so with no model or no field regValidateCountBtn ends up disabled.
                if ((dirtyFlags & 0x38L) != 0) {

                        // observe viewModel.validCodeEnabled
                        updateRegistration(3, viewModelValidCodeEnabled);

                        viewModelValidCodeEnabledGet = false;
                        if (viewModelValidCodeEnabled != null) {
                            // read viewModel.validCodeEnabled.get()
                            viewModelValidCodeEnabledGet = viewModelValidCodeEnabled.get();
                        }
                }
                // 0x32 is validCodeTxtTip (0x2), viewModel or setup; slot 1 follows the current
                // field.
                if ((dirtyFlags & 0x32L) != 0) {

                        // observe viewModel.validCodeTxtTip
                        updateRegistration(1, viewModelValidCodeTxtTip);

                        viewModelValidCodeTxtTipGetValue = null;
                        if (viewModelValidCodeTxtTip != null) {
                            // read viewModel.validCodeTxtTip.get()
                            viewModelValidCodeTxtTipGetValue = viewModelValidCodeTxtTip.get();
                        }
                }

        }
        // 0x30 is viewModel or setup only: backBtn gets backOnClickCommand, regValidateBtn gets
        // nextOnClickCommand and regValidateCountBtn gets validateOnClickCommand. These are plain
        // fields with no change callback, so they are read again only when the model is replaced
        // or all bindings are invalidated.
        if ((dirtyFlags & 0x30L) != 0) {

            cn.sylato.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.backBtn, viewModelBackOnClickCommand, false);
            cn.sylato.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.regValidateBtn, viewModelNextOnClickCommand, false);
            cn.sylato.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.regValidateCountBtn, viewModelValidateOnClickCommand, false);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.regValidateCountBtn, viewModelValidCodeTxtGetValue);
        }
        // Worked example: flipping validCodeEnabled raises only 0x8. 0x8 matches 0x3f and 0x38 but
        // none of 0x31, 0x34, 0x32, 0x30 or 0x20, so the pass re-registers slot 3 and rewrites
        // just the enabled state.
        if ((dirtyFlags & 0x38L) != 0) {

            this.regValidateCountBtn.setEnabled(viewModelValidCodeEnabledGet);
        }
        // Watchers go on regValidateCountBtn and regValidateTipTv as well as the edit field, so
        // any text change on those views, including text set by this pass, is copied back into its
        // field. They read mViewModel when they fire, so they follow a replaced model without
        // being re-added.
        if ((dirtyFlags & 0x20L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.regValidateCountBtn, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, regValidateCountBtnandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.regValidateEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, regValidateEditandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.regValidateTipTv, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, regValidateTipTvandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // TextViewBindingAdapter.setText skips the view when the text already matches, which
            // ends the loop of edit, field change and rebind.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.regValidateEdit, viewModelValidCodeGetValue);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.regValidateTipTv, viewModelValidCodeTxtTipGetValue);
        }
    }
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener regValidateCountBtnandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Copies regValidateCountBtn's text into validCodeTxt on every change; without a view
        // model or with a null field the text is not stored.
        @Override
        public void onChange() {
            // Inverse of viewModel.validCodeTxt.get()
            //         is viewModel.validCodeTxt.set((java.lang.String) callbackArg0)
            java.lang.String callbackArg0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(regValidateCountBtn);
            // viewModel
            RegisterValidateViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.validCodeTxt
            androidx.databinding.ObservableField<java.lang.String> viewModelValidCodeTxt = null;
            // viewModel.validCodeTxt != null
            boolean viewModelValidCodeTxtJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelValidCodeTxt = viewModel.validCodeTxt;
                viewModelValidCodeTxtJavaLangObjectNull = (viewModelValidCodeTxt) != (null);
                if (viewModelValidCodeTxtJavaLangObjectNull) {




                    // The set raises bit 0x4, so a following pass writes the same text back to the
                    // button.
                    viewModelValidCodeTxt.set(((java.lang.String) (callbackArg0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener regValidateEditandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Copies what the user types in regValidateEdit into validCode. The set raises bit 0x1,
        // and the pass that follows finds the text unchanged.
        @Override
        public void onChange() {
            // Inverse of viewModel.validCode.get()
            //         is viewModel.validCode.set((java.lang.String) callbackArg0)
            java.lang.String callbackArg0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(regValidateEdit);
            // viewModel
            RegisterValidateViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.validCode
            androidx.databinding.ObservableField<java.lang.String> viewModelValidCode = null;
            // viewModel.validCode != null
            boolean viewModelValidCodeJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelValidCode = viewModel.validCode;
                viewModelValidCodeJavaLangObjectNull = (viewModelValidCode) != (null);
                if (viewModelValidCodeJavaLangObjectNull) {




                    viewModelValidCode.set(((java.lang.String) (callbackArg0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener regValidateTipTvandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Copies regValidateTipTv's text into validCodeTxtTip, raising bit 0x2; nothing is stored
        // when the model or the field is null.
        @Override
        public void onChange() {
            // Inverse of viewModel.validCodeTxtTip.get()
            //         is viewModel.validCodeTxtTip.set((java.lang.String) callbackArg0)
            java.lang.String callbackArg0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(regValidateTipTv);
            // viewModel
            RegisterValidateViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.validCodeTxtTip
            androidx.databinding.ObservableField<java.lang.String> viewModelValidCodeTxtTip = null;
            // viewModel.validCodeTxtTip != null
            boolean viewModelValidCodeTxtTipJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelValidCodeTxtTip = viewModel.validCodeTxtTip;
                viewModelValidCodeTxtTipJavaLangObjectNull = (viewModelValidCodeTxtTip) != (null);
                if (viewModelValidCodeTxtTipJavaLangObjectNull) {




                    viewModelValidCodeTxtTip.set(((java.lang.String) (callbackArg0)));
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.validCode
        flag 1 (0x2L): viewModel.validCodeTxtTip
        flag 2 (0x4L): viewModel.validCodeTxt
        flag 3 (0x8L): viewModel.validCodeEnabled
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
