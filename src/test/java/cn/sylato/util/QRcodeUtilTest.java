package cn.sylato.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The codes add-device and support scan: which id a code gives, and which add path it takes. */
@RunWith(RobolectricTestRunner.class)
public class QRcodeUtilTest {
  /**
   * Twenty characters; the shorter ids below are refused.
   */
  private static final String ID = "ABCDEFGHIJ0123456789";

  @Test
  public void idOrSnTakenFromTheCode() {
    assertNull(QRcodeUtil.getResultByDeviceidOrSN(null));
    // Refused though it has the same length as ID, so length alone does not make an id.
    assertNull(QRcodeUtil.getResultByDeviceidOrSN("89860012345678901234"));                  // a SIM's ICCID
    assertEquals(ID, QRcodeUtil.getResultByDeviceidOrSN(ID + ":admin:admin:2:26:B"));          // 4G label
    assertNull(QRcodeUtil.getResultByDeviceidOrSN("SHORT:admin:admin:2:26:B"));
    // Spaces and line breaks inside and around the id are dropped.
    assertEquals(ID, QRcodeUtil.getResultByDeviceidOrSN("ABCDEFGHIJ 0123456789\n"));         // bare id
    // "UBIA:<kind>:<value>": kind 1 carries an id, kind 2 a serial number, and any other kind
    // gives null.
    assertEquals(ID, QRcodeUtil.getResultByDeviceidOrSN("UBIA:1:" + ID + ":W:1"));
    assertNull(QRcodeUtil.getResultByDeviceidOrSN("UBIA:1:SHORTID"));
    assertEquals("SN-0042", QRcodeUtil.getResultByDeviceidOrSN("UBIA:2:SN-0042"));
    assertNull(QRcodeUtil.getResultByDeviceidOrSN("UBIA:3:" + ID));
    assertNull(QRcodeUtil.getResultByDeviceidOrSN("UBIA:2"));                                  // field missing
    assertNull(QRcodeUtil.getResultByDeviceidOrSN("hello"));
    assertTrue(QRcodeUtil.isSN("SN-0042"));
    // A 20-character id does not count as a serial number.
    assertFalse(QRcodeUtil.isSN(ID));
  }

  /** The APN screen's scan: a 4G code with APN goes on, one without is refused, others are not 4G. */
  @Test
  public void fourGAndApnKinds() {
    assertTrue(QRcodeUtil.is4G("UBIA:1:" + ID + ":M:1"));
    assertTrue(QRcodeUtil.isAPN("UBIA:1:" + ID + ":M:1"));
    // The colon label is 4G with or without a sixth field, but only a sixth field "B" makes it an
    // APN code.
    assertTrue(QRcodeUtil.is4G(ID + ":admin:admin:2:26"));
    assertFalse(QRcodeUtil.isAPN(ID + ":admin:admin:2:26"));
    assertTrue(QRcodeUtil.is4G(ID + ":admin:admin:2:26:B"));
    assertTrue(QRcodeUtil.isAPN(ID + ":admin:admin:2:26:B"));
    assertFalse(QRcodeUtil.isAPN(ID + ":admin:admin:2:26:A"));
    // In a UBIA code the fourth field decides: M is 4G, W is not.
    assertFalse(QRcodeUtil.is4G("UBIA:1:" + ID + ":W:1"));
    assertFalse(QRcodeUtil.is4G("SHORT:admin:admin:2:26:B"));
    assertFalse(QRcodeUtil.is4G("89860012345678901234:a:b:c:d"));
  }
}
