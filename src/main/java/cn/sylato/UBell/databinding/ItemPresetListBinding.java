/*
 * Gives typed access to the item_preset_list row, whose root is a SwipeMenuLayout from the
 * swipemenulib library holding two RelativeLayouts, two TextViews, a Button and an ImageView. Both
 * inflate overloads end in bind, which looks up the six descendants in order and throws a
 * NullPointerException naming the first absent one. The root is exposed twice, through getRoot and
 * through swipeLayout, and both refer to the same object.
 */
package cn.sylato.UBell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.sylato.UBell.R;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

public final class ItemPresetListBinding implements ViewBinding {

    private final SwipeMenuLayout rootView;

    public final RelativeLayout cruiseCountRl;

    public final TextView cruiseCountTv;

    public final Button deleteBtn;

    public final TextView nameTv;

    public final ImageView presetImg;

    public final RelativeLayout relativeLayout;

    /**
     * Refers to the same SwipeMenuLayout as rootView; it is not looked up separately.
     */
    public final SwipeMenuLayout swipeLayout;

    private ItemPresetListBinding(SwipeMenuLayout rootView, RelativeLayout cruiseCountRl,
                                  TextView cruiseCountTv, Button deleteBtn, TextView nameTv, ImageView presetImg,
                                  RelativeLayout relativeLayout, SwipeMenuLayout swipeLayout) {
        this.rootView = rootView;
        this.cruiseCountRl = cruiseCountRl;
        this.cruiseCountTv = cruiseCountTv;
        this.deleteBtn = deleteBtn;
        this.nameTv = nameTv;
        this.presetImg = presetImg;
        this.relativeLayout = relativeLayout;
        this.swipeLayout = swipeLayout;
    }

    @Override
    public SwipeMenuLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPresetListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPresetListBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false, so the returned view is the SwipeMenuLayout itself. If
        // attachToParent is true, a null parent causes a NullPointerException at addView.
        View root = inflater.inflate(R.layout.item_preset_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPresetListBinding bind(@NonNull View rootView) {
        // Set before each lookup so that a break leaves it on the failed id. For example, if
        // cruise_count_rl and cruise_count_tv are found but delete_btn is missing, the error names
        // delete_btn.
        int id;
        missingId:
        {
            id = R.id.cruise_count_rl;
            RelativeLayout cruiseCountRl = ViewBindings.findChildViewById(rootView, id);
            if (cruiseCountRl == null) {
                break missingId;
            }

            id = R.id.cruise_count_tv;
            TextView cruiseCountTv = ViewBindings.findChildViewById(rootView, id);
            if (cruiseCountTv == null) {
                break missingId;
            }

            id = R.id.delete_btn;
            Button deleteBtn = ViewBindings.findChildViewById(rootView, id);
            if (deleteBtn == null) {
                break missingId;
            }

            id = R.id.name_tv;
            TextView nameTv = ViewBindings.findChildViewById(rootView, id);
            if (nameTv == null) {
                break missingId;
            }

            id = R.id.preset_img;
            ImageView presetImg = ViewBindings.findChildViewById(rootView, id);
            if (presetImg == null) {
                break missingId;
            }

            id = R.id.relativeLayout;
            RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
            if (relativeLayout == null) {
                break missingId;
            }

            // The swipe layout is the root view itself.
            SwipeMenuLayout swipeLayout = (SwipeMenuLayout) rootView;

            // findChildViewById searches only the root's descendants, which is why the swipe
            // layout is taken from rootView directly. Both casts throw ClassCastException if the
            // root is not a SwipeMenuLayout.
            return new ItemPresetListBinding((SwipeMenuLayout) rootView, cruiseCountRl, cruiseCountTv,
                    deleteBtn, nameTv, presetImg, relativeLayout, swipeLayout);
        }
        // This line is reached only through a break, since a complete lookup sequence returns
        // inside the block.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
