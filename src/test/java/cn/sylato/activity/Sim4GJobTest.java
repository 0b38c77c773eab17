package cn.sylato.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import cn.sylato.UBell.R;
import cn.sylato.activity.my.cloudservice.pay.PayHistoryActivity;
import cn.sylato.host.Host;
import cn.sylato.mv.ui.pay.PayMultiActivity;
import java.util.ArrayList;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import standin.server.UbiaStandInServer;

/**
 * Job 13: a 4G camera whose data plan ran out - the row's "expired, top up" link - a plan -
 * checkout - pay on the web page. The order stays unpaid; only the server's markPaid renews the plan,
 * which the SIM's page then shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Sim4GJobTest {
  private static final String PLAN = "4G data, 3 GB, 1 month";
  private UbiaStandInServer server;

  @Before
  public void setUp() throws Exception {
    server = new UbiaStandInServer(0).start();
    System.setProperty("API_URL", server.url());
    Host.signApp();
  }

  @After
  public void tearDown() {
    server.stop();
  }

  @Test
  public void dataPlanOrderStaysUnpaidUntilTheServerMarksItPaid() throws Exception {
    Host.register(server, "sim@example.com", "Passw0rd1");
    Activity login = Host.signIn("sim@example.com", "Passw0rd1");
    Host.addDevice(server, "SIMCAMERA00000000001", "Gate", "icc_id", "89860000000000000001");
    Activity main = Host.follow(login, 10000);
    TextView expired = deviceRow(main).findViewById(R.id.flow_tv);
    assertEquals(main.getString(R.string.flow_has_expired_click_tip), expired.getText().toString());

    Host.tap(expired);
    Activity plans = Host.follow(main, 10000);
    assertTrue(Host.waitFor(() -> withText(plans.getWindow().getDecorView(), PLAN) != null, 10000));
    Host.tap(clickable(withText(plans.getWindow().getDecorView(), PLAN)));
    Host.tap(agreeBox(plans.getWindow().getDecorView()));
    Host.tap(plans.findViewById(R.id.tv_activate));
    Activity checkout = Host.follow(plans, 10000);
    assertTrue(checkout instanceof PayMultiActivity);
    Host.tap(agreeBox(checkout.getWindow().getDecorView()));
    Host.tap(checkout.findViewById(R.id.tv_activate));
    Host.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.ll_pay_content) != null, 10000);
    Dialog pay = ShadowDialog.getLatestDialog();
    Host.tap(clickable(withText(pay.getWindow().getDecorView(), "Web pay online")));
    pay.findViewById(R.id.tv_activate).performClick();

    Activity web = Host.follow(checkout, 10000);
    assertTrue(web instanceof WebActivity);
    String orderId = Uri.parse(web.getIntent().getStringExtra("url")).getQueryParameter("order_id_v2");
    assertNotNull(orderId);
    web.finish();
    Host.tap(plans.findViewById(R.id.right_tv));   // Orders
    Activity history = Host.follow(plans, 10000);
    assertEquals(main.getString(R.string.my_cloud_unpay), orderState(history));

    assertTrue(server.markPaid(orderId));
    Host.waitFor(() -> false, 1000);   // past the app's 800 ms reuse of a same query's reply
    assertEquals(main.getString(R.string.my_cloud_payed),
        orderState(Robolectric.buildActivity(PayHistoryActivity.class, history.getIntent()).setup().get()));
    Activity again = Robolectric.buildActivity(MainActivity.class).setup().get();
    assertTrue(Host.waitFor(() -> deviceRow(again).findViewById(R.id.tv_recharge).getVisibility() == View.VISIBLE, 10000));
    assertEquals(View.GONE, deviceRow(again).findViewById(R.id.flow_tv).getVisibility());
    Host.tap(deviceRow(again).findViewById(R.id.tv_recharge));   // the SIM's data: the month bought
    TextView data = Host.follow(again, 10000).findViewById(R.id.flow_tv);
    assertTrue(Host.waitFor(() -> "3072.0M".equals(data.getText().toString()), 10000));
  }

  private static View deviceRow(Activity main) {
    ListView list = main.findViewById(R.id.list);
    Host.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2, 10000);   // the row and the footer
    return list.getAdapter().getView(0, null, list);
  }

  private static String orderState(Activity history) {
    ListView orders = history.findViewById(R.id.history_lv);
    Host.waitFor(() -> orders.getAdapter().getCount() == 1, 10000);
    return ((TextView) orders.getAdapter().getView(0, null, orders).findViewById(R.id.service_state_tv)).getText().toString();
  }

  private static View withText(View root, String text) {
    ArrayList<View> found = new ArrayList<>();
    root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
    return found.isEmpty() ? null : found.get(0);
  }

  private static View clickable(View v) {
    while (!v.hasOnClickListeners()) {
      v = (View) v.getParent();
    }
    return v;
  }

  /** The "I agree" box: the image just before the agreement text. */
  private static View agreeBox(View root) {
    View text = withText(root, "Terms of Service");
    ViewGroup row = (ViewGroup) text.getParent();
    return row.getChildAt(row.indexOfChild(text) - 1);
  }
}
