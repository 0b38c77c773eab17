package com.cysatec.bean;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Firmware versions in the device settings: "model.major.minor.patch" against a "minor.patch"
 * threshold, which gates settings rows (log upload from 7.88, defence from 11.16).
 */
@RunWith(RobolectricTestRunner.class)
public class AdvancedSettingsVersionTest {

  @Test
  public void firmwareBelowThreshold() {
    AdvancedSettings settings = new AdvancedSettings();
    // The last two fields are compared, 7.87 against 7.88; true means below the threshold.
    assertTrue(settings.compareVer("1000.2.7.87", "7.88"));
    assertFalse(settings.compareVer("1000.2.7.100", "7.88"));   // by number, not by text
    assertFalse(settings.compareVer("7.87", "7.88"));           // a version it cannot read
  }
}
