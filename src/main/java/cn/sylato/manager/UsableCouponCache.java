/*
 * Holds one process-wide copy of the user's coupon list, guarded by class-level locks, and answers
 * whether any coupon applies to a given category and product id. setCoupons replaces the whole
 * list and markCouponUsed drops entries. hasUsableCouponForProductId checks a snapshot from
 * getCoupons against three filters: state and expiry, category, then product id.
 */
package cn.sylato.manager;

import com.sylato.serverapi.type.UbiaApiType_UserCouponInfo;

import java.util.ArrayList;
import java.util.List;

public class UsableCouponCache {

    private static final List<UbiaApiType_UserCouponInfo> COUPONS = new ArrayList<UbiaApiType_UserCouponInfo>();

    public static synchronized void setCoupons(List<UbiaApiType_UserCouponInfo> coupons) {
        COUPONS.clear();
        if (coupons != null) {
            COUPONS.addAll(coupons);
        }
    }

    public static synchronized List<UbiaApiType_UserCouponInfo> getCoupons() {
        // The copy lets callers iterate without holding the lock, but the coupon objects inside it
        // are the same ones held in the cache.
        return new ArrayList<UbiaApiType_UserCouponInfo>(COUPONS);
    }

    public static synchronized boolean isEmpty() {
        return COUPONS.isEmpty();
    }

    public static synchronized void markCouponUsed(String couponId) {
        if (couponId == null || couponId.length() == 0) {
            return;
        }
        // Walking backwards lets remove(i) run without skipping the next element, so every entry
        // with a matching id is removed. The state fields change on the shared object, which is
        // visible in any snapshot taken earlier.
        for (int i = COUPONS.size() - 1; i >= 0; i--) {
            UbiaApiType_UserCouponInfo coupon = COUPONS.get(i);
            if (coupon != null && couponId.equals(coupon.coupon_id)) {
                coupon.state = "used";
                coupon.end_reason = "used";
                COUPONS.remove(i);
            }
        }
    }

    public static boolean hasUsableCouponForProductId(String category, String productId) {
        // now is in epoch seconds and is compared directly with use_expire_at_utc. The method
        // itself is unsynchronized because it only reads the copy from getCoupons.
        long now = System.currentTimeMillis() / 1000;
        List<UbiaApiType_UserCouponInfo> coupons = getCoupons();
        for (UbiaApiType_UserCouponInfo coupon : coupons) {
            if (isUsableCoupon(coupon, now) && isCouponCategoryMatched(coupon, category) && isCouponProductMatched(coupon, productId)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isUsableCoupon(UbiaApiType_UserCouponInfo coupon, long now) {
        if (coupon == null) {
            return false;
        }
        String state = coupon.state;
        // A null or non-positive expiry means the coupon never expires. For example, with expireAt
        // 1000, a now of 999 is usable and a now of 1000 is not.
        long expireAt = coupon.use_expire_at_utc == null ? 0 : coupon.use_expire_at_utc;
        return ("use_ready".equals(state) || "using".equals(state))
                && (expireAt <= 0 || expireAt > now);
    }

    public static boolean isCouponCategoryMatched(UbiaApiType_UserCouponInfo coupon, String category) {
        // A coupon category of "all" matches any category. Otherwise category is dereferenced, so
        // it must not be null.
        return coupon != null && ("all".equals(coupon.product_category) || category.equals(coupon.product_category));
    }

    public static boolean isCouponProductMatched(UbiaApiType_UserCouponInfo coupon, String productId) {
        if (coupon == null) {
            return false;
        }
        // A coupon with no pid list applies to every product, even when productId is null or
        // empty.
        if (coupon.pids == null || coupon.pids.size() == 0) {
            return true;
        }
        if (productId == null || productId.length() == 0) {
            return false;
        }
        // Parsing "123" matches a coupon pid of 123L. A non-numeric id such as "abc" throws, the
        // exception is swallowed, and the result is false.
        try {
            long pid = Long.parseLong(productId);
            for (Long couponPid : coupon.pids) {
                if (couponPid != null && couponPid.longValue() == pid) {
                    return true;
                }
            }
        } catch (Exception ignore) {
        }
        return false;
    }
}
