package cn.sylato.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app update offer: only a newer published version than the installed one is offered. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityAppVersionTest {

  @Test
  public void newerVersionOnly() {
    MainActivity main = new MainActivity();
    assertTrue(main.compareAppVer("1.2.9", "1.10.0"));    // by number, part by part
    assertFalse(main.compareAppVer("1.10.0", "1.10.0"));
    assertFalse(main.compareAppVer("1.10", "1.11.0"));    // a version it cannot read
  }
}
