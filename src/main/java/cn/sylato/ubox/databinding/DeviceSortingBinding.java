/*
 * Declares the binding for the activity_my_devicesorting layout: a RecyclerView plus the included
 * title bar as a nested DetailTitleBinding, with static inflate and bind entry points that cast
 * the shared ViewDataBinding lookup to this type.
 */
package cn.sylato.ubox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.sylato.UBell.R;

public abstract class DeviceSortingBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView rv;
    /**
     * A binding, not a view: the title bar's widgets are reached through it, for example
     * titleBar.title.
     */
    @NonNull
    public final DetailTitleBinding titleBar;

    protected DeviceSortingBinding(Object bindingComponent, View root, int localFieldCount
        , RecyclerView rv
        , DetailTitleBinding titleBar
    ) {
        super(bindingComponent, root, localFieldCount);
        this.rv = rv;
        this.titleBar = titleBar;
    }

    @NonNull
    public static DeviceSortingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DeviceSortingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The layout id, not this class, selects which binding class is created, so the cast holds
        // only if that layout maps to this type.
        return (DeviceSortingBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_my_devicesorting, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DeviceSortingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DeviceSortingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // root is null and attachToRoot false, so the caller must add the returned root view to a
        // parent itself.
        return (DeviceSortingBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_my_devicesorting, null, false, bindingComponent);
    }
    @NonNull
    public static DeviceSortingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DeviceSortingBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (DeviceSortingBinding)bind(bindingComponent, view, R.layout.activity_my_devicesorting);
    }
}
