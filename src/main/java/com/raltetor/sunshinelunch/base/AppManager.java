/*
 * Keeps a process-wide registry of live Activity objects so they can all be closed at once.
 * getAppManager hands out one lazily created instance, but the stack itself is static and is only
 * created on the first addActivity call. Until then removeActivity and finishAllActivity do
 * nothing. finishAllActivity empties the stack before it finishes each remembered screen.
 */
package com.raltetor.sunshinelunch.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * Activity 堆栈管理
 * <p>
 * Screens register themselves in onCreate and leave in onDestroy. finishAllActivity closes every
 * screen still registered, e.g. when the login has expired or the password was reset.
 */
public class AppManager {

    private static Stack<Activity> activityStack;
    private static AppManager instance;

    private AppManager() {
    }

    /**
     * 单一实例
     */
    public static AppManager getAppManager() {
        // Created on the first call; every later call returns that same object.
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    /**
     * 添加Activity到堆栈
     */
    public void addActivity(Activity activity) {
        if (activityStack == null) {
            activityStack = new Stack<Activity>();
        }
        // Stack.add appends at the end, so entries keep registration order; the same Activity
        // added twice is stored twice.
        activityStack.add(activity);
    }

    /**
     * 从堆栈移除Activity(不结束它)
     */
    public void removeActivity(Activity activity) {
        if (activity != null && activityStack != null) {
            // Removes only the first matching entry; an Activity that was never added is ignored.
            activityStack.remove(activity);
        }
    }

    /**
     * 结束所有Activity
     */
    public void finishAllActivity() {
        if (activityStack == null) {
            return;
        }
        // A copy is walked, because a finished screen may remove itself from the stack.
        List<Activity> all = new ArrayList<Activity>(activityStack);
        // Because the stack is emptied before the loop, screens that unregister later find nothing
        // to remove, and screens registered afterwards start a fresh list.
        activityStack.clear();
        for (Activity activity : all) {
            // Screens already finishing are skipped, so finish is not called on them twice; null
            // entries are possible because addActivity does not reject null.
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
