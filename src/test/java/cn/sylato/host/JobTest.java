package cn.sylato.host;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import standin.server.UbiaStandInServer;

/** A job test: its own server stand-in (the app's API_URL) and a freshly signed app for each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTest {
  protected UbiaStandInServer server;

  @Before
  public void startServer() throws Exception {
    // Each test gets its own server, and the next line points the app at its address before the
    // app is signed.
    server = new UbiaStandInServer(0).start();
    System.setProperty("API_URL", server.url());
    Host.signApp();
  }

  @After
  public void stopServer() {
    // Stopped after every test, so no test reaches a server left from an earlier one.
    server.stop();
  }
}
