/*
 * Connects the photo_grid_mv layout to a PhotoViewModel, binding only the model's grid item-click
 * command to the GridView. The included title binding (deTi) is watched as local field 0 and
 * rebound after this layout's own work. Setting the model, a title change or a full invalidation
 * ORs a bit into mDirtyFlags; executeBindings takes and clears the flags and updates the grid only
 * when the model was set or everything was invalidated.
 */
package cn.sylato.ubox.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import cn.sylato.UBell.R;

public class PhotoMvBindingImpl extends PhotoMvBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Twelve slots: 0 is the root RelativeLayout, the grid is at 1, and the detail_title
        // include inside the root fills slot 2.
        sIncludes = new IncludedLayouts(12);
        sIncludes.setIncludes(0,
                new String[]{"detail_title"},
                new int[]{2},
                new int[]{R.layout.detail_title});
        // Id-only views go in slots 3 to 11, which the constructor casts into the base-class
        // fields.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.empty, 3);
        sViewsWithIds.put(R.id.bottom_rl, 4);
        sViewsWithIds.put(R.id.select_all_tv, 5);
        sViewsWithIds.put(R.id.center_line, 6);
        sViewsWithIds.put(R.id.delete_tv, 7);
        sViewsWithIds.put(R.id.del_bottom_layout, 8);
        sViewsWithIds.put(R.id.selectall, 9);
        sViewsWithIds.put(R.id.selectreverse, 10);
        sViewsWithIds.put(R.id.delete, 11);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    // General
    private long mDirtyFlags = -1;
    public PhotoMvBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private PhotoMvBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, the included title at id 0, matching the single case in
        // onFieldChange.
        super(bindingComponent, root, 1
                , (android.widget.RelativeLayout) bindings[4]
                , (android.widget.ImageView) bindings[6]
                , (cn.sylato.ubox.databinding.DetailTitleBinding) bindings[2]
                , (android.widget.LinearLayout) bindings[8]
                , (android.widget.Button) bindings[11]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[3]
                , (android.widget.GridView) bindings[1]
                , (android.widget.TextView) bindings[5]
                , (android.widget.Button) bindings[9]
                , (android.widget.Button) bindings[10]
        );
        setContainedBinding(this.deTi);
        // Clears the mapping tags on the grid and the root, whose slots were read by position.
        this.grid.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bits are 0x1 title change, 0x2 model set and 0x4 full refresh; the assignment
            // replaces the initial -1, and 0x4 is part of the 0x6 mask, so the grid is rebound.
            mDirtyFlags = 0x4L;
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
        // Only id 1, the model, is accepted; other ids return false.
        boolean variableSet = true;
        // variable id 1 is viewModel
        if (1 == variableId) {
            setViewModel((cn.sylato.mv.ui.main.PhotoViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable cn.sylato.mv.ui.main.PhotoViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 makes executeBindings read the command again and bind it to the grid.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        // Notifies observers of the @Bindable viewModel property before the rebind is scheduled.
        super.requestRebind();
    }

    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The include gets the same owner so that it observes with the same lifecycle.
        deTi.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDeTi((cn.sylato.ubox.databinding.DetailTitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDeTi(cn.sylato.ubox.databinding.DetailTitleBinding DeTi, int fieldId) {
        // Only field id 0, a whole-object change, marks the title bit; other ids return false.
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock, so a change made during binding schedules
        // another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.sylato.mvvm.binding.command.BindingCommand viewModelGridOnClickCommand = null;
        cn.sylato.mv.ui.main.PhotoViewModel viewModel = mViewModel;

        // Example: a title-only change leaves flags at 0x1, and 0x1 & 0x6 is zero, so the grid
        // keeps its command and only the include is rebound.
        if ((dirtyFlags & 0x6L) != 0) {



                if (viewModel != null) {
                    // read viewModel.gridOnClickCommand
                    viewModelGridOnClickCommand = viewModel.gridOnClickCommand;
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // With no model the command is null, which is passed on to the adapter as is.
            cn.sylato.mvvm.binding.viewadapter.listview.ViewAdapter.onItemClickCommand(this.grid, viewModelGridOnClickCommand);
        }
        // Runs the included title's pending bindings after the grid update.
        executeBindingsOn(deTi);
    }
}
