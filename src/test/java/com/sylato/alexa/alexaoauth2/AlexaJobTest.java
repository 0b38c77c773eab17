package com.sylato.alexa.alexaoauth2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;
import cn.sylato.host.Host;
import cn.sylato.host.JobTest;
import cn.sylato.util.ActivityHelper;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The Alexa link: the sign-in the settings send, and the link's return (LinkActivity) that the server records. */
public class AlexaJobTest extends JobTest {
  @Test
  public void linkReturnMarksTheAccountLinked() throws Exception {
    String uid = "UBOXALEX000000000001";
    Host.register(server, "x@example.com", "secret11");
    Host.signIn("x@example.com", "secret11");
    Host.addDevice(server, uid, "Porch");
    // the Alexa row of the device settings signs in so; this server reaches no Alexa
    String answer = new AlexaUtil().loginByPost("x@example.com", "secret11", "ubox");
    assertEquals("Alexa is not reachable from this server", new Util().toAlexaService(null, false, answer));

    Intent back = new Intent(Intent.ACTION_VIEW, Uri.parse("https://alexa-link.example/return?linkstate=sucessed&state=s1"))
        .setClass(RuntimeEnvironment.getApplication(), LinkActivity.class);
    LinkActivity link = Robolectric.buildActivity(LinkActivity.class, back).setup().get();
    assertEquals("sucessed", ((TextView) link.findViewById(cn.sylato.UBell.R.id.textView2)).getText().toString());
    link.findViewById(cn.sylato.UBell.R.id.button1).performClick();
    Host.waitFor(() -> false, 1000);
    String token = new ActivityHelper(link).getConfig("TOKEN");
    assertTrue(Host.call(server, "/api/v2/user/device-alexa", token, "device_uid", uid).toString().contains("\"is_bound\":true"));
  }
}
