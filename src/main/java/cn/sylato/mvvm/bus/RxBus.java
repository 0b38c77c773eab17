package cn.sylato.mvvm.bus;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * App-wide event bus. post() reaches the current subscribers of the event's class; postSticky()
 * also keeps the event (the last one per class) for toObservableSticky() subscribers that come
 * later, until removeStickyEvent().
 */
public class RxBus {
    private static volatile RxBus mDefaultInstance;
    /**
     * Serialized so that post() may be called from several threads at once. A PublishSubject
     * replays nothing, so post() reaches only current subscribers.
     */
    private final Subject<Object> mBus = PublishSubject.create().toSerialized();
    private final Map<Class<?>, Object> mStickyEventMap = new ConcurrentHashMap<>();

    public static RxBus getDefault() {
        if (mDefaultInstance == null) {
            synchronized (RxBus.class) {
                if (mDefaultInstance == null) {
                    mDefaultInstance = new RxBus();
                }
            }
        }
        return mDefaultInstance;
    }

    public void post(Object event) {
        mBus.onNext(event);
    }

    public <T> Observable<T> toObservable(Class<T> eventType) {
        return mBus.ofType(eventType);
    }

    public void postSticky(Object event) {
        // Keyed by the event's own class, so the sticky lookups find it only by that exact class,
        // not by a superclass. A null event throws here.
        mStickyEventMap.put(event.getClass(), event);
        post(event);
    }

    /**
     * Like toObservable, but a subscriber first gets the kept sticky event of that class, if any.
     */
    public <T> Observable<T> toObservableSticky(final Class<T> eventType) {
        // defer reads the sticky event at subscription time, not when the Observable is made.
        return Observable.defer(() -> {
            Observable<T> observable = mBus.ofType(eventType);
            Object event = mStickyEventMap.get(eventType);
            return event == null ? observable : observable.startWith(eventType.cast(event));
        });
    }

    public <T> T getStickyEvent(Class<T> eventType) {
        return eventType.cast(mStickyEventMap.get(eventType));
    }

    public <T> T removeStickyEvent(Class<T> eventType) {
        return eventType.cast(mStickyEventMap.remove(eventType));
    }
}
