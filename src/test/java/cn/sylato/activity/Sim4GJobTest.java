/*
 * Buys 4G data plans through the app's screens and checks the orders on the server through
 * Host.call with the token the app stored. Each test signs up, adds SIM cameras with an icc_id,
 * and follows every screen the previous one starts. Views are found by their text and then by the
 * nearest parent with a click listener. The agreement box is found as the sibling before the terms
 * text. The checkout helper carries n cameras from the device list to the checkout screen, and
 * onlyOrder reads the single order the server holds.
 */
package cn.sylato.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import cn.sylato.UBell.R;
import cn.sylato.activity.my.cloudservice.pay.PayHistoryActivity;
import cn.sylato.host.Host;
import cn.sylato.host.JobTest;
import cn.sylato.mv.ui.pay.PayMultiActivity;
import cn.sylato.ubox.databinding.FragmentPay4GMvBinding;
import cn.sylato.util.ActivityHelper;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * A 4G camera whose data plan ran out - the row's "expired, top up" link - a plan -
 * checkout - pay on the web page. The order stays unpaid; only the server's markPaid renews the plan,
 * which the SIM's page then shows.
 */
public class Sim4GJobTest extends JobTest {
  /**
   * The plan's title as the plans screen shows it; it is found by that text.
   */
  private static final String PLAN = "4G data, 3 GB, 1 month";

