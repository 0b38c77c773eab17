/*
 * Declares the typed binding for the photo_grid_mv layout: public references to its grid, title
 * include, empty-text view and bottom selection and delete controls, plus the PhotoViewModel
 * variable. The static inflate and bind methods create instances through the data binding runtime,
 * and subclasses must implement setViewModel.
 */
package cn.sylato.ubox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.sylato.UBell.R;
import cn.sylato.mv.ui.main.PhotoViewModel;

public abstract class PhotoMvBinding extends ViewDataBinding {

    @NonNull
    public final RelativeLayout bottomRl;
    @NonNull
    public final ImageView centerLine;
    /**
     * A binding for the included title layout, not a view; it has its own bindings and lifecycle.
     */
    @NonNull
    public final DetailTitleBinding deTi;
    @NonNull
    public final LinearLayout delBottomLayout;
    @NonNull
    public final Button delete;
    @NonNull
    public final TextView deleteTv;
    @NonNull
    public final TextView empty;
    @NonNull
    public final GridView grid;
    @NonNull
    public final TextView selectAllTv;
    @NonNull
    public final Button selectall;
    @NonNull
    public final Button selectreverse;
    // variables
    @Bindable
    protected PhotoViewModel mViewModel;
    /**
     * _localFieldCount tells the runtime how many observed slots the subclass tracks; the view
     * references arrive from the subclass after layout mapping.
     */
    protected PhotoMvBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout bottomRl
        , ImageView centerLine
        , DetailTitleBinding deTi
        , LinearLayout delBottomLayout
        , Button delete
        , TextView deleteTv
        , TextView empty
        , GridView grid
        , TextView selectAllTv
        , Button selectall
        , Button selectreverse
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomRl = bottomRl;
        this.centerLine = centerLine;
        this.deTi = deTi;
        this.delBottomLayout = delBottomLayout;
        this.delete = delete;
        this.deleteTv = deleteTv;
        this.empty = empty;
        this.grid = grid;
        this.selectAllTv = selectAllTv;
        this.selectall = selectall;
        this.selectreverse = selectreverse;
    }
    /**
     * Implementations store the model and schedule a rebind so the views pick it up.
     */
    public abstract void setViewModel(@Nullable PhotoViewModel viewModel);
    @Nullable
    public PhotoViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static PhotoMvBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component set on DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static PhotoMvBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates photo_grid_mv under root and returns its binding; attachToRoot has the same
        // meaning as in LayoutInflater.inflate.
        return ViewDataBinding.<PhotoMvBinding>inflateInternal(inflater, R.layout.photo_grid_mv, root, attachToRoot, component);
    }
    @NonNull
    public static PhotoMvBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static PhotoMvBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, for callers that add the root view
        // themselves.
        return ViewDataBinding.<PhotoMvBinding>inflateInternal(inflater, R.layout.photo_grid_mv, null, false, component);
    }
    public static PhotoMvBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static PhotoMvBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an already inflated view and casts the result, so the view is expected to come
        // from photo_grid_mv.
        return (PhotoMvBinding)bind(component, view, R.layout.photo_grid_mv);
    }
}
