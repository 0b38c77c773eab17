/*
 * Lists the *Binding.java sources of two databinding packages, loads each class by name and calls
 * its static inflate(LayoutInflater) reflectively with an activity's inflater, collecting every
 * inflation failure so one run reports them all.
 */
package cn.sylato.res;

import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatActivity;
import org.robolectric.Robolectric;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Inflates every layout through its own binding class's inflate(LayoutInflater); bind() must succeed for each. */
@RunWith(RobolectricTestRunner.class)
public class AllLayoutsBindTest {
    @Test
    public void everyBindingBindsItsLayout() throws Exception {
        // an activity, as <fragment> tags inflate only there
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LayoutInflater inflater = activity.getLayoutInflater();
        List<String> failed = new ArrayList<>();
        int n = 0;
        for (String pkg : new String[] {"cn.sylato.UBell.databinding", "cn.sylato.ubox.databinding"}) {
            File dir = new File("src/main/java/" + pkg.replace('.', '/'));
            // The path is relative, so the test needs the module root as its working directory.
            for (String f : dir.list()) {
                if (!f.endsWith("Binding.java")) continue;
                // Drops the five characters of ".java", so FooBinding.java gives FooBinding.
                String cls = pkg + "." + f.substring(0, f.length() - 5);
                try {
                    // The target is null because inflate is static; a missing class or method is
                    // not caught and fails the test at once.
                    Class.forName(cls).getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
                    n++;
                } catch (InvocationTargetException e) {
                    // Unwraps to the innermost cause, so the report names the inflation error
                    // rather than the reflective wrapper.
                    Throwable root = e;
                    while (root.getCause() != null) root = root.getCause();
                    failed.add(cls + ": " + root);
                }
            }
        }
        assertTrue(n + " bound; failed: " + failed, failed.isEmpty());
    }
}
