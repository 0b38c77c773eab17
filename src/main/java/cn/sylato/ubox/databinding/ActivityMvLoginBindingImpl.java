/*
 * Connects the login layout's views to a LoginViewModel in both directions. Observable fields of
 * the view model are registered in eight slots. A change in any slot sets one bit in mDirtyFlags
 * through onFieldChange, and the next executeBindings pass rereads only the flagged fields and
 * pushes them into their views. In the other direction, four inverse listeners copy typed text and
 * the checkbox state back into the view model's fields. Bit 0x100 marks a replaced view model and
 * bit 0x200 a full invalidation; either one makes every block of executeBindings run.
 */
package cn.sylato.ubox.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.sylato.UBell.R;

public class ActivityMvLoginBindingImpl extends ActivityMvLoginBinding {

    /**
     * The layout has no included layouts, so nothing is supplied for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that carry an id but no binding expression. Each value is that view's index in the
        // bindings array built by mapBindings; indices 16 to 30 follow the 0 to 15 taken by views
        // the layout binds directly.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.gifView, 16);
        sViewsWithIds.put(R.id.logo, 17);
        sViewsWithIds.put(R.id.main_login, 18);
        sViewsWithIds.put(R.id.login_name_rl, 19);
        sViewsWithIds.put(R.id.login_pwd_rl, 20);
        sViewsWithIds.put(R.id.password_rl, 21);
        sViewsWithIds.put(R.id.tv_reg_text2, 22);
        sViewsWithIds.put(R.id.auth_login_rl, 23);
        sViewsWithIds.put(R.id.line, 24);
        sViewsWithIds.put(R.id.third_tv, 25);
        sViewsWithIds.put(R.id.login_with_amazon, 26);
        sViewsWithIds.put(R.id.login_btn_layout, 27);
        sViewsWithIds.put(R.id.f_login_button, 28);
        sViewsWithIds.put(R.id.tv_reg_text, 29);
        sViewsWithIds.put(R.id.kefu_icon, 30);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Bound views with no public field in the base class: the root at index 0, and the views at
     * indices 11 and 12, which receive the same click commands as loginCountryTv and loginTv.
     */
    @NonNull
    private final ImageView mboundView11;
    @NonNull
    private final RelativeLayout mboundView12;
    // Inverse Binding Event Handlers
    private InverseBindingListener loginCountryTvandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // fetch: TextViewBindingAdapter.getTextString(loginCountryTv)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(loginCountryTv);
            // Runs after each text change in loginCountryTv and writes the current text into
            // viewModel.countryName. The view model is read from mViewModel when the listener
            // fires, so it follows later setViewModel calls without reattaching. With no view
            // model or a null countryName, the text is dropped.
            ObservableField<java.lang.String> viewModelCountryName = null;
            cn.sylato.mv.ui.login.LoginViewModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModelCountryName = viewModel.countryName;

