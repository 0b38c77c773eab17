package cn.sylato.activity.my.cloudservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import cn.sylato.UBell.R;
import cn.sylato.activity.SplashActivity;
import cn.sylato.activity.WebActivity;
import cn.sylato.activity.my.cloudservice.pay.PayFailJumpService;
import cn.sylato.activity.my.cloudservice.pay.PayHistoryActivity;
import cn.sylato.activity.my.cloudservice.pay.PayResultActivity;
import cn.sylato.activity.my.cloudservice.pay.PayServiceActivity;
import cn.sylato.activity.my.cloudservice.pay.PayServiceOneFragment;
import cn.sylato.activity.my.cloudservice.pay.PayServiceSubFragment;
import cn.sylato.activity.my.cloudservice.pay.PaySuccessActivity;
import cn.sylato.host.Host;
import cn.sylato.host.JobTest;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * My - Cloud service - a device - one-off plan - Open - pay on the web page. The order is
 * created and stays unpaid, the service stays off; only the server's own markPaid opens it.
 */
public class CloudPurchaseJobTest extends JobTest {
  private Activity services;

  /** Signs in with one camera and goes My - Cloud service - the camera: its plans. */
  private Activity openPlans() throws Exception {
    Host.register(server, "buyer@example.com", "Passw0rd1");
    Host.ownCamera(server, "buyer@example.com", "Passw0rd1", "CLOUDBUYER0000000001", "Door");
    Activity main = Host.openMain("buyer@example.com", "Passw0rd1");
    Host.waitFor(() -> com.cysatec.manager.DeviceManagerment.getDevice("CLOUDBUYER0000000001") != null, 10000);
    Host.tap(main.findViewById(R.id.cloud_ll));
    services = Host.follow(main, 10000);
    ListView devices = services.findViewById(R.id.device_lv);
    Host.waitFor(() -> devices.getAdapter().getCount() == 1, 10000);
    assertEquals(services.getString(R.string.my_cloud_save_unopen), cloudState(devices));
    Host.waitFor(() -> false, 600);
    devices.performItemClick(devices.getAdapter().getView(0, null, devices), 0, 0);
    return plans(services);
  }

  /** The plans screen a device row opens, once its first tab's plans loaded (2 s after it opens; its wait dialog then closes). */
  private static Activity plans(Activity from) {
    Activity plans = Host.follow(from, 10000);
    ExpandableListView list = plans.findViewById(R.id.service_lv);
    Host.runUntil(() -> list.getExpandableListAdapter().getGroupCount() > 0, 5000);
    return plans;
  }

  @Test
  public void orderStaysUnpaidUntilTheServerMarksItPaid() throws Exception {
    Activity plans = openPlans();
    String orderId = payOnTheWeb(plans, oneOffTab(plans), 0);
    assertNotNull(orderId);
    Host.tap(plans.findViewById(R.id.right_tv));   // Orders
    Activity history = Host.follow(plans, 10000);
    assertEquals(plans.getString(R.string.my_cloud_unpay), Host.orderState(history));
    assertEquals(plans.getString(R.string.my_cloud_save_unopen), cloudState(reopen(services)));

    assertTrue(server.markPaid(orderId));
    Host.waitFor(() -> false, 1000);   // past the app's 800 ms reuse of a same query's reply
    assertEquals(plans.getString(R.string.my_cloud_payed),
        Host.orderState(Robolectric.buildActivity(PayHistoryActivity.class, history.getIntent()).setup().get()));
    assertNotEquals(plans.getString(R.string.my_cloud_save_unopen), cloudState(reopen(services)));
  }

