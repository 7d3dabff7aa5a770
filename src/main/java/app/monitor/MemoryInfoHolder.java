/*
 * Captures the Runtime and the ActivityManager from the given context and fills a MemoryInfo once,
 * at construction. The shown code never refreshes memoryInfo later.
 */
package app.monitor;

import logging.AndroidLogger;

import android.app.ActivityManager;
import android.content.Context;

public final class MemoryInfoHolder {

    public final ActivityManager activityManager;
    public final Runtime runtime;
    public final ActivityManager.MemoryInfo memoryInfo;

    static {
        AndroidLogger.getInstance();
    }

    public MemoryInfoHolder(Context appContext) {
        Runtime runtime = Runtime.getRuntime();
        this.runtime = runtime;
        // "activity" is the value of Context.ACTIVITY_SERVICE.
        Object systemService = appContext.getSystemService("activity");
        ActivityManager activityManager = (ActivityManager) systemService;
        this.activityManager = activityManager;
        memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
    }
}
