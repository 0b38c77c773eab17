/*
 * Wraps the views of the activity_setting_range layout in one immutable object with a typed field
 * for each of its three buttons, the DragPolygonView and the image view. Both inflate overloads
 * build the view tree and pass its root to bind. bind looks up each required view by id in a fixed
 * order and constructs the binding only when all five are found. Otherwise it throws an exception
 * naming the first id that is absent.
 */
package cn.sylato.UBell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.sylato.UBell.R;

import com.king.view.dragpolygonview.DragPolygonView;

public final class ActivitySettingRangeBinding implements ViewBinding {
    /**
     * Root of the inflated tree, returned by getRoot; bind casts the view it is given to
     * RelativeLayout, so any other root type fails with a ClassCastException.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button btnAdd;

    @NonNull
    public final Button btnDel;

    @NonNull
    public final Button btnSet;

    @NonNull
    public final DragPolygonView dpv;

    @NonNull
    public final ImageView ivPhoto;

    private ActivitySettingRangeBinding(@NonNull RelativeLayout rootView, @NonNull Button btnAdd,
            @NonNull Button btnDel, @NonNull Button btnSet, @NonNull DragPolygonView dpv,
            @NonNull ImageView ivPhoto) {
        this.rootView = rootView;
        this.btnAdd = btnAdd;
        this.btnDel = btnDel;
        this.btnSet = btnSet;
        this.dpv = dpv;
        this.ivPhoto = ivPhoto;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySettingRangeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is handed to the inflater with attachToRoot always false, so the root can take
     * layout params from parent without being added to it. The add happens here only on request,
     * and a true flag with a null parent fails at addView.
     */
    @NonNull
    public static ActivitySettingRangeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_setting_range, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySettingRangeBinding bind(@NonNull View rootView) {
        int id;
        // Every lookup writes its id into id before searching, so when a null check breaks out of
        // this block, id still holds the id of the first view that was not found.
        missingId: {
            id = R.id.btn_add;
            Button btnAdd = ViewBindings.findChildViewById(rootView, id);
            if (btnAdd == null) {
                break missingId;
            }

            id = R.id.btn_del;
            Button btnDel = ViewBindings.findChildViewById(rootView, id);
            if (btnDel == null) {
                break missingId;
            }

            id = R.id.btn_set;
            Button btnSet = ViewBindings.findChildViewById(rootView, id);
            if (btnSet == null) {
                break missingId;
            }

            id = R.id.dpv;
            DragPolygonView dpv = ViewBindings.findChildViewById(rootView, id);
            if (dpv == null) {
                break missingId;
            }

            id = R.id.iv_photo;
            ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
            if (ivPhoto == null) {
                break missingId;
            }

            return new ActivitySettingRangeBinding((RelativeLayout) rootView, btnAdd, btnDel,
                    btnSet, dpv, ivPhoto);
        }
        // getResourceName turns the saved int id back into its full resource name, so the message
        // shows a readable id such as the iv_photo entry rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