  /** The subscription tab: the order stays unpaid; once the server marks it paid the camera shows subscribed. */
  @Test
  public void subscriptionStaysUnpaidUntilTheServerMarksItPaid() throws Exception {
    Activity plans = openPlans();   // opens on the subscription tab
    View sub = ((FragmentActivity) plans).getSupportFragmentManager().getFragments().stream()
        .filter(f -> f instanceof PayServiceSubFragment).findFirst().get().getView();
    String orderId = payOnTheWeb(plans, sub, 0);
    Host.tap(plans.findViewById(R.id.right_tv));   // Orders
    assertEquals(plans.getString(R.string.my_cloud_unpay), Host.orderState(Host.follow(plans, 10000)));
    assertEquals(plans.getString(R.string.my_cloud_save_unopen), cloudState(reopen(services)));

    assertTrue(server.markPaid(orderId));
    Host.waitFor(() -> false, 1000);
    assertEquals(plans.getString(R.string.my_cloud_save) + " " + plans.getString(R.string.camera_subscription_in_progress),
        cloudState(reopen(services)));
  }

  /** The same plan ordered again while its order is unpaid: the app says an unpaid order exists. */
  @Test
  public void secondOrderWhileOneIsUnpaidIsRefused() throws Exception {
    Activity plans = openPlans();
    View oneOff = oneOffTab(plans);
    payOnTheWeb(plans, oneOff, 0);
    Host.tap(oneOff.findViewById(R.id.open_btn));   // the order is asked for before the pay dialog
    String unpaid = plans.getString(R.string.order_unpaid_tip);
    assertTrue(Host.runUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.comfirm_del_device_content3) != null
        && unpaid.equals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.comfirm_del_device_content3)).getText().toString()), 10000));
  }

  /** The one-off tab's Alexa plan (its last): paid by the server's markPaid, it opens Alexa for the camera, not cloud recording. */
  @Test
  public void alexaOrderOpensAlexaNotCloudRecording() throws Exception {
    Activity plans = openPlans();
    View oneOff = oneOffTab(plans);
    ExpandableListView list = oneOff.findViewById(R.id.service_lv);
    int alexa = alexaGroup(oneOff);
    assertEquals("Alexa", ((TextView) list.getExpandableListAdapter().getGroupView(alexa, false, null, list)
        .findViewById(R.id.service_name_tv)).getText().toString());
    assertEquals("Open waits for a plan", false, oneOff.findViewById(R.id.open_btn).isEnabled());
    buyAlexa(plans, oneOff, alexa);
    ListView devices = reopen(services);
    assertTrue(((TextView) devices.getAdapter().getView(0, null, devices).findViewById(R.id.alexa_status_tv)).getText().toString().startsWith("Alexa "));
    assertEquals(plans.getString(R.string.my_cloud_save_unopen), cloudState(devices));
  }

  /** Once the camera took the paid Alexa order's id, its settings (the device list's gear) offer Link with Alexa. */
  @Test
  public void paidAlexaOrderShowsLinkWithAlexaInTheCameraSettings() throws Exception {
    Activity plans = openPlans();
    View oneOff = oneOffTab(plans);
    buyAlexa(plans, oneOff, alexaGroup(oneOff));
    Host.newProcess();   // the app started anew
    Activity again = Host.follow(Robolectric.buildActivity(SplashActivity.class).setup().get(), 10000);
    ListView devices = again.findViewById(R.id.list);
    assertTrue(Host.runUntil(() -> devices.getAdapter() != null && devices.getAdapter().getCount() > 1, 10000));
    Host.tap(devices.getAdapter().getView(0, null, devices).findViewById(R.id.list_settings_btn));
    assertEquals(View.VISIBLE, Host.follow(again, 10000).findViewById(R.id.alexa_ll).getVisibility());
  }

  /** A plan picked but Open not tapped, and the camera connects meanwhile (another screen's connection): no order is asked for. */
  @Test
  public void cameraConnectingOrdersNothing() throws Exception {
    Activity plans = openPlans();
    View oneOff = oneOffTab(plans);
    ((ExpandableListView) oneOff.findViewById(R.id.service_lv)).expandGroup(0);
    com.cysatec.manager.DeviceManagerment.getDevice("CLOUDBUYER0000000001").startClient();
    assertFalse("a pay sheet came up unasked", Host.runUntil(() -> ShadowDialog.getLatestDialog() != null
        && ShadowDialog.getLatestDialog().findViewById(R.id.cloud_pay_btn) != null, 4000));
  }

  /** The one-off tab's Alexa plan: its last group, once the plans are listed. */
  private int alexaGroup(View oneOff) {
    ExpandableListView list = oneOff.findViewById(R.id.service_lv);
    Host.waitFor(() -> list.getExpandableListAdapter().getGroupCount() > 0, 10000);
    return list.getExpandableListAdapter().getGroupCount() - 1;
  }

  /** The one-off tab's Alexa plan (group alexa) paid on the web and by the server's markPaid, then its success screen. */
  private void buyAlexa(Activity plans, View oneOff, int alexa) {
    String orderId = payOnTheWeb(plans, oneOff, alexa);   // the camera is reached again first (Alexa not yet linked)
    assertTrue(server.markPaid(orderId));
    // the paid order's success screen writes the Alexa id to the camera, which answers on its own thread
    Throwable[] died = new Throwable[1];
    Thread.UncaughtExceptionHandler phone = Thread.getDefaultUncaughtExceptionHandler();
    Thread.setDefaultUncaughtExceptionHandler((thread, e) -> died[0] = e);   // as on a phone, where it ends the app
    try {
      Robolectric.buildActivity(PaySuccessActivity.class).setup();
      Host.runUntil(() -> died[0] != null, 4000);
    } finally {
      Thread.setDefaultUncaughtExceptionHandler(phone);
    }
    assertNull(died[0]);
  }

  /** The web pay page links back to the app (PayResultActivity): unpaid, the payment comes back not paid; the page offers support. */
  @Test
  public void unpaidWebPaymentComesBackNotPaid() throws Exception {
    Activity plans = openPlans();
    WebActivity web = webPayPage(plans, oneOffTab(plans), 0);
    Activity back = backToTheApp(web, "Back to the app");
    assertTrue(back instanceof PayResultActivity);
    assertEquals("unpaid", shadowOf(back).getResultIntent().getStringExtra("pay_result"));
    assertNull(shadowOf(back).getNextStartedActivity());
    assertTrue(back.isFinishing());
    String orderId = Uri.parse(web.getIntent().getStringExtra("url")).getQueryParameter("order_id_v2");
    Activity fail = backToTheApp(web, "Payment failed: ask support");
    assertTrue(fail instanceof PayFailJumpService);
    assertTrue(Host.waitFor(() -> shadowOf(fail).peekNextStartedActivity() != null, 10000));
    assertEquals(orderId, shadowOf(fail).getNextStartedActivity().getStringExtra("order_id"));   // support's chat about the order
  }

  /** Paid by the server's markPaid while the web pay page is open: it comes back to the app as paid (the success screen). */
  @Test
  public void paidWebPaymentComesBackPaid() throws Exception {
    Activity plans = openPlans();
    WebActivity web = webPayPage(plans, oneOffTab(plans), 0);
    assertTrue(server.markPaid(Uri.parse(web.getIntent().getStringExtra("url")).getQueryParameter("order_id_v2")));
    Activity back = backToTheApp(web, "Back to the app");
    assertEquals(PaySuccessActivity.class.getName(), shadowOf(back).getNextStartedActivity().getComponent().getClassName());
  }

  /** Taps the link with text on the page the web view shows: the app's screen the link opens. */
  private static Activity backToTheApp(WebActivity web, String text) throws Exception {
    WebView view = web.findViewById(R.id.web_view);
    String link = Host.link(Host.page(shadowOf(view).getLastLoadedUrl()), text);
    assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, link));
    return Host.openLink(shadowOf(web).getNextStartedActivity());
  }

  /** The plans tab's (its view's) group expanded, Open, pay on the web page: the order's id. */
  private static String payOnTheWeb(Activity plans, View tab, int group) {
    Activity web = webPayPage(plans, tab, group);
    web.finish();
    return Uri.parse(web.getIntent().getStringExtra("url")).getQueryParameter("order_id_v2");
  }

  /** The plans tab's (its view's) group expanded, Open, pay on the web page: the web pay page. */
  private static WebActivity webPayPage(Activity plans, View tab, int group) {
    ExpandableListView list = tab.findViewById(R.id.service_lv);
    Host.waitFor(() -> list.getExpandableListAdapter().getGroupCount() > group, 10000);
    list.expandGroup(group);
    Host.tap(tab.findViewById(R.id.open_btn));
    Host.runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.cloud_pay_btn) != null, 10000);
    Dialog pay = ShadowDialog.getLatestDialog();
    pay.findViewById(R.id.cloud_pay_paypal_web_btn).performClick();
    pay.findViewById(R.id.cloud_pay_btn).performClick();
    Activity web = Host.follow(plans, 10000);
    assertTrue(web instanceof WebActivity);
    return (WebActivity) web;
  }

  private static View oneOffTab(Activity plans) {
    Host.tap(plans.findViewById(R.id.ticket_list));   // the one-off plans
    return ((FragmentActivity) plans).getSupportFragmentManager().getFragments().stream()
        .filter(f -> f instanceof PayServiceOneFragment).findFirst().get().getView();
  }

  /** The one-off tab's free trial opens the cloud service with no order, and is offered only once. */
  @Test
  public void freeTrialOpensTheServiceOnce() throws Exception {
    Activity plans = openPlans();
    View free = trialButton(plans);
    assertEquals(View.VISIBLE, free.getVisibility());
    Host.tap(free);
    Host.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.text_title) != null, 10000);
    assertEquals(plans.getString(R.string.my_cloud_free_tip),
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.text_title)).getText().toString());
    ListView devices = reopen(services);
    assertNotEquals(plans.getString(R.string.my_cloud_save_unopen), cloudState(devices));
    Host.waitFor(() -> false, 600);
    devices.performItemClick(devices.getAdapter().getView(0, null, devices), 0, 0);
    assertEquals(View.GONE, trialButton(plans((Activity) devices.getContext())).getVisibility());
  }

  private static View trialButton(Activity plans) {
    ExpandableListView list = oneOffTab(plans).findViewById(R.id.service_lv);
    Host.waitFor(() -> list.getExpandableListAdapter().getGroupCount() > 0, 10000);
    return list.getExpandableListAdapter().getGroupView(0, false, null, list).findViewById(R.id.free_tv);
  }

  /** In Chinese the plans sell through Alipay: the server signs no payment, so the order stays unpaid. */
  @Test
  @Config(qualifiers = "zh-rCN")
  public void alipayOrderIsNotSignedAndStaysUnpaid() throws Exception {
    Activity plans = openPlans();
    assertTrue(plans instanceof PayServiceActivity);
    PackageInfo alipay = new PackageInfo();
    alipay.packageName = "com.eg.android.AlipayGphone";   // the phone has the Alipay app
    shadowOf(plans.getPackageManager()).installPackage(alipay);
    ExpandableListView list = plans.findViewById(R.id.service_lv);
    Host.runUntil(() -> list.getExpandableListAdapter().getGroupCount() > 0, 5000);
    list.expandGroup(0);
    Host.tap(plans.findViewById(R.id.open_btn));
    Host.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.cloud_pay_btn) != null, 10000);
    ShadowDialog.getLatestDialog().findViewById(R.id.cloud_pay_btn).performClick();
    Host.waitFor(() -> false, 1000);
    assertTrue(Host.lastToast(), Host.lastToast().contains("unpaid"));
    Host.tap(plans.findViewById(R.id.right_tv));   // Orders
    assertEquals(plans.getString(R.string.my_cloud_unpay), Host.orderState(Host.follow(plans, 10000)));
  }

  private static ListView reopen(Activity screen) {
    ListView devices = Robolectric.buildActivity(screen.getClass(), screen.getIntent()).setup().get().findViewById(R.id.device_lv);
    Host.waitFor(() -> devices.getAdapter().getCount() == 1, 10000);
    return devices;
  }

  private static String cloudState(ListView devices) {
    return ((TextView) devices.getAdapter().getView(0, null, devices).findViewById(R.id.ucloud_status_tv)).getText().toString();
  }

}
