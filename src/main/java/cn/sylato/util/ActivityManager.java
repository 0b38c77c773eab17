/*
 * Keeps one process-wide stack of open activities so a screen can be finished from elsewhere: the
 * newest, a given one, every instance of a class, or all of them. getAppManager makes the single
 * instance on its first call, and each finish method drops the screen from the stack as it
 * finishes it.
 */
package cn.sylato.util;

import android.app.Activity;

import java.util.Iterator;
import java.util.Stack;

/**
 * The stack of open screens that the add-device flow and logout finish by class.
 */
public class ActivityManager {
    /** Whether the main screen's camera tab is showing. */
    public static boolean isFinishMainActivity = false;

    private static ActivityManager instance;
    private final Stack<Activity> activityStack = new Stack<>();

    public static synchronized ActivityManager getAppManager() {
        if (instance == null) {
            instance = new ActivityManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    /** Finishes the last added screen. */
    public void finishActivity() {
        if (!activityStack.isEmpty()) {
            finishActivity(activityStack.lastElement());
        }
    }

    public void finishActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
            activity.finish();
        }
    }

    /**
     * Removes through the iterator because removing from the stack inside this loop would throw
     * ConcurrentModificationException; every instance of cls is finished, not just the first.
     */
    public void finishActivity(Class<?> cls) {
        Iterator<Activity> it = activityStack.iterator();
        while (it.hasNext()) {
            Activity activity = it.next();
            if (activity.getClass().equals(cls)) {
                it.remove();
                activity.finish();
            }
        }
    }

    public void finishAllActivity() {
        for (Activity activity : activityStack) {
            activity.finish();
        }
        activityStack.clear();
    }
}
