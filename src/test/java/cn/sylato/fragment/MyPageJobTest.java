package cn.sylato.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;
import cn.sylato.UBell.R;
import cn.sylato.activity.MainActivity;
import cn.sylato.host.Host;
import cn.sylato.host.JobTest;
import cn.sylato.mv.ui.login.LoginActivity;
import cn.sylato.util.ActivityHelper;
import androidx.recyclerview.widget.RecyclerView;
import com.cysatec.interfaceManager.WxAccountResultCallbackInterface_Manager;
import com.cysatec.manager.DeviceManagerment;
import com.google.gson.JsonArray;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** My page (tab 3): the password change (which signs out), the logout button, the WeChat bind. */
public class MyPageJobTest extends JobTest {
  /**
   * Registers with the fixed password secret11, opens the main screen signed in and switches to
   * tab 3.
   */
  private MainActivity myPage(String account) throws Exception {
    Host.register(server, account, "secret11");
    MainActivity main = (MainActivity) Host.openMain(account, "secret11");
    main.getTabbar().getTabAtPosition(3).performClick();
    // Empties the started-screen queue, since each call takes one, so a later follow from main
    // sees only screens started after this.
    while (shadowOf(main).getNextStartedActivity() != null) { }
    return main;
  }

  /** Hands a finished screen's result back to the screen that started it, as Android does. */
  private static void returnResult(Activity parent, Activity child) {
    // Passes the child's starting intent, result code and result data to the parent's
    // onActivityResult.
    shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
  }

  @Test
  public void passwordChangeSignsOutAndTheNewPasswordSignsIn() throws Exception {
    MainActivity main = myPage("p@example.com");
    Host.tap(main.findViewById(R.id.account_ll));
    Activity account = Host.follow(main, 2000);
    Host.tap(account.findViewById(R.id.safe_rl));
    Activity safe = Host.follow(account, 2000);
    Host.tap(safe.findViewById(R.id.modify_rl));
    Activity pwd = Host.follow(safe, 2000);
    ((EditText) pwd.findViewById(R.id.old_pwd_et)).setText("secret11");
    ((EditText) pwd.findViewById(R.id.new_pwd_et)).setText("better22");
    ((EditText) pwd.findViewById(R.id.confirm_pwd_et)).setText("better22");
    pwd.findViewById(R.id.modify_btn).performClick();
    Host.waitFor(pwd::isFinishing, 10000);
    assertEquals(Activity.RESULT_OK, shadowOf(pwd).getResultCode());
    // Results go up innermost first, so each screen has its child's result before handing its own
    // to its parent.
    returnResult(safe, pwd);
    returnResult(account, safe);
    returnResult(main, account);
    // The login screen is looked for on the application's queue, not on any one activity's.
    Host.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 2000);
    assertEquals(LoginActivity.class.getName(),
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

    Activity login = Host.signIn("p@example.com", "better22");
    Intent next = shadowOf(login).getNextStartedActivity();
    assertNotNull("the new password does not sign in", next);
    assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    // refusedSignIn gives the toast text, or null had the old password still signed in.
    assertEquals("wrong password", Host.refusedSignIn("p@example.com", "secret11"));
  }

