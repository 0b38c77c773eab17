/*
 * Binding adapter that loads an image url into an ImageView with Glide. When there is no url, it
 * shows only the placeholder resource.
 */
package cn.sylato.mvvm.binding.viewadapter.image;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.databinding.BindingAdapter;

import com.bumptech.glide.Glide;

/**
 * ImageView attributes of the layouts: url, shown over placeholderRes while it loads.
 */
public final class ViewAdapter {
    /**
     * With requireAll false, an attribute left out of the layout arrives as its default: a null
     * url or 0 for placeholderRes.
     */
    @BindingAdapter(value = {"url", "placeholderRes"}, requireAll = false)
    public static void setImageUri(ImageView imageView, String url, int placeholderRes) {
        if (!TextUtils.isEmpty(url)) {
            Glide.with(imageView.getContext()).load(url).placeholder(placeholderRes).into(imageView);
        } else {
            // Clearing cancels any earlier load for a recycled view, so that load cannot replace
            // the placeholder later.
            Glide.with(imageView.getContext()).clear(imageView);
            imageView.setImageResource(placeholderRes);
        }
    }
}
