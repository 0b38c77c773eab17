/*
 * Runs against the test server inherited from JobTest. First it checks MainActivity.compareAppVer
 * directly. It then signs in a registered user and waits for the update dialog to show the
 * published version with its notes. It also opens About to check the installed version, and checks
 * that the two protocol rows, the FAQ row and the security row each open a web screen whose page
 * the server answers with 200.
 */
package cn.sylato.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import cn.sylato.UBell.R;
import cn.sylato.host.Host;
import cn.sylato.host.JobTest;
import java.net.HttpURLConnection;
import java.net.URL;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The app's version: the update offer (only a newer build the server knows of), About, and the pages it opens. */
public class MainActivityAppVersionTest extends JobTest {

  @Test
  public void newerVersionOnly() {
    MainActivity main = new MainActivity();
    // Parts compare as numbers: 2 < 10 makes 1.10.0 newer, although "2" sorts after "1" as text.
    assertTrue(main.compareAppVer("1.2.9", "1.10.0"));    // by number, part by part
    assertFalse(main.compareAppVer("1.10.0", "1.10.0"));
    // A two-part version counts as unreadable, so no update is offered.
    assertFalse(main.compareAppVer("1.10", "1.11.0"));    // a version it cannot read
  }

  @Test
  public void aNewerBuildIsOfferedAboutShowsTheVersionAndThePagesComeFromTheServer() throws Exception {
    // Published above the installed 1.1.372 that About shows; the dialog text is the version, a
    // newline, then the notes.
    server.publishApp("1.1.400", "Faster live view");
    Host.register(server, "v@example.com", "secret11");
    MainActivity main = (MainActivity) Host.openMain("v@example.com", "secret11");
    assertTrue("no update offered", Host.waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.findViewById(R.id.comfirm_del_device_content3) != null
        && "1.1.400\nFaster live view".equals(((TextView) d.findViewById(R.id.comfirm_del_device_content3)).getText().toString())), 10000));

    main.getTabbar().getTabAtPosition(3).performClick();
    // Drains the activities already started so that the following follow() picks up the About
    // screen.
    while (shadowOf(main).getNextStartedActivity() != null) { }
    Host.tap(main.findViewById(R.id.about_ll));
    Activity about = Host.follow(main, 2000);
    assertEquals("v1.1.372", ((TextView) about.findViewById(R.id.txtVersion)).getText().toString());
    ViewGroup rows = about.findViewById(R.id.about_layout);
    opensServerPage(about, row(rows, about.getString(R.string.register_protocol_title_1)));
    opensServerPage(about, row(rows, about.getString(R.string.register_protocol_title_2)));
    // The FAQ and security rows sit on the main screen's tab, so their web screens are followed
    // from main.
    opensServerPage(main, main.findViewById(R.id.faq_ll));
    opensServerPage(main, main.findViewById(R.id.secure_ll));
  }

  /**
   * Returns the first direct TextView child whose text equals text exactly, and fails the test if
   * there is none.
   */
  private static View row(ViewGroup rows, String text) {
    for (int i = 0; i < rows.getChildCount(); i++) {
      if (rows.getChildAt(i) instanceof TextView && text.equals(((TextView) rows.getChildAt(i)).getText().toString())) return rows.getChildAt(i);
    }
    throw new AssertionError("no row " + text);
  }

  /** Taps row on from: the web screen it opens loads a page that the server stand-in serves. */
  private void opensServerPage(Activity from, View row) throws Exception {
    Host.tap(row);
    Activity web = Host.follow(from, 2000);
    String url = shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl();
    assertTrue(url, url.startsWith(server.url() + "/"));
    // Fetches the URL for real, so the page must exist on the server and not just share its
    // address.
    assertEquals(url, 200, ((HttpURLConnection) new URL(url).openConnection()).getResponseCode());
  }
}
