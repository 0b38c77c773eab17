/*
 * Implements the register-name binding by keeping five dirty bits in mDirtyFlags and re-applying
 * only the affected views in executeBindings. The view model's observables protocol, userName and
 * clearBtnVisibility are registered in local slots 0 to 2, and their change callbacks set bits
 * 0x1, 0x2 and 0x4; setViewModel sets 0x8 and invalidateAll sets 0x10. Each of these paths
 * requests a rebind, after which executeBindings reads the view model, re-registers its
 * observables and pushes values and click commands into the views. Two inverse listeners run the
 * other way, copying the edit text and checkbox state back into userName and protocol.
 */
package cn.sylato.ubox.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.sylato.UBell.R;

public class ActivityMvRegisterNameBindingImpl extends ActivityMvRegisterNameBinding {

    /**
     * Null because this layout includes no other binding layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array; slots 8 to 21 are found by id, while slots
        // 0 to 7 hold the root and the views that the constructor casts without an id entry and
        // whose tags it clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.gifView, 8);
        sViewsWithIds.put(R.id.main_register, 9);
        sViewsWithIds.put(R.id.logo, 10);
        sViewsWithIds.put(R.id.reg_tv, 11);
        sViewsWithIds.put(R.id.reg_name_rl, 12);
        sViewsWithIds.put(R.id.protocol_ll, 13);
        sViewsWithIds.put(R.id.protocol_tv, 14);
        sViewsWithIds.put(R.id.auth_login_rl, 15);
        sViewsWithIds.put(R.id.line, 16);
        sViewsWithIds.put(R.id.third_tv, 17);
        sViewsWithIds.put(R.id.login_with_amazon, 18);
        sViewsWithIds.put(R.id.kefu_icon, 19);
        sViewsWithIds.put(R.id.f_login_button, 20);
        sViewsWithIds.put(R.id.web_view, 21);
    }
    /**
     * Starts with every bit set so a binding is pending from construction; the constructor's
     * invalidateAll then replaces this with 0x10, which still falls inside every mask tested in
     * executeBindings.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityMvRegisterNameBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Allocates 22 slots: the root at index 0 plus one for each of the 21 views passed to the
        // super constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ActivityMvRegisterNameBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable slots used by updateRegistration in executeBindings: 0
        // for protocol, 1 for userName, 2 for clearBtnVisibility.
        super(bindingComponent, root, 3
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageButton) bindings[20]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageButton) bindings[18]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[6]
            , (android.widget.Button) bindings[4]
            , (android.widget.EditText) bindings[2]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.CheckBox) bindings[5]
            , (android.widget.TextView) bindings[17]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.webkit.WebView) bindings[21]
            );
        this.backBtn.setTag(null);
        this.cleanImg.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.regLoginBtn.setTag(null);
        this.regNameBtn.setTag(null);
        this.regNameEdit.setTag(null);
        this.showProtocolCb.setTag(null);
        this.vcsRl.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules the first executeBindings; that first pass is also
        // the one that attaches the two-way listeners, because only bit 0x10 enables that block.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: bit 0x10 on its own already selects every block in
                // executeBindings, so any other pending bits would add nothing.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means a change has not yet been consumed by executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the id of the viewModel variable
        if (1 == variableId) {
            setViewModel((cn.sylato.mv.ui.register.RegisterNameViewModel) variable);
        }
        else {
            // An unknown id is not an error here; returning false tells the caller that this
            // binding has no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable cn.sylato.mv.ui.register.RegisterNameViewModel ViewModel) {
        // The field is written before the flag, so the rebind that follows reads the new model;
        // bit 0x8 refreshes the commands and all three observables but not the listener block,
        // which needs 0x10.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        // Notifies observers of this binding's own bindable viewModel property (id 1) before
        // scheduling the rebind.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration; returning true lets the base class
        // schedule a rebind, while false means the change is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelProtocol((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelUserName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelClearBtnVisibility((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelProtocol(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelProtocol, int fieldId) {
        // Only fieldId 0, a change of the whole observable value, sets bit 0x1; any other field id
        // returns false and causes no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUserName(androidx.databinding.ObservableField<java.lang.String> ViewModelUserName, int fieldId) {
        // Same rule as for protocol, but bit 0x2 reruns only the userName read and the edit text
        // block.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelClearBtnVisibility(androidx.databinding.ObservableInt ViewModelClearBtnVisibility, int fieldId) {
        // Bit 0x4 reruns only the clearBtnVisibility read and the clear icon visibility block.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared inside the lock, so a change that arrives while views are
        // being updated sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The locals default to null, false and 0, and those defaults are what the views receive
        // when the view model or one of its observables is null.
        cn.sylato.mv.ui.register.RegisterNameViewModel viewModel = mViewModel;
        java.lang.String viewModelUserNameGet = null;
        boolean viewModelProtocolGet = false;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelProtocol = null;
        cn.sylato.mvvm.binding.command.BindingCommand viewModelClearUserNameOnClickCommand = null;
        cn.sylato.mvvm.binding.command.BindingCommand viewModelFinishOnClickCommand = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelUserName = null;
        cn.sylato.mvvm.binding.command.BindingCommand viewModelVscOnClickCommand = null;
        cn.sylato.mvvm.binding.command.BindingCommand viewModelLoginBtnOnClickCommand = null;
        int viewModelClearBtnVisibilityGet = 0;
        cn.sylato.mvvm.binding.command.BindingCommand<java.lang.Boolean> viewModelOnFocusChangeCommand = null;
        androidx.databinding.ObservableInt viewModelClearBtnVisibility = null;
        cn.sylato.mvvm.binding.command.BindingCommand viewModelRegisterOnClickCommand = null;

        // 0x1f covers all five bits, so the reading phase is skipped only when nothing is dirty.
        if ((dirtyFlags & 0x1fL) != 0) {


            // Commands are plain fields rather than observables, so they are reread only when the
            // model itself changed (0x8) or everything was invalidated (0x10).
            if ((dirtyFlags & 0x18L) != 0) {

                if (viewModel != null) {
                    // read viewModel.onFocusChangeCommand
                    viewModelOnFocusChangeCommand = viewModel.onFocusChangeCommand;
                    // read viewModel.clearUserNameOnClickCommand
                    viewModelClearUserNameOnClickCommand = viewModel.clearUserNameOnClickCommand;
                    // read viewModel.vscOnClickCommand
                    viewModelVscOnClickCommand = viewModel.vscOnClickCommand;
                    // read viewModel.registerOnClickCommand
                    viewModelRegisterOnClickCommand = viewModel.registerOnClickCommand;
                    // read viewModel.finishOnClickCommand
                    viewModelFinishOnClickCommand = viewModel.finishOnClickCommand;
                    // read viewModel.loginBtnOnClickCommand
                    viewModelLoginBtnOnClickCommand = viewModel.loginBtnOnClickCommand;
                }
            }
            // Example: a protocol change alone gives dirtyFlags 0x1; 0x1 & 0x19 is nonzero, so
            // protocol is reread, while 0x1 & 0x18, 0x1a and 0x1c are all zero and the other
            // groups are skipped.
            if ((dirtyFlags & 0x19L) != 0) {

                if (viewModel != null) {
                    // read viewModel.protocol
                    viewModelProtocol = viewModel.protocol;
                }
                // Registering even a null value matters, because it moves slot 0's listener to the
                // current observable and drops the one left on a replaced model's field.
                updateRegistration(0, viewModelProtocol);


                if (viewModelProtocol != null) {
                    // read viewModel.protocol.get()
                    viewModelProtocolGet = ViewDataBinding.safeUnbox(viewModelProtocol.get());
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.userName
                        viewModelUserName = viewModel.userName;
                    }
                    // Slot 1 must match the case in onFieldChange that routes to
                    // onChangeViewModelUserName, or userName changes would set the wrong bit.
                    updateRegistration(1, viewModelUserName);


                    if (viewModelUserName != null) {
                        // read viewModel.userName.get()
                        viewModelUserNameGet = viewModelUserName.get();
                    }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.clearBtnVisibility
                        viewModelClearBtnVisibility = viewModel.clearBtnVisibility;
                    }
                    updateRegistration(2, viewModelClearBtnVisibility);


                    if (viewModelClearBtnVisibility != null) {
                        // read viewModel.clearBtnVisibility.get()
                        viewModelClearBtnVisibilityGet = viewModelClearBtnVisibility.get();
                    }
            }
        }
        // Click and focus commands are rebound together, and ViewAdapter receives null commands
        // whenever the view model is null.
        if ((dirtyFlags & 0x18L) != 0) {

            cn.sylato.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.backBtn, viewModelFinishOnClickCommand, false);
            cn.sylato.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.cleanImg, viewModelClearUserNameOnClickCommand, false);
            cn.sylato.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.regLoginBtn, viewModelLoginBtnOnClickCommand, false);
            cn.sylato.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.regNameBtn, viewModelRegisterOnClickCommand, false);
            cn.sylato.mvvm.binding.viewadapter.view.ViewAdapter.onFocusChangeCommand(this.regNameEdit, viewModelOnFocusChangeCommand);
            cn.sylato.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.vcsRl, viewModelVscOnClickCommand, false);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            this.cleanImg.setVisibility(viewModelClearBtnVisibilityGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // Runs for every userName change, including values written back from this same edit
            // text by the inverse listener below.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.regNameEdit, viewModelUserNameGet);
        }
        // Only invalidateAll sets 0x10, so the text watcher and the checkbox listener are
        // installed on the first pass and after later invalidations, never on ordinary value
        // changes.
        if ((dirtyFlags & 0x10L) != 0) {

            // The last argument is the inverse listener that copies typed text into userName; the
            // three nulls mean no other text callbacks are attached.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.regNameEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, regNameEditandroidTextAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.showProtocolCb, (android.widget.CompoundButton.OnCheckedChangeListener)null, showProtocolCbandroidCheckedAttrChanged);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // Runs when protocol changes, which includes the moment the checkbox's own listener
            // writes its state back.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.showProtocolCb, viewModelProtocolGet);
        }
    }
    /**
     * Called on each text change: it reads the edit text as a String and stores it in
     * viewModel.userName, whose registered observer then sets bit 0x2 and reruns the setText
     * block.
     */
    private androidx.databinding.InverseBindingListener regNameEditandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.userName.get()
            //         is viewModel.userName.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(regNameEdit);
            // viewModel.userName
            androidx.databinding.ObservableField<java.lang.String> viewModelUserName = null;
            // viewModel
            cn.sylato.mv.ui.register.RegisterNameViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            // When there is no view model or no userName field, the typed text stays only in the
            // widget.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelUserName = viewModel.userName;

                if (viewModelUserName != null) {
                    viewModelUserName.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Mirrors the text listener for the checkbox: the checked state is boxed into
     * viewModel.protocol, and that change then sets bit 0x1 through slot 0.
     */
    private androidx.databinding.InverseBindingListener showProtocolCbandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.protocol.get()
            //         is viewModel.protocol.set((java.lang.Boolean) callbackArg_0)
            boolean callbackArg_0 = showProtocolCb.isChecked();
            // viewModel
            cn.sylato.mv.ui.register.RegisterNameViewModel viewModel = mViewModel;
            // viewModel.protocol
            androidx.databinding.ObservableField<java.lang.Boolean> viewModelProtocol = null;
            // viewModel.protocol != null
            boolean viewModelProtocolJavaLangObjectNull1 = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelProtocol = viewModel.protocol;

                // Both null checks must pass; otherwise the new checked state is kept only by the
                // widget.
                viewModelProtocolJavaLangObjectNull1 = (viewModelProtocol) != (null);
                if (viewModelProtocolJavaLangObjectNull1) {




                    viewModelProtocol.set(((boolean) (callbackArg_0)));
                }
            }
        }
    };
}
