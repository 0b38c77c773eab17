/*
 * Runs background work either on a shared, lazily built thread pool or on a new thread, and checks
 * whether the caller is on the main thread by comparing Loopers. The singleton holds the Context,
 * but the Handler passed to init is stored statically because the pool's rejection handler needs
 * it. Rejected tasks are posted to that Handler and resubmitted 5 ms later unless the pool has
 * shut down. So init must supply the Handler before the pool can fill up.
 */
package cn.sylato.mv.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadUtil {

    private static ThreadUtil _instance = null;

    /**
     * Zero-length array used only as a monitor; it guards both the singleton and the shared pool
     * creation.
     */
    private static final byte[] writeLock = new byte[0];

    private Context mContext;

    private static ThreadPoolExecutor _pool = null;
    private static Handler mHandler = null;

    public void init(Context context, Handler handler) {
        this.mContext = context;
        ThreadUtil.mHandler = handler;
    }

    /**
     * The second null check inside the lock keeps two threads that both passed the first check
     * from building two instances.
     */
    public static ThreadUtil instance() {
        if (_instance == null) {
            synchronized (writeLock) {
                if (_instance == null) {
                    _instance = new ThreadUtil();
                }
            }
        }
        return _instance;
    }

    private ThreadUtil() {

    }

    private static ThreadPoolExecutor getPool() {
        // A terminated pool, one shut down with all its tasks finished, is replaced as if it were
        // null.
        if (_pool == null || _pool.isTerminated()) {
            synchronized (writeLock) {
                if (_pool == null || _pool.isTerminated()) {
                    try {
                        // 20 core threads, up to 50 in total, extra threads idle out after 3 s,
                        // and the queue holds 20. Example: with 20 busy threads the next 20 tasks
                        // queue, the following 30 start extra threads, and the 71st pending task
                        // goes to the rejection handler.
                        _pool = new ThreadPoolExecutor(20, 50, 3, TimeUnit.SECONDS,
                                //工作队列:多任务队列(当线程池中的线程都到了20的时候,在开始进入任务队列等待)
                                new ArrayBlockingQueue<Runnable>(20),
                                (r, executor) -> mHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        //当线程池关闭的时候就不执行了
                                        if (!executor.isShutdown()) {
                                            // This execute can be rejected again, which posts the
                                            // task once more, so it keeps retrying every 5 ms
                                            // until there is room or the pool shuts down.
                                            executor.execute(r);
                                        }
                                    }
                                }, 5));
                    } catch (OutOfMemoryError e) {

                    }
                }
            }
        }
        // Can still be null if building the pool threw OutOfMemoryError.
        return _pool;
    }

    /**
     * 这个方法是创建新线程池,谨慎使用,最后4个参数和上面的一样,不要轻易改
     */
    public synchronized ThreadPoolExecutor createNewPool() throws OutOfMemoryError {
        // Each call builds a separate pool with 30 core and 100 maximum threads that is not stored
        // here, so the caller owns it; returns null on OutOfMemoryError.
        ThreadPoolExecutor pool = null;
        try {
            pool = new ThreadPoolExecutor(30, 100, 3, TimeUnit.SECONDS,
                    //工作队列:多任务队列(当线程池中的线程都到了30的时候,在开始进入任务队列等待)
                    new ArrayBlockingQueue<Runnable>(20),
                    (r, executor) -> mHandler.postDelayed(() -> {
                        //当线程池关闭的时候就不执行了
                        if (!executor.isShutdown()) {
                            executor.execute(r);
                        }
                    }, 5));
        } catch (OutOfMemoryError error) {
        }

        return pool;
    }

    /**
     * doTask may throw IOException; both start methods catch it and print the stack trace.
     */
    public interface Task {
        void doTask() throws IOException;
    }

    public static void startInPool(final Task task) {

        getPool();
        // Checked again because getPool can leave _pool null.
        if (_pool != null && !_pool.isTerminated()) {
            _pool.submit(() -> {
                try {
                    task.doTask();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            });
        }
    }

    /**
     * Starts one new thread per call, outside the pool's limits; an OutOfMemoryError while
     * creating it is caught and printed.
     */
    public static void startInNew(final Task task) {
        try {
            new Thread(() -> {
                try {
                    task.doTask();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }).start();
        } catch (OutOfMemoryError error) {
            error.printStackTrace();
        }
    }

    public static boolean isMainThread() {
        // A thread with no Looper gets null here, so it counts as not the main thread.
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static void assertInMainThread() {
        // Throws unless called on the main thread.
        if (!isMainThread()) throw new RuntimeException("Main thread assertion failed");
    }

    public static void assertInThread() {
        // Throws when called on the main thread.
        if (isMainThread()) throw new RuntimeException("Thread assertion failed");
    }

    public Handler getmHandler() {
        // Null until init has been called.
        return mHandler;
    }
}
