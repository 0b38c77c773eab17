package cn.sylato.ubox.wxapi;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import com.cysatec.interfaceManager.WxAccountResultCallbackInterface_Manager;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** WeChat's entry: WeChat opens <application id>.wxapi.WXEntryActivity, also in a fresh process. */
@RunWith(RobolectricTestRunner.class)
public class WxEntryJobTest {

  @Test
  public void entryOpensInAFreshProcessAndDropsAnAnswerNotFromWeChat() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    ComponentName entry = new ComponentName(app.getPackageName(), app.getPackageName() + ".wxapi.WXEntryActivity");
    // WeChat starts this screen from its own process, so it must be exported.
    assertTrue(app.getPackageManager().getActivityInfo(entry, 0).exported);

    String[] bound = new String[1];
    // A one-cell array because the lambda may only capture an effectively final local.
    WxAccountResultCallbackInterface_Manager.getInstance().setCallback(code -> bound[0] = code); // the my page's bind
    SendAuth.Resp resp = new SendAuth.Resp();
    resp.code = "code-1";
    Bundle extras = new Bundle();
    // Packs the answer into extras as WeChat delivers it.
    resp.toBundle(extras);
    // no main screen ran in this process; the answer does not come from a verified WeChat app
    WXEntryActivity screen = Robolectric.buildActivity(WXEntryActivity.class, new Intent().setComponent(entry).putExtras(extras))
        .setup().get();
    // The bind callback must never see the code when the answer is not verified as coming from
    // WeChat.
    assertNull(bound[0]);
  }
}
