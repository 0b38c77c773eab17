package cn.sylato.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import java.util.Collections;
import org.robolectric.RuntimeEnvironment;

/** What a phone gives the app and Robolectric does not: an installed app is signed. */
public final class Host {
  private Host() {}

  /** Signs the app with the host's own certificate (not the maker's: the signature check fails). */
  public static void signApp() {
    Application app = RuntimeEnvironment.getApplication();
    shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signingInfo =
        new SigningInfo(3, Collections.singletonList(new Signature("486f7374")), null, null);
  }
}
