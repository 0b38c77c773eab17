/*
 * Implements the title bar binding, which has no variables and no observed fields: construction
 * maps the root and seventeen id-tagged views into an eighteen-slot array and passes them to the
 * parent. Its only state is one dirty bit, set by invalidateAll and cleared by executeBindings,
 * which is what containing bindings check through hasPendingBindings.
 */
package cn.sylato.ubox.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.sylato.UBell.R;

public class DetailTitleBindingImpl extends DetailTitleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Null because this layout contains no include; sViewsWithIds alone decides slots 1 to 17,
        // and slot 0 is the root.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_father, 1);
        sViewsWithIds.put(R.id.left_ll, 2);
        sViewsWithIds.put(R.id.back, 3);
        sViewsWithIds.put(R.id.left_tv, 4);
        sViewsWithIds.put(R.id.center_ll, 5);
        sViewsWithIds.put(R.id.title_img, 6);
        sViewsWithIds.put(R.id.title, 7);
        sViewsWithIds.put(R.id.iv_search, 8);
        sViewsWithIds.put(R.id.right_tv, 9);
        sViewsWithIds.put(R.id.right_ll, 10);
        sViewsWithIds.put(R.id.right_image5, 11);
        sViewsWithIds.put(R.id.right_image4, 12);
        sViewsWithIds.put(R.id.right_image3, 13);
        sViewsWithIds.put(R.id.right_image, 14);
        sViewsWithIds.put(R.id.right_image2, 15);
        sViewsWithIds.put(R.id.right2_tv, 16);
        sViewsWithIds.put(R.id.progress_bar, 17);
    }
    /**
     * All bits set until the constructor's invalidateAll narrows it to 0x1.
     */
    private long mDirtyFlags = -1L;

    public DetailTitleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private DetailTitleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields; views pair with fields by slot number, not name order, for example
        // rightImage takes slot 14 while rightImage5 takes slot 11.
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (LinearLayout) bindings[5]
            , (LinearLayout) bindings[0]
            , (ImageView) bindings[8]
            , (LinearLayout) bindings[2]
            , (TextView) bindings[4]
            , (ProgressBar) bindings[17]
            , (TextView) bindings[16]
            , (ImageView) bindings[14]
            , (ImageView) bindings[15]
            , (ImageView) bindings[13]
            , (ImageView) bindings[12]
            , (ImageView) bindings[11]
            , (LinearLayout) bindings[10]
            , (TextView) bindings[9]
            , (TextView) bindings[7]
            , (RelativeLayout) bindings[1]
            , (ImageView) bindings[6]
            );
        // content is the root from slot 0; its tag is cleared once mapping is done.
        this.content.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: with no observed fields there is nothing whose change could make this
        // binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No binding expressions exist, so executing only clears the flag, which lets an
            // including binding's hasPendingBindings return false.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }
}
