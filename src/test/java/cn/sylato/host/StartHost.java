package cn.sylato.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import standin.server.UbiaStandInServer;

/**
 * The host: starts the server stand-in and points the app at it (API_URL); Robolectric creates
 * the Application the manifest names; this launches the LAUNCHER
 * activity, follows each activity the program starts, and saves each screen as
 * target/screens/N-Name.png with its visible texts in N-Name.txt. Run by the README's start
 * command, not by the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class StartHost {

  @Test
  public void start() throws Exception {
    // A fixed port, 8080 unless -Dport is given, unlike the job tests' own servers.
    UbiaStandInServer server = new UbiaStandInServer(Integer.getInteger("port", 8080));
    server.start();
    System.setProperty("API_URL", server.url());
    Host.signApp();
    // Without -Daccount no account is registered and both sign-in steps below are skipped.
    if (System.getProperty("account") != null) {
      Host.register(server, System.getProperty("account"), System.getProperty("password"));
      if (Boolean.getBoolean("MTOOL")) {
        // the installer build: the operator makes the account an installer (-Dlevel=N, 2 if unset)
        server.markInstaller(System.getProperty("account"), System.getProperty("password"), Integer.getInteger("level", 2));
      }
    }
    // The finally stops the server even when a screen fails.
    try {
      run();
    } finally {
      server.stop();
    }
  }

  private void run() throws Exception {
    File dir = new File("target/screens");
    dir.mkdirs();
    // setPackage keeps the query to this app's own LAUNCHER activities. found.get(0) throws if
    // there are none, and with several the first match is used.
    Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        .setPackage(RuntimeEnvironment.getApplication().getPackageName());
    List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
        .queryIntentActivities(launch, 0);
    Intent next = launch.setClassName(launch.getPackage(), found.get(0).activityInfo.name);
    // At most -Dscreens screens, 6 by default; the loop also ends when a screen starts no
    // activity.
    for (int n = 1; next != null && n <= Integer.getInteger("screens", 6); n++) {
      Class<? extends Activity> cls =
          Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
      Activity activity = Robolectric.buildActivity(cls, next).setup().get();
      shadowOf(Looper.getMainLooper()).idle();
      // the server's replies come on other threads: a few seconds for them before the screen is saved
      Host.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null, 10000);
      // Numbered from 1 in the order the screens were reached, e.g. 2-LoginActivity.png and
      // 2-LoginActivity.txt.
      String name = n + "-" + cls.getSimpleName();
      View root = activity.getWindow().getDecorView();
      // A window not laid out has zero size and createBitmap would throw, so such a screen gets
      // only its text file.
      if (root.getWidth() > 0 && root.getHeight() > 0) {
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
          bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
      }
      try (PrintWriter texts = new PrintWriter(new File(dir, name + ".txt"), "UTF-8")) {
        writeTexts(root, texts);
      }
      System.out.println("screen " + name + (activity.isFinishing() ? " (finished)" : ""));
      // Only a screen with the login name field has it; elsewhere login is null and both sign-in
      // steps are skipped.
      View login = activity.findViewById(cn.sylato.UBell.R.id.login_name_edit);
      if (System.getProperty("account") != null && login != null && !login.isShown()) {
        // the login screen's start view: its "Log in" opens the form
        java.util.ArrayList<View> logIn = new java.util.ArrayList<>();
        root.findViewsWithText(logIn, activity.getString(cn.sylato.UBell.R.string.login), View.FIND_VIEWS_WITH_TEXT);
        ((View) logIn.get(0).getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
      }
      if (System.getProperty("account") != null && login != null && login.isShown()) {
        // -Daccount=.. -Dpassword=..: the account, registered on the server above, signs in as typed
        ((TextView) login).setText(System.getProperty("account"));
        ((TextView) activity.findViewById(cn.sylato.UBell.R.id.login_pwd_edit)).setText(System.getProperty("password"));
        activity.findViewById(cn.sylato.UBell.R.id.login_btn).performClick();
        Host.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null, 10000);
      }
      // getNextStartedActivity also removes the intent, so each started activity is followed once;
      // null ends the loop.
      next = shadowOf(activity).getNextStartedActivity();
    }
  }

  /**
   * Depth first in layout order. A hidden view is skipped with its whole subtree, and empty texts
   * are left out.
   */
  private static void writeTexts(View view, PrintWriter out) {
    if (!view.isShown()) {
      return;
    }
    if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
      out.println(((TextView) view).getText());
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        writeTexts(((ViewGroup) view).getChildAt(i), out);
      }
    }
  }
}
