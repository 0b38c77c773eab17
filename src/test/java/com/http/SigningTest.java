package com.http;

import static org.junit.Assert.assertEquals;

import cn.sylato.util.MD5Util;
import org.junit.Test;

/** The hashes the servers check: known vectors, since the app and the server stand-in share them. */
public class SigningTest {

  @Test
  public void passwordHashIsUrlSafeBase64OfHmacSha1WithEmptyKey() {
    // The app and the test server must produce this exact string for a password; change neither
    // side alone.
    String sent = new HttpClient().get_replace_str(new String(Base64.encode(hmac_sha1.getHmacSHA1("abc", ""))));
    assertEquals("m0qRjzmNdNPjZ5cKujy-VOTStdk,", sent);
  }

  @Test
  public void signaturesAndDigests() {
    assertEquals("f9bef091fe00d9f5128593836dba99e193f08174", Encryption.Hmac("abc", "k"));
    assertEquals("900150983cd24fb0d6963f7d28e17f72", MD5Util.string2MD5("abc"));
  }
}
