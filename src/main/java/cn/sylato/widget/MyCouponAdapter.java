/*
 * Binds a list of coupons into RecyclerView rows, showing the discount either in the Chinese "折"
 * form or as a percent off depending on the system language, plus the expiry date and a
 * collapsible block of usage rules. Each row is styled as redeemable or greyed out from the
 * coupon's state and expiry time. The rules toggle flips the bean's expanded flag and rebinds that
 * row. Redeem on a usable coupon searches the global device list: flow coupons look for 4G devices
 * and run a package-service query that opens the SIM service screen, while other coupons open the
 * device service list. Each dead end shows one "no available devices" tip dialog.
 */
package cn.sylato.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.sylato.UBell.R;
import cn.sylato.activity.SimCardServiceActivity;
import cn.sylato.activity.my.cloudservice.DeviceServiceListActivity;
import cn.sylato.bean.CouponBean;
import cn.sylato.mvvm.base.BaseActivity;
import cn.sylato.ubox.databinding.ItemCouponBinding;
import cn.sylato.util.DateUtil;

import com.cysatec.Device;
import com.cysatec.deviceHandle.DeviceUtil;
import com.cysatec.manager.DeviceManagerment;
import com.blankj.utilcode.util.LanguageUtils;
import com.http.ServerApiClient;
import com.sylato.serverapi.type.UbiaApiType_CardPackageServicesReplyData;
import com.sylato.serverapi.type.UbiaApiType_CardPackageServicesRequest;
import com.sylato.serverapi.type.UbiaApiType_CardSuitItem;
import com.sylato.serverapi.type.UbiaApiType_IccidInfoItem;
import com.sylato.serverapi.type.UbiaApiType_UserCouponInfo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class MyCouponAdapter extends RecyclerView.Adapter<MyCouponAdapter.ViewHolder> {

    /**
     * Held by reference, not copied; getItemCount treats null as empty, but onBindViewHolder
     * indexes it directly.
     */
    private List<CouponBean> mData;
    /**
     * Set from the parent in onCreateViewHolder, so every bind and click path (strings, colors,
     * dialogs, starting activities) needs a view holder to have been created first.
     */
    private Context mContext;
    /**
     * Kept so showNoAvailableDevice can skip a second tip while one is on screen, and so the OK
     * button can dismiss it.
     */
    private Dialog noAvailableDeviceDialog;

    public MyCouponAdapter(List<CouponBean> data) {
        mData = data;
    }

    /**
     * Replaces the list and rebinds every row; expanded flags live in the beans, so they carry
     * over only if the new beans keep them.
     */
    public void setNewData(List<CouponBean> data) {
        mData = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Overwritten on each create; all holders share the parent's context.
        mContext = parent.getContext();
        ItemCouponBinding binding = ItemCouponBinding.inflate(
                LayoutInflater.from(mContext),
                parent,
                false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CouponBean couponBean = mData.get(position);
        ItemCouponBinding binding = holder.binding;
        UbiaApiType_UserCouponInfo couponInfo = couponBean.getCouponInfo();
        //赋值
        if(LanguageUtils.getSystemLanguage().getLanguage().equals("zh")){
            double value = (100L - couponInfo.discount_percent) / 10.0;
            // Building the BigDecimal from the double's string lets stripTrailingZeros turn "8.0"
            // into "8" while keeping "8.5", and toPlainString avoids exponent form.
            BigDecimal decimal = new BigDecimal(String.valueOf(value));
            String v = decimal.stripTrailingZeros().toPlainString();
            binding.tvValue.setText(v);
            binding.tvOffLabel.setText("折");
        }else{
            // Other languages show the raw percent, so 20 becomes "20%" followed by "off".
            binding.tvValue.setText(couponInfo.discount_percent.toString() + "%");
            binding.tvOffLabel.setText("off");
        }
        binding.tvTitle.setText(couponInfo.name);
        // use_expire_at_utc is in seconds, so it is scaled to milliseconds for the formatter.
        binding.tvDate.setText(mContext.getText(R.string.coupon_expiration_date) + "：" +
                DateUtil.formatToNormalStyle(couponInfo.use_expire_at_utc * 1000L));
        setUsageRules(binding, couponInfo);

        // Both branches below edit these params, and they are applied once afterwards so the row
        // height follows the expanded state.
        View itemRoot = binding.itemRoot;
        ViewGroup.LayoutParams layoutParams = itemRoot.getLayoutParams();

        // A coupon is redeemable only when it is neither used nor expired; all other coupons share
        // the grey styling in the else branch.
        if (!isCouponUsed(couponInfo) && !isCouponExpired(couponInfo)) {
            binding.btnAction.setText(R.string.coupon_redeem);
            binding.btnAction.setBackgroundResource(R.drawable.bg_shape_red_btn);
            binding.btnAction.setTextColor(mContext.getResources().getColor(R.color.fff9ea, null));
            binding.tvValue.setTextColor(mContext.getResources().getColor(R.color.red_e02020, null));
            binding.tvOffLabel.setTextColor(mContext.getResources().getColor(R.color.red_e02020, null));
            binding.tvTitle.setTextColor(mContext.getResources().getColor(R.color.black, null));
            binding.tvDate.setTextColor(mContext.getResources().getColor(R.color.red_e02020, null));
            if (couponBean.isExpanded()) {
                binding.itemRoot.setBackgroundResource(R.drawable.bg_coupon_normal_expand);
                binding.ivArrow.setRotation(180);
                binding.tvDetailContent.setVisibility(View.VISIBLE);
                // Expanded rows get a fixed height from dimens rather than wrap content, so the
                // detail text has to fit inside it.
                layoutParams.height = mContext.getResources().getDimensionPixelSize(R.dimen.dp_767);
            } else {
                binding.itemRoot.setBackgroundResource(R.drawable.bg_coupon_normal);
                binding.ivArrow.setRotation(0);
                binding.tvDetailContent.setVisibility(View.GONE);
                layoutParams.height = mContext.getResources().getDimensionPixelSize(R.dimen.dp_283);
            }
        } else {
            // Used takes precedence when a coupon counts as both used and expired.
            if (isCouponUsed(couponInfo)) {
                binding.btnAction.setText(R.string.coupon_used);
            } else if (isCouponExpired(couponInfo)) {
                binding.btnAction.setText(R.string.coupon_expired);
            }
            // Clearing the background removes the red button shape, leaving only grey text.
            binding.btnAction.setBackground(null);
            binding.btnAction.setTextColor(mContext.getResources().getColor(R.color.color_setting_title, null));
            binding.tvValue.setTextColor(mContext.getResources().getColor(R.color.color_setting_title, null));
            binding.tvOffLabel.setTextColor(mContext.getResources().getColor(R.color.color_setting_title, null));
            binding.tvTitle.setTextColor(mContext.getResources().getColor(R.color.color_setting_title, null));
            binding.tvDate.setTextColor(mContext.getResources().getColor(R.color.color_setting_title, null));
            if (couponBean.isExpanded()) {
                binding.itemRoot.setBackgroundResource(R.drawable.bg_coupon_unable_use_expand);
                binding.ivArrow.setRotation(180);
                binding.tvDetailContent.setVisibility(View.VISIBLE);
                layoutParams.height = mContext.getResources().getDimensionPixelSize(R.dimen.dp_767);
            } else {
                binding.itemRoot.setBackgroundResource(R.drawable.bg_coupon_unable_use);
                binding.ivArrow.setRotation(0);
                binding.tvDetailContent.setVisibility(View.GONE);
                layoutParams.height = mContext.getResources().getDimensionPixelSize(R.dimen.dp_283);
            }
        }
        // Setting the params back is what makes the row lay out again with the new height.
        itemRoot.setLayoutParams(layoutParams);
        //使用规则切换
        binding.llUsageToggle.setOnClickListener(v -> {
            // The flag lives on the bean, so it survives scrolling and recycling; rebinding this
            // position redraws background, arrow, details and height.
            couponBean.setExpanded(!couponBean.isExpanded());
            notifyItemChanged(position);
        });
        binding.btnAction.setOnClickListener(v -> {
            // State is checked again at click time because isCouponExpired also compares against
            // the current clock, and a use_ready coupon can lapse after it was bound.
            if (isCouponUsed(couponInfo) || isCouponExpired(couponInfo)) {
                return;
            }
            // Only "cardflow" coupons take the 4G route; every other category goes to the cloud
            // search, which returns nothing unless the category is "cloudstorage" or "all".
            if (TextUtils.equals(couponInfo.product_category, "cardflow")) {
                List<Device> targetDeviceList = findTarget4GDevices(couponInfo);
                if (targetDeviceList.isEmpty()) {
                    showNoAvailableDevice();
                } else {
                    getSuits(targetDeviceList);
                }
            } else {
                List<Device> cloudDeviceList = findTargetCloudDevices(couponInfo);
                if (cloudDeviceList.isEmpty()) {
                    showNoAvailableDevice();
                } else {
                    // The matching devices are only used to decide whether to open the service
                    // list; they are not passed to it.
                    mContext.startActivity(new Intent(mContext, DeviceServiceListActivity.class));
                }
            }
        });
    }

    /**
     * 获取名下的符合优惠券使用条件的云存储设备
     *
     * @param couponInfo 优惠券基本信息
     * @return 云存储设备列表
     */
    private List<Device> findTargetCloudDevices(UbiaApiType_UserCouponInfo couponInfo) {
        List<Device> deviceList = new ArrayList<>();

        // A null coupon, or a category other than "cloudstorage" or "all", yields an empty list,
        // which the caller turns into the no-device tip.
        if (couponInfo == null
                || (!TextUtils.equals(couponInfo.product_category, "cloudstorage")
                && !TextUtils.equals(couponInfo.product_category, "all"))) {
            return deviceList;
        }

        // 未限定产品ID时所有设备都适用
        boolean allProducts = couponInfo.pids == null || couponInfo.pids.isEmpty();
        // Devices are scanned in DeviceList order, and the result keeps that order.
        for (Device device : DeviceManagerment.DeviceList) {
            // Devices whose no_cloud is 1 never qualify for cloud coupons.
            if (device == null || device.deviceInfo == null || device.deviceInfo.no_cloud == 1) {
                continue;
            }
            if (!allProducts && !isCouponProductMatched(couponInfo, device.deviceInfo.productId)) {
                continue;
            }
            deviceList.add(device);
        }

        return deviceList;
    }

    /**
     * 获取名下的符合优惠券使用条件的4G设备
     *
     * @param couponInfo 优惠券基本信息
     * @return 4G设备列表
     */
    private List<Device> findTarget4GDevices(UbiaApiType_UserCouponInfo couponInfo) {
        List<Device> deviceList = new ArrayList<>();

        // 未限定产品ID时所有设备都适用
        boolean allProducts = couponInfo == null || couponInfo.pids == null || couponInfo.pids.isEmpty();
        for (Device device : DeviceManagerment.DeviceList) {
            if (device == null || device.deviceInfo == null) {
                continue;
            }
            // A device must be 4G according to DeviceUtil and have a nonzero ourSim to qualify.
            if (!DeviceUtil.is4GDevice(device.deviceInfo) || device.deviceInfo.ourSim == 0) {
                continue;
            }
            if (!allProducts && !isCouponProductMatched(couponInfo, device.deviceInfo.productId)) {
                continue;
            }
            deviceList.add(device);
        }

        return deviceList;
    }

    /**
     * 判断优惠券是否匹配设备产品ID
     *
     * @param couponInfo 优惠券基本信息
     * @param productId  设备产品ID
     * @return true 匹配
     */
    private boolean isCouponProductMatched(UbiaApiType_UserCouponInfo couponInfo, String productId) {
        // A missing or empty product id never matches.
        if (couponInfo == null || couponInfo.pids == null || productId == null || productId.length() == 0) {
            return false;
        }
        try {
            // Matching is numeric: "1024" matches a pid of 1024, while a non-numeric id throws
            // NumberFormatException, is caught below, and counts as no match.
            long pid = Long.parseLong(productId);
            for (Long couponPid : couponInfo.pids) {
                // couponPid is unboxed after the null check, so values are compared, not Long
                // identity.
                if (couponPid != null && couponPid == pid) {
                    return true;
                }
            }
        } catch (Exception e) {
            // ignore invalid productId
        }
        return false;
    }

    /**
     * 设置优惠券使用规则
     *
     * @param binding    DataBinding
     * @param couponInfo 优惠券信息
     */
    private void setUsageRules(ItemCouponBinding binding, UbiaApiType_UserCouponInfo couponInfo) {
        // Builds the detail text as newline-separated lines: applicable devices, package, valid
        // period, validity in days, usage description and source.
        StringBuilder contentSb = new StringBuilder();
        // 适用设备
        contentSb.append(mContext.getString(R.string.coupon_applicable_devices)).append("：");
        // Any pid restriction is summarized as "partial devices" without listing the products.
        if (couponInfo.pids != null && !couponInfo.pids.isEmpty()) {
            contentSb.append(mContext.getString(R.string.coupon_partial_devices));
        } else {
            contentSb.append(mContext.getString(R.string.coupon_all_devices));
        }
        contentSb.append("\n");
        // 套餐适用
        contentSb.append(mContext.getString(R.string.coupon_applicable_package)).append("：");

        // For each of the three known categories, a months list containing "all" gives a generic
        // package label. Otherwise each entry is parsed and becomes a month-package label, joined
        // with "/": ["1","12"] gives the category prefix, the 1-month label, "/", then the
        // 12-month label. An unknown category leaves the package line with only its label.
        if (TextUtils.equals(couponInfo.product_category, "all")) {
            // months must be non-null here, and each entry other than "all" must parse as an
            // integer, or parseInt throws.
            if (couponInfo.months.contains("all")) {
                contentSb.append(mContext.getString(R.string.coupon_general_package));
            } else {
                contentSb.append(mContext.getString(R.string.coupon_general));
                for (String month : couponInfo.months) {
                    int monthNumber = Integer.parseInt(month);
                    contentSb.append(mContext.getString(R.string.coupon_month_package_format, monthNumber)).append("/");
                }
                // This removes the separator after the last month. With an empty months list there
                // is no separator to remove.
                if (!couponInfo.months.isEmpty()) {
                    contentSb.deleteCharAt(contentSb.lastIndexOf("/"));
                }
            }
        } else if (TextUtils.equals(couponInfo.product_category, "cloudstorage")) {
            if (couponInfo.months.contains("all")) {
                contentSb.append(mContext.getString(R.string.coupon_cloud_storage_package));
            } else {
                contentSb.append(mContext.getString(R.string.coupon_cloud_storage));
                for (String month : couponInfo.months) {
                    int monthNumber = Integer.parseInt(month);
                    contentSb.append(mContext.getString(R.string.coupon_month_package_format, monthNumber)).append("/");
                }
                if (!couponInfo.months.isEmpty()) {
                    contentSb.deleteCharAt(contentSb.lastIndexOf("/"));
                }
            }
        } else if (TextUtils.equals(couponInfo.product_category, "cardflow")) {
            if (couponInfo.months.contains("all")) {
                contentSb.append(mContext.getString(R.string.coupon_4g_flow_package));
            } else {
                contentSb.append(mContext.getString(R.string.coupon_4g_flow));
                for (String month : couponInfo.months) {
                    int monthNumber = Integer.parseInt(month);
                    contentSb.append(mContext.getString(R.string.coupon_month_package_format, monthNumber)).append("/");
                }
                if (!couponInfo.months.isEmpty()) {
                    contentSb.deleteCharAt(contentSb.lastIndexOf("/"));
                }
            }
        }
        // This newline is added even when no category matched.
        contentSb.append("\n");

        // 优惠券有效期
        contentSb.append(mContext.getString(R.string.coupon_valid_period)).append("：");
        // Both bounds are in seconds and are scaled to milliseconds before formatting.
        contentSb.append(DateUtil.formatToEventDateStyle(couponInfo.valid_start_at_utc_sec * 1000L));
        contentSb.append("~");
        contentSb.append(DateUtil.formatToEventDateStyle(couponInfo.valid_end_at_utc_sec * 1000L));
        contentSb.append("\n");

        // 使用有效期（分钟换算为天）
        contentSb.append(mContext.getString(R.string.coupon_validity_period)).append("：");
        // Minutes are turned into whole days rounded to nearest: 4320 gives 3, and 2160 gives 1.5,
        // which rounds to 2.
        long days = Math.round(couponInfo.valid_minutes / 1440.0);
        contentSb.append(mContext.getString(R.string.coupon_valid_days_tip, days));
        contentSb.append("\n");

        // 使用规则描述
        contentSb.append(mContext.getString(R.string.coupon_usage_description)).append("：");
        // 直接拼接服务器返回的 usage_rules
        contentSb.append(couponInfo.usage_rules).append("\n");

        // 优惠券来源
        contentSb.append(mContext.getString(R.string.coupon_source)).append("：")
                .append(couponInfo.coupon_source);

        // Only the text is set here; onBindViewHolder sets the view's visibility from the expanded
        // flag.
        binding.tvDetailContent.setText(contentSb.toString());
    }

    /**
     * Used means state "end" with end_reason "used", or state "using" or "used".
     */
    private boolean isCouponUsed(UbiaApiType_UserCouponInfo couponInfo) {
        if (TextUtils.equals(couponInfo.state, "end")
                && TextUtils.equals(couponInfo.end_reason, "used")) {
            return true;
        }
        return TextUtils.equals(couponInfo.state, "using")
                || TextUtils.equals(couponInfo.state, "used");
    }

    /**
     * Expired means state "end" with end_reason "expired", state "expired", or a "use_ready"
     * coupon whose use_expire_at_utc (in seconds) is earlier than the device clock.
     */
    private boolean isCouponExpired(UbiaApiType_UserCouponInfo couponInfo) {
        if (TextUtils.equals(couponInfo.state, "end")
                && TextUtils.equals(couponInfo.end_reason, "expired")) {
            return true;
        }
        if (TextUtils.equals(couponInfo.state, "expired")) {
            return true;
        }
        return couponInfo.use_expire_at_utc * 1000L < System.currentTimeMillis()
                && TextUtils.equals(couponInfo.state, "use_ready");
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    /**
     * Keeps the generated binding so binds reach the row's views directly.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ItemCouponBinding binding;

        ViewHolder(ItemCouponBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Shows a wait dialog, sends an empty package-services request on an IO thread, and handles
     * the reply on the main thread, where it can touch dialogs and start activities.
     */
    private void getSuits(List<Device> targetDeviceList) {
        showQueryPackageDialog();
        UbiaApiType_CardPackageServicesRequest request = new UbiaApiType_CardPackageServicesRequest();
        ServerApiClient.getApiService().callCardPackageServicesV2(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    dismissQueryPackageDialog();
                    // A nonzero code or missing data is handled the same as finding no device.
                    if (response.getCode() == 0 && response.getData() != null) {
                        UbiaApiType_CardPackageServicesReplyData.Data data = response.getData();
                        // The first device in list order that has a purchasable subscription or
                        // single-purchase suit wins: its uid and iccid go to the SIM service
                        // screen, and the loop returns.
                        for (Device targetDevice : targetDeviceList) {
                            if (hasPurchasableSuit(data.card_subscription_suits, targetDevice.getUid())
                                    || hasPurchasableSuit(data.card_sgl_purchase_suits, targetDevice.getUid())) {
                                Intent intent = new Intent(mContext, SimCardServiceActivity.class);
                                intent.putExtra("uid", targetDevice.getUid());
                                intent.putExtra("iccid", targetDevice.deviceInfo.iccid);
                                mContext.startActivity(intent);
                                return;
                            }
                        }
                        showNoAvailableDevice();
                    } else {
                        showNoAvailableDevice();
                    }
                }, throwable -> {
                    // A request or parsing error dismisses the wait dialog and shows the no-device
                    // tip, the same as an empty result.
                    dismissQueryPackageDialog();
                    showNoAvailableDevice();
                });
    }

    private void showQueryPackageDialog() {
        // The wait dialog appears only when the context is a BaseActivity; otherwise the query
        // runs with no indicator.
        if (mContext instanceof BaseActivity) {
            ((BaseActivity) mContext).showDialog(mContext.getString(R.string.com_wait));
        }
    }

    private void dismissQueryPackageDialog() {
        if (mContext instanceof BaseActivity) {
            ((BaseActivity) mContext).dismissDialog();
        }
    }

    private boolean hasPurchasableSuit(List<UbiaApiType_CardSuitItem> suits, String uid) {
        try {
            // If the first suit's aggregated package list is empty, the whole list counts as not
            // purchasable, whatever later suits hold. A null list at that point throws, and the
            // catch returns false.
            if (suits == null || suits.isEmpty() || suits.get(0).card_aggregated_packages.isEmpty() || TextUtils.isEmpty(uid)) {
                return false;
            }
            for (UbiaApiType_CardSuitItem suit : suits) {
                if (suit == null || suit.iccid_infos == null) {
                    continue;
                }
                for (UbiaApiType_IccidInfoItem iccidInfo : suit.iccid_infos) {
                    // A suit matches when any of its ICCID entries has a device_id equal to the
                    // device's uid.
                    if (iccidInfo != null && TextUtils.equals(uid, iccidInfo.device_id)) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    private void showNoAvailableDevice() {
        // Returns early while a tip is showing, so repeated taps or failures don't stack dialogs.
        if (noAvailableDeviceDialog != null && noAvailableDeviceDialog.isShowing()) return;
        noAvailableDeviceDialog = com.cysatec.widget.DialogUtil.getInstance().showTipDialog(mContext, mContext.getString(R.string.no_available_devices),
                mContext.getString(R.string.ok), v -> {
                    // Dismisses through the field, which is assigned from showTipDialog's result
                    // before any tap can happen.
                    noAvailableDeviceDialog.dismiss();
                });
    }
}
