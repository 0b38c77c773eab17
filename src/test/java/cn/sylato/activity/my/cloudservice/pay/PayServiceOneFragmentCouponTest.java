/*
 * Checks which coupon id the fragment's private chooser returns for a plan length and product
 * category, from the coupons in the static UsableCouponCache. The cache gets two coupons that fit
 * and five that must be passed over; three lengths are asked, then the winner is marked used and
 * the first length asked again, so the steps depend on their order.
 */
package cn.sylato.activity.my.cloudservice.pay;

import static org.junit.Assert.assertEquals;

import cn.sylato.manager.UsableCouponCache;
import com.sylato.serverapi.type.UbiaApiType_UserCouponInfo;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Collections;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Which of the user's coupons a one-off cloud plan takes: the best one that fits the plan. */
@RunWith(RobolectricTestRunner.class)
public class PayServiceOneFragmentCouponTest {

  @After
  public void tearDown() {
    // The cache is static: clearing it keeps these coupons out of later tests in the same JVM.
    UsableCouponCache.setCoupons(null);
  }

  private static UbiaApiType_UserCouponInfo coupon(String id, String state, long percent, String category, String... months) {
    UbiaApiType_UserCouponInfo c = new UbiaApiType_UserCouponInfo();
    c.coupon_id = id;
    c.state = state;
    c.discount_percent = percent;
    c.product_category = category;
    c.months = Arrays.asList(months);
    return c;
  }

  @Test
  public void bestFittingCouponIsTaken() throws Exception {
    UbiaApiType_UserCouponInfo expired = coupon("EXPIRED", "use_ready", 90, "all", "all");
    // An expiry of 1000 lies long past, so this 90% coupon must lose.
    expired.use_expire_at_utc = 1000L;
    UbiaApiType_UserCouponInfo otherProduct = coupon("PIDS", "use_ready", 60, "all", "all");
    otherProduct.pids = Collections.singletonList(7L);   // the camera has no such product
    UsableCouponCache.setCoupons(Arrays.asList(
        coupon("ALL25", "using", 25, "all", "all"),
        coupon("M1-10", "use_ready", 10, "cloudstorage", "1"),
        coupon("M6-50", "use_ready", 50, "cloudstorage", "6"),
        expired,
        coupon("USED", "used", 80, "all", "all"),
        coupon("4G", "use_ready", 70, "4g", "all"),
        otherProduct));
    // Found at run time by name and two String parameters, so renaming it fails here, not at
    // compile time.
    Method matched = PayServiceOneFragment.class.getDeclaredMethod("getMatchedCouponId", String.class, String.class);
    matched.setAccessible(true);
    PayServiceOneFragment plans = new PayServiceOneFragment();

    // For 30, ALL25 (25%) beats M1-10 (10%); the larger expired, used, 4G and product-bound ones
    // drop out.
    assertEquals("ALL25", matched.invoke(plans, "30", "cloudstorage"));
    assertEquals("M6-50", matched.invoke(plans, "180", "cloudstorage"));
    assertEquals("", matched.invoke(plans, "200", "cloudstorage"));   // no month bucket
    UsableCouponCache.markCouponUsed("ALL25");                          // paid with it
    // With ALL25 marked used, the pick falls to M1-10.
    assertEquals("M1-10", matched.invoke(plans, "30", "cloudstorage"));
  }
}
