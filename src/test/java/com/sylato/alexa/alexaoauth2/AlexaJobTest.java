package com.sylato.alexa.alexaoauth2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import cn.sylato.UBell.R;
import cn.sylato.activity.MainActivity;
import cn.sylato.host.Host;
import cn.sylato.host.JobTest;
import cn.sylato.util.ActivityHelper;
import com.http.Base64;
import com.http.HttpClient;
import com.http.hmac_sha1;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The Alexa link: the device settings' Alexa row signs in and opens the sign-in page in the
 * phone's browser; the page links back to the app (LinkActivity), whose OK records the link on the
 * server: linked when the password was right, not linked when it was wrong.
 */
public class AlexaJobTest extends JobTest {
  private static final String UID = "UBOXALEX000000000001";

  @Test
  public void signInOnTheLinkPageLinksTheCamera() throws Exception {
    LinkActivity link = linkBack("secret11");
    // The success text as the link screen shows it.
    assertEquals("sucessed", ((TextView) link.findViewById(R.id.textView2)).getText().toString());
    Host.tap(link.findViewById(R.id.button1));
    // OK on a successful link must record is_bound true on the server.
    assertTrue(Host.runUntil(() -> bound().contains("\"is_bound\":true"), 5000));
  }

  @Test
  public void wrongPasswordOnTheLinkPageUnlinksTheCamera() throws Exception {
    LinkActivity link = linkBack("wrong-pw1");
    assertEquals("failed", ((TextView) link.findViewById(R.id.textView2)).getText().toString());
    // The extra line is hidden when the link failed.
    assertEquals(View.GONE, link.findViewById(R.id.textView).getVisibility());
    // Marks it bound first, so only the OK can turn it to false.
    Host.call(server, "/api/user/alexa_account_status", token(), "is_bound", 1);   // linked before
    Host.tap(link.findViewById(R.id.button1));
    assertTrue(Host.runUntil(() -> bound().contains("\"is_bound\":false"), 5000));
  }

  /** The password was changed on another phone: the server refuses the Alexa row's sign-in, which says so and opens no page. */
  @Test
  public void refusedSignInOpensNoPage() throws Exception {
    Activity settings = settings();
    // The password changes behind the app's back, so the Alexa row's sign-in with the old one is
    // refused.
    Host.call(server, "/api/user/modify_pwd", token(), "pwd_old", hashed("secret11"), "pwd_new", hashed("secret22"));
    Host.tap(settings.findViewById(R.id.alexa_ll));
    assertTrue(Host.waitFor(() -> "wrong account or password".equals(Host.lastToast()), 10000));
    // A refused sign-in must start no browser.
    assertNull(shadowOf(settings).getNextStartedActivity());
  }

  /**
   * Signs in with a camera whose Alexa is on, taps the Alexa row of its settings, signs in on the
   * page the browser opens with password and taps its link back to the app.
   */
  private LinkActivity linkBack(String password) throws Exception {
    Activity settings = settings();
    Host.tap(settings.findViewById(R.id.alexa_ll));
    assertTrue(Host.waitFor(() -> shadowOf(settings).peekNextStartedActivity() != null, 10000));
    // getNextStartedActivity consumes the intent, so the same start cannot be read twice.
    String signIn = shadowOf(settings).getNextStartedActivity().getDataString();   // the browser opens it
    assertTrue(Host.page(signIn).contains("name=\"password\""));   // its sign-in form
    String page = Host.page(signIn + "&password=" + password);   // signed in with password
    // Sent as a browser sends it; LinkActivity must accept the BROWSABLE category.
    Intent back = new Intent(Intent.ACTION_VIEW, Uri.parse(Host.link(page, "Back to the app"))).addCategory(Intent.CATEGORY_BROWSABLE);
    return (LinkActivity) Host.openLink(back);
  }

  /** Signs in with a camera whose Alexa is on: its settings (the list row's gear). */
  private Activity settings() throws Exception {
    // Registers and signs in anew, so every test that calls this starts from a fresh account.
    Host.register(server, "x@example.com", "secret11");
    Host.signIn("x@example.com", "secret11");
    Host.addDevice(server, UID, "Porch");
    // Status 1 turns Alexa on for the device, so its settings offer the Alexa row.
    Host.call(server, "/api/v2/user/device-alexa-ust", token(), "device_uid", UID, "status", 1);
    Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();   // by the login screen
    // The main screen is built by hand from the login screen's intent.
    Activity main = Robolectric.buildActivity(MainActivity.class, opened).setup().get();
    ListView list = main.findViewById(R.id.list);
    // More than one row means the device row besides the add row.
    assertTrue(Host.runUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1, 5000));
    Host.tap(list.getAdapter().getView(0, null, list).findViewById(R.id.list_settings_btn));
    return Host.follow(main, 10000);
  }

  private static String hashed(String password) {
    // The same hash the app sends for a password, as checked in SigningTest.
    return new HttpClient().get_replace_str(new String(Base64.encode(hmac_sha1.getHmacSHA1(password, ""))));
  }

  private String token() {
    return new ActivityHelper(RuntimeEnvironment.getApplication()).getConfig("TOKEN");
  }

  /**
   * Wraps checked exceptions so the call can run inside runUntil's lambda.
   */
  private String bound() {
    try {
      return Host.call(server, "/api/v2/user/device-alexa", token(), "device_uid", UID).toString();
    } catch (Exception e) {
      throw new IllegalStateException(e);
    }
  }
}
