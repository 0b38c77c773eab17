/*
 * Declares the typed view fields of the detail_title layout and the static entry points that
 * inflate that layout or bind an existing view to it. Each entry point ends in a call into
 * ViewDataBinding that looks up the binding class for R.layout.detail_title and casts the result
 * to this type, so a layout resolving to another binding class fails with a ClassCastException.
 * Subclasses supply the views through the constructor and decide how many observed fields the base
 * tracks.
 */
package cn.sylato.ubox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.sylato.UBell.R;

public abstract class DetailTitleBinding extends ViewDataBinding {

    /**
     * Each field is final and assigned once by the constructor, so it refers to the same view for
     * the life of the binding.
     */
    @NonNull
    public final ImageView back;
    @NonNull
    public final LinearLayout centerLl;
    @NonNull
    public final LinearLayout content;
    @NonNull
    public final ImageView ivSearch;
    @NonNull
    public final LinearLayout leftLl;
    @NonNull
    public final TextView leftTv;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView right2Tv;
    @NonNull
    public final ImageView rightImage;
    @NonNull
    public final ImageView rightImage2;
    @NonNull
    public final ImageView rightImage3;
    @NonNull
    public final ImageView rightImage4;
    @NonNull
    public final ImageView rightImage5;
    @NonNull
    public final LinearLayout rightLl;
    @NonNull
    public final TextView rightTv;
    @NonNull
    public final TextView title;
    @NonNull
    public final RelativeLayout titleFather;
    @NonNull
    public final ImageView titleImg;

    /**
     * localFieldCount sizes the base's table of observed fields; the view parameters are stored
     * unchanged, so a subclass must pass them in exactly this order, and because many share a
     * type, a swap would still compile.
     */
    protected DetailTitleBinding(Object bindingComponent, View root, int localFieldCount
        , ImageView back
        , LinearLayout centerLl
        , LinearLayout content
        , ImageView ivSearch
        , LinearLayout leftLl
        , TextView leftTv
        , ProgressBar progressBar
        , TextView right2Tv
        , ImageView rightImage
        , ImageView rightImage2
        , ImageView rightImage3
        , ImageView rightImage4
        , ImageView rightImage5
        , LinearLayout rightLl
        , TextView rightTv
        , TextView title
        , RelativeLayout titleFather
        , ImageView titleImg
    ) {
        super(bindingComponent, root, localFieldCount);
        this.back = back;
        this.centerLl = centerLl;
        this.content = content;
        this.ivSearch = ivSearch;
        this.leftLl = leftLl;
        this.leftTv = leftTv;
        this.progressBar = progressBar;
        this.right2Tv = right2Tv;
        this.rightImage = rightImage;
        this.rightImage2 = rightImage2;
        this.rightImage3 = rightImage3;
        this.rightImage4 = rightImage4;
        this.rightImage5 = rightImage5;
        this.rightLl = rightLl;
        this.rightTv = rightTv;
        this.title = title;
        this.titleFather = titleFather;
        this.titleImg = titleImg;
    }

    @NonNull
    public static DetailTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component; root supplies layout parameters for the inflated view, and
        // the view is added to root only when attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DetailTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (DetailTitleBinding)ViewDataBinding.inflateInternal(inflater, R.layout.detail_title, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DetailTitleBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the returned root gets no container layout parameters and
        // the caller must attach it itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DetailTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (DetailTitleBinding)ViewDataBinding.inflateInternal(inflater, R.layout.detail_title, null, false, bindingComponent);
    }
    @NonNull
    public static DetailTitleBinding bind(@NonNull View view) {
        // Binds a view that is already the root of an inflated detail_title layout instead of
        // inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DetailTitleBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Deprecated variant taking an explicit component; the overload above passes the default
        // one.
        return (DetailTitleBinding)bind(bindingComponent, view, R.layout.detail_title);
    }
}
