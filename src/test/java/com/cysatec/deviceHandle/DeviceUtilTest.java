/*
 * Checks how DeviceUtil turns a camera's function bits, extended function bytes and type into the
 * DeviceInfo fields that the screens read.
 */
package com.cysatec.deviceHandle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cn.sylato.bean.DeviceInfo;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** What a camera's login reply makes of it: the features the screens offer, 4G or not, supported or not. */
@RunWith(RobolectricTestRunner.class)
public class DeviceUtilTest {

  @Test
  public void functionBitsToFeatures() {
    DeviceInfo info = new DeviceInfo();
    // Bit 8 gives alexaSupport only with a zoneid set; zone0 below shows the same bit giving 0
    // without it.
    info.zoneid = 1;
    DeviceUtil.getFunction(info, 1L << 31 | 1L << 18 | 1L << 2 | 1L << 26 | 1L << 8 | 1L << 4);
    assertEquals(1, info.noAI);                // bit 31: no face recognition
    assertEquals(2, info.ptz);                 // bit 18 before bit 2
    assertEquals(1, info.no_cloud);
    assertEquals(0, info.pir);                 // bit 4 set: no PIR
    assertEquals(1, info.alexaSupport);
    // A second call with only bit 2 resets the checked fields the first call set, so each call
    // reflects just its own bits.
    DeviceUtil.getFunction(info, 1L << 2);
    assertEquals(0, info.noAI);
    assertEquals(1, info.ptz);
    assertEquals(0, info.no_cloud);
    assertEquals(1, info.pir);

    DeviceInfo zone0 = new DeviceInfo();
    DeviceUtil.getFunction(zone0, 1L << 8);
    assertEquals(0, zone0.alexaSupport);
  }

  @Test
  public void extendedFunctionListIsLittleEndian() {
    DeviceInfo info = new DeviceInfo();
    // Entry k carries bits 8k to 8k+7, so 0x04 in entry 2 is bit 2 + 16 = 18.
    DeviceUtil.getExFunction1(info, Arrays.asList(0x01, 0x00, 0x04, 0x00));
    assertEquals(1, info.sleep_mode);          // bit 0 from entry 0
    assertEquals(1, info.uboxProNewFunction);  // bit 18 from entry 2
    assertEquals(0, info.talk_duplex);
    DeviceUtil.getExFunction1(info, Arrays.asList(0x00, 0x00));
    assertEquals(1, info.sleep_mode);          // a short list changes nothing
  }

  @Test
  public void kindOfDevice() {
    DeviceInfo info = new DeviceInfo();
    // Type 3 with no ICCID is not 4G; an ICCID makes it 4G, and type 1 is 4G even with an empty
    // ICCID.
    info.deviceType = 3;
    assertFalse(DeviceUtil.is4GDevice(info));
    info.iccid = "89860012345678901234";
    assertTrue(DeviceUtil.is4GDevice(info));
    info.iccid = "";
    info.deviceType = 1;
    assertTrue(DeviceUtil.is4GDevice(info));

    assertFalse(DeviceUtil.isDeviceNoSupport(info));
    // Type 11 is unsupported and type 100 is supported, until uboxProNewFunction is set to 1.
    info.deviceType = 11;
    assertTrue(DeviceUtil.isDeviceNoSupport(info));
    info.deviceType = 100;
    assertFalse(DeviceUtil.isDeviceNoSupport(info));
    info.uboxProNewFunction = 1;
    assertTrue(DeviceUtil.isDeviceNoSupport(info));
  }
}
