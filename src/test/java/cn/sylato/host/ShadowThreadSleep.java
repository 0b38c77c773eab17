package cn.sylato.host;

import android.os.Looper;
import android.os.SystemClock;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPausedSystemClock;

/**
 * What a phone gives the app and Robolectric does not: SystemClock.sleep on a background thread
 * (the device layer's connect, decode and audio threads) really waits, as on a phone, instead of
 * moving the test clock on at once and spinning. On the main thread it stays the test clock's.
 * Set for every test in robolectric.properties.
 */
@Implements(value = SystemClock.class, isInAndroidSdk = false)
public class ShadowThreadSleep extends ShadowPausedSystemClock {

  @Implementation
  protected static void sleep(long millis) {
    // On the main thread time stays with the paused test clock, so tests that idle the looper
    // still decide when it passes.
    if (Looper.myLooper() == Looper.getMainLooper()) {
      ShadowPausedSystemClock.sleep(millis);
      return;
    }
    try {
      Thread.sleep(millis);
    } catch (InterruptedException e) {
      // Restores the interrupt flag so a background thread being stopped still sees it.
      Thread.currentThread().interrupt();
    }
  }
}
