/*
 * Shows the 4G data-plan purchase screen for one device. It reads the device and package arguments
 * into the view model, asks the server whether the device may only be bought by subscription,
 * loads usable coupons, and rebuilds the package list in llContent as either subscription suits or
 * single-purchase suits. Each package row prices its single-device detail through getBestCoupon
 * and getDiscountedAmount, and the chosen row, suit and best coupon go to PayMultiActivity when
 * the activate event fires. Shared state is the view model (subscriptionType, choose4Gnew,
 * aggregated, iccidInfos) plus the hideOriginalPrices flag, which is set before rows are bound
 * because it turns coupon pricing off. A sticky subscription-failure event switches the screen to
 * single purchase and clicks the matching package.
 */
package cn.sylato.mv.ui.pay;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import cn.sylato.UBell.R;
import cn.sylato.activity.WebActivity;
import cn.sylato.manager.UsableCouponCache;
import cn.sylato.manager.UserManager;
import cn.sylato.mv.data.busevent.ConstantsEvent;
import cn.sylato.mvvm.base.BaseFragment;
import cn.sylato.mvvm.bus.RxBus;
import cn.sylato.ubox.databinding.FragmentPay4GMvBinding;
import cn.sylato.util.UbiaUtil;

import com.cysatec.Device;
import com.cysatec.manager.DeviceManagerment;
import com.cysatec.widget.DialogUtil;
import com.http.PayHttpClient;
import com.http.ServerApiClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestHandle;
import com.sylato.serverapi.type.UbiaApiType_CardAggregatedPackageItem;
import com.sylato.serverapi.type.UbiaApiType_CardPackageDetailItem;
import com.sylato.serverapi.type.UbiaApiType_CardService;
import com.sylato.serverapi.type.UbiaApiType_CardSuitItem;
import com.sylato.serverapi.type.UbiaApiType_GetUsableCouponsRequest;
import com.sylato.serverapi.type.UbiaApiType_IccidInfoItem;
import com.sylato.serverapi.type.UbiaApiType_UserCouponInfo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