  /** WeChat's answer to the bind (a code for one WeChat user) links the account; the same WeChat user is refused for a second account. */
  @Test
  public void weChatUserLinksToOneAccountOnly() throws Exception {
    MainActivity main = myPage("wx1@example.com");
    // Stands in for WeChat's answer to the bind, with the code for one WeChat user.
    WxAccountResultCallbackInterface_Manager.getInstance().wxBindResultCallback("wx-user-1");
    assertTrue(Host.runUntil(() -> main.getString(R.string.my_account_wx_success).equals(Host.lastToast()), 5000));
    // A second account on a new main screen; main is used below only for its string resources.
    myPage("wx2@example.com");
    WxAccountResultCallbackInterface_Manager.getInstance().wxBindResultCallback("wx-user-1");
    // The refusal is a dialog whose content3 view holds the already-bound string, not a toast.
    assertTrue(Host.runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.comfirm_del_device_content3) != null
        && main.getString(R.string.my_account_wx_already).equals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.comfirm_del_device_content3)).getText().toString()), 5000));
  }

  /** OK on "already bound" signs in to WeChat again and moves the WeChat user from the other account to this one; only that once. */
  @Test
  public void confirmedRebindMovesTheWeChatUser() throws Exception {
    MainActivity third = myPage("wx5@example.com");
    String thirdToken = new ActivityHelper(third).getConfig("TOKEN");
    WxAccountResultCallbackInterface_Manager.getInstance().wxBindResultCallback("wx-user-3");
    assertTrue(Host.runUntil(() -> third.getString(R.string.my_account_wx_success).equals(Host.lastToast()), 5000));
    MainActivity first = myPage("wx3@example.com");
    String firstToken = new ActivityHelper(first).getConfig("TOKEN");
    WxAccountResultCallbackInterface_Manager.getInstance().wxBindResultCallback("wx-user-2");
    assertTrue(Host.runUntil(() -> first.getString(R.string.my_account_wx_success).equals(Host.lastToast()), 5000));
    MainActivity main = myPage("wx4@example.com");
    WxAccountResultCallbackInterface_Manager.getInstance().wxBindResultCallback("wx-user-2");
    // The isShowing check means a dismissed earlier dialog that is still the latest one does not
    // count as a new ask.
    BooleanSupplier asked = () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
        && ShadowDialog.getLatestDialog().findViewById(R.id.comfirm_del_device_content3) != null;
    assertTrue(Host.runUntil(asked, 5000));
    ShadowDialog.getLatestDialog().findViewById(R.id.comfirm_del_device_comfirm).performClick();
    // Clears the toasts so the success toast awaited next comes from this rebind, not the one left
    // by the bind at the previous sign-in.
    ShadowToast.reset();
    WxAccountResultCallbackInterface_Manager.getInstance().wxBindResultCallback("wx-user-2"); // WeChat's answer to the new sign-in
    assertTrue(Host.runUntil(() -> main.getString(R.string.my_account_wx_success).equals(Host.lastToast()), 5000));
    // The WeChat user moved: the account that held wx-user-2 no longer shows a bind.
    assertEquals(false, Host.call(server, "/api/user/account/myinfo", firstToken).getAsJsonObject("data").get("wechat_bind").getAsBoolean());
    WxAccountResultCallbackInterface_Manager.getInstance().wxBindResultCallback("wx-user-3"); // a later bind on the same page asks again
    assertTrue(Host.runUntil(asked, 5000));
    // Left unconfirmed, the ask leaves wx-user-3 bound to the first account that took it.
    assertEquals(true, Host.call(server, "/api/user/account/myinfo", thirdToken).getAsJsonObject("data").get("wechat_bind").getAsBoolean());
  }

  @Test
  public void logoutEndsTheSessionOnTheServer() throws Exception {
    MainActivity main = myPage("l@example.com");
    String token = new ActivityHelper(main).getConfig("TOKEN");
    Host.tap(main.findViewById(R.id.logout_btn));
    ShadowDialog.getLatestDialog().findViewById(R.id.comfirm_del_device_comfirm).performClick();
    Host.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 2000);
    assertEquals(LoginActivity.class.getName(),
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    Host.waitFor(() -> false, 500);
    assertEquals(10004, Host.call(server, "/api/user/account/myinfo", token).get("code").getAsInt());
  }

  @Test
  public void deviceSortingSavesTheNewOrderOnTheServer() throws Exception {
    Host.register(server, "s@example.com", "secret11");
    // Both cameras are bound on the server before sign-in, so the list loaded at start holds two.
    Host.ownCamera(server, "s@example.com", "secret11", "SORTCAM0000000000001", "First");
    Host.ownCamera(server, "s@example.com", "secret11", "SORTCAM0000000000002", "Second");
    MainActivity main = myPage("s@example.com");
    Host.waitFor(() -> DeviceManagerment.DeviceList.size() == 2, 5000);
    Host.tap(main.findViewById(R.id.device_sorting_ll));
    Activity sorting = Host.follow(main, 2000);
    Host.tap(sorting.findViewById(R.id.right_tv)); // edit
    RecyclerView rv = sorting.findViewById(R.id.rv);
    Host.waitFor(() -> rv.getChildCount() == 2, 2000);
    // The uid now second is kept to check where it ends up, locally and on the server.
    String second = DeviceManagerment.DeviceList.get(1).getUid();
    Host.tap(rv.getChildAt(1).findViewById(R.id.iv_top)); // the second to the top
    Host.tap(sorting.findViewById(R.id.back));
    ShadowDialog.getLatestDialog().findViewById(R.id.comfirm_del_device_comfirm).performClick(); // save
    Host.waitFor(sorting::isFinishing, 5000);
    // After the save, the moved camera leads both the app's own list and item 0 of the server's
    // device_list.
    assertEquals(second, DeviceManagerment.DeviceList.get(0).getUid());
    JsonArray items = Host.call(server, "/api/v2/user/device_list", new ActivityHelper(main).getConfig("TOKEN"))
        .getAsJsonObject("data").getAsJsonArray("items");
    assertEquals(second, items.get(0).getAsJsonObject().get("device_uid").getAsString());
  }

  @Test
  public void removingTheAccountNeedsTheMailedCode() throws Exception {
    MainActivity main = myPage("r@example.com");
    Host.tap(main.findViewById(R.id.account_ll));
    Activity account = Host.follow(main, 2000);
    Host.tap(account.findViewById(R.id.safe_rl));
    Activity safe = Host.follow(account, 2000);
    Host.tap(safe.findViewById(R.id.remove_rl));
    Activity remove = Host.follow(safe, 2000);
    remove.findViewById(R.id.remove_btn).performClick(); // the server mails a code
    // The code dialog is recognized by its edit view.
    Host.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.edit_view) != null, 10000);
    String code = server.sentCode("r@example.com");
    assertNotNull("no code sent", code);
    ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edit_view)).setText(code);
    ShadowDialog.getLatestDialog().findViewById(R.id.ok_btn).performClick();
    Host.waitFor(() -> shadowOf(remove).peekNextStartedActivity() != null, 10000);
    assertEquals(LoginActivity.class.getName(), shadowOf(remove).getNextStartedActivity().getComponent().getClassName());
    // Asked without a token, the public endpoint shows the account is gone, and signing in is
    // refused too.
    assertEquals(false, Host.call(server, "/api/pub/account/is_registered", null, "account", "r@example.com")
        .getAsJsonObject("data").get("is_registered").getAsBoolean());
    assertEquals("no such account", Host.refusedSignIn("r@example.com", "secret11"));
  }
}
