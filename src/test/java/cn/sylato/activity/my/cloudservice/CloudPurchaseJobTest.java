package cn.sylato.activity.my.cloudservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.net.Uri;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import cn.sylato.UBell.R;
import cn.sylato.activity.WebActivity;
import cn.sylato.activity.my.cloudservice.pay.PayHistoryActivity;
import cn.sylato.activity.my.cloudservice.pay.PayServiceOneFragment;
import cn.sylato.host.Host;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import standin.server.UbiaStandInServer;

/**
 * Job 12: My - Cloud service - a device - one-off plan - Open - pay on the web page. The order is
 * created and stays unpaid, the service stays off; only the server's own markPaid opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudPurchaseJobTest {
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
  public void orderStaysUnpaidUntilTheServerMarksItPaid() throws Exception {
    Host.register(server, "buyer@example.com", "Passw0rd1");
    Host.ownCamera(server, "buyer@example.com", "Passw0rd1", "CLOUDBUYER0000000001", "Door");
    Activity main = Host.openMain("buyer@example.com", "Passw0rd1");
    Host.waitFor(() -> com.cysatec.manager.DeviceManagerment.getDevice("CLOUDBUYER0000000001") != null, 5000);
    Host.tap(main.findViewById(R.id.cloud_ll));
    Activity services = Host.follow(main, 3000);
    ListView devices = services.findViewById(R.id.device_lv);
    Host.waitFor(() -> devices.getAdapter().getCount() == 1, 5000);
    assertEquals(services.getString(R.string.my_cloud_save_unopen), cloudState(devices));

    Host.waitFor(() -> false, 600);
    devices.performItemClick(devices.getAdapter().getView(0, null, devices), 0, 0);
    Activity plans = Host.follow(services, 3000);
    Host.tap(plans.findViewById(R.id.ticket_list));   // the one-off plans
    View oneOff = ((FragmentActivity) plans).getSupportFragmentManager().getFragments().stream()
        .filter(f -> f instanceof PayServiceOneFragment).findFirst().get().getView();
    ExpandableListView list = oneOff.findViewById(R.id.service_lv);
    Host.waitFor(() -> list.getExpandableListAdapter().getGroupCount() > 0, 5000);
    list.expandGroup(0);
    Host.tap(oneOff.findViewById(R.id.open_btn));
    Host.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.cloud_pay_btn) != null, 5000);
    Dialog pay = ShadowDialog.getLatestDialog();
    pay.findViewById(R.id.cloud_pay_paypal_web_btn).performClick();
    pay.findViewById(R.id.cloud_pay_btn).performClick();

    Activity web = Host.follow(plans, 3000);
    assertTrue(web instanceof WebActivity);
    String orderId = Uri.parse(web.getIntent().getStringExtra("url")).getQueryParameter("order_id_v2");
    assertNotNull(orderId);
    web.finish();
    Host.tap(plans.findViewById(R.id.right_tv));   // Orders
    Activity history = Host.follow(plans, 3000);
    assertEquals(plans.getString(R.string.my_cloud_unpay), orderState(history));
    assertEquals(plans.getString(R.string.my_cloud_save_unopen), cloudState(reopen(services)));

    assertTrue(server.markPaid(orderId));
    Host.waitFor(() -> false, 1000);   // past the app's 800 ms reuse of a same query's reply
    assertEquals(plans.getString(R.string.my_cloud_payed),
        orderState(Robolectric.buildActivity(PayHistoryActivity.class, history.getIntent()).setup().get()));
    assertNotEquals(plans.getString(R.string.my_cloud_save_unopen), cloudState(reopen(services)));
  }

  private static ListView reopen(Activity screen) {
    ListView devices = Robolectric.buildActivity(screen.getClass(), screen.getIntent()).setup().get().findViewById(R.id.device_lv);
    Host.waitFor(() -> devices.getAdapter().getCount() == 1, 5000);
    return devices;
  }

  private static String cloudState(ListView devices) {
    return ((TextView) devices.getAdapter().getView(0, null, devices).findViewById(R.id.ucloud_status_tv)).getText().toString();
  }

  private static String orderState(Activity history) {
    ListView orders = history.findViewById(R.id.history_lv);
    Host.waitFor(() -> orders.getAdapter().getCount() == 1, 5000);
    return ((TextView) orders.getAdapter().getView(0, null, orders).findViewById(R.id.service_state_tv)).getText().toString();
  }
}
