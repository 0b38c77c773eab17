/*
 * Pairs one UbiaApiType_UserCouponInfo with a mutable expanded flag that starts false; the coupon
 * reference stays null until set, and neither setter checks its input.
 */
package cn.sylato.bean;

import com.sylato.serverapi.type.UbiaApiType_UserCouponInfo;

public class CouponBean {
    private boolean isExpanded;
    private UbiaApiType_UserCouponInfo couponInfo;

    public boolean isExpanded() {
        return isExpanded;
    }

    public void setExpanded(boolean expanded) {
        isExpanded = expanded;
    }

    public UbiaApiType_UserCouponInfo getCouponInfo() {
        return couponInfo;
    }

    public void setCouponInfo(UbiaApiType_UserCouponInfo couponInfo) {
        this.couponInfo = couponInfo;
    }
}
