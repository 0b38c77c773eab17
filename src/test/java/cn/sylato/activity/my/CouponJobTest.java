/*
 * Checks coupon claim links end to end. A link opened as if from a browser lands on the coupon
 * list, or, when expired, returns to the main screen with a notice; a claimed coupon's discount
 * then carries into a cloud plan's pay dialog. setUp registers the account before each test.
 * openLink builds the link screen from an ACTION_VIEW intent, and Host.follow then picks up the
 * screen it started.
 */
package cn.sylato.activity.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import cn.sylato.UBell.R;
import cn.sylato.activity.MainActivity;
import cn.sylato.activity.my.cloudservice.pay.PayServiceOneFragment;
import cn.sylato.host.Host;
import cn.sylato.host.JobTest;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** A coupon claim link opened from outside - My coupons - Redeem - its discount on a cloud plan. */
public class CouponJobTest extends JobTest {
  @Before
  public void setUp() throws Exception {
    Host.register(server, "coupon@example.com", "Passw0rd1");
  }

  /** The phone opens a link as from a browser or a message: the app's link screen, created and resumed. */
  private static Activity openLink(String link) {
    // The BROWSABLE category marks the intent the way a link tapped in a browser reaches the app.
    Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE);
    return Robolectric.buildActivity(com.sylato.alexa.alexaoauth2.LinkActivity.class, view).setup().get();
  }

  @Test
  public void claimedCouponIsListedAndTakenOffAPlan() throws Exception {
    Host.ownCamera(server, "coupon@example.com", "Passw0rd1", "COUPONCAM00000000001", "Hall");
    Host.openMain("coupon@example.com", "Passw0rd1");
    // Waits for the camera to load into the device manager. The result is not asserted, so a slow
    // load shows up only in later steps.
    Host.waitFor(() -> com.cysatec.manager.DeviceManagerment.getDevice("COUPONCAM00000000001") != null, 10000);

    Activity link = openLink(server.couponLink("Spring offer", 20, "cloudstorage", 30));
    Activity coupons = Host.follow(link, 10000);
    assertTrue(coupons instanceof MyCouponActivity);
    RecyclerView list = coupons.findViewById(R.id.rv_coupons);
    assertTrue(Host.waitFor(() -> list.getChildCount() == 1, 10000));
    assertEquals("Spring offer", ((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
    // The coupon's 20 is shown on its row as a percentage.
    assertEquals("20%", ((TextView) list.getChildAt(0).findViewById(R.id.tv_value)).getText().toString());

    Host.tap(list.getChildAt(0).findViewById(R.id.btn_action));   // Redeem
    Activity services = Host.follow(coupons, 10000);
    ListView devices = services.findViewById(R.id.device_lv);
    Host.waitFor(() -> devices.getAdapter().getCount() == 1, 10000);
    View row = devices.getAdapter().getView(0, null, devices);
    // The coupon badge on the camera's row shows that the claimed coupon applies to this device.
    assertEquals(View.VISIBLE, row.findViewById(R.id.device_coupon_img).getVisibility());
    // The condition never holds, so this only lets 600 ms pass before the row is tapped.
    Host.waitFor(() -> false, 600);
    devices.performItemClick(row, 0, 0);
    Activity plans = Host.follow(services, 10000);
    Host.tap(plans.findViewById(R.id.ticket_list));   // the one-off plans
    // The one-off tab's view is found through its fragment; get() throws if no
    // PayServiceOneFragment is attached.
    View oneOff = ((FragmentActivity) plans).getSupportFragmentManager().getFragments().stream()
        .filter(f -> f instanceof PayServiceOneFragment).findFirst().get().getView();
    ExpandableListView plan = oneOff.findViewById(R.id.service_lv);
    Host.waitFor(() -> plan.getExpandableListAdapter().getGroupCount() > 0, 10000);
    plan.expandGroup(0);   // 7-day loop, 1 month: USD 2.99
    Host.tap(oneOff.findViewById(R.id.open_btn));
    assertTrue(Host.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.cloud_pay_btn) != null, 10000));
    Dialog pay = ShadowDialog.getLatestDialog();
    // 20% of USD 2.99 is 0.598, shown rounded as 0.60, and the total is 2.99 minus 0.60, USD 2.39.
    assertEquals("- USD 0.60", ((TextView) pay.findViewById(R.id.coupon_amount_tv)).getText().toString());
    assertEquals("USD 2.39", ((TextView) pay.findViewById(R.id.total_amount_tv)).getText().toString());
  }

  @Test
  public void expiredLinkGivesNoCoupon() throws Exception {
    Activity main = Host.openMain("coupon@example.com", "Passw0rd1");
    ListView devices = main.findViewById(R.id.list);
    Host.waitFor(() -> devices.getAdapter() != null && devices.getAdapter().getCount() > 0, 10000);   // the main screen has loaded
    Activity link = openLink(server.couponLink("Last year", 50, "all", 0));
    Activity shown = Host.follow(link, 10000);
    // An expired link does not open the coupon list; the app returns to the main screen instead.
    assertTrue(shown instanceof MainActivity);
    java.util.ArrayList<View> tip = new java.util.ArrayList<>();
    // Collects, across every dialog shown, the views whose text contains the expired-link notice;
    // one match is enough to pass.
    for (Dialog d : ShadowDialog.getShownDialogs()) {
      d.getWindow().getDecorView().findViewsWithText(tip, main.getString(R.string.coupon_link_expired), View.FIND_VIEWS_WITH_TEXT);
    }
    assertFalse(tip.isEmpty());
    Host.tap(main.findViewById(R.id.coupon_ll));
    RecyclerView list = Host.follow(main, 10000).findViewById(R.id.rv_coupons);
    // Lets a second pass so that any coupon load would have finished. An adapter not yet set
    // counts as no coupons.
    Host.waitFor(() -> false, 1000);
    assertEquals(0, list.getAdapter() == null ? 0 : list.getAdapter().getItemCount());
  }
}
