/*
 * Maps each of the app's layout resource ids and root tags to its binding class, so the
 * data-binding runtime can build bindings for these layouts. The static table maps tag to layout
 * id once; getDataBinder checks that the id belongs here, checks that the view's tag resolves to
 * the same id, then picks the binding class. Layouts of the mvvm module are left to the mapper
 * returned by collectDependencies.
 */
package cn.sylato.ubox;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import cn.sylato.UBell.R;
import cn.sylato.mvvm.BR;
import cn.sylato.ubox.databinding.ActivityMvLoginBindingImpl;
import cn.sylato.ubox.databinding.ActivityMvRegisteEmilBindingImpl;
import cn.sylato.ubox.databinding.ActivityMvRegistePasswordBindingImpl;
import cn.sylato.ubox.databinding.ActivityMvRegisteValidateBindingImpl;
import cn.sylato.ubox.databinding.ActivityMvRegisterNameBindingImpl;
import cn.sylato.ubox.databinding.ActivityMyCouponBindingImpl;
import cn.sylato.ubox.databinding.AuthorityBindingImpl;
import cn.sylato.ubox.databinding.DetailTitleBindingImpl;
import cn.sylato.ubox.databinding.DeviceSortingBindingImpl;
import cn.sylato.ubox.databinding.FragmentLiveCloudListMvBindingImpl;
import cn.sylato.ubox.databinding.FragmentPay4GMvBindingImpl;
import cn.sylato.ubox.databinding.ItemCouponBindingImpl;
import cn.sylato.ubox.databinding.PayMultiActivityMvBindingImpl;
import cn.sylato.ubox.databinding.PhotoMvBindingImpl;

/**
 * The app's data-binding mapper (what the Android build generates from the data-binding layouts,
 * written by hand): it makes the binding of each of the app's 14 data-binding layouts from an
 * inflated view whose root carries the tag "layout/<name>_0", and brings in the mvvm module's
 * mapper.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Keyed by root tag, for example "layout/item_coupon_0" to R.layout.item_coupon; written only
     * in the static block and read afterwards.
     */
    private static final HashMap<String, Integer> LAYOUT_IDS = new HashMap<>();

    static {
        put("activity_authority", R.layout.activity_authority);
        put("activity_mv_login", R.layout.activity_mv_login);
        put("activity_mv_register_emil", R.layout.activity_mv_register_emil);
        put("activity_mv_register_name", R.layout.activity_mv_register_name);
        put("activity_mv_register_password", R.layout.activity_mv_register_password);
        put("activity_mv_register_validate", R.layout.activity_mv_register_validate);
        put("activity_my_coupon", R.layout.activity_my_coupon);
        put("activity_my_devicesorting", R.layout.activity_my_devicesorting);
        put("cloud_save_video_mv_list", R.layout.cloud_save_video_mv_list);
        put("detail_title", R.layout.detail_title);
        put("item_coupon", R.layout.item_coupon);
        put("pay_activity_multi", R.layout.pay_activity_multi);
        put("pay_layout_4g", R.layout.pay_layout_4g);
        put("photo_grid_mv", R.layout.photo_grid_mv);
    }

    private static void put(String name, int layoutId) {
        // Tags must have exactly this form; a root tagged any other way fails the tag check in
        // getDataBinder.
        LAYOUT_IDS.put("layout/" + name + "_0", layoutId);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Ids this mapper does not know get null rather than an error, so another mapper can
        // handle them; containsValue scans all 14 entries on each call.
        if (!LAYOUT_IDS.containsValue(layoutId)) {
            return null;
        }
        Object tag = view.getTag();
        // A view inflated without its binding tag cannot be matched to any layout.
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // An unknown tag maps to 0, which no layout id equals, so a view from another layout or a
        // mismatched tag fails here.
        if (getLayoutId(tag.toString()) != layoutId) {
            throw new IllegalArgumentException("The tag for layout " + view.getResources().getResourceEntryName(layoutId)
                    + " is invalid. Received: " + tag);
        }
        // Several binding class names differ from their layout names, so this chain, not the
        // names, is the link between them.
        if (layoutId == R.layout.activity_authority) {
            return new AuthorityBindingImpl(component, view);
        } else if (layoutId == R.layout.activity_mv_login) {
            return new ActivityMvLoginBindingImpl(component, view);
        } else if (layoutId == R.layout.activity_mv_register_emil) {
            return new ActivityMvRegisteEmilBindingImpl(component, view);
        } else if (layoutId == R.layout.activity_mv_register_name) {
            return new ActivityMvRegisterNameBindingImpl(component, view);
        } else if (layoutId == R.layout.activity_mv_register_password) {
            return new ActivityMvRegistePasswordBindingImpl(component, view);
        } else if (layoutId == R.layout.activity_mv_register_validate) {
            return new ActivityMvRegisteValidateBindingImpl(component, view);
        } else if (layoutId == R.layout.activity_my_coupon) {
            return new ActivityMyCouponBindingImpl(component, view);
        } else if (layoutId == R.layout.activity_my_devicesorting) {
            return new DeviceSortingBindingImpl(component, view);
        } else if (layoutId == R.layout.cloud_save_video_mv_list) {
            return new FragmentLiveCloudListMvBindingImpl(component, view);
        } else if (layoutId == R.layout.detail_title) {
            return new DetailTitleBindingImpl(component, view);
        } else if (layoutId == R.layout.item_coupon) {
            return new ItemCouponBindingImpl(component, view);
        } else if (layoutId == R.layout.pay_activity_multi) {
            return new PayMultiActivityMvBindingImpl(component, view);
        } else if (layoutId == R.layout.pay_layout_4g) {
            return new FragmentPay4GMvBindingImpl(component, view);
        } else {
            // Reached only for photo_grid_mv: the check above limits layoutId to the 14 mapped ids
            // and the other 13 are tested first, so a new layout needs its own branch before this
            // else.
            return new PhotoMvBindingImpl(component, view);
        }
    }

    /**
     * Returning null tells the runtime that this mapper builds no multi-root bindings.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // none of the app's data-binding layouts has a <merge> root
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null or unknown tag gives 0, which getDataBinder treats as a mismatch.
        Integer layoutId = tag == null ? null : LAYOUT_IDS.get(tag);
        return layoutId == null ? 0 : layoutId;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Only the viewModel and _all ids have names here; any other id gives null.
        return localId == BR.viewModel ? "viewModel" : localId == BR._all ? "_all" : null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        List<DataBinderMapper> result = new ArrayList<>(1);
        // Returns the mvvm module's mapper so that module's layouts are resolved as well.
        result.add(new cn.sylato.mvvm.DataBinderMapperImpl());
        return result;
    }
}
