/*
 * Holds typed references to the views of the item_family_list layout, whose root is a
 * SwipeMenuLayout from the swipemenulib library, so a list row reaches its delete button, two text
 * views and three containers directly. The inflate overloads inflate the layout and pass the root
 * to bind. bind checks six child ids in a fixed order, throws on the first one that is absent, and
 * otherwise builds the holder through the private constructor. Every public field is final and
 * non-null once bind returns.
 */
package cn.sylato.UBell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.sylato.UBell.R;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

public final class ItemFamilyListBinding implements ViewBinding {
    private final SwipeMenuLayout rootView;

    public final Button btnDelete;

    public final TextView familyInfoTv;

    public final TextView familyNameTv;

    public final RelativeLayout item;

    /**
     * Typed LinearLayout, so a view of another class under this id fails with ClassCastException
     * when bind assigns it.
     */
    public final LinearLayout relativeLayout;

    public final RelativeLayout rightLl;

    private ItemFamilyListBinding(SwipeMenuLayout rootView, Button btnDelete,
            TextView familyInfoTv, TextView familyNameTv, RelativeLayout item, LinearLayout relativeLayout,
            RelativeLayout rightLl) {
        this.rootView = rootView;
        this.btnDelete = btnDelete;
        this.familyInfoTv = familyInfoTv;
        this.familyNameTv = familyNameTv;
        this.item = item;
        this.relativeLayout = relativeLayout;
        this.rightLl = rightLl;
    }

    @Override
    public SwipeMenuLayout getRoot() {
        return rootView;
    }

    public static ItemFamilyListBinding inflate(LayoutInflater inflater) {
        // Null parent and no attach: the root is inflated with no layout params from a container.
        return inflate(inflater, null, false);
    }

    public static ItemFamilyListBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only so layout params can be taken from it; attach is false here
        // and the addView below does the attaching, so attachToParent true needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.item_family_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemFamilyListBinding bind(View rootView) {
        int id;
        // id is set before each lookup, so a break leaves it on the first absent view; if
        // btnDelete and family_info_tv are found but family_name_tv is not, the thrown message
        // names family_name_tv and the later ids are never checked.
        missingId: {
            id = R.id.btnDelete;
            Button btnDelete = ViewBindings.findChildViewById(rootView, id);
            if (btnDelete == null) {
                break missingId;
            }

            id = R.id.family_info_tv;
            TextView familyInfoTv = ViewBindings.findChildViewById(rootView, id);
            if (familyInfoTv == null) {
                break missingId;
            }

            id = R.id.family_name_tv;
            TextView familyNameTv = ViewBindings.findChildViewById(rootView, id);
            if (familyNameTv == null) {
                break missingId;
            }

            id = R.id.item;
            RelativeLayout item = ViewBindings.findChildViewById(rootView, id);
            if (item == null) {
                break missingId;
            }

            id = R.id.relativeLayout;
            LinearLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
            if (relativeLayout == null) {
                break missingId;
            }

            id = R.id.right_ll;
            RelativeLayout rightLl = ViewBindings.findChildViewById(rootView, id);
            if (rightLl == null) {
                break missingId;
            }

            // The cast throws ClassCastException unless the inflated root is a SwipeMenuLayout.
            return new ItemFamilyListBinding((SwipeMenuLayout) rootView, btnDelete, familyInfoTv,
                    familyNameTv, item, relativeLayout, rightLl);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
