/*
 * Shows the 4G data-plan purchase screen for one SIM card. It reads the device uid, the iccid, two
 * price figures and two JSON strings from the launching intent, puts the iccid in the header, and
 * hosts one of two payment fragments in fl_container. The isNoAdd flag picks which fragment, and
 * both get the same values as arguments. The right-hand title opens the payment history screen,
 * which also gets subscription and card-service data from Pay4GFragment's view model when that
 * fragment is in use.
 */
package cn.sylato.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.sylato.UBell.R;
import cn.sylato.UbiaApplication;
import cn.sylato.activity.my.cloudservice.pay.Pay4GOneisNoAddFragment;
import cn.sylato.activity.my.cloudservice.pay.PayHistoryActivity;
import cn.sylato.base.BaseActivity;
import cn.sylato.mv.ui.pay.Pay4GFragment;
import cn.sylato.mv.ui.pay.Pay4GViewModel;

import com.blankj.utilcode.util.GsonUtils;
import com.sylato.serverapi.type.UbiaApiType_CardServicesReplyData;

public class SimCardServiceActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Both come from intent extras and are passed on unchanged to the fragment arguments and the
     * history intent; either is null if its extra is missing.
     */
    String iccid, uid;
    Pay4GFragment pay4GFragment;
    Pay4GOneisNoAddFragment pay4GOneisNoAddFragment;
    public TextView iccidTv;
    public TextView rightTv;
    /**
     * Picks the hosted fragment: true shows Pay4GOneisNoAddFragment, false (also the default when
     * the extra is absent) shows Pay4GFragment.
     */
    private boolean isNoAdd;
    /**
     * Both default to 0 when the extras are missing; this class only forwards them.
     */
    double priceCanSave, oneMonthPrice;
    UbiaApiType_CardServicesReplyData.Data suitsData;
    String json = "{" +
            "\"code\":0," +
            "\"data\":{" +
            "\"id\":10," +
            "\"ident\":\"4G\"," +
            "\"name\":\"4G流量套餐\"," +
            "\"packages\":[" +
            "{" +
            "\"name\":\"12个月畅享套餐\"," +
            "\"price\":199," +
            "\"flow\":61440," +
            "\"days\":360," +
            "\"package_id\":\"60G-Y-CT#31-P907550#LzL\"," +
            "\"note\":\"用于常常上线查看或云存储触发较多（60G\\/360天）\"" +
            "}," +
            "{" +
            "\"name\":\"6个月畅享套餐\"," +
            "\"price\":119," +
            "\"flow\":30720," +
            "\"days\":180," +
            "\"package_id\":\"30G-HY-CT#31-P907550#e7s\"," +
            "\"note\":\"用于较少上线查看,云存储触发较少（30G\\/180天)\"" +
            "}," +
            "{" +
            "\"name\":\"12个月基础套餐\"," +
            "\"price\":99.9," +
            "\"flow\":12288," +
            "\"days\":360," +
            "\"package_id\":\"12G-Y-CT#31-P907550#kYW\"," +
            "\"note\":\"用于较少上线查看,云存储触发较少(12G\\/360天)\"" +
            "}," +
            "{" +
            "\"name\":\"6个月基础套餐\"," +
            "\"price\":69.9," +
            "\"flow\":6144," +
            "\"days\":180," +
            "\"package_id\":\"6G-HY-CT#31-P907550#Clb\"," +
            "\"note\":\"用于较少上线查看,云存储触发较少(6G\\/180天)\"" +
            "}," +
            "{" +
            "\"name\":\"30天流量加油\"," +
            "\"price\":14.9," +
            "\"flow\":3072," +
            "\"days\":30," +
            "\"package_id\":\"3G-M-CT#31-P907550#XrH\"," +
            "\"note\":\"用于流量不足时临时补充流量(3G\\/30天)\"" +
            "}" +
            "]" +
            "}," +
            "\"msg\":\"success\"" +
            "}";
    /**
     * Kept as raw strings and never parsed here; the chosen fragment receives them as arguments.
     */
    String suitsJson;
    String priceCanSavesJson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so BaseActivity's onCreate already has the
        // content view in place.
        setContentView(R.layout.activity_4g_service);
        super.onCreate(savedInstanceState);
        // Must run before initView, which writes to iccidTv and rightTv and would throw on null
        // views otherwise.
        findById();
        uid = getIntent().getStringExtra("uid");
        iccid = getIntent().getStringExtra("iccid");
        priceCanSave = getIntent().getDoubleExtra("priceCanSave", 0);
        oneMonthPrice = getIntent().getDoubleExtra("oneMonthPrice", 0);
        suitsJson = getIntent().getStringExtra("suitsJson");
        priceCanSavesJson = getIntent().getStringExtra("priceCanSavesJson");
        isNoAdd = getIntent().getBooleanExtra("isNoAdd", false);
        // Runs after all extras are read because initView and the fragment arguments depend on
        // them.
        initView();
    }

    private void findById() {
        iccidTv = findViewById(R.id.iccid_tv);
        rightTv = findViewById(R.id.right_tv);
    }

    private void initView() {
        setTitle(getString(R.string.setting_4g_iccid));
        iccidTv.setText(iccid);
        setRightTitle(getString(R.string.my_cloud_pay_record));
        rightTv.setOnClickListener(this);
        UbiaApplication.isGetDeviceList = true;
        if (isNoAdd) {
            show4GNoAddFragment();
        } else {
            show4GFragment();
        }
    }

    private void show4GNoAddFragment() {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction ft = manager.beginTransaction();
        // After the activity is recreated, the fragment manager restores the fragment it added
        // before while this field is null again; reusing it stops a second copy being stacked in
        // fl_container.
        if (pay4GOneisNoAddFragment == null && manager.findFragmentById(R.id.fl_container) instanceof Pay4GOneisNoAddFragment) {
            pay4GOneisNoAddFragment = (Pay4GOneisNoAddFragment) manager.findFragmentById(R.id.fl_container);
        }
        if (pay4GOneisNoAddFragment == null) {
            pay4GOneisNoAddFragment = new Pay4GOneisNoAddFragment();
            Bundle args = new Bundle();
            args.putString("uid", uid);
            args.putString("iccid", iccid);
            args.putBoolean("isNoAdd", isNoAdd);
            args.putDouble("priceCanSave", priceCanSave);
            args.putDouble("oneMonthPrice", oneMonthPrice);
            args.putString("suitsJson", suitsJson);
            args.putString("priceCanSavesJson", priceCanSavesJson);
            pay4GOneisNoAddFragment.setArguments(args);
            // Arguments are set before the fragment is added, so they are available once it
            // attaches.
            ft.add(R.id.fl_container, pay4GOneisNoAddFragment);
        } else {
            ft.show(pay4GOneisNoAddFragment);
        }
        // commit only schedules the transaction, so the fragment is not attached yet when this
        // method returns.
        ft.commit();
    }

    private void show4GFragment() {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction ft = manager.beginTransaction();
        // Same reuse check as the no-add path, so recreation does not add a duplicate
        // Pay4GFragment.
        if (pay4GFragment == null && manager.findFragmentById(R.id.fl_container) instanceof Pay4GFragment) {
            pay4GFragment = (Pay4GFragment) manager.findFragmentById(R.id.fl_container);
        }
        if (pay4GFragment == null) {
            pay4GFragment = new Pay4GFragment();
            Bundle args = new Bundle();
            args.putString("uid", uid);
            args.putString("iccid", iccid);
            args.putBoolean("isNoAdd", isNoAdd);
            args.putDouble("priceCanSave", priceCanSave);
            args.putDouble("oneMonthPrice", oneMonthPrice);
            args.putString("priceCanSavesJson", priceCanSavesJson);
            args.putString("suitsJson", suitsJson);
            pay4GFragment.setArguments(args);
            ft.add(R.id.fl_container, pay4GFragment);
        } else {
            ft.show(pay4GFragment);
        }
        ft.commit();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    public void onClick(View v) {
        // Only the right title is handled; clicks from any other view do nothing.
        switch (v.getId()) {
            case R.id.right_tv:
                gotoHistory();
        }
    }

    public void gotoHistory() {
        Intent intent = new Intent();
        intent.putExtra("iccid", iccid);
        intent.putExtra("uid", uid);
        intent.putExtra("product_category", "cardflow");
        // The field stays null while the no-add fragment is shown, so the history screen then
        // receives only iccid, uid and the category.
        if (pay4GFragment != null) {
            // isSubscription is set only when subscriptionType is 0; for any other value the extra
            // is left out, not set to false.
            if (((Pay4GViewModel) pay4GFragment.viewModel).subscriptionType == 0) {
                intent.putExtra("isSubscription", true);
            }
            // The card-service data is turned into a Gson JSON string so it can travel as a string
            // extra.
            intent.putExtra("cardServicesJson", (GsonUtils.toJson(((Pay4GViewModel) pay4GFragment.viewModel).cardServices4G)));
        }
        intent.setClass(this, PayHistoryActivity.class);
        startActivity(intent);
    }

}
