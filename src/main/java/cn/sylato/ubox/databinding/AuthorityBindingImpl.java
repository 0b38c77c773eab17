/*
 * Binds the authority layout: construction resolves the root LinearLayout, thirteen id-tagged
 * views and one included title bar into an array, then hands them to the parent constructor as
 * typed fields. The layout has no variables, so the only state is mDirtyFlags, where 0x2 marks a
 * full invalidation and 0x1 marks a change reported by the included title bar. Invalidation,
 * pending checks, the lifecycle owner and binding execution are each passed on to the title bar so
 * the two bindings stay in step.
 */
package cn.sylato.ubox.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import cn.sylato.UBell.R;

public class AuthorityBindingImpl extends AuthorityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Fifteen slots, one for each bindings index 0 to 14; slot 0 is the root, which holds the
        // detail_title include that is written to slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(0, 
            new String[] {"detail_title"},
            new int[] {1},
            new int[] {R.layout.detail_title});
        // Maps a view id to its slot in the bindings array; for example R.id.tv_ble goes to slot
        // 5, which the constructor casts to a TextView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_loc, 2);
        sViewsWithIds.put(R.id.tv_loc, 3);
        sViewsWithIds.put(R.id.ll_ble, 4);
        sViewsWithIds.put(R.id.tv_ble, 5);
        sViewsWithIds.put(R.id.ll_storage, 6);
        sViewsWithIds.put(R.id.tv_storage, 7);
        sViewsWithIds.put(R.id.ll_mic, 8);
        sViewsWithIds.put(R.id.tv_mic, 9);
        sViewsWithIds.put(R.id.ll_shoot, 10);
        sViewsWithIds.put(R.id.tv_shoot, 11);
        sViewsWithIds.put(R.id.ll_notification, 12);
        sViewsWithIds.put(R.id.tv_notification, 13);
        sViewsWithIds.put(R.id.right_1, 14);
    }
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Starts with every bit set; the constructor body then narrows it to 0x2 through
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public AuthorityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and fills a 15-element array from sIncludes and
        // sViewsWithIds before the private constructor reads it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private AuthorityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed field, the title bar, which setContainedBinding below
        // registers as local field 0; the casts follow the parent constructor's parameter order,
        // not index order.
        super(bindingComponent, root, 1
            , (LinearLayout) bindings[4]
            , (LinearLayout) bindings[2]
            , (LinearLayout) bindings[8]
            , (LinearLayout) bindings[12]
            , (LinearLayout) bindings[10]
            , (LinearLayout) bindings[6]
            , (ImageView) bindings[14]
            , (DetailTitleBinding) bindings[1]
            , (TextView) bindings[5]
            , (TextView) bindings[3]
            , (TextView) bindings[9]
            , (TextView) bindings[13]
            , (TextView) bindings[11]
            , (TextView) bindings[7]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the view tag now that mapBindings has resolved the root.
        this.mboundView0.setTag(null);
        // Must run after super so titleBar is already assigned; it routes the title bar's change
        // events to onFieldChange with local id 0.
        setContainedBinding(this.titleBar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing drops any 0x1 bit, since a full invalidation
                // already covers a title bar change.
                mDirtyFlags = 0x2L;
        }
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitleBar((DetailTitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleBar(DetailTitleBinding TitleBar, int fieldId) {
        switch (fieldId) {
            // 0 means every field of the included binding changed
            case 0: {
                synchronized(this) {
                        // Marks only the title-bar bit and leaves a pending 0x2 untouched;
                        // returning true asks the caller to schedule a rebind.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the title bar runs, so a change it reports during its own
            // pass sets 0x1 again and is not lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(titleBar);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

}
