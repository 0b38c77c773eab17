package cn.sylato.mv.ui.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;
import cn.sylato.UBell.R;
import cn.sylato.host.Host;
import cn.sylato.host.JobTest;
import cn.sylato.mv.ui.login.LoginActivity;
import cn.sylato.ubox.databinding.ActivityMvRegisteEmilBinding;
import java.util.ArrayList;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * Register from the login screen's link (name, the captcha code the server showed, password),
 * then sign in with what the login screen was filled with and see the account's devices. The name
 * is typed with capitals, which the login screen drops: the account is the same in any case.
 */
public class RegisterJobTest extends JobTest {
  @Test
  public void registersSignsInAndListsDevices() throws Exception {
    LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    Activity name = openRegister(login);
    assertTrue(name instanceof RegisterNameMvActivity);
    ((EditText) name.findViewById(R.id.reg_name_edit)).setText("Ann.Lee@Example.com");
    ((CheckBox) name.findViewById(R.id.show_protocol_cb)).setChecked(true);
    name.findViewById(R.id.reg_name_btn).performClick();

    // Follows to the activity the name screen started.
    Activity mail = Host.follow(name, 10000);
    assertTrue(mail instanceof RegisterEmailMvActivity);
    // The code picture is reached through the screen's data binding, found from one of its views.
    ImageView code = ((ActivityMvRegisteEmilBinding) DataBindingUtil.findBinding(mail.findViewById(R.id.gifView))).codeImg;
    assertTrue(Host.waitFor(() -> code.getDrawable() != null, 10000));   // the code picture the server drew
    ((EditText) mail.findViewById(R.id.reg_validate_edit)).setText(server.sentCode("Ann.Lee@Example.com"));
    ((EditText) mail.findViewById(R.id.reg_password_edit)).setText("secret-pw1");
    ((EditText) mail.findViewById(R.id.reg_repeat_password_edit)).setText("secret-pw1");
    mail.findViewById(R.id.register_btn).performClick();
    // The wait requires the cancel button, so a latest dialog without one does not pass.
    assertTrue(Host.waitFor(() -> ShadowDialog.getLatestDialog() != null
        && ShadowDialog.getLatestDialog().findViewById(R.id.cancel_btn) != null, 5000));
    ShadowDialog.getLatestDialog().findViewById(R.id.cancel_btn).performClick();
    assertTrue(mail.isFinishing() && name.isFinishing());

    // back on the login screen, filled with the new account
    EditText user = login.findViewById(R.id.login_name_edit);
    // Compared without case because the login screen drops the capitals.
    assertTrue(Host.waitFor(() -> "Ann.Lee@Example.com".equalsIgnoreCase(user.getText().toString()), 10000));
    login.findViewById(R.id.login_btn).performClick();
    assertTrue(Host.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null, 10000));
    // Added to the account after sign-in has started the main screen, yet it must appear once that
    // screen is followed.
    Host.addDevice(server, "RJT00000000000000001", "Porch");
    Activity main = Host.follow(login, 10000);

    ListView list = main.findViewById(R.id.list);
    // Two rows once the device is added; row 0 must be Porch.
    assertTrue(Host.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2, 10000));
    ArrayList<View> found = new ArrayList<>();
    // Exactly one view of row 0 shows the device's name.
    list.getAdapter().getView(0, null, list).findViewsWithText(found, "Porch", View.FIND_VIEWS_WITH_TEXT);
    assertEquals(1, found.size());
  }

  /** The name of an existing account in other capitals is that account: the name screen says it exists. */
  @Test
  public void existingAccountInOtherCapitalsIsRefused() throws Exception {
    // Registered in lower case; the name typed below differs only in capitals.
    Host.register(server, "bob@example.com", "secret-pw1");
    LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    Activity name = openRegister(login);
    ((EditText) name.findViewById(R.id.reg_name_edit)).setText("Bob@Example.com");
    ((CheckBox) name.findViewById(R.id.show_protocol_cb)).setChecked(true);
    name.findViewById(R.id.reg_name_btn).performClick();
    assertTrue(Host.waitFor(() -> name.getString(R.string.register_exist_tip).equals(Host.lastToast()), 10000));
    // A refused name starts no next screen.
    assertEquals(null, shadowOf(name).peekNextStartedActivity());
  }

  /** The login screen's register link, once the server has found the phone's country (registering needs it). */
  private static Activity openRegister(LoginActivity login) throws Exception {
    TextView country = login.findViewById(R.id.login_country_tv);
    // The link is used only after the country text is filled, since registering needs it.
    assertTrue(Host.waitFor(() -> country.getText().length() > 0, 10000));
    TextView link = login.findViewById(R.id.tv_reg_text);
    Spanned text = (Spanned) link.getText();
    // The link is a span inside the text. Calling the first ClickableSpan's onClick stands for a
    // tap on it.
    text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(link);
    return Host.follow(login, 10000);
  }
}
