package com.ralteto.hub.utils;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Remembers the activity in the foreground (set by BaseActivity.onResume).
 */
public class MyActivityManager {

    private static MyActivityManager sInstance = new MyActivityManager();

    private WeakReference<Activity> sCurrentActivityWeakRef;

    private MyActivityManager() {
    }

    public static MyActivityManager getInstance() {
        return sInstance;
    }

    public Activity getCurrentActivity() {
        Activity currentActivity = null;
        if (sCurrentActivityWeakRef != null) {
            currentActivity = sCurrentActivityWeakRef.get();
        }
        return currentActivity;
    }

    public void setCurrentActivity(Activity activity) {
        sCurrentActivityWeakRef = new WeakReference<Activity>(activity);
    }

    /**
     * True when the current activity's class name ends with name, e.g. "activity.ChatActivity".
     */
    public boolean isCurrentActivity(String name) {
        Activity activity = getCurrentActivity();
        return activity != null && activity.getClass().getName().endsWith(name);
    }
}