public class Pay4GFragment extends BaseFragment<FragmentPay4GMvBinding, Pay4GViewModel> {
    /**
     * Name of the private preferences file that records, per device key, whether the special-offer
     * dialog has already been shown.
     */
    private static final String SPECIAL_OFFER_PREF = "pay_4g_special_offer";
    /**
     * Prefixed to the uid, or else the iccid, to form the per-device key in that preferences file.
     */
    private static final String SPECIAL_OFFER_DEVICE_KEY_PREFIX = "special_offer_dialog_shown_";
    private SpannableString spanStringHead,spanStringProtocol, spanStringSplite, spanStringPrivacy, spanStringRenewal;
    /**
     * RxBus subscription for the integer coupon-refresh event; it is replaced on each registration
     * and disposed in onDestroy.
     */
    private Disposable couponRefreshDisposable;
    /**
     * Lets only one coupon request run at a time; both the success and the error callbacks clear
     * it.
     */
    private boolean isCouponQuerying;
    /**
     * Set while the shown list contains a special country price. While it is true, getBestCoupon
     * returns null so no coupon pricing applies, and rows without the special price hide their
     * struck-through original price.
     */
    private boolean hideOriginalPrices;
    /**
     * In-memory guard so the special-offer dialog opens at most once per fragment instance, on top
     * of the persisted per-device flag.
     */
    private boolean specialOfferDialogShown;
    /**
     * Pending extra-condition request, cancelled in onDestroyView.
     */
    private RequestHandle purchaseExtraConditionRequest;
    /**
     * Incremented for each request and when the view is destroyed; callbacks compare it with the
     * version they captured and ignore themselves when it no longer matches.
     */
    private int purchaseExtraConditionRequestVersion;
    private Dialog specialOfferDialog;
    /**
     * Device ids the server reports as subscription-only; the list is passed to PayMultiActivity
     * at checkout.
     */
    private final List<String> subscriptionOnlyDeviceIds = new ArrayList<>();
    /**
     * Keyed by object identity rather than equals, so each suit instance keeps a copy of its
     * iccid_infos as first seen; row clicks use it to undo what earlier clicks appended.
     */
    private final Map<UbiaApiType_CardSuitItem, List<UbiaApiType_IccidInfoItem>> originalIccidInfosBySuit = new IdentityHashMap<>();
    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.pay_layout_4g;
    }

    @Override
    public int initVariableId() {
        return 1;
    }

    @Override
    public void initData() {
        super.initData();
        // Requires an arguments Bundle, because getArguments() is read here without a null check.
        viewModel.name=getArguments().getString("name");
        viewModel.uid=getArguments().getString("uid");
        viewModel.iccid=getArguments().getString("iccid");
        viewModel.noadd=getArguments().getBoolean("noadd", false);
        viewModel.oneMonthPrice=getArguments().getDouble("oneMonthPrice", 0);
        viewModel.priceCanSave=getArguments().getDouble("priceCanSave", 0);
        viewModel.priceCanSavesJson=getArguments().getString("priceCanSavesJson");
        viewModel.suitsJson=getArguments().getString("suitsJson");
        // The three loads run at the same time. Whichever one finishes after viewModel.data is set
        // rebuilds the list: setSinglePurchaseVisible does it through subscriptionSwitch, and the
        // coupon query does it through refresh4GCouponTags. Passing false skips the coupon request
        // when the cache already holds coupons.
        getPurchaseExtraCondition();
        viewModel.getCardServices(null);
        queryUsableCouponsFor4GTags(false);
        // Switches between the short and the long tip and flips the arrow icon to match.
        binding.shorttipImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(binding.shorttipTv.getVisibility()==View.VISIBLE){
                    binding.shorttipTv.setVisibility(View.GONE);
                    binding.longtipTv.setVisibility(View.VISIBLE);
                    binding.shorttipImg.setBackgroundResource(R.mipmap.arrow_up);
                }else{
                    binding.shorttipTv.setVisibility(View.VISIBLE);
                    binding.longtipTv.setVisibility(View.GONE);
                    binding.shorttipImg.setBackgroundResource(R.mipmap.arrow_down);
                }
            }
        });
        initProtocolText();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume, because checkAndHandleSubscriptionFailureEvent or other screens
        // can record a failed subscription payment; once recorded, single purchase is forced
        // visible.
        if (UserManager.getInstance().getUser().hasSubscriptionPaymentFailed()) {
            setSinglePurchaseVisible(true);
        }
        // Consumes a pending sticky failure event, if there is one, and selects the matching
        // single-purchase package.
        checkAndHandleSubscriptionFailureEvent();
    }

    private void getPurchaseExtraCondition() {
        // The captured version lets callbacks from older requests, or from a request that outlives
        // the view, drop their results.
        final int requestVersion = ++purchaseExtraConditionRequestVersion;
        // Cleared first so ids from an earlier answer can't hide single purchase while the new
        // answer is pending.
        subscriptionOnlyDeviceIds.clear();
        // A user with a failed subscription payment always gets single purchase, so no request is
        // sent.
        if (UserManager.getInstance().getUser().hasSubscriptionPaymentFailed()) {
            setSinglePurchaseVisible(true);
            return;
        }
        // Single purchase stays hidden until the server answers, or until onFinish falls back to
        // showing it.
        setSinglePurchaseVisible(false);
        purchaseExtraConditionRequest = PayHttpClient.getInstance().getPurchaseExtraCondition(getActivity(), new JsonHttpResponseHandler() {
            // Records that onSuccess applied a result, so onFinish doesn't override it.
            private boolean responseHandled;

            @Override
            public void onSuccess(JSONObject response) {
                if (requestVersion != purchaseExtraConditionRequestVersion) {
                    return;
                }
                responseHandled = true;
                JSONObject data = response.optJSONObject("data");
                // Ids are read only when code is 0 and data is present. Any other response leaves
                // the list empty, which shows single purchase.
                JSONArray deviceIds = response.optInt("code", -1) == 0 && data != null
                        ? data.optJSONArray("subscription_only_device_ids")
                        : null;
                subscriptionOnlyDeviceIds.clear();
                if (deviceIds != null) {
                    for (int i = 0; i < deviceIds.length(); i++) {
                        String deviceId = deviceIds.optString(i);
                        if (!TextUtils.isEmpty(deviceId)) {
                            subscriptionOnlyDeviceIds.add(deviceId);
                        }
                    }
                }
                // Single purchase is hidden only when this screen has a uid and that uid is
                // listed. For example, uid "A" with the list ["A","B"] hides it, and an empty uid
                // always shows it.
                boolean showSinglePurchase = TextUtils.isEmpty(viewModel.uid)
                        || !subscriptionOnlyDeviceIds.contains(viewModel.uid);
                setSinglePurchaseVisible(showSinglePurchase);
            }

            @Override
            public void onFinish() {
                // onFinish runs after success or failure. The fallback is reached only when no
                // current response was handled, and then single purchase is shown rather than left
                // hidden.
                if (requestVersion != purchaseExtraConditionRequestVersion || responseHandled) {
                    return;
                }
                setSinglePurchaseVisible(true);
            }
        });
    }

    private void setSinglePurchaseVisible(boolean visible) {
        // The failure flag overrides the caller: single purchase is forced on and the
        // subscription-only list is emptied, so an empty list is what checkout receives.
        if (UserManager.getInstance().getUser().hasSubscriptionPaymentFailed()) {
            subscriptionOnlyDeviceIds.clear();
            visible = true;
        }
        // The change is computed before the set, so the list is rebuilt only when visibility
        // actually flips and data has loaded.
        boolean visibilityChanged = !Objects.equals(viewModel.singleTitleVisibility.get(), visible);
        viewModel.singleTitleVisibility.set(visible);
        // Hiding single purchase switches back to subscription mode and drops the current
        // selection, so a single-purchase package can't stay chosen.
        if (!visible) {
            viewModel.subscriptionType = 0;
            viewModel.choose4Gnew = null;
        }
        if (visibilityChanged && viewModel.data != null) {
            viewModel.subscriptionSwitch();
        }
    }

    @Override
    public void onDestroyView() {
        // The version bump makes any in-flight callback ignore itself even if cancel doesn't stop
        // its delivery.
        purchaseExtraConditionRequestVersion++;
        if (purchaseExtraConditionRequest != null) {
            purchaseExtraConditionRequest.cancel(true);
            purchaseExtraConditionRequest = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Stops the coupon-refresh bus subscription and closes the offer dialog when it is open.
        if (couponRefreshDisposable != null && !couponRefreshDisposable.isDisposed()) {
            couponRefreshDisposable.dispose();
        }
        if (specialOfferDialog != null && specialOfferDialog.isShowing()) {
            specialOfferDialog.dismiss();
        }
        super.onDestroy();
    }

    private void queryUsableCouponsFor4GTags(boolean forceRequest) {
        // Skipped while a query is running, and also when the caller doesn't force it and the
        // cache already has coupons.
        if (isCouponQuerying || (!forceRequest && !UsableCouponCache.isEmpty())) {
            return;
        }
        isCouponQuerying = true;
        UbiaApiType_GetUsableCouponsRequest request = new UbiaApiType_GetUsableCouponsRequest();
        // Only cardflow coupons are requested; getBestCoupon filters on the same category.
        request.product_category = "cardflow";
        ServerApiClient.getApiService().callGetUsableCoupons(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    isCouponQuerying = false;
                    // A non-zero code or an error clears the cache, so rows fall back to
                    // package-level discounts; in every case the list is rebuilt with the new
                    // cache.
                    if (response != null && response.getCode() == 0) {
                        UsableCouponCache.setCoupons(response.getData() != null
                                ? response.getData().list
                                : null);
                    } else {
                        UsableCouponCache.setCoupons(null);
                    }
                    refresh4GCouponTags();
                }, throwable -> {
                    isCouponQuerying = false;
                    UsableCouponCache.setCoupons(null);
                    refresh4GCouponTags();
                });
    }

    private void refresh4GCouponTags() {
        // Rebuilds the current mode's list so prices and coupon icons follow the cache. Does
        // nothing before data has loaded or once the binding is gone.
        if (viewModel.data == null || binding == null) {
            return;
        }
        if (viewModel.subscriptionType == 0) {
            initSubscriptionUI();
        } else {
            initNonSubscriptionUI();
        }
    }

    @Override
    protected void registorUIChangeLiveDataCallBack() {
        super.registorUIChangeLiveDataCallBack();
        if (couponRefreshDisposable != null && !couponRefreshDisposable.isDisposed()) {
            couponRefreshDisposable.dispose();
        }
        // Only the PAY_4G_COUPON_REFRESH integer on the bus triggers a rebuild; other integers are
        // ignored.
        couponRefreshDisposable = RxBus.getDefault().toObservable(Integer.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(input -> {
                    if (input == ConstantsEvent.PAY_4G_COUPON_REFRESH) {
                        refresh4GCouponTags();
                    }
                });
        viewModel.uc.showLoginTimeoutDialogEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
                DialogUtil.getInstance().showLoginTimeoutDialog(getActivity());
            }
        });

        viewModel.uc.init4GViewEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
                init4GView();
            }
        });

        viewModel.ucBase.activateViewEvent.observe(this, new Observer() {

            @Override
            public void onChanged(Object o) {
                // Checkout starts only when a package is chosen and the agreement is not false;
                // when the agreement is false, the protocol tip is shown instead.
                if(viewModel.choose4Gnew!=null){
                    if(Boolean.FALSE.equals(viewModel.agreement.get())){
                        showToast(getString(R.string.register_protocol_tip));
                    }else{
                        long percentId=0;
                        String couponIdStr="";
                        String modifyAmount="";
                        // The coupon is looked up again with the chosen package's days and months.
                        // The discounted single-device price and coupon id are passed only when
                        // both a coupon and a single-device detail exist; otherwise empty strings
                        // and 0 go to checkout.
                        UbiaApiType_UserCouponInfo bestCoupon = getBestCoupon(viewModel.choose4Gnew.card_package_days,viewModel.choose4Gnew.card_package_months);
                        UbiaApiType_CardPackageDetailItem singleDeviceDetail = getSingleDeviceDetail(viewModel.choose4Gnew);
                        if (bestCoupon != null && singleDeviceDetail != null) {
                            couponIdStr = bestCoupon.coupon_id;
                            modifyAmount = getDiscountedAmount(singleDeviceDetail, viewModel.choose4Gnew.card_package_days, viewModel.choose4Gnew.card_package_months);
                            percentId = bestCoupon.discount_percent != null ? bestCoupon.discount_percent : 0;
                        }

                        // The two launches differ only in the second argument, which is chosen by
                        // subscriptionType.
                        if(viewModel.subscriptionType==0){
                            PayMultiActivity.start4G(getActivity(),5, viewModel.name, viewModel.uid, viewModel.iccid,viewModel.noadd,viewModel.choose4Gnew
                                    ,viewModel.dataService,viewModel.aggregated,viewModel.cardServices4G,viewModel.priceCanSave,couponIdStr,modifyAmount, percentId,hideOriginalPrices,subscriptionOnlyDeviceIds);
                        }else{
                            PayMultiActivity.start4G(getActivity(),4, viewModel.name, viewModel.uid, viewModel.iccid,viewModel.noadd,viewModel.choose4Gnew
                                    ,viewModel.dataService,viewModel.aggregated,viewModel.cardServices4G,viewModel.priceCanSave,couponIdStr,modifyAmount, percentId,hideOriginalPrices,subscriptionOnlyDeviceIds);
                        }
                    }
                }
            }
        });
        viewModel.ucBase.daysSwitchViewEvent.observe(this, new Observer<Void>() {

            @Override
            public void onChanged(Void aVoid) {
                init4GView();
                // isDays30_1 is false only for a 7-day period and true for every other value.
                if(viewModel.days==7){
                    viewModel.isDays30_1.set(false);
                }else{
                    viewModel.isDays30_1.set(true);
                }
            }
        });

        viewModel.ucBase.initSubscriptionViewEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
                initSubscriptionUI();
            }
        });
        viewModel.ucBase.initNonSubscriptionViewEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
                initNonSubscriptionUI();
            }
        });

        // daysSwitchViewEvent has a second observer here; on each switch it also rebuilds the list
        // for the current mode.
        viewModel.ucBase.daysSwitchViewEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
                if(viewModel.subscriptionType==0){
                    initSubscriptionUI();
                }else{
                    initNonSubscriptionUI();
                }
            }
        });

    }
    private void initSubscriptionUI(){
        // Resets mode, selection and the price-hiding flag before rebuilding. The first row built
        // selects choose4Gnew again in initItemView when days is 30 or 7.
        viewModel.subscriptionType=0;
        viewModel.choose4Gnew=null;
        hideOriginalPrices = false;
        binding.llContent.removeAllViews();
        binding.subscriptionTv.setTextColor(getResources().getColor(R.color.red));
        binding.singleTv.setTextColor(getResources().getColor(R.color.text_black));
        initTips();
        Device mdevice = DeviceManagerment.getDevice(viewModel.uid);
        viewModel.aggregated=null;
        viewModel.aggregatedList.clear();
        // Subscription suits are offered only for a known device whose deviceInfo.owner is 1, when
        // UbiaUtil.isLanguageCns() is false, and when data has at least one subscription suit.
        boolean isShowSubscription=mdevice!=null&&mdevice.deviceInfo.owner==1&&!UbiaUtil.isLanguageCns()&&viewModel.data!=null&&viewModel.data.card_subscription_suits!=null&&viewModel.data.card_subscription_suits.size()>0;
        if(isShowSubscription){
            // When a uid exists, every suit goes into aggregatedList. The break leaves only the
            // inner loop, so the last suit whose iccid_infos contain this uid becomes aggregated.
            for(int i = 0; i< viewModel.data.card_subscription_suits.size(); i++){
                if(!TextUtils.isEmpty(viewModel.uid)){
                    //添加列表的数据
                    viewModel.aggregatedList.add( viewModel.data.card_subscription_suits.get(i));
                    if(viewModel.data.card_subscription_suits.get(i).iccid_infos!=null){
                        for(UbiaApiType_IccidInfoItem iccidInfoItem:viewModel.data.card_subscription_suits.get(i).iccid_infos){
                            if(viewModel.uid.equals(iccidInfoItem.device_id)){
                                viewModel.aggregated = viewModel.data.card_subscription_suits.get(i);
                                break;
                            }
                        }
                    }
                }
            }
            //如果title要显示的数据是对象不为空，则列表需移除
            viewModel.aggregatedList.remove(viewModel.aggregated);
            if( viewModel.aggregated != null){
                //订阅默认有最大的months=1/3...，点亮时间根据最大的月份、包的状态来判断显示哪个包
                long maxMonths=0;
                List<Long> sList=new ArrayList<>();
                // Each 4G service adds its first auto subscribe cycle when that entry is
                // "3_activated", otherwise 0, so maxMonths is the longest active cycle;
                // an empty items list gives 0.
                for(UbiaApiType_CardService mService: viewModel.cardServices4G.items){
                    if(mService.auto_subscribe != null && mService.auto_subscribe.size() > 0){
                        if(mService.auto_subscribe.get(0).state.equals("3_activated")){
                            sList.add(mService.auto_subscribe.get(0).cycle_month.longValue());
                            continue;
                        }
                    }
                    sList.add(0L);
                }
                maxMonths = sList.isEmpty() ? 0L : (long) Collections.max(sList);
                // The special price is checked only on packages of at least maxMonths months, the
                // same packages that are listed below.
                boolean hasSpecialPromotionalPrice = hasSpecialPromotionalPrice(viewModel.aggregated.card_aggregated_packages, maxMonths);
                hideOriginalPrices = hasSpecialPromotionalPrice;
                viewModel.subscriptionTitleVisibility.set(true);

                // Packages shorter than the longest active cycle are not listed. With a 3-month
                // active cycle, for example, 1-month packages are skipped while 3- and 12-month
                // ones appear. Rows keep their index j within the full list, and only index 0 is
                // preselected and fills the renewal tip.
                for(int j = 0; j< viewModel.aggregated.card_aggregated_packages.size(); j++){
                    if(maxMonths<=viewModel.aggregated.card_aggregated_packages.get(j).card_package_months){
                        binding.llContent.addView(initItemView(viewModel.aggregated,viewModel.aggregated.card_aggregated_packages.get(j),j));
                    }
                }

                viewModel. subscriptionTitleVisibility.set(true);
                viewModel.subscriptionType=0;
            }else{
                // When no subscription suit belongs to this device, the view falls through to
                // single purchase if it is visible; otherwise the list stays empty.
                viewModel.subscriptionTitleVisibility.set(false);
                if (Boolean.TRUE.equals(viewModel.singleTitleVisibility.get())) {
                    initNonSubscriptionUI();
                }
            }
        }else{
            viewModel.subscriptionTitleVisibility.set(false);
            if (Boolean.TRUE.equals(viewModel.singleTitleVisibility.get())) {
                initNonSubscriptionUI();
            }
        }
    }

    private void initSubscriptionSaveTip(String priceWithoutDiscount, String price, String currency, long month) {
        // Filled only in subscription mode: both amounts get the currency appended and the month
        // count is passed as text.
        if (viewModel.subscriptionType == 0) {
            String priceTip = getString(R.string.pay_card_sub_renew_tip);
            binding.tvFirstCharge.setText(String.format(priceTip, priceWithoutDiscount + currency, price + currency, String.valueOf(month)));
        }
    }

    private void initNonSubscriptionUI(){
        // When single purchase is hidden this mode isn't built; the view model's subscription
        // command runs instead.
        if (!Boolean.TRUE.equals(viewModel.singleTitleVisibility.get())) {
            viewModel.subscriptionClickCommand.execute();
            return;
        }
        viewModel.choose4Gnew=null;
        hideOriginalPrices = false;
        viewModel.subscriptionType=1;
        binding.llContent.removeAllViews();
        binding.subscriptionTv.setTextColor(getResources().getColor(R.color.text_black));
        binding.singleTv.setTextColor(getResources().getColor(R.color.red));
        initTips();
        if(viewModel.data!=null&&viewModel.data.card_sgl_purchase_suits!=null&&viewModel.data.card_sgl_purchase_suits.size()>0){
            // hideOriginalPrices is set before any row is bound, because bindPriceView and
            // getBestCoupon read it.
            hideOriginalPrices = hasSpecialPromotionalPrice(viewModel.data.card_sgl_purchase_suits);
            for(int i = 0; i< viewModel.data.card_sgl_purchase_suits.size(); i++){
                String id=null;
                // Without a uid, a suit is listed when any of its iccid_infos belongs to a device
                // known to DeviceManagerment; with a uid, only when one entry matches that uid.
                if(TextUtils.isEmpty(viewModel.uid)){
                    for(UbiaApiType_IccidInfoItem iccidInfoItem: viewModel.data.card_sgl_purchase_suits.get(i).iccid_infos){
                        Device device = DeviceManagerment.getDevice(iccidInfoItem.device_id);
                        if(device!=null){
                            id= viewModel.data.card_sgl_purchase_suits.get(i).aggregated_suit_id;
                        }

                    }
                }else{
                    for(UbiaApiType_IccidInfoItem iccidInfoItem: viewModel.data.card_sgl_purchase_suits.get(i).iccid_infos){
                        if(viewModel.uid.equals(iccidInfoItem.device_id)){
                            id= viewModel.data.card_sgl_purchase_suits.get(i).aggregated_suit_id;
                        }
                    }
                }
                if(id!=null){
                    // An exception while building one suit's rows is printed, and the rows already
                    // added stay in the list.
                    try {
                        for(int j = 0; j< viewModel.data.card_sgl_purchase_suits.get(i).card_aggregated_packages.size(); j++){
                            binding.llContent.addView(initItemView(viewModel.data.card_sgl_purchase_suits.get(i),viewModel.data.card_sgl_purchase_suits.get(i).card_aggregated_packages.get(j),j));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    private void init4GView() {
        binding.llContent.removeAllViews();
        if (viewModel.noadd && viewModel.dataNoAdd != null) {
            if (viewModel.dataNoAdd.packages != null) {
                for (int i = 0; i < viewModel.dataNoAdd.packages.size(); i++) {
                }
            }
        }
    }

    private void initTips(){
        if(viewModel.data!=null){
            binding.shorttipTv.setText(viewModel.data.short_tip);
            binding.longtipTv.setText(viewModel.data.long_tip);
            // When both tips are present, the short tip shows first with the expand arrow. The tip
            // area appears when either tip is non-empty.
            if (!TextUtils.isEmpty(viewModel.data.short_tip) && !TextUtils.isEmpty(viewModel.data.long_tip)) {
                binding.shorttipImg.setVisibility(View.VISIBLE);
                binding.longtipTv.setVisibility(View.GONE);
            }

            if(!TextUtils.isEmpty(viewModel.data.short_tip)){
                binding.tipRl.setVisibility(View.VISIBLE);
            }
            if(!TextUtils.isEmpty(viewModel.data.long_tip)){
                binding.tipRl.setVisibility(View.VISIBLE);
            }

        }
    }

    private boolean hasSpecialPromotionalPrice(List<UbiaApiType_CardSuitItem> cardSuits) {
        // Only suits listed for this device count (see isCardSuitAvailable), and all of their
        // packages are checked (minMonth 0).
        if (cardSuits == null) {
            return false;
        }
        for (UbiaApiType_CardSuitItem cardSuit : cardSuits) {
            if (!isCardSuitAvailable(cardSuit)) {
                continue;
            }
            if (hasSpecialPromotionalPrice(cardSuit.card_aggregated_packages, 0)) {
                return true;
            }
        }
        return false;
    }

    private boolean hasSpecialPromotionalPrice(List<UbiaApiType_CardAggregatedPackageItem> cardPackages, long minMonth) {
        // True when a package of at least minMonth months has a single-device detail flagged
        // is_product_country_price. Null lists, packages and details are skipped.
        if (cardPackages == null) {
            return false;
        }
        for (UbiaApiType_CardAggregatedPackageItem cardPackage : cardPackages) {
            if (cardPackage == null || cardPackage.card_package_months < minMonth || cardPackage.card_package_details == null) {
                continue;
            }
            for (UbiaApiType_CardPackageDetailItem detail : cardPackage.card_package_details) {
                if (detail != null && detail.number_of_iccids == 1 && Boolean.TRUE.equals(detail.is_product_country_price)) {
                    return true;
                }
            }
        }
        return false;
    }

    private boolean isCardSuitAvailable(UbiaApiType_CardSuitItem cardSuit) {
        // Uses the same rule as the single-purchase list: match the uid when there is one,
        // otherwise accept any device known to DeviceManagerment.
        if (cardSuit == null || cardSuit.iccid_infos == null) {
            return false;
        }
        for (UbiaApiType_IccidInfoItem iccidInfo : cardSuit.iccid_infos) {
            if (iccidInfo == null) {
                continue;
            }
            if (!TextUtils.isEmpty(viewModel.uid) && viewModel.uid.equals(iccidInfo.device_id)) {
                return true;
            }
            if (TextUtils.isEmpty(viewModel.uid) && DeviceManagerment.getDevice(iccidInfo.device_id) != null) {
                return true;
            }
        }
        return false;
    }

    private View initItemView(UbiaApiType_CardSuitItem cardSuitItem,UbiaApiType_CardAggregatedPackageItem  parentData,int i){
        // Builds one package row. The row's plain tag holds the package and a keyed tag holds its
        // suit, so the click handler and the failure-event search can read them back.
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.item_simcard_packages, null);
        TextView service_name_tv = (TextView)v.findViewById(R.id.service_name_tv);
        TextView service_op_tv = (TextView)v.findViewById(R.id.service_op_tv);
        TextView service_price_tv = (TextView)v.findViewById(R.id.service_price_tv);
        TextView service_note_tv = (TextView)v.findViewById(R.id.service_note_tv);
        ImageView service_check_img = (ImageView)v.findViewById(R.id.service_check_img);
        ImageView iv_new = (ImageView)v.findViewById(R.id.iv_new);
        View price_rl=v.findViewById(R.id.price_rl);
        View special_flag_rl=v.findViewById(R.id.special_flag_rl);
        TextView special_flag_tv=v.findViewById(R.id.special_flag_tv);
        // The original-price view is always drawn struck through.
        service_op_tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        // Only single-device details (number_of_iccids 1) are priced. For the first row in
        // subscription mode, the renewal tip gets the discounted price first and the plain amount
        // second.
        for(UbiaApiType_CardPackageDetailItem detailItem:parentData.card_package_details){
            if(detailItem.number_of_iccids==1){
                bindPriceView(detailItem,parentData.card_package_days,parentData.card_package_months, service_name_tv, service_price_tv, service_op_tv, service_check_img, iv_new, price_rl, special_flag_rl, special_flag_tv, i);
                if(viewModel.subscriptionType==0&&i==0){
                    initSubscriptionSaveTip(
                            getDiscountedAmount(detailItem, parentData.card_package_days, parentData.card_package_months),
                            getFormat2f(detailItem.amount),
                            detailItem.currency,
                            parentData.card_package_months
                    );
                }
            }
        }
        service_note_tv.setText(parentData.card_package_desc);
        service_name_tv.setText(parentData.card_package_name);
        v.findViewById(R.id.cloud_save_sel_ll).setBackgroundResource(R.drawable.radius_button_white_backgroud);
        // The first row is preselected only when days is 30 or 7; for other values nothing is
        // chosen until a row is clicked.
        if(i==0){
            //默认选择首个
            if(viewModel.days==30){
                viewModel.choose4Gnew=parentData;
                viewModel.aggregated=cardSuitItem;
                showSubscriptionTotalUI();
                v.findViewById(R.id.cloud_save_sel_ll).setBackgroundResource(R.drawable.radius_button_theme_2_backgroud);
            }else if(viewModel.days==7){
                viewModel.choose4Gnew=parentData;
                viewModel.aggregated=cardSuitItem;
                showNonSubscriptionTotalUI();
                v.findViewById(R.id.cloud_save_sel_ll).setBackgroundResource(R.drawable.radius_button_theme_2_backgroud);
            }
        }
        // Each suit's iccid_infos are saved once so each click can restore that suit's own list
        // before adding more.
        if (!originalIccidInfosBySuit.containsKey(cardSuitItem)) {
            originalIccidInfosBySuit.put(cardSuitItem, new ArrayList<>(cardSuitItem.iccid_infos));
        }
        v.setTag(parentData);
        v.setTag(R.id.pay_4g_data_aggregated_id,cardSuitItem);
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selection is read back from the clicked view's tags, so one listener shape
                // serves every row.
                viewModel.choose4Gnew= (UbiaApiType_CardAggregatedPackageItem) v.getTag();
                viewModel.aggregated = (UbiaApiType_CardSuitItem) v.getTag(R.id.pay_4g_data_aggregated_id);

                //重置iccid_infos
                List<UbiaApiType_IccidInfoItem> suitOriginalIccidInfos = originalIccidInfosBySuit.get(viewModel.aggregated);
                // Restoring the saved list first undoes any iccid_infos appended by an earlier
                // click, so repeated clicks don't grow the list. Clearing iccidInfos means it
                // holds only this click's match.
                if(suitOriginalIccidInfos != null && !suitOriginalIccidInfos.isEmpty()){
                    viewModel.iccidInfos = null;
                    viewModel.aggregated.iccid_infos.clear();
                    viewModel.aggregated.iccid_infos.addAll(suitOriginalIccidInfos);
                }
                if(viewModel.subscriptionType==0){
                    UbiaApiType_CardPackageDetailItem selectedDetail = getSingleDeviceDetail(viewModel.choose4Gnew);
                    if (selectedDetail != null) {
                        initSubscriptionSaveTip(
                                getDiscountedAmount(selectedDetail, viewModel.choose4Gnew.card_package_days, viewModel.choose4Gnew.card_package_months),
                                getFormat2f(selectedDetail.amount),
                                selectedDetail.currency,
                                viewModel.choose4Gnew.card_package_months
                        );
                    }
                }
                // Searches the other listed suits for one with the same aggregated_suit_id that
                // offers a package with the same month count; that suit's iccid_infos become
                // iccidInfos.
                boolean isMatch=false;
                long aggregatedMonth=0;
                for(UbiaApiType_CardSuitItem mItem: viewModel.aggregatedList){
                    if(mItem.aggregated_suit_id.equals( viewModel.aggregated.aggregated_suit_id)){
                        for(UbiaApiType_CardAggregatedPackageItem mItem1:mItem.card_aggregated_packages){
                            if(viewModel.choose4Gnew!=null&&Objects.equals(viewModel.choose4Gnew.card_package_months,mItem1.card_package_months)){
                                aggregatedMonth=viewModel.choose4Gnew.card_package_months;
                                viewModel.iccidInfos=mItem.iccid_infos;
                                isMatch=true;
                                break;
                            }
                        }
                    }
                }
                Device mdevice = DeviceManagerment.getDevice(viewModel.uid);
                // The matched entries are appended to the selected suit when the device exists,
                // iccidInfos is non-null, and either the device is not on subscription, a match
                // was found, or the chosen months differ from its current cycle.
                if(mdevice!=null
                        &&(!mdevice.deviceInfo.is_subscription||isMatch||aggregatedMonth!=mdevice.deviceInfo.cycle_month)
                        &&viewModel.iccidInfos!=null){
                    viewModel.aggregated.iccid_infos.addAll(viewModel.iccidInfos);
                }

                for(UbiaApiType_CardPackageDetailItem detailItem:viewModel.choose4Gnew.card_package_details){
                    if(detailItem.number_of_iccids==1){
                    }
                }

                // Every row is reset to the white background, then only the clicked row is
                // highlighted.
                for(int i=0;i<binding.llContent.getChildCount();i++){
                    binding.llContent.getChildAt(i).findViewById(R.id.cloud_save_sel_ll).setBackgroundResource(R.drawable.radius_button_white_backgroud);
                }
                v.findViewById(R.id.cloud_save_sel_ll).setBackgroundResource(R.drawable.radius_button_theme_2_backgroud);
            }
        });
        return v;
    }

    private UbiaApiType_CardPackageDetailItem getSingleDeviceDetail(UbiaApiType_CardAggregatedPackageItem parentData) {
        // Returns the first detail for exactly one device, or null; checkout and the click handler
        // price the selection with it.
        if (parentData == null || parentData.card_package_details == null) {
            return null;
        }
        for (UbiaApiType_CardPackageDetailItem detailItem : parentData.card_package_details) {
            if (detailItem != null && detailItem.number_of_iccids == 1) {
                return detailItem;
            }
        }
        return null;
    }

    private void bindPriceView(UbiaApiType_CardPackageDetailItem detailItem,
                               long days,
                               long month,
                               TextView nameView,
                               TextView priceView,
                               TextView originalPriceView,
                               ImageView tipImageView,
                               ImageView newView,
                               View priceRl,
                               View specialFlagRl,
                               TextView specialFlagView,
                               int packageIndex) {
        // Coupon, special price and package discount are decided first. A package discount counts
        // only when no coupon applies, which matches getDiscountedAmount.
        UbiaApiType_UserCouponInfo coupon = getBestCoupon(days, month);
        boolean hasCoupon = coupon != null;
        boolean hasSpecialPrice = detailItem != null && Boolean.TRUE.equals(detailItem.is_product_country_price);
        boolean hasPackageDiscount = !hasCoupon && hasPackageDiscount(detailItem);
        positionNameBeforeSpecialFlag(nameView, specialFlagRl, hasSpecialPrice);
        // The shown price is always the discounted amount plus the currency. For example, amount
        // "10" with a 20 percent coupon shows "8.00" followed by the currency.
        priceView.setText(getDiscountedAmount(detailItem, days, month) + detailItem.currency);

        String originalAmount = getOriginalAmount(detailItem, hasCoupon, hasPackageDiscount);
        boolean shouldHideOriginalPrice = hideOriginalPrices && !hasSpecialPrice;
        // The struck-through price is hidden for non-special rows while original prices are
        // suppressed, and whenever the original amount is not positive.
        if (shouldHideOriginalPrice || !isPositive(originalAmount)) {
            originalPriceView.setVisibility(View.GONE);
        } else {
            originalPriceView.setText(getFormat2f(originalAmount) + detailItem.currency);
            originalPriceView.setVisibility(View.VISIBLE);
        }

        // Special rows show the flag, with the recommend icon on the first row only. Coupon rows
        // show the coupon icon on every row, shifted by 6 dp. Plain rows show the recommend icon
        // on the first row. The price is never moved because false is always passed.
        if (hasSpecialPrice) {
            showSpecialOfferDialogOnce(detailItem);
            movePriceForSpecialFlag(priceView, priceRl, false);
            tipImageView.setTranslationX(0);
            tipImageView.setBackgroundResource(R.mipmap.tuijian);
            tipImageView.setVisibility(packageIndex == 0 ? View.VISIBLE : View.GONE);
            newView.setVisibility(View.GONE);
            specialFlagRl.setVisibility(View.VISIBLE);
            specialFlagView.setText(R.string.coupon_special_promotional_price);
        } else if (hasCoupon) {
            movePriceForSpecialFlag(priceView, priceRl, false);
            specialFlagRl.setVisibility(View.GONE);
            tipImageView.setTranslationX(getResources().getDisplayMetrics().density * 6);
            tipImageView.setBackgroundResource(R.mipmap.flow_coupon);
            tipImageView.setVisibility(View.VISIBLE);
            newView.setVisibility(View.GONE);
        } else {
            movePriceForSpecialFlag(priceView, priceRl, false);
            specialFlagRl.setVisibility(View.GONE);
            tipImageView.setTranslationX(0);
            tipImageView.setBackgroundResource(R.mipmap.tuijian);
            tipImageView.setVisibility(packageIndex == 0 ? View.VISIBLE : View.GONE);
            newView.setVisibility(View.GONE);
        }
    }

    private void showSpecialOfferDialogOnce(UbiaApiType_CardPackageDetailItem detailItem) {
        // Opens at most once per fragment and once per device key across launches. Nothing opens
        // without an activity, a device key or a positive discount.
        if (specialOfferDialogShown || getActivity() == null || detailItem == null) {
            return;
        }
        String deviceKey = getSpecialOfferDeviceKey();
        if (TextUtils.isEmpty(deviceKey) || hasShownSpecialOfferDialog(deviceKey)) {
            return;
        }

        int discountPercent = getSpecialOfferDiscountPercent(detailItem);
        if (discountPercent <= 0) {
            return;
        }

        // The flag is set and persisted before the dialog is built, so the offer counts as shown
        // even if building the dialog fails.
        specialOfferDialogShown = true;
        markSpecialOfferDialogShown(deviceKey);
        specialOfferDialog = new Dialog(getActivity());
        specialOfferDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_4g_special_offer, null);
        TextView discountTv = v.findViewById(R.id.special_offer_discount_tv);
        TextView offTv = v.findViewById(R.id.special_offer_off_tv);
        TextView planTv = v.findViewById(R.id.special_offer_plan_tv);
        TextView actionTv = v.findViewById(R.id.special_offer_action_tv);
        TextView closeTv = v.findViewById(R.id.special_offer_close_tv);
        // A 30 percent discount, when isLanguageCns is true, is shown as a fold value (30 becomes
        // "7") with the fold label. Otherwise the percent text and the off label are shown.
        if (discountPercent == 30 && UbiaUtil.isLanguageCns()) {
            discountTv.setText(formatChineseDiscount(discountPercent));
            offTv.setText(getString(R.string.coupon_discount_fold));
        } else {
            discountTv.setText(discountPercent + "%");
            offTv.setVisibility(View.VISIBLE);
        }
        planTv.setText(R.string.coupon_valid_for_annual_plans);
        View.OnClickListener dismissClickListener = view -> {
            if (specialOfferDialog != null && specialOfferDialog.isShowing()) {
                specialOfferDialog.dismiss();
            }
        };
        actionTv.setOnClickListener(dismissClickListener);
        closeTv.setOnClickListener(dismissClickListener);
        specialOfferDialog.setContentView(v);
        specialOfferDialog.setCanceledOnTouchOutside(false);
        Window dialogWindow = specialOfferDialog.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        specialOfferDialog.show();
        // After show, the window is sized to wrap its content and its background is made
        // transparent again.
        Window window = specialOfferDialog.getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    private int getSpecialOfferDiscountPercent(UbiaApiType_CardPackageDetailItem detailItem) {
        // The original price is original_amount, or amount when that isn't positive and a package
        // discount exists. The discounted price is amount minus amount_can_save_per_dev when a
        // discount exists.
        BigDecimal originalAmount = parseAmount(detailItem.original_amount);
        if (originalAmount.compareTo(BigDecimal.ZERO) <= 0 && hasPackageDiscount(detailItem)) {
            originalAmount = parseAmount(detailItem.amount);
        }
        BigDecimal discountedAmount = parseAmount(detailItem.amount);
        if (hasPackageDiscount(detailItem)) {
            discountedAmount = discountedAmount.subtract(parseAmount(detailItem.amount_can_save_per_dev));
        }
        // Returns 0 when either amount is not positive or nothing is saved, and a 0 result keeps
        // the dialog from opening.
        if (originalAmount.compareTo(BigDecimal.ZERO) <= 0) {
            return 0;
        }
        if (discountedAmount.compareTo(BigDecimal.ZERO) <= 0) {
            return 0;
        }
        if (originalAmount.compareTo(discountedAmount) <= 0) {
            return 0;
        }
        // Percent saved, rounded half-up to a whole number. For example, original 100 and
        // discounted 80 give 20, and a discounted 70.5 gives 29.5, which rounds to 30.
        int discountPercent = originalAmount.subtract(discountedAmount)
                .multiply(BigDecimal.valueOf(100))
                .divide(originalAmount, 0, RoundingMode.HALF_UP)
                .intValue();
        // 29 and 31 are reported as 30, so the dialog's 30-percent branch also covers them.
        if (discountPercent == 29 || discountPercent == 31) {
            return 30;
        }
        return discountPercent;
    }

    private String formatChineseDiscount(int discountPercent) {
        // Turns percent off into tenths of the price still paid, rounded down to one decimal with
        // trailing zeros dropped: 30 gives "7", 25 gives "7.5" and 33 gives "6.7".
        BigDecimal foldValue = BigDecimal.valueOf(100L - discountPercent)
                .divide(BigDecimal.TEN, 1, RoundingMode.DOWN)
                .stripTrailingZeros();
        return foldValue.toPlainString();
    }

    private String getSpecialOfferDeviceKey() {
        // The key uses the uid and falls back to the iccid. An empty result stops the dialog from
        // opening.
        if (!TextUtils.isEmpty(viewModel.uid)) {
            return SPECIAL_OFFER_DEVICE_KEY_PREFIX + viewModel.uid;
        }
        if (!TextUtils.isEmpty(viewModel.iccid)) {
            return SPECIAL_OFFER_DEVICE_KEY_PREFIX + viewModel.iccid;
        }
        return "";
    }

    private boolean hasShownSpecialOfferDialog(String deviceKey) {
        return getActivity() != null
                && getActivity().getSharedPreferences(SPECIAL_OFFER_PREF, Context.MODE_PRIVATE)
                .getBoolean(deviceKey, false);
    }

    private void markSpecialOfferDialogShown(String deviceKey) {
        if (getActivity() == null || TextUtils.isEmpty(deviceKey)) {
            return;
        }
        getActivity().getSharedPreferences(SPECIAL_OFFER_PREF, Context.MODE_PRIVATE)
                .edit()
                .putBoolean(deviceKey, true)
                .apply();
    }

    private void movePriceForSpecialFlag(TextView priceView, View priceRl, boolean move) {
        // The offset is dp_30 when move is true and 0 otherwise; the price text and its container
        // move together.
        float translationY = move ? getResources().getDimensionPixelSize(R.dimen.dp_30) : 0;
        priceView.setTranslationY(translationY);
        priceRl.setTranslationY(translationY);
    }

    private void positionNameBeforeSpecialFlag(TextView nameView, View specialFlagRl, boolean hasSpecialPromotionalPrice) {
        // Without a special price, the width limit is lifted. With one, the post waits for layout
        // so window positions are valid, then caps the name so it ends 8 dp before the flag. A
        // non-positive result keeps the previous limit.
        if (!hasSpecialPromotionalPrice) {
            nameView.setMaxWidth(Integer.MAX_VALUE);
            return;
        }
        nameView.post(() -> {
            int[] nameLocation = new int[2];
            int[] flagLocation = new int[2];
            nameView.getLocationInWindow(nameLocation);
            specialFlagRl.getLocationInWindow(flagLocation);
            int gapPx = (int) (8 * getResources().getDisplayMetrics().density);
            int maxWidth = flagLocation[0] - nameLocation[0] - gapPx;
            if (maxWidth > 0) {
                nameView.setMaxWidth(maxWidth);
            }
        });
    }

    private String getDiscountedAmount(UbiaApiType_CardPackageDetailItem detailItem, long days, long month) {
        if (detailItem == null) {
            return "0.00";
        }
        // A coupon percent takes precedence: amount × (100 − percent) / 100. Otherwise amount
        // minus amount_can_save_per_dev, floored at 0. For example, 9.99 with 15 percent gives
        // 8.4915, shown as "8.50", and 5 with 6 saved gives "0.00".
        BigDecimal amount = parseAmount(detailItem.amount);
        UbiaApiType_UserCouponInfo coupon = getBestCoupon(days, month);
        if (coupon != null && coupon.discount_percent != null) {
            amount = amount.multiply(BigDecimal.valueOf(100L - coupon.discount_percent))
                    .divide(BigDecimal.valueOf(100));
        } else if (hasPackageDiscount(detailItem)) {
            amount = amount.subtract(parseAmount(detailItem.amount_can_save_per_dev));
            if (amount.compareTo(BigDecimal.ZERO) < 0) {
                amount = BigDecimal.ZERO;
            }
        }
        return formatAmount(amount);
    }

    private String getOriginalAmount(UbiaApiType_CardPackageDetailItem detailItem, boolean hasCoupon, boolean hasPackageDiscount) {
        // Picks the struck-through value: the plain amount when a coupon applies, else a positive
        // original_amount, else the amount only when a package discount exists. Otherwise it
        // returns "0", which hides the view.
        if (detailItem == null) {
            return "0";
        }
        if (hasCoupon) {
            return detailItem.amount;
        }
        if (isPositive(detailItem.original_amount)) {
            return detailItem.original_amount;
        }
        return hasPackageDiscount ? detailItem.amount : "0";
    }

    private boolean hasPackageDiscount(UbiaApiType_CardPackageDetailItem detailItem) {
        return detailItem != null && isPositive(detailItem.amount_can_save_per_dev);
    }

    private String convertDaysToMonth(long days) {
        // Maps a day count to a month string by range, for example 30 to "1", 90 to "3" and 365 to
        // "12". Days outside every range give "", and getBestCoupon then returns null.
        if (days >= 28 && days <= 31) {
            return "1";
        }
        if (days >= 85 && days <= 93) {
            return "3";
        }
        if (days >= 175 && days <= 186) {
            return "6";
        }
        if (days >= 350 && days <= 366) {
            return "12";
        }
        if (days >= 700 && days <= 732) {
            return "24";
        }
        return "";
    }

    private UbiaApiType_UserCouponInfo getBestCoupon(long days, long month) {
        // No coupon applies while original prices are hidden, that is, while a special price is on
        // the list.
        if (hideOriginalPrices) {
            return null;
        }
        long nowUtc = System.currentTimeMillis() / 1000L; // UTC 秒级时间戳
        // A days value of -1 means the month count is used directly; any other value is mapped by
        // convertDaysToMonth.
        String targetMonth = days == -1 ? String.valueOf(month) : convertDaysToMonth(days);
        String productId = getDeviceProductId();
        if (TextUtils.isEmpty(targetMonth)) {
            return null;
        }
        UbiaApiType_UserCouponInfo bestCoupon = null;
        long bestPercent = Long.MIN_VALUE;

        for (UbiaApiType_UserCouponInfo coupon : UsableCouponCache.getCoupons()) {
            // A coupon must be usable now, be in the cardflow or "all" category, match the
            // device's product, and carry months, an id and a percent.
            if (coupon == null || !isUsableCoupon(coupon, nowUtc) || !isCouponCategoryMatched(coupon, "cardflow")) {
                continue;
            }
            if (!UsableCouponCache.isCouponProductMatched(coupon, productId) || coupon.months == null || TextUtils.isEmpty(coupon.coupon_id) || coupon.discount_percent == null) {
                continue;
            }
            for (String couponMonth : coupon.months) {
                // A coupon qualifies when one of its months is "all" or equals the target. The
                // highest percent wins and ties keep the earlier coupon. For example, 10 percent
                // for "all" and 20 percent for "12", with target "12", picks the 20 percent
                // coupon.
                if (("all".equals(couponMonth) || targetMonth.equals(couponMonth)) && (bestCoupon == null || coupon.discount_percent > bestPercent)) {
                    bestCoupon = coupon;
                    bestPercent = coupon.discount_percent;
                    break;
                }
            }
        }
        return bestCoupon;
    }

    private String getDeviceProductId() {
        // Returns "" when the uid has no known device or the device has no info.
        Device device = DeviceManagerment.getDevice(viewModel.uid);
        return device != null && device.deviceInfo != null ? device.deviceInfo.productId : "";
    }

    private boolean isUsableCoupon(UbiaApiType_UserCouponInfo coupon, long nowUtc) {
        // Usable means state use_ready or using, plus an expiry in UTC seconds that is missing, 0
        // or later than now.
        String status = coupon.state;
        long useExpireAtUtc = coupon.use_expire_at_utc == null ? 0 : coupon.use_expire_at_utc;
        boolean statusUsable = "use_ready".equals(status) || "using".equals(status);
        boolean notExpired = useExpireAtUtc <= 0 || useExpireAtUtc > nowUtc;
        return statusUsable && notExpired;
    }

    private boolean isCouponCategoryMatched(UbiaApiType_UserCouponInfo coupon, String productCategory) {
        return "all".equals(coupon.product_category) || productCategory.equals(coupon.product_category);
    }

    private boolean isPositive(String value) {
        return parseAmount(value).compareTo(BigDecimal.ZERO) > 0;
    }

    private BigDecimal parseAmount(String value) {
        // Empty or unparsable strings count as 0, so a bad amount reads as no price and no
        // discount.
        try {
            if (TextUtils.isEmpty(value)) {
                return BigDecimal.ZERO;
            }
            return new BigDecimal(value);
        } catch (Exception ignored) {
            return BigDecimal.ZERO;
        }
    }

    private String formatAmount(BigDecimal amount) {
        // Rounds away from zero to two decimals, so 8.491 becomes "8.50".
        return amount.setScale(2, RoundingMode.UP).toPlainString();
    }

    public void showNonSubscriptionTotalUI(){

    }
    public void showSubscriptionTotalUI(){

    }
    private void initProtocolText() {
        // Builds the agreement line from the title, the terms link, a separator, the
        // spanStringSplite link that opens privacy, spanStringPrivacy's text and the renewal link.
        // Each link span colors and underlines itself. The text is appended, not set, so this runs
        // once per view.
        spanStringHead=new SpannableString(getString(R.string.register_protocol_title));
        spanStringProtocol = new SpannableString(getString(R.string.pay_agree_protocol));
        spanStringSplite = new SpannableString(getString(R.string.pay_agree_privacy));
        spanStringPrivacy = new SpannableString(getString(R.string.comm_protocol_and));
        spanStringRenewal = new SpannableString(getString(R.string.pay_agree_renewal));
        // 设置服务协议点击事件
        spanStringProtocol.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                showTermService();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.theme_color));
                ds.setUnderlineText(true);
            }
        }, 0, spanStringProtocol.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 设置隐私协议点击事件
        spanStringSplite.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                showPrivacy();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.theme_color));
                ds.setUnderlineText(true);
            }
        }, 0, spanStringSplite.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 设置自动续费协议点击事件
        spanStringRenewal.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                showRenewalAgreement();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.theme_color));
                ds.setUnderlineText(true);
            }
        }, 0, spanStringRenewal.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        binding.tvAgreement.append(spanStringHead);
        binding.tvAgreement.append(spanStringProtocol);
        binding.tvAgreement.append(" , ");
        binding.tvAgreement.append(spanStringSplite);
        binding.tvAgreement.append(spanStringPrivacy);
        binding.tvAgreement.append(spanStringRenewal);
        // Without LinkMovementMethod the ClickableSpans would not react to taps.
        binding.tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());

        binding.ivAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Boolean.TRUE.equals(viewModel.agreement.get())) {
                    viewModel.agreement.set(true);
                } else {
                    viewModel.agreement.set(false);
                }
            }
        });
        // The agreement starts unchecked, so activation shows the protocol tip until something
        // sets it to true.
        viewModel.agreement.set(false);
    }

    public void showTermService() {
        // Only the terms page ignores double taps.
        if (UbiaUtil.isDoubleClick()) {
            return;
        }
        String baseUrl = String.format(getString(R.string.term_service_url), "ubox");
        Intent intent = new Intent(getActivity(), WebActivity.class);
        intent.putExtra("url", baseUrl);
        intent.putExtra("title", getString(R.string.register_protocol_title_1));
        startActivity(intent);
    }

    public void showPrivacy() {
        String baseUrl = String.format(getString(R.string.privacy_url), "ubox");
        Intent intent = new Intent(getActivity(), WebActivity.class);
        intent.putExtra("url", baseUrl);
        intent.putExtra("title", getString(R.string.register_protocol_title_2));
        startActivity(intent);
    }

    // 显示自动续费协议
    public void showRenewalAgreement() {
        String baseUrl = String.format(getString(R.string.renewal_agreement_url), "ubox");
        Intent intent = new Intent(getActivity(), WebActivity.class);
        intent.putExtra("url", baseUrl);
        // The page title is the renewal link text with its 《 and 》 brackets removed.
        intent.putExtra("title", getString(R.string.pay_agree_renewal).replace("《", "").replace("》", ""));
        startActivity(intent);
    }
    public String getFormat2f(String s) {
        // Formats to exactly two decimals with DecimalFormat's default half-even rounding, so
        // "8.125" gives "8.12". An empty string gives "0.00", and input that can't be parsed is
        // returned unchanged.
        try {
            if (TextUtils.isEmpty(s)) {
                return "0.00";
            }
            DecimalFormat format = new DecimalFormat("0.00");
            return format.format(new BigDecimal(s));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return s;
    }
    /**
     * 检查并处理订阅失败事件
     */
    public void checkAndHandleSubscriptionFailureEvent() {
        Subscription4GOrderFailureEvent event = RxBus.getDefault().getStickyEvent(Subscription4GOrderFailureEvent.class);
        if (event == null) {
            return;
        }

        // A cloud event stays on the bus untouched; only a non-cloud event is consumed here.
        if (event.isCloud()) {
            return;
        }
        RxBus.getDefault().removeStickyEvent(Subscription4GOrderFailureEvent.class);
        // The recorded failure makes onResume and setSinglePurchaseVisible keep single purchase
        // visible.
        UserManager.getInstance().getUser().markSubscriptionPaymentFailed();
        setSinglePurchaseVisible(true);
        viewModel.singleClickCommand.execute();
        // Days become months by integer division, so 365 gives 12 and 90 gives 3.
        int targetMonth = event.getDays() / 30;
        String targetCurrency = event.getCurrency();
        // Posted to run after the list rebuilt by the single command. The first row with the
        // target month count and a single-device detail in the event's currency is clicked and
        // scrolled into view.
        binding.llContent.post(() -> {
            for (int i = 0; i < binding.llContent.getChildCount(); i++) {
                View packageItemView = binding.llContent.getChildAt(i);
                UbiaApiType_CardAggregatedPackageItem data = (UbiaApiType_CardAggregatedPackageItem) packageItemView.getTag();
                if (data != null && data.card_package_months == targetMonth) {
                    for (UbiaApiType_CardPackageDetailItem detail : data.card_package_details) {
                        if (detail.number_of_iccids == 1 && TextUtils.equals(detail.currency, targetCurrency)) {
                            packageItemView.performClick();
                            binding.scroll.smoothScrollTo(0, packageItemView.getTop());
                            return;
                        }
                    }
                }
            }
        });
    }
}
