package cn.sylato.activity.adddevice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import cn.sylato.UBell.R;
import cn.sylato.host.Host;
import cn.sylato.util.ActivityHelper;
import com.google.gson.JsonArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import standin.server.UbiaStandInServer;

/**
 * Adding a device from the device list's add button: the chooser, the ready and info screens, the
 * Wi-Fi details, then the search screen sends them; the camera stand-in joins the network and
 * reports itself, the app sets it up over P2P and the server stand-in binds it to the account.
 */
@RunWith(RobolectricTestRunner.class)
public class AddDeviceJobTest {
  private UbiaStandInServer server;

  @Before
  public void setUp() throws Exception {
    server = new UbiaStandInServer(0).start();
    System.setProperty("API_URL", server.url());
    Host.signApp();
    Host.register(server, "adder@example.com", "secret1");
    Host.joinWifi("HomeNet");
  }

  @After
  public void tearDown() {
    server.stop();
  }

  @Test
  public void wifiCameraIsFoundSetUpAndBound() throws Exception {
    Activity main = Host.openMain("adder@example.com", "secret1");
    String token = new ActivityHelper(RuntimeEnvironment.getApplication()).getConfig("TOKEN");
    Host.tap(main.findViewById(R.id.right_image));
    Activity chooser = Host.follow(main, 10000);
    Host.tap(chooser.findViewById(R.id.btnSetup));
    Activity ready = Host.follow(chooser, 3000);
    Host.tap(ready.findViewById(R.id.btnYes));
    Activity info = Host.follow(ready, 3000);
    ((EditText) info.findViewById(R.id.device_name_et)).setText("Door");
    Host.tap(info.findViewById(R.id.add_btn));
    Activity wifi = Host.follow(info, 5000);
    assertEquals("HomeNet", ((EditText) wifi.findViewById(R.id.edtSSID)).getText().toString());
    ((EditText) wifi.findViewById(R.id.edit_key)).setText("wifipass");
    ((EditText) wifi.findViewById(R.id.edtKey_confirm)).setText("wifipass");
    Host.tap(wifi.findViewById(R.id.btnSonic));
    Activity search = Host.follow(wifi, 5000);
    assertTrue(search instanceof com.cysatec.activity.AddCarmeraSearchActivity);

    JsonArray[] bound = new JsonArray[1];
    assertTrue(Host.runUntil(() -> {
      try {
        bound[0] = Host.call(server, "/api/user/qry/device/list/v2", token).getAsJsonObject("data").getAsJsonArray("items");
      } catch (Exception e) {
        throw new IllegalStateException(e);
      }
      return bound[0].size() > 0;
    }, 20000));
    assertEquals("Door", bound[0].get(0).getAsJsonObject().get("device_name").getAsString());
  }
}
