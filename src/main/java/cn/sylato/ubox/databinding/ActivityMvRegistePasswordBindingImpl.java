/*
 * Binds the password-entry layout to a RegisterPasswordViewModel. The view model's password and
 * password2 ObservableFields are pushed into the two edit fields, and user edits are copied back
 * through two inverse listeners. A new view model, a changed field or a full invalidation each
 * only sets bits in mDirtyFlags and requests a rebind. executeBindings later reads and clears
 * those bits under the object lock and updates only the views tied to them. Click commands for the
 * back button, both eye icons and the register button are rebound only when the view model is
 * replaced or everything is invalidated.
 */
package cn.sylato.ubox.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.sylato.UBell.R;
import cn.sylato.mv.ui.register.RegisterPasswordViewModel;

public class ActivityMvRegistePasswordBindingImpl extends ActivityMvRegistePasswordBinding  {

    /**
     * Null because this layout has no included layouts to bind.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps views that have an id but no binding expression to their slot in the bindings
        // array; slots 7 to 12 are the ones the private constructor casts for gifView, logo,
        // constraintLayout and the other plain views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.gifView, 7);
        sViewsWithIds.put(R.id.logo, 8);
        sViewsWithIds.put(R.id.constraintLayout, 9);
        sViewsWithIds.put(R.id.login_pwd_rl, 10);
        sViewsWithIds.put(R.id.login_pwd2_rl, 11);
        sViewsWithIds.put(R.id.pwd_tip, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityMvRegistePasswordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills a 13-slot array: slot 0 is the root,
        // the six tagged bound views take slots 1 to 6, and sViewsWithIds places the rest in 7 to
        // 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityMvRegistePasswordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is how many observables this binding can watch at once, matching the two
        // registration slots used in executeBindings (0 for password2, 1 for password).
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[4]
            , (android.widget.Button) bindings[6]
            );
        // mapBindings found the bound views through their layout tags; the tags are cleared once
        // each view is held in a field.
        this.backBtn.setTag(null);
        this.eyeImg.setTag(null);
        this.eyeImgConfirm.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.regPasswordEdit.setTag(null);
        this.regRepeatPasswordEdit.setTag(null);
        this.registerBtn.setTag(null);
        // Links this binding to the root view so a later lookup on that view finds it.
        setRootTag(root);
        // The constructor ends by scheduling the first bind; invalidateAll replaces the all-ones
        // starting value with only the setup bit.
        invalidateAll();
    }

    /**
     * Setting only bit 3 (0x8) redoes every view, because every mask tested in executeBindings
     * (0xf, 0xd, 0xe, 0xc) includes it; it is also the only bit that attaches the text watchers.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit means executeBindings still has work; the read uses the same lock the
        // writers use.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 1 is accepted; any other id changes nothing and returns false. A non-null
     * value that is not a RegisterPasswordViewModel fails the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the id of the viewModel variable
        if (1 == variableId) {
            setViewModel((RegisterPasswordViewModel) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    /**
     * Stores the model before setting bit 2 (0x4), so the next pass rereads every field and
     * command from it. Null is allowed, and that pass then binds null text and null commands.
     * notifyPropertyChanged(1) tells observers of this binding that the viewModel variable
     * changed.
     */
    @Override
    public void setViewModel(@Nullable RegisterPasswordViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 is password2 and 1 is password;
        // any other slot reports no change. A true result tells the base class a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPassword2((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelPassword((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Marks bit 0 (0x1) so only password2-dependent work reruns; a nonzero fieldId is ignored and
     * reports no change.
     */
    private boolean onChangeViewModelPassword2(androidx.databinding.ObservableField<java.lang.String> ViewModelPassword2, int fieldId) {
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
     * Same as above for password, marking bit 1 (0x2).
     */
    private boolean onChangeViewModelPassword(androidx.databinding.ObservableField<java.lang.String> ViewModelPassword, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags in one locked step means a change that arrives while views
        // are being updated sets a fresh bit and gets its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelPassword2GetValue = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelPassword2 = null;
        cn.sylato.mvvm.binding.command.BindingCommand viewModelBackOnClickCommand = null;
        cn.sylato.mvvm.binding.command.BindingCommand viewModelPassword2ShowSwitchOnClickCommand = null;
        java.lang.String viewModelPasswordGetValue = null;
        cn.sylato.mvvm.binding.command.BindingCommand viewModelPasswordShowSwitchOnClickCommand = null;
        cn.sylato.mvvm.binding.command.BindingCommand viewModelRegisterOnClickCommand = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelPassword = null;
        RegisterPasswordViewModel viewModel = mViewModel;

        // 0xf covers every bit, so the view model is read on any pass; with a null view model
        // every local stays null.
        if ((dirtyFlags & 0xfL) != 0) {



                if (viewModel != null) {
                    // read viewModel.password2
                    viewModelPassword2 = viewModel.password2;
                    // read viewModel.backOnClickCommand
                    viewModelBackOnClickCommand = viewModel.backOnClickCommand;
                    // read viewModel.password2ShowSwitchOnClickCommand
                    viewModelPassword2ShowSwitchOnClickCommand = viewModel.password2ShowSwitchOnClickCommand;
                    // read viewModel.password
                    viewModelPassword = viewModel.password;
                    // read viewModel.passwordShowSwitchOnClickCommand
                    viewModelPasswordShowSwitchOnClickCommand = viewModel.passwordShowSwitchOnClickCommand;
                    // read viewModel.registerOnClickCommand
                    viewModelRegisterOnClickCommand = viewModel.registerOnClickCommand;
                }


                // 0xd is password2 (0x1), viewModel (0x4) or setup (0x8). updateRegistration moves
                // slot 0 onto the current password2 field and drops the one watched before, so a
                // replaced view model stops driving this view.
                if ((dirtyFlags & 0xdL) != 0) {

                        // observe viewModel.password2
                        updateRegistration(0, viewModelPassword2);

                        viewModelPassword2GetValue = null;
                        if (viewModelPassword2 != null) {
                            // read viewModel.password2.get()
                            viewModelPassword2GetValue = viewModelPassword2.get();
                        }
                }
                // 0xe is password (0x2), viewModel or setup; slot 1 follows the current password
                // field the same way.
                if ((dirtyFlags & 0xeL) != 0) {

                        // observe viewModel.password
                        updateRegistration(1, viewModelPassword);

                        viewModelPasswordGetValue = null;
                        if (viewModelPassword != null) {
                            // read viewModel.password.get()
                            viewModelPasswordGetValue = viewModelPassword.get();
                        }
                }

        }
        // Worked example: typing in the first field sets password, which raises only 0x2. 0x2 &
        // 0xe is nonzero, so this text is reapplied, while 0x2 & 0xd and 0x2 & 0xc are zero, so
        // the repeat field and the commands are left alone. TextViewBindingAdapter.setText skips
        // the view when its text already matches, which ends the round trip.
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.regPasswordEdit, viewModelPasswordGetValue);
        }
        // Watchers are attached only on the setup bit, so they are not re-added when the view
        // model changes. They read mViewModel when they fire, so they always write into the
        // current model.
        if ((dirtyFlags & 0x8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.regPasswordEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, regPasswordEditandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.regRepeatPasswordEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, regRepeatPasswordEditandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.regRepeatPasswordEdit, viewModelPassword2GetValue);
        }
        // 0xc is viewModel or setup: the commands are plain fields with no change callback, so
        // they are read again only when the model is replaced or all bindings are invalidated.
        if ((dirtyFlags & 0xcL) != 0) {

            cn.sylato.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.backBtn, viewModelBackOnClickCommand, false);
            cn.sylato.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.eyeImg, viewModelPasswordShowSwitchOnClickCommand, false);
            cn.sylato.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.eyeImgConfirm, viewModelPassword2ShowSwitchOnClickCommand, false);
            cn.sylato.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.registerBtn, viewModelRegisterOnClickCommand, false);
        }
    }
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener regPasswordEditandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs on each text change of regPasswordEdit and copies the text into viewModel.password.
        // With no view model, or a null password field, the edit is not stored.
        @Override
        public void onChange() {
            // Inverse of viewModel.password.get()
            //         is viewModel.password.set((java.lang.String) callbackArg0)
            java.lang.String callbackArg0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(regPasswordEdit);
            // viewModel
            RegisterPasswordViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.password
            androidx.databinding.ObservableField<java.lang.String> viewModelPassword = null;
            // viewModel.password != null
            boolean viewModelPasswordJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelPassword = viewModel.password;
                viewModelPasswordJavaLangObjectNull = (viewModelPassword) != (null);
                if (viewModelPasswordJavaLangObjectNull) {




                    // The set raises bit 0x2 through onChangeViewModelPassword, so a pass follows
                    // that writes the same text back to the view and stops there.
                    viewModelPassword.set(((java.lang.String) (callbackArg0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener regRepeatPasswordEditandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Mirror of the listener above for regRepeatPasswordEdit and viewModel.password2, whose
        // set raises bit 0x1.
        @Override
        public void onChange() {
            // Inverse of viewModel.password2.get()
            //         is viewModel.password2.set((java.lang.String) callbackArg0)
            java.lang.String callbackArg0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(regRepeatPasswordEdit);
            // viewModel
            RegisterPasswordViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.password2
            androidx.databinding.ObservableField<java.lang.String> viewModelPassword2 = null;
            // viewModel.password2 != null
            boolean viewModelPassword2JavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelPassword2 = viewModel.password2;
                viewModelPassword2JavaLangObjectNull = (viewModelPassword2) != (null);
                if (viewModelPassword2JavaLangObjectNull) {




                    viewModelPassword2.set(((java.lang.String) (callbackArg0)));
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.password2
        flag 1 (0x2L): viewModel.password
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
