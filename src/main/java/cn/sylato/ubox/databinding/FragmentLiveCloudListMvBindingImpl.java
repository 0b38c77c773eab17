/*
 * Binds the live cloud list fragment layout to typed view fields and runs its data-binding refresh
 * cycle. The static tables map the layout's views to slots in a 35-entry bindings array, with slot
 * 2 holding the included title layout that sits inside slot 1. The constructor hands those slots
 * to the superclass, tags the root, registers the included title binding as a child and marks
 * everything dirty. Changes reported by the title set a dirty bit, and executeBindings clears the
 * bits and passes the rebind on to the title. setViewModel only stores the view model.
 */
package cn.sylato.ubox.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

public class FragmentLiveCloudListMvBindingImpl extends FragmentLiveCloudListMvBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The count 35 must equal the array size given to mapBindings, so that slots 0 to 34 cover
        // the root, the include holder, the title binding and the views mapped below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(35);
        // Slot 1 holds the detail_title include, whose binding is placed in slot 2; it is the only
        // included layout in this table.
        sIncludes.setIncludes(1, 
            new String[] {"detail_title"},
            new int[] {2},
            new int[] {cn.sylato.UBell.R.layout.detail_title});
        // Maps view IDs to array slots 3 through 34 so mapBindings can place each view. Slots 0
        // and 1 are not in this map, and the constructor clears their tags after mapping.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(cn.sylato.UBell.R.id.event_date_rl, 3);
        sViewsWithIds.put(cn.sylato.UBell.R.id.top_select_tv, 4);
        sViewsWithIds.put(cn.sylato.UBell.R.id.top_delete_tv, 5);
        sViewsWithIds.put(cn.sylato.UBell.R.id.last_day, 6);
        sViewsWithIds.put(cn.sylato.UBell.R.id.event_date, 7);
        sViewsWithIds.put(cn.sylato.UBell.R.id.next_day, 8);
        sViewsWithIds.put(cn.sylato.UBell.R.id.file_hidden, 9);
        sViewsWithIds.put(cn.sylato.UBell.R.id.event_list_rl, 10);
        sViewsWithIds.put(cn.sylato.UBell.R.id.video_empty_ll, 11);
        sViewsWithIds.put(cn.sylato.UBell.R.id.video_tip_title, 12);
        sViewsWithIds.put(cn.sylato.UBell.R.id.video_tip_txt, 13);
        sViewsWithIds.put(cn.sylato.UBell.R.id.video_tip_kefu, 14);
        sViewsWithIds.put(cn.sylato.UBell.R.id.swipe_refresh_layout, 15);
        sViewsWithIds.put(cn.sylato.UBell.R.id.video_list, 16);
        sViewsWithIds.put(cn.sylato.UBell.R.id.no_service_ll, 17);
        sViewsWithIds.put(cn.sylato.UBell.R.id.service_img, 18);
        sViewsWithIds.put(cn.sylato.UBell.R.id.open_service_tv, 19);
        sViewsWithIds.put(cn.sylato.UBell.R.id.bottom_rl, 20);
        sViewsWithIds.put(cn.sylato.UBell.R.id.select_all_tv, 21);
        sViewsWithIds.put(cn.sylato.UBell.R.id.center_line, 22);
        sViewsWithIds.put(cn.sylato.UBell.R.id.download_tv, 23);
        sViewsWithIds.put(cn.sylato.UBell.R.id.center_line2, 24);
        sViewsWithIds.put(cn.sylato.UBell.R.id.delete_tv, 25);
        sViewsWithIds.put(cn.sylato.UBell.R.id.MyprogressBar, 26);
        sViewsWithIds.put(cn.sylato.UBell.R.id.event_cal_ll, 27);
        sViewsWithIds.put(cn.sylato.UBell.R.id.timelineView, 28);
        sViewsWithIds.put(cn.sylato.UBell.R.id.myHorizontalScrollView, 29);
        sViewsWithIds.put(cn.sylato.UBell.R.id.date_select_rl, 30);
        sViewsWithIds.put(cn.sylato.UBell.R.id.last_month, 31);
        sViewsWithIds.put(cn.sylato.UBell.R.id.calendar_title, 32);
        sViewsWithIds.put(cn.sylato.UBell.R.id.next_month, 33);
        sViewsWithIds.put(cn.sylato.UBell.R.id.calendarView, 34);
    }

    public FragmentLiveCloudListMvBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills the 35-slot array from the include and ID
        // tables before the private constructor casts each slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
    }
    private FragmentLiveCloudListMvBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields; field 0 is the title binding, which matches
        // case 0 in onFieldChange. The arguments must follow the superclass parameter order, and
        // each cast assumes the slot holds that view type.
        super(bindingComponent, root, 1
            , (android.widget.ProgressBar) bindings[26]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.TextView) bindings[32]
            , (com.haibin.calendarview.CalendarView) bindings[34]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.RelativeLayout) bindings[30]
            , (android.widget.TextView) bindings[25]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[23]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.TextView) bindings[7]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[31]
            , (com.ixtalin.MyHorizontalScrollView) bindings[29]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[21]
            , (android.widget.ImageView) bindings[18]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[28]
            , (android.widget.TextView) bindings[5]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (cn.sylato.ubox.databinding.DetailTitleBinding) bindings[2]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.ListView) bindings[16]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            );
        // Clears the tags on slots 0 and 1 once mapping has used them to find these views.
        this.deviceSetRoot.setTag(null);
        this.topRl.setTag(null);
        // Registers the title as a child binding so that executeBindingsOn and the lifecycle
        // forwarding below reach it.
        setContainedBinding(this.topTitle);
        setRootTag(root);
        // Makes the flags nonzero and schedules a pass, so the first frame runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR, so any earlier bits are replaced by the single
                // 0x4 bit. It differs from the 0x1 bit set by title changes, and any nonzero value
                // makes hasPendingBindings return true.
                mDirtyFlags = 0x4L;
        }
        // The title keeps its own dirty state, so it has to be invalidated separately.
        topTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the lock because onChangeTopTitle and executeBindings write the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending child makes the whole binding pending even when this binding's own flags are
        // 0.
        if (topTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable ID 1 is the only one accepted. Any other ID returns false so the caller knows
        // the variable does not belong to this layout.
        if (1 == variableId) {
            setViewModel((cn.sylato.mv.ui.main.LiveCloudListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable cn.sylato.mv.ui.main.LiveCloudListViewModel ViewModel) {
        // Only stores the model: no dirty bit is set and no rebind is requested.
        this.mViewModel = ViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so the included title observes the same lifecycle as this binding.
        topTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the title binding, is observed. Any other ID returns false, which
        // requests no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeTopTitle((cn.sylato.ubox.databinding.DetailTitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTopTitle(cn.sylato.ubox.databinding.DetailTitleBinding TopTitle, int fieldId) {
        switch (fieldId) {
            // Field ID 0 sets bit 0x1 and returns true, so the library schedules a rebind. Any
            // other field ID returns false.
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
        synchronized(this) {
            // Cleared before the child runs, so a change raised during the pass sets a new bit
            // instead of being wiped afterwards.
            mDirtyFlags = 0;
        }
        executeBindingsOn(topTitle);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
