package cn.sylato.mv.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import cn.sylato.UBell.R;
import cn.sylato.activity.CountryListActivity;
import cn.sylato.activity.MainActivity;
import cn.sylato.host.Host;
import cn.sylato.host.JobTest;
import cn.sylato.util.ActivityHelper;
import cn.sylato.util.StringUtils;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

/** Login: an account that registered signs in; a wrong password is refused; the country picker. */
public class LoginJobTest extends JobTest {
  private LoginActivity login;

  @Before
  public void setUp() throws Exception {
    // Registered before the screen is built, so the account exists when it signs in.
    Host.register(server, "bob@example.com", "good-pass1");
    login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    // the screen first shows the country the server finds for the phone
    assertTrue(Host.waitFor(() -> ((TextView) login.findViewById(R.id.login_country_tv)).getText().length() > 0, 10000));
  }

  private void submit(String pwd) {
    ((EditText) login.findViewById(R.id.login_name_edit)).setText("bob@example.com");
    ((EditText) login.findViewById(R.id.login_pwd_edit)).setText(pwd);
    login.findViewById(R.id.login_btn).performClick();
  }

  @Test
  public void signsInAndRefusesWrongPassword() {
    // third-party login stays behind the signature check, which the host's signature fails
    assertEquals(View.GONE, login.findViewById(R.id.auth_login_rl).getVisibility());

    submit("");   // no password: said as such
    assertTrue(Host.waitFor(() -> login.getString(R.string.login_password_empty).equals(Host.lastToast()), 2000));
    submit("bad-pass1");
    assertTrue(Host.waitFor(() -> "wrong password".equals(Host.lastToast()), 10000));
    // A refused login starts no screen and saves no token, so the later good password starts from
    // a clean state.
    assertNull(shadowOf(login).getNextStartedActivity());
    assertNull(new ActivityHelper(login).getConfig("TOKEN"));

    // Same activity after two refusals: the form must still work.
    submit("good-pass1");
    assertTrue(Host.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null, 10000));
    // This consumes the intent peeked just above.
    assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    assertTrue(login.isFinishing());
    // the login reply's svcloc names the server the app talks to from now on
    assertEquals(server.url(), new ActivityHelper(login).getConfig("API_URL"));
  }

  private String pickCountry(String name) {
    // The click only records the picker's intent. The test builds the picker from it and passes
    // the result back by hand.
    login.findViewById(R.id.login_country_tv).performClick();
    Intent pick = shadowOf(login).getNextStartedActivity();
    Activity picker = Robolectric.buildActivity(CountryListActivity.class, pick).setup().get();
    ListView list = picker.findViewById(R.id.country_lv);
    ((EditText) picker.findViewById(R.id.et_search)).setText(name);
    // The search must narrow the list to exactly the named country, so row 0 is that country.
    assertEquals(1, list.getAdapter().getCount()); // the countries come from the app's assets (code.json)
    list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
    assertTrue(picker.isFinishing());
    // The picker's finish does not deliver its result here; receiveResult hands it to the login
    // screen.
    shadowOf(login).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
    assertEquals(name, ((TextView) login.findViewById(R.id.login_country_tv)).getText().toString());
    // COUNTRYCODE is kept as a hex string, as the radix 16 parse below reads it.
    return new ActivityHelper(login).getConfig("COUNTRYCODE");
  }

  @Test
  public void countryPickerSetsTheRegion() {
    // the app fixes Montenegro at 242 (hex): the saved code reads back as Montenegro, Vietnam's as Vietnam
    String montenegro = pickCountry("Montenegro");
    // Picked second on the same screen, so this pick must replace the first one.
    String vietnam = pickCountry("Vietnam");
    assertNotEquals(montenegro, vietnam);
    assertEquals("ME", StringUtils.getCurrentLocaltionISOCountryCodeString(Integer.parseInt(montenegro, 16)));
    assertEquals("VN", StringUtils.getCurrentLocaltionISOCountryCodeString(Integer.parseInt(vietnam, 16)));
  }
}
