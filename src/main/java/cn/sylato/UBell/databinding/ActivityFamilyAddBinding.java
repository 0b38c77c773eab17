/*
 * Wraps the inflated activity_family_add layout in an object with a final field for each of its
 * twelve required children under a LinearLayout root: two Buttons, six EditTexts, a TextView, two
 * LinearLayouts and a RelativeLayout. Callers get it through inflate, which builds the tree and
 * passes it to bind, or by calling bind on a view that already holds this layout. bind checks the
 * children by ID in a fixed order and throws on the first one missing, so every field of a built
 * binding points to a view of the same tree.
 */
package cn.sylato.UBell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.sylato.UBell.R;

public final class ActivityFamilyAddBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button addBtn;

    @NonNull
    public final EditText addInputAddr1Et;

    @NonNull
    public final EditText addInputAddr2Et;

    @NonNull
    public final EditText addInputCityEt;

    /**
     * Typed as TextView, unlike the nearby input fields typed as EditText, so only TextView
     * methods are available through this field.
     */
    @NonNull
    public final TextView addInputCountryEt;

    @NonNull
    public final LinearLayout addInputCountryLl;

    @NonNull
    public final EditText addInputNameEt;

    @NonNull
    public final EditText addInputProvinceEt;

    @NonNull
    public final LinearLayout addInputProvinceLl;

    @NonNull
    public final EditText addInputZipEt;

    @NonNull
    public final RelativeLayout addNameRl;

    @NonNull
    public final Button addNextBtn;

    private ActivityFamilyAddBinding(
        @NonNull LinearLayout rootView,
        @NonNull Button addBtn,
        @NonNull EditText addInputAddr1Et,
        @NonNull EditText addInputAddr2Et,
        @NonNull EditText addInputCityEt,
        @NonNull TextView addInputCountryEt,
        @NonNull LinearLayout addInputCountryLl,
        @NonNull EditText addInputNameEt,
        @NonNull EditText addInputProvinceEt,
        @NonNull LinearLayout addInputProvinceLl,
        @NonNull EditText addInputZipEt,
        @NonNull RelativeLayout addNameRl,
        @NonNull Button addNextBtn
    ) {
        this.rootView = rootView;
        this.addBtn = addBtn;
        this.addInputAddr1Et = addInputAddr1Et;
        this.addInputAddr2Et = addInputAddr2Et;
        this.addInputCityEt = addInputCityEt;
        this.addInputCountryEt = addInputCountryEt;
        this.addInputCountryLl = addInputCountryLl;
        this.addInputNameEt = addInputNameEt;
        this.addInputProvinceEt = addInputProvinceEt;
        this.addInputProvinceLl = addInputProvinceLl;
        this.addInputZipEt = addInputZipEt;
        this.addNameRl = addNameRl;
        this.addNextBtn = addNextBtn;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFamilyAddBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent, so the inflated root is not attached and gets no layout parameters from
        // a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFamilyAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false, so the inflater returns the layout root itself. When
        // attachToParent is true the addView below attaches it, which requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_family_add, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFamilyAddBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id is updated before every lookup, so the break leaves it naming the first missing view.
        // For example, if add_btn through add_input_country_ll are all found but add_input_name_et
        // is not, id holds R.id.add_input_name_et and the last five lookups are skipped.
        missingId: {
            id = R.id.add_btn;
            Button addBtn = ViewBindings.findChildViewById(rootView, id);
            if (addBtn == null) {
                break missingId;
            }

            id = R.id.add_input_addr1_et;
            EditText addInputAddr1Et = ViewBindings.findChildViewById(rootView, id);
            if (addInputAddr1Et == null) {
                break missingId;
            }

            id = R.id.add_input_addr2_et;
            EditText addInputAddr2Et = ViewBindings.findChildViewById(rootView, id);
            if (addInputAddr2Et == null) {
                break missingId;
            }

            id = R.id.add_input_city_et;
            EditText addInputCityEt = ViewBindings.findChildViewById(rootView, id);
            if (addInputCityEt == null) {
                break missingId;
            }

            id = R.id.add_input_country_et;
            // Each assignment casts the found view to the declared type. If this ID belongs to a
            // view that is not a TextView, the result is a ClassCastException rather than the
            // missing-view error.
            TextView addInputCountryEt = ViewBindings.findChildViewById(rootView, id);
            if (addInputCountryEt == null) {
                break missingId;
            }

            id = R.id.add_input_country_ll;
            LinearLayout addInputCountryLl = ViewBindings.findChildViewById(rootView, id);
            if (addInputCountryLl == null) {
                break missingId;
            }

            id = R.id.add_input_name_et;
            EditText addInputNameEt = ViewBindings.findChildViewById(rootView, id);
            if (addInputNameEt == null) {
                break missingId;
            }

            id = R.id.add_input_province_et;
            EditText addInputProvinceEt = ViewBindings.findChildViewById(rootView, id);
            if (addInputProvinceEt == null) {
                break missingId;
            }

            id = R.id.add_input_province_ll;
            LinearLayout addInputProvinceLl = ViewBindings.findChildViewById(rootView, id);
            if (addInputProvinceLl == null) {
                break missingId;
            }

            id = R.id.add_input_zip_et;
            EditText addInputZipEt = ViewBindings.findChildViewById(rootView, id);
            if (addInputZipEt == null) {
                break missingId;
            }

            id = R.id.add_name_rl;
            RelativeLayout addNameRl = ViewBindings.findChildViewById(rootView, id);
            if (addNameRl == null) {
                break missingId;
            }

            id = R.id.add_next_btn;
            Button addNextBtn = ViewBindings.findChildViewById(rootView, id);
            if (addNextBtn == null) {
                break missingId;
            }

            // All twelve views are known to be non-null here. The root cast throws
            // ClassCastException if the layout root is not a LinearLayout.
            return new ActivityFamilyAddBinding((LinearLayout) rootView, addBtn, addInputAddr1Et,
                addInputAddr2Et, addInputCityEt, addInputCountryEt, addInputCountryLl,
                addInputNameEt, addInputProvinceEt, addInputProvinceLl, addInputZipEt, addNameRl,
                addNextBtn);
        }
        // getResourceName maps the recorded numeric ID to its resource name, so the message
        // identifies the absent view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
