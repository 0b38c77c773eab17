/*
 * Keeps four ObservableField strings of the view model in sync with the email registration screen:
 * the password, repeated password and validation code flow both ways, and the validation image url
 * flows one way into codeImg. Each observable sits in its own listener slot, and a change in it
 * sets one bit in mDirtyFlags; setViewModel sets a further bit and the first full pass uses
 * another. requestRebind schedules executeBindings, which takes and clears the bits and reruns
 * only the blocks whose mask matches. Text typed into the three EditText views goes back through
 * InverseBindingListener objects into the matching fields.
 */
package cn.sylato.ubox.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import cn.sylato.UBell.R;

public class ActivityMvRegisteEmilBindingImpl extends ActivityMvRegisteEmilBinding  {

    /**
     * No included layouts, so mapBindings has none to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that have an id but no binding expression, mapped to their fixed indices 9 to 15 in
     * the bindings array; indices 0 to 8 are the bound views, found by the tags that are cleared
     * in the constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.gifView, 9);
        sViewsWithIds.put(R.id.logo, 10);
        sViewsWithIds.put(R.id.constraintLayout, 11);
        sViewsWithIds.put(R.id.login_pwd_rl, 12);
        sViewsWithIds.put(R.id.login_pwd2_rl, 13);
        sViewsWithIds.put(R.id.refresh_tv, 14);
        sViewsWithIds.put(R.id.textView5, 15);
    }
    /**
     * Root ConstraintLayout taken from index 0; kept only so its lookup tag can be cleared.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Copies the text of regPasswordEdit into viewModel.password each time the text changes; if
     * the view model or that field is null the text is simply dropped. Setting the field marks bit
     * 0x4 through onFieldChange, and the setText that follows finds the same text already shown,
     * so the loop stops there.
     */
    private InverseBindingListener regPasswordEditandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.password.get()
            //         is viewModel.password.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(regPasswordEdit);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            cn.sylato.mv.ui.register.RegisterEmailViewModel viewModel = mViewModel;
            // viewModel.password
            androidx.databinding.ObservableField<java.lang.String> viewModelPassword = null;
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelPassword = viewModel.password;