  @Test
  public void dataPlanOrderStaysUnpaidUntilTheServerMarksItPaid() throws Exception {
    Host.register(server, "sim@example.com", "Passw0rd1");
    Activity login = Host.signIn("sim@example.com", "Passw0rd1");
    Host.addDevice(server, "SIMCAMERA00000000001", "Gate", "icc_id", "89860000000000000001");
    Activity main = Host.follow(login, 10000);
    TextView expired = deviceRow(main).findViewById(R.id.flow_tv);
    // With no plan yet, the row's data field shows the expired, top-up text.
    assertEquals(main.getString(R.string.flow_has_expired_click_tip), expired.getText().toString());

    Host.tap(expired);
    Activity plans = Host.follow(main, 10000);
    // The plans screen opens on the monthly tab, and PLAN is a one-off plan.
    singlePurchase(plans);
    assertTrue(Host.waitFor(() -> withText(plans.getWindow().getDecorView(), PLAN) != null, 10000));
    Host.tap(clickable(withText(plans.getWindow().getDecorView(), PLAN)));
    Host.tap(agreeBox(plans.getWindow().getDecorView()));
    Host.tap(plans.findViewById(R.id.tv_activate));
    Activity checkout = Host.follow(plans, 10000);
    assertTrue(checkout instanceof PayMultiActivity);
    Host.tap(agreeBox(checkout.getWindow().getDecorView()));
    Host.tap(checkout.findViewById(R.id.tv_activate));
    // The wait result is not asserted. If the pay dialog never shows, the next lines fail instead.
    Host.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.ll_pay_content) != null, 10000);
    Dialog pay = ShadowDialog.getLatestDialog();
    Host.tap(clickable(withText(pay.getWindow().getDecorView(), "Web pay online")));
    pay.findViewById(R.id.tv_activate).performClick();

    Activity web = Host.follow(checkout, 10000);
    assertTrue(web instanceof WebActivity);
    // The web page's address carries the order id in its order_id_v2 parameter.
    String orderId = Uri.parse(web.getIntent().getStringExtra("url")).getQueryParameter("order_id_v2");
    assertNotNull(orderId);
    web.finish();
    Host.tap(plans.findViewById(R.id.right_tv));   // Orders
    Activity history = Host.follow(plans, 10000);
    assertEquals(main.getString(R.string.my_cloud_unpay), Host.orderState(history));

    assertTrue(server.markPaid(orderId));
    Host.waitFor(() -> false, 1000);   // past the app's 800 ms reuse of a same query's reply
    assertEquals(main.getString(R.string.my_cloud_payed),
        Host.orderState(Robolectric.buildActivity(PayHistoryActivity.class, history.getIntent()).setup().get()));
    // A new main screen loads the device list again after payment.
    Activity again = Robolectric.buildActivity(MainActivity.class).setup().get();
    // Once a plan is paid, the row shows the recharge button instead of the expired link.
    assertTrue(Host.waitFor(() -> deviceRow(again).findViewById(R.id.tv_recharge).getVisibility() == View.VISIBLE, 10000));
    assertEquals(View.GONE, deviceRow(again).findViewById(R.id.flow_tv).getVisibility());
    Host.tap(deviceRow(again).findViewById(R.id.tv_recharge));   // the SIM's data: the month bought
    Activity sim = Host.follow(again, 10000);
    TextView data = sim.findViewById(R.id.flow_tv);
    // 3 GB is shown in megabytes: 3 × 1024 = 3072, with one decimal and an M.
    assertTrue(Host.waitFor(() -> "3072.0M".equals(data.getText().toString()), 10000));
    // The start date is compared with today's date in UTC.
    assertEquals(java.time.LocalDate.now(java.time.ZoneOffset.UTC).toString(), ((TextView) sim.findViewById(R.id.start_tv)).getText().toString());   // bought today
  }

  /** A monthly data plan bought and paid earlier: the SIM's page says the subscription is in progress, not an end date. */
  @Test
  public void paidMonthlyPlanShowsAsSubscription() throws Exception {
    Host.register(server, "sub@example.com", "Passw0rd1");
    Activity login = Host.signIn("sub@example.com", "Passw0rd1");
    Host.addDevice(server, "SIMCAMERA00000000001", "Gate", "icc_id", "89860000000000000001");
    String token = new ActivityHelper(login).getConfig("TOKEN");
    // The order for product 211 and this camera is placed on the server API directly, not through
    // the screens, and then marked paid.
    JsonObject order = Host.call(server, "/api/user/order/order_add", token, "product_id", 211, "device_uids", new String[] {"SIMCAMERA00000000001"});
    assertTrue(server.markPaid(order.getAsJsonObject("data").get("order_id").getAsString()));
    Activity main = Host.follow(login, 10000);
    assertTrue(Host.waitFor(() -> deviceRow(main).findViewById(R.id.tv_recharge).getVisibility() == View.VISIBLE, 10000));
    Host.tap(deviceRow(main).findViewById(R.id.tv_recharge));
    TextView end = Host.follow(main, 10000).findViewById(R.id.end_tv);
    assertTrue(Host.waitFor(() -> main.getString(R.string.camera_subscription_in_progress).equals(end.getText().toString()), 10000));
  }

  /** The plans screen turned (the phone rotated): it keeps one plans page, not a second one over the first. */
  @Test
  public void turnedPlansScreenKeepsOnePlansPage() throws Exception {
    Host.register(server, "turn@example.com", "Passw0rd1");
    Activity login = Host.signIn("turn@example.com", "Passw0rd1");
    Host.addDevice(server, "SIMCAMERA00000000001", "Gate", "icc_id", "89860000000000000001");
    Activity main = Host.follow(login, 10000);
    Host.tap(deviceRow(main).findViewById(R.id.flow_tv));
    assertTrue(Host.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null, 10000));
    // The started intent is built by hand so the test owns the controller it needs to recreate.
    ActivityController<SimCardServiceActivity> plans = Robolectric.buildActivity(SimCardServiceActivity.class, shadowOf(main).getNextStartedActivity()).setup();
    plans.recreate();   // the phone turned
    FragmentManager pages = plans.get().getSupportFragmentManager();
    // After recreation exactly one fragment may sit in fl_container. Two would mean a second plans
    // page over the first.
    assertEquals(1, pages.getFragments().stream().filter(f -> f.getId() == R.id.fl_container).count());
  }

  /** Two SIM cameras: the checkout adds the second on a tap, and one order carries both cameras and their total. */
  @Test
  public void oneOrderCarriesEveryChosenCameraAndTheirTotal() throws Exception {
    Activity checkout = checkout(2, PLAN);
    chooseAll(checkout);
    // Two cameras on the one-off plan give 10.00. The checkout writes it with no space before USD;
    // the pay dialog below writes it with a space.
    assertEquals("10.00USD", ((TextView) checkout.findViewById(R.id.tv_total)).getText().toString());
    Host.tap(agreeBox(checkout.getWindow().getDecorView()));
    Host.tap(checkout.findViewById(R.id.tv_activate));
    Host.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.ll_pay_content) != null, 10000);
    Dialog pay = ShadowDialog.getLatestDialog();
    assertEquals("10.00 USD", ((TextView) pay.findViewById(R.id.tv_total)).getText().toString());
    Host.tap(clickable(withText(pay.getWindow().getDecorView(), "Web pay online")));
    pay.findViewById(R.id.tv_activate).performClick();
    String orderId = Uri.parse(Host.follow(checkout, 10000).getIntent().getStringExtra("url")).getQueryParameter("order_id_v2");
    JsonObject order = onlyOrder(checkout);
    assertEquals(orderId, order.get("order_id").getAsString());
    // Both cameras are in one order, in the order they were listed.
    assertEquals("[\"SIMCAMERA00000000001\",\"SIMCAMERA00000000002\"]", order.get("device_uids").toString());
    // The amount must match exactly, with a delta of 0.
    assertEquals(10.0, order.get("amount").getAsDouble(), 0);
    assertEquals("unpaid", order.get("state").getAsString());
  }

  /** A monthly data plan for two SIM cameras: checkout shows the server's first charge for the cameras chosen. */
  @Test
  public void subscriptionCheckoutShowsTheFirstChargeOfEveryChosenCamera() throws Exception {
    Activity checkout = checkout(2, "4G data, 3 GB, monthly");
    TextView total = checkout.findViewById(R.id.tv_total);
    // Before chooseAll only the first camera counts: 4.50. After both are ticked, 2 × 4.50 = 9.00.
    // The current text is the failure message.
    assertTrue(total.getText().toString(), Host.waitFor(() -> "4.50USD".equals(total.getText().toString()), 10000));
    chooseAll(checkout);
    assertTrue(total.getText().toString(), Host.waitFor(() -> "9.00USD".equals(total.getText().toString()), 10000));
  }

  /** In China the checkout offers WeChat first; without a verified WeChat app on the phone it asks to install it, and the order stays unpaid. */
  @Test
  @Config(qualifiers = "zh-rCN")
  public void weChatPayWithoutWeChatAsksToInstallItAndLeavesTheOrderUnpaid() throws Exception {
    Activity checkout = checkout(1, PLAN);
    Host.tap(agreeBox(checkout.getWindow().getDecorView()));
    Host.tap(checkout.findViewById(R.id.tv_activate));
    Host.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.ll_pay_content) != null, 10000);
    Dialog pay = ShadowDialog.getLatestDialog();
    assertNotNull(withText(pay.getWindow().getDecorView(), checkout.getString(R.string.my_cloud_pay_weixin)));
    pay.findViewById(R.id.tv_activate).performClick();
    assertEquals(checkout.getString(R.string.install_wexin), Host.lastToast());
    assertEquals("unpaid", onlyOrder(checkout).get("state").getAsString());
  }

  /**
   * Signs in with n SIM cameras whose data ran out, taps the first row's top-up link, picks plan
   * (on the one-off tab unless it is a monthly plan), agrees and checks out: the checkout screen.
   */
  private Activity checkout(int n, String plan) throws Exception {
    Host.register(server, "sims@example.com", "Passw0rd1");
    Activity login = Host.signIn("sims@example.com", "Passw0rd1");
    for (int i = 1; i <= n; i++) {
      // For i = 1 this gives SIMCAMERA00000000001 and 89860000000000000001, the same ids the
      // single-camera tests use.
      Host.addDevice(server, "SIMCAMERA0000000000" + i, "Cam" + i, "icc_id", "8986000000000000000" + i);
    }
    Activity main = Host.follow(login, 10000);
    ListView list = main.findViewById(R.id.list);
    // n camera rows plus the footer. The wait result is not asserted.
    Host.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == n + 1, 10000);   // the rows and the footer
    // getView builds row 0 anew from the adapter, so its flow_tv carries the click listener the
    // adapter set.
    Host.tap(list.getAdapter().getView(0, null, list).findViewById(R.id.flow_tv));
    Activity plans = Host.follow(main, 10000);
    // The one-off tab is chosen only for plans not named monthly and only outside the Chinese
    // locale.
    if (!plan.endsWith("monthly") && !cn.sylato.util.UbiaUtil.isLanguageCns()) {
      singlePurchase(plans);
    }
    assertTrue(Host.waitFor(() -> withText(plans.getWindow().getDecorView(), plan) != null, 10000));
    Host.tap(clickable(withText(plans.getWindow().getDecorView(), plan)));
    Host.tap(agreeBox(plans.getWindow().getDecorView()));
    Host.tap(plans.findViewById(R.id.tv_activate));
    Activity checkout = Host.follow(plans, 10000);
    assertTrue(checkout instanceof PayMultiActivity);
    return checkout;
  }

  /** Ticks every camera the checkout lists. */
  private static void chooseAll(Activity checkout) {
    chooseAll(checkout.getWindow().getDecorView());
  }

  private static void chooseAll(View view) {
    // Walks the view tree depth first and ticks every unchecked box with id cb. A box already
    // checked is left alone, so a second call changes nothing.
    if (view.getId() == R.id.cb && !((CheckBox) view).isChecked()) {
      Host.tap(view);
    }
    for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
      chooseAll(((ViewGroup) view).getChildAt(i));
    }
  }

  /** The account's one order, as the server keeps it. */
  private JsonObject onlyOrder(Activity screen) throws Exception {
    String token = new ActivityHelper(screen).getConfig("TOKEN");
    JsonArray orders = Host.call(server, "/api/user/order/list", token).getAsJsonObject("data").getAsJsonArray("items");
    // Exactly one order must exist, so a duplicate order fails the test.
    assertEquals(1, orders.size());
    return orders.get(0).getAsJsonObject();
  }

  private static View deviceRow(Activity main) {
    ListView list = main.findViewById(R.id.list);
    // One camera row plus the footer. Unlike the checkout helper, this assumes a single camera.
    Host.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2, 10000);   // the row and the footer
    return list.getAdapter().getView(0, null, list);
  }

  /** Taps the plans screen's one-off tab (it opens on the monthly plans). */
  private static void singlePurchase(Activity plans) {
    FragmentManager pages = ((FragmentActivity) plans).getSupportFragmentManager();
    Host.waitFor(() -> pages.getFragments().size() > 0, 10000);
    // The binding is taken back from the first fragment's view to reach its singleForm tab.
    Host.tap(((FragmentPay4GMvBinding) DataBindingUtil.getBinding(pages.getFragments().get(0).getView())).singleForm);
  }


  private static View withText(View root, String text) {
    ArrayList<View> found = new ArrayList<>();
    // FIND_VIEWS_WITH_TEXT matches a case-insensitive substring, so the first view containing the
    // text wins, in tree order.
    root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
    return found.isEmpty() ? null : found.get(0);
  }

  private static View clickable(View v) {
    // Climbs from the text to the nearest view with a click listener. A view that has its own
    // listener is returned as is.
    while (!v.hasOnClickListeners()) {
      v = (View) v.getParent();
    }
    return v;
  }

  /** The "I agree" box: the image just before the agreement text. */
  private static View agreeBox(View root) {
    // The box is the child right before the terms text in the same parent: index of the text minus
    // one.
    View text = withText(root, "Terms of Service");
    ViewGroup row = (ViewGroup) text.getParent();
    return row.getChildAt(row.indexOfChild(text) - 1);
  }
}
