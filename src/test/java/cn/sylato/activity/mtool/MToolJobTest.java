package cn.sylato.activity.mtool;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import cn.sylato.UBell.R;
import cn.sylato.activity.adddevice.CaptureActivity;
import cn.sylato.host.Host;
import cn.sylato.host.JobTest;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The installer tool: the server gives ordinary accounts level 0, so installer actions are refused. */
public class MToolJobTest extends JobTest {
  @Test
  public void unbindAtLevelZeroIsRefused() throws Exception {
    Host.register(server, "m@example.com", "secret11");
    Host.signIn("m@example.com", "secret11"); // the token the tool's requests carry
    // the tool's main screen as the tool's sign-in opens it with the level the server gave
    MToolMainActivity tool = Robolectric.buildActivity(MToolMainActivity.class,
        new Intent().putExtra("level", 0)).setup().get();
    tool.findViewById(R.id.unbind_btn_ll).performClick();
    Intent scan = shadowOf(tool).getNextStartedActivity();
    assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
    shadowOf(tool).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("result", "UBOXCAMA000000000009"));
    Host.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.comfirm_del_device_comfirm) != null, 1000);
    ShadowDialog.getLatestDialog().findViewById(R.id.comfirm_del_device_comfirm).performClick();
    String refused = tool.getString(R.string.mtool_unbind_permission);
    Host.waitFor(() -> refused.equals(Host.lastToast()), 10000);
    assertEquals(refused, Host.lastToast());
  }
}