                if (viewModelCountryName != null) {
                    // viewModel.countryName.set(((java.lang.String) callbackArg_0))
                    viewModelCountryName.set(((java.lang.String) callbackArg_0));
                }
            }
        }
    };
    private InverseBindingListener loginNameEditandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // fetch: TextViewBindingAdapter.getTextString(loginNameEdit)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(loginNameEdit);
            // Same flow from loginNameEdit into viewModel.userName. The text is written as a
            // String on every change, so the field holds the text as of the latest edit.
            ObservableField<java.lang.String> viewModelUserName = null;
            cn.sylato.mv.ui.login.LoginViewModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModelUserName = viewModel.userName;

                if (viewModelUserName != null) {
                    // viewModel.userName.set(((java.lang.String) callbackArg_0))
                    viewModelUserName.set(((java.lang.String) callbackArg_0));
                }
            }
        }
    };
    private InverseBindingListener loginPwdEditandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // fetch: TextViewBindingAdapter.getTextString(loginPwdEdit)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(loginPwdEdit);
            // Same flow from loginPwdEdit into viewModel.password. Nothing happens when the view
            // model or its password field is null.
            ObservableField<java.lang.String> viewModelPassword = null;
            cn.sylato.mv.ui.login.LoginViewModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModelPassword = viewModel.password;

                if (viewModelPassword != null) {
                    // viewModel.password.set(((java.lang.String) callbackArg_0))
                    viewModelPassword.set(((java.lang.String) callbackArg_0));
                }
            }
        }
    };
    private InverseBindingListener savePasswordCbandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // isChecked is boxed into a Boolean before it reaches viewModel.save_password, so this
            // path only ever stores true or false, never null.
            boolean callbackArg_0 = savePasswordCb.isChecked();
            ObservableField<java.lang.Boolean> viewModelSavePassword = null;
            cn.sylato.mv.ui.login.LoginViewModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModelSavePassword = viewModel.save_password;

                if (viewModelSavePassword != null) {
                    // viewModel.save_password.set(((java.lang.Boolean) callbackArg_0))
                    viewModelSavePassword.set(((java.lang.Boolean) callbackArg_0));
                }
            }
        }
    };
    /**
     * Bit set of pending view updates, guarded by synchronized(this); the flag mapping at the end
     * of the class names each bit. Starting at -1 marks everything dirty, though the constructor's
     * invalidateAll call replaces it with 0x200 before any pass runs.
     */
    private long mDirtyFlags = -1;

    public ActivityMvLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 31 is the size of the bindings array: indices 0 to 30 cover the tagged views and the ids
        // listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    private ActivityMvLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 8 is the local field count: slots 0 to 7 hold the registered observables and match the
        // cases of onFieldChange. Array entries are passed in the base constructor's parameter
        // order, for example index 23 becomes authLoginRl and index 15 becomes backBtn.
        super(bindingComponent, root, 8
            , (android.widget.RelativeLayout) bindings[23]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageButton) bindings[28]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.Button) bindings[8]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.TextView) bindings[10]
            , (android.widget.EditText) bindings[2]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.EditText) bindings[4]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageButton) bindings[26]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.CheckBox) bindings[6]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[22]
            , (android.widget.RelativeLayout) bindings[14]
            );
        // mapBindings finds bound views through tags the layout gives them. Each bound view's tag
        // is cleared once the view is held in a field.
        this.backBtn.setTag(null);
        this.cleanImg.setTag(null);
        this.constraintLayout4.setTag(null);
        this.eyeImg.setTag(null);
        this.findPasswordTv.setTag(null);
        this.loginBtn.setTag(null);
        this.loginCountryTv.setTag(null);
        this.loginNameEdit.setTag(null);
        this.loginPwdEdit.setTag(null);
        this.loginStartView.setTag(null);
        this.loginTv.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView11 = (android.widget.ImageView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.RelativeLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.savePasswordCb.setTag(null);
        this.vcsRl.setTag(null);
        // Links the root view to this binding so that later lookups on the root return this
        // instance.
        setRootTag(root);
        // Schedules the first full pass, which also attaches the text and checkbox listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs. 0x200 alone is enough because every mask in executeBindings
        // includes bit 0x200, so all views are rebound and the listeners reattached.
        synchronized(this) {
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work to do. This holds right after
            // construction and after a field change whose rebind has not run yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 1 is the viewModel variable, the same id that setViewModel passes to
        // notifyPropertyChanged. Any other id returns false and changes nothing.
        if (1 == variableId) {
            setViewModel((cn.sylato.mv.ui.login.LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable cn.sylato.mv.ui.login.LoginViewModel ViewModel) {
        // Bit 0x100 is in every mask of executeBindings. The next pass therefore rereads all
        // view-model fields, moves the eight observable registrations to the new model and
        // reattaches the click commands. A null model yields null text, visibility 0
        // (View.VISIBLE) and an unchecked box.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings, 0 to 7, and
        // each slot maps to dirty bit 1 << slot; for example slot 5, countryName, maps to 0x20.
        // Returning true makes the base class schedule a rebind; unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelUserName((ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelClearBtnVisibility((ObservableInt) object, fieldId);
            case 2 :
                return onChangeViewModelPassword((ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelBackBtnVisibility((ObservableInt) object, fieldId);
            case 4 :
                return onChangeViewModelSavePassword((ObservableField<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelCountryName((ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelLoginStartViewVisibility((ObservableInt) object, fieldId);
            case 7 :
                return onChangeViewModelLoginViewVisibility((ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelUserName(ObservableField<java.lang.String> ViewModelUserName, int fieldId) {
        // fieldId 0 is the id an observable reports when its whole value changes, as on set. Other
        // property ids are ignored and do not mark the view dirty. The seven handlers below follow
        // the same rule, each with its own bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelClearBtnVisibility(ObservableInt ViewModelClearBtnVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPassword(ObservableField<java.lang.String> ViewModelPassword, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBackBtnVisibility(ObservableInt ViewModelBackBtnVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSavePassword(ObservableField<java.lang.Boolean> ViewModelSavePassword, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCountryName(ObservableField<java.lang.String> ViewModelCountryName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoginStartViewVisibility(ObservableInt ViewModelLoginStartViewVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoginViewVisibility(ObservableInt ViewModelLoginViewVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Applies pending updates to the views. Each block runs when its own bit, 0x100 or 0x200
        // is set, which is why every mask ends in 0x3xx. Example: typing in loginCountryTv sets
        // countryName, so slot 5 sets 0x20 and only the 0x320 blocks run; they reread countryName
        // and call setText on loginCountryTv.
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears under the lock. A change that arrives during this pass sets fresh
            // bits and is handled by a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field viewModel
        cn.sylato.mv.ui.login.LoginViewModel viewModel = mViewModel;
        // field viewModelUserName
        ObservableField<java.lang.String> viewModelUserName = null;
        // field viewModelClearBtnVisibility
        ObservableInt viewModelClearBtnVisibility = null;
        // field viewModelPassword
        ObservableField<java.lang.String> viewModelPassword = null;
        // field viewModelBackBtnVisibility
        ObservableInt viewModelBackBtnVisibility = null;
        // field viewModelSavePassword
        ObservableField<java.lang.Boolean> viewModelSavePassword = null;
        // field viewModelCountryName
        ObservableField<java.lang.String> viewModelCountryName = null;
        // field viewModelLoginStartViewVisibility
        ObservableInt viewModelLoginStartViewVisibility = null;
        // field viewModelLoginViewVisibility
        ObservableInt viewModelLoginViewVisibility = null;
        // field viewModelCountryOnClickCommand
        cn.sylato.mvvm.binding.command.BindingCommand viewModelCountryOnClickCommand = null;
        // field viewModelLoginStartOnClickCommand
        cn.sylato.mvvm.binding.command.BindingCommand viewModelLoginStartOnClickCommand = null;
        // field viewModelFinishOnClickCommand
        cn.sylato.mvvm.binding.command.BindingCommand viewModelFinishOnClickCommand = null;
        // field viewModelOnFocusChangeCommand
        cn.sylato.mvvm.binding.command.BindingCommand<java.lang.Boolean> viewModelOnFocusChangeCommand = null;
        // field viewModelPasswordShowSwitchOnClickCommand
        cn.sylato.mvvm.binding.command.BindingCommand viewModelPasswordShowSwitchOnClickCommand = null;
        // field viewModelClearUserNameOnClickCommand
        cn.sylato.mvvm.binding.command.BindingCommand viewModelClearUserNameOnClickCommand = null;
        // field viewModelLoginOnClickCommand
        cn.sylato.mvvm.binding.command.BindingCommand viewModelLoginOnClickCommand = null;
        // field viewModelVscOnClickCommand
        cn.sylato.mvvm.binding.command.BindingCommand viewModelVscOnClickCommand = null;
        // field viewModelResetOnClickCommand
        cn.sylato.mvvm.binding.command.BindingCommand viewModelResetOnClickCommand = null;
        // field currentViewModelUserName
        java.lang.String currentViewModelUserName = null;
        // field currentViewModelClearBtnVisibility
        int currentViewModelClearBtnVisibility = 0;
        // field currentViewModelPassword
        java.lang.String currentViewModelPassword = null;
        // field currentViewModelBackBtnVisibility
        int currentViewModelBackBtnVisibility = 0;
        // field androidxDatabindingViewDataBindingSafeUnboxBoolean
        boolean androidxDatabindingViewDataBindingSafeUnboxBoolean = false;
        // field currentViewModelCountryName
        java.lang.String currentViewModelCountryName = null;
        // field currentViewModelLoginStartViewVisibility
        int currentViewModelLoginStartViewVisibility = 0;
        // field currentViewModelLoginViewVisibility
        int currentViewModelLoginViewVisibility = 0;

        // 0x3ff covers bits 0 to 9. When none is set nothing is read, and every later check fails
        // too, since all masks lie inside it.
        if ((dirtyFlags & 0x3ffL) != 0) {


            // The nine commands are read only when the view model is replaced or everything is
            // invalidated. Assigning a new command to a field of the same view model has no effect
            // until one of those happens.
            if ((dirtyFlags & 0x300L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.countryOnClickCommand
                        viewModelCountryOnClickCommand = viewModel.countryOnClickCommand;
                        // read viewModel.loginStartOnClickCommand
                        viewModelLoginStartOnClickCommand = viewModel.loginStartOnClickCommand;
                        // read viewModel.finishOnClickCommand
                        viewModelFinishOnClickCommand = viewModel.finishOnClickCommand;
                        // read viewModel.onFocusChangeCommand
                        viewModelOnFocusChangeCommand = viewModel.onFocusChangeCommand;
                        // read viewModel.passwordShowSwitchOnClickCommand
                        viewModelPasswordShowSwitchOnClickCommand = viewModel.passwordShowSwitchOnClickCommand;
                        // read viewModel.clearUserNameOnClickCommand
                        viewModelClearUserNameOnClickCommand = viewModel.clearUserNameOnClickCommand;
                        // read viewModel.loginOnClickCommand
                        viewModelLoginOnClickCommand = viewModel.loginOnClickCommand;
                        // read viewModel.vscOnClickCommand
                        viewModelVscOnClickCommand = viewModel.vscOnClickCommand;
                        // read viewModel.resetOnClickCommand
                        viewModelResetOnClickCommand = viewModel.resetOnClickCommand;
                    }
            }


            // Slot 0 follows userName. With no view model, the slot is cleared and loginNameEdit
            // receives null text.
            if ((dirtyFlags & 0x301L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.userName
                        viewModelUserName = viewModel.userName;
                    }
                    // Points slot 0 at the current userName observable, or clears the slot when it
                    // is null. A field replaced on the view model is therefore only tracked after
                    // such a pass.
                    updateRegistration(0, viewModelUserName);


                    if (viewModelUserName != null) {
                        // read viewModel.userName.get()
                        currentViewModelUserName = viewModelUserName.get();
                    }
            }

            // Slot 1 follows clearBtnVisibility, which drives the visibility of cleanImg.
            if ((dirtyFlags & 0x302L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.clearBtnVisibility
                        viewModelClearBtnVisibility = viewModel.clearBtnVisibility;
                    }
                    updateRegistration(1, viewModelClearBtnVisibility);


                    if (viewModelClearBtnVisibility != null) {
                        // read viewModel.clearBtnVisibility.get()
                        currentViewModelClearBtnVisibility = viewModelClearBtnVisibility.get();
                    }
            }

            // Slot 2 follows password the same way; its value feeds only loginPwdEdit.
            if ((dirtyFlags & 0x304L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.password
                        viewModelPassword = viewModel.password;
                    }
                    updateRegistration(2, viewModelPassword);


                    if (viewModelPassword != null) {
                        // read viewModel.password.get()
                        currentViewModelPassword = viewModelPassword.get();
                    }
            }

            // Slot 3 follows backBtnVisibility for backBtn; the same view also receives
            // finishOnClickCommand further down.
            if ((dirtyFlags & 0x308L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.backBtnVisibility
                        viewModelBackBtnVisibility = viewModel.backBtnVisibility;
                    }
                    updateRegistration(3, viewModelBackBtnVisibility);


                    if (viewModelBackBtnVisibility != null) {
                        // read viewModel.backBtnVisibility.get()
                        currentViewModelBackBtnVisibility = viewModelBackBtnVisibility.get();
                    }
            }


            if ((dirtyFlags & 0x310L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.save_password
                        viewModelSavePassword = viewModel.save_password;
                    }
                    // Slot 4 tracks save_password. The value read next goes through safeUnbox,
                    // which turns a null Boolean into false, so a missing field or value leaves
                    // the checkbox unchecked.
                    updateRegistration(4, viewModelSavePassword);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.save_password.get())
                    androidxDatabindingViewDataBindingSafeUnboxBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSavePassword != null ? viewModelSavePassword.get() : null);
            }
            // Slot 5 follows countryName, the field that loginCountryTv both displays and writes
            // through its inverse listener.
            if ((dirtyFlags & 0x320L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.countryName
                        viewModelCountryName = viewModel.countryName;
                    }
                    updateRegistration(5, viewModelCountryName);


                    if (viewModelCountryName != null) {
                        // read viewModel.countryName.get()
                        currentViewModelCountryName = viewModelCountryName.get();
                    }
            }

            // Visibility ints stay 0 when the view model or the field is null, and 0 is
            // View.VISIBLE, so loginStartView and the other visibility-bound views show when there
            // is no model.
            if ((dirtyFlags & 0x340L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loginStartViewVisibility
                        viewModelLoginStartViewVisibility = viewModel.loginStartViewVisibility;
                    }
                    updateRegistration(6, viewModelLoginStartViewVisibility);


                    if (viewModelLoginStartViewVisibility != null) {
                        // read viewModel.loginStartViewVisibility.get()
                        currentViewModelLoginStartViewVisibility = viewModelLoginStartViewVisibility.get();
                    }
            }

            // Slot 7 follows loginViewVisibility, which drives constraintLayout4.
            if ((dirtyFlags & 0x380L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loginViewVisibility
                        viewModelLoginViewVisibility = viewModel.loginViewVisibility;
                    }
                    updateRegistration(7, viewModelLoginViewVisibility);


                    if (viewModelLoginViewVisibility != null) {
                        // read viewModel.loginViewVisibility.get()
                        currentViewModelLoginViewVisibility = viewModelLoginViewVisibility.get();
                    }
            }
        }
        // View writes start here and reuse the values read above. Each write uses the same mask as
        // its read block, so a view is touched only when its source was read in this pass.
        if ((dirtyFlags & 0x308L) != 0) {

            this.backBtn.setVisibility(currentViewModelBackBtnVisibility);
        }
        // Click and focus commands are wired through ViewAdapter; with a null view model, every
        // command passed here is null.
        if ((dirtyFlags & 0x300L) != 0) {

            cn.sylato.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.backBtn, viewModelFinishOnClickCommand, false);
            cn.sylato.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.cleanImg, viewModelClearUserNameOnClickCommand, false);
            cn.sylato.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.eyeImg, viewModelPasswordShowSwitchOnClickCommand, false);
            cn.sylato.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.findPasswordTv, viewModelResetOnClickCommand, false);
            cn.sylato.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.loginBtn, viewModelLoginOnClickCommand, false);
            cn.sylato.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.loginCountryTv, viewModelCountryOnClickCommand, false);
            cn.sylato.mvvm.binding.viewadapter.view.ViewAdapter.onFocusChangeCommand(this.loginNameEdit, viewModelOnFocusChangeCommand);
            cn.sylato.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.loginTv, viewModelLoginStartOnClickCommand, false);
            // The view at index 11 shares the country command with loginCountryTv, and the view at
            // index 12 shares the login start command with loginTv.
            cn.sylato.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView11, viewModelCountryOnClickCommand, false);
            cn.sylato.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView12, viewModelLoginStartOnClickCommand, false);
            cn.sylato.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.vcsRl, viewModelVscOnClickCommand, false);
        }
        if ((dirtyFlags & 0x302L) != 0) {

            this.cleanImg.setVisibility(currentViewModelClearBtnVisibility);
        }
        if ((dirtyFlags & 0x380L) != 0) {

            this.constraintLayout4.setVisibility(currentViewModelLoginViewVisibility);
        }
        if ((dirtyFlags & 0x320L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.loginCountryTv, currentViewModelCountryName);
        }
        // Listeners are attached only on a full invalidation, normally once after construction.
        // They read mViewModel when they fire, so a later setViewModel does not need to reattach
        // them.
        if ((dirtyFlags & 0x200L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.loginCountryTv, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, loginCountryTvandroidTextAttrChanged);
                androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.loginNameEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, loginNameEditandroidTextAttrChanged);
                androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.loginPwdEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, loginPwdEditandroidTextAttrChanged);
                androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.savePasswordCb, (android.widget.CompoundButton.OnCheckedChangeListener)null, savePasswordCbandroidCheckedAttrChanged);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.loginNameEdit, currentViewModelUserName);
        }
        if ((dirtyFlags & 0x304L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.loginPwdEdit, currentViewModelPassword);
        }
        if ((dirtyFlags & 0x340L) != 0) {

            this.loginStartView.setVisibility(currentViewModelLoginStartViewVisibility);
        }
        if ((dirtyFlags & 0x310L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.savePasswordCb, androidxDatabindingViewDataBindingSafeUnboxBoolean);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.userName
        flag 1 (0x2L): viewModel.clearBtnVisibility
        flag 2 (0x4L): viewModel.password
        flag 3 (0x8L): viewModel.backBtnVisibility
        flag 4 (0x10L): viewModel.save_password
        flag 5 (0x20L): viewModel.countryName
        flag 6 (0x40L): viewModel.loginStartViewVisibility
        flag 7 (0x80L): viewModel.loginViewVisibility
        flag 8 (0x100L): viewModel
        flag 9 (0x200L): null
    flag mapping end*/
}
