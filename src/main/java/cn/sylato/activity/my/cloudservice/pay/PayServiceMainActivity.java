/*
 * Hosts two payment pages in a pager for one device: page 0 holds the subscription fragment and
 * page 1 the single-purchase fragment, whose tab header is hidden unless allowed. Visibility is
 * decided in setSinglePurchaseVisible from the launch flag isOnlyOne, a user-level
 * subscription-failure mark, and a server list of devices limited to subscription. The fragment of
 * the shown page is registered with the shared pay-result callback manager on every page change
 * and resume, so PaySuccessActivity and PayFailedActivity report to that page. On destroy the
 * server request is cancelled and the registration cleared.
 */
package cn.sylato.activity.my.cloudservice.pay;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.sylato.UBell.R;
import cn.sylato.base.BaseActivity;
import cn.sylato.bean.json.DeviceServiceNewJsonBean;
import cn.sylato.manager.UserManager;
import cn.sylato.util.ActivityManager;
import cn.sylato.util.UbiaUtil;
import cn.sylato.widget.MainTabAdapter;
import cn.sylato.widget.NoScrollViewPager;

import com.cysatec.interfaceManager.PayResultCallbackInterface_Manager;
import com.http.PayHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestHandle;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PayServiceMainActivity extends BaseActivity implements View.OnClickListener {

    public TextView rightTv;
    public LinearLayout  listTitle;
    public LinearLayout ticketTitle;
    public TextView ticketTv;
    public ImageView ticketLine;
    public TextView listTv;
    public ImageView rightIco;
    public ImageView listLine;
    public NoScrollViewPager mPager;
    private List<Fragment> list = new ArrayList<Fragment>();
    private PayServiceSubFragment payServiceSubFragment;
    private PayServiceOneFragment payServiceOneFragment;

    /**
     * Device service item passed as "slist"; when present its uid is used instead of the "uid"
     * extra.
     */
    private DeviceServiceNewJsonBean.ItemsBean sList;

    private String uid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_pay_service);
        super.onCreate(savedInstanceState);
        findById();
        ActivityManager.getAppManager().addActivity(this);
        setTitle(getString(R.string.my_cloud));

        sList = (DeviceServiceNewJsonBean.ItemsBean) getIntent().getExtras().getSerializable("slist");
        isOnlyOne = getIntent().getBooleanExtra("isOnlyOne", false);

        // Saved state overrides the launch flag, so a single-purchase page opened at runtime by
        // showSinglePurchaseAfterSubscriptionFailure stays reachable after recreation.
        if (savedInstanceState != null) {
            isOnlyOne = savedInstanceState.getBoolean("isOnlyOne", isOnlyOne);
        }
        if (sList != null) {
            uid = sList.getUid();
        } else {
            uid = getIntent().getStringExtra("uid");
        }
        // initView must come first: getPurchaseExtraCondition may call setSinglePurchaseVisible,
        // which changes the pager page and needs the adapter set.
        initView();
        getPurchaseExtraCondition();

    }

    private void findById() {
        mPager = (NoScrollViewPager) findViewById(R.id.view_pager);
        rightTv = (TextView) findViewById(R.id.right_tv);
        listTitle = (LinearLayout) findViewById(R.id.ticket_list);
        ticketTitle = (LinearLayout) findViewById(R.id.ticket_form);
        ticketTv = (TextView) findViewById(R.id.ticket_tv);
        ticketLine = (ImageView) findViewById(R.id.ticket_line);
        listTv = (TextView) findViewById(R.id.list_tv);
        rightIco = (ImageView) findViewById(R.id.right_image);
        listLine = (ImageView) findViewById(R.id.list_line);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The failure mark can be set while another screen is in front, so it is checked again on
        // every return.
        if (UserManager.getInstance().getUser().hasSubscriptionPaymentFailed()) {
            setSinglePurchaseVisible(true);
        }
        // Re-registers the current page's fragment on each resume, so results reported by
        // PaySuccessActivity or PayFailedActivity reach the page that is shown.
        if(mPager.getCurrentItem() == 0){
            PayResultCallbackInterface_Manager.getInstance().setCallback(payServiceSubFragment);
        }else{
            PayResultCallbackInterface_Manager.getInstance().setCallback(payServiceOneFragment);
        }
    }

    private void initView() {
        Bundle bundle = new Bundle();
        bundle.putString("uid", uid);
        bundle.putSerializable("slist", sList);
        // Both fragments get the same bundle with the uid and service item. Adding them in this
        // order makes page 0 subscription and page 1 single purchase, the indices tested
        // throughout.
        payServiceSubFragment = (PayServiceSubFragment) Fragment.instantiate(PayServiceMainActivity.this, PayServiceSubFragment.class.getName(), bundle);

        list.add(payServiceSubFragment);

        payServiceOneFragment = (PayServiceOneFragment) Fragment.instantiate(PayServiceMainActivity.this, PayServiceOneFragment.class.getName(), bundle);

        list.add(payServiceOneFragment);

        MainTabAdapter myFragmentPagerAdapter = new MainTabAdapter(
                getSupportFragmentManager(), list);
        mPager.setAdapter(myFragmentPagerAdapter);

        // Starts hidden unless isOnlyOne or the failure mark forces it visible; the server reply
        // may show it later.
        setSinglePurchaseVisible(false);
        listTitle.setOnClickListener(this);
        ticketTitle.setOnClickListener(this);

        //显示右侧文字信息
        setRightTitle(getString(R.string.my_cloud_pay_record));

        rightTv.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.putExtra("uid", uid);
                // The history screen gets isSubscription only from page 0; from page 1 the extra
                // is absent.
                if(mPager.getCurrentItem() == 0){
                    intent.putExtra("isSubscription", true);
                }
                intent.setClass(PayServiceMainActivity.this, PayHistoryActivity.class);
                // The intent is built, but dropped when the tap follows the previous one too
                // closely.
                if (UbiaUtil.isDoubleClick()) {
                    return;
                }
                PayServiceMainActivity.this.startActivity(intent);
            }
        });


        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            @Override
            public void onPageSelected(int i) {
                // Landing on page 1 while its tab is hidden sends the pager back to page 0 without
                // animation, so that page stays unreachable.
                if (i == 1 && listTitle.getVisibility() != View.VISIBLE) {
                    mPager.setCurrentItem(0, false);
                    return;
                }
                if (i == 0) {
                    listTv.setTextColor(getResources().getColor(R.color.black));
                    ticketTv.setTextColor(getResources().getColor(R.color.orange));
                    ticketLine.setVisibility(View.VISIBLE);
                    listLine.setVisibility(View.GONE);
                    PayResultCallbackInterface_Manager.getInstance().setCallback(payServiceSubFragment);
                } else {
                    listTv.setTextColor(getResources().getColor(R.color.orange));
                    ticketTv.setTextColor(getResources().getColor(R.color.black));
                    ticketLine.setVisibility(View.GONE);
                    listLine.setVisibility(View.VISIBLE);
                    PayResultCallbackInterface_Manager.getInstance().setCallback(payServiceOneFragment);
                }

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });


        // Posted so the click runs after layout. onClick then moves to page 1, because
        // setSinglePurchaseVisible(false) above still leaves the tab visible when isOnlyOne is
        // true.
        if (isOnlyOne) {
            listTitle.post(new Runnable() {
                @Override
                public void run() {
                    listTitle.performClick();
                }
            });
        }


    }

    private boolean isOnlyOne;
    private RequestHandle purchaseExtraConditionRequest;

    private void getPurchaseExtraCondition() {
        // A user already marked with a failed subscription payment always gets single purchase,
        // and the server is not asked.
        if (UserManager.getInstance().getUser().hasSubscriptionPaymentFailed()) {
            setSinglePurchaseVisible(true);
            return;
        }
        purchaseExtraConditionRequest = PayHttpClient.getInstance().getPurchaseExtraCondition(this, new JsonHttpResponseHandler() {
            boolean responseHandled;

            @Override
            public void onSuccess(JSONObject data) {
                responseHandled = true;
                JSONObject result = data.optJSONObject("data");
                JSONArray subscriptionOnlyDeviceIds = null;
                if (data.optInt("code", -1) == 0 && result != null) {
                    subscriptionOnlyDeviceIds = result.optJSONArray("subscription_only_device_ids");
                }
                // Single purchase is shown by default; only a code-0 reply whose
                // subscription_only_device_ids contains this uid hides it. For uid "A", ids
                // ["A","B"] hide the tab, while ids ["B"] or code 1 show it.
                boolean useSinglePurchase = true;
                if (!TextUtils.isEmpty(uid) && subscriptionOnlyDeviceIds != null) {
                    for (int i = 0; i < subscriptionOnlyDeviceIds.length(); i++) {
                        if (uid.equals(subscriptionOnlyDeviceIds.optString(i))) {
                            useSinglePurchase = false;
                            break;
                        }
                    }
                }
                setSinglePurchaseVisible(useSinglePurchase);
            }

            @Override
            public void onFinish() {
                // onFinish also runs after failures. The flag makes a failed request show the tab,
                // while a reply already handled in onSuccess is not overridden.
                if (!responseHandled) {
                    setSinglePurchaseVisible(true);
                }
            }
        });
    }

    private void setSinglePurchaseVisible(boolean visible) {
        // The reply can arrive after the activity is closing; the views are left untouched then.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        // Either override beats the caller's value, so false hides the tab only when neither
        // isOnlyOne nor the failure mark is set.
        visible = visible || isOnlyOne || UserManager.getInstance().getUser().hasSubscriptionPaymentFailed();
        listTitle.setVisibility(visible ? View.VISIBLE : View.GONE);
        // Locking swipes and returning to page 0 while hidden keeps the single-purchase page from
        // showing.
        mPager.setNoScroll(!visible);
        if (!visible && mPager.getCurrentItem() != 0) {
            mPager.setCurrentItem(0, false);
        }
    }

    /**
     * Marks the user's subscription payment as failed and switches to single purchase. Visibility
     * must be set before performClick, or onClick sees a hidden tab and ignores the click;
     * isOnlyOne keeps the tab shown in later calls and after recreation.
     */
    public void showSinglePurchaseAfterSubscriptionFailure() {
        UserManager.getInstance().getUser().markSubscriptionPaymentFailed();
        isOnlyOne = true;
        setSinglePurchaseVisible(true);
        listTitle.performClick();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putBoolean("isOnlyOne", isOnlyOne);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ticket_list) {
            if (listTitle.getVisibility() != View.VISIBLE) {
                return;
            }
            mPager.setCurrentItem(1);
        } else if (view.getId() == R.id.ticket_form) {
            mPager.setCurrentItem(0);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops a late reply from touching this activity. Clearing the callback keeps
        // the manager from calling fragments of a destroyed screen.
        if (purchaseExtraConditionRequest != null) {
            purchaseExtraConditionRequest.cancel(true);
        }
        PayResultCallbackInterface_Manager.getInstance().setCallback(null);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the subscription fragment receives forwarded results.
        if (payServiceSubFragment != null) {
            payServiceSubFragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
