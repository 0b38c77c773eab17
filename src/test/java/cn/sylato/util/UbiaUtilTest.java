package cn.sylato.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.TimeZone;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Account rules of register, login and share, and the zone offset a camera is set up with. */
@RunWith(RobolectricTestRunner.class)
public class UbiaUtilTest {

  @Test
  public void accountAndPasswordRules() {
    // Passwords need at least 8 characters.
    assertFalse(UbiaUtil.validateLoginPassword("1234567"));
    assertTrue(UbiaUtil.validateLoginPassword("12345678"));
    assertTrue(UbiaUtil.validateEmail("ann.lee@example.com"));
    // A domain without a dot is refused.
    assertFalse(UbiaUtil.validateEmail("ann.lee@example"));
    // All spaces are removed and the account is lowercased.
    assertEquals("ann@example.com", UbiaUtil.lowCaseAccount(" Ann @Example.COM "));
    // Null gives an empty string, not null.
    assertEquals("", UbiaUtil.lowCaseAccount(null));
  }

  /**
   * The standard offset whether or not daylight time is on: one of New York and Sydney is always
   * in daylight time, so both of its branches run; Kolkata keeps its half hour in seconds.
   */
  @Test
  public void zoneOffsetWithoutDaylightTime() {
    // The default zone is JVM-wide, so it is restored in finally for later tests.
    TimeZone saved = TimeZone.getDefault();
    try {
      TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
      // -18000 s is -5 h times 3600, the standard offset even when daylight time is on.
      assertEquals(-18000, UbiaUtil.getTimeZoneDiffSec());
      assertEquals(-5, UbiaUtil.getTimeZoneDiffHor());
      TimeZone.setDefault(TimeZone.getTimeZone("Australia/Sydney"));
      assertEquals(36000, UbiaUtil.getTimeZoneDiffSec());
      assertEquals(10, UbiaUtil.getTimeZoneDiffHor());
      TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
      // 19800 s is 5.5 h times 3600; the hour value drops the half hour and gives 5.
      assertEquals(19800, UbiaUtil.getTimeZoneDiffSec());
      assertEquals(5, UbiaUtil.getTimeZoneDiffHor());
    } finally {
      TimeZone.setDefault(saved);
    }
  }
}