                if (viewModelPassword != null) {
                    viewModelPassword.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same pattern for regRepeatPasswordEdit, writing into viewModel.password2 and so marking bit
     * 0x2.
     */
    private InverseBindingListener regRepeatPasswordEditandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.password2.get()
            //         is viewModel.password2.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(regRepeatPasswordEdit);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.password2
            androidx.databinding.ObservableField<java.lang.String> viewModelPassword2 = null;
            // viewModel
            cn.sylato.mv.ui.register.RegisterEmailViewModel viewModel = mViewModel;
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelPassword2 = viewModel.password2;

                if (viewModelPassword2 != null) {
                    viewModelPassword2.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Writes regValidateEdit's text into viewModel.validateCode, marking bit 0x8; text typed
     * before any view model is set is stored nowhere.
     */
    private InverseBindingListener regValidateEditandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.validateCode.get()
            //         is viewModel.validateCode.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(regValidateEdit);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.validateCode
            androidx.databinding.ObservableField<java.lang.String> viewModelValidateCode = null;
            // viewModel
            cn.sylato.mv.ui.register.RegisterEmailViewModel viewModel = mViewModel;
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelValidateCode = viewModel.validateCode;

                if (viewModelValidateCode != null) {
                    viewModelValidateCode.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * mapBindings fills a 16-slot array in which slot i holds the view for index i, using
     * sViewsWithIds for indices 9 to 15 and index 0 for the root.
     */
    public ActivityMvRegisteEmilBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    /**
     * The count 4 reserves listener slots 0 to 3, matching the four observables handled in
     * onFieldChange; each array index must hold a view of the type it is cast to, in the order the
     * abstract constructor takes them.
     */
    private ActivityMvRegisteEmilBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[14]
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[5]
            , (android.widget.Button) bindings[7]
            , (android.widget.TextView) bindings[15]
            );
        // Clears the tags mapBindings used to locate the bound views; setRootTag then ties the
        // root to this binding so bind can find it again.
        this.backBtn.setTag(null);
        this.codeImg.setTag(null);
        this.eyeImg.setTag(null);
        this.eyeImgConfirm.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.regPasswordEdit.setTag(null);
        this.regRepeatPasswordEdit.setTag(null);
        this.regValidateEdit.setTag(null);
        this.registerBtn.setTag(null);
        setRootTag(root);
        // Replaces the initial all-ones flag value with just 0x20, which every block in
        // executeBindings tests, so the first pass reads every value and also installs the text
        // watchers.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs 0x20; since each mask in executeBindings includes 0x20, this forces
     * a full rebind that also reinstalls the text watchers.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    /**
     * True from any change until the executeBindings run that clears the bits.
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
     * Only variable id 1 is recognised and routed to setViewModel; any other id changes nothing
     * and returns false. A value of the wrong type for id 1 fails the cast with
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setViewModel((cn.sylato.mv.ui.register.RegisterEmailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the view model, marks bit 0x10, then notifies and schedules a rebind. Bit 0x10 is in
     * every mask except the watcher block (0x20 only): after a new view model, all four fields are
     * read again and their slots re-registered, and the five click commands are rebound. The
     * watchers are left alone because they read mViewModel when they fire.
     */
    @Override
    public void setViewModel(@Nullable cn.sylato.mv.ui.register.RegisterEmailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Called when an observable held in a slot reports a change; localFieldId is the slot number
     * given to updateRegistration, 0 to 3, and returning true lets the base class schedule a
     * rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelValidCodeImgUrl((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelPassword2((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelPassword((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelValidateCode((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 is what an ObservableField reports when its value is set; any other id is ignored.
     * Bit 0x1 causes codeImg's image to be set again.
     */
    private boolean onChangeViewModelValidCodeImgUrl(androidx.databinding.ObservableField<java.lang.String> ViewModelValidCodeImgUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 reruns only the repeated-password read and its setText.
     */
    private boolean onChangeViewModelPassword2(androidx.databinding.ObservableField<java.lang.String> ViewModelPassword2, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 reruns only the password read and its setText.
     */
    private boolean onChangeViewModelPassword(androidx.databinding.ObservableField<java.lang.String> ViewModelPassword, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 reruns only the validation-code read and its setText.
     */
    private boolean onChangeViewModelValidateCode(androidx.databinding.ObservableField<java.lang.String> ViewModelValidateCode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Takes and clears the dirty bits under the lock before touching views, so a change that
     * arrives during the update sets fresh bits for the next pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelValidCodeImgUrlGet = null;
        cn.sylato.mvvm.binding.command.BindingCommand viewModelFinishOnClickCommand = null;
        java.lang.String viewModelPassword2Get = null;
        java.lang.String viewModelPasswordGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelValidCodeImgUrl = null;
        cn.sylato.mv.ui.register.RegisterEmailViewModel viewModel = mViewModel;
        cn.sylato.mvvm.binding.command.BindingCommand viewModelValidCodeOnClickCommand = null;
        cn.sylato.mvvm.binding.command.BindingCommand viewModelPasswordShowSwitchOnClickCommand = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelPassword2 = null;
        cn.sylato.mvvm.binding.command.BindingCommand viewModelPassword2ShowSwitchOnClickCommand = null;
        java.lang.String viewModelValidateCodeGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelPassword = null;
        cn.sylato.mvvm.binding.command.BindingCommand viewModelRegisterOnClickCommand = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelValidateCode = null;

        // 0x3f covers all six bits; when none is set, the values are not read and the locals stay
        // null.
        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x31 is the image url bit, the view model bit or the full-pass bit.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.validCodeImgUrl
                        viewModelValidCodeImgUrl = viewModel.validCodeImgUrl;
                    }
                    // Moves slot 0's listener onto the current field and drops it from any
                    // previous one; a null field just empties the slot.
                    updateRegistration(0, viewModelValidCodeImgUrl);


                    if (viewModelValidCodeImgUrl != null) {
                        // read viewModel.validCodeImgUrl.get()
                        viewModelValidCodeImgUrlGet = viewModelValidCodeImgUrl.get();
                    }
            }
            // The commands are plain fields, not observables, so they are read again only on a new
            // view model or a full pass (0x30).
            if ((dirtyFlags & 0x30L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.passwordShowSwitchOnClickCommand
                        viewModelPasswordShowSwitchOnClickCommand = viewModel.passwordShowSwitchOnClickCommand;
                        // read viewModel.registerOnClickCommand
                        viewModelRegisterOnClickCommand = viewModel.registerOnClickCommand;
                        // read viewModel.validCodeOnClickCommand
                        viewModelValidCodeOnClickCommand = viewModel.validCodeOnClickCommand;
                        // read viewModel.finishOnClickCommand
                        viewModelFinishOnClickCommand = viewModel.finishOnClickCommand;
                        // read viewModel.password2ShowSwitchOnClickCommand
                        viewModelPassword2ShowSwitchOnClickCommand = viewModel.password2ShowSwitchOnClickCommand;
                    }
            }
            // Example: when only password2 changes, dirtyFlags is 0x2, so this block (0x32) and
            // the repeated-password setText below run, while the image, command, password and code
            // blocks are skipped.
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.password2
                        viewModelPassword2 = viewModel.password2;
                    }
                    updateRegistration(1, viewModelPassword2);


                    if (viewModelPassword2 != null) {
                        // read viewModel.password2.get()
                        viewModelPassword2Get = viewModelPassword2.get();
                    }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.password
                        viewModelPassword = viewModel.password;
                    }
                    updateRegistration(2, viewModelPassword);


                    if (viewModelPassword != null) {
                        // read viewModel.password.get()
                        viewModelPasswordGet = viewModelPassword.get();
                    }
            }
            if ((dirtyFlags & 0x38L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.validateCode
                        viewModelValidateCode = viewModel.validateCode;
                    }
                    updateRegistration(3, viewModelValidateCode);


                    if (viewModelValidateCode != null) {
                        // read viewModel.validateCode.get()
                        viewModelValidateCodeGet = viewModelValidateCode.get();
                    }
            }
        }
        // With a null view model, every command passed to the adapter here is null.
        if ((dirtyFlags & 0x30L) != 0) {

            cn.sylato.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.backBtn, viewModelFinishOnClickCommand, false);
            cn.sylato.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.codeImg, viewModelValidCodeOnClickCommand, false);
            cn.sylato.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.eyeImg, viewModelPasswordShowSwitchOnClickCommand, false);
            cn.sylato.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.eyeImgConfirm, viewModelPassword2ShowSwitchOnClickCommand, false);
            cn.sylato.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.registerBtn, viewModelRegisterOnClickCommand, false);
        }
        // The url string is null when the view model or its field is null.
        if ((dirtyFlags & 0x31L) != 0) {

            cn.sylato.mvvm.binding.viewadapter.image.ViewAdapter.setImageUri(this.codeImg, viewModelValidCodeImgUrlGet, 0);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.regPasswordEdit, viewModelPasswordGet);
        }
        // Only a full pass (0x20) installs the watchers: the listener objects are fixed fields
        // that look up mViewModel each time they fire, so a new view model needs no reinstall.
        if ((dirtyFlags & 0x20L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.regPasswordEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, regPasswordEditandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.regRepeatPasswordEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, regRepeatPasswordEditandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.regValidateEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, regValidateEditandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.regRepeatPasswordEdit, viewModelPassword2Get);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.regValidateEdit, viewModelValidateCodeGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.validCodeImgUrl
        flag 1 (0x2L): viewModel.password2
        flag 2 (0x4L): viewModel.password
        flag 3 (0x8L): viewModel.validateCode
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
