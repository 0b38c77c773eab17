/*
 * Each test builds a new SplashActivity through setup and reads the class name of the first
 * activity it starts. The second test saves TOKEN and USER_NAME through ActivityHelper beforehand,
 * so the splash finds a login.
 */
package cn.sylato.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import cn.sylato.util.ActivityHelper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start: the launcher routes to the login screen, or with a saved login to the main screen. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

  private String route() {
    SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
    // Expects the splash to have started an activity during setup.
    return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
  }

  @Test
  public void withoutSavedLoginOpensLogin() {
    assertEquals(cn.sylato.mv.ui.login.LoginActivity.class.getName(), route());
  }

  @Test
  public void savedLoginOpensMainScreen() {
    ActivityHelper helper = new ActivityHelper(RuntimeEnvironment.getApplication());
    // These two keys are all the test saves, and they are enough to route to the main screen.
    helper.saveConfig("TOKEN", "token");
    helper.saveConfig("USER_NAME", "user@example.com");
    assertEquals(MainActivity.class.getName(), route());
  }
}
