package cn.sylato.host;

import android.os.Message;
import android.os.MessageQueue;
import java.lang.ref.Reference;
import java.lang.reflect.Field;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPausedMessageQueue;

/**
 * What a phone gives the app and Robolectric does not: a phone's main thread handles a network
 * reply as soon as it is posted, while here it waits until the test idles the main looper. The HTTP
 * client keeps its reply handler only weakly while the reply waits, so a garbage collection in that
 * time would drop it. This keeps the handler of each waiting reply until its message is reused.
 * Set for every test in robolectric.properties.
 */
@Implements(value = MessageQueue.class, isInAndroidSdk = false)
public class ShadowHeldReplies extends ShadowPausedMessageQueue {
  /**
   * Weak keys: an entry goes once its Message is no longer referenced, and a reused Message's put
   * replaces the held handler. Synchronized because replies are posted from the client's worker
   * threads.
   */
  private static final Map<Message, Object> HELD = Collections.synchronizedMap(new WeakHashMap<>());

  @Implementation
  @Override
  protected boolean enqueueMessage(Message msg, long when) {
    // Matched by class name, so the test needs no compile-time access to the client's nested
    // handler class.
    if (msg.getTarget() != null && msg.getTarget().getClass().getName().equals("com.loopj.android.http.AsyncHttpResponseHandler$ResponderHandler")) {
      try {
        Field responder = msg.getTarget().getClass().getDeclaredField("mResponder");
        responder.setAccessible(true);
        // mResponder holds a Reference; its referent is stored strongly here until the message is
        // reused.
        HELD.put(msg, ((Reference<?>) responder.get(msg.getTarget())).get());
      } catch (ReflectiveOperationException e) {
        // Fails the test loudly if the field is missing, rather than letting replies drop
        // silently.
        throw new IllegalStateException(e);
      }
    }
    return super.enqueueMessage(msg, when);
  }
}
