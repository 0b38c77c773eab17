package cn.sylato.activity.resetPassword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import cn.sylato.UBell.R;
import cn.sylato.activity.MainActivity;
import cn.sylato.host.Host;
import cn.sylato.host.JobTest;
import cn.sylato.mv.ui.login.LoginActivity;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Reset password: "find password" on login, the code the server sends, a new password that then signs in. */
public class ResetPasswordJobTest extends JobTest {
  @Test
  public void resetsPasswordWithTheSentCode() throws Exception {
    Host.register(server, "carol@example.com", "old-pass1");
    Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    ((EditText) login.findViewById(R.id.login_name_edit)).setText("carol@example.com");
    login.findViewById(R.id.find_password_tv).performClick();
    Activity reset = Host.follow(login, 10000);
    assertTrue(reset instanceof ResetPasswordMainActivity);

    reset.findViewById(R.id.phone_validate_btn).performClick();
    assertTrue(Host.waitFor(() -> server.sentCode("carol@example.com") != null, 10000));
    ((EditText) reset.findViewById(R.id.phone_validate_et)).setText(server.sentCode("carol@example.com"));
    Host.tap(reset.findViewById(R.id.reset_phone_next_btn));   // the next screen opens only past the double-tap guard
    Activity input = Host.follow(reset, 10000);
    assertTrue(input instanceof ResetPasswordInputActivity);

    ((EditText) input.findViewById(R.id.password_et)).setText("new-pass1");
    ((EditText) input.findViewById(R.id.password_confirm_et)).setText("new-pass1");
    input.findViewById(R.id.reset_password_btn).performClick();
    // Checking for the cancel button as well as a dialog waits for the result dialog itself, not
    // just any dialog.
    assertTrue(Host.waitFor(() -> ShadowDialog.getLatestDialog() != null
        && ShadowDialog.getLatestDialog().findViewById(R.id.cancel_btn) != null, 5000));
    ShadowDialog.getLatestDialog().findViewById(R.id.cancel_btn).performClick();
    // Closing the dialog finishes both reset screens, not just the input one.
    assertTrue(input.isFinishing() && reset.isFinishing());

    Activity again = Host.signIn("carol@example.com", "new-pass1");
    // signIn returns the login screen; a started main screen shows the new password was accepted.
    assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
  }
}
