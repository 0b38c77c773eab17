/*
 * Holds typed references to the views of the item_led_stauts_list layout, rooted in a
 * RelativeLayout: a check image, a GifView from the gifview library, an image and a text view.
 * Both inflate overloads inflate item_led_stauts_list and pass the root to bind. bind looks up the
 * four children in order and throws on the first absent one; otherwise it builds the holder with
 * the root cast to RelativeLayout.
 */
package cn.sylato.UBell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.sylato.UBell.R;

import com.cunoraz.gifview.library.GifView;

public final class ItemLedStautsListBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final ImageView itemCheck;

    public final GifView itemGif;

    public final ImageView itemImg;

    public final TextView itemText;

    /**
     * Refers to the same object as rootView, so root and getRoot() return one view.
     */
    public final RelativeLayout root;

    private ItemLedStautsListBinding(RelativeLayout rootView, ImageView itemCheck, GifView itemGif,
            ImageView itemImg, TextView itemText, RelativeLayout root) {
        this.rootView = rootView;
        this.itemCheck = itemCheck;
        this.itemGif = itemGif;
        this.itemImg = itemImg;
        this.itemText = itemText;
        this.root = root;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static ItemLedStautsListBinding inflate(LayoutInflater inflater) {
        // A null parent with no attach gives the root no layout params from a container.
        return inflate(inflater, null, false);
    }

    public static ItemLedStautsListBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Attach is always false here and is done by hand below, so attachToParent true needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.item_led_stauts_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemLedStautsListBinding bind(View rootView) {
        int id;
        // id is set before each lookup, so a break leaves it on the first missing view; with
        // item_check found but item_gif absent, the message names item_gif and the two later ids
        // are never checked.
        missingId: {
            id = R.id.item_check;
            ImageView itemCheck = ViewBindings.findChildViewById(rootView, id);
            if (itemCheck == null) {
                break missingId;
            }

            id = R.id.item_gif;
            GifView itemGif = ViewBindings.findChildViewById(rootView, id);
            if (itemGif == null) {
                break missingId;
            }

            id = R.id.item_img;
            ImageView itemImg = ViewBindings.findChildViewById(rootView, id);
            if (itemImg == null) {
                break missingId;
            }

            id = R.id.item_text;
            TextView itemText = ViewBindings.findChildViewById(rootView, id);
            if (itemText == null) {
                break missingId;
            }

            // Taken from rootView itself rather than searched for, so this step cannot fail for
            // lack of a view; the cast throws ClassCastException if the root is not a
            // RelativeLayout.
            RelativeLayout root = (RelativeLayout) rootView;

            return new ItemLedStautsListBinding((RelativeLayout) rootView, itemCheck, itemGif, itemImg,
                    itemText, root);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
